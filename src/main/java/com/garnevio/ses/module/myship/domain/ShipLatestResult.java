/*
 * Wraps a latest-position response: the list of ShipLatest reports and a status string, held and
 * returned as set with no checks.
 */
package com.garnevio.ses.module.myship.domain;

import java.util.List;

/**
 * 获取船舶最新位置响应体  ShipLatest的List集合
 */
public class ShipLatestResult {

    private List<ShipLatest> mResult;
    private String mStatus;

    /**
     * Gives back the stored list reference itself, or null if setResult was never called.
     */
    public List<ShipLatest> getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setResult(List<ShipLatest> result) {
        mResult = result;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "ShipLatestResult{" +
                "mResult=" + mResult +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }
}
