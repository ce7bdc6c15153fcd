/*
 * Edits a companion's mobile number. The MyPartner passed as item fills the form, with name and ID
 * card made read-only, and tapping confirm runs Saripaar validation, whose success callback calls
 * doUpdatePartner. doUpdatePartner posts the stored phone and id with the new mobile. A response
 * code of 1 shows a success dialog whose confirm sets result 200 and closes; 1001 goes to
 * fourFreeLoginTimeOut; any other code shows the server's msg in a tip dialog.
 */
package com.garnevio.ses.activity.littletraffic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.List;

import org.json.JSONObject;

public class UpdatePartnerActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.te_partner_name)
    BootstrapEditText tePartnerName;
    /**
     * Order sets the sequence in which fields are checked; only the ID card field carries a
     * NotEmpty rule.
     */
    @BindView(R.id.et_partner_id_card)
    @NotEmpty(message = "身份证号不能为空")
    @Order(1)
    BootstrapEditText etPartnerIdCard;
    @BindView(R.id.et_partner_phone)
    @Order(2)
    BootstrapEditText etPartnerPhone;
    @BindView(R.id.lay_update_confirm)
    LinearLayout layUpdateConfirm;

    Drawable blueDR;
    private Validator validator;
    MyPartner myPartner;
    /**
     * Partner id from the passed item, sent as id.
     */
    String partnerid;
    /**
     * Value of the item's getPhone, sent as phone, while the edited field is sent separately as
     * mobile.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_partner);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("修改同伴");
        blueDR = getResources().getDrawable(R.drawable.bg_blue_notempty_coner);
        layUpdateConfirm.setBackground(blueDR);
        validator = new Validator(this);
        validator.setValidationListener(this);
        Intent intent = getIntent();
        // If the item extra is missing or not a MyPartner, the exception is caught and the form
        // fields from that point on stay unfilled.
        try {
            myPartner = (MyPartner) intent.getSerializableExtra("item");
            phone = myPartner.getPhone();
            partnerid = myPartner.getId();
            tePartnerName.setText(myPartner.getName());
            // Disabling touch focus makes the name field display-only; the grey text marks it as
            // not editable.
            tePartnerName.setFocusableInTouchMode(false);
            tePartnerName.setTextColor(getResources().getColor(R.color.gray_20));
            etPartnerIdCard.setText(myPartner.getCardno());
            etPartnerIdCard.setFocusableInTouchMode(false);
            etPartnerIdCard.setTextColor(getResources().getColor(R.color.gray_20));
            etPartnerPhone.setText(myPartner.getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after every annotated rule passes.
        doUpdatePartner();
    }

    public void doUpdatePartner() {
        String phoneNo = etPartnerPhone.getText().toString();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("mobile", phoneNo);
        params.put("id", partnerid);
        OkGo.<String>post(URLUtil.UpdatePartner)
                .headers(httpHeaders)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String resultJs = response.body().toString();
                            JSONObject result = isJson(resultJs);
                            String msg = result.getString("msg");
                            // Stays -1 when the response has no code, which falls through to the
                            // tip dialog.
                            int code = -1;
                            if (result != null && result.has("code")) {
                                code = result.getInt("code");
                                if (1001 == code) {
                                    fourFreeLoginTimeOut();
                                    return;
                                }
                            }
                            if (code == 1) {
                                SweetAlertDialog sd = new SweetAlertDialog(UpdatePartnerActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                sd.setTitleText("")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                // Result 200 is set only when the user confirms the
                                                // success dialog.
                                                setResult(200);
                                                finish();
                                            }
                                        }).show();
                            } else {
                                AlertDialogUtil.showTipMsg(UpdatePartnerActivity.this, "提示", msg, "好的");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(UpdatePartnerActivity.this, "网络故障");
                    }
                });
    }

    @OnClick({R.id.iv_basetitle_back, R.id.lay_update_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.lay_update_confirm:
                // Triggers either onValidationSucceeded or onValidationFailed.
                validator.validate();
                break;
        }
    }

    @Override
    public org.json.JSONObject isJson(String result) {
        try {
            return new org.json.JSONObject(result);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows each collated message on its own field; only BootstrapEditText views receive
        // setError.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof BootstrapEditText) {
                ((EditText) view).setError(message);
            }
        }
    }
}
