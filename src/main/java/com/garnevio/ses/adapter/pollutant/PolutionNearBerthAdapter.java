/*
 * Binds each PollutionNearBerth to an item_pollution_berth row, showing its area name and its
 * distance followed by the 米 suffix.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.pollutant.PollutionNearBerth;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class PolutionNearBerthAdapter extends RecyclerArrayAdapter<PollutionNearBerth> {

    public PolutionNearBerthAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    /**
     * Only the berth name and tvBerthType are written. tvServiceName, btnIsfree and btnNotfree
     * keep what the layout gives them.
     */
    public class MyViewHolder extends  BaseViewHolder<PollutionNearBerth> {

        TextView tvBerthName = $(R.id.tv_berth_name);
        RoundButton tvBerthType = $(R.id.tv_berth_type);
        TextView tvServiceName = $(R.id.tv_service_name);
        RoundButton btnIsfree = $(R.id.btn_is_free);
        RoundButton btnNotfree = $(R.id.btn_not_free);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pollution_berth);
        }


        @Override
        public void setData(PollutionNearBerth polutionBerth) {
            super.setData(polutionBerth);

            String area_name = polutionBerth.getArea_name();
            // An empty area name shows the placeholder string.
            String unitname = (StringUtils.isStrEmpty(area_name))?"未知":area_name;
            tvBerthName.setText(unitname);


            // %.2f rounds the distance to two decimals, so 3.14159 becomes "3.14米". getDistance
            // must return a floating-point or BigDecimal value, or String.format throws
            // IllegalFormatConversionException. The default locale is used, so the decimal
            // separator can be a comma.
            String phoneNum = String.format("%.2f",polutionBerth.getDistance())+"米";
            phoneNum = (StringUtils.isStrEmpty(phoneNum))?"0米":phoneNum;
            tvBerthType.setText(phoneNum);
        }
    }
}
