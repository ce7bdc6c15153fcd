/*
 * Draws markers, polygons and polylines on the AMap map given at construction, and clears it; the
 * Context only loads the marker bitmap. ChangeLatLng turns a JSON array of [longitude, latitude]
 * pairs into the LatLng lists that Add_Polygon and Add_Polyline take. Each add method hands a
 * freshly styled options object to the map and keeps no reference, so only Clear removes shapes,
 * and it removes all of them.
 */
package com.garnevio.ses.module.amap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.garnevio.ses.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GeomUtil {
    AMap aMap;
    Context context;

    public GeomUtil(AMap aMap, Context context) {
        this.aMap = aMap;
        this.context = context;
    }

    public void Add_Point(LatLng latLng, String label) {
        MarkerOptions options = new MarkerOptions();
        // The bitmap is decoded from resources again on every call.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.poi_marker_pressed)));
        //设置标题和摘要相同的值
        options.snippet(label).title(label);
        options.position(latLng);
        aMap.addMarker(options);
    }

    public void Add_Polygon(List<LatLng> listLatLngs) {
        PolygonOptions options = new PolygonOptions() ;
        options.addAll(listLatLngs) ;
        // Opaque light grey fill with an opaque red outline of width 1.
        options.fillColor(0xffcccccc).strokeColor(0xffff0000).strokeWidth(1) ;
        aMap.addPolygon(options) ;
    }


    public void Add_Polyline(List<LatLng> latLngs) {
        PolylineOptions options = new PolylineOptions();
        // geodesic(true) bends each segment along the great circle between its points; the colour
        // is opaque near-black.
        options.addAll(latLngs).width(10).setDottedLine(false).geodesic(true)
                .color(Color.argb(255, 1, 1, 1));
        aMap.addPolyline(options);
    }

    public List<LatLng> ChangeLatLng(String latLngStr) {
        List<LatLng> latLngs = new ArrayList<>();
        // Any parse error is swallowed, so the list keeps the points read before it, or stays
        // empty.
        try {
            JSONArray arry = new JSONArray(latLngStr);
            for (int i = 0; i < arry.length(); i++) {
                //转换成经度纬度
                JSONArray latLng = arry.getJSONArray(i);
                // Index 1 is latitude and index 0 longitude, so [[116.4,39.9]] yields LatLng(39.9,
                // 116.4).
                latLngs.add(new LatLng(latLng.getDouble(1), latLng.getDouble(0)));
            }
        } catch (Exception e) {

        }

        return latLngs;
    }

    public void Clear() {
        aMap.clear();
    }
}
