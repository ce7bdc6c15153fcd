/*
 * Runs one discharge into a smart collection device, from voucher to final record. onCreate reuses
 * the voucher cached in ConstantsP.EquipLastData, or calls generateVo, which caches the session
 * and calls checkstatus on the vendor URLs picked from the device code. The start button calls
 * getnumber, which fills the quantity and sets status to "1" once the device reports the end.
 * Submitting passes field checks, Saripaar, toSubmit and the submitTipDlg confirm, and then
 * doSubmit uploads each photo. When upHandler has counted every success, toSubmitData posts the
 * record with fileIds, the detailHashMap entries and the voucher, and a successful post clears the
 * cache.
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
import com.garnevio.ses.domain.cj.SmartEquipCodeEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.StorageBean;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.san.EquiBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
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
 * 智能化设备  扫描
 */

public class PollutionOrderEquipScanSmartActivity extends BaseActivity implements Validator.ValidationListener,
        EasyPermissions.PermissionCallbacks, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener, InvokeListener {

    private static int DEFAULT_HINT_SIZE = 8;
    private static final int RC_APP_PERMISSIN = 9999;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private static int hintSize = 8;
    private List<MyPartner> mData1 = new ArrayList<>();
    private ArrayAdapter<String> adapterUnit;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    int limitSel = 4;
    /**
     * Created once by getTakePhoto, which onCreate calls before anything else. showSelDialog reads
     * this field directly, so it relies on that first call having run.
     */
    TakePhoto takePhoto;
    @Order(1)
    @NotEmpty(message = "船舶名称不能为空")
    EditText beditShipName;
    /**
     * Only non-emptiness and a maximum length of 20 characters are checked for this field.
     */
    @Order(2)
    @Length(max = 20, message = "MMSI为9位")
    @NotEmpty(message = "请输入MMSI")
    EditText beditMmsi;
    /**
     * Holds the quantity text that toSubmit and toSubmitData parse. getnumber and zeroapply also
     * write into it.
     */
    @Order(5)
    @NotEmpty(message = "请输入污染物数量")
    EditText etSewageNum;
    /**
     * Shows the chosen nation name only; the value that is sent is the key held in shipNationBean.
     */
    EditText btnShipNation;
    /**
     * Shows the chosen ship type name only; the value that is sent is the key held in shipType.
     */
    EditText btShipType;
    RelativeLayout rlAddPhoto;
    LinearLayout llBasetitleBack;
    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;
    ImageButton ibtnBasetitleQuery;
    TextView tvBasetitleBack;
    ProgressBar prBar;
    ImageView ivShipPic;
    TextView tvShipNation;
    TextView tvShipN;
    private ActionSheetDialog nationDlg;      //国籍类型选择对话框
    private ActionSheetDialog shipTypeDlg;          //船舶分类选择对话框
    private ActionSheetDialog dialogParter;
    /**
     * initView always sets this: to the user's nation when EnumNation has a matching type, and to
     * China otherwise. The nation sheet replaces it, and its key is sent as "nation".
     */
    private CommonDict shipNationBean = null;
    /**
     * initView sets this from the user's type code and name when both are present, or to the
     * inland-boat entry when SHIP_TYPES_LIST exists. It can therefore stay null, which the submit
     * click checks before validating.
     */
    private CommonDict shipType = null;
    /**
     * Sent unchanged as "strust" in toSubmitData. The concentration read in the detail dialog is a
     * separate local variable of the same name.
     */
    private String strust = "1";
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_end)
    Button btnEnd;
    @BindView(R.id.cardSearch_img)
    ImageView cardSearchImg;
    @BindView(R.id.cardSearch_view)
    LinearLayout searchCardView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_ship_pic)
    ImageView ivPhoto;
    @BindView(R.id.emptyView)
    EmptyView empty;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_pollute_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.ll_pollute_detail)
    LinearLayout llPolluteDetail;
    @BindView(R.id.btn_add_bin)
    RoundButton btnAddBin;
    /**
     * Main unit spinner, filled by initUnitSpinner. toSubmitData reads adapterUnit at this
     * spinner's selected index.
     */
    NiceSpinner spUnit;
    /**
     * Device record from the "bean" extra. Its clever code picks the URL set, and its pollution
     * type code drives the unit list, the confirm dialog and every request body.
     */
    private EquiBean equiBean = null;
    /**
     * Detail types from the "sonDetails" extra. An empty list makes the add-detail button show a
     * notice instead of opening the dialog.
     */
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    /**
     * Holds year, month counted from 1, day, hour and minute, in that order. It is filled before
     * the picker opens and used as the picker's initial selection.
     */
    int[] today = new int[5];
    /**
     * Units offered for the total and for each detail. The detail dialog's spinners are built from
     * this same list, so their selected indices index straight into it.
     */
    List<String> listUnit = new ArrayList<>();                  //排放量单位
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * Shows the same items as upFileList in the same order. Removal goes through both at one index
     * so the two stay aligned.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Receiving location id parsed from the "eleId" extra. -1 means none, and queryIsFree then
     * sends no request.
     */
    private long eleId = -1;
    /**
     * Charging policy returned by queryIsFree; it stays -1 until a response sets it. submitTipDlg
     * turns 0, 1 and any other value into three different wordings.
     */
    long isFree = -1;
    /**
     * Location name from the intent. checkstatus sends it as text and generateVo stores it in the
     * cached session.
     */
    Serializable eleName = null;
    /**
     * Device code taken from the bean. It is sent as deviceId to every device endpoint and chooses
     * which URL set onCreate builds.
     */
    private String equipcode = null;
    /**
     * These three device endpoints stay empty unless the device code contains one of the prefixes
     * tested in onCreate.
     */
    private String checkurl = "";
    private String getnumberurl = "";
    private String getrecordurl = "";
    public FragmentManager fragmentManager;
    private Validator validator;
    DialogFragment dialogFragment = null;
    /**
     * Turned on in toSubmitData when any detail's remark2 holds a number greater than zero.
     */
    boolean isDanger = false;
    private String city_name = "";
    private String smartDevice = null;
    private int cropHeight = 700;
    private int cropWidth = 700;

    /**
     * Shared by showTipDialog and tofinsishDialog. showTipDialog dismisses the open one first, so
     * tips do not stack on screen.
     */
    private SweetAlertDialog tipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and handed the saved state before super.onCreate, so its pending
        // capture state is back before the rest of creation runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_equipscansmart);
        // Binds the @BindView fields and the @OnClick handler; every bound view used below depends
        // on this call.
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("智能投放");

        // Shows the loading layer. The callbacks of generateVo, checkstatus and queryIsFree hide
        // it again when their responses arrive.
        showLoading();
        //初始化国籍列表
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }

        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        // A cached session means a voucher was already issued for an unfinished discharge, so it
        // is reused, and neither a new voucher nor a status check is requested. generateVo's
        // callback reads equiBean and eleName, which are set further down in this method.
        if (ConstantsP.EquipLastData != null) {
            try {
                receiveVo = ConstantsP.EquipLastData.getString("applyVo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            generateVo();
        }

        // Pan mode moves the window rather than resizing it when the keyboard opens, keeping the
        // focused field in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Serializable equipObj = getIntent().getSerializableExtra("bean");
        Serializable sonDetail = getIntent().getSerializableExtra("sonDetails");
        Serializable eleIdObj = getIntent().getSerializableExtra("eleId");
        eleName = getIntent().getSerializableExtra("eleName");
        // The device code is tested with contains in the order shown, so the first listed prefix
        // found wins. A code containing none of them leaves all three URLs empty.
        if (equipObj != null) {
            equiBean = (EquiBean) equipObj;
            if (equiBean != null) {
                equipcode = equiBean.getClever_code();
                if (equipcode.contains("FR")) {
                    checkurl = URLUtilP.FR_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_CHECKSTATUS;
                    getnumberurl = URLUtilP.FR_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETNUMBER;
                    getrecordurl = URLUtilP.FR_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETRECORD;
                } else if (equipcode.contains("MEXA")) {
                    checkurl = URLUtilP.MEXA_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_CHECKSTATUS;
                    getnumberurl = URLUtilP.MEXA_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETNUMBER;
                    getrecordurl = URLUtilP.MEXA_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETRECORD;
                } else if (equipcode.contains("TQ")) {
                    checkurl = URLUtilP.TQ_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_CHECKSTATUS;
                    getnumberurl = URLUtilP.TQ_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETNUMBER;
                    getrecordurl = URLUtilP.TQ_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETRECORD;
                } else if (equipcode.contains("LZD")) {
                    checkurl = URLUtilP.LZD_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_CHECKSTATUS;
                    getnumberurl = URLUtilP.LZD_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETNUMBER;
                    getrecordurl = URLUtilP.LZD_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETRECORD;
                } else if (equipcode.contains("ZJ")) {
                    checkurl = URLUtilP.ZJ_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_CHECKSTATUS;
                    getnumberurl = URLUtilP.ZJ_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETNUMBER;
                    getrecordurl = URLUtilP.ZJ_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETRECORD;
                } else if (equipcode.contains("KYB")) {
                    checkurl = URLUtilP.KYB_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_CHECKSTATUS;
                    getnumberurl = URLUtilP.KYB_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETNUMBER;
                    getrecordurl = URLUtilP.KYB_SMARTEQUIP_URL + URLUtilP.SMARTEQUIP_GETRECORD;
                }
            }
        }
        // This local shadows the field. It is cast to the list type, stored and used to build the
        // detail dialog; a failed cast is only printed, and no dialog is built.
        if (sonDetail != null) {
            try {
                this.sonDetail = (ArrayList<SonDetail>) sonDetail;
                initPolluteDlg(this.sonDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // eleId arrives as a String. A value that fails to parse leaves eleId at -1, and
        // queryIsFree then skips its request.
        if (eleIdObj != null) {
            try {
                eleId = Long.parseLong((String) eleIdObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queryIsFree();
        }
        etSewageNum.setFocusable(true);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The unit list is built after the extras are read, because it depends on equiBean's
        // pollution type code.
        initUnitSpinner();
        initView();
        initPhotoView();
        fragmentManager = getSupportFragmentManager();

        // Asks for the camera and storage permissions up front; when both are already held, no
        // prompt appears.
        requestCodeQRCodePermissions();
    }


    /**
     * When the request with this code is granted, EasyPermissions runs this method again. It then
     * finds the permissions held and returns without prompting.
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
     * Builds the main unit list. When POLUTION_TO_UNIT has entries and maps the device's pollution
     * type, only that unit is offered; otherwise only kilograms is. For example, a type mapped to
     * cubic metres offers just cubic metres, and an unmapped type offers just kilograms.
     */
    private void initUnitSpinner() {
        // A new list replaces the field. The detail dialog reads the field when it binds, so it
        // picks up this list even though that dialog was built earlier in onCreate.
        listUnit = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            //按设备的污染物类型限定单位
            String unitName = ConstantsP.POLUTION_TO_UNIT.get(equiBean.getPollution_type_code());
            if (unitName != null) {
                listUnit.add(unitName);
            }
        }
        if (listUnit.size() == 0) {
            listUnit.add(PulluteUnitEnum.KG.getName());
        }
        adapterUnit = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * 图片
     */
    private void initPhotoView() {
        // Photos are laid out in a three-column grid.
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(grid);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View view, int position) {
                // The bound check removes from upFileList and the adapter at the same index,
                // keeping the two lists aligned.
                if (position < upFileList.size()) {
                    upFileList.remove(position);
                    photoAdapter.remove(position);
                }
            }

            @Override
            public void onShowBigPic(View view, int position) {
                // If the clicked view is visible, it is hidden instead of opening the large image.
                // Otherwise the photo's path is passed to ShowBigImageActivity.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                } else {
                    //显示大图
                    Intent intent = new Intent(PollutionOrderEquipScanSmartActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Speaks msg only when msg is not empty, the speech engine exists and is initialised, sound is
     * not muted in MapSource, and nothing is already playing. In every other case the call is
     * silent.
     */
    private void playVoice(String msg) {
        if (StringUtils.isStrEmpty(msg)) {
            return;
        }
        if (SpeechUtil.speech != null
                && !MapSource.current_no_sound) {
            if (SpeechUtil.speech.TTS_INT_OK) {
                if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                } else {
                    SpeechUtil.speech.play(msg);
                }
            }

        }
    }

    /**
     * Builds TakePhoto lazily and wraps it with TakePhotoInvocationHandler. Calls that need
     * permissions then pass through invoke below before they run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending capture state together with the activity's state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initLaydate() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String now_time = sf.format(new Date());
    }

    /**
     * Shows a non-cancelable notice that only its confirm button closes. Any tip dialog still
     * showing is dismissed first.
     */
    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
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
        // Forwards every result to TakePhoto, so captured images reach takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prefills ship name, MMSI, ship type and nation from the logged-in user. The nation falls
     * back to China when it is absent or not found in EnumNation. The ship type falls back to the
     * inland-boat entry when the user lacks a full type and SHIP_TYPES_LIST exists.
     */
    private void initView() {
        String shipName = ConstantsP.JCJ_LOGIN_USER.getShipName();
        beditShipName.setText(isNull(shipName));
        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
        }
        String typeId = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String typeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        boolean setT = false;
        if (!checkNull(typeId) && !checkNull(typeName)) {
            shipType = new CommonDict();
            shipType.setKey(typeId);
            shipType.setVal(typeName);
            btShipType.setText(typeName);
            setT = true;

        }
        String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
        boolean setN = false;
        if (!checkNull(nation)) {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            // The stored nation key is matched against each EnumNation type; on a match, the
            // display name comes from the enum entry.
            for (EnumNation enumNation : EnumNation.values()) {
                if (enumNation.getType().equals(nation)) {
                    shipNationBean.setVal(enumNation.getName());
                    btnShipNation.setText(isNull(enumNation.getName()));
                    setN = true;
                    break;
                }
            }
        }
        if (!setN) {
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
        if (!setT && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            btShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
    }

    /**
     * Calendar months count from zero, so 1 is added; January is stored as 1.
     */
    private void initDateTime() {

        java.util.Calendar now = java.util.Calendar.getInstance();
        today[0] = now.get(java.util.Calendar.YEAR);
        today[1] = now.get(java.util.Calendar.MONTH) + 1;
        today[2] = now.get(java.util.Calendar.DAY_OF_MONTH);
        today[3] = now.get(java.util.Calendar.HOUR_OF_DAY);
        today[4] = now.get(java.util.Calendar.MINUTE);
    }

    /**
     * Opens a date-time picker preset to the current minute. The choice is written into view as
     * year-month-day hour:minute, built from the strings the picker passes back.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Calendar c = java.util.Calendar.getInstance();
        try {
            c.setTime(new Date());
            today[0] = c.get(Calendar.YEAR);
            today[1] = c.get(Calendar.MONTH) + 1;
            today[2] = c.get(Calendar.DAY_OF_MONTH);
            today[3] = c.get(Calendar.HOUR_OF_DAY);
            today[4] = c.get(Calendar.MINUTE);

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
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null,
                null
                , null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * Shows the loading layer with error type 1, the same state that showLoading sets.
     */
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }

    }

    /**
     * Hides the loading layer. The request callbacks call it once a response or an error arrives,
     * so the layer stops covering the form.
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    public void showMessage(String msg) {
        ToastUtil.makeTextFast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after Saripaar validation passes. The quantity must pass isNumber2 and also parse as a
     * double before the confirm dialog opens; a parse failure is only printed and nothing opens.
     */
    private void toSubmit() {
        String ssNum = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(ssNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        Double aDouble;
        try {
            aDouble = Double.parseDouble(ssNum);
            submitTipDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取标准方量或吨
     *
     * @param sewageNum
     * @param unit
     * @return
     */
    private double getstandardQuantity(double sewageNum, String unit) {
        double standardQuantity = sewageNum;
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(unit)) {
        } else if (PulluteUnitEnum.TON.getName().equals(unit)) {
        } else if (PulluteUnitEnum.KG.getName().equals(unit)) {
            //千克转吨需要除以1000
            standardQuantity = NumberUtil.divNumberDoulbe(sewageNum, 1000);
        }
        return standardQuantity;
    }

    /**
     * Returns the current time as yyyy-MM-dd HH:mm:ss, which is sent as the receiving time.
     */
    private String getNowTime() {
        Date nowTime = new Date();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timeFormat.format(nowTime);
    }

    /**
     * Turns each photo path in upFileList into a File, in the same order, and hands the list to
     * upPic. Submission then continues only through the upload callbacks.
     */
    private void doSubmit() {
        ArrayList<File> fileList = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            File file = new File(upFileList.get(i).getPath());
            fileList.add(file);
        }
        upPic(fileList);
    }

    /**
     * 上传图片
     *
     * @param fileList
     */
    public void upPic(final ArrayList<File> fileList) {
        if (StringUtils.isStrEmpty(receiveVo)) {
            showTipDialog("正在生成参数...");
            return;
        }
        if (fileList.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }
        nowSize = 0;
        totalCount = fileList.size();
        // fileIds is rebuilt for each attempt, so ids from an earlier attempt are not sent again.
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < fileList.size(); i++) {
            doUpFile(fileList.get(i));
        }
    }

    /**
     * 提交
     */
    private void toSubmitData() {
        // The submit button loses focus while the request is out, and each response callback gives
        // it back.
        btnSubmit.setFocusable(false);
        JSONObject submitJO = new JSONObject();
        // Photos are required; with none, a notice is shown and nothing is posted.
        if (upFileList.size() == 0) {
            showTipDialog("请先上传污染无照片");
            return;
        }
        String mmsi = beditMmsi.getText().toString();
        String shipName = beditShipName.getText().toString().trim();
        String ssNum = etSewageNum.getText().toString().trim();
        // The unit is read from adapterUnit at the main spinner's selected index.
        String unitName = adapterUnit.getItem(spUnit.getSelectedIndex());
        double sewageNum = 0d;
        if (!StringUtils.isNumber2(ssNum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        // BigDecimal parses the text, already checked by isNumber2, before converting it to a
        // double; for example "12.50" becomes 12.5.
        sewageNum = new BigDecimal(ssNum).doubleValue();

        try {
            // The details still shown on the form are sent here.
            if (detailHashMap != null && detailHashMap.size() > 0) {
                JSONArray pollutants = new JSONArray();
                // Each detail becomes one pollutant entry, and the map's iteration order decides
                // the order of the array.
                for (Integer key : detailHashMap.keySet()) {
                    JSONObject oneObj = new JSONObject();
                    PolluteDetail polluteDetail = detailHashMap.get(key);
                    oneObj.put("pollutantNum", polluteDetail.getPollutantNum());
                    oneObj.put("pollutantType", polluteDetail.getPollutantType());
                    oneObj.put("unit", polluteDetail.getUnit());
                    oneObj.put("remark1", polluteDetail.getRemark1());
                    String remark2 = polluteDetail.getRemark2();
                    // A detail whose remark2 is a number greater than zero turns isDanger on.
                    // Non-numeric remark2 text leaves the flag as it was.
                    if (StringUtils.isNumber2(remark2)) {
                        if (!isDanger && new BigDecimal(remark2).doubleValue() > 0) {
                            isDanger = true;
                        }
                    }

                    // remark2 is sent as its own text with the danger unit, as returned by isNull,
                    // appended directly after it.
                    oneObj.put("remark2", remark2 + isNull(polluteDetail.getDangerUnit()));
                    pollutants.put(oneObj);
                }
                // An empty array is not sent, and the pollutant key is then left out entirely.
                if (pollutants.length() > 0) {
                    submitJO.put("pollutant", pollutants);
                }
            }

            // The user name falls back to the ship name when it is empty. The result is sent as
            // both the creator and the applicant.
            String userName = ConstantsP.JCJ_LOGIN_USER.getUserName();
            if (checkNull(userName)) {
                userName = ConstantsP.JCJ_LOGIN_USER.getShipName();
            }
            // Holds the file ids collected from the successful uploads, in the order their
            // responses arrived.
            submitJO.put("photo", fileIds);
            submitJO.put("sewageType", equiBean.getPollution_type_code());
            submitJO.put("locationCode", 1905);
            submitJO.put("emissionNum", sewageNum);
            submitJO.put("lat", Constants.SHIP_LAT);
            submitJO.put("lon", Constants.SHIP_LON);
            submitJO.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            submitJO.put("sysid", ConstantsP.JCJ_SYS_ID);
            submitJO.put("applyShipName", shipName);
            submitJO.put("createdBy", userName);
            submitJO.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            submitJO.put("applyBy", userName);
            submitJO.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            submitJO.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            // This is the same spinner value already read into unitName above.
            submitJO.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));
            submitJO.put("receiveVo", receiveVo);//applyvo
            submitJO.put("smartDevice", smartDevice);//物联网智能化设备编码
            submitJO.put("mmsi", mmsi);
            submitJO.put("equipmentId", equiBean.getId());
            submitJO.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
            submitJO.put("strust", strust);
            String peopleOnline = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
            if (checkNull(peopleOnline)) {
                peopleOnline = "0";
            }
            submitJO.put("peopleOnline", peopleOnline);
            submitJO.put("nation", shipNationBean.getKey());
            submitJO.put("shipType", shipType.getKey());
            // selDanger is 0 or 1 here, because the confirm dialog refuses -1. A value of 1 sends
            // the danger type and also the name typed in that dialog.
            submitJO.put("isAngerou", selDanger == 1 ? EnumDanger.DANGER.getType() : EnumDanger.SAFE.getType());

            if (selDanger == 1) {
                submitJO.put("angerouName", angerouName);
            }
            JSONArray upList = new JSONArray();
            // The receipt entry carries the raw amount and unit plus two derived amounts.
            // allowance comes from NumberUtil.getstandardQuantity and standardQuantity from the
            // local method, which turns 2500 kilograms into 2.5.
            JSONObject oneUpOver = new JSONObject();
            oneUpOver.put("receiveVo", receiveVo);
            oneUpOver.put("allowance", NumberUtil.getstandardQuantity(sewageNum, unitName));
            oneUpOver.put("eleId", eleId);
            oneUpOver.put("deviceName", "未知");
            oneUpOver.put("dictPolutionType", equiBean.getPollution_type_code());
            oneUpOver.put("pollutantsNum", sewageNum);
            oneUpOver.put("standardQuantity", getstandardQuantity(sewageNum, unitName));
            oneUpOver.put("quantityUnit", unitName);
            oneUpOver.put("dischargeBoatName", shipName);
            oneUpOver.put("dischargeBoatMmsi", mmsi);
            // eleId is sent both as the location id and as the receiving location.
            oneUpOver.put("receivingLocation", eleId);
            oneUpOver.put("receivingTime", getNowTime());
            oneUpOver.put("serviceEquipmentId", equiBean.getId());
            submitJO.put("upList", oneUpOver);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Shows the loading layer until the response's finally block or onError hides it.
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();

        OkGo.<String>post(URLUtilP.POLLUTE_QRcodeApply_URL).headers(headers).params(params).upJson(submitJO.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    JSONObject json = isJson(body);
                    int code = -1;
                    if (json != null && json.has("code")) {
                        code = json.getInt("code");
                    }
                    // Success clears the cached session and its flag, so the next scan starts with
                    // a new voucher. It then shows a dialog whose confirm closes the screen.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        ConstantsP.EquipLastData = null;
                        ConstantsP.isEquipLast = false;
                        tofinsishDialog("提交成功");
                        btnSubmit.setFocusable(true);
                    } else {
                        // The server's msg is shown when present; otherwise a generic failure text
                        // is used.
                        String msg = "";
                        if (json.has("msg")) {
                            msg = json.getString("msg");
                        }
                        btnSubmit.setFocusable(true);
                        if (StringUtils.isStrEmpty(msg)) {
                            msg = "提交失败";
                        }
                        SweetAlertDialog pDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText(msg)
                                .setConfirmText("知道了")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                });
                        pDialog.setCancelable(false);
                        pDialog.show();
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
                ToastUtil.makeText(PollutionOrderEquipScanSmartActivity.this, "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * 刷新上传进度条
     *
     * @param curr
     */
    private void freshPaBar(int curr) {
        // Adds curr to nowSize, the running total since upPic reset it, and shows that total on
        // the progress bar.
        nowSize += curr;
        prBar.setProgress(nowSize);
    }

    /**
     * Checks the entered quantity against the ship's storage bins before submitting. The type
     * compared is that of the detail visited last in detailHashMap. A matching bin whose capacity
     * is below the quantity stops with a notice; otherwise toSubmitData runs. With no bins or no
     * bin list, any quantity over 100 stops: 120 is refused and 80 is submitted.
     */
    public void getStorage() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        String polutionType = null;
        if (detailHashMap != null && detailHashMap.size() > 0) {
            JSONArray pollutants = new JSONArray();
            for (Integer key : detailHashMap.keySet()) {
                JSONObject oneObj = new JSONObject();
                PolluteDetail polluteDetail = detailHashMap.get(key);
                polutionType = polluteDetail.getPollutantType();
            }
        }
        System.out.println("开始=" + new Date().toString());
        final String finalPolutionType = polutionType;
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(PollutionOrderEquipScanSmartActivity.this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {

            @Override
            public void onSuccess(JSONObject jsonObj, String response) {
                try {
                    int code = jsonObj.getInt("code");
                    String ssNum = etSewageNum.getText().toString();
                    double sewageNum = new BigDecimal(ssNum).doubleValue();
                    // data must be present and must not read as the text null; otherwise nothing
                    // further happens.
                    if (CodeEnum.CODE_0K.getType() == code && jsonObj.has("data") && !"null".equals(String.valueOf(jsonObj.get("data")))) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        if (data != null) {
                            if (data.has("shipStorageBinVo")) {
                                JSONArray array = data.getJSONArray("shipStorageBinVo");
                                ArrayList<StorageBean> storageBeanList = new ArrayList<StorageBean>();
                                Type listType = new TypeToken<ArrayList<StorageBean>>() {
                                }.getType();
                                try {
                                    storageBeanList = new Gson().fromJson(array.toString(), listType);
                                    if (storageBeanList != null && storageBeanList.size() > 0) {
                                        for (int i = 0; i < storageBeanList.size(); i++) {
                                            // Only bins whose type matches the chosen pollution
                                            // type are compared against their capacity.
                                            if (storageBeanList.get(i).getType() == finalPolutionType) {
                                                if (sewageNum > Double.valueOf(storageBeanList.get(i).getPollutantCapacity())) {
                                                    showTipDialog("污染物数量超出集污仓容量，请重新填写！");
                                                    return;
                                                }
                                            }
                                        }
                                        toSubmitData();
                                        return;
                                    } else {
                                        if (sewageNum > 100) {
                                            showTipDialog("污染物数量过大，请重新填写！");
                                            return;
                                        }
                                        toSubmitData();
                                        return;
                                    }
                                } catch (Exception e) {
                                    // A Gson parse failure ends the check silently, without
                                    // submitting.
                                    return;
                                }
                            } else {
                                if (sewageNum > 100) {
                                    showTipDialog("污染物数量过大，请重新填写！");
                                    return;
                                }
                                toSubmitData();
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Network errors are ignored in this request, and nothing is submitted.
            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }
        }));
    }


    /**
     * Number of successful uploads in the current attempt. Reaching totalCount triggers
     * toSubmitData.
     */
    private int uploadCount = 0;//上传图片成功张数
    /**
     * Number of files sent in the current attempt, set by upPic.
     */
    private int totalCount = 0;
    /**
     * Ids returned by the upload endpoint, sent as "photo".
     */
    private JSONArray fileIds = new JSONArray();

    /**
     * 上传文件
     *
     * @param file
     */
    public void doUpFile(File file) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", file);

        System.out.println(params.toString());
        OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL).isMultipart(true).headers(headers).params(params).tag(this).execute(new StringCallback() {

            @Override
            public void uploadProgress(Progress progress) {
                // The bar is set twice here: freshPaBar shows the running total in nowSize, then
                // this line shows this file's own uploaded size, which is what stays on screen.
                freshPaBar((int) progress.currentSize);
                prBar.setProgress((int) progress.currentSize);
                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    if (null == body || "".equals(body)) {
                        showTips("上传图片失败");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(body);
                    int check = -1;
                    if (jsonObject.has("code")) {
                        check = jsonObject.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == check) {
                        if (jsonObject.has("fileId")) {
                            fileIds.put(jsonObject.getString("fileId"));
                        }
                        // The count goes through the handler, so the shared counters change only
                        // inside handleMessage.
                        upHandler.sendEmptyMessage(1);
                    } else {
                        upHandler.sendEmptyMessage(0);
                    }
                    String msg = "";
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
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
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper.
     */
    Handler upHandler = new MyHandler();

    /**
     * Message 1 counts one finished upload and submits when all are done: with three photos, the
     * third success makes uploadCount 3, equal to totalCount. Message 0 shows a failure and hides
     * the bar, and the count can then no longer reach the total in this attempt.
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
                        //执行提交
                        toSubmitData();
                    }
                    break;
            }
        }
    }

    @Override
    public JSONObject isJson(String result) {
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Photos picked for upload, capped at four by the add and submit checks. Each entry's path
     * points to the compressed image.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    /**
     * 以下为照片选择相关
     **/
    private int maxSize = 100 * 1024;//图片主力压缩大小
    /**
     * The larger of the width and height limits, 700 pixels, becomes the compression pixel cap.
     */
    private int picHeight = 700;//图片最大高度
    private int picWidth = 700;
    /**
     * Photos taken with the camera are written to the DCIM Camera folder on external storage,
     * under the name that each capture sets in filename.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Name of the latest capture; takeSuccess uses it to register that file with the media store.
     */
    String filename = "";

    /**
     * Compresses each picked image to about maxSize, 100 KB, and at most 700 pixels on the longer
     * side, while keeping the raw file.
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
     * Wraps each image's compressed path in a new OneUpFileBean with a random id and its index
     * within this batch as text. The batch is then added to upFileList and the adapter in the same
     * order; a second batch of one photo gets index "0" again.
     */
    private void showImg(ArrayList<TImage> images) {
        ArrayList<OneUpFileBean> tempList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            OneUpFileBean bean = new OneUpFileBean(UUID.randomUUID().toString(), images.get(i).getCompressPath(), i + "");
            tempList.add(bean);
        }
        upFileList.addAll(tempList);
        photoAdapter.addAll(tempList);
        llPhotos.setAdapter(photoAdapter);
    }

    /**
     * Set when a capture starts, so that takeSuccess also registers the new file with the media
     * store.
     */
    boolean isTake = false;

    /**
     * Uses TakePhoto's own gallery and lets it correct the image rotation.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Starts a camera capture directly, with no chooser. Compression and options are applied
     * first, then a time-stamped file in the camera folder is prepared, creating the folder if
     * needed, and its Uri is passed to TakePhoto.
     */
    private void showSelDialog() {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";

        File file = new File(cameraPath, filename);
        if (!file.getParentFile().exists()) //判断文件目录是否存在
        {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * Kept so that a second call dismisses the previous prompt before showing a new one.
     */
    private AlertDialog gpsDialog;

    /**
     * 打开系统GPS设置弹出提示框。
     * 注意，该消息有时候需要进入设置界面手动开启后才能生效
     *
     * @param context
     */
    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                PollutionOrderEquipScanSmartActivity.this
                                        .startActivityForResult(intent, 887);

                                dialog.dismiss();
                            }
                        })
                .show();
    }

    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);

            } else if (view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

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
     * Shows a non-cancelable notice whose confirm closes the activity; it is used after a
     * successful submission.
     */
    @Override
    public void tofinsishDialog(String msg) {
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        PollutionOrderEquipScanSmartActivity.this.finish();
                        sDialog.dismiss();

                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Adds the returned images to the photo list. For camera captures, it also inserts the file
     * into MediaStore with its path, name, type and size, and broadcasts a media scan so galleries
     * list it.
     */
    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);

            Uri uri = getContentResolver()
                    .insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse(cameraPath + filename)));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {


    }

    /**
     * 接收单证号
     */
    private String receiveVo = "";

    /**
     * Requests a new receive voucher number. A 1001 code goes to fourFreeLoginTimeOut and stops.
     * The OK code with non-empty data stores the voucher, caches device, details, location and
     * voucher in ConstantsP.EquipLastData, then calls checkstatus. Any other code, or a JSON
     * error, shows the voucher failure notice.
     */
    public void generateVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtilP.POLLUTE_GET_voucher_URL).headers(headers).params(params).upJson(obj.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    int code = jsonObj.getInt("code");
                    if (1001 == code) {
                        fourFreeLoginTimeOut();
                        return;
                    }
                    if (CodeEnum.CODE_0K.getType() == code) {
                        String data = jsonObj.optString("data");
                        if (StringUtils.isStrNotEmpty(data)) {
                            receiveVo = data;
                            ConstantsP.EquipLastData = new JSONObject();
                            ConstantsP.EquipLastData.put("equipBean",equiBean);
                            ConstantsP.EquipLastData.put("sonDetails",sonDetail);
                            ConstantsP.EquipLastData.put("eleId",eleId);
                            // The "applyVo" key written here is the one onCreate reads back to
                            // reuse the voucher.
                            ConstantsP.EquipLastData.put("eleName",eleName.toString());
                            ConstantsP.EquipLastData.put("applyVo",receiveVo);
                            checkstatus();
                        }
                    } else {
                        String s = jsonObj.getString("msg");
                        if (StringUtils.isStrEmpty(s)) {
                        }
                        showTipDialog("生成单证号失败");
                    }
                } catch (JSONException e) {
                    showTipDialog("生成单证号失败");
                    e.printStackTrace();
                }finally {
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
     * 初始化国籍选择弹出框
     *
     * @param shipNationList
     */
    public void initNation(final ArrayList<CommonDict> shipNationList) {
        List<String> nationListStr = new ArrayList<>();
        for (int i = 0; i < shipNationList.size(); i++) {
            nationListStr.add(shipNationList.get(i).getVal());
        }
        nationDlg = new ActionSheetDialog(this, nationListStr.toArray(new String[nationListStr.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    PollutionOrderEquipScanSmartActivity.this.shipNationBean = shipNationList.get(position);
                    String nation = shipNationBean.getVal();
                    btnShipNation.setText(isNull(nation));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 初始化船舶类型弹出框
     *
     * @param shipTypeList
     */
    public void initShipType(final ArrayList<CommonDict> shipTypeList) {
        List<String> nationListStr = new ArrayList<>();
        for (int i = 0; i < shipTypeList.size(); i++) {
            nationListStr.add(shipTypeList.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this, nationListStr.toArray(new String[nationListStr.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    PollutionOrderEquipScanSmartActivity.this.shipType = shipTypeList.get(position);
                    String typeName = shipType.getVal();
                    btShipType.setText(isNull(typeName));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private TDialog tDialog;

    /**
     * Opens the confirmation dialog, which states ship type, pollutant name and charging policy
     * and asks whether toxic pollutants are included. Its confirm button checks the answer against
     * the pollution type and requires a danger name when the answer is yes. It also requires
     * status "1", and only then calls doSubmit and closes.
     */
    public void submitTipDlg() {
        if (tDialog != null && tDialog.isVisible()) {
            tDialog.dismiss();
        }
        // isFree 0 reads as free, 1 as charged, and -1 or any other value as not yet known.
        if (isFree == 0) {
            Free_default = "免费";
        } else if (isFree == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        // Each opening of the dialog resets the danger choice and its name, so earlier choices
        // never carry over into a new submit.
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
                    public void bindView(BindViewHolder bindViewHolder) {
                        // The pollutant's display name is looked up in POLUTION_TYPES_MAP by code;
                        // with no code or no map, the name stays empty.
                        String polutionCode = equiBean.getPollution_type_code();
                        String polutionName = "";
                        if (!checkNull(polutionCode) && ConstantsP.POLUTION_TYPES_MAP != null) {
                            polutionName = ConstantsP.POLUTION_TYPES_MAP.get(polutionCode);
                        }
                        String peopleOnline = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                        if (!checkNull(peopleOnline)) {
                        } else {
                            peopleOnline = "0";
                        }

                        // The text is HTML, so the three values show in the highlight colour.
                        String content = "      贵船为<font color='#0EA997'>" + isNull(shipType.getVal()) + "</font>" + "排放的污染物种类为<font color='#0EA997'>" + isNull(polutionName) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>" + Free_default + "</font>" + ".";
                        TextView textView = (TextView) bindViewHolder.getView(R.id.tv_content);
                        textView.setText(Html.fromHtml(content));


                        final RadioGroup group = bindViewHolder.getView(R.id.ll_check);
                        // Every change in the radio group sets selDanger from the yes button, and
                        // the toxic detail area is shown only for yes.
                        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                RadioButton yesRb = bindViewHolder.getView(R.id.ck_sel_has);
                                if (yesRb.isChecked()) {
                                    selDanger = 1;
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    selDanger = 0;
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                }
                            }
                        });

                        // Some types preset the answer and hide the other choice: sewage forces
                        // no, while oilsewage, badoil and toxicliquid force yes. rubbish,
                        // otherrubbish and a missing code leave both choices open with nothing
                        // checked. Checking a button in code fires the listener above, so
                        // selDanger is set too.
                        boolean checkNull = checkNull(polutionCode);
                        int checkID = -1;
                        switch (checkNull ? "" : polutionCode) {
                            case "sewage":
                                //无毒污水
                                checkID = R.id.ck_sel_no;
                                bindViewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                break;
                            case "rubbish":
                                //生活垃圾
                                break;
                            case "oilsewage":
                                //含有污水
                                checkID = R.id.ck_sel_has;
                                bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                break;
                            case "otherrubbish":
                                //其他垃圾
                                break;
                            case "badoil":
                                //残油废油
                                checkID = R.id.ck_sel_has;
                                bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                break;
                            case "toxicliquid":
                                //有毒液散
                                checkID = R.id.ck_sel_has;
                                bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);

                                break;
                        }
                        if (checkID != -1) {
                            group.check(checkID);
                        }

                    }

                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_add_polute, R.id.et_ship_type)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View view, final TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                // The type rules are checked again here, and a 0 or 1 that breaks
                                // them stops the confirm with a notice; for example, badoil with
                                // the answer no is refused.
                                String polutionCode = equiBean.getPollution_type_code();
                                boolean checkNull = checkNull(polutionCode);
                                if (!checkNull) {
                                    switch (polutionCode) {
                                        case "badoil":
                                            //残油废油必须选择含有毒类污染物
                                            if (selDanger == 0) {
                                                showTipDialog("残油废油为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "toxicliquid":
                                            //有毒液散
                                            if (selDanger == 0) {
                                                showTipDialog("排放的污染物为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "sewage":
                                            //无毒污水
                                            if (selDanger == 1) {
                                                showTipDialog("只允许排放无毒污水");
                                                return;
                                            }
                                            break;
                                        case "oilsewage":
                                            //含有污水
                                            if (selDanger == 0) {
                                                showTipDialog("含有污水为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "otherrubbish":
                                            //其他垃圾
                                            break;
                                        case "rubbish":
                                            //生活垃圾
                                            break;
                                    }
                                }
                                // With no answer yet, which is possible for the types without a
                                // preset, the confirm stops.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }

                                if (selDanger == 1) {
                                    angerouName = ((EditText) holder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }
                                }

                                // status stays "0" until getnumber reports that the discharge
                                // ended or zeroapply runs.
                                if ("0".equals(status)) {
                                    showTipDialog("未获取到最终数量，暂不可提交！");
                                    return;
                                }

                                // doSubmit only starts the uploads; the record is posted after all
                                // of them succeed.
                                doSubmit();
                                tDialog.dismiss();
                                break;
                            // The dialog's ship-type field reopens the same sheet that the main
                            // form uses.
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

    public void loginTimeOUT() {

    }

    /**
     * Sets the same state as loadingNormalDialog. showNumberLoading uses a different error type
     * while a quantity is being fetched.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void showNumberLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(7);
        }
    }

    /**
     * One handler serves every listed view; ButterKnife routes each click here by id.
     */
    @OnClick({
            R.id.bt_ship_type, R.id.btn_ship_nation
            , R.id.rl_add_photo
            , R.id.btn_start, R.id.btn_end, R.id.btn_submit, R.id.iv_basetitle_back, R.id.btn_add_bin
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ship_type:
                if (shipTypeDlg != null) {
                    shipTypeDlg.show();
                }
                break;
            case R.id.btn_ship_nation:
                if (nationDlg != null) {
                    nationDlg.show();
                }
                break;
            case R.id.btn_add_bin:
                // The type list is rebuilt only to confirm that at least one detail type exists.
                // dialogDetail exists only when the sonDetails extra was given.
                if (sonDetail == null || sonDetail.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }
                List<String> typeList = new ArrayList<>();
                for (int i = 0; i < sonDetail.size(); i++) {
                    typeList.add(sonDetail.get(i).getSubdivision());
                }
                if (typeList.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }

                if (dialogDetail != null) {
                    dialogDetail.show();
                }
                break;
            case R.id.btn_start:
                //开始提交执行，获取数量
                getnumber();
                break;
            case R.id.btn_end:
                // Ends without a new device reading: the quantity becomes the last fetched number,
                // 0.0 if none was fetched, and status becomes "1".
                zeroapply();
                break;
            // Checks run in order: location, a photo count from one to four, nation, then ship
            // type. Only after these does Saripaar validation run, and its success leads to
            // toSubmit.
            case R.id.btn_submit:
                //提交
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(PollutionOrderEquipScanSmartActivity.this);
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
            case R.id.iv_basetitle_back:
                // Leaving asks for confirmation only while a session is cached; confirming clears
                // the cache and its flag before closing. With no cached session, the back control
                // does nothing.
                if (ConstantsP.EquipLastData != null) {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("尚未完成污染物投放，是否确认退出投放!")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    ConstantsP.EquipLastData = null;
                                    ConstantsP.isEquipLast = false;
                                    finish();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            });
                    pDialog.setCancelable(true);
                    pDialog.show();
                }
                break;
            case R.id.rl_add_photo:
                // Adding stops at four photos, matching the cap that the submit click and upPic
                // check again.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
        }

    }


    /**
     * Charging wording shown in the confirm dialog; it is set from isFree each time that dialog
     * opens.
     */
    private String Free_default = "免费";
    private String noType = "0";

    /**
     * Detail entry dialog, built in onCreate from the sonDetails extra and shown by the add-detail
     * button.
     */
    private TDialog dialogDetail = null;
    /**
     * Next key for detailHashMap. It only grows, so deleted keys are never reused.
     */
    private int nowDetialIndex = 0;//现在已有明细编号
    /**
     * Running total of uploaded bytes, shown by freshPaBar and reset by upPic.
     */
    private int nowSize = 0;//当前已上传大小

    /**
     * 初始化明细编辑框
     *
     * @param sonDetail
     */
    public void initPolluteDlg(final List<SonDetail> sonDetail) {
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
                    public void bindView(BindViewHolder bindViewHolder) {
                        NiceSpinner spType = bindViewHolder.getView(R.id.et_sewage_type);
                        NiceSpinner spUnit = bindViewHolder.getView(R.id.sp_unit);

                        NiceSpinner spDangerUnit = bindViewHolder.getView(R.id.et_danger_unit);
                        ArrayAdapter<String> adapterUnit2 = new ArrayAdapter<String>(PollutionOrderEquipScanSmartActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spDangerUnit.setAdapter(adapterUnit2);
                        spDangerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });

                        List<String> divisionType = new ArrayList<String>();
                        for (int i = 0; i < sonDetail.size(); i++) {
                            divisionType.add(sonDetail.get(i).getSubdivision());
                        }
                        ArrayAdapter<String> adapterDivision = new ArrayAdapter<String>(PollutionOrderEquipScanSmartActivity.this, android.R.layout.simple_spinner_item, divisionType);
                        adapterDivision.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spType.setAdapter(adapterDivision);
                        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                SonDetail sonDetail1 = sonDetail.get(spType.getSelectedIndex());
                                String type = sonDetail1.getSubdivision();
                                //残油、油污水需要填写浓度
                                if (type != null && (type.contains("残油") || type.contains("油污水"))) {
                                    bindViewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                } else {
                                    bindViewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });

                        // The current selection is checked once on bind; this path only shows the
                        // oil row and never hides it.
                        int index = spType.getSelectedIndex();
                        if (index != (-1)) {
                            SonDetail sonDetail1 = sonDetail.get(index);
                            String type = sonDetail1.getSubdivision();
                            //残油、油污水需要填写浓度
                            if (type != null && (type.contains("残油") || type.contains("油污水"))) {
                                bindViewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }

                        //明细数量单位
                        ArrayAdapter<String> adapterUnit = new ArrayAdapter<String>(PollutionOrderEquipScanSmartActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spUnit.setAdapter(adapterUnit);
                        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View view, TDialog tDialog) {

                        switch (view.getId()) {

                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                String yongwhz = ((EditText) holder.getView(R.id.et_sewage_num)).getText().toString().trim();
                                NiceSpinner anUnit = holder.getView(R.id.sp_unit);

                                int unitIndex = anUnit.getSelectedIndex();
                                String unit = "";
                                if (unitIndex == -1) {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                } else {
                                    // The index maps into listUnit because the unit adapter was
                                    // built from that same list.
                                    unit = listUnit.get(unitIndex);
                                }
                                //残油、油污水需要填写浓度
                                String strust = "";
                                // Concentration is read only when the oil row is showing;
                                // otherwise it is sent empty.
                                if (holder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    strust = ((EditText) holder.getView(R.id.et_Degrees)).getText().toString().trim();
                                    if (!StringUtils.isNumber2(strust)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }
                                String dangerUnit = null;
                                NiceSpinner tempSpinner = holder.getView(R.id.et_danger_unit);
                                int tempIndex = tempSpinner.getSelectedIndex();
                                // The danger unit is optional; with nothing selected it stays
                                // null.
                                if (tempIndex != -1) {
                                    dangerUnit = listUnit.get(tempIndex);
                                }
                                int index = ((NiceSpinner) holder.getView(R.id.et_sewage_type)).getSelectedIndex();
                                SonDetail sonDetail1 = null;
                                if (index != (-1)) {
                                    sonDetail1 = sonDetail.get(index);
                                }
                                if (sonDetail1 == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }
                                String dangerNum = ((EditText) holder.getView(R.id.et_danger_num)).getText().toString().trim();
                                // The quantity text is checked before this parse, so an empty
                                // or non-numeric entry shows a notice instead.
                                if (!StringUtils.isNumber2(yongwhz)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }
                                double yong = new BigDecimal(yongwhz).doubleValue();
                                PolluteDetail polluteDetail = new PolluteDetail(yong, sonDetail1.getPollution_code(), strust, dangerNum, unit, sonDetail1.getSubdivision(), dangerUnit);
                                addOneDetail(polluteDetail);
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
     * 标志是否有毒，默认-1初始状态
     */
    private int selDanger = -1;
    private String angerouName = "";//有毒明细名称

    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    /**
     * 明细添加到界面
     *
     * @param polluteDetail
     */
    public void addOneDetail(PolluteDetail polluteDetail) {
        // Shows one detail row and records its detail under a fresh key, which is stored in the
        // view's tag so that the row's delete removes the matching entry. Rows added as keys 0, 1
        // and 2, with 1 deleted, leave 0 and 2, and the next row gets key 3.
        final OnePolluteDetailView view = new OnePolluteDetailView(this, polluteDetail);
        int detailID = nowDetialIndex++;
        detailHashMap.put(detailID, polluteDetail);
        view.setTag(detailID);
        view.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer tag = (Integer) view.getTag();
                detailHashMap.remove(tag);
                llPolluteMain.removeView(view);
            }
        });
        llPolluteMain.addView(view);
    }

    /**
     * Holds a TakePhoto call that is waiting on a permission, so onRequestPermissionsResult can
     * resume it.
     */
    private InvokeParam invokeParam;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to EasyPermissions for the prompt started in onCreate, and to TakePhoto's
        // PermissionManager for a call parked in invokeParam. Exceptions from either are only
        // printed.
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
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public void showSuccessTip(String msg) {
        AlertDialogUtil.showSuccessTipMsg(this, "提示", msg, "知道了");
    }

    private PollingUtil pollingUtil = null;
    private Runnable runnable = null;
    /**
     * Last quantity read from the device, 0 until getnumber succeeds; zeroapply writes it into the
     * form.
     */
    private Double pollunum = 0d;
    private String status = "0";    //数量状态 0：未获取到最终数量，1：已获取最终数量

    public void zeroapply() {

        etSewageNum.setText(String.valueOf(pollunum));
        status = "1";
    }


    /**
     * 判断责任船是否收费
     */
    public void queryIsFree() {
        loadingNormalDialog();
        if (eleId != -1 && equiBean != null) {
            HttpHeaders headers = new HttpHeaders();
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            HttpParams params = new HttpParams();
            params.put("type", equiBean.getPollution_type_code());
            params.put("eleId", eleId);
            OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(PollutionOrderEquipScanSmartActivity.this, URLUtilP.GetPolicy_URL, new IDoHttp() {
                @Override
                public void onSuccess(JSONObject jsonObj, String response) {
                    if (jsonObj == null) {
                        PollutionOrderEquipScanSmartActivity.this.hideLoading();
                        return;
                    }
                    try {
                        int code = jsonObj.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code && jsonObj.has("data") && !"null".equals(String.valueOf(jsonObj.get("data")))) {
                            isFree = jsonObj.getLong("data");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        PollutionOrderEquipScanSmartActivity.this.hideLoading();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    PollutionOrderEquipScanSmartActivity.this.hideLoading();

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

    /**
     * 定位权限
     */
    final String rationale = "需要进行授权，否则程序无法正常工作";
    final String[] permissoins = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 先判断状态，再获取数量
     */
    private void checkstatus() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject obj = new JSONObject();
        try {
            obj.put("deviceId", equipcode);
            obj.put("sewageType", equiBean.getPollution_type_code());
            obj.put("eleName", eleName.toString());
            obj.put("applyShip", ConstantsP.JCJ_LOGIN_USER.getShipName());
            obj.put("applyMmsi", ConstantsP.JCJ_LOGIN_USER.getMmsi());
            obj.put("applyCn", ConstantsP.JCJ_LOGIN_USER.getCncode());
            obj.put("applyName", ConstantsP.JCJ_LOGIN_USER.getUserName());
            obj.put("applyContact", ConstantsP.JCJ_LOGIN_USER.getPhone());
            obj.put("lon", Constants.SHIP_LON);
            obj.put("lat", Constants.SHIP_LAT);
            obj.put("createTime", sdf.format(date));
            obj.put("applyVo", receiveVo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(checkurl).headers(headers).params(params).upJson(obj.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    JSONObject json = isJson(body);
                    int code = -1;
                    String msg = "";
                    if (json != null && json.has("code")) {
                        code = json.getInt("code");
                    }
                    if (code == SmartEquipCodeEnum.CODE_0K.getType()) {
                        msg = json.getString("msg");
                        showSuccessTip(msg);
                    } else if (code == SmartEquipCodeEnum.CODE_500.getType()) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("厂商" + SmartEquipCodeEnum.CODE_500.getName()).setConfirmText("知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                ConstantsP.EquipLastData = null;
                                //退出
                                PollutionOrderEquipScanSmartActivity.this.finish();
                            }
                        });
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                    } else if (code == SmartEquipCodeEnum.CODE_901.getType()) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText(SmartEquipCodeEnum.CODE_901.getName()).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }

                        });
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                    } else if (code == SmartEquipCodeEnum.CODE_999.getType()) {
                        // For the 999 code, the warning text comes from data.errorMsg.
                        String taskString = json.getJSONObject("data").getString("errorMsg");
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText(taskString).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                ConstantsP.EquipLastData = null;
                                //退出
                                PollutionOrderEquipScanSmartActivity.this.finish();
                            }
                        });
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("连接设备失败，请稍后再次尝试!").setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        //退出
                        PollutionOrderEquipScanSmartActivity.this.finish();
                    }
                });
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
            }
        });
    }

    /**
     * Fetches the discharged quantity for the voucher. With isEquipLast set, it asks getrecordurl
     * and fills the quantity only when isend is "是". Otherwise it asks getnumberurl, fills the
     * quantity on every reading, and marks it final only when isend is "是". In both branches,
     * status becomes "1" only in the final case.
     */
    private void getnumber() {
        if (ConstantsP.isEquipLast) {
            showNumberLoading();
            HttpHeaders headers = new HttpHeaders();
            HttpParams params = new HttpParams();
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            JSONObject obj = new JSONObject();
            try {
                obj.put("deviceId", equipcode);
                obj.put("sewageType", equiBean.getPollution_type_code());
                obj.put("applyVo", receiveVo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkGo.<String>post(getrecordurl).headers(headers).params(params).upJson(obj.toString()).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String body = response.body().toString();
                        JSONObject json = isJson(body);
                        int code = -1;
                        if (json != null && json.has("code")) {
                            code = json.getInt("code");
                        }
                        if (code == SmartEquipCodeEnum.CODE_0K.getType()) {
                            JSONObject jsonObject = null;
                            if (json.has("data")) {
                                // Empty data means there is no reading yet; a notice is shown and
                                // status stays as it was.
                                if (StringUtils.isStrNotEmpty(json.getString("data"))) {
                                    jsonObject = json.getJSONObject("data");
                                } else {
                                    hideLoading();
                                    showTips("未获取到最终投放数量");
                                    return;
                                }
                                if ("是".equals(jsonObject.getString("isend"))) {
                                    status = "1";
                                    pollunum = jsonObject.getDouble("number");
                                    etSewageNum.setText(String.valueOf(pollunum));
                                    hideLoading();
                                    showSuccessTip("获取数量成功，请点击提交完成投放！");
                                } else {
                                    hideLoading();
                                    showTips("暂未获取到最终投放数量,请确认投放完成，稍后再次尝试！");
                                }
                            }
                        } else {
                            // For the 999 code, the warning shows data.msg; every other code shows
                            // a generic failure.
                            if (code == SmartEquipCodeEnum.CODE_999.getType()) {
                                JSONObject taskObject = json.has("data") ? json.getJSONObject("data") : null;
                                String taskString = taskObject.getString("msg");
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText(taskString).setConfirmText("知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                            } else {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("获取数量失败！").setConfirmText("知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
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
                    ToastUtil.makeText(PollutionOrderEquipScanSmartActivity.this, "网络故障");
                    hideLoading();
                }
            });

        } else {
            showNumberLoading();
            HttpHeaders headers = new HttpHeaders();
            HttpParams params = new HttpParams();
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            JSONObject obj = new JSONObject();
            try {
                obj.put("deviceId", equipcode);
                obj.put("sewageType", equiBean.getPollution_type_code());
                obj.put("applyVo", receiveVo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkGo.<String>post(getnumberurl).headers(headers).params(params).upJson(obj.toString()).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String body = response.body().toString();
                        JSONObject json = isJson(body);
                        int code = -1;
                        if (json != null && json.has("code")) {
                            code = json.getInt("code");
                        }
                        if (code == SmartEquipCodeEnum.CODE_0K.getType()) {
                            JSONObject jsonObject = null;
                            if (json.has("data")) {
                                if (StringUtils.isStrNotEmpty(json.getString("data"))) {
                                    jsonObject = json.getJSONObject("data");
                                } else {
                                    hideLoading();
                                    showTips("暂未获取到最终投放数量");
                                    return;
                                }
                                // This branch writes interim readings too, so the field updates
                                // while the device is still running.
                                pollunum = jsonObject.getDouble("number");
                                etSewageNum.setText(String.valueOf(pollunum));
                                if ("是".equals(jsonObject.getString("isend"))) {
                                    status = "1";
                                    hideLoading();
                                    showSuccessTip("获取数量成功，请点击提交完成投放！");
                                } else {
                                    hideLoading();
                                    showTips("暂未获取到最终投放数量,请确认投放完成，稍后再次尝试！");
                                }
                            }
                        } else {
                            // As in the other branch, the 999 code shows data.msg, and every other
                            // code shows the generic failure.
                            if (code == SmartEquipCodeEnum.CODE_999.getType()) {
                                JSONObject taskObject = json.has("data") ? json.getJSONObject("data") : null;
                                String taskString = taskObject.getString("msg");
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText(taskString).setConfirmText("知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }

                                });
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                            } else {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PollutionOrderEquipScanSmartActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("获取数量失败！").setConfirmText("知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTips("获取数量异常，请稍后再试！");
                    } finally {
                        hideLoading();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtil.makeText(PollutionOrderEquipScanSmartActivity.this, "网络故障");
                    hideLoading();
                }
            });
        }
    }
}
