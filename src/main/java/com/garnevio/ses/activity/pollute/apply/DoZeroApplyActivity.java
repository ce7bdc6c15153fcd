/*
 * Collects a ship's pollutant discharge declaration on one form and posts it as a JSON body to the
 * apply endpoint. Defaults come from the logged-in user and from global dictionaries in
 * ConstantsP. The berth arrives as Gson-encoded JSON from PollutionBerthZeroActivity, and the
 * berth then drives a query for service vehicles and ships. Submission is a chain of steps:
 * Saripaar validation, onValidationSucceeded, the presenter's charge query answered through
 * checkIsFree, the toxic-content dialog, the storage check in getStorage, and finally doSubmit.
 * Fields such as poluteTypeBean, selBerth, selShip and selDanger carry each choice forward to the
 * later steps. A failed submit call queues the body in the shared Constants.list and starts a
 * poller that resends it through autusubmit.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import butterknife.ButterKnife;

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
import com.garnevio.ses.activity.pollute.apply.query.PollutionBerthZeroActivity;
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
import com.garnevio.ses.domain.pollutant.PollutionBerthZero;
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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零排放
 */
public class DoZeroApplyActivity extends BaseActivity implements IApplyView, Validator.ValidationListener {

    @NotEmpty(message = "船舶名称不能为空")
    @Order(1)
    EditText beditShipName;//船舶名称


    /**
     * Only a maximum of 20 characters is checked here, so any non-empty value up to that length
     * passes.
     */
    @NotEmpty(message = "请输入MMSI")
    @Length(max = 20, message = "MMSI为9位")
    @Order(2)
    EditText beditMmsi;

    /**
     * Carries no validation rule. Its text is sent as applyBy in doSubmit. It is filled from the
     * login user in initPersonData, or from a contact or partner picked in a dialog.
     */
    EditText tvContact;//联系人

    /**
     * The rule requires exactly 11 characters. Only the length is checked here, not whether the
     * characters are digits.
     */
    @Order(4)
    @NotEmpty(message = "请输入联系电话")
    @Length(max = 11, min = 11, message = "手机长度11位")
    EditText etMobile;//手机号

    //计划靠泊码头
    @Order(5)
    @NotEmpty(message = "请输入计划靠泊码头")
    EditText etKaobodi;

    //污染物种类
    @Order(6)
    @NotEmpty(message = "选择污染物种类")
    EditText etSewageType;

    //污染物细类名称
    EditText etSewageTypeDetail;

    //船舶国籍
    @NotEmpty(message = "选择国籍")
    @Order(8)
    EditText etShipNation;

    //船舶分类
    @NotEmpty(message = "选择船舶分类")
    @Order(9)
    EditText etShipType;


    /**
     * NotEmpty is the only annotation rule. onValidationSucceeded and doSubmit later parse the
     * value as a whole number, and onValidationSucceeded also refuses 0.
     */
    @NotEmpty(message = "请输入在船人数")
    @Order(10)
    EditText etPeopleOnline;//在船人数

    EditText etHoldingTank;

    /**
     * The quantity text is checked with StringUtils.isNumber2, then parsed with BigDecimal in both
     * getStorage and doSubmit. It must therefore stay parseable between the validation and the
     * final submit.
     */
    EditText etSewageNum;
    /**
     * Always offers the items built by initUnitSpinner. Its selected item is sent as the unit
     * field of the declaration.
     */
    Spinner spUnit;
    Button btnSubmit;
    EditText beditRemarks;//备注
    /**
     * The time fields hold yyyy-MM-dd HH:mm:ss text. initLaydate gives arrival and start the
     * current time. The end time stays empty until the user picks one.
     */
    EditText beditArriveTime;//靠泊计划码头时间
    EditText beditStartTime;//作业开始时间
    EditText beditEndTime;//作业结束时间
    /**
     * Shows the company/ship label of the chosen service entry. It is cleared together with
     * selShip when the pollutant type changes.
     */
    EditText etReceiveShip;//服务车船
    ImageView ivBasetitleBack;
    TextView tvBasetitleTitle;


    LinearLayout llBasetitleBack;
    LinearLayout llBtns;
    LinearLayout llRightBtn;
    LinearLayout llPointer;
    LinearLayout llContact;
    LinearLayout llPolluteDetail;

    //顶部查询控件
    LinearLayout searchCardView;
    ImageView cardSearchBack;
    EditText cardSearchEdit;
    ImageView cardSearchImg;
    ImageView searchTextClear;
    ImageButton ibtnBasetitleQuery;
    LinearLayout llBasetitleRoot;

    /**
     * Serves as the loading overlay. loadingNormalDialog and showLoading make it visible with
     * error type 1, and hideLoading removes it.
     */
    EmptyView empty;
    RoundButton btnChooseContact;
    private ActionSheetDialog companyDlg;
    private ActionSheetDialog dialogParter;//往来伙伴
    /**
     * Backs the partner picker. The dialog position indexes this list directly, so it must stay
     * aligned with the names passed to initSelParterDialog.
     */
    private List<MyPartner> mData1 = new ArrayList<>();
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    /**
     * Holds year, 1-based month, day, hour and minute in that order. It is refreshed each time the
     * date-time picker opens, so the range start is the current day.
     */
    int[] today = new int[5];
    /**
     * Holds only an element id and an area name. The id feeds queryServiceShips, querySonPollute,
     * queryIsFree and the locationCode field of the submitted body.
     */
    private PollutionBerthZero selBerth = null;

    /**
     * Filled by queryServiceShips. selShip is an index into this list, and the pollutant-type
     * picker resets both at once.
     */
    private List<ReceiveShip> companyShipList = new ArrayList<>();
    /**
     * -1 means no service entry is picked. The picker ignores a tap on the position that is
     * already selected.
     */
    private int selShip = -1;
    //绑定查询传递过来的实体类
    private FourFreeBean itemBean;

    /**
     * The company/ship picker sets this to 1, and a pollutant-type change with a berth set puts it
     * back to 0. In mode 1, doSubmit requires selShip and adds the receiver ids to the body.
     */
    private int RECEIVE_MODE = 0;//接收模式,0:申报自主处理 1:申报代理服务车船处理
    private DoApplyPresenter presenter;
    /**
     * initPersonData replaces the default "1" with the login user's id plus "_P". The value is the
     * SharedPreferences key read for saved contacts.
     */
    private String userId = "1";
    private ArrayList<CommonDict> nationList = new ArrayList<>();
    private ArrayList<CommonDict> shipTypeList = new ArrayList<>();
    /**
     * Both dictionary choices are read with getKey and getVal in doSubmit and in the tip dialog,
     * so they must be set before submitting. initNation and initPersonData fill them.
     */
    private CommonDict shipNationBean = null;
    private CommonDict shipType = null;
    /**
     * Charge-status text shown inside submitTipDlg. It is rewritten from the isfree code on every
     * call.
     */
    private String Free_default = "免费";

