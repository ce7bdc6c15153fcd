/*
 * Signs a user in to one of two service modules and reports the outcome to the caller through the
 * activity result. The caller's "from" extra picks the module: the report module calls the
 * presenter's loginReportService, the oil module calls loginOilService, and a missing value brings
 * up a dialog that closes the screen. The presenter answers through the ILoginView callbacks, and
 * loginSuccess may store the encrypted credentials before finishing. The register, password-edit
 * and profile-completion dialogs share the fragment tag "my_dialog", so any dialog already showing
 * is dismissed before the next one opens. The four dialog listener callbacks implemented here all
 * set a result and finish the activity.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.easyoil.ShopDetailActivity;
import com.garnevio.ses.activity.easyoil.fragment.OilRegFragment;
import com.garnevio.ses.activity.easyoil.fragment.PerfectmInfoFragment;
import com.garnevio.ses.activity.report.PerfectReportInfoFragment;
import com.garnevio.ses.activity.report.ReportEditPassFragment;
import com.garnevio.ses.activity.report.ReportRegFragment;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.login.ILoginView;
import com.garnevio.ses.mvp.login.OilLoginPresenter;
import com.garnevio.ses.utils.CodeUtil;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.maning.library.MClearEditText;

import ezy.ui.view.RoundButton;

import org.json.JSONObject;

/**
 * The four listener interfaces each add one callback, all implemented at the end of the class, and
 * each of them ends this screen with a result intent.
 */
