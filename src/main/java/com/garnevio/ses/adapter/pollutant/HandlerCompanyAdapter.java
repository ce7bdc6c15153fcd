/*
 * Lists HandCompany entries in the shared item_sel_company layout, one row per entry. Each row
 * shows the unit name, or 未知 when isStrEmpty reports it empty.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.HandCompany;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HandlerCompanyAdapter extends RecyclerArrayAdapter<HandCompany> {

    public HandlerCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<HandCompany> {
        TextView tvName;

        public MyViewHolder(ViewGroup parent) {
            // Reuses CompanyAdapter's row layout and tv_company_name view, so changes to that
            // layout affect both lists.
            super(parent, R.layout.item_sel_company);
            tvName = $(R.id.tv_company_name);
        }

        @Override
        public void setData(HandCompany data) {
            super.setData(data);
            String companyName = data.getUnit_name();
            // The name comes from getUnit_name, not a company-name field; if empty it is replaced
            // by 未知.
            if (StringUtils.isStrEmpty(companyName)) {
                companyName = "未知";
            }
            tvName.setText(companyName);
        }

    }
}
