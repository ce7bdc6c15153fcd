/*
 * Lets the user pick a berth from a paged, searchable list filtered by a department chosen in a
 * spinner, and returns the pick to the caller as JSON. onCreate reads the city name from the
 * extras. It then either fetches the department list into the shared Constants.DEPTLIST_FOUR_FREE
 * or uses the one already there, and both paths reach initView, which fills the spinner,
 * preselects the department matching the city and issues the first request. getNetData sends
 * org_name, the optional name key, page and a limit of 15; its callback appends rows and advances
 * page. Refresh, search and spinner changes all go through freshData, which resets page and
 * totalRows before requesting again.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.littletraffic.Berth2Adapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.DeptOrg2;
import com.garnevio.ses.domain.littletraffic.Berth2;
import com.garnevio.ses.module.popup.AlertDialogUtil;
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

/**
 * Returns result code 1 with a "berth" extra holding the chosen Berth2 serialized by Gson; the
 * list loads 15 rows per page.
 */
public class QueryBerthActivity2 extends BaseActivity {

    @BindView(R.id.Info_empty)
    EmptyView empty;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    @BindView(R.id.sp_org)
    NiceSpinner spOrg; //部门下拉菜单
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_card_search0)
    Button btnCardSearch0;
    /**
     * Search text captured when the search button is pressed; it is sent as the name parameter
     * only when non-empty, and stays in force across refreshes and page loads until the next
     * search.
     */
    private String key;

    private Berth2Adapter adapter;

    private String areaId;
    /**
     * City from the intent extras with the 市 character removed, or empty; initView uses it to
     * preselect a department whose name contains it.
     */
    private String city_name;


    int selPos = -1;// spinner  选中的项
    ArrayAdapter<String> deptAdapter;
    private boolean isSearch = false;
    private View nowView = null;
    /**
     * Next page to request, starting at 1; it is incremented only after a response actually adds
     * rows.
     */
    private int page = 1;  //数据的起始页，用于分页
    /**
     * Total row count taken from the first page's count field; 0 means not yet known, so the next
     * response will set it.
     */
    private int totalRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_traffic_berth2);
        ButterKnife.bind(this);

        initData();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            city_name = intent.getStringExtra("city_name");
            if (bundle.getString("areaId") != null) {
                try {
                    areaId = bundle.getString("areaId");
                } catch (Exception e) {
                    ToastUtil.makeText(this, "参数丢失");
                }
            }
        }
        // Null becomes empty so initView skips matching; stripping the suffix lets the shorter
        // city name match department names through contains.
        if (city_name == null) city_name = "";
        else city_name = city_name.replace("市", "");//市的特殊处理

        //获取部门信息
        if (Constants.DEPTLIST_FOUR_FREE == null) {
            initFourFreeOrgList();
        } else
            initView();

        // 分割线
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // Pans the window instead of resizing it when the keyboard opens over the search field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        LinearLayoutManager lm = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(lm);

        adapter = new Berth2Adapter(this);
        InfoRcyView.setAdapter(adapter);
        // The nomore footer is shown after stopMore; the more footer fires onLoadMore when the end
        // of the list is reached.
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a 1 s delay, requests the page held in page; getNetData itself decides
                // whether any pages remain.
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
                // The error footer appears after pauseMore on failures; tapping it resumes the
                // load-more trigger, and since page was not advanced the same page is requested
                // again.
                adapter.resumeMore();
            }
        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 after 500 ms, keeping the spinner selection
                // and search key.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        freshData();//部门的位置不变。
                    }
                }, 500);
            }
        });

    }

    private void initData() {
        tvBasetitleTitle.setText("选择临时靠泊地");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the spinner entries with 不限 at index 0 followed by each cached department name in
     * order; if the cache is still null only 不限 is offered.
     */
    private void initView() {
        //部门选择给初始化  -----------------------------------------
        List<String> deptList = new ArrayList<>();
        deptList.add("不限");

        boolean isNotEmpty = StringUtils.isStrNotEmpty(city_name);
        System.out.println("city_name=" + city_name);
        int field_num = -1;
        if (Constants.DEPTLIST_FOUR_FREE != null) {
            String fname;
            for (int i = 0; i < Constants.DEPTLIST_FOUR_FREE.size(); i++) {
                fname = Constants.DEPTLIST_FOUR_FREE.get(i).getDep_name();
                // When several names contain the city, the last one wins because field_num is
                // overwritten; the emptiness guard matters since contains on an empty string is
                // always true.
                if (isNotEmpty && fname.contains(city_name)) {
                    field_num = i;
                }
                deptList.add(fname);
            }
        }

        deptAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, deptList);
        // 设置下拉列表下拉时的菜单样式
        deptAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        // 将适配器添加到下拉列表上
        spOrg.setAdapter(deptAdapter);
        // Every selection change restarts paging from page 1 for the new department.
        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                freshData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Spinner index is the department index plus one because of the leading 不限 entry; for
        // example a match at department 2 selects index 3.
        if (field_num != -1)
            spOrg.setSelectedIndex(field_num + 1);//首项为不限，故加1
        else
            spOrg.setSelectedIndex(0);

        getNetData();
    }

    /**
     * Clears the shown rows and resets paging before requesting page 1; totalRows must return to 0
     * so the next response reloads the count.
     */
    private void freshData() {
        page = 1;
        totalRows = 0;
        Log.i("", "上一页");
        adapter.clear();
        getNetData();//部门的位置不变。
    }

    //消息框定义
    private void showTip(String msg) {
        AlertDialogUtil.showTipMsg(this, "提示", msg, "好的");
    }

    /**
     * Requests one page of berths for the selected department and search key; the callback appends
     * the rows, learns the total from the first page and advances page.
     */
    public void getNetData() {
        //page是从1开始。
        if (page != 1 && page > Math.ceil(totalRows / 15f)) {
            adapter.stopMore();
            return;
        }
        // 部门选择项的拼接
        String defaultOrg = "江苏";
        String org = "";
        // Index 0 (不限) sends the default region, and any other index sends the first two
        // characters of the department name, so names must have at least two characters or
        // substring throws; -1 means nothing is selected and aborts with a tip.
        int position = spOrg.getSelectedIndex();
        if (position == -1) {
            showTip("请选择地区");
            return;
        } else if (position == 0) {
            org = defaultOrg;
        } else
            org = deptAdapter.getItem(position).substring(0, 2);

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // The token header comes from the shared Constants value.
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        //拼接检索参数
        if (!StringUtils.isStrEmpty(key)) {
            params.put("name", key);
        }

        params.put("org_name", "".equals(org) ? defaultOrg : org);
        params.put("page", page);
        // Page size 15 must match the divisor in the page-count check above.
        params.put("limit", 15);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.QueryBerth2)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body().toString();
                            //json string
                            if (null == result || "".equals(result)) {
                                // An empty body on the first page means no results; on a later
                                // page it only stops load-more.
                                if (totalRows == 0) {
                                    ToastUtil.makeText(QueryBerthActivity2.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {
                                    adapter.stopMore();
                                }
                                return;
                            }
                            JSONObject jsonObject = null;
                            JSONArray jsonarray = null;
                            boolean flag = false;
                            jsonObject = isJson(result);
                            try {
                                //解析成功
                                if (jsonObject != null) {
                                    int code = jsonObject.getInt("code");//业务码
                                    // Code 1001 hands off to fourFreeLoginTimeOut and nothing
                                    // further is processed; only code 1 is treated as success.
                                    if (1001 == code) {
                                        fourFreeLoginTimeOut();
                                        return;
                                    } else if (code == 1) {
                                        int count = 0;
                                        //防止count==0并无数据。
                                        if (jsonObject.has("count")) {
                                            count = jsonObject.getInt("count");
                                            // The count is taken only while totalRows is 0, that
                                            // is for the first page after a reset; a count of 0
                                            // shows the empty view and returns.
                                            if (totalRows == 0) {
                                                totalRows = count;
                                                if (totalRows == 0) {
                                                    InfoRcyView.showEmpty();
                                                    return;
                                                }
                                            }

                                        }
                                        if (jsonObject.has("data")) {
                                            jsonarray = jsonObject.getJSONArray("data");
                                        }
                                        // flag is set once a data array exists, even if it parses
                                        // to no rows; a missing array toasts and returns, and any
                                        // code other than 1 leaves flag false, which toasts a
                                        // failure below.
                                        if (jsonarray != null) {
                                            String strArr = jsonarray.toString();
                                            Type type = new TypeToken<ArrayList<Berth2>>() {
                                            }.getType();
                                            List<Berth2> orgList = new ArrayList<>();
                                            System.out.println("list=" + strArr);
                                            // A Gson failure is swallowed and leaves the empty
                                            // list, which leads to the no-results toast.
                                            try {
                                                orgList = new Gson()
                                                        .fromJson(strArr, type);
                                            } catch (Exception e) {
                                            }
                                            flag = true;
                                            if (orgList != null && orgList.size() > 0) {
                                                adapter.addAll(orgList);
                                                // The listener is set again on each appended page; a
                                                // tap returns the tapped row as JSON under "berth"
                                                // with result code 1 and closes the screen.
                                                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        Intent intent = new Intent();
                                                        String berthHint = new Gson().toJson(adapter.getItem(position));
                                                        intent.putExtra("berth", berthHint);
                                                        setResult(1, intent);
                                                        finish();
                                                    }
                                                });
                                                // page advances only when rows were added, so after
                                                // an empty page the next load-more requests the same
                                                // page again.
                                                page++;

                                            } else {
                                                ToastUtil.makeText(QueryBerthActivity2.this, "没有查询到");
                                            }
                                        } else {
                                            ToastUtil.makeText(QueryBerthActivity2.this, "没有查询到");
                                            return;
                                        }
                                    }
                                }

                                if (!flag) {
                                    ToastUtil.makeText(QueryBerthActivity2.this, "查询失败");
                                }
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                            // Failures outside the inner parse, such as reading the body, toast,
                            // pause load-more so the error footer can retry, and print the trace;
                            // hideLoading runs in finally on every path.
                            ToastUtil.makeText(QueryBerthActivity2.this, "获取数据异常");
                            adapter.pauseMore();
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(QueryBerthActivity2.this, "网络故障");
                        adapter.pauseMore();
                    }
                });
    }

    /**
     * Shows the EmptyView with error type 1; hideLoading hides it again, and the null checks skip
     * the work once the bindings are cleared.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 当请求成功或失败时要调用此方法隐藏Loadding界面
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the department list; on code "1" with a data array it replaces
     * Constants.DEPTLIST_FOUR_FREE. Both callbacks then call initView, so the spinner is built
     * even when the request fails.
     */
    public void initFourFreeOrgList() {
        HttpParams params = new HttpParams();
        OkGo.<String>get(URLUtil.FOUR_DEPT_LIST_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            System.out.println(jsonObject.toString() + "-----------部门");
                            String result_cd = jsonObject.optString("code");
                            if ("1".equals(result_cd)) {
                                List<DeptOrg2> orgList = new ArrayList<>();
                                if (jsonObject.has("data")) {
                                    Type type = new TypeToken<ArrayList<DeptOrg2>>() {
                                    }.getType();
                                    try {
                                        // A parse failure keeps the empty list, which is still
                                        // non-null and gets cached, so the null check in onCreate
                                        // will not fetch again.
                                        orgList = new Gson()
                                                .fromJson(jsonObject.getJSONArray("data").toString(), type);
                                    } catch (Exception e) {
                                    }
                                    if (orgList != null) {
                                        Constants.DEPTLIST_FOUR_FREE = orgList;
                                        System.out.println("--------");
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                            initView();//初始化部门下拉并查询
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        initView();//初始化部门下拉并查询
                    }
                });


    }

    @OnClick({R.id.iv_basetitle_back, R.id.btn_card_search0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                //点击搜索按钮
                key = etSearch.getText().toString();
                //隐藏键盘
                hideSoftInputFromWindow();
                freshData();
                break;

        }
    }

    /**
     * Acts only when isSearch is true: it focuses the field and toggles the soft input if the
     * input method manager reports itself active.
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
     * Closes the keyboard using the search field's window token; skipped once the field binding
     * has been cleared.
     */
    public void hideSoftInputFromWindow() {
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