    /**
     * The counter only grows, so each detail view gets a new tag even after earlier ones are
     * deleted.
     */
    private int nowDetialIndex = 0;//当前调出的明细条数量
    /**
     * Maps a detail view's tag to its data. addOneDetail adds entries and the delete button
     * removes them. A berth change and each submitTipDlg call replace the whole map with an empty
     * one.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();

    ArrayList<SonDetail> typeDetailList = new ArrayList<>();

    List<String> solidlistUnit = new ArrayList<>();//固态物质单位
    List<String> liquidistUnit = new ArrayList<>();//液态物质单位
    /**
     * Primary theme colour, used for the wheel divider lines in the date-time picker.
     */
    private int colorTh = -1;
    private ActionSheetDialog contactDlg = null;

    private ActionSheetDialog nationDlg;//国籍
    private ActionSheetDialog shipTypeDlg;//船舶分类
    private ActionSheetDialog dlgPoluteType;//污染物种类
    /**
     * Parallel to the contact dialog's names: tapping position i reads entry i of this list.
     */
    List<ContactBean> contactList = null;
    private Validator validator;


    private List shipTypes = new ArrayList<>();
    private List sUnits = new ArrayList<>();

    /**
     * The toxic-content dialog. A visible one is dismissed before a new one is built in
     * submitTipDlg.
     */
    private TDialog tDialog;

    private TDialog dialogT;
    private TDialog dialogRich;
    private ArrayAdapter<String> adapterUnit = null;

    private CommonDict poluteTypeBean;
    /**
     * Confirmation shown by getStorage when the quantity exceeds 100 and no matching storage
     * capacity is known.
     */
    private SweetAlertDialog tipDialog = null;

    /**
     * Set in the submit error path. autusubmit reads both fields to stop polling after a
     * successful resend.
     */
    private PollingUtil pollingUtil = null;
    private Runnable runnable = null;

    /**
     * -1 means the question has not been answered yet. submitTipDlg resets it to -1, and the
     * dialog's radio group sets 0 or 1.
     */
    private int selDanger = -1;//1->有毒  0->无毒
    /**
     * Name of the toxic substance typed in the dialog. It is sent only when selDanger is 1.
     */
    private String angerouName = "";
    private AlertDialog gpsDialog;

    private String city_name = "";


    /**
     * Prepares the form in a fixed order: views, presenter and validator first, then the
     * dictionary pickers, then the preset berth or default unit, then times, and last the user
     * defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_pollution_zeroapply);
        // Binding must happen before any field access below, because every view field is null
        // until ButterKnife fills it.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("零排放");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new DoApplyPresenter(DoZeroApplyActivity.this);
        colorTh = getResources().getColor(R.color.colorPrimary);

        // A "bean" extra comes from the query screen and preselects the pollutant type and the
        // berth.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && null != bundle.get("bean")) {
            itemBean = (FourFreeBean) bundle.getSerializable("bean");
        }

        // The activity is its own listener, so validate() answers through onValidationSucceeded or
        // onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // The global dictionaries may not be loaded yet. When a list is null or empty, its picker
        // dialog stays null, and the click handlers show a waiting message instead.
        if (ConstantsP.NATION_LIST != null && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }


        if (ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        // initPolutionType is skipped when the global list is null, so its cache fallback runs
        // only when the list is non-null but empty.
        if (ConstantsP.POLUTION_TYPES != null) {
            initPolutionType();
        }


        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());

        // With a bean, initFromMap builds the unit spinner after it sets the type. Without one,
        // the spinner starts from the default unit.
        if (itemBean != null) {

            initFromMap();

        } else {

            initUnitSpinner();

        }
        // These calls run before initPersonData, which then overwrites the nation that initNation
        // defaulted to China whenever the user's own nation code matches an EnumNation type.
        initLaydate();

        //船舶名称/联系人与电话默认登陆人信息
        initPersonData();

    }

    /**
     * 通过查询然后进入申请界面的上传
     */
    private void initFromMap() {
        // Builds the pollutant choice from the bean's service name and id under the POLUTION
        // dictionary type. It then builds a berth from the bean's id and name, since
        // queryServiceShips needs both.
        poluteTypeBean = new CommonDict(itemBean.getService_name(), itemBean.getService_id(), DictAllEnum.POLUTION.getType());
        etSewageType.setText(isNull(itemBean.getService_name()));
        selBerth = new PollutionBerthZero();
        selBerth.setEle_id(itemBean.getId());
        selBerth.setArea_name(itemBean.getName());
        etKaobodi.setText(isNull(itemBean.getName()));
        // The spinner is rebuilt only after poluteTypeBean is set, so the offered unit matches the
        // preselected type.
        initUnitSpinner();
        queryServiceShips();//查询服务单位
    }


