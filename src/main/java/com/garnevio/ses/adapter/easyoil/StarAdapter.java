/*
 * Lists ratings, each row showing a star bar, a masked reviewer label and the review time. setData
 * rounds the star value to one decimal. It builds the label from realname and connect_name,
 * replacing most characters with asterisks, and then sets the time.
 */
package com.garnevio.ses.adapter.easyoil;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.StarBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 星级评分列表
 */

public class StarAdapter extends RecyclerArrayAdapter<StarBean> {

    public StarAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<StarBean> {

        MaterialRatingBar ratingBar= (MaterialRatingBar) $(R.id.mb_ratingBar);
        TextView tvUser= (TextView) $(R.id.tv_user);
        TextView tv_time= (TextView) $(R.id.tv_time);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_star_item);
        }

        @Override
        public void setData(StarBean data) {
            super.setData(data);
            Double star = data.getStar();
            String starstr;
            // A missing score shows as five stars.
            if (star == null) {
                starstr = "5";
            } else {
                starstr = star + "";
            }
            try {
                float starf=Float.parseFloat(starstr);
                // Locale.US keeps the decimal separator a dot, so the Double.parseDouble below can
                // read the result; 3.76 becomes 3.8.
                DecimalFormat df   =new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                starstr=df.format(starf);
            } catch (Exception e) {}

            try {
                double sdb=Double.parseDouble(starstr);
                // If parsing fails, the bar keeps whatever rating it already had.
                ratingBar.setRating((float)sdb);
            } catch (Exception e) {
            }
            String name = data.getRealname();
            String username="";
            if(name!=null){
                int length = name.length();
                // Longer than two characters gives the first character, an asterisk, then the
                // second-to-last character, so abcd becomes a*c. Two characters give the first
                // plus an asterisk, one or zero are shown as is, and null gives an empty name.
                if(length>2){
                    username=name.substring(0,1)+"*"+name.substring(length-2,length-1);
                }else if(length==2){
                    name=name.substring(0,1)+"*";
                    username=name;
                }else{
                    username=name;
                }
            }
            String connect_name = data.getConnect_name();
            int length = connect_name == null ? 0 : connect_name.length();
            // Only a connect_name longer than three characters is appended in brackets. Over ten
            // characters keeps the first three and the characters at length-3 and length-2 around
            // four asterisks, so abcdefghijk gives abc****ij. Four to ten characters keeps the
            // first three followed by six asterisks.
            if(connect_name!=null&&connect_name.length()>3){
                if(length>10){
                    username=username+"("+connect_name.substring(0,3)+"****"+connect_name.substring(length-3,length-1)+")";
                }else{
                    username=username+"("+connect_name.substring(0,3)+"******)";
                }
            }
            tvUser.setText(username);
            String str_time = data.getCreate_time();
            if (StringUtils.isStrEmpty(str_time)) { str_time = ""; }
            tv_time.setText(str_time);
        }
    }
}
