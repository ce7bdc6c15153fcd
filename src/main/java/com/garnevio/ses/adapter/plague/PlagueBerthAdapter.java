/*
 * Binds each PlagueBerth to a single-text row that shows its name, or a fixed placeholder when the
 * name is empty. The adapter registers no listeners, so its rows only display data.
 */
package com.garnevio.ses.adapter.plague;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.plague.PlagueBerth;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PlagueBerthAdapter extends RecyclerArrayAdapter<PlagueBerth> {
    public PlagueBerthAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<PlagueBerth> {

        TextView tvBerthName = $(R.id.tv_berth_name);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_plague_berth);
        }

        @Override
        public void setData(PlagueBerth data) {
            super.setData(data);
            String berthName = data.getName();
            // Substituting the placeholder means every bind writes the text, so a recycled row
            // never keeps an earlier berth's name.
            if (StringUtils.isStrEmpty(berthName)) {
                berthName = "未知";
            }
            tvBerthName.setText(berthName);

        }
    }
}
