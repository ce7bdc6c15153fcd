/*
 * Collects a partner's name, ID number and phone, validates them, and posts them together with the
 * account's phone to the partner-adding endpoint. A tap on the confirm layout runs the Saripaar
 * validator over the annotated fields. On success, doAddPartner checks the ID number again by its
 * length with RegexUtils and then sends the request through OkGo. The code in the JSON reply
 * decides what follows: 1001 hands off to fourFreeLoginTimeOut, 1 shows a dialog whose confirm
 * sets result 100 and closes the screen, and anything else shows the server message in a dialog
 * that only dismisses.
 */
package com.garnevio.ses.activity.littletraffic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

import org.json.JSONObject;

public class AddPartnerActivity extends BaseActivity implements Validator.ValidationListener {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    /**
     * Checked first (Order 1). It must be non-empty and may contain only Latin letters or
     * characters in the U+4E00 to U+9FA5 range.
     */
    @NotEmpty(message = "姓名不能为空")
    @Order(1)
    @Pattern(regex = "^[a-zA-Z\\u4e00-\\u9fa5]+$", message = "姓名只能输入汉字")
    @BindView(R.id.et_partner_name)
    MClearEditText tePartnerName;
    /**
     * Checked second. It must be non-empty and match an 18-character ID layout whose last
     * character is a digit, X or x.
     */
    @NotEmpty(message = "身份证号不能为空")
    @Order(2)
    @Pattern(regex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", message = "身份证号格式错误")
    @BindView(R.id.et_partner_IdCard)
    MClearEditText etPartnerIdCard;
    /**
     * This field has an order but no rule annotation, so the validator never rejects it, and an
     * empty phone is posted as an empty mobile parameter.
     */
    @Order(3)
    @BindView(R.id.et_partner_phone)
    MClearEditText etPartnerPhone;
    @BindView(R.id.lay_add_confirm)
    LinearLayout layAddConfirm;
    Drawable blueDR;
    /**
     * Built in onCreate with this activity as both target and listener, so validate() reports back
     * through onValidationSucceeded or onValidationFailed.
     */
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_partner);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("添加同伴");
        blueDR = getResources().getDrawable(R.drawable.bg_blue_notempty_coner);
        layAddConfirm.setBackground(blueDR);

        // This must be set up before any confirm tap, because onViewClicked calls validate() on
        // it.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }


    /**
     * The view binding wires this to the back icon and the confirm layout. Confirm only starts
     * validation; the request itself is sent from the success callback.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.lay_add_confirm:
                validator.validate();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        doAddPartner();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field shows the collated message of all its broken rules as its EditText
        // error. Errors reported on any other view type are ignored.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    /**
     * Runs only after validation has passed, and reads the three fields as plain strings.
     */
    public void doAddPartner() {
        String partnerName = tePartnerName.getText().toString();
        String partnerIdCard = etPartnerIdCard.getText().toString();
        String partnerPhone = etPartnerPhone.getText().toString();

        // A second ID check chosen by length: 18 characters go through isIDCard18Exact and 15
        // through isIDCard15, while any other length skips both checks. A failed check shows a tip
        // dialog and returns before any request is built.
        if (partnerIdCard.length() == 18) {
            if (!RegexUtils.isIDCard18Exact(partnerIdCard)) {
                AlertDialogUtil.showTipMsg(this, "提示", "请输入正确的身份证", "好的");
                return;
            }
        } else if (partnerIdCard.length() == 15) {
            if (!RegexUtils.isIDCard15(partnerIdCard)) {
                AlertDialogUtil.showTipMsg(this, "提示", "请输入正确的身份证", "好的");
                return;
            }
        }
        // The session token travels in a header. The account phone from Constants goes out as
        // phone, and the partner's own number goes out as mobile.
        HttpHeaders heards = new HttpHeaders();
        heards.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        HttpParams params = new HttpParams();
        params.put("phone", Constants.PHONE);
        params.put("name", partnerName);
        params.put("cardno", partnerIdCard);
        params.put("mobile", partnerPhone);
        PostRequest request = OkGo.post(URLUtil.AddPartner);
        request.headers(heards);
        request.params(params);
        // The request is tagged with this activity, so OkGo can look it up by that tag.
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body().toString();
                    // isJson returns null when the body cannot be parsed as JSON.
                    JSONObject jsonObject = isJson(data);
                    // Starting at -1 means a reply with no code field falls through to the failure
                    // dialog.
                    int code = -1;
                    String msg = jsonObject.getString("msg");
                    if (jsonObject != null) {
                        if (jsonObject.has("code")) {
                            code = jsonObject.getInt("code");
                            // Code 1001 leaves through fourFreeLoginTimeOut and shows no dialog.
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                        }
                    }
                    // Only code 1 counts as success; the server's msg text is shown in both
                    // branches.
                    if (code == 1) {
                        new SweetAlertDialog(AddPartnerActivity.this, 2)
                                .setTitleText("")
                                .setContentText(msg)
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Result code 100 is set only here, after the user
                                        // confirms a successful add, just before the screen
                                        // closes.
                                        setResult(100);
                                        finish();
                                    }
                                }).show();
                    } else {
                        new SweetAlertDialog(AddPartnerActivity.this, 3)
                                .setTitleText("")
                                .setContentText(msg)
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                }).show();
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the reply is printed, and no dialog is
                    // shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures show a toast and leave the form as it was, so the user
                // can tap confirm again.
                ToastUtil.makeText(AddPartnerActivity.this, "网络故障");
            }
        });

    }

    @Override
    public JSONObject isJson(String string) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(string);
            return jsonObj;
        } catch (Exception e) {
            return null;
        }
    }
}
