/*
 * Adapter that lists LawEnforcementDetailBean entries in item_check_record_detail rows. Each
 * MyViewHolder finds its name, duty, result and time views when it is created. setData copies the
 * three string fields, leaving blank any that StringUtils.isEmpty reports as empty, and maps the
 * integer result to a label.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.LawEnforcementDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 执法记录明细
 */
public class CheckRecordDetailAdapter extends RecyclerArrayAdapter<LawEnforcementDetailBean> {

    /**
     * Static, so the listener set through setOnMyClickListener is shared across every instance of
     * this adapter.
     */
    public static OnMyItemClickListener onItemClickListener;

    public CheckRecordDetailAdapter(Context context) {
        super(context);
    }

    public CheckRecordDetailAdapter(Context context, List<LawEnforcementDetailBean> objects) {
        super(context, objects);
    }

    public CheckRecordDetailAdapter(Context context, LawEnforcementDetailBean[] objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends BaseViewHolder<LawEnforcementDetailBean> {
        TextView itemLawDNameV;
        TextView itemLawDDutyV;
        TextView itemLawDResultV;
        TextView itemLawDTimeV;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_check_record_detail);

            itemLawDNameV = $(R.id.item_lawD_nameV);
            itemLawDDutyV = $(R.id.item_lawD_dutyV);
            itemLawDResultV = $(R.id.item_lawD_resultV);
            itemLawDTimeV = $(R.id.item_lawD_timeV);
        }

        @Override
        public void setData(final LawEnforcementDetailBean data) {
            super.setData(data);
            // Each string is read once, so the emptiness check and setText see the same value.
            // Null or zero-length values are written as "" explicitly.
            String realName = data.getRealName();
            String dutyName = data.getDutyName();
            String reportTime = data.getReportTime();
            if(StringUtils.isEmpty(realName)){
                itemLawDNameV.setText("");
            }else{
                itemLawDNameV.setText(realName);
            }
            if(StringUtils.isEmpty(dutyName)){
                itemLawDDutyV.setText("");
            }else{
                itemLawDDutyV.setText(dutyName);
            }
            if(StringUtils.isEmpty(reportTime)){
                itemLawDTimeV.setText("");
            }else{
                itemLawDTimeV.setText(reportTime);
            }
            // Result codes: 0 gives "不满足" (not met), 1 gives "满足" (met) and 2 gives "未核查" (not
            // checked). Any other value, such as 3 or -1, sets empty text, so a recycled row keeps
            // no label from the item it showed before.
            int result = data.getResult();
            if(result == 0){
                itemLawDResultV.setText("不满足");
            }else if(result == 1){
                itemLawDResultV.setText("满足");
            }else if(result == 2){
                itemLawDResultV.setText("未核查");
            }else{
                itemLawDResultV.setText("");
            }
        }
    }

    /**
     * Callback type that receives the chosen detail entry.
     */
    public interface OnMyItemClickListener {
        void onChooseChangeListener(LawEnforcementDetailBean checkItem);
    }
}
