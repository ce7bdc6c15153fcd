/*
 * While the action mode is open, a blank full-size view over the map turns single taps into map
 * points, which are projected to MapSource.sr4326 and kept in one PointCollection. Every change (a
 * tap, a menu pick, a clear) runs redraw, which rebuilds the measure overlay from those points and
 * writes the length or area text into the mode's title. The unit arrays and symbols are read on
 * each redraw, so the setters must be called before the mode starts. Ending the mode takes the
 * view and the overlay off the map.
 */
package com.garnevio.ses.module.arcgis;

import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.esri.arcgisruntime.geometry.AreaUnit;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.Unit;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;

import java.text.DecimalFormat;

/**
 * 地图量算：在测量模式下每次点击地图加一个点，标题栏显示折线长度或多边形面积。
 * The taps are caught by a view laid over the map, so the map's own touch listener is kept and
 * works again when the mode ends.
 */
public class myMeasuringTool implements ActionMode.Callback {
    /**
     * Item ids of the three menu entries; onActionItemClicked switches on them, so they must stay
     * distinct.
     */
    private static final int MENU_LENGTH = 1;
    private static final int MENU_AREA = 2;
    private static final int MENU_CLEAR = 3;

    private MapView mapView;
    /**
     * Read in order by getLengthText, which keeps the first unit giving a value of 1 or more, so
     * list the largest unit first; it must be non-null before any redraw.
     */
    private Unit[] linearUnits;
    /**
     * Only the first entry is used by getAreaText.
     */
    private Unit[] areaUnits;
    private SimpleMarkerSymbol markerSymbol;
    private SimpleLineSymbol lineSymbol;
    private SimpleFillSymbol fillSymbol;

    /**
     * Holds only the measuring graphics; it is cleared and refilled on each redraw, so other
     * overlays are never touched.
     */
    private GraphicsOverlay measureLayer;
    private View tapView;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; redraw checks it before
     * setting the title.
     */
    private ActionMode mode;
    /**
     * All tapped points in tap order, in MapSource.sr4326 coordinates, so their x is longitude and
     * y latitude in degrees.
     */
    private PointCollection points;
    /**
     * Chooses whether redraw fills the polygon and shows the area, or shows the length.
     */
    private boolean measureArea = false;

    public myMeasuringTool(MapView mapView) {
        this.mapView = mapView;
    }

    public void setLinearUnits(Unit[] linearUnits) {
        this.linearUnits = linearUnits;
    }

    public void setAreaUnits(Unit[] areaUnits) {
        this.areaUnits = areaUnits;
    }

    public void setMarkerSymbol(SimpleMarkerSymbol markerSymbol) {
        this.markerSymbol = markerSymbol;
    }

    public void setLineSymbol(SimpleLineSymbol lineSymbol) {
        this.lineSymbol = lineSymbol;
    }

