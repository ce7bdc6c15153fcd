/*
 * Shows a paged list of the logged-in user's apply orders and lets the user cancel an order, open
 * its details or fetch its receipt proof. Pages of ten rows come from POST requests built in init.
 * onCreateView binds the views, builds the adapter and its listeners in initView, then loads page
 * 1. Load-more, pull-to-refresh, EventBus refresh events, a result with request code 1 and the
 * cancel success dialog all lead back to init, directly or through freshData. The page and
 * totalRows counters are shared by all of these paths and decide when paging stops. Cancelling
 * runs cancelOrderDlg, then confirmCancelDialog, then cancelOrder, each carrying the adapter
 * position of the row.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.receive.ReceiveOrderDetailActivity;
import com.garnevio.ses.adapter.jcj.GreasyAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.domain.cj.LdReceiveData;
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
 * Acts as the IGreasyApplyView handed to GreasyApplyPresenter, so the presenter can reach this
 * fragment through showLoading, hideLoading, freshData and loginTimeOUT.
 */
public class GreasyApplyFragment extends BaseFragment implements IGreasyApplyView {
    /**
     * Bound by ButterKnife in onCreateView and set back to null when unbinder.unbind runs in
     * onDestroyView, which is why the request callbacks check it for null.
     */
    @BindView(R.id.lv_greasy_orderlist)
    EasyRecyclerView Recycler;


    /**
     * Also serves as the loading indicator: showLoading makes it visible and hideLoading hides it
     * again.
     */
    @BindView(R.id.e_empty)
    EmptyView empty;

    LinearLayoutManager linearLayoutManager;
    Drawable blueDR;
    Unbinder unbinder;

    /**
     * Total row count reported by the server for the current listing; 0 means it is not known yet,
     * and init then captures it from the next successful response.
     */
    private int totalRows = 0;
    /**
     * Keeps -1 unless the fragment arguments contain an "index" entry.
     */
    private int index = -1;
    private String url = "";
    Context mContent;

    /**
     * Source of the cancel dialog's spinner entries; the spinner is filled only when this list is
     * non-empty.
     */
    ArrayList<CancelReason> reasonList = new ArrayList<CancelReason>();
    private String overStateId = null;

    private GreasyAdapter greasyAdapter = null;
    private GreasyApplyPresenter presenter = null;
    /**
     * Sent as the "phone" parameter of every list request; it stays null when no login user is
     * set.
     */
    private String USER_PHONE = null;
    /**
     * Number of the next page to request, starting at 1; init advances it only after a successful
     * response that contains "data".
     */
    private int page = 1;

    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context used for the adapter, dialogs, toasts and intents; onCreate also sets it.
        mContent = getActivity();
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
        unbinder = ButterKnife.bind(this, mRootView);

        Bundle bundle = this.getArguments();
        // Created with this fragment as its view; both onDestroyView and onDestroy release it.
        presenter = new GreasyApplyPresenter(this);

        // The key is checked first because getInt returns 0 for a missing key, which would replace
        // the -1 default.
        if (bundle != null && bundle.get("index") != null) {
            index = bundle.getInt("index");
        }

        if (null != ConstantsP.JCJ_LOGIN_USER) {
            USER_PHONE = ConstantsP.JCJ_LOGIN_USER.getUserId();
        }

