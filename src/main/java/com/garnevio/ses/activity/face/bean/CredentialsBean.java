/*
 * A mutable holder for a single text line, with a getter and setter and no other logic.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 船员证书的一行文字。
 */
public class CredentialsBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
