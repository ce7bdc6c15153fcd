/*
 * Callbacks a pollutant-detail screen implements for its presenter: loading and message display,
 * session timeout, and delivery of nation and ship-type dictionary lists.
 */
package com.garnevio.ses.mvp.perfect;

import com.garnevio.ses.domain.cj.CommonDict;

import java.util.ArrayList;

public interface IDPerfectView {

    void showLoading();

    void hideLoading();

    void showMsgDialog(String msg);

    void showMessage(String msg);

    void loginTimeOUT();


    void initNation(ArrayList<CommonDict> data);

    void initShipType(ArrayList<CommonDict> data);

}
