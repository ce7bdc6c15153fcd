/*
 * Draws a north-arrow bitmap rotated by the negative of a stored angle, so it turns against the
 * map's rotation. setRotationAngle stores the angle and requests a redraw, and onDraw rebuilds the
 * rotation matrix on each pass.
 */
package com.garnevio.ses.module.arcgis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.garnevio.ses.R;

public class Compass extends View {
    MapView mMapView;
    float mAngle = 0.0F;//罗盘旋转角度
    Paint mPaint = new Paint();
    Rect mSrcRect, mDestRect;
    Matrix mMatrix = new Matrix();
    Bitmap mBitmap;

    public Compass(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bitmap is decoded once per view and reused on every draw.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_nav_north2);
    }

    public float getAngle() {
        return mAngle;
    }



    public Compass(Context context, AttributeSet attrs, MapView mMapView) {
        this(context, attrs);
        this.mMapView = mMapView;
    }

    public void setRotationAngle(double rotationAngle) {
        mAngle = (float) rotationAngle;
        // postInvalidate can be called from any thread, not only the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The matrix is reset first so that rotations do not add up across draws.
            mMatrix.reset();
            // The negative angle turns the arrow against the given rotation. For example, 30
            // becomes a -30 degree rotation about the pivot.
            mMatrix.postRotate(-mAngle, mBitmap.getHeight() / 2, mBitmap.getWidth() / 2);
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }
}
