package com.garnevio.ses.activity.pollute.apply;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * Handles the take-photo, album and cancel buttons of a photo-source dialog. It needs
 * getTakePhoto() to have run already, because it uses owner.takePhoto directly. It serves both
 * PollutionOrderScanActivity (owner) and PollutionOrderScanOfflineActivity (activity).
 */
class PhotoSourceClickListener implements OnViewClickListener {
    final PollutionOrderScanActivity owner;
    final PollutionOrderScanOfflineActivity activity;
    PhotoSourceClickListener(PollutionOrderScanActivity activity) {
        super();
        owner = activity;
        this.activity = null;
    }

    PhotoSourceClickListener(PollutionOrderScanOfflineActivity activity) {
        owner = null;
        this.activity = activity;
    }

    @Override
    public void onViewClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
        if (owner == null) {
            onOfflineViewClick(view, tDialog);
            return;
        }
        owner.configCompress(owner.takePhoto);
        owner.configTakePhotoOption(owner.takePhoto);
        // The capture file is prepared before the switch, so even album or cancel creates the DCIM
        // folder.
        owner.filename = System.currentTimeMillis() + ".jpg";
        File file = new File(owner.cameraPath, owner.filename);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        switch (view.getId()) {
            case R.id.bt_take_photo:
                owner.isTake = true;
                owner.takePhoto.onPickFromCapture(imageUri);
                tDialog.dismiss();
                break;
            case R.id.bt_photo_album:
                owner.isTake = false;
                // The album pick is capped at limitSel, which is 4.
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

    /**
     * 拍照或从相册选择图片
     */
    private void onOfflineViewClick(View view, TDialog tDialog) {
        activity.configCompress(activity.takePhoto);
        activity.configTakePhotoOption(activity.takePhoto);
        activity.filename = System.currentTimeMillis() + ".jpg";
        //新建文件夹，判断是否创建存在
        File outputImage = new File(activity.cameraPath, activity.filename);
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(outputImage);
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
            default:
                break;
        }
    }
}
