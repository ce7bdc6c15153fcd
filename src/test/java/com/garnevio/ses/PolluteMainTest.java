/*
 * Robolectric tests drive the pollution main screen and the hub's services popup through SMS
 * sign-ins built from PolluteLoginTest's helpers. companyMain follows a company login until it
 * finishes and starts the main screen. servicesFor brings up the popup by one of two routes,
 * chosen by the login's result code. Views are found by walking the view tree: all lists every
 * view, item climbs from a text to its grid row, and tab taps a child of the bottom bar. The login
 * user, head token and GPS test flag are static fields shared by every test, so they are cleared
 * after each one.
 */
package com.garnevio.ses;

import static com.garnevio.ses.PolluteLoginTest.freshTaps;
import static com.garnevio.ses.PolluteLoginTest.hub;
import static com.garnevio.ses.PolluteLoginTest.monitoringLogin;
import static com.garnevio.ses.PolluteLoginTest.smsLogin;
import static com.garnevio.ses.PolluteLoginTest.tap;
import static com.garnevio.ses.PolluteLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.garnevio.ses.activity.AboutUsActivity;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.PolluteLoginActivity;
import com.garnevio.ses.activity.PolluteMainActivity;
import com.garnevio.ses.activity.pollute.apply.DoPolluteApplyActivity;
import com.garnevio.ses.activity.pollute.receive.company.ReceiveByCompanyListActivity;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pollution main screen (home, messages, mine) and the hub's pollution services popup. */
@RunWith(RobolectricTestRunner.class)
public class PolluteMainTest {

    /**
     * Runs PolluteLoginTest.freshTaps before every test, so each test starts from that helper's
     * setup and not from the previous test's.
     */
    @Before
    public void setUp() throws Exception {
        freshTaps();
    }

    @After
    public void loggedOut() {
        // These static fields outlive a test; clearing the user, the token and the GPS flag here
        // keeps one test's sign-in or test position from reaching the next, even when a test fails
        // part way.
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
        Constants.OPEN_GPS_TEST = false;
    }

    /** The pollution main screen as a company login opens it from the hub. */
    private static PolluteMainActivity companyMain(String phone) throws Exception {
        // The login is made on a fresh hub and polled for up to 10000 ms until it is finishing;
        // the cast below throws ClassCastException if the next activity the login started is not
        // the main screen, for example for a ship's phone.
        PolluteLoginActivity login = monitoringLogin(hub());
        smsLogin(login, phone, true);
        assertTrue(waitFor(login::isFinishing, 10000));
        return (PolluteMainActivity) AppTest.start(shadowOf(login).getNextStartedActivity());
    }

    /**
     * The services popup of the hub: a declaring ship gets it on its return from the login, a
     * receiving ship or vehicle (sent on to the main screen) from the monitoring button once logged in.
     */
    private static NavActivity servicesFor(String phone) throws Exception {
        NavActivity nav = hub();
        PolluteLoginActivity login = monitoringLogin(nav);
        smsLogin(login, phone, true);
        assertTrue(waitFor(login::isFinishing, 10000));
        // A login that ended with RESULT_LOGIN_CODE returned to the hub instead of starting a
        // screen; Robolectric does not hand a result back by itself, so receiveResult passes it to
        // the hub, which then shows the popup.
        if (shadowOf(login).getResultCode() == ConstantsP.RESULT_LOGIN_CODE) {
            shadowOf(nav).receiveResult(login.getIntent(), ConstantsP.RESULT_LOGIN_CODE, null);
        } else {
            // Otherwise the login went on to another screen, so the monitoring button is tapped
            // again; with the sign-in in place it shows the dialog tagged PolluteLoginDialog, and
            // its btn_free opens the popup.
            tap(nav.findViewById(R.id.ll_polution));
            tap(((com.timmy.tdialog.TDialog) nav.getSupportFragmentManager().findFragmentByTag("PolluteLoginDialog"))
                    .getView().findViewById(R.id.btn_free));
        }
        // Idling the main looper runs the UI work posted by either route, so the popup is showing
        // before the hub is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return nav;
    }

