/*
 * Records a ship's pollutant discharge at a scanned receiving device and submits it as an
 * application. On creation it reads the device bean, the subdivision list, eleId and eleName from
 * the intent, asks the server for a voucher number (receiveVo) and for the fee policy, and fills
 * the ship fields from the logged-in user. The start button opens the device and then polls the
 * device's reported count into the quantity field until the device reports status "1"; the end
 * button asks the device to close. Submitting chains checks, Saripaar validation, a confirmation
 * dialog with the toxic choice, photo uploads and finally the application post. Fields such as
 * status, fileIds, uploadCount, selDanger and detailHashMap carry state between these asynchronous
 * steps, so each step relies on the ones before it having run.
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
 * Acts as its own listener for several libraries. Saripaar reports field validation here.
 * EasyPermissions and TakePhoto's PermissionManager both receive permission results through
 * onRequestPermissionsResult. TakePhoto delivers picked or captured images through takeSuccess.
 * invoke lets TakePhoto check permissions before an operation that needs them.
 */
public class PollutionOrderEquipScanActivity extends BaseActivity implements Validator.ValidationListener, EasyPermissions.PermissionCallbacks, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener, InvokeListener {
    private static final int RC_APP_PERMISSIN = 9999;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    LinearLayout searchCardView;
    private List<MyPartner> mData1 = new ArrayList<>();
    EmptyView empty;
    private ActionSheetDialog dialogParter;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private InvokeParam invokeParam;
    /**
     * Five slots, filled as year, month counted from 1, day, hour of day and minute; the date
     * picker reads them for its initial selection.
     */
    int[] today = new int[5];
    @NotEmpty(message = "请输入MMSI")
    @Length(max = 20, message = "MMSI为9位")
    @Order(2)
    EditText beditMmsi;
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;
    @NotEmpty(message = "请输入污染物数量")
    @Order(5)
    EditText etSewageNum;

