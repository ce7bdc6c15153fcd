/*
 * Lists search results, each with a name and a type, in a RecyclerView hosted in a dialog. Each
 * holder records the position it was last bound to, and its click handler reads the matching
 * result. Tapping a row saves the result's pid and name through CacheManager, posts a ShipLocation
 * with that mmsi and name on the default EventBus, then dismisses the dialog.
 */
package com.garnevio.ses.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.utils.CacheManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShipResultAdapter extends RecyclerView.Adapter<ShipResultAdapter.FindHolder> {
    private List<FindResult> list;
    private Context context;
    /**
     * Dismissed after a selection, so it must be non-null before any row is tapped.
     */
    private Dialog dialog;

    public ShipResultAdapter(List<FindResult> list, Context context, Dialog dialog) {
        this.list = list;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_find_result, parent, false);
        return new FindHolder(itemview);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        // Recorded so that onClick can look up the result this holder currently shows.
        holder.position = position;
        FindResult result = list.get(position);
        holder.tvResultName.setText(result.getName());
        holder.tvResultType.setText(result.getType());
        // Only this one type gets red text. Type must be non-null, since equals is called on it.
        if (result.getType().equals("码头")) {
            holder.tvResultType.setTextColor(Color.RED);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int position;
        TextView tvResultName;
        TextView tvResultType;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = itemView.findViewById(R.id.tv_result_name);
            tvResultType = itemView.findViewById(R.id.tv_result_type);

            // The whole row is the click target. No long-click listener is registered.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            FindResult it = list.get(position);
            // Each value is saved through CacheManager together with a fixed string, CUSTOM_MMSI
            // for the pid and CUSTOM_SNAME for the name.
            CacheManager.getInstance().save(String.class,it.getPid().toString(),"CUSTOM_MMSI");
            CacheManager.getInstance().save(String.class,it.getName().toString(), "CUSTOM_SNAME");
            // The posted ShipLocation carries only mmsi and ship name, and its other fields stay
            // unset.
            ShipLocation shipLocation = new ShipLocation();
            shipLocation.setMmsi(it.getPid().toString());
            shipLocation.setShipname(it.getName().toString());
            EventBus.getDefault().post(shipLocation);
            dialog.dismiss();
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Item ids equal positions.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
