/*
 * Binds QueryShipTypeActivity's twelve view fields to ids under a root view, failing with the
 * quoted field name if any id is absent or of the wrong type. The back icon and search button get
 * debounced click listeners that forward to the activity's onViewClicked, which tells them apart
 * by id. unbind nulls every field and detaches the two listeners, and it throws if called a second
 * time.
 */
package com.garnevio.ses.activity.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class QueryShipTypeActivity_ViewBinding implements Unbinder {
    private QueryShipTypeActivity target;
    /**
     * Raw views of the two clickable controls, held so unbind can clear their listeners.
     */
    private View ivBasetitleBackView;
    private View btnCardSearchView;

    public QueryShipTypeActivity_ViewBinding(QueryShipTypeActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public QueryShipTypeActivity_ViewBinding(final QueryShipTypeActivity target, View source) {
        this.target = target;

        // The empty view comes from Info_empty; the activity's showLoading and hideLoading toggle
        // its visibility.
        target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'",
                EmptyView.class);
        target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView,
                "field 'InfoRcyView'", EasyRecyclerView.class);
        // Found as a plain View so the one reference serves both the cast field and the stored
        // listener owner.
        View view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field " +
                "'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'",
                ImageView.class);
        ivBasetitleBackView = view;
        // Debouncing means a burst of taps on back runs onViewClicked once, so finish is not
        // called repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back,
                "field 'tvBasetitleBack'", TextView.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title,
                "field 'tvBasetitleTitle'", TextView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field " +
                "'llRightBtn'", LinearLayout.class);
        target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back,
                "field 'cardSearchBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'",
                EditText.class);
        target.ivUserSearchClear = Utils.findRequiredViewAsType(source, R.id
                .iv_user_search_clear, "field 'ivUserSearchClear'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_card_search, "field 'btnCardSearch' and " +
                "method 'onViewClicked'");
        target.btnCardSearch = Utils.castView(view, R.id.btn_card_search, "field 'btnCardSearch'",
                Button.class);
        btnCardSearchView = view;
        // A debounced search tap triggers one reset and reload in the activity rather than one per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view,
                "field 'searchCardView'", LinearLayout.class);
        target.llSearchCard = Utils.findRequiredViewAsType(source, R.id.ll_search_card, "field " +
                "'llSearchCard'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QueryShipTypeActivity target = this.target;
        // Guards against a second unbind, which would find the bindings already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are cleared, the null checks in showLoading, hideLoading and
        // hideSoftInputFromWindow keep late calls from failing.
        target.empty = null;
        target.InfoRcyView = null;
        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.llRightBtn = null;
        target.cardSearchBack = null;
        target.etSearch = null;
        target.ivUserSearchClear = null;
        target.btnCardSearch = null;
        target.searchCardView = null;
        target.llSearchCard = null;

        // Detaching the listeners releases the callbacks that still reference the activity.
        ivBasetitleBackView.setOnClickListener(null);
        ivBasetitleBackView = null;
        btnCardSearchView.setOnClickListener(null);
        btnCardSearchView = null;
    }
}
