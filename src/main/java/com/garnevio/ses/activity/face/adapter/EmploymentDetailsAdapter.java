/*
 * Shows MatchRole records as rows of the item_match_staff layout, with each row giving a post name
 * and a crew number. The base RecyclerArrayAdapter holds the items. MyViewHolder finds its two
 * text views once and fills them on each bind.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.match0.MatchRole;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 岗位配员列表的adapter
 */

public class EmploymentDetailsAdapter extends RecyclerArrayAdapter<MatchRole> {
    //定義回調接口
    public static MatchStaffAdapter.OnMyItemClickListener onItemClickListener;
    /**
     * The context passed in is kept by all three constructors.
     */
    Context context;
    public EmploymentDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public EmploymentDetailsAdapter(Context context, MatchRole[] objects) {
        super(context, objects);
        this.context = context;
    }

    public EmploymentDetailsAdapter(Context context, List<MatchRole> objects) {
        super(context, objects);
        this.context = context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<MatchRole> {
        TextView itemMatchDuty;
        TextView itemMatchCount;

        public MyViewHolder(ViewGroup itemView) {
            // This uses the same row layout as MatchStaffAdapter but looks up only the duty and
            // count views.
            super(itemView, R.layout.item_match_staff);
            itemMatchDuty = $(R.id.item_match_duty);
            itemMatchCount = $(R.id.item_match_count);
        }

        public void setData(final MatchRole data) {
            super.setData(data);
            itemMatchDuty.setText(data.getPOSTNAMECN());
            itemMatchCount.setText(data.getCREWNUMBER());
        }
    }

    /**
     * This takes the listener type declared in MatchStaffAdapter, not the interface below, and
     * stores it in a static field that every instance of this class shares.
     */
    public void setOnMyClickListener(MatchStaffAdapter.OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    //自定义回调接口
    public interface OnMyItemClickListener {
        void onChooseChangeListener(MatchRole data);
    }
}
