/*
 * Carries the fields of one discount entry as plain getters and setters, with no logic linking the
 * values. Numeric fields use boxed Integer and the rest are Strings, so every field can be null
 * until set. Unlike OilBean, this class is not Serializable.
 */
package com.garnevio.ses.domain.easyoil;

public class DisCountBean {

    private String discount_name;//: "优惠名称",
    private String dict_val;//": "金额",
    private String create_time;
    /**
     * price is an Integer, so it starts as null. Using it in arithmetic or passing it to an int
     * parameter unboxes it and throws NullPointerException when unset.
     */
    private Integer price;
    private String discountuserid;
    private String describe;
    private String discount_role;//": "具体规则条件",
    private String discount_type;
    private String actid;
    private String userid;
    /**
     * The end time is a String with no parsing. Checking whether the discount has ended requires
     * the caller to parse it in an agreed format.
     */
    private String act_end_time;
    /**
     * This is a boxed Integer like price, so a missing count is null rather than 0. Check it for
     * null before comparing it with zero.
     */
    private Integer discount_count;

    public String getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(String act_end_time) {
        this.act_end_time = act_end_time;
    }

    public Integer getDiscount_count() {
        return discount_count;
    }

    public void setDiscount_count(Integer discount_count) {
        this.discount_count = discount_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDiscount_role() {
        return discount_role;
    }

    public void setDiscount_role(String discount_role) {
        this.discount_role = discount_role;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getActid() {
        return actid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }

    public String getDiscountuserid() {
        return discountuserid;
    }

    public void setDiscountuserid(String discountuserid) {
        this.discountuserid = discountuserid;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDict_val() {
        return dict_val;
    }

    public void setDict_val(String dict_val) {
        this.dict_val = dict_val;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
