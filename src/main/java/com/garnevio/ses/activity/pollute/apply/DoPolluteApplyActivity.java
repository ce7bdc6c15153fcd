/*
 * Collects a pollutant-receiving order for the logged-in ship and posts it as a JSON string to the
 * apply endpoint. onCreate fills the form from the login user and cached dictionaries; choosing a
 * pollutant type rebuilds the unit spinner, and choosing a berth (result code 1) loads service
 * ships and detail sub-types. Submit runs annotation validation, then onValidationSucceeded, the
 * presenter's fee query, checkIsFree, submitTipDlg, getStorage's capacity check and finally
 * doSubmit. The fields poluteTypeBean, selBerth, companyShipList with selShip, RECEIVE_MODE and
 * selDanger carry the user's choices between these steps.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.perfect.PerfectUserInfoAc;
import com.garnevio.ses.activity.pollute.apply.query.PollutionBerthActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.ContactBean;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumDanger;
import com.garnevio.ses.domain.cj.EnumNation;
import com.garnevio.ses.domain.cj.EnumOrderType;
import com.garnevio.ses.domain.cj.EnumShipType;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.ReceiveShip;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.StorageBean;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.pollutant.PollutionBerth;
import com.garnevio.ses.domain.trans.ShipInfo;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.apply.DoApplyPresenter;
import com.garnevio.ses.mvp.apply.IApplyView;
import com.garnevio.ses.ui.OnePolluteDetailView;
import com.garnevio.ses.utils.PollingUtil;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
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

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 污染物申报
 */
