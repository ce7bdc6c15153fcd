/*
 * Lists ship check records, each row showing the ship name, a pass or fail label and the report
 * time. The pass label compares each record's pass code with the PASS type, which is read from
 * EnumFacePass once per adapter.
 */
package com.garnevio.ses.adapter.face;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.face.EnumFacePass;
import com.garnevio.ses.domain.match.ShipCheckRecord;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * 船舶检查记录adapter
 */

public class CheckRecordAdapter extends RecyclerArrayAdapter<ShipCheckRecord> {

    public CheckRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Cached so every bind compares against the same code. Any other value, not only a defined
     * fail code, shows 不满足.
     */
    private int passType=EnumFacePass.PASS.getType();
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ShipCheckRecord> {
        TextView tvShipName;
        RoundButton tvPass;
        TextView tvTime;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_match_check);
            tvShipName=(TextView)$(R.id.tv_ship_name);
            tvPass=(RoundButton) $(R.id.tv_pass);
            tvTime=(TextView) $(R.id.tv_time);
        }

        @Override
        public void setData(ShipCheckRecord data) {
            super.setData(data);
            String tvShipNameStr=data.getShipName();
            // A null or empty name shows 未知.
            if(StringUtils.isStrEmpty(tvShipNameStr)){tvShipNameStr="未知";}
            tvShipName.setText(tvShipNameStr);
            String tvPassStr="满足标准";
            if(data.getPass()!=passType){
                tvPassStr="不满足";
            }
            tvPass.setText(tvPassStr);
            String tvTimeStr=data.getReportTime();
            // Only null is replaced; an empty time string is shown as is.
            if(tvTimeStr==null){tvTimeStr="";}
            tvTime.setText(tvTimeStr);
        }
    }
}
