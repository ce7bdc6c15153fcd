/*
 * Callbacks a home screen implements so a presenter can show dialogs, loading state, messages and
 * a login timeout.
 */
package com.garnevio.ses.module.main.home;

public interface IHomeView {
    void showTipDialog(String msg);
    void loginTimeOUT();
    void showLoading();
    void hideLoading();
    void showMessage(String message);

}
