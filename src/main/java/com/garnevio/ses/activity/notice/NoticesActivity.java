/*
 * Shows a paged list of notices fetched from a server in an EasyRecyclerView, 20 rows per request.
 * onCreate wires the adapter and then calls queryNotice for page 1. The load-more footer,
 * pull-to-refresh and the search button all call queryNotice again, and the shared fields page and
 * totalRows decide which page to fetch and when to stop. Refresh and search clear the adapter and
 * reset page to 1 and totalRows to 0 before querying, so the next response reads the total count
 * again. Tapping a row opens NoticeWebActivity with that notice's id and title.
 */
package com.garnevio.ses.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.garnevio.ses.adapter.jcj.NoticeAdapter;
import com.garnevio.ses.adapter.jcj.NoticeBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticesActivity extends BaseActivity {

    int selPos = -1;//默认选中行号 -1未选中
    private boolean isSearch = false;//是否可以搜索 默认不能搜索

    private String selOrg = "";
    private String city_name;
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

    private NoticeAdapter adapter;
    private String from = "";
    private String key;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_card_search0)
    Button btnCardSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_notices);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("通知公告列表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        // from keeps its default "" when there are no extras or the "from" extra is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("from") != null)
                from = extras.getString("from");
        }
        // ADJUST_PAN pans the window so the focused field stays visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        LinearLayoutManager Layoutmanager1 = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(Layoutmanager1);
        adapter = new NoticeAdapter(this);
        InfoRcyView.setAdapter(adapter);
        // Footer layouts: the no-more view appears after stopMore, the more view triggers
        // onLoadMore, and the error view appears after pauseMore.
        adapter.setNoMore(R.layout.fresh_view_nomore);

        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches after a 1000 ms delay. page already holds the next page number, because
                // each successful load increments it.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        //3.调用网络加载数据
                        queryNotice();
                    }
                }, 1000);
            }
        });

        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                // A failed request never advances page, so resuming the footer retries the same
                // page.
                adapter.resumeMore();
            }
        });


        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                InfoRcyView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //3.调用网络加载数据
                        Log.i("", "上一页");
                        // The list is cleared before page 1 is refetched, so old rows do not mix
                        // with the new first page. totalRows = 0 makes the next response read
                        // count again.
                        adapter.clear();
                        page = 1;
                        totalRows = 0;
                        queryNotice();
                    }
                }, 500);
            }
        });

        queryNotice();

    }

    /**
     * page is the next 1-based page to request. It is advanced only after a page's list parses.
     */
    private int page = 1;
    private int totalRows = 0;//默认查询到的总条数

    public void queryNotice() {

        // Page 1 is always requested. With count 45, ceil(45/20f) = 3, so pages 2 and 3 are
        // fetched and page 4 stops the footer. If count was never read, totalRows stays 0 and page
        // 2 stops at once.
        if (page != 1) {//不是第一页时判断是否超出总页数
            if (page > Math.ceil(totalRows / 20f)) {//向上取整
                adapter.stopMore();//向上取整，大于时停止加载更多
                return;
            }
        }
        // The EmptyView stays visible until hideLoading runs in onSuccess or onError.
        showLoading();

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // limit must match the 20 used as the divisor in the page-count check above.
        params.put("limit", 20);
        params.put("page", page);
        System.out.println("开始=" + new Date().toString());

        OkGo.<String>post(URLUtilP.NOTICE_LIST_URL)
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<NoticeBean> noticeList = new ArrayList<>();
                        try {

                            String result = response.body().toString();
                            System.out.println(result);
                            // An empty body means nothing was found on a first load, or the end of
                            // data after earlier pages. The finally block still runs after this
                            // return.
                            if (result == null || "".equals(result)) {
                                if (totalRows == 0) {
                                    ToastUtil.makeText(NoticesActivity.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {
                                    adapter.stopMore();
                                }
                                return;
                            }
                            JSONObject resultJson = isJson(result);
                            int code = 0;
                            if (resultJson.has("code")) {
                                code = resultJson.getInt("code");
                            }
                            // count is read only from the first response after a reset. A count of
                            // 0 shows the empty view and returns, and the finally block still
                            // hides the loading view.
                            if (totalRows == 0) {
                                if (resultJson.has("count")) {
                                    totalRows = resultJson.getInt("count");
                                    if (totalRows == 0) {
                                        InfoRcyView.showEmpty();
                                        return;
                                    }
                                }
                            }
                            JSONArray rowsArray = null;
                            if (resultJson.has("data")) {
                                JSONObject dataObject = resultJson.getJSONObject("data");
                                if (dataObject != null) {
                                    if (dataObject.has("list")) {
                                        rowsArray = dataObject.getJSONArray("list");
                                        if (rowsArray != null) {
                                            // The TypeToken keeps the generic element type
                                            // NoticeBean for Gson, which a plain class literal
                                            // would lose to erasure.
                                            Type listType = new TypeToken<ArrayList<NoticeBean>>() {
                                            }.getType();
                                            try {
                                                Gson gson = new Gson();
                                                noticeList = gson.fromJson(rowsArray.toString(), listType);

                                            } catch (Exception e) {
                                                // On a parse failure noticeList stays the empty list
                                                // created above. The finally block then shows the
                                                // empty view, and page is not advanced.
                                                e.printStackTrace();
                                            }

                                            if (noticeList != null) {
                                                //添加元素
                                                adapter.addAll(noticeList);
                                                // The listener is set again for each page. It reads
                                                // the item from the adapter at click time, so it
                                                // covers every row loaded so far.
                                                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        Intent intent = new Intent(NoticesActivity.this, NoticeWebActivity.class);
                                                        intent.putExtra("id", adapter.getItem(position).getId());
                                                        intent.putExtra("title", adapter.getItem(position).getTitle());
                                                        startActivity(intent);
                                                    }
                                                });

                                                page++;//查询成功当前页数加1

                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            // This runs on every exit from the try, including the early returns
                            // and caught exceptions. A response with no rows switches the list to
                            // the empty view, even after earlier pages.
                            if (noticeList == null || noticeList.size() == 0) {
                                InfoRcyView.showEmpty();
                            }
                            hideLoading();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // pauseMore switches the footer to the error layout registered in
                        // onCreate. Tapping that footer calls resumeMore to retry.
                        adapter.pauseMore();
                        hideLoading();
                    }
                });
    }

    /**
     * 加载进度样式开启
     */
    public void showLoading() {
        // empty is null-checked because unbind sets the bound views to null.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 加载进度样式隐藏
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    private void showMsg(String result) {
        ToastUtil.makeText(this, result);
    }

    /**
     * Both views reach this method through the debounced listeners set up in the binding.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search0})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_basetitle_back:
                finish();
                break;


            case R.id.btn_card_search0:

                // A blank key only shows a message. Otherwise selection and paging are reset, the
                // keyboard is hidden, the list is cleared and page 1 is reloaded.
                key = etSearch.getText().toString();
                if (StringUtils.isStrEmpty(key)) {
                    showMsg("请输入搜索内容");
                    return;
                }

                selPos = -1;
                page = 1;
                totalRows = 0;
                hideSoftInputFromWindow();
                adapter.clear();
                queryNotice();
                break;
        }
    }

    /**
     * 开启软键盘
     */
    public void showSoftInputFromWindow(Activity activity, EditText edit) {
        // Does nothing unless isSearch is true. The keyboard is forced open only when the input
        // method manager reports an active view.
        if (isSearch) {
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);

            boolean isOpen = imm.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                System.out.println("进入键盘");
            }
        }
    }

    /**
     * 关闭输入法
     */
    public void hideSoftInputFromWindow() {
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);

            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown explicitly rather than
            // implicitly.
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }
}
