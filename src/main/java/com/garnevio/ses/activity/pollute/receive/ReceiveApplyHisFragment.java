package com.garnevio.ses.activity.pollute.receive;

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

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.pollute.apply.ApplyOrderDetailActivity;
import com.garnevio.ses.adapter.jcj.GreasyApplyHisAdapter;
import com.garnevio.ses.adapter.jcj.MmsiShip;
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
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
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
import com.lzy.okgo.request.base.Request;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveApplyHisFragment extends BaseFragment implements IGreasyApplyView {

    @BindView(R.id.Recycler)
    EasyRecyclerView Recycler;
    @BindView(R.id.empty)
    EmptyView empty;
    Unbinder unbinder;
    protected View mRootView;

    Context mContent;
    private TDialog dialogT;
    Drawable draBlue, draOrage, draGray;
    Drawable blueDR;

    private int totalRows = 0;

    private int index = -1;
    private String url = "";
    private String overStateId = null;
    private GreasyApplyHisAdapter greasyAdapter = null;
    private boolean hasCreate = false;
    private GreasyApplyPresenter presenter = null;
    private String state = "";
    int colorOrage = -1, colorBlue = -1, colorGray = -1;
    ArrayList<CancelReason> reasonList = new ArrayList<CancelReason>();

    public ReceiveApplyHisFragment() {
    }

    public ReceiveApplyHisFragment(String state) {
        this.state = state;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply_his, null);
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        presenter = new GreasyApplyPresenter(this);


        if (bundle != null && bundle.get("index") != null) {
            this.index = bundle.getInt("index");
        }

        draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);

        colorOrage = mContent.getResources().getColor(R.color.orange_500);
        colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        colorGray = mContent.getResources().getColor(R.color.gray_20);
        if ("0".equals(state)) {
            url = URLUtilP.POLLUTE_QUEYR_APPLY_BY_COMPANY_URL;
        } else
            if ("1".equals(state)) {
                url = URLUtilP.POLLUTE_QUEYR_APPLY_BY_SHIP_URL;
            }
        initView();
        CancelReason cancelReason = new CancelReason();
        reasonList.add(cancelReason);
        page = 1;
        hasCreate = true;
        return mRootView;
    }

    @Override
    public void loginTimeOUT() {

    }

    public void initView() {

        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(layoutManager);
        greasyAdapter = new GreasyApplyHisAdapter(mContent);
        Recycler.setAdapter(greasyAdapter);
        //加载更多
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

        //没有更多
        greasyAdapter.setNoMore(R.layout.fresh_view_nomore);
        //出错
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
        greasyAdapter.setOnMyClickListener(new GreasyApplyHisAdapter.OnMyItemClickListener() {

            @Override
            public void onRouteListener(int position) {
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    showTips("当前船舶未定位，请打开GPS,");
                } else {
                    queryLocationByMmsi(position);

                }
            }

            // 取消
            @Override
            public void onCxClick(int postion) {
                revokeOrderDlg(postion);
            }

            // 拒绝
            @Override
            public void onRefuseClick(int postion) {
                refuseOrderDlg(postion);
            }

            @Override
            public void onConfirmClick(int position) {
                confirmDialog("confirm", "是否确定接收订单?", position, "", "");
            }

            // 查看详情
            @Override
            public void onShowDetailListener(int position) {
                LdApplyDataBean item = greasyAdapter.getItem(position);
                if (ApplyStateEnum.RECEIVE.getType().equals(item.getStatus())) {
                    Intent intent = new Intent(mContent, DoPolluteReceiveActivity.class);
                    intent.putExtra("item", item);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(mContent, ApplyOrderDetailActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("FROM", "RECEIVE");
                    startActivity(intent);
                }
            }

            @Override
            public void onDispatchListener(int postion) {

            }

            @Override
            public void onReceiveListener(int position) {
                LdApplyDataBean item = greasyAdapter.getItem(position);

                if (ApplyStateEnum.RECEIVE.getType().equals(item.getStatus())) {
                    Intent intent = new Intent(mContent, DoPolluteReceiveActivity.class);
                    intent.putExtra("item", item);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(mContent, ApplyOrderDetailActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("FROM", "RECEIVE");
                    startActivity(intent);
                }
            }
        });
        //刷新，下拉监听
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

    private void showTips(String msg) {
        AlertDialogUtil.showTipMsg(mContent, "提示", msg, "知道了");
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean busTipBean) {
        freshData();
    }

    @Override
    public void freshData() {
        if (greasyAdapter != null) {
            System.out.println("--------刷新-------");
            greasyAdapter.clear();
            page = 1;
            totalRows = 0;
            init();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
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

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (empty != null) {
                    empty.setVisibility(View.GONE);
                }
            }
        }, 300);

    }


    private int page = 1;

    public void init() {
        System.out.println("--1122-----init");
        if (page != 1 && page > Math.ceil(totalRows / 10.00f)) {
            greasyAdapter.stopMore();
            return;
        }
        showLoading();

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        String requestUrl = "";
        int pageSize = 10;

        params.put("shipId", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        requestUrl = URLUtilP.POLLUTE_QUEYR_APPLY_BY_SHIP_URL;

        params.put("pageNum", page);
        params.put("pageSize", pageSize);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(requestUrl).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("--1122-----response");
                try {

                    String responsJson = response.body().toString();
                    if (responsJson != null && !"".equals(responsJson)) {
                        JSONObject responseObj = new JSONObject(responsJson);

                        int code = responseObj.getInt("code");
                        // 1001：登录超时
                        if (1001 == code) {
                            loginTimeOUT();
                            return;
                        }
                        if (CodeEnum.CODE_0K.getType() != code) {
                            return;
                        }
                        int count = 0;
                        if (responseObj.has("count")) {
                            count = responseObj.getInt("count");
                        }
                        if (totalRows == 0 && responseObj.has("count")) {
                            totalRows = responseObj.getInt("count");
                            if (totalRows == 0) {
                                Recycler.showEmpty();
                                return;
                            }
                        }

                        ArrayList<LdApplyDataBean> list = new ArrayList<LdApplyDataBean>();
                        if (responseObj.has("data")) {
                            JSONArray data = responseObj.getJSONArray("data");
                            if (data != null) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<LdApplyDataBean>>() {
                                }.getType();
                                try {
                                    list = gson.fromJson(data.toString(), type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (list != null) {
                                    greasyAdapter.addAll(list);
                                }
                            }
                            page += 1;

                        }
                    } else {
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
                showMessage("网络故障");
                hideLoading();
            }
        });
    }

    public void showMessage(String sMsg) {
        ToastUtil.makeText(mContent, sMsg);
    }

    private void confirmDialog(final String type, String msg, final int position, String cancellation, final String reasonId) {
        final String cancellationFinal = cancellation;
        new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        String status = greasyAdapter.getItem(position).getStatus();
                        // 接收
                        if ("confirm".equals(type)) {
                            // 修改订单状态为接收
                            updateOrderState(position);
                        } else if ("refuse".equals(type)) {
                            rejectOrder(greasyAdapter.getItem(position).getApply_vo(), cancellationFinal, reasonId);
                        } else if ("revoke".equals(type)) {
                            revokeOrder(greasyAdapter.getItem(position).getApply_vo(), cancellationFinal, reasonId);
                        }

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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || resultCode == 2) {
            freshData();
        }
    }

    public void refuseOrderDlg(final int postion) {

        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView ivTitle = viewHolder.getView(R.id.iv_title);
                            ivTitle.setText("取消订单");
                            if (reasonList.size() > 0) {
                                NiceSpinner sp_select = (NiceSpinner) viewHolder.getView(R.id.sp_select);
                                sp_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view,
                                                               int position, long id) {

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
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel: {
                                String reason = ((EditText) viewHolder.getView(R.id.et_message)).getText().toString();
                                if (StringUtils.isStrEmpty(reason)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                confirmDialog("refuse", "确定拒绝此订单?", postion, reason, null);
                                tDialog.dismiss();
                            }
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


    public void revokeOrderDlg(final int postion) {
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            if (reasonList.size() > 0) {
                                NiceSpinner sp_select = (NiceSpinner) viewHolder.getView(R.id.sp_select);
                                sp_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view,
                                                               int position, long id) {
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
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel: {
                                String reason = ((EditText) viewHolder.getView(R.id.et_message)).getText().toString();
                                if (StringUtils.isStrEmpty(reason)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                confirmDialog("revoke", "确定取消此订单?", postion, reason, null);
                                tDialog.dismiss();
                            }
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

    public void revokeOrder(String orderId, String cancellation, String reasonid) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        String requestUrl = "";
        requestUrl = URLUtilP.POLLUTE_Receive_cancelOrder_URL;
        params.put("orderId", orderId);// 订单ID
        params.put("cancellation", cancellation); // 原因

        OkGo.<String>get(requestUrl).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    int code = -1;
                    String responsJson = response.body().toString();
                    if (responsJson != null && !"".equals(responsJson)) {
                        JSONObject responseObj = new JSONObject(responsJson);
                        if (responseObj.has("code")) {
                            code = responseObj.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("提示");
                                pDialog.setContentText("已经取消");
                                pDialog.setConfirmText("知道了");
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        dialogT.dismiss();
                                        greasyAdapter.clear();
                                        page = 1;
                                        totalRows = 0;
                                        init();
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                                pDialog.setCancelable(false);
                                pDialog.show();
                            }
                        }
                        if (CodeEnum.CODE_0K.getType() != code) {
                            String msg = "失败";
                            if (responseObj.has("msg")) {
                                msg = responseObj.getString("msg");//获取错误信息
                            }
                            showTips(msg);
                        }
                        return;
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

    public void rejectOrder(String orderId, String cancellation, String reasonid) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        String requestUrl = "";
        requestUrl = URLUtilP.POLLUTE_rejectOrder_URL;
        params.put("orderId", orderId);// 订单ID
        params.put("cancellation", cancellation); // 原因
        params.put("reasonid", reasonid); // 原因ID
        params.put("code", 1);
        OkGo.<String>get(requestUrl).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    int code = -1;
                    String responsJson = response.body().toString();
                    if (responsJson != null && !"".equals(responsJson)) {
                        JSONObject responseObj = new JSONObject(responsJson);
                        if (responseObj.has("code")) {
                            code = responseObj.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("提示");
                                pDialog.setContentText("已经取消");
                                pDialog.setConfirmText("知道了");
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        dialogT.dismiss();
                                        greasyAdapter.clear();
                                        page = 1;
                                        totalRows = 0;
                                        init();
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                                pDialog.setCancelable(false);
                                pDialog.show();
                            }
                        }
                        if (CodeEnum.CODE_0K.getType() != code) {
                            String msg = "取消失败";
                            if (responseObj.has("msg")) {
                                msg = responseObj.getString("msg");//获取错误信息
                            }
                            showTips(msg);
                        }
                        return;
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

    // 接受
    public void updateOrderState(final int position) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        String requestUrl = "";
        requestUrl = URLUtilP.POLLUTE_receiveOrder_URL;
        params.put("orderId", greasyAdapter.getItem(position).getApply_vo());
        params.put("generativeState", greasyAdapter.getItem(position).getGenerative_state());

        OkGo.<String>post(requestUrl).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String responsJson = response.body().toString();
                    if (responsJson != null && !"".equals(responsJson)) {
                        JSONObject responseObj = new JSONObject(responsJson);
                        String msg = "取消失败";
                        boolean b = false;
                        if (responseObj.has("code")) {
                            int code = responseObj.getInt("code");
                            // 1001：登录超时
                            if (1001 == code) {
                                loginTimeOUT();
                                return;
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {

                                SweetAlertDialog pDialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("提示");
                                pDialog.setContentText("提交成功");
                                pDialog.setConfirmText("知道了");
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        greasyAdapter.clear();
                                        page = 1;
                                        totalRows = 0;
                                        init();
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                                pDialog.setCancelable(false);
                                pDialog.show();
                                b = true;
                            }
                        }

                        if (!b) {
                            if (responseObj.has("msg")) {
                                msg = responseObj.getString("msg");//获取错误信息
                            }
                            showTips(msg);
                        }
                        return;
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

    public void queryLocationByMmsi(int position) {
        String mmsi = greasyAdapter.getItem(position).getMmsi();
        if (StringUtils.isStrEmpty(mmsi)) {
            showTips("排放船的mmsi无效，无法定位");
            return;
        }
        if(!StringUtils.isNumber(mmsi)){
            showTips("排放船的mmsi无效，无法定位");
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("mmsi", mmsi);
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(mContent, URLUtilP.SHIP_LOCATION_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject responseObj, String errorMsg) {
                // 定位成功后跳转导航页，其余情况都提示未查询到位置
                boolean located = false;
                try {
                    if (responseObj != null) {

                        MmsiShip constantDataList = null;
                        try {
                            if (responseObj != null && responseObj.has("code") && (responseObj.getInt("code") == CodeEnum.CODE_0K.getType())) {
                                if (responseObj.has("data")) {
                                    JSONObject content = responseObj.getJSONObject("data");
                                    if (content != null) {
                                        // 将JsonObject对象转换成JavaBean
                                        constantDataList = JSON.parseObject(content.toString(), MmsiShip.class);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (constantDataList != null) {
                            located = true;
                            EventBus.getDefault().post(constantDataList);
                            Intent intent = new Intent(mContent, NavActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } else {
                        showTips("取消失败");
                    }
                } finally {
                    if (!located) {
                        showTips("没有查询到排放船当前位置，无法定位");
                    }
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }


    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
