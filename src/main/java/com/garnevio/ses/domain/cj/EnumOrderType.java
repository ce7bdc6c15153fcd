package com.garnevio.ses.domain.cj;

/**
 * Kinds of pollution order, sent as orderType (declarations) or EnumOrderType (receipts and
 * transports).
 */
public enum EnumOrderType {
    APPLY("APPLY"),//申报单
    RECEIVE("RECEIVE"),//接收单
    TRANS("TRANS"),//转运单
    ;

    /**
     * Each code equals the constant's name; these exact strings are sent.
     */
    private String type;

    private EnumOrderType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
