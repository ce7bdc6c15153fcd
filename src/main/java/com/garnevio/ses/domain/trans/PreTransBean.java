/*
 * Carries one record as mutable fields, each with a getter and setter, plus two lists: one of
 * PollutantBean and one of ItemizedBean, both from the cj package. The accessors copy nothing and
 * validate nothing: lists are held by reference and numbers are stored as passed. The primitive
 * fields (allowance, transport_num, stust and result_code) read 0 when unset, while the String and
 * list fields read null.
 */
package com.garnevio.ses.domain.trans;

import com.garnevio.ses.domain.cj.ItemizedBean;
import com.garnevio.ses.domain.cj.PollutantBean;

import java.io.Serializable;
import java.util.List;

public class PreTransBean implements Serializable {

    private String comp_id;
    private String created_by;
    private String created_time;
    private String private_code;
    private String handle_comp;
    private String transport_pollutant_type;
    private String assignment_style;
    private String unit;
    /**
     * Stored as a double, unlike par_quantity, which is a String, so any arithmetic between the
     * two needs a parse first. The unit field here and par_unit are separate, and nothing converts
     * between them.
     */
    private double allowance;
    private String par_quantity;//锁定容量
    private String par_unit; //锁定容量单位
    private double transport_num;//已分配
    private String transport_vo; //最后的运单号
    private String transport_start;//最后的运单号开始时间
    private String transport_comp;//运输单位
    private String transport_comp_id;//运输单位id
    /**
     * This is a primitive int with no named constants here, so an unset record reads 0. Any
     * meaning of a status value is decided by the code that sets and reads it.
     */
    private int stust; //当前状态
    private List<PollutantBean> pollutant;//污染物
    private List<ItemizedBean> itemized;//明细
    /**
     * Set and read like the other fields, with no link to stust; it also defaults to 0 when
     * nothing sets it.
     */
    private int result_code;

    /**
     * Kept as a String, like created_time and transport_start, so no date format is enforced, and
     * any ordering or comparison needs the caller to parse it.
     */
    private String start_time;
    private String phone; //申请人手机号
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getHandle_comp() {
        return handle_comp;
    }

    public void setHandle_comp(String handle_comp) {
        this.handle_comp = handle_comp;
    }

    public String getCreated_time() {
        return created_time;
    }


    public List<PollutantBean> getPollutant() {
        return pollutant;
    }

    /**
     * Stores the caller's list without copying, so changes the caller makes to that list after
     * this call are seen through getPollutant. The field is null until this is called.
     */
    public void setPollutant(List<PollutantBean> pollutant) {
        this.pollutant = pollutant;
    }

    public List<ItemizedBean> getItemized() {
        return itemized;
    }

    public void setItemized(List<ItemizedBean> itemized) {
        this.itemized = itemized;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public double getAllowance() {
        return allowance;
    }

    public void setAllowance(double allowance) {
        this.allowance = allowance;
    }

    public String getPar_quantity() {
        return par_quantity;
    }

    public void setPar_quantity(String par_quantity) {
        this.par_quantity = par_quantity;
    }

    public String getPrivate_code() {
        return private_code;
    }

    public void setPrivate_code(String private_code) {
        this.private_code = private_code;
    }

    public String getAssignment_style() {
        return assignment_style;
    }

    public void setAssignment_style(String assignment_style) {
        this.assignment_style = assignment_style;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public double getTransport_num() {
        return transport_num;
    }

    /**
     * Stores the value as given. Nothing here checks it against allowance, so a transport_num
     * above allowance is accepted.
     */
    public void setTransport_num(double transport_num) {
        this.transport_num = transport_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTransport_pollutant_type() {
        return transport_pollutant_type;
    }

    public void setTransport_pollutant_type(String transport_pollutant_type) {
        this.transport_pollutant_type = transport_pollutant_type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    public String getTransport_vo() {
        return transport_vo;
    }
    public void setTransport_vo(String transport_vo) {
        this.transport_vo = transport_vo;
    }
    public String getTransport_start() {
        return transport_start;
    }
    public void setTransport_start(String transport_start) {
        this.transport_start = transport_start;
    }
    public String getPar_unit() {
        return par_unit;
    }
    public void setPar_unit(String par_unit) {
        this.par_unit = par_unit;
    }
    public String getTransport_comp() {
        return transport_comp;
    }
    public void setTransport_comp(String transport_comp) {
        this.transport_comp = transport_comp;
    }
    public int getResult_code() {
        return result_code;
    }
    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }
    public String getTransport_comp_id() {
        return transport_comp_id;
    }

    public void setTransport_comp_id(String transport_comp_id) {
        this.transport_comp_id = transport_comp_id;
    }

    public int getStust() {
        return stust;
    }

    /**
     * Accepts any int, with no range or transition check, so a status can be set backwards or to
     * any value.
     */
    public void setStust(int stust) {
        this.stust = stust;
    }
}
