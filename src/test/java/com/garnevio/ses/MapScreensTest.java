/*
 * Drives the map app's other screens, from the hub's title bar and map buttons or from hand-built
 * Intents, against the backend at URL_UTIL's base address. Most tests set up location or settings
 * through static fields, then click their way from screen to screen through the local next helper.
 * They check the text shown, the static settings changed, or the WebView address loaded. The track
 * test registers this instance on the default EventBus so that onTrack can collect the results
 * posted to the hub. tearDown lets pending work run, then resets every static field a test may
 * have changed and drops the EventBus registration.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.webkit.WebView;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.garnevio.ses.activity.FindActivity;
import com.garnevio.ses.activity.MainActivity;
import com.garnevio.ses.activity.NearActivity;
import com.garnevio.ses.activity.WebActivity;
import com.garnevio.ses.activity.MessageActivity2;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.NavHistoryActivity;
import com.garnevio.ses.activity.RegActivity;
import com.garnevio.ses.activity.SettingActivity;
import com.garnevio.ses.activity.SettingWarnParamActivity;
import com.garnevio.ses.activity.WarnWebActivity;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.HistoryResult;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.sql.SqlUtil;
import com.garnevio.ses.utils.CacheManager;
import com.garnevio.ses.utils.common.URLUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The other screens of the map app, from the hub's title bar and map buttons or
 * from the Intent that the code builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @After
    public void tearDown() {
        // The condition never holds, so the looper runs for 50 ms before the static fields are
        // reset under it.
        AppTest.idleUntil(() -> false, 50);
        Location.latLng = null;
        Location.locationFlag = false;
        MapSource.currentLocation = null;
        MapSource.deviceId = "";
        com.garnevio.ses.utils.common.ConstantsP.CJJ_HEAD_TOKEN = null;
        NavSetting.AisSource = NavSetting.AisType.MYSHP;
        // Only the track test registers, so the check avoids unregistering an instance that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Filled by onTrack. It stays empty unless the instance is registered on EventBus.
     */
    private final List<HistoryResult> tracks = new ArrayList<>();

    /** Where the hub takes the track that the history screen finds. */
    @Subscribe
    public void onTrack(HistoryResult result) {
        // Called by EventBus for each posted HistoryResult. The track test waits for this list to
        // become non-empty.
        tracks.add(result);
    }

    /** What the backend stand-in serves at an address the app opens in a WebView. */
    private static String page(String url) throws Exception {
        // The page is read whole and decoded as UTF-8, the same address the WebView was given.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only the list's attached children are searched, so a row that is not laid out is never
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test here rather than returning null.
        throw new AssertionError("no row shows " + text);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The hub with a phone fix near Nanjing, once the fix has reached the map. */
    private static NavActivity hubAtNanjing() throws Exception {
        // The fix is placed in the static fields before the hub starts, so the hub reads it as it
        // comes up.
        Location.latLng = new LatLng(32.12, 118.81);
        Location.Provider = "lbs";
        Location.locationFlag = true;
        NavActivity nav = HubTest.startHub();
        // The hub's map takes the fix asynchronously. Waiting for MapSource.currentLocation makes
        // later distance checks run from this point.
        assertTrue("the fix reaches the map", AppTest.idleUntil(() -> MapSource.currentLocation != null, 5000));
        return nav;
    }

    /** The screen that the last click started. */
    private static Activity next(Activity from) throws Exception {
        // Takes, and so consumes, the Intent that the last click recorded, then starts its screen
        // by hand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        return AppTest.start(intent);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Gives work posted by the click 50 ms to run before the test looks at the result.
        AppTest.idleUntil(() -> false, 50);
    }

    private static boolean shows(Activity a, String text) {
        // Searches the whole window of the screen, across all its views.
        return AppTest.texts(a.getWindow().getDecorView()).contains(text);
    }

    // search, the nearby lists
    @Test
    public void searchListsTheBerthsNearTheOwnPosition() throws Exception {
        NavActivity nav = hubAtNanjing();
        click(nav, R.id.iv_title_find);
        Activity find = next(nav);
        assertTrue(find instanceof FindActivity);
        click(find, R.id.btn_find_bw);
        assertTrue("the berths arrive", AppTest.idleUntil(() -> shows(find, "Xiaguan Berth 3"), 5000));
        assertTrue(shows(find, "Pukou Berth 1"));
        // These distances are measured from the fix set in hubAtNanjing, so they change if that
        // fix changes.
        assertTrue("the distances from the own position", shows(find, "7.59千米") && shows(find, "10.42千米"));
        assertTrue(shows(find, "附近泊位"));
        RecyclerView list = find.findViewById(R.id.rv_find_result);
        row(list, "Xiaguan Berth 3").performClick();
        AppTest.idleUntil(() -> false, 100);
        // Picking a berth closes the search screen and hands the berth to the hub, whose title
        // then shows its name.
        assertTrue(find.isFinishing());
        assertEquals("Xiaguan Berth 3", ((android.widget.TextView) nav.findViewById(R.id.tv_find_title)).getText().toString());
        // the pick is kept in the search history
        click(nav, R.id.iv_title_find);
        Activity again = next(nav);
        // A new search screen lists the earlier pick among its history before any search is made.
        assertTrue(AppTest.idleUntil(() -> shows(again, "Xiaguan Berth 3"), 2000));
    }

    @Test
    public void loadingMoreAfterABlankSearchReplacesTheList() throws Exception {
        // Set before the hub starts, so the hub comes up with the maritime source.
        NavSetting.AisSource = NavSetting.AisType.MSA;
        NavActivity nav = hubAtNanjing();
        click(nav, R.id.iv_title_find);
        Activity find = next(nav);
        click(find, R.id.btn_find_bw);
        assertTrue("the berths arrive", AppTest.idleUntil(() -> shows(find, "Xiaguan Berth 3"), 5000));
        // Searches with the field left empty.
        click(find, R.id.btn_find_search);
        RecyclerView list = find.findViewById(R.id.rv_find_result);
        list.scrollBy(0, 1000);
        // Scrolling to the end and then reporting the idle state is what makes the list ask for
        // more results.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Lets time pass on the main looper so the request for more results can go out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The next page replaces the berths rather than being appended to them.
        assertTrue("the berths give way", AppTest.idleUntil(() -> !shows(find, "Xiaguan Berth 3"), 5000));
    }

    // ships by name, once the AIS source is the maritime one
    @Test
    public void shipsAreFoundByNameFromTheMaritimeAisSource() throws Exception {
        NavSetting.AisSource = NavSetting.AisType.MYSHP;
        Activity setting = AppTest.start(new Intent(AppTest.app(), SettingActivity.class));
        click(setting, R.id.ll_setting_ais_source);
        android.widget.ListView sources = AppTest.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // Row 0 of the source dialog's list selects the maritime source, as the next assertion
        // checks.
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        assertEquals(NavSetting.AisType.MSA, NavSetting.AisSource);
        Activity find = AppTest.start(new Intent(AppTest.app(), FindActivity.class));
        type(find, R.id.edit_find, "长江");
        click(find, R.id.btn_find_search);
        assertTrue("the ships arrive", AppTest.idleUntil(() -> shows(find, "长江301"), 5000));
        // Only ships whose names match the typed text are listed.
        assertTrue(!shows(find, "宁港302"));
    }

    // navigation settings, the warning parameters
    @Test
    public void warningParametersTypedInTheSettingsAreKept() throws Exception {
        NavActivity nav = hubAtNanjing();
        click(nav, R.id.iv_title_setting);
        Activity setting = next(nav);
        assertTrue(setting instanceof SettingActivity);
        click(setting, R.id.ll_setting_warn_param);
        Activity param = next(setting);
        assertTrue(param instanceof SettingWarnParamActivity);
        type(param, R.id.et_warn_front_distance, "800");
        type(param, R.id.et_warn_round_distance, "1200");
        click(param, R.id.btn_warn_param_save);
        assertTrue(param.isFinishing());
        // Saving parses the typed text into the integer settings and also keeps it as a string in
        // CacheManager.
        assertEquals(800, NavSetting.SETTING_FRONT_DISTANCE);
        assertEquals(1200, NavSetting.SETTING_ROUND_DISTANCE);
        assertEquals("800", CacheManager.getInstance().get(String.class, "SETTING_FRONT_DISTANCE"));
    }

    @Test
    public void aWarningParameterOfNoughtIsNotSaved() throws Exception {
        // Captured first so the check below does not depend on what earlier settings left behind.
        int before = NavSetting.SETTING_OUT_LINE_DISTANCE;
        Activity param = AppTest.start(new Intent(AppTest.app(), SettingWarnParamActivity.class));
        type(param, R.id.et_warn_out_line_distance, "0");
        click(param, R.id.btn_warn_param_save);
        // A value of 0 is refused: the screen stays open and the setting keeps its old value.
        assertTrue(!param.isFinishing());
        assertEquals(before, NavSetting.SETTING_OUT_LINE_DISTANCE);
    }

    // the warning layers
    @Test
    public void aWarningLayerSwitchedOnIsWarnedOf() throws Exception {
        // Removed first so the layer starts switched off, whatever state the settings had before.
        NavSetting.SETTING_WARNLAYERS.remove("桥梁");
        Activity setting = AppTest.start(new Intent(AppTest.app(), SettingActivity.class));
        click(setting, R.id.ll_setting_warn_layer);
        Activity layers = next(setting);
        click(layers, R.id.btn_setting_layer_bridge);
        assertTrue(NavSetting.SETTING_WARNLAYERS.contains("桥梁"));
        // A second click switches the layer off again, so the button toggles membership in
        // SETTING_WARNLAYERS.
        click(layers, R.id.btn_setting_layer_bridge);
        assertTrue(!NavSetting.SETTING_WARNLAYERS.contains("桥梁"));
    }

    // the speech engine
    @Test
    public void theFirstSpeechEngineCannotBeChosenWithoutItsModels() throws Exception {
        Activity setting = AppTest.start(new Intent(AppTest.app(), SettingActivity.class));
        click(setting, R.id.ll_setting_speech);
        Activity speech = next(setting);
        assertTrue(shows(speech, "语音设置"));
        // The first engine's button is disabled and the second engine's is enabled.
        assertTrue(!speech.findViewById(R.id.btn_setting_speech_yy1).isEnabled());
        assertTrue(speech.findViewById(R.id.btn_setting_speech_yy2).isEnabled());
    }

    // the own device's track history
    @Test
    public void theTrackOfTheChosenTimeRangeGoesToTheMap() throws Exception {
        EventBus.getDefault().register(this);
        Activity his = AppTest.start(new Intent(AppTest.app(), NavHistoryActivity.class));
        // Set after the screen has started but before the search, so the query uses this device.
        MapSource.deviceId = "p9-device-1";
        ((android.widget.TextView) his.findViewById(R.id.tv_nav_his_start)).setText("2026-12-12 00:00");
        ((android.widget.TextView) his.findViewById(R.id.tv_nav_his_end)).setText("2026-12-13 00:00");
        // The start and end times are typed straight into their text views, bypassing the pickers.
        click(his, R.id.btn_nav_his);
        assertTrue("the track arrives", AppTest.idleUntil(() -> !tracks.isEmpty(), 5000));
        // Exactly one result arrives, holding a single track point. The screen closes once it has
        // sent the result.
        assertEquals(1, tracks.get(0).getList().size());
        assertTrue(his.isFinishing());
    }

    // the message centre, from the hub's warning-message button, with the messages to the ship that its position report brought
    @Test
    public void theMessageCentreShowsTheShipsMessagesAndOpensAWarningsPage() throws Exception {
        ReceiveScreens.loginAs("13000000002"); // the ship 环保接收1号 signs in
        NavActivity nav = hubAtNanjing();
        // The refresh interval is in seconds, so it is multiplied by 1000 to move the clock on to
        // the next report in milliseconds.
        AppTest.advance(NavSetting.SETTING_REFRESH_INTERVAL * 1000L); // its next position report
        // The message that the report brings is stored in the local database, and the centre lists
        // it from there.
        assertTrue("the message arrives", AppTest.idleUntil(() -> SqlUtil.dbHelper.query().getCount() > 0, 5000));
        click(nav, R.id.btn_nav_warn_message);
        Activity centre = next(nav);
        assertTrue(centre instanceof MessageActivity2);
        assertTrue(AppTest.idleUntil(() -> shows(centre, "接收作业安排"), 3000));
        assertTrue(shows(centre, "港湾环保接收有限公司"));
        // The no-data notice must be hidden on the messages tab, and again on the warnings tab
        // below.
        assertEquals("Nothing found is hidden", View.GONE, centre.findViewById(R.id.tv_message_no_data).getVisibility());

        click(centre, R.id.rb_warn_message);
        assertTrue("the warnings arrive", AppTest.idleUntil(() -> shows(centre, "Fog warning, Nanjing reach"), 5000));
        assertEquals("Nothing found is hidden", View.GONE, centre.findViewById(R.id.tv_message_no_data).getVisibility());
        row(centre.findViewById(R.id.lv_message_list), "Fog warning, Nanjing reach").performClick();
        Activity web = next(centre);
        assertTrue(web instanceof WarnWebActivity);
        AppTest.idleUntil(() -> false, 100);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The row's warning identifier and message id are both carried into the page address.
        assertEquals(URLUtil.BASE_URL + "/lit/net/sms/viewwarn.html?infoid=W-7001&mid=7001", url);
        assertTrue(page(url).contains("<title>Warning</title>"));
    }

    // a link in a warning's page is followed only on the server
    @Test
    public void theWarningsPageFollowsNoLinkOffTheServer() throws Exception {
        Activity web = AppTest.start(new Intent(AppTest.app(), WarnWebActivity.class)
                .putExtra("url", URLUtil.BASE_URL + "/lit/net/sms/viewwarn.html?infoid=W-7001&mid=7001"));
        // Checks the WebView against another warning page on the same server.
        assertTrue(AppTest.followsLinksOnlyOnServer(web.findViewById(R.id.webView),
                URLUtil.BASE_URL + "/lit/net/sms/viewwarn.html?infoid=W-7002&mid=7002"));
    }

    // the ship registration page
    @Test
    public void theRegistrationPageComesFromTheServer() throws Exception {
        Activity reg = AppTest.start(new Intent(AppTest.app(), RegActivity.class));
        // Gives the screen 100 ms to make its load call before the address is read.
        AppTest.idleUntil(() -> false, 100);
        String url = shadowOf((WebView) reg.findViewById(R.id.wv_web_reg)).getLastLoadedUrl();
        assertEquals(URLUtil.BASE_URL + "/lit/net/sms/reg.html", url);
        assertTrue(page(url).contains("Ship registration"));
    }

    // a link in the registration page is followed only on the server
    @Test
    public void theRegistrationPageFollowsNoLinkOffTheServer() throws Exception {
        Activity reg = AppTest.start(new Intent(AppTest.app(), RegActivity.class));
        assertTrue(AppTest.followsLinksOnlyOnServer(reg.findViewById(R.id.wv_web_reg), URLUtil.BASE_URL + "/lit/net/sms/reg.html"));
    }

    // the AMap map, its web shortcuts and its POI search list
    @Test
    public void theMapsShortcutOpensTheServicesPage() throws Exception {
        Activity map = AppTest.start(new Intent(AppTest.app(), MainActivity.class));
        click(map, R.id.btn_main_near);
        Activity web = next(map);
        assertTrue(web instanceof WebActivity);
        AppTest.idleUntil(() -> false, 100);
        String url = shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertEquals(URLUtil.BASE_URL + "/lit/cyxMobile/index.html", url);
        assertTrue(page(url).contains("Ship services"));
    }

    @Test
    public void thePoisFoundShowInTheMapsList() throws Exception {
        Activity map = AppTest.start(new Intent(AppTest.app(), MainActivity.class));
        click(map, R.id.ll_main_search_bar_layout);
        // The search bar starts the POI search for a result, so the test records that Intent and
        // answers it itself.
        Intent search = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(NearActivity.class.getName(), search.getComponent().getClassName());
        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(new PoiItem("B0001", new LatLonPoint(32.06, 118.78), "Zhongshan Wharf", "Binjiang Road 1"));
        found.add(new PoiItem("B0002", new LatLonPoint(32.09, 118.74), "Xiaguan Ferry", "Longjiang Road 5"));
        Intent result = new Intent().putExtra("lst", found).putExtra("Key", "wharf");
        // Result code 1000 with the POI list under lst and the keyword under Key is the answer
        // that the map screen reads.
        shadowOf(map).receiveResult(search, 1000, result);
        AppTest.idleUntil(() -> false, 100);
        // The POIs are listed numbered from 1, in the order they were given.
        assertTrue(shows(map, "1. Zhongshan Wharf"));
        assertTrue(shows(map, "2. Xiaguan Ferry"));
        // The keyword from the result replaces the text of the search bar.
        assertEquals("wharf", ((android.widget.TextView) map.findViewById(R.id.tv_main_search)).getText().toString());
    }

    // the offline map-source download
    @Test
    public void theMapSourcesToDownloadAreListed() throws Exception {
        // the phone's storage, with the map folder as the welcome screen leaves it
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The folder is created because the download writes the package into it.
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "TPK").mkdirs();
        // a device creates the manifest's providers as the app starts, Robolectric on first use
        AppTest.app().getContentResolver().acquireContentProviderClient("com.garnevio.ses.com.liulishuo.okdownload").close();
        NavActivity nav = hubAtNanjing();
        click(nav, R.id.btn_nav_net_offline);
        Activity down = next(nav);
        assertTrue("the sources arrive", AppTest.idleUntil(() -> shows(down, "Nanjing reach"), 5000));
        RecyclerView list = down.findViewById(R.id.lv_down_list);
        // Starts the download from the Start button inside the Nanjing reach row.
        row(list, "Nanjing reach").findViewById(R.id.btn_down_start).performClick();
        // Waits for the package to be written to TPK/nanjing.tpk in external storage.
        assertTrue("the package arrives", AppTest.idleUntil(
                () -> new java.io.File(android.os.Environment.getExternalStorageDirectory(), "TPK/nanjing.tpk").exists(), 8000));
    }
}
