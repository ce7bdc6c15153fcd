package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.garnevio.ses.activity.face.Insight.EligibilitiesActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckDetailActivity;
import com.garnevio.ses.activity.face.baiduface.FaceDetectExpActivity;
import com.garnevio.ses.activity.face.baiduface.FaceDetectExpBeforeActivity;
import com.garnevio.ses.activity.face.crew.CrewMessActivity;
import com.garnevio.ses.utils.common.Constants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Part P7, the crew face checks (jobs 52 to 63 of JOBS.md), against the backend stand-in. The
 * face in front of the camera is the first registered face of the stand-in (张海, master of
 * 江海101, whose ship reported 张海, 李明, 王强 and 赵刚; 赵刚 has no registered face).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaceCamera.class})
public class P7FaceTest {

    private static final String ZHANG = "320102198001010016";
    private static final String WANG = "320683197906200034";
    private static final String ZHAO = "320982199008080041";

    @Before
    public void camera() {
        FaceSteps.allowCamera();
        FaceCamera.reset();
    }

    /** Job 55: a ship's self check, each crew member's face captured, the check submitted. */
    @Test
    public void job55_selfCheckCapturesACrewFaceAndSubmits() throws Exception {
        Activity detail = openSelfCheck();
        assertTrue(FaceSteps.shows(detail, "王强", 5000));

        captureFaceOf(detail, "王强");
        View wang = rowOf(detail, "王强");
        assertTrue(AppTest.texts(wang).contains("检测通过"));

        FaceSteps.click(detail.findViewById(R.id.btn_detail_submit));
        // a dry-cargo ship: a duty that nobody reported does not fail the check
        FaceSteps.dialogSaying("确认提交", 2000);
        FaceSteps.confirm();
        FaceSteps.dialogSaying("提交成功", 5000);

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
        AppTest.idleUntil(() -> false, 1500);

        assertFalse("the capture screen stays for another try", capture.isFinishing());
        assertTrue(AppTest.texts(rowOf(detail, "赵刚")).contains("待检测"));
    }

    /** Job 57: port certification: the post held is discharged, then a post is taken again. */
    @Test
    public void job57_dischargeAPostThenTakeOneAgain() throws Exception {
        Activity face = AppTest.start(new Intent(AppTest.app(), FaceDetectExpActivity.class).putExtra("office", "4"));
        Activity eli = FaceSteps.follow(face, 10000);
        assertEquals(EligibilitiesActivity.class, eli.getClass());
        assertTrue(FaceSteps.shows(eli, "在职(船长已确认)", 5000));

        ViewGroup history = FaceSteps.list(eli.findViewById(R.id.rec_eligibilities_his));
        FaceSteps.click(FaceSteps.rowSaying(history, "在职(船长已确认)").findViewById(R.id.rb_discharge));
        FaceSteps.dialogSaying("确认解职嘛？", 2000);
        FaceSteps.confirm();
        FaceSteps.dialogSaying("解职成功", 5000);
        assertTrue(AppTest.idleUntil(() -> !FaceSteps.screen(eli).contains("在职(船长已确认)"), 5000));
        assertEquals(0, FaceSteps.backend("/u/WhetherOffice?idCardNo=" + ZHANG + "&mmsi=413000101").getInt("data"));

        // 任解职: a ship nearby, the post, the area, confirm. The ship's position is the one the
        // location service would hand on (nothing in the code sets Constants.SHIP_LAT/LON yet)
        Constants.SHIP_LAT = 32.05;
        Constants.SHIP_LON = 118.78;
        ViewGroup ships = FaceSteps.list(eli.findViewById(R.id.rec_eli_near_ship));
        FaceSteps.click(FaceSteps.rowSaying(ships, "江海101"));
        Activity take = FaceSteps.follow(eli, 2000);
        assertTrue(FaceSteps.shows(take, "江海101", 5000));
        AppTest.idleUntil(() -> false, 1000);
        FaceSteps.click(take.findViewById(R.id.rb_eara_choice));
        FaceSteps.click(FaceSteps.withText(FaceSteps.dialog().getWindow().getDecorView(), "确定"));
        FaceSteps.click(take.findViewById(R.id.rb_employment_submit));
        FaceSteps.dialogSaying("任职成功", 5000);
        FaceSteps.confirm();
        assertEquals(EligibilitiesActivity.class.getName(), FaceSteps.next(take, 2000).getComponent().getClassName());
        assertEquals(1, FaceSteps.backend("/u/WhetherOffice?idCardNo=" + ZHANG + "&mmsi=413000101").getInt("data"));
    }


