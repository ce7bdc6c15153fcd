/*
 * Moves received pollutant records into a chosen storage device: it builds one editable row per
 * record passed in the "list" intent extra, keeps a running total of the planned amounts, and
 * posts all rows as one JSON request. Choosing a device takes two steps. A berth list fetched from
 * the server feeds an action sheet, and the picked berth opens the equipment list screen. Only
 * when that screen returns a device are the berth index and the device committed together.
 * Submitting runs a location check, then Saripaar validation, then toSubmit's numeric and capacity
 * checks, and only a confirmed dialog reaches doSubmit. The fields numMap, selEqui, selBerth and
 * nearBerthList carry state between these steps, and the EmptyView overlay covers each network
 * call until its callback hides it.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.receive.query.QueryEquiListActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.pollutant.BerthToCompany;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.ui.OneStorageOrderView;
import com.garnevio.ses.utils.BigDecimalUtils;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TakePhotoOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import ezy.ui.view.RoundButton;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Validator.ValidationListener so that validator.validate() in onViewClicked calls back
 * into onValidationSucceeded or onValidationFailed on this instance.
 */
public class ReceiveStorageActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.btn_choose_equi)
    RoundButton btnChooseEqui;
    @NotEmpty(message = "请选择存储设备")
    @Order(1)
    @BindView(R.id.et_equipment)
    BootstrapEditText etEquipment;
    @BindView(R.id.lin_ser)
    LinearLayout linSer;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.bedit_receive_time)
    BootstrapEditText beditReceiveTime;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    /**
     * Shows the total across all rows. initReceiveView and countTotalPlanNum write it, and
     * toSubmit reads it back as the amount checked against the device's free space.
     */
    @BindView(R.id.et_sewage_num)
    @NotEmpty(message = "污染物数量不能为空")
    @Order(2)
    TextView etSewageNum;
    @BindView(R.id.et_unit)
    TextView etUnit;
    @BindView(R.id.et_sewage_type)
    TextView etSewageType;
    @BindView(R.id.ll_pollute_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;

    private Validator validator;
    public FragmentManager fragmentManager;
    /**
     * Holds year, month, day, hour and minute for preselecting the picker. The month is stored
     * 1-based because Calendar.MONTH counts from 0.
     */
    int[] today = new int[5];
    /**
     * initPolluteOrderView does anything only when this is non-null. It is a different variable
     * from the local item in initReceiveView.
     */
    private LdReceiveData item = null;
    /**
     * Replaced in onCreate by the intent's "list" extra, which may be null. Row i in llPolluteMain
     * is built from element i, and doSubmit relies on that index match.
     */
    List<LdReceiveData> receiveDataList = new ArrayList<>();
    /**
     * Sent as "eleId" only when no berth has been chosen in the berth dialog. Nothing on this
     * screen changes it.
     */
    private int eleId = 1655;

    /**
     * Berths from the last queryBerths response. An empty list makes the equipment button query
     * again.
     */
    ArrayList<BerthToCompany> nearBerthList = new ArrayList<>();
    /**
     * Index into nearBerthList of the berth whose device is in use, or -1 for none. doSubmit sends
     * that berth's id as eleId.
     */
    private int selBerth = -1;
    /**
     * Berth picked in the action sheet but not yet confirmed by a returned device.
     * onActivityResult copies it into selBerth.
     */
    private int pendingBerth = -1;
    /**
     * Display name of the pollutant type, found by its code in ConstantsP.POLUTION_TYPES and
     * passed on to the equipment list screen.
     */
    private String sewage_type_name = "";
    /**
     * Type code that matches sewage_type_name, also passed to the equipment list screen.
     */
    private String polutionType = "";

    private double standardQuantity = 0d;
    /**
     * Ceiling for a typed plan amount: 100 * 10000 = 1,000,000. onTextChanged only warns above it
     * and does not block the value.
     */
    private int MAX_VALUE = 100 * 10000;
    /**
     * Planned amount per row index. countTotalPlanNum sums all the values to refresh etSewageNum.
     */
    private HashMap<Integer, Double> numMap = new HashMap<>();

    /**
     * Unit of the first record, used for the conversions of every row.
     */
    private String unit_ = "";
    private SweetAlertDialog tipDialog = null;

    private String city_name = "";

    final String[] permissoins = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_storage);
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("污染物转储");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Unchecked cast. The extra must hold a List of LdReceiveData or be absent; when it is
        // absent, receiveDataList becomes null and initReceiveView builds no rows.
        receiveDataList = (List<LdReceiveData>) getIntent().getSerializableExtra("list");

        // The validator checks the annotated fields, and setting this activity as its listener
        // routes the results to onValidationSucceeded and onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Rows are built before the time field is filled. initReceivedate runs last and sets that
        // field to the current time.
        initReceiveView();
        initPolluteOrderView();
        fragmentManager = getSupportFragmentManager();
        initDateTime();
        initReceivedate();
    }

    /**
     * Builds one OneStorageOrderView per record into llPolluteMain and shows the starting total.
     * It returns early, with no rows, when the list is null or empty or when the first record has
     * no par quantity. In that case doSubmit later stops at its no-rows check.
     */
    private void initReceiveView() {
        if (receiveDataList == null || receiveDataList.size() <= 0) {
            return;
        }
        // Unit and type are taken from the first record only, so all records in the list are
        // treated as sharing them.
        final LdReceiveData item = receiveDataList.get(0);
        unit_ = item.getUnit();

        String sewage_type_cd = item.getSewage_type();//污染物唯一编码

        if (!StringUtils.isStrNotEmpty(item.getPar_quantity())) {
            showTipDialog("标准数量丢失，页面加载失败");
            return;
        }
        // The loop does not break, so if several entries share the code, the last one's name is
        // kept. With no match the name stays empty and the type field is left as laid out.
        if (ConstantsP.POLUTION_TYPES != null && sewage_type_cd != null) {
            for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                if (ConstantsP.POLUTION_TYPES.get(i).getKey().equals(sewage_type_cd)) {
                    sewage_type_name = ConstantsP.POLUTION_TYPES.get(i).getVal();
                    polutionType = sewage_type_cd;
                }
            }
        }

        if (StringUtils.isStrNotEmpty(sewage_type_name)) {
            etSewageType.setText(sewage_type_name);
        }

        //----- 计算总量
        double totalNum_Counts = 0;
        // The shown total adds each record's allowance after NumberUtil.allowanceTransNum converts
        // it by unit_. numMap, however, is seeded with each record's receive_num, so the first
        // plan edit replaces the shown total with a sum built from numMap.
        for (int i = 0; i < receiveDataList.size(); i++) {
            double receive_num = receiveDataList.get(i).getReceive_num();//计划转存量
            double allowance_ = receiveDataList.get(i).getAllowance();
            double allowanceCount = NumberUtil.allowanceTransNum(allowance_, unit_);
            totalNum_Counts = NumberUtil.addDoubleToDouble(totalNum_Counts, allowanceCount);//计划转存总量
            numMap.put(i, receive_num);

            final OneStorageOrderView view = new OneStorageOrderView(this, receiveDataList.get(i), i);
            // Copied into a final local so that the anonymous watcher captures this row's index
            // and not the loop variable.
            final int index = i;
            //----- 计划转存量监听事件
            view.onPlanNumChangedListner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (StringUtils.isStrNotEmpty("" + charSequence)) {
                        // Compares the typed text with MAX_VALUE through BigDecimalUtils. A true
                        // result only raises a toast, and the method carries on.
                        boolean compare = BigDecimalUtils.compare("" + charSequence, "" + MAX_VALUE);
                        if (compare) {
                            showMessage("输入的数量过大");
                        }
                    }

                    // Reads the row's own fields rather than charSequence, so the plan and the
                    // total surplus come from the view this watcher belongs to.
                    final String etPlanNum = ((BootstrapEditText) view.findViewById(R.id.et_plan_num)).getText().toString();//计划数量
                    final String etSurplusTotalNum = ((TextView) view.findViewById(R.id.et_total_surplus_num)).getText().toString();//余量
                    try {
                        if (StringUtils.isStrNotEmpty(etPlanNum) && StringUtils.isNumber2(etPlanNum)) {
                            double etPlanQuality = new BigDecimal(etPlanNum).doubleValue();//计划转存量
                            final double etSurplusTotal = new BigDecimal(etSurplusTotalNum).doubleValue();//余量

                            double etPlanBgQuality = new BigDecimal(etPlanNum).doubleValue();//计划转存量
                            // A plan above the total surplus shows a dialog and returns before
                            // numMap and the remaining field are updated, so the shown total keeps
                            // its previous value.
                            if (etPlanBgQuality > etSurplusTotal) {
                                showTipDialog("计划转储量不能大于余量");
                                return;
                            }

                            //重新计算总量
                            countTotalPlanNum(etPlanQuality, index);
                            // Example: a total surplus of 8 and a plan of 3 leave 5.0. A negative
                            // result is shown as 0.
                            double etSurplus = NumberUtil.subDoubleToDouble(etSurplusTotal, etPlanQuality);
                            if (etSurplus < 0) {
                                etSurplus = 0;
                            }

                            //剩余量计算
                            ((TextView) view.findViewById(R.id.et_surplus_num)).setText(etSurplus + "");//剩余量计算
                        } else {
                            ((TextView) view.findViewById(R.id.et_surplus_num)).setText(etSurplusTotalNum + "");//剩余量显示
                        }

                    } catch (Exception e) {
                        // Parsing failures, such as total surplus text that is not a number, are
                        // printed and the fields stay as they were.
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only non-empty text is checked, so clearing the field raises no warning. In
                    // that case onTextChanged resets the remaining field to the total surplus,
                    // while numMap keeps the last numeric plan for that row.
                    if (!"".equals("" + editable)) {
                        if (!StringUtils.isNumber2("" + editable)) {
                            showMessage("请输入有效数量");
                        }
                    }
                }
            });
            llPolluteMain.addView(view);
        }

        try {
            // Going through BigDecimal and toPlainString keeps large totals out of exponent
            // notation; for example, 1.0E7 is shown as 10000000.
            BigDecimal b = new BigDecimal(String.valueOf(totalNum_Counts));
            etSewageNum.setText(b.toPlainString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new plan for one row and redisplays the sum over all rows. Example: numMap {0:
     * 2.0, 1: 3.0} with row 1 changed to 4 shows "6.0". The value is written by double-to-string
     * concatenation, unlike the BigDecimal path in initReceiveView.
     */
    private void countTotalPlanNum(double etPlanQuality, int index) {
        numMap.remove(index);
        numMap.put(index, etPlanQuality);

        double temp = 0;
        Set<Integer> sets = numMap.keySet();
        for (int key : sets) {
            double count = numMap.get(key);
            temp = NumberUtil.addDoubleToDouble(temp, count);
        }
        etSewageNum.setText(temp + "");
    }

    /**
     * Shows receive_num and the type name for the single record in item, using the same last-match
     * lookup as initReceiveView. When item is null, nothing changes.
     */
    private void initPolluteOrderView() {
        if (item != null) {
            double receive_num = item.getReceive_num();
            etSewageNum.setText(receive_num + "");
            String sewage_type_cd = item.getSewage_type();//污染物唯一编码

            if (ConstantsP.POLUTION_TYPES != null && sewage_type_cd != null) {
                for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                    if (ConstantsP.POLUTION_TYPES.get(i).getKey().equals(sewage_type_cd)) {
                        sewage_type_name = ConstantsP.POLUTION_TYPES.get(i).getVal();
                        polutionType = sewage_type_cd;
                    }
                }
            }

            etSewageType.setText(isNull(sewage_type_name));
        }
    }

    /**
     * Speaks the text through the shared SpeechUtil engine. It returns silently when the text is
     * empty, the engine is missing or not initialised, map sound is muted, or something is already
     * playing. A message that arrives during playback is dropped, not queued.
     */
    private void playVoice(String str) {
        if (StringUtils.isStrEmpty(str)) {
            return;
        }
        if (SpeechUtil.speech == null || MapSource.current_no_sound || !SpeechUtil.speech.TTS_INT_OK) {
            return;
        }
        if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
            return;
        }
        SpeechUtil.speech.play(str);
    }

    /*****
     * 初始化时间
     ************/
    private void initReceivedate() {
        // This format includes seconds, while a time chosen in the picker is written without them,
        // so the field can hold either form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = sdf.format(new Date());
        beditReceiveTime.setText(nowTime);
    }

    /*****
     * 显示dialog
     *************/
    private void showTipDialog(String tipMsg) {
        // Dismissing the current dialog first keeps at most one tip on screen, tracked through
        // tipDialog.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
                .setContentText(tipMsg)
                .setConfirmText("好的").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        // Not cancelable, so neither back nor an outside tap closes it; only the confirm button
        // does.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /*****
     * 日期选择器
     *********/
    private void initDateTime() {
        // Fills today once at creation. onYearMonthDayTimePicker refreshes it again before each
        // use.
        Calendar c = Calendar.getInstance();
        today[0] = c.get(Calendar.YEAR);
        today[1] = c.get(Calendar.MONTH) + 1;
        today[2] = c.get(Calendar.DAY_OF_MONTH);
        today[3] = c.get(Calendar.HOUR_OF_DAY);
        today[4] = c.get(Calendar.MINUTE);
    }

    /**
     * Opens a date-time picker preselected at the current moment, not at the field's value, and
     * writes the choice into view as year-month-day hour:minute.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new Date());
            today[0] = c.get(Calendar.YEAR);
            today[1] = c.get(Calendar.MONTH) + 1;
            today[2] = c.get(Calendar.DAY_OF_MONTH);
            today[3] = c.get(Calendar.HOUR_OF_DAY);
            today[4] = c.get(Calendar.MINUTE);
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
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked strings are joined as given, and no seconds are added.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }


    /*****
     * showLoadingDialog
     ********/
    public void loadingNormalDialog() {
        // Uses the EmptyView as a loading overlay. Each network call shows it first, and its
        // callbacks hide it through hideLoading.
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
     * Short toast through ToastUtil.makeTextFast. It is used for warnings that should not
     * interrupt typing, unlike the modal showTipDialog.
     */
    public void showMessage(String message) {
        ToastUtil.makeTextFast(ReceiveStorageActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after validation passes. It checks the total from etSewageNum, compares it with the
     * chosen device's free space and asks for confirmation. Every path that submits goes through a
     * dialog's confirm button to doSubmit.
     */
    private void toSubmit() {
        String num = etSewageNum.getText().toString().trim();
        // isNumber2 rejects text that is not a number before parseDouble runs, and a total of 0 is
        // rejected next with the same message.
        if (!StringUtils.isNumber2(num)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            double pNum = Double.parseDouble(num);
            if (pNum == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            // selEqui is set whenever validation has passed, because the equipment field it fills
            // is required.
            double deviceUseCapacity = selEqui.getRealDeviceCapacity();
            double deviceCapacity = selEqui.getDeviceCapacity();
            // The free space is the capacity less what the device holds: for example 50 and 10
            // leave 40, so only a total above 40 gets the over-capacity prompt.
            if ((deviceCapacity - deviceUseCapacity) < pNum) {
                double num_maxV = NumberUtil.subDoubleToDouble(deviceCapacity, deviceUseCapacity);
                checkTotalCount(num_maxV);
                return;
            }
            // Above 10 the confirmation warns that the amount is large; at 10 or below a plain
            // confirmation is shown. Both confirm buttons call doSubmit.
            if (pNum > 10) {
                new SweetAlertDialog(ReceiveStorageActivity.this, SweetAlertDialog.NORMAL_TYPE)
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
                                doSubmit();
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            } else {
                new SweetAlertDialog(ReceiveStorageActivity.this, SweetAlertDialog.NORMAL_TYPE)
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
                                doSubmit();
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            // Any exception here is printed and no dialog opens, so the tap has no visible effect.
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to submit even though the total exceeds the device's free space num_maxV. The
     * message is the same whether num_maxV is positive, zero or negative, and confirming calls
     * doSubmit exactly as the normal path does.
     */
    private void checkTotalCount(double num_maxV) {
        int GREATER_THAN = 1;
        int EQUAL_TO = 0;
        int LESS_THAN = -1;
        int result = num_maxV < 0 ? LESS_THAN :
                num_maxV == 0 ? EQUAL_TO : GREATER_THAN;
        String msg = "转储量超过设备剩余空间，是否继续？";
        new SweetAlertDialog(ReceiveStorageActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("" + msg)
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
                        doSubmit();
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Builds the upload body from the rows on screen and posts it. Any row check that fails aborts
     * the whole submission before the request, so a partial list is never sent.
     */
    private void doSubmit() {
        int orderVoCount = llPolluteMain.getChildCount();
        if (orderVoCount == 0) {
            showTipDialog("没有污染物需要转储");
            return;
        }

        // The id is turned into text and back into a long. A value of -1 marks a failed parse, for
        // example text that is not a whole number.
        String code = selEqui.getId() + "";
        long tempL = -1;
        try {
            tempL = Long.parseLong(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempL == -1) {
            showTipDialog("转储设备的id异常");
            return;
        }

        JSONObject paramJSON = new JSONObject();
        try {
            String startTime = beditReceiveTime.getText().toString();
            JSONArray array = new JSONArray();
            String angerouName_ = "";
            boolean is_angerou_bool = false;
            // Rows are read from llPolluteMain by position and matched to receiveDataList by the
            // same index. This holds because initReceiveView adds them in list order.
            for (int i = 0; i < orderVoCount; i++) {
                angerouName_ = "";
                is_angerou_bool = false;
                OneStorageOrderView oneStorageView = (OneStorageOrderView) llPolluteMain.getChildAt(i);
                String etPlanNum = ((BootstrapEditText) oneStorageView.findViewById(R.id.et_plan_num)).getText().toString();//计划数量
                String etSurplusTotalNum = ((TextView) oneStorageView.findViewById(R.id.et_total_surplus_num)).getText().toString();//余量

                // An empty or non-numeric plan makes BigDecimal throw. The catch below then stops
                // the submission.
                double etPlanQuality = new BigDecimal(etPlanNum).doubleValue();//计划转存量
                double etSurplusTotal = new BigDecimal(etSurplusTotalNum).doubleValue();//余量
                double etPlanBgQuality = new BigDecimal(etPlanNum).doubleValue();//计划转存量
                // Repeats the per-row check from onTextChanged, since that check only warned and
                // left the value in the field.
                if (etPlanBgQuality > etSurplusTotal) {
                    showTipDialog("计划转储量" + etPlanNum + "不能大于待转总余量" + etSurplusTotalNum);
                    return;
                }

                JSONObject map = new JSONObject();
                map.put("receiveVo", oneStorageView.order_vo);
                String unit = etUnit.getText().toString();//单位
                // The typed plan is converted with the first record's unit_ before it is sent as
                // allowance.
                double allowance = NumberUtil.getstandardQuantity(etPlanBgQuality, unit_);
                map.put("allowance", allowance);//货物的计划转存量

                LdReceiveData receiveData = receiveDataList.get(i);
                String dictPolutionType_ = receiveDataList.get(i).getSewage_type();

                // Uses the berth committed together with the device, or the eleId field when no
                // berth has been committed.
                map.put("eleId", selBerth >= 0 ? nearBerthList.get(selBerth).getId() : eleId);//转储设备的id
                map.put("deviceName", selEqui.getDeviceName());//转储设备的名字
                map.put("dictPolutionType", dictPolutionType_);//污染类别：S油/Y油/Z残油/D有害废弃物/F垃圾/B生活废水(对应字典表)");
                map.put("pollutantsNum", receiveData.getReceive_num());//转交数量
                map.put("standardQuantity", new BigDecimal(receiveData.getPar_quantity()).doubleValue());//总数量(吨)');
                map.put("quantityUnit", receiveData.getUnit());//总数量单位(方 吨)');
                map.put("dischargeBoatName", receiveData.getShip_name_cn());//交出人');
                map.put("dischargeBoatMmsi", receiveData.getMmsi());//交出船编号');
                map.put("receivingLocation", receiveData.getWork_location_id());//接收人所在区域');
                map.put("receivingTime", receiveData.getStart_time());//接收时间');
                map.put("serviceEquipmentId", tempL);//接收设备id');

                String is_angerou = receiveData.getIs_angerou();//[1 是 2 否]
                if (ConstantsP.IS_Angerou.equals(is_angerou)) {//危险品
                    String angerou_name = receiveData.getAngerou_name();
                    if (!checkNull(angerou_name)) {
                        // The name is written with a trailing comma, for example "A,". Each row
                        // carries only its own name.
                        angerouName_ = angerouName_ + angerou_name + ",";
                    }
                    // The flag is reset for each row, so only dangerous rows are sent as
                    // dangerous.
                    is_angerou_bool = true;
                }

                map.put("isAngerou", is_angerou_bool ? ConstantsP.IS_Angerou : ConstantsP.NOT_Angerou);//'是否为危险品[1是，2否]');
                if (is_angerou_bool) {
                    map.put("angerouName", angerouName_);//'危险品名称');
                }
                array.put(map);
            }
            // The body is {"upList": [one object per row]}.
            paramJSON.put("upList", array);
        } catch (Exception e) {
            e.printStackTrace();
            showTipDialog("请输入有效的数量");
            return;
        }

        loadingNormalDialog();

        HttpHeaders headers = new HttpHeaders();
        // Every request on this screen carries the same token header from ConstantsP.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        String api = URLUtilP.POLLUTE_dump_URL;

        // The tag ties the request to this activity in OkGo, which can cancel requests by tag.
        PostRequest<String> postRequest = OkGo.<String>post(api)
                .headers(headers)
                .params(params)
                .upJson(paramJSON.toString())
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body().toString();
                    JSONObject json = isJson(body);

                    // A body that is not JSON or lacks "code" leaves typeCode at -1 and falls
                    // through to the error branch.
                    int typeCode = -1;
                    if (json != null && json.has("code")) {
                        typeCode = json.getInt("code");
                    }
                    if (CodeEnum.CODE_0K.getType() == typeCode) {//成功
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ReceiveStorageActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("")
                                .setContentText("提交成功")
                                .setConfirmText("好的")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Returns result code 2 to the caller and closes the
                                        // screen. Because the dialog cannot be cancelled, leaving
                                        // requires the confirm tap.
                                        setResult(2);
                                        finish();
                                    }
                                });
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                        return;
                    } else {
                        String msg = json.getString("msg");
                        AlertDialogUtil.showTipMsg(ReceiveStorageActivity.this, "提示", msg, "好的");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally runs after both returns above, so the overlay is hidden on success,
                    // on a server error and on an exception.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures show a toast and hide the overlay, and the rows keep their
                // values for another attempt.
                ToastUtil.makeText(ReceiveStorageActivity.this, "网络故障");
                hideLoading();
            }
        });
    }


    /**
     * Returns the parsed object, or null for any text that is not a JSON object.
     */
    @Override
    public JSONObject isJson(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    public void loginout() {

    }

    public void loginTimeOUT() {

    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//设置自带相册
        builder.setCorrectImage(true);//设置纠正拍照的照片旋转角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private AlertDialog gpsDialog;

    /**
     * Shown from submit when Constants.SHIP_LAT or SHIP_LON is null. Its positive button opens the
     * system location settings with request code 887, while onActivityResult acts only on result
     * code 1.
     */
    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        // Any dialog still showing is dismissed so that repeated taps do not stack dialogs.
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
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Fetches the first page of berths, up to 20, and on success opens the berth action sheet. The
     * overlay shown here is hidden either in finally or in onError.
     */
    public void queryBerths() {
        loadingNormalDialog();

        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        String api = URLUtilP.POLLUTE_element_list_URL;
        params.put("page", 1);
        params.put("limit", "20");

        GetRequest<String> mget = OkGo.<String>get(api).params(params).headers(headers).tag(this);
        mget.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();

                    // An empty body returns without any message, and finally still hides the
                    // overlay.
                    if (body == null || "".equals(body)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(body);
                    final int code = jsonObject.getInt("code");
                    boolean bSuccess_ = false;

                    ArrayList<BerthToCompany> listLocal = new ArrayList<>();
                    if (CodeEnum.CODE_0K.getType() == code) {// 获取成功
                        bSuccess_ = true;
                        if (jsonObject.has("data")) {
                            JSONArray data_array = jsonObject.getJSONArray("data");
                            if (data_array != null) {
                                Type listType = new TypeToken<ArrayList<BerthToCompany>>() {
                                }.getType();
                                Gson gson = new Gson();
                                try {
                                    // A Gson failure is swallowed, leaving listLocal as the empty
                                    // list and leading to the no-service-point tip below.
                                    listLocal = gson.fromJson(data_array.toString(), listType);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // Any parsed response replaces the cached berths, so a non-success code clears
                    // a list fetched earlier.
                    if (listLocal != null) {
                        nearBerthList = listLocal;
                    }
                    // Both a non-success code and an empty list end here. Since nearBerthList is
                    // then empty, the next equipment tap queries again.
                    if (!bSuccess_ || nearBerthList.size() == 0) {
                        showTipDialog("所属公司没有服务点");
                        return;
                    }
                    initNearBerthDlg();
                } catch (JSONException e) {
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

    private ActionSheetDialog nearBerthDlg;

    /**
     * Rebuilds the action sheet from nearBerthList each time, so its positions match the list
     * indices the click handler uses.
     */
    private void initNearBerthDlg() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < nearBerthList.size(); i++) {
            names.add(isNull(nearBerthList.get(i).getName()));
        }

        nearBerthDlg = new ActionSheetDialog(this, names.toArray(new String[names.size()]), null);
        nearBerthDlg.title("选择码头").titleTextSize_SP(14.5f).layoutAnimation(null)
                .cancelText("取消");
        nearBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    String num = etSewageNum.getText().toString().trim();
                    Intent intent = new Intent(ReceiveStorageActivity.this, QueryEquiListActivity.class);
                    // Hands the berth id, the type name, the type code and the current total text
                    // to the equipment list screen.
                    intent.putExtra("eleId", nearBerthList.get(position).getId());
                    intent.putExtra("sewage_type_name", sewage_type_name);
                    intent.putExtra("polutionType", polutionType);
                    intent.putExtra("totalNum", num);
                    // The choice is only pending here. Cancelling the equipment screen leaves
                    // selBerth and selEqui as the earlier pair.
                    pendingBerth = position;
                    startActivityForResult(intent, 1);
                    nearBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        nearBerthDlg.show();
    }

    private DeviceBean selEqui = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so any screen returning code 1 with a "bean"
        // extra sets the device.
        if (data == null) return;
        switch (resultCode) {
            case 1:
                Bundle bundle = data.getExtras();
                Serializable serializableExtra = bundle.getSerializable("bean");
                if (serializableExtra != null) {
                    // Throws ClassCastException if "bean" is not a DeviceBean.
                    DeviceBean tempSelEqui_ = (DeviceBean) serializableExtra;
                    if (tempSelEqui_ != null) {
                        selEqui = tempSelEqui_;
                        // Berth and device are committed together, which keeps doSubmit's eleId
                        // consistent with deviceName and serviceEquipmentId.
                        selBerth = pendingBerth;
                        etEquipment.setText(isNull(tempSelEqui_.getDeviceName()));
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_submit, R.id.btn_cancel, R.id.bedit_receive_time, R.id.iv_basetitle_back, R.id.btn_choose_equi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                // Submission needs a known ship position. Without one, the location dialog opens
                // and validation does not start.
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(ReceiveStorageActivity.this);
                    return;
                }
                // Results arrive in onValidationSucceeded or onValidationFailed.
                validator.validate();
                break;
            case R.id.bedit_receive_time:
                onYearMonthDayTimePicker(beditReceiveTime);
                break;
            case R.id.btn_choose_equi:
                // Berths are fetched once and reused; only an empty cache triggers a new request.
                if (nearBerthList.size() == 0) {
                    queryBerths();
                } else {
                    initNearBerthDlg();
                }
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Marks each failing edit-text view with its collated message. Views of other types get no
        // marker.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof BootstrapEditText || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }
}
