/*
 * Lists WarnEntity warnings in a RecyclerView, each item_warn_message2 row showing title, time,
 * type, level, read state and sender. Binding stores each row's position in its holder. Tapping a
 * row reads the entity at that position and opens WarnWebActivity with a "url" extra built from
 * URLUtil.BASE_URL and the entity's ids. The list is held by reference and grown through addData.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.WarnWebActivity;
import com.garnevio.ses.domain.WarnEntity;

import java.util.List;

public class WarnEntityAdapter extends RecyclerView.Adapter<WarnEntityAdapter.FindHolder> {

    private Context context;
    private List<WarnEntity> list;

    public WarnEntityAdapter(List<WarnEntity> list, Context context){
        this.list = list;
        this.context = context;
    }

    /**
     * Appends without notifying; the caller has to notify the adapter before the new rows are laid
     * out. A null list makes this a no-op.
     */
    public void addData(List<WarnEntity> data){
        if(list!=null){
            list.addAll(data);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_warn_message2,parent,false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        // The click handler uses this recorded position, so it follows the most recent bind.
        holder.position = position;
        WarnEntity warnMessage = list.get(position);
        holder.title.setText(warnMessage.getTitle());
        try{
            // Every T becomes a space and the first 16 characters are kept, so a
            // yyyy-MM-ddTHH:mm:ss value shows as yyyy-MM-dd HH:mm; a null or shorter value throws,
            // which is caught and printed, leaving the old text in place.
            holder.pubdate.setText(warnMessage.getCreate_Time().replace("T", " ").substring(0, 16));
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.type.setText(warnMessage.getWarn_Type());
        // A null level shows a fixed placeholder; any other level gets a leading comma, so "L"
        // shows as ",L".
        holder.level.setText(warnMessage.getWarn_Level()==null?"无":","+warnMessage.getWarn_Level());

        // A null or empty receive time labels the warning unread on red; any other value labels it
        // read on green.
        if(warnMessage.getReceive_Time()==null||warnMessage.getReceive_Time().isEmpty()){
            holder.state.setText("未读");
            holder.state.setBackgroundColor(Color.RED);
        }else{
            holder.state.setText("已读");
            holder.state.setBackgroundColor(Color.GREEN);
        }

        holder.sender.setText(warnMessage.getSender());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow position rather than the warning.
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public int position;
        TextView title;
        TextView pubdate;
        TextView type;
        TextView level;
        TextView state;
        TextView sender;


        public FindHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.d_title);
            pubdate = (TextView)itemView.findViewById(R.id.d_time);
            type = (TextView)itemView.findViewById(R.id.d_tv2);
            level = (TextView)itemView.findViewById(R.id.d_tv3);
            state = (TextView)itemView.findViewById(R.id.tv_warn_sate);
            sender = (TextView)itemView.findViewById(R.id.d_sender);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent warn = new Intent(context, WarnWebActivity.class);
            WarnEntity warnEntity = list.get(position);
            // The entity's infoid and id become the infoid and mid query parameters, appended as
            // plain strings without encoding.
            warn.putExtra("url", com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/sms/viewwarn.html?infoid=" + warnEntity.getInfoid() + "&mid=" + warnEntity.getId());
            context.startActivity(warn);
        }
    }

}
