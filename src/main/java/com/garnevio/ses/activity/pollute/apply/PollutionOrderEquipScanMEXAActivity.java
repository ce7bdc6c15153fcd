/*
 * Runs one pollutant hand-over to a smart receiving device for the logged-in ship. It fetches a
 * receipt voucher, publishes a begin message over MQTT, then handles the device's ack_begin,
 * heartbeat and end messages, whose applyvo must equal that voucher. The quantity reaches
 * etSewageNum from the end message, the device-number query or the zero-declaration button, and
 * each of these sets status to "1". Submitting runs field checks, Saripaar validation and a
 * toxic-content dialog, uploads one to four photos with one request each, and posts the full
 * application JSON once every upload has counted in through upHandler. Static state in ConstantsP
 * holds the topics, the login user and the saved last-drop record, which is cleared when a drop
 * ends by submission, a busy device or a confirmed exit.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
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
import com.garnevio.ses.activity.pollute.apply.mqtt.IGetMessageCallBack;
import com.garnevio.ses.activity.pollute.apply.mqtt.MQTTService;
import com.garnevio.ses.activity.pollute.apply.mqtt.MyServiceConnection;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the Saripaar validation listener, the EasyPermissions callback,
 * PollutantScanFragment's dialog listener, the TakePhoto result listener and permission invoker,
 * and the MQTT message callback; each role is met by the matching overridden methods below, and
 * several of them are left empty.
 */
