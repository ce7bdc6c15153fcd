/*
 * Lists ship types fetched from a paged HTTP endpoint and returns the one the user taps to the
 * activity that started this screen. onCreate titles the screen, starts the first fetch and sets
 * up the EasyRecyclerView with its adapter. getNetData sends the search key, page index and a page
 * size of 100 with the report login token, then parses the JSON reply into ShipType items appended
 * to the adapter. The fields key, page and totalRows are shared by the search button,
 * pull-to-refresh and the fetch: a search resets them before reloading, while a refresh clears the
 * list and refetches with them unchanged.
 */
package com.garnevio.ses.activity.report;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.report.ShipTypeAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.report.ShipType;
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
import com.lzy.okgo.request.GetRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryShipTypeActivity extends BaseActivity {
    /**
     * View fields filled by ButterKnife.bind through QueryShipTypeActivity_ViewBinding and set
     * back to null by its unbind.
     */
    EmptyView empty;
    EasyRecyclerView InfoRcyView;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    TextView tvBasetitleTitle;
    LinearLayout llRightBtn;
    ImageView cardSearchBack;
    EditText etSearch;
    ImageView ivUserSearchClear;
    Button btnCardSearch;
    LinearLayout searchCardView;
    LinearLayout llSearchCard;


    private ShipTypeAdapter adapter;

    /**
     * Reset to -1 whenever a new search starts.
     */
    int selPos = -1;
    private boolean isSearch = false;
    /**
     * Search text from the last search-button tap; when StringUtils.isStrEmpty reports it empty,
     * no typeName parameter is sent at all.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_goods_type);
        // Must follow setContentView so the views exist; until this line every view field is null.
        ButterKnife.bind(this);


        tvBasetitleTitle.setText("选择船舶类型");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);

        // With page at 1, the early-exit branch that touches adapter is skipped, and adapter is
        // next used in the response callback, which runs later on the main thread after adapter is
        // assigned below.
        getNetData();

        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //RecyclerView管理器
        InfoRcyView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShipTypeAdapter(this);
        InfoRcyView.setAdapter(adapter);
        // EasyRecyclerView footers: the no-more layout appears after stopMore, the error layout
        // after pauseMore, and tapping the error footer calls resumeMore.
        adapter.setNoMore(R.layout.fresh_view_nomore);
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
                // Waits 500 ms, then clears and refetches; key, page and totalRows are kept, so
                // the same query is repeated.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        adapter.clear();
                        getNetData();
                    }
                }, 500);

            }
        });

    }

    /**
     * page is the pageindex sent to the server, starting at 1; totalRows holds the count from the
     * first reply of a query, and 0 means not yet known.
     */
    private int page = 1;
    private int totalRows = 0;

    public void getNetData() {
        // Past the first page, a page number above totalRows stops loading without a request; e.g.
        // with totalRows 250, page 2 still fetches, while page 300 shows the no-more footer.
        if (page != 1 && page > totalRows) {
            adapter.stopMore();          //代表数据全部加载完毕
            return;
        }
        System.out.println("进入-getNetData");
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        // Every request carries the report login token as an accessToken header.
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);

        HttpParams params = new HttpParams();
        if (!StringUtils.isStrEmpty(key)) {
            params.put("typeName", key);
        }
        params.put("pagesize", "100");
        params.put("pageindex", "" + page);
        System.out.println(URLUtil.GetShipType_URL + params.toString());
        OkGo.<String>get(URLUtil.GetShipType_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null body would throw here and land in the outer catch, which
                            // toasts and pauses loading.
                            String data = response.body().toString();
                            if (data != null && !"".equals(data)) {
                                JSONObject json = isJson(data);
                                // A data field equal to the string -1 is handled as an expired
                                // login, and nothing is added to the list.
                                if ("-1".equals(json.optString("data"))) {
                                    loginTimeOutReport();
                                } else {
                                    // count is read only while totalRows is 0, so it comes from
                                    // the first reply of a query; a count of 0 shows the empty
                                    // state and returns early.
                                    if (totalRows == 0 && json.has("count")) {
                                        totalRows = json.getInt("count");
                                        if (totalRows == 0) {
                                            InfoRcyView.showEmpty();
                                            return;
                                        }
                                    }
                                    System.out.println("返回-" + json);
                                    JSONArray jsonArray = null;
                                    // A missing or non-array data field leaves jsonArray null and
                                    // ends at the not-found toast rather than the error path.
                                    try {
                                        jsonArray = json.getJSONArray("data");
                                    } catch (Exception e) {
                                    }

                                    if (jsonArray != null) {
                                        String jo = jsonArray.toString();
                                        // TypeToken captures ArrayList<ShipType> so Gson builds
                                        // typed ShipType objects instead of generic maps.
                                        Type carSourceListType = new TypeToken<ArrayList<ShipType>>() {
                                        }.getType();
                                        ArrayList<ShipType> shipTypeList = new ArrayList<>();
                                        System.out.println("list=" + jo);
                                        // A parse failure is swallowed and leaves the empty list,
                                        // which also ends at the not-found toast.
                                        try {
                                            Gson gson = new Gson();
                                            shipTypeList = gson.fromJson(jo, carSourceListType);
                                        } catch (Exception e) {
                                        }
                                        if (shipTypeList != null && shipTypeList.size() > 0) {
                                            adapter.addAll(shipTypeList);
                                            // The click listener is set again on every non-empty
                                            // page; it reads the item by its current adapter
                                            // position.
                                            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    Intent intent = new Intent();
                                                    Gson gson = new Gson();
                                                    // The chosen item goes back as JSON under the
                                                    // shipTypeBean extra with result code 2.
                                                    intent.putExtra("shipTypeBean", gson.toJson(adapter.getItem(position)));
                                                    setResult(2, intent);
                                                    QueryShipTypeActivity.this.finish();
                                                }
                                            });
                                        } else {
                                            ToastUtil.makeText(QueryShipTypeActivity.this, "没有查询到");
                                        }
                                    } else {
                                        ToastUtil.makeText(QueryShipTypeActivity.this, "没有查询到");
                                    }
                                }
                            } else {
                                // An empty body means no results when totalRows is still unknown,
                                // otherwise the end of the list.
                                if (totalRows == 0) {
                                    ToastUtil.makeText(QueryShipTypeActivity.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {
                                    adapter.stopMore();          //代表数据全部加载完毕
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.makeText(QueryShipTypeActivity.this, "获取数据异常");
                            adapter.pauseMore();            //加载失败
                            e.printStackTrace();
                        } finally {
                            // Runs on every path through the try, including the early return for a
                            // zero count.
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP failure the loading view is hidden and loading
                        // paused, so the error footer offers a retry.
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(QueryShipTypeActivity.this, "网络故障");
                        adapter.pauseMore();            //加载失败
                    }
                });
    }

    public void showLoading() {
        // The null check keeps calls that arrive after unbind has nulled the field from failing.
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids reach this method through the view binding's listeners; any other id falls
            // through and does nothing.
            case R.id.iv_basetitle_back:

                finish();

                break;

            case R.id.btn_card_search:
                // A new search resets paging state so getNetData treats the next reply as the
                // first of a query and reads count again.
                key = etSearch.getText().toString();
                selPos = -1;
                page = 1;
                totalRows = 0;
                hideSoftInputFromWindow();
                // Clearing before the fetch keeps the old query's rows out of the new results.
                adapter.clear();
                getNetData();

                break;
        }
    }

    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Does nothing unless isSearch is set; when the input method manager reports active, it
        // toggles the soft keyboard rather than forcing it shown.
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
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

        // etSearch is null after unbind, so the check avoids a crash on late calls; the search
        // field's window token tells the input method which window to hide the keyboard for.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
