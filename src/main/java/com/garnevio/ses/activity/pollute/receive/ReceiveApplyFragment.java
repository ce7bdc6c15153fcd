package com.garnevio.ses.activity.pollute.receive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.apply.ApplyOrderDetailActivity;
import com.garnevio.ses.adapter.jcj.GreasyApplyAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.greasyApply.GreasyApplyPresenter;
import com.garnevio.ses.mvp.greasyApply.IGreasyApplyView;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单
 */
@SuppressLint("ValidFragment")
public class ReceiveApplyFragment extends BaseFragment implements IGreasyApplyView {
    @BindView(R.id.recycler)
    EasyRecyclerView Recycler;
    @BindView(R.id.empty)
    EmptyView empty;

    Context mContent;
    protected View mRootView;
    //这个是ButterKnife给我们提供 用来注销
    Unbinder unbinder;

    //dialog
    private TDialog dialogT;


    ///总记录数
    private int totalRows = 0;
    private int index = -1;
    private String url = "";

    private String overStateId = null;
    //业务table
    private GreasyApplyAdapter greasyAdapter = null;


    private boolean hasCreate = false;

    private GreasyApplyPresenter presenter = null;

    private String state = "";

    Drawable blueDR;
    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;

    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;

    ArrayList<CancelReason> reasonList = new ArrayList<>();

    private int page = 1;

    /**
     * The state is passed through the constructor rather than arguments, which is why the
     * ValidFragment lint check is suppressed; a fragment the system recreates without this
     * constructor will not get it.
     */
    public ReceiveApplyFragment(String state) {
        this.state = state;
    }

    public ReceiveApplyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = this.getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle b = getArguments();
        //presenter层的绑定
        presenter = new GreasyApplyPresenter(this);
        //如果有数据
        if (b != null && b.get("index") != null) {
            index = b.getInt("index");
        }
        draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContent.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        colorGray = mContent.getResources().getColor(R.color.gray_20);

        // The storage value is rebuilt on each view creation from the keys of POLUTION_TYPES_MAP,
        // joined by commas with the last comma cut off; with an empty map it stays the empty
        // string. init sends it as "types".
        ConstantsP.JCJ_USER_STORAGE = "";
        Iterator<String> it = ConstantsP.POLUTION_TYPES_MAP.keySet().iterator();
        String keys = "";
        while (it.hasNext()) {
            keys += it.next() + ",";
        }
        // The substring runs only when at least one key was added, so keys.length() - 1 is never
        // -1.
        if (!"".equals(keys)) {
            ConstantsP.JCJ_USER_STORAGE = keys.substring(0, keys.length() - 1);
        }

        initView();
        // reasonList always holds at least this one entry, so the size checks in the cancel
        // dialogs always pass.
        reasonList.add(new CancelReason());

