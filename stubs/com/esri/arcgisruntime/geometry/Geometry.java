/*
 * Stand-in for ArcGIS Runtime's Geometry (ArcGIS Runtime for Android 100.x is not served): the
 * common type of Point, Polyline, Polygon and Envelope, each holding its coordinates and spatial
 * reference, and fromJson, which reads the ArcGIS JSON geometry format ({"x","y"}, {"paths"},
 * {"rings"}, {"xmin",...} with an optional "spatialReference": {"wkid": n}).
 */
package com.esri.arcgisruntime.geometry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class Geometry {

    private final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public abstract GeometryType getGeometryType();

    /** The coordinates as parts: one point, the paths of a line, the rings of an area. */
    abstract List<List<Point>> parts();

    public boolean isEmpty() {
        for (List<Point> part : parts()) {
            for (Point p : part) {
                if (!p.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public Envelope getExtent() {
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        for (List<Point> part : parts()) {
            for (Point p : part) {
                if (p.isEmpty()) {
                    continue;
                }
                xmin = Double.isNaN(xmin) ? p.getX() : Math.min(xmin, p.getX());
                ymin = Double.isNaN(ymin) ? p.getY() : Math.min(ymin, p.getY());
                xmax = Double.isNaN(xmax) ? p.getX() : Math.max(xmax, p.getX());
                ymax = Double.isNaN(ymax) ? p.getY() : Math.max(ymax, p.getY());
            }
        }
        return new Envelope(xmin, ymin, xmax, ymax, spatialReference);
    }

    public static Geometry fromJson(String json) {
        return fromJson(json, null);
    }

    /** The given spatial reference wins over the one in the JSON; without either the geometry has none. */
    public static Geometry fromJson(String json, SpatialReference spatialReference) {
        try {
            JSONObject o = new JSONObject(json);
            SpatialReference sr = spatialReference;
            JSONObject jsr = o.optJSONObject("spatialReference");
            if (sr == null && jsr != null && jsr.has("wkid")) {
                sr = SpatialReference.create(jsr.getInt("wkid"));
            }
            if (o.has("rings")) {
                return new Polygon(readParts(o.getJSONArray("rings"), sr), sr);
            }
            if (o.has("paths")) {
                return new Polyline(readParts(o.getJSONArray("paths"), sr), sr);
            }
            if (o.has("xmin")) {
                return new Envelope(o.optDouble("xmin"), o.optDouble("ymin"), o.optDouble("xmax"), o.optDouble("ymax"), sr);
            }
            if (o.has("x") || o.has("y") || o.length() == (jsr != null ? 1 : 0)) {
                return new Point(o.optDouble("x"), o.optDouble("y"), sr);
            }
            // Multipoint JSON ("points") ends here as unsupported, though ArcGIS reads it as a
            // Multipoint.
            throw new IllegalArgumentException("Unsupported geometry JSON: " + json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid geometry JSON: " + json, e);
        }
    }

    private static List<List<Point>> readParts(JSONArray array, SpatialReference sr) throws JSONException {
        List<List<Point>> parts = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONArray part = array.getJSONArray(i);
            List<Point> points = new ArrayList<>();
            for (int j = 0; j < part.length(); j++) {
                JSONArray xy = part.getJSONArray(j);
                // Only x and y are read. A z or m value in the array is dropped, whereas ArcGIS
                // keeps it when hasZ or hasM is set.
                points.add(new Point(xy.getDouble(0), xy.getDouble(1), sr));
            }
            parts.add(points);
        }
        return parts;
    }
}
