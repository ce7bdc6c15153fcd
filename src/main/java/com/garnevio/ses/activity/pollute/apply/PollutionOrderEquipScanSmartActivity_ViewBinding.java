/*
 * Connects the equipment-scan activity's fields to views in its inflated layout and routes clicks
 * on eight of them to the activity's single onViewClicked method. The constructor finds each view
 * by id, checks its type and stores it in the activity, also keeping the clickable ones in private
 * fields. unbind reverses this: it nulls every activity field, removes the click listeners and
 * drops the target, after which this object cannot be used again. Binding needs the layout already
 * set, and unbind may run only once.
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

public class PollutionOrderEquipScanSmartActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private PollutionOrderEquipScanSmartActivity target;

    /**
     * Each of the eight ...ClickView fields keeps a view that got a click listener, so unbind can
     * remove that listener without another lookup.
     */
    private View backClickView;

    private View submitClickView;

    private View addPhotoClickView;

    private View addBinClickView;

    private View shipNationClickView;

    private View shipTypeClickView;

    private View startClickView;

    private View endClickView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below fail on the first missing id.
     */
    public PollutionOrderEquipScanSmartActivity_ViewBinding(PollutionOrderEquipScanSmartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are looked up under source in a fixed order, and ButterKnife's findRequiredView throws
     * IllegalStateException quoting the given description if an id is absent, so one missing view
     * aborts the whole binding partway.
     */
    public PollutionOrderEquipScanSmartActivity_ViewBinding(final PollutionOrderEquipScanSmartActivity target,
            View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView and then castView, so the same View object can be
        // both stored in the activity field and given a listener; castView fails with the field
        // description if the type does not match.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // pending reset, so a fast double tap reaches onViewClicked once; all eight listeners call
        // the same method, which must tell buttons apart by the view it receives.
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
        // btnShipNation and btShipType are bound as EditText views that act as click targets, so
        // the layout must declare them as EditText or a subclass.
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
        target.prBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'prBar'", ProgressBar.class);
        // btnStart and btnEnd are bound only in this equipment-scan binding; the plain scan
        // binding has no such views.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
        startClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
        target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", Button.class);
        endClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PollutionOrderEquipScanSmartActivity target = this.target;
        // A second call finds target already null and throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so even if a later step throws, this binding is already
        // marked as used.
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
        target.btnStart = null;
        target.btnEnd = null;

        // Each anonymous listener captures target, so leaving a listener on its view would keep
        // the activity reachable from the view tree; all eight are detached here.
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
        startClickView.setOnClickListener(null);
        startClickView = null;
        endClickView.setOnClickListener(null);
        endClickView = null;
    }
}
