/*
 * Shows the details of one credit-list entry chosen on the previous screen. onCreate binds nine
 * views, reads the "id" and "type" extras and, when an id is present, calls getCreditDetail. That
 * method posts both values as JSON. From the returned list it picks the entry whose id equals the
 * requested one. It then fills the seven detail fields, or shows a toast when no entry matched.
 */
package com.garnevio.ses.activity.face.Insight.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.CreditListBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * 信用详情：信用名单（CreditList，typeFlag 为来源页签的 type）中 id 为所选的一条，列出主体、
 * 认定单位、原因、时间和联系人。
 */
public class CreditDetailActivity extends BaseActivity {

    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    TextView tvDetailBody1;
    TextView tvDetailBody2;
    TextView tvDetailBody3;
    TextView tvDetailBureau;
    TextView tvDetailReason;
    TextView tvDetailTime;
    TextView tvDetailPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_detail);
        ivBasetitleBack = findViewById(R.id.iv_basetitle_back);
        tvBasetitleTitle = findViewById(R.id.tv_basetitle_title);
        tvDetailBody1 = findViewById(R.id.tv_detail_body1);
        tvDetailBody2 = findViewById(R.id.tv_detail_body2);
        tvDetailBody3 = findViewById(R.id.tv_detail_body3);
        tvDetailBureau = findViewById(R.id.tv_detail_bureau);
        tvDetailReason = findViewById(R.id.tv_detail_reason);
        tvDetailTime = findViewById(R.id.tv_detail_time);
        tvDetailPhone = findViewById(R.id.tv_detail_phone);
        tvBasetitleTitle.setText("信用详情");
        ivBasetitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        // Without an id nothing is requested, and the fields keep their layout values. A missing
        // type is still passed on, as a null typeFlag.
        if (id != null) {
            getCreditDetail(type, id);
        }
    }

    public void getCreditDetail(String typeFlag, final String id) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        // This is fastjson's JSONObject, used only to build the request body. The response is read
        // with org.json below, which is why that class is written out by its full name there.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("typeFlag", typeFlag);
        jsonObject.put("id", id);
        OkGo.<String>post(URLUtil.CreditList).headers(headers).upJson(jsonObject.toString()).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CreditListBean bean = null;
                        try {
                            org.json.JSONObject jsonobj = isJson(response.body());
                            // Success here means a numeric code of 0. optInt with a default of -1
                            // makes a missing or non-numeric code fail the check.
                            if (jsonobj != null && jsonobj.optInt("code", -1) == 0 && jsonobj.has("data")) {
                                // "data" must be an object holding a "list" array. Any other shape
                                // throws, the exception is caught, and the screen ends at the
                                // not-found toast.
                                JSONArray arr = jsonobj.getJSONObject("data").getJSONArray("list");
                                Type listType = new TypeToken<List<CreditListBean>>() {
                                }.getType();
                                List<CreditListBean> list = new Gson().fromJson(arr.toString(), listType);
                                // The loop does not stop at the first match, so if several entries
                                // share the id, the last one is shown. With no match, bean stays
                                // null.
                                for (CreditListBean item : list) {
                                    if (id.equals(item.getId())) {
                                        bean = item;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A bad code, a parse failure and an id missing from the list all lead to
                        // the same toast.
                        if (bean == null) {
                            ToastUtil.makeText(CreditDetailActivity.this, "没有查询到");
                            return;
                        }
                        tvDetailBody1.setText(bean.getBody1() == null ? "" : bean.getBody1());
                        tvDetailBody2.setText(bean.getBody2() == null ? "" : bean.getBody2());
                        tvDetailBody3.setText(bean.getBody3() == null ? "" : bean.getBody3());
                        tvDetailBureau.setText(bean.getHearBureauName() == null ? "" : bean.getHearBureauName());
                        tvDetailReason.setText(bean.getAffirmReasonDesc() == null ? "" : bean.getAffirmReasonDesc());
                        tvDetailTime.setText(bean.getAffirmTime() == null ? "" : bean.getAffirmTime());
                        tvDetailPhone.setText(bean.getLinkmanPhone() == null ? "" : bean.getLinkmanPhone());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only transport or HTTP errors reach this point, and the fields keep
                        // their layout values.
                        ToastUtil.makeText(CreditDetailActivity.this, "网络故障");
                    }
                });
    }
}
