/*
 * Base activity that screens can extend for shared status bar styling, the runtime permission
 * flow, session time-out dialogs and small string and JSON helpers. Calling setContentView colors
 * the status bar and starts the permission check. The result reaches subclasses as a
 * Constants.PERMISSION_OK message on their handler, so a subclass must assign handler before
 * setContentView to get it in the already-granted case. Each of the three MaterialDialog fields
 * keeps one instance, so repeated time-out calls while a dialog is visible do not stack dialogs.
 * fourFreeLoginTimeOut re-requests the little traffic token with stored credentials and falls back
 * to showFourFreeTimeOutDialog on failure.
 */
package com.garnevio.ses.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.sql.DBHelper;
import com.garnevio.ses.module.sql.SqlUtil;
import com.garnevio.ses.utils.AppUtils;
import com.garnevio.ses.utils.PermissionsManager;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    protected Handler handler;
    /**
     * Last known permission result, written by checkPermission and onRequestPermissionsResult;
     * false until a check has run.
     */
    protected boolean isGrant = false;

    private MaterialDialog dialogOil = null;
    private MaterialDialog dialogReport = null;
    private MaterialDialog dialogFourFree = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Turns null or empty input, as StringUtils.isStrEmpty judges it, into "" so callers can pass
     * the result to setText or concatenate it without a null check.
     */
    public String isNull(String str) {
        return StringUtils.isStrEmpty(str) ? "" : str;
    }


    public boolean notNull(String str) {
        return !(StringUtils.isStrEmpty(str));
    }

    public boolean checkNull(String str) {
        return StringUtils.isStrEmpty(str);
    }


    public void showTips(String tip) {
        AlertDialogUtil.showTipMsg(this, "提示", tip, "知道了");
    }


    /***
     * 判断是否为json
     */
    public JSONObject isJson(String str) {
        // Returns null instead of throwing for any text that does not parse as a JSON object, e.g.
        // "[1]" or malformed input, so callers must test the result for null.
        JSONObject object = null;
        try {
            object = new JSONObject(str);
        } catch (Exception ex) {
            object = null;
        }
        return object;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Runs after the layout is set, so a subclass gets the status bar color and the permission
        // check just by calling setContentView; overriding setStatusBar changes the color for one
        // screen.
        super.setContentView(layoutResID);
        setStatusBar();
        checkPermission();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));


    }

    protected void setTransparent() {
        StatusBarUtil.setTransparent(this);
    }

    PermissionsManager permissionsManager;

    private void checkPermission() {
        permissionsManager = new PermissionsManager(this);
        // When everything is already granted, initConfig is not run here; only the request-result
        // path below calls it.
        isGrant = permissionsManager.checkPermissions(null);
        if (!isGrant) {
            // The outcome arrives later in onRequestPermissionsResult, which reuses this
            // permissionsManager instance.
            permissionsManager.requestPermissions();
        } else {
            // The message is dropped unless the subclass assigned handler before calling
            // setContentView.
            if (handler != null) {
                handler.sendEmptyMessage(Constants.PERMISSION_OK);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes leave isGrant as it was, but still run the
        // dialog-or-init step below.
        if (requestCode == PermissionsManager.requestCode) {
            // An empty result array, which Android delivers when the request is interrupted, keeps
            // the previous isGrant value.
            if (grantResults.length > 0) {
                isGrant = true;
                // One denial is enough: grants [GRANTED, DENIED] set isGrant to false and the
                // permission dialog is shown.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isGrant = false;
                        break;
                    }
                }
            }
        }
        if (!isGrant) {
            permissionsManager.showDialog();
        } else {
            //进行初始化
            initConfig();
            if (handler != null) {
                handler.sendEmptyMessage(Constants.PERMISSION_OK);
            }
        }

    }


    /*********
     * 登录超时
     */
    public void loginTimeOutOil() {
        // The oil token is cleared before the visibility check, so it is emptied even when a
        // time-out dialog is already on screen.
        Constants.LOGIN__EASYOIL_TOKEN = "";
        if (dialogOil != null) {
            if (dialogOil.isShowing()) {
                return;
            }
        }
        // A new dialog is built on each call once the previous one is gone; the first button only
        // closes it, the second opens LoginActivity tagged with LOGIN_ALLOIL.
        dialogOil = new MaterialDialog(this)
                .title("提示")
                .content("长时间未操作，请重新登录")
                .btnNum(2)
                .btnText("关闭", "好的");


        BounceTopEnter bas_in = new BounceTopEnter();
        SlideBottomExit bas_out = new SlideBottomExit();
        dialogOil.showAnim(bas_in);
        dialogOil.dismissAnim(bas_out);

        dialogOil.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogOil.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The "from" extra tells LoginActivity which login to redo; the dialog is
                        // dismissed after the activity is started.
                        Intent i = new Intent(BaseActivity.this, LoginActivity.class);
                        i.putExtra("from", Constants.LOGIN_ALLOIL);
                        startActivity(i);
                        dialogOil.dismiss();
                    }
                });

        dialogOil.show();
    }

    public void loginTimeOutReport() {
        // Unlike loginTimeOutOil, this returns before clearing REPORT_LOGIN_TOKEN when a dialog is
        // already visible.
        if (dialogReport != null) {
            if (dialogReport.isShowing()) {
                return;
            }
        }
        Constants.REPORT_LOGIN_TOKEN = "";
        dialogReport = new MaterialDialog(this)
                .title("提示")
                .content("长时间未操作，请重新登录")
                .btnNum(2)
                .btnText("关闭", "好的");


        BounceTopEnter bas_in = new BounceTopEnter();
        SlideBottomExit bas_out = new SlideBottomExit();
        dialogReport.showAnim(bas_in);
        dialogReport.dismissAnim(bas_out);


        dialogReport.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogReport.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent i = new Intent(BaseActivity.this, LoginActivity.class);
                        // Same flow as the oil dialog, except that LoginActivity receives
                        // LOGIN_REPORT.
                        i.putExtra("from", Constants.LOGIN_REPORT);
                        startActivity(i);
                        dialogReport.dismiss();
                    }
                });

        dialogReport.show();
    }


    public void showFourFreeTimeOutDialog(String message) {
        if (dialogFourFree != null) {
            if (dialogFourFree.isShowing()) {
                return;
            }
        }

        // Clears the report token, not the little traffic token, and shows the caller's message
        // with a single dismiss button.
        Constants.REPORT_LOGIN_TOKEN = "";
        dialogFourFree = new MaterialDialog(this)
                .title("提示")
                .content(message)
                .btnNum(1)
                .btnText("知道了");


        BounceTopEnter bas_in = new BounceTopEnter();
        SlideBottomExit bas_out = new SlideBottomExit();
        dialogFourFree.showAnim(bas_in);
        dialogFourFree.dismissAnim(bas_out);

        dialogFourFree.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogFourFree.dismiss();
                    }
                });

        dialogFourFree.show();
    }


    /***
     * 四小交通 登录超时
     */
    public void fourFreeLoginTimeOut() {
        /**
         * 重新登录四小交通，获取LITTLE_TRAFFIC_TOKEN
         */
        Constants.LITTLE_TRAFFIC_TOKEN = "";
        Date d = new Date();
        System.out.println("开始=" + d.toString());
        // Credentials come from the "config" preferences; missing keys are sent as empty strings
        // rather than stopping the request.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        String psw = preferences.getString("certificate_4", "");
        String cardNo = preferences.getString("IdCard", "");
        String phone = preferences.getString("phone", "");
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("cardno", cardNo);
        params.put("content", psw);
        // tag(this) ties the request to this activity so OkGo can cancel it by tag.
        OkGo.<String>post(URLUtil.FourFreeGetToken_NEW_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            String code = object.optString("code");
                            boolean hasToken = false;
                            // Code "1001" ends the callback silently, with no dialog and no token.
                            if ("1001".equals(code)) {
                                return;
                            } else if ("1".equals(code)) {
                                // hasToken becomes true as soon as "data" exists, so a data object
                                // without "token" skips the dialog and leaves LITTLE_TRAFFIC_TOKEN
                                // empty.
                                if (object.has("data")) {
                                    hasToken = true;
                                    JSONObject json = object.getJSONObject("data");
                                    if (json != null) {
                                        if (json.has("token")) {
                                            Constants.LITTLE_TRAFFIC_TOKEN = json.getString("token");
                                        }
                                    }
                                }
                            }
                            // Any code other than "1" and "1001", or "1" without "data", reaches
                            // the failure dialog here.
                            if (!hasToken) {
                                showFourFreeTimeOutDialog("获取口令失败，无法访问该功能");
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or "data" is not a JSON object.
                            showFourFreeTimeOutDialog("连接服务器异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors and timeouts show the network failure dialog.
                        showFourFreeTimeOutDialog("网络故障");
                    }
                });
    }

    private void initConfig() {
        /**
         * 初始化App相关配置
         */
        try {
            // Repeats the start-up setup of BaseApplication.init once permissions are granted
            // through the request dialog, and the null check keeps an existing DBHelper; a single
            // try wraps all three steps, so if one throws, the steps after it are skipped.
            MapSource.deviceId = AppUtils.getPhoneDeviceId(this);
            SpeechUtil.initSpeech(this);
            if (SqlUtil.dbHelper == null) {
                SqlUtil.dbHelper = new DBHelper(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes every pending message and callback, then drops the handler so a late
            // permission result cannot post to a destroyed screen.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 查看jcj的主题
     */
    public String checkTheme() {
        // Returns "" when no theme has been stored under ConstantsP.JCJ_THETEM.
        return SharePreferenceUtils.getString(BaseActivity.this, ConstantsP.JCJ_THETEM,"");
    }

}
