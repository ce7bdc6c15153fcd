/*
 * Shows a paged, filterable list of berths fetched from a remote endpoint and returns the one the
 * user taps to the caller as JSON with result code 1. onCreate reads the pollutant type and city
 * from the intent, fills the organisation spinner and wires the list. Spinner change,
 * pull-to-refresh and the search button each clear the adapter, reset page and totalRows, then
 * call getNetData. getNetData sends one request for a page of 20 rows, and its callback appends
 * the rows and advances page. page, totalRows and key are therefore shared state that must be
 * reset together before a fresh query.
 */
package com.garnevio.ses.activity.littletraffic;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.PolutionBerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.pollutant.PollutionBerth;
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
import org.json.JSONObject;

public class PollutionBerthActivity2 extends BaseActivity {

    EmptyView empty;
    EasyRecyclerView InfoRcyView;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    TextView tvBasetitleTitle;
    EditText cardSearchEdit;
    NiceSpinner spOrg;
    EditText etSearch;
    Button btnCardSearch;
    /**
     * Set back to -1 whenever the search button starts a new query.
     */
    int selPos = -1;


    /**
     * Pollutant type sent as the type parameter; falls back to "rubbish|sewage" when the intent
     * carries none or an empty one.
     */
    private String pollutons = "";
    /**
     * City from the intent, used only to preselect a matching organisation in the spinner.
     */
    private String city_name;
    private PolutionBerthAdapter adapter;
    /**
     * 1-based number of the next page to request; it advances only after a page has returned rows.
     */
    private int page = 1;
    /**
     * Set once from the first response's count. While it stays 0, getNetData refuses every page
     * after the first, since any page above 1 exceeds ceil(0 / 20) = 0.
     */
    private int totalRows = 0;
    /**
     * Search text sent as eleName; only the search button sets it, and spinner changes and
     * refreshes keep it.
     */
    private String key;
    /**
     * Gate for showSoftInputFromWindow; it starts false.
     */
    private boolean isSearch = false;
    private String selOrg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_berth_for_pollution);
        // Fills the view fields and click listeners through PollutionBerthActivity2_ViewBinding;
        // every later use of the views depends on this call.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("列 表");

        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("pollutonType") != null) {
                pollutons = extras.getString("pollutonType");
            }
            if (extras.getString("city_name") != null) {
                city_name = extras.getString("city_name");
            }
        }
        // Covers both a missing extra and an empty string, so the type parameter is never empty.
        if (StringUtils.isStrEmpty(pollutons)) {
            pollutons = "rubbish|sewage";
        }

        // Index 0 of the spinner is the no-limit entry and organisation i sits at index i + 1, an
        // offset that getNetData undoes with spId - 1.
        List<String> dataset = new ArrayList<>();
        dataset.add("不限");
        int defourg = -1;
        boolean cityNameNotEmpty = StringUtils.isStrNotEmpty(city_name);
        if (Constants.DEPTLIST_FOUR_FREE != null) {
            for (int i = 0; i < Constants.DEPTLIST_FOUR_FREE.size(); i++) {
                String s = Constants.DEPTLIST_FOUR_FREE.get(i).getDep_name();
                // When several organisation names contain the city, the last one wins: matches at
                // i = 1 and i = 4 leave defourg = 4 and select index 5.
                if (cityNameNotEmpty && s.contains(city_name)) {
                    defourg = i;
                }
                dataset.add(Constants.DEPTLIST_FOUR_FREE.get(i).getDep_name());
            }
        }


        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dataset);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOrg.setAdapter(spinnerAdapter);
        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new organisation choice discards the loaded rows and restarts from page 1 with
                // no known total.
                adapter.clear();
                page = 1;
                totalRows = 0;
                getNetData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 第0项是"不限"，机构从第1项开始
        if (defourg != -1) {
            spOrg.setSelectedIndex(defourg + 1);
        } else {
            spOrg.setSelectedIndex(0);
        }
        // Starts the request for the first page of the preselected organisation.
        getNetData();
        DividerItemDecoration dec = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        InfoRcyView.addItemDecoration(dec);

        // 软键盘弹出时平移窗口
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 1.设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        // 2.设置适配器
        adapter = new PolutionBerthAdapter(this);
        InfoRcyView.setAdapter(adapter);

        // Footer shown after stopMore, when the last page has been reached.
        adapter.setNoMore(R.layout.fresh_view_nomore);

        // Reaching the end of the list waits one second, then asks for the next page; getNetData
        // itself calls stopMore when that page would be past the last.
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
                // Tapping the error footer calls resumeMore to retry loading more rows.
                adapter.resumeMore();
            }
        });

        // Pull-to-refresh resets the same state as a spinner change after a 500 ms delay, keeping
        // the current search key.
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
     * 获取数据
     */
    public void getNetData() {
        // With 20 rows per page, totalRows = 45 gives ceil(2.25) = 3, so a request for page 4
        // calls stopMore and sends nothing. Page 1 always goes through.
        if (page != 1 && page > Math.ceil(totalRows / 20F)) {
            adapter.stopMore();
            return;
        }

        // Selected spinner index; 0 is the no-limit row, so no depOrg is sent and the query covers
        // all organisations.
        int spId = spOrg.getSelectedIndex();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);


        //不是不限
        if (spId != -1 && spId != 0) {
            //索引未超出集合
            if (spId + 1 <= Constants.DEPTLIST_FOUR_FREE.size() + 1) {
                // spId is at most the list size here, so spId - 1 falls in 0 to size - 1; for
                // example, index 3 sends the depOrg of the third organisation.
                params.put("depOrg", Constants.DEPTLIST_FOUR_FREE.get(spId - 1).getDep_org());
            }

        }
        // An unknown ship position is sent as "0", so every request carries lat and lon.
        params.put("lat", Constants.SHIP_LAT == null ? "0" : "" + Constants.SHIP_LAT);
        params.put("lon", Constants.SHIP_LON == null ? "0" : "" + Constants.SHIP_LON);

        if (!StringUtils.isStrEmpty(key)) {
            params.put("eleName", key);
        }
        // This limit must match the 20 used in the page cap at the top of this method.
        params.put("limit", "20");
        params.put("type", pollutons);//类型
        params.put("page", page);

        System.out.println("开始=" + new Date().toString());

        // Tagging with the activity lets OkGo cancel these requests by tag.
        OkGo.<String>get(URLUtil.FOUR_GET_ELE_LIST_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String strData = response.body().toString();
                            // An empty body means no results on a fresh query and ends load-more
                            // once rows are already shown.
                            if (strData == null || "".equals(strData)) {
                                if (totalRows == 0) {
                                    ToastUtil.makeText(PollutionBerthActivity2.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {//说明有数据了
                                    adapter.stopMore();
                                }

                                return;
                            }


                            JSONObject jsObject = isJson(strData);

                            if (jsObject.has("code")) {
                                // A code of 1001 hands off to fourFreeLoginTimeOut and drops this
                                // page.
                                if (1001 == jsObject.getInt("code")) {
                                    fourFreeLoginTimeOut();
                                    return;
                                }
                            }


                            //首次加载时记录总条数
                            if (totalRows == 0 && jsObject.has("count")) { //第一次
                                // count is read only on the first response after a reset; counts
                                // on later pages are ignored. A count of 0 shows the empty view
                                // and stops.
                                totalRows = jsObject.getInt("count");

                                if (totalRows == 0) {
                                    InfoRcyView.showEmpty();
                                    return;
                                }
                            }


                            if (jsObject.has("data")) {
                                String data = jsObject.getJSONArray("data").toString();

                                //需要将json数据转化为List<PollutionBerth>
                                Type listType = new TypeToken<ArrayList<PollutionBerth>>() {
                                }.getType();
                                // Starts empty, so if Gson throws (the exception is swallowed) the
                                // size check below skips the page.
                                ArrayList<PollutionBerth> list = new ArrayList<>();

                                System.out.println("list=" + data);
                                try {
                                    list = new Gson().fromJson(data, listType);
                                } catch (Exception e) {
                                }

                                // An empty or unparsable page adds nothing and leaves page
                                // unchanged, so the next load-more asks for the same page again.
                                if (list != null && list.size() > 0) {
                                    adapter.addAll(list);
                                    // Registered again on every page. A tap returns the tapped
                                    // berth as JSON under "berth" with result code 1 and closes
                                    // this screen.
                                    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent intent = new Intent();
                                            PollutionBerth o = adapter.getItem(position);
                                            intent.putExtra("berth", new Gson().toJson(o));
                                            setResult(1, intent);
                                            finish();
                                        }
                                    });
                                    // Advances only after rows were added, so the page cap above
                                    // counts pages that were actually delivered.
                                    page++;
                                }

                            } else {
                                // A reply without a data array shows a not-found toast and leaves
                                // page unchanged.
                                ToastUtil.makeText(PollutionBerthActivity2.this, "没有查询到");
                            }

                        } catch (Exception e) {
                            ToastUtil.makeText(PollutionBerthActivity2.this, "获取数据异常");
                            e.printStackTrace();
                        } finally {
                            // Runs on every path, including the early returns above, so the empty
                            // view's loading state is always hidden after a reply.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows a network-fault toast; page and totalRows stay as
                        // they were, so a later load-more retries the same page.
                        ToastUtil.makeText(PollutionBerthActivity2.this, "网络故障");
                        hideLoading();
                    }

                });

    }

    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // Shows the empty view with error type 1; hideLoading reverses only the visibility.
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }


    public void onViewClicked(View view) {
        // Dispatches by view id. The binding class wires only the back arrow and btn_card_search0
        // to this method, so those are the only ids that reach it.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                // A search takes the current text as the new key and starts over from page 1,
                // clearing the old rows before the request.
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
     * 获取焦点的的时候
     * 显示键盘
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Does nothing while isSearch is false.
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = inputManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                // 显示或者隐藏输入法
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    /**
     * 隐藏键盘.
     */
    public void hideSoftInputFromWindow() {
        // The null check lets this run when etSearch is not bound; the search box's window token
        // identifies the window whose keyboard is closed.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏
        }
    }

}
