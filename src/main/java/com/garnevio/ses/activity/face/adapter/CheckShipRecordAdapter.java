/*
 * Adapter for ShipHistoryBean inspection records, reusing the item_check_history row layout of the
 * law-enforcement record list. MyViewHolder binds the time, check type and ship name, showing null
 * as blank, and then turns passState into a status label.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.ShipHistoryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 查验记录
 */
public class CheckShipRecordAdapter extends RecyclerArrayAdapter<ShipHistoryBean> {

    /**
     * Static field, so one listener serves every instance of this adapter and each
     * setOnMyClickListener call replaces it.
     */
    public static OnMyItemClickListener onItemClickListener;

    public CheckShipRecordAdapter(Context context) {
        super(context);
    }

    public CheckShipRecordAdapter(Context context, List<ShipHistoryBean> objects) {
        super(context, objects);
    }

    public CheckShipRecordAdapter(Context context, ShipHistoryBean[] objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends BaseViewHolder<ShipHistoryBean> {
        TextView tvRecordTime;
        TextView tvRecordType;
        TextView tvRecordShipName;
        TextView tvRecordResult;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_check_history);
            tvRecordTime = $(R.id.tv_record_time);
            tvRecordType = $(R.id.tv_record_type);
            tvRecordShipName = $(R.id.tv_record_shipName);
            tvRecordResult = $(R.id.tv_record_result);
        }

        @Override
        public void setData(final ShipHistoryBean data) {
            super.setData(data);
            tvRecordTime.setText(data.getReportTime() == null ? "" : data.getReportTime());
            tvRecordType.setText(data.getCheckType() == null ? "" : data.getCheckType());
            tvRecordShipName.setText(data.getShipName() == null ? "" : data.getShipName());
            // The status comes from getPassState rather than a result field: 0 shows "未通过" (not
            // passed), 1 shows "通过" (passed) and 2 shows "未核查" (not checked). The two Log.i calls
            // under tag "res" print the check type and the raw state, for example "2状态" for an
            // unchecked ship.
            int state = data.getPassState();
            Log.i("res", data.getCheckType() + "核查");
            Log.i("res", state + "状态");
            if(state == 0)  tvRecordResult.setText("未通过");
            if (state == 1) tvRecordResult.setText("通过");
            if (state == 2) tvRecordResult.setText("未核查");
        }
    }

    /**
     * Callback type carrying the chosen ShipHistoryBean.
     */
    public interface OnMyItemClickListener {
        void onChooseChangeListener(ShipHistoryBean checkItem);
    }
}
