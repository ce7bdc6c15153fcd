package com.garnevio.ses.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.HistoryResult;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.net.HttpCallbackListener;
import com.garnevio.ses.module.net.NavHistory;
import com.garnevio.ses.module.popup.LoadingNormalDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick a start and end time and fetches this device's track for that range, posting
 * it via EventBus.
 */
public class NavHistoryActivity extends FragmentActivity {

    ImageView btnTitleBack;
    TextView tvTitleContent;
    TextView tvNavHisStart;
    LinearLayout llNavHisStartTime;
    TextView tvNavHisEnd;
    LinearLayout llNavHisEndTime;
    Button btnNavHis;


    TimePickerDialog.Builder timePickerDialogBuilder;
    /**
     * Minute precision: each time picked or parsed back from the text views is cut to the whole
     * minute.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    LoadingNormalDialog loadingNormalDialog;
    /**
     * Start time may reach back at most 20 days; one query may cover at most 3 days.
     */
    int hisDays = 20;// 最长支持获取20天之前的历史记录
    int hisGetDays = 3;// 单次最长支持获取历史列表时间3天


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_history);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        loadingNormalDialog = new LoadingNormalDialog(this);
        tvTitleContent.setText("历史轨迹");
        // Default range is the last 24 hours (86,400,000 ms) ending now.
        tvNavHisStart.setText(format.format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000)));
        tvNavHisEnd.setText(format.format(new Date()));
        timePickerDialogBuilder = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                    }
                })
                .setCyclic(true)
                .setThemeColor(ContextCompat.getColor(NavHistoryActivity.this, R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(ContextCompat.getColor(NavHistoryActivity.this, R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(NavHistoryActivity.this, R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.ll_nav_his_start_time:
                showDatePicker(true);
                break;
            case R.id.ll_nav_his_end_time:
                showDatePicker(false);
                break;
            case R.id.btn_nav_his:
                getHistory();
                break;
        }
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return format.format(d);
    }

    private void getHistory() {
        NavHistory.HisParam hisParam = new NavHistory.HisParam();
        hisParam.setImei(MapSource.deviceId);
        hisParam.setStart(tvNavHisStart.getText().toString());
        hisParam.setEnd(tvNavHisEnd.getText().toString());
        getShipHistory(hisParam);
    }

    /**
     * Shows the loading dialog, then closes it in the callback whatever the result; a non-empty
     * list is posted and closes the screen.
     */
    public void getShipHistory(NavHistory.HisParam param) {
        loadingNormalDialog.show();
        new NavHistory(new HttpCallbackListener() {
            @Override
            public void callback(Object datas, int type) {
                try {
                    if (datas != null) {
                        // A non-List result throws ClassCastException, caught below and shown as
                        // an error toast.
                        List list = (List) datas;
                        if (list != null && list.size() > 0) {
                            HistoryResult result = new HistoryResult();
                            result.setList(list);
                            EventBus.getDefault().post(result);
                            NavHistoryActivity.this.finish();
                        } else {
                            Toasty.error(NavHistoryActivity.this, "未找到相关轨迹信息，请重试").show();
                        }

                    } else {
                        Toasty.error(NavHistoryActivity.this, "未找到相关轨迹信息，请重试").show();
                    }

                } catch (Exception e) {
                    Toasty.error(NavHistoryActivity.this, "获取船舶轨迹出现错误，请重试").show();
                }
                loadingNormalDialog.dismiss();

            }
        }).getHistory(param);
    }

    private void showDatePicker(final boolean isStart) {

        // The 24L makes the product long; with 20 days this is 1,728,000,000 ms.
        long zhankai = hisDays * 1000 * 60 * 60 * 24L;
        if (isStart) {
            try {
                // Start is limited to between 20 days ago and now; on a parse error the picker
                // still opens with the builder's earlier settings.
                timePickerDialogBuilder.setMinMillseconds(System.currentTimeMillis() - zhankai)
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setTitleStringId("设置开始时间")
                        .setCurrentMillseconds(format.parse(tvNavHisStart.getText().toString()).getTime())
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                                String date = getDateToString(millseconds);
                                tvNavHisStart.setText(date);
                                change(isStart);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // End is limited to start to start + 3 days (259,200,000 ms), and never later than
                // now.
                Long zhankai3 = hisGetDays * 1000 * 60 * 60 * 24L;
                Long endMillise = format.parse(tvNavHisStart.getText().toString()).getTime() + zhankai3;
                if (endMillise > System.currentTimeMillis()) {
                    endMillise = System.currentTimeMillis();
                }
                timePickerDialogBuilder.setMinMillseconds(format.parse(tvNavHisStart.getText().toString()).getTime())
                        .setMaxMillseconds(endMillise)
                        .setTitleStringId("设置结束时间")
                        .setCurrentMillseconds(endMillise)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                                String date = getDateToString(millseconds);
                                tvNavHisEnd.setText(date);
                                change(isStart);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The same builder is reused, so limits and callback set above stay in effect until the
        // next call changes them.
        TimePickerDialog dialog = timePickerDialogBuilder.build();
        dialog.show(getSupportFragmentManager(), "all");
    }

    /**
     * Keeps the range within 3 days after either time is picked, moving the other time rather than
     * rejecting the choice.
     */
    private void change(boolean isStart) {
        Long zhankai = hisGetDays * 1000 * 60 * 60 * 24L;
        try {
            Long longStart = format.parse(tvNavHisStart.getText().toString()).getTime();
            Long longEnd = format.parse(tvNavHisEnd.getText().toString()).getTime();
            if (isStart) {
                // End too far after start is pulled back to start + 3 days; this value is not
                // capped at the current time.
                if (longEnd > longStart + zhankai) {
                    tvNavHisEnd.setText(format.format(new Date(longStart + zhankai)));
                } else {
                    // End before start is moved to start + 3 days, capped at now.
                    if (longEnd < longStart) {
                        Long a = longStart + zhankai;
                        if (a > System.currentTimeMillis()) {
                            a = System.currentTimeMillis();
                        }
                        tvNavHisEnd.setText(format.format(new Date(a)));
                    }
                }
            } else {
                // Start more than 3 days before end is moved up to end − 3 days; a start after end
                // is left unchanged.
                if (longStart < longEnd - zhankai) {
                    tvNavHisStart.setText(format.format(new Date(longEnd - zhankai)));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
