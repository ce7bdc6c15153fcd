/*
 * Shows employment history records (EliHistoryBean) as rows of the item_eli_history layout in a
 * RecyclerView. Each bind maps null strings to "" and builds a port path from the province, city
 * and area. It also turns the numeric confirmation status and the string dismissal status into
 * Chinese labels, and marks intern duties. The row's discharge button reports its record to a
 * listener kept in a static field, which setOnMyClickListener fills and every instance of this
 * class shares.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.EliHistoryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

import java.util.List;

/**
 * 任职记录列表的adapter
 */

public class EligibilitiesHistoryAdapter extends RecyclerArrayAdapter<EliHistoryBean> {
    //定義回調接口
    public static OnMyItemClickListener onItemClickListener;

    public EligibilitiesHistoryAdapter(Context context) {
        super(context);
    }

    public EligibilitiesHistoryAdapter(Context context, EliHistoryBean[] objects) {
        super(context, objects);
    }

    public EligibilitiesHistoryAdapter(Context context, List<EliHistoryBean> objects) {
        super(context, objects);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<EliHistoryBean> {
        TextView tvTvCliHisTimeVaule;
        TextView tvCliHisShipNameVaule;
        TextView tvCliHisPortVaule;
        TextView tvCliHisDutyVaule;
        TextView tvCliHisStateVaule;
        TextView tvCliHisTimeEndVaule;
        RoundButton rbDischarge;

        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_eli_history);
            tvTvCliHisTimeVaule = $(R.id.tv_tv_cliHis_time_vaule);
            tvCliHisShipNameVaule = $(R.id.tv_cliHis_shipName_vaule);
            tvCliHisPortVaule = $(R.id.tv_cliHis_port_vaule);
            tvCliHisDutyVaule = $(R.id.tv_cliHis_duty_vaule);
            tvCliHisStateVaule = $(R.id.tv_cliHis_state_vaule);
            tvCliHisTimeEndVaule = $(R.id.tv_cliHis_timeEnd_vaule);
            rbDischarge = $(R.id.rb_discharge);
        }

        public void setData(final EliHistoryBean data) {
            super.setData(data);
            tvTvCliHisTimeVaule.setText(data.getDutyTime() == null ? "" : data.getDutyTime());
            tvCliHisShipNameVaule.setText(data.getShipName() == null ? "" : data.getShipName());
            tvCliHisTimeEndVaule.setText(data.getDismissalTime() == null ? "" : data.getDismissalTime());
            //港口
            String areaName = data.getAreaName() == null ? "" : data.getAreaName();
            String cityName = data.getCityName() == null ? "" : data.getCityName();
            String provinceName = data.getProvinceName() == null ? "" : data.getProvinceName();
            // The port is shown only when a province is present. For example, province "P", city
            // null and area "A" give "P//A". A null province gives "" even when the city and area
            // are set.
            if (!provinceName.equals("")){
                tvCliHisPortVaule.setText(provinceName + "/" + cityName + "/" + areaName);
            }else {
                tvCliHisPortVaule.setText("");
            }
            //状态
            int status = data.getStatus();
            String statusStr = "";
            // Status 0 and 1 have labels; any other value leaves the label "".
            if (status == 0) {
                statusStr = "船长未确认";
            } else if (status == 1) {
                statusStr = "船长已确认";
            }

            String sailorStatus = data.getDismissalStatus();
            String sailorStatusStr = "";
            // The dismissal status is a string code: "0" means employed and "1" means resigned.
            // The null checks run before equals, and any other code gives "".
            if (sailorStatus != null && sailorStatus.equals("0")) {
                sailorStatusStr = "在职";
            } else if (sailorStatus != null && sailorStatus.equals("1")) {
                sailorStatusStr = "离职";
            }

            // An internship value of exactly 1 marks the duty as an internship.
            String Internship = data.getInternship() == 1 ? "实习" : "";
            if (Internship.equals("实习")){
                // Because + binds tighter than ?:, a non-null duty "D" shows as "D(实习)", while a
                // null duty shows "" rather than "(实习)".
                tvCliHisDutyVaule.setText(data.getShipDuty() == null ? "" : data.getShipDuty() + "(" + Internship + ")");
            }else {
                tvCliHisDutyVaule.setText(data.getShipDuty() == null ? "" : data.getShipDuty());
            }

            // The two labels are combined. For example, dismissal "0" with status 1 gives
            // "在职(船长已确认)", and unknown codes for both give "()".
            tvCliHisStateVaule.setText(sailorStatusStr + "(" + statusStr + ")");
            if (sailorStatusStr.equals("离职")){
            }

            //解除雇员
            rbDischarge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is final so the anonymous listener can capture it. Each bind installs a
                    // new click listener, so a recycled row reports the record it shows now.
                    onItemClickListener.onChooseChangeListener(data);
                }
            });


        }
    }

    /**
     * This writes the static field, so the last listener set by any instance is the one every row
     * uses.
     */
    public void setOnMyClickListener(EligibilitiesHistoryAdapter.OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    //自定义回调接口
    public interface OnMyItemClickListener {
        void onChooseChangeListener(EliHistoryBean data);
    }
}
