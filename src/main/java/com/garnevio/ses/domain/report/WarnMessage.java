/*
 * Holds one warning message as a mutable bean with twelve private fields, each read and written
 * only through its own getter and setter, with no validation, defaults or derived values. All four
 * time values are plain strings, so no format is enforced and callers must compare or order times
 * themselves. The only numeric field is the boxed Long id. WarnNotice gathers these objects into a
 * list.
 */
package com.garnevio.ses.domain.report;

/**
 * 预警消息实体类
 */
public class WarnMessage {

    /**
     * 创建时间
     */
    private String mCreateTime;
    /**
     * 结束时间
     */
    private String mEndTime;
    /**
     * 内部ID
     */
    private Long mId;
    /**
     * 信息ID
     */
    private String mInfoid;
    /**
     * 接收时间
     */
    private String mReceiveTime;
    /**
     * 发送人
     */
    private String mSender;
    /**
     * 数据源
     */
    private String mSource;
    /**
     * 开始时间
     */
    private String mStartTime;
    /**
     * 内容摘要
     */
    private String mSummary;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 预警级别
     */
    private String mWarnLevel;
    /**
     * 预警类型
     */
    private String mWarnType;

    /**
     * Bean property names come from the accessor names under JavaBeans rules, not from the fields.
     * This pair exposes a property called create_Time, backed by mCreateTime, so renaming either
     * method changes the property that bean-based tooling sees.
     */
    public String getCreate_Time() {
        return mCreateTime;
    }

    public void setCreate_Time(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public String getEnd_Time() {
        return mEndTime;
    }

    public void setEnd_Time(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    /**
     * Returns the boxed Long as stored, so it is null on a fresh instance. Unboxing it into a long
     * before setId has been called throws NullPointerException.
     */
    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getInfoid() {
        return mInfoid;
    }

    public void setInfoid(String mInfoid) {
        this.mInfoid = mInfoid;
    }

    public Object getReceive_Time() {
        return mReceiveTime;
    }

    public void setReceive_Time(String mReceiveTime) {
        this.mReceiveTime = mReceiveTime;
    }

    public String getSender() {
        return mSender;
    }

    public void setSender(String mSender) {
        this.mSender = mSender;
    }

    public Object getSource() {
        return mSource;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    public String getStart_Time() {
        return mStartTime;
    }

    public void setStart_Time(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String mSummary) {
        this.mSummary = mSummary;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Level and type are free-form strings, and nothing here limits them to a fixed set of values.
     */
    public String getWarn_Level() {
        return mWarnLevel;
    }

    public void setWarn_Level(String mWarnLevel) {
        this.mWarnLevel = mWarnLevel;
    }

    public String getWarn_Type() {
        return mWarnType;
    }

    public void setWarn_Type(String mWarnType) {
        this.mWarnType = mWarnType;
    }

}
