/*
 * Holds one rating entry through plain accessors. The star value is a Double, so it can carry
 * fractions such as 4.5, or be null when unset.
 */
package com.garnevio.ses.domain.easyoil;

public class StarBean {
    private String realname;
    private Double star;
    private String connect_name;
    private String create_time;
    private String ship_name;//":"船名",
    private String starid;

    public String getStarid() {
        return starid;
    }

    public void setStarid(String starid) {
        this.starid = starid;
    }

    public String getConnect_name() {
        return connect_name;
    }

    public void setConnect_name(String connect_name) {
        this.connect_name = connect_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public Double getStar() {
        return star;
    }

    /**
     * The setter takes a boxed Double, so null is accepted and stored. Any code that unboxes the
     * value later must handle that case, or it will throw NullPointerException.
     */
    public void setStar(Double star) {
        this.star = star;
    }
}
