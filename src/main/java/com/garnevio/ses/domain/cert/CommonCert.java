/*
 * Holds a certificate position code and name with a holder's ID card number and name, as four
 * String fields set by the constructor and read or replaced by plain accessors. CrewCert and
 * SeaCrewCert declare fields with the same names and types.
 */
package com.garnevio.ses.domain.cert;

public class CommonCert {

    /**
     * 证书职务
     */
    private String certPosi;

    /**
     * 证书职务名称
     */
    private String certPosiName;

    /**
     * 公民身份证号码
     */
    private String idCardNo;
    /**
     * 姓名
     */
    private String name;

    /**
     * Sole constructor, so every instance is built with all four values; none is checked, and a
     * null is stored as given.
     */
    public CommonCert(String certPosi, String certPosiName, String idCardNo, String name) {
        this.certPosi = certPosi;
        this.certPosiName = certPosiName;
        this.idCardNo = idCardNo;
        this.name = name;
    }

    public String getCertPosi() {
        return certPosi;
    }

    public void setCertPosi(String certPosi) {
        this.certPosi = certPosi;
    }

    public String getCertPosiName() {
        return certPosiName;
    }

    public void setCertPosiName(String certPosiName) {
        this.certPosiName = certPosiName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
