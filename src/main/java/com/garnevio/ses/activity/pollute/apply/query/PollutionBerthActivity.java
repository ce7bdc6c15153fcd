/*
 * Shows a paged, filterable list of berth records from the pollution element-list endpoint and
 * returns the one the user taps to the calling activity. onCreate reads the type and city extras
 * and fills the organisation spinner with an unrestricted entry followed by the department list.
 * It then wires spinner selection, pull-to-refresh, load-more and the search button so they all
 * fetch through getNetData. The fields page and totalRows hold the paging state: each reset path
 * clears the adapter and sets them to 1 and 0 before fetching, and a successful non-empty response
 * advances page by one.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.garnevio.ses.adapter.pollutant.PolutionBerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.pollutant.PollutionBerth;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class PollutionBerthActivity extends BaseActivity {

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
    @BindView(R.id.sp_org)
    NiceSpinner spOrg;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_card_search0)
    Button btnCardSearch;

    private PolutionBerthAdapter adapter;

    int selPos = -1;
    /**
     * Search text, taken from etSearch only when the search button is pressed and sent as eleName
     * when not empty.
     */
    private String key;
    /**
     * Gates showSoftInputFromWindow; starts false.
     */
    private boolean isSearch = false;
    private String selOrg = "";
    /**
     * Pollutant type from the pollutonType extra, sent as the type parameter on every request;
     * stays empty when the extra is absent.
     */
    private String pollutons = "";

    /**
     * Used only to preselect the matching department in the spinner.
     */
    private String city_name;
    /**
     * Next 1-based page to request; advanced only after a response that adds at least one item.
     */
    private int page = 1;
    /**
     * Total reported by the server's count field; 0 means not yet known, so the next response may
     * set it.
     */
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_berth_for_pollution);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("列 表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();
        // Each extra is read only when present, so a missing one keeps the field's default.
        if(null != extras){
            if(extras.getString("pollutonType") != null){
                pollutons = extras.getString("pollutonType");
            }

            if(extras.getString("city_name") != null){
                city_name = extras.getString("city_name");
            }
        }

        // Index 0 is the unrestricted choice, so spinner index n maps to DEPTLIST_FOUR_FREE entry
        // n-1; getNetData relies on this offset.
        List<String> dataset = new ArrayList<>();
        dataset.add("不限");
        int def=-1;
        boolean isStrNotEmpty = StringUtils.isStrNotEmpty(city_name);
        if(null != ConstantsP.DEPTLIST_FOUR_FREE){
            for (int i = 0; i < ConstantsP.DEPTLIST_FOUR_FREE.size(); i++) {
                String val = ConstantsP.DEPTLIST_FOUR_FREE.get(i).getVal();
                // Substring match; when several names contain the city the last one wins, because
                // def is overwritten each time. Example: matches at entries 1 and 3 leave def at
                // 3.
                if(isStrNotEmpty && val.contains(city_name)){
                    def = i;
                }
                dataset.add( ConstantsP.DEPTLIST_FOUR_FREE.get(i).getVal());
            }
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, dataset);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOrg.setAdapter(spinnerAdapter);
        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the organisation starts a new query from the first page.
                adapter.clear();
                page = 1;
                totalRows = 0;
                getNetData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Shifts by one for the leading unrestricted entry: a match at list index 2 selects
        // spinner index 3.
        if(def != -1){
            spOrg.setSelectedIndex(def+1);
        }else{
            spOrg.setSelectedIndex(0);
        }

        getNetData();

        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        // Pans the window instead of resizing it, so the focused search field stays visible when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 列表横向或竖向展示 ；默认竖向展示
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(mLayoutManager);
        adapter = new PolutionBerthAdapter(this);
        InfoRcyView.setAdapter(adapter);
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Waits a second, then requests whatever page the last successful response left in
                // page.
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
                Log.i("meee",getClass()+":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee",getClass()+":\nonErrorClick:");
                // Puts the footer back in its load-more state after the user taps the error view.
                adapter.resumeMore();
            }
        });

        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh waits half a second, then reloads from the first page with
                // paging reset.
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
     * 获取网络数据
     */
    public void getNetData() {
        // The first page is never blocked, because totalRows is unknown until its response.
        // Example: totalRows 45 gives ceil(2.25) = 3 pages, so page 4 stops the footer without
        // calling the server. The float divisor avoids integer division, which would give 2.
        if(page != 1){//判断是否下一页
            double p = Math.ceil(totalRows / 20f);
            if(page > p){//没数据的时候
                adapter.stopMore();
                return;
            }
        }
        int selectedIndex = spOrg.getSelectedIndex();
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Every request carries the token header.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        // Index 0 (unrestricted) and -1 (nothing selected) send no depOrg; the upper bound keeps
        // selectedIndex-1 inside the list. Example with three departments: spinner index 3 sends
        // the key of entry 2.
        if(selectedIndex != -1 && selectedIndex != 0 && selectedIndex+1 <= ConstantsP.DEPTLIST_FOUR_FREE.size()+1){
            params.put("depOrg",ConstantsP.DEPTLIST_FOUR_FREE.get(selectedIndex-1).getKey());
        }

        // Coordinates default to "0" when no ship position is known.
        String lat = Constants.SHIP_LAT == null ? "0" : "" + Constants.SHIP_LAT;
        params.put("lat",lat);
        String lon = Constants.SHIP_LON == null ? "0" : "" + Constants.SHIP_LON;
        params.put("lon",lon);

        if (!StringUtils.isStrEmpty(key)) {
            params.put("eleName", key);
        }
        params.put("compType", "接收");
        // Page size; must stay in step with the 20f divisor used above.
        params.put("limit", "20");
        params.put("type", pollutons);
        params.put("typeSegment", EnumPlaceSegment.RECEIVE.getType());//点段类型
        params.put("page", page);
        System.out.println("开始="+new Date().toString());
        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(
                this, URLUtilP.POLLUTE_getEleList_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject json, String info) {
                try {
                    // No body: on a fresh query this shows the empty view, on a later page it just
                    // stops the footer.
                    if(null == json){
                        if(totalRows == 0){
                            ToastUtil.makeText(PollutionBerthActivity.this, "没有查询到");
                            InfoRcyView.showEmpty();
                        }else{
                            adapter.stopMore();
                        }
                        return;
                    }
                    // 1001 表示登录超时
                    if (!json.has("code") || 1001 != json.getInt("code")) {
                        // count is read only while totalRows is still 0, that is on the first
                        // response after a reset. A count of 0 shows the empty view and returns;
                        // the finally block still hides the loading view on this and every other
                        // early return.
                        if ( totalRows == 0 && json.has("count")) {
                            totalRows = json.getInt("count");//获取总条数
                            if(totalRows == 0){
                                InfoRcyView.showEmpty();
                                return;
                            }
                        }
                        if (!json.has("data")) {
                            ToastUtil.makeText(PollutionBerthActivity.this, "没有查询到");
                            return;
                        }else {

                            String listStr = json.getJSONArray("data").toString();
                            Type listType = new TypeToken<ArrayList<PollutionBerth>>() {
                            }.getType();
                            List<PollutionBerth> list = new ArrayList<>();
                            System.out.println("list="+listStr);
                            // A parse failure is only logged and leaves the empty list, so nothing
                            // is added and page does not advance.
                            try{
                                list = new Gson().fromJson(listStr, listType);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // An empty page leaves page unchanged, so the next load-more asks for
                            // the same page again.
                            if(list != null && list.size() > 0){
                                adapter.addAll(list);
                                // The listener is set again on every page; it reads the item from
                                // the adapter at click time, so later pages are covered too.
                                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        Intent data = new Intent();
                                        // The tapped item goes back to the caller as JSON under
                                        // "berth" with result code 1, and the activity closes.
                                        data.putExtra("berth",new Gson().toJson(adapter.getItem(position)));

                                        setResult(1, data);
                                        finish();
                                    }
                                });
                                page++;
                            }
                        }
                    } else {
                        // Login timeout is left to the inherited handler; the list is not touched.
                        fourFreeLoginTimeOut();
                    }
                } catch (Exception e) {
                    // Any JSON access or adapter error ends here with a generic toast.
                    ToastUtil.makeText(PollutionBerthActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network failure shows a toast, hides the loading view and switches the load-more
                // footer to its error state. Paging state is left as it was.
                ToastUtil.makeText(PollutionBerthActivity.this, "网络故障");
                // pauseMore shows the footer's error view, whose click handler above resumes
                // loading.
                adapter.pauseMore();
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));

    }

    /**
     * 加载等待
     */
    public void showLoading() {
        // Both loading methods check the view first, since the binding may already have cleared
        // it.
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

    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search0})
    public void onViewClicked(View view) {
        // Both clickable views route here and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                // The query changes only here; typing alone does not refetch.
                key = etSearch.getText().toString();
                selPos = -1;
                // Paging is reset before the fetch so the page check in getNetData is skipped and
                // count is read again.
                page = 1;
                totalRows = 0;
                hideSoftInputFromWindow();
                adapter.clear();
                getNetData();
                break;
        }

    }

    /**
     * 动态显示软键盘
     */
    public void showSoftInputFromWindow(Activity activity,
                                        EditText editText) {
        // Runs only when isSearch is true and the input method is active; toggleSoftInput flips
        // the keyboard, so it hides one that is already showing.
        if(isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            // 得到InputMethodManager的实例
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);

            System.out.println("isOpen=" + imm.isActive());
            if (imm.isActive()) {
                // 如果开启
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
                // 这个方法是切换开启与关闭状态的
            }
        }
    }

    /**
     *  关闭软键盘
     */
    public void hideSoftInputFromWindow(){
        // Hides the keyboard using the search field's window token; does nothing once the field is
        // unbound.
        if(etSearch != null){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

}
