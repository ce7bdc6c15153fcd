// Replacement for BGAQRCode's zxing.ZXingView (cn.bingoogolapple.qrcode): the QR scanner view.
// The camera is a device and is not here; scanImage stands in for it: a test or the start run
// hands it a picture (a Bitmap, or an image file), which every scanner on screen that is spotting
// decodes through zxing (QRCodeDecoder), reporting a code found to its Delegate.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    private static final List<ZXingView> ATTACHED = new ArrayList<ZXingView>();

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a picture to the camera in place of the device; true when a scanner read a code. */
    public static boolean scanImage(Bitmap picture) {
        boolean read = false;
        for (ZXingView view : new ArrayList<ZXingView>(ATTACHED)) {
            read |= view.onPicture(picture);
        }
        return read;
    }

    /** Shows the image in the file to the camera, as scanImage(Bitmap). */
    public static boolean scanImage(String imagePath) {
        Bitmap picture = BitmapFactory.decodeFile(imagePath);
        return picture != null && scanImage(picture);
    }

    @Override
    protected String processData(Bitmap picture) {
        return QRCodeDecoder.syncDecodeQRCode(picture);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ATTACHED.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ATTACHED.remove(this);
        super.onDetachedFromWindow();
    }
}