public class PollutionOrderEquipScanMEXAActivity extends BaseActivity implements Validator.ValidationListener,
        EasyPermissions.PermissionCallbacks, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener,
        InvokeListener, IGetMessageCallBack {
    private static int DEFAULT_HINT_SIZE = 8;
    private static final int RC_APP_PERMISSIN = 9999;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private List<MyPartner> mData1 = new ArrayList<>();
    private static int hintSize = DEFAULT_HINT_SIZE;
    /**
     * MMSI
     */
    @NotEmpty(message = "请输入MMSI")
    @Length(max = 20, message = "MMSI为9位")
    @Order(2)
    @BindView(R.id.bedit_mmsi)
    EditText beditMmsi;

    /**
     * 输入船名
     */
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    @BindView(R.id.bedit_ship_name)
    EditText beditShipName;

    /**
     * Shows only the ship-type name; the key that is submitted lives in shipType, which initView,
     * the ship-type action sheet and its picker keep in step with this text.
     */
    @BindView(R.id.bt_ship_type)
    EditText btShipType;

    /**
     * Shows only the nation name; the submitted key comes from shipNationBean, which initView or
     * the nation action sheet sets together with this text.
     */
    @BindView(R.id.btn_ship_nation)
    EditText btnShipNation;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.empty)
    EmptyView empty;

    ImageView cardSearchImg;//读卡器图片
    LinearLayout searchCardView;//读卡器布局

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
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;

    /**
     * Filled by the device's end message, by the device-number query or by the zero declaration,
     * and each of these also sets status to "1"; toSubmit and toSubmitData both check again that
     * the trimmed text is a number before using it.
     */
    @NotEmpty(message = "请输入污染物数量")
    @Order(5)
    @BindView(R.id.et_sewage_num)
    EditText etSewageNum;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.ll_pollute_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.btn_add_bin)
    RoundButton btnAddBin;
    @BindView(R.id.ll_pollute_detail)
    LinearLayout llPolluteDetail;

    @BindView(R.id.iv_ship_pic)
    ImageView ivShipPic;
    public FragmentManager fragmentManager;
    /**
     * Offers the single unit built by initUnitSpinner; its selected index picks the unit string
     * sent both at the top level of the request and in the upList entry.
     */
    @BindView(R.id.sp_unit)
    NiceSpinner spUnit;
    @BindView(R.id.tv_ship_n)
    TextView tvShipN;
    /**
     * Photo grid with three columns, fed by photoAdapter in the same order as upFileList, so a
     * position names the same photo in both.
     */
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rl_add_photo)
    RelativeLayout rlAddPhoto;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_end)
    Button btnEnd;

    private ActionSheetDialog dialogParter;

    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private AlertDialog gpsDialog;

    /**
     * Checks the annotated fields in their Order values (ship name, MMSI, quantity) and reports to
     * onValidationSucceeded or onValidationFailed.
     */
    private Validator validator;
    /**
     * Created lazily by getTakePhoto; showSelDialog reads the field directly, which works because
     * onCreate calls getTakePhoto before anything else.
     */
    TakePhoto takePhoto;
    private MQTTService mqttService;
    /**
     * Rebuilt each time a voucher arrives in generateVo and bound with this activity as its
     * message callback, so device messages reach setMessage.
     */
    private MyServiceConnection serviceConnection;

    /**
     * 获取当前的时间
     */
    int today[] = new int[5];

    /**
     * 照片处理工具定义
     */
    private int maxSize = 102400;
    /**
     * Together with picWidth sets the compression pixel limit in configCompress, which takes the
     * larger side: 700 and 700 give 700.
     */
    private int picHeight = 700;
    private int picWidth = 700;
    /**
     * Mirrors upFileList entry for entry; showImg appends to both together and onDelPic removes
     * the same position from both.
     */
    private PhotoAdapter photoAdapter;
    int limitSel = 4;
    private int cropWidth = 700;
    private int cropHeight = 700;
    /**
     * Folder for captured photos, the Camera directory inside the external DCIM directory;
     * showSelDialog creates it when missing and takeSuccess registers the captured file from here
     * with the media store.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Name of the latest capture, built from the current millisecond time plus .jpg; takeSuccess
     * uses it again to locate the file.
     */
    String filename = "";
    /**
     * Receipt voucher from generateVo. It stays empty until that request succeeds, upPic refuses
     * to start while it is empty, and every device message must carry it as applyvo or the device
     * is treated as busy.
     */
    private String receiveVo = "";
    //是否是拍照返回
    boolean isTake = false;
    /**
     * Charge wording shown in the submit dialog, rewritten from isFree each time submitTipDlg
     * opens.
     */
    private String Free_default = "免费";//默认免费
    private String noType = "0";
    /**
     * Photos waiting for upload, in the order added; the add and submit buttons and upPic hold it
     * to at most four.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    final String rationale = "需要进行授权，否则程序无法正常工作";

    /**
     * Units for the main quantity and for both unit spinners in the detail dialog; initUnitSpinner
     * rebuilds it with exactly one entry.
     */
    List<String> listUnit = new ArrayList<>();
    /**
     * Device record from the launching intent; its pollution type code selects the MQTT topics,
     * the unit, the default toxic answer and several request fields.
     */
    private EquiBean equiBean = null;
    /**
     * Selected nation and ship type; both must be non-null before the submit button will validate,
     * and their keys go into the request.
     */
    private CommonDict shipNationBean = null, shipType = null;
    /**
     * Sent unchanged as strust in the application request.
     */
    private String strust = "1";
    /**
     * Subdivision types from the intent; they feed the detail dialog and are saved in the
     * last-drop record.
     */
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>(), liquidistUnit = new ArrayList<>(); //单位链表
    //加载设备的ID
    private long eleId = -1;
    /**
     * Charge policy from queryIsFree, read by submitTipDlg as 0 free, 1 charged, and -1 or any
     * other value undetermined.
     */
    long isFree = -1;
    //加载设备的别名
    Serializable eleName = null;
    TextView tvShipNation;

    /**
     * Header type of every device message, in arrival order; the ten-second task only checks
     * whether it is still empty.
     */
    private List equipstatus = new ArrayList();
    /**
     * One timer runs both the no-answer task and the disconnect task; onDestroy and the end
     * message cancel it.
     */
    Timer timer = new Timer();
    /**
     * Fires once, ten seconds after the begin message is published; if no device message of any
     * kind has been recorded by then, it reports a device fault, stops the timer and closes the
     * screen.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (equipstatus.size()==0){
                        showTipDialog("设备状态异常，请联系厂商");
                        timer.cancel();
                        finish();
                    }
                }
            });
        }
    };
    /**
     * Disconnect task, replaced with a new instance on each accepted heartbeat.
     */
    TimerTask task1 = newDisconnectTask();

    /**
     * Builds a new TimerTask on every call because a java.util.TimerTask that has been scheduled
     * or cancelled cannot be scheduled again. When it runs, it shows a warning that back cannot
     * dismiss, and its confirm disconnects MQTT and closes the screen.
     */
    private TimerTask newDisconnectTask() {
        return new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderEquipScanMEXAActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示").setContentText("设备已断开!")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        MQTTService.disconnect();
                                        // Unlike the busy and exit paths, this path keeps
                                        // ConstantsP.EquipLastData and sets isEquipLast to true
                                        // instead of clearing them.
                                        ConstantsP.isEquipLast = true;
                                        finish();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }
        };
    }

    private ArrayAdapter<String> adapterUnit = null;
    private SweetAlertDialog tipDialog = null;
    DialogFragment dialogFragment = null;
    boolean isDanger = false;
    /**
     * Running byte total that freshPaBar shows on the progress bar; reset to zero at the start of
     * each upPic batch.
     */
    private int nowSize = 0;
    /**
     * Number of files in the current batch; MyHandler submits once uploadCount reaches it.
     */
    private int totalCount = 0;
    /**
     * Successful uploads counted so far in this batch; failures do not raise it.
     */
    private int uploadCount = 0;
    /**
     * Server file ids from successful uploads in completion order, sent as the photo array; each
     * batch gets a new array.
     */
    private JSONArray fileIds = new JSONArray();
    /**
     * Created on the main thread along with the activity, so the result messages posted by
     * doUpFile are handled there.
     */
    Handler upHandler = new MyHandler();
    private String city_name = "";

    /**
     * Counts upload results posted by doUpFile: what 1 means one success and what 0 means one
     * failure. With three photos, the third success makes uploadCount equal totalCount and calls
     * toSubmitData. A failure shows a tip and leaves the count short, so that batch never submits.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uploadCount++;
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        toSubmitData();
                    }
                    break;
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

    ProgressBar prBar;
    final String[] permissoins = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Order matters here. TakePhoto gets the saved state before super.onCreate, and the layout is
     * bound before any view is touched. generateVo only starts a request, so the topics assigned
     * further down are in place before its callback publishes the begin message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 传递saveInstanceState
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_equipscanmexa);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("智能投放");
        // The nation and ship-type action sheets are built only when the shared lists are loaded;
        // otherwise nationDlg and shipTypeDlg stay null and their buttons do nothing.
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }

        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        generateVo();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //get传递的值
        Serializable equiBeanSerializ = getIntent().getSerializableExtra("bean");
        Serializable sonDetailSerializ = getIntent().getSerializableExtra("sonDetails");
        Serializable eleIdSerializ = getIntent().getSerializableExtra("eleId");
        eleName = getIntent().getSerializableExtra("eleName");

        if (equiBeanSerializ != null) {
            equiBean = (EquiBean) equiBeanSerializ;
        }
        // A failed cast is printed and ignored, which leaves sonDetail as the empty list and the
        // detail dialog unbuilt.
        if (sonDetailSerializ != null) {
            try {
                sonDetail = (ArrayList<SonDetail>) sonDetailSerializ;
                initPolluteDlg(sonDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (eleIdSerializ != null) {
            try {
                // A non-numeric id leaves eleId at -1; queryIsFree still runs but skips its
                // request in that case.
                eleId = Long.parseLong((String) eleIdSerializ);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The charge query runs only when an eleId extra is present; without one, isFree stays
            // -1 and the dialog shows the undetermined text.
            queryIsFree();//是否免费
        }


        etSewageNum.setFocusable(true);
        // 数据验证框架初始化
        validator = new Validator(this);
        validator.setValidationListener(this);
        //设置单位
        initUnitSpinner();
        // initView reads ConstantsP.JCJ_LOGIN_USER, so that user must be set before this screen
        // opens.
        initView();
        initPhotoView();
        //初始化主题信息
        if ("rubbish".equals(equiBean.getPollution_type_code())) {
            // Each topic is the type-specific prefix joined to the shared equipment id; a type
            // code other than these three leaves whatever topics were set before.
            ConstantsP.MEXAUpTopic = ConstantsP.MEXAUpRubbishTopic+ConstantsP.MEXAEquipId;
            ConstantsP.MEXADownTopic = ConstantsP.MEXADownRubbishTopic+ConstantsP.MEXAEquipId;
        } else if ("sewage".equals(equiBean.getPollution_type_code())) {
            ConstantsP.MEXAUpTopic = ConstantsP.MEXAUpSewageTopic+ConstantsP.MEXAEquipId;
            ConstantsP.MEXADownTopic = ConstantsP.MEXADownSewageTopic+ConstantsP.MEXAEquipId;
        } else if ("oilsewage".equals(equiBean.getPollution_type_code())) {
            ConstantsP.MEXAUpTopic = ConstantsP.MEXAUpOilTopic+ConstantsP.MEXAEquipId;
            ConstantsP.MEXADownTopic = ConstantsP.MEXADownOilTopic+ConstantsP.MEXAEquipId;
        }
        //扫码权限
        fragmentManager=getSupportFragmentManager();
        // The method also carries @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS), so
        // EasyPermissions calls it again after that request code is granted.
        requestCodeQRCodePermissions();
    }

    /**
     * Handles one MQTT payload as JSON with header and body objects, after showing the raw text as
     * a toast. The header type is recorded first, and then the body's applyvo is compared with
     * receiveVo. For ack_begin, heartbeat or end, a mismatch opens a busy dialog. Any other type
     * is only recorded. JSON errors, including a missing header, body or applyvo, are printed and
     * the message is dropped.
     */
    @Override
    public void setMessage(String message) {
        //订阅的消息返回
        showMessage(message);
        try {
            // json stays null when the message is empty, and such a message is ignored.
            JSONObject json = null;
            if (StringUtils.isStrNotEmpty(message)) {
                json = new JSONObject(message);
            }
            if (json == null) {
                return;
            }
            // getJSONObject throws when either part is missing, which sends the message straight
            // to the catch.
            JSONObject header = json.getJSONObject("header");
            JSONObject body = json.getJSONObject("body");
            if (header != null) {
                String type = header.getString("type");
                // Recorded before the voucher check, so the ten-second task also treats a message
                // for another voucher as an answer.
                equipstatus.add(type);
                if ("ack_begin".equals(type)) {
                    //设备开始工作
                    if (!receiveVo.equals(body.getString("applyvo"))) {
                        // The three busy dialogs are identical. Back cannot dismiss them, and
                        // their confirm clears the last-drop record and isEquipLast, disconnects
                        // MQTT and finishes.
                        SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderEquipScanMEXAActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示").setContentText("设备正忙，请稍后再试!")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        MQTTService.disconnect();
                                        ConstantsP.EquipLastData = null;
                                        ConstantsP.isEquipLast = false;
                                        finish();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    } else {
                        if (equipstatus.contains("ack_begin")) {
                            hideLoading();
                            showSuccessTip("设备启动成功，请开始投放污染物！");
                        }
                    }
                } else if ("heartbeat".equals(type)) {
                    //设备工作中
                    if (!receiveVo.equals(body.getString("applyvo"))) {
                        SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderEquipScanMEXAActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示").setContentText("设备正忙，请稍后再试!")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        MQTTService.disconnect();
                                        ConstantsP.EquipLastData = null;
                                        ConstantsP.isEquipLast = false;
                                        finish();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    } else {
                        // The no-answer task and any earlier disconnect task are cancelled, and a
                        // new disconnect task is scheduled for this heartbeat.
                        task.cancel();
                        task1.cancel();
                        //隐藏等待动画，显示投放动画
                        hideLoading();
                        // Switches the status page from the equipment-loading view to the
                        // drop-in-progress view.
                        showloading();
                        task1 = newDisconnectTask();
                        timer.schedule(task1, 30);
                    }
                } else if ("end".equals(type)) {
                    //工作结束
                    if (!receiveVo.equals(body.getString("applyvo"))) {
                        SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderEquipScanMEXAActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示").setContentText("设备正忙，请稍后再试!")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        MQTTService.disconnect();
                                        ConstantsP.EquipLastData = null;
                                        ConstantsP.isEquipLast = false;
                                        finish();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    } else {
                        // Cancelling the timer drops any pending disconnect or no-answer task, so
                        // neither dialog appears after the drop has ended.
                        timer.cancel();
                        // The domain in ConstantsP.MEXAType picks the payload: "love" sums bin
                        // weights, and any other domain reads the first tank's capacity.
                        if ("love".equals(ConstantsP.MEXAType)) {
                            JSONArray binStatus = body.getJSONArray("binStatus");
                            if(binStatus.length()>0){
                                // Example: bins weighing 1.2 and 0.35 give 1.55, shown as 1.550.
                                // An empty binStatus changes nothing and status stays "0".
                                Double sum = 0.0;
                                for (int i = 0; i < binStatus.length(); i++) {
                                    JSONObject o = (JSONObject) binStatus.get(i);
                                    sum += o.getDouble("weight");
                                }
                                etSewageNum.setText(String.format("%.3f", sum));
                                // Setting status to "1" lets toSubmitData past its quantity check.
                                status="1";
                                MQTTService.disconnect();
                                showSuccessTip("投放已经结束，请点击按钮进行提交！");
                            }
                        } else {
                            //污水
                            JSONArray tankStatus = body.getJSONArray("tankStatus");
                            // Only the first tank is read, so a capacity of 2.5 becomes 2.500;
                            // with no tanks, the quantity and status stay as they were.
                            if (tankStatus.length() > 0) {
                                JSONObject o = (JSONObject) tankStatus.get(0);
                                Double sum = o.getDouble("capacity");
                                etSewageNum.setText(String.format("%.3f", sum));
                                status="1";
                                MQTTService.disconnect();
                                showSuccessTip("投放已经结束，请点击按钮进行提交！");
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results go to both permission helpers. EasyPermissions runs again the methods annotated for
     * this request code, and TakePhoto's PermissionManager resumes the call that invoke saved in
     * invokeParam. An exception from either is printed and swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Asks only when the camera or storage permission is missing; when both are already held,
        // it returns without a prompt.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }


    /**
     * Looks up the unit for the device's pollution type in ConstantsP.POLUTION_TO_UNIT and falls
     * back to kilograms, so listUnit always ends with exactly one entry. For example, a type
     * missing from the map yields the KG name.
     */
    private void initUnitSpinner() {
        listUnit = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            //获取单位
            String unit = ConstantsP.POLUTION_TO_UNIT.get(equiBean.getPollution_type_code());
            if (unit != null) {
                listUnit.add(unit);
            }
        }
        if (listUnit.size() == 0) {
            listUnit.add(PulluteUnitEnum.KG.getName());
        }
        adapterUnit = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * A delete removes the same position from upFileList and from the adapter, and a position past
     * the end of the list is ignored. Tapping a view that is visible hides it instead of opening
     * the preview; otherwise the item's path is passed to ShowBigImageActivity.
     */
    private void initPhotoView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(manager);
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
                    Intent intent = new Intent(PollutionOrderEquipScanMEXAActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Speaks only when the text is non-empty, the speech engine exists, sound is not muted in
     * MapSource, TTS has finished initialising and nothing is playing. In every other case the
     * text is dropped without being queued.
     */
    private void playVoice(String voiceTxt) {
        if (StringUtils.isStrEmpty(voiceTxt)) {
            return;
        }
        if (SpeechUtil.speech != null) {
            if (!MapSource.current_no_sound) {
                if (SpeechUtil.speech.TTS_INT_OK) {
                    if (!SpeechUtil.speech.TTS_PLAY_FLAGE) {
                        SpeechUtil.speech.play(voiceTxt);
                    } else {
                        return;
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * 提交提示框
     */
    private TDialog tDialog;

    /**
     * Builds the TakePhoto instance once and wraps it with TakePhotoInvocationHandler, so
     * permission-guarded calls pass through invoke first; later calls return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Saves TakePhoto's state into the same bundle before the activity's own, the counterpart of
     * the restore at the top of onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 传递saveInstanceState
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化日期控件
     */
    private void initLaydate() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Keeps only one tip: a tip already showing is dismissed and replaced. Back cannot dismiss the
     * new one, so the user must press its confirm button.
     */
    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示").setContentText(msg)
                .setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);

        tipDialog.show();
    }

    /**
     * 显示成功提示
     *
     * @param msg
     */
    public void showSuccessTip(String msg) {
        AlertDialogUtil.showSuccessTipMsg(this, "提示", msg, "知道了");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to TakePhoto first so that a capture it started can complete, and
        // then to super.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the form from the login user. Ship type is taken from that user only when both code
     * and name are non-empty. Nation is matched against EnumNation by type and falls back to China
     * when it is missing or unmatched. The inland-boat default applies only when SHIP_TYPES_LIST
     * is non-null, so with no list and no saved type, shipType stays null and the submit button
     * asks for it.
     */
    private void initView() {
        beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
        boolean isNullType = false;
        boolean isNullNation = false;
        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
        }
        //初始化船舶类型
        String confShipTypeCode = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String confShipTypeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        if (!checkNull(confShipTypeCode) && !checkNull(confShipTypeName)) {
            shipType = new CommonDict();
            shipType.setKey(confShipTypeCode);//设置incode
            shipType.setVal(confShipTypeName);//设置inname
            btShipType.setText(confShipTypeName);
            isNullType = true;
        }
        //初始化默认国籍
        String nation = ConstantsP.JCJ_LOGIN_USER.getNation();
        if (!checkNull(nation)) {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            for (EnumNation a : EnumNation.values()) {
                if (a.getType().equals(nation)) {
                    shipNationBean.setVal(a.getName());
                    btnShipNation.setText(isNull(a.getName()));
                    isNullNation = true;
                    break;
                }
            }
        }
        if (!isNullNation) {
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
        if (!isNullType && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            btShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
    }

    /**
     * 初始化时间
     */
    private void initDateTime() {
        Calendar calendar = Calendar.getInstance();
        today[0] = calendar.get(Calendar.YEAR);
        today[1] = calendar.get(Calendar.MONTH) + 1;
        today[2] = calendar.get(Calendar.DAY_OF_MONTH);
        today[3] = calendar.get(Calendar.HOUR_OF_DAY);
        today[4] = calendar.get(Calendar.MINUTE);
    }

    /**
     * Opens a date-time picker whose range is passed as 2017-1-1 to 2038-11-11 and 00:00 to 23:59,
     * preselected at the current minute. It writes the chosen values into view as year-month-day
     * hour:minute.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onYearMonthDayTimePicker(final EditText view) {
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar now = Calendar.getInstance();
        try {
            now.setTime(new Date());
            today[0] = now.get(Calendar.YEAR);
            today[1] = now.get(Calendar.MONTH) + 1;
            today[2] = now.get(Calendar.DAY_OF_MONTH);
            today[3] = now.get(Calendar.HOUR_OF_DAY);
            today[4] = now.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0],
                today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(00, 00);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        //将LineConfig对象传递进去，线将按照配置显示
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month,
                                         String day, String hour, String minute) {
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * 状态页加载中
     */
    public void loadingNormalDialog() {
        // The three status-page methods differ only in the error type number passed to the shared
        // EmptyView. hideLoading hides the view whichever one was shown, and each method does
        // nothing when the view is not bound.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 状态页显示
     */
    public void showloading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(7);
        }
    }

    /**
     * 状态页设备加载中
     */
    public void showequiploading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(8);
        }
    }

    /**
     * 隐藏加载弹窗
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示
     */
    public void showMessage(@NonNull String message) {
        ToastUtil.makeTextFast(this, message);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops a pending no-answer or disconnect task from showing a dialog or calling
        // finish after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Runs after validation. A non-numeric quantity stops with a tip; otherwise the submit dialog
     * opens. The parsed value is not kept, and toSubmitData parses the text again.
     */
    private void toSubmit() {
        String sewage_num = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(sewage_num)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        double doubl_sewage_num = 0.0;
        try {
            doubl_sewage_num = Double.parseDouble(sewage_num);
            submitTipDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取标准值
     *
     * @param quantity
     * @param unit
     * @return 转化后的值
     */
    private double getstandardQuantity(double quantity, String unit) {
        // Cubic metres and tons come back unchanged, so 3.5 tons stays 3.5. Kilograms are passed
        // with 1000.0 to NumberUtil.divNumberDoulbe, and any other unit string returns the
        // quantity as given.
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(unit)) {
            //立方米直接返回
            return quantity;
        } else if (PulluteUnitEnum.TON.getName().equals(unit)) {
            return quantity;
        } else if (PulluteUnitEnum.KG.getName().equals(unit)) {
            return NumberUtil.divNumberDoulbe(quantity, 1000.0);
        }

        return quantity;
    }

    /**
     * Formats the current clock time as yyyy-MM-dd HH:mm:ss for the upList receivingTime.
     */
    private String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 提交
     */
    private void doSubmit() {
        // Turns the queued photo paths into File objects in list order and hands them to upPic;
        // the application itself is posted only after every upload reports success.
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            files.add(new File(upFileList.get(i).getPath()));
        }
        upPic(files);
    }

    /**
     * Resets the batch counters and the file-id array, then starts one upload request per file
     * without waiting for the others. Completion order, not file order, decides the order of ids
     * in fileIds.
     */
    public void upPic(ArrayList<File> files) {
        // The final request carries receiveVo, so the batch is refused until generateVo has stored
        // a voucher.
        if (StringUtils.isStrEmpty(receiveVo)) {
            showTipDialog("正在生成参数...");
            return;
        }
        // More than four files is refused. With zero files no request is sent and no submission
        // follows; the submit button already requires at least one photo.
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

    /**
     * 最后正式提交接口
     */
    private void toSubmitData() {
        // Last check and request builder, reached from MyHandler once all photos are uploaded. It
        // checks again that photos exist, that status is no longer "0" and that the quantity text
        // is numeric. It then builds the request from the detail rows, ship and user data,
        // voucher, device ids, toxic answer and a single upList entry. JSON build errors are
        // printed, and the request is still sent with whatever was built.
        btnSubmit.setFocusable(false);
        if (upFileList.size() == 0) {
            showTipDialog("请先上传污染无照片");
            return;
        }
        //判断污染物数量是否有数值
        if("0".equals(status)){
            showTipDialog("正在获取数量，请稍后再试！");
            return;
        }

        JSONObject requestJson = new JSONObject();
        String applyBoatMMSI = beditMmsi.getText().toString();
        String applyBoatName = beditShipName.getText().toString().trim();
        String sewage_num = etSewageNum.getText().toString().trim();
        // The unit is the adapter item at the spinner's selected index; with the single-entry
        // list, this is the one unit from initUnitSpinner.
        String unit = adapterUnit.getItem(spUnit.getSelectedIndex());
        double doub_sewage_num;
        if (!StringUtils.isNumber2(sewage_num)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        // BigDecimal parses the already checked text, so "2.500" becomes 2.5.
        BigDecimal b = new BigDecimal(sewage_num);
        doub_sewage_num = b.doubleValue();
        try {
            //添加污染物数组
            if (detailHashMap != null && detailHashMap.size() > 0) {
                JSONArray arrayMX = new JSONArray();
                // Entries follow the HashMap's key iteration order, which need not match the order
                // in which they were added.
                for (int key : detailHashMap.keySet()) {
                    JSONObject polluteOne = new JSONObject();
                    PolluteDetail value = detailHashMap.get(key);

                    polluteOne.put("pollutantNum", value.getPollutantNum());//添加数量

                    polluteOne.put("pollutantType", value.getPollutantType());//添加污染物类型


                    polluteOne.put("unit", value.getUnit());//添加单位

                    polluteOne.put("remark1", value.getRemark1());//添加溶解油

                    String dangerNum = value.getRemark2();//添加有毒物含量
                    if (StringUtils.isNumber2(dangerNum)) {
                        // isDanger becomes true once any row's toxic amount is a positive number,
                        // and nothing in this activity sets it back.
                        if (!isDanger && new BigDecimal(dangerNum).doubleValue() > 0) {
                            isDanger = true;
                        }
                    }
                    // remark2 joins the toxic amount text and the isNull form of the danger unit
                    // with no separator.
                    polluteOne.put("remark2", dangerNum + isNull(value.getDangerUnit()));
                    arrayMX.put(polluteOne);
                }
                if (arrayMX.length() > 0) {
                    requestJson.put("pollutant", arrayMX);
                }
            }
            String createName = ConstantsP.JCJ_LOGIN_USER.getUserName();
            // Falls back to the ship name when the login user has no user name; the same value is
            // sent as both creator and applicant.
            if (checkNull(createName)) {
                createName = ConstantsP.JCJ_LOGIN_USER.getShipName();
            }
            requestJson.put("photo", fileIds);//添加图片
            requestJson.put("sewageType", equiBean.getPollution_type_code());
            requestJson.put("locationCode", 1905);//地点编码
            requestJson.put("emissionNum", doub_sewage_num);//数量
            requestJson.put("lat", Constants.SHIP_LAT);//添加纬度
            requestJson.put("lon", Constants.SHIP_LON);//添加经度
            requestJson.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            requestJson.put("sysid", ConstantsP.JCJ_SYS_ID);
            requestJson.put("applyShipName", applyBoatName);//添加申请船名
            requestJson.put("createdBy", createName);//添加创建人姓名
            requestJson.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());//添加创建人id
            requestJson.put("applyBy", createName);//添加申请人姓名
            requestJson.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());//添加申请人id
            requestJson.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());//添加电话
            requestJson.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));//添加单位
            requestJson.put("receiveVo", receiveVo);//添加凭证
            requestJson.put("smartDevice", smartDevice);//添加设备id（云端返回）
            requestJson.put("mmsi", applyBoatMMSI);//添加mmsi
            requestJson.put("equipmentId", equiBean.getId());//添加设备id
            requestJson.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());//添加船舶guid
            requestJson.put("strust", strust);
            String peopleOnline = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
            // peopleOnline is sent as "0" when the user has none.
            requestJson.put("peopleOnline", checkNull(peopleOnline) ? "0" : peopleOnline);
            requestJson.put("nation", shipNationBean.getKey());
            requestJson.put("shipType", shipType.getKey());
            // Only a confirmed toxic answer (1) maps to DANGER, and only then is the toxic name
            // added; 0 maps to SAFE.
            String dangerTypeCode = (selDanger == 1 ? EnumDanger.DANGER : EnumDanger.SAFE).getType();
            requestJson.put("isAngerou", dangerTypeCode);
            if (selDanger == 1) {
                //有毒
                requestJson.put("angerouName", angerouName);
            }


            //添加到upList中
            JSONArray arrayUp = new JSONArray();
            // The upList object describes one received load. allowance goes through
            // NumberUtil.getstandardQuantity, while standardQuantity uses this class's
            // getstandardQuantity. eleId is sent both as eleId and as receivingLocation.
            JSONObject upListJson = new JSONObject();//暂定一个污染物
            upListJson.put("receiveVo", receiveVo);//添加接收劵号
            upListJson.put("allowance", NumberUtil.getstandardQuantity(doub_sewage_num, unit));//添加实际接收单位(已转换为标准单位)
            upListJson.put("eleId", eleId);//添加实际接收单位id
            upListJson.put("deviceName", "未知");
            upListJson.put("dictPolutionType", equiBean.getPollution_type_code());//添加污染物编码
            upListJson.put("pollutantsNum", doub_sewage_num);//添加数量
            upListJson.put("standardQuantity", getstandardQuantity(doub_sewage_num, unit));//添加标准单位转换后的数量
            upListJson.put("quantityUnit", unit);//添加选择的接收单位
            upListJson.put("dischargeBoatName", applyBoatName);//添加卸货船名
            upListJson.put("dischargeBoatMmsi", applyBoatMMSI);//添加卸货船MMSI
            upListJson.put("receivingLocation", eleId);//添加机构码
            upListJson.put("receivingTime", getNowTime());//添加接收时间
            upListJson.put("serviceEquipmentId", equiBean.getId());//添加设备ID
            requestJson.put("upList", upListJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        // Posted as a JSON body with the platform token header and tagged with this activity.
        PostRequest post = OkGo.post(URLUtilP.POLLUTE_QRcodeApply_URL).headers(headers).params(params).upJson(requestJson.toString()).tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> info) {
                try {
                    String res = info.body().toString();
                    JSONObject json = isJson(res);
                    int code = -1;
                    // A body that is not JSON, or that has no code, leaves code at -1, which goes
                    // to the failure branch.
                    if (json != null && json.has("code")) {
                        code = json.getInt("code");
                    }
                    // On success the shared last-drop record is cleared, a toast and speech
                    // confirm it, and the finishing dialog opens; its confirm closes the screen.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        ConstantsP.EquipLastData = null;
                        ConstantsP.isEquipLast = false;
                        showMessage("提交成功");
                        playVoice("提交成功");
                        tofinsishDialog("提交成功");
                        btnSubmit.setFocusable(true);
                    } else {
                        String msg = "";
                        // Shows the server's msg when present and non-empty; otherwise it shows a
                        // generic failure text.
                        if (json.has("msg")) {
                            msg = json.getString("msg");
                        }
                        btnSubmit.setFocusable(true);
                        if (StringUtils.isStrEmpty(msg)) {
                            msg = "提交失败";
                        }
                        SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderEquipScanMEXAActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示").setContentText(msg)
                                .setConfirmText("知道了")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e1) {
                    // A parsing failure makes the submit button focusable again and shows a
                    // generic tip; the finally block hides the loading page whatever the outcome.
                    e1.printStackTrace();
                    btnSubmit.setFocusable(true);
                    showTips("提交失败");
                } finally {
                    hideLoading();
                }
            }

            // A network failure makes the submit button focusable again and hides the loading
            // page.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                btnSubmit.setFocusable(true);
                ToastUtil.makeText(PollutionOrderEquipScanMEXAActivity.this, "网络故障");
                hideLoading();
            }
        });
    }


    /**
     * Adds step to the running total and shows that total on the bar; steps of 4000 and 6000 leave
     * it at 10000.
     */
    private void freshPaBar(int step) {
        nowSize += step;
        prBar.setProgress(nowSize);
    }

    //获取污染物库存
    public void getStorage() {
        // Fetches the ship's storage bins and checks the entered quantity against them before
        // calling toSubmitData. Without bin data, a quantity above 100 is refused. With bins, a
        // bin compared against the detail type rejects any quantity above its capacity. Only the
        // OK code leads anywhere; other codes, missing data and errors end silently.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        String shipPollutionType = null;
        if (detailHashMap != null && detailHashMap.size() > 0) {
            JSONArray arrayMX = new JSONArray();
            for (int key : detailHashMap.keySet()) {
                JSONObject polluteOne = new JSONObject();
                PolluteDetail value = detailHashMap.get(key);
                // The loop keeps the type of the last entry visited, so with several detail rows
                // only one type is checked.
                shipPollutionType = value.getPollutantType();
            }
        }
        System.out.println("开始=" + new Date().toString());
        String finalShipPollutionType = shipPollutionType;
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                try {
                    int code = json.getInt("code");
                    //获取当前要投放的数量
                    String sewage_num = etSewageNum.getText().toString();
                    BigDecimal b = new BigDecimal(sewage_num);
                    Double doul_num = b.doubleValue();
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (json.has("data") && !TextUtils.equals("null", String.valueOf(json.get("data")))) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                if (data.has("shipStorageBinVo")) {
                                    JSONArray array = data.getJSONArray("shipStorageBinVo");
                                    List<StorageBean> list_storage = new ArrayList<>();
                                    Type type = new TypeToken<ArrayList<StorageBean>>() {
                                    }.getType();
                                    try {
                                        list_storage = new Gson().fromJson(array.toString(), type);
                                        if (list_storage != null && list_storage.size() > 0) {
                                            for (int i = 0; i < list_storage.size(); i++) {
                                                //判断库存容量
                                                if (list_storage.get(i).getType() == finalShipPollutionType) {
                                                    // Example: a quantity of 12.0 against a capacity of
                                                    // 10 shows the over-capacity tip and stops.
                                                    if (doul_num > Double.valueOf(list_storage.get(i).getPollutantCapacity())) {
                                                        showTipDialog("污染物数量超出集污仓容量，请重新填写！");
                                                        return;
                                                    }
                                                }
                                            }
                                            //符合集污仓要求
                                            toSubmitData();
                                        } else {
                                            //提交的是当前的数量,判断污染物数量是否过大，大于100
                                            if (doul_num > 100) {
                                                // Example: 150 is refused, while 100 itself passes.
                                                showTipDialog("污染物数量过大，请重新填写！");
                                                return;
                                            }
                                            toSubmitData();
                                        }
                                    } catch (Exception e) {
                                    }
                                } else {
                                    //提交的是当前的数量,判断污染物数量是否过大，大于100
                                    if (doul_num > 100) {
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
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    //上传图片
    public void doUpFile(File file) {
        // Sends one file as the multipart field mf with the upload token header. An OK code adds
        // the returned fileId, when present, to fileIds and posts 1 to upHandler, so an OK without
        // a fileId still counts. Any other code posts 0. An empty body, a parse failure or a
        // network error only shows a tip and posts nothing.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", file);
        System.out.println(params.toString());
        PostRequest<String> post = OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL).isMultipart(true).headers(headers).params(params).tag(this);
        post.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                freshPaBar((int) progress.currentSize);
                prBar.setProgress((int) progress.currentSize);
                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<String> info) {
                try {
                    String res = info.body();
                    if (res == null || "".equals(res)) {
                        showTips("上传图片失败");
                        return;
                    }
                    JSONObject nJson = new JSONObject(res);
                    int code = -1;
                    if (nJson.has("code")) {
                        code = nJson.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (nJson.has("fileId")) {
                            fileIds.put(nJson.getString("fileId"));
                        }
                        upHandler.sendEmptyMessage(1);
                    } else {
                        upHandler.sendEmptyMessage(0);
                    }
                    String msg = "";
                    if (nJson.has("msg")) {
                        msg = nJson.getString("msg");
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
     * Judge the result whether can be used as a Json object.
     *
     * @param str
     * @return
     */
    @Override
    public JSONObject isJson(String str) {
        // Returns null instead of throwing for any text that is not a JSON object, so callers test
        // the result for null.
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 拍照压缩
     *
     * @param takePhoto
     */
    final void configCompress(TakePhoto takePhoto) {
        // Limits output to maxSize bytes and to the larger of picWidth and picHeight in pixels,
        // and keeps the raw file as well; with both sides at 700 the pixel limit is 700.
        CompressConfig config;
        CompressConfig.Builder builder = new CompressConfig.Builder().setMaxSize(maxSize);//100 kb
        config = builder.setMaxPixel(picWidth >= picHeight ? picWidth : picHeight).enableReserveRaw(true).create();

        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Gives each picked image a random UUID id and its compressed path; the index string starts
     * again at 0 for every batch. Both lists are appended in the same order so their positions
     * stay aligned, and the adapter is set on the grid again after adding.
     */
    private void showImg(ArrayList<TImage> images) {
        ArrayList<OneUpFileBean> newFiles = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String fileid = UUID.randomUUID().toString();
            newFiles.add(new OneUpFileBean(fileid, images.get(i).getCompressPath(), i + ""));
        }
        upFileList.addAll(newFiles);
        photoAdapter.addAll(newFiles);
        llPhotos.setAdapter(photoAdapter);
    }

    /**
     * 设置获取图片的模式 withOwnGallery=true,调用taskphoto自带的图库
     *
     * @param takePhoto
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        // Uses TakePhoto's own gallery with image correction enabled.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }



    /**
     * 拍照选取照片
     */
    private void showSelDialog() {
        // Captures straight from the camera into a new timestamped file under cameraPath, creating
        // the folder first if needed. Compression and options are applied again before every
        // capture, and isTake is set so that takeSuccess also registers the file with the media
        // store.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPath, filename);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 打开开启定位确认框
     *
     * @param context
     */
    public void openGPSDialog(Context context) {
        // Replaces any location dialog already showing. Confirming opens the system location
        // settings with request code 887, and that result goes through onActivityResult to
        // TakePhoto and super with no other handling.
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog!=null&&gpsDialog.isShowing()){
            gpsDialog.dismiss();
        }
        gpsDialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info).setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //跳转GPS设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();

    }

    @Override
    public void onValidationSucceeded() {
        // Saripaar reaches here only when every annotated field passes; submission continues in
        // toSubmit.
        toSubmit();
    }

    /**
     * Each failing field gets its collated message as an inline EditText error; views of other
     * types show nothing.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Display error messages ;)
            if (view instanceof EditText || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    @Override
    public void getDataFrom_Dialog(String s) {

    }

    /**
     * Uses the tipDialog field shared with showTipDialog but does not dismiss an earlier dialog.
     * Its confirm finishes the activity and then dismisses the dialog.
     */
    @Override
    public void tofinsishDialog(String title) {
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示").setContentText(title)
                .setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    public void loginTimeOUT() {
    }

    /**
     * Left empty: a granted QR-code request is handled by the annotated method itself, and denials
     * get no action.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Adds every returned image to the grid and the upload list first. For camera captures, the
     * original file is then inserted into MediaStore with its path, title, type and size, and a
     * media-scan broadcast is sent for it.
     */
    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());//添加图组
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.parse(cameraPath + filename));
            sendBroadcast(intent);
        }
    }

    /**
     * Failures and cancellations leave the photo lists unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * 生成接收凭证号，并通知设备开始投放
     */
    public void generateVo() {
        // Requests a receive voucher. Code 1001 hands over to fourFreeLoginTimeOut. An OK code
        // with non-empty data stores the voucher, saves the last-drop record and sends the begin
        // message, while an OK code with empty data just returns. Any other code or a JSON error
        // shows the voucher-failure tip. Every parsed response hides the loading page in finally.
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        PostRequest post = OkGo.post(URLUtilP.POLLUTE_GET_voucher_URL).headers(headers).params(params).upJson(requestJson.toString()).tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> info) {
                try {
                    JSONObject json = new JSONObject(info.body().toString());
                    int code = json.getInt("code");
                    if (1001 == code) {
                        //登录超时
                        fourFreeLoginTimeOut();
                        return;
                    }
                    if (CodeEnum.CODE_0K.getType() == code) {
                        String data = json.optString("data");
                        if (StringUtils.isStrNotEmpty(data)) {
                            receiveVo = data;
                            //保存本次投放信息
                            ConstantsP.EquipLastData = new JSONObject();
                            ConstantsP.EquipLastData.put("equipBean", equiBean);
                            ConstantsP.EquipLastData.put("sonDetails", sonDetail);
                            ConstantsP.EquipLastData.put("eleId", eleId);
                            ConstantsP.EquipLastData.put("eleName", eleName.toString());
                            ConstantsP.EquipLastData.put("applyVo", receiveVo);
                            //通知设备开始的消息
                            JSONObject beginMessage = new JSONObject();
                            JSONObject header = new JSONObject();
                            JSONObject body = new JSONObject();
                            try {
                                // The header carries the version, the domain from MEXAType, type
                                // begin and the dynamic number; the body's applyvo is the voucher
                                // that setMessage later compares against each reply.
                                header.put("version", ConstantsP.MEXAVersion);
                                header.put("domain", ConstantsP.MEXAType);
                                header.put("type", "begin");
                                header.put("no", ConstantsP.MEXADaynamicNo);
                                body.put("cn", ConstantsP.MEXADownNo);
                                body.put("shipcn", ConstantsP.JCJ_LOGIN_USER.getShipId());
                                body.put("by", 0);
                                body.put("shipname", ConstantsP.JCJ_LOGIN_USER.getShipName());
                                body.put("applyvo", receiveVo);
                                body.put("mmsi", ConstantsP.JCJ_LOGIN_USER.getMmsi());
                                body.put("applyname", ConstantsP.JCJ_LOGIN_USER.getUserName());
                                body.put("applycontact", ConstantsP.JCJ_LOGIN_USER.getUserId());
                                body.put("lon", Constants.SHIP_LON);
                                body.put("lat", Constants.SHIP_LAT);
                                body.put("elename", eleName);
                                beginMessage.put("header", header);
                                beginMessage.put("body", body);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            // The worker thread only posts back to the main looper, so binding,
                            // publishing and scheduling all run on the main thread in a later turn
                            // than this callback. The finally block's hideLoading therefore runs
                            // first and does not hide the equipment-loading page shown there.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //绑定MQTT服务并发布开始消息
                                                serviceConnection = new MyServiceConnection();
                                                serviceConnection.setIGetMessageCallBack(PollutionOrderEquipScanMEXAActivity.this);
                                                Intent intent = new Intent(PollutionOrderEquipScanMEXAActivity.this, MQTTService.class);
                                                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                                                MQTTService.publish(beginMessage.toString());
                                                // The equipment-loading page stays until ack_begin
                                                // hides it or a heartbeat replaces it.
                                                showequiploading();
                                                // The device gets 10 seconds to answer.
                                                timer.schedule(task, 10 * 1000);
                                            }
                                        });
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                        return;
                    }
                    StringUtils.isStrEmpty(json.getString("msg"));
                    // Reached for any code other than 1001 and OK.
                    showTipDialog("生成单证号失败");
                } catch (JSONException e1) {
                    showTipDialog("生成单证号失败");
                    e1.printStackTrace();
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
     * 权限
     */
    private InvokeParam invokeParam;

    /**
     * The TakePhoto proxy calls this before a permission-guarded method. On WAIT, the call is
     * saved so that onRequestPermissionsResult can resume it once the user answers.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private ActionSheetDialog nationDlg;

    /**
     * Builds the nation action sheet from the dictionary values in list order. Picking an item
     * stores that entry itself, so its key is what gets submitted. An out-of-range position is
     * caught and printed.
     */
    public void initNation(final ArrayList<CommonDict> nations) {
        List<String> strNation = new ArrayList<>();
        for (int i = 0; i < nations.size(); i++) {
            strNation.add(nations.get(i).getVal());
        }
        nationDlg = new ActionSheetDialog(this, strNation.toArray(new String[strNation.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nations.get(position);
                    String val = shipNationBean.getVal();
                    btnShipNation.setText(isNull(val));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ActionSheetDialog shipTypeDlg;

    /**
     * Works like the nation sheet: picking an item sets shipType and the button text. The submit
     * dialog's ship-type field also opens this sheet.
     */
    public void initShipType(final ArrayList<CommonDict> shipTypeList) {
        List<String> strShipType = new ArrayList<>();
        for (int i = 0; i < shipTypeList.size(); i++) {
            strShipType.add(shipTypeList.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this, strShipType.toArray(new String[strShipType.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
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
     * 提交提示框
     */
    public void submitTipDlg() {
        // Builds the confirmation dialog, which states the ship type, pollutant name and charge
        // status and asks whether toxic pollutants are present. The pollution type decides the
        // default answer and which radio button is hidden. Confirm applies the type's toxic rule,
        // requires an answer, and for a toxic answer also requires a detail text; it then starts
        // the photo upload and closes.
        if (tDialog != null && tDialog.isVisible()) {
            tDialog.dismiss();
        }

        // Example: isFree 1 gives the charged text, while the initial -1 or any value other than 0
        // and 1 gives the undetermined text.
        if (isFree == 0) {
            Free_default = "免费";
        } else if (isFree == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        // The toxic choice is reset each time the dialog opens, so an earlier answer never
        // carries over.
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
                        // The pollutant name comes from POLUTION_TYPES_MAP by the device's type
                        // code; a missing map or code leaves it empty.
                        String pollution_type_code = equiBean.getPollution_type_code();
                        String pollutantType = "";
                        if (!checkNull(pollution_type_code)) {
                            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                                pollutantType = ConstantsP.POLUTION_TYPES_MAP.get(pollution_type_code);
                            }
                        }
                        String shipType_def = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                        if (checkNull(shipType_def)) {
                            shipType_def = "";
                        }
                        String msg = "      贵船为<font color='#0EA997'>" + isNull(shipType.getVal()) + "</font>" + "排放的污染物种类为<font color='#0EA997'>" + isNull(pollutantType) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>" + Free_default + "</font>.";
                        ((TextView) bindViewHolder.getView(R.id.tv_content)).setText(Html.fromHtml(msg));
                        ((RadioGroup) bindViewHolder.getView(R.id.ll_check)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                RadioButton ckSelHas = bindViewHolder.getView(R.id.ck_sel_has);
                                // Each radio change updates selDanger: the has-toxic button gives
                                // 1 and shows the detail area, and any other choice gives 0 and
                                // hides it.
                                if (ckSelHas.isChecked()) {
                                    selDanger = 1;
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    selDanger = 0;
                                    bindViewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                }
                            }
                        });

                        //编码设置选择默认
                        int defCheckId = -1;
                        // Sewage preselects no and hides yes. oilsewage, badoil and toxicliquid
                        // preselect yes and hide no. rubbish, otherrubbish and unknown codes
                        // preselect nothing. Calling check fires the listener above, so selDanger
                        // already holds the default.
                        if (!checkNull(pollution_type_code)) {
                            switch (pollution_type_code) {
                                case "sewage"://生活污水
                                    defCheckId = R.id.ck_sel_no;
                                    break;
                                case "rubbish"://固体垃圾
                                    defCheckId = -1;
                                    break;
                                case "oilsewage"://含油污水
                                    defCheckId = R.id.ck_sel_has;
                                    break;
                                case "otherrubbish"://其他垃圾
                                    defCheckId = -1;
                                    break;
                                case "badoil"://船舶残油
                                    defCheckId = R.id.ck_sel_has;
                                    break;
                                case "toxicliquid"://有毒液体物质
                                    defCheckId = R.id.ck_sel_has;
                                    break;
                            }
                            switch (defCheckId) {
                                case R.id.ck_sel_no:
                                    bindViewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                    break;
                                case R.id.ck_sel_has:
                                    bindViewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    break;
                            }
                        }
                        if (defCheckId != -1) {
                            ((RadioGroup) bindViewHolder.getView(R.id.ll_check)).check(defCheckId);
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
                            // The ship type can be changed from here; the dialog text built
                            // earlier still shows the name it was built with.
                            case R.id.et_ship_type:
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();
                                } else {
                                    showMessage("查询中...");
                                }
                                break;
                            case R.id.btn_confirm:
                                //校验是否含有毒物质
                                String pollution_type_code = equiBean.getPollution_type_code();
                                // Sewage may not be declared toxic, and oilsewage, badoil and
                                // toxicliquid may not be declared non-toxic; other types accept
                                // either answer.
                                if (!checkNull(pollution_type_code)) {
                                    switch (pollution_type_code) {
                                        case "sewage"://生活污水
                                            //不能选择有毒
                                            if (selDanger == 1) {
                                                showTipDialog("只允许排放无毒污水");
                                                return;
                                            }
                                            break;
                                        case "oilsewage"://含油污水
                                            //必须选择有毒
                                            if (selDanger == 0) {
                                                showTipDialog("含有污水为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "badoil"://船舶残油
                                            //必须有毒
                                            if (selDanger == 0) {
                                                showTipDialog("残油废油为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "toxicliquid"://有毒液体物质
                                            //必须有毒
                                            if (selDanger == 0) {
                                                showTipDialog("排放的污染物为有毒类污染物");
                                                return;
                                            }
                                            break;

                                    }
                                }
                                //是否排查勾选
                                if (selDanger == -1) {
                                    // Only types without a default, such as rubbish, can still be
                                    // unanswered (-1) at this point.
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                } else if (selDanger == 1) {
                                    //有毒，填写内容
                                    angerouName = ((EditText) viewHolder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }
                                }
                                // The upload starts before the dialog closes; the final request
                                // follows from MyHandler once all uploads succeed.
                                doSubmit();
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        tDialog.setCancelable(false);
        tDialog.show();
    }


    /**
     * Asks the server for the device's latest quantity, sending deviceId as a form parameter. On
     * OK with non-empty data, it fills the quantity, keeps the record id as smartDevice for the
     * final request and sets status to "1"; empty data only shows a tip. A failure code shows the
     * server's message field, or a default text if that is empty.
     */
    private void equipstart() {
        JSONObject requestJson = new JSONObject();
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        try {
            requestJson.put("deviceId", equiBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("deviceId", equiBean.getId());
        PostRequest post = OkGo.post(URLUtilP.POLLUTE_QREquipNum_URL).headers(headers).params(params).tag(this);

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> info) {
                try {
                    String res = info.body().toString();
                    JSONObject json = isJson(res);
                    int code = -1;
                    if (json != null && json.has("code")) {
                        code = json.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == code) {
                        showMessage("正在获取");
                        if (json.has("data")) {
                            if (StringUtils.isStrNotEmpty(json.getString("data"))) {
                                //设备开启成功
                                JSONObject data = json.getJSONObject("data");
                                pollunum = data.getDouble("pollutant_num");
                                etSewageNum.setText(String.valueOf(pollunum));
                                smartDevice = data.getString("id");
                                status="1";
                            } else {
                                showTips("未获取到最新投放数量");
                            }
                        }

                    } else {
                        String msg = "";
                        if (json.has("message")) {
                            msg = json.getString("message");
                        }
                        if (StringUtils.isStrEmpty(msg)) {
                            msg = "获取数量失败";
                        }
                        SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderEquipScanMEXAActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示").setContentText(msg)
                                .setConfirmText("知道了")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch(Exception e1){
                    e1.printStackTrace();
                    showTips("打开失败");
                } finally{
                    hideLoading();
                }
            }

            @Override
            public void onError (Response < String > response){
                super.onError(response);
                ToastUtil.makeText(PollutionOrderEquipScanMEXAActivity.this, "网络故障");
                hideLoading();
            }
        });
    }
    /**
     * Checked by toSubmitData: it stays "0" until the end message, equipstart or zeroapply sets it
     * to "1".
     */
    private String status = "0";

    /**
     * Declares the current pollunum as the quantity without asking the device. Before any
     * successful equipstart this is 0.0, shown as "0.0". status becomes "1" so submission can go
     * ahead.
     */
    public void zeroapply () {
        etSewageNum.setText(String.valueOf(pollunum));
        status="1";
    }

    /**
     * Shows the loading page, then asks the policy endpoint whether this pollution type at this
     * eleId is charged. Only an OK code with non-null data changes isFree, and each response path
     * hides the loading page.
     */
    public void queryIsFree(){
        loadingNormalDialog();
        if (eleId != -1 && equiBean != null) {
            HttpHeaders headers = new HttpHeaders();
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            HttpParams params = new HttpParams();
            params.put("type", equiBean.getPollution_type_code());
            params.put("eleId", eleId);
            OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.GetPolicy_URL, new IDoHttp() {
                @Override
                public void onSuccess(JSONObject json, String msg) {
                    if (json == null) {
                        hideLoading();
                        return;
                    }
                    try {
                        int code = json.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (json.has("data") && !TextUtils.equals("null", String.valueOf(json.get("data")))) {
                                isFree = json.getLong("data");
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
                public void onStart(Request<String, ? extends Request> request) {
                }

                @Override
                public void onFinish() {
                }
            }));
        }
    }

    /**
     * Routes the bound clicks. Submit checks location, one to four photos, nation and ship type
     * before Saripaar validation. Add-photo stops at four. Back asks for confirmation only while a
     * last-drop record exists. Add-bin opens the prepared detail dialog. Start queries the device
     * quantity, and end declares the stored quantity.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.btn_submit, R.id.rl_add_photo, R.id.btn_ship_nation, R.id.bt_ship_type, R.id.btn_add_bin, R.id.btn_start, R.id.btn_end})
    public void onViewClicked (View view){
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
            case R.id.btn_submit:
                // Missing coordinates open the location prompt instead, because lat and lon go
                // into both requests.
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
            case R.id.rl_add_photo:
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
            case R.id.iv_basetitle_back:
                // Confirming clears the shared record, disconnects MQTT and closes; without a
                // record, the back button does nothing here.
                if (ConstantsP.EquipLastData != null) {
                    SweetAlertDialog dialog = new SweetAlertDialog(PollutionOrderEquipScanMEXAActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示").setContentText("尚未完成污染物投放，是否确认退出投放!")
                            .setConfirmText("确定").setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismiss();
                                    ConstantsP.EquipLastData = null;
                                    ConstantsP.isEquipLast = false;
                                    MQTTService.disconnect();
                                    finish();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.setCancelable(true);
                    dialog.show();

                }
                break;
            // sonList holds one entry per sonDetail item, so the second empty check can only
            // repeat the first.
            case R.id.btn_add_bin:
                //循环加入
                if (sonDetail == null || sonDetail.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }
                List<String> sonList = new ArrayList<>();
                for (int i = 0; i < sonDetail.size(); i++) {
                    sonList.add(sonDetail.get(i).getSubdivision());
                }
                if (sonList.size() == 0) {
                    showTipDialog("暂无可选明细类型");
                    return;
                }
                // dialogDetail stays null when the sonDetails extra could not be used, and then
                // nothing opens.
                if (dialogDetail != null) {
                    dialogDetail.show();
                }
                break;
            case R.id.btn_start:
                equipstart();//获取数量
                break;
            case R.id.btn_end:
                zeroapply();//零申报
                break;
        }
    }


    private TDialog dialogDetail = null;
    /**
     * 污染物明细
     */
    private int nowDetialIndex = 0;
    /**
     * Detail rows keyed by the counter from addOneDetail; the row view stores the same key as its
     * tag, so deleting a view removes its entry.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();
    /**
     * Toxic answer from the submit dialog: -1 unanswered, 0 no, 1 yes; reset to -1 each time the
     * dialog opens.
     */
    private int selDanger = -1;
    private String angerouName = "";
    /**
     * Device record id from equipstart, sent as smartDevice; it stays null when the quantity came
     * from somewhere else.
     */
    private String smartDevice = null;
    private PollingUtil pollingUtil = null;
    private Runnable runnable = null;
    /**
     * Quantity from the last successful equipstart; it starts at 0.0, which is what zeroapply uses
     * before any query.
     */
    private Double pollunum = 0.0;


    /**
     * Prepares the detail dialog for the given subdivision list without showing it. The type
     * spinner lists each subdivision and shows the oil concentration row for names containing 残油
     * or 油污水, and both unit spinners use listUnit. Confirm checks unit, concentration when shown,
     * type and quantity, then adds a PolluteDetail row.
     */
    public void initPolluteDlg ( final List<SonDetail> sonList){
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
                    public void bindView(BindViewHolder viewHolder) {
                        NiceSpinner spType = viewHolder.getView(R.id.et_sewage_type);
                        NiceSpinner spUnit = viewHolder.getView(R.id.sp_unit);
                        NiceSpinner spDangerUnit = viewHolder.getView(R.id.et_danger_unit);
                        ArrayAdapter adapter = new ArrayAdapter<>(PollutionOrderEquipScanMEXAActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spDangerUnit.setAdapter(adapter);
                        spDangerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < sonList.size(); i++) {
                            list.add(sonList.get(i).getSubdivision());
                        }
                        adapter = new ArrayAdapter<>(PollutionOrderEquipScanMEXAActivity.this, android.R.layout.simple_spinner_item, list);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spType.setAdapter(adapter);
                        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

                        //初始化数据选择后的效果
                        int currentSelType = spType.getSelectedIndex();
                        // Checks the initial selection so the oil row is correct before any change
                        // event; here it is only ever made visible, never hidden.
                        if (currentSelType != -1) {
                            String subdivision = sonList.get(currentSelType).getSubdivision();
                            //更改视图
                            if (subdivision != null && (subdivision.contains("残油") || subdivision.contains("油污水"))) {
                                viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }

                        adapter = new ArrayAdapter<>(PollutionOrderEquipScanMEXAActivity.this, android.R.layout.simple_spinner_item, listUnit);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spUnit.setAdapter(adapter);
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
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1)//设置点击消失
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                String dataNum = ((EditText) viewHolder.getView(R.id.et_sewage_num)).getText().toString().trim();
                                NiceSpinner numUnit = viewHolder.getView(R.id.sp_unit);
                                int numIndex = numUnit.getSelectedIndex();
                                String strUnit = "";
                                // The unit index maps into listUnit, the list this spinner was
                                // given.
                                if (numIndex != -1) {
                                    strUnit = listUnit.get(numIndex);
                                } else {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                }
                                String Degrees = "";
                                // Concentration is required and must be numeric only while the oil
                                // row is visible; otherwise it is sent as an empty string.
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    //如果可见
                                    Degrees = ((EditText) viewHolder.getView(R.id.et_Degrees)).getText().toString().trim();
                                    if (!StringUtils.isNumber2(Degrees)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }
                                String dangerUnit = null;
                                NiceSpinner dangerUnitSpinner = viewHolder.getView(R.id.et_danger_unit);
                                int dangerIndex = dangerUnitSpinner.getSelectedIndex();
                                // The danger unit is optional and stays null when nothing is
                                // selected.
                                if (dangerIndex != -1) {
                                    dangerUnit = listUnit.get(dangerIndex);
                                }
                                int selectIndex = ((NiceSpinner) viewHolder.getView(R.id.et_sewage_type)).getSelectedIndex();
                                SonDetail selDetail = null;
                                if (selectIndex != -1) {
                                    selDetail = sonList.get(selectIndex);
                                }
                                if (selDetail == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }
                                String hashMum = ((EditText) viewHolder.getView(R.id.et_danger_num)).getText().toString().trim();
                                // The checks run in the order unit, concentration, type and then
                                // quantity, and only the first one that fails is reported.
                                if (!StringUtils.isNumber2(dataNum)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }
                                BigDecimal b = new BigDecimal(dataNum);
                                double sure_num = b.doubleValue();
                                // Arguments in order are the parsed quantity, the subdivision's
                                // pollution code, the concentration text, the toxic amount text,
                                // the unit, the subdivision name and the danger unit; the toxic
                                // amount is checked for a number later, in toSubmitData.
                                PolluteDetail polluteDetail = new PolluteDetail(sure_num, selDetail.getPollution_code(), Degrees, hashMum, strUnit, selDetail.getSubdivision(), dangerUnit);
                                addOneDetail(polluteDetail);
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
     * 添加明细项
     *
     * @param polluteDetail
     */
    public void addOneDetail (PolluteDetail polluteDetail){
        // Keys come from a counter that only increases, so they are never reused. Adding three
        // rows gives keys 0, 1 and 2; deleting 1 leaves 0 and 2, and the next row gets 3. The
        // row's delete listener reads its key back from the view tag.
        OnePolluteDetailView one = new OnePolluteDetailView(this, polluteDetail);
        int nowIndex = nowDetialIndex++;
        detailHashMap.put(nowIndex, polluteDetail);
        one.setTag(nowIndex);//放入Tag
        one.setOndelListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //此为TAG参数
                int tag = (int) one.getTag();
                detailHashMap.remove(tag);//移除对应的明细
                llPolluteMain.removeView(one);
            }
        });
        llPolluteMain.addView(one);
    }


}
