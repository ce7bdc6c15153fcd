/*
 * Shows a non-cancelable dialog with two tabs of messages: a paged list of system messages fetched
 * with the report login token, and a list of crew-check messages fetched by ship name whose unread
 * items can be marked read. onCreateView binds the views, builds both lists and, 300 ms later,
 * requests the first page of system messages; after that, tab selection, pull-to-refresh and
 * load-more start further requests. The page counters and server totals (vtsPage, vtsTotal,
 * matPage, matTotal) are shared between these listeners and the network callbacks, and the totals
 * decide when a list shows its empty view. Every request goes through OkGo with a tag, so
 * onDestroy can cancel this fragment's requests; the close button instead cancels all OkGo
 * requests.
 */
package com.garnevio.ses.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.adapter.face.MatchSmsAdapter;
import com.garnevio.ses.adapter.voyageReport.SystemSmsAdapter;
import com.garnevio.ses.domain.face.MatShipSms;
import com.garnevio.ses.domain.reg.CyxRegShip;
import com.garnevio.ses.domain.report.SystemSmsBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.TabEntity;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onActivityCreated and onCreateView call getDialog() without a null check, so this fragment must
 * be shown as a dialog rather than embedded in a layout.
 */
public class SmsTabFragment extends DialogFragment {
    @BindView(R.id.llPcTask)
    LinearLayout llPcTask;
    @BindView(R.id.mStl)
    SegmentTabLayout mStl;
    @BindView(R.id.smsRecycler)
    EasyRecyclerView smsRecycler;
    @BindView(R.id.matRecyclerView)
    EasyRecyclerView matRecyclerView;

