/*
 * A read-only holder of a single port name string.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 港口（GetPortList）：港口名称。
 */
public class PortBean {
    private String portname;

    public String getPortname() {
        return portname;
    }
}
