/*
 * Wires a BoatScoreActivity to the views of its layout. The constructor looks up each required
 * view by resource id, casts it to the declared widget type and stores it in a field on the
 * activity. It also sends clicks on the back icon and on the search text to the activity's
 * onViewClicked. unbind reverses this by clearing the activity's view fields and detaching the two
 * click listeners. The binding must be created after the activity's content view exists, and it
 * can be unbound only once.
 */
package com.garnevio.ses.activity.pollute.apply;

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
     * Activity whose fields are filled here. unbind sets this to null, and that null is how a
     * second unbind is detected.
     */
    private BoatScoreActivity target;
    /**
     * Kept so unbind can still reach the back icon and detach its listener after the activity's
     * own field for it has been cleared.
     */
    private View ivBasetitleBackView;
    private View tvSearchView;

    public BoatScoreActivity_ViewBinding(BoatScoreActivity target) {
        // Searches from the window's decor view, so the activity must already have set its content
        // view; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public BoatScoreActivity_ViewBinding(final BoatScoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this description, when the id is
        // missing from source. A layout without the back icon therefore fails here rather than
        // later with a null field.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been re-enabled. It passes the clicked view on, so onViewClicked can tell its two
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        target.boatMmsi = Utils.findRequiredViewAsType(source, R.id.boat_mmsi, "field 'boatMmsi'", EditText.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        // Field ibtnSearch is filled from id tv_search and cast to TextView; a view of any other
        // type with that id makes castView throw.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'ibtnSearch' and method 'onViewClicked'");
        target.ibtnSearch = Utils.castView(view, R.id.tv_search, "field 'ibtnSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BoatScoreActivity target = this.target;
        // A second call fails here instead of dereferencing the already-nulled listener fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listeners drops the anonymous classes' references to the activity, so a
        // view that outlives it does not keep the activity reachable.
        ivBasetitleBackView.setOnClickListener(null);
        ivBasetitleBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
