/*
 * Requests a navigation route between the ship's position and a found target from the route
 * service, turns the returned WKT geometries into a RouteEntity and publishes the outcome. The
 * constructor picks a direction flag from the two longitudes. CountNav posts both endpoints and
 * that flag, and its success callback hands the JSON to parseJson. parseJson retries once with the
 * opposite direction when no line comes back, rejects routes whose endpoints lie more than 5000 m
 * from the network, and then posts a MathBoat event, drawing the line if asked. reMathNav marks
 * the instance as a re-plan so that parseJson also runs checkRoute for arrival and off-route
 * warnings, while getNavDetail calls the same endpoint to show route details.
 */
package com.garnevio.ses.module.net;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.ProximityResult;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.RouteDetail;
import com.garnevio.ses.domain.RouteEntity;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.module.arcgis.DrawGeometry;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.math.MathBoat;
import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.popup.DialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.wkt.WKTConverter;
import com.garnevio.ses.module.okhttpmanager.API;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NavRoute {

    /**
     * Sent as the "dir" parameter; the constructor sets "U" when the ship is east of the target
     * (ship lon 121.5, target lon 120.8 gives "U"), and parseJson flips it at most once on a
     * failed first attempt.
     */
    private String dir = "D";
    private boolean drawRoute = false;
    /**
     * Set only by reMathNav and never reset, so later CountNav calls on this instance, including
     * the direction retry, are also treated as re-plans.
     */
    private boolean isref = false;
    private ShipLocation location;
    private FindResult result;
    private DrawGeometry draw;
    /**
     * Allows exactly one retry with the flipped direction; once false, an empty list or a missing
     * line ends in an error event.
     */
    private boolean isfirst = true;//第一次算路标记

    /**
     * Maximum geodesic gap in meters allowed between the requested start or end point and its
     * nearest point on the route network.
     */
    private Double nodistance = 5000d;


    /**
     * When location or its longitude is null, no field is assigned, so location, result and
     * drawRoute keep their defaults and dir stays "D".
     */
    public NavRoute(ShipLocation location, FindResult result, boolean drawRoute) {
        try {
            if (location != null && location.getLon() != null) {
                this.location = location;

                this.result = result;

                this.drawRoute = drawRoute;


                //判断流向，东西决定算路方向
                if (location.getLon() > result.getLon())
                    dir = "U";
                else
                    dir = "D";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * draw is only used by parseJson, and only when drawRoute is also true.
     */
    public NavRoute(ShipLocation location, FindResult result, boolean drawRoute, DrawGeometry draw) {
        this(location, result, drawRoute);
        this.draw = draw;
    }

    /**
     * 正常算路服务
     */
    public void CountNav() {
        // Tagged with ROUTE_MATH_OK_TAG; x is longitude and y is latitude for both the ship (1)
        // and the target (2).
        RequestParam param = new RequestParam(API.POST, Constants.ROUTE_MATH_OK_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/GetNavRoute.ashx");
        param.put("x1", location.getLon());
        param.put("y1", location.getLat());
        param.put("x2", result.getLon());
        param.put("y2", result.getLat());
        param.put("dir", dir);

        OkClient.request(param, String.class, new IResponseCallback() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSuccess(int requestCode, Object result) {

                try {
                    System.out.println("路径=" + JSON.toJSONString(result));
                    JSONObject dataObj = JSON.parseObject(result.toString());
                    // A body with an "error" key and a body that fails to parse both produce the
                    // same no-route error event; only other bodies reach parseJson.
                    if (dataObj.containsKey("error")) {
                        EventUtil.sendErrorEvent("计算路径异常,当前位置没有可用航线");
                    } else {
                        parseJson(dataObj);
                    }
                } catch (Exception e) {
                    EventUtil.sendErrorEvent("计算路径异常,当前位置没有可用航线");
                }

            }

            @Override
            public void onError(int requestCode, OkError error) {
                EventUtil.sendErrorEvent(requestCode, error);
            }
        });
    }

    /**
     * 重规划算路 给最新点引擎
     */
    public void reMathNav() {
        // Must be set before CountNav so that parseJson sees it when the asynchronous response
        // arrives.
        isref = true;

        //类型是 如果是自己推送 直接走算路
        if (!result.getType().equals("船舶")) {
            CountNav();
        } else {
            DebugShipLocaton.getLastShipLocation(result.getPid(), new HttpCallbackListener() {

                @Override
                public void callback(Object bean, int requestCode) {
                    if (bean == null)
                        return;

                    ShipLocation slocation = (ShipLocation) bean;
                    result.setLon(slocation.getLon());
                    result.setLat(slocation.getLat());

                    result.setAngle(slocation.getCourse());
                    result.setSpeed(slocation.getSpeed());
                    result.setIshis("0");
                    MapSource.resultTmp = result;
                    CountNav();

                }
            });
        }

    }


    /**
     * 计算路线详情服务
     *
     * @param layers
     */
    public void getNavDetail(String layers, Activity activity) {
        // Uses the same URL as CountNav but with the detail tag, key "2", the requested layers and
        // the configured front distance.
        RequestParam param = new RequestParam(API.POST, Constants.ROUTE_DETAIL_OK_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/GetNavRoute.ashx");
        param.put("x1", location.getLon());
        param.put("y1", location.getLat());
        param.put("x2", result.getLon());
        param.put("y2", result.getLat());
        param.put("dir", dir);
        param.put("layers", layers);
        param.put("key", "2");
        param.put("distance", NavSetting.SETTING_FRONT_DISTANCE);

        OkClient.request(param, String.class, new IResponseCallback() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSuccess(int requestCode, Object result) {
                // Details stay empty on an error key or a parse failure; only a non-empty list
                // opens the notice dialog on the given activity.
                List<RouteDetail> details = new ArrayList<>();
                try {
                    JSONObject dataObj = JSON.parseObject(result.toString());

                    if (dataObj.containsKey("error")) {
                        EventUtil.sendErrorEvent(Constants.ROUTE_DETAIL_OK_TAG, new OkError("该规划航线中没有关键要素信息"));
                    } else {
                        JSONArray array = dataObj.getJSONArray("list");
                        for (int i = 0; i < array.size(); i++) {
                            RouteDetail detail = JSON.parseObject(array.getString(i), RouteDetail.class);
                            details.add(detail);
                        }
                    }

                } catch (Exception e) {
                    EventUtil.sendErrorEvent(Constants.ROUTE_DETAIL_OK_TAG, new OkError("该规划航线中没有关键要素信息"));
                }

                if (details.size() > 0) {
                    DialogUtil.showRouteNoticeDialog(activity, details);
                } else
                    EventUtil.sendErrorEvent(Constants.ROUTE_DETAIL_OK_TAG, new OkError("该规划航线中没有关键要素信息"));

            }

            @Override
            public void onError(int requestCode, OkError error) {
                EventUtil.sendErrorEvent(requestCode, error);
            }
        });

    }


    /**
     * Does nothing when the response has no "list" key. On the first attempt an empty list is not
     * reported here but yields an entity without a line, which leads to the direction retry below.
     */
    private void parseJson(JSONObject obj) {
        if (obj.containsKey("list")) {
            JSONArray array = obj.getJSONArray("list");
            if (!isfirst) {
                if (array == null || array.size() <= 0) {
                    EventUtil.sendErrorEvent("当前起点位置附近没有可用航线");
                    return;
                }
            }

            RouteEntity entity = new RouteEntity();
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Items whose WKT is missing, blank or the literal text "null" are skipped.
                String wkt = "";
                if (item.containsKey("st_astext"))
                    wkt = item.getString("st_astext");

                if (wkt.trim().isEmpty() || wkt.equals("null"))
                    continue;

                try {
                    // Codes s, t, l, sc and tc fill the source, target, line, near-source and
                    // near-target fields, all read as WGS84 (4326). Unknown codes are ignored, a
                    // later item with the same code overwrites an earlier one, and a conversion
                    // failure only drops that item.
                    switch (item.getString("geomtype")) {
                        case "s":
                            //起点
                            entity.setSource((Point) Geometry.fromJson(WKTConverter.getPOINTWktToJson(wkt, 4326)));
                            break;
                        case "t":
                            //终点
                            entity.setTarget((Point) Geometry.fromJson(WKTConverter.getPOINTWktToJson(wkt, 4326)));
                            break;
                        case "l":
                            //航线
                            entity.setCost(item.getString("mark"));

                            entity.setLine((Polyline) Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(wkt, 4326)));
                            break;
                        case "sc":
                            //起点附近起始点
                            entity.setNear_source((Point) Geometry.fromJson(WKTConverter.getPOINTWktToJson(wkt, 4326)));
                            break;
                        case "tc":
                            //终点附近终点点
                            entity.setNear_targer((Point) Geometry.fromJson(WKTConverter.getPOINTWktToJson(wkt, 4326)));
                            break;
                        default:
                            break;
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }


            }


            //算路失败
            if (entity.getLine() == null) {
                if (isfirst) {
                    isfirst = false;
                    if (dir.equals("U")) {
                        dir = "D";
                        CountNav();
                        return;
                    } else if (dir.equals("D")) {
                        dir = "U";
                        CountNav();
                        return;
                    }
                } else
                    EventUtil.sendErrorEvent("当前起点位置附近没有可用航线");


            } else {
                //判断点位距离 如果起始点太远 则放弃算路 提示起始点距离航线过远
                Double b_distatnce = GeometryEngine.distanceGeodetic(entity.getSource(), entity.getNear_source(), MapSource.METERS,
                        MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();

                if (b_distatnce > nodistance) {
                    EventUtil.sendErrorEvent("当前起点位置附近没有可用航线");
                    return;
                }

                //终点
                Double d_distatnce = GeometryEngine.distanceGeodetic(entity.getTarget(), entity.getNear_targer(), MapSource.METERS,
                        MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();
                if (d_distatnce > nodistance) {
                    EventUtil.sendErrorEvent("当前起点位置附近没有可用航线");
                    return;
                }


                if (entity.getLine().getParts().get(0).getStartPoint().getX() == entity.getNear_targer().getX()) {
                    double x = entity.getLine().getParts().get(0).getStartPoint().getY();
                    double y = entity.getNear_targer().getY();
                }

                if (entity.getLine() != null) {
                    // Combines the target's speed and heading, the route cost, both longitudes and
                    // the target id into the event that listeners on EventBus receive.
                    MathBoat mathBoat = new MathBoat(result.getSpeed(), result.getAngle(),
                            Double.parseDouble(entity.getCost()), location.getLon(), result.getLon(),
                            result.getPid());


                    // The route flag on MathBoat is set only when the line was actually drawn.
                    if (drawRoute && draw != null) {
                        draw.drawRouteLine(entity, isref);
                        mathBoat.setRoute(true);
                    }

                    // checkRoute runs before the event is posted, so arrival cleanup happens
                    // first.
                    if (isref) {
                        mathBoat.setRef(isref);
                        checkRoute(entity);
                    }

                    EventBus.getDefault().post(mathBoat);
                }
            }


        }
    }


    //重推偏离航道
    private void checkRoute(RouteEntity entity) {
        // Arrival is measured from the ship's current position to the end point of the first part
        // of the route line.
        Point mPoint = new Point(location.getLon(), location.getLat());

        Double Tdis = GeometryEngine.distanceGeodetic(entity.getLine().getParts().get(0).getEndPoint(), mPoint, MapSource.METERS, MapSource.DEGREES,
                GeodeticCurveType.GEODESIC).getDistance();

        //判断是否到达
        if (Tdis < 500.0) {
            //到达 移除路线
            MapSource.resultTmp = null;
            MapSource.myRouteLayer.getGraphics().clear();

            MapSource.route_mode = false;
            SpeechUtil.addRouteComplete();


        } else {

            // The off-route warning needs both the deviation entry in the warning layers and
            // warnings switched on.
            if (NavSetting.SETTING_WARNLAYERS.contains("航道偏离")) {
                if (NavSetting.SETTING_OPEN_WARN) {
                    // The nearest coordinate on the line gives the ship's geodesic offset from the
                    // route in meters; despite its name, angle holds that distance, which is
                    // compared against the configured off-line distance.
                    ProximityResult mapgraphic = GeometryEngine.nearestCoordinate(entity.getLine(), mPoint);
                    Double angle = GeometryEngine.distanceGeodetic(mapgraphic.getCoordinate(), mPoint,
                            MapSource.METERS, MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();
                    if (angle > NavSetting.SETTING_OUT_LINE_DISTANCE)
                        SpeechUtil.addOutline();
                }
            }

        }

    }


}
