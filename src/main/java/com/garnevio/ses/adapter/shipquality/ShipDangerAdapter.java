/*
 * Lists ship danger records, one item_quality_danger row per QualityShipDangerBean. Each bind
 * reads the stored quality user type from shared preferences to choose whether the count column
 * shows the check result or the danger count in red. It then fills time, ship name and MMSI, with
 * fallbacks for empty values.
 */
package com.garnevio.ses.adapter.shipquality;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.shipquality.QualityShipDangerBean;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShipDangerAdapter extends RecyclerArrayAdapter<QualityShipDangerBean> {
    Context mContext;
    public ShipDangerAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Held per adapter instance.
     */
    private OnMyItemClickListener onItemClickListener;

    public void setOnMyClickListener(OnMyItemClickListener onMyCheckedChange) {
        this.onItemClickListener = onMyCheckedChange;
    }

    public interface OnMyItemClickListener {
        void onShowDetailListener(int position);
    }


    public class MyViewHolder extends BaseViewHolder<QualityShipDangerBean> {
        TextView tvShipname;
        TextView tvMmsi;
        TextView tvDangerCount,tvTitle;
        TextView tvTtime;
        /**
         * Resolved once per holder in the constructor from bg_red_1; -1 is only the value before
         * that.
         */
        int colorRed = -1;
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quality_danger);
            tvShipname = $(R.id.tv_danger_name);
            tvMmsi = $(R.id.tv_danger_mmsi);
            tvTitle=$(R.id.tv_title);
            tvTtime = $(R.id.tv_danger_time);
            tvDangerCount = $(R.id.tv_danger_count);

            colorRed = mContext.getResources().getColor(R.color.bg_red_1);
        }

        @Override
        public void setData(final QualityShipDangerBean data) {
            super.setData(data);
            // Read on every bind, so a change to the stored user type shows on the next rebind; an
            // empty stored value skips the count column entirely.
            String ty = SharePreferenceUtils.getString(mContext, Constants.QualityUserType, "");
            String countNum=data.getCountNum();
            if (StringUtils.isStrEmpty(countNum)){
                countNum="";
            }

            if (StringUtils.isStrNotEmpty(ty)) {
                // Any type containing "jy" relabels the title and shows the check result instead
                // of the count; every other non-empty type shows the count in red.
                if (ty.contains("jy")) {
                    tvTitle.setText("评估等级：");
                    String checknum=data.getCheckResult();
                    if (StringUtils.isStrEmpty(checknum)){
                        checknum="";
                    }
                    tvDangerCount.setText(checknum);

                } else {
                    tvDangerCount.setText(countNum);
                    tvDangerCount.setTextColor(colorRed);
                }

            }

            // An empty time is shown blank, whereas ship name and MMSI below fall back to a
            // placeholder text.
            String time = data.getCreatedTime();
            if (StringUtils.isStrEmpty(time)) {
                time = "";
            }
            tvTtime.setText(time);

            String shopName = data.getCnShipName();
            if (StringUtils.isStrEmpty(shopName)) {
                shopName = "暂无";
            }
            tvShipname.setText(shopName);

            String mmsi = data.getMmsi();
            if (StringUtils.isStrEmpty(mmsi)) {
                mmsi = "暂无";
            }
            tvMmsi.setText(mmsi);
        }

    }
}
