/*
 * Drives screens that are opened straight from an Intent, or from the hub's transit entry, and
 * checks what they show or load against the backend at base(). Most tests walk a chain of screens,
 * each opened from the one before. They read a WebView's last loaded address through its
 * Robolectric shadow and fetch that address to check the page the server returns. The report login
 * token in Constants, the LoginInfo and config preferences, and ShadowDialog's latest dialog are
 * shared state. Tests that need a signed-in report user call reportLogin first, and tearDown
 * clears the token again.
 */
package com.garnevio.ses;

import static com.garnevio.ses.ServiceScreens.base;
import static com.garnevio.ses.ServiceScreens.fetch;
import static com.garnevio.ses.ServiceScreens.next;
import static com.garnevio.ses.ServiceScreens.popup;
import static com.garnevio.ses.ServiceScreens.tap;
import static com.garnevio.ses.ServiceScreens.toast;
import static com.garnevio.ses.ServiceScreens.type;
import static com.garnevio.ses.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.admin.FileShowActivity;
import com.garnevio.ses.activity.hmgb.HmbgSearchActivity;
import com.garnevio.ses.activity.hmgb.HmgbRqActivity;
import com.garnevio.ses.module.transit.hxsystem.MainActivity;
import com.garnevio.ses.module.unity.LookCertificateShipActivity;
import com.garnevio.ses.module.unity.UnityActivity;
import com.garnevio.ses.module.web.CommonWebActivity;
import com.garnevio.ses.module.web.PortShipsWebActivity;
import com.garnevio.ses.utils.common.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * The screens that nothing in the code starts, from the Intent that would start them:
 * the certificate one-stop, the transhipment QR code and its page, the port ships
 * page, the PDF preview, and the diversion search from the hub's 分流信息, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @After
    public void tearDown() {
        // The condition never holds, so the main looper simply runs for 50 ms and delivers any
        // pending callbacks before the shared token is reset.
        AppTest.idleUntil(() -> false, 50);
        // Cleared so that the next test does not start with this test's report login.
        Constants.REPORT_LOGIN_TOKEN = null;
    }

    private static String loaded(Activity activity, int id) {
        // This is the address last passed to the WebView's load call, whether or not a page was
        // actually rendered.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void aSeafarersAndAShipsCertificatesAreLookedUpByIdCardAndRegistryNumber() throws Exception {
        Activity unity = AppTest.start(new Intent(AppTest.app(), UnityActivity.class));
        Activity people = next(unity, unity.findViewById(R.id.linear_people));
        Activity look = next(people, people.findViewById(R.id.t_Look));
        type(look, R.id.et_cardNo, "320102199001011232");
        Activity detail = next(look, look.findViewById(R.id.tv_toLook));
        String page = fetch(loaded(detail, R.id.webView));
        // The identity number here passes its check, so the lookup opens the detail page. That
        // page must carry the seafarer's certificate and must not carry the ship registry number
        // used below.
        assertTrue(page, page.contains("内河船舶船员适任证书") && page.contains("CY-2026-0001"));
        assertTrue(!page.contains("DJ-CN1001"));

        Activity ships = next(unity, unity.findViewById(R.id.linear_ship));
        tap(ships.findViewById(R.id.spinner_ship));
        ListView items = AppTest.find(popup(), ListView.class);
        // Picks row 1 of the spinner's popup list. Its view is built from the adapter because the
        // popup list lays out no children of its own.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent started = shadowOf(ships).getNextStartedActivity();
        assertEquals(LookCertificateShipActivity.class.getName(), started.getComponent().getClassName());
        // Exactly one screen may be started by that single pick, so a second started Intent would
        // fail here.
        assertEquals(null, shadowOf(ships).getNextStartedActivity());
        // Started by hand because the spinner's pick was only recorded by the shadow, not
        // launched.
        Activity byShip = AppTest.start(started);
        type(byShip, R.id.et_shipNo, "CN1001");
        Activity shipDetail = next(byShip, byShip.findViewById(R.id.tv_toLook));
        String shipPage = fetch(loaded(shipDetail, R.id.webView));
        // The ship's page must show its registration certificate without the other section, so the
        // lookup is by registry number alone.
        assertTrue(shipPage, shipPage.contains("内河船舶登记证明书") && !shipPage.contains("航行资质"));
    }

    @Test
    public void anIdCardNumberThatFailsItsCheckDigitIsNotLookedUp() throws Exception {
        Activity unity = AppTest.start(new Intent(AppTest.app(), UnityActivity.class));
        Activity people = next(unity, unity.findViewById(R.id.linear_people));
        Activity look = next(people, people.findViewById(R.id.t_Look));
        // This number differs from the accepted one in the test above only in its last, check
        // digit, so it must be refused before any screen is started.
        type(look, R.id.et_cardNo, "320102199001011234");
        tap(look.findViewById(R.id.tv_toLook));
        assertEquals(null, shadowOf(look).getNextStartedActivity());
        // The refusal comes as a dialog, so its text is read from the dialog's window rather than
        // from the screen.
        assertTrue(AppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入真实的身份证号"));
    }

    /** The report login, as the search screen's caller opens it for the transhipment work. */
    private static void reportLogin() throws Exception {
        Intent intent = new Intent(AppTest.app(), LoginActivity.class);
        // The extras mark the login as the report one, as the search screen's caller sets them.
        // Without them the token below would not be filled.
        intent.putExtra("from", Constants.LOGIN_REPORT);
        intent.putExtra("flag", "hbgb");
        Activity login = AppTest.start(intent);
        type(login, R.id.btxt_login, "report01");
        type(login, R.id.bt_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        // Signing in counts only once the token is both set and non-empty, because an empty token
        // is treated as signed out (see the test that sets it to the empty string).
        assertTrue("signed in", waitFor(() -> Constants.REPORT_LOGIN_TOKEN != null
                && !Constants.REPORT_LOGIN_TOKEN.isEmpty(), 10000));
    }

    @Test
    public void aShipsTranshipmentCodeOpensItsPage() throws Exception {
        reportLogin();
        Activity search = AppTest.start(new Intent(AppTest.app(), HmbgSearchActivity.class));
        type(search, R.id.et_ship_name, "江海101");
        tap(search.findViewById(R.id.btn_hmbg_search));
        // The search answers asynchronously, so the test waits until a screen has been started
        // before taking it.
        assertTrue(waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 5000));
        Activity code = next(search);
        assertTrue(code instanceof HmgbRqActivity);
        ImageView qr = code.findViewById(R.id.iv_rq);
        // The QR image is set after the screen appears, so the test waits until a bitmap drawable
        // is present.
        assertTrue(waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));
        // The bitmap is decoded back into text. It must be an address on the backend, and that
        // same address is loaded when the code is tapped.
        String url = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(url, url.startsWith(base()));

        // Tapping the QR image itself opens the page that the code encodes.
        Activity web = next(code, qr);
        assertTrue(web instanceof CommonWebActivity);
        assertEquals("过驳信息查看", ((TextView) web.findViewById(R.id.tv_basetitle_title)).getText().toString());
        assertEquals(url, loaded(web, R.id.wv_gis_content));
        String page = fetch(url);
        assertTrue(page, page.contains("长江301") && page.contains("煤炭"));
    }

    @Test
    public void withoutTheReportLoginTheSearchAsksToSignInAgain() throws Exception {
        // The empty string, not null, plays the expired token. That makes the search reach the
        // server and be told to sign in again.
        Constants.REPORT_LOGIN_TOKEN = "";
        Activity search = AppTest.start(new Intent(AppTest.app(), HmbgSearchActivity.class));
        type(search, R.id.et_ship_name, "江海101");
        tap(search.findViewById(R.id.btn_hmbg_search));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("长时间未操作，请重新登录"), 5000));
        // Drains every started Intent. None may open the QR screen, while Intents without a
        // component are allowed.
        for (Intent started; (started = shadowOf(search).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !HmgbRqActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void thePortShipsPageListsTheShipsInPortOrTheAddressTheSettingsName() throws Exception {
        Activity ships = AppTest.start(new Intent(AppTest.app(), PortShipsWebActivity.class));
        String page = fetch(loaded(ships, R.id.wv_gis_content));
        assertTrue(page, page.contains("长江301") && page.contains("海门港1号泊位"));

        // The address that the settings give under the hmbg key, pointing at a ship on the
        // backend.
        String own = base() + "/lit/hmgb/info?ship_id=HM-1001";
        AppTest.app().getSharedPreferences("config", 0).edit()
                .putString("URL_CONSTANTS", "[{\"key\":\"other\",\"url\":\"x\"},{\"key\":\"hmbg\",\"url\":\"" + own + "\"}]").commit();
        Activity named = AppTest.start(new Intent(AppTest.app(), PortShipsWebActivity.class));
        // With the hmbg entry present, the screen loads exactly that address instead of its
        // default port ships page.
        assertEquals(own, loaded(named, R.id.wv_gis_content));
    }

    @Test
    public void aPdfIsShownPageByPage() throws Exception {
        Intent intent = new Intent(AppTest.app(), FileShowActivity.class);
        intent.putExtra("data", base() + "/lit/dfsdownload/p8-notice");
        intent.putExtra("name", "通告");
        Activity preview = AppTest.start(intent);
        // The linear view is the loading view, and it goes away once the PDF has been read.
        assertTrue("the file loads", waitFor(() -> preview.findViewById(R.id.linear).getVisibility() == View.GONE, 10000));
        // The title joins the name extra with the page shown and the page count, here page 1 of a
        // two-page file.
        assertTrue(String.valueOf(preview.getTitle()), waitFor(() -> "通告 1 / 2".equals(String.valueOf(preview.getTitle())), 5000));
    }

    @Test
    public void aFileThatCannotBeReadSaysSo() throws Exception {
        Intent intent = new Intent(AppTest.app(), FileShowActivity.class);
        intent.putExtra("data", base() + "/lit/dfsdownload/p8-none");
        AppTest.start(intent);
        // This address serves no readable file, so the screen reports the failure by a toast and
        // nothing else is checked.
        assertTrue(String.valueOf(toast()), waitFor(() -> "读取失败！".equals(toast()), 10000));
    }

    private static String shown(Activity host) {
        // All text inside the fragment container, so each check sees whichever fragment the search
        // has put there.
        return AppTest.texts(host.findViewById(R.id.MainActivity_FrameLayout)).toString();
    }

    @Test
    public void theHubsDiversionSearchFindsAShipByItsCodeAndListsItsDiversions() throws Exception {
        NavActivity nav = ServiceScreens.hub();
        Activity hx = next(nav, nav.findViewById(R.id.ll_transit));
        type(hx, R.id.txt_hx_RandomCode, "HX0000");
        tap(hx.findViewById(R.id.btn_hx_Search));
        // An unknown code is answered with a toast and no result is shown.
        assertTrue(waitFor(() -> "没有该核销随机码的来船".equals(toast()), 5000));
        type(hx, R.id.txt_hx_RandomCode, "HX8801");
        tap(hx.findViewById(R.id.btn_hx_Search));
        assertTrue(waitFor(() -> shown(hx).contains("长江301"), 5000));
        // The result shows three quantities joined by slashes, each with two spaces on either
        // side, exactly as asserted.
        assertTrue(shown(hx), shown(hx).contains("1200  /  800  /  650"));

        // Switches to the list tab, then types the code again and searches again in that mode.
        tap(hx.findViewById(R.id.rb_hx_list));
        type(hx, R.id.txt_hx_RandomCode, "HX8801");
        tap(hx.findViewById(R.id.btn_hx_Search));
        assertTrue(waitFor(() -> hx.findViewById(R.id.mainListView) != null
                && ((ListView) hx.findViewById(R.id.mainListView)).getCount() == 2, 5000));
        ListView cells = hx.findViewById(R.id.mainListView);
        // Clicking the first diversion replaces the list with its detail in the same container.
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        assertTrue(waitFor(() -> shown(hx).contains("分流详情"), 5000));
        assertTrue(shown(hx), shown(hx).contains("苏运401") && shown(hx).contains("300"));
    }

    @Test
    public void aDiversionSearchAnsweredAfterTheDeviceTurnedStopsNothing() throws Exception {
        ActivityController<MainActivity> hx = diversion();
        type(hx.get(), R.id.txt_hx_RandomCode, "HX0000");
        // Clicked directly, with no idling, so the answer is still on its way when the screen is
        // recreated.
        hx.get().findViewById(R.id.btn_hx_Search).performClick();
        // the device turns before the answer is delivered: it reaches the fragment of the screen that went
        hx.recreate();
        // Lets the late answer arrive at the fragment of the destroyed screen. The test only needs
        // the new screen to survive it and still show its search button.
        waitFor(() -> false, 2000);
        assertTrue(hx.get().findViewById(R.id.btn_hx_Search).isShown());
    }

    @Test
    public void theShipsDiversionListStaysShownWhenTheDeviceTurns() throws Exception {
        ActivityController<MainActivity> hx = diversion();
        tap(hx.get().findViewById(R.id.rb_hx_list));
        type(hx.get(), R.id.txt_hx_RandomCode, "HX8801");
        tap(hx.get().findViewById(R.id.btn_hx_Search));
        assertTrue(waitFor(() -> shown(hx.get()).contains("长江301"), 5000));
        // Recreates the screen after the list has been shown, so the list must be restored without
        // a new search.
        hx.recreate();
        assertTrue(shown(hx.get()), shown(hx.get()).contains("长江301"));
    }

    @Test
    public void aDiversionSearchAnsweredWithAWebPageSaysTheServerFailed() throws Exception {
        searchSaysTheServerFailed("/u/WEB_CrewSearch_URL", R.id.rb_hx_info);
    }

    @Test
    public void aDiversionListSearchAnsweredWithoutAStateSaysTheServerFailed() throws Exception {
        searchSaysTheServerFailed("/u/HMGB_GENER_RQ_URL", R.id.rb_hx_list);
    }

    /** The diversion screen, opened from the hub under a controller that can turn it. */
    private static ActivityController<MainActivity> diversion() throws Exception {
        NavActivity nav = ServiceScreens.hub();
        tap(nav.findViewById(R.id.ll_transit));
        // setup runs the screen up to resumed and visible. Keeping the controller lets tests call
        // recreate on it.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(nav).getNextStartedActivity()).setup();
    }

    /** A search of HX8801 on this tab, answered by the stand-in's page at this address: the wait ends and the server's failure is told. */
    private static void searchSaysTheServerFailed(String page, int tab) throws Exception {
        // Points the screen's server address at a backend page whose answer the diversion search
        // cannot use.
        AppTest.app().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).edit()
                .putString("remoteURL", base() + page).commit();
        NavActivity nav = ServiceScreens.hub();
        Activity hx = next(nav, nav.findViewById(R.id.ll_transit));
        tap(hx.findViewById(tab));
        type(hx, R.id.txt_hx_RandomCode, "HX8801");
        tap(hx.findViewById(R.id.btn_hx_Search));
        assertTrue(waitFor(() -> "服务器端错误".equals(toast()), 5000));
        // The progress dialog must be dismissed as well, not left showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
