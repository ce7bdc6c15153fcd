/*
 * Lists SMS messages with their content, creation time and a coloured read-state label. Full binds
 * go through setData, while a bind with a payload only changes the state label to 已播报 and leaves
 * the rest of the row alone. Tapping the state label sends the current position to the
 * OnMyItemClickListener set through setOnMyItemClickListener.
 */
package com.garnevio.ses.adapter.face;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.face.MatShipSms;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 短信
 */

public class MatchSmsAdapter extends RecyclerArrayAdapter<MatShipSms> {

    public MatchSmsAdapter(Context context) {
        super(context);
        // Colours are resolved once here rather than on every bind; red marks state 0.
        redcolor = context.getResources().getColor(R.color.red_btn_bg_color);
        // Blue is used for every state other than unread.
        bluecolor = context.getResources().getColor(R.color.blue);
    }

    /**
     * Held per adapter instance; a click before it is set throws.
     */
    private OnMyItemClickListener onItemClickListener;
    int redcolor;
    int bluecolor;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Overrides the payload variant so notifyItemChanged(position, payload) can update the label
     * in place. Any non-empty payload, whatever its content, takes the short path.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {//类似的调用notifyItemChanged（position）
            onBindViewHolder(holder, position);
        } else {//类似的调用notifyItemChanged（position, Obj）传递了Obj（任意）就会进到这个方法中
            // The cast holds because OnCreateViewHolder returns a MyViewHolder for every view
            // type.
            MyViewHolder hk = (MyViewHolder) holder;
            hk.tvState.setText("已播报");
        }
    }

    public class MyViewHolder extends BaseViewHolder<MatShipSms> {
        TextView txtSms;
        TextView tvState;
        TextView tv_time;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_match_sms);
            txtSms = (TextView) $(R.id.txt_sms);
            tvState = (TextView) $(R.id.tv_state);
            tv_time = (TextView) $(R.id.tv_time);
        }

        @Override
        public void setData(MatShipSms data) {
            super.setData(data);
            txtSms.setText(data.getContent());
            String created_time = data.getCreated_time();
            if (StringUtils.isStrEmpty(created_time)) {
                created_time = "";
            }
            tv_time.setText(created_time);
            // State 0 gets red text and every other value gets blue, including values that
            // getState maps to 未知.
            int state = data.getState();
            if (state == 0) {
                tvState.setTextColor(redcolor);
            } else {
                tvState.setTextColor(bluecolor);
            }
            tvState.setText(getState(state));
            String content = data.getContent();
            if (StringUtils.isStrEmpty(content)) {
                content = "无";
            }
            txtSms.setText(content);
            // A new listener replaces the previous one on each bind. It reads getAdapterPosition
            // at click time rather than the position bound here.
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onRead(getAdapterPosition());
                }
            });
        }

        /**
         * 0未读 1已读
         *
         * @param i
         * @return
         */
        private String getState(int i) {
            // Starts as 未知, so values other than 0 and 1 fall through the default branch with that
            // text.
            String rt = "未知";
            switch (i) {
                case 0:
                    rt = "未读";
                    break;
                case 1:
                    rt = "已读";
                    break;
                default:
                    break;
            }
            return rt;
        }
    }

    public interface OnMyItemClickListener {

        /**
         * Receives getAdapterPosition, which can be RecyclerView.NO_POSITION (-1) if the row is no
         * longer bound.
         */
        void onRead(int position);

    }

}
