/*
 * Robolectric tests that drive the app's report screens through their views: the report menu on
 * the navigation hub, the report login, binding a ship as a pilot, picking a pilotage plan and
 * filling in a voyage report, and the report histories filtered by date. Every test shares static
 * state in Constants (report token, voyage guid, bound MMSI, report type list), which is reset
 * before each test. The tests tap views, wait with OilShopTest's settle, and launch queued intents
 * by hand. Several tests then read the backend through BackendForms.post to check what a screen
 * sent. The helpers at the end find popups, dialogs, spinner items, date wheels and texts by
 * walking view trees.
 */
package com.garnevio.ses;

import static com.garnevio.ses.OilShopTest.click;
import static com.garnevio.ses.OilShopTest.settle;
import static com.garnevio.ses.OilShopTest.shows;
import static com.garnevio.ses.OilShopTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.report.QueryPilotagePlanActivity;
import com.garnevio.ses.activity.report.VoyageReportActivity;
import com.garnevio.ses.domain.report.PilotagePlan;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.activity.report.ReportHisActivity;
import com.garnevio.ses.activity.report.VoyageReportHisActivity;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The voyage reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VoyageReportTest {

    /**
     * Static Constants outlive a single test in the same JVM, so each test starts with no report
     * token, no voyage guid, no bound ship and an empty report type list.
     */
    @Before
    public void noReportLoginYet() {
        Constants.REPORT_LOGIN_TOKEN = null;
        Constants.VoyageReport_guid = null;
        Constants.BIND_SHIP_MMSI = null;
        Constants.reportTypeList = new ArrayList<>();
    }

    @After
    public void noPositionLeft() {
        new OilShopTest().noPositionLeft();
    }

    @Test
    public void theVoyageReportMenuAsksForTheReportLoginThenOffersItsReports() throws Exception {
        // The report menu opens from the hub, and this test starts with the token cleared, so the
        // first tap must show the login prompt instead of the menu.
        NavActivity nav = OilShopTest.hub();
        click(nav.findViewById(R.id.ll_report_sys));
        assertTrue("an expired report login asks for the login", settle(() -> latestDialogShows("长时间未操作，请重新登录")));
        click(VoyageReportTest.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的"));
        // Robolectric records started activities rather than launching them, so the login intent
        // is taken from the queue and started by hand.
        Activity login = AppTest.start(OilShopTest.nextStarted(5));
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.btxt_login, "report01");
        type(login, R.id.bt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(settle(login::isFinishing));

        // With a token now set, the same tap opens the popup menu instead of the dialog.
        click(nav.findViewById(R.id.ll_report_sys));
        View menu = popup();
        assertTrue(settle(() -> AppTest.texts(menu).contains("停泊作业报告")));
        assertTrue(AppTest.texts(menu).containsAll(java.util.Arrays.asList("区域报告", "出入报告", "靠离泊报告")));
        assertFalse("voyage and in-area reports are not manual", AppTest.texts(menu).contains("进区报告"));
        assertFalse("only a pilot binds a ship", menu.findViewById(R.id.fb_bind_ship).isShown());

        // Setting the guid directly stands for a voyage already reported, so the menu's report
        // types can be sent by hand without going through the voyage form.
        Constants.VoyageReport_guid = "VR-1"; // a voyage under way: its reports are typed in the menu
        android.support.v7.widget.RecyclerView types = menu.findViewById(R.id.recycler_reports);
        // Only children the RecyclerView has laid out are searched; the 360x640 screen from
        // @Config decides which of them exist.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (AppTest.texts(types.getChildAt(i)).contains("停泊作业报告")) {
                click(types.getChildAt(i));
            }
        }
        assertTrue(settle(() -> "停泊作业报告已报告".equals(ShadowToast.getTextOfLatestToast())));
        // The history button starts ReportHisActivity, whose intent is checked and then launched
        // to find the manual report just sent.
        click(menu.findViewById(R.id.fb_his));
        Intent history = OilShopTest.nextStarted(5);
        assertEquals(ReportHisActivity.class.getName(), history.getComponent().getClassName());
        Activity his = AppTest.start(history);
        assertTrue("the report shows in the history", settle(() -> shows(his, "江海101 停泊作业报告")));
        assertTrue(shows(his, "手动"));
        // The menu is opened again and its popup fetched anew, because the earlier menu view
        // belongs to the previous popup.
        click(nav.findViewById(R.id.ll_report_sys));
        click(popup().findViewById(R.id.fb_voyageReport));
        assertEquals(VoyageReportActivity.class.getName(), OilShopTest.nextStarted(5).getComponent().getClassName());
    }

    @Test
    public void aPilotBindsAShipBeforeAVoyageAndOpensThePilotagePlans() throws Exception {
        // A pilot account, unlike report01 in the first test, sees the bind-ship button.
        reportLogin("pilot02");
        NavActivity nav = OilShopTest.hub();
        click(nav.findViewById(R.id.ll_report_sys));
        View menu = popup();
        assertTrue(menu.findViewById(R.id.fb_bind_ship).isShown());
        // Without a bound ship the voyage button only shows a dialog; screensStarted drains the
        // queue to prove no VoyageReportActivity was requested.
        click(menu.findViewById(R.id.fb_voyageReport));
        assertTrue(latestDialogShows("请先绑定船舶"));
        assertFalse("no voyage starts unbound", screensStarted().contains(VoyageReportActivity.class.getName()));

        click(menu.findViewById(R.id.fb_bind_ship));
        View bind = OilShopTest.dialog(nav).getView();
        type(bind.findViewById(R.id.et_mmsi), "413000302");
        click(bind.findViewById(R.id.btn_confirm));
        // The binding is confirmed by waiting until the entered MMSI lands in
        // Constants.BIND_SHIP_MMSI.
        assertTrue(settle(() -> "413000302".equals(Constants.BIND_SHIP_MMSI)));

        click(nav.findViewById(R.id.ll_report_sys));
        click(popup().findViewById(R.id.fb_yh_plan));
        assertEquals(QueryPilotagePlanActivity.class.getName(), OilShopTest.nextStarted(5).getComponent().getClassName());
    }

    @Test
    public void pickAPilotagePlanAndItsShipThenFillInTheVoyageReport() throws Exception {
        reportLogin("pilot01");
        OilShopTest.hub();
        // Gson needs the TypeToken to build a typed ArrayList<PilotagePlan>; the list then travels
        // to the screen as a Serializable extra under "list".
        ArrayList<PilotagePlan> plans = new Gson().fromJson("[{\"CH_NAME\":\"长江301\",\"CALL_NO\":\"BQCJ\",\"CD\":\"88\","
                + "\"HCS\":\"4.2\",\"SFD\":\"南京\",\"MDD\":\"张家港-南通\",\"KHSJ\":\"2026-12-14 08:00\","
                + "\"DGSJ\":\"2026-12-14 18:00\"}]", new TypeToken<ArrayList<PilotagePlan>>() { }.getType());
        Activity plan = AppTest.start(new Intent(AppTest.app(), QueryPilotagePlanActivity.class).putExtra("list", plans));
        assertTrue(settle(() -> shows(plan, "长江301")));
        // Matching looks up ships by the plan's Chinese name; the dialog lists them and the first
        // row is chosen.
        click(OilShopTest.firstRow(plan, R.id.Info_recyclerView).findViewById(R.id.tv_match_ship));
        assertTrue("the ships of the plan's name are found", settle(() -> OilShopTest.dialogShows(plan, "413000301")));
        click(OilShopTest.firstRow(OilShopTest.dialog(plan).getView(), R.id.Info_recyclerView).findViewById(R.id.tv_sel_ship));
        assertEquals("长江301(413000301)", OilShopTest.text(plan.getWindow().getDecorView(), R.id.tv_sel_ship));
        click(plan.findViewById(R.id.btn_new_voyage));
        // Starting the new voyage binds the chosen ship, so BIND_SHIP_MMSI changes from null to
        // that ship's MMSI.
        Activity report = AppTest.start(OilShopTest.nextStarted(20));
        assertEquals(VoyageReportActivity.class, report.getClass());
        assertEquals("413000301", Constants.BIND_SHIP_MMSI);

        // The ship type arrives after the form opens, so it is awaited, while the other fields
        // come straight from the plan (CD to length, HCS to draught, DGSJ to ETA).
        assertTrue("the ship's type is matched", settle(() -> "散货船".equals(field(report, R.id.et_ship_type))));
        assertEquals("长江301", field(report, R.id.tv_shipName));
        assertEquals("4.2", field(report, R.id.et_deep));
        assertEquals("88", field(report, R.id.et_shiplength));
        assertEquals("2026-12-14 18:00", field(report, R.id.et_eta));
        assertTrue("张家港 needs a dock", settle(() -> report.findViewById(R.id.bt_dock).isShown()));

        // Each picker screen is started for a result; returnResult hands the tapped row back to
        // the report form.
        click(report.findViewById(R.id.bt_dock));
        Activity docks = OilShopTest.startedForResult(report);
        assertTrue(settle(() -> shows(docks, "张家港一号码头(820.5米)")));
        assertFalse(shows(docks, "南京龙潭码头(2100.0米)"));
        click(OilShopTest.row(docks.getWindow().getDecorView(), R.id.Info_recyclerView, "张家港一号码头(820.5米)"));
        OilShopTest.returnResult(report, docks);
        // The dock label in the list carries its length, yet only the name is written into the
        // goal-port field.
        assertEquals("张家港一号码头", field(report, R.id.et_goal_port));

        click(report.findViewById(R.id.bt_goodsType));
        Activity goods = OilShopTest.startedForResult(report);
        assertTrue(settle(() -> shows(goods, "煤炭")));
        click(OilShopTest.row(goods.getWindow().getDecorView(), R.id.Info_recyclerView, "煤炭"));
        OilShopTest.returnResult(report, goods);
        assertEquals("煤炭", field(report, R.id.et_goodsType));

        click(report.findViewById(R.id.bt_ship_type));
        Activity types = OilShopTest.startedForResult(report);
        // The search keeps only types whose names contain the typed text, so the container ship
        // drops out.
        type(types, R.id.et_search, "油");
        click(types.findViewById(R.id.btn_card_search));
        assertTrue(settle(() -> shows(types, "油船")));
        assertFalse("the search keeps the types named so", shows(types, "集装箱船"));
        click(OilShopTest.row(types.getWindow().getDecorView(), R.id.Info_recyclerView, "油船"));
        OilShopTest.returnResult(report, types);
        assertEquals("油船", field(report, R.id.et_ship_type));

        type(report, R.id.et_good_num, "1200");
        type(report, R.id.et_person_num, "8");
        type(report, R.id.et_contact, "13100000005");
        click(report.findViewById(R.id.btn_submit));
        assertTrue(settle(report::isFinishing));

        // The backend receives codes rather than labels: the tanker and coal picked in the form
        // arrive as TANKER and COAL, and the area is derived from the dock.
        JSONObject sent = voyageReports("pilot01").getJSONObject(0);
        assertEquals("长江301", sent.getString("shipNameCn"));
        assertEquals("张家港港区", sent.getString("areaName"));
        assertEquals("张家港一号码头", sent.getString("portName"));
        assertEquals("TANKER", sent.getString("shipType"));
        assertEquals("COAL", sent.getString("goodType"));
        assertEquals("413000301", sent.getString("mmsi"));
        // After a successful submit the report's guid becomes the current voyage guid.
        assertEquals(sent.getString("guid"), Constants.VoyageReport_guid);

        Activity his = AppTest.start(new Intent(AppTest.app(), VoyageReportHisActivity.class));
        assertTrue("the report shows in the voyage report history", settle(() -> shows(his, "张家港一号码头")));
        assertTrue(shows(his, "长江301") && shows(his, "已报告"));
    }

    @Test
    public void aVoyageReportNeedsAPhoneNumberAndAChineseShipNameAndKeepsTheShipsData() throws Exception {
        reportLogin("report01");
        NavActivity nav = OilShopTest.hub();
        click(nav.findViewById(R.id.ll_report_sys));
        click(popup().findViewById(R.id.fb_voyageReport));
        Activity report = AppTest.start(OilShopTest.nextStarted(5));
        // report01's bound ship fills length, name, type and draught, which are awaited because
        // they load after the screen starts.
        assertTrue("the bound ship's data fill the form", settle(() -> "68".equals(field(report, R.id.et_shiplength))));
        assertEquals("江海101", field(report, R.id.tv_shipName));
        assertEquals("散货船", field(report, R.id.et_ship_type));
        assertEquals("3.2", field(report, R.id.et_deep));

        // The estuary area hides the dock button, so the goal port is typed by hand.
        choose((org.angmarch.views.NiceSpinner) report.findViewById(R.id.sp_area), "长江口");
        assertFalse("the estuary needs no dock", report.findViewById(R.id.bt_dock).isShown());
        type(report, R.id.et_goal_port, "吴淞口");
        int before = voyageReports("report01").length();
        click(report.findViewById(R.id.btn_submit));
        // The contact field is refused with a field error; per the test, the value it holds first
        // is no phone number.
        assertTrue("report01 is no phone number", ((TextView) report.findViewById(R.id.et_contact)).getError() != null);
        type(report, R.id.et_contact, "13100000006");
        // A Latin ship name is refused with a toast even after the phone number is valid.
        type(report, R.id.tv_shipName, "JH101");
        click(report.findViewById(R.id.btn_submit));
        assertEquals("请输入中文船名", ShadowToast.getTextOfLatestToast());
        assertEquals(before, voyageReports("report01").length());

        type(report, R.id.tv_shipName, "江海101");
        type(report, R.id.et_shiplength, "70");
        click(report.findViewById(R.id.btn_submit));
        assertTrue(settle(report::isFinishing));
        JSONObject sent = voyageReports("report01").getJSONObject(0);
        assertEquals("CHANGJING_ESTUARY", sent.getString("area"));
        assertEquals("吴淞口", sent.getString("portName"));
        // The ship's record is read back to show that the length edited on the form was saved with
        // the report.
        JSONObject ship = BackendForms.post("/u/REPORT_SHIPINFO_URL", Constants.REPORT_LOGIN_TOKEN,
                java.util.Collections.singletonMap("mmsi", "413000101")).getJSONObject("data");
        assertEquals("the ship's data are kept with the report", "70", ship.getString("ship_length"));
    }

    @Test
    public void reportHistoryByDateRange() throws Exception {
        reportLogin("report01");
        Activity his = AppTest.start(new Intent(AppTest.app(), ReportHisActivity.class));
        assertTrue(settle(() -> shows(his, "江海101 驶出南京港区")));

        // The values fill the dialog's wheels in the order they are found, year, month, day, hour
        // and minute here; month 6 shows as 06, so that wheel counts from 1.
        pick(his, R.id.et_start, 2019, 6, 1, 9, 0);
        pick(his, R.id.et_end, 2019, 6, 30, 20, 0);
        assertEquals("2019-06-01 09:00", ((TextView) his.findViewById(R.id.et_start)).getText().toString());
        click(his.findViewById(R.id.btn_card_search));
        assertTrue(settle(() -> shows(his, "江海101 靠泊张家港一号码头")));
        assertTrue(shows(his, "江海101 进入南京港区") && shows(his, "手动") && shows(his, "张家港海事局"));
        // The default list showed an August report, and the June range must drop it.
        assertFalse("August lies outside June", shows(his, "江海101 驶出南京港区"));
    }

    @Test
    public void aReportHistoryOfMoreThanTenRowsListsThemAll() throws Exception {
        reportLogin("pilot01");
        // Eleven posts put one row past a first page of ten, so the history only shows all 11 if
        // it fetches a second page.
        for (int i = 0; i < 11; i++) {
            BackendForms.post("/u/EvoyageReport_URL", Constants.REPORT_LOGIN_TOKEN,
                    java.util.Collections.singletonMap("type_code", "area_report"));
        }
        Activity his = AppTest.start(new Intent(AppTest.app(), ReportHisActivity.class));
        assertTrue("the rows past the first ten are loaded too",
                settle(() -> ServiceScreens.rows(his.findViewById(R.id.Info_recyclerView)).size() == 11));
    }

    @Test
    public void voyageReportHistoryByDateRange() throws Exception {
        reportLogin("report01");
        Activity his = AppTest.start(new Intent(AppTest.app(), VoyageReportHisActivity.class));
        // The voyage history filters on the same date fields; the Wusongkou report sent by another
        // test must stay outside this range.
        pick(his, R.id.et_start, 2019, 5, 20, 9, 0);
        pick(his, R.id.et_end, 2019, 6, 30, 20, 0);
        click(his.findViewById(R.id.btn_card_search));
        assertTrue(settle(() -> shows(his, "南京龙潭码头")));
        assertTrue(shows(his, "南京港区") && shows(his, "已结束") && shows(his, "2019-06-01 07:30:00"));
        assertFalse(shows(his, "吴淞口"));
    }

    @Test
    public void aRangeThatEndsBeforeItStartsIsRefused() throws Exception {
        reportLogin("report01");
        Activity his = AppTest.start(new Intent(AppTest.app(), ReportHisActivity.class));
        // Start after end is refused with a toast before any search is made.
        pick(his, R.id.et_start, 2019, 7, 1, 9, 0);
        pick(his, R.id.et_end, 2019, 6, 1, 9, 0);
        click(his.findViewById(R.id.btn_card_search));
        assertEquals("起始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Picks the item with this text in a spinner, as a tap in its drop-down does. */
    static void choose(org.angmarch.views.NiceSpinner spinner, String text) {
        // the items may come from a request still under way; a tap on an empty spinner opens nothing
        assertTrue("the spinner has its items", settle(() -> spinner.length() > 0));
        // The tap opens the spinner's drop-down as a popup window, from which the list is taken.
        click(spinner);
        // The popup's content is either the ListView itself or a group whose first child is the
        // list.
        View list = shadowOf(AppTest.app()).getLatestPopupWindow().getContentView();
        android.widget.ListView items = list instanceof android.widget.ListView ? (android.widget.ListView) list
                : (android.widget.ListView) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // The adapter item's string form is matched exactly; the click passes no row view
                // and uses the position as the id.
                items.performItemClick(null, i, i);
                // Pumping lets the spinner's selection listener and any work it queues run before
                // the caller checks the form.
                OilShopTest.pump();
                return;
            }
        }
        // Failing here names the missing item, instead of leaving the selection quietly unchanged.
        throw new AssertionError("no " + text + " to choose");
    }

    /** The screens that the app asked for since the last look. */
    static List<String> screensStarted() {
        // Drains Robolectric's queue of started activities, so a later nextStarted will not see
        // these intents.
        List<String> out = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(AppTest.app()).getNextStartedActivity()) != null) {
            // Intents with no component, such as implicit ones, are skipped.
            if (next.getComponent() != null) {
                out.add(next.getComponent().getClassName());
            }
        }
        return out;
    }

    /**
     * Throws if the view is missing or is not a TextView, which makes a wrong id fail at once.
     */
    static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the content of the most recently shown popup window, which is stale if the last tap
     * opened none.
     */
    static View popup() {
        return shadowOf(AppTest.app()).getLatestPopupWindow().getContentView();
    }

    /**
     * Returns false rather than throwing when no dialog has been shown yet, so it can be polled
     * inside settle.
     */
    static boolean latestDialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && AppTest.texts(d.getWindow().getDecorView()).contains(text);
    }

    /** The voyage reports of a report account, newest first, as the backend holds them. */
    static JSONArray voyageReports(String account) throws Exception {
        // Asks for page 1 with 50 rows, so only the newest 50 reports are ever seen.
        java.util.Map<String, String> form = new java.util.HashMap<>();
        form.put("pageindex", "1");
        form.put("pagesize", "50");
        return BackendForms.post("/u/GetVoyageReportHis_URL", Constants.REPORT_LOGIN_TOKEN, form).getJSONArray("data");
    }

    /** The report account's login (LoginActivity from the report service), typed in. */
    static void reportLogin(String account) throws Exception {
        // The from extra makes LoginActivity log in to the report service; every test account uses
        // the same password.
        Activity login = AppTest.start(new Intent(AppTest.app(), LoginActivity.class).putExtra("from", Constants.LOGIN_REPORT));
        type(login, R.id.btxt_login, account);
        type(login, R.id.bt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(settle(login::isFinishing));
    }

    /** Opens the date picker of a field and picks a time in it. */
    static void pick(Activity activity, int field, int... values) {
        // Tapping the field is expected to show a dialog at once; its wheels are collected in
        // depth-first view order.
        click(activity.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            // Values are set by position, so passing more values than there are wheels throws.
            wheels.get(i).setValue(values[i]);
        }
        // The picked time is only taken when the dialog's confirm button is tapped.
        click(textView(dialog.getWindow().getDecorView(), "确定"));
    }

    private static void collect(View view, List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup, so its own children are not searched and only
        // whole wheels are collected.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static View textView(View root, String text) {
        // Matching is on the exact full text; the first match depth-first wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches, so a later click on the result fails instead of tapping the
        // wrong view.
        return null;
    }
}
