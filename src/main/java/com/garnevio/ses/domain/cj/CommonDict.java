/*
 * Holds one dictionary entry as a plain mutable bean: a value and key grouped under a type code,
 * with an optional system code, id, used value and description, filled through a constructor or
 * the setters.
 */
package com.garnevio.ses.domain.cj;

public class CommonDict {
    private String val;
    private String sys_code;
    private long id;
    private long used;
    private String key;
    private String type_code;
    private String dict_desc ;

    public String getDict_desc() {
        return dict_desc;
    }

    public void setDict_desc(String dict_desc) {
        this.dict_desc = dict_desc;
    }



    /**
     * Leaves every String null and id and used at 0 until setters fill them.
     */
    public CommonDict(){

    }
    /**
     * Sets only val, key and type_code; sys_code and dict_desc stay null and id and used stay 0.
     */
    public CommonDict(String val,  String key, String type_code){
        super();
        this.val=val;
        this.key=key;
        this.type_code=type_code;
    }
    /**
     * Sets all fields except dict_desc, which stays null until setDict_desc is called.
     */
    public CommonDict(String val, String sys_code, long id, long used, String key, String type_code) {
        super();
        this.val = val;
        this.sys_code = sys_code;
        this.id = id;
        this.used = used;
        this.key = key;
        this.type_code = type_code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getSys_code() {
        return sys_code;
    }

    public void setSys_code(String sys_code) {
        this.sys_code = sys_code;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }
}
