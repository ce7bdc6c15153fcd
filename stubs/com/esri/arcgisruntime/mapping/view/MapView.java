/*
 * Stand-in for ArcGIS Runtime's MapView (ArcGIS Runtime for Android 100.x is not served; its map
 * renderer is native): a plain Android view that shows a map's viewpoint and its graphics.
 *  - It keeps the map, the graphics overlays, the callout and the viewpoint: centre (WGS84),
 *    scale (1:scale, kept within the map's min/max scale) and rotation (degrees counter-clockwise).
 *    setViewpoint...Async change them at once (no animation) and tell the scale listeners.
 *  - Screen and map are related by a local flat projection around the centre, at the screen's
 *    dpi; screenToLocation answers in WGS84, and null while no map is set.
 *  - It draws the background grid, then each visible overlay's graphics as simple shapes (marker
 *    symbols as dots or their image, lines, filled areas, text) and their labels. Layers (tiles,
 *    features) are not drawn.
 *  - identifyGraphicsOverlayAsync finds the graphics within a tolerance (dp) of a screen point.
 */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Multipart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends FrameLayout {

    private static final double METERS_PER_DEGREE = Math.PI * 6378137.0 / 180.0;

    private ArcGISMap map;
    private double centerX;
    private double centerY;
    private double scale = 1.0e8;
    private double rotation;
    private BackgroundGrid backgroundGrid = new BackgroundGrid();
    private boolean attributionTextVisible = true;
    private final List<MapScaleChangedListener> scaleListeners = new CopyOnWriteArrayList<>();
    private final ObservedList<GraphicsOverlay> graphicsOverlays = new ObservedList<GraphicsOverlay>() {
        @Override
        void added(GraphicsOverlay item) {
            item.mapView = MapView.this;
            postInvalidate();
        }

        @Override
        void removed(GraphicsOverlay item) {
            item.mapView = null;
            postInvalidate();
        }
    };
    private final Callout callout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        callout = new Callout(this);
        setOnTouchListener(new DefaultMapViewOnTouchListener(context, this));
    }

    // ---------------------------------------------------------------- map and its state

    public ArcGISMap getMap() {
        return map;
    }

    /** Shows the map, starting at its initial viewpoint when it has one. */
    public void setMap(ArcGISMap map) {
        this.map = map;
        if (map != null && map.getInitialViewpoint() != null) {
            Viewpoint viewpoint = map.getInitialViewpoint();
            moveCenter(viewpoint.getTargetGeometry());
            rotation = viewpoint.getRotation();
            changeScale(viewpoint.getTargetScale());
        } else {
            changeScale(scale);
        }
        moved();
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Callout getCallout() {
        return callout;
    }

    public BackgroundGrid getBackgroundGrid() {
        return backgroundGrid;
    }

    public void setBackgroundGrid(BackgroundGrid backgroundGrid) {
        this.backgroundGrid = backgroundGrid;
        postInvalidate();
    }

    public boolean isAttributionTextVisible() {
        return attributionTextVisible;
    }

    /**
     * Only the flag is kept; this stub draws no attribution text at all, whereas ArcGIS Runtime's
     * map view shows an attribution bar that this setting hides or shows.
     */
    public void setAttributionTextVisible(boolean visible) {
        attributionTextVisible = visible;
    }

    public void addMapScaleChangedListener(MapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    /** The scale, NaN while no map is set. */
    public double getMapScale() {
        return map == null ? Double.NaN : scale;
    }

    public double getMapRotation() {
        return rotation;
    }

    /**
     * The type argument is ignored: this stub always answers with a WGS84 centre, the scale and
     * the rotation, while ArcGIS Runtime answers in the view's spatial reference and gives an
     * extent for a BOUNDING_GEOMETRY viewpoint.
     */
    public Viewpoint getCurrentViewpoint(Viewpoint.Type type) {
        if (map == null) {
            return null;
        }
        return new Viewpoint(new Point(centerX, centerY, SpatialReferences.getWgs84()), scale, rotation);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center) {
        return setViewpointCenterAsync(center, scale);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center, double scale) {
        if (center == null || center.isEmpty()) {
            return new ListenableFuture<>(false);
        }
        moveCenter(center);
        changeScale(scale);
        moved();
        return new ListenableFuture<>(true);
    }

    public ListenableFuture<Boolean> setViewpointScaleAsync(double scale) {
        changeScale(scale);
        moved();
        return new ListenableFuture<>(true);
    }

    public ListenableFuture<Boolean> setViewpointRotationAsync(double angle) {
        rotation = ((angle % 360) + 360) % 360;
        moved();
        return new ListenableFuture<>(true);
    }

    /** The stand-in holds no native resources: pause, resume and dispose only stop or restart drawing. */
    public void pause() {
        setWillNotDraw(true);
    }

    public void resume() {
        setWillNotDraw(false);
        postInvalidate();
    }

    public void dispose() {
        pause();
        callout.dismiss();
    }

    private void moveCenter(Point center) {
        if (center == null || center.isEmpty()) {
            return;
        }
        double[] lonLat = lonLat(center);
        centerX = lonLat[0];
        centerY = Math.max(-89.9, Math.min(89.9, lonLat[1]));
    }

    private void changeScale(double newScale) {
        if (Double.isNaN(newScale) || newScale <= 0) {
            return;
        }
        if (map != null && map.getMinScale() > 0 && newScale > map.getMinScale()) {
            newScale = map.getMinScale();
        }
        if (map != null && map.getMaxScale() > 0 && newScale < map.getMaxScale()) {
            newScale = map.getMaxScale();
        }
        if (newScale != scale) {
            scale = newScale;
            MapScaleChangedEvent event = new MapScaleChangedEvent(this);
            for (MapScaleChangedListener listener : scaleListeners) {
                listener.mapScaleChanged(event);
            }
        }
    }

    private void moved() {
        callout.update();
        postInvalidate();
    }

    // ---------------------------------------------------------------- screen and map

    public Point screenToLocation(android.graphics.Point screenPoint) {
        if (map == null) {
            return null;
        }
        double sx = screenPoint.x - getWidth() / 2.0, sy = getHeight() / 2.0 - screenPoint.y;
        double r = Math.toRadians(rotation);
        double east = sx * Math.cos(r) + sy * Math.sin(r);
        double north = -sx * Math.sin(r) + sy * Math.cos(r);
        double mpp = metersPerPixel();
        // The answer is always in WGS84 here, while ArcGIS Runtime gives the location in the map
        // view's spatial reference, so callers that compare it with projected geometries must
        // project it themselves.
        return new Point(centerX + east * mpp / (METERS_PER_DEGREE * Math.cos(Math.toRadians(centerY))),
                centerY + north * mpp / METERS_PER_DEGREE, SpatialReferences.getWgs84());
    }

    /** Screen pixels of a map point; null when no map is set or the point is empty. */
    double[] toScreen(Point point) {
        if (map == null || point == null || point.isEmpty()) {
            return null;
        }
        double[] lonLat = lonLat(point);
        double mpp = metersPerPixel();
        double east = (lonLat[0] - centerX) * METERS_PER_DEGREE * Math.cos(Math.toRadians(centerY)) / mpp;
        double north = (lonLat[1] - centerY) * METERS_PER_DEGREE / mpp;
        double r = Math.toRadians(rotation);
        double sx = east * Math.cos(r) - north * Math.sin(r);
        double sy = east * Math.sin(r) + north * Math.cos(r);
        return new double[]{getWidth() / 2.0 + sx, getHeight() / 2.0 - sy};
    }

    private double metersPerPixel() {
        return scale * 0.0254 / getResources().getDisplayMetrics().densityDpi;
    }

    private static double[] lonLat(Point point) {
        SpatialReference sr = point.getSpatialReference();
        Point p = sr == null || sr.isGeographic() ? point : (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
        return new double[]{p.getX(), p.getY()};
    }

    private static List<List<Point>> partsOf(Geometry geometry) {
        List<List<Point>> parts = new ArrayList<>();
        if (geometry instanceof Point) {
            parts.add(Collections.singletonList((Point) geometry));
        } else if (geometry instanceof Multipart) {
            for (ImmutablePart part : ((Multipart) geometry).getParts()) {
                List<Point> points = new ArrayList<>();
                for (int i = 0; i < part.getPointCount(); i++) {
                    points.add(part.getPoint(i));
                }
                parts.add(points);
            }
        } else if (geometry instanceof Envelope) {
            Envelope e = (Envelope) geometry;
            SpatialReference sr = e.getSpatialReference();
            parts.add(Arrays.asList(new Point(e.getXMin(), e.getYMin(), sr), new Point(e.getXMin(), e.getYMax(), sr),
                    new Point(e.getXMax(), e.getYMax(), sr), new Point(e.getXMax(), e.getYMin(), sr)));
        }
        return parts;
    }

    private List<float[]> screenParts(Geometry geometry) {
        List<float[]> result = new ArrayList<>();
        for (List<Point> part : partsOf(geometry)) {
            float[] xy = new float[part.size() * 2];
            for (int i = 0; i < part.size(); i++) {
                double[] s = toScreen(part.get(i));
                xy[2 * i] = s == null ? Float.NaN : (float) s[0];
                xy[2 * i + 1] = s == null ? Float.NaN : (float) s[1];
            }
            result.add(xy);
        }
        return result;
    }

    // ---------------------------------------------------------------- identify

    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(GraphicsOverlay graphicsOverlay,
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        // returnPopupsOnly is ignored: this stub always returns the graphics it hits and never
        // popups, unlike ArcGIS Runtime, where true makes the result hold only popups.
        List<Graphic> found = new ArrayList<>();
        if (map != null && graphicsOverlay.isVisible()) {
            float density = getResources().getDisplayMetrics().density;
            List<Graphic> graphics = graphicsOverlay.graphicsSnapshot();
            for (int i = graphics.size() - 1; i >= 0 && (maximumResults <= 0 || found.size() < maximumResults); i--) {
                Graphic graphic = graphics.get(i);
                if (graphic.getGeometry() != null && !graphic.getGeometry().isEmpty()
                        && hit(graphic, screenPoint.x, screenPoint.y, (float) tolerance * density, density)) {
                    found.add(graphic);
                }
            }
        }
        return new ListenableFuture<>(new IdentifyGraphicsOverlayResult(graphicsOverlay, found));
    }

    private boolean hit(Graphic graphic, float x, float y, float tolerance, float density) {
        Geometry geometry = graphic.getGeometry();
        boolean areal = geometry instanceof Polygon || geometry instanceof Envelope;
        float reach = tolerance + symbolReach(graphic.getSymbol()) * density;
        boolean inside = false;
        for (float[] xy : screenParts(geometry)) {
            int n = xy.length / 2;
            for (int i = 0; i < n; i++) {
                int j = i + 1 < n ? i + 1 : (areal ? 0 : i);
                if (distance(x, y, xy[2 * i], xy[2 * i + 1], xy[2 * j], xy[2 * j + 1]) <= reach) {
                    return true;
                }
                if (areal && (xy[2 * i + 1] > y) != (xy[2 * j + 1] > y)
                        && x < (xy[2 * j] - xy[2 * i]) * (y - xy[2 * i + 1]) / (xy[2 * j + 1] - xy[2 * i + 1]) + xy[2 * i]) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    /** How far (dp) a symbol reaches out from its geometry. */
    private static float symbolReach(Symbol symbol) {
        if (symbol instanceof SimpleMarkerSymbol) {
            return ((SimpleMarkerSymbol) symbol).getSize() / 2;
        } else if (symbol instanceof PictureMarkerSymbol) {
            PictureMarkerSymbol p = (PictureMarkerSymbol) symbol;
            return Math.max(p.getWidth(), p.getHeight()) / 2;
        } else if (symbol instanceof SimpleLineSymbol) {
            return ((SimpleLineSymbol) symbol).getWidth() / 2;
        }
        return 0;
    }

    private static double distance(float x, float y, float ax, float ay, float bx, float by) {
        double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - ax) * dx + (y - ay) * dy) / len2));
        return Math.hypot(ax + t * dx - x, ay + t * dy - y);
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        callout.update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        drawGrid(canvas, density);
        if (map == null) {
            return;
        }
        for (GraphicsOverlay overlay : graphicsOverlays.snapshot()) {
            if (!overlay.isVisible()) {
                continue;
            }
            for (Graphic graphic : overlay.graphicsSnapshot()) {
                if (graphic.getGeometry() != null && !graphic.getGeometry().isEmpty() && graphic.getSymbol() != null) {
                    drawGraphic(canvas, graphic, density);
                }
            }
            if (overlay.isLabelsEnabled()) {
                // Every label of every graphic is drawn, overlapping or not; ArcGIS Runtime places
                // labels with conflict detection and can leave some out.
                for (LabelDefinition label : overlay.getLabelDefinitions()) {
                    for (Graphic graphic : overlay.graphicsSnapshot()) {
                        String text = label.labelFor(graphic.getAttributes(), scale);
                        Point at = text == null || graphic.getGeometry() == null ? null : labelPlace(graphic.getGeometry());
                        double[] s = at == null ? null : toScreen(at);
                        if (s != null) {
                            // a point's label stands above its symbol
                            float above = graphic.getGeometry() instanceof Point
                                    ? (symbolReach(graphic.getSymbol()) + label.getTextSymbol().getSize() / 2 + 2) * density : 0;
                            drawText(canvas, label.getTextSymbol(), text, (float) s[0], (float) s[1] - above, density);
                        }
                    }
                }
            }
        }
    }

    private void drawGrid(Canvas canvas, float density) {
        canvas.drawColor(backgroundGrid.getColor());
        float step = backgroundGrid.getGridSize() * density;
        if (backgroundGrid.getGridLineWidth() <= 0 || step < 2) {
            return;
        }
        paint.reset();
        paint.setColor(backgroundGrid.getGridLineColor());
        paint.setStrokeWidth(Math.max(1, backgroundGrid.getGridLineWidth() * density));
        // The lines are laid from the screen's top-left corner and stay fixed while the map pans
        // or rotates, unlike ArcGIS Runtime's background grid, which moves with the map.
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

    private void drawGraphic(Canvas canvas, Graphic graphic, float density) {
        Geometry geometry = graphic.getGeometry();
        Symbol symbol = graphic.getSymbol();
        if (geometry instanceof Point) {
            double[] s = toScreen((Point) geometry);
            if (s != null) {
                drawMarker(canvas, symbol, (float) s[0], (float) s[1], density);
            }
            return;
        }
        boolean areal = geometry instanceof Polygon || geometry instanceof Envelope;
        Path path = new Path();
        for (float[] xy : screenParts(geometry)) {
            for (int i = 0; i < xy.length / 2; i++) {
                if (i == 0) {
                    path.moveTo(xy[0], xy[1]);
                } else {
                    path.lineTo(xy[2 * i], xy[2 * i + 1]);
                }
            }
            if (areal) {
                path.close();
            }
        }
        if (symbol instanceof SimpleFillSymbol) {
            SimpleFillSymbol fill = (SimpleFillSymbol) symbol;
            // Any style other than NULL, FORWARD_DIAGONAL included, is filled solid here; ArcGIS
            // Runtime draws FORWARD_DIAGONAL as diagonal hatching.
            if (fill.getStyle() != SimpleFillSymbol.Style.NULL) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fill.getColor());
                path.setFillType(Path.FillType.EVEN_ODD);
                canvas.drawPath(path, paint);
            }
            if (fill.getOutline() != null) {
                stroke(canvas, path, fill.getOutline(), density);
            }
        } else if (symbol instanceof SimpleLineSymbol) {
            stroke(canvas, path, (SimpleLineSymbol) symbol, density);
        }
    }

    private void stroke(Canvas canvas, Path path, SimpleLineSymbol line, float density) {
        float width = Math.max(1, line.getWidth() * density);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getColor());
        paint.setStrokeWidth(width);
        switch (line.getStyle()) {
            case DOT:
                paint.setPathEffect(new DashPathEffect(new float[]{width, 2 * width}, 0));
                break;
            case DASH_DOT:
                paint.setPathEffect(new DashPathEffect(new float[]{4 * width, 2 * width, width, 2 * width}, 0));
                break;
            default:
                break;
        }
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Symbol symbol, float x, float y, float density) {
        if (symbol instanceof TextSymbol) {
            TextSymbol text = (TextSymbol) symbol;
            drawText(canvas, text, text.getText(), x, y, density);
            return;
        }
        if (!(symbol instanceof MarkerSymbol)) {
            return;
        }
        MarkerSymbol marker = (MarkerSymbol) symbol;
        float angle = marker.getAngle()
                - (marker.getAngleAlignment() == MarkerSymbol.AngleAlignment.MAP ? (float) rotation : 0);
        canvas.save();
        canvas.rotate(angle, x, y);
        paint.reset();
        paint.setAntiAlias(true);
        if (symbol instanceof PictureMarkerSymbol) {
            PictureMarkerSymbol picture = (PictureMarkerSymbol) symbol;
            float w = picture.getWidth() * density / 2, h = picture.getHeight() * density / 2;
            canvas.drawBitmap(picture.getImage().getBitmap(), null, new RectF(x - w, y - h, x + w, y + h), paint);
        } else if (symbol instanceof SimpleMarkerSymbol) {
            SimpleMarkerSymbol simple = (SimpleMarkerSymbol) symbol;
            float r = simple.getSize() * density / 2;
            paint.setColor(simple.getColor());
            if (simple.getStyle() == SimpleMarkerSymbol.Style.CIRCLE) {
                canvas.drawCircle(x, y, r, paint);
            } else {
                Path diamond = new Path();
                diamond.moveTo(x, y - r);
                diamond.lineTo(x + r, y);
                diamond.lineTo(x, y + r);
                diamond.lineTo(x - r, y);
                diamond.close();
                canvas.drawPath(diamond, paint);
            }
        }
        canvas.restore();
    }

    private void drawText(Canvas canvas, TextSymbol symbol, String text, float x, float y, float density) {
        if (text == null || text.isEmpty()) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(symbol.getSize() * density);
        paint.setTypeface(symbol.getFontWeight() == TextSymbol.FontWeight.BOLD ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextAlign(symbol.getHorizontalAlignment() == TextSymbol.HorizontalAlignment.LEFT ? Paint.Align.LEFT : Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = symbol.getVerticalAlignment() == TextSymbol.VerticalAlignment.TOP ? y - metrics.ascent
                : symbol.getVerticalAlignment() == TextSymbol.VerticalAlignment.BOTTOM ? y - metrics.descent
                : y - (metrics.ascent + metrics.descent) / 2;
        if (symbol.getHaloWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(symbol.getHaloWidth() * density * 2);
            paint.setColor(symbol.getHaloColor());
            canvas.drawText(text, x, baseline, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(symbol.getColor());
        canvas.drawText(text, x, baseline, paint);
    }

    /** Where a graphic's label goes: the point, a line's middle vertex, an area's label point. */
    private static Point labelPlace(Geometry geometry) {
        if (geometry instanceof Point) {
            return (Point) geometry;
        } else if (geometry instanceof Polygon) {
            return GeometryEngine.labelPoint((Polygon) geometry);
        } else if (geometry instanceof Envelope) {
            return ((Envelope) geometry).getCenter();
        }
        List<List<Point>> parts = partsOf(geometry);
        if (parts.isEmpty() || parts.get(0).isEmpty()) {
            return null;
        }
        List<Point> first = parts.get(0);
        return first.get(first.size() / 2);
    }
}
