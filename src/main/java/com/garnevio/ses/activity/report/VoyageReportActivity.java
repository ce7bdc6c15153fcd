/*
 * Collects and submits a vessel traffic report from an Android form: ship name, type, length,
 * height, draught, destination area and berth, ETA, contact phone, cargo and headcount. onCreate
 * pre-fills fields from static values in Constants and, when started with from=plan, from a
 * serialized PilotagePlan. It then asks VoyageReportPresenter for ship details and the area list,
 * and the IVoyageView methods initShipInfoByMmsi, initAreaSpinner and initBaseInfo fill the form
 * from the data they receive. Ship type, berth and cargo type are picked on separate screens whose
 * JSON replies arrive in onActivityResult and are kept in selShipType, selGoalPort and
 * selGoodsType. Pressing submit runs the Saripaar validator, and only on success does doSubmit
 * check the remaining rules and pass two parameter sets to the presenter.
 */
package com.garnevio.ses.activity.report;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.ReportAreaEnum;
import com.garnevio.ses.domain.report.DockBean;
import com.garnevio.ses.domain.report.GoodsTypeBean;
import com.garnevio.ses.domain.report.PilotagePlan;
import com.garnevio.ses.domain.report.ReportArea;
import com.garnevio.ses.domain.report.RoundPlanShip;
import com.garnevio.ses.domain.report.ShipBaseInfoBean;
import com.garnevio.ses.domain.report.ShipType;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.voyageReport.IVoyageView;
import com.garnevio.ses.mvp.voyageReport.VoyageReportPresenter;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.angmarch.views.NiceSpinner;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.DateUtil;
import org.json.JSONArray;
import org.json.JSONObject;