    /**
     * 加载默认申请人中的信息
     */
    private void initPersonData() {

        // The preferences key is rebuilt only when a login user exists; otherwise the default
        // stays in place.
        if (ConstantsP.JCJ_LOGIN_USER != null) {

            userId = ConstantsP.JCJ_LOGIN_USER.getUserId() + "_P";

        }
        String nation = null;
        String shipTypeCode = null;
        String shipTypeName = null;
        if (ConstantsP.JCJ_LOGIN_USER != null) {
            String userName = ConstantsP.JCJ_LOGIN_USER.getUserName();
            String mmsi = ConstantsP.JCJ_LOGIN_USER.getMmsi();
            // An empty user name falls back to the MMSI for the contact field.
            if(StringUtils.isStrEmpty(userName)){
                userName=mmsi;
            }
            tvContact.setText(isNull(userName));
            // The people count is copied only when the profile has one, so an existing entry is
            // not blanked.
            if (!checkNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline())) {
                etPeopleOnline.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPeopleOnline()));
            }
            beditShipName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getShipName()));
            beditMmsi.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getMmsi()));
            etMobile.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getPhone()));
            nation = ConstantsP.JCJ_LOGIN_USER.getNation();
            shipTypeCode = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
            shipTypeName = ConstantsP.JCJ_LOGIN_USER.getShipTypeName();
        }
        boolean nationFlag = true;
        if (!checkNull(nation)) {//初始化国籍
            shipNationBean = new CommonDict();
            shipNationBean.setKey(nation);
            for (EnumNation enm : EnumNation.values()) {
                String type = enm.getType();
                if (type.equals(nation)) {
                    shipNationBean.setVal(enm.getName());
                    etShipNation.setText(isNull(enm.getName()));
                    nationFlag = false;
                    break;
                }
            }
        }
        boolean stypeFlag = true;
        // Both the code and the name must be present. If either is missing, the inland-boat
        // default applies, but only when the ship-type dictionary list is non-null.
        if (!checkNull(shipTypeCode) && !checkNull(shipTypeName)) {
            stypeFlag = false;
            shipType = new CommonDict();
            shipType.setKey(shipTypeCode);
            shipType.setVal(shipTypeName);
            etShipType.setText(shipTypeName);
        }


        //初始化船舶分类
        if (stypeFlag && ConstantsP.SHIP_TYPES_LIST != null) {

            shipType = new CommonDict(EnumShipType.INLAND_BOAT.getName(), EnumShipType.INLAND_BOAT.getType(), DictAllEnum.SHIP_TYPE.getType());
            etShipType.setText(EnumShipType.INLAND_BOAT.getName());
        }
        if (nationFlag) {
            etShipNation.setText(EnumNation.CHINA.getName());
            shipNationBean = new CommonDict(EnumNation.CHINA.getName(), EnumNation.CHINA.getType(), DictAllEnum.NATION.getType());

        }

    }

    //初始操作时间
    private void initLaydate() {

        // Seconds are included so this text matches the format the picker writes after it appends
        // ":00".
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        beditArriveTime.setText(time);
        beditStartTime.setText(time);
    }

    /**
     * Replaces any visible tip with a plain-text dialog three quarters of the screen wide. Outside
     * taps and back are both disabled, so only the OK button closes it.
     */
    public void showTipDialog(final String detailStr) {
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
                            TextView msg = viewHolder.getView(R.id.tv_tip);
                            msg.setText(detailStr);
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
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialogT.setCancelable(false);
        dialogT.show();
    }

    /**
     * Builds the same dialog as showTipDialog but passes the text through Html.fromHtml, so tags
     * in detailTip render as styling.
     */
    public void showRichTipDlg(final String detailTip) {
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

                            TextView msg = viewHolder.getView(R.id.tv_tip);
                            msg.setText(Html.fromHtml(detailTip));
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
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialogRich.setCancelable(false);
        dialogRich.show();

    }


    /**
     * 选择车、船
     */
    private void initDlgCompanyShip() {
        // Rebuilds the picker from companyShipList each time it opens. Labels join company and
        // ship with a slash: company A with ship B gives "A/B", ship B alone gives "B", and
        // company A alone gives "A/".
        List<String> shipList = new ArrayList<>();
        for (int i = 0; i < companyShipList.size(); i++) {
            String shipName = companyShipList.get(i).getShipName();
            String comName = companyShipList.get(i).getCompanyName();
            String shipCom = "";
            if (StringUtils.isStrNotEmpty(comName)) {
                shipCom += comName + "/";
            }
            if (StringUtils.isStrNotEmpty(shipName)) {
                shipCom += shipName;
            }
            shipList.add(shipCom);

        }
        String[] names = shipList.toArray(new String[shipList.size()]);
        companyDlg = new ActionSheetDialog(DoZeroApplyActivity.this, names, null);
        companyDlg.title("选择服务车/船").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        companyDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A tap on the entry already selected returns before dismiss, so the dialog
                    // stays open and nothing changes.
                    if (selShip == position) {
                        return;
                    }
                    selShip = position;
                    // Picking an entry switches to service handling. From here on, doSubmit sends
                    // this entry's company and ship ids.
                    RECEIVE_MODE = 1;

                    String comName = "";//公司名称
                    String shipComName = "";//简称

                    String shipName = companyShipList.get(position).getShipName();
                    comName = companyShipList.get(position).getCompanyName();

                    if (StringUtils.isStrNotEmpty(comName)) {
                        shipComName += comName + "/";
                    }
                    if (StringUtils.isStrNotEmpty(shipName)) {
                        shipComName += shipName;
                    }


                    etReceiveShip.setText(shipComName);
                    companyDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        companyDlg.show();
    }

    /**
     * Parses saved contacts stored as a fastjson string under userId and builds a dialog whose
     * positions follow the map's key order. contactList receives the entries in that same order,
     * which keeps each dialog position aligned with its entry. The choose-contact button is hidden
     * when no entries are collected.
     */
    private void initContactPersonDlg() {

        String loginInfo = SharePreferenceUtils.getString(DoZeroApplyActivity.this, userId, "");
        if (StringUtils.isStrNotEmpty(loginInfo)) {
            LinkedHashMap<String, ContactBean> map = (LinkedHashMap) JSON.parse(loginInfo);
            if (map != null) {

                List<String> nameList = new ArrayList<>();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    ContactBean item = map.get(key);
                    String connectName = item.getConnectName();
                    nameList.add(connectName);
                    contactList.add(map.get(key));
                }
                String[] names = nameList.toArray(new String[nameList.size()]);
                contactDlg = new ActionSheetDialog(DoZeroApplyActivity.this, names, null);
                contactDlg.title("选择常用联系人").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
                contactDlg.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            ContactBean contactBean = contactList.get(position);
                            String connectName = contactBean.getConnectName();
                            etMobile.setText(isNull(contactBean.getMobile()));
                            tvContact.setText(isNull(contactBean.getConnectName()));
                            contactDlg.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


        // The button's visibility follows the collected list, whether or not a dialog was built.
        if (contactList == null || contactList.size() == 0) {
            btnChooseContact.setVisibility(View.GONE);
        } else {
            btnChooseContact.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches on resultCode, not requestCode. The berth screen's reply must therefore return
     * result code 0x01, and the profile screen's reply 0x4d. A null Intent returns before the
     * super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 0x01:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String berthStr = bundle.getString("berth");
                    if (berthStr != null) {
                        try {
                            // The berth arrives as JSON in the "berth" extra and is decoded with
                            // Gson.
                            Type listType = new TypeToken<PollutionBerthZero>() {
                            }.getType();
                            PollutionBerthZero berth = new Gson().fromJson(berthStr, listType);
                            if (berth != null) {
                                // Only the element id and area name are copied into a new berth
                                // object.
                                selBerth = new PollutionBerthZero();
                                Long id = berth.getEle_id();
                                if (id == null) {
                                    showTipDialog("要素ID为空");
                                    return;
                                }
                                selBerth.setEle_id(id);//要素id

                                String makeName = berth.getArea_name();

                                selBerth.setArea_name(makeName);//靠泊点功能名称
                                etKaobodi.setText(makeName == null ? "" : makeName);//靠泊点功能名称

                                // The service list depends on both the berth and the pollutant
                                // type, so it is queried again for the new berth.
                                queryServiceShips();

                                // Detail data and views from the previous berth are dropped before
                                // querySonPollute runs with the pollutant key and berth id.
                                // poluteTypeBean must be set at this point, which the berth button
                                // enforces before opening the picker.
                                typeDetailList = new ArrayList<>();
                                llPolluteDetail.removeAllViews();
                                detailHashMap = new HashMap<>();
                                presenter.querySonPollute(poluteTypeBean.getKey(), String.valueOf(id));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            // Coming back from the profile screen reloads the defaults, so edited ship, contact
            // and people data reach the form.
            case 0x4d:
                //完善信息后重新加载
                initPersonData();
                break;
            default:

                break;
        }

        // Reached only when data is non-null, because of the early return at the top.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化单位
    private void initUnitSpinner() {
        // Looks up the chosen pollutant key in ConstantsP.POLUTION_TO_UNIT. With no type selected,
        // no entry in the map, or an empty map, the spinner offers only KG. Example: a key mapped
        // to cubic metre gives a one-item spinner holding that unit.
        List<String> workTypeLists = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0 && poluteTypeBean != null) {
            String type = poluteTypeBean.getKey();
            String unit = ConstantsP.POLUTION_TO_UNIT.get(type);
            if (unit != null) {
                workTypeLists.add(unit);
            }
        }
        if (workTypeLists.size() == 0) {
            workTypeLists.add(PulluteUnitEnum.KG.getName());
        }

        // A new adapter is built on every call, so the selection returns to position 0 and spUnit
        // always has a valid item when the list is non-empty.
        adapterUnit = new ArrayAdapter<>(DoZeroApplyActivity.this, android.R.layout.simple_spinner_item, workTypeLists);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spUnit.setAdapter(adapterUnit);

    }

    /**
     * Builds the partner picker from the names given. Picking a position fills the contact and
     * mobile fields from mData1 at that index.
     */
    private void initSelParterDialog(String[] contacts) {
        dialogParter = new ActionSheetDialog(this, contacts, null);
        dialogParter.title("选择联系人").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        dialogParter.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    MyPartner partner = mData1.get(position);
                    tvContact.setText(partner.getName());
                    etMobile.setText(partner.getMobile());

                    dialogParter.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires selBerth with an id and poluteTypeBean to be set. It shows the loading overlay and
     * requests the first page of up to 100 service entries for that berth and service type.
     */
    public void queryServiceShips() {
        loadingNormalDialog();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);//token

        params.put("eleId", selBerth.getEle_id().longValue(), new boolean[0]);
        params.put("serviceType", poluteTypeBean.getKey(), new boolean[0]);
        params.put("page", 1, new boolean[0]);
        params.put("limit", 100, new boolean[0]);
        Date date = new Date();

        System.out.println("开始="+date.toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_getServiceShip_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject response, String data) {
                try {

                    int code = response.getInt("code");
                    // Code 1001 hands off to fourFreeLoginTimeOut. The finally block still hides
                    // the overlay on this early return.
                    if (1001 == code) {//token过期

                        fourFreeLoginTimeOut();
                        return;
                    }
                    // Only code 200 replaces companyShipList, and only with a non-null parse
                    // result. Any other code keeps the previous list.
                    if (code == 200) {
                        if (response.has("data")) {
                            JSONArray listJson = response.getJSONArray("data");

                            List<ReceiveShip> list = new ArrayList();
                            Type listType = new TypeToken<ArrayList<ReceiveShip>>() {
                            }.getType();
                            try {
                                list = new Gson().fromJson(listJson.toString(), listType);
                                if (list != null) {
                                    companyShipList = list;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        response.getString("msg");
                    }
                } catch (JSONException e) {
                    // A malformed response shows a failure tip, and the finally block still clears
                    // the overlay.
                    showTipDialog("获取信息失败");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only toasts and hides the overlay, so companyShipList keeps its
                // previous entries.
                ToastUtil.makeText(DoZeroApplyActivity.this, "网络故障");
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
     * Fills today with the same fields that onYearMonthDayTimePicker refreshes at its start.
     */
    private void initDateTime() {
        Calendar ca = Calendar.getInstance();//获取年月日时分秒
        today[0] = (ca.get(Calendar.YEAR));
        today[1] = ca.get(Calendar.MONTH) + 1;
        today[2] = ca.get(Calendar.DAY_OF_MONTH);
        today[3] = ca.get(Calendar.HOUR_OF_DAY);
        today[4] = ca.get(Calendar.MINUTE);
    }

    /**
     * Opens a date-time picker whose range starts on the current day. It is preselected to the
     * current hour and minute, and the picked value is written into the given field. The passed-in
     * EditText decides whether the arrival, start or end time changes.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar ca = Calendar.getInstance();//获取年月日时分秒
        try {
            ca.setTime(new Date());
            today[0] = (ca.get(Calendar.YEAR));
            today[1] = ca.get(Calendar.MONTH) + 1;
            today[2] = ca.get(Calendar.DAY_OF_MONTH);
            today[3] = ca.get(Calendar.HOUR_OF_DAY);
            today[4] = ca.get(Calendar.MINUTE);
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
        config.setColor(colorTh);//线颜色
        config.setAlpha(120);
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Builds "year-month-day hour:minute" from the picker's strings, then adds seconds
                // so the text matches the format set by initLaydate.
                String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                timeStr += ":00";
                view.setText(timeStr);
            }
        });
        picker.show();
    }

    /**
     * Behaves exactly like showLoading and is used by this class's own requests.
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
    public void showMessage(String message) {
        ToastUtil.makeTextFast(DoZeroApplyActivity.this, message);
    }

    /**
     * A null or empty input is stored as a new empty list, so this call never leaves
     * typeDetailList null.
     */
    @Override
    public void initPoluteDetailType(ArrayList<SonDetail> details) {
        if (details == null || details.size() == 0) {
            typeDetailList = new ArrayList<>();
            return;
        }
        typeDetailList = details;
    }

    @Override
    public void showMsgDialog(String message) {
        ToastUtil.makeTextFast(this, message);
    }

    /**
     * Gives each detail view a unique integer tag from nowDetialIndex and stores its data under
     * the same key, and delete finds the view again by that tag. Example: adding three details
     * tags them 0, 1 and 2. Deleting 1 removes map key 1 and its view, and the next detail gets
     * tag 3.
     */
    @Override
    public void addOneDetail(PolluteDetail detail) {
        OnePolluteDetailView detailView = new OnePolluteDetailView(this, detail);
        int curIndex = nowDetialIndex++;
        detailHashMap.put(curIndex, detail); /// 当前最新的总的明细记录

        detailView.setTag(curIndex);
        detailView.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer index = (Integer) detailView.getTag();
                detailHashMap.remove(index);//移除数据
                View delView = llPolluteDetail.findViewWithTag(index);
                if (delView != null) {
                    llPolluteDetail.removeView(delView);//移除界面中的视图
                }
            }
        });

        this.llPolluteDetail.addView(detailView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks that the quantity is numeric, then shows a confirmation dialog. Above 15 in ton or
     * cubic-metre units, it shows a too-large warning instead. Example: 20 cubic metres gives the
     * warning, while 20 kg gives the plain confirmation. The buttons of both dialogs only dismiss.
     */
    private void toSubmit() {
        String numStr = etSewageNum.getText().toString();
        boolean isNum = StringUtils.isNumber2(numStr);
        if (!isNum) {
            showTipDialog("请输入有效的数量");
            return;
        }
        // With no selected item the unit stays empty, so the size warning cannot apply.
        int position = spUnit.getSelectedItemPosition();
        String sunit = "";
        if (position != AdapterView.INVALID_POSITION) {
            sunit = adapterUnit.getItem(position);
        }
        try {
            double num = Double.parseDouble(numStr);
            if (num > 15 && (PulluteUnitEnum.TON.getName().equals(sunit) || PulluteUnitEnum.CUBIC_METRE.getName().equals(sunit))) {

                SweetAlertDialog dialog = new SweetAlertDialog(DoZeroApplyActivity.this, SweetAlertDialog.NORMAL_TYPE);
                dialog.setTitleText("提示").setContentText("您填写的数量过大，请确认是否提交？").setConfirmText("确定").setCancelText("取消");
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
                return;
            }
            SweetAlertDialog dialog = new SweetAlertDialog(DoZeroApplyActivity.this, SweetAlertDialog.NORMAL_TYPE);
            dialog.setTitleText("提示").setContentText("确定提交吗？").setConfirmText("确定").setCancelText("取消");
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询船舶的仓容， 用来与实际申报的数据做比较，
     */
    public void getStorage() {
        // Needs a logged-in user for the shipGuid parameter. The response decides whether doSubmit
        // runs directly, after a confirmation, or not at all.
        HttpHeaders headers = new HttpHeaders();//head
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);//token
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid(), new boolean[0]);
        Date date = new Date();
        System.out.println("开始=" + date.toString());
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_SHIP_storage_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject response, String data) {
                try {
                    int code = response.getInt("code");
                    String numStr = etSewageNum.getText().toString();
                    // The quantity is parsed before the response code is checked. It already
                    // passed isNumber2 in onValidationSucceeded.
                    Double xiajiaNum = new BigDecimal(numStr).doubleValue();
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // JSONObject.NULL turns into the text "null", so this test rejects a null
                        // data field as well as a missing one.
                        if (response.has("data") && !"null".equals(String.valueOf(response.get("data")))) {

                            JSONObject dataobj = response.getJSONObject("data");
                            if (dataobj != null) {
                                if (dataobj.has("shipStorageBinVo")) {

                                    JSONArray listJson = dataobj.getJSONArray("shipStorageBinVo");
                                    List<StorageBean> list = new ArrayList();
                                    Type listType = new TypeToken<ArrayList<StorageBean>>() {
                                    }.getType();
                                    try {
                                        list = new Gson().fromJson(listJson.toString(), listType);
                                        // Sums the capacities of all bins whose type equals the
                                        // chosen pollutant key. Example: matching bins of 3.5 and
                                        // 2 give 5.5. Entering 6 then shows a tip and stops, while
                                        // entering 5 goes straight to doSubmit.
                                        Double allNum = 0.0;
                                        if (list != null && list.size() > 0) {

                                            for (int i = 0; i < list.size(); i++) {
                                                String polluteKey = list.get(i).getType();
                                                if (polluteKey.equals(poluteTypeBean.getKey())) {
                                                    String curNum = list.get(i).getPollutantCapacity();
                                                    allNum = allNum + Double.valueOf(curNum);
                                                }
                                            }

                                        }
                                        if (allNum > 0) {
                                            if (xiajiaNum > allNum) {
                                                showTipDialog("污染物数量过大，请重新填写！");
                                                return;
                                            }
                                            doSubmit();
                                        } else {
                                            // When no capacity matches, a quantity above 100 needs
                                            // one confirmation. The dialog's only button submits,
                                            // and dismissing it with back sends nothing.
                                            if (xiajiaNum > 100.0) {

                                                tipDialog = new SweetAlertDialog(DoZeroApplyActivity.this, SweetAlertDialog.NORMAL_TYPE);
                                                tipDialog.setTitleText("提示")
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
                                                return;
                                            }
                                            doSubmit();
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no storage array in the data, the same 100 threshold
                                    // and confirmation apply as when no bin matches.
                                    if (xiajiaNum > 100.0) {

                                        tipDialog = new SweetAlertDialog(DoZeroApplyActivity.this, SweetAlertDialog.NORMAL_TYPE);
                                        tipDialog.setTitleText("提示")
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
                                        return;
                                    }
                                    doSubmit();
                                }
                            }

                        } else {
                            showTipDialog("获取船舶仓容失败");
                        }
                    } else if (1001 == code) {//token过期
                        // An expired token hands off to fourFreeLoginTimeOut. Any other code shows
                        // the server message, which is empty when msg is absent.
                        fourFreeLoginTimeOut();
                    } else {
                        showTipDialog(isNull(response.optString("msg")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A network error only toasts. No submission or dialog follows, so the user must press
            // submit again.
            @Override
            public void onError(Response<String> response) {
                ToastUtil.makeText(DoZeroApplyActivity.this, "网络故障");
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
     * Repeats the type, quantity, service-ship and people checks because it is reached after
     * asynchronous steps and dialogs, then posts the declaration body. Focus on the submit button
     * is turned off here and restored on success or on a network error.
     */
    private void doSubmit() {

        btnSubmit.setFocusable(false);
        if (poluteTypeBean == null) {
            showTipDialog("请选择污染物类型");
            return;
        }
        String numStr = etSewageNum.getText().toString();
        boolean isNum = StringUtils.isNumber2(numStr);
        if (!isNum) {
            showTipDialog("请输入有效的数量");
            return;
        }
        // Mode 1 without a chosen index would make companyShipList.get(-1) fail further down, so
        // it is stopped here with a tip.
        if (RECEIVE_MODE == 1 && selShip == -1) {
            showTipDialog("请选定服务车/船");
            return;
        }
        String mmsi = beditMmsi.getText().toString();
        String peopleOnline = etPeopleOnline.getText().toString();//在船人数
        if (StringUtils.isStrEmpty(peopleOnline)) {
            showTipDialog("请输入在船人数");
            return;
        }

        // -1 marks a failed parse. A typed "-1" is rejected the same way, as is any text that is
        // not an integer.
        int peopleNum = -1;
        try {
            peopleNum = Integer.parseInt(peopleOnline);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (peopleNum == -1) {
            showTipDialog("请输入在船人数");
            return;
        }
        double num = new BigDecimal(numStr).doubleValue();
        String curKey = poluteTypeBean.getKey();
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();//head
        // The source header value is the ConstantsP base with "1" appended. The same value is sent
        // again when autusubmit resends.
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");//固定须传
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);//token

        HttpParams params = new HttpParams();
        final JSONObject json = new JSONObject();
        String tvContactStr = tvContact.getText().toString();
        String mobile = etMobile.getText().toString();
        String shipNameStr = beditShipName.getText().toString();
        try {

            json.put("applyBy", tvContactStr);
            json.put("createdBy", ConstantsP.JCJ_LOGIN_USER.getUserName());//创建人
            json.put("createdId", ConstantsP.JCJ_LOGIN_USER.getUserId());//创建人id
            json.put("phone", mobile);//联系电话
            String receiveComp = "";
            String receiveShip = "";
            // 1 means self-handled and 0 means a service entry receives the pollutant. In mode 0,
            // the receiver company and ship are sent as empty strings.
            int generative_state = 1;
            if (RECEIVE_MODE == 1) {
                generative_state = 0;
                ReceiveShip ship = companyShipList.get(selShip);
                json.put("receiveCompId", ship.getCompanyId());
                json.put("receiveShipId", ship.getGuid());
                receiveComp = ship.getCompanyName();
                receiveShip = ship.getShipName();

            }
            json.put("generative_state", generative_state + "");//产生状态
            json.put("receiveComp", isNull(receiveComp));//服务车/船公司
            json.put("receiveShip", isNull(receiveShip));//服务车/船号

            json.put("shipName", shipNameStr);//船名
            json.put("mmsi", mmsi);//mmsi


            json.put("emissionType", curKey);//排放类型
            json.put("emissionNum", num);//排放数量
            // The unit comes straight from the spinner item. initUnitSpinner keeps that item at a
            // valid position.
            json.put("unit", adapterUnit.getItem(spUnit.getSelectedItemPosition()));//单位
            json.put("locationCode", selBerth.getEle_id());//泊位代码
            json.put("berthName", isNull(selBerth.getArea_name()));//泊位名称
            json.put("BerthTime", beditArriveTime.getText().toString());//靠泊时间
            json.put("applyId", ConstantsP.JCJ_LOGIN_USER.getUserId());//申请人id
            String startTime = beditStartTime.getText().toString();
            String endTime = beditEndTime.getText().toString();
            // Empty start or end times are left out of the body rather than sent as empty strings.
            if (StringUtils.isStrNotEmpty(startTime)) {
                json.put("startTime", startTime);//作业开始时间
            }

            if (StringUtils.isStrNotEmpty(endTime)) {
                json.put("endTime", endTime);//作业结束时间
            }


            json.put("remake", beditRemarks.getText().toString());//备注
            json.put("dataSource", "0");//数据来源
            json.put("applyComId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());//申请单位id
            json.put("peopleOnline", peopleNum);
            json.put("nation", shipNationBean.getKey());//国籍
            json.put("shipType", shipType.getKey());//船舶分类

            //是否含有毒类污染物
            json.put("isAngerou", (selDanger == 1 ? EnumDanger.DANGER : EnumDanger.SAFE).getType());
            // isAngerou maps selDanger 1 to DANGER and any other value to SAFE. The substance name
            // is added only in the toxic case.
            if (selDanger == 1) {
                json.put("angerouName", angerouName);
            }
            json.put("orderType", EnumOrderType.APPLY.getType());
            json.put(ConstantsP.JCJ_SYS_ID_KEY, ConstantsP.JCJ_SYS_ID);//系统标识
            // The same body goes out both as the json form parameter and as the raw JSON string.
            // On failure, this exact JSONObject instance is what gets queued.
            params.put("json", json.toString(), new boolean[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ShipInfo shipInfo = new ShipInfo(mmsi, shipNationBean.getKey(), shipNameStr, shipType.getKey(), shipNationBean.getVal(), shipType.getVal(), peopleOnline, mobile, tvContactStr);
        OkGoUtils.postJsonStringCallback(headers, params, json.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_ADD_Apply_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject response, String data) {
                try {
                    // msg is read before code, so a response without msg lands in the catch block
                    // and shows the generic failure tip.
                    String dataMsg = response.getString("msg");
                    int code = -1;
                    if (response != null && response.has("code")) {
                        code = response.getInt("code");

                        if (1001 == code) {//token过期

                            fourFreeLoginTimeOut();
                            return;
                        }
                    }

                    // On success, focus returns to the submit button. The screen closes only when
                    // the user confirms the success dialog, which cannot be cancelled.
                    if (CodeEnum.CODE_0K.getType() == code) {//

                        btnSubmit.setFocusable(true);
                        SweetAlertDialog dialog2 = new SweetAlertDialog(DoZeroApplyActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog2.setTitleText("")
                                .setContentText("提交成功")
                                .setConfirmText("好的")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        finish();
                                    }
                                });
                        dialog2.setCancelable(false);
                        dialog2.show();


                    } else if (CodeEnum.CODE_99998.getType() == code) {
                        // CODE_99998 and the remaining codes both show the server's message; the
                        // two branches differ only in the title text.
                        AlertDialogUtil.showTipMsg(DoZeroApplyActivity.this, "提示！", dataMsg, "好的");
                    } else {
                        AlertDialogUtil.showTipMsg(DoZeroApplyActivity.this, "提示", dataMsg, "好的");
                    }
                } catch (Exception e) {
                    AlertDialogUtil.showTipMsg(DoZeroApplyActivity.this, "提示", "失败", "好的");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A network failure turns the body into a queued retry: the JSONObject joins the
                // shared Constants.list, polling starts, a toast explains this, and the screen
                // closes.
                btnSubmit.setFocusable(true);

                    System.out.println(json);
                    Constants.list.add(json);
                    System.out.println(Constants.list);

                    // The polling runs on the main looper and retries the body queued by this
                    // submission every 60000 ms (one minute). Each error creates a new PollingUtil and runnable,
                    // and these fields then refer only to the latest one.
                    pollingUtil = new PollingUtil(new Handler(getMainLooper()));
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The membership test turns a tick into a no-op once autusubmit has
                            // removed this body from the queue.
                            if (Constants.list.contains(json)) {
                                autusubmit(json);
                            }
                        }
                    };
                    pollingUtil.startPolling(runnable, 60000, true);

                    ToastUtil.makeText(DoZeroApplyActivity.this, "网络故障，您本次提交内容已保存，网络通畅时将自动提交！");
                hideLoading();
                finish();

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
     * Resends one queued declaration. On a success code it is removed from the shared queue by
     * identity lookup. Once it is removed, the poller stored in this activity is stopped.
     */
    private void autusubmit(JSONObject jsonObject) {
        // The token constant is read at resend time, so a token refreshed since the first attempt
        // is used.
        HttpHeaders headers = new HttpHeaders();//head
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");//固定须传
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);//token


        HttpParams params = new HttpParams();
        final JSONObject json = jsonObject;
        params.put("json", jsonObject.toString(), new boolean[0]);
        OkGoUtils.postJsonStringCallback(headers, params, jsonObject.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_ADD_Apply_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject response, String data) {
                try {
                    String dataMsg = response.getString("msg");
                    int code = -1;
                    if (response != null && response.has("code")) {
                        code = response.getInt("code");
                        // Any other code, a missing code, or a network error leaves the body
                        // queued, so the next tick tries again.
                        if (CodeEnum.CODE_0K.getType() == code) {//
                            Constants.list.remove(Constants.list.indexOf(json));
                            pollingUtil.endPolling(runnable);



                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                System.out.println("网络故障");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    public void loginTimeOUT() {

    }

    /**
     * Returns null instead of throwing when content does not parse as a JSON object.
     */
    @Override
    public JSONObject isJson(String content) {
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces any showing instance. The positive button opens the system location settings for a
     * result with request code 0x377.
     */
    @SuppressWarnings("deprecation")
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
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0x377);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Stores the list for the picker and preselects the entry whose key equals China's type. Names
     * are built in list order, so a picked position indexes nationList directly. Without a China
     * entry, the field keeps its current value.
     */
    public void initNation(ArrayList<CommonDict> list) {
        List<String> nationLists = new ArrayList<>();
        this.nationList = list;
        //设置默认值中国
        String nationKey = EnumNation.CHINA.getType();
        for (int i = 0; i < list.size(); i++) {
            CommonDict cur = list.get(i);
            String type = cur.getKey();
            if (type.equals(nationKey)) {
                shipNationBean = cur;
                etShipNation.setText(isNull(shipNationBean.getVal()));
            }
            nationLists.add(cur.getVal());
        }

        String[] names = nationLists.toArray(new String[nationLists.size()]);
        nationDlg = new ActionSheetDialog(this, names, null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nationList.get(position);//现在选择的国籍
                    String nationStr = shipNationBean.getVal();
                    etShipNation.setText(isNull(nationStr));
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only sets up the picker; unlike initNation it preselects nothing, leaving the default choice
     * to initPersonData.
     */
    public void initShipType(ArrayList<CommonDict> list) {
        List<String> ships = new ArrayList<>();
        this.shipTypeList = list;

        for (int i = 0; i < list.size(); i++) {
            CommonDict cur = list.get(i);
            String val = cur.getVal();
            ships.add(val);
        }
        String[] names = ships.toArray(new String[ships.size()]);
        shipTypeDlg = new ActionSheetDialog(this, names, null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String nationStr = shipType.getVal();
                    etShipType.setText(isNull(nationStr));
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When the global list is empty, falls back to a Gson list cached in SharedPreferences and
     * stores it back into ConstantsP.POLUTION_TYPES. With no data at all, dlgPoluteType stays null
     * and the type field shows a loading message.
     */
    public void initPolutionType() {
        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
            String cachedJson = SharePreferenceUtils.getString(this, ConstantsP.CACHE_POLUTION_TYPES_LIST, "");
            if (StringUtils.isStrNotEmpty(cachedJson)) {
                Type listType = new TypeToken<ArrayList<CommonDict>>() {
                }.getType();
                try {
                    ArrayList<CommonDict> cachedList = new Gson().fromJson(cachedJson, listType);
                    if (cachedList != null) {
                        ConstantsP.POLUTION_TYPES = cachedList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
            return;
        }
        List<String> poluteTypeStrLists = new ArrayList<>();
        for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
            CommonDict cur = ConstantsP.POLUTION_TYPES.get(i);
            String val = cur.getVal();
            poluteTypeStrLists.add(isNull(val));
        }

        String[] names = poluteTypeStrLists.toArray(new String[poluteTypeStrLists.size()]);
        dlgPoluteType = new ActionSheetDialog(this, names, null);
        dlgPoluteType.title("选择污染物类型").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        dlgPoluteType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Picking a type rebuilds the unit spinner for it. When a berth was already
                    // chosen, it also clears the berth and the service choices, because the berth
                    // picker and the service query both used the old type's key.
                    poluteTypeBean = ConstantsP.POLUTION_TYPES.get(position);
                    initUnitSpinner();


                    String poluteType = poluteTypeBean.getVal();
                    etSewageType.setText(isNull(poluteType));
                    if (selBerth != null) {
                        selBerth = null;
                        etKaobodi.setText("");
                        showTipDialog("您变更了污染物类型,请重新选择计划靠泊码头");

                        //靠泊码头已清空，服务车船也一并清空
                        selShip = -1;
                        RECEIVE_MODE = 0;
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
     * 有毒提示
     *
     * @param isfree 是否收费
     */
    public void submitTipDlg(final long isfree) {
        // The charge code 0 reads as free, 1 reads as charged, and any other value, for example 2,
        // reads as not specified.
        if (tDialog != null && tDialog.isVisible()) {
            tDialog.dismiss();
        }
        if (isfree == 0) {
            Free_default = "免费";
        } else if (isfree == 1) {
            Free_default = "收费";
        } else {
            Free_default = "未明确是否收费";
        }
        // Each opening starts with no toxic answer, no substance name and an empty detail map.
        angerouName = "";//危险物名称复位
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
                        // The summary names the ship type, pollutant type and charge status in
                        // coloured font tags. shipType and poluteTypeBean must be non-null here.
                        String tipStr = "       ";
                        tipStr += ("贵船为")
                                .concat("<font color='#0EA997'>").concat(isNull(shipType.getVal())).concat("</font>")
                                .concat("排放的污染物种类为").concat("<font color='#0EA997'>").concat(isNull(poluteTypeBean.getVal())).concat("</font>");
                        tipStr += "，根据相关政策，此次接收为<font color='#0EA997'>" + Free_default + "</font>";
                        TextView tvcontent = viewHolder.getView(R.id.tv_content);
                        tvcontent.setText(Html.fromHtml(tipStr));//启用html


                        RadioGroup rgroup = viewHolder.getView(R.id.ll_check);
                        // The listener is attached before rgroup.check below, so a preset choice
                        // also sets selDanger and shows or hides the detail area.
                        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                boolean flag = viewHolder.<RadioButton>getView(R.id.ck_sel_has).isChecked();
                                if (flag) {
                                    selDanger = 1;
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.VISIBLE);

                                } else {
                                    viewHolder.getView(R.id.ll_detail_main).setVisibility(View.GONE);
                                    selDanger = 0;
                                }
                            }
                        });

                        // Keys map to local codes. Sewage (0) hides the toxic option and presets
                        // non-toxic. Oilsewage (2), toxicliquid (5) and badoil (4) hide the
                        // non-toxic option and preset toxic. Rubbish (1), otherrubbish (3) and
                        // unknown keys show both options with nothing preset.
                        int checkId = -1;
                        String selKey = poluteTypeBean.getKey();

                        if (!checkNull(selKey)) {
                            int type = -1;
                            switch (selKey) {
                                case "sewage"://黑水
                                    type = 0;
                                    break;
                                case "oilsewage"://含油污水
                                    type = 2;
                                    break;
                                case "toxicliquid"://有毒液体
                                    type = 5;
                                    break;
                                case "rubbish"://生活垃圾
                                    type = 1;
                                    break;
                                case "otherrubbish"://其他垃圾
                                    type = 3;
                                    break;
                                case "badoil"://残油废油
                                    type = 4;
                                    break;
                            }
                            switch (type) {
                                case 0:
                                    viewHolder.getView(R.id.ck_sel_has).setVisibility(View.GONE);
                                    checkId = R.id.ck_sel_no;
                                    break;
                                case 2:
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    checkId = R.id.ck_sel_has;
                                    break;
                                case 5:
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    checkId = R.id.ck_sel_has;
                                    break;
                                case 4:
                                    viewHolder.getView(R.id.ck_sel_no).setVisibility(View.GONE);
                                    checkId = R.id.ck_sel_has;
                                    break;
                            }
                        }
                        if (checkId != -1) {
                            rgroup.check(checkId);
                        }
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_confirm, R.id.iv_close_1, R.id.et_ship_type)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_confirm://提交报文
                                // Confirm repeats the key mapping as a guard: sewage may not be
                                // toxic, while oilsewage, toxicliquid and badoil must be. Any tip
                                // returns early and leaves the dialog open.
                                if (selDanger == -1) {
                                    showTipDialog("请选择是否含有毒类污染物");
                                    return;
                                } else {//判断是否有张冠李戴情况
                                    String selKey = poluteTypeBean.getKey();
                                    if (!checkNull(selKey)) {
                                        int type = -1;
                                        switch (selKey) {
                                            case "sewage"://黑水
                                                type = 0;
                                                break;
                                            case "oilsewage"://含油污水
                                                type = 2;
                                                break;
                                            case "toxicliquid"://有毒液体
                                                type = 5;
                                                break;
                                            case "rubbish"://生活垃圾
                                                type = 1;
                                                break;
                                            case "otherrubbish"://其他垃圾
                                                type = 3;
                                                break;
                                            case "badoil"://残油废油
                                                type = 4;
                                                break;
                                        }
                                        switch (type) {
                                            case 0:

                                                if (selDanger == 1) {
                                                    showTipDialog("只允许排放无毒污水");
                                                    return;
                                                }
                                                break;
                                            case 2:
                                                if (selDanger == 0) {
                                                    showTipDialog("含有污水为有毒类污染物");
                                                    return;
                                                }
                                                break;
                                            case 5:
                                                if (selDanger == 0) {
                                                    showTipDialog("排放的污染物为有毒类污染物");
                                                    return;
                                                }
                                                break;
                                            case 4:
                                                if (selDanger == 0) {
                                                    showTipDialog("残油废油为有毒类污染物");
                                                    return;
                                                }
                                                break;
                                        }
                                    }
                                }

                                // A toxic answer requires a substance name that is not blank after
                                // trimming.
                                if (selDanger == 1) {
                                    angerouName = ((EditText) viewHolder.getView(R.id.et_danger_detail)).getText().toString().trim();
                                    if (checkNull(angerouName)) {
                                        showTipDialog("请添加并填写明细");
                                        return;
                                    }
                                }

                                // getStorage starts the asynchronous capacity check and the dialog
                                // closes at once, so the rest of the chain runs in that request's
                                // callback.
                                getStorage();//判断提交的污染物数量是否合理
                                tDialog.dismiss();
                                break;
                            // Opens the ship-type picker from inside the dialog, or reports that
                            // the dictionary is still loading.
                            case R.id.et_ship_type://船舶分类选择
                                if (shipTypeDlg != null) {
                                    shipTypeDlg.show();//船舶分类选择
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
     * Dispatches clicks by view id. Pickers that depend on dictionaries show a waiting message
     * while their dialog is still null.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //自定义联系人
            case R.id.ll_contact:
                // The contact dialog opens only when both the list and the dialog exist.
                if (contactList != null) {
                    if (contactDlg != null) {
                        contactDlg.show();
                    }
                }

                break;
            //切换船舶，更换信息
            case R.id.bt_switch_ship:
                // Request code 0x4d is used here, but the reload in onActivityResult keys on the
                // returned result code.
                Intent intent = new Intent(this, PerfectUserInfoAc.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("from", "apply");
                startActivityForResult(intent, 0x4d);
                break;

            case R.id.et_sewage_type0://污染物类型选择
                if (dlgPoluteType != null) {
                    dlgPoluteType.show();
                } else {
                    showMessage("加载中...");
                }

                break;

            // Nation and ship type cannot be picked on this form; both taps point the user to the
            // switch-ship action.
            case R.id.et_ship_type0:
                showTipDialog("您可以点击更换船舶，填写信息");

                break;

            case R.id.et_shipNation:
                showTipDialog("您可以点击更换船舶，填写信息");

                break;


            case R.id.et_receive_ship://选择车船
                // An empty service list, for example before a berth is chosen, shows a tip instead
                // of an empty picker.
                if (companyShipList.size() == 0) {
                    showTipDialog("暂无可选车/船");
                } else {
                    initDlgCompanyShip();
                }
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_submit:
                // Runs the annotation rules. Control continues in onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
                break;
            case R.id.btn_choose_berth:
                // A berth can be chosen only with a known ship position and a pollutant type. The
                // berth screen's reply is handled in onActivityResult under result code 0x01.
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
                String key = poluteTypeBean.getKey();
                startActivityForResult(new Intent(this, PollutionBerthZeroActivity.class), 0x01);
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
        }
    }

    /**
     * NotEmpty必填校验
     * Length 长度校验
     */
    @Override
    public void onValidationSucceeded() {
        // After the annotation rules pass, the type, quantity and people count are checked again.
        // The people count must parse to a whole number other than 0, so "0" is refused. The
        // charge query then starts with the pollutant key and berth id and answers through
        // checkIsFree.
        if (poluteTypeBean == null) {
            showTipDialog("请选择污染物类型");
            return;
        }
        String numStr = etSewageNum.getText().toString();
        boolean isNum = StringUtils.isNumber2(numStr);
        if (!isNum) {
            showTipDialog("请输入有效的数量");
            return;
        }
        String peopleOnline = etPeopleOnline.getText().toString().trim();
        boolean isNUM = StringUtils.isNumber(peopleOnline);
        if (!isNUM) {
            showTipDialog("请填写在船人数");
            return;
        }

        //校验人数
        long peo = -1;
        try {
            peo = Long.parseLong(peopleOnline);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (peo == -1 || peo == 0) {
            showTipDialog("请填写在船人数");
            return;
        }


        String key = poluteTypeBean.getKey();
        presenter.queryIsFree(key, selBerth.getEle_id());//查询是否收费

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Marks each failing EditText with its own message, but only the last collected message
        // appears in the tip dialog.
        boolean isTip = false;
        String sMsg = "";
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                isTip = true;
                sMsg = message;

            }
        }
        if (isTip) {
            showTipDialog(isNull(sMsg));
        }


    }

    /**
     * Presenter callback for the charge query. The returned code opens submitTipDlg, which is the
     * next step of the submit chain.
     */
    @Override
    public void checkIsFree(long isFree) {
        submitTipDlg(isFree);
    }

    @Override
    public void checkCanApply(long canApply) {

    }

    public void loginout() {
        //登出
    }
}
