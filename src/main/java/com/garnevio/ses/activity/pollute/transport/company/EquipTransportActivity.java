/*
 * Records a company's pollutant transport order and posts it to the server as one JSON order.
 * Details passed in by the launching intent become the first rows. Picking a berth asks
 * DoTransPresenter for that berth's devices, which come back through showEquiList. The devices the
 * user checks there are sent back to the presenter, and their storage records arrive through
 * addEquiRecordsList. All rows share one pollutant type in pollutantType, and their quantities are
 * summed in the etSewageNum text, which every add and delete parses and rewrites. Submitting needs
 * known GPS coordinates, a successful Saripaar validation and a confirmation, and then uses the
 * voucher number that generateVo requested when the screen opened.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.garnevio.ses.activity.pollute.transport.query.QueryCityCompanysActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.ActionBerth;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.cj.EnumVoType;
import com.garnevio.ses.domain.cj.EquipPolluteDetail;
import com.garnevio.ses.domain.cj.ItemizedBean;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.domain.storage.DeviceRecord;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.domain.trans.TransCompanyBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.trans.DoTransPresenter;
import com.garnevio.ses.mvp.trans.IDoTransView;
import com.garnevio.ses.ui.EquipOneItemizedItemView;
import com.garnevio.ses.ui.OneItemizedItemView;
import com.garnevio.ses.ui.trans.OneDeviceView;
import com.garnevio.ses.ui.trans.ShowOneDeviceView;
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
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

/**
 * Its interfaces are how others call back into the screen: DoTransPresenter reports through
 * IDoTransView, Saripaar reports validation results, and TakePhoto reports captures and asks for
 * permission checks through invoke.
 */
