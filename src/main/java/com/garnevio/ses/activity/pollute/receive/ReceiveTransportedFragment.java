/*
 * Lists the login company's transport orders ten per request as ItemTransportView rows in a plain
 * LinearLayout inside a SmartRefreshLayout. Pull-to-refresh calls freshData, which resets the
 * rows, dataAll, page and totalRows and then calls init; load-more calls init directly. Each
 * successful reply appends rows through initMainView and advances page, so page, totalRows and
 * dataAll are the shared paging state. A row's buttons open the detail, storage or handling
 * screen. The two action screens use request code 2, and any return with code 2 reloads the list
 * from page one.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.handle.DoHandleActivity;
import com.garnevio.ses.activity.pollute.transport.TransOrderDetailActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoStorageByCompanyActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.ui.ItemTransportView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：  已转运：本单位接收后转运出去的转运单，可入库、处置或查看详情
 */

public class ReceiveTransportedFragment extends BaseFragment {

    private Context mContent;
    private String state = "";
    /**
     * Set at the end of onCreateView. freshData checks it so it does nothing before the views
     * exist.
     */
    private boolean hasCreate = false;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout llMain;
    private EmptyView empty;
    /**
     * Filled in onCreateView and handed to every row. Rows must therefore only be built after
     * onCreateView has run.
     */
    Map<String, Drawable> drawableMap = new HashMap<>();
    Map<String, Integer> colorMap = new HashMap<>();
    /**
     * Next page to request, starting at 1. It only advances when a reply carries a "data" array.
     */
    private int page = 1;
    /**
     * Total order count from the first reply that has "count"; 0 means it is not known yet.
     */
    private int totalRows = 0;
    /**
     * Every order shown so far, in the same order as the rows in llMain; a row's tag indexes into
     * it.
     */
    ArrayList<TransportOder> dataAll = new ArrayList<>();

    public ReceiveTransportedFragment() {
    }

