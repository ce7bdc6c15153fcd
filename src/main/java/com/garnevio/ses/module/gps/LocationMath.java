/*
 * Builds ShipLocation records for this device from the shared Location fix, stamped with
 * MapSource.deviceId, the current time and a fixed ship name. getGpsLocation takes speed and
 * course straight from the fix. For fixes that are not "gps", getNextGpsLocation instead derives
 * them from the previous position in MapSource.currentLocation. Both return null until
 * Location.locationFlag is set and Location.latLng is non-null, and setTestLoacation fakes a fix
 * by stepping east from a fixed point.
 */
package com.garnevio.ses.module.gps;

import com.garnevio.ses.base.Location;
import com.amap.api.maps.model.LatLng;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.math.NavMath;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定位坐标计算
 */

public class LocationMath {

    /**
     * "HH" is the 24-hour clock, so 01:00 and 13:00 format differently.
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Both offsets are private and never reassigned in this class, so they stay zero.
     */
    private static double xChange = 0;
    private static double yChange = 0;
    private static Double x = 118.97140;
    private static Double y = 32.18080;
    private static int index = 0;

    private static void setTestLoacation(boolean isReset) {

        if (isReset) {
            index = 0;
        } else {
            index++;
        }
        Location.locationFlag = true;
        // A reset puts the fake fix at index 0. Otherwise each call moves it 0.001 degrees east of
        // the base point: after three calls the longitude is 118.97140 + 0.003 = 118.97440 and the
        // latitude stays 32.18080.
        Location.latLng = new LatLng(y, x + 0.001 * index);
        Location.Provider = "lbs";
    }

    /**
     * 当前位置示例
     */
    public static ShipLocation getGpsLocation() {

        if (Location.locationFlag && Location.latLng != null) {


            //定位成功的情况下
            ShipLocation shipLocation = new ShipLocation();
            shipLocation.setLon(Location.latLng.longitude + xChange);
            shipLocation.setLat(Location.latLng.latitude + yChange);
            shipLocation.setMmsi(MapSource.deviceId);
            shipLocation.setPostime(sDateFormat.format(new Date()));
            shipLocation.setShipname("欢迎使用船E行");
            // "lbs" fixes get zero speed and course; any other provider takes them from
            // Location.Speed and Location.Bearing.
            if (Location.Provider == "lbs") {
                shipLocation.setSpeed(0.0);
                shipLocation.setCourse(0.0);
            } else {
                // Location.Speed is in metres per second and one knot is 0.5144… m/s, so 5.144 m/s
                // gives 10 knots.
                shipLocation.setSpeed(Location.Speed / 0.5144444444444445);
                shipLocation.setCourse(Double.parseDouble(String.valueOf(Location.Bearing)));
            }
            return shipLocation;
        }
        return null;
    }

    /**
     * 下个位置示例
     */
    public static ShipLocation getNextGpsLocation() {

        if (Location.locationFlag && Location.latLng != null) {
            //定位成功的情况下
            Double lon = 0.0;
            Double lat = 0.0;
            Double speed = 0.0;
            Double distance = 0.0;
            Double angle = 0.0;
            //更新位置
            lon = Location.latLng.longitude + xChange;
            lat = Location.latLng.latitude + yChange;
            //和之前的位置做比较作为速度
            Double lastlon = MapSource.currentLocation.getLon();
            Double lastlat = MapSource.currentLocation.getLat();
            //做一个路程和角度的补正
            if (Location.Provider.equals("gps")) {
                //GPS返回的数据为米每秒,换算为节
                speed = NavMath.round_one(Location.Speed / 0.5144444444444445);
                //角度
                angle = NavMath.round_one(Location.Bearing);
            } else {
                try {
                    //计算角度
                    angle = NavMath.round_one(NavMath.GetAngle(lastlat, lastlon, lat, lon));
                    //计算距离
                    distance = NavMath.GetDistance(lastlat, lastlon, lat, lon);
                    //速度
                    speed = NavMath.round_one(distance / NavSetting.SETTING_REFRESH_INTERVAL / 0.5144444444444445);
                } catch (Exception e) {
                    // If the angle or distance calls throw, or a null previous coordinate fails to
                    // unbox, the new position keeps zero speed and course.
                    speed = 0.0;
                    distance = 0.0;
                    angle = 0.0;
                }

            }
            //定位成功的情况下
            ShipLocation shipLocation = new ShipLocation();
            shipLocation.setLon(lon);
            shipLocation.setLat(lat);
            shipLocation.setMmsi(MapSource.deviceId);
            shipLocation.setPostime(sDateFormat.format(new Date()));
            shipLocation.setShipname("欢迎使用船E行");
            shipLocation.setSpeed(speed);
            shipLocation.setCourse(angle);
            return shipLocation;
        }
        return null;
    }
}
