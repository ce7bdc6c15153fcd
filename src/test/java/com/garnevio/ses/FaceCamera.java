package com.garnevio.ses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import backend.Backend;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device camera of the face screens (FaceLoginFragment, DoMatchPersonActivity, the face SDK's
 * capture screen) in the tests: Robolectric's camera, which detects no faces and takes empty
 * pictures, with a face in front of it. {@link #showFace()} is the moment a face comes into view:
 * the face-detection listener hears of one face, and the picture taken then is a small JPEG of the
 * face in front ({@link #faceOf}; 张海 unless a test says otherwise).
 */
@Implements(Camera.class)
public class FaceCamera extends ShadowCamera {

    /**
     * These are static because showFace() and faceOf() are static and a test holds no handle on
     * the shadow. They outlive one test, so reset() must run before each test.
     */
    private static Camera.FaceDetectionListener listener;
    private static Camera lastCamera;
    private static String face = FaceCheckTest.ZHANG;

    @RealObject
    private Camera camera;

    @Implementation
    protected void setFaceDetectionListener(Camera.FaceDetectionListener l) {
        listener = l;
        // The camera that registered the listener is kept so that faces are reported for that
        // camera, not for whichever camera was opened last.
        lastCamera = camera;
    }

    /**
     * Faces never arrive on their own; only showFace() delivers one.
     */
    @Implementation
    protected void startFaceDetection() {
    }

    @Implementation
    protected void stopFaceDetection() {
    }

    @Override
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Only the JPEG callback is served; the shutter and raw callbacks are never called.
        if (jpeg != null) {
            jpeg.onPictureTaken(jpeg(), camera);
        }
    }

    /** The surface of a camera preview comes up (the screen's SurfaceHolder callbacks run). */
    public static void surfaceReady(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
    }

    /** A face comes into view of the camera that listens for faces. */
    public static void showFace() {
        Camera.Face face = new Camera.Face();
        // The rectangle is centred inside Camera.Face's -1000..1000 coordinate range, and the
        // score of 95 lies within 1..100.
        face.rect = new Rect(-200, -200, 200, 200);
        face.score = 95;
        // This throws a NullPointerException if no screen has set a face-detection listener since
        // the last reset().
        listener.onFaceDetection(new Camera.Face[]{face}, lastCamera);
    }

    /** The face in front of the camera: the person of this card number, or nobody registered (null). */
    public static void faceOf(String cardNo) {
        face = cardNo;
    }

    /**
     * Call this before each test.
     */
    public static void reset() {
        listener = null;
        lastCamera = null;
        face = FaceCheckTest.ZHANG;
    }

    /** The picture of the face in front: the person's registered face picture as the stand-in serves it. */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 180, 140));
        // If no face is set (null), the URI ends in "face-null". A failed fetch falls through to
        // the plain picture.
        try (InputStream in = new URL(Backend.start() + "/lit/business/api/storage/image?uri_base64=face-" + face).openStream()) {
            byte[] png = in.readAllBytes();
            // The picture is always 120×160, whatever size the stored picture has.
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(png, 0, png.length), 120, 160, true);
        } catch (IOException e) {
            // nobody registered this face: the plain one stays
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
