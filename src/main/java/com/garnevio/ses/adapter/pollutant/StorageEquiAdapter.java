/*
 * Binds each DeviceBean to an item_storage_equi row showing the device name, its pollution type
 * translated through ConstantsP.POLUTION_TYPES_MAP, and its capacity.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class StorageEquiAdapter extends RecyclerArrayAdapter<DeviceBean> {

    public StorageEquiAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends  BaseViewHolder<DeviceBean> {

        TextView tvName = $(R.id.tv_name);
        RoundButton tvType = $(R.id.tv_type);
        TextView tvDeviceCapacity = $(R.id.tv_deviceCapacity);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_storage_equi);
        }


        @Override
        public void setData(DeviceBean deviceBean) {
            super.setData(deviceBean);

            String deviceName = deviceBean.getDeviceName();
            deviceName = StringUtils.isStrEmpty(deviceName)?"未知":deviceName;
            tvName.setText(deviceName);

            String pollutionTypeCode = deviceBean.getPollutionTypeCode();
            // When the map exists, a code absent from it maps to null and then shows the
            // placeholder, so an unknown code becomes "未知". When the map is null, the raw code is
            // shown as it is.
            if(ConstantsP.POLUTION_TYPES_MAP != null){
                pollutionTypeCode = ConstantsP.POLUTION_TYPES_MAP.get(pollutionTypeCode);
            }

            pollutionTypeCode = !StringUtils.isStrEmpty(pollutionTypeCode) ?pollutionTypeCode:"未知";

            tvType.setText(pollutionTypeCode);

            // Appending "" hands setText a CharSequence, so a numeric capacity is shown as text
            // rather than read as a string resource id by setText(int).
            tvDeviceCapacity.setText(deviceBean.getDeviceCapacity()+"");
        }
    }
}
