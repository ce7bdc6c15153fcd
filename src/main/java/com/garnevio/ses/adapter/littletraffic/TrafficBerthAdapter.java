/*
 * Fills each row of a berth list from a TrafficBean. Its up_place_name is shown as the berth name
 * and its gname as the type in a RoundButton, with a fixed placeholder when either is empty. Rows
 * have no click handling.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.TrafficBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class TrafficBerthAdapter extends RecyclerArrayAdapter<TrafficBean> {
    public TrafficBerthAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<TrafficBean> {

        /**
         * Used only as a text label here; no listener is ever set on it.
         */
        RoundButton tvBerthType = $(R.id.tv_berth_type);
        TextView tvBerthName = $(R.id.tv_berth_name);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_traffic_berth);
        }

        @Override
        public void setData(TrafficBean data) {
            super.setData(data);
            String berthName = data.getUp_place_name();
            // Empty names are replaced rather than left blank, so a recycled row never keeps the
            // text of an earlier item.
            if (StringUtils.isStrEmpty(berthName)) {
                berthName = "未知";
            }
            tvBerthName.setText(berthName);

            String type = data.getGname();
            if (StringUtils.isStrEmpty(type)) {
                type = "未知";
            }
            tvBerthType.setText(type);
        }
    }
}
