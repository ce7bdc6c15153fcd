/*
 * Callbacks a presenter uses to toggle a loading indicator and signal a login timeout.
 */
package com.garnevio.ses.mvp.greasyApply;

public interface IGreasyApplyView {
    void showLoading();
    void hideLoading();
    void loginTimeOUT();
}
