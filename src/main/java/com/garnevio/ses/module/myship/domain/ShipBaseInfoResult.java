/*
 * Wraps one base-info response: the list of ShipBaseInfo records and a status string, stored and
 * returned as given with no validation.
 */
package com.garnevio.ses.module.myship.domain;

import java.util.List;

/**
 * 获取船舶基础信息响应体
 */
public class ShipBaseInfoResult {
    private List<ShipBaseInfo> mResult;
    private String mStatus;

    /**
     * Returns the same list reference that setResult stored, so edits through it change this
     * response.
     */
    public List<ShipBaseInfo> getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setResult(List<ShipBaseInfo> result) {
        mResult = result;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "ShipBaseInfoResult{" +
                "mResult=" + mResult +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }
}
