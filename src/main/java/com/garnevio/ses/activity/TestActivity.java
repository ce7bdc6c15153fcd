/*
 * Shows a paged list of records from a token-authenticated POST endpoint, ten rows per request,
 * inside a pull-to-refresh, load-more recycler. onCreate binds views, sets up the recycler in
 * initView and calls init for page 1. After that, load-more calls init again for the next page,
 * while pull-to-refresh and spinner selection go through toFreshPage, which resets the paging
 * state before calling init. getServiceType fills two filter spinners from a dictionary request
 * and static department data, then loads the list. The page and totalRows fields are the state
 * shared between these paths.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.TestAdpter;
import com.garnevio.ses.adapter.needpay.NeedPayUnitAdapter;
import com.garnevio.ses.domain.TestBean;
import com.garnevio.ses.domain.pollutant.FourFreeType;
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
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends AppCompatActivity {
    //标题部分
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
    @BindView(R.id.sp_org)
    NiceSpinner spOrg;
    @BindView(R.id.sp_service_type)
    NiceSpinner spServiceType;

    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recy_view)
    EasyRecyclerView Recycler;
    @BindView(R.id.e_empty)
    EmptyView empty;
    /**
     * Service-type dictionary from getServiceType; the service spinner lists the names in the same
     * order, so spinner position i matches fourFreeTypes.get(i).
     */
    private      List<FourFreeType> fourFreeTypes  = new ArrayList<>();
    private      TestAdpter         adapter;
    /**
     * 1-based number of the next page to request; init increments it only after a response that
     * carries a "data" array.
     */
    private       int                   page           = 1;
    /**
     * Total row count from the server's "count" field; 0 means not yet known, so the next
     * successful response sets it.
     */
    private       int                   totalRows      = 0;
    /**
     * Rows parsed from the most recent page response, appended to the adapter as they arrive.
     */
    private List<TestBean> mData1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_pay_company_list2);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("测试");
        initView();
        init();
    }

    /**
     * Must run before init, because init's callbacks use adapter and Recycler.
     */
    public void initView(){
        Recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(ms);

        adapter = new TestAdpter(this);
        Recycler.setAdapter(adapter);

        // When the user scrolls to the footer, the next page loads after a one-second delay;
        // init's page guard decides whether a request is actually sent.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        init();
                    }
                }, 1000);
            }
        });
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                // Tapping the error footer resumes load-more, so the failed page is requested
                // again.
                adapter.resumeMore();
            }
        });

        adapter.setOnMyClickListener(new NeedPayUnitAdapter.OnMyItemClickListener() {
            @Override
            public void onTelClickListener(int position) {
                // Dialing is refused both for an empty phone and for the literal text "null",
                // which some serialized records carry.
                String data = adapter.getItem(position).getPhone();
                if (StringUtils.isStrEmpty(data) || "null".equals(data)) {
                    showTips("暂无联系方式");
                    return;
                }
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission; any failure to start it is caught and logged.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data2 = Uri.parse("tel:" + data);
                    intent.setData(data2);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh runs after a 500 ms delay, and toFreshPage clears the list before
                // page 1 is fetched again.
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toFreshPage();
                    }
                }, 500);
            }
        });
    }


    /**
     * Loads the service-type dictionary, fills both filter spinners and then calls init for the
     * first list page; the loading view is hidden in finally on every success path, including
     * early returns.
     */
    public void getServiceType(){
        showLoading();


        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("", "");

        OkGo.<String>  post(URLUtil.GET_FOUR_FREE_SERVICES_URL).headers(headers)
                .params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    response.body().toString();
                    String returnString = response.body().toString();
                    // An empty body skips parsing and shows the "query error" tip.
                    if ( returnString != null && !"".equals(returnString)) {
                        JSONObject json     = new JSONObject(returnString);

                        boolean    isSucess = false;
                        // getInt throws JSONException when "code" is missing; the catch below logs
                        // it and the spinners stay unfilled.
                        int        code     = json.getInt("code");
                        // Starts as an empty list, so a Gson failure leaves ss non-null and an
                        // empty dictionary still counts as success.
                        List<FourFreeType> ss = new ArrayList<FourFreeType>();
                        if (code == 1 && json.has("data")) {
                          JSONArray  data = json.getJSONArray("data");
                            if (data != null) {
                                Type type = new TypeToken<ArrayList<FourFreeType>>() {}.getType();
                                try {
                                    ss = new Gson().fromJson(data.toString(), type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (ss != null) {
                                    fourFreeTypes = ss;
                                    isSucess = true;
                                }
                            }

                        }

                        if (!isSucess) {
                            showTips( "初始化服务类型字典失败");
                            return;
                        }





                        // Spinner labels are built in dictionary order, so positions line up with
                        // fourFreeTypes.
                        List<String>       p         = new ArrayList<>();
                        if (fourFreeTypes != null) {

                            for (int i = 0; i < fourFreeTypes.size(); i++) {
                                p.add(fourFreeTypes.get(i).getName());
                            }

                            //spService_type
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    TestActivity.this, android.R.layout.simple_spinner_item, p);

                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 下拉显示样式

                            spServiceType.setAdapter(adapter);
                            // Every new selection resets paging and reloads the list from page 1
                            // with the cleared adapter.
                            spServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    toFreshPage();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });


                        }


                        List<String>       p1         = new ArrayList<>();
                        // Department names come from a shared static list, so this spinner is
                        // filled only if that list has been set before the response arrives.
                        if (Constants.DEPTLIST_FOUR_FREE != null) {

                            for (int i = 0; i < Constants.DEPTLIST_FOUR_FREE.size(); i++) {
                                p1.add(Constants.DEPTLIST_FOUR_FREE.get(i).getDep_name());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    TestActivity.this, android.R.layout.simple_spinner_item,p1);

                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 下拉显示样式

                            spOrg.setAdapter(adapter);
                            spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    toFreshPage();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }

                        init();
                    }  else {

                        showTips("查询错误");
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
                showTips( "网络故障");
                hideLoading();
            }
        });

    }

    /**
     * Both counters must be reset before init: page = 1 bypasses the end-of-data guard, and
     * totalRows = 0 makes the next response set the total again. The adapter is cleared first so
     * page 1 replaces the old rows instead of being appended to them.
     */
    private void toFreshPage() {
        page = 1;
        totalRows = 0;
        Log.i("", "上一页");
        adapter.clear();
        init();



    }

    /**
     * Requests one page of ten rows for the current page value; responses append rows, advance
     * page and set totalRows on the first reply after a reset.
     */
    public void init() {
        // 已加载完全部页时停止加载更多
        if (page != 1 && page > Math.ceil(totalRows / 10.0f)) {
            adapter.stopMore();
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("page", page);
        // Must stay at 10 to match the divisor in the page guard above.
        params.put("limit", 10);  //设置每页显示数据。
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>  post(URLUtil.NeedPayCompany_url).headers(headers)
                .params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String returnString = response.body().toString();
                    if ( returnString != null && !"".equals(returnString)) {
                        JSONObject json     = new JSONObject(returnString);
                        int code     = json.getInt("code");
                        if (code == 1) {
                            int count = 0;
                            if (json.has("count")){
                                count = json.getInt("count");
                            }
                            // The total is read only while it is still unknown, so later pages
                            // cannot change it; a total of 0 shows the empty view and returns, and
                            // finally still hides the loading view.
                            if (totalRows == 0 && json.has("count")) {
                                totalRows = json.getInt("count");
                                if (totalRows == 0) {
                                    Recycler.showEmpty();
                                    return;
                                }
                            }
                            if (json.has("data")){
                                JSONArray data = json.getJSONArray("data");
                                if (data != null) {
                                    Type type = new TypeToken<ArrayList<TestBean>>() {
                                    }.getType();
                                    try {
                                        mData1 = new Gson().fromJson(data.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (mData1 != null) {
                                        adapter.addAll(mData1);
                                    }
                                }
                                // page advances whenever "data" is present, even when Gson fails
                                // and no rows are added.
                                page++;
                            }
                        }
                    } else {
                        // An empty body on the first load means no results; on a later page it
                        // only ends load-more.
                        if (totalRows == 0) {
                            ToastUtil.makeText(TestActivity.this, "没有查询到");
                            Recycler.showEmpty();
                        } else {
                            adapter.stopMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            // A failed request leaves page unchanged, so the next load-more or refresh asks for
            // the same page again.
            @Override
            public void onError(Response<String> response) {

                super.onError(response);
                ToastUtil.makeText(TestActivity.this, "网络故障");
                hideLoading();
            }
        });
    }

    private void showTips(String s) {
        ToastUtil.makeText(this, s);
    }

    /**
     * empty is checked for null because these helpers can be called from network callbacks after
     * the views have been released.
     */
    private void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // 1 为加载中状态
            empty.setErrorType(1);
        }
    }

    private void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Receives clicks from the search bar and the recycler through the view binding; it reads the
     * view id without acting on it.
     */
    public void onViewClicked(View view) {
        view.getId();
    }
}
