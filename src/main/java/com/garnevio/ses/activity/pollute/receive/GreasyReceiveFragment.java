/*
 * Shows a paged list of receive orders for the logged-in user, filtered by pollutant type and
 * receiving ship, and lets the user open, transfer, handle, store or fix orders. onCreateView
 * builds both filter spinners, starts the ship lookup and wires the refresh layout. freshData
 * clears the list and, after a 100 ms delay, calls init, which posts one request for a page of 10
 * rows. Each successful response is parsed with Gson and appended by initMainView, which tags each
 * row view with its position in dataAll so click handlers can find their item. Row checkboxes fill
 * selMap, which the two bottom buttons validate before opening a screen with request code 2, and a
 * result for that code reloads the list.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.handle.DoHandleActivity;
import com.garnevio.ses.activity.pollute.receive.company.StorageByCompanyActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoTransportActivity;
import com.garnevio.ses.activity.pollute.transport.company.ReceiveOrderFixActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.greasyApply.GreasyApplyPresenter;
import com.garnevio.ses.mvp.greasyApply.IGreasyApplyView;
import com.garnevio.ses.ui.OneReceiveApplyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timmy.tdialog.TDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：  接受申报列表
 */

public class GreasyReceiveFragment extends BaseFragment implements IGreasyApplyView {

    /**
     * Total row count the server reported for the current query. Zero means not yet known; it is
     * set from the first successful page after a reset, and together with page it decides whether
     * another page exists.
     */
    private int totalRows = 0;
    /**
     * Taken from the "index" argument when the caller supplied it, otherwise it stays -1; the
     * shown code only stores it.
     */
    private int index = -1;
    @BindView(R.id.sc_groups)
    ScrollView scGroups;
    private String url = "";
    private TDialog dialogT;
    Unbinder unbinder;
    /**
     * Style lookup handed to every row view, filled once in onCreateView under the keys draOrage,
     * draBlue and draGray.
     */
    Map<String, Drawable> drawableMap = new HashMap<>();
    //颜色用
    Map<String, Integer> colorMap = new HashMap<>();
    protected View mRootView;
    Context mContent;
    Drawable blueDR;
    private String overStateId = null;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set to true at the end of onCreateView; freshData returns early until then, so calls made
     * before the views exist do not load anything.
     */
    private boolean hasCreate = false;
    /**
     * Created in onCreateView and released in both onDestroyView and onDestroy.
     */
    private GreasyApplyPresenter presenter = null;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * Set only through the one-argument constructor; the default constructor leaves it empty.
     */
    private String state = "";
    /**
     * True when the logged-in user's role equals the company role. It selects receiveId or mmsi as
     * the query key in init and is passed to each row view.
     */
    boolean isComp = false;
    @BindView(R.id.btn_trans)
    Button btnTrans;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Key of the chosen pollutant type, empty for the catch-all entry at spinner position 0; init
     * sends sewageType only when this is non-empty.
     */
    private String polluteType_ = "";
    @BindView(R.id.sp_sewage_type)
    NiceSpinner spSewageType;
    @BindView(R.id.sp_receive_ship)
    NiceSpinner spReceiveShip;
    /**
     * Ships from getreceiveship; spinner position i maps to list index i - 1 because position 0 is
     * the catch-all entry.
     */
    private List<CompanyReceiveShip> companyReceiveShips = new ArrayList<>();
    /**
     * MMSI of the chosen receive ship. It is null before any choice and empty for the catch-all,
     * and in both cases init sends no receiveShip parameter.
     */
    private String receiveshipid = null;

    public GreasyReceiveFragment() {
    }

