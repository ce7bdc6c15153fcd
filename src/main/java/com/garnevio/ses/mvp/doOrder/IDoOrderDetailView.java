/*
 * Screen callbacks DoOrderPresenter drives: showing and hiding loading, messages, login expiry,
 * the discount list, a label description and the order-submitted result.
 */
package com.garnevio.ses.mvp.doOrder;

import com.garnevio.ses.domain.easyoil.DisCountBean;

import java.util.ArrayList;

public interface IDoOrderDetailView {
    void showMessage(String msg);
    void loadingNormalDialog();
    void hideLoading();
    void loginTimeOUT();
    void initDisCounts(ArrayList<DisCountBean> disCountBeans);
    void showDescible(String describe);
    void submitOrder(String result);
}
