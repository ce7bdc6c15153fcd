/*
 * Shows the transport orders passed in the "list" intent extra as one row per itemized pollutant,
 * totals their standard quantities, and posts them as a single dump-to-storage request for a
 * chosen storage device. The user first picks a receiving place, which queryBerths fetches once
 * and caches in workPlaceList. The user then picks a device in QueryEquiListActivity, whose result
 * lands in selEqui and etEquipment through onActivityResult. Each row and its ItemizedBean share
 * the key "i_j" (order index, item index), used both as the ItemizedMap key and as the row view's
 * tag so doSubmit can pair them. Submitting runs a position check, Saripaar validation, a capacity
 * and size confirmation in toSubmit, then doSubmit, which finishes with result code 2 when the
 * server returns its OK code.
 */
package com.garnevio.ses.activity.pollute.transport.company;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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
import com.garnevio.ses.domain.cj.ItemizedBean;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.ui.trans.OneStorageBytransView;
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
 * 公司处理,排污处理
 */
public class DoStorageByCompanyActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.linSer)
    LinearLayout linSer;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;

    /**
     * Starts at the current time with seconds from initReceivedate; a pick from
     * onYearMonthDayTimePicker rewrites it to minute precision.
     */
    @BindView(R.id.bedit_receive_time)
    BootstrapEditText beditReceiveTime;
    /**
     * Its text is set in onActivityResult together with selEqui, so this NotEmpty rule is checked
     * first and blocks submitting before a device has been chosen through the equipment list.
     */
    @BindView(R.id.et_equipment)
    @NotEmpty(message = "请选择存储设备")
    @Order(1)
    BootstrapEditText etEquipment;
    /**
     * Holds the total written by initReceiveView; the validator checks it is non-empty and
     * toSubmit parses it as the quantity to store.
     */
    @BindView(R.id.et_sewage_num)
    @NotEmpty(message = "污染物数量不能为空")
    @Order(2)
    TextView etSewageNum;

    @BindView(R.id.et_sewage_type)
    TextView etSewageType;
    @BindView(R.id.et_unit)
    TextView etUnit;
    @BindView(R.id.ll_pollute_main)
    LinearLayout llPolluteMain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.btn_choose_equi)
    RoundButton btnChooseEqui;

    public FragmentManager fragmentManager;
    int today[] = new int[5];
    private Validator validator;
    private LdReceiveData item = null;
    private int eleId = 1655;
    /**
     * Filled by queryBerths and reused by the choose button; its positions match the entries of
     * the action sheet built from it.
     */
    ArrayList<WorkPlaceBean> workPlaceList = new ArrayList<>();
    /**
     * 已选中的泊位号
     */
    private int selBerth = -1;
    private String sewage_type_name = "";
    List<TransportOder> dataList = new ArrayList<>();

    /**
     * Set from QueryEquiListActivity's result; toSubmit reads its capacities and doSubmit its id
     * and name.
     */
    private DeviceBean selEqui = null;
    private String unit = "立方米";
    /**
     * Raw pollutant type key of the first order, sent as dictPolutionType and passed to the place
     * and device queries.
     */
    private String polutionType = "";

    private HashMap<String, String> numMap = new HashMap<>();
    /**
     * Keyed "i_j" like the row view tags; doSubmit iterates these keys to find each row on screen.
     */
    private HashMap<String, ItemizedBean> ItemizedMap = new HashMap<>();
    DialogFragment dialogFragment = null;
    private String city_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_storage);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("污染物转储");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent callerIntent = getIntent();
        // The caller must put a serializable List of TransportOder under "list"; a null or empty
        // list adds no rows and the total shows "0.0".
        dataList = (List<TransportOder>) callerIntent.getSerializableExtra("list");
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Must run after ButterKnife.bind, since it writes to llPolluteMain, etSewageType and
        // etSewageNum.
        initReceiveView();
        fragmentManager = getSupportFragmentManager();
        initDateTime();
        initReceivedate();

    }

    /**
     * Resolves the display name of the first order's pollutant type, sums every order's
     * transport_num into the total, and adds one OneStorageBytransView per itemized entry. Only
     * the first order's type is looked up, so all rows are shown under that one type. If any
     * order's quantity is not numeric it shows a tip and returns at once, keeping rows already
     * added but leaving the type and total fields unset.
     */
    private void initReceiveView() {
        double alaryAllN = 0;
        if (dataList != null && dataList.size() > 0) {
            String sewage_type = dataList.get(0).getTransport_pollutant_type();
            if (ConstantsP.POLUTION_TYPES != null && sewage_type != null) {
                for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                    // The loop has no break, so the last matching key wins; polutionType keeps the
                    // raw key for requests and sewage_type_name the label for display.
                    if (ConstantsP.POLUTION_TYPES.get(i).getKey().equals(sewage_type)) {
                        sewage_type_name = ConstantsP.POLUTION_TYPES.get(i).getVal();
                        polutionType = sewage_type;
                    }
                }
            }

            for (int i = 0; i < dataList.size(); i++) {
                TransportOder transportOder = dataList.get(i);
                String transport_num = transportOder.getTransport_num();
                // Quantities may arrive in exponent form; BigDecimal turns e.g. "1.5E2" into plain
                // "150" before the isNumber2 check.
                if (transport_num != null && transport_num.contains("E")) {
                    transport_num = new BigDecimal(transport_num).toPlainString();
                }
                if (!StringUtils.isNumber2(transport_num)) {
                    showTipDialog("转运单《" + isNull(transportOder.getTransport_vo()) + "》标准数量错误，无法完成初始化页面");
                    return;
                }
                // Summed through NumberUtil rather than plain +; e.g. orders of "2.5" and "1.5E1"
                // give 2.5 + 15 = 17.5.
                alaryAllN = NumberUtil.addDoubleToDouble(new BigDecimal(transport_num).doubleValue(), alaryAllN);
                List<ItemizedBean> itemizedList = transportOder.getItemized();
                if (itemizedList != null && itemizedList.size() > 0) {
                    for (int j = 0; j < itemizedList.size(); j++) {
                        ItemizedBean bean = itemizedList.get(j);
                        // Key is order index, then item index, e.g. "1_0" for the first item of
                        // the second order; the same string tags the row view below so doSubmit
                        // can find it with findViewWithTag.
                        numMap.put(i + "_" + j, "" + bean.getPollutant_num());
                        ItemizedMap.put(i + "_" + j, bean);
                        OneStorageBytransView oneTransportView = new OneStorageBytransView(this, bean, i);
                        oneTransportView.setTag(i + "_" + j);
                        llPolluteMain.addView(oneTransportView);
                    }
                }
            }
        }
        etSewageType.setText(isNull(sewage_type_name));

        // Going through String.valueOf and toPlainString keeps large totals out of exponent form:
        // 1.0E7 becomes "10000000", and a zero total shows "0.0".
        BigDecimal big = new BigDecimal(String.valueOf(alaryAllN));
        etSewageNum.setText("" + big.toPlainString());
    }

    private void playVoice(String content) {
        if (StringUtils.isStrEmpty(content)) {
            return;
        }
        if (SpeechUtil.speech == null) {
            return;
        }
        if (MapSource.current_no_sound) return;
        if (SpeechUtil.speech.TTS_INT_OK) {
            if (SpeechUtil.speech.TTS_PLAY_FLAGE) return;
            SpeechUtil.speech.play(content);
        }
    }

    /**
     * Prefills the receive time with the current moment, including seconds.
     */
    private void initReceivedate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = simpleDateFormat.format(new Date());
        beditReceiveTime.setText("" + strDate);
    }

    private SweetAlertDialog tipDialog = null;

    /**
     * Any tip still showing is dismissed first so only one is on screen; the dialog is not
     * cancelable, so it closes only through its confirm button.
     */
    private void showTipDialog(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
        tipDialog = new SweetAlertDialog(DoStorageByCompanyActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Fills today as year, month 1 to 12 (Calendar.MONTH is zero-based, hence the +1), day, hour
     * and minute.
     */
    private void initDateTime() {
        Calendar cd = Calendar.getInstance();
        //现在当前时间赋值给Calendar的实例。
        today[0] = cd.get(Calendar.YEAR);
        today[1] = cd.get(Calendar.MONTH) + 1;
        today[2] = cd.get(Calendar.DAY_OF_MONTH);
        today[3] = cd.get(Calendar.HOUR_OF_DAY);
        today[4] = cd.get(Calendar.MINUTE);
    }

    /**
     * Refreshes today to the current time on every call so the picker opens on now, limits years
     * to 2017 through 2038 and times to the whole day, and on a pick writes "year-month-day
     * hour:minute" into the given field by joining the picker's strings as they are.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cd = Calendar.getInstance();
        try {
            cd.setTime(new Date());
            //现在当前时间赋值给Calendar的实例。
            today[0] = cd.get(Calendar.YEAR);
            today[1] = cd.get(Calendar.MONTH) + 1;
            today[2] = cd.get(Calendar.DAY_OF_MONTH);
            today[3] = cd.get(Calendar.HOUR_OF_DAY);
            today[4] = cd.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);

        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(0, 0);//00:00
        picker.setTimeRangeEnd(23, 59);//23:59
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明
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
     * Shows the EmptyView with error type 1 while a request runs; each request callback calls
     * hideLoading to hide it again.
     */
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null)
            empty.setVisibility(View.GONE);
    }

    public void showMessage(@NonNull String message) {
        ToastUtil.makeTextFast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void loginTimeOUT() {

    }

    public void loginout() {

    }

    /**
     * Runs only after validation succeeds. It rejects a non-numeric or zero total, then checks it
     * against the device's free space, deviceCapacity minus realDeviceCapacity. For example,
     * capacity 50 with 45 used leaves 5, so a total of 8 goes to checkTotalCount's over-capacity
     * warning instead. Otherwise a total above 10 gets the "too large" confirmation and any other
     * total a plain one; on every path doSubmit runs only from a dialog's confirm button.
     */
    private void toSubmit() {
        String snum = etSewageNum.getText().toString().trim();
        if (!StringUtils.isNumber2(snum)) {
            showTipDialog("请输入有效的数量");
            return;
        }
        try {
            double rNum = Double.parseDouble(snum);
            if (rNum == 0) {
                showTipDialog("请输入有效的数量");
                return;
            }

            // selEqui comes from onActivityResult, set together with the etEquipment text that the
            // NotEmpty rule checks.
            double realcapacity =  selEqui.getRealDeviceCapacity();
            double allcapacity =  selEqui.getDeviceCapacity();
            if ((allcapacity - realcapacity) < rNum) {
                double yu = NumberUtil.subDoubleToDouble(allcapacity, realcapacity);
                checkTotalCount(yu);
                return;
            }
            // The capacity check comes first, so a total that is both over the free space and
            // above 10 shows only the capacity warning.
            if (rNum > 10) {
                SweetAlertDialog sDialog = new SweetAlertDialog(DoStorageByCompanyActivity.this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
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
                        });
                sDialog.show();
            } else {
                new SweetAlertDialog(DoStorageByCompanyActivity.this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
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
                        })
                        .show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warns that the quantity exceeds the device's remaining space but still lets the user submit;
     * num is the free space from the caller and does not appear in the message.
     */
    private void checkTotalCount(double num) {
        int re = Double.compare(num, 0);
        new SweetAlertDialog(DoStorageByCompanyActivity.this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
                .setContentText("转储量超过设备剩余空间，是否继续？")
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
                })
                .show();

    }

    /**
     * Builds one upList entry per itemized row and posts {"upList": [...]} as JSON to the dump
     * URL. Rows are visited in HashMap key order, so entries are not sorted by order or item
     * index. Each entry combines the row's displayed quantity, fields copied from its
     * ItemizedBean, the selected device and the page-wide pollutant type and eleId.
     */
    private void doSubmit() {
        int ll = llPolluteMain.getChildCount();
        // No rows means initReceiveView added none, either because dataList had no itemized
        // entries or because it stopped before the first one.
        if (ll == 0) {
            showTipDialog("没有污染物需要转储");
            return;
        }
        long DeviceBeanId = selEqui.getId();
        long itemizedidL = -1;
        //装接设备为必录项
        if (DeviceBeanId == -1) {
            showTipDialog("转储设备的id异常");
            return;
        }
        JSONObject param = new JSONObject();
        try {
            String strReceiveDate = beditReceiveTime.getText().toString();
            JSONArray upList = new JSONArray();
            if (ItemizedMap.size() == 0) {
                showTipDialog("请添加转储的污染物");
                return;
            }
            String deviceName = selEqui.getDeviceName();
            Set<String> idkey = ItemizedMap.keySet();
            for (String key : idkey) {
                // The key doubles as the row's view tag, so this finds the row built for the same
                // ItemizedBean; the quantity is taken from the row's tv_pollute_num text, not from
                // the bean.
                OneStorageBytransView view = (OneStorageBytransView) llPolluteMain.findViewWithTag(key);
                TextView etPolluteNum = view.findViewById(R.id.tv_pollute_num);
                String polluteNum = etPolluteNum.getText().toString();
                // Rows for which checkNull returns true are left out of upList, and the loop goes
                // on with the next key.
                if (checkNull(polluteNum)) continue;

                JSONObject upItem = new JSONObject();
                // Parsed through BigDecimal so exponent-form text is accepted; non-numeric text
                // throws and ends the loop at the outer catch.
                upItem.put("standardQuantity", new BigDecimal(polluteNum).doubleValue());
                ItemizedBean bean = ItemizedMap.get(key);
                String itemizedid = bean.getId();
                try {
                    itemizedidL = Long.parseLong(itemizedid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // eleId, deviceName and dictPolutionType are the same for every entry; the
                // following fields come from this row's bean.
                upItem.put("eleId", eleId);
                upItem.put("deviceName", deviceName);
                upItem.put("dictPolutionType", polutionType);
                upItem.put("pollutantsNum", bean.getPollutant_num());
                upItem.put("quantityUnit", bean.getPar_unit());
                upItem.put("dischargeBoatName", bean.getEmission_name());
                upItem.put("dischargeBoatMmsi", bean.getEmission_mmsi());
                upItem.put("receivingLocation", bean.getReceive_place_id());
                upItem.put("receivingTime", bean.getReceive_date());
                //接收设备Id
                upItem.put("serviceEquipmentId", DeviceBeanId);
                //基本项Id
                upItem.put("itemizedId", itemizedidL);
                upItem.put("strust", "Z");
                upItem.put("transportId", view.order_vo);
                upList.put(upItem);

            }

            param.put("upList", upList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingNormalDialog();
        // The token header, an empty form parameter set and the JSON body go in one POST;
        // tag(this) marks it as this activity's request so OkGo can cancel it by tag.
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams param2 = new HttpParams();
        PostRequest postRequest = (PostRequest) OkGo.post(URLUtilP.POLLUTE_dump_URL)
                .headers(headers)
                .params(param2)
                .upJson(param.toString())
                .tag(this);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String dataStr = response.body().toString();
                    JSONObject jsObj = isJson(dataStr);
                    // A body that is not JSON, or has no "code" field, leaves code at -1 and takes
                    // the failure branch.
                    int code = -1;
                    String msg = "";
                    if (jsObj != null && jsObj.has("code")) code = jsObj.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        // On the OK code, the non-cancelable success dialog is the only way on:
                        // its confirm sets result code 2 for the caller and closes this page.
                        SweetAlertDialog dialog = new SweetAlertDialog(DoStorageByCompanyActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("")
                                .setContentText("提交成功")
                                .setConfirmText("好的")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sAlertDialog) {
                                        sAlertDialog.dismiss();
                                        setResult(2);
                                        finish();
                                    }
                                });
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // Shows the server's msg text; the finally block hides the loading view
                        // whichever branch ran.
                        msg = jsObj.getString("msg");
                        AlertDialogUtil.showTipMsg(DoStorageByCompanyActivity.this, "提示", msg, "好的");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(DoStorageByCompanyActivity.this, "网络故障");
                hideLoading();
            }
        });
    }

    @Override
    public JSONObject isJson(String string) {
        try {
            return new JSONObject(string);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 配置TakePhotoOption
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //设置从自定义图库选择
        builder.setWithOwnGallery(true);
        //纠正照片的角度
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Shown when submit finds no ship position in Constants. It replaces any earlier copy of
     * itself, and its positive button opens the system location settings with request code 887.
     * onActivityResult tests only resultCode, never the request code.
     */
    public void openGPSDialog(Context mContext) {
        Log.i("contentProvider", "--进入CheckPermission--");
        // 当前没有打开定位，就需要弹窗让用户去开启
        if (gpsDialog != null && gpsDialog.isShowing()) gpsDialog.dismiss();
        gpsDialog = new AlertDialog.Builder(mContext)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到系统定位设置界面让用户自己设置
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 887);

                        dialog.dismiss();
                    }
                })
                .show();
    }

    private AlertDialog gpsDialog;
    final String [] permissoins= {Manifest.permission.ACCESS_FINE_LOCATION,  // 获取精确位置权限
            Manifest.permission.ACCESS_COARSE_LOCATION};         // 获取粗略位置权限

    /**
     * 查询泊位信息
     */
    public void queryBerths(final String pType) {
        loadingNormalDialog();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        params.put("typeSegment", EnumPlaceSegment.RECEIVE.getType());
        params.put("page", 1);
        params.put("pType", pType);
        params.put("limit", "40");
        PostRequest postRequest = (PostRequest) OkGo.post(URLUtilP.Query_Work_place_URL)
                .params(params)
                .headers(headers)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<WorkPlaceBean> list = new ArrayList<>();
                String res = response.body();
                try {
                    if (res != null && !"".equals(res)) {
                        JSONObject jsObj = new JSONObject(res);
                        int code = jsObj.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code && jsObj.has("data")) {
                            JSONObject data = jsObj.getJSONObject("data");
                            if (data != null) {
                                int totalCount = 0;
                                if (data.has("totalCount")) totalCount = data.getInt("totalCount");
                                if (data.has("list")) {
                                    JSONArray jsonArray = data.getJSONArray("list");
                                    if (jsonArray != null) {
                                        // TypeToken carries the generic ArrayList<WorkPlaceBean>
                                        // type, which a plain class literal cannot express, so
                                        // Gson builds the right element type.
                                        Type listType =
                                                new TypeToken<ArrayList<WorkPlaceBean>>() {
                                                }.getType();
                                        Gson gson = new Gson();
                                        try {
                                            list = gson.fromJson(jsonArray.toString(), listType);
                                        } catch (Exception ee) {
                                            // 解析失败时保留空列表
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
                    if (list == null || list.size() == 0) showTipDialog("所属公司没有服务点");
                    else {
                        workPlaceList = list;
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

    private ActionSheetDialog nearBerthDlg;

    /**
     * names is built in the same order as workPlaceList, so the tapped position indexes straight
     * back into it.
     */
    private void initNearBerthDlg() {
        final List<String> names = new ArrayList<>();
        WorkPlaceBean mplaceBean;
        for (int i = 0; i < workPlaceList.size(); i++) {
            mplaceBean = workPlaceList.get(i);
            names.add(isNull(mplaceBean.getAreaName()));
        }

        nearBerthDlg = new ActionSheetDialog(DoStorageByCompanyActivity.this, names.toArray(new String[names.size()]), null);
        nearBerthDlg.title("选择码头").titleTextSize_SP(14.5f).layoutAnimation(null).cancelText("取消");
        nearBerthDlg.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String totalNum = etSewageNum.getText().toString().trim();

                    // Passes the chosen place id, the pollutant type name and key, and the current
                    // total to QueryEquiListActivity with request code 1; the chosen DeviceBean
                    // returns through onActivityResult.
                    Intent intent = new Intent(DoStorageByCompanyActivity.this, QueryEquiListActivity.class);
                    intent.putExtra("workId", workPlaceList.get(position).getId());
                    intent.putExtra("sewage_type_name", sewage_type_name);
                    intent.putExtra("polutionType", polutionType);
                    intent.putExtra("totalNum", totalNum);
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
        if (data == null) return;
        if (resultCode == 1) {
            Serializable selObj = data.getExtras().getSerializable("bean");
            if (selObj != null) {
                DeviceBean bean = (DeviceBean) selObj;
                if (bean != null) {
                    selEqui = bean;
                    etEquipment.setText(isNull(bean.getDeviceName()));
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_basetitle_back, R.id.btn_submit, R.id.btn_cancel, R.id.btn_choose_equi, R.id.bedit_receive_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                if (Constants.SHIP_LAT == null || Constants.SHIP_LON == null) {
                    openGPSDialog(this);
                    return;
                }
                validator.validate();
                break;
            case R.id.btn_choose_equi:
                if (workPlaceList.size() == 0) queryBerths(polutionType);
                else initNearBerthDlg();
                break;
            case R.id.bedit_receive_time:
                onYearMonthDayTimePicker(beditReceiveTime);
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Passing validation only means the equipment and quantity fields are non-empty; toSubmit
        // does the numeric and capacity checks.
        toSubmit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Puts each failed rule's collated message on its field with setError when the field is a
        // BootstrapEditText or MClearEditText.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof BootstrapEditText
                    || view instanceof MClearEditText) {
                ((EditText) view).setError(message);
            }
        }

    }
}
