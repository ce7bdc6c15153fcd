/*
 * Listener that OkGoUtils forwards each request stage to: start, then success or error, then
 * finish.
 */
package com.garnevio.ses.utils.okgo;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

/**
 * http请求回调
 */
public interface IDoHttp {

    void onSuccess(JSONObject json, String response);

    void onError(Response<String> response);

    void onStart(Request<String, ? extends Request> request);

    void onFinish();

}
