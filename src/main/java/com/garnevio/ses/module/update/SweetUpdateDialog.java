/*
 * Builds the dialog that offers a found update, using a custom layout rather than a
 * SweetAlertDialog. create hands off to updteDialog. That method fills the content text from the
 * update held by the CheckNotifier base class and falls back to a fixed message when that text is
 * empty. It wires the save button to sendDownloadRequest and the close button to sendUserCancel.
 * The window is then made borderless and transparent, and sized to 80% of the screen width with a
 * height that wraps its content.
 */
package com.garnevio.ses.module.update;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.utils.common.StringUtils;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

public class SweetUpdateDialog extends CheckNotifier {
    @Override
    public Dialog create(Activity activity) {
      return updteDialog(activity);
    }

    private Dialog updteDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null);
        // update is not declared in this class, so it comes from CheckNotifier. It must already be
        // set when create runs, because its content text is read here.
        String updateConten = update.getUpdateContent();
        if(StringUtils.isStrEmpty(updateConten)){
            updateConten = "您有新版本需要更新";
        }
        ((TextView)view.findViewById(R.id.tv_content)).setText(updateConten);
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anonymous listener uses the local dialog, which is never reassigned, so it
                // counts as effectively final. The download request is sent before the dialog
                // closes.
                sendDownloadRequest();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendUserCancel();
                dialog.dismiss();
            }
        });

        //去掉系统默认边框
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setContentView(view);
        // The transparent background removes the default dialog frame, so only the inflated layout
        // is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置全局宽度
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: on a display 1080 pixels wide the width becomes (int)(1080 * 0.8f) = 864
        // pixels, and the cast drops any fraction.
        attributes.width = (int) (displayMetrics.widthPixels * 0.8f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes only take effect once they are written back to the window.
        dialog.getWindow().setAttributes(attributes);
        return dialog;
    }


    class CancelListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Reports the refusal first and then dismisses, in the same order as the close button
            // above.
            sendUserCancel();
            sweetAlertDialog.dismiss();
        }
    }

    class ConfirmListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            sendDownloadRequest();
            sweetAlertDialog.dismiss();
        }
    }
}
