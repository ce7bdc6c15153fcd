package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A ship that receives pollutants, with the company it belongs to.
 */
public class ReceiveShip implements Serializable {
    /**
     * No constructor or setter assigns these fields. They stay null unless a reflective parser,
     * such as a JSON library, fills them.
     */
    private String guid;
    private String shipName;
    private String companyId;
    private String companyName;

    public String getGuid() {
        return guid;
    }

    public String getShipName() {
        return shipName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
