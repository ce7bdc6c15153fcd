/*
 * Lists bookable voyages as cards showing route, ship, seats, company phone and times. Phone,
 * booking and choose-for-change taps go to a listener as adapter positions. Rows for 扬州市 or the
 * location 靖江 show no start time and a fixed on-call hours text instead of seat counts. A 扬州市
 * voyage dated today is hidden outside 09:00 to 23:00. Items flagged for update hide the booking
 * area and make the whole card the tap target. setOnMyClickListener must be called before any tap.
 */
package com.garnevio.ses.adapter.littletraffic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.littletraffic.Voyage;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LittleTrafficAdapter extends RecyclerArrayAdapter<Voyage> {
    /**
     * Held per adapter instance.
     */
    private OnMyItemClickListener onItemClickListener;

    public LittleTrafficAdapter(Context context) {
        super(context);
    }

    /**
     * 点击事件回调接口
     */
    public interface OnMyItemClickListener {
        void onClickImgPhone(int pos);

        void onOrderListener(int pos);

        void onChooseforChangeListener(int pos);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setOnMyClickListener(OnMyItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class MyViewHolder extends BaseViewHolder<Voyage> {
        RelativeLayout relItemVoyage = $(R.id.rel_item_voyage);
        TextView tvVoyage = $(R.id.tv_voyage);
        TextView tvVoyageSeat = $(R.id.tv_voyage_seat);
        TextView tvCompanyMobile = $(R.id.tv_company_mobile);
        TextView tvVoyageAppointment = $(R.id.tv_voyage_appointment);
        TextView tvVoyageShip = $(R.id.tv_voyage_ship);
        TextView tvVoyageStart = $(R.id.tv_voyage_start);
        TextView tvVoyageStarttime = $(R.id.tv_voyage_starttime);
        TextView tvVia = $(R.id.tv_via);
        TextView tvViaLocation = $(R.id.tv_via_location);
        TextView tvVoyageDestination = $(R.id.tv_voyage_destination);
        TextView tvVoyageEndtime = $(R.id.tv_voyage_endtime);
        LinearLayout linOrderVisible = $(R.id.lin_order_visible);
        ImageView imgPhone = $(R.id.img_phone);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_voyage);
        }

        @Override
        public void setData(Voyage data) {
            super.setData(data);
            String harbour_location = data.getHarbour_location();
            if (StringUtils.isStrEmpty(harbour_location)) {
                harbour_location = "";
            }
            tvVoyage.setText(harbour_location);
            // Free seats are the total minus num; for example, 20 total and 5 taken gives 共20位
            // 可订15位. The harbour rules below may replace this text.
            String voyageSeat = "共" + data.getTotal_number() + "位 可订" + (data.getTotal_number() - data.getNum()) + "位";
            tvVoyageSeat.setText(voyageSeat);
            tvCompanyMobile.setText(data.getMobile());
            String boat_name = data.getShip_name();
            if (StringUtils.isStrEmpty(boat_name)) {
                boat_name = "";
            }
            tvVoyageShip.setText(boat_name);
            String upper_place = data.getUpper_place();
            if (StringUtils.isStrEmpty(upper_place)) {
                upper_place = "";
            }
            tvVoyageStart.setText(upper_place);
            String sailing_time = data.getSailing_time();
            if (StringUtils.isStrEmpty(sailing_time)) {
                sailing_time = "";
            }

            //扬州特殊处理
            if ("扬州市".equals(data.getHarbour()) || "靖江".equals(data.getHarbour_location())) { //特殊处理，几点到几点随叫随到
                tvVoyageStarttime.setText("");
            } else {
                tvVoyageStarttime.setText(sailing_time);
                linOrderVisible.setVisibility(View.VISIBLE);
            }


            //经停
            String via_location = data.getVia_location();
            // The 途经 label appears only with a via location, and both texts are cleared otherwise
            // so a reused card shows no stale stop.
            if (!StringUtils.isStrEmpty(via_location)) {
                tvVia.setText("途经");
                tvViaLocation.setText(via_location);
            } else {
                tvVia.setText("");
                tvViaLocation.setText("");
            }

            String down_place = data.getDown_place();
            if (StringUtils.isStrEmpty(down_place)) {
                down_place = "";
            }
            tvVoyageDestination.setText(down_place);
            String departure_time = data.getDeparture_time();
            if (StringUtils.isStrEmpty(departure_time)) {
                departure_time = "";
            }
            tvVoyageEndtime.setText(departure_time);

            //扬州特殊处理
            if ("扬州市".equals(data.getHarbour())) {
                tvVoyageSeat.setText("早9:00至17:00  随叫随到");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String ymd = sdf.format(new Date());
                // Assumes voyage_number starts with yyyyMMdd; a null value or one shorter than 8
                // characters gives an empty date, which is not today.
                String voyage_number = data.getVoyage_number();
                String voyageDate = voyage_number != null && voyage_number.length() >= 8 ? voyage_number.substring(0, 8) : "";
                // Only today's voyages are time-checked; other dates, and voyage numbers too short
                // to hold a date, keep the card visible.
                if (voyageDate.equals(ymd)) {
                    String sailingtime = "09:00";
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式

                    try {
                        // Now, 09:00 and 23:00 are all parsed from HH:mm text, so they share one
                        // base day and compare by time of day alone. Example: at 08:30 now is
                        // before 09:00, so the card is hidden; at 14:00 it is inside the window
                        // and the card shows.
                        String datetime = df.format(new Date());
                        Date extraordinarydate = df.parse(datetime);
                        Date date = df.parse(sailingtime);
                        Date afterdate = df.parse("23:00");
                        if (!timeCalendar(extraordinarydate, date, afterdate)) {
                            relItemVoyage.setVisibility(View.GONE);
                        } else {
                            relItemVoyage.setVisibility(View.VISIBLE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    relItemVoyage.setVisibility(View.VISIBLE);
                }
            } else {
                relItemVoyage.setVisibility(View.VISIBLE);
            }

            //靖江特殊处理
            if ("靖江".equals(data.getHarbour_location())) {
                tvVoyageSeat.setText("早7:00至17:00  随叫随到");
            }

            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClickImgPhone(getAdapterPosition());
                }
            });
            tvVoyageAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onOrderListener(getAdapterPosition());
                }
            });

            // Items being updated hide the booking area, and the whole card reports
            // onChooseforChangeListener with its position.
            if (data.isUpdate()) {
                linOrderVisible.setVisibility(View.GONE);
                relItemVoyage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onChooseforChangeListener(getAdapterPosition());
                    }
                });
            }
        }

        /**
         * 判断时间是否在时间段内
         */
        public boolean timeCalendar(Date nowTime, Date beginTime, Date endTime) {
            // Both bounds are exclusive: a time equal to beginTime or endTime returns false, so at
            // exactly 09:00 a 扬州市 card is hidden.
            Calendar date = Calendar.getInstance();
            date.setTime(nowTime);

            Calendar begin = Calendar.getInstance();
            begin.setTime(beginTime);

            Calendar end = Calendar.getInstance();
            end.setTime(endTime);

            if (date.after(begin) && date.before(end)) {
                return true;
            } else {
                return false;
            }
        }

    }
}
