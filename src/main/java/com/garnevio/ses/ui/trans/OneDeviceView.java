/*
 * Shows one device as a selectable row. It inflates item_transport_equi into itself, binds its
 * fields, and copies the name, the pollution type label and the capacity figures from a
 * DeviceBean. A null bean leaves the layout's own texts in place. Clicks are routed through
 * onSelLister to the ll_check container.
 */
package com.garnevio.ses.ui.trans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

public class OneDeviceView extends LinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_Capacity)
    TextView totalCapacity;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_polution_num)
    TextView tvPolutionNum;
    @BindView(R.id.ck_sel)
    CheckBox ckSel;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_total_storage)
    TextView tvTotalStorage;

    public OneDeviceView(Context context, DeviceBean device) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_transport_equi, this);
        ButterKnife.bind(this, view);
        if(device!=null){
            String name = device.getDeviceName();
            if(StringUtils.isStrEmpty(name)){
                name ="未知";
            }
            tvName.setText(name+"");
            //设备污染物类型
            String type = device.getPollutionTypeCode();
            // Without a loaded map, the raw code is shown; with a map, an unknown code maps to
            // null and shows as empty text rather than "未知".
            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                type = ConstantsP.POLUTION_TYPES_MAP.get(type);
            }
            tvPolutionType.setText(type == null ? "" : type);
            // The real capacity fills both tv_polution_num and tv_total_storage, while
            // tv_total_Capacity gets the device capacity; real 12.0 and capacity 20.0 show as
            // "12.0", "20.0" and "12.0".
            double storage = device.getRealDeviceCapacity();
            tvPolutionNum.setText(storage+"");
            totalCapacity.setText(device.getDeviceCapacity()+"");
            tvTotalStorage.setText((device.getRealDeviceCapacity())+"");
        }
    }

    /**
     * The listener sits on the ll_check row, so a tap anywhere in it fires; this method does not
     * change the check state of ckSel.
     */
    public void onSelLister(OnClickListener lister){
        llCheck.setOnClickListener(lister);
    }
}
