/*
 * Runs as an Android service that connects to a shipboard AIS device through the XnSupport
 * singleton and publishes the device's position to app-wide static fields. onCreate initialises
 * the library and registers this service for connection callbacks. Once onConnected fires, the
 * service registers for AIS events and location updates, then either reads the device parameters
 * or asks the device for them. updateInfo copies those parameters into fields whenever the library
 * reports a successful parameter query, and onStartCommand repeats that read.
 */
package com.garnevio.ses.module.beidoumap;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garnevio.ses.domain.Gps;
import com.amap.api.maps.model.LatLng;
import com.garnevio.ses.module.math.PositionUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.talderix.support.OnAisDeviceEventListener;
import com.talderix.support.OnLocationChangedListener;
import com.talderix.support.OnServiceConnectListener;
import com.talderix.support.XnSupport;
import com.talderix.xnapi.ais.model.AntennaPosition;
import com.talderix.xnapi.common.model.Location;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BeiDouLocation extends Service implements OnServiceConnectListener,
        OnAisDeviceEventListener {

    private com.talderix.support.XnSupport mXnSupport = null;
    /**
     * Set by onConnected and cleared by onDisconnected; getLoca registers its listener only while
     * this is true.
     */
    private Boolean mIsConnect = false;
    /**
     * Last fix after PositionUtil.gcj_To_Gps84 conversion, overwritten on every location callback.
     */
    Gps tmp = null;

    // 保存设备参数
    private String mmsi = null;
    private String shipName = null;
    private Location location = null;
    private AntennaPosition antennaPosition = null;
    private String scallsign = null;
    private String schshipname = null;
    private String scountry = null;
    private float fdraught = 0.0f;
   Context context;

    public BeiDouLocation() {
    }

    /**
     * onCreate keeps the context given here; when the system creates the service through the
     * no-argument constructor, onCreate falls back to the service itself.
     */
    public BeiDouLocation(Context mcontext) {
        this.context = mcontext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (context == null) {
            context = this;
        }
        // mXnSupport is assigned here, and Android calls onCreate before onStartCommand, so
        // updateInfo finds it non-null there.
        mXnSupport = XnSupport.getInstance();
        mXnSupport.setOnServiceConnectListener(this);
        mXnSupport.init(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 更新设备信息
        updateInfo();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }


    public void getLoca() {

        // 已连接时注册一个空的位置监听
        if (mIsConnect ) {
            mXnSupport.setOnLocationChangedListener(new OnLocationChangedListener() {
                @Override
                public void onLocationChanged(com.talderix.xnapi.common.model.Location loc) {

                }
            });
        }
    }

    @Override
    public void onConnected() {
        mIsConnect = true;
        // 注册位置变化
        mXnSupport.setOnAisDeviceEventListener(this);

        mXnSupport.setOnLocationChangedListener(new OnLocationChangedListener() {
            @Override
            public void onLocationChanged(com.talderix.xnapi.common.model.Location loc) {
                // Constants receives the coordinates exactly as reported, while base.Location
                // receives them after gcj_To_Gps84 conversion, so the two stores can hold
                // different values for the same fix.
                Constants.SHIP_LON = loc.getLatlng().getLongitude();
                Constants.SHIP_LAT = loc.getLatlng().getLatitude();
                tmp = PositionUtil.gcj_To_Gps84(loc.getLatlng().getLatitude(), loc.getLatlng().getLongitude());
                com.garnevio.ses.base.Location.latLng=new LatLng(tmp.getWgLat(),tmp.getWgLon());
                com.garnevio.ses.base.Location.LocationTime=new Date(loc.getDate());
                ToastUtil.makeText(context,"123445");

            }
        });

        // 连接设备OK之后，首先查询下参数
        System.out.println(mXnSupport.isQueryParamSuccess());
        // If parameters were already queried, the fields are filled at once; otherwise a query is
        // sent, and updateInfo only picks up the result on a later call such as onStartCommand.
        if (mXnSupport.isQueryParamSuccess()) {
            updateInfo();
        } else {

            // 查询设备信息
            mXnSupport.queryAisDeviceParam();
        }
    }

    @Override
    public void onDisconnected() {
        mIsConnect = false;
    }

    @Override
    public void onEventReceived(int type) {
    }


    // 更新设备信息
    public void updateInfo() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Fields keep their previous values (null, or 0.0f for the draught at first) until the
        // library reports a successful parameter query.
        if (mXnSupport.isQueryParamSuccess()) {
            mmsi = mXnSupport.getMyMMSI(); // 设备的MMSI
            shipName = mXnSupport.getMyShipName(); // 船名
            location = mXnSupport.getLocation(); // 获取位置信息
            antennaPosition = mXnSupport.getMyAntennaPosition(); // 获取设备属性：A、B、C、D、Div长度等
            scallsign = mXnSupport.getMyCallSign(); // 呼号
            schshipname = mXnSupport.getMyChnShipName(); // 中文船名
            scountry = mXnSupport.getMyCountry(); // 国别
            fdraught = mXnSupport.getMyDraught();
        }
    }

}
