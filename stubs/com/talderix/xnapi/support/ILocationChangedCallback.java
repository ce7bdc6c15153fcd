// Stand-in for com.talderix.xnapi.support.ILocationChangedCallback, an AIDL callback of the Talderix chart
// package's support service (com.talderix.xnapi.support.SupportService). The service calls
// it with each position.
// There is no such service here, so the Stub is only a local Binder.
package com.talderix.xnapi.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILocationChangedCallback extends IInterface {
    void onLocationChanged(com.talderix.xnapi.common.model.Location location) throws RemoteException;

    /**
     * No attachInterface or onTransact, unlike generated AIDL stubs.
     */
    abstract class Stub extends Binder implements ILocationChangedCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
