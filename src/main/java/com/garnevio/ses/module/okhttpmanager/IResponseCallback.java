/*
 * Callback contract; each of its three methods receives the integer API type of the request.
 */
package com.garnevio.ses.module.okhttpmanager;

import com.garnevio.ses.module.okhttpmanager.bean.OkError;

public interface IResponseCallback {
    void onSuccess(int apiType, Object Data);

    void onError(int apiType, OkError error);

    void onStart(int apiType);

}
