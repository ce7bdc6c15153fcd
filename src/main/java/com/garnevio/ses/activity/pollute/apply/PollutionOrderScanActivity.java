/*
 * Lets a ship user file a pollutant-discharge application for the equipment passed in the intent
 * and post it to the server. Startup prefills ship fields from the logged-in user, fetches a
 * voucher into receiveVo and, given an eleId extra, the charge policy into isFree. The submit
 * click runs local checks and the Saripaar validator, then toSubmit opens the confirmation dialog,
 * whose confirm starts upPic posting each photo separately. MyHandler counts finished uploads;
 * once all succeed, getStorage checks the quantity against the ship's storage capacity before
 * toSubmitData posts the JSON built from fileIds and detailHashMap.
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
 * Acts as its own callback target: Saripaar reports validation here, EasyPermissions and
 * TakePhoto's PermissionManager report permission results here, and TakePhoto delivers capture
 * results to takeSuccess, takeFail and takeCancel and asks invoke() before running a
 * permission-gated call.
 */
public class PollutionOrderScanActivity extends BaseActivity implements Validator.ValidationListener, EasyPermissions.PermissionCallbacks, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener, InvokeListener {

    private static int DEFAULT_HINT_SIZE = 8;
    private static int hintSize = DEFAULT_HINT_SIZE;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    @BindView(R.id.beditShipName)
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;
    @BindView(R.id.beditMmsi)
    @NotEmpty(message = "请输入MMSI")
    @Order(2)
    @Length(max = 20, message = "MMSI为9位")
    EditText beditMmsi;
    @BindView(R.id.et_sewage_num)
    @NotEmpty(message = "请输入污染物数量")
    @Order(5)
    EditText etSewageNum;


