/*
 * Click handler for a photo-source dialog that drives the activity's TakePhoto instance. On every
 * click it first applies the activity's compression and option settings and prepares a timestamped
 * file in the camera folder. The camera button then captures into that file and sets isTake, the
 * album button picks images with isTake cleared, and cancel only closes the dialog.
 */
package com.garnevio.ses.activity.pollute.handle;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

class PhotoSourceClickListener implements OnViewClickListener {
    final DoHandleActivity activity;

    PhotoSourceClickListener(DoHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        // Reads activity.takePhoto directly, so getTakePhoto must already have created it, as
        // onCreate does.
        activity.configCompress(activity.takePhoto);
        activity.configTakePhotoOption(activity.takePhoto);
        activity.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(activity.cameraPath, activity.filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_take_photo: {
                //拍照
                activity.isTake = true;
                activity.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            }
            case R.id.bt_photo_album: {
                //图库
                activity.isTake = false;
                // limitSel caps the album pick at four images, the same as the upload limit.
                activity.takePhoto.onPickMultiple(activity.limitSel);
                tDialog.dismiss();
                break;
            }
            case R.id.tv_cancel_dialog: {
                tDialog.dismiss();
                break;
            }
        }
    }
}
