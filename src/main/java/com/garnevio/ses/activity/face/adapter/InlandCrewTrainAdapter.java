/*
 * Creates rows of the item_inland_crewtrain layout for a list of InlandCrewTrainBean items held by
 * the base RecyclerArrayAdapter. MyViewHolder finds five text views once, for name, crew,
 * training, issue and expiry. setData passes the item to the base holder without writing to those
 * views, so they keep the text the layout gives them.
 */
package com.garnevio.ses.activity.face.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InlandCrewTrainBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 内陆船舶的船员培训列表的adapter
 */

public class InlandCrewTrainAdapter extends RecyclerArrayAdapter<InlandCrewTrainBean> {

    public InlandCrewTrainAdapter(Context context) {
        super(context);
    }

    public InlandCrewTrainAdapter(Context context, InlandCrewTrainBean[] objects) {
        super(context, objects);
    }

    public InlandCrewTrainAdapter(Context context, List<InlandCrewTrainBean> objects) {
        super(context, objects);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<InlandCrewTrainBean> {
        TextView tvInlandNameVaule;
        TextView tvCrewVaule;
        TextView tvTrainVaule;
        TextView tvIssurVaule;
        TextView tvExpiryVaule;

        /**
         * Each view is looked up once here, when the holder is created, rather than on every bind.
         */
        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_inland_crewtrain);
            tvInlandNameVaule = $(R.id.tv_inland_name_vaule);
            tvCrewVaule = $(R.id.tv_crew_vaule);
            tvTrainVaule = $(R.id.tv_train_vaule);
            tvIssurVaule = $(R.id.tv_issur_vaule);
            tvExpiryVaule = $(R.id.tv_expiry_vaule);
        }

        public void setData(final InlandCrewTrainBean data) {
            // This hands the item to the base holder's setData and sets no text of its own.
            super.setData(data);

        }
    }
}
