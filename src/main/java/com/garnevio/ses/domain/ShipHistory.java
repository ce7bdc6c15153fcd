/*
 * Keeps one historical track segment as text: a line id, start and end values, a geometry string
 * and a center string, all null until set.
 */
package com.garnevio.ses.domain;

public class ShipHistory {
    private String mEnd;
    private String mGeom;
    private String mLineid;
    private String mStart;
    private String mCenter;

    public String getCenter() {
        return mCenter;
    }

    public void setCenter(String center) {
        mCenter = center;
    }

    public String getEnd() {
        return mEnd;
    }

    public void setEnd(String end) {
        mEnd = end;
    }

    public String getGeom() {
        return mGeom;
    }

    public void setGeom(String geom) {
        mGeom = geom;
    }

    public String getLineid() {
        return mLineid;
    }

    public void setLineid(String lineid) {
        mLineid = lineid;
    }

    public String getStart() {
        return mStart;
    }

    public void setStart(String start) {
        mStart = start;
    }

    /**
     * Lists end, geometry, line id and start in quotes for logging. The center value is left out,
     * so two entries that differ only in center print identically.
     */
    @Override
    public String toString() {
        return "ShipHistory{" +
                "mEnd='" + mEnd + '\'' +
                ", mGeom='" + mGeom + '\'' +
                ", mLineid='" + mLineid + '\'' +
                ", mStart='" + mStart + '\'' +
                '}';
    }
}
