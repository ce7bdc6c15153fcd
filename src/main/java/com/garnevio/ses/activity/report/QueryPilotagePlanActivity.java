/*
 * Lets the user turn one pilotage plan, passed in through the intent, into a new voyage report.
 * Tapping a plan looks up ships by the plan's ship name and opens a dialog where the user picks a
 * match or searches again by a numeric MMSI; the pick is kept in selShip and shown in tvSelShip.
 * Departing then asks the server for ships near the picked ship's position and looks for a record
 * with the same MMSI, which decides whether MMSI, type and draught come from that record. Before
 * the ship is bound to the report server, any open voyage held in the shared Constants fields is
 * either ended or overridden after a confirmation. A successful bind stores the ship in Constants
 * and starts VoyageReportActivity.
 */
package com.garnevio.ses.activity.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.beardedhen.androidbootstrap.utils.DimenUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.voyageReport.PilotagePlanAdapter;
import com.garnevio.ses.adapter.voyageReport.QueryShipAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.report.PilotagePlan;
import com.garnevio.ses.domain.report.RoundPlanShip;
import com.garnevio.ses.module.net.FindBoat;
import com.garnevio.ses.module.okhttpmanager.API;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import ezy.ui.view.RoundButton;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields selPlan, selShip and selInfoShip carry the user's choices from the plan list, through
 * the ship dialog, to the bind request, so each step reads what the earlier one stored.
 */
