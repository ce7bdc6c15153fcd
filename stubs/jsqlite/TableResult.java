// Stand-in for the SpatiaLite Java binding's jsqlite.TableResult: the rows of a query, each a
// String[] of its columns, with the column names.
package jsqlite;

import java.util.Vector;

public class TableResult {
    public int ncolumns;
    public int nrows;
    public String[] column = new String[0];
    public Vector<String[]> rows = new Vector<String[]>();
}
