/*
 * Serializable result holder of five strings; its constructors take the first two, three or all
 * five values by position, and setters can change any field later. Because constructors are
 * declared, the class has no no-argument constructor.
 */
package com.garnevio.ses.domain.match0;

import java.io.Serializable;

/**
 * @Description  MSA返回的匹配结果信息
 */

public class MatchRole implements Serializable{
    private String POST;
    private String POSTNAMEEN;
    private String CREWNUMBER;
    private String CERTNO;
    private String POSTNAMECN;

    /**
     * Parameters come in the order POST, POSTNAMEEN, CREWNUMBER, CERTNO, POSTNAMECN, all Strings,
     * so swapping two arguments still compiles and silently stores values in the wrong fields.
     */
    public MatchRole(String POST, String POSTNAMEEN, String CREWNUMBER, String CERTNO, String POSTNAMECN) {
        this.POSTNAMEEN = POSTNAMEEN;
        this.POST = POST;
        this.CREWNUMBER = CREWNUMBER;
        this.CERTNO = CERTNO;
        this.POSTNAMECN = POSTNAMECN;
    }

    /**
     * CERTNO and POSTNAMECN stay null here until their setters run.
     */
    public MatchRole(String POST, String POSTNAMEEN, String CREWNUMBER) {
        this.POSTNAMEEN = POSTNAMEEN;
        this.POST = POST;
        this.CREWNUMBER = CREWNUMBER;
    }

    /**
     * Only POST and POSTNAMEEN are set; the other three getters return null until their setters
     * are called.
     */
    public MatchRole(String POST, String POSTNAMEEN) {
        this.POSTNAMEEN = POSTNAMEEN;
        this.POST = POST;
    }

    public void setCERTNO(String CERTNO) {
        this.CERTNO = CERTNO;
    }

    public void setPOSTNAMEEN(String POSTNAMEEN) {
        this.POSTNAMEEN = POSTNAMEEN;
    }

    public void setPOST(String POST) {
        this.POST = POST;
    }

    public void setCREWNUMBER(String CREWNUMBER) {
        this.CREWNUMBER = CREWNUMBER;
    }

    public void setPOSTNAMECN(String POSTNAMECN) {
        this.POSTNAMECN = POSTNAMECN;
    }

    public String getCERTNO() {
        return CERTNO;
    }

    public String getPOSTNAMEEN() {
        return POSTNAMEEN;
    }

    public String getPOST() {
        return POST;
    }

    public String getCREWNUMBER() {
        return CREWNUMBER;
    }

    public String getPOSTNAMECN() {
        return POSTNAMECN;
    }
}
