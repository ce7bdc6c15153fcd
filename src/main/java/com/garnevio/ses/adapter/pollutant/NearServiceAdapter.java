/*
 * Shows a list of nearby-point groups. Each row splits its FourFreeBean entries between two
 * panels, llReceive and llSan, by the text of their point type, and two buttons switch which panel
 * is visible. The constructor caches the tab drawables and colours that both button handlers
 * reuse. Each entry becomes a OneNearView whose location click is forwarded to one static
 * OnMyItemClickListener. setData clears and refills both panels on every bind, so recycled holders
 * do not keep old entries.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.pollutant.ListNearBean;
import com.garnevio.ses.ui.OneNearView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;

public class NearServiceAdapter extends RecyclerArrayAdapter<ListNearBean> {
    private Context mContext;
    /**
     * Static, so a setter call on any instance replaces the listener for every NearServiceAdapter;
     * the handlers read it at click time, not at bind time.
     */
    private static OnMyItemClickListener onItemClickListener;
    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public interface OnMyItemClickListener{
        public void onLocationClickListener(FourFreeBean bean);
    }
    private HashMap<String,String> serviceMap=new HashMap<>();

    /**
     * The context must be a NavActivity, because setData casts mContext to it when it builds each
     * OneNearView.
     */
    public NearServiceAdapter(Context context){
        super(context);
        mContext=context;
        Resources res= mContext.getResources();
        bg_title2 = res.getDrawable(R.drawable.bg_tab_title2);
        bg_title = res.getDrawable(R.drawable.bg_tab_title);
        black_60 = res.getColor(R.color.black_alpha_60);
        black_50 = res.getColor(R.color.black_50);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }


    public class MyViewHolder extends  BaseViewHolder<ListNearBean> {
        Button btReceive = $(R.id.bt_receive);
        Button btSan = $(R.id.bt_san);
        LinearLayout llTab = $(R.id.ll_tab);
        LinearLayout llReceive = $(R.id.ll_receive);
        LinearLayout llSan = $(R.id.ll_san);


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_near_point);
        }

        @Override
        public void setData(ListNearBean listNearBean) {
            super.setData(listNearBean);

            if(listNearBean != null){
                List<FourFreeBean> list = listNearBean.getList();
                // Without these two clears, a recycled holder would keep the OneNearViews of the
                // bean it showed before and display them alongside the new ones.
                llReceive.removeAllViews();
                llSan.removeAllViews();
                if(list != null && list.size() > 0){
                    // Views are appended on every call, after llReceive and llSan are cleared
                    // above.
                    for(int i=0; i < list.size(); i++){
                        final FourFreeBean fourFreeBean = list.get(i);
                        // Entries with a null point type are skipped and appear in neither panel.
                        if(fourFreeBean.getPoint_type() != null) {
                            OneNearView oneNearView = new OneNearView((NavActivity) mContext,fourFreeBean,i);
                            oneNearView.onLocationClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onItemClickListener.onLocationClickListener(fourFreeBean);
                                }
                            });
                            // The receive check runs first, so a type containing both marker
                            // strings lands in llReceive. A type containing neither still builds a
                            // OneNearView, but that view is never added.
                            if(fourFreeBean.getPoint_type().contains("船舶接收")){
                                llReceive.addView(oneNearView);
                            }else if(fourFreeBean.getPoint_type().contains("自主排放")){
                                llSan.addView(oneNearView);
                            }
                        }
                    }
                }

                // The two handlers mirror each other: the tapped button takes bg_title and
                // black_50 and shows its panel, while the other takes bg_title2 and black_60 and
                // its panel is gone. Which panel shows before any tap is left to the layout.
                btReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        btReceive.setBackground(bg_title);
                        btReceive.setTextColor(black_50);
                        llReceive.setVisibility(View.VISIBLE);

                        btSan.setBackground(bg_title2);
                        btSan.setTextColor(black_60);
                        llSan.setVisibility(View.GONE);
                    }
                });
                btSan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btSan.setBackground(bg_title);
                        btSan.setTextColor(black_50);
                        llReceive.setVisibility(View.GONE);

                        btReceive.setBackground(bg_title2);
                        btReceive.setTextColor(black_60);
                        llSan.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
Drawable bg_title,bg_title2;
    int black_50,black_60;
}
