/*
 * Builds ArcGIS graphics for fixed map features: unrotated 40x50 picture markers from two fixed
 * drawables, bold text labels, and the same front and back boxes around MapSource.currentLocation
 * as the ship geometry code. Each graphic is placed from longitude and latitude strings in
 * MapSource.sr4326. The public draw methods pass straight through to private symbol builders. The
 * size-based builder applies the ship code's size checks and icon fallbacks, but its outline has
 * no vertices.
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
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.garnevio.ses.R;
import com.garnevio.ses.module.arcgis.MapSource;

import java.util.Map;

public class DrawGeomUtil {

    /**
     * The coordinates are parsed before the try block, so bad lon/lat strings throw to the caller.
     * Failures while loading the drawable are caught and give null.
     */
    private static Graphic drawCommon(Activity context, String lon, String lat, final Map<String, Object> attr) {
        Point point = new Point(Double.parseDouble(lon), Double.parseDouble(lat), MapSource.sr4326);
        PictureMarkerSymbol pictureMarkerSymbol = null;
        try {
            // get() waits for createAsync. A drawable that is not a BitmapDrawable fails the cast
            // and ends in the catch, and the method then returns null.
            pictureMarkerSymbol = PictureMarkerSymbol.
                    createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_oil_station)).get();
            pictureMarkerSymbol.setAngleAlignment(MarkerSymbol.AngleAlignment.MAP);
            // The marker is 40 wide by 50 high. No angle is set, so only the MAP alignment
            // applies.
            pictureMarkerSymbol.setWidth(40);
            pictureMarkerSymbol.setHeight(50);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pictureMarkerSymbol != null) {
            return new Graphic(point, attr, pictureMarkerSymbol);
        }
        return null;


    }

    /**
     * Works like drawCommon, but uses the ico_service_point_green drawable.
     */
    private static Graphic drawCommonFourFree(Activity context, String lon, String lat, final Map<String, Object> attr) {
        Point point = new Point(Double.parseDouble(lon), Double.parseDouble(lat), MapSource.sr4326);
        PictureMarkerSymbol pictureMarkerSymbol = null;
        try {
            pictureMarkerSymbol = PictureMarkerSymbol.
                    createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_service_point_green)).get();
            pictureMarkerSymbol.setAngleAlignment(MarkerSymbol.AngleAlignment.MAP);
            pictureMarkerSymbol.setWidth(40);
            pictureMarkerSymbol.setHeight(50);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pictureMarkerSymbol != null) {
            return new Graphic(point, attr, pictureMarkerSymbol);
        }
        return null;


    }

    /**
     * Applies the ship outline checks to the sizes. All four parts must be positive, the first two
     * must total under 250, and the integer ratio of that total to the summed width must be at
     * least 2. Any failure gives the ico_oil_station icon; for example, "60,40,20,10" gives 100/30
     * = 3 and passes. A malformed number is rethrown to the caller.
     */
    private static Graphic drawBySize(Activity context, String[] sealsizes, String lon, String lat, final Map<String, Object> attr) {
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
            return drawCommon(context, lon, lat, attr);
        }
        int totaleSize = size1 + size2;
        if (totaleSize >= 250) {
            return drawCommon(context, lon, lat, attr);
        }
        int widthSize = size3 + size4;
        if (totaleSize / widthSize < 2) {
            return drawCommon(context, lon, lat, attr);
        }
        // The coordinates are still parsed here, so an invalid lon or lat throws even on this
        // path.
        Point maxPoint = new Point(Double.parseDouble(lon), Double.parseDouble(lat), MapSource.sr4326);

        //未添加任何点，生成空多边形
        PointCollection pointCollection = new PointCollection(MapSource.sr4326);

        Polygon polygon = new Polygon(pointCollection);
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GRAY, 1);
        SimpleFillSymbol simpleFillSymbol;
        // The fill is fixed yellow with a width-1 gray outline.
        simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.YELLOW, simpleLineSymbol);
        return new Graphic(polygon, attr, simpleFillSymbol);
    }


    /**
     * Builds the same box behind the current position as CreateShipGeom.getBackPolygon. For length
     * 200 it spans 400 m across and reaches 200 m astern, with its front edge through the
     * position. MapSource.currentLocation must be set, and only NumberFormatException becomes
     * null.
     */
    public static Geometry getBackPolygon(int length) {
        try {
            Point maxPoint = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);
            float course = MapSource.currentLocation.getCourse().floatValue();

            double leftDirection = NavMath.addAngle(course, 270);
            Point pointLT = GeometryEngine.moveGeodetic(maxPoint, length, MapSource.METERS, leftDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            double backDirection = NavMath.addAngle(course, 180);
            Point pointLB = GeometryEngine.moveGeodetic(pointLT, length, MapSource.METERS, backDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            double rightDirection = NavMath.addAngle(course, 90);
            int rectangleSize = 2 * length;
            Point pointRB = GeometryEngine.moveGeodetic(pointLB, rectangleSize, MapSource.METERS, rightDirection, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            Point pointRT = GeometryEngine.moveGeodetic(pointRB, length, MapSource.METERS, course, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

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


    /**
     * Builds a box ahead of the current position by going left, forward, across 2*length, then
     * back. For length 200 it is 400 m wide and reaches 200 m ahead.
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


    /**
     * Places the ico_oil_station marker through drawCommon, and returns null if the symbol could
     * not be built.
     */
    public static Graphic drawOilStation(Activity context, String lon, String lat, final Map<String, Object> attr, Double res) {
        return drawCommon(context, lon, lat, attr);
    }


    /**
     * Places the ico_service_point_green marker through drawCommonFourFree, with the same null
     * result on failure.
     */
    public static Graphic drawFourFree(Activity context, String lon, String lat, final Map<String, Object> attr, Double res) {
        return drawCommonFourFree(context, lon, lat, attr);
    }

    /**
     * Labels the point with des in bold text of size 11 and a fixed ARGB colour. LEFT and BOTTOM
     * alignment anchor the text's bottom-left at the coordinate, so the label extends up and to
     * the right of the point.
     */
    public static Graphic drawText(String lon, String lat, final Map<String, Object> attr, Double res, String des) {

        // A non-numeric lon or lat throws here, since nothing in this method catches it.
        Point point = new Point(Double.parseDouble(lon), Double.parseDouble(lat), MapSource.sr4326);

        TextSymbol textSymbol = new TextSymbol(11, des, 0xFF0000FF, TextSymbol.HorizontalAlignment.LEFT, TextSymbol.VerticalAlignment.BOTTOM);
        textSymbol.setFontWeight(TextSymbol.FontWeight.BOLD);

        return new Graphic(point, attr, textSymbol);


    }


}
