/*
 * Lists FourFreeBean service points. Each row shows type, name and a formatted distance, plus one
 * tag per distinct service id. Tag clicks and row clicks are reported through a single listener
 * that is static, so it is shared by every instance of this adapter. setData rebuilds the tag list
 * from the comma-separated service_id string each time a row is bound. It looks up each id's
 * display name in ConstantsP.POLUTION_TYPES_MAP and alternates between two tag layouts.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.KeyBean;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import ezy.ui.view.RoundButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FourfreeAdapter extends RecyclerArrayAdapter<FourFreeBean> {
    /**
     * Static field, so setting it from any adapter instance replaces it for all of them; both
     * click handlers call it without a null check, so it must be set before the user can tap a row
     * or tag.
     */
    private static OnMyItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Instance field but rebuilt at the start of every setData, so it only ever holds the service
     * ids of the row bound most recently.
     */
    private HashMap<String, String> serviceMap = new HashMap<>();//key=服务类型

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        onItemClickListener = listener;
    }

    public FourfreeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<FourFreeBean> {
        TextView tvName, tvDistance, tvType;
        LinearLayout llMain;
        ImageView ivLocation;
        RoundButton btnSewage, btnRubbish, btnOrder;
        TagFlowLayout mFlowLayout;//标签容器
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_four_free);

            tvName = $(R.id.tv_name);
            tvDistance = $(R.id.tv_distance);
            llMain = $(R.id.ll_main);
            tvType = $(R.id.tv_type);

            ivLocation = $(R.id.iv_location);

            btnSewage = $(R.id.btn_sewage);
            btnRubbish = $(R.id.btn_rubbish);
            btnOrder = $(R.id.btn_order);
            mFlowLayout = $(R.id.id_flowlayout);
        }


        @Override
        public void setData(FourFreeBean data) {
            super.setData(data);
            // A fresh map per bind keeps ids from the previous row out of this row's tags.
            serviceMap = new HashMap<>();
            // The tag adapter and the tag click listener both read this same list, so a click
            // position indexes the KeyBean that was drawn at that position.
            final List list = new ArrayList<>();
            data.getCenter();

            String gname = data.getGname();
            if (StringUtils.isStrEmpty(gname))
                gname = "未知";
            tvType.setText(gname);

            String name = data.getName();
            if (StringUtils.isStrEmpty(name))
                name = "未知";
            tvName.setText(name);

            String serviceId = data.getService_id();
            if (serviceId != null) {
                // Splitting "3,1,3" yields three parts; putting them into the map collapses the
                // duplicate, leaving two tags.
                String []_id = serviceId.split(",");
                if (_id != null && _id.length > 0) {
                    for (int i = 0; i < _id.length; i++) {
                        serviceMap.put(_id[i], "1");
                    }
                }

                if (serviceMap.size() > 0) {
                    // Tags follow HashMap key order, not the order the ids appear in service_id;
                    // an id with no entry in POLUTION_TYPES_MAP gets a null name.
                    for (String s : serviceMap.keySet()) {
                        list.add(new KeyBean(s, ConstantsP.POLUTION_TYPES_MAP.get(s)));
                    }
                }

                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // getAdapterPosition is read at click time, so it gives the row's current
                        // position rather than the position when it was bound.
                        onItemClickListener.onApplyClick(getAdapterPosition(), ((KeyBean)list.get(position)).getType());
                        return true;
                    }
                });

                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                mFlowLayout.setAdapter(new TagAdapter<KeyBean>(list)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, KeyBean s)
                    {
                        TextView tv;
                        // Position 0 uses the primary layout, position 1 the blue one, and so on
                        // alternately.
                        if ((position + 1) % 2 == 0) {
                            tv = (TextView) mInflater.inflate(R.layout.view_one_txt_view_blue,
                                    mFlowLayout, false);
                        } else {
                            tv = (TextView) mInflater.inflate(R.layout.view_one_txt_view_primary,
                                    mFlowLayout, false);
                        }
                        // A tag whose id has no name in the map shows empty text instead of null.
                        tv.setText(((KeyBean)list.get(position)).getName() != null ? ((KeyBean)list.get(position)).getName() : "");
                        return tv;
                    }
                });
            } else {
                // With no service_id the click listener is cleared and an adapter over the empty
                // list is set, so tags from a recycled row do not linger.
                mFlowLayout.setOnTagClickListener(null);
                mFlowLayout.setAdapter(new TagAdapter<KeyBean>(list)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, KeyBean s)
                    {
                        return null;
                    }
                });
            }

            // dis is parsed as metres; a value that does not parse is caught below and leaves
            // tvDistance unchanged, as does a null value.
            try {
                String distance = data.getDis();
                if (distance != null) {
                    double ddis = Double.parseDouble(distance);
                    double qKmDis = ddis / 1000;
                    // Only distances over 1 km switch to kilometres: "2500" gives 2.5 and shows
                    // 2.50千米, while "1000" gives exactly 1, so it shows 1000.00米.
                    if(qKmDis>1){
                        distance = new DecimalFormat("0.00").format(qKmDis)+"千米";
                    }else{
                        distance = new DecimalFormat("0.00").format(ddis)+"米";
                    }
                    tvDistance.setText(distance);
                }
            } catch (Exception e){

            }
            // A tap anywhere on the row body reports the row's current adapter position.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onLocationClickListener(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Callbacks for the two tap targets in a row; positions are adapter positions taken when the
     * tap happens.
     */
    public interface OnMyItemClickListener {

        /**
         * type is the getType value of the tapped tag's KeyBean.
         */
        void onApplyClick(int position, String type);

        /**
         * Invoked when the main row area is tapped.
         */
        void onLocationClickListener(int position);
    }
}
