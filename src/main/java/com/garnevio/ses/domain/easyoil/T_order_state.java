/*
 * Pairs a state id with its sequence number order_desc; both have getters only.
 */
package com.garnevio.ses.domain.easyoil;

/**
 * 订单状态字典的一项：状态 id 与状态序号 order_desc（Constants.STATE_desc_*）。
 */
public class T_order_state {

    private String id;
    private Integer order_desc;

    public String getId() {
        return id;
    }

    public Integer getOrder_desc() {
        return order_desc;
    }
}
