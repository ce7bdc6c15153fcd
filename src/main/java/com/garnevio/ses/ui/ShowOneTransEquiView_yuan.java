/*
 * Fills one row layout with a transport equipment record and exposes its delete button. The
 * constructor inflates item_show_transport_equi into itself and binds the view fields. Only when
 * the record is non-null does it write the name, the service type label, the pollution type label,
 * the summed standard quantity and a fixed cubic-metre unit. A null record leaves the layout's own
 * texts in place. The caller attaches delete handling afterwards through onDelClick.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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

/**
 * 表示一个交通工具
 */
public class ShowOneTransEquiView_yuan extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_polution_num)
    TextView tvPolutionNum;
    @BindView(R.id.tv_type)
    RoundButton tvType;
    @BindView(R.id.btn_del)
    RoundButton btnDel;

    /**
     * polutionMaps must be non-null whenever transportEqui is non-null, because it is read below
     * without a check.
     */
    public ShowOneTransEquiView_yuan(Context context, TransportEqui transportEqui, HashMap<String,String> polutionMaps) {
        super(context);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // binding against the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_transport_equi, this);
        ButterKnife.bind(this, view);
        if(transportEqui!=null){
            String name = transportEqui.getDeviceName();
            if(StringUtils.isStrEmpty(name)){
                name = "未知";
            }
            tvName.setText(name+"");
            String type = transportEqui.getDictServiceType();
            // With no map loaded, the raw service type code is shown; with a map, a code absent
            // from it yields null and falls to "未知" below.
            if (ConstantsP.EQUI_TYPES_MAP != null) {
                type = ConstantsP.EQUI_TYPES_MAP.get(type);
            }
            if(StringUtils.isStrEmpty(type)){
                type = "未知";
            }
            tvType.setText(type+"");
            String t = polutionMaps.get(transportEqui.getPollutionTypeCode());
            if(t==null){
                t="";
            }
            tvPolutionType.setText(t);
            List<TransportEqui.EquipmentDynamicListBean> list = transportEqui.getEquipmentDynamicList();
            // Quantities are summed over every dynamic entry: 1.5 and 2.0 give 3.5, shown as
            // "3.5", while a null or empty list shows "0.0".
            double total = 0.0d;
            if(list!=null&&list.size()>0){
                for (int i = 0; i < list.size(); i++) {
                     total = NumberUtil.addDoubleToDouble(total, list.get(i).getStandardQuantity());
                }
            }
            tvPolutionNum.setText(total+"");
            tvPolutionUnit.setText(PulluteUnitEnum.CUBIC_METRE.getName());
        }
    }

    /**
     * Replaces any earlier listener on the delete button, so it works only while the bound fields
     * are set.
     */
    public void onDelClick(OnClickListener lister){
        btnDel.setOnClickListener(lister);
    }
}
