/*
 * Reads and writes the element table through the shared handle from MySQLiteHelper, which the
 * constructor takes once. insertLawDraft adds a row with only uid set. queryElements copies every
 * row into a JSON object keyed by column name, then lets Gson turn the array into Element objects.
 * It returns an empty list when the query fails, the table is empty or conversion fails.
 */
package com.garnevio.ses.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * element表操作类
 */
public class GeomUnAllSqlDao {

    /**
     * If MySQLiteHelper.closedatabase runs, this field still points at the closed handle, while a
     * dao created afterwards gets a freshly opened one.
     */
    private SQLiteDatabase db;

    public GeomUnAllSqlDao() {
        db = MySQLiteHelper.getdatabase();
    }

    public long insertLawDraft(Element law, int uid) {
        long id = -1;
        try {
            ContentValues laws = new ContentValues();
            laws.put("uid", uid);
            // insert returns the new row id or -1 on failure; -1 also stays when an exception is
            // caught.
            id = db.insert(MySQLiteHelper.T_GEOM_UN_ALL, null, laws);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public  List<Element> queryElements() {
        Cursor cursor = null;
        JSONArray array = new JSONArray();
        List<Element> elelist = new ArrayList<>();
        try {
            cursor = ExecSQLForCursor("select * from " + MySQLiteHelper.T_GEOM_UN_ALL, null);
        } catch (Exception e) {
            Log.e("law Exception", e.getMessage());
            e.printStackTrace();
        }
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JSONObject jo = new JSONObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Values are read as strings. A NULL column gives null, and JSONObject.put
                        // with null removes the key, so that Element field keeps its default.
                        jo.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                    array.put(jo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        try {
            if (array.length() > 0) {
                Type type = new TypeToken<ArrayList<Element>>() {
                }.getType();
                // Gson fills the Element fields whose serialized names match the column names.
                elelist = new Gson().fromJson(array.toString(), type);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return elelist;
    }

    private Cursor ExecSQLForCursor(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }
}
