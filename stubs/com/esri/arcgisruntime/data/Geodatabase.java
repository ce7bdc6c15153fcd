/*
 * Stand-in for ArcGIS Runtime's Geodatabase: a mobile geodatabase file (.geodatabase, an SQLite
 * file). It loads when the file opens as an SQLite database; its feature tables are the tables the
 * file's GDB_Items catalogue names as feature classes (none when it has no such catalogue).
 */
package com.esri.arcgisruntime.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.esri.arcgisruntime.loadable.Loadable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Geodatabase extends Loadable {

    private final String path;
    private final List<GeodatabaseFeatureTable> tables = new ArrayList<>();

    public Geodatabase(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public List<GeodatabaseFeatureTable> getGeodatabaseFeatureTables() {
        return Collections.unmodifiableList(tables);
    }

    @Override
    protected boolean onLoad() {
        if (!new File(path).isFile()) {
            return false;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            try (Cursor c = db.rawQuery("SELECT Name FROM GDB_Items WHERE Definition LIKE ?", new String[]{"%DEFeatureClassInfo%"})) {
                while (c.moveToNext()) {
                    tables.add(new GeodatabaseFeatureTable(c.getString(0)));
                }
            } catch (RuntimeException noCatalogue) {
                // a plain SQLite file: no feature tables
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
