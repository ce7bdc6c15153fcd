package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A reason offered in the cancel dialog's spinner.
 */
public class CancelReason implements Serializable {
    private String reason;//取消原因

    /**
     * Only a getter: the reason comes filled from outside.
     */
    public String getReason() {
        return reason;
    }
}
