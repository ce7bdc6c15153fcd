/*
 * Shows a list of orders as cards, each with name, number, state, total and paid amounts, creation
 * time and action buttons chosen by the order's order_desc code. The adapter creates one holder
 * per row. The holder wires its click handlers once in its constructor, and setData refills the
 * text and button visibility on every bind. Clicks go to the single OnMyItemClickListener stored
 * on the adapter, so setOnMyItemClickListener must be called before any row is tapped. All money
 * values share one DecimalFormat created in the constructor.
 */
package com.garnevio.ses.adapter.easyoil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.T_order;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;

/**
 * 订单列表adapter
 */

public class OrderListAdapter extends RecyclerArrayAdapter<T_order> {

    /**
     * Each tab's list has its own listener; clicks throw if none was set.
     */
    private OnMyItemClickListener onItemClickListener;
    /**
     * Shared by every holder of this adapter to render money with exactly two decimals.
     */
    private DecimalFormat dfmat;

    public OrderListAdapter(Context context) {
        super(context);
        mContext = context;
        mContext.getResources().getDrawable(R.drawable.kuang_grey);
        go_blue_50 = mContext.getResources().getDrawable(R.drawable.kuang_blue);
        succes_green_100 = mContext.getResources().getDrawable(R.drawable.kuang_green);
        // Pattern 0.00 with grouping off: 1234.5 becomes 1234.50 and 0 becomes 0.00, never
        // 1,234.50.
        dfmat=new DecimalFormat("0.00");
        dfmat.setGroupingUsed(false);
    }

    Context mContext;
    Drawable go_blue_50 ;
    Drawable succes_green_100;

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<T_order> {

        /**
         * These field initialisers run after the superclass constructor has inflated
         * item_order_list, so each lookup finds its view in this row.
         */
        LinearLayout llItemBody = (LinearLayout) $(R.id.ll_item_body);
        LinearLayout llMainBody = (LinearLayout) $(R.id.ll_main_body);
        TextView tvOrderName = (TextView) $(R.id.tv_order_name);
        LinearLayout llbtns = (LinearLayout) $(R.id.ll_btns);
        TextView tvOrderNum = (TextView) $(R.id.tv_order_num);
        TextView tvOrderState = (TextView) $(R.id.tv_order_state);
        TextView tvTotalMoney = (TextView) $(R.id.tv_total_money);
        TextView tvDk = (TextView) $(R.id.tv_dk);
        TextView tvPayMoney = (TextView) $(R.id.tv_pay_money);
        TextView tvCreateTime = (TextView) $(R.id.tv_create_time);
        Button btCancel = (Button) $(R.id.bt_cancel);
        Button btOk = (Button) $(R.id.bt_ok);
        Button btAppraise = (Button) $(R.id.bt_appraise);
        Button btSuccess = (Button) $(R.id.bt_success);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_list);
            // Listeners are attached once per holder and read getAdapterPosition at click time, so
            // they report the row's current position even after the holder is reused for another
            // item.
            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });
            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole item body view along with the position so the listener can
                    // act on the row's view.
                    onItemClickListener.onConfirmLister(llItemBody, getAdapterPosition());
                }
            });
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onCancleLister(llItemBody, getAdapterPosition());
                }
            });
            btSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onCancleLister(llItemBody, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(T_order data) {
            super.setData(data);
            String view_orderName = data.getOrder_name();
            if(StringUtils.isStrEmpty(view_orderName)){ view_orderName = "未知"; }
            tvOrderName.setText(view_orderName);
            String view_orderState = data.getStatename();
            if (StringUtils.isStrEmpty(view_orderState)) { view_orderState = ""; }
            tvOrderState.setText(view_orderState);
            String view_totalMoney;
            Double tat=data.getTotal_money();
            // A null total gives an empty label; 88 gives 88.00.
            if(tat==null){view_totalMoney="";}else{view_totalMoney=dfmat.format(tat);}
            tvTotalMoney.setText(view_totalMoney);
            String view_createTime = data.getCreate_time();
            if (StringUtils.isStrEmpty(view_createTime)) { view_createTime = ""; }
            tvCreateTime.setText(view_createTime);
            String view_payMoney;
            Double pst = data.getPay_money();
            if (pst == null) { view_payMoney = "";} else {view_payMoney = dfmat.format(pst);}
            tvPayMoney.setText(view_payMoney);
            // Reset on every bind; no branch below shows it again.
            btSuccess.setVisibility(View.GONE);
            // Compared with equals below, so a null order_desc hides both buttons.
            Integer orderDesc = data.getOrder_desc();
            // order_desc 10 shows only cancel, 20 shows cancel and confirm, and any other value
            // hides both. Visibility is set in both branches so reused holders are reset.
            if (Integer.valueOf(20).equals(orderDesc) || Integer.valueOf(10).equals(orderDesc)) {
                btCancel.setVisibility(View.VISIBLE);
            }else{
                btCancel.setVisibility(View.GONE);
            }
            if (Integer.valueOf(20).equals(orderDesc)) { btOk.setVisibility(View.VISIBLE); } else { btOk.setVisibility(View.GONE); }
            String view_orderNum = data.getOrder_num();
            if (StringUtils.isStrEmpty(view_orderNum)) {
                view_orderNum = "未知";
            }
            tvOrderNum.setText(view_orderNum);
        }

        private String getstate(int i) {
            return "";
        }
    }

    /**
     * Positions come from getAdapterPosition, which can be RecyclerView.NO_POSITION (-1) when the
     * row is no longer bound.
     */
    public interface OnMyItemClickListener {
        /**
         * @param position
         */
        void onCancleLister(View view, int position);

        /**
         * @param position
         */
        void onConfirmLister(View view, int position);

        /**
         * 查看详情listener
         * @param position
         */
        void onShowDetailListener(int position);
    }
}
