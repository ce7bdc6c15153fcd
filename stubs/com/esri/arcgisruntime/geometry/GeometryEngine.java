/*
 * Stand-in for ArcGIS Runtime's GeometryEngine (ArcGIS Runtime for Android 100.x is not served):
 * the geometry operations the app calls, computed for real.
 *  - Geodetic calls (distanceGeodetic, moveGeodetic, bufferGeodetic) work on the WGS84 ellipsoid
 *    with Vincenty's inverse and direct formulas (a spherical fallback where the inverse does not
 *    converge, for nearly antipodal points).
 *  - Relations (contains, intersects), nearestCoordinate and labelPoint are planar, in the
 *    coordinates of the first geometry, as ArcGIS does them.
 *  - project converts between WGS84 (4326) and Web Mercator (3857 / 102100).
 * A geometry without a spatial reference takes the other geometry's one.
 */
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike ArcGIS Runtime, which follows the GeodeticCurveType it is given, this stub ignores the
 * curveType argument of distanceGeodetic, moveGeodetic and bufferGeodetic and always computes
 * geodesics on the WGS84 ellipsoid. Each geodetic call first goes through toWgs84 and project.
 * That means a point whose spatial reference is neither WGS84 nor Web Mercator makes the call
 * throw UnsupportedOperationException. A point with no spatial reference makes it throw
 * IllegalArgumentException; for distanceGeodetic this happens only when neither point has one.
 */
public final class GeometryEngine {

    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double B = A * (1 - F);
    private static final double EPS = 1e-9;

    private GeometryEngine() {
    }

    // ---------------------------------------------------------------- projection

