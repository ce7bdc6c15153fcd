/*
 * Holds one seafarer certificate record as flat private fields, each reached only through its own
 * getter and setter that store or return the value unchanged. Java's default constructor leaves
 * every field null until set. Many field names match CrewCert, while others such as nationality,
 * birthDate, nameSpell, the Cn and En pairs, elecChart, autoRadar and applShipType appear only
 * here. Dates are String and several fields are Object, so format and type rules sit with the
 * caller.
 */
package com.garnevio.ses.domain.cert;

public class SeaCrewCert {
    /**
     * First of several Cn and En pairs (with applLimiCn and applLimiEn, convCn and convEn); each
     * half is its own field, so setting one language never updates the other.
     */
    private String applClauCn;

    /**
     * 证件号码
     */
    private String idCardNo;

    /**
     * 序号
     */
    private String serialNo;

    private String applLimiEn;

    /**
     * 持证人姓名
     */
    private String name;

    /**
     * 签发单位名称
     */
    private String issuOffiName;

    /**
     * 性别
     */
    private String sex;

    /**
     * Distinct from applForm, declared further down; the two have separate accessors and no shared
     * value.
     */
    private String applexamForm;

    private String applMajorName;

    /**
     * Set apart from applMajorName; nothing here derives the name from this value or checks they
     * agree.
     */
    private String applMajor;

    /**
     * 流水号
     */
    private String bidNo;

    /**
     * 吊销人名字
     */
    private Object invamanName;

    /**
     * 更新人
     */
    private String updateBy;

    private String applForm;

    /**
     * Object, as in CrewCert, so the runtime type of whatever was set decides how a reader must
     * treat it.
     */
    private Object dataOrgCode;

    private String issuOrgCode;

    private String certCateName;

    /**
     * Held separately from certLeve; the class never fills one from the other.
     */
    private String certLevelName;

    /**
     * 国籍
     */
    private String nationality;

    /**
     * 照片编号
     */
    private String photoNo;

    private String compTypeCode;

    /**
     * Together with certPosiName, idCardNo and name, matches in name and type the arguments the
     * CommonCert constructor takes.
     */
    private String certPosi;

    /**
     * 创建人姓名
     */
    private String createrName;

    private String certPrintOrgCode;

    /**
     * 吊销原因
     */
    private Object invareason;

    /**
     * 出生日期
     */
    private String birthDate;

    /**
     * 证书状态
     */
    private String certStatus;

    /**
     * Raw text like expiryDate, birthDate and invaDate; no field here is parsed, so any check
     * against the current date happens outside this class.
     */
    private String issuDate;

    /**
     * 中英适用船舶种类
     */
    private Object applShipType;

    private String certPosiName;

    private String convCn;

    /**
     * Object, as is compId, while compTypeCode and compTypeName are String; the getters return the
     * set references unchanged.
     */
    private Object compName;

    /**
     * 证书编号
     */
    private String certNo;

    private String certLeve;

    /**
     * 到期日期
     */
    private String expiryDate;

    private String applLimiCn;

    /**
     * 删除标志
     */
    private String deleteFlag;

    /**
     * String in this class but Object in CrewCert, so the same property name carries different
     * declared types across the two records and any copy between them needs a conversion.
     */
    private String createDate;

    /**
     * 证书打印批次号
     */
    private String certPrintNo;

    private String creator;

    /**
     * Distinct from idCardNo; each has its own setter and neither value is copied into the other.
     */
    private String certIdcardNo;

    private String convEn;

    private String certCate;

    /**
     * Object, so any collection set here comes back from the getter as the same reference, not a
     * copy, and later changes to it show through this record.
     */
    private Object hostFrametypelist;

    /**
     * 电子海图类别
     */
    private Object elecChart;

    /**
     * 证书打印日期
     */
    private String certPrintDate;

    private String createrOrgId;

    private Object invaForm;

    /**
     * Kept apart from name; setting name never recomputes this value.
     */
    private String nameSpell;

    private String applClauEn;

    /**
     * 自动雷达标绘仪类别
     */
    private Object autoRadar;

    /**
     * createrId, createrName, createrOrgId and creator are four independent fields; setting one
     * leaves the others as they were.
     */
    private String createrId;

    private String compTypeName;

    private String applScope;

    private String invaDate;

    /**
     * String rather than boolean, like isHandleGCert, so the accepted flag texts are whatever
     * callers agree to store.
     */
    private String applHkAndMacaoSign;

    /**
     * Under JavaBeans naming the getter getIsHandleGCert makes the property name isHandleGCert,
     * with the is kept.
     */
    private String isHandleGCert;

    private String sourceCode;

    private String certtypeG;

    /**
     * Object like visaContent, so free text or a structured value can both be stored, and readers
     * must check which they got.
     */
    private Object remark;

    private String creatingTime;

    private Object visaContent;

    private Object compId;

    private String lastUpdateDate;

    private String processStatus;

    /**
     * Returns convCn as set; getConvEn reads a separate field, and either may be null while the
     * other is set.
     */
    public String getConvCn() {
        return convCn;
    }