        page = 1;
        hasCreate = true;
        return mRootView;
    }

    /**
     * initView
     */
    public void initView() {
        /*
         *  添加分割线
         */
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, LinearLayoutManager.HORIZONTAL));

        LinearLayoutManager ll = new LinearLayoutManager(mContent);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(ll);
        greasyAdapter = new GreasyApplyAdapter(mContent);
        Recycler.setAdapter(greasyAdapter);
        greasyAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more waits one second before asking for the next page; init itself decides
                // whether any page is left.
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        init();
                    }
                }, 1000);
            }
        });
        // 到底没有数据时显示的View
        greasyAdapter.setNoMore(R.layout.fresh_view_nomore);
        //错误是时显示的view
        greasyAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                // Tapping the error footer resumes load-more, which calls init for the same page.
                greasyAdapter.resumeMore();
            }
        });


        //item点击事件
        greasyAdapter.setOnMyClickListener(new GreasyApplyAdapter.OnMyItemClickListener() {

            @Override
            public void onCxClick(int position) {
                revokeOrderDlg(position);
            }

            @Override
            public void onRefuseClick(int position) {
                refuseOrderDlg(position);
            }

            @Override
            public void onConfirmClick(int position) {
                confirmDialog("confirm", "是否确定接收订单?", position, "", "");
            }

            @Override
            public void onShowDetailListener(int position) {
                LdApplyDataBean item = greasyAdapter.getItem(position);
                // Items in the RECEIVE state open the receive screen for a result so the list can
                // refresh on return; any other state opens the read-only detail with FROM set to
                // "RECEIVE".
                if (ApplyStateEnum.RECEIVE.getType().equals(item.getStatus())) {
                    Intent intent = new Intent(mContent, DoPolluteReceiveActivity.class);
                    intent.putExtra("item",item);
                    startActivityForResult(intent, 2);
                } else {
                    Intent i = new Intent(mContent, ApplyOrderDetailActivity.class);
                    i.putExtra("item", item);
                    i.putExtra("FROM", "RECEIVE");
                    startActivity(i);
                }
            }

            @Override
            public void onReceiveListener(int position) {
                LdApplyDataBean item = greasyAdapter.getItem(position);
                if (ApplyStateEnum.RECEIVE.getType().equals(item.getStatus())) {
                    Intent intent = new Intent(mContent, DoPolluteReceiveActivity.class);
                    intent.putExtra("item",item);
                    startActivityForResult(intent, 2);
                } else {
                    Intent i = new Intent(mContent, ApplyOrderDetailActivity.class);
                    i.putExtra("item", item);
                    i.putExtra("FROM", "RECEIVE");
                    startActivity(i);
                }
            }
        });
        //下拉刷新
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh waits half a second, then clears the list and reloads from page
                // 1.
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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

    //首页刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean bus) {
        freshData();
    }

    //页面刷新
    @Override
    public void freshData() {
        //刷新数据 ，走网络请求
        if (greasyAdapter != null) {
            System.out.println("--------刷新-------");
            greasyAdapter.clear();
            page = 1;
            totalRows = 0;
            init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
        //订阅
        EventBus.getDefault().register(this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {

        //状态订阅
        EventBus.getDefault().unregister(this);
        // presenter is created in onCreateView, so it can still be null here if no view was ever
        // made.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loginTimeOUT() {

    }

    /*接口实现class*/
    @Override
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }

    }

    public void loadingNormalDialog() {
        //正常的 load
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        // The loading view is hidden after 300 ms on a new Handler, which binds to the looper of
        // the calling thread; empty is checked because the view may be unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (empty != null) {
                    empty.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    /**
     * 请求数据
     */
    public void init() {
        System.out.println("--1122-----init");
        // Paging stops only after the first page has set totalRows; page 1 always requests, and a
        // later page past ceil(totalRows / 10) stops the load-more footer instead. Example: 23
        // rows gives ceil(2.3) = 3, so page 4 calls stopMore and sends nothing.
        if (page != 1 && page > Math.ceil(totalRows / 10F)) {
            greasyAdapter.stopMore();
            return;
        }
        showLoading();
        HttpParams httpParams = new HttpParams();

        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        String url = URLUtilP.POLLUTE_QUEYR_APPLY_BY_COMPANY_URL;
        //query objetc
        String statusStr = "";
        ApplyStateEnum[] states = ApplyStateEnum.values();
        // Every ApplyStateEnum type is sent, joined with a trailing comma, so the query covers all
        // states. Example: types A and B give "A,B,".
        for (ApplyStateEnum apply : states) {
            statusStr += apply.getType() + ",";
        }
        httpParams.put("status", statusStr, true);
        httpParams.put("types", ConstantsP.JCJ_USER_STORAGE, true);
        httpParams.put("receiveId", ConstantsP.JCJ_LOGIN_USER.getCompanyId(), true);
        httpParams.put("shipId", ConstantsP.JCJ_LOGIN_USER.getShipGuid(), true);

        httpParams.put("pageNum", page, true);
        httpParams.put("pageSize", 10, true);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(url)
                .headers(httpHeaders)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        try {
                            String responseStr = response.body().toString();
                            if (responseStr != null && !"".equals(responseStr)) {
                                JSONObject object = new JSONObject(responseStr);
                                int code = object.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (object.has("count")) {
                                        int c = object.getInt("count");
                                    }
                                    // totalRows is taken from "count" only while it is still 0, so
                                    // later pages never overwrite it; freshData and the success
                                    // dialogs reset it to 0 so the next first page reads it again.
                                    if (totalRows == 0 && object.has("count")) {
                                        totalRows = object.getInt("count");
                                        //没有任何数据
                                        if (totalRows == 0) {
                                            Recycler.showEmpty();
                                            return;
                                        }
                                    }
                                    //data
                                    ArrayList<LdApplyDataBean> lists = new ArrayList<LdApplyDataBean>();
                                    if (object.has("data")) {
                                        JSONArray dataArray = object.getJSONArray("data");
                                        if (dataArray != null) {
                                            Type type = new TypeToken<ArrayList<LdApplyDataBean>>() {
                                            }.getType();
                                            try {
                                                // A parse failure leaves lists as the empty list
                                                // made above, so nothing is added but page still
                                                // advances.
                                                lists = new Gson().fromJson(dataArray.toString(), type);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (lists != null) {
                                                greasyAdapter.addAll(lists);
                                            }
                                        }
                                        // page advances only when the reply carries a "data" key,
                                        // so a reply without it makes the next load-more ask for
                                        // the same page again.
                                        page++;
                                    }
                                } else {
                                    String msg = "查询订单失败";
                                    if (object.has("msg")) {
                                        msg = object.getString("msg");
                                    }
                                    showTips(isNull(msg));
                                }
                            } else {
                                // An empty body before any count is known means no rows at all;
                                // after rows exist it only ends the load-more footer.
                                if (totalRows == 0) {
                                    showMessage("没有查询到");
                                    Recycler.showEmpty();
                                } else {
                                    greasyAdapter.stopMore();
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
                        // A network error shows a short toast and hides the loading view, leaving
                        // page and totalRows unchanged, so the same page is asked for again on the
                        // next load.
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }

    /**
     * 确定订单状态谈框
     */
    private void confirmDialog(final String operateType, String msg, final int positon, final String cancellation, final String reasonId) {
        new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示").setContentText(msg).setConfirmText("是").setCancelText("否")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The item is read again by position when "是" is pressed, so the position
                        // must still match the same row as when the dialog opened.
                        LdApplyDataBean item = greasyAdapter.getItem(positon);
                        String status = item.getStatus();
                        // operateType selects the request: "confirm" accepts the order, "refuse"
                        // rejects it and "revoke" cancels it; any other value only closes the
                        // dialog.
                        if ("confirm".equals(operateType)) {
                            //接单
                            updateOrderState(positon);
                        } else if ("refuse".equals(operateType)) {
                            //拒绝
                            rejectOrder(greasyAdapter.getItem(positon).getApply_vo(), cancellation, reasonId);
                        } else if ("revoke".equals(operateType)) {
                            //取消
                            revokeOrder(greasyAdapter.getItem(positon).getApply_vo(), cancellation, reasonId);
                        }
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens when the request code is 1 or the result code is 2; the receive screen
        // is started with request code 2, so its return only refreshes when it sets result code 2.
        if (requestCode == 1 || resultCode == 2) {
            freshData();
        }
    }

    /**
     * 拒绝订单
     */
    public void refuseOrderDlg(final int position) {

        // The context is cast to AppCompatActivity to get its fragment manager, so this fragment
        // must sit in an AppCompatActivity.
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).
                getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView title = viewHolder.getView(R.id.iv_title);
                            title.setText("取消订单");
                            if (reasonList.size() > 0) {
                                NiceSpinner sp_select = viewHolder.getView(R.id.sp_select);

                                sp_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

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
                                //点击确定按钮
                                EditText et_message = viewHolder.getView(R.id.et_message);
                                String cancellation = et_message.getText().toString();
                                // An empty reason keeps the dialog open and sends nothing.
                                if (StringUtils.isStrEmpty(cancellation)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                // Rejection passes null as the reason id, which rejectOrder sends
                                // as "reasonid".
                                confirmDialog("refuse", "确定拒绝此订单?", position, cancellation, null);
                                tDialog.dismiss();
                                break;
                            case R.id.bt_back:
                                //点击取消按钮
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create()
        ;
        // The dialog cannot be dismissed by back or an outside tap; only its two buttons close it.
        dialogT.setCancelable(false);
        dialogT.show();
    }


    /*撤销申请*/
    public void revokeOrderDlg(final int position) {

        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).
                getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {

                            if (reasonList.size() > 0) {
                                NiceSpinner sp_select = viewHolder.getView(R.id.sp_select);

                                sp_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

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
                                //点击确定按钮
                                EditText et_message = viewHolder.getView(R.id.et_message);
                                String cancellation = et_message.getText().toString();
                                if (StringUtils.isStrEmpty(cancellation)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                // Cancellation also passes null as the reason id; revokeOrder does
                                // not send it.
                                confirmDialog("revoke", "确定取消接单?", position, cancellation, null);
                                tDialog.dismiss();
                                break;
                            case R.id.bt_back:
                                //点击取消按钮
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create()
        ;
        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * 发出撤销申请
     */
    public void revokeOrder(String applyId, String reason, String reasonCode) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        HttpHeaders httpHeaders = new HttpHeaders();


        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        httpParams.put("orderId", applyId, true);
        httpParams.put("cancellation", reason, true);


        OkGo.<String>get(URLUtilP.POLLUTE_Receive_cancelOrder_URL)
                .headers(httpHeaders)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String responseStr = response.body().toString();
                            if (responseStr != null && !"".equals(responseStr)) {
                                JSONObject object = new JSONObject(responseStr);
                                int code = -1;
                                if (object.has("code")) {
                                    code = object.getInt("code");
                                    if (CodeEnum.CODE_0K.getType() == code) {
                                        //成功，需要更新数据
                                        SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("已经取消")
                                                .setConfirmText("知道了")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // dialogT is the last cancel or reject dialog built;
                                                        // it was already dismissed when the choice was
                                                        // confirmed, so this dismiss repeats that.
                                                        dialogT.dismiss();
                                                        //刷新
                                                        greasyAdapter.clear();
                                                        page = 1;
                                                        totalRows = 0;
                                                        init();
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                });
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                }
                                // Any code other than success, including a reply without "code"
                                // (kept at -1), shows the server "msg" if there is one.
                                if (CodeEnum.CODE_0K.getType() != code) {
                                    String msg = "失败";
                                    if (object.has("msg")) {
                                        msg = object.getString("msg");
                                    }
                                    showTips(msg);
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
                        super.onError(response);
                        showMessage("网络故障");
                        hideLoading();
                    }
                });

    }

    /**
     * 拒绝接单
     */
    public void rejectOrder(String applyId, String reason, String reasonCode) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        HttpHeaders httpHeaders = new HttpHeaders();

        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        httpParams.put("orderId", applyId, true);
        httpParams.put("cancellation", reason, true);
        httpParams.put("reasonid", reasonCode, true);
        // The reject request always sends code 1 together with the order id, text reason and
        // reason id.
        httpParams.put("code", 1, true);
        OkGo.<String>get(URLUtilP.POLLUTE_rejectOrder_URL)
                .headers(httpHeaders)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String responseStr = response.body().toString();
                            String errorMsg = "取消失败";
                            if (responseStr != null && !"".equals(responseStr)) {
                                JSONObject object = new JSONObject(responseStr);
                                int code = -1;
                                if (object.has("code")) {
                                    code = object.getInt("code");
                                    if (CodeEnum.CODE_0K.getType() == code) {
                                        //成功，需要更新数据
                                        SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("已经取消")
                                                .setConfirmText("知道了")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        dialogT.dismiss();
                                                        //刷新
                                                        greasyAdapter.clear();
                                                        page = 1;
                                                        totalRows = 0;
                                                        init();
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                });
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                }
                                if (CodeEnum.CODE_0K.getType() != code) {
                                    String msg = errorMsg;
                                    if (object.has("msg")) {
                                        msg = object.getString("msg");
                                    }
                                    showTips(msg);
                                }
                            } else {
                                showTips(errorMsg);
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
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * 接单操作
     */
    public void updateOrderState(int position) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        HttpHeaders httpHeaders = new HttpHeaders();

        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        httpParams.put("orderId", greasyAdapter.getItem(position).getApply_vo(), true);
        // Accepting sends the row's generative_state read from the adapter when the request is
        // built.
        httpParams.put("generativeState", greasyAdapter.getItem(position).getGenerative_state(), true);

        OkGo.<String>post(URLUtilP.POLLUTE_receiveOrder_URL)
                .headers(httpHeaders)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String responseStr = response.body().toString();
                            // The same fallback text is used for this request as for rejection
                            // when the server gives no "msg".
                            String errorMsg = "取消失败";
                            if (responseStr != null && !"".equals(responseStr)) {
                                JSONObject object = new JSONObject(responseStr);
                                int code = -1;
                                boolean successFlag = false;
                                if (object.has("code")) {
                                    code = object.getInt("code");
                                    // Code 1001 calls loginTimeOUT and returns at once, so no
                                    // failure tip is shown; hideLoading still runs from finally.
                                    if (1001 == code) {
                                        //弹出去登陆窗口
                                        loginTimeOUT();
                                        return;
                                    }
                                    if (CodeEnum.CODE_0K.getType() == code) {
                                        successFlag = true;

                                        SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("接单成功")
                                                .setConfirmText("知道了")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        greasyAdapter.clear();
                                                        page = 1;
                                                        totalRows = 0;
                                                        init();
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                });
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                }
                                // successFlag rather than the code decides the failure tip, so a
                                // reply without "code" also shows one.
                                if (!successFlag) {
                                    String msg = errorMsg;
                                    if (object.has("msg")) {
                                        msg = object.getString("msg");
                                    }
                                    showTips(msg);
                                }
                            } else {
                                showTips(errorMsg);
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
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The presenter is released here and again in onDestroy, so its onDestroy may run twice
        // for one fragment.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
        // unbind must come last, after which the bound views are no longer usable; delayed
        // callbacks guard empty for this reason.
        unbinder.unbind();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
