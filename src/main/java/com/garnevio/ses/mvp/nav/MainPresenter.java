/*
 * Runs the main map screen's logins and requests and reports each result to IMainView. Shared
 * state lives in static fields of Constants and ConstantsP: tokens, logged-in users, ship
 * position, bound ship and dictionaries. Methods read these fields before a request and write them
 * in its callbacks. Requests go through OkGo asynchronously, tagged with this presenter, or with
 * the activity for reports, so they can be cancelled by tag. Most requests pair showLoading with
 * hideLoading in finally or onError. In the replies, code "1" means success and "1001" means the
 * report login has expired.
 */
package com.garnevio.ses.mvp.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.PolluteMainActivity;
import com.garnevio.ses.domain.LoginUser;
import com.garnevio.ses.domain.OrderState2;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.report.ReportVoiceBean;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.AESUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the main map screen: the monitoring login dialog, the pollution, report and free-traffic
 * logins it leads to, ship binding for pilots, the manual reports and the dictionaries and nearby
 * service points the screen shows.
 */
public class MainPresenter {

    /**
     * Only showTipMessage checks for null; every other method calls the view directly and assumes
     * it is set.
     */
    IMainView mainView;

    public MainPresenter(IMainView mainView) {
        this.mainView = mainView;
    }

    public void showTipMessage(String msg) {
        if (mainView != null) {
            mainView.showMessage(msg);
        }
    }

    /**
     * 到监测监控登录页
     */
    public void doPolluteLogin() {
        String userName = "";
        // The phone of the user held in memory is prefilled; it is empty when no user or phone is
        // known.
        if (ConstantsP.JCJ_LOGIN_USER != null && ConstantsP.JCJ_LOGIN_USER.getPhone() != null) {
            userName = ConstantsP.JCJ_LOGIN_USER.getPhone();
        }
        // ConstantsP.COMMON_PWD is passed as the password for the login page.
        mainView.toPolluteLogin(userName, ConstantsP.COMMON_PWD);
    }

