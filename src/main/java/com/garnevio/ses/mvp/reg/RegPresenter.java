/*
 * Drives an Android sign-up screen: each public method shows the view's loading state, posts form
 * parameters through OkGo to one endpoint from URLUtil, and reports the parsed JSON reply back
 * through IRegView callbacks. Every reply handler follows one contract: a "code" of "1" means
 * success, "1001" triggers the view's session-timeout callback, and anything else shows the
 * server's "msg" or a fixed fallback text. Registration and profile completion both chain straight
 * into loginOilService with the same credentials. A successful login writes the token and
 * credentials into static Constants fields for the rest of the app. onDestroy drops the view
 * reference, and every callback checks for that before touching the view.
 */
package com.garnevio.ses.mvp.reg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.easyoil.OilUserType;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests run asynchronously on OkGo callbacks, so every public method returns before its result
 * is known; the only state kept here is the view and one flag.
 */
public class RegPresenter {
    /**
     * View that receives all results; onDestroy sets it to null, and that null is the signal each
     * callback uses to stop.
     */
    private IRegView iView;
    /**
     * Set to true once a registration or profile-completion reply has code "1", just before the
     * follow-up login request starts.
     */
    private boolean hasReg = false;


    public RegPresenter(IRegView iView) {
        this.iView = iView;
    }


    /**
     * Both login entry points forward unchanged to loginOilService, so they behave identically.
     */
    public void doLogin(String connectName, String connectPwd) {
        loginOilService(connectName, connectPwd);
    }
    public void doLogin2(String connectName, String connectPwd) {
        loginOilService(connectName, connectPwd);
    }


    /**
     * 注册逻辑
     */

