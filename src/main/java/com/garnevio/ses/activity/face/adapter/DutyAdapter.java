/*
 * Generic adapter that shows any object as a single line of text in an item_single row.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * Typed on Object, with a raw List in one constructor, so items of any type can sit in the same
 * list.
 */
public class DutyAdapter extends RecyclerArrayAdapter<Object> {

    public DutyAdapter(Context context) {
        super(context);
    }

    public DutyAdapter(Context context, List objects) {
        super(context, objects);
    }

    public DutyAdapter(Context context, Object[] objects) {
        super(context, objects);
    }

    public class MyViewHolder extends BaseViewHolder<Object> {


        TextView tvSingle;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_single);
            tvSingle = $(R.id.tv_single);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // Appending "" converts the item through string concatenation, so a number such as 42
            // shows as "42" and any other object shows its toString result.
            tvSingle.setText(data + "");
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


}
