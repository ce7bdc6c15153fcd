/*
 * A checked exception that pairs an integer error code with the message and an optional cause. The
 * code has no getter and surfaces only through toString, for example FaceException{errorCode=-1,
 * message=...}.
 */
package com.garnevio.ses.activity.face.baiduface.exception;

/**
 * 人脸识别服务调用失败：错误码和说明。
 */
public class FaceException extends Exception {

    private final int errorCode;

    public FaceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public FaceException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "FaceException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
