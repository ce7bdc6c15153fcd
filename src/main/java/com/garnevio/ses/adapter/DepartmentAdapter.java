/*
 * Lists MsaDepartment records in a RecyclerView and posts a FindResult on the default EventBus
 * when a row is tapped. Binding writes type, name, distance and the szxq value into the row and
 * stores the position. The tap handler looks the item up again by that position and copies its
 * type, coordinates, name and szxq, as the mark, into a new FindResult. Unlike the anchor and
 * bridge lists, no phone list is attached.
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
import com.garnevio.ses.domain.MsaDepartment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.FindHolder> {

    private List<MsaDepartment> list;
    private Context context;

    public DepartmentAdapter(List<MsaDepartment> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends without notifying the adapter, so the caller must refresh the view; ignored when the
     * list is null.
     */
    public void addData(List<MsaDepartment> datas) {
        if (list != null) {
            list.addAll(datas);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_department, parent, false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        // Used by FindHolder.onClick to fetch the item for this row.
        holder.position = position;

        MsaDepartment result = list.get(position);
        // Each view is optional; a missing id in the layout leaves that field unset rather than
        // failing.
        if (holder.tvResultType != null)
            holder.tvResultType.setText(result.getType());
        if (holder.tvResultName != null)
            holder.tvResultName.setText(result.getJdmc());
        if (holder.tvDistance != null)
            holder.tvDistance.setText(result.getDistance());
        if (holder.tvParent != null) {
            holder.tvParent.setText(result.getSzxq());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // Returns the position, so ids do not stay the same across inserts or removals.
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        TextView tvResultName, tvResultType, tvParent;
        TextView tvDistance;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView) itemView.findViewById(R.id.tv_result_name);
            tvResultType = (TextView) itemView.findViewById(R.id.tv_result_type);
            tvParent = (TextView) itemView.findViewById(R.id.tv_result_parent);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_result_distance);


            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            MsaDepartment department = list.get(position);
            FindResult result = new FindResult();
            result.setType(department.getType());
            result.setLon(department.getLon());
            result.setLat(department.getLat());
            // The same szxq value shown in tvParent becomes the mark text.
            result.setMark(department.getSzxq());
            result.setName(department.getJdmc());

            EventBus.getDefault().post(result);
        }
    }
}
