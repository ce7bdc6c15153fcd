/*
 * Reacts to a tap in the photo-source dialog for either of two activities, depending on which
 * constructor built it. Both paths set up the activity's takePhoto helper, give the activity a new
 * file name from the millisecond clock plus ".jpg", make sure the camera directory exists, then
 * start a camera capture into that file or a multi-pick from the album.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * Handles the photo source dialog for DoTransportActivity (outer) and EquipTransportActivity
 * (activity), writing its choice back into the activity's fields.
 */
class PhotoDialogClickListener implements OnViewClickListener {
    final DoTransportActivity outer;
    final EquipTransportActivity activity;

    PhotoDialogClickListener(DoTransportActivity doTransportActivity) {
        this.outer = doTransportActivity;
        this.activity = null;
    }

    PhotoDialogClickListener(EquipTransportActivity activity) {
        this.outer = null;
        this.activity = activity;
    }

    @Override
    public void onViewClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
        // A null outer means the EquipTransportActivity constructor was used, so the click is
        // handed to the equivalent path for that activity.
        if (outer == null) {
            onEquipViewClick(bindViewHolder, view, tDialog);
            return;
        }
        this.outer.configCompress(this.outer.takePhoto);
        this.outer.configTakePhotoOption(this.outer.takePhoto);
        // A new name is made on every tap, even Cancel, so any tap replaces the filename the
        // activity held before.
        this.outer.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(this.outer.cameraPath, this.outer.filename);
        // mkdirs runs before the Uri is built so that the camera app can write into the directory.
        // Its result is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri fromFile = Uri.fromFile(file);
        int id = view.getId();
        // isTake tells the activity's result handling whether the incoming photos came from the
        // camera (true) or the album (false). It is set before the pick starts, and limitSel caps
        // how many album images can be selected.
        if (id == R.id.bt_photo_album) {
            this.outer.isTake = false;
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

    /**
     * The same for EquipTransportActivity.
     */
    private void onEquipViewClick(BindViewHolder viewHolder, View view, TDialog tdialog) {
        activity.configCompress(activity.takePhoto);
        activity.configTakePhotoOption(activity.takePhoto);
        activity.filename = System.currentTimeMillis() + ".jpg";
        File file=new File(activity.cameraPath, activity.filename);
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_take_photo://拍照
                activity.isTake=true;
                activity.takePhoto.onPickFromCapture(imageUri);
                tdialog.dismiss();
                break;
            case R.id.bt_photo_album://相册
                activity.isTake=false;
                activity.takePhoto.onPickMultiple(activity.limitSel);
                tdialog.dismiss();
                break;
            case R.id.tv_cancel_dialog:
                tdialog.dismiss();
                break;
        }
    }
}
