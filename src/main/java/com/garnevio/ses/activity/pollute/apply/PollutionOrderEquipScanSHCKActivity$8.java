package com.garnevio.ses.activity.pollute.apply;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * 点击选取照片
 */
class PhotoPickDialogClickListener implements OnViewClickListener {
    final PollutionOrderEquipScanSHCKActivity activity;
    PhotoPickDialogClickListener(PollutionOrderEquipScanSHCKActivity activity){
        this.activity=activity;
    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        // Compression and options are set on every click, before the switch, so cancel runs them
        // too.
        activity.configCompress(activity.takePhoto);
        activity.configTakePhotoOption(activity.takePhoto);
        // The name comes from the current time in milliseconds; two clicks in the same millisecond
        // give the same file.
        activity.filename = System.currentTimeMillis() + ".jpg";

        File file = new File(activity.cameraPath, activity.filename);
        // The folder is created before capture so the camera has somewhere to write; the mkdirs
        // result is not checked.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_photo_album:
                activity.isTake=false;
                // isTake records which source the later result comes from; the album allows up to
                // limitSel pictures.
                activity.takePhoto.onPickMultiple(activity.limitSel);
                tDialog.dismiss();
                break;
            case R.id.bt_take_photo:
                activity.isTake=true;
                activity.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            // Cancel only closes the dialog, but filename has already been replaced.
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();
                break;
        }
    }
}
