/*
 * Shows PilotagePlan records as rows with ship name, call number and the SFD, MDD and KHSJ values,
 * with empty values shown as blank. The match-ship button of each row reports its adapter position
 * to the adapter's OnMyItemClickListener, which then decides what to do with that plan.
 */
package com.garnevio.ses.adapter.voyageReport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.PilotagePlan;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * 绑定船舶的adapter
 */

public class PilotagePlanAdapter extends RecyclerArrayAdapter<PilotagePlan> {

    /**
     * Held per adapter instance. It must be set before the match button is clicked, because
     * the click handler does not check for null.
     */
    private OnMyItemClickListener onItemClickListener;


    public PilotagePlanAdapter(Context context) {
        super(context);
    }

    @Override

    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }

    /**
     * Views are looked up by $ in field initializers, which run after the super constructor
     * inflates item_pilotage_plan.
     */
    public class MyViewHolder extends BaseViewHolder<PilotagePlan> {

        TextView tvShipName = (TextView) $(R.id.tv_ship_name);
        TextView tvCallNo = (TextView) $(R.id.tv_call_no);
        TextView tvSfd = (TextView) $(R.id.tv_sfd);
        TextView tvMdd = (TextView) $(R.id.tv_mdd);
        TextView tvKhsj = (TextView) $(R.id.tv_khsj);
        RoundButton tvMatchShip = (RoundButton) $(R.id.tv_match_ship);


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pilotage_plan);
        }

        @Override
        public void setData(PilotagePlan plan) {
            super.setData(plan);
            // The ship name and the other fields all fall back to "" when StringUtils.isStrEmpty
            // accepts them, and each is set on every bind, so a recycled row never keeps the
            // previous plan's text.
            String shipName = plan.getCH_NAME();
            if (StringUtils.isStrEmpty(shipName)) shipName = "";
            tvShipName.setText(shipName);

            String callNo = plan.getCALL_NO();
            tvCallNo.setText(isNull(callNo));

            tvSfd.setText(isNull(plan.getSFD()));

            tvMdd.setText(isNull(plan.getMDD()));

            tvKhsj.setText(isNull(plan.getKHSJ()));

            // The position is read at click time, not captured at bind time, so it stays correct
            // after items above are inserted or removed.
            tvMatchShip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onItemClickListener.onQueryShipListener(getAdapterPosition());
                }
            });
        }
    }

    /**
     * A helper at adapter level, shared by all holders of this adapter; it returns "" for input
     * StringUtils.isStrEmpty accepts and the value otherwise.
     */
    private String isNull(String value) {

        if (StringUtils.isStrEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public void setOnMyClickListener(OnMyItemClickListener listener) {

        this.onItemClickListener = listener;
    }

    public interface OnMyItemClickListener {

        //匹配船舶
        public void onQueryShipListener(int position);

    }
}
