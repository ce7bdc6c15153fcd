/*
 * Turns a list of NavMenu items into RoundButtons, one per item, each built from the
 * item_nav_menu_type layout. OnCreateViewHolder gives every row a MyViewHolder. Its setData writes
 * the menu's type name as the button text and puts an icon above that text, picked from the menu's
 * type code by getDrawable. The Context passed to the constructor is kept so the holder can load
 * those icons from resources. A click listener can be stored through setOnMyItemClickListener, in
 * a field shared by all instances.
 */
package com.garnevio.ses.adapter.jcj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.NavMenu;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import ezy.ui.view.RoundButton;

/**
 * 目前功能选择
 */
public class MenuBtnAdapter extends RecyclerArrayAdapter<NavMenu> {
    /**
     * The inner MyViewHolder is a non-static inner class, so it reads this field of its enclosing
     * adapter for every icon lookup.
     */
    Context mContext;

    public MenuBtnAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The viewType is ignored, so every row uses the same holder and layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<NavMenu> {
        RoundButton btType;

        public MyViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_nav_menu_type);
            btType = $(R.id.bt_type);
        }

        /**
         * 获取图标
         */
        private Drawable getDrawable(String code) {
            // A switch on a String calls hashCode on it, so a null code throws a
            // NullPointerException here. Any other code not listed falls to the default icon.
            Drawable drawable;
            switch (code) {
                case "current_news":
                    // 最新动态
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_current_news);
                    break;
                case "notices":
                    // 通知公告
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_notices);
                    break;
                case "credit":
                    // 赋分管理
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_credit_service);
                    break;
                case "elec_coupon":
                    // 收据电子化
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_elec_coupon);
                    break;
                case "water_traffic":
                    // 水上交通服务
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_water_traffic);
                    break;
                case "pollu_discharge":
                    // 含油污水接收服务
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_pollu_discharge);
                    break;
                case "pollu_receive":
                    // 船舶油污水申报
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_pollu_receive);
                    break;
                case "pollu_trans":
                    // 危废委托转移
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_pollu_trans);
                    break;
                case "pollu_manage":
                    // 生活污水接收服务
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_pollutant_manage);
                    break;
                case "env_volunteer":
                    // 环保志愿者
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_env_volunteer);
                    break;
                case "offer_advice":
                    // 提出建议或投诉
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_offer_advice);
                    break;
                case "antifouling_equip":
                    // 防污设备
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_antifouling_equip);
                    break;
                // zeroapply reuses the pollu_receive icon, and equipment_gps below reuses the
                // pollu_discharge icon, so several codes can show the same picture.
                case "zeroapply":
                    // 零申报
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_pollu_receive);
                    break;
                case "equipment_gps":
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_pollu_discharge);
                    break;
                // The default icon is the same one antifouling_equip uses, so an unknown code, for
                // example an empty string, looks like that menu.
                default:
                    // 默认图片
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_m_antifouling_equip);
                    break;
            }
            return drawable;
        }


        @Override
        public void setData(NavMenu menu) {
            super.setData(menu);

            String typeName = menu.getTypeName();
            // A type name that StringUtils reports as empty is replaced by 未知 before it is shown.
            typeName = StringUtils.isStrEmpty(typeName) ? "未知" : typeName;
            btType.setText(typeName);

            Drawable drawable = getDrawable(menu.getType());

            // setCompoundDrawables draws the drawable within its current bounds, so the bounds
            // must be set first. Here they span from 0,0 to the drawable's minimum width and
            // height; without this the icon could have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The second argument is the top slot, which places the icon above the button text.
            btType.setCompoundDrawables(null, drawable, null, null);

        }
    }

    /**
     * Being static, this one field is shared by every MenuBtnAdapter, so a listener set on one
     * instance replaces the listener held for all others.
     */
    private static OnMyItemClickListener onItemClickListener;

    public interface OnMyItemClickListener {
        void onMyclick(View view, int position);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }
}
