/*
 * Handles clicks in a dialog for PollutionOrderEquipScanFRActivity by first setting compression
 * and options on its takePhoto helper and naming a new .jpg under cameraPath. The clicked id then
 * picks up to limitSel images from the album, captures into that file, or only closes the dialog.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

class PollutionOrderEquipScanFRActivityPhotoListener implements OnViewClickListener {
    final PollutionOrderEquipScanFRActivity owner;

    PollutionOrderEquipScanFRActivityPhotoListener(PollutionOrderEquipScanFRActivity activity) {
        owner = activity;
    }

    @Override
    public void onViewClick(BindViewHolder bindviewholder, View view, TDialog tdialog) {
        owner.configCompress(owner.takePhoto);
        owner.configTakePhotoOption(owner.takePhoto);
        // The name is the current time in milliseconds plus .jpg, for example 1234567890123.jpg.
        owner.filename = (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString();
        File file = new File(owner.cameraPath, owner.filename);
        // Missing parent folders are created before building the Uri, so the capture has a
        // directory to write into.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        // The setup above runs for every click, including cancel and unknown ids, which do not use
        // uri.
        switch (view.getId()) {
            default:
                return;

            case R.id.bt_photo_album:
                // isTake records the source: false for the album, true for the camera.
                owner.isTake = false;
                owner.takePhoto.onPickMultiple(owner.limitSel);
                tdialog.dismiss();
                return;

            case R.id.bt_take_photo:
                owner.isTake = true;
                owner.takePhoto.onPickFromCapture(uri);
                tdialog.dismiss();
                return;

            case R.id.tv_cancel_dialog:
                tdialog.dismiss();
                break;
        }
    }
}
