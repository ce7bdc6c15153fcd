package com.garnevio.ses.domain.face;

import java.io.Serializable;

/**
 * A crew-check message to a ship, with its read state.
 */
public class MatShipSms implements Serializable {
    private String id;
    private String content;
    private String created_time;
    /**
     * This is an int read state, so it stays 0, the int default, when the reply omits it.
     */
    private int state;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getState() {
        return state;
    }
}
