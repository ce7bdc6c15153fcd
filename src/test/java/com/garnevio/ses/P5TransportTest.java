package com.garnevio.ses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevio.ses.activity.DictService;
import com.garnevio.ses.activity.pollute.handle.HandDetailActivity;
import com.garnevio.ses.activity.pollute.receive.query.QueryEquiListActivity;
import com.garnevio.ses.activity.pollute.transport.TransOrderDetailActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoStorageByCompanyActivity;
import com.garnevio.ses.activity.pollute.transport.company.EquipTransportActivity;
import com.garnevio.ses.activity.pollute.transport.company.TranCompAssessActivity;
import com.garnevio.ses.activity.pollute.transport.query.QueryCityCompanysActivity;
import com.garnevio.ses.domain.cj.EquipPolluteDetail;
import com.garnevio.ses.domain.cj.HandleData;
import com.garnevio.ses.domain.cj.TransportOder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garnevio.ses.activity.notice.NoticeWebActivity;
import com.garnevio.ses.activity.notice.NoticesActivity;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Part P5: transport orders, storage by a transport company, disposal and notices, each from the
 * start (the welcome screen's silent login of a saved pollution user, then the dictionaries that
 * DictService loads) to the screen that the code opens at its place, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class P5TransportTest {

    /** 赵经理, the admin of 港湾环保接收有限公司 (company 2). */
    static final String RECEIVER = "13000000004";
    /** 钱主任, of the disposal company 滨江污染物处置中心 (company 3). */
    static final String HANDLER = "13000000005";

    @Before
    public void noUserYet() {
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
    }

    /** The start: the welcome screen logs the saved user in again and the dictionaries load. */
    static void startAs(String phone) throws Exception {
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, "{\"phone\":\"" + phone + "\"}");
        Activity welcome = AppTest.launch();
        AppTest.grantRequested(welcome);
        assertTrue("the silent login answers", AppTest.idleUntil(() -> ConstantsP.CJJ_HEAD_TOKEN != null, 10000));
        // the system runs the service that the login started
        Intent service = shadowOf(AppTest.app()).getNextStartedService();
        assertEquals(DictService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DictService.class, service).create().startCommand(0, 1);
        assertTrue("the user and the dictionaries load", waitFor(() -> ConstantsP.JCJ_LOGIN_USER != null
                && ConstantsP.JCJ_LOGIN_USER.getCompanyId() != null && ConstantsP.JCJ_LOGIN_USER.getCompanyNature() != null
                && ConstantsP.POLUTION_TYPES_MAP.size() > 0, 15000));
    }

    /** Waits for the backend's answers while the clock moves on (the app's steps are delayed). */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            AppTest.advance(100);
            AppTest.idleUntil(() -> false, 20);
        }
        return true;
    }

    /** The text of a view by id, or null. */
    static String text(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Taps a view, then lets the main looper run (a tap's debounce is lifted by a posted task). */
    static void click(View v) {
        v.performClick();
        AppTest.idleUntil(() -> false, 20);
    }

    /** Taps the row or button that shows the text (its nearest clickable view). */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("shows " + text, v);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(text + " can be tapped", v);
        click(v);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return AppTest.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The screen the activity started last, started as the system starts it. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        return AppTest.start(intent);
    }

    /** Presses the confirm button of the SweetAlert dialog on top. */
    static void confirmAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** Picks an item of the action sheet on top. */
    static void pickSheet(String item) {
        ListView list = (ListView) findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + item + " to pick");
    }

    static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = findType(((ViewGroup) view).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnResult(Activity from, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The rows of a list answer (data, or data.list), as the app's lists read them. */
    static <T> List<T> rows(String answer, TypeToken<ArrayList<T>> type) {
        JsonElement data = new JsonParser().parse(answer).getAsJsonObject().get("data");
        JsonElement list = data.isJsonObject() ? data.getAsJsonObject().get("list") : data;
        return new Gson().fromJson(list, type.getType());
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** What the backend stand-in answers to a GET of a path (the token of the login). */
    static String backend(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(URLUtil.BASE_URL + pathAndQuery).openConnection();
        c.setRequestProperty("Authorization", ConstantsP.CJJ_HEAD_TOKEN);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    // ---- job 45: notices and their attachments ----

    @Test
    public void noticesListOpensTheNoticeWhoseAttachmentDownloads() throws Exception {
        startAs(RECEIVER);
        // the pollution services popup's "通知公告" opens the list
        Activity list = AppTest.start(new Intent(AppTest.app(), NoticesActivity.class));
        assertTrue(waitFor(() -> shows(list, "船舶污染物转运联单管理办法"), 10000));
        assertTrue(shows(list, "含油污水接收作业安全提示"));

        tap(list.getWindow().getDecorView(), "船舶污染物转运联单管理办法");
        Activity page = next(list);
        assertEquals(NoticeWebActivity.class, page.getClass());
        assertEquals("船舶污染物转运联单管理办法", text(page.getWindow().getDecorView(), R.id.tv_basetitle_title));
        WebView web = page.findViewById(R.id.wv_model);
        assertEquals(com.garnevio.ses.utils.common.URLUtilP.NOTICE_DETAIL_URL, shadowOf(web).getLastLoadedUrl());

        // the page's file link hands its name to the app
        Object bridge = shadowOf(web).getJavascriptInterface("listen0");
        bridge.getClass().getMethod("download", String.class).invoke(bridge, "p5-notice-51.pdf");
        File saved = new File(Environment.getExternalStorageDirectory(), "office/p5-notice-51.pdf");
        assertTrue("the attachment is saved", waitFor(() -> saved.length() > 0, 10000));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    // ---- job 41: a transport order's detail with its photos ----

    @Test
    public void anOrderInTransitShowsItsDetailAndPhotos() throws Exception {
        startAs(RECEIVER);
        // the in-transit tab (TransFragment) lists the company's orders and opens the tapped one
        List<TransportOder> inTransit = rows(backend("/p/POLLUTE_tranport_list_URL?tranportName="
                + enc("港湾环保接收有限公司") + "&pageNum=1&pageSize=10"), new TypeToken<ArrayList<TransportOder>>() {});
        TransportOder order = null;
        for (TransportOder o : inTransit) {
            order = "ZY20261208504".equals(o.getTransport_vo()) ? o : order;
        }
        assertNotNull(order);
        Activity detail = AppTest.start(new Intent(AppTest.app(), TransOrderDetailActivity.class).putExtra("item", order));
        View root = detail.getWindow().getDecorView();
        assertTrue("the job mode is named", waitFor(() -> "车辆接收".equals(text(root, R.id.tv_assignmentStyle)), 10000));
        assertEquals("ZY20261208504", text(root, R.id.tv_greasy_ordernumber));
        assertEquals("生活污水", text(root, R.id.tv_polution_type));
        assertEquals("1.5", text(root, R.id.tv_polution_count));
        assertEquals("立方米", text(root, R.id.tv_polution_unit));
        assertEquals("滨江污染物处置中心", text(root, R.id.tv_handle_comp));
        assertEquals("滨江大道20号", text(root, R.id.tv_transport_end));

        View photos = detail.findViewById(R.id.rl_photo_main);
        assertEquals(View.GONE, photos.getVisibility());
        tap(root, "查看照片");
        assertEquals(View.VISIBLE, photos.getVisibility());
        EasyRecyclerView list = detail.findViewById(R.id.ll_photos);
        com.garnevio.ses.adapter.photo.PhotoAdapter adapter = (com.garnevio.ses.adapter.photo.PhotoAdapter)
                ((android.support.v7.widget.RecyclerView) findType(list, android.support.v7.widget.RecyclerView.class)).getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals(URLUtil.BASE_URL + "/p/POLLUTE_Download_URL/p5-trans-photo-1", adapter.getItem(0).getPath());
    }

    // ---- job 42: the transport company rates the other units of a finished order ----

    @Test
    public void theTransportCompanyRatesTheDisposalCompanyOfAFinishedOrder() throws Exception {
        startAs(RECEIVER);
        // the finished tab (TransFinishFragment) opens the rating with the order, from TRANS
        List<TransportOder> finished = rows(backend("/p/POLLUTE_tranport_list_URL?transportCompId=2&tranportName="
                + enc("港湾环保接收有限公司") + "&flag=1&pageNum=1&pageSize=10"), new TypeToken<ArrayList<TransportOder>>() {});
        TransportOder order = null;
        for (TransportOder o : finished) {
            order = "ZY20261207506".equals(o.getTransport_vo()) ? o : order;
        }
        assertNotNull(order);
        ArrayList<TransportOder> list = new ArrayList<>();
        list.add(order);
        Activity rate = AppTest.start(new Intent(AppTest.app(), TranCompAssessActivity.class)
                .putExtra("list", list).putExtra("from", "TRANS"));
        assertEquals(View.GONE, rate.findViewById(R.id.ll_tran).getVisibility());
        View submit = rate.findViewById(R.id.ll_sub);
        assertTrue("not rated yet: the stars can be given", waitFor(() -> submit.getVisibility() == View.VISIBLE, 10000));

        click(rate.findViewById(R.id.iv_star3));
        click(rate.findViewById(R.id.btn_assess));
        assertTrue(waitFor(() -> submit.getVisibility() == View.GONE, 10000));
        JsonObject saved = new JsonParser().parse(backend("/p/ApplyQueryCommit_URL?pId=ZY20261207506&status=trantohandle"))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals("3", saved.get("result").getAsString());
        assertEquals("港湾环保接收有限公司", saved.get("createdBy").getAsString());
        assertEquals("滨江污染物处置中心", saved.get("toBy").getAsString());
    }

    // ---- job 44: the disposal company's record and its rating of the transport company ----

    @Test
    public void theDisposalCompanyRatesTheTransportOfItsRecord() throws Exception {
        startAs(HANDLER);
        // the disposal tab (HandlerFragment) lists the company's records and opens the tapped one
        List<HandleData> records = rows(backend("/p/POLLUTE_getHandleData_URL?handleCompany="
                + enc("滨江污染物处置中心") + "&page=1&limit=10"), new TypeToken<ArrayList<HandleData>>() {});
        assertEquals("CZ20261207001", records.get(0).getHandle_vo());
        Activity detail = AppTest.start(new Intent(AppTest.app(), HandDetailActivity.class).putExtra("item", records.get(0)));
        View root = detail.getWindow().getDecorView();
        assertEquals("CZ20261207001", text(root, R.id.tv_order_vo));
        assertEquals("生活污水", text(root, R.id.tv_polution_type));
        assertEquals("港湾环保接收有限公司", text(root, R.id.tv_tranport_comp));
        View submit = detail.findViewById(R.id.ll_sub_tran);
        assertTrue(waitFor(() -> submit.getVisibility() == View.VISIBLE, 10000));

        click(detail.findViewById(R.id.iv_tran_star4));
        click(detail.findViewById(R.id.btn_assess_tran));
        assertTrue(waitFor(() -> submit.getVisibility() == View.GONE, 10000));
        JsonObject saved = new JsonParser().parse(backend("/p/ApplyQueryCommit_URL?pId=CZ20261207001&status=handletotran"))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals("4", saved.get("result").getAsString());

        // opened again, the rating shows and can't be changed
        Activity again = AppTest.start(new Intent(AppTest.app(), HandDetailActivity.class).putExtra("item", records.get(0)));
        waitFor(() -> false, 1000);
        assertEquals(View.GONE, again.findViewById(R.id.ll_sub_tran).getVisibility());
    }

    // ---- job 40: a transported pollutant stored into a device of the company ----

    @Test
    public void anOrderInTransitIsStoredIntoAnOilSewageTank() throws Exception {
        startAs(RECEIVER);
        List<TransportOder> inTransit = rows(backend("/p/POLLUTE_tranport_list_URL?tranportName="
                + enc("港湾环保接收有限公司") + "&pageNum=1&pageSize=10"), new TypeToken<ArrayList<TransportOder>>() {});
        TransportOder order = null;
        for (TransportOder o : inTransit) {
            order = "ZY20261208505".equals(o.getTransport_vo()) ? o : order;
        }
        ArrayList<TransportOder> list = new ArrayList<>();
        list.add(order);
        // the in-transit tab's 转储 button
        Activity store = AppTest.start(new Intent(AppTest.app(), DoStorageByCompanyActivity.class)
                .putExtra("list", list).putExtra("from", "TRANS"));
        View root = store.getWindow().getDecorView();
        assertEquals("含油污水", text(root, R.id.et_sewage_type));
        assertEquals("1.0", text(root, R.id.et_sewage_num));
        assertTrue(shows(store, "江海101"));

        click(store.findViewById(R.id.btn_choose_equi));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        pickSheet("新生圩港区3号泊位");
        Activity devices = next(store);
        assertEquals(QueryEquiListActivity.class, devices.getClass());
        assertTrue(waitFor(() -> shows(devices, "2号含油污水储存罐"), 10000));
        tap(devices.getWindow().getDecorView(), "2号含油污水储存罐");
        returnResult(store, devices);
        assertEquals("2号含油污水储存罐", text(root, R.id.et_equipment));

        // the position fix that the location service (module/amap) writes
        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        click(store.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("stored", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();
        assertEquals(2, shadowOf(store).getResultCode());
        assertTrue(store.isFinishing());

        String device = backend("/p/Query_ELE_equ_URL?workId=wp-601&page=1&limit=10");
        JsonArray tanks = new JsonParser().parse(device).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        for (JsonElement t : tanks) {
            if (t.getAsJsonObject().get("id").getAsInt() == 702) {
                assertEquals(3.0, t.getAsJsonObject().get("realDeviceCapacity").getAsDouble(), 1e-9);
            }
        }
        List<TransportOder> after = rows(backend("/p/POLLUTE_tranport_list_URL?tranportName="
                + enc("港湾环保接收有限公司") + "&pageNum=1&pageSize=10"), new TypeToken<ArrayList<TransportOder>>() {});
        for (TransportOder o : after) {
            if ("ZY20261208505".equals(o.getTransport_vo())) {
                assertEquals(0.0, o.getAllowance(), 1e-9);
                assertEquals(0.0, o.getItemized().get(0).getPollutant_num(), 1e-9);
            }
        }
    }

    // ---- job 39 (and the company picker of job 38): a scanned tank's records become a transport order ----

    @Test
    public void aScannedTanksRecordsBecomeAPendingTransportOrder() throws Exception {
        startAs(RECEIVER);
        // the scan of tank 701 (PollutantScanFragment) opens the transport form with its records
        List<EquipPolluteDetail> records = rows(backend("/p/SCAN_EQUI_ID_QUERY_POLLUTE_TRANSPORT_URL?equipmentId=701"),
                new TypeToken<ArrayList<EquipPolluteDetail>>() {});
        assertEquals(2, records.size());
        Activity form = AppTest.start(new Intent(AppTest.app(), EquipTransportActivity.class)
                .putExtra("sonDetails", new ArrayList<>(records)));
        View root = form.getWindow().getDecorView();
        assertEquals("2.0", text(root, R.id.et_sewage_num));
        assertEquals("生活污水", text(root, R.id.et_sewage_type));
        assertEquals("港湾环保接收有限公司", text(root, R.id.et_trans_cp));
        waitFor(() -> false, 1000);

        // the transport company is picked by name
        click(form.findViewById(R.id.bt_sel_trans_cp));
        Activity picker = next(form);
        assertEquals(QueryCityCompanysActivity.class, picker.getClass());
        ((TextView) picker.findViewById(R.id.et_search)).setText("东港");
        click(picker.findViewById(R.id.btn_card_search0));
        assertTrue(waitFor(() -> shows(picker, "东港清洁转运有限公司"), 10000));
        tap(picker.getWindow().getDecorView(), "东港清洁转运有限公司");
        returnResult(form, picker);
        assertEquals("东港清洁转运有限公司", text(root, R.id.et_trans_cp));

        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        click(form.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("submitted", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();
        assertTrue(form.isFinishing());

        // the order waits for its transport company; the tank and its records are emptied
        JsonArray pending = new JsonParser().parse(backend("/p/Query_CANCEL_trans_URL?compId=2&resultCode=0&pageNum=1&pageSize=10"))
                .getAsJsonObject().getAsJsonArray("data");
        JsonObject made = pending.get(0).getAsJsonObject();
        assertEquals(2.0, made.get("transport_num").getAsDouble(), 1e-9);
        assertEquals("sewage", made.get("transport_pollutant_type").getAsString());
        assertEquals(0, new JsonParser().parse(backend("/p/SCAN_EQUI_ID_QUERY_POLLUTE_TRANSPORT_URL?equipmentId=701"))
                .getAsJsonObject().getAsJsonArray("data").size());
        String device = backend("/p/Query_ELE_equ_URL?workId=wp-601&page=1&limit=10");
        for (JsonElement t : new JsonParser().parse(device).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            if (t.getAsJsonObject().get("id").getAsInt() == 701) {
                assertEquals(8.0, t.getAsJsonObject().get("realDeviceCapacity").getAsDouble(), 1e-9);
            }
        }
    }
}
