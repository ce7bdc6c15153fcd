/*
 * Runs the form on which a receiving company records pollutant taken from a ship, and posts it as
 * one receipt order. On creation it fills the nation and ship-type pickers from the ConstantsP
 * caches or asks DoReceivePresenter for them. It also requests the company's receiving places and
 * asks the server for a voucher number, kept in receiveVo. Choices cascade: a place supplies the
 * pollutant types and starts the carrier query, while a pollutant type sets the unit, reloads
 * equipment in equipment mode, requests its detail subtypes, and clears the earlier quantity and
 * details when it replaces another type. Submitting runs the Saripaar validator, then a confirm
 * dialog, then the photo uploads, whose success messages to MyHandler start toSubmitData once
 * every upload has succeeded, and finally the JSON post.
 */
package com.garnevio.ses.activity.pollute.receive.company;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.PolluteLoginActivity;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.activity.pollute.receive.query.QueryShipsActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumDanger;
import com.garnevio.ses.domain.cj.EnumNation;
import com.garnevio.ses.domain.cj.EnumOrderType;
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.cj.EnumShipType;
import com.garnevio.ses.domain.cj.EnumVoType;
import com.garnevio.ses.domain.cj.HandleModeEnum;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.domain.receive.CompanyReceiveEquip;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.domain.receive.CompanyReceiveShipAll;
import com.garnevio.ses.domain.trans.PolluteShip;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.doReceive.DoReceivePresenter;
import com.garnevio.ses.mvp.doReceive.IDoReceiveView;
import com.garnevio.ses.ui.OnePolluteDetailView;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity hands itself to DoReceivePresenter as the IDoReceiveView, to Saripaar as the
 * validation listener, and to TakePhoto both as the result listener and as the InvokeListener that
 * TakePhoto's permission checks pass through.
 */
