/*
 * Loads pages of the user's orders and changes an order's state through OkGo POST requests,
 * reporting outcomes to the attached IOrderListView. getOrderList opens the loading dialog itself
 * and posts a page number, a fixed page size of 10 and, for type 2, a state filter. It then maps
 * the reply's code to initOrders, noData, a message or the login-timeout callback.
 * updateUserOrderState posts an order id and new state and passes the reply's code and msg to
 * updateOrderStateResult. Unlike the detail presenter, every view call here has its own null check
 * against the field that onDestroy clears.
 */
package com.garnevio.ses.mvp.orderlist;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.easyoil.T_order;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: OrderListPresenter
 * @package: com.garnevio.ses.mvp.orderlist
 * @description: 与订单列表页面相关的业务逻辑方法
 */
public class OrderListPresenter {
    /**
     * Cleared by onDestroy; each use below is null-checked.
     */
    private IOrderListView iView;

    public OrderListPresenter(IOrderListView iView) {
        this.iView = iView;
    }

    /**
     * Parses str into a JSON object or returns null on any failure; getOrderList uses it so a
     * non-JSON reply ends quietly instead of throwing.
     */
    public JSONObject isJsonOBJ(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception err) {
            return null;
        }
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(String url, int pageNum, int type, String orderState) {
        // The list request opens the dialog itself, and both onSuccess and onError close it.
        if (iView!=null) {
            //显示加载对话框...
            iView.loadingNormalDialog();
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);

        HttpParams params = new HttpParams();
        // Only type 2 sends orderState; other types send no state parameter, and the orderState
        // argument is ignored.
        if (type==2) {
            params.put("orderState", orderState);
        }
        params.put("pageNum", pageNum);
        // Page size is fixed at 10 and sent as a string, while pageNum is sent as an int.
        params.put("pageSize", "10");
        System.out.println(url);
        System.out.println("url=" + url + ",para=" + params.toString());

        // The endpoint is chosen by the caller rather than taken from URLUtil.
        OkGo.<String>post(url)
                .headers(headers)  //添加到请求头中
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String fanhui = response.body();
                            System.out.println(fanhui);
                            System.out.println("fanhui=" + fanhui);
                            if (fanhui != null && !"".equals(fanhui)) {
                                JSONObject jsonBd = isJsonOBJ(fanhui);
                                // A body that is not JSON or has no code field ends here with no
                                // message; the finally block still closes the dialog.
                                if (jsonBd==null|| !jsonBd.has("code")) {
                                    return;
                                }
                                String code = jsonBd.optString("code");
                                String msg = "获取订单列表失败";
                                boolean flagResult = false;
                                if ("1001".equals(code)) {
                                    if (iView!=null) {
                                        iView.showMessage("登录超时，退出登录");
                                        iView.loginTimeOut_oil();
                                    }
                                    return;
                                }
                                // Defaults that initOrders receives when data, list or pageUtil is
                                // missing: an empty list and a count of 0.
                                ArrayList<T_order> orders = new ArrayList<T_order>();
                                int totalCount = 0;
                                if ("1".equals(code)) {  //请求成功的展示方式
                                    JSONObject json = null;
                                    if (jsonBd.has("data")) {
                                        JSONObject dataJS = jsonBd.getJSONObject("data");
                                        if (dataJS != null) {
                                            if (dataJS.has("list")) {
                                                JSONArray arrayJS = dataJS.getJSONArray("list");
                                                if (arrayJS != null) {
                                                    Type listType = new TypeToken<ArrayList<T_order>>() {
                                                    }.getType();
                                                    Gson gson = new Gson();
                                                    try {
                                                        // A list that Gson cannot map to T_order is
                                                        // swallowed here, leaving orders as the empty list,
                                                        // so initOrders still runs with no rows.
                                                        orders = gson.fromJson(arrayJS.toString(), listType);
                                                    } catch(Exception e) {
                                                    }
                                                }
                                            }
                                            if (dataJS.has("pageUtil")) {
                                                json = dataJS.getJSONObject("pageUtil");
                                            }
                                        }
                                    }
                                    // For example, data {"list":[three
                                    // orders],"pageUtil":{"pageTotal":5}} gives initOrders(three
                                    // orders, 5); pageTotal is passed on as totalCount.
                                    if (json!=null&&json.has("pageTotal")) {
                                        totalCount = json.getInt("pageTotal");
                                    }
                                    if (iView!=null) {
                                        iView.initOrders(orders, totalCount);
                                    }
                                    flagResult = true;
                                } else if ("2".equals(code)) {  //无订单数据时的展示方式
                                    if (jsonBd.has("msg")) {
                                        msg = jsonBd.getString("msg");
                                        if (!StringUtils.isStrNotEmpty(msg)) {
                                            msg = "获取订单列表失败";
                                        }
                                    }
                                    if (iView!=null) {
                                        iView.noData(msg);
                                    }
                                    flagResult = true;
                                }
                                // Other codes show a message only when the reply has a msg field;
                                // without one, the user sees nothing beyond the dialog closing.
                                if (!flagResult) {
                                    if (jsonBd.has("msg")) {
                                        msg = jsonBd.getString("msg");
                                        if (!StringUtils.isStrNotEmpty(msg)) {
                                            msg = "获取订单列表失败";
                                        }
                                        if (iView!=null) {
                                            iView.showMessage(msg);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Catches every exception, including a data or pageUtil value that is
                            // not an object, so a malformed reply only closes the dialog.
                            e.printStackTrace();
                        } finally {
                            if (iView!=null) {
                                iView.hideLoading();  //隐藏对话框
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView!=null) {
                            iView.hideLoading();
                            iView.showMessage("网络故障");
                        }
                    }
                });
    }

    /**
     * 修改订单状态
     * @param orderId String
     * @param orderState String
     */
    public void updateUserOrderState(String orderId, String orderState, String reserved) {
        // Same request and reply handling as the detail presenter's version, but a timeout is
        // reported through loginTimeOut_oil and each view call is guarded separately; no dialog is
        // opened here.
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
                        String msg = "";
                        String code = "";
                        try {
                            String fanhui = response.body();
                            System.out.println("fanhui=" + fanhui);
                            if (fanhui != null && !"".equals(fanhui)) {
                                JSONObject jsonBd = new JSONObject(fanhui);
                                code = jsonBd.optString("code");
                                if ("1001".equals(code)) {
                                    if (iView!=null) {
                                        iView.showMessage("登录超时，退出登录");
                                        iView.loginTimeOut_oil();
                                    }
                                    return;
                                }
                                // Success leaves msg empty, so updateOrderStateResult("1", "") is
                                // the success signal; failures carry the server msg when present.
                                if (!"1".equals(code)) {
                                    if (jsonBd.has("msg")) {
                                        msg = jsonBd.getString("msg");
                                    }
                                }
                                if (iView!=null) {
                                    iView.updateOrderStateResult(code, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Also runs after the 1001 return and after a parse failure, so the
                            // dialog is closed even when no result is delivered.
                            if (iView!=null) {
                                iView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView!=null) {
                            iView.hideLoading();
                            iView.showMessage("网络故障");
                        }
                    }
                });
    }

    /**
     * Detaches the view so pending replies are dropped; requests already sent keep running.
     */
    public void onDestroy() {
        this.iView = null;
    }
}
