/*
 * Builds a warning-area record from the attribute map of an ArcGIS Graphic, copying each known
 * attribute that is present into its field. Strings go through ParseString, and numbers go through
 * ParseDouble or ParseInteger. Those helpers turn null or unparsable values into an empty string
 * or zero, so one bad attribute does not stop the rest from loading. Absent attributes leave
 * fields at Java defaults: null for strings, 0 for numbers. Setters can change any field after
 * construction.
 */
package com.garnevio.ses.domain;

import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.Map;

/**
 * 自定义警告面实体类
 * 由图形的属性构建
 */
public class CustomWarn {

    /**
     * 几何图形类型
     */
    private String geom_type;
    /**
     * 提示消息
     */
    private String warnMsg;

    /**
     * Copied from the wkt attribute. It stays null when the key is absent but becomes an empty
     * string when the key maps to null.
     */
    private String wkt;
    /**
     * 航向最小
     */
    private double angle_min;
    /**
     * 航向最大
     */
    private double angle_max;
    /**
     * 航速最小
     */
    private double speed_min;
    /**
     * 航速最大
     */
    private double speed_max;
    /**
     * 是否显示图形
     */
    private int show_flag;
    /**
     * 是否语音提醒
     */
    private int voice_flag;
    /**
     * 是否弹窗提示
     */
    private int warn_flag;
    /**
     * 是否属于自定义障碍物和特殊水域
     */
    private int custom_flag;

    /**
     * Read from Warn_distance; 0 when that attribute is absent, null or not a number.
     */
    private double warn_distance;

    public String getGeom_type() {
        return geom_type;
    }

    public void setGeom_type(String geom_type) {
        this.geom_type = geom_type;
    }

    public int getCustom_flag() {
        return custom_flag;
    }

    public void setCustom_flag(int custom_flag) {
        this.custom_flag = custom_flag;
    }

    public double getAngle_min() {
        return angle_min;
    }

    public void setAngle_min(double angle_min) {
        this.angle_min = angle_min;
    }

    public double getAngle_max() {
        return angle_max;
    }

    public void setAngle_max(double angle_max) {
        this.angle_max = angle_max;
    }

    public double getSpeed_min() {
        return speed_min;
    }

    public void setSpeed_min(double speed_min) {
        this.speed_min = speed_min;
    }

    public double getSpeed_max() {
        return speed_max;
    }

    public void setSpeed_max(double speed_max) {
        this.speed_max = speed_max;
    }

    public int getShow_flag() {
        return show_flag;
    }

    public void setShow_flag(int show_flag) {
        this.show_flag = show_flag;
    }

    public int getVoice_flag() {
        return voice_flag;
    }

    public void setVoice_flag(int voice_flag) {
        this.voice_flag = voice_flag;
    }

    public String getWarnMsg() {
        return warnMsg;
    }

    public void setWarnMsg(String warnMsg) {
        this.warnMsg = warnMsg;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public int getWarn_flag() {
        return warn_flag;
    }

    public void setWarn_flag(int warn_flag) {
        this.warn_flag = warn_flag;
    }

    public double getWarn_distance() {
        return warn_distance;
    }

    public void setWarn_distance(double warn_distance) {
        this.warn_distance = warn_distance;
    }

    public CustomWarn(Graphic poly) {
        try {
            Map<String, Object> t = poly.getAttributes();
            // containsKey separates a missing key, which leaves the field untouched, from a key
            // mapped to null, which ParseString turns into an empty string.
            if (t.containsKey("Geom_type")) {
                this.geom_type = ParseString(t.get("Geom_type"));
            }
            if (t.containsKey("Warn")) {
                this.warnMsg = ParseString(t.get("Warn"));
            }
            if (t.containsKey("wkt")) {
                this.wkt = ParseString(t.get("wkt"));
            }
            if (t.containsKey("Angle_min")) {
                // A value such as "45.5" becomes 45.5, while "n/a" becomes 0 without affecting the
                // other fields.
                this.angle_min = ParseDouble(t.get("Angle_min"));
            }
            if (t.containsKey("Angle_max")) {
                this.angle_max = ParseDouble(t.get("Angle_max"));
            }
            if (t.containsKey("Speed_min")) {
                this.speed_min = ParseDouble(t.get("Speed_min"));
            }
            if (t.containsKey("Speed_max")) {
                this.speed_max = ParseDouble(t.get("Speed_max"));
            }
            if (t.containsKey("Warn_distance")) {
                this.warn_distance = ParseDouble(t.get("Warn_distance"));
            }
            if (t.containsKey("Show_flag")) {
                // Flags need whole numbers in text form: "1" gives 1, but a Double attribute 1.0
                // prints as "1.0", fails Integer.parseInt and gives 0.
                this.show_flag = ParseInteger(t.get("Show_flag"));
            }
            if (t.containsKey("Voice_flag")) {
                this.voice_flag = ParseInteger(t.get("Voice_flag"));
            }
            if (t.containsKey("Warn_flag")) {
                this.warn_flag = ParseInteger(t.get("Warn_flag"));
            }

            if (t.containsKey("Custom_flag")) {
                this.custom_flag = ParseInteger(t.get("Custom_flag"));
            }

        } catch (Exception ex) {
            // An exception the parse helpers do not catch stops the copying here; fields set
            // before it keep their values.
            ex.printStackTrace();
        }
    }

    /**
     * Uses toString, so a numeric attribute 12 becomes "12".
     */
    private String ParseString(Object o) {
        if (o == null) return "";
        else return o.toString();
    }

    /**
     * The boxed result is unboxed into the double fields. Double.parseDouble accepts surrounding
     * spaces, so " 3.5 " gives 3.5, while null or rejected text gives 0.
     */
    private Double ParseDouble(Object o) {
        try {
            if (o == null) return 0d;
            else return Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Integer.parseInt rejects decimals, spaces and values outside the int range, each giving 0;
     * e.g. "2147483648" gives 0.
     */
    private int ParseInteger(Object o) {
        if (o == null) return 0;
        int i = 0;
        try {
            i = Integer.parseInt(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
        return i;
    }

    @Override
    public String toString() {
        // warnMsg, wkt and geom_type appear in quotes, and a null string shows as 'null' inside
        // them.
        return "CustomWarn{" +
                "geom_type='" + geom_type + '\'' +
                ", angle_min=" + angle_min +
                ", angle_max=" + angle_max +
                ", speed_min=" + speed_min +
                ", speed_max=" + speed_max +
                ", show_flag=" + show_flag +
                ", voice_flag=" + voice_flag +
                ", custom_flag=" + custom_flag +
                ", warnMsg='" + warnMsg + '\'' +
                ", wkt='" + wkt + '\'' +
                ", warn_flag=" + warn_flag +
                ", warn_distance=" + warn_distance +
                '}';
    }
}
