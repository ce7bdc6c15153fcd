/*
 * Runs the app's pollution-transport, storage, disposal, rating and notice flows end to end under
 * Robolectric, then checks what the backend at URLUtil.BASE_URL stored. Each test begins with
 * startAs, which logs a saved user in and runs DictService, and moves between screens by tapping
 * views found by their shown text. next follows the intent a screen started, and returnResult
 * hands a finished picker's result back. Static login state in ConstantsP is cleared before each
 * test and the ship position in Constants after each, so tests that submit set the position just
 * before doing so. waitFor advances the app's clock in 100 ms steps until a condition holds,
 * because the app's steps are delayed.
 */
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
import com.garnevio.ses.activity.pollute.transport.query.QueryTransEquiListActivity2;
import com.garnevio.ses.domain.cj.EquipPolluteDetail;
import com.garnevio.ses.domain.cj.HandleData;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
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
 * Transport orders, storage by a transport company, disposal and notices, each from the
 * start (the welcome screen's silent login of a saved pollution user, then the dictionaries that
 * DictService loads) to the screen that the code opens at its place, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /** 吴调度, of 东港清洁转运有限公司 (company 4), which receives at berth 601 and transports. */
    static final String DISPATCHER = "13000000051";
    /**
     * Sent URL-encoded as tranportName in list queries, and expected back in fields such as
     * createdBy, tranport_comp and et_trans_cp.
     */
    static final String DISPATCHER_COMPANY = "东港清洁转运有限公司";
    /** 钱主任, of the disposal company 滨江污染物处置中心 (company 3). */
    static final String HANDLER = "13000000005";

    /**
     * Static login state survives between tests in one JVM, so without this reset startAs's wait
     * on CJJ_HEAD_TOKEN could pass on a token left by an earlier test instead of this test's own
     * login.
     */
    @Before
    public void noUserYet() {
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
    }

    /**
     * Tests that submit set SHIP_LAT and SHIP_LON themselves; clearing both here means a later
     * test never submits with a position fix that an earlier test left behind.
     */
    @org.junit.After
    public void noPositionFix() {
        Constants.SHIP_LAT = null;
        Constants.SHIP_LON = null;
    }

    /** The start: the welcome screen logs the saved user in again and the dictionaries load. */
    static Activity startAs(String phone) throws Exception {
        // The saved user holds only a phone field, which is all the welcome screen needs for its
        // silent login.
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, "{\"phone\":\"" + phone + "\"}");
        Activity welcome = AppTest.launch();
        AppTest.grantRequested(welcome);
        // Fails the test after 10 s if the login never answers with a token, instead of letting
        // later steps fail in a less clear way.
        assertTrue("the silent login answers", AppTest.idleUntil(() -> ConstantsP.CJJ_HEAD_TOKEN != null, 10000));
        // the system runs the service that the login started
        Intent service = shadowOf(AppTest.app()).getNextStartedService();
        // The first started service must be DictService; any other service started earlier would
        // fail this check.
        assertEquals(DictService.class.getName(), service.getComponent().getClassName());
        // Creates the service and delivers one start command (flags 0, start id 1) as the system
        // would, which is what loads the dictionaries.
        Robolectric.buildService(DictService.class, service).create().startCommand(0, 1);
        // All four must hold: the user, its company id, its company nature, and at least one
        // pollution type; the screens opened later read these.
        assertTrue("the user and the dictionaries load", waitFor(() -> ConstantsP.JCJ_LOGIN_USER != null
                && ConstantsP.JCJ_LOGIN_USER.getCompanyId() != null && ConstantsP.JCJ_LOGIN_USER.getCompanyNature() != null
                && ConstantsP.POLUTION_TYPES_MAP.size() > 0, 15000));
        // The welcome screen is returned so callers can follow the screens it goes on to start.
        return welcome;
    }

    /**
     * From the start to the pollution main screen of a company user: the welcome countdown opens
     * the hub, whose 监测监控 service asks for the monitoring login; the saved company user goes
     * on to PolluteMainActivity, whose Home grid lists the company's services.
     */
    static Activity pollutionHome(String phone) throws Exception {
        // The 3000 ms advance below runs out the welcome countdown, which is what starts the hub.
        Activity welcome = startAs(phone);
        AppTest.advance(3000);
        Activity nav = next(welcome);
        assertEquals(com.garnevio.ses.activity.NavActivity.class, nav.getClass());
        AppTest.grantRequested(nav);
        // Taps made before the hub's loading cover is gone are not acted on; the wait's result is
        // not checked, so a slow load only shows up at the next step.
        waitFor(() -> nav.findViewById(R.id.rl_nav_loading).getVisibility() == View.GONE, 10000);
        click(nav.findViewById(R.id.ll_polution));
        // The monitoring login is a support DialogFragment shown by tag, so it is looked up
        // through the support fragment manager rather than as a Dialog.
        android.support.v4.app.Fragment login = ((android.support.v7.app.AppCompatActivity) nav)
                .getSupportFragmentManager().findFragmentByTag("PolluteLoginDialog");
        assertNotNull(login);
        // btn_free goes on with the saved company user, so no credentials are typed.
        click(login.getView().findViewById(R.id.btn_free));
        Activity home = next(nav);
        assertEquals(com.garnevio.ses.activity.PolluteMainActivity.class, home.getClass());
        // The condition never holds, so this is a fixed pause of about 500 ms of wall time while
        // the clock moves on and the Home grid fills; the false result is ignored.
        waitFor(() -> false, 500);
        return home;
    }

    /** Waits for the backend's answers while the clock moves on (the app's steps are delayed). */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        // The limit is wall-clock time, not the app's clock: each loop moves the app's clock by
        // 100 ms, so a 10000 ms limit may cover far more app time than that.
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any step, so one that already holds returns true at once
        // without moving the clock.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            AppTest.advance(100);
            // The condition never holds, so the main looper gets its full 20 ms to run the tasks
            // that the clock step made due.
            AppTest.idleUntil(() -> false, 20);
        }
        return true;
    }

    /** The text of a view by id, or null. */
    static String text(View root, int id) {
        // Returns null both when no view has the id and when it isn't a TextView; a Button counts,
        // since it extends TextView.
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Taps a view, then lets the main looper run (a tap's debounce is lifted by a posted task). */
    static void click(View v) {
        v.performClick();
        // Without this run of the looper the next tap could land while the debounce from this tap
        // is still in place and be ignored.
        AppTest.idleUntil(() -> false, 20);
    }

    /** Taps the row or button that shows the text (its nearest clickable view). */
    static void tap(View root, String text) {
        // Only a shown TextView whose whole text matches counts, so a label on a hidden tab or
        // panel is never tapped.
        View v = find(root, text);
        assertNotNull("shows " + text, v);
        // Labels are often plain TextViews inside a clickable row, so the walk goes up parents
        // until one has a click listener; above the decor view the parent is no View, so the walk
        // ends with null and the assertion fails.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(text + " can be tapped", v);
        click(v);
    }

    /**
     * Depth-first search in child order that returns the first match; matching is exact with no
     * trimming, and views that are not shown are skipped along with their text.
     */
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
        // Unlike find, this checks the texts that AppTest collects from the whole window rather
        // than looking for one view.
        return AppTest.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The screen the activity started last, started as the system starts it. */
    static Activity next(Activity from) throws Exception {
        // Takes the intent off Robolectric's queue of started activities, so calling this again
        // for the same screen gives the following intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        return AppTest.start(intent);
    }

    /** Presses the confirm button of the SweetAlert dialog on top. */
    static void confirmAlert() {
        // The latest dialog is the one on top, so when a confirm alert is followed by a success
        // alert, two calls press each in turn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** Picks an item of the action sheet on top. */
    static void pickSheet(String item) {
        // Items are compared by their String.valueOf text, so the sheet's adapter items must print
        // as the labels shown.
        ListView list = AppTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // Clicks with a null view, passing position i as both position and id, which is
                // enough for sheets that read only the position.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails at once when the sheet lacks the item instead of leaving the flow waiting.
        throw new AssertionError("no " + item + " to pick");
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnResult(Activity from, Activity picker) {
        // The picker must already have set its result and finished; only then do its result code
        // and intent hold what it picked.
        assertTrue(picker.isFinishing());
        // Pairs the picker's result with the intent the caller started for a result, so the
        // caller's onActivityResult sees its own request code.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The rows of a list answer (data, or data.list), as the app's lists read them. */
    static <T> List<T> rows(String answer, TypeToken<ArrayList<T>> type) {
        // Handles both answer shapes: for {"data":[...]} the array itself is used, for
        // {"data":{"list":[...]}} its list field.
        JsonElement data = new JsonParser().parse(answer).getAsJsonObject().get("data");
        JsonElement list = data.isJsonObject() ? data.getAsJsonObject().get("list") : data;
        // The TypeToken keeps the element type, so Gson builds rows of T rather than maps.
        return new Gson().fromJson(list, type.getType());
    }

    static String enc(String s) throws Exception {
        // Company names in queries are Chinese text and must be percent-encoded as UTF-8 to reach
        // the backend intact.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** What the backend stand-in answers to a GET of a path (the token of the login). */
    static String backend(String pathAndQuery) throws Exception {
        // A plain GET outside the app, so the result shows what the backend stored and not what
        // the screens show.
        HttpURLConnection c = (HttpURLConnection) new URL(URLUtil.BASE_URL + pathAndQuery).openConnection();
        // Uses the token from the silent login, so it only works after startAs has set
        // CJJ_HEAD_TOKEN.
        c.setRequestProperty("Authorization", ConstantsP.CJJ_HEAD_TOKEN);
        // HttpURLConnection throws an IOException on an error status, so a rejected query fails
        // the test with that exception.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Gives the star, submits, waits for the rating panel to close and reads the saved rating. */
    static JsonObject submitRating(Activity screen, View panel, int star, int button, String query) throws Exception {
        // The star is tapped before the submit button, since the submit sends the star count last
        // chosen.
        click(screen.findViewById(star));
        click(screen.findViewById(button));
        // The panel closing is the sign the backend accepted the rating; if it stays shown for 10
        // s the assertion fails before the query.
        assertTrue(waitFor(() -> panel.getVisibility() == View.GONE, 10000));
        // query picks the record by pId and status, which selects which side's rating of the order
        // is read back; the caller checks fields such as result.
        return new JsonParser().parse(backend("/p/ApplyQueryCommit_URL?" + query)).getAsJsonObject().getAsJsonObject("data");
    }

    // ---- notices and their attachments ----

    @Test
    public void noticesListOpensTheNoticeWhoseAttachmentDownloads() throws Exception {
        // Only the login and dictionaries are needed, so the list screen is started directly and
        // not through the Home grid.
        startAs(DISPATCHER);
        // the pollution services popup's "通知公告" opens the list
        Activity list = AppTest.start(new Intent(AppTest.app(), NoticesActivity.class));
        // Waits for the list's answer; the second title is checked only after the first shows, so
        // both come from the same load.
        assertTrue(waitFor(() -> shows(list, "船舶污染物转运联单管理办法"), 10000));
        assertTrue(shows(list, "含油污水接收作业安全提示"));

        tap(list.getWindow().getDecorView(), "船舶污染物转运联单管理办法");
        Activity page = next(list);
        assertEquals(NoticeWebActivity.class, page.getClass());
        // The detail page takes its title from the tapped notice.
        assertEquals("船舶污染物转运联单管理办法", text(page.getWindow().getDecorView(), R.id.tv_basetitle_title));
        WebView web = page.findViewById(R.id.wv_model);
        // Every notice opens the same detail URL, which is what the shown web view last loaded.
        assertEquals(com.garnevio.ses.utils.common.URLUtilP.NOTICE_DETAIL_URL, shadowOf(web).getLastLoadedUrl());
        // a link in the page is followed only on the server, where the bridge belongs
        assertTrue(AppTest.followsLinksOnlyOnServer(web, com.garnevio.ses.utils.common.URLUtilP.NOTICE_DETAIL_URL));

        // the page's file link hands its name to the app
        Object bridge = shadowOf(web).getJavascriptInterface("listen0");
        // The bridge is registered under the name listen0 and called by reflection, since its
        // class is only reached through the web view; this is the call the page's file link makes.
        bridge.getClass().getMethod("download", String.class).invoke(bridge, "p5-notice-51.pdf");
        // Where the download must end up: the office folder under external storage, under the name
        // the page passed.
        File saved = new File(Environment.getExternalStorageDirectory(), "office/p5-notice-51.pdf");
        Intent[] view = new Intent[1];
        // Each poll takes the next started intent off the queue and keeps the latest one with
        // ACTION_VIEW, so other intents started on the way are skipped.
        assertTrue("the attachment is saved and opened", waitFor(() -> {
            Intent next = shadowOf(page).getNextStartedActivity();
            view[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : view[0];
            return view[0] != null;
        }, 10000));
        // Read as ISO-8859-1 so that each byte maps to one character, which makes the %PDF header
        // check work on binary content.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The viewer intent carries the PDF type, so the system can pick an app able to open it.
        assertEquals("application/pdf", view[0].getType());
    }

    // ---- the transport orders: pending (accept, refuse, cancel), in transit, finished ----

    /** The Home grid's 污染物转运, with the pending tab loaded. */
    static Activity transportList() throws Exception {
        // The dispatcher's company both receives and transports, so its Home grid offers 污染物转运.
        Activity home = pollutionHome(DISPATCHER);
        tap(home.getWindow().getDecorView(), "污染物转运");
        Activity list = next(home);
        assertEquals(com.garnevio.ses.activity.pollute.transport.company.TransportListActivity.class, list.getClass());
        return list;
    }

    /** Scrolls the shown lists until a row shows the text; false when none does (yet). */
    static boolean scrollTo(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // A row already shown needs no scrolling.
        if (find(root, text) != null) {
            return true;
        }
        // A RecyclerView only has views for bound rows, so a row further down has no TextView to
        // find until the list is scrolled to it.
        List<android.support.v7.widget.RecyclerView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (android.support.v7.widget.RecyclerView rv : lists) {
            // A list with no adapter yet counts as empty; scrollTo then returns false and a
            // surrounding waitFor tries again once the answer has arrived.
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                // Each position is scrolled to in turn and the looper run briefly, so the row gets
                // bound before the search is repeated.
                rv.scrollToPosition(i);
                AppTest.idleUntil(() -> false, 10);
                if (find(root, text) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    static void collectLists(View view, List<android.support.v7.widget.RecyclerView> out) {
        // Only shown lists are collected, so lists on hidden tabs are not scrolled; nested lists
        // are collected too, since the walk goes on into every child.
        if (view instanceof android.support.v7.widget.RecyclerView && view.isShown()) {
            out.add((android.support.v7.widget.RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row of an order in a list: the ll_main_body that shows its number. */
    static View row(Activity list, String vo) {
        // Fails when no shown TextView holds the number, so callers first bring the row into view
        // with scrollTo.
        View number = find(list.getWindow().getDecorView(), vo);
        assertNotNull("lists " + vo, number);
        View v = number;
        // The number must sit under a view with id ll_main_body; the walk stops at the first such
        // ancestor.
        while (v.getId() != R.id.ll_main_body) {
            v = (View) v.getParent();
        }
        // The parent of ll_main_body is the whole item, which also holds the action buttons such
        // as btn_confirm, btn_refuse and btn_storage.
        return (View) v.getParent();
    }

    @Test
    public void aPendingOrderIsAcceptedWithItsCarrierAndThenInTransit() throws Exception {
        Activity list = transportList();
        // The pending tab loads first, so the order is sought there without tapping a tab.
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261210501"), 10000));
        View order = row(list, "ZY20261210501");
        assertEquals("待受理", text(order, R.id.tv_order_state));
        // its own transport: it may be accepted, refused or cancelled
        assertTrue(order.findViewById(R.id.btn_confirm).isShown());
        assertTrue(order.findViewById(R.id.btn_refuse).isShown());
        // Accepting opens a dialog in which a carrier and a start time are chosen.
        click(order.findViewById(R.id.btn_confirm));

        // The accept dialog is the latest dialog; its decor view is searched for the carrier
        // field, the time field and the confirm button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.et_trans_carrier));
        // The carrier field opens an action sheet of the company's ships.
        pickSheet("东港转运1号");
        ((TextView) dialog.findViewById(R.id.bedit_start_time)).setText("2026-12-12 08:30:00");
        // The time is set straight into the field before this press; the press is followed by a
        // confirm alert and then a success alert, each pressed in turn.
        click(dialog.findViewById(R.id.btn_confirm));
        confirmAlert();
        // Success is judged by the text 提交成功 in the dialog on top, which only appears once the
        // backend has answered.
        assertTrue("accepted", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();

        // the order left the pending tab and is in transit, on the ship picked
        tap(list.getWindow().getDecorView(), "转运中");
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261210501"), 10000));
        JsonObject accepted = null;
        // Each matching row replaces accepted, so the last row with this number is the one
        // checked; a missing row leaves null and fails at the next line.
        for (JsonElement e : new JsonParser().parse(backend("/p/POLLUTE_tranport_list_URL?tranportName=" + enc(DISPATCHER_COMPANY)
                + "&pageNum=1&pageSize=20")).getAsJsonObject().getAsJsonArray("data")) {
            accepted = "ZY20261210501".equals(e.getAsJsonObject().get("transport_vo").getAsString()) ? e.getAsJsonObject() : accepted;
        }
        // The time typed into bedit_start_time is what the backend gives back as end_time.
        assertEquals("2026-12-12 08:30:00", accepted.get("end_time").getAsString());
        // The picked ship is stored as this one comma-joined string.
        assertEquals("413000401,ship,东港转运1号", accepted.get("transport_ship").getAsString());
    }

    @Test
    public void aPendingOrderIsRefusedWithAReasonAndItsMakerCancelsAnother() throws Exception {
        Activity list = transportList();
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261210507"), 10000));
        // Refusing opens a dialog that asks for a reason.
        click(row(list, "ZY20261210507").findViewById(R.id.btn_refuse));
        View reason = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // In this dialog bt_cancel is the submit button; pressed with an empty reason, the same
        // dialog stays on top.
        click(reason.findViewById(R.id.bt_cancel));
        assertTrue("a reason is asked for", ShadowDialog.getLatestDialog().getWindow().getDecorView() == reason);
        ((TextView) reason.findViewById(R.id.et_message)).setText("车辆检修");
        // With the reason filled in the press goes on to the confirm alert.
        click(reason.findViewById(R.id.bt_cancel));
        confirmAlert();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();

        // an order to another transport company: its maker may only cancel it
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261210502"), 10000));
        View other = row(list, "ZY20261210502");
        // Neither accept nor refuse is shown for an order that names another transport company;
        // only cancel is offered to its maker.
        assertTrue(!other.findViewById(R.id.btn_confirm).isShown() && !other.findViewById(R.id.btn_refuse).isShown());
        click(other.findViewById(R.id.btn_cancel));
        View why = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) why.findViewById(R.id.et_message)).setText("改由自有车船转运");
        // The cancel dialog also needs its reason, typed just before, then bt_cancel submits it.
        click(why.findViewById(R.id.bt_cancel));
        confirmAlert();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();

        // The 已取消 tab lists refused and cancelled orders together; each row's state text tells
        // them apart.
        tap(list.getWindow().getDecorView(), "已取消");
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261210507"), 10000));
        assertEquals("已拒绝", text(row(list, "ZY20261210507"), R.id.tv_order_state));
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261210502"), 10000));
        assertEquals("已取消", text(row(list, "ZY20261210502"), R.id.tv_order_state));
        // resultCode=1 selects the orders that were refused or cancelled for company 4; the
        // refused one is expected with result_code 2 and its reason in cancellation.
        for (JsonElement e : new JsonParser().parse(backend("/p/Query_CANCEL_trans_URL?compId=4&resultCode=1&pageNum=1&pageSize=20"))
                .getAsJsonObject().getAsJsonArray("data")) {
            if ("ZY20261210507".equals(e.getAsJsonObject().get("transport_vo").getAsString())) {
                assertEquals("车辆检修", e.getAsJsonObject().get("cancellation").getAsString());
                assertEquals(2, e.getAsJsonObject().get("result_code").getAsInt());
            }
        }
    }

    @Test
    public void acceptingNeedsACarrierAndPhotosOfSewage() throws Exception {
        // This pending order names its disposal company, so the accept dialog hides the handler
        // choice.
        Activity list = transportList();
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261210510"), 10000));
        click(row(list, "ZY20261210510").findViewById(R.id.btn_confirm));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the order names its disposal company, so none is asked for
        assertEquals("滨江污染物处置中心", text(dialog, R.id.et_handler_comp));
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_hand).getVisibility());

        // Confirming with no carrier picked shows an alert instead of submitting.
        click(dialog.findViewById(R.id.btn_confirm));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择转运车船！"));
        // Dismisses that alert so the dialog beneath can be used again.
        confirmAlert();
        click(dialog.findViewById(R.id.et_trans_carrier));
        pickSheet("东港转运1号");
        ((TextView) dialog.findViewById(R.id.bedit_start_time)).setText("2026-12-12 09:00:00");
        // With carrier and time set, sewage still needs its photos, so another alert appears and
        // nothing is submitted.
        click(dialog.findViewById(R.id.btn_confirm));
        assertNotNull("sewage is accepted with its photos",
                find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请上传污染物图片"));
        JsonObject still = null;
        // resultCode=0 selects pending orders; the order still being there shows the refused
        // accept left it untouched.
        for (JsonElement e : new JsonParser().parse(backend("/p/Query_CANCEL_trans_URL?compId=4&resultCode=0&pageNum=1&pageSize=20"))
                .getAsJsonObject().getAsJsonArray("data")) {
            still = "ZY20261210510".equals(e.getAsJsonObject().get("transport_vo").getAsString()) ? e.getAsJsonObject() : still;
        }
        assertNotNull("still pending", still);
    }

    // ---- a transport order's detail with its photos ----

    /** The in-transit tab of the transport list, showing the order. */
    static Activity inTransit(String vo) throws Exception {
        // The in-transit tab is reached the same way as the pending one, then the list is scrolled
        // to the order.
        Activity list = transportList();
        tap(list.getWindow().getDecorView(), "转运中");
        assertTrue(waitFor(() -> scrollTo(list, vo), 10000));
        return list;
    }

    @Test
    public void anOrderInTransitShowsItsDetailAndPhotos() throws Exception {
        Activity list = inTransit("ZY20261208504");
        // Tapping the row's body, not a button, opens the order's detail.
        click(row(list, "ZY20261208504").findViewById(R.id.ll_main_body));
        Activity detail = next(list);
        assertEquals(TransOrderDetailActivity.class, detail.getClass());
        View root = detail.getWindow().getDecorView();
        // The fields fill in after the backend answers, so the job mode text is awaited first and
        // the other fields are checked once it shows.
        assertTrue("the job mode is named", waitFor(() -> "车辆接收".equals(text(root, R.id.tv_assignmentStyle)), 10000));
        assertEquals("ZY20261208504", text(root, R.id.tv_greasy_ordernumber));
        assertEquals("生活污水", text(root, R.id.tv_polution_type));
        assertEquals("1.5", text(root, R.id.tv_polution_count));
        assertEquals("立方米", text(root, R.id.tv_polution_unit));
        assertEquals("滨江污染物处置中心", text(root, R.id.tv_handle_comp));
        assertEquals("滨江大道20号", text(root, R.id.tv_transport_end));

        View photos = detail.findViewById(R.id.rl_photo_main);
        // The photos panel stays hidden until 查看照片 is tapped.
        assertEquals(View.GONE, photos.getVisibility());
        tap(root, "查看照片");
        assertEquals(View.VISIBLE, photos.getVisibility());
        com.garnevio.ses.adapter.photo.PhotoAdapter adapter = (com.garnevio.ses.adapter.photo.PhotoAdapter)
                AppTest.find(detail.findViewById(R.id.ll_photos),
                        android.support.v7.widget.RecyclerView.class).getAdapter();
        // The order has one photo, whose path is the download URL built from BASE_URL and the
        // photo's name.
        assertEquals(1, adapter.getCount());
        assertEquals(URLUtil.BASE_URL + "/p/POLLUTE_Download_URL/p5-trans-photo-1", adapter.getItem(0).getPath());
    }

    // ---- a transported pollutant stored into a tank of the company ----

    @Test
    public void anOrderInTransitIsStoredIntoAnOilSewageTank() throws Exception {
        Activity list = inTransit("ZY20261208505");
        // btn_storage is only offered while the order still holds a quantity; it opens the storage
        // form filled from the order.
        click(row(list, "ZY20261208505").findViewById(R.id.btn_storage));
        Activity store = next(list);
        assertEquals(DoStorageByCompanyActivity.class, store.getClass());
        View root = store.getWindow().getDecorView();
        assertEquals("含油污水", text(root, R.id.et_sewage_type));
        assertEquals("1.0", text(root, R.id.et_sewage_num));
        assertTrue(shows(store, "江海101"));

        // The berths come from the backend, so the sheet is awaited before an item is picked.
        click(store.findViewById(R.id.btn_choose_equi));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        pickSheet("新生圩港区3号泊位");
        // Picking a berth opens that berth's tank list for a result.
        Activity devices = next(store);
        assertEquals(QueryEquiListActivity.class, devices.getClass());
        assertTrue(waitFor(() -> shows(devices, "东港2号含油污水罐"), 10000));
        tap(devices.getWindow().getDecorView(), "东港2号含油污水罐");
        // Hands the picked tank back to the storage form, which shows its name in et_equipment.
        returnResult(store, devices);
        assertEquals("东港2号含油污水罐", text(root, R.id.et_equipment));

        // the position fix that the location service (module/amap) writes
        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        // The submit sends the position fix set just before; it is followed by a confirm alert and
        // then a success alert.
        click(store.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("stored", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();
        // The storage form sets result code 2 after a successful store.
        assertEquals(2, shadowOf(store).getResultCode());

        // the tank holds more; the order has nothing left, so it offers neither storage nor transport
        for (JsonElement t : new JsonParser().parse(backend("/p/Query_ELE_equ_URL?workId=wp-4601&page=1&limit=10"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            if (t.getAsJsonObject().get("id").getAsInt() == 752) {
                assertEquals(2.0, t.getAsJsonObject().get("realDeviceCapacity").getAsDouble(), 1e-9);
            }
        }
        // Delivering the form's result to the list makes it reload, after which the stored order
        // no longer shows btn_storage.
        returnResult(list, store);
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261208505")
                && !row(list, "ZY20261208505").findViewById(R.id.btn_storage).isShown(), 10000));
    }

    // ---- a transport order made from an order in transit, to a picked transport and disposal company ----

    @Test
    public void anOrderInTransitIsHandedToAnotherTransportCompanyForDisposal() throws Exception {
        Activity list = inTransit("ZY20261208508");
        // btn_trans opens the form that makes a new transport order from what this order still
        // holds.
        click(row(list, "ZY20261208508").findViewById(R.id.btn_trans));
        Activity form = next(list);
        assertEquals(com.garnevio.ses.activity.pollute.transport.company.DoTransportActivity.class, form.getClass());
        View root = form.getWindow().getDecorView();
        assertEquals("0.8", text(root, R.id.et_sewage_num));
        // The disposal section is shown, since the new order must name a disposal company.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_handle_mess).getVisibility());

        // the disposal company, saved before
        click(form.findViewById(R.id.bt_sel_handle_cp));
        Activity handlers = next(form);
        assertTrue(waitFor(() -> shows(handlers, "滨江污染物处置中心"), 10000));
        tap(handlers.getWindow().getDecorView(), "滨江污染物处置中心");
        returnResult(form, handlers);
        assertEquals("滨江污染物处置中心", text(root, R.id.et_handle_cp));
        // the transport company, searched by name
        click(form.findViewById(R.id.bt_sel_trans_cp));
        Activity carriers = next(form);
        ((TextView) carriers.findViewById(R.id.et_search)).setText("港湾");
        click(carriers.findViewById(R.id.btn_card_search0));
        assertTrue(waitFor(() -> shows(carriers, "港湾环保接收有限公司"), 10000));
        tap(carriers.getWindow().getDecorView(), "港湾环保接收有限公司");
        returnResult(form, carriers);
        assertEquals("港湾环保接收有限公司", text(root, R.id.et_trans_cp));

        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        // Submitting sends the picked companies, the quantity and the position set just before.
        click(form.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("submitted", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();
        assertEquals(2, shadowOf(form).getResultCode());

        // the new order waits for company 2; what it took is no longer left on the old one
        JsonObject made = new JsonParser().parse(backend("/p/Query_CANCEL_trans_URL?compId=2&resultCode=0&pageNum=1&pageSize=10"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("港湾环保接收有限公司", made.get("transport_comp").getAsString());
        assertEquals("滨江污染物处置中心", made.get("handle_comp").getAsString());
        assertEquals(0.8, made.get("transport_num").getAsDouble(), 1e-9);
        // The old order's allowance is expected at 0.0, since the new order took all of its 0.8.
        for (JsonElement e : new JsonParser().parse(backend("/p/POLLUTE_tranport_list_URL?tranportName=" + enc(DISPATCHER_COMPANY)
                + "&pageNum=1&pageSize=20")).getAsJsonObject().getAsJsonArray("data")) {
            if ("ZY20261208508".equals(e.getAsJsonObject().get("transport_vo").getAsString())) {
                assertEquals(0.0, e.getAsJsonObject().get("allowance").getAsDouble(), 1e-9);
            }
        }
        // the searched company is saved for the next time
        assertTrue(backend("/p/OfficeToOffice_query_URL?officeId=4&type=0&page=1&limit=20").contains("港湾环保接收有限公司"));
    }

    // ---- the transport company rates the other units of a finished order ----

    @Test
    public void theTransportCompanyRatesTheDisposalCompanyOfAFinishedOrder() throws Exception {
        Activity list = transportList();
        // Ratings are given on finished orders, found under 已完成.
        tap(list.getWindow().getDecorView(), "已完成");
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261207506"), 10000));
        click(row(list, "ZY20261207506").findViewById(R.id.btn_assess));
        Activity rate = next(list);
        assertEquals(TranCompAssessActivity.class, rate.getClass());
        // ll_tran is hidden on this screen, which the transport company itself opens.
        assertEquals(View.GONE, rate.findViewById(R.id.ll_tran).getVisibility());
        View submit = rate.findViewById(R.id.ll_sub);
        // The submit panel only becomes visible once the backend says no rating was given yet.
        assertTrue("not rated yet: the stars can be given", waitFor(() -> submit.getVisibility() == View.VISIBLE, 10000));

        // status=trantohandle reads back the transport company's rating of the disposal company;
        // the three stars come back as result "3".
        JsonObject saved = submitRating(rate, submit, R.id.iv_star3, R.id.btn_assess, "pId=ZY20261207506&status=trantohandle");
        assertEquals("3", saved.get("result").getAsString());
        assertEquals(DISPATCHER_COMPANY, saved.get("createdBy").getAsString());
        assertEquals("滨江污染物处置中心", saved.get("toBy").getAsString());
    }

    @Test
    public void oneStarGivenToTheReceivingUnitIsSubmitted() throws Exception {
        Activity list = transportList();
        tap(list.getWindow().getDecorView(), "已完成");
        assertTrue(waitFor(() -> scrollTo(list, "ZY20261207506"), 10000));
        click(row(list, "ZY20261207506").findViewById(R.id.btn_assess));
        Activity rate = next(list);
        // The receiving unit has its own panel, star row and button, separate from the disposal
        // company's.
        View submit = rate.findViewById(R.id.ll_sub_receive);
        assertTrue(waitFor(() -> submit.getVisibility() == View.VISIBLE, 10000));

        // status=trantoreceive reads back the rating of the receiving unit, here one star.
        JsonObject saved = submitRating(rate, submit, R.id.iv_receive_star1, R.id.btn_assess_receive, "pId=ZY20261207506&status=trantoreceive");
        assertEquals("1", saved.get("result").getAsString());
    }

    // ---- a scanned tank's records become a transport order ----

    @Test
    public void aScannedTanksRecordsBecomeAPendingTransportOrder() throws Exception {
        // the position fix that the location service (module/amap) writes, sent with the scan
        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        // the phone's notification sound, played on each scan
        android.net.Uri tone = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION);
        // Gives the default notification sound a known media entry, 200 ms long with no
        // preparation delay, so the player can play it on each scan.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(AppTest.app(), tone),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        Activity list = transportList();
        tap(list.getWindow().getDecorView(), "扫码转运");
        Activity scan = next(list);
        assertEquals(com.garnevio.ses.activity.pollute.transport.company.PollutionScanActivity.class, scan.getClass());
        // The scanner asks for the camera; granting lets the scan screen start reading.
        AppTest.grantRequested(scan);
        waitFor(() -> false, 500);
        // tank 751's code in front of the camera
        assertTrue("the scanner reads the code", cn.bingoogolapple.qrcode.zxing.ZXingView.scanImage(
                cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode("751", 300)));
        Intent[] opened = new Intent[1];
        // Each poll takes the next started intent; intents without a component are passed over
        // until one names the screen to open.
        assertTrue(waitFor(() -> (opened[0] = shadowOf(scan).getNextStartedActivity()) != null
                && opened[0].getComponent() != null, 10000));
        Activity form = AppTest.start(opened[0]);
        assertEquals(EquipTransportActivity.class, form.getClass());
        View root = form.getWindow().getDecorView();
        // The form is filled from the tank's records: quantity, pollutant type and the user's own
        // company as transporter.
        assertEquals("2.0", text(root, R.id.et_sewage_num));
        assertEquals("生活污水", text(root, R.id.et_sewage_type));
        assertEquals(DISPATCHER_COMPANY, text(root, R.id.et_trans_cp));
        // A short pause so the form finishes loading before the submit.
        waitFor(() -> false, 500);

        click(form.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("submitted", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();
        // After success the form finishes.
        assertTrue(form.isFinishing());

        // the order waits for the company itself; the tank and its records are emptied
        JsonObject made = new JsonParser().parse(backend("/p/Query_CANCEL_trans_URL?compId=4&resultCode=0&pageNum=1&pageSize=10"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2.0, made.get("transport_num").getAsDouble(), 1e-9);
        assertEquals("sewage", made.get("transport_pollutant_type").getAsString());
        // The scan query for tank 751 now returns no records, and the tank's capacity reads 0.0.
        assertEquals(0, new JsonParser().parse(backend("/p/SCAN_EQUI_ID_QUERY_POLLUTE_TRANSPORT_URL?equipmentId=751"))
                .getAsJsonObject().getAsJsonArray("data").size());
        for (JsonElement t : new JsonParser().parse(backend("/p/Query_ELE_equ_URL?workId=wp-4601&page=1&limit=10"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            if (t.getAsJsonObject().get("id").getAsInt() == 751) {
                assertEquals(0.0, t.getAsJsonObject().get("realDeviceCapacity").getAsDouble(), 1e-9);
            }
        }
    }

    @Test
    public void aTankPickedAtTheBerthBecomesATransportOrderOfItsRecords() throws Exception {
        Activity welcome = startAs(DISPATCHER);
        // opened as PollutantScanFragment opens it, with no scanned details
        Activity form = AppTest.start(new Intent(welcome, EquipTransportActivity.class)
                .putExtra("sonDetails", new ArrayList<EquipPolluteDetail>()));
        waitFor(() -> false, 500);
        // Adding a tank first asks for a berth through an action sheet.
        click(form.findViewById(R.id.btn_add_equi));
        pickSheet("东港转运码头");
        // The berth's tanks come back from the backend, so the dialog is awaited until the tank
        // shows.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "东港3号污水罐") != null, 10000));
        View devices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The tank's row is a OneDeviceView; its ll_check ticks it before btn_ok.
        click(ReceiveScreens.row(devices, "东港3号污水罐", com.garnevio.ses.ui.trans.OneDeviceView.class).findViewById(R.id.ll_check));
        click(devices.findViewById(R.id.btn_ok));
        View root = form.getWindow().getDecorView();
        // The quantity comes from the picked tank's records once the form reloads them.
        assertTrue(waitFor(() -> "1.5".equals(text(root, R.id.et_sewage_num)), 10000));

        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        click(form.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("submitted", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();

        // the order holds the tank's record, which is taken out of the tank
        JsonObject made = new JsonParser().parse(backend("/p/Query_CANCEL_trans_URL?compId=4&resultCode=0&pageNum=1&pageSize=10"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1.5, made.get("transport_num").getAsDouble(), 1e-9);
        assertEquals("sewage", made.get("transport_pollutant_type").getAsString());
        assertEquals("601", made.get("transport_start_id").getAsString());
        // The scan query for equipment 754 returns no records once the order is made.
        assertEquals(0, new JsonParser().parse(backend("/p/SCAN_EQUI_ID_QUERY_POLLUTE_TRANSPORT_URL?equipmentId=754"))
                .getAsJsonObject().getAsJsonArray("data").size());
    }

    // ---- the disposal company's records and the transports sent to it ----

    /** The Home grid's 污染物处置 of the disposal company. */
    static Activity disposal() throws Exception {
        // The disposal company's Home grid offers 污染物处置, which opens its main screen.
        Activity home = pollutionHome(HANDLER);
        tap(home.getWindow().getDecorView(), "污染物处置");
        Activity main = next(home);
        assertEquals(com.garnevio.ses.activity.pollute.handle.HandlerMainActivity.class, main.getClass());
        return main;
    }

    @Test
    public void theDisposalCompanyRatesTheTransportOfItsRecord() throws Exception {
        Activity main = disposal();
        // The clock is moved on before the search so the records list has loaded.
        AppTest.advance(1000);
        assertTrue(waitFor(() -> scrollTo(main, "CZ20261207001"), 10000));
        tap(main.getWindow().getDecorView(), "CZ20261207001");
        Activity detail = next(main);
        assertEquals(HandDetailActivity.class, detail.getClass());
        View root = detail.getWindow().getDecorView();
        assertEquals("CZ20261207001", text(root, R.id.tv_order_vo));
        assertEquals("生活污水", text(root, R.id.tv_polution_type));
        assertEquals(DISPATCHER_COMPANY, text(root, R.id.tv_tranport_comp));
        // The transport rating panel is shown only while the record is not rated yet.
        View submit = detail.findViewById(R.id.ll_sub_tran);
        assertTrue(waitFor(() -> submit.getVisibility() == View.VISIBLE, 10000));

        // status=handletotran reads back the disposal company's rating of the transporter; four
        // stars come back as "4".
        JsonObject saved = submitRating(detail, submit, R.id.iv_tran_star4, R.id.btn_assess_tran, "pId=CZ20261207001&status=handletotran");
        assertEquals("4", saved.get("result").getAsString());

        // opened again, the rating shows and can't be changed
        tap(main.getWindow().getDecorView(), "CZ20261207001");
        Activity again = next(main);
        // The fixed pause gives the backend time to answer before the panel is checked.
        waitFor(() -> false, 1000);
        // With a rating saved, the panel stays hidden and the stars can't be given again.
        assertEquals(View.GONE, again.findViewById(R.id.ll_sub_tran).getVisibility());
    }

    @Test
    public void oneStarIsARatingOfOne() throws Exception {
        startAs(HANDLER);
        // A record built by Gson from only these fields, passed in the item extra, is enough for
        // the detail screen to offer a rating.
        HandleData record = new Gson().fromJson("{\"handle_vo\":\"CZ20261207901\",\"handle_comp\":\"滨江污染物处置中心\","
                + "\"tranport_comp\":\"" + DISPATCHER_COMPANY + "\",\"handle_pollutant_type\":\"sewage\"}", HandleData.class);
        Activity detail = AppTest.start(new Intent(AppTest.app(), HandDetailActivity.class).putExtra("item", record));
        View submit = detail.findViewById(R.id.ll_sub_tran);
        assertTrue(waitFor(() -> submit.getVisibility() == View.VISIBLE, 10000));

        // A single star is saved as result "1".
        JsonObject saved = submitRating(detail, submit, R.id.iv_tran_star1, R.id.btn_assess_tran, "pId=CZ20261207901&status=handletotran");
        assertEquals("1", saved.get("result").getAsString());
    }

    @Test
    public void theDisposalCompanyConfirmsATransportArrived() throws Exception {
        Activity main = disposal();
        // The 转运单 tab lists the transports sent to this disposal company.
        tap(main.getWindow().getDecorView(), "转运单");
        assertTrue(waitFor(() -> scrollTo(main, "ZY20261208509"), 10000));
        // Confirming arrival opens a dialog in which a berth is picked.
        click(row(main, "ZY20261208509").findViewById(R.id.btn_hand_receive));
        // The arrival dialog is told apart from other dialogs by its et_handler_berth field.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_handler_berth) != null, 10000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.btn_sel_berth));
        pickSheet("滨江处置码头");
        assertEquals("滨江处置码头", text(dialog, R.id.et_handler_berth));
        // The start time is filled in by the dialog itself; only that it is not empty is checked.
        assertTrue(text(dialog, R.id.et_start_time).length() > 0);
        click(dialog.findViewById(R.id.btn_confirm));
        confirmAlert();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();

        // the transport is finished: it arrived at the disposal company's place
        assertTrue(waitFor(() -> scrollTo(main, "ZY20261208509")
                && !row(main, "ZY20261208509").findViewById(R.id.btn_hand_receive).isShown(), 10000));
        // flag=1 selects finished transports; the berth picked becomes transport_end and the
        // confirming user's phone becomes handle_phone.
        for (JsonElement e : new JsonParser().parse(backend("/p/POLLUTE_tranport_list_URL?transportCompId=4&tranportName="
                + enc(DISPATCHER_COMPANY) + "&flag=1&pageNum=1&pageSize=20")).getAsJsonObject().getAsJsonArray("data")) {
            if ("ZY20261208509".equals(e.getAsJsonObject().get("transport_vo").getAsString())) {
                assertEquals("滨江处置码头", e.getAsJsonObject().get("transport_end").getAsString());
                assertEquals(HANDLER, e.getAsJsonObject().get("handle_phone").getAsString());
                return;
            }
        }
        // Reached only when no finished transport has this number.
        throw new AssertionError("the transport is not among the finished ones");
    }

    // ---- the disposal of a received pollutant ----

    @Test
    public void aReceiptThroughTheSewagePipeIsRecordedAsDisposedOf() throws Exception {
        Activity home = pollutionHome(DISPATCHER);
        // The dispatcher's company also receives, so 污染物接收 leads to its receipts.
        tap(home.getWindow().getDecorView(), "污染物接收");
        Activity receipts = next(home);
        tap(receipts.getWindow().getDecorView(), "接收单");
        // the receipt of 江海101 at 10:05 on the 11th
        assertTrue(waitFor(() -> scrollTo(receipts, "2026-12-11 10:05:00"), 10000));
        View receipt = find(receipts.getWindow().getDecorView(), "2026-12-11 10:05:00");
        // findViewById also searches children, so the walk stops at the first ancestor that holds
        // a btn_handle, which is the receipt's whole row.
        while (receipt.findViewById(R.id.btn_handle) == null) {
            receipt = (View) receipt.getParent();
        }
        click(receipt.findViewById(R.id.btn_handle));
        Activity form = next(receipts);
        assertEquals(com.garnevio.ses.activity.pollute.handle.DoHandleActivity.class, form.getClass());
        View root = form.getWindow().getDecorView();
        // The form is filled from the receipt: quantity, pollutant type and its number.
        assertEquals("1.2", text(root, R.id.et_sewage_num));
        assertEquals("生活污水", text(root, R.id.et_sewage_type));
        assertTrue(shows(form, "JS20261211401"));

        // the place, picked from the service points; the disposal company, typed
        click(form.findViewById(R.id.btn_sel_handle_company));
        // The place is picked from a list of service points and handed back through returnResult.
        Activity places = next(form);
        assertTrue(waitFor(() -> shows(places, "燕子矶码头"), 10000));
        tap(places.getWindow().getDecorView(), "燕子矶码头");
        returnResult(form, places);
        assertEquals("燕子矶码头", text(root, R.id.et_kaobodi));
        ((TextView) form.findViewById(R.id.et_handle_company)).setText("滨江污染物处置中心");
        // a photo through the phone's camera app (its small picture), kept in the phone's gallery
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new ScanDeclareTest.Gallery());
        // Adding a photo asks for permissions first; granting them lets the camera request go out.
        click(form.findViewById(R.id.rl_add_photo));
        AppTest.grantRequested(form);
        waitFor(() -> false, 100);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        // Other requests for a result may come before the camera one, so they are taken off the
        // queue until an ACTION_IMAGE_CAPTURE intent is found.
        while (camera != null && !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) {
            camera = shadowOf(form).getNextStartedActivityForResult();
        }
        assertNotNull("the camera app is asked for a picture", camera);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A camera app called without an output file returns a small Bitmap in the data extra; a
        // 64×48 bitmap plays that part.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data",
                android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)));
        waitFor(() -> false, 300);

        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        click(form.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("recorded", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        confirmAlert();
        // A short clock step lets the form set its result after the success alert.
        AppTest.advance(20);
        assertEquals(2, shadowOf(form).getResultCode());

        // the disposal company finds the record; nothing is left of the receipt
        JsonObject record = new JsonParser().parse(backend("/p/POLLUTE_getHandleData_URL?handleCompany="
                + enc("滨江污染物处置中心") + "&page=1&limit=10")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1.2, record.get("handle_num").getAsDouble(), 1e-9);
        assertEquals("燕子矶码头", record.get("work_location").getAsString());
        assertEquals(DISPATCHER_COMPANY, record.get("tranport_comp").getAsString());
        assertTrue(record.getAsJsonArray("photo").get(0).getAsJsonObject().get("photo_url").getAsString()
                .startsWith(URLUtil.BASE_URL + "/p/POLLUTE_Download_URL/"));
        boolean found = false;
        // The receipt's allowance is expected at 0.0, since its whole quantity was disposed of;
        // found ensures the receipt was listed at all.
        for (JsonElement e : new JsonParser().parse(backend("/p/POLLUTE_ReceiveData_URL?receiveId=4&pageNum=1&pageSize=20"))
                .getAsJsonObject().getAsJsonArray("data")) {
            if ("JS20261211401".equals(e.getAsJsonObject().get("receive_vo").getAsString())) {
                assertEquals(0.0, e.getAsJsonObject().get("allowance").getAsDouble(), 1e-9);
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void aTankOfTheNearBerthShowsTheQuantityItHolds() throws Exception {
        Activity welcome = startAs(DISPATCHER);
        // the berth as DoHandleActivity's sheet of near berths hands it on
        FourFreeBean berth = new FourFreeBean();
        berth.setId(501);
        berth.setName("燕子矶码头");
        Activity tanks = AppTest.start(new Intent(welcome, QueryTransEquiListActivity2.class).putExtra("bean", berth));
        assertTrue(waitFor(() -> scrollTo(tanks, "燕子矶1号污水罐"), 10000));
        // With no row class given, ReceiveScreens.row finds the tank's row by its name alone.
        View tank = ReceiveScreens.row(tanks.getWindow().getDecorView(), "燕子矶1号污水罐", null);
        // 1.5 and 2.25 of its dynamic list
        assertEquals("3.75", text(tank, R.id.tv_polution_num));
    }

    @Test
    public void aDisposalWithoutAPhotoIsRecorded() throws Exception {
        Activity home = pollutionHome(DISPATCHER);
        // a receipt as the receipts list hands it on (江海101's of the 11th), under a number of its own
        JsonObject row = null;
        // The receipt row is read from the backend, so the list passed to the form holds the
        // fields the receipts list would pass.
        for (JsonElement e : new JsonParser().parse(backend("/p/POLLUTE_ReceiveData_URL?receiveId=4&pageNum=1&pageSize=20"))
                .getAsJsonObject().getAsJsonArray("data")) {
            if ("JS20261211401".equals(e.getAsJsonObject().get("receive_vo").getAsString())) {
                row = e.getAsJsonObject();
            }
        }
        assertNotNull(row);
        // A new receipt number keeps this disposal apart from the receipt that another test
        // disposes of.
        row.addProperty("receive_vo", "JS20261211499");
        List<com.garnevio.ses.domain.cj.LdReceiveData> list = new ArrayList<>();
        list.add(new Gson().fromJson(row, com.garnevio.ses.domain.cj.LdReceiveData.class));
        // The list goes in as Serializable, and from RECEIVE tells the form that it was opened
        // from receipts.
        Activity form = AppTest.start(new Intent(home, com.garnevio.ses.activity.pollute.handle.DoHandleActivity.class)
                .putExtra("list", (java.io.Serializable) list).putExtra("from", "RECEIVE"));
        click(form.findViewById(R.id.btn_sel_handle_company));
        Activity places = next(form);
        assertTrue(waitFor(() -> shows(places, "燕子矶码头"), 10000));
        tap(places.getWindow().getDecorView(), "燕子矶码头");
        returnResult(form, places);
        ((TextView) form.findViewById(R.id.et_handle_company)).setText("无照片处置中心");

        Constants.SHIP_LAT = 32.18;
        Constants.SHIP_LON = 118.85;
        // No photo is added before this submit, and the record is still saved with the receipt's
        // 1.2.
        click(form.findViewById(R.id.btn_submit));
        confirmAlert();
        assertTrue("recorded", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 10000));
        JsonObject record = new JsonParser().parse(backend("/p/POLLUTE_getHandleData_URL?handleCompany="
                + enc("无照片处置中心") + "&page=1&limit=10")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1.2, record.get("handle_num").getAsDouble(), 1e-9);
    }
}
