/*
 * Lists crew currently on board with name, duty, masked ID card number and a discharge button.
 * Whether the button shows depends on two global values in Constants, crewduty and ids: a captain
 * sees it on every row with a card number, and others see it only on their own row. Button taps go
 * to a static listener, so all instances of this adapter share it and the last call to
 * setOnMyClickListener wins.
 */
package com.garnevio.ses.adapter.face;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.face.OnlineCrew;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * 在线船员
 */

public class OnlineCrewAdapter extends RecyclerArrayAdapter<OnlineCrew> {

    public OnlineCrewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Static, so setting it through any adapter instance replaces it for all of them, and it stays
     * referenced after the adapter is gone.
     */
    private static OnMyItemClickListener onItemClickListener;

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends BaseViewHolder<OnlineCrew> {

        TextView tvCrewName;
        TextView tvCrewType;
        TextView tvCrewIdcard;
        RoundButton tvOfficeCharge;//离职按钮

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_online_crew);
            tvCrewName = (TextView) $(R.id.tv_crew_name);
            tvCrewType = (TextView) $(R.id.tv_crew_type);
            tvCrewIdcard = (TextView) $(R.id.tv_crew_idcard);
            tvOfficeCharge = (RoundButton) $(R.id.bt_office_discharge);
        }

        @Override
        public void setData(OnlineCrew data) {
            super.setData(data);
            String crewName = data.getCrewName();
            if (StringUtils.isStrEmpty(crewName)) {
                crewName = "未知";
            }
            tvCrewName.setText(crewName);
            String tvCrewTypeStr = data.getShipDuty();
            if (StringUtils.isStrEmpty(tvCrewTypeStr)) {
                tvCrewTypeStr = "未知";
            }
            tvCrewType.setText(tvCrewTypeStr);
            String str_idcard = data.getCrewCradNo();
            // If the stored id, the row's card number or the duty is empty, the button is
            // hidden, so a reused holder does not keep its previous state.
            if (StringUtils.isStrNotEmpty(Constants.ids)&& StringUtils.isStrNotEmpty(str_idcard)&& StringUtils.isStrNotEmpty(Constants.crewduty)) {
                // Duty 船长 shows the button on every row that has a card number. Otherwise it shows
                // only on the row whose card number equals Constants.ids.
                if (Constants.crewduty.equals("船长")) {
                    tvOfficeCharge.setVisibility(View.VISIBLE);
                    tvOfficeCharge.setClickable(true);
                } else if (Constants.ids.equals(str_idcard)) {
                    tvOfficeCharge.setVisibility(View.VISIBLE);
                    tvOfficeCharge.setClickable(true);
                } else {
                    tvOfficeCharge.setVisibility(View.GONE);
                    tvOfficeCharge.setClickable(false);
                }
            } else {
                tvOfficeCharge.setVisibility(View.GONE);
                tvOfficeCharge.setClickable(false);
            }
            if (StringUtils.isStrEmpty(str_idcard)) {
                tvCrewIdcard.setText("未知");
            } else {
                // Keeps the first and last four of 18 consecutive digits, so 123456789012345678
                // becomes 1234****5678. A number without 18 consecutive digits, such as one ending
                // in X, is shown unchanged.
                str_idcard = str_idcard.replaceAll("(\\d{4})\\d{10}(\\d{4})", "$1****$2");
                tvCrewIdcard.setText(str_idcard);
            }
            // Set on every bind even when the button is hidden. It reads the position at click
            // time, so a reused holder does not report a stale row.
            tvOfficeCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onOfficeChargeListener(getAdapterPosition());
                }
            });
        }
    }

    public interface OnMyItemClickListener{
        /**
         * Receives getAdapterPosition, which may be RecyclerView.NO_POSITION (-1) for a row being
         * removed.
         */
        void onOfficeChargeListener(int position);
    }
}
