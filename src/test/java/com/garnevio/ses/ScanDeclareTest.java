/*
 * Robolectric tests that drive the app's scan-to-declare flow from the user's side and check the
 * results against the backend over HTTP. `loggedIn()` saves a login and runs the launcher until
 * the sign-in and the dictionaries are loaded. `openScan()` then goes from the hub to the scan
 * page, and `scan()` feeds an encoded QR image to `ZXingView.scanImage` and starts the screen the
 * page opens. The form helpers (`takePhoto`, `openConfirmation`, `declare`, `chooseBerth`, `pick`)
 * fill and submit that screen. `declaration()` and `backend()` then read what was stored. The app
 * keeps its position and sessions in statics, so `phone()` sets them before each test and
 * `tearDown()` resets them after it. The MQTT tests register `MQTTService`'s binder with the
 * shadow application before any bind, then create the service themselves.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.garnevio.ses.activity.DictService;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanJYActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanMEXAActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanSHCKActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderEquipScanSmartActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderScanActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionOrderScanOfflineActivity;
import com.garnevio.ses.activity.pollute.apply.PollutionScanActivity;
import com.garnevio.ses.activity.pollute.apply.mqtt.MQTTService;
import com.garnevio.ses.activity.pollute.scan.ScanShipApplyActivity;
import com.garnevio.ses.activity.pollute.scan.ScanShipApplyOfflineActivity;
import com.garnevio.ses.activity.pollute.scan.ShipQrCodeActivity;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.san.EquiBean;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtil;
import com.timmy.tdialog.TDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import backend.Backend;

/**
 * Scan-to-declare: the hub's scan button, a device's or a receiving
 * ship's QR code shown to the scanner, the discharge screen of each device type (the quantity from
 * the device, a photo, the confirmation, the declaration) and the ship-to-ship declaration, online
 * and offline, against the backend stand-in; the MEXA device over MQTT (the device stand-in and
 * the broker beside the backend); the own ship's QR codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDeclareTest {

    /** The phone's gallery, where the app files the photos it takes (MediaStore). */
    public static class Gallery extends ContentProvider {
        /**
         * Counts inserts into this gallery; each new photo gets the next number, so the first
         * insert returns a Uri ending in "/1", the second "/2".
         */
        int rows;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so the resolver can route to it.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; the app only gets back a distinct row Uri per photo, e.g. the
            // images Uri plus "/3" on the third insert.
            return Uri.withAppendedPath(uri, String.valueOf(++rows));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null cursor: nothing the app filed can be read back.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as JPEG, whatever its path.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted or updated here; both calls report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs before each test, so each test gets a fresh Gallery whose counter starts again at zero.
     */
    @Before
    public void phone() {
        // the phone's notification sound (played on each scan), its gallery and its position
        Uri tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // `MediaInfo(200, 0)` gives the tone a 200 ms duration and no preparation delay, so the
        // scan sound can play under the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppTest.app(), tone), new ShadowMediaPlayer.MediaInfo(200, 0));
        // Routes the MediaStore authority to the `Gallery` above, so the app's photo inserts land
        // in `Gallery.insert`.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        // Same point as `SHIP_LAT`/`SHIP_LON` below; the own-ship code test reads this longitude,
        // 118.812, back out of the QR image.
        Location.latLng = new LatLng(32.121, 118.812);
        Location.locationFlag = true;
        Constants.SHIP_LAT = 32.121;
        Constants.SHIP_LON = 118.812;
    }

    @After
    public void tearDown() {
        // The condition never holds, so this just runs the looper for the whole bound, letting
        // posted work finish before the statics it reads are cleared.
        AppTest.idleUntil(() -> false, 50);
        // the app keeps its sign-in, position and device sessions in statics, which outlive a test
        ConstantsP.CJJ_HEAD_TOKEN = null;
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.EquipLastData = null;
        ConstantsP.isEquipLast = false;
        // Emptied so that the offline tests' `size() == 1` and `get(0)` see only their own saved
        // entry.
        ConstantsP.Pollutant_data.clear();
        ConstantsP.Pollutant_scan_data.clear();
        Location.latLng = null;
        Location.locationFlag = false;
        Constants.SHIP_LAT = null;
        Constants.SHIP_LON = null;
    }

    // ---- the scan ----

    @Test
    public void theHubsScanButtonScansADeviceAndOpensItsDischargeScreen() throws Exception {
        // The scan page reached through the hub's scan button, checked by its title.
        PollutionScanActivity scan = openScan();
        assertEquals("我要投放", text(scan, R.id.tv_basetitle_title));

        // "1001" is a plain device number. Its screen opens with the ship name and MMSI taken from
        // the login saved in `loggedIn()`.
        FragmentActivity form = scan(scan, "1001");

        assertEquals(PollutionOrderScanActivity.class, form.getClass());
        assertEquals("江海101", text(form, R.id.bedit_ship_name));
        assertEquals("413000101", text(form, R.id.bedit_mmsi));
    }

    @Test
    public void theSecondTabShowsTheOwnShipsCode() throws Exception {
        // Item 1 of the pager is the second tab, the own ship's code.
        PollutionScanActivity scan = openScan();
        ((ViewPager) scan.findViewById(R.id.vp)).setCurrentItem(1);

        // A one-slot array lets the lambda keep the view it found, since a lambda may only capture
        // effectively final locals.
        ImageView[] code = new ImageView[1];
        // The image is set after the page shows, so the wait covers both the view and its
        // drawable.
        assertTrue(until(() -> (code[0] = scan.findViewById(R.id.iv_rq)) != null && code[0].getDrawable() != null));

        // The code holds JSON. `shipGuid` and `phone` come from the saved login, and `lon` from
        // the position set in `phone()`.
        JSONObject read = new JSONObject(decode(code[0]));
        assertEquals("S-1001", read.getString("shipGuid"));
        assertEquals("13000000001", read.getString("phone"));
        assertEquals("HuiHai", read.getString("type"));
        assertEquals(118.812, read.getDouble("lon"), 1e-9);
    }

    // ---- the discharge after a device scan ----

    @Test
    public void aPlainDeviceTakesTheTypedQuantityAPhotoAndTheConfirmation() throws Exception {
        // "1001" opens the plain screen, where the quantity is typed rather than read from a
        // device.
        FragmentActivity form = scan(openScan(), "1001");
        ((EditText) form.findViewById(R.id.et_sewage_num)).setText("0.3");

        // Submits with the non-toxic choice; `declare` also takes the one photo counted below.
        declare(form, R.id.ck_sel_no);

        // Found by its `emissionNum`, 0.3 within 1e-9, among the user's declarations.
        JSONObject sent = declaration(0.3);
        assertEquals(1001, sent.getInt("equipmentId"));
        assertEquals(1, sent.getJSONArray("photo").length());
        assertEquals("1001", sent.getString("status"));
    }

    @Test
    public void aPlainDeviceSendsTheDetailsAddedOnTheFormAndItsPlace() throws Exception {
        FragmentActivity form = scan(openScan(), "1001");
        ((EditText) form.findViewById(R.id.et_sewage_num)).setText("0.35");
        // Adds one detail through the "DialogInland" dialog, with the same 0.35 as the form.
        tap(form.findViewById(R.id.btn_add_bin));
        View item = tDialog(form, "DialogInland");
        ((EditText) item.findViewById(R.id.et_sewage_num)).setText("0.35");
        tap(item.findViewById(R.id.btn_confirm));

        declare(form, R.id.ck_sel_no);

        JSONObject sent = declaration(0.35);
        // The single detail added above is sent as the one pollutant entry.
        assertEquals(1, sent.getJSONArray("pollutant").length());
        assertEquals(501, sent.getJSONObject("upList").getInt("receivingLocation"));
    }

    @Test
    public void theTqDeviceCountsWhileItRunsAndGivesTheFinalCountOnceClosed() throws Exception {
        // "1002" opens the counting device screen instead of the plain one.
        FragmentActivity form = scan(openScan(), "1002");
        assertEquals(PollutionOrderEquipScanActivity.class, form.getClass());

        tap(form.findViewById(R.id.btn_start));
        // `until` moves the clock 100 ms a round, so the device is polled until its count reads
        // 3.25.
        assertTrue(until(() -> "3.25".equals(text(form, R.id.et_sewage_num))));
        tap(form.findViewById(R.id.btn_end));
        // Confirms closing the device. The extra 1000 ms lets the final count come in before the
        // declaration.
        confirm(ShadowDialog.getLatestDialog());
        AppTest.advance(1000);

        declare(form, R.id.ck_sel_no);
        assertEquals(1002, declaration(3.25).getInt("equipmentId"));
    }

    @Test
    public void theJyDeviceOpensTheChosenPortAndReadsItsCount() throws Exception {
        // "1003" opens the JY screen, which asks for a port before it starts.
        FragmentActivity form = scan(openScan(), "1003");
        assertEquals(PollutionOrderEquipScanJYActivity.class, form.getClass());

        tap(form.findViewById(R.id.btn_start));
        // The "DialogTest2" dialog lists the ports as radio buttons; two are expected.
        View ports = tDialog(form, "DialogTest2");
        assertEquals(2, ((ViewGroup) ports.findViewById(R.id.rg_company)).getChildCount());
        tap(ports.findViewById(R.id.btn_confirm));
        // Gives the chosen port half a second to open before the run is ended.
        AppTest.idleUntil(() -> false, 500);
        tap(form.findViewById(R.id.btn_end));
        assertTrue(until(() -> "1.6".equals(text(form, R.id.et_sewage_num))));

        // oily sewage is toxic: the confirmation asks for the toxic part's name
        takePhoto(form);
        // The confirmation is opened without `declare` so that the toxic part's name can be typed
        // first.
        View tip = openConfirmation(form);
        ((EditText) tip.findViewById(R.id.et_danger_detail)).setText("机舱油污");
        tap(tip.findViewById(R.id.btn_confirm));
        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("提交成功")));
        // "angerouName" is the key as the app sends it; the declaration is again found by its
        // quantity, 1.6.
        assertEquals("机舱油污", declaration(1.6).getString("angerouName"));
    }

    @Test
    public void theShckDeviceGivesItsLastReadingAndItsRecord() throws Exception {
        FragmentActivity form = scan(openScan(), "1004");
        assertEquals(PollutionOrderEquipScanSHCKActivity.class, form.getClass());

        tap(form.findViewById(R.id.btn_start));
        // The SHCK device gives its last reading once started, with no end tap needed.
        assertTrue(until(() -> "2.4".equals(text(form, R.id.et_sewage_num))));

        declare(form, R.id.ck_sel_no);
        // The declaration carries the device's record under `smartDevice`.
        assertEquals("7001", declaration(2.4).getString("smartDevice"));
    }

    @Test
    public void aSmartDeviceIsTakenForTheVoucherAndGivesItsNumber() throws Exception {
        FragmentActivity form = scan(openScan(), "1005");
        assertEquals(PollutionOrderEquipScanSmartActivity.class, form.getClass());
        // The device is taken for the voucher when the screen opens, so the success notice is
        // awaited before starting.
        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("成功")));

        tap(form.findViewById(R.id.btn_start));
        assertTrue(until(() -> "0.75".equals(text(form, R.id.et_sewage_num))));

        declare(form, R.id.ck_sel_no);
        assertEquals(1005, declaration(0.75).getInt("equipmentId"));
    }

    @Test
    public void aDetailWithoutQuantityIsRefusedWithANotice() throws Exception {
        // The same device screen as above, used here only to reach the detail dialog.
        FragmentActivity form = scan(openScan(), "1005");
        tap(form.findViewById(R.id.btn_add_bin));
        View item = tDialog(form, "DialogInland");
        // Confirming the detail with an empty quantity; the notice below is read without waiting,
        // as `tap` already ran the looper.
        tap(item.findViewById(R.id.btn_confirm));

        assertEquals("请输入有效的数量", content(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void theMexaDeviceAnswersOverMqttWithTheDischargedQuantity() throws Exception {
        // the system binds the app's MQTTService to the screen that asks for it, and creates it
        ServiceController<MQTTService> service = Robolectric.buildService(MQTTService.class);
        // Maps the service intent to the binder from `onBind`. The screen's bind then gets this
        // binder, but `MQTTService.onCreate` (and so `init()` and the connect) runs only at
        // `service.create()`.
        shadowOf(AppTest.app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(AppTest.app(), MQTTService.class),
                new ComponentName(AppTest.app(), MQTTService.class), service.get().onBind(null));
        // A JSON code whose id starts with "MEXA-" opens the MEXA screen, as the next line checks.
        FragmentActivity form = scan(openScan(), "{\"domain\":\"sewage\",\"id\":\"MEXA-0001CN01\",\"no\":\"7\",\"hhid\":\"1024001\",\"version\":\"1.0\"}");
        assertEquals(PollutionOrderEquipScanMEXAActivity.class, form.getClass());
        // Created only after the screen is open, so the topics it set are in place when
        // `connectComplete` subscribes to `MEXAUpTopic`.
        service.create();

        // The device answers with three decimals, "1.200". The declaration is then found by the
        // number 1.2.
        assertTrue(until(() -> "1.200".equals(text(form, R.id.et_sewage_num))));
        assertEquals("投放已经结束，请点击按钮进行提交！", content(ShadowDialog.getLatestDialog()));
        declare(form, R.id.ck_sel_no);
        // The equipment id is the code's `hhid`, 1024001.
        assertEquals(1024001, declaration(1.2).getInt("equipmentId"));
    }

    @Test
    public void theMexaDeviceIsStillHeardAfterTheLinkToTheBrokerDrops() throws Exception {
        // Same binding as the test above, but here the service is created before any screen is
        // open.
        ServiceController<MQTTService> service = Robolectric.buildService(MQTTService.class);
        shadowOf(AppTest.app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(AppTest.app(), MQTTService.class),
                new ComponentName(AppTest.app(), MQTTService.class), service.get().onBind(null));
        // the screen sets the device's topics before its bind creates the service (MEXAEquipId: the id after "MEXA-")
        ConstantsP.MEXAUpTopic = ConstantsP.MEXAUpSewageTopic + "0001CN01";
        // The link is brought up first so that it can be dropped before the scan.
        service.create();
        // `client` is a private static, read by reflection to watch the live link and reuse its
        // client id.
        Field field = MQTTService.class.getDeclaredField("client");
        field.setAccessible(true);
        MqttAsyncClient link = (MqttAsyncClient) field.get(null);
        assertTrue(until(link::isConnected));
        // another client under the same id takes the session over: the broker drops the service's link
        MqttAsyncClient other = new MqttAsyncClient(Backend.mqtt(), link.getClientId(), new MemoryPersistence());
        try {
            // A bounded wait of 5000 ms for the second client's connect.
            other.connect().waitForCompletion(5000);
            // Under MQTT a second connect with the same client id ends the first session. The
            // service's automatic reconnect then rebuilds it, and `connectComplete` subscribes
            // again.
            assertTrue(until(() -> !link.isConnected()));
        } finally {
            // The second client is disconnected and closed whatever happened, so the two clients
            // under one id stop taking the session from each other.
            if (other.isConnected()) {
                other.disconnect().waitForCompletion(5000);
            }
            other.close();
        }

        // The answer can only arrive over the rebuilt and resubscribed link, since the first one
        // was dropped.
        FragmentActivity form = scan(openScan(), "{\"domain\":\"sewage\",\"id\":\"MEXA-0001CN01\",\"no\":\"7\",\"hhid\":\"1024001\",\"version\":\"1.0\"}");
        assertTrue(until(() -> "1.200".equals(text(form, R.id.et_sewage_num))));
    }

    @Test
    public void offlineAPlainDeviceDeclarationIsKeptForLater() throws Exception {
        PollutionScanActivity scan = openScan();
        // The network goes only after the scan page is open.
        offline();
        // `scanImage` is called directly because `scan()` would wait for a screen, and offline a
        // notice shows first.
        ZXingView.scanImage(QRCodeEncoder.syncEncodeQRCode("1001", 300));
        AppTest.idleUntil(() -> false, 100);
        assertEquals("当前离线模式，仅支持对普通设备及接收车船进行投放，暂不支持对智能设备的投放！", content(ShadowDialog.getLatestDialog()));
        // Confirming the offline notice opens the offline form.
        confirm(ShadowDialog.getLatestDialog());
        FragmentActivity form = (FragmentActivity) AppTest.start(AppTest.nextScreen(scan));
        assertEquals(PollutionOrderScanOfflineActivity.class, form.getClass());

        ((EditText) form.findViewById(R.id.et_sewage_num)).setText("0.3");
        takePhoto(form);
        // Offline there is no confirmation dialog; submit saves the entry for later.
        tap(form.findViewById(R.id.btn_submit));

        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("数据已保存，网络畅通将自动提交")));
        // Exactly one saved entry, since `tearDown` clears the list after every test.
        assertEquals(1, ConstantsP.Pollutant_data.size());
        assertEquals("scanequip", ConstantsP.Pollutant_data.get(0).get("type"));
    }

    // ---- the ship-to-ship declaration ----

    @Test
    public void aReceivingShipsCodeOpensTheDeclarationToItAndTheReceiptArrives() throws Exception {
        // A "124:hq:tc:" prefix followed by a ship's guid is a ship code; it has the same form the
        // own-ship screen shows.
        FragmentActivity form = scan(openScan(), "124:hq:tc:S-2001");
        assertEquals(ScanShipApplyActivity.class, form.getClass());
        assertEquals("环保接收1号", text(form, R.id.et_receive_ship));

        tap(form.findViewById(R.id.et_sewage_type0));
        // The pollutant type is picked from the sheet the type field opens.
        pick("生活污水");
        ((EditText) form.findViewById(R.id.et_sewage_num)).setText("2");
        chooseBerth(form, "燕子矶码头");
        takePhoto(form);
        tap(form.findViewById(R.id.btn_submit));
        // The same "dig1" confirmation as the device forms, with the non-toxic choice.
        View tip = tDialog(form, "dig1");
        tap(tip.findViewById(R.id.ck_sel_no));
        tap(tip.findViewById(R.id.btn_confirm));

        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("提交成功")));
        JSONObject apply = null;
        // The loop keeps the last declaration made to ship S-2001.
        JSONArray mine = backend("POLLUTE_queryApply_list_URL", "phone=1&pageNum=1&pageSize=100").getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            if ("S-2001".equals(mine.getJSONObject(i).optString("receiveShipId"))) {
                apply = mine.getJSONObject(i);
            }
        }
        assertNotNull(apply);
        assertEquals("sewage", apply.getString("emissionType"));
        assertEquals("燕子矶码头", apply.getString("berthName"));
        // The receipt is fetched by the declaration's `applyVo`.
        JSONObject receipt = backend("POLLUTE_reception_URL", "applyVo=" + apply.getString("applyVo")).getJSONObject("data");
        // The received amount equals the 2 typed on the form.
        assertEquals(2.0, receipt.getDouble("receive_num"), 1e-9);
        assertEquals("环保接收1号", receipt.getString("receiveBy"));
    }

    @Test
    public void offlineTheShipToShipDeclarationIsKeptForLater() throws Exception {
        PollutionScanActivity scan = openScan();
        offline();
        // Offline, a ship code gets the same notice and confirm as a device code before its form
        // opens.
        ZXingView.scanImage(QRCodeEncoder.syncEncodeQRCode("124:hq:tc:S-2001", 300));
        AppTest.idleUntil(() -> false, 100);
        confirm(ShadowDialog.getLatestDialog());
        FragmentActivity form = (FragmentActivity) AppTest.start(AppTest.nextScreen(scan));
        assertEquals(ScanShipApplyOfflineActivity.class, form.getClass());

        tap(form.findViewById(R.id.et_sewage_type0));
        pick("生活污水");
        ((EditText) form.findViewById(R.id.et_sewage_num)).setText("2");
        takePhoto(form);
        tap(form.findViewById(R.id.btn_submit));

        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("数据已保存，网络畅通将自动提交")));
        // The saved entry keeps the declaration as a JSONObject under "data", with the receiving
        // ship as `transportCode`.
        JSONObject kept = (JSONObject) ConstantsP.Pollutant_scan_data.get(0).get("data");
        assertEquals("S-2001", kept.getString("transportCode"));
        assertEquals(2.0, kept.getDouble("emissionNum"), 1e-9);
    }

    // ---- the own ship's code ----

    @Test
    public void theShipCodeScreenShowsTheCodeThatTheScannerTakesForThisShip() throws Exception {
        // Logged in without the hub, since this screen is started directly.
        loggedIn();
        Activity screen = AppTest.start(new Intent(AppTest.app(), ShipQrCodeActivity.class));
        ImageView code = screen.findViewById(R.id.iv_rq);
        assertTrue(until(() -> code.getDrawable() != null));

        assertEquals("江海101", text(screen, R.id.tv_ship_name));
        // The own ship's guid in the very form a scan accepts as a ship code.
        assertEquals("124:hq:tc:S-1001", decode(code));
    }

    // ---- the rules the scan and its declarations rest on ----

    @Test
    public void lzdZjAndKybDevicesShareTheSmartScreen() throws Exception {
        // each scan page closes once it has opened a device's screen: the hub's button opens another
        for (long device : new long[]{1006, 1007, 1008}) {
            // A new scan page is opened each round, since the previous one closed.
            FragmentActivity form = scan(openScan(), String.valueOf(device));
            assertEquals(PollutionOrderEquipScanSmartActivity.class, form.getClass());
            // The "bean" extra is the device the screen serves; its id is compared as a long.
            assertEquals(device, ((EquiBean) form.getIntent().getSerializableExtra("bean")).getId());
        }
    }

    @Test
    public void aQuantityAboveTheShipsBinsIsRefused() throws Exception {
        FragmentActivity form = scan(openScan(), "1001");
        // the ship's rubbish bin holds 0.4 t
        ((EditText) form.findViewById(R.id.et_sewage_num)).setText("1.2");
        // The photo is needed before the confirmation opens.
        takePhoto(form);
        View tip = openConfirmation(form);
        tap(tip.findViewById(R.id.ck_sel_no));
        tap(tip.findViewById(R.id.btn_confirm));

        // 1.2 t is more than the bin's 0.4 t, so the submission is refused.
        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("污染物数量超出集污仓储量，请重新填写！")));
    }

    @Test
    public void theToxicChoiceFollowsThePollutant() throws Exception {
        // sewage (the SHCK device) is declared non-toxic only
        FragmentActivity sewage = scan(openScan(), "1004");
        tap(sewage.findViewById(R.id.btn_start));
        // Any reading will do here; only the toxic choice is checked.
        assertTrue(until(() -> text(sewage, R.id.et_sewage_num).length() > 0));
        takePhoto(sewage);
        View tip = openConfirmation(sewage);
        // For sewage, "no" is preset and the toxic option is hidden.
        assertTrue(((RadioButton) tip.findViewById(R.id.ck_sel_no)).isChecked());
        assertEquals(View.GONE, tip.findViewById(R.id.ck_sel_has).getVisibility());

        // oily sewage (the KYB device) is toxic, and the toxic part needs its name
        FragmentActivity oily = scan(openScan(), "1008");
        tap(oily.findViewById(R.id.btn_start));
        assertTrue(until(() -> "0.3".equals(text(oily, R.id.et_sewage_num))));
        takePhoto(oily);
        tip = openConfirmation(oily);
        // For oily sewage the choice is reversed: toxic is preset and "no" is hidden.
        assertTrue(((RadioButton) tip.findViewById(R.id.ck_sel_has)).isChecked());
        assertEquals(View.GONE, tip.findViewById(R.id.ck_sel_no).getVisibility());
        tap(tip.findViewById(R.id.btn_confirm));
        // Confirming with no toxic detail added is refused, and the notice shows without waiting.
        assertEquals("请添加并填写有毒污染物明细", content(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aShipWithoutWorkPlacesOrAnUnknownCodeOpensNoDeclaration() throws Exception {
        PollutionScanActivity scan = openScan();
        // S-1002 is a known ship with no work places configured.
        ZXingView.scanImage(QRCodeEncoder.syncEncodeQRCode("124:hq:tc:S-1002", 300));
        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("二维码对应的车船，没有配置可以作业的地点，请到电脑端配置")));
        confirm(ShadowDialog.getLatestDialog());

        // A fresh scan page for the second code.
        scan = openScan();
        ZXingView.scanImage(QRCodeEncoder.syncEncodeQRCode("124:hq:tc:S-9999", 300));
        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("没有查询到二维码对应的车船")));
        // An unknown ship opens no screen at all.
        assertEquals(null, AppTest.nextScreen(scan));
    }

    @Test
    public void aCodeThatIsNoDeviceNumberSaysSo() throws Exception {
        PollutionScanActivity scan = openScan();
        // Neither a number, a ship code nor device JSON, so no screen opens.
        ZXingView.scanImage(QRCodeEncoder.syncEncodeQRCode("ABC-1", 300));
        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("未识别到正确的二维码信息")));
        assertEquals(null, AppTest.nextScreen(scan));
    }

    // ---- the way there ----

    /** The user logged in before: the launcher's silent login, then the hub and its scan button. */
    static PollutionScanActivity openScan() throws Exception {
        // The hub needs the token and user that `loggedIn()` leaves in `ConstantsP`.
        loggedIn();
        NavActivity nav = (NavActivity) AppTest.start(new Intent(AppTest.app(), NavActivity.class));
        // Grants the permissions the hub asked for, so it can go on to load the map.
        AppTest.grantRequested(nav);
        // Waits up to 10000 for the loading overlay to be gone before tapping the title's scan
        // icon.
        assertTrue("the map loads", AppTest.idleUntil(
                () -> nav.findViewById(R.id.rl_nav_loading).getVisibility() == View.GONE, 10000));
        tap(nav.findViewById(R.id.iv_title_scan));
        Intent scan = AppTest.nextScreen(nav);
        assertEquals(PollutionScanActivity.class.getName(), scan.getComponent().getClassName());
        PollutionScanActivity screen = (PollutionScanActivity) AppTest.start(scan);
        AppTest.grantRequested(screen);
        // Lets the scan page finish starting before a code is shown to it.
        AppTest.idleUntil(() -> false, 100);
        return screen;
    }

    /** The launcher with a saved pollution login: it logs in again, then its dictionaries load. */
    static void loggedIn() throws Exception {
        // Both set means an earlier call in this same test already logged in; `tearDown` clears
        // them between tests.
        if (ConstantsP.JCJ_LOGIN_USER != null && ConstantsP.CJJ_HEAD_TOKEN != null) {
            return;
        }
        // the user as the pollution login saved it (a ship's crew member of 江海101)
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, "{\"phone\":\"13000000001\","
                + "\"userId\":\"1\",\"userName\":\"张海\",\"companyId\":\"1\",\"shipGuid\":\"S-1001\",\"shipId\":\"S-1001\","
                + "\"shipName\":\"江海101\",\"mmsi\":\"413000101\",\"cncode\":\"CN1001\"}");
        // The launcher finds the saved login and signs in without any input.
        Activity welcome = AppTest.launch();
        AppTest.grantRequested(welcome);
        assertTrue("the silent login answers", AppTest.idleUntil(
                () -> ConstantsP.CJJ_HEAD_TOKEN != null && ConstantsP.JCJ_LOGIN_USER != null, 10000));
        // the system runs the service that the welcome screen starts
        Intent service;
        // Drains every started service. Only `DictService` is run; the other intents are dropped.
        while ((service = shadowOf(AppTest.app()).getNextStartedService()) != null) {
            if (DictService.class.getName().equals(service.getComponent().getClassName())) {
                // Runs the service's lifecycle by hand: `onCreate`, then `onStartCommand` with
                // flags 0 and start id 1.
                Robolectric.buildService(DictService.class, service).create().startCommand(0, 1);
            }
        }
        // Also requires the ship guid on the user, which the ship code and QR tests rely on.
        assertTrue("the dictionaries load", until(
                () -> ConstantsP.POLUTION_TYPES != null && !ConstantsP.POLUTION_TYPES.isEmpty()
                        && ConstantsP.JCJ_LOGIN_USER.getShipGuid() != null));
    }

    /** Shows a QR code to the scanner; the screen that the scan opens. */
    static FragmentActivity scan(PollutionScanActivity scan, String code) throws Exception {
        // A 300 px image of the code; `scanImage` returns whether the scanner read it.
        assertTrue("the scanner reads the code", ZXingView.scanImage(QRCodeEncoder.syncEncodeQRCode(code, 300)));
        FragmentActivity form = (FragmentActivity) AppTest.start(waitForScreen(scan));
        AppTest.grantRequested(form);
        // Gives the form 300 ms for its startup work, such as the device lookup.
        AppTest.idleUntil(() -> false, 300);
        return form;
    }

    static Intent waitForScreen(Activity activity) {
        Intent[] next = new Intent[1];
        // Polls with the clock running, since the screen opens only after the scan's lookup
        // answers.
        assertTrue("a screen opens", until(() -> (next[0] = AppTest.nextScreen(activity)) != null));
        return next[0];
    }

    /** A photo through the phone's camera app (its small picture). */
    static void takePhoto(FragmentActivity form) {
        tap(form.findViewById(R.id.rl_add_photo));
        // The capture intent the form started for a result.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Without an output Uri, a capture result carries only a small bitmap under "data"; a 64
        // by 48 one serves here.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, picture);
        AppTest.idleUntil(() -> false, 100);
    }

    /** Submits the form: the confirmation with its toxic choice, then the declaration. */
    static void declare(FragmentActivity form, int toxicChoice) {
        takePhoto(form);
        View tip = openConfirmation(form);
        // `toxicChoice` is the id of the radio button to tap, e.g. `R.id.ck_sel_no`.
        tap(tip.findViewById(toxicChoice));
        tap(tip.findViewById(R.id.btn_confirm));
        // Waits until the success notice shows.
        assertTrue(until(() -> content(ShadowDialog.getLatestDialog()).equals("提交成功")));
    }

    static View openConfirmation(FragmentActivity form) {
        tap(form.findViewById(R.id.btn_submit));
        // The confirmation is a `TDialog` fragment tagged "dig1".
        return tDialog(form, "dig1");
    }

    /** The near berths screen that the form starts, its first berth picked. */
    static void chooseBerth(FragmentActivity form, String berth) throws Exception {
        tap(form.findViewById(R.id.btn_choose_berth));
        // The near-berths screen is started by hand from the intent the form asked to start for a
        // result.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity near = AppTest.start(request.intent);
        android.support.v7.widget.RecyclerView list = AppTest.find(near.findViewById(R.id.Info_recyclerView), android.support.v7.widget.RecyclerView.class);
        // The berths load asynchronously, so the wait covers both the adapter and its first row.
        assertTrue(until(() -> list.getAdapter() != null && list.getChildCount() > 0));
        // Only laid-out rows are searched; the first row whose texts contain the name is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.texts(list.getChildAt(i)).contains(berth)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        // Picking a berth finishes the screen; its result is then handed back to the form.
        assertTrue(near.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(near).getResultCode(), shadowOf(near).getResultIntent());
        AppTest.idleUntil(() -> false, 100);
        assertEquals(berth, text(form, R.id.et_kaobodi));
    }

    /** Taps the item of the sheet (ActionSheetDialog) that shows last. */
    static void pick(String item) {
        // The sheet shows as the latest dialog; its list is found inside its window.
        ListView list = AppTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A fresh item view is built for the click; position and id are both `i`.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppTest.idleUntil(() -> false, 50);
                return;
            }
        }
        // Fails the test when the sheet has no such item.
        throw new AssertionError("no " + item + " in the sheet");
    }

    /** The phone has no network. */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) AppTest.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats the phone as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The declaration of this quantity that the backend holds (the user's declaration list). */
    static JSONObject declaration(double quantity) throws Exception {
        JSONArray mine = backend("POLLUTE_queryApply_list_URL", "phone=1&pageNum=1&pageSize=100").getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            JSONObject one = mine.getJSONObject(i);
            // Returns the first match within 1e-9. An entry without `emissionNum` gives NaN, which
            // never passes the test and is skipped.
            if (Math.abs(quantity - one.optDouble("emissionNum")) < 1e-9) {
                return one;
            }
        }
        throw new AssertionError("no declaration of " + quantity);
    }

    /** What the backend holds, asked as the logged-in user (POST form to /p/NAME). */
    static JSONObject backend(String name, String form) throws Exception {
        // Each name maps to a path under `/p/` on the base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(URLUtil.BASE_URL + "/p/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Sent with the token of the logged-in user, so the query sees that user's data.
        c.setRequestProperty(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response sends the request; an HTTP error status makes `getInputStream`
        // throw, which fails the test.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString("UTF-8"));
        }
    }


    static View tDialog(FragmentActivity activity, String tag) {
        Fragment[] dialog = new Fragment[1];
        // The wait ends only once the fragment under the tag is a `TDialog` and its view exists.
        assertTrue("the dialog " + tag + " shows", until(() ->
                (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) instanceof TDialog
                        && dialog[0].getView() != null));
        return dialog[0].getView();
    }

    /** Taps a SweetAlertDialog's confirm button. */
    static void confirm(Dialog dialog) {
        // Uses the library's confirm button id.
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    static String content(Dialog dialog) {
        // Gives "" unless the latest dialog is a showing `SweetAlertDialog`, so an `equals` check
        // on the text waits until it appears.
        return dialog instanceof cn.pedant.SweetAlert.SweetAlertDialog && dialog.isShowing()
                ? String.valueOf(((cn.pedant.SweetAlert.SweetAlertDialog) dialog).getContentText()) : "";
    }

    /** A tap, then the looper runs what it posted (a bound click waits for the last one's end). */
    static void tap(View view) {
        view.performClick();
        // Lets the looper run for 50 ms after the tap, so a bound click that waits for the last
        // one can take its turn.
        AppTest.idleUntil(() -> false, 50);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String decode(ImageView code) {
        // Assumes the code was set as a `BitmapDrawable`, as the QR screens do.
        return QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    /** Runs the looper with the clock moving on (the devices are polled) until the condition holds. */
    static boolean until(BooleanSupplier condition) {
        // A 10 s wall-clock budget, whatever the simulated clock does.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the simulated clock by 100 ms, so timed polling in the app keeps
            // running.
            AppTest.advance(100);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // A real 10 ms pause lets network and MQTT threads deliver.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Keeps the interrupt flag set and gives up with false.
                return false;
            }
        }
        // One last check once the budget is spent.
        return condition.getAsBoolean();
    }
}
