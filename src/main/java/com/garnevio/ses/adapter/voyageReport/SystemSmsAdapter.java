/*
 * Shows a list of system messages in a RecyclerView, binding each SystemSmsBean's content,
 * creation time and announce state into the item_sys_sms layout through MyViewHolder. The two
 * colors are resolved once in the constructor and shared by every holder. A bind that carries
 * payloads skips the full bind and only relabels the state as announced, leaving the text, time
 * and color from the last full bind in place.
 */
package com.garnevio.ses.adapter.voyageReport;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.SystemSmsBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SystemSmsAdapter extends RecyclerArrayAdapter<SystemSmsBean> {

    /**
     * Resolved once from resources in the constructor; state "0" is drawn red and every other
     * state blue.
     */
    int redcolor;
    int bluecolor;

    public SystemSmsAdapter(Context context) {
        super(context);
        redcolor = context.getResources().getColor(R.color.red_btn_bg_color);
        bluecolor = context.getResources().getColor(R.color.blue);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Empty payloads mean a full rebind; any payload at all is taken as "mark as announced",
        // whatever the payload object holds.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {//有效载荷不为空
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.tvState.setText("已播报");
        }
    }


    public class MyViewHolder extends BaseViewHolder<SystemSmsBean> {

        TextView txtSms;
        TextView tvState;
        TextView tv_time;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sys_sms);
            txtSms = $(R.id.txt_sms);
            tvState = $(R.id.tv_state);
            tv_time = $(R.id.tv_time);
        }

        /**
         * Maps the server state code to a label: "0" not announced, "1" announced, anything else
         * unknown. A null code is treated as unknown.
         */
        private String getState(String str) {
            String state = "";
            switch (str == null ? "" : str) {
                case "0":
                    state = "未播报";
                    break;

                case "1":
                    state = "已播报";
                    break;

                default:
                    state = "未知";
                    break;
            }

            return state;
        }

        @Override
        public void setData(SystemSmsBean data) {
            super.setData(data);
            this.txtSms.setText(data.getContent());

            String time = data.getCreate_time();
            // A null or empty time is shown as blank text rather than passed to setText.
            time = StringUtils.isStrEmpty(time) ? "" : time;
            tv_time.setText(time);

            String st = data.getState();
            // Null and unrecognised states fall to the blue branch, so only "0" is red, while
            // getState still labels them unknown.
            if ("0".equals(st)) {
                tvState.setTextColor(redcolor);
            } else {
                tvState.setTextColor(bluecolor);
            }
            tvState.setText(getState(st));
        }
    }
}
