/*
 * Shows stored messages in a pull-to-refresh list. onCreateView inflates the layout and binds the
 * four view fields through ButterKnife. init then reads every row from SqlUtil.dbHelper into
 * Message objects and attaches an adapter, and each pull rereads the table and swaps in a new
 * adapter. The empty-list text follows the messages field after each load, refresh and delete, and
 * the binding is released in onDestroyView.
 */
package com.garnevio.ses.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnevio.ses.R;
import com.garnevio.ses.adapter.MessageAdapter2;
import com.garnevio.ses.domain.report.Message;
import com.garnevio.ses.module.sql.SqlUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements MessageAdapter2.IonSlidingViewClickListener {

    Button btnMessageRefresh;
    Button btnMessageDelAll;
    XRecyclerView lvMessageList;
    TextView tvMessageNoData;

    Unbinder unbinder;
    MessageAdapter2 messageAdapter;
    List<Message> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // The kept Unbinder nulls the view fields in onDestroyView, so they must not be used after
        // the view is gone.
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
        unbinder.unbind();
    }

    /**
     * 初始化变量和布局
     */
    private void init() {
        // Any exception during setup is printed and swallowed, which can leave the list partly
        // configured.
        try {

            messages = getMessages();
            messageAdapter = new MessageAdapter2(messages, this);

            lvMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
            lvMessageList.setAdapter(messageAdapter);
            lvMessageList.setItemAnimator(new DefaultItemAnimator());
            // With load-more off, only pull-to-refresh reloads data; onLoadMore just ends the
            // indicator.
            lvMessageList.setLoadingMoreEnabled(false);

            lvMessageList.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh replaces both the list and the adapter instead of updating the old
                    // adapter, then stops the refresh spinner.
                    messages = getMessages();
                    messageAdapter = new MessageAdapter2(messages, MessageFragment.this);
                    lvMessageList.setAdapter(messageAdapter);
                    lvMessageList.refreshComplete();
                    setNodata();
                }

                @Override
                public void onLoadMore() {
                    lvMessageList.loadMoreComplete();
                }
            });

            setNodata();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<Message> getMessages() {


        List<Message> messages = new ArrayList<>();
        Cursor cursor = null;
        try {
            // With no database helper, an empty list comes back and setNodata shows the no-data
            // text.
            if (SqlUtil.dbHelper == null) {
                return messages;
            }
            cursor = SqlUtil.dbHelper.query();
            // Columns are read by name; an exception partway through is caught, so only the rows
            // read so far are returned.
            while (cursor.moveToNext()) {
                Message message = new Message();

                message.setId(cursor.getInt(cursor.getColumnIndex("id")));
                message.setMsgId(cursor.getString(cursor.getColumnIndex("mid")));
                message.setMsgauthor(cursor.getString(cursor.getColumnIndex("author")));
                message.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                message.setMsgcontent(cursor.getString(cursor.getColumnIndex("content")));
                message.setSendtime(cursor.getString(cursor.getColumnIndex("time")));

                messages.add(message);

            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The cursor is closed whether the loop finishes or throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return messages;
    }

    @Override
    public void onItemClick(View view, int postion) {

    }

    @Override
    public void onDeleteBtnCilck(View view, int postion) {
        // Only the empty-state text is updated here; this method changes neither messages nor the
        // database.
        setNodata();
    }


    /**
     * 无数据显示
     */
    private void setNodata() {
        // Posted: a swipe delete calls this before the adapter drops the row from messages.
        final TextView noData = tvMessageNoData;
        // The lambda reads the messages field when it runs, so after a refresh it checks the new
        // list.
        noData.post(() -> noData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE));
    }
}
