/*
 * Lists ships for quality checks, one item_quality_shiplist row per QualityShipListBean, and
 * forwards taps on a row body to onShipname with the row's current adapter position. Binding shows
 * the name, an optional distance in metres and the MMSI. It then derives a quality label and
 * colour from the check result, the integer total score and the user type stored in shared
 * preferences. Types containing "jy", types containing "cs" and all other types each have their
 * own grade rules.
 */
package com.garnevio.ses.adapter.shipquality;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.shipquality.QualityShipListBean;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShipListAdapter extends RecyclerArrayAdapter<QualityShipListBean> {
    Context mcontext;

    public ShipListAdapter(Context context) {
        super(context);
        mcontext = context;
        // The colour fields are declared below the constructor, but field initialisers run before
        // the constructor body, so these assignments are not overwritten by the -1 defaults.
        colorRed = mcontext.getResources().getColor(R.color.bg_red_1);
        colorYelloe = mcontext.getResources().getColor(R.color.green_light);
        colorBlue = mcontext.getResources().getColor(R.color.blue);
        colorBlack = mcontext.getResources().getColor(R.color.black_50);
    }

    int colorRed = -1;
    int colorBlue = -1;
    int colorYelloe = -1;
    int colorBlack = -1;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Per instance; the last listener set applies to this adapter only.
     */
    private OnMyItemClickListener onItemClickListener;

    /**
     * Must be set before rows are tapped, since the click handler calls this listener without a
     * null check.
     */
    public void setOnMyClickListener(OnMyItemClickListener onMyCheckedChange) {
        this.onItemClickListener = onMyCheckedChange;
    }

    public interface OnMyItemClickListener {
        void onShipname(int position);
    }


    /**
     * Looks up the row views once per holder; setData rewrites them on each bind.
     */
    public class MyViewHolder extends BaseViewHolder<QualityShipListBean> {
        TextView tvShipname;
        TextView tvDistance;
        TextView tvDis;
        TextView tvMmsi;
        TextView tvStatus;
        TextView tvQuality;
        LinearLayout llBody;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quality_shiplist);
            tvShipname = $(R.id.tv_shipname);
            tvDistance = $(R.id.tv_distance);
            tvDis = $(R.id.tv_dis);
            tvMmsi = $(R.id.tv_mmsi);
            tvStatus = $(R.id.tv_status);
            tvQuality = $(R.id.tv_quality);
            llBody = $(R.id.ll_body);
        }

        @Override
        public void setData(final QualityShipListBean data) {
            super.setData(data);
            String shipName = data.getShipnameCn();
            if (StringUtils.isStrEmpty(shipName)) {
                shipName = "暂无";
            }
            tvShipname.setText(shipName);

            String distance = data.getDis();
            // Only null hides the distance views; otherwise they are made visible again.
            if (null==distance){
                tvDis.setVisibility(View.GONE);
                tvDistance.setVisibility(View.GONE);

            } else {
                tvDis.setVisibility(View.VISIBLE);
                tvDistance.setVisibility(View.VISIBLE);
                // The distance string must parse as a double, and a non-numeric value throws
                // NumberFormatException. For example "1234.5678" becomes "1234.57" and then gets
                // the metre suffix. String.format uses the default locale, so the decimal
                // separator can differ.
                distance = String.format("%.2f", Double.valueOf(distance));
                if (StringUtils.isStrEmpty(distance)) {
                    distance = "暂无";
                } else {
                    distance = distance + "米";
                }
                tvDistance.setText(distance);
            }

            String mmsi = data.getMmsi();
            if (StringUtils.isStrEmpty(mmsi)) {
                mmsi = "暂无";
            }
            tvMmsi.setText(mmsi);


            String checkResult = data.getCheckResult();
            // The score is read only when checkResult is "0", where it is unboxed for the
            // comparisons, so a score must be present on such rows.
            Integer score = data.getTotalScore();
            //用户类型
            String ty = SharePreferenceUtils.getString(mcontext, Constants.QualityUserType, "");
            if (StringUtils.isStrNotEmpty(ty)) {
                // The "jy" check comes first, so a type containing both "jy" and "cs" follows the
                // jy rules.
                if (ty.contains("jy")) {

                    if (StringUtils.isStrNotEmpty(checkResult)) {
                        if ("0".equals(checkResult)) {
                            // Result "0" with a score of 70 or more is grade B in colorYelloe; a
                            // score of 69, or any non-zero result, is grade C in red.
                            if (score >= 70) {
                                tvQuality.setText("等级B");
                                tvQuality.setTextColor(colorYelloe);

                            } else {
                                tvQuality.setText("等级C");
                                tvQuality.setTextColor(colorRed);

                            }

                        } else {
                            tvQuality.setText("等级C");
                            tvQuality.setTextColor(colorRed);

                        }

                    } else {
                        // An empty result reads as no record, in the same black for all three user
                        // groups.
                        tvQuality.setText("无记录");
                        tvQuality.setTextColor(colorBlack);
                    }


                } else if (ty.contains("cs")) {
                    if (StringUtils.isStrNotEmpty(checkResult)) {
                        if ("0".equals(checkResult)) {
                            // For cs users, 101 or more is A, 60 to 100 is B and below 60 is C;
                            // for example 100 gives B and 101 gives A. Any non-zero result is C.
                            if (score >= 60 && score <= 100) {
                                tvQuality.setText("等级B");
                                tvQuality.setTextColor(colorBlue);

                            } else if (score > 100) {
                                tvQuality.setText("等级A");
                                tvQuality.setTextColor(colorYelloe);

                            } else {
                                tvQuality.setText("等级C");
                                tvQuality.setTextColor(colorRed);

                            }

                        } else {
                            tvQuality.setText("等级C");
                            tvQuality.setTextColor(colorRed);

                        }

                    } else {
                        tvQuality.setText("无记录");
                        tvQuality.setTextColor(colorBlack);
                    }
                } else {
                    // Other users get descriptive labels instead of grades: one for 80 and up, one
                    // for 60 to 79, and a red high-risk label for any non-zero result.
                    if (StringUtils.isStrNotEmpty(checkResult)) {
                        if ("0".equals(checkResult)) {
                            // For other users a score below 60 with result "0" shows an empty
                            // label.
                            if (score >= 80) {
                                tvQuality.setText("优秀");
                                tvQuality.setTextColor(colorYelloe);

                            } else if (score >= 60 && score < 80) {
                                tvQuality.setText("良好");
                                tvQuality.setTextColor(colorBlue);
                            } else {
                                tvQuality.setText("");
                                tvQuality.setTextColor(colorBlack);
                            }

                        } else {
                            tvQuality.setText("高风险");
                            tvQuality.setTextColor(colorRed);
                        }

                    } else {
                        tvQuality.setText("无记录");
                        tvQuality.setTextColor(colorBlack);
                    }

                }
            }
            // Rebound on each setData; getAdapterPosition() is read at tap time, so the reported
            // position follows later inserts or removals.
            llBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShipname(getAdapterPosition());
                }
            });
        }

    }
}
