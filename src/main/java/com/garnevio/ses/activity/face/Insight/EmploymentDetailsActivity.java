/*
 * Lets a crew member take up a post on a ship. The ship and crew details arrive as intent extras,
 * are copied into static fields of Constants and shown from there. onCreate then starts up to four
 * OkGo GET requests: the ship's manning list, which becomes EmployDetailView rows; its minimum
 * safe manning record; the posts this crew member may hold plus their certificate position code;
 * and the ports near the ship's coordinates. Those callbacks fill dutyBeanArrayList, certPosi and
 * spinnerContent, which the submit handler reads later, so a tap on submit does nothing useful
 * until the duty request has answered. The region picker fills areaId, and submit splits it into
 * province, city and district ids for the final POST; on success the user is sent back to
 * EligibilitiesActivity.
 */
package com.garnevio.ses.activity.face.Insight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.view.EmployDetailView;
import com.garnevio.ses.activity.face.adapter.EmploymentDetailsAdapter;
import com.garnevio.ses.activity.face.bean.MinSafeMatchingBean;
import com.garnevio.ses.activity.face.bean.PortBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.match0.DutyBean;
import com.garnevio.ses.domain.match0.MatchCrew;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife fills the bound views in onCreate. The plain fields below them hold state: network
 * callbacks write it, and the submit handler, the spinners and the region picker read it.
 */
