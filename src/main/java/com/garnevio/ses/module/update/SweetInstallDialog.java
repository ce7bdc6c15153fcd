/*
 * Builds the install prompt for the update plugin as a SweetAlertDialog with confirm and cancel
 * buttons. Confirm reports the install choice through sendToInstall and cancel reports the refusal
 * through sendUserCancel, both inherited from InstallNotifier. Each listener then dismisses the
 * dialog itself.
 */
package com.garnevio.ses.module.update;

import android.app.Activity;
import android.app.Dialog;

import com.cazaea.sweetalert.SweetAlertDialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

public class SweetInstallDialog extends InstallNotifier {
    @Override
    public Dialog create(Activity activity) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 2);
        sweetAlertDialog.setTitleText("已经下载");
        sweetAlertDialog.setContentText("是否开始安装");
        sweetAlertDialog.setConfirmText("确定");//确定按钮文本
        sweetAlertDialog.setCancelText("取消");//取消按钮文本
        sweetAlertDialog.setConfirmClickListener(new ConfirmListener());//确定按钮回调
        sweetAlertDialog.setCancelClickListener(new CancelListener());//取消按钮回调
        return sweetAlertDialog;
    }


    class CancelListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // The choice is reported to the plugin before the dialog closes, so the outcome is
            // sent even though dismiss follows right after.
            sendUserCancel();
            sweetAlertDialog.dismiss();
        }
    }

    class ConfirmListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Same order as the cancel listener: report first, then dismiss.
            sendToInstall();
            sweetAlertDialog.dismiss();
        }
    }
}