public class DoPolluteApplyActivity extends BaseActivity implements IApplyView, Validator.ValidationListener {
    /**
     * Title and search bar views bound by ButterKnife.bind in onCreate; the back arrow's click is
     * handled by its id in onViewClicked rather than through these fields.
     */
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.iv_close_1)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;


    @NotEmpty(message = "选择污染物种类")
    @Order(6)
    @BindView(R.id.et_sewage_type0)
    EditText etSewageType;
    /**
     * Quantity text; beyond the non-empty rule it must pass StringUtils.isNumber2 in
     * onValidationSucceeded and doSubmit, and it is parsed as a BigDecimal for the capacity
     * comparison in getStorage and for emissionNum in doSubmit.
     */
    @NotEmpty(message = "请输入油污水数量")
    @Order(7)
    @BindView(R.id.et_sewage_num)
    EditText etSewageNum;

    /**
     * These two radio buttons drive RECEIVE_MODE through the listener set in initReceiveMode: rbMt
     * checked gives 0 and hides the service-ship row, otherwise the mode is 1 and the row is
     * shown.
     */
    @BindView(R.id.rb_rm)
    RadioButton rbMt;
    @BindView(R.id.rb_cp)
    RadioButton rbCompany;
    @BindView(R.id.rg_receive_mode)
    RadioGroup rgReceiveMode;
    /**
     * Shows the chosen service vehicle or ship as company/ship text; it is cleared whenever
     * selShip is reset to -1, so text and index stay in step.
     */
    @BindView(R.id.et_receive_ship)
    EditText etReceiveShip;
    @BindView(R.id.ll_pointer)
    LinearLayout llPointer;

    /**
     * Berth name; filled from the berth picker result or from itemBean, and cleared when the
     * pollutant type changes after a berth was chosen. The berth id itself lives in selBerth, not
     * in this text.
     */
    @NotEmpty(message = "请输入计划靠泊码头")
    @Order(5)
    @BindView(R.id.et_kaobodi)
    EditText etKaobodi;
    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    @BindView(R.id.bedit_ship_name)
    EditText beditShipName;
    @NotEmpty(message = "请输入MMSI")
    @Order(2)
    @BindView(R.id.bedit_mmsi)
    EditText beditMmsi;
    /**
     * Saripaar requires exactly 11 characters here; the value can come from the login user, the
     * partner dialog or the saved-contact dialog, and it is sent as phone.
     */
    @Length(min = 11, max = 11, message = "手机长度11位")
    @NotEmpty(message = "请输入联系电话")
    @BindView(R.id.et_mobile)
    @Order(4)
    EditText etMobile;
    /**
     * Applicant name sent as applyBy; initPersonData defaults it to the login user's name, or to
     * the MMSI when that name is empty.
     */
    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.bt_switch_ship)
    RoundButton btnChooseContact;
    /**
     * Displays shipType.getVal(); the key sent as shipType comes from the shipType field, so
     * changing this text by itself changes nothing in the request.
     */
    @NotEmpty(message = "选择船舶分类")
    @Order(9)
    @BindView(R.id.et_ship_type)
    EditText etShipType;
    /**
     * Displays shipNationBean's value; the request's nation field is read from
     * shipNationBean.getKey(), not from this text.
     */
    @NotEmpty(message = "选择国籍")
    @BindView(R.id.et_shipNation)
    @Order(8)
    EditText etShipNation;

    @BindView(R.id.et_sewage_type_detail)
    EditText etSewageTypeDetail;
    @BindView(R.id.et_holding_tank)
    EditText etHoldingTank;

    /**
     * Times are kept as text in yyyy-MM-dd HH:mm:ss form; arrive and start default to now in
     * initLaydate, while end stays empty until picked and an empty end is left out of the request.
     */
    @BindView(R.id.bedit_arrive_time)
    EditText beditArriveTime;
    @BindView(R.id.bedit_start_time)
    EditText beditStartTime;
    @BindView(R.id.bedit_end_time)
    EditText beditEndTime;
    @BindView(R.id.bedit_remarks)
    EditText beditRemarks;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * EmptyView used as the loading overlay: made visible with error type 1 while a request runs
     * and set to GONE by hideLoading.
     */
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    LinearLayout llBtns;
    /**
     * Holds one OnePolluteDetailView per added detail row, each tagged with the same integer key
     * it has in detailHashMap.
     */
    @BindView(R.id.ll_polute_detail)
    LinearLayout llPolluteDetail;
    /**
     * Made visible by initPoluteDetailType when it receives a non-empty list, and hidden again in
     * onActivityResult when a new berth is picked.
     */
    @BindView(R.id.btn_add_polute)
    RoundButton btnAddPolute;
    @BindView(R.id.et_job)
    EditText etJob;
    /**
     * Headcount on board; onValidationSucceeded rejects non-numbers, 0 and -1, and doSubmit parses
     * it again with Integer.parseInt before sending peopleOnline.
     */
    @BindView(R.id.et_peopleOnline)
    @NotEmpty(message = "请输入在船人数")
    @Order(10)
    EditText etPeopleOnline;
    @BindView(R.id.sp_ship_type)
    Spinner spShipType;
    /**
     * Unit spinner backed by adapterUnit; its selected item is sent as unit and decides whether
     * toSubmit applies the over-15 size prompt.
     */
    @BindView(R.id.sp_unit)
    Spinner spUnit;
    /**
     * Partners listed by initSelParterDialog; the dialog's click reads this list by position, so
     * its order must match the menu array.
     */
    private List<MyPartner> mData1 = new ArrayList<>();
    private ActionSheetDialog dialogParter;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private AlertDialog gpsDialog;
    /**
     * Scratch array of year, month (1-based), day, hour and minute, refilled before each picker
     * opens and used as the picker's start and preselected value.
     */
    int[] today = new int[5];
    private Validator validator;
    private DoApplyPresenter presenter;
    /**
     * Chosen berth, holding only its element id and name; null until a berth is picked or itemBean
     * supplies one, and set back to null when the pollutant type changes.
     */
    private PollutionBerth selBerth = null;
    /**
     * Service vehicles and ships for the current berth and type, replaced by each successful
     * queryServiceShips; selShip below indexes into it with -1 meaning none, so the two are reset
     * together.
     */
    private List<ReceiveShip> companyShipList = new ArrayList<>();
    private ActionSheetDialog companyDlg;
    private int selShip = -1;
    private int RECEIVE_MODE = 0; //接收方式 0-码头 1-服务车/船
    /**
     * Preference key for saved contacts: the login user id plus "_P", or "1" when there is no
     * login user.
     */
    private String userId = "1";
    private ArrayList<CommonDict> nationList = new ArrayList<>();
    private ArrayList<CommonDict> shipTypeList = new ArrayList<>();
    /**
     * Nation and ship type as dictionary entries; doSubmit sends their keys, submitTipDlg shows
     * the ship type's value, and both are dereferenced without a null check there.
     */
    private CommonDict shipNationBean = null; //船舶国籍的值
    private CommonDict shipType = null;//船舶分类值
    /**
     * Chosen pollutant type: getKey is the emissionType code, getVal the display name and
     * getDict_desc the solid/liquid kind. Berth choice in onViewClicked requires it first, and
     * most later steps read it directly.
     */
    private CommonDict poluteTypeBean;
    private ActionSheetDialog nationDlg;
    private ActionSheetDialog shipTypeDlg;
    private ActionSheetDialog dlgPoluteType;
    private TDialog dialogT;
    private TDialog dialogRich;
    private TDialog tDialog;
    /**
     * Data passed in the launching bundle under "bean"; when present it presets pollutant type and
     * berth in initFromMap.
     */
    private FourFreeBean itemBean; //从四无码头传递的数据
    /**
     * Fee wording inserted into the confirm dialog text; submitTipDlg sets it from the fee flag,
     * e.g. 0 gives the free wording, 1 the charged wording and 2 the undetermined wording.
     */
    private String Free_default = "免费";
    /**
     * Key source for detailHashMap that only grows, so keys are not reused: rows 0, 1, 2 with row
     * 1 deleted leave keys 0 and 2, and the next row gets 3, even after the map is replaced.
     */
    private int nowDetialIndex = 0;
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();
    ArrayList<SonDetail> typeDetailList = new ArrayList<>();
    /**
     * One-element unit lists, KG for solid and cubic metre for liquid, filled in onCreate and
     * handed to the presenter when a detail row is added.
     */
    List<String> solidlistUnit = new ArrayList<>();//固体单位
    List<String> liquidistUnit = new ArrayList<>();//液体单位
    private int colorTh = Color.WHITE;
    private ActionSheetDialog contactDlg = null;
    /**
     * Starts null; the ll_contact click returns early while it is null, and initContactPersonDlg
     * decides the contact button's visibility from its size.
     */
    List<ContactBean> contactList = null;

    private List shipTypes = new ArrayList<>();
    private List sUnits = new ArrayList<>();
    private ArrayAdapter<String> adapterUnit = null;
    private SweetAlertDialog tipDialog = null;
    private PollingUtil pollingUtil = null;
    private Runnable runnable = null;
    /**
     * -1 until the user answers in the confirm dialog, then 1 for toxic content or 0 for none;
     * submitTipDlg resets it and angerouName every time it opens, and doSubmit maps it to
     * isAngerou.
     */
    private int selDanger = -1;
    private String angerouName = "";
    /**
     * When not empty, it is cut to its first two characters and passed to the berth picker as
     * city_name.
     */
    private String city_name = "";

    /**
     * Builds the form: binds views, reads the optional "bean" extra, prepares validation and the
     * dictionary-based pickers, chooses the unit list, then fills times, receive-mode handling and
     * the login user's data in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_pollution_apply);
        // Binding must happen before any field access below, since every view field is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("发布订单");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new DoApplyPresenter(this);
        colorTh = getResources().getColor(R.color.colorPrimary);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.get("bean") != null) {
            itemBean = (FourFreeBean) bundle.getSerializable("bean");
        }

        // The Validator scans this activity's annotated fields; validator.validate() in the submit
        // click reports to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Dictionaries come from process-wide lists in ConstantsP; when a list is missing its
        // picker dialog is not built, and the pollutant-type and ship-type clicks then show a
        // waiting message instead.
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        // initPolutionType is called only when POLUTION_TYPES is non-null, so its
        // shared-preference fallback runs for an empty list but not for a null one.
        if (ConstantsP.POLUTION_TYPES != null) {
            initPolutionType();
        }
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());
        // With itemBean the spinner is built inside initFromMap after poluteTypeBean is set, so it
        // can show that type's mapped unit; without it no type is chosen yet and the spinner falls
        // back to KG.
        if (itemBean != null) {
            initFromMap();
        } else {
            initUnitSpinner();
        }
        // initPersonData runs after initNation, so the login user's nation, or the CHINA fallback,
        // replaces whatever initNation preset.
        initLaydate();
        initReceiveMode();
        initPersonData();
    }

    /**
     * Builds poluteTypeBean and a minimal selBerth from itemBean so the form opens with type and
     * berth chosen, then rebuilds the unit spinner and fetches service ships, a query that needs
     * both values set.
     */
    private void initFromMap() {
        CommonDict commonDict = new CommonDict(itemBean.getService_name(), itemBean.getService_id(), DictAllEnum.POLUTION.getType());
        poluteTypeBean = commonDict;
        etSewageType.setText(isNull(itemBean.getService_name()));
        itemBean.getId();
        selBerth = new PollutionBerth();
        selBerth.setEle_id(itemBean.getId());
        selBerth.setName(itemBean.getName());
        etKaobodi.setText(isNull(itemBean.getName()));
        initUnitSpinner();
        queryServiceShips();
    }

    /**
     * Fills contact and ship fields from ConstantsP.JCJ_LOGIN_USER; it also runs again when the
     * ship-info screen returns result code 77, so it must tolerate already filled fields.
     */
    private void initPersonData() {
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            userId = ConstantsP.JCJ_LOGIN_USER.getUserId() + "_P";
        }
        boolean hasNation = false;
        boolean hasShipType = false;
        String nation = null;
        String shipTypeKey = null;
        String shipTypeVal = null;
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            String uName = ConstantsP.JCJ_LOGIN_USER.getUserName();
            if (StringUtils.isStrEmpty(uName)) {
                uName = ConstantsP.JCJ_LOGIN_USER.getMmsi();
            }
            tvContact.setText(isNull(uName));
            if (!checkNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline())) {
                etPeopleOnline.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline()));
            }
            beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
            etMobile.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPhone()));
            nation = ConstantsP.JCJ_LOGIN_USER.getNation();
            shipTypeKey = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
            shipTypeVal = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        }

        // The user's nation key is matched against EnumNation types; an unknown key leaves
        // shipNationBean holding just the key, hasNation stays false, and the CHINA fallback below
        // replaces it.
        if (!checkNull(nation)) {
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            for (EnumNation en : EnumNation.values()) {
                if (en.getType().equals(nation)) {
                    shipNationBean.setVal(en.getName());
                    etShipNation.setText(isNull(en.getName()));
                    hasNation = true;
                    break;
                }
            }
        }

        // Ship type needs both code and name from the user; otherwise INLAND_BOAT is used, but
        // only when the ship-type dictionary is non-null, leaving shipType as it was in the other
        // case.
        if (!checkNull(shipTypeKey) && !checkNull(shipTypeVal)) {
            shipType = new CommonDict();
            shipType.setKey(shipTypeKey);
            shipType.setVal(shipTypeVal);
            etShipType.setText(shipTypeVal);
            hasShipType = true;
        }

        if (!hasShipType && ConstantsP.SHIP_TYPES_LIST != null) {
            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(),
                    EnumShipType.INLAND_BOAT.getType(),
                    DictAllEnum.SHIP_TYPE.getType());
            etShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
        if (!hasNation) {
            etShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(),
                    EnumNation.CHINA.getType(),
                    DictAllEnum.NATION.getType());
        }
    }

    /**
     * Both fields default to the current moment, in the same seconds-included form the picker
     * writes, so the request gets consistent text whether or not the user picks.
     */
    private void initLaydate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date());
        beditArriveTime.setText(date);
        beditStartTime.setText(date);
    }

    /**
     * Choosing the berth mode again drops the service-ship choice so doSubmit does not read a
     * stale selShip; choosing mode 1 keeps the list and waits for a pick, which doSubmit then
     * requires.
     */
    private void initReceiveMode() {
        rgReceiveMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (rbMt.isChecked()) {
                    llPointer.setVisibility(View.GONE);
                    selShip = -1;
                    etReceiveShip.setText("");
                    RECEIVE_MODE = 0;
                } else {
                    llPointer.setVisibility(View.VISIBLE);
                    RECEIVE_MODE = 1;
                }
            }
        });
    }

    /**
     * Shows one plain-text notice with a single OK button; a visible earlier notice is dismissed
     * first, so dialogT holds just the newest. Back and outside taps are disabled, leaving OK as
     * the way to close it.
     */
    public void showTipDialog(final String text) {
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
                            TextView tv = (TextView) viewHolder.getView(R.id.tv_tip);
                            tv.setText(text);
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
        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * Same notice as showTipDialog but the text is rendered through Html.fromHtml; it uses its own
     * field, so a plain notice and a rich one can be open together.
     */
    public void showRichTipDlg(final String text) {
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
                            TextView tv = (TextView) viewHolder.getView(R.id.tv_tip);
                            tv.setText(Html.fromHtml(text));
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

    /**
     * 配套船
     */
    private void initDlgCompanyShip() {
        List<String> menu = new ArrayList<>();
        for (int i = 0; i < companyShipList.size(); i++) {
            String shipName = companyShipList.get(i).getShipName();
            String com = companyShipList.get(i).getCompanyName();
            String item = "";
            if (StringUtils.isStrNotEmpty(com)) {
                item += com + "/";
            }
            if (StringUtils.isStrNotEmpty(shipName)) {
                item += shipName;
            }
            menu.add(item);
        }
        companyDlg = new ActionSheetDialog(this, menu.toArray(new String[menu.size()]), null);
        companyDlg.title("选择服务车/船")
                .titleTextSize_SP(14.5f)
                .layoutAnimation(null)
                .cancelText("取消");
        companyDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Tapping the row that is already chosen does nothing, not even dismissing; a
                    // new row stores its index in selShip, which doSubmit uses to read the company
                    // id and ship guid.
                    if (selShip != position) {
                        selShip = position;
                        String shipName = companyShipList.get(position).getShipName();
                        String com = companyShipList.get(position).getCompanyName();
                        String item = "";
                        if (StringUtils.isStrNotEmpty(com)) {
                            item += com + "/";
                        }
                        if (StringUtils.isStrNotEmpty(shipName)) {
                            item += shipName;
                        }
                        etReceiveShip.setText(item);
                        companyDlg.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        companyDlg.show();
    }

    /**
     * 常用联系人
     */
    private void initContactPersonDlg() {
        String alias = SharePreferenceUtils.getString(this, userId, "");
        if (StringUtils.isStrNotEmpty(alias)) {
            LinkedHashMap innerMap = (LinkedHashMap) JSON.parse(alias);
            if (innerMap != null) {
                List<String> menu = new ArrayList<>();
                for (Object next : innerMap.keySet()) {
                    ContactBean bean = (ContactBean) innerMap.get(next);
                    menu.add(bean.getConnectName());
                    contactList.add((ContactBean) innerMap.get(next));
                }
                contactDlg = new ActionSheetDialog(this, menu.toArray(new String[menu.size()]), null);
                contactDlg.title("选择常用联系人")
                        .titleTextSize_SP(14.5f)
                        .layoutAnimation(null)
                        .cancelText("取消");
                contactDlg.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            ContactBean bean = contactList.get(position);
                            bean.getConnectName();
                            etMobile.setText(isNull(bean.getMobile()));
                            tvContact.setText(isNull(bean.getConnectName()));
                            contactDlg.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        // The choose-contact button is shown when contactList has entries and hidden when it is
        // null or empty.
        if (contactList == null || contactList.size() == 0) {
            btnChooseContact.setVisibility(View.GONE);
        } else {
            btnChooseContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on the result code rather than the request code: 1 carries a berth chosen in
     * PollutionBerthActivity as JSON under "berth", 77 is a return from the ship-info screen; a
     * null Intent is ignored before reaching super.
     */
    @Override
    protected void onActivityResult(final int RequestCode, int ResultCode, Intent data) {
        if (null == data) return;
        switch (ResultCode) {
            case 1:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String jsonStr = bundle.getString("berth");
                    if (jsonStr != null) {
                        // A new berth invalidates the earlier service-ship choice, so the index,
                        // its text and the list are cleared before the new query fills them again.
                        selShip = -1;
                        etReceiveShip.setText("");
                        companyShipList = new ArrayList<>();
                        try {
                            Type gsonType = new TypeToken<PollutionBerth>() {
                            }.getType();
                            PollutionBerth mInfo = new Gson().fromJson(jsonStr, gsonType);
                            if (mInfo != null) {
                                selBerth = new PollutionBerth();
                                Long eleid = mInfo.getEle_id();
                                // A berth without an element id is refused with a tip, because the
                                // id is needed both as the eleId query parameter and as
                                // locationCode in the order.
                                if (eleid == null) {
                                    showTipDialog("要素ID为空");
                                    return;
                                }
                                selBerth.setEle_id(eleid);
                                String name = mInfo.getName();
                                selBerth.setName(mInfo.getName());
                                etKaobodi.setText(name == null ? "" : name);
                                // Service ships and detail sub-types are requested for the new
                                // berth; existing detail rows and their map entries are dropped,
                                // and the add button stays hidden until initPoluteDetailType
                                // receives a non-empty list.
                                queryServiceShips();
                                typeDetailList = new ArrayList<>();
                                btnAddPolute.setVisibility(View.GONE);
                                llPolluteDetail.removeAllViews();
                                detailHashMap = new HashMap<>();
                                presenter.querySonPollute(poluteTypeBean.getKey(), String.valueOf(eleid));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case 77:
                initPersonData();
                break;
            default:
                break;
        }
        super.onActivityResult(RequestCode, ResultCode, data);
    }



    /**
     * Offers a single unit: the one mapped to the chosen type's key in POLUTION_TO_UNIT, or KG
     * when no type is chosen or the key has no entry. The adapter is replaced each time, so the
     * spinner returns to position 0.
     */
    private void initUnitSpinner() {
        List<String> listUnit = new ArrayList();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0 && poluteTypeBean != null) {
            String unit = ConstantsP.POLUTION_TO_UNIT.get(poluteTypeBean.getKey());
            if (unit != null) {
                listUnit.add(unit);
            }
        }
        if (listUnit.size() == 0) {
            listUnit.add(PulluteUnitEnum.KG.getName());
        }
        adapterUnit = new ArrayAdapter(this, android.R.layout.simple_spinner_item, listUnit);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * Prepares, but does not show, the partner sheet; the click handler reads mData1 by the tapped
     * position, so menu and mData1 must be built in the same order.
     */
    private void initSelParterDialog(String[] menu) {
        dialogParter = new ActionSheetDialog(this, menu, null);
        dialogParter.title("选择联系人").titleTextSize_SP(14.5f).layoutAnimation(null)
                .cancelText("取消");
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
     * 获取服务车/船
     */
    public void queryServiceShips() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        final HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // selBerth and its element id, and poluteTypeBean, must be non-null here; every shown
        // caller sets them before calling.
        params.put("eleId", selBerth.getEle_id().longValue(), new boolean[0]);
        params.put("serviceType", poluteTypeBean.getKey(), new boolean[0]);
        params.put("page", 1, new boolean[0]);
        params.put("limit", 100, new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_getServiceShip_URL,
                new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject, String desc) {
                        try {
                            int code = jsonObject.getInt("code");
                            // On 1001 the return inside try still runs the finally block, so the
                            // loading overlay is hidden on this path too.
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                                return;
                            }
                            if (200 == code) {
                                if (jsonObject.has("data")) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    List<ReceiveShip> list = new ArrayList<>();
                                    Type type = new TypeToken<ArrayList<ReceiveShip>>() {
                                    }.getType();
                                    try {
                                        list = new Gson().fromJson(array.toString(), type);
                                        if (list != null) {
                                            // A null parse keeps the previous list; a response
                                            // without a data key leaves the list as the caller
                                            // last set it, which after a berth pick is empty.
                                            companyShipList = list;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                jsonObject.getString("msg");
                            }
                        } catch (JSONException e) {
                            showTipDialog("获取信息失败");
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
                        ToastUtil.makeText(DoPolluteApplyActivity.this, "网络故障");
                        hideLoading();
                    }
                }));
    }

    /**
     * Same fill as the start of onYearMonthDayTimePicker; Calendar.MONTH counts from 0, so 1 is
     * added to store the month 1-based as the picker expects.
     */
    private void initDateTime() {
        Calendar c = Calendar.getInstance();
        today[0] = c.get(Calendar.YEAR);
        today[1] = c.get(Calendar.MONTH) + 1;
        today[2] = c.get(Calendar.DATE);
        today[3] = c.get(Calendar.HOUR_OF_DAY);
        today[4] = c.get(Calendar.MINUTE);
    }

    /**
     * Opens a date-time wheel starting from today, so earlier days cannot be chosen, with the
     * current time preselected and any hour and minute allowed.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        // 时间选择器
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new Date());
            today[0] = cal.get(Calendar.YEAR);
            today[1] = cal.get(Calendar.MONTH) + 1;
            today[2] = cal.get(Calendar.DATE);
            today[3] = cal.get(Calendar.HOUR_OF_DAY);
            today[4] = cal.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(today[0], today[1], today[2]);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(colorTh);
        config.setAlpha(120);
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Seconds are appended as ":00" so the picked text matches the yyyy-MM-dd HH:mm:ss
                // form initLaydate writes; the parts are joined as the picker returns them.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute+":00");
            }
        });
        picker.show();
    }

    /**
     * Same effect as showLoading; this activity's own requests call it, while showLoading is the
     * IApplyView callback.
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
     * A null or empty list clears typeDetailList but does not hide the add button;
     * onActivityResult already hid it before the query, and a non-empty list shows it again.
     */
    @Override
    public void initPoluteDetailType(ArrayList<SonDetail> list) {
        if (list == null || list.size() == 0) {
            typeDetailList = new ArrayList<>();
        } else {
            typeDetailList = list;
            btnAddPolute.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMsgDialog(String msg) {
        ToastUtil.makeTextFast(this, msg);
    }

    /**
     * Gives each detail row the next key, used as its detailHashMap key and its view tag; the
     * delete listener reads the tag back to remove the map entry and finds the row in
     * llPolluteDetail by that same tag.
     */
    @Override
    public void addOneDetail(PolluteDetail pollute) {
        final OnePolluteDetailView view = new OnePolluteDetailView(this, pollute);
        int key = nowDetialIndex++;
        detailHashMap.put(key, pollute);
        view.setTag(key);
        view.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The tag was set from an int, so it comes back as a boxed Integer and matches the
                // map key and findViewWithTag by equals.
                Integer tag = (Integer) view.getTag();
                detailHashMap.remove(tag);
                View v = llPolluteDetail.findViewWithTag(tag);
                if (null != v) {
                    llPolluteDetail.removeView(v);
                }
            }
        });
        llPolluteDetail.addView(view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks that the quantity is numeric and shows a confirmation: above 15 in tons or cubic
     * metres it shows the size prompt, e.g. 20 cubic metres, while 20 kg gets the plain prompt. In
     * both dialogs each button only dismisses the dialog.
     */
    private void toSubmit() {
        try {
            String num = etSewageNum.getText().toString();
            boolean isNum = StringUtils.isNumber2(num);
            if (!isNum) {
                showTipDialog("请输入有效的数量");
                return;
            }
            String unit;
            // getSelectedItemPosition gives -1 when nothing is selected; the unit is then empty
            // and matches neither large unit, so the size prompt cannot apply.
            int pos = spUnit.getSelectedItemPosition();
            if (pos != -1) {
                unit = adapterUnit.getItem(pos);
            } else {
                unit = "";
            }
            if (Double.parseDouble(num) > 15 &&
                    (PulluteUnitEnum.TON.getName().equals(unit) ||
                            PulluteUnitEnum.CUBIC_METRE.getName().equals(unit))) {
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("您填写的数量过大，请确认是否提交？")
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
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
                return;
            }
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定提交吗？")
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
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the ship's storage bins by shipGuid and compares the entered quantity with the
     * summed capacity of bins whose type equals the pollutant key; depending on the result it
     * submits, asks for confirmation or refuses with a tip.
     */
    public void getStorage() {
        final HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid(), new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL,
                new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject, String desc) {
                        try {
                            String code = jsonObject.getInt("code") + "";
                            String num = etSewageNum.getText().toString();
                            // The quantity text already passed isNumber2 in onValidationSucceeded,
                            // so it is parsed here as a BigDecimal for the comparisons below.
                            BigDecimal decimalnum = new BigDecimal(num);
                            if (CodeEnum.CODE_0K.getType() == Integer.valueOf(code)) {
                                // A JSON null for data comes back as the text "null", so it is
                                // tested here as a string; in that case, and for any code other
                                // than OK, nothing is submitted and a notice is shown.
                                if (jsonObject.has("data") && !"null".equals(String.valueOf(jsonObject.get("data")))) {
                                    JSONObject array = jsonObject.getJSONObject("data");
                                    if (array != null) {
                                        if (array.has("shipStorageBinVo")) {
                                            JSONArray array2 = array.getJSONArray("shipStorageBinVo");
                                            List<StorageBean> list = new ArrayList<>();
                                            Type type = new TypeToken<ArrayList<StorageBean>>() {
                                            }.getType();
                                            try {
                                                list = new Gson().fromJson(array2.toString(), type);
                                                // Capacities are summed only over bins whose type
                                                // equals poluteTypeBean's key; each bin's capacity
                                                // text is parsed with Double.valueOf.
                                                Double Capacity = 0.0;
                                                if (list != null && list.size() > 0) {
                                                    for (int i = 0; i < list.size(); i++) {
                                                        if (list.get(i).getType().equals(poluteTypeBean.getKey())) {
                                                            Capacity += Double.valueOf(list.get(i).getPollutantCapacity());
                                                        }
                                                    }
                                                }
                                                // With capacity the sum is a hard limit: two
                                                // matching bins of 30 and 20 give 50, so a quantity
                                                // of 40 is submitted and 60 is refused with a tip
                                                // asking the user to re-enter.
                                                if (Capacity > 0) {
                                                    if (decimalnum.doubleValue() > Capacity) {
                                                        showTipDialog("污染物数量过大，请重新填写！");
                                                    } else {
                                                        doSubmit();
                                                    }
                                                } else {
                                                    // Without matching capacity the fixed threshold is
                                                    // 100: above it the user must tap the dialog's
                                                    // confirm button, which submits, while closing the
                                                    // cancelable dialog sends nothing; e.g. 120 asks, 80
                                                    // submits at once.
                                                    if (decimalnum.doubleValue() > 100) {
                                                        tipDialog = new SweetAlertDialog(DoPolluteApplyActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                                                .setTitleText("提示")
                                                                .setContentText("污染物数量过大，请确认提交！")
                                                                .setConfirmText("好的")
                                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                        doSubmit();
                                                                        sweetAlertDialog.dismiss();
                                                                    }
                                                                });
                                                        tipDialog.setCancelable(true);
                                                        tipDialog.show();


                                                    } else {
                                                        doSubmit();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // A data object without shipStorageBinVo is handled
                                            // like zero capacity, with the same threshold of 100
                                            // and the same confirm dialog.
                                            if (decimalnum.doubleValue() > 100) {
                                                tipDialog = new SweetAlertDialog(DoPolluteApplyActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                                        .setTitleText("提示")
                                                        .setContentText("污染物数量过大，请确认提交！")
                                                        .setConfirmText("好的")
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                doSubmit();
                                                                sweetAlertDialog.dismiss();
                                                            }
                                                        });
                                                tipDialog.setCancelable(true);
                                                tipDialog.show();


                                            } else {
                                                doSubmit();
                                            }
                                        }
                                    }
                                } else {
                                    showTipDialog("获取船舶仓容失败");
                                }
                            } else if (1001 == Integer.valueOf(code)) {
                                fourFreeLoginTimeOut();
                            } else {
                                showTipDialog(isNull(jsonObject.optString("msg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    // No loading overlay was shown for this request, so a network failure only
                    // raises a toast.
                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.makeText(DoPolluteApplyActivity.this, "网络故障");
                    }
                }));
    }

    /**
     * Repeats the type, quantity, service-ship and headcount checks, then builds the order JSON
     * and passes it to OkGoUtils.postJsonStringCallback both as the "json" parameter and as the
     * JSON string argument.
     */
    private void doSubmit() {
        // The submit button is made unfocusable here and focusable again on the OK code and on a
        // network error.
        btnSubmit.setFocusable(false);
        if (poluteTypeBean == null) {
            showTipDialog("请选择污染物类型");
            return;
        }
        String num = etSewageNum.getText().toString();
        boolean isNum = StringUtils.isNumber2(num);
        if (!isNum) {
            showTipDialog("请输入有效的数量");
            return;
        }
        if (RECEIVE_MODE == 1) { //配套船
            if (selShip == -1) {
                showTipDialog("请选定服务车/船");
                return;
            }
        }
        String mmsi = beditMmsi.getText().toString();
        String onlineNum = etPeopleOnline.getText().toString();
        if (StringUtils.isStrEmpty(onlineNum)) {
            showTipDialog("请输入在船人数");
            return;
        }
        // -1 remains when parsing fails, e.g. for a value beyond int range, and the check below
        // turns that into the headcount tip.
        int online = -1;
        try {
            online = Integer.parseInt(onlineNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (online == -1) {
            showTipDialog("请输入在船人数");
            return;
        }
        BigDecimal decimal = new BigDecimal(num);
        double numDouble = decimal.doubleValue();

        // emissionType is the pollutant key chosen in the type picker; the server and the confirm
        // dialog's per-type rules use the same codes.
        String emissionType = poluteTypeBean.getKey();
        loadingNormalDialog();
        final HttpHeaders headers = new HttpHeaders();
        // The source header gets "1" appended to the shared source value; the token header is the
        // same one the query requests send.
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        JSONObject json = new JSONObject();
        String applyBy = tvContact.getText().toString();
        String mobile = etMobile.getText().toString();
        String shipName = beditShipName.getText().toString();
        try {
            json.put("applyBy", applyBy);
            json.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());
            json.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            json.put("phone", mobile);
            String receiveCompName = "";
            String receiveName = "";
            int state;
            // Service-ship mode sends the chosen ship's company id, guid and names with
            // generative_state 0; berth mode sends state 1 and leaves receiveComp and receiveShip
            // as empty values.
            if (RECEIVE_MODE == 1) { //配套船
                ReceiveShip ship = companyShipList.get(selShip);
                json.put("receiveCompId", ship.getCompanyId());
                json.put("receiveShipId", ship.getGuid());
                receiveCompName = ship.getCompanyName();
                receiveName = ship.getShipName();
                state = 0;
            } else {
                state = 1;
            }
            json.put("generative_state", state + "");
            json.put("receiveComp", isNull(receiveCompName));
            json.put("receiveShip", isNull(receiveName));
            json.put("shipName", shipName);
            json.put("mmsi", mmsi);
            json.put("emissionType", emissionType);
            json.put("emissionNum", numDouble);

            // The unit is read at the spinner's current position, the same unit toSubmit checks
            // for its size prompt.
            json.put("unit", adapterUnit.getItem(spUnit.getSelectedItemPosition()));

            // locationCode is the berth's element id and berthName its name, both taken from
            // selBerth.
            json.put("locationCode", selBerth.getEle_id());
            json.put("berthName", isNull(selBerth.getName()));


            json.put("BerthTime", beditArriveTime.getText().toString());
            json.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());
            String start = beditStartTime.getText().toString();
            // startTime and endTime are put only when their text is not empty; BerthTime is sent
            // as it stands.
            if (StringUtils.isStrNotEmpty(start)) {
                json.put("startTime", start);
            }
            String end = beditEndTime.getText().toString();
            if (StringUtils.isStrNotEmpty(end)) {
                json.put("endTime", end);
            }
            json.put("remake", beditRemarks.getText().toString());
            json.put("dataSource", "0");
            json.put("applyComId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());

            json.put("peopleOnline", online);
            json.put("nation", shipNationBean.getKey());
            json.put("shipType", shipType.getKey());
            // isAngerou reflects the confirm dialog's answer; angerouName, the trimmed detail
            // text, is sent only with the toxic answer.
            json.put("isAngerou", selDanger == 1 ? EnumDanger.DANGER.getType() : EnumDanger.SAFE.getType());
            if (selDanger == 1) {
                json.put("angerouName", angerouName);
            }
            json.put("orderType", EnumOrderType.APPLY.getType());
            json.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);
            params.put("json", json.toString(), new boolean[0]);
        } catch (Exception e) {
            e.printStackTrace();

        }
        ShipInfo ship =new ShipInfo(mmsi,shipNationBean.getKey(),shipName,shipType.getKey(),shipNationBean.getVal(),shipType.getVal(),onlineNum,mobile,applyBy);
        // The callbacks below capture json; onError queues this same JSONObject instance, and the
        // retry looks that instance up in Constants.list.
        OkGoUtils.postJsonStringCallback(headers, params, json.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_ADD_Apply_URL,
                new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(JSONObject result, String desc) {
                        try {
                            // getString throws when msg is missing, which lands in the catch and
                            // shows the generic failure tip; the overlay is hidden in finally
                            // either way.
                            String msg = result.getString("msg");
                            int code = -1;
                            if (result != null && result.has("code")) {
                                code = result.getInt("code");
                                if (1001 == code) {
                                    fourFreeLoginTimeOut();
                                    return;
                                }
                            }
                            // On the OK code a success dialog opens that cannot be cancelled, and
                            // finish runs once the user confirms it.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                btnSubmit.setFocusable(true);
                                SweetAlertDialog dialog = new SweetAlertDialog(DoPolluteApplyActivity.this, SweetAlertDialog.SUCCESS_TYPE)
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
                                dialog.setCancelable(false);
                                dialog.show();
                            } else if (CodeEnum.CODE_99998.getType() == code) {
                                AlertDialogUtil.showTipMsg(DoPolluteApplyActivity.this, "提示！", msg, "好的");
                            } else {
                                AlertDialogUtil.showTipMsg(DoPolluteApplyActivity.this, "提示", msg, "好的");
                            }
                        } catch (Exception e) {
                            AlertDialogUtil.showTipMsg(DoPolluteApplyActivity.this, "提示", "失败", "好的");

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
                        btnSubmit.setFocusable(true);
						// On a network failure the built JSON is queued in the shared
						// Constants.list and a poller is started that retries that entry every
						// 60 seconds; the activity then finishes, so the retries run after
						// this screen has closed.
						System.out.println(json);
						Constants.list.add(json);
						System.out.println(Constants.list);
						// Each failed submit creates a new PollingUtil and Runnable in these
						// fields, and each pass resends only the entry queued by this submit.
						pollingUtil = new PollingUtil(new Handler(getMainLooper()));
						runnable = new Runnable() {
							@Override
							public void run() {
								if (Constants.list.contains(json)) {
									autusubmit(json);
								}
							}
						};
						pollingUtil.startPolling(runnable, 1000 * 60, true);
						ToastUtil.makeText(DoPolluteApplyActivity.this, "网络故障，您本次提交内容已保存，网络通畅时将自动提交！");
						hideLoading();
						DoPolluteApplyActivity.this.finish();
					}
                }));

    }

	/**
	 * Resends one queued order JSON with the same headers and endpoint as doSubmit; it touches no
	 * views and reports nothing to the user.
	 */
	private void autusubmit(JSONObject json) {
		final HttpHeaders headers = new HttpHeaders();
		headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
		headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
		HttpParams params = new HttpParams();
		params.put("json", json.toString(), new boolean[0]);

		OkGoUtils.postJsonStringCallback(headers, params, json.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_ADD_Apply_URL,
				new IDoHttp() {
					@Override
					public void onStart(Request<String, ? extends Request> request) {
					}

					@Override
					public void onSuccess(JSONObject result, String desc) {
						try {
							// getString throws when msg is absent, before the code is read, so
							// such a response is caught and the entry stays queued for the next
							// tick.
							String msg = result.getString("msg");
							int code = -1;
							if (result != null && result.has("code")) {
								code = result.getInt("code");
								if (CodeEnum.CODE_0K.getType() == code) {
									// An entry leaves the queue only when the server answers with
									// the OK code, and its polling then stops; other codes keep
									// the entry, so it is sent again on the next tick.
									Constants.list.remove(Constants.list.indexOf(json));
									pollingUtil.endPolling(runnable);
								}
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() {

					}

					// A network failure here only prints a line; the entry stays in Constants.list
					// and polling continues.
					@Override
					public void onError(Response<String> response) {
						System.out.println("网络故障");
					}
				}));

	}
    /**
     * Returns the parsed object, or null for any text org.json cannot parse as an object, such as
     * a JSON array.
     */
    @Override
    public JSONObject isJson(String str) {
        JSONObject object;
        try {
            object = new JSONObject(str);
        } catch (Exception e) {
            object = null;
        }
        return object;
    }


    /**
     * Shown when the ship's position is unknown; the positive button opens the system location
     * settings with request code 887, and a visible earlier dialog is dismissed first so just one
     * is showing.
     */
    public void openGPSDialog(Context mContext) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog =
                new AlertDialog.Builder(mContext)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("提示")
                        .setMessage("请先开启定位")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("开启",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        startGPS();
                                        dialog.dismiss();
                                    }

                                    private void startGPS() {
                                        Intent intent = new Intent(
                                                "android.settings.LOCATION_SOURCE_SETTINGS");
                                        startActivityForResult(intent, 887);
                                    }

                                }).show();
    }

    /**
     * Keeps the list as nationList, presets shipNationBean and its field to the entry whose key
     * equals CHINA's type, and builds the picker; menu positions match nationList, so a tap maps
     * back by index.
     */
    public void initNation(ArrayList<CommonDict> list) {
        List<String> menu = new ArrayList<>();
        nationList = list;
        String defNation = EnumNation.CHINA.getType();
        for (int i = 0; i < list.size(); i++) {
            CommonDict cd = list.get(i);
            // getKey() is called on every entry, so each dictionary entry must carry a key.
            if (cd.getKey().equals(defNation)) {
                shipNationBean = cd;
                etShipNation.setText(isNull(cd.getVal()));
            }
            menu.add(cd.getVal());
        }
        nationDlg = new ActionSheetDialog(this, menu.toArray(new String[menu.size()]), null);
        nationDlg.title("选择国籍")
                .titleTextSize_SP(15.5f)
                .layoutAnimation(null)
                .cancelText("取消");
        // The tap replaces shipNationBean with the whole dictionary entry, key and value, so
        // doSubmit sends that entry's key.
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
     * Keeps the list as shipTypeList and builds the ship-type picker; menu positions match the
     * list, and the picker is opened from the confirm dialog's ship-type field.
     */
    public void initShipType(ArrayList<CommonDict> list) {
        List<String> menu = new ArrayList<>();
        shipTypeList = list;
        for (int i = 0; i < list.size(); i++) {
            menu.add(list.get(i).getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this, menu.toArray(new String[menu.size()]), null);
        shipTypeDlg.title("选择船舶分类")
                .titleTextSize_SP(15.5f)
                .layoutAnimation(null)
                .cancelText("取消");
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
     * Falls back to the Gson-serialized list cached in shared preferences when the in-memory list
     * is empty, storing a parsed list back into ConstantsP.POLUTION_TYPES; with no types at all no
     * dialog is built.
     */
    public void initPolutionType() {
        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
            String jsonCache = SharePreferenceUtils.getString(DoPolluteApplyActivity.this,
                    ConstantsP.CACHE_POLUTION_TYPES_LIST, "");
            if (StringUtils.isStrNotEmpty(jsonCache)) {
                Type type = new TypeToken<ArrayList<CommonDict>>() {
                }.getType();
                try {
                    ArrayList<CommonDict> temp = new Gson().fromJson(jsonCache, type);
                    if (temp != null) {
                        ConstantsP.POLUTION_TYPES = temp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Rechecked after the fallback: a missing or unparsable cache leaves dlgPoluteType null,
        // and the type field's click then shows a loading message.
        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
            return;
        }
        List<String> menu = new ArrayList<>();
        for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
            menu.add(isNull(ConstantsP.POLUTION_TYPES.get(i).getVal()));
        }
        dlgPoluteType = new ActionSheetDialog(this, menu.toArray(new String[menu.size()]), null);
        dlgPoluteType.title("选择污染物类型")
                .titleTextSize_SP(15.5f)
                .layoutAnimation(null)
                .cancelText("取消");
        dlgPoluteType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Changing type rebuilds the unit spinner and, when a berth was chosen, drops
                    // the berth and the service-ship choice, because the berth picker and the ship
                    // query both take the type key.
                    poluteTypeBean = ConstantsP.POLUTION_TYPES.get(position);
                    initUnitSpinner();
                    String s = poluteTypeBean.getVal();
                    etSewageType.setText(isNull(s));
                    if (selBerth != null) {
                        selBerth = null;
                        etKaobodi.setText("");
                        showTipDialog("您变更了污染物类型,请重新选择计划靠泊码头");
                        selShip = -1;
                        etReceiveShip.setText("");
                        companyShipList = new ArrayList<>();
                    }
                    dlgPoluteType.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Final confirmation dialog: states ship type, pollutant type and fee wording, asks whether
     * toxic content is present, and on confirm calls getStorage. It resets selDanger, angerouName
     * and detailHashMap each time, so earlier answers are not reused.
     */
    public void submitTipDlg(long free) {
        if (tDialog != null && tDialog.isVisible()) {
            tDialog.dismiss();
        }
        // Maps the fee flag from the presenter to the wording shown: 0 free, 1 charged, any other
        // value undetermined, e.g. -1 gives the undetermined wording.
        if (free == 0) {
            Free_default = "免费";
        } else if (free == 1) {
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
                    public void bindView(final BindViewHolder holder) {
                        // The HTML hint colours ship type, pollutant type and fee wording;
                        // shipType and poluteTypeBean must be non-null here because both are
                        // dereferenced directly.
                        String shipT = isNull(shipType.getVal());
                        String hint = "       贵船为<font color='#0EA997'>" + shipT
                                + "</font>排放的污染物种类为<font color='#0EA997'>" +
                                isNull(poluteTypeBean.getVal()) + "</font>，根据相关政策，此次接收为<font color='#0EA997'>"
                                + Free_default + "</font>";
                        TextView tv = holder.getView(R.id.tv_content);
                        tv.setText(Html.fromHtml(hint));
                        RadioGroup rg = holder.getView(R.id.ll_check);
                        //radioGroup监听器
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            public void onCheckedChanged(RadioGroup group, int checkId) {
                                if (((RadioButton) holder.getView(R.id.ck_sel_has)).isChecked()) {
                                    selDanger = 1;
                                    holder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                    selDanger = 0;
                                }
                            }
                        });

                        int selId = -1;
                        String emissionType = poluteTypeBean.getKey();

                        // Some types fix the answer: toxicliquid, oilsewage and badoil hide "no"
                        // and preselect "has", sewage hides "has" and preselects "no", while
                        // rubbish and otherrubbish leave both choices open.
                        if (!checkNull(emissionType)) {
                            switch (emissionType) {
                                case "toxicliquid":
                                    holder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_has;
                                    break;
                                case "sewage":
                                    holder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_no;
                                    break;
                                case "rubbish":
                                    break;
                                case "otherrubbish":
                                    break;
                                case "oilsewage":
                                    holder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_has;
                                    break;
                                case "badoil":
                                    holder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    selId = R.id.ck_sel_has;
                                    break;
                            }
                        }
                        // RadioGroup.check fires the listener above, so a preset type gets
                        // selDanger set without a tap, e.g. badoil starts with selDanger 1 and the
                        // detail input visible.
                        if (selId != -1) {
                            ((RadioGroup) holder.getView(R.id.ll_check)).check(selId);
                        }
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.btn_add_polute, R.id.et_ship_type)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.iv_close_1:
                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm: {
                                // The per-type rules are checked again against selDanger before
                                // moving on; e.g. sewage with selDanger 1 is refused, and
                                // toxicliquid with 0 is refused.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                }
                                String emissionType = poluteTypeBean.getKey();
                                if (!checkNull(emissionType)) {
                                    switch (emissionType) {
                                        case "toxicliquid":
                                            if (selDanger == 0) {
                                                showTipDialog("排放的污染物为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "sewage":
                                            if (selDanger == 1) {
                                                showTipDialog("只允许排放无毒污水");
                                                return;
                                            }
                                            break;
                                        case "rubbish":
                                            break;
                                        case "otherrubbish":
                                            break;
                                        case "oilsewage":
                                            if (selDanger == 0) {
                                                showTipDialog("含有污水为有毒类污染物");
                                                return;
                                            }
                                            break;
                                        case "badoil":
                                            if (selDanger == 0) {
                                                showTipDialog("残油废油为有毒类污染物");
                                                return;
                                            }
                                            break;
                                    }
                                }
                                // A toxic answer needs non-blank text in et_danger_detail; the
                                // trimmed text becomes angerouName for doSubmit.
                                if (selDanger == 1) {
                                    EditText et = (EditText) viewHolder.getView(R.id.et_danger_detail);
                                    angerouName = et.getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写明细");
                                        return;
                                    }
                                }
                                // getStorage continues the chain asynchronously, so the dialog
                                // closes right away while the storage request is still running.
                                getStorage();
                                tDialog.dismiss();
                            }
                            break;
                            // The confirm dialog's ship-type field opens the ship-type picker when
                            // initShipType has built it, else shows a querying message.
                            case R.id.et_ship_type: {
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();
                                } else {
                                    showMessage("查询中...");
                                }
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
     * ButterKnife click handler for the form's fields and buttons; pickers, dialogs and validation
     * all start here.
     */
    @OnClick({R.id.et_sewage_type0, R.id.bedit_start_time, R.id.bedit_arrive_time, R.id.bedit_end_time, R.id.et_ship_type0, R.id.et_shipNation, R.id.ll_contact, R.id.iv_basetitle_back,
            R.id.btn_choose_berth, R.id.btn_submit, R.id.et_receive_ship, R.id.btn_add_polute, R.id.bt_switch_ship})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bedit_arrive_time:
                onYearMonthDayTimePicker(beditArriveTime);
                break;
            case R.id.bedit_start_time:
                onYearMonthDayTimePicker(beditStartTime);
                break;
            case R.id.bedit_end_time:
                onYearMonthDayTimePicker(beditEndTime);
                break;
            // Opens the ship-info screen marked as coming from "apply"; a return with result code
            // 77 reloads the login user's data into the form.
            case R.id.bt_switch_ship: {
                Intent intent = new Intent(this, PerfectUserInfoAc.class);
                intent.putExtras(new Bundle());
                intent.putExtra("from", "apply");
                startActivityForResult(intent, 77);
            }
            break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_choose_berth:
                // Berth choice needs a known ship position first, then a pollutant type; the type
                // key and optional city prefix go to PollutionBerthActivity, whose result arrives
                // with result code 1.
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(DoPolluteApplyActivity.this);
                    return;
                }
                if (poluteTypeBean == null) {
                    showTipDialog("请先选择污染物种类");
                    return;
                }
                if (poluteTypeBean == null) {
                    AlertDialogUtil.showTipMsg(DoPolluteApplyActivity.this, "提示", "请先选择污染物类型", "好的");
                    return;
                }
                String poluteKey = poluteTypeBean.getKey();
                Intent intent = new Intent(this, PollutionBerthActivity.class);
                if (StringUtils.isStrNotEmpty(poluteKey)) {
                    intent.putExtra("pollutonType", poluteKey);
                }
                // city_name is reassigned to its own first two characters before it is sent.
                if (StringUtils.isStrNotEmpty(city_name)) {
                    city_name = city_name.substring(0, 2);
                    intent.putExtra("city_name", city_name);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.et_ship_type0: {
                showTipDialog("您可以点击更换船舶，填写信息");
            }
            break;
            case R.id.et_sewage_type0: //污染物类型
                if (dlgPoluteType != null) {
                    dlgPoluteType.show();
                } else {
                    showMessage("加载中...");
                }
                break;
            // With no service ships loaded a tip is shown; otherwise the sheet is rebuilt from the
            // current companyShipList.
            case R.id.et_receive_ship: //配套船
                if (companyShipList.size() == 0) {
                    showTipDialog("暂无可选车/船");
                    return;
                }
                initDlgCompanyShip();
                break;
            case R.id.et_shipNation: //船舶国籍
                showTipDialog("您可以点击更换船舶，填写信息");
                break;
            // Adding a detail row needs loaded sub-types; the presenter receives the sub-type list
            // and a unit list chosen from the type's kind.
            case R.id.btn_add_polute: {
                if (typeDetailList == null || typeDetailList.size() == 0) {
                    showTipDialog(isNull(poluteTypeBean.getVal()) + ",未设置明细类型");
                    return;
                }
                // dict_desc decides the units: LIQUID gives cubic metre, SOLID or any other value
                // gives KG.
                String kind = poluteTypeBean.getDict_desc();
                List<String> listUnit = new ArrayList<>();
                if (ConstantsP.SOLID.equals(kind)) {
                    listUnit = solidlistUnit;
                } else if (ConstantsP.LIQUID.equals(kind)) {
                    listUnit = liquidistUnit;
                } else {
                    listUnit = solidlistUnit;
                }
                if (listUnit == null || listUnit.size() == 0) {
                    showTipDialog(isNull("《" + poluteTypeBean.getVal()) + "》未标明固体或液体");
                    return;
                }
                presenter.addPolluteDetail(DoPolluteApplyActivity.this, typeDetailList, listUnit);
                break;
            }
            // Starts Saripaar validation; submission continues in onValidationSucceeded or stops
            // in onValidationFailed.
            case R.id.btn_submit:
                validator.validate();
                break;
            // Opens the saved-contact sheet when contacts were loaded and the sheet was built.
            case R.id.ll_contact:
                if (contactList == null) {
                    return;
                }
                if (contactDlg != null) {
                    contactDlg.show();
                }
                break;
        }
    }

    /**
     * Checks beyond the annotations: a type is chosen, the quantity is numeric and the headcount
     * is a number other than 0; then asks the presenter whether receiving is free for this type
     * and berth, with the answer coming back through checkIsFree.
     */
    @Override
    public void onValidationSucceeded() {
        if (poluteTypeBean == null) {
            showTipDialog("请选择污染物类型");
            return;
        }
        String num = etSewageNum.getText().toString();
        boolean isNum = StringUtils.isNumber2(num);
        if (!isNum) {
            showTipDialog("请输入有效的数量");
            return;
        }
        String s = etPeopleOnline.getText().toString().trim();
        boolean isNums = StringUtils.isNumber(s);
        if (!isNums) {
            showTipDialog("请填写在船人数");
            return;
        }
        long online = -1;
        try {
            online = Long.parseLong(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A headcount of 0 is refused like a failed parse, e.g. "0" passes isNumber but still gets
        // the tip.
        if (online == -1 || online == 0) {
            showTipDialog("请填写在船人数");
            return;
        }
        // selBerth must be set here, since its element id is read directly for the fee query.
        presenter.queryIsFree(poluteTypeBean.getKey(), selBerth.getEle_id());
    }

    /**
     * Presenter callback carrying the fee flag, forwarded unchanged to submitTipDlg, which opens
     * the confirm dialog.
     */
    @Override
    public void checkIsFree(long isFree) {
        submitTipDlg(isFree);
    }

    /**
     * Marks each failing EditText with its collated message; the tip shows the message of the last
     * EditText in the list, and nothing is shown when no failing view is an EditText.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        boolean isSayed = false;
        String error = "";
        for (ValidationError e : errors) {
            String message = e.getCollatedErrorMessage(this);
            View view = e.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                isSayed = true;
                error = message;
            }
        }
        if (isSayed) {
            showTipDialog(isNull(error));
        }
    }

    @Override
    public void checkCanApply(long id) {

    }

    @Override
    public void loginTimeOUT() {

    }

    public void loginout() {

    }

}
