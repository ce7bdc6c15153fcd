/*
 * Provides a phone-number and SMS-code login screen: one button asks the server to text a
 * verification code, and the other sends the phone and code. On success it stores the returned
 * token and phone in shared preferences and closes the screen. ButterKnife injects the views in
 * onCreate. The click handler checks the input before either network call, and both calls run
 * through OkGo and report their outcome with toasts. A denied runtime permission, or a canceled
 * result from a launched activity, also closes the screen.
 */
package com.garnevio.ses.activity.plague;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapCircleThumbnail;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.easyoil.ShopDetailActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.library.MClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PlagueLoginActivity extends BaseActivity {


    @BindView(R.id.bcircle_border_change_example)
    BootstrapCircleThumbnail bcircleBorderChangeExample;
    @BindView(R.id.ll_l_body)
    LinearLayout llLBody;
    @BindView(R.id.btxt_login)
    MClearEditText btxtLogin;
    @BindView(R.id.delete_username)
    ImageButton deleteUsername;
    /**
     * Although named for a password, this field holds the SMS verification code, which dosubmit
     * sends as the sms parameter.
     */
    @BindView(R.id.bt_password)
    MClearEditText btPassword;
    @BindView(R.id.btn_get_mess)
    Button btnGetMess;
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_login_body)
    LinearLayout llLoginBody;
    @BindView(R.id.txt_error)
    TextView txtError;
    /**
     * Loading overlay toggled by showLoading and hideLoading; their null checks cover the time
     * before binding and after unbind sets this field to null.
     */
    @BindView(R.id.e_empty)
    EmptyView empty;


    /**
     * Set once in onCreate from getSupportFragmentManager.
     */
    public FragmentManager fragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plague_login);
        // Binding must come before hideSoftInputFromWindow so the edit-text fields it checks are
        // set; if they were still null, that method would do nothing.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // Pan mode shifts the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideSoftInputFromWindow();


    }

    public void initPage() {
    }

    /**
     * Shows a warning dialog whose confirm button closes the whole activity, not just the dialog;
     * NoImeiDialog below differs only in this.
     */
    private void ErrorDialog(String title, String content, String ContentTxt) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PlagueLoginActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(ContentTxt)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                }).show();
    }

    /**
     * Does nothing while empty is null, that is, before binding or after unbind.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // error type 1: loading state
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }


    /**
     * Same warning dialog as ErrorDialog, but confirming only dismisses it and leaves the activity
     * open.
     */
    private void NoImeiDialog(String title, String content, String ContentTxt) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PlagueLoginActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(ContentTxt)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED, so a canceled child result opens
        // ShopDetailActivity and closes this screen; any other code goes only to the default
        // handling below.
        if (resultCode == 0) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            startActivity(intent);
            // setResult has to run before finish so that code 0 is passed back to whatever started
            // this activity.
            setResult(0, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取验证码
     */
    public void getLoginMess(String phone) {
        // Posts the phone as the mobile parameter. A reply code of 0 toasts a failure and 1 toasts
        // success; any other code, an empty body or unparsable JSON shows nothing.
        final HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("mobile", phone);
        OkGo.<String>post(URLUtil.SendRegisMessFourFree_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            if (body != null && !"".equals(body)) {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.optString("code");
                                if ("0".equals(code)) {
                                    ToastUtil.makeText(PlagueLoginActivity.this, "验证码发送失败");
                                } else if ("1".equals(code)) {
                                    ToastUtil.makeText(PlagueLoginActivity.this, "验证码发送成功！");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(PlagueLoginActivity.this, "网络错误");
                    }
                });
    }

    /**
     * 登录，获取token
     */
    public void dosubmit(final String phone, String code) {
        // phone is final because the success callback stores it after the request completes, long
        // after this method has returned.
        final HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("mobile", phone);
        params.put("sms", code);
        OkGo.<String>post(URLUtil.FourFreeIdentfy_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            if (body != null && !"".equals(body)) {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.optString("code");
                                if ("0".equals(code)) {
                                    ToastUtil.makeText(PlagueLoginActivity.this, "登录失败！");
                                } else if ("1".equals(code)) {
                                    // A success reply without data still toasts success and
                                    // finishes, leaving any previously stored token untouched.
                                    if (jsonObject.has("data")) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // getString throws JSONException if token is absent; the
                                        // catch then skips the success toast and finish, so the
                                        // screen stays open with nothing stored.
                                        String token = data.getString("token");
                                        //将token存储下来
                                        SharePreferenceUtils.putString(PlagueLoginActivity.this, Constants.PlagueToken, token);
                                        // The phone is saved next to the token so both come from
                                        // the same successful reply.
                                        SharePreferenceUtils.putString(PlagueLoginActivity.this, Constants.PlaguePhone, phone);
                                    }
                                    ToastUtil.makeText(PlagueLoginActivity.this, "登录成功！");
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // finally hides the loading view on every success-callback outcome,
                            // including codes other than 0 or 1 and JSON parse failures.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(PlagueLoginActivity.this, "网络错误");
                    }
                });
    }


    //隐藏键盘
    public void hideSoftInputFromWindow() {
        // Each field is checked separately because either may be null before binding.
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
        if (btxtLogin != null) {
            InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(btxtLogin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (btPassword != null) {
            InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(btPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //拒绝，退出
        for (int i = 0; i < grantResults.length; i++) {
            // -1 is PackageManager.PERMISSION_DENIED; the first denial toasts, finishes and breaks
            // out of the loop, so finish runs at most once.
            if (grantResults[i] == -1) {
                //缺少权限则不能使用，关闭页面
                ToastUtil.makeText(this, "请允许移动执法所需的权限，否则不能正常工作");
                finish();
                break;
            }
        }
    }

    @OnClick({R.id.btn_get_mess, R.id.btn_login})
    public void onViewClicked(View view) {
        // Both buttons run the same phone checks in order (empty, length 11, then prefix pattern),
        // and the first failure toasts and returns before any request is sent.
        String phone = null;
        switch (view.getId()) {
            case R.id.btn_get_mess:
                phone = btxtLogin.getText().toString();
                if (StringUtils.isStrEmpty(phone)) {
                    ToastUtil.makeText(this, "请输入手机号码！");
                    return;
                }
                // The pattern already requires eleven characters, but this test fails earlier with
                // the same message; a ten-digit entry stops here.
                if (phone.length() != 11) {
                    ToastUtil.makeText(this, "请输入正确的手机号！");
                    return;
                }
                // The pattern needs a listed three-digit prefix followed by eight digits. For
                // example, 13800000000 matches through 13[0-9], while 15400000000 fails because
                // after 15 only 0-3 or 5-9 are accepted.
                Pattern p = Pattern.compile("^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$");
                Matcher m = p.matcher(phone);
                if (!m.matches()) {
                    ToastUtil.makeText(this, "请输入正确的手机号！");
                    return;
                }
                getLoginMess(phone);
                break;
            case R.id.btn_login:
                phone = btxtLogin.getText().toString();
                String password = btPassword.getText().toString();
                if (StringUtils.isStrEmpty(phone)) {
                    ToastUtil.makeText(this, "请输入手机号码！");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.makeText(this, "请输入正确的手机号！");
                    return;
                }
                Pattern p1 = Pattern.compile("^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$");
                Matcher m1 = p1.matcher(phone);
                if (!m1.matches()) {
                    ToastUtil.makeText(this, "请输入正确的手机号！");
                    return;
                }
                // The code field is checked only on login, after the phone passes, and only for
                // being non-empty.
                if (StringUtils.isStrEmpty(password)) {
                    ToastUtil.makeText(this, "请输入验证码！");
                    return;
                }
                dosubmit(phone, password);
                break;
        }
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
