/*
 * Shows each DisCountBean as one row of the item_one_discount layout through EasyRecyclerView's
 * RecyclerArrayAdapter. OnCreateViewHolder returns the same holder type for every viewType. The
 * holder's setData fills the name, type, rule, end date and price texts, and puts fallback text
 * where a value is empty. A tap on the description view passes the row's current adapter position
 * to the listener set with setOnMyClickListener, so that listener must be set before the first
 * tap.
 */
package com.garnevio.ses.adapter.easyoil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.DisCountBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DiscountAdapter extends RecyclerArrayAdapter<DisCountBean> {
    /**
     * Per instance; the last listener set applies to this adapter only.
     */
    private OnMyItemClickListener onItemClickListener;

    public DiscountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public interface OnMyItemClickListener {
        void onShowLegalListener(int position);
    }

    /**
     * Holders are recycled, so setData rewrites every text and reattaches the click listener on
     * each bind instead of relying on what a previous row left behind.
     */
    public class MyViewHolder extends BaseViewHolder<DisCountBean> {

        TextView tvDiscountName = $(R.id.tv_discount_name);
        TextView tvDiscountType = $(R.id.tv_discount_type);
        TextView tvContent = $(R.id.tv_content);
        TextView tvInvalidDate = $(R.id.tv_invalid_date);
        TextView tvOrderNum = $(R.id.tv_order_num);
        TextView tvDescrible = $(R.id.tv_desc);
        TextView tv_price = $(R.id.tv_price);

        /**
         * Fallbacks: an empty name or rule gives "暂无", an empty type gives "无" and an empty end
         * date gives blank. The price is shown as its integer text, e.g. 35 shows "35", and a null
         * price shows blank.
         */
        public void setData(final DisCountBean item) {
            super.setData(item);
            String discount_name = item.getDiscount_name();
            if (StringUtils.isStrEmpty(discount_name)) {
                discount_name = "暂无";
            }
            tvDiscountName.setText(discount_name);
            String dict_val = item.getDict_val();
            if (StringUtils.isStrEmpty(dict_val)) {
                dict_val = "无";
            }
            tvDiscountType.setText(dict_val);
            String discount_role = item.getDiscount_role();
            if (StringUtils.isStrEmpty(discount_role)) {
                discount_role = "暂无";
            }
            tvContent.setText(discount_role);
            String act_end_time = item.getAct_end_time();
            if (StringUtils.isStrEmpty(act_end_time)) {
                act_end_time = "";
            }
            tvInvalidDate.setText(act_end_time);
            Integer price = item.getPrice();
            String strPrice = "";
            if (price != null) {
                strPrice = String.valueOf(price);
            }
            tv_price.setText(strPrice);
            // When the rule text is empty, this replaces the fallback on tvContent: it shows "无"
            // when the count is null and blank otherwise.
            String strMOney="";
            Integer discount_count = item.getDiscount_count();
            if (discount_count==null){
                strMOney="无";
            }
            // The getter is read again because the local discount_role already holds the fallback.
            // Example: with the rule empty and count 5, tvContent ends up blank instead of "暂无".
            if (StringUtils.isStrEmpty(item.getDiscount_role())) {
                tvContent.setText(strMOney);
            }
            tvDescrible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so the callback gets the row's place in the list now,
                    // which may differ from its place when it was bound.
                    int position = getAdapterPosition();
                    onItemClickListener.onShowLegalListener(position);
                }
            });
        }

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_one_discount);
        }

    }

}
