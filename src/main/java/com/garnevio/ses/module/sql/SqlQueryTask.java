/*
 * Runs a two-step feature lookup on a background AsyncTask. The SQL passed to execute must return
 * rows whose columns 0, 1 and 2 hold a key, a new_id and a table name. Each such row drives a
 * second query on that table, and every matching row becomes a column-name map, decrypted for
 * HD_WARN2 and tagged with CUSTOM_KID. onPostExecute hands the list to the SqlLoadListener on the
 * main thread.
 */
package com.garnevio.ses.module.sql;

import android.os.AsyncTask;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.utils.CodeUtil;
import com.garnevio.ses.utils.common.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsqlite.TableResult;

/**
 * 查询当前位置海图要素信息
 */
public class SqlQueryTask extends AsyncTask<String, Void, List<Map<String, String>>> {

    SqlLoadListener loadListener;

    public SqlQueryTask(SqlLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    protected List<Map<String, String>> doInBackground(String... params) {
        // Null is returned only here and when no SqlHelper exists. Every other path, including a
        // caught exception, returns the list built so far, which may be empty.
        if (params == null || params.length < 1)
            return null;
        String sql = params[0];
        List<Map<String, String>> result = new ArrayList<>();

        try {
            if (SqlHelper.GetDBIstance() == null) return null;
            SqlHelper.DataModel database = SqlHelper.GetDBIstance().getDb();
            if (database != null) {
                // The 1000 caps the rows get_table returns. With the press query in SqlUtil the
                // columns are PK_UID, UID and GT, so kid and new_id both carry new_id, and GT
                // names the table.
                TableResult tableResult = database.getDatabase().get_table(sql, 1000);
                Iterator rowIterator = tableResult.rows.iterator();
                while (rowIterator.hasNext()) {
                    String[] row_ = (String[]) rowIterator.next();
                    String new_id = row_[1];
                    String tableName = row_[2];
                    String kid = row_[0];
                    // Reads every column plus geom (the XY-cast geometry as WKT), TN and type.
                    // Example: the row {"12","12","HD_FB"} gives "select
                    // *,astext(CastToXY(geometry)) as geom,'HD_FB' as TN,... from HD_FB where
                    // new_id=12".
                    String sql_HD = "select *,astext(CastToXY(geometry)) as geom,'" + tableName + "' as TN,GeometryType(CastToXY(geometry)) as type from " + tableName + " where new_id=" + new_id;
                    TableResult table = database.getDatabase().get_table(sql_HD, 1000);
                    Iterator it = table.rows.iterator();
                    while (it.hasNext()) {
                        String[] r = (String[]) it.next();
                        Map<String, String> map = new HashMap();
                        for (int i = 0; i < table.ncolumns; i++) {
                                // Table HD copies every column unchanged, geometry included. Other
                                // tables go through the switch below.
                                if (tableName.equals("HD"))
                                    map.put(table.column[i], r[i]);
                                else{
                                    try {
                                        // Names are matched in lower case. geometry is dropped,
                                        // the listed columns are copied as read, and any other
                                        // column is decrypted with Constants.key only for
                                        // HD_WARN2. An exception leaves just that key out of the
                                        // map, and the row is still added.
                                        switch (table.column[i].toLowerCase()) {
                                            case "geometry":
                                                break;
                                            case "pk_uid":
                                            case "angle_min":   //专为导航指南
                                            case "angle_max":
                                            case "valid":
                                            case "size":
                                            case "wtype":
                                            case "geom":
                                            case "tn":
                                            case "ds":
                                            case "gj":
                                            case "type":
                                            case "jdwz_84jd":
                                            case "jdwz_84wd":
                                            case "new_id":
                                            case "el_name":
                                                map.put(table.column[i], r[i]);
                                                break;
                                            default:
                                                if (tableName.equals("HD_WARN2") )
                                                    map.put(table.column[i], CodeUtil.decrypt(r[i],Constants.key));
                                                else
                                                    map.put(table.column[i], r[i]);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                        }
                        // Keeps the key from column 0 of the first query, so each map can be
                        // traced to the row that found it.
                        map.put("CUSTOM_KID", kid);
                        result.add(map);
                    }
                }
                database.close();
            }
        } catch (Exception e) {
            // The error event is sent, but the partial list is still returned, so the listener
            // also runs.
            EventUtil.sendErrorEvent("查询地图出错了");
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Runs one query and writes its whole TableResult as JSON to a file named after tableName.
     */
    private List<Map<String, String>> testHD(String tableName, String sql_HD) {
        List<Map<String, String>> result = new ArrayList<>();
        try {
            if (SqlHelper.GetDBIstance() == null) return null;
            SqlHelper.DataModel db = SqlHelper.GetDBIstance().getDb();
            if (db != null) {

                TableResult tableResult = db.getDatabase().get_table(sql_HD, 1000);
                saveAsFileWriter(tableName, JSON.toJSONString(tableResult));
                JSON.toJSONString(result);
                db.close();
            }
        } catch (Exception e) {
            EventUtil.sendErrorEvent("查询地图出错了");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes to TPK/<filetypeName>.txt under external storage, replacing earlier content because
     * FileWriter opens without append. IO errors are printed, and the finally block flushes and
     * closes any writer that was opened.
     */
    private static void saveAsFileWriter(String filetypeName, String content) {
        FileWriter fwriter = null;
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/TPK/";
            path = path + filetypeName + ".txt";
            try {
                File file = new File(path);
                if (!file.exists())
                    file.createNewFile();
                fwriter = new FileWriter(path);
                fwriter.write(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (fwriter != null) {
                try {
                    fwriter.flush();
                    fwriter.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPostExecute(List<Map<String, String>> result) {
        // An empty list still reaches the listener. Only null, from missing parameters or no
        // SqlHelper, becomes the not-found error event.
        if (result != null) {
            if (loadListener != null)
                loadListener.loadComplete(result);
        } else {
            EventUtil.sendErrorEvent("未查到该位置的地图信息");
        }
    }

    public interface SqlLoadListener {
        void loadComplete(List<Map<String, String>> result);
    }
}
