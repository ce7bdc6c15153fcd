/*
 * Shows one disposal order passed in by intent and lets the user rate its transport company with
 * one to five stars. onCreate reads the HandleData extra and fills the text views through
 * initPage. When an order is present, it then calls queryassess to ask the server whether this
 * order, identified by pId and status, already has a rating. If a rating exists, the stars are
 * drawn from it and iscommittran locks further clicks; if the data is empty, the submit panel is
 * shown. Star clicks set selecttran and the star images, and the submit button posts selecttran
 * through submitaccesstran, which also locks the stars on a success code.
 */
package com.garnevio.ses.activity.pollute.handle;

import android.content.Intent;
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
import com.garnevio.ses.domain.cj.HandleData;
import com.garnevio.ses.module.ui.EmptyView;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife from activity_hand_order_detail, so every BindView field is
 * null until bind runs in onCreate.
 */
public class HandDetailActivity extends BaseActivity {

    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.tv_order_vo)
    TextView tvOrderVo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_polution_num)
    TextView tvPolutionNum;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_tranport_comp)
    TextView tvTranportComp;

    @BindView(R.id.ll_left_btn)
    LinearLayout llBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.btn_assess_tran)
    Button btnAssessTran;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.iv_tran_star1)
    ImageView ivTranStar1;
    @BindView(R.id.iv_tran_star2)
    ImageView ivTranStar2;
    @BindView(R.id.iv_tran_star3)
    ImageView ivTranStar3;
    @BindView(R.id.iv_tran_star4)
    ImageView ivTranStar4;
    @BindView(R.id.iv_tran_star5)
    ImageView ivTranStar5;
    @BindView(R.id.ll_select_tran)
    LinearLayout llSelectTran;
    @BindView(R.id.ll_sub_tran)
    LinearLayout llSubTran;
    @BindView(R.id.ll_tran)
    LinearLayout llTran;
    private String tel = "";
    /**
     * Order shown on this screen; it stays null when the intent has no usable "item" extra, in
     * which case initPage returns at once and no query is sent.
     */
    private HandleData bean = null;

    /**
     * Rating sent as the result parameter, a string from "1" to "5"; each star click overwrites
     * it, so submitting without any click sends "5".
     */
    private String selecttran = "5";

    /**
     * Becomes true once the server holds a rating for this order, either as loaded by queryassess
     * or after a successful submit; every star case returns early while it is true, so the stars
     * can no longer change.
     */
    private Boolean iscommittran = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView and come before any view access; the title line and
        // initPage both rely on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_order_detail);
        ButterKnife.bind(this);
        //设置标题
        tvBasetitleTitle.setText("处置单信息");
        Intent intent = getIntent();
        // Every star flag starts at "1", so the first click on any star takes its else branch; the
        // click handler calls toString on these values and needs every key present.
        maptran.put("ivTranStar1","1");
        maptran.put("ivTranStar2","1");
        maptran.put("ivTranStar3","1");
        maptran.put("ivTranStar4","1");
        maptran.put("ivTranStar5","1");
        // A ClassCastException from a wrong extra type and any exception thrown while filling
        // views are both caught here and only printed, which leaves the screen partly filled.
        try {
            Serializable bean1 = intent.getSerializableExtra("item");
            if (bean1 != null) {
                bean = (HandleData) bean1;
            }
            initPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // queryassess reads the bean's handle_vo, so it runs only after the bean is known; if the
        // extra was missing or the cast failed, bean stays null and no query is sent.
        if (bean != null) queryassess();
    }

    /**
     * Per-star flags keyed "ivTranStar1" to "ivTranStar5", each "0" or "1". Field initializers run
     * before onCreate, so the map exists even though it is declared below it. The flags only
     * choose which branch a star click takes; the images drawn and selecttran come out the same in
     * both branches.
     */
    private Map maptran = new HashMap();

    /**
     * Copies the order into the text views; an empty handle_vo is shown as the placeholder "暂无".
     */
    private void initPage() {
        if (bean == null) return;
        String handle_vo = bean.getHandle_vo();
        if (StringUtils.isStrEmpty(handle_vo)) handle_vo = "暂无";
        tvOrderVo.setText(handle_vo);
        tvCreatedTime.setText(isNull(bean.getCreated_time()));
        // Concatenating with "" hands setText a string, whatever type the getter returns.
        tvPolutionNum.setText(bean.getHandle_num() + "");
        tvPolutionUnit.setText(isNull(bean.getUnit()));
        String polution_type_str = bean.getHandle_pollutant_type();
        String pollutant_str = "";
        // The pollutant type code is turned into a display name through the shared map; when the
        // map is null the name stays empty, and whatever the lookup returns goes through isNull.
        if (ConstantsP.POLUTION_TYPES_MAP != null) {
            pollutant_str = ConstantsP.POLUTION_TYPES_MAP.get(polution_type_str);
        }
        tvPolutionType.setText(isNull(pollutant_str));

        tvTranportComp.setText(isNull(bean.getTranport_comp()));
    }

    public void showLoading() {
        // The null checks keep this from failing if it is called before binding; the view is shown
        // with error type 1.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);

        }
    }

    public void hideLoading() {
        // Called from the submit callback's finally block, so the EmptyView is hidden after each
        // success callback, whether or not its body parsed.
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_basetitle_back, R.id.iv_tran_star1, R.id.iv_tran_star2, R.id.iv_tran_star3, R.id.iv_tran_star4, R.id.iv_tran_star5, R.id.btn_assess_tran})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.iv_tran_star1:
                if(iscommittran){
                    return;
                }
                selecttran = "1";
                // Each branch removes a key and then puts it back, so the key stays present and
                // the next get never returns null.
                if("0".equals(maptran.get("ivTranStar1").toString())){
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.starno);
                    ivTranStar3.setImageResource(R.drawable.starno);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar1");
                    maptran.put("ivTranStar1","1");
                }else{
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.starno);
                    ivTranStar3.setImageResource(R.drawable.starno);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar1");
                    maptran.remove("ivTranStar2");
                    maptran.remove("ivTranStar3");
                    maptran.remove("ivTranStar4");
                    maptran.remove("ivTranStar5");
                    maptran.put("ivTranStar1","0");
                    maptran.put("ivTranStar2","0");
                    maptran.put("ivTranStar3","0");
                    maptran.put("ivTranStar4","0");
                    maptran.put("ivTranStar5","0");
                    // This branch sets all five flags to "0". Its image stays on and selecttran
                    // stays "1", so a submit right after this click sends a one-star rating.
                    // Example: star1 is clicked while its flag is "1", which sets the flags to
                    // 0,0,0,0,0. Clicking star1 again takes the "0" path and sets its flag to "1".
                    selecttran = "1";
                }
                break;
            case R.id.iv_tran_star2:
                if(iscommittran){
                    return;
                }
                selecttran = "2";
                if("0".equals(maptran.get("ivTranStar2").toString())){
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.starno);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar2");
                    maptran.put("ivTranStar2","1");
                }else{
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.starno);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    // This branch sets flags 2 to 5 to "0" and leaves flag 1 as it was.
                    maptran.remove("ivTranStar2");
                    maptran.remove("ivTranStar3");
                    maptran.remove("ivTranStar4");
                    maptran.remove("ivTranStar5");
                    maptran.put("ivTranStar2","0");
                    maptran.put("ivTranStar3","0");
                    maptran.put("ivTranStar4","0");
                    maptran.put("ivTranStar5","0");
                }
                break;
            case R.id.iv_tran_star3:
                if(iscommittran){
                    return;
                }
                selecttran = "3";
                if("0".equals(maptran.get("ivTranStar3").toString())){
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar3");
                    maptran.put("ivTranStar3","1");
                }else{
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    // This branch sets flags 3 to 5 to "0" and leaves flags 1 and 2 as they were.
                    maptran.remove("ivTranStar3");
                    maptran.remove("ivTranStar4");
                    maptran.remove("ivTranStar5");
                    maptran.put("ivTranStar3","0");
                    maptran.put("ivTranStar4","0");
                    maptran.put("ivTranStar5","0");
                }
                break;
            case R.id.iv_tran_star4:
                if(iscommittran){
                    return;
                }
                selecttran = "4";
                if("0".equals(maptran.get("ivTranStar4").toString())){
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar4");
                    maptran.put("ivTranStar4","1");
                }else{
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    // This branch changes only flag 4; flag 5 keeps its value.
                    maptran.remove("ivTranStar4");
                    maptran.remove("ivTranStar4");
                    maptran.put("ivTranStar4","0");
                    maptran.put("ivTranStar4","0");
                }
                break;
            case R.id.iv_tran_star5:
                if(iscommittran){
                    return;
                }
                selecttran = "5";
                if("0".equals(maptran.get("ivTranStar5").toString())){
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.staron);
                    maptran.remove("ivTranStar5");
                    maptran.put("ivTranStar5","1");
                }else{
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.staron);
                    // This branch sets only its own flag to "0"; the other four flags keep their
                    // values.
                    maptran.remove("ivTranStar5");
                    maptran.put("ivTranStar5","0");
                }
                break;
            // Unlike the star cases, this case has no iscommittran check.
            case R.id.btn_assess_tran:
                submitaccesstran();
                break;
        }
    }

    //提交对运输单位的评价
    public void submitaccesstran() {
        // Headers carry the source key with "1" appended, the token read from ConstantsP at call
        // time, and a form content type.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();

        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // A "0" rating stops here with a toast, before anything is sent, and the headers built
        // above are dropped.
        if("0".equals(selecttran)){
            ToastUtil.makeText(HandDetailActivity.this,"请至少选择一颗星");
            return;
        }
        // pId and status match the ones queryassess sends, so a later query for this order finds
        // the rating saved here. bean is read without a check, so this needs a loaded order.
        params.put("createdBy",bean.getHandle_comp());
        params.put("toBy",bean.getTranport_comp());
        params.put("pId",bean.getHandle_vo());
        params.put("result",selecttran);
        params.put("status","handletotran");
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<String>post(URLUtilP.ApplyCommit_URL).headers(headers).
                params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("-toSave");
                        try {
                            System.out.println("返回结果-over--" + (new Date()).getSeconds() + "--");

                            // The body is parsed as JSON and its code compared with
                            // CodeEnum.CODE_0K; on a match the stars are locked and llSubTran is
                            // hidden, otherwise a failure toast leaves the stars editable for
                            // another try.
                            JSONObject res = new JSONObject(response.body().toString());

                            int code = res.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                ToastUtil.makeText(HandDetailActivity.this, "提交成功！");
                                iscommittran = true;
                                llSubTran.setVisibility(View.GONE);
                            } else {
                                ToastUtil.makeText(HandDetailActivity.this, "提交失败！");
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or has no integer code is only printed, with
                            // no toast shown to the user.
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network failure iscommittran is left unchanged, so the user can
                        // submit again.
                        super.onError(response);
                        ToastUtil.makeText(HandDetailActivity.this, "网络异常，请稍后再试！");
                    }
                });
    }

    //查询质量评价情况
    public void queryassess() {
        // Asks for the stored rating of this order through OkGoUtils, whose callback receives the
        // reply as a JSONObject.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();

        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("pId",bean.getHandle_vo());
        params.put("status","handletotran");

        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(HandDetailActivity.this,
                URLUtilP.ApplyQueryCommit_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject res, String msg) {
                // A missing reply or one without a code leaves the stars and the panel as the
                // layout set them.
                if (res == null || !res.has("code")) return;
                try {
                    int code = res.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // An empty data string means no rating exists yet, so the submit panel is
                        // shown; otherwise data is read as an object holding result.
                        if (res.has("data")) {
                            String data = res.getString("data");
                            if (StringUtils.isStrEmpty(data)){
                                llSubTran.setVisibility(View.VISIBLE);
                            }else{
                                // getJSONObject throws when data is not an object; the catch below
                                // then leaves the panel and stars as they were.
                                JSONObject record = res.getJSONObject("data");
                                if (record != null) {
                                    String result = record.getString("result");
                                    // Results "1" to "5" are drawn the same way as the matching
                                    // star click. Any other value skips drawing but still locks
                                    // the rating and hides the panel below.
                                    if("1".equals(result)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.starno);
                                        ivTranStar3.setImageResource(R.drawable.starno);
                                        ivTranStar4.setImageResource(R.drawable.starno);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("2".equals(result)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.starno);
                                        ivTranStar4.setImageResource(R.drawable.starno);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("3".equals(result)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.staron);
                                        ivTranStar4.setImageResource(R.drawable.starno);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("4".equals(result)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.staron);
                                        ivTranStar4.setImageResource(R.drawable.staron);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("5".equals(result)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.staron);
                                        ivTranStar4.setImageResource(R.drawable.staron);
                                        ivTranStar5.setImageResource(R.drawable.staron);
                                    }
                                    iscommittran = true;
                                    llSubTran.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors, start and finish are ignored here, so after a failed query the submit panel
            // keeps the visibility the layout gave it.
            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }
}
