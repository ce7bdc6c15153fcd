/*
 * Wires the form of DoZeroApplyActivity to its layout. The two-argument constructor looks up each
 * view id under a root view, casts the view to the type the activity field expects and stores it
 * there. Every clickable view also gets a debouncing listener that calls target.onViewClicked with
 * the clicked view. This object keeps its own references to the clickable views, so unbind() can
 * detach their listeners later, even for views the activity has no field for. After unbind()
 * clears the fields and listeners, target is null and a second unbind() throws.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import ezy.ui.view.RoundButton;

/**
 * Binds the views of activity_oil_pollution_zeroapply to the fields of a DoZeroApplyActivity and
 * sends the clicks of its back icon, contact row, pickers, berth, ship switch and submit to
 * onViewClicked. The binding ButterKnife generated for this class was not in the tree; this one
 * follows DoPolluteApplyActivity_ViewBinding, whose form shares the field names.
 */
public class DoZeroApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding; unbind() resets it to null and treats that null as its only
     * sign that the bindings were already cleared.
     */
    private DoZeroApplyActivity target;

    /**
     * These twelve references mirror the views that get a click listener below. For
     * btnChooseBerthView and btSwitchShipView they are the only way to reach the view, since the
     * activity has no field for either.
     */
    private View ivBasetitleBackView;
    private View llContactView;
    private View beditArriveTimeView;
    private View etSewageType0View;
    private View etShipNationView;
    private View etShipType0View;
    private View beditStartTimeView;
    private View beditEndTimeView;
    private View btnSubmitView;
    private View etReceiveShipView;
    private View btnChooseBerthView;
    private View btSwitchShipView;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * activity when this runs; otherwise the first required lookup fails.
     */
    public DoZeroApplyActivity_ViewBinding(DoZeroApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: Utils.findRequiredView throws IllegalStateException on the
     * first id missing under source, and castView throws when the view is not of the field's type.
     * Either failure can leave the target with only the fields bound before that point. The quoted
     * strings only name the field or method in those error messages.
     */
    public DoZeroApplyActivity_ViewBinding(final DoZeroApplyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before its shared
        // enabled flag is reset on the main thread, so a fast double tap reaches onViewClicked
        // once. All clickable views share that one method and hand it the clicked view as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fields from here to beditMmsi are plain lookups: each is found, type-checked and
        // stored, with no listener.
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
        target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
        target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
        target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
        target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
        target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
        target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
        target.beditShipName = Utils.findRequiredViewAsType(source, R.id.bedit_ship_name, "field 'beditShipName'", EditText.class);
        target.beditMmsi = Utils.findRequiredViewAsType(source, R.id.bedit_mmsi, "field 'beditMmsi'", EditText.class);
        // The whole contact row is clickable; btnChooseContact inside it, bound below, gets no
        // listener of its own here.
        view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
        target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        llContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
        target.btnChooseContact = Utils.findRequiredViewAsType(source, R.id.btn_choose_contact, "field 'btnChooseContact'", RoundButton.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", EditText.class);
        // The arrive, start and end time fields are EditTexts that also carry click listeners, so
        // taps on them go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.bedit_arrive_time, "field 'beditArriveTime' and method 'onViewClicked'");
        target.beditArriveTime = Utils.castView(view, R.id.bedit_arrive_time, "field 'beditArriveTime'", EditText.class);
        beditArriveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout id et_sewage_type0 feeds the activity field etSewageType, while the listener
        // reference keeps the id's name (etSewageType0View). The same split holds for
        // et_ship_type0 and etShipType below, so renaming the layout id means changing the R.id
        // references here, not the field names.
        view = Utils.findRequiredView(source, R.id.et_sewage_type0, "field 'etSewageType' and method 'onViewClicked'");
        target.etSewageType = Utils.castView(view, R.id.et_sewage_type0, "field 'etSewageType'", EditText.class);
        etSewageType0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
        // spUnit is cast to the platform android.widget.Spinner; castView throws if the layout
        // puts a different widget class at sp_unit.
        target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.et_shipNation, "field 'etShipNation' and method 'onViewClicked'");
        target.etShipNation = Utils.castView(view, R.id.et_shipNation, "field 'etShipNation'", EditText.class);
        etShipNationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_ship_type0, "field 'etShipType' and method 'onViewClicked'");
        target.etShipType = Utils.castView(view, R.id.et_ship_type0, "field 'etShipType'", EditText.class);
        etShipType0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Id et_peopleOnline0 maps to field etPeopleOnline; it is a plain lookup without a
        // listener.
        target.etPeopleOnline = Utils.findRequiredViewAsType(source, R.id.et_peopleOnline0, "field 'etPeopleOnline'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bedit_start_time, "field 'beditStartTime' and method 'onViewClicked'");
        target.beditStartTime = Utils.castView(view, R.id.bedit_start_time, "field 'beditStartTime'", EditText.class);
        beditStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bedit_end_time, "field 'beditEndTime' and method 'onViewClicked'");
        target.beditEndTime = Utils.castView(view, R.id.bedit_end_time, "field 'beditEndTime'", EditText.class);
        beditEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.beditRemarks = Utils.findRequiredViewAsType(source, R.id.bedit_remarks, "field 'beditRemarks'", EditText.class);
        target.etHoldingTank = Utils.findRequiredViewAsType(source, R.id.et_holding_tank, "field 'etHoldingTank'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        // The empty view in this layout has id e_empty and must be an EmptyView, or the cast
        // fails.
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        target.etSewageTypeDetail = Utils.findRequiredViewAsType(source, R.id.et_sewage_type_detail, "field 'etSewageTypeDetail'", EditText.class);
        // etReceiveShip is the last view that is both stored in a field and clickable; the two
        // views after llPolluteDetail are bound for clicks only.
        view = Utils.findRequiredView(source, R.id.et_receive_ship, "field 'etReceiveShip' and method 'onViewClicked'");
        target.etReceiveShip = Utils.castView(view, R.id.et_receive_ship, "field 'etReceiveShip'", EditText.class);
        etReceiveShipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPointer = Utils.findRequiredViewAsType(source, R.id.ll_pointer, "field 'llPointer'", LinearLayout.class);
        target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
        // Method-only binding: the description names no field, the activity gets no reference to
        // this view, and only btnChooseBerthView keeps it so unbind() can remove the listener.
        // bt_switch_ship below is bound the same way.
        view = Utils.findRequiredView(source, R.id.btn_choose_berth, "method 'onViewClicked'");
        btnChooseBerthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_switch_ship, "method 'onViewClicked'");
        btSwitchShipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null by then.
     */
    @Override
    public void unbind() {
        // target is copied to a local and this.target is nulled before any field is touched, so a
        // repeated call fails at the check without clearing anything twice.
        DoZeroApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each activity field drops the activity's references to the views; any later read
        // of these fields in the activity sees null.
        target.ivBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.llBasetitleBack = null;
        target.ibtnBasetitleQuery = null;
        target.llRightBtn = null;
        target.llBasetitleRoot = null;
        target.cardSearchBack = null;
        target.cardSearchEdit = null;
        target.searchTextClear = null;
        target.cardSearchImg = null;
        target.searchCardView = null;
        target.beditShipName = null;
        target.beditMmsi = null;
        target.llContact = null;
        target.tvContact = null;
        target.btnChooseContact = null;
        target.etMobile = null;
        target.etKaobodi = null;
        target.beditArriveTime = null;
        target.etSewageType = null;
        target.etSewageNum = null;
        target.spUnit = null;
        target.etShipNation = null;
        target.etShipType = null;
        target.etPeopleOnline = null;
        target.beditStartTime = null;
        target.beditEndTime = null;
        target.beditRemarks = null;
        target.etHoldingTank = null;
        target.btnSubmit = null;
        target.llBtns = null;
        target.empty = null;
        target.etSewageTypeDetail = null;
        target.etReceiveShip = null;
        target.llPointer = null;
        target.llPolluteDetail = null;

        // Listeners are removed through this object's own references, because the activity fields
        // were just cleared and two of these views never had an activity field. Each reference is
        // then dropped.
        ivBasetitleBackView.setOnClickListener(null);
        ivBasetitleBackView = null;
        llContactView.setOnClickListener(null);
        llContactView = null;
        beditArriveTimeView.setOnClickListener(null);
        beditArriveTimeView = null;
        etSewageType0View.setOnClickListener(null);
        etSewageType0View = null;
        etShipNationView.setOnClickListener(null);
        etShipNationView = null;
        etShipType0View.setOnClickListener(null);
        etShipType0View = null;
        beditStartTimeView.setOnClickListener(null);
        beditStartTimeView = null;
        beditEndTimeView.setOnClickListener(null);
        beditEndTimeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        etReceiveShipView.setOnClickListener(null);
        etReceiveShipView = null;
        btnChooseBerthView.setOnClickListener(null);
        btnChooseBerthView = null;
        btSwitchShipView.setOnClickListener(null);
        btSwitchShipView = null;
    }
}
