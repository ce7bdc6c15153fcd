/*
 * Callbacks the order list presenter drives: loading, a page of orders with the server's pageTotal
 * value, empty-list text, login timeout, messages and order-state results.
 */
package com.garnevio.ses.mvp.orderlist;

import com.garnevio.ses.domain.easyoil.T_order;

import java.util.ArrayList;

public interface IOrderListView {
    void loadingNormalDialog();
    void initOrders(ArrayList<T_order> orderflag, int totalCount);
    void showMessage(String message);
    void loginTimeOut_oil();
    void noData(String str);
    void hideLoading();
    void updateOrderStateResult(String code, String message);
}
