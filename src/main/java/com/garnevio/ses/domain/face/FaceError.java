/*
 * A checked exception for a failed face-service reply that keeps an int error code beside the
 * message and cause.
 */
package com.garnevio.ses.domain.face;

/**
 * 人脸云服务应答解析失败：错误码、说明和原因。
 */
public class FaceError extends Exception {

    private final int errorCode;

    public FaceError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Prints the code and message but not the cause.
     */
    @Override
    public String toString() {
        return "FaceError{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
