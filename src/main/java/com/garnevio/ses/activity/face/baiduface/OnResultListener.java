package com.garnevio.ses.activity.face.baiduface;

import com.garnevio.ses.activity.face.baiduface.exception.FaceException;

/**
 *
 * 网络回调接口
 *
 * */

public interface OnResultListener<T> {

    /**
     * 回调返回结果
     * @param result 解析数据
     */
    void onResult(T result);

    /**
     * 错误回调
     * @param exception 错误信息
     */
    void onError(FaceException exception);

}
