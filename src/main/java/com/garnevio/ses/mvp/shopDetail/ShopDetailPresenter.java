/*
 * Fetches data for the shop detail screen over OkGo POST requests and sends the parsed results to
 * the shared IShopDetailView. The fuel list and star list are keyed by addressId and sent without
 * a token. The discount, order-state dictionary and activity description requests send
 * Constants.LOGIN__EASYOIL_TOKEN. loginOilService is the method that stores that token, so those
 * requests depend on a successful login coming first. Each success handler hides the loading
 * indicator in a finally block. The order-state dictionary and the login values are written to
 * static Constants fields.
 */
package com.garnevio.ses.mvp.shopDetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.domain.easyoil.StarBean;
import com.garnevio.ses.domain.easyoil.T_order_state;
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
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the shop detail screen. It issues OkGo POST requests tagged with this instance,
 * and every handler reads a JSON envelope with "code", "msg" and "data". Code "1001" means the
 * login expired, "1" means success, and anything else is treated as a failure whose "msg" is
 * shown. onDestroy clears iView; the callbacks check it for null, except the success callbacks of
 * getOrderStateDict and loginOilService.
 */
public class ShopDetailPresenter {
    /**
     * The constructor sets this once and only onDestroy clears it; nothing can attach a new view
     * afterwards, so a destroyed presenter stays detached.
     */
    private IShopDetailView iView;

    public ShopDetailPresenter(IShopDetailView iView) {
        this.iView = iView;
    }

