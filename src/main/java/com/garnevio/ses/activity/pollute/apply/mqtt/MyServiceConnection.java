/*
 * Holds a callback until the MQTTService binder arrives, then passes it to the service, and keeps
 * the service until the binding is lost.
 */
package com.garnevio.ses.activity.pollute.apply.mqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to MQTTService: once bound, the service hands the device's messages to the callback
 * set here.
 */
public class MyServiceConnection implements ServiceConnection {

    private MQTTService mqttService;
    private IGetMessageCallBack IGetMessageCallBack;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Assumes the binder is MQTTService's CustomBinder, so the service must run in this
        // process.
        mqttService = ((MQTTService.CustomBinder) iBinder).getService();
        mqttService.setIGetMessageCallBack(IGetMessageCallBack);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mqttService = null;
    }

    /**
     * Takes effect only if set before onServiceConnected runs.
     */
    public void setIGetMessageCallBack(IGetMessageCallBack IGetMessageCallBack) {
        this.IGetMessageCallBack = IGetMessageCallBack;
    }
}