    public static Geometry project(Geometry geometry, SpatialReference spatialReference) {
        SpatialReference from = geometry.getSpatialReference();
        if (from == null || spatialReference == null || from.equals(spatialReference)) {
            return geometry;
        }
        boolean toMercator = from.isGeographic() && spatialReference.isWebMercator();
        boolean toWgs84 = from.isWebMercator() && spatialReference.isGeographic();
        // ArcGIS Runtime can project between any pair of supported spatial references. This stub
        // converts only from a geographic reference to Web Mercator or from Web Mercator to a
        // geographic one, and throws UnsupportedOperationException for every other unequal pair.
        if (!toMercator && !toWgs84) {
            throw new UnsupportedOperationException("No projection from " + from + " to " + spatialReference);
        }
        List<List<Point>> parts = new ArrayList<>();
        for (List<Point> part : geometry.parts()) {
            List<Point> points = new ArrayList<>();
            for (Point p : part) {
                double x, y;
                if (toMercator) {
                    x = A * Math.toRadians(p.getX());
                    y = A * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.getY()) / 2));
                } else {
                    x = Math.toDegrees(p.getX() / A);
                    y = Math.toDegrees(2 * Math.atan(Math.exp(p.getY() / A)) - Math.PI / 2);
                }
                points.add(new Point(x, y, spatialReference));
            }
            parts.add(points);
        }
        return rebuild(geometry, parts, spatialReference);
    }

    private static Geometry rebuild(Geometry like, List<List<Point>> parts, SpatialReference sr) {
        if (like instanceof Point) {
            return parts.get(0).get(0);
        } else if (like instanceof Polyline) {
            return new Polyline(parts, sr);
        } else if (like instanceof Polygon) {
            return new Polygon(parts, sr);
        }
        return new Polygon(parts, sr).getExtent();
    }

    /** The spatial reference the pair is worked in: the first one's, else the second one's. */
    private static SpatialReference common(Geometry a, Geometry b) {
        return a.getSpatialReference() != null ? a.getSpatialReference() : b.getSpatialReference();
    }

    private static Geometry in(Geometry g, SpatialReference sr) {
        return g.getSpatialReference() == null ? g : project(g, sr);
    }

    private static Point toWgs84(Point p, SpatialReference sr) {
        if (sr == null) {
            throw new IllegalArgumentException("A geodetic operation needs a spatial reference");
        }
        return (Point) project(new Point(p.getX(), p.getY(), sr), SpatialReferences.getWgs84());
    }

    // ---------------------------------------------------------------- geodetic

    public static GeodeticDistanceResult distanceGeodetic(Point point1, Point point2, LinearUnit distanceUnit,
                                                          AngularUnit azimuthUnit, GeodeticCurveType curveType) {
        SpatialReference sr = common(point1, point2);
        Point p1 = toWgs84(point1, point1.getSpatialReference() != null ? point1.getSpatialReference() : sr);
        Point p2 = toWgs84(point2, point2.getSpatialReference() != null ? point2.getSpatialReference() : sr);
        double[] r = inverse(p1.getY(), p1.getX(), p2.getY(), p2.getX());
        return new GeodeticDistanceResult(distanceUnit.convertFromMeters(r[0]),
                azimuthUnit.convertFromRadians(r[1]), azimuthUnit.convertFromRadians(r[2]));
    }

    public static Point moveGeodetic(Point point, double distance, LinearUnit distanceUnit, double azimuth,
                                     AngularUnit azimuthUnit, GeodeticCurveType curveType) {
        SpatialReference sr = point.getSpatialReference();
        Point p = toWgs84(point, sr);
        double[] r = direct(p.getY(), p.getX(), azimuthUnit.convertToRadians(azimuth), distanceUnit.convertToMeters(distance));
        return (Point) project(new Point(r[1], r[0], SpatialReferences.getWgs84()), sr);
    }

    /** Buffers a point: a ring of geodesic circle points, as many as keep the chords within maxDeviation. */
    public static Polygon bufferGeodetic(Geometry geometry, double distance, LinearUnit distanceUnit,
                                         double maxDeviation, GeodeticCurveType curveType) {
        // ArcGIS Runtime also buffers polylines, polygons and envelopes geodetically. This stub
        // throws UnsupportedOperationException for anything but a Point.
        if (!(geometry instanceof Point)) {
            throw new UnsupportedOperationException("bufferGeodetic is only done for points here");
        }
        Point center = (Point) geometry;
        SpatialReference sr = center.getSpatialReference();
        double meters = distanceUnit.convertToMeters(distance);
        List<List<Point>> rings = new ArrayList<>();
        if (meters > 0 && !center.isEmpty()) {
            double deviation = distanceUnit.convertToMeters(maxDeviation);
            int n = 90;
            if (deviation > 0 && deviation < meters) {
                n = (int) Math.ceil(Math.PI / Math.acos(1 - deviation / meters));
            }
            n = Math.max(8, Math.min(n, 720));
            List<Point> ring = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                ring.add(moveGeodetic(center, meters, new LinearUnit(LinearUnitId.METERS), 360.0 * i / n,
                        new AngularUnit(AngularUnitId.DEGREES), curveType));
            }
            ring.add(ring.get(0));
            rings.add(ring);
        }
        return new Polygon(rings, sr);
    }

    /** Vincenty's inverse formula: {distance in metres, azimuth from 1 to 2, azimuth from 2 to 1 (radians)}. */
    private static double[] inverse(double lat1, double lon1, double lat2, double lon2) {
        double l = Math.toRadians(lon2 - lon1);
        double u1 = Math.atan((1 - F) * Math.tan(Math.toRadians(lat1)));
        double u2 = Math.atan((1 - F) * Math.tan(Math.toRadians(lat2)));
        double sinU1 = Math.sin(u1), cosU1 = Math.cos(u1), sinU2 = Math.sin(u2), cosU2 = Math.cos(u2);
        double lambda = l, lambdaP;
        double sinSigma, cosSigma, sigma, cos2Alpha, cos2SigmaM, sinLambda, cosLambda;
        int iterations = 0;
        do {
            sinLambda = Math.sin(lambda);
            cosLambda = Math.cos(lambda);
            sinSigma = Math.sqrt(Math.pow(cosU2 * sinLambda, 2)
                    + Math.pow(cosU1 * sinU2 - sinU1 * cosU2 * cosLambda, 2));
            if (sinSigma == 0) {
                return new double[]{0, 0, 0};
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cos2Alpha = 1 - sinAlpha * sinAlpha;
            cos2SigmaM = cos2Alpha != 0 ? cosSigma - 2 * sinU1 * sinU2 / cos2Alpha : 0;
            double c = F / 16 * cos2Alpha * (4 + F * (4 - 3 * cos2Alpha));
            lambdaP = lambda;
            lambda = l + (1 - c) * F * sinAlpha
                    * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (Math.abs(lambda - lambdaP) > 1e-12 && ++iterations < 200);
        if (iterations >= 200) {
            return sphericalInverse(lat1, lon1, lat2, lon2);
        }
        double uSq = cos2Alpha * (A * A - B * B) / (B * B);
        double bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        double s = B * bigA * (sigma - deltaSigma);
        double az1 = Math.atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
        double az2 = Math.atan2(cosU1 * sinLambda, -sinU1 * cosU2 + cosU1 * sinU2 * cosLambda);
        return new double[]{s, normalizeAzimuth(az1), normalizeAzimuth(az2 + Math.PI)};
    }

    private static double[] sphericalInverse(double lat1, double lon1, double lat2, double lon2) {
        double r = (2 * A + B) / 3;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        double d = 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
        double az1 = Math.atan2(Math.sin(dl) * Math.cos(p2), Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl));
        double az2 = Math.atan2(Math.sin(dl) * Math.cos(p1), -Math.cos(p2) * Math.sin(p1) + Math.sin(p2) * Math.cos(p1) * Math.cos(dl));
        return new double[]{d, normalizeAzimuth(az1), normalizeAzimuth(az2 + Math.PI)};
    }

    private static double normalizeAzimuth(double radians) {
        double a = radians % (2 * Math.PI);
        return a < 0 ? a + 2 * Math.PI : a;
    }

    /** Vincenty's direct formula: {latitude, longitude} in degrees. */
    private static double[] direct(double lat1, double lon1, double azimuth, double s) {
        double sinAlpha1 = Math.sin(azimuth), cosAlpha1 = Math.cos(azimuth);
        double tanU1 = (1 - F) * Math.tan(Math.toRadians(lat1));
        double cosU1 = 1 / Math.sqrt(1 + tanU1 * tanU1), sinU1 = tanU1 * cosU1;
        double sigma1 = Math.atan2(tanU1, cosAlpha1);
        double sinAlpha = cosU1 * sinAlpha1;
        double cos2Alpha = 1 - sinAlpha * sinAlpha;
        double uSq = cos2Alpha * (A * A - B * B) / (B * B);
        double bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double sigma = s / (B * bigA), sigmaP, cos2SigmaM, sinSigma, cosSigma;
        int iterations = 0;
        do {
            cos2SigmaM = Math.cos(2 * sigma1 + sigma);
            sinSigma = Math.sin(sigma);
            cosSigma = Math.cos(sigma);
            double deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                    - bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
            sigmaP = sigma;
            sigma = s / (B * bigA) + deltaSigma;
        } while (Math.abs(sigma - sigmaP) > 1e-12 && ++iterations < 200);
        cos2SigmaM = Math.cos(2 * sigma1 + sigma);
        sinSigma = Math.sin(sigma);
        cosSigma = Math.cos(sigma);
        double tmp = sinU1 * sinSigma - cosU1 * cosSigma * cosAlpha1;
        double lat2 = Math.atan2(sinU1 * cosSigma + cosU1 * sinSigma * cosAlpha1,
                (1 - F) * Math.sqrt(sinAlpha * sinAlpha + tmp * tmp));
        double lambda = Math.atan2(sinSigma * sinAlpha1, cosU1 * cosSigma - sinU1 * sinSigma * cosAlpha1);
        double c = F / 16 * cos2Alpha * (4 + F * (4 - 3 * cos2Alpha));
        double l = lambda - (1 - c) * F * sinAlpha
                * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        double lon2 = lon1 + Math.toDegrees(l);
        lon2 = ((lon2 + 540) % 360) - 180;
        return new double[]{Math.toDegrees(lat2), lon2};
    }

    // ---------------------------------------------------------------- planar relations

    /** True when every part of within lies in container, and some of it in the interior (boundary alone does not count). */
    public static boolean contains(Geometry container, Geometry within) {
        within = in(within, common(container, within));
        if (container.isEmpty() || within.isEmpty()) {
            return false;
        }
        List<Point> vertices = vertices(within);
        switch (container.getGeometryType()) {
            case POINT: {
                Point p = (Point) container;
                for (Point v : vertices) {
                    if (!same(p, v)) {
                        return false;
                    }
                }
                return true;
            }
            case POLYLINE: {
                if (isAreal(within)) {
                    return false;
                }
                List<Point[]> lines = segments(container);
                for (Point v : vertices) {
                    if (!onAny(v, lines)) {
                        return false;
                    }
                }
                for (Point[] s : segments(within)) {
                    if (!onAny(mid(s), lines)) {
                        return false;
                    }
                }
                return true;
            }
            default: {
                List<List<Point>> rings = container.parts();
                List<Point[]> edges = segments(container);
                boolean interior = false;
                for (Point v : vertices) {
                    boolean onEdge = onAny(v, edges);
                    if (!onEdge && !inside(v, rings)) {
                        return false;
                    }
                    interior |= !onEdge;
                }
                for (Point[] s : segments(within)) {
                    Point m = mid(s);
                    boolean onEdge = onAny(m, edges);
                    if (!onEdge && !inside(m, rings)) {
                        return false;
                    }
                    interior |= !onEdge;
                    for (Point[] e : edges) {
                        if (properlyCross(s[0], s[1], e[0], e[1])) {
                            return false;
                        }
                    }
                }
                return interior || isAreal(within);
            }
        }
    }

    /** True unless the two geometries are disjoint (touching counts). */
    public static boolean intersects(Geometry geometry1, Geometry geometry2) {
        geometry2 = in(geometry2, common(geometry1, geometry2));
        if (geometry1.isEmpty() || geometry2.isEmpty()) {
            return false;
        }
        List<Point[]> s2 = segments(geometry2);
        for (Point[] a : segments(geometry1)) {
            for (Point[] b : s2) {
                if (segmentsIntersect(a[0], a[1], b[0], b[1])) {
                    return true;
                }
            }
        }
        if (isAreal(geometry1)) {
            for (Point v : vertices(geometry2)) {
                if (inside(v, geometry1.parts())) {
                    return true;
                }
            }
        }
        if (isAreal(geometry2)) {
            for (Point v : vertices(geometry1)) {
                if (inside(v, geometry2.parts())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The nearest point of the geometry; a point inside an area is its own nearest point. Null for an empty geometry. */
    public static ProximityResult nearestCoordinate(Geometry geometry, Point point) {
        Point p = (Point) in(point, common(geometry, point));
        if (geometry.isEmpty() || p.isEmpty()) {
            return null;
        }
        if (isAreal(geometry) && inside(p, geometry.parts())) {
            return new ProximityResult(new Point(p.getX(), p.getY(), geometry.getSpatialReference()), 0);
        }
        Point best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (Point[] s : segments(geometry)) {
            Point c = closest(p, s[0], s[1]);
            double d = Math.hypot(c.getX() - p.getX(), c.getY() - p.getY());
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return new ProximityResult(new Point(best.getX(), best.getY(), geometry.getSpatialReference()), bestDistance);
    }

    /** A point inside the polygon: its centroid when that lies inside, else the middle of the widest span across it. */
    public static Point labelPoint(Polygon polygon) {
        SpatialReference sr = polygon.getSpatialReference();
        if (polygon.isEmpty()) {
            return new Point(Double.NaN, Double.NaN, sr);
        }
        double area = 0, cx = 0, cy = 0;
        for (List<Point> ring : polygon.parts()) {
            for (int i = 0; i < ring.size(); i++) {
                Point a = ring.get(i), b = ring.get((i + 1) % ring.size());
                double cross = a.getX() * b.getY() - b.getX() * a.getY();
                area += cross;
                cx += (a.getX() + b.getX()) * cross;
                cy += (a.getY() + b.getY()) * cross;
            }
        }
        Envelope extent = polygon.getExtent();
        Point centroid = area != 0 ? new Point(cx / (3 * area), cy / (3 * area), sr) : extent.getCenter();
        if (inside(centroid, polygon.parts())) {
            return centroid;
        }
        double y = centroid.getY();
        List<Double> xs = new ArrayList<>();
        for (Point[] e : segments(polygon)) {
            if ((e[0].getY() > y) != (e[1].getY() > y)) {
                xs.add(e[0].getX() + (y - e[0].getY()) * (e[1].getX() - e[0].getX()) / (e[1].getY() - e[0].getY()));
            }
        }
        Collections.sort(xs);
        double bestWidth = -1, bestX = Double.NaN;
        for (int i = 0; i + 1 < xs.size(); i += 2) {
            if (xs.get(i + 1) - xs.get(i) > bestWidth) {
                bestWidth = xs.get(i + 1) - xs.get(i);
                bestX = (xs.get(i) + xs.get(i + 1)) / 2;
            }
        }
        if (Double.isNaN(bestX)) {
            Point first = polygon.parts().get(0).get(0);
            return new Point(first.getX(), first.getY(), sr);
        }
        return new Point(bestX, y, sr);
    }

    // ---------------------------------------------------------------- planar helpers

    static boolean same(Point a, Point b) {
        return Math.abs(a.getX() - b.getX()) <= EPS && Math.abs(a.getY() - b.getY()) <= EPS;
    }

    private static boolean isAreal(Geometry g) {
        return g instanceof Polygon || g instanceof Envelope;
    }

    private static List<Point> vertices(Geometry g) {
        List<Point> list = new ArrayList<>();
        for (List<Point> part : g.parts()) {
            list.addAll(part);
        }
        return list;
    }

    /** The segments of a geometry: ring edges closed, path edges open, a lone point as a zero-length segment. */
    private static List<Point[]> segments(Geometry g) {
        List<Point[]> list = new ArrayList<>();
        boolean closed = isAreal(g);
        for (List<Point> part : g.parts()) {
            if (part.size() == 1) {
                list.add(new Point[]{part.get(0), part.get(0)});
            }
            for (int i = 0; i + 1 < part.size(); i++) {
                list.add(new Point[]{part.get(i), part.get(i + 1)});
            }
            if (closed && part.size() > 2 && !same(part.get(0), part.get(part.size() - 1))) {
                list.add(new Point[]{part.get(part.size() - 1), part.get(0)});
            }
        }
        return list;
    }

    /** Even-odd rule over all rings, so holes count as outside. */
    private static boolean inside(Point p, List<List<Point>> rings) {
        boolean in = false;
        double x = p.getX(), y = p.getY();
        for (List<Point> ring : rings) {
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                Point a = ring.get(i), b = ring.get(j);
                if ((a.getY() > y) != (b.getY() > y)
                        && x < (b.getX() - a.getX()) * (y - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                    in = !in;
                }
            }
        }
        return in;
    }

    private static Point mid(Point[] s) {
        return new Point((s[0].getX() + s[1].getX()) / 2, (s[0].getY() + s[1].getY()) / 2);
    }

    private static boolean onAny(Point p, List<Point[]> segments) {
        for (Point[] s : segments) {
            Point c = closest(p, s[0], s[1]);
            if (same(c, p)) {
                return true;
            }
        }
        return false;
    }

    private static Point closest(Point p, Point a, Point b) {
        double dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return new Point(a.getX() + t * dx, a.getY() + t * dy);
    }

    private static int orientation(Point a, Point b, Point c) {
        double v = (b.getX() - a.getX()) * (c.getY() - a.getY()) - (b.getY() - a.getY()) * (c.getX() - a.getX());
        return Math.abs(v) <= EPS * EPS ? 0 : (v > 0 ? 1 : -1);
    }

    private static boolean within(Point a, Point p, Point b) {
        return p.getX() <= Math.max(a.getX(), b.getX()) + EPS && p.getX() >= Math.min(a.getX(), b.getX()) - EPS
                && p.getY() <= Math.max(a.getY(), b.getY()) + EPS && p.getY() >= Math.min(a.getY(), b.getY()) - EPS;
    }

    private static boolean segmentsIntersect(Point p1, Point p2, Point q1, Point q2) {
        int o1 = orientation(p1, p2, q1), o2 = orientation(p1, p2, q2);
        int o3 = orientation(q1, q2, p1), o4 = orientation(q1, q2, p2);
        if (o1 != o2 && o3 != o4) {
            return true;
        }
        return (o1 == 0 && within(p1, q1, p2)) || (o2 == 0 && within(p1, q2, p2))
                || (o3 == 0 && within(q1, p1, q2)) || (o4 == 0 && within(q1, p2, q2));
    }

    /** The two segments cross at a point inside both (not at an end of either). */
    private static boolean properlyCross(Point p1, Point p2, Point q1, Point q2) {
        int o1 = orientation(p1, p2, q1), o2 = orientation(p1, p2, q2);
        int o3 = orientation(q1, q2, p1), o4 = orientation(q1, q2, p2);
        return o1 * o2 < 0 && o3 * o4 < 0;
    }
}
