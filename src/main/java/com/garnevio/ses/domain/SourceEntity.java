/*
 * Gathers what a resource update works with: one Datas descriptor, a list of Tpk descriptors,
 * UrlBean entries, other FaceSoBean entries and a DownLoadEntitys object. noUpdate starts true and
 * isHaveTpk starts false, so a new instance reports no update and no Tpk entries until the setters
 * change them. Datas and Tpk are inner classes, so each one is created through an existing
 * SourceEntity instance.
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.domain.update.FaceSoBean;
import com.garnevio.ses.domain.update.UrlBean;

import java.util.List;

public class SourceEntity {
    private Datas mDatas;
    private List<UrlBean> urls;
    /**
     * Defaults to true, so isNoUpdate reports that no update is pending unless setNoUpdate(false)
     * is called.
     */
    private boolean noUpdate=true;
    private List<FaceSoBean> others;

    private List<Tpk> mTpks;
    private DownLoadEntitys downLoadEntities;
    /**
     * Stays false until setHaveTpk(true) is called. It is a separate flag and is not derived from
     * whether mTpks is empty or null.
     */
    private boolean isHaveTpk=false;

    public List<UrlBean> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlBean> urls) {
        this.urls = urls;
    }

    public boolean isNoUpdate() {
        return noUpdate;
    }

    public void setNoUpdate(boolean noUpdate) {
        this.noUpdate = noUpdate;
    }

    public List<FaceSoBean> getOthers() {
        return others;
    }

    public void setOthers(List<FaceSoBean> others) {
        this.others = others;
    }

    /**
     * Describes one file entry by id, name, url, file, md5, version and an mLocal value. As a
     * non-static inner class, it holds a reference to its enclosing SourceEntity and needs one to
     * be instantiated.
     */
    public class Datas {
        private String mFile;
        private Long mId;
        private String mMd5;
        private String mName;
        private String mUrl;
        private Long mVersion;
        private String mLocal;

        /**
         * Starts false and changes only through setIsok. Nothing here sets it from the md5 or
         * mLocal.
         */
        private boolean isok=false;

        public boolean isok() {
            return isok;
        }

        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public String getmLocal() {
            return mLocal;
        }

        public void setmLocal(String mLocal) {
            this.mLocal = mLocal;
        }

        public String getFile() {
            return mFile;
        }

        public void setFile(String file) {
            mFile = file;
        }

        public Long getId() {
            return mId;
        }

        public void setId(Long id) {
            mId = id;
        }

        public String getMd5() {
            return mMd5;
        }

        public void setMd5(String md5) {
            mMd5 = md5;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public Long getVersion() {
            return mVersion;
        }

        public void setVersion(Long version) {
            mVersion = version;
        }
    }

    /**
     * Has the same fields and defaults as Datas but is a separate type, so a Datas value cannot go
     * into the mTpks list. It is also non-static and tied to an enclosing SourceEntity.
     */
    public class Tpk {
        private String mFile;
        private Long mId;
        private String mMd5;
        private String mName;
        private String mUrl;
        private String mLocal;
        private Long mVersion;

        private boolean isok=false;

        public boolean isok() {
            return isok;
        }

        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public String getMd5() {
            return mMd5;
        }

        public void setMd5(String md5) {
            mMd5 = md5;
        }
        public String getmLocal() {
            return mLocal;
        }

        public void setmLocal(String mLocal) {
            this.mLocal = mLocal;
        }

        public String getFile() {
            return mFile;
        }

        public void setFile(String file) {
            mFile = file;
        }

        public Long getId() {
            return mId;
        }

        public void setId(Long id) {
            mId = id;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public Long getVersion() {
            return mVersion;
        }

        public void setVersion(Long version) {
            mVersion = version;
        }
    }

    public Datas getDatas() {
        return mDatas;
    }

    public void setDatas(Datas datas) {
        mDatas = datas;
    }

    /**
     * Returns the stored list itself, which is null until setTpks has been called.
     */
    public List<Tpk> getTpks() {
        return mTpks;
    }

    public void setTpks(List<Tpk> tpks) {
        mTpks = tpks;
    }

    public DownLoadEntitys getDownLoadEntities() {
        return downLoadEntities;
    }

    public void setDownLoadEntities(DownLoadEntitys downLoadEntities) {
        this.downLoadEntities = downLoadEntities;
    }

    public boolean isHaveTpk() {
        return isHaveTpk;
    }

    public void setHaveTpk(boolean haveTpk) {
        isHaveTpk = haveTpk;
    }
}
