/*
 * Lists ReceiveProve records in rows of item_receive_prove, showing the order number, start time,
 * sewage type, received amount, unit and work location. A tap on the row body and a tap on the
 * prove button each pass the row's adapter position to the adapter's OnMyItemClickListener,
 * through onDetail and onReceiveProve respectively. Handlers are set again on each bind and fetch
 * the listener only when clicked, so it may be assigned after the rows appear.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

public class ReceiveProveAdapter extends RecyclerArrayAdapter<ReceiveProve> {

    public ReceiveProveAdapter(Context context) {
        super(context);


    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends  BaseViewHolder<ReceiveProve> {

        TextView tvSewageOrdernumber = $(R.id.tv_sewage_ordernumber);
        TextView tvOrderState = $(R.id.tv_order_state);
        LinearLayout linOrderState = $(R.id.lin_order_state);
        LinearLayout linUp = $(R.id.lin_up);
        TextView tvPolutionType = $(R.id.tv_polution_type);
        LinearLayout linPolutionMsg = $(R.id.lin_polution_msg);
        TextView tvPolutionTotal = $(R.id.tv_polution_total);
        TextView tvPolutionUnit = $(R.id.tv_polution_unit);
        TextView tvWorkPlace = $(R.id.tv_work_place);
        LinearLayout linPolution = $(R.id.lin_polution);
        LinearLayout llMainBody = $(R.id.ll_main_body);
        TextView tvSewageTime = $(R.id.tv_sewage_time);
        RoundButton btnProve = $(R.id.btn_prove);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_receive_prove);
        }


        @Override
        public void setData(final ReceiveProve receiveProve) {
            super.setData(receiveProve);

            String ordernumber = receiveProve.getReceiveVo();
            // The order number is the one field with a visible placeholder; the start time, type,
            // amount, unit and location fall back to an empty string.
            ordernumber = (StringUtils.isStrEmpty(ordernumber))?"暂无":ordernumber;
            tvSewageOrdernumber.setText(ordernumber);

            String sTime = receiveProve.getStartTime();
            sTime = StringUtils.isStrEmpty(sTime)?"":(sTime);
            tvSewageTime.setText(sTime);

            String textSewageType = receiveProve.getSewageTypeName();
            textSewageType = (StringUtils.isStrEmpty(textSewageType))?"":textSewageType;
            tvPolutionType.setText(textSewageType);


            // The received amount and its unit are shown in two views, tvPolutionTotal and
            // tvPolutionUnit.
            String num = String.valueOf(receiveProve.getReceiveNum());
            num = (StringUtils.isStrEmpty(num))?"":num;
            tvPolutionTotal.setText(num);

            String unitName = receiveProve.getUnit();
            unitName = (StringUtils.isStrEmpty(unitName))?"":unitName;
            tvPolutionUnit.setText(unitName);

            String place = receiveProve.getWorkLocation();
            place = !StringUtils.isStrEmpty(place) ?place:"";
            tvWorkPlace.setText(place);

            llMainBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from getAdapterPosition at tap time, so it follows any
                    // moves since binding. It can be RecyclerView.NO_POSITION (-1) while the item
                    // is being removed or a layout is pending.
                    onItemClickListener.onDetail(getAdapterPosition());
                }
            });

            btnProve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // The button sends the same position to a different callback, which separates
                     // a prove tap from a tap on the main body.
                     onItemClickListener.onReceiveProve(getAdapterPosition());
                }
            });
        }
    }


    /**
     * Held per adapter instance; clicks before any set throw NullPointerException.
     */
    private OnMyItemClickListener onItemClickListener;
    /**
     * Overwrites the previous listener. Bound rows use the new one on their next click, since the
     * handlers read the field only then.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * Callbacks get an adapter position only; the ReceiveProve record is not passed.
     */
    public interface OnMyItemClickListener{
        public void onDetail(int position);
        public void onReceiveProve(int position);
    }
}
