package com.garnevio.ses.dao;

/**
 * A row of the local "element" table (MySQLiteHelper.T_GEOM_UN_ALL): a map element with its
 * geometry, read back by GeomUnAllSqlDao through Gson from the column names.
 */
public class Element {

    /**
     * The field names match the table's column names; Gson fills them by name, so renaming a field
     * loses that column.
     */
    private String pk_uid;
    private String gt;
    private String gname;
    private String uid;
    private String name;
    private String valid;
    private String geometry;
    private String position;
    private String center;
    private String flag;
}
