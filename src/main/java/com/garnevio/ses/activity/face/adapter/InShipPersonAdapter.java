/*
 * Lists the people on board a ship, one InShipPersonBean per row of the item_inship_person layout.
 * Each bind resets the face image and fills the name, duty, level and check-state texts, using ""
 * for nulls. It then wires the photo icon so that a tap hands that row's person to a listener.
 * setOnMyClickListener stores that listener in a static field shared by every instance of this
 * class.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InShipPersonBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 船上人员adapter
 */

public class InShipPersonAdapter extends RecyclerArrayAdapter<InShipPersonBean> {
    //定義回調接口
    public static InShipPersonAdapter.OnMyItemClickListener onItemClickListener;

    public InShipPersonAdapter(Context context) {
        super(context);
    }

    public InShipPersonAdapter(Context context, InShipPersonBean[] objects) {
        super(context, objects);
    }

    public InShipPersonAdapter(Context context, List<InShipPersonBean> objects) {
        super(context, objects);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<InShipPersonBean> {
        ImageView imgInShipFace;
        TextView tvInShipDuty;
        TextView tvDutyLevel;
        ImageView imgInShipPhoto;
        TextView tvInShipName;
        TextView tvCheckState;

        /**
         * All six views are looked up once per holder and reused as rows are recycled.
         */
        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_inship_person);
            imgInShipFace = $(R.id.img_inShip_face);
            tvInShipDuty = $(R.id.tv_inShip_duty);
            tvDutyLevel = $(R.id.tv_duty_level);
            imgInShipPhoto = $(R.id.img_inShip_photo);
            tvInShipName = $(R.id.tv_inShip_name);
            tvCheckState = $(R.id.tv_check_state);

        }

        public void setData(final InShipPersonBean data) {
            super.setData(data);
            // The face image is reset to the default drawable on every bind, so a recycled row
            // does not keep another person's picture.
            imgInShipFace.setImageResource(R.drawable.img_person_default);
            tvInShipName.setText(data.getName() == null ? "" : data.getName());
            tvInShipDuty.setText(data.getDuty() == null ? "" : data.getDuty());
            tvDutyLevel.setText(data.getLevel() == null ? "" : data.getLevel());
            tvCheckState.setText(data.getState() == null ? "" : data.getState());

            //拍照点击事件
            imgInShipPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured final data is the person bound when this listener was
                    // installed. Rebinding replaces the listener, so taps always report the
                    // current row.
                    onItemClickListener.onChooseChangeListener(data);
                }

            });
        }

    }

    /**
     * This replaces the shared static listener for all instances at once.
     */
    public void setOnMyClickListener(InShipPersonAdapter.OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    //自定义回调接口
    public interface OnMyItemClickListener {
        void onChooseChangeListener(InShipPersonBean data);
    }


}
