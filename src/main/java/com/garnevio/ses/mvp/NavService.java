/*
 * Static map helpers. One switches the base layer to setting source "1" after a short delay. The
 * other two recentre a MapView on a latitude/longitude pair in the MapSource.sr4326 reference,
 * ignoring any exception the map API throws.
 */
package com.garnevio.ses.mvp;

import android.os.Handler;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.MyMapViewUtil;
import com.garnevio.ses.module.arcgis.NavSetting;

/**
 * 地图底图切换为油污图并且飞到自己定位的位置
 */
public class  NavService {

    /**
     * 延迟100毫秒后将底图切换为油污图
     */
    public static void chang2OilMap(final MyMapViewUtil myMapViewUtil) {
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // with a Looper, such as the main thread; the runnable then runs there after 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The shared setting is only rewritten and the layer only rebuilt when the source
                // is not already "1", so repeated calls do not reload the same base layer.
                if (!"1".equals(NavSetting.SETTING_LAYER_SOURCE)) {
                    NavSetting.SETTING_LAYER_SOURCE = "1";
                    myMapViewUtil.addBasicLayer(true);
                }
            }
        }, 100);
    }


    /**
     * 转移到我的位置
     */
    public static void fly2MyShop(MapView mapView, Double lat, Double lon) {
        // Either coordinate being null means the location is unknown, so the view is left where it
        // is.
        if (lat == null || lon == null) {
            return;
        }
        try {
            // Point takes x before y, so longitude is passed first and latitude second.
            Point mapPoint = new Point(lon, lat, MapSource.sr4326);
            mapView.setViewpointCenterAsync(mapPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 飞向订单船
     */
    public static void fly2MyShip(MapView mapView, double lat, double lon) {
        // Unlike fly2MyShop, the coordinates here are primitives and cannot be null, so the guard
        // is on the map view instead.
        if (mapView != null) {
            try {
                Point mapPoint = new Point(lon, lat, MapSource.sr4326);
                mapView.setViewpointCenterAsync(mapPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
