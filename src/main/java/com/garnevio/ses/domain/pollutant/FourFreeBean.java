/*
 * Serializable record of eighteen string fields and a long id, each exposed through a getter and
 * setter named after its snake_case field, such as getService_id. No method computes or checks
 * anything, and with no serialVersionUID declared, changing the fields changes the derived
 * serialization identity.
 */
package com.garnevio.ses.domain.pollutant;

import java.io.Serializable;

public class FourFreeBean implements Serializable {

    /**
     * point_type : 签证地点
     * is_free : 标签
     * center : 圆心
     * dis : 距离
     * org_code : 机构code
     * geometry : json
     * gname : 组名
     * gt : 图标类型
     * linkman : 联系人
     * name : 名称
     * phone : 电话
     * id : 1
     * position : 经纬度
     * service_id : 服务id
     * service_name : 服务名称
     * uid : uid
     * unit_name : 单位名称
     * valid : 有效性
     * wkt : wkt
     */

    private final long TAG = 99999999L;
    private String point_type;
    /**
     * Kept as a string rather than a boolean, so any text is accepted and no value is interpreted
     * here.
     */
    private String is_free;
    /**
     * Like position, geometry and wkt, this is stored as unparsed text; any parsing or format
     * check happens in callers, so a malformed value only fails there.
     */
    private String center;
    /**
     * dis is a string, so ordering entries by it with String comparison puts "10" before "9";
     * parse it to a number first for numeric order.
     */
    private String dis;
    private String org_code;
    private String geometry;
    private String gname;
    private String gt;
    private String linkman;
    private String name;
    private String phone;
    /**
     * Primitive long, so an unset id reads as 0, while the string fields read as null.
     */
    private long id;
    private String position;
    private String service_id;
    private String service_name;
    private String uid;
    private String unit_name;
    private String valid;
    private String wkt;

    /**
     * Accessor names follow the field spelling, so JavaBeans introspection sees properties such as
     * point_type and is_free, and mappers that bind by property name expect those exact snake_case
     * keys.
     */
    public String getPoint_type() {
        return point_type;
    }

    public void setPoint_type(String point_type) {
        this.point_type = point_type;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }
}
