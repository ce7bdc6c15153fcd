/*
 * A full-screen dialog that collects the user's real name, ID number, SMS code and an optional
 * company name, then submits them together with a password and phone number through RegPresenter.
 * onAttach takes the host as the success listener. onCreate asks the presenter for user types, and
 * getUserTypes stores the reply. onCreateView binds the views, pre-fills fields from the "OBJ"
 * JSON argument and sets up the company toggle and the SMS countdown. The register click runs the
 * Saripaar validator, whose success path builds the request. The IRegView callbacks report results
 * as toasts, and loginSuccess notifies the host.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.domain.easyoil.OilUserType;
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
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PerfectmInfoFragment extends DialogFragment implements Validator.ValidationListener, IRegView {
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
    /**
     * The Order values set the sequence in which the Validator checks and reports the annotated
     * fields: real name, then ID number, then SMS code.
     */
    @Order(1)
    @NotEmpty(message = "姓名不能为空")
    BootstrapEditText beditRealname;
    /**
     * The pattern accepts an 18-character form (6 digits, a year starting 18, 19 or 2x/3x, month
     * 01-12, day, 3 digits, then a digit or X/x) or a 15-character form with a two-digit year; any
     * other length fails.
     */
    @Order(2)
    @NotEmpty(message = "身份证号不能为空")
    @Pattern(regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)", message = "身份证格式错误")
    BootstrapEditText beditCardno;
    TextView beditPhone;
    Button btnRegister;
    EmptyView empty;
    private Validator validator;
    RadioGroup rgUserType;
    LinearLayout ll_company;
    TextView etShipname;
    TextView etMmsi;
    TextView etShipid;
    protected View mRootView;
    public Context mContext;
    Unbinder unbinder;
    /**
     * The alias that doRegister looks for among the fetched user types to pick the company type
     * id.
     */
    private String userType_company = "user_type_2";
    @Order(3)
    @NotEmpty(message = "请输入短信验证码")
    BootstrapEditText beditMessageCode;
    CountDownTextView cvMessage;
    /**
     * Number of countdown units handed to cvMessage.startCountDown; the interval unit is set to
     * seconds in count().
     */
    private int time = 60;
    /**
     * Taken from the "pwd" argument and sent unchanged both inside the params and as a separate
     * doPerfectInfo argument.
     */
    private String pwd = "";
    /**
     * Written by the SMS button click and read by the countdown start listener, which is how the
     * checked phone number reaches getMessage.
     */
    String mobile = "";

    public void onCreate(Bundle savedInstanceState, List<OilBean> oil_list) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        regPresenter = new RegPresenter(this);
        regPresenter.getUserType();
    }

    /**
     * Configures the SMS button. A click validates the phone number first, and only a passing
     * number starts the countdown, whose start listener sends the SMS request. An empty or
     * malformed number shows a toast and sends nothing.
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
                        regPresenter.getMessage(mobile.trim());
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long millis) {
                        //文本倒计时,每秒回调一次
                        Log.e("------", "onTick: " + millis);
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {   //计时完成
                        System.out.println("倒计时完毕");
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//启动倒计时
                        // The number is read at click time, so edits made after pre-filling are
                        // the ones used.
                        mobile = beditPhone.getText().toString();
                        if (StringUtils.isStrEmpty(mobile)) {
                            showMessage("请输入手机号");
                            return;
                        }
                        if (!StringUtil.isPhone(mobile)) {
                            showMessage("请输入正确的手机号");
                            return;
                        }
                        System.out.println("短信已发送");
                        // Starting the countdown is what triggers the request, through onStart
                        // above, not a direct call here.
                        cvMessage.startCountDown(time);
                    }
                });
    }

    @Override
    public void sendSmsFailed(String errorMessage) {
        showMessage(errorMessage);
    }

    //对话框铺满整个屏幕
    @Override
    public void onStart() {
        // getDialog() is null when the fragment is used as an embedded fragment rather than shown
        // as a dialog, hence the guard; the factor 1.0 sizes the window to the full display width
        // and height.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 1.0), (int) (dm.heightPixels * 1.0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_perfect_info, container, false);
        // The transparent window background lets the layout's own background fill the full-screen
        // window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must come before any bound field is touched; tvBasetitleTitle, initPage and
        // count() all rely on it.
        unbinder = ButterKnife.bind(this, mRootView);
        tvBasetitleTitle.setText("完善信息");
        // A second presenter bound to this view; the SMS and register requests go through this
        // one, and onDestroyView releases it.
        regPresenter = new RegPresenter(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Both arguments are optional: a missing "pwd" leaves an empty password, and a missing or
        // unparsable "OBJ" leaves the page unfilled, with the parse error silently dropped.
        String obj = "";
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.get("pwd") != null) {
                pwd = bundle.getString("pwd");
            }
            if (bundle.get("OBJ") != null) {
                obj = bundle.getString("OBJ");
            }
        }
        if (StringUtils.isStrNotEmpty(obj)) {
            try {
                JSONObject jsonObject = new JSONObject(obj);
                initPage(jsonObject);
            } catch (Exception ignored) {
            }
        }
        initUserType();
        count();
        return mRootView;
    }

    //用传入的船舶信息填充页面
    private void initPage(JSONObject json) {
        // A key copies its value into the field only when present. An empty mmsi or ship_id clears
        // its field, while an empty connect_name or ship_name leaves the field as it was. For
        // example, {"mmsi":""} blanks etMmsi. A JSON error stops the remaining fields from being
        // filled.
        if (null != json) {
            try {
                if (json.has("connect_name")) {
                    String connect_name = json.getString("connect_name");
                    if (StringUtils.isStrNotEmpty(connect_name)) {
                        beditPhone.setText(connect_name);
                    }
                }
                if (json.has("mmsi")) {
                    String mmsi = json.getString("mmsi");
                    if (StringUtils.isStrNotEmpty(mmsi)) {
                        etMmsi.setText(mmsi);
                    } else {
                        etMmsi.setText("");
                    }
                }
                if (json.has("ship_id")) {
                    String ship_id = json.getString("ship_id");
                    if (StringUtils.isStrNotEmpty(ship_id)) {
                        etShipid.setText(ship_id);
                    } else {
                        etShipid.setText("");
                    }
                }
                if (json.has("ship_name")) {
                    String ship_name = json.getString("ship_name");
                    if (StringUtils.isStrNotEmpty(ship_name)) {
                        etShipname.setText(ship_name);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initUserType() {
        // Visibility follows rbUsertype1's state rather than the checked id passed in, so the
        // company section shows only while that button is checked.
        rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rbUsertype1.isChecked()) {
                    ll_company.setVisibility(View.VISIBLE);
                } else {
                    ll_company.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // The validator reaches here only when all three annotated fields pass.
        doRegister();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its collated message as an inline error; errors on views that
        // are not BootstrapEditText are ignored.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(mContext);
            if (view instanceof BootstrapEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    /**
     * Replaced wholesale by getUserTypes; while it is still empty, doRegister sends an empty
     * user_type.
     */
    private ArrayList<OilUserType> userTypes = new ArrayList<>();
    /**
     * When company is checked, a blank company name aborts with a toast; otherwise the first type
     * aliased "user_type_2" is chosen. If that finds nothing, or the user chose the personal type,
     * the first type with any other alias is used. Example: with [A:"user_type_1",
     * B:"user_type_2"], company gives B's id and personal gives A's. With company chosen but only
     * A present, it falls back to A.
     */
    public void doRegister() {
        boolean companyChecked = rbUsertype1.isChecked();
        String user_type = "";
        String company_name = null;
        if (companyChecked) {
            company_name = beditCompnayName.getText().toString();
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
        HttpParams params = new HttpParams();
        String mobile = beditPhone.getText().toString();
        String realname = beditRealname.getText().toString();
        String cardno = beditCardno.getText().toString();
        try {
            params.put("realname", realname);
            params.put("cardno", cardno);
            params.put("user_type", user_type);
            // company_name stays null unless company was chosen, so personal registrations omit
            // the key.
            if (StringUtils.isStrNotEmpty(company_name)) {
                params.put("company_name", company_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("mobile", mobile);
        String messageCode = beditMessageCode.getText().toString();
        // The validator already requires a non-empty code, so the trimmed code is normally always
        // sent.
        if (StringUtils.isStrNotEmpty(messageCode)) {
            params.put("messageCode", messageCode.trim());
        }
        params.put("pwd", pwd);
        // Mobile and pwd are passed separately as well as inside params; the outcome comes back
        // through the IRegView callbacks below.
        regPresenter.doPerfectInfo(params, mobile, pwd);
    }

    /**
     * Called by the binding's click listeners for the three bound ids; register only starts
     * validation, and the request follows from onValidationSucceeded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                dismiss();
                break;
            case R.id.btn_register:
                validator.validate();
                break;
            case R.id.face_identify:
                ToastUtil.makeText(mContext, "人脸识别中...");
                break;
        }
    }


    @Override
    public void showLoading() {
        // Guarded because the presenter may call back after unbinding has nulled the view field.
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
    public void loginSuccess(String userBean) {
        // The payload is ignored; the host is only told that the step finished, through the
        // listener set in onAttach.
        myDialog_Listener.getDataFromPerfort_Dialog();
    }

    @Override
    public void loginTimeOUT() {

    }

    @Override
    public void getSmsError(String message) {
        showMessage(message);
    }

    @Override
    public void sendSmsOk() {
        showMessage("短信已发送");
    }

    @Override
    public void getUserTypes(ArrayList<OilUserType> userTypes) {
        this.userTypes = userTypes;
    }

    @Override
    public void showLegalStatement(String legalStatement, int heightPixels) {

    }

    /**
     * Set in onAttach from the host context; it stays null when the host does not implement the
     * interface.
     */
    private MyDialog_Listener myDialog_Listener;//回调接口

    /**
     * The host implements this to learn that the information step succeeded.
     */
    public interface MyDialog_Listener {//回调接口定义

        void getDataFromPerfort_Dialog(); //定义一个接口方法

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface only produces a printed stack trace
            // here.
            myDialog_Listener = (MyDialog_Listener) context; //宿主Activity需实现该接口

        } catch (ClassCastException e) {

            e.printStackTrace();

        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released and nulled before the views are unbound, so its later
        // callbacks cannot reach this fragment through it.
        if (regPresenter != null) {
            regPresenter.onDestroy();
            regPresenter = null;
        }
        super.onDestroyView();
        // Unbinding nulls every bound view field; calling it a second time throws.
        unbinder.unbind();
    }
}