        // initView must run before init, because init and its callbacks use greasyAdapter, which
        // only initView creates.
        initView();
        // Resetting page to 1 makes a recreated view start from the first page.
        page = 1;
        init();
        return mRootView;
    }

    public void initView() {
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(linearLayoutManager);
        greasyAdapter = new GreasyAdapter(mContent);
        Recycler.setAdapter(greasyAdapter);

        // When the list reaches its end the library calls onLoadMore; the request for the current
        // page starts one second later through init.
        greasyAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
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

        // This footer appears once init calls stopMore because every page has been loaded.
        greasyAdapter.setNoMore(R.layout.fresh_view_nomore);

        // The error footer appears after pauseMore; clicking it calls resumeMore so the load-more
        // request can be tried again for the same page.
        greasyAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                greasyAdapter.resumeMore();
            }
        });

        // Each item callback receives an adapter position and looks up that row's LdApplyDataBean
        // from greasyAdapter.
        greasyAdapter.setOnMyClickListener(new GreasyAdapter.OnMyItemClickListener() {
            @Override
            public void onCancelClick(int position) {
                cancelOrderDlg(position);
            }

            @Override
            public void onShowReceipt(int position) {
                // Only the row's apply_vo is used to request the receipt proof.
                LdApplyDataBean itemData = greasyAdapter.getItem(position);
                generReceiveProve(itemData.getApply_vo());

            }

            @Override
            public void onShowDetailListener(int position) {
                LdApplyDataBean itemData = greasyAdapter.getItem(position);
                // The whole item is passed as an extra, so LdApplyDataBean must be Serializable or
                // Parcelable; "FROM" is set to "APPLY" for the detail screen.
                Intent intent = new Intent(mContent, ApplyOrderDetailActivity.class);
                intent.putExtra("item", itemData);
                intent.putExtra("FROM", "APPLY");
                startActivity(intent);
            }
        });

        // A pull-to-refresh gesture waits 500 ms and then reloads from page 1 through freshData.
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
     * Shows a modal tip with a single acknowledge button; server-reported failures use this, while
     * showMessage only shows a toast.
     */
    private void showTips(String msg) {
        AlertDialogUtil.showTipMsg(mContent, "提示", msg,
                "知道了");
    }


    /**
     * The layout is built in onCreateView, so this hook returns null.
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 收到刷新通知后重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onEventFreshPage(BusTipBean busTipBean) {
        // The event's contents are ignored: any BusTipBean posted while this fragment is
        // registered triggers a full reload.
        freshData();
    }

    /**
     * The order matters: totalRows goes back to 0 before init runs, so the stop check lets page 1
     * through and the next response's count is captured again.
     */
    @Override
    public void freshData() {
        greasyAdapter.clear();
        page = 1;
        totalRows = 0;
        init();
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so this fragment receives
        // events for its whole lifetime rather than only while its view exists.
        mContent = getActivity();
        //注册事件
        EventBus.getDefault().register(this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDestroy() {
        // Unregistering first stops further refresh events from reaching a fragment that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The null check is needed because request callbacks can arrive after unbind has cleared
        // this field.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * cancelOrder calls this for response code 1001 and then stops handling that response.
     */
    @Override
    public void loginTimeOUT() {
    }

    /**
     * Performs the same steps as showLoading.
     */
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (empty != null)
            empty.setVisibility(View.GONE);
    }


    /**
     * Requests the page numbered by page, or stops paging once every page has been loaded. For
     * example, with totalRows 25 there are ceil(25 / 10f) = 3 pages; after page 3 succeeds, page
     * becomes 4 and the next call stops. Page 1 is always requested because its total is not yet
     * known. The float divisor matters here: integer division would give 2 pages for 25 rows.
     */
    public void init() {
        // 已加载完全部分页
        if (page != 1 && page > Math.ceil(totalRows / 10f)) {
            // stopMore switches the footer to the no-more layout set in initView.
            greasyAdapter.stopMore();
        } else {
            showLoading();
            HttpParams params = new HttpParams();
            HttpHeaders headers = new HttpHeaders();
            // The token header is taken from ConstantsP on each request.
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

            params.put("phone", USER_PHONE);
            params.put("pageNum", page);
            // This page size has to match the 10f divisor in the stop check above.
            params.put("pageSize", 10);
            System.out.println("开始=" + new Date().toString());

            // The request runs asynchronously, and the callback below updates the adapter and the
            // paging counters.
            OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(),
                    URLUtilP.POLLUTE_queryApply_list_URL, new IDoHttp() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {

                }

                @Override
                public void onSuccess(JSONObject result, String msg) {
                    try {
                        if (result != null) {
                            int code = result.getInt("code");
                            int count = 0;
                            // Only CODE_0K counts as success; any other code pauses paging, so the
                            // error footer offers a retry.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (result.has("count")) {
                                    count = result.getInt("count");
                                }
                                // totalRows is taken only once after each reset, and later pages
                                // do not overwrite it. A count of 0 shows the empty view and
                                // returns without advancing page.
                                if (totalRows == 0 && result.has("count")) {
                                    totalRows = result.getInt("count");
                                    if (totalRows == 0) {
                                        if (Recycler != null) {
                                            Recycler.showEmpty();
                                        }
                                        // Returning here still runs the finally block, so the
                                        // loading view is hidden.
                                        return;
                                    }
                                }
                                ArrayList<LdApplyDataBean> data = new ArrayList<>();
                                if (result.has("data")) {
                                    JSONArray subj = result.getJSONArray("data");
                                    if (subj != null) {
                                        Gson gson = new Gson();
                                        // The TypeToken keeps the ArrayList<LdApplyDataBean>
                                        // element type, which erasure would otherwise drop, so
                                        // Gson builds the right objects.
                                        Type listType = new TypeToken<ArrayList<LdApplyDataBean>>() {
                                        }.getType();
                                        try {
                                            // If parsing throws, data keeps the empty list created
                                            // above, so nothing is added, but page still advances
                                            // below.
                                            data = gson.fromJson(subj.toString(), listType);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (data != null) {
                                            greasyAdapter.addAll(data);
                                        }
                                    }

                                    // Page advances whenever "data" is present, whether or not it
                                    // parsed.
                                    page++;
                                } else {
                                    // A success response without "data" pauses paging and leaves
                                    // page unchanged, so a retry asks for the same page.
                                    greasyAdapter.pauseMore();
                                }
                            } else {
                                greasyAdapter.pauseMore();
                            }
                        } else {
                            // With a null result, an empty listing shows a toast and the empty
                            // view, and a partly loaded listing is treated as complete.
                            if (totalRows == 0) {
                                showMessage("没有查询到");
                                if (Recycler != null) {
                                    Recycler.showEmpty();
                                }
                            } else {
                                greasyAdapter.stopMore();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every path, including a JSONException, so the loading view never
                        // stays visible after a response.
                        hideLoading();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // On a network failure page is unchanged and paging is paused, so clicking the
                    // error footer retries the same page.
                    showMessage("网络故障");
                    greasyAdapter.pauseMore();
                    hideLoading();
                }

                @Override
                public void onFinish() {
                }
            }));
        }
    }


    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }


    /**
     * Only the confirm button goes on to cancelOrder, passing through position, reason and
     * reasonId; the cancel button just closes the dialog.
     */
    private void confirmCancelDialog(String type, String title, final int position, String reason, String reasonId) {

        new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("是否确定取消订单?")
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        LdApplyDataBean item = greasyAdapter.getItem(position);
                        String order_status = item.getStatus();
                        // The request is asynchronous, so the dialog is dismissed right away while
                        // cancelOrder's loading view covers the wait.
                        cancelOrder(position, reason, reasonId);
                        sDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reloads the list; resultCode and data are not checked.
        if (requestCode == 1) {
            freshData();
        }
    }


    /**
     * Holds the most recently built cancel dialog.
     */
    private TDialog dialogT;

    /**
     * Opens the cancel form, with a reason spinner and a free-text field. Back closes it. The
     * cancel button requires non-empty text, then hands over to confirmCancelDialog.
     */
    public void cancelOrderDlg(int position) {
        LdApplyDataBean item = greasyAdapter.getItem(position);
        String order_vo = item.getApply_vo();
        String order_status = item.getStatus();
        String order_create_time = item.getApply_time();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A fresh list for each dialog keeps spinner entries from building up across openings.
        final ArrayList<String> list = new ArrayList<String>();

        // mContent must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder holder) {

                        // Any exception while binding is printed, and the dialog still shows.
                        try {
                            // Reasons with empty text are skipped, so spinner positions need not
                            // match reasonList positions. For example, reasons [A, "", B] give
                            // spinner entries [A, B], where entry 1 is reasonList item 2.
                            if (reasonList.size() > 0) {
                                for (int i = 0; i < reasonList.size(); i++) {
                                    String reason = reasonList.get(i).getReason();
                                    if (StringUtils.isStrNotEmpty(reason)) {
                                        list.add(reason);
                                    }
                                }

                                NiceSpinner spCopyNum = (NiceSpinner) holder.getView(R.id.sp_select);
                                spCopyNum.attachDataSource(list);

                                final LinearLayout ll_reason = (LinearLayout) holder.getView(R.id.ll_reason);
                                spCopyNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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

                        // Only the two ids registered with addOnClickListener reach this switch.
                        switch (view.getId()) {
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                                // The typed text becomes the cancellation reason; if it is empty a
                                // toast appears and the dialog stays open.
                                EditText edOther = (EditText) viewHolder.getView(R.id.et_message);
                                String cancelOtherReason = edOther.getText().toString();
                                if (StringUtils.isStrEmpty(cancelOtherReason)) {
                                    showMessage("填写原因");
                                    return;
                                }

                                NiceSpinner spcommon = (NiceSpinner) viewHolder.getView(R.id.sp_select);
                                int commonIndex = spcommon.getSelectedIndex();

                                // The typed text is passed as the reason with an empty reasonId.
                                confirmCancelDialog("refuse", "确定拒绝此订单?", position, cancelOtherReason, "");

                                // The form closes before the confirmation is answered, so choosing
                                // No on the confirmation leaves neither dialog open.
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();

        // Together with setCancelableOutside(false), neither the back key nor an outside tap
        // closes the form; only its buttons do.
        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * Posts the row's apply_vo as orderId, along with the cancellation text. The row is looked up
     * by position when this runs, so the position must still refer to the same item in
     * greasyAdapter.
     */
    public void cancelOrder(int position, String reason, String reasonId) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        LdApplyDataBean data = greasyAdapter.getItem(position);
        params.put("orderId", data.getApply_vo());
        // A null reason is replaced by a fixed default text; any other string is sent unchanged.
        params.put("cancellation", null == (reason) ? "取消" : (reason));

        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(),
                URLUtilP.POLLUTE_cancelOrder_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject result, String msg) {
                try {
                    if (result != null) {
                        boolean cancelFinish = false;
                        if (result != null && result.has("code")) {
                            int code = result.getInt("code");
                            // Code 1001 skips both the success dialog and the failure tip, and the
                            // finally block still hides the loading view.
                            if (1001 == code) {
                                loginTimeOUT();
                                return;
                            } else if (code == CodeEnum.CODE_200.getType()) {
                                SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("提示")
                                        .setContentText("已经取消")
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Performs the same steps as freshData: clear the
                                                // list, reset the counters, then request page 1.
                                                greasyAdapter.clear();
                                                page = 1;
                                                totalRows = 0;
                                                init();
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                // Because this dialog cannot be cancelled, the reload happens only
                                // through its confirm button.
                                dialog.setCancelable(false);
                                dialog.show();
                                cancelFinish = true;
                            }
                        }

                        // Any other code, or a response without "code", shows the server's "msg"
                        // when present, otherwise a default failure tip.
                        if (!cancelFinish) {
                            String tip = "取消失败";
                            if (result.has("msg")) {
                                tip = result.getString("msg");
                            }
                            showTips(tip);

                        }

                    } else {
                        showTips("取消失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only hides the loading view; no message is shown.
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * Requests the receipt proof for one apply_vo, sending the source and token headers. Once the
     * response parses, the proof opens in ReceiveOrderDetailActivity with "from" set to "PROVE".
     */
    public void generReceiveProve(String applyVo) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("applyVo", applyVo);

        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(),
                URLUtilP.POLLUTE_reception_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject result, String msg) {
                try {
                    if (result != null) {
                        boolean genSucc = true;
                        LdReceiveData data = null;
                        if (result != null && result.has("code")) {
                            int code = result.getInt("code");
                            // Either CODE_0K or a code of 1 counts as success here.
                            if (CodeEnum.CODE_0K.getType() == code || code == 1) {
                                // A success response without "data", or one whose "data" fails to
                                // parse, leaves data null, and the failure branch below treats
                                // that as an error.
                                if (result.has("data")) {
                                    JSONObject subj = result.getJSONObject("data");
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<LdReceiveData>() {
                                    }.getType();
                                    try {
                                        data = gson.fromJson(subj.toString(), listType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                genSucc = false;
                            }
                        } else {
                            genSucc = false;
                        }

                        // Shows the server's "msg" when present, otherwise a default tip.
                        if (!genSucc || null == data) {
                            String tip = "获取接收信息失败";
                            if (result.has("msg")) {
                                tip = result.getString("msg");
                            }
                            showTips(tip);
                        } else {
                            Intent intent = new Intent(mContent, ReceiveOrderDetailActivity.class);
                            // LdReceiveData is passed as an extra, so it must be Serializable or
                            // Parcelable.
                            intent.putExtra("item", data);
                            intent.putExtra("from", "PROVE");
                            startActivity(intent);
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
                // Unlike cancelOrder, a network error here shows a toast.
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * unbind clears Recycler and empty, which is why later callbacks check them for null. A second
     * unbind would throw IllegalStateException, as the binding class shows.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }


}
