/*
 * Runs the splash screen: it shows a remote welcome image and the app version, counts down three
 * seconds and then opens NavActivity, while several background jobs start. A Handler drives the
 * countdown, and skipMain navigates only once isCheckOk, isAnimationOk, the inherited isGrant flag
 * and an expired countdown all agree. A WebView loads a local page whose script encrypts the
 * cached phone and a shared password, then calls back through a JavaScript bridge into toSubmit,
 * which fetches a token, falls back once to registration and starts DictService. Alongside, module
 * version numbers are read into Constants.updatebean, and a hot-patch list is fetched so a patch
 * jar for the running version can be downloaded or applied.
 */
package com.garnevio.ses.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.PatchManipulateImp;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.domain.common.BugVersion;
import com.garnevio.ses.module.update.AllDialogShowStrategy;
import com.garnevio.ses.module.update.SweetInstallDialog;
import com.garnevio.ses.module.update.SweetUpdateDialog;
import com.garnevio.ses.mvp.welcome.IWelcomeView;
import com.garnevio.ses.mvp.welcome.WelcomePresenter;
import com.garnevio.ses.utils.AppUtils;
import com.garnevio.ses.utils.CodeUtil;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.RobustCallBack;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

public class WelComeActivity extends BaseActivity implements IWelcomeView {
    @BindView(R.id.iv_main_pic)
    ImageView ivMainPic;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.rl_welcome)
    RelativeLayout rlWelcome;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_welcome_loading)
    LinearLayout llWelcomeLoading;
    @BindView(R.id.btn_welcome_update)
    Button btnWelcomeUpdate;
    @BindView(R.id.wv_view)
    WebView wvView;
    private WelcomePresenter presenter;
    /**
     * Message id for the countdown tick; the same id is both sent and removed, so only one tick is
     * ever pending.
     */
    private final int COUNT_DOWN = 1;
    /**
     * Set once registration succeeds, so a second "not registered" reply from the token endpoint
     * does not start another registration round.
     */
    private boolean hasRegister = false;
    /**
     * Phone number taken from the cached login user; it is reused both for the encrypted login and
     * for registration, and stays null when nothing is cached.
     */
    private String polluteMolibe = null;
    /**
     * 倒计时秒数
     */
    private int initIndex = 3;
    /**
     * Navigation gates checked together in skipMain; each must be true before the countdown result
     * is used.
     */
    private boolean isCheckOk = false;
    private boolean isAnimationOk = true;
    /**
     * Tag attached to the patch-list and patch-download requests.
     */
    private String OK_GO_TAG = "WelComeActivity";
    /**
     * Directory on external storage where patch jars are kept and looked up by file name.
     */
    private final String bugPath = Environment.getExternalStorageDirectory().getPath() + "/TPK/bug/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before the countdown message is posted further down.
        initHandler();
        setContentView(R.layout.activity_wel_come);
        ButterKnife.bind(this);
        //全屏适配
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Picasso.with(getApplicationContext())
                .load(ConstantsP.WelcomePic)
                .fit()
                .tag(getApplicationContext())
                .into(ivMainPic);
        presenter = new WelcomePresenter(this);
        // Cleared on every launch of this screen, so the shared flag starts false for whatever
        // reads it later.
        ConstantsP.FRESH_DATA = false;
        //创建补丁目录
        File sdFile = new File(bugPath);
        if (!sdFile.exists()) { //判断文件目录是否存在
            sdFile.mkdirs();
        }
        // The response handler reads Constants.APP_VERSION, which is set only further down; OkGo
        // delivers this callback on the main thread, so it cannot run before onCreate returns.
        checkBugVersion();
        //初始化H5
        initWebView();
        setTransparent();
        //重新登录报工服务
        checkReportLogin();
        Constants.APP_VERSION = AppUtils.getVersionName(this);
        tvVersion.setText(isNull(Constants.APP_VERSION));
        // First tick after one second; with initIndex at 3 the ticks show 2, then 1, and the third
        // tick reaches 0 and calls skipMain, about three seconds after start.
        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
        llCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the pending tick will bring the count to 0 anyway, so the click is ignored.
                if (initIndex == 1)
                    return;
                // Forcing 0 and posting a tick at once makes countDown decrement to -1, take the
                // finished branch and call skipMain without waiting.
                initIndex = 0;
                handler.removeMessages(COUNT_DOWN);
                handler.sendEmptyMessageDelayed(COUNT_DOWN, 0);
            }
        });
        //打开加载滚动条
        llWelcomeLoading.setVisibility(View.VISIBLE);
        // Marks the check stage done, so the end of the countdown can move on to NavActivity.
        isCheckOk = true;
        btnWelcomeUpdate.setVisibility(View.GONE);
        llWelcomeLoading.setVisibility(View.GONE);
        // Network reads are not allowed on Android's main thread, so the version file is fetched
        // on a plain worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(Constants.URL_UPDATE);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream is = connection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String line = "";
                    String resultData = "";
                    // Reads the whole response body into one string before parsing it as JSON.
                    while (line != null) {
                        line = br.readLine();
                        resultData += line;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        // optInt gives 0 for a missing or non-numeric key, so an absent module
                        // version becomes 0 rather than an error.
                        Constants.updatebean.setPollution_version(jsonObject.optInt("pollution_version"));
                        Constants.updatebean.setSmarteye_version(jsonObject.optInt("smarteye_version"));
                        Constants.updatebean.setReport_version(jsonObject.optInt("report_version"));
                        Constants.updatebean.setQuality_version(jsonObject.optInt("quality_version"));
                        Constants.updatebean.setTransfer_version(jsonObject.optInt("transfer_version"));
                    } catch (JSONException e) {
                        // On a parse or network failure the shared bean keeps whatever values it
                        // already held.
                        e.printStackTrace();
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // At this point initIndex is still 3, so this call does not navigate; the countdown's
        // later calls do.
        skipMain();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = wvView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must be on, or the page's encryptData function and its bridge calls cannot
        // run.
        webSettings.setJavaScriptEnabled(true);
        //加载需要显示的网页
        wvView.loadUrl("file:///android_asset/login_view.html");
        //设置Web视图
        wvView.setWebChromeClient(new WebChromeClient());
        //页面加载完成后才能调用其中的加密脚本
        wvView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadCacheDoPolluteLogin();
            }
        });
        // Exposes the bridge to the page as the global object "listner"; the page's script calls
        // listner.backEncrypt with its encrypted results.
        wvView.addJavascriptInterface(new JavascriptInterface0(this), "listner");
    }

    /**
     * Bridge object handed to the WebView; only methods annotated with JavascriptInterface can be
     * called from the page.
     */
    public class JavascriptInterface0 {
        private Context context;

        @android.webkit.JavascriptInterface
        public void backEncrypt(final String phone, final String pwd) {
            if (!"".equals(phone) && !"".equals(pwd)) {
                // Bridge calls arrive on a WebView background thread, so the network request and
                // its callbacks are moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toSubmit(phone, pwd);
                    }
                });
            } else {
                Log.i("", "saveJson=");
            }
        }

        public JavascriptInterface0(Context context) {
            this.context = context;
        }
    }


    /**
     * 在国庆期间
     */
    private boolean isNationDay() {
        // Returns true when the current time lies within a fixed inclusive date range; a parse
        // failure leaves the result false.
        boolean isNationDay = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date now = new Date();
            Date start = simpleDateFormat.parse("2019-09-28");
            Date end = simpleDateFormat.parse("2019-10-10");
            if (start.getTime() <= now.getTime() && end.getTime() >= now.getTime()) {
                isNationDay = true;
            }
        } catch (Exception e) {

        }
        return isNationDay;
    }

    /**
     * Reads remembered credentials, which are stored encrypted, and decrypts both with CodeUtil
     * and Constants.key; if either step throws, the values stay null and no login is attempted.
     */
    private void checkReportLogin() {
        //重新登录报工服务
        String username = null;
        String pwd = null;
        String rember_username = SharePreferenceUtils.getString(this, "rember_username", "");
        String rember_password = SharePreferenceUtils.getString(this, "rember_password", "");
        if (StringUtils.isStrNotEmpty(rember_username) && StringUtils.isStrNotEmpty(rember_password)) {
            try {
                username = CodeUtil.decrypt(rember_username, Constants.key);
                pwd = CodeUtil.decrypt(rember_password, Constants.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The presenter call runs only when a further stored preference is present and both
        // decrypted values are non-empty.
        if (StringUtils.isStrNotEmpty(SharePreferenceUtils.getString(this, "", "")) && StringUtils.isStrNotEmpty(username) && StringUtils.isStrNotEmpty(pwd)) {
            try {
                presenter.loginReportService(username, pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each tick removes any queued tick first, so an early tick posted by a click cannot leave a
     * second tick running.
     */
    private void countDown() {
        handler.removeMessages(COUNT_DOWN);
        // Pre-decrement: from 3 the count shows 2 and 1, and reaching 0 or below goes to the
        // finished branch.
        if (--initIndex > 0) {
            tvCountDown.setText(String.valueOf(initIndex));
            handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
        } else {
            isAnimationOk = true;
            if (isCheckOk) {
                skipMain();
            } else {
                // When the countdown ends before the check stage, the number is hidden and
                // navigation waits for a later skipMain call.
                tvCountDown.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets up an app update check with a show-all dialog strategy and custom check and install
     * dialogs; all download and check callbacks are empty, so the library's own dialogs handle the
     * flow.
     */
    private void checkUpdate() {
        llWelcomeLoading.setVisibility(View.VISIBLE);
        final UpdateBuilder builder = UpdateBuilder.create();
        //all different dialog style and behaviour
        builder.setUpdateStrategy(new AllDialogShowStrategy());
        builder.setCheckNotifier(new SweetUpdateDialog())
                .setInstallNotifier(new SweetInstallDialog())
                .setDownloadCallback(new DownloadCallback() {

                    @Override
                    public void onDownloadStart() {
                    }

                    @Override
                    public void onDownloadComplete(File file) {
                    }

                    @Override
                    public void onDownloadError(Throwable t) {
                    }

                    @Override
                    public void onDownloadProgress(long current, long total) {
                    }
                })
                .setCheckCallback(new CheckCallback() {
                    // Field of the anonymous callback; no shown callback reads or writes it.
                    boolean isHasUpdate = true;

                    @Override
                    public void onCheckStart() {
                        System.out.println("onCheckStart");
                    }

                    @Override
                    public void hasUpdate(Update update) {

                    }

                    @Override
                    public void noUpdate() {

                    }

                    @Override
                    public void onCheckError(Throwable t) {
                    }

                    @Override
                    public void onUserCancel() {

                    }

                    @Override
                    public void onCheckIgnore(Update update) {

                    }
                });
        // Starts the check using the strategy and notifiers set above.
        builder.check();
    }

    /**
     * 启动主activity
     */
    private void skipMain() {
        // All three flags and an expired countdown (0 or below) are required, so calls from
        // onCreate or from PERMISSION_OK do nothing until the countdown has finished.
        if (isCheckOk && isAnimationOk && isGrant) {
            if (initIndex <= 0) {
                startActivity(new Intent(this, NavActivity.class));
                // Finishing removes the splash screen from the back stack, so Back from
                // NavActivity does not return here.
                finish();
            }
        }
    }

    /**
     * Fades the welcome layout from 30% to full opacity over 2000 ms; the listener is attached
     * after the animation starts and its callbacks are empty.
     */
    private void initAnimation() {
        //透明效果变化
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);

        //开启动画
        rlWelcome.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new AnimationImpl());

    }

    private class AnimationImpl implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private void initHandler() {
        // A Handler built without a Looper binds to the thread that creates it, the main thread
        // here, so countDown and skipMain can touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case COUNT_DOWN:
                        countDown();
                        break;
                    // Re-checks the navigation conditions when a permission result is posted to
                    // this handler.
                    case Constants.PERMISSION_OK:
                        skipMain();
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stops the dictionary service started by reloadDictData, which may still be running.
        Intent closeIntent = new Intent(this, DictService.class);
        stopService(closeIntent);
        if (handler != null) {
            // Dropping all queued ticks keeps countDown from firing, and possibly starting
            // NavActivity, after the activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Cancels every pending OkGo request in the app, not only this screen's tagged ones.
        OkGo.getInstance().cancelAll();
        super.onDestroy();
    }

    /**
     * Runs when the login page has loaded; restores the cached login user from preferences with
     * Gson and logs in with its phone and the shared password.
     */
    private void loadCacheDoPolluteLogin() {
        String JsonStr = SharePreferenceUtils.getString(this, ConstantsP.PRE_JCJ_LOGIN_USER, "");
        if (StringUtils.isStrNotEmpty(JsonStr)) {
            Type type = new TypeToken<LoginUserBean>() {
            }.getType();
            try {
                ConstantsP.JCJ_LOGIN_USER = new Gson().fromJson(JsonStr, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the cached JSON failed to parse, the user stays whatever it held before and may
            // be null, in which case no login runs.
            if (ConstantsP.JCJ_LOGIN_USER != null) {
                polluteMolibe = ConstantsP.JCJ_LOGIN_USER.getPhone();
                doLogin(polluteMolibe, ConstantsP.COMMON_PWD);
            }
        } else {
            // With no cache polluteMolibe is still null, so doLogin is called with a null phone.
            doLogin(polluteMolibe, ConstantsP.COMMON_PWD);
        }
    }

    public void doLogin(String username, String pwd) {
        try {
            // Hands the values to the page's encryptData; the result comes back asynchronously
            // through backEncrypt, not as a return value.
            wvView.loadUrl("javascript:encryptData('" + escapeJs(username) + "','" + escapeJs(pwd) + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 转义单引号字符串中的特殊字符
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added for a quote would be doubled too. Example: O'Ne\il becomes O\'Ne\\il.
        // String.valueOf turns null into the text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Posts the encrypted account and password as a JSON body to the token endpoint; the handler
     * that follows parses the reply code.
     */
    public void toSubmit(String username, String pwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", username);
            jsonObject.put("password", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGoUtils.postJsonStringCallback(headers, params, jsonObject.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_TOKEN_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                try {
                    System.out.println("token===================================");
                    int code = jsonObject.getInt("code");
                    boolean isOk = false;
                    String desc = "登录失败";
                    // Success: the token header value is tokenType followed by accessToken, for
                    // example "Bearer " plus "abc" gives "Bearer abc"; it is kept in memory and in
                    // preferences.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        isOk = true;
                        if (jsonObject.has("data")) {
                            JSONObject childObj = jsonObject.getJSONObject("data");
                            if (childObj != null) {
                                // getString throws JSONException when a key is missing; the catch
                                // below then skips the remaining assignments and the dictionary
                                // reload.
                                String tokenType = childObj.getString("tokenType");
                                String accessToken = childObj.getString("accessToken");
                                ConstantsP.CJJ_HEAD_TOKEN = tokenType + accessToken;
                                ConstantsP.CJJ_OFFICE_TYPE = childObj.getString("officeType");
                                SharePreferenceUtils.putString(WelComeActivity.this, ConstantsP.PRE_JCJ_TOKEN, ConstantsP.CJJ_HEAD_TOKEN);
                                //角色和方式
                                String roleType = "";
                                String userType = "";
                                if (childObj.has("userEmployeeType")) {
                                    roleType = childObj.getString("userEmployeeType");
                                }
                                if (childObj.has("authority")) {
                                    userType = childObj.getString("authority");
                                }
                                // Creates the login user when nothing was cached, so role and type
                                // can still be stored.
                                if (ConstantsP.JCJ_LOGIN_USER == null) {
                                    ConstantsP.JCJ_LOGIN_USER = new LoginUserBean();
                                }
                                ConstantsP.JCJ_LOGIN_USER.setUserRole(roleType);//标记企业用户
                                ConstantsP.JCJ_LOGIN_USER.setUserType(userType);//用户类型：检查人员，管理人员
                                //重新拉取字典表
                                reloadDictData();
                            }
                        }
                    } else if (CodeEnum.CODE_999.getType() == code) {
                        // Code 999 is handled as "account not registered": the first time it
                        // starts registration, which logs in again on success; after a
                        // registration this branch only sets the error text.
                        if (hasRegister) {
                            if (jsonObject.has("msg")) {
                                desc = jsonObject.getString("msg");
                            }
                            if (StringUtils.isStrEmpty(desc)) {
                                desc = "登录失败 ";
                            }
                        } else {
                            // Registers with the cached phone, not with the encrypted value just
                            // submitted.
                            doRegister(polluteMolibe, ConstantsP.COMMON_PWD);
                        }
                        isOk = true;
                    }
                    if (!isOk) {
                        if (jsonObject.has("msg")) {
                            desc = jsonObject.getString("msg");
                        }
                        if (StringUtils.isStrNotEmpty(desc)) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Network failures go to showMessage, which is empty in this class.
                showMessage("网络故障");
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    private void reloadDictData() {
        // Starts DictService with initData "1" only when a token has been stored.
        if (StringUtils.isStrNotEmpty(ConstantsP.CJJ_HEAD_TOKEN)) {
            Intent intent = new Intent(this, DictService.class);
            intent.putExtra("initData", "1");
            startService(intent);
        }
    }

    /**
     * Sends the phone and password as query parameters with the current token header; on a success
     * code it sets hasRegister and calls doLogin again, starting a fresh encrypt-and-submit round.
     */
    public void doRegister(final String username, final String pwd) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("phone", username);
        params.put("code", pwd);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGo.<String>get(URLUtilP.AUTH_register_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            boolean isOk = false;
                            String desc = "失败";
                            if (CodeEnum.CODE_0K.getType() == code) {
                                isOk = true;
                                hasRegister = true;
                                doLogin(username, pwd);
                            }
                            if (!isOk) {
                                if (jsonObject.has("msg")) {
                                    desc = jsonObject.getString("msg");
                                }
                                if (StringUtils.isStrNotEmpty(desc)) {
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches a JSON list of patch entries under the "cyx" key and, in the finally block, picks
     * the first entry whose version name matches the running app and whose valid flag is 1.
     */
    public void checkBugVersion() {
        HttpParams params = new HttpParams();
        OkGo.<String>get(com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/mapfile/bug/cyx_bug.json")
                .tag(OK_GO_TAG)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        ArrayList<BugVersion> bugVersions = null;
                        try {
                            String resData = response.body().toString();
                            if (StringUtils.isStrNotEmpty(resData)) {
                                JSONObject jsonObject = new JSONObject(resData);
                                if (jsonObject.has("cyx")) {
                                    JSONArray cyxArr = jsonObject.getJSONArray("cyx");
                                    if (cyxArr != null) {

                                        Type type = new TypeToken<ArrayList<BugVersion>>() {
                                        }.getType();
                                        try {
                                            bugVersions = new Gson().fromJson(cyxArr.toString(), type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            System.out.println("下载2------");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally, so a partly failed parse still reaches here with
                            // bugVersions null and does nothing.
                            if (bugVersions != null && bugVersions.size() > 0) {
                                for (int i = 0; i < bugVersions.size(); i++) {
                                    BugVersion model = bugVersions.get(i);
                                    if (isNull(Constants.APP_VERSION).equals(model.getVersionName())) {
                                        if (model.getValid() == 1) {
                                            // Shared values read later by the download step, which
                                            // builds the jar file name from BUG_FILE.
                                            Constants.BUG_FILE_MD5 = model.getMd5();
                                            Constants.BUG_FILE = model.getFile_name();
                                            //判断补丁文件是否已存在
                                            File oldFile = new File(bugPath, Constants.BUG_FILE + ".jar");
                                            boolean isExist = oldFile.exists();
                                            if (isExist) {
                                                loadBugFile();
                                            } else {
                                                downLoadBug(model.getUrl());
                                            }
                                            // Only the first matching valid entry is used.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Starts the Robust patch executor on its own thread with PatchManipulateImp supplying and
     * checking patches; every callback here only logs, with patch lists serialized by fastjson.
     */
    private void loadBugFile() {
        new PatchExecutor(WelComeActivity.this, new PatchManipulateImp(), new RobustCallBack() {
            @Override
            public void onPatchListFetched(boolean b, boolean b1, List<Patch> list) {
                String result = "";
                if (list != null) {
                    result = JSON.toJSONString(list);
                }
                System.out.println("onPatchListFetched,result=" + b + ",isNet=" + b1 + ",str=" + result);
            }

            @Override
            public void onPatchFetched(boolean b, boolean b1, Patch patch) {
                String str = "";
                if (patch == null) {
                    str = "";
                } else {
                    str = JSON.toJSONString(patch);
                }
                System.out.println("onPatchFetched=,b=" + b + ",b1=" + b1 + ",str=" + str);
            }

            @Override
            public void onPatchApplied(boolean b, Patch patch) {
                String str = "";
                if (patch == null) {
                    str = "";
                } else {
                    str = JSON.toJSONString(patch);
                }
                System.out.println("onPatchApplied=,b=" + b + ",+str=" + str);
            }

            @Override
            public void exceptionNotify(Throwable throwable, String s) {
                System.out.println("exceptionNotify=" + s);
            }

            @Override
            public void logNotify(String s, String s1) {

            }
        }).start();
    }

    /**
     * Downloads the patch with OkGo's FileCallback, which first writes the body to a file of its
     * own; onSuccess then moves that file into bugPath under BUG_FILE with a ".jar" suffix.
     */
    public void downLoadBug(String url) {
        HttpParams params = new HttpParams();
        OkGo.<File>get(url)
                .tag(OK_GO_TAG)
                .params(params)
                .execute(new FileCallback() {
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        String path = Environment.getExternalStorageDirectory() + "/TPK";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The target is created empty first, then the downloaded file is renamed
                        // onto it.
                        File sdBugFile = new File(bugPath, Constants.BUG_FILE + ".jar");
                        if (!sdBugFile.exists()) {
                            try {
                                sdBugFile.createNewFile();
                            } catch (Exception e) {
                            }
                        }
                        File tempFile = response.body();
                        tempFile.renameTo(sdBugFile);
                        // Applies the patch when the jar exists after the move.
                        boolean isExist = sdBugFile.exists();
                        if (isExist) {
                            loadBugFile();
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                    }

                });
    }

    /**
     * Required by IWelcomeView; toSubmit's network-error path calls it.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void loginSuccess(String token, String username) {
    }

    public void onUpdateClick(View view) {

    }
}
