package com.garnevio.ses.activity.pollute.receive.company;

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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.pollute.apply.ApplyOrderDetailActivity;
import com.garnevio.ses.activity.pollute.receive.DoPolluteReceiveActivity;
import com.garnevio.ses.adapter.jcj.GreasyApplyHisAdapter;
import com.garnevio.ses.adapter.jcj.MmsiShip;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.domain.receive.DispatchShip;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.arcgis.MapSource;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveApplyHisByCompFragment extends BaseFragment implements IGreasyApplyView {
    @BindView(R.id.Recycler)
    EasyRecyclerView Recycler;
    @BindView(R.id.Empty)
    EmptyView empty;
    @BindView(R.id.spR_receiveShip)
    NiceSpinner spReceiveShip;
    protected View mRootView;
    Unbinder unbinder;
    private TDialog dialogT;
    /**
     * 总条数
     */
    private int totalRows = 0;
    private int index = -1;
    /**
     * 地址
     */
    private String url = "";
    private String overStateId = null;
    private GreasyApplyHisAdapter greasyAdapter = null;
    /**
     * 首次创建完毕
     */
    private boolean hasCreate = false;
    private GreasyApplyPresenter presenter = null;
    private String state = "";
    Context mContent;
    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;
    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;
    Drawable blueDR;


    /**
     * 拒绝原因集合
     */
    ArrayList<CancelReason> reasonList = new ArrayList<>();
    private List<CompanyReceiveShip> companyReceiveShips = new ArrayList<>();  //接收单位的所有船舶
    private String receiveshipid = null;   //选中的接收船舶
    private SweetAlertDialog tipDialog = null;
    /**
     * 调配接收车船对话框
     */
    private com.flyco.dialog.widget.ActionSheetDialog dlgTransShip = null;
    private ArrayList<DispatchShip> transShips = new ArrayList<>();//调配车船的信息
    private int page = 1;
    /**
     * 调配确认对话框
     **/
    private TDialog dlgConfirm = null;
    private int selTransShip = -1;//选中的调配车船下标

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply_his, null);
        unbinder = ButterKnife.bind(this, mRootView);

        Bundle bundle = getArguments();
        presenter = new GreasyApplyPresenter(this);
        if (bundle != null) {
            if (bundle.get("index") != null) {
                index = bundle.getInt("index");
            }

        }

        draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContent.getResources().getColor(R.color.orange_500);
        colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        colorGray = mContent.getResources().getColor(R.color.gray_20);

        if ("0".equals(state)) {
            url = URLUtilP.POLLUTE_QUEYR_APPLY_BY_COMPANY_URL;
        } else if ("1".equals(state)) {
            url = URLUtilP.POLLUTE_QUEYR_APPLY_BY_SHIP_URL;
        }
        getreceiveship();  //获取单位车船
        initView();
        reasonList.add(new CancelReason());
        page = 1;
        hasCreate = true;
        return mRootView;
    }

    public ReceiveApplyHisByCompFragment() {
    }

    public ReceiveApplyHisByCompFragment(String state) {
        this.state = state;

    }

    public void getreceiveship() {

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        OkGo.<String>post(URLUtilP.Query_receiveship_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                List<CompanyReceiveShip> list = new ArrayList<CompanyReceiveShip>();
                try {
                    String result = response.body();
                    if (result != null && !"".equals(result)) {
                        JSONObject jsonObject1 = new JSONObject(result);
                        int code = jsonObject1.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (jsonObject1.has("data")) {
                                JSONArray attrArray = jsonObject1.getJSONArray("data");
                                if (attrArray != null) {
                                    Type getlistType = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                    }.getType();

                                    try {
                                        Gson gson = new Gson();
                                        list = gson.fromJson(attrArray.toString(), getlistType);
                                        companyReceiveShips = list;
                                        if (companyReceiveShips.size() > 0) {
                                            List<String> dataset = new ArrayList<>();
                                            dataset.add("不限");
                                            for (int i = 0; i < companyReceiveShips.size(); i++) {
                                                dataset.add(companyReceiveShips.get(i).getShip_name_cn());
                                            }
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContent, android.R.layout.simple_spinner_item, dataset);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spReceiveShip.setAdapter(adapter);
                                            spReceiveShip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    int seleted = spReceiveShip.getSelectedIndex();
                                                    if (seleted == 0) {
                                                        receiveshipid = "";
                                                    } else if (seleted <= companyReceiveShips.size()) {
                                                        receiveshipid = companyReceiveShips.get(seleted - 1).getMmsi();
                                                        page = 1;
                                                        totalRows = 0;
                                                    }
                                                    freshData();
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            });

                                        }

                                    } catch (Exception e) {
                                    }

                                }
                            } else {
                                showMessage("暂无接收车船");


                            }
                        } else {
                            showMessage("查询失败,暂未查询到接收车船");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage("网络故障,暂未查询到接收车船");

            }

        });
    }

    //初始化
    public void initView() {
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(layoutManager);
        greasyAdapter = new GreasyApplyHisAdapter(mContent);
        Recycler.setAdapter(greasyAdapter);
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
        greasyAdapter.setNoMore(R.layout.fresh_view_nomore);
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
            public void onRouteListener(int index) {
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
                    queryLocationByMmsi(index);
                } else {
                    showTips("当前船舶未定位，请打开GPS,");

                }

            }

            @Override
            public void onDispatchListener(int index) {
                queryCompanyCarriers(index);
                showDlgConfrimOrder(index);

            }

            @Override
            public void onCxClick(int index) {
                revokeOrderDlg(index);
            }

            @Override
            public void onRefuseClick(int index) {
                refuseOrderDlg(index);
            }

            @Override
            public void onConfirmClick(int index) {
                confirmDialog("confirm", "是否确定接收订单?", index, "", "");

            }

            @Override
            public void onShowDetailListener(int index) {
                LdApplyDataBean bean = greasyAdapter.getItem(index);
                if (ApplyStateEnum.RECEIVE.getType().equals(bean.getStatus())) {
                    Intent i = new Intent(mContent, DoPolluteReceiveActivity.class);
                    i.putExtra("item", bean);
                    startActivityForResult(i, 2);
                } else {
                    Intent i = new Intent(mContent, ApplyOrderDetailActivity.class);
                    i.putExtra("item", bean);
                    i.putExtra("FROM", "RECEIVE");
                    startActivity(i);
                }
            }

            @Override
            public void onReceiveListener(int index) {
                LdApplyDataBean bean = greasyAdapter.getItem(index);
                if (ApplyStateEnum.RECEIVE.getType().equals(bean.getStatus())) {
                    Intent i = new Intent(mContent, DoPolluteReceiveActivity.class);
                    i.putExtra("item", bean);
                    startActivityForResult(i, 2);
                } else {
                    Intent i = new Intent(mContent, ApplyOrderDetailActivity.class);
                    i.putExtra("item", bean);
                    i.putExtra("FROM", "RECEIVE");
                    startActivity(i);
                }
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

    private void showTips(String msg) {
        AlertDialogUtil.showTipMsg(mContent, "提示", msg, "知道了");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean event) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
        //注册EventBus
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

    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(mContent, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    public void showDlgConfrimOrder(final int postion) {
        final LdApplyDataBean bean = greasyAdapter.getItem(postion);
        dlgConfirm = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_dispatch_ship)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1,
                        R.id.et_trans_carrier)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                            case R.id.iv_close_1: {
                                tDialog.dismiss();
                            }
                            break;
                            case R.id.btn_confirm: {
                                EditText etTrans = dlgConfirm.getDialog().findViewById(R.id.et_trans_carrier);
                                String name = String.valueOf(etTrans.getText());
                                if (StringUtils.isStrEmpty(name)) {
                                    showTips("请选择调配车船！");
                                    break;
                                }
                                SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE);
                                dialog.setTitleText("提示")
                                        .setContentText("是否确定调配？")
                                        .setConfirmText("是")
                                        .setCancelText("否")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                dispatchship(postion);
                                                sweetAlertDialog.dismiss();

                                            }
                                        })
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                if (dlgConfirm != null) {
                                                    dlgConfirm.dismiss();
                                                }
                                            }
                                        })
                                        .show();

                                break;
                            }
                            case R.id.et_trans_carrier: {
                                if (transShips == null || transShips.size() == 0) {
                                    showTipDialog("暂无可选车船...");
                                    break;
                                }
                                if (dlgTransShip != null) {
                                    dlgTransShip.show();
                                }
                            }
                            break;
                        }
                    }
                })
                .create();
        dlgConfirm.setCancelable(false);
        dlgConfirm.show();
    }

    public void dispatchship(int postion) { //调配车船

        loadingNormalDialog();
        String orderid = greasyAdapter.getItem(postion).getApply_vo();
        DispatchShip dispatchShip = transShips.get(selTransShip);
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("orderId", orderid);
        params.put("receiveShipId", dispatchShip.getGuid());
        params.put("receiveShip", dispatchShip.getShipNameCn());
        params.put("receiveBy", dispatchShip.getCompUser());
        OkGo.<String>get(URLUtilP.Query_dispatchship_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (result != null && !"".equals(result)) {
                        JSONObject jsonObject1 = new JSONObject(result);
                        int code = jsonObject1.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            showTips("调配成功！");

                            dlgConfirm.dismiss();
                            greasyAdapter.clear();
                            selTransShip = -1;
                            page = 1;
                            totalRows = 0;
                            init();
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
                hideLoading();
                showMessage("网络故障");
            }

        });

    }

    /**
     * 调用接口获取单位车船
     */
    public void queryCompanyCarriers(int position) {
        String berth_code = "";
        berth_code = String.valueOf(greasyAdapter.getItem(position).getBerth_code());
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("eleId", berth_code);
        OkGo.<String>get(URLUtilP.Query_queryship_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<DispatchShip> getlist = new ArrayList<DispatchShip>();
                try {
                    String result = response.body();
                    if (result != null && !"".equals(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code && jsonObject.has("data")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray rowObject = dataObject.getJSONArray("data");
                            if (dataObject != null) {
                                Type getlistType = new TypeToken<ArrayList<DispatchShip>>() {
                                }.getType();
                                try {
                                    Gson gson = new Gson();
                                    getlist = gson.fromJson(rowObject.toString(), getlistType);
                                } catch (Exception e) {

                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    initCompanyTransShips(getlist);
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                showMessage("网络故障");
            }

        });
    }

    /**
     * 初始化调配接收车船数据
     */
    public void initCompanyTransShips(ArrayList<DispatchShip> shipList) {
        if (shipList == null) {
            return;
        }
        transShips = shipList;
        List<String> dataset = new ArrayList<>();
        for (int i = 0; i < shipList.size(); i++) {
            dataset.add(isNull(shipList.get(i).getShipNameCn()));
        }
        dlgTransShip = new com.flyco.dialog.widget.ActionSheetDialog(mContent, dataset.toArray(new String[dataset.size()]), null);
        dlgTransShip.title("选择接收车/船").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        dlgTransShip.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (selTransShip == position) {
                        return;
                    }
                    selTransShip = position;
                    DispatchShip dispatchShip = transShips.get(position);
                    if (dispatchShip != null) {
                        EditText etTrans = dlgConfirm.getDialog().findViewById(R.id.et_trans_carrier);
                        etTrans.setText(isNull(dispatchShip.getShipNameCn()));
                    }
                    dlgTransShip.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }





    public void init() {
        System.out.println("--1122-----init");
        if (page != 1 && page > Math.ceil(totalRows / 10f)) {
            //超出最大页数
            greasyAdapter.stopMore();
            return;
        }

        this.showLoading();

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("receiveId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        if (StringUtils.isStrNotEmpty(receiveshipid)) {
            params.put("receiveShipId", receiveshipid);
        }
        params.put("pageNum", page);
        params.put("pageSize", 10);
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(mContent, URLUtilP.APPLY_Applycomp_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject1, String result) {
                try {
                    if (jsonObject1 == null) {
                        if (totalRows == 0) {
                            showMessage("没有查询到");
                            Recycler.showEmpty();
                        } else {
                            greasyAdapter.stopMore();
                        }
                    } else {
                        int code = jsonObject1.getInt("code");
                        if (1001 == code) {
                            loginTimeOUT();
                        } else if (CodeEnum.CODE_0K.getType() == code) {
                            int totalRes = 0;
                            if (jsonObject1.has("count")) {
                                totalRes = jsonObject1.getInt("count");
                            }

                            if (totalRows == 0 && jsonObject1.has("count")) {
                                totalRows = jsonObject1.getInt("count");
                                if (totalRows == 0) {
                                    Recycler.showEmpty();
                                    return;
                                }
                            }
                            ArrayList<LdApplyDataBean> getlist = new ArrayList<>();
                            if (jsonObject1.has("data")) {
                                JSONArray attrArray = jsonObject1.getJSONArray("data");
                                if (attrArray != null) {
                                    Type getlistType = new TypeToken<ArrayList<LdApplyDataBean>>() {
                                    }.getType();
                                    try {
                                        Gson gson = new Gson();
                                        getlist = gson.fromJson(attrArray.toString(), getlistType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (getlist != null) {
                                        greasyAdapter.addAll(getlist);
                                    }
                                }
                                page++;
                            }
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
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {

            }

            @Override
            public void onFinish() {
            }
        }));

    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);

    }

    private void confirmDialog(final String type, String msg, final int position, final String reason, final String reasonId) {
        SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        String status = greasyAdapter.getItem(position).getStatus();

                        if ("confirm".equals(type)) {
                            updateOrderState(position);

                        } else if ("refuse".equals(type)) {
                            rejectOrder(greasyAdapter.getItem(position).getApply_vo(), reason, reasonId);

                        } else if ("revoke".equals(type)) {
                            revokeOrder(greasyAdapter.getItem(position).getApply_vo(), reason, reasonId);
                        }
                        sweetAlertDialog.dismiss();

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
    public void onActivityCreated(Bundle savedInstanceState) {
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
                            TextView iv_back = viewHolder.getView(R.id.iv_title);
                            iv_back.setText("取消订单");
                            if (reasonList.size() > 0) {
                                NiceSpinner nicesp = viewHolder.getView(R.id.sp_select);
                                nicesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog dialog) {
                        int i = view.getId();
                        if (i == R.id.bt_back) {
                            dialog.dismiss();

                        } else if (i == R.id.bt_cancel) {
                            EditText e = viewHolder.getView(R.id.et_message);
                            String content = e.getText().toString();
                            if (StringUtils.isStrEmpty(content)) {
                                showMessage("填写原因");
                            } else {
                                confirmDialog("refuse", "确定拒绝此订单?", postion, content, null);
                                dialog.dismiss();

                            }

                        }

                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();
    }

    public void revokeOrderDlg(final int postion) {
        ArrayList<CancelReason> cancelReasonList = new ArrayList<>();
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
                                NiceSpinner nicesp = viewHolder.getView(R.id.sp_select);
                                nicesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog dialog) {
                        int i = view.getId();
                        if (i == R.id.bt_back) {
                            dialog.dismiss();

                        } else if (i == R.id.bt_cancel) {
                            EditText e = viewHolder.getView(R.id.et_message);
                            String content = e.getText().toString();
                            if (StringUtils.isStrEmpty(content)) {
                                showMessage("填写原因");
                            } else {
                                confirmDialog("revoke", "确定取消此订单?", postion, content, null);
                                dialog.dismiss();
                            }

                        }

                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();
    }

    public void revokeOrder(String orderId, String cancellation, String reasonId) {
        this.showLoading();
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId);
        params.put("cancellation", cancellation);

        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(mContent, URLUtilP.POLLUTE_COMP_cancelOrderCompany_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject1, String result) {
                try {
                    if (jsonObject1 != null) {
                        int code = -1;
                        if (jsonObject1 != null && jsonObject1.has("code")) {
                            code = jsonObject1.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                SweetAlertDialog sweetAlertDialogs = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialogs.setTitleText("提示")
                                        .setContentText("已经取消")
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                dialogT.dismiss();
                                                greasyAdapter.clear();
                                                selTransShip = -1;
                                                page = 1;
                                                totalRows = 0;
                                                init();
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                sweetAlertDialogs.setCancelable(false);
                                sweetAlertDialogs.show();
                            }
                        }
                        if (CodeEnum.CODE_0K.getType() != code) {

                            String msg = "失败";
                            if (jsonObject1.has("msg")) {
                                msg = jsonObject1.getString("msg");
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
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));

    }

    public void rejectOrder(String orderId, String cancellation, String reasonid) {
        this.showLoading();
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId);
        params.put("cancellation", cancellation);
        params.put("reasonid", reasonid);
        params.put("code", 1);
        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(mContent, URLUtilP.POLLUTE_COMP_rejectOrderCompany_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject1, String result) {
                try {
                    if (jsonObject1 != null) {
                        int code = -1;
                        if (jsonObject1 != null && jsonObject1.has("code")) {
                            code = jsonObject1.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                SweetAlertDialog sweetAlertDialogs = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialogs.setTitleText("提示")
                                        .setContentText("已经取消")
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
                                sweetAlertDialogs.setCancelable(false);
                                sweetAlertDialogs.show();
                            }
                        }
                        if (CodeEnum.CODE_0K.getType() != code) {

                            String msg = "取消失败";
                            if (jsonObject1.has("msg")) {
                                msg = jsonObject1.getString("msg");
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
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));

    }

    public void updateOrderState(int position) {
        this.showLoading();
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", greasyAdapter.getItem(position).getApply_vo());
        params.put("generativeState", greasyAdapter.getItem(position).getGenerative_state());

        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(mContent, URLUtilP.POLLUTE_COMP_receiveOrderCompany_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject1, String result) {
                try {
                    if (jsonObject1 != null) {
                        int code = -1;
                        boolean success = false;
                        if (jsonObject1 != null && jsonObject1.has("code")) {
                            code = jsonObject1.getInt("code");
                            if (1001 == code) {
                                loginTimeOUT();
                                return;
                            } else if (code == CodeEnum.CODE_0K.getType()) {
                                success = true;
                                SweetAlertDialog sweetAlertDialogs = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialogs.setTitleText("提示")
                                        .setContentText("提交成功")
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                greasyAdapter.clear();
                                                page = 1;
                                                totalRows = 0;
                                                init();
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                sweetAlertDialogs.setCancelable(false);
                                sweetAlertDialogs.show();
                            }
                        }
                        if (!success) {

                            String msg = "取消失败";
                            if (jsonObject1.has("msg")) {
                                msg = jsonObject1.getString("msg");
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
                showMessage("网络故障");
                hideLoading();
            }


            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {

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

    public void queryLocationByMmsi(int position) {
        String receiveId = greasyAdapter.getItem(position).getMmsi();
        if (StringUtils.isStrEmpty(receiveId)) {
            showTips("排放船的mmsi无效，无法定位");
            return;
        }
        if (!StringUtils.isNumber(receiveId)){
            showTips("排放船的mmsi无效，无法定位");
            return;
        }
        if (MapSource.currentLocation == null || MapSource.currentLocation.getLat() == null) {
            showTips("您当前未定位，无法规划与排放船之间的航线");
            return;
        }
        showLoading();

        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("mmsi", receiveId);
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(mContent, URLUtilP.SHIP_LOCATION_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject1, String result) {
                try {
                    if (jsonObject1 == null) {
                        showTips("取消失败");
                        showTips("没有查询到排放船当前位置，无法定位");
                        hideLoading();
                        return;
                    }
                    MmsiShip ship = null;
                    if (jsonObject1 != null && jsonObject1.has("code")) {
                        if (jsonObject1.getInt("code") == CodeEnum.CODE_0K.getType()
                                && jsonObject1.has("data")) {
                            JSONObject shipObj = jsonObject1.getJSONObject("data");
                            if (shipObj != null) {
                                ship = JSON.parseObject(shipObj.toString(), MmsiShip.class);
                            }
                        }
                    }

                    if (ship != null) {
                        EventBus.getDefault().post(ship);
                        Intent i = new Intent(mContent, NavActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        getActivity().finish();

                        hideLoading();
                    } else {
                        showTips("没有查询到排放船当前位置，无法定位");
                        hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showTips("没有查询到排放船当前位置，无法定位");

                    hideLoading();
                } catch (RuntimeException e) {
                    showTips("没有查询到排放船当前位置，无法定位");
                    hideLoading();
                    throw e;
                }


            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected android.view.View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    public void loginTimeOUT() {

    }


}
