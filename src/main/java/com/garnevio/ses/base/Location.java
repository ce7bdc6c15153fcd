/*
 * Static holder for the latest location fix: its provider, type, position, bearing, speed, city,
 * time, flag and error text. Any class can overwrite these fields.
 */
package com.garnevio.ses.base;

import com.amap.api.maps.model.LatLng;

import java.util.Date;

public class Location {

    public static String Provider = "";//定位方式

    public static int locationType;

    public static LatLng latLng;
    public static float Bearing;
    public static float Speed;
    public static String LocationCity;
    public static Date LocationTime;
    public static boolean locationFlag;
    public static String LocationError = "";//定位信息
}
