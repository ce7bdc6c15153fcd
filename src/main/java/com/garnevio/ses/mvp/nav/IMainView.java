/*
 * Callback contract for a main-screen view that a presenter pushes results into. It covers paged
 * lists of system messages, nearby items and ships, report and binding outcomes, loading toggles
 * for the general and message areas, a login timeout, and plain messages and tip dialogs.
 */
package com.garnevio.ses.mvp.nav;

import com.garnevio.ses.domain.pollutant.EleAdd;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.report.ReportRule;
import com.garnevio.ses.domain.report.ReportVoiceBean;
import com.garnevio.ses.domain.report.ShipApplyBean;
import com.garnevio.ses.domain.report.SystemSmsBean;
import com.garnevio.ses.domain.shipquality.QualityShipListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface IMainView {
    /**
     * Receives a list of system messages with the page number it belongs to and a flag for the
     * system's read state.
     */
    void addSystemSms(ArrayList<SystemSmsBean> smsBeanList, int pageNum, boolean isSystemHasRead);

    /**
     * Receives nearby items for the given page number.
     */
    void showNearby4Free(List<FourFreeBean> beanList, int pageNum);

    void showShiplist(List<QualityShipListBean> shipBeanList, int pageNum);

    void hasReadThisSms(String id);

    void finishVoyageReportSuccess(String msg);

    void loadActivityByFrom(String from, FourFreeBean todo);

    void showMatchSms(int count);

    void loadShowHiAndComp();

    void bindShipSuccess(String msg);

    void bindUserMarkFail(String msg);

    /**
     * Receives the user and phone strings together with the raw JSON object they came with.
     */
    void perfectInfoTip(String users, String iphone, JSONObject object);

    void showLoading();

    void hideLoading();

    void showSmsLoading();

    void hideSmsLoading();

    void saveHandReportoK(String company, ReportVoiceBean reportVoice);

    void saveNextAutoRport(ReportRule now);

    void checkFace();

    void getEleListAdd(List<EleAdd> list);

    void addShipApplyTip(ArrayList<ShipApplyBean> beans);

    void addOneAutoReport(ArrayList<ReportRule> beanList);

    void addVoyageReportMsgTip(String targetStr);

    void showPolluteMenus(boolean isCompany);

    void toPolluteLogin(String userName, String psw);

    void downGeomDbSuccess();

    void regGeTui(String cid);

    void needFinish(boolean isOnly);

    /**
     * Callback for an expired report login, separate from the oil-service timeout in
     * IOilServiceView.
     */
    void loginTimeOUT_report();

    void loginReportSuccess(String addr);

    void removeBindSuccess(String urse);

    void showTipDialog(String msg);

    void showMessage(String msg);

    void showVoyageReportHis();
}
