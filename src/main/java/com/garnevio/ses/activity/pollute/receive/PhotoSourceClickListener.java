/*
 * Handles the buttons of a TDialog photo-source sheet for DoPolluteReceiveActivity through the
 * activity's package-visible TakePhoto fields. Every click first applies compression and TakePhoto
 * options and prepares a new timestamped file under cameraPath, cancel included. The camera button
 * sets isTake so takeSuccess registers the file with MediaStore; the album button clears isTake
 * and picks up to limitSel images.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * 按钮点击事件
 */
class PhotoSourceClickListener implements OnViewClickListener {
    final DoPolluteReceiveActivity activity;

    PhotoSourceClickListener(DoPolluteReceiveActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        activity.configCompress(activity.takePhoto);
        activity.configTakePhotoOption(activity.takePhoto);
        activity.filename = System.currentTimeMillis() + ".jpg";

        File file = new File(activity.cameraPath, activity.filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_take_photo:
                activity.isTake = true;
                activity.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            case R.id.bt_photo_album:
                activity.isTake = false;
                activity.takePhoto.onPickMultiple(activity.limitSel);
                tDialog.dismiss();
                break;
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();

                break;
        }
    }
}
