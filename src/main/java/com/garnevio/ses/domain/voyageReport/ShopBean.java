/*
 * Holds one fuel station with its ids, names, address, phone, distance, mark, average stars and
 * two picture addresses, all with getters only; it implements Serializable.
 */
package com.garnevio.ses.domain.voyageReport;

import java.io.Serializable;

/**
 * 加油站（商家）信息；经 Intent 以 Serializable 传给 ShopDetailActivity。
 */
public class ShopBean implements Serializable {

    private String shopid;
    private String addressid;
    private String shop_name;
    private String nick_name;
    private String address;
    private String tel;
    /**
     * Distance and average stars are boxed Doubles and may be null when the reply leaves them out.
     */
    private Double distance;
    private String shopmark;
    private Double staravg;
    private String shop_pic;
    /**
     * yyzz_pic is a second picture address, kept beside shop_pic.
     */
    private String yyzz_pic;

    public String getShopid() {
        return shopid;
    }

    public String getAddressid() {
        return addressid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public Double getDistance() {
        return distance;
    }

    public String getShopmark() {
        return shopmark;
    }

    public Double getStaravg() {
        return staravg;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public String getYyzz_pic() {
        return yyzz_pic;
    }
}
