/*
 * Runs the SQL in params[0] against the local map database off the UI thread and delivers the rows
 * as column-to-value maps through SqlLoadListener. The list is empty, never null, when there are
 * no params, no database or an early failure.
 */
package com.garnevio.ses.module.sql;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsqlite.TableResult;

/**
 * 离线查询: runs one query on the local map database and hands each row, as column name to value,
 * to the listener on the UI thread.
 */
public class SqlAsyncTask extends AsyncTask<String, Void, List<Map<String, String>>> {

    private SqlLoadListener loadListener;

    public SqlAsyncTask(SqlLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    protected List<Map<String, String>> doInBackground(String... params) {
        List<Map<String, String>> result = new ArrayList<>();
        if (params == null || params.length < 1) {
            return result;
        }
        SqlHelper helper = SqlHelper.GetDBIstance();
        if (helper == null) {
            return result;
        }
        SqlHelper.DataModel database = helper.getDb();
        if (database == null) {
            return result;
        }
        try {
            // At most 1000 rows are asked for; any further params are ignored.
            TableResult table = database.getDatabase().get_table(params[0], 1000);
            Iterator it = table.rows.iterator();
            while (it.hasNext()) {
                String[] row = (String[]) it.next();
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < table.ncolumns; i++) {
                    // When two columns share a name only the later value is kept; SQL NULL is
                    // stored as null.
                    map.put(table.column[i], row[i]);
                }
                result.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed whether the query succeeds or throws.
            database.close();
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Map<String, String>> result) {
        if (loadListener != null) {
            loadListener.loadComplete(result);
        }
    }

    /**
     * Called on the UI thread once the task finishes, and not when it was cancelled.
     */
    public interface SqlLoadListener {
        void loadComplete(List<Map<String, String>> list);
    }
}
