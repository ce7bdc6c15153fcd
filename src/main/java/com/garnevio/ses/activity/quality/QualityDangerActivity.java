/*
 * Lists risk ships ten rows at a time, with pull-to-refresh, load-more paging and a ship-name
 * search. init requests the page held in page with the current name filter, appends the parsed
 * rows to the adapter, and advances page. The next page is requested only while page is within the
 * total from the response's count. freshData and searchship both reset paging to page 1 and clear
 * the list before loading. searchship also changes name, so later pages and refreshes keep its
 * filter. Tapping a row opens its detail screen.
 */
package com.garnevio.ses.activity.quality;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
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
import com.garnevio.ses.adapter.shipquality.ShipDangerAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.shipquality.QualityShipDangerBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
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

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *风险船舶列表
 */
public class QualityDangerActivity extends BaseActivity {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.lv_quality_historylist)
    EasyRecyclerView Recycler;
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.et_search_shipname)
    EditText etSearchShipname;
    @BindView(R.id.btn_query_ship)
    RoundButton btnQueryShip;

    private ShipDangerAdapter shipHistoryAdapter = null;//adapter
    /**
     * Next page to request, starting at 1; it advances only after a code-1 response that contains
     * data.
     */
    private int page = 1;
    /**
     * Total row count from the latest code-1 response; init uses it to decide whether another page
     * exists.
     */
    private int totalRows = 0;
    private List<QualityShipDangerBean> mData1 = null;
    /**
     * Ship-name filter sent with every list request. It starts empty, searchship replaces it, and
     * it is kept for later load-more and refresh calls.
     */
    private String name = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_danger);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("风险船舶列表");

        // initView has to run first because init's success and stop paths both use
        // shipHistoryAdapter.
        initView();
        init();
    }
    /**
     * 刷新数据
     *
     * @return void
     */
    private void freshData() {
        // Resetting page and totalRows sends init down its page-1 branch, and clearing the adapter
        // first keeps old rows from staying above the reloaded ones.
        page = 1;
        totalRows = 0;
        Log.i("", "上一页");
        shipHistoryAdapter.clear();
        System.out.println("--1122---3--freshData" + System.currentTimeMillis());
        init();
    }

    public void initView() {
        Recycler.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL));
        //设置布局管理器(没有这句，啥也不显示)
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(manager);
        // The adapter is created only here; freshData, init and searchship all rely on it already
        // existing.
        shipHistoryAdapter = new ShipDangerAdapter(QualityDangerActivity.this);
        Recycler.setAdapter(shipHistoryAdapter);
        // When the list reaches its footer, the next page is requested after one second; init
        // itself ends paging once page passes the last page.
        shipHistoryAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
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
        shipHistoryAdapter.setNoMore(R.layout.fresh_view_nomore);
        // Tapping the error footer calls resumeMore so the adapter can trigger load-more again.
        shipHistoryAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", this.getClass() + ":\nonErrorShow:" );
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", this.getClass() + ":\nonErrorClick:");
                shipHistoryAdapter.resumeMore();
            }
        });
        // Opens the detail screen with the tapped bean as the item extra; putExtra with an object
        // compiles only if the bean is Serializable or Parcelable.
        shipHistoryAdapter.setOnMyClickListener(new ShipDangerAdapter.OnMyItemClickListener() {
            @Override
            public void onShowDetailListener(int position) {
                QualityShipDangerBean mObject = shipHistoryAdapter.getItem(position);
                    Intent intent = new Intent(QualityDangerActivity.this, QualityHistoryDetailActivity.class);
                    intent.putExtra("item", mObject);
                    startActivity(intent);
            }

        });
        // Pull-to-refresh reloads from page 1 through freshData after a 500 ms delay.
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        freshData();
                    }
                }, 500);
            }
        });
    }

    /**
     * 分页
     */
    public void init(){
        System.out.println("--1122-----init");
        // Page 1 always loads. Later pages load only while page <= ceil(totalRows / 10), totalRows
        // being the "count" of the last response. For example, totalRows 25 gives 3 pages.
        if (page == 1 || page <= (int) Math.ceil(totalRows / 10f)) {
            // The overlay is shown only on this branch; every reply path below hides it again in
            // finally or onError.
            showLoading();

            SharePreferenceUtils.getString(QualityDangerActivity.this, Constants.QualityToken, "");

        HttpParams params = new HttpParams();//发送请求参数
        HttpHeaders headers = new HttpHeaders();//发送Http请求头

        params.put("name", name);//船名
        // The limit of 10 has to match the divisor 10 in the page check above, or the last-page
        // calculation drifts.
        params.put("page", page);// 页码
        params.put("limit", 10);// 一页10行

        System.out.println("开始=" + new Date().toString());
        GetRequest request = OkGo.get(URLUtil.QualityDangerShip).headers(headers).params(params);
            request.tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    System.out.println("--1122-----response");
                    try {
                        String jsonstr = response.body().toString();
                        JSONObject jsonOject = new JSONObject(jsonstr);

                        // getInt throws on a missing or non-numeric code; the catch logs it, and
                        // finally still hides the overlay.
                        int state = jsonOject.getInt("code");
                        // Codes other than 0 and 1 match no case, so they change neither the list
                        // nor page.
                        switch (state) {


                            // 如果请求失败
                            case 0x00:
                                ToastUtil.makeText(QualityDangerActivity.this, "未获取到数据");
                                break;

                            // 如果有数据返回
                            case 0x01:
                                // count overwrites totalRows on every page, so the page limit
                                // follows the server's latest total.
                                totalRows = Integer.parseInt(jsonOject.getString("count"));
                                if (jsonOject.has("data")) {
                                    JSONArray data = jsonOject.getJSONArray("data");

                                    if (data != null) {
                                        Type type = new TypeToken<ArrayList<QualityShipDangerBean>>() {
                                        }.getType();
                                        try {
                                            // A Gson failure is only logged; the addAll step below
                                            // then runs only if mData1 is not null.
                                            mData1 = new Gson().fromJson(data.toString(), type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (mData1 != null) {
                                            shipHistoryAdapter.addAll(mData1);
                                        }
                                    }


                                    // A code-1 response without data leaves page unchanged, so the
                                    // next load-more asks for the same page again.
                                    page++;
                                }
                                break;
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
                    ToastUtil.makeText(QualityDangerActivity.this, "网络故障");
                    hideLoading();
                }
            });
        }else{
            // Example: with totalRows 10 the limit is 1, so after page 1 loads page is 2, and the
            // next load-more ends here with stopMore showing the no-more footer.
            shipHistoryAdapter.stopMore();
            return;
        }

    }

    /**
     * 根据名字查询
     */
    private void searchship() {
        // Clears the list and restarts at page 1 with the typed name. totalRows is not reset, but
        // page 1 always passes init's check, so later paging still works.
        shipHistoryAdapter.clear();
        name = etSearchShipname.getText().toString();
        page = 1;

        HttpParams params = new HttpParams();//发送请求参数
        HttpHeaders headers = new HttpHeaders();//发送Http请求头

        params.put("name", name);
        params.put("page", page);// 页码
        params.put("limit", 10);// 一页10行

        System.out.println("开始=" + new Date().toString());
        GetRequest request = OkGo.get(URLUtil.QualityDangerShip).headers(headers).params(params);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("--1122-----response");
                try {
                    String jsonstr = response.body().toString();
                    JSONObject jsonOject = new JSONObject(jsonstr);

                    int state = jsonOject.getInt("code");
                    // Same handling as in init: a code-1 reply appends the first page and moves
                    // page to 2, so load-more continues from page 2 of the filtered results.
                    switch (state) {


                        // 如果请求失败
                        case 0x00:
                            ToastUtil.makeText(QualityDangerActivity.this, "未获取到数据");
                            break;

                        // 如果有数据返回
                        case 0x01:
                            totalRows = Integer.parseInt(jsonOject.getString("count"));
                            if (jsonOject.has("data")) {
                                JSONArray data = jsonOject.getJSONArray("data");

                                if (data != null) {
                                    Type type = new TypeToken<ArrayList<QualityShipDangerBean>>() {
                                    }.getType();
                                    try {
                                        mData1 = new Gson().fromJson(data.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (mData1 != null) {
                                        shipHistoryAdapter.addAll(mData1);
                                    }
                                }


                                page++;
                            }
                            break;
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
                ToastUtil.makeText(QualityDangerActivity.this, "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * 显示加载中的状态
     */
    public void showLoading() {
        // Same overlay handling as the login screen: empty is shown with error type 1, and nothing
        // happens when it is null.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading(){
        if (empty!=null){
            empty.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.iv_basetitle_back, R.id.btn_query_ship})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow closes the list, and the query button runs searchship with the text
            // currently in the ship-name field.
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_query_ship:
                searchship();
                break;
        }
    }


}
