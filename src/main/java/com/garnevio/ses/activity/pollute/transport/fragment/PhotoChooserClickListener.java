package com.garnevio.ses.activity.pollute.transport.fragment;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * 选择框点击监听器
 */
class PhotoChooserClickListener implements OnViewClickListener {
    final PreTransFragment owner;
    PhotoChooserClickListener(final PreTransFragment owner){
        this.owner = owner;
    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        owner.configCompress(owner.takePhoto);
        owner.configTakePhotoOption(owner.takePhoto);
        owner.filename = System.currentTimeMillis() + ".jpg";
        File path = new File(owner.cameraPath, owner.filename);
        if (!path.getParentFile().exists()) path.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(path);
        switch (view.getId()) {
            case R.id.bt_take_photo://拍照
                owner.isTake = true;
                owner.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            case R.id.bt_photo_album://相册
                owner.isTake = false;
                // Gallery pick allows up to limitSel images and clears isTake, so the media store
                // is not updated.
                owner.takePhoto.onPickMultiple(owner.limitSel);
                tDialog.dismiss();
                break;
            case R.id.tv_cancel_dialog:
                tDialog.dismiss();
                break;
        }
    }
}
