/*
 * Shows a bottom popup grid of service entries over the activity's rl_nav_main view and turns each
 * tap into an activity launch or a nested PopupSewageUtil menu. initServicesMenu inflates and
 * binds the layout, sets up a four-column MenuBtnAdapter, shows the popup and then calls
 * initMenus, which builds the entries locally from the logged-in user's role with no network
 * request. clickSwitch dispatches on each entry's type string and closes the popup afterwards.
 * selCheckCompany offers a radio-button dialog over ConstantsP.LOGIN_COMPANY_LIST, copies the
 * chosen company onto ConstantsP.JCJ_LOGIN_USER and opens PoluteReceiveListActivity, keeping the
 * choice in selCompany between the dialog's callbacks.
 */
package com.garnevio.ses.module.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.notice.NoticesActivity;
import com.garnevio.ses.activity.pollute.apply.DoZeroApplyActivity;
import com.garnevio.ses.activity.pollute.apply.ReceiveProveList1Activity;
import com.garnevio.ses.activity.pollute.receive.PoluteReceiveListActivity;
import com.garnevio.ses.adapter.jcj.MenuBtnAdapter;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.LoginCompanyInfo;
import com.garnevio.ses.domain.cj.NavMenu;
import com.garnevio.ses.mvp.nav.MainPresenter;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.LinkedList;
import java.util.List;

public class PopupServiceUtil {

    private Activity activity;
    private PopupWindow popupWindow;
    private MainPresenter mMainPresenter;
    private MenuBtnAdapter typeAdapter;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReport;
    GridLayoutManager mGridLayoutManager;

    private Handler mHandler;

    /**
     * No listener is required of the host; every action goes through activity launches, the
     * presenter or dialogs.
     */
    public PopupServiceUtil(Activity activity, MainPresenter mMainPresenter) {
        this.activity = activity;
        this.mMainPresenter = mMainPresenter;
    }

