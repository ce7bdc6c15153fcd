/*
 * Holds one ship's registration and particulars as a flat bean: names, identifiers, dimensions,
 * tonnages, engine and propeller details, ports, owner and operator data, and record times.
 * Nothing is computed or checked; each field has a matching get/set pair that stores or returns
 * the value as given. Most values are Strings, including measurements and counts, so callers parse
 * them when they need numbers. Ten fields are typed Object and can hold a value of any type, so
 * readers must test its type before casting.
 */
package com.garnevio.ses.domain.face;

/**
 * Field names are kept in upper case with underscores and the accessors repeat them verbatim, so
 * java.beans.Introspector reports properties such as SHIP_OWNER unchanged, because their first two
 * letters are capitals.
 */
public class ShipReport {

    private String SHIP_NAME_CN;
    private String NATION_CODE;
    /**
     * Typed Object rather than String, so it carries whatever value its setter receives, such as a
     * Number or a String; test with instanceof before casting, since a cast to the wrong type
     * throws ClassCastException.
     */
    private Object MMSI;
    private String SHIPYARD_CN;
    /**
     * Dimensions are kept as text; converting one with Double.parseDouble throws
     * NumberFormatException when it is empty or not numeric, so callers must guard the conversion.
     */
    private String SHIP_LENGTH;
    private String SHIP_BREADTH;
    private String SHIP_DEPTH;
    /**
     * Tonnage figures are text as well, and two values compare as strings unless parsed first: "9"
     * sorts after "10" under String.compareTo.
     */
    private String SHIP_GROSSTON;
    private String SHIP_NETTON;
    private String SHIP_DWT;
    /**
     * Stored exactly as received; no date format is enforced, so any parsing into a date type is
     * up to the reader.
     */
    private String CREATE_TIME;
    private String OPERATOR_CODE;
    private String SHIP_CALLSIGN;
    private String SHIP_IMO;
    private Object SHIP_CONTAINER_NUM;
    /**
     * Counts such as this one are Strings, so an absent count is null rather than 0, and
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private String MIN_SAFE_MANNING_NUM;
    private String SHIP_ENGINE_TYPE_CODE;
    private String SHIP_PROPELLER_KIND_CODE;
    private Object SHIP_MANAGER_NO;
    private Object SHIP_CARD_NO;
    private String RESCUE_EQUIPMENT_NUM;
    private String ORG_CODE;
    private String SHIP_WIND_LEVEL;
    private String SHIP_INSPECT_NO;
    private String SAILINGAREA_CODE;
    private String CREATOR_CODE;
    private String REGPORT_NAME;
    private Object SHIP_PASSENGER_NUM;
    private String SHIP_REGION_TYPE;
    /**
     * Its getter and setter carry the same spelling, SHP_PARKING_NUM; renaming only the getter or
     * only the setter would split it into two unmatched bean properties.
     */
    private Object SHP_PARKING_NUM;
    private String SHIP_FIRSTREG_NO;
    private String SHIP_PROPELLER_NUM;
    /**
     * Code fields hold text as given; nothing here maps a code to a meaning or checks it against a
     * list of allowed values.
     */
    private String SHIP_TYPE_CODE;
    private String SHIP_ROUTE_CODE;
    private String REGPORT_CODE;
    private String SHIP_HULL_MATERIAL_CODE;
    private String SHIP_CLASS;
    private Object SHIP_OPERATOR_NO;
    private String OPERATE_FLAG;
    private Object SHIP_MANAGER;
    /**
     * Speed is an Object, so unlike the String measurements it may already hold a numeric type;
     * code that formats it can use String.valueOf, which also turns null into the text null.
     */
    private Object SHIP_SPEED;
    private Object SHIP_OWNER_NO;
    private String SHIP_OWNER;
    private String SHIP_ENGINE_POWER;
    private String SHIP_ENGINE_NUM;
    private String SHIP_MINIMUM_FREEBOARD;
    private String OPERATE_TIME;
    private String REMARK;
    private String STATUS_MARK;
    private String SHIP_BUILT_DATE;
    private String SHIP_ID;
    private String SHIP_SUMMER_DRAFT;
    private String SHIP_NO;
    private String SHIP_NAME_EN;

