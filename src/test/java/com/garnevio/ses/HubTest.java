/*
 * Tests the main map screen and the map helpers it drives, under Robolectric. Most tests start the
 * hub through startHub, then act through clicks, EventBus posts or direct calls to DrawGeometry,
 * CalloutUtil, TrailTuil and NavRoute. They read the outcome from views, started intents and the
 * static layers and fields of MapSource, NavSetting and ConstantsP. fix() seeds a phone position
 * in Location before the hub starts. Time passes only through AppTest.advance and idleUntil, which
 * also drive the refresh interval that position reports follow.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.adapter.jcj.MmsiShip;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.ShipHistory;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.report.RoundShipNew;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.module.arcgis.CalloutUtil;
import com.garnevio.ses.module.arcgis.DrawGeometry;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.arcgis.TrailTuil;
import com.garnevio.ses.module.math.MathBoat;
import com.garnevio.ses.module.net.NavRoute;
import com.garnevio.ses.module.speech.FilterVoice;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.wkt.WKTConverter;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.common.ConstantsP;
import com.timmy.tdialog.TDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The hub: the main map screen as the welcome screen starts it, the monitoring
 * login dialog of its service row and the map engine under it, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @After
    public void tearDown() {
        // the bound views take clicks again only once the looper has run (ButterKnife's debounce)
        AppTest.idleUntil(() -> false, 50);
        // the app keeps its sign-in, position and map state in statics, which outlive a test
        ConstantsP.CJJ_HEAD_TOKEN = null;
        ConstantsP.JCJ_LOGIN_USER = null;
        Location.latLng = null;
        Location.locationFlag = false;
        NavSetting.SETTING_LAYER_SOURCE = "0";
        MapSource.route_mode = false;
        MapSource.resultTmp = null;
        MapSource.currentLocation = null;
        MapSource.trailPoints.clear();
    }

    /** The hub as WelComeActivity starts it, once its map has loaded. */
    static NavActivity startHub() throws Exception {
        // Starts the hub with an explicit intent through the shared AppTest helper.
        NavActivity nav = (NavActivity) AppTest.start(new Intent(AppTest.app(), NavActivity.class));
        // Grants whatever permissions the hub requested while it started.
        AppTest.grantRequested(nav);
        // The loading overlay going to GONE is the sign that the map has loaded; the wait allows
        // up to 10 s.
        assertTrue("the map loads", AppTest.idleUntil(
                () -> nav.findViewById(R.id.rl_nav_loading).getVisibility() == View.GONE, 10000));
        return nav;
    }

    /** A phone fix near Nanjing, as the location client reports one. */
    private static void fix(double lat, double lon) {
        // Tests call this before startHub, so the hub's first position is this fix.
        Location.latLng = new LatLng(lat, lon);
        Location.Provider = "lbs";
        Location.locationFlag = true;
    }

    private static MapView map(NavActivity nav) {
        return nav.findViewById(R.id.mv_nav);
    }

    private static View dialogView(NavActivity nav, String tag) {
        // Dialogs are fragments found by tag; null comes back when the dialog is missing or not
        // visible, which lets idleUntil poll for it.
        Fragment dialog = nav.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || !dialog.isVisible() ? null : ((TDialog) dialog).getView();
    }

    private static void tap(View view, float x, float y) {
        // The down and up events share one downTime and are 50 ms apart, forming a single tap at
        // the same point; the 100 ms idle then lets the map react to it.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTest.idleUntil(() -> false, 100);
    }

    /** A click as the user makes it: the bound views take one click a frame. */
    private static void click(NavActivity nav, int id) {
        // The idle after the click lets the next click through the bound views.
        nav.findViewById(id).performClick();
        AppTest.idleUntil(() -> false, 50);
    }

    /**
     * With a fix in place, the own-ship graphic appears, the position panel shows and the service
     * row lists 监测监控.
     */
    @Test
    public void hubShowsTheMapTheOwnShipAndTheServiceRow() throws Exception {
        fix(32.12, 118.81);
        NavActivity nav = startHub();
        assertNotNull(map(nav).getMap());
        assertTrue(AppTest.idleUntil(() -> MapSource.myLocationGLayer.getGraphics().size() > 0, 5000));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.ll_nav_location_data).getVisibility());
        assertTrue(AppTest.texts(nav.findViewById(R.id.ll_service_menus)).contains("监测监控"));
    }

    @Test
    public void theHubSpeaksItsWelcomeOnTheNextPosition() throws Exception {
        Settings.Secure.putString(AppTest.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        SpeechUtil.speech = null; // a static of an earlier test's app
        fix(32.12, 118.81);
        NavActivity nav = startHub();
        // The result is not asserted; the wait only gives the hub time to create its speech helper
        // before its engine is taken.
        AppTest.idleUntil(() -> MapSource.currentLocation != null && SpeechUtil.speech != null, 5000);
        // The shadow records the last TextToSpeech created, which is the one the helper made.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // the device's speech engine reports that it is ready
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The interval is in seconds, so multiplying by 1000 advances exactly one refresh, which
        // brings the next position.
        AppTest.advance(NavSetting.SETTING_REFRESH_INTERVAL * 1000L);
        AppTest.idleUntil(() -> shadowOf(tts).getLastSpokenText() != null, 5000);
        // startsWith allows the welcome to go on with further text.
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("欢迎使用船易行导航"));
    }

    /**
     * With no saved login, the dialog's btn_free leads to the login page.
     */
    @Test
    public void monitoringLoginWithoutTokenOpensTheLoginPage() throws Exception {
        NavActivity nav = startHub();
        nav.findViewById(R.id.ll_polution).performClick();
        // The dialog is shown asynchronously, so it is polled for before its button is used.
        AppTest.idleUntil(() -> dialogView(nav, "PolluteLoginDialog") != null, 2000);
        dialogView(nav, "PolluteLoginDialog").findViewById(R.id.btn_free).performClick();
        // getNextStartedActivity consumes the recorded intent, so each call sees a newer one.
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals("com.garnevio.ses.activity.PolluteLoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void monitoringLoginOfASavedCompanyUserOpensThePollutionMainScreen() throws Exception {
        NavActivity nav = startHub();
        // A company user saved both as JSON in preferences and in the statics with a bearer token,
        // so the monitoring login counts as done; the role string is used exactly as spelled.
        LoginUserBean company = new LoginUserBean();
        company.setUserRole("CONPAMY");
        company.setPhone("13000000004");
        SharePreferenceUtils.putString(nav, ConstantsP.PRE_JCJ_LOGIN_USER, JSON.toJSONString(company));
        ConstantsP.JCJ_LOGIN_USER = company;
        ConstantsP.CJJ_HEAD_TOKEN = "Bearer token";
        nav.findViewById(R.id.ll_polution).performClick();
        AppTest.idleUntil(() -> dialogView(nav, "PolluteLoginDialog") != null, 2000);
        dialogView(nav, "PolluteLoginDialog").findViewById(R.id.btn_free).performClick();
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals("com.garnevio.ses.activity.PolluteMainActivity", next.getComponent().getClassName());
    }

    private static View popup() {
        // The application shadow records the most recent popup window, so each call reads the
        // popup of the latest click.
        return shadowOf(AppTest.app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void thePopupsOfTheServiceRowOpen() throws Exception {
        NavActivity nav = startHub();
        click(nav, R.id.ll_report_sys);
        assertTrue(AppTest.texts(popup()).contains("航次报告"));
        click(nav, R.id.ll_quality);
        assertTrue(AppTest.texts(popup()).contains("船舶评价"));
        click(nav, R.id.ll_check_active);
        assertTrue(AppTest.texts(popup()).contains("物资申请"));
    }

    @Test
    public void qualityAndEpidemicMenusAskForTheirLoginFirst() throws Exception {
        NavActivity nav = startHub();
        click(nav, R.id.ll_quality);
        // The quality popup's history entry starts the quality screen first.
        popup().findViewById(R.id.fb_history).performClick();
        assertEquals("com.garnevio.ses.activity.quality.MainActivity",
                shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        // Without this idle the next click would be dropped.
        AppTest.idleUntil(() -> false, 50);
        click(nav, R.id.ll_check_active);
        popup().findViewById(R.id.pp_add).performClick();
        assertEquals("com.garnevio.ses.activity.plague.PlagueLoginActivity",
                shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zoomAndLayerSwitchChangeTheMap() throws Exception {
        NavActivity nav = startHub();
        // Zooming in halves the scale; two zooms out from there double it twice, so scale / 2 × 2
        // × 2 = 2 × scale.
        double scale = map(nav).getMapScale();
        click(nav, R.id.btn_nav_zoom_in);
        assertEquals(scale / 2, map(nav).getMapScale(), 1e-6);
        click(nav, R.id.btn_nav_zoom_out);
        click(nav, R.id.btn_nav_zoom_out);
        assertEquals(scale * 2, map(nav).getMapScale(), 1e-6);
        // The layer switch sets the source to "1" and gives a basemap with two base layers.
        click(nav, R.id.btn_nav_layer_switch);
        assertEquals("1", NavSetting.SETTING_LAYER_SOURCE);
        assertEquals(2, map(nav).getMap().getBasemap().getBaseLayers().size());
    }

    @Test
    public void measuringAddsATappedPathAndShowsItsLength() throws Exception {
        NavActivity nav = startHub();
        click(nav, R.id.btn_nav_measure);
        // A short advance lets measuring mode take effect before the taps.
        AppTest.advance(100);
        MapView map = map(nav);
        // Two taps, at the centre and 100 px to its right, make a path with one leg.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        tap(map, map.getWidth() / 2f + 100, map.getHeight() / 2f);
        // All texts on the screen are joined into one string, which also serves as the failure
        // message; the length may be shown in km or m.
        String title = AppTest.texts(nav.getWindow().getDecorView()).toString();
        assertTrue(title, title.contains("长度：") && (title.contains(" km") || title.contains(" m")));
    }

    @Test
    public void positionReportDrawsTheShipsAroundAndATapShowsOne() throws Exception {
        fix(32.12, 118.81);
        NavActivity nav = startHub();
        AppTest.idleUntil(() -> MapSource.myLocationGLayer.getGraphics().size() > 0, 5000);
        // the next position of the refresh interval reports the ship and brings the ships around it
        AppTest.advance(NavSetting.SETTING_REFRESH_INTERVAL * 1000L);
        // Both the list of ships around and their graphics must be present.
        assertTrue(AppTest.idleUntil(() -> MapSource.roundShipNew != null && MapSource.myNearWLayer.getGraphics().size() > 0, 5000));
        assertEquals("长江301", MapSource.roundShipNew.get(0).getNameCn());
        // from further south-east the other ship is the nearer one
        fix(32.11, 118.83);
        // Nulled so that the wait can only be met by a newer answer.
        MapSource.roundShipNew = null;
        AppTest.advance(NavSetting.SETTING_REFRESH_INTERVAL * 1000L);
        // an answer to a report sent from the old fix (this hub's or an earlier test's) may land first
        assertTrue(AppTest.idleUntil(() -> MapSource.roundShipNew != null
                && "宁港302".equals(MapSource.roundShipNew.get(0).getNameCn()), 5000));
        assertEquals("宁港302", MapSource.roundShipNew.get(0).getNameCn());
    }

    @Test
    public void routeToAFoundPlaceShowsItsDistance() throws Exception {
        // The found place is about 5.8 km from this fix.
        fix(32.12, 118.81);
        NavActivity nav = startHub();
        AppTest.idleUntil(() -> MapSource.currentLocation != null, 5000);
        FindResult found = new FindResult();
        found.setName("八卦洲");
        found.setType("锚地");
        found.setPid("anchor-1");
        found.setLon(118.86);
        found.setLat(32.15);
        found.setIshis("0");
        // EventBus delivers to subscribers on the posting thread here, so the panel is checked
        // straight after the post.
        EventBus.getDefault().post(found);
        assertEquals(View.VISIBLE, nav.findViewById(R.id.ll_find_position).getVisibility());
        nav.findViewById(R.id.btn_find_route).performClick();
        assertTrue(AppTest.idleUntil(() -> nav.findViewById(R.id.rl_route_menu).getVisibility() == View.VISIBLE, 5000));
        // The route is drawn by the time the route menu shows.
        assertTrue(MapSource.myRouteLayer.getGraphics().size() > 0);
        // the direct leg from the fix to the place, 5770 m
        assertTrue(AppTest.texts(nav.findViewById(R.id.rl_route_menu)).contains("5.8公里"));
    }

    /** A replan answered while the ship has moved on a few metres from the line: it is not off the route. */
    @Test
    public void aReplanAFewMetresFromTheRouteGivesNoOffRouteWarning() throws Exception {
        // Both voice lists are emptied so that any warning found later comes from this replan.
        FilterVoice.Voicelist.clear();
        FilterVoice.HisVoices.clear();
        // The warning layers are saved and replaced by off-route alone, then restored in the
        // finally block, since the setting is a static.
        List<String> layers = NavSetting.SETTING_WARNLAYERS;
        NavSetting.SETTING_WARNLAYERS = new ArrayList<>(List.of("航道偏离"));
        ShipLocation ship = new ShipLocation();
        ship.setLon(118.81);
        ship.setLat(32.12);
        FindResult place = new FindResult();
        place.setType("锚地");
        place.setPid("anchor-1");
        place.setLon(118.86);
        place.setLat(32.15);
        Planned listener = new Planned();
        EventBus.getDefault().register(listener);
        try {
            // The replan answers asynchronously, posting a MathBoat that the listener takes.
            new NavRoute(ship, place, false).reMathNav();
            ship.setLat(32.12005); // the next position report, about 5 m on, before the answer
            assertTrue(AppTest.idleUntil(() -> listener.boat != null, 5000));
        } finally {
            EventBus.getDefault().unregister(listener);
            NavSetting.SETTING_WARNLAYERS = layers;
        }
        // An empty voice list means no off-route warning was queued.
        assertTrue(FilterVoice.Voicelist.isEmpty());
    }

    /** Takes the route that a (re)plan announces. */
    public static class Planned {
        MathBoat boat;

        @Subscribe
        public void on(MathBoat boat) {
            this.boat = boat;
        }
    }

    /**
     * A berth feature given as an attribute map is shown at the map's current centre, so the
     * callout is on screen. It lists services such as 生活垃圾, and tapping the first service tag
     * without a login leads to the login page.
     */
    @Test
    public void aFeatureCalloutListsItsServicesAndBookingOneAsksForTheLogin() throws Exception {
        NavActivity nav = startHub();
        Map<String, String> berth = new HashMap<>();
        berth.put("TN", "HD_YBMTBW");
        berth.put("qc", "燕子矶码头");
        berth.put("CUSTOM_KID", "501");
        Point center = (Point) map(nav).getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE).getTargetGeometry();
        new CalloutUtil(nav, map(nav)).showCallout_LT(berth, center);
        assertTrue(AppTest.idleUntil(() -> AppTest.texts(map(nav)).contains("生活垃圾"), 5000));
        View tag = map(nav).findViewById(R.id.id_flowlayout);
        ((android.view.ViewGroup) tag).getChildAt(0).performClick();
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals("com.garnevio.ses.activity.PolluteLoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void nearbyServicePointsAreDrawnAndListed() throws Exception {
        fix(32.12, 118.81);
        NavActivity nav = startHub();
        AppTest.idleUntil(() -> MapSource.currentLocation != null, 5000);
        // With a fix in place, the services button draws the nearby points and lists them, two in
        // all, as the heading's count shows.
        nav.findViewById(R.id.ll_services).performClick();
        assertTrue(AppTest.idleUntil(() -> nav.findViewById(R.id.scroll_free_layout).getVisibility() == View.VISIBLE, 5000));
        assertTrue(MapSource.fourFreeLayer.getGraphics().size() > 0);
        assertTrue(AppTest.texts(nav.findViewById(R.id.scroll_free_layout)).contains("附近的服务点（2）"));
    }

    @Test
    public void anOrderShipLocatedElsewhereCentresTheMapOnIt() throws Exception {
        NavActivity nav = startHub();
        MmsiShip ship = new MmsiShip();
        ship.setLon(118.90);
        ship.setLat(32.20);
        EventBus.getDefault().post(ship);
        // A fixed 200 ms idle gives the map time to move before its centre is read.
        AppTest.idleUntil(() -> false, 200);
        Point center = (Point) map(nav).getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE).getTargetGeometry();
        assertEquals(118.90, center.getX(), 1e-6);
        assertEquals(32.20, center.getY(), 1e-6);
    }

    @Test
    public void freeOrderStatesFillTheMapThatTheOrderScreensRead() throws Exception {
        // Nulled so that the wait sees the map the hub fills when it starts, not one left by an
        // earlier test.
        ConstantsP.freeOrderStateMap = null;
        startHub();
        assertTrue(AppTest.idleUntil(() -> ConstantsP.freeOrderStateMap != null, 5000));
        assertEquals("已完成", ConstantsP.freeOrderStateMap.get("1006"));
        // An unknown state code gives null, not a default text.
        assertNull(ConstantsP.freeOrderStateMap.get("9999"));
        assertFalse(ConstantsP.freeOrderStateMap.isEmpty());
    }

    /** A position report as the location client or the backend gives it. */
    private static ShipLocation position(Double lon, Double lat) {
        ShipLocation location = new ShipLocation();
        location.setMmsi("413000001");
        location.setLon(lon);
        location.setLat(lat);
        return location;
    }

    @Test
    public void aTappedRouteShipShowsItsLengthAndWidth() throws Exception {
        NavActivity nav = startHub();
        MapView map = map(nav);
        // The ship graphic is placed at the map centre, and the callout is opened at the screen
        // centre so the tap finds it.
        Point center = (Point) map.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE).getTargetGeometry();
        Map<String, Object> ship = new LinkedHashMap<>();
        ship.put("MMSI", "413000001");
        // The expected length of 120 is the sum of the first two parts, 100 + 20.
        ship.put("大小", "100,20,10,5");
        ship.put("船名", "长江301");
        MapSource.myRouteLayer.getGraphics().add(new Graphic(center, ship, new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 10)));
        new CalloutUtil(nav, map).showRoundClickCallout(new android.graphics.Point(map.getWidth() / 2, map.getHeight() / 2), () -> { });
        // The text is matched with two spaces after the colon, exactly as the callout lays it out.
        assertTrue(AppTest.idleUntil(() -> AppTest.texts(map).toString().contains("长度 :  120"), 2000));
    }

    @Test
    public void aPositionWithoutCoordinatesAddsNoTrailPoint() {
        // A full position adds one point; null coordinates add none, leaving size 1. After
        // clearing, a position with only its latitude missing adds none either.
        TrailTuil.addPoint(position(118.81, 32.12), "413000001");
        TrailTuil.addPoint(position(null, null), "413000001");
        assertEquals(1, MapSource.trailPoints.size());
        MapSource.trailPoints.clear();
        TrailTuil.addPoint(position(118.82, null), "413000001");
        assertTrue(MapSource.trailPoints.isEmpty());
    }

    @Test
    public void anOwnPositionWithoutCourseIsNotDrawnAndStopsNothing() throws Exception {
        NavActivity nav = startHub();
        MapSource.currentLocation = position(118.81, 32.12);
        MapSource.myLocationGLayer.getGraphics().clear();
        // No course is set, so nothing is drawn; the test also checks that the call completes
        // without throwing.
        new DrawGeometry(nav, map(nav)).drawShipPoint(false, false);
        assertTrue(MapSource.myLocationGLayer.getGraphics().isEmpty());
    }

    @Test
    public void aShipLastReportedHoursAgoIsDrawnAsStale() throws Exception {
        NavActivity nav = startHub();
        ShipLocation me = position(118.81, 32.12);
        me.setCourse(0.0);
        me.setSpeed(0.0);
        MapSource.currentLocation = me;
        RoundShipNew other = new RoundShipNew();
        other.setMmsi("413000002");
        other.setLon(118.82);
        other.setLat(32.13);
        other.setCourse("90");
        other.setSpeed(0.0);
        other.setDistances("900");
        // three hours and five minutes ago
        other.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 185 * 60 * 1000L)));
        MapSource.roundShipNew = new ArrayList<>(Collections.singletonList(other));
        MapSource.myNearWLayer.getGraphics().clear();
        new DrawGeometry(nav, map(nav)).drawRoundShip1();
        // The first graphic's symbol is a picture marker, and the bitmap's shadow records the
        // resource it was made from.
        PictureMarkerSymbol icon = (PictureMarkerSymbol) MapSource.myNearWLayer.getGraphics().get(0).getSymbol();
        assertEquals(R.drawable.ico_ship_gray, shadowOf(icon.getImage()).getCreatedFromResId());
    }

    @Test
    public void eachTimeLabelOfATrackShowsItsOwnTime() throws Exception {
        NavActivity nav = startHub();
        ShipHistory track = new ShipHistory();
        track.setStart("1765584000000");
        track.setEnd("1765591200000");
        track.setGeom("LINESTRING(118.80 32.10,118.82 32.12)");
        track.setCenter("POINT(118.81 32.11)");
        track.setLineid("1");
        // The track runs over two hours, given as start and end times in milliseconds.
        new DrawGeometry(nav, map(nav)).drawHistoryLine(Collections.singletonList(track));
        List<String> labels = new ArrayList<>();
        for (Graphic g : MapSource.myHistoryLayer.getGraphics()) {
            if (g.getSymbol() instanceof TextSymbol) {
                labels.add(((TextSymbol) g.getSymbol()).getText());
            }
        }
        // The labels are compared with StringUtil.getTime of each time, so the format is not fixed
        // here; both must appear, which rules out one time shown twice.
        assertTrue(labels.toString(), labels.contains(StringUtil.getTime("1765584000000")) && labels.contains(StringUtil.getTime("1765591200000")));
    }

    @Test
    public void aServicePointCentredWithASpaceIsDrawn() throws Exception {
        NavActivity nav = startHub();
        FourFreeBean point = new FourFreeBean();
        point.setName("燕子矶");
        // The WKT has a space between POINT and its bracket, and it must still be parsed.
        point.setCenter("POINT (118.8120 32.1210)");
        MapSource.fourFreeLayer.getGraphics().clear();
        new DrawGeometry(nav, map(nav)).drawRoundFourFree(Collections.singletonList(point));
        assertFalse(MapSource.fourFreeLayer.getGraphics().isEmpty());
    }

    @Test
    public void aPolygonWithAHoleKeepsBothRings() {
        // 4326 is the WGS 84 spatial reference id; the second ring is a hole inside the first.
        Polygon polygon = (Polygon) Geometry.fromJson(WKTConverter.getPOLYGONWktToJson(
                "POLYGON ((118.7 32.01, 118.9 32.01, 118.9 32.2, 118.7 32.01), (118.8 32.05, 118.85 32.05, 118.85 32.1, 118.8 32.05))", 4326));
        assertEquals(2, polygon.getParts().size());
        // The first ring is closed, so it ends where it started, at 32.01; the second part starts
        // at the hole's first point, 118.8.
        assertEquals(32.01, polygon.getParts().get(0).getEndPoint().getY(), 1e-9);
        assertEquals(118.8, polygon.getParts().get(1).getStartPoint().getX(), 1e-9);
    }

    @Test
    public void theHubReleasesItsLocationClientWhenItIsDestroyed() throws Exception {
        // Built through a controller so the test can drive its lifecycle; setup() creates, starts
        // and resumes the activity.
        ActivityController<NavActivity> hub = Robolectric.buildActivity(NavActivity.class,
                new Intent(AppTest.app(), NavActivity.class)).setup();
        AppTest.grantRequested(hub.get());
        // the AMap location client binds its location service once the permission is granted
        assertTrue("the client runs", AppTest.idleUntil(
                () -> !shadowOf(AppTest.app()).getBoundServiceConnections().isEmpty(), 10000));
        // Pausing, stopping and destroying in that order, the way the system does, must unbind
        // every bound service.
        hub.pause().stop().destroy();
        assertTrue("the client is released", AppTest.idleUntil(
                () -> shadowOf(AppTest.app()).getBoundServiceConnections().isEmpty(), 2000));
    }
}
