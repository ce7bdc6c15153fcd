/*
 * Lists FindResult items by name and type and posts the tapped or long-pressed item itself on the
 * default EventBus. Before posting it sets two fields on that stored item: whether the press was
 * long, and whether this adapter was built with isHis, as "1" or "0". Rows whose type is "码头" get
 * red type text; every other row gets back the colour the layout gave it.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.FindResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindResultAdapter extends RecyclerView.Adapter<FindResultAdapter.FindHolder> {

    private List<FindResult> list;
    private Context context;
    /**
     * Fixed at construction; decides the ishis value every posted item carries.
     */
    private boolean isHis = false;

    public FindResultAdapter(List<FindResult> list, Context context, boolean isHis) {
        this.list = list;
        this.context = context;
        this.isHis = isHis;
    }


    /**
     * No change notification is sent, so callers must notify after appending. Ignored for a null
     * list.
     */
    public void addData(List<FindResult> datas) {
        if (list != null) {
            list.addAll(datas);
        }
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_result, parent, false);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(final FindHolder holder, int position) {
        holder.position = position;

        FindResult result = list.get(position);
        // Unlike the other adapters, these views are not null-checked, so the layout must contain
        // both ids.
        holder.tvResultName.setText(result.getName());
        holder.tvResultType.setText(result.getType());
        // Other types get the holder's original colour back, so a recycled holder does not keep red text.
        // getType must not be null.
        if (result.getType().equals("码头")) {
            holder.tvResultType.setTextColor(Color.RED);
        } else {
            holder.tvResultType.setTextColor(holder.typeColors);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class FindHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int position;
        TextView tvResultName, tvResultType;
        ColorStateList typeColors;

        public FindHolder(View itemView) {
            super(itemView);
            tvResultName = (TextView) itemView.findViewById(R.id.tv_result_name);
            tvResultType = (TextView) itemView.findViewById(R.id.tv_result_type);
            // Captured before any bind changes the colour, so it is the layout's own colour state
            // list and can restore it later.
            typeColors = tvResultType.getTextColors();

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The posted object is the list's own item, so the fields set here stay on it after
            // posting.
            FindResult result = list.get(position);
            result.setFromLongPress(false);
            if (isHis)
                result.setIshis("1");
            else
                result.setIshis("0");
            EventBus.getDefault().post(result);
        }

        @Override
        public boolean onLongClick(View view) {
            FindResult result = list.get(position);
            // The flag is set on the stored item; a later short tap on that row clears it again
            // before posting.
            result.setFromLongPress(true);

            if (isHis)
                result.setIshis("1");
            else
                result.setIshis("0");
            EventBus.getDefault().post(result);
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    }
}
