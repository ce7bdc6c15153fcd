/*
 * Runs a full-screen registration dialog. It validates phone, password, ship name, MMSI and ship
 * identifier fields, posts them to the register URL, and on success logs in with the same
 * credentials. Tapping register runs the Saripaar validator: its success callback calls
 * doRegister, and its failure callback shows each error on its field. doRegister shows the
 * EmptyView overlay while the OkGo request runs and hides it again in both the success and error
 * callbacks. ReportLoginPresenter reports back through the IReportLoginView methods: loginSuccess
 * dismisses the dialog and loadMainPage notifies the hosting activity.
 */
package com.garnevio.ses.activity.report;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.ReportType;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.login.IReportLoginView;
import com.garnevio.ses.mvp.login.ReportLoginPresenter;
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
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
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
 * Acts as the validator's listener and as the login presenter's view, so both report their results
 * back into this fragment.
 */
public class ReportRegFragment extends DialogFragment implements Validator.ValidationListener ,IReportLoginView{

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    //注册名
    @NotEmpty(message = "姓名不能为空")
    //长度不对
    @Length(min = 11, max = 11, message = "手机长度11位")
    //手机号格式
    @Pattern(regex = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$", message = "手机格式错误")
    @Order(1)
    @BindView(R.id.et_register_name)
    MClearEditText etRegisterName;
    //注册密码
    @NotEmpty(message = "密码为空")
    @Password(min = 6, message = "密码最少为6位")
    @Order(2)
    @BindView(R.id.et_register_pwd)
    MClearEditText etRegisterPwd;
    //重复注册密码
    @NotEmpty(message = "确认密码不能为空")
    @ConfirmPassword(message = "两次密码输入不一致")
    @Order(3)
    @BindView(R.id.repeat_pwd_edit)
    MClearEditText repeatPwdEdit;
    //船舶名称
    @NotEmpty(message = "船舶名称不能为空")
    @Order(4)
    @BindView(R.id.et_shipname)
    MClearEditText etShipname;
    /**
     * Order values set the sequence in which the validator checks fields and reports their errors.
     * Here the MMSI text must be exactly nine characters, e.g. "12345678" fails with the
     * nine-digit message.
     */
    @Order(5)
    @Length(min = 9, max = 9, message = "MMSI为9位")
    @NotEmpty(message = "九位码不能为空")
    @BindView(R.id.et_mmsi)
    MClearEditText etMmsi;
    @Order(6)
    @BindView(R.id.et_shipid)
    @NotEmpty(message = "船舶识别号不能为空")
    MClearEditText etShipid;
    /**
     * Carries no validation annotations, so the validator never checks it.
     */
    @BindView(R.id.et_ship_owner)
    MClearEditText etShipOwner;
    //注册按钮
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * Returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    public Context mContext;
    protected View mRootView;
    /**
     * Created in onCreateView and used only after the server reports a successful registration.
     */
    private ReportLoginPresenter loginPresenter;
    private Validator validator;//校验项
    @BindView(R.id.e_empty)
    EmptyView empty;
    /**
     * Set in onAttach when the host context implements RegDialog_Listener; called from
     * loadMainPage.
     */
    private RegDialog_Listener myDialog_Listener;

    /**
     * The hosting activity implements this so the dialog can notify it once the login after
     * registration has loaded its report types.
     */
    public interface RegDialog_Listener {
        void fromReport_Dialog();
    }

    public void loginTimeOut() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for toasts and for collating validation messages.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_report_reg, container, false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        unbinder = ButterKnife.bind(this, mRootView);
        // Adjust-pan makes the soft keyboard shift the window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvBasetitleTitle.setText("认  证");
        loginPresenter = new ReportLoginPresenter(this);
        // Built after ButterKnife.bind, so the annotated fields it reads already hold views when
        // validate runs.
        validator = new Validator(this);
        validator.setValidationListener(this);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //对dialog宽高进行设定
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The 1.0 factor sizes the dialog window to the full display width and height.
            window.setLayout((int) (1.0 * dm.widthPixels), (int) (1.0 * dm.heightPixels));

        }
    }

    public void doRegister() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("shipName", etShipname.getText().toString(), new boolean[0]);
        // shipId and mmsi are sent only when non-empty, whereas shipName and connectName are
        // always sent.
        String shipId = etShipid.getText().toString();
        if (StringUtils.isStrNotEmpty(shipId))
            params.put("shipId", shipId, new boolean[0]);
        final String connectName = etRegisterName.getText().toString();
        params.put("connectName", connectName, new boolean[0]);
        String mmsi = etMmsi.getText().toString();
        if (StringUtils.isStrNotEmpty(mmsi))
            params.put("mmsi", mmsi, new boolean[0]);
        final String password = etRegisterPwd.getText().toString();
        params.put("password", password, new boolean[0]);
        // The same password is sent under both the "password" and "pwd" keys.
        params.put("pwd", password, new boolean[0]);
        //注册时使用普通用户类型
        params.put("userType", Constants.LOGIN_user_type_normal, new boolean[0]);
        // Prints the request start time to standard output.
        System.out.println("开始="+new Date().toString());
        OkGo.<String>post(URLUtil.Report_Register_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Records whether the code was one of the two handled values; any other
                        // code falls through to the error toast below.
                        boolean flag = false;
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            String code = json.optString("code");
                            if ("1001".equals(code)) {
                                flag = true;
                                loginTimeOut();
                            } else if ("1".equals(code)) {
                                flag = true;
                                // connectName and password are final so this callback can capture
                                // them; the new account logs in with exactly what was registered.
                                loginPresenter.doLogin(connectName, password);
                            }

                            // For an unhandled code, the server's "msg" is shown when present,
                            // e.g. {"code":"0","msg":"x"} toasts "x", otherwise the default
                            // failure text.
                            if (!flag) {
                                String msg = "注册失败";
                                if (json.has("msg")) {
                                    msg = json.getString("msg");
                                }
                                ToastUtil.makeText(mContext, msg);
                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON ends here with the default failure
                            // toast.
                            ToastUtil.makeText(mContext, "注册失败");
                            e.printStackTrace();
                        } finally {
                            // Runs after both the handled and the JSONException paths, so the
                            // overlay never stays up after a reply.
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport or HTTP failures skip JSON parsing entirely and only show a
                        // network toast.
                        ToastUtil.makeText(mContext, "网络故障");
                        hideLoading();
                    }
                });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the interface, the cast fails, the exception is printed
        // and the listener stays unset.
        try {
            myDialog_Listener = (RegDialog_Listener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back dismisses the dialog; register only starts validation, and the request is sent from
     * onValidationSucceeded.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                this.dismiss();
                break;
            case R.id.btn_register:
                // Results arrive through onValidationSucceeded or onValidationFailed.
                validator.validate();
                break;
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
            // Only MClearEditText fields get an inline error, set through the EditText setError
            // they inherit.
            if (view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    @Override
    public void showLoading() {
        // Null check guards against calls before binding, when the view is absent.
        if (null != empty) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (null != empty) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginSuccess() {
        try {
            // Any exception from dismiss is caught and printed, so the login callback cannot crash
            // the app here.
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMainPage(ArrayList<ReportType> typeList) {
        // Hands control to the hosting activity; the type list itself is not used.
        myDialog_Listener.fromReport_Dialog();
    }

    @Override
    public void loginTimeOUT() {

    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages are shown as toasts using the context captured in onCreate.
        ToastUtil.makeText(mContext, msg);
    }
}