public class EmploymentDetailsActivity extends BaseActivity{

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.rec_employment_details)
    EasyRecyclerView recEmploymentDetails;
    @BindView(R.id.rb_employment_submit)
    RoundButton rbEmploymentSubmit;
    @BindView(R.id.spinner_duty)
    NiceSpinner spinnerDuty;
    @BindView(R.id.spinner_port)
    NiceSpinner spinnerPort;
    @BindView(R.id.empty_ment_details)
    EmptyView emptyMentDetails;
    @BindView(R.id.tv_apply_vaule)
    TextView tvApplyVaule;
    @BindView(R.id.tv_regulation_vaule)
    TextView tvRegulationVaule;
    @BindView(R.id.tv_effective_vaule)
    TextView tvEffectiveVaule;
    @BindView(R.id.tv_issuing_authority_vaule)
    TextView tvIssuingAuthorityVaule;
    @BindView(R.id.tv_issue_date_vaule)
    TextView tvIssueDateVaule;
    @BindView(R.id.choice_port)
    TextView shipMsg;

    @BindView(R.id.r_group)
    RadioGroup rGroup;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    //船舶身份证明书信息
    @BindView(R.id.choice_name_vaule)
    TextView choiceNameVaule;
    @BindView(R.id.choice_mmsi_vaule)
    TextView choiceMmsiVaule;
    @BindView(R.id.choice_type_vaule)
    TextView choiceTypeVaule;
    @BindView(R.id.choice_ton_vaule)
    TextView choiceTonVaule;
    @BindView(R.id.relative_Ton)
    RelativeLayout relativeTon;
    @BindView(R.id.choice_power_vaule)
    TextView choicePowerVaule;
    @BindView(R.id.relative_power)
    RelativeLayout relativePower;
    @BindView(R.id.choice_hn_vaule)
    TextView choiceHnVaule;
    //地区选择行
    @BindView(R.id.rb_eara_choice)
    RoundButton rbEaraChoice;
    @BindView(R.id.tv_eara_content)
    TextView tvEaraContent;

    /**
     * Gets one EmployDetailView per manning role whose crew number is not "0", added by the
     * single-argument queryStandRoles.
     */
    @BindView(R.id.linear_employment)//岗位信息layout
            LinearLayout linearEmployment;
    /**
     * Hidden in onCreate right after binding and not shown again in this class.
     */
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.choice_stateship)
    TextView choiceShipName;
    /**
     * Set by ButterKnife.bind and released in onDestroy; it stays null if binding never ran, which
     * is why onDestroy checks it.
     */
    Unbinder unbinder=null;

    EmploymentDetailsAdapter employmentDetailsAdapter;
    Context context;
    String shipName=null;
    String shipMmsi=null;
    String shipType=null;
    String shipGt=null;
    String shipPower=null;
    String shipId=null;
    String hn=null;
    /**
     * Copied from the "state" extra and mirrored into Constants.state; nothing else in this class
     * reads it.
     */
    String state=null;
    /**
     * Read and written only through getCardId and setCardId.
     */
    String cardId=null;
    /**
     * Sent as the "internship" parameter of the submit POST. It starts as "0", so submitting
     * without touching the radio group sends "0".
     */
    String radio="0";
    /**
     * Replaced wholesale by queryInLandCertsByCardNo with the crew's certificate records parsed
     * from the response's "child" array.
     */
    ArrayList<MatchCrew> matchCrewsList=new ArrayList<>();
    /**
     * Replaced by queryDutyAndCrew. The submit handler looks up the selected post name here, so
     * while it is still the empty initial list a tap on submit finds no match and sends nothing.
     */
    ArrayList<DutyBean> dutyBeanArrayList=new ArrayList<>();
    /**
     * Single certificate record, set by queryInLandCertsByCardNo when its response data has no
     * "child" array.
     */
    MatchCrew matchCrew=null;
    /**
     * Label of the selected post. Callers set it to the first entry when they load the duty
     * spinner, because no item click fires for that default, and each later pick overwrites it.
     * Submit compares it with each duty's POSTNAMECN.
     */
    String spinnerContent=null;
    /**
     * Set to the first port name once the port list loads; the port spinner's own click listener
     * does not update it.
     */
    String Port=null;
    /**
     * Parsed port records from GetPortList; null until that response arrives.
     */
    ArrayList<PortBean> portBeanList=null;
    PortBean portBean=null;
    /**
     * Created once. GetPortList appends port names to it without clearing it first, and then hands
     * the same list to the port spinner.
     */
    ArrayList<String> portList = new ArrayList<>();
    /**
     * Must be initialised with mPicker.init in onCreate before onClickView can show it.
     */
    private CityPickerView mPicker=new CityPickerView();
    /**
     * Ids chosen in the region picker, joined as "provinceId/cityId/districtId". It stays null
     * until a full selection is made, and submit sends nothing while it is null.
     */
    String areaId=null;
    /**
     * Certificate position code taken from the first entry of the "crew" array in
     * queryDutyAndCrew. The submit handler treats it as an optional leading "N" or "S" followed by
     * a number, and refuses to submit while it is null.
     */
    String certPosi=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must finish before any
        // bound view is used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment_details);
        unbinder = ButterKnife.bind(this);
        context=this;
        //界面标题
        tvBasetitleTitle.setText("船员任职");

        // Initialises the city picker with this activity so the region button can show it later.
        mPicker.init(this);
        linearPerson.setVisibility(View.GONE);
        // Listeners are attached before any data arrives. The submit and radio handlers only read
        // fields that the network callbacks fill in later.
        InitView();//recview初始化
        InitRGroup();
        //获取传过来的值（船舶信息）
        Bundle bundles=getIntent().getExtras();
        // Each extra is copied only when present. When the intent leaves one out, the matching
        // Constants field keeps whatever an earlier launch stored, and the labels below show that
        // older value.
        if(bundles!=null){
            if(bundles.getString("shipName")!=null){
                shipName = bundles.getString("shipName");
                Constants.shipNames=shipName;
            }
            if(bundles.getString("shipMmsi")!=null){
                shipMmsi = bundles.getString("shipMmsi");
                Constants.shipMmsis=shipMmsi;
            }
            if(bundles.getString("shipType")!=null){
                shipType= bundles.getString("shipType");
                Constants.shipTypes=shipType;
            }
            if(bundles.getString("shipGt")!=null){
                shipGt= bundles.getString("shipGt");
                Constants.shipGt=shipGt;
            }
            if(bundles.getString("shipPower")!=null){
                shipPower= bundles.getString("shipPower");
                Constants.shipPower=shipPower;
            }
            // The hn code is turned into a label: "0" gives the inland-ship label, "1" the
            // sea-going label, and any other value stores an empty string in Constants.hn.
            if(bundles.getString("hn")!=null){
                String hnValue=bundles.getString("hn");
                String HN ="";
                if (hnValue.equals("0")) {
                    HN = "内河船";
                }else if(hnValue.equals("1")){
                    HN = "海船";
                }
                Constants.hn=HN;
            }
            if(bundles.getString("state")!=null)
            {
                state=bundles.getString("state");
                Constants.state=state;
            }
            if(bundles.getString("shipId")!=null){
                shipId=bundles.getString("shipId");
                Constants.shipIds=shipId;
            }
            if(bundles.getString("name")!=null){
                Constants.names=bundles.getString("name");
            }
            if(bundles.getString("id")!=null){
                Constants.ids=bundles.getString("id");
            }
            if(bundles.getString("rDuty")!=null){
                Constants.rDuty=bundles.getString("rDuty");
            }
            if(bundles.getString("rDutyCode")!=null){
                Constants.rDutyCode=bundles.getString("rDutyCode");
            }
        }
        // Labels read from Constants rather than the local fields, so values held over from a
        // previous launch are shown too.
        if(Constants.shipNames!=null){
            choiceNameVaule.setText(Constants.shipNames);
        }
        if(Constants.shipMmsis!=null){
            choiceMmsiVaule.setText(Constants.shipMmsis);
        }
        if(Constants.shipTypes!=null){
            choiceTypeVaule.setText(Constants.shipTypes);
        }
        if(Constants.hn!=null){
            choiceHnVaule.setText(Constants.hn);
        }
        // Both ship-based requests need the ship id. Without it neither runs, and a long toast
        // reports that the ship id is empty.
        if(Constants.shipIds!=null){
            //获取岗位信息，推荐岗位
            queryStandRoles(Constants.shipIds);
            //初始化最低安全配员信息
            MinSafeMatchingStaffCrew(Constants.shipIds);
        }else{
            Toast.makeText(this,"船舶ID为空!",Toast.LENGTH_LONG).show();
        }
        String idCardNo=Constants.ids;
        // The duty query needs both the crew id-card number and the ship id. It is the only
        // request that fills dutyBeanArrayList and certPosi, so without it submit can never pass
        // its first check.
        if(Constants.shipIds!=null){
            if(Constants.ids!=null){
                //获取上岗适任用户相关信息(可任职岗位)
                queryDutyAndCrew(Constants.ids,Constants.shipIds);
            }
        }
        // Fixed fallback coordinates are used when the shared ship position is null, and the
        // submit POST uses the same ones. Note that GetPortList takes longitude first, and both
        // doubles go in as strings such as "122.208713".
        Double end_lat = Constants.SHIP_LAT == null ? 30.60755: Constants.SHIP_LAT;
        Double end_lon = Constants.SHIP_LON == null ? 122.208713 : Constants.SHIP_LON;
        GetPortList(end_lon+"",end_lat+"");
    }

    /**
     * 任职信息界面
     */
    public void InitView(){
        // The tonnage and power rows stay hidden; shipGt and shipPower are stored in Constants but
        // not shown by this screen.
        relativePower.setVisibility(View.GONE);
        relativeTon.setVisibility(View.GONE);
        recEmploymentDetails.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recEmploymentDetails.setLayoutManager(linearLayoutManager);
        employmentDetailsAdapter =new EmploymentDetailsAdapter(this);
        recEmploymentDetails.setAdapter(employmentDetailsAdapter);
        // Submit handler. It resolves the selected post to its DutyBean, checks the crew
        // certificate number against the post number, requires a chosen region and then calls the
        // ten-argument queryStandRoles.
        rbEmploymentSubmit.setOnClickListener(new OnClickEvent(500) {
            @Override
            public void singleClick(View v) {
                // certPosi is filled only by the duty response's "crew" array. Without it the
                // crew's certificate cannot be compared, so a tip is shown and nothing is sent.
                if (certPosi == null) {
                    showTips("不符合任职要求，请确认本人证书信息!");
                    return;
                }
                // Nothing happens, and no tip is shown, when no post label has been set or when
                // the duty list is empty.
                if(spinnerContent!=null) {
                    if(dutyBeanArrayList!=null && dutyBeanArrayList.size()>0){
                        // Every duty whose Chinese post name equals the selection is checked. If
                        // the list holds two duties with the same name, the request can be sent
                        // once for each.
                        for (int i = 0; i < dutyBeanArrayList.size(); i++) {
                            DutyBean dutyBean = dutyBeanArrayList.get(i);
                            String postnamecn = dutyBean.getPOSTNAMECN();
                            if(spinnerContent.equals(postnamecn)){
                                String post = dutyBean.getPOST();
                                // The region label is empty until the picker has filled it, and an
                                // empty label means no region has been chosen.
                                String trim = tvEaraContent.getText().toString().trim();
                                // A post code of "--" skips the certificate comparison and only
                                // needs a region; any other code is compared with the certificate
                                // number.
                                if(!post.equals("--")) {//不为 -- ,岗位判断
                                    if (post != null) {
                                        // For a post code with an "N" or "S" prefix, the number
                                        // after the prefix is the post number; for example "N3"
                                        // gives 3.
                                        String substring = post.substring(0, 1);
                                        if (substring.equals("N") || substring.equals("S")) {
                                            String substring1 = post.substring(1, post.length());
                                            if(certPosi!=null){
                                                String certPosis = certPosi.substring(0, 1);
                                                // When the certificate code has no prefix, it is
                                                // parsed whole. Example: post "N3" with certPosi "2"
                                                // gives 2 ≤ 3, so it passes, while certPosi "4"
                                                // gives 4 > 3 and the mismatch tip is shown.
                                                if(!certPosis.equals("N") && !certPosis.equals("S")){
                                                    int post_number = Integer.parseInt(substring1);
                                                    int cert_number = Integer.parseInt(certPosi);

                                                    if(cert_number>post_number){
                                                        showTips("适任证书不符合所选职位，请重新选择!");
                                                    }else{
                                                        if(!trim.equals("")){
                                                            if(areaId!=null){
                                                                // areaId is split in the order it was built. For
                                                                // "p/c/d", split[0] is the province, split[1] the
                                                                // city and split[2] the district, so the call gets
                                                                // area=d, city=c, province=p.
                                                                String[] split = areaId.split("/");
                                                                // The duty code goes in as shipDutyCode and the
                                                                // selected label as shipDuty; the ship and crew
                                                                // values come from Constants, not from this
                                                                // activity's fields.
                                                                queryStandRoles(Constants.shipNames,Constants.shipIds,Constants.shipMmsis,Constants.ids,Constants.names,post,spinnerContent,split[2],split[1],split[0]);
                                                            }
                                                        }else{
                                                            showTips("请选择任职区域");
                                                        }
                                                    }
                                                }else{
                                                    // Both codes carry a prefix, so the first character
                                                    // of each is dropped. Example: certPosi "S2" against
                                                    // post "N1" gives 2 > 1, which is refused.
                                                    String certPosis1 = certPosi.substring(1, certPosi.length());
                                                    int post_number = Integer.parseInt(substring1);
                                                    int cert_number = Integer.parseInt(certPosis1);
                                                    if(cert_number>post_number){
                                                        showTips("适任证书不符合所选职位，请重新选择!");
                                                    }else{
                                                        if(!trim.equals("")){
                                                            if(areaId!=null){
                                                                String[] split = areaId.split("/");
                                                                queryStandRoles(Constants.shipNames,Constants.shipIds,Constants.shipMmsis,Constants.ids,Constants.names,post,spinnerContent,split[2],split[1],split[0]);
                                                            }
                                                        }else{
                                                            showTips("请选择任职区域");
                                                        }
                                                    }
                                                }

                                            }

                                        } else {
                                            // A post code without a prefix is parsed whole, and
                                            // the certificate code loses its prefix if it has one.
                                            // Example: post "3" with certPosi "N3" gives 3 ≤ 3,
                                            // which passes.
                                            if(certPosi!=null) {
                                                String substring1s = certPosi.substring(0, 1);
                                                int post_number;
                                                int cert_number;
                                                if (substring1s.equals("N") || substring1s.equals("S")) {
                                                    String substring1_4 = certPosi.substring(1, certPosi.length());
                                                    post_number = Integer.parseInt(post);
                                                    cert_number = Integer.parseInt(substring1_4);
                                                } else {
                                                    post_number = Integer.parseInt(post);
                                                    cert_number = Integer.parseInt(certPosi);
                                                }
                                                // A larger certificate number than post number is
                                                // refused, and equal or smaller passes; all four
                                                // branches above use this same rule.
                                                if (cert_number > post_number) {
                                                    showTips("适任证书不符合所选职位，请重新选择!");
                                                } else {
                                                    if (!trim.equals("")) {
                                                        if(areaId!=null){
                                                            String[] split = areaId.split("/");
                                                            queryStandRoles(Constants.shipNames,Constants.shipIds,Constants.shipMmsis,Constants.ids,Constants.names,post,spinnerContent,split[2],split[1],split[0]);
                                                        }
                                                    } else {
                                                        showTips("请选择任职区域");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }else{//等于 -- ,任职区域判断
                                    // Posts coded "--" need only a chosen region before
                                    // submitting.
                                    if(!trim.equals("")){
                                        if(areaId!=null){
                                            String[] split = areaId.split("/");
                                            queryStandRoles(Constants.shipNames,Constants.shipIds,Constants.shipMmsis,Constants.ids,Constants.names,post,spinnerContent,split[2],split[1],split[0]);
                                        }
                                    }else{
                                        showTips("请选择任职区域");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 上岗适任RadioGroup
     */
    public void InitRGroup(){
        // The checked buttons are read directly instead of the id passed in. If neither button is
        // checked, radio keeps its previous value.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(rbYes.isChecked()){
                    radio="1";
                }else if(rbNo.isChecked()){
                    radio="0";
                }
            }
        });
    }

    /**
     * 岗位选择 Spinner
     * @param dataset
     */
    public void InitDataDuty(final ArrayList<String> dataset) {
        // Replaces the spinner's items with the given labels. A new click listener is added on
        // each call, and each listener holds the list passed in that same call.
        spinnerDuty.attachDataSource(dataset);
        spinnerDuty.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index into the list handed to this call, which matches what
                // attachDataSource displays.
                spinnerContent=dataset.get(position);
            }
        });
    }

    /**
     * 港口选择 Spinner
     * @param dataset
     */
    public void InitDataPort(final ArrayList<String> dataset) {
        // Shows the nearby port names. The pick is only kept in a local variable, so Port keeps
        // the first port set by GetPortList.
        spinnerPort.attachDataSource(dataset);
        spinnerPort.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String port=dataset.get(position);
            }
        });
    }

    /**
     * 点击事件
     * @param view
     */
    public void onClickView(View view) {
        // Dispatches on the clicked view's id: the back arrow closes the screen, and the region
        // button opens the city picker.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.rb_eara_choice:
                // Configures the picker to open with the named province preselected before it is
                // shown.
                CityConfig cityConfig = new CityConfig.Builder()
                        .province("江苏")
                        .build();
                mPicker.setConfig(cityConfig);
                // The listener is set again on each tap, so only the latest one gets the
                // selection.
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // Only a full province, city and district selection updates the label and
                        // areaId; an incomplete one leaves the earlier values in place.
                        if (province != null && city != null && district != null) {
                            Log.i("city",province.toString()+"  "+city.toString()+"  "+district.toString());
                            Log.i("city",province.getId()+"  "+city.getId()+"  "+district.getId()+"值ID");
                            // The label joins the names and areaId joins the ids, both in
                            // province/city/district order, which is the order the submit handler
                            // expects when it splits on "/".
                            tvEaraContent.setText(province.toString()+"/"+city.toString()+"/"+district.toString());
                            areaId=province.getId()+"/"+city.getId()+"/"+district.getId();
                        }
                    }
                    @Override
                    public void onCancel() {
                        // Cancelling leaves the earlier region label and areaId unchanged.
                        ToastUtils.showLongToast(context,"已取消");
                    }
                });
                mPicker.showCityPicker();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife bindings after the superclass teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * Loading开始
     */
    public void showLoading() {
        // emptyMentDetails acts as the loading indicator. Several requests share it, so the first
        // one to call hideLoading hides it even if others are still running.
        if (emptyMentDetails != null) {
            emptyMentDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading隐藏
     */
    public void hideLoading() {
        if (emptyMentDetails != null) {
            emptyMentDetails.setVisibility(View.GONE);
        }
    }


    /**
     * Plain accessor for cardId; nothing in this class sets it through another path.
     */
    public String getCardId() {
        return cardId;
    }
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * 岗位推荐
     * @param shipId
     */
    public void queryStandRoles(String shipId) {
        // Fetches the ship's manning list and adds a row view for every role that has crew.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        // The empty boolean array fills OkGo's trailing varargs parameter of put, the same as in
        // every request below.
        params.put("shipId",shipId, new boolean[0]);
        System.out.println("开始="+new Date().toString());
        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>get(URLUtil.MATCH_getManningListByShipId).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<MatchRole> matchRoles=null;
                try {
                    String body = response.body().toString();
                    Log.i("list",body);
                    // An empty body shows the no-data tip and hides the loading view before
                    // parsing starts.
                    if (body == null || "".equals(body)) {
                        showTips("没有数据");
                        hideLoading();
                        return;
                    }
                    System.out.println(body);
                    JSONObject jsonObject = isJson(body);
                    // Success means a "code" of "1" plus a "data" array. Any other response leaves
                    // matchRoles null and falls through to the no-data branch below.
                    if (jsonObject.has("code")) {
                        try {
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                if (jsonObject.has("data")) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    if (data != null) {
                                        // The TypeToken keeps the generic element type, which Gson
                                        // needs to build MatchRole objects rather than plain maps.
                                        Type jsonType = new TypeToken<ArrayList<MatchRole>>() {
                                        }.getType();
                                        try {
                                            matchRoles = new Gson().fromJson(data.toString(), jsonType);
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
                    // After a parse failure this tip is shown and then, because matchRoles is
                    // still null, the no-data tip below as well.
                    showTips("获取数据异常");
                    e.printStackTrace();
                }
                if (matchRoles == null) {
                    showTips("没有数据");
                    hideLoading();
                    return;
                }
                if (matchRoles.size() > 0) {
                    ArrayList<MatchRole> list = new ArrayList<>();
                    for (int i = 0; i < matchRoles.size(); i++) {
                        MatchRole matchRole = matchRoles.get(i);
                        String number = matchRole.getCREWNUMBER();
                        // Roles with CREWNUMBER "0" are dropped. For example, counts "0", "2", "1"
                        // leave two rows.
                        if (!number.equals("0")) {
                            list.add(matchRole);
                        }
                    }
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            MatchRole matchRole = list.get(i);
                            // Row views are appended to whatever the layout already holds. Each
                            // one is built from one remaining MatchRole.
                            EmployDetailView employDetailView = new EmployDetailView(EmploymentDetailsActivity.this,matchRole);
                            linearEmployment.addView(employDetailView);
                        }
                    }
                }
                hideLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any failed request shows the timeout tip and hides the loading view.
                showTips("请求超时");
                hideLoading();
            }
        });
    }


    /**
     * 获取上岗适任
     * @param cardNo
     */
    private void queryInLandCertsByCardNo(String cardNo) {
        // Fetches the crew's certificates by id-card number and loads "level/position" labels into
        // the duty spinner.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("idcardno", cardNo, new boolean[0]);
        OkGo.<String>get(URLUtil.MATCH_getDutyByCardId).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    JSONObject jsonObject = isJson(body);
                    if (jsonObject.has("code")) {
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.getString("data");
                                JSONObject jsonObject1 = isJson(data);
                                // "data" holds either a "child" array of several certificates or a
                                // single certificate object. Each certificate becomes a label such
                                // as "A/B", built from its level name and position name.
                                if (jsonObject1.has("child")) {
                                    String child = jsonObject1.getString("child");
                                    JSONArray childData = new JSONArray(child);
                                    Type jsonChildType = new TypeToken<ArrayList<MatchCrew>>() {
                                    }.getType();
                                    try {
                                        matchCrewsList = new Gson().fromJson(childData.toString(), jsonChildType);
                                        ArrayList<String> childStringList = new ArrayList<>();
                                        if (matchCrewsList != null && matchCrewsList.size() > 0) {
                                            for (int i = 0; i < matchCrewsList.size(); i++) {
                                                MatchCrew matchCrew = matchCrewsList.get(i);
                                                String certPosiName = matchCrew.getCertPosiName();
                                                String certLevelName = matchCrew.getCertLevelName();
                                                String role = certLevelName + "/" + certPosiName;
                                                childStringList.add(role);
                                            }
                                            InitDataDuty(childStringList);
                                            // The first label becomes the default selection,
                                            // because attaching the data triggers no item click.
                                            spinnerContent = childStringList.get(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no "child" key, the whole "data" object is parsed as
                                    // one MatchCrew and the spinner gets that single label.
                                    Type jsonChildType = new TypeToken<MatchCrew>() {
                                    }.getType();
                                    try {
                                        matchCrew = new Gson().fromJson(data, jsonChildType);
                                        ArrayList<String> role = new ArrayList<>();
                                        if (matchCrew != null) {
                                            String certPosiName = matchCrew.getCertPosiName();
                                            String certLevelName = matchCrew.getCertLevelName();
                                            String stringExtra = certLevelName + "/" + certPosiName;
                                            role.add(stringExtra);
                                            InitDataDuty(role);
                                            spinnerContent = role.get(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(context, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    // The finally block hides the loading view on every success-path outcome,
                    // including parse failures.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(context, "请求超时");
                hideLoading();
            }
        });
    }

    /**
     * 获取可任职的岗位 Spinner
     * @param idcardno
     * @param shipId
     */
    private void queryDutyAndCrew(String idcardno,String shipId) {
        // Fetches the posts this crew member may hold on this ship, filling dutyBeanArrayList and
        // the duty spinner, and reads the crew's certificate position code into certPosi.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("idcardno", idcardno, new boolean[0]);
        params.put("shipId",shipId, new boolean[0]);
        OkGo.<String>get(URLUtil.QueryDutyAndCrew).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    JSONObject jsonObject = isJson(body);
                    if (jsonObject.has("code")) {
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.getString("data");
                                JSONObject jsonObject1 = isJson(data);
                                // "data" is an object. Its "list" array holds the DutyBean entries
                                // and its "crew" array holds certificate information; the two are
                                // read separately.
                                if (jsonObject1.has("list")) {
                                    String list = jsonObject1.getString("list");
                                    JSONArray listData = new JSONArray(list);
                                    Type jsonListType = new TypeToken<ArrayList<DutyBean>>() {
                                    }.getType();
                                    try {
                                        // Replaces the list that the submit handler searches, so
                                        // any selection made before this point is looked up in the
                                        // new list.
                                        dutyBeanArrayList = new Gson().fromJson(listData.toString(), jsonListType);
                                        ArrayList<String> listString = new ArrayList<>();
                                        if (dutyBeanArrayList != null && dutyBeanArrayList.size() > 0) {
                                            for (int i = 0; i < dutyBeanArrayList.size(); i++) {
                                                DutyBean dutyBean = dutyBeanArrayList.get(i);
                                                String postnamecn = dutyBean.getPOSTNAMECN();
                                                listString.add(postnamecn);
                                            }
                                            InitDataDuty(listString);
                                            // The first post name is preselected, so submit can
                                            // work without the user touching the spinner.
                                            spinnerContent = listString.get(0);
                                        }else{
                                            // An empty or missing post list shows a dialog instead
                                            // of the spinner. Confirming it closes this activity.
                                            new SweetAlertDialog(EmploymentDetailsActivity.this, 3)
                                                    .setTitleText("提示")
                                                    .setContentText("没有适任职位,请联系管理员")
                                                    .setConfirmText("知道了")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            finish();
                                                            sDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    } catch (Exception e) {
                                        // A Gson failure is only logged, and the "crew" parsing
                                        // below still runs.
                                        e.printStackTrace();
                                    }
                                }
                                if(jsonObject1.has("crew")){
                                    String crew = jsonObject1.getString("crew");
                                    // An empty "crew" array, written exactly as "[]", leaves
                                    // certPosi null, which makes submit refuse with the
                                    // certificate tip.
                                    if(!crew.equals("[]")){
                                        JSONArray crewArry = new JSONArray(crew);
                                        // Only the first crew entry is used, and only when it has
                                        // a "certPosi" key.
                                        JSONObject crewObj=crewArry.getJSONObject(0);
                                        if(crewObj.has("certPosi")){
                                            certPosi = crewObj.getString("certPosi");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(context, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(context, "请求超时");
                hideLoading();
            }
        });
    }

    /**
     * 获取附近港口 Spinner
     * @param lng
     * @param lat
     */
    private void GetPortList(String lng,String lat) {
        // Fetches ports near the given coordinates and fills the port spinner and the Port field.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("lng", lng, new boolean[0]);
        params.put("lat",lat, new boolean[0]);
        OkGo.<String>get(URLUtil.GetPortList).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    JSONObject jsonObject = isJson(body);
                    if (jsonObject.has("code")) {
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.getString("data");
                                if (data != null) {
                                    // The "data" string is parsed as a JSON array and then handed
                                    // to Gson as a PortBean list.
                                    JSONArray dataList = new JSONArray(data);
                                    Type jsonListType = new TypeToken<ArrayList<PortBean>>() {
                                    }.getType();
                                    portBeanList = new Gson().fromJson(dataList.toString(), jsonListType);
                                }
                                // Port names are appended to the shared portList, one for each
                                // returned PortBean, in response order.
                                for (int i = 0; i < portBeanList.size(); i++) {
                                    portBean = portBeanList.get(i);
                                    String portname = portBean.getPortname();
                                    portList.add(portname);
                                }
                                if(portList.size()>0 && portList!=null){
                                    // The port spinner is loaded and its first name is stored in
                                    // Port as the default.
                                    InitDataPort(portList);
                                    Port = portList.get(0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(context, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(context, "请求超时");
                hideLoading();
            }
        });
    }

    /**
     * 单个岗位任职
     * @param shipName
     * @param shipId
     * @param mmsi
     * @param crewCardNo
     * @param crewName
     * @param shipDutyCode
     * @param shipDuty
     * @param area
     * @param city
     * @param province
     */
    public void queryStandRoles(String shipName,String shipId,String mmsi,String crewCardNo,String crewName,String shipDutyCode,String shipDuty,String area,String city,String province) {
        // Submits the employment with a POST and tells the user the result. Unlike the GET
        // requests, it does not show or hide the loading view.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipName",shipName, new boolean[0]);
        params.put("shipId",shipId, new boolean[0]);
        params.put("mmsi",mmsi, new boolean[0]);
        params.put("crewCradNo",crewCardNo, new boolean[0]);
        params.put("crewName",crewName, new boolean[0]);
        params.put("shipDutyCode",shipDutyCode, new boolean[0]);
        params.put("shipDuty",shipDuty, new boolean[0]);
        // radio carries the radio group's choice, "1" for yes and "0" otherwise, under the
        // "internship" key.
        params.put("internship",radio, new boolean[0]);
        params.put("area",area, new boolean[0]);
        params.put("city",city, new boolean[0]);
        params.put("province",province, new boolean[0]);
        // The same fallback coordinates as in onCreate are used when the shared ship position is
        // null.
        params.put("lng",Constants.SHIP_LON == null ? 122.208713 : Constants.SHIP_LON, new boolean[0]);
        params.put("lat",Constants.SHIP_LAT == null ? 30.60755 : Constants.SHIP_LAT, new boolean[0]);
        System.out.println("开始="+new Date().toString());
        OkGo.<String>post(URLUtil.HoldOffice).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // This default message is shown when the body has no "msg" key or cannot be
                // parsed.
                String msgString="没有查询到";
                try {
                    String body = response.body().toString();
                    Log.i("list",body);
                    if (body == null || "".equals(body)) {
                        showTips("没有查询到");
                        return;
                    }
                    System.out.println(body);
                    JSONObject jsonObject = isJson(body);
                    if (jsonObject.has("msg")) {
                        try {
                           String msg = jsonObject.getString("msg");
                           // The server's query-success message is rewritten to the
                           // employment-success text; any other server message is shown unchanged.
                           if(msg.equals("查询成功")){
                               msgString="任职成功";
                           }else{
                               msgString=msg;
                           }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // After a parse failure this tip is shown, and execution falls through to show
                    // the default not-found message as well.
                    showTips("获取数据异常");
                    e.printStackTrace();
                }
                // Only the rewritten success text opens the confirmation dialog; every other
                // message is just shown as a tip.
                if(msgString.equals("任职成功")) {
                    new SweetAlertDialog(EmploymentDetailsActivity.this, 2)
                            .setTitleText("提示")
                            .setContentText(msgString)
                            .setConfirmText("确认")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    Intent intent = new Intent(EmploymentDetailsActivity.this, EligibilitiesActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an
                                    // existing EligibilitiesActivity in the task, and finish
                                    // removes this screen too.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .show();
                }else{
                    showTips(msgString);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed submit shows only the timeout tip; no state is changed.
                showTips("请求超时");
            }
        });
    }

    /**
     * 获取最低安全配员信息
     * @param shipId
     */
    public void MinSafeMatchingStaffCrew(String shipId) {
        // Fetches the ship's minimum safe manning records and writes them into the four summary
        // TextViews.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipId",shipId, new boolean[0]);
        System.out.println("开始="+new Date().toString());
        OkGo.<String>get(URLUtil.MinSafeMatchingStaffCrew).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<MinSafeMatchingBean> minSafeMatchingBeans=null;
                try {
                    String body = response.body().toString();
                    Log.i("list", body);
                    // An empty body returns here before hideLoading; the loading view is then
                    // hidden only by another request finishing.
                    if (body == null || "".equals(body)) {
                        return;
                    }
                    System.out.println(body);
                    JSONObject jsonObject = isJson(body);
                    if (jsonObject.has("code")) {
                        try {
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                if (jsonObject.has("data")) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    if (data != null) {
                                        Type jsonType = new TypeToken<ArrayList<MinSafeMatchingBean>>() {
                                        }.getType();
                                        try {
                                            minSafeMatchingBeans = new Gson().fromJson(data.toString(), jsonType);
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
                    // A response that is not code "1", or that Gson could not parse, leaves the
                    // list null and ends the callback here without a tip.
                    if (minSafeMatchingBeans == null) {
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(context,"请求超时");
                    e.printStackTrace();
                    return;
                }
                // Every record writes into the same four TextViews, so the last one wins. With
                // three records, the third one's values are what the screen shows.
                if (minSafeMatchingBeans.size()>0) {
                    for(int i=0;i<minSafeMatchingBeans.size();i++) {
                        MinSafeMatchingBean minSafeMatchingBean = minSafeMatchingBeans.get(i);
                        setTextView(minSafeMatchingBean);
                    }
                }else {
                    // An empty list shows the no-data toast and then hides the loading view.
                    ToastUtil.makeText(context,"没有数据");
                }
                hideLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(context,"请求超时");
                hideLoading();
            }
        });
    }

    /**
     * 返回结果赋值于textView
     * @param minSafeMatchingBean
     */
    public void setTextView(MinSafeMatchingBean minSafeMatchingBean){
        // A null record changes nothing. For a non-null record, any null field is shown as "--".
        if(minSafeMatchingBean!=null){
            tvApplyVaule.setText(minSafeMatchingBean.getApplyScopeCn()==null?"--":minSafeMatchingBean.getApplyScopeCn());
            tvRegulationVaule.setText(minSafeMatchingBean.getRemark()==null?"--":minSafeMatchingBean.getRemark());
            // The end date goes into the effective-date field and the start date into the
            // issue-date field.
            tvEffectiveVaule.setText(minSafeMatchingBean.getExpdateEnd()==null?"--":minSafeMatchingBean.getExpdateEnd());
            tvIssueDateVaule.setText(minSafeMatchingBean.getExpdateStart()==null?"--":minSafeMatchingBean.getExpdateStart());
        }
    }
}
