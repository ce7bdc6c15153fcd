/*
 * Lists ship report entries (ReportShipInfoBean) in rows of the item_report_ship_info layout. Each
 * bind writes four texts: the ship name, the report time, the expected time and the report port
 * name, with null shown as "". The base RecyclerArrayAdapter holds the list, and MyViewHolder
 * finds its views once and fills them again on each bind.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.ReportShipInfoBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 船舶报告信息列表的adapter
 */

public class ReportShipInfoAdapter extends RecyclerArrayAdapter<ReportShipInfoBean> {

    public ReportShipInfoAdapter(Context context) {
        super(context);
    }

    public ReportShipInfoAdapter(Context context, ReportShipInfoBean[] objects) {
        super(context, objects);
    }

    public ReportShipInfoAdapter(Context context, List<ReportShipInfoBean> objects) {
        super(context, objects);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ReportShipInfoBean> {
        TextView tvReportItemShipName;
        TextView tvReportItemToTime;
        TextView tvReportItemOutTime;
        TextView tvReportItemToAddress;

        public MyViewHolder(ViewGroup itemView) {
            // The four text views are looked up once per holder and reused across recycling.
            super(itemView, R.layout.item_report_ship_info);
            tvReportItemShipName = $(R.id.tv_report_item_shipName);
            tvReportItemToTime = $(R.id.tv_report_item_toTime);
            tvReportItemOutTime = $(R.id.tv_report_item_outTime);
            tvReportItemToAddress = $(R.id.tv_report_item_toAddress);

        }

        public void setData(final ReportShipInfoBean data) {
            super.setData(data);
            tvReportItemShipName.setText(data.getShipName() == null ? "" : data.getShipName());
            // The report time goes to the "toTime" view and the expected time goes to the
            // "outTime" view.
            tvReportItemToTime.setText(data.getReportTime() == null ? "" : data.getReportTime());
            tvReportItemOutTime.setText(data.getExpectTime() == null ? "" : data.getExpectTime());
            // The report port name fills the "toAddress" view, with null shown as "".
            tvReportItemToAddress.setText(data.getReportPortName() == null ? "" : data.getReportPortName());

        }
    }
}
