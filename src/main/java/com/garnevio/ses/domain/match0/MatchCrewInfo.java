/*
 * Serializable holder of three strings set and read through plain accessors; with no
 * serialVersionUID declared, the JVM derives one from the class shape, so changing fields stops
 * older serialized instances from being read.
 */
package com.garnevio.ses.domain.match0;

import java.io.Serializable;

/**
 * @Description 连线人员匹配条件
 */

public class MatchCrewInfo implements Serializable {
    private String IDCARDNO;
    private String DUTYCODE;    //这里面除了核对人员信息用的是船上人员的部门代码，其他用的都是人员的
    private String NAME;

    public void setIDCARDNO(String IDCARDNO) {
        this.IDCARDNO = IDCARDNO;
    }

    public void setDUTYCODE(String DUTYCODE) {
        this.DUTYCODE = DUTYCODE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getIDCARDNO() {
        return IDCARDNO;
    }

    public String getDUTYCODE() {
        return DUTYCODE;
    }

    public String getNAME() {
        return NAME;
    }
}
