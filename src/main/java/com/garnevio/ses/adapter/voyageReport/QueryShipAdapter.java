/*
 * Lists FindResult hits as rows with ship name and MMSI, showing empty values as blank. Pressing a
 * row's select button sends that row's adapter position to the listener set with
 * setOnMyClickListener, which finds the chosen ship in the adapter's data.
 */
package com.garnevio.ses.adapter.voyageReport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class QueryShipAdapter extends RecyclerArrayAdapter<FindResult>{

    /**
     * Held per adapter instance. It must be set before a select click,
     * since the handler does not check for null.
     */
    private OnMyItemClickListener onItemClickListener;

    public QueryShipAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }


    /**
     * An inner class, so the click handler can read this adapter's listener; views are bound after
     * the super constructor has inflated item_plan_ship.
     */
    public class MyViewHolder extends BaseViewHolder<FindResult>{

        TextView tvShipName=(TextView)$(R.id.tv_ship_name);//船名
        TextView tvMmsi=(TextView)$(R.id.tv_mmsi);
        RoundButton tvSelShip=(RoundButton) $(R.id.tv_sel_ship);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_plan_ship);
        }

        @Override
        public void setData(FindResult findResult) {
            super.setData(findResult);

            String shipName = findResult.getName();
            if(StringUtils.isStrEmpty(shipName))shipName="";
            tvShipName.setText(shipName);

            tvMmsi.setText(isNull(findResult.getMmsi()));

            // Each bind puts a new handler in place of the old one, and getAdapterPosition is read
            // at click time.
            tvSelShip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onItemClickListener.onConfirmShipListener(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Returns "" when StringUtils.isStrEmpty accepts the value, otherwise the value itself.
     */
    private String isNull(String value){

        if(StringUtils.isStrEmpty(value)){
            return "";
        }else {
            return value;
        }
    }

    public void setOnMyClickListener(OnMyItemClickListener listener){

        this.onItemClickListener=listener;
    }

    /**
     * The only callback; position is the adapter position of the pressed row.
     */
    public interface OnMyItemClickListener{

        //选择船舶
        public void onConfirmShipListener(int position);


    }
}
