/*
 * Carries one discount entry with its end time, amounts, rule text and a usage count through plain
 * accessors. No field is derived from another, and nothing here checks the end time or the counts.
 */
package com.garnevio.ses.domain.easyoil;

public class UserdDiscountBean {
    private String act_end_time;
    /**
     * act_price and prefer_money are separate Doubles that start as null. The class never
     * subtracts one from the other, so any discounted total must be computed by callers after null
     * checks.
     */
    private Double act_price;
    private String discount_name;//": "优惠名称",
    private String dict_val;
    private String discount_role;//":"规则",
    private Double prefer_money;//":"优惠金额",
    private String id;
    /**
     * This is a primitive int, so it starts at 0 and cannot be null, unlike the boxed amounts. An
     * unset count and a zero count read the same.
     */
    private int used_num;

    public String getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(String act_end_time) {
        this.act_end_time = act_end_time;
    }

    public Double getAct_price() {
        return act_price;
    }

    public void setAct_price(Double act_price) {
        this.act_price = act_price;
    }

    public String getDict_val() {
        return dict_val;
    }

    public void setDict_val(String dict_val) {
        this.dict_val = dict_val;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }

    public String getDiscount_role() {
        return discount_role;
    }

    public void setDiscount_role(String discount_role) {
        this.discount_role = discount_role;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getPrefer_money() {
        return prefer_money;
    }

    public void setPrefer_money(Double prefer_money) {
        this.prefer_money = prefer_money;
    }

    public int getUsed_num() {
        return used_num;
    }

    public void setUsed_num(int used_num) {
        this.used_num = used_num;
    }
}
