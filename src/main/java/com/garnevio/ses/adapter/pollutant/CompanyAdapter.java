/*
 * Lists CompanyBean entries, one item_sel_company row per entry. Each row shows the company name,
 * or 未知 when isStrEmpty reports it empty.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.trans.CompanyBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CompanyAdapter extends RecyclerArrayAdapter<CompanyBean> {

    public CompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<CompanyBean> {
        TextView tvName;

        public MyViewHolder(ViewGroup parent) {
            // HandlerCompanyAdapter uses this same layout and tv_company_name view, so a layout
            // change affects both lists.
            super(parent, R.layout.item_sel_company);
            tvName = $(R.id.tv_company_name);
        }

        @Override
        public void setData(CompanyBean data) {
            super.setData(data);
            String companyName = data.getCompany_name();
            // An empty company name becomes 未知 so the row is never left without a label.
            if (StringUtils.isStrEmpty(companyName)) {
                companyName = "未知";
            }
            tvName.setText(companyName);
        }

    }
}
