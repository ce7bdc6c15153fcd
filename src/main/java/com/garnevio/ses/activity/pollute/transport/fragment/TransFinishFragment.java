package com.garnevio.ses.activity.pollute.transport.fragment;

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
import com.garnevio.ses.activity.pollute.transport.company.DoStorageByCompanyActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoTransportActivity;
import com.garnevio.ses.activity.pollute.transport.company.TranCompAssessActivity;
import com.garnevio.ses.adapter.trans.TransFinishAdapter;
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

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransFinishFragment extends BaseFragment implements IGreasyApplyView {

    @BindView(R.id.recyclerView)
    com.jude.easyrecyclerview.EasyRecyclerView Recycler;
    Context mContent;
    protected View mRootView;
    Unbinder unbinder;
    @BindView(R.id.pager_empty)
    EmptyView empty;
    private int totalRows = 0;
    private int index = -1;
    private String url = "";
    private String overStateId = null;
    private TransFinishAdapter adapter = null;
    private boolean hasCreate = false;
    private GreasyApplyPresenter presenter = null;
    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;
    boolean isShip;
    ArrayList<CancelReason> reasonList = new ArrayList<>();
    private TDialog dialogT;

    private int page = 1;
    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;
    Drawable blueDR;
    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in onCreateView, so this base-class hook returns null.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
        // 绑定 Fragment
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle b = getArguments();
        presenter = new GreasyApplyPresenter(this);
        if (b != null && b.get("index") != null) {
            index = b.getInt("index");
        }

        // isShip is true for both the CAR and the SHIP role. It decides whether init sends the
        // login user's MMSI as transportCode.
        isShip = EnumRole.CAR.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole()) || EnumRole.SHIP.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole()) ? true : false;

        draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContent.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        colorGray = mContent.getResources().getColor(R.color.gray_20);
        initView();

        // reasonList gets a single placeholder CancelReason so the size checks in the cancel
        // dialogs pass and their spinner listeners are attached.
        reasonList.add(new CancelReason());

        // Paging starts at page 1. The first request comes from a refresh or an EventBus event,
        // not from this method.
        page = 1;

        hasCreate = true;
        return mRootView;
    }

    public void initView() {

        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        // 设置 recyclerview 布局方式为竖向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(layoutManager);
        adapter = new TransFinishAdapter(mContent);
        Recycler.setAdapter(adapter);
        // Load-more waits one second before requesting the next page. init itself decides whether
        // any page is left.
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
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                // Tapping the error footer re-enables load-more, which triggers onLoadMore again.
                adapter.resumeMore();
            }
        });
        adapter.setOnMyClickListener(new TransFinishAdapter.OnMyItemClickListener() {

            @Override
            public void onCancelClick(int posion) {
                revokeOrderDlg(posion);
            }

            @Override
            public void onRefuseClick(int posistion) {
                refuseOrderDlg(posistion);
            }

            @Override
            public void onConfirmClick(int posion) {
                // Accepting an order goes through a yes/no dialog first, and only "yes" calls
                // updateOrderState.
                confirmDialog("confirm", "是否确定接收订单?", posion, "", "");
            }

            @Override
            public void onStorageListener(int posion) {
                TransportOder order = adapter.getItem(posion);
                ArrayList<TransportOder> s = new ArrayList<>();
                s.add(order);
                Intent intent = new Intent(mContent, DoStorageByCompanyActivity.class);
                intent.putExtra("list", s);
                intent.putExtra("from", "TRANS");
                // Request code 0x02 is used for the storage and transport screens, but
                // onActivityResult checks requestCode 1 or resultCode 0x02. So these screens only
                // cause a refresh when they return result code 0x02.
                startActivityForResult(intent, 0x02);
            }

            @Override
            public void onAssessClick(int posion) {
                TransportOder order = adapter.getItem(posion);
                ArrayList<TransportOder> s = new ArrayList<>();
                s.add(order);
                Intent intent = new Intent(mContent, TranCompAssessActivity.class);
                intent.putExtra("list", s);
                intent.putExtra("from", "TRANS");
                startActivity(intent);
            }

            @Override
            public void onTransListener(int posion) {
                TransportOder order = adapter.getItem(posion);
                ArrayList<TransportOder> s = new ArrayList<>();
                s.add(order);
                Intent intent = new Intent(mContent, DoTransportActivity.class);
                intent.putExtra("list", s);
                intent.putExtra("from", "TRANS");
                startActivityForResult(intent, 0x02);
            }

            @Override
            public void onShowDetailListener(int posion) {
                TransportOder order = adapter.getItem(posion);
            }

            @Override
            public void onHandConfrimListener(int posion) {

            }

            @Override
            public void onHandRecevieListener(int posion) {

            }

        });
        // A pull-to-refresh waits 500 ms, then clears the list and reloads page 1.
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

    private void showTips(String result) {
        AlertDialogUtil.showTipMsg(mContent, "提示", result, "知道了");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Any BusTipBean post reloads the list from page 1 on the main thread, whatever the event's
     * content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusTipBean data) {
        freshData();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void freshData() {
        if (adapter != null) {
            System.out.println("--------刷新-------");
            adapter.clear();
            page = 1;
            // totalRows must be reset with page, so the first-page response can record a fresh
            // count.
            totalRows = 0;
            init();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
        // Registration happens in onCreate and unregistration in onDestroy, so a BusTipBean event
        // can arrive while the view is destroyed. freshData then runs against the adapter left
        // from the old view.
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
        // empty may be null once the views are unbound, and network callbacks can arrive after
        // that.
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
        // Hiding is delayed 300 ms. A showLoading call made within that window is still hidden
        // when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (empty != null) {
                    empty.setVisibility(View.GONE);
                }
            }
        }, 300);

    }

    @Override
    public void loginTimeOUT() {

    }

    public void init() {


        // totalRows is only known after the first response, so this check is skipped on the first
        // page, where it would otherwise compare against zero and stop immediately.
        if (page != 1) {
            // Paging stops once the next page is past the last page the server reported, e.g.
            // totalRows 23 gives ceil(2.3) = 3 pages, so page 4 calls stopMore and sends no
            // request. Page 1 is never gated, so a refresh always queries even when totalRows is
            // still zero.
            if (page > Math.ceil((float) totalRows / 10f)) {
                adapter.stopMore();
                return;
            }
        }
        showLoading();

        HttpParams params = new HttpParams();
        HttpHeaders header = new HttpHeaders();
        header.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        header.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        // Every ApplyStateEnum type is joined into a comma list with a trailing comma, e.g.
        // "a,b,". The list is built here but is not put into the request params.
        ApplyStateEnum[] finishState = ApplyStateEnum.values();
        String state = "";
        for (ApplyStateEnum enums : finishState) {
            state += enums.getType() + ",";
        }
        params.put("transportCompId", ConstantsP.JCJ_LOGIN_USER.getCompanyId(), new boolean[0]);
        params.put("tranportName", ConstantsP.JCJ_LOGIN_USER.getCompanyName(), new boolean[0]);
        // The login MMSI is sent as transportCode only for CAR or SHIP roles, so company users are
        // queried by company id and name alone.
        if (isShip) {
            params.put("transportCode", ConstantsP.JCJ_LOGIN_USER.getMmsi(), new boolean[0]);
        }

        params.put("flag", "1", new boolean[0]);
        params.put("pageNum", page, new boolean[0]);
        // pageSize must stay equal to the divisor of 10 in the page limit check above; otherwise
        // the last page is computed wrongly.
        params.put("pageSize", 10, new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtilP.POLLUTE_tranport_list_URL)
                .headers(header)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (Recycler == null) {
                                return;
                            }
                            String result = response.body().toString();
                            // An empty body on the first load shows the empty view. On a later
                            // page it ends paging, because rows are already shown.
                            if (result == null || "".equals(result)) {
                                if (totalRows == 0) {

                                    showMessage("没有查询到");
                                    Recycler.showEmpty();
                                } else {
                                    adapter.stopMore();
                                }
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");

                            // Any code other than the OK code shows the server's "msg" in a
                            // dialog, or a default text when "msg" is absent, and page stays where
                            // it was.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                int count = 0;
                                if (jsonObject.has("count")) {
                                    count = jsonObject.getInt("count");
                                }
                                // totalRows is set only on the first successful response after a
                                // reset, because freshData and the success dialogs put it back to
                                // zero. Later pages keep the first count even if the server's
                                // count changes.
                                if (totalRows == 0 && jsonObject.has("count")) {
                                    totalRows = jsonObject.getInt("count");
                                    // A reported count of zero shows the empty view and returns
                                    // before page is advanced, so the next load asks for page 1
                                    // again.
                                    if (totalRows == 0) {

                                        Recycler.showEmpty();
                                        return;
                                    }
                                }

                                ArrayList<TransportOder> list = new ArrayList<TransportOder>();
                                if (jsonObject.has("data")) {
                                    JSONArray arr = jsonObject.getJSONArray("data");
                                    if (arr != null) {
                                        Type listType = new TypeToken<ArrayList<TransportOder>>() {
                                        }.getType();
                                        try {
                                            list = new Gson().fromJson(arr.toString(), listType);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (list != null) {
                                            adapter.addAll(list);
                                        }
                                    }

                                    // page advances whenever "data" is present, even if parsing
                                    // failed and nothing was added. A response without "data"
                                    // leaves page unchanged, so the next load-more requests the
                                    // same page.
                                    page++;
                                }
                            } else {
                                String msg = "查询订单失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                showTips(isNull(msg));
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(mContent, msg);
    }

    /**
     * type selects the action run on "yes": "confirm" accepts the order, "refuse" rejects it, and
     * "cancel" revokes it. Any other type only closes the dialog. id carries the typed reason
     * text, which is sent as "cancellation".
     */
    private void confirmDialog(final String type, String msg, final int posion, final String id, final String reasonId) {
        new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        if ("confirm".equals(type)) {
                            updateOrderState(posion);
                        } else if ("refuse".equals(type)) {
                            TransportOder oder = adapter.getItem(posion);
                            // The order's transport_vo field is sent as the orderId for reject and
                            // revoke.
                            rejectOrder(oder.getTransport_vo(), id, reasonId);
                        } else if ("cancel".equals(type)) {
                            TransportOder oder = adapter.getItem(posion);
                            revokeOrder(oder.getTransport_vo(), id, reasonId);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh fires if either condition holds, so a child finishing with result code 0x02
        // refreshes whatever request code it was started with.
        if (requestCode == 1 || resultCode == 0x02) {
            freshData();
        }

    }

    /**
     * Builds the reject dialog. "bt_cancel" requires a non-empty reason and then asks for
     * confirmation. The dialog cannot be dismissed by touching outside it or with back.
     */
    public void refuseOrderDlg(int posion) {
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView iv_title = (TextView) viewHolder.getView(R.id.iv_title);

                            iv_title.setText("取消订单");

                            NiceSpinner spinner = (NiceSpinner) viewHolder.getView(R.id.sp_select);

                            if (reasonList.size() > 0) {
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                        EditText et_message;
                        switch (view.getId()) {
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                                et_message = (EditText) viewHolder.getView(R.id.et_message);
                                String reason = et_message.getText().toString();

                                // An empty reason keeps this dialog open and shows a prompt, so no
                                // request is sent.
                                if (StringUtils.isStrEmpty(reason)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                // reasonId is passed as null, so rejectOrder sends "reasonid" with
                                // no value. The spinner selection is never read.
                                confirmDialog("refuse", "确定拒绝此订单?", posion, reason, null);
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
     * Same flow as refuseOrderDlg, but it confirms with type "cancel", which calls revokeOrder.
     */
    public void revokeOrderDlg(int posion) {

        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            NiceSpinner spinner = (NiceSpinner) viewHolder.getView(R.id.sp_select);

                            if (reasonList.size() > 0) {
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                        EditText et_message;
                        switch (view.getId()) {
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                                et_message = (EditText) viewHolder.getView(R.id.et_message);
                                String reason = et_message.getText().toString();

                                if (StringUtils.isStrEmpty(reason)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                confirmDialog("cancel", "确定取消此订单?", posion, reason, null);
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
     * Revokes an order by GET, sending orderId and the reason text as "cancellation". reasonId is
     * accepted but not sent.
     */
    public void revokeOrder(String orderId, final String cancellation, String reasonId) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders header = new HttpHeaders();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId, new boolean[0]);
        params.put("cancellation", cancellation, new boolean[0]);
        OkGo.<String>get(URLUtilP.POLLUTE_Receive_cancelOrder_URL)
                .headers(header)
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
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示").setContentText("已经取消").setConfirmText("知道了")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // dialogT is the last input dialog created. It was
                                                    // already dismissed when the confirmation appeared,
                                                    // so this dismiss repeats it.
                                                    dialogT.dismiss();
                                                    // After success the list is reloaded from page 1, so
                                                    // the changed order shows its new state.
                                                    adapter.clear();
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

                            // A missing "code" leaves code at -1, so the failure branch runs and
                            // shows "msg" or the default text.
                            if (CodeEnum.CODE_0K.getType() != code) {
                                String msg = "失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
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
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }


    /**
     * Rejects an order by GET with the reason text, a reason id and a fixed "code" of 1. Success
     * and failure are handled as in revokeOrder.
     */
    public void rejectOrder(String orderId, String cancellation, String reasonId) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders header = new HttpHeaders();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId, new boolean[0]);
        params.put("cancellation", cancellation, new boolean[0]);
        params.put("reasonid", reasonId, new boolean[0]);
        params.put("code", 1, new boolean[0]);

        OkGo.<String>get(URLUtilP.POLLUTE_rejectOrder_URL)
                .headers(header)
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

                                if (CodeEnum.CODE_0K.getType() == code) {
                                    SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示").setContentText("已经取消").setConfirmText("知道了")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    dialogT.dismiss();
                                                    adapter.clear();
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

                            if (code != CodeEnum.CODE_0K.getType()) {
                                String msg = "取消失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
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
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Accepts an order. The order at the position is sent by its transport_vo as the orderId.
     */
    public void updateOrderState(int posi) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders header = new HttpHeaders();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", adapter.getItem(posi).getTransport_vo(), new boolean[0]);
        OkGo.<String>post(URLUtilP.POLLUTE_receiveOrder_URL)
                .headers(header)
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
                            boolean isUpdate = false;
                            int code = -1;
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                                // Code 1001 is routed to loginTimeOUT, which is empty here, and
                                // returns before the failure dialog is shown.
                                if (1001 == code) {
                                    loginTimeOUT();
                                    return;
                                }
                                if (code == CodeEnum.CODE_0K.getType()) {
                                    isUpdate = true;
                                    SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示").setContentText("提交成功").setConfirmText("知道了")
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
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                            }

                            // isUpdate is set only for the OK code, so a missing code or any other
                            // code shows "msg" or the default text.
                            if (!isUpdate) {
                                String msg = "取消失败";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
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
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The presenter's onDestroy runs here and again in onDestroy, so it is called twice during
        // a full teardown.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
        // Unbinding clears the bound views, so requests tagged with this fragment are cancelled.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }


}
