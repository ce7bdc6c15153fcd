package com.garnevio.ses.activity.pollute.transport.company;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * Handles the photo source dialog for DoTransportActivity, writing its choice back into the
 * activity's fields.
 */
class PhotoDialogClickListener implements OnViewClickListener {
    final DoTransportActivity outer;

    PhotoDialogClickListener(DoTransportActivity doTransportActivity) {
        this.outer = doTransportActivity;
    }

    @Override
    public void onViewClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
        // Compression and options are set on every click, before either the album or the camera
        // path runs.
        this.outer.configCompress(this.outer.takePhoto);
        this.outer.configTakePhotoOption(this.outer.takePhoto);
        // A millisecond timestamp names the capture file, so two captures in the same millisecond
        // would share one file.
        this.outer.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(this.outer.cameraPath, this.outer.filename);
        // The camera folder is created here because capture would fail without it; mkdirs result
        // is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri fromFile = Uri.fromFile(file);
        int id = view.getId();
        if (id == R.id.bt_photo_album) {
            // isTake records which source was used so the result callback can tell camera from
            // album.
            this.outer.isTake = false;
            // Album picking is capped at limitSel images.
            this.outer.takePhoto.onPickMultiple(this.outer.limitSel);
            tDialog.dismiss();
        } else if (id == R.id.bt_take_photo) {
            this.outer.isTake = true;
            this.outer.takePhoto.onPickFromCapture(fromFile);
            tDialog.dismiss();
        } else if (id == R.id.tv_cancel_dialog) {
            tDialog.dismiss();
        }
    }
}
