/*
 * Handles clicks in the photo-source dialog. Each click first reapplies compression and capture
 * options to the activity's shared takePhoto object and prepares a new timestamped file under
 * cameraPath. It then starts a camera capture into that file, opens a multi-image picker capped at
 * limitSel, or just closes the dialog. isTake records which of the two sources was chosen, for the
 * activity to read later.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * 点击监听
 */
class PhotoDialogClickListener implements OnViewClickListener {
    final PollutionOrderEquipScanSmartActivity owner;

    PhotoDialogClickListener(PollutionOrderEquipScanSmartActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        owner.configCompress(owner.takePhoto);
        owner.configTakePhotoOption(owner.takePhoto);
        // This runs before the view id is checked, so cancel and album clicks also replace
        // owner.filename with a new millisecond timestamp name.
        owner.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(owner.cameraPath, owner.filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_take_photo:
                owner.isTake = true;
                // Only the capture branch writes to the prepared file; the dialog is dismissed
                // after the capture request is made.
                owner.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            case R.id.bt_photo_album:
                owner.isTake = false;
                // The album branch ignores imageUri, so the file prepared above is not used for
                // picked images.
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
