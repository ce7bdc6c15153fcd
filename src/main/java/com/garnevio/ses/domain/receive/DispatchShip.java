/*
 * Carries three strings, a company user, a Chinese ship name and a guid, each null until set and
 * returned exactly as stored.
 */
package com.garnevio.ses.domain.receive;

public class DispatchShip {

    private String compUser;

    private String shipNameCn;

    public String getCompUser() {
        return compUser;
    }

    public void setCompUser(String compUser) {
        this.compUser = compUser;
    }

    public String getShipNameCn() {
        return shipNameCn;
    }

    public void setShipNameCn(String shipNameCn) {
        this.shipNameCn = shipNameCn;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    private String guid;
}
