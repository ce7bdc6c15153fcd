// Stub: stands in for NiceSpinner (org.angmarch.views, com.github.arcadefire:nice-spinner 1.4.x,
// not served): a TextView showing the selected item of its adapter; a tap opens a drop-down list
// of all the items, and picking one selects it (its position in the data), shows it, and tells
// the item-click and item-selected listeners. setSelectedIndex selects without telling them.
package org.angmarch.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private ListAdapter adapter;
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private final List<AdapterView.OnItemClickListener> onItemClickListeners = new ArrayList<>();
    private ListPopupWindow popup;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (selectedIndex >= adapter.getCount()) {
                selectedIndex = 0;
            }
            showSelected();
        }
    };

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No drop-down arrow is drawn. The library's NiceSpinner shows one beside the text unless the
     * hideArrow attribute hides it.
     */
    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        selectedIndex = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showSelected();
    }

    public <T> void attachDataSource(List<T> list) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            selectedIndex = position;
            showSelected();
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** As in the library, the listener replaces the one set before (despite the name). */
    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListeners.clear();
        onItemClickListeners.add(listener);
    }

    private void showSelected() {
        if (adapter == null || adapter.getCount() == 0) {
            setText("");
        } else {
            Object item = adapter.getItem(selectedIndex);
            setText(item == null ? "" : item.toString());
        }
    }

    private void showDropDown() {
        if (adapter == null || adapter.getCount() == 0 || !isEnabled()) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // The popup lists every item, the selected one included, so a clicked position is the
        // item's index in the data. The library's NiceSpinner leaves the selected item out of its
        // drop-down.
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                showSelected();
                popup.dismiss();
                for (AdapterView.OnItemClickListener listener : new ArrayList<>(onItemClickListeners)) {
                    listener.onItemClick(parent, view, position, id);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }
}
