/*
 * Binds a list of arbitrary objects to a RecyclerView through the EasyRecyclerView base adapter.
 * Every item, whatever its view type, gets a MyViewHolder that inflates item_single and shows the
 * item's string form in its single TextView.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class StandardDutyAdapter extends RecyclerArrayAdapter<Object> {

    public StandardDutyAdapter(Context context) {
        super(context);
    }

    public StandardDutyAdapter(Context context, Object[] objects) {
        super(context, objects);
    }

    public StandardDutyAdapter(Context context, List<Object> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<Object> {
        TextView tvSingle;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_single);
            tvSingle = (TextView) $(R.id.tv_single);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // Concatenating with an empty string turns any item into text, including null, which
            // shows as "null", without calling toString on a null reference.
            tvSingle.setText(data + "");
        }
    }
}
