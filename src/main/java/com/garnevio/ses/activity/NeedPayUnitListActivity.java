/*
 * Shows a paged list of paid-service providers that can be filtered by providing department and
 * service type. onCreate binds the views and sets up the recycler. It fetches departments into the
 * static Constants.DEPTLIST_FOUR_FREE only while that list is null, then requests service types. A
 * successful service-type response fills both spinners and makes the first list request through
 * init. Each init call posts the selected filters with page and limit 10, appends the rows and
 * advances page; load-more calls init again. Pull-to-refresh, the search button and either
 * spinner's selection go through toFreshPage, which resets page and totalRows before calling init.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.utils.DimenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.needpay.NeedPayUnitAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.DeptOrg2;
import com.garnevio.ses.domain.NeedPayCompany;
import com.garnevio.ses.domain.pollutant.FourFreeType;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有偿服务单位列表
 */

public class NeedPayUnitListActivity extends BaseActivity {
    /**
     * Bound by NeedPayUnitListActivity_ViewBinding during ButterKnife.bind in onCreate; these view
     * fields are null before that call and after unbind.
     */
    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    EasyRecyclerView Recycler;
    EmptyView empty;
    NiceSpinner spOrg;//服务提供方下拉框
    NiceSpinner spServiceType;//服务类型下拉框
    Button btnSearch;//查询按钮
    LinearLayout llSearch;//查询布局
    /**
     * Holds only the most recently parsed page of results, which is what gets appended to the
     * adapter.
     */
    private List<NeedPayCompany> mData1;

    /**
     * Its order matches the positions in spServiceType, because the spinner names are built from
     * this list in order, so init can map a selected index straight to a FourFreeType.
     */
    private List<FourFreeType> fourFreeTypes = new ArrayList<>();//服务类型集合

    private NeedPayUnitAdapter adapter = null;
    /**
     * One-based number of the next page to request; init only increments it after a response whose
     * body has a data key.
     */
    private int page = 1;// 当前页面

    /**
     * Server-reported total row count; 0 means not yet known, so init reads count only on the
     * first response after a reset.
     */
    private int totalRows = 0;//总记录数
    private String riverOrSea = null;//江海标记
    /**
     * Created only by showSettingWindow.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_pay_company_list);
        // Must run before any view field is touched; setting the title on the next line would
        // otherwise hit a null field.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("有偿服务单位列表");
        initView();//初始化RecycleView
        // The department list is static, so only the first instance that finds it null fetches it;
        // later instances reuse the cached list, which getServiceType binds to spOrg.
        if (Constants.DEPTLIST_FOUR_FREE == null) {
            initFourFreeOrgList();//初始化部门下拉框
        }
        // The first list request is chained from this call's success, so the list stays empty
        // until the service types arrive.
        getServiceType();//初始化服务类型下拉框
    }

    /**
     * Shows the EmptyView overlay in its type 1 state while a request runs; the null check guards
     * against a view that is not bound.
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

    /*
   ---初始化RecycleView
  */
    public void initView() {
        Recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(layoutManager);

        adapter = new NeedPayUnitAdapter(this);
        Recycler.setAdapter(adapter);
        // When the list scrolls to its end, the adapter shows the load-more footer, waits one
        // second and calls init for the next page.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        init();//请求下一页
                    }
                }, 1000);
            }
        });


        // Footer shown once adapter.stopMore is called, which happens when init finds no further
        // pages or gets an empty body.
        adapter.setNoMore(R.layout.fresh_view_nomore);//没有更多

        // Error footer; tapping it calls resumeMore so the adapter tries to load more again.
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", this.getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", this.getClass() + ":\nonErrorClick:");

                adapter.resumeMore();
            }
        });
        /** 服务列表连接点击事件 */
        adapter.setOnMyClickListener(new NeedPayUnitAdapter.OnMyItemClickListener() {
            @Override
            public void onTelClickListener(int position) {
                //---打电话
                NeedPayCompany company = adapter.getItem(position);
                String phone = company.getPhone();//电话号码
                if (StringUtils.isStrEmpty(phone) || "null".equals(phone)) {
                    shwoTipMsg("暂无联系方式");
                    return;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pull-to-refresh waits 500 ms, then reloads from page 1 through toFreshPage.
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        toFreshPage();//下拉刷新
                    }
                }, 500);

            }
        });
    }


    /**
     * Shows a modal tip with a single dismiss button.
     */
    private void shwoTipMsg(String msg) {
        AlertDialogUtil.showTipMsg(this, "提示", msg, "知道了");
    }

