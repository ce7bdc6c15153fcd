/*
 * Sends the ship's stored coordinates to the nearby-ship endpoint and hands the raw response to a
 * listener.
 */
package com.garnevio.ses.module.net;

import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.module.okhttpmanager.API;

/**
 * <p>description:船舶上报位置</p>
 */
public class ReportPosition {
    /**
     * Posts Constants.SHIP_LON/SHIP_LAT with the token header under request code 10008. Success
     * passes the raw data to loadListener; failure only raises an error event, so the listener is
     * not called.
     */
    public static void upLocation(final HttpCallbackListener loadListener, boolean refresh) {
        RequestParam param = new RequestParam(API.POST, 10008, URLUtilP.NEAR_SHIP_URL);
        param.put("lng", Constants.SHIP_LON);
        param.put("lat", Constants.SHIP_LAT);
        param.putHeader(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        OkClient.request(param, null, new IResponseCallback() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSuccess(int requestCode, Object data) {
                loadListener.callback(data, requestCode);
            }

            @Override
            public void onError(int requestCode, OkError error) {
                EventUtil.sendErrorEvent(requestCode, error);
            }


        });
    }

}
