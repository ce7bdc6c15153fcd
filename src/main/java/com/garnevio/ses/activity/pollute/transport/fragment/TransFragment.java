package com.garnevio.ses.activity.pollute.transport.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.garnevio.ses.activity.pollute.transport.TransOrderDetailActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoStorageByCompanyActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoTransportActivity;
import com.garnevio.ses.adapter.trans.TransDoingAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.TransportOder;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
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

/*****
 *  我的订单
 */
public class TransFragment extends BaseFragment implements IGreasyApplyView {
    protected View mRootView;
    Unbinder unbinder;
    Context mContent;

    EasyRecyclerView Recycler;
    private int totalRows = 0;
    private int index = -1;

    private String url = "";
    private String overStateId = null;
    private TransDoingAdapter adapter = null;
    private boolean hasCreate = false;

    private GreasyApplyPresenter presenter = null;

    @BindView(R.id.empty_error_layout)
    EmptyView empty;
    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;

    Drawable blueDR;
    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;

    boolean isShip = false;

    ArrayList<CancelReason> reasonList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle resultData = getArguments();
        presenter = new GreasyApplyPresenter(this);
        if (resultData != null) {
            if (resultData.get("index") != null)
                this.index = resultData.getInt("index");
        }

        isShip = EnumRole.CAR.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole()) ||
                EnumRole.SHIP.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole());
        draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContent.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        colorGray = mContent.getResources().getColor(R.color.gray_20);
        initView();
        CancelReason cp = new CancelReason();
        reasonList.add(cp);
        page = 1;
        hasCreate = true;
        return mRootView;
    }

    public void initView() {
        //添加自定义分割线
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager manager = new LinearLayoutManager(mContent);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        Recycler.setLayoutManager(manager);

        this.adapter = new TransDoingAdapter(mContent);
        Recycler.setAdapter(this.adapter);
        this.adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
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

        this.adapter.setNoMore(R.layout.fresh_view_nomore);
        this.adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":" + "\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":" + "\nonErrorClick:");
                adapter.resumeMore();
            }
        });
        adapter.setOnMyClickListener(new TransDoingAdapter.OnMyItemClickListener() {

            @Override
            public void onHandConfrimListener(int position) {
                confirmDialog("handConfrim", "是否确认处置方已经接收?", position, "", "");
            }

            @Override
            public void onHandRecevieListener(int position) {
                confirmDialog("transConfrim", "确定接单?", position, "", "");
            }

            @Override
            public void onCancelClick(int position) {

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
            public void onStorageListener(int position) {
                TransportOder o = adapter.getItem(position);
                ArrayList<TransportOder> dataList = new ArrayList<>();
                dataList.add(o);
                Intent intent = new Intent(mContent, DoStorageByCompanyActivity.class);
                intent.putExtra("list", dataList);
                intent.putExtra("from", "TRANS");
                startActivityForResult(intent, 2);
            }

            @Override
            public void onTransListener(int position) {
                TransportOder o = adapter.getItem(position);
                ArrayList<TransportOder> dataList = new ArrayList<>();
                dataList.add(o);
                Intent intent = new Intent(mContent, DoTransportActivity.class);
                intent.putExtra("list", dataList);
                intent.putExtra("from", "TRANS");
                startActivityForResult(intent, 2);
            }

            @Override
            public void onShowDetailListener(int position) {
                TransportOder o = adapter.getItem(position);
                Intent intent = new Intent(mContent, TransOrderDetailActivity.class);
                intent.putExtra("item", o);
                startActivity(intent);
            }
        });

        this.Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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

    private void showTips(String tips) {
        AlertDialogUtil.showTipMsg(mContent, "提示", tips, "知道了");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean bean) {
        freshData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        if (this.presenter != null) {
            this.presenter.onDestroy();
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

    public void init() {
        System.out.println("--1122-----init");
        if (page == 1 || page <= Math.ceil(totalRows / 10.0f)) {
            showLoading();
        } else {
            adapter.stopMore();
            return;
        }

        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);

        String states = "";
        ApplyStateEnum[] as = ApplyStateEnum.values();
        for (int i = 0; i < as.length; i++) {
            states += (as[i].getType() + ",");
        }
        params.put("tranportName", ConstantsP.JCJ_LOGIN_USER.getCompanyName());
        if (isShip) params.put("transportCode", ConstantsP.JCJ_LOGIN_USER.getMmsi());
        params.put("pageNum", this.page);
        params.put("pageSize", 10);

        Date tt = new Date();
        System.out.println("开始=" + tt.toString());

        PostRequest requet = OkGo.post(URLUtilP.POLLUTE_tranport_list_URL)
                .headers(headers)//
                .params(params)
                .tag(this);
        requet.execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> rsp) {
                System.out.println("--1122-----response");
                try {
                    if (Recycler == null) {
                        return;
                    }
                    String rspStr = rsp.body().toString();
                    if (rspStr != null && !"".equals(rspStr)) {
                        JSONObject jobj = new JSONObject(rspStr);
                        int code = jobj.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            int current = 0;
                            if (jobj.has("count")) {
                                current = jobj.getInt("count");
                            }
                            if (totalRows == 0 && jobj.has("count")) {
                                totalRows = jobj.getInt("count");
                                if (totalRows == 0) {
                                    Recycler.showEmpty();
                                    return;
                                }
                            }
                            ArrayList<TransportOder> list = new ArrayList<>();
                            if (jobj.has("data")) {
                                JSONArray array = jobj.getJSONArray("data");
                                if (array != null) {
                                    Type type = new TypeToken<ArrayList<TransportOder>>() {
                                    }.getType();
                                    try {
                                        list = new Gson().fromJson(array.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (list != null) {
                                        adapter.addAll(list);
                                    }
                                }
                                page++;

                            }
                        } else {
                            String message = "查询订单失败";
                            if (jobj.has("msg")) {
                                message = jobj.getString("msg");
                            }
                            showTips(isNull(message));
                        }
                    } else {
                        if (totalRows == 0) {
                            showMessage("没有查询到");
                            Recycler.showEmpty();
                        } else
                            adapter.stopMore();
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


    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }

    private TDialog dialogT;

    private int page = 1;

    private void confirmDialog(String button, String msg, int index, String reason, String reasonId) {
        new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        if ("transConfrim".equals(button)) {
                            updateOrderState(index);
                        } else if ("refuse".equals(button)) {
                            TransportOder o = adapter.getItem(index);
                            rejectOrder(o.getTransport_vo(), reason, reasonId);
                        } else if ("cancel".equals(button)) {
                            TransportOder o = adapter.getItem(index);
                            revokeOrder(o.getTransport_vo(), reason, reasonId);
                        } else if ("handConfrim".equals(button)) {
                            TransportOder o = adapter.getItem(index);
                            transConfrimSubmit(o.getTransport_vo());
                        }
                        sDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void setDefaultFragmentTitle(String mTitle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void loginTimeOUT() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || resultCode == 2) {
            freshData();
        }
    }

    public void refuseOrderDlg(final int index) {
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView textTitle = viewHolder.getView(R.id.iv_title);

                            textTitle.setText("取消订单");
                            if (reasonList.size() > 0) {
                                NiceSpinner sp_select = viewHolder.getView(R.id.sp_select);
                                sp_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                                EditText tv_context = viewHolder.getView(R.id.et_message);
                                String reason = tv_context.getText().toString();

                                if (StringUtils.isStrEmpty(reason)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                confirmDialog("refuse", "确定拒绝此订单?", index, reason, null);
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

    public void revokeOrderDlg(final int index) {

        ArrayList<String> data = new ArrayList<>();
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
                                NiceSpinner sp_select = viewHolder.getView(R.id.sp_select);
                                sp_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                                EditText tv_context = viewHolder.getView(R.id.et_message);
                                String reason = tv_context.getText().toString();

                                if (StringUtils.isStrEmpty(reason)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                confirmDialog("cancel", "确定取消此订单?", index, reason, null);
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


    //处置方提交接收废弃物
    public void transConfrimSubmit(String transportNo) {
        showLoading();
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("transportNo", transportNo);
        GetRequest request = (GetRequest) OkGo.get(URLUtilP.TRANS_handle_confrim_URL)
                .headers(headers)
                .params(params)//
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {

                    String resStr = response.body().toString();
                    if (resStr == null || "".equals(resStr)) {
                        showTips("取消失败");
                        return;
                    }

                    JSONObject resulst = new JSONObject(resStr);
                    int currentCode = -1;
                    if (resulst.has("code")) {
                        int code = resulst.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            SweetAlertDialog dlg = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                            dlg.setTitleText("提示")
                                    .setContentText("提交成功")
                                    .setConfirmText("知道了")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            freshData();
                                        }
                                    });
                            dlg.setCancelable(false);
                            dlg.show();
                            currentCode = CodeEnum.CODE_0K.getType();
                        }
                    }
                    if (CodeEnum.CODE_0K.getType() != currentCode) {
                        String msg = "失败";
                        if (resulst.has("msg")) {
                            msg = resulst.getString("msg");
                        }
                        showTips(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }
        });
    }

    public void revokeOrder(String orderId, String cancellation, String reasonId) {
        showLoading();
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId);
        params.put("cancellation", cancellation);
        GetRequest request = (GetRequest) OkGo.get(URLUtilP.POLLUTE_Receive_cancelOrder_URL)
                .headers(headers)
                .params(params)//
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {

                    String resStr = response.body().toString();
                    if (resStr == null || "".equals(resStr)) {
                        showTips("取消失败");
                        return;
                    }

                    JSONObject resulst = new JSONObject(resStr);
                    int currentCode = -1;
                    if (resulst.has("code")) {
                        int code = resulst.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            SweetAlertDialog dlg = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                            dlg.setTitleText("提示")
                                    .setContentText("已经取消")
                                    .setConfirmText("知道了")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            if (dialogT != null && dialogT.isVisible()) {
                                                dialogT.dismiss();
                                            }
                                            sweetAlertDialog.dismiss();
                                            freshData();
                                        }
                                    });
                            dlg.setCancelable(false);
                            dlg.show();
                            currentCode = CodeEnum.CODE_0K.getType();
                        }
                    }
                    if (CodeEnum.CODE_0K.getType() != currentCode) {
                        String msg = "失败";
                        if (resulst.has("msg")) {
                            msg = resulst.getString("msg");
                        }
                        showTips(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }
        });
    }


    public void rejectOrder(String orderId, String cancellation, String reasonId) {
        showLoading();
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId);
        params.put("cancellation", cancellation);
        params.put("reasonid", reasonId);
        params.put("code", 1);
        GetRequest request = (GetRequest) OkGo.get(URLUtilP.POLLUTE_rejectOrder_URL)
                .headers(headers)
                .params(params)//
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {

                    String resStr = response.body().toString();
                    if (resStr == null || "".equals(resStr)) {
                        showTips("取消失败");


                        return;
                    }

                    JSONObject resulst = new JSONObject(resStr);
                    int currentCode = -1;
                    if (resulst.has("code")) {
                        int code = resulst.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            SweetAlertDialog dlg = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                            dlg.setTitleText("提示")
                                    .setContentText("已经取消")
                                    .setConfirmText("知道了")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            if (dialogT != null && dialogT.isVisible()) {
                                                dialogT.dismiss();
                                            }
                                            sweetAlertDialog.dismiss();
                                            freshData();
                                        }
                                    });
                            dlg.setCancelable(false);
                            dlg.show();
                            currentCode = CodeEnum.CODE_0K.getType();
                        }
                    }
                    if (CodeEnum.CODE_0K.getType() != currentCode) {
                        String msg = "取消失败";
                        if (resulst.has("msg")) {
                            msg = resulst.getString("msg");
                        }
                        showTips(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }
        });
    }

    public void updateOrderState(int index) {
        showLoading();
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", adapter.getItem(index).getTransport_vo());

        PostRequest request = (PostRequest) OkGo.post(URLUtilP.POLLUTE_receiveOrder_URL)
                .headers(headers)
                .params(params)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String resStr = response.body().toString();
                    if (resStr == null || "".equals(resStr)) {
                        showTips("取消失败");
                        return;
                    }

                    JSONObject jobj = new JSONObject(resStr);
                    boolean hasTip = false;
                    if (jobj.has("code")) {
                        int code = jobj.getInt("code");
                        if (1001 == code) {
                            loginTimeOUT();
                            return;
                        }
                        if (code == CodeEnum.CODE_0K.getType()) {
                            SweetAlertDialog dlg = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                            dlg.setTitleText("提示")
                                    .setContentText("提交成功")
                                    .setConfirmText("知道了")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            adapter.clear();
                                            page = 1;
                                            totalRows = 0;
                                            init();
                                            sweetAlertDialog.dismiss();
                                        }
                                    });
                            dlg.setCancelable(false);
                            dlg.show();
                            hasTip = true;
                        }
                    }
                    if (!hasTip) {
                        String message = "取消失败";

                        if (jobj.has("msg"))
                            message = jobj.getString("msg");
                        showTips(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }
        });
    }


    //刷新数据
    @Override
    public void freshData() {
        if (adapter != null) {
            System.out.println("--------刷新-------");
            adapter.clear();
            page = 1;
            totalRows = 0;
            init();
        }
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
