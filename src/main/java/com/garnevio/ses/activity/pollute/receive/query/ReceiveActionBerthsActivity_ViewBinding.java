/*
 * Connects ReceiveActionBerthsActivity's view fields to the views in its layout and routes clicks
 * on the back icon and the search button to its onViewClicked. The constructor looks up each view
 * by id under a root view and keeps the two clickable views so that unbind can detach their
 * listeners. unbind then clears every field and may run only once.
 */
package com.garnevio.ses.activity.pollute.receive.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReceiveActionBerthsActivity_ViewBinding implements Unbinder {
    private ReceiveActionBerthsActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from the back icon and the search
     * button.
     */
    private View view7f090641;
    private View view7f0900cf;

    @UiThread
    public ReceiveActionBerthsActivity_ViewBinding(ReceiveActionBerthsActivity target) {
        // Uses the activity's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveActionBerthsActivity_ViewBinding(final ReceiveActionBerthsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the field's name if the id is absent or the view has
        // the wrong type, so layout ids and field types must stay in step.
        target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
        target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        view7f090641 = view;
        // The debouncing listener ignores further taps until the first has been handled. It passes
        // the clicked view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_card_search0, "field 'btnCardSearch' and method 'onViewClicked'");
        target.btnCardSearch = Utils.castView(view, R.id.btn_card_search0, "field 'btnCardSearch'", Button.class);
        view7f0900cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveActionBerthsActivity target = this.target;
        // Nulling target first makes a second call throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty = null;
        target.InfoRcyView = null;
        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.cardSearchEdit = null;
        target.etSearch = null;
        target.btnCardSearch = null;

        // Removing the listeners drops their references to the activity, so these views no longer
        // call back into it.
        view7f090641.setOnClickListener(null);
        view7f090641 = null;
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
    }
}
