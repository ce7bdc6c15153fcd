package com.garnevio.ses.adapter.jcj;

import java.io.Serializable;

/**
 * 通知公告: one notice of the notice list; the id opens its page in NoticeWebActivity.
 */
public class NoticeBean implements Serializable {
    /**
     * A primitive long, so it stays 0 when never set, never null.
     */
    private long id;
    private String title;
    private String content;
    private String created_time;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }
}
