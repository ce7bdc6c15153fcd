/*
 * Adapter for an EasyRecyclerView list of RecordHisBean history entries, each drawn in an
 * item_check_history row. OnCreateViewHolder builds one MyViewHolder per row, and that holder
 * looks up its four TextViews once. setData then fills them from the bean: a null time, type or
 * ship name is shown as empty text, and the integer result becomes a pass or fail label.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.RecordHisBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 执法记录
 */
public class CheckRecordAdapter extends RecyclerArrayAdapter<RecordHisBean> {

    /**
     * Static, so one listener is shared by every instance of this adapter, and
     * setOnMyClickListener on any instance replaces it for all of them.
     */
    public static OnMyItemClickListener onItemClickListener;

    public CheckRecordAdapter(Context context) {
        super(context);
    }

    public CheckRecordAdapter(Context context, List<RecordHisBean> objects) {
        super(context, objects);
    }

    public CheckRecordAdapter(Context context, RecordHisBean[] objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends BaseViewHolder<RecordHisBean> {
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
        public void setData(final RecordHisBean data) {
            super.setData(data);
            tvRecordTime.setText(data.getReportTime() == null ? "" : data.getReportTime());
            tvRecordType.setText(data.getCheckType() == null ? "" : data.getCheckType());
            tvRecordShipName.setText(data.getShipName() == null ? "" : data.getShipName());
            // Result 0 shows "未通过" (not passed) and 1 shows "通过" (passed). The two log lines
            // record the check type and the raw state under tag "res".
            int state = data.getResult();
            Log.i("res", data.getCheckType() + "核查");
            Log.i("res", state + "状态");
            if(state == 0)  tvRecordResult.setText("未通过");
            if (state == 1) tvRecordResult.setText("通过");

        }
    }

    public interface OnMyItemClickListener {
        void onChooseChangeListener(RecordHisBean checkItem);
    }
}
