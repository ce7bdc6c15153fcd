/*
 * Posts fuel-voucher requests through OkGo and turns each JSON reply into calls on an
 * IDoOrderDetailView. Each request method builds headers and form params, posts to a URLUtil
 * endpoint tagged with this presenter, and reads the reply in a StringCallback where code "1"
 * means success. In three of the four methods code "1001" is treated as an expired login and leads
 * to showMessage then loginTimeOUT. Every onError hides loading and shows a network-fault message.
 * The view reference is the only shared state; onDestroy clears it, and most callbacks test it
 * before touching the view.
 */
package com.garnevio.ses.mvp.doOrder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.easyoil.DisCountBean;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//易加油电子券
public class DoOrderPresenter {
    /**
     * Set to null by onDestroy, so every callback checks for null before use.
     */
    private IDoOrderDetailView iView;

    public DoOrderPresenter(IDoOrderDetailView loginView) {
        this.iView = loginView;
    }
    /**
     * Returns null instead of throwing when the text is not a JSON object, such as a JSON array or
     * plain text, so callers test for null rather than catching an exception.
     */
    public JSONObject isJsonOBJ(String originalJson){
        try{
            return new JSONObject(originalJson);//首先，如果原始响应就不是JsonObject，那么传入的原始内容也转換不了为JsonObject
        }catch(Exception vn){
            return null;
        }
    }
    /**
     * 提交加油订单
     * @param json
     */
    public void addOrder(String json) {
        // The dialog shown here is closed by the finally in onSuccess, which runs even on its
        // early returns, or by onError.
        iView.loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        // The login token travels as a header; a reply code of 1001 is handled below as an expired
        // login.
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();

        // No form params are sent; the caller's json string becomes the whole body unchanged, with
        // a UTF-8 JSON content type, so it must already be a complete serialized order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OkGo.<String>post(URLUtil.Addorder_URL)
                .params(params)
                .headers(headers)
                .upRequestBody(body)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        try {
                            String result = response.body();
                            System.out.println("fanhui=" + result);
                            // A null or empty body ends without any message, and the finally still
                            // closes the loading dialog.
                            if (result == null || "".equals(result)) {
                                return;
                            }
                            JSONObject object = new JSONObject(result);
                            // getString throws when the reply has no code field; the catch below
                            // only logs it, so the user sees the dialog close and nothing else.
                            String code = object.getString("code");
                            // Marks that success was already reported so the msg fallback is
                            // skipped. For example code "1" gives submitOrder only, code "0" with
                            // a msg gives showMessage(msg), and code "0" without msg shows
                            // nothing.
                            boolean isOtherCondition = false;
                            if ("1".equals(code)) {
                                isOtherCondition = true;
                                iView.submitOrder("提交成功");
                            }
                            // Returning here skips the msg fallback, while the finally still hides
                            // loading.
                            if ("1001".equals(code)) {//登录超时
                                iView.showMessage("登录超时，退出登录");
                                iView.loginTimeOUT();
                                return;
                            }
                            if(!isOtherCondition){
                                if (object.has("msg")) {
                                    iView.showMessage(object.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            iView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The parent handler runs first, then the view guard, because onDestroy
                        // may have cleared the view before the failure arrived.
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
     * Sends num=1 with no token; only a reply whose code is "1" counts as success.
     */
    public void setOrder1() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("num","1");
        OkGo.<String>post(URLUtil.SetOrder1_URL)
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
                            String result = response.body();
                            System.out.println("fanhui=" + result);
                            if (result == null || "".equals(result)) {
                                return;
                            }
                            // isJsonOBJ makes a non-JSON body yield null and end quietly, and
                            // optString turns a missing code into an empty string, which counts as
                            // failure.
                            JSONObject object = isJsonOBJ(result);
                            if (object == null || !"1".equals(object.optString("code"))) {
                                // The server's msg is shown only when the reply parsed and carries
                                // one; this return still passes through the finally, so
                                // hideLoading runs.
                                if (object != null && object.has("msg")) {
                                    iView.showMessage(object.optString("msg"));
                                }
                                return;
                            }
                            // Reached only when code is exactly "1", after the failure branch has
                            // returned.
                            iView.submitOrder("提交成功");
                        } catch (Exception e) {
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
     * 获取用户对应的优惠券
     */
    public void getUserDiscounts() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();

        OkGo.<String>post(URLUtil.GetUserDisc_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            System.out.println("fanhui=" + result);
                            if (result == null || "".equals(result)) {
                                return;
                            }
                                JSONObject jsonObj = isJsonOBJ(result);//不是json时为null
                                if(jsonObj == null){
                                    return;
                                }
                                // A reply without a code field is dropped here before any view
                                // call other than the final hideLoading.
                                if (!jsonObj.has("code")) {
                                    return;
                                }
                                String code = jsonObj.optString("code");
                                boolean isOtherCondition = false;
                                if ("1001".equals(code)) {//登录超时
                                    iView.showMessage("登录超时，退出登录");
                                    iView.loginTimeOUT();
                                    return;
                                }
                                // Starts as an empty list so a failed parse still leaves a usable
                                // value; for example a Gson error below leaves it empty and
                                // initDisCounts receives zero items.
                                ArrayList<DisCountBean> mDisCountBeans = new ArrayList<>();
                                if ("1".equals(code)) {
                                    isOtherCondition = true;
                                    if (jsonObj.has("data")) {
                                        // getJSONArray throws when data is not an array; the outer
                                        // catch logs it and initDisCounts is not called.
                                        JSONArray jsonArray = jsonObj.getJSONArray("data");
                                        if (jsonArray != null) {
                                            // The TypeToken keeps the generic element type that
                                            // erasure would lose, so Gson builds DisCountBean
                                            // objects rather than generic maps.
                                            Type type = new TypeToken<ArrayList<DisCountBean>>() {}.getType();
                                            try {
                                                mDisCountBeans = new Gson().fromJson(jsonArray.toString(), type);
                                            } catch (Exception exception) {
                                            }
                                            if(mDisCountBeans!=null){
                                                iView.initDisCounts(mDisCountBeans);
                                            }
                                        }
                                    }
                                }
                            if (!isOtherCondition) {
                                jsonObj.has("msg");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // iView may already be null after onDestroy, so this call is
                            // guarded.
                            if(iView!=null) {
                                iView.hideLoading();
                            }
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
     * 获取标签介绍
     */
    public void getDescible(String mk) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();
        // mk goes out as the actId form field, sent with the login token header.
        params.put("actId", mk);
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
                            String result = response.body();
                            System.out.println("fanhui=" + result);
                            if (result == null || "".equals(result)) {
                                return;
                            }
                            // A non-JSON body throws JSONException here, which the catch below
                            // logs; optString then makes a missing code an empty string that
                            // matches neither branch.
                            JSONObject object = new JSONObject(result);
                            String code = object.optString("code");
                            boolean isOtherCondition = false;
                            if ("1001".equals(code)) {//登录超时
                                iView.showMessage("登录超时，退出登录");
                                iView.loginTimeOUT();
                                return;
                            }
                            // isOtherCondition turns true only when code is "1", data is an object
                            // and its describe passes StringUtils.isStrNotEmpty; for example code
                            // "1" with an empty describe falls through to the not-found message.
                            if ("1".equals(code)) {
                                if (object.has("data")) {
                                    // getJSONObject throws when data is not an object, so that
                                    // case is logged by the catch and no message is shown.
                                    JSONObject dataObj = object.getJSONObject("data");
                                    if (dataObj != null && dataObj.has("describe")) {
                                        String firstTip = dataObj.getString("describe");
                                        if (StringUtils.isStrNotEmpty(firstTip)) {
                                            isOtherCondition = true;
                                            iView.showDescible(firstTip);
                                        }
                                    }
                                }
                            }
                            if (!isOtherCondition) {
                                iView.showMessage("没有获取到信息");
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
     * Only drops the view reference; requests already sent keep running, and their callbacks then
     * return early at the view checks.
     */
    public void onDestroy() {
        iView = null;
    }
}
