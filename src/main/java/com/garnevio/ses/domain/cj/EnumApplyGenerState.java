package com.garnevio.ses.domain.cj;

/**
 * How an order came to its receiver (generative_state): assigned to a named user or taken by the
 * receiver itself. The adapters start from the same "1" and "0".
 */
public enum EnumApplyGenerState {
    APPOINT("1"),//指定人
    /**
     * getType() gives the "1" or "0" that generative_state carries.
     */
    SELF("0"),//自主接单
    ;

    private String type;

    private EnumApplyGenerState(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
