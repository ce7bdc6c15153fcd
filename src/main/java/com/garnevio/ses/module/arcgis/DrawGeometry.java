/*
 * Turns navigation data from MapSource and from passed-in lists into ArcGIS graphics on shared
 * MapSource overlays. Along the way it queues spoken warnings through SpeechUtil and posts events.
 * Several drawing methods parse WKT through WKTConverter in spatial reference 4326, attach a
 * symbol and an attribute map, and add the result to an overlay. Some methods clear their overlay
 * first and others only append, so the caller decides when stale graphics go. Own-ship drawing
 * runs through drawTrail, which clears myLocationGLayer before drawShipPoint adds the ship and its
 * speed line and moves the 12 km query buffer. Other ships and warnings are filtered against the
 * own position or the polygons in CreateIntersectTri and CreateShipGeom; a record that fails
 * inside its try block is printed and skipped while the loop goes on.
 */
package com.garnevio.ses.module.arcgis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.HDCheckEntity;
import com.garnevio.ses.domain.RouteDetail;
import com.garnevio.ses.domain.RouteEntity;
import com.garnevio.ses.domain.ShipHistory;
import com.garnevio.ses.domain.WarnEneity;
import com.garnevio.ses.domain.pollutant.EleAdd;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.report.Navigatwarning;
import com.garnevio.ses.domain.report.RoundShip;
import com.garnevio.ses.domain.report.RoundShipNew;
import com.garnevio.ses.module.math.CreateIntersectTri;
import com.garnevio.ses.module.math.CreateShipGeom;
import com.garnevio.ses.module.math.DrawGeomUtil;
import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.module.net.NavRoute;
import com.garnevio.ses.module.popup.DialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.sql.SqlUtil;
import com.garnevio.ses.module.wkt.WKTConverter;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.view.ViewFlick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance is bound to an Activity and a MapView. Its three marker symbols are loaded once in
 * the constructor and reused by every later call.
 */
public class DrawGeometry {
    /**
     * Static WGS84 reference; drawElement parses its geometries into it, while the other parsers
     * use MapSource.sr4326.
     */
    public static final SpatialReference wgs84 = SpatialReferences.getWgs84();
    /**
     * Shared own-ship marker: drawShipPoint rewrites its angle on every call before building the
     * graphic, so the angle always reflects the latest course.
     */
    private PictureMarkerSymbol pictureMarkerSymbol;//自身船位图标
    private PictureMarkerSymbol pictureMarkerSymbolRoute;//航线详情点图标
    private PictureMarkerSymbol pictureMarkerSymbolFind;//检索点图标
    private Activity context;
    private MapView mMapView;

    /**
     * Units handed to the geodetic move, buffer and distance calls: courses are read as degrees
     * and lengths and distances as meters.
     */
    final AngularUnit DEGREES = new AngularUnit(AngularUnitId.DEGREES);
    final LinearUnit METERS = new LinearUnit(LinearUnitId.METERS);

