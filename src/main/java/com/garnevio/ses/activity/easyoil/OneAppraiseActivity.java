/*
 * Shows one rating row per order detail item for a list of orders passed in as JSON, sends each
 * star rating to the server, and on close gives any unrated item five stars before finishing.
 * onCreate parses the "OBJ" extra into list, then initPage builds the views and records every
 * detail id in order_detail_Map, and only then is the reminder dialog shown. Each row's click
 * reads its tag and rating and calls forUserStar. A successful response removes that id from the
 * map and hides the row's rate button. The close handler uses the map to decide which items still
 * need a rating.
 */
package com.garnevio.ses.activity.easyoil;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.easyoil.OrderAppraiseBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.appraise.DoAppraiseView;
import com.garnevio.ses.module.ui.appraise.OneOrderAppraiseView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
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
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound through ButterKnife in onCreate, so the bound fields are null before
 * setContentView and bind have run.
 */
public class OneAppraiseActivity extends BaseActivity {
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.Info_empty)
    EmptyView empty;
    @BindView(R.id.bt_close)
    Button btClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Replaced wholesale by the Gson result, so it can become null if the extra parses to JSON
     * null; initPage checks for that.
     */
    ArrayList<OrderAppraiseBean> list = new ArrayList<>();
    /**
     * Keys are detail ids, added for every row built and removed once the server accepts a rating;
     * a detail id that appears twice collapses into one key.
     */
    HashMap<String, Boolean> order_detail_Map = new HashMap<>();//判断订单id是否都评分了
    /**
     * Built and shown once in initTip; only the confirm button dismisses it.
     */
    private TDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_one);
        ButterKnife.bind(this);
        tvTitle.setText("评价");


        // If the extra is missing, empty or not valid JSON, the exception is printed and list
        // keeps its empty default, so no rows are built.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("OBJ") != null) {
                String string = extras.getString("OBJ");
                try {
                    if (StringUtils.isStrNotEmpty(string)) {
                        Type listType = new TypeToken<ArrayList<OrderAppraiseBean>>() {
                        }.getType();
                        try {
                            Gson gson = new Gson();
                            list = gson.fromJson(string, listType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // initPage must run after parsing, because it reads list to create the rows.
        initPage();

        initTip();
    }

    /**
     * Nested loops build one OneOrderAppraiseView per order and add one DoAppraiseView per detail
     * into that order's ll_goods container; orders without details still get an empty order view.
     */
    public void initPage() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final OrderAppraiseBean oneBean = list.get(i);
                OneOrderAppraiseView orderView = new OneOrderAppraiseView(OneAppraiseActivity.this, oneBean);
                List<OrderAppraiseBean.DetailBean> detail = oneBean.getDetail();
                LinearLayout ll_goods = orderView.findViewById(R.id.ll_goods);
                if (detail != null && detail.size() > 0) {
                    for (int j = 0; j < detail.size(); j++) {
                        DoAppraiseView view = new DoAppraiseView(OneAppraiseActivity.this, detail.get(j));
                        // Every row starts as unrated; the value is never read, only the presence
                        // of the key.
                        order_detail_Map.put(detail.get(j).getId(), true);
                        // Tag packs detail id, order index and detail index with a full-width
                        // exclamation mark as separator, e.g. "d7！0！2" for the third detail of the
                        // first order.
                        view.setTag(detail.get(j).getId() + "！" + i + "！" + j);
                        view.setOnAppraiseListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag is read when the click happens rather than captured in
                                // the closure; a tag with fewer than three parts aborts with a
                                // toast.
                                String tag = (String) view.getTag();
                                String[] split = tag.split("！");
                                if (split.length < 3) {
                                    showMessage("信息丢失，无法评价");
                                    return;
                                }

                                MaterialRatingBar ratingBar = view.findViewById(R.id.mb_ratingBar);
                                // The float rating is truncated, so 3.5 stars is sent as 3 and 0.5
                                // as 0.
                                int numStars = (int) ratingBar.getRating();
                                forUserStar(split[0], numStars, split[1], split[2]);
                            }
                        });
                        ll_goods.addView(view);
                    }
                }
                llMain.addView(orderView);
            }
        }

    }

    /*评价弹窗*/
    private void initTip() {
        // Not cancelable by touching outside, so the user must press confirm to dismiss it.
        tipDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_appraise_tip)
                .setScreenWidthAspect(this, 0.75f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_msg, "您有已完成的订单未评价，给他一个好评吧！");
                    }
                }).addOnClickListener(R.id.tv_confirm)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_confirm:
                                tDialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }


    //网络加载提示
    public void showLoading() {
        // Null checks guard calls made after the bindings are cleared; error type 1 is passed
        // straight to EmptyView.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    private void showMessage(String msg) {
        ToastUtil.makeText(OneAppraiseActivity.this, msg);
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /*评分*/
    public void forUserStar(final String order_detail_id, int starNum, final String orderIndex, final String viewIndex) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        // The login token is sent both as a header and as a form parameter.
        headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);// 请求头参数
        HttpParams params = new HttpParams();
        params.put("token", Constants.LOGIN__EASYOIL_TOKEN);
        params.put("order_detail_id", order_detail_id);
        params.put("starNum", starNum);
        OkGo.<String>post(URLUtil.ForUserStar_URL)
                .tag(this)
                .params(params)
                .headers(headers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean isSuc = false;
                        String jsonrespose = "";
                        try {

                            jsonrespose = response.body();
                            System.out.println("fanhui=" + jsonrespose);
                            // An empty body returns without a message, but the finally block still
                            // hides the overlay.
                            if (jsonrespose == null || "".equals(jsonrespose)) {
                                return;
                            }

                            JSONObject jason = new JSONObject(jsonrespose);
                            String code = jason.optString("code");
                            // Code "1001" shows a toast and logs out through loginTimeOutOil; "1"
                            // is success; any other code shows the server's "msg", or an empty
                            // toast if there is none.
                            if ("1001".equals(code)) {
                                isSuc = false;
                                showMessage("登录超时，退出登录");
                                loginTimeOutOil();
                                return;
                            } else if ("1".equals(code)) {
                                isSuc = true;
                            } else {
                                isSuc = false;
                                jsonrespose = "";
                                if (jason.has("msg")) {
                                    jsonrespose = jason.getString("msg");
                                }
                            }


                            if (isSuc) {
                                if (StringUtils.isStrNotEmpty(orderIndex)) {
                                    // Removing the id marks the item as rated, so the close
                                    // handler will not auto-rate it.
                                    order_detail_Map.remove(order_detail_id);
                                    int a = Integer.parseInt(orderIndex);
                                    int b = Integer.parseInt(viewIndex);
                                    try {
                                        // Takes the order view at index a and its child at index
                                        // b, hides that child's rate button and makes its rating
                                        // bar non-focusable; a bad index or cast is caught and
                                        // printed, leaving the view unchanged.
                                        LinearLayout child = (LinearLayout) llMain.getChildAt(a);
                                        child.getChildAt(b).findViewById(R.id.bt_appraise).setVisibility(View.GONE);
                                        child.getChildAt(b).findViewById(R.id.mb_ratingBar).setFocusable(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                showMessage(jsonrespose);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path, including the early returns for an empty body
                            // and for a timeout.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures hide the overlay and show a generic toast; the
                        // map is unchanged, so the item still counts as unrated.
                        super.onError(response);
                        hideLoading();
                        showMessage("网络故障");
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global flag and cancels all OkGo requests, including any auto-ratings still
        // in flight.
        Constants.Appraiseing = false;
        OkGo.getInstance().cancelAll();
    }

    @OnClick(R.id.bt_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                // If every item is rated, the activity finishes at once; otherwise it auto-rates
                // the remaining items and then finishes.
                if (order_detail_Map.size() > 0) {
                    // Unrated items get five stars before closing
                    for (final String order_detail_id : order_detail_Map.keySet()) {
                        // Every delay is 100 ms, so all auto-ratings fire at about the same time,
                        // each with five stars and no row indices.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                forUserStar(order_detail_id, 5, null, null);
                            }
                        }, 100);
                    }
                    // Finishing 1500 ms later gives the queued requests time to be sent before
                    // onDestroy cancels anything still pending.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 1500);

                } else {
                    finish();
                }
                break;
        }

    }

}