    EditText btShipType;
    EditText btnShipNation;
    private ActionSheetDialog nationDlg;
    private ActionSheetDialog shipTypeDlg;
    Button btnSubmit;
    Button btnStart;
    Button btnEnd;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.img_card_search)
    ImageView cardSearchImg;
    @BindView(R.id.tv_shipN)
    TextView tvShipN;
    TextView tvShipNation;
    @BindView(R.id.iv_ship_pic)
    ImageView ivShipPic;

    @BindView(R.id.rl_add_photo)
    RelativeLayout rlAddPhoto;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    LinearLayout llBtns;
    LinearLayout llRightBtn;

    @BindView(R.id.btn_add_bin)
    RoundButton btnAddBin;

    LinearLayout llPolluteDetail;
    LinearLayout llPolluteMain;

    public FragmentManager fragmentManager;
    private PhotoAdapter photoAdapter;
    private Validator validator;
    private SweetAlertDialog tipDialog;
    NiceSpinner spUnit;
    /**
     * True when the last image came from the camera and false after an album pick; takeSuccess
     * adds a gallery entry only when it is true.
     */
    boolean isTake = false;
    /*相机拍照照*/
    private int picHeight = 700;
    private int picWidth = 700;
    /**
     * Ends with a separator so that cameraPath + filename forms the full path of the capture file,
     * which showSelDialog and takeSuccess both build.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Set to the current time in milliseconds plus ".jpg" before each capture, so takeSuccess sees
     * the same name the capture used.
     */
    String filename = "";

    EasyRecyclerView llPhotos;
    ProgressBar prBar;

    final String rationale = "需要进行授权，否则程序无法正常工作";
    List<String> listUnit = new ArrayList<>();
    private EquiBean equiBean = null;
    private CommonDict shipNationBean = null;
    private CommonDict shipType = null;
    private String strust = "1";//设备扫码=1
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * Stays -1 when the intent carries no eleId or the value cannot be parsed; queryIsFree skips
     * its request in that case.
     */
    private long eleId = -1;
    /**
     * Remains -1 until the policy request answers. submitTipDlg reads 0 as free, 1 as charged and
     * any other value as undetermined.
     */
    long isFree = -1;
    Serializable eleName = null;
    private TDialog tDialog;
    private ArrayAdapter<String> adapterUnit = null;
    DialogFragment dialogFragment = null;
    /**
     * Maximum number of images in one album pick; the photo area and upPic also stop at four.
     */
    int limitSel = 4;
    /*压缩图片*/
    private int maxSize = 100 * 1024;
    private int cropWidth = 700;//裁剪宽度
    private int cropHeight = 700;//裁剪高度
    private String receiveVo = "";//接收单证号
    TakePhoto takePhoto;
    private String Free_default = "免费";//默认免费
    private String noType = "0";//免费
    /**
     * Starts false and is set true only in toSubmitData, when a detail's remark2 is a positive
     * number.
     */
    boolean isDanger = false;//是否有毒,默认无毒
    private TDialog dialogDetail;
    /**
     * -1 means no choice yet, 0 means no toxic pollutant and 1 means toxic. submitTipDlg resets it
     * each time it opens, and the dialog's radio listener sets it.
     */
    private int selDanger = -1;//污染物明细选择是否有毒
    private String angerouName = "";//危险品名称
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    /**
     * Written by each device poll and by the maintenance dialog. toSubmitData refuses to post
     * while it equals "0". It is null before either of those runs, and null does not block
     * submission.
     */
    private String status;//扫码状态0未获取污染物数量 1代表获取了污染物数量,
    private Double pollunum=0.0;//上传污染物数量
    /**
     * Created together with runnable when the device opens. Polling ends when a poll reports
     * status "1", and again in onDestroy.
     */
    private PollingUtil pollingUtil = null;
    private Runnable runnable = null;
    private String city_name = "";
    final String[] permissoins = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static int DEFAULT_HINT_SIZE = 8;
    private static int hintSize = DEFAULT_HINT_SIZE;


    /**
     * The order inside onCreate matters. The view is inflated and bound before any field is
     * touched. The intent is read before initUnitSpinner and initView. The voucher and fee-policy
     * requests start here so their answers can arrive before the user submits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the saved bundle to TakePhoto so it can restore what it wrote in
        // onSaveInstanceState. getTakePhoto also creates the instance that later code reaches
        // through the takePhoto field.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_equipscan);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("智能投放");
        // The selection sheets are built only from non-empty cached lists. Otherwise nationDlg and
        // shipTypeDlg stay null and their buttons do nothing.
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        // Runs asynchronously; until it stores receiveVo, upPic refuses to start an upload.
        generateVo();
        //输入法弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Serializable bean = getIntent().getSerializableExtra("bean");
        Serializable details = getIntent().getSerializableExtra("sonDetails");
        // The "eleId" extra is cast to String and parsed to long. A missing, non-string or
        // non-numeric value keeps eleId at -1 through the catch below.
        Serializable serial = getIntent().getSerializableExtra("eleId");
        eleName = getIntent().getSerializableExtra("eleName");
        if (bean != null) equiBean = (EquiBean) bean;
        if (details != null) {
            try {
                // The detail dialog is built once here from this list; btn_add_bin only shows it
                // later.
                sonDetail = (ArrayList<SonDetail>) details;
                initPolluteDlg(sonDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (serial != null) {
            try {
                eleId = Long.parseLong((String) serial);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called whenever the extra exists, even if parsing failed; queryIsFree checks eleId
            // and equiBean itself.
            queryIsFree();
        }
        etSewageNum.setFocusable(true);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Needs equiBean from the intent, because the unit comes from the bean's pollution type
        // code.
        initUnitSpinner();
        //初始化控件
        initView();
        initPhotoView();
        fragmentManager = getSupportFragmentManager();
        // Posting defers the spoken prompt until the quantity field's view has been laid out,
        // after onCreate returns.
        etSewageNum.post(new Runnable() {
            @Override
            public void run() {
                playVoice("请填写污染物数量");
            }
        });
        requestCodeQRCodePermissions();
    }

    /**
     * Requests camera and storage permissions only when any of them is missing; when all are
     * already granted, the call has no effect.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * Builds the single-entry unit list for the main spinner. The entry is the unit mapped to the
     * device's pollution type code in POLUTION_TO_UNIT, or the kilogram name when the map is empty
     * or has no entry for that code. The same listUnit also feeds the unit spinners in the detail
     * dialog.
     */
    private void initUnitSpinner() {//初始化污染物单位下拉框
        listUnit = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            String unit = ConstantsP.POLUTION_TO_UNIT.get(equiBean.getPollution_type_code());
            if (unit != null) listUnit.add(unit);
        }
        if (listUnit.size() == 0)//数量为0
            listUnit.add(PulluteUnitEnum.KG.getName());

        adapterUnit = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * Lays the photos out in a three-column grid. A delete checks the index against upFileList,
     * then removes the same position from both upFileList and the adapter, so the two lists stay
     * aligned for upload.
     */
    private void initPhotoView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(layoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View view, int positon) {
                if (positon < upFileList.size()) {
                    upFileList.remove(positon);
                    photoAdapter.remove(positon);
                }
            }

            @Override
            public void onShowBigPic(View view, int position) {
                // A tap on a view that is visible only hides it; a tap while it is hidden opens
                // the full-size viewer with that photo's path.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(PollutionOrderEquipScanActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    private void playVoice(String content) {
        // Each guard returns silently: empty text, no speech engine, the global no-sound flag, an
        // engine not yet initialised, or a prompt already playing. A new prompt is therefore
        // dropped, not queued.
        if (StringUtils.isStrEmpty(content)) return;
        if (SpeechUtil.speech != null) {
            if (MapSource.current_no_sound) return;
            if (SpeechUtil.speech.TTS_INT_OK) {
                if (SpeechUtil.speech.TTS_PLAY_FLAGE) return;
                SpeechUtil.speech.play(content);
            }
        }
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler with this activity as
        // InvokeListener, so every TakePhoto operation passes through invoke for its permission
        // check first. Other methods use the takePhoto field directly and depend on this having
        // run in onCreate.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state into the same bundle that onCreate later hands back to it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initLaydate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String now = sdf.format(new Date());
    }

    private void showTipDialog(String content) {
        // Keeps at most one tip dialog: an open one is dismissed before the new one replaces the
        // field. Back cannot cancel the dialog; its confirm button closes it.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(content)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees each result first, so captures and album picks reach takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        // Prefills the ship name and, when present, the MMSI from the logged-in user. The ship
        // type is taken only when both its code and its name are non-empty.
        beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
        }
        String shiptypeCode = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String shiptypeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        boolean shipTypeSet = false;
        boolean bCNation = false;
        if (!checkNull(shiptypeCode) && !checkNull(shiptypeName)) {
            shipType = new CommonDict();
            shipType.setKey(shiptypeCode);
            shipType.setVal(shiptypeName);
            btShipType.setText(shiptypeName);
            shipTypeSet = true;
        }
        String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
        // Matches the stored nation code against the EnumNation types; the label is set only on a
        // match.
        if (!checkNull(nation)) {//国籍
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            for (EnumNation en : EnumNation.values()) {
                if (en.getType().equals(nation)) {
                    shipNationBean.setVal(en.getName());
                    btnShipNation.setText(isNull(en.getName()));
                    bCNation = true;
                    break;
                }
            }
        }
        // Covers both an empty nation and a code with no EnumNation match. For example, a code
        // that matches no entry leaves bCNation false, and shipNationBean is replaced with China.
        if (!bCNation) {//如果没有获取到国籍，默认中国
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
        // The inland-boat default applies only when SHIP_TYPES_LIST is non-null. Otherwise
        // shipType can stay null, which the submit click reports before validation.
        if (!shipTypeSet && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            btShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
    }

    private void initDateTime() {
        // Calendar months count from 0, so 1 is added to store January as 1.
        Calendar c = Calendar.getInstance();
        today[0] = c.get(Calendar.YEAR);
        today[1] = c.get(Calendar.MONTH) + 1;
        today[2] = c.get(Calendar.DATE);

        today[3] = c.get(Calendar.HOUR_OF_DAY);
        today[4] = c.get(Calendar.MINUTE);
    }

    /**
     * picker 年月日时分的选择器
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        // Refreshes today to the current moment so the picker opens on now. Dates are limited to
        // 2017-01-01 through 2038-11-11 and times to 00:00–23:59. The choice is written back as
        // year-month-day hour:minute, built from the picker's own strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new Date());
            today[0] = c.get(Calendar.YEAR);
            today[1] = c.get(Calendar.MONTH) + 1;
            today[2] = c.get(Calendar.DATE);
            today[3] = c.get(Calendar.HOUR_OF_DAY);
            today[4] = c.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);//默认选中
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);//线是否隐藏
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

    public void loadingNormalDialog() {
        // Shows the EmptyView in error type 1 as the loading state; hideLoading hides the same
        // view. Both do nothing when the view is null.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) empty.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        ToastUtil.makeTextFast(this, message);
    }

    @Override
    protected void onDestroy() {
        // Stops the polling runnable so device status requests do not continue after the screen is
        // gone.
        if (pollingUtil != null && runnable != null) pollingUtil.endPolling(runnable);
        super.onDestroy();
    }

    private void toSubmit() {
        // Called after validation passes. Rejects text that StringUtils.isNumber2 refuses and any
        // value that parses to zero, such as "0.00". Otherwise it opens the confirmation dialog. A
        // parse failure is only logged.
        String nums = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(nums)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            double numGe = Double.parseDouble(nums);
            if (numGe == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            submitTipDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*计算标准数量*/
    private double getstandardQuantity(double nums, String unit) {
        // Converts to a standard quantity. Cubic metres and tons pass through, kilograms are
        // divided by 1000 through NumberUtil, and any other unit passes through unchanged. For
        // example, 2500 with the kilogram name gives 2.5, while 2500 with the ton name stays 2500.
        double nuber = 0;
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(unit) || PulluteUnitEnum.TON.getName().equals(unit)) {
            nuber = nums;
        } else if (PulluteUnitEnum.KG.getName().equals(unit)) {
            nuber = NumberUtil.divNumberDoulbe(nums, 1000);
        } else {
            nuber = nums;
        }
        return nuber;
    }

    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    private void doSubmit() {
        // Turns each listed photo path into a File and starts the uploads. The application itself
        // is posted only after every upload has reported success through upHandler.
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            files.add(new File(upFileList.get(i).getPath()));
        }
        upPic(files);
    }


    /**
     * Upload bookkeeping shared by upPic, doUpFile and MyHandler. nowSize accumulates progress,
     * totalCount is the batch size, uploadCount counts successes and fileIds collects the server's
     * file ids.
     */
    private int nowSize = 0;
    private int totalCount = 0;
    private int uploadCount = 0;
    private JSONArray fileIds = new JSONArray();

    public void upPic(ArrayList<File> files) {
        // Refuses to start until generateVo has stored a voucher number, and refuses more than
        // four files. The counters and fileIds are reset for each batch. Every file then starts
        // uploading at once, so fileIds fills in the order the responses arrive.
        if (StringUtils.isStrEmpty(receiveVo)) {
            showTipDialog("正在生成参数...");
            return;
        }
        if (files.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }
        nowSize = 0;
        totalCount = files.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < files.size(); i++) {
            doUpFile(files.get(i));
        }
    }

    private void toSubmitData() {
        // Submit is made unfocusable while the post is in flight; each response path of the
        // request below sets it back.
        btnSubmit.setFocusable(false);
        // Checks again after the uploads: photos must exist, and the device must not still be
        // reporting status "0". The quantity is re-read and re-checked because device polls may
        // have rewritten the field.
        if (upFileList.size()==0) {
            showTipDialog("请先上传污染无照片");
            return;
        }
        if ("0".equals(status)) {
            showTipDialog("数量暂未完全获取，请稍后再试！");
           return;
        }

        JSONObject postData = new JSONObject();
        String mmsi = beditMmsi.getText().toString();
        String shipName = beditShipName.getText().toString().trim();
        String nums = etSewageNum.getText().toString().trim();
        // The unit is the main spinner's selected entry. The same value goes into the top-level
        // "unit" and into the nested upList.
        String unit = adapterUnit.getItem(spUnit.getSelectedIndex());
        if (!StringUtils.isNumber2(nums)) {//验证数字
            showTipDialog("请输入有效的数量");
            return;
        }
        BigDecimal numGe = new BigDecimal(nums);
        double num = numGe.doubleValue();
        try {
            // Each added detail becomes one object in "pollutant", with the danger unit text
            // appended to remark2. A positive numeric remark2 marks isDanger. The array is
            // attached only when at least one object was built.
            if (detailHashMap != null && detailHashMap.size() > 0) {//液体
                JSONArray detailArr = new JSONArray();
                for (Integer k : detailHashMap.keySet()) {
                    JSONObject pObj = new JSONObject();
                    PolluteDetail pd = detailHashMap.get(k);
                    pObj.put("pollutantNum", pd.getPollutantNum());
                    pObj.put("pollutantType", pd.getPollutantType());
                    pObj.put("unit", pd.getUnit());
                    pObj.put("remark1", pd.getRemark1());//浓度
                    String remark2 = pd.getRemark2();//是否危险品
                    if (StringUtils.isNumber2(remark2) && !isDanger && new BigDecimal(remark2).doubleValue() > 0)
                        isDanger = true;
                    pObj.put("remark2", remark2 + isNull(pd.getDangerUnit()));
                    detailArr.put(pObj);
                }
                if (detailArr.length() > 0) postData.put("pollutant", detailArr);
            }
            //获取姓名
            String name = ConstantsP.JCJ_LOGIN_USER.getUserName();
            // Falls back to the ship name when the user name is empty; the result fills both the
            // creator and the applicant fields.
            if (checkNull(name)) name = ConstantsP.JCJ_LOGIN_USER.getShipName();
            // Holds the file ids that doUpFile collected for this batch.
            postData.put("photo", fileIds);
            postData.put("sewageType", equiBean.getPollution_type_code());
            // The location code is a fixed value; the sewage type and the port ids below follow the
            // device and the scanned element.
            postData.put("locationCode", 1905);//站位点
            postData.put("emissionNum", num);
            postData.put("lat", Constants.SHIP_LAT);
            postData.put("lon", Constants.SHIP_LON);
            postData.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            postData.put("sysid", ConstantsP.JCJ_SYS_ID);
            postData.put("applyShipName", shipName);
            postData.put("createdBy", name);
            postData.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            postData.put("applyBy", name);
            postData.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            postData.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            postData.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));
            postData.put("receiveVo", receiveVo);
            postData.put("mmsi", mmsi);
            postData.put("equipmentId",equiBean.getId());//设备id
            postData.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
            postData.put("strust",strust);//strust   设备扫码=1,扫码申报=2,直接申报填写=3
            String peo = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
            // An empty onboard count is sent as "0".
            postData.put("peopleOnline", checkNull(peo) ? "0" : peo);
            postData.put("nation", shipNationBean.getKey());//船籍国
            postData.put("shipType", shipType.getKey());
            // The toxic flag comes from the dialog choice; the toxic name is added only when that
            // choice was "yes".
            postData.put("isAngerou", selDanger == 1 ? EnumDanger.DANGER.getType() : EnumDanger.SAFE.getType());//是否有毒
            if (selDanger == 1) postData.put("angerouName", angerouName);

            /*上传配置参数*/
            JSONArray upList = new JSONArray();
            JSONObject temp = new JSONObject();
            temp.put("receiveVo", receiveVo);//生成的单证号
            temp.put("allowance", NumberUtil.getstandardQuantity(num, unit));//服务次数
            temp.put("eleId", eleId);//接收港口id
            temp.put("deviceName", "未知");//设备名称
            temp.put("dictPolutionType", equiBean.getPollution_type_code());//污染物类型枚举
            temp.put("pollutantsNum", num);//污染物数量
            temp.put("standardQuantity", getstandardQuantity(num, unit));//标准数量
            temp.put("quantityUnit", unit);//数量单位
            temp.put("dischargeBoatName", shipName);//排放船名
            temp.put("dischargeBoatMmsi", mmsi);//排放船MIIS
            temp.put("receivingLocation", eleId);//接收地区
            temp.put("receivingTime", getNowTime());//接收时间
            temp.put("serviceEquipmentId", equiBean.getId());//设备id
            postData.put("upList", temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The application is posted to the QR-code apply endpoint with the app token header and
        // the JSON body, and the request is tagged with this activity.
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLUtilP.POLLUTE_QRcodeApply_URL)
                .headers(headers)
                .params(params)
                .upJson(postData.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body().toString();
                            JSONObject json = isJson(body);
                            int code = -1;
                            if (json != null && json.has("code")) code = json.getInt("code");
                            // Success clears the global device token, so equipstart will open a
                            // device again. It then shows a dialog whose confirm button closes the
                            // screen.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                ConstantsP.TQequiptoken = "";//提交成功,清空开启设备接口返回的TQequiptoken
                                btnSubmit.setFocusable(true);
                                showMessage("提交成功");
                                playVoice("提交成功");

                                tofinsishDialog("提交成功");
                            } else {
                                // A failed code shows the server's msg, or a default text when msg
                                // is empty. A body that is not JSON leaves json null, so json.has
                                // throws and the catch reports the failure instead.
                                String msg = "";
                                if (json.has("msg")) msg = json.getString("msg");
                                btnSubmit.setFocusable(true);
                                if (StringUtils.isStrEmpty(msg)) msg = "提交失败";
                                SweetAlertDialog tipDialogSug = new SweetAlertDialog(PollutionOrderEquipScanActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                tipDialogSug.setCancelable(false);
                                tipDialogSug.show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTips("提交失败");
                            btnSubmit.setFocusable(true);
                        } finally {
                            // Hides the loading view after every reply that reaches onSuccess,
                            // including the exception path.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btnSubmit.setFocusable(true);
                        ToastUtil.makeText(PollutionOrderEquipScanActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    @Override
    public void tofinsishDialog(String content) {
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(content)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        PollutionOrderEquipScanActivity.this.finish();
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    private void freshPaBar(int a) {
        // Adds each reported amount to nowSize, which upPic resets to 0 for each batch, and shows
        // the running total on the progress bar.
        nowSize += a;
        prBar.setProgress(nowSize);
    }

    /**
     * Runs on the main thread. what = 1 is one successful upload; when uploadCount reaches
     * totalCount, the progress bar is hidden and the application is posted. what = 0 is a rejected
     * upload; the bar is hidden and a tip is shown. A rejected upload never counts, so
     * toSubmitData is not reached for that batch and the user must submit again.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://上传图片成功
                    uploadCount++;
                    if (uploadCount == totalCount) {//上传图片结束
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        toSubmitData();
                    }
                    break;
                case 0://失败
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
     * Created during construction on the main thread, so MyHandler handles messages on the main
     * looper.
     */
    Handler upHandler = new MyHandler();

    public void getStorage() {
        // Fetches the ship's storage bins for the ship guid. finalCode is the pollutant type of
        // the last detail that HashMap iteration reaches, or null when there are no details.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        String code = null;
        if (detailHashMap != null && detailHashMap.size() > 0) {//液体
            JSONArray detailArr = new JSONArray();
            for (Integer k : detailHashMap.keySet()) {
                JSONObject pObj = new JSONObject();
                PolluteDetail pd = detailHashMap.get(k);
                code = pd.getPollutantType();
            }
        }
        Date start = new Date();
        System.out.println("开始="+start.toString());
        String finalCode = code;
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject json, String result) {
                try {
                    int code = json.getInt("code");
                    String pollutantNumStr = etSewageNum.getText().toString();
                    BigDecimal pollutantNumG = new BigDecimal(pollutantNumStr);
                    double pollutantNum = pollutantNumG.doubleValue();
                    // When bins are returned, a bin that matches the type test and whose capacity
                    // is below the entered quantity stops submission with a tip; otherwise the
                    // application is posted. With an empty list or no shipStorageBinVo key, the
                    // quantity is capped at 100 instead: 120 is refused, and 80 goes on to
                    // toSubmitData.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (json.has("data") && !"null".equals(String.valueOf(json.get("data")))) {
                            JSONObject dataJon = json.getJSONObject("data");
                            if (dataJon != null) {
                                if (dataJon.has("shipStorageBinVo")) {
                                    JSONArray storage= dataJon.getJSONArray("shipStorageBinVo");
                                    ArrayList<StorageBean> temList = new ArrayList<>();
                                    Type listType = new TypeToken<ArrayList<StorageBean>>(){}.getType();
                                    try {
                                        temList = (ArrayList<StorageBean>) new Gson().fromJson(storage.toString(), listType);
                                        if (temList != null && temList.size() > 0) {
                                            boolean flag = true;
                                            for (int i = 0; i < temList.size(); i++) {
                                                if (temList.get(i).getType() == finalCode && pollutantNum > Double.valueOf(temList.get(i).getPollutantCapacity())) {
                                                    flag = false;
                                                    showTipDialog("污染物数量超出集污仓容量，请重新填写！");
                                                    return;
                                                }

                                            }
                                            if (flag) {
                                                toSubmitData();
                                            }
                                        }else{
                                            //没有集污仓不做限制
                                            if (pollutantNum > 100) {//设置上限
                                                showTipDialog("污染物数量过大，请重新填写！");
                                                return;
                                            }
                                            toSubmitData();
                                        }
                                    }catch (Exception e){

                                    }
                                }else {
                                    //没有集污仓不做限制
                                    if (pollutantNum > 100) {//设置上限
                                        showTipDialog("污染物数量过大，请重新填写！");
                                        return;
                                    }
                                    toSubmitData();
                                }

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
        }));
    }

    /*处理图片*/
    public void doUpFile(File file) {
        // Uploads one file as the multipart field "mf" with the upload token header. A success
        // code adds the returned fileId, when present, and sends message 1; any other code sends
        // message 0. An empty body, a parse error or a network error only shows a tip and sends no
        // message, so the batch count is not completed.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", file);
        System.out.println(params.toString());
        OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        // progress.currentSize is a byte count, narrowed to int before the running
                        // total and the bar are updated.
                        freshPaBar((int) progress.currentSize);
                        prBar.setProgress((int) progress.currentSize);
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            if (json == null || "".equals(json)) {
                                showTips("上传图片失败");
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);
                            int code = -1;
                            if (jsonObject.has("code")) code = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jsonObject.has("fileId"))
                                    fileIds.put(jsonObject.getString("fileId"));
                                upHandler.sendEmptyMessage(1);
                            } else {
                                upHandler.sendEmptyMessage(0);
                            }
                            String msg = "";
                            if (jsonObject.has("msg")) msg = jsonObject.getString("msg");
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

    @Override
    public JSONObject isJson(String str) {
        // Returns null instead of throwing when the text is not a JSON object, so callers check
        // for null before reading fields.
        JSONObject json;
        try {
            json = new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    final void configCompress(TakePhoto takePhoto) {
        // Caps compressed images at maxSize bytes and at the larger of picWidth and picHeight,
        // which is 700 pixels. enableReserveRaw keeps the uncompressed file as well.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(picWidth >= picHeight ? picWidth : picHeight).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    private void showImg(ArrayList<TImage> images) {
        // Takes each image's compressed path and wraps it with a fresh UUID and its index in this
        // batch as text, starting at "0" for every batch. upFileList and the adapter get the same
        // entries in the same order, so delete positions stay aligned. The adapter is set again to
        // redraw the grid.
        ArrayList<OneUpFileBean> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String pathTemp = images.get(i).getCompressPath();
            list.add(new OneUpFileBean(UUID.randomUUID().toString(), pathTemp, "" + i));
        }
        upFileList.addAll(list);
        photoAdapter.addAll(list);
        llPhotos.setAdapter(photoAdapter);
    }

    final void configTakePhotoOption(TakePhoto takePhoto) {
        // Turns on TakePhoto's own gallery and its image correction option for the next operation.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void showSelDialog() {
        // Prepares one camera capture. Compression and the options are set first, then a new
        // time-stamped file is made under DCIM/Camera, creating the folder if needed. isTake is
        // set so that takeSuccess registers the photo in the gallery.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPath, filename);
        //判断有没有父路径，就是判断文件夹是否存在
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();//创建父路径, mkdir不能创建父路径
        }
        Uri imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * GPS开启
     *
     * @param context
     */
    public void openGPSDialog(final Context context) {
        // Replaces any open location dialog with a new one. "Open" starts the system location
        // settings screen for a result with request code 887; "cancel" just closes the dialog.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();
    }

    /*权限**/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes each permission result to EasyPermissions, which may call
        // requestCodeQRCodePermissions again. It also passes the result to TakePhoto's
        // PermissionManager, which uses the invokeParam saved by invoke to resume a waiting photo
        // operation. Errors are only logged.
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
    public void onValidationSucceeded() {
        // Reached only after every annotated field passes Saripaar.
        toSubmit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Puts each error message on the failing field. The MClearEditText branch is tried only
        // for views that are not EditText instances.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof MClearEditText) {
                ((MClearEditText) view).setError(message);
            }
        }
    }

    @Override
    public void getDataFrom_Dialog(String retult) {
    }

    public void loginTimeOUT() {
    }

    @Override
    public void takeSuccess(TResult result) {
        // Shows the images first. For camera captures only, it then inserts a MediaStore row for
        // cameraPath + filename with title, JPEG type and file size, and broadcasts a media-scan
        // request for the same path so the gallery lists it.
        showImg(result.getImages());
        if (isTake) {
            //仅拍照才插入系统相册
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, cameraPath + filename);
            values.put(MediaStore.Images.ImageColumns.TITLE, filename);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }


    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by TakePhoto's proxy before an operation. WAIT means a permission request is
        // pending, so the parameters are kept for onRequestPermissionsResult to resume the
        // operation.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * Asks the server for a receive-type voucher number, which every upload and submission depends
     * on. Code 1001 goes to fourFreeLoginTimeOut. A success code stores non-empty data in
     * receiveVo. Any other code, or a JSON error, shows one fixed failure tip. The loading view
     * shown at the start is hidden in finally or in onError.
     */
    public void generateVo() {//生成单证号
        /*业务单证类型（write接收单,back领取单,other其它）*/
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject jsonG = new JSONObject();
        try {
            jsonG.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date start = new Date();
        System.out.println("开始=" + start.toString());
        OkGo.<String>post(URLUtilP.POLLUTE_GET_voucher_URL)
                .headers(headers)
                .params(params)
                .upJson(jsonG.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body().toString();
                            JSONObject dataJon = new JSONObject(body);
                            int code = dataJon.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {//生成单证成功
                                String voucher = dataJon.optString("data");
                                if (StringUtils.isStrNotEmpty(voucher)) receiveVo = voucher;
                            } else {
                                String msg = "";
                                if (dataJon.has("msg")) msg = dataJon.getString("msg");
                                if (StringUtils.isStrEmpty(msg)) msg = "生成单证号失败";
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

    /*污染物多项录入**/
    public void initPolluteDlg(final List<SonDetail> sonList) {
        // Builds the detail-entry dialog without showing it; btn_add_bin shows it. The type
        // spinner lists each SonDetail subdivision in order, so a spinner index is also an index
        // into sonList. Both unit spinners read listUnit when the views bind.
        if (dialogDetail != null && dialogDetail.isVisible()) dialogDetail.dismiss();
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
                        NiceSpinner spSewageType = viewHolder.getView(R.id.et_sewage_type);
                        NiceSpinner spSewageUnit = viewHolder.getView(R.id.sp_unit);
                        NiceSpinner spMgUnit = viewHolder.getView(R.id.et_danger_unit);
                        /*污染物单位*/
                        ArrayAdapter<String> adapterUnit = new ArrayAdapter<>(PollutionOrderEquipScanActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spMgUnit.setAdapter(adapterUnit);
                        spMgUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        List<String> clist = new ArrayList<String>();
                        for (int i = 0; i < sonList.size(); i++) {
                            clist.add(sonList.get(i).getSubdivision());
                        }
                        /*污染物类别*/
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(PollutionOrderEquipScanActivity.this,
                                android.R.layout.simple_spinner_item, clist);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSewageType.setAdapter(adapter);
                        spSewageType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Uses the spinner's own selected index. The oil section, with its
                                // concentration field, is shown only for subdivisions whose name
                                // contains either of the two oil names.
                                String selTpe = sonList.get(spSewageType.getSelectedIndex()).getSubdivision();
                                if (selTpe != null && (selTpe.contains("残油") || selTpe.contains("油污水"))) {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        //根据污染物的类型判断是否显示选项
                        int selIndx = spSewageType.getSelectedIndex();
                        // When the dialog binds with an item already selected, the oil section is
                        // shown for that item as well.
                        if (selIndx != -1) {//反显
                            String selTpeName = sonList.get(selIndx).getSubdivision(); //选择污染物的明细名称
                            if (selTpeName != null && (selTpeName.contains("残油") || selTpeName.contains("油污水"))) {
                                viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }
                        ArrayAdapter<String> solidAdapterUnit = new ArrayAdapter<String>(PollutionOrderEquipScanActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        solidAdapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSewageUnit.setAdapter(solidAdapterUnit);
                        spSewageUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                            case R.id.iv_close_1:
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm://确定
                                // Confirm checks in order: the quantity is numeric, a unit is
                                // chosen, the concentration is numeric when the oil section is
                                // showing, and a type is chosen. The danger unit is optional and
                                // stays null without a choice. The danger number text is not
                                // checked. Any failed check keeps the dialog open and shows a tip.
                                EditText etSewageNum = viewHolder.getView(R.id.et_sewage_num);
                                String num = etSewageNum.getText().toString().trim();
                                if (!StringUtils.isNumber2(num)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }
                                NiceSpinner spSewageUnit = viewHolder.getView(R.id.sp_unit);
                                int indexUnit = spSewageUnit.getSelectedIndex();
                                if (indexUnit == -1) {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                }
                                String selUnit = listUnit.get(indexUnit);
                                String degree = "";//浓度
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    EditText etDegree = viewHolder.getView(R.id.et_Degrees);
                                    degree = etDegree.getText().toString().trim();
                                    if (!StringUtils.isNumber2(degree)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }
                                NiceSpinner spPolluteUnit = viewHolder.getView(R.id.et_danger_unit);
                                int indexPolluUnit = spPolluteUnit.getSelectedIndex();
                                String polluUnit = null;
                                if (indexPolluUnit != -1) polluUnit = listUnit.get(indexPolluUnit);
                                NiceSpinner sppolluteType = viewHolder.getView(R.id.et_sewage_type);
                                int indexType = sppolluteType.getSelectedIndex();
                                SonDetail selSon = null;
                                if (indexType != -1) selSon = sonList.get(indexType);
                                if (selSon == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }
                                EditText etDangerNum = viewHolder.getView(R.id.et_danger_num);
                                String mgNum = etDangerNum.getText().toString().trim();

                                BigDecimal numG = new BigDecimal(num);
                                double numd = numG.doubleValue();

                                // The quantity is parsed through BigDecimal after isNumber2 has
                                // passed. The detail takes the chosen subdivision's pollution code
                                // and name.
                                PolluteDetail pDetail = new PolluteDetail(numd, selSon.getPollution_code(), degree, mgNum, selUnit, selSon.getSubdivision(), polluUnit);
                                addOneDetail(pDetail);
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        // Back does not dismiss the dialog; its close buttons do, and so does a confirm that
        // passes its checks.
        dialogDetail.setCancelable(false);
    }

    /**
     * Keys come from nowDetialIndex, which only grows, so each row's tag removes exactly its own
     * entry. For example, adding three details gives keys 0, 1 and 2; deleting the second leaves 0
     * and 2, and the next add uses 3. The map's iteration order decides the order of the posted
     * details.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();
    private int nowDetialIndex = 0;

    public void addOneDetail(PolluteDetail detail) {//添加污染物明细
        // Creates one row view for the detail, stores the detail under a new key and tags the row
        // with that key so its delete button can find it.
        final OnePolluteDetailView one = new OnePolluteDetailView(this, detail);
        Integer index = nowDetialIndex++;
        detailHashMap.put(index, detail);
        one.setTag(index);
        one.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the Integer key given when the row was created, so removing by it
                // drops only this row's detail.
                int delP = (int) one.getTag();
                detailHashMap.remove(delP);
                llPolluteMain.removeView(one);
            }
        });
        llPolluteMain.addView(one);
    }

    private AlertDialog gpsDialog;

    public void initNation(final ArrayList<CommonDict> nations) {
        // Builds the sheet from each entry's display value. A tap uses its position to index the
        // same list, so the labels and the entries stay in matching order.
        List<String> listUnit = new ArrayList<>();
        for (int i = 0; i < nations.size(); i++) {
            listUnit.add(nations.get(i).getVal());
        }
        nationDlg = new ActionSheetDialog(this, listUnit.toArray(new String[listUnit.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nations.get(position);
                    String szVal = shipNationBean.getVal();
                    btnShipNation.setText(isNull(szVal));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initShipType(final ArrayList<CommonDict> shipTypeList) {
        // Uses the same scheme for ship types: a tap's position picks from shipTypeList and
        // updates both shipType and the button text.
        List<String> listUnit = new ArrayList<>();
        for (int i = 0; i < shipTypeList.size(); i++) {
            listUnit.add(shipTypeList.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this, listUnit.toArray(new String[listUnit.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String szVal = shipType.getVal();
                    btShipType.setText(isNull(szVal));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void submitTipDlg() {
        // Chooses the fee text from isFree before building the dialog, so a policy answer that
        // arrives later shows only on the next opening.
        if (tDialog != null && tDialog.isVisible()) tDialog.dismiss();
        if (isFree == 0) {//不收费
            Free_default = "免费";
        } else if (isFree == 1) {//收费
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        // Each opening of the dialog starts with no danger choice. Details added earlier through
        // btn_add_bin are kept.
        angerouName = "";//每次都清空
        selDanger = -1;//每次都清空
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
                        // The message shows the ship type name, the pollution type name looked up
                        // in POLUTION_TYPES_MAP and the fee text, rendered as HTML for the
                        // coloured parts. With no code or no map, the type name is empty.
                        String pollution_code = equiBean.getPollution_type_code();
                        String pollutionName = "";
                        if (!checkNull(pollution_code) && ConstantsP.POLUTION_TYPES_MAP != null)
                            pollutionName = ConstantsP.POLUTION_TYPES_MAP.get(pollution_code);

                        String peopleOnline = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                        String crewNum = checkNull(peopleOnline) ? "0" : peopleOnline;//船员人数
                        int colId = -1;
                        String str = "      贵船为<font color='#0EA997'>" + isNull(shipType.getVal()) + "</font>排放的污染物种类为<font color='#0EA997'>" + isNull(pollutionName) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>"
                                + Free_default + "</font>.";//液态申请
                        TextView tvAddLiquidPor = viewHolder.getView(R.id.tv_content);
                        tvAddLiquidPor.setText(Html.fromHtml(str));
                        RadioGroup rgLiquidType = viewHolder.getView(R.id.ll_check);
                        // Choosing the "has" button sets selDanger to 1 and shows the toxic-detail
                        // section; any other check sets 0 and hides it.
                        rgLiquidType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

                        // Preselects by pollution type. Oily sewage, waste oil and toxic liquid
                        // hide "no" and check "has". Domestic sewage hides "has" and checks "no".
                        // The two rubbish codes leave both buttons for the user. Calling check
                        // fires the listener above, so selDanger is already set for the
                        // preselected types.
                        if (!checkNull(pollution_code)) {
                            switch (pollution_code) {
                                case "oilsewage"://（含油污水）
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    colId = R.id.ck_sel_has;//存在有毒污水
                                    break;
                                case "sewage"://生活污水
                                    viewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                    colId = R.id.ck_sel_no;
                                    break;
                                case "rubbish"://生活垃圾
                                    break;
                                case "otherrubbish"://其他垃圾
                                    break;
                                case "badoil"://（残油废油）
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    colId = R.id.ck_sel_has;//存在有毒污水
                                    break;
                                case "toxicliquid"://（有毒液体）
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    colId = R.id.ck_sel_has;//存在有毒污水
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (colId != -1) {
                            rgLiquidType.check(colId);
                        }
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_add_polute, R.id.et_ship_type)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.iv_close_1:
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                            case R.id.et_ship_type://船舶分类
                                if (shipTypeDlg != null) shipTypeDlg.show();
                                else showMessage("查询中...");
                                break;
                            case R.id.btn_confirm:
                                // Confirm re-checks the toxic choice against the pollution type,
                                // requires a choice for any type, and requires the toxic detail
                                // text when the choice is "has". For example, domestic sewage with
                                // selDanger 1 is refused. Only after these checks does doSubmit
                                // start the uploads and the dialog close.
                                String pollution_code = equiBean.getPollution_type_code();
                                if (!checkNull(pollution_code)) {
                                    switch (pollution_code) {
                                        case "oilsewage"://（含油污水）
                                            if (selDanger == 0) {
                                                showTipDialog("含有污水为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "sewage"://生活污水
                                            if (selDanger == 1) {
                                                showTipDialog("只允许排放无毒污水");
                                                return;
                                            }
                                            break;
                                        case "rubbish"://生活垃圾
                                            break;
                                        case "otherrubbish"://其他垃圾
                                            break;
                                        case "badoil"://（残油废油）
                                            if (selDanger == 0) {
                                                showTipDialog("残油废油为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "toxicliquid"://（有毒液体）
                                            if (selDanger == 0) {
                                                showTipDialog("排放的污染物为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }
                                if (selDanger == 1) {//有毒,获取详情
                                    EditText dangerDetail = viewHolder.getView(R.id.et_danger_detail);
                                    angerouName = dangerDetail.getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }
                                }
                                doSubmit();
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        tDialog.setCancelable(false);
        tDialog.show();
    }

    //开启设备接口
    private void equipstart() {
        // A non-empty global device token means a device was opened and the token has not been
        // cleared, which only a successful submit does here. In that case the start button is
        // greyed and nothing is sent.
        if (StringUtils.isStrNotEmpty(ConstantsP.TQequiptoken)) {//设备已开启
            showTipDialog("当前设备已开始排放，无需再次点击！");
            btnStart.setBackgroundResource(R.drawable.bg_gray_circle_corner);
            return;
        }
        String shipName = beditShipName.getText().toString().trim();
        String name = ConstantsP.JCJ_LOGIN_USER.getUserName();
        if (checkNull(name)) name = ConstantsP.JCJ_LOGIN_USER.getShipName();

        // The open request names the berth from eleName and sends the device id, ship, user name,
        // phone, position, a command time of whole seconds followed by ".000", and the authCode
        // from Constants. It is sent without the app token header.
        JSONObject postData = new JSONObject();
        try {
            postData.put("wharf", eleName);//泊位
            postData.put("deviceId", String.valueOf(equiBean.getId()));//设备id
            postData.put("customerBoat", shipName);//客户提交船舶
            postData.put("customerName", name);
            postData.put("customerTelephone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            postData.put("longitude", Constants.SHIP_LON);
            postData.put("latitude", Constants.SHIP_LAT);
            String nowTime = getNowTime();
            postData.put("commandTime", nowTime + ".000");
            postData.put("authCode", Constants.TekinEquip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLUtilP.POLLUTE_QREquipStart_URL)
                .headers(headers)
                .params(params)
                .upJson(postData.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body().toString();
                            JSONObject json = isJson(body);
                            int code = -1;
                            if (json != null && json.has("code")) code = json.getInt("code");
                            // The device endpoints treat code 100 as success. The returned token
                            // is stored globally, and PollingUtil starts on a main-looper handler
                            // with getpolluNum as the repeated task until a poll reports status
                            // "1" or the screen is destroyed.
                            if (100 == code) {
                                showMessage("打开成功");
                                //获取token
                                if (json.has("token") && StringUtils.isStrNotEmpty(json.getString("token")))
                                    ConstantsP.TQequiptoken = json.getString("token");

                                Handler handler = new Handler(getMainLooper());
                                pollingUtil = new PollingUtil(handler);//轮询线程启动
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        getpolluNum();//轮询查询设备状态接口
                                    }
                                };
                                pollingUtil.startPolling(runnable, 1000, true);

                            } else {
                                String msg = "";
                                if (json.has("message")) msg = json.getString("message");
                                if (StringUtils.isStrEmpty(msg)) msg = "打开失败";
                                // A message that mentions device maintenance asks the user to type
                                // the quantity in. Confirming sets status to "1", so toSubmitData
                                // will not wait for a device count.
                                if (msg.contains("设备维护")) {
                                    SweetAlertDialog warDialog = new SweetAlertDialog(PollutionOrderEquipScanActivity.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("提示")
                                            .setContentText(msg+"请手动填写排放数量！")
                                            .setConfirmText("知道了")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    etSewageNum.setFocusable(true);
                                                    status = "1";
                                                    sweetAlertDialog.dismiss();
                                                }
                                            });
                                    warDialog.setCancelable(false);
                                    warDialog.show();
                                } else {
                                    SweetAlertDialog warDialog = new SweetAlertDialog(PollutionOrderEquipScanActivity.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("提示")
                                            .setContentText(msg)
                                            .setConfirmText("知道了")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            });
                                    warDialog.setCancelable(false);
                                    warDialog.show();

                                }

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
                        ToastUtil.makeText(PollutionOrderEquipScanActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }
        //关闭设备接口
        private void equipend() {

            // Sends the close command, with the voucher number as orderNumber and the token from
            // equipstart. Success only shows a message; the final count still arrives through the
            // running polls.
            String shipName = beditShipName.getText().toString().trim();
            String name = ConstantsP.JCJ_LOGIN_USER.getUserName();
            if (checkNull(name)) name = ConstantsP.JCJ_LOGIN_USER.getShipName();

            JSONObject postData = new JSONObject();
            try {
                postData.put("wharf", eleName);//泊位
                postData.put("deviceId", String.valueOf(equiBean.getId()));//设备id
                postData.put("customerBoat", shipName);//客户提交船舶
                postData.put("customerName", name);
                postData.put("customerTelephone", ConstantsP.JCJ_LOGIN_USER.getPhone());
                String nowTime = getNowTime();
                postData.put("commandTime", nowTime + ".000");
                postData.put("orderNumber", receiveVo);
                postData.put("token", ConstantsP.TQequiptoken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpHeaders headers = new HttpHeaders();
            HttpParams params = new HttpParams();
            OkGo.<String>post(URLUtilP.POLLUTE_QREquipEnd_URL)
                    .headers(headers)
                    .params(params)
                    .upJson(postData.toString())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String body = response.body().toString();
                                JSONObject json = isJson(body);
                                int code = -1;
                                if (json != null && json.has("code")) code = json.getInt("code");
                                if (100 == code) {
                                    showMessage("关闭成功,请等待获取投放数量");

                                } else {
                                    String msg = "";
                                    if (json.has("message")) msg = json.getString("message");
                                    if (StringUtils.isStrEmpty(msg)) msg = "关闭失败";
                                    SweetAlertDialog warDialog = new SweetAlertDialog(PollutionOrderEquipScanActivity.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("提示")
                                            .setContentText(msg)
                                            .setConfirmText("知道了")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            });
                                    warDialog.setCancelable(false);
                                    warDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showTips("关闭失败");
                            } finally {
                                hideLoading();
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.makeText(PollutionOrderEquipScanActivity.this, "网络故障");
                            hideLoading();
                        }
                    });
    }
        //统一获取污染物状态接口
        private void getpolluNum () {
            // Each poll posts the device id, ship name, command time and token. With code 100 and
            // data, status is stored. "0" writes the count so far into the quantity field, and "1"
            // writes the final count and stops polling. For example, status "0" with
            // pollutantCount "12.5" shows 12.5, but toSubmitData still refuses to post. Other
            // codes in a JSON reply change nothing. A network failure shows a message on each
            // failed poll.
            String shipName = beditShipName.getText().toString().trim();

            JSONObject postData = new JSONObject();
            try {
                postData.put("deviceId", String.valueOf(equiBean.getId()));
                postData.put("customerBoat", shipName);
                String nowTime = getNowTime();
                postData.put("commandTime", nowTime + ".000");
                postData.put("token", ConstantsP.TQequiptoken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpHeaders headers = new HttpHeaders();
            HttpParams params = new HttpParams();
            OkGo.<String>post(URLUtilP.POLLUTE_QREquipPolluNum_URL)
                    .headers(headers)
                    .params(params)
                    .upJson(postData.toString())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String body = response.body().toString();
                                JSONObject json = isJson(body);
                                int code = -1;
                                if (json != null && json.has("code")) code = json.getInt("code");
                                if (100 == code) {
                                    if (json.has("data")) {
                                        JSONObject dataJson = json.getJSONObject("data");
                                        status = dataJson.getString("status");
                                        if ("0".equals(status)) {
                                            pollunum=Double.parseDouble(dataJson.getString("pollutantCount"));
                                            etSewageNum.setText(String.valueOf(pollunum));
                                        }
                                        if ("1".equals(status)) {
                                            System.out.println(pollunum);
                                            pollunum=Double.parseDouble(dataJson.getString("pollutantCount"));
                                            // Polling stops on the first "1"; pollunum and the
                                            // field then hold the final count.
                                            pollingUtil.endPolling(runnable);//关闭投放轮询
                                            etSewageNum.setText(String.valueOf(pollunum));
                                        }
                                    }
                                } else {
                                    String msg = "";
                                    if (json.has("message")) msg = json.getString("message");
                                    if (StringUtils.isStrEmpty(msg)) msg = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showTips("获取数量失败");
                            } finally {
                                hideLoading();
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.makeText(PollutionOrderEquipScanActivity.this, "网络故障,未获取到数量");
                            hideLoading();
                        }
                    });
    }

    //查询是否免费
    public void queryIsFree() {//0=免费，1=收费
        // Shows loading, then asks for the fee policy of this pollution type at eleId, but only
        // when both are known. A success code with non-null data stores the answer in isFree; any
        // other reply leaves isFree unchanged.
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
                public void onSuccess(JSONObject jsonObject, String result) {
                    if (jsonObject == null) {
                        hideLoading();
                        return;
                    }
                    try {
                        int code = jsonObject.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (jsonObject.has("data") && !"null".equals(String.valueOf(jsonObject.get("data")))) {
                                isFree = jsonObject.getLong("data");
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
                    hideLoading();
                }

                @Override
                public void onFinish() {
                }
            }));
        }
    }

    /**
     * Routes the title and form buttons. Submit runs its checks in this order: location known, one
     * to four photos, nation chosen, ship type chosen, then Saripaar. Saripaar's success leads
     * through toSubmit, submitTipDlg and doSubmit to the uploads and finally to toSubmitData.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.rl_add_photo, R.id.btn_start,R.id.btn_end, R.id.bt_ship_type, R.id.btn_submit, R.id.btn_ship_nation, R.id.btn_add_bin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back://退出
                // Leaving asks for confirmation first; confirming finishes the screen.
                tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("当前设备正在排放污水，是否确认退出！")
                        .setConfirmText("好的")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                PollutionOrderEquipScanActivity.this.finish();
                            }
                        });
                tipDialog.setCancelable(false);
                tipDialog.show();
                break;
            case R.id.btn_start://开启
                equipstart();
                break;
            case R.id.btn_end:
                // Ending asks for confirmation before equipend is called.
                tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("是否确认已排放完成！")
                        .setConfirmText("确认")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                equipend();
                            }
                        });
                tipDialog.setCancelable(false);
                tipDialog.show();
                break;
            case R.id.rl_add_photo://污染物照片
                // Exactly four photos blocks another capture, matching limitSel and the upload
                // cap.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
            case R.id.btn_add_bin:
                // The detail dialog opens only when the intent supplied subdivisions; onCreate
                // built it from the same list.
                if (sonDetail != null && sonDetail.size() != 0) {
                    List<String> clist = new ArrayList<String>();
                    for (int i = 0; i < sonDetail.size(); i++) {
                        clist.add(sonDetail.get(i).getSubdivision());
                    }
                    if (clist.size() == 0) {
                        showTipDialog("暂无可选明细类型");
                        return;
                    }
                    if (dialogDetail != null) dialogDetail.show();
                } else {
                    showTipDialog("暂无可选明细类型");
                    return;
                }
                break;
            case R.id.bt_ship_type://船舶分类
                if (shipTypeDlg != null) shipTypeDlg.show();
                break;
            case R.id.btn_ship_nation:
                if (nationDlg != null) nationDlg.show();
                break;
            case R.id.btn_submit://提交
                // Uses the last known ship coordinates; without them, the location dialog opens
                // instead of submitting.
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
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
                validator.validate();
                break;
            default:
                break;
        }
    }

    /**
     * A static nested class that reaches the activity through outer to handle a photo-source
     * dialog. Before checking which view was clicked, it configures TakePhoto and prepares a new
     * capture file. It then either captures to that file, picks up to limitSel images from the
     * album with isTake false, or just closes.
     */
    static class PhotoSourceClickListener implements OnViewClickListener {
        final PollutionOrderEquipScanActivity outer;


        PhotoSourceClickListener(PollutionOrderEquipScanActivity pollutionOrderEquipScanActivity) {
          outer = pollutionOrderEquipScanActivity;
        }

        @Override
        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
          //参数配置
          outer.configCompress(outer.takePhoto);
          outer.configTakePhotoOption(outer.takePhoto);
          // The time-stamped name is kept on the activity so that takeSuccess builds its gallery
          // row from the same file.
          outer.filename = System.currentTimeMillis() + ".jpg";

          File file=new File(outer.cameraPath,outer.filename);
          if (!file.getParentFile().exists()) {//如果父目录不存在，则生成父目录
            file.getParentFile().mkdirs();
          }
          Uri uri = Uri.fromFile(file);
          switch (view.getId()) {
            case R.id.bt_take_photo:// 拍照
              outer.isTake = true;
              outer.takePhoto.onPickFromCapture(uri);
              tDialog.dismiss();
              break;
            case R.id.bt_photo_album:// 相册选择
              outer.isTake = false;
              outer.takePhoto.onPickMultiple(outer.limitSel);
              tDialog.dismiss();
              break;
            case R.id.tv_cancel_dialog:// 取消
              tDialog.dismiss();
              break;
            default:
              break;
          }
        }
      }

    /**
     * Binds nothing and leaves the dialog's views as inflated.
     */
    static class EmptyBindViewListener implements OnBindViewListener {
      final PollutionOrderEquipScanActivity outer;


      EmptyBindViewListener(PollutionOrderEquipScanActivity pollutionOrderEquipScanActivity) {
        outer = pollutionOrderEquipScanActivity;
      }

      @Override
      public void bindView(BindViewHolder viewHolder) {

      }
    }
}
