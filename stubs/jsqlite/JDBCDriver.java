// Stand-in for the SpatiaLite Java binding's jsqlite.JDBCDriver: the code only loads and makes
// one to register the driver; Database below opens the files through Android's SQLite, so there
// is nothing to register.
package jsqlite;

public class JDBCDriver {
}
