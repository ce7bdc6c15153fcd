/*
 * Fetches one page of warning messages for this device and hands the parsed list to a listener.
 */
package com.garnevio.ses.module.net;

import com.alibaba.fastjson.JSON;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.NetManager;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.API;

import java.util.ArrayList;
import java.util.List;

//网络相关的业务点
public class WarnBuss {
    public interface CallBackListener<T> {
        void callbacl(List<T> data);
    }

    /**
     * Raw listener type: the element type is fixed per call by getData's beanClass.
     */
    private CallBackListener listener;

    public WarnBuss(CallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Requests page pageIndex with ten entries per page, query type "3", the device id and the
     * NetManager token.
     */
    public <T> void getData(final Class<T> beanClass, int pageIndex) {
        RequestParam requestParam = new RequestParam(API.POST,
                100011,
                com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/GetWarnMessage.ashx");
        requestParam.put("rt", "3");
        requestParam.put("imei", MapSource.deviceId);
        requestParam.put("pagesize", "10");
        requestParam.put("pageindex", pageIndex);
        requestParam.putHeader("token", NetManager.getToken());
        OkClient.request(requestParam, String.class, new IResponseCallback() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSuccess(int requestCode, Object data) {
                // If parsing throws, the initial empty list is delivered, so an empty list means
                // either no entries or an unreadable reply.
                List<T> list = new ArrayList<>();
                try {
                    list = JSON.parseArray(data.toString(), beanClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.callbacl(list);
            }

            @Override
            public void onError(int requestCode, OkError error) {
                // Network failure delivers null rather than an empty list, and no error event is
                // raised.
                listener.callbacl(null);
            }
        });
    }

}
