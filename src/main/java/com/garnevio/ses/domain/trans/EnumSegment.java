package com.garnevio.ses.domain.trans;

/**
 * The step a transported pollutant comes from (lastSegment of a handover record): a receipt, a
 * company's storage device or an earlier transport; TRANS is also the handover's transportType.
 */
public enum EnumSegment {
    RECEIVE("RECEIVE"),//接收
    STORAGE("STORAGE"),//贮存
    TRANS("TRANS"),//转运
    ;

    private String type;

    private EnumSegment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
