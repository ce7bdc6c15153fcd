/*
 * Shows a paged, pull-to-refresh list of handle records for the logged-in user's company, loaded
 * ten at a time from a POST endpoint and parsed with Gson into the list adapter. The page counter
 * and the server-reported total are shared between the refresh path, the load-more path and the
 * order-action callbacks. Each of those paths resets or advances that state and then calls init().
 * Order actions (cancel, reject, state update) are separate OkGo requests whose success dialogs
 * reload the list from page 1. EventBus events and activity results also trigger a full reload.
 */
package com.garnevio.ses.activity.pollute.handle.fragment;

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
import com.garnevio.ses.activity.pollute.handle.HandDetailActivity;
import com.garnevio.ses.adapter.pollutant.Handledapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.HandleData;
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

import java.io.Serializable;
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

/**
 * Implements the presenter's view callbacks (showLoading, hideLoading, loginTimeOUT) and also
 * drives its own network requests directly through OkGo.
 */
public class HandlerFragment extends BaseFragment implements IGreasyApplyView {
    @BindView(R.id.ef_list_state)
    EasyRecyclerView Recycler;
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * Assigned from getActivity() in both onCreate and onCreateView, then used as the Context for
     * resources, toasts and dialogs, and cast to AppCompatActivity for the dialog builders.
     */
    Context mContent;
    protected View mRootView;
    Unbinder unbinder;
    /**
     * Total row count reported by the server as "count". Zero means it has not been read yet, so
     * init() only captures it while it is still zero. Every reload path sets it back to 0.
     */
    private int totalRows = 0;
    /**
     * Read from the fragment arguments under "index". It stays -1 when that key is absent.
     */
    private int index = -1;
    private String url = "";
    private String overStateId = null;
    /**
     * Created in initView(), so it is null until onCreateView has run. freshData() checks for
     * that.
     */
    private Handledapter adapter = null;
    private boolean hasCreate = false;
    /**
     * Holds the most recently built order dialog. The success handlers of revokeOrder and
     * rejectOrder dismiss it, so it must have been created before those requests complete.
     */
    private TDialog dialogT;
    /**
     * Created in onCreateView. Both onDestroyView and onDestroy release it through onDestroy().
     */
    private GreasyApplyPresenter presenter = null;
    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;
    /**
     * Seeded in onCreateView with one default CancelReason, so the size() > 0 checks in the dialog
     * binders pass.
     */
    ArrayList<CancelReason> reasonList = new ArrayList<>();
    Drawable blueDR;
    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;
    /**
     * One-based number of the next page to request. init() increments it after each successful
     * page containing "data". Reload paths reset it to 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-reads the host activity here because this runs after attach, so the context is
        // current when views are built.
        mContent = getActivity();
        // Inflates with a null parent, so the root is not attached here; the fragment manager
        // attaches it once it is returned.
        mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
        // Binding must happen before initView() and the field reads below, because Recycler and
        // empty are injected here. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        presenter = new GreasyApplyPresenter(this);
        if (bundle != null) {
            // Checks for the key first because getInt alone would return 0 for a missing key,
            // overwriting the -1 default.
            if (bundle.get("index") != null) {
                index = bundle.getInt("index");
            }
        }
        // Loads the rounded and grey background drawables and colors once per view creation
        // through the activity's Resources.
        draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContent.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        colorGray = mContent.getResources().getColor(R.color.gray_20);
        // Must run after ButterKnife.bind, because it dereferences Recycler.
        initView();
        // A blank CancelReason is enough to make reasonList non-empty, which is the only condition
        // the dialog binders check before touching the spinner.
        CancelReason cancelReason = new CancelReason();
        reasonList.add(cancelReason);
        page = 1;
        // Marks that the view hierarchy and adapter now exist.
        hasCreate = true;
        return mRootView;
    }

    public void initView() {
        // Adds a divider decoration to the vertically oriented list set up below.
        Recycler.addItemDecoration(new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(layoutManager);
        adapter = new Handledapter(mContent);
        Recycler.setAdapter(adapter);
        // Registers the footer shown while more rows may exist. The adapter calls onLoadMore when
        // the user scrolls to that footer.
        adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Waits one second, then calls init() with the current page. init() itself decides
                // whether to stop paging.
                Recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("下一页", "下一页");
                        init();
                    }
                }, 1000);
            }
        });
        // Footer layout the adapter shows after init() calls stopMore().
        adapter.setNoMore(R.layout.fresh_view_nomore);
        // Footer layout shown when loading more fails. Clicking it calls resumeMore(), which lets
        // the load-more listener fire again.
        adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\n" + "onErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\n" + "onErrorClick:");
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContent, HandDetailActivity.class);
                // The adapter item is cast to Serializable to go into the Intent, so HandleData
                // must implement Serializable or the click throws ClassCastException.
                intent.putExtra("item", (Serializable) adapter.getItem(position));
                HandlerFragment.this.startActivity(intent);
            }
        });
        // Swipe-to-refresh waits 500 ms and then calls freshData(), which clears the list and
        // restarts from page 1.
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

    private void showTips(String message) {
        // Shows a modal message with a fixed title and single dismiss button through the shared
        // alert utility.
        AlertDialogUtil.showTipMsg(mContent, "提示", message, "知道了");
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setDefaultFragmentTitle(String v) {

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
    public void freshData() {
        // EventBus registration happens in onCreate, before onCreateView builds the adapter, so an
        // event arriving in between must be ignored here.
        if (adapter != null) {
            System.out.println("--------刷新-------");
            // Clearing the adapter, resetting page to 1 and totalRows to 0 together make init()
            // fetch the first page and re-read "count" from the response.
            adapter.clear();
            page = 1;
            totalRows = 0;
            init();
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
        // Registration here is paired with unregister in onDestroy, so the fragment keeps
        // receiving events while its view is destroyed and recreated.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event can reach a destroyed fragment.
        EventBus.getDefault().unregister(this);

        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The null check matters because ButterKnife's unbind in onDestroyView sets bound fields
        // to null, and network callbacks can arrive afterwards.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // Error type 1 is the EmptyView mode used for loading by both showLoading and
            // loadingNormalDialog.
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
        // Hides the loading overlay after 300 ms on a Handler bound to the calling thread's
        // Looper; the OkGo callbacks that call this run on the main thread. The null check inside
        // covers a view destroyed during the delay.
        new Handler().postDelayed(new Runnable() {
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
        // Page 1 is always requested. For later pages, loading stops once page exceeds
        // ceil(totalRows / 10). For example, with totalRows = 25 the limit is ceil(2.5) = 3, so
        // pages 1 to 3 load, page becomes 4, and the next load-more call stops.
        if (page != 1) {
            // all pages already loaded
            if (page > Math.ceil(totalRows / 10.0f)) {
                // Shows the no-more footer and returns without sending a request or touching the
                // loading overlay.
                adapter.stopMore();
                return;
            }
        }
        // Shows the loading overlay, which hideLoading in the finally block or onError removes.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Every request in this fragment sends the token header. This list request also sends the
        // system-id header.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        // The page size is sent as both "limit" and "pageSize" and must stay 10 to match the
        // divisor in the stop check above.
        params.put("limit", 10);

        params.put("handleCompany", ConstantsP.JCJ_LOGIN_USER.getCompanyName());
        // The same one-based page number is sent under two parameter names, "page" and "pageNum".
        params.put("page", page);
        params.put("pageNum", page);
        params.put("pageSize", 10);
        System.out.println("开始=" + new Date().toString());
        // Tagging with this fragment lets OkGo cancel the request by tag. Callbacks are delivered
        // on the main thread, so they can touch views directly.
        OkGo.<String>post(URLUtilP.POLLUTE_getHandleData_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null body makes toString() throw NullPointerException, which the
                            // JSONException catch does not handle, although the finally still
                            // hides the loading overlay.
                            String jsonStr = response.body().toString();

                            // "".endsWith(jsonStr) is true only when jsonStr is empty, so this
                            // branch covers a null or empty body.
                            if (jsonStr == null || "".endsWith(jsonStr)) {
                                // An empty body on the first load means nothing was found, so an
                                // empty state is shown. On a later page it just ends paging.
                                if (totalRows == 0) {
                                    showMessage("没有查询到");
                                    Recycler.showEmpty();
                                } else {
                                    adapter.stopMore();
                                }
                            } else {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // getInt throws JSONException if "code" is missing or not numeric.
                                // The outer catch logs it, and the list is left unchanged.
                                int code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jsonObject.has("count")) {
                                        jsonObject.getInt("count");
                                    }
                                    // The total is only captured while still zero, so later pages
                                    // cannot change the stop limit until a reload resets it.
                                    if (totalRows == 0 && jsonObject.has("count")) {
                                        totalRows = jsonObject.getInt("count");
                                        if (totalRows == 0) {
                                            Recycler.showEmpty();
                                            // Returning from inside try still runs the finally
                                            // block, so the loading overlay is hidden even when
                                            // the empty state is shown.
                                            return;
                                        }

                                    }
                                    ArrayList<HandleData> dataArrayList = new ArrayList<HandleData>();
                                    if (jsonObject.has("data")) {
                                        JSONArray result = jsonObject.getJSONArray("data");
                                        if (result != null) {
                                            // The anonymous TypeToken subclass keeps the generic
                                            // element type so Gson builds HandleData objects
                                            // rather than maps.
                                            Type type = new TypeToken<ArrayList<HandleData>>() {
                                            }.getType();
                                            try {
                                                // If parsing throws, the exception is logged and
                                                // dataArrayList keeps the empty list created above,
                                                // so nothing is added.
                                                dataArrayList = new Gson().fromJson(result.toString(), type);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            if (dataArrayList != null) {
                                                adapter.addAll(dataArrayList);
                                            }
                                        }
                                        // The page advances whenever "data" is present, even if
                                        // parsing failed. A failed page is therefore skipped
                                        // rather than retried.
                                        page++;
                                    }

                                } else {
                                    // Default message shown when the server returns a non-OK code
                                    // without "msg".
                                    String msg = "查询订单失败";
                                    if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    // Returns without advancing the page, so the next load-more
                                    // call requests the same page again. The finally block still
                                    // runs.
                                    showTips(isNull(msg));
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged only. The user sees no message, and page
                            // and totalRows stay unchanged.
                            e.printStackTrace();
                        } finally {
                            // Runs on every exit from onSuccess, including the early returns
                            // above.
                            hideLoading();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure shows a toast and hides the overlay. page is not
                        // advanced, so a retry requests the same page.
                        super.onError(response);
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    public void showMessage(String str) {
        // Short toast through the shared ToastUtil, using the activity context.
        ToastUtil.makeText(mContent, str);
    }

    private void confirmDialog(String type, String title, int postion, String cancellation, String reasonId) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog
                .setTitleText("提示")
                .setContentText(title)
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
    public void onDestroyView() {
        // Releases the presenter before the view is torn down. onDestroy releases it again.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
        // Unbinding after super nulls the injected views, which is why the UI helpers and delayed
        // runnables check empty for null.
        unbinder.unbind();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the whole list when the request code is 1 or the result code is 2, whichever of
        // the two matches.
        if (requestCode == 1 || resultCode == 2) {
            freshData();
        }

    }


    public void refuseOrderDlg(int postion) {
        // Casts the context to AppCompatActivity to get its support fragment manager, so the host
        // activity must be an AppCompatActivity.
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)  //设置宽度为屏幕的百分比
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //界面初始化：控件赋值
                        try {
                            // Sets the dialog title text inside a try block, so a missing view is
                            // only logged and the dialog still opens.
                            TextView textView = viewHolder.getView(R.id.iv_title);
                            String content = "取消订单";
                            textView.setText(content);
                            // Only the spinner listener depends on reasonList being non-empty, and
                            // the entry added in onCreateView satisfies that.
                            if (reasonList.size() > 0) {
                                NiceSpinner niceSpinner = viewHolder.getView(R.id.sp_select);

                                niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                        //界面按钮、控件点击
                        int viewId = view.getId();
                        // Dispatches on the id of the clicked view. Only the two ids registered
                        // above reach this switch.
                        switch (viewId) {
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                                EditText et_message = viewHolder.getView(R.id.et_message);
                                String sreson = et_message.getText().toString();
                                // An empty reason shows a toast and returns before dismiss, so the
                                // dialog stays open for input.
                                if (StringUtils.isStrEmpty(sreson)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                // Passes the typed reason and row position to the confirmation
                                // dialog, then closes this input dialog.
                                confirmDialog("refuse", "确定拒绝此订单?", postion, sreson, null);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();

    }

    public void revokeOrderDlg(int postion) {
        ArrayList<NiceSpinner> viewHolders = new ArrayList<>();
        // Builds the same layout and button setup as refuseOrderDlg, but leaves the title text
        // unchanged and differs in the confirmation text and type passed on.
        dialogT = new TDialog.Builder(((AppCompatActivity) mContent).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_order_cancel)
                .setScreenWidthAspect(mContent, 0.85f)  //设置宽度为屏幕的百分比
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            // Guards the spinner setup with the same reasonList check as the
                            // refuse dialog.
                            if (reasonList.size() > 0) {
                                NiceSpinner niceSpinner = viewHolder.getView(R.id.sp_select);
                                niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                        //界面按钮、控件点击
                        int viewId = view.getId();
                        switch (viewId) {
                            case R.id.bt_back:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                                EditText et_message = viewHolder.getView(R.id.et_message);
                                String sreson = et_message.getText().toString();

                                // Same rule as the refuse dialog: a blank reason keeps the dialog
                                // open and shows a toast.
                                if (StringUtils.isStrEmpty(sreson)) {
                                    showMessage("填写原因");
                                    return;
                                }
                                // Passes "cancel" as the type, where the refuse dialog passes
                                // "refuse".
                                confirmDialog("cancel", "确定取消此订单?", postion, sreson, null);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();
    }

    public void revokeOrder(String orderId, String taskId, String reasonId) {
        // Shows the loading overlay before sending. Both success and error paths hide it again.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // Sends the order id, and sends the taskId argument under the "cancellation" key.
        params.put("orderId", orderId);
        params.put("cancellation", taskId);


        // Uses GET with the token header only, where the list request uses POST with both headers.
        OkGo.<String>get(URLUtilP.POLLUTE_Receive_cancelOrder_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonStr = response.body().toString();
                            // An empty body is reported as a failed cancel through a modal tip.
                            if (jsonStr == null || "".endsWith(jsonStr)) {
                                showTips("取消失败");
                            } else {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // Defaults to -1 so that a response without "code" falls through
                                // to the failure branch below.
                                int code = -1;
                                if (jsonObject.has("code")) {
                                    code = jsonObject.getInt("code");
                                    if (CodeEnum.CODE_0K.getType() == code) {
                                        // On success, a non-cancelable dialog waits for the user
                                        // before the list is rebuilt.
                                        SweetAlertDialog pDialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("已经取消")
                                                .setConfirmText("知道了")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // Dismisses the last order dialog stored in dialogT,
                                                        // so dialogT must already be set when this button is
                                                        // pressed.
                                                        dialogT.dismiss();
                                                        // Resets the adapter, page and totalRows the same
                                                        // way freshData() does, then reloads from page 1.
                                                        adapter.clear();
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
                                // Repeats the OK check so that any non-OK or missing code, the -1
                                // default, shows the server's "msg" or a generic failure text.
                                if (CodeEnum.CODE_0K.getType() == code) {

                                } else {
                                    String msg = "失败";
                                    if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    showTips(msg);
                                }


                            }

                        } catch (JSONException e) {
                            // Malformed JSON is logged only. The finally block still hides the
                            // loading overlay.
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

    public void rejectOrder(String orderId, String taskId, String reasonId) {
        // Shows the loading overlay; the finally block and onError hide it.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId);
        params.put("cancellation", taskId);
        // Unlike revokeOrder, this request also sends the reason id and a fixed code of 1.
        params.put("reasonid", reasonId);
        params.put("code", 1);


        // GET to the reject endpoint, tagged with this fragment like the other requests.
        OkGo.<String>get(URLUtilP.POLLUTE_rejectOrder_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonStr = response.body().toString();
                            if (jsonStr == null || "".endsWith(jsonStr)) {
                                showTips("取消失败");
                            } else {
                                JSONObject jsonObject = new JSONObject(jsonStr);

                                // Same -1 default as revokeOrder, so a missing "code" is treated
                                // as failure.
                                int code = -1;
                                if (jsonObject.has("code")) {
                                    code = jsonObject.getInt("code");
                                    if (CodeEnum.CODE_0K.getType() == code) {
                                        SweetAlertDialog pDialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("已经取消")
                                                .setConfirmText("知道了")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // The success confirm dismisses the last order
                                                        // dialog and then reloads from page 1.
                                                        dialogT.dismiss();
                                                        adapter.clear();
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
                                // Any code other than OK, including the -1 default, shows "msg" or
                                // the default text.
                                if (CodeEnum.CODE_0K.getType() == code) {

                                } else {
                                    String msg = "取消失败";
                                    if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    showTips(msg);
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

    /* 改变订单状态
     *
     *
     * */
    public void updateOrderState(int orderId) {
        // Sends only the order id with the token header, as a POST, then on success reloads the
        // list after the user confirms.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("orderId", orderId);
        OkGo.<String>post(URLUtilP.POLLUTE_receiveOrder_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null body throws outside the JSONException catch, but the finally
                            // block still runs hideLoading.
                            String jsonStr = response.body().toString();
                            if (jsonStr == null || "".endsWith(jsonStr)) {
                                showTips("取消失败");
                            } else {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // Stays false unless the code equals OK, so both a missing "code"
                                // and a non-OK code reach the failure tip below.
                                boolean falg = false;
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.getInt("code");

                                    // 1001: login session expired
                                    if (1001 == code) {
                                        loginTimeOUT();
                                        // Returning inside try still runs the finally block, so
                                        // the overlay is hidden and no failure tip is shown.
                                        return;
                                    }

                                    if (code == CodeEnum.CODE_0K.getType()) {
                                        falg = true;
                                        // A non-cancelable success dialog waits for confirmation
                                        // before the list is rebuilt.
                                        SweetAlertDialog pDialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("提交成功")
                                                .setConfirmText("知道了")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // Clears the adapter and resets paging so init()
                                                        // fetches page 1 and reads "count" again. Unlike the
                                                        // cancel paths, this does not touch dialogT.
                                                        adapter.clear();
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
                                // Shows the server's "msg" when present, otherwise a default text.
                                if (falg == false) {
                                    String msg = "取消失败";
                                    if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    showTips(msg);
                                }


                            }

                        } catch (JSONException e) {
                            // Malformed JSON is logged only. The finally block still hides the
                            // loading overlay.
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport error only toasts and hides the overlay. The list is left as
                        // it was.
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

}
