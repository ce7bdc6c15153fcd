/*
 * Robolectric tests that drive the welcome screen through launch, the permission answer, the
 * silent re-login of a saved user, the countdown and tap-to-skip, then call WelcomePresenter
 * directly with a view that records its messages. The login state in ConstantsP is static and is
 * cleared before each test. The AppTest helpers launch the activity, answer its permission
 * request, run the main looper until a condition holds or a limit passes, and report the next
 * screen started.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.garnevio.ses.activity.WelComeActivity;
import com.garnevio.ses.mvp.welcome.IWelcomeView;
import com.garnevio.ses.mvp.welcome.WelcomePresenter;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: the launcher's welcome screen, its silent re-login and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private static final String NAV = "com.garnevio.ses.activity.NavActivity";

    @Before
    public void noUserYet() {
        // Static fields outlive a test, so without this reset a user logged in by one test would
        // already be present in the next.
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
    }

    @Test
    public void savedPollutionUserLogsInAgainAndTheCountdownStartsNavActivity() throws Exception {
        // A saved user in preferences is what makes the welcome screen attempt the silent login;
        // only the phone is stored here.
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, "{\"phone\":\"13000000001\"}");

        Activity welcome = AppTest.launch();
        assertEquals(WelComeActivity.class, welcome.getClass());
        AppTest.grantRequested(welcome);
        assertTrue("the silent login answers", AppTest.idleUntil(
                () -> SharePreferenceUtils.getString(AppTest.app(), ConstantsP.PRE_JCJ_TOKEN, "").length() > 0, 10000));

        assertTrue(SharePreferenceUtils.getString(AppTest.app(), ConstantsP.PRE_JCJ_TOKEN, "").startsWith("Bearer "));
        // The token written to preferences and the one held in memory for request headers must be
        // the same value.
        assertEquals(SharePreferenceUtils.getString(AppTest.app(), ConstantsP.PRE_JCJ_TOKEN, ""), ConstantsP.CJJ_HEAD_TOKEN);
        assertEquals("SHIPMAN", ConstantsP.JCJ_LOGIN_USER.getUserRole());
        assertEquals("USER", ConstantsP.JCJ_LOGIN_USER.getUserType());
        assertEquals("1.0", ((TextView) welcome.findViewById(R.id.tv_version)).getText().toString());
        // Login has finished, yet nothing has been started: the countdown alone decides when to
        // leave.
        assertNull(AppTest.nextScreen(welcome));

        // Worked timing: after 1000 the label reads "2"; another 2000 brings the total to 3000,
        // when NavActivity is started and the welcome screen finishes.
        AppTest.advance(1000);
        assertEquals("2", ((TextView) welcome.findViewById(R.id.tv_count_down)).getText().toString());
        AppTest.advance(2000);
        assertEquals(NAV, AppTest.nextScreen(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aTapOnTheCountdownSkipsIt() throws Exception {
        Activity welcome = AppTest.launch();
        AppTest.grantRequested(welcome);
        // A condition that is never true just runs the looper for the whole limit, letting startup
        // settle before the click.
        AppTest.idleUntil(() -> false, 300);

        welcome.findViewById(R.id.ll_count).performClick();
        AppTest.idleUntil(() -> false, 100);

        assertEquals(NAV, AppTest.nextScreen(welcome).getComponent().getClassName());
    }

    @Test
    public void withThePermissionsRefusedTheCountdownStaysOnTheWelcomeScreen() throws Exception {
        Activity welcome = AppTest.launch();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // One result per requested permission, every one denied, handed back as the system would.
        int[] refused = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);

        // 4000 is past the 3000 after which the granted case navigates, so staying put comes from
        // the refusal, not from timing.
        AppTest.advance(4000);

        assertNull(AppTest.nextScreen(welcome));
        assertTrue(!welcome.isFinishing());
    }

    /** The welcome presenter's oil login with a wrong password: the server's refusal reaches the view. */
    @Test
    public void aRefusedOilLoginShowsTheServersMessage() throws Exception {
        List<String> shown = new ArrayList<>();
        // A wrong password, so the first message shown must be the server's refusal text.
        new WelcomePresenter(showingInto(shown)).loginOilService("13100000001", "654321");

        assertTrue(AppTest.idleUntil(() -> !shown.isEmpty(), 5000));
        assertEquals("账号或密码错误", shown.get(0));
    }

    /** The welcome presenter destroyed while its login is under way: the late answer is dropped, no crash. */
    @Test
    public void aLoginAnswerArrivingAfterThePresenterIsDestroyedIsDropped() throws Exception {
        WelcomePresenter presenter = new WelcomePresenter(showingInto(new ArrayList<>()));
        presenter.loginOilService("13100000001", "654321");
        // Destroyed right after the request is sent, before any answer can arrive.
        presenter.onDestroy();

        // the answer arrives on the main looper; a callback that still ran would crash here
        AppTest.idleUntil(() -> false, 2000);
    }

    /** A welcome view that keeps the messages it is shown. */
    private static IWelcomeView showingInto(List<String> shown) {
        // Only showMessage records anything; loginSuccess is left empty.
        return new IWelcomeView() {
            @Override
            public void showMessage(String message) {
                shown.add(message);
            }

            @Override
            public void loginSuccess(String connectName, String password) {
            }
        };
    }

}
