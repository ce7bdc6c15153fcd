/*
 * Shows a full-screen dialog with three text fields, checks them with Saripaar rules, and posts an
 * AES-encrypted password change to the server. A click on the button starts validation. Success
 * reaches doRegister, which sends the name field and both encrypted passwords through OkGo, and
 * the callback routes on the response "code". The view fields are filled and cleared by
 * ReportEditPassFragment_ViewBinding. The EmptyView is shown as a loading overlay while the
 * request runs. The host activity is reached through onBackPressed or RegDialog_Listener.
 */
package com.garnevio.ses.activity.report;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.ReportType;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.login.IReportLoginView;
import com.garnevio.ses.mvp.login.ReportLoginPresenter;
import com.garnevio.ses.utils.CodeUtil;
import com.garnevio.ses.utils.common.AESUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing IReportLoginView lets ReportLoginPresenter drive loading, messages and navigation
 * through the callbacks below. The view fields are package-private so the binding class in this
 * package can assign them.
 */
public class ReportEditPassFragment extends DialogFragment implements Validator.ValidationListener, IReportLoginView {
    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    MClearEditText etOwnerContactPhone;
    Button btnRegister;
    EmptyView empty;

    protected View mRootView;
    Unbinder unbinder;

    public Context mContext;

    /**
     * Saripaar checks these rules when validate() is called. The field must be exactly 11
     * characters and match the pattern, so "13812345678" passes ("138" plus eight digits).
     * Order(1) puts this field's errors first.
     */
    @Length(min = 11, max = 11,message = "手机长度11位")
    @Pattern(message = "手机格式错误", regex = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")
    @NotEmpty(message = "姓名不能为空")
    @Order(1)
    MClearEditText etRegisterName;

    /**
     * Order(2) and Order(3) check the two password fields after the name field, and each needs at
     * least 6 characters.
     */
    @Password(min = 6, message = "密码最少为6位")
    @Order(2)
    @NotEmpty(message = "密码为空")
    MClearEditText etRegisterPwd;

    @Password(min = 6, message = "密码最少为6位")
    @NotEmpty(message = "确认密码不能为空")
    @Order(3)
    MClearEditText repeatPwdEdit;

    private ReportLoginPresenter loginPresenter;

    private Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_report_editpass, container, false);
        // A transparent background keeps the dialog window from drawing its default frame behind
        // the layout.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Binding has to come first, because it fills tvBasetitleTitle and the other view fields
        // and wires the click listeners.
        unbinder = ButterKnife.bind(this, mRootView);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tvBasetitleTitle.setText("修改密码");
        loginPresenter = new ReportLoginPresenter(this);
        // The Validator reads this fragment's annotated fields and reports back through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so resizing is skipped
        // then.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The factor 1.0 keeps the full display size, so a 1080×1920 screen gives a 1080×1920
            // dialog window.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 1.0), (int) (dm.heightPixels * 1.0));
        }
    }

    /**
     * Reached through the debounced listeners in the binding class. The button only starts
     * validation; the request itself is sent later from onValidationSucceeded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                dismiss();
                break;
            case R.id.btn_register:
                validator.validate();
                break;
        }
    }


    /**
     * Runs only after all annotated rules pass. It posts connectName, orgPas and newPas to
     * Report_EditPass_URL.
     */
    public void doRegister() {


        String pwdStr = etRegisterPwd.getText().toString();
        String repeatPwdStr = repeatPwdEdit.getText().toString();

        if (StringUtils.isStrNotEmpty(pwdStr) && StringUtils.isStrNotEmpty(repeatPwdStr)) {
            try {
                CodeUtil.encrypt(pwdStr, Constants.key);
                CodeUtil.encrypt(repeatPwdStr, Constants.key);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        String pa = null;
        String pw = null;
        try {
            // Both fields are encrypted with AESUtil.key0. The first password field becomes orgPas
            // and the repeat field becomes newPas.
            pa = AESUtil.Encrypt(pwdStr, AESUtil.key0);
            pw = AESUtil.Encrypt(repeatPwdStr, AESUtil.key0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading overlay goes up before the request, and each callback path below takes it
        // down again.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("connectName", etRegisterName.getText().toString(), new boolean[0]);
        params.put("orgPas", pa, new boolean[0]);
        params.put("newPas", pw, new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.Report_EditPass_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            String code = json.optString("code");
                            boolean result = false;
                            // Code "1001" calls loginTimeOut and returns. The finally block still
                            // runs, so the overlay is hidden on this path too.
                            if ("1001".equals(code)) {
                                loginTimeOut();
                                return;
                            } else if ("1".equals(code)) {
                                result = true;
                                ToastUtil.makeText(mContext, "修改成功，请重新登录");
                                getActivity().onBackPressed();


                            }

                            // Any other code, including a missing one (optString gives ""), shows
                            // the server's "msg" if present or else the fallback text.
                            if (!result) {
                                String errorMsg = "修改失败";
                                if (json.has("msg")) {
                                    errorMsg = json.getString("msg");
                                }
                                ToastUtil.makeText(mContext, errorMsg);
                            }
                        } catch (JSONException e) {
                            ToastUtil.makeText(mContext, "注册失败");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(mContext, "网络故障");
                        hideLoading();
                    }
                });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            myDialog_Listener = (RegDialog_Listener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValidationSucceeded() {
        doRegister();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(mContext);

            // Display error messages
            if (view instanceof MClearEditText) {
                EditText edittext = (EditText) view;
                edittext.setError(message);
            }
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls made after unbind has cleared the view fields.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginSuccess() {
        try {
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMainPage(ArrayList<ReportType> reportTypeArrayList) {
        myDialog_Listener.fromReport_Dialog();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.makeText(mContext, msg);
    }


    @Override
    public void loginTimeOUT() {
    }

    /**
     * Called from the "1001" branch of doRegister, and its body is empty.
     */
    public void loginTimeOut() {
    }

    /**
     * The host activity implements this and is reached only through loadMainPage.
     */
    public interface RegDialog_Listener {
        void fromReport_Dialog();
    }

    private RegDialog_Listener myDialog_Listener;

}
