/*
 * Holds one receipt record as a read-only Serializable bean: with only getters, its fields are set
 * by reflection, as a deserializer does, and any field left unset stays null, or 0.0 for the two
 * double quantities. Photos come as a nested list of URL holders. Apart from those two quantities
 * every value, times and ids included, is text.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;
import java.util.List;

/**
 * A receipt record (接收记录) of pollutants taken from a ship: what, how much, how much is left to
 * pass on (allowance), where and how it was received, and its photos.
 */
public class LdReceiveData implements Serializable {
    private String receive_vo;//接收单证号
    private String apply_vo;//申报单证号
    private String status;//状态
    private String mmsi;
    private String ship_name_cn;//船名
    private String phone;
    private String applicant;//申请人
    private String applicant_phone;
    private String sewage_type;//污染物类型
    private String unit;//单位
    /**
     * Primitive double, so a missing quantity reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    private double receive_num;//接收数量
    /**
     * Not derived from receive_num here; it is whatever value the record carries.
     */
    private double allowance;//剩余量
    /**
     * A String beside the double quantities, so using it as a number needs a parse that can fail
     * on empty or non-numeric text.
     */
    private String par_quantity;//折算数量(吨)
    private String par_unit;
    /**
     * Code and display name are held as a pair, as are the work location, operation mode and
     * transport fields below.
     */
    private String is_angerou;//是否危险品
    private String angerou_name;
    private String work_location_id;//作业地点
    private String work_location;
    private String mode_of_operation;//作业方式
    private String mode_of_operation_name;
    private String receive_company;//接收单位
    private String transport_type;//运输方式
    private String transport_code;
    private String transport_name;
    /**
     * Times are raw strings with no format enforced here, so comparing or sorting them needs
     * parsing.
     */
    private String start_time;
    private String end_time;
    private String receive_time;
    private String created_time;
    /**
     * May be null; getPhoto returns the list itself, not a copy.
     */
    private List<PhotoBean> photo;//照片

    public String getReceive_vo() {
        return receive_vo;
    }

    public String getApply_vo() {
        return apply_vo;
    }

    public String getStatus() {
        return status;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getShip_name_cn() {
        return ship_name_cn;
    }

    public String getPhone() {
        return phone;
    }

    public String getApplicant() {
        return applicant;
    }

    public String getApplicant_phone() {
        return applicant_phone;
    }

    public String getSewage_type() {
        return sewage_type;
    }

    public String getUnit() {
        return unit;
    }

    public double getReceive_num() {
        return receive_num;
    }

    public double getAllowance() {
        return allowance;
    }

    public String getPar_quantity() {
        return par_quantity;
    }

    public String getPar_unit() {
        return par_unit;
    }

    public String getIs_angerou() {
        return is_angerou;
    }

    public String getAngerou_name() {
        return angerou_name;
    }

    public String getWork_location_id() {
        return work_location_id;
    }

    public String getWork_location() {
        return work_location;
    }

    public String getMode_of_operation() {
        return mode_of_operation;
    }

    public String getMode_of_operation_name() {
        return mode_of_operation_name;
    }

    public String getReceive_company() {
        return receive_company;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public String getTransport_code() {
        return transport_code;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    /**
     * A photo of the receipt, by its address on the server.
     */
    public static class PhotoBean implements Serializable {
        /**
         * Only the address is held; fetching the image is up to the caller.
         */
        private String photo_url;

        public String getPhoto_url() {
            return photo_url;
        }
    }
}
