/*
 * Opens a fixed set of read-only jsqlite handles on the database file named by
 * MapSource.sqldb_path and lends them out as DataModel records from one shared static stack.
 * GetDBIstance sets dbPath before the constructor opens the handles, getDb lends an entry, and
 * ReleaseInstance closes them all.
 */
package com.garnevio.ses.module.sql;

import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.utils.FileOperation;

import java.util.Date;
import java.util.Stack;

import jsqlite.Database;
import jsqlite.JDBCDriver;

/**
 * sqlitedriver 连接池数量：3个
 */
public class SqlHelper {
    private static SqlHelper Instance;
    private static String dbPath = "";

    /**
     * A lent handle plus a busy flag: getDb sets state to true, and close sets it back to false
     * and stamps date while leaving the Database itself open.
     */
    public class DataModel {
        private int id;
        private Database database;
        private boolean state;
        private Date date;

        DataModel(int id, Database database, boolean state, Date date) {
            this.id = id;
            this.database = database;
            this.state = state;
            this.date = date;
        }

        public Database getDatabase() {
            return database;
        }

        public void setDatabase(Database database) {
            this.database = database;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void close() {
            state = false;
            date = new Date();
        }
    }


    public SqlHelper() {
        try {
            Class.forName(JDBCDriver.class.getName()).newInstance();
            System.out.println("dbPath=" + dbPath);
            // A missing file leaves the stack empty, but the object is still built and cached, so
            // getDb then returns null. Any exception is printed and keeps whatever handles were
            // pushed before it.
            if (new FileOperation().fileExist(dbPath)) {
                // poolength is an instance field set before this constructor body runs, so 3
                // handles with ids 0 to 2 are opened.
                for (int i = 0; i < poolength; i++) {
                    Database db = new Database();
                    System.out.println("poolength_model" + "------" + i);
                    db.open(dbPath, com.garnevio.ses.utils.common.Constants.SQLITE_OPEN_READONLY);
                    DataModel dataModel = new DataModel(i, db, false, new Date());
                    myDataBase.push(dataModel);
                }
            } else {
                System.out.println("dbPath-不存在" + dbPath);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the instance only once a non-empty path is known. While the path is null or empty it
     * returns null, and the next call tries again.
     */
    public static SqlHelper GetDBIstance() {
        if (Instance == null) {
            if (MapSource.sqldb_path != null && !MapSource.sqldb_path.isEmpty()) {
                dbPath = MapSource.sqldb_path;
                Instance = new SqlHelper();
            }
        }
        return Instance;
    }

    private static Stack<DataModel> myDataBase = new Stack<>();
    private int poolength = 3;

    //释放连接
    public void ReleaseInstance() {
        DataModel dm;
        // Closes every handle and empties the stack. Instance stays set, so later getDb calls on
        // it return null.
        while (myDataBase.size() > 0) {
            dm = myDataBase.pop();
            try {
                dm.getDatabase().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //调用getDb后拿必须执行close
    public DataModel getDb() {
        DataModel dataModel = null;
        if (myDataBase.size() > 0) {
            if (myDataBase.size() > 0) {
                // Stack extends Vector, so get(0) is the bottom entry, the first one pushed (id
                // 0). It is lent without being removed.
                dataModel = myDataBase.get(0);
            }
            if (dataModel != null)
                dataModel.setState(true);
        }
        return dataModel;
    }


}
