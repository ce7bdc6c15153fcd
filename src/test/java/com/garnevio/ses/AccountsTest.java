/*
 * Robolectric tests that drive LoginActivity for report and oil accounts: logging in, registering,
 * completing a profile and changing a password. They also test the personal page and the push
 * demo. Each test types into fields, taps, and then polls with waitFor until the screen finishes
 * or shows an answer. A finished login screen is taken as a passed login. The session lives in
 * static Constants fields that every test reads, so they are reset before each test.
 */
package com.garnevio.ses;

import static com.garnevio.ses.PolluteLoginTest.freshTaps;
import static com.garnevio.ses.PolluteLoginTest.tap;
import static com.garnevio.ses.PolluteLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.MiPushTestActivity;
import com.garnevio.ses.activity.PersonalActivity;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The report and oil accounts of LoginActivity, and the push binding demo. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Clears the session values the assertions check, so a token left by an earlier test cannot
     * make a login look passed. The oil token is reset to "" rather than null because the tests
     * compare it with "".
     */
    @Before
    public void loggedOut() throws Exception {
        freshTaps();
        Constants.REPORT_LOGIN_TOKEN = null;
        Constants.LOGIN__EASYOIL_TOKEN = "";
        Constants.LOGIN_USER = null;
    }

    /** LoginActivity as BaseActivity.loginTimeOutReport / loginTimeOutOil start it. */
    private static LoginActivity login(String from) throws Exception {
        // The "from" extra chooses which kind of account the screen logs in. The cast holds
        // because the intent names LoginActivity.
        Intent intent = new Intent(AppTest.app(), LoginActivity.class);
        intent.putExtra("from", from);
        return (LoginActivity) AppTest.start(intent);
    }

    /**
     * root can be a window's decor view or a dialog's view, so the same helper fills both the
     * login form and the dialogs.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * The register, edit and profile dialogs are looked up by the tag "my_dialog". This returns
     * null until the fragment exists and has built its view, which the tests poll for after a tap.
     */
    private static View dialogView(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("my_dialog");
        return dialog == null ? null : dialog.getView();
    }

    /** A report account logs in; the session is kept and the login screen closes. */
    @Test
    public void reportAccountLogsIn() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_REPORT);
        type(screen.getWindow().getDecorView(), R.id.btxt_login, "report01");
        type(screen.getWindow().getDecorView(), R.id.bt_password, "123456");
        tap(screen.findViewById(R.id.btn_login));

        // Waits up to 10 s, because the login answer arrives asynchronously. The screen finishing
        // is the only sign of success the test checks before reading the stored ship name and
        // MMSI.
        assertTrue(waitFor(screen::isFinishing, 10000));
        assertEquals("江海101", Constants.VoyageReport_SHIP_NAME);
        assertEquals("413000101", Constants.BIND_SHIP_MMSI);
        assertTrue(Constants.REPORT_LOGIN_TOKEN.length() > 0);
    }

    @Test
    public void aWrongOilPasswordIsRefusedAndShown() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_ALLOIL);
        type(screen.getWindow().getDecorView(), R.id.btxt_login, "13100000001");
        type(screen.getWindow().getDecorView(), R.id.bt_password, "654321");
        tap(screen.findViewById(R.id.btn_login));

        // Waits for the error text to fill, since the refusal arrives after the tap.
        assertTrue(waitFor(() -> ((TextView) screen.findViewById(R.id.txt_error)).length() > 0, 10000));
        assertEquals("账号或密码错误", ((TextView) screen.findViewById(R.id.txt_error)).getText().toString());
        assertEquals("", Constants.LOGIN__EASYOIL_TOKEN);
        assertFalse(screen.isFinishing());

        // The same screen is then given the right password, to show that a refusal does not stop a
        // retry.
        type(screen.getWindow().getDecorView(), R.id.bt_password, "123456");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(screen::isFinishing, 10000));
        assertTrue(Constants.LOGIN__EASYOIL_TOKEN.length() > 0);
    }

    /** The login screen left before the oil login answers: the answer, a refusal or a pass, is dropped. */
    @Test
    public void anOilLoginAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        // Runs once with a refused password and once with a passing one. Each screen is destroyed
        // straight after the tap, before its answer arrives.
        for (String password : new String[] {"654321", "123456"}) {
            Intent intent = new Intent(AppTest.app(), LoginActivity.class).putExtra("from", Constants.LOGIN_ALLOIL);
            // Built through Robolectric.buildActivity rather than AppTest.start, so that the
            // controller is kept and can destroy the activity.
            ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
            type(screen.get().getWindow().getDecorView(), R.id.btxt_login, "13100000001");
            type(screen.get().getWindow().getDecorView(), R.id.bt_password, password);
            screen.get().findViewById(R.id.btn_login).performClick();
            screen.destroy();
            // A condition that never holds turns waitFor into a 1.5 s pause that gives the answer
            // time to arrive. Its false result is ignored.
            waitFor(() -> false, 1500);
        }
        // Still "" after both rounds, so neither the refusal nor the pass was applied to the
        // session.
        assertEquals("", Constants.LOGIN__EASYOIL_TOKEN);
    }

    /** The oil register dialog closed while its SMS code is being sent: the answer finds no dialog. */
    @Test
    public void theOilRegisterDialogClosedBeforeItsAnswer() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_ALLOIL);
        tap(screen.findViewById(R.id.bt_register));
        waitFor(() -> dialogView(screen) != null, 2000);
        type(dialogView(screen), R.id.bedit_phone, "13100000031");
        dialogView(screen).findViewById(R.id.cv_message).performClick();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("my_dialog")).dismiss();
        screen.getSupportFragmentManager().executePendingTransactions();
        // The backend recording a code shows the request got through, so an answer is on its way
        // to the closed dialog.
        assertTrue(waitFor(() -> Backend.lastSmsCode("13100000031") != null, 10000));
        waitFor(() -> false, 1000);
        // The late answer leaves the login screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRegisteredReportAccountIsLoggedInAndItsPasswordChanges() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_REPORT);
        tap(screen.findViewById(R.id.bt_register));
        waitFor(() -> dialogView(screen) != null, 2000);
        View reg = dialogView(screen);
        type(reg, R.id.et_register_name, "13900000011");
        type(reg, R.id.et_register_pwd, "abc123");
        type(reg, R.id.repeat_pwd_edit, "abc123");
        type(reg, R.id.et_shipname, "新港1号");
        type(reg, R.id.et_mmsi, "413000911");
        type(reg, R.id.et_shipid, "S-9011");
        // A CopyOnWriteArrayList is used because the interceptor adds to it from OkHttp's threads
        // while the test thread reads it.
        List<okhttp3.Request> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        okhttp3.OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder()
                .addInterceptor(chain -> { sent.add(chain.request()); return chain.proceed(chain.request()); }).build());
        tap(reg.findViewById(R.id.btn_register));
        assertTrue("registered, then logged in", waitFor(screen::isFinishing, 10000));
        OkGo.getInstance().setOkHttpClient(client);
        assertEquals("新港1号", Constants.VoyageReport_SHIP_NAME);
        // The first request must be a POST to exactly the register URL, with no query string, so
        // the password is not part of the address.
        assertEquals("the password is not in the address", "POST " + URLUtil.Report_Register_URL,
                sent.get(0).method() + " " + sent.get(0).url());

        LoginActivity again = login(Constants.LOGIN_REPORT);
        tap(again.findViewById(R.id.bt_editpass));
        waitFor(() -> dialogView(again) != null, 2000);
        View edit = dialogView(again);
        type(edit, R.id.et_register_name, "13900000011");
        type(edit, R.id.et_register_pwd, "abc123");
        // In the edit dialog the register ids are reused: abc123 is the old password and the
        // repeat field carries the new one, xyz789, which the third login uses.
        type(edit, R.id.repeat_pwd_edit, "xyz789");
        tap(edit.findViewById(R.id.btn_register));
        assertTrue(waitFor(() -> "修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Clears the token the registration left, so the third screen starts logged out.
        Constants.REPORT_LOGIN_TOKEN = null;
        LoginActivity third = login(Constants.LOGIN_REPORT);
        type(third.getWindow().getDecorView(), R.id.btxt_login, "13900000011");
        type(third.getWindow().getDecorView(), R.id.bt_password, "xyz789");
        tap(third.findViewById(R.id.btn_login));
        assertTrue("the new password passes", waitFor(third::isFinishing, 10000));
    }

    @Test
    public void aReportAccountWithoutShipCompletesItsProfile() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_REPORT);
        type(screen.getWindow().getDecorView(), R.id.btxt_login, "report02");
        type(screen.getWindow().getDecorView(), R.id.bt_password, "123456");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(null, Constants.REPORT_LOGIN_TOKEN);

        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip is a SweetAlert dialog, so its confirm button is found by the library's own id.
        tap(tip.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitFor(() -> dialogView(screen) != null, 2000);
        View perfect = dialogView(screen);
        type(perfect, R.id.et_mmsi, "413000922");
        type(perfect, R.id.et_shipid, "S-9022");
        tap(perfect.findViewById(R.id.btn_register));

        assertTrue(waitFor(screen::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.REPORT_LOGIN_TOKEN.length() > 0);
    }

    @Test
    public void anOilAccountIsRegisteredWithTheSmsCodeAndLoggedIn() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_ALLOIL);
        tap(screen.findViewById(R.id.bt_register));
        waitFor(() -> dialogView(screen) != null, 2000);
        View reg = dialogView(screen);
        type(reg, R.id.bedit_phone, "13100000021");
        tap(reg.findViewById(R.id.cv_message));
        // The SMS code is read from the backend, which records the last code per phone number. The
        // test waits until that code exists.
        assertTrue(waitFor(() -> Backend.lastSmsCode("13100000021") != null, 10000));
        type(reg, R.id.bedit_messageCode, Backend.lastSmsCode("13100000021"));
        type(reg, R.id.bedit_realname, "钱船");
        type(reg, R.id.bedit_cardno, "320102199001011234");
        type(reg, R.id.bedit_pwd, "abc123");
        type(reg, R.id.bedit_confirm_pwd, "abc123");
        tap(reg.findViewById(R.id.ll_ck_rember));
        tap(reg.findViewById(R.id.btn_register));

        assertTrue("registered, then logged in", waitFor(screen::isFinishing, 10000));
        assertTrue(Constants.LOGIN__EASYOIL_TOKEN.length() > 0);
        // The registered phone number becomes the stored connect name.
        assertEquals("13100000021", Constants.LOGIN_CONNECT_NAME);

        Activity page = AppTest.start(new Intent(AppTest.app(), PersonalActivity.class));
        TextView type = page.findViewById(R.id.tv_type);
        // Waits for the type field to fill after the page starts, then checks the name shown for
        // the account's type.
        assertTrue(waitFor(() -> type.length() > 0, 10000));
        assertEquals("the type's name", "船舶用户", type.getText().toString());
    }

    @Test
    public void anOilAccountWithoutItsNameCompletesItsProfile() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_ALLOIL);
        type(screen.getWindow().getDecorView(), R.id.btxt_login, "13100000002");
        type(screen.getWindow().getDecorView(), R.id.bt_password, "123456");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // No token is kept until the profile is complete.
        assertEquals("", Constants.LOGIN__EASYOIL_TOKEN);

        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitFor(() -> dialogView(screen) != null, 2000);
        View perfect = dialogView(screen);
        assertEquals("13100000002", ((TextView) perfect.findViewById(R.id.bedit_phone)).getText().toString());
        tap(perfect.findViewById(R.id.cv_message));
        assertTrue(waitFor(() -> Backend.lastSmsCode("13100000002") != null, 10000));
        type(perfect, R.id.bedit_messageCode, Backend.lastSmsCode("13100000002"));
        type(perfect, R.id.bedit_realname, "吴船");
        type(perfect, R.id.bedit_cardno, "320102199001011234");
        tap(perfect.findViewById(R.id.btn_register));

        assertTrue(waitFor(screen::isFinishing, 10000));
        assertTrue(Constants.LOGIN__EASYOIL_TOKEN.length() > 0);
    }

    /** The oil user's page shows the user and the coupons the backend holds for the login. */
    @Test
    public void personalPageShowsTheOilUserAndCoupons() throws Exception {
        LoginActivity screen = login(Constants.LOGIN_ALLOIL);
        type(screen.getWindow().getDecorView(), R.id.btxt_login, "13100000001");
        type(screen.getWindow().getDecorView(), R.id.bt_password, "123456");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(screen::isFinishing, 10000));

        Activity page = AppTest.start(new Intent(AppTest.app(), PersonalActivity.class));
        TextView realname = page.findViewById(R.id.tv_realname);
        View coupons = page.findViewById(R.id.discount_recyclerView);
        assertTrue(waitFor(() -> realname.length() > 0 && AppTest.texts(coupons).contains("加油满减券"), 10000));
        assertEquals("周油", realname.getText().toString());
        assertEquals("13100000001", ((TextView) page.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("江海101", ((TextView) page.findViewById(R.id.tv_ship_name)).getText().toString());
        // Only the first three and last four characters of the card number are shown, with eight
        // asterisks between them.
        assertEquals("320********1234", ((TextView) page.findViewById(R.id.tv_cardno)).getText().toString());
    }

    /** The typed account and alias are bound through the push SDK; a new account replaces the old. */
    @Test
    public void pushAccountAndAliasAreBound() throws Exception {
        Activity screen = AppTest.start(new Intent(AppTest.app(), MiPushTestActivity.class));
        type(screen.getWindow().getDecorView(), R.id.et_targetAccount, "ship413000101");
        tap(screen.findViewById(R.id.bt_account));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        type(screen.getWindow().getDecorView(), R.id.et_targetAccount, "ship413000102");
        tap(screen.findViewById(R.id.bt_account));
        // Moves the clock 300 ms so the app's delayed messages run before the alias is bound.
        AppTest.advance(300);
        type(screen.getWindow().getDecorView(), R.id.bedit_alis, "jianghai");
        tap(screen.findViewById(R.id.bt_alis));

        // Exactly one account is left, the second one, so binding a new account replaced the
        // first.
        assertEquals(Set.of("ship413000102"), pushed("accounts"));
        assertTrue(pushed("aliases").contains("jianghai"));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> pushed(String what) throws Exception {
        // Reads a private static field of MiPushClient by reflection. This needs the MiPushClient
        // on the test classpath to declare static Set fields named "accounts" and "aliases".
        Field f = MiPushClient.class.getDeclaredField(what);
        f.setAccessible(true);
        return (Set<String>) f.get(null);
    }
}
