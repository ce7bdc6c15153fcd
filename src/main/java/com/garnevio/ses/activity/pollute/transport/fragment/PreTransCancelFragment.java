/*
 * Lists the cancelled orders in an EasyRecyclerView through PreTodoTransAdapter, whose footers
 * drive the paging. When the load-more footer appears, init runs a second later. Swipe-to-refresh
 * runs freshData half a second later, which clears the adapter and resets page and totalRows
 * before calling init. Each OK reply appends one page and advances page, until adapter.stopMore
 * ends paging. ButterKnife binds the views in onCreateView; onDestroyView cancels this fragment's
 * requests, then unbinds.
 */
package com.garnevio.ses.activity.pollute.transport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.trans.PreTodoTransAdapter;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.trans.PreTransBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已取消转运单: the refused and cancelled transport orders of the company (the "type" argument,
 * 1, is the resultCode of the query). The rows only show; nothing can be done with them.
 */
public class PreTransCancelFragment extends BaseFragment {

    /**
     * Stays -1 when the arguments carry no "type"; it is sent as the resultCode parameter either
     * way.
     */
    private int resultCode = -1;
    private PreTodoTransAdapter adapter = null;
    Context mContent;
    /**
     * Next page to request, starting at 1. It advances only after a reply with "data".
     */
    private int page = 1;
    /**
     * Total count taken from the first OK reply; 0 means it is not known yet.
     */
    private int totalRows = 0;

    @BindView(R.id.lv_greasy_orderlist)
    EasyRecyclerView Recycler;
    @BindView(R.id.e_empty)
    EmptyView empty;

    Unbinder unbinder;
    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = mInflater.inflate(R.layout.fragment_greasy_apply, null);
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle args = getArguments();
        // The null check comes before getInt, so a missing key keeps the default -1 instead of
        // getInt's 0.
        if (args != null && args.get("type") != null)
            resultCode = args.getInt("type");
        // initView must run before any init call, because init and its callbacks use adapter and
        // Recycler.
        initView();
        this.page = 1;
        return mRootView;
    }

    public void initView() {
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager manager = new LinearLayoutManager(mContent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(manager);
        adapter = new PreTodoTransAdapter(mContent);
        Recycler.setAdapter(adapter);
        // The adapter calls this when the load-more footer is reached; init then runs one second
        // later on the main thread.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                }, 1000);
            }
        });
        adapter.setNoMore(R.layout.fresh_view_nomore);
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer lets the adapter show its load-more footer again, which
                // calls init once more.
                adapter.resumeMore();
            }
        });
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

    @Override
    public void freshData() {
        // adapter is null until initView has run, so an early call does nothing.
        if (adapter != null) {
            adapter.clear();
            this.page = 1;
            this.totalRows = 0;
            init();
        }
    }

    /**
     * Loads one page of 10 orders; later pages stop once page passes ceil(totalRows / 10).
     */
    public void init() {
        // For example, with totalRows 15, ceil(1.5) is 2. After pages 1 and 2, page is 3, so
        // paging stops and the adapter shows its no-more footer.
        if (this.page != 1 && this.page > Math.ceil((float) this.totalRows / 10.0f)) {
            adapter.stopMore();
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Unlike the transported list, only the token and system-id headers are sent here, with no
        // source header.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        params.put("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        params.put("resultCode", resultCode);
        params.put("pageNum", this.page);
        params.put("pageSize", 10);
        OkGo.<String>post(URLUtilP.Query_CANCEL_trans_URL)
                .headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    // An empty body on the first page shows the empty view. On a later page it
                    // only stops paging; page stays unchanged in both cases.
                    if (result == null || "".equals(result)) {
                        if (totalRows == 0) {
                            showMessage("没有查询到");
                            Recycler.showEmpty();
                        } else
                            adapter.stopMore();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // The count is read only once. A count of 0 shows the empty view and
                        // returns without advancing page; finally still hides the loading view.
                        if (totalRows == 0 && jsonObject.has("count")) {
                            totalRows = jsonObject.getInt("count");
                            if (totalRows == 0 && Recycler != null) {
                                Recycler.showEmpty();
                                return;
                            }
                        }
                        if (jsonObject.has("data")) {
                            JSONArray jsonList = jsonObject.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<PreTransBean>>() {
                            }.getType();
                            ArrayList<PreTransBean> msgs = null;
                            try {
                                // A Gson failure is only printed; msgs stays null and nothing is
                                // added for this page.
                                msgs = new Gson().fromJson(jsonList.toString(), type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (msgs != null)
                                adapter.addAll(msgs);
                            // This runs even when parsing failed, so a bad page is skipped, not
                            // retried.
                            page += 1;
                        }
                    } else {
                        // A non-OK code opens a dialog with the server's "msg", or this fallback
                        // text. page stays unchanged.
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "查询订单失败";
                        AlertDialogUtil.showTipMsg(mContent, "提示", StringUtils.isStrEmpty(msg) ? "" : msg, "知道了");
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
                // A network failure leaves page and totalRows untouched, so the next load-more
                // retries the same page.
                showMessage("网络故障");
                hideLoading();
            }
        });
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }

    /**
     * Shows the EmptyView in error type 1 while a request is running.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        // The loading view is hidden 300 ms later. The null check runs inside the delayed
        // runnable, so it is skipped if unbind cleared empty in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (empty != null)
                    empty.setVisibility(View.GONE);
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests init tagged with this fragment before unbind clears Recycler and
        // empty, which the callbacks use.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }
}
