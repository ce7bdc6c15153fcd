/*
 * Shows a ship's minimum-manning duties and certificate details, and lets a crew member take one
 * of those duties after face login. onCreate copies the ship and crew extras that are present into
 * static Constants fields, then fills the ship labels from Constants, so a missing extra leaves
 * the value from an earlier launch in place. With a ship id it starts two GET requests: one builds
 * the duty rows, the other fills the certificate fields, and both drive the same loading view.
 * Choosing a duty in the adapter opens a face-login dialog once permissions are held. A resultCode
 * of 0 in onActivityResult posts the appointment, and a success reply opens FaceMainActivity.
 */
package com.garnevio.ses.activity.face.Insight;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.FaceLoginFragment;
import com.garnevio.ses.activity.face.Insight.view.EmployDetailView;
import com.garnevio.ses.activity.face.Menu.FaceMainActivity;
import com.garnevio.ses.activity.face.adapter.MatchStaffAdapter;
import com.garnevio.ses.activity.face.bean.MatchStaffBean;
import com.garnevio.ses.activity.face.bean.MinSafeMatchingBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:选择任职界面
 */
public class ChoiceOfficeActivity extends BaseActivity {
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.rec_matchingStaff)
    EasyRecyclerView recMatchingStaff;
    @BindView(R.id.empty_office)
    EmptyView emptyOffice;
    @BindView(R.id.choice_ship)
    TextView choiceNameVaule;
    /**
     * Created only in ChoiceOffice, which runs only when Constants.state is non-null; otherwise it
     * stays null.
     */
    MatchStaffAdapter matchStaffAdapter;
    /**
     * Holds the ButterKnife binding so onDestroy can release the injected views.
     */
    Unbinder unbinder = null;
    List<MatchStaffBean> matchStaffBeanList = new ArrayList<>();
    @BindView(R.id.choice_type_vaule)
    TextView choiceTypeVaule;
    @BindView(R.id.choice_ton_vaule)
    TextView choiceTonVaule;
    @BindView(R.id.choice_power_vaule)
    TextView choicePowerVaule;
    @BindView(R.id.choice_mmsi_vaule)
    TextView choiceMmsiVaule;
    //请求码
    private static final int RC_APP_PERMISSIN = 10001;
    /**
     * Both permissions must be granted before the face-login dialog opens; they are requested
     * together under RC_APP_PERMISSIN.
     */
    String[] permissoins = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Rationale text EasyPermissions shows when it asks the user for the permissions above.
     */
    final String rationale = "需要进行授权，否则程序无法正常工作";
    @BindView(R.id.choice_ship_name)
    TextView choiceShipName;
    @BindView(R.id.choice_ship_mmsi)
    TextView choiceShipMmsi;
    @BindView(R.id.choice_ship_type)
    TextView choiceShipType;
    @BindView(R.id.choice_ship_ton)
    TextView choiceShipTon;
    @BindView(R.id.choice_ship_power)
    TextView choiceShipPower;
    @BindView(R.id.choice_ship_hn)
    TextView choiceShipHn;
    @BindView(R.id.choice_hn_vaule)
    TextView choiceHnVaule;
    @BindView(R.id.tv_effective_vaule)
    TextView tvEffectiveVaule;
    @BindView(R.id.tv_regulation_vaule)
    TextView tvRegulationVaule;
    @BindView(R.id.tv_apply_vaule)
    TextView tvApplyVaule;
    /**
     * No-data text for the duty list: shown on an empty body, a parse exception or no roles;
     * hidden once rows are added or on a network error.
     */
    @BindView(R.id.office_show)
    TextView officeShow;
    @BindView(R.id.tv_issue_date_vaule)
    TextView tvIssueDateVaule;
    @BindView(R.id.tv_issuing_authority_vaule)
    TextView tvIssuingAuthorityVaule;
    /**
     * Hidden at the start of onCreate and not shown again anywhere in this class.
     */
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    /**
     * Receives one EmployDetailView per duty whose crew count is not "0".
     */
    @BindView(R.id.linear_employment)
    LinearLayout linearEmployment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_office);
        // Binding must come before the title is set on the next line, or tvBasetitleTitle would
        // still be null.
        unbinder = ButterKnife.bind(this);
        tvBasetitleTitle.setText("船舶最低标准配员");
        linearPerson.setVisibility(View.GONE);
        // Each extra that is present overwrites its static Constants field; absent keys keep
        // whatever Constants already held, which is why the rest of onCreate reads Constants
        // rather than the bundle.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("shipName") != null) {
                shipName = bundle.getString("shipName");
                Constants.shipNames = shipName;
            }
            if (bundle.getString("shipMmsi") != null) {
                shipMmsi = bundle.getString("shipMmsi");
                Constants.shipMmsis = shipMmsi;
            }
            if (bundle.getString("shipType") != null) {
                shipType = bundle.getString("shipType");
                Constants.shipTypes = shipType;
            }
            if (bundle.getString("shipGt") != null) {
                shipGt = bundle.getString("shipGt");
                Constants.shipGt = shipGt;
            }
            if (bundle.getString("shipPower") != null) {
                shipPower = bundle.getString("shipPower");
                Constants.shipPower = shipPower;
            }
            // The local hn shadows the field of the same name, so only Constants.hn gets the
            // result: "0" maps to the inland-vessel label, "1" to the sea-vessel label, and any
            // other value to an empty string.
            if (bundle.getString("hn") != null) {
                String  hn = bundle.getString("hn");
                if (hn.equals("0")){
                    Constants.hn = "内河船";
                }else if (hn.equals("1")){
                    Constants.hn = "海船";
                }else {
                    Constants.hn = "";
                }
            }
            if (bundle.getString("state") != null) {
                state = bundle.getString("state");
                Constants.state = state;
            }
            if (bundle.getString("shipId") != null) {
                shipId = bundle.getString("shipId");
                Constants.shipIds = shipId;
            }
            // Crew name, id and duty extras are stored only in Constants; nothing else in onCreate
            // reads them.
            if (bundle.getString("name") != null) {
                Constants.names = bundle.getString("name");
            }
            if (bundle.getString("id") != null) {
                Constants.ids = bundle.getString("id");

            }
            if (bundle.getString("rDuty") != null) {
                Constants.rDuty = bundle.getString("rDuty");
            }
            if (bundle.getString("rDutyCode") != null) {
                Constants.rDutyCode = bundle.getString("rDutyCode");
            }
        }
        if (Constants.state != null) {
            // State "1" hides the operation text and "2" shows it; any other non-null state leaves
            // its visibility unchanged but still sets up the list below.
            if (Constants.state.equals("1")) {
                tvOperation.setVisibility(View.GONE);
            } else if (Constants.state.equals("2")) {
                tvOperation.setVisibility(View.VISIBLE);
                if (Constants.ids!=null){
                    String ids = Constants.ids;
                }

            }
            // Runs only for a non-null state, so with no state the recycler gets no adapter and
            // duty clicks never reach the face login.
            ChoiceOffice(Constants.state);
        }

        // Labels come from Constants after the copy above, and a null value shows as an empty
        // string.
        choiceNameVaule.setText(Constants.shipNames == null ? "" : Constants.shipNames);
        choiceMmsiVaule.setText(Constants.shipMmsis == null ? "" : Constants.shipMmsis);
        choiceTypeVaule.setText(Constants.shipTypes == null ? "" : Constants.shipTypes);
        choiceTonVaule.setText(Constants.shipGt == null ? "" : Constants.shipGt);
        choicePowerVaule.setText(Constants.shipPower == null ? "" : Constants.shipPower);
        choiceHnVaule.setText(Constants.hn != null ? Constants.hn : "");
        //获取最低标准配员 任职情况
        if (Constants.shipIds != null) {
            // Both queries run at once and share emptyOffice; there is no counter, so whichever
            // callback hides the loading view first hides it for both.
            queryStandRoles(Constants.shipIds);
            //最低安全配员 证书信息
            MinSafeMatchingStaffCrew(Constants.shipIds);
        } else {
            // Without a ship id neither request is made; the ship labels set above still show.
            Toast.makeText(ChoiceOfficeActivity.this, "船舶ID为空!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Assigned from the extras in onCreate; the shown code reads Constants instead of these fields
     * afterwards.
     */
    String shipName = null;
    String shipMmsi = null;
    String shipType = null;
    String shipGt = null;
    String shipPower = null;
    String shipId = null;
    String hn = null;
    String state = null;

    /**
     * Sets up the recycler, an adapter built with the given state and the duty click listener;
     * calling it again would add a second divider because item decorations accumulate.
     */
    public void ChoiceOffice(String state) {
        //该部分是用来设置RecycleView的分割线的。
        recMatchingStaff.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.HORIZONTAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //利用LinearLayoutManager而已设置RecyclerView的方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recMatchingStaff.setLayoutManager(layoutManager);
        matchStaffAdapter = new MatchStaffAdapter(this, state);
        //设置Adapter
        recMatchingStaff.setAdapter(matchStaffAdapter);
        matchStaffAdapter.setOnMyClickListener(new MatchStaffAdapter.OnMyItemClickListener() {
            @Override
            public void onChooseChangeListener(MatchRole role) {

                // All permissions in permissoins must already be granted; otherwise they are
                // requested and no dialog is opened on this click.
                if (EasyPermissions.hasPermissions(ChoiceOfficeActivity.this, permissoins)) {
                    FaceLoginFragment faceLoginFragment = new FaceLoginFragment();
                    Bundle bundle = new Bundle();
                    // Passes office "1", the chosen role's Chinese post name and its post code to
                    // FaceLoginFragment.
                    bundle.putString("office", "1");
                    bundle.putString("duty", role.getPOSTNAMECN());
                    bundle.putString("dutyCode", role.getPOST());
                    faceLoginFragment.setArguments(bundle);
                    // Uses the framework FragmentManager, not the support one, under the tag
                    // "face".
                    faceLoginFragment.show(getFragmentManager(), "face");
                } else {
                    EasyPermissions.requestPermissions(ChoiceOfficeActivity.this, rationale, RC_APP_PERMISSIN,
                            permissoins);
                }
            }
        });
    }


    @OnClick({
            R.id.iv_basetitle_back
    })
    public void onClickView(View view) {
        // Only the back arrow is registered, and it just closes this screen.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is the numeric value of Activity.RESULT_CANCELED, and requestCode is not
        // checked, so any result with code 0 triggers the submission.
        if (resultCode == 0) {
            // Reads the extras of the intent that started this activity, not the returned data, so
            // the id, name and duty come from the launch bundle and may be null if those keys were
            // absent.
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                String id = bundle.getString("id");
                String name = bundle.getString("name");
                String rDuty = bundle.getString("rDuty");
                String rDutyCode = bundle.getString("rDutyCode");
                // rDutyCode fills the duty-code parameter and rDuty the duty-name parameter,
                // matching the argument order of the seven-argument overload.
                queryStandRoles(Constants.shipNames, Constants.shipIds, Constants.shipMmsis, id, name, rDutyCode, rDuty);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the injected views back to null, which is why showLoading and hideLoading
        // check emptyOffice for null.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 查询船舶最低标准配员职务列表
     *
     * @param shipId 船舶id
     */
    public void queryStandRoles(String shipId) {
        // Shows the loading view, then sends a GET with the token header and shipId; the reply is
        // handled on the callback below.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipId", shipId);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.MATCH_getManningListByShipId)//
                .headers(headers)
                .params(params)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stays null unless code is "1", a data array is present and Gson parses
                        // it.
                        ArrayList<MatchRole> mMatchRoles = null;
                        try {
                            String list = response.body().toString();
                            Log.i("list", list);
                            // An empty body shows the no-data text and hides loading before any
                            // parsing.
                            if (list == null || "".equals(list)) {
                                officeShow.setVisibility(View.VISIBLE);
                                hideLoading();
                                return;
                            }
                            System.out.println(list);

                            // If isJson returns null, the NullPointerException from has() lands in
                            // the outer catch, which shows a tip, shows the no-data text and hides
                            // loading.
                            JSONObject jsonObject = isJson(list);
                            //这里返回的是String，code值为1表示成功
                            if (jsonObject.has("code")) {
                                try {
                                    String retcode = jsonObject.getString("code");
                                    // getString turns a numeric code 1 into "1", so a numeric or a
                                    // string code both match here.
                                    if ("1".equals(retcode)) {
                                        if (jsonObject.has("data")) {
                                            JSONArray returnJsonArray = jsonObject.getJSONArray("data");
                                            if (returnJsonArray != null) {
                                                //利用gson直接将json数组转换为List
                                                Type type = new TypeToken<ArrayList<MatchRole>>() {
                                                }.getType();
                                                try {
                                                    // A Gson failure is only logged; mMatchRoles stays
                                                    // null and the screen falls through to the no-data
                                                    // text.
                                                    mMatchRoles = new Gson().fromJson(returnJsonArray.toString(), type);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                            officeShow.setVisibility(View.VISIBLE);
                            hideLoading();
                            return;
                        }
                        // Roles whose CREWNUMBER is exactly "0" are dropped; for example counts
                        // "2", "0" and "1" give two rows.
                        if (mMatchRoles != null && mMatchRoles.size() > 0) {
                            ArrayList<MatchRole> list1 = new ArrayList<>();
                            for (int j = 0; j < mMatchRoles.size(); j++) {
                                String num = mMatchRoles.get(j).getCREWNUMBER();
                                if (!num.equals("0")) {
                                    list1.add(mMatchRoles.get(j));
                                }
                            }
                            // If every count is "0", list1 is empty and officeShow keeps its
                            // current visibility; rows are appended without clearing
                            // linearEmployment first.
                            if (list1.size() > 0) {
                                for (int i = 0; i < list1.size(); i++) {
                                    MatchRole mMatchRole = list1.get(i);
                                    EmployDetailView defectLinearLayout = new EmployDetailView(ChoiceOfficeActivity.this, mMatchRole);
                                    linearEmployment.addView(defectLinearLayout);
                                }
                                officeShow.setVisibility(View.GONE);
                            }


                        } else {
                            officeShow.setVisibility(View.VISIBLE);
                        }
                        hideLoading();
                    }

                    // A network failure hides the no-data text instead of showing it, and hides
                    // loading.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        officeShow.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }

    /**
     * 提交船员任职
     *
     * @param shipName     船名
     * @param shipId       船舶id
     * @param ship_Mmsi    mmsi号
     * @param cardNo       船员身份证号
     * @param crewName     船员名字
     * @param shipDuty     职务代码
     * @param shipDuty_1cn 职务名称
     */
    public void queryStandRoles(String shipName, String shipId, String ship_Mmsi, String cardNo, String crewName, String shipDuty, String shipDuty_1cn) {
        // Posts the appointment with no loading view; the result comes back only through the
        // callback below.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipName", shipName);
        params.put("shipId", shipId);
        params.put("mmsi", ship_Mmsi);
        params.put("crewCradNo", cardNo);
        params.put("crewName", crewName);
        params.put("shipDutyCode", shipDuty);
        params.put("shipDuty", shipDuty_1cn);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.HoldOffice)//
                .headers(headers)
                .params(params)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Defaults to the not-found text; a server msg replaces it, and the
                        // success text the server returns is changed to the appointment-success
                        // text, the only value that opens the main screen.
                        String msg = "没有查询到";
                        try {
                            String list = response.body().toString();
                            Log.i("list", list);
                            // An empty body shows a tip and returns, so nothing is opened.
                            if (list == null || "".equals(list)) {
                                showTips("没有查询到");
                                return;
                            }
                            System.out.println(list);
                            // Without a msg key the default stays and is shown as a tip; a parse
                            // exception shows a tip and then also the default.
                            JSONObject jsonObject = isJson(list);
                            if (jsonObject.has("msg")) {
                                try {
                                    msg = jsonObject.getString("msg");
                                    if (msg.equals("查询成功")) {
                                        msg = "任职成功";

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                        }
                        // On success FaceMainActivity gets int id 1 and the submitted card number;
                        // this activity is not finished and stays on the back stack.
                        if (msg.equals("任职成功")) {
                            Intent mIntent = new Intent(ChoiceOfficeActivity.this, FaceMainActivity.class);
                            mIntent.putExtra("id", 1);
                            mIntent.putExtra("cardNo", cardNo);
                            startActivity(mIntent);

                        } else {
                            showTips(msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every network failure is reported with the same timeout tip.
                        showTips("请求超时");
                    }
                });
    }

    /**
     * 显示加载提示
     */
    public void showLoading() {
        // Null check covers a callback that arrives after onDestroy has unbound the views.
        if (emptyOffice != null) {
            emptyOffice.setVisibility(View.VISIBLE);
            emptyOffice.setErrorType(1);
        }
    }

    /**
     * 隐藏加载提示
     */
    public void hideLoading() {
        if (emptyOffice != null) {
            emptyOffice.setVisibility(View.GONE);
        }
    }

    /**
     * 最低安全匹配数据
     */

    public void MinSafeMatchingStaffCrew(String shipId) {
        // Shows the shared loading view and requests the certificate data for the ship.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipId", shipId);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.MinSafeMatchingStaffCrew)//
                .headers(headers)
                .params(params)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stays null unless code is "1", a data array is present and Gson parses
                        // it.
                        ArrayList<MinSafeMatchingBean> mMinSafeMatchingBeanList = null;
                        try {
                            String list = response.body().toString();
                            Log.i("list", list);
                            // Returns without hideLoading, so the loading view stays until the
                            // duty query's callback hides it.
                            if (list == null || "".equals(list)) {
                                return;
                            }
                            System.out.println(list);

                            JSONObject jsonObject = isJson(list);
                            //这里返回的是String，code值为1表示成功
                            if (jsonObject.has("code")) {
                                try {
                                    String retcode = jsonObject.getString("code");
                                    if ("1".equals(retcode)) {
                                        if (jsonObject.has("data")) {
                                            JSONArray returnJsonArray = jsonObject.getJSONArray("data");
                                            if (returnJsonArray != null) {
                                                //利用gson直接将json数组转换为List
                                                Type type = new TypeToken<ArrayList<MinSafeMatchingBean>>() {
                                                }.getType();
                                                try {
                                                    mMinSafeMatchingBeanList = new Gson().fromJson(returnJsonArray.toString(), type);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A null list at this point also returns early, before hideLoading.
                            if (mMinSafeMatchingBeanList == null) {
                                return;
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                            return;
                        }
                        if (mMinSafeMatchingBeanList.size() > 0) {
                            Log.i("exception", mMinSafeMatchingBeanList.size() + "长度");

                            // Each bean overwrites the same four fields, so with two beans the
                            // second one's values are what stays on screen.
                            for (int i = 0; i < mMinSafeMatchingBeanList.size(); i++) {
                                MinSafeMatchingBean mMinSafeMatchingBean = mMinSafeMatchingBeanList.get(i);

                                setTextView(mMinSafeMatchingBean);
                            }

                        } else {
                            // An empty data array shows a tip, then loading is hidden.
                            showTips("没有数据");
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                        hideLoading();
                    }
                });
    }

    public void setTextView(MinSafeMatchingBean mMinSafeMatchingBean) {

        // A null bean changes nothing; each null getter is shown as "--" instead of empty text.
        if (mMinSafeMatchingBean != null) {
            //适用范围
            tvApplyVaule.setText(mMinSafeMatchingBean.getApplyScopeCn() == null ? "--" : mMinSafeMatchingBean.getApplyScopeCn());
            //配员规定
            tvRegulationVaule.setText(mMinSafeMatchingBean.getRemark() == null ? "--" : mMinSafeMatchingBean.getRemark());
            //有效期
            tvEffectiveVaule.setText(mMinSafeMatchingBean.getExpdateEnd() == null ? "--" : mMinSafeMatchingBean.getExpdateEnd());
            //签发日期
            tvIssueDateVaule.setText(mMinSafeMatchingBean.getExpdateStart() == null ? "--" : mMinSafeMatchingBean.getExpdateStart());
            // Logs the four raw values, nulls included, for the bean just shown.
            Log.i("exception", mMinSafeMatchingBean.getApplyScopeCn() + "一"
                    + mMinSafeMatchingBean.getRemark() + "二" + mMinSafeMatchingBean.getExpdateEnd() + "三" + mMinSafeMatchingBean.getExpdateStart() + "四");
        }
    }
}
