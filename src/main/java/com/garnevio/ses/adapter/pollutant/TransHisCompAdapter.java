/*
 * Lists previously chosen transport companies, each row showing the company name and a delete
 * button, and reports taps back to the owner through OnMyItemClickListener. The owner registers it
 * with setOnMyItemClickListener. A tap on the row body goes to onSel and a tap on the delete
 * button goes to ondel, each with the row's adapter position.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.TransCompanyBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class TransHisCompAdapter extends RecyclerArrayAdapter<TransCompanyBean> {


    public TransHisCompAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<TransCompanyBean> {

        TextView tvName;
        LinearLayout llBody;
        RoundButton btDel;


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sel_his_company);
            tvName = $(R.id.tv_company_name);
            llBody = $(R.id.ll_body);
            btDel = $(R.id.btn_del);
        }

        @Override
        public void setData(TransCompanyBean data) {
            super.setData(data);
            String companyName = data.getCompanyName();
            if (StringUtils.isStrEmpty(companyName)) {
                companyName = "未知";
            }
            tvName.setText(companyName);
            // Both click handlers are replaced on every bind, so a recycled row only holds
            // handlers for its current binding.
            btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, not at bind time, so the
                    // position follows rows that moved after binding. RecyclerView gives
                    // NO_POSITION (-1) when the row has no current position.
                    onItemClickListener.ondel(getAdapterPosition());
                }
            });
            llBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, so a listener set after
                    // rows were bound still gets their clicks.
                    onItemClickListener.onSel(getAdapterPosition());
                }
            });


        }
    }


    /**
     * Held per adapter instance; setting it on one adapter replaces only that adapter's
     * listener.
     */
    private OnMyItemClickListener onItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Both methods receive positions rather than beans, so the receiver looks up the item itself.
     */
    public interface OnMyItemClickListener {
        void onSel(int position);

        void ondel(int position);
    }

}
