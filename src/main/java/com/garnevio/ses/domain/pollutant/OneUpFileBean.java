package com.garnevio.ses.domain.pollutant;

import java.io.Serializable;

/**
 * A photo in a photo grid: a file taken for upload, or (local false) a photo already on the
 * server, shown from its address.
 */
public class OneUpFileBean implements Serializable {
    private String id;
    private String path;
    private String sort;//序号
    private boolean local;

    public OneUpFileBean(String id, String path, String sort) {
        // The three-argument form marks the photo as local, meaning a file taken for upload.
        this(id, path, sort, true);
    }

    public OneUpFileBean(String id, String path, String sort, boolean local) {
        this.id = id;
        this.path = path;
        this.sort = sort;
        // id, sort and local have no getters, so only path can be read from outside.
        this.local = local;
    }

    public String getPath() {
        return path;
    }
}