    /**
     * Parses content as a JSON object and returns null instead of throwing on any failure,
     * including malformed text; "{}" gives an empty object, not null.
     */
    public JSONObject isJsonOBJ(String content) {
        JSONObject json = null;
        try {
            json = new JSONObject(content);
            return json;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 查询加油站下的油品信息
     */

    public void queryOils(final String addressId) {
        // The headers are left empty, so this lookup does not depend on loginOilService having
        // stored a token.
        HttpHeaders headers = new HttpHeaders();

        HttpParams params = new HttpParams();
        // The empty boolean array fills OkGo's trailing varargs option, so its default behaviour
        // applies.
        params.put("addressId", addressId, new boolean[0]);

        // Tagging with this presenter lets every pending call be cancelled together through OkGo's
        // cancel-by-tag.
        OkGo.<String>post(URLUtil.UserQueryOil_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        try {
                            String res = response.body();
                            System.out.println("fanhui=" + res);

                            // A null or empty body skips all view updates; only the finally block
                            // runs, so the loader is hidden but no list is delivered.
                            if (res != null && !"".equals(res)) {
                                boolean flgReturn = false;
                                JSONObject json = new JSONObject(res);
                                // optString yields "" when code is absent, so a missing code is
                                // handled as a failure rather than as a timeout.
                                String code = json.optString("code");
                                String showMsg = "没有获取到油品信息";
                                if (!"1001".equals(code)) {
                                    // Starts empty so the view receives a non-null list even when
                                    // data is missing or cannot be mapped.
                                    ArrayList<OilBean> dataList = new ArrayList<>();
                                    if ("1".equals(code)) {
                                        flgReturn = true;
                                        if (json.has("data")) {
                                            JSONArray data = json.getJSONArray("data");
                                            if (data != null) {
                                                // Gson maps the array to OilBean objects; if the
                                                // mapping throws, the exception is swallowed and the
                                                // empty list above is kept.
                                                Type type = new TypeToken<ArrayList<OilBean>>() {
                                                }.getType();
                                                try {
                                                    dataList = new Gson().fromJson(data.toString(), type);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
                                    // Example: {"code":"3","msg":"x"} leaves flgReturn false and
                                    // takes x as showMsg, then code 3 overrides it with the fixed
                                    // not-yet-published text; that text is shown and an empty list
                                    // still follows. {"code":"1"} without data shows nothing and
                                    // delivers an empty list.
                                    if (!flgReturn) {
                                        if (json.has("msg")) {
                                            String msg = json.getString("msg");
                                            if (StringUtils.isStrNotEmpty(msg)) {
                                                showMsg = msg;
                                            }
                                        }
                                        // Code 3 is checked after msg so its fixed text wins over
                                        // whatever message the server sent.
                                        if ("3".equals(code)) {
                                            showMsg = "该商户暂未发布油品信息";
                                        }
                                        iView.showMessage(showMsg);
                                    }
                                    // Runs for success and for failure codes alike, so the view
                                    // clears or refills its list on every reply that is not a
                                    // timeout.
                                    iView.initOilList(dataList);
                                } else {
                                    // On 1001 the list is left untouched and the view is told to
                                    // log out instead.
                                    iView.showMessage("登录超时，退出登录");
                                    iView.loginTimeOUT();//登录超时，退出登录
                                }
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or data is not an array, because
                            // getJSONArray throws rather than returning null.
                            iView.showMessage("查询油品信息异常");
                            e.printStackTrace();
                        } finally {
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // This null check guards against callbacks that arrive after onDestroy.
                        // The onSuccess path returns early for the same reason.
                        if (iView != null) {
                            iView.hideLoading();
                            iView.showMessage("网络故障");
                        }
                    }
                });
    }

            /**
             * 获取加油站的星级信息
             */
            public void queryStarByShopId (final String addressId){

                HttpHeaders headers = new HttpHeaders();
                HttpParams params = new HttpParams();
                params.put("addressId", addressId, new boolean[0]);
                // Same request shape as queryOils but to the star endpoint; failure codes other
                // than 1001 show no message and just yield an empty star list.
                OkGo.<String>post(URLUtil.GetShopStar_URL)
                        .params(params)
                        .headers(headers)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (iView == null) {
                                    return;
                                }
                                try {
                                    String res = response.body();
                                    System.out.println("fanhui=" + res);

                                    if (res != null && !"".equals(res)) {
                                        JSONObject json = new JSONObject(res);
                                        String code = json.optString("code");
                                        if (!"1001".equals(code)) {
                                            ArrayList<StarBean> dataList = new ArrayList<>();
                                            if ("1".equals(code)) {
                                                if (json.has("data")) {
                                                    JSONArray data = json.getJSONArray("data");
                                                    if (data != null) {
                                                        Type type = new TypeToken<ArrayList<StarBean>>() {
                                                        }.getType();
                                                        try {
                                                            dataList = new Gson().fromJson(data.toString(), type);
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }
                                            }
                                            // Example: {"code":"0","msg":"x"} delivers an empty
                                            // list silently, where queryOils would have shown x.
                                            iView.initStarList(dataList);
                                        } else {
                                            iView.showMessage("登录超时，退出登录");
                                            iView.loginTimeOUT();//登录超时，退出登录
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed body is only logged here; neither a star list
                                    // nor a message reaches the view.
                                    e.printStackTrace();
                                } finally {
                                    iView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(com.lzy.okgo.model.Response<String> response) {
                                // Network errors show a generic message and push no empty list, so
                                // the view keeps whatever stars it already had.
                                super.onError(response);
                                if (iView != null) {
                                    iView.hideLoading();
                                    iView.showMessage("网络故障");
                                }
                            }
                        });
            }

            public void getDiscount () {

                HttpHeaders headers = new HttpHeaders();
                // The token goes both as a header and as a form parameter; it is whatever
                // loginOilService last stored, so calling this before a successful login sends
                // whatever Constants held before.
                headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
                HttpParams params = new HttpParams();
                params.put("token", Constants.LOGIN__EASYOIL_TOKEN, new boolean[0]);
                OkGo.<String>post(URLUtil.AchieveDiscount_URL)
                        .params(params)
                        .headers(headers)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (iView == null) {
                                    return;
                                }
                                try {
                                    String res = response.body();
                                    System.out.println("fanhui=" + res);

                                    if (res != null && !"".equals(res)) {
                                        JSONObject json = new JSONObject(res);
                                        String code = json.optString("code");
                                        if (!"1001".equals(code)) {
                                            JSONObject data = null;
                                            // Only code 1 with an object-valued data reaches the
                                            // view, passed on as its JSON text; any other
                                            // non-timeout code ends silently apart from hiding the
                                            // loader.
                                            if ("1".equals(code)) {
                                                if (json.has("data")) {
                                                    // getJSONObject throws JSONException if data is an
                                                    // array or a string; the catch below only logs it
                                                    // and does not notify the view.
                                                    data = json.getJSONObject("data");
                                                    if (data != null) {
                                                        iView.achieveDiscout(data.toString());
                                                    }
                                                }
                                            }
                                        } else {
                                            iView.showMessage("登录超时，退出登录");
                                            iView.loginTimeOUT();//登录超时，退出登录
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    iView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(com.lzy.okgo.model.Response<String> response) {
                                // The null check on iView guards against an error arriving
                                // after onDestroy.
                                super.onError(response);
                                if (iView != null) {
                                    iView.hideLoading();
                                    iView.showMessage("网络故障");
                                }
                            }
                        });
            }


            /**
             * Same parsing as isJsonOBJ; getOrderStateDict uses it so that a non-JSON body becomes
             * a null check instead of an exception.
             */
            public JSONObject isJson (String content){
                JSONObject json = null;
                try {
                    json = new JSONObject(content);
                    return json;
                } catch (Exception e) {
                    return null;
                }

            }

            /**
             * 初始化用户订单的字典
             */
            public void getOrderStateDict () {
                // Unlike the lookups above, this method opens the loading dialog itself before
                // sending, and the hideLoading in the finally block pairs with it.
                iView.loadingNormalDialog();//开始加载

                HttpHeaders headers = new HttpHeaders();
                headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
                HttpParams params = new HttpParams();
                // No parameters are sent; the dictionary request carries only the token header.
                OkGo.<String>post(URLUtil.GetOrderState_URL)
                        .headers(headers)
                        .params(params)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    // A null or empty body and a body that isJson cannot parse
                                    // both end in the same dictionary-failure message.
                                    if (response.body() != null && !"".equals(response.body())) {
                                        String res = response.body().toString();
                                        JSONObject json = isJson(res);
                                        if (json != null) {
                                            String code = "";
                                            String showMsg = "初始化字典信息失败";
                                            code = json.optString("code");
                                            if (!"1001".equals(code)) {
                                                // dataMap is built fresh on each call and replaces
                                                // Constants.orderStateMap as a whole rather than
                                                // merging into it.
                                                ArrayList<T_order_state> dataList = new ArrayList<>();
                                                HashMap<Integer, T_order_state> dataMap = new HashMap<>();
                                                boolean flgReturn = false;
                                                if ("1".equals(code)) {
                                                    flgReturn = true;
                                                    if (json.has("data")) {
                                                        JSONArray data = json.getJSONArray("data");
                                                        if (data != null) {
                                                            Type type = new TypeToken<ArrayList<T_order_state>>() {
                                                            }.getType();
                                                            // If Gson throws, dataList keeps its empty initial
                                                            // value, so the map published below is empty.
                                                            try {
                                                                dataList = new Gson().fromJson(data.toString(), type);
                                                            } catch (Exception e) {
                                                            }
                                                            if (dataList != null) {
                                                                // Entries are keyed by getOrder_desc(), and a later
                                                                // entry with the same key overwrites an earlier one.
                                                                // Example: entries with order_desc 1, 2, 1 give a
                                                                // two-key map, with the third entry stored under 1.
                                                                for (int i = 0; i < dataList.size(); i++) {
                                                                    T_order_state orderState = dataList.get(i);
                                                                    dataMap.put(orderState.getOrder_desc(), orderState);
                                                                }
                                                                // Stored in a static field, so the result outlives
                                                                // this presenter and is shared with anything that
                                                                // reads Constants.orderStateMap.
                                                                Constants.orderStateMap = dataMap;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Code 1 without data still counts as success here:
                                                // no message is shown and Constants.orderStateMap is
                                                // left unchanged.
                                                if (!flgReturn) {
                                                    if (json.has("msg")) {
                                                        String msg = json.getString("msg");
                                                        if (StringUtils.isStrNotEmpty(msg)) {
                                                            showMsg = msg;
                                                        }
                                                    }
                                                    iView.showMessage(showMsg);
                                                }
                                            } else {
                                                iView.showMessage("登录超时，退出登录");
                                                iView.loginTimeOUT();//登录超时，退出登录
                                            }
                                        } else {
                                            iView.showMessage("初始化字典失败");
                                        }
                                    } else {
                                        iView.showMessage("初始化字典失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // This broad catch covers parse failures, a data value that is
                                    // not an array, and errors while building the map; all of them
                                    // end in the generic dictionary-error message.
                                    iView.showMessage("获取字典异常");//获取字典异常
                                } finally {
                                    if (iView != null) {
                                        iView.hideLoading();
                                    }
                                }
                            }

                            @Override
                            public void onError(com.lzy.okgo.model.Response<String> response) {
                                super.onError(response);
                                if (iView != null) {
                                    iView.hideLoading();
                                    iView.showMessage("网络故障，获取数据异常");
                                }
                            }
                        });

                    }

                    /**
                     * Fetches an activity description by actId. The view gets showDescible only
                     * when code is 1 and data.describe is a non-empty string; otherwise it gets a
                     * not-found message.
                     */
                    public void getDescible (String id){

                        HttpHeaders headers = new HttpHeaders();
                        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
                        HttpParams params = new HttpParams();
                        // The id is sent as actId, and the token goes only as a header, not also
                        // as a parameter the way getDiscount sends it.
                        params.put("actId", id, new boolean[0]);
                        OkGo.<String>post(URLUtil.GetDescible_URL)
                                .params(params)
                                .headers(headers)
                                .tag(this)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        if (iView == null) {
                                            return;
                                        }
                                        try {
                                            String res = response.body();
                                            System.out.println("fanhui=" + res);

                                            if (res != null && !"".equals(res)) {
                                                boolean flgReturn = false;
                                                JSONObject json = new JSONObject(res);
                                                String code = json.optString("code");
                                                if (!"1001".equals(code)) {
                                                    JSONObject data = null;
                                                    if ("1".equals(code)) {
                                                        if (json.has("data")) {
                                                            data = json.getJSONObject("data");
                                                            // Example: {"code":"1","data":{"describe":""}}
                                                            // leaves flgReturn false and shows the not-found
                                                            // message; {"code":"0"} does the same.
                                                            if (data != null && data.has("describe")) {
                                                                String desc = data.getString("describe");
                                                                if (StringUtils.isStrNotEmpty(desc)) {
                                                                    flgReturn = true;
                                                                    iView.showDescible(desc);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    if (!flgReturn) {
                                                        iView.showMessage("没有获取到信息");
                                                    }
                                                } else {
                                                    iView.showMessage("登录超时，退出登录");
                                                    iView.loginTimeOUT();//登录超时，退出登录
                                                }
                                            }
                                        } catch (JSONException e) {
                                            // A non-JSON body, or a data value that is not an
                                            // object, is only logged; neither a description nor a
                                            // message is shown.
                                            e.printStackTrace();
                                        } finally {
                                            iView.hideLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(com.lzy.okgo.model.Response<String> response) {
                                        super.onError(response);
                                        if (iView != null) {
                                            iView.hideLoading();
                                            iView.showMessage("网络故障");
                                        }
                                    }
                                });
                            }


                            /**
                             * 登录接口
                             */
                            public void loginOilService ( final String phone, final String password){
                                // Opens the loading dialog before the request; the finally block
                                // of onSuccess, or onError, closes it.
                                iView.loadingNormalDialog();//开始加载
                                HttpParams params = new HttpParams();
                                // Credentials go as the form fields connectName and connectPwd
                                // with no token header, since this call is the one that yields the
                                // token.
                                params.put("connectName", phone, new boolean[0]);
                                params.put("connectPwd", password, new boolean[0]);
                                System.out.println("开始=" + new Date().toString());
                                OkGo.<String>post(URLUtil.Buyer_Login_URL)
                                        .params(params)
                                        .tag(this)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                try {
                                                    // A body that is not JSON throws JSONException,
                                                    // which is only logged, so the user sees nothing
                                                    // beyond the dialog closing.
                                                    JSONObject json = new JSONObject(response.body().toString());
                                                    String code = json.optString("code");
                                                    boolean flgReturn = false;
                                                    JSONObject data = null;
                                                    String showMsg = "登录失败";
                                                    // Unlike the other handlers, 1001 here calls
                                                    // loginTimeOUT without a message of its own, and
                                                    // flgReturn stays false, so the msg or the default
                                                    // failure text below is shown as well.
                                                    if ("1001".equals(code)) {
                                                        iView.loginTimeOUT();
                                                    } else if ("1".equals(code)) {
                                                        if (json.has("data")) {
                                                            data = json.getJSONObject("data");
                                                        }
                                                        // Code 1 without a token in data is treated as a
                                                        // failure and falls through to the message below.
                                                        if (data != null && data.has("token")) {
                                                            flgReturn = true;
                                                            // The token and credentials are stored before
                                                            // loginSuccess, so the view's reaction and this
                                                            // presenter's token-bearing requests already see the
                                                            // new values.
                                                            Constants.LOGIN__EASYOIL_TOKEN = data.getString("token");
                                                            Constants.LOGIN_CONNECT_NAME = phone;
                                                            Constants.LOGIN_PASSWORD = password;
                                                            iView.loginSuccess();
                                                        }
                                                    } else if ("2".equals(code)) {
                                                        // Starts with an empty object so perfectInfoTip gets
                                                        // a non-null object when the server omits data.
                                                        data = new JSONObject();
                                                        if (json.has("data")) {
                                                            data = json.getJSONObject("data");
                                                        }
                                                        // Code 2 passes the entered phone and password to
                                                        // the view together with data, and counts as
                                                        // handled, so no failure message follows.
                                                        iView.perfectInfoTip("", "请完善信息", data, phone, password);
                                                        flgReturn = true;
                                                    }
                                                    // Example: {"code":"5"} with no msg shows the
                                                    // default login-failure text, while
                                                    // {"code":"5","msg":"x"} shows x. An empty msg
                                                    // string is shown as is, because there is no
                                                    // isStrNotEmpty check here.
                                                    if (!flgReturn) {
                                                        if (json.has("msg")) {
                                                            showMsg = json.getString("msg");
                                                        }
                                                        iView.showMessage(showMsg);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (iView != null) {
                                                        iView.hideLoading();
                                                    }
                                                }

                                            }

                                            @Override
                                            public void onError(com.lzy.okgo.model.Response<String> response) {
                                                super.onError(response);
                                                if (iView != null) {
                                                    iView.showMessage("网络故障");
                                                    iView.hideLoading();
                                                }
                                            }
                                        });
                            }

                            public void onDestroy () {
                                // Only detaches the view. Requests already tagged with this
                                // presenter are not cancelled here; stopping them needs a separate
                                // OkGo cancel by tag.
                                iView = null;
                            }

                        }
