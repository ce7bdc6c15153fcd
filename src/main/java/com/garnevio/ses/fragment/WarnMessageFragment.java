/*
 * Shows a paged list of warning entries with pull-to-refresh and load-more. onCreateView binds the
 * views and runs init, which wires the list's loading listener and requests the first page. Both
 * listener actions wait 500 ms, adjust the shared page counter curindex and call getWarn. getWarn
 * shows a loading dialog and fetches that page through WarnBuss. Its callback either replaces the
 * adapter (refresh) or appends to it (load more), and it toggles the no-data label.
 */
package com.garnevio.ses.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnevio.ses.R;
import com.garnevio.ses.adapter.WarnEntityAdapter;
import com.garnevio.ses.domain.WarnEntity;
import com.garnevio.ses.module.net.WarnBuss;
import com.garnevio.ses.module.popup.LoadingNormalDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WarnMessageFragment extends Fragment {


    private Unbinder unbinder;
    @BindView(R.id.lv_message_list)
    XRecyclerView lvMessageList;
    @BindView(R.id.tv_message_no_data)
    TextView tvMessageNoData;
    /**
     * Page number sent to WarnBuss. It starts at 1, is reset to 1 on refresh and goes up by one on
     * each load-more. For example, the first load uses 1, two load-mores use 2 and 3, and a
     * refresh goes back to 1.
     */
    int curindex = 1;
    /**
     * A new adapter is created on each non-append load that returns data; load-more appends into
     * the current instance.
     */
    WarnEntityAdapter warnEntityAdapter;
    LoadingNormalDialog loadingNormalDialog;

    public WarnMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warn_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the pending Handler runnables test for before touching the
        // list.
        unbinder.unbind();
    }

    private void init() {
        loadingNormalDialog = new LoadingNormalDialog(getContext());
        lvMessageList.setItemAnimator(new DefaultItemAnimator());
        lvMessageList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The runnable may run after onDestroyView has unbound the views, hence the null
                // check on lvMessageList.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (lvMessageList == null) return;
                        curindex = 1;
                        getWarn(false);
                        lvMessageList.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (lvMessageList == null) return;
                        // The counter moves before the request so that getWarn fetches the next
                        // page.
                        curindex++;
                        getWarn(true);
                        lvMessageList.loadMoreComplete();
                    }
                }, 500);

            }
        });
        getWarn(false);
    }

    /**
     * add is true for load-more: data is appended and an empty page ends paging. When add is false
     * the list is replaced, and an empty result shows the no-data label.
     */
    private void getWarn(final boolean add) {
        try {
            loadingNormalDialog.show();
            new WarnBuss(new WarnBuss.CallBackListener<WarnEntity>() {
                @Override
                public void callbacl(List<WarnEntity> list) {
                    try {
                        if (list != null && list.size() > 0) {
                            setNodata(false);
                            if (add) {
                                warnEntityAdapter.addData(list);
                                warnEntityAdapter.notifyDataSetChanged();
                            } else {
                                // A fresh adapter and layout manager replace whatever the list
                                // showed before.
                                warnEntityAdapter = new WarnEntityAdapter(list, getContext());
                                lvMessageList.setAdapter(warnEntityAdapter);
                                lvMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
                            }
                        } else {
                            List<WarnEntity> listt = new ArrayList<>();
                            if (add) {
                                // An empty page during load-more tells the list there is nothing
                                // further to load. setNodata(!add) then hides the label, since
                                // earlier pages are still shown. On an empty refresh the label
                                // appears and the previous adapter is left in place.
                                lvMessageList.setNoMore(true);
                            }
                            setNodata(!add);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This sits after the try/catch, so the dialog is dismissed even when handling
                    // the list throws.
                    loadingNormalDialog.dismiss();
                }
            }).getData(WarnEntity.class, curindex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setNodata(boolean flag) {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        tvMessageNoData.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
