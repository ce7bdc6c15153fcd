/*
 * Adapter for CreditLegalBean entries, shown in item_credit_legal rows with a legal entity's name,
 * code, phone, hold time and an expandable hold cause. Besides copying the fields, setData passes
 * the code through StringUtil.startToString before display. It also turns the codeKey string into
 * the name of the code type, which is shown beside the code.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.CreditLegalBean;
import com.garnevio.ses.utils.StringUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

/**
 * 失信法人
 */
public class CreditLegalAdapter extends RecyclerArrayAdapter<CreditLegalBean> {



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<CreditLegalBean> {
        //法人名称
        TextView cLegalNameV;
        //代码
        TextView cLegalCodeV;
        //扣押原因
        TextView cLegalHoldCauseV;
        //电话
        TextView cLegalPhoneV;
        //扣押时间
        TextView cLegalHoldTimeV;
        //展开文本框
        ExpandableTextView expandTextView;

        /**
         * Label view for the kind of code shown in cLegalCodeV, filled from codeKey in setData.
         */
        TextView cLegalCode;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_credit_legal);

            cLegalNameV = $(R.id.cLegal_nameV);
            cLegalCodeV = $(R.id.cLegal_codeV);
            cLegalHoldCauseV = $(R.id.cLegal_holdCauseV);
            cLegalPhoneV = $(R.id.cLegal_phoneV);
            cLegalHoldTimeV = $(R.id.cLegal_holdTimeV);
            expandTextView = $(R.id.expand_text_view);
            cLegalCode = $(R.id.cLegal_code);
        }

        @Override
        public void setData(CreditLegalBean data) {
            super.setData(data);
            cLegalNameV.setText(data.getBusinessName());
            // The code is displayed only after StringUtil.startToString transforms it.
            String s = StringUtil.startToString(data.getCode());
            cLegalCodeV.setText(s);
            cLegalPhoneV.setText(data.getPhone());
            cLegalHoldTimeV.setText(data.getHoldTime());
            expandTextView.setText(data.getHoldCause());
            // codeKey values "1" to "6" select the code type: for example, "1" gives "统一社会信用代码"
            // (unified social credit code) and "4" gives "税务登记号" (tax registration number). Any
            // other key leaves name null, which setText shows as empty text.
            String codeKey = data.getCodeKey();
            String name = null;
            if(codeKey.equals("1")){
                name = "统一社会信用代码";
            }else if(codeKey.equals("2")){
                name = "组织机构代码";
            }else if(codeKey.equals("3")){
                name = "工商登记码";
            }else if(codeKey.equals("4")){
                name = "税务登记号";
            }else if(codeKey.equals("5")){
                name = "事业单位证书号";
            }else if(codeKey.equals("6")){
                name = "社会组织登记号";
            }
            cLegalCode.setText(name);
        }
    }

    public CreditLegalAdapter(Context context) {
        super(context);
    }

    public CreditLegalAdapter(Context context, List<CreditLegalBean> objects) {
        super(context, objects);
    }

    public CreditLegalAdapter(Context context, CreditLegalBean[] objects) {
        super(context, objects);
    }
}
