/*
 * Holds one record of seventeen string fields behind getters and setters named exactly as the
 * fields. The class implements Serializable so instances can be written and read back with Java
 * serialization, and since every field is a String, all of them serialize with no extra handling.
 */
package com.garnevio.ses.domain.report;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class PilotagePlan implements Serializable {

    /**
     * Every field name here starts with at least two capitals, so JavaBeans introspection keeps it
     * unchanged. For example, getCH_NAME maps to the property CH_NAME, not cH_NAME, so property
     * names equal field names.
     */
    private String CBBH;
    private String CH_NAME;
    private String CALL_NO;
    private String GJ;
    private String CBLX;
    private String CD;
    private String HCS;
    private String SFD;
    private String MDD;
    private String SDYHYXM;
    private String XDYHYXM;
    private String KHSJ;
    private String DBSJ;
    private String DGSJ;
    private String DCSJ;
    private String ZT;

    public String getYHYSJH() {
        return YHYSJH;
    }

    public void setYHYSJH(String YHYSJH) {
        this.YHYSJH = YHYSJH;
    }

    /**
     * Declared after its accessors, apart from the other sixteen fields. Source position affects
     * neither bean binding nor default serialization, which orders fields by name.
     */
    private String YHYSJH;
    public String getCBBH() {
        return CBBH;
    }

    public void setCBBH(String CBBH) {
        this.CBBH = CBBH;
    }

    public String getCH_NAME() {
        return CH_NAME;
    }

    public void setCH_NAME(String CH_NAME) {
        this.CH_NAME = CH_NAME;
    }

    public String getCALL_NO() {
        return CALL_NO;
    }

    public void setCALL_NO(String CALL_NO) {
        this.CALL_NO = CALL_NO;
    }

    public String getGJ() {
        return GJ;
    }

    public void setGJ(String GJ) {
        this.GJ = GJ;
    }

    public String getCBLX() {
        return CBLX;
    }

    public void setCBLX(String CBLX) {
        this.CBLX = CBLX;
    }

    public String getCD() {
        return CD;
    }

    public void setCD(String CD) {
        this.CD = CD;
    }

    public String getHCS() {
        return HCS;
    }

    public void setHCS(String HCS) {
        this.HCS = HCS;
    }

    public String getSFD() {
        return SFD;
    }

    public void setSFD(String SFD) {
        this.SFD = SFD;
    }

    public String getMDD() {
        return MDD;
    }

    public void setMDD(String MDD) {
        this.MDD = MDD;
    }

    public String getSDYHYXM() {
        return SDYHYXM;
    }

    public void setSDYHYXM(String SDYHYXM) {
        this.SDYHYXM = SDYHYXM;
    }

    public String getXDYHYXM() {
        return XDYHYXM;
    }

    public void setXDYHYXM(String XDYHYXM) {
        this.XDYHYXM = XDYHYXM;
    }

    public String getKHSJ() {
        return KHSJ;
    }

    public void setKHSJ(String KHSJ) {
        this.KHSJ = KHSJ;
    }

    public String getDBSJ() {
        return DBSJ;
    }

    public void setDBSJ(String DBSJ) {
        this.DBSJ = DBSJ;
    }

    public String getDGSJ() {
        return DGSJ;
    }

    public void setDGSJ(String DGSJ) {
        this.DGSJ = DGSJ;
    }

    public String getDCSJ() {
        return DCSJ;
    }

    public void setDCSJ(String DCSJ) {
        this.DCSJ = DCSJ;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }
}
