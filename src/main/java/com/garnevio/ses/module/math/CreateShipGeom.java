/*
 * Turns ship reports into ArcGIS map graphics and builds rectangular zones around the device's own
 * position. drawShip and drawShip1 choose a form from the map resolution `res`: a five-point hull
 * outline when a four-part size string is present and the view is fine enough (or the ship is
 * selected), otherwise a 20x20 picture marker rotated to the course, or null when zoomed far out.
 * The outline builders fall back to the marker when the size parts are non-positive, when the hull
 * is too long, or when it is too wide for its length. getFrontPolygon and getBackPolygon read the
 * shared MapSource.currentLocation and move it geodesically along its course to form a box ahead
 * of or behind it.
 */
package com.garnevio.ses.module.math;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;

import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.RoundShip;
import com.garnevio.ses.domain.report.RoundShipNew;
import com.garnevio.ses.module.arcgis.MapSource;

import java.util.Map;

public class CreateShipGeom {
    //绘制船舶长方形
    public static Graphic drawShip(Activity context, boolean isClose, RoundShip ship, final Map<String, Object> attr, Double res, boolean isSelected) {
        // The outline is tried only while res is below 20000 or the ship is selected. Example: res
        // 30000 with size "50,30,10,10" and not selected fails this test and goes to the else
        // branch, where res below 80000 still gives the icon. Res 90000 with isClose false returns
        // null.
        if (ship.getShipsize() != null && (res < 20000 || isSelected)) {
            String[] sealsizes = ship.getShipsize().split(",");
            // Only an exact four-part comma list reaches the size parser, so "50,30" falls to the
            // icon. Downstream the parts are read as metres ahead of the position, metres astern,
            // and two widths that are summed.
            if (sealsizes.length == 4) {
                // The result may itself be the icon, because drawBySize falls back to drawCommon
                // on its own checks.
                return drawBySize(context, sealsizes, ship, attr, isClose, res, isSelected);
            }
            return drawCommon(context, ship, attr, isClose, res, isSelected);
        } else {
            // Without size data, or at a resolution too coarse for the outline, an icon is still
            // drawn below res 80000. Above that it is drawn only for ships flagged isClose.
            if (res < 80000 || isClose) {
                return drawCommon(context, ship, attr, isClose, res, isSelected);
            }
        }
        // Null tells the caller to draw nothing for this ship at this resolution.
        return null;
    }


    //绘制船舶长方形
    public static Graphic drawShip1(Activity context, boolean isClose, RoundShipNew ship, final Map<String, Object> attr, Double res, boolean isSelected, int colorCode) {
        // Uses the same thresholds as drawShip, but reads RoundShipNew.getSize() and forwards
        // colorCode, which picks the icon image and the outline fill.
        if (ship.getSize() != null && (res < 20000 || isSelected)) {
            String[] sealsizes = ship.getSize().split(",");
            if (sealsizes.length == 4) {
                return drawBySize1(context, sealsizes, ship, attr, isClose, res, isSelected, colorCode);
            }
            return drawCommon1(context, ship, attr, isClose, res, isSelected, colorCode);
        } else {
            if (res < 80000 || isClose) {
                // With no size string, the marker is still drawn up to res 80000 or when isClose
                // is set.
                return drawCommon1(context, ship, attr, isClose, res, isSelected, colorCode);
            }
        }
        return null;
    }


