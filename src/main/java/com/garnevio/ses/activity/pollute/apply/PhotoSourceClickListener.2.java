package com.garnevio.ses.activity.pollute.apply;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * 拍照或从相册选择图片
 */
class PhotoSourceClickListener implements OnViewClickListener {
    final PollutionOrderScanOfflineActivity activity;

    PhotoSourceClickListener(PollutionOrderScanOfflineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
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
