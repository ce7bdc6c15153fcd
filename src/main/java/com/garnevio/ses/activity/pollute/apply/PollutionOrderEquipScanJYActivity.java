/*
 * Lets a ship's crew record a pollutant hand-over at a scanned receiving device and submit it with
 * photos. onCreate reads the device bean, the detail subtypes and the location id from the Intent.
 * It prefills the ship fields from the logged-in user and asks the server for a voucher and for
 * whether the service is charged. The start button chains a token call, a device lookup, a port
 * choice and opening the port, then polls the end call until a quantity arrives. Submitting runs
 * checks and a toxic-content dialog, uploads every photo, and posts the application only after
 * each upload succeeds.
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
import com.garnevio.ses.domain.cj.EquipJy;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SonDetail;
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
import java.util.UUID;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the Saripaar listener for form checks, the EasyPermissions callbacks for camera and
 * storage, the scan fragment's dialog listener, and TakePhoto's result and permission-invocation
 * listeners, so each of these libraries reports back into this one activity.
 */
public class PollutionOrderEquipScanJYActivity extends BaseActivity implements Validator.ValidationListener, EasyPermissions.PermissionCallbacks, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_view)
    LinearLayout searchCardView;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.empty)
    EmptyView empty;

    @BindView(R.id.tv_shipN)
    TextView tvShipN;
    @BindView(R.id.tv_ship_nation)
    TextView tvShipNation;
    @BindView(R.id.btn_ship_nation)
    EditText btnShipNation;
    @BindView(R.id.et_ship_type)
    EditText btShipType;
    /**
     * Validated first (Order 1) when validator.validate() runs from the submit button; an empty
     * name stops submission and shows the message as the field's error.
     */
    @BindView(R.id.et_ship_name)
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;
    /**
     * Saripaar checks that the field is not empty and has at most 20 characters; the value is sent
     * both as the outer "mmsi" and as the upList "dischargeBoatMmsi".
     */
    @BindView(R.id.et_mmsi)
    @NotEmpty(message = "请输入MMSI")
    @Length(max = 20, message = "MMSI为9位")
    @Order(2)
    EditText beditMmsi;
    @BindView(R.id.ll_polute_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.ll_polute_detail)
    LinearLayout llPolluteDetail;
    @BindView(R.id.btn_add_bin)
    RoundButton btnAddBin;
    /**
     * Filled by hand or by equipend when the device reports a count. It is validated as non-empty
     * here, then toSubmit also requires a number other than zero.
     */
    @BindView(R.id.et_sewage_num)
    @NotEmpty(message = "请输入污染物数量")
    @Order(5)
    EditText etSewageNum;
    /**
     * Shows the one-entry unit list built by initUnitSpinner; the selected text is sent as "unit"
     * and "quantityUnit" and drives the standard-quantity conversion.
     */
    @BindView(R.id.sp_unit)
    NiceSpinner spUnit;
    /**
     * Grid of chosen photos backed by photoAdapter, whose items stay at the same positions as
     * upFileList.
     */
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.rl_add_photo)
    RelativeLayout rlAddPhoto;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_end)
    Button btnEnd;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;

    ImageView ivPhoto;
    ImageView ivShipPic;

    public FragmentManager fragmentManager;


    private static int DEFAULT_HINT_SIZE = 8;
    private static int hintSize = DEFAULT_HINT_SIZE;

    /**
     * Replaced by initUnitSpinner. The detail dialog's spinners read this field when they bind, so
     * they show the same unit list as the main spinner, and confirm indexes into it.
     */
    List<String> listUnit = new ArrayList<>();


    /**
     * Set from the "bean" Intent extra. It supplies the pollution type code, the equipment id and
     * the clever code used across unit lookup, the toxic dialog, submission and the device calls.
     */
    private EquiBean equiBean = null;

    private ActionSheetDialog shipTypeDlg, nationDlg;

    /**
     * A CommonDict whose key is sent as "nation"; it is set by initView or by the nation action
     * sheet, and the submit button refuses to continue while it is null.
     */
    private CommonDict shipNationBean = null;
    /**
     * A CommonDict whose key is sent as "shipType"; it is set by initView or by the ship-type
     * sheet, and it is also the label in the confirm dialog text.
     */
    private CommonDict shipType = null;
    private Validator validator;
    /**
     * Sent unchanged under the "strust" key of the application JSON.
     */
    private String strust = "1";
    /**
     * Replaced by the "sonDetails" Intent extra when present. It lists the subtypes offered in the
     * detail dialog, and btn_add_bin refuses to open that dialog while it is empty.
     */
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * Stays -1 when the "eleId" extra is missing or is not a numeric String. In that case
     * queryIsFree returns early; otherwise the value is sent as "eleId" and "receivingLocation".
     */
    private long eleId = -1;
    /**
     * Stays -1 until queryIsFree stores the server's "data". submitTipDlg maps 0 to the free
     * wording, 1 to the charged wording and anything else to the undetermined wording.
     */
    long isFree = -1;
    java.io.Serializable eleName = null;
    private ArrayAdapter<String> adapterUnit = null;
    private SweetAlertDialog tipDialog = null;

    DialogFragment dialogFragment = null;

    @BindView(R.id.pr_bar)
    ProgressBar prBar;
    boolean isDanger = false;

    private List<MyPartner> mData1 = new ArrayList<>();

    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;

    int[] today = new int[5];
    /**
     * The compression size limit is 100 * 1024 = 102400 bytes. configCompress takes the larger of
     * picWidth and picHeight, here 700, as the pixel cap.
     */
    private int maxSize = 100 * 1024;
    private int picHeight = 700;
    private int picWidth = 700;

    /**
     * Maximum number of photos. onViewClicked blocks adding a fifth photo and blocks submitting
     * more than four, and upPic checks the count again before uploading.
     */
    int limitSel = 4;

    private int cropHeight = 700;
    private int cropWidth = 700;

    /**
     * The DCIM/Camera folder on external storage. showSelDialog writes captures there, and
     * takeSuccess registers cameraPath + filename with the media store.
     */
    String cameraPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    String filename = "";

    /**
     * Voucher number filled by generateVo. upPic refuses to start while it is empty, and
     * toSubmitData sends it both in the outer object and in upList.
     */
    private
    String receiveVo = "";
    private PhotoAdapter photoAdapter;
    /**
     * Set by showSelDialog right before a camera capture so that takeSuccess knows to register the
     * new file in the gallery.
     */
    boolean isTake = false;

    /**
     * Label for the charging status inside the confirm dialog text; submitTipDlg rewrites it from
     * isFree every time it opens.
     */
    private String Free_default = "免费";

    private String noType = "0";

    /**
     * Per-batch upload counters. upPic resets them; MyHandler compares uploadCount with totalCount
     * to decide when every photo has been uploaded.
     */
    private int nowSize = 0;
    private int totalCount = 0;
    private int uploadCount = 0;
    /**
     * Recreated by upPic for each batch. Each successful upload appends its returned fileId in the
     * order the responses arrive, and the array is sent as "photo".
     */
    private JSONArray fileIds = new JSONArray();
    /**
     * Local photos waiting for upload. Entries are added in showImg and removed in onDelPic
     * together with photoAdapter, so position i means the same photo in both.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    /**
     * Created while the activity is built on the main thread, so upload results posted from OkGo
     * callbacks are counted on that thread.
     */
    Handler upHandler = new MyHandler();

    private String city_name = "";
    final String[] permissoins = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};


    final String rationale = "需要进行授权，否则程序无法正常工作";
    private static final int RC_APP_PERMISSIN = 9999;

    private TDialog tDialog;
    private TDialog dialogDetail = null;


    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    /**
     * Requests camera and external-storage read access only when one is missing; if both are
     * already held it does nothing.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限",
                    REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }


    /**
     * Builds the one-entry unit list for the main spinner. It reads equiBean, so it must run after
     * onCreate has taken the bean from the Intent.
     */
    private void initUnitSpinner() {

        listUnit = new ArrayList<>();
        // Looks up the unit mapped to this device's pollution type code; a missing mapping returns
        // null and is skipped.
        if(ConstantsP.POLUTION_TO_UNIT.size()>0){
            String unit = ConstantsP.POLUTION_TO_UNIT.get(equiBean.getPollution_type_code());
            if(unit!=null){
                listUnit.add(unit);
            }
        }
        // With no mapped unit, or an empty mapping table, the list falls back to kilograms, so the
        // spinner and the detail dialog always have one entry.
        if(listUnit.size()==0){
            //这里控制默认选中项
            listUnit.add(PulluteUnitEnum.KG.getName());
        }

        adapterUnit = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * Sets up a three-column photo grid and wires its delete and preview callbacks to keep
     * upFileList in step with the adapter.
     */
    private void initPhotoView() {

        GridLayoutManager gManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(gManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View v, int position) {
                // The bound check skips positions outside upFileList. Removing from both lists at
                // the same index keeps their positions aligned for later deletes and uploads.
                if (position < upFileList.size()) {
                    upFileList.remove(position);
                    photoAdapter.remove(position);
                }
            }

            @Override
            public void onShowBigPic(View v, int position) {
                // If the clicked view is visible it is only hidden and no preview opens. Otherwise
                // the photo's path is passed to ShowBigImageActivity under the "path" extra.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);

                } else {
                    Intent itBig = new Intent(PollutionOrderEquipScanJYActivity.this, ShowBigImageActivity.class);
                    itBig.putExtra("path", photoAdapter.getItem(position).getPath());
                    startActivity(itBig);

                }
            }
        });
    }

    /**
     * Speaks a prompt through the shared SpeechUtil engine. Nothing is played for an empty
     * message, when the engine is absent or not initialised, when map sound is off, or while the
     * engine is already playing.
     */
    private void playVoice(String msg) {

        if (StringUtils.isStrEmpty(msg)) {
            return;
        }
        if (SpeechUtil.speech != null && !MapSource.current_no_sound && SpeechUtil.speech.TTS_INT_OK) {
            // TTS_PLAY_FLAGE true means speech is in progress, so the new message is dropped
            // instead of queued.
            if (SpeechUtil.speech.TTS_PLAY_FLAGE) {//返回 true  不运行
                return;
            } else {
                SpeechUtil.speech.play(msg);
            }
        }
    }

    TakePhoto takePhoto;

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created once and bound through TakePhotoInvocationHandler, so its permission checks go
        // through invoke() below. onCreate calls this first, which guarantees the takePhoto field
        // is set before showSelDialog uses it directly.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending capture state before the activity state is written.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initLaydate() {
        //处理时间选择器
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date curDate = new Date();//获取当前时间  
        String str = sdf.format(curDate);
    }


    /**
     * Dismisses any tip still showing before building a new one, so tipDialog holds at most one
     * visible dialog. The dialog cannot be cancelled and closes only through its confirm button.
     */
    private void showTipDialog(String content) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(content)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding every result to TakePhoto is how camera captures reach takeSuccess; the GPS
        // settings request code also passes through here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before super.onCreate; getTakePhoto() here also creates the
        // instance that later photo calls rely on.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_equipscanjy);

        ButterKnife.bind(this);
        tvBasetitleTitle.setText("智能投放");
        // The action sheets are built only when the shared lists are already loaded. Otherwise
        // nationDlg and shipTypeDlg stay null and their buttons do nothing when tapped.
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        // The voucher request starts immediately, so receiveVo is usually ready before the user
        // submits; upPic still checks for it.
        generateVo();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘不会覆盖

        // Each extra is optional: "bean" sets equiBean, "sonDetails" the subtype list, "eleId" the
        // location id as a String, and "eleName" is only stored.
        Serializable bean = getIntent().getSerializableExtra("bean");
        Serializable se = getIntent().getSerializableExtra("sonDetails");
        Serializable eleIdStr = getIntent().getSerializableExtra("eleId");
        eleName = getIntent().getSerializableExtra("eleName");

        if (bean != null) {
            equiBean = (EquiBean) bean;
        }
        // A wrong extra type makes the cast or the dialog build throw. The exception is caught,
        // and dialogDetail then stays unbuilt.
        if (se != null) {
            try {
                sonDetail = (ArrayList<SonDetail>) se;
                initPolluteDlg(sonDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Long.parseLong("123") gives 123. A non-numeric String or another type throws inside the
        // try, eleId stays -1, and queryIsFree then returns without a request.
        if (eleIdStr != null) {
            try {
                eleId = Long.parseLong((String) eleIdStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queryIsFree();
        }

        etSewageNum.setFocusable(true);

        // The validator scans this activity's Saripaar annotations; the results come back through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);

        //为Validator注册一个监听器，在成功或失败时获得通知
        validator.setValidationListener(this);

        // Order matters: the unit spinner needs equiBean, and initView fills ship fields that
        // submitTipDlg and toSubmitData read later.
        initUnitSpinner();
        initView();
        initPhotoView();
        fragmentManager = getSupportFragmentManager();

        // Posting to the view defers the spoken prompt until the field has been attached and laid
        // out.
        etSewageNum.post(new Runnable() {
            @Override
            public void run() {
                playVoice("请填写污染物数量");
            }
        });
        requestCodeQRCodePermissions();
    }

    /**
     * Prefills ship name, MMSI, ship type and nation from ConstantsP.JCJ_LOGIN_USER, then applies
     * defaults so nation is never left null and ship type is set whenever the type list exists.
     */
    private void initView() {


        beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
        }
        String ship_type_code = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String shipTypeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        boolean shipOk = false;
        // A ship type is only taken from the user when both its code and its name are present;
        // either one missing leaves shipOk false so the default applies.
        if (!checkNull(ship_type_code) && !checkNull(shipTypeName)) {
            shipType = new CommonDict();
            shipType.setKey(ship_type_code);
            shipType.setVal(shipTypeName);
            btShipType.setText(shipTypeName);
            shipOk = true;
        }

        String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
        boolean nationOk = false;
        if (!checkNull(nation)) {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            // Finds the EnumNation whose type equals the stored code and uses its name as the
            // label; with no match nationOk stays false.
            for (EnumNation en : EnumNation.values()) {
                if (en.getType().equals(nation)) {
                    shipNationBean.setVal(en.getName());
                    btnShipNation.setText(isNull(en.getName()));
                    nationOk = true;
                    break;
                }
            }
        }
        // Without a matching nation the field shows China and the key becomes EnumNation.CHINA's
        // type, so "nation" always has a value at submit.
        if (!nationOk) {
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
        // The inland-boat default applies only when SHIP_TYPES_LIST is non-null; otherwise
        // shipType stays null and the submit button asks for a ship type.
        if (!shipOk) {
            if (ConstantsP.SHIP_TYPES_LIST != null) {
                shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
                btShipType.setText(EnumShipType.INLAND_BOAT.getName());
            }

        }
    }


    /**
     * Fills today[] with year, 1-based month, day, hour and minute; Calendar.MONTH starts at 0, so
     * January becomes 1.
     */
    private void initDateTime() {
        Calendar calendar = Calendar.getInstance();
        today[0] = calendar.get(Calendar.YEAR);//获取年月日时分秒
        today[1] = calendar.get(Calendar.MONTH) + 1;
        today[2] = calendar.get(Calendar.DAY_OF_MONTH);
        today[3] = calendar.get(Calendar.HOUR_OF_DAY);
        today[4] = calendar.get(Calendar.MINUTE);
    }

    /**
     * Opens a date-time picker preset to now and writes the picked value into the given field.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date curDate = new Date();//获取当前时间
        Calendar calendar = Calendar.getInstance();
        try {

            calendar.setTime(curDate);
            today[0] = calendar.get(Calendar.YEAR);//获取年月日时分秒
            today[1] = calendar.get(Calendar.MONTH) + 1;
            today[2] = calendar.get(Calendar.DAY_OF_MONTH);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(this, 3);

        // Selectable dates run from 2017-01-01 to 2038-11-11, and times from 00:00 to 23:59.
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");

        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The text is joined from the picker's strings, e.g. "2024-05-09 14:30" if the
                // picker pads its values to two digits.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });

        picker.show();
    }


    /**
     * Shows the EmptyView overlay as the loading indicator; hideLoading hides it again, and both
     * skip a null view.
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

    public void showMessage(String text) {
        ToastUtil.makeTextFast(this, text);
    }

    @Override
    protected void onDestroy() {
        // Stops the once-a-minute end polling, if it was started, so it does not keep calling the
        // device after the screen is gone.
        if (pollingUtil != null && runnable != null) {
            pollingUtil.endPolling(runnable);
        }
        super.onDestroy();
    }


    /**
     * Runs after Saripaar validation passes. It checks that the amount is a number other than zero
     * and then opens the toxic-content confirm dialog.
     */
    private void toSubmit() {

        String bpNumS = etSewageNum.getText().toString().trim();
        // StringUtils.isNumber2 rejects non-numeric text, so parseDouble below only sees values
        // that this check accepts.
        if (!StringUtils.isNumber2(bpNumS)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            // A value such as "0.00" passes the number check but parses to 0.0, so it is rejected
            // here with the same prompt.
            if (Double.parseDouble(bpNumS) == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            submitTipDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Converts the entered amount to the standard quantity for upList. Cubic metres, tonnes and
     * unknown units return the amount unchanged; only kilograms are passed to
     * NumberUtil.divNumberDoulbe with 1000.0.
     */
    private double getstandardQuantity(double ze, String dw) {
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(dw)) {
            return ze;
        } else if (PulluteUnitEnum.TON.getName().equals(dw)) {
            return ze;
        } else if (PulluteUnitEnum.KG.getName().equals(dw)) {
            return NumberUtil.divNumberDoulbe(ze, 1000.0);
        }
        return ze;
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss for "receivingTime".
     */
    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    //上传数据
    private void doSubmit() {
        // Turns each queued photo path into a File in list order and hands the list to upPic.
        ArrayList<File> files = new ArrayList<>();

        for (int i = 0; i < upFileList.size(); i++) {
            files.add(new File(upFileList.get(i).getPath()));
        }

        upPic(files);
    }

    /**
     * Starts one multipart upload per file and resets the batch counters; the final application is
     * posted by MyHandler, not here.
     */
    public void upPic(ArrayList<File> files) {

        // Without a voucher nothing is uploaded, because the application that follows the uploads
        // must carry receiveVo.
        if (StringUtils.isStrEmpty(receiveVo)) {
            showTipDialog("正在生成参数...");
            return;
        }

        // A second limit check, so more than limitSel files are never sent even if the list grew
        // past the button's check.
        if (files.size() > limitSel) {
            showTipDialog("一次最多上传" + limitSel + "张图片！长按图片可删除");
            return;
        }
        // Resetting the counters and creating a new fileIds array keeps ids and counts from an
        // earlier attempt out of this batch.
        nowSize = 0;
        totalCount = files.size();
        fileIds = new JSONArray();
        uploadCount = 0;

        prBar.setVisibility(View.VISIBLE);

        // Every upload is started at once without waiting for the previous one, so responses and
        // fileIds can arrive in any order.
        for (int i = 0; i < files.size(); i++) {
            doUpFile(files.get(i));
        }

    }


    /**
     * Builds the application JSON from the form, the detail rows, the uploaded file ids and the
     * device data, then posts it. MyHandler calls it only after every upload in the batch has
     * succeeded.
     */
    private void toSubmitData() {

        // Submit loses focus while the request runs; the success path, the parse failure and the
        // network error each set it focusable again.
        btnSubmit.setFocusable(false);
        // Each return below skips the loading and hide steps, so it only shows a tip and sends
        // nothing.
        if (upFileList.size() == 0) {
            showTipDialog("请先上传污染无照片");
            return;
        }

        // status becomes "0" when an end-polling response carries data but no count, and that
        // blocks submission until a later response brings a count.
        if ("0".equals(status)) {
            showTipDialog("数量暂未完全获取，请稍后再试！");
            return;
        }

        JSONObject object = new JSONObject();
        String mmsi = beditMmsi.getText().toString();
        String shipName = beditShipName.getText().toString().trim();

        String num = etSewageNum.getText().toString().trim();
        // The unit text is the spinner's selected entry in adapterUnit, which holds the one unit
        // from initUnitSpinner.
        String unitS = adapterUnit.getItem(spUnit.getSelectedIndex());
        double bpNum = new BigDecimal(num).doubleValue();
        try {
            //处理污染物明细

            if (detailHashMap != null && detailHashMap.size() > 0) {
                // Each remaining detail row becomes one object in "pollutant". Rows deleted from
                // the view were also removed from detailHashMap and are left out; with no rows the
                // key is not sent at all.
                JSONArray array = new JSONArray();
                for (Integer index : detailHashMap.keySet()) {
                    JSONObject objectTemp = new JSONObject();
                    PolluteDetail polDetail = detailHashMap.get(index);
                    objectTemp.put("pollutantNum", polDetail.getPollutantNum());
                    objectTemp.put("pollutantType", polDetail.getPollutantType());
                    objectTemp.put("unit", polDetail.getUnit());
                    objectTemp.put("remark1", polDetail.getRemark1());
                    String remark2 = polDetail.getRemark2();
                    // isDanger turns true once any row has a numeric remark2 above 0, and it stays
                    // true for later rows.
                    if (StringUtils.isNumber2(remark2)) {
                        if (!isDanger) {
                            if (new BigDecimal(remark2).doubleValue() > 0)
                                isDanger = true;
                        }
                    }
                    // remark2 is sent as the text joined with the danger unit name, e.g. "5" plus
                    // the unit label; isNull is applied to the unit before joining.
                    objectTemp.put("remark2", remark2 + isNull(polDetail.getDangerUnit()));
                    array.put(objectTemp);
                }
                if (array.length() > 0) {
                    object.put("pollutant", array);
                }
            }
            // When the user name is empty, the applicant and creator fall back to the ship name.
            String applyBy = ConstantsP.JCJ_LOGIN_USER.getUserName();
            if (checkNull(applyBy)) {
                applyBy = ConstantsP.JCJ_LOGIN_USER.getShipName();
            }
            // "photo" carries the file ids collected by doUpFile in this batch.
            object.put("photo", fileIds);
            object.put("sewageType", equiBean.getPollution_type_code());
            object.put("locationCode", 1905);
            object.put("emissionNum", bpNum);
            object.put("lat", Constants.SHIP_LAT);
            object.put("lon", Constants.SHIP_LON);
            object.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            object.put("sysid", ConstantsP.JCJ_SYS_ID);
            object.put("applyShipName", shipName);
            object.put("createdBy", applyBy);
            object.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            object.put("applyBy", applyBy);
            object.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            object.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            object.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));
            object.put("receiveVo", receiveVo);
            object.put("mmsi", mmsi);
            object.put("equipmentId", equiBean.getId());
            object.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
            object.put("strust", strust);


            // An empty people-on-board value is sent as "0".
            String peopleNum = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
            if (checkNull(peopleNum)) {
                peopleNum = "0";
            }
            object.put("peopleOnline", peopleNum);

            // Both keys are read without null checks; the submit button refuses to continue while
            // either shipNationBean or shipType is null.
            object.put("nation", shipNationBean.getKey());
            object.put("shipType", shipType.getKey());

            // selDanger is 1 only when the confirm dialog's "contains toxic" option was chosen;
            // any other value sends the safe type, and angerouName goes out only with the toxic
            // choice.
            object.put("isAngerou", selDanger == 1 ? EnumDanger.DANGER.getType() : EnumDanger.SAFE.getType());
            if (selDanger == 1) {
                object.put("angerouName", angerouName);
            }

            JSONArray upList = new JSONArray();

            // A single record object is sent under "upList" with the device, amount, ship and time
            // data for this hand-over.
            JSONObject objectUp = new JSONObject();
            objectUp.put("receiveVo", receiveVo);
            // "allowance" comes from NumberUtil.getstandardQuantity, while "standardQuantity"
            // comes from this class's getstandardQuantity with the same amount and unit.
            objectUp.put("allowance", NumberUtil.getstandardQuantity(bpNum, unitS));

            objectUp.put("eleId", eleId);
            objectUp.put("deviceName", "未知");
            objectUp.put("dictPolutionType", equiBean.getPollution_type_code());
            objectUp.put("pollutantsNum", bpNum);
            objectUp.put("standardQuantity", getstandardQuantity(bpNum, unitS));
            objectUp.put("quantityUnit", unitS);
            objectUp.put("dischargeBoatName", shipName);
            objectUp.put("dischargeBoatMmsi", mmsi);

            // The location id from the Intent is sent both as "eleId" and as "receivingLocation";
            // it is -1 when no id was given.
            objectUp.put("receivingLocation", eleId);
            objectUp.put("receivingTime", getNowTime());

            objectUp.put("serviceEquipmentId", equiBean.getId());
            object.put("upList", objectUp);

        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingNormalDialog();

        // The request carries the shared token header and the JSON body, and is tagged with this
        // activity.
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();

        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_QRcodeApply_URL)
                .headers(headers)
                .params(params)
                .upJson(object.toString())
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    String json = response.body().toString();
                    // isJson returns null for a body that is not valid JSON, and the code then
                    // stays -1.
                    JSONObject jsonObject = isJson(json);
                    int code = -1;
                    if (null != jsonObject && jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    }

                    // Success shows a toast, speaks the result and opens a dialog whose confirm
                    // button closes this activity.
                    if (code == CodeEnum.CODE_0K.getType()) {
                        showMessage("提交成功");
                        playVoice("提交成功");
                        tofinsishDialog("提交成功");
                        btnSubmit.setFocusable(true);
                    } else {
                        // The server's "msg" is shown when present and not empty; otherwise a
                        // generic failure text is used.
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }

                        msg = StringUtils.isStrEmpty(msg) ? "提交失败" : msg;

                        SweetAlertDialog tipDialog = new SweetAlertDialog(PollutionOrderEquipScanJYActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText(msg)
                                .setConfirmText("知道了")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                });
                        tipDialog.setCancelable(false);
                        tipDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showTips("提交失败");
                    btnSubmit.setFocusable(true);
                } finally {
                    hideLoading();
                }

            }

            // A network failure re-enables submit, shows a toast and hides the loading overlay;
            // the uploaded photos are not sent again unless the user submits again.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                btnSubmit.setFocusable(true);
                ToastUtil.makeText(PollutionOrderEquipScanJYActivity.this, "网络故障");
                hideLoading();
            }

        });
    }

    /**
     * Adds a reported size to nowSize, which upPic reset to 0 for the batch, and shows the total
     * on the progress bar.
     */
    private void freshPaBar(int singlelSize) {
        nowSize += singlelSize;
        int presize = nowSize;
        prBar.setProgress(presize);
    }

    /**
     * Uploads one file as the multipart field "mf" with the upload token header. It tells
     * MyHandler the outcome through message 1 for success or 0 for a server-side failure.
     */
    public void doUpFile(File file) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();

        params.put("mf", file);
        System.out.println(params.toString());

        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this);

        // OkGo reports upload progress in bytes sent for this file.
        request.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                freshPaBar((int) progress.currentSize);

                prBar.setProgress((int) progress.currentSize);

                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<String> response) {

                try {
                    String json = response.body();
                    // An empty body shows a tip and sends no handler message, so uploadCount never
                    // reaches totalCount and the application is not posted.
                    if (json == null || "".equals(json)) {
                        showTips("上传图片失败");

                        return;
                    }
                    JSONObject obj = new JSONObject(json);
                    int code = obj.has("code") ? obj.getInt("code") : -1;
                    // Only a success code counts toward the batch; its "fileId", when present,
                    // joins the ids sent as "photo".
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (obj.has("fileId")) {
                            fileIds.put(obj.getString("fileId"));
                        }
                        upHandler.sendEmptyMessage(1);
                    } else {
                        upHandler.sendEmptyMessage(0);
                    }

                    String msg = "";
                    if (obj.has("msg")) {
                        msg = obj.getString("msg");
                    }

                } catch (Exception e) {
                    showTips("上传图片失败");
                    e.printStackTrace();
                }
            }

            // A network error shows a tip but posts no message, so the batch stops short of
            // totalCount and the application is not posted.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showTips("网络故障，上传图片失败");
            }
        });
    }

    /**
     * Returns null instead of throwing when the text is not a JSON object, so callers must check
     * for null.
     */
    @Override
    public JSONObject isJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Counts upload results on the main thread. Message 1 counts a success, and the success that
     * makes uploadCount equal totalCount posts the application; message 0 reports a failure.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // With three photos, totalCount is 3, so only the third success message calls
                    // toSubmitData; a failure leaves the count short and nothing is posted.
                    uploadCount++;
                    if (uploadCount == totalCount) {
                        hideLoading();

                        prBar.setVisibility(View.GONE);
                        toSubmitData();

                    }
                    break;
                // A failed upload hides the progress bar and shows a dialog; fileIds and the
                // counters stay as they are until upPic resets them.
                case 0:
                    hideLoading();
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Compresses picked photos to at most 102400 bytes and 700 pixels on the longer side, and
     * keeps the raw file as well.
     */
    final void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
                .enableReserveRaw(true)
                .create();

        takePhoto.onEnableCompress(config, false);
    }


    /**
     * Wraps each returned image as an upload bean with a random UUID, its compressed path and its
     * index in this result, then appends the beans to upFileList and the adapter in the same
     * order.
     */
    private void showImg(ArrayList<TImage> items) {
        ArrayList<OneUpFileBean> beans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            beans.add(new OneUpFileBean(UUID.randomUUID().toString(), items.get(i).getCompressPath(), i + ""));
        }
        upFileList.addAll(beans);

        photoAdapter.addAll(beans);

        // Setting the adapter again makes the grid rebind with the newly added photos.
        llPhotos.setAdapter(photoAdapter);
    }

    /**
     * Uses TakePhoto's own gallery and lets it correct image rotation.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * Configures compression and options, then captures a photo into a new file under cameraPath.
     * The file name comes from the current time in milliseconds, e.g. "1700000000000.jpg".
     */
    private void showSelDialog() {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPath, filename);
        // The DCIM/Camera folder is created when missing so the capture has somewhere to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Marks this pick as a camera capture so takeSuccess also registers the file in the
        // gallery.
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);

    }


    private AlertDialog gpsDialog;

    /**
     * Shows a dialog asking the user to turn on location. An earlier one that is still showing is
     * dismissed first, and the confirm button opens the system location settings.
     */
    public void openGPSDialog(Context mContext) {

        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null) {
            if (gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        }

        gpsDialog = new AlertDialog.Builder(mContext)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // No code in this class reacts to this request code;
                                // onActivityResult only forwards it to TakePhoto.
                                startActivityForResult(intent, 887);

                                dialog.dismiss();
                            }
                        }).show();
    }


    /**
     * Reached only after every annotated field passes; toSubmit then runs its own amount checks.
     */
    @Override
    public void onValidationSucceeded() {
        //提交表单
        toSubmit();

    }

    /**
     * Shows each collated Saripaar message as the error on its EditText, which also covers
     * MClearEditText fields.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }

        }

    }

    @Override
    public void getDataFrom_Dialog(String msg) {

    }

    @Override
    public void tofinsishDialog(String tip) {
        // Unlike showTipDialog, this confirm button finishes the activity, so it is used after a
        // successful submission.
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(tip)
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

    //***********以下是相机相关*********************************

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto asks here before it uses camera or storage. A WAIT result keeps invokeParam so
        // onRequestPermissionsResult can resume the call once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;

        }
        return type;
    }

    private InvokeParam invokeParam;


    @Override
    public void takeSuccess(TResult result) {

        // Adds every returned image to the grid and the upload list, whether it came from the
        // camera or the gallery.
        showImg(result.getImages());

        // A camera capture is inserted into MediaStore with its path, title, JPEG type, size and
        // name, and a media-scan broadcast is sent so it shows in the gallery.
        if (isTake) {
            //图片 应该显示在相册下
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse(cameraPath + filename)));
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }


    /**
     * Requests a receive-type voucher from the server with the shared token header; a successful
     * response fills receiveVo, which the upload step needs.
     */
    public void generateVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject json = new JSONObject();
        try {
            json.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_GET_voucher_URL)
                .headers(headers)
                .params(params)
                .upJson(json.toString())
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String reg = response.body().toString();
                    JSONObject obj = new JSONObject(reg);
                    int code = obj.getInt("code");
                    // Code 1001 hands off to fourFreeLoginTimeOut and skips the rest of the
                    // handling.
                    if (1001 == code) {
                        fourFreeLoginTimeOut();
                        return;
                    }
                    // On success receiveVo is replaced only by a non-empty "data" value; any other
                    // code shows a tip that the voucher could not be generated.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        String msg = obj.optString("data");
                        if (StringUtils.isStrNotEmpty(msg)) {
                            receiveVo = msg;
                        }
                    } else {
                        obj.getString("msg");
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
     * Builds the ship-type action sheet from the dictionary values, one row per entry in list
     * order, so a tapped position indexes straight back into ats.
     */
    public void initShipType(final ArrayList<CommonDict> ats) {
        List<String> mData = new ArrayList<>();
        for (int i = 0; i < ats.size(); i++) {
            mData.add(ats.get(i).getVal());
        }

        shipTypeDlg = new ActionSheetDialog(this, mData.toArray(new String[mData.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long l) {
                try {
                    // The chosen CommonDict becomes shipType, whose key is sent as "shipType" and
                    // whose value labels the field and the confirm dialog.
                    shipType = ats.get(position);
                    String val = shipType.getVal();
                    btShipType.setText(isNull(val));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Builds the nation action sheet the same way; a tapped row replaces shipNationBean, whose key
     * is sent as "nation".
     */
    public void initNation(final ArrayList<CommonDict> ats) {
        List<String> mData = new ArrayList<>();
        for (int i = 0; i < ats.size(); i++) {
            mData.add(ats.get(i).getVal());
        }

        nationDlg = new ActionSheetDialog(this, mData.toArray(new String[mData.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long l) {
                try {
                    shipNationBean = ats.get(position);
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
     * Each opening resets the toxic choice and the declared name, so nothing from an earlier
     * attempt is sent.
     */
    public void submitTipDlg() {

        // A dialog from an earlier attempt that is still visible is dismissed before a fresh one
        // is built.
        if (tDialog != null && tDialog.isVisible()) {
            tDialog.dismiss();
        }

        // Example: isFree 1 after queryIsFree shows the charged wording, while the initial -1
        // shows the undetermined wording.
        if (isFree == 0) {
            Free_default = "免费";
        } else if (isFree == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        angerouName = "";
        selDanger = -1;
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
                    public void bindView(BindViewHolder viewHolder) {
                        // Looks up the display name of the pollution type; a missing code or a
                        // missing map leaves an empty label.
                        String type = equiBean.getPollution_type_code();
                        String sssss = "";
                        if (!checkNull(type) && ConstantsP.POLUTION_TYPES_MAP != null) {
                            sssss = ConstantsP.POLUTION_TYPES_MAP.get(type);
                        }

                        String peopleNum = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                        checkNull(peopleNum);
                        // The text names the ship type, the pollutant type and the charging
                        // status, coloured through HTML font tags that Html.fromHtml renders.
                        String content = "      贵船为<font color='#0EA997'>" + isNull(shipType.getVal()) + "</font>排放的污染物种类为<font color='#0EA997'>" +
                                isNull(sssss) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>" + Free_default + "</font>.";


                        TextView tvContent = (TextView) viewHolder.getView(R.id.tv_content);
                        tvContent.setText(Html.fromHtml(content));
                        RadioGroup group = (RadioGroup) viewHolder.getView(R.id.ll_check);

                        // Any change in the group sets selDanger: the "has" option gives 1 and
                        // shows the toxic detail area, and any other option gives 0 and hides it.
                        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (((RadioButton) viewHolder.getView(R.id.ck_sel_has)).isChecked()) {
                                    selDanger = 1;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    selDanger = 0;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                }
                            }
                        });

                        final int SEWAGE = 0;
                        final int RUBBISH = 1;
                        final int OIL_SEWGAE = 2;
                        final int OTHERRUBBISH = 3;
                        final int BADOIL = 4;
                        final int TOXICLIQUID = 5;
                        int poType = -1;
                        // Maps the device's pollution type code to a local constant; an unknown or
                        // empty code leaves poType at -1 and imposes no rule.
                        if (!checkNull(type)) {

                            switch (type) {
                                case "sewage":
                                    poType = SEWAGE;
                                    break;
                                case "rubbish":
                                    poType = RUBBISH;
                                    break;
                                case "oilsewage":
                                    poType = OIL_SEWGAE;
                                    break;
                                case "otherrubbish":
                                    poType = OTHERRUBBISH;
                                    break;
                                case "badoil":
                                    poType = BADOIL;
                                    break;
                                case "toxicliquid":
                                    poType = TOXICLIQUID;
                                    break;
                                default:
                                    break;
                            }
                        }

                        int selId = -1;
                        // Sewage hides the "has" option and preselects "no". Oily sewage, bad oil
                        // and toxic liquid hide "no" and preselect "has". Rubbish types keep both
                        // options and preselect nothing.
                        switch (poType) {
                            case SEWAGE:
                                viewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                selId = R.id.ck_sel_no;
                                break;
                            case RUBBISH:

                                break;
                            case OIL_SEWGAE:
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                selId = R.id.ck_sel_has;
                                break;
                            case OTHERRUBBISH:

                                break;
                            case BADOIL:
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                selId = R.id.ck_sel_has;
                                break;
                            case TOXICLIQUID:
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                selId = R.id.ck_sel_has;
                                break;
                            default:

                                break;
                        }
                        // check() triggers the listener above, so a preselected option also sets
                        // selDanger and the detail area's visibility.
                        if (selId != -1) {
                            RadioGroup radioGroup = viewHolder.getView(R.id.ll_check);
                            radioGroup.check(selId);
                        }


                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_add_polute, R.id.et_ship_type) //设置dialog的点击事件
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Confirm repeats the type mapping and checks the toxic choice against it
                        // before uploading.
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                String type = equiBean.getPollution_type_code();
                                final int SEWAGE = 0;
                                final int RUBBISH = 1;
                                final int OIL_SEWGAE = 2;
                                final int OTHERRUBBISH = 3;
                                final int BADOIL = 4;
                                final int TOXICLIQUID = 5;
                                int poType = -1;
                                if (!checkNull(type)) {

                                    switch (type) {
                                        case "sewage":
                                            poType = SEWAGE;
                                            break;
                                        case "rubbish":
                                            poType = RUBBISH;
                                            break;
                                        case "oilsewage":
                                            poType = OIL_SEWGAE;
                                            break;
                                        case "otherrubbish":
                                            poType = OTHERRUBBISH;
                                            break;
                                        case "badoil":
                                            poType = BADOIL;
                                            break;
                                        case "toxicliquid":
                                            poType = TOXICLIQUID;
                                            break;
                                        default:
                                            break;
                                    }
                                }


                                // Sewage may not be declared toxic, while oily sewage, bad oil and
                                // toxic liquid must be; either mismatch shows a tip and keeps the
                                // dialog open.
                                switch (poType) {
                                    case SEWAGE:
                                        if (selDanger == 1) {
                                            showTipDialog("只允许排放无毒污水");
                                            return;
                                        }
                                        break;
                                    case RUBBISH:

                                        break;
                                    case OIL_SEWGAE:
                                        if (selDanger == 0) {
                                            showTipDialog("含有污水为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    case OTHERRUBBISH:

                                        break;
                                    case BADOIL:
                                        if (selDanger == 0) {
                                            showTipDialog("残油废油为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    case TOXICLIQUID:
                                        if (selDanger == 0) {
                                            showTipDialog("排放的污染物为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    default:

                                        break;
                                }

                                // With rubbish types nothing is preselected, so the user must
                                // still choose an option before continuing.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }
                                // A toxic declaration needs a non-empty description, which is
                                // stored in angerouName and sent with the application.
                                if (selDanger == 1) {
                                    angerouName = ((EditText) viewHolder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }

                                }
                                // Starts the photo uploads, which lead to toSubmitData, and then
                                // closes the dialog.
                                doSubmit();
                                tDialog.dismiss();
                                break;
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            // The dialog's ship-type field reopens the ship-type sheet; when the
                            // sheet was never built, a please-wait toast is shown instead.
                            case R.id.et_ship_type:
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();
                                } else {
                                    showMessage("查询中...");
                                }
                                break;
                        }
                    }
                })
                .create();
        // The dialog cannot be dismissed with the back button; only its close, confirm and
        // close-icon buttons end it.
        tDialog.setCancelable(false);
        tDialog.show();

    }

    //直接输入的明细
    private int nowDetialIndex = 0;
    /**
     * Detail rows keyed by nowDetialIndex, which only grows. Example: adding three rows gives keys
     * 0, 1 and 2; deleting row 1 leaves 0 and 2, and the next row gets key 3, so keys are never
     * reused.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();
    /**
     * -1 means no choice yet, 0 means no toxic content and 1 means toxic content; submitTipDlg
     * resets it on each opening.
     */
    private int selDanger = -1;
    /**
     * Holds the toxic description typed in the confirm dialog; it is sent as "angerouName" only
     * when selDanger is 1.
     */
    private String angerouName = "";

    /**
     * Builds, but does not show, the dialog for adding one detail row; btn_add_bin shows it. Its
     * spinners are filled from sonList and from listUnit when the dialog binds.
     */
    public void initPolluteDlg(final List<SonDetail> sonList) {

        if (dialogDetail != null && dialogDetail.isVisible()) {
            dialogDetail.dismiss();
        }

        //自定添加明细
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
                    public void bindView(BindViewHolder viewHolder) {
                        NiceSpinner spType = (NiceSpinner) viewHolder.getView(R.id.et_sewage_type);
                        NiceSpinner spUnit = (NiceSpinner) viewHolder.getView(R.id.sp_unit);
                        NiceSpinner etDangerUnit = (NiceSpinner) viewHolder.getView(R.id.et_danger_unit);

                        // The danger-unit spinner uses the same unit list as the amount unit, and
                        // confirm reads it back by index from listUnit.
                        ArrayAdapter<String> dAdapterUnit = new ArrayAdapter<>(PollutionOrderEquipScanJYActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        dAdapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etDangerUnit.setAdapter(dAdapterUnit);
                        etDangerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });


                        // This local list shadows the mData1 field and only feeds the type
                        // spinner.
                        List<String> mData1 = new ArrayList<>();

                        for (int i = 0; i < sonList.size(); i++) {
                            mData1.add(sonList.get(i).getSubdivision());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(PollutionOrderEquipScanJYActivity.this, android.R.layout.simple_spinner_item, mData1);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spType.setAdapter(adapter);
                        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                //残油、油污水需要填写浓度
                                String subdivision = sonList.get(spType.getSelectedIndex())
                                        .getSubdivision();
                                // A subtype whose name contains the residual-oil or oily-sewage
                                // words shows the concentration row; any other subtype hides it.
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
                        // The selection listener may not run for the first entry, so the initial
                        // subtype is checked once here to show the concentration row when needed.
                        int selectedIndex = spType.getSelectedIndex();
                        if (selectedIndex != -1) {
                            //残油、油污水需要填写浓度
                            String subdivision = sonList.get(selectedIndex)
                                    .getSubdivision();
                            if (subdivision != null) {
                                if (subdivision.contains("残油") || subdivision.contains("油污水")) {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                }
                            }
                        }


                        ArrayAdapter<String> adapterUnit = new ArrayAdapter<>(PollutionOrderEquipScanJYActivity.this, android.R.layout.simple_spinner_item, listUnit);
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
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1) //设置dialog的点击事件
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                // Confirm checks, in order, a numeric amount, a chosen unit, a
                                // numeric concentration when that row is visible, and a chosen
                                // subtype; the first failure shows a tip and keeps the dialog
                                // open.
                                String ns = ((EditText) viewHolder.getView(R.id.et_sewage_num)).getText().toString().trim();


                                if (!StringUtils.isNumber2(ns)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }

                                int indexU = ((NiceSpinner) viewHolder.getView(R.id.sp_unit)).getSelectedIndex();
                                if (indexU == -1) {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                }


                                // The unit is read from listUnit at the spinner's index, because
                                // the spinner was filled from that same list.
                                String w = listUnit.get(indexU);

                                String dangerNum = "";
                                //残油、油污水浓度 -必填
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    // The concentration is required only while the oil row is
                                    // visible; for other subtypes dangerNum stays an empty string.
                                    dangerNum = ((EditText) viewHolder.getView(R.id.et_Degrees)).getText().toString().trim();

                                    if (!StringUtils.isNumber2(dangerNum)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }

                                // No selected danger unit leaves dangerUnit null; toSubmitData
                                // wraps it with isNull when building remark2.
                                String dangerUnit = null;
                                indexU = ((NiceSpinner) viewHolder.getView(R.id.et_danger_unit)).getSelectedIndex();
                                if (indexU != -1) {
                                    dangerUnit = listUnit.get(indexU);
                                }
                                SonDetail sonDetail = null;
                                int index = ((NiceSpinner) viewHolder.getView(R.id.et_sewage_type)).getSelectedIndex();
                                if (index != -1) {
                                    sonDetail = sonList.get(index);
                                }
                                if (sonDetail == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }

                                String dangerNumVal = ((EditText) viewHolder.getView(R.id.et_danger_num)).getText().toString().trim();
                                // The row is built from the parsed amount, the subtype's pollution
                                // code and subdivision, both entered danger values and both units.
                                PolluteDetail data = new PolluteDetail(new BigDecimal(ns).doubleValue(), sonDetail.getPollution_code(), dangerNum, dangerNumVal, w, sonDetail.getSubdivision(), dangerUnit);

                                addOneDetail(data);

                                tDialog.dismiss();
                                break;
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogDetail.setCancelable(false);
    }


    /**
     * Adds one detail row view to llPolluteMain and records its data under a new key. The view's
     * delete button removes both the view and its map entry.
     */
    public void addOneDetail(PolluteDetail data) {
        final OnePolluteDetailView view = new OnePolluteDetailView(this, data);

        // The key is stored as the view's tag, so the delete handler removes exactly this row even
        // after other rows were deleted.
        Integer index = nowDetialIndex++;
        detailHashMap.put(index, data);
        view.setTag(index);
        view.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer integer = (Integer) view.getTag();
                detailHashMap.remove(integer);
                llPolluteMain.removeView(view);
            }
        });
        llPolluteMain.addView(view);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to EasyPermissions, which may rerun the QR permission method, and to
        // TakePhoto's PermissionManager, which resumes any call held in invokeParam.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    //根据设备信息查询收费或免费
    public void queryIsFree() {
        // Asks the server whether service at this location and pollution type is charged; a usable
        // numeric "data" becomes isFree.
        loadingNormalDialog();
        if (eleId == -1) {
            return;
        }
        if (equiBean == null) {

            return;
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        HttpParams params = new HttpParams();
        params.put("type", equiBean.getPollution_type_code());
        params.put("eleId", eleId);
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.GetPolicy_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject obj, String exc) {
                if (obj == null) {
                    hideLoading();
                    return;
                }
                try {
                    int code = obj.getInt("code");
                    // A "data" that is absent or JSON null leaves isFree at -1, so the confirm
                    // dialog shows the undetermined wording.
                    if (CodeEnum.CODE_0K.getType() == code && obj.has("data") && !("null".equals(String.valueOf(obj.get("data"))))) {
                        isFree = obj.getLong("data");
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

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }
        }));
    }

    public void loginTimeOUT() {

    }


    @OnClick({R.id.iv_basetitle_back, R.id.btn_ship_nation, R.id.bt_ship_type, R.id.btn_start, R.id.btn_end,
            R.id.btn_add_bin, R.id.rl_add_photo, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ship_nation:
                if (nationDlg != null) {
                    nationDlg.show();
                }
                break;
            case R.id.bt_ship_type:
                if (shipTypeDlg != null) {
                    shipTypeDlg.show();
                }
                break;
            case R.id.btn_start:
                // Start begins the device chain: gettoken, then equipstart, checkport and
                // equipopen.
                gettoken();
                break;
            case R.id.btn_end:
                // End asks the device for the delivered quantity at once, without waiting for the
                // next poll.
                equipend();
                break;
            case R.id.btn_add_bin:
                // The add button needs at least one subtype from the Intent; dialogDetail is only
                // shown when onCreate managed to build it.
                if (sonDetail == null || sonDetail.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }
                List<String> mData1 = new ArrayList<>();
                for (int i = 0; i < sonDetail.size(); i++) {
                    mData1.add(sonDetail.get(i).getSubdivision());
                }
                if (mData1.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }
                if (dialogDetail != null) {
                    dialogDetail.show();
                }

                break;
            case R.id.rl_add_photo:

                // Equality with limitSel blocks a fifth capture; each capture adds photos through
                // takeSuccess.
                if (upFileList.size() == limitSel) {
                    showTipDialog("最多只允许上传" + limitSel + "张图片");
                    return;
                }

                showSelDialog();

                break;
            case R.id.btn_submit:
                // Without a ship position from Constants the GPS dialog opens instead, because lat
                // and lon are sent in the application.
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(this);
                    return;
                }

                if (upFileList.size() == 0) {
                    showMessage("请上传污染物图片");
                    playVoice("请上传污染物图片");
                    return;
                }
                if (upFileList.size() > limitSel) {
                    showTipDialog("最多只允许上传" + limitSel + "张图片，长按图片删除");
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

                // Validation reports through onValidationSucceeded, which leads on to toSubmit and
                // the confirm dialog.
                validator.validate();

                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }

    /**
     * Lists the device's ports as radio buttons and opens the chosen one. The first port is
     * preselected, so confirm has a port even if the user never taps.
     */
    private void checkport(List<EquipJy> list) {
        equipJy = list.get(0);

        if (dlgequipJy != null) {
            dlgequipJy.dismiss();
        }

        dlgequipJy = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sel_equipport)
                .setWidth(350)
                .setScreenWidthAspect(this, 0.7f)
                .setScreenHeightAspect(this, 0.6f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RadioGroup radiogroup = viewHolder.getView(R.id.rg_company);
                        RadioButton radioButtonEx = null;
                        // Each button's tag is its index in list, which the change listener uses
                        // to find the chosen EquipJy.
                        for (int i = 0; i < list.size(); i++) {
                            RadioButton radioButton = new RadioButton(PollutionOrderEquipScanJYActivity.this);
                            radioButton.setTag(i);
                            radioButton.setText(PollutionOrderEquipScanJYActivity.this.isNull(list.get(i).getTypeName()));
                            if (i == 0) {
                                equipJy = list.get(i);
                                radioButtonEx = radioButton;
                            }
                            radiogroup.addView(radioButton);
                        }

                        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // The checked button's tag indexes back into list; a button
                                // without a tag leaves equipJy unchanged.
                                Object tag = group.findViewById(checkedId).getTag();
                                if (tag != null) {
                                    equipJy = list.get((Integer) tag);
                                }
                            }
                        });
                        if (radioButtonEx != null)
                            radiogroup.check(radioButtonEx.getId());
                    }
                })
                .addOnClickListener(R.id.btn_confirm) //设置dialog的点击事件
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                if (equipJy == null) {
                                    showMessage("请选择污染物类型");
                                    return;
                                }
                                // Confirm sends the chosen port's uid to equipopen and closes the
                                // dialog.
                                equipopen(equipJy.getUid());
                                tDialog.dismiss();
                                break;
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    private ActionSheetDialog dialogParter;


    /**
     * Token from gettoken, sent as the "token" header on every device call after it.
     */
    private String equiptoken = null;
    private EquipJy equipJy = null;
    private TDialog dlgequipJy = null;
    private String equipid = null;
    private String equipuid = null;
    /**
     * Created by equipopen to call equipend once a minute; equipend stops it after a positive
     * count, and onDestroy stops it as well.
     */
    private PollingUtil pollingUtil = null;
    private Runnable runnable = null;
    /**
     * Last count reported by the device, copied into the amount field.
     */
    private Double pollunum = 0.0;
    /**
     * "1" once a positive count arrives and "0" when a response has data without a count;
     * toSubmitData refuses to post while it is "0".
     */
    private String status = null;

    /**
     * Opens the chosen port as form parameters: device id from equipstart, the port uid, the user
     * name, the MMSI and an empty action uid.
     */
    private void equipopen(String port) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceUid", equipid);
            json.put("portUid", port);
            json.put("userUid", ConstantsP.JCJ_LOGIN_USER.getUserName());
            json.put("shipUid", ConstantsP.JCJ_LOGIN_USER.getMmsi());
            json.put("actionUid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHeaders headers = new HttpHeaders();
        // The header uses equiptoken, so gettoken must have succeeded before this call.
        headers.put("token", equiptoken);
        HttpParams params = new HttpParams();
        params.put("deviceUid", equipid);
        params.put("portUid", port);
        params.put("userUid", ConstantsP.JCJ_LOGIN_USER.getUserName());
        params.put("shipUid", ConstantsP.JCJ_LOGIN_USER.getMmsi());
        params.put("actionUid", "");
        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_QREquipStartJy_URL)
                .headers(headers)
                .params(params)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().toString();
                    JSONObject obj = isJson(result);
                    int code = obj == null || !obj.has("code") ? -1 : obj.getInt("code");
                    // These device calls treat code 0 as success instead of CodeEnum.CODE_0K.
                    if (code == 0) {
                        showTips("设备打开成功！请等待获取数量");
                        if (obj.has("data") && StringUtils.isStrNotEmpty(obj.getString("data"))) {
                            JSONObject json = obj.getJSONObject("data");
                            equipuid = json.getString("uid");
                            //每分钟轮询一次结束接口，直到获取到投放数量
                            pollingUtil = new PollingUtil(new Handler(getMainLooper()));
                            // The runnable calls equipend; PollingUtil runs it on the main looper
                            // every 60000 ms, which is one minute.
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    equipend();
                                }
                            };
                            pollingUtil.startPolling(runnable, 60000L, true);
                        }
                    } else {
                        showTips("设备打开失败，请稍后再试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showTips("设备打开失败，请稍后再试！");
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(PollutionOrderEquipScanJYActivity.this, "网络故障");
                hideLoading();
            }

        });
    }

    /**
     * Requests a device token with the app id and secret as form fields; a successful response
     * stores the token and goes on to equipstart.
     */
    private void gettoken() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", ConstantsP.JyAppID);
            json.put("appSecret", ConstantsP.JyAppSercet);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("appId", ConstantsP.JyAppID);
        params.put("appSecret", ConstantsP.JyAppSercet);
        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_QRGetTokeny_URL)
                .headers(headers)
                .params(params)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().toString();
                    JSONObject obj = isJson(result);
                    int code = obj == null || !obj.has("code") ? -1 : obj.getInt("code");
                    if (code == 0) {
                        if (obj.has("data") && StringUtils.isStrNotEmpty(obj.getString("data"))) {
                            JSONObject json = obj.getJSONObject("data");
                            String token = json.getString("token");
                            // The token is stored before equipstart runs, because that call and
                            // the later device calls put it in their header.
                            equiptoken = token;
                            equipstart();
                        }
                    } else {
                        showTips("获取令牌失效，请稍后再试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showTips("获取令牌失效，请稍后再试！");
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(PollutionOrderEquipScanJYActivity.this, "网络故障");
                hideLoading();
            }

        });
    }

    /**
     * Looks up the device for the scanned equipment's clever code; the first device's ports are
     * offered through checkport.
     */
    public void equipstart() {

        JSONObject json = new JSONObject();
        try {
            json.put("code", equiBean.getClever_code());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("token", equiptoken);
        HttpParams params = new HttpParams();
        params.put("code", equiBean.getClever_code());

        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_QRGetEquipJy_URL)
                .headers(headers)
                .params(params)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().toString();
                    JSONObject obj = isJson(result);
                    int code = obj == null || !obj.has("code") ? -1 : obj.getInt("code");
                    if (code == 0) {
                        if (obj.has("data") && StringUtils.isStrNotEmpty(obj.getString("data"))) {
                            JSONObject json = obj.getJSONObject("data");
                            // Only the first entry of "device" is used; its "deviceId" becomes
                            // equipid, which equipopen later sends.
                            JSONArray jarry = json.getJSONArray("device");
                            equipid = jarry.getJSONObject(0).getString("deviceId");
                            JSONObject ob = json.getJSONObject("innerPort");
                            // "innerPort" is keyed by device id, e.g. a deviceId of "d1" reads the
                            // port array stored under "d1".
                            JSONArray datadevice = ob.getJSONArray(equipid);
                            List<EquipJy> mjsonData = new ArrayList<>();
                            Type type = new TypeToken<ArrayList<EquipJy>>() {
                            }.getType();
                            if (datadevice != null) {
                                mjsonData = new Gson().fromJson(datadevice.toString(), type);
                                if (mjsonData != null && mjsonData.size() > 0) {
                                    // Gson turns the port array into EquipJy objects; an empty
                                    // list opens no dialog and shows no message.
                                    checkport(mjsonData);
                                }
                            }
                        }
                    } else {
                        showTips("获取设备列表失败，请稍后再试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showTips("获取设备列表失败，请稍后再试！");
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(PollutionOrderEquipScanJYActivity.this, "网络故障");
                hideLoading();
            }
        });

    }


    /**
     * Asks the device for the quantity delivered through the opened port, identified by equipuid
     * from equipopen. A positive count fills the amount field and stops polling.
     */
    private void equipend() {

        JSONObject json = new JSONObject();
        try {
            json.put("uid", equipuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("token", equiptoken);
        HttpParams params = new HttpParams();
        params.put("uid", equipuid);

        PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_QREquipEndJy_URL)
                .headers(headers)
                .params(params)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().toString();
                    JSONObject obj = isJson(result);
                    int code = obj == null || !obj.has("code") ? -1 : obj.getInt("code");
                    if (code == 0) {
                        if (obj.has("data") && StringUtils.isStrNotEmpty(obj.getString("data"))) {
                            showTips("请等待获取投放数量");
                            JSONObject json = obj.getJSONObject("data");
                            // "count" is parsed with Double.valueOf, e.g. "12.5" gives 12.5, which
                            // is written into the amount field; text that is not a number throws
                            // and shows the end-failed tip.
                            if (StringUtils.isStrNotEmpty(json.getString("count"))) {
                                pollunum = Double.valueOf(json.getString("count"));
                                etSewageNum.setText(String.valueOf(pollunum));
                                // A count of 0 is written to the field but keeps polling running;
                                // only a count above 0 sets status to "1" and stops the polling.
                                if (pollunum > 0) {
                                    status = "1";
                                    showTips("结束成功，已获取投放数量");
                                    pollingUtil.endPolling(runnable);
                                }

                            } else {
                                // An empty count sets status to "0", which makes toSubmitData
                                // refuse to post until a later response brings a count.
                                status = "0";
                            }
                        }
                    } else {
                        showTips("结束失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showTips("结束失败！");
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(PollutionOrderEquipScanJYActivity.this, "网络故障");
                hideLoading();
            }

        });
    }


}
