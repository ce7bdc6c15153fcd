package com.talderix.support;

/**
 * Hears the raw data of one serial port: the first length bytes of bytes are valid.
 */
public interface OnDataReceiveListener {
    /**
     * Read only indexes 0 to length - 1; bytes may be longer.
     */
    void onDataReceived(int serialPort, byte[] bytes, int length);
}