    /**
     * Each createAsync(...).get() blocks until its symbol is ready. If one load throws, the rest
     * of the try block is skipped and the later fields stay null. A failure on the first image
     * leaves all three null and the own-ship marker unsized.
     */
    public DrawGeometry(Activity context, MapView mMapView) {
        this.context = context;
        this.mMapView = mMapView;
        try {
            this.pictureMarkerSymbol = PictureMarkerSymbol.createAsync((BitmapDrawable) ContextCompat.getDrawable(this.context, R.drawable.ico_ship_location)).get();
            this.pictureMarkerSymbolFind = PictureMarkerSymbol.createAsync((BitmapDrawable) ContextCompat.getDrawable(this.context, R.drawable.ico_find_position)).get();
            this.pictureMarkerSymbolRoute = PictureMarkerSymbol.createAsync((BitmapDrawable) ContextCompat.getDrawable(this.context, R.drawable.ico_route_position)).get();
            // Only the own-ship marker is resized to 40 and given MAP angle alignment, so the
            // angle set from the course is measured against the map and turns with it.
            this.pictureMarkerSymbol.setWidth(40);
            this.pictureMarkerSymbol.setHeight(40);
            this.pictureMarkerSymbol.setAngleAlignment(MarkerSymbol.AngleAlignment.MAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制船舶位置
     *
     * @param refresh  是否刷新中心
     * @param isDrawMy
     */
    public void drawShipPoint(boolean refresh, boolean isDrawMy) {
        // Adds the ship marker and its red speed line to myLocationGLayer without clearing it;
        // drawTrail clears that overlay first, so repeated direct calls stack graphics. With
        // refresh set, the stored trail is wiped and the view recenters at scale 20000. Otherwise
        // the view follows the ship only while MapSource.followLocate is true. Each successful
        // draw ends in checkInBuffer.
        try {
            // Nothing is drawn unless a current location with both longitude and latitude is
            // known. A null course or speed throws later, inside this try block, and is caught.
            if (MapSource.currentLocation != null && MapSource.currentLocation.getLon() != null && MapSource.currentLocation.getLat() != null) {
                // x is longitude and y is latitude, in MapSource.sr4326.
                Point geom = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);
                this.pictureMarkerSymbol.setAngle(MapSource.currentLocation.getCourse().floatValue());
                Map attrs = new HashMap<String, Object>();
                attrs.put("船名", MapSource.currentLocation.getShipname());
                attrs.put("MMSI", MapSource.currentLocation.getMmsi());
                Graphic g = new Graphic(geom, attrs, this.pictureMarkerSymbol);
                //绘制本船速度线
                drawSpeedLine(geom, MapSource.currentLocation.getCourse(), MapSource.currentLocation.getSpeed(), false);
                MapSource.myLocationGLayer.getGraphics().add(g);

                // Example: a refresh call clears MapSource.trailPoints, so the next drawTrail has
                // at most the new points and draws no trail line until two exist.
                if (refresh) {
                    MapSource.trailPoints.clear();
                    mMapView.setViewpointCenterAsync(geom, 20000);
                }else{
                    if(MapSource.followLocate){
                        mMapView.setViewpointCenterAsync(geom);
                    }
                }
                // Runs after every drawn position, so the warning query area follows each update
                // that reaches this method.
                checkInBuffer(geom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps MapSource.Buffer as a 12000 m geodesic circle around the ship and reloads the warn
     * layers for its extent whenever it is rebuilt. It is rebuilt when no buffer exists, when the
     * ship is outside it, or when the ship is under 2000 m from its edge. Example: the buffer was
     * built at A and the ship is now 10.5 km from A, about 1.5 km from the outline, so it is
     * rebuilt around the new position; at 9 km out (3 km to the edge) it is kept.
     */
    private void checkInBuffer(Point pt) {
        //检测是否需要删除重制缓冲区
        if (MapSource.Buffer == null || !GeometryEngine.contains(MapSource.Buffer, pt)) {
            // 10 is the largest deviation, in meters, allowed between the buffer's segmented
            // outline and the true geodesic circle.
            MapSource.Buffer = GeometryEngine.bufferGeodetic(pt, 12000, METERS, 10, GeodeticCurveType.GEODESIC);
            SqlUtil.queryAllWarnLayers(MapSource.Buffer.getExtent());
        } else {
            // Nearest point on the buffer outline, taken from the polygon's boundary polyline.
            Point p_shape = GeometryEngine.nearestCoordinate(MapSource.Buffer.toPolyline(), pt).getCoordinate();
            double dis = GeometryEngine.distanceGeodetic(pt, p_shape, METERS, DEGREES, GeodeticCurveType.GEODESIC).getDistance();
            // Rebuilding before the edge is reached keeps at least about 2 km of already queried
            // area ahead of the ship.
            if (dis < 2000) {
                MapSource.Buffer = GeometryEngine.bufferGeodetic(pt, 12000, METERS, 10, GeodeticCurveType.GEODESIC);
                SqlUtil.queryAllWarnLayers(MapSource.Buffer.getExtent());
            }
        }
    }


    /**
     * 绘制速度线 本船红色，他船灰色
     *
     * @param pt
     * @param course
     * @param speed
     */
    private void drawSpeedLine(Point pt, Double course, Double speed, boolean isOther) {
        // Draws a two-point geodesic line from pt along the course: gray on myNearWLayer for other
        // ships, red on myLocationGLayer for the own ship. A null speed or course fails on
        // unboxing, is caught, and draws nothing.
        try {
            // Ships at 0.1 or slower get no line, and a speed-line time of zero or less turns
            // every line off.
            if (speed <= 0.1) {
                return;
            }
            if (NavSetting.SETTING_SPEED_LINE_TIME <= 0) {
                return;
            }
            //转化公式
            double speedLine = ((double) NavSetting.SETTING_SPEED_LINE_TIME * (speed * MapSource.HL * 1000 / 60));
            // The course is the geodesic azimuth in degrees, so 90 puts the end point due east of
            // pt.
            Point p2 = GeometryEngine.moveGeodetic(pt, speedLine, this.METERS, course, this.DEGREES, GeodeticCurveType.GEODESIC);
            PointCollection points = new PointCollection(MapSource.sr4326);
            points.add(pt);
            points.add(p2);
            Polyline geom = new Polyline(points);
            // isOther picks both the color and the overlay, so other-ship lines share myNearWLayer
            // with the ship icons.
            if (isOther) {
                MapSource.myNearWLayer.getGraphics().add(new Graphic(geom, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GRAY, 1.0f)));
            } else {
                MapSource.myLocationGLayer.getGraphics().add(new Graphic(geom, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 1.0f)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制速度线 灰色
     *
     * @param pt
     * @param course
     * @param speed
     */
    private void drawSpeedLine(Point pt, String course, Double speed, GraphicsOverlay g) {
        // Variant with a String course that draws into a caller-chosen overlay, always gray. The
        // same early exits and length formula apply.
        try {
            if (speed <= 0.1) {
                return;
            }
            if (NavSetting.SETTING_SPEED_LINE_TIME <= 0) {
                return;
            }
            // Parsed before the length is computed, so an empty or non-numeric course throws
            // NumberFormatException, which is caught, and no line is drawn.
            double dCourse = Double.parseDouble(course);
            //转化公式
            double speedLine = ((double) NavSetting.SETTING_SPEED_LINE_TIME * (speed * MapSource.HL * 1000 / 60));

            Point p2 = GeometryEngine.moveGeodetic(pt, speedLine, this.METERS, dCourse, this.DEGREES, GeodeticCurveType.GEODESIC);
            PointCollection points = new PointCollection(SpatialReferences.getWgs84());
            points.add(pt);
            points.add(p2);
            Polyline geom = new Polyline(points);
            g.getGraphics().add(new Graphic(geom, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GRAY, 1.0f)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制速度线 灰色
     *
     * @param pt
     * @param course
     * @param speed
     */
    private void drawSpeedLine1(Point pt, String course, Double speed, GraphicsOverlay g) {
        // Same parse, early exits, length formula and gray output into g as the String-course
        // drawSpeedLine. The RoundShipNew paths call it with String.valueOf(course), so a course
        // whose text is not a number ends in the catch with no line.
        try {
            if (speed <= 0.1) {
                return;
            }
            if (NavSetting.SETTING_SPEED_LINE_TIME <= 0) {
                return;
            }
            double dCourse = Double.parseDouble(course);
            //转化公式
            double speedLine = ((double) NavSetting.SETTING_SPEED_LINE_TIME * (speed * MapSource.HL * 1000 / 60));

            Point p2 = GeometryEngine.moveGeodetic(pt, speedLine, this.METERS, dCourse, this.DEGREES, GeodeticCurveType.GEODESIC);
            PointCollection points = new PointCollection(SpatialReferences.getWgs84());
            points.add(pt);
            points.add(p2);
            Polyline geom = new Polyline(points);
            g.getGraphics().add(new Graphic(geom, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GRAY, 1.0f)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 赋值检索结果
     *
     * @param attributes
     * @return
     */
    private FindResult getFindResult(Map<String, String> attributes) {
        // Maps the layer code in attribute TN to a display type and reads the name from the key
        // that layer uses; for example, TN=BRIDGE reads qc and TN=HD_MD reads mc. Without a TN
        // key, the FindResult comes back with no type or name set. Unknown codes fall to 其它 with
        // the Name key. Matching is exact and case-sensitive, and a missing name key yields a null
        // name.
        FindResult fr = new FindResult();
        if (attributes.containsKey("TN")) {
            String tn = attributes.get("TN");
            // A TN key mapped to null throws here, and drawMapFeature, which calls this outside
            // its try, does not catch it.
            if (tn.equals("HD_LSGB")) {
                fr.setType("临时过驳区");
                fr.setName(attributes.get("NAME"));
            } else if (tn.equals("HD")) {
                fr.setType("定制航道");
                fr.setName(attributes.get("hdmc"));
            } else if (tn.equals("BRIDGE")) {
                fr.setType("桥梁");
                fr.setName(attributes.get("qc"));
            } else if (tn.equals("HD_DX")) {
                fr.setType("渡线");
                fr.setName(attributes.get("mc"));
            } else if (tn.equals("HD_YBMTBW") || tn.equals("HD_WXPBW")) {
                fr.setType("码头");
                fr.setName(attributes.get("qc"));
            } else if (tn.equals("HD_SXDL")) {
                fr.setType("水下电缆");
                fr.setName(attributes.get("qc"));
            } else if (tn.equals("HD_MD")) {
                fr.setType("锚地");
                fr.setName(attributes.get("mc"));
            } else if (tn.equals("HD_FWQ")) {
                fr.setType("加油船");
                fr.setName(attributes.get("jydcmc"));
            } else if (tn.equals("HD_ZZJZW")) {
                fr.setType("整治建筑物");
                fr.setName(attributes.get("Name"));
            } else {
                fr.setType("其它");
                fr.setName(attributes.get("Name"));
            }
        }
        return fr;
    }

    /**
     * 绘制地图要素
     *
     * @param list
     * @param center
     */
    public void drawMapFeature(List<Map<String, String>> list, Point center) {
        // Only the first map of the list is used, and an empty list throws from get(0) outside the
        // try. A map without a type key ends the call with nothing drawn and nothing posted.
        Map<String, String> map = list.get(0);
        Geometry g = null;
        if (!map.containsKey("type")) {
            return;
        }
        // Lowercasing lets POLYGON and polygon match alike; geom is the WKT text and CUSTOM_KID
        // becomes the result's pid.
        String type = map.get("type").toLowerCase();
        String geom = map.get("geom");
        String pid = map.get("CUSTOM_KID");
        Point p = null;
        Symbol symbol = null;
        try {
            // Each case sets the geometry, its red symbol and the point reported in the
            // FindResult. An unknown type leaves all three null, so nothing is drawn or posted.
            switch (type) {
                case "polygon":
                    g = Geometry.fromJson(WKTConverter.getPOLYGONWktToJson(geom, 4326), MapSource.sr4326);
                    symbol = new SimpleFillSymbol(SimpleFillSymbol.Style.NULL, Color.TRANSPARENT, new SimpleLineSymbol(SimpleLineSymbol.Style.DOT, Color.RED, 2));
                    //面要素使用点击位置作为检索点
                    p = center;
                    break;
                case "multipolygon":
                    g = Geometry.fromJson(WKTConverter.getMULTIPOLYGONWktToJson(geom, 4326), MapSource.sr4326);
                    symbol = new SimpleFillSymbol(SimpleFillSymbol.Style.NULL, Color.TRANSPARENT, new SimpleLineSymbol(SimpleLineSymbol.Style.DOT, Color.RED, 2));
                    p = center;
                    break;
                case "point":
                    g = Geometry.fromJson(WKTConverter.getPOINTWktToJson(geom, 4326), MapSource.sr4326);
                    symbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 10);
                    p = (Point) g;
                    break;
                case "linestring":
                    g = Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(geom, 4326), MapSource.sr4326);
                    symbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 5);
                    // Line features report the start point of their first part.
                    p = ((Polyline) g).getParts().get(0).getStartPoint();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure no result is posted. The geometry is still drawn below if it was
            // assigned before the failure.
            p = null;
        }


        if (g != null) {
            Graphic gic = new Graphic(g, symbol);
            MapSource.myCustomLayer.getGraphics().add(gic);
        }

        // Posted on the default EventBus, marked as coming from a click, with the reported point's
        // x and y as lon and lat.
        if (p != null) {
            FindResult fr = getFindResult(map);
            fr.setLon(p.getX());
            fr.setLat(p.getY());
            fr.setPid(pid);
            fr.setFromClick(true);
            EventBus.getDefault().post(fr);
        }
    }

    /**
     * 绘制轨迹线
     *
     * @param isOnce
     */
    public void drawTrail(boolean isOnce) {

        // Clearing first is what keeps myLocationGLayer from stacking: the trail, ship marker and
        // speed line are all rebuilt on each call.
        MapSource.myLocationGLayer.getGraphics().clear();
        //绘制轨迹
        if (MapSource.trailPoints.size() > 1) {
            // A line needs at least two trail points. Each point also gets a blue dot of size 7
            // before the connecting line is added.
            PointCollection points = new PointCollection(MapSource.sr4326);
            SimpleMarkerSymbol s = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.BLUE, 7);
            for (int i = 0; i < MapSource.trailPoints.size(); i++) {
                Point tp = new Point(MapSource.trailPoints.get(i).getLon(), MapSource.trailPoints.get(i).getLat(), MapSource.sr4326);
                points.add(tp);
                Graphic tg = new Graphic(tp, s);
                MapSource.myLocationGLayer.getGraphics().add(tg);
            }
            Polyline trail = new Polyline(points);
            Graphic tg = new Graphic(trail, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.BLUE, 1.0f));
            MapSource.myLocationGLayer.getGraphics().add(tg);
        }
        //绘制本船位置
        drawShipPoint(false, isOnce);
    }

    /**
     * 绘制航海通告(点线面)
     *
     * @param list
     */
    public void drawNavWarning(List<Navigatwarning> list) {
        // Each warning is parsed from its WKT and kept only if it touches
        // CreateIntersectTri.leftpoly or rightpoly, or, for event-2 polygons, contains the ship. A
        // kept warning is drawn in red on myNearWLayer and passed to SpeechUtil with the side
        // flags. A null type throws before any try and stops the whole loop.
        for (Navigatwarning nw : list) {
            String type = nw.getType().trim().toLowerCase();
            //点
            if (type.equals("point")) {
                try {
                    Geometry geom = Geometry.fromJson(WKTConverter.getPOINTWktToJson(nw.getCoordinates(), 4326), MapSource.sr4326);
                    // Points must lie inside a triangle; lines and polygons below only need to
                    // intersect one.
                    boolean isInLeft = GeometryEngine.contains(CreateIntersectTri.leftpoly, geom);
                    boolean isInRight = GeometryEngine.contains(CreateIntersectTri.rightpoly, geom);
                    if (!isInLeft && !isInRight) {
                        continue;
                    }
                    SimpleMarkerSymbol sms = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 10);
                    Map attrs = new HashMap<String, Object>();
                    attrs.put("名称", nw.getTitle());
                    attrs.put("说明", nw.getContents());
                    // f_type=nwarn tags the graphic as a navigation warning. The line and polygon
                    // branches use the same title and contents keys.
                    attrs.put("f_type", "nwarn");
                    Graphic ng = new Graphic(geom, attrs, sms);
                    MapSource.myNearWLayer.getGraphics().add(ng);
                    SpeechUtil.addNetWarning(nw, isInLeft, isInRight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //线
            if (type.equals("linestring")) {
                try {
                    Geometry geom = Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(nw.getCoordinates(), 4326));
                    boolean isInLeft = GeometryEngine.intersects(CreateIntersectTri.leftpoly, geom);
                    boolean isInRight = GeometryEngine.intersects(CreateIntersectTri.rightpoly, geom);
                    if (!isInLeft && !isInRight) {
                        continue;
                    }
                    Map attrs = new HashMap<String, Object>();
                    attrs.put("名称", nw.getTitle());
                    attrs.put("说明", nw.getContents());
                    attrs.put("f_type", "nwarn");
                    Graphic ng = new Graphic(geom, attrs, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 1.0f));
                    MapSource.myNearWLayer.getGraphics().add(ng);
                    SpeechUtil.addNetWarning(nw, isInLeft, isInRight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //面
            if (type.equals("polygon")) {
                try {
                    Geometry geom = Geometry.fromJson(WKTConverter.getPOLYGONWktToJson(nw.getCoordinates(), 4326));
                    // Event 1 polygons are tested against the two triangles, event 2 polygons only
                    // against the own position. Polygons with any other event value are parsed but
                    // never drawn.
                    if (nw.getEvent().equals("1")) {
                        boolean isInLeft = GeometryEngine.intersects(CreateIntersectTri.leftpoly, geom);
                        boolean isInRight = GeometryEngine.intersects(CreateIntersectTri.rightpoly, geom);
                        if (isInLeft || isInRight) {
                            Map attrs = new HashMap<String, Object>();
                            attrs.put("名称", nw.getTitle());
                            attrs.put("说明", nw.getContents());
                            attrs.put("f_type", "nwarn");
                            SimpleFillSymbol sfs = new SimpleFillSymbol();
                            sfs.setStyle(SimpleFillSymbol.Style.NULL);
                            sfs.setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 1.0f));
                            Graphic ng = new Graphic(geom, attrs, sfs);
                            MapSource.myNearWLayer.getGraphics().add(ng);
                            SpeechUtil.addNetWarning(nw, isInLeft, isInRight);
                        }
                    }
                    if (nw.getEvent().equals("2")) {
                        // Needs MapSource.currentLocation; if it is null, the NullPointerException
                        // is caught and this warning is skipped. The coordinates pass through
                        // float here.
                        float lon = MapSource.currentLocation.getLon().floatValue();
                        float lat = MapSource.currentLocation.getLat().floatValue();
                        Point mpoint = new Point(lon, lat, MapSource.sr4326);
                        if (GeometryEngine.contains(geom, mpoint)) {
                            Map attrs = new HashMap<String, Object>();
                            attrs.put("名称", nw.getTitle());
                            attrs.put("说明", nw.getContents());
                            attrs.put("f_type", "nwarn");
                            SimpleFillSymbol sfs = new SimpleFillSymbol();
                            sfs.setStyle(SimpleFillSymbol.Style.NULL);
                            sfs.setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 1.0f));
                            Graphic ng = new Graphic(geom, attrs, sfs);
                            MapSource.myNearWLayer.getGraphics().add(ng);
                            // Both side flags are true because the ship itself lies inside the
                            // area.
                            SpeechUtil.addNetWarning(nw, true, true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * IDS
     */
    private Graphic getTextGraphic(String text, Geometry geom) {
        // Red bold 13-point label with a yellow halo and TOP vertical alignment. drawWarnFeatures
        // uses it to name warning features.
        TextSymbol textSym = new TextSymbol(13, text, Color.RED, TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.TOP);
        textSym.setFontWeight(TextSymbol.FontWeight.BOLD);
        textSym.setOutlineColor(Color.RED);
        textSym.setOutlineWidth(1);
        textSym.setSize(13);
        textSym.setColor(Color.RED);
        textSym.setHaloColor(Color.YELLOW);
        textSym.setHaloWidth(1);
        return new Graphic(geom, textSym);
    }

    /**
     * IDS
     *
     * @param text
     * @param geom
     * @return
     */
    private Graphic getTextGraphic2(String text, Geometry geom, Map<String, Object> attrs) {
        // Blue 11-point label that carries the same attribute map as its feature, so the label
        // graphic holds the element's attributes too.
        TextSymbol textSym = new TextSymbol(11, text, Color.BLUE, TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.TOP);
        return new Graphic(geom, attrs, textSym);
    }

    /**
     * Renders black serif text into an ARGB_8888 bitmap sized to a StaticLayout. The layout width
     * is text_size × length + 1 pixels; for example, size 20 and three characters give 61 px, and
     * wider glyphs wrap onto more lines.
     */
    private Bitmap getTextBmp(String text, float text_size) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(text_size);
        textPaint.setTypeface(Typeface.SERIF);
        // Spacing is 1.0 times the line height plus 0.2 px, with font padding included.
        StaticLayout staticLayout = new StaticLayout(text,
                textPaint, ((int) text_size) * text.length() + 1, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.2f, true);
        Bitmap mBitmap = Bitmap.createBitmap(staticLayout.getWidth(), staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        staticLayout.draw(canvas);
        return mBitmap;
    }

    /**
     * 绘制周围船舶
     */
    public void drawRoundShip() {
        // Draws the ships in MapSource.roundShips onto myNearWLayer without clearing it and skips
        // the own MMSI. A null own course or speed throws outside the per-ship try and ends the
        // call. A ship with a null MMSI does the same.
        if (MapSource.roundShips != null && MapSource.currentLocation != null && MapSource.currentLocation.getLon() != null && MapSource.currentLocation.getLat() != null) {
            // The front and back zones are built once per call from the closed-distance setting
            // and reused for every ship.
            Geometry front = CreateShipGeom.getFrontPolygon(NavSetting.SETTING_SHIP_CLOSED_DISTANCE);
            Geometry back = CreateShipGeom.getBackPolygon(NavSetting.SETTING_SHIP_CLOSED_DISTANCE);
            double myCourse = MapSource.currentLocation.getCourse().doubleValue();
            for (RoundShip rs : MapSource.roundShips) {
                if (rs.getMmsi().equals(MapSource.currentLocation.getMmsi())) {//不绘制本船位置
                    continue;
                }
                try {
                    String fLon = rs.getLongitude();
                    String fLat = rs.getLatitude();
                    String fCourse = rs.getCourse();
                    String fSpeed = rs.getSpeed();
                    String fmaxDraft = rs.getMaxdraft();
                    // A position, course or speed that cannot be parsed skips just this ship
                    // through the outer catch.
                    float lon = Float.parseFloat(fLon);
                    float lat = Float.parseFloat(fLat);
                    float course = Float.parseFloat(fCourse);
                    float speed = Float.parseFloat(fSpeed);
                    Point p1 = new Point(lon, lat, MapSource.sr4326);
                    Map attrs = new HashMap<String, Object>();
                    attrs.put("MMSI", rs.getMmsi());
                    attrs.put("船名", rs.getShipname());
                    attrs.put("航速", rs.getSpeed());
                    attrs.put("船型", rs.getShiptype());
                    attrs.put("目的地", rs.getDestination());
                    attrs.put("大小", rs.getShipsize());
                    attrs.put("距离", rs.getDistance());
                    // A draft that StringUtils reports as empty is stored as an empty string.
                    if (StringUtils.isStrEmpty(fmaxDraft)) {
                        fmaxDraft = "";
                    }
                    attrs.put("吃水", fmaxDraft);
                    attrs.put("f_type", "ship");//渲染
                    boolean isWarn = false;
                    try {
                        // A warning needs the 附近船舶 layer enabled, warnings switched on and own
                        // speed above 1.0, plus one of three tests. First: the ship is at speed
                        // 1.0 or more, get_min_angle holds for the two courses, and the ship is
                        // inside the front zone. Second: its speed is between 0.5 and 2.0 and it
                        // is inside the back zone. Third: its reported distance is below the
                        // closed-distance setting. Example: a ship at 0.8 inside the back zone
                        // warns through the second test.
                        if (NavSetting.SETTING_WARNLAYERS.contains("附近船舶") && NavSetting.SETTING_OPEN_WARN && MapSource.currentLocation.getSpeed() > 1.0
                                && (speed >= 1.0 && NavMath.get_min_angle(myCourse, course) && front != null && GeometryEngine.contains(front, p1)
                                || speed > 0.5 && speed < 2.0 && back != null && GeometryEngine.contains(back, p1)
                                || NavSetting.SETTING_SHIP_CLOSED_DISTANCE > Double.parseDouble(rs.getDistance()))) {
                            isWarn = true;
                            // The reason code repeats the tests in order, front first, so a ship
                            // at 1.5 inside both zones is reported as 1. Code 0 means only the
                            // distance test held.
                            if (speed >= 1 && NavMath.get_min_angle(myCourse, course) && front != null && GeometryEngine.contains(front, p1))
                                SpeechUtil.addRoundShip(rs, "1");
                            else if (speed > 0.5 && speed < 2 && back != null && GeometryEngine.contains(back, p1))
                                SpeechUtil.addRoundShip(rs, "2");
                            else
                                SpeechUtil.addRoundShip(rs, "0");
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric distance throws while the condition is evaluated. isWarn
                        // then stays false, nothing is queued, and the ship is still drawn.
                        e.printStackTrace();
                    }
                    // The ship icon comes from CreateShipGeom at the current map scale, and the
                    // speed line is drawn only when an icon is returned.
                    Graphic gic = CreateShipGeom.drawShip(context, isWarn, rs, attrs, mMapView.getMapScale(), false);
                    if (gic != null) {
                        //绘制船舶速度线 灰色
                        this.drawSpeedLine(p1, Double.valueOf(Double.parseDouble(rs.getCourse())), Double.valueOf(Double.parseDouble(rs.getSpeed())), true);
                        MapSource.myNearWLayer.getGraphics().add(gic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 绘制周围船舶(RoundShipNew)
     */
    public void drawRoundShip1() {
        if (MapSource.roundShipNew != null && MapSource.currentLocation != null && MapSource.currentLocation.getLon() != null && MapSource.currentLocation.getLat() != null) {
            // Clears and reuses overlay o (the custom layer in route mode, else the route layer)
            // for the speed lines, while ship icons are appended to myNearWLayer. No speech is
            // queued here; isWarn is only passed on to CreateShipGeom.drawShip1.
            GraphicsOverlay o = MapSource.route_mode ? MapSource.myCustomLayer : MapSource.myRouteLayer;
            o.getGraphics().clear();
            Geometry front = CreateShipGeom.getFrontPolygon(NavSetting.SETTING_SHIP_CLOSED_DISTANCE);
            Geometry back = CreateShipGeom.getBackPolygon(NavSetting.SETTING_SHIP_CLOSED_DISTANCE);
            double myCourse = MapSource.currentLocation.getCourse().doubleValue();
            for (RoundShipNew rs : MapSource.roundShipNew) {
                if (rs.getMmsi().equals(MapSource.currentLocation.getMmsi())) {//不绘制本船位置
                    continue;
                }
                try {
                    // Values are turned into text with String.valueOf and parsed again. Any value
                    // whose text is not a number skips this ship.
                    float lon = Float.parseFloat(String.valueOf(rs.getLon()));
                    float lat = Float.parseFloat(String.valueOf(rs.getLat()));
                    float course = Float.parseFloat(String.valueOf(rs.getCourse()));
                    float speed = Float.parseFloat(String.valueOf(rs.getSpeed()));
                    String fmaxDraft = String.valueOf(rs.getDepth());
                    Point p1 = new Point(lon, lat, MapSource.sr4326);
                    Map attrs = new HashMap<String, Object>();
                    attrs.put("MMSI", rs.getMmsi());
                    attrs.put("船名", rs.getNameCn());
                    attrs.put("航速", rs.getSpeed());
                    attrs.put("船型", rs.getType());
                    attrs.put("大小", rs.getSize());
                    attrs.put("距离", rs.getDistances());
                    if (StringUtils.isStrEmpty(fmaxDraft)) {
                        fmaxDraft = "";
                    }
                    attrs.put("吃水", fmaxDraft);
                    attrs.put("f_type", "ship");//渲染
                    boolean isWarn = false;
                    try {
                        if (NavSetting.SETTING_WARNLAYERS.contains("附近船舶") && NavSetting.SETTING_OPEN_WARN && MapSource.currentLocation.getSpeed() > 1.0
                                && (speed >= 1.0 && NavMath.get_min_angle(myCourse, course) && front != null && GeometryEngine.contains(front, p1)
                                || speed > 0.5 && speed < 2.0 && back != null && GeometryEngine.contains(back, p1)
                                || NavSetting.SETTING_SHIP_CLOSED_DISTANCE > Double.parseDouble(rs.getDistances()))) {
                            isWarn = true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    // Position age: now is formatted and parsed back with the same pattern, so
                    // both times have whole-second precision in the device time zone. A null or
                    // malformed update time throws and the ship is skipped.
                    String oldTime = rs.getUpdateTime();
                    Calendar c = Calendar.getInstance();
                    //获得手机时间
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
                    //格式化时间变量
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = sdf.parse(date);//获取现在的时间
                    Date date2 = sdf.parse(oldTime);//老的时间

                    long diff = date1.getTime() - date2.getTime();//获得时间差
                    // The day, hour, minute and second split is only logged. For example, a diff
                    // of 93,784,000 ms gives 1 day, 2 h, 3 min and 4 s.
                    long day = diff / (24 * 60 * 60 * 1000);
                    long hour = (diff / (60 * 60 * 1000) - day * 24);
                    long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                    System.out.println("" + day + "天" + hour + "小时" + min + "分" + s + "秒");
                    // min1 holds the whole difference in minutes, including hours and days.
                    long min1 = diff / (1000 * 60);//获取分钟
                    System.out.println("" + day + "天" + hour + "小时" + min1 + "分" + s + "秒");
                    Log.i("min", "老时间：" + oldTime);
                    Log.i("min", "新时间：" + date);
                    Log.i("min", "时间差：" + min1);

                    // dian classes the age in whole minutes: under 30 gives -1, 30 to 120
                    // inclusive gives 0, and over 120 gives 1. Examples: 10 → -1, 45 → 0, 120 → 0,
                    // 121 → 1. An update time ahead of the device clock gives a negative age and
                    // -1.
                    int dian = 0;
                    if (min1 < 30) {
                        if (min1 < 2 * 60) {
                            dian = -1;
                        }
                    } else {
                        if (min1 > 2 * 60) {
                            dian = 1;
                        }
                    }


                    // The last boolean is false here and true on the find-result path; dian goes
                    // through unchanged.
                    Graphic gic = CreateShipGeom.drawShip1(context, isWarn, rs, attrs, mMapView.getMapScale(), false, dian);
                    if (gic != null) {
                        //绘制船舶速度线 灰色
                        this.drawSpeedLine1(p1, String.valueOf(rs.getCourse()), rs.getSpeed(), o);
                        // Icons go to myNearWLayer while speed lines go to o, so clearing o at the
                        // start removes old lines but not old icons.
                        MapSource.myNearWLayer.getGraphics().add(gic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * 绘制所有图层的IDS信息通和离线告警
     */
    public void drawWarnFeatures() {
        // Rebuilds myWarnGLayer from MapSource.warnEneities. Shown entities add their graphic plus
        // a red label built from the 名称 attribute. Notice entities are queued for speech whether
        // shown or not. A shown entity without a 名称 attribute throws uncaught and ends the pass.
        MapSource.myWarnGLayer.getGraphics().clear();
        if (MapSource.warnEneities.size() <= 0) {
            return;
        }
        for (int i = 0; i < MapSource.warnEneities.size(); i++) {
            WarnEneity we = MapSource.warnEneities.get(i);
            if (we.getIsshow()) {
                MapSource.myWarnGLayer.getGraphics().add(we.getGraphic());
                String s = we.getGraphic().getAttributes().get("名称").toString();
                // The label goes at the point for POINT and at the polygon's label point for
                // POLYGON. Other type strings, including lowercase ones, get no label.
                if (we.getType().equals("POINT")) {
                    MapSource.myWarnGLayer.getGraphics().add(getTextGraphic(s, we.getGraphic().getGeometry()));
                } else if (we.getType().equals("POLYGON")) {
                    MapSource.myWarnGLayer.getGraphics().add(getTextGraphic(s, GeometryEngine.labelPoint((Polygon) we.getGraphic().getGeometry())));
                }
            }
            if (we.getIsnotice()) {
                SpeechUtil.addOfflineWarniing(we);
            }
        }
    }

    /**
     * 检索点要素显示(CustomLayer或RouteLayer)(绘制+导航计算)
     * 绘制检索点
     *
     * @param result
     * @param isCustomlayer
     */
    public void drawFindFeature(FindResult result, boolean isCustomlayer) {
        // Appends the search marker without clearing and recenters the view on it. When the own
        // position is known, it builds a NavRoute from the ship to the result with false as the
        // third argument and runs CountNav.
        Point p = new Point(result.getLon(), result.getLat(), MapSource.sr4326);
        Graphic fg = new Graphic(p, pictureMarkerSymbolFind);
        if (isCustomlayer) {
            MapSource.myCustomLayer.getGraphics().add(fg);
        } else {
            MapSource.myRouteLayer.getGraphics().add(fg);
        }
        mMapView.setViewpointCenterAsync(p);
        if (MapSource.currentLocation != null && MapSource.currentLocation.getLon() != null && MapSource.currentLocation.getLat() != null) {
            NavRoute nr = new NavRoute(MapSource.currentLocation, result, false);
            nr.CountNav();
        }
    }

    /**
     * 检测周围航道警告
     */
    public void drawHDWarn() {
        // Rebuilds myHDLayer from MapSource.HDCes and queues speech for each entity. Button
        // changes go through runOnUiThread because Android views may only be touched on the UI
        // thread. One runnable is queued per entity and they run in order, so the button ends up
        // with the icon and dialog of the last entity.
        MapSource.myHDLayer.getGraphics().clear();
        if (MapSource.HDCes.size() > 0) {
            for (int i = 0; i < MapSource.HDCes.size(); i++) {
                final HDCheckEntity entity = MapSource.HDCes.get(i);
                MapSource.myHDLayer.getGraphics().add(entity.getGraphic());
                SpeechUtil.addHDWarn(entity);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageButton img = (ImageButton) context.findViewById(R.id.btn_nav_channel_notice);
                        // A control-ship entity switches the button to the red icon.
                        if (entity.isControlship()) {
                            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_nav_channel_notice_red));
                        } else {
                            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_nav_channel_notice));
                        }
                        img.setVisibility(View.VISIBLE);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.showHDDialog(context, entity.getEntity());
                            }
                        });
                        ViewFlick.startFlick(img);
                    }
                });
            }
        } else {
            // With no entities, the channel-notice button is hidden and its flicking stopped.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageButton img = (ImageButton) context.findViewById(R.id.btn_nav_channel_notice);
                    img.setVisibility(View.GONE);
                    ViewFlick.stopFlick(img);
                }
            });
        }
    }

    /**
     * 绘制规划航线
     *
     * @param entity
     * @param isCustomlayer
     */
    public void drawRouteLine(RouteEntity entity, boolean isCustomlayer) {
        // Replaces everything on myRouteLayer with the planned line (dark gray dash-dot, width 5)
        // and the target marker, so any find marker or ship lines there are removed.
        MapSource.myRouteLayer.getGraphics().clear();
        SimpleLineSymbol sls = new SimpleLineSymbol(SimpleLineSymbol.Style.DASH_DOT, Color.parseColor("#555555"), 5.0f);
        Graphic rg = new Graphic(entity.getLine(), sls);
        MapSource.myRouteLayer.getGraphics().add(rg);
        mMapView.refreshDrawableState();
        Log.i("SCALE222", "" + mMapView.getMapScale());
        //比例尺大于50000时隐藏附近船舶图层
        if (mMapView.getMapScale() > 20000) {
            if (mMapView.getMapScale() > 50000) {
                MapSource.myNearWLayer.setVisible(false);
            } else {
                MapSource.myNearWLayer.setVisible(true);
            }
        } else {
            MapSource.myNearWLayer.setVisible(true);
        }
        //绘制目标点
        if (entity.getTarget() != null) {
            MapSource.myRouteLayer.getGraphics().add(new Graphic(entity.getTarget(), pictureMarkerSymbolFind));
        }
    }

    /**
     * 绘制航线详情
     * @param entity
     * @param mapView
     */
    public void drawDetail(RouteDetail entity, MapView mapView) {
        // Clears myCustomLayer, places the route-detail marker at the parsed WKT point and centers
        // the mapView passed in, not the one given to the constructor. A parse failure or
        // non-point WKT is caught and leaves the layer empty.
        MapSource.myCustomLayer.getGraphics().clear();
        try {
            Geometry geometry = Geometry.fromJson(WKTConverter.getPOINTWktToJson(entity.getCenter(), 4326), MapSource.sr4326);
            Point pt = (Point) geometry;
            if (pt != null) {
                MapSource.myCustomLayer.getGraphics().add(new Graphic(pt, this.pictureMarkerSymbolRoute));
                mapView.setViewpointCenterAsync(pt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制周围船舶基于检索点
     *
     * @param lshipruangentities
     */
    public void drawRoundShipByFindResult(FindResult fr, List<RoundShip> lshipruangentities) {
        // A null or empty list changes nothing, not even the clear. Otherwise the chosen layer is
        // cleared and refilled with the find marker and every listed ship, with warnings off and a
        // gray speed line each.
        if (lshipruangentities != null && lshipruangentities.size() > 0) {
            GraphicsOverlay layer = MapSource.route_mode ? MapSource.myCustomLayer : MapSource.myRouteLayer;
            layer.getGraphics().clear();
            // Passing route_mode as isCustomlayer puts the find marker in the same layer that was
            // just cleared; it may also start a NavRoute calculation.
            drawFindFeature(fr, MapSource.route_mode);
            for (RoundShip cs : lshipruangentities) {
                try {
                    String fLon = cs.getLongitude();
                    String fLat = cs.getLatitude();
                    String fmaxDraft = cs.getMaxdraft();
                    float lon = Float.parseFloat(fLon);
                    float lat = Float.parseFloat(fLat);
                    Point p1 = new Point(lon, lat, MapSource.sr4326);
                    Map attrs = new HashMap<String, Object>();
                    attrs.put("MMSI", cs.getMmsi());
                    attrs.put("船名", cs.getShipname());
                    attrs.put("航速", cs.getSpeed());
                    attrs.put("船型", cs.getShiptype());
                    attrs.put("目的地", cs.getDestination());
                    attrs.put("大小", cs.getShipsize());
                    attrs.put("距离", cs.getDistance());
                    if (StringUtils.isStrEmpty(fmaxDraft)) {
                        fmaxDraft = "";
                    }
                    attrs.put("吃水", fmaxDraft);
                    attrs.put("f_type", "ship");//渲染
                    Graphic gic = CreateShipGeom.drawShip(context, false, cs, attrs, mMapView.getMapScale(), true);
                    if (gic != null) {
                        //绘制船舶速度线 灰色
                        this.drawSpeedLine(p1, cs.getCourse(), Double.valueOf(Double.parseDouble(cs.getSpeed())), layer);
                        layer.getGraphics().add(gic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 绘制周围船舶基于检索点
     *
     * @param lshipruangentities
     */
    public void drawRoundShipByFindResult1(FindResult fr, List<RoundShipNew> lshipruangentities) {
        // Same flow as drawRoundShipByFindResult for RoundShipNew records. It adds the position
        // age turned into dian as in drawRoundShip1: under 30 minutes -1, 30 to 120 gives 0, over
        // 120 gives 1.
        if (lshipruangentities != null && lshipruangentities.size() > 0) {
            GraphicsOverlay layer = MapSource.route_mode ? MapSource.myCustomLayer : MapSource.myRouteLayer;
            layer.getGraphics().clear();
            drawFindFeature(fr, MapSource.route_mode);
            for (RoundShipNew cs : lshipruangentities) {
                try {
                    // Coordinates are turned into text and parsed, so a value whose text is not a
                    // number skips the ship before any graphic is added.
                    float lon = Float.parseFloat(String.valueOf(cs.getLon()));
                    float lat = Float.parseFloat(String.valueOf(cs.getLat()));
                    String fmaxDraft = String.valueOf(cs.getDepth());

                    Point p1 = new Point(lon, lat, MapSource.sr4326);
                    Map attrs = new HashMap<String, Object>();
                    attrs.put("MMSI", cs.getMmsi());
                    attrs.put("船名", cs.getNameCn());
                    attrs.put("航速", cs.getSpeed());
                    attrs.put("船型", cs.getType());
                    attrs.put("大小", cs.getSize());
                    attrs.put("距离", cs.getDistances());
                    if (StringUtils.isStrEmpty(fmaxDraft)) {
                        fmaxDraft = "";
                    }
                    attrs.put("吃水", fmaxDraft);
                    attrs.put("f_type", "ship");//渲染

                    // The age uses the same whole-second round trip, and a missing or malformed
                    // update time skips the ship.
                    String oldTime = cs.getUpdateTime();
                    Calendar c = Calendar.getInstance();
                    //获得手机时间
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
                    //格式化时间变量
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = sdf.parse(date);//获取现在的时间
                    Date date2 = sdf.parse(oldTime);//老的时间

                    long diff = date1.getTime() - date2.getTime();//获得时间差
                    long day = diff / (24 * 60 * 60 * 1000);
                    long hour = (diff / (60 * 60 * 1000) - day * 24);
                    long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                    long min1 = diff / (1000 * 60);//获取分钟
                    System.out.println("" + day + "天" + hour + "小时" + min1 + "分" + s + "秒");
                    Log.i("min", "老时间：" + oldTime);
                    Log.i("min", "新时间：" + date);
                    Log.i("min", "时间差：" + min1);

                    int dian = 0;
                    if (min1 < 30) {
                        if (min1 < 2 * 60) {
                            dian = -1;
                        }
                    } else {
                        if (min1 > 2 * 60) {
                            dian = 1;
                        }
                    }


                    // Warnings are always off here, and the last argument is true where
                    // drawRoundShip1 passes false.
                    Graphic gic = CreateShipGeom.drawShip1(context, false, cs, attrs, mMapView.getMapScale(), true, dian);
                    if (gic != null) {
                        //绘制船舶速度线 灰色
                        this.drawSpeedLine1(p1, String.valueOf(cs.getCourse()), cs.getSpeed(), layer);
                        layer.getGraphics().add(gic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 绘制历史航迹
     *
     * @param shipHistoryEntities
     */
    public void drawHistoryLine(List<ShipHistory> shipHistoryEntities) {
        // Rebuilds myHistoryLayer. Each record gets its track in semi-opaque red (alpha 200),
        // start and end icons with time labels, and its lineid at the track point nearest the
        // record's center.
        MapSource.myHistoryLayer.getGraphics().clear();
        SimpleLineSymbol sls = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.argb(200, 255, 0, 0), 3.0F);
        SimpleMarkerSymbol sms = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.GREEN, 10.0F);
        // A new text symbol is created for each time label, so every label keeps its own text.
        TextSymbol tsym;
        // The start and end markers are loaded on every call with a blocking get() and sized 20.
        // If loading fails, those icons and time labels are left out, but the tracks and lineid
        // labels still appear.
        PictureMarkerSymbol psms = null;
        PictureMarkerSymbol ptms = null;
        try {
            psms = PictureMarkerSymbol.createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_start)).get();
            ptms = PictureMarkerSymbol.createAsync((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ico_end)).get();
            psms.setWidth(20.0F);
            psms.setHeight(20.0F);
            ptms.setWidth(20.0F);
            ptms.setHeight(20.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < shipHistoryEntities.size(); i++) {
            try {
                ShipHistory shipHistory = shipHistoryEntities.get(i);
                Geometry center = Geometry.fromJson(WKTConverter.getPOINTWktToJson(shipHistory.getCenter(), 4326));
                // A record whose geom is not a polyline or whose center is not a point throws here
                // and is skipped; later records still draw.
                Polyline geom = (Polyline) Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(shipHistory.getGeom(), 4326));
                Point p = (Point) center;
                Graphic g = new Graphic(geom, sls);
                MapSource.myHistoryLayer.getGraphics().add(g);
                Point p1 = null;
                // Only the first part is marked and labeled, and only when it has at least two
                // points.
                if (geom.getParts().size() > 0 && geom.getParts().get(0).getPointCount() > 1) {
                    ImmutablePart ip = geom.getParts().get(0);
                    //记录首段航迹起点用于定位
                    if (i == 0)
                        p1 = ip.getStartPoint();
                    //绘制起点
                    if (psms != null) {
                        MapSource.myHistoryLayer.getGraphics().add(new Graphic(ip.getStartPoint(), psms));
                        tsym = new TextSymbol(10, StringUtil.getTime(shipHistory.getStart()), Color.DKGRAY, TextSymbol.HorizontalAlignment.LEFT, TextSymbol.VerticalAlignment.BOTTOM);
                        MapSource.myHistoryLayer.getGraphics().add(new Graphic(ip.getStartPoint(), tsym));
                    }
                    //绘制终点标志
                    if (ptms != null) {
                        MapSource.myHistoryLayer.getGraphics().add(new Graphic(ip.getEndPoint(), ptms));
                        tsym = new TextSymbol(10, StringUtil.getTime(shipHistory.getEnd()), Color.DKGRAY, TextSymbol.HorizontalAlignment.LEFT, TextSymbol.VerticalAlignment.BOTTOM);
                        MapSource.myHistoryLayer.getGraphics().add(new Graphic(ip.getEndPoint(), tsym));
                    }

                    //找到距离center最近的点并设置标注信息
                    Point near = GeometryEngine.nearestCoordinate(geom, p).getCoordinate();
                    // The lineid label sits at the coordinate on the whole track closest to the
                    // record's center point.
                    if (near != null) {
                        TextSymbol tsym2 = new TextSymbol(12, shipHistory.getLineid(), Color.RED, TextSymbol.HorizontalAlignment.LEFT, TextSymbol.VerticalAlignment.BOTTOM);
                        MapSource.myHistoryLayer.getGraphics().add(new Graphic(near, tsym2));
                    }
                }
                //设置中心点
                if (i == 0 && p1 != null) {
                    // Only record 0 can set p1, so the view centers on the start of the first
                    // record's track. It does not move if that track is too short or fails to
                    // parse.
                    mMapView.setViewpointCenterAsync(p1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绘制周边范围4降化包范围
     *
     * @param lshipruangentities
     */
    public void drawRoundFourFree(List<FourFreeBean> lshipruangentities) {
        // Appends a symbol and a name label for each record to MapSource.fourFreeLayer without
        // clearing it; a null or empty list does nothing.
        if (lshipruangentities != null && lshipruangentities.size() > 0) {
            GraphicsOverlay layer = MapSource.fourFreeLayer;
            for (FourFreeBean cs : lshipruangentities) {
                try {
                    String center = cs.getCenter();
                    if (StringUtils.isStrEmpty(center)) {
                        continue;
                    }
                    // Pulls the two numbers out of a WKT-style point. Example: "POINT (120.5
                    // 31.2)" becomes "120.5 31.2)" after the "(" and trim, then splits into
                    // "120.5" and "31.2)", giving lon "120.5" and lat "31.2". Fewer than two
                    // tokens skips the record.
                    String[] centers = center.substring(center.indexOf("(") + 1).trim().split("\\s+");
                    if (centers.length < 2) {
                        continue;
                    }
                    // Without a "(", indexOf gives -1 and substring(0) keeps the token whole. A
                    // second token without ")" makes substring throw, so the record is skipped.
                    String fLon = centers[0].substring(centers[0].indexOf("(") + 1);
                    String fLat = centers[1].substring(0, centers[1].indexOf(")"));
                    //校验坐标格式
                    float lon = Float.parseFloat(fLon);
                    float lat = Float.parseFloat(fLat);
                    String name = cs.getName();
                    Map attrs = new HashMap<String, Object>();
                    attrs.put("name", name);
                    attrs.put("gtype", cs.getGt());
                    attrs.put("uid", cs.getUid());
                    attrs.put("gname", cs.getGname());
                    attrs.put("dis", cs.getDis());
                    // DrawGeomUtil receives the coordinate strings, not the parsed floats, plus
                    // the current map scale. Either graphic may come back null and is then not
                    // added.
                    Graphic gic = DrawGeomUtil.drawFourFree(context, fLon, fLat, attrs, mMapView.getMapScale());
                    Graphic gicText = DrawGeomUtil.drawText(fLon, fLat, attrs, mMapView.getMapScale(), name);
                    if (gic != null) {
                        layer.getGraphics().add(gic);
                    }
                    if (gicText != null) {
                        layer.getGraphics().add(gicText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Classifies WKT by substring, case-insensitively, testing point, then linestring, then
     * polygon. MULTIPOINT maps to point, MULTILINESTRING to linestring and MULTIPOLYGON to
     * polygon. Anything else, including empty text, gives none, and a null center throws.
     */
    private String getElementType(String center) {
        String s = center.toLowerCase();
        if (s.indexOf("point") >= 0) {
            return "point";
        }
        if (s.indexOf("linestring") >= 0) {
            return "linestring";
        }
        if (s.indexOf("polygon") >= 0) {
            return "polygon";
        }
        return "none";
    }

    /**
     * Appends each element to MapSource.elementsLayer in green with a blue label, parsed in the
     * static wgs84 reference. A null center throws outside any try and stops the loop. A parse
     * failure skips one element, and type none draws nothing.
     */
    public void drawElement(List<EleAdd> elementEntities) {
        for (EleAdd element : elementEntities) {
            Graphic gic = null;
            String center = element.getCenter();
            // The geometry type comes from searching the WKT text itself, so the parser chosen
            // below matches its keyword.
            String type = getElementType(center);
            Map attrs = new HashMap<String, Object>();
            attrs.put("uid", element.getUid());
            attrs.put("gt", element.getGt());
            attrs.put("gname", element.getGname());
            attrs.put("name", element.getName());
            if ("样例企业".equals(element.getName())) {
                System.out.println("element.getName()");
            }
            attrs.put("pk_uid", element.getPk_uid());
            attrs.put("flag", element.getFlag());
            switch (type) {
                case "point": {//点要素
                    try {
                        Geometry geom = Geometry.fromJson(WKTConverter.getPOINTWktToJson(element.getCenter(), 4326), this.wgs84);
                        Symbol marksymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.GREEN, 11);
                        gic = new Graphic(geom, attrs, marksymbol);
                        MapSource.elementsLayer.getGraphics().add(gic);
                        // Points are labeled with the element's name; the line and polygon cases
                        // below use gname instead.
                        MapSource.elementsLayer.getGraphics().add(getTextGraphic2(element.getName(), geom, attrs));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "linestring": {//线要素
                    try {
                        Geometry geom = Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(element.getCenter(), 4326), this.wgs84);
                        Symbol marksymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GREEN, 1.0f);
                        gic = new Graphic(geom, attrs, marksymbol);
                        MapSource.elementsLayer.getGraphics().add(gic);
                        MapSource.elementsLayer.getGraphics().add(getTextGraphic2(element.getGname(), geom, attrs));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "polygon": {//面要素
                    try {
                        // Polygons get only an outline: fill style NULL with a 1 px green solid
                        // line.
                        Polygon geom = (Polygon) Geometry.fromJson(WKTConverter.getPOLYGONWktToJson(element.getCenter(), 4326), this.wgs84);
                        Symbol marksymbol = new SimpleFillSymbol();
                        ((SimpleFillSymbol) marksymbol).setStyle(SimpleFillSymbol.Style.NULL);
                        ((SimpleFillSymbol) marksymbol).setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GREEN, 1.0f));
                        gic = new Graphic(geom, attrs, marksymbol);
                        MapSource.elementsLayer.getGraphics().add(gic);
                        // The label point lies inside the polygon, so the gname label stays within
                        // the shape.
                        Point p = GeometryEngine.labelPoint(geom);
                        MapSource.elementsLayer.getGraphics().add(getTextGraphic2(element.getGname(), p, attrs));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
