/*
 * Holds the response of an area-rectangle ship query: a list of ShipRect hits, a numeric status
 * and a total count.
 */
package com.garnevio.ses.module.myship.domain;

import java.util.List;

/**
 * 通过区域矩形获取船舶响应体
 */
public class ShipByRectResult {
    private List<ShipRect> mResult;
    /**
     * Status is a Long here, unlike the String status of the base-info and latest-position
     * responses.
     */
    private Long mStatus;
    /**
     * Total is stored independently; nothing here keeps it equal to the size of mResult.
     */
    private Long mTotal;

    public List<ShipRect> getResult() {
        return mResult;
    }

    public Long getStatus() {
        return mStatus;
    }

    public Long getTotal() {
        return mTotal;
    }

    public void setResult(List<ShipRect> result) {
        mResult = result;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    public void setTotal(Long total) {
        mTotal = total;
    }

    @Override
    public String toString() {
        return "ShipByRectResult{" +
                "mResult=" + mResult +
                ", mStatus=" + mStatus +
                ", mTotal=" + mTotal +
                '}';
    }
}
