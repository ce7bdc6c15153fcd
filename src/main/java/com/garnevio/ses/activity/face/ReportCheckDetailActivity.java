/*
 * Shows the crew-manning check for one ship report. It takes a ShipCheckRecord from the launching
 * intent and parses its standard and reported crew-role JSON into per-post count maps. It then
 * adds one OneStandMathView row for each required post, comparing the two counts. After that it
 * fetches the person-check records for the record's report id over HTTP and feeds them into an
 * UpPersonAdapter list, with the EmptyView covering the list while the request runs. The count
 * maps are filled in onCreate before initMatch reads them, and the adapter is attached before the
 * request starts because the success callback adds rows to it.
 */
package com.garnevio.ses.activity.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.face.UpPersonAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.MapDict;
import com.garnevio.ses.domain.match.HasUpPerson;
import com.garnevio.ses.domain.match.ShipCheckRecord;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.face.OneStandMathView;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报文比对结果展示
 */
public class ReportCheckDetailActivity extends BaseActivity {

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;

    @BindView(R.id.Info_empty)
    EmptyView empty;

    @BindView(R.id.ll_stand_main)
    LinearLayout llStandMain;

    private String key;
    private boolean isSearch = false;
    private ShipCheckRecord bean = null;
    /**
     * Starts as an empty list, so if Gson throws on the standard JSON it stays empty; it becomes
     * null only when Gson yields null, which is why onCreate and initMatch check it.
     */
    ArrayList<MatchRole> standCrewRoleList = new ArrayList<>();//标准配员角色数据
    /**
     * Both maps are keyed by POST; a post that appears twice in the standard list keeps only its
     * last entry and count.
     */
    HashMap<String, MatchRole> standRoleMap = new HashMap<>();//标准角色和对应角色数据
    HashMap<String, Integer> standCountMap = new HashMap<>();//标准角色和对应计数

    ArrayList<MatchRole> reportCrewList = new ArrayList<>();//上报角色数据
    /**
     * Filled only from the reported JSON; a post absent here counts as zero reported crew in
     * initMatch.
     */
    HashMap<String, Integer> upCountMap = new HashMap<>();//上报角色和对应计数

