/*
 * Seven order states, each pairing a numeric code string with a display name, both readable and
 * settable.
 */
package com.garnevio.ses.domain;

/**
 * 状态编码与名称
 */
public enum FourFreeStateEnum {
    /**
     * Declaration order does not follow the codes, so compare states by getType rather than
     * ordinal or values() order.
     */
    CANCEL("1001", "待接单"), REFUSE("1005", "已拒绝"),TO_ALLOCATED("1004", "待分配"),ALREADY_ALLOCATED("1003", "已分派"),
    ALREADY_BEGIN("1007", "已开始"),COMPLETED("1006", "已完成"),CANCELLED("1000", "已取消");

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    private FourFreeStateEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
