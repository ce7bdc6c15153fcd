/*
 * Shows ship search results (ShipBean) in rows of the item_nearby_ship layout, using the same view
 * ids as NearbyShipAdapter. Each bind writes the name, id code, type and MMSI, then picks an
 * action label from the state string given at construction. setOnMyClickListener stores a listener
 * in a static field shared by every instance of this class.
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
 * 搜索船的adapter
 */

public class SearchShipAdapter extends RecyclerArrayAdapter<ShipBean> {
    //定義回調接口
    public static OnMyItemClickListener onItemClickListener;
    String state;

    /**
     * State "1" to "4" picks the action label shown on each ship row. The array and list
     * constructors leave state null, and binding then keeps the label as it is.
     */
    public SearchShipAdapter(Context context,String state) {
        super(context);
        this.state = state;
    }

    public SearchShipAdapter(Context context, ShipBean[] objects) {
        super(context, objects);
    }

    public SearchShipAdapter(Context context, List<ShipBean> objects) {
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

        public MyViewHolder(ViewGroup itemView) {
            // This reuses NearbyShipAdapter's row layout, so changing that layout's ids affects
            // both adapters.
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
            // The getter results are passed to setText as returned, with no "" substitution.
            itemNearshipName.setText(data.getShipnameCn());
            itemNearshipIdCodeVaule.setText(data.getShipId());
            itemNearshipType.setText(data.getShipType());
            itemNearshipMmsiVaule.setText(data.getMmsi());

            // The labels are "1" 查看, "2" 选择任职, "3" 查看通行码 and "4" 上传承诺书. For example, state "3"
            // labels each row 查看通行码, and any other value leaves the label unchanged.
            if ("1".equals(state)){
                tvChoice.setText("查看");
            }else if ("2".equals(state)){
                tvChoice.setText("选择任职");
            }else if ("3".equals(state)){
                tvChoice.setText("查看通行码");
            }else if ("4".equals(state)){
                tvChoice.setText("上传承诺书");
            }

        }
    }

    /**
     * This overwrites the static field, replacing the listener for every instance.
     */
    public void setOnMyClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    //自定义回调接口
    public interface OnMyItemClickListener {
        void onChooseChangeListener(ShipBean data);
    }
}
