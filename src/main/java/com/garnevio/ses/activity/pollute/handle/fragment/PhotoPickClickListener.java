/*
 * Handles clicks in a photo-source dialog for TransHandFragment. Before branching, it always
 * configures compression and options and prepares a capture file. Album picks up to the owner's
 * limitSel images, and the camera writes to the prepared file. Each branch sets isTake, so the
 * owner's takeSuccess knows whether to register a camera file.
 */
package com.garnevio.ses.activity.pollute.handle.fragment;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

class PhotoPickClickListener implements OnViewClickListener {
    PhotoPickClickListener(TransHandFragment owner) {
        this.owner = owner;
    }

    final TransHandFragment owner;

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        owner.configCompress(owner.takePhoto);
        owner.configTakePhotoOption(owner.takePhoto);

        // The filename is a millisecond timestamp plus ".jpg". The owner keeps it, because
        // takeSuccess rebuilds the same path to register the capture.
        owner.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(owner.cameraPath, owner.filename);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Cancel only dismisses the dialog. The file name prepared above is then left unused.
        switch (view.getId()) {
            case R.id.bt_photo_album:
                owner.isTake = false;
                owner.takePhoto.onPickMultiple(owner.limitSel);
                tDialog.dismiss();
                break;
            case R.id.bt_take_photo:
                owner.isTake = true;
                owner.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();

                break;
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();
                break;
        }

    }
}
