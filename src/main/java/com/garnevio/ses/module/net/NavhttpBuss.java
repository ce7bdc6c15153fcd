/*
 * Keeps the navigation screen's own-ship position up to date and runs its ship lookups, reading
 * positions from DebugShipLocaton when Constants.isDebug is set and from the phone's GPS
 * otherwise. Each new position is written into the shared MapSource.currentLocation, added to the
 * trail through TrailTuil.addPoint and announced by an empty message on the constructor's Handler.
 * Constants.SHIP_COURSE is then set from the fix's course, or from getCourseByLat's final bearing
 * between Constants.SHIP_LAT/SHIP_LON and Location.latLng. Switching company, ship or mode first
 * runs reInitSource to cancel location requests and reset MapSource, then loads a position again.
 * Failures go out as EventUtil error events.
 */
package com.garnevio.ses.module.net;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.NavVoice;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.domain.TestCompany;
import com.garnevio.ses.domain.report.RoundShip;
import com.garnevio.ses.domain.report.RoundShipNew;
import com.garnevio.ses.module.arcgis.DrawGeometry;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.arcgis.TrailTuil;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.gps.LocationMath;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.module.okhttpmanager.API;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//导航的业务类
public class NavhttpBuss {
    /**
     * Receives STATE_LOAD_FIRST_LOCATION or STATE_LOAD_LAST_LOCATION as empty messages after each
     * position update, so it must be non-null before any of those paths run.
     */
    Handler handler;

    public NavhttpBuss(Handler handler) {
        this.handler = handler;
    }