    public void setFillSymbol(SimpleFillSymbol fillSymbol) {
        this.fillSymbol = fillSymbol;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.mode = mode;
        menu.add(0, MENU_LENGTH, 0, "测距");
        menu.add(0, MENU_AREA, 1, "测面积");
        menu.add(0, MENU_CLEAR, 2, "清除");
        // A fresh collection and overlay for each mode, so points left from an earlier measurement
        // are not carried over.
        points = new PointCollection(MapSource.sr4326);
        measureLayer = new GraphicsOverlay();
        mapView.getGraphicsOverlays().add(measureLayer);
        final GestureDetector detector = new GestureDetector(mapView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Returning true on the down event is what lets the detector see the rest of the
            // gesture; with false, the overlay view would get no further events and onSingleTapUp
            // would never fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Screen coordinates are floats but screenToLocation takes an integer point, so
                // they are rounded to the nearest pixel.
                addPoint(new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY())));
                return true;
            }
        });
        tapView = new View(mapView.getContext());
        tapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's answer decides whether the overlay view keeps the touch; a
                // consumed touch is not passed on to the map below.
                return detector.onTouchEvent(event);
            }
        });
        // Match-parent in both directions so a tap anywhere on the map is caught.
        mapView.addView(tapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mode.setTitle("请在地图上点击测量点");
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed; the items are added once in
        // onCreateActionMode.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case MENU_LENGTH:
                measureArea = false;
                break;
            case MENU_AREA:
                measureArea = true;
                break;
            case MENU_CLEAR:
                // Clearing the points and redrawing also resets the title, to a zero length or to
                // the "0" area text.
                points.clear();
                break;
            default:
                // Unknown ids are left to the framework, and the view is not redrawn.
                return false;
        }
        redraw();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Removing the view and the overlay is what restores normal map touches and takes the
        // measurement off the map; the points stay in memory until the next mode replaces them.
        mapView.removeView(tapView);
        mapView.getGraphicsOverlays().remove(measureLayer);
        this.mode = null;
    }

    /**
     * Adds the tapped screen point, taken to WGS84, and shows the new result.
     */
    void addPoint(android.graphics.Point screenPoint) {
        Point mapPoint = mapView.screenToLocation(screenPoint);
        // No map location for the tap (screenToLocation gave null) means the tap is ignored and
        // nothing is redrawn.
        if (mapPoint == null) {
            return;
        }
        // Projecting to degrees is required because getLengthText and getAreaText both read x and
        // y as longitude and latitude.
        points.add((Point) GeometryEngine.project(mapPoint, MapSource.sr4326));
        redraw();
    }

    private void redraw() {
        measureLayer.getGraphics().clear();
        // A polygon needs at least three points, and the fill is skipped when no fill symbol was
        // set.
        if (measureArea && points.size() > 2 && fillSymbol != null) {
            measureLayer.getGraphics().add(new Graphic(new Polygon(points), fillSymbol));
        }
        // The line is drawn in area mode too, and it is added after the fill and before the
        // markers so the markers sit on top.
        if (points.size() > 1) {
            measureLayer.getGraphics().add(new Graphic(new Polyline(points), lineSymbol));
        }
        for (Point point : points) {
            measureLayer.getGraphics().add(new Graphic(point, markerSymbol));
        }
        if (mode != null) {
            mode.setTitle(measureArea ? getAreaText() : getLengthText());
        }
    }

    /**
     * Geodesic length of the tapped path, in the first unit that gives a value of 1 or more (or
     * the last unit): with kilometres then metres, 1500 m reads "1.50 km" and 800 m "800.00 m".
     */
    String getLengthText() {
        double meters = 0;
        // Sums the geodesic length of each leg between consecutive taps; with zero or one point
        // the total stays 0.
        for (int i = 1; i < points.size(); i++) {
            meters += GeometryEngine.distanceGeodetic(points.get(i - 1), points.get(i), MapSource.METERS,
                    MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();
        }
        for (int i = 0; i < linearUnits.length; i++) {
            LinearUnit unit = (LinearUnit) linearUnits[i];
            double value = unit.convertFromMeters(meters);
            // The last unit is the fallback, so a total of 0 still gives a text, for example
            // "0.00" with the last unit's abbreviation.
            if (value >= 1 || i == linearUnits.length - 1) {
                return "长度：" + new DecimalFormat("0.00").format(value) + " " + unit.getAbbreviation();
            }
        }
        // Reached only when no linear units were given.
        return "";
    }

    /**
     * Area of the tapped polygon in the first area unit, from the points taken onto a local plane
     * around their first point (metres east and north of it).
     */
    String getAreaText() {
        // Fewer than three points enclose no area.
        if (points.size() < 3) {
            return "面积：0";
        }
        // Longitudes are scaled by the cosine of the first point's latitude, so all points share
        // one scale; this fits a polygon small enough for that latitude to hold across it.
        double lat0 = Math.toRadians(points.get(0).getY());
        double r = 6378137.0;
        double twiceArea = 0;
        for (int i = 0; i < points.size(); i++) {
            Point a = points.get(i);
            // The modulo wraps the last point back to the first, which closes the ring for the
            // shoelace sum.
            Point b = points.get((i + 1) % points.size());
            // Degrees become metres on a sphere with the equatorial radius: one degree is about
            // 111319.5 m, times cos(lat0) for longitude.
            double ax = Math.toRadians(a.getX()) * r * Math.cos(lat0);
            double ay = Math.toRadians(a.getY()) * r;
            double bx = Math.toRadians(b.getX()) * r * Math.cos(lat0);
            double by = Math.toRadians(b.getY()) * r;
            // Shoelace term; the sum does not depend on the origin, so absolute coordinates give
            // the same area as offsets from the first point.
            twiceArea += ax * by - bx * ay;
        }
        AreaUnit unit = (AreaUnit) areaUnits[0];
        // The absolute value makes clockwise and counter-clockwise taps give the same area; for
        // example a 0.001-degree square at the equator is about 111.32 m per side, 12392 square
        // metres, or "0.012" in square kilometres.
        double value = unit.convertFromSquareMeters(Math.abs(twiceArea) / 2);
        return "面积：" + new DecimalFormat("0.000").format(value) + " " + unit.getAbbreviation();
    }
}
