package com.garnevio.ses.mvp.nav;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.PolluteMainActivity;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * Click handler for the dialog that chooses the monitoring login.
 */
class MainPresenter$32 implements OnViewClickListener {
    final /* synthetic */ MainPresenter this$0;
    final /* synthetic */ AppCompatActivity val$activity;

    MainPresenter$32(MainPresenter mainPresenter, AppCompatActivity appCompatActivity) {
        this.this$0 = mainPresenter;
        this.val$activity = appCompatActivity;
    }

    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        switch (view.getId()) {
            case R.id.btn_free:  //监测监控登录
                // With no token or no user held in memory, the login page opens and the dialog is
                // closed.
                if (ConstantsP.CJJ_HEAD_TOKEN == null
                        || ConstantsP.JCJ_LOGIN_USER == null) {
                    //到登录页
                    this.this$0.doPolluteLogin();
                } else {
                    //根据角色 判断进入系统的方式
                    String string = SharePreferenceUtils.getString(this.val$activity, ConstantsP.PRE_JCJ_LOGIN_USER, "");
                    // With no stored user, this path returns without dismissing, so the dialog
                    // stays open behind the login page.
                    if ("".equals(string)) {
                        //到登录页，对话框保持打开
                        this.this$0.doPolluteLogin();
                        return;
                    } else {
                        // The user held in memory is replaced by the stored one before the role is
                        // checked.
                        ConstantsP.JCJ_LOGIN_USER = JSON.parseObject(string, LoginUserBean.class);
                        // Company users go to the full pollution activity; every other role gets
                        // the menu view.
                        if (EnumRole.CONPAMY.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole())) {
                            //企业：进整体界面
                            if (this.val$activity != null) {
                                Intent intent = new Intent(this.val$activity, PolluteMainActivity.class);
                                this.val$activity.startActivity(intent);
                            }
                        } else {
                            //显示污染 菜单界面
                            this.this$0.mainView.showPolluteMenus(true);
                        }
                    }
                }

                // Reached on both the login branch and the role branches above.
                tDialog.dismiss();
                return;
            case R.id.iv_close_1:
                tDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
