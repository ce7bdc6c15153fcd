/*
 * Lists Weather readings in a RecyclerView with item_find_weather rows and turns a row tap into a
 * FindResult posted on the default EventBus. onBindViewHolder copies the reading's station, type,
 * distance, time, visibility, temperature, wind and rainfall into the row and records its
 * position. The holder's click handler reads the list at that recorded position and packs
 * location, name and a two-line summary into the event. Unlike the bind code of some adapters, no
 * view here is null-checked, so the layout has to contain every id looked up in FindHolder.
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
import com.garnevio.ses.domain.Weather;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.FindHolder> {

    private Context context;
    private List<Weather> list;

    /**
     * Keeps the caller's list by reference; addData and any outside change affect what is shown
     * after a notify.
     */
    public WeatherAdapter(List<Weather> list, Context context){
        this.list = list;
        this.context = context;
    }

    /**
     * Appends in place and does not notify; a null list makes this a no-op.
     */
    public void addData(List<Weather> data){
        if(list!=null){
            list.addAll(data);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_find_weather,parent,false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        // Stored for onClick, which has no other way to find this row's Weather.
        holder.position = position;
        Weather Weather = list.get(position);
        holder.tvResultName.setText(Weather.getStation());
        holder.tvResultType.setText(Weather.getType());
        holder.tvDistance.setText(Weather.getDistance());
        // Monitertime is shown as given, with no reformatting.
        holder.tvTime.setText(Weather.getMonitertime());
        holder.tvVisibility.setText(Weather.getVisibility());
        holder.tvWD.setText(Weather.getTemperature());
        holder.tvWind.setText(Weather.getWind());
        holder.tvFL.setText(Weather.getRainfall());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public int position;
        TextView tvResultName;
        TextView tvResultType;
        TextView tvTime;
        TextView tvDistance;
        TextView tvVisibility;
        TextView tvWind;
        TextView tvFL;
        TextView tvWD;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView)itemView.findViewById(R.id.tv_result_name);
            tvResultType = (TextView)itemView.findViewById(R.id.tv_result_type);
            tvTime = (TextView)itemView.findViewById(R.id.tv_result_time);
            tvDistance = (TextView)itemView.findViewById(R.id.tv_result_distance);
            tvVisibility = (TextView)itemView.findViewById(R.id.tv_result_visibility_v);
            tvWind = (TextView)itemView.findViewById(R.id.tv_result_wind_v);
            tvFL = (TextView)itemView.findViewById(R.id.tv_result_fl_v);
            tvWD = (TextView)itemView.findViewById(R.id.tv_result_wd_v);
            // The holder handles taps on its whole row through onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Weather Weather = list.get(position);
            FindResult findResult = new FindResult();
            findResult.setType(Weather.getType());
            findResult.setLon(Weather.getLon());
            findResult.setLat(Weather.getLat());
            // Builds two lines joined by CRLF: visibility and temperature first, then wind and the
            // rainfall value, each preceded by a fixed label.
            findResult.setMark("能见度 "+Weather.getVisibility()+"   温度 "+Weather.getTemperature()+"\r\n风向 "+Weather.getWind()+"   风力 "+Weather.getRainfall());
            findResult.setName(Weather.getStation());
            // No phone list is set, unlike the shipyard event, so subscribers get only type,
            // position, mark and name.
            EventBus.getDefault().post(findResult);
        }
    }

}
