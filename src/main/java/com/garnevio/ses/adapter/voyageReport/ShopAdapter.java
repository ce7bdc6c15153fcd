/*
 * Binds ShopBean records to shop rows showing the name with an optional nickname, address,
 * distance, description, a fixed five-star rating and phone and route buttons. The phone button is
 * shown only when there is a usable number. Taps on the phone, route, row body and location icon
 * each send the row's adapter position to the adapter's OnMyItemClickListener through their own
 * callback, and the implementer finds the shop from that position.
 */
package com.garnevio.ses.adapter.voyageReport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.voyageReport.ShopBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;

public class ShopAdapter extends RecyclerArrayAdapter<ShopBean> {
    /**
     * Held per adapter instance. It must be set before any row click, because the
     * handlers call it without a null check.
     */
    private OnMyItemClickListener onItemClickListener;

    public ShopAdapter(Context context) {
        super(context);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener){
        onItemClickListener=listener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Views are looked up in field initializers, which run after the super constructor has
     * inflated item_shop.
     */
    public  class MyViewHolder extends BaseViewHolder<ShopBean>{

        TextView tvShopName=(TextView)$(R.id.tv_shop_name);//门店名字
        LinearLayout ll_main=(LinearLayout)$(R.id.ll_main);
        TextView tvDistance=(TextView)$(R.id.tv_distance);//距离你
        TextView tvAddress=(TextView)$(R.id.tv_address);//地址
        TextView tvMark=(TextView)$(R.id.tv_mark);//门店描述
        TextView tvStar=(TextView)$(R.id.tv_star);//商店星级
        me.zhanghai.android.materialratingbar.MaterialRatingBar ratingBar=(me.zhanghai.android.materialratingbar.MaterialRatingBar)$(R.id.ratingBar);
        Button bt_phone=(Button)$(R.id.bt_phone);//联系电话
        Button bt_route=(Button)$(R.id.bt_route);//路线规划
        ImageView ivPic;//门店照片

        ImageView ivLocation=(ImageView)$(R.id.iv_location);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop);
        }

        @Override
        public void setData(ShopBean resultsBean) {
            super.setData(resultsBean);

            String nickName=resultsBean.getNick_name();
            // A nickname is wrapped in parentheses and appended to the shop name. For example,
            // shop "A" with nickname "B" shows "A(B)", while an empty nickname leaves just "A".
            if(StringUtils.isStrEmpty(nickName)){
                nickName="";
            }else{
                nickName="("+nickName+")";
            }

            String shopName=resultsBean.getShop_name();
            if(StringUtils.isStrEmpty(shopName)){
                shopName="";
            }

            if(StringUtils.isStrEmpty(nickName)){
                nickName="";
            }

            String address=resultsBean.getAddress();
            if(StringUtils.isStrEmpty(address))address="";
            tvAddress.setText(address);

            // getDistance returns a boxed Double, so null means no distance is known, and
            // tvDistance is then left as it was.
            Double distanceValue=resultsBean.getDistance();
            if(distanceValue!=null){
                String distanceShopValue;

                // The value is treated as metres. Above 1000 it is shown in km with two decimals,
                // e.g. 2345.6 gives "2.35KM"; 1000 or less stays in metres, e.g. 850 gives
                // "850.00M" and exactly 1000 gives "1000.00M".
                if(distanceValue/1000>1){
                    distanceShopValue=new DecimalFormat("0.00").format((distanceValue/1000))+"KM";
                }else {
                    distanceShopValue=new DecimalFormat("0.00").format(distanceValue)+"M";
                }

                tvDistance.setText(distanceShopValue);
            }

            tvShopName.setText(shopName+nickName);


            // Every shop gets a rating of 5.0, whatever its data.
            ratingBar.setRating(5.0f);

            String shopcMark=resultsBean.getShopmark();
            if(StringUtils.isStrEmpty(shopcMark)){
                // An empty description shows a fixed placeholder text.
                shopcMark="暂无";
            }
            tvMark.setText(shopcMark);

            String phone =resultsBean.getTel();
            // Both an empty value and the literal text "null" count as no number and hide the
            // button.
            if(StringUtils.isStrNotEmpty(phone)&&!"null".equals(phone)){
                //有号码
                bt_phone.setVisibility(View.VISIBLE);
            }else {
                bt_phone.setVisibility(View.GONE);
            }

            // Like the other three handlers, this one is created again on each bind and reads
            // getAdapterPosition only when tapped.
            bt_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //电话点击
                    onItemClickListener.onTelClickListener(getAdapterPosition());
                }
            });

            bt_route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onRouteClickListener(getAdapterPosition());
                }
            });

            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //点击主体
                    onItemClickListener.onDetailClickListener(getAdapterPosition());
                }
            });

            ivLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onLocationClickListener(getAdapterPosition());
                }
            });
        }
    }
    private DecimalFormat decimalFormat = new DecimalFormat
            ("0.0");//保留一位小数

    /**
     * Four callbacks, one for each clickable part of the row; each receives only the adapter
     * position.
     */
    public interface OnMyItemClickListener{

        //电话点击
        void onTelClickListener(int position);

        //路线规划
        void onRouteClickListener(int position);

        //查看详情
        void onDetailClickListener(int position);

        //查看在地图上的位置
        void onLocationClickListener(int position);
    }

}
