/*
 * Wraps a list of WarnMessage objects together with an int count. The list starts as an empty
 * ArrayList and can be replaced, even by null.
 */
package com.garnevio.ses.domain.report;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警消息列表
 */
public class WarnNotice {


    private int count;

    private List<WarnMessage> warnMessages = new ArrayList<>();

    public WarnNotice() {

    }

    public WarnNotice(int count, List<WarnMessage> warnMessages) {
        this.count = count;
        this.warnMessages = warnMessages;
    }

    public WarnNotice(List<WarnMessage> warnMessages) {
        this.warnMessages = warnMessages;
    }

    /**
     * The result comes from the list, not the stored count. A three-message list returns 3 even
     * after setCount(10), and a null list returns 0.
     */
    public int getCount() {
        if (warnMessages != null) {
            return warnMessages.size();
        }
        return 0;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public List<WarnMessage> getWarnMessages() {
        return warnMessages;
    }

    public void setWarnMessages(List<WarnMessage> warnMessages) {
        this.warnMessages = warnMessages;
    }
}
