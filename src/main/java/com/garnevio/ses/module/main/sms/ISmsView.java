/*
 * Callbacks a presenter uses to drive the SMS screen's messages, dialogs, login timeout and
 * loading state.
 */
package com.garnevio.ses.module.main.sms;

public interface ISmsView {
    void showMessage(String msg);

    void loginTimeOUT();

    void showTipDialog(String tip);

    void showLoading();

    void hideLoading();


}
