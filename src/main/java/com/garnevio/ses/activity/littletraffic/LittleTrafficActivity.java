/*
 * Shows the voyage list for one harbour city and one day. The user can step from today up to two
 * days ahead, pick one of ten cities, book a voyage, dial its contact, or send a voyage back to
 * the caller. The intent's "code" extra sets the mode: 1003 hides the booking controls and marks
 * each loaded voyage with setUpdate(true), while 1007 takes the city from Constants.LOCATION_CITY.
 * Every reload goes through init, which posts the current date and city to the voyage query
 * endpoint and refills mData1 and the adapter; the day arrows, the city dialog, an activity result
 * and a one-minute Handler timer all lead into it. The user's identity is kept in
 * SharedPreferences "config" and copied into Constants; the info form fills it and then registers
 * the user as a partner.
 */
package com.garnevio.ses.activity.littletraffic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.littletraffic.LittleTrafficAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.littletraffic.Voyage;
import com.garnevio.ses.domain.pollutant.EleAdd;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.report.ReportRule;
import com.garnevio.ses.domain.report.ReportVoiceBean;
import com.garnevio.ses.domain.report.ShipApplyBean;
import com.garnevio.ses.domain.report.SystemSmsBean;
import com.garnevio.ses.domain.shipquality.QualityShipListBean;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.nav.IMainView;
import com.garnevio.ses.mvp.nav.MainPresenter;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the screen and as the IMainView that MainPresenter reports back to. Only the
 * loading, message, tip, info-form and bottom-bar callbacks do anything here; the other overridden
 * callbacks have empty bodies.
 */
public class LittleTrafficActivity extends BaseActivity implements IMainView {

