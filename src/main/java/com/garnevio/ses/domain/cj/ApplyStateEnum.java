package com.garnevio.ses.domain.cj;

/**
 * States of a declaration order, as its status field carries them. "1003" is the finished state
 * that ApplyOrderDetailActivity requires before an order may be rated.
 */
public enum ApplyStateEnum {
    APPLY("1001"),//待接单
    RECEIVE("1002"),//已接单
    FINISH("1003"),//已完成
    REFUSE("1004"),//已拒绝
    CANCELLED("1005"),//已取消
    ;

    /**
     * The status code as the service sends it; compare an order's status with getType(), not with
     * name().
     */
    private String type;

    private ApplyStateEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
