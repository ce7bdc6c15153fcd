/*
 * Shows voyage report history rows with ship name, state, area, destination port and report time,
 * using fallback labels for missing values. The constructor reads the code and name of two
 * ReportAreaEnum entries into fields. setData uses those fields to turn an area value equal to
 * either code into that entry's name.
 */
package com.garnevio.ses.adapter.report;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.ReportAreaEnum;
import com.garnevio.ses.domain.report.VoyageReport;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class VoyageReportHisAdapter extends RecyclerArrayAdapter<VoyageReport> {

    /**
     * The constructor fills these fields, replacing the empty initial values before any row is
     * bound.
     */
    String area_code_1 = "";
    String area_name_1 = "";
    String area_code_2 = "";
    String area_name_2 = "";

    public VoyageReportHisAdapter(Context context) {
        super(context);
        area_code_1 = ReportAreaEnum.CHANGJING_ESTUARY.getArea_code();
        area_name_1 = ReportAreaEnum.CHANGJING_ESTUARY.getArea_name();
        area_code_2 = ReportAreaEnum.UPPER_REACHES_JIANGSU.getArea_code();
        area_name_2 = ReportAreaEnum.UPPER_REACHES_JIANGSU.getArea_name();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<VoyageReport> {

        TextView tvShipname;
        TextView tvState;
        TextView tvArea;
        TextView tvGoalPort;
        TextView tvReportTime;


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_voyagereport_his);
            tvShipname = $(R.id.tv_shipname);
            tvState = $(R.id.tv_state);
            tvArea = $(R.id.tv_area);
            tvGoalPort = $(R.id.tv_goal_port);
            tvReportTime = $(R.id.tv_report_time);
        }

        @Override
        public void setData(VoyageReport data) {
            super.setData(data);

            String lastCname = data.getShipNameCn();
            if (StringUtils.isStrEmpty(lastCname)) {
                // A missing ship name uses a different fallback label from the other fields in
                // this row.
                lastCname = "暂无";
            }
            tvShipname.setText(lastCname);

            String state;
            // Only the exact string "2" selects the first label. Every other state, including
            // null, shows the second label.
            if ("2".equals(data.getState())) {
                state = "已结束";
            }else {
                state = "已报告";
            }
            tvState.setText(state);


            String areaName = data.getAreaName();
            if (StringUtils.isStrEmpty(areaName)) {
                areaName = "未知";
            } else {
                // If the area value equals area_code_1 it is shown as area_name_1, and if it
                // equals area_code_2 it is shown as area_name_2. Any other non-empty value is
                // shown unchanged.
                if (area_code_1.equals(areaName)) {
                    areaName = area_name_1;
                } else if (area_code_2.equals(areaName)){
                    areaName = area_name_2;
                }
            }
            tvArea.setText(areaName);


            String portName = data.getPortName();
            if (StringUtils.isStrEmpty(portName)) {
                portName = "未知";
            }
            tvGoalPort.setText(portName);

            String reportTime = data.getReportTime();
            // An empty report time falls back to the same label used for area and port, so no
            // column is left blank.
            if (StringUtils.isStrEmpty(reportTime)) {
                reportTime = "未知";
            }
            tvReportTime.setText(reportTime);

        }


    }



}
