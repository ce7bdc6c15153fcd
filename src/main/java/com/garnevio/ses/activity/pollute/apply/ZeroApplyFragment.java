/*
 * Shows a paged list of ZeroApply records, fetched ten at a time by POST from
 * URLUtilP.ApplyZero_URL, in an EasyRecyclerView backed by ZeroAdapter. onCreateView binds the
 * views and starts the first load through init. After that, init runs again from the adapter's
 * load-more footer, and freshData runs from pull-to-refresh, BusTipBean events, onActivityResult
 * with request code 1, and the presenter. page and totalRows are the paging state that all of
 * these share: freshData resets both before it calls init. Other methods run a cancel flow (input
 * dialog, then confirmation, then a POST, then a reload) and fetch an LdReceiveData record to open
 * ReceiveOrderDetailActivity.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.receive.ReceiveOrderDetailActivity;
import com.garnevio.ses.adapter.jcj.ZeroAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.ZeroApply;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.greasyApply.GreasyApplyPresenter;
import com.garnevio.ses.mvp.greasyApply.IGreasyApplyView;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IGreasyApplyView so the GreasyApplyPresenter created in onCreateView can call
 * showLoading, hideLoading, freshData and loginTimeOUT on it; the presenter is released in both
 * onDestroyView and onDestroy.
 */
public class ZeroApplyFragment extends BaseFragment implements IGreasyApplyView {

    /**
     * Assigned by ZeroApplyFragment_ViewBinding during ButterKnife.bind and set back to null on
     * unbind, which is why callbacks check Recycler and empty for null.
     */
    EasyRecyclerView Recycler;
    private TDialog dialogT;
    EmptyView empty;

    protected View mRootView;

    Drawable blueDR;

    /**
     * Total record count reported by the server; 0 means not yet known, so init reads "count" only
     * while this is 0.
     */
    private int totalRows = 0;
    private int index = -1;
    private String url = "";

    /**
     * Its non-empty reason strings become the spinner items in cancelOrderDlg; when the list is
     * empty the spinner gets no data.
     */
    ArrayList<CancelReason> reasonList = new ArrayList<>();

    private String overStateId = null;

    Context mContent;


