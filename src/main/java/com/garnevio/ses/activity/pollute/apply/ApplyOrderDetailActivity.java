/*
 * Shows one order passed in as a serialized LdApplyDataBean extra and lets the viewer rate the
 * other party of that order with one to five stars. onCreate reads the FROM extra first, because
 * FROM decides which side's details are shown and which direction the rating goes (applytoreceive
 * or receivetoapply). It then fills the screen through initPage, fetches a contact phone through
 * getPhone, and asks the server for an existing rating through queryaccess. Star taps in
 * onViewClicked update the fields select and map, and submitaccess posts select. A successful
 * submit and a rating found by queryaccess both set iscommit, which freezes the stars and hides
 * llSub.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class ApplyOrderDetailActivity extends BaseActivity {

    /**
     * Views of the shared title bar; only the title text and the back image are used here, the
     * back image through onViewClicked.
     */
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
    /**
     * Search bar views bound from the shared layout; nothing in this screen reads or changes them.
     */
    @BindView(R.id.et_card_search)
    EditText cardSearchEdit;
    @BindView(R.id.iv_search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.iv_card_search)
    ImageView cardSearchImg;
    @BindView(R.id.iv_card_back)
    ImageView cardSearchBack;
    @BindView(R.id.ll_card_search)
    LinearLayout searchCardView;

    /**
     * Overlay shown by showLoading and hidden by hideLoading; hideLoading runs after every parsed
     * submit reply.
     */
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.tv_dischargetime)
    TextView tvDischargeTime;
    @BindView(R.id.tv_distination)
    TextView tvDistination;
    @BindView(R.id.tv_peopleonline)
    TextView tvPeopleOnline;
    @BindView(R.id.tv_placephone)
    TextView tvPlacephone;
    @BindView(R.id.tv_apply_mmsi)
    TextView tvApplyMmsi;
    /**
     * The five rating stars, drawn with the staron or starno drawable by onViewClicked and by the
     * two queryaccess callbacks.
     */
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star4)
    ImageView ivStar4;
    @BindView(R.id.iv_star5)
    ImageView ivStar5;

    /**
     * Order shown on this screen, taken from the "item" extra in onCreate; it stays null when the
     * extra is absent or is not an LdApplyDataBean, and then initPage and queryaccess return at
     * once.
     */
    LdApplyDataBean item=null;

    @BindView(R.id.tv_greasy_ordernumber)
    TextView tvGreasyOrdernumber;
    @BindView(R.id.tv_distination_plantime)
    TextView tvDistinationPlantime;
    @BindView(R.id.tv_greasycommit_time)
    TextView tvGreasycommitTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_polution_count)
    TextView tvPolutionCount;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_polution_ship)
    TextView tvPolutionShip;
    @BindView(R.id.tv_polution_phone)
    TextView tvPolutionPhone;
    @BindView(R.id.tv_mmsi)
    TextView tvMmsi;
    @BindView(R.id.tv_assess)
    TextView tvAssess;
    /**
     * Section shown only when FROM is "APPLY", so the applicant sees the receiving side's data.
     */
    @BindView(R.id.ll_receive_main)
    LinearLayout llReceiveMain;
    /**
     * Section shown only when FROM is "RECEIVE"; in that mode llApplyShip is hidden as well.
     */
    @BindView(R.id.ll_apply_main)
    LinearLayout llApplyMain;
    @BindView(R.id.ll_apply_ship)
    LinearLayout llApplyShip;
    @BindView(R.id.btn_assess)
    Button btnAssess;
    @BindView(R.id.ll_data_source)
    LinearLayout llDataSource;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Block hidden once a rating exists, either after a successful submit or after queryaccess
     * finds one.
     */
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.tv_apply_phone)
    TextView tvApplyPhone;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_holding_tank)
    TextView tvHoldingTank;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_receive_by)
    TextView tvReceiveBy;
    @BindView(R.id.tv_receive_ship)
    TextView tvReceiveShip;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_ship_people)
    TextView tvShipPeople;
    @BindView(R.id.tv_transport_name)
    TextView tvTransportName;
    @BindView(R.id.tv_work_endtime)
    TextView tvWorkEndtime;
    @BindView(R.id.tv_work_starttime)
    TextView tvWorkStarttime;

    /**
     * Viewer's role, "APPLY" or "RECEIVE", read from the extras; any other value, including the
     * default empty text, shows neither side section and makes submitaccess and queryaccess send
     * nothing.
     */
    private String FROM="";
    /**
     * Applicant phone captured by initPage, used by the tv_apply_phone tap to open the dialer.
     */
    private String tel="";

    /**
     * Raw map from the keys ivStar1 to ivStar5 to "1" or "0", which acts as a toggle flag per
     * star; a tap on star N takes a different branch depending on whether its flag is "0". All
     * keys start at "1" in onCreate.
     */
    private Map map = new HashMap();
    /**
     * Rating sent as the result parameter, "1" to "5", or "0" after the star-one toggle path;
     * submitaccess refuses "0". It starts at "5", so submitting without tapping a star sends five.
     */
    private String select= "5";
    /**
     * Set once a rating is submitted or found on the server; while true, star taps return before
     * changing anything.
     */
    private Boolean iscommit=false;

    /**
     * Lays out the screen and chooses the viewer mode. It then loads the order, fills the views
     * and starts the phone and rating lookups; the steps run in this order so that FROM and item
     * are set before queryaccess reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greasy_order_detail);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("订单信息");

        //获取传入参数
        Intent intent = getIntent();

        // Every star flag starts at "1", so the first tap on any star takes the branch that clears
        // the flags of that star and all higher stars.
        map.put("ivStar1","1");
        map.put("ivStar2","1");
        map.put("ivStar3","1");
        map.put("ivStar4","1");
        map.put("ivStar5","1");

        Bundle b = getIntent().getExtras();
        if(b!=null){
            // Reading the extra once into FROM keeps the default empty text when the extra is
            // missing; the later equals checks are written literal-first, so they also work on an
            // unexpected value.
            if(b.getString("FROM")!=null){
                FROM=b.getString("FROM");
            }
            if("APPLY".equals(FROM)){
                //显示接收方信息
                llReceiveMain.setVisibility(View.VISIBLE);
                tvAssess.setText("评价接收方");

            }else if("RECEIVE".equals(FROM)){
                //显示申请方信息
                llApplyMain.setVisibility(View.VISIBLE);
                llApplyShip.setVisibility(View.GONE);
                tvAssess.setText("评价申请方");
            }
        }

        // A bad "item" extra throws a ClassCastException at the cast, before item is assigned; the
        // catch logs it, item stays null, and initPage and queryaccess then do nothing.
        try {
            Serializable item1 = intent.getSerializableExtra("item");
            if (null != item1) {
                item = (LdApplyDataBean) item1;
                // The berth code is turned into text and checked for emptiness, so getPhone only
                // sends a request when there is a code to send.
                String berth_code=String.valueOf(item.getBerth_code());
                if(StringUtils.isStrNotEmpty(berth_code)){
                    getPhone(berth_code);
                }
            }
            initPage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the try block failed; queryaccess guards item itself.
        queryaccess();

    }

    /**
     * Posts the berth code as eleId, as a form-encoded request, to the berth phone endpoint. When
     * the reply has a success code and a data field, it writes that value into tvPlacephone. Error
     * and finish callbacks are empty, so a failed lookup leaves the field with its layout text and
     * the user sees nothing.
     */
    public void getPhone(String id){

        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("eleId", id);

        //添加Content-Type
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(ApplyOrderDetailActivity.this, URLUtilP.APPLY_QUERY_BERTHPHONE_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String raw) {

                // Replies without a code field, or with a code other than CODE_0K, are ignored.
                if(jsonObject != null && jsonObject.has("code")){
                    try{

                        int resultCode = jsonObject.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == resultCode) {
                            if(jsonObject.has("data")){
                                String phone = jsonObject.getString("data");
                                if(phone!=null){
                                    tvPlacephone.setText(phone);
                                }
                            }

                        }
                    }catch (JSONException e){
                        // A code or data value of the wrong JSON type lands here and is only
                        // logged.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }



    /**
     * Copies the order fields into the views. Some fields fall back to a placeholder ("暂无" or
     * "未知"), some to whatever isNull returns, and a few are set only when present, so their layout
     * text stays otherwise. Returns without touching any view when item is null.
     */
    private void initPage() {

        if (item == null) {
            return;
        }
        String orde = item.getApply_vo();
        if(StringUtils.isStrEmpty(orde)){
            orde = "暂无";
        }
        tvGreasyOrdernumber.setText(orde);
        String dischargetime = this.item.getDischargeTime();
        // An empty discharge time leaves the layout's default text instead of blanking the view.
        if(StringUtils.isStrNotEmpty(dischargetime)){
            tvDischargeTime.setText(dischargetime);
        }
        long peopleonline = item.getPeople_online();
        // Only a positive count is shown, with a unit suffix: 12 becomes "12 人". Zero or a
        // negative value leaves the view unchanged, whereas tvShipPeople below shows the raw
        // number, for example "0".
        if(peopleonline > 0){
            tvPeopleOnline.setText(peopleonline+" 人");
        }

        tvGreasycommitTime.setText(isNull(item.getCreated_time()));
        String stateNum = item.getStatus();
        String state = null;
        // The status code is turned into a label through freeOrderStateMap; a null map, a null
        // status or a code missing from the map all end as empty text.
        if (ConstantsP.freeOrderStateMap != null && stateNum!=null) {
            state = ConstantsP.freeOrderStateMap.get(stateNum);
        }
        if (state == null) {
            state = "";
        }
        tvOrderState.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvOrderState.setText(state);

        String pollutiontype = item.getApply_type();
        // With the type map present, the raw type code is replaced by its label, and a code
        // missing from the map becomes null and then "未知". Without the map, the raw code is shown
        // unless it is empty.
        if (ConstantsP.POLUTION_TYPES_MAP != null) {
            pollutiontype = ConstantsP.POLUTION_TYPES_MAP.get(pollutiontype);
        }
        if(StringUtils.isStrEmpty(pollutiontype)){
            pollutiontype ="未知";
        }
        tvPolutionType.setText(pollutiontype);

        tvPolutionCount.setText(isNull(item.getApply_num()));
        tvPolutionUnit.setText(isNull(item.getUnit()));
        tvDistination.setText(isNull(item.getBerth_name()));
        tvDistinationPlantime.setText(isNull(item.getApply_time()));
        tvPolutionShip.setText(item.getShip_name_cn());
        tvPolutionPhone.setText(item.getPhone());
        tvMmsi.setText(item.getMmsi());

        String people=item.getPeople_online()+"";
        tvShipPeople.setText(people);
        tvWorkStarttime.setText(isNull(item.getStart_time()));
        tvWorkEndtime.setText(isNull(item.getEnd_time()));
        tvRemark.setText(isNull(item.getRemake()));
        String ship_name_cn=item.getShip_name_cn();
        if(StringUtils.isStrEmpty(ship_name_cn)){
            ship_name_cn = "暂无";
        }
        tvShipName.setText(ship_name_cn);
        tvCompanyName.setText(isNull(item.getReceive_name()));
        tvReceiveBy.setText(isNull(item.getReceive_by()));
        // The same phone is kept in tel so the tv_apply_phone tap can dial it without reading the
        // view.
        tel= isNull(item.getPhone());
        tvApplyPhone.setText(tel);

        tvApplyMmsi.setText(isNull(item.getMmsi()));


        // The data source section is shown only when getData_source() returns exactly the text
        // "llDataSource"; otherwise its layout visibility is kept.
        if("llDataSource".equals(item.getData_source())){
            llDataSource.setVisibility(View.VISIBLE);
        }

        // Tapping the receipt field only shows a toast; no receipt is loaded.
        tvReceipt.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ToastUtil.makeText(ApplyOrderDetailActivity.this,"暂无回执单");
            }

        });

    }

    /**
     * 显示等待.
     */
    public void showLoading() {
        // The null check keeps this safe to call if the view was never bound. Error type 1 is the
        // state the overlay is put into while waiting.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏等待.
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the back image, the five stars, the submit button and the applicant phone;
     * ButterKnife routes the listed ids here.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5, R.id.btn_assess, R.id.tv_apply_phone})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;

            // Tap on star one. When its flag is "0" (after an earlier reset), the flag becomes "1"
            // and select stays "1". Otherwise all five flags become "0" and select is set to "0".
            // Star one stays drawn lit in both branches. Trace from start: first tap gives select
            // "0", second tap gives select "1", third tap gives "0" again.
            case R.id.iv_star1:
                // Star taps do nothing once a rating exists, so the drawn stars keep showing the
                // saved rating.
                if(iscommit){
                    return;
                }
                select= "1";
                if("0".equals(map.get("ivStar1").toString())){
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.starno);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar1");
                    map.put("ivStar1","1");
                }else{
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.starno);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar1");
                    map.remove("ivStar2");
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar1","0");
                    map.put("ivStar2","0");
                    map.put("ivStar3","0");
                    map.put("ivStar4","0");
                    map.put("ivStar5","0");

                    select= "0";
                }
                break;
            // Tap on star two: stars one and two are lit and select becomes "2" in both branches.
            // If its flag was "0", only that flag is set back to "1". Otherwise the flags of stars
            // two to five become "0", so the next tap on any of them takes the other branch.
            case R.id.iv_star2:
                if(iscommit){
                    return;
                }
                select= "2";
                if("0".equals(map.get("ivStar2").toString())){
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar2");
                    map.put("ivStar2","1");
                }else{
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar2");
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar2","0");
                    map.put("ivStar3","0");
                    map.put("ivStar4","0");
                    map.put("ivStar5","0");
                }
                break;
            // Same pattern for three stars. For example, from the start state a tap on star three
            // clears the flags of stars three to five; a second tap on star three sets its flag
            // back to "1"; a tap on star four then finds "0" and only flips star four's flag.
            // select is "3" after each tap on star three.
            case R.id.iv_star3:
                if(iscommit){
                    return;
                }
                select= "3";
                if("0".equals(map.get("ivStar3").toString())){
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar3");
                    map.put("ivStar3","1");
                }else{
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar3","0");
                    map.put("ivStar4","0");
                    map.put("ivStar5","0");
                }
                break;
            // Same pattern for four stars; the reset branch clears only the flags of stars four
            // and five.
            case R.id.iv_star4:
                if(iscommit){
                    return;
                }
                select= "4";
                if("0".equals(map.get("ivStar4").toString())){
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar4");
                    map.put("ivStar4","1");
                }else{
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar4","0");
                    map.put("ivStar5","0");
                }
                break;
            // Five stars: every star is lit and select becomes "5" whichever branch runs; the
            // branches differ only in the flag of star five.
            case R.id.iv_star5:
                if(iscommit){
                    return;
                }
                select= "5";
                if("0".equals(map.get("ivStar5").toString())){
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.staron);
                    map.remove("ivStar5");
                    map.put("ivStar5","1");
                }else{
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.staron);
                    map.remove("ivStar5");
                    map.put("ivStar5","0");
                }
                break;
            // Submit taps are not blocked by iscommit here; the submit is normally unreachable
            // after a rating because llSub is hidden then.
            case R.id.btn_assess:
                submitaccess();
                break;

            // Opens the dialer for tel only after the checks below pass: the checkNull result,
            // then emptiness, then StringUtil.isPhone. The last two show a tip dialog instead of
            // dialing.
            case R.id.tv_apply_phone:
                if(checkNull(tel)){
                    return;
                }
                if(StringUtils.isStrEmpty(tel)){
                    AlertDialogUtil.showTipMsg(this,"提示","暂无联系方式","知道了");
                    return;
                }
                if(!StringUtil.isPhone(tel)){
                    AlertDialogUtil.showTipMsg(this,"提示","暂无有效联系方式","知道了");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // the catch logs a start failure such as no app handling the intent.
                try{
                    Intent intent=new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel));
                    startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }

                break;
        }

    }

    /**
     *评价
     */
    public void submitaccess() {

        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The source header value is the constant with "1" appended as text, and the same pair of
        // headers is sent by queryaccess.
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        //添加Content-Type
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        // "0" comes only from the star-one toggle path, so this is the one case where the user is
        // asked to pick a star.
        if("0".equals(select)){
            ToastUtil.makeText(ApplyOrderDetailActivity.this,"请至少选择一颗星");
            return;
        }

        if("APPLY".equals(FROM)){

            //完成时才能评价
            if(!"1003".equals(item.getStatus())){
                ToastUtil.makeText(ApplyOrderDetailActivity.this,"未完成的订单暂不可评价！");
                return;
            }

            // Applicant to receiver: the applicant id is the author, the receiver id the target,
            // and the order is identified by its apply_vo number, the same value shown as the
            // order number.
            params.put("createdBy",item.getApply_by_id());
            params.put("toBy",item.getReceive_id());
            params.put("pId",item.getApply_vo());
            params.put("result", select);
            params.put("status","applytoreceive");
            // The request is tagged with this activity, so OkGo can find it under that tag.
            OkGo.<String>post(URLUtilP.ApplyCommit_URL).headers(headers).params(params).tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            System.out.println("-toSave");
                            try {
                                System.out.println("返回结果-over--" + new Date().getSeconds() + "--");
                                // A body that is not a JSON object, or one without an integer
                                // code, throws JSONException; it is logged and no toast is shown,
                                // while finally still hides the overlay.
                                JSONObject mJSONObject = new JSONObject(response.body().toString());
                                int resultCode = mJSONObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == resultCode) {
                                    ToastUtil.makeText(ApplyOrderDetailActivity.this,"提交成功！");
                                    // Freezes the stars and hides the submit block, so the same
                                    // order cannot be rated twice from this screen.
                                    iscommit=true;

                                    llSub.setVisibility(View.GONE);
                                } else {
                                    ToastUtil.makeText(ApplyOrderDetailActivity.this,"提交失败！");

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
                            // Only network-level failures come here; a reply with a failure code
                            // is handled in onSuccess.
                            ToastUtil.makeText(ApplyOrderDetailActivity.this,"网络异常，请稍后再试！");
                        }
                    });
        }else if("RECEIVE".equals(FROM)){
            // Receiver to applicant: the receiver id is sent as the author and the applicant id
            // as the target.
            params.put("createdBy",item.getReceive_id());
            params.put("toBy",item.getApply_by_id());
            params.put("pId",item.getApply_vo());
            params.put("result", select);
            params.put("status","receivetoapply");
            // Same request and reply handling as the applicant path; only the parameter values
            // differ.
            OkGo.<String>post(URLUtilP.ApplyCommit_URL).headers(headers).params(params).tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            System.out.println("-toSave");
                            try {
                                System.out.println("返回结果-over--" + new Date().getSeconds() + "--");
                                JSONObject mJSONObject = new JSONObject(response.body().toString());
                                int resultCode = mJSONObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == resultCode) {
                                    ToastUtil.makeText(ApplyOrderDetailActivity.this,"提交成功！");
                                    iscommit=true;

                                    llSub.setVisibility(View.GONE);
                                } else {
                                    ToastUtil.makeText(ApplyOrderDetailActivity.this,"提交失败！");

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
                            ToastUtil.makeText(ApplyOrderDetailActivity.this,"网络异常，请稍后再试！");
                        }
                    });
        }

    }

    /**
     *查询评价
     */
    public void queryaccess() {

        if (item == null) {
            return;
        }

        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The same source and token headers as submitaccess are sent, but no Content-Type is set
        // here.
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        if("APPLY".equals(FROM)){
            params.put("pId",item.getApply_vo());
            params.put("status","applytoreceive");
            // Applicant view: looks up the applytoreceive rating for this order number.
            OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(ApplyOrderDetailActivity.this, URLUtilP.ApplyQueryCommit_URL, new IDoHttp() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                }

                @Override
                public void onSuccess(JSONObject jsonObject, String raw) {

                    if(jsonObject != null && jsonObject.has("code")){
                        try{

                            int resultCode = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == resultCode) {
                                if(jsonObject.has("data")){
                                    // getJSONObject throws when data is JSON null or not an
                                    // object; the catch then leaves the stars unlocked, which is
                                    // the not-yet-rated case.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if(data!=null){
                                        // A missing result field also throws and is only logged,
                                        // so the stars stay unlocked.
                                        String re = data.getString("result");
                                        // Values "1" to "5" light that many stars from the left;
                                        // any other value keeps the current images but still locks
                                        // the rating below.
                                        if("1".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.starno);
                                            ivStar3.setImageResource(R.drawable.starno);
                                            ivStar4.setImageResource(R.drawable.starno);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("2".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.starno);
                                            ivStar4.setImageResource(R.drawable.starno);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("3".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.staron);
                                            ivStar4.setImageResource(R.drawable.starno);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("4".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.staron);
                                            ivStar4.setImageResource(R.drawable.staron);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("5".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.staron);
                                            ivStar4.setImageResource(R.drawable.staron);
                                            ivStar5.setImageResource(R.drawable.staron);
                                        }

                                        // Any data object with a result locks rating and hides
                                        // submit, whatever its value.
                                        iscommit=true;
                                        llSub.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Response<String> response) {

                }

                @Override
                public void onFinish() {

                }
            }));
        }else if("RECEIVE".equals(FROM)){
            // Both directions send the order number as pId; status alone tells the server which
            // rating to return.
            params.put("pId",item.getApply_vo());
            params.put("status","receivetoapply");
            OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(ApplyOrderDetailActivity.this, URLUtilP.ApplyQueryCommit_URL, new IDoHttp() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                }

                @Override
                public void onSuccess(JSONObject jsonObject, String raw) {

                    if(jsonObject != null && jsonObject.has("code")){
                        try{

                            int resultCode = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == resultCode) {
                                if(jsonObject.has("data")){
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if(data!=null){
                                        // Same rule as the applicant branch: "1" to "5" light that
                                        // many stars, and other values leave the images unchanged.
                                        String re = data.getString("result");
                                        if("1".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.starno);
                                            ivStar3.setImageResource(R.drawable.starno);
                                            ivStar4.setImageResource(R.drawable.starno);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("2".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.starno);
                                            ivStar4.setImageResource(R.drawable.starno);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("3".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.staron);
                                            ivStar4.setImageResource(R.drawable.starno);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("4".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.staron);
                                            ivStar4.setImageResource(R.drawable.staron);
                                            ivStar5.setImageResource(R.drawable.starno);
                                        }else if("5".equals(re)){
                                            ivStar1.setImageResource(R.drawable.staron);
                                            ivStar2.setImageResource(R.drawable.staron);
                                            ivStar3.setImageResource(R.drawable.staron);
                                            ivStar4.setImageResource(R.drawable.staron);
                                            ivStar5.setImageResource(R.drawable.staron);
                                        }

                                        // Locks the stars and hides submit exactly as the
                                        // applicant branch does.
                                        iscommit=true;
                                        llSub.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                }

                // Errors are ignored, so a failed lookup leaves the stars editable and the submit
                // block visible.
                @Override
                public void onError(Response<String> response) {

                }

                @Override
                public void onFinish() {

                }
            }));
        }

    }

}