    @BindView(R.id.llRightBtn)
    LinearLayout llRightBtn;
    @BindView(R.id.tvShipN)
    TextView tvShipN;
    @BindView(R.id.tvShipNation)
    TextView tvShipNation;
    @BindView(R.id.btnAddBin)
    RoundButton btnAddBin;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.empty)
    EmptyView empty;

    @BindView(R.id.ibtnBasetitleQuery)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.cardSearchImg)
    ImageView cardSearchImg;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.searchCardView)
    LinearLayout searchCardView;
    @BindView(R.id.iv_ship_pic)
    ImageView ivShipPic;
    @BindView(R.id.btn_ship_nation)
    EditText btnShipNation;
    @BindView(R.id.bt_ship_type)
    EditText btShipType;


    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rl_add_photo)
    RelativeLayout rlAddPhoto;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.prBar)
    ProgressBar prBar;
    @BindView(R.id.sp_unit)
    NiceSpinner spUnit;

    @BindView(R.id.ll_pollute_main)
    LinearLayout llPolluteMain;

    @BindView(R.id.ll_pollute_detail)
    LinearLayout llPolluteDetail;

    public FragmentManager fragmentManager;
    private InvokeParam invokeParam;
    private TDialog tDialog;

    private ActionSheetDialog dialogParter;
    private List<MyPartner> mData1 = new ArrayList<>();
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    int[] today = new int[5];

    //检验
    private Validator validator;


    /**
     * Size cap handed to CompressConfig.setMaxSize in configCompress for every photo taken or
     * picked.
     */
    private int maxSize = 102400;

    /**
     * configCompress uses the larger of picWidth and picHeight as the maximum pixel size; with
     * both at 700 the limit is 700.
     */
    private int picHeight = 700;
    private int picWidth = 700;

    /**
     * Upper bound for one album multi-pick; it matches the four-photo limit enforced on submit and
     * in upPic.
     */
    int limitSel = 4;

    private int cropHeight = 700;
    private int cropWidth = 700;


    private AlertDialog gpsDialog;

    /**
     * Folder for camera captures; a photo's full path is cameraPath plus filename, which
     * takeSuccess needs again to register the file with MediaStore.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    String filename = "";

    /**
     * Voucher number filled by generateVo; upPic refuses to start while it is empty, and
     * toSubmitData sends it inside upList.
     */
    private String receiveVo = "";


    /**
     * True only when the latest pick was a camera capture, so takeSuccess knows a new file exists
     * at cameraPath plus filename.
     */
    boolean isTake = false;
    /**
     * Label inserted into the confirmation text; submitTipDlg overwrites it from isFree each time
     * the dialog opens.
     */
    private String Free_default = "免费";
    private String noType = "0";
    /**
     * Photos waiting for upload, kept at the same positions as the items in photoAdapter so one
     * index removes the matching entry from both.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();


    final String rationale = "需要进行授权，否则程序无法正常工作";


    private static final int RC_APP_PERMISSIN = 9999;


    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // On the repeat call after a grant, hasPermissions is true, so the method does nothing
        // further.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }


    final String[] permissoins = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Detail rows added through the detail dialog, keyed by the index each row's view carries as
     * its tag so the delete button can remove the matching entry.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();
    /**
     * Next key for detailHashMap; it only increases, so a key freed by a deletion is never reused.
     */
    private int nowDetialIndex = 0;

    /**
     * Dialog for adding one detail row; it is built only when the sonDetails extra is present, so
     * it stays null otherwise.
     */
    private TDialog dialogDetail = null;

    /**
     * Toxic-content choice from the confirmation dialog: -1 means nothing chosen yet, 0 means no
     * toxic content, 1 means toxic content.
     */
    private int selDanger = -1;
    /**
     * Toxic-content description typed in the confirmation dialog; toSubmitData sends it only when
     * selDanger is 1.
     */
    private String angerouName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved bundle here and writes into it in onSaveInstanceState, so a
        // pending capture survives recreation of the activity.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_scan);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("我要投放");
        // The nation and ship-type sheets are built only from non-empty preloaded lists; otherwise
        // nationDlg and shipTypeDlg stay null and their buttons do nothing when clicked.
        if (ConstantsP.NATION_LIST != null) {
            if (ConstantsP.NATION_LIST.size() > 0) {
                initNation(ConstantsP.NATION_LIST);
            }
        }
        if (ConstantsP.SHIP_TYPES_LIST != null) {
            if (ConstantsP.SHIP_TYPES_LIST.size() > 0) {
                initShipType(ConstantsP.SHIP_TYPES_LIST);
            }
        }

        // Fills the solid and liquid unit lists with kilograms and cubic metres respectively.
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());

        // Requested at startup because upPic cannot start until receiveVo holds the server's
        // voucher.
        generateVo();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Serializable se = getIntent().getSerializableExtra("bean");
        Serializable sonDe = getIntent().getSerializableExtra("sonDetails");
        Serializable eleIdExtra = getIntent().getSerializableExtra("eleId");

        // equiBean is needed by initUnitSpinner, queryIsFree and toSubmitData, all of which read
        // its pollution type code.
        if (se != null) {
            equiBean = (EquiBean) se;

        }


        // The detail dialog is built only from a usable sonDetails list; if the cast fails,
        // sonDetail keeps its empty list and the add-detail button just shows a tip.
        if (sonDe != null) {
            try {
                sonDetail = (ArrayList<SonDetail>) sonDe;
                initPolluteDlg(sonDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If eleId is not a parsable number it stays -1, and queryIsFree then sends no request,
        // leaving isFree at -1.
        if (eleIdExtra != null) {
            try {
                eleId = Long.parseLong((String) eleIdExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queryIsFree();
        }

        etSewageNum.setFocusable(true);


        // 创建Validator
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Runs after equiBean is read because the unit list depends on its pollution type code.
        initUnitSpinner();

        initView();

        initPhotoView();

        fragmentManager = getSupportFragmentManager();


        // Posting to the view queues the voice prompt until after the view is attached and laid
        // out instead of playing it in the middle of onCreate.
        etSewageNum.post(new Runnable() {
            @Override
            public void run() {
                playVoice("请填写污染物数量");
            }
        });

        requestCodeQRCodePermissions();
    }


    /**
     * Builds the unit choices for the main quantity from the preloaded type-to-unit map; a type
     * with no entry, or an empty map, falls back to kilograms alone. The listUnit field is
     * replaced here, and the detail dialog reads the field when it binds, so both use this list.
     */
    private void initUnitSpinner() {
        listUnit = new ArrayList<>();

        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            String u = ConstantsP.POLUTION_TO_UNIT.get(equiBean.getPollution_type_code());
            if (u != null) {
                listUnit.add(u);
            }
        }

        if (listUnit.size() == 0) {
            listUnit.add(PulluteUnitEnum.KG.getName());
        }


        adapterUnit = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    private PhotoAdapter photoAdapter;

    /**
     * Shows the selected photos in a three-column grid and routes item clicks to deletion or to a
     * full-screen preview.
     */
    private void initPhotoView() {


        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);

        llPhotos.setLayoutManager(mLayoutManager);
        photoAdapter = new PhotoAdapter(this);

        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View v, int pos) {
                // The bounds check against upFileList keeps the two parallel lists in step; an
                // index past the upload list removes nothing from either.
                if (pos < upFileList.size()) {
                    upFileList.remove(pos);
                    photoAdapter.remove(pos);
                }
            }

            @Override
            public void onShowBigPic(View v, int pos) {
                // The click first hides the passed view if it is visible; only when that view is
                // already hidden does it open the full-size preview for the photo's path.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(PollutionOrderScanActivity.this, ShowBigImageActivity.class);
                    String pathImg = photoAdapter.getItem(pos).getPath();
                    intent.putExtra("path", pathImg);
                    startActivity(intent);
                }
            }
        });
    }


    //声音播放
    private void playVoice(String s) {
        // Speaks only when the text is non-empty, the speech engine exists, sound is not muted,
        // TTS has finished initialising and nothing is already playing; in any other case the
        // prompt is dropped without queuing.
        if (StringUtils.isStrEmpty(s)) {
            return;
        }
        if (null == SpeechUtil.speech) {
            return;
        }
        if (MapSource.current_no_sound) {
            return;
        }
        if (!SpeechUtil.speech.TTS_INT_OK) {
            return;
        }
        if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
            return;
        }
        SpeechUtil.speech.play(s);

    }


    List<String> listUnit = new ArrayList<>();
    private EquiBean equiBean = null;

    private CommonDict shipNationBean = null;
    private CommonDict shipType = null;
    /**
     * Sent unchanged as the strust field of every submission.
     */
    private String strust = "1";
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * Receiving location id from the eleId extra; -1 means none was given or it failed to parse.
     */
    private long eleId = -1;
    /**
     * Charge policy from queryIsFree: 0 shows the free label, 1 the charged label, and -1 or any
     * other value the undetermined label.
     */
    long isFree = -1;

    private ArrayAdapter<String> adapterUnit = null;

    /**
     * Created lazily through TakePhotoInvocationHandler, which wraps TakePhotoImpl so each call is
     * first checked through invoke() for permissions. onCreate calls this before anything else, so
     * the field is set before any other method uses takePhoto directly.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    TakePhoto takePhoto;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending-capture state into the bundle that onCreate later hands
        // back to it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    private void initLaydate() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }


    private SweetAlertDialog tipDialog = null;


    /**
     * Only one tip dialog is kept: an earlier one still showing is dismissed before the new one
     * replaces it. It cannot be cancelled by back or outside taps, only by its confirm button.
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
        // Camera and album results arrive here and must reach TakePhoto so it can call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Prefills the form from the logged-in user. Ship type is taken only when both code and name
     * are present; the nation code is matched against EnumNation by type to find its display name.
     */
    private void initView() {
        beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
        if (null != ConstantsP.JCJ_LOGIN_USER.getMmsi()) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
        }

        boolean gotShipT = false;
        boolean gotShipN = false;

        String shipT = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String shipName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        if (!checkNull(shipT) && !checkNull(shipName)) {
            shipType = new CommonDict();
            shipType.setKey(shipT);
            shipType.setVal(shipName);
            btShipType.setText(shipName);
            gotShipT = true;
        }

        String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
        if (!checkNull(nation)) {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            for (EnumNation s : EnumNation.values()) {
                if (s.getType().equals(nation)) {
                    shipNationBean.setVal(s.getName());
                    btnShipNation.setText(isNull(s.getName()));
                    gotShipN = true;
                    break;
                }
            }
        }

        // No usable or matching nation code falls back to China, so shipNationBean is never null
        // after this.
        if (!gotShipN) {
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }

        // The inland-boat default is applied only when the ship-type list was loaded; otherwise
        // shipType may stay null and the submit click asks the user to choose a ship type.
        if (!gotShipT && null != ConstantsP.SHIP_TYPES_LIST) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            btShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
    }


    private ActionSheetDialog nationDlg;

    /**
     * Builds the nation action sheet from each entry's display value in list order, so the clicked
     * position indexes straight back into ships.
     */
    public void initNation(final ArrayList<CommonDict> ships) {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < ships.size(); i++) {
            String t = ships.get(i).getVal();
            strList.add(t);
        }

        nationDlg = new ActionSheetDialog(this, strList.toArray(new String[strList.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Stores the whole dictionary entry because toSubmitData sends its key, while
                    // the button shows its value.
                    shipNationBean = ships.get(position);
                    String re = shipNationBean.getVal();
                    btnShipNation.setText(isNull(re));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private ActionSheetDialog shipTypeDlg;

    /**
     * Same pattern as initNation: labels in list order, and the clicked position selects the
     * CommonDict whose key goes into the submission.
     */
    public void initShipType(final ArrayList<CommonDict> shipTypeList) {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < shipTypeList.size(); i++) {
            String t = shipTypeList.get(i).getVal();
            strList.add(t);
        }

        shipTypeDlg = new ActionSheetDialog(this, strList.toArray(new String[strList.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String re = shipType.getVal();
                    btShipType.setText(isNull(re));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Calendar.MONTH counts from zero, so one is added; March is stored as 3, not 2.
     */
    private void initDateTime() {
        Calendar now = Calendar.getInstance();
        today[0] = now.get(Calendar.YEAR);
        today[1] = now.get(Calendar.MONTH) + 1;
        today[2] = now.get(Calendar.DAY_OF_MONTH);
        today[3] = now.get(Calendar.HOUR_OF_DAY);
        today[4] = now.get(Calendar.MINUTE);
    }


    /**
     * Opens a date-time picker preset to now and limited to dates from 2017-01-01 to 2038-11-11
     * and times 00:00 to 23:59. The chosen value is written into the given field as year-month-day
     * hour:minute using the strings the picker supplies.
     */
    public void onYearMonthDayTimePicker(final EditText editText) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar current = Calendar.getInstance();
        try {
            Date data = new Date();
            current.setTime(data);
            today[0] = current.get(Calendar.YEAR);
            today[1] = current.get(Calendar.MONTH) + 1;
            today[2] = current.get(Calendar.DAY_OF_MONTH);
            today[3] = current.get(Calendar.HOUR_OF_DAY);
            today[4] = current.get(Calendar.MINUTE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(this, 3);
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
                editText.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }


    /**
     * Uses the EmptyView overlay as the loading indicator; the null checks guard calls made before
     * or without view binding.
     */
    public void loadingNormalDialog() {
        if (null != empty) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (null != empty) {
            empty.setVisibility(View.GONE);
        }
    }


    public void showMessage(String s) {
        ToastUtil.makeTextFast(this, s);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void tofinsishDialog(String s) {
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(s)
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


    /**
     * Local-time timestamp with seconds, sent as the receiving time of the application.
     */
    private String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }


    /**
     * Converts every queued photo to a File in list order and passes them to upPic; the actual
     * submission only happens after all uploads succeed.
     */
    private void doSubmit() {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            files.add(new File(upFileList.get(i).getPath()));
        }
        upPic(files);
    }


    /**
     * Builds the application JSON from the form, detail rows, uploaded file ids and the logged-in
     * user, then posts it. A missing photo or a quantity that is not a number stops it with a tip
     * before any request is made.
     */
    private void toSubmitData() {
        btnSubmit.setFocusable(false);
        if (upFileList.size() == 0) {
            showTipDialog("请先上传污染无照片");
            return;
        }
        JSONObject reqJson = new JSONObject();
        String mssi = beditMmsi.getText().toString();
        String shipName = beditShipName.getText().toString().trim();


        String sewageNum = etSewageNum.getText().toString().trim();
        // The unit is the selected item of the adapter built in initUnitSpinner, so the index is
        // always within listUnit.
        String qUnit = adapterUnit.getItem(spUnit.getSelectedIndex());

        if (!StringUtils.isNumber2(sewageNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }

        // Parsed through BigDecimal after the isNumber2 check, so the decimal text entered is what
        // becomes the double.
        BigDecimal bd = new BigDecimal(sewageNum);
        double eNum = bd.doubleValue();


        try {


            // Each detail row becomes one JSON object; the array follows HashMap iteration order,
            // which is not guaranteed to match the order the rows were added.
            if (null != detailHashMap && detailHashMap.size() > 0) {
                JSONArray detailAr = new JSONArray();

                for (Integer key : detailHashMap.keySet()) {
                    JSONObject det = new JSONObject();
                    PolluteDetail p = detailHashMap.get(key);
                    det.put("pollutantNum", p.getPollutantNum());
                    det.put("pollutantType", p.getPollutantType());
                    det.put("unit", p.getUnit());
                    det.put("remark1", p.getRemark1());
                    String dangerNum = p.getRemark2();
                    // isDanger turns true once any row's remark2 parses to a number above zero,
                    // and the check is skipped after that.
                    boolean anRou = StringUtils.isNumber2(dangerNum);
                    if (anRou&& !isDanger) {
                        BigDecimal bd2 = new BigDecimal(dangerNum);

                        if (bd2.doubleValue() > 0) {
                            isDanger = true;
                        }
                    }




                    // The danger unit is appended directly to the number, so a remark2 of "2" with
                    // danger unit U is sent as "2U".
                    dangerNum+=isNull(p.getDangerUnit());
                    det.put("remark2", dangerNum);
                    detailAr.put(det);

                }

                if (detailAr.length() > 0) {
                    reqJson.put("pollutant", detailAr);
                }
            }

            // Falls back to the ship name when the user name is empty; the result fills both
            // createdBy and applyBy.
            String dName = ConstantsP.JCJ_LOGIN_USER.getUserName();

            if (checkNull(dName)) {
                dName = ConstantsP.JCJ_LOGIN_USER.getShipName();
            }

            // fileIds holds the server ids returned by doUpFile, filled by the upload round that
            // precedes this call.
            reqJson.put("photo", fileIds);
            reqJson.put("sewageType", equiBean.getPollution_type_code());
            reqJson.put("locationCode", 1905);
            reqJson.put("emissionNum", eNum);


            reqJson.put("lat", Constants.SHIP_LAT);
            reqJson.put("lon", Constants.SHIP_LON);
            reqJson.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);


            reqJson.put("sysid", ConstantsP.JCJ_SYS_ID);
            reqJson.put("applyShipName", shipName);
            reqJson.put("createdBy", dName);
            reqJson.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            reqJson.put("applyBy", dName);
            reqJson.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            reqJson.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());

            reqJson.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));

            reqJson.put("mmsi", mssi);
            reqJson.put("equipmentId", equiBean.getId());
            reqJson.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
            reqJson.put("strust", strust);

            String nPeo = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
            reqJson.put("peopleOnline", checkNull(nPeo) ? "0" : nPeo);

            // Sends the keys of the chosen dictionary entries; the submit click has already
            // ensured both are non-null before this path can run.
            reqJson.put("nation", shipNationBean.getKey());
            reqJson.put("shipType", shipType.getKey());

            // Only an explicit "has toxic content" choice (selDanger 1) marks the application
            // dangerous; 0 and -1 both send the safe type.
            EnumDanger dangerEnum = EnumDanger.SAFE;

            if (selDanger == 1) {
                dangerEnum = EnumDanger.DANGER;
            }

            reqJson.put("isAngerou", dangerEnum.getType());

            if (selDanger == 1) {
                reqJson.put("angerouName", angerouName);
            }


            JSONArray upList = new JSONArray();

            JSONObject oneObj = new JSONObject();

            oneObj.put("receiveVo", receiveVo);
            // allowance comes from NumberUtil's conversion while standardQuantity comes from the
            // local getstandardQuantity; for 500 in kilograms the local one passes 500 and 1000.0
            // to NumberUtil.divNumberDoulbe, and cubic metres or tons pass 500 through unchanged.
            double eEnum = NumberUtil.getstandardQuantity(eNum, qUnit);
            oneObj.put("allowance", eEnum);

            oneObj.put("eleId", eleId);
            oneObj.put("deviceName", "未知");
            oneObj.put("dictPolutionType", equiBean.getPollution_type_code());
            oneObj.put("pollutantsNum", eNum);
            // quantityUnit records the unit the user picked, so the server receives both the raw
            // and the converted number.
            oneObj.put("standardQuantity", getstandardQuantity(eNum, qUnit));
            oneObj.put("quantityUnit", qUnit);
            oneObj.put("dischargeBoatName", shipName);
            oneObj.put("dischargeBoatMmsi", mssi);
            oneObj.put("receivingLocation", eleId);

            oneObj.put("receivingTime", getNowTime());

            oneObj.put("serviceEquipmentId", equiBean.getId());

            reqJson.put("upList", oneObj);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The request is tagged with this activity so OkGo can match it to this screen; the
        // overlay stays visible until a callback hides it.
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();

        PostRequest<String> postRequest = OkGo.<String>post(URLUtilP.POLLUTE_QRcodeApply_URL).headers(headers).params(params).upJson(reqJson.toString());
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body().toString();
                    // isJson returns null for a body that is not JSON, leaving code at -1.
                    JSONObject obj = isJson(res);
                    int code = -1;
                    if (null != obj && obj.has("code")) {
                        code = obj.getInt("code");
                    }

                    // On success the final dialog's confirm button closes the screen.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        showMessage("提交成功");
                        playVoice("提交成功");
                        tofinsishDialog("提交成功");
                        btnSubmit.setFocusable(true);
                        return;
                    }


                    // A null obj makes has() throw here, which drops to the catch and shows the
                    // generic failure tip; otherwise the server message is shown, or a default
                    // text when it is empty.
                    String msg = "";
                    if (obj.has("msg")) {
                        msg = obj.getString("msg");
                    }
                    btnSubmit.setFocusable(true);
                    msg = StringUtils.isStrEmpty(msg) ? "提交失败" : msg;
                    SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderScanActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText(msg)
                            .setConfirmText("知道了")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    showTips("提交失败");
                    btnSubmit.setFocusable(true);
                } finally {
                    hideLoading();
                }
            }

            // A transport failure re-enables the submit button and only shows a toast.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                btnSubmit.setFocusable(true);
                ToastUtil.makeText(PollutionOrderScanActivity.this, "网络故障");
                hideLoading();
            }
        });
    }


    /**
     * Adds len to the running total nowSize, which upPic resets to zero before each round, and
     * shows the total on the progress bar.
     */
    private void freshPaBar(int len) {
        nowSize = nowSize + len;
        prBar.setProgress(nowSize);
    }

    /**
     * totalCount is the number of files in the current upload round; MyHandler compares
     * uploadCount with it.
     */
    private int nowSize = 0;
    private int totalCount = 0;

    /**
     * Fetches the ship's storage bins and decides whether to submit directly, ask for
     * confirmation, or reject the quantity. It is reached only from MyHandler after every photo in
     * a round uploaded successfully.
     */
    public void getStorage() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());


        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onError(Response<String> response) {


            }

            @Override
            public void onSuccess(JSONObject obj, String shipGuid) {
                try {
                    // Any code other than OK ends here with nothing shown and no submission.
                    int dCode = obj.getInt("code");

                    String str = etSewageNum.getText().toString().trim();

                    BigDecimal bd;


                    // The text is trimmed before parsing, matching the earlier checks on the
                    // same field.
                    bd = new BigDecimal(str);


                    // The quantity is compared as entered, without converting its unit.
                    double eNum = bd.doubleValue();

                    if (CodeEnum.CODE_0K.getType() == dCode) {
                        // A JSON null in data turns into the string "null" through String.valueOf,
                        // so this test treats null data like missing data.
                        if (obj.has("data") && !"null".equals(String.valueOf(obj.get("data")))) {
                            JSONObject sL = obj.getJSONObject("data");
                            if (null != sL) {

                                if (sL.has("shipStorageBinVo")) {
                                    JSONArray aFileId = sL.getJSONArray("shipStorageBinVo");
                                    Double lCapacity = 0.0;
                                    Type type = new TypeToken<ArrayList<StorageBean>>() {
                                    }.getType();
                                    try {
                                        if (detailHashMap.size() > 0) {
                                            for (Integer key : detailHashMap.keySet()) {
                                                PolluteDetail p = detailHashMap.get(key);
                                            }
                                        }
                                        // Gson turns the bin array into StorageBean objects; a
                                        // malformed array lands in the inner catch and nothing is
                                        // submitted.
                                        List<StorageBean> list = (List<StorageBean>) new Gson().fromJson(aFileId.toString(), type);
                                        if (null != list && list.size() > 0) {
                                            for (int t = 0; t < list.size(); t++) {
                                                // Only bins whose type equals the equipment's
                                                // pollution type code count; with matching
                                                // capacities 40 and 30 the total is 70.
                                                if (list.get(t).getType().equals(equiBean.getPollution_type_code())) {
                                                    Double dGet = Double.valueOf(list.get(t).getPollutantCapacity());
                                                    lCapacity = lCapacity + dGet;
                                                }
                                            }
                                        }

                                        // With capacity 70, a quantity of 80 is rejected with a
                                        // tip, while 60 goes straight to toSubmitData.
                                        if (lCapacity > 0) {
                                            if (eNum > lCapacity) {

                                                showTipDialog("污染物数量超出集污仓储量，请重新填写！");

                                                return;
                                            } else {
                                                toSubmitData();
                                            }
                                        } else {
                                            // No matching capacity means no capacity check; above
                                            // 100, for example 150, the user must confirm before
                                            // toSubmitData runs, while 20 submits immediately.
                                            if (eNum > 100) {

                                                tipDialog = new SweetAlertDialog(PollutionOrderScanActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                                        .setTitleText("提示")
                                                        .setContentText("污染物数量过大，请确认提交！")
                                                        .setConfirmText("好的")
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                toSubmitData();
                                                                sDialog.dismiss();

                                                            }
                                                        });
                                                // This confirmation can be cancelled, and cancelling
                                                // leaves the application unsent.
                                                tipDialog.setCancelable(true);
                                                tipDialog.show();


                                            } else {
                                                toSubmitData();
                                            }


                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    // Response data without a bin list follows the same over-100
                                    // confirmation rule.
                                    if (eNum > 100) {

                                        tipDialog = new SweetAlertDialog(PollutionOrderScanActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                                .setTitleText("提示")
                                                .setContentText("污染物数量过大，请确认提交！")
                                                .setConfirmText("好的")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        toSubmitData();
                                                        sDialog.dismiss();

                                                    }
                                                });
                                        tipDialog.setCancelable(true);
                                        tipDialog.show();
                                    } else {

                                        toSubmitData();
                                    }
                                }


                            }

                        } else {
                            // Missing or null data also falls back to the over-100 confirmation
                            // rule.
                            if (eNum > 100) {

                                tipDialog = new SweetAlertDialog(PollutionOrderScanActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                        .setTitleText("提示")
                                        .setContentText("污染物数量过大，请确认提交！")
                                        .setConfirmText("好的")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                toSubmitData();
                                                sDialog.dismiss();

                                            }
                                        });
                                tipDialog.setCancelable(true);
                                tipDialog.show();

                            } else {
                                toSubmitData();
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
        }));
    }


    /**
     * uploadCount counts successful uploads in the current round; fileIds collects the server ids
     * those uploads return.
     */
    private int uploadCount = 0;
    private JSONArray fileIds = new JSONArray();

    /**
     * Created during construction on the main thread, so the no-argument Handler posts to the main
     * looper and the counters and views are touched there.
     */
    Handler upHandler = new MyHandler();

    /**
     * Serialises upload results from the OkGo callbacks: what 1 is one success, what 0 one
     * failure.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // When the last file of a round succeeds, for example the third of three, the
                    // overlay and progress bar are hidden and the storage check starts.
                    uploadCount++;
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        getStorage();
                    }
                    break;
                case 0:
                    // A failure shows a tip but does not reset uploadCount; the next upPic call
                    // does that.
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
     * Uploads up to four files in one round. It waits for receiveVo because the application cannot
     * be sent without it.
     */
    public void upPic(ArrayList<File> list) {

        if (StringUtils.isStrEmpty(receiveVo)) {
            showTipDialog("正在生成参数...");
            return;
        }


        if (list.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }

        // Counters and ids are reset before any request starts, so results from an earlier round
        // do not add to this one.
        nowSize = 0;
        totalCount = list.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        // All requests are started at once; their callbacks finish in any order, and MyHandler
        // only counts them.
        for (int fi = 0; fi < list.size(); fi++) {
            File fp = list.get(fi);
            doUpFile(fp);
        }
    }

    private String city_name = "";

    /**
     * Posts one file as a multipart request and reports the result to upHandler.
     */
    public void doUpFile(File file) {

        HttpHeaders headers = new HttpHeaders();
        // The upload service uses its own token header name and value, different from the
        // application requests.
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();

        // The file goes in the multipart field named mf.
        params.put("mf", file);
        // 打印上传的参数
        System.out.println(params.toString());
        OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        freshPaBar((int) progress.currentSize);
                        int uploadLen = (int) progress.currentSize;
                        prBar.setProgress(uploadLen);
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String sWinInfo = response.body();
                            // An empty body shows a tip but sends no message, so uploadCount does
                            // not move for this file.
                            if (sWinInfo == null || "".equals(sWinInfo)) {
                                showTips("上传图片失败");
                                return;
                            }

                            JSONObject obj = new JSONObject(sWinInfo);
                            int dCode = -1;
                            if (obj.has("code")) {
                                dCode = obj.getInt("code");
                            }

                            // Success is counted even when the response carries no fileId, in
                            // which case fileIds simply gets no entry for this file.
                            if (CodeEnum.CODE_0K.getType() == dCode) {
                                if (obj.has("fileId")) {
                                    fileIds.put(obj.getString("fileId"));
                                }

                                upHandler.sendEmptyMessage(1);

                            } else {
                                upHandler.sendEmptyMessage(0);
                            }


                            String dMsg = "";
                            if (obj.has("msg")) {
                                dMsg = obj.getString("msg");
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
     * Returns null instead of throwing when the text is not a JSON object; callers must check for
     * null.
     */
    @Override
    public JSONObject isJson(String content) {
        JSONObject josObj = null;
        try {
            josObj = new JSONObject(content);
        } catch (Exception e) {
        }
        return josObj;
    }


    /**
     * Runs after Saripaar validation; rejects text that is not numeric and a value of zero, so
     * "0.0" fails, before opening the confirmation dialog.
     */
    private void toSubmit() {

        String str = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(str)) {
            showTipDialog("请输入有效的数量");
            return;
        }

        try {
            double eNum = Double.parseDouble(str);
            if (eNum == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            submitTipDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Cubic metres and tons pass through unchanged; kilograms are handed to
     * NumberUtil.divNumberDoulbe with 1000.0; any other unit name is also returned unchanged.
     */
    private double getstandardQuantity(double eNum, String u) {
        double returnNum = eNum;
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(u) || PulluteUnitEnum.TON.getName().equals(u)) {
            return returnNum;
        }

        if (PulluteUnitEnum.KG.getName().equals(u)) {
            returnNum = NumberUtil.divNumberDoulbe(eNum, 1000.0);
        }
        return returnNum;
    }

    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    /**
     * Shows each error on its field; errors on views that are not EditText are ignored.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }


    @Override
    public void getDataFrom_Dialog(String data) {
    }

    public void loginTimeOUT() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    /**
     * Replaces any visible GPS prompt with a new one whose positive button opens the system
     * location settings. The result of that screen comes back through onActivityResult and is
     * handed to TakePhoto like any other result.
     */
    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (null != gpsDialog && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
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
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(cameraPath + filename)));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Queues the compressed path of each returned image under a random id, appending to upFileList
     * and photoAdapter in the same order so deletion by position stays aligned.
     */
    private void showImg(ArrayList<TImage> imageLists) {

        ArrayList<OneUpFileBean> upList = new ArrayList<>();


        for (int i = 0; i < imageLists.size(); i++) {
            OneUpFileBean oneUpFileBean = new OneUpFileBean(UUID.randomUUID().toString(), imageLists.get(i).getCompressPath(), "" + i);
            upList.add(oneUpFileBean);
        }

        upFileList.addAll(upList);

        photoAdapter.addAll(upList);
        llPhotos.setAdapter(photoAdapter);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {

            //将请求结果传递EasyPermission库处理
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses TakePhoto's own gallery and enables image correction for every later capture or pick.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Compression keeps the raw image, so the camera file at cameraPath stays on disk for
     * takeSuccess to register.
     */
    final void configCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Starts a camera capture straight away into a new millisecond-named file under cameraPath;
     * the parent folder is created first because TakePhoto writes the capture to this URI.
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

    /**
     * Confirmation dialog for charge and danger. It resets the danger choice and the dangerous name
     * on every open. Detail rows added earlier stay on screen and are submitted.
     */
    public void submitTipDlg() {
        if (null != tDialog && tDialog.isVisible()) {
            tDialog.dismiss();
        }

        // isFree is read when the dialog opens, so a policy answer arriving after that only shows
        // on the next open.
        if (isFree == 0) {
            Free_default = "免费";
        } else if (isFree == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        angerouName="";
        selDanger=-1;
        // Any earlier instance is dismissed above; the dialog cannot be cancelled by back, only by
        // its buttons.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_apply_pollute_tip) //实现自定义效果
                .setWidth(400)  //设置弹窗宽度
                .setScreenWidthAspect(this, 0.8f)  //设置弹窗宽度(参照屏幕插值)
                .setTag("dig1")
                .setDimAmount(0.6f)       //灰度深浅
                .setCancelableOutside(true)  //弹窗外是否可以点击
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        // The type name comes from the preloaded map only when the code is
                        // non-empty and the map exists; otherwise an empty name is shown.
                        String pCode = equiBean.getPollution_type_code();
                        String sName = "";
                        if (!checkNull(pCode) && null != ConstantsP.POLUTION_TYPES_MAP) {
                            sName = ConstantsP.POLUTION_TYPES_MAP.get(pCode);
                        }


                        String nPeo = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                        checkNull(nPeo);


                        // shipType is non-null here because the submit click refuses to reach this
                        // dialog without one.
                        String tip = "      贵船为<font color='#0EA997'>" + isNull(shipType.getVal()) + "</font>排放的污染物种类为<font color='#0EA997'>" +
                                isNull(sName) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>" +
                                Free_default + "</font>.";
                        TextView tv_content = (TextView) bindViewHolder.getView(R.id.tv_content);
                        tv_content.setText(Html.fromHtml(tip));


                        RadioGroup group = bindViewHolder.getView(R.id.ll_check);

                        // Keeps selDanger in step with the radio buttons and shows the
                        // toxic-detail area only for the "has toxic content" choice.
                        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                RadioButton ck_sel_has = bindViewHolder.getView(R.id.ck_sel_has);

                                if (ck_sel_has.isChecked()) {
                                    selDanger = 1;
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    selDanger = 0;
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                }

                            }
                        });

                        //sewage -> 0; rubbish -> 1; oilsewage -> 2; otherrubbish -> 3; badoil -> 4; toxicliquid -> 5

                        int sId = -1;

                        boolean isEmp = checkNull(pCode);
                        if (!isEmp) {
                            switch (pCode) {
                                case "sewage":
                                    sId = 0;
                                    break;
                                case "rubbish":
                                    sId = 1;
                                    break;
                                case "oilsewage":
                                    sId = 2;
                                    break;
                                case "otherrubbish":
                                    sId = 3;
                                    break;
                                case "badoil":
                                    sId = 4;
                                    break;
                                case "toxicliquid":
                                    sId = 5;
                                    break;
                                default:
                                    break;
                            }
                        }


                        int checkId = -1;

                        // Sewage is preset to "no toxic content" and hides the other option; oily
                        // sewage, bad oil and toxic liquid are preset to "has toxic content" and
                        // hide "no". Rubbish, other rubbish and unknown codes get no preset, so
                        // selDanger stays -1 until the user picks.
                        if (sId != -1) {
                            switch (sId) {

                                case 0:
                                    //无毒 选中 无毒
                                    checkId = R.id.ck_sel_no;

                                    bindViewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);

                                    break;
                                case 2:
                                    checkId = R.id.ck_sel_has;
                                    bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);

                                    break;

                                case 4:
                                    //有毒 选中 有毒
                                    checkId = R.id.ck_sel_has;
                                    bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    break;
                                case 5:
                                    //有毒 选中 有毒
                                    checkId = R.id.ck_sel_has;
                                    bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }

                        // The listener is registered before this check call, so the preset also
                        // sets selDanger and the detail-area visibility.
                        if (checkId != -1) {
                            group.check(checkId);
                        }

                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_add_polute, R.id.et_ship_type)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                // Re-checks the choice against the pollution type on confirm,
                                // using the same code-to-index mapping as the preset above.
                                String pCode = equiBean.getPollution_type_code();
                                boolean isEmp = checkNull(pCode);
                                if (!isEmp) {
                                    int pIndx = -1;
                                    switch (pCode) {
                                        case "sewage":
                                            pIndx = 0;
                                            break;
                                        case "rubbish":
                                            pIndx = 1;
                                            break;
                                        case "oilsewage":
                                            pIndx = 2;
                                            break;
                                        case "otherrubbish":
                                            pIndx = 3;
                                            break;
                                        case "badoil":
                                            pIndx = 4;
                                            break;
                                        case "toxicliquid":
                                            pIndx = 5;
                                            break;
                                        default:
                                            break;
                                    }


                                    if (pIndx != -1) {
                                        switch (pIndx) {
                                            case 0:
                                                //无毒 选中 无毒
                                                if (selDanger == 1) {
                                                    showTipDialog("只允许排放无毒污水");
                                                    return;
                                                }
                                                break;
                                            case 2:
                                                //有毒 选中 有毒
                                                if (selDanger == 0) {
                                                    showTipDialog("含有污水为有毒类污染物");
                                                    return;
                                                }
                                                break;

                                            case 4:
                                                //有毒 选中 有毒
                                                if (selDanger == 0) {
                                                    showTipDialog("残油废油为有毒类污染物");
                                                    return;
                                                } else {
                                                }
                                                break;
                                            case 5:
                                                //有毒 选中 有毒
                                                if (selDanger == 0) {
                                                    showTipDialog("排放的污染物为有毒类污染物");
                                                    return;
                                                } else {
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }


                                // Still -1 means neither option was chosen, which only happens for
                                // types without a preset.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }

                                // For a toxic choice the description is stored in angerouName
                                // before the empty check, so toSubmitData sends what was typed.
                                if (selDanger == 1) {
                                    String danName = viewHolder.<EditText>getView(R.id.et_danger_detail).getText().toString().trim();
                                    angerouName=danName;
                                    if (checkNull(danName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }
                                }


                                // Starts the upload round; the dialog closes right away while
                                // uploads and the storage check continue in the background.
                                doSubmit();
                                tDialog.dismiss();
                                break;
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            // The ship type can also be changed from inside this dialog; while the
                            // list is not loaded a short message shows instead.
                            case R.id.et_ship_type:
                                if (null != shipTypeDlg) {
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
                .create()
        ;

        tDialog.setCancelable(false);
        tDialog.show();
    }


    /**
     * Asks the server for an application voucher; receiveVo is set only when the response is OK
     * and data is non-empty.
     */
    public void generateVo() {
        loadingNormalDialog();

        HttpParams queryPa = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", EnumVoType.APPLY.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }


        System.out.println("开始=" + new Date().toString());

        PostRequest<String> postRequest = OkGo.<String>post(URLUtilP.POLLUTE_GET_voucher_URL).headers(headers).params(queryPa).upJson(jsonObject.toString());

        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject obj = new JSONObject(response.body().toString());
                    int resultCode = obj.getInt("code");
                    // Response code 1001 is handed to the base class's login-timeout handling.
                    if (1001 == resultCode) {

                        fourFreeLoginTimeOut();

                        return;
                    }

                    if (CodeEnum.CODE_0K.getType() == resultCode) {
                        String data = obj.optString("data");
                        if (StringUtils.isStrNotEmpty(data)) {
                            receiveVo = data;
                        }
                    } else {
                        obj.getString("msg");
                        showTipDialog("生成单证号失败");
                    }
                } catch (JSONException e) {
                    showTipDialog("生成单证号失败");
                    e.printStackTrace();
                } finally {
                    // finally also runs after the 1001 return, so the overlay is hidden in every
                    // JSON-parsable case.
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
     * Fetches whether receiving at this location is charged for the equipment's pollution type.
     * The overlay is shown before the guard, so it only gets hidden again when a request is
     * actually sent and answers.
     */
    public void queryIsFree() {
        loadingNormalDialog();
        if (eleId != -1 && null != equiBean) {
            HttpHeaders headers = new HttpHeaders();
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            HttpParams params = new HttpParams();
            params.put("type", equiBean.getPollution_type_code());
            params.put("eleId", eleId);
            OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.GetPolicy_URL, new IDoHttp() {
                @Override
                public void onSuccess(JSONObject obj, String s) {
                    if (null == obj) {
                        hideLoading();
                        return;
                    }
                    try {
                        int code = obj.getInt("code");
                        // isFree changes only for an OK response with non-null data; otherwise it
                        // keeps its previous value.
                        if (CodeEnum.CODE_0K.getType() == code && obj.has("data") && !"null".equals(String.valueOf(obj.get("data")))) {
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
    }

    DialogFragment dialogFragment = null;

    /**
     * Set by toSubmitData when a detail row carries a positive danger number.
     */
    boolean isDanger = false;

    /**
     * ButterKnife routes clicks on these ids here.
     */
    @OnClick({R.id.bt_ship_type, R.id.btn_ship_nation, R.id.btn_add_bin, R.id.btn_submit, R.id.rl_add_photo, R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_ship_type:
                if (null != shipTypeDlg) {
                    shipTypeDlg.show();
                }
                break;
            case R.id.btn_ship_nation:
                if (null != nationDlg) {
                    nationDlg.show();
                }
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_add_bin:
                // The add-detail dialog only makes sense with subtypes to choose from; an empty or
                // missing list shows a tip.
                if (sonDetail == null || sonDetail.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }
                List<String> lStr = new ArrayList<>();
                for (int d = 0; d < sonDetail.size(); d++) {
                    lStr.add(sonDetail.get(d).getSubdivision());
                }
                if (lStr.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }

                // dialogDetail is built in onCreate from the same sonDetail list, so it exists
                // whenever this branch gets past the checks above.
                if (dialogDetail != null) {
                    dialogDetail.show();
                }

                break;
            case R.id.btn_submit:
                // Submission needs a ship position, so a missing latitude or longitude opens the
                // location-settings prompt instead.
                if (null == Constants.SHIP_LAT || null == Constants.SHIP_LON) {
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

                // Passing validation calls onValidationSucceeded, which continues with toSubmit.
                validator.validate();
                break;
            case R.id.rl_add_photo:
                // Stops adding at exactly four queued photos; a multi-pick can still add several
                // at once, which the checks above and upPic catch later.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
        }
    }


    /**
     * Builds, without showing, the dialog for one detail row: subtype, quantity, unit, optional
     * concentration for oil subtypes, and a danger amount with unit. Confirm adds the row through
     * addOneDetail.
     */
    public void initPolluteDlg(final List<SonDetail> sonList) {
        if (null != dialogDetail && dialogDetail.isVisible()) {
            dialogDetail.dismiss();
        }

        dialogDetail = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_add_pollute_detail) //实现自定义效果
                .setWidth(400)  //设置弹窗宽度
                .setScreenWidthAspect(this, 0.8f)  //设置弹窗宽度(参照屏幕插值)
                .setTag("DialogInland")
                .setDimAmount(0.6f)       //灰度深浅
                .setCancelableOutside(true)  //弹窗外是否可以点击
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {


                        NiceSpinner sp_type = (NiceSpinner) bindViewHolder.getView(R.id.et_sewage_type);
                        NiceSpinner sp_unit = (NiceSpinner) bindViewHolder.getView(R.id.sp_unit);

                        NiceSpinner sp_danger = (NiceSpinner) bindViewHolder.getView(R.id.et_danger_unit);

                        // The unit spinners share the listUnit field, so a selected index can be
                        // looked up directly in listUnit when confirming.
                        ArrayAdapter<String> aa = new ArrayAdapter<>(PollutionOrderScanActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sp_danger.setAdapter(aa);
                        sp_danger.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                        List<String> pStr = new ArrayList<>();

                        for (int p = 0; p < sonList.size(); p++) {
                            SonDetail s = sonList.get(p);
                            pStr.add(s.getSubdivision());
                        }
                        ArrayAdapter<String> adapterType = new ArrayAdapter<>(PollutionOrderScanActivity.this, android.R.layout.simple_spinner_item, pStr);
                        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sp_type.setAdapter(adapterType);
                        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Subtypes whose name contains either listed substring show the
                                // concentration area; confirm then requires a numeric
                                // concentration.
                                SonDetail sd = sonList.get(sp_type.getSelectedIndex());
                                String sub = sd.getSubdivision();
                                if (null != sub && (sub.contains("残油") || (sub.contains("油污水")))) {
                                    View oilLayout = bindViewHolder.getView(R.id.ll_oil);
                                    oilLayout.setVisibility(View.VISIBLE);
                                } else {
                                    View oilLayout = bindViewHolder.getView(R.id.ll_oil);
                                    oilLayout.setVisibility(View.GONE);
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        // Applies the same rule to the initial selection, since no selection event
                        // fires for the preset item.
                        int pSel = sp_type.getSelectedIndex();

                        if (pSel != -1) {
                            SonDetail sd = sonList.get(pSel);
                            String sub = sd.getSubdivision();
                            if (null != sub) {
                                if (sub.contains("残油") || (sub.contains("油污水"))) {
                                    View oilLayout = bindViewHolder.getView(R.id.ll_oil);
                                    oilLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }


                        ArrayAdapter<String> adapterUnit = new ArrayAdapter<String>(PollutionOrderScanActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sp_unit.setAdapter(adapterUnit);
                        sp_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                            case R.id.btn_confirm:
                                // The quantity must be numeric; it is converted through BigDecimal
                                // when the detail is built below.
                                String sewageNum = viewHolder.<EditText>getView(R.id.et_sewage_num).getText().toString().trim();
                                if (!StringUtils.isNumber2(sewageNum)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }

                                int uInt = viewHolder.<NiceSpinner>getView(R.id.sp_unit).getSelectedIndex();
                                if (uInt == -1) {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                }


                                // The unit index comes from a spinner backed by listUnit, so it is
                                // valid for listUnit here.
                                String quantityUnit = listUnit.get(uInt);
                                String instruEdit = "";
                                // The concentration is required only while the oil area is
                                // visible; for other subtypes it stays empty.
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    instruEdit = viewHolder.<EditText>getView(R.id.et_Degrees).getText().toString().trim();
                                    if (!StringUtils.isNumber2(instruEdit)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }

                                // The danger unit is optional; with no selection, null is stored
                                // as the danger unit.
                                int cIndex = viewHolder.<NiceSpinner>getView(R.id.et_danger_unit).getSelectedIndex();
                                String daName = cIndex != -1 ? listUnit.get(cIndex) : null;


                                //明细
                                SonDetail selSonDetail = null;


                                int t = viewHolder.<NiceSpinner>getView(R.id.et_sewage_type).getSelectedIndex();
                                if (t != -1) {
                                    selSonDetail = sonList.get(t);
                                }

                                if (null == selSonDetail) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }

                                String sDange = viewHolder.<EditText>getView(R.id.et_danger_num).getText().toString().trim();

                                // The danger amount is taken as typed without a numeric check;
                                // toSubmitData only treats it as dangerous when it parses to a
                                // positive number.
                                PolluteDetail detail = new PolluteDetail(new BigDecimal(sewageNum).doubleValue(), selSonDetail.getPollution_code(), instruEdit, sDange, quantityUnit, selSonDetail.getSubdivision(),daName);
                                addOneDetail(detail);
                                tDialog.dismiss();
                                break;
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create()
        ;
        dialogDetail.setCancelable(false);
    }


    /**
     * Adds a row view and its data under a new key; the key is also the view's tag so the delete
     * button removes exactly this entry.
     */
    public void addOneDetail(PolluteDetail detail) {
        final OnePolluteDetailView sdOut = new OnePolluteDetailView(this, detail);
        // Post-increment: the first row gets key 0, the next 1, and after deleting key 0 the third
        // row still gets 2.
        final int tIndex = nowDetialIndex++;
        detailHashMap.put(tIndex, detail);

        sdOut.setTag(tIndex);
        sdOut.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the key back from the tag, then removes both the data entry and the view,
                // keeping map and screen in step.
                int nIid = (int) sdOut.getTag();
                detailHashMap.remove(nIid);


                llPolluteMain.removeView(sdOut);
            }
        });
        llPolluteMain.addView(sdOut);
    }


}
