/*
 * Binds a list of ShipBean records into rows of the item_elinear_ship layout for a RecyclerView,
 * on top of the easyrecyclerview RecyclerArrayAdapter, which holds the items. OnCreateViewHolder
 * creates one MyViewHolder for each row view. That holder looks up its views once, and setData
 * refills them each time the row is bound to a ship. A listener passed to setOnMyClickListener is
 * kept in a static field, so one listener is shared by every instance of this adapter class.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.ShipBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 附近船舶列表的adapter
 */

public class EliNearShipAdapter extends RecyclerArrayAdapter<ShipBean> {
    //定義回調接口
    public static OnMyItemClickListener onItemClickListener;

    public EliNearShipAdapter(Context context) {
        super(context);
    }

    public EliNearShipAdapter(Context context, ShipBean[] objects) {
        super(context, objects);
    }

    public EliNearShipAdapter(Context context, List<ShipBean> objects) {
        super(context, objects);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ShipBean> {
        TextView itemNearshipName;
        TextView itemNearshipType;
        TextView itemNearshipMmsiVaule;
        TextView itemNearshipIdCodeVaule;
        LinearLayout linearOffice;
        TextView tvChoice;

        /**
         * The views are looked up once here and then reused, because the holder is recycled across
         * many ships.
         */
        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_elinear_ship);
            itemNearshipName = $(R.id.item_elinear_name);
            itemNearshipType = $(R.id.item_elinear_type);
            itemNearshipMmsiVaule = $(R.id.item_elinear_mmsiVaule);
            itemNearshipIdCodeVaule = $(R.id.item_elinear_idCodeVaule);
            linearOffice = $(R.id.linear_eliOffice);
            tvChoice = $(R.id.tv_elichoice);
        }

        public void setData(ShipBean data) {
            super.setData(data);
            // Each text view is written on every bind, with null mapped to "", so a recycled row
            // shows nothing from the ship it displayed before.
            itemNearshipName.setText(data.getShipnameCn() == null ? "" : data.getShipnameCn());
            itemNearshipIdCodeVaule.setText(data.getShipId() == null ? "" : data.getShipId());
            itemNearshipType.setText(data.getShipType() == null ? "" : data.getShipType());
            itemNearshipMmsiVaule.setText(data.getMmsi() == null ? "" : data.getMmsi());

        }
    }

    /**
     * This writes the static field, so the most recent call from any instance replaces the
     * listener for all of them.
     */
    public void setOnMyClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    //自定义回调接口
    public interface OnMyItemClickListener {
        /**
         * Receives a ShipBean and is registered through setOnMyClickListener.
         */
        void onChooseChangeListener(ShipBean data);
    }
}
