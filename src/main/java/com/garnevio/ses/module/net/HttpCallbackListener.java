/*
 * Callback receiving a result object plus an integer code identifying its request.
 */
package com.garnevio.ses.module.net;

public interface HttpCallbackListener {
    void callback(Object object, int code);

}
