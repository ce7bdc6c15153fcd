/*
 * Three constants, each carrying a lowercase type string read through getType; main prints each
 * constant's name beside its type.
 */
package com.garnevio.ses.domain;

public enum FourFreeEnum {
    TRAFFIC("traffic"), SEWAGE("sewage"),RUBBISH("rubbish");

    private String type;

    public String getType() {
        return type;
    }

    private FourFreeEnum(String type) {
        this.type = type;
    }

    /**
     * Each constant is a single shared instance, so setType changes its type for the whole
     * process.
     */
    public void setType(String type) {
        this.type = type;
    }

    public static void main(String[] args) {
        System.out.println(FourFreeEnum.RUBBISH.getType());
        for(FourFreeEnum enums : FourFreeEnum.values()){
            System.out.println("name:"+enums.name()+",desc:"+enums.getType());
        }
    }
}
