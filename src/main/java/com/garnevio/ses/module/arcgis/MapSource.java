/*
 * Holds the map module's shared state in static fields, visible to every caller in the process:
 * units, current position and ship, track points, nearby ships, channel and warning data, and the
 * graphics overlays. initSource must run first. It creates the overlays, adds them to the MapView
 * and attaches label definitions from LabelUtil. clear, reInit and clearWarnSource then empty
 * different parts of this state. Only clearWarnSource leaves the overlays alone.
 */
package com.garnevio.ses.module.arcgis;

import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.HDCheckEntity;
import com.garnevio.ses.domain.HDEntity;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.domain.TrailPoint;
import com.garnevio.ses.domain.WarnEneity;
import com.garnevio.ses.domain.report.Localship;
import com.garnevio.ses.domain.report.RoundShip;
import com.garnevio.ses.domain.report.RoundShipNew;
import com.garnevio.ses.module.math.CreateIntersectTri;
import com.garnevio.ses.module.popup.LoadingNormalDialog;
import com.garnevio.ses.module.speech.FilterVoice;

import java.util.ArrayList;
import java.util.List;

/**
 * No instances. All members are static and shared.
 */
public class MapSource {
    // 4326 空间参考
    public static final SpatialReference sr4326 = SpatialReferences.getWgs84();
    // 4326角度单位 度
    public final static AngularUnit DEGREES = new AngularUnit(AngularUnitId.DEGREES);
    //米单位
    public final static LinearUnit METERS = new LinearUnit((LinearUnitId.METERS));

    /**
     * reInit sets this to null, so readers must handle a missing position.
     */
    public static ShipLocation currentLocation;
    //四大免费地址
    public static FindResult resultTmp;

    //码表
    public static String signal = "";
    //码表设备id
    public static String deviceId = "";
    // 海里
    public static double HL = 1.852;//海里 1.852千米
    //    测试rd.db3位置
    public static String sqldb_path = "";
    /**
     * Starts as "0". Nothing in this class changes it.
     */
    public static String Debug_Company_ID = "0";
    /**
     * Both flags start false. No method here changes them.
     */
    public static boolean current_no_sound = false;
    public static boolean route_mode = false;
    //定义一个轨迹点集合
    public static List<TrailPoint> trailPoints = new ArrayList<>();
    // 定义附近的船舶
    public static List<RoundShip> roundShips = null;
    //    最新的预警目标
    public static List<RoundShipNew> roundShipNew = null;
    // 定义Buffer缓冲区
    public static Polygon Buffer;
    //    要素图层
    public static GraphicsOverlay fourFreeLayer;
    //    测试图层
    public static GraphicsOverlay elementsLayer;
    // 当前地图的状态
    public static Localship localship;
    //定义所有匹配的图层信息
    public static List<Graphic> AllPGraphicList = new ArrayList<>();
    /**
     * Emptied together with AllPGraphicList and AllMGraphicList by clearWarnSource and clear.
     * reInit leaves all three unchanged.
     */
    public static List<Graphic> AllLGraphicList = new ArrayList<>();
    public static List<Graphic> AllMGraphicList = new ArrayList<>();
    //定义航道所有的图形信息
    public static List<HDEntity> HDEntitys = new ArrayList<>();
    //定义当前与航道相交的信息
    public static List<HDCheckEntity> HDCes = new ArrayList<>();
    //网具数据信息点集合
    public static List<WarnEneity> warnEneities = new ArrayList<>();
    //是否跟随定位
    public static boolean followLocate = false;
    //是否是第一次运行APP
    public static int isFirstRun = 0;
    //try to load
    public static LoadingNormalDialog loadingNormalDialog;
    //是否处于js区域
    public static boolean inJSArea = true;
    //定义GraphicsOverlay图层
    public static GraphicsOverlay myLocationGLayer,//地图图层
            myHDLayer,//航道图层
            myRouteLayer,//航线图层
            myHistoryLayer,
            myWarnGLayer,//预警信息图层
            myNearWLayer,//附近船舶图层
            myCustomLayer;//自定义显示