public class DoReceiveByCompanyAc extends BaseActivity implements IDoReceiveView, Validator.ValidationListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Request code used when the select-ship button launches QueryShipsActivity.
     */
    private final int REQUEST_QUERY_SHIP = 1;
    /**
     * onActivityResult compares the result code, not the request code, with this value before it
     * reads a picked ship; a successful submission also finishes with setResult(2), the same
     * number.
     */
    private final int REQUEST_SUBMIT_RECEIVE_FORM_PAGE = 2;

    /**
     * Unit picker. initUnitSpinner swaps its adapter, first to the one-entry solid list (KG) and
     * later to the unit mapped to the chosen pollutant type; toSubmit and toSubmitData read the
     * unit through adapterUnit at the spinner's selected index.
     */
    @BindView(R.id.sp_unit)
    NiceSpinner spUnit;
    @BindView(R.id.rl_add_photo)
    RoundButton rlAddPhoto;
    //    点击回退
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    //    标题头文字
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    //    表头标题
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_ser)
    LinearLayout linSer;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_pointer)
    LinearLayout llPointer;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * Built by initShipType and initPolutionType from the lists they receive; while one is still
     * null, its click case shows the loading message instead of a dialog.
     */
    private ActionSheetDialog shipTypeDlg, dlgPoluteType;

    @BindView(R.id.et_receive_perosn)
    EditText etReceivePerson;
    @BindView(R.id.et_receive_phone)
    EditText etReceivePhone;
    @BindView(R.id.et_receive_equip)
    EditText etReceiveEquip;
    @BindView(R.id.ll_equip)
    LinearLayout llEquip;
    @BindView(R.id.ll_receship)
    LinearLayout llReceship;
    @BindView(R.id.ll_pollution_info)
    LinearLayout linPolutionInfo;


    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @NotEmpty(message = "请选择作业方式")
    @Order(6)
    @BindView(R.id.et_action_mode)
    EditText etActionMode;
    /**
     * Lists the labels of actionModeList in the same order, so a clicked position is also an index
     * into that list and the value stored in selActionMode.
     */
    private ActionSheetDialog actionModeDlg;

    @NotEmpty(message = "请选择作业地点")
    @Order(5)
    @BindView(R.id.et_kaobodi)
    EditText etKaobodi;
    /**
     * Replaced by every initActionBerth call; its positions index berthList.
     */
    private ActionSheetDialog actionBerthDlg;
    @BindView(R.id.btn_choose_berth)
    RoundButton btnChooseBerth;

    /**
     * Created in onCreate. validate() is called only from the submit button, and its outcome
     * arrives in onValidationSucceeded or onValidationFailed.
     */
    private Validator validator;
    @NotEmpty(message = "填写作业开始时间")
    @Order(7)
    @BindView(R.id.bedit_start_time)
    EditText beditStartTime;
    @NotEmpty(message = "填写作业结束时间")
    @Order(8)
    @BindView(R.id.bedit_end_time)
    EditText beditEndTime;
    /**
     * Besides being non-empty, the quantity must pass StringUtils.isNumber2 when a detail is
     * added, in toSubmit and again in toSubmitData; it is blanked when a newly picked pollutant
     * type replaces an earlier one.
     */
    @NotEmpty(message = "填写污染物数量")
    @Order(9)
    @BindView(R.id.et_sewage_num)
    EditText etSewageNum;

    @NotEmpty(message = "填写接收船舶")
    @Order(10)
    @BindView(R.id.et_receive_ship)
    EditText etReceiveShip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    /**
     * clearPolutionData empties this field on a place change, so validation fails until a
     * pollutant type is picked again.
     */
    @NotEmpty(message = "选择污染物种类")
    @Order(13)
    @BindView(R.id.et_sewage_type)
    EditText etSewageType;
    //    卡片搜索背景气泡
    @BindView(R.id.linear_search_card)
    LinearLayout searchCardView;
    @BindView(R.id.et_search_src_text)
    EditText cardSearchEdit;
    //    	卡片搜索后退
    @BindView(R.id.iv_search_src_blank)
    ImageView cardSearchBack;
    @BindView(R.id.iv_clear_search_src_text)
    ImageView searchTextClear;
    @BindView(R.id.iv_card_search)
    ImageView cardSearchImg;
    @BindView(R.id.lin_order_state)
    LinearLayout linOrderState;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.pr_bar)
    ProgressBar prBar;
    /**
     * MMSI and ship name may be typed, or filled from the ship returned by QueryShipsActivity,
     * which also sets the nation.
     */
    @NotEmpty(message = "填写MMSI")
    @Order(2)
    // 必填
    @BindView(R.id.et_mmsi)
    EditText etMmsi;
    @NotEmpty(message = "填写被接收船舶")
    @Order(1)
    // 必填
    @BindView(R.id.et_pollute_ship)
    EditText etPolluteShip;
    @NotEmpty(message = "选择国籍")
    @Order(3)
    // 必填
    @BindView(R.id.et_shipNation)
    EditText etShipNation;
    @NotEmpty(message = "选择船舶分类")
    @Order(4)
    @BindView(R.id.et_ship_type)
    EditText etShipType;
    @BindView(R.id.btn_add_polute)
    RoundButton btnAddPolute;
    /**
     * Holds one OnePolluteDetailView per entry of detailHashMap; every place that resets the map
     * also removes all views here, so the two stay in step.
     */
    @BindView(R.id.ll_polluteDetail)
    LinearLayout llPolluteDetail;
    //    提示框
    private SweetAlertDialog tipDialog = null;

    @BindView(R.id.btn_sel_ship)
    RoundButton btnSelShip;
    /**
     * Created in onCreate with this activity as its view; the dictionary, place, carrier and
     * detail-subtype queries and the building of a new detail go through it.
     */
    private DoReceivePresenter receivePresenter;
    //    已选择的图片
    private ArrayList<OneUpFileBean> upFileList = new ArrayList<>();
    //    国籍列表     船舶类型列表     泊位列表
    private ArrayList<CommonDict> nationList = new ArrayList<>(), shipTypeList = new ArrayList<>();
    /**
     * Places from the last initActionBerth call; the positions of actionBerthDlg index this list.
     */
    private ArrayList<WorkPlaceBean> berthList = new ArrayList<>();
    //    国籍        船舶分类
    private CommonDict shipNationBean = null, shipType = null;
    //    作业地点
    private WorkPlaceBean actionBerth = null;
    //   用户选中的接收车/船
    private CompanyReceiveShipAll receiveShip = null;
    /**
     * Equipment picked in equipDlg. getEquip sets it back to null whenever the equipment list is
     * reloaded, and toSubmitData refuses equipment mode while it is null.
     */
    private CompanyReceiveEquip receiveEquip = null;
    //    污染物种类
    private WorkPlaceBean.ServiceTypeEntity poluteType = null;
    //    污染物类型列表                                                                                           污染物明细小类
    List<WorkPlaceBean.ServiceTypeEntity> poluteTypeList = new ArrayList<>();
    /**
     * Detail subtypes of the current pollutant type. A type pick empties it, initPoluteDetailType
     * fills it again, and the add-detail button refuses to continue while it is empty.
     */
    ArrayList<SonDetail> typeDetailList = new ArrayList<>();
    //    可选的接收车/船
    ArrayList<CompanyReceiveShipAll> receiveShips = new ArrayList<>();
    /**
     * The list the unit spinner starts with; it holds only KG.
     */
    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();
    private List<MyPartner> mData1 = new ArrayList<>();
    /**
     * Current time as year, month (1 to 12, since Calendar months start at 0), day, hour and
     * minute; onYearMonthDayTimePicker refreshes it and uses it as the picker's earliest date and
     * its preselected value.
     */
    int[] today = new int[5];
    private String city_name = "";
    private PhotoAdapter photoAdapter;
    /**
     * Upload bookkeeping reset by upPic: nowSize sums progress values for prBar, totalCount is the
     * number of files sent, and uploadCount counts the successes reported to MyHandler.
     */
    private int nowSize = 0, totalCount = 0, uploadCount = 0;
    /**
     * File ids returned by the upload server, appended in the order replies arrive; upPic replaces
     * it with a new array and toSubmitData sends it as photo.
     */
    private JSONArray fileIds = new JSONArray();
    /**
     * Created on the main thread along with the activity, so upload results posted to it are
     * handled on that thread one at a time.
     */
    Handler upHandler = new MyHandler();
    //    作业方式列表：设备接收、车船接收
    List actionModeList = new ArrayList<>();
    /**
     * Rebuilt by getEquip only when a reply parses; its positions index that reply's list.
     */
    private ActionSheetDialog equipDlg;
    /**
     * -1 stands for no pick. A dialog click equal to the current index is ignored, so picking the
     * same item again does not rerun its work.
     */
    private int selActionMode = -1, selEquip = -1, selUser = -1;
    /**
     * Passed to the compressor as its maximum size, while the larger of picWidth and picHeight
     * becomes its pixel limit.
     */
    private int maxSize = 102400;
    private int picHeight = 700;
    private int picWidth = 700;
    private int cropHeight = 700;
    private int cropWidth = 700;
    /**
     * Captures are written into the DCIM/Camera folder of external storage; showSelDialog and
     * PhotoChoiceClickListener create the folder when it is missing.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Largest number of pictures the album pick in PhotoChoiceClickListener may return at once,
     * matching the four-picture limit of the add-photo button and upPic.
     */
    int limitSel = 4;
    /**
     * Name of the latest capture file, a millisecond timestamp plus .jpg; takeSuccess uses it to
     * register that file with the media store.
     */
    String filename = "";
    /**
     * Set to true when a camera capture starts and to false by the album path; takeSuccess
     * registers a file in the gallery only while it is true.
     */
    boolean isTake = false;
    //    作业方式
    public String actionval = null;
    private List sUnits = new ArrayList();
    private ArrayAdapter<String> adapterUnit = null;

    /**
     * Handed, as it stands, to the presenter's addPolluteDetail by the add-detail button.
     */
    List<String> listUnit = new ArrayList();
    /**
     * Created lazily by getTakePhoto, which onCreate calls first; PhotoChoiceClickListener reads
     * this field directly, so it depends on onCreate having run.
     */
    TakePhoto takePhoto;
    /**
     * Set by invoke when a permission answer is pending, and handed back in
     * onRequestPermissionsResult so TakePhoto can carry on with the waiting call.
     */
    private InvokeParam       invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is built and given the saved state before super.onCreate and before any view
        // exists.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollution_receive_by_company);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物接收");
        // The spinner starts on the solid list, whose only unit is KG; picking a pollutant type
        // may replace it.
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        initUnitSpinner(solidlistUnit);
        // The window pans rather than resizes when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        receivePresenter = new DoReceivePresenter(this);
        // The nation and ship-type lists cached in ConstantsP are used when non-empty; otherwise
        // the presenter is asked for them, and until a list arrives the matching picker shows the
        // loading message.
        if (ConstantsP.NATION_LIST == null || ConstantsP.NATION_LIST.size() == 0) {
            receivePresenter.queryDict(DictAllEnum.NATION.getType());
        } else {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST == null || ConstantsP.SHIP_TYPES_LIST.size() == 0) {
            receivePresenter.queryDict(DictAllEnum.SHIP_TYPE.getType());
        } else {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        // Requests the places where this company receives pollutant; initActionBerth turns such a
        // list into the place dialog.
        receivePresenter.queryBerthByCompanyId(EnumPlaceSegment.RECEIVE.getType(), null);
        initDateTime();
        initTimeView();
        this.getIntent().getExtras();

        //获取验证框架
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The voucher is requested once per screen; toSubmitData refuses to post while receiveVo
        // is still empty.
        generateVo();// 启动界面就生成一份单证号
        initLaydate();
        initView();
        // 初始化图片列表
        initPhotoView();

        // When the ship-type list was cached at start, the type defaults to inland boat, built
        // from the enum rather than taken from the list; otherwise the field stays empty until the
        // user picks a type.
        if (ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            etShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
        //  设备接收和车船接收
        Map map = new HashMap();
        map.put("key", "am_10");
        map.put("val", "设备接收");
        Map map1 = new HashMap();
        map1.put("key", "am_" + 11);
        map1.put("val", "车船接收");
        List list = new ArrayList();
        list.add(map);
        list.add(map1);
        actionModeList = list;
        // Must run after actionModeList is set, because the dialog is built from it.
        initDlgAction();
    }

    /**
     * Shows picked photos three to a row. showImg appends the same items to upFileList and to the
     * adapter, so one position addresses both; deleting removes that position from each, and the
     * bounds check skips positions that upFileList does not have.
     */
    private void initPhotoView() {
        //设置图片九宫格模式
        int picNum = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, picNum);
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

                // A click on a view that is showing hides it; only a click on a hidden view opens
                // the full-size image at that position.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(DoReceiveByCompanyAc.this, ShowBigImageActivity.class);
                    OneUpFileBean oneUpFileBean = photoAdapter.getItem(position);
                    intent.putExtra("path", oneUpFileBean.getPath());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Speaks str only when the speech engine exists, sound is not muted in MapSource and TTS is
     * ready; while something is already playing, the new text is dropped rather than queued.
     */
    private void playVoice(String str) {
        if (StringUtils.isStrEmpty(str)) {
            return;
        }
        if (SpeechUtil.speech != null) {
            if (!MapSource.current_no_sound) {
                if (SpeechUtil.speech.TTS_INT_OK) {
                    if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                        return;
                    }
                    SpeechUtil.speech.play(str);
                }
            }
        }

    }

    private void initView() {
        LoginUserBean currentUser = ConstantsP.JCJ_LOGIN_USER;
    }

    private void initLaydate() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Any tip still showing is dismissed first, so this field tracks at most one tip. The new
     * dialog cannot be cancelled by back or an outside touch; only its button closes it.
     */
    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(DoReceiveByCompanyAc.this, SweetAlertDialog.NORMAL_TYPE);
        tipDialog.setTitleText("提示").setContentText(msg).setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Turns each map of actionModeList into a label. The map's text form, such as {key=am_10,
     * val=...}, is read by org.json, whose tokenizer accepts = as a separator and unquoted values,
     * and is then copied into a fastjson object.
     */
    private void initDlgAction() {
        List actions = new ArrayList();
        String type = HandleModeEnum.MT_WATER_RECEIVE.getType();
        for (int i = 0; i < actionModeList.size(); i++) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(String.valueOf(actionModeList.get(i)));
                JSONObject obj = JSON.parseObject(String.valueOf(json));
                // This runs for every mode, so the field ends up showing the last label
                // (vehicle/ship) while selActionMode stays -1; toSubmitData's fallback to index 1
                // matches that text.
                etActionMode.setText(isNull(String.valueOf(obj.get("val"))));
                actions.add(String.valueOf(obj.get("val")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String[] itemStrings = (String[]) actions.toArray(new String[actions.size()]);
        actionModeDlg = new ActionSheetDialog(this, itemStrings, null);
        actionModeDlg.title("作业方式").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        actionModeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Clicking the mode already chosen does nothing, and the dialog stays open
                    // because the dismiss below is skipped.
                    if (selActionMode != position) {
                        selActionMode = position;
                        org.json.JSONObject json = new org.json.JSONObject(String.valueOf(actionModeList.get(position)));
                        JSONObject obj = JSON.parseObject(String.valueOf(json));
                        String val = String.valueOf(obj.get("val"));
                        // actionval holds the map key, for example am_10 for equipment;
                        // toSubmitData and the pollutant-type dialog branch on it.
                        actionval = String.valueOf(obj.get("key"));
                        actionModeDlg.dismiss();
                        // Equipment receipt needs a pollutant type, because the equipment query is
                        // filtered by its serviceId. Without one it returns early, leaving the
                        // dialog dismissed and the text unchanged. selActionMode and actionval go
                        // back to no pick, which stands for the vehicle/ship receipt (the only
                        // other mode), so that equipment receipt can be picked again.
                        if ("am_10".equals(actionval)) {
                            if (poluteType == null) {
                                showMessage("请先选择污染物类型，再选择设备接收");
                                selActionMode = -1;
                                actionval = null;
                                return;
                            }
                            getEquip();
                            // The equipment row is shown and the receiving-ship row hidden only
                            // here; the other mode reverses both.
                            llEquip.setVisibility(View.VISIBLE);
                            llReceship.setVisibility(View.GONE);
                        } else {
                            llEquip.setVisibility(View.GONE);
                            llReceship.setVisibility(View.VISIBLE);
                        }
                        etActionMode.setText(isNull(val));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the receiving equipment for the selected pollutant type and rebuilds equipDlg. It
     * needs poluteType to be non-null. The nested "data.data" array is required, or no dialog is
     * built. The equipment picked from an earlier list is dropped.
     */
    private void getEquip() {
        // The previous pick is cleared before the request, so an item from a list loaded for
        // another pollutant type is never submitted.
        selEquip = -1;
        receiveEquip = null;
        etReceiveEquip.setText("");
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("type", poluteType.getServiceId());
        // Tagged with the activity, like every request here, so OkGo can cancel it by that tag.
        GetRequest<String> request = OkGo.<String>get(URLUtilP.Query_receiveequip_URL).params(params).headers(headers).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<CompanyReceiveEquip> receiveEquips = new ArrayList<>();
                try {
                    String body = response.body();
                    if (body != null && !"".equals(body)) {
                        org.json.JSONObject json = new org.json.JSONObject(body);
                        int code = json.getInt("code");
                        // Only a CODE_0K reply is read; anything else, or a JSON error, which is
                        // printed, leaves equipDlg as it was.
                        if (CodeEnum.CODE_0K.getType() == code && json.has("data")) {
                            org.json.JSONObject dataJson = json.getJSONObject("data");
                            if (dataJson.has("data")) {
                                JSONArray jsonArray = dataJson.getJSONArray("data");
                                if (jsonArray != null) {
                                    Type type = new TypeToken<ArrayList<CompanyReceiveEquip>>() {
                                    }.getType();
                                    try {
                                        // Gson maps each element to CompanyReceiveEquip; a mapping
                                        // failure is swallowed and no new dialog is built.
                                        List<CompanyReceiveEquip> finalList = new Gson().fromJson(jsonArray.toString(), type);
                                        List equis = new ArrayList();
                                        for (int i = 0; i < finalList.size(); i++) {
                                            String deviceName = finalList.get(i).getDeviceName();
                                            equis.add(isNull(deviceName));
                                        }
                                        String[] itemStrings = (String[]) equis.toArray(new String[equis.size()]);
                                        equipDlg = new ActionSheetDialog(DoReceiveByCompanyAc.this, itemStrings, null);
                                        equipDlg.title("选择设备").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
                                        equipDlg.setOnOperItemClickL(new OnOperItemClickL() {
                                            @Override
                                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                try {
                                                    if (selEquip != position) {
                                                        selEquip = position;
                                                        // finalList is the list captured for this dialog, so
                                                        // a position here always belongs to the reply that
                                                        // built it.
                                                        receiveEquip = finalList.get(position);
                                                        String val = finalList.get(position).getDeviceName();
                                                        etReceiveEquip.setText(isNull(val));
                                                        // The dismiss sits inside the check, so picking the
                                                        // current device again leaves the dialog open.
                                                        equipDlg.dismiss();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {

                                    }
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
                super.onError(response);
                // A network error only shows a toast; equipDlg keeps whatever it held before.
                showMessage("获取设备网络故障");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first, even with a null Intent, because a camera capture
        // written to a given Uri commonly returns no data.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case REQUEST_SUBMIT_RECEIVE_FORM_PAGE:
                Serializable serializableExtra = data.getSerializableExtra("bean");
                if (serializableExtra != null) {
                    PolluteShip bean = (PolluteShip) serializableExtra;
                    if (bean != null) {
                        // Fills ship name and MMSI from the picked PolluteShip; the nation derived
                        // below replaces any nation chosen in nationDlg.
                        etPolluteShip.setText(isNull(bean.getShipname_cn()));
                        String mmsi = isNull(bean.getMmsi());
                        etMmsi.setText(mmsi);
                        CommonDict shipCountryBean = new CommonDict();
                        String shipType = bean.getShip_type_code();
                        // mmsi 前三位为412或413 则为中国籍，否则为外籍
                        if (mmsi.startsWith("413") || mmsi.startsWith("412")) {
                            String nation = EnumNation.CHINA.getName();
                            shipCountryBean.setKey(EnumNation.CHINA.getType());
                            shipCountryBean.setVal(nation);
                            etShipNation.setText(nation);
                        } else {
                            String nation = EnumNation.FOREIGN.getName();
                            shipCountryBean.setKey(EnumNation.FOREIGN.getType());
                            shipCountryBean.setVal(nation);
                            etShipNation.setText(nation);
                        }
                        // Example: MMSI 413000000 gives CHINA and 209000000 gives FOREIGN; the
                        // bean is built from the enum, not looked up in nationList.
                        shipNationBean = shipCountryBean;
                    }
                }
                break;
        }
        // super.onActivityResult runs only when data is non-null, because the early return above
        // skips it otherwise.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call installs a new adapter; initPolutionType passes a one-unit list when
     * POLUTION_TO_UNIT maps the type, and otherwise the current list stays.
     */
    private void initUnitSpinner(List<String> unitList) {

        adapterUnit = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, unitList);

        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置适配器
        spUnit.setAdapter(adapterUnit);
    }

    private void initSelParterDialog(String[] str) {
        dialogParter = new ActionSheetDialog(this, str, null);
        dialogParter.title("选择联系人").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        dialogParter.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Posts the RECEIVE voucher type to the voucher URL with the login token header; the loading
     * view shown first is hidden on every reply path.
     */
    public void generateVo() {
        loadingNormalDialog();
        HttpParams params = new HttpParams(); //请求参数
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("type", EnumVoType.RECEIVE.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postJsonStringCallback(headers, params, json.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_voucher_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(org.json.JSONObject json, String msg) {
                try {
                    int code = json.getInt("code");
                    if (1001 == code) {
                        fourFreeLoginTimeOut();
                    } else {
                        // Only a success code with non-empty data sets receiveVo; every other
                        // reply shows the same failure tip and leaves receiveVo empty, which
                        // blocks submission.
                        if (CodeEnum.CODE_0K.getType() == code) {
                            String vo = json.optString("data");
                            if (StringUtils.isStrNotEmpty(vo)) {
                                receiveVo = vo;
                            }
                        } else {
                            String msg1 = json.getString("msg");
                            if (StringUtils.isStrEmpty(msg1)) {
                                showTipDialog("生成单证号失败");
                            } else {
                                showTipDialog("生成单证号失败");
                            }
                        }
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
                // A network failure only shows a toast, so receiveVo stays empty and the form
                // cannot be submitted until it is reopened.
                com.garnevio.ses.utils.common.ToastUtil.makeText(DoReceiveByCompanyAc.this, "网络故障");
                hideLoading();
            }
        }));
    }

    //    初始化开始时间
    private void initTimeView() {
        // The start time defaults to the moment the screen opens, in the same seconds format that
        // the picker writes.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        beditStartTime.setText(time);
    }

    /**
     * 记录当前日期时间
     */
    private void initDateTime() {
        Calendar c = Calendar.getInstance();//
        today[0] = c.get(Calendar.YEAR);
        //获取当前月份
        today[1] = c.get(Calendar.MONTH) + 1;
        //获取当前的日期号码
        today[2] = c.get(Calendar.DAY_OF_MONTH);
        today[3] = c.get(Calendar.HOUR_OF_DAY);
        //分钟
        today[4] = c.get(Calendar.MINUTE);
    }

    /**
     * 弹出日期时间选择器，选中结果写入 textView
     *
     * @param textView 显示结果的输入框
     */
    public void onYearMonthDayTimePicker(final EditText textView) {
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        try {
            // today is refreshed each time the picker opens, so the earliest allowed date follows
            // the clock, not the time the screen was opened.
            c.setTime(new Date());
            today[0] = c.get(Calendar.YEAR);
            //获取当前月份
            today[1] = c.get(Calendar.MONTH) + 1;
            //获取当前的日期号码
            today[2] = c.get(Calendar.DAY_OF_MONTH);
            today[3] = c.get(Calendar.HOUR_OF_DAY);
            //分钟
            today[4] = c.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateTimePicker picker = new DateTimePicker(this, 3);
        // Dates before today cannot be picked and the end of the range is fixed; any time of day
        // is allowed, and the picker opens on the current date and time.
        picker.setDateRangeStart(today[0], today[1], today[2]);
        picker.setDateRangeEnd(2048, 11, 11);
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
                // Seconds are written as :00 so the text matches yyyy-MM-dd HH:mm:ss, the format
                // used by initTimeView and by getNowTime.
                textView.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
            }
        });
        picker.show();
    }

    @Override
    public org.json.JSONObject isJson(String data) {
        try {
            return new org.json.JSONObject(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the six values under fixed keys into the private config preferences; commit writes
     * them synchronously.
     */
    public static void saveUserInfo(Context context, String shiptype, String contactname, String contactjob, String contactphone, String polloutiontype, String unittype) {
        SharedPreferences csh_info = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = csh_info.edit();
        editor.putString("shiptype", shiptype);
        editor.putString("polloutiontype", polloutiontype);
        editor.putString("unittype", unittype);
        editor.putString("contactname", contactname);
        editor.putString("contactjob", contactjob);
        editor.putString("contactphone", contactphone);
        editor.commit();
    }

    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    /**
     * 压缩设置
     *
     * @param takePhoto
     */
    final void configCompress(TakePhoto takePhoto) {
        // Compression keeps the raw file and limits the longer side to the larger of picWidth and
        // picHeight, which is 700 with the current values.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(picWidth >= picHeight ? picWidth : picHeight).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Each image gets a random UUID and its compressed path, which is the file later uploaded; the
     * third value is its index within this batch, so it starts again at 0 for each pick.
     */
    private void showImg(ArrayList<TImage> images) {
        ArrayList<OneUpFileBean> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            OneUpFileBean bean = new OneUpFileBean(UUID.randomUUID().toString(), images.get(i).getCompressPath(), i + "");
            list.add(bean);
        }
        // Appending the same items to upFileList and to the adapter keeps their positions aligned
        // for deletion.
        upFileList.addAll(list);
        photoAdapter.addAll(list);
        llPhotos.setAdapter(photoAdapter);
    }

    final void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        // Uses TakePhoto's own gallery and asks it to correct the orientation of images.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Capture-only path used by the add-photo button: compression and options are set, a new
     * timestamped file is named in cameraPath, and isTake marks it for gallery registration in
     * takeSuccess.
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

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler with this activity as the
            // InvokeListener, so its calls pass through invoke for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存路径
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The photos are added to the list before the gallery is updated.
        showImg(result.getImages());
        // 拍照所得图片同步到图库
        if (isTake) {
            // Registers cameraPath plus the latest filename with the media store, then asks the
            // media scanner to scan it, so the capture appears in the gallery.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, cameraPath + filename);
            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");//jpeg
            values.put(MediaStore.Images.ImageColumns.SIZE, new File(cameraPath + filename).length());
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
            // 通知图库更新
            ContentResolver cr = getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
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
     * 动态权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type and resumes the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //动态权限
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a pending (WAIT) check keeps the parameter, because that call can continue only
        // after the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    // 累加上传进度并刷新进度条
    private void freshPaBar(int now) {
        // nowSize is reset to 0 by upPic and grows with every progress callback of every file.
        nowSize += now;
        prBar.setProgress(nowSize);
    }

    /**
     * More than four files are refused without any upload. Otherwise the counters and fileIds are
     * reset and every file is sent at once; MyHandler counts the successes and calls toSubmitData
     * when the count reaches totalCount. Example: three photos give totalCount 3, and the third
     * success message starts the submission.
     */
    public void upPic(ArrayList<File> fileLists) {
        if (fileLists.size() > 4) {
            showTipDialog("一次最多上传4张图片！长按图片可删除");
            return;
        }

        nowSize = 0;
        totalCount = fileLists.size();
        fileIds = new JSONArray();
        uploadCount = 0;
        prBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < fileLists.size(); i++) {
            doUpFile(fileLists.get(i));
        }
    }

    /**
     * Opens the login screen in a new task and closes this form, so what was entered here is not
     * kept.
     */
    public void loginTimeOut() {
        ToastUtil.makeText(getBaseContext(), "长时间未登录，请重新登录");
        Intent intent = new Intent(this, PolluteLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Sends one file as multipart field mf with the upload token header. A success code adds
     * fileId, when present, and posts message 1 to MyHandler; any other code posts 0, and code 401
     * ends the session instead.
     */
    public void doUpFile(File file) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("mf", file);
        System.out.println(params.toString());
        PostRequest<String> post = OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL).isMultipart(true).headers(headers).params(params).tag(this);
        post.execute(new StringCallback() {
            @Override
            public void uploadProgress(Progress progress) {
                //这里回调上传进度(该回调在主线程,可以直接更新ui)
                freshPaBar((int) progress.currentSize);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    String msg = "上传图片失败";
                    if (body != null && !"".equals(body)) {
                        org.json.JSONObject json = new org.json.JSONObject(body);
                        int code = -1;
                        if (json.has("code")) {
                            code = json.getInt("code");
                        }
                        // 401 is handled before the success check and posts nothing to MyHandler.
                        if (CodeEnum.CODE_401.getType() == code) {
                            loginTimeOut();
                            return;
                        }
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (json.has("fileId")) {
                                fileIds.put(json.getString("fileId"));
                            }
                            // Results are posted to upHandler, so the counting and the final
                            // toSubmitData run from the handler rather than from this callback.
                            upHandler.sendEmptyMessageDelayed(1, 10);
                        } else {
                            upHandler.sendEmptyMessageDelayed(0, 10);
                        }
                        msg = json.has("msg") ? json.getString("msg") : msg;
                        if ("".equals(msg)) {
                            msg = "上传图片失败";
                        }
                    } else {
                        showTipDialog("上传图片失败");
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
     * Message 0 reports a failed upload and message 1 counts a success. A failed file never adds
     * to uploadCount, so the count cannot reach totalCount and nothing is posted until the user
     * submits again, which restarts all uploads. Example: two photos with one failing leave
     * uploadCount at 1 of 2.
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
                        toSubmitData();
                    }
                    break;
            }
        }
    }

    @Override
    public void initNation(ArrayList<CommonDict> datas) {
        List stt = new ArrayList();
        // Keeps datas as nationList and lists its values in the same order, so a clicked position
        // indexes nationList directly.
        nationList = datas;
        for (int i = 0; i < datas.size(); i++) {
            CommonDict dict = datas.get(i);
            stt.add(dict.getVal());
        }
        String[] itemStrings = (String[]) stt.toArray(new String[stt.size()]);
        nationDlg = new ActionSheetDialog(this, itemStrings, null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Any pick, even the current one, replaces shipNationBean and the text.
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

    private ActionSheetDialog nationDlg;

    @Override
    public void initShipType(ArrayList<CommonDict> datas) {
        List stt = new ArrayList();
        // Same pattern as initNation: shipTypeList and the dialog share one order, and a pick
        // replaces shipType, including the inland-boat default.
        shipTypeList = datas;
        for (int i = 0; i < datas.size(); i++) {
            CommonDict dict = datas.get(i);
            stt.add(dict.getVal());
        }
        String[] itemStrings = (String[]) stt.toArray(new String[stt.size()]);
        shipTypeDlg = new ActionSheetDialog(this, itemStrings, null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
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

    public void initPolutionType() {
        // Returns without change when the place has no pollutant types, leaving any older
        // dlgPoluteType in place; the click case checks poluteTypeList first, so that dialog is
        // not shown.
        if (poluteTypeList == null || poluteTypeList.size() == 0) {
            return;
        }
        List stt = new ArrayList();
        for (int i = 0; i < poluteTypeList.size(); i++) {
            WorkPlaceBean.ServiceTypeEntity placeBean = poluteTypeList.get(i);
            String serviceName = placeBean.getServiceName();
            stt.add(isNull(serviceName));
        }
        String[] itemStrings = (String[]) stt.toArray(new String[stt.size()]);
        dlgPoluteType = new ActionSheetDialog(this, itemStrings, null);
        dlgPoluteType.title("选择污染物类型").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        dlgPoluteType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // first is true when no type was set, which also holds after a place change
                    // because clearPolutionData nulls poluteType; only a replaced type clears the
                    // quantity and details.
                    boolean first = poluteType == null;
                    poluteType = poluteTypeList.get(position);
                    // In equipment mode the equipment list is reloaded for the new type.
                    if ("am_10".equals(actionval)) {
                        // 设备接收
                        getEquip();
                    }
                    //        根据污染物类型确定单位
                    if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
                        List pu = new ArrayList();
                        String u = ConstantsP.POLUTION_TO_UNIT.get(poluteType.getServiceId());
                        if (u != null) {
                            pu.add(u);
                            initUnitSpinner(pu);
                        }
                    }
                    String serviceName = poluteType.getServiceName();
                    etSewageType.setText(isNull(serviceName));
                    String poluteTypeId = poluteType.getServiceId();
                    // Asks the presenter for this company's carriers of the chosen pollutant type.
                    receivePresenter.queryCompanyCarriers(ConstantsP.JCJ_LOGIN_USER.getCompanyId(), poluteTypeId);
                    if (!first) {
                        etSewageNum.setText("");
                        // msg gets a trailing 、 for each part cleared, and the substring drops the
                        // last one, so with details present the tip ends in 污染物明细.
                        String msg = "";
                        if (detailHashMap.size() > 0) {
                            msg += "污染物明细、";
                            llPolluteDetail.removeAllViews();
                            detailHashMap = new HashMap<>();
                        }
                        if (!checkNull(msg)) {
                            showTipDialog("污染物类型变更，请重新填写" + msg.substring(0, msg.length() - 1));
                        }
                    }
                    // The subtypes are cleared before the request for this type and place, so the
                    // add-detail button refuses until initPoluteDetailType fills them again.
                    // actionBerth is set at this point, because this dialog opens only after a
                    // place is chosen.
                    typeDetailList = new ArrayList<>();
                    receivePresenter.querySonPollute(poluteType.getServiceId(), actionBerth.getEleId());
                    // If any step above throws, the catch prints it and the dialog stays open.
                    dlgPoluteType.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initActionBerth(ArrayList<WorkPlaceBean> datas) {
        List stt = new ArrayList();
        // Keeps datas as berthList and lists the area names in the same order.
        berthList = datas;
        for (int i = 0; i < datas.size(); i++) {
            WorkPlaceBean dict = datas.get(i);
            stt.add(isNull(dict.getAreaName()));
        }
        String[] itemStrings = (String[]) stt.toArray(new String[stt.size()]);
        actionBerthDlg = new ActionSheetDialog(this, itemStrings, null);
        actionBerthDlg.title("选择作业地点").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        actionBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A place pick sets eleId before queryCompanyCarriers reads it, then swaps in
                    // that place's pollutant types and clears the previous type and details before
                    // the type dialog is rebuilt.
                    actionBerth = berthList.get(position);
                    eleId = actionBerth.getEleId();
                    queryCompanyCarriers();
                    poluteTypeList = actionBerth.getServiceType();
                    clearPolutionData();
                    initPolutionType();
                    String areaName = actionBerth.getAreaName();
                    etKaobodi.setText(isNull(areaName));
                    actionBerthDlg.dismiss();
                    if (poluteType != null && poluteTypeList != null) {
                        showTipDialog("作业地点变更，请重新选择污染物类型");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Id of the chosen place, sent by queryCompanyCarriers.
     */
    private String eleId = null;

    /**
     * Loads the receiving vehicles and ships for eleId. The finally block always hands comList to
     * initCompanyShips, so any unexpected reply leaves an empty list and the receiving-ship field
     * then reports that none are available; a network error changes nothing.
     */
    public void queryCompanyCarriers() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("eleId", eleId);
        GetRequest<String> request = OkGo.<String>get(URLUtilP.Query_queryship_URL).params(params).headers(headers).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<CompanyReceiveShipAll> comList = new ArrayList<>();
                try {
                    String body = response.body();
                    if (body != null && !"".equals(body)) {
                        org.json.JSONObject json = new org.json.JSONObject(body);
                        int code = json.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code && json.has("data")) {
                            org.json.JSONObject dataJson = json.getJSONObject("data");
                            // A data object without a data array throws here and ends with the
                            // same empty list.
                            JSONArray jsonArray = dataJson.getJSONArray("data");
                            if (jsonArray != null) {
                                Type type = new TypeToken<ArrayList<CompanyReceiveShipAll>>() {
                                }.getType();
                                try {
                                    // A Gson failure keeps the empty list.
                                    comList = new Gson().fromJson(jsonArray.toString(), type);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    initCompanyShips(comList);
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Resets only the pollutant type and its details; the quantity, unit and carrier pick are left
     * as they are.
     */
    private void clearPolutionData() {
        etSewageType.setText("");
        poluteType = null;
        detailHashMap = new HashMap<>();
        llPolluteDetail.removeAllViews();
    }

    private ActionSheetDialog dlgReceiveShip;

    public void initCompanyShips(ArrayList<CompanyReceiveShipAll> datas) {
        // Null is ignored; otherwise receiveShips and the dialog are rebuilt in the same order, so
        // a clicked position indexes receiveShips.
        if (datas == null) return;
        receiveShips = datas;
        List stt = new ArrayList();
        for (int i = 0; i < datas.size(); i++) {
            CompanyReceiveShipAll shipAll = datas.get(i);
            stt.add(isNull(shipAll.getShipNameCn()));
        }
        String[] itemStrings = (String[]) stt.toArray(new String[stt.size()]);
        dlgReceiveShip = new ActionSheetDialog(this, itemStrings, null);
        dlgReceiveShip.title("选择接收车/船").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        dlgReceiveShip.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Fills the carrier name, person and phone field from the picked entry,
                    // overwriting anything typed there.
                    receiveShip = receiveShips.get(position);
                    String val = receiveShip.getShipNameCn();
                    etReceiveShip.setText(isNull(val));
                    etReceivePerson.setText(isNull(receiveShip.getCompUser()));
                    etReceivePhone.setText("" + receiveShip.getCompUserId());
                    dlgReceiveShip.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initCompanyReceiveShips(ArrayList<CompanyReceiveShip> datas) {

    }

    @Override
    public void initPoluteDetailType(ArrayList<SonDetail> datas) {
        // Stores the subtypes and rebuilds the pollutant-type dialog from poluteTypeList.
        typeDetailList = datas;
        initPolutionType();
    }

    private ActionSheetDialog dialogParter;
    private String receiveVo = null;

    // 错误提示
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Marks each failing EditText with its message; views that are not EditTexts get no mark,
        // and nothing is submitted.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    public void loginout() {

    }

    public void loadingNormalDialog() {
        // Shows the EmptyView as the loading indicator, the same way showLoading does; hideLoading
        // hides it.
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

    /**
     * 停止给的请求loading
     */
    @Override
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.makeTextFast(this, message);
    }

    @Override
    public void loginTimeOUT() {

    }

    @Override
    public void addOneDetail(PolluteDetail detail) {
        // Each detail gets the next nowDetialIndex as its map key and view tag, so the delete
        // button removes exactly its own entry and view. Example: three adds use keys 0, 1 and 2;
        // deleting the second leaves 0 and 2, and the next add gets 3.
        OnePolluteDetailView detailView = new OnePolluteDetailView(this, detail);
        Integer mapId = nowDetialIndex++;
        detailHashMap.put(mapId, detail);
        detailView.setTag(mapId);
        detailView.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer thisId = (Integer) detailView.getTag();
                detailHashMap.remove(thisId);
                llPolluteDetail.removeView(detailView);
            }
        });
        llPolluteDetail.addView(detailView);
    }

    /**
     * Never reset, so keys stay unique even after the map is replaced.
     */
    private int nowDetialIndex = 0;
    /**
     * HashMap iteration does not follow insertion order, so toSubmitData may send the details in a
     * different order from the screen.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    @Override
    public void showMsgDialog(String msg) {
        showTipDialog(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    ///* ****************************联网提交** *********************************//
    private void toSubmit() {
        // Checks the quantity again, then asks for confirmation, with a warning about a large
        // amount when it is above 20 in TON or CUBIC_METRE. Example: 25 cubic metres gets the
        // warning and 25 kg the plain question; either confirm button calls doSubmit.
        String numStr = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(numStr)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        int selectedIndex = spUnit.getSelectedIndex();
        String unit = "";
        // With no selection the unit stays empty and no warning applies.
        if (selectedIndex != -1) {
            unit = adapterUnit.getItem(selectedIndex);
        }

        try {
            // A parse failure is only printed, and no dialog appears.
            double anInt = Double.parseDouble(numStr);
            if (anInt > 20 && (PulluteUnitEnum.TON.getName().equals(unit) || PulluteUnitEnum.CUBIC_METRE.getName().equals(unit))) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(DoReceiveByCompanyAc.this, SweetAlertDialog.NORMAL_TYPE);
                alertDialog.setTitleText("提示").setContentText("您填写的数量过大，请确认是否提交？").setConfirmText("确定").setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                doSubmit();
                                sDialog.dismiss();
                            }
                        }).show();
            } else {
                SweetAlertDialog alertDialog = new SweetAlertDialog(DoReceiveByCompanyAc.this, SweetAlertDialog.NORMAL_TYPE);
                alertDialog.setTitleText("提示").setContentText("确定提交吗？").setConfirmText("确定").setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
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
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void doSubmit() {
        // Without photos the data is posted at once; otherwise the files are uploaded first and
        // MyHandler posts the data after the last success.
        if (upFileList.size() == 0) {
            toSubmitData();
            return;
        }
        ArrayList<File> imgList = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            imgList.add(new File(upFileList.get(i).getPath()));
        }
        upPic(imgList);
    }


    private void toSubmitData() {
        // Checks, in order, the voucher, pollutant type, quantity and place, whose eleId must
        // parse to a non-zero long; the first failure shows a tip and nothing is sent. The body is
        // then built in one try block, and any exception there, such as a null nation or ship-type
        // bean, shows a data-error tip instead.
        if (checkNull(receiveVo)) {
            showTipDialog("生成单证号失败，请重新打开页面");
            return;
        }
        if (poluteType == null) {
            showTipDialog("请选择污染物类型");
            return;
        }
        String numStr = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(numStr)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        if (actionBerth == null) {
            showTipDialog("请选择作业地点");
            return;
        }
        String eleId1 = actionBerth.getEleId();
        if (!StringUtils.isNumber(eleId1)) {
            showTipDialog("作业地点ID错误");
            return;
        }
        // A parse failure leaves 0, which ends in the same place-id tip.
        long leid = 0l;
        try {
            leid = Long.parseLong(eleId1);
        } catch (Exception e) {

        }
        if (leid == 0) {
            showTipDialog("作业地点ID错误");
            return;
        }
        JSONArray jsonAll = new JSONArray();
        org.json.JSONObject jsonSubmit = new org.json.JSONObject();
        try {
            org.json.JSONObject selBerAction = new org.json.JSONObject();
            // The mode key and label come from the picked map, or from index 1 when none was
            // picked.
            if (selActionMode >= 0) {
                selBerAction = new org.json.JSONObject(String.valueOf(actionModeList.get(selActionMode)));
            } else {
                selBerAction = new org.json.JSONObject(String.valueOf(actionModeList.get(1)));
            }
            org.json.JSONObject shipJson = new org.json.JSONObject();
            String mmsi = etMmsi.getText().toString().trim();
            String shipName = etPolluteShip.getText().toString().trim();
            shipJson.put("mmsi", mmsi);
            shipJson.put("shipMmsi", mmsi);
            shipJson.put("shipNameCn", shipName);
            shipJson.put("applyShipNation", shipNationBean.getKey());
            shipJson.put("applyShipType", shipType.getKey());
            // buGou becomes true once any detail's remark2 is a number above 0, and later details
            // skip the test. Example: remark2 values 0 and 3.5 mark the order as dangerous, while
            // all zeros mark it as safe.
            boolean buGou = false;
            if (detailHashMap.size() > 0) {
                JSONArray part = new JSONArray();
                Iterator<Integer> iterator = detailHashMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    org.json.JSONObject oneDetai = new org.json.JSONObject();
                    PolluteDetail polluteDetail = detailHashMap.get(next);
                    oneDetai.put("pollutantNum", polluteDetail.getPollutantNum());
                    oneDetai.put("pollutantType", polluteDetail.getPollutantType());
                    oneDetai.put("unit", polluteDetail.getUnit());
                    oneDetai.put("remark1", polluteDetail.getRemark1());
                    String dangerUnit = polluteDetail.getRemark2();
                    if (StringUtils.isNumber2(dangerUnit) && !buGou) {
                        double d = new BigDecimal(dangerUnit).doubleValue();
                        if (d > 0) {
                            // 有一个大于0则为危险品
                            buGou = true;
                        }
                    }
                    // remark2 is sent with the detail's danger unit appended.
                    oneDetai.put("remark2", dangerUnit + isNull(polluteDetail.getDangerUnit()));
                    part.put(oneDetai);
                }
                // The pollutant key is added only when at least one detail exists.
                if (part.length() > 0) {
                    shipJson.put("pollutant", part);
                }
            }

            shipJson.put("isAngerou", (buGou ? EnumDanger.DANGER : EnumDanger.SAFE).getType());
            shipJson.put("state", 0);
            // 接收单证号
            shipJson.put("receiveVo", receiveVo);

            shipJson.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            shipJson.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            shipJson.put("receiveId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
            String endTime = beditEndTime.getText().toString();
            if (StringUtils.isStrNotEmpty(endTime)) {
                shipJson.put("endTime", endTime);
            }
            shipJson.put("phone", ConstantsP.JCJ_LOGIN_USER.getPhone());
            String companyName = ConstantsP.JCJ_LOGIN_USER.getCompanyName();
            shipJson.put("receiveCompany", companyName);
            // numStr has passed isNumber2 above; BigDecimal still throws into the catch if it
            // cannot parse it.
            shipJson.put("receiveNum", new BigDecimal(numStr).doubleValue());
            //        这个是污染物类型ID
            shipJson.put("sewageType", poluteType.getServiceId());
            // receiveTime is the moment of sending, separate from the start and end times, which
            // are sent only when their fields have text.
            shipJson.put("receiveTime", getNowTime());
            String startTime = beditStartTime.getText().toString();
            if (StringUtils.isStrNotEmpty(startTime)) {
                shipJson.put("startTime", startTime);
            }
            //        作业地点--泊位
            shipJson.put("workLocation", actionBerth.getAreaName());
            shipJson.put("locationCode", leid);
            // A unit is always selected: the spinner selects the first of its units, and each unit
            // list holds one. Should the body still fail to build, the catch below posts nothing.
            shipJson.put("unit", adapterUnit.getItem(spUnit.getSelectedIndex()));
            shipJson.put("lon", Constants.SHIP_LON);
            shipJson.put("lat", Constants.SHIP_LAT);
            shipJson.put("modeOfOperation", selBerAction.getString("key"));
            shipJson.put("modeOfOperationName", selBerAction.getString("val"));
            // The file ids collected by the most recent upload run.
            shipJson.put("photo", fileIds);
            shipJson.put("EnumOrderType", EnumOrderType.RECEIVE.getType());
            // actionval decides the carrier part: equipment sends flag 1 with the device's id,
            // name and geometry id, and the other mode sends flag 0 with the picked vehicle or
            // ship.
            if ("am_10".equals(actionval)) {
                // 设备接收
                if (receiveEquip == null) {
                    showTipDialog("请选择接收设备");
                    return;
                }
                shipJson.put("equipmentFlag", "1");
                shipJson.put("equipmentId", receiveEquip.getId());
                shipJson.put("deviceName", receiveEquip.getDeviceName());
                shipJson.put("equipmentEleid", receiveEquip.getGeomId());

                shipJson.put("transportName", receiveEquip.getDeviceName());
                shipJson.put("transportCode", receiveEquip.getId());
                shipJson.put("tarnsportType", "0");
                shipJson.put("receiveBy", ConstantsP.JCJ_LOGIN_USER.getCompanyName());
            } else {
                if (receiveShip == null) {
                    showTipDialog("请选择接收车/船");
                    return;
                }
                // MMSI 为9位时运输类型为1，否则为0
                String transportType = "0";
                // A null MMSI also gives type 0.
                String mmsi1 = receiveShip.getMmsi();
                if (mmsi1 != null && mmsi1.length() == 9) {
                    transportType = "1";
                }
                shipJson.put("transportCode", receiveShip.getMmsi());
                shipJson.put("tarnsportType", transportType);

                shipJson.put("transportName", receiveShip.getShipNameCn());
                shipJson.put("receiveBy", receiveShip.getCompUser());
                shipJson.put("equipmentFlag", "0");
            }

            jsonAll.put(shipJson);
            // The body wraps this single order as {data: [order], count: 1}.
            jsonSubmit.put("data", jsonAll);
            jsonSubmit.put("count", 1);
        } catch (Exception e) {
            e.printStackTrace();
            showTipDialog("提交数据有误");
            return;
        }
        // The loading view stays visible until the reply or an error arrives.
        loadingNormalDialog();
        HttpParams params = new HttpParams(); //请求参数
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        OkGoUtils.postJsonStringCallback(headers, params, jsonSubmit.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_ZSReceive_URL, new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(org.json.JSONObject json, String msg) {
                try {
                    int code = -1;
                    if (json != null && json.has("code")) {
                        code = json.getInt("code");
                    }
                    // On success a non-cancellable dialog waits for its button, then returns
                    // result code 2 and closes the form; otherwise the server's msg is shown.
                    if (CodeEnum.CODE_0K.getType() == code) {
                        SweetAlertDialog alertDialog = new SweetAlertDialog(DoReceiveByCompanyAc.this, SweetAlertDialog.SUCCESS_TYPE);
                        alertDialog.setTitleText("").setContentText("提交成功").setConfirmText("好的")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        setResult(2);
                                        finish(); //提交完成，关闭页面
                                    }
                                });
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else {
                        msg = json.getString("msg");
                        AlertDialogUtil.showTipMsg(DoReceiveByCompanyAc.this, "提示", msg, "好的");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.makeText(DoReceiveByCompanyAc.this, "网络故障");
                hideLoading();
            }
        }));
    }

    /**
     * One handler serves every clickable view. Each picker case first checks what it depends on,
     * which enforces the order place, then pollutant type, then carrier or detail.
     */
    @OnClick({R.id.rl_add_photo, R.id.bedit_start_time, R.id.bedit_end_time, R.id.iv_basetitle_back, R.id.btn_submit, R.id.et_sewage_type, R.id.et_shipNation, R.id.et_ship_type, R.id.et_action_mode, R.id.et_receive_equip, R.id.btn_choose_berth, R.id.et_receive_ship, R.id.btn_add_polute, R.id.btn_sel_ship})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bedit_start_time:
                onYearMonthDayTimePicker(beditStartTime);
                break;
            case R.id.bedit_end_time:
                onYearMonthDayTimePicker(beditEndTime);
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.rl_add_photo:
                // The photo count is capped at four, and the camera opens only below that.
                if (upFileList.size() == 4) {
                    showTipDialog("最多只允许上传4张图片");
                    return;
                }
                showSelDialog();
                break;
            case R.id.btn_submit:
                // Submission starts here, and the validation result arrives in the validator
                // callbacks.
                validator.validate();
                break;
            case R.id.et_sewage_type:
                if (actionBerth == null) {
                    showTipDialog("请先选择作业地点");
                    return;
                }
                if (poluteTypeList == null || poluteTypeList.size() == 0) {
                    showTipDialog("该作业地点暂无可选污染物类型");
                    return;
                }
                if (dlgPoluteType != null) {
                    dlgPoluteType.show();
                } else {
                    showMessage("信息加载中");
                }
                break;
            case R.id.et_shipNation:
                if (nationDlg != null) {
                    nationDlg.show();
                } else {
                    showMessage("信息加载中");
                }
                break;
            case R.id.et_ship_type:
                if (shipTypeDlg != null) {
                    shipTypeDlg.show();
                } else {
                    showMessage("信息加载中");
                }
                break;
            case R.id.et_action_mode:
                if (actionModeDlg != null) {
                    actionModeDlg.show();
                }
                break;

            case R.id.et_receive_equip:
                if (equipDlg != null) {
                    equipDlg.show();
                }
                break;
            case R.id.btn_choose_berth:
                if (actionBerthDlg != null) {
                    actionBerthDlg.show();
                } else {
                    showMessage("信息加载中");
                }
                break;
            case R.id.et_receive_ship:
                // The carrier list depends on a chosen pollutant type and on carriers having
                // loaded.
                if (poluteType == null) {
                    showTipDialog("请先选择污染物类型");
                    return;
                }
                if (receiveShips == null || receiveShips.size() == 0) {
                    showTipDialog("《" + isNull(poluteType.getServiceName() + "》暂无可选车船，请到PC端配置"));
                    return;
                }
                if (dlgReceiveShip != null) {
                    dlgReceiveShip.show();
                }


                break;
            case R.id.btn_add_polute:
                // A detail needs a type with a serviceId, loaded subtypes and a numeric quantity;
                // the presenter then builds it.
                if (poluteType == null) {
                    showTipDialog("请先选择污染物类型");
                    return;
                }
                if (poluteType.getServiceId() == null) {
                    showTipDialog("污染物类型字典信息错误");
                    return;
                }
                if (typeDetailList == null || typeDetailList.size() == 0) {
                    showTipDialog(isNull(poluteType.getServiceName()) + ",未设置明细类型");
                    return;
                }
                String num = etSewageNum.getText().toString().trim();
                if (checkNull(num)) {
                    showTipDialog("请填写污染物数量");
                    return;
                } else if (!StringUtils.isNumber2(num)) {
                    showMsgDialog("请输入有效的数量");
                    return;
                }
                receivePresenter.addPolluteDetail(this, typeDetailList, listUnit, num);
                break;
            case R.id.btn_sel_ship:
                // The picked ship comes back through onActivityResult.
                Intent intent = new Intent(this, QueryShipsActivity.class);
                startActivityForResult(intent, REQUEST_QUERY_SHIP);
                break;
        }


    }
}
