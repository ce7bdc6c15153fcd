package com.garnevio.ses.domain.common;

import java.io.Serializable;

/**
 * A published fix for an app version: the file to fetch, its md5 and whether it is valid (1).
 */
public class BugVersion implements Serializable {
    private String versionName;
    private String file_name;
    private String url;
    private String md5;
    private int valid;//1 有效

    public String getVersionName() {
        return versionName;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * A reply without valid leaves 0, the int default, so it reads as not valid; only 1 counts as
     * valid.
     */
    public int getValid() {
        return valid;
    }
}
