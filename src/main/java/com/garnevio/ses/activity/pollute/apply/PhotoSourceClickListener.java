/*
 * Handles clicks in a photo-source dialog by writing straight into fields of
 * PollutionOrderScanActivity. Every click first sets compression and options on the activity's
 * TakePhoto and picks a fresh millisecond-named JPEG under cameraPath, creating the folder if
 * needed. The clicked view then selects camera capture into that file, a multi-pick from the
 * album, or just closing the dialog.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

class PhotoSourceClickListener implements OnViewClickListener {
    final PollutionOrderScanActivity owner;
    PhotoSourceClickListener(PollutionOrderScanActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public void onViewClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
        owner.configCompress(owner.takePhoto);
        owner.configTakePhotoOption(owner.takePhoto);
        owner.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(owner.cameraPath, owner.filename);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_take_photo:
                // isTake makes takeSuccess register cameraPath plus filename with MediaStore; the
                // album branch clears it because picked images are never written to that file.
                owner.isTake = true;
                owner.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            case R.id.bt_photo_album:
                owner.isTake = false;
                // limitSel caps the number of album images chosen in one pick; the activity sets
                // it to 4.
                owner.takePhoto.onPickMultiple(owner.limitSel);
                tDialog.dismiss();
                break;
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
