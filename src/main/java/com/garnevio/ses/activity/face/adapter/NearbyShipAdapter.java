/*
 * Shows nearby ships (ShipBean) as rows of the item_nearby_ship layout, with name, id code, type
 * and MMSI texts and an action label. The state string chosen at construction decides that label
 * on each bind. The base RecyclerArrayAdapter holds the items, and MyViewHolder finds its views
 * once. setOnMyClickListener stores a listener in a static field shared by every instance of this
 * class.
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

public class NearbyShipAdapter extends RecyclerArrayAdapter<ShipBean> {
    //定義回調接口
    public static OnMyItemClickListener onItemClickListener;
    /**
     * This field is public, so a caller can change it after construction; only rows bound after
     * the change get the new label.
     */
    public String state;
    /**
     * State sets the action label: "1" gives "查看" and "2" gives "选择任职". The array and list
     * constructors leave state null, and binding then keeps the label as it is.
     */
    public NearbyShipAdapter(Context context,String state) {
        super(context);
        this.state = state;
    }

    public NearbyShipAdapter(Context context, ShipBean[] objects) {
        super(context, objects);
    }

    public NearbyShipAdapter(Context context, List<ShipBean> objects) {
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
         * These layout ids are shared with SearchShipAdapter's holder.
         */
        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_nearby_ship);
            itemNearshipName = $(R.id.item_nearship_name);
            itemNearshipType = $(R.id.item_nearship_type);
            itemNearshipMmsiVaule = $(R.id.item_nearship_mmsiVaule);
            itemNearshipIdCodeVaule = $(R.id.item_nearship_idCodeVaule);
            linearOffice = $(R.id.linear_Office);
            tvChoice = $(R.id.tv_choice);
        }

        public void setData(ShipBean data) {
            super.setData(data);
            // Null getters map to "", so each text is fully rewritten on a recycled row.
            itemNearshipName.setText(data.getShipnameCn() == null ? "" : data.getShipnameCn());
            itemNearshipIdCodeVaule.setText(data.getShipId() == null ? "" : data.getShipId());
            itemNearshipType.setText(data.getShipType() == null ? "" : data.getShipType());
            itemNearshipMmsiVaule.setText(data.getMmsi() == null ? "" : data.getMmsi());
            // Comparing against the literal keeps a null state from throwing.
            if ("1".equals(state)){
                tvChoice.setText("查看");
            }else if ("2".equals(state)){
                tvChoice.setText("选择任职");
            }

        }
    }

    /**
     * This writes the static field shared by all instances of this class.
     */
    public void setOnMyClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    //自定义回调接口
    public interface OnMyItemClickListener {
        void onChooseChangeListener(ShipBean data);
    }
}
