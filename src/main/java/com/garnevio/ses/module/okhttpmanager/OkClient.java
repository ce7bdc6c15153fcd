/*
 * A static front over the NetManager singleton. Each send method wraps the RequestParam's tag in
 * an OkTag and forwards the request to NetManager.request with a progress listener or null. The
 * request, upload and download methods therefore make the same call and differ only in whether
 * they pass a listener. Cancellation and pending-call checks forward to NetManager without change.
 */
package com.garnevio.ses.module.okhttpmanager;

import com.garnevio.ses.module.okhttpmanager.bean.OkTag;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.progress.ProgressListener;
import com.garnevio.ses.utils.common.Constants;

/**
 * 客户端工具类
 **/

public class OkClient {

    private static String TAG = OkClient.class.getSimpleName();

    /**
     * A private constructor keeps the class purely static.
     */
    private OkClient () {
    }

    public static void request(RequestParam requestParam, Class<?> mClass, IResponseCallback responseCallback) {
        OkTag tag = new OkTag(requestParam.getTag());
        NetManager.getInstance().request(tag, requestParam, mClass, responseCallback, null);
    }

    public static void upload(RequestParam requestParam, Class<?> mClass, IResponseCallback responseCallback) {
        OkTag tag = new OkTag(requestParam.getTag());
        NetManager.getInstance().request(tag, requestParam, mClass, responseCallback, null);
    }

    public static void upload(RequestParam requestParam, Class<?> mClass, IResponseCallback responseCallback, ProgressListener uploadListener) {
        OkTag tag = new OkTag(requestParam.getTag());
        NetManager.getInstance().request(tag, requestParam, mClass, responseCallback, uploadListener);
    }

    public static void download(RequestParam requestParam, Class<?> mClass, IResponseCallback responseCallback) {
        OkTag tag = new OkTag(requestParam.getTag());
        NetManager.getInstance().request(tag, requestParam, mClass, responseCallback, null);
    }

    public static void download(RequestParam requestParam, Class<?> mClass, IResponseCallback responseCallback, ProgressListener downloadListener) {
        OkTag tag = new OkTag(requestParam.getTag());
        NetManager.getInstance().request(tag, requestParam, mClass, responseCallback, downloadListener);
    }

    /**
     * A call with exactly one int resolves to the single-int overload below, because Java prefers
     * a non-varargs match. Two or more tags come here.
     */
    public static void cancelRequest(int... tags) {
        NetManager.getInstance().cancelRequest(tags);
    }

    public static void cancelAllRequest() {
        NetManager.getInstance().cancelAllRequest();
    }

    public static boolean hasCalls() {
        return NetManager.getInstance().hasCalls();
    }

    public static boolean hasCalls(int tag) {
        return NetManager.getInstance().hasCalls(tag);
    }
    /**
     * 取消请求方法，指定标签取消
     **/
    public static void cancelRequest(int tag) {
        NetManager.getInstance().cancelRequest(tag);
    }

    /**
     * 取消定位相关的网络请求
     **/
    public static void cancelLocationNet() {
        // Cancels each tag in Constants.OK_TAGS one at a time; an empty array cancels nothing.
        for (int i : Constants.OK_TAGS) {
            cancelRequest(i);
        }
    }

}
