/*
 * Lists ship types by their getShip_code_cn value, reusing the item_dock layout and writing the
 * text into its tv_dock_name view.
 */
package com.garnevio.ses.adapter.report;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.ShipType;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShipTypeAdapter extends RecyclerArrayAdapter<ShipType> {


    public ShipTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<ShipType> {

        TextView tvDockName;//船舶类型
        TextView tvDistance;//距离


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dock);
            tvDockName = $(R.id.tv_dock_name);
            tvDistance = $(R.id.tv_distance);
        }

        @Override
        public void setData(ShipType data) {
            super.setData(data);

            String ship_code_cn = data.getShip_code_cn();
            // An empty value is replaced by the fixed fallback label, so every row shows some
            // text.
            if (StringUtils.isStrEmpty(ship_code_cn)) {
                ship_code_cn = "未知";
            }
            tvDockName.setText(ship_code_cn);

        }
    }



}
