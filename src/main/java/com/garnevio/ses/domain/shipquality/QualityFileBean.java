package com.garnevio.ses.domain.shipquality;

import java.util.List;

/**
 * The photos of one non-compliant check item as they are submitted (the qualityfile field): the
 * item's cdId, an id of its own, the file names of the photos and the reason typed for them.
 */
public class QualityFileBean {

    private String cdId;
    private String fileId;
    /**
     * This is a raw List, so the element type is unchecked; a non-String element fails only when
     * it is read as a file name.
     */
    private List locapath;
    private String reason;

    public String getCdId() {
        return cdId;
    }

    public void setCdId(String cdId) {
        this.cdId = cdId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public List getLocapath() {
        return locapath;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through.
     */
    public void setLocapath(List locapath) {
        this.locapath = locapath;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
