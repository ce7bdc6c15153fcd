package com.garnevio.ses.module.okhttpmanager.bean;

/**
 * The tag a request carries, so that it can be found again to cancel it.
 */
public class OkTag {

    /**
     * The only thing compared when calls are cancelled or looked up.
     */
    private final int tag;

    public OkTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
