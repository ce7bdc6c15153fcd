/*
 * Shows an AMap map with a custom location dot, a sliding-up panel of search results and a detail
 * strip for a tapped result marker. onCreate binds the views, hides the panel and then sets up the
 * map. The map's LocationSource starts an AMapLocationClient whose callback writes each fix into
 * the static Location fields and forwards it to the map's dot. A result returned with code 1000
 * fills the panel's PoiAdapter and puts an AmapPoiOverlay on the map. mlastMarker holds the one
 * highlighted marker, so resetlastmarker can restore its icon before another marker is highlighted
 * or the overlay is cleared.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.PoiAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.module.amap.AmapPoiOverlay;
import com.garnevio.ses.module.amap.CommonResource;
import com.garnevio.ses.view.DrawableCenterButton;
import com.garnevio.ses.view.slide.SlidingUpPanelLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.btn_main_near)
    DrawableCenterButton btnMainNear;
    @BindView(R.id.btn_main_nav)
    DrawableCenterButton btnMainNav;
    @BindView(R.id.btn_main_report)
    DrawableCenterButton btnMainReport;
    @BindView(R.id.tv_main_search)
    TextView tvMainSearch;
    @BindView(R.id.btn_main_close_slide)
    ImageButton btnMainCloseSlide;
    @BindView(R.id.ll_main_search_bar_layout)
    LinearLayout llMainSearchBarLayout;
    @BindView(R.id.ll_main_title)
    LinearLayout llMainTitle;
    @BindView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;
    @BindView(R.id.mv_main_map)
    MapView mvMainMap;
    @BindView(R.id.btn_main_location)
    ImageButton btnMainLocation;
    @BindView(R.id.rl_main_content)
    RelativeLayout rlMainContent;
    @BindView(R.id.tv_main_drag_name)
    TextView tvMainDragName;
    @BindView(R.id.ll_main_drag_view)
    LinearLayout llMainDragView;
    @BindView(R.id.lv_main_drag_list)
    ListView lvMainDragList;
    @BindView(R.id.main_sliding_layout)
    SlidingUpPanelLayout mainSlidingLayout;
    @BindView(R.id.tv_main_poi_name)
    TextView tvMainPoiName;
    @BindView(R.id.tv_main_poi_address)
    TextView tvMainPoiAddress;
    @BindView(R.id.rl_main_poi_detail)
    RelativeLayout rlMainPoiDetail;
    /**
     * Assigned in initAMap; the location-failure, search-result, recenter and close handlers call
     * it without checking for null.
     */
    private AMap aMap;
    AMapLocationClientOption mLocationOption;
    AMapLocationClient mlocationClient;
    /**
     * Set by activate and cleared by deactivate; while null, incoming fixes are dropped and the
     * recenter button reports failure.
     */
    LocationSource.OnLocationChangedListener mListener;
    PoiAdapter adapter;
    /**
     * The marker now showing the pressed icon, or null when no marker is highlighted.
     */
    Marker mlastMarker;
    Marker detailMarker;
    /**
     * True only during the 2000 ms window after a first back press.
     */
    private boolean isExit = false;
    /**
     * Null until the first search result arrives; resetlastmarker reads marker indices from it, so
     * it must still hold the old markers when that runs.
     */
    AmapPoiOverlay poiOverlay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        // A failure in map setup is only printed, so the activity still shows its other views.
        try {
            initAMap(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved state has to reach the MapView's onCreate before getMap is called.
     */
    private void initAMap(Bundle savedInstanceState) {
        mvMainMap.onCreate(savedInstanceState);
        aMap = mvMainMap.getMap();
        if (aMap != null) {
            // 自定义系统定位蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // 定位精度圈填充透明
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            // A zero width means no ring is drawn around the accuracy circle.
            myLocationStyle.strokeWidth(0);
            // 设置小蓝点的strokeColor，透明
            myLocationStyle.strokeColor(R.color.float_transparent);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ico_point)));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setOnMapClickListener(new myMapClick());
            aMap.setOnMarkerClickListener(new myMakerClick());
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.setMyLocationEnabled(true);
            LatLng latLng = new LatLng(32.300000, 119.000000);
            // Starts the camera on a fixed point at zoom 10 until a fix arrives.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
            aMap.setLocationSource(new myLocationSource());//设置了定位的监听,这里要实现LocationSource接口

            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        }

    }

    //监听地图点击事件
    class myMapClick implements AMap.OnMapClickListener {
        @Override
        public void onMapClick(LatLng latLng) {
            // A tap on empty map hides the detail strip and gives the highlighted marker its
            // normal icon back.
            whetherToShowDetailInfo(false);
            if (mlastMarker != null) {
                resetlastmarker();
            }

        }
    }

    class myMakerClick implements AMap.OnMarkerClickListener {

        /**
         * Every path returns true, which consumes the tap so the map does not run its own default
         * marker-click behaviour.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Only markers carrying an attached object, which the overlay sets to a PoiItem, open
            // the detail strip; any other marker clears the highlight, the same as a map tap.
            if (marker.getObject() != null) {
                whetherToShowDetailInfo(true);
                try {
                    PoiItem item = (PoiItem) marker.getObject();
                    // The earlier marker gets its normal icon back before the new one is recorded,
                    // so at most one marker shows the pressed icon.
                    if (mlastMarker == null) {
                        mlastMarker = marker;
                    } else {
                        resetlastmarker();
                        mlastMarker = marker;
                    }
                    detailMarker = marker;
                    detailMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.poi_marker_pressed)));
                    tvMainPoiName.setText(item.getTitle());

                    tvMainPoiAddress.setText(item.getSnippet());
                    return true;

                } catch (Exception ex) {
                    return true;
                }
            } else {
                whetherToShowDetailInfo(false);
                if (mlastMarker != null) {
                    resetlastmarker();
                }
            }
            return true;
        }
    }

    /**
     * Looks up the marker's position in poiOverlay and picks its icon from it. Positions below 10
     * get their own icon from CommonResource.markers, and later ones share marker_other_highlight.
     * For example, position 2 gets markers[2], while position 12 gets marker_other_highlight. Both
     * mlastMarker and poiOverlay must be non-null when it is called, and mlastMarker is null after
     * it returns.
     */
    private void resetlastmarker() {
        int index = poiOverlay.getPoiIndex(mlastMarker);
        if (index < 10) {
            mlastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), CommonResource.markers[index])));
        } else {
            mlastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker_other_highlight)));
        }
        mlastMarker = null;
    }


    /**
     * GONE rather than INVISIBLE, so the hidden strip takes no layout space.
     */
    private void whetherToShowDetailInfo(boolean isToShow) {
        if (isToShow) {
            rlMainPoiDetail.setVisibility(View.VISIBLE);
        } else {
            rlMainPoiDetail.setVisibility(View.GONE);
        }
    }

    /**
     * The first back press is consumed and only shows a toast. A second press within 2000 ms, like
     * every other key, goes to the default handling, which for back closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && !isExit) {
            isExit = true;
            Toasty.info(this, "再按一次退出").show();
            // 利用handler延迟发送更改状态信息
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    /**
     * The map calls activate when its location layer needs updates and deactivate when it stops.
     */
    class myLocationSource implements LocationSource {


        @Override
        public void activate(OnLocationChangedListener listener) {
            mListener = listener;
            // The client is built only once; a repeat activate while it exists only replaces
            // mListener.
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(MainActivity.this);
                mLocationOption = new com.amap.api.location.AMapLocationClientOption();
                mlocationClient.setLocationListener(new myMapLocationChange());
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }

        }

        @Override
        public void deactivate() {
            // The client is stopped, destroyed and nulled, so a later activate builds a fresh one.
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();

            }
            mlocationClient = null;
        }
    }

    class myMapLocationChange implements AMapLocationListener {


        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Fixes that arrive after deactivate are ignored and leave the static Location fields
            // untouched.
            if (mListener == null || amapLocation == null) {
                return;
            }
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                Location.latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                Location.Provider = amapLocation.getProvider();
                Location.LocationTime = new Date(amapLocation.getTime());
                Location.LocationError = "";
                // Bearing and Speed are updated only for GPS fixes; a network fix keeps the
                // earlier values.
                if (Location.Provider.equals(LocationManager.GPS_PROVIDER)) {
                    Location.Bearing = amapLocation.getBearing();
                    Location.Speed = amapLocation.getSpeed();
                }
                // This flag, with a non-null latLng, lets the recenter button move the camera.
                Location.locationFlag = true;

                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                // On failure the stored position is cleared and the flag is dropped, so the
                // recenter button shows an error instead of moving. aMap.clear also removes every
                // marker and overlay drawn from search results.
                Location.latLng = null;
                Location.Provider = amapLocation.getProvider();
                Location.locationFlag = false;
                Location.LocationError = amapLocation.getErrorInfo();
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
                aMap.clear();
                Toasty.error(MainActivity.this, "当前定位失败，请检查后再试").show();
            }
        }
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, which manages its own rendering and
     * state through them.
     */
    @Override
    protected void onResume() {
        if (mvMainMap != null) {
            mvMainMap.onResume();
        }
        super.onResume();
    }


    @Override
    protected void onPause() {
        if (mvMainMap != null) {
            mvMainMap.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mvMainMap != null) {
            mvMainMap.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed here as well, since deactivate is not called on this
        // path in the shown code.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();

        }
        if (mvMainMap != null) {
            mvMainMap.onDestroy();

        }
        super.onDestroy();
    }

    private void initView() {
        initSlide();

    }

    private void initSlide() {
        mainSlidingLayout.setDragView(R.id.ll_main_drag_view);
        // With an anchor of 0.5, the ANCHORED state that search results use opens the panel to
        // half height; the panel starts HIDDEN.
        mainSlidingLayout.setAnchorPoint(0.5f);
        mainSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        mainSlidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the faded area collapses the panel instead of hiding it, so the result
                // list can be dragged open again.
                mainSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        lvMainDragList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PoiItem item = (PoiItem) adapter.getItem(i);
                try {
                    // The tapped item goes to PoiActivity as a one-element ArrayList under "POI",
                    // and ArrayList is Serializable, so the cast holds. The request code is 9999.
                    List<PoiItem> itemList = new ArrayList<PoiItem>();
                    itemList.add(item);
                    Intent intent = new Intent(MainActivity.this, PoiActivity.class);
                    intent.putExtra("POI", (Serializable) itemList);
                    startActivityForResult(intent, 9999);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Only resultCode 1000 is handled, whatever the request code was. The data must then carry a
     * PoiItem list under "lst" and the search text under "Key". The panel is filled and opened to
     * the anchor, and the bottom bar is hidden while the close button is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            List<PoiItem> ls = (List<PoiItem>) data.getSerializableExtra("lst");
            String key = data.getStringExtra("Key");
            llMainBottom.setVisibility(View.INVISIBLE);
            tvMainDragName.setText(key);
            tvMainSearch.setText(key);
            adapter = new PoiAdapter(this, ls);
            btnMainCloseSlide.setVisibility(View.VISIBLE);
            lvMainDragList.setAdapter(adapter);
            mainSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            try {
                // The highlight is reset before the old overlay is removed, because
                // resetlastmarker needs that overlay's indices. aMap.clear then wipes anything
                // left, and the new overlay is added and zoomed so that all results are in view.
                if (this.mlastMarker != null) {
                    resetlastmarker();
                }
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                aMap.clear();
                poiOverlay = new AmapPoiOverlay(aMap, ls, this);
                poiOverlay.addToMap();
                poiOverlay.zoomToSpan();
            } catch (Exception ex) {
                System.out.print(ex.getMessage());
            }

        }

    }


    @OnClick({R.id.btn_main_near, R.id.btn_main_nav, R.id.btn_main_report, R.id.ll_main_search_bar_layout, R.id.btn_main_location, R.id.btn_main_close_slide})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_main_near:
                // The near and report buttons open pages under BASE_URL with request codes 101 and
                // 102; onActivityResult acts on them only if they return result code 1000.
                openWeb(com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/cyxMobile/index.html", 101);
                break;
            case R.id.btn_main_nav:
                startActivity(new Intent(this, NavActivity.class));
                break;
            case R.id.btn_main_report:
                openWeb(com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/cyxMobile/more.html", 102);
                break;
            case R.id.ll_main_search_bar_layout:
                startActivityForResult(new Intent(this, NearActivity.class), 100);
                break;
            case R.id.btn_main_location:
                // Recentering needs a stored successful fix and an active location source, and
                // keeps the current zoom.
                if (com.garnevio.ses.base.Location.latLng != null && mListener != null && com.garnevio.ses.base.Location.locationFlag) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(com.garnevio.ses.base.Location.latLng, aMap.getCameraPosition().zoom));
                } else {
                    Toasty.error(this, "当前定位失败，请检查后再试").show();
                }

                break;
            // Undoes a search result: clears both texts, hides the panel, brings back the bottom
            // bar and swaps in an empty adapter. It then restores the marker icon before removing
            // the overlay, clears the map and hides the detail strip.
            case R.id.btn_main_close_slide:
                tvMainDragName.setText("");
                tvMainSearch.setText("");
                mainSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                llMainBottom.setVisibility(View.VISIBLE);
                List<PoiItem> list = new ArrayList<PoiItem>();
                adapter = new PoiAdapter(this, list);
                lvMainDragList.setAdapter(adapter);
                btnMainCloseSlide.setVisibility(View.GONE);
                if (mlastMarker != null) {
                    resetlastmarker();
                }
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                aMap.clear();
                whetherToShowDetailInfo(false);
                break;

        }
    }

    /**
     * The request code is passed through to startActivityForResult unchanged.
     */
    private void openWeb(String url, int code) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, code);
    }
}
