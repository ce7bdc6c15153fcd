/*
 * Shows a five-button bottom menu in a PopupWindow over the host Activity and routes clicks
 * through onViewClicked. Before the window is built, a user type read from SharedPreferences
 * decides whether the fb_danger button is hidden, relabelled or left as laid out. Each click asks
 * the host, cast to NavActivity, to show the ship list or open a screen by key, then dismisses the
 * window, so showReportMenu must have run first.
 */
package com.garnevio.ses.module.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.adapter.voyageReport.ReportTypeAdapter;
import com.garnevio.ses.mvp.nav.MainPresenter;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;

/**
 *  质量管控界面
 */

public class PopupQualityUtil {

    private Activity activity;
    /**
     * Replaced on every showReportMenu call; onViewClicked dismisses whichever window was created
     * last.
     */
    private PopupWindow popupWindow;
    GridLayoutManager mGridLayoutManager;
    private ReportTypeAdapter typeAdapter;
    private Handler mHandler;
    private PopupSewageUtil_Listener mlistener;

    private MainPresenter mMainPresenter;

    Button fbShip;
    Button fbHistory;
    Button fbLoginOut;
    Button fbRepair;
    Button fbDanger;

    /**
     * The cast works only when the Activity implements the nested PopupSewageUtil_Listener;
     * otherwise the exception is printed and mlistener stays null.
     */
    public PopupQualityUtil(Activity a, MainPresenter mainPresenter) {
        activity = a;
        mMainPresenter = mainPresenter;
        try {
            mlistener = (PopupSewageUtil_Listener) a;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    public void showReportMenu() {
        //加载PopupWindow窗口布局
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.nav_popup_quality, null);
        // Binding must come before the fbDanger checks below, which read the field it fills.
        ButterKnife.bind(this, view);
        // 用户类型含 cs 时隐藏该按钮，含 jy 时改为船舶查询
        String userNo = SharePreferenceUtils.getString(activity, Constants.QualityUserType, "");
        // A missing preference yields the empty default, and an empty value leaves fbDanger
        // unchanged.
        if (StringUtils.isStrNotEmpty(userNo)) {
            // "cs" is tested first, so a value containing both, such as "jycs", hides the button
            // rather than relabelling it.
            if (userNo.contains("cs")) {
                fbDanger.setVisibility(View.GONE);
            } else if (userNo.contains("jy")) {
                fbDanger.setText("船舶查询");
            }
        }


        // Pan mode keeps the focused part of the screen visible when the soft keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置pop内的子view接收触摸事件
        popupWindow.setTouchable(true);
        // 点击其他地方隐藏
        popupWindow.setOutsideTouchable(true);
        // 设置背景为透明，必须要给pop设置一个背景否则获取不到焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AppTheme_PopupAnimation);
        // A focusable content view can receive key events such as back.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        //显示PopupWindow
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_nav_main), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.fb_ship, R.id.fb_history, R.id.fb_loginout, R.id.fb_repair, R.id.fb_danger})
    public void onViewClicked(View view) {
        // The danger id sends the same key when its text says ship query; NavActivity picks the
        // screen by the user type.
        switch (view.getId()) {
            // fb_ship is the only button that calls showShipList instead of loadActivity.
            case R.id.fb_ship:
                ((NavActivity) activity).showShipList();
                break;
            case R.id.fb_history:
                ((NavActivity) activity).loadActivity("ship_history", null);
                break;
            case R.id.fb_loginout:
                ((NavActivity) activity).loadActivity("ship_loginout", null);
                break;
            case R.id.fb_repair:
                ((NavActivity) activity).loadActivity("ship_repair", null);
                break;
            case R.id.fb_danger:
                ((NavActivity) activity).loadActivity("ship_danger", null);
                break;
            default:
                break;
        }

        // Runs after every id, including unknown ones, so the menu closes after any click.
        popupWindow.dismiss();
    }


    /**
     * 接口
     */
    public interface PopupSewageUtil_Listener {
        void loginTimeOutReportF();

        void addVoyageReport();

        void getReportHis();
    }
}
