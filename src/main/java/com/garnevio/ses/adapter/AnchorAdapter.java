/*
 * Shows a list of Anchor records as rows in a RecyclerView and turns a tap on a row into a
 * FindResult posted on the default EventBus. onBindViewHolder fills each row's text views and
 * phone button from the Anchor at that position and stores the position in the holder. The
 * holder's click handler later reads the same list at that stored position, so the list and the
 * row order must stay in step between binding and tapping.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.Anchor;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.module.popup.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.FindHolder> {

    private List<Anchor> list;
    private Context context;

    public AnchorAdapter(List<Anchor> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the same list the adapter reads from but sends no change notification, so the
     * caller must notify the adapter before new rows appear. A null list makes this a no-op.
     */
    public void addData(List<Anchor> datas) {
        if (list != null) {
            list.addAll(datas);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_anchor, parent, false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(final FindHolder holder, int position) {
        // Kept for the holder's click handler, which has no other way to find its item.
        holder.position = position;

        final Anchor result = list.get(position);
        // Each view is null-checked because findViewById returns null when the inflated layout
        // lacks that id, so a layout may leave any of these out.
        if (holder.tvResultType != null)
            holder.tvResultType.setText(result.getType());
        if (holder.tvResultName != null)
            holder.tvResultName.setText(result.getMc());
        if (holder.tvDistance != null)
            holder.tvDistance.setText(result.getDistance());
        if (holder.tvZY != null) {
            holder.tvZY.setText(result.getYt());
            // Visibility is set in both branches because holders are recycled, so a view hidden
            // for one item must be shown again for the next. getYt, getWz and getDwdh must not
            // return null here.
            if (result.getYt().isEmpty())
                holder.tvZY.setVisibility(View.GONE);
            else
                holder.tvZY.setVisibility(View.VISIBLE);
        }
        if (holder.tvWZ != null) {
            holder.tvWZ.setText(result.getWz());
            if (result.getWz().isEmpty())
                holder.tvWZ.setVisibility(View.GONE);
            else
                holder.tvWZ.setVisibility(View.VISIBLE);
        }

        if (holder.tvDH != null) {
            holder.tvDH.setText(result.getDwdh());
            if (result.getDwdh().isEmpty())
                holder.tvDH.setVisibility(View.GONE);
            else
                holder.tvDH.setVisibility(View.VISIBLE);
        }

        // The button appears only when the phone list has entries; its listener captures this
        // row's Anchor, so the dialog lists that item's numbers.
        if (holder.btnDH != null && result.getDHS().size() > 0) {
            holder.btnDH.setVisibility(View.VISIBLE);
            holder.btnDH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDHS(context, result.getDHS());
                }
            });
        } else {
            holder.btnDH.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever rows shift.
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        TextView tvResultName, tvResultType;
        TextView tvZY, tvWZ, tvDH;
        TextView tvDistance;
        ImageButton btnDH;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView) itemView.findViewById(R.id.tv_result_name);
            tvResultType = (TextView) itemView.findViewById(R.id.tv_result_type);
            tvZY = (TextView) itemView.findViewById(R.id.tv_result_zy);
            tvWZ = (TextView) itemView.findViewById(R.id.tv_result_wz);
            tvDH = (TextView) itemView.findViewById(R.id.tv_result_dh);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_result_distance);
            btnDH = (ImageButton) itemView.findViewById(R.id.btn_find_phone);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            Anchor anchor = list.get(position);
            FindResult result = new FindResult();
            result.setType(anchor.getType());
            result.setLon(anchor.getLon());
            result.setLat(anchor.getLat());
            // Example: wz "A", yt empty, dwdh "123" gives "A\r\n123". Empty parts add no blank
            // line, but dwdh is always appended, even when it is empty.
            String mark = "";
            if (!anchor.getWz().isEmpty())
                mark += anchor.getWz() + "\r\n";
            if (!anchor.getYt().isEmpty())
                mark += anchor.getYt() + "\r\n";
            mark += anchor.getDwdh();
            result.setMark(mark);
            result.setName(anchor.getMc());
            result.setPhoneList(anchor.getDHS());
            // Posting hands the result to whatever subscribes to FindResult; the adapter gets
            // nothing back.
            EventBus.getDefault().post(result);
        }
    }
}
