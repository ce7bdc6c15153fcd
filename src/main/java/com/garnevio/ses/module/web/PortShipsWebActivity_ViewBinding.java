/*
 * Connects PortShipsWebActivity's view fields to the views of its layout and sends the back icon's
 * clicks to onViewClicked; unbind undoes both.
 */
package com.garnevio.ses.module.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

/**
 * 海门过驳页面
 */

public class PortShipsWebActivity_ViewBinding implements Unbinder {
    private PortShipsWebActivity target;

    /**
     * Kept only so that unbind can remove the back icon's click listener.
     */
    private View view7f090641;

    public PortShipsWebActivity_ViewBinding(PortShipsWebActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PortShipsWebActivity_ViewBinding(final PortShipsWebActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws when the id is absent from source or the view has another
        // type, so a layout missing one of these ids fails at bind time.
        target.empty = Utils.findRequiredViewAsType(source, R.id.gis_detail_empty, "field 'empty'", EmptyView.class);
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        view7f090641 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread after each click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.wv_gis_content = Utils.findRequiredViewAsType(source, R.id.wv_gis_content, "field 'wv_gis_content'", WebView.class);
    }

    @Override
    public void unbind() {
        PortShipsWebActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty = null;
        target.ivBasetitleBack = null;
        target.llBasetitleRoot = null;
        target.tvBasetitleTitle = null;
        target.wv_gis_content = null;

        view7f090641.setOnClickListener(null);
        view7f090641 = null;
    }
}
