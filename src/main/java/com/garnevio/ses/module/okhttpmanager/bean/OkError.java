package com.garnevio.ses.module.okhttpmanager.bean;

/**
 * 请求失败: the message to show, and the request's status code once the caller sets it.
 */
public class OkError {

    /**
     * Stays 0 unless setStatus is called; the constructor only sets the message.
     */
    private int status;
    private String msg;

    public OkError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
