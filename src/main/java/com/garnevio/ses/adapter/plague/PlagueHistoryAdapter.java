/*
 * Renders history records, each PlagueHistoryBean filling a card with name, phone, ship, element,
 * start time, request text, status and receiver details, using a fixed placeholder for empty
 * values. A status code from "0" to "3" is replaced by a display label and decides which of the
 * cancel row and the two receiver rows stay visible. The cancel button reports the row position
 * through onShowDetailListener on the listener set with setOnMyClickListener.
 */
package com.garnevio.ses.adapter.plague;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.plague.PlagueHistoryBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PlagueHistoryAdapter extends RecyclerArrayAdapter<PlagueHistoryBean> {
    /**
     * Held per adapter instance. It must be set before the cancel button is
     * pressed.
     */
    private OnMyItemClickListener onItemClickListener;

    public PlagueHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<PlagueHistoryBean> {
        TextView tvPlagueName = $(R.id.tv_plague_name);
        TextView tvPlaguePhone = $(R.id.tv_plague_phone);
        TextView tvStatus = $(R.id.tv_status);
        TextView tvPlagueShip = $(R.id.tv_plague_ship);
        TextView tvPlagueEle = $(R.id.tv_plague_ele);
        TextView tvPlagueStarttime = $(R.id.tv_plague_starttime);
        TextView etPlagueText = $(R.id.et_plague_text);
        LinearLayout linCancel = $(R.id.lin_cancel);
        Button tvCancel = $(R.id.tv_cancel);
        LinearLayout linReceiver = $(R.id.lin_receiver);
        LinearLayout linReceiver1 = $(R.id.lin_receiver1);
        TextView tvReceiver = $(R.id.tv_plague_receiver);
        TextView tvReceiverContact = $(R.id.tv_plague_receivercontact);
        TextView tvReceiverPhone = $(R.id.tv_plague_receiverphone);


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_plague_history);
        }

        @Override
        public void setData(final PlagueHistoryBean data) {
            super.setData(data);
            String plagueName = data.getName();
            if (StringUtils.isStrEmpty(plagueName)) {
                plagueName = "暂无";
            }
            tvPlagueName.setText(plagueName);

            String receiver = data.getReceiver();
            String reCOntact = data.getReceivercontact();
            String receiverPhone = data.getReceiverphone();

            // The three receiver fields are replaced together: if any one is empty, all three show
            // the placeholder, so a partly filled receiver record is never displayed.
            if (StringUtils.isStrEmpty(receiver) || StringUtils.isStrEmpty(reCOntact) || StringUtils.isStrEmpty(receiverPhone)) {
                receiver = "暂无";
                reCOntact = "暂无";
                receiverPhone = "暂无";
            }

            // Recycled views may still carry visibility from a previous row
            linCancel.setVisibility(View.VISIBLE);
            linReceiver.setVisibility(View.VISIBLE);
            linReceiver1.setVisibility(View.VISIBLE);

            String status = data.getStatus();
            if (StringUtils.isStrEmpty(status)) {
                status = "暂无";
            }
            // Each matched branch rewrites status to a label that matches none of the code
            // strings, so the later tests in this chain cannot match again; for "1", status
            // becomes its label and the "0", "2" and "3" checks all fail.
            if ("1".equals(status)) {
                // Code "1" leaves only the cancel row visible.
                linReceiver.setVisibility(View.GONE);
                linReceiver1.setVisibility(View.GONE);
                status = "已提交";
            }
            if ("0".equals(status)) {
                // Code "0" hides the cancel row and both receiver rows.
                linCancel.setVisibility(View.GONE);
                linReceiver.setVisibility(View.GONE);
                linReceiver1.setVisibility(View.GONE);
                status = "已取消";
            }
            if ("2".equals(status)) {
                // Codes "2" and "3" behave alike: the cancel row is hidden while both receiver
                // rows stay visible and are filled from the values prepared above.
                linCancel.setVisibility(View.GONE);
                tvReceiver.setText(receiver);
                tvReceiverContact.setText(reCOntact);
                tvReceiverPhone.setText(receiverPhone);
                status = "已接单";
            }

            if ("3".equals(status)) {
                linCancel.setVisibility(View.GONE);
                tvReceiver.setText(receiver);
                tvReceiverContact.setText(reCOntact);
                tvReceiverPhone.setText(receiverPhone);
                status = "已完成";
            }
            // Any other value, including the placeholder, leaves all three rows visible and shows
            // the raw value as the status text.
            tvStatus.setText(status);

            //联系方式
            String phone = data.getPhone();
            if (StringUtils.isStrEmpty(phone)) {
                phone = "暂无";
            }
            tvPlaguePhone.setText(phone);

            //船名
            String shipName = data.getShipname();
            if (StringUtils.isStrEmpty(shipName)) {
                shipName = "暂无";
            }
            tvPlagueShip.setText(shipName);

            //办单要素
            String eleName = data.getElename();
            if (StringUtils.isStrEmpty(eleName)) {
                eleName = "暂无";
            }
            tvPlagueEle.setText(eleName);

            //开工时间
            String startTime = data.getStarttime();
            if (StringUtils.isStrEmpty(startTime)) {
                startTime = "暂无";
            }
            tvPlagueStarttime.setText(startTime);

            //事项要求
            String plagueText = data.getText();
            if (StringUtils.isStrEmpty(plagueText)) {
                plagueText = "暂无";
            }
            etPlagueText.setText(plagueText);

            // The button sits inside linCancel, which is hidden for codes "0", "2" and "3", so it
            // can only be pressed for "1" or an unrecognised status.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is pressed, not when the row was bound.
                    onItemClickListener.onShowDetailListener(getAdapterPosition());
                }
            });
        }


    }

    /**
     * Single callback carrying the adapter position of the row whose cancel button was pressed.
     */
    public interface OnMyItemClickListener {
        void onShowDetailListener(int position);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
