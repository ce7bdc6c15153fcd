/*
 * Shows MatchRole posts as rows of the item_match_staff layout, with the post name, the crew count
 * and a hire button. The state string given to the two-argument constructor controls whether that
 * button is shown. A tap on the button passes that row's MatchRole to a listener, which
 * setOnMyClickListener stores in a static field shared by every instance of this class.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.View;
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

public class MatchStaffAdapter extends RecyclerArrayAdapter<MatchRole> {
    //定義回調接口
    public static OnMyItemClickListener onItemClickListener;
    /**
     * This context is set by all three constructors.
     */
    Context context;
    String state;

    /**
     * State selects the row mode: "1" hides the hire button, "2" shows it. The other constructors
     * leave state null, and binding then keeps the layout's visibility.
     */
    public MatchStaffAdapter(Context context,String state) {
        super(context);
        this.context = context;
        this.state = state;
    }

    /**
     * This constructor and the list one leave state null.
     */
    public MatchStaffAdapter(Context context, MatchRole[] objects) {
        super(context, objects);
        this.context = context;
    }

    public MatchStaffAdapter(Context context, List<MatchRole> objects) {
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
        TextView itemMatchEli;

        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_match_staff);
            itemMatchDuty = $(R.id.item_match_duty);
            itemMatchCount = $(R.id.item_match_count);
            itemMatchEli = $(R.id.item_match_eli);
        }

        public void setData(final MatchRole data) {
            super.setData(data);
            itemMatchDuty.setText(data.getPOSTNAMECN());
            itemMatchCount.setText(data.getCREWNUMBER());

            // equals is called on the literal, so a null state fails both tests and causes no
            // exception.
            if ("1".equals(state)){
                itemMatchEli.setVisibility(View.GONE);
            }else if ("2".equals(state)){
                itemMatchEli.setVisibility(View.VISIBLE);
            }

            //雇佣事件
            itemMatchEli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind installs a new listener that captures the final data, so a
                    // recycled row hands over the post it now shows.
                    onItemClickListener.onChooseChangeListener(data);
                }
            });
        }
    }

    /**
     * This overwrites the static field, so the latest listener serves rows of every instance.
     */
    public void setOnMyClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    //自定义回调接口
    public interface OnMyItemClickListener {
        void onChooseChangeListener(MatchRole data);
    }
}
