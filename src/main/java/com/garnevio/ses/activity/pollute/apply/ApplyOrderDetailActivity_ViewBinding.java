/*
 * Binds ApplyOrderDetailActivity's layout views into the activity's fields, wires its clickable
 * views to the activity's single onViewClicked handler, and later undoes both in unbind. The
 * two-argument constructor looks up each id under source and assigns the matching field. For the
 * eight clickable views it also keeps the raw View and attaches a debouncing click listener.
 * Besides the target, those kept views are the only state the binder holds, and unbind needs them
 * to detach listeners after the activity's fields have been nulled. The binder must be built after
 * the activity's content view is set, and unbind may run only once.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.Button;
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

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding with one call; the
 * instance holds target until unbind clears it.
 */
public class ApplyOrderDetailActivity_ViewBinding  implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value marks the bindings as
     * already released, which makes a second unbind throw.
     */
    private ApplyOrderDetailActivity target;

    /**
     * Raw references to the views that received click listeners. They are kept separately because
     * unbind nulls the typed activity fields before it detaches listeners, so it cannot reach
     * these views through target.
     */
    private View viewIvBasetitleBack;
    private View viewTvApplyPhone;
    private View viewIvStar1;
    private View viewIvStar2;
    private View viewIvStar3;
    private View viewIvStar4;
    private View viewIvStar5;
    private View viewBtnAssess;

    /**
     * Uses the window's decor view as the search root, so it works only after setContentView has
     * attached the layout; called earlier, the first required lookup would fail and throw.
     */
    public ApplyOrderDetailActivity_ViewBinding(ApplyOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
     * field from the description string when an id is absent under source or the view found is not
     * of the requested class. A layout missing any of these ids therefore fails here, not later
     * with a NullPointerException.
     */
    public ApplyOrderDetailActivity_ViewBinding(final ApplyOrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped view long enough to cast it into
        // the activity field and store it for unbind.
        View view;
        // Clickable views use findRequiredView followed by castView rather than
        // findRequiredViewAsType, because the same View object must also get a listener and be
        // saved.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        viewIvBasetitleBack = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself on
        // the main thread, so a quick double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view forwards to this same handler with the clicked view, so the
                // activity tells them apart by view id.
                target.onViewClicked(clicked);
            }
        });
        // Non-clickable views only need a typed reference, so findRequiredViewAsType does the
        // lookup and the cast in one call.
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
        target.tvGreasyOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_greasy_ordernumber, "field 'tvGreasyOrdernumber'", TextView.class);
        target.tvGreasycommitTime = Utils.findRequiredViewAsType(source, R.id.tv_greasycommit_time, "field 'tvGreasycommitTime'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvPolutionType = Utils.findRequiredViewAsType(source, R.id.tv_polution_type, "field 'tvPolutionType'", TextView.class);
        target.tvHoldingTank = Utils.findRequiredViewAsType(source, R.id.tv_holding_tank, "field 'tvHoldingTank'", TextView.class);
        target.tvPolutionCount = Utils.findRequiredViewAsType(source, R.id.tv_polution_count, "field 'tvPolutionCount'", TextView.class);
        target.tvPolutionUnit = Utils.findRequiredViewAsType(source, R.id.tv_polution_unit, "field 'tvPolutionUnit'", TextView.class);
        target.tvDistination = Utils.findRequiredViewAsType(source, R.id.tv_distination, "field 'tvDistination'", TextView.class);
        target.tvDistinationPlantime = Utils.findRequiredViewAsType(source, R.id.tv_distination_plantime, "field 'tvDistinationPlantime'", TextView.class);
        target.tvWorkStarttime = Utils.findRequiredViewAsType(source, R.id.tv_work_starttime, "field 'tvWorkStarttime'", TextView.class);
        target.tvWorkEndtime = Utils.findRequiredViewAsType(source, R.id.tv_work_endtime, "field 'tvWorkEndtime'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvReceiveShip = Utils.findRequiredViewAsType(source, R.id.tv_receive_ship, "field 'tvReceiveShip'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvReceiveBy = Utils.findRequiredViewAsType(source, R.id.tv_receive_by, "field 'tvReceiveBy'", TextView.class);
        target.llReceiveMain = Utils.findRequiredViewAsType(source, R.id.ll_receive_main, "field 'llReceiveMain'", LinearLayout.class);
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
        target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
        // Unlike the text fields around it, the phone text is clickable, and it follows the same
        // find, cast, save and listen sequence as the back icon.
        view = Utils.findRequiredView(source, R.id.tv_apply_phone, "field 'tvApplyPhone' and method 'onViewClicked'");
        target.tvApplyPhone = Utils.castView(view, R.id.tv_apply_phone, "field 'tvApplyPhone'", TextView.class);
        viewTvApplyPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvApplyMmsi = Utils.findRequiredViewAsType(source, R.id.tv_apply_mmsi, "field 'tvApplyMmsi'", TextView.class);
        target.llApplyMain = Utils.findRequiredViewAsType(source, R.id.ll_apply_main, "field 'llApplyMain'", LinearLayout.class);
        target.llDataSource = Utils.findRequiredViewAsType(source, R.id.ll_data_source, "field 'llDataSource'", LinearLayout.class);
        // The id e_empty binds to the field named empty, whose type is the app's EmptyView;
        // castView throws if the layout declares a different view class under that id.
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        target.tvTransportName = Utils.findRequiredViewAsType(source, R.id.tv_transport_name, "field 'tvTransportName'", TextView.class);
        target.tvPeopleOnline = Utils.findRequiredViewAsType(source, R.id.tv_people_online, "field 'tvPeopleOnline'", TextView.class);
        target.tvDischargeTime = Utils.findRequiredViewAsType(source, R.id.tv_dischargeTime, "field 'tvDischargeTime'", TextView.class);
        target.tvPolutionShip = Utils.findRequiredViewAsType(source, R.id.tv_polution_ship, "field 'tvPolutionShip'", TextView.class);
        target.tvPolutionPhone = Utils.findRequiredViewAsType(source, R.id.tv_polution_phone, "field 'tvPolutionPhone'", TextView.class);
        target.tvMmsi = Utils.findRequiredViewAsType(source, R.id.tv_mmsi, "field 'tvMmsi'", TextView.class);
        target.tvShipPeople = Utils.findRequiredViewAsType(source, R.id.tv_ship_people, "field 'tvShipPeople'", TextView.class);
        //评价
        view = Utils.findRequiredView(source, R.id.iv_star1, "field 'ivStar1' and method 'onViewClicked'");
        // The five star icons and the assess button all share onViewClicked; each keeps its own
        // saved view so unbind can detach all six listeners.
        target.ivStar1 = Utils.castView(view, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
        viewIvStar1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star2, "field 'ivStar2' and method 'onViewClicked'");
        target.ivStar2 = Utils.castView(view, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
        viewIvStar2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star3, "field 'ivStar3' and method 'onViewClicked'");
        target.ivStar3 = Utils.castView(view, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
        viewIvStar3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star4, "field 'ivStar4' and method 'onViewClicked'");
        target.ivStar4 = Utils.castView(view, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
        viewIvStar4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star5, "field 'ivStar5' and method 'onViewClicked'");
        target.ivStar5 = Utils.castView(view, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
        viewIvStar5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a Button, so the layout must declare a Button or a subclass of it at
        // btn_assess.
        view = Utils.findRequiredView(source, R.id.btn_assess, "field 'btnAssess' and method 'onViewClicked'");
        target.btnAssess = Utils.castView(view, R.id.btn_assess, "field 'btnAssess'", Button.class);
        viewBtnAssess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views are plain references; none is saved for unbind because no listener
        // was attached to them.
        target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.tvAssess = Utils.findRequiredViewAsType(source, R.id.tv_assess, "field 'tvAssess'", TextView.class);
        target.llApplyShip = Utils.findRequiredViewAsType(source, R.id.ll_apply_ship, "field 'llApplyShip'", LinearLayout.class);
        target.tvPlacephone = Utils.findRequiredViewAsType(source, R.id.tv_placephone, "field 'tvPlacephone'", TextView.class);

    }

    /**
     * Releases the bindings in a fixed order: take and clear target, null every bound field on the
     * activity, then remove listeners from the saved views and drop those views.
     */
    @Override
    public void unbind() {
        ApplyOrderDetailActivity target = this.target;
        // A second call finds target already null and throws instead of touching the views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so the binder stops holding the activity even if a
        // later step throws.
        this.target = null;

        // Nulling each field drops the activity's references into the view tree; code that reads
        // these fields after unbind gets null.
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
        target.tvGreasyOrdernumber = null;
        target.tvGreasycommitTime = null;
        target.tvOrderState = null;
        target.tvPolutionType = null;
        target.tvHoldingTank = null;
        target.tvPolutionCount = null;
        target.tvPolutionUnit = null;
        target.tvDistination = null;
        target.tvDistinationPlantime = null;
        target.tvWorkStarttime = null;
        target.tvWorkEndtime = null;
        target.tvRemark = null;
        target.tvReceiveShip = null;
        target.tvCompanyName = null;
        target.tvReceiveBy = null;
        target.llReceiveMain = null;
        target.tvReceipt = null;
        target.tvShipName = null;
        target.tvApplyPhone = null;
        target.tvApplyMmsi = null;
        target.llApplyMain = null;
        target.llDataSource = null;
        target.empty = null;
        target.tvTransportName = null;
        target.tvPeopleOnline = null;
        target.tvDischargeTime = null;
        target.tvPolutionShip = null;
        target.tvPolutionPhone = null;
        target.tvMmsi = null;
        target.tvShipPeople = null;
        target.ivStar1 = null;
        target.ivStar2 = null;
        target.ivStar3 = null;
        target.ivStar4 = null;
        target.ivStar5 = null;
        target.btnAssess = null;
        target.llSub = null;
        target.llSelect = null;
        target.tvAssess = null;
        target.llApplyShip = null;
        target.tvPlacephone = null;

        // Listeners are removed through the saved views because the typed fields above are already
        // null; removing them also releases the anonymous listeners and the target they captured.
        viewIvBasetitleBack.setOnClickListener(null);
        viewIvBasetitleBack = null;
        viewTvApplyPhone.setOnClickListener(null);
        viewTvApplyPhone = null;
        viewIvStar1.setOnClickListener(null);
        viewIvStar1 = null;
        viewIvStar2.setOnClickListener(null);
        viewIvStar2 = null;
        viewIvStar3.setOnClickListener(null);
        viewIvStar3 = null;
        viewIvStar4.setOnClickListener(null);
        viewIvStar4 = null;
        viewIvStar5.setOnClickListener(null);
        viewIvStar5 = null;
        viewBtnAssess.setOnClickListener(null);
        viewBtnAssess = null;

    }
}