    @BindView(R.id.ibtnDel)
    ImageButton ibtnDel;
    @BindView(R.id.llMyHeader)
    LinearLayout llMyHeader;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.vtsSms)
    ScrollView vtsSms;
    @BindView(R.id.scNormal)
    ScrollView scNormal;

    /**
     * Assigned from getActivity() in onCreate and used for adapters, toasts and alert dialogs; it
     * is null before onCreate runs.
     */
    public Context mContext;
    protected View mRootView;
    Unbinder unbinder;
    private TDialog tDialog;
    /**
     * Tag string for crew-check list requests, kept separate from the fragment-instance tag that
     * the other requests use.
     */
    private String TAG_OK = "SmsTabFragment";

    private SystemSmsAdapter smsAdapter;
    private MatchSmsAdapter matchAdapter;
    /**
     * Sent unchanged as the state query parameter of every system-message request.
     */
    private int SMS_ALL_TYPE =2;
    /**
     * Filled in initTab from the three parallel arrays below, which must each have at least as
     * many entries as mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The order of these titles fixes the tab positions 0 and 1 that onTabSelect switches on.
     */
    private final String[] mTitles = {
            "系统信息", "配员核查"
    };
    private int[] mIconUnselectIds = {
            R.mipmap.empty, R.mipmap.error_no_wifi
    };
    private int[] mIconSelectIds = {
            R.mipmap.empty, R.mipmap.error_no_wifi
    };
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Kept as a field so readSms can look up the row view of a clicked crew-check item by its
     * adapter position.
     */
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Stays empty until a login user or queryShipRegInfo supplies a name; while empty, the second
     * tab shows a tip instead of querying.
     */
    private String shipName = "";
    /**
     * vtsPage is the next system-message page to request and starts at 1; the totals hold the
     * server's count field, and 0 means the list shows its empty view; matPage is never changed in
     * this class, so the crew-check list always asks for page 1.
     */
    private int vtsPage = 1,vtsTotal=0,matPage=1,matTotal=0;
    JSONArray arrFiles = new JSONArray();
    String servicePath = Environment.getExternalStorageDirectory() + "/TPK/";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();//获取当前上下文
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog must already exist here, because the animation style is written into its
        // window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.FragmentDialogAnimation;  // 添加动画
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //当前界面UI
        mRootView = inflater.inflate(R.layout.fragment_sms_tab, container, false);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding has to happen before any @BindView field is touched; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        tvTitle.setText("消息列表");

        Bundle bundle = getArguments();

        initTab();

        /**************配员核查*****************/
        matRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));
        linearLayoutManager = new LinearLayoutManager(mContext);//实例化线性布局管理器
        matRecyclerView.setLayoutManager(linearLayoutManager);//设置列表显示方式--列表
        matchAdapter = new MatchSmsAdapter(mContext);
        matRecyclerView.setAdapter(matchAdapter);
        // A click goes through the adapter's own listener, which passes the adapter position used
        // later to find the row view.
        matchAdapter.setOnMyItemClickListener(new MatchSmsAdapter.OnMyItemClickListener() {
            @Override
            public void onRead(int position) {
                MatShipSms matShipSms = matchAdapter.getItem(position);
                // An item with state 1 sends no request; any other state calls readSms with the
                // item and its position.
                if(matShipSms.getState()==1){
                    return;
                }
                readSms(matShipSms,position);
            }
        });

        /**************通航要素，系统变更信息*****************/
        if(ConstantsP.JCJ_LOGIN_USER!=null){
            shipName = ConstantsP.JCJ_LOGIN_USER.getShipName();
        }
        initSmsRecyclerView();

        ibtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the loading view, then cancels every OkGo request in the app, not only
                // this fragment's, before dismissing.
                hideLoading();
                OkGo.getInstance().cancelAll();
                dismiss();
            }
        });
        // The first load runs 300 ms after creation; ButterKnife clears bound fields on unbind, so
        // the null check skips the load if the view was destroyed within that delay.
        ibtnDel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ibtnDel != null) {
                    // Requests page 1 directly; on success vtsPage becomes 2 for load-more.
                    queryVtsMessage(1);
                }
            }
        },300);
        return mRootView;
    }
    public void showTips(String msg)
    {
        AlertDialogUtil.showTipMsg(mContext,"提示",msg,"知道了");
    }
    private void initTab(){
        for (int i = 0; i < mTitles.length; i++) {
            // TabEntity pairs each title with the icon at the same index, e.g. index 1 pairs the
            // second title with error_no_wifi.
            mTabEntities.add(new TabEntity(mTitles[i], mIconUnselectIds[i], mIconSelectIds[i]));
        }
        // The segment tabs are built from the title strings alone.
        mStl.setTabData(mTitles);
        mStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position){
                    case 0:
                        scNormal.setVisibility(View.GONE);
                        vtsSms.setVisibility(View.VISIBLE);
                        // Reloads only while vtsPage is still 1, meaning no page has loaded
                        // successfully yet; once page 1 arrives vtsPage is 2, so switching back
                        // just shows the list already held.
                        if(vtsPage==1){
                            queryVtsMessage(vtsPage);
                        }
                        break;
                    case 1:
                        scNormal.setVisibility(View.VISIBLE);
                        vtsSms.setVisibility(View.GONE);
                        // Each selection of the second tab clears the adapter before querying
                        // again, so repeated switching does not add duplicate rows.
                        if (StringUtils.isStrEmpty(shipName)){
                            showTips("请先到主界面点击“污染物”菜单，进行登录！");
                        }else{
                            matchAdapter.clear();
                            queryMatchSms(matPage);
                        }
                        break;
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }
    private void initSmsRecyclerView(){
        smsRecycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager llManager = new LinearLayoutManager(mContext);//实例化线性布局管理器
        smsRecycler.setLayoutManager(llManager);//设置列表显示方式--列表
        smsAdapter = new SystemSmsAdapter(mContext);
        smsRecycler.setAdapter(smsAdapter);

        // Load-more listeners stay active until the adapter is told there is no more data; this
        // layout is what it shows at that point.
        smsAdapter.setNoMore(R.layout.fresh_view_nomore);
        // Load-more asks for vtsPage, which holds the next page to fetch after each successful
        // load and is reset by refresh.
        smsAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //这里处理上啦加载更多时的逻辑
                queryVtsMessage(vtsPage);
            }
        });
        // Tapping the error footer resumes load-more, which calls onLoadMore again with the
        // unchanged vtsPage, so the failed page is retried.
        smsAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                //这里处理错误事件发生时的UI样式和逻辑
                Log.i("meee",getClass() + ":\n" + "onErrorShow:");
            }
            @Override
            public void onErrorClick() {
                Log.d("meee",getClass() + ":\n" + "onErrorClick:");
                //点击错误View 继续加载更多
                smsAdapter.resumeMore();
            }
        });
        // After 500 ms the refresh resets paging to page 1 and clears the list; vtsTotal is zeroed
        // as well, so an empty reply still leads to showEmpty in the query's finally block.
        smsRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //这里处理刷新列表时的逻辑
                smsRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vtsPage =1;
                        vtsTotal = 0;
                        smsAdapter.clear();
                        queryVtsMessage(vtsPage);
                    }
                }, 500);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Requests tagged TAG_OK (only queryMatchSms uses that tag) and requests tagged with this
        // fragment are cancelled here.
        OkGo.getInstance().cancelTag(TAG_OK);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private String getType(String s){
        if("0".equals(s)){
            return "单位";
        }else if("1".equals(s)){
            return "船舶";
        }else if("2".equals(s)){
            return "通航要素";
        }else{
            return "未知";
        }
    }

    /**
     * Network callbacks can arrive after onDestroyView has cleared the bound fields, hence the
     * null check before showing the EmptyView with error type 1.
     */
    public  void showLoading(){
        if(empty!=null){
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }
    /**
     * Same null guard as showLoading, since this runs from close clicks and from every request
     * callback.
     */
    public  void hideLoading(){
        if(empty!=null){
            empty.setVisibility(View.GONE);
        }
    }
    /**
     * Opens LoginActivity in a new task that clears the existing stack, then finishes the host
     * activity; getActivity() must be non-null when this is called.
     */
    public void loginTimeOut(){
        ToastUtil.makeText(mContext,"长时间未操作，请重新登录");
        Intent intent = new Intent(mContext, LoginActivity.class);
        //在新任务中启动，并清空原有任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every @BindView field is null, which is why the loading helpers and the
        // delayed first load check for null.
        unbinder.unbind();
    }
    private void tipTaskFinishd(int modulePosition,String taskCode){
        SweetAlertDialog sd = new SweetAlertDialog(mContext,SweetAlertDialog.WARNING_TYPE).
                setTitleText("提示").
                setContentText("该任务已经由其他用户结束，无需再次执行任务！").
                setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        sd.setCancelable(false);
        sd.show();
    }
    private void showMessage(String msg){
        // mContext can be null if a callback fires before onCreate, so the toast is skipped in
        // that case.
        if(mContext!=null){
            ToastUtil.makeText(mContext,msg);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog!=null){
            // Neither outside touches nor the back key close the dialog, so the close button,
            // which also cancels requests, is the in-dialog way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            DisplayMetrics d = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);

            dialog.getWindow().setWindowAnimations(R.style.FragmentDialogAnimation); //添加动画

            // Width is 95% of the screen capped at 900 px, height 75%; e.g. a 1080×1920 screen
            // gives 1026 px, capped to 900, by 1440 px.
            int width =  (int)(d.widthPixels *0.95);
            if(width>900) width = 900;
            dialog.getWindow().setLayout(width, (int)(d.heightPixels*0.75)); //宽度为屏幕0.95(最大900)，高度为屏幕0.75
        }
    }
    //更改 dialog 界面大小
    private void switchWindowSize() {
        try{
            Window window = getDialog().getWindow();
            DisplayMetrics d = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);

            window.setWindowAnimations(R.style.FragmentDialogAnimation); //添加动画

            int width =  (int)(d.widthPixels *0.95);
            if(width>900) width = 900;
            int height = (int)(d.heightPixels*0.3);
            window.setLayout(width, height);
            //显示在右下角
            window.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*********************************************************  网络处理   *****************************************************/
    public void queryVtsMessage(final int pageIndex) {
        // Without a report token, the method shows a toast and returns before showing loading or
        // touching the page state.
        if(Constants.REPORT_LOGIN_TOKEN==null){
            showMessage("暂无");
            return;
        }
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        // Pages are requested ten rows at a time; pageIndex is the 1-based page number that the
        // listeners pass in.
        params.put("pageindex", pageIndex);
        params.put("pagesize", "10");
        params.put("state", SMS_ALL_TYPE);

        System.out.println("开始=" + new Date().toString());
        // Tagged with this fragment, so cancelTag(this) in onDestroy stops it.
        OkGo.<String>get(URLUtil.GetShipMessage_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonStr = response.body();
                            // Returning inside try still runs finally, so the loading view is
                            // hidden and the empty-view check happens even for an empty body.
                            if (jsonStr == null || "".equals(jsonStr)) {
                                return;
                            }
                            JSONObject jsonRoot = new JSONObject(jsonStr);
                            String code = jsonRoot.optString("code");
                            boolean hasErrorModule = false;
                            // Code 1001 adds no rows, but finally still runs.
                            if ("1001".equals(code)) {
                                //1001 只做收尾处理
                            } else {
                                ArrayList<SystemSmsBean> results = new ArrayList<SystemSmsBean>();
                                // With code 1, count becomes vtsTotal and data is parsed by Gson;
                                // if parsing throws, results stays the empty list, so addAll adds
                                // nothing and vtsPage still advances.
                                if ("1".equals(code)) {
                                    if (jsonRoot.has("count")) {
                                        vtsTotal = jsonRoot.getInt("count");
                                    }
                                    if (jsonRoot.has("data")) {
                                        JSONArray jsonTasks = jsonRoot.getJSONArray("data");
                                        if (jsonTasks != null) {
                                            Type type = new TypeToken<ArrayList<SystemSmsBean>>() {
                                            }.getType();
                                            try {
                                                results = new Gson().fromJson(jsonTasks.toString(), type);
                                            } catch (Exception ex) {
                                            }
                                            if(results!=null){
                                                smsAdapter.addAll(results);
                                                // Advances paging only after rows were appended;
                                                // e.g. loading page 2 sets vtsPage to 3 for the next
                                                // load-more.
                                                vtsPage = pageIndex + 1;
                                            }
                                        }
                                    }
                                    hasErrorModule = true;
                                }
                                //未查询到
                                if (!hasErrorModule && pageIndex == 0) {
                                    showMessage("没有查询到");
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path, including a JSONException, so a total still at 0
                            // always switches the list to its empty view.
                            if (vtsTotal == 0) {
                                smsRecycler.showEmpty();
                            }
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
     * Unlike queryVtsMessage, this checks no login token; it filters by shipName and is tagged
     * TAG_OK for cancellation in onDestroy.
     */
    public void queryMatchSms(final int pageIndex) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("shipName", shipName);
        params.put("pageindex", pageIndex);
        params.put("pagesize", "10");

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.GetSmsSend_URL)
                .params(params)
                .headers(headers)
                .tag(TAG_OK)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonStr = response.body();
                            if (jsonStr == null || "".equals(jsonStr)) {
                                return;
                            }
                            JSONObject jsonRoot = new JSONObject(jsonStr);
                            String code = jsonRoot.optString("code");
                            boolean hasErrorModule = false;
                            // Code 1001 adds no rows, but finally still hides loading and checks
                            // matTotal.
                            if ("1001".equals(code)) {
                                hasErrorModule = true;
                            } else {
                                ArrayList<MatShipSms> results = new ArrayList<MatShipSms>();
                                // With code 1, count becomes matTotal and the parsed list is
                                // appended; a Gson failure leaves results as the empty list.
                                if ("1".equals(code)) {
                                    if (jsonRoot.has("count")) {
                                        matTotal = jsonRoot.getInt("count");
                                    }
                                    if (jsonRoot.has("data")) {
                                        JSONArray jsonTasks = jsonRoot.getJSONArray("data");
                                        if (jsonTasks != null) {
                                            Type type = new TypeToken<ArrayList<MatShipSms>>() {
                                            }.getType();
                                            try {
                                                results = new Gson().fromJson(jsonTasks.toString(), type);
                                            } catch (Exception ex) {
                                            }
                                            if(results!=null){
                                                matchAdapter.addAll(results);
                                                matRecyclerView.setAdapter(matchAdapter);
                                            }
                                        }
                                    }
                                    hasErrorModule = true;
                                }
                                //未查询到
                                if (!hasErrorModule) {
                                    if (jsonRoot.has("msg")) {
                                        String msg = jsonRoot.getString("msg");
                                        if (StringUtils.isStrNotEmpty(msg)) {
                                        }
                                    }
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // matTotal is not reset before a new query in this class, so a count
                            // from an earlier reply keeps the empty view hidden.
                            if (matTotal == 0) {
                                matRecyclerView.showEmpty();
                            }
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
     * Posts the message id to mark it read; on success only the visible row's state text changes,
     * not the adapter item.
     */
    public void readSms(MatShipSms matShipSms, final int pos){
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("id", matShipSms.getId());

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.Match_readSms_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonStr = response.body();
                            if (jsonStr == null || "".equals(jsonStr)) {
                                return;
                            }
                            JSONObject jsonRoot = new JSONObject(jsonStr);
                            String code = jsonRoot.optString("code");
                            boolean hasErrorModule = false;
                            // As in the list queries, 1001 is marked handled, so no row is
                            // changed.
                            if ("1001".equals(code)) {
                                hasErrorModule = true;
                            } else {
                                ArrayList<MatShipSms> results = new ArrayList<MatShipSms>();
                                if ("1".equals(code)) {
                                    hasErrorModule = true;
                                    try{
                                        // findViewByPosition returns null for a row that is off
                                        // screen; the resulting exception is caught here, and only
                                        // the toast below appears.
                                        View view = linearLayoutManager.findViewByPosition(pos);
                                        TextView stateTV = (TextView) view.findViewById(R.id.tv_state);
                                        stateTV.setText("已读");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    showMessage("已读");
                                }
                                //未查询到
                                if (!hasErrorModule) {
                                    if (jsonRoot.has("msg")) {
                                        String msg = jsonRoot.getString("msg");
                                        if (StringUtils.isStrNotEmpty(msg)) {
                                        }
                                    }
                                    return;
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
    //获取自己的船舶信息
    public void queryShipRegInfo() {
        HttpParams params = new HttpParams();
        System.out.println("开始=" + new Date().toString());
        params.put("imei", MapSource.deviceId);
        OkGo.<String>get(URLUtil.GetShipRegInfo_URL)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String code = jsonObject.optString("code");
                            if ("1".equals(code)) {
                                if (jsonObject.has("data")) {
                                    // The parsed ship is stored in the static
                                    // Constants.CYX_REG_SHIP, so other classes reading it also see
                                    // this result, and its name replaces shipName.
                                    Constants.CYX_REG_SHIP = JSON.parseObject(jsonObject.getJSONObject("data").toString(), CyxRegShip.class);
                                    if(Constants.CYX_REG_SHIP!=null){
                                        shipName = Constants.CYX_REG_SHIP.getName();
                                    }
                                }
                            }
                            // Runs for any code once the body parsed as JSON, so with a code other
                            // than 1 the crew-check list is queried with the previous shipName; a
                            // JSONException skips it.
                            queryMatchSms(1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only calls super, so no crew-check query follows.
                        super.onError(response);
                    }
                });
    }
}
