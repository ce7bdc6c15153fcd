/*
 * Holds the logged-in user's session details: identity, company, ship and role. Five fields start
 * with non-null defaults (peopleOnline "0", transportType "1", nation "CHINA", shipTypeCode
 * "INLAND_BOAT" and its matching shipTypeName), userName starts as an empty string, and the rest
 * are null until set. Fields have package access, so code in this package can read or write them
 * directly without going through the setters.
 */
package com.garnevio.ses.domain.cj;

public class LoginUserBean {
    /**
     * Text value, not a number; the default "0" holds until a setter or the four-argument
     * constructor replaces it.
     */
    String peopleOnline = "0";
    String transportType = "1";//运输类型
    String nation = "CHINA";
    /**
     * Default code and display name form a pair; setShipTypeCode and setShipTypeName are
     * independent, so changing one without the other leaves them out of step.
     */
    String shipTypeCode = "INLAND_BOAT";
    String shipTypeName = "内河船";
    String companyId ;
    String companyName ;
    String shipId;
    String phone ;
    /**
     * Starts as an empty string instead of null, so calls like length() on a fresh bean do not
     * throw, unlike the other identity fields.
     */
    String userName ="";
    String userId ;
    String userType ;
    String mmsi ;
    String shipName ;
    public String getCncode() {
        return cncode;
    }

    public void setCncode(String cncode) {
        this.cncode = cncode;
    }

    String cncode ;
    /**
     * Explicit null, the same as the default for an uninitialised field; it stays null until
     * setUserRole is called.
     */
    String userRole = null ;
    String companyNature ;

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getShipTypeName() {
        return shipTypeName;
    }

    public void setShipTypeName(String shipTypeName) {
        this.shipTypeName = shipTypeName;
    }

    public LoginUserBean() {
    }

    /**
     * Overrides only four defaults; transportType stays "1" and userName stays empty, and passing
     * null here replaces those four defaults with null.
     */
    public LoginUserBean(String peopleOnline, String nation, String shipTypeCode, String shipTypeName) {
        this.peopleOnline = peopleOnline;
        this.nation = nation;
        this.shipTypeCode = shipTypeCode;
        this.shipTypeName = shipTypeName;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getShipTypeCode() {
        return shipTypeCode;
    }

    public void setShipTypeCode(String shipTypeCode) {
        this.shipTypeCode = shipTypeCode;
    }

    public String getPeopleOnline() {
        return peopleOnline;
    }

    public void setPeopleOnline(String peopleOnline) {
        this.peopleOnline = peopleOnline;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getShipGuid() {
        return shipGuid;
    }

    public void setShipGuid(String shipGuid) {
        this.shipGuid = shipGuid;
    }

    String shipGuid ;


    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
