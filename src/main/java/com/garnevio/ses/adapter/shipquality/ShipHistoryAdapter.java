/*
 * Lists quality check history records, one item_quality_history row per QualityHistoryBean, and
 * forwards row taps to the listener given to setOnMyClickListener. Binding combines the check
 * result code, the parsed total score and the quality user type from shared preferences to choose
 * a status label and colour. The company name is shown alongside whenever a status branch matches.
 * Score, time and creator fall back to placeholder text when missing.
 */
package com.garnevio.ses.adapter.shipquality;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.shipquality.QualityHistoryBean;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShipHistoryAdapter extends RecyclerArrayAdapter<QualityHistoryBean> {

    Context mContext;
    Drawable draOrage, draBlue,draGray;
    /**
     * Colours are resolved once in the constructor so each bind reuses them; -1 is only the value
     * before resolution.
     */
    int colorRed = -1;
    int colorBlue = -1;
    int colorGray = -1;
    int colorOrange = -1;
    int colorYelloe = -1;

    public ShipHistoryAdapter(Context context) {
        super(context);
        mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray=mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);

        // colorYelloe is taken from the green_light resource; it colours result code 4 and, for
        // non-jy users, code 5.
        colorRed = mContext.getResources().getColor(R.color.bg_red_1);
        colorOrange = mContext.getResources().getColor(R.color.orange);
        colorYelloe=mContext.getResources().getColor(R.color.green_light);
        colorBlue = mContext.getResources().getColor(R.color.blue);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Per instance; the last listener set applies to this adapter only.
     */
    private OnMyItemClickListener onItemClickListener;

    /**
     * Must be set before rows are tapped, since the row click handler calls this listener without
     * checking for null.
     */
    public void setOnMyClickListener(OnMyItemClickListener onMyCheckedChange) {
        this.onItemClickListener = onMyCheckedChange;
    }

    public interface OnMyItemClickListener {
        void onShowDetailListener(int position);
    }


    /**
     * Looks up the row views once per holder; setData refills them each time the holder is
     * rebound.
     */
    public class MyViewHolder extends BaseViewHolder<QualityHistoryBean> {


        TextView tvCheckShipname;
        TextView tvStatus;
        TextView tvTotalScore;

        TextView tvCheckType;
        TextView tvCheckTime;
        TextView tvCheckPeople;
        LinearLayout llMainBody;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quality_history);
            tvCheckShipname = $(R.id.tv_check_shipname);
            tvStatus = $(R.id.tv_status);
            tvTotalScore = $(R.id.tv_total_score);
            tvCheckType = $(R.id.tv_check_type);

            tvCheckTime = $(R.id.tv_check_time);
            tvCheckPeople = $(R.id.tv_check_people);
            llMainBody = $(R.id.ll_main_body);
        }

        @Override
        public void setData(final QualityHistoryBean data) {
            super.setData(data);
            String shipname = data.getCnShipName();
            if (StringUtils.isStrEmpty(shipname)) {
                shipname = "暂无";
            }
            tvCheckShipname.setText(shipname);

            String checkResult = data.getCheckResult();
            // The company falls back to placeholder text; it fills tvCheckType only when one of
            // the status branches below matches.
            String company=data.getCompanyName();
            if (StringUtils.isStrEmpty(company)){
                company="暂无";
            }

            // An empty checkResult becomes the placeholder, which matches none of the code
            // strings, so no status is written for it.
            if (StringUtils.isStrEmpty(checkResult)) {
                checkResult = "暂无";
            }
            // A null, empty or non-integer total score leaves hasScore false, so no score or
            // grade is shown for that row.
            int totalSCore = 0;
            boolean hasScore = true;
            try {
                totalSCore = Integer.parseInt(data.getTotalScore());
            } catch (NumberFormatException e) {
                hasScore = false;
            }
            //用户类型
            String ty = SharePreferenceUtils.getString(mContext, Constants.QualityUserType, "");

            if (StringUtils.isStrNotEmpty(ty)) {
                // For "jy" users the result codes "3" and "4" take precedence; the score block
                // below applies only to other codes.
                if (ty.contains("jy")) {
                    if ("3".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorOrange);
                        tvStatus.setText("待审核");
                    } else if ("4".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorYelloe);
                        tvStatus.setText("审核未通过");
                    } else if (hasScore && totalSCore >= 70) {
                        tvCheckType.setText(company);
                        tvStatus.setText("等级B");
                    } else if (hasScore && totalSCore < 70) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorRed);
                        tvStatus.setText("等级C");
                    }

                } else {
                    // Non-jy users map codes 0 to 5 to a status: 0 is the only compliant code, 1
                    // and 2 share the red non-compliant label, 5 uses the same label in
                    // colorYelloe, and 3 and 4 match the jy mapping; any other code sets nothing.
                    if ("0".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setText("合规");

                    } else if ("1".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorRed);
                        tvStatus.setText("不合规");

                    } else if ("2".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorRed);
                        tvStatus.setText("不合规");

                    } else if ("3".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorOrange);
                        tvStatus.setText("待审核");

                    } else if ("4".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorYelloe);
                        tvStatus.setText("审核未通过");

                    } else if ("5".equals(checkResult)) {
                        tvCheckType.setText(company);
                        tvStatus.setTextColor(colorYelloe);
                        tvStatus.setText("不合规");

                    }

                }

            }


            // Shown for every user type, whatever the status branches did; a missing score shows
            // the placeholder rather than 0.
            tvTotalScore.setText(hasScore ? String.valueOf(totalSCore) : "暂无");
            // Time and creator fall back to different placeholder texts.
            String time = data.getCreatedTime();
            if (StringUtils.isStrEmpty(time)) {
                time = "暂无";
            }
            tvCheckTime.setText(time);

            String people = data.getCreatedBy();
            if (StringUtils.isStrEmpty(people)) {
                people = "未知";
            }
            tvCheckPeople.setText(people);
            // A new listener is set on every bind; it reads getAdapterPosition() at tap time
            // rather than keeping the bound position, so it reports the row's current place in the
            // adapter.
            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });

        }

    }
}