public class LoginActivity extends BaseActivity implements ILoginView,
        OilRegFragment.MyDialog_Listener, PerfectmInfoFragment.MyDialog_Listener, ReportRegFragment.RegDialog_Listener, PerfectReportInfoFragment.ReportPerfect_Listener {
    /**
     * 号码
     */
    @BindView(R.id.btxt_login)
    MClearEditText btxtLogin;
    /**
     * 密码
     */
    @BindView(R.id.bt_password)
    MClearEditText btPassword;
    /**
     * 登录
     */
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * 注册
     */
    @BindView(R.id.bt_register)
    RoundButton btRegister;
    /**
     * 错误信息
     */
    @BindView(R.id.txt_error)
    TextView txtError;
    /**
     * 数据加载
     */
    @BindView(R.id.e_empty)
    EmptyView empty;
    /**
     * 内容背景
     */
    @BindView(R.id.ll_l_body)
    LinearLayout llBody1;
    /**
     * 主内容
     */
    @BindView(R.id.ll_login_body)
    LinearLayout llMainBody;
    /**
     * 记住登陆用户名、密码
     */
    @BindView(R.id.ck_rember)
    CheckBox ckRember;
    /**
     * 记住登陆用户名、密码
     */
    @BindView(R.id.ll_ck_rember)
    LinearLayout llCkRember;
    /**
     * 控制dialog关闭和开启
     */
    public FragmentManager fragmentManager;

    /**
     * Built in onCreate with this activity as its view, then released and nulled in onDestroy.
     */
    private OilLoginPresenter loginPresenter;
    /**
     * Module key copied from the "from" extra and compared against Constants.LOGIN_REPORT and
     * Constants.LOGIN_ALLOIL. It selects the login call, the registration dialog and the result
     * target; null means the caller passed no module.
     */
    private String loginFrom = null;
    /**
     * Copied from the "flag" extra; only fromReport_Dialog reads it.
     */
    private String flag = null;
    //用户名
    String username;
    /**
     * username and pwd hold the input from the last press of the login button, trimmed once it
     * passes validation. perfectInfoTip passes them into the profile-completion dialog, and both
     * stay null until that button is first pressed.
     */
    String pwd;
    //DialogFragment
    DialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Kept in a field because onViewClicked and the confirm handler in perfectInfoTip look up
        // and show dialogs through it.
        fragmentManager = getSupportFragmentManager();
        // Pan mode moves the window content up to keep the focused field visible instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        loginPresenter = new OilLoginPresenter(this);
        // Extras may be absent, and each key is copied only when present, so loginFrom and flag
        // otherwise stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("from") != null) {
                loginFrom = bundle.getString("from");
            }
            if (bundle.getString("flag") != null) {
                flag = bundle.getString("flag");
            }
        }
        hideSoftInputFromWindow();

        // Scales the main body from 0 to full size on both axes, pivoting on its own centre (0.5,
        // 0.5), over 800 ms.
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        llMainBody.startAnimation(animation);
        // Without a module key no login call can be chosen, so the user is told to re-enter the
        // service module, and confirming closes the screen.
        if (StringUtils.isStrEmpty(loginFrom)) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("提示")
                    .setContentText("长时间未操作，请重新进入服务模块后登录")
                    .setConfirmText("好的")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Warning dialog whose confirm button finishes the activity.
     */
    private void ErrorDialog(String title, String Content, String btName) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(title)
                .setContentText(Content)
                .setConfirmText(btName)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .show();
    }


    @Override
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (empty != null)
            empty.setVisibility(View.GONE);
    }

    @Override
    public void loginSuccess(String phone, String pwd) {
        // These start as empty strings so that, if encryption throws, the emptiness check below
        // fails and nothing is stored. For example, a failure on the password leaves passwords as
        // "" and skips both writes.
        String usernames = "";
        String passwords = "";
        try {
            // Both values are encrypted with CodeUtil under Constants.key before storage; phone is
            // the account name the presenter reports back.
            usernames = CodeUtil.encrypt(phone, Constants.key);
            passwords = CodeUtil.encrypt(pwd, Constants.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the box ticked, both encrypted values must be non-empty before either one is
        // written, so only a complete pair is ever saved.
        if (ckRember.isChecked()) {
            if (StringUtils.isStrNotEmpty(usernames) && StringUtils.isStrNotEmpty(passwords)) {
                SharePreferenceUtils.putString(this, "rember_username", usernames);
                SharePreferenceUtils.putString(this, "rember_password", passwords);
                System.out.println("记住密码");
                if (Constants.LOGIN_REPORT.equals(loginFrom)) {
                    SharePreferenceUtils.putString(this, "", "1");
                } else if (Constants.LOGIN_ALLOIL.equals(loginFrom)) {
                    SharePreferenceUtils.putString(this, "", "1");
                }
            }
        } else {
            // With the box cleared, both remembered entries are overwritten with null, which drops
            // any earlier saved login.
            SharePreferenceUtils.putString(this, "rember_username", null);
            SharePreferenceUtils.putString(this, "rember_password", null);
            if (Constants.LOGIN_REPORT.equals(loginFrom)) {
                SharePreferenceUtils.putString(this, "", null);
            } else if (Constants.LOGIN_ALLOIL.equals(loginFrom)) {
                SharePreferenceUtils.putString(this, "", null);
            }
        }
        // The result intent names the screen to return to: ShopDetailActivity for the oil module
        // and NavActivity for the report module. With any other key, no result is set before
        // finishing.
        if (Constants.LOGIN_ALLOIL.equals(loginFrom)) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            setResult(RESULT_CANCELED, intent);
        } else if (Constants.LOGIN_REPORT.equals(loginFrom)) {
            Intent intent1 = new Intent(this, NavActivity.class);
            setResult(RESULT_CANCELED, intent1);
        }
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.makeText(LoginActivity.this, message);
    }

    @Override
    public void loginError(String message) {
        // The message appears both as a toast and in the inline error line, which the next press
        // of the login button clears.
        ToastUtil.makeText(LoginActivity.this, message);
        txtError.setText(message);
    }

    /**
     * 当前手机设备未是被授权，提示用户权限
     *
     * @param title     标题
     * @param Content   主要内容
     * @param Cancelbtn 取消按钮名称
     */
    private void NoImeiDialog(String title, String Content, String Cancelbtn) {
        // Confirm only dismisses the dialog and leaves the activity open.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(title)
                .setContentText(Content)
                .setConfirmText(Cancelbtn)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the requestCode, a child that returns RESULT_CANCELED makes this screen start
        // ShopDetailActivity, set that same intent as its own result, and finish.
        if (RESULT_CANCELED == resultCode) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            this.startActivity(intent);
            setResult(RESULT_CANCELED, intent);
            this.finish();
        }
        // This still runs after the branch above, because finish only schedules the closing.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the user to complete their profile. Cancel only closes the tip; confirm opens the
     * matching completion dialog with the token and account data.
     */
    @Override
    public void perfectInfoTip(final String token, String userName, final JSONObject obj, final String from) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示")
                .setContentText("该账号已经认证，请完善用户信息")
                .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        })
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Only one dialog may hold the "my_dialog" tag, so any dialog already
                        // shown under it is dismissed first. The cast assumes that whatever holds
                        // the tag is a DialogFragment.
                        Fragment fragment = fragmentManager.findFragmentByTag("my_dialog");
                        if (fragment != null) {
                            ((DialogFragment) fragment).dismiss();
                        }
                        // The from argument picks the form, not loginFrom: the oil module's key
                        // selects PerfectmInfoFragment, and every other value selects the report
                        // form.
                        if (Constants.LOGIN_ALLOIL.equals(from)) {
                            dialogFragment = new PerfectmInfoFragment();
                        } else {
                            dialogFragment = new PerfectReportInfoFragment();
                        }
                        Bundle infoBundle = new Bundle();

                        // A null obj is sent as the text "{}", so the OBJ argument is never
                        // missing.
                        infoBundle.putString("OBJ", obj != null ? obj.toString() : "{}");
                        // pwd and username come from the fields set by the last login press, not
                        // from the presenter's response.
                        infoBundle.putString("pwd", pwd);
                        infoBundle.putString("username", username);
                        infoBundle.putString("token", token);
                        dialogFragment.setArguments(infoBundle);
                        dialogFragment.show(fragmentManager, "my_dialog");
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick({R.id.btn_login, R.id.bt_register, R.id.ll_ck_rember, R.id.bt_editpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The error line is cleared and both fields are read before validation. Username is
            // checked first, so with both fields empty only the username prompt appears.
            case R.id.btn_login:
                txtError.setText("");
                username = btxtLogin.getText().toString();
                pwd = btPassword.getText().toString();
                if (StringUtils.isStrEmpty(username)) {
                    ToastUtil.makeText(LoginActivity.this, "请输入用户名!");
                } else if (StringUtils.isStrEmpty(pwd)) {
                    ToastUtil.makeText(LoginActivity.this, "请输入密码!");
                } else {
                    // Trimming happens after the emptiness checks, so the presenter receives the
                    // values without surrounding spaces.
                    username = username.trim();
                    pwd = pwd.trim();
                    // The module key decides which presenter call runs; an unknown or missing key
                    // shows a tip instead of calling the presenter.
                    if (Constants.LOGIN_REPORT.equals(loginFrom)) {
                        loginPresenter.loginReportService(username, pwd);
                    } else if (Constants.LOGIN_ALLOIL.equals(loginFrom)) {
                        loginPresenter.loginOilService(username, pwd);
                    } else {
                        AlertDialogUtil.showTipMsg(LoginActivity.this, "提示", "信息丢失，请重新进入服务模块后登录", "好的");
                    }
                }
                break;
            case R.id.bt_register:
                // For registration, the report module gets ReportRegFragment, and any other key,
                // including null, gets OilRegFragment.
                Fragment fragment = fragmentManager.findFragmentByTag("my_dialog");
                if (fragment != null) {
                    ((DialogFragment) fragment).dismiss();
                }
                if (Constants.LOGIN_REPORT.equals(loginFrom)) {
                    dialogFragment = new ReportRegFragment();
                } else {
                    dialogFragment = new OilRegFragment();
                }
                dialogFragment.show(fragmentManager, "my_dialog");
                break;
            case R.id.bt_editpass:
                Fragment fragment1 = fragmentManager.findFragmentByTag("my_dialog");
                if (fragment1 != null) {
                    ((DialogFragment) fragment1).dismiss();
                }
                // Password editing opens the same dialog whatever the module.
                dialogFragment = new ReportEditPassFragment();
                dialogFragment.show(fragmentManager, "my_dialog");
                break;
            case R.id.ll_ck_rember:
                // The whole row toggles the checkbox, and loginSuccess reads that checkbox to
                // decide whether to keep the credentials.
                if (ckRember.isChecked()) {
                    ckRember.setChecked(false);
                } else {
                    ckRember.setChecked(true);
                }
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow() {
        // Each field's window token is used to hide the keyboard; HIDE_NOT_ALWAYS leaves a
        // keyboard open if it was forced open.
        if (btxtLogin != null) {
            ((InputMethodManager) LoginActivity.this.getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(btxtLogin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (btPassword != null) {
            ((InputMethodManager) LoginActivity.this.getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(btPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter releases its resources and is dropped before the base class tears down.
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
            loginPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loop stops at the first denied permission, so the toast and finish happen once. An
        // empty result array, as from a cancelled request, leaves the screen open.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.makeText(LoginActivity.this, "请允许移动执法所需的权限，否则不能正常工作");
                finish();
                break;
            }
        }
    }

    @Override
    public void getDataFrom_Dialog() {
        // The oil dialog callbacks end the screen with ShopDetailActivity named in the result
        // intent.
        Intent intent = new Intent(this, ShopDetailActivity.class);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void getDataFromPerfort_Dialog() {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * The report dialog callbacks end the screen with NavActivity named in the result intent.
     */
    @Override
    public void fromReport_Dialog() {
        if (flag != null) {
            Intent intent = new Intent(this, NavActivity.class);
            setResult(RESULT_CANCELED, intent);
        } else {
            Intent intent = new Intent(this, NavActivity.class);
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    @Override
    public void fromReportPerfect_Dialog() {
        Intent intent = new Intent(this, NavActivity.class);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
