/*
 * Lets the user correct an existing receive order passed in through the "list" extra, and sends
 * the old and new values to the server. onCreate copies the order into the form. The user can then
 * change the start and end time with a picker, the pollutant type from an action sheet (which also
 * rebuilds the unit spinner), and the berth, either from a picker screen returned through
 * onActivityResult or from a list of work places fetched from the server. doSubmit checks the
 * times and quantity and posts the correction. It reads poluteTypeBean, workplaceid and the
 * spinner's unit, which the selection handlers fill, falling back to the order's own values. A
 * success response shows a dialog that closes the screen.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.garnevio.ses.activity.pollute.receive.query.QueryFixBerthActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.ContactBean;
import com.garnevio.ses.domain.cj.EnumNation;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.PolluteDetail;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.cj.ReceiveShip;
import com.garnevio.ses.domain.cj.SonDetail;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.domain.pollutant.PollutionBerth;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.apply.DoApplyPresenter;
import com.garnevio.ses.mvp.apply.IApplyView;
import com.garnevio.ses.ui.OnePolluteDetailView;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveOrderFixActivity extends BaseActivity implements IApplyView, Validator.ValidationListener {
    private AlertDialog.Builder builder = null;
    @BindView(R.id.bedit_start_time)
    EditText beditStartTime;
    @BindView(R.id.bedit_end_time)
    EditText beditEndTime;
    @BindView(R.id.bedit_ship_name)
    EditText beditShipName;
    @NotEmpty(message = "请输入数量")
    @Order(7)
    @BindView(R.id.et_sewage_num)
    EditText etSewageNum;
    @BindView(R.id.sp_unit)
    Spinner spUnit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;

    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.cardSearchView)
    LinearLayout searchCardView;
    @BindView(R.id.cardSearchImg)
    ImageView cardSearchImg;
    @BindView(R.id.cardSearchEdit)
    EditText cardSearchEdit;
    @BindView(R.id.cardSearchBack)
    ImageView cardSearchBack;
    @BindView(R.id.ll_pointer)
    LinearLayout llPointer;
    @BindView(R.id.searchTextClear)
    ImageView searchTextClear;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.btn_choose_berth)
    RoundButton btnChooseBerth;
    @BindView(R.id.ll_polluteDetail)
    LinearLayout llPolluteDetail;
    @NotEmpty(message = "选择污染物种类")
    @Order(6)
    @BindView(R.id.et_sewage_type0)
    EditText etSewageType;
    @NotEmpty(message = "请输入计划靠泊码头")
    @Order(5)
    @BindView(R.id.et_kaobodi)
    EditText etKaobodi;
    @BindView(R.id.et_receive_ship)
    EditText etReceiveShip;
    @BindView(R.id.bedit_receive_vo)
    EditText beditReceiveVo;
    private ActionSheetDialog companyDlg;
    private ActionSheetDialog dialogParter;
    private TDialog tDialog;
    private List<MyPartner> mData1 = new ArrayList<>();

    private AlertDialog alert = null;
    /**
     * Holds year, 1-based month, day of month, hour and minute, in that order. The date picker
     * reads it to set its earliest date and its initial selection.
     */
    int[] today = new int[5];
    private PollutionBerth selBerth = null;
    private List<ReceiveShip> companyShipList = new ArrayList<>();
    private int selShip = -1;
    private DoApplyPresenter presenter;
    private int RECEIVE_MODE = 0;
    private String userId = "1";
    private ArrayList<CommonDict> nationList = new ArrayList<>();
    private ArrayList<CommonDict> shipTypeList = new ArrayList<>();
    private CommonDict shipNationBean = null;
    private CommonDict shipType = null;
    private String Free_default = "免费";
    /**
     * A counter that only increases and supplies keys for detailHashMap. Keys are never reused, so
     * a key still identifies exactly one detail row after earlier rows are deleted.
     */
    private int nowDetialIndex = 0;
    /**
     * Maps each detail row's tag key to its PolluteDetail. addOneDetail adds entries and the row's
     * delete button removes them.
     */
    private HashMap<Integer, PolluteDetail> detailHashMap = new HashMap<>();
    ArrayList<SonDetail> typeDetailList = new ArrayList<>();

    List<String> solidlistUnit = new ArrayList<>();
    List<String> liquidistUnit = new ArrayList<>();

    private int colorTh = -1;
    /**
     * Work places loaded by queryBerths. It stays empty until the first successful load, so the
     * berth field fetches the list once and reuses it afterwards.
     */
    ArrayList<WorkPlaceBean> workPlaceList = new ArrayList<>();
    private Validator validator;
    private ActionSheetDialog contactDlg = null;
    List<ContactBean> contactList = null;
    private List shipTypes = new ArrayList<>();

    private List sUnits = new ArrayList<>();
    /**
     * Always holds exactly one unit, built in onCreate or initUnitSpinner. doSubmit reads the unit
     * at the spinner's selected position, which is therefore that single entry.
     */
    private ArrayAdapter<String> adapterUnit = null;
    private ActionSheetDialog nationDlg;
    private ActionSheetDialog shipTypeDlg;
    private ActionSheetDialog dlgPoluteType;
    private ActionSheetDialog nearBerthDlg;
    private SweetAlertDialog tipDialog = null;
    /**
     * The order being corrected, taken from the intent. doSubmit reads it for every "old"
     * parameter and for the fallbacks when the user changed nothing.
     */
    private LdReceiveData itemBean;
    private int selDanger = -1;
    private String angerouName = "";
    private String city_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_pollution_receive_fix);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("修正订单");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        presenter = new DoApplyPresenter(this);
        colorTh = getResources().getColor(R.color.colorPrimary);
        // The order arrives as a serializable-style extra under "list". If it is absent, itemBean
        // stays null and the form is left blank.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            Object extra = bd.get("list");
            if (extra != null) {
                itemBean = (LdReceiveData) extra;
            }
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Each picker sheet is built only when its global list has already been loaded. When a
        // list is missing, its sheet stays null.
        if (null != ConstantsP.NATION_LIST && ConstantsP.NATION_LIST.size() > 0) {
            initNation(ConstantsP.NATION_LIST);
        }
        if (null != ConstantsP.SHIP_TYPES_LIST && ConstantsP.SHIP_TYPES_LIST.size() > 0) {
            initShipType(ConstantsP.SHIP_TYPES_LIST);
        }
        // Only a non-null global list reaches initPolutionType. Its cache fallback is therefore
        // used only when the list exists but is empty.
        if (null != ConstantsP.POLUTION_TYPES) {
            initPolutionType();
        }
        solidlistUnit.add(PulluteUnitEnum.KG.getName());
        liquidistUnit.add(PulluteUnitEnum.CUBIC_METRE.getName());

        if (itemBean != null) {
            String receive_vo = itemBean.getReceive_vo();
            if (StringUtils.isStrNotEmpty(receive_vo)) {
                beditReceiveVo.setText(receive_vo);
            }
            String ship_name_cn = itemBean.getShip_name_cn();
            if (StringUtils.isStrNotEmpty(ship_name_cn)) {
                beditShipName.setText(ship_name_cn);
            }
            String start_time = itemBean.getStart_time();
            String end_time = itemBean.getEnd_time();
            if (StringUtils.isStrNotEmpty(start_time)) {
                beditStartTime.setText(start_time);
            }
            if (StringUtils.isStrNotEmpty(end_time)) {
                beditEndTime.setText(end_time);
            }
            String work_location = itemBean.getWork_location();
            if (StringUtils.isStrNotEmpty(work_location)) {
                etKaobodi.setText(work_location);
            }
            String receiveNum = String.valueOf(itemBean.getReceive_num());
            etSewageNum.setText(receiveNum);
            // Maps the order's pollutant code to a display label. An unrecognised code leaves the
            // type field blank.
            String sewage_type = itemBean.getSewage_type();
            if ("rubbish".equals(sewage_type)) {
                etSewageType.setText("船舶垃圾");
            } else if ("sewage".equals(sewage_type)) {
                etSewageType.setText("生活污水");
            } else if ("badoil".equals(sewage_type)) {
                etSewageType.setText("残油废油");
            } else if ("oilsewage".equals(sewage_type)) {
                etSewageType.setText("含油污水");
            } else if ("toxicliquid".equals(sewage_type)) {
                etSewageType.setText("洗舱水");
            }
            // The spinner offers only the order's stored unit, or the kilogram unit name when the
            // order has none. The unit cannot be switched until a new pollutant type is picked.
            List<String> unitList = new ArrayList<>();
            String unit = itemBean.getUnit();
            if (null != unit) {
                unitList.add(unit);
            }
            if (unitList.size() == 0) {
                unitList.add(PulluteUnitEnum.KG.getName());
            }
            adapterUnit = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unitList);
            adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUnit.setAdapter(adapterUnit);

        }
    }

    private TDialog dialogT;

    /**
     * Shows a plain-text message in a dialog that only its OK button can close. Any tip still
     * visible is dismissed first, so tips replace one another instead of stacking.
     */
    public void showTipDialog(final String msg) {
        if (dialogT != null && dialogT.isVisible()) {
            dialogT.dismiss();
        }
        dialogT = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_tips)               //dialog布局文件
                .setScreenWidthAspect(this, 0.75f)               //屏幕宽度比例
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView tv = viewHolder.getView(R.id.tv_tip);
                            tv.setText(msg);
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

    private TDialog dialogRich;

    /**
     * Same as showTipDialog, except the message is parsed as HTML, so tags in msg are rendered as
     * formatted text rather than shown literally.
     */
    public void showRichTipDlg(final String msg) {
        if (dialogRich != null && dialogRich.isVisible()) {
            dialogRich.dismiss();
        }
        dialogRich = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_tips)               //dialog布局文件
                .setScreenWidthAspect(this, 0.75f)               //屏幕宽度比例
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_ok)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            TextView tv = viewHolder.getView(R.id.tv_tip);
                            tv.setText(Html.fromHtml(msg));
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
     * Rebuilds the unit spinner for the selected pollutant type by looking up its key in
     * POLUTION_TO_UNIT. If the map is empty, no type is selected, or the key has no unit, the
     * kilogram unit name is used. A new adapter is set each time, so the selection resets to that
     * single entry.
     */
    private void initUnitSpinner() {
        List<String> unitList = new ArrayList<>();
        if (ConstantsP.POLUTION_TO_UNIT.size() > 0) {
            if (poluteTypeBean != null) {
                String unit = ConstantsP.POLUTION_TO_UNIT.get(poluteTypeBean.getKey());
                if (null != unit) {
                    unitList.add(unit);
                }
            }
        }
        if (unitList.size() == 0) {
            unitList.add(PulluteUnitEnum.KG.getName());
        }
        adapterUnit = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unitList);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
    }

    /**
     * Fills today with the current time, using the same layout as onYearMonthDayTimePicker.
     */
    private void initDateTime() {
        Calendar c = Calendar.getInstance();
        today[0] = c.get(Calendar.YEAR);
        today[1] = c.get(Calendar.MONTH) + 1;
        today[2] = c.get(Calendar.DAY_OF_MONTH);
        today[3] = c.get(Calendar.HOUR_OF_DAY);
        today[4] = c.get(Calendar.MINUTE);
    }

    /**
     * Opens a date-time picker whose earliest date is today and whose selection starts at the
     * current minute. The choice is written into the given field.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        try {
            Date nowDate = new Date();
            c.setTime(nowDate);
            today[0] = c.get(Calendar.YEAR);
            today[1] = c.get(Calendar.MONTH) + 1;
            today[2] = c.get(Calendar.DAY_OF_MONTH);
            today[3] = c.get(Calendar.HOUR_OF_DAY);
            today[4] = c.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start of the range is refreshed above on every call, so a past date can never be
        // chosen. The end of the range is a fixed date in the code.
        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(today[0], today[1], today[2]);
        picker.setDateRangeEnd(2038, 11, 11);

        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(colorTh);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The appended ":00" seconds make the text match the "yyyy-MM-dd HH:mm:ss" pattern
                // that comparetime parses.
                String dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                view.setText(dateTime);
            }
        });
        picker.show();
    }

    /**
     * Shows the EmptyView overlay in the same state that showLoading uses. hideLoading removes it
     * again.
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

    @Override
    public void initPoluteDetailType(ArrayList<SonDetail> datas) {
        if (null != datas && datas.size() != 0) {
            this.typeDetailList = datas;
        } else {
            this.typeDetailList = new ArrayList<>();
        }
    }

    @Override
    public void showMsgDialog(String msg) {
        ToastUtil.makeTextFast(this, msg);
    }

    @Override
    public void checkIsFree(long money) {

    }

    @Override
    public void checkCanApply(long count) {

    }

    @Override
    public void loginTimeOUT() {

    }

    /**
     * Adds a removable row for one pollutant detail. The row is tagged with a unique key, and the
     * same key stores the detail in detailHashMap.
     */
    @Override
    public void addOneDetail(PolluteDetail detail) {
        final OnePolluteDetailView view = new OnePolluteDetailView(this, detail);
        Integer indexInHash = nowDetialIndex++;
        detailHashMap.put(indexInHash, detail);
        view.setTag(indexInHash);
        view.setOndelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read back from the row's tag, not from the enclosing variable.
                // findViewWithTag compares tags with equals, so the boxed Integer finds this row.
                Integer indexInHash = (Integer) view.getTag();
                detailHashMap.remove(indexInHash);
                View tagView = llPolluteDetail.findViewWithTag(indexInHash);
                if (null != tagView) {
                    llPolluteDetail.removeView(tagView);
                }
            }
        });
        llPolluteDetail.addView(view);
    }

    public void loginout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns true when the start time is strictly later than the end time, and false when it is
     * earlier or equal. For example, 10:00 against 09:30 on the same day gives true, and identical
     * times give false. It returns null after showing a format tip when either text does not match
     * "yyyy-MM-dd HH:mm:ss", including times loaded from the order in another format.
     */
    private Boolean comparetime(String starttime, String endtime) {
        //格式化时间对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date d1 = null;
        java.util.Date d2 = null;
        try {
            d1 = sdf.parse(starttime);
            d2 = sdf.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
            showTipDialog("时间格式不正确，请重新选择");
            return null;
        }
        long lmCurrent = d1.getTime();
        long lmPlan = d2.getTime();
        System.out.println("longDate1:" + lmCurrent + "  longDate2:" + lmPlan);
        if (lmCurrent > lmPlan) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Validates the form and posts the correction. The checks run in order: parseable times, start
     * not after end, a numeric quantity, and a quantity above zero. Each failure shows a tip and
     * stops. For example, "0" passes the numeric check but fails the quantity check, while "2.5"
     * passes both.
     */
    private void doSubmit() {
        Boolean startAfterEnd = comparetime(String.valueOf(beditStartTime.getText()), String.valueOf(beditEndTime.getText()));
        if (startAfterEnd == null) {
            return;
        }
        if (startAfterEnd) {
            showTipDialog("开始时间不可大于结束时间，请重新选择！");
        } else {
            String num = etSewageNum.getText().toString();
            if (!StringUtils.isNumber2(num)) {
                showTipDialog("请输入有效的数量");
                return;
            }
            BigDecimal decimal = new BigDecimal(num);
            double numD = decimal.doubleValue();
            if (numD <= 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            // When no new type was chosen, the order's original type code is sent as the new type,
            // so an unchanged type still produces a complete request.
            String newPollutionType;
            if (null == poluteTypeBean) {
                newPollutionType = itemBean.getSewage_type();
            } else {
                newPollutionType = poluteTypeBean.getKey();
            }
            loadingNormalDialog();
            HttpHeaders headers = new HttpHeaders();
            String type;
            // The operation mode is sent as "1" when the order's mode name contains the scan
            // marker text, and as "0" otherwise.
            if (itemBean.getMode_of_operation_name().contains("扫码")) {
                type = "1";
            } else type = "0";
            // When no berth was chosen, the order's own location id is sent as the new area, so
            // newArea and oldArea then match.
            if (StringUtils.isStrEmpty(workplaceid)) {
                workplaceid = itemBean.getWork_location_id() + "";
            }
            // The source header is the configured prefix with "1" appended. The token header
            // carries the shared token.
            headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
            headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
            HttpParams params = new HttpParams();
            params.put("oldType", itemBean.getSewage_type());
            params.put("oldNum", itemBean.getReceive_num());
            params.put("oldUnit", itemBean.getUnit());
            params.put("newType", newPollutionType);
            params.put("newNum", numD);
            // Takes the unit at the spinner's selected position. The adapter holds one entry, so
            // this is the displayed unit.
            params.put("newUnit", adapterUnit.getItem(spUnit.getSelectedItemPosition()));
            params.put("receiveVo", itemBean.getReceive_vo());
            params.put("applyVo", itemBean.getApply_vo());
            params.put("newArea", workplaceid);
            params.put("newAreaName", String.valueOf(etKaobodi.getText()));
            params.put("oldArea", itemBean.getWork_location_id());
            params.put("newStartTime", String.valueOf(beditStartTime.getText()));
            params.put("newEndTime", String.valueOf(beditEndTime.getText()));
            params.put("oldStartTime", itemBean.getStart_time());
            params.put("oldEndTime", itemBean.getEnd_time());
            params.put("type", type);
            OkGo.<String>post(URLUtilP.POLLUTE_Receive_Fix_Order)
                    .params(params)
                    .headers(headers)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoading();
                            try {
                                String res = response.body();
                                JSONObject object = new JSONObject(res);
                                if (object.has("code")) {
                                    int code = object.getInt("code");
                                    if (CodeEnum.CODE_0K.getType() == code) {
                                        SweetAlertDialog dialog = new SweetAlertDialog(ReceiveOrderFixActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("")
                                                .setContentText("修正成功")
                                                .setConfirmText("好的")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismiss();
                                                        finish();
                                                    }
                                                });
                                        // The success dialog cannot be cancelled, so the activity
                                        // closes only through its confirm button.
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    } else {
                                        showTipDialog("修正失败");
                                    }
                                } else {
                                    showTipDialog("修正失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showTipDialog("修正失败");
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
    }

    @Override
    public JSONObject isJson(String objstr) {
        JSONObject object;
        try {
            object = new JSONObject(objstr);
        } catch (Exception e) {
            object = null;
        }
        return object;
    }

    private AlertDialog gpsDialog;

    /**
     * Asks the user to turn on location and opens the system location settings with request code
     * 887. onActivityResult only acts on result code 1, so the settings result is passed straight
     * through.
     */
    public void openGPSDialog(final Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        gpsDialog = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示").setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Builds the nationality sheet with labels in the same order as list, so a picked position
     * indexes nationList directly. Before any pick, shipNationBean defaults to the entry whose key
     * equals the CHINA enum type. If several entries match, the last one wins.
     */
    public void initNation(ArrayList<CommonDict> list) {
        List<String> dlgNation = new ArrayList<>();
        this.nationList = list;
        String ZH = EnumNation.CHINA.getType();
        for (int i = 0; i < list.size(); i++) {
            CommonDict bean = list.get(i);
            if (bean.getKey().equals(ZH)) {
                shipNationBean = bean;
            }
            dlgNation.add(bean.getVal());
        }
        nationDlg = new ActionSheetDialog(this, dlgNation.toArray(new String[dlgNation.size()]), null);
        nationDlg.title("选择国籍").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        nationDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipNationBean = nationList.get(position);
                    String nationstr = shipNationBean.getVal();
                    nationDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the ship-type sheet with labels in list order, so the picked position maps straight
     * to shipTypeList and is stored in shipType.
     */
    public void initShipType(ArrayList<CommonDict> list) {
        List<String> dlgNation = new ArrayList<>();
        this.shipTypeList = list;
        for (int i = 0; i < list.size(); i++) {
            CommonDict bean = list.get(i);
            dlgNation.add(bean.getVal());
        }
        shipTypeDlg = new ActionSheetDialog(this, dlgNation.toArray(new String[dlgNation.size()]), null);
        shipTypeDlg.title("选择船舶分类").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        shipTypeDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    shipType = shipTypeList.get(position);
                    String nationstr = shipType.getVal();
                    shipTypeDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The pollutant type the user picked in this screen. A null value means the order's original
     * type is kept.
     */
    private CommonDict poluteTypeBean;

    /**
     * Builds the pollutant-type sheet from ConstantsP.POLUTION_TYPES. When that list is empty, it
     * first tries to restore the list from the cached JSON in shared preferences and stores the
     * result back into the global list. If the list is still empty, dlgPoluteType stays null, and
     * the type field only shows a loading toast.
     */
    public void initPolutionType() {
        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {
            String data = SharePreferenceUtils.getString(ReceiveOrderFixActivity.this, ConstantsP.CACHE_POLUTION_TYPES_LIST, "");
            if (StringUtils.isStrNotEmpty(data)) {
                Type jsonType = new TypeToken<ArrayList<CommonDict>>() {
                }.getType();
                try {
                    ArrayList<CommonDict> datas = new Gson().fromJson(data, jsonType);
                    if (null != datas) {
                        ConstantsP.POLUTION_TYPES = datas;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (ConstantsP.POLUTION_TYPES == null || ConstantsP.POLUTION_TYPES.size() == 0) {

            return;
        }
        List<String> dlgNation = new ArrayList<>();
        for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
            CommonDict bean = ConstantsP.POLUTION_TYPES.get(i);
            String scourteStr = bean.getVal();
            scourteStr = isNull(scourteStr);
            dlgNation.add(scourteStr);
        }
        dlgPoluteType = new ActionSheetDialog(this, dlgNation.toArray(new String[dlgNation.size()]), null);
        dlgPoluteType.title("选择污染物类型").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
        dlgPoluteType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes the global list, which is the same list the labels were
                    // built from just above.
                    poluteTypeBean = ConstantsP.POLUTION_TYPES.get(position);
                    initUnitSpinner();
                    String val = poluteTypeBean.getVal();
                    etSewageType.setText(isNull(val));
                    // Changing the type clears any berth and receiving-ship selection and asks the
                    // user to pick the berth again.
                    if(selBerth != null) {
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
     * Routes the form's clickable views. Each time field opens the picker for that field, the
     * berth button starts the berth query screen with request code 1, and the berth field uses the
     * server list of work places.
     */
    @OnClick({R.id.bedit_end_time, R.id.bedit_start_time, R.id.btn_choose_berth, R.id.btn_submit, R.id.et_kaobodi, R.id.et_sewage_type0, R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bedit_end_time:
                onYearMonthDayTimePicker(beditEndTime);
                break;
            case R.id.bedit_start_time:
                onYearMonthDayTimePicker(beditStartTime);
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.btn_choose_berth:
                Intent intent = new Intent(ReceiveOrderFixActivity.this, QueryFixBerthActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.et_kaobodi:
                // The first tap fetches the places. Later taps reuse the cached list and only
                // rebuild the sheet.
                if (workPlaceList.size() == 0) {
                    queryBerths(polutionType);
                } else {
                    initNearBerthDlg();
                }
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.et_sewage_type0:
                if (null != dlgPoluteType) {
                    dlgPoluteType.show();
                } else {
                    showMessage("加载中...");
                }
                break;
        }
    }

    /**
     * The element id of the chosen berth. It is empty until a berth is picked, and doSubmit then
     * falls back to the order's location id.
     */
    private String workplaceid = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == 1) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String berthjson = extras.getString("berth");
                if (berthjson != null) {
                    try {
                        final Type jsonType = new TypeToken<WorkPlaceBean>() {
                        }.getType();
                        WorkPlaceBean kaobo = new Gson().fromJson(berthjson, jsonType);
                        if (kaobo != null) {
                            // workplaceid is assigned before the null check, and the early return
                            // below also skips the call to super.
                            workplaceid = kaobo.getEleId();
                            String areaname = kaobo.getAreaName();
                            if (null == workplaceid) {
                                showTipDialog("要素ID为空");
                                return;
                            }
                            if (areaname == null) {
                                areaname = "";
                            }
                            etKaobodi.setText(areaname);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String polutionType = "";

    /**
     * Fetches the first page of up to 100 work places, shows a loading overlay, and opens the
     * berth sheet with the result. The type argument is not added to the request parameters.
     */
    public void queryBerths(final String type) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("limit", "100");
        OkGo.<String>get(URLUtilP.FixOrder_Select_Place)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<WorkPlaceBean> berthList = new ArrayList<>();
                        try {
                            String res = response.body();
                            if (null == res || "".equals(res)) {
                            } else {
                                JSONObject object = new JSONObject(res);
                                int code = object.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (object.has("data")) {
                                        // The place list sits in a nested "data" array inside the
                                        // top-level "data" object.
                                        org.json.JSONObject data = object.getJSONObject("data");
                                        JSONArray info = data.getJSONArray("data");
                                        if (null != info) {
                                            Type kaoboList = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                            }.getType();
                                            try {
                                                berthList = new Gson().fromJson(info.toString(), kaoboList);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                            if (berthList == null || berthList.size() == 0) {
                                showTipDialog("所属公司没有服务点");
                            } else {
                                workPlaceList = berthList;
                                initNearBerthDlg();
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
     * Builds a fresh berth sheet from workPlaceList on every call and shows it at once. Labels
     * follow the list order, so a picked position sets both workplaceid and the berth text from
     * the same entry.
     */
    private void initNearBerthDlg() {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < workPlaceList.size(); i++) {
            WorkPlaceBean kaobo = workPlaceList.get(i);
            String name = kaobo.getAreaName();
            name = isNull(name);
            strList.add(name);
        }
        nearBerthDlg = new ActionSheetDialog(this, strList.toArray(new String[strList.size()]), null);
        nearBerthDlg.title("选择码头").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        nearBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    workplaceid = workPlaceList.get(position).getEleId();
                    etKaobodi.setText(workPlaceList.get(position).getAreaName());
                    nearBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        nearBerthDlg.show();
    }

    @Override
    public void onValidationSucceeded() {
        if (null == poluteTypeBean) {
            showTipDialog("请选择污染物类型");
            return;
        }
        String num = etSewageNum.getText().toString();
        if (!StringUtils.isNumber2(num)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        presenter.queryIsFree(poluteTypeBean.getKey(), selBerth.getEle_id());

    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        boolean showDialog = false;
        String msg = "";
        for (ValidationError error : list) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                EditText sp = ((EditText) view);
                sp.setError(message);
                msg = message;
                showDialog = true;
            }
        }
        if (showDialog) {
            showTipDialog(isNull(msg));
        }
    }
}
