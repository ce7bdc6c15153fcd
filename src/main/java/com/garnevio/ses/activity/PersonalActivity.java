/*
 * Shows the signed-in user's profile and their usable discounts. onCreate binds the views with
 * ButterKnife and prepares the discount list. It then starts two independent POST requests, both
 * tagged with this activity: getDetail fills the profile text views through initpage, and
 * getUserDiscounts turns a JSON array into DisCountBean items for initDisCounts. Both responses
 * are read the same way: code "1001" shows a timeout message and calls loginTimeOutOil, code "1"
 * carries the data, and any other code is treated as failure. The EmptyView field empty serves as
 * the loading indicator that showLoading and hideLoading toggle.
 */
package com.garnevio.ses.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.easyoil.DiscountAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.easyoil.DisCountBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DESCRIPTION：个人信息界面
 */

public class PersonalActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills each annotated field from the view with the given id. The
     * binding's unbind sets them all back to null.
     */
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.sc_main)
    ScrollView scMain;
    /**
     * Used as the loading overlay rather than only as an empty state. showLoading shows it with
     * error type 1, and hideLoading sets it to GONE.
     */
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_cardno)
    TextView tvCardno;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_mmsi)
    TextView tvMmsi;
    @BindView(R.id.tv_no_discount)
    TextView tvNoDiscount;
    /**
     * Holds the discount rows. initOilRecycler gives it a layout manager and adapter before either
     * request is sent.
     */
    @BindView(R.id.discount_recyclerView)
    EasyRecyclerView discountRecyclerView;


    /**
     * Created in initOilRecycler. onCreate runs that before getUserDiscounts, so initDisCounts
     * finds the adapter already set when a response arrives.
     */
    private DiscountAdapter discountAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        // Binding must come after setContentView, because the lookups search the window's view
        // tree. initOilRecycler must come before getUserDiscounts so the adapter exists.
        ButterKnife.bind(this);
        initOilRecycler();
        // The two requests do not wait for each other, and their callbacks may arrive in either
        // order.
        getDetail();
        getUserDiscounts();
        tvBasetitleTitle.setText("用户信息");
    }

    /**
     * Builds the discount list with a LinearLayoutManager, which is vertical by default, and a
     * DiscountAdapter kept in a field so initDisCounts can add items later.
     */
    private void initOilRecycler() {
        //设置每一项的装饰:这里使用的是分割线
        discountRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        discountRecyclerView.setLayoutManager(linearLayoutManager);
        //设置Adapter
        discountAdapter = new DiscountAdapter(this);
        discountRecyclerView.setAdapter(discountAdapter);
    }


    /**
     * The null checks let a network callback that arrives after the bindings were cleared run
     * without a NullPointerException.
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

    /**
     * 判断字符串是否为json
     *
     * @param jsonstring
     * @return
     */
    @Override
    public JSONObject isJson(String jsonstring) {
        try {
            return new JSONObject(jsonstring);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * @return void
     * @Title: getDetail
     * @Description: 获取个人详细信息
     */
    public void getDetail() {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLUtil.GetUserByUserId_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null or empty body is reported as "nothing found" rather than as a
                            // parse error.
                            if (response.body() == null || "".equals(response.body())) {
                                ToastUtil.makeText(PersonalActivity.this, "没有查询到");
                            } else {
                                String json = response.body().toString();
                                JSONObject jsdata = isJson(json);
                                if (jsdata == null) {
                                    ToastUtil.makeText(PersonalActivity.this, "获取个人信息出错");
                                } else {
                                    // optString returns an empty string when "code" is missing, so
                                    // such a response matches neither "1001" nor "1" and ends in
                                    // the error message.
                                    String code = jsdata.optString("code");
                                    if ("1001".equals(code)) {
                                        ToastUtil.makeText(PersonalActivity.this, "登录超时，退出登录");
                                        loginTimeOutOil();
                                    } else {
                                        // res marks success. Code "1" with no "data" key still
                                        // counts as success and leaves the page unchanged, with no
                                        // message.
                                        boolean res = false;
                                        if ("1".equals(code)) {
                                            res = true;
                                            if (jsdata.has("data")) {
                                                // getJSONObject throws if "data" is not an object.
                                                // The catch below turns that into the generic
                                                // query-error message.
                                                JSONObject data = jsdata.getJSONObject("data");
                                                initpage(data);
                                            }
                                        }
                                        // The server's msg replaces the default only when it is
                                        // non-empty. For example, {"code":"0","msg":""} shows the
                                        // default text, while {"code":"0","msg":"x"} shows x.
                                        if (!res) {
                                            String msg = "获取个人信息出错";
                                            if (jsdata.has("msg")) {
                                                String jsmsg = jsdata.getString("msg");
                                                if (StringUtils.isStrNotEmpty(jsmsg)) {
                                                    msg = jsmsg;
                                                }
                                            }
                                            ToastUtil.makeText(PersonalActivity.this, msg);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.makeText(PersonalActivity.this, "查询出错");
                        } finally {
                            // Runs on every path, including the 1001 logout path and exceptions,
                            // so the overlay never stays up after a response.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(PersonalActivity.this, "获取数据异常");
                    }
                });
    }


    /**
     * @param data
     * @return void
     * @Title: initpage
     * @Description: 初始化用户信息界面
     */
    private void initpage(JSONObject data) {
        if (data != null) {
            try {
                if (data.has("realname")) {
                    String realname = data.getString("realname");
                    if (StringUtils.isStrEmpty(realname)) {
                        realname = "未知";
                    }
                    tvRealname.setText(realname);
                }
                if (data.has("mobile")) {
                    String mobile = data.getString("mobile");
                    if (StringUtils.isStrEmpty(mobile)) {
                        mobile = "未知";
                    }
                    tvMobile.setText(mobile);
                }
                if (data.has("mmsi")) {
                    String mmsi = data.getString("mmsi");
                    if (StringUtils.isStrEmpty(mmsi)) {
                        mmsi = "未知";
                    }
                    tvMmsi.setText(mmsi);
                }
                if (data.has("ship_name")) {
                    String ship_name = data.getString("ship_name");
                    if (StringUtils.isStrEmpty(ship_name)) {
                        ship_name = "未知";
                    }
                    tvShipName.setText(ship_name);
                }

                if (data.has("type")) {
                    String type = data.getString("type");
                    if (StringUtils.isStrEmpty(type)) {
                        type = "未知";
                    }
                    tvType.setText(type);
                }
                if (data.has("cardno")) {
                    String cardno = data.getString("cardno");
                    if (StringUtils.isStrEmpty(cardno)) {
                        cardno = "未知";
                        tvCardno.setText(cardno);
                    } else {
                        // For example, "ABCDEFGHIJKLMNOP" (16 characters) becomes
                        // "ABC********MNOP", while "ABCDEFGHIJ" (exactly 10) is shown unchanged.
                        String showCard = cardno;
                        if (cardno.length() > 10) {
                            // Card numbers of 10 characters or fewer are shown as they arrive.
                            // Longer ones keep their first 3 characters, then a fixed run of eight
                            // asterisks, then the last 4 characters.
                            showCard = cardno.substring(0, 3) + "********" + cardno.substring(cardno.length() - 4);
                        }
                        tvCardno.setText(showCard);
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like isJson, this returns null for any text new JSONObject rejects. getUserDiscounts relies
     * on it to tell a parseable reply from a broken one.
     */
    public JSONObject isJsonOBJ(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取所有可用优惠券接口
     */
    @SuppressWarnings("unchecked")
    public void getUserDiscounts() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("token", Constants.LOGIN__EASYOIL_TOKEN, new boolean[0]);
        OkGo.<String>post(URLUtil.GetUserDisc_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body();
                            System.out.println("fanhui=" + str);
                            if (str != null && !"".equals(str)) {
                                JSONObject jsonOBJ = isJsonOBJ(str);
                                if (jsonOBJ != null) {
                                    if (jsonOBJ.has("code")) {
                                        String code = jsonOBJ.optString("code");
                                        if ("1001".equals(code)) {
                                            showMessage("登录超时，退出登录");
                                            loginTimeOutOil();
                                        } else {
                                            ArrayList<DisCountBean> dbs = new ArrayList<>();
                                            boolean res = false;

                                            if ("1".equals(code)) {
                                                res = true;
                                                if (jsonOBJ.has("data")) {
                                                    // getJSONArray throws if "data" is not an array. The
                                                    // outer catch absorbs that, and the list stays as it
                                                    // was.
                                                    JSONArray jsarray = jsonOBJ.getJSONArray("data");
                                                    if (jsarray != null) {
                                                        Type listType = new TypeToken<ArrayList<DisCountBean>>() {
                                                        }.getType();
                                                        try {
                                                            // If Gson fails, dbs keeps the empty list made
                                                            // above, so initDisCounts shows the empty state. An
                                                            // empty "data" array, [], gives the same result.
                                                            dbs = new Gson().fromJson(jsarray.toString(), listType);
                                                        } catch (Exception e) {
                                                        }
                                                        if (dbs != null) {
                                                            initDisCounts(dbs);
                                                        }
                                                    }
                                                }
                                            }

                                            if (!res) {
                                                if (jsonOBJ.has("msg")) {
                                                }

                                            }

                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        showMessage("网络故障");
                    }
                });
    }

    /**
     * Wraps ToastUtil so the discount callbacks can show a message in a single call.
     */
    private void showMessage(String message) {
        ToastUtil.makeText(PersonalActivity.this, message);
    }

    /**
     * A null or empty list switches the EasyRecyclerView to its empty view. Otherwise the whole
     * list is passed to the adapter's addAll.
     */
    public void initDisCounts(ArrayList<DisCountBean> discount) {
        if (discount != null && discount.size() > 0) {
            discountAdapter.addAll(discount);
        } else {
            discountRecyclerView.showEmpty();
        }

    }


    /**
     * Only the back arrow is connected to this handler, and it closes the activity. The default
     * branch ignores any other id.
     */
    @OnClick({R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
                break;
        }
    }
}
