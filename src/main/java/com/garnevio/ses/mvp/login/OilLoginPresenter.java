/*
 * Runs two login flows against the server through OkGo and reports the results to an ILoginView.
 * Each method shows loading before sending its request. The callback parses the JSON reply by its
 * code field and writes the session into shared static fields of Constants, and for one user type
 * into NavSetting. It then calls a success, error or complete-your-details method on the view.
 * Loading is hidden in a finally block or on request error, and onDestroy clears the view so that
 * replies arriving after teardown do nothing.
 */
package com.garnevio.ses.mvp.login;

import com.google.gson.Gson;
import com.garnevio.ses.domain.LoginUser;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.utils.common.AESUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OilLoginPresenter {
    /**
     * Set by the constructor and nulled by onDestroy; callbacks test it before touching the view.
     */
    private ILoginView loginView;

    public OilLoginPresenter(ILoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * Logs in to the report service with a GET carrying the connect name and AES-encrypted
     * password; the reply decides between entering the system directly and asking the user to
     * complete details.
     */
    public void loginReportService(final String useName, final String password) {
        String pwd = "";
        try {
            // If encryption throws, the trace is printed and pwd stays empty, so the request is
            // still sent.
            pwd = AESUtil.Encrypt(password, AESUtil.key0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown before the request; the callback's finally block or onError hides it again.
        loginView.showLoading();
        HttpParams params = new HttpParams();
        params.put("connectName", useName, new boolean[0]);
        params.put("pwd", pwd, new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        // Tagged with this presenter so the request can be cancelled by tag through OkGo; the
        // anonymous callback handles the reply.
        OkGo.<String>get(URLUtil.REPORT_LOGIN_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The view may have been cleared by onDestroy while the request was in
                        // flight.
                        if (loginView == null) {
                            return;
                        }
                        boolean islogin = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // optString turns a numeric 1 into "1", so both forms match below; a
                            // missing or unknown code falls through to the failure message.
                            String success = jsonObject.optString("code");
                            // Code 1001 returns silently: no message is shown, but the finally
                            // block still hides loading.
                            if("1001".equals(success)){
                                return;
                            }
                            if("1".equals(success)){
                                JSONObject tmp_data = null;
                                // A data field that is not an object makes getJSONObject throw,
                                // landing in the catch with the generic failure message.
                                if (jsonObject.has("data")) {
                                    tmp_data = jsonObject.getJSONObject("data");
                                }
                                if (tmp_data != null) {
                                    // Set before parsing so that every later outcome, including
                                    // the null-user message, skips the generic failure message
                                    // after the branch.
                                    islogin = true;
                                    Gson gson = new Gson();
                                    LoginUser loginUser = gson.fromJson(tmp_data.toString(), LoginUser.class);
                                    if(loginUser==null){
                                        loginView.showMessage("信息查询错误，登录失败");
                                        return;
                                    }
                                    // Users of the LOGIN_user_type_YHY type enter directly
                                    // whatever their profile holds; other types need both MMSI and
                                    // ship id.
                                    if(Constants.LOGIN_user_type_YHY.equals(loginUser.getUser_type())){
                                        Constants.REPORT_LOGIN_TOKEN = loginUser.getAccessToken();
                                        Constants.LOGIN_USER = loginUser;
                                        Constants.VoyageReport_SHIP_NAME = loginUser.getShip_name();
                                        Constants.LOGIN_CONNECT_NAME = loginUser.getConnect_name();
                                        Constants.LOGIN_PASSWORD = password;
                                        Constants.LOGIN_user_type = loginUser.getUser_type();
                                        Constants.BIND_SHIP_MMSI = loginUser.getMmsi();
                                        // Only this user type overrides the navigation round
                                        // distance.
                                        NavSetting.SETTING_ROUND_DISTANCE = Constants.YHY_ROUND_SHIP_DISTANCE;
                                        // Clears the voyage guid and replaces both maps so no
                                        // state from a previous login carries over.
                                        Constants.VoyageReport_guid = "";
                                        Constants.needFinshMap = new HashMap<>();
                                        Constants.hasFinishMap = new HashMap<>();
                                        loginView.loginSuccess(useName,password);
                                    }else {
                                        //数据完整就直接进入系统
                                        if(!StringUtils.isStrEmpty(loginUser.getMmsi()) && !StringUtils.isStrEmpty(loginUser.getShip_id())){
                                            Constants.REPORT_LOGIN_TOKEN = loginUser.getAccessToken();
                                            Constants.LOGIN_USER = loginUser;
                                            Constants.VoyageReport_SHIP_NAME = loginUser.getShip_name();
                                            Constants.LOGIN_CONNECT_NAME = loginUser.getConnect_name();
                                            Constants.LOGIN_PASSWORD = password;
                                            Constants.LOGIN_user_type = loginUser.getUser_type();
                                            Constants.BIND_SHIP_MMSI = loginUser.getMmsi();
                                            Constants.VoyageReport_guid = "";
                                            Constants.needFinshMap = new HashMap<>();
                                            Constants.hasFinishMap = new HashMap<>();
                                            if (loginView != null) {
                                                loginView.loginSuccess(useName, password);
                                            }
                                        }else {
                                            // Missing MMSI or ship id: no session field is
                                            // written; the view gets the access token, a prompt
                                            // that the user is certified and must complete
                                            // details, the raw data object, and the report login
                                            // type.
                                            loginView.perfectInfoTip(loginUser.getAccessToken(), "该用户已经认证，请完善信息", tmp_data, Constants.LOGIN_REPORT);
                                        }
                                    }
                                }

                            }
                            // Reached for any code other than 1, or a code 1 reply without data;
                            // the server's msg is shown when present, otherwise a generic
                            // login-failed text.
                            if (!islogin) {
                                String msg = "登录失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                loginView.showMessage(msg);
                            }

                        } catch (JSONException e) {
                            if(loginView != null) {
                                loginView.showMessage("登录失败");
                            }
                            e.printStackTrace();
                        } finally {
                            // Runs also after the early returns above, so loading is hidden on
                            // every parsed outcome.
                            if(loginView != null) {
                                loginView.hideLoading();
                            }
                        }
                    }

                    // Request failure: shows a network-fault message and hides loading, only while
                    // a view is still attached.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(loginView != null) {
                            loginView.showMessage("网络故障");
                            hideLoading();
                        }
                    }
                });

    }

    /**
     * Logs in to the oil service with a POST carrying the phone as connect name and the password
     * as the caller gave it, without the AES step used by the report login.
     */
    public void loginOilService(final String phone, final String password) {
        loginView.showLoading();
        HttpParams params = new HttpParams();
        params.put("connectName", phone, new boolean[0]);
        params.put("connectPwd", password, new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.Buyer_Login_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loginView == null) {
                            return;
                        }
                        boolean islogin = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String success = jsonObject.optString("code");
                            // Code 1001 again returns silently, leaving only the finally block to
                            // hide loading.
                            if("1001".equals(success)){
                                return;
                            }
                            if("1".equals(success)){
                                JSONObject tmp_data = null;
                                if (jsonObject.has("data")) {
                                    tmp_data = jsonObject.getJSONObject("data");
                                }
                                // Example: {"code":"1","data":{"token":"t"}} stores t and reports
                                // success; {"code":"1","data":{}} has no token, leaves islogin
                                // false and ends in loginError.
                                if (tmp_data != null && tmp_data.has("token")) {
                                    String token = tmp_data.getString("token");
                                    // Only the token, phone and password are stored here;
                                    // report-service fields such as LOGIN_USER are left as they
                                    // were.
                                    Constants.LOGIN__EASYOIL_TOKEN = token;
                                    Constants.LOGIN_CONNECT_NAME = phone;
                                    Constants.LOGIN_PASSWORD = password;
                                    loginView.loginSuccess(phone, password);
                                    islogin = true;
                                }
                            }else if("2".equals(success)){
                                JSONObject tmp_data = new JSONObject();
                                if (jsonObject.has("data")) {
                                    tmp_data = jsonObject.getJSONObject("data");
                                }
                                loginView.perfectInfoTip("", "请完善信息", tmp_data, Constants.LOGIN_ALLOIL);
                                islogin = true;
                            }
                            if (!islogin) {
                                String msg = "登录失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                // Unlike the report flow, failures here go to loginError rather
                                // than showMessage.
                                loginView.loginError(msg);
                            }

                        } catch (JSONException e) {
                            loginView.showMessage("登录失败");
                            e.printStackTrace();
                        } finally {
                            if(loginView != null) {
                                loginView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(loginView != null) {
                            loginView.showMessage("网络故障");
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Hides loading only while a view is attached.
     */
    private void hideLoading() {
        if(loginView != null) {
            loginView.hideLoading();
        }
    }


    /**
     * Call when the view is torn down; pending callbacks then return early instead of touching it.
     */
    public void onDestroy() {
        loginView = null;
    }
}
