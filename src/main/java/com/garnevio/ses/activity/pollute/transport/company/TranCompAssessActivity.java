/*
 * Screen where a transport company gives one to five stars to the handling unit and the receiving
 * unit of an order, and shows a third star row filled from the rating stored under "handletotran".
 * onCreate seeds three star-state maps, reads the order list and the "from" extra from the Intent,
 * hides panels based on that extra, and then calls queryaccess. queryaccess fetches a stored
 * rating under one status string. On a success code it also calls getHandle for the "trantohandle"
 * rating. A stored rating is drawn and its row locked; an empty one reveals that row's submit
 * area. Star taps in onViewClicked update one row's map, selected value and images, and
 * submitaccess or submitaccessreceive posts that value, locking the row when the server reports
 * success.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife.bind in onCreate, so no bound field below may be touched
 * before that call; every request here reads the first element of dataList.
 */
public class TranCompAssessActivity extends BaseActivity {

    /**
     * Title bar views: only the back icon has a click handler, which closes the screen, and only
     * the title text is set, in onCreate.
     */
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.tv_parUnit)
    TextView tvParUnit;

    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    /**
     * First star row, which rates the order's handling unit: taps edit it through map and select,
     * and getHandle redraws it from a stored rating.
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
     * Wired to submitaccess, which posts the value in select.
     */
    @BindView(R.id.btn_assess)
    Button btnAssess;
    /**
     * Submit area for the handling-unit rating. getHandle shows it when no rating is stored and
     * hides it when one is. A successful submitaccess also hides it.
     */
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    /**
     * Hidden in onCreate whenever "from" is non-empty and not "TRANS".
     */
    @BindView(R.id.ll_handle)
    LinearLayout llHandle;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Second star row, which rates the order's receiving unit through mapreceive and
     * selectreceive; the "TRANS" branch of queryaccess redraws it.
     */
    @BindView(R.id.iv_receive_star1)
    ImageView ivReceiveStar1;
    @BindView(R.id.iv_receive_star2)
    ImageView ivReceiveStar2;
    @BindView(R.id.iv_receive_star3)
    ImageView ivReceiveStar3;
    @BindView(R.id.iv_receive_star4)
    ImageView ivReceiveStar4;
    @BindView(R.id.iv_receive_star5)
    ImageView ivReceiveStar5;
    /**
     * Wired to submitaccessreceive, which posts selectreceive.
     */
    @BindView(R.id.btn_assess_receive)
    Button btnAssessReceive;
    /**
     * Replaced in onCreate by the Intent extra "list". Every request reads get(0), so the caller
     * must pass a non-null, non-empty list, or opening the screen throws inside queryaccess.
     */
    List<TransportOder> dataList = new ArrayList<>();
    /**
     * Made visible by the receive query only when no rating is stored, and hidden after a
     * successful submitaccessreceive.
     */
    @BindView(R.id.ll_sub_receive)
    LinearLayout llSubReceive;
    @BindView(R.id.ll_select_receive)
    LinearLayout llSelectReceive;
    /**
     * Receive panel, hidden in onCreate when "from" is set to anything other than "TRANS".
     */
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    /**
     * Made visible by the "handletotran" query only when that query returns an empty data value.
     */
    @BindView(R.id.ll_sub_tran)
    LinearLayout llSubTran;
    @BindView(R.id.ll_select_tran)
    LinearLayout llSelectTran;
    /**
     * Third star row, drawn from the rating stored under "handletotran" and edited by the
     * tran-star cases of the click handler.
     */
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
    @BindView(R.id.btn_assess_tran)
    Button btnAssessTran;
    /**
     * Third-row panel, hidden in onCreate when "from" equals "TRANS".
     */
    @BindView(R.id.ll_tran)
    LinearLayout llTran;
    @BindView(R.id.bt_close)
    RoundButton btClose;
    @BindView(R.id.bt_gen)
    RoundButton btGen;
    @BindView(R.id.btn_close_preview)
    Button btnClosePreview;
    @BindView(R.id.btn_pdf_prove)
    Button btnPdfProve;
    @BindView(R.id.btn_storage)
    Button btnStorage;
    @BindView(R.id.ck_no)
    CheckBox ckNo;
    @BindView(R.id.ck_yes)
    CheckBox ckYes;
    @BindView(R.id.e_empty)
    EmptyView eEmpty;
    @BindView(R.id.iv_show2)
    ImageView ivShow2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.ll_pdf)
    ScrollView llPdf;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.pdf_apply_man)
    EditText pdfApplyMan;
    @BindView(R.id.pdf_detail_name)
    EditText pdfDetailName;
    @BindView(R.id.pdf_end_work)
    EditText pdfEndWork;
    @BindView(R.id.pdf_num)
    EditText pdfNum;
    @BindView(R.id.pdf_phone)
    EditText pdfPhone;
    @BindView(R.id.pdf_polution_ship_name)
    EditText pdfPolutionShipName;
    @BindView(R.id.pdf_polution_type)
    EditText pdfPolutionType;
    @BindView(R.id.pdf_receive_company)
    EditText pdfReceiveCompany;
    @BindView(R.id.pdf_receive_main)
    EditText pdfReceiveMain;
    @BindView(R.id.pdf_ship_name_mmsi)
    EditText pdfShipNameMmsi;
    @BindView(R.id.pdf_start_work)
    EditText pdfStartWork;
    @BindView(R.id.pdf_work_location)
    TextView pdfWorkLocation;
    @BindView(R.id.rl_photo_main)
    RelativeLayout rlPhotoMain;
    /**
     * Value of the "from" extra. "TRANS" sends queryaccess down the receive branch; null or any
     * other value takes the "handletotran" branch.
     */
    private String form = null;
    /**
     * Tap state for the receive row, keyed "ivReceiveStar1" to "ivReceiveStar5" with values "1" or
     * "0". onCreate fills all five keys, and the handler only removes keys it puts back at once,
     * so each lookup finds a value.
     */
    private Map mapreceive = new HashMap();
    /**
     * Tap state for the third row, keyed "ivTranStar1" to "ivTranStar5" with values "1" or "0",
     * seeded with all five keys in onCreate.
     */
    private Map maptran = new HashMap();
    /**
     * Tap state for the first row, keyed "ivStar1" to "ivStar5"; the value under a star only
     * chooses which branch its tap case runs.
     */
    private Map map = new HashMap();
    /**
     * Rating text "1" to "5" that submitaccess sends. It starts at "5", so a submit with no star
     * tapped sends five stars.
     */
    private String select = "5";
    /**
     * Rating text that submitaccessreceive sends. It also starts at "5", and each receive-star tap
     * writes its star number here.
     */
    private String selectreceive = "5";
    /**
     * Value of the third row, written by the tran-star tap cases.
     */
    private String selecttran = "5";
    /**
     * When true, receive-star taps return at once. It is set by a successful submitaccessreceive
     * or when the receive query finds a stored rating.
     */
    private Boolean iscommitreceive = false;
    /**
     * When true, tran-star taps return at once; it is set when the "handletotran" query draws a
     * stored rating.
     */
    private Boolean iscommittran = false;
    /**
     * When true, first-row taps return at once. It is set by a successful submitaccess or when
     * getHandle draws a stored rating.
     */
    private Boolean iscommit = false;

    /**
     * One handler for back, both submit buttons and all fifteen stars. Each star case redraws
     * stars 1..N lit and the rest unlit, and both branches of a case draw the same images. From
     * the seeded all-"1" state, tapping star 3 takes the else branch and writes "0" under keys 3,
     * 4 and 5. A second tap on star 3 finds "0" and writes "1" back, with the same three stars
     * lit.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.btn_assess,R.id.btn_assess_receive, R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5,R.id.iv_receive_star1, R.id.iv_receive_star2, R.id.iv_receive_star3, R.id.iv_receive_star4, R.id.iv_receive_star5,R.id.iv_tran_star1, R.id.iv_tran_star2, R.id.iv_tran_star3, R.id.iv_tran_star4, R.id.iv_tran_star5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_assess://运输公司
                submitaccess();
                break;
            case R.id.btn_assess_receive://接受单位
                submitaccessreceive();
                break;
            case R.id.iv_star1:
                // The lock is checked before anything changes, so a row that was submitted or
                // loaded from the server keeps its drawn stars.
                if (iscommit) {
                    return;
                }
                // Written before the branch, so the rating follows the tapped star whichever
                // branch runs.
                select = "1";
                // The key always holds a String here because onCreate seeded it and every branch
                // re-puts what it removes; a missing key would make toString throw.
                Object imgnum = map.get("ivStar1");
                if ("0".equals(imgnum.toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.starno);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar1");
                    map.put("ivStar1", "1");
                } else {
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
                    map.put("ivStar1", "0");
                    map.put("ivStar2", "0");
                    map.put("ivStar3", "0");
                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");
                    // One star stays lit, so the rating stays "1".
                    select = "1";
                }
                break;
            case R.id.iv_star2:
                if (iscommit) {
                    return;
                }
                // Tapping the second star always sends "2" on submit, whichever branch runs below.
                select = "2";
                Object imgnum2 = map.get("ivStar2");
                // For example, after a tap on star 1 has reset every key to "0", tapping star 2
                // lands here, lights stars 1 and 2 and marks only key 2 as "1".
                if ("0".equals(imgnum2.toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar2");
                    map.put("ivStar2", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar2");
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");

                    map.put("ivStar2", "0");
                    map.put("ivStar3", "0");
                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");

                }
                break;
            case R.id.iv_star3:
                if (iscommit) {
                    return;
                }
                // Tapping the third star always sends "3" on submit.
                select = "3";
                Object imgnum3 = map.get("ivStar3");
                if ("0".equals(imgnum3.toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar3");
                    map.put("ivStar3", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");

                    map.put("ivStar3", "0");
                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");
                }
                break;
            case R.id.iv_star4:
                if (iscommit) {
                    return;
                }
                // Tapping the fourth star always sends "4" on submit.
                select = "4";
                Object imgnum4 = map.get("ivStar4");
                if ("0".equals(imgnum4.toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar4");
                    map.put("ivStar4", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar4");
                    map.remove("ivStar5");

                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");
                }
                break;
            case R.id.iv_star5:
                if (iscommit) {
                    return;
                }
                // Tapping the fifth star restores the default value "5".
                select = "5";
                Object imgnum5 = map.get("ivStar5");
                if ("0".equals(imgnum5.toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.staron);
                    map.remove("ivStar5");
                    map.put("ivStar5", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.staron);
                    map.remove("ivStar5");
                    map.put("ivStar5", "0");
                }
                break;
            case R.id.iv_receive_star1:
                // The receive row has its own lock, so submitting the first row does not freeze
                // these stars.
                if (iscommitreceive) {
                    return;
                }
                // Receive-row cases mirror the first-row cases but use mapreceive and
                // selectreceive, so the two ratings stay independent.
                selectreceive = "1";
                Object imgnum1 = mapreceive.get("ivReceiveStar1");
                if ("0".equals(imgnum1.toString())) {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.starno);
                    ivReceiveStar3.setImageResource(R.drawable.starno);
                    ivReceiveStar4.setImageResource(R.drawable.starno);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar1");
                    mapreceive.put("ivReceiveStar1", "1");
                } else {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.starno);
                    ivReceiveStar3.setImageResource(R.drawable.starno);
                    ivReceiveStar4.setImageResource(R.drawable.starno);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar1");
                    mapreceive.remove("ivReceiveStar2");
                    mapreceive.remove("ivReceiveStar3");
                    mapreceive.remove("ivReceiveStar4");
                    mapreceive.remove("ivReceiveStar5");
                    mapreceive.put("ivReceiveStar1", "0");
                    mapreceive.put("ivReceiveStar2", "0");
                    mapreceive.put("ivReceiveStar3", "0");
                    mapreceive.put("ivReceiveStar4", "0");
                    mapreceive.put("ivReceiveStar5", "0");
                    // One star stays lit, so the rating stays "1".
                    selectreceive = "1";
                }
                break;
            case R.id.iv_receive_star2:
                if (iscommitreceive) {
                    return;
                }
                selectreceive = "2";
                Object imgnum21 = mapreceive.get("ivReceiveStar2");
                if ("0".equals(imgnum21.toString())) {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.starno);
                    ivReceiveStar4.setImageResource(R.drawable.starno);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar2");
                    mapreceive.put("ivReceiveStar2", "1");
                } else {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.starno);
                    ivReceiveStar4.setImageResource(R.drawable.starno);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar2");
                    mapreceive.remove("ivReceiveStar3");
                    mapreceive.remove("ivReceiveStar4");
                    mapreceive.remove("ivReceiveStar5");

                    mapreceive.put("ivReceiveStar2", "0");
                    mapreceive.put("ivReceiveStar3", "0");
                    mapreceive.put("ivReceiveStar4", "0");
                    mapreceive.put("ivReceiveStar5", "0");

                }
                break;
            case R.id.iv_receive_star3:
                if (iscommitreceive) {
                    return;
                }
                selectreceive = "3";
                Object imgnum31 = mapreceive.get("ivReceiveStar3");
                if ("0".equals(imgnum31.toString())) {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.staron);
                    ivReceiveStar4.setImageResource(R.drawable.starno);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar3");
                    mapreceive.put("ivReceiveStar3", "1");
                } else {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.staron);
                    ivReceiveStar4.setImageResource(R.drawable.starno);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar3");
                    mapreceive.remove("ivReceiveStar4");
                    mapreceive.remove("ivReceiveStar5");

                    mapreceive.put("ivReceiveStar3", "0");
                    mapreceive.put("ivReceiveStar4", "0");
                    mapreceive.put("ivReceiveStar5", "0");
                }
                break;
            case R.id.iv_receive_star4:
                if (iscommitreceive) {
                    return;
                }
                selectreceive = "4";
                Object imgnum41 = mapreceive.get("ivReceiveStar4");
                if ("0".equals(imgnum41.toString())) {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.staron);
                    ivReceiveStar4.setImageResource(R.drawable.staron);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar4");
                    mapreceive.put("ivReceiveStar4", "1");
                } else {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.staron);
                    ivReceiveStar4.setImageResource(R.drawable.staron);
                    ivReceiveStar5.setImageResource(R.drawable.starno);
                    mapreceive.remove("ivReceiveStar4");
                    mapreceive.remove("ivReceiveStar5");

                    mapreceive.put("ivReceiveStar4", "0");
                    mapreceive.put("ivReceiveStar5", "0");
                }
                break;
            case R.id.iv_receive_star5:
                if (iscommitreceive) {
                    return;
                }
                selectreceive = "5";
                Object imgnum51 = mapreceive.get("ivReceiveStar5");
                if ("0".equals(imgnum51.toString())) {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.staron);
                    ivReceiveStar4.setImageResource(R.drawable.staron);
                    ivReceiveStar5.setImageResource(R.drawable.staron);
                    mapreceive.remove("ivReceiveStar5");
                    mapreceive.put("ivReceiveStar5", "1");
                } else {
                    ivReceiveStar1.setImageResource(R.drawable.staron);
                    ivReceiveStar2.setImageResource(R.drawable.staron);
                    ivReceiveStar3.setImageResource(R.drawable.staron);
                    ivReceiveStar4.setImageResource(R.drawable.staron);
                    ivReceiveStar5.setImageResource(R.drawable.staron);
                    mapreceive.remove("ivReceiveStar5");
                    mapreceive.put("ivReceiveStar5", "0");
                }
                break;
            case R.id.iv_tran_star1:
                // Third-row cases edit maptran and selecttran and respect iscommittran, so a
                // stored "handletotran" rating freezes them.
                if (iscommittran) {
                    return;
                }
                selecttran = "1";
                // As in the other rows, the seeded value chooses the branch, and both branches
                // draw star 1 lit with stars 2 to 5 unlit.
                Object imgnum5tran = maptran.get("ivTranStar1");
                if ("0".equals(imgnum5tran.toString())) {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.starno);
                    ivTranStar3.setImageResource(R.drawable.starno);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar1");
                    maptran.put("ivTranStar1", "1");
                } else {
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

                    maptran.put("ivTranStar1", "0");
                    maptran.put("ivTranStar2", "0");
                    maptran.put("ivTranStar3", "0");
                    maptran.put("ivTranStar4", "0");
                    maptran.put("ivTranStar5", "0");
                    selecttran = "0";
                }
                break;
            case R.id.iv_tran_star2:
                if (iscommittran) {
                    return;
                }
                // Tapping the second tran star lights stars 1 and 2 in either branch.
                selecttran = "2";
                Object imgnum51tran = maptran.get("ivTranStar2");
                if ("0".equals(imgnum51tran.toString())) {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.starno);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar2");
                    maptran.put("ivTranStar2", "1");
                } else {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.starno);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar2");
                    maptran.remove("ivTranStar3");
                    maptran.remove("ivTranStar4");
                    maptran.remove("ivTranStar5");

                    maptran.put("ivTranStar2", "0");
                    maptran.put("ivTranStar3", "0");
                    maptran.put("ivTranStar4", "0");
                    maptran.put("ivTranStar5", "0");

                }
                break;
            case R.id.iv_tran_star3:
                if (iscommittran) {
                    return;
                }
                // Tapping the third tran star lights stars 1 to 3 in either branch.
                selecttran = "3";
                Object imgnum53tran = maptran.get("ivTranStar3");
                if ("0".equals(imgnum53tran.toString())) {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar3");
                    maptran.put("ivTranStar3", "1");
                } else {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.starno);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar3");
                    maptran.remove("ivTranStar4");
                    maptran.remove("ivTranStar5");

                    maptran.put("ivTranStar3", "0");
                    maptran.put("ivTranStar4", "0");
                    maptran.put("ivTranStar5", "0");
                }
                break;
            case R.id.iv_tran_star4:
                if (iscommittran) {
                    return;
                }
                selecttran = "5";
                Object imgnum54tran = maptran.get("ivTranStar4");
                if ("0".equals(imgnum54tran.toString())) {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar4");
                    maptran.put("ivTranStar4", "1");
                } else {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.starno);
                    maptran.remove("ivTranStar4");
                    maptran.remove("ivTranStar4");

                    maptran.put("ivTranStar4", "0");
                    maptran.put("ivTranStar4", "0");
                }
                break;
            case R.id.iv_tran_star5:
                if (iscommittran) {
                    return;
                }
                // Tapping the fifth tran star lights all five stars; only key 5 changes.
                selecttran = "5";
                Object imgnum55tran = maptran.get("ivTranStar5");
                if ("0".equals(imgnum55tran.toString())) {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.staron);
                    maptran.remove("ivTranStar5");
                    maptran.put("ivTranStar5", "1");
                } else {
                    ivTranStar1.setImageResource(R.drawable.staron);
                    ivTranStar2.setImageResource(R.drawable.staron);
                    ivTranStar3.setImageResource(R.drawable.staron);
                    ivTranStar4.setImageResource(R.drawable.staron);
                    ivTranStar5.setImageResource(R.drawable.staron);
                    maptran.remove("ivTranStar5");
                    maptran.put("ivTranStar5", "0");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order of steps matters. bind must precede any view access, and the maps must be seeded
     * before the first star tap. dataList and form must be read before queryaccess uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tran_assess);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("评价等级");
        // Every key starts at "1", so the first tap on any star takes that case's else branch and
        // resets the keys from that star upward.
        mapreceive.put("ivReceiveStar1", "1");
        mapreceive.put("ivReceiveStar2", "1");
        mapreceive.put("ivReceiveStar3", "1");
        mapreceive.put("ivReceiveStar4", "1");
        mapreceive.put("ivReceiveStar5", "1");

        map.put("ivStar1", "1");
        map.put("ivStar2", "1");
        map.put("ivStar3", "1");
        map.put("ivStar4", "1");
        map.put("ivStar5", "1");

        maptran.put("ivTranStar1", "1");
        maptran.put("ivTranStar2", "1");
        maptran.put("ivTranStar3", "1");
        maptran.put("ivTranStar4", "1");
        maptran.put("ivTranStar5", "1");


        // Unchecked cast of the Serializable extra "list". An absent extra yields null here, and
        // the get(0) in queryaccess then throws.
        dataList = (List<TransportOder>) getIntent().getSerializableExtra("list");

        // The "from" extra is cast to String, so any extra of another type stored under that key
        // throws ClassCastException here.
        form = (String) getIntent().getSerializableExtra("from");
        // An empty or absent "from" hides no panel; "TRANS" hides only the third-row panel; any
        // other value hides the receive and handling panels.
        if(StringUtils.isStrNotEmpty(form)){
            if("TRANS".equals(form)){
                llTran.setVisibility(View.GONE);
            }else{
                llReceive.setVisibility(View.GONE);
                llHandle.setVisibility(View.GONE);

            }
        }

        // Runs last, after panels are hidden; its callbacks may reveal submit areas inside them.
        queryaccess();
    }

    //运输公司评价
    public void submitaccess() {
        // The source header value is ConstantsP.CJJ_HEAD_SOURCE with the text "1" appended; the
        // same three header steps repeat in every request below.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE+"1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put("Content-Type","application/x-www-form-urlencoded");
        // Checked before any params are added: without a handling unit on the first order, the
        // method only toasts and sends nothing.
        if(dataList.get(0).getHandle_comp()==null){
            ToastUtil.makeText(this,"未查询到订单内的处置单位，暂不可评价");
            return;
        }
        // "0" is the value the star rule treats as no star chosen.
        if("0".equals(select)){
            ToastUtil.makeText(this,"请至少选择一颗星");
            return;
        }
        // The sender is always the order's transport company. toBy and status pick the rated
        // party, and "trantohandle" is the status getHandle reads back, so a successful post
        // appears as locked stars on the next visit.
        params.put("createdBy", dataList.get(0).getTransport_comp());
        params.put("toBy", dataList.get(0).getHandle_comp());
        params.put("pId", dataList.get(0).getTransport_vo());
        params.put("result", select);
        params.put("status", "trantohandle");
        // The form post is built with OkGo and tagged with this activity. The callback below runs
        // with the server's reply or with a transport error.
        OkGo.<String>post(URLUtilP.ApplyCommit_URL).headers(headers).params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("-toSave");
                        try {
                            System.out.println("返回结果-over--" + new Date().getSeconds() + "--");
                            // A body that is not a JSON object, or that has no integer code,
                            // raises JSONException, which is only printed: no toast and no lock.
                            JSONObject object = new JSONObject(response.body().toString());
                            int code = object.getInt("code");
                            // Only the success code from CodeEnum locks the first row and hides
                            // its submit area. Any other code toasts failure and leaves the stars
                            // editable for another try.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                ToastUtil.makeText(TranCompAssessActivity.this, "提交成功！");
                                iscommit=true;
                                llSub.setVisibility(View.GONE);
                            } else {
                                ToastUtil.makeText(TranCompAssessActivity.this, "提交失败！");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(TranCompAssessActivity.this, "网络异常，请稍后再试！");
                    }
                });
    }

    //接收公司评价
    public void submitaccessreceive() {
        // Same request shape as submitaccess, but rates the receiving unit with selectreceive
        // under "trantoreceive", the status the "TRANS" branch of queryaccess reads back.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE+"1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put("Content-Type","application/x-www-form-urlencoded");

        // Precondition: the first order must carry a receiving unit, otherwise the method toasts
        // and returns before building params.
        if(dataList.get(0).getReceive_comp()==null){
            ToastUtil.makeText(this,"未查询到订单内的接收单位，暂不可评价");
            return;
        }
        if("0".equals(selectreceive)){
            ToastUtil.makeText(this,"请至少选择一颗星");
            return;
        }
        // The sender is again the transport company; only toBy, result and status differ from the
        // handling-unit post.
        params.put("createdBy", dataList.get(0).getTransport_comp());
        params.put("toBy", dataList.get(0).getReceive_comp());
        params.put("pId", dataList.get(0).getTransport_vo());
        params.put("result", selectreceive);
        params.put("status", "trantoreceive");
        OkGo.<String>post(URLUtilP.ApplyCommit_URL).headers(headers).params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("-toSave");
                        try {
                            System.out.println("返回结果-over--" + new Date().getSeconds() + "--");
                            JSONObject object = new JSONObject(response.body().toString());
                            int code = object.getInt("code");
                            // On the success code the receive row locks and its submit area hides;
                            // failure codes and unparsable bodies leave both unchanged.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                ToastUtil.makeText(TranCompAssessActivity.this, "提交成功！");
                                iscommitreceive=true;
                                llSubReceive.setVisibility(View.GONE);
                            } else {
                                ToastUtil.makeText(TranCompAssessActivity.this, "提交失败！");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(TranCompAssessActivity.this, "网络异常，请稍后再试！");
                    }
                });
    }

    //查询星级
    public void queryaccess() {
        // A null form also takes the else branch, because equals is called on the literal.
        if("TRANS".equals(form)){
            //接收查询
            HttpHeaders headers = new HttpHeaders();
            HttpParams params = new HttpParams();
            headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE+"1");
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            // Asks for the rating stored for this order under "trantoreceive", which is what
            // submitaccessreceive posts.
            params.put("pId", dataList.get(0).getTransport_vo());
            params.put("status", "trantoreceive");
            OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(this, URLUtilP.ApplyQueryCommit_URL, new IDoHttp() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {

                }

                @Override
                public void onSuccess(JSONObject object, String msg) {
                    // A null reply, or one without a code, is ignored: nothing is drawn, locked or
                    // queried further.
                    if (object == null || !object.has("code")) {
                        return;
                    }
                    try {
                        int code = object.getInt("code");
                        // A non-success code returns before getHandle, so the first row is not
                        // loaded either.
                        if (CodeEnum.CODE_0K.getType() != code) {
                            return;
                        }
                        //查询对处置单位的评价
                        getHandle();

                        // getHandle has been called by this point, so the first row is requested
                        // whenever this query succeeds, whether or not a receive rating exists.
                        if(object.has("data")){
                            String data = object.getString("data");
                            // An empty data value means no stored rating, and only the submit area
                            // is revealed; the stars keep their layout state and stay tappable.
                            if(StringUtils.isStrEmpty(data)){
                                llSubReceive.setVisibility(View.VISIBLE);
                            }else{
                                // A non-empty data value that is not a JSON object makes
                                // getJSONObject throw, which is caught below with nothing drawn.
                                JSONObject dataObj = object.getJSONObject("data");
                                if(dataObj!=null){
                                    // result is matched as text. For example, "3" lights receive
                                    // stars 1 to 3 and dims 4 and 5, while any value outside "1"
                                    // to "5" leaves the images untouched.
                                    String star = dataObj.getString("result");
                                    if("1".equals(star)){
                                        ivReceiveStar1.setImageResource(R.drawable.staron);
                                        ivReceiveStar2.setImageResource(R.drawable.starno);
                                        ivReceiveStar3.setImageResource(R.drawable.starno);
                                        ivReceiveStar4.setImageResource(R.drawable.starno);
                                        ivReceiveStar5.setImageResource(R.drawable.starno);
                                    }else if("2".equals(star)){
                                        ivReceiveStar1.setImageResource(R.drawable.staron);
                                        ivReceiveStar2.setImageResource(R.drawable.staron);
                                        ivReceiveStar3.setImageResource(R.drawable.starno);
                                        ivReceiveStar4.setImageResource(R.drawable.starno);
                                        ivReceiveStar5.setImageResource(R.drawable.starno);
                                    }else if("3".equals(star)){
                                        ivReceiveStar1.setImageResource(R.drawable.staron);
                                        ivReceiveStar2.setImageResource(R.drawable.staron);
                                        ivReceiveStar3.setImageResource(R.drawable.staron);
                                        ivReceiveStar4.setImageResource(R.drawable.starno);
                                        ivReceiveStar5.setImageResource(R.drawable.starno);
                                    }else if("4".equals(star)){
                                        ivReceiveStar1.setImageResource(R.drawable.staron);
                                        ivReceiveStar2.setImageResource(R.drawable.staron);
                                        ivReceiveStar3.setImageResource(R.drawable.staron);
                                        ivReceiveStar4.setImageResource(R.drawable.staron);
                                        ivReceiveStar5.setImageResource(R.drawable.starno);
                                    }else if("5".equals(star)){
                                        ivReceiveStar1.setImageResource(R.drawable.staron);
                                        ivReceiveStar2.setImageResource(R.drawable.staron);
                                        ivReceiveStar3.setImageResource(R.drawable.staron);
                                        ivReceiveStar4.setImageResource(R.drawable.staron);
                                        ivReceiveStar5.setImageResource(R.drawable.staron);
                                    }
                                    // Set for any stored result, even one that matched no case, so
                                    // the receive row no longer reacts to taps; llSubReceive is
                                    // not changed here.
                                    iscommitreceive = true;
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The empty onStart, onError and onFinish mean a failed query changes nothing on
                // screen and leaves every row editable.
                @Override
                public void onError(Response<String> response) {

                }

                @Override
                public void onFinish() {

                }
            });
            OkGoUtils.getStringCallback(headers, params, requestOption);
        }else{
            //处置查询
            HttpHeaders headers = new HttpHeaders();
            HttpParams params = new HttpParams();
            headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE+"1");
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            // Reads the rating stored under "handletotran" for the same order and draws it into
            // the third star row.
            params.put("pId", dataList.get(0).getTransport_vo());
            params.put("status", "handletotran");
            OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(this, URLUtilP.ApplyQueryCommit_URL, new IDoHttp() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {

                }

                @Override
                public void onSuccess(JSONObject object, String msg) {
                    // Same guard as the receive branch: a null or code-less reply stops here
                    // without calling getHandle.
                    if (object == null || !object.has("code")) {
                        return;
                    }
                    try {
                        int code = object.getInt("code");
                        if (CodeEnum.CODE_0K.getType() != code) {
                            return;
                        }
                        //查询对处置单位的评价
                        getHandle();
                        if(object.has("data")){
                            String data = object.getString("data");
                            // No stored rating: only the third-row submit area is revealed.
                            if(StringUtils.isStrEmpty(data)){
                                llSubTran.setVisibility(View.VISIBLE);
                            }else{
                                JSONObject dataObj = object.getJSONObject("data");
                                if(dataObj!=null){
                                    // For example, "5" lights all five tran stars; unmatched
                                    // values draw nothing but still lock the row below.
                                    String star = dataObj.getString("result");
                                    if("1".equals(star)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.starno);
                                        ivTranStar3.setImageResource(R.drawable.starno);
                                        ivTranStar4.setImageResource(R.drawable.starno);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("2".equals(star)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.starno);
                                        ivTranStar4.setImageResource(R.drawable.starno);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("3".equals(star)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.staron);
                                        ivTranStar4.setImageResource(R.drawable.starno);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("4".equals(star)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.staron);
                                        ivTranStar4.setImageResource(R.drawable.staron);
                                        ivTranStar5.setImageResource(R.drawable.starno);
                                    }else if("5".equals(star)){
                                        ivTranStar1.setImageResource(R.drawable.staron);
                                        ivTranStar2.setImageResource(R.drawable.staron);
                                        ivTranStar3.setImageResource(R.drawable.staron);
                                        ivTranStar4.setImageResource(R.drawable.staron);
                                        ivTranStar5.setImageResource(R.drawable.staron);
                                    }
                                    // Freezes the third row against taps once a stored rating is
                                    // read.
                                    iscommittran = true;
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }

                @Override
                public void onFinish() {

                }
            });
            OkGoUtils.getStringCallback(headers, params, requestOption);
        }


    }

    //查询星级
    public void getHandle() {

        // Loads the "trantohandle" rating that submitaccess posts. Both branches of queryaccess
        // call it, and only after their own query has returned the success code.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE+"1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // Uses the same order id as every other request, so it needs the same non-empty dataList.
        params.put("pId", dataList.get(0).getTransport_vo());
        params.put("status", "trantohandle");
        OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(this, URLUtilP.ApplyQueryCommit_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject object, String msg) {

                // A null or code-less reply leaves the first row editable and its submit area as
                // laid out.
                if (object == null || !object.has("code")) {
                    return;
                }
                try {
                    int code = object.getInt("code");
                    if (CodeEnum.CODE_0K.getType() != code) {
                        return;
                    }
                    if(object.has("data")){
                        String data = object.getString("data");
                        // No stored handling-unit rating, so the first-row submit area becomes
                        // visible and the stars stay tappable.
                        if(StringUtils.isStrEmpty(data)){
                            llSub.setVisibility(View.VISIBLE);
                        }else{
                            JSONObject dataObj = object.getJSONObject("data");
                            if(dataObj!=null){
                                // For example, "4" lights stars 1 to 4 and dims star 5, while a
                                // value outside "1" to "5" leaves the images as they were.
                                String star = dataObj.getString("result");
                                if("1".equals(star)){
                                    ivStar1.setImageResource(R.drawable.staron);
                                    ivStar2.setImageResource(R.drawable.starno);
                                    ivStar3.setImageResource(R.drawable.starno);
                                    ivStar4.setImageResource(R.drawable.starno);
                                    ivStar5.setImageResource(R.drawable.starno);
                                }else if("2".equals(star)){
                                    ivStar1.setImageResource(R.drawable.staron);
                                    ivStar2.setImageResource(R.drawable.staron);
                                    ivStar3.setImageResource(R.drawable.starno);
                                    ivStar4.setImageResource(R.drawable.starno);
                                    ivStar5.setImageResource(R.drawable.starno);
                                }else if("3".equals(star)){
                                    ivStar1.setImageResource(R.drawable.staron);
                                    ivStar2.setImageResource(R.drawable.staron);
                                    ivStar3.setImageResource(R.drawable.staron);
                                    ivStar4.setImageResource(R.drawable.starno);
                                    ivStar5.setImageResource(R.drawable.starno);
                                }else if("4".equals(star)){
                                    ivStar1.setImageResource(R.drawable.staron);
                                    ivStar2.setImageResource(R.drawable.staron);
                                    ivStar3.setImageResource(R.drawable.staron);
                                    ivStar4.setImageResource(R.drawable.staron);
                                    ivStar5.setImageResource(R.drawable.starno);
                                }else if("5".equals(star)){
                                    ivStar1.setImageResource(R.drawable.staron);
                                    ivStar2.setImageResource(R.drawable.staron);
                                    ivStar3.setImageResource(R.drawable.staron);
                                    ivStar4.setImageResource(R.drawable.staron);
                                    ivStar5.setImageResource(R.drawable.staron);
                                }
                                // Unlike the other two rows, a stored rating here also hides the
                                // submit area, which matches what a successful submitaccess does.
                                iscommit = true;
                                llSub.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so a failed lookup leaves the first row editable and its submit
            // area in its layout state.
            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onFinish() {

            }
        });
        OkGoUtils.getStringCallback(headers, params, requestOption);
    }

}
