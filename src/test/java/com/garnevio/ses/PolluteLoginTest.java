/*
 * Robolectric tests of the monitoring login from the hub, the silent login at launch with the
 * DictService it starts, and the unified SMS login. The login user, token and dictionaries live in
 * static ConstantsP fields, so they are reset before and after each test. hub, monitoringLogin and
 * smsLogin lead from launch to a submitted login. tap, freshTaps and waitFor drive Robolectric's
 * main looper, because answers arrive from other threads and ButterKnife's tap guard outlives a
 * test.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.view.View;

import com.garnevio.ses.activity.DictService;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.PolluteLoginActivity;
import com.garnevio.ses.activity.PolluteMainActivity;
import com.garnevio.ses.module.login.UnifiedUserLoginActivity;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.timmy.tdialog.TDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The monitoring login, its dictionaries and the pollution user it leaves. */
@RunWith(RobolectricTestRunner.class)
public class PolluteLoginTest {

    /**
     * Reopens ButterKnife's tap guard and empties the static user, token and dictionary fields, so
     * a login from an earlier test cannot satisfy this test's checks.
     */
    @Before
    public void noUserYet() throws Exception {
        freshTaps();
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
        ConstantsP.POLUTION_TYPES_MAP = new HashMap<>();
        ConstantsP.POLUTION_TO_UNIT = new HashMap<>();
        ConstantsP.SHIP_TYPES_LIST = new ArrayList<>();
        ConstantsP.NATION_LIST = new ArrayList<>();
    }

    /**
     * Clears the user, token and storage string that a login leaves; the dictionaries are reset
     * again before the next test.
     */
    @After
    public void loggedOut() {
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
        ConstantsP.JCJ_USER_STORAGE = "";
    }

    /** The hub as the welcome screen starts it, its map loaded. */
    static NavActivity hub() throws Exception {
        // Grants the permissions the hub asked for, then waits up to 10000 for its loading overlay
        // to go, which is the sign the map has loaded.
        NavActivity nav = (NavActivity) AppTest.start(new Intent(AppTest.app(), NavActivity.class));
        AppTest.grantRequested(nav);
        assertTrue(waitFor(() -> nav.findViewById(R.id.rl_nav_loading).getVisibility() == View.GONE, 10000));
        return nav;
    }

    /** The hub's monitoring button and its dialog's login button: the login page it starts for a result. */
    static PolluteLoginActivity monitoringLogin(NavActivity nav) throws Exception {
        tap(nav.findViewById(R.id.ll_polution));
        // The dialog is looked up by its fragment tag and counts only once it is visible.
        assertTrue(waitFor(() -> dialog(nav, "PolluteLoginDialog") != null, 2000));
        tap(dialog(nav, "PolluteLoginDialog").findViewById(R.id.btn_free));
        // The login was started for a result, which Robolectric only records, so the test builds
        // that screen itself from the recorded intent.
        return (PolluteLoginActivity) AppTest.start(shadowOf(nav).getNextStartedActivityForResult().intent);
    }

    private static View dialog(NavActivity nav, String tag) {
        Fragment dialog = nav.getSupportFragmentManager().findFragmentByTag(tag);
        // null when the fragment is missing or hidden; otherwise it is cast to TDialog and its
        // view is returned.
        return dialog == null || !dialog.isVisible() ? null : ((TDialog) dialog).getView();
    }

