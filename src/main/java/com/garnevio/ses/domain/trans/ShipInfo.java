/*
 * Holds one ship's basic details as nine String fields. An instance is built either empty and
 * filled through setters, or all at once through the nine-argument constructor. Unlike in
 * PolluteShip, the crew count peopleOnline is a String here, so moving values between the two
 * types needs a conversion.
 */
package com.garnevio.ses.domain.trans;

import java.io.Serializable;

public class ShipInfo implements Serializable {
    private String mmsi;
    private String nation;
    private String shipname_cn;
    private String ship_type_code;
    private String nationName;  //所属国籍
    private String type_name;   //船舶类型
    private String peopleOnline;  //船员数量
    private String mobile;   //手机
    private String contact;    //联系人

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNationName() {
        return nationName;
    }

    public String getPeopleOnline() {
        return peopleOnline;
    }

    public void setPeopleOnline(String peopleOnline) {
        this.peopleOnline = peopleOnline;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    /**
     * Leaves all nine fields null until their setters are called.
     */
    public ShipInfo() {

    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Every parameter is a String, so the compiler cannot catch swapped arguments. The order must
     * be mmsi, nation, shipname_cn, ship_type_code, nationName, typeName, peopleOnline, mobile,
     * contact, and typeName is stored in the type_name field.
     */
    public ShipInfo(String mmsi, String nation, String shipname_cn, String ship_type_code, String nationName, String typeName, String peopleOnline, String mobile, String contact) {
        this.mmsi = mmsi;
        this.nation = nation;
        this.shipname_cn = shipname_cn;
        this.ship_type_code = ship_type_code;
        this.nationName = nationName;
        this.type_name = typeName;
        this.peopleOnline = peopleOnline;
        this.mobile = mobile;
        this.contact = contact;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getShipname_cn() {
        return shipname_cn;
    }

    public void setShipname_cn(String shipname_cn) {
        this.shipname_cn = shipname_cn;
    }

    public String getShip_type_code() {
        return ship_type_code;
    }

    public void setShip_type_code(String ship_type_code) {
        this.ship_type_code = ship_type_code;
    }
}
