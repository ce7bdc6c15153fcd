/*
 * Feeds ActionBerth items into a RecyclerView list, one item_action_berth row per item.
 * OnCreateViewHolder builds a new MyViewHolder for every view type, and the holder's setData runs
 * whenever the list binds a row. It writes the berth name into a text view and the gname value
 * onto a round button.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.ActionBerth;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class ActionBerthAdapter extends RecyclerArrayAdapter<ActionBerth> {

    public ActionBerthAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ActionBerth> {
        TextView tvBerthName;
        RoundButton tvBerthType;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_action_berth);
            tvBerthName = $(R.id.tv_berth_name);
            tvBerthType = $(R.id.tv_berth_type);
        }


        @Override
        public void setData(ActionBerth data) {
            super.setData(data);
            String name = data.getName();
            // When isStrEmpty reports the name empty, the row shows the placeholder 未知 rather than
            // a blank label.
            if (StringUtils.isStrEmpty(name)) {
                name = "未知";
            }
            tvBerthName.setText(name);

            String gname = data.getGname();
            // Unlike the name, an empty gname falls back to an empty string, so the button shows
            // no text instead of 未知.
            if (StringUtils.isStrEmpty(gname)) {
                gname = "";
            }
            tvBerthType.setText(gname);

        }

    }
}
