package com.garnevio.ses.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The map and data files that can be downloaded, as NavLocalSource collects them and posts them to
 * the download screens.
 */
public class DownLoadEntitys implements Serializable {
    /**
     * Starts empty and is never null; callers add to the returned list directly.
     */
    private List<DownLoadEntity> entities = new ArrayList<>();

    public List<DownLoadEntity> getEntities() {
        return entities;
    }

    /**
     * Builds an entity but does not add it to entities; the caller must add it.
     */
    public DownLoadEntity CreateDownEntity(String md5, String name, String url, Long version, String path) {
        DownLoadEntity entity = new DownLoadEntity();
        entity.md5 = md5;
        entity.name = name;
        entity.url = url;
        entity.version = version;
        entity.path = path;
        return entity;
    }

    /**
     * One file: where it is fetched from and the local path it is saved to.
     */
    public static class DownLoadEntity implements Serializable {
        private String md5;
        private String name;
        private String url;
        private Long version;
        private String path;//本地文件

        public String getMd5() {
            return md5;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }
    }
}
