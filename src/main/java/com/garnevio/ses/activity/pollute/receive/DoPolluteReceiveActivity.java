/*
 * Records the receipt of one pollutant discharge order, passed in as the "item" extra, by a
 * receiving vessel or a company user. onCreate starts several asynchronous lookups: the voucher
 * number, pollutant types, action modes, work places and, for company users, the company's
 * carriers. Each reply fills a field and builds the picker dialog that depends on it. Submit runs
 * the Saripaar validator, then onValidationSucceeded, toSubmit and doSubmit, which uploads each
 * photo on its own. MyHandler counts the upload replies and calls toSubmitData once all have
 * succeeded, or at once when there are no photos. upFileList and photoAdapter hold the same photos
 * in the same order.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.Spinner;
import android.widget.TextView;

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
import com.garnevio.ses.domain.cj.ActionBerth;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumOrderType;
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.EnumVoType;
import com.garnevio.ses.domain.cj.HandleModeEnum;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.domain.cj.PoluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.littletraffic.Berth;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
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
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import ezy.ui.view.RoundButton;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 处理接收订单
 */
public class DoPolluteReceiveActivity extends BaseActivity implements Validator.ValidationListener, TakePhoto.TakeResultListener, InvokeListener, EasyPermissions.PermissionCallbacks {
    private static int DEFAULT_HINT_SIZE = 8;
    /**
     * Request code passed to EasyPermissions when the add-photo button finds the camera or storage
     * permission missing.
     */
    private static final int RC_APP_PERMISSIN = 9999;
    final String rationale = "需要进行授权，否则程序无法正常工作";
    /**
     * Both permissions must be granted before the add-photo button opens the camera through
     * showSelDialog.
     */
    final String[] permissoins = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Loading overlay toggled by loadingNormalDialog and hideLoading; both methods check it for
     * null first.
     */
    EmptyView empty;
    /**
     * Saripaar checks etActionMode (order 2) and etKaobodi (order 3) for non-empty text;
     * onValidationSucceeded runs only when both pass.
     */
    @NotEmpty(message = "选择作业方式")
    @Order(2)
    EditText etActionMode;
    /**
     * 作业地点
     */
    @NotEmpty(message = "选择作业地点")
    @Order(3)
    TextView etKaobodi;
    private Validator validator;
    /**
     * Contact list read by position when an item in dialogParter is picked, so its order must
     * match the item names given to initSelParterDialog.
     */
    private List<MyPartner> mData1 = new ArrayList<>();
    TextView tvBasetitleTitle;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    LinearLayout llRightBtn;
    ImageView searchTextClear;
    ImageView cardSearchBack;
    EditText cardSearchEdit;
    ImageView cardSearchImg;
    LinearLayout searchCardView;
    /**
     * 预约作业时间
     */

    EditText beditStartTime;
    /**
     * 结束时间
     */

    EditText beditEndTime;
    EditText beditRemarks;
    EasyRecyclerView llPhotos;
    RoundButton rlAddPhoto;
    Button btnSubmit;
    Spinner spSewageType;
    ImageButton ibtnBasetitleQuery;
    EditText etSewageTypeDetail;
    TextView tvPeopleOnline;
    /**
     * Current year, 1-based month, day, hour and minute; filled by initDateTime and refreshed each
     * time the date-time picker opens.
     */
    int[] today = new int[5];
    /**
     * Marker for a required photo: cleared for oilsewage, badoil and toxicliquid, which toSubmit
     * lets through without photos, and set to "*" for the other types.
     */
    TextView tvIspic;
    LinearLayout llBtns;
    LinearLayout linOrderState;
    TextView tvOrderState;
    RoundButton btnSelCarrier;
    EditText etReceiveCarrier;
    LinearLayout llCarrier;
    LinearLayout llPointer;
    private ActionSheetDialog actionModeDlg;
    /**
     * Action modes from the server; selActionMode indexes this list, and toSubmitData sends the
     * key and value at that index.
     */
    ArrayList<CommonDict> actionModeList = new ArrayList<>();
    Spinner spUnit;
    LinearLayout llContact;
    TextView tvContact;
    TextView etMobile;
    LinearLayout linSer;
    TextView tvShipName;
    TextView tvShipN;
    TextView tvMmsi;
    EditText etSewageNum;
    TextView tvDischargeTime;
    LinearLayout linPolutionInfo;
    ProgressBar prBar;
    private PhotoAdapter photoAdapter;
    TakePhoto takePhoto;
    /**
     * Compression limit for CompressConfig, 1024 * 100 = 102400 bytes; configCompress uses the
     * larger of picWidth and picHeight, 700, as the pixel limit.
     */
    private int maxSize = 1024 * 100;
    private int picHeight = 700;
    private int picWidth = 700;
    /**
     * Most images that one album pick may return, passed to onPickMultiple by
     * PhotoSourceClickListener.
     */
    int limitSel = 4;
    private int cropHeight = 700;
    private int cropWidth = 700;
    /**
     * DCIM/Camera directory on external storage, ending in a separator so that cameraPath +
     * filename in takeSuccess is the full capture path.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Name of the latest capture: the current time in milliseconds plus ".jpg", set before each
     * capture and read back in takeSuccess.
     */
    String filename = "";
    /**
     * True when the last request was a camera capture, so takeSuccess also registers the new file
     * with MediaStore; album picks set it false.
     */
    boolean isTake = false;
    /**
     * Photos to upload, kept in the same order as photoAdapter's items; onDelPic removes the same
     * index from both.
     */
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    /**
     * True when the logged-in user's role matches the company role; such users must pick a
     * carrier, whose MMSI and name go into the submission.
     */
    private boolean isComp = false;
    /**
     * Carriers with a non-empty Chinese name from the last carrier query, in the same order as the
     * items in dlgReceiveShip.
     */
    private ArrayList<CompanyReceiveShip> receiveShips = new ArrayList<>();
    /**
     * Carrier picked in dlgReceiveShip; onValidationSucceeded blocks submission for company users
     * while this is null.
     */
    private CompanyReceiveShip receiveShip = null;
    /**
     * Only one tip dialog is kept; showTipDialog dismisses the one still showing before it opens a
     * new one.
     */
    private SweetAlertDialog tipDialog = null;
    private ActionSheetDialog dlgReceiveShip;
    private List sTypes = new ArrayList<>();
    private List sUnits = new ArrayList<>();
    private List<String> dbData = new ArrayList<>();
    private ArrayAdapter<String> adapterUnit = null;
    /**
     * Voucher number from generateVo; toSubmitData refuses to submit while it is empty.
     */
    private String receiveVo = null;
    /**
     * Order passed in as the "item" extra, possibly null; its applicant, ship and apply fields are
     * copied into the submission.
     */
    private LdApplyDataBean bean;
    /**
     * Key of the current pollutant type. It starts from the order and then follows the spinner,
     * and it drives the unit list, the photo rule and the berth and carrier queries.
     */
    private String pollutonType = null;
    /**
     * Bytes added up for prBar during one upload batch; upPic resets it to 0.
     */
    private int nowSize = 0;
    /**
     * Number of files in the current batch; MyHandler submits once uploadCount reaches it.
     */
    private int totalCount = 0;
    /**
     * Count of successful upload replies in the current batch, raised by MyHandler on message 1.
     */
    private int uploadCount = 0;
    /**
     * File ids returned by the upload server, reset by upPic for each batch and sent as "photo" by
     * toSubmitData.
     */
    private JSONArray fileIds = new JSONArray();
    /**
     * Built when the activity is constructed, so it handles upload outcomes on the main thread: 0
     * means a failed file, 1 one successful file, 2 no photos to upload.
     */
    Handler upHandler = new MyHandler();


