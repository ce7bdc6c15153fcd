/*
 * Callbacks the login presenter drives: loading state, messages, failure, success with the
 * credentials used, and a prompt to complete the user's details.
 */
package com.garnevio.ses.mvp.login;

import org.json.JSONObject;

public interface ILoginView {

    void showLoading();
    void hideLoading();
    void showMessage(String s);
    void loginError(String msg);
    void loginSuccess(String userName,String password);
    void perfectInfoTip(String token, String connect_name, JSONObject pre_data, String loginType);
}
