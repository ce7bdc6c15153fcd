/*
 * Feeds a list widget with map search POIs from the given list, one platform two-line row each.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * The POIs of a search in MainActivity's sliding list: the name, with its number on the map, and
 * the address.
 */
public class PoiAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> list;

    public PoiAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is offered, and inflates the platform two-line layout
        // only otherwise.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }
        // The number shown is the index plus one, so item 0 reads "1. " before its title; the
        // snippet fills the second line.
        PoiItem item = list.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText((i + 1) + ". " + item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getSnippet());
        return view;
    }
}
