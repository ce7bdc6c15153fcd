/*
 * Lists declared crew posts, each row showing the post's Chinese name and a crew number taken
 * directly from the MatchRole item.
 */
package com.garnevio.ses.adapter.face;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 申报职务
 */

public class MathRoleAdapter extends RecyclerArrayAdapter<MatchRole> {

    public MathRoleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<MatchRole> {

        TextView tvPostNameCn;
        TextView tvNum;

        public MyViewHolder(ViewGroup parent) {
            // Views are looked up once after inflating view_crew_role and reused on each bind.
            super(parent, R.layout.view_crew_role);
            tvPostNameCn = (TextView) $(R.id.tv_postNameCn);
            tvNum = (TextView) $(R.id.tv_num);
        }

        /**
         * Maps null or empty to an empty string, so a reused row never keeps the previous post
         * name.
         */
        public String isNull(String s){
            if (StringUtils.isStrEmpty(s)) {return "";} else { return s; }
        }

        @Override
        public void setData(MatchRole data) {
            super.setData(data);
            tvPostNameCn.setText(isNull(data.getPOSTNAMECN()));
            // Passed straight to setText with no empty-value fallback, unlike the post name.
            tvNum.setText(data.getCREWNUMBER());
        }
    }
}
