/*
 * Holds one crew certificate record as flat private fields, each read or replaced only through its
 * own getter and setter with no conversion or check. No constructor is declared, so Java's default
 * one leaves every field null until a setter runs. Dates and times are plain String values and
 * some fields are typed Object, so any format or type rule sits with the caller. The accessors
 * share no state beyond each field and need no call order. Its certPosi, certPosiName, idCardNo
 * and name fields match, in name and type, the four arguments of the CommonCert constructor.
 */
package com.garnevio.ses.domain.cert;

/**
 * @Description保内证书实体
 */
public class CrewCert {

    /**
     * 申办权限（中文内容）
     */
    private String applLimiCn;

    /**
     * 证书大类名
     */
    private String certCateName;

    /**
     * 签发机关名称
     */
    private String issuOffiName;

    /**
     * 证书状态
     */
    private String certStatus;

    /**
     * 流程状态
     */
    private String processStatus;

    /**
     * 更新时间
     */
    private String lastUpdateDate;

    /**
     * 吊销原因
     */
    private Object invareason;

    /**
     * Kept apart from applMajor; each has its own setter and nothing here keeps the two
     * consistent, so a change to one must be paired by the caller.
     */
    private String applMajorName;

    /**
     * 流水号
     */
    private String bidNo;

    private String applMajor;

    /**
     * Typed Object, while restSign, uniexamRestSign and shoreRestSign are String, so code that
     * reads these together must check the runtime type before comparing.
     */
    private Object shipRestSign;

    /**
     * 签发机构代码
     */
    private String issuOrgCode;

    /**
     * Object like shoreLimiCn and shipLimiCn, whereas applLimiCn is a String; the getter hands
     * back the exact reference that was set.
     */
    private Object uniexamLimiCn;

    private String certSign;

    /**
     * Set independently of compTypeCode, so the name and code can disagree if only one setter is
     * called.
     */
    private String compTypeName;

    private String uniexamRestSign;

    private String shoreRestSign;

    private String applForm;
    /**
     * 证书打印日期
     */
    private String certPrintDate;

    /**
     * 创建人ID
     */
    private String createrId;

    /**
     * invamanId, invamanName, invaForm and invareason are all Object while invaDate is String, so
     * each needs its own handling when read.
     */
    private Object invamanId;

    /**
     * Stored separately from certCateName; setting the code never fills in or clears the name.
     */
    private String certCate;

    /**
     * 创建人名字
     */
    private String createrName;

    /**
     * 中文姓名
     */
    private String name;
    /**
     * 照片编号
     */
    private String photoNo;

    /**
     * 创建时间
     */
    private String creatingTime;

    private Object invaForm;

    /**
     * 证书打印单位
     */
    private String certPrintOrgCode;

    /**
     * 证书编号
     */
    private String certNo;
    /**
     * 适任职务
     */
    private String certPosi;

    /**
     * 吊销时间
     */
    private String invaDate;

    private String restSign;

    /**
     * 创建人机构id
     */
    private String createrOrgId;

    /**
     * 创建人
     */
    private String creator;

    /**
     * 修改人
     */
    private String updateBy;

    private Object shoreLimiCn;

    /**
     * Object-typed here and in SeaCrewCert; no setter in this class narrows what may be stored.
     */
    private Object dataOrgCode;

    /**
     * 证书管理编号
     */
    private String serialNo;

    /**
     * 证书打印批次号
     */
    private String certPrintNo;

    /**
     * 法定证件号码
     */
    private String idCardNo;

    /**
     * 签发日期
     */
    private String issuDate;

    /**
     * 吊销人名字
     */
    private Object invamanName;

    /**
     * 路线版本
     */
    private String routeversion;

    /**
     * 删除标志
     */
    private String deleteFlag;

    private String compTypeCode;

    /**
     * 证书编号（身份证）
     */
    private String certIdcardNo;

    /**
     * 有效期至
     */
    private String expiryDate;

    /**
     * 来源
     */
    private String sourceCode;

    /**
     * 体检证明
     */
    private String physexamSeriNo;

    private Object shipLimiCn;

    /**
     * 性别
     */
    private String sex;

    /**
     * 综合评估证明ID
     */
    private Object uniexamId;

