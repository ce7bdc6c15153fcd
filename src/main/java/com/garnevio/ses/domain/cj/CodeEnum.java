/*
 * Fixed response statuses, each pairing a numeric code (getType) with a Chinese message (getName);
 * two constants share code 200, so an int alone cannot pick one constant.
 */
package com.garnevio.ses.domain.cj;

public enum CodeEnum {

    CODE_0K(200,"成功"),
    CODE_200(200,"已接单"),
    CODE_999(999,"需注册"),
    CODE_666(666,"验证码错误"),
    CODE_401(401,"请求未授权"),
    CODE_1001(1001,"验证码错误"),
    CODE_99998(99998, "该船在两个小时之内，已经预约过此污染物类型的预约单，请稍后重试"),
    CODE_201(601,"未在服务点附近扫码")

    ;

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    private CodeEnum(int type, String name){
        this.type = type;
        this.name = name;
    }
    /**
     * Enum constants are single shared instances, so this changes the code for every caller in the
     * JVM.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