public class QueryPilotagePlanActivity extends BaseActivity {


    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.btn_new_voyage)
    Button btnNewVoyage;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.tv_berthType)
    RoundButton tvBerthType;
    @BindView(R.id.tv_sel_ship)
    TextView tvSelShip;
    @BindView(R.id.et_name)
    BootstrapEditText etName;
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * Created in initView; getItem(position) on it returns the tapped plan, in the order planList
     * was added.
     */
    private PilotagePlanAdapter planAdapter;
    /**
     * Starts empty and is replaced by the intent's list extra when one is present.
     */
    private ArrayList<PilotagePlan> planList = new ArrayList<>();
    /**
     * Set only by queryShipInfo when a nearby record has the same MMSI as selShip, and reset to
     * null at the start of each such query.
     */
    private RoundPlanShip selInfoShip = null;//查询静态库中选中的当前船的信息
    /**
     * Set when a ship is picked in the dialog and cleared on each plan tap; departing is refused
     * while it is null.
     */
    private FindResult selShip = null;//选中的当前船的信息
    /**
     * Set on each plan tap, even when that plan has no ship name.
     */
    private PilotagePlan selPlan = null;//选中的哪一条引航计划

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_pilotage_plan);
        ButterKnife.bind(this);
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);
        // Fixes the width at 350 dp converted to pixels and lets the height follow the content;
        // the changed attributes take effect only once written back with setAttributes.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = DimenUtils.dpToPixels(350);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        //软键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The caller passes the plans as a serializable list under the key list; the unchecked
        // cast assumes it holds PilotagePlan items.
        Serializable list = getIntent().getSerializableExtra("list");
        if (list != null){
            planList = (ArrayList<PilotagePlan>) list;
        }
        // Runs after binding and after planList is filled, since it reads both.
        initView();
    }
    private void initView() {
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(linearLayoutManager);
        planAdapter = new PilotagePlanAdapter(this);
        InfoRcyView.setAdapter(planAdapter);
        // A tap on a plan starts a fresh match: the previous ship choice and its label are cleared
        // before the lookup, so a ship picked for another plan is not carried over.
        planAdapter.setOnMyClickListener(new PilotagePlanAdapter.OnMyItemClickListener() {
            @Override
            public void onQueryShipListener(int position) {
                selShip = null;
                tvSelShip.setText("");
                selPlan = planAdapter.getItem(position);
                String name = selPlan.getCH_NAME();
                // With no name the user only gets a tip, and selPlan stays set with no ship
                // chosen.
                if (!checkNull(name)) {//引航计划中有船名 优先使用船名
                    querShipByName(name, "ac");
                } else {
                    showTips("船名为空，无法匹配船舶");
                }
            }
        });
        if (planList != null){
            planAdapter.addAll(planList);
        }
    }

    /**
     * from selects the caller: ac is a plan tap, whose results open a new pick dialog, and dlg is
     * a search inside that dialog, whose results refill the dialog's list in place. The loading
     * view shows until the FindBoat callback runs.
     */
    private void querShipByName(String name, String from) {
        showLoading();
        // The dlg path uses shipAdapter, which is assigned in the dialog's bindView, so the dialog
        // must have been built first.
        if ("dlg".equals(from)) {//在dialog中查询cleanAdapter
            shipAdapter.clear();
        }
        new FindBoat(new FindBoat.CallBackListener() {
            @Override
            public void callbacl(List<com.garnevio.ses.domain.FindResult> data) {
                // A null or empty result becomes an empty list, so the loop and the adapter calls
                // below can run on it.
                if (data == null || data.size() <= 0) {//后台抽风返回list=null
                    data = new ArrayList<>();
                }
                // Only entries of the ship type are counted, and the count only decides whether
                // the not-found toast appears; the full unfiltered data is what gets displayed.
                List<com.garnevio.ses.domain.FindResult> shipList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    com.garnevio.ses.domain.FindResult listBean = data.get(i);
                    if ("船舶".equals(listBean.getType())) {
                        shipList.add(listBean);
                    }
                }
                if (shipList.size() == 0) {
                    // The plan-tap message also suggests an MMSI search, which the dialog offers.
                    if ("ac".equals(from)) {
                        showMessage("没有找到相关船舶信息,请尝试mmsi搜索");
                    } else {
                        showMessage("没有找到相关船舶信息");
                    }

                }
                // For ac the dialog opens even when nothing matched, so the user can still search
                // by MMSI. For example, a name returning two records, one of them a ship, shows no
                // toast and lists both records.
                if ("ac".equals(from)) {
                    tipCheckPilotagePlan(data);//查询计划船名提示对应船舶
                } else if ("dlg".equals(from)) {
                    // The list is cleared again right before refilling, so only this search's
                    // results remain.
                    shipAdapter.clear();
                    shipAdapter.addAll(data);
                }
                hideLoading();
            }
        }).getData(name, 1, "1");
    }

    /**
     * Holds the open pick dialog so a new plan tap closes the old one first and a pick can dismiss
     * it.
     */
    private TDialog dlgQueryShip = null;
    /**
     * Recreated in each dialog's bindView, so it belongs to the most recently built dialog.
     */
    private QueryShipAdapter shipAdapter;
    /**
     * Builds the ship pick dialog around the lookup results; the list parameter is final because
     * bindView captures it.
     */
    private void tipCheckPilotagePlan(final List<com.garnevio.ses.domain.FindResult> list) {
        if (dlgQueryShip != null) dlgQueryShip.dismiss();
        dlgQueryShip = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_query_by_mmsi)
                .setWidth(400)
                .setScreenWidthAspect(this, 0.9f)
                .setScreenHeightAspect(this, 0.65f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EasyRecyclerView infoRec = (EasyRecyclerView) viewHolder.getView(R.id.Info_recyclerView);
                        infoRec.setLayoutManager(new LinearLayoutManager(QueryPilotagePlanActivity.this));
                        // A fresh adapter per dialog means results from an earlier dialog are not
                        // shown here.
                        shipAdapter = new QueryShipAdapter(QueryPilotagePlanActivity.this);
                        infoRec.setAdapter(shipAdapter);
                        shipAdapter.setOnMyClickListener(new QueryShipAdapter.OnMyItemClickListener() {
                            @Override
                            public void onConfirmShipListener(int position) {
                                // Picking stores the ship and shows its name with the MMSI in
                                // brackets; for example name A and pid 123 give A(123), while an
                                // empty pid gives just A.
                                selShip = shipAdapter.getItem(position);
                                String num = selShip.getPid();
                                String number = "";
                                if (!checkNull(num)) {//船mmsi为空就不显示()
                                    number = "(" + num + ")";
                                }
                                tvSelShip.setText(isNull(selShip.getName()) + number);
                                if (dlgQueryShip != null) dlgQueryShip.dismiss();
                            }
                        });
                        // Fills the list with the lookup results captured when the dialog was
                        // built.
                        if (list != null) {
                            shipAdapter.addAll(list);
                        }
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_query)
                .setOnViewClickListener(new OnViewClickListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_query:
                                TextView etMmsi = viewHolder.getView(R.id.et_mmsi);
                                String content = etMmsi.getText().toString().trim();
                                // The query button accepts only non-empty numeric input, then
                                // reruns the lookup in dlg mode, which refills this same dialog's
                                // list instead of opening a new one.
                                if (checkNull(content) || !StringUtils.isNumber(content)) {
                                    showMessage("请输入正确的mmsi");
                                    return;
                                }
                                querShipByName(content, "dlg");
                                break;
                        }
                    }
                })      //设置点击外部不可关闭
                .setCancelableOutside(false)
                .create()
                .show();
    }

    /**
     * Shows the empty view as a loading overlay while a request runs; the null check guards
     * against the view not being bound.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) empty.setVisibility(View.GONE);
    }

    public void showMessage(String msg) {
        ToastUtil.makeText(QueryPilotagePlanActivity.this, msg);
    }

    /**
     * Plain warning alert whose single button closes it.
     */
    private void NoImeiDialog(final String sTitle, String sContent, String cancelText) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(sTitle)
                .setContentText(sContent)
                .setConfirmText(cancelText)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Searches for the picked ship's record among ships within distance 100 of its position, then
     * continues with doNewVoyage whether or not a record is found.
     */
    private void queryShipInfo(double lon, double lat) {
        showLoading();
        selInfoShip = null;
        RequestParam requestParam = new RequestParam(API.POST, Constants.ROUND_SHIP_OK_TAG, URLUtil.BASE_URL + "/lit/net/ashx/GetShipList.ashx");
        requestParam.put("longitude", lon);
        requestParam.put("latitude", lat);
        requestParam.put("distance", 100);

        requestParam.put("pagesize", 0);
        requestParam.put("pageindex", 1);

        OkClient.request(requestParam, null, new IResponseCallback() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                List<RoundPlanShip> list = null;
                boolean isBind = false;
                if (response != null) {
                    try {
                        // The response must be a JSON object whose list array maps onto
                        // RoundPlanShip; any parse failure is caught and leaves list null, which
                        // counts as unbound.
                        JSONObject json = new JSONObject(response.toString());
                        JSONArray jsonArray = json.getJSONArray("list");
                        Type listType = new TypeToken<ArrayList<RoundPlanShip>>() {
                        }.getType();
                        Gson gson = new Gson();
                        list = gson.fromJson(jsonArray.toString(), listType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The labeled break stops at the first record whose MMSI equals the picked
                    // ship's pid; for example, records with MMSI 111 and 222 and a pid of 222 bind
                    // to the second one.
                    bindEnd:
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            RoundPlanShip info = list.get(i);
                            String bindmmsi = info.getMmsi();
                            if (bindmmsi != null && bindmmsi.equals(selShip.getPid())) {
                                selInfoShip = list.get(i);
                                isBind = true;
                                break bindEnd;
                            }
                        }
                    }
                }
                // Mode 1 tells doNewVoyage to take MMSI, type and draught from selInfoShip; 0
                // leaves them empty.
                doNewVoyage(isBind ? 1 : 0);
                hideLoading();
            }

            @Override
            public void onError(int requestCode, OkError error) {
                // A failed request still proceeds, as if no record had matched.
                doNewVoyage(0);
                hideLoading();
            }

            @Override
            public void onStart(int requestCode) {
            }
        });
    }
    /**
     * Registers the ship with the report server, sending only the non-empty fields; maxdraft is
     * not sent and is only stored locally on success.
     */
    public void bindShip(final String shipName, final String mmsi, String length, String shipType, final String maxdraft) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        // The report request authenticates with the shared login token in the accessToken header.
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);

        HttpParams params = new HttpParams();
        if (StringUtils.isStrNotEmpty(shipName)) {
            params.put("shipName", shipName);
        }
        if (StringUtils.isStrNotEmpty(mmsi)) {
            params.put("mmsi", mmsi);
        }
        if (StringUtils.isStrNotEmpty(length)) {
            params.put("length", length);
        }
        if (StringUtils.isStrNotEmpty(shipType)) {
            params.put("shipType", shipType);
        }
        System.out.println("开始=" + new Date().toString());
        // Tagged with this activity so OkGo can find or cancel the request by that tag.
        OkGo.<String>post(URLUtil.UpLeaderShip_URL)//
                .params(params)//
                .headers(headers)
                .tag(this)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean isTrue = false;
                        String alertMsg = "绑定船舶失败，无法发起航次";
                        try {
                            String jsonStr = response.body();
                            // An empty body returns without any message, but finally still hides
                            // the loading view.
                            if (jsonStr == null || "".equals(jsonStr)) return;
                            JSONObject object = new JSONObject(jsonStr);
                            String code = object.optString("code");
                            if ("1001".equals(code)) {//token超时
                                showMessage("登录超时，退出登录");
                                loginTimeOutOil();
                                return;
                            } else if ("1".equals(code)) {//
                                isTrue = true;
                                Constants.VoyageReport_guid = null;
                                Constants.BIND_SHIP_MMSI = mmsi;
                                Constants.VoyageReport_SHIP_NAME = shipName;
                                Constants.VoyageReport_SHIP_LENGTH = length;
                                Constants.VoyageReport_SHIP_TYPE = shipType;
                                Constants.VoyageReport_SHIP_MAX_DRAFT = maxdraft;

                                Intent intent = new Intent(QueryPilotagePlanActivity.this, VoyageReportActivity.class);
                                intent.putExtra("shipInfo", selInfoShip);//查询静态库中选中的当前船的信息
                                intent.putExtra("from", "plan");
                                intent.putExtra("ship", selShip);
                                intent.putExtra("selPlan", selPlan);//选中的引航计划中的其中一项
                                startActivity(intent);
                                finish();
                            }
                            // Any other code shows the server's msg when it is non-empty,
                            // otherwise the default bind-failure text.
                            if (!isTrue) {
                                if (object.has("msg")) {
                                    String msg = object.getString("msg");
                                    if (StringUtils.isStrNotEmpty(msg)) {
                                        alertMsg = msg;
                                    }
                                }
                                if (StringUtils.isStrNotEmpty(alertMsg)) {
                                    showMessage(alertMsg);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; no message is shown.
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
     * Builds the bind fields for the chosen plan and either binds at once or asks first when a
     * voyage guid is still held.
     */
    private void doNewVoyage(int isBind) {
        String shipName = "";
        String mmsi = "";
        String length = "";
        String shiptype = "";
        String maxdraft = "";
        // The plan's ship name wins; only when it is empty does the matched record's name fill in.
        shipName = isNull(selPlan.getCH_NAME());
        if (isBind == 1) {//表明此船已绑定系统，可以获取此船相关信息
            mmsi = selInfoShip.getMmsi();
            length = "";//长度不传，清空处理
            shiptype = selInfoShip.getShiptype();
            maxdraft = selInfoShip.getMaxdraft();
        }
        // Final copies are needed because the dialog listeners below capture them.
        final String shipName0 = checkNull(shipName) ? selInfoShip.getShipname() : shipName;

        // Without a matched MMSI, the picked ship's pid is used instead.
        final String mmsi0 = checkNull(mmsi) ?  isNull(selShip.getPid()) : mmsi;

        final String length0 = length;

        final String shipType0 = shiptype;

        final String maxdraft0 = maxdraft;


        // An empty guid means no voyage is open, so the bind starts immediately.
        if (StringUtils.isStrEmpty(Constants.VoyageReport_guid)) {
            bindShip(shipName0, mmsi0, length0, shipType0, maxdraft0);
        } else {
            String title = "提示";
            String content = "";
            // When IS_REPORT is the string false, the open voyage is described as someone else's
            // and confirming binds straight away without ending it; otherwise confirming first
            // ends the user's own voyage.
            if ("false".equals(Constants.VoyageReport_IS_REPORT)) {
                content = "他人已对该船发起过航次,是否结束？";
            } else {
                content = "您有未结束的航次,是否结束?";
            }
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText(title)
                    .setContentText(content)
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dlg) {
                            dlg.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            //执行结束航次操作后发起新航次
                            if ("false".equals(Constants.VoyageReport_IS_REPORT)) {
                                bindShip(shipName0, mmsi0, length0, shipType0, maxdraft0);
                                dialog.dismiss();
                            } else {
                                // finishVoyageReport calls doNewVoyage again after clearing the
                                // guid, so that second pass reaches bindShip directly.
                                finishVoyageReport();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * 结束上一航次-》新开航次
     */
    public void finishVoyageReport() {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        // Identifies the voyage to end by the shared guid, which must still be set when this runs.
        params.put("guid", Constants.VoyageReport_guid);

        OkGo.<String>get(URLUtil.FinishVoyageReport_URL)//
                .params(params)//
                .headers(headers)
                .tag(this)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            String jsonStr = response.body();
                            // An empty body returns silently, and finally still hides the loading
                            // view.
                            if (jsonStr == null || "".equals(jsonStr)) return;
                            JSONObject object = new JSONObject(jsonStr);
                            String code = object.optString("code");
                            if ("1001".equals(code)) {//token超时
                                showMessage("登录超时，退出登录");
                                loginTimeOutReport();
                                return;
                            } else if ("1".equals(code)) {//
                                // The ended guid is recorded in hasFinishMap before the guid
                                // itself is cleared, since it is the key.
                                Constants.hasFinishMap.put(Constants.VoyageReport_guid, false);
                                Constants.VoyageReport_guid = null;
                                Constants.VoyageReport_SHIP_LENGTH = null;
                                Constants.VoyageReport_SHIP_TYPE = null;
                                Constants.VoyageReport_SHIP_MAX_DRAFT = null;
                                // Restarts the flow: with the guid now null, doNewVoyage goes
                                // straight to bindShip, passing mode 1 only if queryShipInfo had
                                // found a record. For example, with a guid set and IS_REPORT true,
                                // the user confirms, the voyage ends, the state is cleared, and
                                // the ship is bound.
                                doNewVoyage(selInfoShip != null ? 1 : 0);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON shows a failure message, and no new voyage is
                            // started.
                            showMessage("异常，结束上一航次失败！");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMessage("网络故障，结束航次失败");
                        hideLoading();
                    }

                });
    }


    /**
     * Close ends the activity; departing needs both a picked ship and a plan, checked in that
     * order.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_new_voyage://出发
                if(selShip == null){
                    showTips("请先选择引航船舶");
                    return;
                }
                if(selPlan == null){
                    showTips("请选择一个引航计划");
                    return;
                }
                // The ship's longitude and latitude are the centre that queryShipInfo searches
                // around; the rest of the departure continues from its callback.
                queryShipInfo(selShip.getLon(),selShip.getLat());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
