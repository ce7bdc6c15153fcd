package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A contact of a receiving company.
 */
public class ContactBean implements Serializable {
    private String connectName;//联系人
    /**
     * Null unless filled from outside; nothing here sets it.
     */
    private String mobile;

    public String getConnectName() {
        return connectName;
    }

    public String getMobile() {
        return mobile;
    }
}
