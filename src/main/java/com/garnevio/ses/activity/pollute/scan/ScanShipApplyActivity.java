/*
 * Lets a ship file a pollutant discharge order against the receiving ship passed in the "ship"
 * intent extra, then records the matching receipt straight away. onCreate fills the pickers from
 * dictionaries cached in ConstantsP, prefills the form from the logged-in user, and requests an
 * apply and a receive voucher number. Submitting runs Saripaar validation and extra checks, shows
 * a toxicity confirmation dialog, then uploads the photos. After every upload succeeds, a
 * storage-capacity check gates doLastSubmit, whose success calls toSaveReceiveData. Fields such as
 * poluteTypeBean, selBerth, selDanger, fileIds and the voucher strings carry state between these
 * asynchronous steps.
 */
package com.garnevio.ses.activity.pollute.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.activity.pollute.apply.query.PollutionNearBerthActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.ContactBean;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumDanger;
import com.garnevio.ses.domain.cj.EnumNation;
import com.garnevio.ses.domain.cj.EnumOrderType;
import com.garnevio.ses.domain.cj.EnumShipType;
import com.garnevio.ses.domain.cj.EnumVoType;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.StorageBean;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.pollutant.PollutionNearBerth;
import com.garnevio.ses.domain.scan.ScanEle;
import com.garnevio.ses.domain.scan.ScanShip;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.apply.DoApplyPresenter;
import com.garnevio.ses.mvp.apply.IApplyView;
import com.garnevio.ses.ui.OnePolluteDetailView;
import com.garnevio.ses.utils.SharePreferenceUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is itself the listener for several libraries: IApplyView for DoApplyPresenter
 * callbacks, Saripaar's ValidationListener, TakePhoto's result and permission hooks, and the
 * EasyPermissions callbacks.
 */