    /** Phone, the SMS button (its first tap sets it up, the second sends), the code typed, login. */
    static void smsLogin(Activity login, String phone, boolean rightCode) {
        ((EditText) login.findViewById(R.id.btxt_login)).setText(phone);
        // Two taps: the first only sets the button up and the second sends the SMS.
        tap(login.findViewById(R.id.btn_sms));
        tap(login.findViewById(R.id.btn_sms));
        assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The code Backend recorded for this phone.
        String code = Backend.lastSmsCode(phone);
        ((EditText) login.findViewById(R.id.bt_password)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        tap(login.findViewById(R.id.btn_login));
    }

    /** A company user logs in by the SMS code from the hub and reaches the pollution main screen. */
    @Test
    public void companyUserLogsInByTheSmsCodeAndReachesThePollutionMainScreen() throws Exception {
        PolluteLoginActivity login = monitoringLogin(hub());
        smsLogin(login, "13000000004", true);

        assertTrue(waitFor(login::isFinishing, 10000));
        // A company user is sent on to the pollution main screen instead of returning to the hub.
        assertEquals(PolluteMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored token must carry the Bearer prefix the login sets.
        assertTrue(ConstantsP.CJJ_HEAD_TOKEN.startsWith("Bearer "));
        assertEquals("CONPAMY", ConstantsP.JCJ_LOGIN_USER.getUserRole());
        assertEquals("接收,转运", ConstantsP.JCJ_LOGIN_USER.getCompanyNature());
        // The user is also saved to shared preferences as text that holds the company name.
        assertTrue(SharePreferenceUtils.getString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, "").contains("港湾环保接收有限公司"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        PolluteLoginActivity login = monitoringLogin(hub());
        smsLogin(login, "13000000003", false);

        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused code leaves both static fields as they were reset, and the login stays open.
        assertEquals(null, ConstantsP.CJJ_HEAD_TOKEN);
        assertEquals(null, ConstantsP.JCJ_LOGIN_USER);
        assertTrue(!login.isFinishing());
    }

    /** A ship that declares its pollutants gets its storage bins and goes back to the hub, which shows the services. */
    @Test
    public void aDeclaringShipGetsItsBinsAndReturnsToTheHub() throws Exception {
        NavActivity nav = hub();
        PolluteLoginActivity login = monitoringLogin(nav);
        smsLogin(login, "13000000001", true);

        assertTrue(waitFor(login::isFinishing, 10000));
        // A ship user returns to the hub with RESULT_LOGIN_CODE.
        assertEquals(ConstantsP.RESULT_LOGIN_CODE, shadowOf(login).getResultCode());
        // Drains every intent the login started and checks that none targets the main screen;
        // intents without a component pass.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !PolluteMainActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        // The ship's storage bins as one comma-separated string.
        assertEquals("oilsewage,sewage,rubbish", ConstantsP.JCJ_USER_STORAGE);
        assertEquals("SHIPMAN", ConstantsP.JCJ_LOGIN_USER.getUserRole());
        assertEquals("12", ConstantsP.JCJ_LOGIN_USER.getPeopleOnline());

        // Robolectric does not deliver the result by itself, so it is handed to the hub and the
        // looper is run to let the hub react.
        shadowOf(nav).receiveResult(login.getIntent(), ConstantsP.RESULT_LOGIN_CODE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTest.texts(shadowOf(AppTest.app()).getLatestPopupWindow().getContentView()).contains("零排放"));
    }

    /** The welcome screen's silent login starts DictService, which loads all it keeps. */
    @Test
    public void afterTheSilentLoginDictServiceLoadsTheDictionariesAndTheCompanyPowers() throws Exception {
        // A saved user with only a phone makes the welcome screen log in silently.
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, "{\"phone\":\"13000000004\"}");
        Activity welcome = AppTest.launch();
        AppTest.grantRequested(welcome);
        assertTrue(waitFor(() -> ConstantsP.CJJ_HEAD_TOKEN != null, 10000));

        // The started service is only recorded, so the test checks it is DictService and then
        // creates and runs it itself.
        Intent started = shadowOf(AppTest.app()).getNextStartedService();
        assertEquals(DictService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DictService.class, started).create().startCommand(0, 1);
        // The company powers arrive last, so their arrival means the dictionaries checked below
        // are loaded.
        assertTrue("the powers of the user's company arrive last", waitFor(
                () -> ConstantsP.JCJ_LOGIN_USER.getCompanyNature() != null, 15000));

        assertEquals("接收,转运", ConstantsP.JCJ_LOGIN_USER.getCompanyNature());
        assertEquals("赵经理", ConstantsP.JCJ_LOGIN_USER.getUserName());
        assertEquals("CONPAMY", ConstantsP.JCJ_LOGIN_USER.getUserRole());
        assertEquals("含油污水", ConstantsP.POLUTION_TYPES_MAP.get("oilsewage"));
        assertEquals("公斤", ConstantsP.POLUTION_TO_UNIT.get("rubbish"));
        assertEquals("立方米", ConstantsP.POLUTION_TO_UNIT.get("sewage"));
        // The key lists are compared in order.
        assertEquals(List.of("CHINA", "FOREIGN"), keys(ConstantsP.NATION_LIST));
        assertEquals(2, ConstantsP.SHIP_TYPES_LIST.size());
        assertEquals(List.of("ship", "car", "pipe"), keys(ConstantsP.ACTION_MODE_LIST));
    }

    /** The unified login by phone and the SMS code the stand-in sent; a wrong code is refused. */
    @Test
    public void unifiedLoginBySmsCodeOpensTheHub() throws Exception {
        Activity screen = AppTest.start(new Intent(AppTest.app(), UnifiedUserLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13000000002");
        tap(screen.findViewById(R.id.tv_second));
        assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String code = Backend.lastSmsCode("13000000002");

        ((EditText) screen.findViewById(R.id.et_captcha)).setText(code.equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.tv_login));
        assertTrue(waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_captcha)).setText(code);
        tap(screen.findViewById(R.id.tv_login));
        assertTrue(waitFor(screen::isFinishing, 10000));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NavActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", AppTest.app().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId", null));
    }

    /**
     * Collects each entry's key in list order, for whole-list comparisons.
     */
    private static List<String> keys(List<CommonDict> dicts) {
        List<String> out = new ArrayList<>();
        for (CommonDict d : dicts) {
            out.add(d.getKey());
        }
        return out;
    }

    /** A tap: the click, then what falls due on the main looper (ButterKnife lets the next tap in after it). */
    static void tap(View view) {
        // Idling runs what the click posted, which ButterKnife needs before it accepts the next
        // tap.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's tap guard is static: a tap of an earlier test, its re-enable dropped with that test's looper, leaves it shut. */
    static void freshTaps() throws Exception {
        // The guard is a private static field, so it is reached by reflection and set with a null
        // target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (answers come from other threads). */
    static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time, and the condition is checked before any idling, so one
        // that already holds returns true at once.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each round moves the looper clock on by 100 ms and then sleeps 10 ms of real time.
            // With a timeout of 10000 that is at most about 1000 rounds, so the looper clock can
            // move on by up to about 100 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return true;
    }
}
