/*
 * Callbacks ReportLoginPresenter drives: loading state, messages, opening the main page with a
 * report-type list (null there), success and timeout.
 */
package com.garnevio.ses.mvp.login;

import com.garnevio.ses.domain.report.ReportType;

import java.util.ArrayList;

public interface IReportLoginView {

    void showLoading();
    void hideLoading();
    void showMessage(String s);
    void loadMainPage(ArrayList<ReportType> reportTypeList);
    void loginSuccess();
    void loginTimeOUT();

}
