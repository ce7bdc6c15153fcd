/*
 * Adapter for a list of CreditBean integrity records drawn in item_credit rows. Each row shows the
 * Chinese ship name, the contact person and the company, plus a fixed "查看" (view) label whose tap
 * hands that row's bean to the static listener.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.CreditBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 诚信记录
 */
public class CreditAdapter extends RecyclerArrayAdapter<CreditBean> {

    /**
     * Static, so the listener from setOnMyClickListener is shared by every CreditAdapter instance.
     */
    public static OnMyItemClickListener onItemClickListener;
    /**
     * 上下文
     */
    private Context context;
    public CreditAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public CreditAdapter(Context context, List<CreditBean> objects) {
        super(context, objects);
    }

    public CreditAdapter(Context context, CreditBean[] objects) {
        super(context, objects);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<CreditBean> {
        //船名
        TextView tvCreditShipName;
        //联系人
        TextView tvCreditPersonName;
        //公司
        TextView tvCreditCompanyName;
        //查看
        TextView tvCreditCheck;
        /**
         * Looks up the four views once when the row is inflated, so setData only has to assign
         * text.
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_credit);
             tvCreditShipName = $(R.id.tv_credit_shipName);
             tvCreditPersonName = $(R.id.tv_credit_personName);
             tvCreditCompanyName = $(R.id.tv_credit_companyName);
             tvCreditCheck = $(R.id.tv_credit_check);
        }

        @Override
        public void setData(final CreditBean data) {
            super.setData(data);
            tvCreditShipName.setText(data.getShipNameCn());
            tvCreditPersonName.setText(data.getPersonName());
            tvCreditCompanyName.setText(data.getCompanyName());
            tvCreditCheck.setText("查看");
            // The click handler is rebuilt on each bind and captures the final data parameter. A
            // tap therefore delivers the bean this row currently shows, not one bound earlier to
            // the recycled view.
            tvCreditCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onChooseChangeListener(data);
                }
            });
        }
    }

    /**
     * Callback type that receives the CreditBean whose view label was tapped.
     */
    public interface OnMyItemClickListener {
        void onChooseChangeListener(CreditBean item);
    }
}
