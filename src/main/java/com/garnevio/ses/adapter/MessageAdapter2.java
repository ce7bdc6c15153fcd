package com.garnevio.ses.adapter;

import android.view.ViewGroup;

import com.garnevio.ses.domain.report.Message;

import java.util.List;

/**
 * MessageAdapter for a listener that is not the Context (MessageFragment): the rows of the local
 * messages, swipe to delete; the context is the list's own.
 */
public class MessageAdapter2 extends MessageAdapter {

    public MessageAdapter2(List<Message> list, IonSlidingViewClickListener listener) {
        super(list, listener);
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the RecyclerView on every holder creation, before the superclass builds the
        // holder.
        context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }
}