/*--刷新*/

    private void toFreshPage() {
        // Resetting totalRows to 0 makes init read count again, and the adapter must be cleared
        // first so page 1 of the new query is not appended to the old rows.
        page = 1;
        totalRows = 0;
        Log.i("", "上一页");
        adapter.clear();
        init();//请求列表
    }

    /***
     * 请求列表
     */
    public void init() {

        // Stops paging once every page is loaded; page 1 always goes through. Example: count 23
        // gives ceil(2.3) = 3 pages, so after page 3 loads page becomes 4, 4 > 3 and stopMore is
        // called. Dividing by 10f keeps the fraction; integer division would give 2 and lose the
        // last three rows.
        if (((page != 1) && (page > Math.ceil(totalRows / 10f)))) {

            adapter.stopMore();
            return;
        }
        //---服务类型code
        int selectedIndex = spServiceType.getSelectedIndex();
        //---服务部门code
        int selectedIndex1 = spOrg.getSelectedIndex();
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        // An index of -1, or one past the list when the types are not loaded, leaves serviceType
        // out of the request rather than throwing.
        if (selectedIndex != -1 && fourFreeTypes != null && selectedIndex < fourFreeTypes.size()) {
            FourFreeType fourFreeType = fourFreeTypes.get(selectedIndex);
            String typeId = fourFreeType.getId();
            params.put("serviceType", typeId);
        }
        // The same check for the department filter, which reads the shared static list.
        if (selectedIndex1 != -1 && Constants.DEPTLIST_FOUR_FREE != null && selectedIndex1 < Constants.DEPTLIST_FOUR_FREE.size()) {
            DeptOrg2 deptOrg2 = Constants.DEPTLIST_FOUR_FREE.get(selectedIndex1);
            String dep_org = deptOrg2.getDep_org();
            params.put("depOrg", dep_org);
        }
        // The limit must stay 10 to match the page count derived from totalRows in the guard
        // above.
        params.put("page", page);
        params.put("limit", 10);

        System.out.println("开始=" + new Date().toString());
        // The request is tagged with this activity, so it can be cancelled through OkGo by that
        // tag.
        PostRequest<String> add = OkGo.<String>post(URLUtil.NeedPayCompany_url)
                .headers(headers)
                .params(params)
                .tag(this);

        add.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body().toString();
                    if (res != null && !"".equals(res)) {
                        JSONObject json = new JSONObject(res);
                        // Code 1001 calls fourFreeLoginTimeOut and stops, code 1 is success, and
                        // any other code falls through with no change; the finally block hides the
                        // loading view on every path.
                        int code = json.getInt("code");
                        switch (code) {
                            case 1001:
                                fourFreeLoginTimeOut();
                                return;
                            case 1:
                                if (json.has("count")) {
                                    json.getInt("count");
                                }
                                // Count is taken only while totalRows is 0. A zero total shows the
                                // empty view and returns before page is incremented, so later
                                // load-more calls are stopped by the page guard.
                                if (totalRows == 0 && json.has("count")) {
                                    totalRows = json.getInt("count");
                                    if (totalRows == 0) {
                                        Recycler.showEmpty();
                                        return;
                                    }
                                }
                                if (json.has("data")) {
                                    JSONArray deptarray = json.getJSONArray("data");
                                    if (deptarray != null) {
                                        Type listType = new TypeToken<ArrayList<NeedPayCompany>>() {
                                        }.getType();
                                        Gson gson = new Gson();

                                        try {
                                            mData1 = gson.fromJson(deptarray.toString(), listType);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (mData1 != null) {

                                            // Rows are appended, so a refresh relies on
                                            // toFreshPage having cleared the adapter.
                                            adapter.addAll(mData1);
                                        }
                                    }
                                    // The page advances whenever the data key exists, even if the
                                    // list could not be parsed.
                                    page++;
                                }


                                break;
                        }
                    } else {
                        // An empty body with nothing loaded yet shows the empty view; if rows are
                        // already shown, it ends load-more instead.
                        if (totalRows == 0) {
                            ToastUtil.makeText(NeedPayUnitListActivity.this, "没有查询到");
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

            @Override
            public void onError(Response<String> response) {
                // On a network failure page is not changed, so the next load-more asks for the
                // same page again.
                super.onError(response);
                ToastUtil.makeText(NeedPayUnitListActivity.this, "网络故障");
                hideLoading();
            }

        });
    }

    /**
     * 初始化 服务类型下拉框
     */
    public void getServiceType() {


        // Posts only the token header. On success it replaces fourFreeTypes, binds spServiceType,
        // binds spOrg if departments are cached, and then requests the first page.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);


        PostRequest<String> add = OkGo.<String>post(URLUtil.GET_FOUR_FREE_SERVICES_URL)
                .headers(headers)
                .params(params)
                .tag(this);

        add.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body().toString();
                    if (res != null && !"".equals(res)) {
                        JSONObject json = new JSONObject(res);
                        int code = json.getInt("code");
                        // Becomes false on a login timeout, a missing or null data array, a list
                        // that fails to parse, or any code other than 1 and 1001.
                        boolean isSussess = true;
                        List<FourFreeType> data = new ArrayList<>();
                        switch (code) {

                            case 1001:
                                fourFreeLoginTimeOut();
                                isSussess = false;
                                return;
                            case 1:
                                if (json.has("data")) {
                                    JSONArray deptarray = json.getJSONArray("data");
                                    if (deptarray != null) {
                                        Type listType = new TypeToken<ArrayList<FourFreeType>>() {
                                        }.getType();
                                        Gson gson = new Gson();

                                        try {
                                            data = gson.fromJson(deptarray.toString(), listType);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (data != null) {
                                            fourFreeTypes = data;
                                        } else {
                                            isSussess = false;
                                        }
                                    } else {
                                        isSussess = false;
                                    }
                                } else {
                                    isSussess = false;
                                }


                                break;
                            default:
                                isSussess = false;
                                break;
                        }
                        // On failure only a tip is shown: the spinners stay unbound and no list
                        // request is made.
                        if (!isSussess) {
                            showTips("初始化服务类型字典失败");
                            return;
                        }
                        // Names are added in the same order as fourFreeTypes, which keeps spinner
                        // positions and list indexes aligned for init.
                        List<String> names_x = new ArrayList<>();
                        if (fourFreeTypes != null) {
                            for (int i = 0; i < fourFreeTypes.size(); i++) {
                                FourFreeType fourFreeType = fourFreeTypes.get(i);
                                names_x.add(fourFreeType.getName());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                    NeedPayUnitListActivity.this, android.R.layout.simple_spinner_item, names_x);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spServiceType.setAdapter(adapter);
                            // Every selection change reloads the list from page 1 with the new
                            // filter.
                            spServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                                    toFreshPage();//刷新数据
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });

                        }
                        // The department spinner is filled from whatever the static list holds at
                        // this moment. If the department request is still in flight, its response
                        // fills spOrg when it arrives.
                        if (Constants.DEPTLIST_FOUR_FREE != null) {
                            bindOrgSpinner();
                        }

                        /**加载初始化*/
                        init();//请求列表


                    } else {
                        // An empty body with no rows shown yet shows the empty view; otherwise
                        // load-more is ended.
                        if (totalRows == 0) {
                            ToastUtil.makeText(NeedPayUnitListActivity.this, "初始化服务类型字典失败");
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

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(NeedPayUnitListActivity.this, "网络故障");
                hideLoading();
            }

        });
    }


    /**
     * 请求部门下拉框
     */

    public void initFourFreeOrgList() {

        // GET with no token header. Unlike the other two requests, the code is read with optString
        // and compared to the string "1", so a missing code counts as failure.
        HttpParams params = new HttpParams();

        GetRequest<String> post = OkGo.<String>get(URLUtil.FOUR_DEPT_LIST_URL)
                .params(params)
                .tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    System.out.println(json.toString() + "-----------部门");
                    String code1 = json.optString("code");
                    if ("1".equals(code1)) {

                        ///返回数据
                        if (json.has("data")) {
                            ArrayList<DeptOrg2> deptlist = new ArrayList<>();

                            Type listType = new TypeToken<ArrayList<DeptOrg2>>() {
                            }.getType();
                            Gson gson = new Gson();
                            try {
                                JSONArray deptarray = json.getJSONArray("data");
                                // If the data array is missing or fails to parse, the exception is
                                // swallowed and deptlist stays the empty list created above, which
                                // is then cached.
                                deptlist = gson.fromJson(deptarray.toString(), listType);
                            } catch (Exception e) {

                            }
                            if (deptlist != null) {
                                // Caching in the static field is what makes onCreate skip this
                                // request on later visits.
                                Constants.DEPTLIST_FOUR_FREE = deptlist;
                                // May run before or after getServiceType binds spOrg; each call
                                // replaces the adapter and listener, so the spinner ends with this
                                // list either way.
                                bindOrgSpinner();
                                System.out.println("--------");
                            }
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    e.printStackTrace();
                } finally {
                    // Also hides the loading view shown by the service-type request, since both
                    // requests run at once.
                    hideLoading();
                }


            }

            @Override
            public void onError(Response<String> response) {
                // A failed request shows nothing and leaves the static list null, so the next
                // onCreate tries again.
                super.onError(response);
            }


        });


    }


    /**
     * Requires Constants.DEPTLIST_FOUR_FREE to be non-null; both callers check this first. Names
     * follow the list order, so a spOrg index maps directly to a DeptOrg2 in init.
     */
    private void bindOrgSpinner() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Constants.DEPTLIST_FOUR_FREE.size(); i++) {
            names.add(Constants.DEPTLIST_FOUR_FREE.get(i).getDep_name());
        }
        ArrayAdapter<String> orgAdapter = new ArrayAdapter<String>(
                NeedPayUnitListActivity.this, android.R.layout.simple_spinner_item, names);
        orgAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOrg.setAdapter(orgAdapter);
        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                toFreshPage();//刷新数据
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Returns null instead of throwing when the string is not a JSON object.
     */
    @Override
    public JSONObject isJson(String str) {
        JSONObject json = null;
        try {
            json = new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    /**
     * Reached through the click listeners set in NeedPayUnitListActivity_ViewBinding: search
     * reloads from page 1, and back closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search://搜索
                toFreshPage();//刷新数据
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }


    public static final int defaultBotom = -100;

    /**
     * Builds and shows a popup from popup_winow_need_pay next to the given view.
     */
    private void showSettingWindow(View v) {
        // Inflated with no parent, so the popup's WRAP_CONTENT size applies instead of layout
        // params from a container.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_winow_need_pay, null);
        TextView playAgain = (TextView) contentView.findViewById(R.id.play_again_text);
        SpannableStringBuilder builder = new SpannableStringBuilder("Play the game \nagain");

        playAgain.setText(builder);

        // The last argument makes the popup focusable, so it takes key events while shown.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        /**触摸事件不拦截*/
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });
        /**
         * 为PopupWindow添加一个背景色，这样用户点击屏幕以外部分可以是实现popupwindow消失
         */
        Drawable dw = getResources().getDrawable(R.color.white_30);
        // The drawable comes from a color resource; setting a background is what lets outside
        // touches dismiss the popup.
        mPopupWindow.setBackgroundDrawable(dw);
        /**这个函数只能拿到宽高，并没有渲染到屏幕上，所以尺寸是不正确的*/
        int windowHeight = mPopupWindow.getWidth();
        //获取所在控件的位置
        int[] location = new int[2];
        //获取控件在屏幕中得位置
        v.getLocationInWindow(location);
        /**水平居中于控件，向上偏移50dp*/
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (DimenUtils.dpToPixels(windowHeight) - v.getWidth()) / 2, location[1] - DimenUtils.dpToPixels(50f));
    }


}
