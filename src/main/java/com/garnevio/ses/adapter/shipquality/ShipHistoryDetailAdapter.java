/*
 * Shows the individual check items of one history record, one item_quality_history_detail row per
 * QualityHistoryDetailBean. setData writes the check code with a trailing period and colours the
 * result text by matching it against four fixed result strings. It also shows the check item name,
 * using placeholder text where the code or name is empty.
 */
package com.garnevio.ses.adapter.shipquality;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.shipquality.QualityHistoryDetailBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShipHistoryDetailAdapter extends RecyclerArrayAdapter<QualityHistoryDetailBean> {
    Context mContext;
    Drawable draOrage, draBlue;
    /**
     * Colours are resolved once in the constructor; -1 is only the value before resolution.
     */
    int colorRed = -1;
    int colorBlue = -1;

    public ShipHistoryDetailAdapter(Context context) {
        super(context);
        mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        colorRed = mContext.getResources().getColor(R.color.bg_red_1);
        colorBlue = mContext.getResources().getColor(R.color.blue);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Looks up the row views once when the holder is created; setData then rewrites them on each
     * bind.
     */
    public class MyViewHolder extends BaseViewHolder<QualityHistoryDetailBean> {
        TextView tvCheckNumber;
        TextView tvStatus;
        TextView tvCheckName;
        LinearLayout llMainBody;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quality_history_detail);
            tvCheckNumber = $(R.id.tv_check_number);
            tvStatus = $(R.id.tv_status);
            tvCheckName = $(R.id.tv_check_name);
            llMainBody = $(R.id.ll_main_body);

        }

        @Override
        public void setData(QualityHistoryDetailBean data) {
            super.setData(data);

            String checkNumber = data.getCheckCode();
            if (StringUtils.isStrEmpty(checkNumber)) {
                checkNumber = "暂无";
            } else {
                // For example a code "12" is shown as "12."; the period is not added to the
                // placeholder.
                checkNumber = checkNumber + ".";
            }
            tvCheckNumber.setText(checkNumber);

            String checkStatus = data.getCheckResult();
            // An empty result, or any text other than the four listed, leaves tvStatus as it was;
            // of the four, only the non-compliant result is red and the others are blue.
            if (!StringUtils.isStrEmpty(checkStatus)) {
                if ("合规".equals(checkStatus)) {
                    tvStatus.setText(checkStatus);
                    tvStatus.setTextColor(colorBlue);
                } else if ("不合规".equals(checkStatus)) {
                    tvStatus.setText(checkStatus);
                    tvStatus.setTextColor(colorRed);
                } else if ("加分".equals(checkStatus)) {
                    tvStatus.setText(checkStatus);
                    tvStatus.setTextColor(colorBlue);
                } else if ("不加分".equals(checkStatus)) {
                    tvStatus.setText(checkStatus);
                    tvStatus.setTextColor(colorBlue);
                }
            }

            String checkName = data.getCheckName();
            if (StringUtils.isStrEmpty(checkName)) {
                checkName = "暂无";
            }
            tvCheckName.setText(checkName);

        }

    }
}
