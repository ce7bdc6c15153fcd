/*
 * Bitmap helpers for images picked through a content Uri. getBitmapFromUri decodes in two passes:
 * the first reads only the bounds, and the second decodes a subsampled bitmap. It then hands the
 * result to compressImage, which re-encodes it as JPEG until it is roughly 100 KB. The other two
 * helpers cast a Drawable to its Bitmap and write a bitmap as a quality-50 JPEG to a fixed file on
 * external storage.
 */
package com.garnevio.ses.activity.face.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理工具类
 */
public class ImageTools {
    /**
     * 获取bitmap
     *
     * @param uri
     * @return
     * @throws IOException
     */
    public static Bitmap getBitmapFromUri(Uri uri, Activity activity) throws IOException {
        // The Uri is opened twice because the bounds-only decode consumes this first stream.
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        //只读取尺寸，通过options.outWidth和options.outHeight得到图片尺寸大小值
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // BitmapFactory reports -1 for the size when the stream could not be decoded as an image.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        //图片分辨率以480x800为标准
        float hh = 800f;
        float ww = 480f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        // The longer side picks the ratio. For example, 1920x1080 gives 1920 / 480 = 4, so the
        // decode is about 480x270. For 1080x2400, 2400 / 800 = 3, and the decoder rounds that down
        // to the power of two 2.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int)(originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int)(originalHeight / hh);
        }else{
            // Images already within 480x800 keep their full resolution.
            be = 1;
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // Second stage: quality reduction on top of the size reduction above.
        bitmap = compressImage(bitmap);//再进行质量压缩
        return bitmap;
    }

    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // Each pass re-encodes the original bitmap rather than the previous JPEG, so quality
        // losses do not stack.
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Integer division in KB means anything up to 103,423 bytes (100 KB) ends the loop.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The result is a new Bitmap decoded from the final JPEG bytes, and the input bitmap is
        // left unchanged.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /* 将Drawable转化为Bitmap */
    public static Bitmap drawableToBitamp(Drawable drawable) {
        // The cast throws ClassCastException for any drawable that is not a BitmapDrawable. The
        // bitmap returned is the one the drawable holds.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    public static File getFile( Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//初始化一个流对象
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//把压缩后的数据存放到baos中
        // The path is fixed, so every call overwrites the same temp.jpg.
        File file = new File(Environment.getExternalStorageDirectory()+"/temp.jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024*100];
            int len;
            // Copies the in-memory JPEG to the file in chunks of up to 100 KB.
            while((len = is.read(buffer)) != -1){
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
