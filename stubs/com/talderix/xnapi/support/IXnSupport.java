// Stand-in for com.talderix.xnapi.support.IXnSupport, the AIDL interface of the Talderix chart
// package's support service (action com.talderix.xnapi.support.SupportService), which gives the
// ship's AIS device data and position. No such service exists here: Stub.asInterface only hands
// back a local implementation, and no remote proxy is made.
package com.talderix.xnapi.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.talderix.xnapi.ais.model.AntennaPosition;
import com.talderix.xnapi.common.model.Location;

public interface IXnSupport extends IInterface {
    Location getLocation() throws RemoteException;

    AntennaPosition getMyAntennaPosition() throws RemoteException;

    String getMyCallSign() throws RemoteException;

    String getMyChnShipName() throws RemoteException;

    String getMyCountry() throws RemoteException;

    float getMyDraught() throws RemoteException;

    long getMyIMO() throws RemoteException;

    String getMyMMSI() throws RemoteException;

    String getMyShipName() throws RemoteException;

    int getMyShipType() throws RemoteException;

    String getMyShipTypeString() throws RemoteException;

    boolean isParamsParsedSuccess() throws RemoteException;

    boolean queryAisDeviceParam() throws RemoteException;

    boolean saveAisDeviceParam() throws RemoteException;

    boolean setMyChnShipName(String chnShipName) throws RemoteException;

    boolean setMyDraught(float draught) throws RemoteException;

    void registerAisDeviceCallback(IAisDeviceEventCallback callback) throws RemoteException;

    void unregisterAisDeviceCallback(IAisDeviceEventCallback callback) throws RemoteException;

    void registerLocationCallback(ILocationChangedCallback callback) throws RemoteException;

    void unregisterLocationCallback(ILocationChangedCallback callback) throws RemoteException;

    void registerSerialPortDataCallback(ISerialPortDataCallback callback) throws RemoteException;

    void unregisterSerialPortDataCallback(ISerialPortDataCallback callback) throws RemoteException;

    /**
     * Unlike a generated AIDL stub, this one overrides no onTransact, so calls coming from another
     * process never reach these methods.
     */
    abstract class Stub extends Binder implements IXnSupport {
        private static final String DESCRIPTOR = "com.talderix.xnapi.support.IXnSupport";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service's own binder when it runs in this process, else null.
         */
        public static IXnSupport asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IXnSupport ? (IXnSupport) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
