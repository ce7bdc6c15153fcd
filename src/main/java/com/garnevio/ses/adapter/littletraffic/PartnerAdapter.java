/*
 * Binds each MyPartner to a row showing name, masked card number and mobile, and substitutes a
 * fixed placeholder for any field that StringUtils.isStrEmpty reports as empty. Rows report clicks
 * by position to the single listener stored through setOnMyClickListener. The delete icon calls
 * onDeleteListener and the row body calls onShowDetailListener. The card number passes through
 * showNumber before it is displayed.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PartnerAdapter extends RecyclerArrayAdapter<MyPartner> {
    /**
     * Held per PartnerAdapter instance. It must be set before any row is clicked.
     */
    private OnMyItemClickListener onItemClickListener;

    public PartnerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<MyPartner> {
        ImageView imvDeletePartner = $(R.id.imv_delete_partner);
        TextView tvPartnerName = $(R.id.tv_partner_name);
        TextView tvPartnerIdCard = $(R.id.tv_partner_IdCard);
        TextView tvPartnerMobile = $(R.id.tv_partner_mobile);
        LinearLayout linPartner = $(R.id.lin_partner);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mypartner);
        }

        /**
         * Both click listeners are attached again on every bind, which replaces the ones left from
         * whatever row this recycled holder showed before.
         */
        @Override
        public void setData(MyPartner data) {
            super.setData(data);
            String name = data.getName();
            if (StringUtils.isStrEmpty(name)) {
                name = "暂无";
            }
            tvPartnerName.setText(name);

            String cardno = data.getCardno();
            if (StringUtils.isStrEmpty(cardno)) {
                cardno = "无";
            }
            // Masking is applied after the placeholder substitution, so it also runs on the
            // placeholder when the card number is empty.
            cardno = showNumber(cardno);
            tvPartnerIdCard.setText(cardno);

            String mobile = data.getMobile();
            if (StringUtils.isStrEmpty(mobile)) {
                mobile = "暂无";
            }
            tvPartnerMobile.setText(mobile);

            imvDeletePartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index reflects where the
                    // row is in the adapter now rather than where it was when bound.
                    onItemClickListener.onDeleteListener(getAdapterPosition());
                }
            });
            linPartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });

        }
    }

    // Masks the middle part of the card number with asterisks
    private String showNumber(String idCardNo) {
        String newCardNo = "";
        String cen = idCardNo;
        // The length is halved with integer division before the float cast, so the value is always
        // whole; for an 18-character number, 18/2 - 5 = 4, and the loop masks indices 3 through
        // 13, keeping the first 3 and last 4 characters.
        float index = (float) (cen.length() / 2 - 5);
        for (int i = 0; i < cen.length(); i++) {
            String ww = String.valueOf(cen.charAt(i));
            // The window covers the 11 positions from index-1 to index+9; for inputs of up to 13
            // characters index-1 is zero or negative, so masking starts at the first character.
            if (i >= (int) index - 1 && i < (int) index + 10) {
                ww = "*";
            }
            // The result always has the same length as the input, one output character per input
            // character.
            newCardNo = newCardNo + ww;

        }
        return newCardNo;
    }


    /**
     * Implemented by the hosting screen; both callbacks receive the adapter position of the
     * clicked row.
     */
    public interface OnMyItemClickListener {
        void onDeleteListener(int position);

        void onShowDetailListener(int position);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
