/*
 * Holds a given list of MyPartner entries for a history view and inflates item_historypartner rows
 * for them. Binding only passes the item to the base holder, so the name, mobile, status and
 * boarding text views keep whatever the layout gives them. The click interface declares no
 * methods.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.HistoryOrder;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * The constructor hands the myPartners argument to the adapter as its items.
 */
public class HistroyParternAdapter extends RecyclerArrayAdapter<MyPartner> {
    /**
     * This field is static, so a listener set through any instance of this adapter is the one all
     * instances see.
     */
    private static OnMyItemClickListener onItemClickListener;

    public HistroyParternAdapter(Context context, List<MyPartner> myPartners) {
        super(context, myPartners);
    }

    /**
     * 点击事件回调接口
     */
    public interface OnMyItemClickListener {

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener listener) {
        // Assigning through this still writes the shared static field.
        this.onItemClickListener = listener;
    }

    /**
     * The holder is typed to MyPartner like the adapter, and setData binds no fields.
     */
    public class MyViewHolder extends BaseViewHolder<MyPartner> {


        TextView tvPartnerName = $(R.id.tv_partner_name);
        TextView tvPartnerMobile = $(R.id.tv_partner_mobile);
        TextView tvStatus = $(R.id.tv_status);
        TextView tvIsboarding = $(R.id.tv_isboarding);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_historypartner);
        }

        @Override
        public void setData(MyPartner data) {
            super.setData(data);

        }

    }
}
