/*
 * Drives the ship user's pollution screens under Robolectric: each test saves a login user, lets
 * the app's silent login and its dictionary service fill the ConstantsP statics, then starts
 * screens, taps their views and reads what the screens or the backend then hold. Screens reach
 * each other only through Intents, so a test takes the Intent a tap started from the shadow
 * activity, starts that screen itself and hands the finished screen's result back with
 * returnResult. Work that arrives later is reached by waitFor, which runs the main looper and
 * moves its clock until a condition holds. The backend helper posts forms straight to the server
 * with the silent login's token, to check what a submit stored.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnevio.ses.activity.DictService;
import com.amap.api.maps.model.LatLng;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.NeedPayUnitListActivity;
import com.garnevio.ses.activity.perfect.PerfectUserInfoAc;
import com.garnevio.ses.activity.pollute.apply.BoatScoreActivity;
import com.garnevio.ses.activity.pollute.apply.DoPolluteApplyActivity;
import com.garnevio.ses.activity.pollute.apply.DoZeroApplyActivity;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.activity.pollute.apply.GreasyListOrderActivity;
import com.garnevio.ses.activity.pollute.apply.ReceiveProveListActivity;
import com.garnevio.ses.activity.pollute.receive.ReceiveOrderDetailActivity;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.activity.pollute.apply.ReceiveProveDetailActivity;
import com.garnevio.ses.activity.pollute.apply.ReceiveProveList1Activity;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.timmy.tdialog.TDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The declarations (zero-discharge and discharge), the perfect-info form, the receipt
 * proofs, a declaration's detail and rating, the user's declaration lists, the paid-service units
 * and the receive record picker, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclareTest {

    /**
     * The ship user of the seed (SHIPMAN, ship 江海101, MMSI 413000101) as the monitoring login
     * saved it (PolluteLoginActivity stores the user it read).
     */
    static final String SHIP_USER = "{\"userId\":\"1\",\"phone\":\"13000000001\",\"userName\":\"张海\",\"companyId\":\"1\","
            + "\"shipGuid\":\"S-1001\",\"shipId\":\"S-1001\",\"shipName\":\"江海101\",\"mmsi\":\"413000101\",\"cncode\":\"CN1001\","
            + "\"userRole\":\"SHIPMAN\",\"userType\":\"USER\"}";

    /**
     * A ship user of the seed whose profile the perfect-info test changes (ship 江海121, one bin).
     */
    static final String PERFECT_USER = "{\"userId\":\"21\",\"phone\":\"13000000021\",\"userName\":\"周新\",\"companyId\":\"1\","
            + "\"shipGuid\":\"S-1021\",\"shipId\":\"S-1021\",\"shipName\":\"江海121\",\"mmsi\":\"413000121\",\"cncode\":\"CN1021\","
            + "\"userRole\":\"SHIPMAN\",\"userType\":\"USER\"}";

    /**
     * Clears the sign-in statics before each test, so that loggedIn's waits for a token and for
     * the user's storage can only be met by this test's own login.
     */
    @Before
    public void noUserYet() {
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
        // An empty string rather than null, because loggedIn treats a zero length as not loaded
        // yet.
        ConstantsP.JCJ_USER_STORAGE = "";
    }

    /**
     * hubAt sets these; without the reset a later test that never calls hubAt would start with a
     * position already known.
     */
    @After
    public void noPositionLeft() {
        // the app keeps its sign-in and position in statics, which outlive a test
        Location.latLng = null;
        Location.locationFlag = false;
        Constants.SHIP_LAT = null;
        Constants.SHIP_LON = null;
    }

    // ---- zero-discharge declaration ----

    @Test
    public void aZeroDischargeDeclarationIsSentWithItsBerth() throws Exception {
        // The form fills its ship fields from the saved user and uses the hub's position, so both
        // are set up before it starts.
        loggedIn(SHIP_USER);
        NavActivity nav = hubAt(32.12, 118.81);
        // the pollution services popup's "零排放"
        Activity form = AppTest.start(new Intent(nav, DoZeroApplyActivity.class));
        // These fields are filled from the logged-in user, not typed, and match SHIP_USER.
        assertEquals("江海101", text(form, R.id.bedit_ship_name));
        assertEquals("413000101", text(form, R.id.bedit_mmsi));
        assertEquals("13000000001", text(form, R.id.et_mobile));

        // The pollutant type is chosen before the berth, because the berth picker receives the
        // type (the discharge test checks its pollutonType extra).
        tap(form.findViewById(R.id.et_sewage_type0));
        pick("生活污水");
        // The berth picker is started for a result; the test starts it from the captured Intent,
        // taps a row, and returnResult feeds the picker's result back to the form.
        Activity berths = AppTest.start(startedFor(form, R.id.btn_choose_berth));
        tap(row(berths, R.id.tv_berth_name, "仪征零排放码头"));
        returnResult(form, berths);
        assertEquals("仪征零排放码头", text(form, R.id.et_kaobodi));
        // The berth's receive ships arrive after the berth is chosen, so the field is tapped again
        // on every pass until an action sheet is the latest dialog and is showing.
        assertTrue("the berth's service ships", waitFor(() -> {
            tap(form.findViewById(R.id.et_receive_ship));
            return ShadowDialog.getLatestDialog() instanceof ActionSheetDialog && ShadowDialog.getLatestDialog().isShowing();
        }, 10000));
        // The sheet shows company and ship joined by a slash, while the stored receive_ship
        // checked below holds only the ship part.
        pick("港湾环保接收有限公司/环保接收1号");
        assertEquals("港湾环保接收有限公司/环保接收1号", text(form, R.id.et_receive_ship));
        ((TextView) form.findViewById(R.id.et_sewage_num)).setText("2.5");

        // Submitting first shows a TDialog tip with radio choices; for domestic sewage ck_sel_no
        // is preselected, unlike the oily case further down.
        tap(form.findViewById(R.id.btn_submit));
        View tip = tDialogShowing(form, R.id.ck_sel_no);
        assertTrue(((RadioButton) tip.findViewById(R.id.ck_sel_no)).isChecked());
        tap(tip.findViewById(R.id.btn_confirm));
        // Success shows a SweetAlertDialog; content gives an empty string for any other dialog, so
        // the wait keeps polling until that dialog is the latest.
        assertTrue("the declaration arrives", waitFor(() -> "提交成功".equals(content(ShadowDialog.getLatestDialog())), 10000));
        // The zero-discharge list is read back and its highest id taken as the record just sent.
        JSONObject sent = last(backend("ApplyZero_URL", "phone=1&pageNum=1&pageSize=100"));
        assertEquals("sewage", sent.getString("apply_type"));
        assertEquals("2.5", sent.getString("apply_num"));
        assertEquals("仪征零排放码头", sent.getString("berth_name"));
        assertEquals("环保接收1号", sent.getString("receive_ship"));
        assertEquals("1001", sent.getString("status"));
        // Accepting the success dialog is what makes the form finish.
        confirm(ShadowDialog.getLatestDialog());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aQuantityOverTheShipsStorageIsNotSent() throws Exception {
        loggedIn(SHIP_USER);
        NavActivity nav = hubAt(32.12, 118.81);
        Activity form = AppTest.start(new Intent(nav, DoZeroApplyActivity.class));
        tap(form.findViewById(R.id.et_sewage_type0));
        pick("生活污水");
        Activity berths = AppTest.start(startedFor(form, R.id.btn_choose_berth));
        // With this berth a quantity of 9 is refused, where the first test's 2.5 at another berth
        // went through.
        tap(row(berths, R.id.tv_berth_name, "扬州港零排放泊位"));
        returnResult(form, berths);
        ((TextView) form.findViewById(R.id.et_sewage_num)).setText("9");
        // The record count before the submit; the same count afterwards shows that nothing was
        // stored.
        int before = backend("ApplyZero_URL", "phone=1&pageNum=1&pageSize=100").getInt("count");

        tap(form.findViewById(R.id.btn_submit));
        tap(tDialogShowing(form, R.id.ck_sel_no).findViewById(R.id.btn_confirm));

        // The refusal is a TDialog tip text, not a SweetAlert, so hasTdialogText is polled.
        assertTrue(waitFor(() -> hasTdialogText(form, "污染物数量过大，请重新填写！"), 10000));
        assertEquals(before, backend("ApplyZero_URL", "phone=1&pageNum=1&pageSize=100").getInt("count"));
    }

    // ---- the discharge request form ----

    @Test
    public void aDischargeRequestIsSentWithTheBerthAndPollutantItems() throws Exception {
        loggedIn(SHIP_USER);
        NavActivity nav = hubAt(32.12, 118.81);
        // the discharge popup's "排放申报" (PopupSewageUtil) asks the hub for the form
        nav.loadActivityByFrom("pollutant_put_in", null);
        // loadActivityByFrom only starts the form; the test takes the Intent from the hub's shadow
        // and checks that it is the discharge form.
        Activity form = AppTest.start(shadowOf(nav).getNextStartedActivity());
        assertTrue(form instanceof DoPolluteApplyActivity);

        tap(form.findViewById(R.id.et_sewage_type0));
        pick("生活污水");
        Activity berths = AppTest.start(startedFor(form, R.id.btn_choose_berth));
        // The chosen type's key reaches the berth picker in the pollutonType extra.
        assertEquals("sewage", berths.getIntent().getStringExtra("pollutonType"));
        tap(row(berths, R.id.tv_berth_name, "新生圩港区3号泊位"));
        returnResult(form, berths);
        // The add-item button turns visible only once the chosen berth's pollutant items have
        // loaded, so the test waits for it rather than tapping at once.
        assertTrue("the berth's pollutant items", waitFor(() -> form.findViewById(R.id.btn_add_polute).getVisibility() == View.VISIBLE, 10000));
        tap(form.findViewById(R.id.btn_add_polute));
        // The item dialog opens with the berth's item type already filled in; only the quantity is
        // typed.
        View item = tDialogShowing(form, R.id.et_sewage_num);
        assertEquals("黑水", ((TextView) item.findViewById(R.id.et_sewage_type)).getText().toString());
        ((TextView) item.findViewById(R.id.et_sewage_num)).setText("1.2");
        tap(item.findViewById(R.id.btn_confirm));
        // A confirmed item shows as a row under ll_pollute_detail.
        assertTrue(AppTest.texts(form.findViewById(R.id.ll_pollute_detail)).contains("黑水"));
        ((TextView) form.findViewById(R.id.et_sewage_num)).setText("1.5");

        tap(form.findViewById(R.id.btn_submit));
        tap(tDialogShowing(form, R.id.ck_sel_no).findViewById(R.id.btn_confirm));
        assertTrue("the request arrives", waitFor(() -> "提交成功".equals(content(ShadowDialog.getLatestDialog())), 10000));
        // Discharge requests land in the user's declaration list, read here and reduced to the
        // newest by id like the zero list above.
        JSONObject sent = last(backend("POLLUTE_queryApply_list_URL", "phone=1&pageNum=1&pageSize=100"));
        assertEquals("1.5", sent.getString("apply_num"));
        assertEquals("新生圩港区3号泊位", sent.getString("berth_name"));
        // The berth code comes from the picked berth row, not from anything typed on the form.
        assertEquals("601", sent.getString("berth_code"));
    }

    @Test
    public void oilySewageIsToxicAndNeedsTheSubstanceNamed() throws Exception {
        loggedIn(SHIP_USER);
        NavActivity nav = hubAt(32.12, 118.81);
        nav.loadActivityByFrom("pollutant_put_in", null);
        Activity form = AppTest.start(shadowOf(nav).getNextStartedActivity());
        tap(form.findViewById(R.id.et_sewage_type0));
        pick("含油污水");
        Activity berths = AppTest.start(startedFor(form, R.id.btn_choose_berth));
        tap(row(berths, R.id.tv_berth_name, "新生圩港区3号泊位"));
        returnResult(form, berths);
        ((TextView) form.findViewById(R.id.et_sewage_num)).setText("0.5");

        tap(form.findViewById(R.id.btn_submit));
        // For oily sewage the tip preselects ck_sel_has, hides the 'none' choice and mentions a
        // charge (收费).
        View tip = tDialogShowing(form, R.id.ck_sel_has);
        assertTrue(((RadioButton) tip.findViewById(R.id.ck_sel_has)).isChecked());
        assertEquals(View.GONE, tip.findViewById(R.id.ck_sel_no).getVisibility());
        assertTrue(((TextView) tip.findViewById(R.id.tv_content)).getText().toString().contains("收费"));
        tap(tip.findViewById(R.id.btn_confirm));

        // No item was added, so confirming stops at a tip asking for the details; it is checked
        // straight after the tap, without polling.
        assertTrue(hasTdialogText(form, "请添加并填写明细"));
    }

    // ---- the user and ship profile and the storage bins ----

    @Test
    public void theProfileTakesAnotherShipAndABinAndTheFormShowsThem() throws Exception {
        // This test changes the profile it saves, so it uses PERFECT_USER rather than SHIP_USER.
        loggedIn(PERFECT_USER);
        Activity form = AppTest.start(new Intent(AppTest.app(), DoZeroApplyActivity.class));
        // The switch-ship button starts the perfect-info screen; its Intent is kept so the result
        // can be handed back to the form at the end.
        Intent toPerfect = startedFor(form, R.id.bt_switch_ship);
        Activity perfect = AppTest.start(toPerfect);
        // Waiting for the current ship's bins makes the screen's first load finish before the ship
        // is switched.
        assertTrue("the ship's bins", waitFor(() -> AppTest.texts(perfect.findViewById(R.id.ll_collect_bin)).contains("B-1021-1"), 10000));

        // The ship list is filtered by the typed name before the row is tapped.
        Activity ships = AppTest.start(startedFor(perfect, R.id.btn_sel_ship));
        ((TextView) ships.findViewById(R.id.et_search)).setText("江海103");
        tap(ships.findViewById(R.id.btn_card_search0));
        tap(row(ships, R.id.tv_ship_name, "江海103"));
        returnResult(perfect, ships);
        // Picking a ship fills its MMSI and crew count and replaces the bin list with that ship's
        // bins.
        assertEquals("413000103", text(perfect, R.id.et_mmsi));
        assertEquals("8", text(perfect, R.id.et_people_online));
        assertEquals(Arrays.asList("B-1003-1"), binNames(perfect));

        // A new bin is entered in a TDialog; confirming it adds a second row to the list.
        tap(perfect.findViewById(R.id.btn_add_bin));
        View bin = tDialogShowing(perfect, R.id.et_bin_name);
        ((TextView) bin.findViewById(R.id.et_bin_name)).setText("B-NEW-1");
        ((TextView) bin.findViewById(R.id.et_num)).setText("2");
        tap(bin.findViewById(R.id.btn_confirm));
        // The screen's confirm first asks in a SweetAlertDialog, which confirm() accepts, and only
        // then sends the profile.
        tap(perfect.findViewById(R.id.btn_confirm));
        confirm(ShadowDialog.getLatestDialog());
        assertTrue("the profile arrives", waitFor(() -> "提交成功".equals(content(ShadowDialog.getLatestDialog())), 10000));
        // The saved user and the bins stored under the saved login's shipGuid are read back; two
        // bins are expected, the picked ship's one plus the one added.
        JSONObject user = backend("POLLUTE_GET_USERiNFO_URL", "").getJSONObject("data");
        assertEquals("江海103", user.getString("shipName"));
        assertEquals("413000103", user.getString("mmsi"));
        org.json.JSONArray stored = backend("POLLUTE_SHIP_storage_URL", "shipGuid=S-1021").getJSONObject("data").getJSONArray("shipStorageBinVo");
        assertEquals(2, stored.length());

        // Accepting the success dialog finishes the screen with result code 77 and a result
        // Intent.
        confirm(ShadowDialog.getLatestDialog());
        assertTrue(waitFor(perfect::isFinishing, 10000));
        assertEquals(77, shadowOf(perfect).getResultCode());
        // Robolectric does not deliver the result itself, so receiveResult calls the form's
        // onActivityResult, which refreshes the ship fields from the returned data.
        shadowOf(form).receiveResult(toPerfect, 77, shadowOf(perfect).getResultIntent());
        assertEquals("江海103", text(form, R.id.bedit_ship_name));
        assertEquals("413000103", text(form, R.id.bedit_mmsi));
    }

    @Test
    public void aShipWithoutANationKeepsTheNationChosenBefore() throws Exception {
        loggedIn(PERFECT_USER);
        Activity perfect = AppTest.start(new Intent(AppTest.app(), PerfectUserInfoAc.class).putExtra("from", "apply"));
        assertTrue(waitFor(() -> binNames(perfect).size() > 0, 10000));
        // A foreign ship is picked first, then a ship without a nation; the second pick must leave
        // the nation that the first one set.
        for (String name : new String[]{"远洋东方", "江海121"}) {
            Activity ships = AppTest.start(startedFor(perfect, R.id.btn_sel_ship));
            ((TextView) ships.findViewById(R.id.et_search)).setText(name);
            tap(ships.findViewById(R.id.btn_card_search0));
            tap(row(ships, R.id.tv_ship_name, name));
            returnResult(perfect, ships);
        }
        // The field shows the nation's label, while the backend below stores its key FOREIGN.
        assertEquals("外国", text(perfect, R.id.et_ship_nation));

        tap(perfect.findViewById(R.id.btn_confirm));
        confirm(ShadowDialog.getLatestDialog());
        assertTrue("the profile arrives", waitFor(() -> "提交成功".equals(content(ShadowDialog.getLatestDialog())), 10000));
        // optString gives an empty string when no nation is stored, so a missing nation fails the
        // equality instead of throwing.
        assertEquals("FOREIGN", backend("POLLUTE_GET_USERiNFO_URL", "").getJSONObject("data").optString("nation"));
    }

    @Test
    public void leavingTheProfileBeforeItsDictionaryArrivesDoesNotCrash() throws Exception {
        loggedIn(PERFECT_USER);
        ConstantsP.NATION_LIST = new java.util.ArrayList<>(); // not loaded yet: the screen asks for it
        Intent intent = new Intent(AppTest.app(), PerfectUserInfoAc.class).putExtra("from", "apply");
        // The screen is created and destroyed at once, without being resumed, so the dictionary
        // answer comes back after destruction; the test passes by not throwing.
        org.robolectric.Robolectric.buildActivity(PerfectUserInfoAc.class, intent).create().destroy();
        AppTest.idleUntil(() -> false, 2000); // the answer arrives after the screen is gone
    }

    @Test
    public void aProfileWithoutStorageBinsIsNotSent() throws Exception {
        loggedIn(PERFECT_USER);
        Intent intent = new Intent(AppTest.app(), PerfectUserInfoAc.class).putExtra("from", "apply");
        Activity perfect = AppTest.start(intent);
        assertTrue(waitFor(() -> binNames(perfect).size() > 0, 10000));
        // Each delete removes the first row, and the count is read again after every tap until the
        // list is empty.
        while (binNames(perfect).size() > 0) {
            tap(((ViewGroup) perfect.findViewById(R.id.ll_collect_bin)).getChildAt(0).findViewById(R.id.bt_del));
        }

        tap(perfect.findViewById(R.id.btn_confirm));
        confirm(ShadowDialog.getLatestDialog());

        // The refusal is the content of the newest SweetAlertDialog, and the screen stays open.
        assertEquals("请配置集污仓", content(ShadowDialog.getLatestDialog()));
        assertFalse(perfect.isFinishing());
    }

    @Test
    public void aBinOfATypeWithoutAUnitIsCountedInKilograms() throws Exception {
        loggedIn(PERFECT_USER);
        // the type list is newer than the unit map (the receive form reloads the list alone)
        HashMap<String, String> loaded = ConstantsP.POLUTION_TO_UNIT;
        // A copy is changed, so the loaded map is put back unchanged in finally for later tests.
        ConstantsP.POLUTION_TO_UNIT = new HashMap<>(loaded);
        // The unit of the first pollution type is removed, which is the type the spinner check
        // below relies on.
        ConstantsP.POLUTION_TO_UNIT.remove(ConstantsP.POLUTION_TYPES.get(0).getKey());
        try {
            Activity perfect = AppTest.start(new Intent(AppTest.app(), PerfectUserInfoAc.class).putExtra("from", "apply"));

            tap(perfect.findViewById(R.id.btn_add_bin));
            Spinner unit = tDialogShowing(perfect, R.id.sp_unit).findViewById(R.id.sp_unit);

            // The spinner's selected view exists only after layout, so it is polled.
            assertTrue(waitFor(() -> unit.getSelectedView() != null, 5000));
            assertEquals(PulluteUnitEnum.KG.getName(), ((TextView) unit.getSelectedView()).getText().toString());
        } finally {
            ConstantsP.POLUTION_TO_UNIT = loaded;
        }
    }

    /** The ship's storage bins do not load (no network): the loading view goes and the failure is told. */
    @Test
    public void binsThatFailToLoadEndTheLoadingWithAMessage() throws Exception {
        loggedIn(PERFECT_USER);
        // The current client is kept so finally can restore it; the replacement is a copy of it
        // with one interceptor added.
        okhttp3.OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            // Only the storage-bin URL fails, by an IOException thrown before the chain goes on;
            // every other call proceeds, so login and dictionaries still work.
            if (chain.request().url().toString().equals(URLUtilP.POLLUTE_SHIP_storage_URL)) {
                throw new java.io.IOException("unreachable");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Activity perfect = AppTest.start(new Intent(AppTest.app(), PerfectUserInfoAc.class).putExtra("from", "apply"));

            // The failure is told by a toast, so the latest toast text is polled.
            assertTrue(waitFor(() -> "网络故障".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertEquals(View.GONE, perfect.findViewById(R.id.empty).getVisibility());
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    // ---- a vessel's sewage and rubbish score by MMSI ----

    @Test
    public void aVesselsScoreIsFoundByItsMmsi() throws Exception {
        // This test does not log in; the search runs with the token that noUserYet cleared.
        Activity score = AppTest.start(new Intent(AppTest.app(), BoatScoreActivity.class));
        ((TextView) score.findViewById(R.id.boat_mmsi)).setText("413000101");

        tap(score.findViewById(R.id.tv_search));

        // The answer arrives later, so the score is polled; the screen appends the units to the
        // amounts shown below.
        assertTrue(waitFor(() -> "6".equals(text(score, R.id.tv_score)), 10000));
        assertEquals("江海101", text(score, R.id.boat_name));
        assertEquals("12.5 吨", text(score, R.id.tv_sewage_number));
        assertEquals("3.0 立方米", text(score, R.id.tv_rubbish_number));
    }

    @Test
    public void aVesselWithoutRecordsScoresZeroUnderTheSavedShip() throws Exception {
        // The config preferences supply the MMSI and ship name the screen searches with on start;
        // this MMSI has no records.
        AppTest.app().getSharedPreferences("config", 0).edit().putString("mmsi", "413999999").putString("shipname", "无记录船").commit();

        // A different class of the same simple name as the BoatScoreActivity imported above.
        Activity score = AppTest.start(new Intent(AppTest.app(), com.garnevio.ses.activity.greasydirtmanage.BoatScoreActivity.class));

        assertTrue(waitFor(() -> "0".equals(text(score, R.id.tv_score)), 10000));
        assertEquals("无记录船", text(score, R.id.boat_name));
        assertEquals("0 吨", text(score, R.id.tv_sewage_number));
    }

    // ---- receipt proofs by account and by ship, with the proof image ----

    @Test
    public void receiptProofsOfTheAccountOpenWithTheirProofImage() throws Exception {
        loggedIn(SHIP_USER);
        // the pollution services popup's "接收证明"
        Activity list = AppTest.start(new Intent(AppTest.app(), ReceiveProveList1Activity.class));

        // Page 0 of the pager lists the account's proofs, page 1 the ship's.
        View accountPage = page(list, 0);
        View proof = row(accountPage, "JS20261201001");
        assertNotNull(row(accountPage, "JS20261120007"));
        assertEquals("生活污水", text(proof, R.id.tv_polution_type));

        // The proof button starts the detail directly, so the Intent is read from the list's
        // shadow and started by hand.
        tap(proof.findViewById(R.id.btn_prove));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiveProveDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = AppTest.start(opened);
        assertEquals("江海101", text(detail, R.id.tv_polution_ship_name));
        assertEquals("2.8", text(detail, R.id.tv_polution_count));
        // The berth's phone and the image load after the screen starts; the image is decoded to a
        // bitmap 48 pixels wide.
        assertTrue("the berth's phone", waitFor(() -> "025-58000601".equals(text(detail, R.id.tv_placephone)), 10000));
        ImageView image = detail.findViewById(R.id.iv_receive);
        assertTrue("the proof image", waitFor(() -> image.getDrawable() instanceof BitmapDrawable, 10000));
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // the electronic proof: the record as a certificate form
        Activity certificate = AppTest.start(startedFor(detail, R.id.btn_pdf_prove));
        assertEquals("江海101", text(certificate, R.id.pdf_polution_ship_name));
        assertEquals("港湾环保接收有限公司", text(certificate, R.id.pdf_receive_company));
    }

    @Test
    public void theShipTabListsTheShipsProofsWhoeverDeclaredThem() throws Exception {
        loggedIn(SHIP_USER);
        Activity list = AppTest.start(new Intent(AppTest.app(), ReceiveProveList1Activity.class));

        // The ship page also holds a rubbish proof that did not come from this account, and
        // exactly two rows show.
        View shipPage = page(list, 1);
        assertEquals("船舶垃圾", text(row(shipPage, "JS20261110003"), R.id.tv_polution_type));
        assertNotNull(row(shipPage, "JS20261201001"));
        assertEquals(2, rows(shipPage).size());
    }

    // ---- my declarations (discharge and zero), cancel, receipt ----

    @Test
    public void aPendingDeclarationIsCancelledWithItsReason() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        // Page 0 of the order screen lists discharge declarations and page 1 zero-discharge ones.
        View applies = page(orders, 0);
        View pending = row(applies, "SQ20261205002");
        assertEquals("待接单", text(pending, R.id.tv_order_state));
        // Only a pending declaration offers cancel; a finished one hides the button.
        assertEquals(View.GONE, row(applies, "SQ20261201001").findViewById(R.id.btn_cancel_order).getVisibility());

        tap(pending.findViewById(R.id.btn_cancel_order));
        // The cancel dialog is found by its bt_cancel view, and the reason goes in et_message.
        View dialog = tDialog(orders);
        ((TextView) dialog.findViewById(R.id.et_message)).setText("计划变更");
        tap(dialog.findViewById(R.id.bt_cancel));
        // bt_cancel does not send on its own: a SweetAlert asks first and confirm() accepts it.
        confirm(ShadowDialog.getLatestDialog());
        assertTrue("the cancel arrives", waitFor(() -> content(ShadowDialog.getLatestDialog()).equals("已经取消"), 10000));
        // The stored record, read back from the backend, carries the changed status string and the
        // reason as cancellation.
        JSONObject stored = declaration("SQ20261205002");
        assertEquals("1005", stored.getString("status"));
        assertEquals("计划变更", stored.getString("cancellation"));

        // After the 已经取消 dialog is accepted, the row is polled until it shows the cancelled state.
        confirm(ShadowDialog.getLatestDialog());
        assertTrue(waitFor(() -> "已取消".equals(text(row(applies, "SQ20261205002"), R.id.tv_order_state)), 10000));
    }

    @Test
    public void aCancelWithoutReasonIsNotSent() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        View applies = page(orders, 0);
        View pending = row(applies, "SQ20261210004");
        // The status before the tap; an unchanged status afterwards shows no cancel reached the
        // backend.
        String before = declaration("SQ20261210004").getString("status");

        tap(pending.findViewById(R.id.btn_cancel_order));
        tap(tDialog(orders).findViewById(R.id.bt_cancel));

        // With no reason typed the dialog stops at a toast, checked straight after the tap.
        assertEquals("填写原因", ShadowToast.getTextOfLatestToast());
        assertEquals(before, declaration("SQ20261210004").getString("status"));
    }

    @Test
    public void theReceiptOfAFinishedDeclarationOpensItsReceiveRecord() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        View finished = row(page(orders, 0), "SQ20261201001");
        assertEquals("已结束", text(finished, R.id.tv_order_state));

        // The receipt tap starts the next screen only after an answer, so the started Intent is
        // polled for; the array carries it out of the lambda.
        tap(finished.findViewById(R.id.btn_lin_receipt));
        Intent[] opened = new Intent[1];
        assertTrue(waitFor(() -> (opened[0] = shadowOf(orders).getNextStartedActivity()) != null, 10000));
        assertEquals(ReceiveOrderDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // The record goes as a serializable LdReceiveData in the item extra, with from set to
        // PROVE.
        assertEquals("PROVE", opened[0].getStringExtra("from"));
        assertEquals("JS20261201001", ((LdReceiveData) opened[0].getSerializableExtra("item")).getReceive_vo());
    }

    @Test
    public void theZeroTabListsOnlyTheDeclarationsAtZeroDischargeBerthsAndOpensTheirDetail() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));

        View zero = page(orders, 1);
        View declared = row(zero, "LP20261203001");
        // Zero declarations carry LP numbers and discharge ones SQ numbers; each page is checked
        // to hold none of the other kind.
        for (View r : rows(zero)) {
            assertFalse(text(r, R.id.tv_sewage_ordernumber).startsWith("SQ"));
        }
        for (View r : rows(page(orders, 0))) {
            assertFalse(text(r, R.id.tv_sewage_ordernumber).startsWith("LP"));
        }

        // A tap on the whole zero row opens its detail, which is then started from the captured
        // Intent.
        tap(declared);
        Activity detail = AppTest.start(shadowOf(orders).getNextStartedActivity());
        assertEquals("LP20261203001", text(detail, R.id.tv_greasy_ordernumber));
        assertEquals("仪征零排放码头", text(detail, R.id.tv_distination));
    }

    @Test
    public void aZeroDeclarationShowsItsState() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        assertEquals("已结束", text(row(page(orders, 1), "LP20261203001"), R.id.tv_order_state));
    }

    // ---- a declaration's detail and its star rating ----

    @Test
    public void aFinishedDeclarationShowsItsDetailAndTakesARating() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        // On the discharge page the detail opens from the row's ll_main_body.
        tap(row(page(orders, 0), "SQ20261201001").findViewById(R.id.ll_main_body));
        Activity detail = AppTest.start(shadowOf(orders).getNextStartedActivity());
        assertEquals("SQ20261201001", text(detail, R.id.tv_greasy_ordernumber));
        assertEquals("新生圩港区3号泊位", text(detail, R.id.tv_distination));
        assertEquals("港湾环保接收有限公司", text(detail, R.id.tv_company_name));
        assertTrue(waitFor(() -> "025-58000601".equals(text(detail, R.id.tv_placephone)), 10000));

        // The third star sets a three-star rating before it is sent; on success the rating panel
        // ll_sub is hidden.
        tap(detail.findViewById(R.id.iv_star3));
        tap(detail.findViewById(R.id.btn_assess));
        assertTrue("the rating arrives", waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_sub).getVisibility());

        // A fresh detail from the same Intent loads the declaration again; ll_sub hidden there
        // shows the rating was stored.
        Activity again = AppTest.start(new Intent(detail.getIntent()));
        assertTrue("the rating comes back", waitFor(() -> again.findViewById(R.id.ll_sub).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void aPendingDeclarationCannotBeRated() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        tap(row(page(orders, 0), "SQ20261210004").findViewById(R.id.ll_main_body));
        Activity detail = AppTest.start(shadowOf(orders).getNextStartedActivity());

        // For a pending declaration the rating is refused at once by a toast and the panel stays
        // shown.
        tap(detail.findViewById(R.id.btn_assess));

        assertEquals("未完成的订单暂不可评价！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sub).getVisibility());
    }

    // ---- the paid-service units ----

    @Test
    public void thePaidServiceUnitsOfTheFirstTypeAndDepartmentAreListed() throws Exception {
        // No login here: the list loads for the service type and department the screen starts
        // with.
        Activity units = AppTest.start(new Intent(AppTest.app(), NeedPayUnitListActivity.class));
        View list = units.findViewById(R.id.recy_view);

        // The wait ends only on exactly two rows, so any other count runs out the timeout and
        // fails.
        assertTrue(waitFor(() -> rows(list).size() == 2, 10000));
        assertEquals("港湾环保接收有限公司", text(rows(list).get(0), R.id.tv_name));
        assertEquals("13000000004", text(rows(list).get(0), R.id.tv_phone));
        assertEquals("船舶污染物接收", ((TextView) units.findViewById(R.id.sp_service_type)).getText().toString());
    }

    // ---- pick a receive record for the caller ----

    @Test
    public void aReceiveRecordOfTheAccountAndShipIsPickedForTheCaller() throws Exception {
        loggedIn(SHIP_USER);
        // The picker lists the records of the account and ship; tapping one finishes it with
        // result code 2 and the record in the bean extra.
        Activity picker = AppTest.start(new Intent(AppTest.app(), ReceiveProveListActivity.class));
        View list = picker.findViewById(R.id.Info_recyclerView);

        tap(row(list, "JS20261201001"));
        // Only one item row shows, the record that was picked.
        assertEquals(1, rows(list).size());

        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("JS20261201001", ((ReceiveProve) shadowOf(picker).getResultIntent().getSerializableExtra("bean")).getReceiveVo());
    }

    // ---- helpers ----

    /**
     * Runs the main looper, moving its clock on too (the screens post delayed work), until the
     * condition holds; false after the timeout.
     */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        // Each poll first moves the looper clock by 20 ms so delayed posts fall due, then tests
        // the condition; the timeout goes to AppTest.idleUntil unchanged.
        return AppTest.idleUntil(() -> {
            AppTest.advance(20);
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /**
     * The start's silent login of a saved pollution user (WelComeActivity), then the dictionary
     * service it starts, run until the user's storage bins are in: the token, the user and the
     * dictionaries are loaded.
     */
    static void loggedIn(String savedUser) throws Exception {
        // The welcome screen's silent login reads the user saved under this key.
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, savedUser);
        Activity welcome = AppTest.launch();
        // The permissions the welcome screen asks for are granted so its start goes on.
        AppTest.grantRequested(welcome);
        // A token set again after noUserYet cleared it marks the silent login as done.
        assertTrue("the silent login", waitFor(() -> ConstantsP.CJJ_HEAD_TOKEN != null, 10000));
        Intent service;
        // Started services are taken in order until the DictService start is reached; any before
        // it are dropped, and running out gives null and fails the next assertion.
        while ((service = shadowOf(AppTest.app()).getNextStartedService()) != null
                && !DictService.class.getName().equals(service.getComponent().getClassName())) {
            continue;
        }
        assertNotNull("the dictionaries are asked for", service);
        // Robolectric does not run started services, so the service is built and its start command
        // run by hand with flags 0 and start id 1.
        Robolectric.buildService(DictService.class, service).create().startCommand(0, 1);
        // All four statics must be filled; the storage string must also be non-empty, since
        // noUserYet set it to an empty one.
        assertTrue("the dictionaries and the user", waitFor(() -> ConstantsP.POLUTION_TYPES != null
                && ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.NATION_LIST != null
                && ConstantsP.JCJ_USER_STORAGE != null && ConstantsP.JCJ_USER_STORAGE.length() > 0, 15000));
        // Tests start their own screens, so the welcome screen is finished here.
        welcome.finish();
    }

    /** The hub as the welcome's countdown starts it, with a phone fix there (the form's position). */
    static NavActivity hubAt(double lat, double lon) throws Exception {
        // These statics give the app a phone fix; locationFlag marks it as present, and
        // noPositionLeft clears all of them after the test.
        Location.latLng = new LatLng(lat, lon);
        Location.Provider = "lbs";
        Location.locationFlag = true;
        NavActivity nav = (NavActivity) AppTest.start(new Intent(AppTest.app(), NavActivity.class));
        AppTest.grantRequested(nav);
        // The hub copies the position into Constants.SHIP_LAT and hides its loading view; the test
        // waits for both.
        assertTrue("the hub has the position", waitFor(() -> Constants.SHIP_LAT != null
                && nav.findViewById(R.id.rl_nav_loading).getVisibility() == View.GONE, 10000));
        return nav;
    }

    /** The Intent that a tap on the view starts (a screen started for its result). */
    static Intent startedFor(Activity activity, int id) {
        tap(activity.findViewById(id));
        // getNextStartedActivity takes the Intent off the shadow's queue, so each started screen
        // is read once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen is started", next);
        return next;
    }

    /** Hands the result that the finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // When no for-result request is queued, the finished screen's own Intent is used as the
        // request to match.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Intent started = request == null ? finished.getIntent() : request.intent;
        // The finished screen's code and data go to the caller's onActivityResult, then the looper
        // runs 50 ms for any work it posts.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppTest.idleUntil(() -> false, 50);
    }

    /** Picks the item of that text in the action sheet the screen shows. */
    static void pick(String item) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionSheetDialog && sheet.isShowing());
        // The sheet's items sit in a ListView found under its window's decor view.
        ListView list = AppTest.find(sheet.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by String.valueOf, so an item must print as the text shown.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The sheet's item listener gets a freshly built row view as the clicked view.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppTest.idleUntil(() -> false, 50);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The row of a list screen whose text view of that id shows the text, once it shows. */
    static View row(Activity activity, int id, String text) {
        View list = AppTest.find(activity.getWindow().getDecorView(), RecyclerView.class);
        View[] found = new View[1];
        waitFor(() -> {
            for (View r : rows(list)) {
                if (text.equals(text(r, id))) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("row " + text, found[0]);
        return found[0];
    }

    /** The last record of a list answer. */
    static JSONObject last(JSONObject answer) throws Exception {
        org.json.JSONArray data = answer.getJSONArray("data");
        // The newest record is the one with the highest id, not the last in array order; an empty
        // data array throws.
        JSONObject newest = data.getJSONObject(0);
        for (int i = 1; i < data.length(); i++) {
            if (data.getJSONObject(i).getInt("id") > newest.getInt("id")) {
                newest = data.getJSONObject(i);
            }
        }
        return newest;
    }

    /** The view of the TDialog that shows a view of that id, once it shows. */
    static View tDialogShowing(Activity activity, int id) {
        View[] found = new View[1];
        waitFor(() -> {
            // TDialog is a DialogFragment, so dialogs are found among the support fragments; the
            // activity must be an AppCompatActivity.
            for (android.support.v4.app.Fragment f : ((android.support.v7.app.AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof TDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                    // There is no break, so when several TDialogs hold the view the last one in
                    // the manager's list wins.
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }, 10000);
        if (found[0] == null) {
            // On failure the texts of every fragment view and the latest toast go in the message,
            // to show what was on screen.
            List<String> shown = new ArrayList<>();
            for (android.support.v4.app.Fragment f : ((android.support.v7.app.AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    shown.addAll(AppTest.texts(f.getView()));
                }
            }
            throw new AssertionError("no TDialog with that view; the dialogs show " + shown + ", the toast " + ShadowToast.getTextOfLatestToast());
        }
        return found[0];
    }

    /** Whether a TDialog of the screen shows that text (the tip dialogs). */
    static boolean hasTdialogText(Activity activity, String text) {
        // Checked once, not polled; callers wrap it in waitFor when the text comes later.
        for (android.support.v4.app.Fragment f : ((android.support.v7.app.AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog && f.getView() != null && AppTest.texts(f.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The bin numbers the perfect-info form lists. */
    static List<String> binNames(Activity perfect) {
        List<String> names = new ArrayList<>();
        ViewGroup bins = perfect.findViewById(R.id.ll_collect_bin);
        for (int i = 0; i < bins.getChildCount(); i++) {
            // Each bin row's tv_name holds its number.
            names.add(text(bins.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    /** The fragment view of a page of the screen's pager. */
    static View page(Activity activity, int index) {
        // The wait ends quietly after 5 s, and getChildAt then returns null for a page that never
        // appeared.
        waitFor(() -> pager(activity).getChildCount() > index, 5000);
        return pager(activity).getChildAt(index);
    }

    private static ViewGroup pager(Activity activity) {
        return activity.findViewById(R.id.vp);
    }

    /** The item rows that a list (EasyRecyclerView) under the view shows, laid out first. */
    static List<View> rows(View root) {
        View decor = root.getRootView();
        // The whole window is measured and laid out at 1080 by 4000 pixels so the RecyclerView
        // attaches its rows; without a layout pass it has no children to read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        RecyclerView recycler = AppTest.find(root, RecyclerView.class);
        // A screen without a RecyclerView gives an empty list.
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            // Only rows of view type 0 are kept; rows of any other view type are left out.
            if (recycler.getChildViewHolder(child).getItemViewType() == 0) {
                out.add(child);
            }
        }
        return out;
    }

    /** The row of a list whose number (tv_sewage_ordernumber) is the one given, once it shows. */
    static View row(View list, String number) {
        View[] found = new View[1];
        waitFor(() -> {
            for (View r : rows(list)) {
                // Rows are matched on their tv_sewage_ordernumber text, after a fresh layout on
                // every poll.
                if (number.equals(text(r, R.id.tv_sewage_ordernumber))) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("row " + number, found[0]);
        return found[0];
    }

    /** The declaration of that number as the backend holds it (the user's declaration list). */
    static JSONObject declaration(String applyVo) throws Exception {
        // One page of 100 is taken to be the whole list; a number beyond it fails as missing.
        org.json.JSONArray all = backend("POLLUTE_queryApply_list_URL", "phone=1&pageNum=1&pageSize=100").getJSONArray("data");
        for (int i = 0; i < all.length(); i++) {
            if (applyVo.equals(all.getJSONObject(i).getString("apply_vo"))) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no declaration " + applyVo);
    }

    /** The view of the TDialog that the screen shows last. */
    static View tDialog(Activity activity) {
        // The dialog is picked by holding a bt_cancel view, polled up to 10 s like any other.
        return tDialogShowing(activity, R.id.bt_cancel);
    }

    /** Taps the confirm button of a SweetAlertDialog. */
    static void confirm(Dialog dialog) {
        // The id comes from the SweetAlert library's R, not the app's.
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** A tap, then the looper runs what it posted (a bound click waits for the last one's end). */
    static void tap(View view) {
        // performClick runs the listener at once; the 50 ms of looper afterwards runs whatever it
        // posted.
        view.performClick();
        AppTest.idleUntil(() -> false, 50);
    }

    /**
     * Empty for null or any dialog other than SweetAlert, so waits can compare it without a null
     * check.
     */
    static String content(Dialog dialog) {
        return dialog instanceof cn.pedant.SweetAlert.SweetAlertDialog
                ? ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString() : "";
    }

    /**
     * Throws when the id is absent or its view is no TextView, which fails the test where it
     * looks.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the backend holds, asked as the logged-in user (POST form to /p/NAME). */
    static JSONObject backend(String name, String form) throws Exception {
        // Posts a URL-encoded form to BASE_URL plus /p/ and the name, outside OkGo, with the
        // silent login's token header, to see what the server stored.
        HttpURLConnection c = (HttpURLConnection) new URL(URLUtil.BASE_URL + "/p/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The body is read fully in 4 KB chunks and parsed as one UTF-8 JSON object; an error
            // status makes getInputStream throw.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /**
     * Matches the exact text of any view under the screen's window, as AppTest.texts collects
     * them.
     */
    static boolean hasText(Activity activity, String text) {
        return AppTest.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Fails when any view of the screen shows exactly that text.
     */
    static void assertNotShown(Activity activity, String text) {
        assertFalse(hasText(activity, text));
    }
}
