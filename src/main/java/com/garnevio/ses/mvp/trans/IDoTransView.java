/*
 * Callbacks the presenter uses to drive the screen: loading and message display, delivery of
 * parsed work places, devices and device records, and a re-login signal.
 */
package com.garnevio.ses.mvp.trans;

import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.storage.DeviceRecord;
import com.garnevio.ses.domain.trans.DeviceBean;

import java.util.ArrayList;

public interface IDoTransView {

    void showLoading();

    void showMessage(String msg);

    void hideLoading();

    //初始化起运地码头
    void initStartBerth(ArrayList<WorkPlaceBean> list);

    void showEquiList(ArrayList<DeviceBean> listData);

    void addEquiRecordsList(ArrayList<DeviceRecord> listData);

    void loginTimeOUT();

}
