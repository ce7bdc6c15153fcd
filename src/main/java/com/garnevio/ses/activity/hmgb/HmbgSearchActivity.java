/*
 * Lets the user look up a ship by name and, when the server knows the ship, opens HmgbRqActivity
 * with the address it returns in the "url" extra. A click on the search button checks the trimmed
 * name, then queryOperate sends it with the report access token. The reply has three outcomes:
 * open that screen, handle an expired login, or show a not-found toast. The EmptyView serves as
 * the loading overlay: it is shown before the request and hidden after any reply.
 */
package com.garnevio.ses.activity.hmgb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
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

import org.json.JSONObject;

/**
 * 过驳作业查询：the report user looks up the transhipment code of a ship by its name (the ship of
 * the report login to start with); the address found opens as a QR code (HmgbRqActivity).
 */
public class HmbgSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText etShipName;
    /**
     * showLoading and hideLoading skip this when it is null, which findViewById gives if the
     * layout lacks the id.
     */
    private EmptyView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmbg_search);
        ((TextView) findViewById(R.id.tv_basetitle_title)).setText("过驳作业");
        etShipName = (EditText) findViewById(R.id.et_ship_name);
        empty = (EmptyView) findViewById(R.id.e_empty);
        // Prefilled from the report login's ship so the common case needs no typing; the user can
        // still overwrite it.
        etShipName.setText(Constants.VoyageReport_SHIP_NAME);
        findViewById(R.id.iv_basetitle_back).setOnClickListener(this);
        findViewById(R.id.btn_hmbg_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_hmbg_search:
                // Trimmed first, so a name of only spaces counts as empty and is never sent.
                String shipName = etShipName.getText().toString().trim();
                if (StringUtils.isStrEmpty(shipName)) {
                    ToastUtil.makeText(this, "请输入船名");
                    return;
                }
                queryOperate(shipName);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the ship's transhipment code address (as HmgbRqActivity.queryOperate does): data
     * "-1" is an expired report login, code "1" with an address opens its QR code.
     */
    private void queryOperate(final String shipName) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        params.put("shipNameCn", shipName);
        // The name goes as the shipNameCn query parameter; the request is tagged with this
        // activity so it can be cancelled by that tag.
        OkGo.<String>get(URLUtil.HMGB_GENER_RQ_URL).headers(headers).params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // isJson gives null for a body it cannot use, and that is treated the
                            // same as no result.
                            JSONObject json = isJson(response.body());
                            if (json == null) {
                                ToastUtil.makeText(HmbgSearchActivity.this, "没有查询到");
                            } else if ("-1".equals(json.optString("data"))) {
                                // Tested before the code, so a data value of "-1" means an expired
                                // login even when code is "1".
                                loginTimeOutReport();
                            } else if ("1".equals(json.optString("code"))
                                    && StringUtils.isStrNotEmpty(json.optString("data"))) {
                                // Reached only when code is "1" and data is not empty; code "1"
                                // with an empty address ends in the not-found toast.
                                Intent intent = new Intent(HmbgSearchActivity.this, HmgbRqActivity.class);
                                intent.putExtra("url", json.optString("data"));
                                startActivity(intent);
                            } else {
                                ToastUtil.makeText(HmbgSearchActivity.this, "没有查询到");
                            }
                        } finally {
                            // In finally so the overlay goes away on every branch, including one
                            // that throws.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The overlay is hidden here too, because onSuccess does not run for a
                        // failed request.
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(HmbgSearchActivity.this, "网络故障");
                    }
                });
    }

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
}
