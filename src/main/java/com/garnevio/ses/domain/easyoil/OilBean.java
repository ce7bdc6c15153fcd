/*
 * Holds one item's fields, including name variants, quantity, unit price, amount, shop and address
 * IDs, and a selection flag, through plain accessors. The class is Serializable without a
 * serialVersionUID, so changing its fields breaks deserialization of previously serialized
 * instances. No method derives one field from another.
 */
package com.garnevio.ses.domain.easyoil;

import java.io.Serializable;

public class OilBean implements Serializable {

    private String oilid;
    private String oil_name;
    private String oil_name_id;
    private String oil_name_val;
    private String describle;
    private String create_time;
    /**
     * The quantity, unit price and price are boxed Doubles that start as null. price is not
     * computed from oil_num times oil_price, so callers must set it themselves and unbox each
     * value with care.
     */
    private Double oil_num;
    private Double oil_price;
    /**
     * 价格
     */
    private Double price;
    private String shop_id;
    /**
     * The initializer sets the flag to false on each new instance, which matches the default for a
     * boolean field.
     */
    private boolean selOil = false;
    private String address_id;


    public Double getOil_price() {
        return oil_price;
    }

    public void setOil_price(Double oil_price) {
        this.oil_price = oil_price;
    }

    public Double getOil_num() {
        return oil_num;
    }

    public void setOil_num(Double oil_num) {
        this.oil_num = oil_num;
    }

    /**
     * The servicename field is declared below these accessors, which Java allows. A
     * constructor-free instance starts with it null.
     */
    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    private String servicename;//客户名称

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    /**
     * Because the field is a primitive boolean, the getter uses the is-prefix. Bean introspection
     * therefore names the property "selOil".
     */
    public boolean isSelOil() {
        return selOil;
    }

    public void setSelOil(boolean selOil) {
        this.selOil = selOil;
    }

    public String getOilid() {
        return oilid;
    }

    public void setOilid(String oilid) {
        this.oilid = oilid;
    }

    public String getOil_name() {
        return oil_name;
    }

    public void setOil_name(String oil_name) {
        this.oil_name = oil_name;
    }

    public String getOil_name_id() {
        return oil_name_id;
    }

    public void setOil_name_id(String oil_name_id) {
        this.oil_name_id = oil_name_id;
    }

    public String getOil_name_val() {
        return oil_name_val;
    }

    public void setOil_name_val(String oil_name_val) {
        this.oil_name_val = oil_name_val;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
