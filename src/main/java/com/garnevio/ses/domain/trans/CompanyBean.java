package com.garnevio.ses.domain.trans;

import java.io.Serializable;

/**
 * A company that pollutants can be passed on to.
 */
public class CompanyBean implements Serializable {
    private String company_id;
    private String company_name;

    /**
     * company_id has no getter, so only the name can be read back.
     */
    public CompanyBean(String company_id, String company_name) {
        this.company_id = company_id;
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }
}
