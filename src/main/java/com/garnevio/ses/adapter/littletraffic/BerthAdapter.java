/*
 * Shows each Berth in an item_berth row, with its nickname as the main label and its berth name
 * beside it in brackets. The adapter creates one holder type and fills it in setData.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.Berth;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BerthAdapter extends RecyclerArrayAdapter<Berth> {
    public BerthAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<Berth> {

        TextView tvBerthNickName = $(R.id.tv_berthnick_name);
        TextView tvBerthName = $(R.id.tv_berth_name);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_berth);
        }

        @Override
        public void setData(Berth data) {
            super.setData(data);
            String berth_nick_name = data.getBerth_nick_name();
            // A missing nickname falls back to 未知, so that label always has text.
            if (StringUtils.isStrEmpty(berth_nick_name)) {
                berth_nick_name = "未知";
            }
            tvBerthNickName.setText(berth_nick_name);
            String berth_name = data.getBerth_name();
            // Non-empty names are wrapped in brackets, so a name A1 shows as (A1). An empty name
            // leaves the text blank rather than showing empty brackets.
            if (StringUtils.isStrEmpty(berth_name)) {
                berth_name = "";
            } else {
                berth_name = "(" + berth_name + ")";
            }
            tvBerthName.setText(berth_name);
        }
    }
}
