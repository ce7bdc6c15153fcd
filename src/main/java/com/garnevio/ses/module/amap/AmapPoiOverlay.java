package com.garnevio.ses.module.amap;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.garnevio.ses.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The POIs of a search as markers on the AMap map: the first ten with the numbered icons of
 * CommonResource.markers, the others with one common icon. Each marker carries its PoiItem as its
 * object; getPoiIndex gives a marker's place in the list.
 */
public class AmapPoiOverlay {

    private final AMap mAMap;
    private final List<PoiItem> mPois;
    private final Context mContext;
    /**
     * Kept in the same order as mPois, so a marker's index here is its POI's index. getPoiIndex
     * depends on this.
     */
    private final ArrayList<Marker> mPoiMarks = new ArrayList<>();

    public AmapPoiOverlay(AMap amap, List<PoiItem> pois, Context context) {
        mAMap = amap;
        mPois = pois;
        mContext = context;
    }

    /**
     * Calling this twice without removeFromMap adds a second set of markers, whose indices then
     * run past the POI list.
     */
    public void addToMap() {
        for (int i = 0; i < mPois.size(); i++) {
            LatLonPoint point = mPois.get(i).getLatLonPoint();
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(point.getLatitude(), point.getLongitude()))
                    .title(mPois.get(i).getTitle())
                    .snippet(mPois.get(i).getSnippet())
                    .icon(getIcon(i)));
            // Click handlers can get the PoiItem back from the marker without a lookup.
            marker.setObject(mPois.get(i));
            mPoiMarks.add(marker);
        }
    }

    public void removeFromMap() {
        for (Marker mark : mPoiMarks) {
            mark.remove();
        }
        mPoiMarks.clear();
    }

    /**
     * Moves the camera so that all POIs are in view.
     */
    public void zoomToSpan() {
        // With no POIs there are no bounds to fit, so the camera stays where it is.
        if (mPois.isEmpty()) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (PoiItem poi : mPois) {
            b.include(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
        }
        // The 100 is padding in pixels kept free around the fitted bounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }

    /**
     * The marker's place in the POI list, -1 if it is not one of this overlay's markers.
     */
    public int getPoiIndex(Marker marker) {
        return mPoiMarks.indexOf(marker);
    }

    private BitmapDescriptor getIcon(int index) {
        // Needs CommonResource.markers to have at least ten entries; index 10 and above all share
        // ico_point.
        int res = index < 10 ? CommonResource.markers[index] : R.drawable.ico_point;
        // Decodes a fresh bitmap for every marker, even for the shared icon.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), res));
    }
}
