/*
 * Shows a four-button bottom menu in a PopupWindow over the host Activity, with every click
 * handled by onViewClicked. showReportMenu inflates the layout, binds it and creates the window,
 * so it must run before any click, because onViewClicked dismisses that window. Three buttons ask
 * the host to open a screen by key through loadActivity1, which needs the host to be a
 * NavActivity; the news button only shows a notice.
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

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.adapter.voyageReport.ReportTypeAdapter;
import com.garnevio.ses.mvp.nav.MainPresenter;

/**
 * 疫情防控界面
 */

public class PopupPlagueUtil {

    private Activity activity;
    /**
     * Created anew on each showReportMenu call and dismissed after any handled click.
     */
    private PopupWindow popupWindow;
    GridLayoutManager mGridLayoutManager;
    private ReportTypeAdapter typeAdapter;
    private Handler mHandler;
    private PopupSewageUtil_Listener mlistener;

    private MainPresenter mMainPresenter;

    Button ppNews;
    Button ppAdd;
    Button ppHistory;

    /**
     * The cast succeeds only if the Activity implements PopupSewageUtil_Listener; otherwise the
     * exception is printed and mlistener stays null.
     */
    public PopupPlagueUtil(Activity a,MainPresenter mainPresenter){
        activity=a;
        mMainPresenter=mainPresenter;
        try {
            mlistener = (PopupSewageUtil_Listener) a;
        }catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    public void showReportMenu(){
        //加载PopupWindow窗口布局
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root means the layout's own root parameters are not applied, which the
        // InflateParams suppression acknowledges.
        View view = inflater.inflate(R.layout.nav_popup_plague, null);
        // Binding before the window exists connects the buttons to onViewClicked and fills the
        // button fields.
        ButterKnife.bind(this,view);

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
        // Focus on the content view lets it receive key events such as back.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        //显示PopupWindow
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_nav_main),  Gravity.BOTTOM, 0, 0);
    }


    /**  疫情防控
     * 点击事件
     * @param view
     */
    @OnClick({R.id.pp_news,R.id.pp_add,R.id.pp_history,R.id.pp_loginout})
    public void onViewClicked(View view){
        // Every path, including unknown ids, reaches the dismiss below, so the menu closes after
        // any click.
        switch (view.getId()){
            case R.id.pp_news:
                // The news button opens no screen; it shows a notice whose only button is labelled
                // "好的".
                showTip("功能研发中","好的");
                break;
            // Each remaining button passes its own key string and a null second argument to
            // loadActivity1 on the host cast to NavActivity.
            case R.id.pp_add:
                ((NavActivity)activity).loadActivity1("pp_add",null);
                break;
            case R.id.pp_history:
                ((NavActivity)activity).loadActivity1("pp_history",null);
                break;
            case R.id.pp_loginout:
                ((NavActivity)activity).loadActivity1("pp_loginout",null);
                break;
            default:
                break;
        }

        popupWindow.dismiss();
    }


    /**
     * Normal-type dialog titled "提示" whose only button closes it.
     */
    private void showTip(String content,String confirm){
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(content)
                .setConfirmText(confirm)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }


    /**
     * 接口
     */
    public  interface PopupSewageUtil_Listener{
        void loginTimeOutReportF();
        void addVoyageReport();

        void getReportHis();
    }
}
