/*
 * Holds one history record: eleven strings, a trigger time string and a nested position of type
 * and value strings, all behind plain accessors. The trigger time is the only member whose
 * accessors and field use different names, so how the record binds depends on whether a tool reads
 * properties or fields.
 */
package com.garnevio.ses.domain.report;

public class ReportHisBean {
    private String trigger_type;
    private String type_name;
    private String message;
    private String type_code;
    private String guid;
    private String state;
    private String dep_org;
    private String dep_name;
    private String mmsi;
    private String ship_name;
    private String ship_id;

    /**
     * Returns triggers_time: the property is named trigger_time, while the backing field carries
     * an extra s.
     */
    public String getTrigger_time() {
        return triggers_time;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    /**
     * Property-based binding reads and writes this value under the name trigger_time through
     * get/setTrigger_time. A tool that reads fields directly sees triggers_time instead, so the
     * two routes expect different keys.
     */
    private String triggers_time;
    /**
     * Null until setTrigger_position runs, and the setter stores the caller's object itself, not a
     * copy.
     */
    private TriggerPositionBean trigger_position;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTrigger_time(String trigger_time) {
        this.triggers_time = trigger_time;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getTrigger_type() {
        return trigger_type;
    }

    public void setTrigger_type(String trigger_type) {
        this.trigger_type = trigger_type;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDep_org() {
        return dep_org;
    }

    public void setDep_org(String dep_org) {
        this.dep_org = dep_org;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public TriggerPositionBean getTrigger_position() {
        return trigger_position;
    }

    public void setTrigger_position(TriggerPositionBean trigger_position) {
        this.trigger_position = trigger_position;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    /**
     * Static holder with the same type/value shape as the GeomBean classes in ReportEleBean and
     * ReportRule, yet a distinct type, so values pass between them only by copying both strings.
     */
    public static class TriggerPositionBean {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
