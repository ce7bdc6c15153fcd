/*
 * Lets the user move received pollutants from a list of receive records into one chosen storage
 * device. The records arrive in the launching intent, and each becomes a row view whose planned
 * quantity the user edits. Those edits keep each row's remaining amount and a running total
 * (numMap) up to date. Choosing a device takes two steps: the company's service points are queried
 * once and cached, then the equipment list screen hands back a DeviceBean. Submitting needs a ship
 * position and passing field validation, then a capacity or size confirmation. After that,
 * doSubmit posts one JSON entry per row and closes the screen with result 2 on success.
 */
package com.garnevio.ses.activity.pollute.receive.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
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
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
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
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TakePhotoOptions;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.maning.library.MClearEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import ezy.ui.view.RoundButton;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 污染物转储
 */
public class StorageByCompanyActivity extends BaseActivity implements Validator.ValidationListener {
    @NotEmpty(message = "请选择存储设备")
    @Order(1)
    @BindView(R.id.et_equipment)
    BootstrapEditText etEquipment;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ib_right_btn)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.main_empty)
    EmptyView empty;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.lin_ser)
    LinearLayout linSer;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.et_sewage_type)
    TextView etSewageType;
    /**
     * Validated second; it shows the summed plan quantity, which countTotalPlanNum rewrites as
     * rows are edited and toSubmit parses back as the amount to submit.
     */
    @NotEmpty(message = "污染物数量不能为空")
    @Order(2)
    @BindView(R.id.et_sewage_num)
    TextView etSewageNum;
    @BindView(R.id.et_unit)
    TextView etUnit;
    @BindView(R.id.bedit_receive_time)
    BootstrapEditText beditReceiveTime;
    @BindView(R.id.ll_pollute_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.btn_choose_equi)
    RoundButton btnChooseEqui;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Set in onCreate from the support fragment manager; nothing shown here reads it.
     */
    public FragmentManager fragmentManager;

    /**
     * Date parts in the order year, month (1-based), day, hour (0-23) and minute; filled by
     * initDateTime and refreshed each time the picker opens.
     */
    int[] today = new int[5];
    private LdReceiveData item = null;
    /**
     * Replaced in onCreate by the intent's "list" extra and may then be null; its order must match
     * the order of the row views in llPolluteMain, because doSubmit pairs them by index.
     */
    List<LdReceiveData> receiveDataList = new ArrayList<>();//卸货清单

    /**
     * Sent unchanged as "eleId" in every submitted row.
     */
    private int eleId = 1655;

    /**
     * Cache of service points from queryBerths; while it is empty, the choose-device button
     * queries again, and once filled the cached list is reused.
     */
    ArrayList<WorkPlaceBean> workPlaceList = new ArrayList<>();
    private int selBerth = -1;
    private String sewage_type_name = "";
    /**
     * Overwritten for each record in initReceiveView, so afterwards it holds the last record's
     * unit.
     */
    private String unit_ = "";
    /**
     * Key of the matched pollutant type; it is sent as "pType" when querying service points and
     * passed on to the equipment list screen.
     */
    private String polutionType = "";
    private double standardQuantity = 0;
    /**
     * Upper bound used only for the "quantity too large" toast while typing; it does not block the
     * input.
     */
    private int MAX_VALUE = 1000000;
    /**
     * Maps each row index to its current plan quantity; it is seeded with each record's converted
     * allowance, so the total is right before any edit.
     */
    private HashMap<Integer, Double> numMap = new HashMap<>();


    private String riverOrSea = null;
    /**
     * Kept so that showTipDialog can dismiss an open tip before showing the next one.
     */
    private SweetAlertDialog tipDialog = null;
    DialogFragment dialogFragment = null;
    private String city_name = "";
    final String[] permissoins = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_storage);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物转储");
        
        // With pan mode the window shifts rather than resizes, so the focused row's field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // An unchecked cast of the serialized extra; without a "list" extra this is null and
        // initReceiveView adds no rows.
        receiveDataList = (List<LdReceiveData>) getIntent().getSerializableExtra("list");
        // The validator scans this activity's @NotEmpty/@Order fields, which must already be bound
        // by ButterKnife; results come back through onValidationSucceeded/onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Runs before initPolluteOrderView, so when item is set its quantity and type replace the
        // values computed from the list.
        initReceiveView();
        initPolluteOrderView();
        fragmentManager = getSupportFragmentManager();
        initDateTime();
        initReceivedate();
    }

    /**
     * 加载接收的列表
     */
    private void initReceiveView() {
        // The pollutant type is taken from the first record only, so all rows are treated as one
        // type.
        if (receiveDataList != null && receiveDataList.size() > 0) {
            String sewage_type = receiveDataList.get(0).getSewage_type();
            if (ConstantsP.POLUTION_TYPES != null && sewage_type != null) {
                // There is no break, so if several entries share the key, the last match sets the
                // name and key.
                for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                    if (ConstantsP.POLUTION_TYPES.get(i).getKey().equals(sewage_type)) {
                        sewage_type_name = ConstantsP.POLUTION_TYPES.get(i).getVal();
                        polutionType = sewage_type;
                    }
                }
            }
            if (StringUtils.isStrNotEmpty(sewage_type_name)) {
                etSewageType.setText(sewage_type_name);
            }
            // Each record's allowance is converted by its own unit before being summed; every row
            // view gets its index i, which the watcher below uses as its numMap key.
            double totalNum = 0;
            for (int i = 0; i < receiveDataList.size(); i++) {
                unit_ = receiveDataList.get(i).getUnit();
                double transNum = NumberUtil.allowanceTransNum(receiveDataList.get(i).getAllowance(), unit_);
                totalNum = NumberUtil.addDoubleToDouble(totalNum, transNum);
                numMap.put(i, transNum);
                final OneStorageOrderView view = new OneStorageOrderView(this, receiveDataList.get(i), i);
                final int finalI = i;
                view.onPlanNumChangedListner(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //计算差值
                        if (StringUtils.isStrNotEmpty(s + "") && BigDecimalUtils.compare(s + "", MAX_VALUE + "")) {
                            showMessage("输入的数量过大");
                        }
                        // Reads the row's plan and total-remaining fields directly from the row
                        // view rather than from s.
                        String etPlanNum = ((BootstrapEditText) view.findViewById(R.id.et_plan_num)).getText().toString();
                        String etTotalSurPlusNum = ((TextView) view.findViewById(R.id.et_total_surplus_num)).getText().toString();
                        try {
                            if (StringUtils.isStrNotEmpty(etPlanNum) && StringUtils.isNumber2(etPlanNum)) {
                                double num = new BigDecimal(etPlanNum).doubleValue();
                                // If the plan exceeds the row's total remaining, it returns before
                                // countTotalPlanNum, so numMap and the total keep the previous
                                // valid value for this row.
                                if (new BigDecimal(etPlanNum).doubleValue() > new BigDecimal(etTotalSurPlusNum).doubleValue()) {
                                    showTipDialog("计划转储量不能大于余量");
                                    return;
                                }
                                countTotalPlanNum(num, finalI);
                                // Example: total remaining 8 and plan 3 give a displayed remaining
                                // of 5.0; any negative result is shown as 0.
                                double surplusNum = NumberUtil.subDoubleToDouble(new BigDecimal(etTotalSurPlusNum).doubleValue(), num);
                                if (surplusNum < 0) {
                                    surplusNum = 0;
                                }
                                ((TextView) view.findViewById(R.id.et_surplus_num)).setText(surplusNum + "");

                            } else {
                                //不是数字
                                ((TextView) view.findViewById(R.id.et_surplus_num)).setText(etTotalSurPlusNum + "");
                            }
                        } catch (Exception e) {
                            // Catches a NumberFormatException when the total-remaining text is not
                            // a valid decimal; the fields are then left as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty field passes silently; only non-empty, non-numeric text raises
                        // the toast.
                        if (!"".equals(s + "") && !StringUtils.isNumber2(s + "")) {
                            showMessage("请输入有效数量");
                        }
                    }
                });
                llPolluteMain.addView(view);
            }

            // Going through BigDecimal.toPlainString avoids exponent notation: a total of 1.0E7 is
            // shown as 10000000.
            BigDecimal decimalTotal = new BigDecimal(String.valueOf(totalNum));
            etSewageNum.setText(decimalTotal.toPlainString());
        }
    }

    /**
     * Replaces this row's entry and re-sums all rows. Example: {0: 2.5, 1: 3.0}, with row 1
     * changed to 4, gives 6.5. The result is written with double-to-string formatting, unlike the
     * plain form used in initReceiveView.
     */
    private void countTotalPlanNum(double num, int index) {
        numMap.remove(index);
        numMap.put(index, num);
        double total = 0;
        for (Integer at : numMap.keySet()) {
            total = NumberUtil.addDoubleToDouble(total, numMap.get(at));
        }
        etSewageNum.setText(total + "");
    }

    /**
     * 加载污染物接收订单
     */
    private void initPolluteOrderView() {

        // Only acts when item is non-null; it then shows that single order's receive quantity and
        // its raw type value in place of the list-derived values.
        if (item != null) {
            double receive_num = item.getReceive_num();
            etSewageNum.setText(receive_num + "");
            String sewage_type = item.getSewage_type();
            etSewageType.setText(sewage_type);
        }
    }

    private AlertDialog gpsDialog;

    /**
     * Speaks text only when the speech engine exists and is initialised and sound is not turned
     * off; text that arrives while speech is playing is dropped, not queued.
     */
    private void playVoice(String contents) {
        if (StringUtils.isStrEmpty(contents)) {
            return;
        }
        if (SpeechUtil.speech != null && !MapSource.current_no_sound && SpeechUtil.speech.TTS_INT_OK) {
            if (SpeechUtil.speech.TTS_PLAY_FLAGE) {
                return;
            }
            SpeechUtil.speech.play(contents);
        }
    }


    /**
     * The default receive time includes seconds, while times picked with onYearMonthDayTimePicker
     * are written without them.
     */
    private void initReceivedate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = dateFormat.format(new Date());// 当前时间
        beditReceiveTime.setText(dateStr);
    }

    /**
     * 显示提示对话框
     */
    private void showTipDialog(String msg) {
        // Only one tip is visible at a time; it cannot be cancelled, so the user has to press the
        // confirm button to close it.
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
     * Returns the parsed object, or null for any text that is not a JSON object, including null
     * input.
     */
    @Override
    public JSONObject isJson(String json_str) {
        try {
            return new JSONObject(json_str);
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Calendar months are zero-based, hence the +1; for example, MONTH 0 is stored as 1.
     */
    private void initDateTime() {
        Calendar calendar = java.util.Calendar.getInstance();
        today[0] = calendar.get(java.util.Calendar.YEAR);
        today[1] = calendar.get(java.util.Calendar.MONTH) + 1;
        today[2] = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        today[3] = calendar.get(Calendar.HOUR_OF_DAY);
        today[4] = calendar.get(Calendar.MINUTE);
    }

    /**
     * 选择日期时间
     */
    public void onYearMonthDayTimePicker(final EditText beditTime) {
        // The format object is never used; the picked text is assembled by hand in the listener
        // below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = java.util.Calendar.getInstance();
        // Refreshes today so that the picker opens at the current moment rather than when the
        // screen was created.
        try {
            calendar.setTime(new Date());
            today[0] = calendar.get(java.util.Calendar.YEAR);
            today[1] = calendar.get(java.util.Calendar.MONTH) + 1;
            today[2] = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateTimePicker picker = new DateTimePicker(this, 3);
        // The selectable range runs from 2017-01-01 to 2038-11-11, with all times of day from
        // 00:00 to 23:59.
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
                // Writes the picker's strings as "year-month-day hour:minute", with no seconds.
                beditTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }


    /**
     * Used as the loading indicator around network calls: doSubmit and queryBerths show it before
     * posting, and each success or error path calls hideLoading.
     */
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void loginTimeOUT() {
    }



    public void loginout() {

    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Short toast used for input hints and network errors.
     */
    public void showMessage(String msg) {
        ToastUtil.makeTextFast(this, msg);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * 提交
     */
    private void toSubmit() {
        // The total comes from etSewageNum, the summed plan quantities, not from the individual
        // rows.
        String sewage_num = etSewageNum.getText().toString().trim();

        if (!StringUtils.isNumber2(sewage_num)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            double sewage_num_double = Double.parseDouble(sewage_num);
            // A zero total is rejected because nothing would be moved.
            if (sewage_num_double == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }
            double surplusCapacity = selEqui.getRealDeviceCapacity();
            double deviceCapacity = selEqui.getDeviceCapacity();

            // Compares the total with the device capacity minus its real-capacity value. Example:
            // capacity 50 and real 30 leave 20, so a total of 25 opens the over-capacity dialog
            // and a total of 15 does not.
            if (deviceCapacity - surplusCapacity < sewage_num_double) {
                checkTotalCount(NumberUtil.subDoubleToDouble(deviceCapacity, surplusCapacity));
            } else {
                // Totals above 10 get a stronger "quantity too large" prompt; either way the
                // confirm button calls doSubmit and cancel does nothing.
                if (sewage_num_double > 10) {
                    new SweetAlertDialog(StorageByCompanyActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("您" + "填写的数量过大，请确认是否提交？")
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
                                    doSubmit();
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    new SweetAlertDialog(StorageByCompanyActivity.this, SweetAlertDialog.NORMAL_TYPE)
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
                                    doSubmit();
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Receives the space computed in toSubmit; whatever the value, the dialog lets the user
     * confirm and submit anyway or cancel.
     */
    private void checkTotalCount(double count) {
        int compare = 0;
        if (count < 0) {
            compare = -1;
        } else if (count == 0) {
            compare = 0;
        } else {
            compare = 1;
        }
        new SweetAlertDialog(StorageByCompanyActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("转储量超过设备剩余空间，是否继续？")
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
                        doSubmit();
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 提交
     */
    private void doSubmit() {
        // Each child of llPolluteMain must be a OneStorageOrderView, in the same order as
        // receiveDataList, since rows are matched by index below.
        int childCount = llPolluteMain.getChildCount();
        if (childCount == 0) {
            showTipDialog("没有污染物需要转储");
            return;
        }
        // The id stays -1 only if the selected device reports -1; that case stops the submit with
        // a tip.
        long devid = -1;
        devid = selEqui.getId();
        if (devid==-1){
            showTipDialog("转储设备的id异常");
            return;
        }
        JSONObject request = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            String angerou_names = "";
            boolean is_angerou = false;
            for (int i = 0; i < childCount; i++) {
                OneStorageOrderView view = (OneStorageOrderView) llPolluteMain.getChildAt(i);
                String etPlanNum = ((BootstrapEditText) view.findViewById(R.id.et_plan_num)).getText().toString();
                String etTotalSurPlusNum = ((TextView) view.findViewById(R.id.et_total_surplus_num)).getText().toString();
                // An empty or non-numeric plan field throws here; the catch below shows a tip and
                // stops the submit, so no request goes out.
                double num = new BigDecimal(etPlanNum).doubleValue();
                // The over-remaining check is repeated here because the live watcher only warns
                // and does not stop an invalid value from staying in the field.
                if (new BigDecimal(etPlanNum).doubleValue() > new BigDecimal(etTotalSurPlusNum).doubleValue()) {
                    showTipDialog("计划转储量" + etPlanNum + "不能大于待转总余量" + etTotalSurPlusNum);
                    return;
                }
                JSONObject object = new JSONObject();
                // The row view's order_vo identifies the receive record for this entry.
                object.put("receiveId", view.order_vo);

                LdReceiveData ldReceiveData = receiveDataList.get(i);
                object.put("eleId", eleId);
                object.put("deviceName", selEqui.getDeviceName());
                object.put("dictPolutionType", receiveDataList.get(i).getSewage_type());
                object.put("pollutantsNum", num);
                // standardQuantity and quantityUnit both use each row's own unit.
                object.put("standardQuantity", NumberUtil.getstandardQuantity(num, ldReceiveData.getUnit()));
                object.put("quantityUnit", ldReceiveData.getUnit());
                object.put("dischargeBoatName", ldReceiveData.getShip_name_cn());
                object.put("dischargeBoatMmsi", ldReceiveData.getMmsi());
                object.put("receivingLocation", ldReceiveData.getWork_location_id());
                // Ship, location and receive time are copied from the record itself, not from the
                // receive-time field on screen.
                object.put("receivingTime", ldReceiveData.getStart_time());
                object.put("serviceEquipmentId", devid);
                object.put("strust", "J");
                String is_angerous = ldReceiveData.getIs_angerou();
                // is_angerou and angerou_names are reset per row, so each row is sent with only
                // its own flag and name.
                is_angerou = false;
                angerou_names = "";
                if (ConstantsP.IS_Angerou.equals(is_angerous)) {
                    is_angerou = true;
                    String angerou_name = ldReceiveData.getAngerou_name();
                    if (!checkNull(angerou_name)) {
                        angerou_names = angerou_names + angerou_name + ",";
                    }
                }
                object.put("isAngerou", is_angerou ? ConstantsP.IS_Angerou : ConstantsP.NOT_Angerou);
                if (is_angerou) {
                    object.put("angerouName", angerou_names);
                }
                array.put(object);
            }
            // All rows go in one request under "upList"; a failure on any row aborts the whole
            // submit before anything is sent.
            request.put("upList", array);
        } catch (Exception e) {
            e.printStackTrace();
            showTipDialog("请输入有效的数量");
            return;
        }

        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        // The fixed token header is attached to each request here and in queryBerths.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        OkGoUtils.postJsonStringCallback(headers, params, request.toString(), new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_dump_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject object, String response) {
                try {
                    int code = -1;
                    String msg = "";
                    if (object != null && object.has("code")) {
                        code = object.getInt("code");
                    }
                    // Only the OK code counts as success; the dialog cannot be cancelled, and its
                    // button sets result 2 and finishes, which tells the caller the transfer went
                    // through.
                    if (CodeEnum.CODE_0K.getType() == code) {

                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(StorageByCompanyActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("").
                                setContentText("提交成功").setConfirmText("好的")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        setResult(2);
                                        finish();
                                    }
                                });
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                    } else {
                        // Other codes show the server's "msg" text; the finally block hides the
                        // loading view on every path, including exceptions.
                        msg = object.getString("msg");
                        AlertDialogUtil.showTipMsg(StorageByCompanyActivity.this, "提示", msg, "好的");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure only shows a toast; the rows stay filled in so the user can
                // submit again.
                ToastUtil.makeText(StorageByCompanyActivity.this, "网络故障");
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
     * Turns on the library's own gallery and image correction for the given TakePhoto instance.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public void openGPSDialog(Context context) {
        Log.i("contentProvider", "--进入CheckPermission--");
        // Dismisses an earlier GPS dialog so they do not stack.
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
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings; onActivityResult acts only on result
                        // code 1, so returning from settings changes nothing here.
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();

    }

    private ActionSheetDialog nearBerthDlg;

    /**
     * The receive-time field opens the picker, and both the cancel button and the back arrow close
     * the screen without a result.
     */
    @OnClick({R.id.bedit_receive_time, R.id.btn_choose_equi, R.id.btn_submit, R.id.btn_cancel, R.id.iv_basetitle_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bedit_receive_time:
                onYearMonthDayTimePicker(beditReceiveTime);
                break;
            case R.id.btn_choose_equi:
                // The first press queries service points; later presses reuse the cached list
                // without a new request.
                if (workPlaceList.size() == 0) {
                    queryBerths(polutionType);
                } else {
                    initNearBerthDlg();
                }
                break;
            case R.id.btn_submit:

                // A submit needs a known ship position; otherwise the user is asked to turn on
                // location and no validation runs.
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
                    validator.validate();
                } else {
                    openGPSDialog(this);
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }


    /**
     * 校验
     */
    private Validator validator;

    /**
     * Reached only when both annotated fields are non-empty; toSubmit then checks the numbers and
     * asks for confirmation.
     */
    @Override
    public void onValidationSucceeded() {
        toSubmit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Messages are set only on BootstrapEditText or MClearEditText views; errors on other view
        // types, such as the quantity TextView, are not displayed.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof BootstrapEditText || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }
    }


    /**
     * Requests the first page, with at most 40 service points of the receive segment, for the
     * logged-in user's company, filtered by pollutant type.
     */
    public void queryBerths(String polutionType) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        params.put("typeSegment", EnumPlaceSegment.RECEIVE.getType());
        params.put("page", 1);
        params.put("pType", polutionType);
        params.put("limit", "40");
        OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(this, URLUtilP.Query_Work_place_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject object, String response) {
                ArrayList<WorkPlaceBean> list = new ArrayList<>();
                // When object is null, the freshly created empty list makes this branch show the
                // no-service-point tip.
                if (object == null) {
                    hideLoading();
                    if (list.size() == 0) {
                        showTipDialog("所属公司没有服务点");
                    } else {
                        workPlaceList = list;
                        initNearBerthDlg();
                    }
                    return;
                }
                try {
                    // The response text is parsed again and drives the result; a code other than
                    // OK leaves the list empty.
                    object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (object.has("data")) {
                            JSONObject data = object.getJSONObject("data");
                            if (data != null) {
                                int totalCount = 0;
                                if (data.has("totalCount")) {
                                    totalCount = data.getInt("totalCount");
                                }
                                if (data.has("list")) {
                                    JSONArray jsonArray = data.getJSONArray("list");
                                    if (jsonArray != null) {
                                        Type type = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                        }.getType();
                                        // A Gson failure is ignored, leaving the list empty, so
                                        // the user sees the no-service-point tip.
                                        try {
                                            list = new Gson().fromJson(jsonArray.toString(), type);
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
                    if (list == null || list.size() == 0) {
                        showTipDialog("所属公司没有服务点");
                    } else {
                        workPlaceList = list;
                        initNearBerthDlg();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On a network error the cache stays empty, so the next press queries again.
                hideLoading();
                showMessage("网络故障");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    private void initNearBerthDlg() {
        // Item positions in the sheet match workPlaceList indices, which the click handler relies
        // on.
        List<String> berthNames = new ArrayList<>();
        for (int i = 0; i < workPlaceList.size(); i++) {
            String areaName = workPlaceList.get(i).getAreaName();
            areaName = isNull(areaName);
            berthNames.add(areaName);
        }
        nearBerthDlg = new ActionSheetDialog(this, berthNames.toArray(new String[berthNames.size()]), null);
        nearBerthDlg.title("选择码头").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        nearBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String sewage_num = etSewageNum.getText().toString().trim();
                    // A service point without a valid id stops here with a tip instead of opening
                    // the equipment list.
                    String stringWorkId = workPlaceList.get(position).getId();
                    if (checkNull(stringWorkId)) {
                        showTipDialog("作业地点ID错误");
                        return;
                    }
                    // Request code 1 opens the equipment list for this service point, passing the
                    // pollutant type and the current total; the chosen device comes back through
                    // onActivityResult.
                    Intent intent = new Intent(StorageByCompanyActivity.this, QueryEquiListActivity.class);
                    intent.putExtra("workId", workPlaceList.get(position).getId());
                    intent.putExtra("sewage_type_name", sewage_type_name);
                    intent.putExtra("polutionType", polutionType);
                    intent.putExtra("totalNum", sewage_num);
                    startActivityForResult(intent, 1);
                    nearBerthDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        nearBerthDlg.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early without calling super when no data comes back, for example when the other
        // screen sets no result intent.
        if (data == null) {
            return;
        }
        // Only result code 1 carries a device; the bean is cast to DeviceBean, becomes selEqui,
        // and its name fills etEquipment so that the equipment check in validation passes.
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            Serializable bean = bundle.getSerializable("bean");
            if (bean != null) {
                DeviceBean deviceBean = (DeviceBean) bean;
                if (deviceBean != null) {
                    selEqui = deviceBean;
                    etEquipment.setText(isNull(deviceBean.getDeviceName()));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null until a device is returned; toSubmit and doSubmit read its capacities, id and name.
     */
    private DeviceBean selEqui = null;
}