    private ZeroAdapter adapter = null;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;
    private GreasyApplyPresenter presenter = null;
    /**
     * Set from the logged-in user's getUserId() when ConstantsP.JCJ_LOGIN_USER exists and sent as
     * the "phone" parameter; it stays null when no user is logged in.
     */
    private String USER_PHONE = null;
    /**
     * 1-based number of the next page to request; init increments it after each successful
     * response that contains "data".
     */
    private int page = 1;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
        // Must run before initView, because binding is what assigns Recycler and empty; initView
        // would otherwise dereference a null Recycler.
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        presenter = new GreasyApplyPresenter(this);
        // The "index" argument is read only when present, so index stays -1 when there are no
        // arguments or no such key.
        if (bundle != null && bundle.get("index") != null) {
            index = bundle.getInt("index");
        }
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            USER_PHONE = ConstantsP.JCJ_LOGIN_USER.getUserId();
        }
        initView();
        // Page numbering restarts at 1 each time the view is created, so the first init call
        // fetches page 1.
        page = 1;
        this.init();

        return mRootView;
    }

    public void initView() {
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, LinearLayoutManager.HORIZONTAL));
        LinearLayoutManager manager = new LinearLayoutManager(mContent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(manager);
        adapter = new ZeroAdapter(mContent);
        Recycler.setAdapter(adapter);


        // When the footer scrolls into view, init runs after a one-second delay for the current
        // page; init itself calls stopMore once page passes the last page.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Recycler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             Log.i("下一页","下一页");
                                             init();
                                         }
                                     }
                        , 1000);
            }
        });

        adapter.setNoMore(R.layout.fresh_view_nomore);
        // The error footer appears after pauseMore; tapping it calls resumeMore, which makes the
        // adapter request more data again.
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", this.getClass() + ":\n" + "onErrorShow:");

            }

            @Override
            public void onErrorClick() {
                Log.d("meee", this.getClass() + ":\n" + "onErrorClick:");
                adapter.resumeMore();
            }
        });
        // Opens ZeroApplyDetailActivity with the tapped item as the "item" extra; the cast means
        // the adapter's items must implement Serializable or this throws ClassCastException.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转到详情页 item通过intent传递
                Intent intent = new Intent(mContent, ZeroApplyDetailActivity.class);
                intent.putExtra("item", (Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });

        // Pull-to-refresh reloads from page 1 after a 500 ms delay, through freshData.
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
     * Modal tip dialog with a single dismiss button, used for server messages; showMessage is the
     * toast used for short notices.
     */
    private void showTips(String tips) {
        AlertDialogUtil.showTipMsg(mContent, "提示", tips, "知道了");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    /**
     * EventBus delivers BusTipBean posts here on the main thread, and any such event reloads the
     * list from page 1; registration happens in onCreate and unregistration in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean bean) {
        freshData();
    }

    /**
     * Clears the list and resets both paging fields so that init treats the next response as a
     * first page: "count" is read again and a zero count shows the empty view.
     */
    @Override
    public void freshData() {
        adapter.clear();
        page = 1;
        totalRows = 0;
        this.init();

    }

    /**
     * Registers with EventBus here so that onEventFreshPage receives events for the whole fragment
     * lifetime, up to the matching unregister in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no further BusTipBean event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Makes the EmptyView visible over the list with error type 1 while a request runs;
     * hideLoading hides it again, and both skip the call when the view is unbound.
     */
    @Override
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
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
     * Current local time formatted as "yyyy-MM-dd HH:mm:ss", the same pattern as the fixed
     * startTime sent beside it.
     */
    private String getNowTime() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    public void init() {
        // Page 1 is always requested; later pages are checked against the total. For example, with
        // totalRows 23 there are ceil(2.3) = 3 pages, so when page reaches 4 the footer switches
        // to "no more" and no request is sent. The float divisor matters: integer 23/10 gives 2
        // and would drop the last partial page.
        if (page != 1) {
            if (page > Math.ceil(totalRows / 10f)) {
                adapter.stopMore();
                return;
            }
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // The query covers a fixed start time up to now, with fixed "orgCode" and "zero" values,
        // for the current user's "phone".
        params.put("startTime", "2020-01-01 00:00:00");
        params.put("endTime", getNowTime());
        params.put("orgCode", "060000");
        params.put("zero", "1");
        params.put("phone",USER_PHONE);
        params.put("pageNum", page);
        // pageSize must stay equal to the 10 used as divisor in the page check above, or pages are
        // counted wrongly.
        params.put("pageSize", 10);
        System.out.println("开始="+new Date().toString());
        // Posts with the token header; the IDoHttp callbacks below update the adapter and the
        // paging fields.
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(), URLUtilP.ApplyZero_URL, new IDoHttp() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject body, String msg) {

                try {
                    if (body != null) {
                        int code = body.getInt("code");
                        // Only a code equal to CodeEnum.CODE_0K counts as success; any other code
                        // pauses loading and shows the error footer.
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (body.has("count") ){
                                body.getInt("count");
                            }
                            // "count" is taken only while totalRows is still 0, that is on the
                            // first page after a reset. A count of 0 shows the empty view and
                            // returns without changing page; the finally block still hides the
                            // loading view.
                            if (totalRows == 0 && body.has("count") ) {
                                totalRows = body.getInt("count");
                                if (totalRows == 0) {
                                    if (Recycler != null) {
                                        Recycler.showEmpty();
                                    }
                                    return;
                                }

                            }
                            // Starts as an empty list, so if Gson throws, nothing is added while
                            // page still advances below.
                            ArrayList<ZeroApply> applyList = new ArrayList<>();
                            if (body.has("data")) {
                                JSONArray orderArray = body.getJSONArray("data");

                                if (orderArray != null) {

                                    Type type1 = new TypeToken<ArrayList<ZeroApply>>() {
                                    }.getType();
                                    try {
                                        applyList = new Gson().fromJson(orderArray.toString(), type1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // fromJson can return null, for example for a JSON null, so
                                    // the add is guarded.
                                    if (applyList != null) {
                                        adapter.addAll(applyList);
                                    }

                                }
                                // page increases whenever "data" is present, even if the array was
                                // empty. A success without "data" leaves page unchanged and shows
                                // the error footer, whose tap requests the same page again.
                                page++;
                            } else {
                                adapter.pauseMore();
                            }
                        } else {
                            adapter.pauseMore();
                        }
                    } else {
                        // A null body with nothing loaded yet (totalRows 0) shows a toast and the
                        // empty view; with rows already known, it ends paging through stopMore.
                        if (totalRows == 0) {
                            showMessage("没有查询到");
                            if (Recycler != null) {
                                Recycler.showEmpty();
                            }
                        } else {
                            adapter.stopMore();
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException, such as a missing "code", is only printed: page and the
                    // footer stay unchanged, and the finally block still hides loading.
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Response<String> ret) {
                // A network error shows a toast and the adapter's error footer; page is not
                // changed.
                showMessage("网络故障");
                adapter.pauseMore();
                hideLoading();
            }
        }));
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }

    /**
     * Asks for confirmation; on the positive button, cancelOrder receives the same position,
     * reason and reasonId, and the dialog closes.
     */
    private void confirmCancelDialog(final String type,String msgs, final int position,final String reason,final String reasonId) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("是否确定取消订单?")
                    .setConfirmText("是")
                    .setCancelText("否")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            String status = adapter.getItem(position).getStatus();
                            cancelOrder(position,reason,reasonId);
                            sDialog.dismiss();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    });
            sweetAlertDialog.show();


    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1 reloads the list from page 1, whatever the resultCode is.
        if (requestCode == 1) {
            freshData();
        }

    }


    /**
     * mContent must be an AppCompatActivity, because the TDialog is attached to its support
     * FragmentManager; the item at postion must still be in the adapter.
     */
    public void cancelOrderDlg(final int postion) {
        String appId = adapter.getItem(postion).getApply_vo();
        String status = adapter.getItem(postion).getStatus();
        final String applyTime = adapter.getItem(postion).getApply_time();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



        final ArrayList<String> list=new ArrayList();
        // Clicks outside are ignored and the dialog is made non-cancelable below, so only bt_back
        // and bt_cancel close it.
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent,0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //get data ready
                        try {
                            // The spinner is filled only when reasonList has entries, and reasons
                            // that are empty strings are dropped. Any exception during binding is
                            // printed and the dialog still shows.
                            if (reasonList.size() > 0) {
                                for (int i = 0; i < reasonList.size(); i++) {
                                    String mess = reasonList.get(i).getReason();
                                    if (StringUtils.isStrNotEmpty(mess)) {
                                        list.add(mess);
                                    }
                                }

                                final NiceSpinner niceSpinner = viewHolder.getView(R.id.sp_select);
                                niceSpinner.attachDataSource(list);

                                final LinearLayout linearLayout = viewHolder.getView(R.id.ll_reason);

                                niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.bt_cancel:
                                final EditText messageEv = viewHolder.getView(R.id.et_message);
                                String messText = messageEv.getText().toString();
                                // An empty et_message shows a toast and returns, keeping the
                                // dialog open; otherwise the typed text goes to the confirmation
                                // dialog as the reason, with an empty reasonId.
                                if (StringUtils.isStrEmpty(messText)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                NiceSpinner select = viewHolder.getView(R.id.sp_select);
                                int pos = select.getSelectedIndex();
                                String reasonId = "";
                                confirmCancelDialog("refuse","确定拒绝此订单?",postion,messText,reasonId);
                                tDialog.dismiss();
                                break;
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;

                        }
                    }
                })
                .create();

        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * Posts the item's getApply_vo() as "orderId" and the reason as "cancellation", with a fixed
     * text when the reason is null; position must still index the same item when the confirmation
     * is accepted.
     */
    public void cancelOrder(final int position,String reason,String reasonId) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId",adapter.getItem(position).getApply_vo());
        params.put("cancellation",reason==null?"取消":reason);
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(), URLUtilP.POLLUTE_cancelOrder_URL, new IDoHttp() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject body, String msg) {
                String showMessage = "取消失败";

                try {
                    if (body != null) {
                        boolean doShow = false;
                        if (body!=null){
                            if (body.has("code")) {
                                int code = body.getInt("code");
                                // Code 1001 goes to loginTimeOUT and returns at once, with no tip
                                // shown; the finally block still hides loading.
                                if (1001 == code) {
                                    loginTimeOUT();
                                    return;
                                }
                                // Cancel success is CodeEnum.CODE_200 here, not the CODE_0K that
                                // init checks. The dialog's confirm button repeats freshData's
                                // steps (clear, page 1, totalRows 0) and then reloads.
                                if (code == CodeEnum.CODE_200.getType()) {
                                    doShow = true;
                                    showMessage = "已经取消";
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText("提示")
                                            .setContentText(showMessage)
                                            .setConfirmText("知道了")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    adapter.clear();
                                                    page = 1;
                                                    totalRows = 0;
                                                    //页面重新加载
                                                    init();
                                                    sDialog.dismiss();
                                                }
                                            });
                                    sweetAlertDialog.setCancelable(false);
                                    sweetAlertDialog.show();
                                }
                            }

                            // A missing code or any code other than success or 1001 shows the
                            // server's "msg" when present, otherwise the default failure text.
                            if (!doShow) {
                                if (body.has("msg")) {

                                    showMessage = body.getString("msg");
                                }
                                showTips(showMessage);
                            }

                        }else{
                            showTips(showMessage);
                        }


                    } else {
                        showTips( "取消失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Response<String> ret) {
                // A network failure only hides the loading view; no message is shown.
                hideLoading();
            }
        }));
    }

    /*生成接收证明*/
    public void generReceiveProve(String code) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("applyVo", code);
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(), URLUtilP.POLLUTE_reception_URL, new IDoHttp() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject body, String msg) {
                String defaultMsg = "获取接收信息失败";
                LdReceiveData branchBean = null;

                try {
                    if (body != null) {
                        boolean doShow = false;
                        if (body!=null){
                            if (body.has("code")) {
                                int code = body.getInt("code");
                                // Either CODE_0K or the literal 1 counts as success here.
                                if (CodeEnum.CODE_0K.getType() == code || code == 1) {

                                    if (body.has("data")) {
                                        JSONObject orderArray = body.getJSONObject("data");
                                        if (orderArray != null) {

                                            Type type1 = new TypeToken<LdReceiveData>() {
                                            }.getType();
                                            try {
                                                branchBean = new Gson().fromJson(orderArray.toString(), type1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }

                                    }

                                } else {

                                    defaultMsg = "获取接收信息失败";
                                    doShow = true;
                                }
                            }else{
                                defaultMsg = "获取接收信息失败";
                                doShow = true;
                            }

                            // A success code still leads to the tip branch when "data" is missing
                            // or Gson fails, since branchBean then stays null; the detail screen
                            // receives the record as "item" and "PROVE" as "from".
                            if (!doShow && (branchBean !=null)) {
                                Intent intent = new Intent(mContent,ReceiveOrderDetailActivity.class);
                                intent.putExtra("item", branchBean);
                                intent.putExtra("from","PROVE");
                                startActivity(intent);
                            } else {
                                if (body.has("msg")) {

                                    defaultMsg = body.getString("msg");
                                }
                                showTips(defaultMsg);
                            }

                        }else{
                            showTips(defaultMsg);
                        }


                    } else {
                        showTips( "获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Response<String> ret) {
                showMessage("网络故障");
                hideLoading();
            }
        }));
    }


    @Override
    public void loginTimeOUT() {

    }





    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(@Nullable String title) {

    }


    /**
     * Returns null; this class builds its view by overriding onCreateView directly.
     */
    @Nullable
    @Override
    protected View initViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }


    @Override
    public void onDestroyView() {
        // The presenter is released before super.onDestroyView, then unbind clears Recycler and
        // empty; calling unbind a second time throws IllegalStateException.
        if (presenter != null) {
            presenter.onDestroy();
        }

        super.onDestroyView();
        unbinder.unbind();

    }


}
