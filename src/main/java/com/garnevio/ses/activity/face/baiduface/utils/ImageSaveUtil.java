/*
 * Saves a bitmap as a full-quality JPEG under a given name in the app's private files, and decodes
 * it back by that same name. The name is the only link between the two calls.
 */
package com.garnevio.ses.activity.face.baiduface.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 采集到的人脸图按文件名存入应用的私有目录，再按名读回。
 */
public class ImageSaveUtil {

    public static void saveCameraBitmap(Context context, Bitmap bitmap, String file) {
        // A null bitmap writes nothing and leaves any earlier file of that name unchanged.
        if (bitmap == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces an existing file of the same name.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap loadCameraBitmap(Context context, String file) {
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(file);
            // Returns null when the file is absent, since FileNotFoundException is caught below,
            // or when decodeStream cannot decode it. The stream is closed in finally after
            // decoding returns.
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
