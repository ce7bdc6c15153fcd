package com.garnevio.ses.domain.cj;

/**
 * Units of a pollutant quantity. The names are the unit labels that ConstantsP.POLUTION_TO_UNIT
 * holds for each pollutant type (立方米 for liquids, 公斤 for solids), so a unit read from that map
 * compares equal to getName.
 */
public enum PulluteUnitEnum {
    /**
     * Matching is done on getName, so changing a label breaks equality with the units read from
     * ConstantsP.POLUTION_TO_UNIT.
     */
    CUBIC_METRE("立方米"),
    TON("吨"),
    KG("公斤"),
    ;

    private String name;

    private PulluteUnitEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
