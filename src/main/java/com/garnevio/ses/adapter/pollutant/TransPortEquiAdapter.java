/*
 * Shows transport equipment rows with device name, service type, a pollution type label and a
 * summed quantity. The constructor copies ConstantsP.POLUTION_TYPES into a code-to-label map once.
 * Each setData call then looks up the bean's pollution type code in that map and adds up the
 * standard quantities in its dynamic list.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.pollutant.TransportEqui;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

import java.util.HashMap;
import java.util.List;

public class TransPortEquiAdapter extends RecyclerArrayAdapter<TransportEqui> {


    /**
     * Maps a pollution type code to its display label and is filled only in the constructor.
     * Changes made to ConstantsP.POLUTION_TYPES afterwards do not reach an adapter that already
     * exists.
     */
    HashMap<String, String> polutionMap = new HashMap<>();

    public TransPortEquiAdapter(Context context) {
        super(context);
        // When POLUTION_TYPES is null the map stays empty, and every row then shows a blank
        // pollution type.
        if (ConstantsP.POLUTION_TYPES!=null) {
            for (int i=0;i<ConstantsP.POLUTION_TYPES.size();i++) {
                // If a key appears twice, the later entry overwrites the earlier one, because
                // HashMap.put replaces the value.
                polutionMap.put(ConstantsP.POLUTION_TYPES.get(i).getKey(), ConstantsP.POLUTION_TYPES.get(i).getVal());
            }
        }
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    /**
     * Shows the device name, service type, pollution type and total quantity of one TransportEqui.
     */
    public class MyViewHolder extends BaseViewHolder<TransportEqui> {

        TextView tvName;
        RoundButton tvType;
        TextView tvPolutionType;
        TextView tvPolutionNum;


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_transport_equi);
            tvName = $(R.id.tv_name);
            tvType = $(R.id.tv_type);
            tvPolutionType = $(R.id.tv_polution_type);
            tvPolutionNum = $(R.id.tv_polution_num);
        }

        @Override
        public void setData(TransportEqui data) {
            super.setData(data);

            // Device name and service type each fall back to the same fixed label when empty.
            String equipmentName = data.getDeviceName();
            if (StringUtils.isStrEmpty(equipmentName)) {
                equipmentName = "未知";
            }
            tvName.setText(equipmentName);

            String dictServiceType = data.getDictServiceType();
            if (StringUtils.isStrEmpty(dictServiceType)) {
                dictServiceType = "未知";
            }
            tvType.setText(dictServiceType);

            String pollution_type_code = data.getPollutionTypeCode();
            String polution_type_code_val = polutionMap.get(pollution_type_code);
            // A code that is missing from the map shows an empty label rather than the fallback
            // text. This includes a null code when no null key was stored.
            if (polution_type_code_val == null) {
                polution_type_code_val = "";
            }
            tvPolutionType.setText(polution_type_code_val);

            List<TransportEqui.EquipmentDynamicListBean> equipment_dynamic_list = data.getEquipmentDynamicList();
            // Sums getStandardQuantity over the dynamic list into tvPolutionNum. For example,
            // entries 1.5 and 2.25 show 3.75. A null or empty list shows 0.0.
            double sumQuiNum = 0;
            if (equipment_dynamic_list!=null&&equipment_dynamic_list.size()>0) {
                for (int i=0;i<equipment_dynamic_list.size();i++) {
                    sumQuiNum = NumberUtil.addDoubleToDouble(sumQuiNum,equipment_dynamic_list.get(i).getStandardQuantity());
                }
            }
            // The total goes through Java's double-to-string conversion, so a sum of 3 shows as
            // 3.0.
            tvPolutionNum.setText(sumQuiNum + "");


        }
    }



}
