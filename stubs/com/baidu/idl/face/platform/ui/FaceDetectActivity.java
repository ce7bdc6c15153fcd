// Stand-in for the Baidu face SDK's capture screen ui.FaceDetectActivity, a device: there is no
// native detector or liveness check here. When the screen has started it takes a picture with the
// front camera and, when the camera gives one, reports one completed detection, as the SDK does
// after a good frame: onDetectCompletion(FaceStatusEnum.OK, ...) with that picture (JPEG as
// base64) under "bestImage0".
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FaceDetectActivity extends Activity {
    /** True once a detection has completed with FaceStatusEnum.OK. */
    protected boolean mIsCompletion = false;
    /** The front camera, once the screen has started. */
    protected Camera mCamera;

    private ImageView preview;
    private boolean reported;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        preview = new ImageView(this);
        root.addView(preview, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!reported) {
            reported = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    mCamera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            Bitmap face = BitmapFactory.decodeByteArray(data, 0, data.length);
                            if (face == null) {
                                return;
                            }
                            preview.setImageBitmap(face);
                            HashMap<String, String> images = new HashMap<String, String>();
                            images.put("bestImage0", bitmapToBase64(face));
                            onDetectCompletion(FaceStatusEnum.OK, "OK", images);
                        }
                    });
                }
            });
        }
    }

    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }

    public Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
