/*
 * Connects TransportListActivity's annotated fields to the views in its layout and routes clicks
 * on the back icon and the transport row to onViewClicked. The constructor looks up each view by
 * id under the decor view or a given root and casts it to the field's type; unbind undoes all of
 * it and may run only once. References to the two clickable views are kept so unbind can remove
 * their listeners.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.NoScrollViewPager;

public class TransportListActivity_ViewBinding implements Unbinder {
    private TransportListActivity target;

    private View ivBasetitleBackView;
    private View llTransportView;

    @UiThread
    public TransportListActivity_ViewBinding(TransportListActivity target) {
        // The one-argument form searches the activity's whole window, so it must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransportListActivity_ViewBinding(final TransportListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from the layout or the view has another type, so a layout change surfaces here at
        // bind time rather than as a later null.
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        // Clickable views are looked up once, cast into the activity field and also kept in a
        // private field so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
        // main thread, so a quick double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
        target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
        target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
        target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
        target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'mTab'", SegmentTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_transport, "field 'llTransport' and method 'onViewClicked'");
        target.llTransport = Utils.castView(view, R.id.ll_transport, "field 'llTransport'", LinearLayout.class);
        llTransportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransportListActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field is what makes the null checks in showLoading and hideLoading skip
        // their work after unbinding.
        target.empty = null;
        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.llBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.ibtnBasetitleQuery = null;
        target.llRightBtn = null;
        target.cardSearchBack = null;
        target.cardSearchEdit = null;
        target.searchTextClear = null;
        target.cardSearchImg = null;
        target.searchCardView = null;
        target.mTab = null;
        target.mVp = null;
        target.llTransport = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        ivBasetitleBackView.setOnClickListener(null);
        ivBasetitleBackView = null;
        llTransportView.setOnClickListener(null);
        llTransportView = null;
    }
}
