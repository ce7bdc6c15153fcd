/*
 * Holds one ship-ID lookup response: a list of ShipIdResult matches and a status string, each set
 * and read through plain accessors with no checks, so either may be null.
 */
package com.garnevio.ses.module.myship.domain;

import java.util.List;

/**
 * 获取船舶ID响应体
 */
public class FindShipIdResult {
    private List<ShipIdResult> mResult;
    private String mStatus;

    /**
     * Returns the same list reference that setResult stored, not a copy.
     */
    public List<ShipIdResult> getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setResult(List<ShipIdResult> result) {
        mResult = result;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "FindShipIdResult{" +
                "mResult=" + mResult +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }

}
