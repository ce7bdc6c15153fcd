// Stand-in for the SpatiaLite Java binding's jsqlite.Database (a native SQLite with the
// SpatiaLite extension): opens the file through android.database.sqlite and runs the queries
// there. Of SpatiaLite's functions, those the code's queries call are given on Android 11 and
// later, for geometries kept as WKT text: AsText and CastToXY hand the text on, GeometryType
// gives its type word (POINT, LINESTRING, POLYGON, ...).
package jsqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.Locale;

public class Database {
    private static final int OPEN_READONLY = 1;

    private SQLiteDatabase db;

    public void open(String filename, int mode) throws Exception {
        int flags = (mode & OPEN_READONLY) != 0 ? SQLiteDatabase.OPEN_READONLY
                : SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY;
        db = SQLiteDatabase.openDatabase(filename, null, flags);
        // Below Android 11 none of these SQL functions exist here, so queries calling them fail,
        // unlike the SpatiaLite binding, which has them on any version.
        if (Build.VERSION.SDK_INT >= 30) {
            db.setCustomScalarFunction("AsText", wkt -> wkt);
            db.setCustomScalarFunction("CastToXY", wkt -> wkt);
            db.setCustomScalarFunction("GeometryType", wkt -> wkt == null ? null
                    : wkt.trim().split("[\\s(]", 2)[0].toUpperCase(Locale.US));
        }
    }

    public TableResult get_table(String sql, int maxrows) throws Exception {
        TableResult result = new TableResult();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            result.column = cursor.getColumnNames();
            result.ncolumns = result.column.length;
            while ((maxrows <= 0 || result.nrows < maxrows) && cursor.moveToNext()) {
                String[] row = new String[result.ncolumns];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i);
                }
                result.rows.add(row);
                result.nrows++;
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public void close() throws Exception {
        if (db != null) {
            db.close();
            db = null;
        }
    }
}
