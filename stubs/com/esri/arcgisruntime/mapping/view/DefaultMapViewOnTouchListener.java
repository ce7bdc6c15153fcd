/*
 * Stand-in for ArcGIS Runtime's DefaultMapViewOnTouchListener: the MapView's touch handling,
 * which the app extends. One finger drags the map, a double tap zooms in on the tapped point, two
 * fingers pinch to zoom and twist to rotate (onRotate with the change in degrees); a confirmed
 * single tap and a long press are handed to onSingleTapConfirmed and onLongPress, which do
 * nothing here.
 */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.esri.arcgisruntime.geometry.Point;

/**
 * Here panning stops with the finger, with no fling, and a two-finger tap does nothing; the ArcGIS
 * listener flings the map and zooms out on a two-finger tap.
 */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {

    protected final MapView mMapView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private double lastAngle = Double.NaN;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        mMapView = mapView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                DefaultMapViewOnTouchListener.this.onLongPress(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return DefaultMapViewOnTouchListener.this.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return DefaultMapViewOnTouchListener.this.onScale(detector);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2) {
            double angle = Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Double.isNaN(lastAngle)) {
                double change = lastAngle - angle;
                change = ((change + 540) % 360) - 180;
                if (change != 0) {
                    onRotate(event, change);
                }
            }
            lastAngle = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? Double.NaN : angle;
        } else {
            lastAngle = Double.NaN;
        }
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    /**
     * Does nothing here; in ArcGIS a long press shows the magnifier when the map view has it
     * enabled.
     */
    public void onLongPress(MotionEvent event) {
    }

    public boolean onDoubleTap(MotionEvent event) {
        Point tapped = mMapView.screenToLocation(new android.graphics.Point(Math.round(event.getX()), Math.round(event.getY())));
        Point center = mMapView.screenToLocation(new android.graphics.Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2));
        if (tapped == null || center == null) {
            return false;
        }
        mMapView.setViewpointCenterAsync(new Point((tapped.getX() + center.getX()) / 2, (tapped.getY() + center.getY()) / 2,
                tapped.getSpatialReference()), mMapView.getMapScale() / 2);
        return true;
    }

    public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
        Point center = mMapView.screenToLocation(new android.graphics.Point(Math.round(mMapView.getWidth() / 2f + distanceX),
                Math.round(mMapView.getHeight() / 2f + distanceY)));
        if (center == null) {
            return false;
        }
        mMapView.setViewpointCenterAsync(center);
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        // Zooms about the view's centre and ignores the detector's focus point, where ArcGIS keeps
        // the pinched spot in place.
        mMapView.setViewpointScaleAsync(mMapView.getMapScale() / detector.getScaleFactor());
        return true;
    }

    /** rotationAngle: the change in degrees, counter-clockwise positive. */
    public boolean onRotate(MotionEvent event, double rotationAngle) {
        mMapView.setViewpointRotationAsync(mMapView.getMapRotation() + rotationAngle);
        return true;
    }
}
