/*
 * A read-only holder of three Strings, name, duty and certPosiName, exposed through getters only.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 在船船员：姓名、任职职务和证书职务（在船/进出港船员列表）。
 */
public class InShipCrewBean {
    private String name;
    private String duty;
    private String certPosiName;

    public String getName() {
        return name;
    }

    public String getDuty() {
        return duty;
    }

    public String getCertPosiName() {
        return certPosiName;
    }
}
