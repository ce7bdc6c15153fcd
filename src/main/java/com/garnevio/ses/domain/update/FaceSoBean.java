/*
 * Describes one library file of the face SDK: a key, name, download url, md5 and version, plus
 * mLocal, the local path set once the file is found on the device. Every field has a getter and a
 * setter.
 */
package com.garnevio.ses.domain.update;

import java.io.Serializable;

/**
 * A downloadable library of the face SDK; mLocal is where it lies on the device once found.
 */
public class FaceSoBean implements Serializable {
    private String key;
    private String name;
    private String url;
    private String md5;
    /**
     * Version is a boxed Long, so it is null when absent and must be checked before comparing.
     */
    private Long version;
    /**
     * Stays null until setmLocal records where the file lies.
     */
    private String mLocal;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getmLocal() {
        return mLocal;
    }

    public void setmLocal(String mLocal) {
        this.mLocal = mLocal;
    }
}
