/*
 * Feeds WarnMessage items to a list view through BaseAdapter, binding title, time, type, level and
 * sender into item_warn_message rows. getView reuses a recycled convertView when one is given and
 * keeps its ViewHolder in the view's tag, so the findViewById lookups run only when a row is first
 * inflated.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.WarnMessage;

import java.util.List;

public class WarnMessageAdapter extends BaseAdapter{
    private Context ctx;
    private List<WarnMessage> list;
    public WarnMessageAdapter(Context c, List<WarnMessage> l){
        ctx = c;
        // Held by reference; getCount and getView read the caller's list as it is at call time.
        list = l;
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
    public View getView(int position,  View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder = null;
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(ctx, R.layout.item_warn_message, null);
            viewHolder.title = (TextView)view.findViewById(R.id.d_title);
            viewHolder.pubdate = (TextView)view.findViewById(R.id.d_time);
            viewHolder.type = (TextView)view.findViewById(R.id.d_tv2);
            viewHolder.level = (TextView)view.findViewById(R.id.d_tv3);
            viewHolder.sender = (TextView)view.findViewById(R.id.d_sender);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // The tag set at inflation returns the cached views of the recycled row.
            viewHolder = (ViewHolder) view.getTag();
        }
        WarnMessage warnMessage = list.get(position);
        viewHolder.title.setText(warnMessage.getTitle());
        try{
            // Turns every T into a space and keeps 16 characters; a null or shorter value throws,
            // is printed, and the recycled text is left as it was.
            viewHolder.pubdate.setText(warnMessage.getCreate_Time().replace("T", " ").substring(0, 16));
        }catch (Exception e){
            e.printStackTrace();
        }
        viewHolder.type.setText(warnMessage.getWarn_Type());
        // A null level shows a placeholder; otherwise the level gets a leading comma.
        viewHolder.level.setText(warnMessage.getWarn_Level()==null?"无":","+warnMessage.getWarn_Level());
        viewHolder.sender.setText(warnMessage.getSender());
        return view;
    }

    private class ViewHolder {
        TextView title;
        TextView pubdate;
        TextView type;
        TextView level;
        TextView sender;
    }
}
