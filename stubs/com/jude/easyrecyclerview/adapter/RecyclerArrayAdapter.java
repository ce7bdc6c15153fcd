// Stub: stands in for EasyRecyclerView's adapter.RecyclerArrayAdapter (com.jude:easyrecyclerview,
// not served): a RecyclerView adapter over a list of items, with header and footer views, item
// clicks, and a load-more footer. The footer shows under the items once there are some: the
// "more" layout (binding it asks OnLoadMoreListener for the next page, once until items come or
// resumeMore), the "no more" layout after stopMore, the error layout after pauseMore (shown:
// onErrorShow; tapped: onErrorClick). Adding no items while loading counts as stopMore; clear
// and removeAll start loading over.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_MORE = -3000;
    private static final int MORE = 0, NO_MORE = 1, ERROR = 2;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    protected final List<T> mObjects;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    private int moreRes, noMoreRes, errorRes;
    private OnLoadMoreListener loadMoreListener;
    private OnErrorListener errorListener;
    private int moreState = MORE;
    private boolean loading;
    private FrameLayout moreContainer;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    // ---- data ----

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void add(T object) {
        mObjects.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int n = collection == null ? 0 : collection.size();
        if (n > 0) {
            mObjects.addAll(collection);
        }
        dataAdded(n);
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0) {
            remove(index);
        }
    }

    public void remove(int position) {
        // Rebinds the whole list through notifyDataSetChanged, where the library notifies only the
        // removed row, so no remove animation plays here.
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        mObjects.clear();
        moreState = MORE;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Both add paths end here and rebind every row through notifyDataSetChanged, unlike the
     * library, which notifies only the inserted range, so new rows appear without an insert
     * animation.
     */
    private void dataAdded(int count) {
        if (count == 0 && loading && moreState == MORE) {
            stopMore();
        }
        loading = false;
        // rebinds the load-more footer, which asks for the next page if it is still in view
        notifyDataSetChanged();
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        footers.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // ---- load more ----

    public void setMore(int res, OnLoadMoreListener listener) {
        boolean had = hasMoreFooter();
        moreRes = res;
        loadMoreListener = listener;
        if (had != hasMoreFooter()) {
            notifyDataSetChanged();
        }
    }

    public void setNoMore(int res) {
        boolean had = hasMoreFooter();
        noMoreRes = res;
        if (had != hasMoreFooter()) {
            notifyDataSetChanged();
        }
    }

    public void setError(int res, OnErrorListener listener) {
        boolean had = hasMoreFooter();
        errorRes = res;
        errorListener = listener;
        if (had != hasMoreFooter()) {
            notifyDataSetChanged();
        }
    }

    public void stopMore() {
        setMoreState(NO_MORE);
    }

    public void pauseMore() {
        setMoreState(ERROR);
    }

    public void resumeMore() {
        loading = false;
        setMoreState(MORE);
    }

    private boolean hasMoreFooter() {
        return (moreRes != 0 || noMoreRes != 0 || errorRes != 0) && !mObjects.isEmpty();
    }

    private void setMoreState(int state) {
        moreState = state;
        if (moreContainer != null) {
            showMoreState();
        }
    }

    /** Puts the layout of the current state in the footer; a footer in view may load or report. */
    private void showMoreState() {
        moreContainer.removeAllViews();
        int res = moreState == MORE ? moreRes : moreState == NO_MORE ? noMoreRes : errorRes;
        if (res != 0) {
            View content = LayoutInflater.from(moreContainer.getContext()).inflate(res, moreContainer, false);
            if (moreState == ERROR) {
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (errorListener != null) {
                            errorListener.onErrorClick();
                        }
                    }
                });
            }
            moreContainer.addView(content);
        }
        if (moreContainer.getParent() == null) {
            return;
        }
        if (moreState == MORE && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore();
        } else if (moreState == ERROR && errorListener != null) {
            errorListener.onErrorShow();
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (hasMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < mObjects.size()) {
            return 0;
        }
        position -= mObjects.size();
        if (position < footers.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(container) {
            };
        }
        if (viewType <= TYPE_FOOTER) {
            return new BaseViewHolder<Object>(footers.get(TYPE_FOOTER - viewType).onCreateView(parent)) {
            };
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder<Object>(headers.get(TYPE_HEADER - viewType).onCreateView(parent)) {
            };
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_MORE) {
            moreContainer = (FrameLayout) holder.itemView;
            moreContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.itemView == moreContainer) {
                        showMoreState();
                    }
                }
            });
            return;
        }
        if (viewType <= TYPE_FOOTER) {
            footers.get(TYPE_FOOTER - viewType).onBindView(holder.itemView);
            return;
        }
        if (viewType <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - viewType).onBindView(holder.itemView);
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition() - headers.size();
                    if (index >= 0 && index < mObjects.size()) {
                        itemClickListener.onItemClick(index);
                    }
                }
            });
        }
        holder.setData(getItem(position - headers.size()));
    }
}
