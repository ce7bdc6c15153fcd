/*
 * Base RecyclerView adapter where subclasses give a layout resource per position, which also
 * serves as the view type, and fill rows through onBindView. Item clicks are wired to onItemClick
 * only when clickable() returns true.
 */
package com.garnevio.ses.adapter.shipquality;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DropDownAdapter extends RecyclerView.Adapter<DropViewHolder>{

    public abstract int getLayoutID(int position);

    public abstract void onBindView(DropViewHolder holder, int position);

    public void onItemClick(View view, int position) {}

    public abstract boolean clickable();

    /**
     * The layout resource ID itself is the view type, so onCreateViewHolder can inflate it
     * directly, and positions with the same layout share recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return getLayoutID(position);
    }

    @Override
    public DropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DropViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(DropViewHolder holder, final int position) {
        if (clickable()){
            holder.getConvertView().setClickable(true);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view, position);
                }
            });
        }
        onBindView(holder, holder.getLayoutPosition());
    }

}