    /**
     * 适任职务名称
     */
    private String certPosiName;

    /**
     * 档案序号
     */
    private String archSerinum;

    /**
     * 创建日期
     */
    private Object createDate;

    /**
     * Returns the status text exactly as set; this class maps it to no fixed set of values, and a
     * new instance returns null.
     */
    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    /**
     * Replaces processStatus independently of certStatus; no rule here ties the two, so either can
     * change alone.
     */
    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public Object getUniexamLimiCn() {
        return uniexamLimiCn;
    }

    public void setUniexamLimiCn(Object uniexamLimiCn) {
        this.uniexamLimiCn = uniexamLimiCn;
    }

    /**
     * Returns the stored text without parsing it, so ordering or date arithmetic on it needs the
     * caller to parse the format first.
     */
    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Object getInvareason() {
        return invareason;
    }

    public void setInvareason(Object invareason) {
        this.invareason = invareason;
    }

    public String getBidNo() {
        return bidNo;
    }

    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
    }

    public Object getShipLimiCn() {
        return shipLimiCn;
    }

    public void setShipLimiCn(Object shipLimiCn) {
        this.shipLimiCn = shipLimiCn;
    }

    public Object getInvamanName() {
        return invamanName;
    }

    public void setInvamanName(Object invamanName) {
        this.invamanName = invamanName;
    }

    public String getCompTypeName() {
        return compTypeName;
    }

    public void setCompTypeName(String compTypeName) {
        this.compTypeName = compTypeName;
    }

    public Object getShipRestSign() {
        return shipRestSign;
    }

    public void setShipRestSign(Object shipRestSign) {
        this.shipRestSign = shipRestSign;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * Stores the flag text as given; nothing else in this class consults it, so a flagged record
     * still returns every other field unchanged.
     */
    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    /**
     * Returns Object, so the caller must test the runtime type before treating it as an ID of a
     * given kind.
     */
    public Object getUniexamId() {
        return uniexamId;
    }

    public void setUniexamId(Object uniexamId) {
        this.uniexamId = uniexamId;
    }

    public String getIssuOrgCode() {
        return issuOrgCode;
    }

    public void setIssuOrgCode(String issuOrgCode) {
        this.issuOrgCode = issuOrgCode;
    }

    public String getPhotoNo() {
        return photoNo;
    }

    public void setPhotoNo(String photoNo) {
        this.photoNo = photoNo;
    }

    public String getCertPrintDate() {
        return certPrintDate;
    }

    public void setCertPrintDate(String certPrintDate) {
        this.certPrintDate = certPrintDate;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getShoreRestSign() {
        return shoreRestSign;
    }

    /**
     * Accepts a String, whereas setShipRestSign takes Object, so the two setters cannot share a
     * single value type.
     */
    public void setShoreRestSign(String shoreRestSign) {
        this.shoreRestSign = shoreRestSign;
    }

    public String getIssuOffiName() {
        return issuOffiName;
    }

    public void setIssuOffiName(String issuOffiName) {
        this.issuOffiName = issuOffiName;
    }

    public Object getInvamanId() {
        return invamanId;
    }

    public void setInvamanId(Object invamanId) {
        this.invamanId = invamanId;
    }

    /**
     * Returns the position code; the readable name comes from getCertPosiName, and the class never
     * derives one from the other.
     */
    public String getCertPosi() {
        return certPosi;
    }

    public void setCertPosi(String certPosi) {
        this.certPosi = certPosi;
    }

    public String getCreaterOrgId() {
        return createrOrgId;
    }

    public void setCreaterOrgId(String createrOrgId) {
        this.createrOrgId = createrOrgId;
    }

    public String getCreaterName() {
        return createrName;
    }

    /**
     * Stored apart from createrId and creator; setting one of these three leaves the others
     * untouched.
     */
    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCertPrintOrgCode() {
        return certPrintOrgCode;
    }

    public void setCertPrintOrgCode(String certPrintOrgCode) {
        this.certPrintOrgCode = certPrintOrgCode;
    }

    public String getUniexamRestSign() {
        return uniexamRestSign;
    }

    public void setUniexamRestSign(String uniexamRestSign) {
        this.uniexamRestSign = uniexamRestSign;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getDataOrgCode() {
        return dataOrgCode;
    }

    public void setDataOrgCode(Object dataOrgCode) {
        this.dataOrgCode = dataOrgCode;
    }

    public String getApplMajorName() {
        return applMajorName;
    }

    public void setApplMajorName(String applMajorName) {
        this.applMajorName = applMajorName;
    }

    public String getInvaDate() {
        return invaDate;
    }

    public void setInvaDate(String invaDate) {
        this.invaDate = invaDate;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    /**
     * Sets idCardNo only; certIdcardNo is a separate field with its own setter, and neither value
     * is copied into the other.
     */
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getCertCateName() {
        return certCateName;
    }

    public void setCertCateName(String certCateName) {
        this.certCateName = certCateName;
    }

    /**
     * Issue date as raw text; expiryDate is stored the same way, so checking validity means
     * parsing both outside this class.
     */
    public String getIssuDate() {
        return issuDate;
    }

    public void setIssuDate(String issuDate) {
        this.issuDate = issuDate;
    }

    /**
     * Returns the text as set; this class does not compare or increment it.
     */
    public String getRouteversion() {
        return routeversion;
    }

    public void setRouteversion(String routeversion) {
        this.routeversion = routeversion;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Accepts any String, including null or an empty one; no check compares it with issuDate.
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getRestSign() {
        return restSign;
    }

    public void setRestSign(String restSign) {
        this.restSign = restSign;
    }

    public String getCertIdcardNo() {
        return certIdcardNo;
    }

    public void setCertIdcardNo(String certIdcardNo) {
        this.certIdcardNo = certIdcardNo;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getCreatingTime() {
        return creatingTime;
    }

    public void setCreatingTime(String creatingTime) {
        this.creatingTime = creatingTime;
    }

    /**
     * Returns Object, unlike creatingTime and lastUpdateDate, and unlike SeaCrewCert where
     * createDate is a String, so callers reading it as text must check the type first.
     */
    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCompTypeCode() {
        return compTypeCode;
    }

    public void setCompTypeCode(String compTypeCode) {
        this.compTypeCode = compTypeCode;
    }

    public String getArchSerinum() {
        return archSerinum;
    }

    public void setArchSerinum(String archSerinum) {
        this.archSerinum = archSerinum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCertCate() {
        return certCate;
    }

    public void setCertCate(String certCate) {
        this.certCate = certCate;
    }

    public String getCertPrintNo() {
        return certPrintNo;
    }

    public void setCertPrintNo(String certPrintNo) {
        this.certPrintNo = certPrintNo;
    }

    /**
     * Returns the same reference that was set, not a copy, so a mutable value placed here can
     * change under the record.
     */
    public Object getInvaForm() {
        return invaForm;
    }

    public void setInvaForm(Object invaForm) {
        this.invaForm = invaForm;
    }

    public String getApplMajor() {
        return applMajor;
    }

    public void setApplMajor(String applMajor) {
        this.applMajor = applMajor;
    }

    public String getApplForm() {
        return applForm;
    }

    public void setApplForm(String applForm) {
        this.applForm = applForm;
    }

    public Object getShoreLimiCn() {
        return shoreLimiCn;
    }

    public void setShoreLimiCn(Object shoreLimiCn) {
        this.shoreLimiCn = shoreLimiCn;
    }

    public String getCertPosiName() {
        return certPosiName;
    }

    public void setCertPosiName(String certPosiName) {
        this.certPosiName = certPosiName;
    }

    public String getApplLimiCn() {
        return applLimiCn;
    }

    public void setApplLimiCn(String applLimiCn) {
        this.applLimiCn = applLimiCn;
    }

    public String getCertSign() {
        return certSign;
    }

    public void setCertSign(String certSign) {
        this.certSign = certSign;
    }

    public String getPhysexamSeriNo() {
        return physexamSeriNo;
    }

    /**
     * Replaces physexamSeriNo as given; it has no link to uniexamId or other fields in this class.
     */
    public void setPhysexamSeriNo(String physexamSeriNo) {
        this.physexamSeriNo = physexamSeriNo;
    }
}
