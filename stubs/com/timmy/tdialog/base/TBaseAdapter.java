// Stub: stands in for TDialog's base.TBaseAdapter (com.timmy.tdialog, not served): the rows of a
// TListDialog, one layout per item, filled in onBind; a tap goes to the OnAdapterItemClickListener.
package com.timmy.tdialog.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timmy.tdialog.TDialog;

import java.util.List;

public abstract class TBaseAdapter<T> extends RecyclerView.Adapter<BindViewHolder> {

    public interface OnAdapterItemClickListener<T> {
        void onItemClick(BindViewHolder holder, int position, T t, TDialog tDialog);
    }

    private final int layoutRes;
    private final List<T> datas;
    private OnAdapterItemClickListener<T> adapterItemClickListener;
    private TDialog dialog;

    public TBaseAdapter(int layoutRes, List<T> datas) {
        this.layoutRes = layoutRes;
        this.datas = datas;
    }

    protected abstract void onBind(BindViewHolder holder, int position, T t);

    public void setTDialog(TDialog dialog) {
        this.dialog = dialog;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener<T> listener) {
        this.adapterItemClickListener = listener;
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final BindViewHolder holder, int position) {
        onBind(holder, position, datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (adapterItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    adapterItemClickListener.onItemClick(holder, index, datas.get(index), dialog);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
