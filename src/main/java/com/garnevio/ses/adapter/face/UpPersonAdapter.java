/*
 * Lists people who boarded with name, duty, face-check result and card number. The result label is
 * a green 已通过 only when the result equals EnumFacePass.PASS and a red 未通过 for any other value.
 * Both colours are resolved once in the constructor.
 */
package com.garnevio.ses.adapter.face;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.face.EnumFacePass;
import com.garnevio.ses.domain.match.HasUpPerson;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * 上船人员
 */

public class UpPersonAdapter extends RecyclerArrayAdapter<HasUpPerson> {

    int redcolor;//红色
    int greenCL;//绿色
    /**
     * Reading the colours once here keeps setData free of resource lookups.
     */
    public UpPersonAdapter(Context context) {
        super(context);
        redcolor = context.getResources().getColor(R.color.red_btn_bg_color);
        greenCL = context.getResources().getColor(R.color.green_300);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<HasUpPerson> {
        TextView tvName;
        TextView tvPostNameCn;
        RoundButton tvHasCheck;
        TextView tvIdCardNo;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_one_up_person);
            tvName = (TextView) $(R.id.tv_name);
            tvPostNameCn = (TextView) $(R.id.tv_postNameCn);
            tvHasCheck = (RoundButton) $(R.id.tv_has_check);
            tvIdCardNo = (TextView) $(R.id.tv_idCardNo);
        }

        @Override
        public void setData(HasUpPerson data) {
            super.setData(data);
            String name = data.getRealName();
            if (StringUtils.isStrEmpty(name)) {
                name = "未知";
            }
            tvName.setText(name);

            String post = data.getDutyName();
            if (StringUtils.isStrEmpty(post)) {
                // An empty duty shows nothing rather than 未知, unlike the name above.
                post = "";
            }
            tvPostNameCn.setText(post);

            // Text and colour are set in both branches, so a reused holder never mixes the
            // previous row's colour with new text.
            int result = data.getResult();
            if (EnumFacePass.PASS.getType() == result) {//通过
                tvHasCheck.setText("已通过");
                tvHasCheck.setTextColor(greenCL);
            }else{
                tvHasCheck.setText("未通过");
                tvHasCheck.setTextColor(redcolor);
            }

            String idcard = data.getCardNo();
            // Only null becomes empty; otherwise the card number is shown in full without masking.
            if (idcard == null) { idcard = "";
            }
            tvIdCardNo.setText(idcard);
        }
    }
}