    //绘制船舶图标
    private static Graphic drawCommon(Activity context, RoundShip ship, final Map<String, Object> attr, boolean isClose, Double res, boolean isSelected) {
        // The coordinates are parsed before the try block, so a non-numeric longitude or latitude
        // throws out to the caller rather than returning null.
        Point point = new Point(Double.parseDouble(ship.getLongitude()), Double.parseDouble(ship.getLatitude()), MapSource.sr4326);
        PictureMarkerSymbol pictureMarkerSymbol = null;
        try {
            // isClose swaps in a different drawable. Both drawables are sized to 20x20 and rotated
            // by the course.
            if (isClose) {
                // get() waits for createAsync to finish. Any failure there, including a drawable
                // that fails the BitmapDrawable cast, is caught below and leaves the symbol null,
                // so the method returns null.
                pictureMarkerSymbol = PictureMarkerSymbol.
                        createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_ship_other_close)).get();
            } else {
                pictureMarkerSymbol = PictureMarkerSymbol.
                        createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_ship_other)).get();
            }
            // MAP alignment makes the angle relative to the map rather than the screen, so the
            // icon keeps pointing along the course when the map is rotated.
            pictureMarkerSymbol.setAngleAlignment(MarkerSymbol.AngleAlignment.MAP);
            // If the course string does not parse, the symbol is already assigned. A graphic is
            // still returned, but without the course rotation and the 20x20 size.
            pictureMarkerSymbol.setAngle(Float.parseFloat(ship.getCourse()));
            pictureMarkerSymbol.setWidth(20);
            pictureMarkerSymbol.setHeight(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pictureMarkerSymbol != null) {
            return new Graphic(point, attr, pictureMarkerSymbol);
        }
        return null;
    }



    //按颜色代码绘制船舶图标
    private static Graphic drawCommon1(Activity context, RoundShipNew ship, final Map<String, Object> attr, boolean isClose, Double res, boolean isSelected, int colorCode) {
        // String.valueOf turns the getters' values into text before parsing. If a getter returns a
        // null object, this produces "null" and the parse throws before the try block.
        Point point = new Point(Double.parseDouble(String.valueOf(ship.getLon())), Double.parseDouble(String.valueOf(ship.getLat())), MapSource.sr4326);
        PictureMarkerSymbol pictureMarkerSymbol = null;
        try {
            // colorCode -1 selects the yellow icon and 1 the gray one. Code 0 and any other value
            // use ico_ship_other.
            if (colorCode == -1) {
                pictureMarkerSymbol = PictureMarkerSymbol.
                        createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_ship_yellow)).get();
            } else if (colorCode == 0) {
                pictureMarkerSymbol = PictureMarkerSymbol.
                        createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_ship_other)).get();
            } else if (colorCode == 1) {
                pictureMarkerSymbol = PictureMarkerSymbol.
                        createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_ship_gray)).get();
            } else {
                pictureMarkerSymbol = PictureMarkerSymbol.
                        createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_ship_other)).get();
            }
            pictureMarkerSymbol.setAngleAlignment(MarkerSymbol.AngleAlignment.MAP);
            // The course is parsed inside the try. A bad value is caught after the symbol is
            // assigned, so a graphic is still returned with default angle and size.
            pictureMarkerSymbol.setAngle(Float.parseFloat(String.valueOf(ship.getCourse())));
            pictureMarkerSymbol.setWidth(20);
            pictureMarkerSymbol.setHeight(20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pictureMarkerSymbol != null) {
            return new Graphic(point, attr, pictureMarkerSymbol);
        }
        return null;
    }


    /**
     * Builds a five-point outline around the reported position. The bow point is size1 metres
     * ahead and the stern point size2 metres astern; four side points are offset by half the
     * summed width from those two. Example "100,50,10,10": length 150 is under 250, width is 20,
     * 150/20 = 7 passes the ratio check, and pointSize is 10 m.
     */
    private static Graphic drawBySize(Activity context, String[] sealsizes, RoundShip ship, final Map<String, Object> attr, boolean isClose, Double res, Boolean isSelected) {
        int size1;
        int size2;
        int size3;
        int size4;
        try {
            size1 = Integer.parseInt(sealsizes[0]);
            size2 = Integer.parseInt(sealsizes[1]);
            size3 = Integer.parseInt(sealsizes[2]);
            size4 = Integer.parseInt(sealsizes[3]);
        } catch (NumberFormatException e) {
            // Rethrowing sends a malformed size string straight out through drawShip, which has no
            // handler. Such input never reaches the icon fallback.
            throw e;
        }
        // Any zero or negative part falls back to the icon. This also keeps widthSize above zero
        // for the division below.
        if (size1 <= 0 || size2 <= 0 || size3 <= 0 || size4 <= 0) {
            return drawCommon(context, ship, attr, isClose, res, isSelected);
        }
        int totaleSize = size1 + size2;
        // Hulls of 250 m or more in total length are drawn as icons instead of outlines.
        if (totaleSize >= 250) {
            return drawCommon(context, ship, attr, isClose, res, isSelected);
        }
        int widthSize = size3 + size4;
        // This is integer division, so the ratio is truncated. "30,10,15,10" gives 40/25 = 1 and
        // falls back to the icon, whereas 40/20 = 2 would pass.
        if (totaleSize / widthSize < 2) {
            return drawCommon(context, ship, attr, isClose, res, isSelected);
        }
        Point maxPoint = new Point(Double.parseDouble(ship.getLongitude()), Double.parseDouble(ship.getLatitude()), MapSource.sr4326);
        float course = Float.parseFloat(ship.getCourse());
        // The bow bearing comes from NavMath.getMapAngle. The other three bearings are the course
        // plus a fixed offset via NavMath.addAngle.
        double positiveAngle = NavMath.getMapAngle(course);

        double backDirection = NavMath.addAngle(course, 180);
        // 225 and 135 are 45 degrees either side of straight astern, so each side point sits
        // diagonally back from its bow or stern point. With pointSize 10, that is about 7.1 m
        // sideways and 7.1 m aft.
        double leftDirection = NavMath.addAngle(course, 225);
        double rightDirection = NavMath.addAngle(course, 135);
        //船宽的一半
        int pointSize = widthSize / 2;

        // Each corner is a geodesic move in metres from an already computed point. LTpoint and
        // LBpoint must therefore exist before the four side points derived from them.
        Point LTpoint = GeometryEngine.moveGeodetic(maxPoint, size1, MapSource.METERS, positiveAngle, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LBpoint = GeometryEngine.moveGeodetic(maxPoint, size2, MapSource.METERS, backDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LLpoint = GeometryEngine.moveGeodetic(LTpoint, pointSize, MapSource.METERS, leftDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LLBPoint = GeometryEngine.moveGeodetic(LBpoint, pointSize, MapSource.METERS, leftDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

        Point LRPoint = GeometryEngine.moveGeodetic(LTpoint, pointSize, MapSource.METERS, rightDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LBRPoint = GeometryEngine.moveGeodetic(LBpoint, pointSize, MapSource.METERS, rightDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

        PointCollection pointCollection = new PointCollection(MapSource.sr4326);

        // Ring order is left of bow, bow, right of bow, right of stern, left of stern, then the
        // first point again to close the ring. The bow point protrudes past its side points,
        // giving a pointed front.
        pointCollection.add(LLpoint);
        pointCollection.add(LTpoint);
        pointCollection.add(LRPoint);
        pointCollection.add(LBRPoint);
        pointCollection.add(LLBPoint);
        pointCollection.add(LLpoint);

        Polygon polygon = new Polygon(pointCollection);
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GRAY, 1);
        SimpleFillSymbol simpleFillSymbol;
        // The fill is red for ships flagged close and green otherwise, with a width-1 gray
        // outline.
        if (isClose) {
            simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.RED, simpleLineSymbol);
        } else {
            simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.GREEN, simpleLineSymbol);
        }
        return new Graphic(polygon, attr, simpleFillSymbol);
    }


    /**
     * Applies the same parsing, fallback checks and geometry as drawBySize, e.g. "100,50,10,10"
     * still yields a 150 m by 20 m outline. Only the coordinate source and the colouring differ.
     */
    private static Graphic drawBySize1(Activity context, String[] sealsizes, RoundShipNew ship, final Map<String, Object> attr, boolean isClose, Double res, Boolean isSelected, int colorCode) {
        int size1;
        int size2;
        int size3;
        int size4;
        try {
            size1 = Integer.parseInt(sealsizes[0]);
            size2 = Integer.parseInt(sealsizes[1]);
            size3 = Integer.parseInt(sealsizes[2]);
            size4 = Integer.parseInt(sealsizes[3]);
        } catch (NumberFormatException e) {
            throw e;
        }
        if (size1 <= 0 || size2 <= 0 || size3 <= 0 || size4 <= 0) {
            return drawCommon1(context, ship, attr, isClose, res, isSelected, colorCode);
        }
        int totaleSize = size1 + size2;
        if (totaleSize >= 250) {
            return drawCommon1(context, ship, attr, isClose, res, isSelected, colorCode);
        }
        int widthSize = size3 + size4;
        if (totaleSize / widthSize < 2) {
            return drawCommon1(context, ship, attr, isClose, res, isSelected, colorCode);
        }
        // Coordinates and course go through String.valueOf, as in drawCommon1, before being
        // parsed.
        Point maxPoint = new Point(Double.parseDouble(String.valueOf(ship.getLon())), Double.parseDouble(String.valueOf(ship.getLat())), MapSource.sr4326);
        float course = Float.parseFloat(String.valueOf(ship.getCourse()));
        double positiveAngle = NavMath.getMapAngle(course);

        double backDirection = NavMath.addAngle(course, 180);
        double leftDirection = NavMath.addAngle(course, 225);
        double rightDirection = NavMath.addAngle(course, 135);
        //船宽的一半
        int pointSize = widthSize / 2;

        Point LTpoint = GeometryEngine.moveGeodetic(maxPoint, size1, MapSource.METERS, positiveAngle, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LBpoint = GeometryEngine.moveGeodetic(maxPoint, size2, MapSource.METERS, backDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LLpoint = GeometryEngine.moveGeodetic(LTpoint, pointSize, MapSource.METERS, leftDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LLBPoint = GeometryEngine.moveGeodetic(LBpoint, pointSize, MapSource.METERS, leftDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

        Point LRPoint = GeometryEngine.moveGeodetic(LTpoint, pointSize, MapSource.METERS, rightDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
        Point LBRPoint = GeometryEngine.moveGeodetic(LBpoint, pointSize, MapSource.METERS, rightDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

        PointCollection pointCollection = new PointCollection(MapSource.sr4326);

        pointCollection.add(LLpoint);
        pointCollection.add(LTpoint);
        pointCollection.add(LRPoint);
        pointCollection.add(LBRPoint);
        pointCollection.add(LLBPoint);
        pointCollection.add(LLpoint);

        Polygon polygon = new Polygon(pointCollection);
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GRAY, 1);
        SimpleFillSymbol simpleFillSymbol;

        // Green is the default, so any colorCode other than -1 or 1 keeps a green fill. isClose
        // does not affect the colour here.
        int colorA = Color.GREEN;


        if (colorCode == -1) {
            colorA = Color.YELLOW;
        } else if (colorCode == 0) {
            colorA = Color.GREEN;
        } else if (colorCode == 1) {
            colorA = Color.GRAY;
        }


        // The fill colour comes from colorCode, with the same width-1 gray outline as drawBySize.
        simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, colorA, simpleLineSymbol);
        return new Graphic(polygon, attr, simpleFillSymbol);
    }


    /**
     * Builds a box behind the current position by going left by length, back by length, across by
     * 2*length, then forward by length. Its front edge runs through the position. Example: length
     * 500 gives an area 1000 m wide and 500 m deep, centred sideways on the position.
     */
    public static Geometry getBackPolygon(int length) {
        try {
            // Reads the shared MapSource.currentLocation, which must be set before the call. Only
            // NumberFormatException is caught here and turned into null; other runtime exceptions
            // propagate.
            Point maxPoint = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);
            float course = MapSource.currentLocation.getCourse().floatValue();

            double leftDirection = NavMath.addAngle(course, 270);
            Point pointLT = GeometryEngine.moveGeodetic(maxPoint, length, MapSource.METERS, leftDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            double backDirection = NavMath.addAngle(course, 180);
            Point pointLB = GeometryEngine.moveGeodetic(pointLT, length, MapSource.METERS, backDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            double rightDirection = NavMath.addAngle(course, 90);
            int rectangleSize = 2 * length;
            // Doubling length spans from length left of the position to length right of it.
            Point pointRB = GeometryEngine.moveGeodetic(pointLB, rectangleSize, MapSource.METERS, rightDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            // The final leg goes forward along the raw course, which puts pointRT length metres to
            // the right of the position.
            Point pointRT = GeometryEngine.moveGeodetic(pointRB, length, MapSource.METERS, course, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            PointCollection bandPointCollection = new PointCollection(MapSource.sr4326);
            bandPointCollection.add(pointLT);
            bandPointCollection.add(pointLB);
            bandPointCollection.add(pointRB);
            bandPointCollection.add(pointRT);
            // Repeating pointLT closes the ring.
            bandPointCollection.add(pointLT);
            return new Polygon(bandPointCollection);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Mirrors getBackPolygon, except that the second leg runs forward along the course, so the box
     * lies ahead of the position. Here pointLB is the front-left corner.
     */
    public static Geometry getFrontPolygon(int length) {
        try {
            Point maxPoint = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);
            float course = MapSource.currentLocation.getCourse().floatValue();

            double leftDirection = NavMath.addAngle(course, 270);
            Point pointLT = GeometryEngine.moveGeodetic(maxPoint, length, MapSource.METERS, leftDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            Point pointLB = GeometryEngine.moveGeodetic(pointLT, length, MapSource.METERS, course, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            double rightDirection = NavMath.addAngle(course, 90);
            int rectangleSize = 2 * length;
            Point pointRB = GeometryEngine.moveGeodetic(pointLB, rectangleSize, MapSource.METERS, rightDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            double backDirection = NavMath.addAngle(course, 180);
            // Stepping back by length returns to the line through the position, length metres to
            // its right. This closes the box ahead.
            Point pointRT = GeometryEngine.moveGeodetic(pointRB, length, MapSource.METERS, backDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);


            PointCollection bandPointCollection = new PointCollection(MapSource.sr4326);
            bandPointCollection.add(pointLT);
            bandPointCollection.add(pointLB);
            bandPointCollection.add(pointRB);
            bandPointCollection.add(pointRT);
            bandPointCollection.add(pointLT);
            return new Polygon(bandPointCollection);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}
