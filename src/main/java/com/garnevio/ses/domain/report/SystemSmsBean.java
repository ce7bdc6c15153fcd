package com.garnevio.ses.domain.report;

import java.io.Serializable;

/**
 * A system message to the user, with its read state.
 */
public class SystemSmsBean implements Serializable {
    private String content;
    private String create_time;
    /**
     * The read state here is a String, unlike the int in MatShipSms, so compare it with equals and
     * allow null.
     */
    private String state;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getState() {
        return state;
    }
}
