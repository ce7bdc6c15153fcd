/*
 * Holds one warning notice: id, info id, sender, title, summary, level, type, an untyped source,
 * and creation, receive, start and end times kept as Strings. The accessors read and write the
 * fields directly, with no defaults or parsing.
 */
package com.garnevio.ses.domain;

public class WarnEntity {
    private String mCreateTime;
    private String mEndTime;
    private Long mId;
    private String mInfoid;
    private String mReceiveTime;
    private String mSender;
    private Object mSource;
    private String mStartTime;
    private String mSummary;
    private String mTitle;
    private String mWarnLevel;
    private String mWarnType;

    /**
     * The four time accessors and the level and type accessors use underscore names such as
     * getCreate_Time. JavaBeans introspection therefore derives property names like create_Time
     * and warn_Level, not the m-prefixed field names.
     */
    public String getCreate_Time() {
        return mCreateTime;
    }

    public void setCreate_Time(String create_Time) {
        mCreateTime = create_Time;
    }

    public String getEnd_Time() {
        return mEndTime;
    }

    public void setEnd_Time(String end_Time) {
        mEndTime = end_Time;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getInfoid() {
        return mInfoid;
    }

    public void setInfoid(String infoid) {
        mInfoid = infoid;
    }

    public String getReceive_Time() {
        return mReceiveTime;
    }

    public void setReceive_Time(String receive_Time) {
        mReceiveTime = receive_Time;
    }

    public String getSender() {
        return mSender;
    }

    public void setSender(String sender) {
        mSender = sender;
    }

    /**
     * The source is typed Object, so callers must cast whatever was stored, and the result may be
     * of any type or null.
     */
    public Object getSource() {
        return mSource;
    }

    public void setSource(Object source) {
        mSource = source;
    }

    public String getStart_Time() {
        return mStartTime;
    }

    public void setStart_Time(String start_Time) {
        mStartTime = start_Time;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getWarn_Level() {
        return mWarnLevel;
    }

    public void setWarn_Level(String warn_Level) {
        mWarnLevel = warn_Level;
    }

    public String getWarn_Type() {
        return mWarnType;
    }

    public void setWarn_Type(String warn_Type) {
        mWarnType = warn_Type;
    }
}
