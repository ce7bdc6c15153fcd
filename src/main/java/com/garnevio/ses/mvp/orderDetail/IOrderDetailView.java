/*
 * Callbacks the order detail presenter drives: loading, page data with its result code, login
 * timeout, messages, and order-state or rating results.
 */
package com.garnevio.ses.mvp.orderDetail;

import org.json.JSONObject;

public interface IOrderDetailView {
    void loadingNormalDialog();
    void initPage(JSONObject json, String code);
    void loginTimeOUT();
    void showMessage(String message);
    void hideLoading();
    void updateOrderStateResult(String code, String message);
    void appraiseSuccess(String code);
}
