/*
 * Builds SpatiaLite SQL for map actions and hands it to background tasks. queryGeometryByPress
 * finds the feature nearest a pressed point through SqlQueryTask and passes its first record to
 * the CallBackListener. The static queryAllWarnLayers overloads start one thread that launches a
 * task per layer, each appending its graphics to MapSource's point, polygon or line list.
 * getPortByName and getPortByWkt run name and nearest-feature searches through SqlAsyncTask.
 */
package com.garnevio.ses.module.sql;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.garnevio.ses.module.arcgis.DrawGeometry;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;

import java.util.List;
import java.util.Map;

public class SqlUtil {
    /**
     * Optional. When it is null, a press result is only drawn.
     */
    private CallBackListener callBackListener;


    public SqlUtil(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void queryGeometryByPress(Point mapPoint, final DrawGeometry drawGeometry) {
        Double mPixelTolerance = 0.2D;
        MapSource.loadingNormalDialog.show();
        // Selects new_id twice and then GT, so SqlQueryTask reads them as key, new_id and table
        // name. relation is 1 when the feature contains the point. Coordinates go into WKT as x
        // then y, e.g. a press at x 114.3, y 30.6 gives POINT(114.3 30.6).
        String relation = "select new_id as PK_UID,new_id as  UID,GT, Contains(geometry,GeomFromText('POINT(" + mapPoint.getX() + " " + mapPoint.getY() + ")')) as relation ,";
        String dis = "Distance(geometry,GeomFromText('POINT(" + mapPoint.getX() + " " + mapPoint.getY() + ")'),1) as dis from GEOM_UN_ALL ";
        // A feature qualifies if it contains the point or its Distance value is at most 80.
        // Sorting by dis with limit 1 keeps only the closest candidate.
        String query = relation + dis + " where relation =1 or dis<= 80 order by dis asc limit 1";
        new SqlQueryTask(new SqlQueryTask.SqlLoadListener() {
            @Override
            public void loadComplete(List<Map<String, String>> result) {
                // Runs on the main thread. The single candidate row can still yield several maps
                // from its table; all of them are drawn, but only the first goes to the callback.
                // An empty list shows the no-feature error.
                if (result.size() > 0) {
                    drawGeometry.drawMapFeature(result, mapPoint);
                    if (callBackListener != null) callBackListener.callback(result.get(0));
                } else {
                    EventUtil.sendErrorEvent(200, new OkError("当前位置无航道要素信息"));
                }
                // Closes the dialog opened before the query, after either branch.
                MapSource.loadingNormalDialog.dismiss();
            }
        }).execute(query);
    }


    public interface CallBackListener {
        void callback(Map<String, String> map);
    }

    public static DBHelper dbHelper;

    /**
     * Loads every valid feature of the warning layers, with no bounds, on a new thread so the
     * caller returns at once; each call below only starts its own task. Nothing is cleared first,
     * so a repeated call appends to the MapSource lists again.
     */
    public static void queryAllWarnLayers() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // UNION merges the four buoy tables and also drops rows that are identical in
                    // all three columns.
                    String queryPoints = "select PK_UID,NOBJNM as geoname,ASTEXT(geometry) as wkt from BOYLAT where Valid=1  Union select PK_UID,NOBJNM as geoname,ASTEXT(geometry) as wkt from BOYSAW  where Valid=1  Union select PK_UID,NOBJNM as geoname,ASTEXT(geometry) as wkt from BOYSPP where Valid=1  Union select PK_UID,NOBJNM as geoname,ASTEXT(geometry) as wkt from BOYADD where Valid=1 ";
                    queryPointLayers("浮标", queryPoints);
                    queryLineLayers("渡线", "SELECT PK_UID,mc as geoname,astext(geometry) as wkt from hd_dx where Valid=1");
                    queryLineLayers("水下电缆", "SELECT PK_UID,qc as geoname,astext(geometry) as wkt FROM HD_SXDL where Valid=1");
                    queryPolygonLayers("桥梁", "select PK_UID,NOBJNM as geoname,ASTEXT(geometry) as wkt from BRIDGE_polygon where Valid=1", null);
                    queryPointLayers("服务区", "select PK_UID,id,bh,fwqwz,jydcmc as geoname,jydw,lxdh,astext(Geometry) as wkt from HD_FWQ where Valid=1");
                    queryPolygonLayers("锚地", "SELECT PK_UID,id, bh, mc as geoname, wz, cd, yt, dwdh, astext(Geometry) as wkt FROM HD_MD where Valid=1", "polygon_blue");
                    queryPolygonLayers("整治建筑物", "SELECT PK_UID, Name as geoname, Size, Content, Voice, Wtype, astext(Geometry) as wkt FROM HD_ZZJZW where Valid=1", null);
                    queryPolygonLayers("危险品码头", "SELECT PK_UID,qc as geoname,mtxs,zyxz,kbfh,kbkd,wxpzypz,bwcd,kflx, ST_GeometryType(Geometry) as type,st_astext(Geometry) wkt FROM HD_WXPBW where Valid=1", null);
                    queryPointLayers("航路指南", "SELECT PK_UID, Name as geoname, Angle_min, Angle_max, Speed_min, Speed_max, Show_flag, Voice_flag, Custom_flag,Geom_type, Warn, astext(Geometry) as wkt, Warn_flag, Warn_distance FROM HD_WARN where Geom_type='POINT' and Valid=1");
                    queryPolygonLayers("航路指南", "SELECT PK_UID, Name as geoname, Angle_min, Angle_max, Speed_min, Speed_max, Show_flag, Voice_flag, Custom_flag,Geom_type, Warn, astext(Geometry) as wkt, Warn_flag, Warn_distance FROM HD_WARN2 where Geom_type='POLYGON' and Valid=1", null);
                    queryPointLayers("航路指南", "SELECT PK_UID, Name as geoname, Angle_min, Angle_max, Speed_min, Speed_max, Show_flag, Voice_flag, Custom_flag,Geom_type, Warn, astext(Geometry) as wkt, Warn_flag, Warn_distance FROM HD_WARN2 where Geom_type='POINT' and Valid=1");
                    queryPolygonLayers("航路指南", "SELECT PK_UID, Name as geoname, Angle_min, Angle_max, Speed_min, Speed_max, Show_flag, Voice_flag, Custom_flag,Geom_type, Warn, astext(Geometry) as wkt, Warn_flag, Warn_distance FROM HD_WARN where Geom_type like '%POLYGON' and Valid=1", null);
                    queryHD();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers the same kinds of layers, limited to the envelope. clearWarnSource runs on the
     * calling thread before the worker starts.
     */
    public static void queryAllWarnLayers(Envelope envelope) {
        MapSource.clearWarnSource();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Strict comparisons keep only features whose bounding box lies wholly inside
                    // the envelope. Example: for x 114 to 115, a box with xmin 113.9 fails
                    // xmin>114 and is skipped even though part of it is in view. The clause is
                    // applied to the SpatiaLite R-tree tables idx_<table>_Geometry, whose pkid
                    // matches PK_UID.
                    String joingWhere = "where xmin>" + envelope.getXMin() + " and ymin>" + envelope.getYMin() + " and xmax<" + envelope.getXMax() + " and ymax <" + envelope.getYMax();

                    // Buoys come only from HD_FB with GJ='0', and this query adds angle, Next and
                    // NpWkt columns that the unbounded overload does not select.
                    String queryPoints = "select PK_UID, Name as geoname,ASTEXT(geometry) as wkt,Angle_min,Angle_max,Next,NpWkt from HD_FB where GJ='0' and Valid=1 and PK_UID in (select pkid from idx_HD_FB_Geometry " + joingWhere + ")";
                    queryPointLayers("浮标", queryPoints);
                    queryLineLayers("渡线", "SELECT PK_UID,mc as geoname,astext(geometry) as wkt from hd_dx where Valid=1 and  PK_UID in (select pkid from idx_hd_dx_Geometry " + joingWhere + ")");
                    queryLineLayers("水下电缆", "SELECT PK_UID,qc as geoname,astext(geometry) as wkt FROM HD_SXDL where Valid=1 and  PK_UID in (select pkid from idx_HD_SXDL_Geometry " + joingWhere + ")");
                    queryPolygonLayers("桥梁", "select PK_UID,qc as geoname,ASTEXT(geometry) as wkt from BRIDGE where Valid=1 and  PK_UID in (select pkid from idx_BRIDGE_Geometry " + joingWhere + ")", null);
                    queryPolygonLayers("服务区", "select PK_UID,Name as geoname,astext(Geometry) as wkt from HD_FWQ_M where Valid=1 and  PK_UID in (select pkid from idx_HD_FWQ_M_Geometry " + joingWhere + ")", "polygon_blue");
                    queryPolygonLayers("锚地", "SELECT PK_UID, mc as geoname, astext(Geometry) as wkt FROM HD_MD " + joingWhere, "polygon_blue");
                    queryPolygonLayers("整治建筑物", "SELECT PK_UID, Name as geoname, Size, Content, Voice, Wtype, astext(Geometry) as wkt FROM HD_ZZJZW where Valid=1 and  PK_UID in (select pkid from idx_HD_ZZJZW_Geometry " + joingWhere + ")", null);
                    queryPolygonLayers("危险品码头", "SELECT PK_UID,qc as geoname,st_astext(Geometry) wkt FROM HD_WXPBW where Valid=1 and qc!='' and PK_UID in (select pkid from idx_HD_WXPBW_Geometry " + joingWhere + ")", null);
                    queryPolygonLayers("过驳区", "SELECT PK_UID, Name as geoname, astext(Geometry) as wkt FROM HD_LSGB where Valid=1 and  PK_UID in (select pkid from idx_HD_LSGB_Geometry " + joingWhere + ")", "polygon_blue");
                    queryPointLayers("航路指南", "SELECT PK_UID, BH,Name as geoname, Angle_min, Angle_max, Speed_min, Speed_max, Show_flag, Voice_flag, Custom_flag,Geom_type, Warn, astext(Geometry) as wkt, Warn_flag, Warn_distance FROM HD_WARN2 where Geom_type='POINT' and Valid=1 and PK_UID in (select pkid from idx_HD_WARN2_Geometry " + joingWhere + ")");
                    queryPolygonLayers("航路指南", "SELECT PK_UID,BH, Name as geoname, Angle_min, Angle_max, Speed_min, Speed_max, Show_flag, Voice_flag, Custom_flag,Geom_type, Warn, astext(Geometry) as wkt, Warn_flag, Warn_distance FROM HD_WARN2 where Geom_type like '%POLYGON' and Valid=1 and PK_UID in (select pkid from idx_HD_WARN2_Geometry " + joingWhere + ")", null);
                    queryHD();
                }
            }).start();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task receives the layer name, the SQL and the geometry kind. Its listener appends to
     * AllPGraphicList, so every point layer shares one list.
     */
    private static void queryPointLayers(final String Layer, String queryPoints) {
        String[] params = {Layer, queryPoints, "point"};
        new QueryTaskUtil(new ILoadDataListener() {
            @Override
            public void loadComplete(List<Graphic> mlist) {
                MapSource.AllPGraphicList.addAll(mlist);
            }
        }).execute(params);

    }

    private static void queryPolygonLayers(final String Layer, String queryPoints, String param) {
        // A null style falls back to polygon; the anchorage, service-area and transfer-zone layers
        // pass polygon_blue. Results go to AllMGraphicList.
        String[] params = {Layer, queryPoints, param == null ? "polygon" : param};
        new QueryTaskUtil(new ILoadDataListener() {
            @Override
            public void loadComplete(List<Graphic> mlist) {
                MapSource.AllMGraphicList.addAll(mlist);
            }
        }).execute(params);
    }

    private static void queryLineLayers(final String Layer, String queryPoints) {
        // Line layers append to AllLGraphicList.
        String[] params = {Layer, queryPoints, "line"};
        new QueryTaskUtil(new ILoadDataListener() {
            @Override
            public void loadComplete(List<Graphic> mlist) {
                MapSource.AllLGraphicList.addAll(mlist);
            }
        }).execute(params);

    }

    /**
     * Starts HDQueryTask with no parameters, after all the layer tasks have been started.
     */
    private static void queryHD() {
        new HDQueryTask().execute();
    }

    /**
     * A null keyword is concatenated as the text null. Example: a'b becomes a''b. The LIKE pattern
     * matches names that contain the keyword anywhere, and at most 30 valid rows come back.
     */
    public void getPortByName(String keyword, SqlAsyncTask.SqlLoadListener loadListener) {
        // 转义单引号，防止拼接进SQL
        String safeKeyword = keyword == null ? null : keyword.replace("'", "''");

        String query = "SELECT PK_UID, GT, GName, UID, Name, st_astext(Position) as geom,x(Position) as X,y(Position) as Y FROM GEOM_UN_ALL where Name like '%" + safeKeyword + "%' and Valid=1 limit 30";

        new SqlAsyncTask(loadListener).execute(query);
    }

    /**
     * Returns the single valid HD_YBMTBW row nearest the given geometry, with all its columns plus
     * dis. Quotes are doubled as in getPortByName, and a null wkt is written as the text null.
     */
    public void getPortByWkt(String wkt, SqlAsyncTask.SqlLoadListener loadListener) {
        String wktLiteral = wkt == null ? null : wkt.replace("'", "''");
        String query = "select  * from( select c.*, Distance(geometry,GeomFromText('" + wktLiteral + "')) as dis from HD_YBMTBW c where  Valid=1  ) v  order by dis asc limit 1";

        new SqlAsyncTask(loadListener).execute(query);
    }


}