    public void doRegisterBuyer(HttpParams params, final String connectName, final String connectPwd) {
        // The caller-built params are posted as they are; connectName and connectPwd are not sent
        // here but kept for the automatic login that follows success.
        iView.showLoading();
        System.out.println("开始=" + new Date().toString());
        // Tagging with this presenter groups every request it issues under one OkGo tag.
        OkGo.<String>post(URLUtil.Buyer_Register_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // After onDestroy the view is gone, so a late reply is dropped without any
                        // UI call.
                        if (iView == null) {
                            return;
                        }
                        try {
                            // A body that is not a JSON object throws JSONException and lands in
                            // the catch below, which shows the generic failure text.
                            JSONObject jsonobject = new JSONObject(response.body()
                                    .toString());
                            // optString yields an empty string when "code" is absent, so such a
                            // reply falls through to the error branch.
                            String code = jsonobject.optString("code");
                            boolean isCodeOk = false;
                            // Code "1001" leaves isCodeOk false, so the view gets both
                            // loginTimeOUT and an error message; for example
                            // {"code":"1001","msg":"expired"} calls loginTimeOUT and then
                            // showMessage("expired").
                            if ("1001".equals(code)) {
                                iView.loginTimeOUT();
                            } else if ("1".equals(code)) {
                                hasReg = true;
                                // Success starts a second request with the same credentials, and
                                // that request's own callbacks report the login result.
                                loginOilService(connectName, connectPwd);
                                isCodeOk = true;
                            }
                            if (!isCodeOk) {
                                String errorMsg = "登录失败";
                                // getString runs only after has confirms the key, so a missing msg
                                // keeps the fallback text instead of throwing.
                                if (jsonobject.has("msg")) {
                                    errorMsg = jsonobject.getString("msg");
                                }
                                iView.showMessage(errorMsg);
                            }
                        } catch (JSONException e) {
                            iView.showMessage("登录失败");
                            e.printStackTrace();
                        } finally {
                            // Runs on every onSuccess path past the null check, including the
                            // JSON-failure path.
                            iView.hideLoading();
                        }
                    }

                    /**
                     * 请求失败，响应错误，数据解析错误等，都会回调该方法， 这里统一处理了
                     *
                     * @param response
                     */
                    @Override
                    public void onError(Response<String> response) {
                        // Network failures, HTTP errors and conversion errors arrive here instead
                        // of onSuccess; the private hideLoading helper repeats the null check.
                        super.onError(response);
                        if (iView != null) {
                            iView.showMessage("网络故障");
                            hideLoading();
                        }
                    }

                });
    }

    /**
     * 执行登录逻辑
     *
     * @param connectName
     * @param connectPwd
     */
    public void loginOilService(final String connectName, final String connectPwd) {
        // Called both directly and from the registration callbacks, so it shows its own loading
        // state and sends only the two credential fields.
        iView.showLoading();
        HttpParams params = new HttpParams();
        params.put("connectName", connectName);
        params.put("connectPwd", connectPwd);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.Buyer_Login_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        try {
                            JSONObject jsonobject = new JSONObject(response.body()
                                    .toString());
                            String code = jsonobject.optString("code");
                            boolean isCodeOk = false;
                            if ("1001".equals(code)) {
                                iView.loginTimeOUT();
                            } else if ("1".equals(code)) {
                                JSONObject data = null;
                                if (jsonobject.has("data")) {
                                    data = jsonobject.getJSONObject("data");
                                }
                                // Success counts only when a "data" object exists; if data lacks a
                                // "token" key, isCodeOk is still true, so neither loginSuccess nor
                                // an error message reaches the view.
                                if (data != null) {
                                    if (data.has("token")) {
                                        // Writes the token and the submitted name and password
                                        // into static Constants fields that other code reads after
                                        // login; connectName fills two of them.
                                        Constants.LOGIN__EASYOIL_TOKEN= data.getString("token");
                                        Constants.LOGIN_CONNECT_NAME= connectName;
                                        Constants.LOGIN_EASYOIL_LoginName = connectName;
                                        Constants.LOGIN_PASSWORD= connectPwd;
                                        // loginSuccess fires only inside the token branch, after
                                        // all four fields are written.
                                        iView.loginSuccess("登录成功");
                                    }
                                    isCodeOk = true;
                                }
                            }
                            if (!isCodeOk) {
                                String errorMsg = "登录失败";
                                if (jsonobject.has("msg")) {
                                    errorMsg = jsonobject.getString("msg");
                                }
                                iView.showMessage(errorMsg);
                            }
                        } catch (JSONException e) {
                            iView.showMessage("登录失败");
                            e.printStackTrace();
                        } finally {
                            iView.hideLoading();
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView != null) {
                            iView.showMessage("网络故障");
                            hideLoading();
                        }
                    }

                });
    }

    /**
     * Null-checked wrapper used by the onError paths and some finally blocks, where the view may
     * already be gone.
     */
    private void hideLoading() {
        if (iView != null) {
            iView.hideLoading();
        }
    }

    /**
     * 获取用户类型
     */
    public void getUserType() {
        // Sends an empty parameter set and reads the list from data.user_type in the reply.
        iView.showLoading();
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLUtil.GetUserType_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        try {
                            JSONObject jsonobject = new JSONObject(response.body()
                                    .toString());
                            String code = jsonobject.optString("code");
                            boolean isCodeOk = false;
                            if ("1001".equals(code)) {
                                iView.loginTimeOUT();
                            } else if ("1".equals(code)) {
                                JSONObject data = null;
                                if (jsonobject.has("data")) {
                                    data = jsonobject.getJSONObject("data");
                                }
                                if (data != null) {
                                    // isCodeOk is set as soon as data exists, so a reply lacking
                                    // user_type ends silently with no message and no callback.
                                    isCodeOk = true;
                                    if (data.has("user_type")) {
                                        JSONArray user_type = data.getJSONArray("user_type");
                                        if (user_type != null) {
                                            // TypeToken captures the generic
                                            // ArrayList<OilUserType> type that Gson needs to build
                                            // typed elements from the array text.
                                            Type type = new TypeToken<ArrayList<OilUserType>>() {
                                            }.getType();
                                            ArrayList<OilUserType> oilUserTypes = null;
                                            // Any Gson failure is swallowed and leaves the list
                                            // null, which the size check below treats like an
                                            // empty result.
                                            try {
                                                oilUserTypes = new Gson().fromJson(user_type.toString(), type);
                                            } catch (Exception e) {
                                            }
                                            // Only a non-empty list reaches the view; for example
                                            // an array [] or a failed parse produces no
                                            // getUserTypes call and no message.
                                            if (oilUserTypes != null && oilUserTypes.size() > 0) {
                                                iView.getUserTypes(oilUserTypes);
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isCodeOk) {
                                String errorMsg = "登录失败";
                                if (jsonobject.has("msg")) {
                                    errorMsg = jsonobject.getString("msg");
                                }
                                iView.showMessage(errorMsg);
                            }
                        } catch (JSONException e) {
                            iView.showMessage("登录失败");
                            e.printStackTrace();
                        } finally {
                            iView.hideLoading();
                        }
                    }

                    /**
                     * 请求失败，响应错误，数据解析错误等，都会回调该方法， 这里统一处理了
                     *
                     */
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView != null) {
                            iView.showMessage("网络故障");
                            hideLoading();
                        }
                    }

                });
    }


    /**
     * 根据手机号获取短信验证码
     *
     * @param phone
     */
    public void getMessage(String phone) {
        // Sends only the phone number, as "mobile"; results go to SMS-specific callbacks rather
        // than showMessage, except for network errors.
        iView.showLoading();
        System.out.println("开始=" + new Date().toString());
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        OkGo.<String>post(URLUtil.SendRegisMessage_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        try {
                            JSONObject jsonobject = new JSONObject(response.body()
                                    .toString());
                            String code = jsonobject.optString("code");
                            boolean isCodeOk = false;
                            if ("1001".equals(code)) {
                                iView.loginTimeOUT();
                            } else if ("1".equals(code)) {
                                isCodeOk = true;
                                iView.sendSmsOk();
                            }
                            if (!isCodeOk) {
                                String errorMsg = "发送短信失败";
                                if (jsonobject.has("msg")) {
                                    errorMsg = jsonobject.getString("msg");
                                }
                                // Server refusals go to getSmsError, while unparseable bodies go
                                // to sendSmsFailed in the catch, so the view can tell the two
                                // apart.
                                iView.getSmsError(errorMsg);
                            }
                        } catch (JSONException e) {
                            iView.sendSmsFailed("发送短信失败");
                            e.printStackTrace();
                        } finally {
                            // Uses the null-checked helper, whereas the login handlers call the
                            // view directly after their own early null check.
                            hideLoading();
                        }
                    }

                    /**
                     * 请求失败，响应错误，数据解析错误等，都会回调该方法， 这里统一处理了
                     *
                     */
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView != null) {
                            iView.showMessage("网络故障");
                            hideLoading();
                        }
                    }

                });
    }


    /**
     *  新建的完善信息
     *
     * @param params
     */
    public void doPerfectInfo(HttpParams params, final String connectName, final String connectPwd) {
        // Same flow as doRegisterBuyer against the profile-completion endpoint, with its own
        // fallback texts; success also sets hasReg and logs in with the given credentials.
        iView.showLoading();
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.AddUserForOil_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        try {
                            JSONObject jsonobject = new JSONObject(response.body()
                                    .toString());
                            String code = jsonobject.optString("code");
                            boolean isCodeOk = false;
                            if ("1001".equals(code)) {
                                iView.loginTimeOUT();
                            } else if ("1".equals(code)) {
                                hasReg = true;
                                loginOilService(connectName, connectPwd);
                                isCodeOk = true;
                            }
                            if (!isCodeOk) {
                                String errorMsg = "保存失败";
                                if (jsonobject.has("msg")) {
                                    errorMsg = jsonobject.getString("msg");
                                }
                                iView.showMessage(errorMsg);
                            }
                        } catch (JSONException e) {
                            iView.showMessage("完善信息失败");
                            e.printStackTrace();
                        } finally {
                            iView.hideLoading();
                        }
                    }

                    /**
                     * 请求失败，响应错误，数据解析错误等，都会回调该方法， 这里统一处理了
                     *
                     */
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView != null) {
                            iView.showMessage("网络故障");
                            hideLoading();
                        }
                    }

                });
    }


    /**
     * 协议URL
     */
    public void getReadFileForReg_URL(final int num) {
        // num is both sent to the server and passed back to showLegalStatement, letting the view
        // know which document the returned text belongs to.
        iView.showLoading();
        System.out.println("开始=" + new Date().toString());
        HttpParams params = new HttpParams();
        params.put("num", num);
        OkGo.<String>post(URLUtil.ReadFileForLogin_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (iView == null) {
                            return;
                        }
                        try {
                            JSONObject jsonobject = new JSONObject(response.body()
                                    .toString());
                            String code = jsonobject.optString("code");
                            boolean isCodeOk = false;
                            if ("1001".equals(code)) {
                                iView.loginTimeOUT();
                            } else if ("1".equals(code)) {
                                isCodeOk = true;
                                // A success reply with a missing or empty "data" string shows a
                                // failure message here; isCodeOk is already true, so the error
                                // branch below adds no second message.
                                if (jsonobject.has("data")) {
                                    String data = jsonobject.getString("data");
                                    if (StringUtils.isStrNotEmpty(data)) {
                                        iView.showLegalStatement(data.toString(),num);
                                    } else {
                                        iView.showMessage("获取信息失败");
                                    }
                                } else {
                                    iView.showMessage("获取信息失败");
                                }
                            }
                            if (!isCodeOk) {
                                String errorMsg = "获取信息失败";
                                if (jsonobject.has("msg")) {
                                    errorMsg = jsonobject.getString("msg");
                                }
                                iView.showMessage(errorMsg);
                            }
                        } catch (JSONException e) {
                            // A malformed body here is reported through sendSmsFailed, the same
                            // callback getMessage uses for parse failures.
                            iView.sendSmsFailed("获取信息失败");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    /**
                     * 请求失败，响应错误，数据解析错误等，都会回调该方法， 这里统一处理了
                     *
                     */
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (iView != null) {
                            iView.showMessage("网络故障");
                            hideLoading();
                        }
                    }

                });
    }


    //页面销毁
    public void onDestroy() {
        // Requests already sent still complete; their callbacks find the view null and return
        // without any UI calls.
        iView = null;
    }

}
