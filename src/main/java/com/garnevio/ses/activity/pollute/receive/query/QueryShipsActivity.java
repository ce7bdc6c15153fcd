/*
 * Searches ships by the entered name (sent as shipNameCn) and pages through the server results 20
 * at a time in an EasyRecyclerView. The tapped ship is returned to the calling activity with
 * result code 2. A search, a pull-to-refresh or a load-more all end in getNetData. It sends
 * pageNum, pageSize and the optional name, then appends each response to the adapter. page,
 * totalRows and key form shared state. Search and refresh reset page to 1 and totalRows to 0 so
 * the next response re-reads the count, while key persists so later pages keep the same filter.
 */
package com.garnevio.ses.activity.pollute.receive.query;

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

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.PolluteShipAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.trans.PolluteShip;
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
 * 查询排放船舶
 */
public class QueryShipsActivity extends BaseActivity {
    EmptyView empty;
    EasyRecyclerView InfoRcyView;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    TextView tvBasetitleTitle;
    EditText cardSearchEdit;
    EditText etSearch;
    Button btnCardSearch;
    int selPos = -1;
    private PolluteShipAdapter adapter;
    private boolean isSearch = false;
    private String selOrg = "";
    private String city_name;
    /**
     * Text of the last accepted search. It is reused for every later page and refresh until the
     * next search replaces it.
     */
    private String key;
    private String from = "";
    /**
     * Next page number to request. It advances only after a response that added at least one ship.
     */
    private int page = 1;
    /**
     * Server row count, where 0 means not yet known. While it is 0 the next response's count is
     * read, and search or refresh set it back to 0.
     */
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_pollute_ships);
        // Must follow setContentView, because binding searches the window's decor view to fill the
        // view fields above.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("选择排放船舶");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.getString("from") != null) {
                from = bundle.getString("from");
            }
        }
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(mLayoutManager);
        adapter = new PolluteShipAdapter(this);
        InfoRcyView.setAdapter(adapter);
        adapter.setNoMore(R.layout.fresh_view_nomore);
        // When the list end is reached, getNetData is posted one second later on the recycler
        // view. getNetData itself stops the footer once the last page is loaded.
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
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                // The error footer appears after a failed request. Tapping it resumes loading
                // more, and since page was not advanced on failure, the same page is requested
                // again.
                adapter.resumeMore();
            }
        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                InfoRcyView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        // Clearing the list and resetting page and totalRows makes the next
                        // response re-read count and start again from page 1, keeping the current
                        // key.
                        adapter.clear();
                        page = 1;
                        totalRows = 0;
                        getNetData();
                    }
                }, 500);
            }
        });
    }

    public void getNetData() {
        // Pages past the last are never requested. With totalRows 45, ceil(45/20.0) is 3, so once
        // page reaches 4 the footer is stopped instead. Page 1 always goes out, since the count is
        // unknown before it.
        if(page!=1&&page>Math.ceil(totalRows/20.0f)){
            adapter.stopMore();
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Every request carries the token header.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        if (!StringUtils.isStrEmpty(key)) {
            params.put("shipNameCn", key);
        }

        // pageSize must stay equal to the 20.0f divisor in the last-page check, or loading stops
        // too early or too late.
        params.put("pageSize", 20);
        params.put("pageNum", page);
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.Query_pollute_ships_URL, new IDoHttp() {


            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jObject, String txEntity) {
                try {
                    // A null body ends loading. On the first response it is reported as no result
                    // with the empty view; otherwise the list is treated as complete.
                    if (jObject == null) {
                        if(totalRows==0){
                            ToastUtil.makeText(QueryShipsActivity.this, "没有查询到");
                            InfoRcyView.showEmpty();
                        }else{
                            adapter.stopMore();
                        }
                        return;
                    }
                    // Code 1001 hands control to fourFreeLoginTimeOut and adds nothing. The
                    // finally block still hides the loading view.
                    if (jObject.has("code") && 1001 == jObject.getInt("code")) {
                        fourFreeLoginTimeOut();
                        return;

                    }
                    // count is read only while totalRows is 0, that is, on the first response
                    // after a reset. A count of 0 shows the empty view and adds nothing.
                    if(totalRows==0&&jObject.has("count")){
                        totalRows = jObject.getInt("count");
                        if(totalRows==0){
                            InfoRcyView.showEmpty();
                            return;
                        }
                    }
                    if (jObject.has("data")) {

                        String res = jObject.getJSONArray("data").toString();
                        Type type = new TypeToken<ArrayList<PolluteShip>>() {
                        }.getType();
                        ArrayList<PolluteShip> list = new ArrayList<>();
                        System.out.println("list=" + res);
                        // A parse failure is swallowed and leaves list empty, so nothing is added
                        // and page stays the same.
                        try {
                            list = new Gson().fromJson(res, type);
                        } catch (Exception e) {

                        }
                        if (null != list && list.size() > 0) {
                            adapter.addAll(list);
                            // The listener is set again on every page. It returns the tapped ship
                            // under the extra "bean" and finishes, and the cast requires
                            // PolluteShip items to be Serializable.
                            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent();
                                    intent.putExtra("bean", (Serializable) adapter.getItem(position));
                                    QueryShipsActivity.this.setResult(2, intent);
                                    QueryShipsActivity.this.finish();
                                }
                            });
                            page++;
                        }

                    } else {
                        // A response without data only shows a toast and leaves page unchanged.
                        ToastUtil.makeText(QueryShipsActivity.this, "没有查询到");
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(QueryShipsActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    // Runs on every exit from the try, including the early returns, so the loading
                    // view is hidden after each success callback.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.makeText(QueryShipsActivity.this, "网络故障");
                // pauseMore switches the footer to the error layout registered in onCreate. page
                // is untouched, so the retry from that footer asks for the same page.
                adapter.pauseMore();
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    public void showLoading() {
        // The null checks cover calls made after unbind has cleared the view fields.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // Shows the EmptyView as the loading overlay while a request runs, using type 1.
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    private void showMsg(String msg) {
        ToastUtil.makeText(this, msg);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                this.finish();
                break;
            case R.id.btn_card_search0://搜索
                // The entered text becomes key only here. An empty entry is rejected before any
                // paging state is reset.
                key = etSearch.getText().toString();
                if (StringUtils.isStrEmpty(key)) {
                    showMsg("请输入搜索内容");
                    return;
                }
                selPos = -1;

                page = 1;
                totalRows = 0;
                // The keyboard is hidden and the list cleared before the first page of the new
                // search is requested.
                hideSoftInputFromWindow();
                adapter.clear();
                getNetData();
                break;
        }
    }

    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // Focus is requested first so the input method targets this field. The keyboard is
            // toggled only when the input method reports it is active.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    public void hideSoftInputFromWindow() {
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Needs etSearch's window token, which is why the call is skipped once unbind has
            // cleared the field.
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
