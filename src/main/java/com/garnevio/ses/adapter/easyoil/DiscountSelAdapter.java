/*
 * Shows each DisCountBean as a row of item_one_discount_sel with the discount texts and a
 * checkbox, and records checked rows in flagMap keyed by adapter position. Binding restores the
 * checkbox from flagMap, then attaches a listener that puts true on check and removes the key on
 * uncheck, so this adapter itself stores only true values. A tap on the description view sends the
 * current position to the listener set with setOnMyClickListener.
 */
package com.garnevio.ses.adapter.easyoil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.DisCountBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

/**
 * 折扣选择
 */

public class DiscountSelAdapter extends RecyclerArrayAdapter<DisCountBean> {
    /**
     * Per instance; the last listener set applies to this adapter only.
     */
    private OnMyItemClickListener onItemClickListener;

    public DiscountSelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public interface OnMyItemClickListener {
        void onShowLegalListener(int position);
    }
    /**
     * 记录用户选择状态
     */
    public HashMap<Integer, Boolean> flagMap=new HashMap<Integer,Boolean>();
    /**
     * 绑定的时候设置为true
     */
    private boolean onBind;
    public class MyViewHolder extends BaseViewHolder<DisCountBean> {

        TextView tvDiscountName = $(R.id.tv_discount_name);
        TextView tvDiscountType = $(R.id.tv_discount_type);
        TextView tvContent = $(R.id.tv_content);
        TextView tvInvalidDate = $(R.id.tv_invalid_date);
        TextView tvOrderNum = $(R.id.tv_order_num);
        TextView tvDescrible = $(R.id.tv_desc);
        CheckBox rbGrid=$(R.id.rb_grid);
        RelativeLayout rlCkGrid=$(R.id.rl_ck_grid);
        TextView tv_price = $(R.id.tv_price);

        /**
         * Texts use the same fallbacks as the plain discount row, except that tvContent always
         * keeps the rule text or "暂无". The checkbox is restored before its listener is replaced.
         */
        public void setData(final DisCountBean item) {
            super.setData(item);
            String discount_name = item.getDiscount_name();
            if (StringUtils.isStrEmpty(discount_name)) {
                discount_name = "暂无";
            }
            tvDiscountName.setText(discount_name);
            String dict_val = item.getDict_val();
            if (StringUtils.isStrEmpty(dict_val)) {
                dict_val = "无";
            }
            tvDiscountType.setText(dict_val);
            String discount_role = item.getDiscount_role();
            if (StringUtils.isStrEmpty(discount_role)) {
                discount_role = "暂无";
            }
            tvContent.setText(discount_role);
            // strMOney is "无" when the count is null, blank otherwise; tvContent keeps the
            // discount_role text.
            String strMOney="";
            Integer discount_count = item.getDiscount_count();
            if (discount_count==null){
                strMOney="无";
            }
            tvContent.setText(discount_role);
            String act_end_time = item.getAct_end_time();
            if (StringUtils.isStrEmpty(act_end_time)) {
                act_end_time = "";
            }
            tvInvalidDate.setText(act_end_time);
            Integer price = item.getPrice();
            String strPrice = "";
            if (price != null) {
                strPrice = String.valueOf(price);
            }
            tv_price.setText(strPrice);
            // The bind-time position is the key used to restore the checkbox, and it is also
            // stored as the checkbox's tag.
            final Integer integer = new Integer(getAdapterPosition());
            onBind = true;
             rbGrid.setTag(integer);
            // A missing key must uncheck the box explicitly, because a recycled holder's checkbox
            // still shows the last row it was bound to. Example: row 2 is checked and the holder
            // is reused for row 12, which has no entry, so the box is cleared.
            if(flagMap != null && flagMap.containsKey(integer)){
                rbGrid.setChecked(flagMap.get(integer));
            }
            else{
                rbGrid.setChecked(false);
            }
            onBind = false;
            // Attached only after the restore above, so the restore does not go through this
            // listener. setOnCheckedChangeListener replaces the listener from the previous bind
            // rather than adding another.
            rbGrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The position is read when the box changes, so the key matches the row's
                    // place at that moment.
                    Integer pos = new Integer(getAdapterPosition());
                    if(b){
                        flagMap.put(pos, true);
                    }
                    else{
                        flagMap.remove(pos);
                    }
                }
            });
            tvDescrible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current position at click time is passed on, as in the plain discount
                    // row.
                    int position = getAdapterPosition();
                    onItemClickListener.onShowLegalListener(position);
                }
            });
        }

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_one_discount_sel);
        }

    }
    private String getType(String type) {
        String str="";
        switch (type){
            case "HD_FB":
                str="浮标";
                break;
            case "HD_MD":
                str="码头";
                break;
            case "HD_DX":
                str="渡线";
                break;
            case "HD_QL":
                str="桥梁";
                break;
            case "HD_SXDL":
                str="水下电缆";
                break;
            case "HD_ZZJZW":
                str="整治建筑物";
                break;
            case "HD_WXPBW":
                str="危险品泊位";
                break;
            case "HD_YBBW":
                str="一般泊位";
                break;
            case "HD_GBQ":
                str="过驳区";
                break;
            case "HD_QSK":
                str="取水口";
                break;
            case "HD_FWQ":
                str="服务区";
                break;
            case "HD_DZHD":
                str="定制航道";
                break;
            default:
                str="未知";
                break;
        }
        return str;
    }
}
