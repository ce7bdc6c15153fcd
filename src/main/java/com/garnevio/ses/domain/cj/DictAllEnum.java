/*
 * Lists dictionary categories, each pairing a lookup code from getType with a Chinese label from
 * getName; lookups must use the code itself, for example "shipTy" for SHIP_TYPE, not the constant
 * name.
 */
package com.garnevio.ses.domain.cj;

public enum DictAllEnum {
    UNIT_TYPE("unitType", "单位"),
    EQUIPMENT("equipment", "存储设备类型"),
    GOV_ORG("govOrg", "分局字典"),
    ACTION_MODE("actionMode", "作业方式"),
    POLUTION("polution", "污染物类型"),
    NATION("nation", "国籍"),
    SHIP_TYPE("shipTy", "船舶分类"),
    ;
    private DictAllEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    private String type;
    private String name;

    public String getType() {
        return type;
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
