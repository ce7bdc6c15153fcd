/*
 * Turns the rows of a caller-given spatial query into ArcGIS graphics in the background.
 * toGeometry parses each row's WKT into the 4326 reference, and symbol styles it by the kind
 * argument. The row's columns, decrypted where needed, become the graphic's attributes. The list
 * goes to loadListener in onPostExecute, and it is empty rather than null when nothing was read.
 */
package com.garnevio.ses.module.sql;

import android.graphics.Color;
import android.os.AsyncTask;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.wkt.WKTConverter;
import com.garnevio.ses.utils.CodeUtil;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jsqlite.TableResult;

/**
 * 离线图层查询：params 为 图层名、SQL（须含 wkt 列，geoname 为要素名称）、要素类型
 * （point / line / polygon / polygon_blue）。每行生成一个图形，属性为各列及“图层”“名称”，
 * 交给监听器（UI 线程）。HD_WARN2 的列除下列明文列外都经 Constants.key 解密，同 SqlQueryTask。
 */
public class QueryTaskUtil extends AsyncTask<String, Void, List<Graphic>> {

    /**
     * These columns are kept as stored in encrypted results; names are compared in lower case, so
     * Valid or WKT count too.
     */
    private static final List<String> PLAIN = Arrays.asList("pk_uid", "angle_min", "angle_max", "valid", "size",
            "wtype", "wkt", "geom_type", "type", "new_id");

    private ILoadDataListener loadListener;

    public QueryTaskUtil(ILoadDataListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    protected List<Graphic> doInBackground(String... params) {
        List<Graphic> result = new ArrayList<>();
        // Fewer than three params gives an empty list, never null.
        if (params == null || params.length < 3) {
            return result;
        }
        String layer = params[0];
        String sql = params[1];
        String kind = params[2];
        // Any SQL text that names this table switches decryption on, including a join or a
        // subquery.
        boolean encrypted = sql.contains("HD_WARN2");
        SqlHelper helper = SqlHelper.GetDBIstance();
        if (helper == null) {
            return result;
        }
        SqlHelper.DataModel database = helper.getDb();
        if (database == null) {
            return result;
        }
        try {
            TableResult table = database.getDatabase().get_table(sql, 10000);
            Iterator it = table.rows.iterator();
            while (it.hasNext()) {
                String[] row = (String[]) it.next();
                Graphic graphic = null;
                String wkt = null;
                String name = "";
                // The match ignores case; if two columns are named wkt, the later one wins.
                for (int i = 0; i < table.ncolumns; i++) {
                    if (table.column[i].equalsIgnoreCase("wkt")) {
                        wkt = row[i];
                    }
                }
                Geometry geometry = toGeometry(wkt, kind);
                // Rows with no WKT, an unsupported type or unparsable text are skipped and give no
                // graphic.
                if (geometry == null) {
                    continue;
                }
                graphic = new Graphic(geometry, symbol(kind));
                for (int i = 0; i < table.ncolumns; i++) {
                    String column = table.column[i];
                    String value = row[i];
                    try {
                        // For example, in an encrypted result geoname is decrypted while angle_min
                        // stays as read.
                        if (encrypted && !PLAIN.contains(column.toLowerCase())) {
                            value = CodeUtil.decrypt(value, Constants.key);
                        }
                    } catch (Exception e) {
                        // A value that fails to decrypt leaves its column out of the attributes.
                        continue;
                    }
                    // Null values are left out as well.
                    if (value == null) {
                        continue;
                    }
                    // The case must match exactly here, unlike the wkt match; without such a
                    // column the name stays empty.
                    if (column.equals("geoname")) {
                        name = value;
                    }
                    graphic.getAttributes().put(column, value);
                }
                // These are written after the columns, so they replace any columns with the same
                // names.
                graphic.getAttributes().put("图层", layer);
                graphic.getAttributes().put("名称", name);
                result.add(graphic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return result;
    }

    private static Geometry toGeometry(String wkt, String kind) {
        if (wkt == null || wkt.isEmpty()) {
            return null;
        }
        // The type word is matched after trimming, in any case; MULTIPOLYGON needs its own branch
        // because it doesn't start with POLYGON.
        String upper = wkt.trim().toUpperCase();
        try {
            if (upper.startsWith("POINT")) {
                return Geometry.fromJson(WKTConverter.getPOINTWktToJson(wkt, 4326), MapSource.sr4326);
            } else if (upper.startsWith("LINESTRING")) {
                return Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(wkt, 4326), MapSource.sr4326);
            } else if (upper.startsWith("MULTIPOLYGON")) {
                return Geometry.fromJson(WKTConverter.getMULTIPOLYGONWktToJson(wkt, 4326), MapSource.sr4326);
            } else if (upper.startsWith("POLYGON")) {
                return Geometry.fromJson(WKTConverter.getPOLYGONWktToJson(wkt, 4326), MapSource.sr4326);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Other types, such as MULTIPOINT, and parse failures end here as null.
        return null;
    }

    private static Symbol symbol(String kind) {
        // The kind polygon and any unknown kind fall to the default red dotted outline; both
        // polygon styles have no fill.
        switch (kind) {
            case "point":
                return new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 8);
            case "line":
                return new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 2);
            case "polygon_blue":
                return new SimpleFillSymbol(SimpleFillSymbol.Style.NULL, Color.TRANSPARENT, new SimpleLineSymbol(SimpleLineSymbol.Style.DOT, Color.BLUE, 2));
            default:
                return new SimpleFillSymbol(SimpleFillSymbol.Style.NULL, Color.TRANSPARENT, new SimpleLineSymbol(SimpleLineSymbol.Style.DOT, Color.RED, 2));
        }
    }

    @Override
    protected void onPostExecute(List<Graphic> result) {
        // With a null listener the result is dropped.
        if (loadListener != null) {
            loadListener.loadComplete(result);
        }
    }
}
