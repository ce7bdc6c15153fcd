package com.garnevio.ses.domain.face;

/**
 * 人脸核验（及配员核查）的结果：1 通过，0 未通过，即提交和记录里的 pass / result。
 */
public enum EnumFacePass {
    PASS(1),//通过
    NOT_PASS(0),//未通过
    ;

    /**
     * These ints go into submissions and records, so changing them breaks the stored values.
     */
    private int type;

    private EnumFacePass(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
