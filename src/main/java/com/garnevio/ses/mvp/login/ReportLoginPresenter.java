/*
 * Logs a user in to the report service and, on success, writes the session into shared static
 * fields of Constants before asking an IReportLoginView to open the main page. doLogin shows
 * loading and sends a GET with the connect name and AES-encrypted password through OkGo. Its
 * callback then branches on the reply's code field. Loading is hidden in a finally block or on
 * request error, and onDestroy clears the view so that late callbacks do nothing.
 */
package com.garnevio.ses.mvp.login;

import com.google.gson.Gson;
import com.garnevio.ses.domain.LoginUser;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.utils.common.AESUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLoginPresenter {
    /**
     * Set by the constructor and nulled by onDestroy.
     */
    private IReportLoginView loginView;

    public ReportLoginPresenter(IReportLoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * Sends the same request as loginReportService in OilLoginPresenter, but any code 1 reply with
     * data enters the main page whatever the user type; no details prompt is offered.
     */
    public void doLogin(final String userName, final String password) {
        String pwd = "";
        try {
            // An encryption failure is only printed; pwd then stays empty and the request is still
            // sent.
            pwd = AESUtil.Encrypt(password, AESUtil.key0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loginView.showLoading();
        HttpParams params = new HttpParams();
        params.put("connectName", userName, new boolean[0]);
        params.put("pwd", pwd, new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.REPORT_LOGIN_URL)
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
                            if("1001".equals(success)){
                                // Code 1001 is reported as a login timeout; the finally block
                                // still hides loading.
                                loginView.loginTimeOUT();
                                return;
                            }
                            if("1".equals(success)){
                                JSONObject tmp_data = null;
                                if (jsonObject.has("data")) {
                                    tmp_data = jsonObject.getJSONObject("data");
                                }
                                if (tmp_data != null) {
                                    // Set before parsing so the generic failure message after the
                                    // branch is skipped.
                                    islogin = true;
                                    Gson gson = new Gson();
                                    LoginUser loginUser = gson.fromJson(tmp_data.toString(), LoginUser.class);
                                    Constants.REPORT_LOGIN_TOKEN = loginUser.getAccessToken();
                                    Constants.LOGIN_USER = loginUser;
                                    Constants.VoyageReport_SHIP_NAME = loginUser.getShip_name();
                                    Constants.LOGIN_CONNECT_NAME = loginUser.getConnect_name();
                                    Constants.LOGIN_PASSWORD = password;
                                    Constants.LOGIN_user_type = loginUser.getUser_type();
                                    Constants.BIND_SHIP_MMSI = loginUser.getMmsi();
                                    // Only the LOGIN_user_type_YHY type changes the navigation
                                    // round distance; the session fields above are written for
                                    // every type.
                                    if(Constants.LOGIN_user_type_YHY.equals(Constants.LOGIN_user_type)){
                                        NavSetting.SETTING_ROUND_DISTANCE = Constants.YHY_ROUND_SHIP_DISTANCE;
                                    }
                                    // Resets the voyage guid and replaces both maps so no state
                                    // carries over from an earlier login.
                                    Constants.VoyageReport_guid = "";
                                    Constants.needFinshMap = new HashMap<>();
                                    Constants.hasFinishMap = new HashMap<>();

                                    loginView.loadMainPage(null);//启动主界面
                                }

                            }
                            // Reached when code is not 1 or a code 1 reply has no data; shows the
                            // server's msg if present, otherwise a generic login-failed text.
                            if (!islogin) {
                                String msg = "登录失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                loginView.showMessage(msg);
                            }

                        } catch (JSONException e) {
                            loginView.showMessage("登录失败");
                            e.printStackTrace();
                        } finally {
                            // Runs after the early return too, so loading is hidden for every
                            // parsed reply.
                            hideLoading();
                        }
                    }

                    // Request failure: shows a network-fault message and hides loading while a
                    // view is attached.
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



    private void hideLoading() {
        if(loginView != null) {
            loginView.hideLoading();
        }
    }


    /**
     * Callbacks arriving after this return at their null check.
     */
    public void onDestroy() {
        loginView = null;
    }
}
