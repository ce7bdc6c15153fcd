/*
 * Binds each PollutionBerthZero to the same item_pollution_berth row layout used for
 * PollutionBerth, filling only the area name and the contact phone.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.pollutant.PollutionBerthZero;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class PolutionBerthZeroAdapter extends RecyclerArrayAdapter<PollutionBerthZero> {

    public PolutionBerthZeroAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    /**
     * Every view id in the layout is looked up once per holder, including ones that setData never
     * writes.
     */
    public class MyViewHolder extends  BaseViewHolder<PollutionBerthZero> {

        TextView tvBerthName = $(R.id.tv_berth_name);
        RoundButton tvBerthType = $(R.id.tv_berth_type);
        TextView tvServiceName = $(R.id.tv_service_name);
        RoundButton btnIsfree = $(R.id.btn_is_free);
        RoundButton btnNotfree = $(R.id.btn_not_free);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pollution_berth);
        }


        @Override
        public void setData(PollutionBerthZero polutionBerth) {
            super.setData(polutionBerth);

            // The area name, not a plain name, fills the berth-name view here; when it is empty,
            // the view shows the placeholder string instead.
            String area_name = polutionBerth.getArea_name();
            String unitname = (StringUtils.isStrEmpty(area_name))?"未知":area_name;
            tvBerthName.setText(unitname);

            // The contact phone goes into the tv_berth_type RoundButton. tvServiceName is never
            // written by this adapter, so it keeps the layout's own text.
            String phoneNum = polutionBerth.getContact_phone();
            phoneNum = (StringUtils.isStrEmpty(phoneNum))?"未知":phoneNum;
            tvBerthType.setText(phoneNum);
        }
    }
}
