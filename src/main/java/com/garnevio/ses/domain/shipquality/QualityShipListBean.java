package com.garnevio.ses.domain.shipquality;

import java.io.Serializable;

/**
 * A ship in the quality check lists, with its last result and score.
 */
public class QualityShipListBean implements Serializable {
    private String mmsi;
    private String shipnameCn;
    private String tel;
    private String dis;//距离
    private String checkResult;
    /**
     * totalScore is an Integer, so a missing score is null, and unboxing it to int throws.
     */
    private Integer totalScore;

    public String getMmsi() {
        return mmsi;
    }

    public String getShipnameCn() {
        return shipnameCn;
    }

    public String getTel() {
        return tel;
    }

    /**
     * dis is text, so parse it before sorting ships by distance.
     */
    public String getDis() {
        return dis;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public Integer getTotalScore() {
        return totalScore;
    }
}
