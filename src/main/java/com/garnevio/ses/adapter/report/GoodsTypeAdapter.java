/*
 * Lists goods types as title and value rows in the item_name_val layout. The title is always the
 * same fixed text, and the value is the goods name.
 */
package com.garnevio.ses.adapter.report;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.GoodsTypeBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GoodsTypeAdapter extends RecyclerArrayAdapter<GoodsTypeBean> {


    public GoodsTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<GoodsTypeBean> {

        TextView tvTitle;//标题
        TextView tvName;//货物名称

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_name_val);
            tvTitle = $(R.id.tv_title);
            tvName = $(R.id.tv_name);
        }

        @Override
        public void setData(GoodsTypeBean data) {
            super.setData(data);
            tvTitle.setText("货物种类");
            String good_name = data.getGood_name();
            // Besides an empty value, the literal text "null" is also treated as missing. A name
            // that arrives as that four-letter string therefore shows the fallback label.
            if (StringUtils.isStrEmpty(good_name)||"null".equals(good_name)) {
                good_name = "未知";
            }
            tvName.setText(good_name);

        }
    }



}
