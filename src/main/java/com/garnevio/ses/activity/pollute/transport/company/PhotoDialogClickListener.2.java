package com.garnevio.ses.activity.pollute.transport.company;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * Dialog click handler that opens the camera or the album for the activity. It writes straight
 * into the activity's package-private photo fields.
 */
class PhotoDialogClickListener implements OnViewClickListener{

    final EquipTransportActivity activity;

    PhotoDialogClickListener(EquipTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tdialog) {
        activity.configCompress(activity.takePhoto);
        activity.configTakePhotoOption(activity.takePhoto);
        // A new file name is made on every click, including cancel. Only the camera path uses it.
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
                // An album pick clears isTake, so takeSuccess does not register those files with
                // the media store.
                activity.takePhoto.onPickMultiple(activity.limitSel);
                tdialog.dismiss();
                break;
            case R.id.tv_cancel_dialog:
                tdialog.dismiss();
                break;
        }
    }
}
