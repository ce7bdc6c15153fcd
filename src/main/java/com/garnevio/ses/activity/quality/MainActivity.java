/*
 * Shows the quality-inspection login form and signs the user in against the quality service. A tap
 * on the login button reads both fields, rejects an empty one with a toast, trims them, and posts
 * them to the login endpoint. A response with code "1" and a non-empty user object stores the
 * token, the user JSON, the user type and the company name in shared preferences. It then starts a
 * second GET for the company's ele data and closes the screen. All callbacks run through the
 * shared mContext, and each network path clears the loading overlay when it ends.
 */
package com.garnevio.ses.activity.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.easyoil.ShopDetailActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.nav.MainPresenter;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.maning.library.MClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ 功能描述:登录第一个界面
 *
 *
 */
public class MainActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the OkGo callbacks use it for toasts and shared-preference
     * writes.
     */
    public Context mContext;
    public FragmentManager fragmentManager;
    DialogFragment dialogFragment;
    private MainPresenter mainPresenter;

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btxt_login)
    MClearEditText btxtLogin;
    @BindView(R.id.bt_password)
    MClearEditText btPassword;
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.ll_l_body)
    LinearLayout llBody1;
    @BindView(R.id.ll_login_body)
    LinearLayout llMainBody;
    @BindView(R.id.ck_rember)
    CheckBox ckRember;
    @BindView(R.id.ll_ck_rember)
    LinearLayout llCkRember;
    /**
     * username and pwd hold the most recent field values read in onViewClicked, trimmed only once
     * both are non-empty.
     */
    String username;
    private String loginFrom = null;
    String pwd;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_login);
        // Binding has to happen before anything touches the bound fields; hideSoftInputFromWindow
        // below reads btxtLogin and btPassword.
        ButterKnife.bind(this);
        mContext = this;

        fragmentManager = getSupportFragmentManager();
        // With pan mode the layout keeps its size when the keyboard opens, and the window shifts
        // so the focused field stays visible.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideSoftInputFromWindow();
    }
    /*
     * 消息弹框
     */
    private void ErrorDialog(String title, String conTxt, String conTxt1) {
        // Warning dialog whose confirm button closes the whole activity, not just the dialog.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(conTxt)
                .setConfirmText(conTxt1)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                })
                .show();
    }

    public void initPage() {
    }
    /**
     * The null check lets this be called when empty is not bound, for example after unbind has
     * cleared the field.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏加载中的状态
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);

        }
    }
    private void NoImeiDialog(String title, String conTxt, String conTxt1) {
        // Same warning dialog as ErrorDialog, but confirming only dismisses the dialog and the
        // login screen stays open.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(conTxt)
                .setConfirmText(conTxt1)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 0 is Activity.RESULT_CANCELED; in that case ShopDetailActivity is opened, the
        // same code is passed back to this screen's caller, and this screen closes. Any other
        // result leaves the login screen in place.
        if (resultCode == 0) {
            Intent goIntent = new Intent(this, ShopDetailActivity.class);
            startActivity(goIntent);
            setResult(0, goIntent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_login, R.id.ll_ck_rember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                username = btxtLogin.getText().toString();
                pwd = btPassword.getText().toString();
                // Username is checked first, so when both are blank only the username prompt
                // appears.
                if (StringUtils.isStrEmpty(username)) {
                    ToastUtil.makeText(this, "请输入用户名!");
                } else if (StringUtils.isStrEmpty(pwd)) {
                    ToastUtil.makeText(this, "请输入密码!");
                } else {
                        username = username.trim();
                        pwd = pwd.trim();
                        loginQualityService(username,pwd);
                }
                break;
            // Tapping anywhere on the row flips the checkbox, so the whole row acts as its touch
            // target.
            case R.id.ll_ck_rember:
                if (ckRember.isChecked()) {
                    ckRember.setChecked(false);
                } else {
                    ckRember.setChecked(true);
                }
                break;
        }
    }

    /**
     * Sends the credentials as the form params username and pas, with an empty header set, in a
     * POST tagged with this activity; the outcome is reported only through the callback below.
     */
    public void loginQualityService(String username, String pwd){

        HttpParams params = new HttpParams();//发送请求参数
        HttpHeaders headers = new HttpHeaders();//发送Http请求头
        params.put("username", username);//用户名
        params.put("pas", pwd);//密码
        PostRequest request = OkGo.post(URLUtil.QualityLogin).params(params).headers(headers);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    String jsonStr = response.body();
                    // A null or empty body is treated as a failed login and shows the failure
                    // toast.
                    if(jsonStr!=null&&!"".equals(jsonStr)){
                        JSONObject object = new JSONObject(jsonStr);
                        String code = object.optString("code");
                        String msg = object.optString("msg");
                        // Code "0" only shows the server's message. Any other code must carry
                        // userType, otherwise getString throws and the catch below just logs it.
                        if("0".equals(code)){
                            ToastUtil.makeText(mContext,msg);
                        }else{
                            String userType = object.getString("userType");
                            if("1".equals(code)){
                                // The token is saved as soon as code is "1", before the user
                                // object is checked, so it stays stored even when the user part is
                                // missing or empty.
                                String token = object.getString("cyxToken");
                                SharePreferenceUtils.putString(mContext, Constants.QualityToken, token);
                             if(object.has("user")){
                                 JSONObject data1 = object.getJSONObject("user");

                                        // An empty user object stops here: no toast, nothing
                                        // further saved, and the screen stays open.
                                        if(data1.length()>0){
                                            ToastUtil.makeText(mContext,msg);
                                            String user = data1.toString();
                                            SharePreferenceUtils.putString(mContext, Constants.QualityUser, user);
                                            SharePreferenceUtils.putString(mContext, Constants.QualityUserType, userType);

                                            // officeid and name are required; if either is
                                            // missing, the JSONException skips getEleId and
                                            // finish, although the user JSON and user type are
                                            // already saved.
                                            String officeid = data1.getString("officeid");//公司id
                                            String name = data1.getString("name");//公司名称
                                            SharePreferenceUtils.putString(mContext, Constants.QualityCompName, name);

                                            // getEleId only starts an asynchronous request, so
                                            // finish() below runs without waiting for the ele data
                                            // to arrive.
                                            getEleId(officeid);

                                            finish();
                                        }
                                    }
                            }
                            }
                        }else{
                        ToastUtil.makeText(mContext,"登录失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // Runs on every parsed response, including ones that threw, so the overlay
                    // never stays up after a reply.
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures hide the overlay and show a generic network-error
                // toast; no stored data is changed.
                hideLoading();
                ToastUtil.makeText(mContext,"网络错误");
            }
        });
    }

    /**
     * 根据公司id获取ele并保存
     * @param officeid
     */
    public void getEleId(String officeid){

        // Fetches the company's ele data with a GET keyed by officeid and stores it under
        // QualityEle. Codes other than "1" store nothing.
        HttpParams params = new HttpParams();//发送请求参数
        HttpHeaders headers = new HttpHeaders();//发送Http请求头
        params.put("officeid", officeid);//id
        GetRequest request = OkGo.get(URLUtil.QualityEleid).params(params).headers(headers);
        request.tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {

                    String jsonStr = response.body();

                    if(jsonStr!=null&&!"".equals(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);

                        String code = jsonObject.optString("code");
                        if("0".equals(code)){

                        }else if("1".equals(code)){
                            // getJSONArray throws if data is not an array, which skips the save.
                            // When it is an array, getString returns the array's JSON text, and
                            // that text is what gets stored.
                            if (jsonObject.has("data")){
                                // data 必须是数组
                                jsonObject.getJSONArray("data");
                                String ele = jsonObject.getString("data").toString();
                                SharePreferenceUtils.putString(mContext, Constants.QualityEle, ele);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    hideLoading();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                    ToastUtil.makeText(mContext,"网络故障");
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow(){
        // Each field is null-checked separately, and the keyboard is dismissed against each
        // field's own window token.
        if (btxtLogin != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(btxtLogin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (btPassword != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(btPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Stops at the first denied entry: -1 is PackageManager.PERMISSION_DENIED, so a single
        // refused permission shows the warning toast and closes the activity.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == -1) {
                ToastUtil.makeText(this, "请允许移动执法所需的权限，否则不能正常工作");
                finish();
                return;
            }
        }

    }
}