    /** Job 56: self-check tasks and records: the ship's records, one record's crew. */
    @Test
    public void job56_theShipsCheckRecordsAndTheCrewOfOne() throws Exception {
        Activity face = AppTest.start(new Intent(AppTest.app(), FaceDetectExpActivity.class).putExtra("office", "3"));
        Activity self = FaceSteps.follow(face, 10000);
        assertTrue(FaceSteps.shows(self, "船舶自查", 5000));

        ViewGroup records = FaceSteps.list(self.findViewById(R.id.rec_check_record));
        FaceSteps.click(FaceSteps.rowSaying(records, "船舶自查"));
        Activity detail = FaceSteps.follow(self, 2000);
        assertTrue(FaceSteps.shows(detail, "王强", 5000));
        List<String> shown = FaceSteps.screen(detail);
        assertTrue(shown.toString(), shown.contains("张海") && shown.contains("船长"));
    }

    /** Job 58: a crew member's certificates after the face login (no office: the crew's details). */
    @Test
    public void job58_theRecognisedCrewMembersCertificates() throws Exception {
        Activity host = AppTest.start(new Intent(AppTest.app(), com.garnevio.ses.activity.face.Insight.EligibilityActivity.class).putExtra("state", "1"));
        FaceSteps.faceLogin(host, new Bundle());
        Activity crew = FaceSteps.follow(host, 10000);
        assertEquals(CrewMessActivity.class, crew.getClass());
        assertTrue(FaceSteps.screen(crew).contains("张海"));
        assertTrue(FaceSteps.screen(crew).contains("3201021980****0016"));

        FaceSteps.click(crew.findViewById(R.id.rb_sea_s));
        assertTrue(FaceSteps.shows(crew, "一等船长适任证书", 5000));
    }

    // ---- steps ----

    /** The crew check entry (office 3) after a face capture, then the self check screen. */
    private Activity openSelfCheck() throws Exception {
        Activity face = AppTest.start(new Intent(AppTest.app(), FaceDetectExpActivity.class).putExtra("office", "3"));
        Activity self = FaceSteps.follow(face, 10000);
        assertEquals(SelfCheckActivity.class, self.getClass());
        FaceSteps.click(self.findViewById(R.id.img_self_check));
        Activity detail = FaceSteps.follow(self, 2000);
        assertEquals(SelfCheckDetailActivity.class, detail.getClass());
        return detail;
    }

    private void captureFaceOf(Activity detail, String name) throws Exception {
        FaceSteps.click(rowOf(detail, name).findViewById(R.id.img_inShip_photo));
        FaceSteps.dialogSaying("选择识别方式", 2000);
        FaceSteps.confirm();
        Activity capture = FaceSteps.follow(detail, 2000);
        assertTrue(AppTest.idleUntil(capture::isFinishing, 10000));
        AppTest.idleUntil(() -> false, 200);
    }

    private static View rowOf(Activity detail, String name) {
        ViewGroup crew = detail.findViewById(R.id.linear_inShip_crew);
        for (int i = 0; i < crew.getChildCount(); i++) {
            if (AppTest.texts(crew.getChildAt(i)).contains(name)) {
                return crew.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + name);
    }

    private static JSONObject checkOf(String id) throws Exception {
        JSONArray checks = FaceSteps.backend("/u/RecordShipHistory?mmsi=413000101").getJSONArray("data");
        for (int i = 0; i < checks.length(); i++) {
            if (id.equals(checks.getJSONObject(i).getString("id"))) {
                return checks.getJSONObject(i);
            }
        }
        throw new AssertionError("no check " + id);
    }

    private static JSONObject crew(JSONArray list, String card) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (card.equals(list.getJSONObject(i).getString("cardNo"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no crew " + card);
    }
}
