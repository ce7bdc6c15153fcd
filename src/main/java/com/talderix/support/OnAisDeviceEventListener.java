package com.talderix.support;

/**
 * Hears the AIS device events of XnSupport (EVENT_PARAMS_*).
 */
public interface OnAisDeviceEventListener {
    /**
     * event is compared with XnSupport's EVENT_PARAMS_* codes.
     */
    void onEventReceived(int event);
}
