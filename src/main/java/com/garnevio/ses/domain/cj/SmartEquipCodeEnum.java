package com.garnevio.ses.domain.cj;

/**
 * Result codes of the smart receiving devices' services, compared with the reply's int "code".
 */
public enum SmartEquipCodeEnum {
    /**
     * Success is 200. Replies are matched on getType, so each int must stay as the services send
     * it.
     */
    CODE_0K(200, "成功"),
    CODE_500(500, "服务器异常"),
    CODE_901(901, "设备正在使用中，请稍后再试"),
    CODE_999(999, "设备异常"),
    ;

    private int type;
    private String name;

    private SmartEquipCodeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
