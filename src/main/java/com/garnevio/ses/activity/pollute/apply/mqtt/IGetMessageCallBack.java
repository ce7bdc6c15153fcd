package com.garnevio.ses.activity.pollute.apply.mqtt;

/**
 * 设备消息回调: MQTTService hands each message that a MEXA device publishes to the screen that
 * bound it (on the main thread).
 */
public interface IGetMessageCallBack {
    /**
     * Receives the payload decoded as UTF-8, always on the main thread.
     */
    void setMessage(String message);
}
