/*
 * Shows berth search results, one per ShipPort, with name, type, distance and the zyxz and mtxs
 * texts, in the anchor row layout. The holder keeps the bound position. Its click handler turns
 * the port at that position into a FindResult that carries both a lon/lat point and a WKT area,
 * plus a text mark built from zyxz and mtxs.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.ShipPort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds berth (port) search results to rows; tapping a row posts a FindResult with the berth's
 * area (WKT) on the default EventBus, which shows it on the map.
 */
public class PortAdapter extends RecyclerView.Adapter<PortAdapter.FindHolder> {

    private Context context;
    private List<ShipPort> list;

    public PortAdapter(List<ShipPort> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the list passed in the constructor; the caller notifies the RecyclerView.
     */
    public void addData(List<ShipPort> data) {
        // Does nothing for a null list; otherwise the new ports go after the existing ones, so
        // positions already bound stay valid.
        if (list != null) {
            list.addAll(data);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_anchor, parent, false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        holder.position = position;
        ShipPort result = list.get(position);
        holder.tvResultName.setText(result.getQc());
        holder.tvResultType.setText(result.getType());
        holder.tvDistance.setText(result.getDistance());
        holder.tvZY.setText(result.getZyxz());
        // An empty zyxz or mtxs text hides its line so the row shows no blank gap, and the
        // visibility is reset on every bind, so recycled rows stay correct.
        holder.tvZY.setVisibility(result.getZyxz().isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvWZ.setText(result.getMtxs());
        holder.tvWZ.setVisibility(result.getMtxs().isEmpty() ? View.GONE : View.VISIBLE);
        // The phone line and button in this layout are always hidden, since this adapter fills in
        // no phone data.
        holder.tvDH.setVisibility(View.GONE);
        holder.btnDH.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        TextView tvResultName;
        TextView tvResultType;
        TextView tvZY;
        TextView tvWZ;
        TextView tvDH;
        TextView tvDistance;
        View btnDH;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView) itemView.findViewById(R.id.tv_result_name);
            tvResultType = (TextView) itemView.findViewById(R.id.tv_result_type);
            tvZY = (TextView) itemView.findViewById(R.id.tv_result_zy);
            tvWZ = (TextView) itemView.findViewById(R.id.tv_result_wz);
            tvDH = (TextView) itemView.findViewById(R.id.tv_result_dh);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_result_distance);
            btnDH = itemView.findViewById(R.id.btn_find_phone);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ShipPort port = list.get(position);
            FindResult result = new FindResult();
            result.setType(port.getType());
            result.setLon(port.getLon());
            result.setLat(port.getLat());
            // The WKT geometry travels with the result alongside the single lon/lat point.
            result.setWkt(port.getWkt());
            // With empty mtxs the mark is just zyxz; otherwise it is mtxs, a CRLF and zyxz, so
            // mtxs "M" and zyxz "Z" give the two lines M and Z.
            result.setMark(port.getMtxs().isEmpty() ? port.getZyxz() : port.getMtxs() + "\r\n" + port.getZyxz());
            result.setName(port.getQc());
            EventBus.getDefault().post(result);
        }
    }
}
