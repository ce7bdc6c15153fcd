/*
 * Submits a user's suggested change to a navigation voice point and reports acceptance through a
 * boolean callback.
 */
package com.garnevio.ses.module.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.domain.NavVoice;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.API;
import com.garnevio.ses.utils.common.Constants;

/**
 * 提交修改的类
 */
public class UpSuggest {

    /**
     * Receives exactly one callback(true/false) per response or network failure.
     */
    private CallBackListener listener;

    public interface CallBackListener {
        void callback(boolean iscrope);
    }

    public UpSuggest(CallBackListener listener) {
        this.listener = listener;
    }


    /**
     * Posts the voice point's template, mark, WKT geometry and name, with the device id and the
     * suggestion text, then reads the reply as a JSON object.
     */
    public void submit(NavVoice navVoice, String suggest) {
        RequestParam param = new RequestParam(API.POST, Constants.SUGGEST_OK_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/WarnSuggest.ashx");
        param.put("title", navVoice.getVoicetmp());
        param.put("content", navVoice.getMark());
        param.put("wkt", navVoice.getWkt());
        param.put("name", navVoice.getName());
        param.put("imei", MapSource.deviceId);
        param.put("suggest", suggest);
        OkClient.request(param, String.class, new IResponseCallback() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSuccess(int requestCode, Object data) {
                try {
                    JSONObject jo = JSON.parseObject(data.toString());
                    // The default message is kept only when reading "msg" throws.
                    String msg = "提交失败";
                    try {
                        msg = jo.getString("msg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Acceptance needs a "result" value above 0. For example, {"result":1} gives
                    // callback(true), while {"result":0,"msg":"x"} gives callback(false) and an
                    // error event "x".
                    if (jo.containsKey("result")) {
                        if (jo.getInteger("result") > 0) {
                            listener.callback(true);
                        } else {
                            listener.callback(false);
                            EventUtil.sendErrorEvent(requestCode, new OkError(msg));
                        }
                    } else {
                        listener.callback(false);
                        EventUtil.sendErrorEvent(requestCode, new OkError(msg));
                    }
                } catch (Exception e) {
                    // An unparsable reply counts as a failure and reports the generic failure
                    // message.
                    e.printStackTrace();
                    listener.callback(false);
                    EventUtil.sendErrorEvent(requestCode, new OkError("提交失败"));
                }

            }

            @Override
            public void onError(int requestCode, OkError error) {
                // Network errors report false and pass the client's error on unchanged.
                listener.callback(false);
                EventUtil.sendErrorEvent(requestCode, error);
            }


        });
    }
}
