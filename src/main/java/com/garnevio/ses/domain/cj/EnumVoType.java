package com.garnevio.ses.domain.cj;

/**
 * Kinds of voucher number (单证号) that POLLUTE_GET_voucher_URL generates, sent as "type".
 */
public enum EnumVoType {
    APPLY("APPLY"),//申报
    RECEIVE("RECEIVE"),//接收
    TRANS("TRANS"),//转运
    HANDLER("HANDLER"),//处置
    ;

    /**
     * Sent as "type" to the voucher service; each code equals the constant's name.
     */
    private String type;

    private EnumVoType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