public class VoyageReportActivity extends BaseActivity implements
        Validator.ValidationListener, IVoyageView, OnDateSetListener,
        TimePicker.OnTimeSelectListener {

    /**
     * Shared by every instance. onTimeSelect writes the ETA with it and onViewClicked parses the
     * ETA back with the same pattern, so a time picked earlier is preselected when the picker
     * opens again.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Builds the picker's day labels for any day other than today or tomorrow, giving month, day
     * and weekday in the Chinese locale.
     */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat(
            "MM月dd日  E", Locale.CHINA);
    @BindView(R.id.llBasetitleBack)
    LinearLayout llBasetitleBack;//返回上一页
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.llRightBtn)
    LinearLayout llRightBtn;//右侧按钮容器
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.llBasetitleRoot)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.scMain)
    ScrollView scMain;
    /**
     * Holds the Chinese ship name that doSubmit sends; a name whose first character is outside the
     * CJK range is shown in tvEnName instead.
     */
    @BindView(R.id.et_shipName)
    MClearEditText tvShipName;//船舶名
    @BindView(R.id.tvEnName)
    TextView tvEnName;//船舶名
    @BindView(R.id.llEnName)
    LinearLayout llEnName;//船舶名
    /**
     * Validated first in Saripaar order. The text is set only by picker results or server data,
     * and doSubmit also requires selShipType, so non-empty text on its own does not let a report
     * through.
     */
    @BindView(R.id.et_shipType)
    @Order(1)
    @NotEmpty(message = "船舶类型不能为空")
    MClearEditText etShipType;//船舶类型
    @BindView(R.id.bt_ship_type)
    Button btShipType;
    @BindView(R.id.et_shiplength)
    @Order(2)
    @NotEmpty(message = "船舶长度不能为空")
    MClearEditText etShiplength;//船长
    @BindView(R.id.et_maxheight)
    MClearEditText etMaxheight;//最大高度
    @BindView(R.id.et_deep)
    @Order(6)
    @NotEmpty(message = "请填写船舶吃水")
    MClearEditText etDeep;//吃水
    @BindView(R.id.spArea)
    NiceSpinner spArea;//水域
    @BindView(R.id.et_goalPort)
    MClearEditText etGoalPort;//目的港口
    @BindView(R.id.bt_dock)
    Button btDock;
    @BindView(R.id.et_eta)
    MClearEditText etEta;//预计到港时间
    @BindView(R.id.ivGoalPort)
    ImageView ivGoalPort;//红星
    /**
     * Must be exactly 11 characters, start with 1 and have a second digit from 3 to 9 followed by
     * nine digits; a number whose second digit is 2 fails the pattern rule even though its length
     * is right.
     */
    @BindView(R.id.et_contact)
    @Order(7)
    @NotEmpty(message = "请填写手机号码")
    @Length(min = 11, max = 11, message = "手机长度11位")
    @Pattern(regex = "^[1][3,4,5,6,7,8,9][0-9]{9}$", message = "手机格式错误")
    MClearEditText etContact;//移动电话
    @BindView(R.id.et_goodsType)
    MClearEditText etGoodsType;//货物类型
    @BindView(R.id.bt_goodsType)
    Button btGoodsType;
    @BindView(R.id.et_goodNum)
    MClearEditText etGoodNum;//货物数量
    @BindView(R.id.et_personNum)
    MClearEditText etPersonNum;//人数
    @BindView(R.id.llBtns)
    LinearLayout llBtns;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.cardSearchImg)
    ImageView cardSearchImg;
    @BindView(R.id.cardSearchEdit)
    EditText cardSearchEdit;
    @BindView(R.id.cardSearchBack)
    ImageView cardSearchBack;
    @BindView(R.id.searchTextClear)
    ImageView searchTextClear;
    @BindView(R.id.searchCardView)
    LinearLayout searchCardView;
    /**
     * Same order as the spinner's adapter entries, so a spinner index can be used directly as an
     * index into this list.
     */
    private ArrayList<ReportArea> listArea = new ArrayList<>();
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Stays -1 only until selArea first runs, because every branch of selArea sets it to 1;
     * doSubmit refuses to send while it is still -1.
     */
    private int areaType = -1;
    /**
     * Compared with each ReportArea's guid in selArea to single out the two built-in areas that
     * take a typed destination port.
     */
    private String AREA_ONE_Guid = ReportAreaEnum.CHANGJING_ESTUARY
            .getArea_code();
    private String AREA_TWO_Guid = ReportAreaEnum.UPPER_REACHES_JIANGSU
            .getArea_code();
    /**
     * Kept so selEtaTime can skip building a second dialog while one is already visible.
     */
    TimePickerDialog mDialogAll;
    Drawable redStar = null;
    private VoyageReportPresenter vPresenter;
    private Validator validator;
    /**
     * Set from the "from" extra; the value "plan" turns on plan pre-filling and makes ship-type
     * matching in initShipTypeByQuery looser.
     */
    private String FROM = "";
    /**
     * Destination text from the plan, used to preselect the area spinner and to fill the goal port
     * in initAreaSpinner; stays empty when the plan has none.
     */
    private String planMDD = "";
    private FindResult selShip = null;
    /**
     * Only checked for null: initShipInfoByMmsi copies plan values without server data only when
     * both this and selPlan are set.
     */
    private RoundPlanShip selInfoShip = null;
    private PilotagePlan selPlan = null;
    /**
     * Built once by initTimeDialog and reused each time the ETA field is tapped.
     */
    private TimePicker mTimePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_voyage_report);
        // Must run before any view field is used; every later step in onCreate writes to bound
        // views.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("发起VTS报告");
        // Pan mode keeps the focused input visible above the keyboard without resizing the scroll
        // layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        vPresenter = new VoyageReportPresenter(this);
        redStar = getResources().getDrawable(R.drawable.ic_red_star_small);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String from = bundle.getString("from");
            if (from != null) {
                FROM = from;
            }
        }
        // Plan extras are read before the Constants defaults below, so a non-empty Constants ship
        // length overwrites the plan length set in initPlanVoyage.
        if ("plan".equals(FROM)) {
            Serializable shipInfo = getIntent().getSerializableExtra("shipInfo");
            Serializable ship = getIntent().getSerializableExtra("ship");
            Serializable pilotagePlan = getIntent().getSerializableExtra(
                    "selPlan");
            if (shipInfo != null) {
                selInfoShip = (RoundPlanShip) shipInfo;
            }
            if (ship != null) {
                selShip = (FindResult) ship;
            }
            if (pilotagePlan != null) {
                selPlan = (PilotagePlan) pilotagePlan;
            }
            initPlanVoyage();
        }
        if (StringUtils.isStrNotEmpty(Constants.VoyageReport_SHIP_LENGTH)) {
            etShiplength.setText(Constants.VoyageReport_SHIP_LENGTH);
        }
        // The contact field is filled even with an empty string; only null is skipped.
        if (Constants.LOGIN_CONNECT_NAME != null) {
            etContact.setText(Constants.LOGIN_CONNECT_NAME);
        }
        if (StringUtils.isStrNotEmpty(Constants.VoyageReport_SHIP_MAX_DRAFT)) {
            etDeep.setText(Constants.VoyageReport_SHIP_MAX_DRAFT);
        }
        // A stored name of "." is skipped entirely, leaving both name views empty.
        if (StringUtils.isStrNotEmpty(Constants.VoyageReport_SHIP_NAME)) {
            if (!".".equals(Constants.VoyageReport_SHIP_NAME)) {
                // Only the first character is tested. For example a name starting with a CJK
                // ideograph goes into the editable field, while one starting with a Latin letter
                // leaves that field empty and is shown read-only in the English-name row.
                if (isLetterDigitOrChinese(Constants.VoyageReport_SHIP_NAME.substring(0, 1))) {
                    this.tvShipName.setText(Constants.VoyageReport_SHIP_NAME);
                } else {
                    this.tvShipName.setText("");
                    llEnName.setVisibility(View.VISIBLE);
                    this.tvEnName.setText(Constants.VoyageReport_SHIP_NAME);
                }
            }
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Both presenter requests are started here, and their results reach the view callbacks
        // later. The validator is set up first so that submit works once the form is filled.
        vPresenter.getShipInfoByMmsi();
        vPresenter.getDictByArea();
        initTimeDialog();
    }

    /**
     * 初始化计划船
     */
    private void initPlanVoyage() {
        // Copies the plan's destination text into planMDD for initAreaSpinner and writes the
        // plan's CD value into the ship length field.
        if (selPlan != null) {
            String mdd = selPlan.getMDD();
            if (StringUtils.isStrNotEmpty(mdd)) {
                planMDD = mdd;
            }
            etShiplength.setText(isNull(selPlan.getCD()));
        }
    }

    @Override
    public void initAreaSpinner(ArrayList<ReportArea> list) {
        List<String> arealist = new ArrayList<String>();
        // A null or empty server list is replaced so the two built-in areas can still be appended.
        // A non-empty list is changed in place.
        if (list == null || list.size() == 0) {
            list = new ArrayList<ReportArea>();
        }
        // The two fixed areas always come after the server's areas, so the spinner never has fewer
        // than two entries.
        list.add(new ReportArea(ReportAreaEnum.CHANGJING_ESTUARY.getArea_name(), ReportAreaEnum.CHANGJING_ESTUARY.getArea_code()));
        list.add(new ReportArea(ReportAreaEnum.UPPER_REACHES_JIANGSU.getArea_name(), ReportAreaEnum.UPPER_REACHES_JIANGSU.getArea_code()));
        listArea = list;
        int pos = 0;
        // When several area names occur in planMDD, the last match wins. For example with areas
        // [X, Y, ...] and planMDD "Y-Z", pos ends at 1; with no match pos stays 0.
        for (int i = 0; i < list.size(); i++) {
            String ttt = list.get(i).getArea_name();
            arealist.add(ttt);
            if (planMDD != null && planMDD.contains(ttt)) {
                pos = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                VoyageReportActivity.this, R.layout.spinner_list_item,
                arealist);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spArea.setAdapter(adapter);
        // Each user selection runs selArea, which clears the goal port and any chosen berth before
        // applying the rules for the new area.
        spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selArea(position);
                System.out.println("listArea=" + listArea.get(position).getArea_name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (arealist.size() > 0) {
            if (pos != 0) {
                // The spinner starts on the first entry, so the index is set only when it differs.
                spArea.setSelectedIndex(pos);//这个没有自动跳到
            }
            // Called directly, because the spinner does not report the initial selection. It must
            // come before the goal-port fill below, since selArea clears that field.
            selArea(pos);
        }
        // Splits the plan destination on "-" and types its first part as the goal port. For
        // example "A-B" gives "A", but "A" alone has no second part and leaves the field empty.
        // Areas and destinations containing 张家港 are skipped because they take a berth from the
        // dock picker instead.
        if (notNull(planMDD) && arealist.size() > 0 && !String.valueOf(arealist.get(pos)).contains("张家港")) {
            String[] mdds = planMDD.split("-");
            if (mdds != null && mdds.length > 1 && !planMDD.contains("张家港")) {
                etGoalPort.setText(isNull(mdds[0]));
            }
        }
    }

    private void initTimeDialog() {
        // The last argument makes this activity the listener, so a confirmed choice arrives in
        // onTimeSelect.
        mTimePicker = new TimePicker.Builder(this, 96, this)
                .setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(1517771651000L, 2524747866000L)
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker view, int field, int value, long timeMillis) {
                        // For field 32 the label depends on the day offset from now: 0 gives "今天",
                        // 1 gives "明天", and any other offset uses mDateFormat. Every other field
                        // uses the default formatter.
                        if (field == 32) {
                            int off = DateUtil.getDayOffset(timeMillis, System.currentTimeMillis());
                            if (off == 0) {
                                return "今天";
                            } else if (off == 1) {
                                return "明天";
                            } else {
                                return mDateFormat.format(timeMillis);
                            }
                        }
                        return super.format(view, field, value, timeMillis);
                    }
                }).create();
    }

    /**
     * 判断是否全部为中文字符
     */
    public boolean isLetterDigitOrChinese(String str) {
        String regex = "^[\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    /**
     * 提交后台
     */
    public void doSubmit() {
        // Runs only after Saripaar validation succeeds. Its own checks run in order (name, ship
        // type, area, and berth for 张家港 areas), and the first one that fails shows a toast and
        // stops without sending anything.
        String shipNameCn = tvShipName.getText().toString().trim();
        // An empty name or one starting with a non-CJK character is rejected, so a name shown only
        // in the English-name row must be retyped in Chinese.
        if(StringUtils.isStrEmpty(shipNameCn)||!isLetterDigitOrChinese(shipNameCn.substring(0, 1))){
            showMessage("请输入中文船名");
            return;
        }
        HttpParams mParams = new HttpParams();
        // mParams2 gets only the ship's own attributes (name, MMSI, type code and name, length,
        // draught, height); the voyage fields go into mParams alone.
        HttpParams mParams2 = new HttpParams();
        mParams.put("shipNameCn", shipNameCn);
        mParams2.put("shipNameCn", shipNameCn);
        mParams2.put("mmsi", Constants.BIND_SHIP_MMSI);
        // Text in the ship-type field is not enough; a ShipType object must have been set by the
        // picker, by server data or by initShipTypeByQuery.
        if (selShipType == null) {
            showMessage("请选择船舶类型");
            return;
        }
        mParams.put("shipType", selShipType.getShip_code());// 船舶类型
        mParams2.put("shipType", selShipType.getShip_code());// 船舶类型
        mParams2.put("shipTypeName", selShipType.getShip_code_cn());// 船舶类型
        String shipLength = etShiplength.getText().toString();
        if (StringUtils.isStrNotEmpty(shipLength)) {
            mParams.put("shipLength", shipLength);
            mParams2.put("shipLength", shipLength);
        }
        String deep = etDeep.getText().toString();
        if (StringUtils.isStrNotEmpty(deep)) {
            mParams.put("deep", deep);
            mParams2.put("deep", deep);
        }
        String maxHeight = etMaxheight.getText().toString();
        if (StringUtils.isStrNotEmpty(maxHeight)) {
            mParams.put("maxHeight", maxHeight);
            mParams2.put("maxHeight", maxHeight);
        }
        mParams.put("areaType", areaType);// 水域类型
        if (areaType == -1) {
            showMessage("请选择目的港");
            return;
        }

        // The spinner index is used directly on listArea, which holds the same order as the
        // adapter built in initAreaSpinner.
        int checkedReadRadioButtonId = spArea.getSelectedIndex();
        if (checkedReadRadioButtonId == -1) {
            showMessage("请选择目的港");
            return;
        }
        ReportArea rArea = listArea.get(checkedReadRadioButtonId);
        mParams.put("area", rArea.getGuid());// 区域
        // For 张家港 areas, goalPort is the guid of the berth picked in QueryDockActivity. For other
        // areas it is the trimmed text the user typed, and it is left out when empty.
        if (rArea.getArea_name().contains("张家港")) {
            // 区域的id
            if (selGoalPort == null) {
                showMessage("请输入码头信息");
                return;
            } else {
                mParams.put("goalPort", selGoalPort.getGuid()); // 目的港
            }
        } else {
            String goalPort = etGoalPort.getText().toString();
            if (StringUtils.isStrNotEmpty(goalPort)) {
                mParams.put("goalPort", goalPort.trim());
            }
        }
        String eta = etEta.getText().toString();
        if (StringUtils.isStrNotEmpty(eta)) {
            mParams.put("eta", eta);// 预计到达时间
        }
        String contact = etContact.getText().toString();
        if (StringUtils.isStrNotEmpty(contact)) {
            mParams.put("contact", contact);// 联系方式
        }
        if (selGoodsType != null) {// 货物
            mParams.put("goodType", selGoodsType.getGood_code());
        }
        String goodNum = etGoodNum.getText().toString();
        if (StringUtils.isStrNotEmpty(goodNum)) {
            mParams.put("goodNum", goodNum);// 货物数量
        }
        String personNum = etPersonNum.getText().toString();
        if (StringUtils.isStrNotEmpty(personNum)) {
            mParams.put("personNum", personNum);// 人数
        }
        // Optional fields that are empty are left out of both parameter sets instead of being sent
        // blank.
        vPresenter.toSubmit(mParams, mParams2);
    }

    /**
     * Reset by selArea on every area change, so a berth picked under one area is never submitted
     * with another.
     */
    DockBean selGoalPort;
    GoodsTypeBean selGoodsType;
    ShipType selShipType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android's RESULT_CANCELED is also 0, so this check stops a cancelled pick with no data
        // from reaching case 0.
        if (data == null) {
            return;
        }
        // The branch is chosen by resultCode, not requestCode, so a payload is read only when the
        // returning screen finished with result 0 (goods), 1 (berth) or 2 (ship type).
        switch (resultCode) {
            case 0:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String goodsType = bundle.getString("goodsType");
                    if (goodsType != null) {
                        try {
                            // A payload that fails to parse is ignored, and any earlier goods
                            // selection stays as it was.
                            Type type = new TypeToken<GoodsTypeBean>() {
                            }.getType();
                            GoodsTypeBean fromJson = new Gson().fromJson(
                                    goodsType, type);
                            if (fromJson != null) {
                                etGoodsType.setText(fromJson.getGood_name());
                                selGoodsType = fromJson;
                            }
                        } catch (Exception e) {
                            // 解析失败时忽略
                        }
                    }
                }
                break;
            // Filling the goal port from the berth's port name shows the choice, while selGoalPort
            // holds the guid that doSubmit sends.
            case 1:
                // 码头
                Bundle bundle1 = data.getExtras();
                if (bundle1 != null) {
                    String str = bundle1.getString("dockBean");
                    if (str != null) {
                        try {
                            Type type = new TypeToken<DockBean>() {
                            }.getType();
                            DockBean fromJson = new Gson().fromJson(str, type);
                            if (fromJson != null) {
                                etGoalPort.setText(fromJson.getPort_name());
                                selGoalPort = fromJson;
                            }
                        } catch (Exception e) {
                            // 解析失败时忽略
                        }
                    }
                }
                break;
            // The picked ShipType replaces any type from server data or from initShipTypeByQuery.
            case 2:
                // 选择船型
                Bundle bundle2 = data.getExtras();
                if (bundle2 != null) {
                    String shipTypeBean = bundle2.getString("shipTypeBean");
                    if (shipTypeBean != null) {
                        try {
                            Type type = new TypeToken<ShipType>() {
                            }.getType();
                            ShipType shipType = new Gson().fromJson(
                                    shipTypeBean, type);
                            if (shipType != null) {
                                etShipType.setText(shipType.getShip_code_cn());
                                selShipType = shipType;
                            }
                        } catch (Exception e) {
                            // 解析失败时忽略
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择预计到港时间
     */
    private void selEtaTime() {
        // A second tap while the dialog is showing does nothing; once it is closed, a new dialog
        // is built with fresh bounds.
        if (mDialogAll != null) {
            if (mDialogAll.isVisible()) {
                return;
            }
        }
        // Choices range from now to now plus 10*365*24*3600*1000 ms, which is 315,360,000,000 ms.
        // The long literal at the end makes the last product a long.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis()
                        + (10 * 365 * 24 * 3600 * 1000L))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(
                        getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(com.jzxiang.pickerview.data.Type.ALL)
                .setWheelItemTextNormalColor(
                        getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(
                        getResources().getColor(R.color.blue_trans))
                .setWheelItemTextSize(12).build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    @Override
    public void loginTimeOUT() {

    }

    @Override
    public void initShipTypeByQuery() {
        // Without a stored ship type there is nothing to match, so no request is made and the
        // loading view is never shown.
        if (StringUtils.isStrEmpty(Constants.VoyageReport_SHIP_TYPE)) {
            return;
        }
        System.out.println("进入-getNetData");
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams mParams = new HttpParams();
        // Only the first page of 100 types is fetched, so a stored type that appears only after
        // the first 100 entries will not be matched.
        mParams.put("pagesize", "100");
        mParams.put("pageindex", "1");
        System.out.println(URLUtil.GetShipType_URL+ mParams.toString());
        OkGo.<String>get(URLUtil.GetShipType_URL).headers(headers)
                .params(mParams).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String res = response.body().toString();
                            // This early return and the ones below still reach the finally block,
                            // so the loading view is hidden on every success path.
                            if (res == null || "".equals(res)) {
                                return;
                            }
                            JSONObject json = isJson(res);
                            // A data value of "-1" means the session has expired;
                            // loginTimeOutReport is called and the list is not parsed.
                            if ("-1".equals(json.optString("data"))) {
                                loginTimeOutReport();
                                return;
                            }
                            // A zero count returns without a toast, unlike a missing or empty data
                            // array.
                            if(json.has("count")&&json.getInt("count")==0){
                                return;
                            }
                            System.out.println("返回-" + json);
                            // getJSONArray throws if data is missing or not an array. The throw is
                            // caught and jsonArray stays null, which leads to the "没有查询到" toast
                            // below.
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = json.getJSONArray("data");
                            } catch (Exception e) {
                            }
                            try {
                                if (jsonArray == null) {
                                    ToastUtil.makeText(VoyageReportActivity.this, "没有查询到");
                                    return;
                                }
                                String data = jsonArray.toString();
                                Type type = new TypeToken<ArrayList<ShipType>>() {
                                }.getType();
                                ArrayList<ShipType> list = new ArrayList<ShipType>();
                                System.out.println("list=" + data);
                                try {
                                    list = new Gson().fromJson(data, type);
                                } catch (Exception e) {
                                }
                                // An unparsable array is also caught and turned into an empty
                                // list, so the user sees the same "没有查询到" toast.
                                if (list == null || list.size() <= 0) {
                                    ToastUtil.makeText(VoyageReportActivity.this, "没有查询到");
                                    return;
                                }
                                shipTypeList = list;
                                for (int i = 0; i < shipTypeList.size(); i++) {
                                    String shipCodeCn = shipTypeList.get(i).getShip_code_cn();
                                    // Plan mode accepts a type whose Chinese name occurs anywhere
                                    // in the stored type, while normal mode needs exact equality;
                                    // the first matching entry wins. For example a stored type
                                    // "AB" matches a type named "A" only in plan mode.
                                    if ("plan".equals(FROM)) {
                                        if (Constants.VoyageReport_SHIP_TYPE.contains(shipCodeCn)) {
                                            shiptype = shipCodeCn;
                                            selShipType = shipTypeList.get(i);
                                            break;
                                        }
                                    } else {
                                        if (Constants.VoyageReport_SHIP_TYPE.equals(shipCodeCn)) {
                                            // 找到了
                                            shiptype = shipCodeCn;
                                            selShipType = shipTypeList.get(i);
                                            break;
                                        }
                                    }
                                }
                                // The field shows the stored Constants text, not the matched name.
                                // When nothing has matched, the field is cleared.
                                if (StringUtils.isStrNotEmpty(shiptype)) {
                                    etShipType.setText(Constants.VoyageReport_SHIP_TYPE);
                                } else {
                                    etShipType.setText("");
                                }
                            } catch (Exception e) {
                                ToastUtil.makeText(VoyageReportActivity.this, "获取数据异常");
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            ToastUtil.makeText(VoyageReportActivity.this, "获取数据异常");
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failures leave selShipType as it was, so submit still needs a
                        // type picked by hand.
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(VoyageReportActivity.this, "网络故障");
                    }
                });
    }

    private String shiptype = null;
    ArrayList<ShipType> shipTypeList = new ArrayList<ShipType>();

    @Override
    public void onValidationSucceeded() {
        doSubmit();
    }

    @Override
    public void onValidationFailed(final List<ValidationError> errors) {
        // Errors go only to MClearEditText views; each gets its combined Saripaar messages as the
        // field error.
        for (ValidationError error : errors) {
            final View view = error.getView();
            final String message = error.getCollatedErrorMessage(this);
            // Display error messages
            if (view instanceof MClearEditText) {
                EditText et = (EditText) view;
                et.setError(message);
            }
        }
    }

    @Override
    public void showLoading() {
        // Shows the empty view in loading state over the form. The null check makes this a no-op
        // when the view is not bound.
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
        ToastUtil.makeText(this, msg);
    }

    /**
     * 选择区域之后，进行相关处理 要进入码头选择界面
     *
     * @param position
     */
    private void selArea(int position) {
        // Position comes from the spinner or from initAreaSpinner, and both follow listArea's
        // order.
        ReportArea rArea = listArea.get(position);
        selGoalPort = null;
        etGoalPort.setText("");
        // The two built-in areas take a typed port: no red star, no dock button, and the field can
        // be edited. 张家港 areas hide typing, show the dock button and mark the port as required
        // with the red star. Any other area also uses the dock button but has no star.
        if (AREA_ONE_Guid.equals(rArea.getGuid())) {
            areaType = 1;
            ivGoalPort.setImageDrawable(null);
            btDock.setVisibility(View.GONE);
            etGoalPort.setFocusableInTouchMode(true);
        } else if (AREA_TWO_Guid.equals(rArea.getGuid())) {
            areaType = 1;
            ivGoalPort.setImageDrawable(null);
            btDock.setVisibility(View.GONE);
            etGoalPort.setFocusableInTouchMode(true);
        } else if (rArea.getArea_name().contains("张家港")) {
            ivGoalPort.setImageDrawable(redStar);
            areaType = 1;
            btDock.setVisibility(View.VISIBLE);
            etGoalPort.setFocusableInTouchMode(false);
        } else {
            ivGoalPort.setImageDrawable(null);
            areaType = 1;
            btDock.setVisibility(View.VISIBLE);
            etGoalPort.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void submitSuccess() {
        // Result code 0 with an intent aimed at NavActivity is what the caller receives; the
        // activity then closes.
        setResult(0, new Intent(VoyageReportActivity.this, NavActivity.class));
        finish();
    }

    @Override
    public void initShipInfoByMmsi(JSONObject resp) {

        // With no server data in plan mode, draught, length and ETA come from the plan, but only
        // when both selInfoShip and selPlan are set. The type list is then queried to match the
        // stored type.
        if (resp == null) {
            if ("plan".equals(FROM)) {
                if (selInfoShip != null && selPlan != null) {
                    etDeep.setText(isNull(selPlan.getHCS()));// 吃水
                    etShiplength.setText(isNull(selPlan.getCD()));// 船长
                    etEta.setText(isNull(selPlan.getDGSJ()));// ETA时间
                }
            }
            initShipTypeByQuery();
        } else {
            try {
                System.out.println("-------333");
                String shipLength = null;
                String deep = null;
                // Server values overwrite the fields only when present and non-empty, so missing
                // keys keep whatever onCreate or the plan filled in.
                if (resp.has("ship_length")) {
                    shipLength = resp.getString("ship_length");
                    if (StringUtils.isStrNotEmpty(shipLength)) {
                        etShiplength.setText(shipLength);
                    }
                }
                if (resp.has("ship_name")) {
                    String shipName = resp.getString("ship_name");
                    if (StringUtils.isStrNotEmpty(shipName)) {
                        this.tvShipName.setText(shipName);
                    }
                }
                if (resp.has("max_height")) {
                    String max_height = resp.getString("max_height");
                    if (StringUtils.isStrNotEmpty(max_height)) {
                        etMaxheight.setText(max_height);
                    }
                }
                if (resp.has("deep")) {
                    deep = resp.getString("deep");
                    if (StringUtils.isStrNotEmpty(deep)) {
                        // Draught longer than 7 characters is cut to its first 6. For example
                        // "12.3456789" becomes "12.345", while a 7-character value is kept whole.
                        if(deep.length()>7){
                            deep= deep.substring(0,6);
                        }
                        etDeep.setText(deep);
                    }
                }
                // Both code and name must be present to build the selection, because doSubmit
                // sends the code and mParams2 also sends the name.
                if (resp.has("ship_type") && resp.has("ship_type_name")){
                    String shipType = resp.getString("ship_type");
                    String shipTypeName = resp.getString("ship_type_name");
                    if (StringUtils.isStrNotEmpty(shipType) && StringUtils.isStrNotEmpty(shipTypeName)) {
                        etShipType.setText(shipTypeName);
                        selShipType = new ShipType(shipTypeName,shipType);
                    }
                }
                // In plan mode, plan values replace length and draught only where checkNull holds
                // for the server value, and the plan's ETA is always written.
                if ("plan".equals(FROM)) {
                    if (selPlan != null) {
                        if (checkNull(shipLength)) {
                            etShiplength.setText(isNull(selPlan.getCD()));// 船长
                        }
                        if (checkNull(deep)) {
                            etDeep.setText(isNull(selPlan.getHCS()));// 吃水
                        }
                        etEta.setText(isNull(selPlan.getDGSJ()));// ETA时间
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initBaseInfo(ShipBaseInfoBean baseInfo) {
        // baseInfo is dereferenced at once, so it must not be null. Length and type are
        // overwritten only by non-empty values.
        String length = baseInfo.getShip_length();
        if (StringUtils.isStrNotEmpty(length)) {
            etShiplength.setText(length);
        }
        String ship_type = baseInfo.getShip_type_code();
        String ship_type_name = baseInfo.getShip_code_cn();
        if (StringUtils.isStrNotEmpty(ship_type_name) && StringUtils.isStrNotEmpty(ship_type)) {
            etShipType.setText(ship_type_name);
            selShipType = new ShipType(ship_type_name, ship_type);
        }
    }

    /**
     * Writes the ETA in the same pattern as onTimeSelect, so either picker's output can be parsed
     * when the ETA field is tapped.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        etEta.setText(text);
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    @Override
    public void onTimeSelect(TimePicker timePicker, Date date) {
        // The confirmed time from the TimePicker built in initTimeDialog.
        etEta.setText(sSimpleDateFormat.format(date));
    }

    /**
     * Request codes 2, 1 and 0 open the ship-type, berth and goods pickers; onActivityResult
     * handles their replies by the same numbers used as result codes.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.bt_ship_type, R.id.et_eta,
            R.id.bt_dock, R.id.bt_goodsType, R.id.btn_submit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.bt_ship_type: // 船舶类型
                intent = new Intent(VoyageReportActivity.this,
                        QueryShipTypeActivity.class);
                this.startActivityForResult(intent, 2);
                break;
            case R.id.et_eta:// 预计到达时间
                // An empty or hand-edited ETA that does not parse falls back to the current time,
                // so the picker always opens on a valid date.
                try {
                    Date date = sSimpleDateFormat.parse(etEta.getText()
                            .toString());
                    mTimePicker.setSelectedDate(date.getTime());
                } catch (ParseException e) {
                    mTimePicker.setSelectedDate(System.currentTimeMillis());//设置当前时间
                    e.printStackTrace();
                }
                mTimePicker.show();
                break;
            case R.id.bt_dock:// 点击进入码头信息选择界面
                // The berth list depends on the area: the selected area's guid is passed as
                // "areaId" to the dock picker.
                int checkedReadRadioButtonId = spArea.getSelectedIndex();
                if (checkedReadRadioButtonId == -1) {
                    ToastUtil.makeText(VoyageReportActivity.this, "请先选择目的港");
                    return;
                }
                ReportArea rArea = listArea.get(checkedReadRadioButtonId);
                intent = new Intent(VoyageReportActivity.this,
                        QueryDockActivity.class);
                intent.putExtra("areaId", rArea.getGuid());
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_goodsType:
                intent = new Intent(VoyageReportActivity.this,
                        QueryGoodsTypeActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_submit:
                // Does not submit directly. Validation results arrive at onValidationSucceeded,
                // which calls doSubmit, or at onValidationFailed, which marks the fields that
                // failed.
                validator.validate();
                break;
        }
    }
}
