/*
 * An Android screen where the user fills in a pollutant discharge order: ship name, MMSI,
 * nationality, ship category, pollutant type and amount, people on board, times and photos. The
 * order is queued for later sending instead of being posted at once. onCreate builds picker
 * dialogs from the global ConstantsP dictionaries and prefills fields from the logged-in user, and
 * onViewClicked opens those pickers, the date picker and the camera. Submitting runs Saripaar
 * validation, then onValidationSucceeded and submitPhotos hand the photo files to upPic, which
 * posts message 1 to MyHandler; that handler calls doLastSubmit, which appends the order JSON and
 * files to ConstantsP.Pollutant_scan_data. Other methods call the server through OkGo to upload a
 * photo, check tank capacity, fetch voucher numbers and post a receive record, sharing fields such
 * as fileIds, receiveVo, applyVo, selDanger and angerouName.
 */
package com.garnevio.ses.activity.pollute.scan;

import android.Manifest;
import android.annotation.SuppressLint;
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
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：船船申报
 */
public class ScanShipApplyOfflineActivity extends BaseActivity implements IApplyView, Validator.ValidationListener, TakePhoto.TakeResultListener, InvokeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Bound to the btn_choose_berth view; onViewClicked handles that id by opening the work place
     * picker once GPS coordinates and a pollutant type exist.
     */
    @BindView(R.id.btn_choose_berth)
    RoundButton btnChooseContact;
    /**
     * Read-only display of the chosen pollutant type: the NotEmpty rule passes once the
     * dlgPoluteType handler writes a name here. The Order values on the annotated fields set the
     * sequence in which Saripaar checks them, from ship name (1) up to people on board (10).
     */
    @BindView(R.id.et_sewage_type0)
    @NotEmpty(message = "选择污染物种类")
    @Order(6)
    EditText etSewageType;
    EditText etSewageTypeDetail;
    /**
     * Amount typed by the user; it must also pass StringUtils.isNumber2 in onValidationSucceeded
     * and doLastSubmit before BigDecimal parses it into emissionNum.
     */
    @BindView(R.id.et_sewage_num)
    @NotEmpty(message = "请输入油污水数量")
    @Order(7)
    EditText etSewageNum;
    @BindView(R.id.et_ship_num)
    EditText etJob;
    /**
     * Shows the nationality name, while the matching key is kept in shipNationBean; initNation,
     * initPersonData and the nation dialog write both together.
     */
    @BindView(R.id.et_shipNation)
    @NotEmpty(message = "选择国籍")
    @Order(8)
    EditText etShipNation;
    /**
     * Shows the ship category name, while the key sent as "shipType" lives in the field shipType;
     * initPersonData and the category dialogs set both.
     */
    @BindView(R.id.et_ship_type0)
    @NotEmpty(message = "选择船舶分类")
    @Order(9)
    EditText etShipType;
    /**
     * Parsed into peopleCount by onValidationSucceeded; doLastSubmit and toSaveReceiveData send
     * that parsed number, not this text.
     */
    @BindView(R.id.et_people_online)
    @NotEmpty(message = "请输入在船人数")
    @Order(10)
    EditText etPeopleOnline;
    /**
     * Applicant name, prefilled from the user's name or MMSI and read into the contact field by
     * doLastSubmit.
     */
    @BindView(R.id.tv_contact)
    EditText tvContact;
    LinearLayout llBtns;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    /**
     * Holds one OnePolluteDetailView per added detail, each tagged with its key in detailHashMap
     * so the delete handler can find the view again.
     */
    @BindView(R.id.llPolluteDetail)
    LinearLayout llPolluteDetail;
    @BindView(R.id.tvBasetitleTitle)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtnBasetitleQuery)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.llRightBtn)
    LinearLayout llRightBtn;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tvBasetitleBack)
    TextView tvBasetitleBack;
    @BindView(R.id.llBasetitleBack)
    LinearLayout llBasetitleBack;
    @BindView(R.id.cardSearchBack)
    ImageView cardSearchBack;
    @BindView(R.id.cardSearchImg)
    ImageView cardSearchImg;
    @BindView(R.id.cardSearchEdit)
    EditText cardSearchEdit;
    @BindView(R.id.searchTextClear)
    ImageView searchTextClear;
    @BindView(R.id.searchCardView)
    LinearLayout searchCardView;
    @BindView(R.id.llBasetitleRoot)
    LinearLayout llBasetitleRoot;
    Spinner spShipType;
    /**
     * Receives adapterUnit in initUnitSpinner; the item at its selected position is sent as "unit"
     * by doLastSubmit and toSaveReceiveData.
     */
    Spinner spUnit;
    /**
     * Planned start and end times are optional: doLastSubmit adds startTime and endTime only when
     * their text is non-empty.
     */
    @BindView(R.id.bedit_start_time)
    EditText beditStartTime;
    @BindView(R.id.bedit_end_time)
    EditText beditEndTime;
    @BindView(R.id.bedit_remarks)
    EditText beditRemarks;
    /**
     * Photo grid filled through photoAdapter, whose items stay index-aligned with upFileList.
     */
    @BindView(R.id.llPhotos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Prefilled with the current time by initLaydate and sent as "BerthTime".
     */
    @BindView(R.id.bedit_arrive_time)
    EditText beditArriveTime;
    /**
     * Made visible by upPic and hidden again by MyHandler for both outcomes; freshPaBar moves it
     * during doUpFile.
     */
    @BindView(R.id.prBar)
    ProgressBar prBar;
    /**
     * Shown by initPoluteDetailType once a non-empty detail type list arrives.
     */
    @BindView(R.id.btnAddPolute)
    RoundButton btnAddPolute;
    @BindView(R.id.etHoldingTank)
    EditText etHoldingTank;
    /**
     * Displays the selected work place name; initWorkPlace and the work place dialog keep it in
     * step with selScanle.
     */
    @BindView(R.id.etKaobodi)
    EditText etKaobodi;
    /**
     * The Length rule with min and max both 11 accepts exactly 11 characters.
     */
    @BindView(R.id.etMobile)
    @NotEmpty(message = "请输入联系电话")
    @Length(max = 11, message = "手机长度11位", min = 11)
    @Order(4)
    EditText etMobile;
    /**
     * Loading overlay: loadingNormalDialog and showLoading make it visible, hideLoading hides it.
     */
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.bedit_mmsi)
    @NotEmpty(message = "请输入MMSI")
    @Length(max = 20, message = "MMSI为9位")
    @Order(2)
    EditText beditMmsi;
    @BindView(R.id.bedit_ship_name)
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;

    /**
     * Created lazily by getTakePhoto; onCreate calls that first, so the direct uses in
     * showSelDialog and PhotoSourceClickListener find it set.
     */
    TakePhoto takePhoto;
    /**
     * Saved by invoke when the permission check answers WAIT, then used by
     * onRequestPermissionsResult to resume the pending photo call.
     */
    private InvokeParam invokeParam;
    private Validator validator;
    /**
     * Rows behind dialogParter: a tapped position indexes this list, so it must match the names
     * array passed to initSelParterDialog.
     */
    private List<MyPartner> mData1 = new ArrayList<>();
    private ActionSheetDialog dialogParter;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    /**
     * Filled as year, 1-based month, day of month, hour and minute; the date picker uses it for
     * its start bound and preselection.
     */
    int[] today = new int[5];
    private TDialog tDialog, dialogRich;
    /**
     * Replaced in initPersonData by the logged-in user's id with "_P" appended when a user is
     * present.
     */
    private String userId = "1";
    private ArrayList<CommonDict> nationList = new ArrayList<>(), shipTypeList = new ArrayList<>();
    /**
     * Selected dictionary entries; their keys go into the "nation" and "shipType" fields, so
     * doLastSubmit needs both non-null.
     */
    private CommonDict shipNationBean = null, shipType = null;
    private ActionSheetDialog nationDlg, shipTypeDlg;
    /**
     * Charge wording shown in the submitTipDlg message, chosen from its serv argument.
     */
    private String Free_default = "免费";
    /**
     * Key source for addOneDetail; it only counts up, so a deleted detail's key is not handed out
     * again.
     */
    private int nowDetialIndex = 0;
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    /**
     * Detail types from initPoluteDetailType; btn_add_polute refuses to add details while this is
     * empty.
     */
    ArrayList<SonDetail> typeDetailList = new ArrayList<>();

    /**
     * Each unit list gets one entry in onCreate: kilograms for solids and cubic metres for
     * liquids; btn_add_polute picks one by the pollutant's dict_desc.
     */
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    private TDialog dialogT;
    private ActionSheetDialog dlgPoluteType, workPlaceDlg;

    /**
     * Null until a pollutant type is picked; onValidationSucceeded and btn_choose_berth check it
     * first because doLastSubmit, getStorage and submitTipDlg dereference it.
     */
    private CommonDict poluteTypeBean;
    private AlertDialog gpsDialog;
    private int colorTh = -1;
    /**
     * Counterparty ship read by toSaveReceiveData for receiver fields and transport type; that
     * method needs it set.
     */
    ScanShip scanShip = null;
    /**
     * Work place options; initWorkPlace builds its dialog only when this list is non-empty, and
     * selScanle holds the chosen entry.
     */
    List<ScanEle> scanEles = new ArrayList<>();
    private ScanEle selScanle = null;

    private DoApplyPresenter presenter;
    /**
     * Taken from the launching intent and sent as "transportCode" in the queued order; stays null
     * when the extra is absent.
     */
    private String eleId = null;

    /* 图片压缩参数定义 */
    private int maxSize = 100 * 1024;
    /**
     * configCompress takes the larger of these two sides, 700, as the maximum pixel size, beside
     * the 100 * 1024 = 102400 byte limit in maxSize.
     */
    private int picHeight = 700;        //默认高
    private int picWidth = 700;        //默认宽
    /**
     * Upper bound for multi-pick from the album in PhotoSourceClickListener, matching the
     * four-photo cap checked elsewhere.
     */
    int limitSel = 4;
    private int cropHeight = 700;
    private int cropWidth = 700;
    /**
     * Camera captures are written here under a timestamp name in filename; takeSuccess uses the
     * same path to register the picture in MediaStore.
     */
    String cameraPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    String filename = "";
    /**
     * True when the last pick was a camera capture, which tells takeSuccess to add the file to the
     * system gallery.
     */
    boolean isTake = false;
    private PhotoAdapter photoAdapter;
    /**
     * Photos chosen so far; submitPhotos turns their paths into the files queued with the order,
     * and onDelPic removes entries at the same index as the adapter.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();

    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * Both permissions must be granted before the rl_add_photo click opens the camera; otherwise
     * EasyPermissions asks for them.
     */
    final String[] permissoins = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private ActionSheetDialog contactDlg = null;
    /**
     * The ll_contact click shows contactDlg only when both this list and the dialog are set.
     */
    List<ContactBean> contactList = null;
    private static final int RC_APP_PERMISSIN = 9999;
    private List shipTypes = new ArrayList();
    private List sUnits = new ArrayList();
    private ArrayAdapter<String> adapterUnit = null;
    String contact = "";
    String mobile_ = "";
    String shipnameP = "";
    /**
     * -1 marks "not parsed yet"; onValidationSucceeded refuses to continue while it still holds
     * -1.
     */
    int peopleCount = -1;
    /**
     * Record queued by doLastSubmit with the keys "data", "photo" and "type".
     */
    Map map = new HashMap();

    /**
     * Voucher numbers stored by generateReceiveVo and generateApplyVo; toSaveReceiveData stops
     * while receiveVo is empty.
     */
    private String receiveVo = null;
    private String applyVo = null;
    /**
     * -1 means not answered yet, 1 toxic, 0 non-toxic; set by the radio group in submitTipDlg and
     * reset there on each call.
     */
    private int selDanger = -1;
    private String angerouName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate so its own capture state is back in
        // place before the activity's views and callbacks run.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ship_offline);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("发布订单");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new DoApplyPresenter(this);
        colorTh = getResources().getColor(R.color.colorPrimary);
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle, even if "eleId" is absent from it.
        String tempEleId = getIntent().getExtras().getString("eleId");
        if (null != tempEleId) {
            eleId = tempEleId;
        }
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Picker dialogs are built only when the global lists are already loaded; otherwise their
        // clicks show a waiting toast.
        if ((ConstantsP.NATION_LIST != null) && (ConstantsP.NATION_LIST.size() > 0)) {
            initNation(ConstantsP.NATION_LIST);
        }

        if ((ConstantsP.SHIP_TYPES_LIST != null) && (ConstantsP.SHIP_TYPES_LIST.size() > 0)) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }

        // Reached only for a non-null list, so initPolutionType's shared preference fallback runs
        // here only when that list is empty.
        if (ConstantsP.POLUTION_TYPES != null) {
            initPolutionType();
        }
        // Sets the arrival time to now; the date picker later writes the same "yyyy-MM-dd
        // HH:mm:ss" shape.
        initLaydate();
        // These one-entry unit lists are what btn_add_polute passes to the presenter.
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        //作业地点
        initWorkPlace();
        //初始化用户默认数据
        initPersonData();
        //初始化照片
        initPhotoView();

    }

    /**
     * Prefills the form from ConstantsP.JCJ_LOGIN_USER, then falls back to inland boat and China
     * when the user has no usable category or nationality. It runs after initNation, so its choice
     * replaces the China preselection made there.
     */
    private void initPersonData() {
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            userId = ConstantsP.JCJ_LOGIN_USER.getUserId() + "_P";
        }
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            String contactN = ConstantsP.JCJ_LOGIN_USER.getUserName();
            // A user without a name shows the MMSI as contact instead.
            if (StringUtils.isStrEmpty(contactN)) {
                contactN = ConstantsP.JCJ_LOGIN_USER.getMmsi();
            }
            tvContact.setText(isNull(contactN));

            if (!checkNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline())) {
                etPeopleOnline.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline()));
            }
            beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));

            etMobile.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPhone()));
        }

        // The user's nation code is matched against EnumNation types; a code with no match leaves
        // checkShipNationSuccess false, so the China default below replaces the half-filled bean.
        boolean checkShipNationSuccess = false;
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
            //国籍匹配成功？
            boolean nationEmpty = checkNull(nation);
            if (!nationEmpty) {
                shipNationBean = new CommonDict();
                shipNationBean.setKey(nation);
                for (EnumNation nationBean : EnumNation.values()) {
                    if (nationBean.getType().equals(nation)) {
                        shipNationBean.setVal(nationBean.getName());
                        etShipNation.setText(isNull(shipNationBean.getVal()));
                        checkShipNationSuccess = true;
                        break;
                    }
                }
            }
        }

        boolean checkShipTypeSuccess = false;
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            String shiptypeCode = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
            String shiptypeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
            // Both code and name must be present; with only one of them the inland boat default
            // below is used, provided the ship type list exists.
            if ((!checkNull(shiptypeCode)) && (!checkNull(shiptypeName))) {
                shipType = new CommonDict();
                shipType.setKey(shiptypeCode);
                shipType.setVal(shiptypeName);
                etShipType.setText(shiptypeName);
                checkShipTypeSuccess = true;
            }
        }

        if (!checkShipTypeSuccess) {
            if (ConstantsP.SHIP_TYPES_LIST != null) {
                shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
                etShipType.setText(EnumShipType.INLAND_BOAT.getName());
            }
        }

        // Applied whenever no EnumNation matched, including when the user is absent, so a
        // nationality is always set by the end of this method.
        if (!checkShipNationSuccess) {
            etShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
    }

    /**
     * Three-column grid; the click listener keeps upFileList and the adapter in step on delete and
     * opens the full-size viewer on tap.
     */
    private void initPhotoView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(manager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View v, int position) {
                // Removing from both lists at the same position keeps them aligned; an index past
                // upFileList is ignored.
                if (position < ScanShipApplyOfflineActivity.this.upFileList.size()) {
                    ScanShipApplyOfflineActivity.this.upFileList.remove(position);
                    ScanShipApplyOfflineActivity.this.photoAdapter.remove(position);
                }
            }

            @Override
            public void onShowBigPic(View v, int position) {
                // A tap on a visible item view hides it; only a tap on a hidden one opens
                // ShowBigImageActivity with that item's path.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(ScanShipApplyOfflineActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    private void initLaydate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(new Date());
        beditArriveTime.setText(dateStr);

    }


    /**
     * Plain-text notice with one OK button; the previous notice is dismissed first, so at most one
     * is on screen.
     */
    public void showTipDialog(final String content) {
        if (dialogT != null) {
            if (dialogT.isVisible()) {
                dialogT.dismiss();
            }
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
                            TextView tv = viewHolder.getView(R.id.tv_tip);
                            tv.setText(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        // Together with setCancelableOutside(false), neither back nor an outside tap closes it;
        // only btn_ok does.
        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * Same layout and dismissal rules as showTipDialog, but the content is parsed with
     * Html.fromHtml so markup such as font colours renders.
     */
    public void showRichTipDlg(final String content) {

        if (dialogRich != null) {
            if (dialogRich.isVisible()) {
                dialogRich.dismiss();
            }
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
                            TextView tv = viewHolder.getView(R.id.tv_tip);
                            tv.setText(Html.fromHtml(content));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();

        dialogRich.setCancelable(false);
        dialogRich.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, including captures, which usually return null data
        // because the image goes to the output URI.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // super receives only results that carry data.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the unit spinner for the current pollutant type. For example, if POLUTION_TO_UNIT
     * maps that type's key to a unit name, that single name is offered; with no mapping, no type
     * selected or an empty map, the list falls back to kilograms.
     */
    private void initUnitSpinner() {
        // 将可选内容与ArrayAdapter连接起来
        List units = new ArrayList();

        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            if (poluteTypeBean != null) {
                String selUnit = ConstantsP.POLUTION_TO_UNIT.get(poluteTypeBean.getKey());
                if (selUnit != null) {
                    units.add(selUnit);
                }
            }
        }

        if (units.size() == 0) {
            units.add(PulluteUnitEnum.KG.getName());
        }

        adapterUnit = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, units);
        // 设置下拉列表的风格
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * The names array and mData1 must line up by position, because a tap looks up mData1 at the
     * tapped index to fill contact name and phone.
     */
    private void initSelParterDialog(String[] strings) {
        dialogParter = new ActionSheetDialog(this, strings, null);
        dialogParter.title("选择联系人").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        dialogParter.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    MyPartner mp = mData1.get(position);
                    tvContact.setText(mp.getName());
                    etMobile.setText(mp.getMobile());
                    dialogParter.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1 so today holds the month as people write it.
     */
    private void initDateTime() {
        Calendar c = Calendar.getInstance();
        today[0] = c.get(Calendar.YEAR);
        today[1] = c.get(Calendar.MONTH) + 1;
        today[2] = c.get(Calendar.DAY_OF_MONTH);
        today[3] = c.get(Calendar.HOUR_OF_DAY);
        today[4] = c.get(Calendar.MINUTE);
    }

    /**
     * 选择时间：日期加时间
     */
    @SuppressLint("SimpleDateFormat")
    public void onYearMonthDayTimePicker(final EditText textView) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());//设置当前日期
            today[0] = calendar.get(Calendar.YEAR);
            today[1] = calendar.get(Calendar.MONTH) + 1;
            today[2] = calendar.get(Calendar.DAY_OF_MONTH);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(this, 3);
        // The start bound is today's date, so earlier days cannot be chosen; the end bound is
        // fixed, and times range over the whole day from 00:00 to 23:59.
        picker.setDateRangeStart(today[0], today[1], today[2]);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);

        picker.setTitleText("请选择");
        WheelView.LineConfig lconfig = new WheelView.LineConfig();
        lconfig.setColor(colorTh);//线颜色
        lconfig.setAlpha(120);//线透明度
        lconfig.setVisible(true);
        picker.setLineConfig(lconfig);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // ":00" is appended so the text has seconds, like the "yyyy-MM-dd HH:mm:ss" value
                // from initLaydate; for example hour "09" and minute "30" end in "09:30:00".
                textView.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    /**
     * Same EmptyView state as showLoading, for the network methods of this screen.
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
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.makeTextFast(this, msg);
    }

    /**
     * A non-empty list replaces typeDetailList and reveals the add-detail button; null or empty
     * stores an empty list and leaves the button as it is.
     */
    @Override
    public void initPoluteDetailType(ArrayList<SonDetail> typeDetailList) {
        if (typeDetailList != null && typeDetailList.size() != 0) {
            this.typeDetailList = typeDetailList;
            btnAddPolute.setVisibility(View.VISIBLE);
            return;
        }
        this.typeDetailList = new ArrayList<>();
    }

    @Override
    public void showMsgDialog(String msg) {
        ToastUtil.makeTextFast(this, msg);
    }

    /**
     * Adds a detail row and records it under a fresh key. The first call uses key 0 and the second
     * key 1; deleting the first removes key 0 from detailHashMap and the view tagged 0, and later
     * rows continue from 2.
     */
    @Override
    public void addOneDetail(PolluteDetail detail) {
        final OnePolluteDetailView detailView = new OnePolluteDetailView(this, detail);
        Integer index = nowDetialIndex++;
        detailHashMap.put(index, detail);
        detailView.setTag(index);
        detailView.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read back from the view instead of captured, and findViewWithTag
                // removes only a row that is still in the container.
                Integer tag = (Integer) detailView.getTag();
                detailHashMap.remove(tag);
                View child = llPolluteDetail.findViewWithTag(tag);
                if (child != null) {
                    llPolluteDetail.removeView(child);
                }
            }
        });
        llPolluteDetail.addView(detailView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loginTimeOUT() {

    }

    public void loginout() {

    }

    /**
     * TakePhoto's PermissionManager interprets the result and, using the invokeParam saved by
     * invoke, resumes or cancels the pending photo action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Adds delta to the running nowSize and shows the total on the bar.
     */
    private void freshPaBar(int delta) {
        nowSize = nowSize + delta;
        prBar.setProgress(nowSize);

    }

    /**
     * Prepares the upload state and moves on to submission; it does not call doUpFile. More than
     * four files stops with a notice, otherwise counters and fileIds are reset, the files are kept
     * in arrayList for the queued record, and message 1 goes to MyHandler, whose handler calls
     * doLastSubmit.
     */
    public void upPic(ArrayList<File> files) {
        if (files.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }
        nowSize = 0;
        totalCount = files.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        arrayList = files;
        // The short delay lets the progress bar appear before the handler runs doLastSubmit on the
        // main thread.
        upHandler.sendEmptyMessageDelayed(1, 10);

    }

    /**
     * Sends one file as multipart field "mf" with the upload token header. On a success code it
     * appends the returned fileId to fileIds and posts message 1; on another code it posts message
     * 0, which shows the failure notice.
     */
    public void doUpFile(File file) {
        loadingNormalDialog();
        // 创建一个 Headers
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
                    // progress.currentSize is handed to freshPaBar, which adds it to nowSize.
                    @Override
                    public void uploadProgress(Progress progress) {
                        //设置进度条
                        freshPaBar((int) progress.currentSize);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            // An empty or null body counts as failure, and no handler message is
                            // posted.
                            if (json == null || "".equals(json)) {
                                showTipDialog("上传图片失败");
                            } else {
                                JSONObject object = new JSONObject(json);
                                int code = -1;
                                if (object.has("code")) {
                                    code = object.getInt("code");
                                }
                                if (CodeEnum.CODE_0K.getType() == code) {//成功
                                    if (object.has("fileId")) {//保存图片ID号
                                        fileIds.put(object.getString("fileId"));
                                    }
                                    upHandler.sendEmptyMessageDelayed(1, 10);
                                } else {
                                    upHandler.sendEmptyMessageDelayed(0, 10);
                                }
                                String msg = "上传图片失败";
                                if (object.has("msg")) {
                                    msg = object.getString("msg");
                                }
                            }
                        } catch (Exception e) {
                            showMessage("上传图片失败异常");
                            e.printStackTrace();
                        } finally {
                            // The overlay is hidden however parsing ends, while the upload outcome
                            // itself travels through upHandler.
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
     * TakePhoto's proxy calls this before each annotated action; a WAIT answer means permissions
     * were requested, so the call is kept for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /*************获取集污仓容量*************/
    public void getStorage() {
        // 创建一个 Headers
        HttpHeaders headers = new HttpHeaders();
        // getStorage asks the server for the ship's holding tank capacities and sums those whose
        // type matches the chosen pollutant; it then either warns, asks for confirmation, or calls
        // doLastSubmit. It needs JCJ_LOGIN_USER and poluteTypeBean set.
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(ScanShipApplyOfflineActivity.this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                try {
                    int code = json.getInt("code");
                    String etSewageNumStr = etSewageNum.getText().toString();
                    // The typed amount is parsed before the response code is checked.
                    double inputNum = new BigDecimal(etSewageNumStr).doubleValue();
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // String.valueOf of a JSON null gives "null", so this test skips a "data"
                        // field that is present but null.
                        if (json.has("data") && (!("null").equals(String.valueOf(json.get("data"))))) {
                            JSONObject jsonObject = json.getJSONObject("data");
                            if (jsonObject != null) {
                                if (jsonObject.has("shipStorageBinVo")) {
                                    JSONArray dataJsonArray = jsonObject.getJSONArray("shipStorageBinVo");
                                    List<StorageBean> listData = new ArrayList();
                                    Type listType1 = new TypeToken<ArrayList<StorageBean>>() {
                                    }.getType();
                                    try {
                                        listData = new Gson().fromJson(dataJsonArray.toString(), listType1);

                                        // Capacities are summed per matching type: entries of "20"
                                        // and "30" for the chosen key give 50, so an input of 60
                                        // shows the over-capacity notice and 40 submits.
                                        Double storageNum = 0.0;
                                        if (null != listData && listData.size() > 0) {
                                            for (int i = 0; i < listData.size(); i++) {
                                                if (listData.get(i).getType().equals(poluteTypeBean.getKey())) {
                                                    storageNum += Double.valueOf(listData.get(i).getPollutantCapacity());
                                                }
                                            }
                                        }

                                        if (storageNum > 0) {
                                            if (inputNum > storageNum) {
                                                showTipDialog("污染物数量超出集污仓容量，请重新填写！");
                                            } else {
                                                //提交
                                                doLastSubmit();
                                            }
                                        } else {
                                            // With no matching capacity, amounts above 100 need
                                            // confirmation in a dialog whose button calls
                                            // doLastSubmit; 100 or less submits straight away.
                                            if (inputNum > 100) {
                                                tipDialog = new SweetAlertDialog(ScanShipApplyOfflineActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                                        .setTitleText("提示")
                                                        .setContentText("污染物数量过大，请确认提交！")
                                                        .setConfirmText("好的")
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                doLastSubmit();
                                                                sweetAlertDialog.dismiss();
                                                            }
                                                        });
                                                tipDialog.setCancelable(true);
                                                tipDialog.show();
                                            } else {
                                                //提交
                                                doLastSubmit();
                                            }

                                        }
                                    } catch (Exception t) {
                                    }
                                } else {
                                    // A data object without shipStorageBinVo gets the same
                                    // above-100 confirmation rule.
                                    if (inputNum > 100) {
                                        tipDialog = new SweetAlertDialog(ScanShipApplyOfflineActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("污染物数量过大，请确认提交！")
                                                .setConfirmText("好的")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        doLastSubmit();
                                                        sweetAlertDialog.dismiss();
                                                    }
                                                });
                                        tipDialog.setCancelable(true);
                                        tipDialog.show();
                                    } else {
                                        //提交
                                        doLastSubmit();
                                    }
                                }
                            }
                        } else {
                            // A missing or null data field also falls back to the above-100
                            // confirmation rule.
                            if (inputNum > 100) {
                                tipDialog = new SweetAlertDialog(ScanShipApplyOfflineActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                        .setTitleText("提示")
                                        .setContentText("污染物数量过大，请确认提交！")
                                        .setConfirmText("好的")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                doLastSubmit();
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                tipDialog.setCancelable(true);
                                tipDialog.show();
                            } else {
                                //提交
                                doLastSubmit();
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
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Final step of the submit chain: it re-checks amount and MMSI, builds the order JSON from the
     * form and the shared fields, then queues it with the photo files in
     * ConstantsP.Pollutant_scan_data. A message tells the user it will be sent when the network is
     * available, and the activity closes when they confirm.
     */
    private void doLastSubmit() {
        String etSewageNumStr = etSewageNum.getText().toString();
        boolean correct = StringUtils.isNumber2(etSewageNumStr);
        if (!correct) {
            //提示
            showTipDialog("请输入有效的数量");
            return;
        }

        String mmsi = beditMmsi.getText().toString();
        if (StringUtils.isStrEmpty(mmsi)) {
            //提示
            showTipDialog("请输入正确车船编码");
            return;
        }

        double sewageNum = new BigDecimal(etSewageNumStr).doubleValue();
        // This local holds the pollutant type key sent as "sewageType"; the ship category later
        // comes from this.shipType.
        String shipType = poluteTypeBean.getKey();//poluteTypeBean

        loadingNormalDialog();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        //这是一个字符串形式的 POST
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        JSONObject json = new JSONObject();

        // Stored in fields because toSaveReceiveData also reads contact, mobile_ and shipnameP.
        contact = tvContact.getText().toString();
        mobile_ = etMobile.getText().toString();
        shipnameP = beditShipName.getText().toString();
        try {
            json.put("applyBy", contact);//申请人
            json.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());//创建人
            json.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());//创建人
            json.put("phone", mobile_);//申请人手机
            String type = 0 + "";
            json.put("generative_state", type);//默认为0
            json.put("transportCode", eleId);//关联的电子转运单
            json.put("applyShipName", shipnameP);//申请船名
            json.put("mmsi", mmsi);//申请船舶mmsi
            json.put("sewageType", shipType);//污染物类型
            json.put("emissionNum", sewageNum);//排放数量
            // adapterUnit exists only after a pollutant type was picked, because initUnitSpinner
            // is called from that picker.
            String selUnit = adapterUnit.getItem(spUnit.getSelectedItemPosition());
            json.put("unit", selUnit);//单位
            String arvieT = beditArriveTime.getText().toString();//抵港时间
            json.put("BerthTime", arvieT);//抵港时间
            json.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            String startT = beditStartTime.getText().toString();//计划靠岸时间
            if (StringUtils.isStrNotEmpty(startT)) {
                json.put("startTime", startT);//计划靠岸时间
            }
            String startTEND = beditEndTime.getText().toString();
            if (StringUtils.isStrNotEmpty(startTEND)) {
                json.put("endTime", startTEND);//计划离岸时间
            }

            String shipRemark = beditRemarks.getText().toString();
            json.put("remake", shipRemark);//备注报文
            json.put("source", 3);//订单来源
            // peopleCount is the value parsed in onValidationSucceeded.
            json.put("peopleOnline", peopleCount);//船上人数
            json.put("nation", shipNationBean.getKey());//国籍
            json.put("shipType", this.shipType.getKey());//船舶分类
            // Only selDanger == 1 maps to DANGER and adds angerouName; -1, as when the toxicity
            // dialog was never confirmed, and 0 both give SAFE.
            json.put("isAngerou", (selDanger == 1 ? EnumDanger.DANGER : EnumDanger.SAFE).getType());
            if (selDanger == 1) {
                json.put("angerouName", angerouName);
            }
            json.put("orderType", EnumOrderType.APPLY.getType());
            // Coordinates come from the global Constants and are sent as they are, including null.
            json.put("lon", Constants.SHIP_LON);//船舶经纬度
            json.put("lat", Constants.SHIP_LAT);//船舶经纬度
            json.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            params.put("json", json.toString());

        } catch (Exception e) {
            // A failure while building the JSON hides the overlay, shows a notice and returns
            // before anything is queued.
            e.printStackTrace();
            hideLoading();
            showTipDialog("数据保存失败");
            return;
        }

        //离线化
        map.put("data", json);
        // "photo" holds the File list kept by upPic and "type" tags the record, so the queue's
        // consumer can tell these records apart.
        map.put("photo", arrayList);
        map.put("type", "scanship");
        // The order goes to the global in-memory list instead of being posted here.
        ConstantsP.Pollutant_scan_data.add(map);
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("数据已保存，网络畅通将自动提交")
                .setConfirmText("知道了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                        sweetAlertDialog.dismiss();
                    }
                });
        // Not cancelable, so the confirm button, which also finishes the activity, is the way out.
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Asks the voucher endpoint for a RECEIVE number and stores a non-empty result in receiveVo;
     * an error code, bad JSON or network failure shows a notice and leaves receiveVo unchanged.
     */
    public void generateReceiveVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        // 创建一个 Headers
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // 这是一个字符串形式的 POST
        JSONObject json = new JSONObject();
        try {
            json.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postJsonStringCallback(headers, params, json.toString(), new OkGoUtils.RequestOption(ScanShipApplyOfflineActivity.this, URLUtilP.POLLUTE_GET_voucher_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                try {
                    int code = json.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {//成功
                        // optString returns "" for a missing key, and the check below then keeps
                        // the earlier value.
                        String data = json.optString("data");
                        if (StringUtils.isStrNotEmpty(data)) {
                            receiveVo = data;
                        }

                    } else {
                        String errorMsg = json.getString("msg");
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
     * Twin of generateReceiveVo with the APPLY type; the result lands in applyVo, which
     * toSaveReceiveData sends as "applyVo".
     */
    public void generateApplyVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        // 创建一个 Headers
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // 这是一个字符串形式的 POST
        JSONObject json = new JSONObject();
        try {
            json.put("type", EnumVoType.APPLY.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postJsonStringCallback(headers, params, json.toString(), new OkGoUtils.RequestOption(ScanShipApplyOfflineActivity.this, URLUtilP.POLLUTE_GET_voucher_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                try {
                    int code = json.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {//成功
                        String data = json.optString("data");
                        if (StringUtils.isStrNotEmpty(data)) {
                            applyVo = data;
                        }

                    } else {
                        String errorMsg = json.getString("msg");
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
     * Same "yyyy-MM-dd HH:mm:ss" shape as initLaydate, used for the receive record's times.
     */
    private String getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * Posts an on-site receive record for the current form. It needs receiveVo from
     * generateReceiveVo and a set scanShip, and it reuses contact, mobile_ and shipnameP, which
     * doLastSubmit fills.
     */
    private void toSaveReceiveData() {
        if (checkNull(receiveVo)) {
            showTipDialog("生成接收单证号失败");
            return;

        }

        String etSewageNumStr = etSewageNum.getText().toString();
        boolean correct = StringUtils.isNumber2(etSewageNumStr);
        if (!correct) {
            //提示
            showTipDialog("请输入有效的数量");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject json2 = new JSONObject();

        try {
            JSONObject reveJObject = new JSONObject();
            // A null applyVo makes JSONObject.put drop the key, so the record then has no applyVo.
            reveJObject.put("applyVo", applyVo);
            reveJObject.put("applicant", contact);
            reveJObject.put("applicantPhone", mobile_);
            reveJObject.put("receiveVo", receiveVo);
            reveJObject.put("state", 1);
            reveJObject.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            reveJObject.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            reveJObject.put("receiveBy", scanShip.getShip_name());
            reveJObject.put("receiveId", scanShip.getCompany_id());
            reveJObject.put("receiveCompany", scanShip.getReal_company_name());
            // One timestamp is used for both start and end time, while receiveTime takes a second
            // reading.
            String timeNow = getNowTime();
            reveJObject.put("endTime", timeNow);
            reveJObject.put("startTime", timeNow);
            reveJObject.put("mmsi", beditMmsi.getText().toString());

            double etSewageNumDouble = new BigDecimal(etSewageNumStr).doubleValue();

            reveJObject.put("receiveNum", etSewageNumDouble);
            reveJObject.put("sewageType", poluteTypeBean.getKey());
            reveJObject.put("receiveTime", getNowTime());
            reveJObject.put("shipNameCn", shipnameP);

            // Transport type starts as "1" and becomes "0" when the counterparty MMSI is not
            // numeric: "413000000" keeps "1", an MMSI with letters gives "0", and a null MMSI
            // keeps "1".
            String transType = "1";
            String mmsi = scanShip.getMmsi();
            if (mmsi != null) {
                if (!StringUtils.isNumber(mmsi)) {//判断是否是数字
                    transType = "0";
                }
            }

            reveJObject.put("tarnsportType", transType);  //0 电子联单, 1 线下单

            // Work location fields are added only after a work place was chosen or preselected.
            if (selScanle != null) {
                reveJObject.put("workLocation", selScanle.getName());
                reveJObject.put("locationCode", selScanle.getEle_id());//作业地编码
            }
            String selUnit = adapterUnit.getItem(spUnit.getSelectedItemPosition());
            reveJObject.put("unit", selUnit);
            reveJObject.put("lon", Constants.SHIP_LON);
            reveJObject.put("lat", Constants.SHIP_LAT);

            // Fixed operation code and name, followed by the ids collected in fileIds by doUpFile
            // as the photo list.
            reveJObject.put("modeOfOperation", "am_08");
            reveJObject.put("modeOfOperationName", "现场接收");
            //图片
            reveJObject.put("photo", fileIds);

            reveJObject.put("applyShipNation", shipNationBean.getKey());
            reveJObject.put("applyShipType", shipType.getKey());
            reveJObject.put("peopleOnline", peopleCount);
            reveJObject.put("isAngerou", (selDanger == 1 ? EnumDanger.DANGER : EnumDanger.SAFE).getType());
            if (selDanger == 1) {
                reveJObject.put("angerouName", angerouName);
            }
            reveJObject.put("EnumOrderType", EnumOrderType.RECEIVE.getType());
            reveJObject.put("transportCode", scanShip.getMmsi());
            reveJObject.put("transportName", scanShip.getShip_name());


            // The server expects an array of records plus a count, here one record.
            jsonArray.put(reveJObject);
            json2.put("data", jsonArray);
            json2.put("count", 1);

        } catch (Exception e) {
            // An exception while building is only printed; the request is still sent with what was
            // added before it.
            e.printStackTrace();
        }

        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        //这是一个字符串形式的 POST
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        // Remarks travel as a separate request parameter next to the JSON body.
        String staInfo = beditRemarks.getText().toString();
        params.put("remarks", staInfo);

        OkGoUtils.postJsonStringCallback(headers, params, json2.toString(), new OkGoUtils.RequestOption(ScanShipApplyOfflineActivity.this, URLUtilP.POLLUTE_DO_Receive_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                try {
                    int code = -1;
                    // Without a "code" field the value stays -1, which takes the error branch.
                    if (json != null && json.has("code")) {
                        code = json.getInt("code");
                    }

                    if (CodeEnum.CODE_0K.getType() == code) {//成功
                        // Success closes the activity through a non-cancelable dialog.
                        SweetAlertDialog success = new SweetAlertDialog(ScanShipApplyOfflineActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("")
                                .setContentText("提交成功")
                                .setConfirmText("好的")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        finish();
                                    }

                                });
                        success.setCancelable(false);
                        success.show();

                    } else {
                        String errorMsg = json.getString("msg");

                        showTips(isNull(errorMsg));
                    }
                } catch (Exception e) {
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
     * Returns null for text that is not a JSON object instead of throwing.
     */
    @Override
    public JSONObject isJson(String result) {
        JSONObject jb = null;
        try {
            jb = new JSONObject(result);
        } catch (Exception e) {
            jb = null;
        }
        return jb;
    }

    /**
     * Offers to open location settings; a previous dialog is dismissed first so only one is shown.
     */
    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null) {
            if (gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        }
        gpsDialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The settings screen's result comes back through onActivityResult, where
                        // TakePhoto sees it first.
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Builds the nationality picker and preselects China while collecting names. The dialog
     * position indexes nationList, so names and beans stay aligned; a null key in datas would
     * throw here.
     */
    public void initNation(ArrayList<CommonDict> datas) {
        List<String> dataArray = new ArrayList<String>();
        nationList = datas;
        String defaultNation = EnumNation.CHINA.getType();
        for (int i = 0; i < datas.size(); i++) {
            CommonDict bean = datas.get(i);
            String key = bean.getKey();
            if (key.equals(defaultNation)) {
                shipNationBean = bean;
                etShipNation.setText(isNull(bean.getVal()));
            }
            dataArray.add(bean.getVal());
        }
        nationDlg = new ActionSheetDialog(this, dataArray.toArray(new String[dataArray.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nationList.get(position);
                    String s = shipNationBean.getVal();
                    etShipNation.setText(isNull(s));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the ship category picker; the tapped position indexes shipTypeList, which is the same
     * list used for the names.
     */
    public void initShipType(ArrayList<CommonDict> datas) {
        List<String> dataArray = new ArrayList<String>();
        shipTypeList = datas;

        for (int i = 0; i < datas.size(); i++) {
            dataArray.add(datas.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this, dataArray.toArray(new String[dataArray.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String s = shipType.getVal();
                    etShipType.setText(isNull(s));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the pollutant type picker from ConstantsP.POLUTION_TYPES, loading the list from
     * cached JSON in shared preferences when it is empty. A cache hit is written back to the
     * global list, so later screens find it loaded.
     */
    public void initPolutionType() {

        if ((ConstantsP.POLUTION_TYPES == null) || (ConstantsP.POLUTION_TYPES.size() == 0)) {
            String myJson = SharePreferenceUtils.getString(this, ConstantsP.CACHE_POLUTION_TYPES_LIST, "");
            if (StringUtils.isStrNotEmpty(myJson)) {
                Type listType = new TypeToken<ArrayList<CommonDict>>() {
                }.getType();
                try {
                    ArrayList<CommonDict> listData = new Gson().fromJson(myJson, listType);
                    if (listData != null) {
                        ConstantsP.POLUTION_TYPES = listData;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // No types from memory or cache leaves dlgPoluteType null, and the picker click then shows
        // a loading toast.
        if ((ConstantsP.POLUTION_TYPES == null) || (ConstantsP.POLUTION_TYPES.size() == 0)) {
            return;
        }

        List<String> dataArray = new ArrayList<String>();
        for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
            dataArray.add(isNull(ConstantsP.POLUTION_TYPES.get(i).getVal()));
        }
        dlgPoluteType = new ActionSheetDialog(this, dataArray.toArray(new String[dataArray.size()]), null);
        dlgPoluteType.title("选择污染物类型").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        dlgPoluteType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The unit spinner is rebuilt before the text changes, so the offered unit
                    // matches the new type.
                    poluteTypeBean = ConstantsP.POLUTION_TYPES.get(position);

                    //初始化单位下拉项
                    initUnitSpinner();

                    String s = poluteTypeBean.getVal();
                    etSewageType.setText(isNull(s));
                    dlgPoluteType.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the work place picker and preselects the first entry, so etKaobodi and selScanle are
     * filled before the user opens the picker.
     */
    public void initWorkPlace() {
        if ((scanEles == null) || (scanEles.size() == 0)) {
            return;
        }

        List<String> dataArray = new ArrayList<String>();
        int size = scanEles.size();
        for (int i = 0; i < size; i++) {
            dataArray.add(isNull(scanEles.get(i).getName()));
        }
        workPlaceDlg = new ActionSheetDialog(this, dataArray.toArray(new String[dataArray.size()]), null);
        workPlaceDlg.title("选择作业地点").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        workPlaceDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ScanShipApplyOfflineActivity.this.selScanle = scanEles.get(position);
                    etKaobodi.setText(isNull(selScanle.getName()));
                    workPlaceDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (size > 0) {
            selScanle = scanEles.get(0);
            etKaobodi.setText(isNull(selScanle.getName()));
        }
    }

    /**
     * Shows the confirmation dialog for the current ship category and pollutant type and asks
     * whether toxic pollutants are on board. Confirming checks the answer against the pollutant
     * type and then starts submitPhotos. serv 0 shows free, 1 charged, and any other value
     * undetermined.
     */
    public void submitTipDlg(long serv) {
        if (tDialog != null) {
            if (tDialog.isVisible()) {
                tDialog.dismiss();
            }
        }
        if (serv == 0) {
            Free_default = "免费";
        } else if (serv == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        // Earlier answers are cleared so each dialog starts unanswered; detailHashMap gets a new
        // map while nowDetialIndex keeps counting.
        angerouName = "";
        selDanger = -1;
        detailHashMap = new HashMap<>();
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
                        // The message uses shipType and poluteTypeBean directly, so both must be
                        // set before this dialog is shown.
                        String shipName = isNull(shipType.getVal());
                        String polName = isNull(poluteTypeBean.getVal());
                        String content = "       贵船为<font color='#0EA997'>" + shipName + "</font>排放的污染物种类为<font color='#0EA997'>" + polName + "</font>，根据相关政策，此次接收为<font color='#0EA997'>" + Free_default + "</font>";
                        TextView tv = viewHolder.getView(R.id.tv_content);
                        tv.setText(Html.fromHtml(content));
                        final RadioGroup radioGroup = viewHolder.getView(R.id.ll_check);
                        // The listener is attached before radioGroup.check below, so the
                        // preselection also sets selDanger and shows or hides the detail area.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int id) {
                                if (((RadioButton) viewHolder.getView(R.id.ck_sel_has)).isChecked()) {
                                    selDanger = 1;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                    selDanger = 0;
                                }
                            }
                        });
                        // Pollutant keys map to a local code: sewage 0, rubbish 1, oilsewage 2,
                        // otherrubbish 3, badoil 4, toxicliquid 5; other keys stay -1.
                        int checkId = -1;
                        String pollutionType = poluteTypeBean.getKey();

                        if (!checkNull(pollutionType)) {
                            switch (pollutionType) {
                                case "sewage":
                                    checkId = 0;
                                    break;
                                case "oilsewage":
                                    checkId = 2;
                                    break;
                                case "rubbish":
                                    checkId = 1;
                                    break;
                                case "otherrubbish":
                                    checkId = 3;
                                    break;
                                case "badoil":
                                    checkId = 4;
                                    break;
                                case "toxicliquid":
                                    checkId = 5;
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Sewage preselects "no" and hides "yes"; oilsewage, badoil and
                        // toxicliquid preselect "yes" and hide "no"; both rubbish codes leave the
                        // choice to the user. For badoil, "yes" is checked and selDanger becomes
                        // 1.
                        switch (checkId) {
                            case 0:
                                viewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                checkId = R.id.ck_sel_no;
                                break;
                            case 1:
                                checkId = -1;
                                break;
                            case 2:
                                checkId = R.id.ck_sel_has;
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);

                                break;
                            case 3:
                                checkId = -1;
                                break;
                            case 4:
                                checkId = R.id.ck_sel_has;
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                break;
                            case 5:
                                checkId = R.id.ck_sel_has;
                                viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }

                        if (checkId != -1) {
                            radioGroup.check(checkId);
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
                                // An unanswered question stops confirmation, since selDanger is
                                // still -1 from the reset above.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }

                                //按污染物类型校验是否有毒
                                String pollutionType = poluteTypeBean.getKey();
                                // Same key-to-code table as in bindView, applied again to the
                                // final answer.
                                int checkId = -1;
                                if (!checkNull(pollutionType)) {
                                    switch (pollutionType) {
                                        case "sewage":
                                            checkId = 0;
                                            break;
                                        case "oilsewage":
                                            checkId = 2;
                                            break;
                                        case "rubbish":
                                            checkId = 1;
                                            break;
                                        case "otherrubbish":
                                            checkId = 3;
                                            break;
                                        case "badoil":
                                            checkId = 4;
                                            break;
                                        case "toxicliquid":
                                            checkId = 5;
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // Sewage must be non-toxic, while oilsewage, badoil and
                                // toxicliquid must be toxic; rubbish codes and unknown types
                                // accept either answer.
                                switch (checkId) {
                                    case 0:
                                        if (selDanger == 1) {//表示选择有毒
                                            showTipDialog("只允许排放无毒污水");
                                            return;
                                        }
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                        if (selDanger == 0) {//表示选择无毒
                                            showTipDialog("含有污水为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    case 3:
                                        break;
                                    case 4:
                                        if (selDanger == 0) {//表示选择无毒
                                            showTipDialog("残油废油为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    case 5://表示有毒
                                        if (selDanger == 0) {//表示选择无毒
                                            showTipDialog("排放的污染物为有毒类污染物");
                                            return;
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                // A toxic answer needs the detail text, which becomes angerouName
                                // in the queued order.
                                if (selDanger == 1) {
                                    angerouName = ((EditText) viewHolder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写明细");
                                        return;
                                    }
                                }

                                // Enters the same upPic and doLastSubmit chain as
                                // onValidationSucceeded.
                                submitPhotos();

                                tDialog.dismiss();
                                break;

                            // The ship category field inside the dialog reopens shipTypeDlg, so
                            // the category can be changed before confirming.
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

        tDialog.setCancelable(false);
        tDialog.show();
    }

    /**
     * The TakePhotoImpl is wrapped by TakePhotoInvocationHandler, so annotated TakePhoto calls
     * first pass through invoke for permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto stores its own state next to the activity's, to be restored by the call at the
        // top of onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds the compressed paths of the new images to upFileList and the adapter with a random id,
     * keeping both lists in the same order.
     */
    private void showImg(ArrayList<TImage> photos) {
        ArrayList<OneUpFileBean> listPhotoInfo = new ArrayList<>();
        String filepath = "";
        for (int i = 0; i < photos.size(); i++) {
            String uuid = UUID.randomUUID().toString();
            filepath = photos.get(i).getCompressPath();
            OneUpFileBean bean = new OneUpFileBean(uuid, filepath, "" + i);
            listPhotoInfo.add(bean);
        }
        upFileList.addAll(listPhotoInfo);
        photoAdapter.addAll(listPhotoInfo);
        llPhotos.setAdapter(photoAdapter);
    }

    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());

        // Camera captures are inserted into MediaStore and announced to the media scanner so they
        // appear in the gallery; album picks skip this.
        if (isTake) {
            //需要在系统相册中显示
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
     * Compression limit is 102400 bytes and 700 pixels on the longer side, keeping the
     * uncompressed file.
     */
    final void configCompress(TakePhoto takePhoto) {
        int maxSize = this.maxSize;
        int defaultPicH = picHeight < picWidth ? picWidth : picHeight;
        int size = maxSize;
        int width = Integer.parseInt("" + defaultPicH);
        int height = width;
        boolean enableRawFile = true;
        CompressConfig config = null;
        config = new CompressConfig.Builder().setMaxSize(size).setMaxPixel(width >= height ? width : height).enableReserveRaw
                        (enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, false);

    }

    /**
     * Uses TakePhoto's own gallery and turns on image rotation correction; both flags are fixed to
     * true.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        boolean ckOwner = true;
        if (ckOwner) {
            builder.setWithOwnGallery(true);
        }

        boolean ckRoate = true;
        if (ckRoate) {
            builder.setCorrectImage(true);
        }

        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Starts a camera capture into a new timestamp-named file under cameraPath, creating the
     * folder if needed, and sets isTake so takeSuccess registers the picture.
     */
    private void showSelDialog() {

        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPath, filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * With permissions refused, the photo action is abandoned and a toast explains why.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.makeText(this, "没有开启权限，无法完成拍照");

    }

    private SweetAlertDialog tipDialog = null;

    /**
     * 验证成功调用
     */
    @Override
    public void onValidationSucceeded() {

        // Checks run after Saripaar succeeds, in this order: pollutant type chosen, numeric
        // amount, MMSI, people count, at least one photo; the first failure shows its notice and
        // stops.
        if (poluteTypeBean == null) {
            showTipDialog("请选择污染物类型");
            return;
        }

        String etSewageNumStr = etSewageNum.getText().toString();
        boolean correct = StringUtils.isNumber2(etSewageNumStr);
        if (!correct) {
            //提示
            showTipDialog("请输入有效的数量");
            return;
        }

        String mmsi = beditMmsi.getText().toString();
        if (StringUtils.isStrEmpty(mmsi)) {
            //提示
            showTipDialog("请输入正确车船编码");
            return;
        }

        String peopleOnline = etPeopleOnline.getText().toString();
        if (StringUtils.isStrEmpty(peopleOnline)) {
            showTipDialog("请输入在船人数");
            return;
        }

        // A failed parse leaves peopleCount at its earlier value; starting from -1, an input such
        // as "abc" stops at the check below.
        try {
            peopleCount = Integer.parseInt(peopleOnline);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (peopleCount == -1) {
            showTipDialog("请输入在船人数");
            return;
        }

        // At least one photo must be attached before the files are handed on.
        if (upFileList.size() == 0) {
            showTips("请上传污染物图片");
            return;
        }

        submitPhotos();


    }


    /**
     * Turns each stored path into a File, in upFileList order, and passes the list to upPic.
     */
    private void submitPhotos() {
        ArrayList<File> imgPaths = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            String oldPath = upFileList.get(i).getPath();
            File file = new File(oldPath);
            imgPaths.add(file);
        }

        upPic(imgPaths);
    }

    /**
     * Marks each failing EditText with its message; the dialog shows the message of the last
     * EditText error in the list.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        String maessageText = "";
        boolean have = false;
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                maessageText = message;
                have = true;
            }
        }

        if (have) {//只提示带有validat的字段
            showTipDialog(isNull(maessageText));
        }

    }

    @Override
    public void checkCanApply(long serv) {

    }

    /**
     * IApplyView callback that passes the charge flag on to submitTipDlg.
     */
    @Override
    public void checkIsFree(long serv) {
        submitTipDlg(serv);
    }

    /**
     * Click router for the form, dispatching by view id to pickers, the date picker, detail
     * adding, work place choice, validation and photo capture.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.ll_contact:
                if (null == contactList || contactDlg == null) {

                    return;
                }

                contactDlg.show();

                break;
            case R.id.et_ship_type0:
                if (shipTypeDlg != null) {
                    shipTypeDlg.show();
                } else {
                    showMessage("查询中...");
                }
                break;
            case R.id.et_shipNation:
                if (nationDlg != null) {
                    nationDlg.show();
                } else {
                    showMessage("查询中...");
                }
                break;

            case R.id.et_sewage_type0:
                if (dlgPoluteType != null) {
                    dlgPoluteType.show();
                } else {
                    showMessage("加载中...");
                }
                break;
            case R.id.bedit_arrive_time:
                onYearMonthDayTimePicker(beditArriveTime);
                break;
            case R.id.bedit_start_time:
                onYearMonthDayTimePicker(beditStartTime);
                break;
            case R.id.bedit_end_time:
                onYearMonthDayTimePicker(beditEndTime);
                break;
            // Needs detail types from initPoluteDetailType and a pollutant type, since
            // poluteTypeBean is read directly here.
            case R.id.btn_add_polute: {
                if (typeDetailList == null || typeDetailList.size() == 0) {
                    showTipDialog(isNull(poluteTypeBean.getVal()) + ",未设置明细类型");
                    return;
                }
                //按固体或液体选择单位
                String dictDesc = poluteTypeBean.getDict_desc();
                List<String> units = new ArrayList<>();
                // Solid types and types marked neither solid nor liquid use the kilogram list;
                // liquid types use cubic metres.
                if (ConstantsP.SOLID.equals(dictDesc)) {
                    units = solidlistUnit;
                } else if (ConstantsP.LIQUID.equals(dictDesc)) {
                    units = liquidistUnit;
                } else {
                    units = solidlistUnit;
                }
                if (units == null || units.size() == 0) {
                    showTipDialog(isNull("《" + poluteTypeBean.getVal()) + "》未标明固体或液体");
                    return;
                }
                presenter.addPolluteDetail(this, typeDetailList, units);
                break;
            }
            case R.id.btn_choose_berth:
                // GPS coordinates come first: without them the location settings prompt opens
                // instead of the picker.
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(this);
                    return;
                }

                if (poluteTypeBean == null) {
                    showTipDialog("请先选择污染物种类");
                    return;
                }

                if (poluteTypeBean == null) {
                    AlertDialogUtil.showTipMsg(this, "提示", "请先选择污染物类型", "好的");
                    return;
                }

                if (workPlaceDlg != null) {
                    workPlaceDlg.show();
                } else {
                    showTipDialog("没有可选的作业地点");
                }

                break;
            case R.id.btn_submit:
                // Validation results arrive in onValidationSucceeded or onValidationFailed.
                validator.validate();

                break;
            case R.id.rl_add_photo:
                if (EasyPermissions.hasPermissions(ScanShipApplyOfflineActivity.this, permissoins)) {
                    // Four photos is the cap; otherwise the camera opens for one more picture.
                    if (upFileList.size() == 4) {
                        showTipDialog("最多只允许上传4张图片");
                        return;
                    }
                    showSelDialog();
                } else {
                    EasyPermissions.requestPermissions(ScanShipApplyOfflineActivity.this, "需要进行授权，否则程序无法正常工作", RC_APP_PERMISSIN, permissoins);
                }
                break;
        }
    }

    /**
     * Runs on the main thread, where the activity and this handler are created. Message 0 reports
     * a photo failure; message 1 counts an upload and calls doLastSubmit.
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
                    uploadCount = uploadCount + 1;
                    hideLoading();
                    prBar.setVisibility(View.GONE);
                    doLastSubmit();
                    break;
            }
        }
    }

    /**
     * Upload bookkeeping reset by upPic: nowSize is the progress sum, totalCount the files in this
     * batch, uploadCount the handled messages.
     */
    private int nowSize = 0;
    private int totalCount = 0;
    private int uploadCount = 0;
    /**
     * File ids returned by doUpFile, sent as "photo" by toSaveReceiveData.
     */
    private JSONArray fileIds = new JSONArray();
    /**
     * Files kept by upPic and queued under "photo" by doLastSubmit.
     */
    ArrayList arrayList = new ArrayList();

    Handler upHandler = new MyHandler();

    /**
     * Photo source choice for a dialog: the album picks up to limitSel images with isTake false,
     * and the camera captures into a new timestamp file with isTake true. Compression, options and
     * the file path are prepared before the button is checked, even for cancel.
     */
    static class PhotoSourceClickListener implements OnViewClickListener {
        final ScanShipApplyOfflineActivity owner;

        PhotoSourceClickListener(ScanShipApplyOfflineActivity owner) {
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
     * Bind listener that leaves the dialog's views unchanged.
     */
    static class EmptyBindViewListener implements OnBindViewListener {
        final ScanShipApplyOfflineActivity owner;

        EmptyBindViewListener(ScanShipApplyOfflineActivity owner) {
            this.owner = owner;
        }

        public void bindView(BindViewHolder viewHolder) {
        }
    }
}
