/*
 * Adapter for a single-choice list of CredentialsBean options, each drawn as one item_credentials
 * text cell. Its only selection state is selectPosition. setData compares each row's adapter
 * position against it to pick a highlighted or plain style, and a tap reports the row's position
 * to the shared static listener. The caller sets the selection with setSelectPosition and then
 * refreshes the list, because the setter itself redraws nothing.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.CredentialsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 凭证类型
 */
public class CredentialsAdapter extends RecyclerArrayAdapter<CredentialsBean> {
    /**
     * Static, so every instance shares one listener; it has to be set before any cell is tapped.
     */
    public static OnMyItemClickListener onItemClickListener;
    /**
     * 上下文
     */
    Context context;

    /**
     * 选中的postion
     */
    int selectPosition = -1;

    public CredentialsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public CredentialsAdapter(Context context, List<CredentialsBean> objects) {
        super(context, objects);
        this.context = context;
    }

    public CredentialsAdapter(Context context, CredentialsBean[] objects) {
        super(context, objects);
        this.context = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Resets the selection to -1 so that no row is highlighted on the next bind.
     */
    public void update(List<CredentialsBean> data) {
        selectPosition = -1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends BaseViewHolder<CredentialsBean> {
        TextView tvCreContent;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_credentials);
            tvCreContent = $(R.id.tv_cre_content);
        }

        @Override
        public void setData(final CredentialsBean data) {
            super.setData(data);
            tvCreContent.setText(data.getContent());
            // Example: after setSelectPosition(2), the row at adapter position 2 gets
            // bg_btn_common_selector with white text, and every other row gets bg_kuang_theme with
            // shipBule text. Both branches set the background and the colour, so a recycled cell
            // never keeps the other style.
            if (getAdapterPosition() == getSelectPosition()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.bg_btn_common_selector);
                tvCreContent.setBackground(drawable);
                tvCreContent.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.bg_kuang_theme);
                tvCreContent.setBackground(drawable);
                tvCreContent.setTextColor(context.getResources().getColor(R.color.shipBule));
            }
            tvCreContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than when the row was
                    // bound, so it reflects where the row sits now.
                    onItemClickListener.onChooseChangeListener(getAdapterPosition());
                }
            });
        }
    }

    public interface OnMyItemClickListener {
        void onChooseChangeListener(int postion);
    }
}
