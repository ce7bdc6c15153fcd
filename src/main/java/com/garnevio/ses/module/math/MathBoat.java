/*
 * Keeps the speed, heading and latitude of two vessels along with the distance between them, and
 * turns these into a Chinese text giving the expected time for one vessel to reach the other.
 * Callers fill the values through the six-argument constructor or through the setters, where S, J
 * and X stand for speed, heading and latitude with suffix 1 or 2. GetTime reads every numeric
 * field and may write zero back into the second vessel's null speed or heading. getDisKM rounds
 * the distance with NavMath.
 */
package com.garnevio.ses.module.math;

import com.garnevio.ses.module.arcgis.MapSource;

/**
 * Holds two vessels' speed, heading and latitude plus their distance, and turns them into a
 * closing-time text; the headings are exposed as J1/J2.
 */
public class MathBoat {

    /**
     * Read and written only through its accessors and printed by toString; GetTime never fills it.
     */
    private Double costtime;
    private Double distance; //距离
    private Double speed1; //下遇到船的航速
    private Double heading1; //下遇到船的航向
    private Double speed2; //遇到的船的航速
    private Double heading2; //遇到的船的航向
    private Double latitude1; //遇到的船的纬度
    private Double latitude2;  //下遇到船的纬度

    private String mmsi = "";

    /**
     * Plain flags that no calculation in this class reads.
     */
    private Boolean route = false;
    private Boolean ref = false;

    /**
     * Zeroing every numeric field lets GetTime run on a fresh instance without unboxing a null
     * Double.
     */
    public MathBoat(){
        distance = 0.0;
        speed1 = 0.0;
        heading1 = 0.0;
        speed2 = 0.0;
        heading2 = 0.0;
        latitude1 = 0.0;
        latitude2 = 0.0;
        costtime = 0.0;
        mmsi = "";
        route = false;
        ref = false;
    }
    /**
    * 构造方法
    */
    public MathBoat(Double speed2, Double heading2,Double distance, Double latitude1, Double latitude2,String mmsi){
        this.distance = 0.0;
        this.speed1 = 0.0;
        this.heading1 = 0.0;
        this.speed2 = 0.0;
        this.heading2 = 0.0;
        this.latitude1 = 0.0;
        this.latitude2 = 0.0;
        this.costtime = 0.0;
        this.mmsi = "";
        this.route = false;
        this.ref = false;
        // The zero defaults above are overwritten here, so speed1 and heading1 stay 0.0 until
        // setS1 and setJ1 are called.
        this.speed2 = speed2 ;
        this.heading2 = heading2;
        this.distance = distance; //距离
        this.latitude1 = latitude1; //遇到的船的纬度
        this.latitude2 = latitude2;  //下遇到船的纬度
        this.mmsi = mmsi;
    }

    public Boolean getRoute() {
        return route;
    }

    public Boolean getRef() {return ref;}

    public void setRef(Boolean ref){
        this.ref = ref;
    }

    public void setRoute(Boolean route) {
        this.route = route;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public Double getCosttime() {
        return costtime;
    }

    public void setCosttime(Double costtime) {
        this.costtime = costtime;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getJ1() {
        return heading1;
    }

    public void setJ1(Double heading1) {
        this.heading1 = heading1;
    }

    public Double getS2() {
        return speed2;
    }

    public void setS2(Double speed2) {
        this.speed2 = speed2;
    }

    public Double getS1() {
        return speed1;
    }

    public void setS1(Double speed1) {
        this.speed1 = speed1;
    }

    public Double getJ2() {
        return heading2;
    }

    public void setJ2(Double heading2) {
        this.heading2 = heading2;
    }

    public Double getX1() {
        return latitude1;
    }

    public void setX1(Double latitude1) {
        this.latitude1 = latitude1;
    }

    public Double getX2() {
        return latitude2;
    }

    public void setX2(Double latitude2) {
        this.latitude2 = latitude2;
    }

    public Double getDisKM(){
        // Metres are divided by 1000 and rounded to one decimal via a string: 12345 becomes
        // "12.345", then 123.45, which rounds to 123, giving 12.3. A null distance throws on
        // unboxing.
        return  NavMath.round_one(String.valueOf(this.distance / 1000));
    }

    @Override
    public String toString() {
        return "MathBoat{" +
                "costtime=" + costtime +
                ", distance=" + distance +
                ", s1=" + speed1 +
                ", j1=" + heading1 +
                ", s2=" + speed2 +
                ", j2=" + heading2 +
                ", x1=" + latitude1 +
                ", x2=" + latitude2 +
                '}';
    }

    /**
     * Returns the estimated time as text. It returns the unknown-time text when the closing speed
     * is not positive or when reading a field fails. With ismile true the result is also divided
     * by MapSource.HL.
     */
    public String GetTime(boolean ismile) {

        String time  = "耗时未知";
        double t = 0L;
        try {
            double speed;//判断是本船追上妩船还是谣妩船碰到本船
            // Null speed2 or heading2 is replaced by zero and written back to the field, so the
            // object changes after this call.
            if(null == heading2){
                heading2 = 0.0d;
            }
            if(null == speed2){
                speed2 = 0.0d;
            }
            // If latitude1 is below latitude2, both headings under 180 give speed1 minus speed2,
            // heading1 alone under 180 gives the sum, and anything else gives 0. Otherwise,
            // heading1 over 180 gives the sum when heading2 is under 180 and the difference when
            // it is not. Example: latitudes 10 and 20, heading1 90 at 12 and heading2 270 at 8
            // give 20. A heading1 of exactly 180 gives 0 in both branches.
            if (latitude1 < latitude2) {
                speed = (heading1 < 180 && heading2 < 180) ? (speed1 - speed2) : ((heading1 < 180) ? (speed1 + speed2) : 0);
            } else {
                speed = (heading1 > 180 && heading2 < 180) ? (speed1 + speed2) : ((heading1 > 180) ? (speed1 - speed2) : 0);
            }
            // A negative speed becomes 0, which skips the division and ends in the unknown-time
            // text.
            speed = speed >= 0 ? speed : 0;
            //距离单位转化 米转千米      速度单位 节*1000转化为 1秒钟1节的距离
            if (speed != 0) {
                // For example, 20000 divided by 20 times 1000 gives t of 1.0 when ismile is false.
                t = ismile ? (distance) / (speed * 1000 * MapSource.HL) : (distance ) / (speed * 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
        // Hours are the floor of t, and minutes are the ceiling of the fractional part times 60.
        // Each part is left out when it is zero: 1.25 gives 1小时15分钟, 0.5 gives 30分钟, and 2.0 gives
        // 2小时.
        return t > 0 ? (String.format("预计耗时%s%s",
                (int) Math.floor(t) > 0 ? (int) Math.floor(t) + "小时" : "",
                ((int) (Math.ceil((t - (int)Math.floor(t)) * 60)) > 0 ? (int) (Math.ceil((t - (int)Math.floor(t)) * 60)) + "分钟" : ""
                )))
                :"耗时未知";
    }




}
