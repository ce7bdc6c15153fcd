/*
 * Turns a string into a QR code bitmap. Optional charset, error-correction and margin hints go to
 * ZXing's QRCodeWriter, which encodes at the requested size. Each matrix cell is then copied into
 * an ARGB pixel array using the two colours the caller supplies. Empty text, a negative size or a
 * WriterException all give null instead of a bitmap.
 */
package com.garnevio.ses.activity.face.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Holds one static helper and no state, so it is called without creating an instance.
 */
public class ImageCode {

    /**
     *
     * @param text                      要生成二维码的字符串
     * @param width                     二维码图片的宽度
     * @param height                    二维码图片的高度
     * @param character_set             字符转码格式 支持格式如下："utf-8", "gbk", "gb2312"
     * @param error_correction_level    容错级别 支持级别如下：“L”（约可纠错7%的数据码字）、“M”（约可纠错15%的数据码字）、“Q”（约可纠错25%的数据码字）、“H”（约可纠错30%的数据码字）
     * @param margin                    空白边距（二维码与边框的空白区域）
     * @param color_black               黑块的色值 eg:  0xff000000
     * @param color_white               白块的色值 eg:  0xffffffff
     * @return 生成的二维码图片，失败时返回null
     */
    public static Bitmap createQRCodeBitmap(String text, int width, int height, String character_set, String error_correction_level,
                                            String margin, int color_black, int color_white) {
        //内容为空或null，则无需生成二维码
        if (TextUtils.isEmpty(text)) {
            return null;
        } else if (width < 0 || height < 0) {
            // Negative sizes are rejected here, before any encoding work is done.
            return null;
        } else {
            try {
                //定义二维码参数
                Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();

                // Each hint is added only when its argument is non-empty, so null or "" leaves
                // that setting at ZXing's own default.
                if (!TextUtils.isEmpty(character_set)) {
                    hst.put(EncodeHintType.CHARACTER_SET, character_set); //设置字符转码格式
                }
                if (!TextUtils.isEmpty(error_correction_level)){
                    hst.put(EncodeHintType.ERROR_CORRECTION, error_correction_level);// 设置容错级别
                }
                if (!TextUtils.isEmpty(margin)) {
                    // The margin is counted in QR modules, not pixels.
                    hst.put(EncodeHintType.MARGIN, margin);//设置空白边距
                }

                //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
                BitMatrix encode = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst);

                // The buffer is row-major: cell (x, y) sits at y * width + x, so with width 200
                // the cell (3, 2) lands at index 403.
                int[] pixel = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // A true cell is a dark module. Only the requested width by height area of
                        // the matrix is read.
                        if (encode.get(x, y)) {
                            pixel[y * width + x] = color_black;//黑块像素设置
                        } else{
                            pixel[y * width + x] = color_white;//白块像素设置
                        }
                    }
                }

                // ARGB_8888 keeps the alpha byte of the given colours, so a colour such as
                // 0x00ffffff would make the light cells transparent.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Offset 0 and stride width tell setPixels that each row in the array is width
                // ints long, which matches the index used when filling it.
                bitmap.setPixels(pixel, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (WriterException e) {
                // After logging, control falls through to the final return null.
                e.printStackTrace();
            }
        }
        return null;
    }


}
