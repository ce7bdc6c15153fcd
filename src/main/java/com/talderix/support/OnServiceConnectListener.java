package com.talderix.support;

/**
 * Told when XnSupport binds to the support service and when it loses it.
 */
public interface OnServiceConnectListener {
    /**
     * onDisconnected is the signal that the bound service was lost.
     */
    void onConnected();

    void onDisconnected();
}
