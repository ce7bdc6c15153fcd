/*
 * Runs the fuel-service sign-up form as a full-screen dialog. onCreate makes the RegPresenter and
 * asks it for the user types at once, and getUserTypes later stores them for doRegister.
 * onCreateView binds the views, sets up a Saripaar Validator over the annotated fields and wires
 * the SMS code button. onViewClicked for the register button requires the agreement box, then
 * validates; on success doRegister picks a user type id, collects the fields into HttpParams and
 * hands them to the presenter. The presenter answers through the IRegView callbacks, and
 * loginSuccess notifies a host implementing MyDialog_Listener and closes the dialog.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.OilUserType;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.CountDownTextView;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.reg.IRegView;
import com.garnevio.ses.mvp.reg.RegPresenter;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.lzy.okgo.model.HttpParams;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 加油服务注册：全屏对话框，填写姓名、身份证号、手机号、密码、短信验证码、用户类型（个人/企业）
 * 和船舶信息，经 RegPresenter 注册后自动登录；宿主 Activity 实现 MyDialog_Listener，注册登录成功后得到通知。
 */
public class OilRegFragment extends DialogFragment implements Validator.ValidationListener, IRegView {
    /**
     * Created in onCreate, then released and set to null in onDestroyView.
     */
    private RegPresenter regPresenter;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    ImageButton ibtnBasetitleQuery;
    LinearLayout llRightBtn;
    LinearLayout llBasetitleRoot;
    ImageView cardSearchBack;
    EditText cardSearchEdit;
    ImageView searchTextClear;
    ImageView cardSearchImg;
    LinearLayout searchCardView;
    RadioButton rbUsertype0;
    RadioButton rbUsertype1;
    BootstrapEditText beditCompnayName;
    @Order(1)
    @NotEmpty(message = "姓名不能为空")
    BootstrapEditText beditRealname;
    /**
     * The pattern has two alternatives. The first is 18 characters: a 6-digit area code not
     * starting with 0, a 4-digit year beginning 18, 19, 2 or 3, month 01-12, a day, 3 digits and a
     * final digit or X. The second is 15 characters: area code, 2-digit year, month, day, 2 digits
     * and a final digit or X.
     */
    @Order(2)
    @NotEmpty(message = "身份证号不能为空")
    @Pattern(regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)", message = "身份证格式错误")
    BootstrapEditText beditCardno;
    @Order(3)
    @NotEmpty(message = "手机号不能为空")
    BootstrapEditText beditPhone;
    @Order(4)
    @NotEmpty(message = "密码不能为空")
    @Password(min = 6, message = "密码最少为6位")
    BootstrapEditText beditPwd;
    @Order(5)
    @NotEmpty(message = "确认密码不能为空")
    @ConfirmPassword(message = "两次密码输入不一致")
    BootstrapEditText beditConfirmPwd;
    Button btnRegister;
    EmptyView empty;
    BootstrapButton faceIdentify;
    RadioGroup rgUserType;
    LinearLayout ll_company;
    BootstrapEditText etShipname;
    BootstrapEditText etMmsi;
    BootstrapEditText etShipid;
    @Order(6)
    @NotEmpty(message = "请输入短信验证码")
    BootstrapEditText beditMessageCode;
    CountDownTextView cvMessage;
    /**
     * 同意用户协议
     */
    CheckBox ckRember;
    TextView tvLegal;
    protected View mRootView;
    public Context mContext;
    Unbinder unbinder;
    private Validator validator;
    /**
     * Alias that marks the company user type in the list from the presenter. doRegister compares
     * it with each type's getAlis_name.
     */
    private String userType_company = "user_type_2";
    /**
     * 短信倒计时秒数
     */
    private int time = 60;
    /**
     * Set by the code button's click handler just before the countdown starts, and sent when it
     * starts. doRegister reads the phone box again into its own local, so registration uses the
     * box's text at that time.
     */
    String mobile = "";
    /**
     * Empty until getUserTypes delivers the presenter's list. Registering before then leaves
     * user_type as "".
     */
    private ArrayList<OilUserType> userTypes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        regPresenter = new RegPresenter(this);
        // Requested in onCreate, before the view exists, so the list usually arrives well before
        // the user can press register.
        regPresenter.getUserType();
    }

    //对话框铺满整个屏幕
    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown as a plain fragment rather than as a
        // dialog, so the resize is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sizes the dialog window to the display's full pixel width and height.
            dialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_oil_reg, container, false);
        // A transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must precede every use of the bound fields below. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        tvBasetitleTitle.setText("注册");
        // The Validator checks this object's annotated fields and reports to the listener set
        // next.
        validator = new Validator(this);
        validator.setValidationListener(this);
        initUserType();
        count();
        return mRootView;
    }

    /**
     * 获取短信验证码：校验手机号后开始倒计时，倒计时开始时发送短信
     */
    private void count() {
        cvMessage.setNormalText("获取验证码")
                .setCountDownText("重新获取(", "s)")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                        // Reads the mobile field that the click handler filled just before
                        // startCountDown, trimmed.
                        regPresenter.getMessage(mobile.trim());
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked as typed: the emptiness and phone checks see the raw text, and
                        // only the send trims it.
                        mobile = beditPhone.getText().toString();
                        if (StringUtils.isStrEmpty(mobile)) {
                            showMessage("请输入手机号");
                            return;
                        }
                        if (!StringUtil.isPhone(mobile)) {
                            showMessage("请输入正确的手机号");
                            return;
                        }
                        // Reached only when the number is non-empty and passes StringUtil.isPhone,
                        // so invalid input never starts the countdown or sends an SMS.
                        cvMessage.startCountDown(time);
                    }
                });
    }

    private void initUserType() {
        rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Re-evaluated on every change, so the company block is visible only while the
                // second user type button is checked.
                ll_company.setVisibility(rbUsertype1.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Chooses the action by the clicked view's id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                dismiss();
                break;
            case R.id.btn_register:
                // Checked before validation, so an unticked agreement stops registration without
                // showing any field errors.
                if (!ckRember.isChecked()) {
                    showMessage("请阅读并同意用户协议");
                    return;
                }
                // Saripaar runs the annotated rules and answers through onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
                break;
            case R.id.face_identify:
                ToastUtil.makeText(mContext, "人脸识别中...");
                break;
            case R.id.tv_legal:
                regPresenter.getReadFileForReg_URL(2);
                break;
            case R.id.ll_ck_rember:
                // A tap on the row flips the checkbox, so the whole row acts as its label.
                ckRember.setChecked(!ckRember.isChecked());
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
            // Every annotated field is a BootstrapEditText, so each failed rule shows as setError
            // text on its own field.
            View view = error.getView();
            if (view instanceof BootstrapEditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(mContext));
            }
        }
    }

    /**
     * 企业用户取别名为 user_type_2 的类型，否则取第一个非企业类型
     */
    public void doRegister() {
        // Example: with types {user_type_1, id "1"} and {user_type_2, id "2"}, a company sign-up
        // gets "2" and a personal one gets "1". A company sign-up without a user_type_2 entry
        // falls through to the first other type. An empty list sends "".
        String user_type = "";
        // Stays null for personal users, which keeps company_name out of the request.
        String company_name = null;
        if (rbUsertype1.isChecked()) {
            company_name = beditCompnayName.getText().toString();
            // An empty company name stops registration even though the other fields already passed
            // validation.
            if (StringUtils.isStrEmpty(company_name)) {
                showMessage("请填写单位名称");
                return;
            }
            for (int i = 0; i < userTypes.size(); i++) {
                if (userType_company.equals(userTypes.get(i).getAlis_name())) {
                    user_type = userTypes.get(i).getId();
                    break;
                }
            }
        }
        if (StringUtils.isStrEmpty(user_type)) {
            for (int i = 0; i < userTypes.size(); i++) {
                if (!userType_company.equals(userTypes.get(i).getAlis_name())) {
                    user_type = userTypes.get(i).getId();
                    break;
                }
            }
        }
        // Only mobile, pwd and messageCode are trimmed. Name, ID number and ship fields are sent
        // exactly as typed.
        String mobile = beditPhone.getText().toString().trim();
        String pwd = beditPwd.getText().toString().trim();
        HttpParams params = new HttpParams();
        params.put("realname", beditRealname.getText().toString());
        params.put("cardno", beditCardno.getText().toString());
        params.put("user_type", user_type);
        if (StringUtils.isStrNotEmpty(company_name)) {
            params.put("company_name", company_name);
        }
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        params.put("messageCode", beditMessageCode.getText().toString().trim());
        params.put("ship_name", etShipname.getText().toString());
        params.put("mmsi", etMmsi.getText().toString());
        params.put("ship_id", etShipid.getText().toString());
        // mobile and pwd also go separately from the params map, so the presenter has the
        // credentials alongside the request.
        regPresenter.doRegisterBuyer(params, mobile, pwd);
    }

    @Override
    public void showLoading() {
        // The null check keeps a callback that arrives without a bound view from crashing.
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
    public void showMessage(String message) {
        ToastUtil.makeText(mContext, message);
    }

    @Override
    public void loginSuccess(String token) {
        // The host is told only if it implements MyDialog_Listener, but the dialog closes either
        // way.
        if (myDialog_Listener != null) {
            myDialog_Listener.getDataFrom_Dialog();
        }
        dismiss();
    }

    @Override
    public void showLegalStatement(String legalStatement, int type) {
        AlertDialogUtil.showTipMsg(mContext, "用户协议", legalStatement, "知道了");
    }

    @Override
    public void loginTimeOUT() {
    }

    @Override
    public void sendSmsOk() {
        showMessage("短信已发送");
    }

    @Override
    public void sendSmsFailed(String msg) {
        showMessage(msg);
    }

    @Override
    public void getSmsError(String msg) {
        showMessage(msg);
    }

    @Override
    public void getUserTypes(ArrayList<OilUserType> data) {
        // Replaces the stored list. doRegister reads whatever list is here when it runs.
        this.userTypes = data;
    }

    private MyDialog_Listener myDialog_Listener;

    public interface MyDialog_Listener {

        void getDataFrom_Dialog();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are accepted and just get no notification.
        if (context instanceof MyDialog_Listener) {
            myDialog_Listener = (MyDialog_Listener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes away and set to null, so a second
        // onDestroyView skips it.
        if (regPresenter != null) {
            regPresenter.onDestroy();
            regPresenter = null;
        }
        super.onDestroyView();
        // Runs after super.onDestroyView, releasing the bound view fields last.
        unbinder.unbind();
    }
}
