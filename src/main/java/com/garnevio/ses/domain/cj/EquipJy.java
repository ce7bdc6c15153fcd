package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * One bin of a JY / FR receiving device, with the quantity put into it.
 */
public class EquipJy implements Serializable {
    private String uid;
    private String typeName;//污染物类型
    /**
     * Quantity put into this bin: whole units only, and 0 until set.
     */
    private int num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
