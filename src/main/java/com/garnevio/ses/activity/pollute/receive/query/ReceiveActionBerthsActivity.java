/*
 * Lets the user pick a work location from a paged server list and hands the chosen item back to
 * the caller as the activity result. onCreate reads the "from" extra, starts the first fetch and
 * connects the list's load-more, error-retry and pull-to-refresh hooks to getNetData. getNetData
 * sends the page number, a page size of 20 and an optional name filter, then appends the parsed
 * ActionBerth rows to the adapter and advances page. The fields page, totalRows and key are shared
 * by refresh, search and load-more. Each reset path sets page to 1 and totalRows to 0 before
 * fetching again, so the server count is read afresh.
 */
package com.garnevio.ses.activity.pollute.receive.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.ActionBerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.ActionBerth;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * 污染物 接收处理 申请接收——查询作业地点
 *
 */
public class ReceiveActionBerthsActivity extends BaseActivity {

    @BindView(R.id.Info_empty)
    EmptyView empty;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_card_search0)
    Button btnCardSearch;
    int selPos = -1;
    private ActionBerthAdapter adapter;
    private String city_name;
    private boolean isSearch = false;
    private String selOrg = "";
    /**
     * Tag passed in by the launching screen under the "from" extra. It stays empty when absent and
     * is sent back unchanged with the chosen item, so the caller can tell which request the result
     * answers.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_berth_for_action);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("选择作业地点");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.getString("from") != null) {
                from = b.getString("from");
            }
        }
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, 0));
        // Resizes the window when the keyboard opens, so the layout shrinks to fit above the
        // keyboard instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        adapter = new ActionBerthAdapter(this);
        InfoRcyView.setAdapter(adapter);
        //设置上拉加载监听
        adapter.setNoMore(R.layout.fresh_view_nomore);
        // When the user reaches the footer, the next page is fetched after a one-second delay;
        // getNetData decides whether any page is left and otherwise shows the no-more footer.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        getNetData();
                    }
                }, 1000);
            }
        });
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", String.valueOf(getClass()) + ":\nonErrorShow:");
            }

            // Tapping the error footer resumes load-more. page only advances after a successful
            // non-empty response, so a retry asks for the same page again.
            @Override
            public void onErrorClick() {
                Log.d("meee", String.valueOf(getClass()) + ":\nonErrorClick:");
                adapter.resumeMore();
            }

        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After half a second, pull-to-refresh clears the rows and resets paging so the
                // next response re-reads the count. key is kept, so a refresh repeats the current
                // filter.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        adapter.clear();

                        page = 1;
                        totalRows = 0;
                        getNetData();
                    }
                }, 500);
            }
        });
    }

    /**
     * Next 1-based page to request; it is bumped only after a non-empty page has been added to the
     * adapter.
     */
    private int page = 1;
    /**
     * Total row count reported by the server. 0 means not yet known, which is why the count is
     * read only while this is still 0.
     */
    private int totalRows = 0;
    /**
     * Current name filter taken from the search box; when null or empty, no eleName parameter is
     * sent.
     */
    private String key;

    /**
     * Fetches the next page unless paging is finished: page 1 always goes, and later pages only
     * while page <= ceil(totalRows / 20). With totalRows 45 the bound is ceil(2.25) = 3, so pages
     * 1 to 3 are fetched and a fourth call shows the no-more footer. The float divisor matters,
     * because integer division would give 45/20 = 2 and drop the last five rows.
     */
    public void getNetData() {
        if (page == 1 || page <= Math.ceil(totalRows / 20F)) {
            showLoading();
            HttpParams params = new HttpParams();
            HttpHeaders headers = new HttpHeaders();
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            if (!StringUtils.isStrEmpty(key)) {
                params.put("eleName", key);
            }

            // This page size must match the divisor of 20 in the guard above; otherwise pages
            // would be skipped or requested past the end.
            params.put("limit", 20);
            params.put("page", page);
            System.out.println("开始=" + new Date().toString());
            OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_getEleNodistance_URL, new IDoHttp() {
                @Override
                public void onSuccess(JSONObject body, String s) {
                    try {
                        if (body != null) {
                            if (body.has("code")) {
                                int code = body.getInt("code");
                                // A code of 1001 goes to fourFreeLoginTimeOut and stops before any
                                // rows are touched.
                                if (1001 == code) {
                                    fourFreeLoginTimeOut();
                                    return;
                                }
                            }
                            // The count is read only on the first successful response after a
                            // reset. A zero count shows the empty view and ends handling, leaving
                            // page at 1.
                            if (totalRows == 0) {
                                if (body.has("count")) {
                                    totalRows = body.getInt("count");
                                    if (totalRows == 0) {
                                        InfoRcyView.showEmpty();
                                        return;
                                    }
                                }
                            }
                            if (body.has("data")) {
                                String list = body.getJSONArray("data").toString();
                                Type type = new TypeToken<ArrayList<ActionBerth>>() {
                                }.getType();
                                ArrayList<ActionBerth> data = new ArrayList<>();
                                System.out.println("list=" + list);
                                try {
                                    // A parse failure is swallowed and leaves data as the empty
                                    // list, so that page is treated as having no rows.
                                    data = new Gson().fromJson(list, type);
                                } catch (Exception e) {
                                }
                                // An empty page adds nothing and leaves page unchanged, so the
                                // next load-more asks for the same page.
                                if (data != null && data.size() > 0) {
                                    adapter.addAll(data);
                                    // Tapping a row returns the adapter item under "berth"
                                    // together with the echoed "from" tag and result code 1, then
                                    // closes. The item must be Serializable, or the cast throws.
                                    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // 返回所选作业地点
                                            Intent intent = new Intent();
                                            intent.putExtra("berth", (Serializable) adapter.getItem(position));
                                            intent.putExtra("from", from);
                                            setResult(1, intent);
                                            finish();
                                        }
                                    });
                                    page++;
                                }
                            } else {
                                ToastUtil.makeText(ReceiveActionBerthsActivity.this, "没有查询到");
                            }
                        } else {
                            // With no body, the list shows as empty if no count is known yet;
                            // otherwise load-more simply stops.
                            if (totalRows == 0) {
                                ToastUtil.makeText(ReceiveActionBerthsActivity.this, "没有查询到");
                                InfoRcyView.showEmpty();
                            } else {
                                adapter.stopMore();
                            }
                        }
                    } catch (Exception e) {
                        ToastUtil.makeText(ReceiveActionBerthsActivity.this, "获取数据异常");
                        e.printStackTrace();
                    } finally {
                        // This runs on every success path, including the early returns for code
                        // 1001 and for an empty count.
                        hideLoading();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    ToastUtil.makeText(ReceiveActionBerthsActivity.this, "网络故障");
                    // pauseMore puts the adapter into its error-footer state, whose click handler
                    // above resumes loading.
                    adapter.pauseMore();
                    hideLoading();
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                }

                @Override
                public void onFinish() {
                }
            }));
        } else {
            // All pages are loaded, so the footer switches to the no-more layout.
            adapter.stopMore();
        }

    }

    /**
     * Covers the list with the EmptyView in state 1 while a request is in flight. The null check
     * skips this if the view field is not bound.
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
     * Back closes without setting a result. Search takes the box text as the new key, resets
     * paging and the list, hides the keyboard and fetches page 1.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                // 搜索
                key = etSearch.getText().toString();
                selPos = -1;
                page = 1;
                totalRows = 0;
                hideSoftInputFromWindow();
                adapter.clear();
                getNetData();
                break;
        }
    }

    /**
     * Acts only when isSearch is true: it focuses the given field and toggles the soft keyboard if
     * the input method reports it is active.
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            boolean isOpen = imm.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    /**
     * Hides the keyboard attached to the search box's window, so the refreshed list is not covered
     * during a search.
     */
    public void hideSoftInputFromWindow() {
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
        }
    }
}
