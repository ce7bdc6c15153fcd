package com.garnevio.ses.domain.update;

import java.io.Serializable;

/**
 * A named web address that the server hands out.
 */
public class UrlBean implements Serializable {
    /**
     * The name that identifies the address; url holds the address itself, as received.
     */
    private String key;
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
