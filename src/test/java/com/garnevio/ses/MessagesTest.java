/*
 * Exercises PushSmsService and the message dialog against the backend whose base URL
 * Backend.start() returns. Tests log in through the app's screens, create the service with
 * Robolectric, and then check results on two sides: in the app (notifications, started activities,
 * dialog texts, toasts) and directly on the backend through post. setUp clears the static
 * Constants fields that the logins and the service read and write. Because pendingOrders sends
 * whatever token the app login left in Constants.LOGIN__EASYOIL_TOKEN, it gives a meaningful count
 * only after oilLogin.
 */
package com.garnevio.ses;

import static com.garnevio.ses.AccountsTest.type;
import static com.garnevio.ses.PolluteLoginTest.freshTaps;
import static com.garnevio.ses.PolluteLoginTest.tap;
import static com.garnevio.ses.PolluteLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.PolluteLoginActivity;
import com.garnevio.ses.fragment.SmsTabFragment;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.activity.easyoil.OneAppraiseActivity;
import com.garnevio.ses.module.noti.PushSmsService;
import com.garnevio.ses.utils.common.Constants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

/** PushSmsService (the oil seller's polling of new orders and orders to rate) and the message dialog. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Controller of the service that a test keeps polling, so the test can destroy it at its end;
     * aStoppedServiceAcceptsNoMoreOrders builds its own and leaves this unset.
     */
    private ServiceController<PushSmsService> service;

    @Before
    public void setUp() throws Exception {
        freshTaps();
        // An empty token means the count helpers see nothing until a login in this test sets it.
        Constants.LOGIN__EASYOIL_TOKEN = "";
        // Starts false so finishedOrdersOpenTheRatingPage can wait for the service to turn it
        // true.
        Constants.Appraiseing = false;
        // the host's media player knows the order tone
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Logs in to the oil account through LoginActivity (extra from = LOGIN_ALLOIL) with the fixed
     * password, and fails unless the screen finishes within 10000 ms of waitFor; the later backend
     * queries rely on the token this login stores.
     */
    private static void oilLogin(String phone) throws Exception {
        Intent intent = new Intent(AppTest.app(), LoginActivity.class).putExtra("from", Constants.LOGIN_ALLOIL);
        LoginActivity screen = (LoginActivity) AppTest.start(intent);
        type(screen.getWindow().getDecorView(), R.id.btxt_login, phone);
        type(screen.getWindow().getDecorView(), R.id.bt_password, "123456");
        tap(screen.findViewById(R.id.btn_login));
        assertTrue(waitFor(screen::isFinishing, 10000));
    }

    /** A buyer's new order reaches the seller's polling: accepted, announced, notified. */
    @Test
    public void aNewOrderIsAcceptedAndNotified() throws Exception {
        // The buyer logs in directly on the backend, outside the app; data.token is sent with the
        // order so it is placed in the buyer's name.
        String buyer = new JSONObject(post("/u/Buyer_Login_URL", null, "connectName=13100000004&connectPwd=123456"))
                .getJSONObject("data").getString("token");
        post("/u/Addorder_URL", buyer, "order=" + URLEncoder.encode(
                "{\"shop_id\":\"SHOP-1\",\"order_name\":\"长江加油站-0号柴油\",\"total_money\":360.0}", "UTF-8"));
        // The seller logs in in the app, so pendingOrders counts the seller's orders waiting for
        // acceptance.
        oilLogin("13100000009");
        // Counted before the service exists, because the expected ticker text carries this number;
        // a failed query gives -1 and fails the next assert.
        int waiting = pendingOrders();
        assertTrue(waiting > 0);

        // Only created, never sent a start command: creating it is what starts the polling here.
        service = Robolectric.buildService(PushSmsService.class).create();
        NotificationManager notifications = (NotificationManager) AppTest.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> shadowOf(notifications).getAllNotifications().size() > 0, 25000));

        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        // The ticker text must carry the count taken before polling began, e.g. 2 waiting orders
        // give a text with 2 in it.
        assertEquals("首次:您有" + waiting + "条订单消息通知", n.tickerText.toString());
        // Accepted orders leave the backend's waiting list, so the count falls to 0.
        assertTrue(waitFor(() -> pendingOrders() == 0, 5000));
        // Stopped so its polling does not run on into later tests.
        service.destroy();
    }

    /** A stopped service polls no more: an order placed after it stops stays waiting. */
    @Test
    public void aStoppedServiceAcceptsNoMoreOrders() throws Exception {
        oilLogin("13100000009");
        // Created and destroyed before the order exists, so any order seen afterwards could only
        // be accepted by polling that outlived destroy.
        Robolectric.buildService(PushSmsService.class).create().destroy();
        String buyer = new JSONObject(post("/u/Buyer_Login_URL", null, "connectName=13100000004&connectPwd=123456"))
                .getJSONObject("data").getString("token");
        post("/u/Addorder_URL", buyer, "order=" + URLEncoder.encode(
                "{\"shop_id\":\"SHOP-1\",\"order_name\":\"长江加油站-0号柴油\",\"total_money\":360.0}", "UTF-8"));
        int waiting = pendingOrders();
        assertTrue(waiting > 0);
        // Moves the clock past the 25000 ms that the first test allows for a poll to happen.
        AppTest.advance(25000);
        // Negated wait: passes only if the waiting count stays unchanged for the full 3000 ms.
        assertTrue(!waitFor(() -> pendingOrders() != waiting, 3000));
    }

    /** The buyer's finished orders come back as the ones to rate: the rating page opens over the app. */
    @Test
    public void finishedOrdersOpenTheRatingPage() throws Exception {
        // This buyer account has a finished order, OIL201906020102, that the rating page is
        // expected to list.
        oilLogin("13100000001");
        // Puts an app screen in front before the service starts.
        AppTest.start(new Intent(AppTest.app(), com.garnevio.ses.activity.MiPushTestActivity.class));

        service = Robolectric.buildService(PushSmsService.class).create();
        // The service sets Constants.Appraiseing when it opens the rating page.
        assertTrue(waitFor(() -> Constants.Appraiseing, 20000));

        Intent rating = shadowOf(AppTest.app()).getNextStartedActivity();
        assertEquals(OneAppraiseActivity.class.getName(), rating.getComponent().getClassName());
        // The orders to rate travel as one JSON string in the OBJ extra.
        assertTrue(rating.getStringExtra("OBJ").contains("OIL201906020102"));
        service.destroy();
    }

    /** The message dialog lists the report account's system messages and the own ship's crew checks; one is read. */
    @Test
    public void messageDialogListsSystemAndCrewCheckMessages() throws Exception {
        NavActivity nav = PolluteLoginTest.hub();
        // The monitoring login by SMS and the report login below both have to succeed before the
        // dialog can load its two kinds of messages.
        PolluteLoginActivity pollute = PolluteLoginTest.monitoringLogin(nav);
        PolluteLoginTest.smsLogin(pollute, "13000000001", true);
        assertTrue(waitFor(pollute::isFinishing, 10000));
        LoginActivity report = (LoginActivity) AppTest.start(
                new Intent(AppTest.app(), LoginActivity.class).putExtra("from", Constants.LOGIN_REPORT));
        type(report.getWindow().getDecorView(), R.id.btxt_login, "report01");
        type(report.getWindow().getDecorView(), R.id.bt_password, "123456");
        tap(report.findViewById(R.id.btn_login));
        assertTrue(waitFor(report::isFinishing, 10000));

        SmsTabFragment messages = new SmsTabFragment();
        // Shown on the hub's fragment manager; idling the main looper creates the dialog, so
        // getDialog is not null on the next line.
        messages.show(nav.getSupportFragmentManager(), "sms");
        shadowOf(Looper.getMainLooper()).idle();
        View sms = messages.getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> AppTest.texts(sms).contains("航道信息变更：三号锚地临时管制"), 10000));
        assertTrue(AppTest.texts(sms).contains("江海101 已进入港区通航要素监控范围"));

        // The second tab of stl_layout switches the list to crew checks.
        tap(((ViewGroup) sms.findViewById(R.id.stl_layout)).getChildAt(1));
        assertTrue(waitFor(() -> AppTest.texts(sms).contains("江海101 配员核查：船长证书将于30日内到期"), 10000));
        // A crew check of another ship must not appear in the own ship's list.
        assertTrue(!AppTest.texts(sms).contains("远洋东方 配员核查：缺少轮机长一名"));
        View unread = null;
        // Keeps the last unread label found in the recycler, since the loop does not stop at the
        // first one.
        for (View v : PolluteMainTest.all(sms.findViewById(R.id.match_recycler))) {
            if (v instanceof TextView && "未读".contentEquals(((TextView) v).getText())) {
                unread = v;
            }
        }
        tap(unread);
        // The read toast appears only after the backend answers, and the label then changes in
        // place.
        assertTrue(waitFor(() -> "已读".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("已读", ((TextView) unread).getText().toString());
        // Clears the static logins so later tests start without them.
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
    }

    /**
     * Counts the entries in the data array of the accept list for the current oil token; any
     * failure gives -1, so a check such as > 0 or == 0 fails instead of throwing.
     */
    private int pendingOrders() {
        try {
            return new JSONObject(post("/u/UserForAccept_URL", Constants.LOGIN__EASYOIL_TOKEN, ""))
                    .getJSONArray("data").length();
        } catch (Exception e) {
            return -1;
        }
    }

    /** A form post to the stand-in, with the oil token in the header the app sends it in. */
    static String post(String path, String token, String form) throws Exception {
        // Each call asks Backend.start() for the base URL and opens a new connection.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Logins pass null and send no token header.
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole body as UTF-8; for an error status, HttpURLConnection throws from
        // getInputStream.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
