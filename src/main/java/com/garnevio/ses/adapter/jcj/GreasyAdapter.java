/*
 * Binds apply records into recycler rows that show order number, apply time, type, quantity with
 * unit, work-time range and a coloured status name, plus cancel and receipt buttons whose
 * visibility depends on status. The constructor resolves colours and fills a per-adapter map of
 * status code to display name, which each holder's setData reads while binding. Clicks on the row
 * body, cancel button and receipt button are passed with the row position to one static listener,
 * which must be set through setOnMyClickListener before any click arrives.
 */
package com.garnevio.ses.adapter.jcj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.LdApplyDataBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

import java.util.HashMap;

public class GreasyAdapter extends RecyclerArrayAdapter<LdApplyDataBean> {
    Context mContext;
    Drawable draOrage, draBlue, draGray;
    /**
     * Colours are resolved once in the constructor so binding a row does not look up resources;
     * the -1 starting values are always overwritten there.
     */
    int colorOrage = -1, colorBlue = -1, colorGray = -1;
    /**
     * Static, so every adapter instance shares one listener and setting it on any instance
     * replaces it for all.
     */
    private static OnMyItemClickListener onItemClickListener;
    /**
     * Keyed by status code string; filled once in the constructor and only read while binding
     * rows.
     */
    private HashMap<String, String> stateMap = new HashMap<>();

