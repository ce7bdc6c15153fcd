/*
 * Describes one polluting cargo entry: amount, type, unit, type name and a danger unit, plus two
 * free-text remarks.
 */
package com.garnevio.ses.domain.cj;

/**
 * 污染货物详情
 */

public class PolluteDetail {
    /**
     * Amount as a double; this class does no rounding or unit conversion, so the value is read
     * together with whatever unit string it came with.
     */
    private double pollutantNum ;
    private String pollutantType ;
    private String remark1 ;
    private String remark2 ;
    private String unit ;
    private String typeName ;
    private String dangerUnit ;

    public String getDangerUnit() {
        return dangerUnit;
    }

    public void setDangerUnit(String dangerUnit) {
        this.dangerUnit = dangerUnit;
    }

    /**
     * The only constructor, so Java adds no no-argument one and every instance needs all seven
     * values. The six String parameters follow pollutantNum in the order pollutantType, remark1,
     * remark2, unit, typeName, dangerUnit; swapping any two still compiles, so callers must keep
     * that order.
     */
    public PolluteDetail(double pollutantNum, String pollutantType, String remark1, String remark2, String unit, String typeName, String dangerUnit) {
        this.pollutantNum = pollutantNum;
        this.pollutantType = pollutantType;
        this.remark1 = remark1;
        this.remark2 = remark2;
        this.unit = unit;
        this.typeName = typeName;
        this.dangerUnit = dangerUnit;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getPollutantNum() {
        return pollutantNum;
    }

    public void setPollutantNum(double pollutantNum) {
        this.pollutantNum = pollutantNum;
    }

    public String getPollutantType() {
        return pollutantType;
    }

    public void setPollutantType(String pollutantType) {
        this.pollutantType = pollutantType;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
