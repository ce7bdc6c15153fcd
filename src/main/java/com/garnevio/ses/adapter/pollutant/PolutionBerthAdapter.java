/*
 * Binds each PollutionBerth to an item_pollution_berth row, showing its name, contact phone and
 * service name, each with a placeholder when empty.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.pollutant.PollutionBerth;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class PolutionBerthAdapter extends RecyclerArrayAdapter<PollutionBerth> {

    public PolutionBerthAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends  BaseViewHolder<PollutionBerth> {

        TextView tvBerthName = $(R.id.tv_berth_name);
        RoundButton tvBerthType = $(R.id.tv_berth_type);
        TextView tvServiceName = $(R.id.tv_service_name);
        RoundButton btnIsfree = $(R.id.btn_is_free);
        RoundButton btnNotfree = $(R.id.btn_not_free);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pollution_berth);
        }


        @Override
        public void setData(PollutionBerth polutionBerth) {
            super.setData(polutionBerth);

            // Each of the three fields falls back to the same placeholder string when
            // StringUtils.isStrEmpty reports it empty, so a row never shows a blank label.
            String area_name = polutionBerth.getName();
            String unitname = (StringUtils.isStrEmpty(area_name))?"未知":area_name;
            tvBerthName.setText(unitname);


            // The contact phone, not a berth type, is what fills the tv_berth_type RoundButton.
            String phoneNum = polutionBerth.getContact_phone();
            phoneNum = (StringUtils.isStrEmpty(phoneNum))?"未知":phoneNum;
            tvBerthType.setText(phoneNum);

            // tvServiceName is set here on every bind, while the zero and near adapters that share
            // this layout leave it untouched.
            String service_name = polutionBerth.getService_name();
            service_name = !StringUtils.isStrEmpty(service_name) ?service_name:"未知";
            tvServiceName.setText(service_name);
        }
    }
}
