/*
 * Screen for back-filling a ship quality assessment: it loads a checklist of items from the
 * server, lets the user mark each item as compliant or not, attaches photos with a reason, and
 * posts everything in one multipart request. init fills list and builds one QualityView per item
 * into llGoods, seeding map (mc_id to the chosen option index) and scoremap. The dropdown built by
 * initResultDialog updates map and the row's labels. Tapping a row opens showSelDialog, and its
 * TakePhoto results reach takeSuccess and showImg, which fill upImagMap, pathMap and files for the
 * item held in selMcid0. Submitting runs dosubmit, then getRunaway to set the penalty score, then
 * showDialog to confirm, and finally submit, which validates the form and uploads the detail,
 * record and qualityfile data together with files.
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
 * The activity is its own TakePhoto result listener and permission InvokeListener, so capture
 * results, gallery results and permission checks all come back to this instance and act on its
 * shared maps.
 */
public class QualityRepairAvtivity extends BaseActivity implements Validator.ValidationListener, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener
        , InvokeListener {


    //顶部返回按钮

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.et_mmsi)
    EditText etMmsi;
    @BindView(R.id.et_shipname)
    EditText etShipname;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.sc_main)
    ScrollView scMain;
    @BindView(R.id.bt_conmmit)
    Button btConmmit;
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * Rebuilt by initResultDialog on every check-result click, so it always belongs to the row
     * that was tapped last.
     */
    IndicatorDialog resultDialog;
    Context context;
    //获取控件的位置
    private int[] location = new int[2];

    /**
     * Display height, taken once in onCreate and compared with a row's on-screen y in
     * initResultDialog.
     */
    private int winHeight;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    /**
     * dropdown_list
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();


    private String user = null;
    private String ele = null;
    /**
     * runawaytimes and score are set by getRunaway before submit runs and are sent in the record
     * as runawayCount and preScore.
     */
    private int runawaytimes = 0;
    private int score = 0;

    /**
     * Stays null until init gets a success reply; submit returns at once while it is null.
     */
    ArrayList<QualityEvalutionBean> list = null;
    Map<String, QualityEvalutionBean> dataMap = null;
    List list1 = new ArrayList<QualityEvalutionBean>();
    /**
     * Maps mc_id to the selected option index (0 or 1). initOneQualityView adds one entry per
     * item, so submit uses a size that matches list as its sign that the rows are ready; duplicate
     * mc_ids would make map smaller and block submission.
     */
    HashMap<String, Integer> map = new HashMap<String, Integer>();
    /**
     * Only items with a positive score get an entry here (mc_id to check_code); such items use the
     * 加分/不加分 wording instead of 合规/不合规.
     */
    HashMap<String, String> scoremap = new HashMap<String, String>();

    Map<String, QualityFileBean> mapUpPic = new HashMap<String, QualityFileBean>();
    /**
     * selMcid is the item last touched when building a row or picking a result. selMcid0 is the
     * item the photo dialog was opened for, and showImg reads it when the asynchronous TakePhoto
     * result arrives.
     */
    private String selMcid = null;
    private String selMcid0 = null;
    private TakePhoto takePhoto = null;

    private PhotoAdapter photoAdapter;

    /**
     * Compression limits that configCompress applies to TakePhoto before each pick.
     */
    private int maxSize = 102400;
    private int picHeight = 700;
    private int picWidth = 700;

    /**
     * Largest number of images a single gallery pick may return.
     */
    private int limitSel = 4;

    /**
     * DCIM/Camera folder on external storage; captured photos are written here and registered with
     * the media store in takeSuccess.
     */
    private String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM +
            File.separator + "Camera" + File.separator;
    /**
     * filename and isTake are set when a photo dialog button is pressed and read back in
     * takeSuccess.
     */
    private String filename = "";
    private boolean isTake = false;
    /**
     * Kept by invoke while a permission request is pending, so onRequestPermissionsResult can
     * resume the TakePhoto call.
     */
    private InvokeParam invokeParam;
    private String usertype;
    private String compname;


    private SweetAlertDialog tipDialog = null;


    /**
     * Maps mc_id to that item's QualityFileBean and is serialized as qualityfile. submit checks it
     * for an entry before sending a non-compliant item, and choosing the compliant option removes
     * the item's entry.
     */
    Hashtable<String, QualityFileBean> upImagMap = new Hashtable<String, QualityFileBean>();
    /**
     * Every image file from every batch, in insertion order; all of them are uploaded under
     * fileName.
     */
    ArrayList<File> files = new ArrayList<File>();
    private SweetAlertDialog sweetAlertDialog;
    private TDialog dialogT;
    List pathlist = null;
    /**
     * Maps mc_id to that item's list of image names; the same list object becomes the file bean's
     * locapath.
     */
    private Map<String, List> pathMap = new HashMap<String, List>();
    private Double distance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto proxy first and hands it the saved state, matching
        // onSaveInstanceState, which also passes its bundle to TakePhoto.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_repair);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("船舶质量评估补录");
        context = this;
        // user and ele are stored JSON strings that are parsed only in submit: user supplies
        // loginname, and the first element of the ele array supplies eleid and center.
        user = SharePreferenceUtils.getString(this, Constants.QualityUser, "");
        ele = SharePreferenceUtils.getString(this, Constants.QualityEle, "");
        winHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        mLists.add("合规");
        mLists.add("不合规");

        mICons.add(R.drawable.ic_right_small);
        mICons.add(R.drawable.ic_wrong_small);

        usertype = SharePreferenceUtils.getString(this, Constants.QualityUserType, "");
        compname = SharePreferenceUtils.getString(this, Constants.QualityCompName, "");
        // Without a stored user type, init never runs, list stays null and every later submit
        // stops at its readiness check.
        if (StringUtils.isStrNotEmpty(usertype)) {

            init(usertype);
        }


    }


    @Override
    public void onValidationSucceeded() {


    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only errors on BootstrapEditText or MClearEditText views are shown, through setError;
        // errors on any other view are dropped.
        for (ValidationError error : errors) {
            View view = error.getView();

            String message = error.getCollatedErrorMessage(this);
            // Display error messages
            if (view instanceof BootstrapEditText || view instanceof MClearEditText) {

                ((EditText) view).setError(message);
            }
        }
    }


    @OnClick({R.id.iv_basetitle_back, R.id.bt_conmmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_basetitle_back:
                finish();
                break;

            // The commit button does not submit directly: it opens the phone dialog, which leads
            // through getRunaway and the confirm dialog to submit.
            case R.id.bt_conmmit:

                dosubmit();

                break;
        }
    }

    /**
     * Lazily wraps TakePhotoImpl in the library's invocation handler so that permission checks go
     * through invoke. showSelDialog uses the takePhoto field directly, so it depends on onCreate
     * having already created the instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void showMessage(String s) {
        ToastUtil.makeText(this, s);
    }

    /**
     * Looks up how many runaway records the MMSI has, then sets the pre-score penalty. One record
     * gives -20 and two or more give -40. The confirm dialog only opens on code 1. With zero
     * records, score is 0.
     */
    public void getRunaway(final String mmsi, final String phone, final String issend
    ) {
        HttpParams params = new HttpParams();
        final HttpHeaders headers = new HttpHeaders();

        params.put("mmsi", mmsi);

        OkGo.<String>get(URLUtil.QualityHistoryRunaway).
                headers(headers).params(params).tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            String str = response.body().toString();
                            JSONObject jsonObject = new JSONObject(str);
                            int code = jsonObject.getInt("code");
                            int data = jsonObject.getInt("data");


                            // Example: data 3 gives score -40, and data 1 gives -20. Code 0 and
                            // any other code leave the previous runawaytimes and score untouched
                            // and open no dialog, so the submission flow simply stops.
                            switch (code) {
                                case 0: {

                                    break;
                                }
                                case 1: {
                                    runawaytimes = data;
                                    score = 0;
                                    if (runawaytimes == 1) {
                                        score = -20;
                                    } else if (runawaytimes >= 2) {
                                        score = -40;
                                    }

                                    showDialog(phone, issend);
                                    break;
                                }

                                default:
                                    break;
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
                        ToastUtil.makeText(QualityRepairAvtivity.this, "网络故障");
                        hideLoading();
                    }
                });


    }


    /**
     * Validates the form, builds the record and detail payloads, and uploads them with all picked
     * files in one multipart POST. Every failed check returns early, and only the field checks and
     * the missing-image check show a message.
     */
    public void submit(String phone, String issend) {
        Intent intent2 = getIntent();
        EditText etShipName = (EditText) findViewById(R.id.et_shipname);
        String shipname = etShipName.getText().toString();
        EditText eTMmsi = (EditText) findViewById(R.id.et_mmsi);
        String mmsi = eTMmsi.getText().toString();

        if (StringUtils.isStrEmpty(shipname)) {
            showMessage("请填写船名！");
            return;
        }
        if (StringUtils.isStrEmpty(mmsi)) {
            showMessage("请填写MMSI！");
            return;
        }

        // Only the length is checked: "1234567890" is rejected, while a shorter or non-numeric
        // value passes.
        if (mmsi.length() > 9) {
            showMessage("请填写正确的MMSI！");
            return;
        }


        // Returns with no message when items never loaded or when some item has no map entry.
        if (list == null || map.size() != list.size()) {
            return;
        }
        // This local list holds the single record map, which is sent as record, while this.list
        // still holds the checklist items.
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        // This local user receives the loginname, while the field of the same name keeps the raw
        // JSON.
        String user = null;
        try {
            JSONObject object = new JSONObject(QualityRepairAvtivity.this.user);
            JSONObject polygon = new JSONArray(QualityRepairAvtivity.this.ele).getJSONObject(0);
            user = object.getString("loginname");
            String eleid = polygon.getString("eleid");
            String center = polygon.getString("center");

            hashMap.put("createdBy", user);
            hashMap.put("elementId", eleid);
            hashMap.put("checkGeom", center);
            hashMap.put("mmsi", mmsi);
            hashMap.put("cnShipName", shipname);
            hashMap.put("usertype", usertype);
            hashMap.put("companyName", compname);
            hashMap.put("runawayCount", String.valueOf(runawaytimes));
            hashMap.put("preScore", String.valueOf(score));
            hashMap.put("phone", phone);
            hashMap.put("issend", issend);
            list.add(hashMap);
            user = object.getString("loginname");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<QualityEvalutionBean> list3 = new ArrayList<>();
        ArrayList<QualityEvalutionBean> list2 = new ArrayList<>();
        // Labels each item from its option index: 0 becomes 合规, or 加分 when scoremap holds the
        // item's check_code; 1 becomes 不合规 or 不加分 in the same way.
        for (int i = 0; i < this.list.size(); i++) {
            QualityEvalutionBean bean = this.list.get(i);
            String mcName = bean.getMc_id();
            if (map.get(mcName) == null) {
                return;
            }
            Integer integer = map.get(mcName);
            if (scoremap.get(mcName) == bean.getCheck_code()) {
                bean.setCheck_result(integer == 0 ? "加分" : "不加分");
            } else {
                bean.setCheck_result(integer == 0 ? "合规" : "不合规");
            }
            // The beans in this.list are changed in place, and list2 holds those same objects.
            bean.setCreatedBy(user);
            list2.add(bean);
        }
        // Reached when the checklist loaded empty: map and list are both size 0, so the readiness
        // check passed, and nothing is sent.
        if (list2.size() == 0) {
            return;
        }
        System.out.println(list2);
        try {
            // Round-trips the beans through fastjson so the loop reads the serialized field names
            // check_result, mc_id and check_code.
            JSONArray array = new JSONArray(JSON.toJSONString(list2));
            for (int i = 0; i < list2.size(); i++) {
                JSONObject object2 = (JSONObject) array.get(i);
                String check_result = object2.getString("check_result");
                // Each non-compliant item is checked for an upImagMap entry; a missing entry shows
                // 请上传图片 and stops before any request is made.
                if ("不合规".equals(check_result)) {
                    String pubId = object2.getString("mc_id");
                    if (scoremap.get(pubId) != object2.getString("check_code")) {
                        if (upImagMap.get(pubId) == null) {
                            showMessage("请上传图片");
                            return;
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHeaders headers = new HttpHeaders();

        HttpParams params = new HttpParams();
        // detail carries the labelled items, record carries the one-element record list, and
        // qualityfile carries the per-item file beans keyed by mc_id.
        params.put("detail", JSON.toJSONString(list2));
        params.put("record", JSON.toJSONString(list));
        params.put("qualityfile", JSON.toJSONString(upImagMap));


        OkGo.<String>post(URLUtil.QualityHistorySubmit).isMultipart(true)
                .headers(headers).addFileParams("fileName", files)
                .params(params).tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            String string = response.body();
                            if (string == null || "".equals(string)) {
                                showMessage("网络故障");
                            } else {
                                JSONObject jsObject = new JSONObject(string);
                                int code1 = jsObject.getInt("code");
                                String msg = null;
                                if (jsObject.has("msg")) {
                                    msg = jsObject.getString("msg");
                                }
                                // Code 0 shows the server's msg, which is null if absent. Code 1
                                // reports success and closes the screen. Any other code shows a
                                // generic failure.
                                switch (code1) {

                                    case 0: {

                                        ToastUtil.makeText(QualityRepairAvtivity.this, msg);
                                        break;
                                    }
                                    case 1: {
                                        ToastUtil.makeText(QualityRepairAvtivity.this, "提交成功");
                                        // The item list is replaced only after a successful reply.
                                        QualityRepairAvtivity.this.list = new ArrayList<QualityEvalutionBean>();
                                        finish();
                                        break;
                                    }
                                    default: {
                                        ToastUtil.makeText(QualityRepairAvtivity.this, "提交失败");
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.makeText(QualityRepairAvtivity.this, "提交失败！");
                            e.printStackTrace();
                        } finally {
                            hideLoading();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(QualityRepairAvtivity.this, "网络故障");
                    }
                });
    }

    public void dosubmit() {
        // The phone dialog can be closed only through its buttons, because both outside-touch
        // cancel and back-press cancel are disabled.
        dialogT = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_report_mess)
                .setScreenWidthAspect(this, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_submit)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            // Both buttons close the dialog and continue to getRunaway with the
                            // entered phone and the MMSI field; they differ only in issend, "0"
                            // here and "1" for bt_submit, which reaches the record unchanged.
                            case R.id.bt_back: {
                                tDialog.dismiss();
                                String phone = ((EditText) viewHolder.getView(R.id.et_phone)).getText().toString();
                                EditText eTMmsi = (EditText) findViewById(R.id.et_mmsi);
                                String mmsi = eTMmsi.getText().toString();
                                getRunaway(mmsi, phone, "0");
                                break;
                            }
                            case R.id.bt_submit: {
                                String phone = ((EditText) viewHolder.getView(R.id.et_phone)).getText().toString();

                                EditText eTMmsi = (EditText) findViewById(R.id.et_mmsi);
                                String mmsi = eTMmsi.getText().toString();

                                getRunaway(mmsi, phone, "1");
                                tDialog.dismiss();


                                break;
                            }

                            default:
                                break;
                        }
                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();


    }

    /**
     * Fetches the checklist for the given user type and builds one row per item.
     */
    public void init(String user) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("name", user);
        OkGo.<String>get(URLUtil.QualityHistoryList).
                headers(headers).params(params).tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        try {
                            String str = response.body().toString();
                            JSONObject jsonObject = new JSONObject(str);
                            int code = jsonObject.getInt("code");
                            // Code 0 only shows a message and leaves list null. Any other non-1
                            // code sets an empty list, so submit later passes its readiness check
                            // but stops when list2 is empty.
                            switch (code) {
                                case 0: {
                                    ToastUtil.makeText(QualityRepairAvtivity.this, "未获取到数据");
                                    break;
                                }
                                case 1: {
                                    list = new ArrayList<QualityEvalutionBean>();
                                    if (jsonObject.has("data")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        if (jsonArray != null) {
                                            Type type = new TypeToken<ArrayList<QualityEvalutionBean>>() {
                                            }.getType();

                                            try {
                                                // If Gson fails, list remains the empty list created
                                                // above, so no rows are added.
                                                list = new Gson().fromJson(jsonArray.toString(), type);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (list != null && list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    // Each item gets a random client-side cdId; showImg
                                                    // copies it into the item's file bean, which links
                                                    // the uploaded photos to their detail entry.
                                                    list.get(i).setCdId(UUID.randomUUID().toString());
                                                    llGoods.addView(initOneQualityView(list.get(i)));
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }

                                default:
                                    list = new ArrayList<QualityEvalutionBean>();
                                    break;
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
                        ToastUtil.makeText(QualityRepairAvtivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Builds one row for an item and tags it with mc_id so findViewWithTag can find it later. It
     * seeds map and scoremap and attaches the result dropdown to the check control and the photo
     * flow to the whole row.
     */
    private QualityView initOneQualityView(final QualityEvalutionBean bean) {
        final QualityView qualityView = new QualityView(context, bean);
        qualityView.setTag(bean.getMc_id());

        selMcid = bean.getMc_id();

        // A positive-score item starts on option 1 with the 不加分 label and the wrong icon, and its
        // scoremap entry switches it to bonus wording. Other items start on option 0 with no label
        // change.
        if (bean.getScore() > 0) {
            map.put(selMcid, 1);
            scoremap.put(selMcid, bean.getCheck_code());
            qualityView.tvCheckResult.setText("不加分");
            qualityView.ivSelectView.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong_small));
        } else {
            map.put(selMcid, 0);
        }
        qualityView.setCheckLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's screen position has to be read before initResultDialog, which uses
                // location[1] to choose where the dialog opens.
                v.getLocationOnScreen(location);
                initResultDialog(qualityView, bean);
                resultDialog.show(v);

            }
        });

        qualityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which row the photos are for, because showImg runs later in a TakePhoto
                // callback with no reference to the row.
                selMcid0 = (String) qualityView.getTag();


                View view = llGoods.findViewWithTag(selMcid0);
                EditText etQualityReason = (EditText) view.findViewById(R.id.et_quality_reason);
                String editString = etQualityReason.getText().toString();
                // A reason is required before photos because showImg copies the row's reason text
                // into the file bean.
                if (StringUtils.isStrEmpty(editString)) {
                    showMessage("请先输入不合规理由，再上传图片！");
                    return;
                }

                showSelDialog();

            }


        });


        return qualityView;
    }

    /**
     * Shows the EmptyView in error type 1. Each network callback in this class calls hideLoading
     * when it finishes, whether it succeeded or failed.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);

        }
    }

    //拍照回调
    @Override
    public void takeSuccess(TResult result) {
        // Runs for both captures and gallery picks; only captures go on to the media store
        // registration below.
        showImg(result.getImages());

        if (isTake) {
            //将拍摄的照片登记到系统相册
            ContentValues values = new ContentValues();
            // Registers the same file, cameraPath + filename, that showSelDialog gave to
            // onPickFromCapture.
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.parse(cameraPath + filename);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        }

    }

    /**
     * Failures and cancellations leave every row and map unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {


    }

    /**
     * Passes the permission result to PermissionManager along with the invokeParam saved in
     * invoke, so the TakePhoto call that was waiting can go ahead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * A WAIT result means a permission request is pending, so the parameter is kept for
     * onRequestPermissionsResult. Any other result is returned without storing it.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    private void initResultDialog(QualityView qualityView, QualityEvalutionBean bean) {
        int direction = 12;
        int graGravity = 688;
        //控件下方剩余空间不足500时，改用另一种箭头方向和对齐方式
        if (winHeight - location[1] < 500) {
            direction = 13;
            graGravity = 689;
        }

        resultDialog = new IndicatorBuilder(this)
                .width(DensityUtils.dp2px(this, 160))
                .height(-1)
                .ArrowDirection(direction)
                .bgColor(Color.WHITE)
                .gravity(graGravity)
                .ArrowRectage(0.9f)
                .radius(18)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new DropDownAdapter() {
                    @Override
                    public void onBindView(DropViewHolder holder, int position) {
                        final TextView item = (TextView) holder.getView(R.id.item_add);
                        item.setText(mLists.get(position));
                        item.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);
                        // The divider line is hidden after the last option only.
                        if (position == mLists.size() - 1) {
                            holder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.item_line, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // The clicked position is stored straight into map, so position 1 means
                        // non-compliant in submit.
                        selMcid = bean.getMc_id();


                        map.put(selMcid, position);

                        if (position == 1) {
                            qualityView.llQualityPic.setVisibility(View.VISIBLE);
                            qualityView.ivSelectView.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong_small));
                            qualityView.tvCheckResult.setText("不合规");
                            // Bonus items keep the photo area hidden and show 不加分, so no photo is
                            // asked for on that path.
                            if (scoremap.get(selMcid) == bean.getCheck_code()) {
                                qualityView.llQualityPic.setVisibility(View.GONE);
                                qualityView.tvCheckResult.setText("不加分");
                            }

                        } else {

                            // Switching to compliant drops the item's file bean from qualityfile,
                            // but its thumbnails stay in the grid and its files stay in files.
                            if (upImagMap.get(selMcid) != null) {
                                upImagMap.remove(selMcid);
                            }

                            qualityView.llQualityPic.setVisibility(View.GONE);
                            qualityView.ivSelectView.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_small));
                            qualityView.tvCheckResult.setText("合规");

                            if (scoremap.get(selMcid) == bean.getCheck_code()) {
                                qualityView.tvCheckResult.setText("加分");
                            }
                        }
                        resultDialog.dismiss();
                    }

                    @Override
                    public int getItemCount() {
                        return mLists.size();
                    }

                    @Override
                    public boolean clickable() {
                        return true;
                    }

                    @Override
                    public int getLayoutID(int position) {
                        return R.layout.dialog_drop_item;
                    }
                })
                .create();
        // Touching outside closes the dropdown without changing map.
        resultDialog.setCanceledOnTouchOutside(true);
    }


    private void configCompress(TakePhoto takePhoto) {
        // The larger of picWidth and picHeight becomes the pixel limit, 700 with the current
        // values; enableReserveRaw keeps the original image alongside the compressed one.
        int maxSize = this.maxSize;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Returns the last path segment, extension included.
     */
    public static String getPicNameFromPath(String filePath) {
        String filenameString = "";


        // Backslashes are turned into slashes so Windows-style paths split the same way.
        filePath = filePath.replaceAll("\\\\", "/");

        String[] tmpstrings = filePath.split("/");

        // A path with no separator gives an empty string, e.g. "a.jpg" gives "", while "/a.jpg"
        // splits into ["", "a.jpg"] and gives "a.jpg".
        if (tmpstrings.length > 1) {
            filenameString = tmpstrings[tmpstrings.length - 1];
        }
        return filenameString;
    }

    private void showImg(ArrayList<TImage> imageArrayList) {


        // One bean is shared by the whole batch. Every image overwrites its reason, locapath,
        // fileId and cdId, so upImagMap ends up holding the last image's fileId for the item.
        QualityFileBean fileBean = new QualityFileBean();

        for (int i = 0; i < imageArrayList.size(); i++) {

            UpImageView imageView = new UpImageView(this, imageArrayList.get(i).getCompressPath());
            String withoutExtension = getPicNameFromPath(imageArrayList.get(i).getCompressPath());

            // If the item has no record yet, a new path list is started. Otherwise the item's own
            // list from its previous batch is extended.
            if ((upImagMap.get(selMcid0) == null)) {

                pathlist = new ArrayList<String>();
                pathMap.put(selMcid0, pathlist);
                // On a new list, inserting at index i as i counts up is the same as appending.
                pathlist.add(i, withoutExtension);

            } else {

                pathlist = pathMap.get(selMcid0);
                // On an existing list the new batch is inserted at the front: existing [a, b] plus
                // a batch c, d becomes [c, d, a, b].
                pathlist.add(i, withoutExtension);
            }


            View view = llGoods.findViewWithTag(selMcid0);
            EditText etQualityReason = (EditText) view.findViewById(R.id.et_quality_reason);
            String editString = etQualityReason.getText().toString();


            // files is filled the same way, so each new batch's files go ahead of files from
            // earlier batches.
            files.add(i, new File(imageArrayList.get(i).getCompressPath()));


            fileBean.setReason(editString);
            fileBean.setLocapath(pathlist);
            String fileId = UUID.randomUUID().toString();
            fileBean.setFileId(fileId);
            // Finds the last item with this mc_id and falls back to index 0 when none matches.
            int index = 0;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getMc_id().equals(selMcid0)) {
                    index = j;
                }
            }
            fileBean.setCdId(list.get(index).getCdId());
            upImagMap.put(selMcid0, fileBean);

            // The thumbnail goes into the grid of the row tagged with selMcid0.
            GridLayout gridLayout = (GridLayout) llGoods.findViewWithTag(selMcid0).findViewById(R.id.grid_layout);
            gridLayout.addView(imageView);

        }

    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        // Both flags are fixed to true, so the library's own gallery and image correction are
        // always switched on.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        boolean showOwnGallery = true;
        if (showOwnGallery) {
            builder.setWithOwnGallery(true);
        }
        boolean correctImg = true;
        if (correctImg) {
            builder.setCorrectImage(true);
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void showSelDialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_take_photo1)
                .setScreenWidthAspect(this, 0.99f)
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
                        // Compression and options are applied on every button press, before the
                        // pick starts, and a new timestamp filename is made even when the user
                        // cancels.
                        configCompress(takePhoto);
                        configTakePhotoOption(takePhoto);
                        filename = System.currentTimeMillis() + ".jpg";
                        /**存放路径下是否存在 没有则创建*/
                        File file = new File(cameraPath, filename);
                        // Creates the camera folder if needed so the capture has somewhere to
                        // write.
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        switch (view.getId()) {
                            case R.id.bt_photo_album:
                                isTake = false;
                                // Gallery picks return at most limitSel images, four with the
                                // current value.
                                takePhoto.onPickMultiple(limitSel);
                                tDialog.dismiss();
                                break;
                            case R.id.bt_take_photo:
                                isTake = true;
                                // The capture is written to imageUri, which takeSuccess later
                                // registers under the same cameraPath + filename.
                                takePhoto.onPickFromCapture(imageUri);
                                tDialog.dismiss();
                                break;
                            case R.id.tv_cancel_dialog:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();

    }

    @Override
    public void tofinsishDialog(String used_unit) {
        // Shows the given text in a one-button dialog that can be dismissed only with its button.
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
                .setContentText(used_unit).setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    @Override
    public void getDataFrom_Dialog(String shipname) {

    }

    private void showDialog(final String phone, final String issend) {
        // Dismisses any earlier confirm dialog so that repeated getRunaway replies leave only one
        // on screen.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }


        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
                .setContentText("确认提交").setConfirmText("确认").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // phone and issend come unchanged from dosubmit; submit may return early
                        // with no message, leaving the user on this screen.
                        submit(phone, issend);
                        sDialog.dismiss();

                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto's state is saved alongside the activity's, so the onCreate call can restore
        // it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Any exception from TakePhoto's result handling is printed and swallowed, so the
            // superclass call still runs.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onActivityResult(requestCode, resultCode, data);
    }
}