    /**
     * Accessors are not ordered like the fields above; each pair sits together, getter then
     * setter, so search by name rather than by position.
     */
    public String getSHIP_OWNER() {
        return SHIP_OWNER;
    }

    /**
     * Setters assign the reference without copying or checking it, so passing null clears the
     * field and the last call wins.
     */
    public void setSHIP_OWNER(String SHIP_OWNER) {
        this.SHIP_OWNER = SHIP_OWNER;
    }

    public String getSHIP_NO() {
        return SHIP_NO;
    }

    public void setSHIP_NO(String SHIP_NO) {
        this.SHIP_NO = SHIP_NO;
    }

    public String getSHIP_LENGTH() {
        return SHIP_LENGTH;
    }

    public void setSHIP_LENGTH(String SHIP_LENGTH) {
        this.SHIP_LENGTH = SHIP_LENGTH;
    }

    public String getSHIP_GROSSTON() {
        return SHIP_GROSSTON;
    }

    public void setSHIP_GROSSTON(String SHIP_GROSSTON) {
        this.SHIP_GROSSTON = SHIP_GROSSTON;
    }

    public String getSHIP_MINIMUM_FREEBOARD() {
        return SHIP_MINIMUM_FREEBOARD;
    }

    public void setSHIP_MINIMUM_FREEBOARD(String SHIP_MINIMUM_FREEBOARD) {
        this.SHIP_MINIMUM_FREEBOARD = SHIP_MINIMUM_FREEBOARD;
    }

    public String getMIN_SAFE_MANNING_NUM() {
        return MIN_SAFE_MANNING_NUM;
    }

    public void setMIN_SAFE_MANNING_NUM(String MIN_SAFE_MANNING_NUM) {
        this.MIN_SAFE_MANNING_NUM = MIN_SAFE_MANNING_NUM;
    }

    public String getSTATUS_MARK() {
        return STATUS_MARK;
    }

