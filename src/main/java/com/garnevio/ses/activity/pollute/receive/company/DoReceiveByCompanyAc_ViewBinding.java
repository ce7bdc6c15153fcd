/*
 * Binds a DoReceiveByCompanyAc activity to its window's views. The constructor copies forty-four
 * views into the activity's fields and wires fourteen of them, buttons and several edit fields, to
 * a debouncing listener that calls the activity's onViewClicked with the clicked view. Each wired
 * view is also kept in a private field here because unbind must later remove its listener. unbind
 * then nulls all the activity's view fields and these private ones. Construction happens once,
 * after the layout is set, and unbind may be called once.
 */
package com.garnevio.ses.activity.pollute.receive.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

import org.angmarch.views.NiceSpinner;

public class DoReceiveByCompanyAc_ViewBinding implements Unbinder {
    private DoReceiveByCompanyAc target;

    /**
     * Uses the window's decor view as the root, so lookups search the whole window. It must run
     * after the activity's content view is set, or the required lookups throw.
     */
    public DoReceiveByCompanyAc_ViewBinding(DoReceiveByCompanyAc ac) {
        this(ac, ac.getWindow().getDecorView());
    }

    /**
     * Looks views up in a fixed order. The first missing id or wrong type throws
     * IllegalStateException, and fields assigned before that point stay set on the activity.
     */
    public DoReceiveByCompanyAc_ViewBinding(DoReceiveByCompanyAc target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once, cast into the field with a
        // type check, and kept raw in a private field for unbind. castView throws
        // IllegalStateException if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        viewIvBasetitleBack = view;
        // Every wired view shares onViewClicked, so the activity must branch on the clicked view,
        // for example by its id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The views from here through etPolluteShip are only stored; this binding gives them no
        // listener.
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
        target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
        target.etPolluteShip = Utils.findRequiredViewAsType(source, R.id.et_pollute_ship, "field 'etPolluteShip'", EditText.class);
        // btnSelShip, btnChooseBerth, rlAddPhoto and btnAddPolute are checked as RoundButton, so
        // the layout must declare that type under each of these ids.
        view = Utils.findRequiredView(source, R.id.btn_sel_ship, "field 'btnSelShip' and method 'onViewClicked'");
        target.btnSelShip = Utils.castView(view, R.id.btn_sel_ship, "field 'btnSelShip'", RoundButton.class);
        viewBtnSelShip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", EditText.class);
        // Edit fields such as this one also get a click listener, so a tap on them reaches
        // onViewClicked just as a button tap does.
        view = Utils.findRequiredView(source, R.id.et_shipNation, "field 'etShipNation' and method 'onViewClicked'");
        target.etShipNation = Utils.castView(view, R.id.et_shipNation, "field 'etShipNation'", EditText.class);
        viewEtShipNation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_ship_type, "field 'etShipType' and method 'onViewClicked'");
        target.etShipType = Utils.castView(view, R.id.et_ship_type, "field 'etShipType'", EditText.class);
        viewEtShipType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_choose_berth, "field 'btnChooseBerth' and method 'onViewClicked'");
        target.btnChooseBerth = Utils.castView(view, R.id.btn_choose_berth, "field 'btnChooseBerth'", RoundButton.class);
        viewBtnChooseBerth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        target.linSer = Utils.findRequiredViewAsType(source, R.id.lin_ser, "field 'linSer'", LinearLayout.class);
        // The action mode, start time, end time, sewage type, receive ship and receive equip edit
        // fields are all wired, while neighbouring edit fields such as etMmsi and etKaobodi are
        // not.
        view = Utils.findRequiredView(source, R.id.et_action_mode, "field 'etActionMode' and method 'onViewClicked'");
        target.etActionMode = Utils.castView(view, R.id.et_action_mode, "field 'etActionMode'", EditText.class);
        viewEtActionMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The start and end time fields are separate click targets, so onViewClicked receives two
        // distinct views and must handle each of them.
        view = Utils.findRequiredView(source, R.id.bedit_start_time, "field 'beditStartTime' and method 'onViewClicked'");
        target.beditStartTime = Utils.castView(view, R.id.bedit_start_time, "field 'beditStartTime'", EditText.class);
        viewBeditStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bedit_end_time, "field 'beditEndTime' and method 'onViewClicked'");
        target.beditEndTime = Utils.castView(view, R.id.bedit_end_time, "field 'beditEndTime'", EditText.class);
        viewBeditEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llPointer = Utils.findRequiredViewAsType(source, R.id.ll_pointer, "field 'llPointer'", LinearLayout.class);
        target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.linOrderState = Utils.findRequiredViewAsType(source, R.id.lin_order_state, "field 'linOrderState'", LinearLayout.class);
        target.linPolutionInfo = Utils.findRequiredViewAsType(source, R.id.lin_polution_info, "field 'linPolutionInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_sewage_type, "field 'etSewageType' and method 'onViewClicked'");
        target.etSewageType = Utils.castView(view, R.id.et_sewage_type, "field 'etSewageType'", EditText.class);
        viewEtSewageType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
        // spUnit is a NiceSpinner. The binding only stores it and adds no listener.
        target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", NiceSpinner.class);
        view = Utils.findRequiredView(source, R.id.et_receive_ship, "field 'etReceiveShip' and method 'onViewClicked'");
        target.etReceiveShip = Utils.castView(view, R.id.et_receive_ship, "field 'etReceiveShip'", EditText.class);
        viewEtReceiveShip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etReceivePerson = Utils.findRequiredViewAsType(source, R.id.et_receive_person, "field 'etReceivePerson'", EditText.class);
        target.etReceivePhone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'etReceivePhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
        target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RoundButton.class);
        viewRlAddPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // llPhotos is checked as an EasyRecyclerView, not a LinearLayout, so the view under
        // ll_photos must be of that type.
        target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        // empty is checked as an EmptyView, the same type the fragment bindings in this package
        // use for e_empty.
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_polute, "field 'btnAddPolute' and method 'onViewClicked'");
        target.btnAddPolute = Utils.castView(view, R.id.btn_add_polute, "field 'btnAddPolute'", RoundButton.class);
        viewBtnAddPolute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // etReceiveEquip is the last wired view. Its listener is also the last one removed in
        // unbind.
        view = Utils.findRequiredView(source, R.id.et_receive_equip, "field 'etReceiveEquip' and method 'onViewClicked'");
        target.etReceiveEquip = Utils.castView(view, R.id.et_receive_equip, "field 'etReceiveEquip'", EditText.class);
        viewEtReceiveEquip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llEquip = Utils.findRequiredViewAsType(source, R.id.ll_equip, "field 'llEquip'", LinearLayout.class);
        target.llReceship = Utils.findRequiredViewAsType(source, R.id.ll_receship, "field 'llReceship'", LinearLayout.class);
    }

    /**
     * Detaches the activity first, so a second call throws IllegalStateException rather than
     * touching the views again.
     */
    @Override
    public void unbind() {
        DoReceiveByCompanyAc target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the views be freed after unbind. Any later use of these
        // fields by the activity sees null.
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
        target.prBar = null;
        target.etPolluteShip = null;
        target.btnSelShip = null;
        target.etMmsi = null;
        target.etShipNation = null;
        target.etShipType = null;
        target.etKaobodi = null;
        target.btnChooseBerth = null;
        target.llContact = null;
        target.linSer = null;
        target.etActionMode = null;
        target.beditStartTime = null;
        target.beditEndTime = null;
        target.llPointer = null;
        target.llPolluteDetail = null;
        target.tvOrderState = null;
        target.linOrderState = null;
        target.linPolutionInfo = null;
        target.etSewageType = null;
        target.etSewageNum = null;
        target.spUnit = null;
        target.etReceiveShip = null;
        target.etReceivePerson = null;
        target.etReceivePhone = null;
        target.rlAddPhoto = null;
        target.llPhotos = null;
        target.btnSubmit = null;
        target.llBtns = null;
        target.empty = null;
        target.btnAddPolute = null;
        target.etReceiveEquip = null;
        target.llEquip = null;
        target.llReceship = null;

        // Removing each listener drops its reference to the activity, which it captured at
        // construction. The private field is nulled right after.
        viewIvBasetitleBack.setOnClickListener(null);
        viewIvBasetitleBack = null;
        viewBtnSelShip.setOnClickListener(null);
        viewBtnSelShip = null;
        viewEtShipNation.setOnClickListener(null);
        viewEtShipNation = null;
        viewEtShipType.setOnClickListener(null);
        viewEtShipType = null;
        viewBtnChooseBerth.setOnClickListener(null);
        viewBtnChooseBerth = null;
        viewEtActionMode.setOnClickListener(null);
        viewEtActionMode = null;
        viewBeditStartTime.setOnClickListener(null);
        viewBeditStartTime = null;
        viewBeditEndTime.setOnClickListener(null);
        viewBeditEndTime = null;
        viewEtSewageType.setOnClickListener(null);
        viewEtSewageType = null;
        viewEtReceiveShip.setOnClickListener(null);
        viewEtReceiveShip = null;
        viewRlAddPhoto.setOnClickListener(null);
        viewRlAddPhoto = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnAddPolute.setOnClickListener(null);
        viewBtnAddPolute = null;
        viewEtReceiveEquip.setOnClickListener(null);
        viewEtReceiveEquip = null;
    }

    /**
     * Raw references to the fourteen clickable views, kept only so unbind can reach them. They are
     * declared after the methods but assigned in the constructor before any use.
     */
    private View viewIvBasetitleBack;
    private View viewBtnSelShip;
    private View viewEtShipNation;
    private View viewEtShipType;
    private View viewBtnChooseBerth;
    private View viewEtActionMode;
    private View viewBeditStartTime;
    private View viewBeditEndTime;
    private View viewEtSewageType;
    private View viewEtReceiveShip;
    private View viewRlAddPhoto;
    private View viewBtnSubmit;
    private View viewBtnAddPolute;
    private View viewEtReceiveEquip;
}
