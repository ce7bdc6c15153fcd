/*
 * Carries one line of a requirement detail: name, quantity, unit price, amount and a star marker.
 * The accessors only store and return values.
 */
package com.garnevio.ses.domain.easyoil;

public class GoodsDetailBean {
    private String dict_val;//":"需求明细",
    private String id;
    /**
     * oil_name : 品名
     * oil_num : 数量
     * oil_price : 单价
     * price : 需求货款
     */

    private String oil_name;
    /**
     * oil_num, oil_price and price are independent Doubles. Nothing here computes price from
     * quantity times unit price, so setting one leaves the others unchanged. For example, 2.0 and
     * 3.5 still leave price null until it is set.
     */
    private Double oil_num;
    private Double oil_price;
    private Double price;
    private Integer star;//是否评价   5 : 未评价   0：评价


    public String getDict_val() {
        return dict_val;
    }
    /**
     * The star getter returns the boxed Integer as stored, so it returns null when no marker was
     * set. Callers comparing it with an int must handle that case first.
     */
    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }
    public void setDict_val(String dict_val) {
        this.dict_val = dict_val;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOil_name() {
        return oil_name;
    }

    public void setOil_name(String oil_name) {
        this.oil_name = oil_name;
    }

    public Double getOil_num() {
        return oil_num;
    }

    public void setOil_num(Double oil_num) {
        this.oil_num = oil_num;
    }

    public Double getOil_price() {
        return oil_price;
    }

    public void setOil_price(Double oil_price) {
        this.oil_price = oil_price;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
