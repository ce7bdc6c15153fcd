/*
 * Runs an Android screen for entering a ship quality evaluation: it loads the check items from the
 * server, shows one row per item where the user marks it compliant or not and can attach photos,
 * then posts everything as one multipart request. When the launching intent carries an "item" ship
 * record, its MMSI drives a lost-control lookup that sets a score deduction; without one the user
 * types ship name and MMSI. The item-to-result map, the photo record table and the file list are
 * filled by row taps and photo callbacks and read by submit(). Submission runs from the phone
 * dialog through a confirm dialog into submit().
 */
package com.garnevio.ses.activity.quality;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.apply.PollutantScanFragment;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.adapter.shipquality.DropDownAdapter;
import com.garnevio.ses.adapter.shipquality.DropViewHolder;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.shipquality.QualityEvalutionBean;
import com.garnevio.ses.domain.shipquality.QualityFileBean;
import com.garnevio.ses.domain.shipquality.QualityShipListBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.UpImageView;
import com.garnevio.ses.utils.DensityUtils;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 船舶质量评估
 */

public class QualityEvaluationHsAvtivity extends BaseActivity implements
        Validator.ValidationListener,
        PollutantScanFragment.MyDialog_Listener,
        TakePhoto.TakeResultListener,
        InvokeListener {
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.sc_main)
    ScrollView scMain;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.bt_conmmit)
    Button btConmmit;
    @BindView(R.id.ll_repair_quality)
    LinearLayout llRepairQuality;
    @BindView(R.id.card_search_view)
    LinearLayout searchCardView;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.tv_runaway)
    TextView tvRunaway;
    @BindView(R.id.ll_runaway_mess)
    LinearLayout llRunawayMess;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.et_shipname)
    EditText etShipname;
    @BindView(R.id.et_mmsi)
    EditText etMmsi;
    /**
     * Check items parsed in init(); null until a list response arrives, and submit() returns
     * silently while it is null. Replaced by a fresh empty list whenever a list or submit response
     * carries a code other than 0, before any parsing.
     */
    ArrayList<QualityEvalutionBean> list = null;
    Map<String, QualityEvalutionBean> dataMap = null;
    List list1 = new ArrayList();
    /**
     * Chosen result per item keyed by mc_id: 0 means 合规 and 1 means 不合规, matching the order of
     * mLists. Each row is entered as 0 when built, and submit() needs one entry per list element,
     * so two items sharing an mc_id leave it one short and block submission.
     */
    HashMap<String, Integer> map = new HashMap<String, Integer>();
    Context context;
    private int winHeight;
    /**
     * Screen position of the last tapped check view, filled by getLocationOnScreen; index 1, the y
     * value, decides in initResultDialog which direction the drop-down opens.
     */
    private int[] location = new int[2];
    /**
     * Drop-down for the tapped row, rebuilt on every tap so it binds that row's view and bean.
     */
    IndicatorDialog resultDialog;
    /**
     * Labels and icons of the drop-down are added in onCreate in the same order, so position 0
     * pairs 合规 with the right icon and position 1 pairs 不合规 with the wrong icon.
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    private String user = null;
    private String ele = null;
    /**
     * Lost-control count from getRunaway(), sent as runawayCount; stays 0 when no lookup is made
     * or it returns code 0.
     */
    private int runawaytimes = 0;
    /**
     * Pre-deducted score sent as preScore; negative once set, e.g. -20 for one lost-control
     * record.
     */
    private int score = 0;

    Map<String, QualityFileBean> mapUpPic = new HashMap<>();
    /**
     * mc_id of the row most recently built or tapped; initOneQualityHsView overwrites it for every
     * row, and the drop-down click sets it again before writing into map.
     */
    private String selMcid = null;
    //选择的mcId
    private String selMcid0 = null;
    private TakePhoto takePhoto = null;
    /**
     * Compression limits used in configCompress: 100 * 1024 = 102400 as the max size, and the
     * larger of picWidth and picHeight, 700, as the max pixel.
     */
    private int maxSize = 100 * 1024;
    private int picHeight = 700;
    private int picWidth = 700;
    /**
     * Most pictures one album pick may return.
     */
    private int limitSel = 4;
    private PhotoAdapter photoAdapter;

    private InvokeParam invokeParam;


    /**
     * Folder for camera captures under the DCIM Camera directory; takeSuccess joins it with
     * filename to register a capture in the media store.
     */
    private String cameraPath = Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_DCIM + File.separator +
            "Camera" + File.separator;
    //拍照的名称
    private String filename = "";
    //是否是拍照
    private boolean isTake = false;
    private SweetAlertDialog tipDialog = null;
    /**
     * Current confirm dialog, kept so showDialog can close a still-open one before showing
     * another.
     */
    private SweetAlertDialog sweetAlertDialog;
    private TDialog dialogT;
    /**
     * MMSI of the launching ship record, sent by init() with the list request; stays null when
     * there is no record.
     */
    private String MMSI;
    private String usertype;
    private String compname;
    private Double distance;
    /**
     * Photo record per item keyed by mc_id and serialised as qualityfile on submit; each record
     * holds the row's reason text, its picture names, a random file id and the item's cdId.
     */
    Hashtable<String, QualityFileBean> upImagMap = new Hashtable();
    /**
     * Every picked photo file across all rows, uploaded together under the single fileName
     * multipart key.
     */
    ArrayList<File> files = new ArrayList<>();
    /**
     * Name list of the row being filled by showImg, shared across calls.
     */
    List pathlist = null;

    /**
     * Contact phone from the ship record, used to prefill the phone box of the submit dialog.
     */
    private String tel;

    /**
     * Reads the stored user, element, user type and company strings, picks between the normal and
     * manual-entry layouts from the "item" extra, and starts the network loads. init() runs only
     * when a user type is stored; otherwise no rows are built, list stays null and submit() does
     * nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //必须要在super.onCreate(savedInstanceState);之前初始化。
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_evalution);
        ButterKnife.bind(this);
        context = this;
        // Raw JSON strings parsed later in submit(): user must hold loginname, and ele, when not
        // empty, is an array whose first entry supplies eleid and center.
        user = SharePreferenceUtils.getString(QualityEvaluationHsAvtivity.this, Constants.QualityUser, "");
        ele = SharePreferenceUtils.getString(QualityEvaluationHsAvtivity.this, Constants.QualityEle, "");
        // Full display height, compared with the tapped view's y in initResultDialog.
        winHeight = getWindowManager().getDefaultDisplay().getHeight();
        mLists.add("合规");
        mLists.add("不合规");
        mICons.add(R.drawable.ic_right_small);
        mICons.add(R.drawable.ic_wrong_small);

        //初始化船舶
        QualityShipListBean bean = (QualityShipListBean) getIntent().getSerializableExtra("item");
        // A ship record means a normal evaluation: its MMSI feeds the lost-control lookup and the
        // manual ship inputs stay hidden. Without one the manual inputs are shown and submit()
        // reads ship name and MMSI from them.
        if (bean != null) {

            tel = bean.getTel();
            String mmsistr = bean.getMmsi();
            MMSI = bean.getMmsi();
            getRunaway(mmsistr);
            tvBasetitleTitle.setText("船舶质量评估");
            llRepairQuality.setVisibility(View.GONE);

        } else {
            tvBasetitleTitle.setText("船舶质量评估补录");
            llRepairQuality.setVisibility(View.VISIBLE);
        }


        usertype = SharePreferenceUtils.getString(QualityEvaluationHsAvtivity.this, Constants.QualityUserType, "");
        compname = SharePreferenceUtils.getString(QualityEvaluationHsAvtivity.this, Constants.QualityCompName, "");

        // MMSI has to be set above before this call, since init() sends it with the list request.
        if (StringUtils.isStrNotEmpty(usertype))
            init(usertype);


    }


    /**
     * The back arrow closes the screen; the submit button opens the phone dialog rather than
     * posting directly.
     */
    @OnClick({R.id.bt_conmmit, R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back: {
                finish();
                break;
            }
            case R.id.bt_conmmit: {
                dosubmit();
                break;
            }

        }
    }


    /**
     * Creates the photo helper on first use and wraps it with TakePhotoInvocationHandler, so its
     * calls pass through invoke() for a permission check. onCreate, onSaveInstanceState and
     * onActivityResult all receive this same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /**
     * 消息
     */
    private void showMessage(String message) {
        ToastUtil.makeText(this, message);
    }

    /**
     *  提交
     */
    public void dosubmit() {

        // Shows a non-cancelable phone dialog prefilled with tel. Both buttons read the typed
        // phone, close the dialog and open the confirm dialog; bt_back passes issend "0" and
        // bt_submit passes "1", the only difference, which submit() forwards as issend.
        dialogT = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_report_mess)
                .setScreenWidthAspect(QualityEvaluationHsAvtivity.this, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_submit)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The lookup and prefill are wrapped so a failure is only logged and the
                        // dialog still opens.
                        try {
                            EditText phone = (EditText) viewHolder.getView(R.id.et_phone);
                            phone.setText(tel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {

                            case R.id.bt_back:
                                EditText viewById = (EditText) viewHolder.getView(R.id.et_phone);
                                String mobile0 = viewById.getText().toString();
                                showDialog(mobile0, "0");
                                tDialog.dismiss();
                                break;

                            case R.id.bt_submit:
                                EditText et_phone = (EditText) viewHolder.getView(R.id.et_phone);
                                String mobile = et_phone.getText().toString();
                                showDialog(mobile, "1");
                                tDialog.dismiss();
                                break;


                        }

                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * 提交任务
     */
    public void submit(String phone, String issend) {
        // Ship data comes from the "item" extra when present, otherwise from the manual inputs,
        // matching the two layouts chosen in onCreate; an empty name or MMSI stops here with a
        // prompt.
        String shipnameCn = "";
        String mmsi = "";
        QualityShipListBean bean = (QualityShipListBean) getIntent().getSerializableExtra("item");
        if (bean != null) {
            mmsi = bean.getMmsi();
            shipnameCn = bean.getShipnameCn();
        } else {
            shipnameCn = ((EditText) findViewById(R.id.et_shipname)).getText().toString();
            mmsi = ((EditText) findViewById(R.id.et_mmsi)).getText().toString();
        }

        if (StringUtils.isStrEmpty(shipnameCn)) {
            showMessage("请填写船名！");
            return;
        }
        if (StringUtils.isStrEmpty(mmsi)) {
            showMessage("请填写MMSI！");
            return;
        }

        // No rows loaded, or a row without a result entry, ends here with no message. Example: 5
        // rows with 5 map entries pass; 5 rows whose mc_ids include one duplicate give 4 entries
        // and stop.
        if (list == null || map.size() != list.size()) {
            return;
        }

        List list3 = new ArrayList();
        HashMap hashMap = new HashMap();
        String user0 = null;
        try {
            // Every JSONException here can only come before list3.add and before user0 is
            // assigned, so on failure record goes out as an empty list and every detail gets a
            // null createdBy.
            JSONObject jsonobject = new JSONObject(user);
            // Defaults used when ele is empty: element id "00" and an empty geometry.
            String elementid = "00";
            String geom = "";

            if (ele != null && !"".equals(ele)) {
                JSONArray jasonArray = new JSONArray(ele);
                JSONObject jasonObject = jasonArray.getJSONObject(0);
                elementid = jasonObject.getString("eleid");
                geom = jasonObject.getString("center");
            }
            user0 = jsonobject.getString("loginname");

            hashMap.put("createdBy", user0);
            hashMap.put("elementId", elementid);
            hashMap.put("checkGeom", geom);
            hashMap.put("mmsi", mmsi);
            hashMap.put("cnShipName", shipnameCn);
            hashMap.put("usertype", usertype);
            hashMap.put("companyName", compname);
            // Count and score go as strings; score is already negative, e.g. "-40" after two or
            // more lost-control records.
            hashMap.put("runawayCount", String.valueOf(runawaytimes));
            hashMap.put("preScore", String.valueOf(score));
            hashMap.put("phone", phone);
            hashMap.put("issend", issend);


            list3.add(hashMap);

            user0 = jsonobject.getString("loginname");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        List pathlist = new ArrayList();

        ArrayList list2 = new ArrayList();
        // Writes each chosen index into its bean as text, 0 as 合规 and any other value as 不合规. The
        // beans in list are changed in place, so a repeated submit overwrites the same objects.
        for (int i = 0; i < list.size(); i++) {
            QualityEvalutionBean qualityEvalutionBean = list.get(i);
            String key = qualityEvalutionBean.getMc_id();
            if (this.map.get(key) == null) {
                return;
            }
            qualityEvalutionBean.setCheck_result(this.map.get(key) == 0 ? "合规" : "不合规");
            qualityEvalutionBean.setCreatedBy(user0);
            list2.add(qualityEvalutionBean);
        }

        // Reached only when list and map are both empty, since the size check above already
        // matched them.
        if(list2.size()==0){
            return;
        }

        System.out.println(list2);


        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Three JSON form fields: detail is the per-item result list, record the single header
        // entry, and qualityfile the mc_id-keyed photo table, all serialised with fastjson.
        params.put("detail", JSON.toJSONString(list2), new boolean[0]);
        params.put("record", JSON.toJSONString(list3), new boolean[0]);
        params.put("qualityfile", JSON.toJSONString(upImagMap), new boolean[0]);

        // Multipart post carrying every collected file under one key, tagged with this activity.
        PostRequest<String> tag =
                OkGo.<String>post(URLUtil.QualityHistorySubmit)
                .isMultipart(true).headers(headers)
                .addFileParams("fileName", files)// 这里支持一个key传多个文件
                .params(params)
                .tag(this);

        tag.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String body = response.body();
                                // An empty body is reported as a network fault.
                                if (body == null || "".equals(body)) {
                                    showMessage("网络故障");
                                } else {
                                    JSONObject jasonObject = new JSONObject(body);
                                    int code = jasonObject.getInt("code");
                                    String msg = jasonObject.getString("msg");

                                    // Code 0 only shows the server message and keeps the screen
                                    // open; any other code first empties list, and code 1 then
                                    // shows the message and closes. After another code, with rows
                                    // loaded, the empty list fails the size check so later submits
                                    // return early.
                                    if (code == 0) {
                                        ToastUtil.makeText(QualityEvaluationHsAvtivity.this, msg);
                                    } else {
                                        list = new ArrayList();
                                        if (code == 1) {
                                            ToastUtil.makeText(QualityEvaluationHsAvtivity.this, msg);
                                            finish();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtil.makeText(QualityEvaluationHsAvtivity.this, "网络故障");
                                e.printStackTrace();
                            } finally {
                                // Runs whether parsing succeeded or not.
                                hideLoading();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed request keeps list, map and files unchanged, so confirming
                            // again resends the same data.
                            hideLoading();
                            ToastUtil.makeText(QualityEvaluationHsAvtivity.this, "网络故障");
                        }

                    }

        );
    }

    /**
     * 查询失控船
     */
    public void getRunaway(String mmsi) {
        // Asks the server how often this MMSI was recorded as a lost-control ship. Code 0 hides
        // the notice; code 1 stores the count and turns it into a deduction: 1 time gives 20, 2 or
        // more give 40, anything else none.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("mmsi", mmsi, new boolean[0]);
        OkGo.<String>get(URLUtil.QualityHistoryRunaway).headers(headers).params(params).tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 try {
                                     // A missing code or data field throws JSONException, which is
                                     // only logged, leaving runawaytimes and score as they were.
                                     String body = response.body().toString();
                                     JSONObject jasonObject = new JSONObject(body);
                                     int code = jasonObject.getInt("code");
                                     int data = jasonObject.getInt("data");

                                     if (code == 0) {
                                         llRunawayMess.setVisibility(View.GONE);
                                     } else {
                                         if (code == 1) {

                                             runawaytimes = data;

                                             // Example: data 3 gives runawaytimes 3, score -40 and
                                             // the text ...3次,预扣分40. data 0 with code 1 leaves
                                             // score 0 but still shows the notice with 0. data is
                                             // reused for the positive amount shown, while score
                                             // holds the negative.
                                             if (runawaytimes == 1) {
                                                 data = 20;
                                                 score = -data;
                                             } else if (runawaytimes >= 2) {
                                                 data = 40;
                                                 score = -data;
                                             } else {
                                                 data = 0;
                                             }

                                             llRunawayMess.setVisibility(View.VISIBLE);

                                             tvRunaway.setText("该船舶累计失控船舶" + runawaytimes + "次,预扣分" + data);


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
                                 ToastUtil.makeText(QualityEvaluationHsAvtivity.this, "网络故障");
                                 hideLoading();
                             }


                         }

                );
    }

    /**
     * 初始化
     */
    public void init(String name) {
        // Loads the check items for the user type and MMSI and adds one row per item to llGoods.
        // Code 0 shows the message and closes the screen; code 1 with a data array is parsed with
        // Gson; any other code leaves list empty and builds no rows.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("name", name, new boolean[0]);
        params.put("mmsi", MMSI, new boolean[0]);

        OkGo.<String>get(URLUtil.QualityHistoryList).headers(headers).params(params).tag(this)
                .execute(new StringCallback()

                        {
                            @Override
                            public void onSuccess(Response<String> response) {
                                System.out.println("--1122-----response");
                                try {
                                    String body = response.body().toString();
                                    JSONObject jasonObject = new JSONObject(body);
                                    int code = jasonObject.getInt("code");
                                    String msg = jasonObject.getString("msg");

                                    if (code == 0) {
                                        ToastUtil.makeText(QualityEvaluationHsAvtivity.this, msg);
                                        finish();
                                    } else {
                                        // Emptied before parsing, so a failed Gson parse, which is
                                        // only logged, leaves an empty list rather than an older
                                        // one.
                                        list = new ArrayList();
                                        if (code == 1) {
                                            if (jasonObject.has("data")) {
                                                JSONArray jsonArray = jasonObject.getJSONArray("data");
                                                if (jsonArray != null) {
                                                    Type type = new TypeToken<ArrayList<QualityEvalutionBean>>() {
                                                    }.getType();
                                                    try {
                                                        list = new Gson().fromJson(jsonArray.toString(), type);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();

                                                    }
                                                    if (list != null && list.size() > 0) {
                                                        for (int i = 0; i < list.size(); i++) {

                                                            // Random cdId per item, copied later into the item's
                                                            // photo record in showImg so record and detail carry
                                                            // the same id.
                                                            list.get(i).setCdId(UUID.randomUUID().toString());
                                                            QualityHsView qualityHsView = initOneQualityHsView(list.get(i));
                                                            llGoods.addView(qualityHsView);
                                                        }
                                                    }
                                                }


                                            }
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
                                ToastUtil.makeText(QualityEvaluationHsAvtivity.this, "网络故障");
                                hideLoading();
                            }


                        }

                );
    }


    /**
     * 初始化一个质量评估细节
     */
    private QualityHsView initOneQualityHsView(final QualityEvalutionBean bean) {
        // Tags the row with mc_id so showImg can find it with findViewWithTag, and enters 0 (合规)
        // in map so every row starts compliant and submit's size check passes without any tap.
        final QualityHsView qualityHsView = new QualityHsView(context, bean);
        qualityHsView.setTag(bean.getMc_id());
        selMcid = bean.getMc_id();
        map.put(selMcid, 0);
        qualityHsView.setCheckLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap position must be stored before initResultDialog, which reads location[1]
                // to pick the opening direction.
                v.getLocationOnScreen(location);
                initResultDialog(qualityHsView, bean);
                resultDialog.show(v);
            }
        });

        return qualityHsView;
    }


    /**
     * Paired with hideLoading, which each network callback here calls when it finishes; the null
     * check covers a missing bound view.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }


    /**
     * 配置压缩
     */
    private void configCompress(TakePhoto takePhoto) {
        // Max pixel is the larger side, 700 here; enableReserveRaw(true) asks the library to keep
        // the uncompressed original next to the compressed file.
        CompressConfig config =
                new CompressConfig.Builder().setMaxSize(maxSize)
                        .setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
                        .enableReserveRaw(true)
                        .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 取路径中的图片名字
     */
    public static String getPicNameFromPath(String path) {
        // Turns each backslash into a slash, then returns the part after the last slash. Example:
        // "a\b\c.jpg" becomes "a/b/c.jpg" and yields "c.jpg"; a path with no slash splits into one
        // part and returns an empty string.
        String path1 = path.replaceAll("\\\\", "/");
        String[] list = path1.split("/");
        if (list.length > 1) {
            return list[list.length - 1];
        }

        return "";
    }


    /**
     * 显示照片
     */
    private void showImg(ArrayList<TImage> images) {
        // One QualityFileBean is made per call and reused for every image, so after the loop the
        // entry for selMcid0 holds the row's current reason, a name list with the whole batch and
        // the file id drawn for the last image. Each image also gets a thumbnail in the row's
        // grid.
        QualityFileBean qualityFileBean = new QualityFileBean();
        for (int i = 0; i < images.size(); i++) {
            UpImageView upImageView = new UpImageView(QualityEvaluationHsAvtivity.this, images.get(i).getCompressPath());

            String picname = getPicNameFromPath(images.get(i).getCompressPath());
            // A new name list is started only when this item has no photo record yet; otherwise
            // names are added to the list of this item's photo record.
            if (upImagMap.get(selMcid0) == null) {
                pathlist = new ArrayList();
                pathlist.add(i, picname);
            } else {
                pathlist = upImagMap.get(selMcid0).getLocapath();
                pathlist.add(i, picname);
            }
            View valueAt0 = llGoods.findViewWithTag(selMcid0);
            EditText et_quality_reason = (EditText) valueAt0.findViewById(R.id.et_quality_reason);
            String reasonTxt = et_quality_reason.getText().toString();
            // Inserting at index i puts the new batch, in its own order, ahead of files collected
            // earlier, in upload order.
            files.add(i, new File(images.get(i).getCompressPath()));
            qualityFileBean.setReason(reasonTxt);
            qualityFileBean.setLocapath(pathlist);
            qualityFileBean.setFileId(UUID.randomUUID().toString());

            // Finds the list index whose mc_id equals selMcid0, keeping the last match; with no
            // match j stays 0 and the first item's cdId is used.
            int j = 0;
            for (int indexA = 0; indexA < list.size(); indexA++) {
                if (list.get(indexA).getMc_id().equals(selMcid0)) {
                    j = indexA;
                }
            }

            qualityFileBean.setCdId(list.get(j).getCdId());

            upImagMap.put(selMcid0, qualityFileBean);

            GridLayout portraitPictures = (GridLayout) valueAt0.findViewById(R.id.grid_layout);

            portraitPictures.addView(upImageView);
        }


    }


    /**
     * 配置TakePhotoOption
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        // Picks several photos through the library's own gallery and turns on orientation
        // correction of the returned images.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 展示选择拍照或者从相册获取
     */
    private void showSelDialog() {
        // Bottom sheet with cancel, camera and album buttons. Every click, cancel included,
        // applies compression and options and creates a fresh file name and its folder before the
        // branch; the camera branch saves to that file and sets isTake, while the album branch
        // allows up to limitSel pictures.
        TDialog dialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_take_photo)
                .setScreenWidthAspect(QualityEvaluationHsAvtivity.this, 0.99f)
                .setHeight(400)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_cancel_dialog, R.id.bt_take_photo, R.id.bt_photo_album)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        //使用上面的配置项，创建CompressConfig 压缩图片
                        configCompress(takePhoto);
                        //配置自带相册的配置
                        configTakePhotoOption(takePhoto);


                        // The current time in milliseconds gives each capture its own name, which
                        // takeSuccess reads back from this field.
                        filename = System.currentTimeMillis() + ".jpg";
                        File file = new File(cameraPath, filename);
                        // 创建存储图片的文件夹
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }

                        Uri imgUri = Uri.fromFile(file);

                        switch (view.getId()) {
                            case R.id.tv_cancel_dialog:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_take_photo:
                                isTake = true;
                                takePhoto.onPickFromCapture(imgUri);
                                tDialog.dismiss();
                                break;
                            case R.id.bt_photo_album:
                                isTake = false;
                                takePhoto.onPickMultiple(limitSel);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {

        if (empty != null) {
            empty.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the two-entry drop-down for one row. With winHeight 1920 and a tap at y 1500 the gap
     * is 420, under 500, so the first direction and gravity pair is used; a tap at y 800 leaves
     * 1120 and takes the second.
     */
    private void initResultDialog(final QualityHsView qualityHsView, final QualityEvalutionBean bean) {

        // 靠近屏幕底部时向上弹出
        int direction;
        int gravity;
        if (winHeight - location[1] < 500) {
            direction = 13;
            gravity = 689;
        } else {
            direction = 12;
            gravity = 688;
        }
        // Width is 160 dp converted to pixels for the current screen density.
        resultDialog = new IndicatorBuilder(this)
                .width(DensityUtils.dp2px(this, 160))
                .height(-1)
                .ArrowDirection(direction)
                .bgColor(Color.WHITE)
                .gravity(gravity)
                .ArrowRectage(0.9f)
                .radius(18)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new DropDownAdapter() {

                    @Override
                    public int getItemCount() {
                        return mLists.size();
                    }

                    @Override
                    public void onBindView(DropViewHolder holder, int position) {
                        TextView itemView = (TextView) holder.getView(R.id.item_add);
                        itemView.setText(mLists.get(position));

                        itemView.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);

                        //设置最后一条的分隔线隐藏
                        if (position == mLists.size() - 1) {
                            holder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.item_line, View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean clickable() {
                        return true;
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // Stores the tapped position as the row's result and updates the row's
                        // icon and text to match, so what submit() sends equals what the row
                        // shows.
                        selMcid = bean.getMc_id();
                        map.put(selMcid, position);
                        if (position == 1) {
                            qualityHsView.ivSelectView.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong_small));
                            qualityHsView.tvCheckResult.setText("不合规");
                        } else {
                            qualityHsView.ivSelectView.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_small));
                            qualityHsView.tvCheckResult.setText("合规");
                        }

                        resultDialog.dismiss();
                    }

                    @Override
                    public int getLayoutID(int position) {
                        return R.layout.dialog_drop_item;
                    }
                }).create();
        resultDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * 显示Sweet提示窗口
     */
    private void showDialog(final String phone, final String issend) {
        // Closes any confirm dialog still showing before replacing the field, so one stays open at
        // a time. Confirm calls submit() with the phone and issend from the phone dialog; cancel
        // just closes.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        sweetAlertDialog = new SweetAlertDialog(QualityEvaluationHsAvtivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("确认提交")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog okSweetDialog) {
                        submit(phone, issend);
                        okSweetDialog.dismiss();


                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog cancelSweetDialog) {
                        cancelSweetDialog.dismiss();
                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    /**
     * Callback of the scan fragment listener; the data is not used here.
     */
    @Override
    public void getDataFrom_Dialog(String data) {


    }


    @Override
    public void tofinsishDialog(String mes) {
        // Shows the given message in a non-cancelable dialog whose single button closes it; the
        // screen stays open.
        tipDialog = new SweetAlertDialog(QualityEvaluationHsAvtivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(mes)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();

    }


    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Puts each error message on its field; only BootstrapEditText and MClearEditText fields
        // show one, other views are skipped.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof BootstrapEditText) {
                ((BootstrapEditText) view).setError(message);
            } else if (view instanceof MClearEditText) {
                ((MClearEditText) view).setError(message);
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        if (isTake) {
            //插入Android系统相册
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }

    /**
     * A failed or cancelled pick leaves rows, photo records and files unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Turns the answer into a permission type and lets the library resume the call that invoke()
     * saved in invokeParam.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Called by the wrapped TakePhoto before a guarded call. When the check returns WAIT, the call
     * is kept in invokeParam so onRequestPermissionsResult can resume it once the user answers.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Photo helper state is saved before the base class, the same order as in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Forwards the result to the photo helper, which then calls takeSuccess, takeFail or
     * takeCancel; its exceptions are only logged, so super still gets the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
