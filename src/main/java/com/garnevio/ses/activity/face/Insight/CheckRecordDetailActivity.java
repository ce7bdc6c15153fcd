/*
 * Shows the detail records of one check report in a list. onCreate sets up the list with its
 * no-more and error footers, then reads reportId from the Intent extras and calls getNetData only
 * when that key is present. getNetData shows the loading overlay and sends a GET with reportId. It
 * parses the "data" array of the JSON reply with Gson into LawEnforcementDetailBean items and
 * replaces the adapter's contents with them, and tvShow becomes visible whenever no items came
 * back. page links the two: showLoading hides the list only while page is 1, and each non-empty
 * load increments it.
 */
package com.garnevio.ses.activity.face.Insight;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.adapter.CheckRecordDetailAdapter;
import com.garnevio.ses.activity.face.bean.LawEnforcementDetailBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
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

public class CheckRecordDetailActivity extends BaseActivity {
    /**
     * Starts at 1 and goes up by one after each non-empty load; showLoading reads it to decide
     * whether to hide the list.
     */
    private int page = 1;
    private int totalRows = 0;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.e_detail_recyclerView)
    EasyRecyclerView eDetailRecyclerView;
    @BindView(R.id.tv_show)
    TextView tvShow;

    @BindView(R.id.e_empty)
    EmptyView eEmpty;

    CheckRecordDetailAdapter lawEnforcementAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_record_detail);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("核查详情");
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);
        eDetailRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        eDetailRecyclerView.setLayoutManager(linearLayoutManager);
        lawEnforcementAdapter = new CheckRecordDetailAdapter(this);
        eDetailRecyclerView.setAdapter(lawEnforcementAdapter);
        // pauseMore, called on a parse or network failure, shows the error footer, and tapping
        // that footer calls resumeMore.
        lawEnforcementAdapter.setNoMore(R.layout.fresh_view_nomore);
        lawEnforcementAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                lawEnforcementAdapter.resumeMore();
            }
        });

        lawEnforcementAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without a reportId no request is made and the screen stays as laid out.
        if (bundle != null && bundle.getString("reportId") != null) {
            String reportId = bundle.getString("reportId");
            getNetData(reportId);
        }
    }

    //展示loading
    public void showLoading() {
        if (eEmpty != null) {
            eEmpty.setVisibility(View.VISIBLE);
            eEmpty.setErrorType(1);
            // On the first load only the overlay shows; when page is above 1 the existing list
            // stays visible.
            if (page == 1) {
                eDetailRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    //隐藏loading
    public void hideLoading() {
        if (eEmpty != null) {
            eEmpty.setVisibility(View.GONE);
        }
        // Each view is restored on its own null check, because showLoading may have hidden the
        // list.
        if (eDetailRecyclerView != null) {
            eDetailRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    //点击事件监听
    @OnClick({R.id.iv_basetitle_back})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            default:
                break;
        }
    }

    //获取记录列表
    public void getNetData(String reportId) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("reportId",reportId);
        OkGo.<String>get(URLUtil.ShipCheckRecordDetail)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // mList stays null unless the reply has a "data" key; the finally block
                        // treats null and empty alike and shows tvShow.
                        ArrayList<LawEnforcementDetailBean> mList = null;
                        try {
                            String res = response.body();
                            if (null != res && !"".equals(res)) {
                                String res_body = response.body().toString();
                                JSONObject jsonObject = isJson(res_body);
                                if (jsonObject != null) {
                                    if (jsonObject.has("data")) {
                                        JSONArray mArray = jsonObject.getJSONArray("data");
                                        // The TypeToken keeps the element type that erasure would
                                        // lose, so Gson builds LawEnforcementDetailBean objects
                                        // instead of maps.
                                        Type listType = new TypeToken<ArrayList<LawEnforcementDetailBean>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        mList = new ArrayList<>();
                                        try {
                                            mList = gson.fromJson(mArray.toString(), listType);
                                        } catch (Exception e) {
                                            // 解析失败时保留空列表
                                        }

                                    }

                                } else {
                                    // When the body is not a JSON object, a toast is shown as well
                                    // as tvShow.
                                    hideLoading();
                                    ToastUtil.makeText(CheckRecordDetailActivity.this, "没有查询到");
                                    tvShow.setVisibility(View.VISIBLE);
                                }
                            } else {
                                hideLoading();
                                tvShow.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body, such as "data" not being an
                            // array, pauses load-more so the list shows its error footer.
                            lawEnforcementAdapter.pauseMore();
                            e.printStackTrace();
                        } finally {
                            // finally decides what is shown on every success callback. For
                            // example, a "data" array of three items replaces the list with those
                            // three and raises page from 1 to 2, while zero items leave the
                            // adapter as it was and show tvShow.
                            hideLoading();
                            if (mList != null && mList.size() > 0) {
                                // removeAll before addAll makes each load replace the rows rather
                                // than append to them, so repeating the request does not duplicate
                                // entries.
                                lawEnforcementAdapter.removeAll();
                                lawEnforcementAdapter.addAll(mList);
                                page++;
                                tvShow.setVisibility(View.GONE);
                            } else {
                                tvShow.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure the overlay is hidden, a toast appears and the list
                        // footer switches to its error state.
                        hideLoading();
                        ToastUtil.makeText(CheckRecordDetailActivity.this, "网络故障");
                        lawEnforcementAdapter.pauseMore();
                    }
                });
    }

    /**
     * Returns null for any text that is not a JSON object, and getNetData checks for that before
     * reading keys.
     */
    public JSONObject isJson(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (Exception e) {
            return null;
        }
    }
}
