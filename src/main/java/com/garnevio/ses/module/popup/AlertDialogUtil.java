/*
 * Builds SweetAlertDialog prompts and shows them at once, so callers get results only through
 * button actions, never through return values. The two static methods take a Context on each call,
 * while the instance methods use the Context stored by the constructor. Every button listener
 * dismisses its dialog first and only then runs its follow-up: starting an Intent, finishing the
 * Activity, cancelling requests through OkClient, or running a ConfirmCallBack. Methods that
 * finish the screen cast the stored Context to Activity, so for those the instance must be built
 * from an Activity.
 */
package com.garnevio.ses.module.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.module.okhttpmanager.OkClient;

/**
 * 提示框的确定选择
 */

public class AlertDialogUtil {
    /**
     * Shared by every instance method to build dialogs and start activities; confirmPermission and
     * confirm also cast it to Activity to close the screen.
     */
    private Context context;
    public AlertDialogUtil(Context context){
        this.context=context;
    }

    /**
     *  静态提示
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param waring 提示按钮
     */
    public static void showTipMsg(Context context, String title, String content, String waring){
        // Warning-style dialog with only a confirm button, labelled by waring; pressing it just
        // closes the dialog.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(waring)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();

    }

    /**
     * Same single-button flow as showTipMsg, differing only in the success icon.
     */
    public static void showSuccessTipMsg(Context context, String title, String content, String waring){
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(waring)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();

    }

    /**
     * Error-style dialog whose confirm label is fixed to "确定"; the button only closes it.
     */
    public void showMessage(  String title, String content) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();

    }

    /**
     * 显示提示信息 点击确定跳转
     * @param title
     * @param content
     */
    public void showMessage(  String title, String content,final Intent intent) {
        // Confirm closes the dialog and then starts the given Intent from the stored Context;
        // cancel, labelled "取消", only closes it.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        context.startActivity(intent);
                    }
                })
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();

    }

    /**
     * 确认授权
     */
    public void confirmPermission(){
        // Both buttons finish the Activity, so the screen closes whether or not the user opens
        // settings.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("该操作需要被赋予相应的权限，不开启将无法正常工作！")
                .setConfirmText("开启")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        Intent Intent = new Intent();
                        // The settings action together with a "package" URI built from this app's
                        // package name opens the system detail page for this app, where
                        // permissions can be granted.
                        Intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        Intent.setData(uri);
                        // Settings is started before finish, so its page comes up over the screen
                        // being closed, and going back from settings does not return to that
                        // screen.
                        context.startActivity(Intent);
                        ((Activity)context).finish();

                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        ((Activity)context).finish();
                    }
                }).show();

    }

    /**
     * 确认取消
     */
    public void confirm(String title,String content){
        // Confirm cancels every request through OkClient.cancelAllRequest and then finishes the
        // Activity; cancel only closes the dialog and leaves the screen open.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        //关闭当前界面
                        OkClient.cancelAllRequest();
                        ((Activity)context).finish();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();

    }


    /**
     *  回调事件
     * @param title
     * @param content
     * @param call
     */
    public void confirmCall(String title,String content,final ConfirmCallBack call){
        // call.callOk runs only on confirm, after the dismiss; cancel only closes the dialog, so
        // call is used on one path alone.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        call.callOk();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();

    }

    /**
     * The cancel button is relabelled "清除" and runs callDel, so both buttons report through callOk
     * and the caller tells them apart only by which object is invoked.
     */
    public void CallNavRoute(String title,String content,final ConfirmCallBack call , final ConfirmCallBack callDel){
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setCancelText("清除")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        call.callOk();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        callDel.callOk();
                    }
                }).show();

    }



    public void showRouteNotice(){

    }


    /**
     * Single no-argument action, run after a dialog has been dismissed.
     */
    public interface ConfirmCallBack{
        void callOk();
    }
}
