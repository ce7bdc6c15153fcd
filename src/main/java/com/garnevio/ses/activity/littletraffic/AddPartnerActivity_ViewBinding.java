/*
 * Connects AddPartnerActivity's view fields to views found under a root view and sends clicks on
 * the back icon and the confirm layout to its onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind undoes all of this exactly once, clearing the fields
 * and both click listeners.
 */
package com.garnevio.ses.activity.littletraffic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.maning.library.MClearEditText;

public class AddPartnerActivity_ViewBinding implements Unbinder {
    private AddPartnerActivity target;

    /**
     * This and the next field hold the two clickable views, so unbind can detach their listeners
     * later.
     */
    private View view2131297857;
    private View view2131297931;

    @UiThread
    public AddPartnerActivity_ViewBinding(AddPartnerActivity target) {
        // The decor view is the window's root, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPartnerActivity_ViewBinding(final AddPartnerActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws with the quoted field and method names, so
        // a layout mismatch fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        view2131297857 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
        // released, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.tePartnerName = Utils.findRequiredViewAsType(source, R.id.et_partner_name, "field 'tePartnerName'", MClearEditText.class);
        target.etPartnerIdCard = Utils.findRequiredViewAsType(source, R.id.et_partner_IdCard, "field 'etPartnerIdCard'", MClearEditText.class);
        target.etPartnerPhone = Utils.findRequiredViewAsType(source, R.id.et_partner_phone, "field 'etPartnerPhone'", MClearEditText.class);
        view = Utils.findRequiredView(source, R.id.lay_add_confirm, "field 'layAddConfirm' and method 'onViewClicked'");
        target.layAddConfirm = Utils.castView(view, R.id.lay_add_confirm, "field 'layAddConfirm'", LinearLayout.class);
        view2131297931 = view;
        // The confirm layout uses the same handler as the back icon, and onViewClicked tells them
        // apart by view id.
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
        AddPartnerActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.llBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.tePartnerName = null;
        target.etPartnerIdCard = null;
        target.etPartnerPhone = null;
        target.layAddConfirm = null;

        // Detaching the listeners removes the views' references to the activity through the
        // anonymous click handlers.
        view2131297857.setOnClickListener(null);
        view2131297857 = null;
        view2131297931.setOnClickListener(null);
        view2131297931 = null;
    }
}
