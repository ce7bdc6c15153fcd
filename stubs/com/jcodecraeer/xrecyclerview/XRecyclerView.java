// Replacement for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView whose adapter is
// shown between a refresh header and a load-more footer. Pulling the list down from its top and
// letting go past the threshold refreshes (LoadingListener.onRefresh, until refreshComplete);
// scrolling to its last item loads more (onLoadMore, until loadMoreComplete), unless loading more
// is off or setNoMore(true) says there is no more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        showFooter();
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void showFooter() {
        footer.setVisibility(loadingMoreEnabled ? VISIBLE : GONE);
        // While it is neither loading nor at the end, the footer stays visible here with empty
        // text and its 12dp padding, so a blank strip shows under the list; the library's footer
        // is hidden in that state.
        footer.setText(noMore ? "没有更多了" : loadingMore ? "正在加载..." : "");
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
        header.setText(refreshing ? "正在刷新..." : height >= threshold ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = e.getRawY();
                }
                float pulled = (e.getRawY() - downY) / 2;
                if (!refreshing && loadingListener != null && pulled > 0 && !canScrollVertically(-1)) {
                    setHeaderHeight((int) pulled);
                    return true;
                }
                break;
            default:
                downY = -1;
                if (!refreshing && header.getLayoutParams().height > 0) {
                    if (header.getLayoutParams().height >= threshold && loadingListener != null) {
                        refreshing = true;
                        noMore = false;
                        setHeaderHeight(threshold);
                        showFooter();
                        loadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a LinearLayoutManager or a subclass of it, such as GridLayoutManager, can trigger
        // loading more here; the library also handles StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || noMore
                || loadingMore || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // The stub only needs more than the header and footer rows. The library instead needs more
        // items than are laid out on screen, so there a list that fits the screen never loads
        // more.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 && manager.getItemCount() > 2) {
            loadingMore = true;
            showFooter();
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                TextView view = viewType == TYPE_HEADER ? header : footer;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewHolder holder = new ViewHolder(view) {
                };
                holder.setIsRecyclable(false);
                return holder;
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && position < getItemCount() - 1) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position > 0 && position < getItemCount() - 1) {
                adapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }
    }
}
