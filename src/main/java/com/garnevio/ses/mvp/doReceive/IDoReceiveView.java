/*
 * Callbacks the presenter drives: loading and message calls surround each request, the init
 * methods receive parsed lists that may be empty, and addOneDetail receives a detail confirmed in
 * the dialog.
 */
package com.garnevio.ses.mvp.doReceive;

import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;

import java.util.ArrayList;

public interface IDoReceiveView {

    //显示登录超时
    void loginTimeOUT();

    //显示加载对象
    void showLoading();

    //显示提示信息
    void showMessage(String msg);

    //关闭加载
    void hideLoading();

    //国籍
    void initNation(ArrayList<CommonDict> list);

    //船舶类型
    void initShipType(ArrayList<CommonDict> list);

    //靠泊位置
    void initActionBerth(ArrayList<WorkPlaceBean> listBerth);

    //污染物明细类型
    void initPoluteDetailType(ArrayList<SonDetail> polluteTypeList);

    //初始化接卸船舶
    void initCompanyReceiveShips(ArrayList<CompanyReceiveShip> listShips);

    void addOneDetail(PolluteDetail oneDetail);

    /**
     * Carries the input-check messages raised from the detail dialog, while showMessage carries
     * network and server messages.
     */
    void showMsgDialog(String msg);
}
