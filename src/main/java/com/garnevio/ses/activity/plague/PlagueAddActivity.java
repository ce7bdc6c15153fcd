/*
 * Lets the user fill in and submit a supplies request for a ship's berthing stay. onCreate
 * pre-fills the ship name, MMSI and phone fields. Clicks arrive in onViewClicked, which opens
 * date-time pickers that write into the start and end fields, launches PlagueBerthActivity to pick
 * a berth, or asks for confirmation and calls dosubmit. The chosen berth comes back through
 * onActivityResult into selBerth, and dosubmit reads it, so dosubmit relies on a berth having been
 * returned first. dosubmit validates the fields, sends them as query parameters of a GET request,
 * and closes the screen when the server answers with code 1.
 */
package com.garnevio.ses.activity.plague;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.littletraffic.Berth;
import com.garnevio.ses.domain.plague.DeptOrg;
import com.garnevio.ses.domain.plague.PlagueBerth;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are filled by PlagueAddActivity_ViewBinding when ButterKnife.bind runs,
 * and they are null until then.
 */
public class PlagueAddActivity extends BaseActivity {


    EditText cardSearchEdit;
    ImageView cardSearchImg;
    ImageView cardSearchBack;
    ImageView searchTextClear;
    BootstrapEditText beditShipName;
    BootstrapEditText beditMmsi;
    BootstrapEditText etMobile;
    BootstrapEditText tvContact;
    BootstrapEditText etSewageNum;
    BootstrapEditText etKaobodi;
    RoundButton btnChooseBerth;
    BootstrapEditText beditStartTime;
    BootstrapEditText beditEndTime;
    Button btnSubmit;
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    ImageButton ibtnBasetitleQuery;
    LinearLayout llRightBtn;
    LinearLayout llBasetitleRoot;
    LinearLayout linPolutionInfo;
    LinearLayout searchCardView;
    LinearLayout linSer;
    LinearLayout llContact;
    LinearLayout llBtns;
    EmptyView empty;
    /**
     * Holds the current year, month (1 to 12), day, hour and minute. Each onYearMonthDayTimePicker
     * call refreshes it and uses it to preselect the picker.
     */
    int[] today = new int[5];
    /**
     * Holds the berth returned by PlagueBerthActivity. It stays null until onActivityResult parses
     * one, and dosubmit reads its id, name and department fields.
     */
    private Berth selBerth = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plague_add);
        // Binding must run before any view field is used below, because the fields are null until
        // it does.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("物资申请");
        // Pan mode shifts the window so the focused field stays above the keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        beditShipName.setText(Constants.SHIPNAME);
        beditMmsi.setText(Constants.MMSI);
        // The phone field gets an empty string when nothing is stored under the PlaguePhone key.
        etMobile.setText(SharePreferenceUtils.getString(this, Constants.PlaguePhone,""));
    }

    /**
     * Handles clicks for the five views wired in PlagueAddActivity_ViewBinding, choosing the
     * action by view id. Any other id falls through with no effect.
     */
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
                Intent berths = new Intent(this,PlagueBerthActivity.class);
                // Uses request code 1. The result is handled in onActivityResult, which only acts
                // on result code 1.
                startActivityForResult(berths,1);
                break;
            case R.id.btn_submit:
                new SweetAlertDialog(PlagueAddActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("是否确认申请?")
                        .setConfirmText("是")
                        .setCancelText("否")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Submission runs before the dialog closes. If dosubmit stops
                                // early on a validation toast, the dialog still closes and the
                                // form keeps its contents.
                                dosubmit();
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Loads the department list, stores it in the shared Constants.DEPTLIST_PLAGUE, and then opens
     * PlagueBerthActivity with request code 1, the same way the berth button does. Code 0 returns
     * silently, and any code other than 0 or 1 also does nothing.
     */
    public void getDept() {
        OkGo.<String>get(URLUtil.PlagueDept)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        String reponse = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(reponse);
                            int result = jsonObject.getInt("code");
                            if (result == 0) {
                                return;
                            }

                            if (result == 1) {
                                if (jsonObject.has("data")) {
                                    // If Gson throws below, the exception is swallowed and this
                                    // empty list stays in place. An empty list is then stored and
                                    // the berth screen still opens.
                                    ArrayList<DeptOrg> deptOrgs= new ArrayList<DeptOrg>();
                                    if (null != jsonObject.getJSONArray("data")) {
                                        Type listType1 = new TypeToken<ArrayList<DeptOrg>>() {}.getType();
                                        try {
                                            Gson gson = new Gson();
                                            deptOrgs = gson.fromJson(jsonObject.getJSONArray("data").toString(), listType1);
                                        } catch (Exception jnse) {
                                        }
                                        if (null != deptOrgs) {
                                            Constants.DEPTLIST_PLAGUE = deptOrgs;
                                            System.out.println("--------");
                                            Intent intent = new Intent(PlagueAddActivity.this, PlagueBerthActivity.class);
                                            startActivityForResult(intent,1);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks an int "code" or an array
                            // "data", ends up here and only prints the stack trace.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });
    }

    /**
     * Reads every field and stops at the first failed check with a toast. The checks run in this
     * order: empty ship name, MMSI, contact, phone, supplies text, berth, start time, then end
     * before start, then MMSI format. A toast therefore names only the first problem found.
     */
    public void dosubmit() {
        String shipName = beditShipName.getText().toString();
        String mmsi = beditMmsi.getText().toString();
        String name = tvContact.getText().toString();
        String phone = etMobile.getText().toString();
        String text = etSewageNum.getText().toString();
        String orgName = etKaobodi.getText().toString();
        String startTime = beditStartTime.getText().toString();
        String endTime = beditEndTime.getText().toString();
        // Seconds for the start and end times. Each is an integer from 0 to 59, because
        // Math.random() is below 1.
        int i = (int) (Math.random() * 60);
        int j = (int) (Math.random() * 60);
        if (StringUtils.isStrEmpty(shipName)) {
            ToastUtil.makeText(this, "请确认船名！");
            return;
        }
        if (StringUtils.isStrEmpty(mmsi)) {
            ToastUtil.makeText(this, "请确认MMSI！");
            return;
        }
        if (StringUtils.isStrEmpty(name)) {
            ToastUtil.makeText(this, "请填写联系人姓名！");
            return;
        }
        if (StringUtils.isStrEmpty(phone)) {
            ToastUtil.makeText(this, "请填写联系电话！");
            return;
        }
        if (StringUtils.isStrEmpty(text)) {
            ToastUtil.makeText(this, "请填写物资信息！");
            return;
        }
        if (StringUtils.isStrEmpty(orgName)) {
            ToastUtil.makeText(this, "请选择靠泊地！");
            return;
        }
        if (StringUtils.isStrEmpty(startTime)) {
            ToastUtil.makeText(this, "请选择计划靠泊时间！");
            return;
        }
        // Seconds are appended as two digits, so 5 becomes ":05"; the result is
        // "yyyy-MM-dd HH:mm:ss".
        startTime = startTime + ":" + String.format("%02d", i);
        // The end time is optional. When it is empty, the order check is skipped and it is sent as
        // an empty string.
        if (StringUtils.isStrNotEmpty(endTime)) {
            endTime = endTime + ":" + String.format("%02d", j);
            // Removing dashes, spaces and colons turns each time into one long number of the same
            // length so they can be compared.
            String s = startTime.replaceAll("[-\\s:]", "");
            // A "yyyy-MM-dd HH:mm:ss" value reduces to the 14 digits yyyyMMddHHmmss, which fits
            // easily in a Long. Numeric order of those digits matches time order.
            Long startN = Long.valueOf(s);
            String s2 = endTime.replaceAll("[-\\s:]", "");
            Long endN = Long.valueOf(s2);
            if (endN < startN) {
                ToastUtil.makeText(this, "请输入有效的靠泊结束时间！");
                return;
            }
        }
        // Pattern.matches must match the whole string, so the MMSI must be exactly nine digits,
        // with no spaces, sign or extra characters.
        String regMMSI = "\\d{9}";
        if (!Pattern.matches(regMMSI, mmsi)) {
            ToastUtil.makeText(this, "请填写正确的MMSI！");
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        String time = sdf.format(d);
        HttpParams map = new HttpParams();
        map.put("shipname", shipName, new boolean[0]);
        map.put("mmsi", mmsi, new boolean[0]);
        map.put("name", name, new boolean[0]);
        map.put("phone", phone, new boolean[0]);
        map.put("text", text, new boolean[0]);
        // These four berth values are read from selBerth as set in onActivityResult. The etKaobodi
        // text only shows the berth's display name.
        map.put("eleid", selBerth.getEleId(), new boolean[0]);
        map.put("elename", selBerth.getEleName(), new boolean[0]);
        map.put("orgname", selBerth.getDepName(), new boolean[0]);
        map.put("starttime", startTime, new boolean[0]);
        map.put("endtime", endTime, new boolean[0]);
        map.put("status", "1", new boolean[0]);
        map.put("orgcode", selBerth.getDepOrg(), new boolean[0]);
        // Every value goes as a query parameter of a GET request. The tag ties the request to this
        // activity.
        OkGo.<String>get(URLUtil.PlagueAdd)
                .params(map)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("--1122-----response");
                        String reponse = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(reponse);
                            int code = jsonObject.getInt("code");
                            // Only codes 0 and 1 get a toast. The screen closes only on 1, and any
                            // other code leaves the form as it was.
                            if (code==0){
                                ToastUtil.makeText(PlagueAddActivity.this,"提交失败！");
                            }else if (code==1){
                                ToastUtil.makeText(PlagueAddActivity.this,"提交成功！");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport or HTTP failure shows a network-error toast and leaves the
                        // form open for another try.
                        ToastUtil.makeText(PlagueAddActivity.this,"网络故障");
                    }

                });


    }

    /**
     * 日期时间选择控件 使用年月日选择滑动
     */
    public void onYearMonthDayTimePicker(final EditText bEdit) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
        Calendar ca = Calendar.getInstance();
        try {
            Date date = new Date();
            ca.setTime(date);
            today[0] = ca.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the + 1, so today[1] runs from 1 to 12 as the
            // picker expects.
            today[1] = ca.get(Calendar.MONTH) + 1;
            today[2] = ca.get(Calendar.DATE);
            today[3] = ca.get(Calendar.HOUR_OF_DAY);
            today[4] = ca.get(Calendar.MINUTE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3: 24小时制
        DateTimePicker picker = new DateTimePicker(this, 3);
        // The selectable range is bounded by these start and end dates, and the preselected
        // current date must fall between them.
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(00, 00);
        picker.setTimeRangeEnd(23, 59);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);

        // Writes the picked value as "year-month-day hour:minute". dosubmit later appends ":ss"
        // and compares start and end by stripping the separators.
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                bEdit.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent is ignored outright, and in that case super.onActivityResult is not
        // reached.
        if (data == null) {
            return;
        }
        // Only result code 1 is read, whatever the request code. The extras carry the berth as
        // JSON, plus its department name and code.
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String berth = bundle.getString("berth");
                String depName = bundle.getString("depName");
                String depOrg = bundle.getString("depOrg");
                if (berth != null) {
                    // A parse failure is swallowed, so the previous selBerth and berth text stay
                    // as they were.
                    try {
                        Type listType1 = new TypeToken<PlagueBerth>() {}.getType();
                        Gson gson = new Gson();
                        PlagueBerth berth1 = gson.fromJson(berth, listType1);
                        if (null != berth1) {
                            // selBerth is replaced as soon as the JSON parses, but its fields are
                            // set here only when the berth has an eleId. Without an eleId they are
                            // not set by this code.
                            selBerth = new Berth();
                            String eleId = berth1.getEleId();
                            String name = berth1.getName();
                            if (eleId!=null) {
                                selBerth.setEleId(eleId);
                                selBerth.setEleName(name);
                                selBerth.setDepName(depName);
                                selBerth.setDepOrg(depOrg);
                            }

                            // The berth name is shown even when there is no eleId. A null name
                            // shows as empty, which the berth check in dosubmit then rejects.
                            etKaobodi.setText(name==null?"":name);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Passes the result on to the base class after handling it here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
