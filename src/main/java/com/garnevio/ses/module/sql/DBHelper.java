/*
 * Keeps messages in one SQLite table through SQLiteOpenHelper. insertMessage adds a row unless its
 * mid is already stored, query returns every row newest first, and delete removes one row by its
 * local id.
 */
package com.garnevio.ses.module.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnevio.ses.domain.report.Message;

/**
 * 本地消息库: the messages the report service sends, kept until the user deletes them.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ses.db";
    /**
     * Raising this runs onUpgrade, which drops the table, so every stored message is lost.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "message";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, mid TEXT UNIQUE, "
                + "author TEXT, title TEXT, content TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * A message already stored (the same mid) is not stored again.
     */
    public void insertMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("mid", message.getMsgId());
        values.put("author", message.getMsgauthor());
        values.put("title", message.getTitle());
        values.put("content", message.getMsgcontent());
        values.put("time", message.getSendtime());
        // SQLite lets several NULLs pass a UNIQUE column, so messages without an id are all kept.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * All messages, the newest first.
     */
    public Cursor query() {
        // Ordered by the autoincrement id, that is by insertion and not by the time column; the
        // caller must close the cursor.
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC");
    }

    public void delete(int id) {
        // id is the local row id, not mid; an unknown id deletes nothing.
        getWritableDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(id)});
    }
}
