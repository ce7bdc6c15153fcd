/*
 * Links PollutionOrderEquipScanFRActivity's view fields to the views found by id and makes eight
 * of them forward clicks to the activity's onViewClicked. The public single-argument constructor
 * searches from the window's decor view; the two-argument constructor performs each lookup and
 * listener setup in layout order. Clickable views are also remembered in this class so unbind can
 * detach their listeners once the activity's fields are gone. Only the first unbind call succeeds;
 * the next throws.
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

public class PollutionOrderEquipScanFRActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here means the bindings were already
     * released.
     */
    private PollutionOrderEquipScanFRActivity target;

    /**
     * References kept only for views with listeners, because unbind nulls the activity's copies
     * before it detaches listeners.
     */
    private View ivBasetitleBackClickView;
    private View btnSubmitClickView;
    private View rlAddPhotoClickView;
    private View btnAddBinClickView;
    private View btnShipNationClickView;
    private View btShipTypeClickView;
    private View btnStartClickView;
    private View btnEndClickView;

    public PollutionOrderEquipScanFRActivity_ViewBinding(PollutionOrderEquipScanFRActivity target) {
        // Because the search starts from the decor view, setContentView must run first, or a
        // required view is not found and binding throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is absent or its view is the wrong class, IllegalStateException is thrown at that
     * step, leaving fields bound before it assigned.
     */
    public PollutionOrderEquipScanFRActivity_ViewBinding(final PollutionOrderEquipScanFRActivity target, View source) {
        this.target = target;

        View view;
        // The quoted field and method names are used only in the error text when the view cannot
        // be found.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackClickView = view;
        // The listener drops clicks that arrive too quickly after the previous one, and every
        // listened view shares onViewClicked, which must branch on clickedView's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // No listener for these views, so they need no stored reference and are only nulled at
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
        // Kept so the listener can be removed even after target.btnSubmit is null.
        btnSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        // Field empty is found through id e_empty; the name in the string has no effect on the
        // lookup.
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
        // The layout must declare EasyRecyclerView at ll_photos, since castView checks the class.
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
        // Despite its name this is an EditText, and a Button in the layout would fail the type
        // check here.
        target.btnShipNation = Utils.castView(view, R.id.btn_ship_nation, "field 'btnShipNation'", EditText.class);
        btnShipNationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ship_type, "field 'btShipType' and method 'onViewClicked'");
        // Another EditText that takes clicks, routed to the same handler as the buttons.
        target.btShipType = Utils.castView(view, R.id.bt_ship_type, "field 'btShipType'", EditText.class);
        btShipTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
        // btnStart and btnEnd use the same pattern: typed field, stored view, shared debounced
        // handler.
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
        // Reading and nulling the field first means the check below sees null on any later call.
        PollutionOrderEquipScanFRActivity target = this.target;
        // A second unbind fails loudly rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, activity code using the fields gets a NullPointerException, so
        // views should not be touched after unbind.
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

        // Every anonymous listener holds the final target parameter, so clearing it stops these
        // views from keeping the activity alive.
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
