/*
 * Callbacks a registration screen implements: loading and messages, login success with a token,
 * legal statement display, timeout, SMS send results and errors, and user-type delivery.
 */
package com.garnevio.ses.mvp.reg;

import com.garnevio.ses.domain.easyoil.OilUserType;

import java.util.ArrayList;

public interface IRegView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void loginSuccess(String token);

    void showLegalStatement(String tip, int type);

    void loginTimeOUT();

    void sendSmsOk();

    void sendSmsFailed(String msg);

    void getSmsError(String msg);

    void getUserTypes(ArrayList<OilUserType> data);
}
