/*
 * Callbacks the personal screen implements for loading state, messages and a login timeout.
 */
package com.garnevio.ses.module.main.mine;

public interface IMineView {
    void loginTimeOUT();
    void showLoading();
    void hideLoading();
    void showMessage(String message);

}
