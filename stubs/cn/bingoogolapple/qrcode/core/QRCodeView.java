// Replacement for BGAQRCode's core.QRCodeView (cn.bingoogolapple.qrcode): the scanner view,
// camera picture with the scan frame on top. The camera is a device and is not here: while the
// view is spotting, an image handed to ZXingView.scanImage in the camera's place is decoded
// (through zxing) and a code found is reported to the Delegate on the main thread; spotting then
// stops until started again, as after a real scan.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    private final ScanBoxView scanBoxView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        // Only sets a flag in this stub; BGAQRCode's view opens the device camera and starts its
        // preview here.
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        cameraOpen = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        scanBoxView.setVisibility(View.GONE);
    }

    public void showScanRect() {
        scanBoxView.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Whether this view would take a camera picture now. */
    protected boolean isSpotting() {
        return cameraOpen && spotting && mDelegate != null && isAttachedToWindow();
    }

    /** Decodes one camera picture; null when it holds no code. */
    protected abstract String processData(Bitmap picture);

    /** Takes one camera picture: decodes it and reports a code found. */
    protected boolean onPicture(Bitmap picture) {
        if (!isSpotting()) {
            return false;
        }
        final String result = processData(picture);
        if (result == null) {
            return false;
        }
        spotting = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
        return true;
    }

    /**
     * This stub never calls onCameraAmbientBrightnessChanged or onScanQRCodeOpenCameraError;
     * BGAQRCode's view reports both from the camera.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
