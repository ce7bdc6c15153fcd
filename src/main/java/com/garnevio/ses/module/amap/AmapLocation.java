/*
 * Runs an AMap location client in high-accuracy mode and copies each fix into static fields of
 * com.garnevio.ses.base.Location and Constants. init builds a new client, attaches the inner
 * listener, sets the options and restarts location. On a successful fix, the listener converts the
 * coordinates with PositionUtil.gcj_To_Gps84 and stores position, source, provider, time and city,
 * then marks the location valid. On a failed fix, it clears the position, marks it invalid and
 * records the error text.
 */
package com.garnevio.ses.module.amap;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.Gps;
import com.amap.api.maps.model.LatLng;
import com.garnevio.ses.module.math.PositionUtil;
import com.garnevio.ses.utils.common.Constants;

import java.util.Date;

public class AmapLocation
{
    Context context;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = null;
    private AMapLocationClientOption mLocationOption = null;

    public AmapLocation(Context context)
    {
        this.context = context;
    }

    /**
     * Last point returned by PositionUtil.gcj_To_Gps84; it is written on each successful fix and
     * read only to build Location.latLng.
     */
    Gps tmp = null;

    public void init()
    {
        // The client receives the application context rather than the given Context, whose
        // lifetime may be shorter.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        // The listener is attached before the client is started, so the first fix already reaches
        // it.
        mLocationListener = new myMapLocationChange();

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置为高精度定位模式
        // The new client is stopped and then started. Each init makes a new client; its owner
        // destroys it (NavActivity.onDestroy).
        if (null != mLocationClient) {
            mLocationOption.setOnceLocationLatest(true);
            //设置定位参数
            mLocationClient.setLocationOption(mOption);
            //停止定位
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }

    class myMapLocationChange implements AMapLocationListener
    {
        @Override
        public void onLocationChanged(AMapLocation amapLocation)
        {
            // A null fix is ignored and leaves every static field unchanged.
            if (amapLocation != null)
            {
                if (amapLocation != null
                        && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS)
                {
                    // Coordinates from AMap are converted before storing. latLng is built from the
                    // converted getWgLat and getWgLon, not from the raw latitude and longitude.
                    tmp = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // 定位成功回调信息，设置相关消息
                    com.garnevio.ses.base.Location.latLng = new LatLng(tmp.getWgLat(), tmp.getWgLon());
                    com.garnevio.ses.base.Location.locationType = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                    com.garnevio.ses.base.Location.Provider = amapLocation.getProvider();
                    com.garnevio.ses.base.Location.LocationTime = new Date(amapLocation.getTime());
                    com.garnevio.ses.base.Location.LocationCity = amapLocation.getCity();

                    // Constants.LOCATION_CITY normally mirrors the city. For the one city matched
                    // in the literal below, the district name is stored instead.
                    Constants.LOCATION_CITY = amapLocation.getCity();
                    if ("苏州市".equals(amapLocation.getCity())) {
                        Constants.LOCATION_CITY = amapLocation.getDistrict();
                    }
                    // An empty string marks that the latest fix had no error.
                    com.garnevio.ses.base.Location.LocationError = "";

                    // Bearing and Speed are updated only for GPS-provided fixes; for other
                    // providers they keep whatever the last GPS fix stored.
                    if (com.garnevio.ses.base.Location.Provider.equals(LocationManager.GPS_PROVIDER))
                    {
                        //提供者为gps的时候获取航向、速度等信息
                        com.garnevio.ses.base.Location.Bearing = amapLocation.getBearing();    //获取当前设备方向
                        com.garnevio.ses.base.Location.Speed = amapLocation.getSpeed();        //获取当前速度
                    }

                    com.garnevio.ses.base.Location.locationFlag = true;
                    // SHIP_LON and SHIP_LAT follow live fixes only while OPEN_GPS_TEST is off;
                    // with it on, the ship position is left as set elsewhere.
                    if(!Constants.OPEN_GPS_TEST&&com.garnevio.ses.base.Location.latLng!=null){
                        Constants.SHIP_LON = com.garnevio.ses.base.Location.latLng.longitude;
                        Constants.SHIP_LAT = com.garnevio.ses.base.Location.latLng.latitude;
                    }
                }
                else
                {
                    // On error the position is cleared and locationFlag goes false. Time, city,
                    // LOCATION_CITY, bearing and speed keep their last successful values.
                    com.garnevio.ses.base.Location.latLng = null;
                    com.garnevio.ses.base.Location.Provider = amapLocation.getProvider();

                    com.garnevio.ses.base.Location.locationFlag = false;
                    //位置信息错误保存
                    com.garnevio.ses.base.Location.LocationError = amapLocation.getErrorInfo();
                    // Logs the numeric error code alongside the error text stored just above.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }

    }
}
