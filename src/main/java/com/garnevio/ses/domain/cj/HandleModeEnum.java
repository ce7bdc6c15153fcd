/*
 * Lists handling modes, each pairing a code such as "am_01" from getType with a Chinese label from
 * getName; the codes skip numbers, so compare by the getType code, not by constant name.
 */
package com.garnevio.ses.domain.cj;

public enum  HandleModeEnum {
    MT_WATER_RECEIVE("am_01","水上船舶接收"),
    MT_RUBBISH_PUSH("am_06","码头污水管道直排"),
    SEWAGE_PUSH("am_07","垃圾填埋场接收"),
    EQUIP_PUSH("am_10","设备接收"),
    SHIP_PUSH("am_11","车船接收"),
    ;

    private String type;
    private String name;



    public String getType() {
        return type;
    }

    private HandleModeEnum(String type, String name){
        this.type = type;
        this.name = name;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
