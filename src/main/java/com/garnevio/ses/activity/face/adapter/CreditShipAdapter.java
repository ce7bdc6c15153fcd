/*
 * Adapter for CreditShipBean entries in item_credit_ship rows. Each MyViewHolder looks up its six
 * text views and one ExpandableTextView once. setData then copies the ship's Chinese name, number,
 * holding unit, phone, hold time and hold cause onto them. There is no click listener, so rows
 * here only display data.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.CreditShipBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

/**
 * 失信船舶
 */
public class CreditShipAdapter extends RecyclerArrayAdapter<CreditShipBean> {

    /**
     * The constructors just forward to RecyclerArrayAdapter, which holds the item list.
     */
    public CreditShipAdapter(Context context) {
        super(context);
    }

    public CreditShipAdapter(Context context, List<CreditShipBean> objects) {
        super(context, objects);
    }

    public CreditShipAdapter(Context context, CreditShipBean[] objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<CreditShipBean> {
        //船舶名称
        TextView cShipNameV;
        //代码
        TextView cShipCodeV;
        //扣押单位
        TextView cShipHoldUnitV;
        //扣押原因
        TextView cShipHoldCauseV;
        //电话
        TextView cShipPhoneV;
        //扣押时间
        TextView cShipHoldTimeV;
        //展开文本框
        ExpandableTextView expandTextView;

        /**
         * The layout must contain every id looked up here; each view is found once per holder and
         * reused on every bind.
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_credit_ship);

            cShipNameV = $(R.id.cShip_nameV);
            cShipCodeV = $(R.id.cShip_codeV);
            cShipHoldUnitV = $(R.id.cShip_holdUnitV);
            cShipHoldCauseV = $(R.id.cShip_holdCauseV);
            cShipPhoneV = $(R.id.cShip_phoneV);
            cShipHoldTimeV = $(R.id.cShip_holdTimeV);
            expandTextView = $(R.id.expand_text_view);
        }
        @Override
        public void setData(CreditShipBean data) {
            super.setData(data);
            cShipNameV.setText(data.getShipNameCn());
            // The number view shows getShipNumber unchanged, unlike the legal and natural
            // adapters, which pass their codes through StringUtil first.
            cShipCodeV.setText(data.getShipNumber());
            cShipHoldUnitV.setText(data.getHoldUnit());
            cShipPhoneV.setText(data.getPhone());
            cShipHoldTimeV.setText(data.getHoldTime());
            expandTextView.setText(data.getHoldCause());
        }

    }
}
