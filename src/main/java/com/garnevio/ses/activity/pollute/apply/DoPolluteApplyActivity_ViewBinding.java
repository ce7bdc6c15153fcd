/*
 * Binds a DoPolluteApplyActivity to its form layout. The constructor looks up each required view
 * by resource id in the given source, casts it to the declared widget type and assigns it to a
 * field on the activity. Thirteen views get a debouncing click listener, and every one of them
 * forwards to the same target.onViewClicked, which therefore has to branch on the clicked view's
 * id. The View fields keep each clickable view so that unbind, called once when the activity is
 * done with its views, can detach those listeners after it clears the activity's fields.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

import ezy.ui.view.RoundButton;

public class DoPolluteApplyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled. It is null after unbind, and that is how a repeated unbind is
     * detected.
     */
    private DoPolluteApplyActivity target;

    /**
     * One field per clicked view. unbind needs them to remove listeners because some of those
     * views, the berth and switch-ship buttons, have no field on the activity at all.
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
    private View btnAddPoluteView;
    private View btnChooseBerthView;
    private View btSwitchShipView;

    public DoPolluteApplyActivity_ViewBinding(DoPolluteApplyActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, or the first required lookup throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public DoPolluteApplyActivity_ViewBinding(final DoPolluteApplyActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result so the same instance can
        // be stored in a View field and given a listener.
        View view;
        // findRequiredView throws with this description in its message when the id is absent;
        // castView then throws if the view found is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackView = view;
        // Debouncing drops a second click that arrives before the first has been re-enabled, so
        // one quick double tap does not run onViewClicked twice.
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
        target.beditShipName = Utils.findRequiredViewAsType(source, R.id.bedit_ship_name, "field 'beditShipName'", EditText.class);
        target.beditMmsi = Utils.findRequiredViewAsType(source, R.id.bedit_mmsi, "field 'beditMmsi'", EditText.class);
        target.spShipType = Utils.findRequiredViewAsType(source, R.id.sp_ship_type, "field 'spShipType'", Spinner.class);
        // The contact row is clickable as a whole LinearLayout. The contact text and
        // choose-contact button below are looked up separately and get no listener of their own.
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
        target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", EditText.class);
        // Besides being stored as an EditText, this field routes clicks to onViewClicked. The
        // sewage-type, nation, ship-type, start-time, end-time and receive-ship fields below are
        // bound the same way.
        view = Utils.findRequiredView(source, R.id.bedit_arrive_time, "field 'beditArriveTime' and method 'onViewClicked'");
        target.beditArriveTime = Utils.castView(view, R.id.bedit_arrive_time, "field 'beditArriveTime'", EditText.class);
        beditArriveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Id et_sewage_type0 fills the field etSewageType, while the View field for its listener
        // keeps the id's name, etSewageType0View.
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
        // Id et_peopleOnline0 fills etPeopleOnline as a plain lookup with no listener.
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
        // Submit shares the single onViewClicked with the clickable fields, so that method can
        // only tell a submit click from the others by the view passed in.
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
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        target.etSewageTypeDetail = Utils.findRequiredViewAsType(source, R.id.et_sewage_type_detail, "field 'etSewageTypeDetail'", EditText.class);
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
        // The two radio buttons and their group are stored as separate fields; no listener is
        // attached to any of them here.
        target.rbMt = Utils.findRequiredViewAsType(source, R.id.rb_mt, "field 'rbMt'", RadioButton.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
        target.rgReceiveMode = Utils.findRequiredViewAsType(source, R.id.rg_receive_mode, "field 'rgReceiveMode'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_add_polute, "field 'btnAddPolute' and method 'onViewClicked'");
        // Cast to RoundButton from the ezy.ui library; a plain Button with this id would make
        // castView throw.
        target.btnAddPolute = Utils.castView(view, R.id.btn_add_polute, "field 'btnAddPolute'", RoundButton.class);
        btnAddPoluteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
        // Only the method is bound for the berth button: the description names no field and
        // nothing is assigned on target, so btnChooseBerthView is the only reference to this view.
        view = Utils.findRequiredView(source, R.id.btn_choose_berth, "method 'onViewClicked'");
        btnChooseBerthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound the same way as the berth button, with no field on the activity, so unbind reaches
        // it only through btSwitchShipView.
        view = Utils.findRequiredView(source, R.id.bt_switch_ship, "method 'onViewClicked'");
        btSwitchShipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoPolluteApplyActivity target = this.target;
        // Fails fast on a second unbind; without this check the View fields below would already be
        // null and throw NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the views be collected with the layout even if the activity
        // object lingers. The activity must not use these fields after unbind.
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
        target.beditShipName = null;
        target.beditMmsi = null;
        target.spShipType = null;
        target.llContact = null;
        target.tvContact = null;
        target.btnChooseContact = null;
        target.etJob = null;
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
        target.rbMt = null;
        target.rbCompany = null;
        target.rgReceiveMode = null;
        target.btnAddPolute = null;
        target.llPolluteDetail = null;

        // Removing the listeners drops the anonymous listener classes' references to the activity.
        // Each pair touches only its own view, so the order of these pairs does not matter.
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
        btnAddPoluteView.setOnClickListener(null);
        btnAddPoluteView = null;
        // The berth and switch-ship buttons are reachable only through these fields, so leaving
        // these lines out would leave their listeners attached.
        btnChooseBerthView.setOnClickListener(null);
        btnChooseBerthView = null;
        btSwitchShipView.setOnClickListener(null);
        btSwitchShipView = null;
    }
}
