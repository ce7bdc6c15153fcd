/*
 * Declares the calls an emission-application screen gets from its presenter: whether discharge or
 * exemption may be requested, the type dialog, adding a pollutant detail, loading, messages and
 * login expiry.
 */
package com.garnevio.ses.mvp.apply;

import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.SonDetail;

import java.util.ArrayList;

public interface IApplyView {

    //判断是否可以申请排放
    void checkCanApply(long count);

    //判断是否可以申请免排放
    void checkIsFree(long count);

    //初始化类型dialog
    void initPoluteDetailType(ArrayList<SonDetail> sonDetails);

    //给船舶增加一个污染物
    void addOneDetail(PolluteDetail detail);

    //弹出错误提示
    void showMsgDialog(String message);

    //展示加载中动画弹窗
    void showLoading();

    //隐藏加载中动画弹窗
    void hideLoading();

    void loginTimeOUT();

    void showMessage(String msg);
}