    public GreasyReceiveFragment(String state) {
        this.state = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_greasy_receive, null);
        // Binding must happen before any bound view such as btnTrans or the spinners is used
        // below.
        unbinder = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        presenter = new GreasyApplyPresenter(this);
        // get returns null when the key is absent, so index keeps its -1 default unless the caller
        // put an int under "index".
        if (bundle != null && bundle.get("index") != null) {
            int index = bundle.getInt("index");
            this.index = index;
        }
        isComp = EnumRole.CONPAMY.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole());
        btnTrans.setVisibility(View.VISIBLE);
        Drawable darOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        Drawable darBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        Drawable darGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        int colorOrage = mContent.getResources().getColor(R.color.orange_500);
        int colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
        int colorGray = mContent.getResources().getColor(R.color.gray_20);
        drawableMap.put("draOrage", darOrage);
        drawableMap.put("draBlue", darBlue);
        drawableMap.put("draGray", darGray);
        colorMap.put("colorOrage", colorOrage);
        colorMap.put("colorBlue", colorBlue);
        colorMap.put("colorGray", colorGray);
        // Both spinner setups need mContent and the bound views, so they run after binding; the
        // ship spinner is filled later, when its request answers.
        initPolluteType();
        getreceiveship();
        initView();
        page = 1;
        // Set last, so freshData can run from here on.
        hasCreate = true;
        return mRootView;
    }

    /**
     * 加载接收船舶
     */
    public void getreceiveship() {
        HttpHeaders headers = new HttpHeaders();
        // Unlike init, this request carries only the token header, not the system id header.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        OkGo.<String>post(URLUtilP.Query_receiveship_URL)
                .params(params)
                .headers(headers).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<CompanyReceiveShip> moveListT = new ArrayList<>();
                        try {
                            String json = response.body();
                            // With an empty body the ship spinner keeps no adapter and no
                            // listener.
                            if (json == null || "".equals(json)) {
                                return;
                            }
                            JSONObject result = new JSONObject(json);
                            int code = result.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (result.has("data")) {
                                    JSONArray arr1 = result.getJSONArray("data");
                                    if (arr1 != null) {
                                        Type type = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        try {
                                            // If parsing throws, the catch below swallows it and
                                            // companyReceiveShips keeps its previous value.
                                            List<CompanyReceiveShip> lst = gson.fromJson(arr1.toString(), type);
                                            companyReceiveShips = lst;
                                            // An empty ship list leaves the spinner without
                                            // adapter or listener, so the ship filter cannot be
                                            // used.
                                            if (companyReceiveShips.size() > 0) {
                                                List<String> list = new ArrayList<>();
                                                // Position 0 is the catch-all entry that clears the
                                                // ship filter.
                                                list.add("不限");
                                                for (int i = 0; i < companyReceiveShips.size(); i++) {
                                                    list.add(companyReceiveShips.get(i).getShip_name_cn());
                                                }
                                                //适配器
                                                ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(mContent, android.R.layout.simple_spinner_item, list);
                                                arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spReceiveShip.setAdapter(arr_adapter);
                                                spReceiveShip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                                                        // Reads the position from the spinner itself rather
                                                        // than from the callback argument.
                                                        int index_ = spReceiveShip.getSelectedIndex();
                                                        if (index_ == 0) {
                                                            receiveshipid = "";
                                                        } else if (index_ <= companyReceiveShips.size()) {
                                                            CompanyReceiveShip c = companyReceiveShips.get(index_ - 1);
                                                            receiveshipid = c.getMmsi();
                                                            page = 1;
                                                            totalRows = 0;
                                                        }
                                                        // Reloads for every selection; freshData resets page
                                                        // and totalRows itself, so the catch-all branch
                                                        // needs no reset here.
                                                        freshData();
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                                    }
                                                });

                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // Reached when the response code is OK but there is no data
                                    // key.
                                    showMessage("暂无接收车船");
                                }
                            } else {
                                showMessage("查询失败,暂未查询到接收车船");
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

    /**
     * 构建污染物下拉列表
     */
    private void initPolluteType() {
        List<String> list = new ArrayList<>();
        list.add("不限");
        // When POLUTION_TYPES is null the spinner gets no adapter, so polluteType_ stays empty and
        // no type filter is ever sent.
        if (ConstantsP.POLUTION_TYPES != null) {
            for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                // The spinner shows getVal, while the selection handler stores getKey for the
                // request.
                list.add(ConstantsP.POLUTION_TYPES.get(i).getVal());
            }
            //适配器
            ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(mContent, android.R.layout.simple_spinner_item, list);
            arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSewageType.setAdapter(arr_adapter);
            spSewageType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                    int index_ = spSewageType.getSelectedIndex();
                    if (index_ == 0) {
                        polluteType_ = "";
                    } else if (index_ <= ConstantsP.POLUTION_TYPES.size()) {
                        // For example, position 1 stores the key of POLUTION_TYPES.get(0).
                        polluteType_ = ConstantsP.POLUTION_TYPES.get(index_ - 1).getKey();
                    }
                    freshData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Appends one page of rows below the rows already shown and wires each row's buttons to the
     * matching screen, using the row's tag to find its item in dataAll.
     */
    private void initMainView(ArrayList<LdReceiveData> applys) throws ParseException {
        if (llMain == null) return;
        // Rows of this page are tagged start, start + 1 and so on; with 10 rows already loaded,
        // the third new row gets tag 12, which is its index in dataAll after the addAll at the
        // end.
        int start = dataAll.size();
        // Each page gets its own vertical container, which is added to llMain as a single child.
        LinearLayout llMains = new LinearLayout(mContent);
        llMains.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < applys.size(); i++) {
            final OneReceiveApplyView view = new OneReceiveApplyView(mContent, applys.get(i), drawableMap, colorMap, isComp);
            view.setTag(i + start);
            view.onShowDetailClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, so each handler resolves its own row rather
                    // than the loop variable.
                    int index = (int) view.getTag();
                    LdReceiveData item = dataAll.get(index);
                    Intent intent = new Intent(mContent, ReceiveOrderDetailActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("from", "RECEIVE");
                    startActivity(intent);
                }
            });
            view.onStorageClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) view.getTag();
                    LdReceiveData item = dataAll.get(index);
                    List<LdReceiveData> lll = new ArrayList<>();
                    lll.add(item);
                    Intent intent = new Intent(mContent, StorageByCompanyActivity.class);
                    // The single item is wrapped in an ArrayList, which is Serializable, so the
                    // target screen receives the same list shape as a multi-row selection.
                    intent.putExtra("list", (Serializable) lll);
                    // Request code 2 makes onActivityResult reload the list when the screen
                    // returns.
                    startActivityForResult(intent, 2);
                }
            });
            view.onSelLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = (Integer) view.getTag();
                    // The checkbox state is read before it is toggled at the end of this handler,
                    // so true here means the row is being unselected.
                    boolean isSelect = ((CheckBox) view.findViewById(R.id.ck_sel)).isChecked();
                    if (isSelect) {
                        if (selMap.get(index) != null) {
                            selMap.remove(index);
                        }
                    } else {
                        //选择的污染物类型不一样，不能选择
                        if (selMap.size() > 0) {
                            Iterator it = selMap.keySet().iterator();
                            String polluteType = "";
                            if (it.hasNext()) {
                                Integer oindex = (Integer) it.next();
                                polluteType = selMap.get(oindex).getSewage_type();
                            }
                            // If the stored type is null the comparison is skipped and the row is
                            // accepted.
                            if (polluteType != null && !polluteType.equals(dataAll.get(index).getSewage_type())) {
                                showTips("只允许同时选中一种污染物");
                                return;
                            }
                        }
                        if (selMap.get(index) == null) {
                            selMap.put(index, dataAll.get(index));
                        }
                    }
                    ((CheckBox) view.findViewById(R.id.ck_sel)).setChecked(!isSelect);
                }
            });
            view.onTransClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) view.getTag();
                    final LdReceiveData item = dataAll.get(index);
                    List<LdReceiveData> lll = new ArrayList<>();
                    lll.add(item);
                    Intent intent = new Intent(mContent, DoTransportActivity.class);
                    intent.putExtra("list", (Serializable) lll);
                    intent.putExtra("from", "RECEIVE");
                    startActivityForResult(intent, 2);
                }
            });
            view.onHandleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) view.getTag();
                    final LdReceiveData item = dataAll.get(index);
                    List<LdReceiveData> lll = new ArrayList<>();
                    lll.add(item);
                    Intent intent = new Intent(mContent, DoHandleActivity.class);
                    intent.putExtra("list", (Serializable) lll);
                    intent.putExtra("from", "RECEIVE");
                    startActivityForResult(intent, 2);
                }
            });
            view.onFixLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) view.getTag();
                    LdReceiveData selectReceiveData = dataAll.get(index);
                    List<LdReceiveData> transData = new ArrayList<>();
                    transData.add(selectReceiveData);
                    Intent intent = new Intent(mContent, ReceiveOrderFixActivity.class);
                    // Unlike the other actions, this passes the single item itself under "list",
                    // not a one-element list.
                    intent.putExtra("list", selectReceiveData);
                    intent.putExtra("from", "RECEIVE");
                    startActivityForResult(intent, 2);
                }
            });

            llMains.addView(view);
        }
        // The new rows are attached before addAll, which is why start was read at the top of the
        // method.
        llMain.addView(llMains);
        dataAll.addAll(applys);
    }

    /**
     * Selected rows keyed by their index in dataAll. freshData replaces the map because the
     * indexes restart with each reload.
     */
    HashMap<Integer, LdReceiveData> selMap = new HashMap<>();

    public void initView() {
        refreshLayout.setEnableLoadMore(true);
        // Load-more is not offered while the loaded rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page 1 always loads. After that, with totalRows 25 the last page is ceil(2.5) =
                // 3, so a request for page 4 stops here with the no-more-data state.
                if (page != 1) {
                    if (page > Math.ceil(totalRows / 10f)) {
                        showMessage("没有更多了");
                        refreshlayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                }
                init();
                // init only posts the request, so the load-more indicator ends right away rather
                // than when the response arrives.
                refreshlayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                System.out.println("onLoadMore---------");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh drops all rows and the selection, then reloads from page 1.
                freshData();
                refreshLayout.finishRefresh();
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

    @Override
    protected void initData() {

    }

    @Override
    public void freshData() {
        if (!hasCreate || llMain == null) return;
        // The map is replaced rather than kept because the dataAll indexes it holds become invalid
        // once the list is cleared.
        selMap = new HashMap<>();
        llMain.removeAllViews();
        dataAll.clear();
        page = 1;
        totalRows = 0;
        // Each call increments requestSeq, and only the newest scheduled run calls init, so
        // several filter changes within 100 ms lead to one request; responses tagged with an older
        // seq are then ignored in init's callbacks.
        final int seq = ++requestSeq;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq == requestSeq) {
                    init();
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is also set here, before onCreateView runs.
        mContent = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.onDestroy();

        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Error type 1 on the empty view is the loading state that init shows before its request.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * Does the same as showLoading.
     */
    public void loadingNormalDialog() {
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
    public void loginTimeOUT() {
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    /**
     * Next page number to request, starting at 1. init increments it after a successful response
     * that contains a data key.
     */
    private int page = 1;
    /**
     * Generation counter for list loads; freshData increments it, and init's callbacks compare
     * against the value they captured.
     */
    private int requestSeq = 0;

    /**
     * All loaded rows in display order; row view tags and selMap keys are indexes into this list.
     */
    ArrayList<LdReceiveData> dataAll = new ArrayList<>();

    /**
     * Requests the next page using the current filters, then hands the parsed rows to
     * initMainView; page and totalRows decide whether a request is made at all.
     */
    public void init() {
        System.out.println("--1122-----init");
        // Past page 1, a page beyond ceil(totalRows / 10) is not requested; for example, 20 rows
        // give 2 pages, so page 3 shows a message and returns.
        if (page != 1)
            if (page > Math.ceil(totalRows / 10f)) {
                showMessage("没有信息了..");
                return;
            }
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        // Company users query by their company id as receiver, while other users query by their
        // own MMSI.
        if (isComp) {
            params.put("receiveId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        } else {
            params.put("mmsi", ConstantsP.JCJ_LOGIN_USER.getMmsi());
        }
        if (StringUtils.isStrNotEmpty(polluteType_)) {
            params.put("sewageType", polluteType_);
        }
        if (StringUtils.isStrNotEmpty(receiveshipid)) {
            params.put("receiveShip", receiveshipid);
        }
        params.put("pageNum", page);
        // The page size of 10 must match the divisor used in both page checks.
        params.put("pageSize", 10);
        System.out.println("开始=" + new Date().toString());
        // Captured now so a response that arrives after a newer freshData can be recognised as
        // stale.
        final int seq = requestSeq;
        OkGo.<String>post(URLUtilP.POLLUTE_ReceiveData_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        // A stale response returns before the try, so it does not touch the list
                        // or hide the loading view.
                        if (seq != requestSeq) return;
                        try {
                            String json = response.body().toString();
                            if (json == null || "".equals(json)) {
                                // totalRows is still 0 only when no page has loaded yet, so the
                                // message appears for an empty first result.
                                if (totalRows == 0)
                                    showMessage("没有查询到");
                                return;
                            }
                            JSONObject result = new JSONObject(json);
                            int code = result.getInt("code");
                            // Code 1001 calls loginTimeOUT, whose body here is empty, so only the
                            // loading view is hidden afterwards.
                            if (1001 == code) {
                                loginTimeOUT();
                            } else if (CodeEnum.CODE_0K.getType() == code) {//判断查询是否成功
                                if (result.has("count")) {
                                    int total = result.getInt("count");
                                }
                                // The count is read only once per reload; later pages keep the
                                // total from the first page.
                                if (totalRows == 0 && result.has("count")) {
                                    totalRows = result.getInt("count");
                                    if (totalRows == 0) {
                                        showMessage("没有查询到");
                                        // This return still runs the finally block, so the loading
                                        // view is hidden.
                                        return;
                                    }
                                }
                                ArrayList<LdReceiveData> lst = new ArrayList<LdReceiveData>();
                                if (result.has("data")) {
                                    JSONArray arr1 = result.getJSONArray("data");
                                    if (arr1 != null) {
                                        Type type = new TypeToken<ArrayList<LdReceiveData>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        try {
                                            // If parsing throws, lst stays the empty list created
                                            // above, and initMainView then adds an empty
                                            // container.
                                            lst = gson.fromJson(arr1.toString(), type);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (lst != null) {
                                            try {
                                                initMainView(lst);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // Advances whenever a data key was present, even when its rows
                                    // failed to parse.
                                    page++;
                                }
                            } else {
                                String msgT = "查询订单失败";
                                if (result.has("msg")) {
                                    msgT = result.getString("msg");
                                }
                                showMessage(isNull(msgT));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path of a current response, including early returns
                            // and JSON errors.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A stale error is ignored and leaves the loading view to the newer
                        // request.
                        if (seq != requestSeq) return;
                        showMessage("网络故障");
                        hideLoading();
                    }

                });
    }

    public void showMessage(String meg) {
        ToastUtil.makeText(mContent, meg);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the screen for request code 1 or 2 returns, whatever its result, or when
        // any screen returns result code 2.
        if (requestCode == 1 || requestCode == 2 || resultCode == 2) {
            System.out.println("-刷新---GreasyReceiveFragment-");
            freshData();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroyView();
        // Bound fields become unusable after this, so code that runs later checks llMain and empty
        // for null.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On hiding, this only checks llMain and logs; nothing is cancelled here.
        if (!isVisibleToUser) {
            if (llMain == null) return;
            System.out.println("freshData=---------cancelAll----");
        }
    }

    /**
     * For the handling of the Butterknife event response method
     *
     * @param view the clicked button
     */
    @OnClick({
            R.id.btn_submit, R.id.btn_trans
    })
    public void onViewClicked(View view) {

        // Both buttons check that the selected rows share one pollutant type and still have a
        // non-zero allowance before opening the next screen with request code 2.
        switch (view.getId()) {
            case R.id.btn_trans:
                String pollutetype = "";
                List<LdReceiveData> ldReceiveDataList = new ArrayList<>();
                // With nothing selected, the transfer screen still opens, just without a "list"
                // extra.
                if (selMap.size() > 0) {
                    Iterator it = selMap.keySet().iterator();
                    while (it.hasNext()) {
                        Integer index = (Integer) it.next();
                        LdReceiveData item = selMap.get(index);
                        // The first item sets the type, and each later item must match it; for
                        // example, types A, A, B stop at the third item.
                        if ("".equals(pollutetype) || pollutetype.equals(item.getSewage_type())) {
                            pollutetype = item.getSewage_type();
                        } else {
                            showTips("不能同时选择多种污染物发起转运");
                            return;
                        }
                        // A row whose allowance is 0 stops the whole transfer with a tip naming
                        // that row.
                        if (item.getAllowance() == 0) {
                            String msgT = "《" + isNull(item.getReceive_vo()) + "》已经处理过，不能重复操作";
                            showTips(msgT);
                            return;
                        }
                        ldReceiveDataList.add(item);
                    }
                }
                Intent intent = new Intent(mContent, DoTransportActivity.class);
                if (ldReceiveDataList.size() > 0) {
                    intent.putExtra("list", (Serializable) ldReceiveDataList);
                }
                intent.putExtra("from", "RECEIVE");
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_submit:
                // Storage, unlike transfer, needs at least one selected row.
                if (selMap.size() == 0) {
                    showTips("请选择需要转储的订单");
                    return;
                }
                String pollutetype2 = "";
                List<LdReceiveData> ldReceiveDataList2 = new ArrayList<>();
                Iterator it = selMap.keySet().iterator();
                while (it.hasNext()) {
                    Integer index = (Integer) it.next();
                    LdReceiveData item = selMap.get(index);
                    if ("".equals(pollutetype2) || pollutetype2.equals(item.getSewage_type())) {
                        pollutetype2 = item.getSewage_type();
                    } else {
                        showTips("不能同时选择多种污染物进行转储");
                        return;
                    }
                    if (item.getAllowance() == 0) {
                        String msgT = "《" + isNull(item.getReceive_vo()) + "》已经转储，不能重复操作";
                        showTips(msgT);
                        return;
                    }
                    ldReceiveDataList2.add(item);
                }
                // The storage screen gets the checked list under "list" and no "from" extra,
                // unlike the transfer screen.
                intent = new Intent(mContent, StorageByCompanyActivity.class);
                intent.putExtra("list", (Serializable) ldReceiveDataList2);
                startActivityForResult(intent, 2);
                break;
        }
    }
}
