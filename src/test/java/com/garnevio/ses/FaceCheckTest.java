/*
 * Robolectric tests that drive the app's face-check screens through real activities and dialogs.
 * Each test starts a screen, clicks views through the FaceSteps helpers and feeds faces to the
 * FaceCamera shadow. It then asserts on shown text, on the Intent that comes next, or on JSON read
 * back through FaceSteps.backend. Before every test the camera is allowed and FaceCamera is reset,
 * and FaceSteps.forget runs after it. The private helpers at the end open the self-check screen,
 * capture one row's face, and pick a check or a crew entry out of backend JSON.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.face.HisCheckRecordsActivity;
import com.garnevio.ses.activity.face.Insight.ChoiceOfficeActivity;
import com.garnevio.ses.activity.face.Insight.EligibilitiesActivity;
import com.garnevio.ses.activity.face.Insight.EligibilityActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckDetailActivity;
import com.garnevio.ses.activity.face.Menu.FaceMainActivity;
import com.garnevio.ses.activity.face.baiduface.FaceDetectExpBeforeActivity;
import com.garnevio.ses.activity.face.crew.CrewMessActivity;
import com.garnevio.ses.activity.match.DoMatchPersonActivity;
import com.garnevio.ses.domain.face.EnumFacePass;
import com.garnevio.ses.utils.common.Constants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The crew face checks, against the backend stand-in. The
 * face in front of the camera is 张海's (master of 江海101, whose report names 张海, 李明, 王强
 * and 赵刚; 赵刚 has no registered face) unless a test puts another there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaceCamera.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceCheckTest {

    // Card numbers handed to FaceCamera.faceOf to choose which face is in front of the camera.
    // ZHANG is also expected as the login's "id" extra and as the idCardNo query value, and WANG
    // and ZHAO are matched against "cardNo" in submitted crew JSON.
    static final String ZHANG = "320102198001010016";
    static final String LI = "320102198503150027";
    static final String WANG = "320683197906200034";
    static final String ZHAO = "320982199008080041";
    static final String ZHOU = "320102199211110052";

    @Before
    public void camera() {
        // Runs before every test, so each one begins with the camera allowed and FaceCamera in its
        // reset state, whatever faceOf the previous test set.
        FaceSteps.allowCamera();
        FaceCamera.reset();
    }

    @After
    public void tearDown() {
        FaceSteps.forget();
    }

    /** The hub's crew check: the face login, then the menu and its check records. */
    @Test
    public void theCrewCheckMenuAfterAFaceLogin() throws Exception {
        NavActivity nav = HubTest.startHub();
        PopupWindow menu = FaceSteps.crewCheckMenu(nav);
        assertTrue(FaceSteps.texts(menu).contains("核查记录"));

        FaceSteps.click(menu.getContentView().findViewById(R.id.fb_match_his));
        // The click on fb_match_his must launch the records screen within 2000 ms; follow hands
        // back that started activity.
        Activity records = FaceSteps.follow(nav, 2000);
        assertEquals(HisCheckRecordsActivity.class, records.getClass());
        assertTrue(FaceSteps.shows(records, "江海101", 5000));
        // screen reads the views only once, so the wait for the ship name on the line before is
        // what ensures the records list has loaded by now.
        assertTrue(FaceSteps.screen(records).contains("满足标准"));
    }

    /** The manning check: a reported crew member's face checked (another's refused), the result kept and submitted. */
    @Test
    public void aCrewMembersFaceIsCheckedAndTheCheckSubmitted() throws Exception {
        NavActivity nav = HubTest.startHub();
        PopupWindow menu = FaceSteps.crewCheckMenu(nav);
        FaceSteps.click(menu.getContentView().findViewById(R.id.fb_do_match));
        // Only the Intent is taken here and kept, so the same Intent can be started a second time
        // after the face check to see whether the result persisted.
        Intent toCheck = FaceSteps.next(nav, 5000);
        Activity check = AppTest.start(toCheck);
        assertEquals(DoMatchPersonActivity.class, check.getClass());
        assertTrue(FaceSteps.shows(check, "王强（大管轮）", 5000));
        // This row already shows passed before any face is shown, so only the other row is checked
        // below.
        assertTrue(AppTest.texts(FaceSteps.crewRow(check, "李明（大副）")).contains("已通过"));

        // The face rect view's surface is made ready before the row's check button is pressed, and
        // the camera area (finger_layout) must be visible once the dialog is confirmed.
        FaceCamera.surfaceReady(check.findViewById(R.id.single_camera_face_rect_view));
        FaceSteps.click(FaceSteps.crewRow(check, "王强（大管轮）").findViewById(R.id.btn_check_face));
        FaceSteps.click(FaceSteps.dialog().findViewById(R.id.bt_ok));
        assertEquals(View.VISIBLE, check.findViewById(R.id.finger_layout).getVisibility());
        // Showing LI's face for WANG's row brings up the 继续 dialog. btn_ok there retries with the
        // camera still open, so switching to WANG's face then passes.
        FaceCamera.faceOf(LI);
        FaceCamera.showFace();
        // another's face: 验证未通过, try again
        FaceSteps.click(FaceSteps.dialogSaying("继续", 10000).findViewById(R.id.btn_ok));
        FaceCamera.faceOf(WANG);
        FaceCamera.showFace();
        FaceSteps.dialogSaying("验证通过", 10000);
        FaceSteps.confirm();
        assertTrue(AppTest.texts(FaceSteps.crewRow(check, "王强（大管轮）")).contains("已通过"));
        // A fresh activity from the same Intent must show the row as passed, so the result is
        // stored beyond the first screen's views.
        Activity again = AppTest.start(toCheck);
        assertTrue("the result kept", FaceSteps.shows(again, "王强（大管轮）", 5000)
                && AppTest.texts(FaceSteps.crewRow(again, "王强（大管轮）")).contains("已通过"));

        FaceSteps.click(check.findViewById(R.id.bt_submit));
        // Submitting here asks for confirmation first. The submit in the passing-standard test
        // below goes straight to 提交成功.
        FaceSteps.dialogSaying("已核查人员与标准配员不符，是否确定提交？", 2000);
        FaceSteps.confirm();
        FaceSteps.dialogSaying("提交成功", 5000);

        // The backend's report flag for R-1001 reads "true" in msg once the submit has gone
        // through.
        JSONObject reported = FaceSteps.backend("/u/Match_isReport_URL?reportId=R-1001");
        assertEquals("true", reported.getString("msg"));
        // The first history record of ship S-1001 must be this report, and its upCrewsJson must
        // carry the duty of the row just checked.
        JSONArray records = FaceSteps.backend("/u/RecordShipHistory?shipId=S-1001").getJSONArray("data");
        JSONObject record = records.getJSONObject(0);
        assertEquals("R-1001", record.getString("reportId"));
        assertTrue(record.getString("upCrewsJson").contains("大管轮"));

        // the same report cannot be checked twice
        menu = FaceSteps.crewCheckMenu(nav);
        // After the submit, the same menu entry no longer opens a check; it answers with the
        // already-reported dialog within 2000 ms.
        FaceSteps.click(menu.getContentView().findViewById(R.id.fb_do_match));
        FaceSteps.dialogSaying("已经进行过配员核查，无需重复上报", 2000);
    }

    /** A manning check whose crew meets the ship's standard (环保接收1号: one master, 周涛) is stored as passed. */
    @Test
    public void aCheckThatMeetsTheStandardIsStoredAsPassed() throws Exception {
        NavActivity nav = HubTest.startHub();
        // faceOf is set before the menu's face login, so the check opens for the ship whose roster
        // shows 周涛（船长）, not the default face's ship.
        FaceCamera.faceOf(ZHOU);
        PopupWindow menu = FaceSteps.crewCheckMenu(nav);
        FaceSteps.click(menu.getContentView().findViewById(R.id.fb_do_match));
        Activity check = FaceSteps.follow(nav, 5000);
        assertTrue(FaceSteps.shows(check, "周涛（船长）", 5000));

        FaceCamera.surfaceReady(check.findViewById(R.id.single_camera_face_rect_view));
        FaceSteps.click(FaceSteps.crewRow(check, "周涛（船长）").findViewById(R.id.btn_check_face));
        FaceSteps.click(FaceSteps.dialog().findViewById(R.id.bt_ok));
        // No faceOf before this showFace, so the face is still ZHOU's from before the login.
        FaceCamera.showFace();
        FaceSteps.dialogSaying("验证通过", 10000);
        FaceSteps.confirm();
        FaceSteps.click(check.findViewById(R.id.bt_submit));
        FaceSteps.dialogSaying("提交成功", 5000);

        JSONObject record = FaceSteps.backend("/u/RecordShipHistory?shipId=S-2001").getJSONArray("data").getJSONObject(0);
        assertEquals("R-2001", record.getString("reportId"));
        // The stored pass field is compared with the enum's numeric type, not with a string.
        assertEquals(EnumFacePass.PASS.getType(), record.getInt("pass"));
    }

    /** Where the face login goes, by the office its caller gives (none: the crew's details). */
    @Test
    public void theFaceLoginRoutesByOffice() throws Exception {
        // Each row pairs an office extra with the activity the login must lead to. A null office
        // means no "office" key is put into the Bundle at all, which must lead to
        // CrewMessActivity.
        Object[][] routes = {
                {"1", ChoiceOfficeActivity.class},
                {"2", SelfCheckDetailActivity.class},
                {"3", SelfCheckActivity.class},
                {"4", EligibilitiesActivity.class},
                {null, CrewMessActivity.class},
        };
        // One EligibilityActivity with state "1" hosts all five logins; each login's next Intent
        // is read from it in turn.
        Activity ships = AppTest.start(new Intent(AppTest.app(), EligibilityActivity.class).putExtra("state", "1"));
        for (Object[] route : routes) {
            Bundle args = new Bundle();
            if (route[0] != null) {
                args.putString("office", (String) route[0]);
            }
            FaceSteps.faceLogin(ships, args);
            Intent next = FaceSteps.next(ships, 10000);
            assertEquals("office " + route[0], ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            // The camera keeps its default face in this test, so every route carries ZHANG's card
            // number as "id" and the matching name.
            assertEquals(ZHANG, next.getStringExtra("id"));
            assertEquals("张海", next.getStringExtra("name"));
        }
    }

    /** A face that the liveness check finds not live (a low face_liveness) goes no further than that check. */
    @Test
    public void aFaceThatIsNotLiveIsNotMatched() throws Exception {
        Activity ships = AppTest.start(new Intent(AppTest.app(), EligibilityActivity.class).putExtra("state", "1"));
        // Waiting until the activity has filled in its own token makes the assignment below happen
        // after that, not before it.
        assertTrue(AppTest.idleUntil(() -> Constants.BAIDU_FACE_TOKEN != null, 5000));
        // the stand-in's liveness answer for this token is 0.12; the next app start takes the usual token again
        Constants.BAIDU_FACE_TOKEN = "24.p7-stand-in-photo-token";
        FaceSteps.faceLogin(ships, new Bundle());
        FaceSteps.dialogSaying("验证未通过，继续验证或关闭？", 10000);
        // The condition is never true, so this idles the full 1000 ms, giving pending work time to
        // run before facelogin is checked.
        AppTest.idleUntil(() -> false, 1000);
        assertNull("no face match, no face login", Constants.facelogin);
    }

    /** A crew member added by hand who already holds a post on the ship is not added again. */
    @Test
    public void aCrewMemberAlreadyOnTheShipIsNotAddedAgain() throws Exception {
        Activity detail = openSelfCheck();
        // Adding a crew member by hand goes through the same 选择识别方式 dialog and capture screen. The
        // capture must finish on its own within 10 s, after which a dialog shows the recognised
        // card and certificate duty.
        FaceSteps.click(detail.findViewById(R.id.tv_post_add));
        FaceSteps.dialogSaying("选择识别方式", 2000);
        FaceSteps.confirm();
        Activity capture = FaceSteps.follow(detail, 2000);
        assertTrue(AppTest.idleUntil(capture::isFinishing, 10000));
        assertTrue(FaceSteps.shows(FaceSteps.dialog(), ZHANG, 5000));
        assertTrue("the duty of the crew's certificate", FaceSteps.shows(FaceSteps.dialog(), "一等/船长", 5000));

        // The default face is ZHANG's, who already holds a post on this ship, so the submit is
        // answered with 已在本船任职.
        FaceSteps.click(FaceSteps.dialog().findViewById(R.id.bt_submit));
        FaceSteps.dialogSaying("已在本船任职", 5000);
    }

    /** A ship's self check, each crew member's face captured, the check submitted. */
    @Test
    public void selfCheckCapturesACrewFaceAndSubmits() throws Exception {
        Activity detail = openSelfCheck();
        assertTrue(FaceSteps.shows(detail, "王强", 5000));

        // The camera face is switched to WANG before capturing so it matches the 王强 row, which
        // then reads 检测通过.
        FaceCamera.faceOf(WANG);
        captureFaceOf(detail, "王强");
        assertTrue(AppTest.texts(rowOf(detail, "王强")).contains("检测通过"));

        FaceSteps.click(detail.findViewById(R.id.btn_detail_submit));
        // a dry-cargo ship: a duty that nobody reported does not fail the check
        FaceSteps.dialogSaying("确认提交", 2000);
        FaceSteps.confirm();
        FaceSteps.dialogSaying("提交成功", 5000);

        // Check "7001" is found by id in the ship's history. Its pass is "1", WANG's entry has
        // state "1" and ZHAO's, never captured, has state "0".
        JSONObject check = checkOf("7001");
        assertEquals("已自查", check.getString("state"));
        assertEquals("1", check.getString("pass"));
        JSONArray up = new JSONArray(check.getString("upCrewsJson"));
        assertEquals("1", crew(up, WANG).getString("state"));
        assertEquals("0", crew(up, ZHAO).getString("state"));
    }

    /** A crew member without a registered face is not verified: the row stays 待检测. */
    @Test
    public void aFaceWithoutARegisteredCrewMemberIsNotVerified() throws Exception {
        Activity detail = openSelfCheck();
        assertTrue(FaceSteps.shows(detail, "赵刚", 5000));

        FaceSteps.click(rowOf(detail, "赵刚").findViewById(R.id.img_inShip_photo));
        FaceSteps.dialogSaying("选择识别方式", 2000);
        FaceSteps.confirm();
        Activity capture = FaceSteps.follow(detail, 2000);
        assertEquals(FaceDetectExpBeforeActivity.class, capture.getClass());
        // Idles a full 1500 ms. The capture screen must still be open afterwards and the row must
        // still read 待检测.
        AppTest.idleUntil(() -> false, 1500);

        assertFalse("the capture screen stays for another try", capture.isFinishing());
        assertTrue(AppTest.texts(rowOf(detail, "赵刚")).contains("待检测"));
    }

    /** Self-check tasks and records: the ship's records, one record's crew. */
    @Test
    public void theShipsCheckRecordsAndTheCrewOfOne() throws Exception {
        Activity self = FaceSteps.fromCrewHome(R.id.ll_crew_check);
        assertEquals(SelfCheckActivity.class, self.getClass());
        assertTrue(FaceSteps.shows(self, "船舶自查", 5000));

        // list yields the ViewGroup holding the records' rows, and rowSaying picks the row
        // containing the given text.
        ViewGroup records = FaceSteps.list(self.findViewById(R.id.rec_check_record));
        FaceSteps.click(FaceSteps.rowSaying(records, "船舶自查"));
        Activity detail = FaceSteps.follow(self, 2000);
        assertTrue(FaceSteps.shows(detail, "王强", 5000));
        List<String> shown = FaceSteps.screen(detail);
        // The screen text list is the assertion message, so a failure prints everything that was
        // shown.
        assertTrue(shown.toString(), shown.contains("张海") && shown.contains("船长"));
    }

    /** Port certification: the post held is discharged, then a post is taken again. */
    @Test
    public void dischargeAPostThenTakeOneAgain() throws Exception {
        // The ll_crew_dissmal entry on the crew home leads to the eligibilities screen, whose
        // history must show the post held.
        Activity eli = FaceSteps.fromCrewHome(R.id.ll_crew_dissmal);
        assertEquals(EligibilitiesActivity.class, eli.getClass());
        assertTrue(FaceSteps.shows(eli, "在职(船长已确认)", 5000));

        ViewGroup history = FaceSteps.list(eli.findViewById(R.id.rec_eligibilities_his));
        FaceSteps.click(FaceSteps.rowSaying(history, "在职(船长已确认)").findViewById(R.id.rb_discharge));
        FaceSteps.dialogSaying("确认解职嘛？", 2000);
        FaceSteps.confirm();
        FaceSteps.dialogSaying("解职成功", 5000);
        assertTrue(AppTest.idleUntil(() -> !FaceSteps.screen(eli).contains("在职(船长已确认)"), 5000));
        // After the discharge the backend reports 0 for ZHANG on ship 413000101, and after the new
        // post it reports 1 again.
        assertEquals(0, FaceSteps.backend("/u/WhetherOffice?idCardNo=" + ZHANG + "&mmsi=413000101").getInt("data"));

        // 任解职: a ship nearby, the post, the area, confirm. The ship's position is the one the
        // location service hands on (the hub's AmapLocation)
        Constants.SHIP_LAT = 32.05;
        Constants.SHIP_LON = 118.78;
        ViewGroup ships = FaceSteps.list(eli.findViewById(R.id.rec_eli_near_ship));
        FaceSteps.click(FaceSteps.rowSaying(ships, "江海101"));
        Activity take = FaceSteps.follow(eli, 2000);
        assertTrue(FaceSteps.shows(take, "江海101", 5000));
        // Idles the full 1000 ms before the area choice is pressed, so the take screen's loading
        // can finish.
        AppTest.idleUntil(() -> false, 1000);
        FaceSteps.click(take.findViewById(R.id.rb_eara_choice));
        // withText searches the dialog's decor view for the view reading 确定, which confirms the
        // chosen area.
        FaceSteps.click(FaceSteps.withText(FaceSteps.dialog().getWindow().getDecorView(), "确定"));
        FaceSteps.click(take.findViewById(R.id.rb_employment_submit));
        FaceSteps.dialogSaying("任职成功", 5000);
        FaceSteps.confirm();
        // Confirming 任职成功 must send the take screen back to the eligibilities screen.
        assertEquals(EligibilitiesActivity.class.getName(), FaceSteps.next(take, 2000).getComponent().getClassName());
        assertEquals(1, FaceSteps.backend("/u/WhetherOffice?idCardNo=" + ZHANG + "&mmsi=413000101").getInt("data"));
    }

    /** The recognised crew member's certificates, after the hub's face login (a face nobody registered refused). */
    @Test
    public void theRecognisedCrewMembersCertificates() throws Exception {
        NavActivity nav = HubTest.startHub();
        // With faceOf(null) the first attempt is refused. Confirming the dialog retries, and
        // ZHANG's face then opens the crew details.
        FaceCamera.faceOf(null);
        FaceSteps.click(nav.findViewById(R.id.ll_check_person));
        FaceSteps.faceInFront(nav);
        FaceSteps.dialogSaying("验证未通过，继续验证或关闭？", 10000);
        FaceSteps.confirm();
        FaceCamera.faceOf(ZHANG);
        FaceCamera.showFace();
        Activity crew = FaceSteps.follow(nav, 10000);
        assertEquals(CrewMessActivity.class, crew.getClass());
        assertTrue(FaceSteps.screen(crew).contains("张海"));
        // The card is shown masked: ZHANG's number with its middle digits replaced by asterisks.
        assertTrue(FaceSteps.screen(crew).contains("3201021980****0016"));

        // The rb_sea_s tab must list the crew member's certificate within 5000 ms.
        FaceSteps.click(crew.findViewById(R.id.rb_sea_s));
        assertTrue(FaceSteps.shows(crew, "一等船长适任证书", 5000));
    }

    // ---- steps ----

    /** The crew home's crew check (a face capture, then the self check), then its check screen. */
    private Activity openSelfCheck() throws Exception {
        // The crew-check entry on the crew home must open SelfCheckActivity, and its
        // img_self_check must open SelfCheckDetailActivity within 2000 ms.
        Activity self = FaceSteps.fromCrewHome(R.id.ll_crew_check);
        assertEquals(SelfCheckActivity.class, self.getClass());
        FaceSteps.click(self.findViewById(R.id.img_self_check));
        Activity detail = FaceSteps.follow(self, 2000);
        assertEquals(SelfCheckDetailActivity.class, detail.getClass());
        return detail;
    }

    // Opens the capture screen from the row's photo and waits up to 10 s for it to finish by
    // itself. It then idles 200 ms so the row's new state is in place when the caller reads it.
    private void captureFaceOf(Activity detail, String name) throws Exception {
        FaceSteps.click(rowOf(detail, name).findViewById(R.id.img_inShip_photo));
        FaceSteps.dialogSaying("选择识别方式", 2000);
        FaceSteps.confirm();
        Activity capture = FaceSteps.follow(detail, 2000);
        assertTrue(AppTest.idleUntil(capture::isFinishing, 10000));
        AppTest.idleUntil(() -> false, 200);
    }

    // Crew rows live under linear_inShip_crew; the row returned is the one whose text contains the
    // name.
    private static View rowOf(Activity detail, String name) {
        return FaceSteps.rowSaying(detail.findViewById(R.id.linear_inShip_crew), name);
    }

    // Reads all checks of ship 413000101 and returns the first whose "id" equals the argument,
    // e.g. "7001". If none matches, an AssertionError naming the id fails the test rather than
    // returning null.
    private static JSONObject checkOf(String id) throws Exception {
        JSONArray checks = FaceSteps.backend("/u/RecordShipHistory?mmsi=413000101").getJSONArray("data");
        for (int i = 0; i < checks.length(); i++) {
            if (id.equals(checks.getJSONObject(i).getString("id"))) {
                return checks.getJSONObject(i);
            }
        }
        throw new AssertionError("no check " + id);
    }

    // Linear search of a crew JSON array by "cardNo"; a missing card throws an AssertionError
    // naming the card.
    private static JSONObject crew(JSONArray list, String card) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (card.equals(list.getJSONObject(i).getString("cardNo"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no crew " + card);
    }
}
