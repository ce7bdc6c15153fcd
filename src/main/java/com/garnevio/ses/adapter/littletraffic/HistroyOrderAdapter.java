/*
 * Renders voyage orders as cards and routes the card buttons back to a caller-supplied listener.
 * setData picks a status icon, fills the route, ship and time fields with 暂无 or blank for missing
 * values, and shows the travel date as month, day and weekday through getWeekOfDate. The bottom
 * bar with change and cancel is shown for status 1003 and hidden for 1006 and 1000. It is also
 * hidden when a same-day sailing is less than 15 minutes away or has passed. Each click passes the
 * holder's adapter position, so setOnMyClickListener must be called before any card can be tapped.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.HistoryOrder;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HistroyOrderAdapter extends RecyclerArrayAdapter<HistoryOrder> {
    /**
     * Held per adapter instance.
     */
    private OnMyItemClickListener onItemClickListener;

    public HistroyOrderAdapter(Context context) {
        super(context);
    }

    /**
     * 点击事件回调接口
     */
    public interface OnMyItemClickListener {
        void onOrderChangeListener(int pos);

        void onOrderCancelListener(int pos);

        void getAllPartnerListener(int pos);

        void onGenerateCodeListener(int pos);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Replaces any earlier listener; the one set here serves every card of this adapter.
     */
    public void setOnMyClickListener(OnMyItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class MyViewHolder extends BaseViewHolder<HistoryOrder> {


        ImageView ivGenerateCode = $(R.id.iv_generate_code);
        ImageView imgOrderState = $(R.id.img_order_state);
        TextView tvVoyage = $(R.id.tv_voyage);
        TextView tvVoyageTime = $(R.id.tv_voyage_time);
        TextView tvVoyageShip = $(R.id.tv_voyage_ship);
        TextView tvVoyageStart = $(R.id.tv_voyage_start);
        TextView tvVoyageStarttime = $(R.id.tv_voyage_starttime);
        TextView tvVoyageDestination = $(R.id.tv_voyage_destination);
        TextView tvVoyageEndtime = $(R.id.tv_voyage_endtime);
        LinearLayout linChangeOrder = $(R.id.lin_change_order);
        LinearLayout linCancelOrder = $(R.id.lin_cancel_order);
        LinearLayout linHistoryorderUser = $(R.id.lin_historyorder_user);
        LinearLayout linBottom = $(R.id.lin_bottom);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_voyage_historyorder);
        }

        @Override
        public void setData(HistoryOrder data) {
            super.setData(data);
            String voyage_status = data.getVoyage_status();
            // Only these three status codes change the icon and the bottom bar; any other value
            // leaves both as they were.
            if ("1003".equals(voyage_status)) {
                imgOrderState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_order_ing));
                linBottom.setVisibility(View.VISIBLE);
            }
            if ("1006".equals(voyage_status)) {
                imgOrderState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_order_complete));
                linBottom.setVisibility(View.GONE);
            }
            if ("1000".equals(voyage_status)) {
                imgOrderState.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_order_cancel));
                linBottom.setVisibility(View.GONE);
            }


            // Harbour location, ship name and places fall back to 暂无 when empty, while the times
            // fall back to blank.
            String harbour_location = data.getHarbour_location();
            if (StringUtils.isStrEmpty(harbour_location)) {
                harbour_location = "暂无";
            }
            tvVoyage.setText(harbour_location);
            String voyage_number = data.getVoyage_number();

            // Assumes voyage_number starts with a yyyyMMdd date. A null value or one shorter than
            // 8 characters gives an empty date, which the check below turns into the placeholder.
            String voyage_date = voyage_number != null && voyage_number.length() >= 8 ? voyage_number.substring(0, 8) : "";
            if (StringUtils.isStrEmpty(voyage_date)) {
                voyage_date = "暂无";
            }
            SimpleDateFormat spdf = new SimpleDateFormat("yyyyMMdd");
            try {
                // Order type 2 takes its date from plan_time in yyyy-MM-dd form, reformats it to
                // yyyyMMdd and parses it back to a Date; other orders parse the date from the
                // voyage number. A placeholder date or a malformed plan_time throws
                // ParseException, which is caught, so the time text is left unchanged.
                if ("2".equals(data.getOrder_type())) {
                    SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd");
                    String planTime = spdf.format(formatFrom.parse(data.getPlan_time()));
                    tvVoyageTime.setText(getWeekOfDate(spdf.parse(planTime)));
                } else {
                    tvVoyageTime.setText(getWeekOfDate(spdf.parse(voyage_date)));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            String boat_name = data.getBoat_name();
            if (StringUtils.isStrEmpty(boat_name)) {

                boat_name = "暂无";
            }
            tvVoyageShip.setText(boat_name);
            String upper_place = data.getUpper_place();
            if (StringUtils.isStrEmpty(upper_place)) {
                upper_place = "暂无";
            }
            tvVoyageStart.setText(upper_place);
            String sailing_time = data.getSailing_time();

            //当天班次开船前15分钟内或已开船，不显示退票，改签
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // The cut-off check runs only when the voyage date equals today's date in yyyyMMdd
            // form. Even orders of type 2 are compared here by voyage number, not by plan_time.
            String ymd = sdf.format(new Date());
            if (voyage_date.equals(ymd)) {
                String sailingtime = sailing_time == null ? "" : sailing_time.length() >= 16 ? sailing_time.substring(11, 16) : sailing_time;
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
                Date date = null;
                Date now = null;

                try {
                    date = df.parse(sailingtime);
                    now = df.parse(df.format(new Date()));
                    // Both times are parsed as HH:mm only, so they share one base day and compare
                    // by time of day. Example: a sailing at 10:00 gives a cut-off of 09:45. At
                    // 09:50 now is later, so the bar is hidden; at 09:30 it stays as set above.
                    long l = new Date(date.getTime() - (15 * 1000 * 60)).getTime();
                    if (l < now.getTime()) {
                        linBottom.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // Values of at least 16 characters are taken as full timestamps, and the HH:mm part at
            // indices 11 to 16 is kept. Shorter values are shown as they are.
            if (sailing_time != null && sailing_time.length() >= 16) {
                sailing_time = sailing_time.substring(11, 16);
            }
            if (StringUtils.isStrEmpty(sailing_time)) {
                sailing_time = "";
            }

            tvVoyageStarttime.setText(sailing_time);

            String down_place = data.getDown_place();
            if (StringUtils.isStrEmpty(down_place)) {
                down_place = "暂无";
            }
            tvVoyageDestination.setText(down_place);
            String departure_time = data.getDeparture_time();
            if (StringUtils.isStrEmpty(departure_time)) {
                departure_time = "";
            }
            tvVoyageEndtime.setText(departure_time);
            // Listeners are set anew on every bind, and each click reads getAdapterPosition when
            // it happens, not the position at bind time.
            linChangeOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onOrderChangeListener(getAdapterPosition());
                }
            });
            linCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onOrderCancelListener(getAdapterPosition());
                }
            });
            linHistoryorderUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.getAllPartnerListener(getAdapterPosition());
                }
            });
            ivGenerateCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onGenerateCodeListener(getAdapterPosition());
                }
            });
        }

    }

    /**
     * 根据一个日期，返回"MM月dd日  周几"格式的字符串
     */
    public static String getWeekOfDate(Date sdate) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四",
                "周五", "周六"};
        // Calendar numbers DAY_OF_WEEK from 1 for Sunday to 7 for Saturday, so subtracting 1
        // indexes weekDays directly; a Monday gives index 1 and 周一.
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdate);
        //一周的第几天
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        // The date is formatted as yyyy-MM-dd and split on hyphens to take the month and day. The
        // result is the month with 月, the day with 日, two spaces, then the weekday name.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String s = sf.format(sdate);
        String[] split = s.split("-");
        s = split[1] + "月" + split[2] + "日";
        return s + "  " + weekDays[w];
    }

}
