/*
 * Lets a ship declare pollutant handed over at a smart disposal device and submit that
 * declaration. On create it reads the device bean, the detail subtypes and an element id from the
 * intent, fills in ship data from the logged-in user, requests a voucher number and asks the
 * server whether this receipt is free. The user then fetches the device's latest quantity (or
 * reuses the last one), adds photos and optional pollutant details, and presses submit. Submit
 * runs field checks, Saripaar validation, a confirmation dialog with a toxic choice, parallel
 * photo uploads counted by a Handler, and finally one JSON post. The fields receiveVo, status,
 * fileIds, detailHashMap, selDanger and isFree carry state between these asynchronous steps, so
 * the final post needs a voucher, a fetched quantity and a success report from every upload.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumDanger;
import com.garnevio.ses.domain.cj.EnumNation;
import com.garnevio.ses.domain.cj.EnumShipType;
import com.garnevio.ses.domain.cj.EnumVoType;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.StorageBean;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.san.EquiBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.ui.OnePolluteDetailView;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.PollingUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import ezy.ui.view.RoundButton;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 智能投放设备的污染物接收申报界面
 */

public class PollutionOrderEquipScanSHCKActivity extends BaseActivity implements Validator.ValidationListener,
        EasyPermissions.PermissionCallbacks,
        PollutantScanFragment.MyDialog_Listener,
        TakePhoto.TakeResultListener, InvokeListener {
    private static int DEFAULT_HINT_SIZE = 8;
    private static int hintSize = 8;

    Button btnSubmit;
    Button btnStart;
    Button btnEnd;

    @NotEmpty(message = "请输入MMSI")
    @Length(max = 20, message = "MMSI为9位")
    @Order(2)
    EditText beditMmsi;

    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;

    EditText btShipType;//船舶种类
    EditText btnShipNation;//国籍

    /**
     * The total declared quantity. equipstart or zeroapply writes it. toSubmit and toSubmitData
     * parse it with isNumber2 and BigDecimal, and submitTipDlg never reads it.
     */
    @NotEmpty(message = "请输入污染物数量")
    @Order(5)
    EditText etSewageNum;

    /**
     * Holds the single-entry list built by initUnitSpinner. The selected index is mapped back
     * through adapterUnit to the unit string sent as unit and quantityUnit.
     */
    NiceSpinner spUnit;
    private Validator validator;
    private List<MyPartner> mData1 = new ArrayList<>();
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    /**
     * Holds year, 1-based month, day, hour and minute in that order. The picker uses them as its
     * preselected date and time.
     */
    int[] today = new int[5];//日期时间
    /**
     * A byte limit of 100 * 1024 = 102400, passed to CompressConfig.setMaxSize in configCompress.
     */
    private int maxSize = 100 * 1024;//定义拍照的大小
    private int picHeight = 700;
    private int picWidth = 700;
    /**
     * The number of photos that can be picked from the album in one go. The same four-photo cap is
     * enforced again by the add-photo click, the submit click and upPic.
     */
    int limitSel = 4;//最大拍照数量
    private int cropHeight = 700;//裁剪高度
    private int cropWidth = 700;//裁剪宽度
    /**
     * The DCIM/Camera directory, ending in a separator. showSelDialog creates the capture file
     * here and takeSuccess rebuilds the same path as cameraPath + filename, so both must keep the
     * same layout.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;//拍照图片存储位置
    /**
     * Gets a fresh millisecond-timestamp name before each capture. takeSuccess reads it
     * afterwards, so it must not change between the capture call and the result.
     */
    String filename = "";
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.rl_add_photo)
    RelativeLayout rlAddPhoto;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.llBtns)
    LinearLayout llBtns;

    @BindView(R.id.empty)
    EmptyView empty;

    @BindView(R.id.prBar)
    ProgressBar prBar;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;

    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;

    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    @BindView(R.id.btn_add_bin)
    RoundButton btnAddBin;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    LinearLayout llPolluteDetail;
    LinearLayout llPolluteMain;
    TextView tvShipN, tvShipNation;
    ImageView cardSearchImg;
    ImageView ivPhoto;
    ImageView ivShipPic;
    LinearLayout searchCardView;
    private static final int RC_APP_PERMISSIN = 9999;
    private PhotoAdapter photoAdapter;
    /**
     * The voucher number returned by generateVo. It stays empty until that response arrives, and
     * upPic refuses to start while it is empty. It is sent both at the top level and inside
     * upList.
     */
    private String receiveVo = "";
    /**
     * Set to true for camera captures and false for album picks. takeSuccess registers a file with
     * the media store only when it is true.
     */
    boolean isTake = false;//是否是照相

    private String Free_default = "免费";
    private String noType = "0";//默认无毒
    /**
     * Kept index-aligned with photoAdapter's items. onDelPic removes the same position from both.
     * Its size drives the four-photo checks, and doSubmit builds the upload list from it in order.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    private ActionSheetDialog dialogParter;
    final String rationale = "需要进行授权，否则程序无法正常工作";
    List<String> listUnit = new ArrayList<>();
    private EquiBean equiBean = null;
    private ActionSheetDialog nationDlg;
    private ActionSheetDialog shipTypeDlg;
    private CommonDict shipNationBean = null;
    private CommonDict shipType = null;
    /**
     * Never changed in this class. It is sent as strust with every submit.
     */
    private String strust = "1";//施药单位默认船方
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * -1 means no element id came in the intent. queryIsFree sends a request only when it differs
     * from -1. The value is sent as both eleId and receivingLocation.
     */
    private long eleId = -1;
    /**
     * submitTipDlg turns this into the wording shown in the confirmation text.
     */
    long isFree = -1;//后台返回 0-免费，1-收费，默认-1为未明确是否收费
    Serializable eleName = null;
    private ArrayAdapter<String> adapterUnit = null;
    private SweetAlertDialog tipDialog = null;
    DialogFragment dialogFragment = null;
    /**
     * Becomes true in toSubmitData once any detail's toxic value parses to a number above zero.
     */
    boolean isDanger = false;//默认无毒 合法为false
    /**
     * nowSize, totalCount and uploadCount are reset together by upPic for each upload batch.
     * MyHandler compares uploadCount with totalCount to know when the batch is done.
     */
    private int nowSize = 0;
    private int totalCount = 0;
    private int uploadCount = 0;
    /**
     * Collects fileId strings from successful uploads, in the order the responses arrive. upPic
     * replaces it for every batch, and it is sent as photo.
     */
    private JSONArray fileIds = new JSONArray();
    final String[] permissoins = new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * -1 means no choice yet, 0 means not toxic and 1 means toxic. submitTipDlg resets it and the
     * dialog's radio group sets it. The confirm rules depend on it, and it decides isAngerou and
     * whether angerouName is sent.
     */
    private int selDanger = -1;
    /**
     * The dialog reads this from et_danger_detail only when selDanger is 1. It is included in the
     * request only in that case.
     */
    private String angerouName = "";

    /**
     * Shows a dialog that cannot be cancelled and whose confirm button finishes the activity. It
     * is used after a successful submit, so the screen closes only when the user acknowledges it.
     */
    @Override
    public void tofinsishDialog(String data) {
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(data)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                        sDialog.dismiss();

                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        if (isTake) {//是拍照   直接调用相机拍照后会存入文件夹  但相册不会显示  只有重启手机才显示 因此采取下列措施  注:从相册选择的无需操作
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The size is read from disk at this point, so the captured file has to be complete
            // already. A missing file gives a length of 0.
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }

    /**
     * Failed or cancelled picks leave upFileList and the grid unchanged, with no message to the
     * user.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Posts {"type": receive-voucher type} with the token header to get a voucher number. On the
     * OK code a non-empty data string becomes receiveVo. Any other code, or a body that is not
     * JSON, shows a failure tip. Network errors only toast. Until this succeeds upPic refuses,
     * which blocks the whole submit.
     */
    public void generateVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject voJsonObjsData = new JSONObject();
        // If the put fails the error is only printed and the body is posted without a type.
        try {
            voJsonObjsData.put("type", EnumVoType.RECEIVE.getType());//生成单证号
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtilP.POLLUTE_GET_voucher_URL)
                .headers(headers)
                .params(params)
                .upJson(voJsonObjsData.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            // This early return is inside the try, so the finally block still runs
                            // hideLoading for the timeout path.
                            if (1001 == code) {//登陆信息超时 重新登陆
                                fourFreeLoginTimeOut();
                                return;
                            }
                            //正常返回
                            if (CodeEnum.CODE_0K.getType() == code) {
                                String datas = jsonObject.optString("data");
                                if (StringUtils.isStrNotEmpty(datas)) {
                                    receiveVo = datas;
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                showTipDialog("生成单证号失败");
                            }
                        } catch (JSONException e) {
                            showTipDialog("生成单证号失败");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMessage("网路故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Assigned in onCreate from getSupportFragmentManager. The dialogs here call
     * getSupportFragmentManager directly.
     */
    public FragmentManager fragmentManager;
    private AlertDialog gpsDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_equipscanshck);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("智能投放");
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        // The voucher request starts early so that receiveVo is likely ready by the time the user
        // submits.
        generateVo();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Reads the extras "bean" (EquiBean), "sonDetails" (detail subtypes), "eleId" (a String)
        // and "eleName".
        Serializable sebean = getIntent().getSerializableExtra("bean");
        Serializable issonDetail = getIntent().getSerializableExtra("sonDetails");
        Serializable eleIdSe = getIntent().getSerializableExtra("eleId");

        eleName = getIntent().getSerializableExtra("eleName");
        if (sebean != null) {
            equiBean = (EquiBean) sebean;
        }
        // An extra that is not an ArrayList throws ClassCastException. That exception is caught,
        // which leaves the empty default list and no detail dialog.
        if (issonDetail != null) {
            try {
                sonDetail = (ArrayList<SonDetail>) issonDetail;
                initPolluteDlg(sonDetail);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        if (eleIdSe != null) {
            try {
                // The extra must be a String holding a long. Anything else is caught and eleId
                // stays -1. queryIsFree is still called whenever the extra exists.
                eleId = Long.parseLong((String) eleIdSe);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queryIsFree();//查询此次接收是否免费
        }
        etSewageNum.setFocusable(true);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // initUnitSpinner reads equiBean.getPollution_type_code() whenever the unit map is
        // non-empty, so the "bean" extra is needed in that case.
        initUnitSpinner();
        initView();
        initPhotoView();
        fragmentManager = getSupportFragmentManager();
        // Posting to the view defers the spoken prompt until the view is attached and laid out.
        etSewageNum.post(new Runnable() {
            @Override
            public void run() {
                playVoice("请填写污染物数量");
            }
        });
        requestCodeQRCodePermissions();
    }

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    /**
     * EasyPermissions calls this again through the annotation once the camera and storage
     * permissions are granted, after onRequestPermissionsResult forwards the result. When both are
     * already held, nothing happens.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * Builds a unit list with exactly one entry: the unit mapped to the device's pollution type in
     * POLUTION_TO_UNIT, or the KG name when the map is empty or has no entry for that type. For
     * example, a type missing from the map gives [KG]. Replacing listUnit also changes what the
     * detail dialog shows, because that dialog reads the field when it binds.
     */
    private void initUnitSpinner() {
        listUnit = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            String unitName = ConstantsP.POLUTION_TO_UNIT.get(equiBean.getPollution_type_code());
            if (unitName != null) {
                listUnit.add(unitName);
            }
        }
        if (listUnit.size() == 0) {//默认为Kg
            listUnit.add(PulluteUnitEnum.KG.getName());
        }
        adapterUnit = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * Shows photos in a three-column grid. Long-press deletion and the full-size view go through
     * PhotoAdapter's callback.
     */
    private void initPhotoView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(gridLayoutManager);

        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {

            @Override
            public void onDelPic(View v, int pos) {//长按删除照片
                // The guard keeps upFileList and the adapter aligned. A position beyond upFileList
                // is removed from neither.
                if (pos < upFileList.size()) {
                    upFileList.remove(pos);
                    photoAdapter.remove(pos);
                }
            }

            @Override
            public void onShowBigPic(View v, int pos) {//可见时隐藏，否则显示大图
                // If the view passed in is visible it is hidden. Otherwise ShowBigImageActivity
                // opens with that item's path.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(PollutionOrderEquipScanSHCKActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(pos).getPath());
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Returns silently for empty text, a missing speech engine, the mute flag, an engine that is
     * not initialized, or one that is already speaking. A prompt can therefore be dropped, never
     * queued.
     */
    private void playVoice(String info) {
        if (StringUtils.isStrEmpty(info)) {
            return;
        }
        if (SpeechUtil.speech != null) {
            if (MapSource.current_no_sound) {//true：不播放；false：播放
            } else {
                if (SpeechUtil.speech.TTS_INT_OK) {
                    if (SpeechUtil.speech.TTS_PLAY_FLAGE) {//true 正在播放
                        return;
                    }
                    SpeechUtil.speech.play(info);
                }
            }
        }
    }

    //拍照/选择照片

    @Nullable
    public TakePhoto getTakePhoto() {
        // Creates the TakePhoto object lazily. TakePhotoInvocationHandler wraps TakePhotoImpl in a
        // proxy so its calls pass through invoke() for a permission check. This activity serves as
        // both the context and the result listener. Because onCreate calls this first, the
        // takePhoto field is set before any click uses it directly.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Passing the bundle to TakePhoto lets a pending capture survive the activity being recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initLaydate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sdf.format(new Date());
    }


    /**
     * Dismisses any tip that is still showing before building a new one, so at most one tipDialog
     * is visible. The dialog cannot be cancelled, and its confirm button only dismisses it.
     */
    private void showTipDialog(String info) {

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(PollutionOrderEquipScanSHCKActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(info)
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

    /**
     * TakePhoto gets the result first so it can turn camera or album results into takeSuccess,
     * takeFail or takeCancel calls.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //用登录船舶信息填充船名、MMSI、船舶类型和国籍
    private void initView() {
        // Reads ConstantsP.JCJ_LOGIN_USER directly, so a logged-in user must exist before this
        // screen opens.
        beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));//设置船名

        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));//设置MMSI
        }

        boolean isSetShipType = true;
        boolean isSetShipNation = false;

        String typeCode = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String typeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();//自动填充船舶类型

        // A blank code or a blank name leaves shipType null. It then gets the inland-boat default
        // below, but only when SHIP_TYPES_LIST is non-null. Otherwise submit stops at the
        // ship-type prompt.
        if (checkNull(typeCode) || checkNull(typeName)) {//未查询到船舶类型
            isSetShipType = false;
        } else {
            shipType = new CommonDict();
            shipType.setKey(typeCode);
            shipType.setVal(typeName);
            btShipType.setText(typeName);
        }
        //拿到国籍code，匹配枚举后拿到国籍对应值

        String nationType = ConstantsP.JCJ_LOGIN_USER.getNation();

        // The key is set before matching. A code missing from EnumNation, say one not listed,
        // never sets isSetShipNation, so the whole bean is replaced by the China default below.
        if (!checkNull(nationType)) {
            shipNationBean = new CommonDict();

            shipNationBean.setKey(nationType);
            for (EnumNation enu : EnumNation.values()) {
                if (enu.getType().equals(nationType)) {
                    shipNationBean.setVal(enu.getName());
                    btnShipNation.setText(isNull(enu.getName()));//给控件国籍赋值
                    isSetShipNation = true;
                    break;
                }
            }
        }
        //前面未匹配到，默认为中国
        if (!isSetShipNation) {
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
        if (!isSetShipType && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            btShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
    }

    /**
     * Fills today with the current date and time, adding 1 to the 0-based Calendar month.
     */
    private void initDateTime() {

        Calendar calendar = Calendar.getInstance();
        today[0] = calendar.get(Calendar.YEAR);
        today[1] = calendar.get(Calendar.MONTH) + 1;// 0-11 所以需要加1
        today[2] = calendar.get(Calendar.DAY_OF_MONTH);
        today[3] = calendar.get(Calendar.HOUR_OF_DAY);
        today[4] = calendar.get(Calendar.MINUTE);

    }

    /**
     * Opens a date-time picker preselected to now. Dates range from 2017-01-01 to 2038-11-11 and
     * times from 00:00 to 23:59. The picked parts are written into the given field as
     * "year-month-day hour:minute" using the strings the picker supplies.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());
            today[0] = calendar.get(Calendar.YEAR);
            today[1] = calendar.get(Calendar.MONTH) + 1;// 0-11 所以需要加1
            today[2] = calendar.get(Calendar.DAY_OF_MONTH);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);//线显示与隐藏
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * Uses EmptyView with error type 1 as a loading overlay, and hideLoading removes it. Both do
     * nothing when the view is not bound.
     */
    public void loadingNormalDialog() {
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

    public void showMessage(String message) {
        ToastUtil.makeTextFast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after validation succeeds. It rejects a non-numeric quantity with a tip. A parse
     * failure is only printed, so nothing further happens. Otherwise it opens the confirmation
     * dialog, which decides whether to upload and submit.
     */
    private void toSubmit() {
        String sewageNum = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(sewageNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            Double.parseDouble(sewageNum);
            submitTipDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //换算为吨：千克除以1000，其它单位按原值返回
    private double getstandardQuantity(double nowNum, String unit) {
        // For 2500 in the KG unit the result is 2500 / 1000 = 2.5. Cubic metre, ton and any unit
        // not matched return nowNum unchanged.
        if (!PulluteUnitEnum.CUBIC_METRE.getName().equals(unit) && !PulluteUnitEnum.TON.getName().equals(unit)) {
            if (PulluteUnitEnum.KG.getName().equals(unit)) {
                return NumberUtil.divNumberDoulbe(nowNum, 1000);
            }
        }
        return nowNum;
    }

    /**
     * Device-local time to the second, sent as receivingTime.
     */
    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Turns each stored photo path into a File in list order and hands the batch to upPic. The
     * final post happens later, from MyHandler.
     */
    private void doSubmit() {
        ArrayList<File> upPicFiles = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            File file = new File(upFileList.get(i).getPath());
            upPicFiles.add(file);
        }
        upPic(upPicFiles);
    }

    /**
     * Refuses while the voucher is still missing or when there are more than four files. Otherwise
     * it resets the batch counters and fileIds, shows the progress bar and starts every upload at
     * once. Responses can arrive in any order, and MyHandler counts them.
     */
    public void upPic(ArrayList<File> upPicFiles) {
        if (StringUtils.isStrEmpty(receiveVo)) {
            showTipDialog("正在生成参数...");
            return;
        }
        if (upPicFiles.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }
        nowSize = 0;
        totalCount = upPicFiles.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < upPicFiles.size(); i++) {
            doUpFile(upPicFiles.get(i));
        }
    }

    /**
     * Sends the final declaration. MyHandler calls it once every upload in the batch has
     * succeeded. btnSubmit stays unfocusable while the request is in flight, and the response
     * callbacks restore it.
     */
    private void toSubmitData() {
        btnSubmit.setFocusable(false);
        if (upFileList.size() == 0) {
            showTipDialog("请先上传污染无照片");
            return;
        }
        // status stays "0" until equipstart reads a quantity from the device or zeroapply runs.
        // Until then the post is refused.
        if ("0".equals(status)) {
            showTipDialog("正在获取数量，请稍后再试！");
            return;
        }
        JSONObject mBasicJsonObjsData = new JSONObject();
        String mmsi = beditMmsi.getText().toString();
        String shipname = beditShipName.getText().toString().trim();
        String sewageNum = etSewageNum.getText().toString().trim();
        String unit = adapterUnit.getItem(spUnit.getSelectedIndex());

        if (!StringUtils.isNumber2(sewageNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        // The string has already passed isNumber2, so BigDecimal can parse it. The value is the
        // declared total in the unit shown on spUnit.
        double num = new BigDecimal(sewageNum).doubleValue();
        try {
            // Each added detail becomes one JSON entry. The array follows the HashMap's key
            // iteration order, and the key is omitted when the map is empty.
            if (detailHashMap != null && detailHashMap.size() > 0) {
                JSONArray pullutesArr = new JSONArray();
                Set<Integer> set = detailHashMap.keySet();
                for (Integer k : set) {
                    JSONObject detailObj = new JSONObject();//废弃物明细
                    PolluteDetail nowDetail = detailHashMap.get(k);
                    detailObj.put("pollutantNum", nowDetail.getPollutantNum());//污染物数量
                    detailObj.put("pollutantType", nowDetail.getPollutantType());//污染物code
                    detailObj.put("unit", nowDetail.getUnit());//单位
                    detailObj.put("remark1", nowDetail.getRemark1());//浓度
                    String doub = nowDetail.getRemark2();
                    if (StringUtils.isNumber2(doub)) {
                        if (!isDanger) {
                            double douNum = new BigDecimal(doub).doubleValue();
                            if (douNum > 0) {
                                isDanger = true;
                            }
                        }
                    }
                    // remark2 is the raw toxic value followed by whatever isNull returns for the
                    // danger unit. For example, "3" with unit "kg" gives "3kg".
                    detailObj.put("remark2", doub + isNull(nowDetail.getDangerUnit()));//有毒有害
                    pullutesArr.put(detailObj);
                }
                if (pullutesArr.length() > 0) {
                    mBasicJsonObjsData.put("pollutant", pullutesArr);//污染物数组
                }
            }
            // createdBy falls back to the ship name when the user name is blank. The same value is
            // sent as both createdBy and applyBy.
            String createBy = ConstantsP.JCJ_LOGIN_USER.getUserName();
            if (checkNull(createBy)) {
                createBy = ConstantsP.JCJ_LOGIN_USER.getShipName();
            }
            mBasicJsonObjsData.put("photo", fileIds);//污染物照片
            mBasicJsonObjsData.put("sewageType", equiBean.getPollution_type_code());//污染物类型
            mBasicJsonObjsData.put("locationCode", 1905);//所在地编码
            mBasicJsonObjsData.put("emissionNum", num);//申报总量
            mBasicJsonObjsData.put("lat", Constants.SHIP_LAT);//实时纬度
            mBasicJsonObjsData.put("lon", Constants.SHIP_LON);//实时经度
            mBasicJsonObjsData.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);//添加sysid
            mBasicJsonObjsData.put("sysid", ConstantsP.JCJ_SYS_ID);//添加sysid
            mBasicJsonObjsData.put("applyShipName", shipname);//船舶名称
            mBasicJsonObjsData.put("createdBy", createBy);//申请人名
            mBasicJsonObjsData.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());//申请人id
            mBasicJsonObjsData.put("applyBy", createBy);//申请人名
            mBasicJsonObjsData.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());//申报人id
            mBasicJsonObjsData.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());//申报人联系方式
            mBasicJsonObjsData.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));//单位
            mBasicJsonObjsData.put("receiveVo", receiveVo);//单证号
            mBasicJsonObjsData.put("smartDevice", smartDevice);//智能设备记录id
            mBasicJsonObjsData.put("mmsi", mmsi);//


            mBasicJsonObjsData.put("equipmentId", equiBean.getId());//接收设备ID
            mBasicJsonObjsData.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());//获取GUID
            mBasicJsonObjsData.put("strust", strust);//施药单位
            String people = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();//在线人数
            // A blank online-people value is sent as "0".
            mBasicJsonObjsData.put("peopleOnline", checkNull(people) ? "0" : people);//在线人数
            // shipNationBean and shipType cannot be null here, because the submit click stops on
            // either null before validation starts.
            mBasicJsonObjsData.put("nation", shipNationBean.getKey());//国籍
            mBasicJsonObjsData.put("shipType", shipType.getKey());//船舶类型
            // isAngerou comes only from the dialog choice. It is DANGER when selDanger is 1 and
            // SAFE otherwise.
            EnumDanger enumDanger = EnumDanger.SAFE;//默认是没有毒害的（合法）
            if (selDanger == 1) {//有毒
                enumDanger = EnumDanger.DANGER;
            }
            mBasicJsonObjsData.put("isAngerou", enumDanger.getType());//是否有毒
            if (selDanger == 1) { // 有毒
                mBasicJsonObjsData.put("angerouName", angerouName);// 有毒有害物质名称
            }

            JSONArray dataJsons = new JSONArray();
            // upList carries a single receipt object, not an array. It repeats the voucher,
            // quantity, unit, ship name and MMSI, and adds two converted quantities: allowance
            // from NumberUtil and standardQuantity from the local tonnes conversion.
            JSONObject jsoneDetail = new JSONObject();//接收明细
            jsoneDetail.put("receiveVo", receiveVo);//单证号
            jsoneDetail.put("allowance", NumberUtil.getstandardQuantity(num, unit));//换算后数量
            jsoneDetail.put("eleId", eleId);
            jsoneDetail.put("deviceName", "未知");//接收设备名称
            jsoneDetail.put("dictPolutionType", equiBean.getPollution_type_code());//废弃物类型
            jsoneDetail.put("pollutantsNum", num);//接收数量
            jsoneDetail.put("standardQuantity", getstandardQuantity(num, unit));//接收的标准数量
            jsoneDetail.put("quantityUnit", unit);//单位
            jsoneDetail.put("dischargeBoatName", shipname);
            jsoneDetail.put("dischargeBoatMmsi", mmsi);
            jsoneDetail.put("receivingLocation", eleId);//接收部门
            jsoneDetail.put("receivingTime", getNowTime());//接收时间
            jsoneDetail.put("serviceEquipmentId", equiBean.getId());//接收设备ID
            mBasicJsonObjsData.put("upList", jsoneDetail);//接收明细
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams paramsRegister = new HttpParams();
        OkGo.<String>post(URLUtilP.POLLUTE_QRcodeApply_URL)
                .headers(headers)
                .params(paramsRegister)
                .upJson(mBasicJsonObjsData.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String checkResult = response.body().toString();
                            // A body that is not JSON leaves code at -1. The failure branch then
                            // calls has on a null object, which lands in the catch and shows the
                            // submit-failed tip.
                            JSONObject jsonObject = isJson(checkResult);
                            int code = -1;
                            if (jsonObject != null && jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {
                                showMessage("提交成功");
                                playVoice("提交成功");
                                // On success the user gets a toast, a spoken message, and the
                                // dialog whose confirm closes the screen.
                                tofinsishDialog("提交成功");
                                btnSubmit.setFocusable(true);
                            } else {//失败
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                btnSubmit.setFocusable(true);
                                if (StringUtils.isStrEmpty(msg)) {
                                    msg = "提交失败";
                                }
                                // The message comes from the server's msg field, or is the generic
                                // failure text when that field is empty or missing.
                                SweetAlertDialog sInfo = new SweetAlertDialog(PollutionOrderEquipScanSHCKActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        });
                                sInfo.setCancelable(false);
                                sInfo.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            btnSubmit.setFocusable(true);
                            showTips("提交失败");
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btnSubmit.setFocusable(true);
                        ToastUtil.makeText(PollutionOrderEquipScanSHCKActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    //按上传进度累加并刷新进度条
    private void freshPaBar(int size) {
        // nowSize accumulates across calls within a batch, and upPic resets it to 0.
        nowSize += size;
        prBar.setProgress(nowSize);
    }

    /**
     * Queries the ship's storage bins and compares the typed quantity with the capacity of the bin
     * whose type matches the last detail's pollutant type. When no bins are listed or the key is
     * absent, the limit is 100. For example, 150 with no bins shows the too-large tip, while 80
     * goes on to toSubmitData.
     */
    public void getStorage() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());// GUID
        String mType = null;
        if (detailHashMap != null && detailHashMap.size() > 0) {
            JSONArray pullutesArr = new JSONArray();
            Set<Integer> set = detailHashMap.keySet();
            for (Integer k : set) {
                JSONObject detailObj = new JSONObject();//废弃物明细
                PolluteDetail nowDetail = detailHashMap.get(k);
                mType = nowDetail.getPollutantType();
            }
        }
        System.out.println("开始=" + new Date().toString());
        // finalMType holds the type of the last detail visited, or null when there are none.
        String finalMType = mType;
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String json) {

                try {
                    int code = jsonObject.getInt("code");
                    String txNum = etSewageNum.getText().toString();
                    double num = new BigDecimal(txNum).doubleValue();
                    if (CodeEnum.CODE_0K.getType() == code && jsonObject.has("data") && (!"null".equals(String.valueOf(jsonObject.get("data"))))) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        if (dataJson != null) {
                            if (dataJson.has("shipStorageBinVo")) {
                                JSONArray dataJsons = dataJson.getJSONArray("shipStorageBinVo");//集污仓列表
                                List<StorageBean> storagebean = new ArrayList<>();
                                Type listType = new TypeToken<ArrayList<StorageBean>>() {
                                }.getType();
                                // Any failure while parsing the bins is swallowed, so neither a
                                // tip nor a submit follows.
                                try {
                                    Gson gson = new Gson();
                                    storagebean = gson.fromJson(dataJsons.toString(), listType);
                                    if (storagebean != null && storagebean.size() > 0) {
                                        for (int i = 0; i < storagebean.size(); i++) {
                                            if (storagebean.get(i).getType() == finalMType) {
                                                if (num > Double.valueOf(storagebean.get(i).getPollutantCapacity())) {
                                                    showTipDialog("污染物数量超出集污仓容量，请重新填写！");
                                                    return;
                                                }
                                            }
                                        }
                                    } else {
                                        if (num > 100) {
                                            showTipDialog("污染物数量过大，请重新填写！");
                                            return;
                                        }
                                    }
                                    toSubmitData();
                                } catch (Exception e) {

                                }

                            } else {
                                if (num > 100) {
                                    showTipDialog("污染物数量过大，请重新填写！");
                                    return;
                                }
                                toSubmitData();
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Start, error and finish are ignored, so a failed storage query shows nothing.
            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Uploads one photo as multipart under the "mf" key, with its own token header. An OK code
     * appends the returned fileId and sends message 1; any other code sends 0. An empty body or a
     * parse error only shows a tip and sends no message, so the batch never reaches its count and
     * the final post does not run.
     */
    public void doUpFile(File fileImg) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", fileImg);
        System.out.println(params.toString());
        OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)//
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        freshPaBar((int) progress.currentSize);
                        prBar.setProgress((int) progress.currentSize);
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String checkResult = response.body();
                            if (checkResult == null || "".equals(checkResult)) {
                                showTips("上传图片失败");
                                return;
                            }
                            JSONObject resultobj = new JSONObject(checkResult);
                            int code = -1;
                            if (resultobj.has("code")) {
                                code = resultobj.getInt("code");
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (resultobj.has("fileId")) {
                                    fileIds.put(resultobj.getString("fileId"));
                                }
                                // MyHandler counts this success. When the count reaches totalCount
                                // it starts the final submit.
                                upHandler.sendEmptyMessage(1);
                            } else {
                                upHandler.sendEmptyMessage(0);
                            }
                            if (resultobj.has("msg")) {
                                String msg = resultobj.getString("msg");
                            }
                        } catch (Exception e) {
                            showTips("上传图片失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("网络故障，上传图片失败");
                    }
                });
    }

    /**
     * Returns the parsed object, or null for anything that is not a JSON object. For example,
     * "[1]" or a null string both give null.
     */
    @Override
    public JSONObject isJson(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    //拍照压缩配置
    final void configCompress(TakePhoto takePhoto) {
        // The largest pixel side is the greater of width and height: with 700 and 700 that is 700.
        // The raw file is kept next to the compressed one.
        int maxSize = this.maxSize;
        int width = picWidth;
        int height = picHeight;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : picHeight).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Wraps each image's compressed path in an OneUpFileBean with a random UUID and its index
     * within this pick ("0", "1", …). The indices restart with each pick. The beans are appended
     * to both upFileList and the adapter, and the adapter is set again to refresh the grid.
     */
    private void showImg(ArrayList<TImage> images) {
        ArrayList<OneUpFileBean> tmpfiles = new ArrayList<OneUpFileBean>();
        for (int i = 0; i < images.size(); i++) {
            OneUpFileBean oneUpFileBean = new OneUpFileBean(UUID.randomUUID().toString(), images.get(i).getCompressPath(), "" + i);
            tmpfiles.add(oneUpFileBean);
        }
        upFileList.addAll(tmpfiles);
        photoAdapter.addAll(tmpfiles);
        llPhotos.setAdapter(photoAdapter);
    }

    /**
     * Uses TakePhoto's own gallery and turns on its image correction for later picks.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * The camera-only path. It applies the compression and pick options, names the file by the
     * current milliseconds, creates the Camera directory if needed, and marks isTake so
     * takeSuccess registers the file with the media store.
     */
    private void showSelDialog() {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPath, filename);//用来存照相的照片
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);//

    }

    TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * Replaces any GPS prompt that is still showing. The positive button opens the system location
     * settings with request code 887. That result comes back through onActivityResult, which only
     * forwards it to TakePhoto.
     */
    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转GPS设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick({R.id.bt_ship_type, R.id.btn_add_bin, R.id.ibtn_basetitle_query, R.id.btn_ship_nation, R.id.iv_basetitle_back, R.id.rl_add_photo, R.id.btn_submit, R.id.btn_start, R.id.btn_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ship_type:
                {//展示
                    if (shipTypeDlg != null) {
                        shipTypeDlg.show();
                    }
                    break;
                }
            case R.id.btn_add_bin://点击后出现下拉添加
                {
                    // The detail dialog opens only when the intent supplied subtypes. Without
                    // them, or if initPolluteDlg failed, the user gets the no-types tip or nothing
                    // happens.
                    if (sonDetail != null && sonDetail.size() != 0) {
                        List<String> databin = new ArrayList<>();
                        for (int i = 0; i < sonDetail.size(); i++) {
                            databin.add(sonDetail.get(i).getSubdivision());
                        }
                        if (databin.size() == 0) {
                            showTipDialog("暂无可选明细类型");
                        } else {
                            if (dialogDetail != null) {
                                dialogDetail.show();
                            }
                        }
                        break;
                    } else {
                        showTipDialog("暂无可选明细类型");
                        return;
                    }

                }
            case R.id.btn_ship_nation:{
                if (nationDlg != null) {
                    nationDlg.show();
                }
                break;
            }
            case R.id.btn_start:{
                equipstart();
                 break;
            }
            case R.id.btn_end:{
                zeroapply();
                break;
            }
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.rl_add_photo://点击上传照片 需要限制上传照片4张，多于4张提示 只允许删除旧图片后才能添加、
                // Only a count of exactly four blocks adding here. The submit branch and upPic
                // reject more than four later.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
            case R.id.btn_submit:
                //判断是否进行定位
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    // Submit needs both coordinates, because lat and lon are sent with the
                    // declaration.
                    openGPSDialog(this);
                    return;
                }
                if (upFileList.size() == 0) {
                    showMessage("请上传污染物图片");
                    playVoice("请上传污染物图片");
                    return;
                }
                if (upFileList.size() > 4) {
                    showTipDialog("最多只允许上传4张图片，长按图片删除");
                    return;
                }
                if (shipNationBean == null) {
                    showMessage("选择国籍");
                    playVoice("选择国籍");
                    return;
                }
                if (shipType == null) {
                    showMessage("选择船舶分类");
                    playVoice("选择船舶分类");
                    return;
                }
                //验证成功后回调 onValidationSucceed 失败回调 onValidationFailed
                validator.validate();
                // Saripaar reports asynchronously through onValidationSucceeded, which leads to
                // toSubmit, or through onValidationFailed.
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks from the scan fragment's listener interface are ignored here.
     */
    @Override
    public void getDataFrom_Dialog(String info) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * The result goes both to EasyPermissions and to TakePhoto's PermissionManager. invokeParam
     * was stored by invoke() so TakePhoto can resume a pick that was waiting for permission. Any
     * exception is printed and ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onValidationSucceeded() {//验证成功
        toSubmit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule puts its message on the offending text field as an error. Errors from
        // views that are not text fields are dropped.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText||view instanceof MClearEditText) {//判断是否是文本框
                ((EditText) view).setError(message);
            }
        }
    }

    //来自基础信息
    public void initNation(final ArrayList<CommonDict> data) {
        // Names are listed in data's order, so the clicked position indexes straight back into
        // data. The chosen CommonDict replaces shipNationBean, which is later sent as the nation
        // key.
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            nameList.add(data.get(i).getVal());
        }
        nationDlg = new ActionSheetDialog(PollutionOrderEquipScanSHCKActivity.this, nameList.toArray(new String[nameList.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = data.get(position);
                    String val = shipNationBean.getVal();
                    btnShipNation.setText(isNull(val));
                    nationDlg.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works the same way as initNation for ship types. The chosen entry replaces shipType, whose
     * key is sent as shipType and whose value appears in the confirmation text.
     */
    public void initShipType(final ArrayList<CommonDict> data) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            nameList.add(data.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(PollutionOrderEquipScanSHCKActivity.this, nameList.toArray(new String[nameList.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = data.get(position);
                    String val = shipType.getVal();
                    btShipType.setText(isNull(val));
                    shipTypeDlg.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //污染物明细
    private int nowDetialIndex = 0;
    /**
     * Supplies increasing keys for detailHashMap that are never reused. For example, after adding
     * 0, 1 and 2 and deleting 1, the keys are 0 and 2 and the next one is 3. This way a delete
     * always removes its own entry.
     */
    private TDialog dialogDetail = null, tDialog;
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    /**
     * Builds the add-detail dialog once. It is shown later from the add-bin click. bindView fills
     * the subtype, unit and danger-unit spinners each time the dialog is shown. The confirm button
     * checks the input, builds a PolluteDetail and adds it through addOneDetail.
     */
    public void initPolluteDlg(final List<SonDetail> sonList) {
        if (dialogDetail != null && dialogDetail.isVisible()) {
            dialogDetail.dismiss();
        }
        dialogDetail = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_add_pollute_detail)
                .setWidth(400)
                .setScreenWidthAspect(this, 0.8f)
                .setTag("DialogInland")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        final NiceSpinner spType = (NiceSpinner) viewHolder.getView(R.id.et_sewage_type);
                        final NiceSpinner spUnit = (NiceSpinner) viewHolder.getView(R.id.sp_unit);
                        final NiceSpinner spDanger = (NiceSpinner) viewHolder.getView(R.id.et_danger_unit);

                        // The danger-unit spinner uses the same one-entry unit list as the
                        // quantity unit.
                        ArrayAdapter<String> adapterUnit = new ArrayAdapter<String>(PollutionOrderEquipScanSHCKActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spDanger.setAdapter(adapterUnit);
                        spDanger.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        List<String> data = new ArrayList<>();
                        for (int i = 0; i < sonList.size(); i++) {
                            data.add(sonList.get(i).getSubdivision());
                        }
                        ArrayAdapter<String> sonAdapter = new ArrayAdapter<String>(PollutionOrderEquipScanSHCKActivity.this, android.R.layout.simple_spinner_item, data);
                        sonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spType.setAdapter(sonAdapter);
                        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The concentration row shows only for subtypes whose name
                                // contains 残油 or 油污水, and the confirm button then requires a
                                // numeric concentration.
                                String subdivision = sonList.get(spType.getSelectedIndex()).getSubdivision();
                                if (subdivision != null && (subdivision.contains("残油") || subdivision.contains("油污水"))) {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // This repeats the row check for the initial selection, so the row is
                        // already right when the dialog opens.
                        int sonIndex = spType.getSelectedIndex();
                        if (sonIndex != -1) {
                            String subdivision = sonList.get(sonIndex).getSubdivision();
                            if (subdivision != null && (subdivision.contains("残油") || subdivision.contains("油污水"))) {
                                viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }

                        adapterUnit = new ArrayAdapter<String>(PollutionOrderEquipScanSHCKActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spUnit.setAdapter(adapterUnit);
                        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                // Input is checked in this order: a unit is selected, the
                                // concentration when the oil row is visible, a subtype is
                                // selected, and then the quantity. The first failure shows a tip
                                // and keeps the dialog open.
                                EditText etSewageNum = viewHolder.getView(R.id.et_sewage_num);
                                String num = etSewageNum.getText().toString().trim();
                                NiceSpinner spUnit = viewHolder.getView(R.id.sp_unit);
                                int selUnit = spUnit.getSelectedIndex();
                                if (selUnit == -1) {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                }
                                // The index is read from listUnit, the same list the spinner's
                                // adapter was built from, so both refer to the same entry.
                                String unit = listUnit.get(selUnit);
                                String oilTdu = "";
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {//油污水 浓度必填
                                    EditText etDegrees = viewHolder.getView(R.id.et_Degrees);//浓度
                                    oilTdu = etDegrees.getText().toString().trim();
                                    if (!StringUtils.isNumber2(oilTdu)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }
                                EditText etDangerNum = viewHolder.getView(R.id.et_danger_num);
                                NiceSpinner dangerUnit = viewHolder.getView(R.id.et_danger_unit);
                                int selDanNum = dangerUnit.getSelectedIndex();
                                String dangerUnitVal = null;
                                if (selDanNum != -1) {
                                    dangerUnitVal = listUnit.get(selDanNum);
                                }
                                NiceSpinner et_sewage_type = viewHolder.getView(R.id.et_sewage_type);
                                int stype = et_sewage_type.getSelectedIndex();
                                SonDetail sonDetail = null;
                                if (stype != -1)
                                    sonDetail = sonList.get(stype);

                                if (sonDetail == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }
                                // The toxic value is not checked here. toSubmitData treats it as
                                // toxic only when it is numeric and above zero.
                                String doub = etDangerNum.getText().toString().trim();
                                if (!StringUtils.isNumber2(num)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }
                                // sewageNum: 污染物数量
                                // code: 污染物类型编码
                                // 	concentration: 浓度
                                // 	stValue: 有毒有害
                                // 	unit: 单位
                                // 	subdivision: 明细种类
                                // 	dangerUnit：有毒有害单位
                                PolluteDetail detail = new PolluteDetail(new BigDecimal(num).doubleValue(), sonDetail.getPollution_code(), oilTdu, doub, unit, sonDetail.getSubdivision(),dangerUnitVal);
                                addOneDetail(detail);
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialogDetail.setCancelable(false);
    }

    /**
     * Adds the detail under the next key and tags its row view with that key. The row's delete
     * listener removes both the map entry and the view, so the map always matches the rows on
     * screen.
     */
    public void addOneDetail(final PolluteDetail detail) {
        final OnePolluteDetailView pDetailview = new OnePolluteDetailView(this, detail);

        Integer nowInter = nowDetialIndex++;
        detailHashMap.put(nowInter, detail);
        pDetailview.setTag(nowInter);
        pDetailview.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer del = (Integer) pDetailview.getTag();
                detailHashMap.remove(del);
                llPolluteMain.removeView(pDetailview);
            }
        });
        llPolluteMain.addView(pDetailview);
    }

    public void loginTimeOUT() {
    }

    /**
     * Builds the confirmation dialog. Its text shows the ship type, the pollutant type name and
     * the fee status. A radio group records whether the pollutant is toxic, and it is preset by
     * pollution type. The confirm button enforces the type rules and then calls doSubmit, which
     * starts the uploads.
     */
    public void submitTipDlg() {
        if (tDialog != null && tDialog.isVisible()) {
            tDialog.dismiss();
        }
        // For example, when queryIsFree never returned, isFree is still -1 and the text says the
        // fee is not yet clear.
        if (isFree == 0) {//收费1 免费0
            Free_default = "免费";
        } else if (isFree == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        angerouName = "";
        selDanger = -1;
        // Each confirmation dialog starts with no toxic choice and no toxic name, so nothing from
        // an earlier attempt is carried over.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_apply_pollute_tip)
                .setWidth(400)
                .setScreenWidthAspect(this, 0.8f)
                .setTag("dig1")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        String type = equiBean.getPollution_type_code();
                        String typeName = "";
                        if (!checkNull(type) && ConstantsP.POLUTION_TYPES_MAP != null) {
                            typeName = ConstantsP.POLUTION_TYPES_MAP.get(type);
                        }
                        String promptMsg = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();//在线人数
                        if (checkNull(promptMsg)) {
                            promptMsg = "";
                        } else {
                            promptMsg = "";
                        }
                        // Html.fromHtml renders the font tags, so the ship type, pollutant name
                        // and fee wording appear in the accent colour.
                        String content = "      贵船为<font color='#0EA997'>" + isNull(shipType.getVal()) + "</font>排放的污染物种类为<font color='#0EA997'>"
                                + isNull(typeName) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>" + Free_default + "</font>.";
                        ((TextView) viewHolder.getView(R.id.tv_content)).setText(Html.fromHtml(content));
                        ((RadioGroup) viewHolder.getView(R.id.ll_check)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                                if (((RadioButton) viewHolder.getView(R.id.ck_sel_has)).isChecked()) {
                                    selDanger = 1;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    selDanger = 0;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                }
                            }
                        });
                        // The type code is mapped to an index. For sewage the toxic option is
                        // hidden and "no" is checked. For toxicliquid, badoil and oilsewage the
                        // "no" option is hidden and "has" is checked. For rubbish, otherrubbish
                        // and any other code nothing is checked, so the user must choose.
                        String type1 = equiBean.getPollution_type_code();

                        int sel = -1;
                        if (!checkNull(type1)) {
                            switch (type1) {
                                case "sewage":
                                    sel = 0;
                                    break;
                                case "rubbish":
                                    sel = 1;
                                    break;
                                case "oilsewage":
                                    sel = 2;
                                    break;
                                case "otherrubbish":
                                    sel = 3;
                                    break;
                                case "badoil":
                                    sel = 4;
                                    break;
                                case "toxicliquid":
                                    sel = 5;
                                    break;

                            }
                        }
                        // From here on sel holds a radio button id, or -1 when nothing should be
                        // checked.
                        switch (sel){
                            case 0://污水
                                viewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                sel = R.id.ck_sel_no;
                                break;
                            case 5:
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);

                                sel = R.id.ck_sel_has;
                                break;
                            case 4://废油
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                sel = R.id.ck_sel_has;
                                break;
                            case 2://油污水
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                sel = R.id.ck_sel_has;
                                break;
                            default:
                                sel = -1;
                                break;
                        }
                        if (sel != -1) {
                            ((RadioGroup) viewHolder.getView(R.id.ll_check)).check(sel);
                        }
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_add_polute, R.id.et_ship_type)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                // The confirm rules repeat the same type mapping. Sewage may not
                                // be toxic. Oil sewage, bad oil and toxic liquid must be toxic.
                                // Then some choice is required, and a toxic choice also needs a
                                // substance name. For example, rubbish with nothing chosen shows
                                // the choose-toxic tip.
                                String type1 = equiBean.getPollution_type_code();

                                int sel = -1;
                                if (!checkNull(type1)) {
                                    switch (type1) {
                                        case "sewage":
                                            sel = 0;
                                            break;
                                        case "rubbish":
                                            sel = 1;
                                            break;
                                        case "oilsewage":
                                            sel = 2;
                                            break;
                                        case "otherrubbish":
                                            sel = 3;
                                            break;
                                        case "badoil":
                                            sel = 4;
                                            break;
                                        case "toxicliquid":
                                            sel = 5;
                                            break;
                                    }
                                }
                                switch (sel){
                                    case 0://污水
                                        //不能选有毒有害，默认即可
                                        if (selDanger == 1) {
                                            showTipDialog("只允许排放无毒污水");
                                            return;
                                        }
                                        break;
                                    case 1:
                                        break;
                                    case 2://油污水
                                        //有毒必选
                                        if (selDanger == 0) {
                                            showTipDialog("含有污水为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    case 4://废油
                                        if (selDanger == 0) {
                                            showTipDialog("残油废油为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    case 5:
                                        if (selDanger == 0) {
                                            showTipDialog("排放的污染物为有毒类污染物");
                                            return;
                                        }
                                        break;
                                }

                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }
                                if (selDanger == 1) {
                                    EditText etDangerDetail = viewHolder.getView(R.id.et_danger_detail);
                                    angerouName = etDangerDetail.getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }
                                }
                                // doSubmit only starts the photo uploads. The declaration itself
                                // is posted later, once MyHandler has counted every success.
                                doSubmit();
                                tDialog.dismiss();
                                break;
                            // Lets the user change the ship type from inside the dialog. It shows
                            // a waiting message when the ship-type sheet was never built.
                            case R.id.et_ship_type:
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();
                                } else {
                                    showMessage("查询中...");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        tDialog.setCancelable(false);
        tDialog.show();
    }

    /**
     * The id of the device record returned by equipstart. It is null until that succeeds, and it
     * is sent as smartDevice.
     */
    private String smartDevice = null;

    /**
     * Asks the server for the device's latest quantity, sending deviceId as a form parameter. On
     * the OK code with a non-empty data object it fills etSewageNum with pollutant_num, keeps the
     * record id and sets status to "1", which unblocks the final post. Other codes show the
     * server's message text.
     */
    private void equipstart() {
        JSONObject ObjectDetails = new JSONObject();
        HttpHeaders headers=new HttpHeaders();
        HttpParams params=new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        try {
            ObjectDetails.put("deviceId", equiBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("deviceId",equiBean.getId());

        OkGo.<String>post(URLUtilP.POLLUTE_QREquipNum_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String checkResult = response.body().toString();
                            JSONObject jsonObject = isJson(checkResult);
                            int code = -1;
                            if (jsonObject != null && jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {//获取成功
                                showMessage("正在获取");
                                // With no data key, nothing changes and status stays "0". A data
                                // value that is a string rather than an object makes getJSONObject
                                // throw, which is handled by the catch.
                                if (jsonObject.has("data")) {
                                    String smartdate=jsonObject.getString("data");
                                    if (StringUtils.isStrNotEmpty(smartdate)){
                                        JSONObject smartobj= jsonObject.getJSONObject("data");
                                        pollunum =  smartobj.getDouble("pollutant_num");
                                        etSewageNum.setText(String.valueOf(pollunum));//获取到的在此界面显示
                                        smartDevice = smartobj.getString("id");//智能设备记录id
                                        status = "1";
                                    }else {
                                        showTips("未获取到最新投放数量");
                                        return;
                                    }
                                }
                            } else {
                                String msg = "";
                                // This endpoint's error text is read from "message", while the
                                // other handlers read "msg".
                                if (jsonObject.has("message")) {
                                    msg = jsonObject.getString("message");
                                }
                                if (StringUtils.isStrEmpty(msg)) {
                                    msg = "获取数量失败";
                                }
                                SweetAlertDialog sInfo = new SweetAlertDialog(PollutionOrderEquipScanSHCKActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        });
                                sInfo.setCancelable(false);
                                sInfo.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showTips("打开失败");
                        } finally {
                            hideLoading();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(PollutionOrderEquipScanSHCKActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }
    /**
     * The last quantity read from the device. It starts at 0.0.
     */
    private Double pollunum = 0.0;
    /**
     * Writes the last fetched quantity back into the field and sets status to "1". Before any
     * fetch this writes "0.0".
     */
    public void zeroapply(){
        etSewageNum.setText(String.valueOf(pollunum));
        status = "1";
    }
    /**
     * Created while the activity is constructed, so it uses the main thread's looper, and
     * handleMessage can touch views.
     */
    Handler upHandler = new MyHandler();

    /**
     * Message 0 reports a failed upload: it hides the loading view and shows a tip, but leaves the
     * counters as they are. Message 1 counts one success, and the count reaching totalCount starts
     * the final submit. For example, with three photos the third success submits. If one of the
     * three fails, the count stops at 2 and nothing is posted.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideLoading();
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
                case 1:
                    uploadCount++;
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        toSubmitData();
                    }
                    break;
            }
        }
    }

    private String city_name = "";

    /**
     * "0" blocks toSubmitData. equipstart success or zeroapply sets it to "1", and nothing in this
     * class sets it back to "0".
     */
    private String status = "0";

    private PollingUtil pollingUtil = null;
    private Runnable runnable;

    //查询此次接收是否免费   0-免费,1-收费
    public void queryIsFree() {
        // Sends the pollution type and eleId as form parameters. On the OK code with non-null
        // data, the long value replaces isFree. Every path that gets a response, or an error,
        // hides the loading view.
        loadingNormalDialog();
        if (eleId != -1 && equiBean != null) {

            HttpHeaders headers = new HttpHeaders();
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            HttpParams params = new HttpParams();
            params.put("type", equiBean.getPollution_type_code());
            params.put("eleId", eleId);
            OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.GetPolicy_URL, new IDoHttp() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {

                }

                @Override
                public void onSuccess(JSONObject jsonObject, String json) {
                    if (jsonObject == null) {
                        hideLoading();
                        return;
                    }
                    try {
                        int code = jsonObject.getInt("code");
                        // String.valueOf turns JSONObject.NULL into "null", so a JSON null in data
                        // leaves isFree at -1.
                        if (CodeEnum.CODE_0K.getType() == code && jsonObject.has("data") && (!"null".equals(String.valueOf(jsonObject.get("data"))))) {
                            isFree = jsonObject.getLong("data");//0-免费，1-收费；
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        hideLoading();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hideLoading();
                }

                @Override
                public void onFinish() {

                }
            }));
        }
    }

    /**
     * 点击选取照片
     */
    static class PhotoPickDialogClickListener implements OnViewClickListener {
        /**
         * Handles a photo-source dialog. Every click, including cancel, first reapplies the
         * compression and pick options and makes a new timestamp file name. The album button picks
         * up to limitSel images with isTake false. The camera button captures into the new file
         * with isTake true.
         */
        final PollutionOrderEquipScanSHCKActivity activity;
        PhotoPickDialogClickListener(PollutionOrderEquipScanSHCKActivity activity){
            this.activity=activity;
        }

        @Override
        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
            activity.configCompress(activity.takePhoto);
            activity.configTakePhotoOption(activity.takePhoto);
            activity.filename = System.currentTimeMillis() + ".jpg";

            File file = new File(activity.cameraPath, activity.filename);
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            switch (view.getId()) {
                case R.id.bt_photo_album:
                    activity.isTake=false;
                    activity.takePhoto.onPickMultiple(activity.limitSel);
                    tDialog.dismiss();
                    break;
                case R.id.bt_take_photo:
                    activity.isTake=true;
                    activity.takePhoto.onPickFromCapture(imageUri);
                    tDialog.dismiss();
                    break;
                case R.id.tv_cancel_dialog:
                    tDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * 空绑定
     */
    static class EmptyBindViewListener implements OnBindViewListener {
        /**
         * Its bindView does nothing, so a dialog that uses it shows its layout exactly as
         * inflated.
         */
        final PollutionOrderEquipScanSHCKActivity activity;
        EmptyBindViewListener(PollutionOrderEquipScanSHCKActivity activity){
            this.activity=activity;
        }

        @Override
        public void bindView(BindViewHolder viewHolder) {
        }
    }
}
