/*
 * Lists docks with one text line each: the port name, then the distance in parentheses followed by
 * a metre unit, using the item_dock layout.
 */
package com.garnevio.ses.adapter.report;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.DockBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DockAdapter extends RecyclerArrayAdapter<DockBean> {


    public DockAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<DockBean> {

        TextView tvDockName;//码头名称
        TextView tvDistance;//距离


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dock);
            tvDockName = $(R.id.tv_dock_name);
            tvDistance = $(R.id.tv_distance);
        }

        @Override
        public void setData(DockBean data) {
            super.setData(data);
            String distanceStr = "";
            // The distance is a boxed Double and may be null, in which case the parentheses hold
            // only the unit.
            Double distance = data.getDistance();
            if (distance!=null) {
                distanceStr = distance + "";
            }
            String portName = data.getPort_name();
            if (StringUtils.isStrEmpty(portName)) {
                portName = "未知";
            }
            // The distance is folded into the same text as the name. For a port A at distance 12.5
            // this shows A(12.5米), and with a null distance it shows A(米).
            tvDockName.setText(portName + "(" + distanceStr + "米)");

        }
    }



}
