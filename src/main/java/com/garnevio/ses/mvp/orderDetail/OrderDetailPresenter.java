/*
 * Sends the order detail screen's three OkGo POST requests and turns each JSON reply into calls on
 * the attached IOrderDetailView. These requests fetch the detail, change the order state and
 * submit a star rating. Every request carries the current login token from Constants in a token
 * header and is tagged with the presenter. Each reply is read by its code field: 1001 means the
 * login has expired, 1 means success, and any other code reports the server's msg. The view is
 * held in one field that onDestroy clears, and every callback returns at once when that field is
 * null, so replies arriving after destruction are dropped.
 */
package com.garnevio.ses.mvp.orderDetail;

import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: OrderDetailPresenter
 * @package: com.garnevio.ses.mvp.orderDetail
 * @description: 订单详情页面的Presenter
 */
public class OrderDetailPresenter {
    /**
     * View that receives all results; set by the constructor and cleared only by onDestroy.
     */
    private IOrderDetailView iView;

    public OrderDetailPresenter(IOrderDetailView iView) {
        this.iView = iView;
    }

    /**
     * Parses str as a JSON object, returning null instead of throwing when the text is null or not
     * a valid JSON object.
     */
    public JSONObject isJsonOBJ(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception err) {
            return null;
        }
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(String orderId) {
        // The token is read from Constants on each call, so a token stored after login is picked
        // up by the next request.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);

        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        // tag(this) groups the request under this presenter so OkGo can cancel it by tag.
        OkGo.<String>post(URLUtil.GetOrderDetail_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Checked once on entry; after onDestroy the whole reply is ignored.
                        if (iView == null) {
                            return;
                        }
                        // data and code are declared outside the try so the finally block can pass
                        // on whatever was parsed; they stay null and empty when the body is empty
                        // or fails to parse.
                        JSONObject data = null;
                        String code = "";
                        try {
                            String fanhui = response.body();
                            System.out.println("fanhui=" + fanhui);
                            if (fanhui != null && !"".equals(fanhui)) {
                                JSONObject jsonBd = new JSONObject(fanhui);
                                code = jsonBd.optString("code");
                                String msg = "获取订单详情失败";
                                boolean flagResult = false;
                                // 1001 is the login-timeout code; the return still runs the
                                // finally block, so hideLoading and initPage(null, "1001") follow.
                                if ("1001".equals(code)) {
                                    iView.showMessage("登录超时，退出登录");
                                    iView.loginTimeOUT();
                                    return;
                                } else if ("1".equals(code)) {
                                    flagResult = true;
                                    // A success reply without a data field still reaches initPage,
                                    // with null data.
                                    if (jsonBd.has("data")) {
                                        data = jsonBd.getJSONObject("data");
                                    }
                                    iView.initPage(data, code);
                                }

                                // Codes other than 1 and 1001 report an error. The default text is
                                // used when msg is absent or rejected by
                                // StringUtils.isStrNotEmpty, e.g. {"code":"0","msg":""} shows the
                                // default.
                                if (!flagResult) {
                                    if (jsonBd.has("msg")) {
                                        msg = jsonBd.getString("msg");
                                        if (!StringUtils.isStrNotEmpty(msg)) {
                                            msg = "获取订单详情失败";
                                        }
                                    }
                                    iView.showMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // Raised by malformed JSON or by a data value that is not an object;
                            // it is only logged, and the finally block still closes the dialog.
                            e.printStackTrace();
                        } finally {
                            // The finally block runs on every path after the null check, so the
                            // dialog is closed and initPage receives the parsed data and code; on
                            // code 1 this is the second initPage call for the same reply.
                            iView.hideLoading();
                            iView.initPage(data, code);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView == null) {
                            return;
                        }
                        // Network or HTTP failure: nothing is parsed, the dialog is closed and a
                        // network-failure message is shown.
                        iView.hideLoading();
                        iView.showMessage("网络故障");
                    }
                });
    }

    /**
     * 修改订单状态
     * @param orderId String
     * @param orderState String
     */
    public void updateUserOrderState(String orderId, String orderState, String reserved) {
        // Posts the new state for one order under the snake_case fields order_id and order_state,
        // unlike the orderId field in the detail request.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);

        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        params.put("order_state", orderState);
        OkGo.<String>post(URLUtil.UpdateUserOrderState_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        String msg = "";
                        String code = "";
                        try {
                            String fanhui = response.body();
                            System.out.println("fanhui=" + fanhui);
                            if (fanhui != null && !"".equals(fanhui)) {
                                JSONObject jsonBd = new JSONObject(fanhui);
                                code = jsonBd.optString("code");
                                if ("1001".equals(code)) {
                                    iView.showMessage("登录超时，退出登录");
                                    iView.loginTimeOUT();
                                    return;
                                }
                                // On success msg stays empty, so the view gets ("1", ""); on
                                // failure it gets the code and the server msg, or empty text when
                                // msg is missing.
                                if (!"1".equals(code)) {
                                    if (jsonBd.has("msg")) {
                                        msg = jsonBd.getString("msg");
                                    }
                                }
                                iView.updateOrderStateResult(code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Closes the dialog on every path, including the 1001 return and a
                            // parse failure, though a parse failure delivers no result.
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView == null) {
                            return;
                        }
                        iView.hideLoading();
                        iView.showMessage("网络故障");
                    }
                });
    }

    /**
     * 对订单评价星级为传入的starNum
     * @param orderDetaiId String
     * @param starNum int
     */
    public void forUserStar(String orderDetaiId, int starNum) {
        // Submits a rating for one order detail row; starNum is sent as given, with no range check
        // here.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);

        HttpParams params = new HttpParams();
        params.put("order_detail_id", orderDetaiId);
        params.put("starNum", starNum);
        OkGo.<String>post(URLUtil.ForUserStar_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        String msg = "";
                        String code = "";
                        try {
                            String fanhui = response.body();
                            System.out.println("fanhui=" + fanhui);
                            if (fanhui != null && !"".equals(fanhui)) {
                                JSONObject jsonBd = new JSONObject(fanhui);
                                code = jsonBd.optString("code");
                                if ("1001".equals(code)) {
                                    iView.showMessage("登录超时，退出登录");
                                    iView.loginTimeOUT();
                                    return;
                                }
                                // Only code 1 sets handled. For example, {"code":"1"} calls
                                // appraiseSuccess("1"), while {"code":"3"} without msg calls
                                // showMessage with an empty string.
                                boolean handled = false;
                                if ("1".equals(code)) {
                                    handled = true;
                                } else {
                                    if (jsonBd.has("msg")) {
                                        msg = jsonBd.getString("msg");
                                    }
                                }

                                if (!handled) {
                                    iView.showMessage(msg);
                                } else {
                                    iView.appraiseSuccess(code);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView == null) {
                            return;
                        }
                        iView.hideLoading();
                        iView.showMessage("网络故障");
                    }
                });
    }

    /**
     * Detaches the view so late replies are dropped rather than delivered; requests already in
     * flight are not cancelled here.
     */
    public void onDestroy() {
        this.iView = null;
    }
}
