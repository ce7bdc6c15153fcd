/*
 * Shows one transport device as a row: its name, a type label looked up in a shared map, a
 * pollutant label from the caller's map, and the summed standard quantity of its dynamic entries
 * in cubic metres. Clicks for selection go to the check area through onSelLister. The CheckBox
 * state is not set here.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.PulluteUnitEnum;
import com.garnevio.ses.domain.pollutant.TransportEqui;
import com.garnevio.ses.utils.NumberUtil;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

import java.util.HashMap;
import java.util.List;

public class OneTransEquiView_yuan extends LinearLayout {

    /**
     * pollutantMap is read without a null check whenever bean is non-null, so it must be non-null
     * in that case.
     */
    public OneTransEquiView_yuan(Context context, TransportEqui bean, HashMap<String, String> pollutantMap) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_transport_equi, this);
        ButterKnife.bind(this, view);
        if (null != bean) {
            String name = bean.getDeviceName();
            // An empty name is shown as 未知.
            name = StringUtils.isStrEmpty(name) ? "未知" : name;
            tvName.setText(name);
            //设备类型中文
            String type = bean.getDictServiceType();
            // When the shared map exists, the raw code is replaced by its lookup, and a code
            // missing from the map becomes null and then shows as 未知. When the map is null, the
            // raw code is shown.
            if (null != ConstantsP.EQUI_TYPES_MAP) {
                type = ConstantsP.EQUI_TYPES_MAP.get(type);
            }
            type = StringUtils.isStrEmpty(type) ? "未知" : type;
            tvType.setText(type);


            String polutionTypeCode = bean.getPollutionTypeCode();
            // A code with no entry shows as empty text, not as 未知.
            String pollutentText = pollutantMap.get(polutionTypeCode);
            if (null == pollutentText) {
                pollutentText = "";
            }
            tvPolutionType.setText(pollutentText);

            //计算污染物总量
            List<TransportEqui.EquipmentDynamicListBean> list = bean.getEquipmentDynamicList();
            // Added with NumberUtil.addDoubleToDouble rather than +. For example, entries of 1.5
            // and 2.25 give 3.75. A null or empty list leaves 0.
            double polution_cout = 0;
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TransportEqui.EquipmentDynamicListBean dBean = list.get(i);
                    polution_cout = NumberUtil.addDoubleToDouble(polution_cout, dBean.getStandardQuantity());
                }


            }
            // Java's default double formatting applies, so a zero total shows as "0.0".
            tvPolutionNum.setText(polution_cout + "");
            tvPolutionUnit.setText(PulluteUnitEnum.CUBIC_METRE.getName());


        }

    }

    TextView tvName;
    RoundButton tvType;
    TextView tvPolutionType;
    TextView tvPolutionNum;
    CheckBox ckSel;
    LinearLayout llCheck;
    TextView tvPolutionUnit;


    /**
     * The listener goes on the llCheck container, not on ckSel, so taps anywhere in that area
     * reach it.
     */
    public void onSelLister(OnClickListener listener) {
        llCheck.setOnClickListener(listener);
    }
}
