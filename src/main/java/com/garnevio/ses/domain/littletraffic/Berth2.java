package com.garnevio.ses.domain.littletraffic;

/**
 * A berth of the berth picker of orders without a voyage (QueryBerth2): its uid, group type (gt),
 * group name and name.
 */
public class Berth2 {

    /**
     * Every field has a setter and none is checked, so an entry built in code may have a null uid.
     */
    private String uid;
    private String gt;
    private String gname;
    private String name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
