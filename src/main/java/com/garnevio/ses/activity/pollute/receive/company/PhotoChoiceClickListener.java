/*
 * Handles clicks in a photo-choice TDialog for DoReceiveByCompanyAc through the activity's
 * package-visible TakePhoto, camera path and flags. Before it looks at which view was clicked, it
 * sets compression and options, names a new timestamped JPEG in the camera folder and creates that
 * folder, so these steps run even for cancel.
 */
package com.garnevio.ses.activity.pollute.receive.company;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

class PhotoChoiceClickListener implements OnViewClickListener {
      final DoReceiveByCompanyAc activity;

    PhotoChoiceClickListener(DoReceiveByCompanyAc receiveByCompanyAc) {
        activity = receiveByCompanyAc;
    }

    @Override
    public        void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        // activity.takePhoto must already exist, which getTakePhoto in the activity's onCreate
        // ensures.
        activity.configCompress(activity.takePhoto);
        activity.configTakePhotoOption(activity.takePhoto);
        activity.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(activity.cameraPath, activity.filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        switch (view.getId()) {
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();
                break;
            case R.id.bt_take_photo: //拍照
                // Capture sets isTake so takeSuccess registers the file in the gallery, and the
                // album pick clears it and allows up to limitSel images.
                activity.isTake = true;
                activity.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            case R.id.bt_photo_album://相册
                activity.isTake = false;
                activity.takePhoto.onPickMultiple(activity.limitSel);
                tDialog.dismiss();
                break;
        }
    }
}