    private static View popup() {
        // Always the latest popup window of the app, so after an item opens a second popup the
        // next call returns that one; the tests call it again after each tap for this reason.
        return shadowOf(AppTest.app()).getLatestPopupWindow().getContentView();
    }

    /** The item of a grid (a RecyclerView row) that shows this text. */
    private static View item(View root, String text) {
        // Depth-first search for the first TextView whose text equals the given text exactly; the
        // climb has no stop other than a parent that is a RecyclerView, so the text must sit
        // inside a grid row, and the row returned is the view that takes the tap.
        for (View v : all(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /**
     * Pre-order list: the root first, then each child's subtree in child order; a plain View gives
     * a one-element list.
     */
    static List<View> all(View root) {
        List<View> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** A tap on a tab of the main screen's bottom bar. */
    private static void tab(PolluteMainActivity main, int index) {
        // The first CommonTabLayout in the window is the bottom bar; its direct child at the index
        // is tapped, where the tests use 0 for home, 1 for messages and 2 for mine.
        for (View v : all(main.getWindow().getDecorView())) {
            if (v instanceof CommonTabLayout) {
                tap(((ViewGroup) v).getChildAt(index));
                return;
            }
        }
        throw new AssertionError("no tab bar");
    }


    /** The home grid from the company's powers, its notices, then the messages and mine tabs. */
    @Test
    public void mainScreenShowsTheCompanyServicesAndNoticesAndItsTabs() throws Exception {
        // The notice text is awaited for up to 10000 ms because the home content loads after the
        // screen starts; the grid is checked only once that text has shown.
        PolluteMainActivity main = companyMain("13000000004");
        View home = main.findViewById(R.id.ll_main_lyout);
        assertTrue(waitFor(() -> AppTest.texts(home).contains("含油污水接收作业安全提示"), 10000));
        List<String> shown = AppTest.texts(home);
        assertTrue(shown.contains("污染物接收") && shown.contains("污染物转运"));
        // This login's powers give receiving and transport but not disposal, which the next test
        // shows with the other login.
        assertFalse(shown.contains("污染物处置"));
        // The titles are compared with their spacing exactly as the screen sets them: two spaces
        // on the home tab, one on the messages tab.
        assertEquals("首  页", ((TextView) main.findViewById(R.id.tv_basetitle_title)).getText().toString());

        // The messages tab changes the title and its page in vp_pager lists the system messages
        // entry.
        tab(main, 1);
        assertEquals("消 息", ((TextView) main.findViewById(R.id.tv_basetitle_title)).getText().toString());
        assertTrue(AppTest.texts(main.findViewById(R.id.vp_pager)).contains("系统消息"));

        tab(main, 2);
        // The mine tab shows the signed-in user's name.
        assertEquals("赵经理", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** The home page's GPS test box: checked, the fixed test position is used; unchecked, the real one again. */
    @Test
    public void uncheckingTheGpsTestBoxEndsTheTestPosition() throws Exception {
        PolluteMainActivity main = companyMain("13000000004");
        View box = main.findViewById(R.id.ck_gps);
        // Each tap on ck_gps flips the static Constants.OPEN_GPS_TEST: true after the first, false
        // after the second.
        tap(box);
        assertTrue(Constants.OPEN_GPS_TEST);
        tap(box);
        assertFalse(Constants.OPEN_GPS_TEST);
    }

    @Test
    public void aDisposalCompanyGetsOnlyTheDisposalService() throws Exception {
        // This login's grid holds disposal and not receiving, the reverse of the company above.
        PolluteMainActivity main = companyMain("13000000005");
        View home = main.findViewById(R.id.ll_main_lyout);
        assertTrue(waitFor(() -> AppTest.texts(home).contains("污染物处置"), 10000));
        assertFalse(AppTest.texts(home).contains("污染物接收"));

        tap(item(home, "污染物处置"));
        // The target is compared by its class name as a string.
        assertEquals("com.garnevio.ses.activity.pollute.handle.HandlerMainActivity", AppTest.nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void aCompanyWithoutABoundShipReceivesThroughTheCompanyList() throws Exception {
        PolluteMainActivity main = companyMain("13000000004");
        View home = main.findViewById(R.id.ll_main_lyout);
        // Without a bound ship, the receiving item sends the company to its company list screen
        // instead of a ship's order list.
        assertTrue(waitFor(() -> AppTest.texts(home).contains("污染物接收"), 10000));
        tap(item(home, "污染物接收"));
        assertEquals(ReceiveByCompanyListActivity.class.getName(), AppTest.nextScreen(main).getComponent().getClassName());
    }

    /** The mine page opens the about page and quits the main screen. */
    @Test
    public void mineOpensAboutAndQuits() throws Exception {
        PolluteMainActivity main = companyMain("13000000006");
        tab(main, 2);

        // The about page is started from the intent the tap produced, so its version text can be
        // checked.
        tap(main.findViewById(R.id.rl_about_us));
        Intent about = AppTest.nextScreen(main);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        Activity page = AppTest.start(about);
        assertEquals("版本 1.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());

        tap(main.findViewById(R.id.ll_quit));
        // Quitting asks first in a SweetAlert dialog; its confirm button finishes the main screen.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(main.isFinishing());
    }

    /** Cancelling the quit keeps the sign-in; confirming it ends the sign-in and the main screen. */
    @Test
    public void cancellingTheQuitKeepsTheSignInAndConfirmingEndsIt() throws Exception {
        PolluteMainActivity main = companyMain("13000000006");
        tab(main, 2);
        // The token is saved before the quit so the cancelled quit can be checked against it.
        String token = ConstantsP.CJJ_HEAD_TOKEN;
        assertNotNull(token);

        tap(main.findViewById(R.id.ll_quit));
        // Cancel leaves the token as it was and the screen running.
        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        assertEquals(token, ConstantsP.CJJ_HEAD_TOKEN);
        assertFalse(main.isFinishing());

        // Confirming the second quit sets the static token to null and finishes the screen.
        tap(main.findViewById(R.id.ll_quit));
        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertNull(ConstantsP.CJJ_HEAD_TOKEN);
        assertTrue(main.isFinishing());
    }

    /** A receiving ship's services, with the discharge popup and its declaration form. */
    @Test
    public void aReceivingShipGetsTheServicesAndTheDischargePopup() throws Exception {
        // This phone's login starts another screen, so servicesFor takes the monitoring button
        // route to the popup.
        NavActivity nav = servicesFor("13000000002");
        List<String> services = AppTest.texts(popup());
        assertTrue(services.containsAll(List.of("通知公告", "零排放", "接收证明", "污染物排放", "污染物接收")));

        // The discharge item replaces the popup with a second one, which popup() then returns; its
        // declaration item starts the form from the hub.
        tap(item(popup(), "污染物排放"));
        assertTrue(AppTest.texts(popup()).containsAll(List.of("附近服务点", "排放申报")));
        tap(item(popup(), "排放申报"));
        assertEquals(DoPolluteApplyActivity.class.getName(), AppTest.nextScreen(nav).getComponent().getClassName());
    }

    @Test
    public void aDeclaringShipIsNotOfferedTheReceiving() throws Exception {
        // This phone's login returns to the hub with RESULT_LOGIN_CODE, so the popup comes from
        // the result route, and it has no receiving entry.
        servicesFor("13000000001");
        List<String> services = AppTest.texts(popup());
        assertTrue(services.contains("污染物排放"));
        assertFalse(services.contains("污染物接收"));
    }
}
