/*
 * Shows ShipLocation entries as rows with the ship name, course and speed, inflating
 * item_company_ship only when no recycled view is offered. The looked-up TextViews are cached in a
 * holder kept in the view's tag, so later binds skip findViewById.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.ShipLocation;

import java.util.List;

/**
 * 船舶列表
 *
 */
public class ShipAdapter extends BaseAdapter {

    private Context ctx;
    private List<ShipLocation> list;

    public ShipAdapter(Context ctx, List<ShipLocation> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        // A fresh row gets its four views found and cached. A recycled row reads the holder back
        // from its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(ctx, R.layout.item_company_ship, null);
            viewHolder.shipname = view.findViewById(R.id.d_tv);
            viewHolder.course = view.findViewById(R.id.d_tv2);
            viewHolder.speed = view.findViewById(R.id.d_tv3);
            viewHolder.time = view.findViewById(R.id.d_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShipLocation sl = this.list.get(position);
        viewHolder.shipname.setText(sl.getShipname());
        // Course and speed are converted with toString(), so both must be non-null, or binding
        // throws a NullPointerException.
        viewHolder.course.setText(sl.getCourse().toString());
        viewHolder.speed.setText(sl.getSpeed().toString());
        return view;
    }

    /**
     * Caches the row's TextViews so they are found once per inflated view.
     */
    private class ViewHolder {
        TextView shipname;
        TextView course;
        TextView speed;
        TextView time;
    }
}
