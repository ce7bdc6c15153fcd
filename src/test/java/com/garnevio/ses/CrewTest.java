package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garnevio.ses.activity.face.HisCheckRecordsActivity;
import com.garnevio.ses.activity.face.Insight.PassCodeActivity;
import com.garnevio.ses.activity.face.Insight.SearchShipActivity;
import com.garnevio.ses.activity.face.Insight.credit.CreditDetailActivity;
import com.garnevio.ses.activity.face.Insight.credit.CreditHomeActivity;
import com.garnevio.ses.activity.face.Insight.report.InShipCrewActivity;
import com.garnevio.ses.activity.face.Menu.FaceMainActivity;
import com.garnevio.ses.activity.face.ReportCheckDetailActivity;
import com.garnevio.ses.activity.face.service.CertIntentService;
import com.garnevio.ses.domain.cert.CommonCert;
import com.garnevio.ses.domain.match0.ReportCrewInfo;
import com.garnevio.ses.utils.common.Constants;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The crew app's screens that nothing in the code opens, each opened with the Intent its caller
 * would build, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewTest {

    @After
    public void tearDown() {
        FaceSteps.forget();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(null);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(null);
    }

    /** The crew app's home: the crew member's post, and a ship's pass code found by name. */
    @Test
    public void theCrewHomeShowsThePostAndFindsAShipsPassCode() throws Exception {
        Activity home = AppTest.start(new Intent(AppTest.app(), FaceMainActivity.class)
                .putExtra("id", 1).putExtra("cardNo", FaceCheckTest.LI));
        assertTrue(FaceSteps.screen(home).contains("船舶二维码"));
        assertTrue("the mine page: the post", FaceSteps.shows(home, "大副", 5000));
        assertTrue(FaceSteps.screen(home).contains("江海101"));

        FaceSteps.click(home.findViewById(R.id.ll_qrCode));
        Activity search = FaceSteps.follow(home, 2000);
        assertEquals(SearchShipActivity.class, search.getClass());
        ((android.widget.EditText) search.findViewById(R.id.bedit_name)).setText("江海");
        FaceSteps.click(search.findViewById(R.id.linear_search_ship));
        ViewGroup ships = FaceSteps.list(search.findViewById(R.id.rec_search));
        assertTrue(AppTest.idleUntil(() -> ships.getChildCount() > 0, 5000));
        FaceSteps.click(FaceSteps.rowSaying(ships, "江海101"));

        Activity pass = FaceSteps.follow(search, 2000);
        assertEquals(PassCodeActivity.class, pass.getClass());
        assertTrue(FaceSteps.shows(pass, "核查通过", 5000));
        assertTrue(FaceSteps.screen(pass).contains("S-1001"));
    }

    /** Credit by type: the black list, one entry's details, the red list by its tab. (A tall screen: the counts fill a small one.) */
    @Test
    @Config(qualifiers = "h1200dp")
    public void theBlackListAndOneEntrysDetails() throws Exception {
        Activity credit = AppTest.start(new Intent(AppTest.app(), CreditHomeActivity.class));
        assertTrue(FaceSteps.shows(credit, "钱某", 5000));
        assertTrue(FaceSteps.screen(credit).contains("江海202"));
        assertTrue("a red-list entry is not on the black list", !FaceSteps.screen(credit).contains("江海航运有限公司"));
        assertTrue("the counts of the seed's credit records (black, yellow, red: ships, people)", AppTest.idleUntil(() -> Collections.indexOfSubList(
                FaceSteps.screen(credit), List.of("黑名单", "船舶", "1", "人员", "1", "重点关注", "船舶", "1", "人员", "0", "红名单", "船舶", "1", "人员", "0")) >= 0, 5000));

        ViewGroup rows = FaceSteps.list(credit.findViewById(R.id.recycler_credit));
        FaceSteps.click(FaceSteps.rowSaying(rows, "钱某").findViewById(R.id.tv_credit_check));
        Activity detail = FaceSteps.follow(credit, 2000);
        assertEquals(CreditDetailActivity.class, detail.getClass());
        assertTrue(FaceSteps.shows(detail, "持伪造证书任职", 5000));
        assertTrue(FaceSteps.screen(detail).contains("南京海事局"));

        FaceSteps.click(credit.findViewById(R.id.linear_red));
        assertTrue("a tab change loads the red list", FaceSteps.shows(credit, "江海航运有限公司", 5000));
    }

    /** A pull to refresh reloads the page shown, and loading more goes on after it: the black list has one page, so no more. (A tall screen, as above.) */
    @Test
    @Config(qualifiers = "h1200dp")
    public void afterARefreshLoadingMoreGoesOnAfterThePageShown() throws Exception {
        // the pull-down header and pull-up footer that SmartRefreshLayout 1.x has built in
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((c, l) -> new RefreshHeaderWrapper(new View(c)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((c, l) -> new RefreshFooterWrapper(new View(c)));
        Activity credit = AppTest.start(new Intent(AppTest.app(), CreditHomeActivity.class));
        assertTrue(FaceSteps.shows(credit, "钱某", 5000));
        SmartRefreshLayout pull = credit.findViewById(R.id.smart_refresh);
        pull.autoRefresh();
        AppTest.advance(500);
        AppTest.idleUntil(() -> false, 1000);
        AppTest.advance(2500);

        pull.autoLoadMore();
        AppTest.advance(500);
        assertTrue(FaceSteps.shows(credit, "没有更多了", 5000));
        assertTrue(FaceSteps.screen(credit).contains("钱某"));
    }

    /** From the crew app's home: 进出港报告 lists the crew of the crew member's report. */
    @Test
    public void theInOutReportListsTheReportsCrew() throws Exception {
        Constants.reportID = null;
        Constants.shipId = null;
        Activity home = AppTest.start(new Intent(AppTest.app(), FaceMainActivity.class).putExtra("cardNo", FaceCheckTest.LI));
        AppTest.idleUntil(() -> false, 1500);
        FaceSteps.click(home.findViewById(R.id.ll_inOut_report));
        Activity report = FaceSteps.follow(home, 2000);
        assertTrue(FaceSteps.shows(report, "赵刚", 5000));
    }

    /** The crew aboard by the ship's in/out report, and the crew holding posts aboard. */
    @Test
    public void theCrewByReportAndAboard() throws Exception {
        Activity crew = AppTest.start(new Intent(AppTest.app(), InShipCrewActivity.class)
                .putExtra("reportId", "R-1001").putExtra("shipId", "S-1001"));
        assertTrue(FaceSteps.shows(crew, "赵刚", 5000));
        assertTrue(FaceSteps.screen(crew).contains("值班水手"));

        FaceSteps.click(crew.findViewById(R.id.tv_local));
        assertTrue(FaceSteps.shows(crew, "李明", 5000));
        assertTrue(FaceSteps.screen(crew).contains("大副"));
    }

    /** The report tab tapped again while the report's crew are still loading lists each crew member once. */
    @Test
    public void theReportTabTappedWhileLoadingListsEachCrewMemberOnce() throws Exception {
        Activity crew = AppTest.start(new Intent(AppTest.app(), InShipCrewActivity.class)
                .putExtra("reportId", "R-1001").putExtra("shipId", "S-1001"));
        crew.findViewById(R.id.tv_inOut).performClick();
        // the click guard lets a second tap through once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        crew.findViewById(R.id.tv_inOut).performClick();
        assertTrue(FaceSteps.shows(crew, "赵刚", 5000));
        AppTest.idleUntil(() -> false, 1000);
        assertEquals(1, Collections.frequency(FaceSteps.screen(crew), "赵刚"));
    }

    /** A submitted check's detail: the standard manning against the reported, each crew's result. (A tall screen: the standard manning fills a small one.) */
    @Test
    @Config(qualifiers = "h1200dp")
    public void aChecksCrewAndTheirResults() throws Exception {
        ReportCrewInfo crewInfo = new ReportCrewInfo();
        crewInfo.setSHIPID("S-1001");
        crewInfo.setSHIPNAMECN("江海101");
        crewInfo.setREPORTID("R-1001");
        Activity records = AppTest.start(new Intent(AppTest.app(), HisCheckRecordsActivity.class).putExtra("crewInfo", crewInfo));
        ViewGroup list = FaceSteps.list(records.findViewById(R.id.rec_check_records));
        assertTrue(AppTest.idleUntil(() -> list.getChildCount() > 0, 5000));
        FaceSteps.click(FaceSteps.rowSaying(list, "2026-11-20 10:30:00"));

        Activity detail = FaceSteps.follow(records, 2000);
        assertEquals(ReportCheckDetailActivity.class, detail.getClass());
        assertTrue(FaceSteps.shows(detail, "王强", 5000));
        ViewGroup up = FaceSteps.list(detail.findViewById(R.id.Info_recyclerView));
        assertTrue(AppTest.texts(FaceSteps.rowSaying(up, "张海")).contains("已通过"));
        assertTrue(AppTest.texts(FaceSteps.rowSaying(up, "王强")).contains("未通过"));
        assertTrue("the standard duties", FaceSteps.screen(detail).contains("轮机长"));
    }

    /** The background certificate fetch keeps a crew member's valid inland certificate, by post. */
    @Test
    public void theCertificateServiceKeepsTheValidCertificates() throws Exception {
        CommonCert cert = certsOf(FaceCheckTest.WANG).get("06");
        assertNotNull(cert);
        assertEquals("大管轮", cert.getCertPosiName());
    }

    /** A crew member's two valid inland certificates of different posts are both kept. */
    @Test
    public void bothValidInlandCertificatesOfOneCrewMemberAreKept() throws Exception {
        java.util.Map<String, CommonCert> certs = certsOf(FaceCheckTest.WANG);
        assertEquals("大管轮", certs.get("06").getCertPosiName());
        assertEquals("二管轮", certs.get("07").getCertPosiName());
    }

    /** With no inland certificate, the fetch falls back to the sea certificates, kept by post. */
    @Test
    public void noInlandCertificateFallsBackToTheSeaCertificates() throws Exception {
        CommonCert cert = certsOf(FaceCheckTest.LI).get("02");
        assertNotNull(cert);
        assertEquals("大副", cert.getCertPosiName());
    }

    private static java.util.Map<String, CommonCert> certsOf(String idcard) {
        Constants.MATCH_CERTS_MAP = new HashMap<>();
        Intent intent = new Intent(AppTest.app(), CertIntentService.class).putExtra("idcard", idcard);
        Robolectric.buildIntentService(CertIntentService.class, intent).create().handleIntent();
        assertTrue(AppTest.idleUntil(() -> Constants.MATCH_CERTS_MAP.get(idcard) != null, 5000));
        return Constants.MATCH_CERTS_MAP.get(idcard);
    }
}
