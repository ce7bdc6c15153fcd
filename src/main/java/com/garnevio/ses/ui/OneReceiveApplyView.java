/*
 * Fills one pollution receive order row from an LdReceiveData and decides which action buttons it
 * shows. Visibility depends on the remaining allowance, the mode of operation and the number of
 * whole days since the start time, the last worked out by checkdate. Ship name, creation time,
 * pollutant type name, received amount and unit, work period, work location and MMSI go into their
 * labels, and the order state becomes processed or pending. Callers attach their own handlers for
 * the row body, the check area and each button through the on…Click and on…Lister setters.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.HandleModeEnum;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class OneReceiveApplyView extends LinearLayout {
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ck_sel)
    CheckBox ckSel;
    @BindView(R.id.tv_sewage_ordernumber)
    TextView tvSewageOrdernumber;
    @BindView(R.id.tv_sewage_time)
    TextView tvSewageTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.lin_order_state)
    LinearLayout linOrderState;
    @BindView(R.id.lin_up)
    LinearLayout linUp;
    @BindView(R.id.tv_polution_total)
    TextView tvPolutionTotal;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.ll_main_body)
    LinearLayout llMainBody;
    @BindView(R.id.tv_mmsi)
    TextView tvMmsi;
    @BindView(R.id.btn_storage)
    RoundButton btnConfirm;
    @BindView(R.id.btn_trans)
    RoundButton btnTrans;
    @BindView(R.id.btn_handle)
    RoundButton btnHandle;
    @BindView(R.id.btn_fix)
    RoundButton btnFix;
    @BindView(R.id.lin_polution_message)
    LinearLayout linPolutionMsg;
    @BindView(R.id.lin_polution)
    LinearLayout linPolution;

    /**
     * colorMap must hold Integer values under "colorGray" and "colorBlue", since one of them is
     * unboxed for the state text color.
     */
    public OneReceiveApplyView(Context context, final LdReceiveData data, Map<String, Drawable> img, Map<String, Integer> colorMap,
                               boolean isPage) throws ParseException {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.item_oil_polution_receive, this);
        ButterKnife.bind(this, view);
        // A null order leaves the inflated layout untouched, with every button at its layout
        // default.
        if (data == null) {
            return;
        }

        // ship_name_cn
        String ship_name_cn = data.getShip_name_cn();
        // The ship name goes into the field bound to the order number id; an empty name shows
        // "暂无".
        ship_name_cn = StringUtils.isStrEmpty(ship_name_cn) ? "暂无" : ship_name_cn;
        tvSewageOrdernumber.setText(ship_name_cn);

        // created_time
        String created_time = data.getCreated_time();
        created_time = StringUtils.isStrEmpty(created_time) ? "" : created_time;
        tvSewageTime.setText(created_time);

        // sewage type
        String sewage_type = data.getSewage_type();
        // Turns the sewage type code into its display name; an unknown code gives null, which
        // becomes an empty label.
        if (ConstantsP.POLUTION_TYPES_MAP != null) {
            sewage_type = ConstantsP.POLUTION_TYPES_MAP.get(sewage_type);
        }
        sewage_type = StringUtils.isStrEmpty(sewage_type) ? "" : sewage_type;
        tvPolutionType.setText(sewage_type);

        //判断当前时间和起始时间的时间差
        Date date = new Date();
        // Formats "now" in the same pattern checkdate parses, so the two strings can be compared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = simpleDateFormat.format(date);
        String start_time = StringUtils.isStrEmpty(data.getStart_time()) ? "" : data.getStart_time();
        // An empty or unparseable start time makes checkdate return 0, which counts as within the
        // window below.
        Double betwwenTime = checkdate(dateStr, start_time);
        double allowance = data.getAllowance();
        // The fix button shows only while allowance is positive and at most 7 whole days have
        // passed since the start; 7 days 23 hours truncates to 7 and still shows it, while 8 days
        // hides it.
        if (allowance > 0) {
            if (betwwenTime > 7) {
                btnFix.setVisibility(GONE);
            } else {
                btnFix.setVisibility(VISIBLE);
            }

        } else {
            btnFix.setVisibility(GONE);
        }
        String receive_num = data.getReceive_num() + "";
        receive_num = StringUtils.isStrEmpty(receive_num) ? "暂无" : receive_num;
        tvPolutionTotal.setText(receive_num);
        String unit = data.getUnit();
        unit = StringUtils.isStrEmpty(unit) ? "暂无" : unit;
        tvPolutionUnit.setText(unit);


        // The start time is read again because the earlier value was used only for the day count.
        start_time = data.getStart_time();
        start_time = StringUtils.isStrEmpty(start_time) ? "" : start_time;
        String end_time = data.getEnd_time();
        end_time = StringUtils.isStrEmpty(end_time) ? "" : end_time;

        // The work period is written only when a start time exists; otherwise the label keeps its
        // layout text, and an empty end time leaves "start - ".
        if (StringUtils.isStrNotEmpty(start_time)) {
            tvWorkTime.setText(start_time + " - " + end_time);
        }

        String strState = "";
        // An allowance of exactly 0 marks the order processed and hides confirm, transfer and the
        // check area. Any other value, negative included, is treated as pending.
        if (allowance == 0) {
            btnConfirm.setVisibility(GONE);
            btnTrans.setVisibility(GONE);
            llCheck.setVisibility(GONE);
            tvOrderState.setTextColor(colorMap.get("colorGray"));
            strState = "已处理";
        } else {
            llCheck.setVisibility(VISIBLE);
            String mode_of_operation = data.getMode_of_operation();
            // For the two push modes only the handle button is offered; every other mode gets
            // confirm and transfer instead.
            if (HandleModeEnum.MT_RUBBISH_PUSH.getType().equals(mode_of_operation) || HandleModeEnum.SEWAGE_PUSH.getType().equals(mode_of_operation)) {
                btnHandle.setVisibility(VISIBLE);
                btnConfirm.setVisibility(GONE);
                btnTrans.setVisibility(GONE);
            } else {
                btnHandle.setVisibility(GONE);
                btnConfirm.setVisibility(VISIBLE);
                btnTrans.setVisibility(VISIBLE);
            }
            tvOrderState.setTextColor(colorMap.get("colorBlue"));
            strState = "待处理";
        }

        // work_location
        String work_location = data.getWork_location();
        work_location = StringUtils.isStrEmpty(work_location) ? "暂无" : work_location;
        tvShipName.setText(work_location);

        String mmsi = data.getMmsi();
        mmsi = StringUtils.isStrEmpty(mmsi) ? "" : mmsi;
        tvMmsi.setText(mmsi);

        // The state text is set last, after the branch above has picked both its wording and its
        // color.
        tvOrderState.setText(strState);
    }


    /**
     * Makes the whole main body open the order detail through the caller's handler.
     */
    public void onShowDetailClick(OnClickListener onclickListener) {
        llMainBody.setOnClickListener(onclickListener);
    }

    /**
     * btnConfirm is bound to the btn_storage id, so this handler runs when the storage button is
     * pressed.
     */
    public void onStorageClick(OnClickListener onclickListener) {
        btnConfirm.setOnClickListener(onclickListener);
    }

    public void onTransClick(OnClickListener onclickListener) {
        btnTrans.setOnClickListener(onclickListener);
    }

    public void onHandleClick(OnClickListener onclickListener) {
        btnHandle.setOnClickListener(onclickListener);
    }

    /**
     * Attaches to the check area rather than the CheckBox, so a tap anywhere in that area reaches
     * the caller.
     */
    public void onSelLister(OnClickListener onclickListener) {
        llCheck.setOnClickListener(onclickListener);
    }
    public void onFixLister(OnClickListener onclickListener) {
        btnFix.setOnClickListener(onclickListener);
    }

    /**
     * 执行两日期之间的天数差
     *
     * @param time1 日期1的代码  格式 "yyyy-MM-dd HH:mm:ss"
     * @param time2 日期2的代码 格式 "yyyy-MM-dd HH:mm:ss"
     * @return 返回两个日期之间的天数
     * @throws ParseException
     */
    public Double checkdate(String time1, String time2) throws ParseException {
        // Days are (date1 - date2) in milliseconds, divided by 86,400,000 in integer division that
        // truncates toward zero: 36 hours gives 1, and a date2 later than date1 gives a negative
        // count.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 0;
        try {
            Date date1 = myFormatter.parse(time1);
            Date date2 = myFormatter.parse(time2);
            day = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The cast through int drops nothing further, since day is already whole, and the result
        // is returned as a Double.
        return (double) (int) day;
    }
}
