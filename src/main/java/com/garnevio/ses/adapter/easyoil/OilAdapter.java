/*
 * Shows each OilBean as a selectable fuel row with a name, a description and a two-decimal price,
 * plus a radio button that mirrors the item's isSelOil flag. Tapping the row's check area checks
 * that button and passes the current adapter position to the listener set with
 * setOnMyClickListener. The holder does not change the item's flag itself, so the next bind shows
 * whatever isSelOil holds at that time.
 */
package com.garnevio.ses.adapter.easyoil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;

/**
 * 加油
 */

public class OilAdapter extends RecyclerArrayAdapter<OilBean> {
    /**
     * Per instance; the last listener set applies to this adapter only.
     */
    private OnMyItemClickListener onItemClickListener;

    public OilAdapter(Context context) {
        super(context);
        // Field initializers run before the constructor body, so dfmat already exists here.
        dfmat.setGroupingUsed(false);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    /**
     * Always shows two decimals, e.g. price 7.5 shows "7.50"; a null price shows blank.
     */
    private DecimalFormat dfmat = new DecimalFormat("0.00");


    public interface OnMyItemClickListener {
        void onCheckListener(int position);
    }

    public class MyViewHolder extends BaseViewHolder<OilBean> {
        TextView tvGoodsName = $(R.id.tv_goods_name);
        TextView tvPrice = $(R.id.tv_price);
        TextView tvMark = $(R.id.tv_mark);
        RadioButton rb_check = $(R.id.rb_check);
        RelativeLayout rl_check = $(R.id.rl_check);

        public void setData(OilBean item) {
            super.setData(item);
            String oil_name_val = item.getOil_name_val();
            if (StringUtils.isStrEmpty(oil_name_val)) {
                oil_name_val = "暂无";
            }
            tvGoodsName.setText(oil_name_val);
            String describle = item.getDescrible();
            if (StringUtils.isStrEmpty(describle)) {
                describle = "无";
            }
            tvMark.setText(describle);
            Double price = item.getPrice();
            String strPrice = "";
            if (price == null) {

            } else {
                strPrice = dfmat.format(price);
            }
            // Setting the button from the item on every bind also clears a check that a recycled
            // holder kept from another row.
            rb_check.setChecked(item.isSelOil());
            tvPrice.setText(strPrice);
            rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this row's button is checked here; other visible rows keep their look
                    // until they are rebound.
                    rb_check.setChecked(true);
                    onItemClickListener.onCheckListener(getAdapterPosition());
                }
            });
        }

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_oil_item);
        }

    }
}
