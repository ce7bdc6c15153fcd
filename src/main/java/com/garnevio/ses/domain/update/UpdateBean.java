/*
 * Plain holder for five integer version numbers with a getter and setter for each. Fields start at
 * 0 until set, and nothing here compares, validates or stores them; callers read and write each
 * value by name.
 */
package com.garnevio.ses.domain.update;

public class UpdateBean {

    private int pollution_version;
    private int smarteye_version;
    private int report_version; // 上报
    private int quality_version;
    private int transfer_version;

    public int getTransfer_version() {
        return transfer_version;
    }

    public void setTransfer_version(int transfer_version) {
        this.transfer_version = transfer_version;
    }

    public int getPollution_version() {
        return pollution_version;
    }

    public void setPollution_version(int pollution_version) {
        this.pollution_version = pollution_version;
    }

    public int getSmarteye_version() {
        return smarteye_version;
    }

    public void setSmarteye_version(int smarteye_version) {
        this.smarteye_version = smarteye_version;
    }

    public int getReport_version() {
        return report_version;
    }

    public void setReport_version(int report_version) {
        this.report_version = report_version;
    }

    public int getQuality_version() {
        return quality_version;
    }

    public void setQuality_version(int quality_version) {
        this.quality_version = quality_version;
    }
}
