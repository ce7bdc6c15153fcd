/*
 * Shows a list of Bridge records as RecyclerView rows and posts a FindResult on the default
 * EventBus when a row is tapped. Binding copies the name, distance, phone text, the jg and jk
 * values and the qk text into the row, hides any empty field, and records the row's position in
 * the holder. The click handler reads the list at that position and packs the same fields into one
 * multi-line mark string, so the list must not change order between binding and tapping.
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
import com.garnevio.ses.domain.Bridge;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.module.popup.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BridgeAdapter extends RecyclerView.Adapter<BridgeAdapter.FindHolder> {

    private List<Bridge> list;
    private Context context;

    public BridgeAdapter(List<Bridge> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Adds to the backing list without notifying, so the caller must trigger a refresh. Does
     * nothing if the list is null.
     */
    public void addData(List<Bridge> datas) {
        if (list != null) {
            list.addAll(datas);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_bridge, parent, false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(final FindHolder holder, int position) {
        // Read later by the holder's onClick to find this row's Bridge.
        holder.position = position;

        final Bridge result = list.get(position);
        // Null checks allow a layout that leaves out any of these ids.
        if (holder.tvResultName != null)
            holder.tvResultName.setText(result.getQc());
        if (holder.tvDistance != null)
            holder.tvDistance.setText(result.getDistance());
        // Both branches set visibility because recycled holders may carry the previous item's
        // state. getLxdh must not return null.
        if (holder.tvDH != null) {
            holder.tvDH.setText(result.getLxdh());
            if (result.getLxdh().isEmpty())
                holder.tvDH.setVisibility(View.GONE);
            else
                holder.tvDH.setVisibility(View.VISIBLE);
        }
        // The value view and its label tvJGL are hidden or shown together, so an empty value
        // leaves no label behind; tvJGL must exist whenever tvJG does.
        if (holder.tvJG != null) {
            holder.tvJG.setText(result.getThqkjg());
            if (result.getThqkjg().isEmpty()) {
                holder.tvJG.setVisibility(View.GONE);
                holder.tvJGL.setVisibility(View.GONE);
            } else {
                holder.tvJG.setVisibility(View.VISIBLE);
                holder.tvJGL.setVisibility(View.VISIBLE);
            }
        }
        // Same pairing for the jk value view and its label tvJKL.
        if (holder.tvJK != null) {
            holder.tvJK.setText(result.getThqkjk());
            if (result.getThqkjk().isEmpty()) {
                holder.tvJK.setVisibility(View.GONE);
                holder.tvJKL.setVisibility(View.GONE);
            } else {
                holder.tvJK.setVisibility(View.VISIBLE);
                holder.tvJKL.setVisibility(View.VISIBLE);
            }
        }

        if (holder.tvQK != null) {
            holder.tvQK.setText(result.getThqk());
            if (result.getThqk().isEmpty())
                holder.tvQK.setVisibility(View.GONE);
            else
                holder.tvQK.setVisibility(View.VISIBLE);
        }

        // Shown only when the bridge has at least one phone entry; the click listener is replaced
        // on every bind so it always refers to the current item.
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
        // Position doubles as the item id.
        return i;
    }

    /**
     * tvJG and tvJK hold the values and tvJGL and tvJKL the matching labels, going by the ids they
     * are looked up with.
     */
    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        TextView tvResultName;
        TextView tvJG, tvJK, tvJGL, tvJKL, tvQK, tvDH;
        TextView tvDistance;
        ImageButton btnDH;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView) itemView.findViewById(R.id.tv_result_name);
            tvJG = (TextView) itemView.findViewById(R.id.tv_result_jg_v);
            tvJK = (TextView) itemView.findViewById(R.id.tv_result_jk_v);
            tvJGL = (TextView) itemView.findViewById(R.id.tv_result_jg);
            tvJKL = (TextView) itemView.findViewById(R.id.tv_result_jk);
            tvQK = (TextView) itemView.findViewById(R.id.tv_result_qk);
            tvDH = (TextView) itemView.findViewById(R.id.tv_result_dh);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_result_distance);
            btnDH = (ImageButton) itemView.findViewById(R.id.btn_find_phone);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            Bridge bridge = list.get(position);
            FindResult result = new FindResult();
            result.setType(bridge.getType());
            result.setLon(bridge.getLon());
            result.setLat(bridge.getLat());
            // Height and width share one line, separated by spaces. Example: thqk "X", jg "5", jk
            // "8", lxdh "1" gives "X\r\n净高 5   净宽 8\r\n1". If the width is empty, the height
            // line still ends with a line break before the phone text.
            String mark = "";
            if (!bridge.getThqk().isEmpty())
                mark += bridge.getThqk() + "\r\n";
            if (!bridge.getThqkjg().isEmpty())
                mark += "净高 " + bridge.getThqkjg() + (bridge.getThqkjk().isEmpty() ? "\r\n" : "");
            if (!bridge.getThqkjk().isEmpty())
                mark += "   净宽 " + bridge.getThqkjk() + "\r\n";
            mark += bridge.getLxdh();
            result.setMark(mark);
            result.setName(bridge.getQc());
            // Passes the phone list through so the receiver can offer the same numbers as the
            // row's button.
            result.setPhoneList(bridge.getDHS());
            EventBus.getDefault().post(result);
        }
    }
}
