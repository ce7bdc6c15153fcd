/*
 * Asks a server whether a given device identifier should be shown, and reports the answer to a
 * listener as a boolean. Check posts the imei through OkClient, and the response callback turns
 * the reply into the boolean. The listener is given true only when the reply JSON has a "show"
 * field equal to 1. It is given false for any other value, a missing key, an unparsable reply or a
 * request error.
 */
package com.garnevio.ses.module.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.API;
import com.garnevio.ses.utils.common.Constants;

public class CheckReg {
    /**
     * Receives exactly one result for each response or error the request callback gets.
     */
    private CallBackListener listener;

    public CheckReg(CallBackListener callBackListener) {
        this.listener = callBackListener;
    }

    /**
     * The imei is the only parameter of this POST tagged CHECK_REG_TAG, and the result is
     * delivered through the callback rather than returned.
     */
    public void Check(String imei) {
        RequestParam param = new RequestParam(API.POST, Constants.CHECK_REG_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/reg/getShipState.ashx");
        param.put("imei", imei);
        OkClient.request(param, String.class, new IResponseCallback() {
            public void onStart(int reqType) {
            }

            public void onSuccess(int reqType, Object response) {
                try {
                    JSONObject result = JSON.parseObject(response.toString());
                    if (result.containsKey("show")) {
                        // A "show" value that is null or not numeric throws here, and the catch
                        // below then falls through to a false result.
                        if (result.getInteger("show").equals(Integer.valueOf(1)))
                            CheckReg.this.listener.callback(true);
                        else
                            CheckReg.this.listener.callback(false);

                        // Returning here stops the fallback below from calling the listener a
                        // second time.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached when parsing failed or the reply had no "show" key.
                CheckReg.this.listener.callback(false);
            }

            public void onError(int reqType, OkError okError) {
                // Request failures are reported the same way as a negative answer, so the listener
                // cannot tell them apart.
                CheckReg.this.listener.callback(false);
            }
        });
    }

    public interface CallBackListener {
        void callback(boolean show);
    }


}
