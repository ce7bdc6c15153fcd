/*
 * Shows Message records in swipeable rows whose delete button removes the message from the list
 * and, through SqlUtil.dbHelper, from the database. The adapter listens to every row's
 * SlidingButtonView and keeps in mMenu the one row whose menu is open. Touching another row, or
 * tapping content while a menu is open, closes that menu instead of acting. Taps on content and on
 * delete are passed to an IonSlidingViewClickListener, which the public constructor gets by
 * casting the Context.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.Message;
import com.garnevio.ses.module.sql.SqlUtil;
import com.garnevio.ses.utils.ScreenUtils;
import com.garnevio.ses.view.SlidingButtonView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * Output pattern for send times that contain "gmt"; other times are shown unchanged.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private List<Message> list;
    Context context;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;

    /**
     * The single open sliding row, or null when none is open; menuIsOpen and closeMenu both depend
     * on it.
     */
    private SlidingButtonView mMenu = null;

    public MessageAdapter(List<Message> list, Context context) {
        this.list = list;
        this.context = context;
        // The Context must implement IonSlidingViewClickListener, or this cast throws
        // ClassCastException.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
    }

    /** For a listener that is not the Context: MessageAdapter2 sets the context when it makes the rows. */
    MessageAdapter(List<Message> list, IonSlidingViewClickListener listener) {
        this.list = list;
        mIDeleteBtnClickListener = listener;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);

        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, final int position) {

        // Makes the content part exactly one screen wide, however wide the row itself is.
        holder.layout_content.getLayoutParams().width = ScreenUtils.getScreenWidth(context);

        final Message message = list.get(position);
        //拿到绑定事件的组件
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any menu is open only closes that menu; the item click is reported
                // only when none is open.
                if (menuIsOpen()) {
                    closeMenu();//关闭菜单
                } else {
                    // The layout position is read at tap time instead of the bound position,
                    // because notifyItemRemoved does not rebind the rows below, so their bound
                    // positions go stale after a deletion.
                    int n = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onItemClick(v, n);
                }
            }
        });
        holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = holder.getLayoutPosition();
                    // Order matters: the menu is closed first, the listener is told while the
                    // message is still in the list, then the database row is deleted by id and
                    // finally the item leaves the list. An exception stops the remaining steps and
                    // is only printed.
                    closeMenu();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);
                    SqlUtil.dbHelper.delete(message.getId());
                    removeData(n);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        holder.position = position;

        holder.tvMessageTitle.setText(message.getTitle());
        holder.tvMessageAuthor.setText(message.getMsgauthor());
        holder.tvMessageContent.setText(message.getMsgcontent());

        try {
            // The check ignores case: a send time containing "gmt" is parsed with Date.parse and
            // reformatted, and anything else is shown as received. A parse failure hides the time
            // view.
            if (message.getSendtime().toLowerCase().indexOf("gmt") < 0) {
                holder.tvMessageTime.setText(message.getSendtime());
            } else {
                holder.tvMessageTime.setText(sdf.format(Date.parse(message.getSendtime())));
            }
        } catch (Exception ex) {
            holder.tvMessageTime.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only notifies the RecyclerView; the caller must already have put the message into the list
     * at that position.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * The position must lie within the list; every later row shifts up by one.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 菜单打开
     *
     * @param view
     */
    @Override
    public void onMenuIsOpen(View view) {
        // Called by a row when its menu opens; the cast expects the reporting view to be a
        // SlidingButtonView.
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 按下或移动菜单关闭
     *
     * @param slidingButtonView
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Closes the open menu only when the touch lands on a different row, so moving within the
        // open row leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 删除和监听监口
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }


    /**
     * Needs an open menu, because with mMenu null the first line throws; the content tap checks
     * menuIsOpen before calling this.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }


    class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int position;

        TextView tvMessageTitle;
        TextView tvMessageAuthor;
        TextView tvMessageContent;
        TextView tvMessageTime;

        public TextView btn_Delete;
        public ViewGroup layout_content;
        public View textView;

        /**
         * The item layout's root must be a SlidingButtonView, since the constructor casts itemView
         * to it and registers this adapter for its open and touch events.
         */
        public MessageHolder(View itemView) {
            super(itemView);
            tvMessageTitle = (TextView) itemView.findViewById(R.id.tv_message_title);
            tvMessageAuthor = (TextView) itemView.findViewById(R.id.tv_message_author);
            tvMessageContent = (TextView) itemView.findViewById(R.id.tv_message_content);
            tvMessageTime = (TextView) itemView.findViewById(R.id.tv_message_time);

            btn_Delete = (TextView) itemView.findViewById(R.id.tv_delete);
            textView = itemView.findViewById(R.id.text);
            layout_content = (ViewGroup) itemView.findViewById(R.id.layout_content);
            ((SlidingButtonView) itemView).setSlidingButtonListener(MessageAdapter.this);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }
}
