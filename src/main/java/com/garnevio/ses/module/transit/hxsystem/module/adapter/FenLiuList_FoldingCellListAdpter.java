package com.garnevio.ses.module.transit.hxsystem.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.module.transit.hxsystem.module.control.foldingcell.FoldingCell;

import java.util.HashSet;
import java.util.List;

/**
 * The diversion list: one FoldingCell a diversion, folded to its ship name and volume, unfolded to
 * all its fields and a button. Keeps which cells the user unfolded, so that a recycled cell shows
 * its own state.
 */
public class FenLiuList_FoldingCellListAdpter extends ArrayAdapter<FenLiuList_Item> {

    /**
     * Keyed by position: inserting or removing items moves the unfolded state onto other items.
     */
    private final HashSet<Integer> unfoldedIndexes = new HashSet<>();
    private View.OnClickListener defaultRequestBtnClickListener;

    public FenLiuList_FoldingCellListAdpter(Context context, List<FenLiuList_Item> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_hx_fenliu_cell must be a FoldingCell, or this cast throws.
        FoldingCell cell = (FoldingCell) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_hx_fenliu_cell, parent, false));
        FenLiuList_Item item = getItem(position);
        // Set on every bind, because a recycled cell still holds the fold of the row it showed
        // before.
        if (unfoldedIndexes.contains(position)) {
            cell.unfold(true);
        } else {
            cell.fold(true);
        }
        ((TextView) cell.findViewById(R.id.txt_fenliu_title_ship)).setText(item.getShipName());
        ((TextView) cell.findViewById(R.id.txt_fenliu_title_volume)).setText(item.getVolume());
        ((TextView) cell.findViewById(R.id.txt_fenliu_ship)).setText(item.getShipName());
        ((TextView) cell.findViewById(R.id.txt_fenliu_volume)).setText(item.getVolume());
        ((TextView) cell.findViewById(R.id.txt_fenliu_time)).setText(item.getCreateTime());
        // Every row shares this listener, which gets the button, not the position. If it is set
        // later, only rows bound afterwards get it.
        cell.findViewById(R.id.btn_fenliu_request).setOnClickListener(defaultRequestBtnClickListener);
        return cell;
    }

    /** The cell at this position was folded or unfolded by the user. */
    public void registerToggle(int position) {
        // Records the change only; the caller folds or unfolds the cell itself. A position that
        // was folded is not in the set, so it is added.
        if (!unfoldedIndexes.remove(position)) {
            unfoldedIndexes.add(position);
        }
    }

    public void setDefaultRequestBtnClickListener(View.OnClickListener defaultRequestBtnClickListener) {
        this.defaultRequestBtnClickListener = defaultRequestBtnClickListener;
    }
}
