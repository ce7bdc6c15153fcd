/*
 * Adapter for CreditNaturalBean entries in item_credit_natural rows, showing a person's name, card
 * type, card number, phone, hold time and an expandable hold cause. Each MyViewHolder finds its
 * six views on creation, and setData copies the bean's fields across. The card number is passed
 * through StringUtil.startToString first.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.CreditNaturalBean;
import com.garnevio.ses.utils.StringUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

/**
 * 失信自然人
 */
public class CreditNaturalAdapter extends RecyclerArrayAdapter<CreditNaturalBean> {



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<CreditNaturalBean> {
        //姓名
        TextView cNaturalNameV;
        //证件类型
        TextView cNaturalCardTypeV;
        //扣押原因
        TextView cNaturalHoldCauseV;
        //电话
        TextView cNaturalPhoneV;
        //扣押时间
        TextView cNaturakHoldTimeV;
        //展开文本框
        ExpandableTextView expandTextView;

        //证件号码
        TextView cNaturalCardNoV;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_credit_natural);

            cNaturalNameV = $(R.id.cNatural_nameV);
            cNaturalCardTypeV = $(R.id.cNatural_cardTypeV);
            cNaturalCardNoV = $(R.id.cNatural_cardNoV);
            cNaturalHoldCauseV = $(R.id.cNatural_holdCauseV);
            cNaturalPhoneV = $(R.id.cNatural_phoneV);
            cNaturakHoldTimeV = $(R.id.cNaturak_holdTimeV);
            expandTextView = $(R.id.expand_text_view);
        }

        @Override
        public void setData(CreditNaturalBean data) {
            super.setData(data);
            cNaturalNameV.setText(data.getName());
            cNaturalCardTypeV.setText(data.getCardtype());
            // Only the card number goes through StringUtil.startToString; every other field is
            // shown exactly as the bean returns it.
            String s = StringUtil.startToString(data.getCardNo());
            cNaturalCardNoV.setText(s);
            cNaturalPhoneV.setText(data.getPhone());
            cNaturakHoldTimeV.setText(data.getHoldTime());
            // The hold cause goes to the ExpandableTextView rather than a plain TextView, so it is
            // the one field placed in the row's expandable area.
            expandTextView.setText(data.getHoldCause());
        }
    }

    /**
     * The constructors only forward to RecyclerArrayAdapter; without a list the adapter starts
     * empty and is filled later through the base class.
     */
    public CreditNaturalAdapter(Context context) {
        super(context);
    }

    public CreditNaturalAdapter(Context context, List<CreditNaturalBean> objects) {
        super(context, objects);
    }

    public CreditNaturalAdapter(Context context, CreditNaturalBean[] objects) {
        super(context, objects);
    }
}
