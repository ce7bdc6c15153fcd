/*
 * Empty onError and onStart, so a listener extending this needs to implement only onSuccess and
 * onFinish from IDoHttp.
 */
package com.garnevio.ses.utils.okgo;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * http请求回调
 */
public abstract class DoHttpAbs implements IDoHttp {

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {

    }

}
