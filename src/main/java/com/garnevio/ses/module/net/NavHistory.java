/*
 * Fetches a device's track history for a time window by POSTing imei, start and end, and passes
 * the parsed ShipHistory list to the HttpCallbackListener with the request tag as code. A reply's
 * "list" array becomes the result; a reply without it gives an empty list, and a transport error
 * gives null.
 */
package com.garnevio.ses.module.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.domain.ShipHistory;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.API;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史轨迹
 */
public class NavHistory {
    private HttpCallbackListener callbackListener;

    public NavHistory(HttpCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Null input or a missing "list" key gives an empty list. On a parse failure the listener is
     * first called with null, and then onSuccess passes it the returned empty list, so it sees two
     * calls for that reply.
     */
    private List<ShipHistory> getList(Object obj) {
        List<ShipHistory> list = new ArrayList<>();

        try {

            if (obj != null) {
                JSONObject jsonObj = JSON.parseObject(obj.toString());
                if (jsonObj != null && jsonObj.containsKey("list")) {
                    list = JSONObject.parseArray(jsonObj.getString("list"), ShipHistory.class);
                }

            }
        } catch (Exception e) {
            if (callbackListener != null)
                callbackListener.callback(null, Constants.SHIP_NAV_HIS_OK_TAG);
        }

        return list;
    }

    public void getHistory(HisParam hisParam) {
        String url = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/GetNavHistory.ashx";
        // The tag is what comes back as reqType, and it is the code the listener receives.
        RequestParam requestParam = new RequestParam(API.POST, Constants.SHIP_NAV_HIS_OK_TAG, url);
        requestParam.put("imei", hisParam.getImei());
        requestParam.put("start", hisParam.getStart());
        requestParam.put("end", hisParam.getEnd());
        OkClient.request(requestParam, null, new IResponseCallback() {
            @Override
            public void onStart(int reqType) {

            }

            @Override
            public void onSuccess(int reqType, Object response) {
                List<ShipHistory> shipHistories = getList(response);
                // The listener is optional; every call to it is guarded by a null check.
                if (callbackListener != null) {
                    callbackListener.callback(shipHistories, reqType);
                }
            }

            @Override
            public void onError(int reqType, OkError okError) {
                if (callbackListener != null) {
                    callbackListener.callback(null, reqType);
                }
            }
        });
    }

    /**
     * Query values are passed to the request exactly as given, with start and end as strings.
     */
    public static class HisParam {

        String imei;
        String start;
        String end;

        public HisParam(String imei, String start, String end) {
            this.imei = imei;
            this.start = start;
            this.end = end;
        }

        /**
         * Leaves all fields null; set them through the setters before passing the object to
         * getHistory.
         */
        public HisParam() {
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
