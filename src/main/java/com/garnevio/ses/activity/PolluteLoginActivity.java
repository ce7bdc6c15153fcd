/*
 * Drives the phone-number login screen of the pollution module. The typed number and password go
 * to a local HTML page in a WebView, whose script encrypts them and calls JsBridge.backEncrypt,
 * which starts toSubmit. A successful token request chains getUserInfo, then either
 * queryPowersById for ship, car and company roles or getStorage for the rest, and both of those
 * end by finishing this activity. A CODE_999 reply triggers one doRegister followed by a fresh
 * login. Token, user and dictionary results are written to static fields of ConstantsP and partly
 * persisted with SharePreferenceUtils, and dictionary loads are chained one after another through
 * myhandler and the nowWath counter.
 */
package com.garnevio.ses.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.CompPower;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.LoginCompanyInfo;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.domain.cj.PoluteDetail;
import com.garnevio.ses.domain.cj.StorageBean;
import com.garnevio.ses.module.ui.CountDownTextView;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.common.AnimationUtil;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.maning.library.MClearEditText;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 环保
 */
public class PolluteLoginActivity extends BaseActivity {

    /**
     * Typed account and password, set by onViewClicked after trimming and read again by
     * doRegister, which sends them as the registration phone and code.
     */
    String username;
    String pwd;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    @BindView(R.id.rb_6)
    RadioButton rb6;
    @BindView(R.id.txt_login)
    MClearEditText btxtLogin;
    @BindView(R.id.bt_password)
    MClearEditText btPassword;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_login_body)
    LinearLayout llLoginBody;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    private String loginFrom = null;
    private int check = 0;
    private boolean hasRegister = false;//判断是否已经注册过
    /**
     * Cleared by toSubmit just before doRegister, so the hideLoading in the token request's
     * finally block leaves the waiting view up while registration runs; doRegister sets it back in
     * both of its callbacks.
     */
    private boolean canHide = true;//是否要隐藏等待框
    private long registerCode = 666;
    /**
     * Maps unit symbols found in a pollutant's prop1 to display names; filled in initAllDict and
     * read by queryPoluteDetail.
     */
    HashMap<String, String> unitMap = new HashMap<String, String>();
    int ANIM_TIME = 1000;
    /**
     * authority and rRole are captured from the token response in toSubmit and copied onto the
     * user in getUserInfo; doLogin clears both so one attempt's values do not leak into the next.
     */
    private String authority = "";
    private String rRole = "";
    @BindView(R.id.wv_view)
    WebView wvView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollute_login);
        // Binding must happen before any of the annotated views are touched in the steps below.
        ButterKnife.bind(this);
        // 表示软键盘在设置默认显示未被遮挡的内容部分
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Runs first so unitMap is filled before any pollutant response needs to map units.
        initAllDict();
        hideSoftInputFromWindow();
        // Checking one of the six preset buttons fills both login fields with that button's stored
        // account and password; the user still has to press login.
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rb1.isChecked()) {
                    btxtLogin.setText("13000000001");
                    btPassword.setText("<password>");
                } else if (rb2.isChecked()) {
                    btxtLogin.setText("13000000002");
                    btPassword.setText("<password>");
                } else if (rb3.isChecked()) {
                    btxtLogin.setText("13000000003");
                    btPassword.setText("<password>");
                } else if (rb4.isChecked()) {
                    btxtLogin.setText("13000000004");
                    btPassword.setText("<password>");
                } else if (rb5.isChecked()) {
                    btxtLogin.setText("13000000005");
                    btPassword.setText("<password>");
                }else if (rb6.isChecked()) {
                    btxtLogin.setText("13000000006");
                    btPassword.setText("<password>");
                }
            }
        });


        initStartAnim();

        // The page has to be loaded before doLogin can call its encryptData function.
        initWebView();

        createPicCatalog();
    }

    private void createPicCatalog() {
        // Creates the office folder at the root of external storage; the result of mkdirs is not
        // checked, so a failure passes silently.
        File fileDir = new File(Environment.getExternalStorageDirectory(), "office");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    private void initWebView() {
        WebSettings ws = wvView.getSettings();
        ws.setDefaultTextEncodingName("UTF-8");//设置默认字符编码
        // JavaScript must be on, because login sends the credentials through the page's
        // encryptData and gets them back through the bridge.
        ws.setJavaScriptEnabled(true);
        // 本地地址
        String url = "file:///android_asset/login_view.html";
        wvView.loadUrl(url);
        wvView.setWebChromeClient(new WebChromeClient() {

        });
        // The page reaches JsBridge under the name listner, so that name must match what the page
        // script calls.
        wvView.addJavascriptInterface(new JsBridge(PolluteLoginActivity.this), "listner");
    }

    /**
     * 界面动画
     */
    private void initStartAnim() {
        // Failures are printed and swallowed, so a broken animation does not stop onCreate.
        try {
            ivLogo.setAnimation(AnimationUtil.moveToPositionFromTop());
            btnLogin.setAnimation(AnimationUtil.moveToViewLocation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void ErrorDialog(String title, String cancel, String confrim) {
        // Warning dialog whose confirm button closes the whole activity, not just the dialog.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(cancel)
                .setConfirmText(confrim)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        PolluteLoginActivity.this.finish();
                    }
                });
        pDialog.show();
    }

    public void showLoading() {
        // Error type 1 of EmptyView serves as the waiting state; the view covers the form until
        // hideLoading removes it.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        // Does nothing while canHide is false, which keeps the waiting view up across the
        // register-then-login sequence.
        if (empty != null && canHide) {
            empty.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.empty)
    EmptyView empty;

    public void doLogin(String name, String password) {

        // Cleared so that only what getUserInfo sets is present after this attempt; later steps
        // read the user from ConstantsP.
        ConstantsP.JCJ_LOGIN_USER = null;

        // Reset here, so the "register once, then retry" step in toSubmit is allowed again for
        // each new login attempt; doRegister sets it back to true right after starting its own retry.
        hasRegister = false;
        authority = "";
        rRole = "";
        JSONObject jsonObject1 = new JSONObject();

        try {
            // 参数作为转义后的字符串字面量传入页面脚本
            String url = "javascript:encryptData(" + JSONObject.quote(name) + "," + JSONObject.quote(password) + ")";
            // Loading the javascript: URL runs encryptData in the page. Nothing is submitted here:
            // the page calls JsBridge.backEncrypt with the encrypted values, and that starts
            // toSubmit on the UI thread.
            wvView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here username and pwd are the values returned by the page, and they shadow the fields of the
     * same names.
     */
    public void toSubmit(String username, String pwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", username);
            jsonObject.put("password", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();

        // No token header is sent, because this request is the one that obtains the token.
        HttpHeaders headerMap = new HttpHeaders();
        HttpParams postParams = new HttpParams();
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGoUtils.postJsonStringCallback(headerMap, postParams, jsonObject.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_TOKEN_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String error) {
                try {
                    // getInt throws JSONException when code is absent; that lands in the catch,
                    // which shows the register-failed message.
                    int code = jsonObject.getInt("code");
                    boolean success = false;
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("data")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null) {
                                // The two parts are joined with no separator, so any space between
                                // scheme and token must come from tokenType; every later request
                                // in this class sends the result as its token header.
                                ConstantsP.CJJ_HEAD_TOKEN = object.getString("tokenType") + object.getString("accessToken");
                                ConstantsP.CJJ_OFFICE_TYPE = object.getString("officeType");
                                SharePreferenceUtils.putString(PolluteLoginActivity.this, ConstantsP.PRE_JCJ_TOKEN, ConstantsP.CJJ_HEAD_TOKEN);
                                // Saves the account string received from the page, not the typed
                                // field.
                                SharePreferenceUtils.putString(PolluteLoginActivity.this, ConstantsP.CACHE_LOGIN_USER, username);
                                if (object.has("userEmployeeType")) {
                                    rRole = object.getString("userEmployeeType");
                                }
                                // Both authority and rRole are set before getUserInfo starts,
                                // because its callback reads them when it builds the user.
                                authority = object.getString("authority");
                                getUserInfo();

                                // The dictionary service is started only when no pollution-to-unit
                                // map has been loaded yet.
                                if (ConstantsP.POLUTION_TO_UNIT == null || ConstantsP.POLUTION_TO_UNIT.size() == 0) {
                                    Intent intent = new Intent(PolluteLoginActivity.this,
                                           DictService.class);
                                    startService(intent);
                                }
                            }
                        }
                        // An OK code counts as handled even when the data object is missing, so no
                        // failure toast appears in that case.
                        success = true;
                    } else if (CodeEnum.CODE_999.getType() == code) {//第一次的时候要注册
                        if (hasRegister) {
                            String failStr = "注册失败";
                            if (jsonObject.has("msg")) {
                                failStr = jsonObject.getString("msg");
                            }
                            if (StringUtils.isStrEmpty(failStr)) {
                                failStr = "登录失败 ";
                            }
                            showMessage(failStr);
                        } else {
                            // Keeps the waiting view visible through the finally block below and
                            // until doRegister's callback runs.
                            canHide = false;
                            doRegister();
                        }
                        success = true;
                    }
                    // Any other code shows msg from the response, or a default text when msg is
                    // absent or empty.
                    if (!success) {
                        String failStr = "注册失败";

                        if (jsonObject.has("msg")) {
                            failStr = jsonObject.getString("msg");
                        }
                        if (StringUtils.isStrEmpty(failStr)) {
                            failStr = "登录失败 ";
                        }
                        showMessage(failStr);
                    }

                } catch (JSONException e) {
                    showMessage("注册失败");
                    e.printStackTrace();
                } finally {
                    // Runs after every branch; while canHide is false it leaves the waiting view
                    // shown.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }
        }));
    }

    public void getUserInfo() {
        // Cleared so storage types from an earlier login do not survive; getStorage fills it
        // again.
        ConstantsP.JCJ_USER_STORAGE = "";
        showLoading();

        HttpHeaders headerMap = new HttpHeaders();
        HttpParams paramsmap = new HttpParams();
        // Sends the token that toSubmit stored in ConstantsP.
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGoUtils.getStringCallback(headerMap, paramsmap, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_USERiNFO_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String error) {
                try {
                    int code = jsonObject.getInt("code");
                    boolean success = false;
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("data")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null) {

                                // A non-empty exceptionMsg stops the login with a tip. The return
                                // skips the failure toast, but the finally block still hides the
                                // waiting view.
                                if (object.has("exceptionMsg") && StringUtils.isStrNotEmpty(object.getString("exceptionMsg"))) {
                                    showTips("您绑定的船舶查询到多条，无法正常登录，请联系系统管理员");
                                    return;
                                }

                                Type type = new TypeToken<LoginUserBean>() {
                                }.getType();
                                LoginUserBean user = null;
                                try {
                                    // The empty catch swallows parse errors while success still
                                    // becomes true, so no toast appears and the flow stops here.
                                    user = new Gson().fromJson(object.toString(), type);
                                    if (user != null) {
                                        // authority from the token response becomes the user type,
                                        // and rRole becomes the user role just below.
                                        user.setUserType(authority);
                                        ConstantsP.JCJ_LOGIN_USER = user;
                                        if (ConstantsP.JCJ_LOGIN_USER == null) {
                                            showMessage("请求失败，请重新点击");
                                        } else {
                                            //角色
                                            ConstantsP.JCJ_LOGIN_USER.setUserRole(rRole);
                                            // When checkNull reports the user name as empty, the
                                            // ship name is used as the display name.
                                            if (checkNull(ConstantsP.JCJ_LOGIN_USER.getUserName())) {
                                                ConstantsP.JCJ_LOGIN_USER.setUserName(user.getShipName());
                                            }
                                            String rolePee = ConstantsP.JCJ_LOGIN_USER.getUserRole();
                                            // Ship, car and company roles go on to load company
                                            // powers, which ends by opening the main screen. Every
                                            // other role saves the user and loads ship storage,
                                            // which ends by finishing this activity with a result.
                                            if (EnumRole.SHIP.getType().equals(rolePee) || EnumRole.CAR.getType().equals(rolePee) || EnumRole.CONPAMY.getType().equals(rolePee)) {

                                                queryPowersById(user.getCompanyId());
                                            } else {
                                                // The user is written as JSON here, before
                                                // getStorage adds the fields it reads from the
                                                // server.
                                                SharePreferenceUtils.putString(PolluteLoginActivity.this, ConstantsP.PRE_JCJ_LOGIN_USER, JSON.toJSONString(ConstantsP.JCJ_LOGIN_USER));
                                                getStorage();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                success = true;
                            }
                        }
                    }
                    // Reached with success still false when the code is not OK or the data object
                    // is missing.
                    if (!success) {
                        String failStr = "失败";
                        if (jsonObject.has("msg")) {
                            failStr = jsonObject.getString("msg");
                        }
                        if (StringUtils.isStrEmpty(failStr)) {
                            failStr = "登录失败 ";
                        }
                        showMessage(failStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("登录失败");
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }
        }));
    }

    /**
     * Sends the phone number to the SMS endpoint with the current token header; the countdown
     * button in onViewClicked calls it.
     */
    public void sendSms(String phone) {
        showLoading();
        HttpHeaders headerMap = new HttpHeaders();
        HttpParams paramsmap = new HttpParams();
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        paramsmap.put("phone", phone);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGo.<String>get(URLUtilP.SEND_SMS_URL)
                .headers(headerMap)
                .params(paramsmap)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            boolean success = false;
                            if (CodeEnum.CODE_0K.getType() == code) {
                                // Only the OK case produces a toast; the message read for any
                                // other code is never shown.
                                showMessage("发送成功");
                            }
                            if (!success) {
                                String failStr = "失败";
                                if (jsonObject.has("msg")) {
                                    failStr = jsonObject.getString("msg");
                                }
                                if (StringUtils.isStrEmpty(failStr)) {
                                }
                            }

                        } catch (JSONException e) {
                            showMessage("登录失败");
                            e.printStackTrace();
                        } finally {
                            // Hides the waiting view after any body, parsed or not; onError below
                            // hides it too.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                    }
                });
    }


    public void getStorage() {
        showLoading();
        HttpHeaders headerMap = new HttpHeaders();
        HttpParams paramsmap = new HttpParams();
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // Needs ConstantsP.JCJ_LOGIN_USER to be set, which getUserInfo does before it calls this
        // method.
        paramsmap.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGoUtils.postCallback(headerMap, paramsmap, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String error) {
                try {
                    int code = jsonObject.getInt("code");
                    boolean success = false;
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // A JSON null for data prints as the text null, so that case skips parsing
                        // just like a missing key.
                        if (jsonObject.has("data") && !"null".equals(String.valueOf(jsonObject.get("data")))) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null) {
                                if (object.has("peopleOnline")) {
                                    String peopleOnline = object.getString("peopleOnline");
                                    // Each of these three values is copied onto the user only when
                                    // checkNull returns false for it; otherwise the earlier value
                                    // is kept.
                                    if (!checkNull(peopleOnline))
                                        ConstantsP.JCJ_LOGIN_USER.setPeopleOnline(peopleOnline);
                                }
                                if (object.has("country")) {
                                    // The server's country value is stored as the user's nation.
                                    String peopleOnline = object.getString("country");
                                    if (!checkNull(peopleOnline))
                                        ConstantsP.JCJ_LOGIN_USER.setNation(peopleOnline);
                                }

                                if (object.has("shipTypeCode")) {
                                    String shipTypeCode = object.getString("shipTypeCode");
                                    if (!checkNull(shipTypeCode))
                                        ConstantsP.JCJ_LOGIN_USER.setShipTypeCode(shipTypeCode);
                                }

                                if (object.has("shipStorageBinVo")) {
                                    JSONArray array = object.getJSONArray("shipStorageBinVo");
                                    ArrayList<StorageBean> liftList = new ArrayList<>();
                                    Type type = new TypeToken<ArrayList<StorageBean>>() {
                                    }.getType();
                                    try {
                                        // For example, bins with types A and B build "A,B," and
                                        // the trailing comma is cut to give "A,B"; parse errors
                                        // here are swallowed.
                                        liftList = new Gson().fromJson(array.toString(), type);

                                        if (liftList != null && liftList.size() > 0) {
                                            String storage = "";
                                            for (int i = 0; i < liftList.size(); i++) {
                                                storage += liftList.get(i).getType() + ",";
                                            }
                                            if (StringUtils.isStrNotEmpty(storage)) {
                                                ConstantsP.JCJ_USER_STORAGE = storage.substring(0, storage.length() - 1);
                                                SharePreferenceUtils.putString(PolluteLoginActivity.this,
                                                        ConstantsP.PRE_JCJ_USER_STORAGE, ConstantsP.JCJ_USER_STORAGE);
                                            }

                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                success = true;
                            }
                        }
                    }
                    // Reads the msg text but shows nothing; the finally block still closes the
                    // screen.
                    if (!success) {
                        String failStr = "失败";
                        if (jsonObject.has("msg")) {
                            failStr = jsonObject.getString("msg");
                        }
                        if (StringUtils.isStrEmpty(failStr)) {
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    // Runs after every onSuccess, whatever the code, so the caller receives
                    // RESULT_LOGIN_CODE and this screen closes; onError leaves the screen open.
                    setResult(ConstantsP.RESULT_LOGIN_CODE);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }
        }));
    }

    /**
     * Lists the companies bound to the user: one company goes straight to queryPowersById, several
     * open the selection dialog, and none shows a tip.
     */
    public void getCompanyInfo() {
        showLoading();

        HttpHeaders headerMap = new HttpHeaders();
        HttpParams paramsmap = new HttpParams();
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGoUtils.getStringCallback(headerMap, paramsmap, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_COMPANY_INFO_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String error) {
                try {
                    int code = jsonObject.getInt("code");
                    boolean success = false;
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("data")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (array != null) {
                                List<LoginCompanyInfo> list = new ArrayList<>();
                                Type type = new TypeToken<ArrayList<LoginCompanyInfo>>() {
                                }.getType();
                                try {
                                    list = new Gson().fromJson(array.toString(), type);
                                    // success is set before branching, so an empty list shows the
                                    // tip rather than a failure toast.
                                    success = true;

                                    if (list != null && list.size() > 0) {
                                        if (list.size() == 1) {
                                            queryPowersById(list.get(0).getId());
                                        } else {
                                            tipCheckCompany(list);
                                        }
                                    } else {
                                        showTips("没有获取您所在的公司，请联系所在公司在电脑端绑定");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    if (!success) {
                        String failStr = "失败";
                        if (jsonObject.has("msg")) {
                            failStr = jsonObject.getString("msg");
                        }
                        if (StringUtils.isStrEmpty(failStr)) {
                            failStr = "登录失败 ";
                        }
                        showMessage(failStr);
                    }
                } catch (JSONException e) {
                    // Within this method, only this JSON-error path and onError hide the waiting
                    // view.
                    showMessage("登录失败");
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoading();
            }
        }));
    }

    /**
     * Click handler for the login button and the SMS button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                txtError.setText("");
                username = btxtLogin.getText().toString();
                pwd = btPassword.getText().toString();

                // Checks run in this order: empty account, empty password, then phone format. Each
                // failure shows a toast and returns before the values are trimmed.
                if (StringUtils.isStrEmpty(username)) {
                    ToastUtil.makeText(PolluteLoginActivity.this, "请输入用户名!");
                    return;
                }

                if (StringUtils.isStrEmpty(pwd)) {
                    ToastUtil.makeText(PolluteLoginActivity.this, "请输入密码!");
                    return;
                }

                if (!StringUtil.isPhone(username)) {
                    ToastUtil.makeText(PolluteLoginActivity.this, "请输入正确手机号!");
                    return;
                }

                username = username.trim();
                pwd = pwd.trim();

                // Starts the encrypt-then-submit chain; the server response arrives
                // asynchronously.
                doLogin(username, pwd);

                break;
            case R.id.btn_sms:

                // This case only configures the countdown view; the SMS is sent from the click
                // listener installed at the end of the chain.
                btnSms.setNormalText("获取验证码")//初始状态text
                        .setCountDownText("重新获取(", "s)")//倒计时期间text
                        .setCloseKeepCountDown(false)//Activity销毁（如：突然来电、锁屏）后是否继续倒计时
                        .setCountDownClickable(false)//倒计时期间是否可点击
                        .setShowFormatTime(false)  //是否显示格式化时间如00:59,false则直接显示59
                        .setIntervalUnit(TimeUnit.SECONDS)
                        .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                            @Override
                            public void onStart() {
                                // onStart only shows a toast; the phone number read here is not
                                // used.
                                String phone = btxtLogin.getText().toString();
                                showMessage("发送短信中..");
                            }
                        })
                        .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                            @Override
                            public void onTick(long l) {
                                Log.e("------", "onTick: " + l);
                            }
                        })
                        .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                            @Override
                            public void onFinish() {
                                System.out.println("倒计时完毕");
                            }
                        })//监听倒计时结束
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String phone = btxtLogin.getText().toString();

                                if (!StringUtil.isPhone(phone)) {
                                    showMessage("请输入正确的手机号");
                                    return;
                                }
                                System.out.println("短信已发送");
                                // The countdown starts before the request, giving a 60-second wait
                                // that is shown as plain seconds.
                                btnSms.startCountDown(60);
                                sendSms(phone);
                            }
                        })//点击事件
                ;
                break;
        }
    }

    /**
     * Registers the typed account, sending the password field as code, with the token header from
     * ConstantsP.
     */
    public void doRegister() {
        showLoading();
        HttpHeaders headerMap = new HttpHeaders();
        HttpParams paramsmap = new HttpParams();
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        paramsmap.put("phone", username);
        paramsmap.put("code", pwd);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGo.<String>get(URLUtilP.AUTH_register_URL)
                .headers(headerMap)
                .params(paramsmap)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            boolean success = false;
                            if (CodeEnum.CODE_0K.getType() == code) {
                                // doLogin resets hasRegister to false, so setting it to true has
                                // to come after this call for the retry to count as already
                                // registered.
                                doLogin(username, pwd);
                                hasRegister = true;
                                success = true;
                            }
                            if (!success) {
                                String failStr = "失败";
                                if (jsonObject.has("msg")) {
                                    failStr = jsonObject.getString("msg");
                                }
                                if (StringUtils.isStrEmpty(failStr)) {
                                    failStr = "注册失败 ";
                                }
                                showMessage(failStr);
                            }

                        } catch (JSONException e) {
                            showMessage("登录失败");
                            e.printStackTrace();
                        } finally {
                            // Restores normal hiding so that later hideLoading calls can close the
                            // waiting view again.
                            canHide = true;
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        canHide = true;
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Shows a dialog with one radio button per company. On confirm it copies the chosen company
     * onto the user and continues with queryPowersById.
     */
    private void tipCheckCompany(final List<LoginCompanyInfo> list) {
        // Preselects the first company, so confirm works even if the user never touches the list.
        selCompany = list.get(0);
        // Dismisses a dialog left from an earlier call so only one dialog is shown.
        if (dlgSelCompany != null) {
            dlgSelCompany.dismiss();
        }

        dlgSelCompany = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sel_company)
                .setWidth(350)
                .setScreenWidthAspect(this, 0.7f)
                .setScreenHeightAspect(this, 0.6f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RadioGroup rgCompany = viewHolder.getView(R.id.rg_company);
                        RadioButton lastRb = null;
                        for (int i = 0; i < list.size(); i++) {
                            RadioButton rb = new RadioButton(PolluteLoginActivity.this);
                            // The index tag lets the check listener map a button back to its entry
                            // in the list.
                            rb.setTag(i);
                            rb.setText(isNull(list.get(i).getCompany_name()));
                            if (i == 0) {
                                selCompany = list.get(i);
                                lastRb = rb;
                            }
                            rgCompany.addView(rb);
                        }
                        rgCompany.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // RadioGroup gives a generated id to each added child that has
                                // none, so checkedId finds the button and its tag gives the list
                                // index.
                                Object object = group.findViewById(checkedId).getTag();
                                if (object != null) {
                                    selCompany = list.get(((int) object));
                                }
                            }
                        });
                        if (lastRb != null) {
                            // Checking the first button fires the listener above, which sets
                            // selCompany to list entry 0 again.
                            rgCompany.check(lastRb.getId());
                        }
                    }
                })
                .addOnClickListener(R.id.btn_confirm)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                if (selCompany == null) {
                                    showMessage("请选择所在公司");
                                } else {
                                    // Requires ConstantsP.JCJ_LOGIN_USER to be set; the chosen id
                                    // is passed on to load that company's powers.
                                    ConstantsP.JCJ_LOGIN_USER.setCompanyName(selCompany.getCompany_name());
                                    ConstantsP.JCJ_LOGIN_USER.setCompanyId(selCompany.getId());
                                    queryPowersById(selCompany.getId());
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(PolluteLoginActivity.this, msg);
    }

    /**
     * Shows the message both as a toast and in the error line under the form.
     */
    public void loginError(String msg) {
        ToastUtil.makeText(PolluteLoginActivity.this, msg);
        txtError.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询字典接口
     *
     * @param typeCode
     */
    public void queryDict(final String typeCode) {
        // Loads one dictionary by typeCode and stores it in the matching ConstantsP list. After
        // any received response it posts the next chain step to myhandler.
        HttpParams params = new HttpParams();
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        params.put("typeCode", typeCode);
        OkGo.<String>get(URLUtilP.QuerySewageType)
                .headers(headerMap)
                .params(params)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = response.body().toString();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jsonObject.has("data")) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    ArrayList<CommonDict> jsonList = new ArrayList<>();
                                    Type type = new TypeToken<ArrayList<CommonDict>>() {
                                    }.getType();
                                    try {
                                        jsonList = new Gson().fromJson(array.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (jsonList != null) {
                                        // Type codes other than these four cases are parsed but
                                        // not stored.
                                        switch (typeCode) {
                                            case "govOrg":
                                                ConstantsP.DEPTLIST_FOUR_FREE = jsonList;
                                                break;
                                            case "nation":
                                                ConstantsP.NATION_LIST = jsonList;
                                                break;
                                            case "shipTy":
                                                ConstantsP.SHIP_TYPES_LIST = jsonList;
                                                // Needs JCJ_LOGIN_USER; its ship type code was set
                                                // earlier by getStorage.
                                                String shipType = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();

                                                // The ship type name is set from the entry whose
                                                // key matches the user's type code.
                                                if (!checkNull(shipType) && ConstantsP.SHIP_TYPES_LIST != null) {
                                                    for (CommonDict st : ConstantsP.SHIP_TYPES_LIST) {
                                                        if (shipType.equals(st.getKey())) {
                                                            ConstantsP.JCJ_LOGIN_USER.setShipTypeName(st.getVal());
                                                            break;
                                                        }
                                                    }
                                                }

                                                break;
                                            case "actionMode":
                                                ConstantsP.ACTION_MODE_LIST = jsonList;
                                                break;

                                        }

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Posts what = nowWath and then increments it, so each finished step
                            // schedules the next myhandler case half a second later. onError posts
                            // nothing, so an error ends the chain.
                            myhandler.sendEmptyMessageDelayed(nowWath++, 500);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * selCompany is the company chosen in the dialog, and dlgSelCompany is the dialog currently
     * shown.
     */
    private LoginCompanyInfo selCompany = null;
    private TDialog dlgSelCompany = null;

    /**
     * Holds one false entry per DictAllEnum type, filled in initAllDict.
     */
    private HashMap<String, Boolean> dictMap = new HashMap<>();

    /**
     * Loads the powers of a company. A received response ends with saving the user and opening
     * PolluteMainActivity, unless an exception is thrown while reading it.
     */
    public void queryPowersById(final String id) {
        if (ConstantsP.JCJ_LOGIN_USER == null) {
            showTips("获取用户信息异常");
            return;
        }

        HttpHeaders headerMap = new HttpHeaders();
        HttpParams paramsmap = new HttpParams();
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        paramsmap.put("id", id);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGoUtils.getStringCallback(headerMap, paramsmap, new OkGoUtils.RequestOption(this, URLUtilP.SelectPowersById_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String error) {
                List<CompPower> list = new ArrayList<>();
                boolean failed = false;
                try {
                    // 没有返回码时直接以空权限进入主页
                    if (jsonObject == null || !jsonObject.has("code")) {
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    // A non-OK code also leaves the list empty, so the user enters the main screen
                    // with an empty company nature.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("data")) {
                            JSONArray array = jsonObject.getJSONArray("data");

                            if (array != null) {
                                list = new ArrayList<>();
                                Type type = new TypeToken<ArrayList<CompPower>>() {
                                }.getType();
                                try {
                                    list = new Gson().fromJson(array.toString(), type);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    showMessage("初始化用户所属公司异常");
                    e.printStackTrace();
                    hideLoading();
                    failed = true;
                    return;
                } finally {
                    // failed is set only in the catch above; returning here keeps a failed read
                    // from opening the main screen.
                    if (failed) {
                        return;
                    }
                    // For example, types "a", "" and "b" give "a,b," and then "a,b"; null and
                    // empty types are skipped.
                    String power = "";
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            String s = list.get(i).getType();
                            if (s != null && !"".equals(s)) {
                                power += s + ",";
                            }
                        }
                    }
                    if (power.endsWith(",")) {
                        power = power.substring(0, power.length() - 1);
                    }
                    ConstantsP.JCJ_LOGIN_USER.setCompanyNature(power);
                    // The user is saved together with its company nature before the main screen
                    // opens.
                    SharePreferenceUtils.putString(PolluteLoginActivity.this, ConstantsP.PRE_JCJ_LOGIN_USER, JSON.toJSONString(ConstantsP.JCJ_LOGIN_USER));

                    hideLoading();
                    Intent it = new Intent(PolluteLoginActivity.this,
                            PolluteMainActivity.class);
                    startActivity(it);
                    finish();
                }

            }

            @Override
            public void onError(Response<String> response) {
                showMessage("初始化用户所属公司异常");
                hideLoading();
            }
        }));
    }

    /**
     * Next message code to post. It starts at 1 and grows by one each time a dictionary or
     * pollutant response is handled.
     */
    private int nowWath = 1;
    /**
     * Steps of the dictionary chain: 1 loads pollutants and 2 to 7 load one dictionary each. A
     * higher code matches no case, which ends the chain.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               case 1:
                   queryPoluteDetail();
                   break;
                case 2:
                    queryDict(DictAllEnum.ACTION_MODE.getType());
                    break;
                case 3:
                    queryDict(DictAllEnum.SHIP_TYPE.getType());
                    break;
                case 4:
                    queryDict(DictAllEnum.NATION.getType());
                    break;
                case 5:
                    queryDict(DictAllEnum.EQUIPMENT.getType());
                    break;
                case 6:
                    queryDict(DictAllEnum.GOV_ORG.getType());
                    break;
                case 7:
                    queryDict(DictAllEnum.UNIT_TYPE.getType());
                    break;
            }
        }
    };

    private void initAllDict() {
        // 字典的状态
        DictAllEnum[] dictAllEnums = DictAllEnum.values();
        for (DictAllEnum dae : dictAllEnums) {
            dictMap.put(dae.getType(), false);
        }

        // Maps two unit symbols to the display names shown for pollutants; a symbol with no entry
        // gets a fallback in queryPoluteDetail.
        unitMap.put("m³", "立方米");
        unitMap.put("t", "公斤");
    }

    /**
     * 查询污染物字典
     */
    public void queryPoluteDetail() {
        // Loads the pollutant list and builds three lookups in ConstantsP: the list as CommonDict
        // entries, key to unit name, and key to value.
        HttpHeaders headerMap = new HttpHeaders();
        headerMap.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        OkGo.<String>post(URLUtilP.Query_pollutantdict_URL)
                .headers(headerMap)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        List<PoluteDetail> list = new ArrayList<>();
                        try {
                            String result = response.body();
                            // An empty body returns early, but the finally block still posts the
                            // next chain step.
                            if (result == null || "".equals(result))
                                return;
                            jsonObject = new JSONObject((result));
                            int code = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jsonObject.has("data")) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    if (array != null) {
                                        list = new ArrayList<PoluteDetail>();
                                        Type type = new TypeToken<ArrayList<PoluteDetail>>() {
                                        }.getType();
                                        try {
                                            list = new Gson().fromJson(array.toString(), type);
                                            if (list != null) {
                                                ArrayList<CommonDict> lsitPlute = new ArrayList<>();
                                                HashMap<String, String> tempMap = new HashMap<String, String>();
                                                String polute = DictAllEnum.POLUTION.getType();
                                                for (int i = 0; i < list.size(); i++) {
                                                    PoluteDetail poluteDetail = list.get(i);
                                                    CommonDict detail = new CommonDict(poluteDetail.getVal(), poluteDetail.getKey(), polute);
                                                    lsitPlute.add(detail);
                                                    // The unit comes from prop1 through unitMap; a
                                                    // symbol with no entry gets the same name that m³
                                                    // maps to.
                                                    String uint = unitMap.get(poluteDetail.getProp1());
                                                    String keyplute = poluteDetail.getKey();
                                                    if (checkNull(uint)) {
                                                        uint = "立方米";
                                                    }
                                                    tempMap.put(keyplute, uint);
                                                }
                                                // The new map and list replace the old ones only
                                                // after the loop. POLUTION_TYPES_MAP is updated in
                                                // place, so keys from an earlier load stay unless
                                                // they are overwritten.
                                                ConstantsP.POLUTION_TO_UNIT = tempMap;
                                                ConstantsP.POLUTION_TYPES = lsitPlute;
                                                for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                                                    ConstantsP.POLUTION_TYPES_MAP.put(ConstantsP.POLUTION_TYPES.get(i).getKey(), ConstantsP.POLUTION_TYPES.get(i).getVal());
                                                }
                                            }
                                        } catch (Exception e) {
                                        }

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Same chain step as in queryDict, but 600 ms later.
                            myhandler.sendEmptyMessageDelayed(nowWath++, 600);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInputFromWindow() {
        // Uses each field's window token; HIDE_NOT_ALWAYS hides the keyboard unless it was shown
        // with SHOW_FORCED.
        if (this.btxtLogin != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.btxtLogin.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (this.btPassword != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.btPassword.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // cancelAll cancels every OkGo request, not only the ones tagged with this activity.
        OkGo.getInstance().cancelAll();
        if (myhandler != null) {
            // Removing pending messages and dropping the handler keeps the dictionary chain from
            // running after the activity is gone.
            myhandler.removeCallbacksAndMessages(null);
            myhandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            // -1 is PackageManager.PERMISSION_DENIED; a single denied permission closes the
            // screen.
            if (grantResults[i] == -1) {
                ToastUtil.makeText(PolluteLoginActivity.this, "请允许移动执法所需的权限，否则不能正常工作");
                finish();
                break;
            }

        }
    }

    @BindView(R.id.btn_sms)
    CountDownTextView btnSms;

    /**
     * Object exposed to the login page under the name listner; script can call only the methods
     * marked JavascriptInterface.
     */
    public class JsBridge {
        private Context context;
        private String text;

        public JsBridge(Context context) {
            this.context = context;
        }

        //js掉用java代码

        @JavascriptInterface
        public void backEncrypt(final String phone, final String pwd) {
            // WebView calls this on a background thread, so toSubmit is posted to the UI thread;
            // an empty phone or password only writes a log line.
            if (!"".equals(phone) && !"".equals(pwd)) {
                PolluteLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toSubmit(phone, pwd);
                    }
                });
            } else {
                Log.i("", "saveJson=");
            }

        }

    }

}
