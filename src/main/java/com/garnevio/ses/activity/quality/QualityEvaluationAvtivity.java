/*
 * Lets a user rate one ship against a checklist fetched from the server, attach photos to items
 * marked non-compliant, and post the result as one multipart request. onCreate reads the ship from
 * the "item" extra and login data from shared preferences, then loads the runaway history, which
 * sets a pre-deduction, and the checklist, which init turns into one QualityView per item. Each
 * item's choice lives in map, keyed by mc_id. Photos come back through TakePhoto to takeSuccess
 * and showImg, which fill upImagMap and files. The commit button leads through a phone dialog and
 * a confirmation to submit.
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
 * Description:船舶质量评估/高质量选船
 */
public class QualityEvaluationAvtivity extends BaseActivity implements Validator.ValidationListener, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Phone-entry dialog built by dosubmit; both of its buttons lead on to the confirmation in
     * showDialog.
     */
    private TDialog dialogT;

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
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_empty)
    EmptyView empty;
    @BindView(R.id.search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.ll_repair_quality)
    LinearLayout llRepairQuality;
    @BindView(R.id.ll_runaway_mess)
    LinearLayout llRunawayMess;
    @BindView(R.id.tv_runaway)
    TextView tvRunaway;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.bt_conmmit)
    Button btConmmit;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.sc_main)
    ScrollView scMain;
    ImageView cardSearchBack;
    ImageView cardSearchImg;

    /**
     * Ship phone from the intent extra; it prefills the phone field in dosubmit's dialog and is
     * read again in submit.
     */
    private String tel;
    private Double distance;

    /**
     * Display height in pixels, read once in onCreate; initResultDialog compares it with
     * location[1] to choose the popup layout.
     */
    private int winHeight;
    /**
     * Screen position of the last tapped check control. The click listener fills it right before
     * initResultDialog reads its y value.
     */
    private int location[] = new int[2];
    /**
     * Parallel lists that back the result popup. The tapped row's index is what goes into map: 0
     * is the first option ("合规") and 1 the second ("不合规").
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    /**
     * user holds a JSON object with "loginname"; ele holds a JSON array whose first element has
     * "eleid" and "center". Both are parsed only in submit.
     */
    private String user = null;
    private String ele = null;
    private String MMSI;

    /**
     * Set by getRunaway. score is 0, -20 or -40 and is sent as preScore; runawaytimes is sent as
     * runawayCount.
     */
    private int runawaytimes = 0;
    private int score = 0;

    IndicatorDialog resultDialog;
    Context context;
    /**
     * Checklist parsed in init. While it is null, submit returns at once with no message.
     */
    ArrayList<QualityEvalutionBean> list = null;
    Map<String, QualityEvalutionBean> dataMap = null;
    List list1 = new ArrayList();
    /**
     * mc_id to chosen option index. initOneQualityView gives every item an entry, so its size
     * matches list's size whenever the ids are distinct.
     */
    HashMap<String, Integer> map = new HashMap<>();
    /**
     * mc_id to check_code, filled only for items whose score is above 0. Later checks compare the
     * stored reference with ==.
     */
    HashMap<String, String> scoremap = new HashMap<>();

    Map<String, QualityFileBean> mapUpPic = new HashMap<>();

    /**
     * selMcid is the last id written into map. selMcid0 is the item whose photos are being picked,
     * and showImg reads it when the picker returns.
     */
    private String selMcid = null;
    private String selMcid0 = null;

    private TakePhoto takePhoto = null;
    private PhotoAdapter photoAdapter;
    /**
     * 100 * 1024 = 102400 goes to CompressConfig.setMaxSize. The 700 values become the max pixel
     * size, and limitSel caps album selection at 4.
     */
    private int maxSize = 100 * 1024;
    private int picHeight = 700, picWidth = 700;
    private int limitSel = 4;

    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can resume
     * the TakePhoto call.
     */
    private InvokeParam invokeParam;
    // 系统相机路径
    private String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Name of the capture file, regenerated on each picker-dialog click. isTake is true only when
     * the camera was used, so takeSuccess registers only those files with the media store.
     */
    private String filename = "";
    private boolean isTake = false;
    private SweetAlertDialog tipDialog = null;

    /**
     * mc_id to picture metadata, serialized as "qualityfile". An entry is dropped when its item is
     * switched back to option 0.
     */
    Hashtable<String, QualityFileBean> upImagMap = new Hashtable<>();
    /**
     * Compressed files picked for any item, all uploaded under "fileName". showImg inserts each
     * new batch at the front.
     */
    ArrayList<File> files = new ArrayList<>();
    private SweetAlertDialog sweetAlertDialog;
    private String usertype;
    private String compname;
    List pathlist = null;
    /**
     * mc_id to file-name list. Entries stay here even after the matching upImagMap entry is
     * removed.
     */
    Map<String, List> pathlistMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and handed the saved state before super.onCreate, in the same order
        // that onSaveInstanceState uses.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_evalution);
        ButterKnife.bind(this);
        context = this;
        user = SharePreferenceUtils.getString(this, Constants.QualityUser, "");
        ele = SharePreferenceUtils.getString(this, Constants.QualityEle, "");
        winHeight = getWindowManager().getDefaultDisplay().getHeight();
        mLists.add("合规");
        mLists.add("不合规");
        mICons.add(R.drawable.ic_right_small);
        mICons.add(R.drawable.ic_wrong_small);
        // When the extra is absent, the runaway lookup is skipped and MMSI stays null for the
        // checklist request in init.
        QualityShipListBean itemShips = (QualityShipListBean) getIntent().getSerializableExtra("item");
        if (itemShips != null) {
            tel = itemShips.getTel();
            String imo = itemShips.getMmsi();
            MMSI = itemShips.getMmsi();
            // The runaway lookup runs even for an empty mmsi. The repair-quality section is shown
            // only in that empty case.
            getRunaway(imo);
            if (StringUtils.isStrEmpty(imo)) {
                llRepairQuality.setVisibility(View.VISIBLE);
            } else {
                llRepairQuality.setVisibility(View.GONE);
            }
        }
        usertype = SharePreferenceUtils.getString(this, Constants.QualityUserType, "");
        compname = SharePreferenceUtils.getString(this, Constants.QualityCompName, "");
        // The checklist is loaded only when a user type is stored. A "jy" substring picks the
        // title, and the user type itself is sent as the "name" parameter.
        if (StringUtils.isStrNotEmpty(usertype)) {
            if (usertype.contains("jy")) {
                tvBasetitleTitle.setText("高质量选船");
            } else {
                tvBasetitleTitle.setText("船舶质量评估");
            }
            init(usertype);
        }
    }

    @OnClick({R.id.iv_basetitle_back, R.id.bt_conmmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.bt_conmmit:
                dosubmit();
                break;
        }
    }

    /**
     * Built lazily. TakePhotoInvocationHandler wraps the instance so that its calls go through
     * invoke() for a permission check first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void showMessage(String msg) {
        ToastUtil.makeText(this, msg);
    }

    /**
     * Reads "code" and "data" as ints. Code 0 hides the banner; code 1 stores data as the count.
     * For example, code 1 with data 3 gives runawaytimes 3, score -40 and a banner naming 3 and
     * 40. Any other code changes nothing. "data" is read before the code is checked, so a missing
     * "data" throws a JSONException, which is caught, and the banner stays as it was.
     */
    public void getRunaway(final String mmsi) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("mmsi", mmsi);
        OkGo.<String>get(URLUtil.QualityHistoryRunaway).headers(headers).params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body().toString();
                            JSONObject object = new JSONObject(str);
                            int status = object.getInt("code");
                            int code = object.getInt("data");
                            if (status == 0) {
                                llRunawayMess.setVisibility(View.GONE);
                            } else if (status == 1) {
                                runawaytimes = code;
                                if (runawaytimes == 1) {
                                    score = -20;
                                    llRunawayMess.setVisibility(View.VISIBLE);
                                    tvRunaway.setText("该船舶累计失控船舶" + runawaytimes + "次,预扣分20");
                                } else if (runawaytimes >= 2) {
                                    score = -40;
                                    llRunawayMess.setVisibility(View.VISIBLE);
                                    tvRunaway.setText("该船舶累计失控船舶" + runawaytimes + "次,预扣分40");
                                } else if (runawaytimes == 0) {
                                    llRunawayMess.setVisibility(View.GONE);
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
                        ToastUtil.makeText(QualityEvaluationAvtivity.this, "网络故障");
                        hideLoading();
                    }
                });

    }

    /**
     * Reads the ship from the intent again and sends nothing unless every checklist item has an
     * entry in map. For example, three items with three map entries pass; three items with two
     * entries return silently.
     */
    private void submit(String phone, String issend) {
        QualityShipListBean itemShip = (QualityShipListBean) getIntent().getSerializableExtra("item");
        String mmsi = itemShip.getMmsi();
        String shipnameCn = itemShip.getShipnameCn();
        tel = itemShip.getTel();

        if (list != null && map.size() == list.size()) {
        } else {
            return;
        }

        if (shipnameCn == null) {
            showMessage("未获取到船名！");
            return;
        }
        // This local list shadows the field and holds the single record map. If parsing user or
        // ele fails, it stays empty and createdBy stays null.
        List list = new ArrayList();
        HashMap<String, String> jsob = new HashMap();
        String createdBy = null;
        JSONObject jsonObject = null;
        JSONObject jso = null;
        try {
            jso = new JSONObject(user);
            // Only the first element of the ele array is used, for the element id and the ship's
            // coordinates.
            jsonObject = new JSONArray(ele).getJSONObject(0);
            createdBy = jso.getString("loginname");
            String elementId = jsonObject.getString("eleid");//船舶坐标点id
            String checkGeom = jsonObject.getString("center");//船舶实时坐标

            jsob.put("createdBy", createdBy);
            jsob.put("elementId", elementId);
            jsob.put("checkGeom", checkGeom);
            jsob.put("mmsi", mmsi);
            jsob.put("cnShipName", shipnameCn);
            jsob.put("usertype", usertype);
            jsob.put("companyName", compname);
            jsob.put("runawayCount", String.valueOf(runawaytimes));
            jsob.put("preScore", String.valueOf(score));
            jsob.put("phone", phone);
            jsob.put("issend", issend);
            list.add(jsob);
            createdBy = jso.getString("loginname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<QualityFileBean> fileList1 = new ArrayList<>();
        List<QualityEvalutionBean> list1 = new ArrayList<>();

        // Turns each stored option index into a label. For an unscored item, 0 becomes "合规" and 1
        // becomes "不合规". For a scored item, 0 becomes "加分" and 1 becomes "不加分". A bean without a
        // map entry aborts the whole submission.
        for (int i = 0; i < this.list.size(); i++) {
            String key = null;
            QualityEvalutionBean bean = this.list.get(i);
            key = bean.getMc_id();
            if (map.get(key) != null) {
                Integer num = map.get(key);
                // The reference comparison holds for items whose own check_code object was stored
                // in scoremap by initOneQualityView.
                if (scoremap.get(key) == bean.getCheck_code()) {
                    bean.setCheck_result(num == 0 ? "加分" : "不加分");
                } else {
                    bean.setCheck_result(num == 0 ? "合规" : "不合规");
                }
                bean.setCreatedBy(createdBy);
                list1.add(bean);
            } else {
                return;
            }
        }

        // An empty checklist leaves nothing to send.
        if (list1.size() == 0) {
            return;
        }
        System.out.println(list1);
        try {
            // Round-trips the beans through fastjson so that check_result, mc_id and check_code
            // can be read as JSON fields.
            JSONArray jsonArray = new JSONArray(JSON.toJSONString(list1));
            for (int k = 0; k < list1.size(); k++) {
                JSONObject object = (JSONObject) jsonArray.get(k);
                String check_result = object.getString("check_result");
                if ("不合规".equals(check_result)) {
                    String mc_id = object.getString("mc_id");
                    // An item labelled "不合规" also needs an upImagMap entry under its mc_id; the
                    // condition compares scoremap's code with the serialized check_code as well.
                    // If the entry is missing, the user is told to upload a picture and nothing is
                    // posted.
                    if (scoremap.get(mc_id) != object.getString("check_code") && upImagMap.get(mc_id) == null) {
                        showMessage("请上传图片");
                        return;
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHeaders header = new HttpHeaders();
        HttpParams params = new HttpParams();
        // detail carries the labelled items, record the ship and inspector data, and qualityfile
        // the per-item picture metadata. The files themselves travel as multipart parts.
        params.put("detail", JSON.toJSONString(list1));
        params.put("record", JSON.toJSONString(list));
        params.put("qualityfile", JSON.toJSONString(upImagMap));

        OkGo.<String>post(URLUtil.QualityHistorySubmit)
                .isMultipart(true)
                .headers(header)
                .addFileParams("fileName", files)
                .params(params)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String str = response.body();
                    if (str == null || "".equals(str)) {
                        showMessage("提交失败");
                        return;
                    }
                    JSONObject object = new JSONObject(str);
                    int status = object.getInt("code");
                    if (status == 0) {
                        ToastUtil.makeText(QualityEvaluationAvtivity.this, "提交失败");
                    } else {
                        // Any code other than 0 empties list, but only code 1 reports success and
                        // closes the screen. After another code, a second submit meets an empty
                        // list against a filled map and returns silently.
                        QualityEvaluationAvtivity.this.list = new ArrayList<QualityEvalutionBean>();
                        if (status == 1) {
                            ToastUtil.makeText(QualityEvaluationAvtivity.this, "提交成功");
                            finish();
                        }
                        if (object.has("msg")) {
                            String msg = object.getString("msg");
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(QualityEvaluationAvtivity.this, "提交失败异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                ToastUtil.makeText(QualityEvaluationAvtivity.this, "网络故障");
            }
        });
    }

    /**
     * Dismisses any confirmation still showing, then asks again. Confirming passes the phone and
     * the send flag straight to submit.
     */
    private void showDialog(String phone, String issend) {
        if (null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
            sweetAlertDialog = null;
        }

        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("确认提交")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        submit(phone, issend);
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    /**
     * The phone field is prefilled with tel. bt_back continues with flag "0" and bt_submit with
     * flag "1"; both go through the confirmation rather than posting directly.
     */
    public void dosubmit() {
        dialogT = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_report_mess)
                .setScreenWidthAspect(this, 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_back, R.id.bt_submit)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            final EditText etPhone = (EditText) viewHolder.getView(R.id.et_phone);
                            etPhone.setText(tel);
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
                                tDialog.dismiss();
                                String phone1 = ((EditText) viewHolder.getView(R.id.et_phone)).getText().toString();
                                showDialog(phone1, "0");
                                tDialog.dismiss();
                                break;
                            case R.id.bt_submit:
                                String phone = ((EditText) viewHolder.getView(R.id.et_phone)).getText().toString();
                                showDialog(phone, "1");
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
     * Fetches the checklist for the user type and ship. Code 0 shows the server message and closes
     * the screen. Code 1 with a "data" array builds one view per item. Any other nonzero code
     * leaves list empty.
     */
    public void init(String userName) {
        HttpHeaders header = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("name", userName);
        params.put("mmsi", MMSI);
        OkGo.<String>get(URLUtil.QualityHistoryList).headers(header).params(params).tag(this).
                execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----" + "response");
                        try {
                            String str = response.body().toString();
                            JSONObject object = new JSONObject(str);
                            int status = object.getInt("code");
                            // "msg" is read for every response. If it is missing, a JSONException
                            // is thrown and caught, so no views are built and list stays
                            // unchanged.
                            String msg = object.getString("msg");
                            if (status == 0) {
                                ToastUtil.makeText(QualityEvaluationAvtivity.this, msg);
                                finish();
                            } else {
                                // list is reset before parsing, so a Gson failure leaves an empty,
                                // non-null list.
                                list = new ArrayList<>();
                                JSONArray dataArray = null;
                                //判断data是否为空
                                if (status == 1) {
                                    if (object.has("data")) {
                                        dataArray = object.getJSONArray("data");
                                        if (dataArray != null) {
                                            Type paramType = new TypeToken<ArrayList<QualityEvalutionBean>>() {
                                            }.getType();
                                            try {
                                                list = new Gson().fromJson(dataArray.toString(), paramType);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (list != null && list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    // A random cdId is given to each item; showImg
                                                    // copies it into the picture bean to link the photos
                                                    // to their item.
                                                    list.get(i).setCdId(UUID.randomUUID().toString());
                                                    // Views are appended to llGoods and never cleared,
                                                    // so each call to init adds another set.
                                                    llGoods.addView(initOneQualityView(list.get(i)));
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
                        ToastUtil.makeText(QualityEvaluationAvtivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * The view's tag is set to mc_id so that later code can find it with findViewWithTag. Items
     * with a score above 0 start at option 1, labelled "不加分", and their check_code goes into
     * scoremap. All other items start at option 0.
     */
    private QualityView initOneQualityView(final QualityEvalutionBean bean) {
        final QualityView qualityView = new QualityView(context, bean);
        qualityView.setTag(bean.getMc_id());
        selMcid = bean.getMc_id();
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
                // The location has to be recorded before initResultDialog runs, because the
                // dialog's layout depends on location[1].
                v.getLocationOnScreen(location);
                initResultDialog(qualityView, bean);
                resultDialog.show(v);
            }
        });
        qualityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this item as the target of the next photo pick. A reason must be typed
                // before the picker opens.
                selMcid0 = (String) qualityView.getTag();

                // findViewWithTag returns the first view whose tag equals the id, so items that
                // share an mc_id all resolve to the first one.
                EditText editText = (EditText) llGoods.findViewWithTag(selMcid0).findViewById(R.id.et_quality_reason);
                String reason = editText.getText().toString();
                if (StringUtils.isStrEmpty(reason)) {
                    showMessage("请先输入不合规理由，再上传图片！");
                } else {
                    showSelDialog();
                }
            }
        });
        return qualityView;
    }

    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * width and height both become the larger of picWidth and picHeight, so the max pixel is 700
     * here. With 700 and 900 it would be 900. enableReserveRaw keeps the original file next to the
     * compressed one.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = QualityEvaluationAvtivity.this.maxSize;
        int width = picWidth < picHeight ? picHeight : picWidth;
        int height = picWidth < picHeight ? picHeight : picWidth;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width < height ? height : width)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    //根据路径得到文件名
    public static String getPicNameFromPath(String path) {
        // Backslashes become slashes, and the last segment is returned only when there are at
        // least two. For example, "a\\b/c.jpg" gives "c.jpg", while a bare "c.jpg" gives "".
        String list[] = path.replaceAll("\\\\", "/").split("/");
        if (list != null && list.length > 1) {
            return list[list.length - 1];
        }
        return "";
    }

    /**
     * One QualityFileBean is shared by the whole batch. Each pass refreshes its reason, name list
     * and fileId, so the last image's random fileId is the one kept.
     */
    private void showImg(ArrayList<TImage> images) {
        QualityFileBean bean = new QualityFileBean();
        for (int i = 0; i < images.size(); i++) {
            UpImageView imageView = new UpImageView(this, images.get(i).getCompressPath());
            String path = getPicNameFromPath(images.get(i).getCompressPath());

            // The first batch for an item starts a new name list. Later batches reuse the stored
            // list. If the item's upImagMap entry was removed in the meantime, a fresh list
            // replaces the old one.
            if (upImagMap.get(selMcid0) == null) {
                pathlist = new ArrayList<>();
                pathlist.add(i, path);
                pathlistMap.put(selMcid0, pathlist);
            } else {
                pathlist = pathlistMap.get(selMcid0);
                // add(i, ...) inserts new names at the front. For example, with ["a.jpg"] stored
                // and a new batch [b, c], the list becomes [b, a] and then [b, c, a].
                pathlist.add(i, path);
            }

            EditText editText = (EditText) llGoods.findViewWithTag(selMcid0).findViewById(R.id.et_quality_reason);
            String reason = editText.getText().toString();
            File f = new File(images.get(i).getCompressPath());
            // The same front insertion applies to the shared upload list, which holds files for
            // every item.
            files.add(i, f);
            bean.setReason(reason);
            bean.setLocapath(pathlist);
            bean.setFileId(UUID.randomUUID().toString());

            int p = 0;
            // Picks the last checklist index whose mc_id matches. If none matches, it falls back
            // to index 0.
            for (int m = 0; m < list.size(); m++) {
                if (list.get(m).getMc_id().equals(selMcid0)) {
                    p = m;
                }
            }
            bean.setCdId(list.get(p).getCdId());
            // Each call replaces the item's previous upImagMap entry with the new bean.
            upImagMap.put(selMcid0, bean);

            GridLayout layout = (GridLayout) llGoods.findViewWithTag(selMcid0).findViewById(R.id.grid_layout);
            // Each thumbnail is appended to the item's own grid, found through its mc_id tag.
            layout.addView(imageView);
        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    //底部弹出对话框
    private void showSelDialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_take_photo)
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

                        //调用拍照
                        configCompress(takePhoto);
                        configTakePhotoOption(takePhoto);
                        filename = System.currentTimeMillis() + ".jpg";
                        File file = new File(cameraPath, filename);
                        if (!file.getParentFile().exists())
                            file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);

                        switch (view.getId()) {
                            case R.id.tv_cancel_dialog:
                                tDialog.dismiss();
                                break;
                            case R.id.bt_take_photo:
                                // isTake is recorded before the picker opens so that takeSuccess
                                // knows the result came from the camera.
                                isTake = true;
                                takePhoto.onPickFromCapture(imageUri);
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
                .create()
                .show();
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the first arrow and gravity pair unless less than 500 pixels of window remain below the
     * tapped control's top; then it uses the second pair.
     */
    private void initResultDialog(final QualityView qualityView, final QualityEvalutionBean bean) {
        int arrow = 12;
        int gravity = 688;
        if (winHeight - location[1] < 500) {
            gravity = 689;
            arrow = 13;
        }
        resultDialog = new IndicatorBuilder(this).width(DensityUtils.dp2px(this, 160))
                .height(-1)
                .ArrowDirection(arrow)
                .bgColor(Color.WHITE)
                .gravity(gravity)
                .ArrowRectage(0.9f)
                .radius(18)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new DropDownAdapter() {
                    @Override
                    public void onBindView(DropViewHolder holder, final int position) {
                        TextView textView = (TextView) holder.getView(R.id.item_add);
                        textView.setText(mLists.get(position));
                        textView.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);
                        // Hides the separator under the last row only.
                        if (position == mLists.size() - 1) {
                            holder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.item_line, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(View view, final int position) {
                        selMcid = bean.getMc_id();
                        // Stores the tapped row as the item's option, which submit later turns
                        // into a label.
                        map.put(selMcid, position);

                        if (position == 1) {
                            qualityView.llQualityPic.setVisibility(View.VISIBLE);
                            qualityView.ivSelectView.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong_small));
                            qualityView.tvCheckResult.setText("不合规");
                            // For scored items, option 1 needs no photo, so the picture area stays
                            // hidden and the label becomes "不加分".
                            if (scoremap.get(selMcid) == bean.getCheck_code()) {//该单号正常/合规，不需要上传图片并且有分
                                qualityView.llQualityPic.setVisibility(View.GONE);
                                qualityView.tvCheckResult.setText("不加分");
                            }
                        } else {
                            // Going back to option 0 drops the item's picture metadata, so submit
                            // no longer sends it or requires a photo for that item.
                            if (upImagMap.get(selMcid) != null) {
                                upImagMap.remove(selMcid);
                            }
                            qualityView.llQualityPic.setVisibility(View.GONE);
                            qualityView.ivSelectView.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_small));
                            qualityView.tvCheckResult.setText("合规");
                            // For scored items, option 0 is shown as "加分".
                            if (scoremap.get(selMcid) == bean.getCheck_code()) {//该单号正常/合规，不需要上传图片并且有分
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
                    public int getLayoutID(int viewType) {
                        return R.layout.dialog_drop_item;
                    }
                })
                .create();
        resultDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Callback from PollutantScanFragment's listener. It shows the given text in a tip dialog that
     * only its button can close.
     */
    @Override
    public void tofinsishDialog(String s) {
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(s)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    @Override
    public void onValidationSucceeded() {

    }

    /**
     * Shows each error message on its field, but only for the two edit-text types checked here.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof BootstrapEditText || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    //获取对话框
    @Override
    public void getDataFrom_Dialog(String data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to TakePhoto's PermissionManager along with the stored invokeParam, so
        // a call that waited for permission can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is under way; the parameters are kept so
        // onRequestPermissionsResult can resume the call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state before the activity's own state, matching the order used in
        // onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Exceptions from TakePhoto are caught so that super.onActivityResult still runs.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //把图片显示到相册中
    @Override
    public void takeSuccess(TResult result) {
        // Thumbnails and upload bookkeeping come first. For a camera shot, the original file at
        // cameraPath + filename, kept because reserve-raw is enabled, is then added to the media
        // store and a media scan broadcast is sent for it.
        showImg(result.getImages());
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

}
