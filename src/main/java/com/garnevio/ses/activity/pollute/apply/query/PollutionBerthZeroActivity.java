/*
 * Shows a paged, searchable list of PollutionBerthZero records and returns the one the user taps
 * to the calling activity. onCreate builds the list and getNetData posts the search key, a page
 * size of 10 and the page number to URLUtilP.ApplyZeroBerth_URL. The success callback appends the
 * parsed rows to the adapter and advances page. Load-more, pull-to-refresh and the search button
 * all share page, totalRows and key, and each either advances or resets them before calling
 * getNetData again. totalRows comes from the first response's count and limits how far load-more
 * can go.
 */
package com.garnevio.ses.activity.pollute.apply.query;

import android.app.Activity;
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
import com.garnevio.ses.adapter.pollutant.PolutionBerthZeroAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.pollutant.PollutionBerthZero;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

//查询在泊位页Activity
public class PollutionBerthZeroActivity extends BaseActivity {
    int selPos = -1;
    private boolean isSearch = false;
    private String city_name;
    private String selOrg = "";
    private PolutionBerthZeroAdapter adapter;
    private String pollutons = "";
    //    分页参数
    private String key = "";
    /**
     * page is the next page to request. It starts at 1 and advances only after a response adds
     * rows. totalRows stays 0 until a first response supplies its count. Refresh and a new search
     * set both back to these starting values.
     */
    private int page = 1;
    private int totalRows = 0;
    /**
     * empty also serves as the loading indicator, through showLoading and hideLoading.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_berth_for_pollution);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("列 表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        getIntent().getExtras();
        // Requests page 1 with the empty starting key.
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        // ADJUST_PAN pans the window so that a focused search field stays in view instead of the
        // layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        adapter = new PolutionBerthZeroAdapter(this);
        InfoRcyView.setAdapter(adapter);
        // The adapter shows fresh_view_more while more pages may follow and fresh_view_nomore once
        // stopMore is called. Reaching the more footer fires onLoadMore.
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Waits one second and then asks for the next page. getNetData decides from page
                // and totalRows whether any page is left.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        getNetData();
                    }
                }, 1000);
            }
        });

        // Tapping the error footer calls resumeMore, which lets the adapter fire onLoadMore again
        // and so retry the load.
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                adapter.resumeMore();
            }
        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over after half a second. It clears the rows and resets
                // page and totalRows, so getNetData skips the page cap and reads count again.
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
     * Loads one page of results for the current key and appends them to the adapter. Page 1 is
     * always requested; later pages are checked against totalRows first.
     */
    public void getNetData() {
        if (page != 1) {
            // The divisor 10f must match the pageSize sent below. For example, with totalRows 23,
            // maxPageNum is ceil(2.3) = 3, so a request for page 4 calls stopMore to show the
            // no-more footer and sends nothing.
            double maxPageNum = Math.ceil(totalRows / 10f);
//            10->pageSize
            if (page > maxPageNum) {
                adapter.stopMore();
                return;
            }
        }
        showLoading();
//        设置发送请求参数
        HttpParams params = new HttpParams();
        // Each request carries the token header from ConstantsP and a JSON content type. The body
        // holds the search name, the fixed pageSize of 10 and the page number.
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put("Content-Type", "application/json");
        params.put("name", key);
        params.put("pageSize", 10);
        params.put("pageNum", page);
        System.out.println("开始=" + new Date().toString());
        // onStart and onFinish do nothing, so the loading view is hidden only in the finally block
        // of onSuccess and in onError.
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.ApplyZeroBerth_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String result) {

                try {
                    // A null reply means nothing came back. On the first load, while totalRows is
                    // still 0, the empty view is shown; on later pages the load-more footer is
                    // stopped instead.
                    if (jsonObject == null) {
                        if (totalRows == 0) {
                            ToastUtil.makeText(PollutionBerthZeroActivity.this, "没有查询到");
                            InfoRcyView.showEmpty();
                        } else {
                            adapter.stopMore();
                        }

                    } else {
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            // Code 1001 hands off to fourFreeLoginTimeOut and stops, but the
                            // finally block still hides the loading view.
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                        }
                        // count is read only while totalRows is 0, so later pages keep the first
                        // total. A count of 0 shows the empty view and stops. If count is missing,
                        // totalRows stays 0 and the page cap works out to ceil(0/10f) = 0, which
                        // stops every page after the first.
                        if (totalRows == 0 && jsonObject.has("count")) {
                            totalRows = jsonObject.getInt("count");
                            if (totalRows == 0) {
                                InfoRcyView.showEmpty();
                                return;
                            }
                        }
                        if (jsonObject.has("data")) {
                            String data = jsonObject.getJSONArray("data").toString();
                            Type tableSet = new TypeToken<ArrayList<PollutionBerthZero>>() {
                            }.getType();
                            ArrayList<PollutionBerthZero> list = new ArrayList<PollutionBerthZero>();
                            System.out.println("list=" + data);
                            // A parse failure is only logged. list then stays the empty list made
                            // above, so nothing is added and page does not advance.
                            try {
                                list = new Gson().fromJson(data, tableSet);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (list != null && list.size() > 0) {
                                // The click listener is set again on every page that adds rows. A
                                // tap sends the tapped item back as JSON under the extra berth,
                                // with result code 1, and closes this screen.
                                adapter.addAll(list);
                                //点击事件
                                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(int position) {
                                        Intent intent = new Intent();
                                        intent.putExtra("berth", new Gson().toJson(adapter.getItem(position)));
                                        setResult(1, intent);
                                        finish();
                                    }
                                });
                                // page advances only when rows were added, so a reply with no rows
                                // leaves page unchanged and the same page is asked for next time.
                                page++;
                            }
                        } else {
                            ToastUtil.makeText(PollutionBerthZeroActivity.this, "没有查询到");
                        }
                    }
                } catch (Exception e) {
                    // Any JSON error, such as data not being an array, ends here with a data-error
                    // toast.
                    ToastUtil.makeText(PollutionBerthZeroActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    // Runs on every path through onSuccess, including the early returns above.
                    hideLoading();
                }


            }

            @Override
            public void onError(Response<String> response) {
                // A network failure never reaches the finally block above, so the loading view is
                // hidden here as well.
                ToastUtil.makeText(PollutionBerthZeroActivity.this, "网络故障");
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * The null check is needed because unbind sets empty to null.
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
     * The binding class routes clicks on the back icon and the search button here. The back icon
     * simply closes the screen.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                // A search takes the text of etSearch as the new key. It resets paging and clears
                // the adapter so the page cap is skipped and count is read again, then hides the
                // keyboard and loads page 1.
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

    //    显示键盘
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Does nothing unless isSearch is true. When it is, the given field is made focusable and
        // focused, and the soft keyboard is toggled if the input method manager reports itself
        // active.
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = inputManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }

        }
    }


    //    隐藏键盘
    public void hideSoftInputFromWindow() {
        // Hides the keyboard using the window token of etSearch. The null check covers calls made
        // after the bindings are cleared.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
