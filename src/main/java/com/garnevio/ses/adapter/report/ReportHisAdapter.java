/*
 * Shows report history rows with report type, department, trigger mode, trigger time and message,
 * all taken from ReportHisBean. Only the department and trigger mode are normalised. The type
 * name, time and message are shown exactly as they arrive.
 */
package com.garnevio.ses.adapter.report;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.ReportHisBean;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ReportHisAdapter extends RecyclerArrayAdapter<ReportHisBean> {


    public ReportHisAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<ReportHisBean> {

        TextView tvReportType;//报告类型
        TextView tvReportDep;
        TextView tvIsAuto;//是否自动
        TextView tvTriggerTime;//上报时间
        TextView tvMessage;//上报信息

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_report_his);
            tvReportType = $(R.id.tv_report_type);
            tvReportDep = $(R.id.tv_report_dep);
            tvIsAuto = $(R.id.tv_is_auto);
            tvTriggerTime = $(R.id.tv_trigger_time);
            tvMessage = $(R.id.tv_message);
        }

        @Override
        public void setData(ReportHisBean data) {
            super.setData(data);
            tvReportType.setText(data.getType_name());
            String dep_name = data.getDep_name();
            if (StringUtils.isStrEmpty(dep_name)) {
                // An empty department shows as blank rather than as a placeholder label.
                dep_name = "";
            }
            tvReportDep.setText(dep_name);
            String triggerType = data.getTrigger_type();
            String triggerTypeStr = "";
            // The trigger type is checked against Constants.Report_AUTO and then
            // Constants.Report_HAND. A value that matches neither leaves the field blank.
            if (Constants.Report_AUTO.equals(triggerType)) {
                triggerTypeStr = "自动";
            }else if (Constants.Report_HAND.equals(triggerType)) {
                triggerTypeStr = "手动";
            }
            tvIsAuto.setText(triggerTypeStr);
            // These values go straight to setText with no fallback, so a null shows as an empty
            // view.
            tvTriggerTime.setText(data.getTrigger_time());
            tvMessage.setText(data.getMessage());


        }
    }



}
