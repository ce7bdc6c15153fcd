package com.garnevio.ses.domain.trans;

/**
 * How a pending transport order leaves the pending list (resultCode of TRANS_refuse_URL): the
 * transport company refuses it, or it is cancelled. Both then show under the cancelled tab, which
 * queries with resultCode 1.
 */
public enum EnumTransState {
    /**
     * Keep CANCEL at 1, because the cancelled tab queries with resultCode 1.
     */
    CANCEL(1),//取消
    REFUSE(2),//拒绝
    ;

    private int type;

    private EnumTransState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
