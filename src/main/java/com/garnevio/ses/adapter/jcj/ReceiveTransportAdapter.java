/*
 * Binds each TransportOder to a row from item_oil_polution_transport that shows its number,
 * creation time, pollutant type, amount, unit, working period and a status badge. The badge text
 * comes from ConstantsP.freeOrderStateMap. Its text color and background come from comparing the
 * status with FourFreeStateEnum types: orange, gray, or blue for every other status. The three
 * colors and three drawables are loaded once in the constructor and reused by every row. The
 * storage button, the row body and the handle button each report the row position to the listener
 * given to setOnMyClickListener.
 */
package com.garnevio.ses.adapter.jcj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.FourFreeStateEnum;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * 含油污水设置申报
 */
public class ReceiveTransportAdapter extends RecyclerArrayAdapter<TransportOder> {
    Context mContext;
    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;

    /**
     * Placeholders until the constructor runs; the orange slot here uses orange_500.
     */
    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;

    public ReceiveTransportAdapter(Context context) {
        super(context);
        this.mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);

        colorOrage = mContext.getResources().getColor(R.color.orange_500);
        colorBlue = mContext.getResources().getColor(R.color.blue);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<TransportOder> {
        TextView tvSewageOrdernumber;
        TextView tvSewageTime;
        TextView tvPolutionType;
        TextView tvPolutionTotal;
        TextView tvPolutionUnit;
        TextView tvWorkTime;

        TextView tvOrderState;
        LinearLayout linOrderState;
        LinearLayout llMainBody;
        RoundButton btnDoStorage;
        RoundButton btnHandler;

        /**
         * 单个布局
         *
         * @param parent
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_oil_polution_transport);
            tvSewageOrdernumber = $(R.id.tv_sewage_ordernumber);
            tvSewageTime = $(R.id.tv_sewage_time);
            tvPolutionType = $(R.id.tv_polution_type);
            tvPolutionTotal = $(R.id.tv_polution_total);
            tvPolutionUnit = $(R.id.tv_polution_unit);
            tvWorkTime = $(R.id.tv_work_time);
            tvOrderState = $(R.id.tv_order_state);
            linOrderState = $(R.id.lin_order_state);
            llMainBody = $(R.id.ll_main_body);
            btnDoStorage = $(R.id.btn_do_storage);
            btnHandler = $(R.id.btn_handler);
        }

        @Override
        public void setData(TransportOder info) {
            super.setData(info);

            // Text fields fall back to 暂无 and time fields to an empty string, and setText is
            // always called, so no view keeps text from the row a recycled holder showed before.
            String transport_vo = info.getTransport_vo();
            transport_vo = StringUtils.isStrEmpty(transport_vo) ? "暂无" : transport_vo;
            tvSewageOrdernumber.setText(transport_vo);

            String created_time = info.getCreated_time();
            created_time = StringUtils.isStrEmpty(created_time) ? "" : created_time;
            tvSewageTime.setText(created_time);

            String transport_pollutant_type = info.getTransport_pollutant_type();
            transport_pollutant_type = StringUtils.isStrEmpty(transport_pollutant_type) ? "暂无" : transport_pollutant_type;
            tvPolutionType.setText(transport_pollutant_type);

            String transport_num = info.getTransport_num();
            transport_num = StringUtils.isStrEmpty(transport_num) ? "暂无" : transport_num;
            tvPolutionTotal.setText(transport_num);

            String unit = info.getUnit();
            unit = StringUtils.isStrEmpty(unit) ? "暂无" : unit;
            tvPolutionUnit.setText(unit);

            // Both ends are normalized to an empty string first, so with no end time the
            // concatenation below adds nothing rather than the text null.
            String start_time = info.getStart_time();
            start_time = StringUtils.isStrEmpty(start_time) ? "" : start_time;
            String end_time = info.getEnd_time();
            end_time = StringUtils.isStrEmpty(end_time) ? "" : end_time;

            // The working period is written only when a start time exists. Otherwise tvWorkTime is
            // cleared.
            // With start "08:00" and no end, the text shows "08:00 - ".
            if (StringUtils.isStrNotEmpty(start_time)) {
                start_time = start_time + " - " + end_time;
                tvWorkTime.setText(start_time);
            } else {
                tvWorkTime.setText("");
            }
            // The text starts as 暂无 only when the status is empty. A status that is present but
            // missing from the map, or any status when the map is null, leaves it blank. For
            // example, a status found in the map shows its mapped name, while an unmapped one
            // shows nothing.
            String order_status = info.getStatus();
            String order_stateText = StringUtils.isStrEmpty(order_status) ? "暂无" : "";

            if (ConstantsP.freeOrderStateMap != null) {
                String order_stateStr = ConstantsP.freeOrderStateMap.get(order_status);
                if (order_stateStr != null) {
                    order_stateText = order_stateStr;
                }
            }

            // 状态设置
            tvOrderState.setText(order_stateText);
            // Orange covers cancel, already allocated and to allocated; gray covers cancelled and
            // refuse; any status not listed reaches the blue else branch.
            if (FourFreeStateEnum.CANCEL.getType().equals(order_status) ||
                    FourFreeStateEnum.ALREADY_ALLOCATED.getType().equals(order_status) ||
                    FourFreeStateEnum.TO_ALLOCATED.getType().equals(order_status)) {
                // 状态橙色
                tvOrderState.setTextColor(colorOrage);
                linOrderState.setBackground(draOrage);
            } else if (FourFreeStateEnum.CANCELLED.getType().equals(order_status) ||
                    FourFreeStateEnum.REFUSE.getType().equals(order_status)) {
                // 状态灰色
                tvOrderState.setTextColor(colorGray);
                linOrderState.setBackground(draGray);
            } else {
                tvOrderState.setTextColor(colorBlue);
                linOrderState.setBackground(draBlue);
            }
            // 登记进仓
            btnDoStorage.setOnClickListener(new View.OnClickListener() {
                // Listeners are set again on every bind, so a recycled holder replaces those of
                // its previous row. getAdapterPosition is read at click time, so the position sent
                // is the row's current one, not the one at bind time.
                @Override
                public void onClick(View view) {
                    // onItemClickListener is never null-checked, so clicking before
                    // setOnMyClickListener throws a NullPointerException.
                    onItemClickListener.onDoStorageClick(getAdapterPosition());
                }
            });
            // 点击操作
            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });
            // 处理转运单
            btnHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onHandlerClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Each ReceiveTransportAdapter instance holds its own listener.
     */
    private OnMyItemClickListener onItemClickListener;

    public interface OnMyItemClickListener {
        /**
         * Callbacks receive only the adapter position; the caller looks up the TransportOder
         * itself.
         */
        void onDoStorageClick(int position);

        void onHandlerClick(int position);

        void onShowDetailListener(int position);
    }

    /**
     * Replaces any earlier listener on this adapter; all three click handlers read this field only
     * when clicked.
     */
    public void setOnMyClickListener(OnMyItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }
}
