/*
 * Holds an access token for the face cloud service with its lifetime in seconds and the raw reply
 * text; every field has a setter, so callers fill it field by field.
 */
package com.garnevio.ses.domain.face;

/**
 * 人脸云服务的访问令牌：令牌、有效期（秒）和原始应答。
 */
public class BaiduToken {
    private String accessToken;
    /**
     * Lifetime in seconds as a plain int, so it reads 0 until set.
     */
    private int expiresIn;
    private String json;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
