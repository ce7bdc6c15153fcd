/*
 * Lists docks for an area near the ship's current position, with keyword search and
 * pull-to-refresh. Tapping a dock returns it as JSON with result code 1 and closes the screen.
 * getNetData is the single loader. It checks that the ship has a position and that more pages
 * remain, then requests one page of up to 100 rows. A non-empty page is appended, page is advanced
 * and getNetData calls itself, so every page loads in sequence. The page, totalRows and key fields
 * are shared between the loader, the search button and refresh.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.report.DockAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.report.DockBean;
import com.garnevio.ses.module.popup.DialogUtil;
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择码头
 */
public class QueryDockActivity extends BaseActivity {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_card_search)
    Button btnCardSearch;
    @BindView(R.id.iv_user_search_clear)
    ImageView ivUserSearchClear;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.ll_search_card)
    LinearLayout llSearchCard;
    @BindView(R.id.searchCardView)
    LinearLayout searchCardView;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.InfoRcyView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.emptyView)
    EmptyView empty;

    private DockAdapter adapter;
    int selPos = -1;
    private boolean isSearch = false;
    private View nowView = null;
    /**
     * 1-based page. Page 1 always queries; later pages stop once the earlier pages of 100 cover
     * totalRows.
     */
    private int page = 1;                    //当前页码
    /**
     * Zero means the count has not been read yet. The loader reads "count" only while this is 0,
     * which is why a search resets it.
     */
    private int totalRows = 0;               //总条数
    /**
     * Taken from the "areaId" extra; it stays null when the extra is absent and is still sent as a
     * parameter.
     */
    private String areaId;
    /**
     * The search keyword; when it is empty or null, no portName filter is sent.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_goods_type);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("选择码头");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("areaId") != null) {
            try {
                areaId = bundle.getString("areaId");
            } catch (Exception e) {
                ToastUtil.makeText(this, "参数丢失");
            }
        }
        // The adapter is created after this call. It is only used inside the request callback,
        // which runs on the main thread after onCreate returns, or on the early stop path, which
        // needs page above 1.
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        adapter = new DockAdapter(this);
        InfoRcyView.setAdapter(adapter);
        // stopMore shows the no-more footer and pauseMore shows the error footer. Clicking the
        // error footer calls resumeMore.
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
                // The 500 ms delay lets the refresh animation show. page is reset here; totalRows
                // is not, unlike a search.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("","上一页");
                        page = 1;
                        adapter.clear();
                        getNetData();
                    }
                }, 500);
            }
        });

    }

    /**
     * Loads one page, then chains to the next one. Callers reset page, and for a new query also
     * totalRows, before calling it.
     */
    public void getNetData() {
        Double lat;
        Double lon;
        // The string forms are built before the null check, but no request is sent when either
        // coordinate is null.
        String shiplon = "" + Constants.SHIP_LON;
        String shiplat = "" + Constants.SHIP_LAT;
        lat = Constants.SHIP_LAT;
        lon = Constants.SHIP_LON;
        //船舶未定位时不能查询
        if (lat == null || lon == null) {
            DialogUtil.showTip(this, "船舶未定位，不能执行此操作", "知道了");
            return;
        }
        // For example, with totalRows 250, pages 1 to 3 are fetched. On page 4, 300 >= 250, so
        // stopMore runs and no request is sent.
        if (page != 1) {
            // Each page holds up to 100 rows (pagesize), so stop once the earlier pages cover
            // totalRows.
            if ((page - 1) * 100 >= totalRows) {
               adapter.stopMore();
                return;
            }
        }
        System.out.println("进入-getNetData");

        showLoading();

        HttpHeaders headers = new HttpHeaders();
        // The report token in Constants, which the ship-info dialog sets on a successful save.
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        if (!StringUtils.isStrEmpty(key)) {
            params.put("portName", key, true);
        }
        params.put("lon", shiplon, true);
        params.put("lat", shiplat, true);
        params.put("areaId", areaId, true);
        params.put("pagesize", "100", true);
        // pageindex is the 1-based page and pagesize matches the 100 used in the stop check.
        params.put("pageindex", "" + page, true);

        System.out.println(URLUtil.GetPort_URL + params.toString());

        OkGo.<String>get(URLUtil.GetPort_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body().toString();
                            if (result != null) {
                                // An empty body is handled in the else branch below, not as a
                                // parse error.
                                if (!"".equals(result)) {
                                    JSONObject json = isJson(result);
                                    String value = json.optString("data");
                                    // A "data" value of "-1" signals lost login. Any other value
                                    // falls through to the count and list handling.
                                    if ("-1".equals(value)) {//登录失效
                                        loginTimeOutReport();
                                    } else {
                                        // The count is read only when totalRows is 0, which is the
                                        // first response after a search or at start. Refresh does
                                        // not reset totalRows, so the earlier count is kept. A
                                        // count of 0 shows the empty view and skips the list.
                                        if(totalRows==0&&json.has("count")){//重新查询时才计数
                                            totalRows = json.getInt("count");
                                            if (totalRows == 0) {
                                                InfoRcyView.showEmpty();
                                                return;
                                            }
                                        }
                                        System.out.println("返回-"+json);
                                        JSONArray array = null;
                                        // When "data" is missing or not an array, array becomes
                                        // null and the not-found toast appears.
                                        try {
                                            array = json.getJSONArray("data");
                                        } catch (Exception e) {
                                            array = null;
                                        }
                                        if (array != null) {
                                            String listStr = array.toString();
                                            Type list = new TypeToken<ArrayList<DockBean>>() {
                                            }.getType();
                                            ArrayList<DockBean> gsonList = new ArrayList<>();
                                            System.out.println("list="+listStr);
                                            try {
                                                gsonList = new Gson().fromJson(listStr, list);
                                            } catch (Exception e) {
                                                gsonList = null;
                                            }
                                            // A non-empty page is appended, page is advanced and
                                            // the next page is requested at once. For example,
                                            // count 150 loads 100 rows on page 1 and 50 on page 2,
                                            // and page 3 stops because 200 >= 150.
                                            if (gsonList != null && gsonList.size() > 0) {
                                                adapter.addAll(gsonList);
                                                page++;
                                                getNetData();
                                                // Set again on every page; each time it returns the
                                                // tapped item from the adapter.
                                                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        Intent goTypesearch_home = new Intent();
                                                        DockBean bean = adapter.getItem(position);
                                                        String jsonstr = new Gson().toJson(bean);
                                                        goTypesearch_home.putExtra("dockBean", jsonstr);
                                                        // Result code 1 carries the Gson JSON of the chosen
                                                        // DockBean under "dockBean".
                                                        setResult(1, goTypesearch_home);
                                                        finish();
                                                    }
                                                });
                                            } else {
                                                ToastUtil.makeText(QueryDockActivity.this, "没有查询到");
                                            }
                                        } else {
                                            ToastUtil.makeText(QueryDockActivity.this, "没有查询到");
                                        }
                                    }
                                } else {//返回内容为空
                                    // An empty body with no count yet means no results. Once rows
                                    // exist, it marks the end of loading.
                                    if (totalRows == 0) {
                                        ToastUtil.makeText(QueryDockActivity.this, "没有查询到");
                                        InfoRcyView.showEmpty();
                                    } else {
                                        adapter.stopMore();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including from Gson or a missing field, pauses
                            // loading so the error footer offers a retry. The finally block hides
                            // the overlay.
                            ToastUtil.makeText(QueryDockActivity.this, "获取数据异常");
                            adapter.pauseMore();
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(QueryDockActivity.this, "网络故障");
                        // Pausing shows the error footer, whose click resumes loading.
                        adapter.pauseMore();
                    }
                });
    }

    public void showLoading() {
        // Reuses the EmptyView as a loading overlay while a request runs; hideLoading hides it
        // again.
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

    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search://按关键字重新查询
                // A new search resets the selection, the page, the row count and the list, so the
                // next response's "count" is read fresh.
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

    //显示键盘
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Does nothing unless isSearch is true. toggleSoftInput flips the keyboard's state, and it
        // runs only when the input method reports an active view.
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            System.out.println("isOpen=" + isOpen);
            if (!isOpen) {
            } else {
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }
    //隐藏键盘
    public void hideSoftInputFromWindow() {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with a forced request. Checking
        // etSearch skips the call before binding.
        if (this.etSearch != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    this.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
