/*
 * Compresses a bitmap to JPEG, lowering quality until the result is small enough. It then writes
 * the bytes to a timestamp-named file in external storage and returns that File.
 */
package com.garnevio.ses.activity.face.baiduface.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍下的照片压成 100KB 以内的 JPEG 文件，供上传。
 */
public class BitmapUtil {

    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Size is measured in whole KB by integer division, so 103,000 bytes gives 100 and the
        // loop stops. Quality drops 100, 90, … down to 10, at most nine retries, after which the
        // result is kept even if it is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) { // 大于100kb继续压缩
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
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
        // The File is returned even if the write threw, so it may be absent or incomplete.
        return file;
    }
}