    public void setSTATUS_MARK(String STATUS_MARK) {
        this.STATUS_MARK = STATUS_MARK;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public String getSHIP_FIRSTREG_NO() {
        return SHIP_FIRSTREG_NO;
    }

    public void setSHIP_FIRSTREG_NO(String SHIP_FIRSTREG_NO) {
        this.SHIP_FIRSTREG_NO = SHIP_FIRSTREG_NO;
    }

    public String getSHIP_ENGINE_TYPE_CODE() {
        return SHIP_ENGINE_TYPE_CODE;
    }

    public void setSHIP_ENGINE_TYPE_CODE(String SHIP_ENGINE_TYPE_CODE) {
        this.SHIP_ENGINE_TYPE_CODE = SHIP_ENGINE_TYPE_CODE;
    }

    public String getSHIP_ENGINE_POWER() {
        return SHIP_ENGINE_POWER;
    }

    public void setSHIP_ENGINE_POWER(String SHIP_ENGINE_POWER) {
        this.SHIP_ENGINE_POWER = SHIP_ENGINE_POWER;
    }

    /**
     * Reads a field declared near the end of the class; Java lets a method body use a field
     * declared later, so the order has no effect.
     */
    public String getSHIP_OPERATOR() {
        return SHIP_OPERATOR;
    }

    public void setSHIP_OPERATOR(String SHIP_OPERATOR) {
        this.SHIP_OPERATOR = SHIP_OPERATOR;
    }

    public String getSHIP_PROPELLER_KIND_CODE() {
        return SHIP_PROPELLER_KIND_CODE;
    }

    public void setSHIP_PROPELLER_KIND_CODE(String SHIP_PROPELLER_KIND_CODE) {
        this.SHIP_PROPELLER_KIND_CODE = SHIP_PROPELLER_KIND_CODE;
    }

    public String getNATION_CODE() {
        return NATION_CODE;
    }

    public void setNATION_CODE(String NATION_CODE) {
        this.NATION_CODE = NATION_CODE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getSHIPYARD_CN() {
        return SHIPYARD_CN;
    }

    public void setSHIPYARD_CN(String SHIPYARD_CN) {
        this.SHIPYARD_CN = SHIPYARD_CN;
    }

    public String getOPERATOR_CODE() {
        return OPERATOR_CODE;
    }

    public void setOPERATOR_CODE(String OPERATOR_CODE) {
        this.OPERATOR_CODE = OPERATOR_CODE;
    }

    public String getSHIP_NAME_CN() {
        return SHIP_NAME_CN;
    }

    public void setSHIP_NAME_CN(String SHIP_NAME_CN) {
        this.SHIP_NAME_CN = SHIP_NAME_CN;
    }

    public Object getSHP_PARKING_NUM() {
        return SHP_PARKING_NUM;
    }

    public void setSHP_PARKING_NUM(Object SHP_PARKING_NUM) {
        this.SHP_PARKING_NUM = SHP_PARKING_NUM;
    }

    public String getSHIP_SUMMER_DRAFT() {
        return SHIP_SUMMER_DRAFT;
    }

    public void setSHIP_SUMMER_DRAFT(String SHIP_SUMMER_DRAFT) {
        this.SHIP_SUMMER_DRAFT = SHIP_SUMMER_DRAFT;
    }

    public String getREGPORT_NAME() {
        return REGPORT_NAME;
    }

    public void setREGPORT_NAME(String REGPORT_NAME) {
        this.REGPORT_NAME = REGPORT_NAME;
    }

    public String getSHIP_PROPELLER_NUM() {
        return SHIP_PROPELLER_NUM;
    }

    public void setSHIP_PROPELLER_NUM(String SHIP_PROPELLER_NUM) {
        this.SHIP_PROPELLER_NUM = SHIP_PROPELLER_NUM;
    }

    public String getSHIP_CLASS() {
        return SHIP_CLASS;
    }

    public void setSHIP_CLASS(String SHIP_CLASS) {
        this.SHIP_CLASS = SHIP_CLASS;
    }

    public String getSHIP_HULL_MATERIAL_CODE() {
        return SHIP_HULL_MATERIAL_CODE;
    }

    public void setSHIP_HULL_MATERIAL_CODE(String SHIP_HULL_MATERIAL_CODE) {
        this.SHIP_HULL_MATERIAL_CODE = SHIP_HULL_MATERIAL_CODE;
    }

    /**
     * SHIP_REG_NO is also declared late, beside SHIP_OPERATOR, and like it holds null until its
     * setter runs.
     */
    public String getSHIP_REG_NO() {
        return SHIP_REG_NO;
    }

    public void setSHIP_REG_NO(String SHIP_REG_NO) {
        this.SHIP_REG_NO = SHIP_REG_NO;
    }

    public String getRESCUE_EQUIPMENT_NUM() {
        return RESCUE_EQUIPMENT_NUM;
    }

    public void setRESCUE_EQUIPMENT_NUM(String RESCUE_EQUIPMENT_NUM) {
        this.RESCUE_EQUIPMENT_NUM = RESCUE_EQUIPMENT_NUM;
    }

    public String getOPERATE_FLAG() {
        return OPERATE_FLAG;
    }

    public void setOPERATE_FLAG(String OPERATE_FLAG) {
        this.OPERATE_FLAG = OPERATE_FLAG;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public String getSHIP_WIND_LEVEL() {
        return SHIP_WIND_LEVEL;
    }

    public void setSHIP_WIND_LEVEL(String SHIP_WIND_LEVEL) {
        this.SHIP_WIND_LEVEL = SHIP_WIND_LEVEL;
    }


    /**
     * Returns the raw Object; for example a value set as Integer 5 comes back as that Integer, and
     * casting it to String would throw.
     */
    public Object getSHIP_OPERATOR_NO() {
        return SHIP_OPERATOR_NO;
    }

    public void setSHIP_OPERATOR_NO(Object SHIP_OPERATOR_NO) {
        this.SHIP_OPERATOR_NO = SHIP_OPERATOR_NO;
    }

    /**
     * A passenger count here is an Object while counts such as SHIP_PROPELLER_NUM are Strings, so
     * the two need different handling when summed or compared.
     */
    public Object getSHIP_PASSENGER_NUM() {
        return SHIP_PASSENGER_NUM;
    }

    public void setSHIP_PASSENGER_NUM(Object SHIP_PASSENGER_NUM) {
        this.SHIP_PASSENGER_NUM = SHIP_PASSENGER_NUM;
    }

    public String getSHIP_REGION_TYPE() {
        return SHIP_REGION_TYPE;
    }

    public void setSHIP_REGION_TYPE(String SHIP_REGION_TYPE) {
        this.SHIP_REGION_TYPE = SHIP_REGION_TYPE;
    }

    public String getSHIP_BREADTH() {
        return SHIP_BREADTH;
    }

    public void setSHIP_BREADTH(String SHIP_BREADTH) {
        this.SHIP_BREADTH = SHIP_BREADTH;
    }

    public String getREGPORT_CODE() {
        return REGPORT_CODE;
    }

    public void setREGPORT_CODE(String REGPORT_CODE) {
        this.REGPORT_CODE = REGPORT_CODE;
    }

    public String getSHIP_IMO() {
        return SHIP_IMO;
    }

    public void setSHIP_IMO(String SHIP_IMO) {
        this.SHIP_IMO = SHIP_IMO;
    }

    public String getSHIP_ID() {
        return SHIP_ID;
    }

    public void setSHIP_ID(String SHIP_ID) {
        this.SHIP_ID = SHIP_ID;
    }

    /**
     * MMSI is one of the Object fields; a null return means it was never set or was set to null,
     * and the two cannot be told apart.
     */
    public Object getMMSI() {
        return MMSI;
    }

    public void setMMSI(Object MMSI) {
        this.MMSI = MMSI;
    }

    public String getSHIP_DEPTH() {
        return SHIP_DEPTH;
    }

    public void setSHIP_DEPTH(String SHIP_DEPTH) {
        this.SHIP_DEPTH = SHIP_DEPTH;
    }

    public Object getSHIP_CARD_NO() {
        return SHIP_CARD_NO;
    }

    public void setSHIP_CARD_NO(Object SHIP_CARD_NO) {
        this.SHIP_CARD_NO = SHIP_CARD_NO;
    }

    public String getSHIP_NETTON() {
        return SHIP_NETTON;
    }

    public void setSHIP_NETTON(String SHIP_NETTON) {
        this.SHIP_NETTON = SHIP_NETTON;
    }

    public String getSHIP_CALLSIGN() {
        return SHIP_CALLSIGN;
    }

    public void setSHIP_CALLSIGN(String SHIP_CALLSIGN) {
        this.SHIP_CALLSIGN = SHIP_CALLSIGN;
    }


    public String getSHIP_INSPECT_NO() {
        return SHIP_INSPECT_NO;
    }

    public void setSHIP_INSPECT_NO(String SHIP_INSPECT_NO) {
        this.SHIP_INSPECT_NO = SHIP_INSPECT_NO;
    }

    public String getSHIP_ENGINE_NUM() {
        return SHIP_ENGINE_NUM;
    }

    public void setSHIP_ENGINE_NUM(String SHIP_ENGINE_NUM) {
        this.SHIP_ENGINE_NUM = SHIP_ENGINE_NUM;
    }

    public Object getSHIP_OWNER_NO() {
        return SHIP_OWNER_NO;
    }

    public void setSHIP_OWNER_NO(Object SHIP_OWNER_NO) {
        this.SHIP_OWNER_NO = SHIP_OWNER_NO;
    }

    /**
     * Another Object-typed count; convert with ((Number) value).intValue() only after checking
     * instanceof Number, since a String here would throw ClassCastException.
     */
    public Object getSHIP_CONTAINER_NUM() {
        return SHIP_CONTAINER_NUM;
    }

    public void setSHIP_CONTAINER_NUM(Object SHIP_CONTAINER_NUM) {
        this.SHIP_CONTAINER_NUM = SHIP_CONTAINER_NUM;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getSAILINGAREA_CODE() {
        return SAILINGAREA_CODE;
    }

    public void setSAILINGAREA_CODE(String SAILINGAREA_CODE) {
        this.SAILINGAREA_CODE = SAILINGAREA_CODE;
    }

    public String getCREATOR_CODE() {
        return CREATOR_CODE;
    }

    public void setCREATOR_CODE(String CREATOR_CODE) {
        this.CREATOR_CODE = CREATOR_CODE;
    }

    public String getSHIP_TYPE_CODE() {
        return SHIP_TYPE_CODE;
    }

    public void setSHIP_TYPE_CODE(String SHIP_TYPE_CODE) {
        this.SHIP_TYPE_CODE = SHIP_TYPE_CODE;
    }

    public String getSHIP_NAME_EN() {
        return SHIP_NAME_EN;
    }

    public void setSHIP_NAME_EN(String SHIP_NAME_EN) {
        this.SHIP_NAME_EN = SHIP_NAME_EN;
    }



    public String getSHIP_ROUTE_CODE() {
        return SHIP_ROUTE_CODE;
    }

    public void setSHIP_ROUTE_CODE(String SHIP_ROUTE_CODE) {
        this.SHIP_ROUTE_CODE = SHIP_ROUTE_CODE;
    }

    /**
     * Declared after the accessors that use them; they start as null like the other reference
     * fields.
     */
    private String SHIP_REG_NO;
    private String SHIP_OPERATOR;

    /**
     * Returns an Object, while SHIP_OWNER is a String, so callers handling both must branch on
     * type.
     */
    public Object getSHIP_MANAGER() {
        return SHIP_MANAGER;
    }

    public void setSHIP_MANAGER(Object SHIP_MANAGER) {
        this.SHIP_MANAGER = SHIP_MANAGER;
    }

    public Object getSHIP_SPEED() {
        return SHIP_SPEED;
    }

    public void setSHIP_SPEED(Object SHIP_SPEED) {
        this.SHIP_SPEED = SHIP_SPEED;
    }

    public Object getSHIP_MANAGER_NO() {
        return SHIP_MANAGER_NO;
    }

    public void setSHIP_MANAGER_NO(Object SHIP_MANAGER_NO) {
        this.SHIP_MANAGER_NO = SHIP_MANAGER_NO;
    }

    /**
     * Text like the other tonnages; parse before arithmetic, since "1200" + "300" concatenates to
     * "1200300" instead of adding to 1500.
     */
    public String getSHIP_DWT() {
        return SHIP_DWT;
    }

    public void setSHIP_DWT(String SHIP_DWT) {
        this.SHIP_DWT = SHIP_DWT;
    }

    /**
     * Returned exactly as set, so the date's format depends entirely on whoever called
     * setSHIP_BUILT_DATE.
     */
    public String getSHIP_BUILT_DATE() {
        return SHIP_BUILT_DATE;
    }

    public void setSHIP_BUILT_DATE(String SHIP_BUILT_DATE) {
        this.SHIP_BUILT_DATE = SHIP_BUILT_DATE;
    }
}