    /**
     * Confirm-only tip dialog titled 提示; the confirm button just dismisses it.
     */
    private void showTip(String message, String ok) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("提示");
        dialog.setContentText(message);
        dialog.setConfirmText(ok);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    public void initServicesMenu() {

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.nav_popup_pollute_services, null);
        // Binding fills recyclerReport and must come before its use below.
        ButterKnife.bind(this, popupView);

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mGridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerReport.setLayoutManager(mGridLayoutManager);
        typeAdapter = new MenuBtnAdapter(activity);
        // Taps pass the tapped NavMenu to clickSwitch.
        typeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NavMenu navMenu = typeAdapter.getItem(position);
                clickSwitch(navMenu);
            }
        });
        recyclerReport.setAdapter(typeAdapter);

        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置点击窗口外边窗口消失
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable with no bitmap is set because on some Android versions
        // outside-touch dismissal needs a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AppTheme_PopupAnimation);

        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_nav_main), Gravity.BOTTOM, 0, 0);
        // Must run after typeAdapter is created, since it adds the entries to it.
        initMenus();
    }

    /**
     * Four entries are always present; a fifth, typed pollu_receive, is added only when the role
     * equals EnumRole.SHIP or EnumRole.CAR, so a SHIP user sees five tiles and any other role sees
     * four.
     */
    public void initMenus() {

        List<NavMenu> list = new LinkedList<>();

        list.add(new NavMenu("通知公告", "notices"));
        list.add(new NavMenu("零排放", "zeroapply"));
        list.add(new NavMenu("接收证明", "elec_coupon"));
        list.add(new NavMenu("污染物排放", "pollu_discharge"));
        // ConstantsP.JCJ_LOGIN_USER must be set before the menu opens, since its role is read
        // here.
        String roleName = ConstantsP.JCJ_LOGIN_USER.getUserRole();
        if (EnumRole.SHIP.getType().equals(roleName) || EnumRole.CAR.getType().equals(roleName)) {
            list.add(new NavMenu("污染物接收", "pollu_receive"));
        }

        typeAdapter.addAll(list);
    }

    @SuppressWarnings("unchecked")
    private void clickSwitch(NavMenu navMenu) {
        String type = navMenu.getType();
        // Types not listed here reach the dismiss below with no other effect.
        switch (type) {
            case "notices":
                if (activity != null) {
                    Intent intent = new Intent(activity, NoticesActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case "zeroapply":
                Intent intent2 = new Intent(activity, DoZeroApplyActivity.class);
                activity.startActivity(intent2);
                break;
            case "elec_coupon":
                if (activity != null) {

                    Intent intent = new Intent(activity, ReceiveProveList1Activity.class);
                    activity.startActivity(intent);
                }
                break;
            case "pollu_discharge":
                // This entry opens a second popup through PopupSewageUtil and is skipped when no
                // presenter was given.
                MainPresenter mMainPresenterF = this.mMainPresenter;
                if (mMainPresenterF != null) {
                    new PopupSewageUtil(activity, mMainPresenterF).showReportMenu();
                }
                break;
            case "pollu_receive":

                Intent intent = new Intent(activity, PoluteReceiveListActivity.class);
                activity.startActivity(intent);

                break;
        }
        // The popup closes after every tap, including the one that just opened the nested popup.
        popupWindow.dismiss();

    }

    /**
     * Does nothing when no activity is held; otherwise shows a tip through AlertDialogUtil with a
     * fixed title and a 知道了 button.
     */
    public void showTips(String tip) {
        Activity activityF = this.activity;
        if (activityF != null) {
            AlertDialogUtil.showTipMsg(activityF, "提示", tip, "知道了");
        }
    }

    /**
     * Returns an empty string for anything StringUtils.isStrEmpty treats as empty and the input
     * unchanged otherwise, so such company names show as blank labels.
     */
    public String isNull(String data) {
        if (StringUtils.isStrEmpty(data)) {
            return "";
        } else {
            return data;
        }
    }

    // 选择公司

    private void selCheckCompany() {
        // Clears any earlier choice and closes a dialog left open by a previous call, so only one
        // company dialog is shown at a time.
        this.selCompany = null;
        if (this.dlgSelCompany != null) {
            dlgSelCompany.dismiss();
        }
        // The host must be an AppCompatActivity, because the dialog is shown through its support
        // fragment manager; it takes 70% of the screen width and 60% of the height.
        this.dlgSelCompany = new TDialog.Builder(((AppCompatActivity) activity).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sel_company)
                .setWidth(350)
                .setScreenWidthAspect(activity, 0.7f) // 屏幕宽度比例，取值范围为0-1
                .setScreenHeightAspect(activity, 0.6f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)     //设置灰色背景
                .setCancelableOutside(true)      //点击外部dismiss
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final RadioGroup radioGroup = viewHolder.getView(R.id.rg_company);
                        RadioButton radioButton = null;
                        // One radio button per company, tagged with its list index; the first
                        // becomes selCompany, so with an empty list no button exists and
                        // selCompany stays null.
                        for (int i = 0; i < ConstantsP.LOGIN_COMPANY_LIST.size(); i++) {
                            RadioButton radiob_ = new RadioButton(activity);
                            radiob_.setTag(i);
                            radiob_.setText(isNull(ConstantsP.LOGIN_COMPANY_LIST.get(i).getCompany_name()));

                            if (i == 0) {
                                selCompany = ConstantsP.LOGIN_COMPANY_LIST.get(i);
                                radioButton = radiob_;
                            }
                            radioGroup.addView(radiob_);
                        }

                        // Maps the checked button back to its company through the index tag; for
                        // example, checking the button tagged 1 selects LOGIN_COMPANY_LIST.get(1).
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                Object tagAA = radioGroup.findViewById(i).getTag();
                                if (tagAA != null) {
                                    selCompany = ConstantsP.LOGIN_COMPANY_LIST.get((Integer) tagAA);
                                }
                            }
                        });
                        // Checking the first button also fires the listener set just above, which
                        // selects the same first company again.
                        if (radioButton != null) {
                            radioGroup.check(radioButton.getId());
                        }

                    }
                })
                .addOnClickListener(R.id.btn_confirm)
                .setOnViewClickListener(new OnViewClickListener() {
                    // Clicks on the views registered with addOnClickListener arrive here together
                    // with the dialog itself.
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                // Without a selection, as when the company list is empty, a tip is
                                // shown and the dialog stays open.
                                if (selCompany == null) {
                                    showTips("请选择服务的公司");
                                    return;
                                }
                                // The chosen company's name, id and val are written onto the
                                // shared login user before the dialog closes and the receive list
                                // is opened.
                                ConstantsP.JCJ_LOGIN_USER.setCompanyName(selCompany.getCompany_name());
                                ConstantsP.JCJ_LOGIN_USER.setCompanyId(selCompany.getId());
                                ConstantsP.JCJ_LOGIN_USER.setCompanyNature(selCompany.getVal());


                                tDialog.dismiss();

                                Intent intent = new Intent(activity, PoluteReceiveListActivity.class);
                                activity.startActivity(intent);

                                break;

                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    /**
     * Current company choice, set by the dialog callbacks and reset at the start of each
     * selCheckCompany.
     */
    private LoginCompanyInfo selCompany = null;

    /**
     * Last company dialog created, kept so that the next call can dismiss it first.
     */
    TDialog dlgSelCompany;

}
