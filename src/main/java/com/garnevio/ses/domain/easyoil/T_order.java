/*
 * Carries one fuel order of the order list: its number, name, state name, state sequence, total
 * and paid amounts and creation time, all getter-only except the state sequence.
 */
package com.garnevio.ses.domain.easyoil;

/**
 * 加油订单（订单列表的一项）。
 */
public class T_order {

    private String id;
    private String order_num;
    private String order_name;
    private String statename;
    private Integer order_desc;
    private Double total_money;
    private Double pay_money;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getStatename() {
        return statename;
    }

    public Integer getOrder_desc() {
        return order_desc;
    }

    /**
     * This is the only setter here, so order_desc is the single field that can be changed once the
     * object exists.
     */
    public void setOrder_desc(Integer order_desc) {
        this.order_desc = order_desc;
    }

    public Double getTotal_money() {
        return total_money;
    }

    public Double getPay_money() {
        return pay_money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
