package com.garnevio.ses.domain.cj;

/**
 * Whether a pollutant is dangerous goods, sent as isAngerou: '是否为危险品[1是，2否]', the same
 * codes as ConstantsP.IS_Angerou and NOT_Angerou.
 */
public enum EnumDanger {
    DANGER("1"),//危险品
    /**
     * Not dangerous is "2", not "0", the same code as ConstantsP.NOT_Angerou.
     */
    SAFE("2"),//非危险品
    ;

    private String type;

    private EnumDanger(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
