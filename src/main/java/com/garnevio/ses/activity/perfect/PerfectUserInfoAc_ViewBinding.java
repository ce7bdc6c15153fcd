/*
 * Construction walks the layout once, assigning each required view to the activity and attaching a
 * click listener wherever a method is bound. It must run after setContentView, because a missing
 * id or a wrong view class throws at that point. The five clickable views are also kept in private
 * fields, which is all the state the binding holds besides the target. unbind reverses the work
 * and may run only once.
 */
package com.garnevio.ses.activity.perfect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import ezy.ui.view.RoundButton;

/**
 * Binds the views of activity_perfect_user_info to the @BindView fields of a PerfectUserInfoAc and
 * sends the clicks named by its @OnClick (add bin, back, close, confirm, choose ship) to
 * onViewClicked. The binding ButterKnife generated for this class was not in the tree; this one is
 * written from those annotations.
 */
public class PerfectUserInfoAc_ViewBinding implements Unbinder {
    /**
     * The bound activity; null once unbind has run.
     */
    private PerfectUserInfoAc target;

    /**
     * Kept only for unbind; each listener refers to target, so leaving them set would keep the
     * activity reachable from its views.
     */
    private View ivBasetitleBackView;
    private View btnConfirmView;
    private View btnCloseView;
    private View btnSelShipView;
    private View btnAddBinView;

    /**
     * Searches the window's decor view, so it must be called on the main thread after the layout
     * is set.
     */
    public PerfectUserInfoAc_ViewBinding(PerfectUserInfoAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public PerfectUserInfoAc_ViewBinding(final PerfectUserInfoAc target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming 'ivBasetitleBack' and 'onViewClicked' when
        // the id is missing, so a layout change shows up at bind time.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        ivBasetitleBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        // The field is ibtnBasetitleQuery but the id is ib_basetitle_query; only the id has to
        // match the layout.
        target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ib_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
        // The ship detail inputs that follow are all typed as EditText; a view of another class at
        // these ids makes the cast throw.
        target.etPolluteShip = Utils.findRequiredViewAsType(source, R.id.et_pollute_ship, "field 'etPolluteShip'", EditText.class);
        target.etMmsi = Utils.findRequiredViewAsType(source, R.id.et_mmsi, "field 'etMmsi'", EditText.class);
        target.etShipNation = Utils.findRequiredViewAsType(source, R.id.et_ship_nation, "field 'etShipNation'", EditText.class);
        target.etShipType = Utils.findRequiredViewAsType(source, R.id.et_ship_type, "field 'etShipType'", EditText.class);
        target.etPeopleOnline = Utils.findRequiredViewAsType(source, R.id.et_people_online, "field 'etPeopleOnline'", EditText.class);
        target.etShipContact = Utils.findRequiredViewAsType(source, R.id.et_ship_contact, "field 'etShipContact'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCncode = Utils.findRequiredViewAsType(source, R.id.et_cncode, "field 'etCncode'", EditText.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
        // Choose ship is a RoundButton, and its click goes to the same onViewClicked as the
        // others, which receives the view to tell which one was pressed.
        view = Utils.findRequiredView(source, R.id.btn_sel_ship, "field 'btnSelShip' and method 'onViewClicked'");
        target.btnSelShip = Utils.castView(view, R.id.btn_sel_ship, "field 'btnSelShip'", RoundButton.class);
        btnSelShipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
        // The search card views are bound as fields but get no listeners from this binding.
        target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
        target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
        target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
        target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
        target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
        // prBar is a ProgressBar, separate from the EmptyView bound above.
        target.prBar = Utils.findRequiredViewAsType(source, R.id.prBar, "field 'prBar'", ProgressBar.class);
        // Last of the five click bindings; its view is kept in btnAddBinView for unbind.
        view = Utils.findRequiredView(source, R.id.btn_add_bin, "field 'btnAddBin' and method 'onViewClicked'");
        target.btnAddBin = Utils.castView(view, R.id.btn_add_bin, "field 'btnAddBin'", RoundButton.class);
        btnAddBinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three remaining containers are plain lookups with no click handler.
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        target.llCollectBin = Utils.findRequiredViewAsType(source, R.id.ll_collect_bin, "field 'llCollectBin'", LinearLayout.class);
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PerfectUserInfoAc target = this.target;
        // Stops a second unbind, which would otherwise call setOnClickListener on binder fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding its views; code in the activity that
        // runs after unbind sees null.
        target.ivBasetitleBack = null;
        target.llBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.llRightBtn = null;
        target.ibtnBasetitleQuery = null;
        target.etPolluteShip = null;
        target.etMmsi = null;
        target.etShipNation = null;
        target.etShipType = null;
        target.etPeopleOnline = null;
        target.etShipContact = null;
        target.btnConfirm = null;
        target.btnClose = null;
        target.etCncode = null;
        target.empty = null;
        target.btnSelShip = null;
        target.scMain = null;
        target.cardSearchEdit = null;
        target.searchTextClear = null;
        target.cardSearchImg = null;
        target.cardSearchBack = null;
        target.searchCardView = null;
        target.prBar = null;
        target.btnAddBin = null;
        target.llBtns = null;
        target.llCollectBin = null;
        target.llTips = null;

        // Each clickable view is detached and then forgotten, so the binding ends with no
        // references.
        ivBasetitleBackView.setOnClickListener(null);
        ivBasetitleBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnSelShipView.setOnClickListener(null);
        btnSelShipView = null;
        btnAddBinView.setOnClickListener(null);
        btnAddBinView = null;
    }
}