    /**
     * Loads the starting position, then sets Constants.SHIP_COURSE unless OPEN_GPS_TEST is on.
     */
    public void initFirstLocation() {
        Double initcourse = null;
        // Debug mode only posts a ShipLocation carrying the cached MMSI and ship name with no
        // coordinates, so initcourse stays null and the course falls back to the bearing or 0.
        if (Constants.isDebug) {
            String mmsi = NavSetting.getCacheStringValue("CUSTOM_MMSI", "");
            String shipname = NavSetting.getCacheStringValue("CUSTOM_SNAME", "测试船");
            ShipLocation shipLocation = new ShipLocation(mmsi);
            shipLocation.setShipname(shipname);
            EventBus.getDefault().post(shipLocation);
        } else {
            //首次位置读取当前手机的位置信息
            ShipLocation shipLocation = LocationMath.getGpsLocation();
            if (shipLocation != null) {
                initcourse = shipLocation.getCourse();
                noticeFirstLoad(shipLocation);
            } else {
                // Without a fix, MapSource.currentLocation is left as it was and error code 10000
                // is raised.
                EventUtil.sendErrorEvent(10000, new OkError("当前手机定位失败"));
            }
        }


        //使用GPS进行测试
        if (Constants.OPEN_GPS_TEST) {
            return;
        }

        // Course choice: the fix's course wins; otherwise, if the ship coordinates are known, the
        // final bearing from (SHIP_LAT, SHIP_LON) to Location.latLng is used; in every other case
        // the course is 0.
        if (Location.latLng != null) {
            if (initcourse != null) {
                Constants.SHIP_COURSE = initcourse;
            } else {
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
                    float[] res = getCourseByLat(Constants.SHIP_LAT, Constants.SHIP_LON, Location.latLng.latitude, Location.latLng.longitude);
                    if (res.length > 1) {
                        // getCourseByLat always returns three values, so the length check always
                        // passes, and index 2 is the final bearing in degrees.
                        Constants.SHIP_COURSE = (double) res[2];
                    }
                } else {
                    Constants.SHIP_COURSE = 0.0;
                }
            }
        } else {
            Constants.SHIP_COURSE = 0.0;
        }

    }


    /**
     * Stores the location as the shared current position, starts the trail with no previous MMSI,
     * then signals the first-location state.
     */
    private void noticeFirstLoad(ShipLocation shipLocation) {

        MapSource.currentLocation = shipLocation;//当前位置
        //位置改变发送出去
        TrailTuil.addPoint(shipLocation, null);
        handler.sendEmptyMessage(Constants.STATE_LOAD_FIRST_LOCATION);
    }

    //切换公司进行测试
    public void changeCompany(TestCompany company) {
        MapSource.Debug_Company_ID = company.getId();
        //切换公司刷新一些东西
        reInitSource();
        //Debug模式需要先重新设置一下最新的位置
        initFirstLocation();
    }

    //切换船舶进行测试
    public void changeShip(ShipLocation shipLocation) {
        if (shipLocation != null) {
            Log.i("location", "测试数据" + shipLocation.getMmsi() + "," + shipLocation.getShipname() + "," + shipLocation.getLat() + "," + shipLocation.getLon());

            //先停掉之前的所有的网络连接，清理数据
            reInitSource();

            //Debug模式需要先重新设置一下最新的位置
            if (shipLocation.getLon() == null) {
                //当前的页面
                MapSource.currentLocation = shipLocation;
                // Passing true keeps the selected ship's MMSI while its coordinates are filled in,
                // and the update is signalled as a first location.
                getLastLocation(true);
            } else {
                //通知第一次进入
                noticeFirstLoad(shipLocation);
            }
        }
    }


    //切换模式
    public void changeNavMode() {
        //停止网络接口
        reInitSource();

        //Debug模式需要先重新设置一下最新的位置
        initFirstLocation();
    }


    //切换公司或者模式都必须
    private void reInitSource() {
        //停止读取船舶位置的网络请求
        OkClient.cancelLocationNet();
        //清理AIS和GPS模式下的一些状态和数据
        MapSource.reInit();
    }


    //获取下一次的位置点
    public void getLastLocation(final boolean byMmsi) {
        // Only the GPS branch assigns course; in debug mode it stays null, so the course step
        // below uses the bearing or 0. MapSource.currentLocation must be set beforehand, because
        // both branches call its setters.
        Double course = null;
        if (Constants.isDebug) {
            //测试阶段模拟读取船舶位置
            DebugShipLocaton.getLastShipLocation(new HttpCallbackListener() {
                @Override
                public void callback(Object object, int resultCode) {
                    if (object != null) {
                        ShipLocation shipLocation = (ShipLocation) object;
                        Log.i("location", "得到的数据" + shipLocation.toString());
                        if (shipLocation != null) {
                            // By-MMSI updates copy position, course, speed and time but keep the
                            // current MMSI, then signal STATE_LOAD_FIRST_LOCATION.
                            if (byMmsi) {
                                //修改当前位置为最新的位置
                                MapSource.currentLocation.setLon(shipLocation.getLon());
                                MapSource.currentLocation.setLat(shipLocation.getLat());
                                MapSource.currentLocation.setCourse(shipLocation.getCourse());
                                MapSource.currentLocation.setSpeed(shipLocation.getSpeed());
                                MapSource.currentLocation.setPostime(shipLocation.getPostime());
                                TrailTuil.addPoint(shipLocation, null);
                                handler.sendEmptyMessage(Constants.STATE_LOAD_FIRST_LOCATION);
                            } else {
                                try {
                                    // The previous MMSI is captured before the MMSI is
                                    // overwritten, so TrailTuil.addPoint receives both the old and
                                    // the new ship.
                                    String oldmmsi = MapSource.currentLocation.getMmsi();
                                    //修改当前位置为最新的位置
                                    MapSource.currentLocation.setLon(shipLocation.getLon());
                                    MapSource.currentLocation.setLat(shipLocation.getLat());
                                    MapSource.currentLocation.setCourse(shipLocation.getCourse());
                                    MapSource.currentLocation.setMmsi(shipLocation.getMmsi());
                                    MapSource.currentLocation.setSpeed(shipLocation.getSpeed());
                                    MapSource.currentLocation.setPostime(shipLocation.getPostime());
                                    TrailTuil.addPoint(shipLocation, oldmmsi);
                                    handler.sendEmptyMessage(Constants.STATE_LOAD_LAST_LOCATION);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            //采用手机的位置
            ShipLocation shipLocation = LocationMath.getNextGpsLocation();
            // A null fix leaves the current position unchanged and raises error 10003.
            if (shipLocation != null) {

                // In GPS test mode the stored coordinates come from Constants.SHIP_LON/SHIP_LAT,
                // while course, speed and time still come from the fix.
                if (Constants.OPEN_GPS_TEST) {
                    MapSource.currentLocation.setLon(Constants.SHIP_LON);
                    MapSource.currentLocation.setLat(Constants.SHIP_LAT);
                } else {
                    MapSource.currentLocation.setLon(shipLocation.getLon());
                    MapSource.currentLocation.setLat(shipLocation.getLat());
                }
                course = shipLocation.getCourse();
                MapSource.currentLocation.setCourse(course);
                MapSource.currentLocation.setMmsi(shipLocation.getMmsi());
                MapSource.currentLocation.setSpeed(shipLocation.getSpeed());
                MapSource.currentLocation.setPostime(shipLocation.getPostime());
                TrailTuil.addPoint(shipLocation, shipLocation.getMmsi());
                handler.sendEmptyMessage(Constants.STATE_LOAD_LAST_LOCATION);
            } else {
                EventUtil.sendErrorEvent(10003, new OkError("GPS信号丢失"));
            }
        }


        //使用GPS进行测试
        if (Constants.OPEN_GPS_TEST) {
            // Same early exit as initFirstLocation: with GPS testing on, SHIP_COURSE is not
            // recomputed.
            return;
        }

        if (Location.latLng != null) {
            if (course != null) {
                Constants.SHIP_COURSE = course;
            } else {
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
                    float[] res = getCourseByLat(Constants.SHIP_LAT, Constants.SHIP_LON, Location.latLng.latitude, Location.latLng.longitude);
                    if (res.length > 1) {
                        Constants.SHIP_COURSE = (double) res[2];
                    }
                } else {
                    Constants.SHIP_COURSE = 0.0;
                }
            }
        } else {
            Constants.SHIP_COURSE = 0.0;
        }


    }

    //报告我的位置共同使用
    public void reportPosition(final boolean refresh, final DrawGeometry draw) {
        // Nothing is reported until the current position has both coordinates.
        if (MapSource.currentLocation == null || MapSource.currentLocation.getLon() == null || MapSource.currentLocation.getLat() == null) {
            return;
        }
        // The MYSHP source skips the report. upLocation sends Constants.SHIP_LON/SHIP_LAT, not the
        // values checked above.
        if (NavSetting.AisSource != NavSetting.AisType.MYSHP) {
            ReportPosition.upLocation(new HttpCallbackListener() {
                @Override
                public void callback(Object object, int resultCode) {
                    // CheckReportResult processes the raw response first. The "data" array is then
                    // parsed into MapSource.roundShipNew and drawn; a JSONException leaves the
                    // previous list and drawing in place.
                    CheckReportResult result = new CheckReportResult(draw);
                    result.resolvingResult(object.toString());

                    try {
                        JSONObject jo = new JSONObject(object.toString());
                        String res = String.valueOf(jo.getJSONArray("data"));
                        MapSource.roundShipNew = JSON.parseArray(res, RoundShipNew.class);
                        draw.drawRoundShip1();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, refresh);
        }
    }


    //转换我的船舶的数据
    private List<RoundShip> handlerMyShipRound(Object object) {
        return new ArrayList<>();
    }


    private boolean checkLayer() {
        boolean result = MapSource.inJSArea;
        if (NavSetting.SETTING_LAYER_SOURCE.equals("1")
                || NavSetting.SETTING_LAYER_SOURCE.equals("2")) {
            if (!MapSource.inJSArea) {
                result = true;
            }
        }
        return result;
    }


    //获取指定船舶的最新位置(周边船舶和AIS船舶)
    public void getFindBoatNewPosition(final FindResult result) {
        // Lookups are skipped for the MYSHP source; other sources query by the result's pid.
        if (NavSetting.AisSource == NavSetting.AisType.MYSHP) {
            return;
        } else {
            DebugShipLocaton.getLastShipLocation(result.getPid(), new HttpCallbackListener() {
                @Override
                public void callback(Object object, int resultCode) {
                    if (object == null) {
                        // A null answer becomes an error event carrying the callback's result
                        // code, and the result is not posted.
                        EventUtil.sendErrorEvent(resultCode, new OkError("没有找到该船舶新的位置"));
                    } else if (object instanceof ShipLocation) {
                        // Only a ShipLocation answer updates the result; any other object type is
                        // ignored without an event.
                        ShipLocation shipLocation = (ShipLocation) object;
                        result.setLon(shipLocation.getLon());
                        result.setLat(shipLocation.getLat());
                        result.setAngle(shipLocation.getCourse());
                        result.setSpeed(shipLocation.getSpeed());
                        // The ishis flag is set to "0" on the updated result before it is posted
                        // on EventBus.
                        result.setIshis("0");
                        EventBus.getDefault().post(result);
                    }
                }
            });
        }
    }

    //获取周边船舶
    public void getRoundShip(FindResult position, final HttpCallbackListener loadListener) {
        // Only the MSA source sends a request; for any other source loadListener is never called.
        if (NavSetting.AisSource == NavSetting.AisType.MSA) {
            RequestParam param = new RequestParam(API.POST, Constants.ROUND_SHIP_OK_TAG, URLUtilP.NEAR_SHIP_URL);
            param.put("lng", position.getLon());
            param.put("lat", position.getLat());
            param.putHeader(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            OkClient.request(param, null, new IResponseCallback() {
                @Override
                public void onStart(int requestCode) {

                }

                @Override
                public void onSuccess(int requestCode, Object data) {
                    loadListener.callback(data, requestCode);
                }

                @Override
                public void onError(int requestCode, OkError error) {
                    // On failure only an error event is raised; loadListener is not called.
                    EventUtil.sendErrorEvent(requestCode, error);
                }


            });
        }
    }


    //检查设备是否注册
    public void checkReg(CheckReg.CallBackListener listener) {
        // Registration is checked for the device id held in MapSource.
        new CheckReg(listener).Check(MapSource.deviceId);
    }


    //上传语音点的修改
    public void upSuggest(UpSuggest.CallBackListener listener, NavVoice navVoice, String suggest) {
        new UpSuggest(listener).submit(navVoice, suggest);
    }


    //用Vincenty公式计算两个位置之间的距离(米)、起始方位角和终点方位角
    public float[] getCourseByLat(double startLatitude, double startLongitude, double endLatitude,
                                  double endLongitude) {
        // results[0] is the distance in meters, and results[1] and results[2] are the initial and
        // final bearings in degrees, each in the range -180 to 180.
        float[] results = new float[3];
        // π/180, converting degrees to radians.
        double degToRad = 0.017453292519943295;
        //椭球扁率
        double f = 0.0033528106718309896;
        double L = degToRad * endLongitude - startLongitude * degToRad;
        // 0.996647189328169 equals 1 − f, which turns each latitude into its reduced latitude on
        // the ellipsoid.
        double U1 = Math.atan(Math.tan(startLatitude * degToRad) * 0.996647189328169);
        double U2 = Math.atan(0.996647189328169 * Math.tan(endLatitude * degToRad));
        double cosU1 = Math.cos(U1);
        double cosU2 = Math.cos(U2);
        double sinU1 = Math.sin(U1);
        double sinU2 = Math.sin(U2);
        double cosU1cosU2 = cosU1 * cosU2;
        double sinU1sinU2 = sinU1 * sinU2;
        double lambda = L;
        double cosLambda = 0.0;
        double A = 0.0;
        double sinLambda = 0.0;
        double sigma = 0.0;
        double deltaSigma = 0.0;
        // Refines lambda for at most 20 rounds; the values from the last round feed the results
        // below.
        for (int iter = 0; iter < 20; iter++) {
            cosLambda = Math.cos(lambda);
            sinLambda = Math.sin(lambda);
            double t1 = cosU2 * sinLambda;
            double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            double sinSigma = Math.sqrt(t1 * t1 + t2 * t2);
            double cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha;
            // When the points coincide, sinSigma is 0; this guard avoids dividing by it. For
            // identical start and end points, sigma and deltaSigma are 0, so the result is [0, 0,
            // 0].
            if (sinSigma == 0.0) {
                sinAlpha = 0.0;
            } else {
                sinAlpha = cosU1cosU2 * sinLambda / sinSigma;
            }
            double cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
            double cos2SM;
            // cosSqAlpha is 0 for lines along the equator, and cos2SM is then taken as 0 to avoid
            // dividing by zero.
            if (cosSqAlpha == 0.0) {
                cos2SM = 0.0;
            } else {
                cos2SM = cosSigma - sinU1sinU2 * 2.0 / cosSqAlpha;
            }
            double uSquared = 0.006739496756586903 * cosSqAlpha;
            A = uSquared / 16384.0 * (((320.0 - 175.0 * uSquared) * uSquared + -768.0) * uSquared + 4096.0) + 1.0;
            double B = uSquared / 1024.0 * (uSquared * ((74.0 - 47.0 * uSquared) * uSquared + -128.0) + 256.0);
            // 0.00020955066698943685 is f/16, the leading factor of C.
            double C = 0.00020955066698943685 * cosSqAlpha * ((4.0 - cosSqAlpha * 3.0) * f + 4.0);
            double cos2SMSq = cos2SM * cos2SM;
            deltaSigma = B * sinSigma * (cos2SM + B / 4.0
                    * ((cos2SMSq * 2.0 + -1.0) * cosSigma - B / 6.0 * cos2SM * (sinSigma * 4.0 * sinSigma + -3.0) * (cos2SMSq * 4.0 + -3.0)));
            double lambdaNew = L + (1.0 - C) * f * sinAlpha
                    * (sigma + sinSigma * C * (cos2SM + C * cosSigma * (2.0 * cos2SM * cos2SM + -1.0)));
            // The loop stops once the relative change is below 1e-12. If lambdaNew is 0, for
            // example when both longitudes are equal, the ratio is NaN and all 20 rounds run.
            if (Math.abs((lambdaNew - lambda) / lambdaNew) < 1e-12) {
                break;
            }
            lambda = lambdaNew;
        }

        results[0] = (float) (6.3567523142E06 * A * (sigma - deltaSigma));
        double cosU1sinU2 = cosU1 * sinU2;
        // Bearings come from atan2 and are then converted with 180/π. For example, from (0, 0) to
        // (1, 0) sinLambda is 0 and the denominator is positive, so the bearing is 0 (due north).
        double initialBearing = (float) Math.atan2(cosU2 * sinLambda, cosU1sinU2 - sinU1 * cosU2 * cosLambda);
        results[1] = (float) (initialBearing * 57.29577951308232);
        double finalBearing = (float) Math.atan2(cosU1 * sinLambda, -sinU1 * cosU2 + cosU1sinU2 * cosLambda);
        results[2] = (float) (finalBearing * 57.29577951308232);

        return results;
    }

}
