/*
 * Shows ShipHistory records as rows with a line id and formatted start and end times, and posts
 * the tapped ShipHistory on the default EventBus. Binding stores the row position in the holder so
 * the click handler can fetch the item from the same list.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.ShipHistory;
import com.garnevio.ses.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryResultAdapter extends RecyclerView.Adapter<HistoryResultAdapter.FindHolder> {

    private List<ShipHistory> list;
    private Context context;

    public HistoryResultAdapter(List<ShipHistory> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_his_result, parent, false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(final FindHolder holder, int position) {
        holder.position = position;

        ShipHistory history = list.get(position);

        // getLineid is shown in the view that the other adapters use for the type.
        holder.tvResultType.setText(history.getLineid());
        // Start and end are formatted by StringUtil.getTime; if either call throws, the exception
        // is swallowed and binding goes on with whatever text the views already hold.
        try {
            holder.tvResultStart.setText(StringUtil.getTime(history.getStart()));
            holder.tvResultEnd.setText(StringUtil.getTime(history.getEnd()));
        } catch (Exception ex) {

        }
        // Compares the formatted texts, so two times that format to the same string count as
        // equal. Example: if both format to the text T, the row shows T once, as the start, and
        // the end is blank.
        if (holder.tvResultEnd.getText().equals(holder.tvResultStart.getText())) {
            holder.tvResultEnd.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        TextView tvResultStart, tvResultType, tvResultEnd;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultStart = (TextView) itemView.findViewById(R.id.tv_result_start);
            tvResultType = (TextView) itemView.findViewById(R.id.tv_result_type);
            tvResultEnd = (TextView) itemView.findViewById(R.id.tv_result_end);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ShipHistory history = list.get(position);

            // The ShipHistory itself is posted rather than a FindResult, so subscribers need a
            // ShipHistory handler.
            EventBus.getDefault().post(history);
        }
    }
}
