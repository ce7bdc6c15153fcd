/*
 * Renders one itemized pollutant entry. It inflates view_storage_by_trans into itself and binds
 * the fields. When the entry is non-null, it shows the quantity, unit, emitter name, receive date
 * and pollutant type label, and keeps the entry's p_id in order_vo for callers. isNull turns null
 * or empty text into "" before display.
 */
package com.garnevio.ses.ui.trans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.ItemizedBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * 每一条信息的展示
 */

public class OneStorageBytransView extends LinearLayout {
    @BindView(R.id.tv_pollute_num)
    TextView tvPolluteNum;
    @BindView(R.id.tv_pollute_type)
    TextView tvPolluteType;
    @BindView(R.id.iv_unit)
    TextView ivUnit;
    @BindView(R.id.lin_up)
    LinearLayout linUp;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.lin_polution_msg)
    LinearLayout linPolutionMsg;
    @BindView(R.id.ll_main_body)
    LinearLayout llMainBody;

    /**
     * This field is public and mutable, and the constructor never writes it, so it stays 0 unless
     * a caller assigns it.
     */
    public int orderIndex = 0;
    /**
     * Holds the entry's p_id after construction, or "" when the entry is null.
     */
    public String order_vo = "";


    public OneStorageBytransView(Context context, ItemizedBean wasteTransport, int order) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_storage_by_trans, this);
        ButterKnife.bind(this, view);
        if (wasteTransport != null) {
            this.order_vo = wasteTransport.getP_id();
            String unit = wasteTransport.getUnit();
            // Normalises a null or empty unit to "", so the checks below only meet the empty case.
            unit = isNull(unit);
            double Pollutant_num = 0.0;
            // Every branch reads getPollutant_num as is, and only the label differs: an empty unit
            // with par unit "吨" is shown as "公斤", and any other empty unit stays "".
            if(unit == null || "".equals(unit)){
                if("吨".equals(wasteTransport.getPar_unit())){
                    Pollutant_num =  wasteTransport.getPollutant_num();
                    unit = "公斤";
                }else{
                    Pollutant_num =  wasteTransport.getPollutant_num();
                }
            }else {
                Pollutant_num = wasteTransport.getPollutant_num();
            }

            tvPolluteNum.setText(Pollutant_num + "");
            ivUnit.setText(unit);

            tvShipName.setText(isNull(wasteTransport.getEmission_name()));
            tvReceiveTime.setText(isNull(wasteTransport.getReceive_date()));

            String pollutantType = wasteTransport.getPollutant_type();
            // POLUTION_TYPES_MAP is read here without a null check, so it must be loaded before
            // these views are built; a code absent from it shows as "".
            pollutantType = ConstantsP.POLUTION_TYPES_MAP.get(pollutantType);
            tvPolluteType.setText(isNull(pollutantType));
        }
    }


    /**
     * Returns "" for anything StringUtils.isStrEmpty reports as empty and otherwise returns the
     * string itself, so setText never receives null from it.
     */
    public String isNull(String str) {
        if (StringUtils.isStrEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }
}
