/*
 * Connects the views of ScanShipApplyActivity's layout to the activity's fields and sends clicks
 * on twelve of those views to the activity's single onViewClicked handler. The constructor looks
 * up each view by resource id under a root view and assigns it directly to a field of the target.
 * For every view that gets a click listener, it also keeps its own reference. unbind later uses
 * those references to detach the listeners and nulls every target field it set. Construction must
 * come before unbind, and unbind may run only once per instance.
 */
package com.garnevio.ses.activity.pollute.scan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

/**
 * Holds the bound activity and the clickable views so that unbind can undo exactly what the
 * constructor did. Views bound only as fields are not stored here, because they carry no listener
 * to remove.
 */
public class ScanShipApplyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it as the flag that tells a first call
     * from a repeated one.
     */
    private ScanShipApplyActivity target;
    /**
     * Each of these twelve fields keeps one view that received a DebouncingOnClickListener, so
     * unbind can later call setOnClickListener(null) on it.
     */
    private View view2131297857;
    private View view2131298183;
    private View view2131296367;
    private View view2131296950;
    private View view2131296952;
    private View view2131296958;
    private View view2131296384;
    private View view2131296372;
    private View view2131296612;
    private View view2131296455;
    private View view2131296465;
    private View view2131299535;

    /**
     * Searches from the window's decor view. If the activity's content has not been set yet, the
     * required lookups below fail with IllegalStateException.
     */
    public ScanShipApplyActivity_ViewBinding(ScanShipApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. Each Utils lookup throws IllegalStateException,
     * quoting the given description, when the id is absent under source or the view has the wrong
     * class. A layout missing any one of these ids therefore stops construction partway, leaving
     * some target fields set and others untouched.
     */
    public ScanShipApplyActivity_ViewBinding(final ScanShipApplyActivity target, View source) {
        this.target = target;
        // The lookup and the cast are done as two steps, so the same untyped view can be both
        // stored on the target and given a listener. The description names both the field and the
        // method, so a failure message points at either use.
        View view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        this.view2131297857 = view;
        // All twelve listeners forward to the same target.onViewClicked(v). The activity must tell
        // the sources apart by v, for example by its id. Because the target parameter is final and
        // captured, each listener holds the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that need no click handling are found and cast in one call and are not remembered
        // by the binding.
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
        // The layout id ll_contact becomes both the llContact field and a click source. Removing
        // the listener later depends on view2131298183 still holding this view.
        View view2 = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
        target.llContact = Utils.castView(view2, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        this.view2131298183 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
        target.btnChooseContact = Utils.findRequiredViewAsType(source, R.id.btn_choose_contact, "field 'btnChooseContact'", RoundButton.class);
        target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etKaobodi = Utils.findRequiredViewAsType(source, R.id.et_kaobodi, "field 'etKaobodi'", EditText.class);
        // beditArriveTime is an EditText whose clicks go to onViewClicked rather than only to text
        // input handling. The same wiring is used for the start and end time fields below.
        View view4 = Utils.findRequiredView(source, R.id.bedit_arrive_time, "field 'beditArriveTime' and method 'onViewClicked'");
        target.beditArriveTime = Utils.castView(view4, R.id.bedit_arrive_time, "field 'beditArriveTime'", EditText.class);
        this.view2131296367 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout id et_sewage_type0 differs from the field name etSewageType. Renaming either
        // side means updating both the id and the description string here.
        View view5 = Utils.findRequiredView(source, R.id.et_sewage_type0, "field 'etSewageType' and method 'onViewClicked'");
        target.etSewageType = Utils.castView(view5, R.id.et_sewage_type0, "field 'etSewageType'", EditText.class);
        this.view2131296950 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
        target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", Spinner.class);
        // et_shipNation and et_ship_type0 follow the same pattern: a typed EditText field plus a
        // click route to onViewClicked.
        View view7 = Utils.findRequiredView(source, R.id.et_shipNation, "field 'etShipNation' and method 'onViewClicked'");
        target.etShipNation = Utils.castView(view7, R.id.et_shipNation, "field 'etShipNation'", EditText.class);
        this.view2131296952 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.et_ship_type0, "field 'etShipType' and method 'onViewClicked'");
        target.etShipType = Utils.castView(view8, R.id.et_ship_type0, "field 'etShipType'", EditText.class);
        this.view2131296958 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This lookup also maps a suffixed id, et_peopleOnline0, onto a field name without the
        // suffix.
        target.etPeopleOnline = Utils.findRequiredViewAsType(source, R.id.et_peopleOnline0, "field 'etPeopleOnline'", EditText.class);
        View view10 = Utils.findRequiredView(source, R.id.bedit_start_time, "field 'beditStartTime' and method 'onViewClicked'");
        target.beditStartTime = Utils.castView(view10, R.id.bedit_start_time, "field 'beditStartTime'", EditText.class);
        this.view2131296384 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.bedit_end_time, "field 'beditEndTime' and method 'onViewClicked'");
        target.beditEndTime = Utils.castView(view11, R.id.bedit_end_time, "field 'beditEndTime'", EditText.class);
        this.view2131296372 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.beditRemarks = Utils.findRequiredViewAsType(source, R.id.bedit_remarks, "field 'beditRemarks'", EditText.class);
        target.etHoldingTank = Utils.findRequiredViewAsType(source, R.id.et_holding_tank, "field 'etHoldingTank'", EditText.class);
        // btnSubmit's clicks pass through the same debounced listener type as every other
        // clickable view here. A tap that the debouncing drops never reaches onViewClicked.
        View view12 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view12, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.view2131296612 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        // The id e_empty is bound to the field named empty, typed as the project's EmptyView.
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        target.etSewageTypeDetail = Utils.findRequiredViewAsType(source, R.id.et_sewage_type_detail, "field 'etSewageTypeDetail'", EditText.class);
        // Despite the ll prefix, llPhotos is checked and cast as an EasyRecyclerView. A layout
        // that puts a LinearLayout at ll_photos fails here.
        target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
        target.etReceiveShip = Utils.findRequiredViewAsType(source, R.id.et_receive_ship, "field 'etReceiveShip'", EditText.class);
        target.llPointer = Utils.findRequiredViewAsType(source, R.id.ll_pointer, "field 'llPointer'", LinearLayout.class);
        target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
        View view13 = Utils.findRequiredView(source, R.id.btn_add_polute, "field 'btnAddPolute' and method 'onViewClicked'");
        target.btnAddPolute = Utils.castView(view13, R.id.btn_add_polute, "field 'btnAddPolute'", RoundButton.class);
        this.view2131296455 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
        // btn_choose_berth has no field on the activity. Its only reference is view2131296465,
        // which exists solely so unbind can clear the listener.
        View view14 = Utils.findRequiredView(source, R.id.btn_choose_berth, "method 'onViewClicked'");
        this.view2131296465 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_add_photo is also bound only for clicks. Its description names just the method, so a
        // missing id reports a missing method binding.
        View view15 = Utils.findRequiredView(source, R.id.rl_add_photo, "method 'onViewClicked'");
        this.view2131299535 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the target's view fields first, then detaches the twelve listeners. Once this returns,
     * any activity code that reads one of these fields gets null.
     */
    public void unbind() {
        ScanShipApplyActivity target = this.target;
        // this.target is cleared before any other work. A second call, even one made after a
        // partly finished first call, therefore reaches the exception below rather than repeating
        // the cleanup.
        if (target != null) {
            this.target = null;
            // Each field assigned in the constructor is reset here. A field added to the
            // constructor must also be added to this list, or the activity keeps a reference to
            // that view.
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
            target.llPhotos = null;
            target.etReceiveShip = null;
            target.llPointer = null;
            target.prBar = null;
            target.btnAddPolute = null;
            target.llPolluteDetail = null;
            // Removing each listener breaks the link from the view back to the activity that the
            // captured target created. Every store field is then nulled so the binding itself
            // holds no views.
            this.view2131297857.setOnClickListener(null);
            this.view2131297857 = null;
            this.view2131298183.setOnClickListener(null);
            this.view2131298183 = null;
            this.view2131296367.setOnClickListener(null);
            this.view2131296367 = null;
            this.view2131296950.setOnClickListener(null);
            this.view2131296950 = null;
            this.view2131296952.setOnClickListener(null);
            this.view2131296952 = null;
            this.view2131296958.setOnClickListener(null);
            this.view2131296958 = null;
            this.view2131296384.setOnClickListener(null);
            this.view2131296384 = null;
            this.view2131296372.setOnClickListener(null);
            this.view2131296372 = null;
            this.view2131296612.setOnClickListener(null);
            this.view2131296612 = null;
            this.view2131296455.setOnClickListener(null);
            this.view2131296455 = null;
            this.view2131296465.setOnClickListener(null);
            this.view2131296465 = null;
            this.view2131299535.setOnClickListener(null);
            this.view2131299535 = null;
            return;
        }
        // Reached only when target is already null, which means unbind is called more than once on
        // the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
