/*
 * Sends the oil-service HTTP POST requests through OkGo and turns their JSON replies into calls on
 * an IOilServiceView. It runs three requests: a paged search for shops near the ship position, an
 * order query with one order per page whose page total is passed on, and an order-state dictionary
 * stored in Constants.orderStateMap. Each reply is checked for code "1" as success. The order and
 * dictionary requests also send the oil token header and treat code "1001" as a login timeout.
 * Replies arrive later in callbacks, which check or rely on iView, and onDestroy clears iView to
 * null.
 */
package com.garnevio.ses.mvp.nav;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.easyoil.T_order_state;
import com.garnevio.ses.domain.voyageReport.ShopBean;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EasyoilPresenter {

    /**
     * Receives every callback's result. The constructor sets it and onDestroy clears it, after
     * which callbacks that test it for null stop updating the view.
     */
    private IOilServiceView iView;


    public EasyoilPresenter(IOilServiceView iView) {
        this.iView = iView;
    }

    /**
     * Parses str as a JSON object and returns null instead of throwing when parsing raises any
     * exception, so callers test the result for null.
     */
    public JSONObject isJsonOBJ(String str) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(str);
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requests page `page` of shops near the ship, ten per page and optionally filtered by name.
     * The view shows the loading dialog first, and hideLoading runs when a reply is handled or the
     * request fails.
     */
    public void getNearbyShops(String likeName, int page) {
        // Without both coordinates no point can be built, so the view only gets a tip dialog and
        // no request is sent.
        if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
            iView.showTipDialog("当前未定位，不能进行此操作");
            return;
        }
        // Point in well-known text form with longitude before latitude, so lon 121.5 and lat 31.2
        // give POINT(121.5 31.2).
        String geom = "POINT(" + Constants.SHIP_LON + " " + Constants.SHIP_LAT + ")";
        iView.loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // A null or empty name is sent without a shopName parameter.
        if (StringUtils.isStrNotEmpty(likeName)) {
            params.put("shopName", likeName);
        }
        params.put("geom", geom);


        params.put("pageNum", page);
        params.put("pageSize", "10");
        PostRequest<String> request = OkGo.post(URLUtil.ShowShops_URL);

        // The tag lets OkGo requests be cancelled by this presenter as their tag.
        request.params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Once onDestroy has cleared the view, the reply is dropped before the try block,
                // so even hideLoading is skipped.
                if (iView == null) {
                    return;
                }
                try {
                    String result = response.body();
                    JSONObject jsonObject;
                    // An empty body returns inside the try block, so the finally block still hides
                    // the loading dialog but no shop list is delivered.
                    if (result != null && !"".equals(result)) {
                        jsonObject = new JSONObject(result);
                    } else {
                        return;
                    }

                    // flag marks a code "1" reply. beanList and pages keep their empty and zero
                    // defaults whenever part of data is absent.
                    boolean flag = false;
                    String msg = "初始化目的港字典信息失败";
                    String code = jsonObject.optString("code");
                    List<ShopBean> beanList = new ArrayList<>();
                    int pages = 0;
                    if ("1".equals(code)) {
                        flag = true;
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                //获取数据
                                if (data.has("list")) {
                                    JSONArray list = data.getJSONArray("list");
                                    if (list != null) {
                                        Type type = new TypeToken<ArrayList<ShopBean>>() {
                                        }.getType();
                                        try {
                                            beanList = new Gson().fromJson(list.toString(), type);
                                        } catch (Exception e) {
                                            // unparseable list: keep the empty list
                                        }

                                    }
                                }
                                //获取页数
                                if (data.has("pageUtil")) {
                                    JSONObject pageJS = data.getJSONObject("pageUtil");
                                    if (pageJS != null) {
                                        if (pageJS.has("pageTotal")) {
                                            // Number of pages the server reports; it stays 0 if
                                            // pageUtil or pageTotal is missing.
                                            pages = pageJS.getInt("pageTotal");
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // On a code other than "1", a non-empty server msg replaces the default text,
                    // but the message is shown only for the first page. Later pages get only the
                    // empty list below.
                    if (!flag) {
                        if (jsonObject.has("msg")) {
                            String str = jsonObject.getString("msg");
                            if (StringUtils.isStrNotEmpty(str)) {
                                msg = str;
                            }
                        }
                        if (page == 1) {
                            iView.showMessage(msg);
                        }
                    }
                    // Reached on both success and failure codes, so a failed page reaches the view
                    // as an empty list with 0 pages.
                    iView.showNearbyShops(beanList, pages);

                } catch (JSONException e) {
                    // A missing or wrongly typed field thrown by getJSONObject, getJSONArray or
                    // getInt ends up here and skips showNearbyShops, while the finally block still
                    // hides the loading dialog.
                    e.printStackTrace();
                } finally {
                    iView.hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure hides the dialog and shows a generic network-failure
                // message, but only if the view is still attached.
                super.onError(response);
                if (iView != null) {
                    iView.hideLoading();
                    iView.showMessage("网络故障");
                }
            }
        });

    }

    /**
     * Posts to url for page pageNum with the oil token header and a page size of 1, then passes
     * only the server's pageTotal to getUnDoOrder. With one order per page, that total rises with
     * the number of orders.
     */
    public void getOrderList(String url, int pageNum) {
        HttpHeaders headers = new HttpHeaders();
        // The token is read from Constants when the request is built, so a later change to it does
        // not affect this request.
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", "1");

        System.out.println(url);
        System.out.println("url=" + url + "," + "para=" + params.toString());
        PostRequest<String> request = OkGo.post(url);

        request.params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    System.out.println(result);
                    System.out.println("fanhui=" + result);
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    // Bodies that are not JSON objects, or that lack a code, are ignored without
                    // telling the view.
                    JSONObject jsonObject = isJsonOBJ(result);
                    if (jsonObject == null || !jsonObject.has("code")) {
                        return;
                    }
                    String code = jsonObject.optString("code");
                    // Code 1001 shows a login-timeout message and calls loginTimeOUT_Oil, and no
                    // page count is delivered.
                    if ("1001".equals(code)) {
                        if (iView != null) {
                            showMessage("登录超时，退出登录");
                            iView.loginTimeOUT_Oil();
                        }
                        return;
                    }
                    // Stays 0 when data, pageUtil or pageTotal is absent, so a success reply
                    // without paging info reports zero.
                    int pages = 0;
                    if ("1".equals(code)) {
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                if (data.has("pageUtil")) {
                                    JSONObject pageJS = data.getJSONObject("pageUtil");
                                    if (pageJS != null && pageJS.has("pageTotal")) {
                                        pages = pageJS.getInt("pageTotal");
                                    }
                                }
                            }
                        }
                        iView.getUnDoOrder(pages);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // showMessage skips a detached view, so failures that arrive after onDestroy show
                // nothing.
                showMessage("网络故障");
            }
        });
    }

    /**
     * Same parsing as isJsonOBJ: returns the JSONObject on success and null on any exception.
     */
    public JSONObject isJson(String str) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(str);
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the order-state list and, on success, rebuilds Constants.orderStateMap from it.
     * Failure codes and exceptions leave the previous map untouched and show a message.
     */
    public void getOrderStateDict() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();


        PostRequest<String> request = OkGo.post(URLUtil.GetOrderState_URL);

        request.headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    String result = response.body();
                    JSONObject jsonObject;
                    if (result != null && !"".equals(result)) {
                        String rebackStr = response.body().toString();
                        jsonObject = isJson(rebackStr);
                    } else {
                        showMessage("初始化字典失败");
                        return;
                    }
                    // A body that is not a JSON object is reported as a dictionary failure and
                    // leaves the map unchanged, while the finally block still hides loading.
                    if (jsonObject == null) {
                        showMessage("初始化字典失败");
                        return;
                    }
                    boolean flag = false;
                    String msg = "初始化字典信息失败";
                    String code = jsonObject.optString("code");
                    if ("1001".equals(code)) {
                        if (iView != null) {
                            showMessage("登录超时，退出登录");
                            iView.loginTimeOUT_Oil();
                        }
                        return;
                    }
                    List<T_order_state> list = new ArrayList<>();
                    // Built fresh and assigned to the shared Constants field only after the whole
                    // list has been read, so the field is switched to a complete map in one
                    // assignment rather than filled in place.
                    HashMap<Integer, T_order_state> mStateMap = new HashMap<>();
                    if ("1".equals(code)) {
                        flag = true;
                        if (jsonObject.has("data")) {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray != null) {
                                Type type = new TypeToken<ArrayList<T_order_state>>() {
                                }.getType();
                                try {
                                    list = new Gson().fromJson(dataArray.toString(), type);
                                } catch (Exception e) {
                                    // unparseable data: keep the empty list
                                }
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        T_order_state bean = list.get(i);
                                        // Keyed by each state's order_desc; when two states share
                                        // a key, only the later one stays in the map.
                                        mStateMap.put(bean.getOrder_desc(), bean);
                                    }
                                    // Also assigned when the list is empty, including when parsing
                                    // failed, which replaces any earlier map with an empty one.
                                    Constants.orderStateMap = mStateMap;
                                }

                            }
                        }
                    }

                    // Codes other than "1" and "1001" show the server msg when it is non-empty,
                    // and the default text otherwise.
                    if (!flag) {
                        if (jsonObject.has("msg")) {
                            String str = jsonObject.getString("msg");
                            if (StringUtils.isStrNotEmpty(str)) {
                                msg = str;
                            }
                        }
                        showMessage(msg);
                    }

                } catch (Exception e) {
                    // Any other exception, such as data not being an array, shows a dictionary
                    // error and leaves the map unchanged.
                    e.printStackTrace();
                    showMessage("获取字典异常");
                } finally {
                    if (iView != null) {
                        iView.hideLoading();
                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure hides loading and shows a network message unless the view
                // has been detached.
                super.onError(response);
                if (iView == null) {
                    return;
                }
                iView.hideLoading();
                iView.showMessage("网络故障，获取数据异常");
            }
        });
    }

    /**
     * Null-safe wrapper used by the callbacks, so messages that arrive after onDestroy are
     * dropped.
     */
    private void showMessage(String msg) {
        if (iView != null) {
            iView.showMessage(msg);
        }
    }

    /**
     * Drops the view reference. Pending callbacks that test iView, directly or through
     * showMessage, then skip their view updates.
     */
    public void onDestroy() {
        this.iView = null;
    }
}