    /**
     * The state passed here is stored in state, which is not read anywhere in this class.
     */
    public ReceiveTransportedFragment(String state) {
        this.state = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_receive_transported, null);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llMain = rootView.findViewById(R.id.ll_main);
        empty = rootView.findViewById(R.id.e_empty);
        drawableMap.put("draGray", mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt));
        colorMap.put("colorOrage", mContent.getResources().getColor(R.color.orange_500));
        colorMap.put("colorBlue", mContent.getResources().getColor(R.color.colorPrimary));
        colorMap.put("colorGray", mContent.getResources().getColor(R.color.gray_20));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page 1 is always allowed, because totalRows is still 0 before the first reply.
                // For example, with totalRows 23, ceil(2.3) is 3; after pages 1 to 3 load, page is
                // 4 and the footer switches to no-more-data.
                if (page != 1 && page > Math.ceil(totalRows / 10f)) {
                    showMessage("没有更多了");
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                init();
                // The footer closes as soon as the request is sent; the reply appends rows later,
                // in the callback.
                refreshlayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                freshData();
                refreshlayout.finishRefresh();
            }
        });
        hasCreate = true;
        return rootView;
    }

    @Override
    public void freshData() {
        // Without the hasCreate guard, a call before onCreateView would hit the null llMain and
        // the unfilled maps.
        if (!hasCreate || llMain == null) return;
        llMain.removeAllViews();
        dataAll.clear();
        page = 1;
        totalRows = 0;
        // The reload runs on the main thread 100 ms after the reset, so it always starts again
        // from page 1 with an empty dataAll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 100);
    }

    /**
     * 查询本单位已转运的转运单
     */
    public void init() {
        // This is the same bound as the load-more listener, so a direct call past the last page
        // also only shows a toast.
        if (page != 1 && page > Math.ceil(totalRows / 10f)) {
            showMessage("没有信息了..");
            return;
        }
        // The loading view stays up until hideLoading runs in the reply's finally block, or in
        // onError.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        // Needs a logged-in user in ConstantsP.JCJ_LOGIN_USER; the company id is read from it on
        // every call.
        params.put("transportCompId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        params.put("flag", "1");
        params.put("pageNum", page);
        params.put("pageSize", 10);
        OkGo.<String>post(URLUtilP.POLLUTE_tranport_list_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            // An empty body leaves page unchanged, so the next load asks for the
                            // same page again. The toast only shows while nothing is known yet.
                            if (json == null || "".equals(json)) {
                                if (totalRows == 0)
                                    showMessage("没有查询到");
                                return;
                            }
                            JSONObject result = new JSONObject(json);
                            int code = result.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                // totalRows is taken once, from the first reply, and kept for
                                // later pages. A count of 0 ends here: page is not advanced, and
                                // the finally block still hides the loading view.
                                if (totalRows == 0 && result.has("count")) {
                                    totalRows = result.getInt("count");
                                    if (totalRows == 0) {
                                        showMessage("没有查询到");
                                        return;
                                    }
                                }
                                if (result.has("data")) {
                                    JSONArray arr = result.getJSONArray("data");
                                    Type type = new TypeToken<ArrayList<TransportOder>>() {
                                    }.getType();
                                    ArrayList<TransportOder> lst = null;
                                    try {
                                        // A Gson failure is only printed; lst stays null and no
                                        // rows are added for this page.
                                        lst = new Gson().fromJson(arr.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (lst != null) {
                                        initMainView(lst);
                                    }
                                    // This runs even when lst is null, so a page that fails to
                                    // parse is skipped, not retried.
                                    page++;
                                }
                            } else {
                                // Any code other than CODE_0K shows the server's "msg", or this
                                // fallback text, and leaves page unchanged.
                                String msgT = "查询转运单失败";
                                if (result.has("msg")) {
                                    msgT = result.getString("msg");
                                }
                                showMessage(isNull(msgT));
                            }
                        } catch (JSONException e) {
                            // Invalid JSON or a missing "code" is only printed; finally still
                            // hides the loading view.
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failures leave page and totalRows as they were, so the next load
                        // retries the same page.
                        super.onError(response);
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Appends one row per order. The listeners look the order up in dataAll by the row's tag, not
     * by the loop index, so they use whatever sits at that position when the row is clicked.
     */
    private void initMainView(ArrayList<TransportOder> orders) {
        if (llMain == null) return;
        // Each row's tag is its position in dataAll, which keeps growing across pages.
        int start = dataAll.size();
        for (int i = 0; i < orders.size(); i++) {
            final ItemTransportView view = new ItemTransportView(mContent, orders.get(i), drawableMap, colorMap);
            // For example, with 10 orders already in dataAll, the second page's rows get tags 10
            // to 19.
            view.setTag(i + start);
            view.onShowDetailClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContent, TransOrderDetailActivity.class);
                    intent.putExtra("item", dataAll.get((int) view.getTag()));
                    startActivity(intent);
                }
            });
            view.onDoStorageClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The storage and handling screens receive a one-element "list" together with
                    // "from" = "TRANS".
                    ArrayList<TransportOder> list = new ArrayList<>();
                    list.add(dataAll.get((int) view.getTag()));
                    Intent intent = new Intent(mContent, DoStorageByCompanyActivity.class);
                    intent.putExtra("list", list);
                    intent.putExtra("from", "TRANS");
                    // Request code 2 makes onActivityResult reload the list when this screen
                    // returns.
                    startActivityForResult(intent, 2);
                }
            });
            view.onHandlerClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<TransportOder> list = new ArrayList<>();
                    list.add(dataAll.get((int) view.getTag()));
                    Intent intent = new Intent(mContent, DoHandleActivity.class);
                    intent.putExtra("list", list);
                    intent.putExtra("from", "TRANS");
                    startActivityForResult(intent, 2);
                }
            });
            llMain.addView(view);
        }
        // The orders are added only after the loop, so start still held the old size while the
        // tags were set.
        dataAll.addAll(orders);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 alone matches every return from the storage and handling screens,
        // whatever their result. A result code of 2 from any other request also reloads.
        if (requestCode == 2 || resultCode == 2) {
            freshData();
        }
    }

    /**
     * Shows the EmptyView in error type 1 over the list while a request is running.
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
        ToastUtil.makeText(mContent, msg);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }
}
