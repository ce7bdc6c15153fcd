package com.garnevio.ses.activity.pollute.transport.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.activity.pollute.transport.query.QueryCityCompanysActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.adapter.trans.PreTodoTransAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.domain.trans.CompanyBean;
import com.garnevio.ses.domain.trans.EnumTransState;
import com.garnevio.ses.domain.trans.HandCompany;
import com.garnevio.ses.domain.trans.PreTransBean;
import com.garnevio.ses.domain.trans.TransCompanyBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.greasyApply.GreasyApplyPresenter;
import com.garnevio.ses.mvp.greasyApply.IGreasyApplyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办转运单
 */
public class PreTransFragment extends BaseFragment implements IGreasyApplyView, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Page-query filter sent as resultCode; stays -1 unless the fragment arguments carry an int
     * under "type".
     */
    private int resultCode = -1;
    private String url = "";
    private String overStateId = null;
    private PreTodoTransAdapter adapter = null;
    private boolean hasCreate = false;
    private GreasyApplyPresenter presenter = null;



    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;
    Drawable draOrage, draBlue, draGray, blueDR;

    /**
     * Compression target of 100 * 1024 = 102400 bytes, passed to CompressConfig as the maximum
     * size.
     */
    private int maxSize = 100 * 1024;
    private int picHeight = 700;
    private int picWidth = 700;
    int limitSel = 4;
    private int cropHeight = 700;
    private int cropWidth = 700;
    TakePhoto takePhoto;
    /**
     * Camera captures are written under the external DCIM/Camera directory; takeSuccess registers
     * files from this path with the media store.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    String filename = "";
    boolean isTake = false;
    private PhotoAdapter photoAdapter = null;//选择图片的adapter
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();//接收图片处理接口返回值的定义
    /**
     * Row index of the order whose confirm dialog is open; the upload chain and changetrans read
     * it after the network calls finish.
     */
    private int selPosition = -1;

    boolean isShip = false;
    private ActionSheetDialog actionModeDlg;

    /**
     * 退修和取消理由
     */
    ArrayList<CancelReason> reasonList = new ArrayList<>();
    Context mContent;

    /**
     * Next page to request, 1-based; init adds one after each page that carries a data array.
     */
    private int page = 1;
    /**
     * Server-reported total row count; 0 means not yet known, so the next successful page response
     * sets it.
     */
    private int totalRows = 0;

    private String pollutype = null;

    private TDialog dlgConfirm = null;
    private String time = null;
    private ArrayList<CompanyReceiveShip> transShips = new ArrayList<>();
    private ActionSheetDialog dlgTransShip = null;
    private TDialog dialogT;
    /**
     * Index into transShips picked in the carrier sheet, -1 for none; updateOrderState and
     * changetrans index transShips with it directly.
     */
    private int selTransShip = -1;

    /**
     * 字典数据-作业方式列表
     */
    ArrayList<CommonDict> actionModeList = new ArrayList<>();
    /**
     * Index of the picked action mode, -1 for none; picking the same index again is ignored until
     * it is reset to -1.
     */
    private int selActionMode = -1;
    /**
     * Holds year, month (1-12), day, hour and minute of the current time, used as the picker's
     * start and default.
     */
    int[] today = new int[5];
    private int colorTh = -1;

    @BindView(R.id.Recycler)
    EasyRecyclerView Recycler;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.pr_bar)
    ProgressBar prBar;

    Unbinder unbinder;
    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = mInflater.inflate(R.layout.fragment_pre_trans, null);
        unbinder = ButterKnife.bind(this, mRootView);

        Bundle args = getArguments();
        presenter = new GreasyApplyPresenter(this);
        if (args != null && args.get("type") != null)
            resultCode = args.getInt("type");

        // Only CAR and SHIP roles set isShip.
        isShip = EnumRole.CAR.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole())
                || EnumRole.SHIP.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole());
        //查询作业方式，减少用户操作
        if (ConstantsP.ACTION_MODE_LIST == null
                || ConstantsP.ACTION_MODE_LIST.size() == 0) {
            queryActionModes();
        } else {
            actionModeList = ConstantsP.ACTION_MODE_LIST;
            initDlgAction();
        }
        queryCompanyCarriers();
        draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContent.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        colorGray = mContent.getResources().getColor(R.color.gray_20);
        initView();
        // Keeps reasonList non-empty, so the dialogs' size check always passes and the spinner
        // listener is attached.
        reasonList.add(new CancelReason());
        this.page = 1;
        this.hasCreate = true;

        return mRootView;
    }

    /**
     * 显示警告对话框
     */
    private void showTips(String tipContent) {
        AlertDialogUtil.showTipMsg(mContent, "提示", tipContent, "知道了");
    }

    public void initView() {
        Recycler.addItemDecoration(
                new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager adaperLinear = new LinearLayoutManager(mContent);
        adaperLinear.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(adaperLinear);
        adapter = new PreTodoTransAdapter(mContent);
        Recycler.setAdapter(adapter);
        this.adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The 1 second delay lets the load-more footer show before the next page is
                // fetched.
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
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                adapter.resumeMore();
            }
        });

        //可能调用取消申请接口，同意接口，拒绝接口
        adapter.setOnMyClickListener(new PreTodoTransAdapter.OnMyItemClickListener() {
            @Override
            public void onRefuseClick(final int position) {
                refuseOrderDlg(position, EnumTransState.REFUSE.getType());
            }

            @Override
            public void onConfirmClick(int position) {
                selPosition = position;
                showDlgConfrimOrder(position);
            }

            @Override
            public void onCancelClick(int position) {
                revokeOrderDlg(position, EnumTransState.CANCEL.getType());
            }

            @Override
            public void onShowDetailListener(int position) {
                PreTransBean bean = adapter.getItem(position);
            }

            @Override
            public void onTransListener(int position) {
            }

            @Override
            public void onStorageListener(int position) {
            }
        });


        //如果需要下拉刷新
        Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh runs after 500 ms and restarts paging from page 1.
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean tipBean) {
        freshData();
    }

    /**
     * Does nothing before initView has created the adapter; otherwise clears the rows and reloads
     * from page 1.
     */
    @Override
    public void freshData() {
        if (adapter != null) {
            adapter.clear();
            this.page = 1;
            this.totalRows = 0;
            init();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto has to restore its state before the fragment's own onCreate, so a capture
        // started before the process was recreated can still return.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mContent = getActivity();
        // Registered here and unregistered in onDestroy; each BusTipBean event reloads the list
        // from page 1.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            this.presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

        if (empty != null) {
            this.empty.setVisibility(View.VISIBLE);
            this.empty.setErrorType(1);
        }
    }

    @Override
    public void loginTimeOUT() {

    }

    public void loadingNormalDialog() {
        if (empty != null) {
            this.empty.setVisibility(View.VISIBLE);
            this.empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {

        // Hides the empty view 300 ms later, so a quick request still shows its loading state
        // briefly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (empty != null)
                    empty.setVisibility(View.GONE);
            }
        }, 300);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Loads one page of 10 orders. Pages after the first stop once page exceeds ceil(totalRows /
     * 10), e.g. 25 rows gives 3 pages and page 4 calls stopMore.
     */
    public void init() {
        if (this.page != 1)
            if (this.page > Math.ceil((float) this.totalRows / 10.0f)) {
                adapter.stopMore();
                return;
            }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        // Built from every ApplyStateEnum value, each followed by a comma; it is not added to the
        // request.
        String stateIds = "";
        ApplyStateEnum[] enums = ApplyStateEnum.values();
        for (ApplyStateEnum item : enums) {
            stateIds += item.getType() + ",";
        }
        params.put("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        params.put("resultCode", resultCode);
        params.put("pageNum", this.page);
        params.put("pageSize", 10);


        System.out.println("开始=" + new java.util.Date().toString());


        OkGo.<String>post(URLUtilP.Query_CANCEL_trans_URL)
                .headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("--1122-----response");

                try {
                    if (Recycler == null) {
                        return;
                    }
                    String result = response.body().toString();
                    // An empty body on the first page means no orders; on a later page it means no
                    // more rows.
                    if (result == null || "".equals(result)) {
                        if (totalRows == 0) {
                            showMessage( "没有查询到");
                            Recycler.showEmpty();
                        } else
                            adapter.stopMore();
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == (code)) {
                            int count = 0;
                            if (jsonObject.has("count")) {
                                count = jsonObject.getInt("count");
                            }
                            // totalRows is taken only from the first response after a reset; a
                            // zero count shows the empty view and returns before any rows are
                            // added.
                            if (totalRows == 0 && jsonObject.has("count")) {
                                totalRows = jsonObject.getInt("count");
                                if (totalRows == 0 && Recycler != null) {
                                    Recycler.showEmpty();
                                    return;
                                }
                            }

                            ArrayList<PreTransBean> msgs = new ArrayList<>();
                            if (jsonObject.has("data")) {
                                JSONArray jsonList = jsonObject.getJSONArray("data");
                                if (jsonList != null) {
                                    Type type = new TypeToken<ArrayList<PreTransBean>>() {
                                    }.getType();
                                    try {
                                        // A Gson failure leaves msgs as the empty list, so the
                                        // page number still advances.
                                        msgs = new Gson().fromJson(jsonList.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (msgs != null)
                                        adapter.addAll(msgs);
                                }
                                // Advances only when the response has a data field, even if that
                                // array is empty.
                                page += 1;
                            }
                        } else {
                            String msg = "查询订单失败";
                            if (jsonObject.has("msg"))
                                msg = jsonObject.getString("msg");
                            showTips(isNull(msg));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // hideLoading also runs on the early return for an empty first page.
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage( "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * 自定义提示函数
     */
    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }

    /**
     * OptFlag is not read; the confirm button sends the revoke or refuse request for the row at
     * position, with the entered reason.
     */
    private void confirmDialog(String OptFlag, String msg, final int position, final String reason, final String reasonId, final int resultType) {
        SweetAlertDialog Sadialog = new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE);
        Sadialog.setTitleText("提示");
        Sadialog.setContentText(msg);
        Sadialog.setConfirmText("是");
        Sadialog.setCancelText("否");
        Sadialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                PreTransBean item = adapter.getItem(position);
                revokeOrder(item.getTransport_vo(), reason, reasonId, resultType);
                sweetAlertDialog.dismiss();
            }
        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        })
                .show();
    }

    /**
     * Result code 2 is a company picked for the handler field, unless extras mark it as from
     * "TRANS". Result code 3 is a HandCompany. Both write into the open confirm dialog, so
     * dlgConfirm must exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the list whatever the result is.
        if (requestCode == 1) {
            freshData();
        }
        switch (resultCode) {
            case 2:
                Serializable sber = data.getSerializableExtra("bean");
                Bundle extras = data.getExtras();
                if (sber != null) {
                    TransCompanyBean bean = (TransCompanyBean) sber;
                    if (bean != null) {
                        Object from = extras.get("from");
                        boolean flag = false;
                        if (from != null && "TRANS".equals(extras.getString("from"))) {
                            flag = true;
                        }

                        if (!flag) {
                            selHandComp = new CompanyBean(bean.getId(), bean.getCompanyName());
                            EditText etHandler = (EditText) dlgConfirm.getDialog().findViewById(R.id.et_handler_comp);
                            etHandler.setText(isNull(selHandComp.getCompany_name()));
                        }
                    }
                }
                break;
            case 3:
                sber = data.getSerializableExtra("bean");
                extras = data.getExtras();
                if (sber != null) {
                    HandCompany hbean = (HandCompany) sber;
                    if (hbean != null) {
                        selHandComp = new CompanyBean(hbean.getUnit_id(), hbean.getUnit_name());
                        EditText etHandler = (EditText) dlgConfirm.getDialog().findViewById(R.id.et_handler_comp);
                        etHandler.setText(isNull(selHandComp.getCompany_name()));
                    }
                }
                break;
        }
    }

    /**
     * Refuse dialog: the reason text must not be empty, then a yes/no confirmation sends
     * resultType with the reason.
     */
    public void refuseOrderDlg(final int position, final int resultType) {
        dialogT = new com.timmy.tdialog.TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView tvTitle = viewHolder.getView(R.id.iv_title);
                            tvTitle.setText("取消订单");
                            if (reasonList.size() > 0) {
                                NiceSpinner reasonSpinner = viewHolder.getView(R.id.sp_select);
                                reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                    public void onViewClick(BindViewHolder viewHolder, View view, com.timmy.tdialog.TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                                // Empty text shows a toast and keeps the dialog open.
                                EditText etmessage = (EditText) viewHolder.getView(R.id.et_message);

                                String msg = etmessage.getText().toString();
                                if (StringUtils.isStrEmpty(msg)) {
                                    showMessage( "填写原因");
                                    return;
                                }
                                confirmDialog("refuse", "确定拒绝此订单?", position, msg, null, resultType);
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
     * Opens the confirm dialog for one row. It resets the handler company and the photo list
     * first, so nothing carries over from the previous order.
     */
    public void showDlgConfrimOrder(final int position) {
        selHandComp = null;
        upFileList = new ArrayList<>();
        if (photoAdapter != null)
            photoAdapter.clear();
        final PreTransBean item = adapter.getItem(position);
        pollutype = adapter.getItem(position).getTransport_pollutant_type();

        dlgConfirm = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_confirm_trans)
                .setScreenWidthAspect(mContent, 0.85f)
                .setScreenHeightAspect(mContent, 0.75f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_sel_comp,
                        R.id.rl_add_photo, R.id.et_trans_carrier, R.id.et_action_mode, R.id.bedit_start_time)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            String handleComp = item.getHandle_comp();
                            // With no handling company on the order, the handler picker row is
                            // shown so the user can choose one.
                            if (StringUtils.isStrNotEmpty(handleComp)) {
                                EditText etHandler = (EditText) viewHolder.getView(R.id.et_handler_comp);
                                etHandler.setText(isNull(handleComp));
                            } else {
                                viewHolder.getView(R.id.ll_hand).setVisibility(View.VISIBLE);
                            }
                            //照片选择
                            EasyRecyclerView rlPhotos = viewHolder.getView(R.id.ll_photos);
                            rlPhotos.setLayoutManager(new GridLayoutManager(mContent, 3));
                            photoAdapter = new PhotoAdapter(mContent);
                            rlPhotos.setAdapter(photoAdapter);
                            photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
                                @Override
                                public void onDelPic(final View view, final int position) { //删除
                                    // The bound check keeps upFileList and the adapter aligned
                                    // with each other when an item is removed.
                                    if (position < upFileList.size()) {
                                        upFileList.remove(position);
                                        photoAdapter.remove(position);
                                    }
                                }

                                @Override
                                public void onShowBigPic(final View view, final int position) { //查看大图
                                    // A visible clicked view is hidden instead of opening the
                                    // large image.
                                    if (view.getVisibility() == View.VISIBLE) {
                                        view.setVisibility(View.GONE);
                                    } else {
                                        Intent intent = new Intent(mContent, ShowBigImageActivity.class);
                                        intent.putExtra("path", photoAdapter.getItem(position).getPath());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, final View view, final com.timmy.tdialog.TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                // Closing resets both sheet selections, so the same items can be
                                // picked again next time.
                                selActionMode = -1;
                                selTransShip = -1;
                                tDialog.dismiss();
                                break;
                            case R.id.btn_sel_comp:
                                Intent intent = new Intent(mContent, QueryCityCompanysActivity.class);
                                intent.putExtra("from", "HANDLER");
                                intent.putExtra("companyType", "处置");
                                intent.putExtra("pollutant", item.getTransport_pollutant_type());
                                intent.putExtra("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
                                startActivityForResult(intent, 2);
                                break;
                            case R.id.rl_add_photo:
                                showSelDialog();
                                break;
                            case R.id.btn_confirm:
                                EditText etHandler = (EditText) viewHolder.getView(R.id.et_handler_comp);
                                String hander = etHandler.getText().toString();
                                EditText etCarrier = (EditText) dlgConfirm.getDialog().findViewById(R.id.et_trans_carrier);
                                String carrier = String.valueOf(etCarrier.getText());
                                EditText btOpendt = (EditText) dlgConfirm.getDialog().findViewById(R.id.bedit_start_time);
                                time = String.valueOf(btOpendt.getText());
                                // Checks run in order: carrier, time, at least one photo unless
                                // the pollutant type is oilsewage, badoil or toxicliquid, and at
                                // most 4 photos.
                                if (StringUtils.isStrEmpty(carrier)) {
                                    showTips("请选择转运车船！");
                                    return;
                                }
                                else if (StringUtils.isStrEmpty(time)) {
                                    showTips("请选择转运时间！");
                                    return;

                                } else if (0 == upFileList.size() && !("oilsewage".equals(item.getTransport_pollutant_type()) || "badoil".equals(item.getTransport_pollutant_type()) || "toxicliquid".equals(item.getTransport_pollutant_type()))) {
                                    showTips("请上传污染物图片");
                                    return;
                                } else if (upFileList.size() > 4) {
                                    showTips("最多只允许上传4张图片，长按图片删除");
                                    return;
                                }
                                SweetAlertDialog Sadialog = new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE);
                                Sadialog.setTitleText("提示");
                                Sadialog.setContentText("是否确定提交？");
                                Sadialog.setConfirmText("是");
                                Sadialog.setCancelText("否");
                                Sadialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        ArrayList<File> fileList = new ArrayList<>();
                                        // With no photos, message 2 goes straight to
                                        // updateOrderState without any upload.
                                        if (upFileList.size() == 0) {
                                            upHandler.sendEmptyMessageDelayed(2, 10);
                                        } else {
                                            for (int i = 0; i < upFileList.size(); i++) {
                                                fileList.add(new File(upFileList.get(i).getPath()));
                                            }
                                            upPic(fileList);
                                        }
                                        sweetAlertDialog.dismiss();
                                    }
                                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Choosing "no" also closes the whole confirm dialog.
                                        if (dlgConfirm != null)
                                            dlgConfirm.dismiss();
                                    }

                                })
                                        .show();
                                break;
                            case R.id.et_trans_carrier:
                                if (transShips == null || transShips.size() == 0) {
                                    showTipDialog("暂无可选车船...");
                                    return;
                                }
                                if (dlgTransShip != null)
                                    dlgTransShip.show();
                                break;
                            case R.id.et_action_mode:
                                if (actionModeDlg != null)
                                    actionModeDlg.show();
                                break;
                            case R.id.bedit_start_time:
                                EditText btDt = (EditText) dlgConfirm.getDialog().findViewById(R.id.bedit_start_time);
                                onYearMonthDayTimePicker(btDt);

                                break;
                        }
                    }
                })
                .create();

        dlgConfirm.setCancelable(false);
        dlgConfirm.show();
    }

    /**
     * Builds the action mode sheet from actionModeList values, in the same order, so a sheet
     * position maps straight to a list index.
     */
    private void initDlgAction() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < actionModeList.size(); i++) {
            values.add(actionModeList.get(i).getVal());
        }
        actionModeDlg = new ActionSheetDialog(mContent, values.toArray(new String[values.size()]), null);
        actionModeDlg.title("选择作业方式")
                .titleTextSize_SP(14.5f)
                .layoutAnimation(null)
                .cancelText("取消");
        actionModeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (selActionMode == position) {
                        return;
                    }
                    selActionMode = position;
                    String actionMode = actionModeList.get(position).getVal();
                    // Needs dlgConfirm to be showing; otherwise the exception is caught and
                    // logged.
                    EditText etActionMode = ((EditText) dlgConfirm.getDialog().findViewById(R.id.et_action_mode));
                    etActionMode.setText(isNull(actionMode));
                    actionModeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询作业方式
     */
    public void queryActionModes() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new java.util.Date().toString());
        params.put("typeCode", "actionMode");
        OkGo.<String>get(URLUtilP.QuerySewageType)
                .headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    // Only code 200 with a data field replaces the list; the result is not written
                    // back to ConstantsP.ACTION_MODE_LIST.
                    if (200 == (code) && jsonObject.has("data")) {
                        JSONArray jsonList = jsonObject.getJSONArray("data");
                        ArrayList<CommonDict> msgs = new ArrayList<>();

                        Type type = new TypeToken<ArrayList<CommonDict>>() {
                        }.getType();
                        try {
                            msgs = new Gson().fromJson(jsonList.toString(), type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (msgs != null) {
                            actionModeList = msgs;
                            initDlgAction();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showMessage( "网络故障");
            }
        });
    }

    /**
     * 选择日期和时间的对话框
     */
    public void onYearMonthDayTimePicker(final EditText bt) {

        colorTh = this.getResources().getColor(R.color.colorPrimary);
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");


        Calendar ca = Calendar.getInstance();
        Date today = new Date();
        try {
            ca.setTime(today);
            this.today[0] = ca.get(Calendar.YEAR);
            // Calendar.MONDAY equals Calendar.MONTH (both are 2), so this reads the zero-based
            // month and the +1 makes it 1-12.
            this.today[1] = ca.get(Calendar.MONDAY) + 1;
            this.today[2] = ca.get(Calendar.DAY_OF_MONTH);
            this.today[3] = ca.get(Calendar.HOUR_OF_DAY);
            this.today[4] = ca.get(Calendar.MINUTE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(getActivity(), DateTimePicker.HOUR_24);
        // Dates before today cannot be picked.
        picker.setDateRangeStart(this.today[0], this.today[1], this.today[2]);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(this.today[0], this.today[1], this.today[2], this.today[3], this.today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(colorTh);
        config.setAlpha(120);
        config.setVisible(true);
        picker.setLineConfig(config);

        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Seconds are always written as "00", e.g. 2024-05-06 09:30:00.
                bt.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00");
            }
        });
        picker.show();
    }

    /**
     * 查询本单位所有车船信息
     */
    public void queryCompanyCarriers() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());

        loadingNormalDialog();
        OkGo.<String>post(URLUtilP.Query_receiveship_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<CompanyReceiveShip> msgs = new ArrayList<>();
                        try {
                            String result = response.body();
                            if (result == null || "".equals(result)) {

                            } else {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == (code) && jsonObject.has("data")) {
                                    JSONArray jsonList = jsonObject.getJSONArray("data");
                                    if (jsonList != null) {
                                        Type type = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                        }.getType();
                                        try {
                                            msgs = new Gson().fromJson(jsonList.toString(), type);
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            initCompanyTransShips(msgs);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        showMessage( "网络故障");
                    }
                });
    }

    /**
     * 初始化某一单位的车船列表信息
     */
    public void initCompanyTransShips(ArrayList<CompanyReceiveShip> trans) {
        // Keeps the previous list when given null; an empty list still replaces it, and the
        // carrier field then shows the "none available" tip.
        if (trans == null) return;
        this.transShips = trans;
        List<String> values = new ArrayList<>();
        for (int i = 0; i < transShips.size(); i++) {
            values.add(isNull(transShips.get(i).getShip_name_cn()));
        }

        dlgTransShip = new ActionSheetDialog(mContent, values.toArray(new String[values.size()]), null);
        dlgTransShip.title("选择转运车/船")
                .titleTextSize_SP(15.5f)
                .layoutAnimation(null)
                .cancelText("取消");

        dlgTransShip.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (selTransShip == position) {
                        return;
                    }
                    selTransShip = position;
                    CompanyReceiveShip detailBS = transShips.get(position);
                    if (detailBS != null) {
                        EditText etTransShip = (EditText) dlgConfirm.getDialog().findViewById(R.id.et_trans_carrier);
                        etTransShip.setText(isNull(detailBS.getShip_name_cn()));
                    }
                    dlgTransShip.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancel dialog: the same layout as refuse, but it sends the CANCEL state code. The reasons
     * list is never used.
     */
    public void revokeOrderDlg(final int position, final int resultCode) {
        final List<String> reasons = new ArrayList<>();
        dialogT = new com.timmy.tdialog.TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            if (reasonList.size() > 0) {
                                NiceSpinner reasonSpinner = viewHolder.getView(R.id.sp_select);
                                reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                    public void onViewClick(BindViewHolder viewHolder, View view, com.timmy.tdialog.TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;

                            case R.id.bt_cancel:
                                EditText etmessage = (EditText) viewHolder.getView(R.id.et_message);
                                String msg = etmessage.getText().toString();
                                if (StringUtils.isStrEmpty(msg)) {
                                    showMessage( "填写原因");
                                    return;
                                }
                                confirmDialog("revoke", "确定取消此订单?", position, msg, null, resultCode);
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
     * 撤回订单申请
     *
     * @param transNo
     * @param cancellation
     */
    public void revokeOrder(String transNo, String cancellation, String reasonId, int resultType) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("transportNo", transNo);
        params.put("resultCode", resultType);
        params.put("cancellation", cancellation);
        OkGo.<String>get(URLUtilP.TRANS_refuse_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body().toString();
                            if (result == null || "".equals(result)) {
                                showTips("取消失败");
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            int code = -1;
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == (code)) {
                                    SweetAlertDialog sadialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                    sadialog.setTitleText("提示");
                                    sadialog.setContentText("提交成功");
                                    sadialog.setConfirmText("知道了");
                                    sadialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Assumes dialogT is still set from the dialog that
                                            // started this request.
                                            dialogT.dismiss();
                                            adapter.clear();
                                            page = 1;
                                            totalRows = 0;
                                            init();
                                            sweetAlertDialog.dismiss();
                                        }
                                    });
                                    sadialog.setCancelable(false);
                                    sadialog.show();
                                }
                            }
                            // Runs on a missing code (-1) as well as on a non-OK code.
                            if ((CodeEnum.CODE_0K.getType()) != (code)) {
                                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "失败";
                                showTips(msg);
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
                        showMessage( "网络故障");
                        hideLoading();
                    }
                });
    }


    private CompanyBean selHandComp = null;//选择处置公司

    /**
     * 确认订单申请
     */
    public void updateOrderState(final int position) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        if (selHandComp != null) {
            params.put("handleCompName", selHandComp.getCompany_name());
        }

        String fileIdStr = "";
        for (int i = 0; i < fileIds.size(); i++) {
            fileIdStr += fileIds.get(i) + ",";
        }
        if (fileIdStr.length() > 0) fileIdStr = fileIdStr.substring(0, fileIdStr.length() - 1);
        CompanyReceiveShip ship = transShips.get(selTransShip);
        String typecode = null;

        // Vehicle type "0" maps to am_02 and "1" to am_09; any other value sends traType as null.
        if ("0".equals(ship.getVehicle_type())) {
            typecode = "am_02";
        } else if ("1".equals(ship.getVehicle_type())) {
            typecode = "am_09";
        }

        params.put("pathStr", fileIdStr);
        params.put("transportNo", adapter.getItem(position).getTransport_vo());
        params.put("traType", typecode);

        EditText timeEdit = (EditText) dlgConfirm.getDialog().findViewById(R.id.bedit_start_time);
        String confirmtime = String.valueOf(timeEdit.getText());
        params.put("endTime", confirmtime);

        OkGo.<String>get(URLUtilP.TRANS_confrim_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean success = false;
                        try {
                            String result = response.body().toString();
                            String msg = "提交失败";
                            if (result == null || "".equals(result)) {
                                showTips(msg);
                            } else {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.has("code") ? (jsonObject.getInt("code")) : -1;
                                // 1001: 登录超时
                                if (1001 == (code))
                                    loginTimeOUT();
                                else {
                                    if ((CodeEnum.CODE_0K.getType()) == (code)) {
                                        success = true;
                                        // After a successful confirm the carrier change is sent;
                                        // the dialog only closes once that second call succeeds.
                                        changetrans();
                                    }
                                    if (!success) {
                                        msg = jsonObject.has("msg") ? jsonObject.getString("msg") : msg;
                                        showTips(msg);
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
                        super.onError(response);
                        showMessage( "网络故障");
                        hideLoading();

                    }
                });
    }

    //变更转运工具
    private void changetrans() {
        CompanyReceiveShip ship = transShips.get(selTransShip);
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("transportNo", adapter.getItem(selPosition).getTransport_vo());
        params.put("transportship", ship.getMmsi() + "," + ship.getVehicle_type() + "," + ship.getShip_name_cn());
        OkGo.<String>get(URLUtilP.TRANS_change_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean success = false;
                        try {
                            String result = response.body().toString();
                            String msg = "提交失败";
                            if (result == null || "".equals(result)) {

                                showTips(msg);
                            } else {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.has("code") ? (jsonObject.getInt("code")) : -1;
                                // 1001: 登录超时
                                if (1001 == (code))
                                    loginTimeOUT();
                                else {
                                    if ((CodeEnum.CODE_0K.getType()) == (code)) {
                                        success = true;
                                        if (dlgConfirm != null)
                                            dlgConfirm.dismiss();
                                        selActionMode = -1;
                                        selTransShip = -1;
                                        SweetAlertDialog sadialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE);
                                        sadialog.setTitleText("提示");
                                        sadialog.setContentText("提交成功");
                                        sadialog.setConfirmText("知道了");
                                        sadialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                adapter.clear();
                                                page = 1;
                                                totalRows = 0;
                                                init();
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                        sadialog.setCancelable(false);
                                        sadialog.show();

                                    }

                                    if (!success) {
                                        msg = jsonObject.has("msg") ? jsonObject.getString("msg") : msg;
                                        showTips(msg);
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
                        super.onError(response);
                        showMessage( "网络故障");
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null)
            this.presenter.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        // Only camera captures are registered with the media store and scanner; gallery picks are
        // skipped.
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            mContent.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            mContent.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Lazily wraps TakePhotoImpl in the permission invocation handler, so calls go through
     * invoke() first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * @param images //选择的图片返回接口(ArrayList<TImage>)
     *               将返回值加入到ArrayList<OBJECT></OBJECT>中（各个项目自定义）
     *               然后显示加载
     */
    private void showImg(ArrayList<TImage> images) {
        // Each image gets a random UUID id and its index as a string; the compressed path is the
        // one stored.
        ArrayList<OneUpFileBean> addlist = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            addlist.add(new OneUpFileBean(UUID.randomUUID().toString(), images.get(i).getCompressPath(), "" + i));
        }
        upFileList.addAll(addlist);
        photoAdapter.addAll(addlist);
        EasyRecyclerView rlPhotos = (EasyRecyclerView) dlgConfirm.getDialog().findViewById(R.id.ll_photos);
        rlPhotos.setAdapter(photoAdapter);
    }

    private int nowSize = 0;

    /**
     * Uploads one file as the multipart field "mf". Success sends message 1 and any non-OK code
     * sends message 0; an empty body only shows a tip and sends no message.
     */
    public void doUpFile(File file) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        String token = ConstantsP.UPPIC_HEAD_TOKEN;
        headers.put("token", token);

        HttpParams params = new HttpParams();
        params.put("mf", file);
        System.out.println(params.toString());
        OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void uploadProgress(Progress progress) {
                        // currentSize is cumulative, yet freshPaBar adds it to a running total, so
                        // the bar value grows faster than the bytes actually sent.
                        long nows = progress.currentSize;
                        int nosint = (int) nows;
                        freshPaBar(nosint);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            String msg = "上传图片失败";
                            if (result == null || "".equals(result)) {

                                showTipDialog(msg);
                            } else {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = -1;
                                if (jsonObject.has("code"))
                                    code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == (code)) {
                                    if (jsonObject.has("fileId")) {
                                        fileIds.add(jsonObject.getString("fileId"));
                                    }
                                    upHandler.sendEmptyMessageDelayed(1, 10);
                                } else {
                                    upHandler.sendEmptyMessageDelayed(0, 10);
                                }
                                msg = jsonObject.has("msg") ? jsonObject.getString("msg") : msg;
                            }
                        } catch (Exception e) {
                            showMessage( "上传图片失败异常");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        hideLoading();
                        showMessage( "网络故障");
                    }

                });
    }

    /**
     * Goes straight to camera capture into a new millisecond-timestamped file, creating the
     * directory if it is missing.
     */
    private void showSelDialog() {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";
        File path = new File(cameraPath, filename);
        if (!path.getParentFile().exists()) path.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(path);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 设置压缩参数
     */
    final void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        // Maximum pixel size is the larger of width and height, here 700; enableReserveRaw keeps
        // the original file.
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(picWidth >= picHeight ? picWidth : picHeight).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 设置是否裁剪  相册拍摄是否显示自定义图库（true为自定义图库）
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * @param add / 进度条的数字，刷新进度条
     */
    private void freshPaBar(int add) {
        nowSize += add;
        prBar.setProgress(nowSize);
    }

    Handler upHandler = new MyHandler();

    /**
     * 0 means upload failed; 1 means one upload done, and updateOrderState runs once the count
     * reaches totalCount; 2 means no photos.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideLoading();
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
                case 1:
                    uploadCount += 1;
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        updateOrderState(selPosition);
                    }
                    break;
                case 2:
                    hideLoading();
                    prBar.setVisibility(View.GONE);
                    updateOrderState(selPosition);
                    break;
            }
        }
    }

    private int totalCount = 0;

    /**
     * Resets the counters and the fileIds list, then starts every upload at once; more than 4
     * files are refused.
     */
    public void upPic(ArrayList<File> fileList) {
        if (fileList.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }
        nowSize = 0;
        this.totalCount = fileList.size();
        fileIds = new ArrayList<>();
        this.uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < fileList.size(); i++) {
            doUpFile(fileList.get(i));
        }
    }

    private int uploadCount = 0;
    private List<String> fileIds = new ArrayList<>();

    private SweetAlertDialog tipDialog = null;

    /**
     * Only one tip dialog is shown at a time; an open one is dismissed first.
     */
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

    private InvokeParam invokeParam;

    /**
     * A WAIT result stores the call so it can be retried after the permission result.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }
}
