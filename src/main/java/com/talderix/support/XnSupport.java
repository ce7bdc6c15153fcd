/*
 * Keeps one process-wide connection to a support service hosted in another app package and
 * forwards ship, location and AIS parameter calls to it over AIDL. init binds with the application
 * context and starts rebindTask, which repeats bindService once a second until onServiceConnected
 * sets bound. onServiceDisconnected clears bound and restarts that loop, and release stops the
 * loop and unbinds. Every proxy method checks bound first and returns null, 0 or false when
 * unbound or when the remote call throws. Listener setters store a listener and register or
 * unregister the matching binder stub, and each new connection repeats those registrations.
 */
package com.talderix.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.talderix.xnapi.ais.model.AntennaPosition;
import com.talderix.xnapi.common.model.Location;
import com.talderix.xnapi.support.IAisDeviceEventCallback;
import com.talderix.xnapi.support.ILocationChangedCallback;
import com.talderix.xnapi.support.ISerialPortDataCallback;
import com.talderix.xnapi.support.IXnSupport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class XnSupport {

    public static final int EVENT_PARAMS_QUERY_SUCCESS = 0; // 参数查询成功
    public static final int EVENT_PARAMS_QUERY_FAILURE = 1; // 参数查询失败
    public static final int EVENT_PARAMS_QUERY_TIMEOUT = 2; // 参数查询超时
    public static final int EVENT_PARAMS_QUERYING = 3; // 读取AIS参数中
    public static final int EVENT_PARAMS_SET_SUCCESS = 4; // AIS参数设置成功
    public static final int EVENT_PARAMS_SET_FAILURE = 5; // AIS参数设置失败

    /**
     * Created eagerly when the class is initialized, so the Handler below is tied to the Looper of
     * whichever thread first touches XnSupport.
     */
    private static XnSupport instance = new XnSupport();
    /**
     * Interval between bind attempts while the service is not connected: one attempt per 1000 ms.
     */
    private final long retryDelayMillis = 1000;
    /**
     * Application context saved by init; it stays null until init runs, which is why release
     * checks it before unbinding.
     */
    private Context context;
    /**
     * Makes init run only once until release clears it.
     */
    private boolean initialized;
    /**
     * Remote proxy, only meaningful while bound is true; it is set to null on disconnect.
     */
    private IXnSupport service;
    /**
     * Checked by every proxy and registration method before touching service; it is set on connect
     * and cleared on disconnect and in release.
     */
    private boolean bound;
    /**
     * Serial-port listeners keyed by port number; the serial callback is registered with the
     * service only while this holds at least one entry.
     */
    private SparseArray<OnDataReceiveListener> dataListeners = new SparseArray<>();
    private Handler handler = new Handler();
    // Keeps trying to bind to the support service until it is connected
    private Runnable rebindTask = new Runnable() {
        @Override
        public void run() {
            // Drops any pending copy of this task so at most one retry chain exists, even when
            // init and onServiceDisconnected both post it.
            handler.removeCallbacks(this);
            // Once connected, the task is not re-posted, which ends the retry chain.
            if (!bound) {
                Intent intent = new Intent();
                intent.setAction("com.talderix.xnapi.support.SupportService");
                intent.setPackage("com.talderix.chart");
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                // Re-arms itself, so if the service never connects, binding is retried every 1000
                // ms until connection or release.
                handler.postDelayed(this, retryDelayMillis);
            }
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("XnSupport", "onServiceConnected");
            // asInterface wraps the binder in a proxy, or returns the local object when the
            // service runs in this process.
            service = IXnSupport.Stub.asInterface(iBinder);
            bound = true;
            // Cancels the pending retry now that a connection exists.
            handler.removeCallbacks(rebindTask);
            // Listeners set while unbound were skipped by the bound check, and a restarted service
            // holds none of the old registrations, so all three are applied again here.
            updateSerialPortRegistration();
            updateLocationRegistration();
            updateAisDeviceRegistration();
            // Fires after the registrations, so code in onConnected sees callbacks already in
            // place.
            if (serviceConnectListener != null) {
                serviceConnectListener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("XnSupport", "onServiceDisconnected: ");
            // From here every proxy call returns its default until the next connection.
            service = null;
            bound = false;
            // Restarts the retry loop to reconnect.
            handler.post(rebindTask);
            if (serviceConnectListener != null) {
                serviceConnectListener.onDisconnected();
            }
        }
    };
    private OnServiceConnectListener serviceConnectListener;

    private XnSupport() {

    }

    public static XnSupport getInstance() {
        return instance;
    }

    /**
     * Returns null both when unbound and on RemoteException, so callers must handle null.
     */
    public Location getLocation() {
        if (!bound) {
            return null;
        }
        try {
            return service.getLocation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AntennaPosition getMyAntennaPosition() {
        if (!bound) {
            return null;
        }
        try {
            return service.getMyAntennaPosition();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMyCallSign() {
        if (!bound) {
            return null;
        }
        try {
            return service.getMyCallSign();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMyChnShipName() {
        if (!bound) {
            return null;
        }
        try {
            return service.getMyChnShipName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMyCountry() {
        if (!bound) {
            return null;
        }
        try {
            return service.getMyCountry();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A result of 0 comes back both when unbound and on RemoteException, the same as a genuine
     * zero draught.
     */
    public float getMyDraught() {
        if (!bound) {
            return 0;
        }
        try {
            return service.getMyDraught();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getMyIMO() {
        if (!bound) {
            return 0;
        }
        try {
            return service.getMyIMO();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getMyMMSI() {
        if (!bound) {
            return null;
        }
        try {
            return service.getMyMMSI();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMyShipName() {
        if (!bound) {
            return null;
        }
        try {
            return service.getMyShipName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getMyShipType() {
        if (!bound) {
            return 0;
        }
        try {
            return service.getMyShipType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getMyShipTypeString() {
        if (!bound) {
            return null;
        }
        try {
            return service.getMyShipTypeString();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Repeat calls are ignored until release. The application context is kept so the singleton
     * holds no Activity. It binds at once and also posts rebindTask, which binds again on the next
     * handler pass unless already connected.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.talderix.xnapi.support.SupportService");
        intent.setPackage("com.talderix.chart");
        this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        handler.post(rebindTask);
        initialized = true;
    }

    public boolean isQueryParamSuccess() {
        if (!bound) {
            return false;
        }
        try {
            return service.isParamsParsedSuccess();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean queryAisDeviceParam() {
        if (!bound) {
            return false;
        }
        try {
            return service.queryAisDeviceParam();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears initialized so a later init binds again, and cancels retries. Stored listeners are
     * kept and are registered again on the next connection.
     */
    public void release() {
        initialized = false;
        handler.removeCallbacks(rebindTask);
        if (bound) {
            bound = false;
            // unbindService does not call onServiceDisconnected, which is why bound is cleared by
            // hand just above.
            context.unbindService(serviceConnection);
        } else if (context != null) {
            // Cancels bind requests that have not connected yet.
            try {
                // Throws IllegalArgumentException if this connection was never registered, for
                // example on a second release in a row; that case is caught.
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean saveAisDeviceParam() {
        if (!bound) {
            return false;
        }
        try {
            return service.saveAisDeviceParam();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the service's own boolean result, or false when unbound or when the call fails.
     */
    public boolean setMyChnShipName(String chnShipName) {
        if (!bound) {
            return false;
        }
        try {
            return service.setMyChnShipName(chnShipName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setMyDraught(float draught) {
        if (!bound) {
            return false;
        }
        try {
            return service.setMyDraught(draught);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Routes each chunk to the listener for its port number; data for a port without a listener is
     * dropped. Calls from another process arrive on a binder thread, so listeners run there and
     * not on the handler's thread.
     */
    private ISerialPortDataCallback serialPortDataCallback = new ISerialPortDataCallback.Stub() {
        @Override
        public void onDataReceived(int serialPort, byte[] bytes, int length) {
            OnDataReceiveListener dataReceiveListener = dataListeners.get(serialPort);
            if (dataReceiveListener != null) {
                dataReceiveListener.onDataReceived(serialPort, bytes, length);
            }
        }
    };

    /**
     * Passing null unregisters the callback. While unbound, nothing is sent and onServiceConnected
     * applies the registration later.
     */
    public void setOnAisDeviceEventListener(OnAisDeviceEventListener aisDeviceEventListener) {
        this.aisDeviceEventListener = aisDeviceEventListener;
        updateAisDeviceRegistration();
    }

    private OnAisDeviceEventListener aisDeviceEventListener;

    public void setOnLocationChangedListener(OnLocationChangedListener locationChangedListener) {
        this.locationListener = locationChangedListener;
        updateLocationRegistration();
    }

    /**
     * Only affects later events; setting it while already connected does not replay onConnected.
     */
    public void setOnServiceConnectListener(OnServiceConnectListener listener) {
        this.serviceConnectListener = listener;
    }

    private ILocationChangedCallback locationCallback = new ILocationChangedCallback.Stub() {
        @Override
        public void onLocationChanged(Location location) {
            if (locationListener != null) {
                locationListener.onLocationChanged(location);
            }
        }
    };
    private OnLocationChangedListener locationListener;
    /**
     * Forwards the service's int event unchanged, so the listener receives the raw event code.
     */
    private IAisDeviceEventCallback aisDeviceEventCallback = new IAisDeviceEventCallback.Stub() {
        @Override
        public void onEventReceived(int event) {
            if (aisDeviceEventListener != null) {
                aisDeviceEventListener.onEventReceived(event);
            }
        }
    };

    /**
     * Registers or unregisters the stub based on whether a listener is currently set; the same
     * stub object is used both ways, so unregister matches the earlier register.
     */
    private void updateAisDeviceRegistration() {
        if (!bound) {
            return;
        }
        try {
            if (aisDeviceEventListener != null) {
                service.registerAisDeviceCallback(aisDeviceEventCallback);
            } else {
                service.unregisterAisDeviceCallback(aisDeviceEventCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void updateLocationRegistration() {
        if (!bound) {
            return;
        }
        try {
            if (locationListener != null) {
                service.registerLocationCallback(locationCallback);
            } else {
                service.unregisterLocationCallback(locationCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The choice depends on how many entries dataListeners holds, not on any single port.
     */
    private void updateSerialPortRegistration() {
        if (!bound) {
            return;
        }
        try {
            if (dataListeners.size() > 0) {
                service.registerSerialPortDataCallback(serialPortDataCallback);
            } else {
                service.unregisterSerialPortDataCallback(serialPortDataCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Source-only annotation, discarded at compile time and invisible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AisDeviceEvent {}
}
