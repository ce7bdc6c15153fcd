/*
 * Builds two triangles ahead of the current location, split by the heading line, and publishes
 * them in the static leftpoly and rightpoly fields for other code to read. Both builders read
 * MapSource.currentLocation and the NavSetting front angle and distance. mathIntersectTri_O
 * offsets points on a flat degree grid through CalPtFromAngle, while mathIntersectTri moves them
 * geodesically with GeometryEngine. The fields hold the result of whichever builder ran last, and
 * they are nulled when no location is known or a NumberFormatException occurs. getJL separately
 * returns the rounded geodesic distance from the current location to a WKT point.
 */
package com.garnevio.ses.module.math;

import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeodeticDistanceResult;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.wkt.WKTConverter;

public class CreateIntersectTri {
    /**
     * Shared static result, rewritten on every builder call: the triangle between the left edge
     * and the heading line.
     */
    public static Polygon leftpoly;
    public static Polygon rightpoly;
    /**
     * WGS84 equatorial radius in metres; mathIntersectTri_O uses it to turn the front distance
     * into degrees of arc.
     */
    public static double EARTH_RADIUS = 6378137.0;         //m

    /**
     * Flat approximation: each corner is the position plus a degree offset, not a true geodesic
     * move.
     */
    public static void mathIntersectTri_O() {
        try {
            if (MapSource.currentLocation == null) {
                leftpoly = null;
                rightpoly = null;
                return;
            }
            Point pt = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);
            Double course = MapSource.currentLocation.getCourse();
            // Folds a course of 360 to 0, so CalPtFromAngle treats it as north.
            if (course == 360.0) {
                course = 0.0;
            }
            Double leftcourse = course - 1.0 * NavSetting.SETTING_FRONT_ANGLE / 2;
            Double rightcourse = course + 1.0 * NavSetting.SETTING_FRONT_ANGLE / 2;
            // Wraps the edge courses into [0, 360) because CalPtFromAngle returns null for a
            // bearing below 0 or above 360. For example, course 10 with a 60° front angle gives
            // left -20 → 340 and right 40.
            if (leftcourse < 0)
                leftcourse += 360.0;
            if (rightcourse >= 360.0)
                rightcourse -= 360.0;

            //距离（米）换算为大圆上的角度
            Double distDegree = NavSetting.SETTING_FRONT_DISTANCE / (EARTH_RADIUS * (2 * Math.PI)) * 360.0;

            //求点的对应位置
            Point leftPt = CalPtFromAngle(pt, distDegree, leftcourse);
            // distDegree is the front distance as a share of the circumference, expressed in
            // degrees: 1000 m / (2π × 6378137 m ≈ 40075017 m) × 360 ≈ 0.00898°. The same value
            // serves as the offset radius for both latitude and longitude.
            Point courseHalf = CalPtFromAngle(pt, distDegree, course);
            Point rightPt = CalPtFromAngle(pt, distDegree, rightcourse);

            // Each ring starts and ends at the position: position, edge point, heading point. The
            // two triangles share the edge from the position to the heading point.
            PointCollection leftpoints = new PointCollection(MapSource.sr4326);
            leftpoints.add(pt);
            leftpoints.add(leftPt);
            leftpoints.add(courseHalf);
            leftpoints.add(pt);
            PointCollection rightpoints = new PointCollection(MapSource.sr4326);
            rightpoints.add(pt);
            rightpoints.add(rightPt);
            rightpoints.add(courseHalf);
            rightpoints.add(pt);

            leftpoly = new Polygon(leftpoints);
            rightpoly = new Polygon(rightpoints);
        } catch (NumberFormatException e) {
            leftpoly = null;
            rightpoly = null;
            e.printStackTrace();
        }
    }

    /**
     * Geodesic version: each corner comes from moving the position the front distance along a
     * geodesic at the given azimuth in degrees.
     */
    public static void mathIntersectTri() {
        try {
            if (MapSource.currentLocation == null) {
                leftpoly = null;
                rightpoly = null;
                return;
            }
            Point pt = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);
            Double course = MapSource.currentLocation.getCourse();
            if (course == 360.0) {
                course = 0.0;
            }
            // The edge courses go on without wrapping, so leftcourse can be negative here; for
            // example, course 10 with a 60° angle gives -20.
            Double leftcourse = course - 1.0 * NavSetting.SETTING_FRONT_ANGLE / 2;
            Double rightcourse = course + 1.0 * NavSetting.SETTING_FRONT_ANGLE / 2;

            //求点的对应位置
            Point leftPt = GeometryEngine.moveGeodetic(pt, NavSetting.SETTING_FRONT_DISTANCE, MapSource.METERS, leftcourse, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
            Point rightPt = GeometryEngine.moveGeodetic(pt, NavSetting.SETTING_FRONT_DISTANCE, MapSource.METERS, rightcourse, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
            Point courseHalf = GeometryEngine.moveGeodetic(pt, NavSetting.SETTING_FRONT_DISTANCE, MapSource.METERS, course, MapSource.DEGREES, GeodeticCurveType.GEODESIC);

            PointCollection leftpoints = new PointCollection(MapSource.sr4326);
            leftpoints.add(pt);
            leftpoints.add(leftPt);
            leftpoints.add(courseHalf);
            leftpoints.add(pt);
            PointCollection rightpoints = new PointCollection(MapSource.sr4326);
            rightpoints.add(pt);
            rightpoints.add(rightPt);
            rightpoints.add(courseHalf);
            rightpoints.add(pt);

            leftpoly = new Polygon(leftpoints);
            rightpoly = new Polygon(rightpoints);
        } catch (NumberFormatException e) {
            leftpoly = null;
            rightpoly = null;
            e.printStackTrace();
        }
    }

    /**
     * Offsets centerPt by d along compass bearing theta, measured clockwise from north: x gains
     * d·sin θ and y gains d·cos θ, computed per quadrant with a reference angle and signs. For
     * example, theta 120 uses T = 60, so x += d·sin 60 and y -= d·cos 60. Exactly 0, 90, 180, 270
     * and 360 take the axis branches, and any other theta below 0 or above 360 matches no branch,
     * so null is returned. The new point is built from x and y only.
     */
    private static Point CalPtFromAngle(Point centerPt, Double d, Double theta) {

        Point pt = null;
        if (theta == 0) {
            pt = new Point(centerPt.getX(), centerPt.getY() + d);
        } else if (theta == 360.0) {
            pt = new Point(centerPt.getX(), centerPt.getY() + d);
        } else if (theta == 90.0) {
            pt = new Point(centerPt.getX() + d, centerPt.getY());
        } else if (theta == 180.0) {
            pt = new Point(centerPt.getX(), centerPt.getY() - d);
        } else if (theta == 270.0) {
            pt = new Point(centerPt.getX() - d, centerPt.getY());
        } else if (theta > 0 && theta < 90) {
            Double lon = d * Math.sin(theta * Math.PI / 180);
            Double lat = d * Math.cos(theta * Math.PI / 180);
            pt = new Point(centerPt.getX() + lon, centerPt.getY() + lat);
        } else if (theta > 90 && theta < 180) {
            Double T = 180 - theta;
            Double lon = d * Math.sin(T * Math.PI / 180);
            Double lat = d * Math.cos(T * Math.PI / 180);
            pt = new Point(centerPt.getX() + lon, centerPt.getY() - lat);
        } else if (theta > 180 && theta < 270) {
            Double T = (theta - 180);
            Double lon = d * Math.sin(T * Math.PI / 180);
            Double lat = d * Math.cos(T * Math.PI / 180);
            pt = new Point(centerPt.getX() - lon, centerPt.getY() - lat);
        } else if (theta > 270 && theta < 360) {
            Double T = (360 - theta);
            Double lon = d * Math.sin(T * Math.PI / 180);
            Double lat = d * Math.cos(T * Math.PI / 180);
            pt = new Point(centerPt.getX() - lon, centerPt.getY() + lat);
        }
        return pt;
    }

    /**
     * Rounds the geodesic distance in metres from the current location to the WKT point, so 1234.5
     * becomes 1235. Any exception, including a missing current location or bad WKT, gives -1.
     */
    public static long getJL(String wkt) {
        try {
            Point from = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);
            Point to = (Point) Geometry.fromJson(WKTConverter.getPOINTWktToJson(wkt, 4326), MapSource.sr4326);
            GeodeticDistanceResult gdr = GeometryEngine.distanceGeodetic(from, to, MapSource.METERS, MapSource.DEGREES, GeodeticCurveType.GEODESIC);
            return Math.round(gdr.getDistance());
        } catch (Exception e) {
            return -1;
        }
    }
}
