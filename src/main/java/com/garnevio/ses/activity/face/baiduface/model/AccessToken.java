/*
 * An immutable token value that stamps its own creation time when constructed and judges expiry
 * against that local clock.
 */
package com.garnevio.ses.activity.face.baiduface.model;

/**
 * 人脸识别服务的访问令牌及其有效期（秒）。
 */
public class AccessToken {

    private final String accessToken;
    private final long expiresIn;
    private final long createTime;

    public AccessToken(String accessToken, long expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.createTime = System.currentTimeMillis();
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 有效期已过时返回 true
     */
    public boolean hasExpired() {
        // expiresIn is in seconds and is scaled to milliseconds: an expires_in of 3600 gives an
        // expiry 3,600,000 ms after createTime.
        return System.currentTimeMillis() > createTime + expiresIn * 1000;
    }
}
