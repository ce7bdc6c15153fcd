/*
 * Opens geom2.db at schema version 1 through one lazily built helper and one shared writable
 * handle, each created on first request under the class lock. closedatabase closes the handle and
 * clears it, so the next getdatabase call opens it again. onCreate builds the element table that
 * the dao classes read. Its name matches the file DBUtils extracts.
 */
package com.garnevio.ses.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnevio.ses.base.BaseApplication;

public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * 数据库名称
     */
    private static final String db_name = "geom2.db";

    /**
     * 表名
     */
    public static final String T_GEOM_UN_ALL = "element";

    /**
     * 数据库版本
     */
    private static final int db_version = 1;

    private static MySQLiteHelper instance = null;

    private static final String clear_table_data = "delete from ";

    private MySQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private static synchronized MySQLiteHelper getinstance() {
        if (instance == null) {
            // The application object is the context, so the helper is not tied to the lifetime of
            // any screen.
            instance = new MySQLiteHelper(BaseApplication.getInstance(), db_name, null, db_version);
        }
        return instance;
    }

    private static SQLiteDatabase db;

    public synchronized static SQLiteDatabase getdatabase() {
        if (db == null) {
            db = getinstance().getWritableDatabase();
        }
        return db;
    }

    public synchronized static void closedatabase() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS lets onCreate run without failing on a file that already holds the table,
        // such as a database placed there under the same name.
        String sql_geom = "CREATE TABLE IF NOT EXISTS " + T_GEOM_UN_ALL + "(  "
                + "pk_uid Long NOT NULL ,  " + "gt varchar(9)   DEFAULT NULL,  "
                + "gname varchar(15)   DEFAULT NULL,  " + "uid int2 DEFAULT NULL,  "
                + "name varchar(51)   DEFAULT NULL,  " + "valid int2 DEFAULT NULL,  "
                + "geometry text DEFAULT NULL,  " + "position text DEFAULT NULL,  "
                + "center text   DEFAULT NULL,  " + "flag varchar(5)   DEFAULT 0)";
        db.execSQL(sql_geom);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        switch (oldVersion) {
            case 1:
                db.execSQL(T_GEOM_UN_ALL);
                break;
            case 2:
                // Removes every row of the element table while keeping the table itself.
                db.execSQL(clear_table_data + T_GEOM_UN_ALL);
                break;
        }
    }

}
