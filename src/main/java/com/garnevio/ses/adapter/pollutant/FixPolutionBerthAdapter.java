/*
 * Lists WorkPlaceBean areas in item_pollution_berth rows. The holder looks up five views from the
 * layout, but setData writes only the area name, falling back to 未知. The type button, service name
 * and the free/not-free buttons are left as the layout defines them.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class FixPolutionBerthAdapter extends RecyclerArrayAdapter<WorkPlaceBean> {

    public FixPolutionBerthAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<WorkPlaceBean> {
        TextView tvBerthName;
        RoundButton tvBerthType;
        TextView tvServiceName;
        /**
         * These two buttons, like tvBerthType and tvServiceName, are looked up but not written by
         * setData.
         */
        RoundButton btnIsfree, btnNotfree;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pollution_berth);
            tvBerthName = $(R.id.tv_berth_name);
            tvBerthType = $(R.id.tv_berth_type);
            tvServiceName = $(R.id.tv_service_name);
            btnIsfree = $(R.id.btn_is_free);
            btnNotfree = $(R.id.btn_not_free);
        }


        @Override
        public void setData(WorkPlaceBean data) {
            super.setData(data);
            String name = data.getAreaName();
            // An empty area name is shown as 未知 instead of a blank label.
            if (StringUtils.isStrEmpty(name)) {
                name = "未知";
            }
            tvBerthName.setText(name);
        }

    }
}
