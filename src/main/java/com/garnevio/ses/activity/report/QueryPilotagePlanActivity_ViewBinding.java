/*
 * Wires QueryPilotagePlanActivity to its layout. The constructor looks up seven required views
 * under a root view, casts them and stores them in the activity's fields. It also gives the close
 * and new-voyage buttons debounced click listeners that both call the activity's onViewClicked.
 * unbind reverses this by nulling the fields and detaching both listeners, and it may run only
 * once.
 */
package com.garnevio.ses.activity.report;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

/**
 * 类描述:引领计划
 */
public class QueryPilotagePlanActivity_ViewBinding implements Unbinder {
    private QueryPilotagePlanActivity target;
    /**
     * Raw button views kept only so unbind can remove their listeners later.
     */
    private View btnCloseView;
    private View btnNewVoyageView;

    public QueryPilotagePlanActivity_ViewBinding(QueryPilotagePlanActivity target) {
        // Binding from an Activity uses its window's decor view as the search root, so each id may
        // sit anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    public QueryPilotagePlanActivity_ViewBinding(final QueryPilotagePlanActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'",
                BootstrapEditText.class);
        target.tvBerthType = Utils.findRequiredViewAsType(source, R.id.tv_berth_type, "field 'tvBerthType'",
                RoundButton.class);
        target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'",
                EasyRecyclerView.class);
        View view;
        // Looked up as a plain View first, so one reference serves both the cast field and the
        // stored listener owner; a missing id throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        btnCloseView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
        // reset, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'",
                EmptyView.class);
        target.tvSelShip = Utils.findRequiredViewAsType(source, R.id.tv_sel_ship, "field 'tvSelShip'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_new_voyage, "field 'btnNewVoyage' and method 'onViewClicked'");
        target.btnNewVoyage = Utils.castView(view, R.id.btn_new_voyage, "field 'btnNewVoyage'", Button.class);
        btnNewVoyageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QueryPilotagePlanActivity target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvBerthType = null;
        target.InfoRcyView = null;
        target.btnClose = null;
        target.empty = null;
        target.tvSelShip = null;
        target.btnNewVoyage = null;

        // Clearing the listeners drops the anonymous callbacks that still hold the activity.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnNewVoyageView.setOnClickListener(null);
        btnNewVoyageView = null;
    }
}
