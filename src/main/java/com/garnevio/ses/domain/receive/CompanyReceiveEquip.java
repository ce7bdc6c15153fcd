/*
 * Holds one facility record as a mutable bean: a record id, the business id it belongs to, the
 * facility's name, code, location, capacity and size, pollutant code and name, disposal codes, the
 * company and main company, an image path, handling status and two aggregate values. Every field
 * is a String that starts null and changes only through its setter, with no parsing, trimming or
 * validation. Numbers and flags therefore travel as text, and callers must agree on their format.
 * No constructor is declared, so instances come from the default constructor and are filled one
 * field at a time.
 */
package com.garnevio.ses.domain.receive;

/**
 * No equals or hashCode is declared, so two instances carrying the same id are still different
 * objects to collections and comparisons.
 */
public class CompanyReceiveEquip {
    /**
     * id
     */
    private String id;

    /**
     * 业务id
     */
    private String serviceStaticId;

    /**
     * 设施名称
     */
    private String deviceName;

    /**
     * 设施清楚编码
     */
    private String cleverCode;

    /**
     * 安装地点
     */
    private String deviceLocation;

    /**
     * 设施容量
     */
    private String deviceCapacity;

    /**
     * 外形尺寸
     */
    private String appearanceDesc;

    /**
     * 交接清单内容
     */
    private String transferInstruction;

    /**
     * 备注内容
     */
    private String remark;

    /**
     * 污染物编码
     */
    private String pollutionTypeCode;

    /**
     * 污染物
     */
    private String pollutionType;

    /**
     * 作业类型
     */
    private String serviceType;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 公司id
     */
    private String officeId;

    /**
     * 主办公司名称
     */
    private String companyNameF;

    /**
     * 主办公司id
     */
    private String officeIdF;

    /**
     * 处置方式
     */
    private String resultCode;

    /**
     * 处置方式(主接原)
     */
    private String resultCodeH;

    /**
     * 图片地址
     */
    private String imgPath;

    /**
     * 0-船上1-岸上
     */
    private String type;

    /**
     * Like the four fields below it, this field has no documented meaning in this class; it is
     * held and returned as an unchecked string.
     */
    private String eleId;

    private String geomId;

    private String geomName;

    /**
     * A flag kept as text, so it must be compared with equals on its string value rather than
     * treated as a boolean.
     */
    private String isFree;

    private String center;

    /**
     * 设施类型
     */
    private String dictServiceType;

    /**
     * 服务点
     */
    private String servicePointName;

    /**
     * 处理状态 1已处理 0未处理
     */
    private String handleStatus;

    /**
     * Totals are kept as text, so adding two records' sums needs parsing first: concatenating "3"
     * and "4" yields "34", not 7.
     */
    private String sum;

    private String max;

    public String getId() {
        return id;
    }

    /**
     * Stores the id as given; null, empty or duplicate ids are all accepted here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getServiceStaticId() {
        return serviceStaticId;
    }

    public void setServiceStaticId(String serviceStaticId) {
        this.serviceStaticId = serviceStaticId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public String getDeviceCapacity() {
        return deviceCapacity;
    }

    public void setDeviceCapacity(String deviceCapacity) {
        this.deviceCapacity = deviceCapacity;
    }

    public String getAppearanceDesc() {
        return appearanceDesc;
    }

    public void setAppearanceDesc(String appearanceDesc) {
        this.appearanceDesc = appearanceDesc;
    }

    public String getTransferInstruction() {
        return transferInstruction;
    }

    public void setTransferInstruction(String transferInstruction) {
        this.transferInstruction = transferInstruction;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPollutionTypeCode() {
        return pollutionTypeCode;
    }

    public void setPollutionTypeCode(String pollutionTypeCode) {
        this.pollutionTypeCode = pollutionTypeCode;
    }

    public String getPollutionType() {
        return pollutionType;
    }

    public void setPollutionType(String pollutionType) {
        this.pollutionType = pollutionType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getDictServiceType() {
        return dictServiceType;
    }

    public void setDictServiceType(String dictServiceType) {
        this.dictServiceType = dictServiceType;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getGeomName() {
        return geomName;
    }

    public void setGeomName(String geomName) {
        this.geomName = geomName;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public String getGeomId() {
        return geomId;
    }

    public void setGeomId(String geomId) {
        this.geomId = geomId;
    }

    public String getServicePointName() {
        return servicePointName;
    }

    public void setServicePointName(String servicePointName) {
        this.servicePointName = servicePointName;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    /**
     * Any string, null included, is stored; this setter does not check for the 1 and 0 values
     * named in the field comment.
     */
    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getMax() {
        return max;
    }

    /**
     * max is text as well, so comparing two values as strings puts "9" after "10"; parse them
     * before comparing.
     */
    public void setMax(String max) {
        this.max = max;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOfficeId() {
        return officeId;
    }

    /**
     * officeId and companyName are set separately, so nothing here keeps an id matched with its
     * name.
     */
    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getCompanyNameF() {
        return companyNameF;
    }

    public void setCompanyNameF(String companyNameF) {
        this.companyNameF = companyNameF;
    }

    public String getOfficeIdF() {
        return officeIdF;
    }

    public void setOfficeIdF(String officeIdF) {
        this.officeIdF = officeIdF;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCodeH() {
        return resultCodeH;
    }

    /**
     * Changing resultCodeH leaves resultCode untouched; the two disposal codes are independent
     * fields.
     */
    public void setResultCodeH(String resultCodeH) {
        this.resultCodeH = resultCodeH;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getType() {
        return type;
    }

    /**
     * Accepts any string, so values other than the 0 and 1 in the field comment pass through
     * unchanged.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getCleverCode() {
        return cleverCode;
    }

    /**
     * The facility code is stored verbatim, with no format or uniqueness check.
     */
    public void setCleverCode(String cleverCode) {
        this.cleverCode = cleverCode;
    }
}
