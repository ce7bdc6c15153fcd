/*
 * Shows each NeedPayCompany as a row of unit name, record number, description, contact person and
 * phone, with a fixed placeholder for each empty value. The record number is the exception: its
 * whole row is hidden when it is empty. Tapping the phone text reports the row position to the
 * listener installed with setOnMyClickListener, and that listener decides what to do with it.
 */
package com.garnevio.ses.adapter.needpay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.NeedPayCompany;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NeedPayUnitAdapter extends RecyclerArrayAdapter<NeedPayCompany> {
    /**
     * Held per adapter instance. It must be set before a phone number is tapped.
     */
    private OnMyItemClickListener onItemClickListener;
    Context mContext;

    public NeedPayUnitAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<NeedPayCompany> {
        TextView tvName = $(R.id.tv_name);

        TextView tvRecordNumber = $(R.id.tv_recordNumber);
        LinearLayout llRecordNumber = $(R.id.ll_recordNumber);

        TextView tvDescrible = $(R.id.tv_describle);
        TextView tvLinkMan = $(R.id.tv_link_man);
        TextView tvPhone = $(R.id.tv_phone);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_need_pay_unit);
        }

        @Override
        public void setData(final NeedPayCompany data) {
            super.setData(data);
            String unitName = data.getUnitName();
            if (StringUtils.isStrEmpty(unitName)) {
                unitName = "未知";
            }
            tvName.setText(unitName);

            String recordNumber = data.getRecordNumber();
            if (StringUtils.isStrEmpty(recordNumber)) {
                // Both branches set the visibility, so a recycled holder that hid this row for an
                // earlier item shows it again when the new item has a number.
                llRecordNumber.setVisibility(View.GONE);
            } else {
                llRecordNumber.setVisibility(View.VISIBLE);
                tvRecordNumber.setText(recordNumber);
            }

            String describle = data.getDescrible();
            if (StringUtils.isStrEmpty(describle)) {
                describle = "未知";
            }
            tvDescrible.setText(describle);

            String linkMan = data.getLinkMan();
            if (StringUtils.isStrEmpty(linkMan)) {
                linkMan = "暂无";
            }
            tvLinkMan.setText(linkMan);
            String phone = data.getPhone();
            if (StringUtils.isStrEmpty(phone)) {
                phone = "暂无";
            }
            tvPhone.setText(phone);

            //电话
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback also fires for rows showing the placeholder instead of a
                    // number, so the listener is reached for companies without a phone too.
                    onItemClickListener.onTelClickListener(getAdapterPosition());
                }
            });
        }


    }

    /**
     * Single callback, given the adapter position of the row whose phone text was tapped.
     */
    public interface OnMyItemClickListener {
        void onTelClickListener(int position);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
