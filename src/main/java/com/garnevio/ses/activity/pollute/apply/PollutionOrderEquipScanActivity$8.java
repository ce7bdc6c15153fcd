package com.garnevio.ses.activity.pollute.apply;

import android.net.Uri;
import android.view.View;

import com.garnevio.ses.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;

/**
 * Click handler for the photo-source dialog: configures takePhoto, then starts capture or album
 * picking.
 */
class PollutionOrderEquipScanActivity$8 implements OnViewClickListener {
    final PollutionOrderEquipScanActivity outer;


    PollutionOrderEquipScanActivity$8(PollutionOrderEquipScanActivity pollutionOrderEquipScanActivity) {
      outer = pollutionOrderEquipScanActivity;
    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
      //参数配置
      outer.configCompress(outer.takePhoto);
      outer.configTakePhotoOption(outer.takePhoto);
      // A millisecond timestamp name keeps each capture unique, e.g. 1700000000000.jpg; the name
      // is set even for album or cancel clicks.
      outer.filename = System.currentTimeMillis() + ".jpg";

      File file=new File(outer.cameraPath,outer.filename);
      // Creating missing parent folders ensures the camera can write the file at the uri.
      if (!file.getParentFile().exists()) {//如果父目录不存在，则生成父目录
        file.getParentFile().mkdirs();
      }
      Uri uri = Uri.fromFile(file);
      switch (view.getId()) {
        case R.id.bt_take_photo:// 拍照
          // isTake records whether the result came from the camera or the album.
          outer.isTake = true;
          outer.takePhoto.onPickFromCapture(uri);
          tDialog.dismiss();
          break;
        case R.id.bt_photo_album:// 相册选择
          outer.isTake = false;
          // The album path ignores the prepared uri and lets the user pick up to limitSel images.
          outer.takePhoto.onPickMultiple(outer.limitSel);
          tDialog.dismiss();
          break;
        case R.id.tv_cancel_dialog:// 取消
          tDialog.dismiss();
          break;
        default:
          break;
      }
    }
  }
