/*
 * Runs a ship's pollutant-discharge application at a scanned receiving device. The form is filled
 * from the logged-in user and the intent extras; the user opens and closes a device port, attaches
 * one to four photos and optional detail rows, and the result is posted as one JSON application.
 * onCreate starts two asynchronous requests whose results later steps read from fields: generateVo
 * fills receiveVo, and queryIsFree fills isFree when an eleId extra is given. Submitting passes
 * through the guards in onViewClicked, the Saripaar validator, toSubmit and the confirmation
 * dialog built by submitTipDlg, and then doUpFile uploads every photo in parallel. MyHandler
 * counts the upload replies and calls toSubmitData once all have succeeded; that method combines
 * the file ids, detailHashMap, the port-end count and the form fields into the request. equipstart
 * stores a token in equiptoken that equipend sends back, and equipend's reply sets the quantity
 * field and status, which toSubmitData checks.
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
import com.lzy.okgo.request.GetRequest;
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
import java.math.BigDecimal;
import java.text.DateFormat;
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

/****
 *抽取 扫二维码 智能投放 模块化ui
 */
public class PollutionOrderEquipScanFRActivity extends BaseActivity implements Validator.ValidationListener,
        EasyPermissions.PermissionCallbacks, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener, InvokeListener {

    private static int DEFAULT_HINT_SIZE = 8;
    private static final int RC_APP_PERMISSIN = 9999;
    //请求扫码Code
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private static int hintSize = 8;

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
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.tv_shipN)
    TextView tvShipN;
    @BindView(R.id.tv_ship_nation)
    TextView tvShipNation;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.iv_ship_pic)
    ImageView ivShipPic;
    @BindView(R.id.btn_ship_nation)
    EditText btnShipNation;
    @BindView(R.id.bt_ship_type)
    EditText btShipType;
    @BindView(R.id.btn_add_bin)
    RoundButton btnAddBin;
    @BindView(R.id.ll_polute_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.sp_unit)
    NiceSpinner spUnit;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rl_add_photo)
    RelativeLayout rlAddPhoto;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.ll_polute_detail)
    LinearLayout llPolluteDetail;
    @BindView(R.id.ll_right)
    LinearLayout llBtns;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.pr_bar)
    ProgressBar prBar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_end)
    Button btnEnd;

    private List<MyPartner> mData1 = new ArrayList<MyPartner>();
    //伴行单位
    private ActionSheetDialog dialogParter;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;

    /**
     * Holds year, month, day, hour and minute in indices 0 to 4. The month is stored 1-based
     * because Calendar.MONTH counts from 0. initDateTime and onYearMonthDayTimePicker fill it, and
     * the picker uses it to preselect the current minute.
     */
    int[] today = new int[5];//当前时间 年月日 时分

    private PhotoAdapter photoAdapter;        //照片
    /**
     * Byte limit passed to CompressConfig.setMaxSize in configCompress; 102400 bytes is 100 KB.
     * picWidth and picHeight supply the pixel limit, and the larger of the two is used.
     */
    private int maxSize = 102400;   //相片最大大小
    private int picHeight = 700;   //相片高
    private int picWidth = 700;   //相片宽
    int limitSel = 4;

    private int cropHeight = 700;
    private int cropWidth = 700;
    //相机照片 存储路径
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    //最后保存的文件
    String filename = "";
    /**
     * Voucher number from generateVo. It stays empty until that request returns a non-empty data
     * string, and while it is empty upPic will not start uploads. toSubmitData sends it twice, at
     * the top level and inside upList.
     */
    private String receiveVo = "";
    /**
     * Set by showSelDialog before a camera capture. takeSuccess then registers cameraPath plus
     * filename with the media store.
     */
    boolean isTake = false;
    /**
     * Text shown in the confirmation dialog. submitTipDlg rewrites it from isFree each time the
     * dialog opens, so this initial value only matters before then.
     */
    private String Free_default = "免费";
    private String noType = "0";

    @Override
    public void getDataFrom_Dialog(String str) {
    }

    /**
     * Photos waiting for upload, kept in the same order as photoAdapter's items so that an adapter
     * position also indexes this list. showImg appends to both lists and onDelPic removes from
     * both at the same position.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();

    final String rationale = "需要进行授权，否则程序无法正常工作";


    List<String> listUnit = new ArrayList<>();

    /**
     * Device taken from the bean extra. Its pollution type code, id and clever code feed the unit
     * list, the confirmation dialog, the port-start request and the submission, and those paths
     * read it without a null check.
     */
    private EquiBean equiBean = null;

    /**
     * Chosen nation. initView or the nation action sheet sets it, its key is sent as nation, and
     * the submit click stops while it is null.
     */
    private CommonDict shipNationBean = null;

    /**
     * Chosen ship type. initView or the ship-type action sheet sets it; the submit click stops
     * while it is null, and its key is sent as shipType.
     */
    private CommonDict shipType = null;
    private String strust = "1";


    /**
     * Detail subtypes from the sonDetails extra. btn_add_bin opens the detail dialog only when
     * this list has at least one entry.
     */
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * -1 means no usable eleId extra, and queryIsFree then skips its request. Any other value is
     * sent as both eleId and receivingLocation in upList.
     */
    private long eleId = -1;
    /**
     * Stays -1 until queryIsFree reads a data value. submitTipDlg treats 0 as free, 1 as charged
     * and any other value as undetermined.
     */
    long isFree = -1;
    Serializable eleName = null;
    /**
     * Backs the main unit spinner. toSubmitData reads the chosen unit from it by spUnit's selected
     * index.
     */
    private ArrayAdapter<String> adapterUnit = null;

    private SweetAlertDialog tipDialog = null;
    DialogFragment dialogFragment = null;
    /**
     * toSubmitData turns this on when any detail's remark2 is a number above zero. No code in this
     * class turns it back off.
     */
    boolean isDanger = false;// 是否为有毒污染物

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto is called first, which also sets the takePhoto field that showSelDialog
        // later uses directly. The saved bundle reaches the library before the activity runs its
        // own restore.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_equipscanfr);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("智能投放");
        // The action sheets are built only when the global lists are already loaded. Otherwise
        // nationDlg and shipTypeDlg stay null, and the clicks that open them either do nothing or
        // show a waiting message.
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());

        // Requests the voucher number at once, so receiveVo is usually set before photos are
        // uploaded. The reply arrives asynchronously.
        generateVo();

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Extras read here: bean is the scanned device, sonDetails the detail subtypes, eleId a
        // String that holds a number, and eleName any Serializable.
        Serializable bean = getIntent().getSerializableExtra("bean");
        Serializable sonDetails = getIntent().getSerializableExtra("sonDetails");
        Serializable eleIdO = getIntent().getSerializableExtra("eleId");
        Serializable eleNameO = getIntent().getSerializableExtra("eleName");
        if (bean != null) {
            equiBean = (EquiBean) bean;
        }

        if (sonDetails != null) {
            try {
                // The cast does not check the element type. A value that is not an ArrayList
                // throws here and is caught, which leaves sonDetail empty and the detail dialog
                // unbuilt.
                sonDetail = (ArrayList<SonDetail>) sonDetails;
                initPolluteDlg(sonDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (eleIdO != null) {
            try {
                // Only a String extra is parsed. A non-numeric string or a value of another type
                // throws and is caught, eleId stays -1, and queryIsFree then returns without
                // sending a request.
                eleId = Long.parseLong((String) eleIdO);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //查询是否收费
            queryIsFree();
        }
        if (eleNameO != null) {
            eleName = eleNameO;
        }
        etSewageNum.setFocusable(true);


        // Saripaar checks the annotated EditText fields in their @Order sequence when the submit
        // click calls validate(). The outcome comes back through onValidationSucceeded or
        // onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Must run after equiBean is assigned, because initUnitSpinner reads the bean's pollution
        // type code whenever the unit map has entries.
        initUnitSpinner();
        initView();
        initPhotoView();

        fragmentManager = getSupportFragmentManager();
        // Posting to the view delays the spoken prompt until the view's message queue runs it,
        // which is after onCreate has returned.
        etSewageNum.post(new Runnable() {
            @Override
            public void run() {
                playVoice("请填写污染物数量");
            }
        });

        requestCodeQRCodePermissions();
    }

    /**
     * 检查是否有权限
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // @AfterPermissionGranted makes EasyPermissions call this method again once both
        // permissions are granted for this request code. On that second call hasPermissions is
        // true, so nothing more is requested.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * Builds a unit list with at most one entry: the unit mapped from the device's pollution type
     * code, or KG when the map is empty or has no entry for that code. The detail dialog reads the
     * same listUnit field, so the indices chosen in its spinners refer to this list.
     */
    private void initUnitSpinner() {
        listUnit = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            String unit = ConstantsP.POLUTION_TO_UNIT.get(equiBean.getPollution_type_code());
            if (unit != null) {
                listUnit.add(unit);
            }
        }

        if (listUnit.size() == 0) {
            listUnit.add(PulluteUnitEnum.KG.getName());
        }
        adapterUnit = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    private void initPhotoView() {
        // Shows the photo thumbnails three per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(linearLayoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View v, int position) {
                // The guard keeps upFileList and the adapter in step, and removing the same
                // position from both keeps their indices aligned. For example, deleting position 1
                // out of three photos moves the old position 2 to 1 in both lists.
                if (position < upFileList.size()) {
                    upFileList.remove(position);
                    photoAdapter.remove(position);
                }
            }

            @Override
            public void onShowBigPic(View v, int position) {

                // v is the view the adapter passes in. When it is visible it is hidden and the
                // viewer does not open; otherwise the photo's path opens ShowBigImageActivity.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent i = new Intent(PollutionOrderEquipScanFRActivity.this, ShowBigImageActivity.class);
                    i.putExtra("path", photoAdapter.getItem(position).getPath());
                    startActivity(i);
                }
            }
        });
    }

    private void playVoice(String str) {
        // Speaks only when the shared SpeechUtil engine exists, MapSource.current_no_sound is
        // false and TTS_INT_OK is set. While TTS_PLAY_FLAGE is set, the new text is dropped rather
        // than queued.
        if (StringUtils.isStrEmpty(str)) return;
        if (SpeechUtil.speech != null && !MapSource.current_no_sound && SpeechUtil.speech.TTS_INT_OK) {
            if (SpeechUtil.speech.TTS_PLAY_FLAGE) return;
            SpeechUtil.speech.play(str);
        }
    }

    TakePhoto takePhoto;

    /**
     * Creates the TakePhotoImpl once and wraps it in TakePhotoInvocationHandler, so each TakePhoto
     * call first goes through invoke for the permission check. The same instance is reused for the
     * life of the activity.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state into the bundle before the activity's own state is written.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initLaydate() {
        //现在的时间
        SimpleDateFormat datediff = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = datediff.format(new Date());
    }

    /**
     * Dismisses any tip that is still showing before building a new one, so only the latest
     * message is visible. The dialog cannot be cancelled with back and closes only through its
     * confirm button.
     */
    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(PollutionOrderEquipScanFRActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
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
        // Every result goes to TakePhoto first, which reports a capture through takeSuccess,
        // takeFail or takeCancel. The location-settings return with code 887 passes through the
        // same call.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prefills the form from ConstantsP.JCJ_LOGIN_USER: the ship name and MMSI go into the
     * validated fields, the ship type when both its code and name are present, and the nation when
     * its code matches an EnumNation type. Missing values fall back to the China and inland-boat
     * enum entries.
     */
    private void initView() {

        beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
        }
        boolean isTypeEmpty = true;
        String code = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String name = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();

        // checkNull must be false for both the code and the name. Otherwise isTypeEmpty stays true
        // and the default further down applies.
        if (!checkNull(code) && !checkNull(name)) {
            shipType = new CommonDict();
            shipType.setKey(code);
            shipType.setVal(name);
            btShipType.setText(name);
            isTypeEmpty = false;
        }
        boolean isFindNation = false;
        String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
        if (checkNull(nation)) {

        } else {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            // Searches EnumNation linearly by type. The first match sets both the display name and
            // the bean value and ends the loop.
            for (EnumNation nationEnum : EnumNation.values()) {
                if (nationEnum.getType().equals(nation)) {
                    shipNationBean.setVal(nationEnum.getName());
                    btnShipNation.setText(isNull(nationEnum.getName()));
                    isFindNation = true;
                    break;
                }
            }
        }
        // Reached both when the user's nation is empty and when no enum type matched it. In either
        // case the China entry replaces any partly filled bean.
        if (!isFindNation) {
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
        // The inland-boat default is applied only when SHIP_TYPES_LIST is not null. Without that
        // list shipType can stay null, and submission then stops at the ship-type check.
        if (isTypeEmpty && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            btShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }


    }

    //获取当前时间时分
    private void initDateTime() {
        // Calendar.MONTH counts from 0, so March is read as 2 and stored as 3.
        Calendar now = Calendar.getInstance();
        today[0] = now.get(Calendar.YEAR);
        today[1] = now.get(Calendar.MONTH) + 1;
        today[2] = now.get(Calendar.DAY_OF_MONTH);
        today[3] = now.get(Calendar.HOUR_OF_DAY);
        today[4] = now.get(Calendar.MINUTE);
    }


    /**
     * Dates can be chosen from 2017-01-01 to 2038-11-11 and times across the whole day, with the
     * current minute preselected through today. The picked parts are joined as year-month-day
     * hour:minute and written into the given EditText.
     */
    public void onYearMonthDayTimePicker(final EditText editText) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar nowTime = Calendar.getInstance();
        try {
            nowTime.setTime(new Date());
            //设置默认设置时间
            today[0] = nowTime.get(Calendar.YEAR);
            today[1] = nowTime.get(Calendar.MONTH) + 1;
            today[2] = nowTime.get(Calendar.DAY_OF_MONTH);
            today[3] = nowTime.get(Calendar.HOUR_OF_DAY);
            today[4] = nowTime.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);//是否显示线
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
     * Uses the EmptyView as the loading overlay, shown with error type 1; hideLoading hides it
     * again. Both methods check the view for null before using it.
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

    public void showMessage(String msg) {
        ToastUtil.makeTextFast(this, msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 校验数量后弹出提交提示框
     */
    private void toSubmit() {

        // isNumber2 screens the text first, and zero is then rejected on its own, so "0" and
        // "0.00" show the same tip. Any other value that passes both checks opens submitTipDlg; a
        // parse exception is printed and no dialog appears.
        String num = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(num)) {
            showTipDialog("请输入有效的数量");
            return;
        } else {
            try {
                double n = Double.parseDouble(num);
                if (n == 0) {
                    showTipDialog("请输入有效的数量");
                    return;
                }
                submitTipDlg();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Converts a quantity for the standardQuantity field. Cubic metres and tons pass through
     * unchanged, kilograms are divided by 1000 through NumberUtil, and any other unit name is
     * returned unchanged. For example, 250 with KG gives 0.25, and 3 with the cubic-metre name
     * gives 3.
     */
    private double getstandardQuantity(double a, String b) {
        double ret = a;

        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(b)
                || PulluteUnitEnum.TON.getName().equals(b)) {
        } else if (PulluteUnitEnum.KG.getName().equals(b)) {
            ret = NumberUtil.divNumberDoulbe(ret, 1000);
        }
        return ret;
    }

    /**
     * Local device time with second precision, sent as receivingTime.
     */
    private String getNowTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }


    /**
     * Turns each pending photo path into a File, in list order, and hands the batch to upPic. The
     * application itself is posted only after every upload has reported success.
     */
    private void doSubmit() {
        ArrayList<File> files = new ArrayList<>();

        for (int i = 0; i < upFileList.size(); i++) {
            File f = new File(upFileList.get(i).getPath());
            files.add(f);
        }
        upPic(files);
    }

    public void upPic(ArrayList<File> allCameraPic) {
        // Until generateVo has delivered receiveVo, no upload starts; the user sees a wait tip and
        // has to confirm again.
        if (StringUtils.isStrEmpty(receiveVo)) {
            showTipDialog("正在生成参数...");
            return;
        }

        // A second guard on the four-photo limit, alongside the one in onViewClicked.
        if (allCameraPic.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        } else {

            // The counters are reset before any request starts, so replies from this round are
            // counted against the new total. A retry after a failed round uploads every photo
            // again and collects fresh file ids. Each doUpFile call returns at once, so the
            // uploads run in parallel.
            nowSize = 0;
            totalCount = allCameraPic.size();
            fileIds = new JSONArray();
            uploadCount = 0;
            prBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < allCameraPic.size(); i++) {
                doUpFile(allCameraPic.get(i));
            }
        }

    }

    /**
     * Called from MyHandler once every upload has succeeded. Checks the photos and status, builds
     * one JSON body and posts it.
     */
    private void toSubmitData() {
        //2,提交到服务器
        btnSubmit.setFocusable(false);
        if (upFileList.size() == 0) {
            showTipDialog("请先上传污染无照片");
            return;
        }
        // status is "0" only after an end reply that carried no count. A null status, before any
        // end call has returned, does not block here.
        if ("0".equals(status)) {
            showTipDialog("请投放完成再进行提交！");
            return;
        }
        JSONObject file = new JSONObject();
        String shipMmsi = beditMmsi.getText().toString();
        String portRegisterNoStr = beditShipName.getText().toString().trim();
        String numstr = etSewageNum.getText().toString().trim();
        // Reads the unit by index from the adapter, which holds the single-entry list built in
        // initUnitSpinner.
        String unit = adapterUnit.getItem(spUnit.getSelectedIndex());
        // BigDecimal throws on text that is not a number, and this line is outside the try. It
        // therefore depends on toSubmit having already accepted the same field.
        double numdata = new BigDecimal(numstr).doubleValue();
        try {
            // Each detail row becomes one object in the pollutant array, and the key is left out
            // when there are no rows. HashMap iteration does not follow insertion order, so the
            // array order can differ from the order on screen.
            if (detailHashMap != null) {
                if (detailHashMap.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (Integer key : detailHashMap.keySet()) {
                        JSONObject file2 = new JSONObject();
                        PolluteDetail oneDetail = detailHashMap.get(key);
                        file2.put("pollutantNum", oneDetail.getPollutantNum());

                        file2.put("pollutantType", oneDetail.getPollutantType());
                        file2.put("unit", oneDetail.getUnit());
                        file2.put("remark1", oneDetail.getRemark1());
                        String remark2 = oneDetail.getRemark2();
                        // isNumber2 is checked first so that BigDecimal only receives text that
                        // has already passed the number check.
                        if (StringUtils.isNumber2(remark2) && !isDanger
                                && new BigDecimal(remark2).doubleValue() > 0) {
                            isDanger = true;
                        }

                        // The danger unit is appended directly to remark2 after passing through
                        // isNull.
                        file2.put("remark2", remark2 + isNull(oneDetail.getDangerUnit()));
                        jsonArray.put(file2);
                    }
                    if (jsonArray.length() > 0) {
                        file.put("pollutant", jsonArray);
                    }
                }
            }
            // Falls back to the ship name when the user name is empty. The same value is sent as
            // both createdBy and applyBy.
            String userName = ConstantsP.JCJ_LOGIN_USER.getUserName();
            if (checkNull(userName)) {
                userName = ConstantsP.JCJ_LOGIN_USER.getShipName();
            }
            // fileIds holds ids in the order the upload replies arrived, which can differ from the
            // photo order.
            file.put("photo", fileIds);
            file.put("sewageType", equiBean.getPollution_type_code());
            file.put("locationCode", 1905);
            file.put("emissionNum", numdata);
            file.put("lat", Constants.SHIP_LAT);
            file.put("lon", Constants.SHIP_LON);
            file.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            file.put("sysid", ConstantsP.JCJ_SYS_ID);
            file.put("applyShipName", portRegisterNoStr);
            file.put("createdBy", userName);
            file.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            file.put("applyBy", userName);
            file.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            file.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            file.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));
            file.put("receiveVo", receiveVo);
            file.put("mmsi", shipMmsi);
            file.put("equipmentId", equiBean.getId());
            file.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
            file.put("strust", strust);
            // peopleOnline defaults to "0" when empty, the same default the confirmation dialog
            // shows.
            String numstrObli = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
            if (checkNull(numstrObli)) {
                numstrObli = "0";
            }
            file.put("peopleOnline", numstrObli);//在线人数

            // Both beans were checked for null by the submit click before validation started.
            file.put("nation", shipNationBean.getKey());
            file.put("shipType", shipType.getKey());
            // selDanger is 1 or 0 here, because the confirm button rejects -1. The toxic-pollutant
            // name is sent only when it is 1.
            String danger = selDanger == 1 ? EnumDanger.DANGER.getType() : EnumDanger.SAFE.getType();
            file.put("isAngerou", danger);
            if (selDanger == 1) {
                file.put("angerouName", angerouName);
            }
            JSONArray upList = new JSONArray();
            // The upList object repeats the voucher, quantity and ship fields. allowance comes
            // from NumberUtil.getstandardQuantity, standardQuantity comes from the local
            // conversion, and eleId is sent both as eleId and as receivingLocation.
            JSONObject one = new JSONObject();
            one.put("receiveVo", receiveVo);
            one.put("allowance", NumberUtil.getstandardQuantity(numdata, unit));
            one.put("eleId", eleId);
            one.put("deviceName", "未知");
            one.put("dictPolutionType", equiBean.getPollution_type_code());
            one.put("pollutantsNum", numdata);
            one.put("standardQuantity", getstandardQuantity(numdata, unit));
            one.put("quantityUnit", unit);
            one.put("dischargeBoatName", portRegisterNoStr);
            one.put("dischargeBoatMmsi", shipMmsi);
            one.put("receivingLocation", eleId);
            one.put("receivingTime", getNowTime());
            one.put("serviceEquipmentId", equiBean.getId());
            file.put("upList", one);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the overlay; the success and error callbacks both hide it.
        loadingNormalDialog();//加载效果
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        ((PostRequest) ((PostRequest) ((PostRequest)
                OkGo.post(URLUtilP.POLLUTE_QRcodeApply_URL)
                        .headers(headers))
                .params(params)
                .upJson(file.toString()))
                .tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String replaec = response.body().toString();

                            JSONObject jsonObject = isJson(replaec);
                            int code = -1;    //自己结构的编码
                            // A body that is not JSON, or one without a code key, leaves code at
                            // -1 and goes to the failure branch.
                            if (jsonObject != null && jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            // On success, the finish dialog closes the activity once confirmed. A
                            // server error shows the reply's msg, or a default text, in a warning
                            // that cannot be cancelled.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                showMessage("提交成功");
                                btnSubmit.setFocusable(true);
                                playVoice("提交成功");
                                tofinsishDialog("提交成功");
                            } else {
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                btnSubmit.setFocusable(true);
                                if (StringUtils.isStrEmpty(msg)) {
                                    msg = "提交失败";
                                }
                                SweetAlertDialog ssd = new SweetAlertDialog(PollutionOrderEquipScanFRActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示")
                                        .setContentText(msg)
                                        .setConfirmText("知道了")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                                ssd.setCancelable(false);
                                ssd.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showTips("提交失败");
                            btnSubmit.setFocusable(true);
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btnSubmit.setFocusable(true);
                        ToastUtil.makeText(PollutionOrderEquipScanFRActivity.this, "网络故障");
                        hideLoading();
                    }
                });

    }

    /**
     * Replaces tipDialog and cannot be cancelled. Its confirm button finishes the activity and
     * then dismisses the dialog.
     */
    @Override
    public void tofinsishDialog(String msg) {
        tipDialog = new SweetAlertDialog(PollutionOrderEquipScanFRActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        PollutionOrderEquipScanFRActivity.this.finish();
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Collects upload outcomes on the looper of the thread that created the activity: 1 means one
     * successful upload and 0 means a failure the server reported. toSubmitData runs only when
     * uploadCount reaches totalCount. For example, with three photos the third success triggers
     * it, while a 0 along the way hides the bar and shows a tip as the other uploads keep running.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //上传图片失败
                    hideLoading();
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
                case 1:
                    // Counts successes only. If any upload in the round fails, the count does not
                    // reach totalCount, and nothing is submitted until a new upPic resets the
                    // counters.
                    uploadCount++;
                    //上传图片成功
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        //图片都上传成功执行提交
                        toSubmitData();
                    }
                    break;

            }

        }
    }

    Handler upHandler = new MyHandler();


    /**
     * Adds the reported size to nowSize and shows the sum. upPic resets nowSize at the start of
     * each round.
     */
    private void freshPaBar(int addSize) {
        nowSize += addSize;
        prBar.setProgress(nowSize);
    }

    private int nowSize = 0;

    private int totalCount = 0;
    private int uploadCount = 0;
    /**
     * upPic replaces this array for each round. doUpFile appends each returned fileId, and
     * toSubmitData sends the array as photo.
     */
    private JSONArray fileIds = new JSONArray();

    /**
     * Posts one file as multipart under the mf field with the upload token header. For a parsed
     * reply, the fileId is appended to fileIds and upHandler receives 1 for the OK code and 0 for
     * any other code.
     */
    public void doUpFile(File fileName) {
        //数据上传
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", fileName);
        System.out.println(params.toString());
        ((PostRequest) ((PostRequest)
                OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL)
                        .isMultipart(true)
                        .headers(headers))
                .params(params)
                .tag(this))
        .execute(new StringCallback() {

            @Override
            public void uploadProgress(Progress progress) {
                // freshPaBar adds currentSize to the running total, and the next line sets the bar
                // to this file's currentSize. For example, reports of 1000 and then 2000 bytes
                // leave nowSize at 3000, while the bar shows 2000.
                freshPaBar((int) progress.currentSize);
                prBar.setProgress((int) progress.currentSize);
                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String responsestr = response.body();
                    // An empty body only shows a toast, and no handler message is sent for this
                    // file.
                    if (responsestr == null || "".equals(responsestr)) {
                        showTips("上传图片失败");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(responsestr);
                    int code = -1;    //自己结构的编码
                    if (jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    }
                    // fileId is optional in the reply. A success without it still counts toward
                    // totalCount but adds no id.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("fileId")) {
                            fileIds.put(jsonObject.getString("fileId"));
                        }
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
                } finally {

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
     * 看是否是json
     *
     * @param str
     * @return
     */
    @Override
    public JSONObject isJson(String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Passes the result to EasyPermissions for the QR-code request and to TakePhoto's
            // PermissionManager. The PermissionManager resumes the call that invoke stored in
            // invokeParam while permission was pending.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private InvokeParam invokeParam;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Adds the returned images to the photo list first. For a camera capture it then inserts
     * cameraPath plus filename into the media store and broadcasts a scan, so the photo shows up
     * in the gallery.
     */
    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);//这里是我项目中保存图片的路径
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }

    /**
     * 生成单证号
     */
    public void generateVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject basicJson = new JSONObject();
        try {
            basicJson.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        ((PostRequest) ((PostRequest) ((PostRequest)
                OkGo.post(URLUtilP.POLLUTE_GET_voucher_URL)
                        .headers(headers))
                .params(params)
                .upJson(basicJson.toString()))
                .tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // getInt throws when code is missing, and the JSONException catch then
                            // shows the failure tip.
                            int code = jsonObject.getInt("code");
                            if (1001 == code) {
                                //登录超时
                                fourFreeLoginTimeOut();
                            } else if (CodeEnum.CODE_0K.getType() == code) {
                                // optString returns an empty string for a missing data key, which
                                // isStrNotEmpty rejects.
                                String data = jsonObject.optString("data");
                                if (StringUtils.isStrNotEmpty(data)) {
                                    receiveVo = data;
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


    final String[] permissoins = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void takeFail(TResult result, String msg) {

    }


    @Override
    public void takeCancel() {

    }


    /**
     * Compresses each result to at most maxSize bytes and limits the longer side to the larger of
     * picWidth and picHeight, which is 700 pixels. enableReserveRaw keeps the original file, while
     * showImg uses the compressed path. The false argument turns off the library's progress dialog
     * during compression.
     */
    final void configCompress(TakePhoto takePhoto) {
        //如果不需要压缩传false；或者无论是否压缩都会创建一个原图的TImage,使用getOriginalPath方法可获取
        boolean enableRawFile = true;
        int maxSize = this.maxSize;
        int width = picWidth < picHeight ? picHeight : picWidth;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Gives each image a random UUID, its compressed path and its index within this batch as a
     * string; the index starts again at 0 on each call. Appending to upFileList and photoAdapter
     * together keeps their positions aligned.
     */
    private void showImg(ArrayList<TImage> listImgPath) {
        ArrayList<OneUpFileBean> listimg = new ArrayList<>();

        for (int i = 0; i < listImgPath.size(); i++) {
            OneUpFileBean fileBean = new OneUpFileBean(UUID.randomUUID().toString(), listImgPath.get(i).getCompressPath(), "" + i);
            listimg.add(fileBean);
        }
        upFileList.addAll(listimg);
        photoAdapter.addAll(listimg);
        llPhotos.setAdapter(photoAdapter);
    }


    /**
     * Makes TakePhoto use its own gallery and correct image orientation.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public FragmentManager fragmentManager;

    /**
     * 调用系统相机
     */
    private void showSelDialog() {
        // Uses the takePhoto field that onCreate set through getTakePhoto. The photo is written to
        // a timestamp-named JPEG under cameraPath, and the parent folder is created if it is
        // missing. isTake marks the result for media-store registration in takeSuccess.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPath, filename);
        Uri imageUri = Uri.fromFile(file);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }


    private AlertDialog gpsDialog;

    /**
     * 打开系统GPS设置界面
     */
    public void openGPSDialog(Context ctx) {
        // Dismisses a dialog that is still showing before building a new one. The positive button
        // opens the system location settings, and the cancel button only closes the dialog.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = new AlertDialog.Builder(ctx)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);//此为设置完成后返回到获取界面
                        dialog.dismiss();
                    }
                }).show();
    }


    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    @BindView(R.id.bedit_ship_name)
    EditText beditShipName;
    @NotEmpty(message = "请输入MMSI")
    @Length(max = 20, message = "MMSI为9位")
    @Order(2)
    @BindView(R.id.bedit_mmsi)
    EditText beditMmsi;
    /**
     * equipend also writes this field with the count that the device returns.
     */
    @NotEmpty(message = "请输入污染物数量")
    @Order(5)
    @BindView(R.id.et_sewage_num)
    EditText etSewageNum;
    private Validator validator;

    /**
     * Reached only through validator.validate() in the submit click, after the location, photo,
     * nation and ship-type checks.
     */
    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Puts each collated message on its own field. The EditText test comes first, so any view
        // that is an EditText takes that branch.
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


    /**
     * ButterKnife sends clicks from the six listed views here.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.btn_submit,
            R.id.btn_add_bin, R.id.rl_add_photo
            , R.id.btn_start, R.id.btn_end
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
                // The subdivision list is rebuilt here only to check that it has entries. The
                // dialog itself was built in onCreate from the same list.
                if (sonDetail != null && sonDetail.size() != 0) {
                    List<String> tp = new ArrayList<>();
                    for (int i = 0; i < sonDetail.size(); i++) {
                        tp.add(sonDetail.get(i).getSubdivision());
                    }
                    if (tp.size() == 0) {
                        showTipDialog("暂无可选明细类型");
                        return;
                    }
                    if (dialogDetail != null) {
                        dialogDetail.show();
                    }
                } else {
                    showTipDialog("暂无可选明细类型");
                    return;
                }

                break;
            case R.id.btn_submit:
                // Order of the submit checks: location, then one to four photos, nation and ship
                // type, then Saripaar validation, which leads to toSubmit and the confirmation
                // dialog.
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
            case R.id.iv_basetitle_back:
                PollutionOrderEquipScanFRActivity.this.finish();

                break;
            case R.id.rl_add_photo:
                // Blocks at exactly four photos; the submit click and upPic also reject more than
                // four.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
            case R.id.btn_start:
                // Builds a fixed list of ports 1 to 4, each with its port number as a string uid,
                // and opens the selection dialog. The chosen uid is passed to equipstart.
                ArrayList<EquipJy> ports = new ArrayList<>();
                EquipJy port1 = new EquipJy();
                EquipJy port2 = new EquipJy();
                EquipJy port3 = new EquipJy();
                EquipJy port4 = new EquipJy();
                port1.setNum(1);
                port1.setUid("1");
                port1.setTypeName("1号投口");
                ports.add(0, port1);
                port2.setNum(2);
                port2.setUid("2");
                port2.setTypeName("2号投口");
                ports.add(1, port2);
                port3.setNum(3);
                port3.setUid("3");
                port3.setTypeName("3号投口");
                ports.add(2, port3);
                port4.setNum(4);
                port4.setUid("4");
                port4.setTypeName("4号投口");
                ports.add(3, port4);
                checkport(ports);
                break;
            case R.id.btn_end:
                // Ends the session that equipstart opened, using the token it stored.
                equipend();
                break;

        }
    }


    /**
     * -1 means nothing chosen, 0 means no toxic pollutant and 1 means a toxic pollutant. The radio
     * group in the confirmation dialog sets it and toSubmitData reads it.
     */
    private int selDanger = -1;
    private String angerouName = "";

    /**
     * 提交提示框
     */
    public void submitTipDlg() {
        // Dismisses an earlier dialog that is still visible before building a new one. The charge
        // text comes from isFree, which queryIsFree loaded.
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
        // Each time the dialog opens, the flag and name are reset, so a choice from an earlier
        // attempt is not reused.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_apply_pollute_tip)
                .setWidth(400)
                .setScreenWidthAspect(this, 0.8F)
                .setTag("dig1")
                .setDimAmount(0.6F)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Translates the pollution type code to its display name through
                        // POLUTION_TYPES_MAP when that map exists. When there is no entry, the
                        // name goes through isNull.
                        String type = equiBean.getPollution_type_code();
                        String nametype = "";
                        if (!checkNull(type)) {
                            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                                nametype = ConstantsP.POLUTION_TYPES_MAP.get(type);
                            }
                        }
                        String num = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                        if (checkNull(num)) {
                            num = "0";
                        }
                        // Html.fromHtml renders the font tags, which colour the ship type, the
                        // pollutant name and the charge text.
                        String str = "      贵船为<font color='#0EA997'>" + isNull(shipType.getVal())
                                + "</font>排放的污染物种类为<font color='#0EA997'>" + isNull(nametype) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>"
                                + Free_default + "</font>.";
                        TextView tipTvhtml = viewHolder.getView(R.id.tv_content);
                        tipTvhtml.setText(Html.fromHtml(str));

                        RadioGroup ll_check = viewHolder.getView(R.id.ll_check);
                        // The listener is set before the preset check further down, so that check
                        // also updates selDanger and the detail section.
                        ll_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                // Reads the toxic button directly rather than the id passed in.
                                // After any change, selDanger is 1 when that button is checked and
                                // 0 otherwise.
                                RadioButton b = ((RadioButton) viewHolder.getView(R.id.ck_sel_has));
                                if (b.isChecked()) {
                                    selDanger = 1;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    selDanger = 0;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                }
                            }
                        });
                        //根据不同的类型进行不同的处理
                        int check = -1;
                        if (!checkNull(type)) {
                            int way = -1;
                            //'rubbish','otherrubbish','oilsewage','sewage','badoil','toxicliquid'
                            switch (type) {
                                case "rubbish":
                                    way = 1;
                                    break;
                                case "sewage":
                                    way = 0;
                                    break;
                                case "oilsewage":
                                    way = 2;
                                    break;
                                case "otherrubbish":
                                    way = 3;
                                    break;
                                case "badoil":
                                    way = 4;
                                    break;
                                case "toxicliquid":
                                    way = 5;
                                    break;
                            }
                            // sewage hides the toxic option and preselects non-toxic. oilsewage,
                            // badoil and toxicliquid hide the non-toxic option and preselect
                            // toxic. rubbish and otherrubbish leave the choice to the user. For
                            // example, badoil checks ck_sel_has, so the listener sets selDanger to
                            // 1.
                            switch (way) {
                                case 0:
                                    viewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                    check = R.id.ck_sel_no;
                                    break;
                                case 1:
                                    break;
                                case 3:
                                    break;
                                case 4:
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    check = R.id.ck_sel_has;
                                    break;
                                case 5:
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    check = R.id.ck_sel_has;
                                    break;
                                case 2:
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    check = R.id.ck_sel_has;
                                    break;
                            }

                        }
                        if (check != -1) {
                            ll_check.check(check);
                        }
                    }
                })
                //设置dialog布局文件里可点击的控件
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_add_polute, R.id.et_ship_type)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            // The ship-type action sheet can be null when the type list had not
                            // loaded at startup.
                            case R.id.et_ship_type:
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();
                                } else {
                                    showMessage("查询中...");
                                }
                                break;
                            case R.id.btn_confirm:
                                // The same mapping is checked again on confirm, which enforces the
                                // rule even if the preset was changed. sewage must be non-toxic,
                                // while oilsewage, badoil and toxicliquid must be toxic.
                                String type = equiBean.getPollution_type_code();
                                if (!checkNull(type)) {
                                    int way = -1;
                                    //'rubbish','otherrubbish','oilsewage','sewage','badoil','toxicliquid'
                                    switch (type) {
                                        case "rubbish":
                                            way = 1;
                                            break;
                                        case "sewage":
                                            way = 0;
                                            break;
                                        case "oilsewage":
                                            way = 2;
                                            break;
                                        case "otherrubbish":
                                            way = 3;
                                            break;
                                        case "badoil":
                                            way = 4;
                                            break;
                                        case "toxicliquid":
                                            way = 5;
                                            break;
                                    }
                                    switch (way) {
                                        case 0:
                                            //污水只允许排放无毒的
                                            if (selDanger == 1) {
                                                showTipDialog("只允许排放无毒污水");
                                                return;
                                            }
                                            break;
                                        case 1:

                                            break;
                                        case 3:

                                            break;
                                        case 4:
                                            //残油废油有毒的
                                            if (selDanger == 0) {
                                                showTipDialog("残油废油为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case 5:
                                            //有毒液体只有毒
                                            if (selDanger == 0) {
                                                showTipDialog("排放的污染物为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case 2:
                                            //含有污水只有毒
                                            if (selDanger == 0) {
                                                showTipDialog("含有污水为有毒类污染物");
                                                return;
                                            }
                                            break;
                                    }

                                }
                                // Reached with -1 for rubbish, otherrubbish and unknown types when
                                // nothing was chosen, since the other types preset a choice.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }
                                // A toxic choice requires the detail text, which toSubmitData
                                // sends as angerouName.
                                if (selDanger == 1) {
                                    angerouName = ((EditText) viewHolder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }
                                }
                                // doSubmit only starts the uploads. The dialog closes at once and
                                // the result arrives later.
                                doSubmit();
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
        tDialog.setCancelable(false);
        tDialog.show();
    }

    private TDialog tDialog;

    //选择投口
    private TDialog dlgequipJy = null;
    /**
     * Currently selected port. checkport starts it at the first port, and the radio group updates
     * it.
     */
    private EquipJy equipJy = null;
    // 存储明细
    private TDialog dialogDetail = null;
    /**
     * This value only ever increases, so keys stay unique after rows are deleted.
     */
    private int nowDetialIndex = 0;// 标识下标，用作标识添加到map的唯一标识
    /**
     * Detail rows keyed by that index. addOneDetail adds rows, a row's delete listener removes
     * them, and toSubmitData sends what remains.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    private ActionSheetDialog nationDlg = null;
    private ActionSheetDialog shipTypeDlg = null;

    /**
     * Shows each dictionary entry's value. The clicked position indexes the same nationList, so
     * the sheet's items stay in the list's order.
     */
    public void initNation(final ArrayList<CommonDict> nationList) {
        List<String> tp = new ArrayList<>();
        for (int i = 0; i < nationList.size(); i++) {
            tp.add(nationList.get(i).getVal());
        }
        nationDlg = new ActionSheetDialog(this,
                tp.toArray(new String[tp.size()]),
                null);
        nationDlg.title("选择国籍")//
                .titleTextSize_SP(15.5f).layoutAnimation(null)
                .cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nationList.get(position);
                    String name = shipNationBean.getVal();
                    btnShipNation.setText(isNull(name));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built the same way as the nation sheet; the clicked position indexes shipTypeList directly.
     */
    public void initShipType(final ArrayList<CommonDict> shipTypeList) {
        List<String> tp = new ArrayList<>();
        for (int i = 0; i < shipTypeList.size(); i++) {
            tp.add(shipTypeList.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this,
                tp.toArray(new String[tp.size()]),
                null);
        shipTypeDlg.title("选择船舶分类")//
                .titleTextSize_SP(15.5f).layoutAnimation(null)
                .cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String name = shipType.getVal();
                    btShipType.setText(isNull(name));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Builds the detail dialog once from the subtype list; btn_add_bin shows it. Its spinners are
     * filled in bindView, which reads the listUnit field each time it runs rather than when this
     * dialog is built.
     */
    public void initPolluteDlg(final List<SonDetail> sonList) {
        if (dialogDetail != null && dialogDetail.isVisible()) {
            dialogDetail.dismiss();
        }
        dialogDetail = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_add_pollute_detail)
                .setWidth(400)
                .setScreenWidthAspect(this, 0.8F)
                .setTag("DialogInland")
                .setDimAmount(0.6F)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        final NiceSpinner etType = (NiceSpinner) viewHolder.getView(R.id.et_sewage_type);
                        // This local spUnit is the dialog's own unit spinner and hides the
                        // activity field of the same name inside bindView.
                        final NiceSpinner spUnit = (NiceSpinner) viewHolder.getView(R.id.sp_unit);
                        final NiceSpinner etDangerUnit = (NiceSpinner) viewHolder.getView(R.id.et_danger_unit);

                        // The danger-unit and unit spinners both use listUnit, so the confirm
                        // handler can look up their selected indices in listUnit.
                        ArrayAdapter<String> adapterUnit = new ArrayAdapter<String>(PollutionOrderEquipScanFRActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etDangerUnit.setAdapter(adapterUnit);
                        etDangerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        List<String> tp = new ArrayList<>();
                        for (int i = 0; i < sonList.size(); i++) {
                            tp.add(sonList.get(i).getSubdivision());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(PollutionOrderEquipScanFRActivity.this, android.R.layout.simple_spinner_item, tp);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        etType.setAdapter(adapter);
                        etType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Shows the concentration row for subtypes whose name contains
                                // either of the two oil-related words. The same test runs once
                                // further down for the initial selection.
                                SonDetail que = sonList.get(etType.getSelectedIndex());
                                if (que.getSubdivision() != null
                                        && (que.getSubdivision().contains("残油") || que.getSubdivision().contains("油污水"))) {

                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // Applies the same check to the item that is already selected when
                        // binding.
                        int index = etType.getSelectedIndex();
                        if (index != -1) {
                            SonDetail que = sonList.get(index);
                            if (que.getSubdivision() != null
                                    && (que.getSubdivision().contains("残油") || que.getSubdivision().contains("油污水"))) {
                                viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }

                        ArrayAdapter<String> adapterUnit2 = new ArrayAdapter<String>(PollutionOrderEquipScanFRActivity.this, android.R.layout.simple_spinner_item, listUnit);

                        adapterUnit2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spUnit.setAdapter(adapterUnit2);

                        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                })
                //设置dialog布局文件里可点击的控件
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                // Checks run in this order: quantity, unit, concentration when the
                                // oil row is visible, then subtype. The danger unit and danger
                                // number are optional.
                                String num = ((EditText) viewHolder.getView(R.id.et_sewage_num)).getText().toString().trim();
                                if (!StringUtils.isNumber2(num)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }
                                int usindex = ((NiceSpinner) viewHolder.getView(R.id.sp_unit)).getSelectedIndex();
                                if (usindex == -1) {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                }
                                String unit = listUnit.get(usindex);
                                String nong = "";

                                // Whether concentration is required depends on the row's
                                // visibility, which the subtype listener sets.
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    nong = ((EditText) viewHolder.getView(R.id.et_Degrees)).getText().toString().trim();
                                    if (!StringUtils.isNumber2(nong)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }
                                String danUnit = null;
                                int dindex = ((NiceSpinner) viewHolder.getView(R.id.et_danger_unit)).getSelectedIndex();
                                if (dindex != -1) {
                                    danUnit = listUnit.get(dindex);
                                }
                                SonDetail que = null;
                                int index = ((NiceSpinner) viewHolder.getView(R.id.et_sewage_type)).getSelectedIndex();
                                if (index != -1) {
                                    que = sonList.get(index);
                                }
                                if (que == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }
                                String dangerNum = ((EditText) viewHolder.getView(R.id.et_danger_num)).getText().toString().trim();
                                // Builds the detail from the quantity, the subtype's pollution
                                // code and subdivision, the concentration, the danger number and
                                // the two units.
                                PolluteDetail one = new PolluteDetail(new BigDecimal(num).doubleValue(), que.getPollution_code(), nong, dangerNum, unit, que.getSubdivision(), danUnit);
                                addOneDetail(one);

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
        // Not shown here; btn_add_bin calls show on it.
        dialogDetail.setCancelable(false);

    }

    //添加一条明细数据
    public void addOneDetail(PolluteDetail detail) {
        // Each row takes the next key from nowDetialIndex and stores it as the view's tag, so a
        // delete removes the matching map entry even after other rows have gone. For example, with
        // rows 0, 1 and 2, deleting 1 leaves keys 0 and 2, and the next row gets key 3.
        final OnePolluteDetailView view = new OnePolluteDetailView(this, detail);
        final Integer mapIndex = nowDetialIndex++;
        detailHashMap.put(mapIndex, detail);
        view.setTag(mapIndex);
        view.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer nowMapIndex = (Integer) view.getTag();
                detailHashMap.remove(nowMapIndex);
                llPolluteMain.removeView(view);
            }
        });
        llPolluteMain.addView(view);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The TakePhoto proxy calls this before each operation. A WAIT result means permission was
        // requested, and invokeParam is kept so that onRequestPermissionsResult can resume the
        // call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;


    }

    /**
     * uid from a successful equipstart, which equipend sends back as uuid. It is null until a port
     * has been opened.
     */
    private String equiptoken = null;
    private String equipuid = null;
    /**
     * Last count from equipend, which is also written into the quantity field.
     */
    private Double pollunum = 0.0;
    /**
     * null before any end reply, "1" once a count came back, and "0" when the reply had an empty
     * count. toSubmitData refuses to submit only on "0".
     */
    private String status = null;

    private void checkport(List<EquipJy> data) {
        // Preselects the first port before the dialog is shown. The dialog is rebuilt on each
        // call, and any earlier instance is dismissed first.
        equipJy = data.get(0);
        if (dlgequipJy != null) {
            dlgequipJy.dismiss();
        }
        final List<EquipJy> list = data;
        dlgequipJy = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sel_equipport)
                .setWidth(350)
                .setScreenWidthAspect(this, 0.7F)
                .setScreenHeightAspect(this, 0.6F)
                .setTag("DialogTest2")
                .setDimAmount(0.6F)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {

                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        //onbindview 可以对layout层进行初始化从list中
                        final RadioGroup rg = viewHolder.getView(R.id.rg_company);
                        RadioButton firstRB = null;

                        for (int i = 0; i < list.size(); i++) {
                            //动态添加多个radio
                            RadioButton radioButton = new RadioButton(PollutionOrderEquipScanFRActivity.this);
                            // The tag holds the list index, which the change listener uses to look
                            // the port up again.
                            radioButton.setTag(i);
                            radioButton.setText(isNull(list.get(i).getTypeName()));

                            if (i == 0) {
                                firstRB = radioButton;
                                equipJy = list.get(i);
                            }
                            rg.addView(radioButton);
                        }
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // A checked button without a tag is ignored, and equipJy keeps its
                                // value.
                                View v = group.findViewById(checkedId);
                                //tag 中存放的是投口在 list 中的下标
                                int i = -1;
                                Object check = v.getTag();
                                if (check != null) {
                                    i = (int) v.getTag();
                                } else {
                                    return;
                                }
                                equipJy = list.get(i);
                            }
                        });
                        if (firstRB != null) {
                            // Checking the first button after the listener is set also runs the
                            // listener, which selects the same port.
                            rg.check(firstRB.getId());
                        }
                    }
                })
                //设置dialog布局文件里可点击的控件
                .addOnClickListener(R.id.btn_confirm)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                if (equipJy == null) {
                                    showMessage("请选择污染物类型");
                                    return;
                                }
                                equipstart(equipJy.getUid());
                                tDialog.dismiss();
                                break;
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create();

        dlgequipJy.show();
    }


    /**
     * Sends the device, port, user and ship ids as query parameters of a GET. Success is code 0
     * with a data object, whose uid becomes equiptoken for equipend.
     */
    public void equipstart(String uid) {


        JSONObject basicJson = new JSONObject();
        try {
            basicJson.put("code", equiBean.getClever_code());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("deviceUid", equiBean.getId(), new boolean[0]);
        params.put("portUid", uid, new boolean[0]);
        params.put("userUid", ConstantsP.JCJ_LOGIN_USER.getUserId(), new boolean[0]);
        params.put("shipUid", ConstantsP.JCJ_LOGIN_USER.getMmsi(), new boolean[0]);
        ((GetRequest) ((GetRequest)
                OkGo.get(URLUtilP.POLLUTE_QREquipStartFr_URL)
                        .headers(headers))
                .params(params)
                .tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            //返回码
                            String replaec = response.body().toString();
                            JSONObject jsonObject = isJson(replaec);
                            int code = -1;    //自己结构的编码
                            if (jsonObject != null && jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }

                            if (0 == code) {
                                // data has to be a JSON object. A non-empty value of another kind
                                // makes getJSONObject throw, and the catch reports failure.
                                if (jsonObject.has("data") && StringUtils.isStrNotEmpty(jsonObject.getString("data"))) {
                                    JSONObject token = jsonObject.getJSONObject("data");
                                    // 获取唯一token
                                    equiptoken = token.getString("uid");
                                    showTips("打开成功！");
                                }

                            } else {
                                showTips("打开失败，请稍后再试！");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showTips("打开失败，请稍后再试！");
                        } finally {

                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(PollutionOrderEquipScanFRActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }


    /**
     * Sends equiptoken as uuid. On code 0 with a non-empty count, the count fills the quantity
     * field and status becomes "1".
     */
    private void equipend() {


        JSONObject basicJson = new JSONObject();
        try {
            basicJson.put("uid", equipuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("uuid", equiptoken, new boolean[0]);
        ((GetRequest) ((GetRequest)
                OkGo.get(URLUtilP.POLLUTE_QREquipEndFr_URL)
                        .headers(headers))
                .params(params)
                .tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            //返回码
                            String replaec = response.body().toString();
                            JSONObject jsonObject = isJson(replaec);
                            int code = -1;    //自己结构的编码
                            if (jsonObject != null && jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }

                            if (0 == code) {
                                if (jsonObject.has("data") && StringUtils.isStrNotEmpty(jsonObject.getString("data"))) {
                                    JSONObject token = jsonObject.getJSONObject("data");

                                    if (StringUtils.isStrNotEmpty(token.getString("count"))) {
                                        // Double.valueOf throws for a count that is not numeric,
                                        // which the catch reports as a failure without changing
                                        // status. For example, a count of "12.5" puts 12.5 into
                                        // the quantity field.
                                        pollunum = Double.valueOf(token.getString("count"));
                                        etSewageNum.setText(String.valueOf(pollunum));
                                        showTips("结束成功");
                                        status = "1";
                                    } else {
                                        // An empty count sets status to "0", which then stops
                                        // toSubmitData.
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
                        ToastUtil.makeText(PollutionOrderEquipScanFRActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }


    /**
     * 获取是否收费标识
     */

    public void queryIsFree() {
        // Posts the pollution type and eleId. When eleId is -1 or there is no device, it returns
        // before sending any request.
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
        params.put("type", equiBean.getPollution_type_code(), new boolean[0]);
        params.put("eleId", eleId, new boolean[0]);
        OkGoUtils.postCallback(
                headers,
                params,
                new OkGoUtils.RequestOption(this, URLUtilP.GetPolicy_URL, new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject, String message) {
                        try {
                            if (null == jsonObject) {
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                // JSONObject.NULL prints as "null", so the string test screens out
                                // a null data value. isFree then keeps -1, and the dialog shows
                                // the undetermined text.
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
                })

        );
    }

    public void loginTimeOUT() {
    }
}
