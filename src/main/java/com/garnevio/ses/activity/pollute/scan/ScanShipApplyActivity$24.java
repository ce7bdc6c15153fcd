package com.garnevio.ses.activity.pollute.scan;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * Click handler for the photo source dialog; every button press prepares a fresh target file
 * before the switch decides what to do.
 */
class ScanShipApplyActivity$24 implements OnViewClickListener {
    final /* synthetic */ ScanShipApplyActivity this$0;

    ScanShipApplyActivity$24(ScanShipApplyActivity this$0) {
        this.this$0 = this$0;
    }

    public void onViewClick(BindViewHolder viewHolder, View view, final TDialog tDialog) {
        // Compression and pick options are reapplied to the shared takePhoto instance on each
        // click, so they are set before any pick or capture starts.
        this.this$0.configCompress(this.this$0.takePhoto);
        this.this$0.configTakePhotoOption(this.this$0.takePhoto);
        // The file name is the current time in milliseconds, e.g. 1700000000000.jpg; two presses
        // within the same millisecond would reuse one name.
        this.this$0.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(this.this$0.cameraPath, this.this$0.filename);
        // The camera directory may not exist yet; it is created here so the capture target path is
        // writable. The result of mkdirs is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri fromFile = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_photo_album:
                // isTake records which source was chosen so the result handler can tell album
                // picks from camera captures.
                this.this$0.isTake = false;
                this.this$0.takePhoto.onPickMultiple(this.this$0.limitSel);
                tDialog.dismiss();
                return;
            case R.id.bt_take_photo:
                this.this$0.isTake = true;
                this.this$0.takePhoto.onPickFromCapture(fromFile);
                tDialog.dismiss();
                return;
            // Cancel only closes the dialog; the file name and options set above remain on the
            // activity.
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
