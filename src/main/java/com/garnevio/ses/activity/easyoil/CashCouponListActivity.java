/*
 * Lists the signed-in user's cash coupons and shows one coupon's usage rules on demand. onCreate
 * wires up the list, pull-to-refresh and item clicks, then fetches the coupons with
 * getUserDiscounts. The response is parsed into DisCountBean objects, and initDisCounts adds only
 * those with a positive count to the adapter, or shows the empty state. Tapping an item's rules
 * entry runs getDescible with the coupon's actid, and a non-empty describe text opens
 * showDescible's dialog. Both requests send the same token header, treat code "1001" as a login
 * timeout and code "1" as success, and hide the EmptyView overlay when they finish.
 */
package com.garnevio.ses.activity.easyoil;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashCouponListActivity extends BaseActivity {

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
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.ll_search_card)
    LinearLayout llSearchCard;
    @BindView(R.id.Info_empty)
    EmptyView empty;
    /**
     * Holds the rows currently shown. addAll appends, so a reload must clear it first or the old
     * rows would be repeated.
     */
    DiscountAdapter apapter;

    private int page = 1;
    private int totalRows = 0;
    private String startDate;//开始时间
    private String endDate;//结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon_list);
        // Must run after setContentView so the bound fields resolve against the inflated layout;
        // the title and list setup below depend on them.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("我的现金券");
        // 获取用户优惠券
        getUserDiscounts();

        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//解决EditText获取焦点键盘顶起布局

        LinearLayoutManager manager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(manager);
        apapter = new DiscountAdapter(this);
        InfoRcyView.setAdapter(apapter);
        // setNoMore and setError set the footers shown when loading more ends or fails; tapping
        // the error footer calls resumeMore to retry.
        apapter.setNoMore(R.layout.fresh_view_nomore);
        apapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", String.valueOf(getClass()) + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", String.valueOf(getClass()) + ":\n" + "onErrorClick:");
                apapter.resumeMore();
            }
        });

        //下拉刷新
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        apapter.clear();
                        getUserDiscounts();
                    }
                }, 500);
            }
        });

        apapter.setOnMyClickListener(new DiscountAdapter.OnMyItemClickListener() {
            @Override
            public void onShowLegalListener(int position) {
                String actid = apapter.getItem(position).getActid();
                if (StringUtils.isStrEmpty(actid)) {
                    showMessage("现金券类型字段丢失，无法查询");
                } else {
                    getDescible(actid);
                }
            }
        });
    }

    /**
     * 获取用户优惠券
     */
    public void getUserDiscounts() {
        // The request body carries no parameters; the user is identified only by the token header,
        // and the result arrives in onSuccess or onError.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLUtil.GetUserDisc_URL)//
                .params(params)
                .headers(headers)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String fanhui = response.body();
                            System.out.println("fanhui=" + fanhui);
                            // A null or empty body does nothing but still reaches the finally
                            // block, which hides the loading overlay.
                            if (fanhui == null || "".equals(fanhui)) {

                            } else {
                                // isJsonOBJ returns null for text that is not a JSON object; the
                                // early return still runs finally, so hideLoading is called on
                                // every onSuccess path.
                                JSONObject json = isJsonOBJ(fanhui);
                                if (json == null) {
                                    return;
                                }
                                if (json.has("code")) {
                                    String code = json.optString("code");
                                    boolean isOK = false;
                                    // "1001" means the session has expired: a toast is shown,
                                    // loginTimeOutOil is called and no list is built.
                                    if ("1001".equals(code)) {
                                        showMessage("登录超时，退出登录");
                                        loginTimeOutOil();
                                    } else {
                                        // Starts empty, so if Gson throws and the exception is
                                        // swallowed, initDisCounts receives an empty list and
                                        // shows the empty view.
                                        ArrayList<DisCountBean> mList = new ArrayList<>();
                                        if ("1".equals(code)) {
                                            isOK = true;
                                            if (json.has("data")) {
                                                JSONArray jsonArray = json.getJSONArray("data");
                                                if (jsonArray != null) {
                                                    // TypeToken captures the generic type
                                                    // ArrayList<DisCountBean> so Gson builds typed beans
                                                    // rather than maps.
                                                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<DisCountBean>>() {
                                                    }.getType();
                                                    try {
                                                        Gson gson = new Gson();
                                                        mList = gson.fromJson(jsonArray.toString(), type);
                                                    } catch (Exception e) {

                                                    }
                                                    // Guards against Gson returning null instead of a
                                                    // list before initDisCounts iterates it.
                                                    if (mList != null) {
                                                        initDisCounts(mList);
                                                    }
                                                }
                                            }
                                        }
                                        if (!isOK) {
                                            if (json.has("msg")) {
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success, parse failure and early return alike, so the
                            // overlay never stays visible after a response.
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or server failure, the overlay is hidden and a generic
                        // network-fault toast is shown.
                        super.onError(response);
                        hideLoading();
                        showMessage("网络故障");
                    }
                });
    }

    /**
     * Keeps only coupons whose getDiscount_count() is above zero, in their original order. For
     * counts [0, 2, 1], two beans are appended; for [0, 0] or an empty list, nothing is added and
     * the recycler shows its empty view.
     */
    public void initDisCounts(ArrayList<DisCountBean> mList) {
        ArrayList<DisCountBean> arr = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getDiscount_count() > 0) {
                arr.add(mList.get(i));
            }
        }

        if (arr.size() > 0) {
            apapter.addAll(arr);
        } else {
            InfoRcyView.showEmpty();
        }
    }

    public void getDescible(String actid) {
        // Shows the EmptyView overlay with error type 1 while the description loads; every
        // callback path hides it again.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        HttpParams params = new HttpParams();
        // The coupon's actid is sent as the actId form parameter, alongside the token header.
        params.put("actId", actid, new boolean[0]);

        OkGo.<String>post(URLUtil.GetDescible_URL)//
                .params(params)
                .headers(headers)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String fanhui = response.body();
                            System.out.println("fanhui=" + fanhui);
                            if (fanhui == null || "".equals(fanhui)) {

                            } else {
                                // Unlike getUserDiscounts, this parses directly. Text that is not
                                // JSON throws JSONException, which is printed and ends the
                                // callback without a toast, though finally still hides the
                                // overlay.
                                JSONObject json = new JSONObject(fanhui);
                                String code = json.optString("code");
                                boolean isOK = false;
                                if ("1001".equals(code)) {
                                    showMessage("登录超时，退出登录");
                                    loginTimeOutOil();
                                } else {
                                    // isOK becomes true only when code is "1", data is an object
                                    // and its describe string is non-empty; otherwise, if no
                                    // exception is thrown, a toast reports that nothing was
                                    // retrieved.
                                    if ("1".equals(code)) {
                                        if (json.has("data")) {
                                            JSONObject condtion = json.getJSONObject("data");
                                            if (condtion != null) {
                                                if (condtion.has("describe")) {
                                                    String describe = condtion.getString("describe");
                                                    if (StringUtils.isStrNotEmpty(describe)) {
                                                        isOK = true;
                                                        showDescible(describe);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (!isOK) {
                                        showMessage("没有获取到信息");
                                    }
                                }
                            }
                        } catch (JSONException e) {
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
     * Opens a centred dialog 85% of the screen width that touching outside cannot dismiss; only
     * the tv_close view closes it.
     */
    public void showDescible(final String content) {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_discount_legal)
                .setScreenWidthAspect(this, 0.85f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The regex matches a literal backslash followed by n, so text received as
                        // "Rule 1\nRule 2" with those two characters is shown on two lines.
                        viewHolder.setText(R.id.tv_desc, content.replaceAll("\\\\n", "\n"));
                    }
                })
                .addOnClickListener(R.id.tv_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false).create().show();
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(this, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void showLoading() {
        // The null check skips the overlay once unbind has cleared the field; hideLoading keeps
        // the same rule.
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

    @OnClick(R.id.iv_basetitle_back)
    public void onViewClicked(View view) {
        // Only the back arrow is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }

    /**
     * Parses the body as a JSON object and returns null on any parse error instead of throwing, so
     * the caller can bail out with a plain null check.
     */
    public JSONObject isJsonOBJ(String fanhui) {
        JSONObject js = null;
        try {
            js = new JSONObject(fanhui);
        } catch (Exception e) {
            return null;
        }
        return js;
    }
}
