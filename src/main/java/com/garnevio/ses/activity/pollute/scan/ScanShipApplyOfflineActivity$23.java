package com.garnevio.ses.activity.pollute.scan;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * Photo source dialog handler for the offline activity; same flow as the online screen, each click
 * rebuilding the target file first.
 */
class ScanShipApplyOfflineActivity$23 implements OnViewClickListener {
    final /* synthetic */ ScanShipApplyOfflineActivity this$0;

    ScanShipApplyOfflineActivity$23(ScanShipApplyOfflineActivity this$0) {
        this.this$0 = this$0;
    }

    public void onViewClick(BindViewHolder viewHolder, View view, final TDialog tDialog) {
        // Options are reapplied on every click, so the shared takePhoto instance is configured
        // before any album pick or camera capture.
        this.this$0.configCompress(this.this$0.takePhoto);
        this.this$0.configTakePhotoOption(this.this$0.takePhoto);
        // A millisecond timestamp names the image, e.g. 1700000000000.jpg; presses in the same
        // millisecond reuse the name.
        this.this$0.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(this.this$0.cameraPath, this.this$0.filename);
        // Creates the camera directory when absent so the capture has a place to write; mkdirs
        // failure is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri fromFile = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_photo_album:
                // isTake tells the later result handling whether images came from the album or
                // from the camera.
                this.this$0.isTake = false;
                this.this$0.takePhoto.onPickMultiple(this.this$0.limitSel);
                tDialog.dismiss();
                return;
            case R.id.bt_take_photo:
                this.this$0.isTake = true;
                this.this$0.takePhoto.onPickFromCapture(fromFile);
                tDialog.dismiss();
                return;
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
