/*
 * Shows oil service stations as rows in the shipyard row layout, with name, distance, address,
 * phone and a phone button. Binding hides the address and phone lines when they are empty, and
 * shows the phone button only when the station has phone numbers. Clicking that button opens
 * DialogUtil's list of those numbers. A row tap reads the station at the holder's stored position
 * and copies its fields, including the phone list, into the posted result.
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
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.OilService;
import com.garnevio.ses.module.popup.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the oil service areas found near the own position to rows; tapping a row posts a FindResult on the default EventBus
 * instead of opening a screen.
 */
public class OilServiceAdapter extends RecyclerView.Adapter<OilServiceAdapter.FindHolder> {

    private Context context;
    private List<OilService> list;

    public OilServiceAdapter(List<OilService> list, Context context){
        this.list = list;
        this.context = context;
    }

    public void addData(List<OilService> data){
        // A null list is left untouched; the caller notifies the RecyclerView after appending.
        if(list!=null){
            list.addAll(data);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_find_shipyard,parent,false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        holder.position = position;
        final OilService result = list.get(position);
        // Each view is null-checked because findViewById returns null when the inflated layout
        // lacks that id.
        if(holder.tvResultName!=null) {
            holder.tvResultName.setText(result.getJydcmc());
        }
        if(holder.tvDistance!=null) {
            holder.tvDistance.setText(result.getDistance());
        }

        if (holder.tvWZ != null) {
            holder.tvWZ.setText(result.getFwqwz());
            // Visibility is set in both branches, so a recycled row never keeps the state of the
            // station it showed before.
            if(!result.getFwqwz().isEmpty()){
                holder.tvWZ.setVisibility(View.VISIBLE);
            }else{
                holder.tvWZ.setVisibility(View.GONE);
            }
        }

        if (holder.tvDH != null) {
            holder.tvDH.setText(result.getLxdh());
            if(!result.getLxdh().isEmpty()){
                holder.tvDH.setVisibility(View.VISIBLE);
            }else{
                holder.tvDH.setVisibility(View.GONE);
            }
        }

        // The button appears only for a non-empty phone list, for example one with two numbers. A
        // new listener replaces the old one on each bind and shows the numbers of the station
        // captured in result.
        if(holder.btnDH!=null && result.getDHS().size()>0){
            holder.btnDH.setVisibility(View.VISIBLE);
            holder.btnDH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showDHS(context, result.getDHS());
                }
            });
        }else{
            holder.btnDH.setVisibility(View.GONE);
        }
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
        TextView tvWZ;
        TextView tvDH;
        TextView tvDistance;
        ImageButton btnDH;


        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView)itemView.findViewById(R.id.tv_result_name);
            tvWZ = (TextView)itemView.findViewById(R.id.tv_result_wz);
            tvDH = (TextView)itemView.findViewById(R.id.tv_result_dh);
            tvDistance = (TextView)itemView.findViewById(R.id.tv_result_distance);
            btnDH = (ImageButton)itemView.findViewById(R.id.btn_find_phone);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OilService service = list.get(position);
            FindResult findResult = new FindResult();
            // The station's bh serves as the pid of the result.
            findResult.setPid(service.getBh());
            findResult.setType(service.getType());
            findResult.setLon(service.getLon());
            findResult.setLat(service.getLat());
            // An empty address makes the mark empty even when a phone exists; otherwise the mark
            // is the address, a CRLF line break, then the phone number.
            findResult.setMark(service.getFwqwz().isEmpty()?"":service.getFwqwz()+"\r\n"+service.getLxdh());
            findResult.setName(service.getJydcmc());
            findResult.setPhoneList(service.getDHS());
            EventBus.getDefault().post(findResult);
        }
    }
}
