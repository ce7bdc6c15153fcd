/*
 * Binds TransCompanyBean items into a RecyclerView list of company names, one row per bean, using
 * the item_sel_trans_company layout. OnCreateViewHolder makes a MyViewHolder for each row, and the
 * list library then calls setData on it with the bean for that position.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.TransCompanyBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TransCompanyAdapter extends RecyclerArrayAdapter<TransCompanyBean> {


    public TransCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    /**
     * Looks up its views once when the row is created, so each later setData call only writes text
     * into them.
     */
    public class MyViewHolder extends BaseViewHolder<TransCompanyBean> {

        TextView tvName;
        LinearLayout llBody;


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sel_trans_company);
            tvName = $(R.id.tv_company_name);
            llBody = $(R.id.ll_body);

        }

        @Override
        public void setData(TransCompanyBean data) {
            super.setData(data);
            String companyName = data.getCompanyName();
            // When StringUtils.isStrEmpty reports the name as empty, a fixed fallback label is
            // shown instead, so the row is never blank.
            if (StringUtils.isStrEmpty(companyName)) {
                companyName = "未知";
            }
            tvName.setText(companyName);


        }
    }



}
