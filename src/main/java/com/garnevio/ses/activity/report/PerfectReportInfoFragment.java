/*
 * Shows a dialog where a logged-in user completes ship details (MMSI, ship id, ship name) and
 * posts them to the ship-info edit endpoint. onCreateView reads the password, token, username and
 * an "OBJ" JSON string from the arguments. It prefills the fields from that JSON through initPage
 * and parses the same JSON into userBean. Tapping register runs the Saripaar validator, and a pass
 * calls doPerfect. On server code "1", doPerfect copies userBean into the static Constants, resets
 * report state and notifies the host through ReportPerfect_Listener, which onAttach takes from the
 * context. onStart sizes the dialog window to 65% of the screen in each direction.
 */
package com.garnevio.ses.activity.report;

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

import com.google.gson.Gson;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.LoginUser;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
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
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Validator.ValidationListener lets validator.validate() report back to
 * onValidationSucceeded or onValidationFailed in this class.
 */
public class PerfectReportInfoFragment extends DialogFragment implements Validator.ValidationListener{
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_shipname)
    TextView etShipname;
    /**
     * Order(1) makes the validator check MMSI before ship id. The value must be non-empty and
     * exactly 9 characters long, so an 8-character entry fails with the length message.
     */
    @Order(1)
    @NotEmpty(message = "九位码不能为空")
    @Length(min = 9, max = 9, message = "MMSI为9位")
    @BindView(R.id.et_mmsi)
    MClearEditText etMmsi;
    /**
     * Ship id is only required to be non-empty; no length rule applies.
     */
    @Order(2)
    @NotEmpty(message = "船舶识别号不能为空")
    @BindView(R.id.et_shipid)
    MClearEditText etShipid;
    @BindView(R.id.et_ship_owner)
    MClearEditText etShipOwner;
    MClearEditText etOwnerContactPhone;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.e_empty)
    EmptyView empty;

    private Validator validator;
    Unbinder unbinder;
    protected View mRootView;
    public Context mContext;
    String username;//账号
    String pwd;//密码
    /**
     * Sent as the accessToken header in doPerfect; it stays null when no "token" argument is
     * given.
     */
    String token = null;//登录成功后返回的token 后续所有操作均需要传
    /**
     * Stays null if "OBJ" is missing or fails to parse; the success branch then stores nothing of
     * it.
     */
    LoginUser userBean = null;

    /**
     * Callback to the host activity, which onAttach obtains by casting the context. doPerfect
     * invokes it once the server reports success.
     */
    public interface ReportPerfect_Listener {
        public void fromReportPerfect_Dialog();
    }

    /**
     * Stays null when the host context does not implement ReportPerfect_Listener, because onAttach
     * only logs the ClassCastException.
     */
    private ReportPerfect_Listener myDialog_Listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity; toasts, the alert and validation messages use it.
        mContext = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, so window sizing is
        // skipped then.
        Dialog dialog = getDialog();
        //可根据自己需要自由定义外层布局的大小
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // For example, a 1080x1920 display gives a window of 702x1248 pixels, truncated to
            // int.
            window.setLayout((int) (dm.widthPixels * 0.65), (int) (dm.heightPixels * 0.65));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉系统自带的Activity 头部和外部的矩形边框
        mRootView = inflater.inflate(R.layout.fragment_perfect_report_info, container, false);
        // A transparent window background means only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binds the annotated views and the click handler; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);

        //软键盘弹出时平移布局
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvBasetitleTitle.setText("完善信息");
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Stays empty when there is no "OBJ" argument, so prefill, parsing and the error alert are
        // all skipped.
        String authenticateInfo = "";
        Bundle args = getArguments();
        // Each key is checked before reading it, so a missing key leaves that field at its initial
        // value.
        if (args != null) {
            if (args.get("pwd") != null) {
                pwd = args.getString("pwd");
            }
            if (args.get("token") != null) {
                token = args.getString("token");
            }
            if (args.get("username") != null) {
                username = args.getString("username");
            }
            if (args.get("OBJ") != null) {
                authenticateInfo = args.getString("OBJ");
            }
        }
        if (StringUtils.isStrNotEmpty(authenticateInfo)){
        }
        if (StringUtils.isStrNotEmpty(authenticateInfo)) {
            // initPage runs before the Gson parse. If the string is not valid JSON, both steps are
            // skipped and userBean stays null. If only Gson fails, the fields are prefilled but
            // the alert still appears.
            try {
                JSONObject json = new JSONObject(authenticateInfo);
                initPage(json);
                Gson gson = new Gson();
                userBean = gson.fromJson(authenticateInfo.toString(), LoginUser.class);
            } catch (Exception e) {
            }
            if (userBean == null) {
               AlertDialogUtil.showTipMsg(mContext, "提示", "信息错误，请重新登录并认证", "好的");
            }
        }
        return mRootView;
    }

    //处理页面 显示
    private void initPage(JSONObject json) {
        // Each of mmsi, ship_id and ship_name is copied only when the key exists and its value is
        // non-empty; otherwise the view keeps its inflated text. org.json getString coerces a
        // numeric value to its string form.
        try {
            if (json != null) {
                if (json.has("mmsi")) {
                    String str = json.getString("mmsi");
                    if (StringUtils.isStrNotEmpty(str)) {
                        etMmsi.setText(str);
                    }
                }
                if (json.has("ship_id")) {
                    String str = json.getString("ship_id");
                    if (StringUtils.isStrNotEmpty(str)) {
                        etShipid.setText(str);
                    }
                }
                if (json.has("ship_name")) {
                    String str = json.getString("ship_name");
                    if (StringUtils.isStrNotEmpty(str)) {
                        etShipname.setText(str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //完善信息
    public void doPerfect() {
        // The loading overlay shows before the request and is hidden in onSuccess's finally block
        // or in onError.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", token);
        HttpParams params = new HttpParams();
        // shipName is always sent, read from the displayed ship name that initPage filled. shipId
        // and mmsi are added only when non-empty. The true flag replaces any earlier value under
        // the same key.
        params.put("shipName", etShipname.getText().toString(), true);//船舶名称
        String shipid = etShipid.getText().toString();
        if (StringUtils.isStrNotEmpty(shipid)) {
            params.put("shipId", shipid, true);//船舶编号
        }
        params.put("connectName", username, true);//联系人名称
        String mmsi = etMmsi.getText().toString();
        if (StringUtils.isStrNotEmpty(mmsi)) {
            params.put("mmsi", mmsi, true);
        }
        // The same password goes under both the "password" and "pwd" keys.
        params.put("password", pwd, true);//密码
        params.put("pwd", pwd, true);//密码
        // The user type is always the normal-user constant, whatever userBean says.
        params.put("userType", Constants.LOGIN_user_type_normal, true);//用户类型
        System.out.println("开始=" + new Date().toString());
        // Tagging the request with this fragment lets OkGo cancel it by tag.
        OkGo.<String>post(URLUtil.EditShipBaseInfo_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Code "1001" goes to loginTimeOut. Code "1" is a success. Any other code,
                        // or a missing one, shows the server's "msg" or a default failure toast.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String status = jsonObject.optString("code");
                            boolean isSuccess = false;
                            // Returning from inside try still runs the finally block, so the
                            // loading overlay is hidden.
                            if ("1001".equals(status)) {//令牌过期
                                loginTimeOut();
                                return;
                            } else if ("1".equals(status)) {
                                isSuccess = true;
                                //保存成功 把各种信息存在各Constants内
                                if (userBean != null) {
                                Constants.REPORT_LOGIN_TOKEN = userBean.getAccessToken();
                                Constants.LOGIN_USER = userBean;
                                Constants.VoyageReport_SHIP_NAME = userBean.getShip_name();
                                Constants.LOGIN_CONNECT_NAME = userBean.getConnect_name();
                                Constants.LOGIN_PASSWORD = pwd;
                                Constants.LOGIN_user_type = userBean.getUser_type();
                                //该用户类型需记录绑定的mmsi
                                if (Constants.LOGIN_user_type_YHY.equals(Constants.LOGIN_user_type)) {
                                    Constants.BIND_SHIP_MMSI = userBean.getMmsi();
                                }
                                }
                                // Clearing the report guid and replacing both maps with empty ones
                                // starts report tracking afresh for this user.
                                Constants.VoyageReport_guid = "";
                                Constants.needFinshMap = new HashMap<>();//待完成的表
                                Constants.hasFinishMap = new HashMap<>();//完成的表
                                ToastUtil.makeText(mContext, "保存成功");
                                myDialog_Listener.fromReportPerfect_Dialog();
                            }
                            if (!isSuccess) {
                                String msg = "保存失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                ToastUtil.makeText(mContext, msg);
                            }
                        } catch (JSONException e) {
                            ToastUtil.makeText(mContext, "保存失败");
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
            myDialog_Listener = (ReportPerfect_Listener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches both click listeners; a second unbind would
        // throw.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_basetitle_back, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                dismiss();
                break;
            case R.id.btn_register:
                // validate() checks the annotated fields in Order and then calls exactly one of
                // the two listener methods.
                validator.validate();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
               doPerfect();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing view gets its message shown inline. getCollatedErrorMessage joins the
        // messages of every rule that failed on that view.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(mContext);
            // Only MClearEditText views receive setError; an error on any other view type is not
            // displayed.
            if (view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    /**
     * empty is nulled by unbind, so the null checks here and in hideLoading make late request
     * callbacks harmless.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContext, msg);
    }

    /**
     * Called for server code "1001"; its body is empty, so the dialog simply stays open with
     * loading hidden.
     */
    public void loginTimeOut() {
    }
}
