/*
 * Shows a list of uploaded images by loading each OneUpFileBean path into the row's ImageView with
 * Glide. A long press on an image reveals that row's delete label. A tap on the image calls
 * onShowBigPic and a tap on the delete label calls onDelPic, both on the listener set through
 * setOnMyItemClickListener.
 */
package com.garnevio.ses.adapter.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnevio.ses.R;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PhotoAdapter extends RecyclerArrayAdapter<OneUpFileBean> {
    Context mycontent;
    /**
     * Held per adapter instance. It must be set before any image is tapped.
     */
    private PhotoAdapter.OnMyItemClickListener onItemClickListener;

    public PhotoAdapter(Context context) {
        super(context);
        mycontent = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends BaseViewHolder<OneUpFileBean> {
        ImageView ivImg = $(R.id.iv_img);
        TextView tvDel = $(R.id.tv_del);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_show);
        }

        @Override
        public void setData(final OneUpFileBean data) {
            super.setData(data);
            // Glide.with uses the context passed to the constructor, so image requests follow that
            // context's lifecycle.
            Glide.with(mycontent).load(data.getPath())
                    .into(ivImg);
            ivImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tvDel.setVisibility(View.VISIBLE);
                    // Returning true consumes the long press, so the click listener below does not
                    // also fire for the same gesture.
                    return true;
                }
            });
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete label, not the tapped image, is passed as the view, letting the
                    // listener read or change its visibility.
                    onItemClickListener.onShowBigPic(tvDel, getAdapterPosition());
                }
            });
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here v is the delete label itself, the same view the long press made
                    // visible.
                    onItemClickListener.onDelPic(v, getAdapterPosition());
                }
            });
        }
    }


    public interface OnMyItemClickListener {
        void onDelPic(View view, int position);

        void onShowBigPic(View view, int position);

    }

    public void setOnMyItemClickListener(PhotoAdapter.OnMyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
