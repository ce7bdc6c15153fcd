package com.garnevio.ses.utils.bus;

/**
 * 总线消息: what it is about (id) and its content (msg).
 */
public class Common {

    /**
     * Set only by the constructor; subscribers tell events apart by id.
     */
    private String id;
    private String msg;

    public Common(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