    /**
     * Empties only the three matched-graphic lists. The overlays and the channel and net data stay
     * in place.
     */
    public static void clearWarnSource(){
        AllPGraphicList.clear();
        AllLGraphicList.clear();
        AllMGraphicList.clear();
    }
    /**
     * clear nulls or empties most of the state. Any exception is caught and logged, so it never
     * throws.
     */
    public static void clear() {
        try {
            Buffer = null;
            trailPoints.clear();
            roundShips = null;
            if (myLocationGLayer != null) {
                myLocationGLayer.getGraphics().clear();
            }

            myNearWLayer.getGraphics().clear();

            myHDLayer.getGraphics().clear();

            myRouteLayer.getGraphics().clear();

            myCustomLayer.getGraphics().clear();

            myHistoryLayer.getGraphics().clear();

            myWarnGLayer.getGraphics().clear();

            AllPGraphicList.clear();
            AllLGraphicList.clear();
            AllMGraphicList.clear();

            HDEntitys.clear();
            HDCes.clear();

            // warnEneities is emptied here but not by reInit.
            warnEneities.clear();
//加油的图层数据移除
            fourFreeLayer.getGraphics().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh set of overlays and adds them to the given MapView. This must run before
     * clear or reInit, which use these fields.
     */
    public static void initSource(MapView mapView) {
        Buffer = null;

        myHDLayer = new GraphicsOverlay();
        myRouteLayer = new GraphicsOverlay();
        myHistoryLayer = new GraphicsOverlay();
        myWarnGLayer = new GraphicsOverlay();
        myNearWLayer = new GraphicsOverlay();
        myLocationGLayer = new GraphicsOverlay();
        myCustomLayer = new GraphicsOverlay();

        // The map draws overlays in list order, so later overlays appear on top. The location
        // overlay sits above the channel, route, history, warning and nearby-ship overlays.
        mapView.getGraphicsOverlays().add(myHDLayer);
        mapView.getGraphicsOverlays().add(myRouteLayer);
        mapView.getGraphicsOverlays().add(myHistoryLayer);
        mapView.getGraphicsOverlays().add(myWarnGLayer);
        mapView.getGraphicsOverlays().add(myNearWLayer);
        mapView.getGraphicsOverlays().add(myLocationGLayer);
        mapView.getGraphicsOverlays().add(myCustomLayer);
        // myNearWLayer gets two definitions. The f_type where clauses choose ship or net labelling
        // per graphic.
        myNearWLayer.getLabelDefinitions().add(LabelUtil.getRoundShipLale());
        myNearWLayer.getLabelDefinitions().add(LabelUtil.getNetWarnLabel());
        myWarnGLayer.getLabelDefinitions().add(LabelUtil.getHDWarnLabel());
        myCustomLayer.getLabelDefinitions().add(LabelUtil.getRoundShipLale());
        myRouteLayer.getLabelDefinitions().add(LabelUtil.getRoundShipLale());
        // Label definitions have no effect until labelling is turned on for the overlay.
        myNearWLayer.setLabelsEnabled(true);
        myWarnGLayer.setLabelsEnabled(true);
        myCustomLayer.setLabelsEnabled(true);
        myRouteLayer.setLabelsEnabled(true);

        // fourFreeLayer and elementsLayer are added after the others, so they are drawn above
        // them.
        fourFreeLayer = new GraphicsOverlay();
        mapView.getGraphicsOverlays().add(fourFreeLayer);
        fourFreeLayer.getLabelDefinitions().add(LabelUtil.getGasStationLabel());
        fourFreeLayer.setLabelsEnabled(true);


//错误要素试试
        elementsLayer = new GraphicsOverlay();
        // Labels on this overlay show only between scales 1:40000 and 1:100, as set in
        // getElementLalel.
        mapView.getGraphicsOverlays().add(elementsLayer);
        elementsLayer.getLabelDefinitions().add(LabelUtil.getElementLalel());
        elementsLayer.setLabelsEnabled(true);
    }

    /**
     * Unlike clear, reInit has no null checks or try block. It needs initSource to have run, or it
     * throws NullPointerException on the first overlay.
     */
    public static void reInit() {
        Buffer = null;
        myHDLayer.getGraphics().clear();
        myRouteLayer.getGraphics().clear();

        myHistoryLayer.getGraphics().clear();
        myWarnGLayer.getGraphics().clear();

        myLocationGLayer.getGraphics().clear();

        myCustomLayer.getGraphics().clear();

        myNearWLayer.getGraphics().clear();

        // currentLocation and localship are nulled here. currentLocation is nulled again at the
        // end.
        currentLocation = null;
        localship = null;

        trailPoints.clear();

        fourFreeLayer.getGraphics().clear();
        // reInit also resets state owned by other classes: the CreateIntersectTri polygons and the
        // FilterVoice lists.
        CreateIntersectTri.leftpoly = null;
        CreateIntersectTri.rightpoly = null;
        FilterVoice.Voicelist.clear();
        FilterVoice.HisVoices.clear();
        // HDCes is emptied, but HDEntitys, warnEneities, the three matched-graphic lists and
        // elementsLayer keep their contents.
        HDCes.clear();
        roundShips = null;

        currentLocation = null;
    }

}
