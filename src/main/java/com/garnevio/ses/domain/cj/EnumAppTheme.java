package com.garnevio.ses.domain.cj;

/**
 * App themes as stored under ConstantsP.JCJ_THETEM; MyMapViewUtil compares the same value
 * "night".
 */
public enum EnumAppTheme {
    /**
     * "night" must equal the stored theme value and the value MyMapViewUtil compares.
     */
    NIGHT("night"),
    ;

    private String type;

    private EnumAppTheme(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
