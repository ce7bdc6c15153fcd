package com.garnevio.ses.domain.cj;

/**
 * Nationality of a ship: type is the code sent and stored (LoginUserBean defaults to "CHINA"),
 * name the label shown.
 */
public enum EnumNation {
    CHINA("CHINA", "中国"),
    FOREIGN("FOREIGN", "外国"),
    ;

    /**
     * type is sent and stored, while name is only shown, so changing a label changes no data.
     */
    private String type;
    private String name;

    private EnumNation(String type, String name) {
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
