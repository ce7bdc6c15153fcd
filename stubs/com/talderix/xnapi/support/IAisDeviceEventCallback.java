// Stand-in for com.talderix.xnapi.support.IAisDeviceEventCallback, an AIDL callback of the Talderix chart
// package's support service (com.talderix.xnapi.support.SupportService). The service calls it
// with each AIS device event.
// There is no such service here, so the Stub is only a local Binder.
package com.talderix.xnapi.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAisDeviceEventCallback extends IInterface {
    void onEventReceived(int event) throws RemoteException;

    /**
     * No attachInterface or onTransact, unlike generated AIDL stubs.
     */
    abstract class Stub extends Binder implements IAisDeviceEventCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
