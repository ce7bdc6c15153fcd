/*
 * Holds one supplies application from the history list as a flat set of strings, one per reply
 * field. Every field has a getter and a setter, and nothing is converted or checked, so dates,
 * status and phone numbers keep whatever text the server sent.
 */
package com.garnevio.ses.domain.plague;

/**
 * One epidemic-prevention supplies application as the history list (PlagueHistory) sends it:
 * the ship, the contact, the supplies text, the berth and planned berthing time, the status and
 * the receiver who took it on.
 */
public class PlagueHistoryBean {

    private String id;
    private String shipname;
    private String name;//联系人
    private String phone;
    private String text;//物资信息
    private String elename;//靠泊地
    /**
     * Planned berthing time kept as text; no date parsing happens here, so callers must handle its
     * format themselves.
     */
    private String starttime;
    /**
     * Status is a string code; this class defines none of its values.
     */
    private String status;
    /**
     * The three receiver fields describe the receiving unit, kept apart from the applicant's name
     * and phone above.
     */
    private String receiver;//接收单位
    private String receivercontact;
    private String receiverphone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getElename() {
        return elename;
    }

    public void setElename(String elename) {
        this.elename = elename;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceivercontact() {
        return receivercontact;
    }

    public void setReceivercontact(String receivercontact) {
        this.receivercontact = receivercontact;
    }

    public String getReceiverphone() {
        return receiverphone;
    }

    public void setReceiverphone(String receiverphone) {
        this.receiverphone = receiverphone;
    }
}
