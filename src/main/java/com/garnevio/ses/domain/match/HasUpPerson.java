/*
 * A read-only record of one checked crew member, with getters only.
 */
package com.garnevio.ses.domain.match;

import java.io.Serializable;

/**
 * 一次配员核查中已核验的船员（GetPersonCheckReord_URL）：证件号、姓名、上报职务和人脸核验结果
 * （EnumFacePass 的 type）。
 */
public class HasUpPerson implements Serializable {
    private String cardNo;
    private String realName;
    private String dutyName;
    /**
     * The face check result as an int: 1 for pass and 0 for fail, the EnumFacePass type values.
     */
    private int result;

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public int getResult() {
        return result;
    }
}