    /**
     * 选择监测监控登录方式的对话框
     */
    public void showPolluteLoginDialog(final AppCompatActivity activity) {
        new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pollute_login)
                .setScreenWidthAspect(activity, 0.8f)
                .setGravity(Gravity.CENTER)
                .setTag("PolluteLoginDialog")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.btn_free, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_free:  //监测监控登录
                                // Without a token or a user in memory the login page opens and the
                                // code falls through to dismiss the dialog.
                                if (ConstantsP.CJJ_HEAD_TOKEN == null
                                        || ConstantsP.JCJ_LOGIN_USER == null) {
                                    //到登录页
                                    doPolluteLogin();
                                } else {
                                    //根据角色 判断进入系统的方式
                                    String string = SharePreferenceUtils.getString(activity, ConstantsP.PRE_JCJ_LOGIN_USER, "");
                                    // The user is read back from preferences; only the
                                    // empty-string case returns here, before the dismiss below.
                                    if ("".equals(string)) {
                                        //到登录页，对话框保持打开
                                        doPolluteLogin();
                                        return;
                                    } else {
                                        // The stored copy replaces the user in memory, so the role
                                        // check below uses what was saved at login.
                                        ConstantsP.JCJ_LOGIN_USER = JSON.parseObject(string, LoginUserBean.class);
                                        // Only the CONPAMY role opens PolluteMainActivity; every
                                        // other role shows the pollution menus on this screen.
                                        if (EnumRole.CONPAMY.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole())) {
                                            //企业：进整体界面
                                            if (activity != null) {
                                                Intent intent = new Intent(activity, PolluteMainActivity.class);
                                                activity.startActivity(intent);
                                            }
                                        } else {
                                            //显示污染 菜单界面
                                            mainView.showPolluteMenus(true);
                                        }
                                    }
                                }

                                tDialog.dismiss();
                                return;
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                return;
                            default:
                                return;
                        }
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    // Nothing is bound; the layout is shown as inflated.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                    }
                })
                .create()
                .show();
    }

    /**
     * 免费服务订单状态字典
     */
    public void getFreeOrderState() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // The request carries only the token header and no parameters.
        OkGo.<String>post(URLUtil.GetOrderState_URL).headers(headers).tag(this).execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    String code = object.optString("code");
                    // Only code "1" passes, so an expired token ("1001") is not passed on to the
                    // view.
                    if (!"1001".equals(code) && "1".equals(code)) {
                        ArrayList list = new ArrayList();
                        if (object.has("data")) {
                            Type type = new TypeToken<ArrayList<OrderState2>>() {
                            }.getType();
                            try {
                                // A parse failure is swallowed and list stays the empty list,
                                // which is then stored as the dictionary.
                                list = (ArrayList) new Gson().fromJson(object.getJSONArray("data").toString(), type);
                            } catch (Exception e) {
                            }
                            if (list != null) {
                                Constants.freeOrderStateList = list;
                                // Maps id to name, using "" for a null name; a duplicate id keeps
                                // the name of its last entry.
                                HashMap<String, String> map = new HashMap<>();
                                for (int i = 0; i < list.size(); i++) {
                                    String name = "";
                                    if (((OrderState2) list.get(i)).getName() != null) {
                                        name = ((OrderState2) list.get(i)).getName();
                                    }
                                    map.put(((OrderState2) list.get(i)).getId(), name);
                                }
                                // Both statics are replaced whole, so readers never see a
                                // half-filled map.
                                ConstantsP.freeOrderStateMap = map;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onError(Response<String> response) {
                super.onError(response);
                // On failure the earlier dictionaries stay as they were.
                showTipMessage("网络故障");
            }
        });
    }

    /**
     * 附近的免费服务点
     */
    public void getNearby4Free(final int pageNum) {
        // Both coordinates are statics filled elsewhere; without them no request is sent.
        if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
            mainView.showTipDialog("当前未定位，不能进行此操作");
            return;
        }
        mainView.showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("lat", String.valueOf(Constants.SHIP_LAT));
        params.put("lon", String.valueOf(Constants.SHIP_LON));
        // pageNum is handed back unchanged with the result in showNearby4Free.
        params.put("page", pageNum);
        OkGo.<String>post(URLUtilP.POLLUTE_getNearEleList_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The list starts empty, so a failed code or parse still reaches showNearby4Free
                // with no points, after hideLoading.
                List<FourFreeBean> list = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(response.body());
                    // Here the code is read as an int and compared with CodeEnum.CODE_0K, not with
                    // the string "1".
                    if (json.optInt("code") == CodeEnum.CODE_0K.getType() && json.has("data")) {
                        Type type = new TypeToken<ArrayList<FourFreeBean>>() {
                        }.getType();
                        list = new Gson().fromJson(json.getJSONArray("data").toString(), type);
                    } else {
                        showTipMessage(json.optString("msg", "查询服务点失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mainView.hideLoading();
                }
                mainView.showNearby4Free(list, pageNum);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mainView.hideLoading();
                showTipMessage("网络故障");
            }
        });
    }

    /**
     * 免费交通等服务前检查用户信息，信息完整时取得口令
     */
    public void checkUserInfo(Activity activity, String from, FourFreeBean bean) {
        // Phone and IdCard from the "config" preferences are both required; if either is empty the
        // view asks for the missing data with the phone prefilled.
        SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        String phone = sp.getString("phone", "");
        String cardNo = sp.getString("IdCard", "");
        if (phone.isEmpty() || cardNo.isEmpty()) {
            mainView.perfectInfoTip("使用此功能需填写以下信息", phone, null);
            return;
        }
        // The profile is copied into Constants even when a cached token lets the request be
        // skipped.
        Constants.PHONE = phone;
        Constants.NAME = sp.getString("name", "");
        Constants.IDCARD = cardNo;
        Constants.SHIPNAME = sp.getString("shipname", "");
        Constants.MMSI = sp.getString("mmsi", "");
        // A token already held skips the request and goes straight to the view.
        if (StringUtils.isStrNotEmpty(Constants.LITTLE_TRAFFIC_TOKEN)) {
            mainView.loadShowHiAndComp();
            return;
        }
        mainView.showLoading();
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("cardno", cardNo);
        // The stored certificate_4 text is sent as content, or "" if none is stored.
        params.put("content", sp.getString("certificate_4", ""));
        OkGo.<String>post(URLUtil.FourFreeGetToken_NEW_URL).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Success needs code "1" and a token inside data; any other reply shows the
                    // server message or the default.
                    if ("1".equals(object.optString("code")) && object.has("data")
                            && object.getJSONObject("data").has("token")) {
                        // Kept in a static, so later calls in the same process skip the request.
                        Constants.LITTLE_TRAFFIC_TOKEN = object.getJSONObject("data").getString("token");
                        mainView.loadShowHiAndComp();
                    } else {
                        showTipMessage(object.optString("msg", "获取口令失败，无法访问该功能"));
                    }
                } catch (JSONException e) {
                    showTipMessage("连接服务器异常");
                } finally {
                    mainView.hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mainView.hideLoading();
                showTipMessage("网络故障");
            }
        });
    }

    /**
     * 登录报告系统；isPlan 为引航计划入口
     */
    public void loginReportSys(final boolean isPlan) {
        // The entry tag "plan" or "report" is handed back in loginReportSuccess.
        final String from = isPlan ? "plan" : "report";
        // A token already held counts as logged in, and no request is sent.
        if (StringUtils.isStrNotEmpty(Constants.REPORT_LOGIN_TOKEN)) {
            mainView.loginReportSuccess(from);
            return;
        }
        // Without a stored name or password the view is told the login has expired, as with a
        // rejected login.
        if (StringUtils.isStrEmpty(Constants.LOGIN_CONNECT_NAME) || StringUtils.isStrEmpty(Constants.LOGIN_PASSWORD)) {
            mainView.loginTimeOUT_report();
            return;
        }
        String pwdAES = "";
        // If encryption throws, pwd stays "" and the request is still sent with it.
        try {
            pwdAES = AESUtil.Encrypt(Constants.LOGIN_PASSWORD, AESUtil.key0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainView.showLoading();
        HttpParams params = new HttpParams();
        params.put("connectName", Constants.LOGIN_CONNECT_NAME);
        params.put("pwd", pwdAES);
        // GET, so name and encrypted password go in the query string.
        OkGo.<String>get(URLUtil.REPORT_LOGIN_URL).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if ("1".equals(json.optString("code")) && json.has("data")) {
                        LoginUser loginUser = new Gson().fromJson(json.getJSONObject("data").toString(), LoginUser.class);
                        Constants.REPORT_LOGIN_TOKEN = loginUser.getAccessToken();
                        Constants.LOGIN_USER = loginUser;
                        Constants.LOGIN_user_type = loginUser.getUser_type();
                        Constants.VoyageReport_SHIP_NAME = loginUser.getShip_name();
                        // The bound MMSI is only overwritten when the login returns one.
                        if (StringUtils.isStrNotEmpty(loginUser.getMmsi())) {
                            Constants.BIND_SHIP_MMSI = loginUser.getMmsi();
                        }
                        // For the pilot user type, the search distance around the ship is set from
                        // Constants.YHY_ROUND_SHIP_DISTANCE.
                        if (Constants.LOGIN_user_type_YHY.equals(loginUser.getUser_type())) {
                            NavSetting.SETTING_ROUND_DISTANCE = Constants.YHY_ROUND_SHIP_DISTANCE;
                        }
                        mainView.loginReportSuccess(from);
                    } else {
                        // Any other reply is treated as an expired login.
                        mainView.loginTimeOUT_report();
                    }
                } catch (Exception e) {
                    // A parse error reaches the view only as hideLoading, with neither success nor
                    // timeout.
                    e.printStackTrace();
                } finally {
                    mainView.hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mainView.hideLoading();
                showTipMessage("网络故障");
            }
        });
    }

    /**
     * 引航员绑定船舶：输入MMSI
     */
    public void showBindShip(final Activity activity) {
        new TDialog.Builder(((AppCompatActivity) activity).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_bind_ship)
                .setScreenWidthAspect(activity, 0.8f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.btn_confirm, R.id.btn_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        if (view.getId() == R.id.btn_confirm) {
                            // Only the length is checked: the text must be nine characters, digits
                            // or not.
                            String mmsi = ((EditText) viewHolder.getView(R.id.et_mmsi)).getText().toString().trim();
                            if (mmsi.length() != 9) {
                                showTipMessage("请输入正确的mmsi");
                                // Returning here keeps the dialog open for a new entry.
                                return;
                            }
                            // Only the MMSI is given; the empty name, length and type are left out
                            // of the request.
                            bindShip("", mmsi, "", "");
                        }
                        // The dialog closes before the bind result arrives; the result reaches the
                        // view through bindShip.
                        tDialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 绑定船舶
     */
    public void bindShip(final String shipName, final String mmsi, final String length, final String shipType) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        if (StringUtils.isStrNotEmpty(shipName)) {
            params.put("shipName", shipName);
        }
        params.put("mmsi", mmsi);
        if (StringUtils.isStrNotEmpty(length)) {
            params.put("length", length);
        }
        if (StringUtils.isStrNotEmpty(shipType)) {
            params.put("shipType", shipType);
        }
        mainView.showLoading();
        OkGo.<String>post(URLUtil.UpLeaderShip_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    String code = object.optString("code");
                    // "1001" means the report login expired; the view is told to log in again.
                    if ("1001".equals(code)) {
                        mainView.loginTimeOUT_report();
                    } else if ("1".equals(code)) {
                        // After a new binding the guid sent by getTypeReportList is null until
                        // something else sets it.
                        Constants.VoyageReport_guid = null;
                        Constants.BIND_SHIP_MMSI = mmsi;
                        // The values given are stored as they are, empty ones included, so a bind
                        // from showBindShip clears the stored name, length and type.
                        Constants.VoyageReport_SHIP_NAME = shipName;
                        Constants.VoyageReport_SHIP_LENGTH = length;
                        Constants.VoyageReport_SHIP_TYPE = shipType;
                        mainView.bindShipSuccess(object.optString("msg", "绑定成功"));
                    } else {
                        // Any other code shows the server message or the default as a failed bind.
                        mainView.bindUserMarkFail(object.optString("msg", "绑定船舶失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    mainView.hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mainView.hideLoading();
                showTipMessage("网络故障");
            }
        });
    }

    /**
     * 手动报告：按报告类型提交当前位置
     */
    public void getTypeReportList(String lat, String lon, final String typeName, Activity activity, final String typeCode) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("type_code", typeCode);
        // May be null right after bindShip cleared it.
        params.put("guid", Constants.VoyageReport_guid);
        mainView.showLoading();
        // Tagged with the activity rather than the presenter, so cancelling by the activity's tag
        // stops this request.
        OkGo.<String>post(URLUtil.EvoyageReport_URL).params(params).headers(headers).tag(activity).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    String code = object.optString("code");
                    if ("1001".equals(code)) {
                        mainView.loginTimeOUT_report();
                    } else if ("1".equals(code)) {
                        String company = "";
                        // data may be missing or not an object; company stays "" then, and
                        // optString also gives "" when dep_org is absent.
                        if (object.has("data") && object.get("data") instanceof JSONObject) {
                            company = object.getJSONObject("data").optString("dep_org");
                        }
                        // The voice bean pairs the type code with typeName + "已报告", e.g. "进港"
                        // gives "进港已报告".
                        mainView.saveHandReportoK(company, new ReportVoiceBean(typeCode, typeName + "已报告"));
                    } else {
                        showTipMessage(object.optString("msg", "报告失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    mainView.hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mainView.hideLoading();
                showTipMessage("网络故障");
            }
        });
    }
}
