/*
 * A read-only credit list entry: eleven String fields with getters only, so values reach it
 * through direct field filling rather than through this class's methods.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 信用名单（CreditList）的一条：主体类型（creditBodyType）和 body1..body3 的主体信息，
 * 认定单位、原因、时间与联系人。
 */
public class CreditListBean {
    private String id;
    /**
     * Nothing here ties creditBodyType or typeFlag to the meaning of body1 to body3. A caller must
     * read the type before interpreting those three generic fields.
     */
    private String creditBodyType;
    private String typeFlag;
    private String body1;
    private String body2;
    private String body3;
    private String hearBureauName;
    private String affirmReasonDesc;
    /**
     * affirmTime is a raw String with no parsing.
     */
    private String affirmTime;
    private String linkmanPhone;
    private String linkmanCardId;

    public String getId() {
        return id;
    }

    public String getCreditBodyType() {
        return creditBodyType;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public String getBody1() {
        return body1;
    }

    public String getBody2() {
        return body2;
    }

    public String getBody3() {
        return body3;
    }

    public String getHearBureauName() {
        return hearBureauName;
    }

    public String getAffirmReasonDesc() {
        return affirmReasonDesc;
    }

    public String getAffirmTime() {
        return affirmTime;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public String getLinkmanCardId() {
        return linkmanCardId;
    }
}
