/*
 * Shows a paged, pull-to-refresh list of ReceiveProve records for the logged-in user's MMSI,
 * fetched by POST 20 at a time and parsed with Gson. onCreateView binds the views, wires the
 * adapter and listeners in initView, then calls init for page 1. Load-more, swipe refresh,
 * BusTipBean events and a result for request code 1 all lead back to init, the refresh paths going
 * through freshData first. The page and totalRows fields are shared by all of these paths.
 * generReceiveProve is a separate request that opens the order detail screen for the record it
 * gets back.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.receive.ReceiveOrderDetailActivity;
import com.garnevio.ses.adapter.pollutant.ReceiveProve1Adapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.greasyApply.GreasyApplyPresenter;
import com.garnevio.ses.mvp.greasyApply.IGreasyApplyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.timmy.tdialog.TDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the IGreasyApplyView for its presenter, though the list data itself is loaded here with
 * OkGo rather than through the presenter.
 */
public class ReceiveProve1Fragment extends BaseFragment implements IGreasyApplyView {
    @BindView(R.id.lv_greasy_orderlist)
    EasyRecyclerView Recycler;
    @BindView(R.id.e_empty)
    EmptyView empty;
    LinearLayoutManager linearLayoutManager;
    Context mContent;
    Unbinder unbinder;
    Drawable blueDR;
    protected View mRootView;

    /**
     * Total record count reported by the server; it is read only while this is 0, so freshData
     * must reset it before a new count is taken.
     */
    private int totalRows = 0;
    /**
     * Position passed in the "index" argument; it stays -1 when that argument is absent.
     */
    private int index = -1;

    private TDialog dialogT;
    private String url = "";

    ArrayList<CancelReason> reasonList = new ArrayList<>();
    private String overStateId = null;

    private ReceiveProve1Adapter adapter = null;
    private GreasyApplyPresenter presenter = null;


    private String USER_PHONE = null;
    private String MMSI = null;

