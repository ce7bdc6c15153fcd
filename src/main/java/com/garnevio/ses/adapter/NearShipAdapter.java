/*
 * Renders nearby ships from the caller's list, which it reads in place and extends through
 * addData, one row each from the find-result layout. Each holder records the position it was last
 * bound to. Its click handler reads the ship at that position and copies the type, position, MMSI,
 * mark and name into the event it posts.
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
import com.garnevio.ses.domain.NearShip;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the ships found near the own position to rows (name and distance); tapping a row posts a
 * FindResult with the ship's MMSI and position on the default EventBus, which shows it on the map.
 */
public class NearShipAdapter extends RecyclerView.Adapter<NearShipAdapter.FindHolder> {

    private Context context;
    private List<NearShip> list;

    public NearShipAdapter(List<NearShip> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the list passed in the constructor; the caller notifies the RecyclerView.
     */
    public void addData(List<NearShip> data) {
        // Does nothing when the adapter was built with a null list.
        if (list != null) {
            list.addAll(data);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_result, parent, false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        // The holder keeps the position so its click handler can find the same ship later;
        // rebinding a recycled holder overwrites it.
        holder.position = position;
        NearShip ship = list.get(position);
        holder.tvResultName.setText(ship.getShipname());
        // The second text view, named for a type, shows the ship's distance.
        holder.tvResultType.setText(ship.getDistance());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // Row ids are only positions, so an item's id changes whenever the list shifts.
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        TextView tvResultName;
        TextView tvResultType;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView) itemView.findViewById(R.id.tv_result_name);
            tvResultType = (TextView) itemView.findViewById(R.id.tv_result_type);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NearShip ship = list.get(position);
            FindResult result = new FindResult();
            result.setType(ship.getType());
            result.setLon(ship.getLon());
            result.setLat(ship.getLat());
            result.setPid(ship.getMmsi());
            // The MMSI fills both the pid and the mmsi of the result.
            result.setMmsi(ship.getMmsi());
            result.setMark(ship.getMark());
            result.setName(ship.getShipname());
            EventBus.getDefault().post(result);
        }
    }
}