    private String noType = "0";

    /**
     * TakePhoto call held back while a permission request is pending; onRequestPermissionsResult
     * hands it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    private ActionSheetDialog startBerthDlg;
    /**
     * Work places from queryBerths, in the same order as the items in startBerthDlg.
     */
    ArrayList<WorkPlaceBean> transWorkPlaceList = null;

    /**
     * Index into actionModeList, -1 until initDlgAction finds the default receive mode or the user
     * picks one.
     */
    private int selActionMode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the TakePhoto instance lazily, and TakePhoto restores its pending
        // capture state from the bundle before the rest of setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_pollution_edit_apply);


        // All view fields are bound here, so every view access below must come after this line.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("接收订单");
        // Global ship name and MMSI shown as defaults; initView replaces them with the order's
        // values when an order is present.
        tvShipName.setText(ConstantsP.SHIPNAME);
        tvMmsi.setText(ConstantsP.MMSI);

        // Pan rather than resize, so the keyboard slides the form instead of squeezing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //初始化需要的数据
        initDateTime();
        /**
         * 初始化开始时间和结束时间
         * */
        initTimeView();


        Bundle bundle = getIntent().getExtras();
        // May be null when the screen opens without an order; the order-based steps below check
        // for null.
        bean = (LdApplyDataBean) getIntent().getSerializableExtra("item");
        //查询全部的污染物类型
        if (ConstantsP.POLUTION_TYPES_MAP == null || ConstantsP.POLUTION_TYPES_MAP.size() == 0) {
            queryPolutionType();
        }
        // Company users get the carrier row and the carrier check on submit.
        if (EnumRole.CONPAMY.getType().equals(ConstantsP.JCJ_LOGIN_USER.getUserRole())) {
            isComp = true;
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The voucher and action-mode requests run in parallel; their callbacks fill receiveVo and
        // actionModeDlg when they return.
        generateVo();
        queryActionModes();
        // pollutonType is still null here, so the spinner offers both kilogram and cubic metre and
        // preselects the order's unit if it matches one of them.
        initUnitSpinner(bean != null ? bean.getUnit() : null);
        if (bean != null) {
            pollutonType = bean.getApply_type();
            // These three types need no photo, so the required marker is cleared.
            if ("oilsewage".equals(pollutonType) || "badoil".equals(pollutonType) || "toxicliquid".equals(pollutonType)) {
                tvIspic.setText("");
            }
            String status = bean.getStatus();

            // The submit button is shown only for orders in the RECEIVE state.
            if (ApplyStateEnum.RECEIVE.getType().equals(status)) {
                btnSubmit.setVisibility(View.VISIBLE);
            }
            // An order still in the APPLY state gets a spoken prompt to confirm the order first;
            // post delays it until the view has been laid out.
            if (ApplyStateEnum.APPLY.getType().equals(status)) {
                etSewageNum.post(new Runnable() {
                    @Override
                    public void run() {
                        playVoice("请先确认接单");
                    }
                });

            }
            //查询作业地点
            queryBerths(pollutonType);
        }

        if (isComp) {
            llCarrier.setVisibility(View.VISIBLE);
            // Uses the pollutant type known at this point, which is the order's type or null.
            queryCompanyCarriers(ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        }

        List<String> spinData = new ArrayList<>();
        // Index of the order's pollutant type in the list; if a key appears twice, the last match
        // wins, and -1 leaves the spinner on its first entry.
        int sel = -1;
        if (ConstantsP.POLUTION_TYPES != null) {
            for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                String val = ConstantsP.POLUTION_TYPES.get(i).getVal();
                if (ConstantsP.POLUTION_TYPES.get(i).getKey().equals(pollutonType)) {
                    sel = i;
                }
                spinData.add(val);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinData);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSewageType.setAdapter(adapter);
            if (sel != -1) {
                spSewageType.setSelection(sel);
            }
            // A new selection sets pollutonType and the photo marker, then rebuilds the unit
            // spinner with one unit: kilogram for rubbish, cubic metre for every other type.
            spSewageType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int selt = spSewageType.getSelectedItemPosition();
                    // Guards against a position beyond the current ConstantsP.POLUTION_TYPES list.
                    if (selt < ConstantsP.POLUTION_TYPES.size()) {
                        pollutonType = ConstantsP.POLUTION_TYPES.get(selt).getKey();
                        if ("oilsewage".equals(pollutonType) || "badoil".equals(pollutonType) || "toxicliquid".equals(pollutonType)) {
                            tvIspic.setText("");
                        } else {
                            tvIspic.setText("*");
                        }
                        initUnitSpinner(null);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


        //初始化日期选择
        initLaydate();
        // Runs after the spinners exist, so the order's values overwrite the defaults set above.
        initView();
        initPhotoView();

    }

    private void initPhotoView() {
        // Photos are shown three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(layoutManager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onDelPic(View v, int pos) {

                // Removes the same index from upFileList and the adapter so they stay aligned; a
                // position past the end of upFileList is ignored.
                int size = upFileList.size();
                if (pos < size) {
                    upFileList.remove(pos);
                    photoAdapter.remove(pos);
                }
            }

            @Override
            public void onShowBigPic(View v, int pos) {
                // If the clicked view is visible it is hidden; otherwise the picture at pos opens
                // full size in ShowBigImageActivity, which gets the file path.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent iShowBigImage = new Intent(DoPolluteReceiveActivity.this, ShowBigImageActivity.class);
                    OneUpFileBean fileBean = photoAdapter.getItem(pos);
                    iShowBigImage.putExtra("path", fileBean.getPath());
                    startActivity(iShowBigImage);

                }
            }
        });

    }

    /**
     * Speaks only when the speech engine exists, sound is not muted and the engine is ready. A
     * message that arrives while another is playing is dropped, not queued.
     */
    private void playVoice(String now) {
        if (StringUtils.isStrEmpty(now)) return;

        if (SpeechUtil.speech != null && !MapSource.current_no_sound) {
            if (SpeechUtil.speech.TTS_INT_OK) {
                if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                    return;
                } else {
                    SpeechUtil.speech.play(now);
                }
            }
        }
    }

    private void initView() {
        // Without an order the fields keep the defaults set in onCreate.
        if (null == bean) {
            return;
        }

        String apply_num = bean.getApply_num();
        // The amount field starts from the order's apply_num, which toSubmit later parses as the
        // amount received.
        etSewageNum.setText(isNull(apply_num));

        String ship_name_cn = bean.getShip_name_cn();
        tvShipName.setText(isNull(ship_name_cn));
        tvMmsi.setText(isNull(bean.getMmsi()));
        etMobile.setText(bean.getPhone());

        // The default work place comes from the order: id from berth_code and code set to the
        // berth name. Picking a place in startBerthDlg or on the berth screen replaces it.
        selBerth = new Berth();
        selBerth.setId(bean.getBerth_code());
        String bName = isNull(bean.getBerth_name());
        selBerth.setBerth_code(bName);
        etKaobodi.setText(bName);
        selBerth.setBerth_name(isNull(bean.getBerth_name()));


        long peopleOnline = bean.getPeople_online();
        // People on board are shown only when the count is positive; 0 leaves the field as it is.
        if (peopleOnline > 0) {
            tvPeopleOnline.setText("" + peopleOnline);
        }
        tvDischargeTime.setText(isNull(bean.getDischargeTime()));
    }


    private void initLaydate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = dateFormat.format(new Date());

    }

    /**
     * 统一显示提示框
     *
     * @param msg
     */
    private void showTipDialog(String msg) {
        // Closing the old dialog first means only one tip shows at a time.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        // The dialog can only be closed with its confirm button.
        tipDialog.setCancelable(false);
        tipDialog.show();

    }

    /**
     * Builds the action-mode sheet from actionModeList. The entry whose key equals the
     * water-receive mode is preselected and written into etActionMode; if none matches,
     * selActionMode keeps its earlier value.
     */
    private void initDlgAction() {
        List<String> data = new ArrayList<>();
        String receiveMode = HandleModeEnum.MT_WATER_RECEIVE.getType();
        for (int i = 0; i < actionModeList.size(); i++) {
            CommonDict mode = actionModeList.get(i);
            if (receiveMode.equals(mode.getKey())) {
                selActionMode = i;
                etActionMode.setText(isNull(mode.getVal()));
            }
            data.add(mode.getVal());
        }
        actionModeDlg = new ActionSheetDialog(this, data.toArray(new String[data.size()]), null);
        actionModeDlg.title("作业方式").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        actionModeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only a change of selection updates etActionMode and closes the sheet.
                    if (selActionMode != position) {
                        selActionMode = position;
                        CommonDict action = actionModeList.get(position);
                        String val = action.getVal();
                        etActionMode.setText(isNull(val));
                        actionModeDlg.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets every result first, so camera and album results reach takeSuccess before
        // the checks below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // A null intent returns before super.onActivityResult.
        if (data == null) return;
        // Result code 1 comes from the berth picker. Its ActionBerth becomes selBerth, with the
        // numeric id stored both as the id and, as text, as berth_code.
        if (resultCode == 1) {//选择作业地点
            Serializable selBerth = data.getSerializableExtra("berth");
            if (selBerth != null) {
                ActionBerth action = (ActionBerth) selBerth;
                if (action != null) {
                    this.selBerth = new Berth();
                    String name = isNull(action.getName());
                    this.selBerth.setBerth_name(name);
                    this.selBerth.setBerth_code("" + action.getId());
                    this.selBerth.setId(action.getId());
                    etKaobodi.setText(name == null ? "" : name);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the unit spinner. With no type it offers kilogram and cubic metre; rubbish offers
     * only kilogram and every other type only cubic metre. unit, if not empty, is matched exactly
     * against these names to preselect.
     */
    private void initUnitSpinner(String unit) {
        List<String> u = new ArrayList<>();
        if (pollutonType != null) {
            if ("rubbish".equals(pollutonType)) {
                u.add(PulluteUnitEnum.KG.getName());
            } else {
                u.add(PulluteUnitEnum.CUBIC_METRE.getName());
            }
        } else {
            u.add(PulluteUnitEnum.KG.getName());
            u.add(PulluteUnitEnum.CUBIC_METRE.getName());
        }

        adapterUnit = new ArrayAdapter(this, android.R.layout.simple_spinner_item, u);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
        if (StringUtils.isStrNotEmpty(unit)) {
            int sel = -1;
            for (int i = 0; i < u.size(); i++) {
                if (u.get(i).equals(unit)) {
                    sel = i;
                }
            }
            if (sel != -1) {
                spUnit.setSelection(sel);
            }

        }
    }

    private ActionSheetDialog dialogParter;

    /**
     * Contact sheet; picking an item copies that MyPartner's name and mobile number into the
     * contact fields.
     */
    private void initSelParterDialog(String[] items) {
        dialogParter = new ActionSheetDialog(this, items, null);
        dialogParter.title("选择联系人").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        dialogParter.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    MyPartner partner = mData1.get(position);
                    tvContact.setText(partner.getName());
                    etMobile.setText(partner.getMobile());
                    dialogParter.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取接收单号
     */
    public void generateVo() {

        // Shows loading and posts a JSON body holding the RECEIVE voucher type. On the OK code
        // with non-empty data the voucher is kept in receiveVo; any other reply shows a tip, and
        // the finally block hides loading.
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("开始=" + new Date().toString());

        OkGoUtils.postJsonStringCallback(headers, params, jsonObject.toString(), new OkGoUtils.RequestOption(DoPolluteReceiveActivity.this, URLUtilP.POLLUTE_GET_voucher_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String json) {
                try {
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        String voucher = jsonObject.optString("data");
                        if (StringUtils.isStrNotEmpty(voucher)) {
                            receiveVo = voucher;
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
            public void onFinish() {

            }

            @Override
            public void onError(Response<String> response) {

                ToastUtil.makeText(DoPolluteReceiveActivity.this, "网络故障");
                hideLoading();
            }
        }));

    }

    /**
     * Loads all pollutant types without showing the loading overlay.
     */
    public void queryPolutionType() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        OkGoUtils.postCallback(headers, new HttpParams(), new OkGoUtils.RequestOption(DoPolluteReceiveActivity.this, URLUtilP.Query_pollutantdict_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String json) {
                ArrayList<PoluteDetail> receiveShips = new ArrayList<>();
                if (jsonObject == null) return;
                try {
                    // The raw response text is parsed again, so the object passed in is replaced.
                    jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("data")) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data != null) {
                                Type type = new TypeToken<ArrayList<PoluteDetail>>() {
                                }.getType();
                                ArrayList<PoluteDetail> details = null;
                                try {
                                    details = new Gson().fromJson(data.toString(), type);
                                    if (details != null) {
                                        // Each PoluteDetail becomes a CommonDict of value, key and
                                        // the POLUTION dict type. The list replaces
                                        // ConstantsP.POLUTION_TYPES and each key is added to the
                                        // static map, so later screens skip this query; the
                                        // spinner on this screen is not rebuilt here.
                                        ArrayList<CommonDict> all = new ArrayList<>();
                                        String typeCode = DictAllEnum.POLUTION.getType();
                                        for (int i = 0; i < details.size(); i++) {
                                            PoluteDetail detail = details.get(i);
                                            CommonDict dict = new CommonDict(detail.getVal(), detail.getKey(), typeCode);
                                            all.add(dict);
                                        }
                                        ConstantsP.POLUTION_TYPES = all;
                                        for (int j = 0; j < ConstantsP.POLUTION_TYPES.size(); j++) {
                                            String key = ConstantsP.POLUTION_TYPES.get(j).getKey();
                                            ConstantsP.POLUTION_TYPES_MAP.put(key, ConstantsP.POLUTION_TYPES.get(j).getVal());
                                        }
                                    }

                                } catch (Exception e) {
                                }

                            }
                        }
                    }
                    return;

                } catch (JSONException e) {
                    e.printStackTrace();

                } finally {

                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Response<String> response) {

            }
        }));

    }

    /**
     * Loads the company's carriers, filtered by the current pollutant type when one is set.
     */
    public void queryCompanyCarriers(String typeCompany) {


        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        if (StringUtils.isStrNotEmpty(pollutonType)) {
            params.put("pollutantType", pollutonType);
        }
        params.put("compId", typeCompany);


        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(DoPolluteReceiveActivity.this, URLUtilP.Query_receiveship_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String json) {
                // Only carriers with a non-empty Chinese name are kept, so every item in the sheet
                // has a name.
                ArrayList<CompanyReceiveShip> receiveShips = new ArrayList<>();
                if (jsonObject == null) {
                    initCompanyReceiveShips(receiveShips);
                    hideLoading();
                    return;
                }
                try {
                    int code = jsonObject.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (jsonObject.has("data")) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data != null) {
                                Type type = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                }.getType();
                                ArrayList<CompanyReceiveShip> ships = null;
                                try {
                                    ships = new Gson().fromJson(data.toString(), type);
                                    if (ships != null) {
                                        for (int i = 0; i < ships.size(); i++) {
                                            CompanyReceiveShip ship = ships.get(i);
                                            String shipName = ship.getShip_name_cn();
                                            if (StringUtils.isStrNotEmpty(shipName)) {
                                                receiveShips.add(ship);
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                }


                            }
                        }
                    }
                    // The return still runs the finally block, so the sheet is always rebuilt from
                    // the filtered list, which is empty when the code was not OK.
                    return;

                } catch (JSONException e) {
                    e.printStackTrace();

                } finally {
                    initCompanyReceiveShips(receiveShips);
                    hideLoading();
                }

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
     * Replaces receiveShips and rebuilds dlgReceiveShip with one item per carrier; picking an item
     * sets receiveShip and shows its name.
     */
    public void initCompanyReceiveShips(ArrayList<CompanyReceiveShip> receiveShips) {

        if (receiveShips == null) return;
        this.receiveShips = receiveShips;
        //初始化服务车/船选择
        List<String> data = new ArrayList<>();
        for (int i = 0; i < receiveShips.size(); i++) {
            CompanyReceiveShip ship = receiveShips.get(i);
            data.add(isNull(ship.getShip_name_cn()));
        }
        dlgReceiveShip = new ActionSheetDialog(this, data.toArray(new String[data.size()]), null);
        dlgReceiveShip.title("选择接收车/船").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        dlgReceiveShip.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    receiveShip = DoPolluteReceiveActivity.this.receiveShips.get(position);
                    String shipName = receiveShip.getShip_name_cn();
                    etReceiveCarrier.setText(isNull(shipName));
                    dlgReceiveShip.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * Asks for page 1, with at most 40 places, of the login company's receive work places,
     * filtered by pType when a pollutant type is given.
     */
    public void queryBerths(String pollutonType) {
        loadingNormalDialog();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        params.put("typeSegment", EnumPlaceSegment.RECEIVE.getType());
        params.put("page", 1);

        if (!checkNull(pollutonType)){
            params.put("pType",pollutonType);
        }


        params.put("limit", "40");
        ((PostRequest) ((PostRequest) OkGo.post(URLUtilP.Query_Work_place_URL).params(params)).headers(headers).tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        ArrayList<WorkPlaceBean> places = new ArrayList<>();

                        try {
                            String json = response.body();
                            // An empty body returns early, but the finally block still hides
                            // loading; with no places the old list and dialog are kept.
                            if (json == null || "".equals(json)) return;
                            JSONObject jsonObject = new JSONObject(json);

                            int code = jsonObject.getInt("code");

                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data != null) {
                                        int totals = 0;
                                        if (data.has("totalCount")) {
                                            totals = data.getInt("totalCount");
                                        }
                                        if (data.has("list")) {
                                            JSONArray list = data.getJSONArray("list");
                                            if (list != null) {
                                                Type type = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                                }.getType();
                                                ArrayList<WorkPlaceBean> tmp = null;
                                                try {
                                                    tmp = new Gson().fromJson(list.toString(), type);
                                                    places = tmp;
                                                } catch (Exception e) {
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
                            // Only a non-empty result replaces transWorkPlaceList and rebuilds the
                            // place sheet.
                            if (places != null && places.size() != 0) {
                                transWorkPlaceList = places;
                                initReceivePlaceDlg();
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
     * Builds the place sheet from transWorkPlaceList using each place's area name.
     */
    private void initReceivePlaceDlg() {
        if (transWorkPlaceList == null || transWorkPlaceList.size() == 0) return;
        List<String> data = new ArrayList<>();
        for (int i = 0; i < transWorkPlaceList.size(); i++) {
            WorkPlaceBean bean = transWorkPlaceList.get(i);
            data.add(isNull(bean.getAreaName()));
        }
        startBerthDlg = new ActionSheetDialog(this, data.toArray(new String[data.size()]), null);
        startBerthDlg.title("选择转运起点").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        startBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    WorkPlaceBean action = transWorkPlaceList.get(position);
                    selBerth = new Berth();
                    // eleId is parsed into the numeric id; a null or non-numeric eleId such as
                    // "A12" leaves the id at -1 while berth_code keeps the raw "A12".
                    long eleIdLong = -1;
                    String eleId = action.getEleId();
                    if (eleId != null) {
                        try {
                            eleIdLong = Long.parseLong(eleId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    String name = isNull(action.getAreaName());
                    selBerth.setBerth_name(name);
                    selBerth.setBerth_code(action.getEleId());
                    selBerth.setId(eleIdLong);
                    etKaobodi.setText(name == null ? "" : name);
                    startBerthDlg.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * Chosen work place; toSubmitData sends its name as workLocation and its id as locationCode.
     */
    private Berth selBerth = null;


    private void initTimeView() {

        // Both times start at now, in the same format that the picker writes back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDate = dateFormat.format(new Date());

        beditStartTime.setText(nowDate);
        beditEndTime.setText(nowDate);
    }


    private void initDateTime() {
        //记录当前的年月日

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so 1 is added: March gives 3.
        today[0] = calendar.get(Calendar.YEAR);
        today[1] = 1 + calendar.get(Calendar.MONTH);
        today[2] = calendar.get(Calendar.DATE);
        today[3] = calendar.get(Calendar.HOUR_OF_DAY);
        today[4] = calendar.get(Calendar.MINUTE);
    }


    /**
     * 年月日时分秒联动
     */
    public void onYearMonthDayTimePicker(final EditText view) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(new Date());

            today[0] = calendar.get(Calendar.YEAR);
            today[1] = 1 + calendar.get(Calendar.MONTH);
            today[2] = calendar.get(Calendar.DATE);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateTimePicker picker = new DateTimePicker(this, 3);
        // The range runs from today to 2048-11-11 and any hour from 00:00 to 23:59; the picker
        // opens at the current time.
        picker.setDateRangeStart(today[0], today[1], today[2]);//起始日期
        picker.setDateRangeEnd(2048, 11, 11);//终止日期
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);//开始时间
        picker.setTimeRangeEnd(23, 59);//结束时间
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);//显示隐藏
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                // Seconds are fixed at ":00" so the text matches the format used in initTimeView.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    public void loginTimeOUT() {

    }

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
     * Checks run in order: the amount must be numeric, photos are required unless the type is
     * oilsewage, badoil or toxicliquid, and then one confirm dialog is shown before doSubmit.
     */
    private void toSubmit() {
        String countStr = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(countStr)) {
            showTipDialog("请输入有效的数量");
            return;
        }

        if (upFileList.size() == 0 && !"oilsewage".equals(pollutonType) && !"badoil".equals(pollutonType) && !"toxicliquid".equals(pollutonType)) {
            showTipDialog("请上传照片");
            return;
        }


        // Position -1 means no unit is selected, which leaves unitStr empty and skips the
        // large-amount check.
        int currentUnit = spUnit.getSelectedItemPosition();
        String unitStr = "";
        try {
            if (currentUnit != -1) {
                unitStr = adapterUnit.getItem(currentUnit);
            }
            double amount = Double.parseDouble(countStr);
            // Above 20 in tons or cubic metres asks for a second confirmation: "25" in cubic
            // metres gets the large-amount dialog, while "25" in kilograms gets the normal one.
            if (amount > 20 && (PulluteUnitEnum.TON.getName().equals(unitStr) || PulluteUnitEnum.CUBIC_METRE.getName().equals(unitStr))) {
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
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
                            public void onClick(SweetAlertDialog sDialog) {
                                doSubmit();
                                sDialog.dismiss();

                            }
                        }).show();
                // Returning here means the large-amount dialog replaces the normal confirm instead
                // of stacking on it.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure stops the submission without a message.
            return;

        }

        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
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
                    public void onClick(SweetAlertDialog sDialog) {
                        doSubmit();
                        sDialog.dismiss();

                    }
                }).show();


    }


    private String getNowTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    private void doSubmit() {
        ArrayList<File> imgList = new ArrayList<>();
        // With no photos, message 2 goes straight to toSubmitData through the handler; otherwise
        // each photo's file is uploaded and the handler submits after the last success.
        if (upFileList.size() == 0) {
            upHandler.sendEmptyMessageDelayed(2, 10);
        } else {
            for (int i = 0; i < upFileList.size(); i++) {
                File img = new File(upFileList.get(i).getPath());
                imgList.add(img);
            }
            upPic(imgList);
        }
    }

    private void toSubmitData() {
        // Checks run before building the payload: voucher present, a pollutant type within
        // ConstantsP.POLUTION_TYPES, a numeric amount and a chosen work place.
        if (checkNull(receiveVo)) {
            showTipDialog("生成单证号失败，请重新打开页面");
            return;
        }
        int currentItem = spSewageType.getSelectedItemPosition();
        if (currentItem == -1 || currentItem >= ConstantsP.POLUTION_TYPES.size()) {
            showTipDialog("请选择污染物类型");

            return;
        }

        String countStr = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(countStr)) {
            showTipDialog("请输入有效的数量");
            return;
        }

        if (selBerth == null) {
            showTipDialog("请选择作业地点");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // The payload is one record in a "data" array with "count" 1, built from the order, the
        // login user and the form.
        try {
            JSONObject shize = new JSONObject();
            CommonDict dict = ConstantsP.POLUTION_TYPES.get(currentItem);
            shize.put("applyVo", bean.getApply_vo());
            shize.put("applicant", bean.getApply_by());
            shize.put("applicantPhone", bean.getPhone());


            shize.put("receiveVo", receiveVo);
            shize.put("state", 1);
            shize.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            shize.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            shize.put("receiveBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            shize.put("receiveId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
            shize.put("receiveCompany", ConstantsP.JCJ_LOGIN_USER.getCompanyName());
            String endTime = beditEndTime.getText().toString();
            if (StringUtils.isStrNotEmpty(endTime)) {
                shize.put("endTime", endTime);
            }
            shize.put("mmsi", bean.getMmsi());

            shize.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());


            // The amount was already checked as numeric, and BigDecimal turns it into a double for
            // JSON.
            shize.put("receiveNum", new BigDecimal(countStr).doubleValue());
            shize.put("sewageType", dict.getKey());


            shize.put("receiveTime", getNowTime());


            shize.put("shipNameCn", bean.getShip_name_cn());
            String startTime = beditStartTime.getText().toString();
            if (StringUtils.isStrNotEmpty(startTime)) {
                shize.put("startTime", startTime);
            }
            // Users with the CAR role send transport type "0"; every other role sends "1".
            String type = EnumRole.CAR.getType();
            if (type.equals(ConstantsP.JCJ_LOGIN_USER.getUserRole())) {
                shize.put("tarnsportType", "0");
            } else {
                shize.put("tarnsportType", "1");
            }
            shize.put("workLocation", selBerth.getBerth_name());

            // Can be -1 when the chosen place's eleId was not numeric.
            shize.put("locationCode", selBerth.getId());

            String unitStr = adapterUnit.getItem(spUnit.getSelectedItemPosition());
            shize.put("unit", unitStr);

            shize.put("lon", Constants.SHIP_LON);
            shize.put("lat", Constants.SHIP_LAT);
            // selActionMode must be a valid index here; the validator's non-empty check on
            // etActionMode is what ensures a mode was set.
            shize.put("modeOfOperation", actionModeList.get(selActionMode).getKey());
            shize.put("modeOfOperationName", actionModeList.get(selActionMode).getVal());


            // Ids from the finished upload batch; empty when there were no photos.
            shize.put("photo", fileIds);

            shize.put("applyShipNation", bean.getNation());
            shize.put("applyShipType", bean.getShip_type());
            shize.put("peopleOnline", bean.getPeople_online());
            shize.put("isAngerou", bean.getIs_angerou());

            shize.put("angerouName", bean.getAngerou_name());
            shize.put("EnumOrderType", EnumOrderType.RECEIVE.getType());
            // Company users send their chosen carrier, which onValidationSucceeded requires; other
            // users send their own MMSI and ship name.
            if (isComp) {
                if (receiveShip != null) {
                    shize.put("transportCode", receiveShip.getMmsi());
                    shize.put("transportName", receiveShip.getShip_name_cn());
                }
            } else {
                shize.put("transportCode", ConstantsP.JCJ_LOGIN_USER.getMmsi());
                shize.put("transportName", ConstantsP.JCJ_LOGIN_USER.getShipName());

            }

            jsonArray.put(shize);
            jsonObject.put("data", jsonArray);
            jsonObject.put("count", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        // Remarks go in the HTTP params, not in the JSON body.
        params.put("remarks", beditRemarks.getText().toString());


        OkGoUtils.postJsonStringCallback(headers, params, jsonObject.toString(), new OkGoUtils.RequestOption(DoPolluteReceiveActivity.this, URLUtilP.POLLUTE_DO_Receive_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String json) {
                try {
                    int code = -1;
                    if (jsonObject != null && jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    }

                    if (CodeEnum.CODE_0K.getType() == code) {

                        SweetAlertDialog dialog = new SweetAlertDialog(DoPolluteReceiveActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("").setContentText("提交成功")
                                .setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Result code 2 tells the calling screen that the receipt
                                        // was saved before this screen closes.
                                        setResult(2);
                                        finish();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // Any code other than OK shows the server's own message.
                        String msg = jsonObject.getString("msg");
                        AlertDialogUtil.showTipMsg(DoPolluteReceiveActivity.this, "提示", msg, "好的");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Response<String> response) {

                ToastUtil.makeText(DoPolluteReceiveActivity.this, "网络故障");
                hideLoading();
            }
        }));
    }

    /**
     * Returns null for text that is not a JSON object instead of throwing.
     */
    @Override
    public JSONObject isJson(String result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (Exception e) {
            jsonObject = null;

        }
        return jsonObject;
    }


    /**
     * 点击事件处理
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Dispatches clicks from the form's buttons and fields by view id.
        switch (view.getId()) {

            case R.id.bedit_start_time:
                onYearMonthDayTimePicker(beditStartTime);
                break;
            case R.id.bedit_end_time:
                onYearMonthDayTimePicker(beditEndTime);
                break;
            case R.id.btn_submit:
                // Validation is asynchronous; the result arrives in onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
                break;
            case R.id.et_action_mode:
                if (actionModeDlg != null) {
                    actionModeDlg.show();
                }
                break;
            case R.id.rl_add_photo:
                if (EasyPermissions.hasPermissions(this, permissoins)) {
                    // The cap of 4 matches the limit that upPic enforces.
                    if (upFileList.size() == 4) {
                        showTipDialog("最多只允许上传4张图片");

                        return;
                    }
                    showSelDialog();
                } else {
                    // After the user grants permission they must tap again, since
                    // onPermissionsGranted takes no action.
                    EasyPermissions.requestPermissions(this, rationale, RC_APP_PERMISSIN, permissoins);
                }
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;

            case R.id.btn_sel_carrier://服务车、船选择
                // Blocks the sheet when the company has no named carriers.
                if (receiveShips == null || receiveShips.size() == 0) {
                    showTipDialog("暂无服务车船");
                    return;
                }
                if (dlgReceiveShip != null) {
                    dlgReceiveShip.show();
                }
                break;
            case R.id.btn_choose_berth:
                if (transWorkPlaceList == null || transWorkPlaceList.size() == 0) {
                    showTipDialog("暂无可选地点");
                    return;
                } else {
                    if (startBerthDlg != null) {
                        startBerthDlg.show();
                    }
                }
                break;


        }
    }

    @Override
    public void onValidationSucceeded() {
        // Company users must pick a carrier before the amount and photo checks run.
        if (isComp) {
            if (receiveShip == null) {
                showMessage("请指定服务车船");
                return;
            }
        }
        toSubmit();
    }

    /**
     * Loads the dictionary entries of type "actionMode" for the action-mode sheet.
     */
    public void queryActionModes() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

        System.out.println("开始=" + new Date().toString());
        HttpParams params = new HttpParams();
        params.put("typeCode", "actionMode");


        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(DoPolluteReceiveActivity.this, URLUtilP.QuerySewageType, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, String json) {
                try {
                    int code = jsonObject.getInt("code");
                    // Here success is the literal code 200, not CodeEnum.CODE_0K.
                    if (code == 200) {
                        if (jsonObject.has("data")) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<CommonDict> tmp = new ArrayList<>();
                            Type type = new TypeToken<ArrayList<CommonDict>>() {
                            }.getType();

                            try {
                                tmp = new Gson().fromJson(data.toString(), type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (tmp != null) {
                                // Replaces the list and rebuilds the sheet, which also writes the
                                // default receive mode into the field.
                                actionModeList = (ArrayList<CommonDict>) tmp;
                                initDlgAction();
                            }
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                } finally {

                }


            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Response<String> response) {
                showMessage("网络故障");

            }
        }));

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only failures on EditText views get an inline error; the toast shows the message of the
        // last such failure.
        int errorNum = 0;
        String errorMsg = "";
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                errorMsg = message;
                errorNum++;
            }
        }
        if (errorNum != 0) {
            showMessage(isNull(errorMsg));
        }
    }

    final void configCompress(TakePhoto takePhoto) {
        CompressConfig config;

        // Keeps the raw capture next to the compressed copy and limits the copy to maxSize bytes
        // and 700 pixels on its longer side.
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
                .enableReserveRaw(true)
                .create();

        takePhoto.onEnableCompress(config, false);

    }


    /**
     * Each image gets a random UUID, its compressed path and its index within this batch as text.
     * It is added to both lists, and the adapter is set again to redraw the grid.
     */
    private void showImg(ArrayList<TImage> images) {
        ArrayList<OneUpFileBean> tmp = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            OneUpFileBean beann = new OneUpFileBean(UUID.randomUUID().toString(), images.get(i).getCompressPath(), "" + i);
            tmp.add(beann);
        }
        upFileList.addAll(tmp);
        photoAdapter.addAll(tmp);
        llPhotos.setAdapter(photoAdapter);
    }


    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses TakePhoto's own gallery and corrects image rotation.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * Goes straight to the camera: a new timestamped file is prepared under cameraPath, with its
     * directories created if needed, and isTake is set so takeSuccess registers it.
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

    /**
     * The TakePhotoImpl is wrapped by TakePhotoInvocationHandler so that its calls first go
     * through invoke() for permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its pending capture state so the result still arrives if the activity is
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());

        // Camera captures are added to MediaStore and a media scan is broadcast so the photo
        // appears in the gallery; album picks are already there.
        if (isTake) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            File file = new File(cameraPath + filename);
            values.put(MediaStore.MediaColumns.SIZE, file.length());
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

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is in progress, so the call is kept in invokeParam and
        // resumed once the result arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's manager turns the grant results into a permission type and resumes the saved
        // invokeParam call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.makeText(this, "没有开启权限，无法完成拍照");

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Adds the reported bytes to nowSize and shows the new total on prBar.
     */
    private void freshPaBar(int byteCount) {
        nowSize = nowSize + byteCount;
        prBar.setProgress(nowSize);
    }

    /**
     * Refuses batches of more than four files. Otherwise it resets the counters and the id list
     * and starts every upload at once, so fileIds follows the order in which replies arrive.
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
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);

            doUpFile(file);

        }
    }

    /**
     * Sends one file as the multipart part "mf", using the picture-upload token instead of the
     * usual API token.
     */
    public void doUpFile(File files) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", files);
        System.out.println(params.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(URLUtilP.POLLUTE_Upload_URL).isMultipart(true)
                .headers(headers))
                .params(params))
                .tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        freshPaBar((int) progress.currentSize);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            String msg = "上传图片失败";
                            // An empty body shows the tip and sends no handler message, so
                            // uploadCount does not advance for this file.
                            if (json == null || "".equals(json)) {
                                showTipDialog(msg);
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);
                            int code = -1;
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jsonObject.has("fileId")) {
                                    fileIds.put(jsonObject.getString("fileId"));
                                }
                                // A success adds the fileId when present and sends message 1; any
                                // other code sends message 0.
                                upHandler.sendEmptyMessageDelayed(1, 10);
                            } else {
                                upHandler.sendEmptyMessageDelayed(0, 10);
                            }
                            msg = "";
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            }
                            if (!"".equals(msg)) {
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
                        // A network error only hides loading and shows a toast; no handler message
                        // is sent.
                        hideLoading();
                        showMessage("网络故障");
                    }
                });


    }


    /**
     * Processes upload outcomes one at a time on the main thread, so uploadCount needs no locking.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideLoading();
                    // A failure hides the progress bar but leaves the counters as they are.
                    showTipDialog("照片上传失败");
                    prBar.setVisibility(View.GONE);
                    break;
                case 1:
                    uploadCount++;

                    // Submits only when every file succeeded: with three files, the third message
                    // 1 triggers toSubmitData.
                    if (uploadCount == totalCount) {
                        hideLoading();
                        prBar.setVisibility(View.GONE);
                        toSubmitData();
                    }
                    break;
                case 2:
                    hideLoading();
                    prBar.setVisibility(View.GONE);
                    toSubmitData();
                    break;

            }
        }
    }
}
