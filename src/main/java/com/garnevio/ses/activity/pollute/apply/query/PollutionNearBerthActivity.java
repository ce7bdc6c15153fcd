/*
 * Lists PollutionNearBerth entries near the ship's position and returns the one the user taps to
 * the calling activity. onCreate reads an optional pollutonType extra, sets up the list, and
 * starts a request to URLUtilP.POLLUTE_getNearEleList_URL using Constants.SHIP_LAT and SHIP_LON.
 * The success callback parses the data array into the adapter and attaches the tap handler.
 * getNetData is called only from onCreate, so the list loads once per screen, with the empty view
 * acting as the loading indicator until the reply arrives.
 */
package com.garnevio.ses.activity.pollute.apply.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.pollutant.PolutionNearBerthAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.pollutant.PollutionNearBerth;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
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

import org.json.JSONObject;

//查询在泊位页Activity
public class PollutionNearBerthActivity extends BaseActivity {
    int selPos = -1;
    private boolean isSearch = false;
    private String city_name;
    private String selOrg = "";
    private PolutionNearBerthAdapter adapter;
    private String pollutons = "";
    //    分页参数
    private String key;
    private int page = 1;
    private int totalRows = 0;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_nearberth_for_pollution);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("列 表");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        // pollutonType is copied into pollutons only when the extra is present; otherwise
        // pollutons keeps its empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("pollutonType") != null) {
                pollutons = extras.getString("pollutonType");
            }
        }
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(layoutManager);
        adapter = new PolutionNearBerthAdapter(this);
        InfoRcyView.setAdapter(adapter);
    }


    /**
     * Posts the ship position with the token header from ConstantsP and no paging fields, then
     * fills the list from the reply.
     */
    public void getNetData() {

        showLoading();
//        设置发送请求参数
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // A null SHIP_LAT or SHIP_LON is sent as the string 0. Any other value is concatenated
        // into a string, so both parameters always go out as text.
        params.put("lat", String.valueOf(Constants.SHIP_LAT == null ? "0" : "" + Constants.SHIP_LAT));
        params.put("lon", String.valueOf(Constants.SHIP_LON == null ? "0" : "" + Constants.SHIP_LON));
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_getNearEleList_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObj, String mJsonStr) {

                try {
                    // jsonObj is used without a null check, so a null reply throws here and lands
                    // in the catch below with the data-error toast. A missing code is treated as
                    // success. Code 1001 goes to fourFreeLoginTimeOut, and any code other than 200
                    // shows a tip and closes the screen without setting a result.
                    if (jsonObj.has("code")) {
                        int code = jsonObj.getInt("code");
                        if (1001 == code) {
                            fourFreeLoginTimeOut();
                            return;
                            //判断是否接受成功
                        } else if (code != 200) {
                            showTips("查询地点失败，请稍后再试！");
                            finish();
                            return;
                        }
                    }
                    if (jsonObj.has("data")) {
                        String data = jsonObj.getJSONArray("data").toString();
                        Type tableSet = new TypeToken<ArrayList<PollutionNearBerth>>() {
                        }.getType();
                        ArrayList<PollutionNearBerth> list = new ArrayList<PollutionNearBerth>();
                        System.out.println("list=" + data);
                        // A parse failure is only logged. list then stays the empty list made
                        // above, so nothing is added.
                        try {
                            list = new Gson().fromJson(data, tableSet);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rows are added only when the parsed list has entries. An empty array
                        // adds nothing and shows no message.
                        if (list != null && list.size() > 0) {
                            // A tap returns the item as JSON in the extra berth with result code 1
                            // and closes the screen, the same way the paged berth list does.
                            adapter.addAll(list);
                            //点击事件
                            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent();
                                    intent.putExtra("berth", new Gson().toJson(adapter.getItem(position)));
                                    setResult(1, intent);
                                    finish();
                                }
                            });
                            page++;
                        }
                    } else {
                        // A reply without data shows the no-results toast.
                        ToastUtil.makeText(PollutionNearBerthActivity.this, "没有查询到");
                    }
                } catch (Exception e) {
                    // Any JSON error, such as data not being an array, ends here with a data-error
                    // toast.
                    ToastUtil.makeText(PollutionNearBerthActivity.this, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early returns above; the null check in
                    // hideLoading handles the case where the screen has already closed.
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A network failure never reaches the finally block above, so the loading view is
                // hidden here.
                ToastUtil.makeText(PollutionNearBerthActivity.this, "网络故障");
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * The null check is needed because unbind sets empty to null.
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
     * Only the back icon is bound here. It closes the screen without a result.
     */
    @OnClick({R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;

        }
    }

    //    显示键盘
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Does nothing unless isSearch is true. When it is, the given field is made focusable and
        // focused, and the soft keyboard is toggled if the input method manager reports itself
        // active.
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = inputManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }

        }
    }


    //    隐藏键盘
    public void hideSoftInputFromWindow() {

    }

}
