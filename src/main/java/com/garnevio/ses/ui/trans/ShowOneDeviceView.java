/*
 * Fills the same item_show_transport_equi row as the equipment view, but from a DeviceBean. It
 * shows the device name, a type label looked up from the pollution type code, and the real
 * capacity. The constructor binds the fields after inflating into itself, and onDelClick exposes
 * the delete button. A null bean leaves the layout texts as they are.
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
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

/**
 * 表示一个交通工具
 */
public class ShowOneDeviceView extends LinearLayout {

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

    public ShowOneDeviceView(Context context, DeviceBean deviceBean) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_transport_equi, this);
        ButterKnife.bind(this, view);
        if(deviceBean!=null){
            String name = deviceBean.getDeviceName();
            if(StringUtils.isStrEmpty(name)){
                name = "未知";
            }
            tvName.setText(name+"");
            String type = deviceBean.getPollutionTypeCode();
            // The pollution type code is looked up in EQUI_TYPES_MAP; without a map the raw code
            // shows, and an unmatched or empty result becomes "未知".
            if (ConstantsP.EQUI_TYPES_MAP != null) {
                type = ConstantsP.EQUI_TYPES_MAP.get(type);
            }
            if(StringUtils.isStrEmpty(type)){
                type = "未知";
            }
            tvType.setText(type+"");

            // Nothing is summed here: the bean's real capacity is shown directly, so 8.5 appears
            // as "8.5".
            double total = deviceBean.getRealDeviceCapacity();

            tvPolutionNum.setText(total+"");
        }
    }

    /**
     * Sets or replaces the delete listener, and it needs the fields to still be bound.
     */
    public void onDelClick(OnClickListener lister){
        btnDel.setOnClickListener(lister);
    }
}
