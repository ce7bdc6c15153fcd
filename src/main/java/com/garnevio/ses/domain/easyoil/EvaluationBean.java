/*
 * Holds one rating entry: names, a ship name, an integer star value and a creation time, with no
 * logic. StarBean has the same field names but stores star as a Double.
 */
package com.garnevio.ses.domain.easyoil;

public class EvaluationBean {
    private String connect_name;
    private String realname;
    /**
     * Because star is an Integer, fractional values cannot be held here and an absent rating is
     * null. Unboxing it into an int throws NullPointerException.
     */
    private Integer star;
    private String create_time;
    private String ship_name;//": "船名"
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

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
