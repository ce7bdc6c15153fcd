/*
 * Wraps a track-history response: the list of ShipHistory points and a numeric status, both stored
 * and returned unchanged.
 */
package com.garnevio.ses.module.myship.domain;

import java.util.List;

/**
 * 获取历史航迹响应体
 */
public class ShipHistoryResult {
    private List<ShipHistory> mResult;
    private Long mStatus;

    public List<ShipHistory> getResult() {
        return mResult;
    }

    /**
     * Status is a Long here, while the base-info and latest-position responses use a String.
     */
    public Long getStatus() {
        return mStatus;
    }

    public void setResult(List<ShipHistory> result) {
        mResult = result;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "ShipHistoryResult{" +
                "mResult=" + mResult +
                ", mStatus=" + mStatus +
                '}';
    }
}
