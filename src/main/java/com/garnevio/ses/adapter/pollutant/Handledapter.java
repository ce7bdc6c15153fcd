/*
 * Lists pollutant handling records in item_handle_view rows. setData fills the order number,
 * creation time and a start-end work-time range. It also shows the pollutant type name, quantity
 * and unit. Every value passes through isNull, so empty fields appear as blank text instead of
 * being skipped.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.HandleData;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Handledapter extends RecyclerArrayAdapter<HandleData> {

    public Handledapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<HandleData> {
        TextView tvOrdernumber;
        LinearLayout linUp;//上半部分
        TextView tvPolutionType;
        TextView tvPolutionTotal;
        TextView tvPolutionUnit;
        LinearLayout linPolutionMsg;
        TextView tvWorkTime;
        LinearLayout linPolution;
        LinearLayout llMainBody;
        TextView tvCreateTime;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_handle_view);
            tvOrdernumber = $(R.id.tv_sewage_ordernumber);
            linUp = $(R.id.lin_up);
            tvPolutionType = $(R.id.tv_polution_type);
            tvPolutionTotal = $(R.id.tv_polution_total);
            tvPolutionUnit = $(R.id.tv_polution_unit);
            linPolutionMsg = $(R.id.lin_polution_msg);
            tvWorkTime = $(R.id.tv_work_time);
            linPolution = $(R.id.lin_polution);
            llMainBody = $(R.id.ll_main_body);
            tvCreateTime = $(R.id.tv_create_time);
        }

        /**
         * 空字符串转为""
         */
        public String isNull(String s) {
            // Shared by every field in setData, so the blank-text rule for empty values lives in
            // this one place.
            return StringUtils.isStrEmpty(s) ? "" : s;
        }

        @Override
        public void setData(HandleData data) {
            super.setData(data);
            String orderNumber = data.getHandle_vo();
            tvOrdernumber.setText(isNull(orderNumber));

            String createTime = data.getCreated_time();
            tvCreateTime.setText(isNull(createTime));

            String startWork = data.getStart_time();
            String endWork = data.getEnd_time();
            // Each end is blanked separately, so a start of 08:00 with an empty end shows "08:00 -
            // ".
            tvWorkTime.setText(isNull(startWork)+" - "+isNull(endWork));

            String polutionTypeIndex =data.getHandle_pollutant_type();
            String polutionType = null;
            // With a type map available the code is translated to its name, and a code the map
            // lacks yields null, which isNull shows as blank; without the map the raw code is
            // shown.
            if(ConstantsP.POLUTION_TYPES_MAP!= null){
                polutionType = ConstantsP.POLUTION_TYPES_MAP.get(polutionTypeIndex);
            }else{
                polutionType = polutionTypeIndex;
            }
            tvPolutionType.setText(isNull(polutionType));

            // Concatenating with "" turns the quantity into a String before the empty check; the
            // unit line below does the same.
            tvPolutionTotal.setText(isNull(""+data.getHandle_num()));

            tvPolutionUnit.setText(isNull(""+data.getUnit()));


        }
    }
}
