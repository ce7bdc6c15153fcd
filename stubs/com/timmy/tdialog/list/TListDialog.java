// Stub: stands in for TDialog's list.TListDialog (com.timmy.tdialog, not served): a TDialog whose
// content is a vertical list of the TBaseAdapter's rows.
package com.timmy.tdialog.list;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.TBaseAdapter;

/**
 * Unlike TDialog's own TListDialog, whose Builder can take a layout resource and orientation for
 * the list (setListLayoutRes), this stub always builds a vertical RecyclerView on white in code.
 */
public class TListDialog extends TDialog {
    private TBaseAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    public static class Builder {
        private final TListDialog list = new TListDialog();
        private final TDialog.Builder builder;

        public Builder(FragmentManager fragmentManager) {
            builder = new TDialog.Builder(list, fragmentManager) {
            };
        }

        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            builder.setScreenWidthAspect(context, widthAspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float heightAspect) {
            builder.setScreenHeightAspect(context, heightAspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            builder.setGravity(gravity);
            return this;
        }

        public Builder setAdapter(TBaseAdapter adapter) {
            list.adapter = adapter;
            adapter.setTDialog(list);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setOnAdapterItemClickListener(TBaseAdapter.OnAdapterItemClickListener listener) {
            list.adapter.setOnAdapterItemClickListener(listener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            list.onDismissListener = listener;
            return this;
        }

        public TListDialog create() {
            builder.create();
            return list;
        }
    }
}
