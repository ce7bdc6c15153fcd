/*
 * Robolectric tests that drive the hub's ship quality menu through the ServiceScreens helpers:
 * tapping the quality row opens a popup, and tapping one of its items starts the next activity.
 * Until a quality user is signed in, every item tried here leads to the MainActivity login screen,
 * so most tests first sign in through qualityLogin. The tests then check what the login stores in
 * SharePreferenceUtils (user type, user JSON, element list, token) and walk the evaluation,
 * history, risk list, ship query and repair screens. Results arrive asynchronously, so the checks
 * poll with waitFor and its millisecond limits.
 */
package com.garnevio.ses;

import static com.garnevio.ses.ServiceScreens.confirm;
import static com.garnevio.ses.ServiceScreens.hub;
import static com.garnevio.ses.ServiceScreens.next;
import static com.garnevio.ses.ServiceScreens.popup;
import static com.garnevio.ses.ServiceScreens.row;
import static com.garnevio.ses.ServiceScreens.rowTexts;
import static com.garnevio.ses.ServiceScreens.tDialog;
import static com.garnevio.ses.ServiceScreens.tap;
import static com.garnevio.ses.ServiceScreens.toast;
import static com.garnevio.ses.ServiceScreens.type;
import static com.garnevio.ses.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.quality.MainActivity;
import com.garnevio.ses.activity.quality.QualityDangerActivity;
import com.garnevio.ses.activity.quality.QualityHistoryActivity;
import com.garnevio.ses.activity.quality.QualityRepairAvtivity;
import com.garnevio.ses.activity.quality.QualityShipQueryActivity;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the hub: the ship quality menu and its screens, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipQualityTest {

    @After
    public void tearDown() {
        // The condition never holds, so the call lasts its whole limit of 50 instead of ending
        // early.
        AppTest.idleUntil(() -> false, 50);
    }

    /** The quality menu of the hub's service row, the item of that id tapped. */
    private static Activity qualityMenu(NavActivity nav, int item) throws Exception {
        // The popup only exists after this tap, and popup() is read from it on the next line.
        tap(nav.findViewById(R.id.ll_quality));
        return next(nav, popup().findViewById(item));
    }

    /** The quality login as the user types it; the screen closes once signed in. */
    private static void qualityLogin(NavActivity nav, String user, String password) throws Exception {
        // Any menu item would lead to the login before sign-in; fb_history is used here only to
        // reach it.
        Activity login = qualityMenu(nav, R.id.fb_history);
        assertTrue(login instanceof MainActivity);
        type(login, R.id.btxt_login, user);
        type(login, R.id.bt_password, password);
        tap(login.findViewById(R.id.btn_login));
        // The last toast is put into the failure message, so a rejected login shows the server's
        // reply.
        assertTrue("signed in: " + toast(), waitFor(login::isFinishing, 10000));
    }

    @Test
    public void qualityMenuAsksForTheLoginThenOpensItsScreensAndSignsOut() throws Exception {
        NavActivity nav = hub();
        qualityLogin(nav, "zj01", "123456");
        // Signing in as zj01 stores the user type "cs"; jy01, used later, gets a menu with a ship
        // query instead.
        assertEquals("cs", SharePreferenceUtils.getString(nav, Constants.QualityUserType, ""));
        assertTrue(SharePreferenceUtils.getString(nav, Constants.QualityUser, "").contains("\"officeid\":\"QO1\""));
        // the company's element arrives after the login screen has closed
        assertTrue(waitFor(() -> SharePreferenceUtils.getString(nav, Constants.QualityEle, "").contains("E-701"), 5000));

        // Once the token is stored, each item opens its own screen rather than the login.
        assertTrue(qualityMenu(nav, R.id.fb_history) instanceof QualityHistoryActivity);
        assertTrue(qualityMenu(nav, R.id.fb_repair) instanceof QualityRepairAvtivity);
        assertTrue(qualityMenu(nav, R.id.fb_danger) instanceof QualityDangerActivity);

        tap(nav.findViewById(R.id.ll_quality));
        tap(popup().findViewById(R.id.fb_loginout));
        // Signing out clears the token, which sends the next menu tap back to the login screen.
        assertEquals("", SharePreferenceUtils.getString(nav, Constants.QualityToken, ""));
        assertTrue(qualityMenu(nav, R.id.fb_danger) instanceof MainActivity);
    }

    @Test
    public void anEvaluationOfASelectedShipGoesIntoTheHistoryWithItsScore() throws Exception {
        NavActivity nav = hub();
        qualityLogin(nav, "zj01", "123456");
        // The result is not asserted; a timeout only means the screen opens without the element
        // list.
        waitFor(() -> SharePreferenceUtils.getString(nav, Constants.QualityEle, "").length() > 0, 5000);

        Activity ships = qualityMenu(nav, R.id.fb_ship);
        View list = ships.findViewById(R.id.lv_quality_historylist);
        // The row is found by its ship name, and tapping its body opens the evaluation for that
        // ship.
        Activity evaluation = next(ships, row(list, "苏运401").findViewById(R.id.ll_body));
        // the ship's one runaway is deducted in advance
        assertTrue(waitFor(() -> ((TextView) evaluation.findViewById(R.id.tv_runaway)).getText().toString()
                .equals("该船舶累计失控船舶1次,预扣分20"), 5000));
        View goods = evaluation.findViewById(R.id.ll_goods);
        // The check items are added to ll_goods after loading, so the test waits until all four
        // are present.
        assertTrue(waitFor(() -> ((android.view.ViewGroup) goods).getChildCount() == 4, 5000));
        // the anti-pollution item is found non-compliant
        View item = goods.findViewWithTag("M3");
        tap(item.findViewById(R.id.lin_quality_state));
        RecyclerView menu = AppTest.find(popup(), RecyclerView.class);
        // A RecyclerView has no child views until it is measured and laid out, and the popup's
        // list has not been yet; without this getChildAt(1) would return null.
        menu.measure(0, 0);
        menu.layout(0, 0, 400, 400);
        // The second entry of the state menu sets the item result that the next line expects.
        tap(menu.getChildAt(1));
        assertEquals("不合规", ((TextView) item.findViewById(R.id.tv_check_result)).getText().toString());

        tap(evaluation.findViewById(R.id.bt_conmmit));
        // The notification dialog is recognised by its phone field, which comes prefilled with the
        // phone number for the selected ship.
        View notify = tDialog(evaluation, R.id.et_phone);
        assertEquals("13000000401", ((TextView) notify.findViewById(R.id.et_phone)).getText().toString());
        tap(notify.findViewById(R.id.bt_submit));
        // A confirmation dialog follows the submit tap; the evaluation only closes after it is
        // accepted.
        confirm();
        assertTrue("submitted: " + toast(), waitFor(evaluation::isFinishing, 10000));
        assertEquals("提交成功", toast());

        Activity history = qualityMenu(nav, R.id.fb_history);
        View entry = row(history.findViewById(R.id.lv_quality_historylist), "苏运401");
        // The history row carries the total score, the overall status taken from the failed item,
        // and the signed-in user as checker.
        assertEquals("80", ((TextView) entry.findViewById(R.id.tv_total_score)).getText().toString());
        assertEquals("不合规", ((TextView) entry.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("zj01", ((TextView) entry.findViewById(R.id.tv_check_people)).getText().toString());

        Activity detail = next(history, entry.findViewById(R.id.ll_main_body));
        View antiPollution = row(detail.findViewById(R.id.lv_quality_historylist), "防污染设备正常使用");
        assertEquals("不合规", ((TextView) antiPollution.findViewById(R.id.tv_status)).getText().toString());
        // Items that passed still appear in the detail list next to the failed one.
        assertTrue(rowTexts(detail.findViewById(R.id.lv_quality_historylist)).contains("船舶证书齐全有效"));
    }

    @Test
    public void aWrongQualityPasswordSignsNobodyIn() throws Exception {
        NavActivity nav = hub();
        // No sign-in came first, so fb_ship also leads to the login.
        Activity login = qualityMenu(nav, R.id.fb_ship);
        type(login, R.id.btxt_login, "zj01");
        type(login, R.id.bt_password, "654321");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "用户名或密码错误".equals(toast()), 5000));
        assertFalse(login.isFinishing());
        // A failed login leaves the token empty and the login screen open.
        assertEquals("", SharePreferenceUtils.getString(nav, Constants.QualityToken, ""));
    }

    @Test
    public void riskShipsAreTheNonCompliantOnesAndTheShipQueryGradesThem() throws Exception {
        NavActivity nav = hub();
        qualityLogin(nav, "zj01", "123456");
        Activity danger = qualityMenu(nav, R.id.fb_danger);
        View list = danger.findViewById(R.id.lv_quality_historylist);
        View risky = row(list, "长江301");
        assertEquals("1", ((TextView) risky.findViewById(R.id.tv_danger_count)).getText().toString());
        // Only ships with a failed evaluation are listed, so 江海101 must be absent.
        assertFalse(rowTexts(list).contains("江海101"));

        tap(nav.findViewById(R.id.ll_quality));
        tap(popup().findViewById(R.id.fb_loginout));
        // Signing in again as jy01 changes what the same fb_danger item shows and opens.
        qualityLogin(nav, "jy01", "123456");
        tap(nav.findViewById(R.id.ll_quality));
        assertEquals("船舶查询", ((TextView) popup().findViewById(R.id.fb_danger)).getText().toString());
        Activity query = next(nav, popup().findViewById(R.id.fb_danger));
        assertTrue(query instanceof QualityShipQueryActivity);
        type(query, R.id.et_search_shipname, "长江");
        tap(query.findViewById(R.id.btn_query_ship));
        View graded = row(query.findViewById(R.id.lv_quality_historylist), "长江301");
        // The query screen reuses the count field to show the ship's grade.
        assertEquals("等级C", ((TextView) graded.findViewById(R.id.tv_danger_count)).getText().toString());
    }

    @Test
    public void theEleventhRiskShipShowsOnceTheListLoadsMore() throws Exception {
        NavActivity nav = hub();
        qualityLogin(nav, "zj01", "123456");
        View list = qualityMenu(nav, R.id.fb_danger).findViewById(R.id.lv_quality_historylist);
        // Finding a first-page row first makes sure the list has loaded before the second-page
        // name is looked for.
        row(list, "长江301");
        // the first page holds ten; the end of the list asks for the second
        row(list, "宁航320");
    }

    @Test
    public void aShipQueryForAnotherNameStartsAtItsFirstPage() throws Exception {
        NavActivity nav = hub();
        qualityLogin(nav, "jy01", "123456");
        tap(nav.findViewById(R.id.ll_quality));
        Activity query = next(nav, popup().findViewById(R.id.fb_danger));
        type(query, R.id.et_search_shipname, "长江");
        tap(query.findViewById(R.id.btn_query_ship));
        row(query.findViewById(R.id.lv_quality_historylist), "长江301");
        // "301" matches the same ship, and it must be found again after the new search.
        type(query, R.id.et_search_shipname, "301");
        tap(query.findViewById(R.id.btn_query_ship));
        row(query.findViewById(R.id.lv_quality_historylist), "长江301");
    }

    @Test
    public void aRepairEntryNeedsAnMmsiOfNineDigits() throws Exception {
        NavActivity nav = hub();
        qualityLogin(nav, "zj01", "123456");
        Activity repair = qualityMenu(nav, R.id.fb_repair);
        // The result is ignored; the form is filled in whether or not the four items have loaded.
        waitFor(() -> ((android.view.ViewGroup) repair.findViewById(R.id.ll_goods)).getChildCount() == 4, 5000);
        type(repair, R.id.et_shipname, "苏运401");
        // This MMSI has ten digits, one more than the nine the check accepts.
        type(repair, R.id.et_mmsi, "4130004011");
        tap(repair.findViewById(R.id.bt_conmmit));
        tap(tDialog(repair, R.id.et_phone).findViewById(R.id.bt_submit));
        // the runaway count of the typed MMSI comes first, then the confirmation
        assertTrue(waitFor(() -> ServiceScreens.dialogText().equals("确认提交"), 5000));
        confirm();
        // The MMSI is checked only after the confirmation, and the screen stays open so the entry
        // can be corrected.
        assertEquals("请填写正确的MMSI！", toast());
        assertFalse(repair.isFinishing());
    }
}
