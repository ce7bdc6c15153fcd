/*
 * Home-tab fragment that shows menu buttons chosen from the logged-in user's company nature, plus
 * a paged list of notices. initView creates the HomePresenter (asking it to load the pollutant
 * type dictionary when ConstantsP.POLUTION_TYPES_MAP is empty), fills a four-column menu grid,
 * wires the GPS test checkbox and requests the current notice page. Menu taps go through
 * clickSwitch to the receive, transport or disposal screens or to the scan dialog. Notice taps
 * open NoticeWebActivity with the notice's id and title. The page counter advances after each
 * reply that reaches the list-handling branch.
 */
package com.garnevio.ses.module.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.notice.NoticeWebActivity;
import com.garnevio.ses.activity.pollute.handle.HandlerMainActivity;
import com.garnevio.ses.activity.pollute.receive.PoluteReceiveListActivity;
import com.garnevio.ses.activity.pollute.receive.ScanEquipGpsFragment;
import com.garnevio.ses.activity.pollute.receive.company.ReceiveByCompanyListActivity;
import com.garnevio.ses.activity.pollute.transport.company.TransportListActivity;
import com.garnevio.ses.adapter.jcj.MenuBtnAdapter;
import com.garnevio.ses.adapter.jcj.NoticeAdapter;
import com.garnevio.ses.adapter.jcj.NoticeBean;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.NavMenu;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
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
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseLazyFragment implements IHomeView {

    RecyclerView recyclerMenus;
    LinearLayout llMainLyout;
    CheckBox ckGps;
    EasyRecyclerView InfoRcyView;
    EmptyView empty;
    ImageView ivMarNotice;
    RelativeLayout rlMarNotice;
    LinearLayout llNoticeMain;
    LinearLayout linPolutionInfo;
    ScrollView svMain;
    LinearLayout llMoreNotices;
    Unbinder unbinder;
    /**
     * Next notice page to request, starting at 1; each query asks for 20 rows.
     */
    private int page = 1;
    private int totalRows = 0;
    private HomePresenter homePresenter;
    private NoticeAdapter adapter;
    private MenuBtnAdapter typeAdapter;
    /**
     * Set from getActivity() in bindLayout and used for the tip dialog, toasts and the login
     * intent; the other calls use mContext, which this class inherits rather than declares.
     */
    private Context mContent;
    private FragmentManager fragmentManager;

    /**
     * Inflates without a parent, keeps the root in mRootView and binds the view fields against it.
     */
    @Override
    public View bindLayout(LayoutInflater inflater) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        homePresenter = new HomePresenter(this);
        // The dictionary request is skipped when the map already holds entries.
        if (ConstantsP.POLUTION_TYPES_MAP == null || ConstantsP.POLUTION_TYPES_MAP.size() == 0) {
            //加载数据字典
            homePresenter.queryPoluteDetail();
        }

        fragmentManager = getFragmentManager();
        //设置初始化Menu
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerMenus.setLayoutManager(gridLayoutManager);
        typeAdapter = new MenuBtnAdapter(mContext);
        typeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NavMenu navMenu = typeAdapter.getItem(position);
                clickSwitch(navMenu);
            }
        });
        ((TextView) InfoRcyView.getEmptyView()).setText("暂无通知公告");//修改adapter的emptyView的内容
        recyclerMenus.setAdapter(typeAdapter);
        //添加菜单按钮数据
        initMenus();


        // Checking the box turns on GPS test mode with fixed coordinates; unchecking turns it off.
        ckGps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.OPEN_GPS_TEST = isChecked;
                if (isChecked) {
                    Constants.SHIP_LON = 118.883589;
                    Constants.SHIP_LAT = 32.181266;
                }
            }
        });

        LinearLayoutManager infoLinearLayoutManager = new LinearLayoutManager(mContext);
        InfoRcyView.setLayoutManager(infoLinearLayoutManager);
        adapter = new NoticeAdapter(mContext);
        InfoRcyView.setAdapter(adapter);
        //查询通知公告列表
        queryNotice();
    }

    @Override
    public void showLoading() {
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

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTipDialog(String tip) {

    }

    @Override
    public void loginTimeOUT() {

    }

    private void initRecycler() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds buttons by substring checks on the company nature, in a fixed order. For example, a
     * nature of "接收,转运" yields receive then transport, and a null nature yields no buttons.
     * ConstantsP.JCJ_LOGIN_USER is dereferenced here, so it must be set before this runs.
     */
    public void initMenus() {
        List<NavMenu> navMenus = new LinkedList<>();
        String nature = ConstantsP.JCJ_LOGIN_USER.getCompanyNature();
        if (nature != null) {
            if (nature.contains("接收")) {
                navMenus.add(new NavMenu("污染物接收", "pollu_receive"));
            }
            if (nature.contains("转运")) {
                navMenus.add(new NavMenu("污染物转运", "pollu_trans"));
            }
            if (nature.contains("处置")) {
                navMenus.add(new NavMenu("污染物处置", "pollu_manage"));
            }
        }

        if (navMenus.size() > 0) {
            typeAdapter.addAll(navMenus);
        }
    }

    /**
     * Types not matched by a case are ignored, so nothing happens for them.
     */
    private void clickSwitch(NavMenu navMenu) {
        String type = navMenu.getType();
        String loginRole = "";
        switch (type) {
            case "pollu_receive"://污染物接收
                if (ConstantsP.JCJ_LOGIN_USER != null) {
                    loginRole = ConstantsP.JCJ_LOGIN_USER.getUserRole();
                    //登陆人角色
                }
                // When the user is null, loginRole stays "", so this branch is only reached with a
                // user present and getShipGuid is safe to call. Car and ship roles need a bound
                // vessel; every other role goes to the company list.
                if (EnumRole.CAR.getType().equals(loginRole) || EnumRole.SHIP.getType().equals(loginRole)) {
                    if (StringUtils.isStrEmpty(ConstantsP.JCJ_LOGIN_USER.getShipGuid())) {
                        AlertDialogUtil.showTipMsg(mContent, "提示", "请绑定接收车船后重新登录！", "知道了");
                    } else {
                        startActivity(new Intent(mContext, PoluteReceiveListActivity.class));
                    }
                } else {
                    startActivity(new Intent(mContext, ReceiveByCompanyListActivity.class));
                }
                break;
            case "pollu_trans"://污染物转运
                startActivity(new Intent(mContext, TransportListActivity.class));
                break;
            case "pollu_manage"://污染物处置
                startActivity(new Intent(mContext, HandlerMainActivity.class));
                break;
            case "equipment_gps"://船舶GPS
                pushPolluteByScan();
                break;
        }
    }

    /**
     * The tag lookup stops a second dialog from opening on a repeated tap while one is showing. An
     * empty Bundle is attached as arguments.
     */
    public void pushPolluteByScan() {
        System.out.println(Constants.SHIP_LAT + "-----------" + Constants.SHIP_LON);
        if (fragmentManager.findFragmentByTag("scan_dialog") != null) {
            return;
        }
        ScanEquipGpsFragment customDialogFragment = new ScanEquipGpsFragment();
        customDialogFragment.show(fragmentManager, "scan_dialog");
        Bundle args = new Bundle();
        customDialogFragment.setArguments(args);
        Log.i("contentProvider", "--出-CheckPermission--");
    }

    @Override
    public void onDestroy() {
        if (homePresenter != null) homePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view hierarchy is destroyed; the fragment itself
        // can outlive its views.
        unbinder.unbind();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so Back cannot return to the screens
     * opened after the earlier login.
     */
    public void loginTimeOut() {
        ToastUtil.makeText(mContent, "长时间未操作，请重新登录");
        Intent intent = new Intent(mContent, LoginActivity.class);
        //清空Activity栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Posts limit=20 and the current page with the token header. Results are appended to the
     * adapter rather than replacing it, so repeated calls accumulate pages.
     */
    public void queryNotice() {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        //使用token进行登录
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("limit", 20);
        params.put("page", page);
        System.out.println("开始=" + new Date().toString());
        PostRequest<String> request = OkGo.<String>post(URLUtilP.NOTICE_LIST_URL).headers(headers).params(params);
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If Gson throws, list remains this empty ArrayList, so nothing is added but page
                // still advances.
                List<NoticeBean> list = new ArrayList<>();
                try {
                    String result = response.body().toString();
                    JSONObject retJson = isJson(result);
                    if (retJson.has("data")) {
                        //业务处理
                        JSONObject dataJo = retJson.getJSONObject("data");
                        if (dataJo != null) {
                            if (dataJo.has("list")) {
                                JSONArray listJa = dataJo.getJSONArray("list");
                                if (listJa != null) {
                                    Type type = new TypeToken<ArrayList<NoticeBean>>() {
                                    }.getType();
                                    try {
                                        list = new Gson().fromJson(listJa.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (list != null) {
                                        if (!list.isEmpty()) {
                                            showMessage((list.get(0).getContent()) + "内容");
                                        }
                                        adapter.addAll(list);
                                        // The listener is set again on every load. It reads the
                                        // item by adapter position, so it covers every page
                                        // appended so far.
                                        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                Intent intent = new Intent(mContext, NoticeWebActivity.class);
                                                intent.putExtra("id", adapter.getItem(position).getId());
                                                intent.putExtra("title", adapter.getItem(position).getTitle());
                                                startActivity(intent);
                                            }
                                        });
                                        // After the first reply handled here, page becomes 2, and
                                        // the next queryNotice call requests rows 21 to 40.
                                        page++;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path through onSuccess, including parse exceptions, so the
                    // loader never stays visible after a reply.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures show "网络故障" (network failure) and leave page unchanged, so a
                // retry asks for the same page.
                ToastUtil.makeText(mContext, "网络故障");
                hideLoading();
            }
        });
    }
}
