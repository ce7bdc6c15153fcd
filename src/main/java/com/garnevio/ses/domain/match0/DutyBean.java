/*
 * Mutable holder of five strings that callers fill through setters and read back through getters;
 * nothing is validated, so each getter returns null until its setter runs.
 */
package com.garnevio.ses.domain.match0;

/**
 * @Description 载入人员 code
 */

public class DutyBean {
    /**
     * By JavaBeans naming, getCERTNO gives the property name CERTNO unchanged, because names whose
     * first two letters are capitals are not decapitalized; renaming a getter renames the property
     * that name-based mappers see.
     */
    private String CERTNO;
    private String POSTNAMEEN;
    private String POST;
    private String CREWNUMBER;
    private String POSTNAMECN;

    public String getCERTNO() {
        return CERTNO;
    }

    public void setCERTNO(String CERTNO) {
        this.CERTNO = CERTNO;
    }

    public String getPOSTNAMEEN() {
        return POSTNAMEEN;
    }

    public void setPOSTNAMEEN(String POSTNAMEEN) {
        this.POSTNAMEEN = POSTNAMEEN;
    }

    public String getPOST() {
        return POST;
    }

    public void setPOST(String POST) {
        this.POST = POST;
    }

    public String getCREWNUMBER() {
        return CREWNUMBER;
    }

    public void setCREWNUMBER(String CREWNUMBER) {
        this.CREWNUMBER = CREWNUMBER;
    }

    public String getPOSTNAMECN() {
        return POSTNAMECN;
    }

    public void setPOSTNAMECN(String POSTNAMECN) {
        this.POSTNAMECN = POSTNAMECN;
    }
}
