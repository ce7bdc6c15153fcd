package com.garnevio.ses.domain.cj;

/**
 * Ship classes: type is the code (LoginUserBean defaults to "INLAND_BOAT"), name the label.
 */
public enum EnumShipType {
    INLAND_BOAT("INLAND_BOAT", "内河船"),
    ;

    /**
     * type is the stored code; name is only the label shown.
     */
    private String type;
    private String name;

    private EnumShipType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