    private UpPersonAdapter adapter;
    /**
     * The colour fields stay -1 until onCreate resolves them from resources, so initMatch must run
     * after that.
     */
    private int redCor = -1;
    private int greenCor = -1;
    private int yellowCor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_match_persons);
        // Binding must come before any use of the annotated view fields below; until then they are
        // null.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("配员核查详情");
        redCor = getResources().getColor(R.color.red_btn_bg_color);
        greenCor = getResources().getColor(R.color.green_light);
        yellowCor = getResources().getColor(R.color.yellow_30);
        tvBasetitleTitle.setTextColor(getResources().getColor(R.color.white));
        ivBasetitleBack.setVisibility(View.VISIBLE);


        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra("bean");
        if (serializableExtra != null) {
            // The extra must be a ShipCheckRecord; any other Serializable makes this cast throw
            // ClassCastException.
            bean = (ShipCheckRecord) serializableExtra;
            if (bean != null) {
                String standJson = bean.getStandJson();//标准人员配员角色数据

                Type listType = new TypeToken<ArrayList<MatchRole>>() {
                }.getType();
                if (!checkNull(standJson)) {
                    try {
                        // Keys sent with a lowercase first letter are rewritten to the uppercase
                        // spelling before parsing, so that getPOST, getCREWNUMBER and
                        // getPOSTNAMECN see the values.
                        if(standJson.contains("cREWNUMBER")){//兼容性处理
                            standJson = standJson.replaceAll("cREWNUMBER","CREWNUMBER");
                            standJson = standJson.replaceAll("pOST","POST");
                            standJson = standJson.replaceAll("pOSTNAMECN","POSTNAMECN");
                        }
                        Gson g1 = new Gson();
                        this.standCrewRoleList = g1.fromJson(standJson, listType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (standCrewRoleList != null) {
                        for (int i = 0; i < standCrewRoleList.size(); i++) {
                            MatchRole item = standCrewRoleList.get(i);
                            standRoleMap.put(item.getPOST(), item);
                            // A CREWNUMBER that is missing or not an integer leaves the count at
                            // 0, which initMatch treats as not required, so that post gets no row.
                            Integer num = 0;
                            try {
                                num = Integer.parseInt(item.getCREWNUMBER());
                            } catch (Exception e) {
                            }
                            standCountMap.put(item.getPOST(), num);
                        }
                    }

                }
                String upCrewsJson = bean.getUpCrewsJson();//上报人员配员角色数据
                // Unlike the standard block, counting runs inside the same try as parsing, so a
                // Gson failure leaves upCountMap empty and every required post then shows as
                // entirely missing.
                if(!checkNull(upCrewsJson)){
                    try {
                        if(upCrewsJson.contains("cREWNUMBER")){//兼容性处理
                            upCrewsJson = upCrewsJson.replaceAll("cREWNUMBER","CREWNUMBER");
                            upCrewsJson = upCrewsJson.replaceAll("pOST","POST");
                            upCrewsJson = upCrewsJson.replaceAll("pOSTNAMECN","POSTNAMECN");
                        }
                        Gson gson = new Gson();
                        this.reportCrewList = gson.fromJson(upCrewsJson, listType);
                        Integer num = 0;
                        if(reportCrewList!=null){
                            for (int i =0;i<reportCrewList.size();i++){
                                MatchRole report =reportCrewList.get(i);
                                // Reset for each item so that a failed parse records 0 rather than
                                // the previous role's count.
                                num = 0;
                                try {
                                    num = Integer.parseInt(report.getCREWNUMBER());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // A repeated POST overwrites the earlier count instead of adding
                                // to it.
                                upCountMap.put(report.getPOST(),num);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

        }


        // A one-column grid lays the records out as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        InfoRcyView.setLayoutManager(mLayoutManager);
        adapter = new UpPersonAdapter(this);
        InfoRcyView.setAdapter(adapter);

        // Runs after both count maps are filled; the network query below changes only the record
        // list, not these rows.
        initMatch();//初始化核查数据

        if(bean !=null){
            queryPersonCheckRecord(bean.getReportId());
        }
    }

    private int page = 1;
    private int totalRows = 0;
    private String reportId = "";

    /**
     * 根据报文查询核查记录
     */
    public void queryPersonCheckRecord(final String reportId) {
        // The loading overlay shown here is hidden both in onSuccess's finally block and in
        // onError, so either outcome clears it.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("reportId", reportId);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.GetPersonCheckReord_URL).headers(headers).params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<HasUpPerson> list = new ArrayList<>();
                        try {
                            String result = "没有查询到";
                            result = response.body().toString();
                            if (result != null) {
                                if ("".equals(result)) {
                                }
                            }
                            System.out.println(result);
                            // If isJson returns null, the has call below throws and the catch
                            // shows the generic data-error tip.
                            JSONObject jsonObject = isJson(result);
                            int code = -1;
                            boolean bl = false;
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            // Success needs code to read as "1" (a numeric 1 also passes, since
                            // getString turns it into "1") and a data key. bl flips to true as
                            // soon as data exists, even if the array is empty or fails to parse,
                            // so no tip is shown in those cases.
                            if (jsonObject.has("code")) {
                                String codeStr = jsonObject.getString("code");
                                if ("1".equals(codeStr)) {
                                    if (jsonObject.has("data")) {
                                        bl = true;
                                        JSONArray dataArray = jsonObject.getJSONArray("data");
                                        if (dataArray != null) {
                                            Type listType = new TypeToken<ArrayList<HasUpPerson>>() {
                                            }.getType();
                                            try {
                                                Gson g2 = new Gson();
                                                // If Gson throws, list keeps the empty list created
                                                // above, so the finally block still shows the empty
                                                // state.
                                                list = g2.fromJson(dataArray.toString(), listType);
                                            } catch (Exception e) {
                                            }
                                            if (list != null) {
                                                try {
                                                    adapter.addAll(list);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A missing or blank msg falls back to the default text.
                            if (!bl) {
                                String msg = "没有查询到";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                    if (checkNull(msg)) {
                                        msg = "没有查询到";
                                    }
                                }
                                showTips(msg);
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                        } finally {
                            // Runs after success, failed parsing and exceptions alike; an empty or
                            // null result switches the recycler to its empty state.
                            if (list == null || list.size() == 0) {
                                InfoRcyView.showEmpty();
                            }
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any transport failure is reported as a timeout, and the empty state is
                        // not shown on this path.
                        showTips("请求超时");
                        hideLoading();
                    }
                });
    }


    //匹配数据
    private void initMatch() {
        if (this.standCrewRoleList != null) {
            // Rows follow the key order of MapDict.CREW_ROLE_MAP, and standard posts missing from
            // that dictionary are never shown.
            Iterator<Map.Entry<String, String>> entries = MapDict.CREW_ROLE_MAP.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> next = entries.next();
                String key = next.getKey();
                MatchRole modeStand = this.standRoleMap.get(key);
                Integer standNum = this.standCountMap.get(key);
                // Only posts the standard requires with a positive count get a row; standRoleMap
                // has an entry for each such key because both maps are filled from the same item.
                if (standNum != null && standNum > 0) {
                    String value = modeStand.getPOSTNAMECN();
                    Integer upNum = this.upCountMap.get(key);
                    upNum = upNum != null ? upNum : 0;
                    Boolean isBl = false;
                    // Example: standard 3 and reported 1 give red with lack 2; standard 2 and
                    // reported 3 give green with lack -1, so surplus crew shows as a negative
                    // shortfall.
                    if (standNum > upNum) {
                        isBl = true;
                    }
                    Integer cor = greenCor;
                    if (isBl) {
                        cor = redCor;
                    }
                    int lack = standNum - upNum;
                    OneStandMathView oneStandMathView;
                    // The reported count is passed as read from the map, so it can be null even
                    // though lack was computed with 0.
                    oneStandMathView = new OneStandMathView(this, value, this.standCountMap.get(key),
                            this.upCountMap.get(key), cor, lack);
                    llStandMain.addView(oneStandMathView);
                }
            }
        }
    }


    //  显示加载中
    public void showLoading() {
        // The null check covers the field being cleared by the binding's unbind before a late
        // callback arrives.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }


    /**
     * Only the back icon is wired; the back text and its container have no click handling here.
     */
    @OnClick({R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }


    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Does nothing unless isSearch is true. Otherwise it focuses the field and, when the input
        // method manager reports active, toggles the soft keyboard with HIDE_NOT_ALWAYS.
        if (this.isSearch) {
            // 获取焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = inputMethodManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

}
