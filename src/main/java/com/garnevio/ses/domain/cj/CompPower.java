package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * One power of the login company; the types are joined with "," into LoginUserBean.companyNature.
 */
public class CompPower implements Serializable {
    /**
     * Joined with "," into companyNature, so a type containing a comma would read back as two.
     */
    private String type;

    public String getType() {
        return type;
    }
}