    public void setConvCn(String convCn) {
        this.convCn = convCn;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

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

    public Object getCompName() {
        return compName;
    }

    public void setCompName(Object compName) {
        this.compName = compName;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * Stores the flag as given; no other method in this class consults it.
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

    public Object getHostFrametypelist() {
        return hostFrametypelist;
    }

    public void setHostFrametypelist(Object hostFrametypelist) {
        this.hostFrametypelist = hostFrametypelist;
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

    /**
     * Returns the flag text exactly as stored; no mapping to true or false happens here.
     */
    public String getApplHkAndMacaoSign() {
        return applHkAndMacaoSign;
    }

    public void setApplHkAndMacaoSign(String applHkAndMacaoSign) {
        this.applHkAndMacaoSign = applHkAndMacaoSign;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getApplScope() {
        return applScope;
    }

    public void setApplScope(String applScope) {
        this.applScope = applScope;
    }

    public String getIssuOffiName() {
        return issuOffiName;
    }

    public void setIssuOffiName(String issuOffiName) {
        this.issuOffiName = issuOffiName;
    }

    public String getCertPosi() {
        return certPosi;
    }

    public void setCertPosi(String certPosi) {
        this.certPosi = certPosi;
    }

    public String getApplexamForm() {
        return applexamForm;
    }

    public void setApplexamForm(String applexamForm) {
        this.applexamForm = applexamForm;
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

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public String getApplClauCn() {
        return applClauCn;
    }

    public void setApplClauCn(String applClauCn) {
        this.applClauCn = applClauCn;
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

    public String getCertNo() {
        return certNo;
    }

    /**
     * Replaces certNo with no format check; certIdcardNo and serialNo are separate and unaffected.
     */
    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public Object getCompId() {
        return compId;
    }

    public void setCompId(Object compId) {
        this.compId = compId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApplLimiEn() {
        return applLimiEn;
    }

    public void setApplLimiEn(String applLimiEn) {
        this.applLimiEn = applLimiEn;
    }

    public Object getDataOrgCode() {
        return dataOrgCode;
    }

    public void setDataOrgCode(Object dataOrgCode) {
        this.dataOrgCode = dataOrgCode;
    }

    /**
     * Returns nameSpell as set; a new instance returns null even when name has been filled.
     */
    public String getNameSpell() {
        return nameSpell;
    }

    public void setNameSpell(String nameSpell) {
        this.nameSpell = nameSpell;
    }

    public String getApplMajorName() {
        return applMajorName;
    }

    public void setApplMajorName(String applMajorName) {
        this.applMajorName = applMajorName;
    }

    public String getConvEn() {
        return convEn;
    }

    public void setConvEn(String convEn) {
        this.convEn = convEn;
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

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * Returns Object, so a caller wanting text must check the runtime type first.
     */
    public Object getApplShipType() {
        return applShipType;
    }

    public void setApplShipType(Object applShipType) {
        this.applShipType = applShipType;
    }

    public String getIsHandleGCert() {
        return isHandleGCert;
    }

    public void setIsHandleGCert(String isHandleGCert) {
        this.isHandleGCert = isHandleGCert;
    }

    public String getCerttypeG() {
        return certtypeG;
    }

    public void setCerttypeG(String certtypeG) {
        this.certtypeG = certtypeG;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getCertCateName() {
        return certCateName;
    }

    public void setCertCateName(String certCateName) {
        this.certCateName = certCateName;
    }

    public String getIssuDate() {
        return issuDate;
    }

    public void setIssuDate(String issuDate) {
        this.issuDate = issuDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Returns whatever value was set, of any type, or null for a new instance; elecChart behaves
     * the same way.
     */
    public Object getAutoRadar() {
        return autoRadar;
    }

    public void setAutoRadar(Object autoRadar) {
        this.autoRadar = autoRadar;
    }

    public String getCertLeve() {
        return certLeve;
    }

    public void setCertLeve(String certLeve) {
        this.certLeve = certLeve;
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
     * Returns the date text without parsing; getCreatingTime reads a separate String field that
     * this class never syncs with it.
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * Accepts any String, including an empty one or null, and replaces the earlier value outright.
     */
    public void setCreateDate(String createDate) {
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

    public Object getInvaForm() {
        return invaForm;
    }

    public void setInvaForm(Object invaForm) {
        this.invaForm = invaForm;
    }

    public String getApplClauEn() {
        return applClauEn;
    }

    public void setApplClauEn(String applClauEn) {
        this.applClauEn = applClauEn;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Stores the birth date text without validation, so an impossible date or one after issuDate
     * is kept as given.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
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

    public Object getVisaContent() {
        return visaContent;
    }

    public void setVisaContent(Object visaContent) {
        this.visaContent = visaContent;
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

    public String getCertLevelName() {
        return certLevelName;
    }

    /**
     * Updates only certLevelName; certLeve keeps its old value until setCertLeve is called.
     */
    public void setCertLevelName(String certLevelName) {
        this.certLevelName = certLevelName;
    }

    public Object getElecChart() {
        return elecChart;
    }

    /**
     * Stores any value for elecChart, replacing the old one, and like every setter here returns
     * nothing and does no check.
     */
    public void setElecChart(Object elecChart) {
        this.elecChart = elecChart;
    }
}