    /**
     * Number of days the shown date lies ahead of today, kept in 0..2. lin_next_day raises it only
     * while it is below 2, and lin_previous_day lowers it, so it tracks how far date has moved
     * forward.
     */
    int clickCount;//当前日期之后已翻过的天数//
    private MainPresenter mainPresenter;
    @BindView(R.id.empty)
    EmptyView empty;
    /**
     * The day whose voyages are shown. Every reload formats it as yyyy-MM-dd, and stepping days
     * replaces it with a midnight value from getdate.
     */
    Date date;//日期对象//
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.bt_order_home)
    RoundButton btOrderHome;
    @BindView(R.id.ll_order_home)
    LinearLayout llOrderHome;
    @BindView(R.id.rel_location)
    RelativeLayout relLocation;
    @BindView(R.id.tv_previus_day)
    TextView tvPreviousDay;
    @BindView(R.id.lin_previous_day)
    LinearLayout linPreviousDay;
    @BindView(R.id.tv_next_day)
    TextView tvNextDay;
    @BindView(R.id.lin_next_day)
    LinearLayout linNextDay;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.rlt_voyage)
    RelativeLayout rltVoyage;
    @BindView(R.id.tv_location_port)
    TextView tvLocationPort;
    @BindView(R.id.lin_mypartner)
    LinearLayout linMypartner;
    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    /**
     * 设置要被加载 List的id
     */
    @BindView(R.id.lv_voyage_list)
    EasyRecyclerView lvVoyageList;
    @BindView(R.id.tv_calanda)
    TextView tvCalanda;
    /**
     * The last parsed voyage list. init replaces this reference with the list Gson builds, then
     * pushes its rows into the adapter with addAll.
     */
    private List<Voyage> mData1 = new ArrayList();

    /**
     * Mode taken from the intent's "code" extra, -1 when absent. The values 1003 and 1007 change
     * the layout, where the city comes from, and the request parameters.
     */
    int changeordercode = -1;
    private FourFreeBean itemBean;
    /**
     * Starts at -1 and becomes 0 after the first non-success server message is toasted, so later
     * failing reloads, including the minute timer, stay silent.
     */
    int refreshToastcode = -1;
    String upper_place = null;
    private LittleTrafficAdapter littleTrafficAdapter = null;
    private TDialog dialogBind;//城市选择对话框//
    private TDialog dialogT;
    private SweetAlertDialog tipDialog = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1009 does anything. The list and adapter are emptied, initView builds a
        // fresh adapter with its listeners, and the date currently shown is requested again.
        if (resultCode == 1009) {
            mData1.clear();
            littleTrafficAdapter.clear();
            initView();
            init(new SimpleDateFormat("yyyy-MM-dd").format(date));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_traffic);//绑定视图//
        ButterKnife.bind(this);//初始化 ButterKnife//
        mainPresenter = new MainPresenter(this);
        // getmsg must run after ButterKnife.bind and after the presenter is created, because it
        // may hide linBottom and call mainPresenter.checkUserInfo.
        getmsg();
        tvBasetitleTitle.setText("免费交通");
        // The screen opens on today, and the previous-day arrow is blocked on today, so it starts
        // gray.
        tvPreviousDay.setTextColor(getBaseContext().getResources().getColor(R.color.gray_80));//设置前一天灰色//
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");//实例化
        date = new Date();
        String times = sfd.format(date);
        String month = times.split("-")[1];//月分//
        String day = times.split("-")[2];//日分//
        // The label joins the zero-padded month and day with the weekday name built by
        // getWeekOfDate.
        tvCalanda.setText(getWeekOfDate(date));

        Intent intent = getIntent();
        // The serialized FourFreeBean under "bean" goes into booking intents and supplies init2's
        // upper_place. Without extras, itemBean stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            itemBean = (FourFreeBean) bundle.getSerializable("bean");
        }
        upper_place = intent.getStringExtra("name");
        changeordercode = intent.getIntExtra("code", -1);

        // In mode 1003 the order and bottom controls and the city selector are hidden, and the
        // city is fixed by the "city_name" extra.
        if (changeordercode == 1003) {
            llOrderHome.setVisibility(View.GONE);
            linBottom.setVisibility(View.GONE);
            city = intent.getStringExtra("city_name");
            tvLocationPort.setText(city);
            relLocation.setVisibility(View.GONE);
        } else if (changeordercode == 1007) {
            // In mode 1007 the city comes from Constants.LOCATION_CITY. When that is null, the
            // user is asked to pick one and 南京市 is used meanwhile. Other codes leave city null
            // until the city dialog sets it.
            if (Constants.LOCATION_CITY != null) {
                tvLocationPort.setText(Constants.LOCATION_CITY);
            } else {
                ToastUtil.makeText(this, "请点击位置选择城市");
            }
            city = Constants.LOCATION_CITY;
            if (city == null) {
                city = "南京市";
                tvLocationPort.setText("南京市");
            }
        }

        initView();//初始化//

        // The first load uses today's yyyy-MM-dd string from above. initView must run before it
        // because init's callback writes into littleTrafficAdapter.
        init(times);

        //10秒后开始定时刷新航次//
        shipHandler.sendEmptyMessageDelayed(1, 10 * 1000L);
    }

    /**
     * Sets up the list as a vertical LinearLayoutManager with a divider. It attaches a new
     * LittleTrafficAdapter whose row callbacks book a voyage, return it to the caller, or dial its
     * contact.
     */
    public void initView() {
        lvVoyageList.addItemDecoration(new DividerItemDecoration(LittleTrafficActivity.this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        lvVoyageList.setLayoutManager(lm);
        // A fresh adapter replaces any earlier one, so the listeners below attach to the adapter
        // now on screen.
        littleTrafficAdapter = new LittleTrafficAdapter(this);
        lvVoyageList.setAdapter(littleTrafficAdapter);
        littleTrafficAdapter.setOnMyClickListener(new LittleTrafficAdapter.OnMyItemClickListener() {
            @Override
            public void onOrderListener(int position) {
                // Booking needs a saved phone. Otherwise the presenter is asked to check user
                // info; perfectInfoTip, when the presenter calls it, opens the info form.
                if (Constants.PHONE != null && !"".equals(Constants.PHONE)) {
                    Voyage po = littleTrafficAdapter.getItem(position);
                    Intent mIntent = new Intent(LittleTrafficActivity.this, VoyageOrderActivity.class);
                    mIntent.putExtra("code", 1001);
                    mIntent.putExtra("bean", itemBean);
                    mIntent.putExtra("city_name", tvLocationPort.getText().toString());
                    mIntent.putExtra("item", po);
                    // Uses request code 300. onActivityResult reacts only to result code 1009,
                    // whatever the request code.
                    startActivityForResult(mIntent, 300);
                } else {
                    mainPresenter.checkUserInfo(LittleTrafficActivity.this, "LittleTrafficActivity", null);
                }
            }

            @Override
            public void onChooseforChangeListener(int position) {
                // Used when this screen was opened to pick a voyage. The chosen row goes back to
                // the caller under "item" with result code 1005, and the activity closes.
                Voyage po = littleTrafficAdapter.getItem(position);
                Intent intent = new Intent(LittleTrafficActivity.this, VoyageOrderActivity.class);
                intent.putExtra("item", po);
                setResult(1005, intent);
                finish();
            }

            @Override
            public void onClickImgPhone(int post) {
                Voyage res = littleTrafficAdapter.getItem(post);
                String phones = res.getMobile();
                // Opens the dialer with the row's mobile number filled in. Any failure to start
                // it, such as no app handling ACTION_DIAL, is only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phones));
                    LittleTrafficActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads page 1 of up to 50 voyages for the given day and the current city, and shows the
     * loading view until the reply arrives. Every caller passes date formatted as yyyy-MM-dd.
     */
    public void init(String times) {
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // The token header comes from Constants.LITTLE_TRAFFIC_TOKEN. A reply code of 1001 is
        // handed to fourFreeLoginTimeOut.
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("date", times);
        params.put("harbour", city);
        params.put("pageNum", "1");
        params.put("pageSize", "50");
        System.out.println("开始=" + new Date().toString());
        // The request is tagged with the activity so that onDestroy can cancel it through
        // cancelTag.
        OkGo.<String>post(URLUtil.QueryAllVoyage).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String s = response.body().toString();

                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    // Code 1001 hands off to fourFreeLoginTimeOut and returns; the finally block
                    // below still hides the loading view.
                    if (1001 == code) {
                        fourFreeLoginTimeOut();
                        return;
                    }
                    // msg is read before the code check, so a reply without "msg" throws a
                    // JSONException that is only printed, while finally still runs.
                    String msg = json.getString("msg");
                    if (code == 1) {
                        // The rows sit at data.list, as in
                        // {"code":1,"msg":"..","data":{"list":[...]}}. The list string is then
                        // turned into Voyage objects with a Gson TypeToken.
                        String data = json.optString("data");
                        JSONObject jsonObjectRows = new JSONObject(data);
                        String newresult = jsonObjectRows.getString("list");
                        //转换List集合
                        Type listType = new TypeToken<ArrayList<Voyage>>() {
                        }.getType();
                        try {
                            mData1.clear();
                            littleTrafficAdapter.clear();
                            // mData1 is replaced by the parsed list. Gson gives null for a JSON
                            // null, which is replaced by an empty list.
                            List<Voyage> parsed = new Gson().fromJson(newresult, listType);
                            mData1 = parsed != null ? parsed : new ArrayList<Voyage>();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mData1 != null) {
                            // In mode 1003 each voyage gets setUpdate(true) before it reaches the
                            // adapter.
                            if (changeordercode == 1003) {
                                for (int i = 0; i < mData1.size(); i++) {
                                    mData1.get(i).setUpdate(true);
                                }
                            }
                            littleTrafficAdapter.addAll(mData1);
                        }
                    } else {
                        // A non-success code shows the server message only while refreshToastcode
                        // is still -1.
                        if (refreshToastcode == -1) {
                            ToastUtil.makeText(LittleTrafficActivity.this, msg);
                            refreshToastcode++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Whatever the outcome, the loading view goes away. The order-home button is
                    // hidden once any voyage is listed; otherwise it keeps its current visibility.
                    hideLoading();
                    if (mData1 != null && mData1.size() != 0) {
                        llOrderHome.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On network failure the user gets a toast and the loading view is hidden; the
                // list stays as it was before the call.
                super.onError(response);
                ToastUtil.makeText(LittleTrafficActivity.this, "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * Sends the same query as init but adds upper_place from itemBean's name, except in mode 1007.
     * It shows no loading view and has no toggling of the order-home button.
     */
    public void init2(String times) {
        // The list is cleared up front only when it has rows; the success branch clears it again
        // before refilling.
        if (mData1.size() > 0) {
            mData1.clear();
            littleTrafficAdapter.clear();
        }
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("date", times);
        if(changeordercode != 1007){
            params.put("upper_place", itemBean.getName());
        }
        params.put("harbour", city);
        params.put("pageNum", "1");
        params.put("pageSize", "50");
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryAllVoyage).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();

                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    int code = json.getInt("code");
                    if (1001 == code) {
                        fourFreeLoginTimeOut();
                        return;
                    }
                    String msg = json.getString("msg");
                    if (code == 1) {
                        String data = json.optString("data");
                        JSONObject jsonObjectRows = new JSONObject(data);
                        String newresult = jsonObjectRows.getString("list");
                        //转换List集合
                        Type listType = new TypeToken<ArrayList<Voyage>>() {
                        }.getType();
                        try {
                            mData1.clear();
                            littleTrafficAdapter.clear();
                            // Unlike init, there is no empty-list fallback here. A JSON null list
                            // leaves mData1 null, and the check below then skips the adapter.
                            mData1 = new Gson().fromJson(newresult, listType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mData1 != null) {
                            if (changeordercode == 1003) {
                                for (int i = 0; i < mData1.size(); i++) {
                                    mData1.get(i).setUpdate(true);
                                }
                            }
                            littleTrafficAdapter.addAll(mData1);
                        }
                    } else {
                        if (refreshToastcode == -1) {
                            ToastUtil.makeText(LittleTrafficActivity.this, msg);
                            refreshToastcode++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(LittleTrafficActivity.this, "网络故障");
            }
        });
    }

    /**
     * Handles taps on the day arrows, the city selector, the partner and history links, the back
     * arrow and the order-home button. sfd formats the new date for init.
     */
    public void onViewClicked(View view) {
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");//实例化
        switch (view.getId()) {
            case R.id.lin_previous_day://点击查看前一天的航次//
                // Going back is blocked on today. For example, at two days ahead with clickCount
                // 2, two taps bring clickCount to 0 and date back to today, where the previous
                // arrow turns gray again.
                if (!isNow(date)) {
                    tvNextDay.setTextColor(getBaseContext().getResources().getColor(R.color.white));
                    clickCount--;
                    mData1.clear();
                    littleTrafficAdapter.clear();
                    // getdate with count 1 moves back one day and resets the time to midnight.
                    date = getdate(date, 1);
                    if (isNow(date)) {
                        tvPreviousDay.setTextColor(getBaseContext().getResources().getColor(R.color.gray_80));
                    }
                    tvCalanda.setText(getWeekOfDate(date));
                    init(sfd.format(date));
                }

                break;
            case R.id.lin_next_day://点击查看后一天的航次//
                // Forward is capped at two days past today. At clickCount 1 the arrow grays
                // because this tap reaches the cap of 2, and at 2 further taps are ignored.
                if (clickCount == 1) {
                    tvNextDay.setTextColor(getBaseContext().getResources().getColor(R.color.gray_80));
                }
                if (clickCount < 2) {
                    clickCount++;
                    System.out.println(date);
                    // isNow is checked before date moves: leaving today makes going back possible,
                    // so the previous arrow turns white.
                    if (isNow(date)) {
                        tvPreviousDay.setTextColor(getBaseContext().getResources().getColor(R.color.white));
                    }
                    mData1.clear();
                    littleTrafficAdapter.clear();
                    date = getdate(date, 2);
                    tvCalanda.setText(getWeekOfDate(date));
                    init(sfd.format(date));
                }
                break;
            case R.id.rel_location:
                showBindShip(this);
                break;
            case R.id.lin_mypartner:
                Intent intent =new Intent(LittleTrafficActivity.this,MyPartnerActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_history:
                Intent i =new Intent(LittleTrafficActivity.this,HistoryOrderActivity.class);
                startActivity(i);
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.bt_order_home:
                // Opens NoVoyageOrderActivity in mode 1003 with Location.LocationCity as the city.
                // The empty Bundle adds no extras.
                Intent intenth = new Intent(LittleTrafficActivity.this, NoVoyageOrderActivity.class);
                Bundle b = new Bundle();
                intenth.putExtras(b);
                intenth.putExtra("code", 1003);
                intenth.putExtra("city_name", Location.LocationCity);
                startActivity(intenth);
                break;
        }
    }

    /**
     * 判断日期是否为今天
     *
     * @param date //日期对象//
     */
    private static boolean isNow(Date date) {
        //当前时间
        Date date1 = new Date();
        // Compares calendar days by formatting both dates as yyyyMMdd in the default time zone, so
        // any time of day today counts as now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        //获取当前时间
        String now = sdf.format(date1);
        String date2 = sdf.format(date);
        if (date2.equals(now)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断传入日期是否为今天
     *
     * @param date//传过来的日期
     */
    public static Boolean getDate(Date date) {
        // Returns true when date falls on today. Today's midnight, made by formatting then
        // parsing, is formatted again and compared with date as yyyy-MM-dd strings.
        SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendardate = Calendar.getInstance();
        Date cdate = null;
        try {
            cdate = sdfd.parse(sdfd.format(new Date()));//将当前时间转化为Date类型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendardate.setTime(cdate);
        String datepickerstr = sdfd.format(calendardate.getTime());
        if (datepickerstr.equals(sdfd.format(date))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示日期的月日及周几
     */
    public static String getWeekOfDate(Date dt) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // weekDays from 周日. A Wednesday gives 4 - 1 = 3, which picks 周三.
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = sdf.format(dt);
        // Month and day keep their zero padding from the yyyy-MM-dd pattern, so month 5 shows as
        // "05月".
        String day = date1.split("-")[1] + "月" + date1.split("-")[2] + "日";
        return day + weekDays[w];
    }

    public Date getdate(Date date, int count) {
        // Returns date moved to midnight, then one day earlier for count 1 or one day later for
        // count 2; any other count only drops the time of day. A ParseException leaves the result
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date date1 = null;
        try {
            cal.setTime(sdf.parse(sdf.format(date)));//格式化之后，是Date类型没错。但是已经不是原来的时间了。毫秒什么的全变成0了
            if (count == 1) {
                cal.add(Calendar.DAY_OF_MONTH, -1);//前一天
            } else if (count == 2) {
                cal.add(Calendar.DAY_OF_MONTH, +1);//后一天
            }
            date1 = cal.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }

    /*添加为我的航运伙伴*/
    public void doAddPartner() {
        // Registers the current user as a shipping partner using the Constants identity fields,
        // sending the phone both as phone and as mobile. The reply decides whether the bottom bar
        // appears.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        HttpParams params = new HttpParams();
        params.put("phone", Constants.PHONE);
        params.put("name", Constants.NAME);
        params.put("cardno", Constants.IDCARD);
        params.put("mobile", Constants.PHONE);
        OkGo.<String>post(URLUtil.AddPartner).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resolveRes = null;
                try {
                    resolveRes = response.body().toString();
                    // isJson turns a non-JSON body into null rather than throwing.
                    JSONObject json = isJson(resolveRes);
                    String msg = json.getString("msg");
                    // code stays -1 when the reply has no "code" field, which leads to the final
                    // branch and a tip dialog with the server msg.
                    int code = -1;
                    if (json != null && json.has("code")) {
                        code = json.getInt("code");
                    }
                    if (1001 == code) {
                        fourFreeLoginTimeOut();
                        return;
                    }
                    // Code 1 shows a success dialog whose confirm button reveals linBottom. Code 0
                    // reveals linBottom at once, and any other code only shows msg.
                    if (code == 1) {
                        new SweetAlertDialog(LittleTrafficActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("")
                                .setContentText(msg)
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        linBottom.setVisibility(View.VISIBLE);
                                    }
                                })
                                .show();
                    } else if (code == 0) {
                        linBottom.setVisibility(View.VISIBLE);
                    } else {
                        AlertDialogUtil.showTipMsg(LittleTrafficActivity.this, "提示", msg, "好的");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(LittleTrafficActivity.this, "网络故障");
            }
        });
    }

    /**
     * 判读字符串是否是合法的json字符串，不合法时返回null
     */
    @Override
    public JSONObject isJson(String result) {
        try {
            // Any failure to parse the string is turned into null instead of an exception.
            return new JSONObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    public void getmsg() {
        // Reads the saved identity from SharedPreferences "config", where a missing key reads as
        // "". With no phone stored, the bottom bar is hidden and the presenter checks user info;
        // otherwise all five values are copied into Constants for later requests.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String phone = sp.getString("phone", "");
        String name = sp.getString("name", "");
        String idcard = sp.getString("IdCard", "");
        String shipname = sp.getString("shipname", "");
        String mmsi = sp.getString("mmsi", "");

        //判断SharedPreferences存值情况
        if (phone.isEmpty()) {
            linBottom.setVisibility(View.GONE);//隐藏//
            mainPresenter.checkUserInfo(this, "LittleTrafficActivity", null);
        } else {
            Constants.PHONE = phone;
            Constants.NAME = name;
            Constants.IDCARD = idcard;
            Constants.SHIPNAME = shipname;
            Constants.MMSI = mmsi;
        }

    }

    /**
     * The harbour sent with every voyage query. It is set from the intent in onCreate and by the
     * city dialog.
     */
    private String city;

    /**
     * 补全信息
     */
    private void DiyDialog2() {
        //首先new一个Dialog对象
        //然后给当前的dialog设置视图
        //最后设置该dialog的id为btn_submit的点击事件，只要所有的view只要都可以设置监听事件
        final AlertDialog dialog;
        // Builds the info form that perfectInfoTip opens. A valid submit saves the identity, calls
        // doAddPartner and closes the form.
        AlertDialog.Builder builder = new AlertDialog.Builder(LittleTrafficActivity.this);     //先得到构造器
        // The layout is inflated here so the form is set on every API level.
        builder.setView(getLayoutInflater().inflate(R.layout.dialog_userandship_info, null));
        dialog = builder.create();//创建对话框
        dialog.setTitle("使用此功能需填写以下信息");
        // The dialog is shown before findViewById and window sizing, because AlertDialog installs
        // its content when it is first shown.
        dialog.show();

        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is 90% of the display width, so a display 1080 pixels wide gives 972.
        p.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(p);
        dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((TextView) dialog.findViewById(R.id.bedit_name)).getText().toString();
                String phone = ((TextView) dialog.findViewById(R.id.bedit_phone)).getText().toString();
                String card = ((TextView) dialog.findViewById(R.id.bedit_card)).getText().toString();
                String shipname = ((TextView) dialog.findViewById(R.id.bedit_shipname)).getText().toString();
                String mmsi = ((TextView) dialog.findViewById(R.id.bedit_mmsi)).getText().toString();
                // Checks run in order and stop at the first failure with a toast. The order is:
                // name, phone present and passing isMobileSimple, an 18-character ID passing
                // isIDCard18Exact, ship name, then a 9-character mmsi. Each check uses the
                // whitespace-trimmed value.
                if (name.trim().isEmpty()) {
                    Toast.makeText(LittleTrafficActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (phone.trim().isEmpty()) {
                    Toast.makeText(LittleTrafficActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();

                } else if (!RegexUtils.isMobileSimple(phone.trim())) {

                    Toast.makeText(LittleTrafficActivity.this, "请输入真实的手机号", Toast.LENGTH_SHORT).show();

                } else if (card.trim().isEmpty() || card.trim().length() != 18) {
                    Toast.makeText(LittleTrafficActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                } else if (card.trim().length() == 18 && !RegexUtils.isIDCard18Exact(card.trim())) {

                    Toast.makeText(LittleTrafficActivity.this, "请输入真实的身份证号", Toast.LENGTH_SHORT).show();
                } else if (shipname.trim().isEmpty()) {
                    Toast.makeText(LittleTrafficActivity.this, "请输入船舶名称", Toast.LENGTH_SHORT).show();
                } else if (mmsi.trim().isEmpty()) {
                    Toast.makeText(LittleTrafficActivity.this, "请输入mmsi", Toast.LENGTH_SHORT).show();
                } else if (mmsi.trim().length() != 9) {
                    Toast.makeText(LittleTrafficActivity.this, "请输入正确的mmsi", Toast.LENGTH_SHORT).show();
                } else {
                    // The values are stored untrimmed. commit writes the prefs synchronously, and
                    // Constants are set before doAddPartner because its request reads them.
                    SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("phone", phone);
                    editor.putString("name", name);
                    editor.putString("IdCard", card);
                    editor.putString("shipname", shipname);
                    editor.putString("mmsi", mmsi);
                    editor.commit();
                    Constants.PHONE = phone;
                    Constants.NAME = name;
                    Constants.IDCARD = card;
                    Constants.SHIPNAME = shipname;
                    Constants.MMSI = mmsi;
                    doAddPartner();
                    dialog.dismiss();
                }


            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 渲染显示加载中视图
     */
    @Override
    public void showLoading() {
        // The null check covers the case where the bound empty view is not available.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);//加载中//
        }
    }

    /**
     * 隐藏加载中视图
     */
    @Override
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String str) {
        ToastUtil.makeText(this,str);
    }

    @Override
    public void bindShipSuccess(String str) {

    }

    @Override
    public void checkFace() {

    }

    @Override
    public void removeBindSuccess(String str) {

    }

    @Override
    public void addShipApplyTip(ArrayList<ShipApplyBean> bindshipApplyBeans) {

    }

    @Override
    public void bindUserMarkFail(String errorMsg) {
        // Shows the presenter's failure message in a tip dialog with a single acknowledge button.
        AlertDialogUtil.showTipMsg(this, "提示", errorMsg, "知道了");
    }

    @Override
    public void regGeTui(String cid) {

    }

    @Override
    public void showTipDialog(String msg) {

    }

    @Override
    public void showSmsLoading() {

    }

    @Override
    public void hideSmsLoading() {

    }

    @Override
    public void addSystemSms(ArrayList<SystemSmsBean> sysSmsList, int which, boolean clearAll) {

    }

    @Override
    public void addVoyageReportMsgTip(String msg) {

    }

    @Override
    public void finishVoyageReportSuccess(String content) {

    }

    @Override
    public void saveHandReportoK(String msgStr, ReportVoiceBean reportVoiceBean) {

    }

    @Override
    public void saveNextAutoRport(ReportRule autoRportNext) {

    }

    @Override
    public void addOneAutoReport(ArrayList<ReportRule> reportRules) {

    }

    @Override
    public void showMatchSms(int code) {

    }

    @Override
    public void loginReportSuccess(String showLog) {

    }

    @Override
    public void loginTimeOUT_report() {

    }

    @Override
    public void hasReadThisSms(String id) {

    }

    @Override
    public void loadActivityByFrom(String from, FourFreeBean fourFreeBean) {

    }

    @Override
    public void showNearby4Free(List<FourFreeBean> pos, int nbcount) {

    }

    @Override
    public void needFinish(boolean isfinish) {

    }

    @Override
    public void loadShowHiAndComp() {
        // Presenter signal to reveal the bottom bar that getmsg hides when no phone is saved.
        linBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void perfectInfoTip(String title, String msg, JSONObject ttstatus) {
        // The title, message and status passed in are not used; the fixed info form opens instead.
        DiyDialog2();
    }

    @Override
    public void getEleListAdd(List<EleAdd> mData) {

    }

    @Override
    public void showShiplist(List<QualityShipListBean> res, int code) {

    }

    @Override
    public void showPolluteMenus(boolean isusefour) {

    }

    @Override
    public void toPolluteLogin(String kj_system, String login_type) {

    }

    @Override
    public void showVoyageReportHis() {

    }

    @Override
    public void downGeomDbSuccess() {

    }

    //每分钟刷新一次当前日期的航次//
    Handler shipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 reloads the day on screen, then posts itself again 60 seconds later.
            // Removing pending 1s first keeps a single refresh chain even when another message 1
            // is queued, such as the one onCreate posts after 10 seconds.
            if (msg.what == 1) {
                removeMessages(1);
                System.out.println("--jin--");
                SimpleDateFormat sdfs = null;
                try {
                    sdfs = new SimpleDateFormat("yyyy-MM-dd");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the date field, so after stepping days the timer refreshes the day being
                // viewed rather than today.
                String times = sdfs.format(date);
                init(times);
                sendEmptyMessageDelayed(1, 60 * 1000);
                System.out.println("--处--");

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping queued messages stops the self-rescheduling refresh. Cancelling the tag stops
        // in-flight requests whose callbacks touch this activity's views.
        shipHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private String riverOrSea = null;

    public void showBindShip(Context context) {

        // Any earlier city dialog is dismissed first, so only one is open at a time.
        if (dialogBind != null) {
            dialogBind.dismiss();
        }

        // context must be an AppCompatActivity because its support fragment manager hosts the
        // dialog. The dialog spans the full screen width at the top and ignores taps outside it.
        dialogBind = new TDialog.Builder(((AppCompatActivity) context).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_city)
                .setScreenWidthAspect(context, 1.0f)
                .setGravity(Gravity.TOP)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_cancel, R.id.changshu, R.id.changzhou, R.id.jiangyin, R.id.nanjing, R.id.nantong, R.id.taicang, R.id.taizhou, R.id.yangzhou, R.id.zhangjiagang, R.id.zhenjiang)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        System.out.println();

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
                        // Each city view clears the list, sets city to its name, reloads the date
                        // currently shown and updates the label. tv_cancel only closes the dialog,
                        // and only ids registered with addOnClickListener reach this switch.
                        switch (view.getId()) {
                            case R.id.changshu:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "常熟市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("常熟市");
                                tDialog.dismiss();
                                break;
                            case R.id.changzhou:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "常州市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("常州市");
                                tDialog.dismiss();
                                break;
                            case R.id.jiangyin:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "江阴市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("江阴市");
                                tDialog.dismiss();
                                break;
                            case R.id.nanjing:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "南京市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("南京市");
                                tDialog.dismiss();
                                break;
                            case R.id.nantong:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "南通市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("南通市");
                                tDialog.dismiss();
                                break;
                            case R.id.taicang:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "太仓市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("太仓市");
                                tDialog.dismiss();
                                break;
                            case R.id.taizhou:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "泰州市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("泰州市");
                                tDialog.dismiss();
                                break;
                            case R.id.yangzhou:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "扬州市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("扬州市");
                                tDialog.dismiss();
                                break;
                            case R.id.zhangjiagang:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "张家港市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("张家港市");
                                tDialog.dismiss();
                                break;
                            case R.id.zhenjiang:
                                mData1.clear();
                                littleTrafficAdapter.clear();
                                city = "镇江市";
                                init(sdfs.format(date));
                                tvLocationPort.setText("镇江市");
                                tDialog.dismiss();
                                break;

                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        // Also blocks the back key, so the dialog closes only through a city tap or cancel.
        dialogBind.setCancelable(false);

        dialogBind.show();

    }
}