public class ScanShipApplyActivity extends BaseActivity implements IApplyView, Validator.ValidationListener, TakePhoto.TakeResultListener, InvokeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to EasyPermissions.requestPermissions when camera or storage permission
     * is missing as the user taps the add-photo tile.
     */
    private static final int RC_APP_PERMISSIN = 9999 ;
    @BindView(R.id.bedit_end_time)
    EditText beditEndTime;
    @BindView(R.id.bedit_arrive_time)
    EditText beditArriveTime;
    @BindView(R.id.btn_add_polute)
    RoundButton btnAddPolute;
    @BindView(R.id.ll_point)
    LinearLayout llPointer;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;

    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    @BindView(R.id.btn_choose_berth)
    RoundButton btnChooseContact;

    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    /**
     * Shows the area name of the berth returned by PollutionNearBerthActivity; the berth itself is
     * held in selBerth.
     */
    @BindView(R.id.et_berth)
    EditText etKaobodi;

    @BindView(R.id.pr_bar)
    ProgressBar prBar;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    /**
     * 暂存物柜
     */
    EditText etHoldingTank;
    /**
     * 接收船舶
     */
    EditText etReceiveShip;
    /**
     * 作业地点
     */
    EditText etJob;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.tv_contact)
    EditText tvContact;
    /**
     * Saripaar checks this field fourth and needs exactly 11 characters, so a 10-digit entry fails
     * with the length message.
     */
    @NotEmpty(message = "请输入联系电话")
    @Order(4)
    @Length(min = 11, max = 11, message = "手机长度11位")
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.bedit_ship_name)
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;
    /**
     * Only two rules are enforced: the field is non-empty and holds at most 20 characters.
     * doLastSubmit sends the text as "mmsi".
     */
    @NotEmpty(message = "请输入MMSI")
    @Order(2)
    @BindView(R.id.bedit_mmsi)
    @Length(max = 20, message = "MMSI为9位")
    EditText beditMmsi;
    /**
     * 污染物明细
     */
    @BindView(R.id.ll_polute_detail)
    LinearLayout llPolluteDetail;
    @NotEmpty(message = "选择污染物种类")
    @Order(6)
    @BindView(R.id.et_sewage_type)
    EditText etSewageType;
    EditText etSewageTypeDetail;
    /**
     * The validator only checks that the field is non-empty. onValidationSucceeded, doLastSubmit
     * and toSaveReceiveData each re-check the text with StringUtils.isNumber2 before parsing it
     * with BigDecimal.
     */
    @NotEmpty(message = "请输入油污水数量")
    @Order(7)
    @BindView(R.id.et_sewage_num)
    EditText etSewageNum;
    @NotEmpty(message = "选择国籍")
    @Order(8)
    @BindView(R.id.et_shipNation)
    EditText etShipNation;
    @NotEmpty(message = "选择船舶分类")
    @Order(9)
    @BindView(R.id.et_ship_type)
    EditText etShipType;
    /**
     * After validation the text is parsed into peopleCount, which is sent as "peopleOnline" in
     * both the apply and the receive payloads.
     */
    @NotEmpty(message = "请输入在船人数")
    @Order(10)
    @BindView(R.id.et_peopleOnline)
    EditText etPeopleOnline;
    /**
     * 单位
     */
    @BindView(R.id.sp_unit)
    Spinner spUnit;
    /**
     * Bound from the layout; no code here gives it an adapter or reads it.
     */
    @BindView(R.id.sp_ship_type)
    Spinner spShipType;
    /**
     * 备注数据
     */
    @BindView(R.id.bedit_remarks)
    EditText beditRemarks;
    @BindView(R.id.bedit_start_time)
    EditText beditStartTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * Confirmation dialog built by submitTipDlg; any visible instance is dismissed before a new
     * one is created.
     */
    private TDialog tDialog;
    private ActionSheetDialog dialogParter;
    /**
     * Backs dialogParter: the position tapped in that dialog indexes this list, so both must keep
     * the same order.
     */
    private List<MyPartner> mData1 = new ArrayList<>();//联系人
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    /**
     * 年月日时分
     */
    int[] today = new int[5];
    /**
     * Stays "1" when no user is logged in; otherwise initPersonData replaces it with the user's id
     * plus the suffix "_P".
     */
    private String userId = "1";
    /**
     * 国籍list
     */
    private ArrayList<CommonDict> nationList = new ArrayList<>();
    /**
     * 船舶分类list
     */
    private ArrayList<CommonDict> shipTypeList = new ArrayList<>();
    /**
     * Selected nation; its key is sent as "nation" and "applyShipNation". It is set by initNation,
     * initPersonData or the nation dialog, and initPersonData always leaves it non-null.
     */
    private CommonDict shipNationBean = null;
    /**
     * Selected ship type; its key is sent as "shipType" and "applyShipType", and its value is
     * shown in the confirmation dialog.
     */
    private CommonDict shipType = null;
    /**
     * Single-button tip dialog; showTipDialog dismisses a visible one before building the next, so
     * only one is shown at a time.
     */
    private TDialog dialogT;
    /**
     * 是否收费提示信息
     */
    private String Free_default = "免费";
    private DoApplyPresenter presenter;
    private Validator validator;
    /**
     * Pollutant type chosen in the pollutant dialog. The berth picker, the unit spinner, the
     * confirmation dialog and both submit payloads all read it. onValidationSucceeded refuses to
     * continue while it is null.
     */
    private CommonDict poluteTypeBean;
    /**
     * Counter used as key and view tag for pollutant detail rows. It only grows, so a deleted
     * row's key is never reused.
     */
    private int nowDetialIndex = 0;
    /**
     * 记录了所有的明细
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    /**
     * Detail subtypes delivered by the presenter through initPoluteDetailType; an empty list
     * blocks adding detail rows.
     */
    ArrayList<SonDetail> typeDetailList = new ArrayList<>();
    /**
     * 固体单位
     */
    List<String> solidlistUnit = new ArrayList<>();
    /**
     * 液体单位
     */
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * Primary theme colour, read in onCreate and used for the picker divider lines; stays -1 until
     * then.
     */
    private int colorTh = -1;

    /**
     * 从扫描接收过来的数据
     */
    ScanShip scanShip = null;
    /**
     * Workplace elements from the "scanEles" extra; they fill the workplace dialog, and the first
     * one is preselected.
     */
    List<ScanEle> scanEles = new ArrayList<>();
    /**
     * Chosen workplace element. toSaveReceiveData adds the berth location fields only while this
     * is non-null.
     */
    private ScanEle selScanle = null;
    /**
     * Byte limit handed to CompressConfig.setMaxSize when photos are compressed.
     */
    private int maxSize = 102400;// 100kb
    /**
     * With picWidth, the larger of the two becomes the compressor's maximum pixel size, 700 here.
     */
    private int picHeight = 700;
    private int picWidth = 700;
    //最多只能上传4张图片
    int limitSel = 4;
    private int cropHeight = 700;
    private int cropWidth = 700;
    private TDialog dialogRich;
    /**
     * Camera folder under external storage DCIM; captured photos are written here and registered
     * with MediaStore afterwards.
     */
    String cameraPath = android.os.Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Name of the latest capture file. It is set just before capture and read in takeSuccess to
     * build the MediaStore record.
     */
    String filename = "";
    /**
     * True when the last pick was a camera capture, so takeSuccess only registers files this
     * screen created.
     */
    boolean isTake = false;
    /**
     * Images chosen for upload, kept index-aligned with photoAdapter; deletions remove the same
     * position from both.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    //权限问题
    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * Checked together before showing the camera, so each permission must be granted before a
     * photo can be taken.
     */
    final String[] permissoins = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private PhotoAdapter photoAdapter;
    private ActionSheetDialog contactDlg = null;
    List<ContactBean> contactList = null;
    /**
     * Berth returned by PollutionNearBerthActivity; the confirm button in submitTipDlg refuses to
     * go on while it is null.
     */
    private PollutionNearBerth selBerth = null;
    private List shipTypes = new ArrayList<>();
    private List sUnits = new ArrayList<>();
    /**
     * Rebuilt by initUnitSpinner each time a pollutant type is chosen; both submit payloads read
     * the selected unit from it.
     */
    private ArrayAdapter<String> adapterUnit = null;
    /**
     * GPS打开对话框
     */
    private AlertDialog gpsDialog;

    /**
     * Lazily creates TakePhotoImpl wrapped by TakePhotoInvocationHandler, so TakePhoto calls pass
     * through invoke() for permission checks. onCreate calls this first, which is why
     * showSelDialog can use the takePhoto field directly.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 设置压缩参数
     */
    final void configCompress(TakePhoto takePhoto) {
        // The maximum pixel size is the larger of picWidth and picHeight (700 for 700 by 700), and
        // the byte ceiling is maxSize.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
                .enableReserveRaw(true)//是否保留源文件
                .create();
        takePhoto.onEnableCompress(config, false);//不显示压缩进度条
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its pending capture state before the framework bundle is written, so a
        // capture survives activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 设置拍照或者选择照片
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        // Turns on TakePhoto's built-in album and its image-correction option; showSelDialog and
        // PhotoSourceClickListener apply this before every pick.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);// 使用自己的相册
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //以下用于记录原始图片的路径，Activity销毁后会回调
        getTakePhoto().onCreate(savedInstanceState);
        // Setup order matters: the views must be bound before the init helpers write to them, and
        // initPersonData runs after initNation and initShipType so the user's own nation and ship
        // type replace the dictionary defaults.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ship_apply);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("发布订单");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        presenter = new DoApplyPresenter(this);
        colorTh = this.getResources().getColor(R.color.colorPrimary);
        Intent intent = getIntent();
        Serializable ship = intent.getSerializableExtra("ship");
        Serializable eles = intent.getSerializableExtra("scanEles");
        // Both extras are optional. Without "ship", submission later stops with the empty service
        // ship message; without "scanEles", no workplace dialog is built.
        if (ship != null) {
            scanShip = (ScanShip) ship;
        }
        if (eles != null) {
            scanEles = (List<ScanEle>) eles;
        }
        validator = new Validator(this);
        validator.setValidationListener(this);

        // The dictionary lists are global caches in ConstantsP. When a list is empty its dialog
        // stays null, and tapping its field only shows a waiting toast.
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        if (ConstantsP.POLUTION_TYPES != null) {
            initPolutionType();
        }
        // The two voucher requests run at the same time and each hides the loading view when it
        // finishes. toSaveReceiveData refuses to run while receiveVo is still null.
        generateApplyVo();
        generateReceiveVo();
        initLaydate();
        // Seeds the one-entry unit lists: kilograms for solids and cubic metres for liquids. The
        // add-detail button passes one of them to the presenter.
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        initWorkPlace();
        initPersonData();
        initFromScan();
        initPhotoView();
    }

    /**
     * 从扫描中初始化数据
     */
    private void initFromScan() {
        // Fills the receiving ship name from the scanned ship; without a scanned ship it leaves
        // the field untouched.
        if (scanShip != null) {
            etReceiveShip.setText(isNull(scanShip.getShip_name()));
        }
    }

    /**
     * Prefills contact and ship fields from ConstantsP.JCJ_LOGIN_USER, then settles nation and
     * ship type, falling back to enum defaults when the user's data cannot be used.
     */
    private void initPersonData() {
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            userId = ConstantsP.JCJ_LOGIN_USER.getUserId() + "_P";
        }
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            String userName = ConstantsP.JCJ_LOGIN_USER.getUserName();
            // Uses the MMSI as contact name when the user name is empty.
            if (StringUtils.isStrEmpty(userName)) {
                userName = ConstantsP.JCJ_LOGIN_USER.getMmsi();
            }
            tvContact.setText(isNull(userName));
            if (!checkNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline())) {
                etPeopleOnline.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline()));
            }
            beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
            etMobile.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPhone()));
        }
        boolean nationSet = false;
        boolean shipSet = false;
        String nation = null;
        String shipTypeCode = null;
        String shipTypeName = null;
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            nation = ConstantsP.JCJ_LOGIN_USER.getNation();
            shipTypeCode = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
            shipTypeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        }
        // The user's nation code is matched against EnumNation types; when no type matches,
        // nationSet stays false and the China default below applies.
        if (!checkNull(nation)) {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            EnumNation[] values = EnumNation.values();
            boolean sel = false;
            for (EnumNation enumss : values) {
                if (enumss.getType().equals(nation)) {
                    shipNationBean.setVal(enumss.getName());
                    etShipNation.setText(isNull(enumss.getName()));
                    sel = true;
                    break;
                }
            }
            nationSet = sel;
        }
        // Both code and name are needed; with either missing, inland boat becomes the default, but
        // only when the ship-type dictionary is loaded.
        if (!checkNull(shipTypeCode) && !checkNull(shipTypeName)) {
            shipType = new CommonDict();
            shipType.setKey(shipTypeCode);
            shipType.setVal(shipTypeName);
            etShipType.setText(shipTypeName);
            shipSet = true;
        } else {
            shipSet = false;
        }
        if (!shipSet && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            etShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
        // Builds a fresh CommonDict from the China enum's name and type plus the nation dictionary
        // category, replacing any entry initNation picked.
        if (!nationSet) {
            etShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
    }

    private void initPhotoView() {
        // Three-column photo grid; the adapter's click callbacks remove or preview photos.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(layoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View view, int postion) {
                // Removes the same index from upFileList and the adapter so the two stay aligned;
                // out-of-range positions are ignored.
                if (postion < upFileList.size()) {
                    upFileList.remove(postion);
                    photoAdapter.remove(postion);
                }
            }

            @Override
            public void onShowBigPic(View view, int postion) {
                // A tap on a visible view hides it; otherwise the stored path of that item is
                // opened in ShowBigImageActivity.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(ScanShipApplyActivity.this, ShowBigImageActivity.class);
                    OneUpFileBean oneUpFileBean = photoAdapter.getItem(postion);
                    intent.putExtra("path", oneUpFileBean.getPath());
                    startActivity(intent);
                }
            }
        });
    }

    private void initLaydate() {
        // The arrival time starts at the current moment in the same seconds format the picker
        // writes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = dateFormat.format(new Date());
        beditArriveTime.setText(format);
    }

    /**
     * dialog 弹窗  只有一个按钮 ok
     */
    public void showTipDialog(final String message) {
        // Dismisses any visible tip first so tips never stack; the dialog cannot be closed by
        // tapping outside or pressing back, only by OK.
        if (dialogT != null && dialogT.isVisible()) {
            dialogT.dismiss();
        }
        dialogT = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_tips)
                .setScreenWidthAspect(this, 0.75f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView textView = viewHolder.getView(R.id.tv_tip);
                            textView.setText(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        if (view.getId() == R.id.btn_ok) {
                            tDialog.dismiss();
                        }
                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * dialog 弹窗  只有一个按钮 ok，内容为富文本
     */
    public void showRichTipDlg(final String message) {
        // Same as showTipDialog, but the message is rendered with Html.fromHtml, so markup in it
        // becomes styled text.
        if (dialogRich != null && dialogRich.isVisible()) {
            dialogRich.dismiss();
        }
        dialogRich = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_tips)
                .setScreenWidthAspect(this, 0.75f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView textView = viewHolder.getView(R.id.tv_tip);
                            textView.setText(Html.fromHtml(message));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        if (view.getId() == R.id.btn_ok) {
                            tDialog.dismiss();
                        }
                    }
                })
                .create();
        dialogRich.setCancelable(false);
        dialogRich.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, including camera and album returns, before the berth
        // handling below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only result code 1 carries a berth. Its "berth" extra is JSON parsed by Gson. A berth
        // without ele_id shows a tip and leaves selBerth as a new empty object with no id, and
        // parse errors are swallowed.
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String berth = bundle.getString("berth");
                try {
                    if (berth != null) {
                        Type type = new TypeToken<PollutionNearBerth>() {
                        }.getType();
                        PollutionNearBerth nearBerth = new Gson().fromJson(berth, type);
                        if (nearBerth != null) {
                            selBerth = new PollutionNearBerth();
                            Long ele_id = nearBerth.getEle_id();
                            if (ele_id == null) {
                                showTipDialog("要素ID为空");
                                return;
                            }
                            selBerth.setEle_id(ele_id);
                            String area_name = nearBerth.getArea_name();
                            selBerth.setArea_name(nearBerth.getArea_name());
                            etKaobodi.setText(area_name == null ? "" : area_name);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        // Reached only when data is non-null, because the early return above skips the superclass
        // call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据选择种类的不同初始化单位
     */
    private void initUnitSpinner() {
        // Looks up the unit for the chosen pollutant key in ConstantsP.POLUTION_TO_UNIT. With no
        // map entries, no chosen type or no unit for the key, the spinner falls back to a single
        // kilogram item.
        List<String> unitLists = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            if (poluteTypeBean != null) {
                String s = ConstantsP.POLUTION_TO_UNIT.get(poluteTypeBean.getKey());
                if (s != null) unitLists.add(s);
            }
        }
        if (unitLists.size() == 0) {
            unitLists.add(PulluteUnitEnum.KG.getName());
        }
        adapterUnit = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unitLists);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    private ActionSheetDialog nationDlg;
    private ActionSheetDialog shipTypeDlg;
    private ActionSheetDialog dlgPoluteType;
    private ActionSheetDialog workPlaceDlg;

    /**
     * Builds the contact dialog from display strings; a tapped position reads mData1, so the array
     * must follow mData1's order. Errors such as a stale index are caught and printed.
     */
    private void initSelParterDialog(String[] arrayDialog) {
        dialogParter = new ActionSheetDialog(this, arrayDialog, null);
        dialogParter.title("选择联系人")//
                .titleTextSize_SP(14.5f)//
                .layoutAnimation(null)
                .cancelText("取消");
        dialogParter.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    MyPartner myPartner = mData1.get(position);
                    tvContact.setText(myPartner.getName());
                    etMobile.setText(myPartner.getMobile());
                    dialogParter.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills today with year, one-based month (Calendar.MONTH counts from 0), day, hour and minute.
     */
    private void initDateTime() {
        Calendar calendar = Calendar.getInstance();// 获取当前的日期

        today[0] = calendar.get(Calendar.YEAR);
        today[1] = calendar.get(Calendar.MONTH) + 1;
        today[2] = calendar.get(Calendar.DATE);
        today[3] = calendar.get(Calendar.HOUR_OF_DAY);
        today[4] = calendar.get(Calendar.MINUTE);
    }

    /**
     * 年月日时分选择
     */
    public void onYearMonthDayTimePicker(final EditText textView) {
        // Starts the picker at the current date and time, with dates limited from today to a fixed
        // end and times over the whole day. The chosen value gets ":00" appended so it matches the
        // yyyy-MM-dd HH:mm:ss format used elsewhere.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());
            today[0] = calendar.get(Calendar.YEAR);
            today[1] = calendar.get(Calendar.MONTH) + 1;
            today[2] = calendar.get(Calendar.DATE);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(today[0], today[1], today[2]);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(colorTh);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                textView.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    /**
     * Shows the loading state of the EmptyView; showLoading does the same for the presenter.
     */
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        // Several requests call this, so the first to finish hides the loading view even if others
        // are still running.
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.makeTextFast(this, message);
    }

    @Override
    public void initPoluteDetailType(ArrayList<SonDetail> sonDetails) {
        // An empty or null list clears the detail types and leaves the add button's visibility
        // unchanged; a non-empty list stores them and shows the button.
        if (sonDetails == null || sonDetails.size() == 0) {
            typeDetailList = new ArrayList<>();
            return;
        }
        typeDetailList = sonDetails;
        btnAddPolute.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsgDialog(String info) {
        ToastUtil.makeTextFast(this, info);
    }

    @Override
    public void addOneDetail(final PolluteDetail detail) {
        // Each detail row is keyed and tagged with the next counter value: the first gets 0, the
        // second 1. Deleting row 0 removes key 0 and its view by tag and leaves row 1.
        final OnePolluteDetailView onePolluteDetailView = new OnePolluteDetailView(this, detail);
        Integer nIndex = (Integer) nowDetialIndex++;
        detailHashMap.put(nIndex, detail);
        onePolluteDetailView.setTag(nIndex);
        onePolluteDetailView.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer index = (Integer) onePolluteDetailView.getTag();
                detailHashMap.remove(index);
                View view = llPolluteDetail.findViewWithTag(index);
                if (view != null) llPolluteDetail.removeView(view);
            }
        });
        llPolluteDetail.addView(onePolluteDetailView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * First network step of the submit, reached only from getStorage after the uploads. It
     * re-checks amount, scanned ship and MMSI, then posts the apply order. On success code it
     * hands over to toSaveReceiveData for the receipt.
     */
    private void doLastSubmit() {
        // Focusability is switched off for the request and switched back on in the success,
        // non-success and error branches of the callback.
        btnSubmit.setFocusable(false);
        String sewageNum = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(sewageNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }

        if (scanShip == null) {
            showTipDialog("服务车/船不能为空");
            return;
        }
        String mmsi = beditMmsi.getText().toString();

        if (StringUtils.isStrEmpty(mmsi)) {
            showTipDialog("请输入正确车船编码");
            return;
        }
        double amountD = new BigDecimal(sewageNum).doubleValue();
        String emissionType = poluteTypeBean.getKey();

        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        // Source header is the configured source value with "1" appended; the token header is the
        // shared one.
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // 参数
        HttpParams params = new HttpParams();

        JSONObject jsons = new JSONObject();
        // Contact, mobile and ship name are kept in fields because toSaveReceiveData reuses them
        // in the receipt payload.
        contact = this.tvContact.getText().toString();
        mobile_ = this.etMobile.getText().toString();
        shipnameP = beditShipName.getText().toString();
        try {
            jsons.put("applyBy", contact);
            jsons.put("applyVo", applyVo);
            jsons.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            jsons.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            jsons.put("phone", mobile_);
            jsons.put("receiveCompId", scanShip.getCompany_id());
            jsons.put("receiveShipId", scanShip.getGuid());
            String real_company_name = scanShip.getReal_company_name();
            String ship_name = scanShip.getShip_name();
            jsons.put("generative_state", 0 + "");
            jsons.put("receiveComp", isNull(real_company_name));
            jsons.put("receiveShip", isNull(ship_name));
            jsons.put("shipName", shipnameP);
            jsons.put("mmsi", mmsi);
            jsons.put("emissionType", emissionType);
            jsons.put("emissionNum", amountD);
            jsons.put("unit", adapterUnit.getItem(spUnit.getSelectedItemPosition()));
            jsons.put("locationCode", selBerth.getEle_id());
            jsons.put("berthName", isNull(selBerth.getArea_name()));
            jsons.put("BerthTime", beditArriveTime.getText().toString());
            jsons.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            String startTime = beditStartTime.getText().toString();
            if (StringUtils.isStrNotEmpty(startTime)) {
                jsons.put("startTime", startTime);
            }
            String endTime = beditEndTime.getText().toString();
            if (StringUtils.isStrNotEmpty(endTime)) {
                jsons.put("endTime", endTime);
            }
            jsons.put("remake", beditRemarks.getText().toString());
            jsons.put("source", 3);
            jsons.put("applyComId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
            jsons.put("peopleOnline", peopleCount);
            jsons.put("nation", shipNationBean.getKey());
            jsons.put("shipType", shipType.getKey());
            // Maps the dialog answer to the danger enum: selDanger 1 gives DANGER, any other value
            // SAFE. The toxic detail text is added only for 1.
            jsons.put("isAngerou", (selDanger == 1 ? EnumDanger.DANGER : EnumDanger.SAFE).getType());
            if (selDanger == 1) {
                jsons.put("angerouName", angerouName);
            }
            jsons.put("orderType", EnumOrderType.APPLY.getType());
            jsons.put("lon", Constants.SHIP_LON);
            jsons.put("lat", Constants.SHIP_LAT);
            jsons.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            // 参数
            params.put("json", jsons.toString(), new boolean[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON string is posted as the request body. The same string is also placed in params
        // under "json".
        OkGoUtils.postJsonStringCallback(headers, params, jsons.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_ADD_Apply_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                try {
                    String msg2 = jsonObject.getString("msg");
                    int codes = -1;
                    // Code 1001 hands over to fourFreeLoginTimeOut and returns without restoring
                    // the button's focusability.
                    if (jsonObject != null && jsonObject.has("code")) {
                        codes = jsonObject.getInt("code");
                        if (1001 == codes) {
                            fourFreeLoginTimeOut();
                            return;
                        }
                    }
                    if (CodeEnum.CODE_0K.getType() == codes) {
                        btnSubmit.setFocusable(true);
                        toSaveReceiveData();
                    } else {
                        AlertDialogUtil.showTipMsg(ScanShipApplyActivity.this, "提示", msg2, "好的");
                        btnSubmit.setFocusable(true);
                    }
                } catch (Exception e) {
                    AlertDialogUtil.showTipMsg(ScanShipApplyActivity.this, "提示", "失败", "好的");
                    btnSubmit.setFocusable(true);
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                btnSubmit.setFocusable(true);
                ToastUtil.makeText(ScanShipApplyActivity.this, "网络故障");
                hideLoading();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    private String receiveVo = null;
    private String applyVo = null;

    /**
     * Asks the voucher endpoint for a receive number and stores the non-empty "data" string in
     * receiveVo. Non-success codes and JSON errors show a failure tip, and the loading view is
     * hidden in every outcome.
     */
    public void generateReceiveVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject jsons = new JSONObject();
        try {
            jsons.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 参数
        Date d01 = new Date();
        System.out.println("开始=" + d01.toString());
        OkGoUtils.postJsonStringCallback(headers, params, jsons.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_voucher_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                try {
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == (code)) {
                        String s = jsonObject.optString("data");
                        if (StringUtils.isStrNotEmpty(s)) {
                            receiveVo = s;
                        }
                    } else {
                        String msg2 = jsonObject.getString("msg");
                        if (StringUtils.isStrEmpty(msg2)) {
                            msg2 = "生成单证号失败";
                        }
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
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Same request as generateReceiveVo with the APPLY type; the result becomes applyVo, which
     * both submit payloads send.
     */
    public void generateApplyVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject jsons = new JSONObject();
        try {
            jsons.put("type", EnumVoType.APPLY.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 参数
        Date d01 = new Date();
        System.out.println("开始=" + d01.toString());
        OkGoUtils.postJsonStringCallback(headers, params, jsons.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_voucher_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                try {
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == (code)) {
                        String s = jsonObject.optString("data");
                        if (StringUtils.isStrNotEmpty(s)) {
                            applyVo = s;
                        }
                    } else {
                        String msg2 = jsonObject.getString("msg");
                        if (StringUtils.isStrEmpty(msg2)) {
                            msg2 = "生成单证号失败";
                        }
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
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * 获得当前时间
     */
    private String getNowTime() {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * 保存接收数据
     */
    private void toSaveReceiveData() {
        if (checkNull(receiveVo)) {
            showTipDialog("生成接收单证号失败");
            return;
        }
        String sewageNum = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(sewageNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        JSONArray dArray = new JSONArray();
        JSONObject dObject = new JSONObject();
        try {
            JSONObject objectPar = new JSONObject();
            objectPar.put("applyVo", applyVo);
            objectPar.put("applicant", contact);
            objectPar.put("applicantPhone", mobile_);
            objectPar.put("receiveVo", receiveVo);
            objectPar.put("state", 1);
            objectPar.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            objectPar.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            objectPar.put("receiveBy", scanShip.getShip_name());
            objectPar.put("receiveId", scanShip.getCompany_id());
            objectPar.put("receiveCompany", scanShip.getReal_company_name());
            // Start and end time share one timestamp; receiveTime is taken by a second call, so it
            // can differ by up to a second.
            String nowTime = getNowTime();
            objectPar.put("endTime", nowTime);
            objectPar.put("startTime", nowTime);
            objectPar.put("mmsi", beditMmsi.getText().toString());
            objectPar.put("receiveNum", new BigDecimal(sewageNum).doubleValue());
            objectPar.put("allowance", sewageNum);
            objectPar.put("sewageType", poluteTypeBean.getKey());
            objectPar.put("receiveTime", getNowTime());
            objectPar.put("shipNameCn", shipnameP);
            String mmsi = scanShip.getMmsi();
            // The transport type is "1" when the scanned MMSI is null or passes
            // StringUtils.isNumber, otherwise "0".
            objectPar.put("tarnsportType", (scanShip.getMmsi() == null || StringUtils.isNumber(mmsi)) ? "1" : "0");

            if (selScanle != null) {
                objectPar.put("workLocation", selBerth.getArea_name());
                objectPar.put("locationCode", selBerth.getEle_id());
            }
            objectPar.put("unit", adapterUnit.getItem(spUnit.getSelectedItemPosition()));
            objectPar.put("lon", Constants.SHIP_LON);
            objectPar.put("lat", Constants.SHIP_LAT);
            objectPar.put("modeOfOperation", "am_08");
            objectPar.put("modeOfOperationName", "现场接收");
            // Holds the file ids collected by doUpFile during the latest upPic round.
            objectPar.put("photo", fileIds);
            objectPar.put("applyShipNation", shipNationBean.getKey());
            objectPar.put("applyShipType", shipType.getKey());
            objectPar.put("peopleOnline", peopleCount);
            objectPar.put("isAngerou", (selDanger == 1 ? EnumDanger.DANGER : EnumDanger.SAFE).getType());
            if (selDanger == 1) {
                objectPar.put("angerouName", angerouName);
            }
            objectPar.put("EnumOrderType", EnumOrderType.RECEIVE.getType());
            objectPar.put("transportCode", scanShip.getMmsi());
            objectPar.put("transportName", scanShip.getShip_name());

            dArray.put(objectPar);
            dObject.put("data", dArray);
            dObject.put("count", 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // 参数
        HttpParams params = new HttpParams();
        // The remarks go as a form parameter while the record goes as the JSON body.
        params.put("remarks", beditRemarks.getText().toString(), new boolean[0]);

        OkGoUtils.postJsonStringCallback(headers, params, dObject.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_DO_Receive_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                try {
                    try {
                        int code = -1;
                        if (jsonObject != null) {
                            if (jsonObject.has("code")) {
                                code = (jsonObject.getInt("code"));
                            }
                            if (CodeEnum.CODE_0K.getType() == (code)) {
                                // Confirming the success dialog finishes the activity; the dialog
                                // cannot be cancelled, so confirming is the only way out.
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ScanShipApplyActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("").setContentText("提交成功")
                                        .setConfirmText("好的")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                finish();
                                            }
                                        });
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                            } else {
                                String msgs = jsonObject.getString("msg");
                                showTips(isNull(msgs));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");
                hideLoading();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * 判断是否为Json结构
     */
    @Override
    public JSONObject isJson(String content) {
        // Returns the parsed object, or null for any content JSONObject cannot parse.
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        // The positive button opens the system location settings for result with request code 887.
        gpsDialog = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle("提示").setMessage("请先开启定位").setNegativeButton("取消", null).setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 887);
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Stores the nation dictionary, preselects the entry whose key equals China's type, and builds
     * a dialog whose tapped position indexes nationList. The display array is built in the same
     * order, so positions line up.
     */
    public void initNation(ArrayList<CommonDict> nationDicts) {
        List<String> nationList1 = new ArrayList<>();
        nationList = nationDicts;
        String ti = EnumNation.CHINA.getType();

        for (int i = 0; i < nationDicts.size(); i++) {
            CommonDict d = nationDicts.get(i);
            if (d.getKey().equals(ti)) {
                shipNationBean = d;
                etShipNation.setText(isNull(d.getVal()));
            }
            nationList1.add(d.getVal());
        }
        String[] arrayNation = nationList1.toArray(new String[nationList1.size()]);
        nationDlg = new ActionSheetDialog(this, arrayNation, null);
        nationDlg.title("选择国籍")//
                .titleTextSize_SP(15.5f)//
                .layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nationList.get(position);
                    String val = shipNationBean.getVal();
                    etShipNation.setText(isNull(val));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the ship-type dialog; a tapped position indexes shipTypeList in the order the names
     * were added.
     */
    public void initShipType(ArrayList<CommonDict> shipTypes) {
        List<String> shipTypes1 = new ArrayList<>();
        shipTypeList = shipTypes;
        for (int i = 0; i < shipTypes.size(); i++) {
            CommonDict commonDict = shipTypes.get(i);
            shipTypes1.add(commonDict.getVal());
        }
        String[] arrayShipType = shipTypes1.toArray(new String[shipTypes1.size()]);
        shipTypeDlg = new ActionSheetDialog(this, arrayShipType, null);
        shipTypeDlg.title("选择船舶分类")//
                .titleTextSize_SP(15.5f)//
                .layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String val = shipType.getVal();
                    etShipType.setText(isNull(val));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When the global pollutant list is empty, it is refilled from the JSON cached in
     * SharedPreferences under CACHE_POLUTION_TYPES_LIST. If it is still empty the dialog is not
     * built and the field only shows a loading toast.
     */
    public void initPolutionType() {
        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
            String json = SharePreferenceUtils.getString(this, ConstantsP.CACHE_POLUTION_TYPES_LIST, "");
            if (StringUtils.isStrNotEmpty(json)) {
                // 读取缓存的污染物类型
                Type type = new TypeToken<ArrayList<CommonDict>>() {
                }.getType();
                ArrayList<CommonDict> datas = null;
                try {
                    datas = new Gson().fromJson(json, type);
                    if (datas != null) {
                        ConstantsP.POLUTION_TYPES = datas;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
            return;
        }
        List<String> listPolution = new ArrayList<>();
        for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
            String val = ConstantsP.POLUTION_TYPES.get(i).getVal();
            listPolution.add(isNull(val));
        }
        String[] itemsArr = new String[listPolution.size()];
        listPolution.toArray(itemsArr);
        dlgPoluteType = new ActionSheetDialog(this, itemsArr, null);
        dlgPoluteType.title("选择污染物类型")//
                .titleTextSize_SP(15.5f)//
                .layoutAnimation(null).cancelText("取消");
        dlgPoluteType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Choosing a type sets poluteTypeBean before initUnitSpinner runs, because the
                    // spinner's unit is looked up by this key.
                    CommonDict cd = ConstantsP.POLUTION_TYPES.get(position);
                    poluteTypeBean = cd;
                    //初始化单位
                    initUnitSpinner();
                    String val = cd.getVal();
                    etSewageType.setText(isNull(val));
                    dlgPoluteType.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the workplace dialog from the scanned elements and preselects the first, so selScanle
     * is set whenever at least one element exists.
     */
    public void initWorkPlace() {
        if (scanEles == null || scanEles.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        int size = scanEles.size();
        for (int i = 0; i < size; i++) {
            list.add(isNull(scanEles.get(i).getName()));
        }
        String[] arrayShipType = list.toArray(new String[list.size()]);
        workPlaceDlg = new ActionSheetDialog(this, arrayShipType, null);
        workPlaceDlg.title("选择作业地点")//
                .titleTextSize_SP(15.5f)//
                .layoutAnimation(null).cancelText("取消");
        workPlaceDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selScanle = scanEles.get(position);
                    workPlaceDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (size > 0) {
            selScanle = scanEles.get(0);
        }
    }
    private SweetAlertDialog tipDialog = null;

    /**
     * Shows the final confirmation: the charge label comes from isFree (0 free, 1 charged, any
     * other value such as -1 the undetermined label), with the ship type and pollutant inserted as
     * coloured HTML. selDanger and the toxic detail are reset so each opening starts unanswered.
     */
    public void submitTipDlg(long isFree) {
        if (tDialog != null && tDialog.isVisible()) {
            tDialog.dismiss();
        }
        if (isFree == 0) {
            Free_default = "免费";
        } else if (isFree == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        angerouName = "";
        selDanger = -1;
        detailHashMap = new HashMap<>();
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_apply_pollute_tip)
                .setWidth(400)
                .setScreenWidthAspect(this, 0.80f)
                .setTag("dig1")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder bindViewHolder) {
                        String shipText = isNull(shipType.getVal());
                        String poString = isNull(poluteTypeBean.getVal());
                        String shipTypeHtml = "<font color='#0EA997'>" + shipText + "</font>";
                        String pollutantHtml = "<font color='#0EA997'>" + poString + "</font>";
                        String freeHtml = "<font color='#0EA997'>" + Free_default + "</font>";

                        String tipHtml = "       贵船为" + shipTypeHtml + "排放的污染物种类为" + pollutantHtml + "，根据相关政策，此次接收为" + freeHtml;
                        TextView tvContent = bindViewHolder.getView(R.id.tv_content);
                        tvContent.setText(Html.fromHtml(tipHtml));
                        RadioGroup radioGroup = bindViewHolder.getView(R.id.ll_check);
                        // The listener is attached before radioGroup.check below, so a preselected
                        // answer also sets selDanger and shows or hides the detail area.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                RadioButton selBtn = bindViewHolder.getView(R.id.ck_sel_has);
                                if (selBtn.isChecked()) {
                                    selDanger = 1;
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                    selDanger = 0;
                                }
                            }
                        });
                        String key = poluteTypeBean.getKey();
                        int selId = -1;
                        if (!checkNull(key)) {
                            // Maps the pollutant key to a case number and then to a forced answer.
                            // Sewage hides "has toxic" and preselects "no". Toxic liquid, bad oil
                            // and oily sewage hide "no" and preselect "has". Rubbish and other
                            // rubbish get no preselection.
                            switch (key) {
                                case "rubbish":
                                    selId = 1;
                                    break;
                                case "badoil":
                                    selId = 4;
                                    break;
                                case "sewage":
                                    selId = 0;
                                    break;
                                case "oilsewage":
                                    selId = 2;
                                    break;
                                case "otherrubbish":
                                    selId = 3;
                                    break;
                                case "toxicliquid":
                                    selId = 5;
                                    break;
                            }

                            switch (selId) {
                                case 0:
                                    bindViewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_no;
                                    break;
                                case 5:
                                    bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_has;
                                    break;
                                case 4:
                                    bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_has;
                                    break;
                                case 2:
                                    bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_has;
                                    break;
                                default:
                                    selId = -1;
                            }
                        }
                        if (selId != -1) {
                            radioGroup.check(selId);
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
                            case R.id.et_ship_type:
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();
                                } else {
                                    showMessage("查询中...");
                                }
                                break;
                            case R.id.btn_confirm:
                                // Confirm needs an answer and a berth. It then re-applies the
                                // per-key toxicity rule, and a "has toxic" answer needs non-empty
                                // detail text. Only after all of this does the photo upload start.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }
                                if (selBerth == null) {
                                    showTipDialog("请选择作业地点");
                                    return;
                                }
                                String key = poluteTypeBean.getKey();
                                int selTipId = -1;
                                if (!checkNull(key)) {
                                    switch (key) {
                                        case "rubbish":
                                            selTipId = 1;
                                            break;
                                        case "badoil":
                                            selTipId = 4;
                                            break;
                                        case "sewage":
                                            selTipId = 0;
                                            break;
                                        case "oilsewage":
                                            selTipId = 2;
                                            break;
                                        case "otherrubbish":
                                            selTipId = 3;
                                            break;
                                        case "toxicliquid":
                                            selTipId = 5;
                                            break;
                                    }
                                    switch (selTipId) {
                                        case 0:
                                            if (selDanger == 1) {
                                                showTipDialog("只允许排放无毒污水");
                                                return;
                                            }
                                            break;
                                        case 5:
                                            if (selDanger == 0) {
                                                showTipDialog("排放的污染物为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case 4:
                                            if (selDanger == 0) {
                                                showTipDialog("残油废油为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case 2:
                                            if (selDanger == 0) {
                                                showTipDialog("含有污水为有毒类污染物");
                                                return;
                                            }
                                            break;
                                    }

                                }
                                if (selDanger == 1) {
                                    angerouName = ((EditText) viewHolder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写明细");
                                        return;
                                    }
                                }
                                submitPhotos();
                                tDialog.dismiss();
                                break;
                        }

                    }
                })
                .create();
        tDialog.setCancelable(false);
        tDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's PermissionManager resolves the result and resumes the call saved in
        // invokeParam by invoke().
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Every returned image is added to the grid. Only camera captures are inserted into
        // MediaStore and announced with a media-scan broadcast, using the path built from
        // cameraPath and filename.
        showImg(result.getImages());
        if (isTake) {
            //刷新相册
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, cameraPath + filename);
            values.put(MediaStore.MediaColumns.TITLE, filename);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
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

    /**
     * 显示图片
     */
    private void showImg(ArrayList<TImage> images) {
        // Each compressed path gets a random UUID and its index within this batch, so indices
        // restart at "0" for every pick.
        ArrayList<OneUpFileBean> beans = new ArrayList<>();
        for (int index = 0; index < images.size(); index++) {
            beans.add(new OneUpFileBean(UUID.randomUUID().toString(), images.get(index).getCompressPath(), index + ""));
        }
        upFileList.addAll(beans);
        photoAdapter.addAll(beans);
        // Re-attaches the adapter after the append so the grid shows the new items.
        llPhotos.setAdapter(photoAdapter);
    }

    /**
     * 页面点击事件
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        // Click dispatcher for the form. Date fields open the picker, selector fields open their
        // dialogs, the photo tile checks permissions and the four-image limit, and submit starts
        // Saripaar validation, which calls back onValidationSucceeded or onValidationFailed.
        switch (view.getId()) {
            case R.id.bedit_arrive_time:
                onYearMonthDayTimePicker(beditArriveTime);
                break;
            case R.id.bedit_end_time:
                onYearMonthDayTimePicker(beditEndTime);
                break;
            case R.id.bedit_start_time:
                onYearMonthDayTimePicker(beditStartTime);
                break;
            case R.id.btn_add_polute: {
                if (typeDetailList == null || typeDetailList.size() == 0) {
                    showTipDialog(isNull(poluteTypeBean.getVal()) + ",未设置明细类型");
                    return;
                }
                String dictDesc = poluteTypeBean.getDict_desc();
                List<String> unitList;
                // Liquid pollutants get the cubic-metre list; solids and any unlabelled type get
                // the kilogram list.
                if (ConstantsP.SOLID.equals(dictDesc)) {
                    unitList = solidlistUnit;
                } else if (ConstantsP.LIQUID.equals(dictDesc)) {
                    unitList = liquidistUnit;
                } else {
                    unitList = solidlistUnit;
                }
                if (unitList == null || unitList.size() == 0) {
                    showTipDialog(isNull("《" + poluteTypeBean.getVal()) + "》未标明固体或液体");
                    return;
                }
                presenter.addPolluteDetail(this, typeDetailList, unitList);
            }
            break;
            case R.id.btn_choose_berth:
                // Choosing a berth needs the ship's coordinates in Constants and a chosen
                // pollutant type. The pollutant key is passed along as "pollutonType", and request
                // code 1 is used.
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(this);
                    return;
                }
                if (poluteTypeBean == null) {
                    showTipDialog("请先选择污染物种类");
                    return;
                }
                String key = poluteTypeBean.getKey();
                intent = new Intent(this, PollutionNearBerthActivity.class);
                if (StringUtils.isStrNotEmpty(key)) {
                    intent.putExtra("pollutonType", key);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.et_sewage_type0: {
                if (dlgPoluteType != null) {
                    dlgPoluteType.show();
                } else {
                    showMessage("加载中...");
                }

            }
            break;
            case R.id.et_ship_type0:
                if (shipTypeDlg != null) {
                    shipTypeDlg.show();
                } else {
                    showMessage("查询中...");
                }
                break;
            case R.id.ll_contact:
                if (contactList != null && contactDlg != null) {
                    contactDlg.show();
                }
                break;
            case R.id.et_shipNation: {
                if (nationDlg != null) {
                    nationDlg.show();
                } else {
                    showMessage("查询中...");
                }

            }
            break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.rl_add_photo: {
                //首先判断权限
                if (EasyPermissions.hasPermissions(ScanShipApplyActivity.this, permissoins)) {
                    // The photo limit is checked only when the permissions are already held.
                    // Reaching exactly four images blocks another capture.
                    if (upFileList.size() == 4) {
                        showTipDialog("最多只允许上传4张图片");
                        return;
                    }
                    showSelDialog();
                } else {
                    EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
                }
            }
            break;
            case R.id.btn_submit:
                //表单验证
                validator.validate();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Runs after the annotated fields pass. It also needs a pollutant type, a numeric amount,
        // a scanned ship, an MMSI, a parsable people count and at least one photo before the
        // confirmation dialog opens with an undetermined charge.
        if (poluteTypeBean == null) {
            showTipDialog("请选择污染物类型");
            return;
        }
        String sewageNum = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(sewageNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        if (scanShip == null) {
            showTipDialog("服务车/船不能为空");
            return;
        }
        String forS = beditMmsi.getText().toString();
        if (StringUtils.isStrEmpty(forS)) {
            showTipDialog("请输入正确车船编码");
            return;
        }
        String pStr = etPeopleOnline.getText().toString();
        if (StringUtils.isStrEmpty(pStr)) {
            showTipDialog("请输入在船人数");
            return;
        }
        try {
            // A parse failure leaves peopleCount at its previous value, which starts at -1 and
            // triggers the prompt below.
            this.peopleCount = Integer.parseInt(pStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (peopleCount == -1) {
            showTipDialog("请输入在船人数");
            return;
        }
        if (upFileList.size() == 0) {
            showTips("请上传污染物图片");
            return;
        }
        submitTipDlg(-1);
    }

    /**
     * Filled by doLastSubmit and read again by toSaveReceiveData.
     */
    String contact = "";
    String mobile_ = "";
    String shipnameP = "";
    int peopleCount = -1;
    /**
     * -1 means unanswered, 0 no toxic pollutants, 1 toxic pollutants; set by the radio group in
     * submitTipDlg.
     */
    private int selDanger = -1;
    private String angerouName = "";

    @Override
    public void checkIsFree(long isFree) {
        // Presenter callback: the server's charge flag becomes the label in the confirmation
        // dialog.
        submitTipDlg(isFree);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        boolean hasError = false;
        String errorMsg = "";
        // Marks every failing EditText with its message. Only the last message is shown in the tip
        // dialog; for example, an empty ship name plus a 10-digit mobile shows the mobile length
        // message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                hasError = true;
                errorMsg = message;
            }
        }
        if (hasError) {
            showTipDialog(isNull(errorMsg));
        }
    }

    @Override
    public void checkCanApply(long canSubmit) {
    }

    private int nowSize = 0;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.makeText(this, "没有开启权限，无法完成拍照");
    }

    /**
     * Uses the takePhoto field set in onCreate. It applies the compression and option settings,
     * creates the camera folder if needed, names the file with the current millisecond timestamp
     * plus ".jpg", and starts a camera capture.
     */
    private void showSelDialog() {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPath, filename);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void loginTimeOUT() {
    }

    public void loginout() {
    }

    /**
     * totalCount and uploadCount are reset by upPic and compared in MyHandler to detect the end of
     * an upload round.
     */
    private int totalCount = 0;
    private int uploadCount = 0;
    private JSONArray fileIds = new JSONArray();
    /**
     * Adds each reported upload size to a running total shared by all concurrent uploads; upPic
     * resets it to zero.
     */
    private void freshPaBar(int currentSize) {
        nowSize += currentSize;
        prBar.setProgress(nowSize);
    }

    /**
     * Maps each stored image path to a File and uploads them all; only called from the confirm
     * button of the submit dialog.
     */
    private void submitPhotos() {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            File file = new File(upFileList.get(i).getPath());
            files.add(file);
        }
        upPic(files);
    }

    private InvokeParam invokeParam;
    TakePhoto takePhoto;

    public void upPic(ArrayList<File> files) {
        // More than four files are refused. Otherwise counters and fileIds are reset and every
        // file starts uploading at once.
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
            File file = files.get(i);
            doUpFile(file);
        }
    }

    /**
     * Posts one file as the multipart field "mf" with the upload token header. A success code adds
     * the returned fileId and posts message 1 to upHandler after 10 ms; any other code posts 0. An
     * empty body only shows a tip and sends no message.
     */
    public void doUpFile(File file) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        // 参数
        HttpParams params = new HttpParams();
        params.put("mf", file);
        System.out.println(params.toString());
        final PostRequest<String> request = OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                freshPaBar((int) progress.currentSize);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    String msg = "上传图片失败";
                    if (body == null || "".equals(body)) {
                        showTipDialog("上传图片失败");
                    } else {
                        JSONObject object = new JSONObject(body);
                        int code = -1;
                        if (object.has("code")) {
                            code = object.getInt("code");
                        }
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (object.has("fileId")) {
                                fileIds.put(object.getString("fileId"));
                            }
                            upHandler.sendEmptyMessageDelayed(1, 10);
                        } else {
                            upHandler.sendEmptyMessageDelayed(0, 10);
                        }
                        msg = object.has("msg") ? object.getString("msg") : msg;
                    }

                } catch (Exception e) {
                    showMessage("上传图片失败异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                showMessage("网络故障");
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main looper where views can be touched.
     */
    Handler upHandler = new MyHandler();

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 ends the round with a failure tip, and uploadCount does not advance.
            // Message 1 counts one success, and the last one starts getStorage; with three photos,
            // the third success makes uploadCount 3 and moves on.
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
                        getStorage();
                    }
                    break;
            }
        }
    }

    /**
     * Fetches the ship's storage bins by shipGuid and compares the entered amount with the summed
     * capacity of bins whose type equals the pollutant key. It submits directly, asks first, or
     * refuses.
     */
    public void getStorage() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid(), new boolean[0]);
        // 参数
        Date d01 = new Date();
        System.out.println("开始=" + d01.toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                try {

                    int code = jsonObject.getInt("code");
                    String amountText = etSewageNum.getText().toString();
                    double numd = new BigDecimal(amountText).doubleValue();
                    // A non-success code does nothing further: no submit and no message.
                    if (CodeEnum.CODE_0K.getType() == (code)) {
                        // A JSON null "data" reads back as the string "null", so that case takes
                        // the same path as a missing "data".
                        if (jsonObject.has("data") && !"null".equals(String.valueOf(jsonObject.get("data")))) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null) {
                                if (object.has("shipStorageBinVo")) {
                                    JSONArray jsonArray = object.getJSONArray("shipStorageBinVo");
                                    ArrayList<StorageBean> modelList = new ArrayList<>();
                                    Type type = new TypeToken<ArrayList<StorageBean>>() {
                                    }.getType();
                                    try {
                                        modelList = new Gson().fromJson(jsonArray.toString(), type);
                                        Double total = 0d;
                                        if (modelList != null && modelList.size() > 0) {
                                            for (int index = 0; index < modelList.size(); index++) {
                                                StorageBean bnah = modelList.get(index);
                                                // For example, two matching bins of 3.5 and 2 give a
                                                // total of 5.5: an amount of 6 is refused and 5 goes
                                                // straight to doLastSubmit.
                                                if (bnah.getType().equals(poluteTypeBean.getKey())) {
                                                    total += Double.valueOf(modelList.get(index).getPollutantCapacity());
                                                }
                                            }
                                        }
                                        if (total > 0) {
                                            if (numd > total) {
                                                showTipDialog("污染物数量超出集污仓容量，请重新填写！");
                                            } else {
                                                doLastSubmit();
                                            }
                                        } else {
                                            // With no matching capacity, amounts above 100 need
                                            // the user to confirm before doLastSubmit runs; 100 or
                                            // less submits directly.
                                            if (numd > 100) {
                                                tipDialog = new SweetAlertDialog(ScanShipApplyActivity.this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("污染物数量过大，请确认提交！").setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        doLastSubmit();
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                });
                                                tipDialog.setCancelable(true);
                                                tipDialog.show();
                                            } else {
                                                doLastSubmit();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                } else {
                                    if (numd > 100) {
                                        tipDialog = new SweetAlertDialog(ScanShipApplyActivity.this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("污染物数量过大，请确认提交！").setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                doLastSubmit();
                                                sweetAlertDialog.dismiss();

                                            }
                                        });
                                        tipDialog.setCancelable(true);
                                        tipDialog.show();
                                    } else {
                                        doLastSubmit();
                                    }
                                }
                            }
                        } else {
                            if (numd > 100) {
                                tipDialog = new SweetAlertDialog(ScanShipApplyActivity.this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("污染物数量过大，请确认提交！").setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        doLastSubmit();
                                        sweetAlertDialog.dismiss();

                                    }
                                });
                                tipDialog.setCancelable(true);
                                tipDialog.show();
                            } else {
                                doLastSubmit();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Response<String> response) {
                hideLoading();
                showMessage("网络故障");
            }
        }));
    }

    /**
     * Reusable click handler for a photo-source dialog. For every click it applies the compression
     * and option settings and prepares a camera file. The album button picks up to limitSel images
     * with isTake false, the camera button captures to that file with isTake true, and cancel only
     * closes the dialog.
     */
    static class PhotoSourceClickListener implements OnViewClickListener {
        final ScanShipApplyActivity owner;

        PhotoSourceClickListener(ScanShipApplyActivity owner) {
            this.owner = owner;
        }

        public void onViewClick(BindViewHolder viewHolder, View view, final TDialog tDialog) {
            this.owner.configCompress(this.owner.takePhoto);
            this.owner.configTakePhotoOption(this.owner.takePhoto);
            this.owner.filename = System.currentTimeMillis() + ".jpg";
            File file = new File(this.owner.cameraPath, this.owner.filename);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            final Uri fromFile = Uri.fromFile(file);
            switch (view.getId()) {
                case R.id.bt_photo_album:
                    this.owner.isTake = false;
                    this.owner.takePhoto.onPickMultiple(this.owner.limitSel);
                    tDialog.dismiss();
                    return;
                case R.id.bt_take_photo:
                    this.owner.isTake = true;
                    this.owner.takePhoto.onPickFromCapture(fromFile);
                    tDialog.dismiss();
                    return;
                case R.id.tv_cancel_dialog:
                    tDialog.dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Bind listener that leaves the dialog's views exactly as its layout defines them.
     */
    static class EmptyBindViewListener implements OnBindViewListener {
        final ScanShipApplyActivity owner;

        EmptyBindViewListener(ScanShipApplyActivity owner) {
            this.owner = owner;
        }

        public void bindView(BindViewHolder viewHolder) {
        }
    }
}