    /**
     * Next page to request, 1-based; init sends it as "page" and moves it forward only after a
     * non-empty page is added.
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
        unbinder = ButterKnife.bind(this, mRootView);
        // getArguments can be null when the fragment was created without a bundle, hence the null
        // check before reading "index".
        Bundle arguments = getArguments();
        presenter = new GreasyApplyPresenter(this);
        if ((arguments != null) && (arguments.get("index") != null)) {
            index = arguments.getInt("index");
        }
        // MMSI is sent with every list request, so it has to be copied from the logged-in user
        // before init runs below.
        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            MMSI = ConstantsP.JCJ_LOGIN_USER.getMmsi();
        }
        LoginUserBean userBean = ConstantsP.JCJ_LOGIN_USER;
        initView();
        // Starting from page 1 makes init skip its paging limit check, because totalRows is not
        // yet known.
        page = 1;
        init();
        return mRootView;

    }

    public void initView() {
        // The adapter is created once here; freshData later clears and reuses it instead of
        // replacing it.
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(linearLayoutManager);
        adapter = new ReceiveProve1Adapter(mContent);
        Recycler.setAdapter(adapter);
        // Load-more waits 1 s and then calls init with the current page, which has already been
        // moved past the last page that loaded.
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
        // Tapping the error footer calls resumeMore, which re-enables the load-more that onError
        // paused.
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" +
                        "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" +
                        "onErrorClick:");

                adapter.resumeMore();
            }
        });
        // Clicking an item sends the ReceiveProve object itself to ReceiveProveDetailActivity as
        // the "item" extra; onDetail does nothing.
        adapter.setOnMyItemClickListener(new ReceiveProve1Adapter.OnMyItemClickListener() {
            @Override
            public void onReceiveProve(int position) {
                ReceiveProve proveItem = adapter.getItem(position);
                //跳转到证明解读的详情页面
                Intent intent = new Intent(mContent, ReceiveProveDetailActivity.class);
                intent.putExtra("item", proveItem);
                mContent.startActivity(intent);
            }

            @Override
            public void onDetail(int position) {

            }
        });
        // Swipe refresh waits 500 ms and then calls freshData, which restarts paging from page 1.
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        freshData();
                    }
                }, 500);
            }
        });
    }


    private void showTips(String msg) {
        AlertDialogUtil.showTipMsg(mContent, "提示", msg, "知道了");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Registered in onCreate; any BusTipBean posted on the EventBus reloads the list on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean receiptBean) {
        //刷新页面
        freshData();
    }

    /**
     * The three resets must all come before init: without page = 1 init would run its limit check,
     * and without totalRows = 0 the new count would not be read.
     */
    @Override
    public void freshData() {
        adapter.clear();
        page = 1;
        totalRows = 0;
        init();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
        // Registering here pairs with the unregister in onDestroy, so events reach the fragment
        // for as long as it exists, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // setErrorType(1) is the state EmptyView uses here while a request is running;
            // hideLoading hides the view again.
            empty.setErrorType(1);
        }
    }

    public void loadingNormalDialog() {

        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the parsed object, or null when the string is not a valid JSON object.
     */
    public JSONObject isJson(String str) {

        JSONObject json = null;
        try {
            json = new JSONObject(str);

        } catch (Exception e) {
            // not valid JSON: return null
        }
        return json;
    }


    /**
     * Requests page number page with 20 rows per page and adds the result to the adapter.
     */
    public void init() {

        // After the first page, stops when page passes the last page: totalRows 45 gives
        // ceil(2.25) = 3, so page 4 calls stopMore and sends nothing.
        if (page != 1) {
            float s = totalRows / 20f;
            //当当前页已经大于装载真实的页数据时，暂定滑动
            if (page > Math.ceil(s)) {
                adapter.stopMore();
                return;
            }
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Each list request carries the token header along with the mmsi, limit and page
        // parameters.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("mmsi", MMSI);
        params.put("limit", 20);
        params.put("page", page);
        System.out.println("开始=" + new Date().toString());
        PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(URLUtilP.QueryLdByName_URL).headers(headers)).params(params);
        // Tagging the request with this fragment lets OkGo find it later by that tag.
        postRequest.tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String json = response.body().toString();
                    if (json != null && !"".equals(json)) {
                        JSONObject jsonObject = isJson(json);
                        // A code of 1001 returns without changing the list; the finally block
                        // still hides the loading view.
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 1001) {
                                return;
                            }
                        }
                        if (jsonObject.has("data")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            // The count is read only on the first response after a reset; a count
                            // of 0 shows the empty view and adds no items.
                            if (totalRows == 0) {
                                if (jsonObject2.has("count")) {
                                    totalRows = jsonObject2.getInt("count");
                                    if (totalRows == 0) {
                                        Recycler.showEmpty();
                                        return;
                                    }
                                }
                            }

                            if (jsonObject2 != null && jsonObject2.has("data")) {
                                JSONArray jsonArray = jsonObject2.getJSONArray("data");
                                if (jsonArray != null) {
                                    Type listType = new TypeToken<ArrayList<ReceiveProve>>() {
                                    }.getType();
                                    ArrayList<ReceiveProve> houseList = new ArrayList<ReceiveProve>();
                                    try {
                                        houseList = new Gson().fromJson(jsonArray.toString(), listType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // page moves forward only when items were added, so an empty
                                    // or unparsable page leaves it as it was.
                                    if (houseList != null && houseList.size() > 0) {
                                        adapter.addAll(houseList);
                                        page++;
                                    }
                                }
                            }
                        } else {
                            ToastUtil.makeText(mContent, "没有查询到");
                        }
                    } else {
                        // An empty body stops load-more if earlier pages were loaded, and
                        // otherwise shows the empty view.
                        if (totalRows != 0) {
                            adapter.stopMore();
                        } else {
                            ToastUtil.makeText(mContent, "没有查询到");
                            Recycler.showEmpty();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(mContent, "获取数据异常");
                    e.printStackTrace();

                } finally {
                    // Runs after every return in the try block as well, so the loading view is
                    // hidden on each path.
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                // pauseMore halts automatic loading until the error footer is tapped, which calls
                // resumeMore.
                adapter.pauseMore();
                ToastUtil.makeText(mContent, "网络故障");
            }
        });
    }

    @Override
    public void loginTimeOUT() {

    }

    public void showMessage(String message) {
        ToastUtil.makeText(mContent, message);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the whole list from page 1.
        if (requestCode == 1) {
            //刷新页面
            freshData();
        }
    }


    /**
     * Posts item as "applyVo" with both the source and token headers, and opens
     * ReceiveOrderDetailActivity with the resulting LdReceiveData.
     */
    public void generReceiveProve(final String item) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("applyVo", item);
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(), URLUtilP.POLLUTE_reception_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {

                try {
                    if (jsonObject != null) {
                        boolean ok = false;
                        LdReceiveData ldReceiveData = null;
                        if (jsonObject != null && jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            // Both CodeEnum.CODE_0K and a raw 1 are treated as success; any other
                            // code, or no code, ends in the tip dialog.
                            if (CodeEnum.CODE_0K.getType() == code || code == 1) {
                                ok = true;
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    Type listType = new TypeToken<LdReceiveData>() {
                                    }.getType();

                                    try {
                                        ldReceiveData = new Gson().fromJson(data.toString(), listType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ok = false;
                            }
                        } else {
                            ok = false;
                        }
                        // A success code whose data is missing or fails to parse is handled like a
                        // failure and shows the server's "msg" if there is one.
                        if (ok && ldReceiveData != null) {
                            Intent intent = new Intent(mContent, ReceiveOrderDetailActivity.class);
                            intent.putExtra("item", ldReceiveData);
                            // The "from" extra of "PROVE" is sent along with the item to
                            // ReceiveOrderDetailActivity.
                            intent.putExtra("from", "PROVE");
                            mContent.startActivity(intent);
                        } else {
                            String tips;
                            if (jsonObject.has("msg")) {
                                tips = jsonObject.getString("msg");
                            } else {
                                tips = "获取接收信息失败";
                            }
                            showTips(tips);
                        }
                    } else {
                        showTips("获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
                return;
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // The presenter is released here and again in onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
        // Unbinding sets Recycler and empty to null, which is why the loading methods check empty
        // for null before using it.
        unbinder.unbind();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null; this fragment builds its view in onCreateView instead.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


}
