/*
 * Holds one dictionary-style entry with two String fields and three untyped Object fields, exposed
 * through plain accessors without checks.
 */
package com.garnevio.ses.domain.easyoil;

public class OilUserType {
    private String id;
    /**
     * dict_type, t_px and mark are declared as Object, so they hold whatever runtime type was set,
     * for example a String or a Number. Readers must test with instanceof before casting, or risk
     * ClassCastException.
     */
    private Object dict_type;
    private String alis_name;
    private String dict_val;
    private Object t_px;
    private Object mark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getDict_type() {
        return dict_type;
    }

    public void setDict_type(Object dict_type) {
        this.dict_type = dict_type;
    }

    public String getAlis_name() {
        return alis_name;
    }

    public void setAlis_name(String alis_name) {
        this.alis_name = alis_name;
    }

    public String getDict_val() {
        return dict_val;
    }

    public void setDict_val(String dict_val) {
        this.dict_val = dict_val;
    }

    public Object getT_px() {
        return t_px;
    }

    public void setT_px(Object t_px) {
        this.t_px = t_px;
    }

    public Object getMark() {
        return mark;
    }

    public void setMark(Object mark) {
        this.mark = mark;
    }
}
