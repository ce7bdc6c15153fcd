package com.garnevio.ses.domain.cj;

/**
 * The segment a work place serves (点段类型), sent as typeSegment when places are queried.
 */
public enum EnumPlaceSegment {
    RECEIVE("RECEIVE"),//接收
    TRANS("TRANS"),//转运
    HANDLER("HANDLER"),//处置
    ;

    /**
     * Sent as typeSegment; each code equals the constant's name.
     */
    private String type;

    private EnumPlaceSegment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
