/*
 * Shows a paged list of receive-prove records fetched by OkGo POST, with pull-to-refresh,
 * load-more, a detail button per row and row taps that return the chosen record to the caller.
 * onCreate reads the logged-in user's id and mmsi from ConstantsP, sets up the EasyRecyclerView
 * and the adapter callbacks, then fetches page 1. Refresh, load-more, error retry and the search
 * button all either reset or keep the shared page and totalRows state and then go through
 * getNetData. Its callback appends the parsed items and advances page only when a non-empty page
 * arrives. totalRows comes from the count in the first response and limits further paging at 20
 * rows per page.
 */
package com.garnevio.ses.activity.pollute.apply;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.ReceiveProveAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveProveListActivity extends BaseActivity {

    EmptyView empty;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    TextView tvBasetitleTitle;
    EditText cardSearchEdit;
    Button btnCardSearch;
    /**
     * Reset to -1 by the search branch of onViewClicked.
     */
    int selPos = -1;

    private ReceiveProveAdapter adapter;
    EditText etSearch;
    private String key;//关键字
    private boolean isSearch = false;
    private String selOrg = "";
    EasyRecyclerView InfoRcyView;
    /**
     * Set from the "from" intent extra when present; otherwise it stays the empty string.
     */
    private String from = "";


    private String city_name;//用于保存城市信息、
    /**
     * Sent as the "phone" request parameter, but holds the login user's id. It stays null when
     * ConstantsP has no logged-in user.
     */
    private String USER_PHONE = null;
    /**
     * Sent as "mmsi". It stays null unless a logged-in user with a non-null mmsi exists.
     */
    private String MMSI = null;
    /**
     * page is the 1-based page the next request asks for. A totalRows of 0 means the count is not
     * yet known, and the response handler then treats the reply as the first page.
     */
    private int page = 1, totalRows = 0;//当前查询第几页开始为1、和数据总条数用户计算都取完值之后就不再查询
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_prove_list);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物接收列表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            USER_PHONE = ConstantsP.JCJ_LOGIN_USER.getUserId();

        }
        if (ConstantsP.JCJ_LOGIN_USER != null && ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            MMSI = ConstantsP.JCJ_LOGIN_USER.getMmsi();
        }
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            if (extras.getString("from") != null) {
                from = extras.getString("from");
            }
        }

        InfoRcyView.addItemDecoration(new DividerItemDecoration(ReceiveProveListActivity.this, DividerItemDecoration.HORIZONTAL));

        // Resize mode makes the window shrink when the keyboard opens, which keeps the search
        // input visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ReceiveProveListActivity.this);

        InfoRcyView.setLayoutManager(mLayoutManager);
        //设置适配器
        adapter = new ReceiveProveAdapter(ReceiveProveListActivity.this);

        InfoRcyView.setAdapter(adapter);

        // The no-more footer appears once stopMore is called, which getNetData does when paging
        // runs past the known total or a later page comes back empty.
        adapter.setNoMore(R.layout.fresh_view_nomore);//没有更多
        // The adapter calls onLoadMore when the list reaches the more footer. The 1000 ms delay is
        // followed by a fetch of the current page value, which the last successful response has
        // already advanced.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页","下一页");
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
                //重试点击，调用网络请求
                Log.d("meee",getClass()+":\nonErrorClick:");
                // resumeMore brings the more footer back, so onLoadMore fires again and the failed
                // page is requested once more.
                adapter.resumeMore();
            }
        });

        // Refresh clears the list and sets page back to 1 and totalRows back to 0. The next
        // response is then read as a first page and its count is taken again.
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("","上一页");
                        adapter.clear();
                        page = 1;
                        totalRows = 0;
                        getNetData();
                    }
                }, 500);
            }
        });


        // The detail callback opens ReceiveProveDetailActivity with the row's record under the
        // "item" extra. onDetail is left empty.
        adapter.setOnMyItemClickListener(new ReceiveProveAdapter.OnMyItemClickListener() {//子项详情点挥动
            @Override
            public void onReceiveProve(int tag_position) {
                ReceiveProve item = adapter.getItem(tag_position);
                Intent intent = new Intent(ReceiveProveListActivity.this, ReceiveProveDetailActivity.class);
                intent.putExtra("item",item);
                startActivity(intent);
            }

            @Override
            public void onDetail(int tag_position) {

            }
        });

        // 点击条目时把选中项返回给调用方
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) adapter.getItem(position));
                // Result code 2, not RESULT_OK, so the caller's onActivityResult must check for 2
                // before reading the "bean" extra.
                setResult(2, intent);
                finish();
            }
        });
        getNetData();
    }

    /**
     * Requests the current page with 20 rows per page. For any page after the first it first
     * computes the page count as ceil(totalRows / 20). For example, totalRows 45 gives 3 pages, so
     * page 4 stops the load-more footer and sends nothing. Page 1 is always requested. The divisor
     * must stay equal to the "limit" parameter.
     */
    public void getNetData() {
        if (page != 1) {
            int size = (int) Math.ceil(totalRows / 20.0f);
            if(page>size){
                adapter.stopMore();
                return;
            }
        }
        // The loading view is hidden again in the finally block of onSuccess, or in onError.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("phone", USER_PHONE);
        params.put("limit", 20);
        params.put("mmsi", MMSI);
        params.put("page", page);
        System.out.println("开始="+new Date().toString());
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<String>post(URLUtilP.QueryLdByName_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String strPic = response.body().toString();
                            // An empty body on the first page shows the empty state. On a later
                            // page it only stops load-more.
                            if (strPic == null || "".equals(strPic)) {
                                if (totalRows == 0) {
                                    ToastUtil.makeText(ReceiveProveListActivity.this,"没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {
                                    adapter.stopMore();
                                }
                            } else {
                                // Any parse or key error from here on lands in the outer catch,
                                // which shows a failure toast.
                                JSONObject jsonObject = isJson(strPic);
                                // Code 1001 hands off to fourFreeLoginTimeOut and leaves the list
                                // and paging unchanged.
                                if (jsonObject.has("code") && 1001 == jsonObject.getInt("code")) {//tonken过期
                                    fourFreeLoginTimeOut();
                                } else {
                                    if (jsonObject.has("data")) {
                                        // The expected shape is {data: {count, data: [records]}}.
                                        // The inner object replaces the outer one from here on.
                                        jsonObject = jsonObject.getJSONObject("data");
                                        // count is read only while totalRows is still 0. A count
                                        // of 0 shows the empty view and returns early, and the
                                        // finally block still hides the loading view.
                                        if (totalRows == 0) { //第1页
                                            if (jsonObject.has("count")) {
                                                totalRows = jsonObject.getInt("count");//得到数据总数
                                                if (totalRows == 0) {//当数据是0的时候下一页都不用翻了
                                                    InfoRcyView.showEmpty();
                                                    return;
                                                }
                                            }
                                        }
                                        if (jsonObject != null) {
                                            if(jsonObject.has("data")){
                                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                                if (jsonArray != null) {
                                                    // A TypeToken keeps the generic element type, so
                                                    // Gson builds ReceiveProve objects rather than maps.
                                                    Type type = new TypeToken<ArrayList<ReceiveProve>>() {}.getType();
                                                    ArrayList<ReceiveProve> data = new ArrayList<>();
                                                    // If Gson fails, data stays the empty list created
                                                    // above, so nothing is added and page does not
                                                    // advance.
                                                    try {
                                                        data = new Gson().fromJson(jsonArray.toString(), type);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (data != null && data.size() > 0) {
                                                        adapter.addAll(data);
                                                        // page moves forward only after items were added. A
                                                        // failed or empty reply means the same page is asked
                                                        // for again next time.
                                                        page++;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        ToastUtil.makeText(ReceiveProveListActivity.this,"没有查询到");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.makeText(ReceiveProveListActivity.this,"获取数据异常");
                            e.printStackTrace();
                        }finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // page is not changed here, so a retry requests the same page.
                        super.onError(response);
                        ToastUtil.makeText(ReceiveProveListActivity.this,"网络故障");
                        hideLoading();
                    }
                });

    }

    /**
     * Shows the empty view in error type 1 while a request runs. It does nothing if the view was
     * never bound.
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
     * Called from the view binding for the back arrow and for the search button. The search branch
     * needs non-empty etSearch text and stores that text in key. It then restarts paging from page
     * 1 with a cleared list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_card_search0:
                if(StringUtils.isStrEmpty(key = etSearch.getText().toString()) ){
                    showMsg("请输入搜索内容");
                    return;
                }else{
                    selPos=-1;
                    page = 1;
                    totalRows = 0;
                    // Closes the keyboard before the list is cleared and reloaded.
                    hideSoftInputFromWindow();
                    adapter.clear();
                    getNetData();
                }

                break;
        }
    }


    /**
     * 搜索状态下让输入框获取焦点并弹出键盘
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Does nothing unless isSearch is set. Otherwise it focuses the field and toggles the soft
        // keyboard only when the input method manager reports it is active.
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

    private void showMsg(String msg) {
        ToastUtil.makeText( this,  msg);
    }
    /**
     * Uses etSearch's window token to close the keyboard. It does nothing if etSearch was never
     * bound.
     */
    public void hideSoftInputFromWindow() {
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