public class EquipTransportActivity extends BaseActivity
        implements IDoTransView, Validator.ValidationListener, TakePhoto.TakeResultListener, InvokeListener {


    /**
     * Grid of the photos the user has taken; initPhotoView gives it a three-column layout and the
     * photo adapter.
     */
    EasyRecyclerView llPhotos;

    @BindView(R.id.cardSearchImg)
    ImageView cardSearchImg;
    @BindView(R.id.cardSearchEdit)
    EditText cardSearchEdit;
    @BindView(R.id.searchTextClear)
    ImageView searchTextClear;
    @BindView(R.id.cardSearchBack)
    ImageView cardSearchBack;
    @BindView(R.id.searchCardView)
    LinearLayout searchCardView;
    @BindView(R.id.et_start_place)
    EditText etStartPlace;
    /**
     * Checked first by the validator (Order 1) and must not be empty; onCreate fills it with the
     * logged-in company's name, and a result with code 4 replaces it with the chosen company's
     * name.
     */
    @BindView(R.id.et_trans_cp)
    @NotEmpty(message = "选择转运单位")
    @Order(1)
    EditText etTransCp;
    @BindView(R.id.bt_sel_trans_cp)
    RoundButton btSelTransCp;
    @BindView(R.id.et_handle_cp)
    EditText etHandleCp;
    @BindView(R.id.bt_sel_handle_cp)
    RoundButton btSelHandleCp;

    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * Checked by the validator (Order 5); initLaydate fills it with the current time and the
     * picker overwrites it. Both write yyyy-MM-dd HH:mm:ss text, which is sent unchanged as
     * startTime.
     */
    @BindView(R.id.et_start_time)
    @NotEmpty(message = "输入转运开始时间")
    @Order(5)
    EditText etStartTime;
    @BindView(R.id.rl_add_photo)
    RoundButton rlAddPhoto;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_choose_berth)
    RoundButton btnChooseBerth;
    @BindView(R.id.btn_add_equi)
    RoundButton btnAddEqui;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.pr_bar)
    ProgressBar prBar;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;

    @BindView(R.id.ll_trans_cp)
    LinearLayout llTransCp;
    @BindView(R.id.ll_handle_cp)
    LinearLayout llHandleCp;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.lin_ser)
    LinearLayout linSer;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    /**
     * Holds the running total quantity as text. Every add and delete parses it with BigDecimal and
     * writes back the new value, and submission reads it, so it must always hold plain number text
     * or those parses throw NumberFormatException.
     */
    @BindView(R.id.tv_sewage_num)
    TextView etSewageNum;
    /**
     * Checked by the validator (Order 6); it is filled with the display name that
     * ConstantsP.POLUTION_TYPES_MAP gives for pollutantType.
     */
    @BindView(R.id.tv_sewage_type)
    @NotEmpty(message = "污染物类型不能为空")
    @Order(6)
    TextView etSewageType;
    /**
     * Holds one row view for each detail, device or record on the order. Each row is tagged so
     * that its delete handler can find and remove it with findViewWithTag: details and records use
     * String tags, and devices use Integer tags.
     */
    @BindView(R.id.ll_polluteMain)
    LinearLayout llPolluteMain;
    @BindView(R.id.ll_handle_mess)
    LinearLayout llHandleMess;

    public FragmentManager fragmentManager;
    private AlertDialog gpsDialog;
    /**
     * Source of the action-mode sheet; it is taken from ConstantsP.ACTION_MODE_LIST when that is
     * cached, or else from the queryActionModes response.
     */
    ArrayList<CommonDict> actionModeList = new ArrayList<>();
    private ActionSheetDialog actionModeDlg;
    /**
     * Devices added through addSelEquis, keyed by the same Integer (from selIndex) that tags each
     * device row. tipsDlg uses that key to find the device's capacity to subtract.
     */
    private HashMap<Integer, DeviceBean> selTransEquiMap = new HashMap<>();

    /**
     * Storage records keyed by their id as a string. addEquiRecordsList skips ids already present,
     * so the same record is never counted twice, and toSubmitData sends one itemized and one
     * handover entry for each.
     */
    private HashMap<String, DeviceRecord> recordsMap = new HashMap<>();
    /**
     * Index into actionModeList of the chosen action mode; -1 means none has been chosen yet.
     */
    private int selActionMode = -1;
    private int selBerth = -1;
    /**
     * Empty until the generateVo response arrives; it is then sent on the order and in every
     * handover entry.
     */
    private String transportVo = "";//转运单号
    /**
     * The one pollutant type code the order may contain. It comes from the first intent detail, or
     * from the first devices or records added when it is still empty. Later devices with a
     * different code are refused.
     */
    private String pollutantType = "";

    /**
     * Set when a result with code 4 returns a company; its id is used to query that company's
     * carriers.
     */
    private TransCompanyBean transStartBean = null;
    /**
     * Set when a result with code 2 returns a company that was not picked from the
     * transport-company side.
     */
    private TransCompanyBean handlerBean = null;
    /**
     * Built when a start place is tapped; it holds the place name and, when it parses to a
     * non-zero number, the place's eleId as its id.
     */
    private ActionBerth startBerth = null;
    /**
     * Display and submission unit. initPolluteView replaces it with the first detail's unit, with
     * 吨 changed to 公斤, and each newly added storage record then sets it to that record's small
     * unit.
     */
    private String unit = "立方米";

    /**
     * Year, month (1 to 12), day, hour and minute of now, used as the picker's earliest date and
     * its initial selection.
     */
    int[] today = new int[5];

    private PhotoAdapter photoAdapter;
    /**
     * Compression limits for captured photos: 100 * 1024 = 102400 is the maximum size, and the
     * larger of picWidth and picHeight (700) is the maximum pixel size.
     */
    private int maxSize = 100 * 1024;
    private int picHeight = 700;
    private int picWidth = 700;
    int limitSel = 4;

    private int cropHeight = 700;
    private int cropWidth = 700;

    TakePhoto takePhoto;
    //=====拍照相关===
    String cameraPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    /**
     * Name of the file for the current capture, set to the current milliseconds plus ".jpg";
     * takeSuccess builds the file's full path from it.
     */
    String filename = "";

    /**
     * Set to true when a camera capture starts; takeSuccess only registers the file in the media
     * store while it is true.
     */
    boolean isTake = false;

    /**
     * Work places from queryBerths that feed the berth sheet for adding devices. It stays null
     * until a non-empty response arrives, which the add-device and choose-berth buttons check for.
     */
    ArrayList<WorkPlaceBean> workPlaceList = null;
    /**
     * Work places that feed the start-place sheet; queryBerths fills it with the same list as
     * workPlaceList, and queryTransStartBerth can replace it alone.
     */
    ArrayList<WorkPlaceBean> transWorkPlaceList = null;
    private ActionSheetDialog nearBerthDlg;
    private ActionSheetDialog startBerthDlg;
    /**
     * Kept in step with the photo adapter's items, position for position. Its size is what the
     * add-photo button checks against the limit of 4.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();

    /**
     * Details taken from the intent extra "sonDetails". Deleting a detail row removes it here too,
     * so only the remaining details are submitted.
     */
    List<EquipPolluteDetail> receiveDataList = new ArrayList<>();
    HashMap<String, TransportOder> transDangerMap = new HashMap<>();
    private DoTransPresenter doPresenter = null;
    HashMap<String, ItemizedBean> itemizedMap = new HashMap<>();
    /**
     * Maps each detail row's String tag ("1", "2", ...) to its detail, so that continueDel can
     * find the quantity to subtract.
     */
    HashMap<String, EquipPolluteDetail> receiveMap = new HashMap<>();
    /**
     * Counter for detail row tags; it is pre-incremented, so the first row's tag is "1".
     */
    private int tagIndex = 0;
    /**
     * Total standard quantity of the intent-supplied details. It is sent as both parQuantity and
     * transportNum, and it is taken from the displayed total when the order is submitted.
     */
    private Double number = 0.0;
    /**
     * The currently shown tip. showTipDialog dismisses it before showing a new one, so only one
     * tip is open at a time.
     */
    private SweetAlertDialog tipDialog = null;
    /**
     * queryBerths compares this with "RECEIVE" and "TRANS"; when it matches neither, the company
     * nature decides the work-place segment.
     */
    private String FROM;
    /**
     * Running progress value that freshPaBar adds its offset to before passing it to the progress
     * bar.
     */
    private int nowSize = 0;
    private int totalCount = 0;
    private int uploadCount = 0;
    private JSONArray fileIds = new JSONArray();
    private String city_name = "";
    final String[] permissoins = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Set to true when a transport-company result bundle contains an "isSave" key, and to false
     * otherwise.
     */
    private boolean isSaveTrans = false;
    /**
     * Set from the "isSave" key of a code-2 result, but only when that result also carries a
     * "from" extra.
     */
    private boolean isSaveHand = false;
    /**
     * Counter for the Integer tags of device rows, also used as their key in selTransEquiMap; it
     * is pre-incremented, so the first key is 1.
     */
    private int selIndex = 0;
    private ArrayList<CompanyReceiveShip> transShips = new ArrayList<>();
    private ActionSheetDialog dlgTransShip = null;
    /**
     * Index into transShips of the chosen carrier; -1 means none. It is reset before each new
     * carrier query so that an old index cannot point into a new list.
     */
    private int selTransShip = -1;

    /**
     * Devices checked in the device dialog, keyed by their position in that dialog's list;
     * showEquiList replaces it with an empty map each time it opens.
     */
    private HashMap<Integer, DeviceBean> selDeviceMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the TakePhoto helper lazily, and it is given the saved state before
        // the activity's own setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_transport_by_company);
        // Binding must follow setContentView, because every @BindView field stays null until the
        // layout exists.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物转运");

        // The presenter reports back through this activity's IDoTransView methods, mainly
        // showEquiList and addEquiRecordsList.
        doPresenter = new DoTransPresenter(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The validator reads the @NotEmpty and @Order fields and reports to onValidationSucceeded
        // or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Whenever extras are present, the handling-company section is hidden, even when no
        // "sonDetails" list was passed.
        if (getIntent().getExtras() != null) {
            Serializable serializable = getIntent().getSerializableExtra("sonDetails");
            if (serializable != null) {
                receiveDataList = (List<EquipPolluteDetail>) serializable;
            }
            llHandleMess.setVisibility(View.GONE);

        }
        // ConstantsP.JCJ_LOGIN_USER must already be set here; submission reads the same object for
        // the company name, company id and user id.
        etTransCp.setText(ConstantsP.JCJ_LOGIN_USER.getCompanyName());

        // Runs before queryBerths so that the first detail's pollutant type becomes the pType
        // filter for work places; with no details the filter is the empty string.
        initPolluteView();//填充数据
        queryBerths(pollutantType);
        etSewageNum.setFocusable(true);
        // Action modes are only fetched when nothing is cached; with a cached list, the sheet is
        // built right away.
        if (ConstantsP.ACTION_MODE_LIST == null || ConstantsP.ACTION_MODE_LIST.size() == 0) {
            queryActionModes();
        } else {
            actionModeList = ConstantsP.ACTION_MODE_LIST;
            initDlgAction();
        }
        // The voucher request is asynchronous, so transportVo stays empty until its response
        // arrives.
        generateVo();
        fragmentManager = getSupportFragmentManager();
        initDateTime();
        initLaydate(); //初始化日期
        initPhotoView();

    }

    /**
     * Takes the pollutant type and unit from the first detail, shows 吨 as 公斤, adds one deletable
     * row for each detail, and sums each detail's standard quantity after
     * NumberUtil.allowanceTransNum with the display unit. The sum goes through BigDecimal's plain
     * string, so a total that Double prints as 1.0E-4 is shown and stored as 0.00010 instead.
     */
    private void initPolluteView() {
        if (receiveDataList.size() > 0) {
            double totalNum = 0;
            EquipPolluteDetail firstDetail = receiveDataList.get(0);
            pollutantType = firstDetail.getDict_polution_type();
            unit = firstDetail.getQuantity_unit();
            if ("吨".equals(unit)) {
                unit = "公斤";
            }
            for (int i = 0; i < receiveDataList.size(); i++) {
                EquipPolluteDetail detail = receiveDataList.get(i);
                // Each row's delete button calls continueDel with the row's own String tag and
                // source 0, which means an intent detail.
                EquipOneItemizedItemView itemizedItemView = new EquipOneItemizedItemView(this, receiveDataList.get(i), null, null);
                itemizedItemView.setTag(String.valueOf(++tagIndex));
                totalNum = NumberUtil.addDoubleToDouble(totalNum, NumberUtil.allowanceTransNum(receiveDataList.get(i).getStandard_quantity(), unit));
                itemizedItemView.setOndelListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        continueDel((String) itemizedItemView.getTag(), 0);
                    }
                });

                // tagIndex was already incremented by setTag, so this key equals the row's tag.
                receiveMap.put(tagIndex + "", detail);
                llPolluteMain.addView(itemizedItemView);
            }
            BigDecimal bd = new BigDecimal(String.valueOf(totalNum));
            number = Double.valueOf(bd.toPlainString());
            etSewageNum.setText(bd.toPlainString());
            // The type label is only filled when the type-name map has been loaded.
            if (pollutantType != null && ConstantsP.POLUTION_TYPES_MAP != null) {
                etSewageType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(pollutantType)));
            }
            tvUnit.setText(isNull(unit));
        }

    }

    /**
     * Deleting a photo removes the same position from upFileList and from the adapter, but only
     * when the position is inside upFileList. Tapping a photo hides the tapped view if it is
     * visible, or else opens ShowBigImageActivity with the photo's path.
     */
    private void initPhotoView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View v, int position) {
                if (position < upFileList.size()) {
                    upFileList.remove(position);
                    photoAdapter.remove(position);
                }
            }

            @Override
            public void onShowBigPic(View v, int position) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(EquipTransportActivity.this, ShowBigImageActivity.class);
                    OneUpFileBean bean = photoAdapter.getItem(position);
                    String path = bean.getPath();
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
            }
        });
    }

    /////////////////////语音播报/////////////////////////////////////////
    private void playVoice(String word) {
        // Speaks only when the text is non-empty, the speech engine exists, sound is not muted,
        // the engine has initialised and nothing is playing; a call made while speech is playing
        // is dropped, not queued.
        if (StringUtils.isStrEmpty(word)) {
            return;
        }
        if (SpeechUtil.speech != null && !MapSource.current_no_sound) {
            if (SpeechUtil.speech.TTS_INT_OK) {
                if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                    return;
                }
                SpeechUtil.speech.play(word);
            }
        }
    }

    /**
     * Defaults the start time to now, with seconds, in the same yyyy-MM-dd HH:mm:ss form that the
     * picker writes.
     */
    private void initLaydate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String toSdateStr = sdf.format(date);
        etStartTime.setText(toSdateStr);
    }

    /**
     * The dialog cannot be cancelled from outside, so only its confirm button closes it.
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
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * The from value picks the source map: 0 for intent details, 1 for itemized entries and 2 for
     * storage records. On confirm, the entry's quantity is subtracted from the displayed total in
     * the same way it was added, then the entry and its row are removed. When the tag is not found
     * nothing changes, but the deleted toast is still shown.
     */
    private void continueDel(String tag, int from) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("是否确定删除？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (from == 0) {
                            EquipPolluteDetail bean1 = receiveMap.get(tag);
                            if (bean1 != null) {
                                // Recomputes the same allowanceTransNum value that initPolluteView
                                // added, so the total goes back to exactly what it was without
                                // this detail.
                                double delNum = NumberUtil.allowanceTransNum(bean1.getStandard_quantity(), unit);
                                // The plain string keeps the value out of exponent form, which
                                // supPolluteNum then parses with BigDecimal.
                                BigDecimal bg = new BigDecimal(String.valueOf(delNum));
                                supPolluteNum(bg.toPlainString());
                                receiveMap.remove(tag);
                                // Removed from the list as well, so toSubmitData no longer sends
                                // this detail.
                                receiveDataList.remove(bean1);
                                llPolluteMain.removeView(llPolluteMain.findViewWithTag(tag));
                            }
                        } else if (from == 1) {
                            ItemizedBean bean1 = itemizedMap.get(tag);
                            if (bean1 != null) {
                                double delNum = bean1.getPollutant_num();
                                supPolluteNum(delNum + "");
                                itemizedMap.remove(tag);
                                llPolluteMain.removeView(llPolluteMain.findViewWithTag(tag));
                            }
                        } else if (from == 2) {
                            DeviceRecord bean1 = recordsMap.get(tag);
                            if (bean1 != null) {
                                // Storage records are subtracted by their raw pollutantsNum, the
                                // same value addEquiRecordsList added.
                                double delNum = bean1.getPollutantsNum();
                                supPolluteNum(String.valueOf(delNum));
                                recordsMap.remove(tag);
                                llPolluteMain.removeView(llPolluteMain.findViewWithTag(tag));
                            }
                        }

                        showMessage("已删除");
                        sweetAlertDialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Parses the displayed total and the amount to remove with BigDecimal, subtracts them with
     * NumberUtil.subDouble and shows the result. For example, a total of "3.5" and a removal of
     * "1.2" give subDouble(3.5, 1.2). An empty or non-numeric total throws NumberFormatException.
     */
    private void supPolluteNum(String delNum) {
        String pollutantNum = etSewageNum.getText().toString().trim();
        BigDecimal db1 = new BigDecimal(pollutantNum);
        double totalNum = db1.doubleValue();
        double delN = new BigDecimal(delNum).doubleValue();
        String total_str = NumberUtil.subDouble(totalNum, delN);
        etSewageNum.setText(total_str);
    }

    private void initDateTime() {
        Calendar c = Calendar.getInstance();
        today[0] = c.get(c.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the months 1 to 12 that the picker
        // expects.
        today[1] = c.get(c.MONTH) + 1;
        today[2] = c.get(c.DAY_OF_MONTH);
        today[3] = c.get(Calendar.HOUR_OF_DAY);
        today[4] = c.get(Calendar.MINUTE);
    }

    /**
     * Refreshes today to the current moment before building the picker, so no date before today
     * can be chosen. The end of the range is fixed. The chosen value is written with ":00" seconds
     * so that it has the same shape as initLaydate's text.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar ca = Calendar.getInstance();
        try {
            Date date = new Date();
            ca.setTime(date); //设置时间为当前时间
            today[0] = ca.get(Calendar.YEAR);
            today[1] = ca.get(Calendar.MONTH) + 1;
            today[2] = ca.get(Calendar.DAY_OF_MONTH);
            today[3] = ca.get(Calendar.HOUR_OF_DAY);
            today[4] = ca.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(today[0], today[1], today[2]);
        picker.setDateRangeEnd(2048, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);//设置默认选择的年月日，尤其是时分
        picker.setTimeRangeStart(0, 00);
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

                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    /**
     * Shows the EmptyView overlay with error type 1, exactly as showLoading does.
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
    public void initStartBerth(ArrayList<WorkPlaceBean> datas) {

    }

    /**
     * The network callbacks call this in finally blocks, so the overlay is cleared even when
     * parsing the response fails.
     */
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

    public void loginout() {

    }

    @Override
    public void loginTimeOUT() {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is torn down and drops the reference to it.
        if (doPresenter != null) {
            doPresenter.onDestroy();
            doPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Refuses a total that StringUtils.isNumber2 rejects, or a total equal to 0, with a tip. A
     * total above 10 gets a warning that it is large, and any other total gets a plain
     * confirmation; both lead to doSubmit. For example, "12" warns, "0.0" is refused, and "-1"
     * gets the plain confirmation.
     */
    private void toSubmit() {
        String num = etSewageNum.getText().toString().trim();
        boolean isNum = StringUtils.isNumber2(num);
        if (!isNum) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            double totalNum = Double.parseDouble(num);
            if (totalNum == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            if (totalNum > 10) {
                SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("您填写的数量过大，请确认是否提交？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                doSubmit();
                            }
                        });
                dlg.show();
            } else {
                SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定提交吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                doSubmit();
                            }
                        });
                dlg.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the offset to nowSize and shows the new value on the progress bar.
     */
    private void freshPaBar(int off) {
        nowSize += off;
        prBar.setProgress(nowSize);
    }

    private void doSubmit() {
        toSubmitData();
    }

    //===========================调用====================================================
    private void toSubmitData() {
        showLoading();
        JSONArray data1 = new JSONArray();
        JSONArray data2 = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsb = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        //itemIzeList
        if (receiveDataList.size() > 0 || recordsMap.size() > 0) {
            // For an intent detail, receive_place_id carries the same receiving location as
            // receivePlace. The detail's source document is identified by receiveVo when it has a
            // receive id, or else by its own transport id.
            for (int j = 0; j < receiveDataList.size(); j++) {
                JSONObject jsonTrans = new JSONObject();
                JSONObject jsonHand2 = new JSONObject();
                try {
                    jsonTrans.put("emissionMmsi", receiveDataList.get(j).getDischarge_boat_mmsi());//废液排放/接收船mmsi,

                    jsonTrans.put("emissionName", receiveDataList.get(j).getDischarge_boat_name());//排放船
                    jsonTrans.put("parQuantity", receiveDataList.get(j).getStandard_quantity());//标准数量
                    jsonTrans.put("pollutantNum", receiveDataList.get(j).getPollutants_num());//污染物数量
                    jsonTrans.put("pollutantType", receiveDataList.get(j).getDict_polution_type());//污染物类型
                    jsonTrans.put("receiveDate", receiveDataList.get(j).getReceiving_time());//接收时间
                    jsonTrans.put("receivePlace", receiveDataList.get(j).getReceiving_location());//接收位置
                    jsonTrans.put("receive_place_id", receiveDataList.get(j).getReceiving_location());//接收位置id
                    String receiveVo = receiveDataList.get(j).getReceive_id();
                    if (StringUtils.isStrNotEmpty(receiveVo)) {
                        jsonTrans.put("receiveVo", receiveDataList.get(j).getReceive_id());//接收单号
                    } else {
                        jsonTrans.put("transportVo", receiveDataList.get(j).getTransport_id());//转运单号
                    }
                    jsonTrans.put("flag", 0);
                    // The screen's display unit is sent, not a unit of the detail's own.
                    jsonTrans.put("unit", unit);
                    data1.put(jsonTrans);

                    jsonHand2.put("lastSegment", "3"); //交接当前环节
                    jsonHand2.put("equListId", receiveDataList.get(j).getId());//污染物处置前端(复制接收预申报单id）
                    jsonHand2.put("equId", receiveDataList.get(j).getService_equipment_id());//设备ID
                    jsonHand2.put("numberMoves", receiveDataList.get(j).getStandard_quantity());//转运数量（标准数量）
                    jsonHand2.put("transportVo", transportVo);//转运单号
                    data2.put(jsonHand2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //贮存的量
            for (DeviceRecord record : recordsMap.values()) {
                JSONObject jsonTrans = new JSONObject();
                JSONObject jsonHand2 = new JSONObject();
                try {
                    // Records in kilograms are sent in tonnes as the standard quantity, as
                    // DoTransportActivity sends them; pollutantNum keeps the raw value.
                    double standardNum = "公斤".equals(record.getSmallUnit()) ? record.getPollutantsNum() / 1000 : record.getPollutantsNum();
                    // For example, a record of 2500 in 公斤 gives parQuantity and numberMoves of
                    // 2.5, while pollutantNum stays 2500.
                    jsonTrans.put("emissionMmsi", record.getDischargeBoatMmsi());
                    jsonTrans.put("emissionName", record.getDischargeBoatName());
                    jsonTrans.put("parQuantity", standardNum);
                    jsonTrans.put("pollutantNum", record.getPollutantsNum());
                    // Records carry the screen's pollutant type, not the type in each record.
                    jsonTrans.put("pollutantType", pollutantType);
                    jsonTrans.put("receiveDate", record.getReceivingTime());
                    jsonTrans.put("receivePlace", record.getReceivingLocationName());
                    jsonTrans.put("receive_place_id", record.getReceivingLocation());
                    jsonTrans.put("receiveVo", record.getReceiveId());
                    jsonTrans.put("flag", 0);
                    jsonTrans.put("unit", record.getSmallUnit());
                    data1.put(jsonTrans);

                    jsonHand2.put("lastSegment", "3"); //交接当前环节
                    jsonHand2.put("equListId", record.getId());//贮存记录id
                    jsonHand2.put("equId", record.getServiceEquipmentId());//设备ID
                    jsonHand2.put("numberMoves", standardNum);//转运数量（标准数量）
                    jsonHand2.put("transportVo", transportVo);//转运单号
                    data2.put(jsonHand2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Re-reads the displayed total, so every add and delete made on screen is
                // reflected; toSubmit has already checked that this text is a number.
                number = Double.valueOf(etSewageNum.getText().toString().trim());
                // The logged-in company's name fills createdBy, transportComp and receiveComp, its
                // id fills compId and transportCompId, and its user id is sent as phone.
                jsonObject.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getCompanyName()); //转运人(企业名称)
                jsonObject.put("handover", data2); //交接
                jsonObject.put("itemized", data1);
                jsonObject.put("parQuantity", number);//标准数量
                // The type is the screen's, set from the first detail or the first devices
                // picked; the start location is the first detail's, else a device record's.
                jsonObject.put("pollutantType", pollutantType);//污染物类别
                jsonObject.put("startTime", etStartTime.getText().toString());//转运开始时间
                jsonObject.put("transportComp", ConstantsP.JCJ_LOGIN_USER.getCompanyName());//转运单位
                jsonObject.put("transportNum", number);//转运数量
                jsonObject.put("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());//转运单位id
                jsonObject.put("transportCompId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());//转运单位id
                jsonObject.put("transportVo", transportVo);
                jsonObject.put("unit", unit);
                jsonObject.put("receiveComp", ConstantsP.JCJ_LOGIN_USER.getCompanyName());//接收单位
                jsonObject.put("sysId", ConstantsP.JCJ_SYS_ID);//系统id
                jsonObject.put("phone", ConstantsP.JCJ_LOGIN_USER.getUserId());
                // This is only reached when receiveDataList is empty, and the enclosing condition
                // then guarantees recordsMap has at least one entry, so next() finds one.
                jsonObject.put("transportStartId", receiveDataList.size() > 0 ? receiveDataList.get(0).getReceiving_location()
                        : String.valueOf(recordsMap.values().iterator().next().getReceivingLocation()));//转运开始地点id
                jsonArray.put(jsonObject);

                jsb.put("data", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        HttpHeaders httpHeaders = new HttpHeaders();
        HttpParams httpParams = new HttpParams();
        // The system id and token go in the headers; the query parameters are empty, and the order
        // goes in the JSON body.
        httpHeaders.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        OkGoUtils.postJsonStringCallback(httpHeaders,
                httpParams,
                jsb.toString(),
                new OkGoUtils.RequestOption(this,
                        URLUtilP.Do_trans_By_COMPANY_URL,
                        new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject bodyJson, String key) {
                        try {
                            // "msg" is read before "code", so a body without "msg" throws
                            // JSONException; the catch then logs it and the finally hides the
                            // overlay without any message.
                            String msg = bodyJson.getString("msg");
                            // A missing "code" stays -1, which is treated as a failure and shows
                            // the server's message.
                            int code = -1;
                            if (bodyJson != null) {
                                if (bodyJson.has("code")) {
                                    code = bodyJson.getInt("code");
                                }
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {
                                hideLoading();
                                // The success dialog cannot be cancelled, and confirming it closes
                                // the screen.
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(EquipTransportActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("")
                                        .setContentText("提交成功")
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
                                AlertDialogUtil.showTipMsg(EquipTransportActivity.this, "提示", msg, "好的");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        ToastUtil.makeText(EquipTransportActivity.this, "网络故障");
                        hideLoading();
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    @Override
    public JSONObject isJson(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Dismisses any earlier prompt, then offers to open the system location settings with request
     * code 887. onActivityResult switches on the result code, not the request code, so 887 has no
     * branch of its own.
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
                            public void onClick(DialogInterface di,
                                                int position) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 887); // 此为设置完成后返回到获取界面
                                di.dismiss();
                            }
                        }).show();

    }


    //**************************查询动作方式*********************************************
    public void queryActionModes() {
        HttpParams httpParams = new HttpParams();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());
        httpParams.put("typeCode", "actionMode", new boolean[]{});
        OkGo.<String>get(URLUtilP.QuerySewageType)
                .headers(httpHeaders)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject jsonRoot = new JSONObject(response.body().toString());
                            int code = jsonRoot.getInt("code");
                            if (code == 200) {
                                if (jsonRoot.has("data")) {
                                    JSONArray jsonArray = jsonRoot.getJSONArray("data");
                                    ArrayList<CommonDict> actions = new ArrayList<>();
                                    Type type = new TypeToken<ArrayList<CommonDict>>() {
                                    }.getType();
                                    try {
                                        actions = new Gson().fromJson(jsonArray.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (actions != null) {
                                        actionModeList = actions;
                                        initDlgAction();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMessage("网络故障");
                    }
                });
    }

    /**
     * Builds the action-mode sheet from each entry's val. Tapping a new position stores it and
     * closes the sheet; tapping the position already chosen leaves the sheet open.
     */
    private void initDlgAction() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < actionModeList.size(); i++) {
            datas.add(actionModeList.get(i).getVal());
        }
        actionModeDlg = new ActionSheetDialog(this, datas.toArray(new String[datas.size()]), null);
        actionModeDlg.title("选择作业方式").titleTextSize_SP(14.5f)
                .layoutAnimation(null).cancelText("取消");
        actionModeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (selActionMode != position) {
                        selActionMode = position;
                        String val = actionModeList.get(selActionMode).getVal();
                        actionModeDlg.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Created in onCreate; the submit button calls validate on it.
     */
    private Validator validator;

    final void configCompress(TakePhoto takePhoto) {
        // maxSize is 102400, and the maximum pixel size is the larger of picWidth and picHeight,
        // 700; enableReserveRaw keeps the uncompressed file as well.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(picWidth >= picHeight ? picWidth : picHeight).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Wraps each compressed image path with a new random UUID and its index within this batch, so
     * the index restarts at "0" for every capture. Appends the images to upFileList and to the
     * adapter, then sets the adapter on the grid again.
     */
    private void showImg(ArrayList<TImage> images) {
        ArrayList<OneUpFileBean> showList = new ArrayList<>();
        for (int j = 0; j < images.size(); j++) {
            showList.add(new OneUpFileBean(UUID.randomUUID().toString(), images.get(j).getCompressPath(), "" + j));
        }
        upFileList.addAll(showList);
        photoAdapter.addAll(showList);
        llPhotos.setAdapter(photoAdapter);
    }

    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Compression and options are applied to the helper before every capture. Each capture gets a
     * new file named after the current milliseconds, inside the Camera folder, which is created if
     * it is missing. isTake is set so that takeSuccess registers the photo.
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

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles its own results first; after that, a null data intent returns early
        // without reaching super.onActivityResult.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Serializable serializable = null;
        Bundle bundle = null;
        // The branch is chosen by the result code the picker returns: 2 for a picked company, 3 to
        // reload carriers, 4 for a transport company, and 0, the value of RESULT_CANCELED, for a
        // list of devices.
        switch (resultCode) {
            case 2:
                serializable = data.getSerializableExtra("bean");
                bundle = data.getExtras();
                if (serializable != null) {
                    TransCompanyBean bean = (TransCompanyBean) serializable;
                    if (bean != null) {
                        boolean isTrans = false;
                        if (bundle.get("from") != null) {
                            // Both company buttons launch with request code 2. A company picked
                            // with "from" set to TRANS is ignored here, so it never replaces the
                            // handling company.
                            isTrans = "TRANS".equals(bundle.getString("from"));
                            if (bundle.get("isSave") != null) {
                                isSaveHand = true;
                            } else {
                                isSaveHand = false;
                            }
                        }
                        if (!isTrans) {
                            handlerBean = bean;
                            etHandleCp.setText(isNull(bean.getCompanyName()));
                        }
                    }
                }
                break;
            case 3:
                selTransShip = -1;
                transShips = new ArrayList<>();
                // Clears the carrier selection and queries carriers with an empty company id.
                queryCompanyCarriers("", pollutantType);
                break;
            case 4:
                serializable = data.getSerializableExtra("bean");
                bundle = data.getExtras();
                if (bundle != null) {
                    TransCompanyBean bean = (TransCompanyBean) serializable;
                    if (bundle.get("isSave") != null) {
                        isSaveTrans = true;
                    } else {
                        isSaveTrans = false;
                    }
                    if (bean != null) {
                        transStartBean = bean;
                        etTransCp.setText(isNull(bean.getCompanyName()));
                        transShips = new ArrayList<>();
                        selTransShip = -1;
                        // A new transport company invalidates the earlier carrier list, so the
                        // selection is reset before that company's carriers are fetched.
                        queryCompanyCarriers(transStartBean.getId(), pollutantType);
                    }
                }
                break;
            case 0:
                serializable = data.getExtras().getSerializable("list");
                if (serializable != null) {
                    List<DeviceBean> outLst = (List<DeviceBean>) serializable;
                    if (outLst != null) {
                        addSelEquis(outLst);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First checks that every device has the same pollutant type as the screen. The first mismatch
     * aborts the whole batch, but pollutantType may already have been set by an earlier device in
     * the loop. For example, with an empty type and devices of types A and B, the type becomes A,
     * B is refused, and no rows are added. Devices that pass add one row each, and their real
     * capacities are added to the displayed total.
     */
    private void addSelEquis(List<DeviceBean> outLst) {
        for (int i = 0; i < outLst.size(); i++) {
            String pollutantType2 = outLst.get(i).getPollutionTypeCode();
            if (StringUtils.isStrNotEmpty(pollutantType) && !pollutantType.equals(pollutantType2)) {
                showTipDialog("只允许添加一种污染物");
                return;
            }
            pollutantType = pollutantType2;
        }
        // Unlike other lookups of this map, this one is made without first checking that the map
        // is loaded.
        etSewageType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(pollutantType)));
        double totalNum = 0;
        for (int j = 0; j < outLst.size(); j++) {
            final ShowOneDeviceView oneDeviceView = new ShowOneDeviceView(this, outLst.get(j));
            // The pre-incremented selIndex is both the row's Integer tag and its key in
            // selTransEquiMap, so deleting the row finds its device.
            oneDeviceView.setTag(++selIndex);
            oneDeviceView.onDelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer deleteNum = (Integer) oneDeviceView.getTag();
                    DeviceBean bean1 = selTransEquiMap.get(deleteNum);
                    if (bean1 != null) {
                        tipsDlg(deleteNum);
                    }
                }
            });
            selTransEquiMap.put(selIndex, outLst.get(j));
            totalNum = NumberUtil.addDoubleToDouble(totalNum, outLst.get(j).getRealDeviceCapacity());
            llPolluteMain.addView(oneDeviceView);
        }
        // The new capacities are added to whatever total is already shown, not put in its place.
        String pollutantNum = etSewageNum.getText().toString().trim();
        BigDecimal db1 = new BigDecimal(pollutantNum);
        etSewageNum.setText("" + NumberUtil.addDoubleToDouble(totalNum, db1.doubleValue()));
    }

    /**
     * Only opened when the device is present in selTransEquiMap, so bean1 is non-null on confirm.
     * findViewWithTag compares tags with equals, so the boxed Integer key still finds the row.
     */
    private void tipsDlg(final Integer deleteNum) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("确定删除吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        showMessage("已删除");
                        DeviceBean bean1 = selTransEquiMap.get(deleteNum);
                        selTransEquiMap.remove(deleteNum);

                        String pollutantNum = etSewageNum.getText().toString().trim();
                        BigDecimal db1 = new BigDecimal(pollutantNum);
                        etSewageNum.setText(NumberUtil.subDouble(db1.doubleValue(), bean1.getRealDeviceCapacity()));
                        llPolluteMain.removeView(llPolluteMain.findViewWithTag(deleteNum));
                        sweetAlertDialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Requests a new transport voucher number. Code 1001 leads to fourFreeLoginTimeOut, and a
     * success with non-empty data becomes transportVo. Any other code, or a body that fails to
     * parse, shows a tip; either way the overlay is hidden in the finally block.
     */
    public void generateVo() {
        loadingNormalDialog();
        HttpParams httpParams = new HttpParams();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject jsb = new JSONObject();
        try {
            jsb.put("type", EnumVoType.TRANS.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtilP.POLLUTE_GET_voucher_URL)
                .headers(httpHeaders)
                .params(httpParams)
                .upJson(jsb.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonRoot = new JSONObject(response.body().toString());
                            int code = jsonRoot.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                            } else if (CodeEnum.CODE_0K.getType() == code) {
                                String ticskNo = jsonRoot.optString("data");
                                if (StringUtils.isStrNotEmpty(ticskNo)) {
                                    transportVo = ticskNo;
                                }
                            } else {
                                String msg = jsonRoot.getString("msg");
                                showTipDialog("生成单证号失败,请重新打开页面");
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
                        showMessage("网络故障");
                        hideLoading();
                    }
                });
    }

    /**
     * Every result is shown first. For camera captures, a media-store row is inserted with the
     * file's path, title, MIME type, size and name, and then a media scan broadcast is sent so
     * that the photo appears in gallery apps.
     */
    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            File f = new File(cameraPath + filename);
            values.put(MediaStore.Images.Media.SIZE, f.length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            ContentResolver mContentResolver = EquipTransportActivity.this.getContentResolver();
            mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            EquipTransportActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename)));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes in the invokeParam stored by invoke, so TakePhoto can resume the call that was
        // waiting for permission.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When TakePhoto has to wait for the user to grant a permission, the pending call is
        // stored for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private InvokeParam invokeParam;


    /**
     * 查询对应的码头信息
     */
    public void queryBerths(String pollutant) {
        if (ConstantsP.JCJ_LOGIN_USER == null) {
            return;
        }
        loadingNormalDialog();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId(), new boolean[]{});
        String sectype = "";
        if (FROM != null && "RECEIVE".equals(FROM)) {
            sectype = EnumPlaceSegment.RECEIVE.getType();
        } else if ("TRANS".equals(FROM)) {
            sectype = EnumPlaceSegment.TRANS.getType();
        } else {
            String nature = ConstantsP.JCJ_LOGIN_USER.getCompanyNature();
            if (nature.contains("接收")) {
                sectype = EnumPlaceSegment.RECEIVE.getType();
            }
            if (nature.contains("转运")) {
                sectype = EnumPlaceSegment.TRANS.getType();
            }
        }
        params.put("typeSegment", sectype, new boolean[]{});
        params.put("page", 1, new boolean[]{});
        params.put("pType", pollutant, new boolean[]{});
        params.put("limit", "40", new boolean[]{});
        OkGo.<String>post(URLUtilP.Query_Work_place_URL)
                .params(params)
                .headers(httpHeaders)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<WorkPlaceBean> values = new ArrayList<>();
                        try {
                            String json = response.body();
                            if (json != null && !"".equals(json)) {
                                JSONObject jo = new JSONObject(json);
                                int code = jo.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jo.has("data")) {
                                        JSONObject datasO = jo.getJSONObject("data");
                                        if (datasO != null) {
                                            if (datasO.has("totalCount")) {
                                                int totalCount = datasO.getInt("totalCount");
                                            }
                                            if (datasO.has("list")) {
                                                JSONArray jsonArray = datasO.getJSONArray("list");
                                                if (jsonArray != null) {
                                                    Type listType = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                                    }.getType();
                                                    try {
                                                        values = new ArrayList<>();
                                                        values = new Gson().fromJson(jsonArray.toString(), listType);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even after a parse error, so the overlay is always cleared, and
                            // the lists change only when the result is non-empty.
                            hideLoading();
                            if (values != null && values.size() != 0) {
                                workPlaceList = values;
                                initNearBerthDlg();
                                transWorkPlaceList = values;
                                initStartPlaceDlg();
                            }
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
     * 查询对应的码头信息
     */
    public void queryTransStartBerth(String pollutant) {
        loadingNormalDialog();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId(), new boolean[]{});
        params.put("typeSegment", EnumPlaceSegment.TRANS.getType(), new boolean[]{});
        params.put("page", 1, new boolean[]{});
        params.put("pType", pollutant, new boolean[]{});
        params.put("limit", "40", new boolean[]{});
        OkGo.<String>post(URLUtilP.Query_Work_place_URL)
                .params(params)
                .headers(httpHeaders)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<WorkPlaceBean> values = new ArrayList<>();
                        try {
                            String json = response.body();
                            if (json != null && !"".equals(json)) {
                                JSONObject jo = new JSONObject(json);
                                int code = jo.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jo.has("data")) {
                                        JSONObject datasO = jo.getJSONObject("data");
                                        if (datasO != null) {
                                            if (datasO.has("totalCount")) {
                                                int totalCount = datasO.getInt("totalCount");
                                            }
                                            if (datasO.has("list")) {
                                                JSONArray jsonArray = datasO.getJSONArray("list");
                                                if (jsonArray != null) {
                                                    Type listType = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                                    }.getType();
                                                    try {
                                                        values = new Gson().fromJson(jsonArray.toString(), listType);
                                                    } catch (Exception e) {
                                                    }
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
                            if (values != null && values.size() != 0) {
                                transWorkPlaceList = values;
                                initStartPlaceDlg();
                            }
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
     * 查询运输车/船 公司id
     */
    public void queryCompanyCarriers(String id, String pollutant) {
        loadingNormalDialog();
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("compId", id, new boolean[]{});
        OkGo.<String>post(URLUtilP.Query_receiveship_URL)
                .params(params)
                .headers(httpHeaders)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<CompanyReceiveShip> values = new ArrayList<>();
                        try {
                            String json = response.body();
                            if (json != null && !"".equals(json)) {
                                JSONObject jo = new JSONObject(json);
                                int code = jo.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jo.has("data")) {
                                        JSONArray jsonArray = jo.getJSONArray("data");
                                        if (jsonArray != null) {
                                            Type listType = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                            }.getType();
                                            try {
                                                values = new Gson().fromJson(jsonArray.toString(), listType);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {

                            initCompanyTransShips(values);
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
     * A null list is ignored. Otherwise the list replaces transShips, and the sheet shows each
     * carrier's Chinese name. Tapping a new carrier stores its index and closes the sheet; tapping
     * the current one returns without closing it.
     */
    public void initCompanyTransShips(ArrayList<CompanyReceiveShip> transShips2) {
        if (transShips2 == null) {
            return;
        }
        transShips = transShips2;
        List<String> datas = new ArrayList<String>();
        for (int i = 0; i < transShips2.size(); i++) {
            datas.add(isNull(transShips2.get(i).getShip_name_cn()));
        }
        dlgTransShip = new ActionSheetDialog(this, datas.toArray(new String[datas.size()]), null);
        dlgTransShip.title("选择转运车/船").titleTextSize_SP(15.5f)
                .layoutAnimation(null).cancelText("取消");
        dlgTransShip.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (selTransShip != position) {
                        selTransShip = position;
                        final CompanyReceiveShip bean = transShips.get(position);
                    } else {
                        return;
                    }
                    dlgTransShip.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tapping a berth with an empty id shows a tip. Otherwise the presenter is asked for that
     * berth's devices of the current pollutant type, and its answer arrives in showEquiList.
     */
    private void initNearBerthDlg() {
        List<String> datas = new ArrayList<String>();
        for (int i = 0; i < workPlaceList.size(); i++) {
            datas.add(isNull(workPlaceList.get(i).getAreaName()));
        }
        nearBerthDlg = new ActionSheetDialog(this, datas.toArray(new String[datas.size()]), null);
        nearBerthDlg.title("选择设备所在的码头").titleTextSize_SP(14.5f)
                .layoutAnimation(null).cancelText("取消");
        nearBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    WorkPlaceBean bean = workPlaceList.get(position);
                    String workedId = bean.getId();
                    if (StringUtils.isStrEmpty(workedId)) {
                        showTipDialog("码头ID错误");
                        return;
                    }
                    doPresenter.queryEquiList(workedId, pollutantType);
                    nearBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tapping a place shows its area name and builds startBerth. An eleId that does not parse as a
     * long, or that parses to 0, leaves the berth without an id.
     */
    private void initStartPlaceDlg() {

        if (transWorkPlaceList == null || transWorkPlaceList.size() == 0) {
            return;
        }
        List<String> datas = new ArrayList<String>();
        for (int i = 0; i < transWorkPlaceList.size(); i++) {
            datas.add(isNull(transWorkPlaceList.get(i).getAreaName()));
        }
        startBerthDlg = new ActionSheetDialog(this, datas.toArray(new String[datas.size()]), null);
        startBerthDlg.title("选择转运起点").titleTextSize_SP(14.5f)
                .layoutAnimation(null).cancelText("取消");
        startBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    WorkPlaceBean bean = transWorkPlaceList.get(position);
                    etStartPlace.setText(isNull(bean.getAreaName()));
                    startBerth = new ActionBerth();
                    startBerth.setName(bean.getAreaName());
                    String eleId = bean.getEleId();
                    if (eleId != null) {
                        long berthId = 0;
                        try {
                            berthId = Long.parseLong(eleId);
                        } catch (Exception e) {
                        }
                        if (berthId != 0) {
                            startBerth.setId(berthId);
                        }
                    }

                    startBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the berth's devices as checkable rows tagged with their positions. A tap toggles the
     * checkbox and selDeviceMap, but is refused when the screen already has a different pollutant
     * type. On OK, all checked devices must share one type; that type is adopted if the screen has
     * none, and their ids are sent to the presenter, which returns their records through
     * addEquiRecordsList.
     */
    @Override
    public void showEquiList(ArrayList<DeviceBean> deviceBeans) {
        if (deviceBeans == null || deviceBeans.size() == 0) {
            showTipDialog("没有可选设备");
            return;
        }
        selDeviceMap = new HashMap<>();
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sel_equi_list)
                .setWidth(400)
                .setHeight(400)
                .setScreenWidthAspect(this, 0.85f)
                .setScreenHeightAspect(this, 0.75f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_title, "选择需要转运的存储设备");
                        LinearLayout linearLayout = viewHolder.getView(R.id.ll_list_main);
                        for (int i = 0; i < deviceBeans.size(); i++) {
                            final OneDeviceView oneDeviceView = new OneDeviceView(EquipTransportActivity.this, deviceBeans.get(i));
                            oneDeviceView.setTag(i);
                            oneDeviceView.onSelLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Integer sel = (Integer) oneDeviceView.getTag();

                                    if (!checkNull(pollutantType) && !pollutantType.equals(deviceBeans.get(sel).getPollutionTypeCode())) {
                                        showTipDialog("只允许转运一种污染物");
                                        return;
                                    }
                                    CheckBox checkBox = oneDeviceView.findViewById(R.id.ck_sel);
                                    boolean isSel = checkBox.isChecked();
                                    if (isSel) {
                                        ((CheckBox) oneDeviceView.findViewById(R.id.ck_sel)).setChecked(false);
                                        selDeviceMap.remove(sel);
                                    } else {
                                        ((CheckBox) oneDeviceView.findViewById(R.id.ck_sel)).setChecked(true);
                                        selDeviceMap.put(sel, deviceBeans.get(sel));
                                    }
                                }
                            });
                            linearLayout.addView(oneDeviceView);
                        }
                    }
                })
                .addOnClickListener(R.id.btn_ok, R.id.iv_close, R.id.btn_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                if (selDeviceMap == null || selDeviceMap.size() == 0) {
                                    showMessage("请选择需要转储的设备");
                                } else {
                                    List<Long> ids = new ArrayList<>();
                                    // This local shadows the field, which is why the field is
                                    // reached through EquipTransportActivity.this below.
                                    String pollutantType = null;
                                    for (Integer key : selDeviceMap.keySet()) {
                                        DeviceBean bean = selDeviceMap.get(key);
                                        String pType = bean.getPollutionTypeCode();
                                        if (pollutantType != null && !pollutantType.equals(pType)) {
                                            showTipDialog("只允许转运一种污染物");
                                            return;
                                        }
                                        ids.add(bean.getId());
                                        pollutantType = pType;
                                    }
                                    if (checkNull(EquipTransportActivity.this.pollutantType)) {
                                        EquipTransportActivity.this.pollutantType = pollutantType;
                                    }
                                    if (EquipTransportActivity.this.pollutantType != null && ConstantsP.POLUTION_TYPES_MAP != null) {
                                        etSewageType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(EquipTransportActivity.this.pollutantType)));
                                    }
                                    doPresenter.queryEquRecordds(ids);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.btn_close:
                            case R.id.iv_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }


    /**
     * Adopts the first record's type when the screen has none. Each record id not yet in
     * recordsMap gets a deletable row, its raw quantity is added to the total, and the unit
     * becomes that record's small unit, so the last new record decides the unit. An empty total
     * text counts as "0".
     */
    @Override
    public void addEquiRecordsList(ArrayList<DeviceRecord> deviceRecord) {
        if (deviceRecord == null || deviceRecord.size() == 0) {
            showTipDialog("该设备没有查询到污染物");
            return;
        }
        if (checkNull(pollutantType)) {
            pollutantType = deviceRecord.get(0).getDictPolutionType();
        }
        try {
            double totalNum = 0;
            for (int i = 0; i < deviceRecord.size(); i++) {
                final DeviceRecord bean = deviceRecord.get(i);
                String key = bean.getId() + "";
                if (recordsMap.get(key) == null) {
                    final OneItemizedItemView itemizedItemView = new OneItemizedItemView(this, null, null, bean);
                    itemizedItemView.setTag(key);
                    totalNum = NumberUtil.addDoubleToDouble(totalNum, bean.getPollutantsNum());
                    itemizedItemView.setOndelListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            continueDel((String) itemizedItemView.getTag(), 2);
                        }
                    });
                    llPolluteMain.addView(itemizedItemView);
                    recordsMap.put(key, bean);
                    unit = bean.getSmallUnit();
                }
            }
            String pollutantNum;
            pollutantNum = etSewageNum.getText().toString();
            if (StringUtils.isStrEmpty(pollutantNum)) {
                pollutantNum = "0";
            }
            BigDecimal db1 = new BigDecimal(pollutantNum);
            etSewageNum.setText("" + NumberUtil.addDoubleToDouble(totalNum, db1.doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both company pickers use request code 2; onActivityResult tells them apart by the "from"
     * extra, not by the request code.
     */
    @OnClick({R.id.bt_sel_trans_cp, R.id.et_start_time, R.id.rl_add_photo,
            R.id.btn_submit, R.id.btn_cancel, R.id.iv_basetitle_back,
            R.id.btn_choose_berth, R.id.btn_add_equi, R.id.bt_sel_handle_cp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sel_handle_cp:
                // Only null is refused here; the initial empty string passes this check.
                if (pollutantType == null) {
                    showTipDialog("污染物类型未确定，不能选择单位");
                    return;
                }
                Intent intent2 = new Intent(this, QueryCityCompanysActivity.class);
                intent2.putExtra("from", "HANDLER");
                intent2.putExtra("companyType", "处置");
                intent2.putExtra("pollutant", pollutantType);
                intent2.putExtra("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
                startActivityForResult(intent2, 2);

                break;
            case R.id.btn_add_equi:
                if (workPlaceList == null) {
                    showTipDialog("所属公司没有服务点");
                    return;
                }
                if (nearBerthDlg != null) {
                    nearBerthDlg.show();
                }
                break;
            case R.id.bt_sel_trans_cp: {

                if (pollutantType == null) {
                    showTipDialog("污染物类型未确定，不能选择单位");
                    return;
                }

                Intent intent = new Intent(this, QueryCityCompanysActivity.class);
                intent.putExtra("from", "TRANS");
                intent.putExtra("companyType", "转运");
                intent.putExtra("pollutant", pollutantType);
                intent.putExtra("segement", EnumPlaceSegment.TRANS.getType());
                intent.putExtra("compId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.btn_choose_berth: {
                // Checks workPlaceList although the sheet is built from transWorkPlaceList;
                // queryBerths sets both of them together.
                if (workPlaceList == null) {
                    showTipDialog("暂无可选转运起点");
                    return;
                }
                if (startBerthDlg != null) {
                    startBerthDlg.show();
                }
                break;
            }
            case R.id.et_start_time:
                onYearMonthDayTimePicker(etStartTime);
                break;
            case R.id.iv_basetitle_back:
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.btn_submit: {

                // Submitting requires both GPS coordinates to be known. Without them, the
                // location-settings prompt is shown instead; with them, a successful validation
                // leads to toSubmit.
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
                    validator.validate();
                } else {
                    openGPSDialog(this);
                }
                return;

            }

            case R.id.rl_add_photo:
                // Refuses a fifth photo; upFileList is kept in step with the photos shown.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
        }
    }

    /**
     * Creates the TakePhoto helper once, inside TakePhotoInvocationHandler's proxy, so that its
     * calls pass through invoke for permission checks; later calls return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the helper's state together with the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    /**
     * Marks every failing EditText or TextView with its error message, then toasts only the last
     * message. EditText is a TextView, so the second branch handles other text views such as the
     * pollutant-type label.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        boolean hasFaild = false;
        String errorMsg = "";
        for (ValidationError error : errors) {
            View view = error.getView();
            String collatedErrorMessage = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(collatedErrorMessage);
                errorMsg = collatedErrorMessage;
                hasFaild = true;
            } else if (view instanceof TextView) {
                ((TextView) view).setError(collatedErrorMessage);
                errorMsg = collatedErrorMessage;
                hasFaild = true;
            }
        }
        if (hasFaild) {
            showMessage(isNull(errorMsg));
        }
    }

}
