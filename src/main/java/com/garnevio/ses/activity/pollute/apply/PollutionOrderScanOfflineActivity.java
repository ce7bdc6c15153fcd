/*
 * Lets a ship's crew declare a pollutant hand-over offline. It prefills ship name, MMSI, type and
 * nation from the logged-in user, collects photos through TakePhoto, and validates the form before
 * adding a JSON record to ConstantsP.Pollutant_data. A submit tap runs the plain checks in
 * onViewClicked and then the Saripaar validator; on success the path runs through toSubmit,
 * doSubmit and upPic to upHandler, whose message 1 calls toSubmitData. Photo paths in upFileList
 * stay index-aligned with photoAdapter, and the chosen nation, ship type and toxic answer
 * (selDanger) are shared fields read at submit time. TakePhoto is created in onCreate before
 * super.onCreate, and its result, state and permission hooks are forwarded from the matching
 * lifecycle methods.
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
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.san.EquiBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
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

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 离线下的扫描申报
 */

public class PollutionOrderScanOfflineActivity extends BaseActivity implements Validator.ValidationListener,
        EasyPermissions.PermissionCallbacks, PollutantScanFragment.MyDialog_Listener, TakePhoto.TakeResultListener,
        InvokeListener {
    private static int DEFAULT_HINT_SIZE = 8;
    private static final int RC_APP_PERMISSIN = 9999;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private static int hintSize = DEFAULT_HINT_SIZE;
    @Length(max = 20, message = "MMSI为9位")
    @NotEmpty(message = "请输入MMSI")
    @Order(2)
    EditText beditMmsi;
    /**
     * Validated first. initView prefills it from the logged-in user, and toSubmitData sends it as
     * applyShipName and as dischargeBoatName.
     */
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;
    EditText btShipType;
    EditText btnShipNation;
    Button btnSubmit;
    ImageView cardSearchImg;
    private ActionSheetDialog dialogParter;
    EmptyView empty;
    /**
     * Saripaar checks this field only for emptiness; toSubmit adds the numeric and non-zero
     * checks, and toSubmitData reads the text again.
     */
    @NotEmpty(message = "请输入污染物数量")
    @Order(5)
    EditText etSewageNum;
    public FragmentManager fragmentManager;
    private AlertDialog gpsDialog;
    ImageButton ibtnBasetitleQuery;
    /**
     * Stored by invoke() when TakePhoto's permission check answers WAIT, and handed back in
     * onRequestPermissionsResult so the pending TakePhoto operation can continue after the user
     * answers.
     */
    private InvokeParam invokeParam;
    ImageView ivBasetitleBack;
    ImageView ivPhoto;
    ImageView ivShipPic;
    LinearLayout llBasetitleBack;
    LinearLayout llBtns;
    EasyRecyclerView llPhotos;
    LinearLayout llRightBtn;
    private ActionSheetDialog nationDlg;
    private PhotoAdapter photoAdapter;
    ProgressBar prBar;
    RelativeLayout rlAddPhoto;
    LinearLayout searchCardView;
    private ActionSheetDialog shipTypeDlg;
    /**
     * Submit tip dialog; submitTipDlg dismisses a visible one before building its replacement.
     */
    private TDialog tDialog;
    TakePhoto takePhoto;
    TextView tvBasetitleBack;
    TextView tvBasetitleTitle;
    TextView tvShipN;
    TextView tvShipNation;
    private Validator validator;
    private List<MyPartner> mData1 = new ArrayList<>();
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    /**
     * Scratch array holding year, month (1-based), day, hour and minute, filled by initDateTime
     * and onYearMonthDayTimePicker and used as the picker's preselected time.
     */
    int[] today = new int[5];
    /**
     * Compression limits read by configCompress; the larger of picWidth and picHeight becomes the
     * pixel limit, which is 700 with both set to 700.
     */
    private int maxSize = 102400;
    private int picHeight = 700;
    private int picWidth = 700;
    /**
     * Maximum number of images in one multi-pick from the album in PhotoSourceClickListener,
     * matching the four-photo cap that upPic and the submit checks enforce.
     */
    int limitSel = 4;
    private int cropHeight = 700;
    private int cropWidth = 700;
    /**
     * Folder for camera captures under external storage DCIM/Camera. showSelDialog and
     * PhotoSourceClickListener append filename to it and create the folder when it does not exist.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Timestamp-based name of the latest capture, kept so takeSuccess can register that same file
     * with MediaStore.
     */
    String filename = "";
    private String receiveVo = "";

    /**
     * True while the current TakePhoto request is a camera capture; album picks set it false, and
     * takeSuccess registers the file in the gallery only when it is true.
     */
    boolean isTake = false;

    /**
     * Charge label shown in the submit tip sentence; submitTipDlg rewrites it from isFree each
     * time it opens.
     */
    private String Free_default = "免费";
    private String noType = "0";
    /**
     * Photos waiting to be submitted, in the same order as photoAdapter. onDelPic removes the same
     * position from both lists so their indexes stay aligned.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    final String rationale = "需要进行授权，否则程序无法正常工作";
    List<String> listUnit = new ArrayList<>();
    /**
     * Scanned equipment; submitTipDlg reads its pollution type code both to build the sentence and
     * to apply the toxic-answer rules.
     */
    private EquiBean equiBean = null;
    /**
     * Chosen nation and ship type, stored as dictionary entries. Their keys go into the record,
     * and onViewClicked stops the submit while either one is null.
     */
    private CommonDict shipNationBean = null;
    private CommonDict shipType = null;
    /**
     * Sent unchanged as the strust field of every queued record.
     */
    private String strust = "1";
    ArrayList<SonDetail> sonDetail = new ArrayList<>();
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    /**
     * Equipment id taken from the launching Intent; it is sent both as equipmentId and as
     * serviceEquipmentId.
     */
    private long eleId = -1;
    /**
     * Charge flag read by submitTipDlg: 0 gives the free label, 1 the charged label, and any other
     * value the unspecified label.
     */
    long isFree = -1;
    private ArrayAdapter<String> adapterUnit = null;
    /**
     * Latest notice dialog, kept so the next showTipDialog call can dismiss it before showing
     * another.
     */
    private SweetAlertDialog tipDialog = null;
    DialogFragment dialogFragment = null;

    /**
     * Files handed to the latest upPic call; toSubmitData stores this list under the photo key of
     * the queued record.
     */
    ArrayList<File> arrayList = new ArrayList<>();
    boolean isDanger = false;
    /**
     * Record map appended to ConstantsP.Pollutant_data by toSubmitData. It is a field, so if that
     * method runs again the same instance has its keys overwritten and is appended again.
     */
    Map map = new HashMap();

    /**
     * 上传图片
     */
    private int nowSize = 0;
    /**
     * Upload bookkeeping reset by upPic: totalCount is the batch size, uploadCount counts
     * message-1 turns in MyHandler, and nowSize is the running sum that freshPaBar adds to.
     */
    private int totalCount = 0;
    private int uploadCount = 0;
    /**
     * Server file ids collected from successful doUpFile responses; upPic starts a fresh array for
     * each batch.
     */
    private JSONArray fileIds = new JSONArray();
    /**
     * Created while the activity is constructed on the main thread, so MyHandler runs its view
     * updates on that thread's looper.
     */
    Handler upHandler = new MyHandler();
    private String city_name = "";
    final String[] permissoins = {android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto must receive the saved state before super.onCreate. This call also creates the
        // takePhoto field, which showSelDialog later uses directly.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_scan_offline);
        // Binding runs after setContentView so that the inflated layout exists for the @OnClick
        // handler.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("我要投放");
        //初始化国籍
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            // The nation sheet is built only when the global list has entries; otherwise nationDlg
            // stays null and the nation button does nothing.
            initNation(ConstantsP.NATION_LIST);
        }
        //初始化船舶类别
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            // Same rule for ship types: with no global list, shipTypeDlg stays null and the
            // ship-type buttons do nothing.
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        // Each unit list holds one entry: kilograms for solids and cubic metres for liquids.
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // getLong returns a primitive that is 0 when the key is absent. The boxed elementId is
        // therefore never null, and eleId becomes 0 rather than keeping -1 in that case.
        Long elementId = getIntent().getExtras().getLong("eleId");
        if (elementId != null) {
            try {
                eleId = elementId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        etSewageNum.setFocusable(true);
        // The validator inspects this activity's annotated fields and reports back through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        initView();
        initPhotoView();
        fragmentManager = getSupportFragmentManager();
        // Posting to the view's queue delays the spoken prompt until after onCreate returns and
        // the field has been attached.
        etSewageNum.post(new Runnable() {
            @Override
            public void run() {
                playVoice("请填写污染物数量");
            }
        });
        // Asks for camera and storage access at start-up; when both are already granted nothing
        // happens.
        requestCodeQRCodePermissions();
    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限",
                    REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * Shows photos in a three-column grid backed by photoAdapter. Deleting removes the same
     * position from upFileList and from the adapter. Tapping a thumbnail hides the passed view if
     * it is visible; otherwise it opens ShowBigImageActivity with that photo's path.
     */
    private void initPhotoView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        // 设置适配器子项点击事件
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View view, int position) {
                // A position beyond upFileList is ignored, so the adapter is trimmed only when the
                // list can be trimmed at the same index.
                if (position < upFileList.size()) {
                    upFileList.remove(position);
                    photoAdapter.remove(position);
                }
            }

            @Override
            public void onShowBigPic(View view, int position) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(PollutionOrderScanOfflineActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Speaks msg through the shared TTS engine only when the engine exists, has initialised, and
     * sound is not muted in MapSource. While something is already playing, the new message is
     * dropped rather than queued. Empty messages return at once.
     */
    private void playVoice(String msg) {
        if (StringUtils.isStrEmpty(msg)) {
            return;
        }
        if (SpeechUtil.speech != null && !MapSource.current_no_sound && SpeechUtil.speech.TTS_INT_OK) {
            if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                return;
            }
            SpeechUtil.speech.play(msg);
        }
    }

    /**
     * Lazily wraps a TakePhotoImpl with TakePhotoInvocationHandler bound to this InvokeListener,
     * so permission-sensitive calls pass through invoke() first; later calls return the same
     * proxy.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initLaydate() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = dateFormat.format(new Date());
    }

    /**
     * Keeps one notice on screen: a visible earlier notice is dismissed and replaced by a
     * non-cancelable one with a single confirm button that only closes it.
     */
    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(PollutionOrderScanOfflineActivity.this, SweetAlertDialog.NORMAL_TYPE)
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
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prefills the form from ConstantsP.JCJ_LOGIN_USER. The ship type is taken only when both its
     * code and its name are present. The nation code is matched against EnumNation by type; when
     * nothing is set or nothing matches, the button and shipNationBean fall back to China.
     */
    private void initView() {
        beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
        if (ConstantsP.JCJ_LOGIN_USER.getMmsi() != null) {
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
        }
        boolean is_ship_type = false;
        String ship_code = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
        String ship_type = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        //判断船类别是否为空
        if (!checkNull(ship_code) && !checkNull(ship_type)) {
            shipType = new CommonDict();
            shipType.setKey(ship_code);
            shipType.setVal(ship_type);
            btShipType.setText(ship_type);
            is_ship_type = true;
        }
        String nationCode = ConstantsP.JCJ_LOGIN_USER.getNation();
        boolean find = false;
        // shipNationBean starts with only a key; its value is filled when an enum type matches,
        // and otherwise the fallback block below replaces the object.
        if (!checkNull(nationCode)) {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nationCode);
            for (EnumNation currentNation : EnumNation.values()) {
                if (currentNation.getType().equals(nationCode)) {
                    shipNationBean.setVal(currentNation.getName());
                    btnShipNation.setText(isNull(currentNation.getName()));
                    find = true;
                    break;
                }
            }
        }
        //默认是中国
        if (!find) {
            btnShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());
        }
        // The inland-boat default applies only when the global ship-type list exists. If that list
        // is null and the user has no type, shipType stays null and submit stops at the ship-type
        // prompt.
        if (!is_ship_type && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            btShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: the third month of the year is stored as 3, not
     * 2.
     */
    private void initDateTime() {
        Calendar calendar = Calendar.getInstance();
        today[0] = calendar.get(Calendar.YEAR); // 年
        today[1] = calendar.get(Calendar.MONTH) + 1; // 月
        today[2] = calendar.get(Calendar.DAY_OF_MONTH); // 日
        today[3] = calendar.get(Calendar.HOUR_OF_DAY); // 小时数
        today[4] = calendar.get(Calendar.MINUTE); // 分钟
    }

    /**
     * Opens a date-time picker preselected to the current time, limited to a fixed year range and
     * to 00:00 through 23:59. The picked parts are written into view as year-month-day
     * hour:minute, joined from the picker's strings. setLabel(null...) removes the unit labels
     * from the wheels.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar cal = Calendar.getInstance();
        try {
            Date date = new Date();
            cal.setTime(date);
            today[0] = cal.get(Calendar.YEAR); // 年
            today[1] = cal.get(Calendar.MONTH) + 1; // 月
            today[2] = cal.get(Calendar.DAY_OF_MONTH); // 日
            today[3] = cal.get(Calendar.HOUR_OF_DAY); // 小时数
            today[4] = cal.get(Calendar.MINUTE); // 分钟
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
        //设置分割线的颜色
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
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
     * Shows the EmptyView with error type 1. Both this method and hideLoading do nothing when
     * empty is null.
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

    /**
     * Short toast via ToastUtil for prompts that need no confirmation.
     */
    public void showMessage(String message) {
        ToastUtil.makeTextFast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 申报污染物
     */
    private void toSubmit() {
        // Runs after Saripaar passes. The quantity must satisfy StringUtils.isNumber2 and must not
        // parse to zero, so an input such as 0.00 gets the same invalid-quantity notice; only then
        // does doSubmit start the photo step.
        String sewage_num = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(sewage_num)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            double sewage_numD = Double.parseDouble(sewage_num);
            if (sewage_numD == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            doSubmit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据单位处理数量
     *
     * @param pollNum
     * @param varUnit
     * @return
     */
    private double getstandardQuantity(double pollNum, String varUnit) {
        // Converts a quantity to the standard unit. Cubic metres and tons pass through, kilograms
        // are divided by 1000 through NumberUtil.divNumberDoulbe (2500 kg becomes 2.5), and any
        // other unit, including null, is returned unchanged.
        double standardQuantity = 0.0;
        if (PulluteUnitEnum.CUBIC_METRE.getName().equals(varUnit)
                || PulluteUnitEnum.TON.getName().equals(varUnit)) {
            standardQuantity = pollNum;
        } else if (PulluteUnitEnum.KG.getName().equals(varUnit)) {
            standardQuantity = NumberUtil.divNumberDoulbe(pollNum, 1000);
        } else {
            standardQuantity = pollNum;
        }
        return standardQuantity;
    }

    /**
     * Current local time with seconds; it becomes receivingTime in the queued record.
     */
    private String getNowTime() {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Turns each path in upFileList into a File, in list order, and hands the list to upPic.
     */
    private void doSubmit() {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            files.add(new File(upFileList.get(i).getPath()));
        }
        upPic(files);
    }

    /**
     * 上传多张图片
     *
     * @param files
     */
    public void upPic(ArrayList<File> files) {
        // Refuses more than four files. Otherwise it resets the counters and fileIds, shows the
        // progress bar, keeps the files for toSubmitData, and posts message 1, so MyHandler runs
        // toSubmitData on a later turn of the main looper.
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
        upHandler.sendEmptyMessage(1);
    }

    /**
     * 提交数据到本地
     */
    private void toSubmitData() {
        // Re-checks the photos and the quantity on its own, because MyHandler calls it directly
        // rather than through toSubmit.
        if (upFileList.size() == 0) {
            showTipDialog("请先上传污染无照片");
            return;
        }
        JSONObject params = new JSONObject();
        String shipMMSI = beditMmsi.getText().toString();
        String shipName = beditShipName.getText().toString().trim();
        String sewage_num = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(sewage_num)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        // BigDecimal reads the text exactly before converting it to a double, so 12.50 becomes
        // 12.5.
        BigDecimal num = new BigDecimal(sewage_num);
        double pollNumDouble = num.doubleValue();
        try {
            // The applicant falls back to the ship name when the user name is empty; the same
            // value fills both createdBy and applyBy.
            String applyBy = ConstantsP.JCJ_LOGIN_USER.getUserName();
            if (checkNull(applyBy)) {
                applyBy = ConstantsP.JCJ_LOGIN_USER.getShipName();
            }
            params.put("emissionNum", pollNumDouble);
            params.put("lat", Constants.SHIP_LAT);
            params.put("lon", Constants.SHIP_LON);
            params.put("sysId", ConstantsP.JCJ_SYS_ID);
            params.put("applyShipName", shipName);
            params.put("createdBy", applyBy);
            params.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            params.put("applyBy", applyBy);
            params.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            params.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            params.put("mmsi", shipMMSI);
            params.put("strust", strust);
            params.put("equipmentId", eleId);
            params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
            String peopleOnlineNum = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
            // A missing head count is sent as the string "0".
            if (checkNull(peopleOnlineNum)) peopleOnlineNum = "0";
            params.put("peopleOnline", peopleOnlineNum);
            // Both shipNationBean and shipType are checked for null in onViewClicked before
            // validation can lead here.
            params.put("nation", shipNationBean.getKey());
            params.put("shipType", shipType.getKey());
            // isAngerou is the DANGER type only when selDanger is 1, which the submit tip dialog
            // sets; both 0 and the unset value -1 map to SAFE.
            params.put("isAngerou", (selDanger == 1) ? EnumDanger.DANGER.getType() : EnumDanger.SAFE.getType());
            //upList
            JSONObject upList = new JSONObject();
            // The nested upList object repeats the quantity, ship name, MMSI and equipment id for
            // the receiving record, with the pollutant type fixed to rubbish and receivingTime set
            // to now.
            upList.put("eleId", 1050);
            upList.put("deviceName", "未知");
            upList.put("dictPolutionType", "rubbish");
            upList.put("pollutantsNum", pollNumDouble);
            upList.put("dischargeBoatName", shipName);
            upList.put("dischargeBoatMmsi", shipMMSI);
            upList.put("receivingLocation", 1050);
            upList.put("receivingTime", getNowTime());
            upList.put("serviceEquipmentId", eleId);
            params.put("upList", upList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The record combines the JSON, the File list kept by upPic and the scanequip type, and is
        // appended to the process-wide ConstantsP.Pollutant_data list.
        map.put("data", params);
        map.put("photo", arrayList);
        map.put("type", "scanequip");
        ConstantsP.Pollutant_data.add(map);
        // The non-cancelable dialog tells the user the data is saved and will be submitted
        // automatically once the network works; its button finishes the activity.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("数据已保存，网络畅通将自动提交")
                .setConfirmText("知道了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                        sDialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams param = new HttpParams();
    }

    /**
     * Adds x to the running nowSize and shows that total on the progress bar.
     */
    private void freshPaBar(int x) {
        nowSize += x;
        prBar.setProgress(nowSize);
    }

    /**
     * 上传文件
     *
     * @param file 需要上传的文件
     */
    public void doUpFile(File file) {
        // Uploads one file as the multipart field mf, with the upload token header, tagged with
        // this activity in OkGo. A JSON code equal to CodeEnum.CODE_0K posts message 1 to
        // MyHandler, and any other code posts 0. An empty body or a network error shows a tip
        // through showTips and posts no message; a parse error shows the same tip.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", file);
        System.out.println(params.toString());
        PostRequest request = OkGo.post(URLUtilP.POLLUTE_Upload_URL)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                // freshPaBar adds currentSize to nowSize and sets the bar; the next line then sets
                // the bar straight to currentSize, so the bar shows that value.
                freshPaBar((int) progress.currentSize);
                prBar.setProgress((int) progress.currentSize);
                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (result == null || "".equals(result)) {
                        showTips("上传图片失败");
                        return;
                    }
                    JSONObject json = new JSONObject(result);
                    // A response without a code key keeps -1, and -1 is what gets compared with
                    // the success type.
                    int code = -1;
                    String msg = "";
                    if (json.has("code")) {
                        code = json.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // A fileId is appended only when the key is present, so fileIds can hold
                        // fewer entries than there were successful uploads.
                        if (json.has("fileId")) {
                            fileIds.put(json.getString("fileId"));
                        }
                        upHandler.sendEmptyMessage(1);
                    } else {
                        upHandler.sendEmptyMessage(0);
                    }
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    }
                } catch (Exception ex) {
                    showTips("上传图片失败");
                    ex.printStackTrace();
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
     * Drives the photo step on the main thread. Message 0 hides the loading view and the progress
     * bar and shows a failure notice. Message 1 counts one success, hides both views and runs
     * toSubmitData. Any other message code is ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    hideLoading();
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
                case 1:
                    uploadCount++;
                    hideLoading();
                    prBar.setVisibility(View.GONE);
                    toSubmitData();
                    break;
            }
        }
    }

    /**
     * 判段是否是JSONObject
     *
     * @param json
     * @return
     */
    @Override
    public JSONObject isJson(String json) {
        // Returns the parsed object, or null instead of throwing when the text is not a JSON
        // object.
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets compression with maxSize as the size limit and the larger of picWidth and picHeight as
     * the pixel limit (700 when both are 700); enableReserveRaw(true) asks TakePhoto to keep the
     * raw image as well.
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
     * Wraps each returned image's compressed path in an OneUpFileBean with a random UUID and its
     * index within this batch as a string, so a second batch starts again at "0". The batch is
     * added to upFileList and to the adapter together so that positions match, and the adapter is
     * then set on the grid again.
     */
    private void showImg(ArrayList<TImage> images) {
        ArrayList<OneUpFileBean> selectPhotos = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            //originalPath 原图、compressPath压缩图
            OneUpFileBean fileBean = new OneUpFileBean(UUID.randomUUID().toString(), images.get(i).getCompressPath(), i + "");
            selectPhotos.add(fileBean);
        }
        upFileList.addAll(selectPhotos);
        photoAdapter.addAll(selectPhotos);
        llPhotos.setAdapter(photoAdapter);
    }

    /**
     * Tells TakePhoto to use its own gallery and to correct image orientation.
     */
    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 拍照
     */
    private void showSelDialog() {
        // Compression and options must be set on takePhoto before the capture starts; takePhoto is
        // the field created in onCreate by getTakePhoto.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // A millisecond timestamp gives each capture its own file name, so repeated captures do
        // not overwrite one another.
        filename = System.currentTimeMillis() + ".jpg";
        //新建文件夹，判断是否创建存在
        File outputImage = new File(cameraPath, filename);
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(outputImage);
        // isTake is set before the launch so that takeSuccess registers the captured file with
        // MediaStore.
        isTake = true;
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * Replaces any visible location prompt with a new one. Its positive button opens the system
     * location settings with request code 887; cancel only closes the dialog.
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
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 数据验证成功
     */
    @Override
    public void onValidationSucceeded() {
        // Saripaar calls this when every annotated field passes; the numeric checks continue in
        // toSubmit.
        toSubmit();
    }

    /**
     * 数据验证失败
     *
     * @param errors
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its collated message as an inline EditText error; errors
        // reported on other view types are not shown.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go both to EasyPermissions, which may call the @AfterPermissionGranted method
        // again, and to TakePhoto's PermissionManager, which resumes the call saved in
        // invokeParam. An exception from either one is only logged.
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Callback from PollutantScanFragment: shows a non-cancelable notice whose button finishes the
     * activity. Unlike showTipDialog, it does not dismiss an earlier tipDialog first.
     */
    @Override
    public void tofinsishDialog(String msg) {
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                        sweetAlertDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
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
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + filename));
            sendBroadcast(intent);
        }
    }

    /**
     * Failure and cancel leave the photo list unchanged and show nothing.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }

    private TDialog dialogDetail = null;
    private int nowDetialIndex = 0;
    /**
     * Detail map keyed by index; submitTipDlg replaces it with an empty map each time it opens.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    /**
     * Builds a centred dialog, 80% of screen width, for entering one pollutant detail. The
     * sonDetail parameter hides the field of the same name, so the type spinner and the confirm
     * lookup index into the list passed in. The unit and danger-unit spinners share listUnit.
     */
    public void initPolluteDlg(List<SonDetail> sonDetail) {
        // A visible earlier detail dialog is dismissed before the field is replaced.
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
                        final NiceSpinner spType = viewHolder.getView(R.id.et_sewage_type);
                        final NiceSpinner spUnit = viewHolder.getView(R.id.sp_unit);
                        final NiceSpinner spDanger = viewHolder.getView(R.id.et_danger_unit);
                        final ArrayAdapter<String> unitDanger = new ArrayAdapter<String>(PollutionOrderScanOfflineActivity.this,
                                android.R.layout.simple_spinner_item, listUnit);
                        // 设置下拉列表风格
                        unitDanger.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // 将适配器添加到下拉列表上
                        spDanger.setAdapter(unitDanger);
                        spDanger.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Type labels are the subdivisions in list order, so spinner index i maps
                        // to sonDetail.get(i).
                        List<String> subdivisionList = new ArrayList<>();
                        for (int i = 0; i < sonDetail.size(); i++) {
                            subdivisionList.add(sonDetail.get(i).getSubdivision());
                        }
                        final ArrayAdapter<String> pollutionType = new ArrayAdapter<String>(PollutionOrderScanOfflineActivity.this,
                                android.R.layout.simple_spinner_item, subdivisionList);
                        // 设置下拉列表风格
                        pollutionType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // 将适配器添加到下拉列表上
                        spType.setAdapter(pollutionType);
                        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // A subdivision containing 残油 or 油污水 shows the ll_oil row for a
                                // density value; any other type hides it.
                                String type = sonDetail.get(spType.getSelectedIndex()).getSubdivision();
                                if (type != null && (type.contains("残油") || type.contains("油污水"))) {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.getView(R.id.ll_oil).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // The initial selection is checked here as well, so a preselected oil type
                        // shows the row before the user picks anything; -1 means nothing is
                        // selected.
                        int indexPollute = spType.getSelectedIndex();
                        if (indexPollute != -1) {
                            String spVal = sonDetail.get(indexPollute).getSubdivision();
                            if (spVal != null && (spVal.contains("残油") || spVal.contains("油污水"))) {
                                viewHolder.getView(R.id.ll_oil).setVisibility(View.VISIBLE);
                            }
                        }
                        final ArrayAdapter<String> pollutionUnit = new ArrayAdapter<String>(PollutionOrderScanOfflineActivity.this,
                                android.R.layout.simple_spinner_item, listUnit);
                        // 设置下拉列表风格
                        pollutionUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // 将适配器添加到下拉列表上
                        spUnit.setAdapter(pollutionUnit);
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
                            case R.id.btn_confirm://保存弹窗参数并提交
                                // Confirm validates in order: the quantity must pass isNumber2, a
                                // unit must be chosen, the density must pass isNumber2 only while
                                // the oil row is visible, and a type must be chosen. Each failure
                                // shows a notice and leaves the dialog open.
                                String sewage_num = ((EditText) viewHolder.getView(R.id.et_sewage_num)).getText().toString().trim();
                                if (!StringUtils.isNumber2(sewage_num)) {
                                    showTipDialog("请输入有效的数量");
                                    return;
                                }
                                int iUnit = ((NiceSpinner) viewHolder.getView(R.id.sp_unit)).getSelectedIndex();
                                if (iUnit == -1) {
                                    showTipDialog("请选择污染物单位");
                                    return;
                                }
                                String unitName = listUnit.get(iUnit);
                                String sewage_density = "";
                                if (viewHolder.getView(R.id.ll_oil).getVisibility() == View.VISIBLE) {
                                    sewage_density = ((EditText) viewHolder.getView(R.id.et_Degrees)).getText().toString().trim();
                                    if (!StringUtils.isNumber2(sewage_density)) {
                                        showTipDialog("请输入有效的浓度");
                                        return;
                                    }
                                }
                                // The danger unit is optional and stays null when nothing is
                                // selected; the danger quantity is read as raw text without
                                // checks.
                                String dangerUnit = null, dangerNum = null;
                                int iDanger = ((NiceSpinner) viewHolder.getView(R.id.et_danger_unit)).getSelectedIndex();
                                if (iDanger != -1) {
                                    dangerUnit = listUnit.get(iDanger);
                                }
                                int iType = ((NiceSpinner) viewHolder.getView(R.id.et_sewage_type)).getSelectedIndex();
                                SonDetail sonDetail1 = null;
                                if (iType != -1) {
                                    sonDetail1 = sonDetail.get(iType);
                                }
                                if (sonDetail1 == null) {
                                    showTipDialog("请选择污染物类型");
                                    return;
                                }
                                dangerNum = ((EditText) viewHolder.getView(R.id.et_danger_num)).getText().toString().trim();
                                BigDecimal num = new BigDecimal(sewage_num);
                                double pollNumDouble = num.doubleValue();
                                // Builds a PolluteDetail from the quantity, the type's pollution
                                // code and subdivision, the density (empty for non-oil types), the
                                // danger quantity and both units, then closes the dialog.
                                PolluteDetail polluteDetail1 = new PolluteDetail(pollNumDouble, sonDetail1.getPollution_code(),
                                        sewage_density, dangerNum, unitName, sonDetail1.getSubdivision(), dangerUnit);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogDetail.setCancelable(false);
    }

    /**
     * 提交申报提示框
     */
    private int selDanger = -1;
    /**
     * Toxic-detail text read from the tip dialog when selDanger is 1. selDanger itself is -1 until
     * the user answers, 1 for "contains toxic pollutants" and 0 for "none".
     */
    private String angerouName = "";

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Builds the nation action sheet from the dictionary values. Tapping a row stores that
     * CommonDict as shipNationBean by position and shows its value on the button; an error while
     * doing so is logged and the sheet stays open.
     */
    public void initNation(final ArrayList<CommonDict> nationBeans) {
        List<String> nations = new ArrayList<>();
        for (int i = 0; i < nationBeans.size(); i++) {
            nations.add(nationBeans.get(i).getVal());
        }
        nationDlg = new ActionSheetDialog(PollutionOrderScanOfflineActivity.this, nations.toArray(new String[nations.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nationBeans.get(position);
                    final String snation = shipNationBean.getVal();
                    btnShipNation.setText(isNull(snation));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Same pattern as initNation for ship types; the picked CommonDict is stored in shipType.
     */
    public void initShipType(final ArrayList<CommonDict> shipTypeList) {
        List<String> typeList = new ArrayList<>();
        for (int i = 0; i < shipTypeList.size(); i++) {
            typeList.add(shipTypeList.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this, typeList.toArray(new String[typeList.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    final String stype = shipType.getVal();
                    btShipType.setText(isNull(stype));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the confirmation dialog that leads to doSubmit. A visible one is dismissed first, the
     * charge label is rewritten from isFree, and the toxic answer, its detail text and
     * detailHashMap are reset so nothing carries over from an earlier opening.
     */
    public void submitTipDlg() {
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
                .setScreenWidthAspect(this, 0.8f)
                .setTag("dig1")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The type code from equiBean is turned into a display name through
                        // POLUTION_TYPES_MAP when both exist; otherwise equidName stays empty.
                        String equidId = equiBean.getPollution_type_code();
                        String equidName = "";
                        if (!checkNull(equidId) && ConstantsP.POLUTION_TYPES_MAP != null) {
                            equidName = ConstantsP.POLUTION_TYPES_MAP.get(equidId);
                        }
                        String jsAll = ConstantsP.JCJ_LOGIN_USER.getPeopleOnline();
                        if (!checkNull(jsAll)) {
                        }
                        // Html.fromHtml renders the ship type, pollutant name and charge label in
                        // the highlight colour within one sentence.
                        String content = "      " + "贵船为<font color='#0EA997'>" + isNull(shipType.getVal())
                                + "</font>排放的污染物种类为<font color='#0EA997'>" + isNull(equidName)
                                + "</font>，根据相关政策，此次接收为<font color='#0EA997'>" + Free_default + "</font>." ;
                        ((TextView) viewHolder.getView(R.id.tv_content)).setText(Html.fromHtml(content));
                        ((RadioGroup) viewHolder.getView(R.id.ll_check)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            // Checking the has-toxic button sets selDanger to 1 and shows the
                            // detail section; any other checked button sets 0 and hides it.
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                                if (((RadioButton) viewHolder.getView(R.id.ck_sel_has)).isChecked()) {
                                    selDanger = 1;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    selDanger = 0;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                }
                            }
                        });
                        //初始化界面显示
                        int check = -1;
                        // Presets the toxic answer by type. Sewage forces "no" and hides the "yes"
                        // button; oil sewage, bad oil and toxic liquid force "yes" and hide "no";
                        // rubbish and other rubbish leave both buttons to the user. The change
                        // listener is already attached, so the preset check below also sets
                        // selDanger and the detail section.
                        if (!checkNull(equidId)) {
                            switch (equidId) {
                                case "sewage"://生活污水
                                    check = R.id.ck_sel_no;
                                    viewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                    break;
                                case "rubbish"://生活垃圾
                                    break;
                                case "oilsewage"://含有污水
                                    check = R.id.ck_sel_has;
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    break;
                                case "otherrubbish"://杂物垃圾
                                    break;
                                case "badoil"://残油废油
                                    check = R.id.ck_sel_has;
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    break;
                                case "toxicliquid"://有毒液体
                                    check = R.id.ck_sel_has;
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    break;
                            }
                        }
                        if (check != -1) {
                            //毒化物明细
                            ((RadioGroup) viewHolder.getView(R.id.ll_check)).check(check);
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
                            case R.id.et_ship_type://船类别选择
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();
                                } else {
                                    showMessage("查询中...");
                                }
                                break;
                            case R.id.btn_confirm://保存弹窗参数并提交
                                // Confirm applies the type rules to selDanger again: sewage
                                // refuses 1, and oil sewage, bad oil and toxic liquid refuse 0.
                                String equidId = equiBean.getPollution_type_code();
                                if (!checkNull(equidId)) {
                                    switch (equidId) {
                                        case "sewage"://生活污水
                                            if (selDanger == 1) {
                                                showTipDialog("只允许排放无毒污水");
                                                return;
                                            }
                                            break;
                                        case "rubbish"://生活垃圾
                                            break;
                                        case "oilsewage"://含有污水
                                            if (selDanger == 0) {
                                                showTipDialog("含有污水为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "otherrubbish"://杂物垃圾
                                            break;
                                        case "badoil"://残油废油
                                            if (selDanger == 0) {
                                                showTipDialog("残油废油为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "toxicliquid"://有毒液体
                                            if (selDanger == 0) {
                                                showTipDialog("排放的污染物为有毒类污染物");
                                                return;
                                            }
                                            break;
                                    }
                                }
                                // An unanswered choice blocks submission, and a "yes" answer also
                                // needs non-empty detail text, which is kept in angerouName.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                } else if (selDanger == 1) {
                                    angerouName = ((EditText) viewHolder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写有毒污染物明细");
                                        return;
                                    }
                                }
                                // doSubmit runs before the dialog is dismissed and starts the
                                // photo step that ends in toSubmitData.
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
     * Handles the ship-type and nation buttons (each does nothing while its sheet is null), back,
     * add photo and submit. Submit checks, in order, a known ship latitude and longitude, at least
     * one photo, at most four, a nation and a ship type, and only then starts Saripaar validation.
     * Missing photos, nation or type get both a toast and a spoken prompt.
     */
    @OnClick({R.id.bt_ship_type, R.id.btn_ship_nation, R.id.btn_submit, R.id.iv_basetitle_back, R.id.rl_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ship_type://船舶分类
                if (shipTypeDlg != null) {
                    shipTypeDlg.show();
                }
                break;
            case R.id.btn_ship_nation://国籍
                if (nationDlg != null) {
                    nationDlg.show();
                }
                break;
            case R.id.btn_submit://提交申报
                // Without a ship latitude or longitude, the location prompt opens and submission
                // stops.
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
                finish();
                break;
            case R.id.rl_add_photo://上传图片
                // Adding is blocked only when exactly four photos are held. A multi-pick batch can
                // go past four, and the submit checks and upPic then refuse the set.
                if (this.upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
        }
    }

    /**
     * The fragment's dialog callback does nothing in this screen.
     */
    @Override
    public void getDataFrom_Dialog(String flag) {
    }


    public void loginTimeOUT() {}

    /**
     * 拍照或从相册选择图片
     */
    static class PhotoSourceClickListener implements OnViewClickListener {
        /**
         * Click handler for a photo-source dialog, kept static with an explicit activity
         * reference. Every click first configures TakePhoto and prepares a new capture file, even
         * for album or cancel. Take-photo captures into that file with isTake true; album picks up
         * to limitSel images with isTake false; cancel only closes the dialog.
         */
        final PollutionOrderScanOfflineActivity activity;

        PhotoSourceClickListener(PollutionOrderScanOfflineActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
            activity.configCompress(activity.takePhoto);
            activity.configTakePhotoOption(activity.takePhoto);
            activity.filename = System.currentTimeMillis() + ".jpg";
            //新建文件夹，判断是否创建存在
            File outputImage = new File(activity.cameraPath, activity.filename);
            if (!outputImage.getParentFile().exists()) {
                outputImage.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(outputImage);
            switch (view.getId()) {
                case R.id.bt_take_photo:
                    activity.isTake = true;
                    activity.takePhoto.onPickFromCapture(imageUri);
                    tDialog.dismiss();
                    break;
                case R.id.bt_photo_album:
                    activity.isTake = false;
                    activity.takePhoto.onPickMultiple(activity.limitSel);
                    tDialog.dismiss();
                    break;
                case R.id.tv_cancel_dialog:
                    tDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Bind listener that leaves the dialog's inflated views as they are.
     */
    static class EmptyBindViewListener implements OnBindViewListener {
        final PollutionOrderScanOfflineActivity activity;

        EmptyBindViewListener(PollutionOrderScanOfflineActivity activity) {
            this.activity = activity;
        }
        @Override
        public void bindView(BindViewHolder viewHolder) {

        }
    }
}
