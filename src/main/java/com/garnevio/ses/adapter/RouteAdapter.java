/*
 * Fills ListView rows with route details: a type name, a title, an optional mark and a distance in
 * kilometres. Inflated rows are reused by keeping their views in a holder stored in the row's tag.
 * Tapping the position button posts the RouteDetail on the default EventBus and then calls the
 * optional confirm callback. A long press on the content area opens a dialog with the title and
 * mark.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.RouteDetail;
import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.popup.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RouteAdapter extends BaseAdapter {

    private List<RouteDetail> list;
    private Context ctx;

    public RouteAdapter(Context ctx, List<RouteDetail> list) {
        this.ctx = ctx;
        this.list = list;
    }

    /**
     * Optional. While it is null, the position button only posts the event.
     */
    AlertDialogUtil.ConfirmCallBack callBack;

    public void setCallBack(AlertDialogUtil.ConfirmCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        // A null convertView means a fresh row, so views are looked up once and cached in the tag.
        // A recycled row reuses the holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(this.ctx, R.layout.item_route_notice, null);
            viewHolder.view = view.findViewById(R.id.tv_route_detail_type);
            viewHolder.title = view.findViewById(R.id.tv_route_detail_title);
            viewHolder.mark = view.findViewById(R.id.tv_route_detail_mark);
            viewHolder.distance = view.findViewById(R.id.tv_route_detail_distance);
            viewHolder.contentview = view.findViewById(R.id.rl_route_detail_content);
            viewHolder.btnposition = view.findViewById(R.id.btn_route_detail_position);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RouteDetail data = this.list.get(position);
        viewHolder.view.setText(data.getTname());
        viewHolder.title.setText(data.getTitle());
        // The mark is hidden when it is null or whitespace only. The else branch must set VISIBLE
        // again, because a recycled row may have been hidden.
        if (data.getMark() == null || data.getMark().trim().equals("")) {
            viewHolder.mark.setVisibility(View.GONE);
        } else {
            viewHolder.mark.setText(data.getMark());
            viewHolder.mark.setVisibility(View.VISIBLE);
        }

        // d2 is divided by 1000 before NavMath.round_one_string formats it, and "KM" is appended.
        // For example, 12345 becomes 12.345 before formatting.
        viewHolder.distance.setText(NavMath.round_one_string(data.getD2() / 1000d) + "KM");
        viewHolder.btnposition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list is read when the button is clicked, and the RouteDetail itself is the
                // event object that subscribers receive.
                EventBus.getDefault().post(RouteAdapter.this.list.get(position));
                if (callBack != null) {
                    callBack.callOk();
                }

            }
        });
        viewHolder.contentview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                RouteDetail data = RouteAdapter.this.list.get(position);
                DialogUtil.showDialog(ctx, data.getTitle(), data.getMark());
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView view;
        TextView title;
        TextView mark;
        TextView distance;
        RelativeLayout contentview;
        Button btnposition;
    }
}
