/*
 * Binds Berth2 items into rows of the item_berth2 layout for a RecyclerArrayAdapter list. The
 * adapter creates one holder type, and each holder shows the item's gname and name in two text
 * views when data is bound.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.Berth2;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Berth2Adapter extends RecyclerArrayAdapter<Berth2> {
    public Berth2Adapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<Berth2> {

        TextView tvBerthType = $(R.id.tv_berth_type);
        TextView tvBerthName = $(R.id.tv_berth_name);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_berth2);
        }

        @Override
        public void setData(Berth2 data) {
            super.setData(data);
            String gname = data.getGname();
            // An empty or missing gname shows 未知, but an empty name shows as blank, so the type
            // label always has text while the name label may not.
            if (StringUtils.isStrEmpty(gname)) {
                gname = "未知";
            }
            tvBerthType.setText(gname);
            String name = data.getName();
            if (StringUtils.isStrEmpty(name)) {
                name = "";
            }
            tvBerthName.setText(name);
        }
    }
}
