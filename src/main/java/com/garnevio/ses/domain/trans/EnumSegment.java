package com.garnevio.ses.domain.trans;

/**
 * The step a transported pollutant comes from (lastSegment of a handover record): a receipt, an
 * earlier transport or a company's storage device ("3", as EquipTransportActivity writes it for a
 * scanned device); TRANS is also the handover's transportType.
 */
public enum EnumSegment {
    RECEIVE("1"),//接收
    TRANS("2"),//转运
    STORAGE("3"),//贮存
    ;

    /**
     * The types are Strings and records carry them as text, so compare getType with equals.
     */
    private String type;

    private EnumSegment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
