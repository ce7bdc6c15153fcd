package com.garnevio.ses.domain.cj;

/**
 * Roles of a pollution-system login, as the token reply gives them in userEmployeeType (the
 * constant's name). SHIP and CAR are the receiving ships and vehicles, CONPAMY the companies; any
 * other value is a ship that declares its own pollutants.
 */
public enum EnumRole {
    SHIP("SHIP"),//船舶
    CAR("CAR"),//车辆
    /**
     * Matched against userEmployeeType by exact spelling, so the code has to stay as it is.
     */
    CONPAMY("CONPAMY"),//企业
    ;

    private String type;

    private EnumRole(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
