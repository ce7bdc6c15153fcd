/*
 * Wires an ArcGIS MapView into the navigation screen and drives what it shows. The constructor
 * styles the view, binds the compass and locate buttons and starts a local source check.
 * initMapView or addBasicLayer then builds the basemap, either from downloaded mobile map packages
 * or from web tiled layers. On a first load, every path that sets a map also calls
 * MapSource.initSource and onMapEvent, which installs the touch and scale listeners, and sends
 * message 9595 to the handler. Position ticks come in through drawFirst and drawLast, which redraw
 * through a shared DrawGeometry, report the position, query warnings and re-arm message 8888. Most
 * shared state lives in static fields of MapSource and NavSetting, such as followLocate,
 * currentLocation, route_mode and resultTmp.
 */
package com.garnevio.ses.module.arcgis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.AreaUnit;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.geometry.Unit;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.WebTiledLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.LayerList;
import com.esri.arcgisruntime.mapping.MobileMapPackage;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.BackgroundGrid;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.HistoryResult;
import com.garnevio.ses.domain.RouteDetail;
import com.garnevio.ses.domain.ShipHistory;
import com.garnevio.ses.domain.SourceEntity;
import com.garnevio.ses.domain.pollutant.EleAdd;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.report.RoundShipNew;
import com.garnevio.ses.module.checksource.NavLocalSource;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.layer.ILayerResult;
import com.garnevio.ses.module.layer.LayerType;
import com.garnevio.ses.module.layer.OpenLayersClass;
import com.garnevio.ses.module.math.CreateIntersectTri;
import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.module.net.CheckReportResult;
import com.garnevio.ses.module.net.HttpCallbackListener;
import com.garnevio.ses.module.net.NavRoute;
import com.garnevio.ses.module.net.NavhttpBuss;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.sql.SqlUtil;
import com.garnevio.ses.module.wkt.WKTConverter;
import com.garnevio.ses.utils.AnimUtil;
import com.garnevio.ses.utils.CacheManager;
import com.garnevio.ses.utils.FileOperation;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.TianMapUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMapViewUtil{

    /**
     * Passed to ArcGISRuntimeEnvironment.setLicense at the start of the constructor, before any
     * map or layer object is created.
     */
    private final String ARCGIS_LICENSE = "YOUR_ARCGIS_RUNTIME_LICENSE";
    private final String LICENSE = "YOUR_LICENSE_KEY";

    private MapView mMapView;
    /**
     * Holds the first package from the path list, kept as a field because its done-loading
     * listener reads it back to check the load status and take its first map.
     */
    MobileMapPackage mapPackage;
    /**
     * Set only by loadMutliMobileMapPackage, from the layers that OpenLayersClass opens.
     */
    Basemap mmpkBasemap;

    private Handler handler;
    private Activity activity;
    private DrawGeometry drawFeature;
    private TextView tvScale;
    private View vScale;
    /**
     * True from drawFirst until the next drawLast. It is handed to drawNearAndWarn so that
     * reportPosition can tell the first report of a session from later ones.
     */
    private boolean first = true;
    /**
     * Scale used when the locate button recentres, for the offline start viewpoint and after the
     * last extra package is merged. A value of 18000 shows the map at 1:18000.
     */
    private long firstScale = 18000;
    private double[] posArr = new double[]{118.8319,32.1601};
    /**
     * Reused buffer for vScale.getLocationOnScreen in initScale: index 0 receives x and index 1
     * receives y, in screen pixels.
     */
    int[] location = new int[2];


    /**
     * Captured by addBasicLayer(true) before the layers are cleared, so that a source switch can
     * reopen the new map at the previous centre and scale.
     */
    Viewpoint viewpoint;

    private ImageButton btnLocate;
    private Compass mCompass;
    /**
     * Starts as an empty map so that the first addBasicLayer call has a basemap to cancel and
     * clear. Every source load replaces it.
     */
    ArcGISMap map = new ArcGISMap();

    /**
     * The activity must contain nv_compass and btn_nav_locate, because initCompass and
     * initLocateView use them without null checks. The scale bar is the parent view of
     * tv_nav_scale, and it is looked up only when that text view exists.
     */
    public MyMapViewUtil(MapView mapView, Handler handler, Activity activity) {
        ArcGISRuntimeEnvironment.setLicense(ARCGIS_LICENSE);
        mMapView = mapView;
        mMapView.setAttributionTextVisible(false);
        // Grid drawn where no map content is shown: a fill colour and a line colour (both with
        // alpha), line width 0.1 and grid size 60. initMapColor later replaces it after an offline
        // package loads.
        mMapView.setBackgroundGrid(new BackgroundGrid(Color.parseColor("#AAAAC6EE"), Color.parseColor("#CCEEEEEE"), 0.1f, 60));
        Callout.Style calloutStyle = new Callout.Style(activity, R.xml.calloutstyle);
        mMapView.getCallout().setStyle(calloutStyle);
        this.handler = handler;
        this.activity = activity;
        drawFeature = new DrawGeometry(this.activity, this.mMapView);
        tvScale = (TextView)this.activity.findViewById(R.id.tv_nav_scale);
        if(tvScale != null){
            vScale = (View) tvScale.getParent();
        }

        initCompass();

        initLocateView();

        // The check is given the same handler this class posts to. reloadMap starts the same check
        // again later.
        new NavLocalSource(handler).check();
    }

    /**
     * The button image mirrors MapSource.followLocate, showing the follow icon when it is true and
     * the plain icon otherwise, both at start-up and after each tap.
     */
    private void initLocateView(){
        btnLocate = (ImageButton) this.activity.findViewById(R.id.btn_nav_locate);
        if(MapSource.followLocate){
            btnLocate.setImageResource(R.drawable.ico_nav_locate_follow);
        }
        btnLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a location with both coordinates is known. Each accepted
                // tap recentres on the ship at firstScale and flips following. For example, with
                // following off, one tap centres the map and turns following on, and a second tap
                // centres again and turns it off.
                if(MapSource.currentLocation != null && MapSource.currentLocation.getLon() != null && MapSource.currentLocation.getLat() != null){
                    try{
                        mMapView.setViewpointCenterAsync(new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326), firstScale);
                        MapSource.followLocate = !MapSource.followLocate;
                        if(MapSource.followLocate){
                            btnLocate.setImageResource(R.drawable.ico_nav_locate_follow);
                        }else{
                            btnLocate.setImageResource(R.drawable.ico_nav_locate_true);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Does nothing when following is already off. Otherwise it clears the flag and resets the
     * icon, and it tolerates a button that was never bound.
     */
    public void setNoLocate() {
        if(MapSource.followLocate){
            MapSource.followLocate = false;
            if(btnLocate != null){
                btnLocate.setImageResource(R.drawable.ico_nav_locate_true);
            }
        }
    }

    /**
     * A tap resets the map rotation to north and turns the compass needle back to 0. onRotate
     * keeps the needle in step during rotate gestures.
     */
    private void initCompass() {
        mCompass = (Compass) this.activity.findViewById(R.id.nv_compass);
        mCompass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMapView.setViewpointRotationAsync(0);
                mCompass.setRotationAngle(0);
            }
        });
    }

    /**
     * Measures the ground length of the scale bar. The left and right ends of vScale, at its top
     * y, are mapped to map locations, and the geodesic distance between them in metres is
     * truncated to an int. For example, if the ends are 850.6 m apart, the label shows 850 and the
     * elements layer stays visible. At 1200 m the layer is hidden.
     */
    public void initScale() {
        //可以获取图上距离，可根据获取的图上距离手动计算比例：图上距离*比例尺=实际距离
        try{
            vScale.getLocationOnScreen(location);
            // screenToLocation depends on a map being set and drawn. If any step here throws, the
            // catch below hides the scale bar rather than showing a stale number.
            int distance = (int) GeometryEngine.distanceGeodetic(mMapView.screenToLocation(new android.graphics.Point(location[0], location[1])),
                    mMapView.screenToLocation(new android.graphics.Point(location[0] + vScale.getWidth(), location[1])), MapSource.METERS, MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();

            tvScale.setText(distance+"米");
            vScale.setVisibility(View.VISIBLE);

            // The elements layer is shown at 1000 m or less and hidden above it, so exactly 1000 m
            // still shows it.
            if(distance > 1000){
                if(MapSource.elementsLayer != null){
                    MapSource.elementsLayer.setVisible(false);
                }
            }else{
                if(MapSource.elementsLayer != null){
                    MapSource.elementsLayer.setVisible(true);
                }
            }
        }catch (Exception e){
            vScale.setVisibility(View.INVISIBLE);
        }

    }

    //定位到新坐标点
    public void switchPosition(final double x, final double y){
        new SweetAlertDialog(this.activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("是否定使用该模拟位置？")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmText("确定!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        toLocNewPosition(x, y);
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Writes the simulated fix into the static Constants fields: x as longitude and y as latitude,
     * both taken from a point projected to MapSource.sr4326. The course is reset to 0.
     */
    private void toLocNewPosition(double x, double y) {
        Constants.SHIP_COURSE = 0;
        Constants.SHIP_LON = x;
        Constants.SHIP_LAT = y;
    }

    /**
     * Map gesture handling: a long press identifies an element or queries the local database, a
     * rotate keeps the compass aligned, and a single tap toggles the callouts.
     */
    class mapTouchListener extends DefaultMapViewOnTouchListener {

        public mapTouchListener(Context context, MapView mapView) {
            super(context, mapView);
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            super.onLongPress(motionEvent);
            MapSource.myCustomLayer.getGraphics().clear();
            mMapView.getCallout().dismiss();
            try{
                // Converts the pressed pixel to a map location and projects it to
                // MapSource.sr4326. SqlUtil and switchPosition both receive plain longitude and
                // latitude from this point.
                final Point mapPoint = (com.esri.arcgisruntime.geometry.Point) GeometryEngine.project(mMapView.screenToLocation(new android.graphics.Point(Math.round(motionEvent.getX()), Math.round(motionEvent.getY()))), MapSource.sr4326);

                // Only a non-empty elements layer is identified. The search uses a 10-pixel
                // tolerance, graphics rather than popups only, and at most 1 result. A hit with a
                // name opens the element callout, and a miss falls back to the database query at
                // the pressed point.
                if(MapSource.elementsLayer != null && MapSource.elementsLayer.getGraphics().size() > 0){
                    final android.graphics.Point screenPoint = new android.graphics.Point((int) motionEvent.getX(), (int) motionEvent.getY());
                    final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mMapView.identifyGraphicsOverlayAsync(MapSource.elementsLayer, screenPoint, 10, false, 1);

                    identifyGraphic.addDoneListener(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<Graphic> graphics = identifyGraphic.get().getGraphics();
                                if (!graphics.isEmpty()) {
                                    // A hit whose name attribute is missing or empty opens no
                                    // callout, and it also skips the database fallback.
                                    Map<String, Object> attr = graphics.get(0).getAttributes();
                                    String name = "";
                                    if(attr.get("name") != null){
                                        name = String.valueOf(attr.get("name"));
                                    }
                                    if(StringUtils.isStrNotEmpty(name)){
                                        new CalloutUtil(MyMapViewUtil.this.activity, mMapView).showCalloutEleAdd(attr, screenPoint,name);
                                    }
                                }else{
                                    // The query result arrives as a string map and is shown in a
                                    // callout anchored at the projected press point.
                                    new SqlUtil(new SqlUtil.CallBackListener() {
                                        @Override
                                        public void callback(Map<String, String> resultData) {
                                            new CalloutUtil(MyMapViewUtil.this.activity, mMapView).showCallout_LT(resultData, mapPoint);
                                        }
                                    }).queryGeometryByPress(mapPoint, drawFeature);
                                }
                            } catch (InterruptedException | ExecutionException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                }else{
                    // With no element graphics to hit, the press goes straight to the local
                    // database query.
                    new SqlUtil(new SqlUtil.CallBackListener() {
                        @Override
                        public void callback(Map<String, String> resultData) {
                            new CalloutUtil(MyMapViewUtil.this.activity, mMapView).showCallout_LT(resultData, mapPoint);
                        }
                    }).queryGeometryByPress(mapPoint, drawFeature);
                }

                // Runs right after the lookups have been started and does not wait for their
                // results. The separate try keeps a failure here from reaching the outer catch,
                // which would post the error event.
                try{
                    if(Constants.OPEN_GPS_TEST){
                        switchPosition(mapPoint.getX(), mapPoint.getY());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                // Catches failures while converting the press point or starting the lookups, and
                // posts an error event with code 200. Errors inside the identify listener run
                // later and are handled there instead.
                EventUtil.sendErrorEvent(200, new OkError("当前位置无航道要素信息"));
            }

        }

        /**
         * Copies the current map rotation to the compass on each rotate event, so the needle turns
         * with the map while the user rotates it.
         */
        @Override
        public boolean onRotate(MotionEvent motionEvent, double v) {
            // get the current rotation angle of the map
            double rotationAngle = mMapView.getMapRotation();
            // rotate the compass to point to north
            mCompass.setRotationAngle(rotationAngle);
            return super.onRotate(motionEvent, v);
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
            // Message 123456 is posted to the owner's handler 10 ms after every confirmed single
            // tap, before any callout logic runs.
            MyMapViewUtil.this.handler.sendEmptyMessageDelayed(123456, 10);
            final android.graphics.Point screenPoint = new android.graphics.Point((int) motionEvent.getX(), (int) motionEvent.getY());
            try{
                ((NavActivity) MyMapViewUtil.this.activity).boottomListShow = false;
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // A tap while a callout is open only closes it. Otherwise showRoundClickCallout
                // runs, and its ok callback clears the custom graphics, tidies the route, sends
                // MAP_ON_CLICK and finally shows the click callout at the same pixel.
                if(mMapView.getCallout().isShowing()){
                    mMapView.getCallout().dismiss();
                }else{
                    mMapView.getCallout().dismiss();
                    final CalloutUtil calloutUtil = new CalloutUtil(MyMapViewUtil.this.activity, mMapView);
                        calloutUtil.showRoundClickCallout(screenPoint, new CalloutUtil.Callback() {
                            @Override
                            public void ok() {
                                MapSource.myCustomLayer.getGraphics().clear();
                                // The route is cleared only outside route mode and only when a
                                // result is held. moveToCurrent also drops that result, and it
                                // recentres only when the result did not come from a click.
                                if(!MapSource.route_mode && MapSource.resultTmp != null){
                                    MapSource.myRouteLayer.getGraphics().clear();
                                    if(!MapSource.resultTmp.isFromClick()){
                                        moveToCurrent();
                                    }
                                }
                                handler.sendEmptyMessage(Constants.MAP_ON_CLICK);
                                calloutUtil.showClickCallout(screenPoint);
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            return super.onSingleTapConfirmed(motionEvent);
        }
    }

    /**
     * Called by each load path once a map is set. setOnTouchListener replaces any earlier touch
     * listener on the view.
     */
    private void onMapEvent() {
        mapTouchListener mapListener = new mapTouchListener(this.activity, mMapView);
        mMapView.setOnTouchListener(mapListener);
        mMapView.addMapScaleChangedListener(new mapScaleChange());
    }

    /**
     * Recomputes the scale bar label and the elements layer visibility on every map scale change.
     */
    class mapScaleChange implements MapScaleChangedListener {
        @Override
        public void mapScaleChanged(MapScaleChangedEvent mapScaleChangedEvent) {
            initScale();
        }
    }

    /**
     * The entity must be stored before addBasicLayer runs, because the package loaders read its
     * tpks list. A null entity leaves the map untouched. The URL list is saved as JSON in the
     * private "config" preferences under URL_CONSTANTS, and commit writes it synchronously.
     */
    public void initMapView(SourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
        if(this.sourceEntity != null){
            addBasicLayer(false);
            if(this.sourceEntity.getDatas() != null){
                MapSource.sqldb_path = this.sourceEntity.getDatas().getmLocal();
            }
            if(this.sourceEntity.getUrls() != null && this.sourceEntity.getUrls().size()>0){
                SharedPreferences spf = activity.getSharedPreferences("config", activity.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = spf.edit();
                editor.putString("URL_CONSTANTS", JSON.toJSONString(this.sourceEntity.getUrls()));
                editor.commit();
            }
        }
    }

    /**
     * Starts an action-mode measuring tool with kilometre and metre lengths and square-kilometre
     * and square-mile areas. The fill is a cyan tone at alpha 100 with a transparent, zero-width
     * outline.
     */
    public void measure() {
        Unit[] unitsOfLinear = {new LinearUnit(LinearUnitId.KILOMETERS), new LinearUnit(LinearUnitId.METERS)};
        Unit[] unitsOfArea = {new AreaUnit(AreaUnitId.SQUARE_KILOMETERS), new AreaUnit(AreaUnitId.SQUARE_MILES)};
        SimpleMarkerSymbol markerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.DIAMOND, Color.BLUE, 10);
        SimpleLineSymbol lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.YELLOW, 3);
        SimpleFillSymbol fillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.argb(100, 0, 225, 255), new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.TRANSPARENT, 0));
        myMeasuringTool measuringTool = new myMeasuringTool(mMapView);
        measuringTool.setLinearUnits(unitsOfLinear);
        measuringTool.setAreaUnits(unitsOfArea);
        measuringTool.setMarkerSymbol(markerSymbol);
        measuringTool.setLineSymbol(lineSymbol);
        measuringTool.setFillSymbol(fillSymbol);
        mMapView.startActionMode(measuringTool);
    }
    /**
     * 地图类型切换时，需要将对应的保存或添加不同的图层
     */
    private SourceEntity sourceEntity;
    /**
     * lqd true switches the source while a map is already shown: the current viewpoint is saved
     * and reapplied, and initSource and the listeners are not set up again. false is the first
     * load, and its offline and online branches both end in initSource, onMapEvent and message
     * 9595. Source "0" loads offline packages, "1" loads web tiled layers, and any other value
     * leaves the cleared map empty.
     */
    public void addBasicLayer(boolean lqd){
        try {
            // The current basemap's loading is cancelled and all its layers are removed before the
            // new source is built, so the old layers stop drawing during the switch.
            this.map.getBasemap().cancelLoad();
            this.map.getBasemap().getBaseLayers().clear();
            this.map.getOperationalLayers().clear();
            if (lqd) {
                viewpoint = mMapView.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE);
                switch (NavSetting.SETTING_LAYER_SOURCE) {
                    case "0":
                        loadMobileMapPackage(true);
                        break;
                    case "1":
                        //天地图
                        WebTiledLayer baseLayer = TianMapUtils.getTianDiMap(TianMapUtils.MapType.URL_CN_VECTORBASEMAP);
                        baseLayer.loadAsync();
                        WebTiledLayer textLayer = TianMapUtils.getTianDiMap(TianMapUtils.MapType.URL_CN_VECTORBASEMAP_ANNOTATION);
                        textLayer.loadAsync();
                        // Add the base and label layer to the basemap.
                        Basemap basemap = new Basemap(baseLayer);
                        basemap.getBaseLayers().add(textLayer);
                        // Add the basemap to the map.
                        this.map = new ArcGISMap(basemap);
                        // Set the map to be displayed in mapview
                        mMapView.setMap(this.map);
                        this.map.setInitialViewpoint(viewpoint);
                        // isFirstRun value 1 shows one notice and moves to 2, so that notice
                        // appears only once. Every later online load shows the data-usage notice
                        // instead.
                        if (MapSource.isFirstRun == 1) {
                            MapSource.isFirstRun = 2;
                            Toasty.info(activity, "当前区域无离线航道图,自动切换在线地图", Toast.LENGTH_SHORT).show();
                        }else {
                            Toasty.info(activity, "目前使用在线地图会消耗一定的数据流量", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }else{
                switch (NavSetting.SETTING_LAYER_SOURCE) {
                    case "0":
                        loadMobileMapPackage(false);
                        break;
                    case "1":
                        //天地图
                        WebTiledLayer baseLayer = TianMapUtils.getTianDiMap(TianMapUtils.MapType.URL_CN_VECTORBASEMAP);
                        baseLayer.loadAsync();
                        WebTiledLayer textLayer = TianMapUtils.getTianDiMap(TianMapUtils.MapType.URL_CN_VECTORBASEMAP_ANNOTATION);
                        textLayer.loadAsync();
                        Basemap basemap = new Basemap(baseLayer);
                        basemap.getBaseLayers().add(textLayer);
                        // Add the basemap to the map.
                        this.map = new ArcGISMap(basemap);
                        // Set the map to be displayed in mapview
                        mMapView.setMap(this.map);
                        // On a first online load the view is centred at a fixed WGS84 point
                        // (118.81, 32.12) at scale 200000.
                        mMapView.setViewpointCenterAsync(new Point(118.81, 32.12, SpatialReferences.getWgs84()), 200000);
                        MapSource.initSource(mMapView);
                        onMapEvent();
                        handler.sendEmptyMessage(9595);
                        if (MapSource.isFirstRun == 1) {
                            MapSource.isFirstRun = 2;
                            Toasty.info(activity, "当前区域无离线航道图,自动切换在线地图", Toast.LENGTH_SHORT).show();
                        }else {
                            Toasty.info(activity, "目前使用在线地图会消耗一定的数据流量", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the same package paths as loadMobileMapPackage, but opens all of them through
     * OpenLayersClass as the layers of a single basemap. When no package exists, the listeners and
     * message 9595 are still set up, but no new map is set.
     */
    private void loadMutliMobileMapPackage(final boolean flag){
        ArrayList<String> paths = new ArrayList<>();
        try {
            if(this.sourceEntity != null && this.sourceEntity.getTpks() != null && this.sourceEntity.getTpks().size() > 0){
                for(SourceEntity.Tpk tpk : sourceEntity.getTpks()){
                    // A path is kept when the tpk file name contains ".hq" in any letter case and
                    // its local file exists. For example, "Area.HQ.mmpk" qualifies. Order follows
                    // getTpks, and an exception part way through keeps the paths collected so far.
                    if(tpk.getFile().toLowerCase().indexOf(".hq")>=0){
                        if(new FileOperation().fileExist(tpk.getmLocal())){
                            paths.add(tpk.getmLocal());
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(paths.size()<=0){
            Toasty.info(activity,"请先下载地图资源").show();

            onMapEvent();
            handler.sendEmptyMessage(9595);
            return;
        }

        OpenLayersClass openLayersClass = new OpenLayersClass();

        final OpenLayersClass finalOpenLayersClass = openLayersClass;
        openLayersClass.OpenLayers(paths.toArray(), LayerType.FILE_MMPK_OPERATIONALLAYER, new ILayerResult() {
            @Override
            public void getLayer() {
                ArrayList<Layer> layers = finalOpenLayersClass.getLayerResult();
                mmpkBasemap = new Basemap(layers, null);
                map = new ArcGISMap(mmpkBasemap);
                // Limits zoom to the range between 1:200000 (furthest out) and 1:6500 (closest
                // in).
                map.setMinScale(200000);
                map.setMaxScale(6500);

                if(flag){
                    if(viewpoint != null){
                        map.setInitialViewpoint(viewpoint);
                    }
                    mMapView.setMap(map);
                }else{
                    Point point = new Point(118.81, 32.2, MapSource.sr4326);
                    map.setInitialViewpoint(new Viewpoint(point, 200000));
                    mMapView.setMap(map);

                    mMapView.setViewpointCenterAsync(point, 200000);
                    MapSource.initSource(mMapView);
                    onMapEvent();
                    handler.sendEmptyMessage(9595);
                }
            }
        });
    }

    /**
     * 加载离线公共地图
     */

    private void loadMobileMapPackage(final boolean flag){
        ArrayList<String> paths = new ArrayList<>();
        try {
            if(this.sourceEntity != null && this.sourceEntity.getTpks() != null && this.sourceEntity.getTpks().size() > 0){
                for(SourceEntity.Tpk tpk : sourceEntity.getTpks()){
                    if(tpk.getFile().toLowerCase().indexOf(".hq")>=0){
                        if(new FileOperation().fileExist(tpk.getmLocal())){
                            paths.add(tpk.getmLocal());
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // With no downloaded package, an empty map in sr4326 is shown at the fixed start point and
        // firstScale, and setup continues as on success.
        if(paths.size()<=0){
            Toasty.info(activity,"请先下载地图资源", Toast.LENGTH_LONG).show();
            Point point = new Point(118.81, 32.2, MapSource.sr4326);
            map = new ArcGISMap(MapSource.sr4326);
            map.setInitialViewpoint(new Viewpoint(point, firstScale));
            mMapView.setMap(map);

            MapSource.initSource(mMapView);
            onMapEvent();
            handler.sendEmptyMessage(9595);
            return;
        }

        mapPackage = new MobileMapPackage(paths.get(0));
        mapPackage.loadAsync();
        mapPackage.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                // A package that loads but contains no map is treated like a load failure.
                if (mapPackage.getLoadStatus() == LoadStatus.LOADED && !mapPackage.getMaps().isEmpty()) {
                    // add the map from the mobile map package to the MapView
                    map = mapPackage.getMaps().get(0);

                    // On a source switch only the first package is shown, at the saved viewpoint.
                    // initSource, colours, listeners and the extra-package chain are skipped
                    // because the first load already ran them.
                    if (flag) {
                        if(viewpoint != null){
                            map.setInitialViewpoint(viewpoint);
                        }
                        mMapView.setMap(map);
                    } else {
                        Point point = new Point(118.81, 32.2, MapSource.sr4326);
                        map.setInitialViewpoint(new Viewpoint(point, firstScale));
                        mMapView.setMap(map);

                        mMapView.setViewpointCenterAsync(point, firstScale);

                        MapSource.initSource(mMapView);

                        // Message 9595 is sent exactly once per successful first load: here when
                        // there is a single package, or at the end of the chain when there are
                        // more.
                        initMapColor();
                        onMapEvent();
                        if (paths.size() > 1) {
                            loadMobileMapPackage2(paths, 1);
                        } else {
                            handler.sendEmptyMessage(9595);
                        }
                    }
                }else{
                    Toasty.info(activity, "地图加载错误，请下载最近地图", Toast.LENGTH_LONG).show();

                    Point point = new Point(118.81, 32.2, MapSource.sr4326);
                    map = new ArcGISMap(MapSource.sr4326);
                    map.setInitialViewpoint(new Viewpoint(point, firstScale));
                    mMapView.setMap(map);

                    MapSource.initSource(mMapView);
                    onMapEvent();
                    handler.sendEmptyMessage(9595);
                }
            }
        });
    }

    /**
     * Recursive chain over the package paths, starting at nowIndex. Each step is posted 500 ms
     * later and, once its package has loaded, calls the next index. For example, with 3 paths,
     * index 0 is loaded by loadMobileMapPackage, then indexes 1 and 2 run here, and index 3
     * rescales to firstScale and sends 9595.
     */
    private void loadMobileMapPackage2(final ArrayList<String> paths, final int nowIndex){
        if(nowIndex>=paths.size()){
            mMapView.setViewpointScaleAsync(firstScale);
            handler.sendEmptyMessage(9595);
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final String path = paths.get(nowIndex);
                File file = new File(path);
                if(file.exists()){
                    // If creating the package throws, the catch below ends the chain at this
                    // index.
                    try {
                        final MobileMapPackage mMobileMapPackage = new MobileMapPackage(path);
                        mMobileMapPackage.loadAsync();
                        mMobileMapPackage.addDoneLoadingListener(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Returning here also skips the call to the next index, so the
                                    // chain ends.
                                    if (mMapView == null) return;
                                    if (mMobileMapPackage.getLoadStatus() == LoadStatus.LOADED) {
                                        // move the operational layers of the package onto the current map
                                        LayerList layerList = mMobileMapPackage.getMaps().get(0).getOperationalLayers();
                                        int layerCount = layerList.size();
                                        List<FeatureLayer> packageLayers = new ArrayList<FeatureLayer>();
                                        for (int i = 0; i < layerCount; i++) {
                                            // This assumes every operational layer in the package
                                            // is a FeatureLayer; any other layer type throws
                                            // ClassCastException, which is caught and skips this
                                            // package.
                                            FeatureLayer layer = (FeatureLayer) layerList.get(i);
                                            packageLayers.add(layer);
                                        }
                                        // The layers are first copied out, and then the package
                                        // map's list is cleared. An ArcGIS layer can belong to
                                        // only one map at a time, so clearing it here frees the
                                        // layers for mapLayers.add below.
                                        mMobileMapPackage.getMaps().get(0).getOperationalLayers().clear();
                                        for (int i = 0; i < layerCount; i++) {
                                            // The list is read again on every pass, so layers
                                            // added earlier in this loop also take part in the id
                                            // comparison.
                                            LayerList mapLayers = mMapView.getMap().getOperationalLayers();
                                            // The package's layer at position i is skipped when
                                            // any layer already on the current map has the same id.
                                            boolean exists = false;
                                            for (int j = 0; j < mapLayers.size(); j++) {
                                                if (mapLayers.get(j).getId().equals(packageLayers.get(i).getId())) {
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                            if (exists) {
                                                continue;
                                            }
                                            mapLayers.add(packageLayers.get(i));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The next package is reached from this point, also when an
                                // exception occurs above.
                                loadMobileMapPackage2(paths, nowIndex + 1);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    // A missing file skips to the next index. At the last index the chain ends
                    // here, without the final rescale and message.
                    if (nowIndex + 1 < paths.size()) {
                        loadMobileMapPackage2(paths, nowIndex + 1);
                    }
                }
            }
        }, 500);
    }

    /**
     * 初始化背景颜色
     */
    private void initMapColor() {
        // Posted 10 ms later. A stored theme of exactly "night" picks the dark colour, and any
        // other value, including the empty default, picks the light one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BackgroundGrid backgroundGrid = new BackgroundGrid();
                String theme_night = SharePreferenceUtils.getString(activity, ConstantsP.JCJ_THETEM, "");
                if("night".equals(theme_night)){
                    backgroundGrid.setColor(0x1C1F29);
                }else{
                    backgroundGrid.setColor(0x9EC9FE);
                }
                mMapView.setBackgroundGrid(backgroundGrid);
            }
        }, 10);
    }

    /**
     * Does nothing until a location is known. The near-ship layer is cleared before drawRoundShip,
     * so ships from the previous tick are not drawn twice.
     */
    public void redrawNear(){
        try{
            if(MapSource.currentLocation != null){
                drawFeature.drawTrail(false);
                MapSource.myNearWLayer.getGraphics().clear();
                drawFeature.drawRoundShip();
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Start of a tracking session: draws the ship, optionally plays the welcome speech, arms the
     * 8888 timer, marks the next report as the first and refreshes the scale bar.
     */
    public void drawFirst(){
        drawFeature.drawShipPoint(true, false);
        if(NavSetting.SETTING_OPEN_WARN){
            //welCome 播报
            SpeechUtil.welCome(true);
        }
        delayedLocation();
        first = true;
        initScale();
    }

    public void drawLast(View mLlAutoControl){
        // With following and map-follow both on, the map and the compass are rotated to the ship's
        // course.
        if(MapSource.followLocate && NavSetting.SETTING_MAP_FOLLOW_SHIP){
            Double rotate = MapSource.currentLocation.getCourse();
            mMapView.setViewpointRotationAsync(rotate);
            mCompass.setRotationAngle(rotate);
        }

        drawFeature.drawTrail(false);

        drawNearAndWarn(first);
        // Reset after the call, so only the first drawLast following drawFirst reports with
        // isFirst true.
        first = false;
        if(NavSetting.SETTING_SHIP_STATE_INTERVAL>0 && NavSetting.SETTING_OPEN_WARN){
            // Counts ticks until ticks × refresh seconds reach the state interval in seconds. For
            // example, with a 5 s refresh and a 2-minute interval, calls raise runIndex from 0 to
            // 24. The 25th call finds 24 × 5 = 120 not below 120, so it announces and resets,
            // giving one announcement every 25 ticks.
            if(runIndex * NavSetting.SETTING_REFRESH_INTERVAL < NavSetting.SETTING_SHIP_STATE_INTERVAL * 60){
                runIndex++;
            }else{
                //播报
                SpeechUtil.welCome(false);
                runIndex=0;
            }
        }

        //定时重新规划航线
        if(MapSource.route_mode && MapSource.resultTmp != null){
            // Re-plans once the counter times the refresh interval reaches 30 seconds. For
            // example, with a 5 s refresh, routeIndex climbs to 6 and the 7th tick calls
            // reMathNav.
            if(routeIndex * NavSetting.SETTING_REFRESH_INTERVAL < 30){
                routeIndex++;
            }else{
                NavRoute navRoute = new NavRoute(MapSource.currentLocation, MapSource.resultTmp, true, drawFeature);
                navRoute.reMathNav();
                routeIndex=0;
            }
        }else{
            // Outside route mode the counter is held at 0, and a visible auto-control panel is
            // passed to AnimUtil.setAnimation2.
            routeIndex=0;
            if(mLlAutoControl.getVisibility() == View.VISIBLE){
                new AnimUtil().setAnimation2(null, mLlAutoControl);
            }
        }
    }

    /**
     * Kept across drawLast calls. runIndex paces the state announcements and routeIndex paces the
     * route re-planning.
     */
    private int runIndex = 0;
    private int routeIndex = 0;

    /**
     * Following is turned off before drawing, so later drawLast ticks neither rotate the map nor
     * hold the follow icon while a found feature is shown.
     */
    public void drawFind(FindResult result, boolean needMove) {
        btnLocate.setImageResource(R.drawable.ico_nav_locate_true);
        MapSource.followLocate = false;
        drawFeature.drawFindFeature(result, needMove);
    }

    public void drawRoute(FindResult result){
        if(result != null){
            // The result is cached under its pid in the "FIND_HIS" group before the route is
            // computed. A null result does nothing.
            CacheManager.getInstance().save(FindResult.class, result, result.getPid(), "FIND_HIS");

            NavRoute navRoute = new NavRoute(MapSource.currentLocation, result, true, drawFeature);
            navRoute.CountNav();
        }
    }

    /**
     * Runs in a fixed order on every tick: the intersect triangle calculation, the position
     * report, the warning query, and then re-arming the next 8888 tick.
     */
    private void drawNearAndWarn(boolean isFirst){
        //同时调用相交三角形计算操作
        CreateIntersectTri.mathIntersectTri();
        NavhttpBuss navhttpBuss = new NavhttpBuss(handler);
        //上传数据
        navhttpBuss.reportPosition(isFirst, drawFeature);

        WarnUtil.QueryWarn(drawFeature);
        delayedLocation();
    }

    /**
     * Any pending 8888 message is removed first, so only one tick is ever queued. The delay is the
     * refresh interval in seconds times 1000, for example 5 s gives 5000 ms.
     */
    public void delayedLocation(){
        handler.removeMessages(8888);
        handler.sendEmptyMessageDelayed(8888, NavSetting.SETTING_REFRESH_INTERVAL * 1000);
    }

    /**
     * Leaves route mode and drops the route graphics and result, then centres on the ship, when
     * its position is known, without changing the scale.
     */
    public void moveToCurrent(){
        MapSource.route_mode = false;
        MapSource.myRouteLayer.getGraphics().clear();
        MapSource.resultTmp = null;

        if(MapSource.currentLocation != null && MapSource.currentLocation.getLon() != null && MapSource.currentLocation.getLat() != null){
            mMapView.setViewpointCenterAsync(new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat()));
        }

    }

    /**
     * Asks NavRoute for route details of the listed types, without drawing through DrawGeometry.
     */
    public void getRouteNotice(FindResult result){
        NavRoute navRoute = new NavRoute(MapSource.currentLocation, result, false);
        navRoute.getNavDetail("hd,md,warn,dx,sxdl", activity);
    }

    public void drawDetail(RouteDetail result){
        drawFeature.drawDetail(result, mMapView);
    }

    /**
     * true resumes a cached route at once, while false asks the user first. Declining deletes the
     * cache and returns to the ship. Either way nothing happens when no route is cached.
     */
    public void checkRouteCache(boolean isCheckVersion) {
        FindResult f = RouteUtil.getCacheNav();
        if(f != null){
            if(isCheckVersion){
                MapSource.resultTmp = f;

                drawRoute(MapSource.resultTmp);
                MapSource.loadingNormalDialog.show();
            }else{
                new AlertDialogUtil(activity).CallNavRoute("提示", "有未完成的航线规划，是否继续", new AlertDialogUtil.ConfirmCallBack(){
                    @Override
                    public void callOk(){
                        MapSource.resultTmp = f;
                        drawRoute(MapSource.resultTmp);
                        MapSource.loadingNormalDialog.show();
                    }
                }, new AlertDialogUtil.ConfirmCallBack(){
                    @Override
                    public void callOk(){
                        MapSource.resultTmp = null;
                        RouteUtil.delCache();
                        moveToCurrent();
                    }
                });
            }
        }
    }

    public void getRoundShipByFindResult(final FindResult findResult) {
        MapSource.loadingNormalDialog.show();
        new NavhttpBuss(handler).getRoundShip(findResult, new HttpCallbackListener() {
            @Override
            public void callback(Object resultData, int flag) {
                List<RoundShipNew> roundShipList = null;
                try {
                    // A code of 200 with a non-empty data array yields the parsed list, and an
                    // empty array yields an empty list. Any other code, or a JSON error, leaves
                    // the list null.
                    JSONObject result = new JSONObject(resultData.toString());
                    if (result.getInt("code") == 200) {
                        JSONArray JSONArray = result.getJSONArray("data");
                        roundShipList = new ArrayList<>();
                        Type type = new TypeToken<ArrayList<RoundShipNew>>() {}.getType();
                        try {
                            if(JSONArray.length()>0){
                                roundShipList = new Gson().fromJson(String.valueOf(JSONArray), type);
                            }
                        }catch (Exception e){}
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For the MYSHP source the parsed list is drawn and the loading dialog stays open
                // here. Any other source passes the raw response to CheckReportResult and closes
                // the dialog.
                if(NavSetting.AisSource == NavSetting.AisType.MYSHP){
                    drawFeature.drawRoundShipByFindResult1(findResult, roundShipList);
                }else{
                    new CheckReportResult(drawFeature).resolvingRoundShip1(findResult, resultData.toString());
                    MapSource.loadingNormalDialog.dismiss();
                }
            }
        });
    }

    /**
     * Hands the track list straight to drawHistoryLine.
     */
    public void drawHistory(HistoryResult result) {
        //可以先删除原来得历史航迹线图层
        drawFeature.drawHistoryLine(result.getList());
    }

    /**
     * Converts the stored WKT line to ArcGIS JSON in WKID 4326 and centres on the start of its
     * first part. Bad or empty geometry only prints the exception.
     */
    public void moveToHistory(ShipHistory shipHistory) {
        try {
            Polyline polyline = (Polyline)Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(shipHistory.getGeom(), 4326));
            mMapView.setViewpointCenterAsync(polyline.getParts().get(0).getStartPoint());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Compares NavMath.GetDistance with the ArcGIS geodesic distance for two points one degree of
     * longitude apart on the equator, and prints the values.
     */
    private void test(){
        Point p1 = new Point(120,0, MapSource.sr4326);
        Point p2 = new Point(119,0, MapSource.sr4326);
        Double d1 = NavMath.GetDistance(p1.getY(), p1.getX(), p2.getY(), p2.getX());

        Double d2 = GeometryEngine.distanceGeodetic(p1, p2, METERS, DEGREES, GeodeticCurveType.GEODESIC).getDistance();

        Double d3 = GeometryEngine.distanceGeodetic(p1, p2, METERS, DEGREES, GeodeticCurveType.GEODESIC).getDistance();

        System.out.println("D1:" + d1);
        System.out.println("D2:" + d2);
        System.out.println("D3:" + d3);
    }

    /**
     * Instance units read by test; initScale uses the units kept in MapSource instead.
     */
    final AngularUnit DEGREES = new AngularUnit(AngularUnitId.DEGREES);
    final LinearUnit METERS = new LinearUnit(LinearUnitId.METERS);

    public void drawRoundFourFree(List<FourFreeBean> list) {
        drawFeature.drawRoundFourFree(list);
    }

    /**
     * Clears the four-free station graphics only when that layer has been created.
     */
    public void clearFourFreeStations() {
        try {
            if (MapSource.fourFreeLayer != null) {
                MapSource.fourFreeLayer.getGraphics().clear();
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Skips drawing when the list is null or empty, or when the elements layer is not ready.
     */
    public void drawGeomUnAllEle(List<EleAdd> list) {
        if(list != null && list.size() != 0 && MapSource.elementsLayer != null && MapSource.elementsLayer.getGraphics() != null){
            drawFeature.drawElement(list);
        }
    }

    /**
     * Starts the local source check again, as the constructor does.
     */
    public void reloadMap(){
        //初始化地图
        new NavLocalSource(handler).check();
    }

    /**
     * Updates the database path only when the entity gives a non-empty path; otherwise the
     * previous path is kept.
     */
    public void reloadSqlite(){
        if(sourceEntity != null && sourceEntity.getDatas() != null){
            String path = sourceEntity.getDatas().getmLocal();

            if(path != null && !"".equals(path)){
                MapSource.sqldb_path = path;
            }
        }
    }
}
