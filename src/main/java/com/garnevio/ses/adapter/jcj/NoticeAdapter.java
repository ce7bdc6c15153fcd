/*
 * Shows NoticeBean items as rows built from item_one_notice, each with a title and a creation
 * time. setData writes 暂无 for an empty title and leaves the time blank when it is empty. The
 * constructor loads three background drawables and three colors once, before any row is bound.
 */
package com.garnevio.ses.adapter.jcj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 通知公告
 */
public class NoticeAdapter extends RecyclerArrayAdapter<NoticeBean> {
    Context mContext;
    Drawable draOrage;
    Drawable draBlue;
    Drawable draGray;

    /**
     * The -1 values are replaced in the constructor; here the orange slot takes colorPrimary
     * rather than an orange color resource.
     */
    int colorOrage = -1;
    int colorBlue = -1;
    int colorGray = -1;

    public NoticeAdapter(Context context) {
        super(context);
        this.mContext = context;
        draOrage = mContext.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
        draBlue = mContext.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
        draGray = mContext.getResources().getDrawable(R.drawable.grey_kuang_hxt);

        colorOrage = mContext.getResources().getColor(R.color.colorPrimary);
        colorBlue = mContext.getResources().getColor(R.color.blue);
        colorGray = mContext.getResources().getColor(R.color.gray_20);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<NoticeBean> {
        TextView tvTitle;
        TextView tvNoticeTime;

        /**
         * 单个布局
         *
         * @param parent
         */
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_one_notice);
            tvTitle = $(R.id.tv_title);
            tvNoticeTime = $(R.id.tv_notuce_time);
        }

        @Override
        public void setData(NoticeBean info) {
            // Both texts are set on every bind, even when empty, so a recycled holder never keeps
            // the title or time of the row it showed before.
            super.setData(info);

            String title = info.getTitle();
            title = StringUtils.isStrEmpty(title) ? "暂无" : title;
            tvTitle.setText(title);

            String notice_time = info.getCreated_time();
            notice_time = StringUtils.isStrEmpty(notice_time) ? "" : notice_time;
            tvNoticeTime.setText(notice_time);
        }
    }

    /**
     * Static, so the last listener set through setOnMyClickListener on any NoticeAdapter is the
     * one every instance holds.
     */
    private static OnMyItemClickListener onItemClickListener;

    /**
     * Each callback receives only the row position, which the caller maps back to its NoticeBean.
     */
    public interface OnMyItemClickListener {
        void onShowDetailListener(int position);

        void onCancelClick(int position);

        void onShowReceipt(int position);
    }

    public void setOnMyClickListener(OnMyItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }
}
