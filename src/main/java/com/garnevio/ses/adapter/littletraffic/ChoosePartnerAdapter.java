/*
 * Lists MyPartner entries for picking people, showing each one's name, masked ID number and
 * mobile, with a check box per row. Ticking or unticking a row first writes the new state into the
 * item. It then tells the listener set through setOnMyClickListener, passing the row's adapter
 * position, so the caller can keep its own selection in step. The listener must be set before the
 * user can tick any box.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChoosePartnerAdapter extends RecyclerArrayAdapter<MyPartner> {
    /**
     * Held per adapter instance.
     */
    private OnMyItemClickListener onItemClickListener;

    public ChoosePartnerAdapter(Context context) {
        super(context);
    }

    /**
     * 点击事件回调接口
     */
    public interface OnMyItemClickListener {
        void addPartnerListener(int pos);

        void deletePartnerListener(int pos);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class MyViewHolder extends BaseViewHolder<MyPartner> {

        TextView tvPartnerName = $(R.id.tv_partner_name);
        TextView tvPartnerIdCard = $(R.id.tv_partner_IdCard);
        TextView tvPartnerMobile = $(R.id.tv_partner_mobile);
        CheckBox cbChoose = $(R.id.cb_choose);
        LinearLayout linDeletePartner = $(R.id.lin_delete_partner);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_orderpartner);
        }

        @Override
        public void setData(MyPartner data) {
            super.setData(data);
            String name = data.getName();
            if (StringUtils.isStrEmpty(name)) {
                name = "暂无";
            }
            tvPartnerName.setText(name);
            String cardno = data.getCardno();
            if (StringUtils.isStrEmpty(cardno)) {
                cardno = "无";
            }
            //显示身份证加密
            cardno = showNumber(cardno);
            tvPartnerIdCard.setText(cardno);

            String mobile = data.getMobile();
            if (StringUtils.isStrEmpty(mobile)) {
                mobile = "暂无";
            }
            tvPartnerMobile.setText(mobile);

            // A checked partner has its delete control hidden.
            if (data.isIscheck()) {
                linDeletePartner.setVisibility(View.GONE);
            }

            // The old listener is removed before setChecked, so restoring the stored state on a
            // reused holder does not fire add or delete callbacks for this row.
            cbChoose.setOnCheckedChangeListener(null);
            cbChoose.setChecked(data.isIscheck());
            cbChoose.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    data.setIscheck(isChecked);
                    if (isChecked) {
                        onItemClickListener.addPartnerListener(getAdapterPosition());
                    } else {
                        onItemClickListener.deletePartnerListener(getAdapterPosition());
                    }
                }
            });
        }

    }


    /**
     * @Method: showNumber
     * @Description: 隐藏字段
     */
    private String showNumber(String code) {
        String newcode = "";
        // Masks characters from index length-1 up to index length+9. For an 18-character ID,
        // length is 4, so indices 3 to 13 become * and the first 3 and last 4 stay visible. For
        // the one-character placeholder 无, length is -5, so its single character is masked.
        int length = code.length() / 2 - 5;
        char[] chars = code.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char chartemp = chars[i];
            if (i >= (length - 1) && i < length + 10) {
                newcode = newcode + "*";
            } else {
                newcode = newcode + chartemp;
            }
        }
        return newcode;
    }
}
