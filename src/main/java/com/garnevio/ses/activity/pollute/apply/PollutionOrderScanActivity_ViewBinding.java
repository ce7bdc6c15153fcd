/*
 * Connects the scan activity's fields to views in its layout and sends clicks on six of them, the
 * back, submit, add photo, add bin, ship nation and ship type views, to the activity's
 * onViewClicked. Lookup, type check and listener setup all happen in the constructor, and unbind
 * later nulls those fields, detaches the six listeners and forgets the activity. The layout it
 * expects has no start or end buttons.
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

public class PollutionOrderScanActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means this binding has already
     * been released.
     */
    private PollutionOrderScanActivity target;

    /**
     * The six ...ClickView fields each hold a view that received a listener, kept only so unbind
     * can take that listener off again.
     */
    private View backClickView;

    private View submitClickView;

    private View addPhotoClickView;

    private View addBinClickView;

    private View shipNationClickView;

    private View shipTypeClickView;

    /**
     * Uses the decor view as the lookup root, which works only once the activity has set its
     * content view.
     */
    public PollutionOrderScanActivity_ViewBinding(PollutionOrderScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any absent id or wrongly typed view makes ButterKnife throw IllegalStateException with the
     * quoted field description, leaving the fields assigned so far set and the rest unset.
     */
    public PollutionOrderScanActivity_ViewBinding(final PollutionOrderScanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView plus castView is used for the clickable views, instead of
        // findRequiredViewAsType, because the untyped View is also needed for the listener and the
        // click field.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        backClickView = view;
        // Repeated taps within one main-loop pass are dropped by the debouncing listener, and
        // every clickable view here funnels into the same onViewClicked, which branches on the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'rlAddPhoto' and method 'onViewClicked'");
        target.rlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
        addPhotoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", EasyRecyclerView.class);
        target.spUnit = Utils.findRequiredViewAsType(source, R.id.sp_unit, "field 'spUnit'", NiceSpinner.class);
        target.ivShipPic = Utils.findRequiredViewAsType(source, R.id.iv_ship_pic, "field 'ivShipPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_bin, "field 'btnAddBin' and method 'onViewClicked'");
        target.btnAddBin = Utils.castView(view, R.id.btn_add_bin, "field 'btnAddBin'", RoundButton.class);
        addBinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPolluteMain = Utils.findRequiredViewAsType(source, R.id.ll_pollute_main, "field 'llPolluteMain'", LinearLayout.class);
        target.llPolluteDetail = Utils.findRequiredViewAsType(source, R.id.ll_pollute_detail, "field 'llPolluteDetail'", LinearLayout.class);
        target.tvShipNation = Utils.findRequiredViewAsType(source, R.id.tv_ship_nation, "field 'tvShipNation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ship_nation, "field 'btnShipNation' and method 'onViewClicked'");
        // The ship nation and ship type targets are EditText views used as buttons, so the cast
        // fails if the layout declares another type.
        target.btnShipNation = Utils.castView(view, R.id.btn_ship_nation, "field 'btnShipNation'", EditText.class);
        shipNationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ship_type, "field 'btShipType' and method 'onViewClicked'");
        target.btShipType = Utils.castView(view, R.id.bt_ship_type, "field 'btShipType'", EditText.class);
        shipTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // prBar is the last lookup; no listener is attached to it or to any other view bound
        // through findRequiredViewAsType.
        target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PollutionOrderScanActivity target = this.target;
        // Reading this.target into a local and then checking for null makes a second call throw
        // rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // The listeners are anonymous classes holding target, so they are removed before the view
        // fields are dropped to stop the views keeping the activity alive.
        backClickView.setOnClickListener(null);
        backClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        addPhotoClickView.setOnClickListener(null);
        addPhotoClickView = null;
        addBinClickView.setOnClickListener(null);
        addBinClickView = null;
        shipNationClickView.setOnClickListener(null);
        shipNationClickView = null;
        shipTypeClickView.setOnClickListener(null);
        shipTypeClickView = null;
    }
}
