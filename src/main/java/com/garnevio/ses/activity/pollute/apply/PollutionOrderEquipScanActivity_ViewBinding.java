/*
 * Connects the view fields of PollutionOrderEquipScanActivity to the views in its layout and sends
 * clicks on eight of those views to the activity's single onViewClicked method. The one-argument
 * constructor passes the window's decor view to the two-argument constructor, which does every
 * lookup in one pass. Each view that gets a listener is also kept in a private field of this
 * class, so unbind can remove that listener after the activity's own fields are nulled. unbind
 * works once per instance; a second call throws.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

import org.angmarch.views.NiceSpinner;

public class PollutionOrderEquipScanActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and that null is what later unbind
     * calls check to detect that bindings are already cleared.
     */
    private PollutionOrderEquipScanActivity target;

    /**
     * The eight fields from here on hold only views given a click listener; unbind needs them
     * because it nulls the activity's fields first.
     */
    private View ivBasetitleBackClickView;
    private View btnSubmitClickView;
    private View rlAddPhotoClickView;
    private View btnAddBinClickView;
    private View btnShipNationClickView;
    private View btShipTypeClickView;
    private View btnStartClickView;
    private View btnEndClickView;

    public PollutionOrderEquipScanActivity_ViewBinding(PollutionOrderEquipScanActivity target) {
        // The search starts at the window's decor view, so the activity's content must already be
        // set; otherwise the first required lookup fails and throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A lookup throws IllegalStateException when an id is missing from source or its view has
     * another type, and fields assigned before the failure stay set.
     */
    public PollutionOrderEquipScanActivity_ViewBinding(final PollutionOrderEquipScanActivity target, View source) {
        this.target = target;

        View view;
        // The description string only labels the exception message when the id is absent; the
        // search itself is by id.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        // castView is a separate step because the view is needed both as the typed field and as an
        // untyped View for the listener and the stored reference.
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackClickView = view;
        // Repeat clicks that arrive too quickly are dropped, so a fast double tap calls
        // onViewClicked once; all eight views share that handler, which must tell them apart by
        // clickedView's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views bound without a listener get no ClickView field and need nothing beyond nulling in
        // unbind.
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
        target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
        target.tvShipN = Utils.findRequiredViewAsType(source, R.id.tv_ship_n, "field 'tvShipN'", TextView.class);
        target.beditShipName = Utils.findRequiredViewAsType(source, R.id.bedit_ship_name, "field 'beditShipName'", EditText.class);
        target.beditMmsi = Utils.findRequiredViewAsType(source, R.id.bedit_mmsi, "field 'beditMmsi'", EditText.class);
        target.etSewageNum = Utils.findRequiredViewAsType(source, R.id.et_sewage_num, "field 'etSewageNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Stored here so unbind can still reach this view after target.btnSubmit is set to null.
        btnSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        // The field is named empty while the id is e_empty; only the id matters to the lookup.
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
        target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
        rlAddPhotoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The photo list is a third-party EasyRecyclerView, so the layout must declare that exact
        // class or castView throws.
        target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
        target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", NiceSpinner.class);
        target.ivShipPic = Utils.findRequiredViewAsType(source, R.id.iv_ship_pic, "field 'ivShipPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_bin, "field 'btnAddBin' and method 'onViewClicked'");
        target.btnAddBin = Utils.castView(view, R.id.btn_add_bin, "field 'btnAddBin'", RoundButton.class);
        btnAddBinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
        target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
        target.tvShipNation = Utils.findRequiredViewAsType(source, R.id.tv_ship_nation, "field 'tvShipNation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ship_nation, "field 'btnShipNation' and method 'onViewClicked'");
        // Bound as EditText despite the btn prefix, so a layout that declares a Button here fails
        // the type check.
        target.btnShipNation = Utils.castView(view, R.id.btn_ship_nation, "field 'btnShipNation'", EditText.class);
        btnShipNationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ship_type, "field 'btShipType' and method 'onViewClicked'");
        // Also an EditText that is treated as clickable; its click goes to onViewClicked like the
        // buttons.
        target.btShipType = Utils.castView(view, R.id.bt_ship_type, "field 'btShipType'", EditText.class);
        btShipTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
        // Start and end buttons follow the same pattern: typed field, stored view, shared
        // debounced handler.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
        btnStartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
        target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", Button.class);
        btnEndClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared before any other work, so the null check and
        // the clear happen together on each call.
        PollutionOrderEquipScanActivity target = this.target;
        // This check makes a second unbind call fail instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, code in the activity that touches any of these fields gets a
        // NullPointerException.
        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.llBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.ibtnBasetitleQuery = null;
        target.llRightBtn = null;
        target.cardSearchImg = null;
        target.searchCardView = null;
        target.tvShipN = null;
        target.beditShipName = null;
        target.beditMmsi = null;
        target.etSewageNum = null;
        target.btnSubmit = null;
        target.llBtns = null;
        target.empty = null;
        target.ivPhoto = null;
        target.rlAddPhoto = null;
        target.llPhotos = null;
        target.spUnit = null;
        target.ivShipPic = null;
        target.btnAddBin = null;
        target.llPolluteMain = null;
        target.llPolluteDetail = null;
        target.tvShipNation = null;
        target.btnShipNation = null;
        target.btShipType = null;
        target.prBar = null;
        target.btnStart = null;
        target.btnEnd = null;

        // Each anonymous listener captures target, so it must be removed or the view would keep
        // the activity reachable after unbind.
        ivBasetitleBackClickView.setOnClickListener(null);
        ivBasetitleBackClickView = null;
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
        rlAddPhotoClickView.setOnClickListener(null);
        rlAddPhotoClickView = null;
        btnAddBinClickView.setOnClickListener(null);
        btnAddBinClickView = null;
        btnShipNationClickView.setOnClickListener(null);
        btnShipNationClickView = null;
        btShipTypeClickView.setOnClickListener(null);
        btShipTypeClickView = null;
        btnStartClickView.setOnClickListener(null);
        btnStartClickView = null;
        btnEndClickView.setOnClickListener(null);
        btnEndClickView = null;
    }
}