    public GreasyAdapter(Context context) {
        super(context);
        mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);
        colorOrage = mContext.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContext.getResources().getColor(R.color.blue);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
        // Runs at the end of the constructor, so the map is complete before any holder can bind
        // and look up a status name.
        putStateNames(stateMap);
    }

    /** Puts the names of the apply status codes into the map (ZeroAdapter shows the same names). */
    static void putStateNames(HashMap<String, String> stateMap) {
        stateMap.put("1001", "待接单");
        stateMap.put("1002", "已接单");
        stateMap.put("1003", "已结束");
        stateMap.put("1004", "已拒绝");
        stateMap.put("1006", "已完成");
        stateMap.put("1005", "已取消");
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new GreasyAdapter.MyViewHolder(parent);
    }

    /**
     * Inner, not static, so binding can read the adapter's colours and status map directly.
     */
    public class MyViewHolder extends BaseViewHolder<LdApplyDataBean> {
        TextView tvSewageOrdernumber, tvSewageTime, tvPolutionType, tvPolutionTotal, tvPolutionUnit, tvWorkTime, tvOrderState;
        LinearLayout linOrderState;
        RoundButton btnCancelOrder;
        RoundButton btnLinReceipt;
        LinearLayout llMainBody;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_oil_polution);
            tvSewageOrdernumber = $(R.id.tv_sewage_ordernumber);
            tvSewageTime = $(R.id.tv_sewage_time);
            tvPolutionType = $(R.id.tv_polution_type);
            tvPolutionTotal = $(R.id.tv_polution_total);
            tvPolutionUnit = $(R.id.tv_polution_unit);
            tvWorkTime = $(R.id.tv_work_time);
            tvOrderState = $(R.id.tv_order_state);
            linOrderState = $(R.id.lin_order_state);
            btnCancelOrder = $(R.id.btn_cancel_order);
            btnLinReceipt = $(R.id.btn_lin_receipt);
            llMainBody = $(R.id.ll_main_body);
        }

        @Override
        public void setData(LdApplyDataBean data) {
            super.setData(data);
            String voStr = data.getApply_vo();
            // A missing order number shows a placeholder instead of a blank cell; the time and
            // quantity fields below do the same with their own placeholders.
            if (StringUtils.isStrEmpty(voStr)) {
                voStr = "暂无";
            }
            tvSewageOrdernumber.setText(voStr);

            String timeStr = data.getApply_time();
            if (StringUtils.isStrEmpty(timeStr)) {
                timeStr = "无";
            }
            tvSewageTime.setText(timeStr);

            String applyType = data.getApply_type();//申请类型
            // When the shared type map is loaded, the type code is replaced by its display name;
            // when the map is null, the raw code stays.
            if (ConstantsP.POLUTION_TYPES_MAP != null) {
                applyType = ConstantsP.POLUTION_TYPES_MAP.get(applyType);
            }
            if (StringUtils.isStrEmpty(applyType)) {
                applyType = "";
            }
            tvPolutionType.setText(applyType);

            String applyNum = data.getApply_num();
            if (StringUtils.isStrEmpty(applyNum)) {
                applyNum = "暂无";
            }
            tvPolutionTotal.setText(applyNum);

            String unitStr = data.getUnit();
            if (StringUtils.isStrEmpty(unitStr)) {
                unitStr = "暂无";
            }
            tvPolutionUnit.setText(unitStr);

            String startTimeStr = data.getStart_time();
            if (StringUtils.isStrEmpty(startTimeStr)) {
                startTimeStr = "";
            }
            String endTimeStr = data.getEnd_time();
            if (StringUtils.isStrEmpty(endTimeStr)) {
                endTimeStr = "";
            }
            // The work-time row shows a time only when a start time exists, and is cleared otherwise.
            // An empty end time still produces a trailing dash, for example "08:00 - ".
            if (StringUtils.isStrNotEmpty(startTimeStr)) {
                String timeStr1 = startTimeStr + " - " + endTimeStr;
                tvWorkTime.setText(timeStr1);
            } else {
                tvWorkTime.setText("");
            }
            String status = data.getStatus();//1001:待接单 1002:已接单 1003:已结束 1004:已拒绝 1005:已取消 1006:已完成
            String statusName = "";
            // An empty or unmapped code leaves the label empty, so a code such as "1007" shows
            // nothing.
            if (StringUtils.isStrNotEmpty(status)) {
                String temp = stateMap.get(status);
                if (temp != null) {
                    statusName = temp;
                }
            }
            tvOrderState.setText(statusName);

            boolean showRevoke = false;

            // Colour is chosen apart from the label: an unmapped or empty status still falls to
            // the last branch and gets the blue colour.
            if (ApplyStateEnum.APPLY.getType().equals(status)) {
                showRevoke = true;
                tvOrderState.setTextColor(colorOrage);
            } else if (ApplyStateEnum.CANCELLED.getType().equals(status) ||
                    ApplyStateEnum.REFUSE.getType().equals(status)) {
                tvOrderState.setTextColor(colorGray);
            } else {
                tvOrderState.setTextColor(colorBlue);
            }

            // Both branches set visibility because holders are recycled; skipping the GONE case
            // would leave a receipt button visible on a reused row.
            if (ApplyStateEnum.FINISH.getType().equals(status)) {
                btnLinReceipt.setVisibility(View.VISIBLE);
            } else {
                btnLinReceipt.setVisibility(View.GONE);
            }

            // The cancel button follows showRevoke, which only the APPLY status sets.
            if (showRevoke) {
                btnCancelOrder.setVisibility(View.VISIBLE);
            } else {
                btnCancelOrder.setVisibility(View.GONE);
            }
            // Listeners are rebuilt on every bind, and the position is read when the click
            // happens, so it matches where the row sits at that moment.
            btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onCancelClick(getAdapterPosition());
                }
            });
            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });
            btnLinReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowReceipt(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Writes the static field, so the last listener set through any instance receives clicks from
     * every adapter's rows.
     */
    public void setOnMyClickListener(GreasyAdapter.OnMyItemClickListener onMyItemClickListener) {
        GreasyAdapter.onItemClickListener = onMyItemClickListener;
    }

    /**
     * Each callback receives the holder's adapter position at click time, for the caller to look
     * up the clicked record.
     */
    public interface OnMyItemClickListener {
        void onCancelClick(int position);

        void onShowDetailListener(int position);

        void onShowReceipt(int position);
    }

}
