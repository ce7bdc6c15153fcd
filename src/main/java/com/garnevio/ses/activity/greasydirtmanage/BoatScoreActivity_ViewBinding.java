/*
 * Connects BoatScoreActivity's view fields to its layout. The one-argument constructor searches
 * the window's decor view; the two-argument one looks up each id under the given root, casts the
 * view to the field's type and assigns it to the activity. The back icon and the search text also
 * get debounced click listeners that forward to onViewClicked. unbind clears every field and both
 * listeners, and may run only once.
 */
package com.garnevio.ses.activity.greasydirtmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class BoatScoreActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the binding as already cleared.
     */
    private BoatScoreActivity target;

    /**
     * The two clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields are nulled.
     */
    private View ivBasetitleBackView;
    private View ibtnSearchView;

    public BoatScoreActivity_ViewBinding(BoatScoreActivity target) {
        // Searching the decor view requires the activity's content to be set already, which is why
        // onCreate calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BoatScoreActivity_ViewBinding(final BoatScoreActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent from the layout, this fails with an exception whose message includes
        // this field-and-method description.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        // Throws if the view found is not an ImageView, naming the field in the message.
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not fire
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that need only a field, with no click handler, use the combined lookup-and-cast
        // helper.
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
        target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
        target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
        target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
        target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
        target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvSewageNumber = Utils.findRequiredViewAsType(source, R.id.tv_sewage_number, "field 'tvSewageNumber'", TextView.class);
        target.tvRubbishNumber = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_number, "field 'tvRubbishNumber'", TextView.class);
        target.boatName = Utils.findRequiredViewAsType(source, R.id.boat_name, "field 'boatName'", TextView.class);
        // The activity's search handler reads this same view again by id, and the response handler
        // writes the returned MMSI into it.
        target.boatMmsi = Utils.findRequiredViewAsType(source, R.id.boat_mmsi, "field 'boatMmsi'", EditText.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        // The search text is stored and made clickable in the same way as the back icon.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'ibtnSearch' and method 'onViewClicked'");
        target.ibtnSearch = Utils.castView(view, R.id.tv_search, "field 'ibtnSearch'", TextView.class);
        ibtnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BoatScoreActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding is marked as used even before the fields are
        // reset.
        this.target = null;

        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.llBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.ibtnBasetitleQuery = null;
        target.llRightBtn = null;
        target.llBasetitleRoot = null;
        target.cardSearchBack = null;
        target.cardSearchEdit = null;
        target.searchTextClear = null;
        target.cardSearchImg = null;
        target.searchCardView = null;
        target.tvScore = null;
        target.tvSewageNumber = null;
        target.tvRubbishNumber = null;
        target.boatName = null;
        target.boatMmsi = null;
        target.empty = null;
        target.ibtnSearch = null;

        // Both listeners capture the activity, so detaching them drops the views' last reference
        // to it.
        ivBasetitleBackView.setOnClickListener(null);
        ivBasetitleBackView = null;
        ibtnSearchView.setOnClickListener(null);
        ibtnSearchView = null;
    }
}
