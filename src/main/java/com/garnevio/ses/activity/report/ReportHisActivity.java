/*
 * Shows a server-side report history list that loads ten rows per request and appends them to an
 * EasyRecyclerView through ReportHisAdapter. getNetData is the one network path: onCreate calls it
 * once, and the adapter's load-more hook, the swipe refresh and the search button call it again.
 * The fields page, totalRows, startDate and endDate are shared between those callers and the
 * asynchronous OkGo callback, which advances page and records the server count. Two EditText
 * fields hold start and end times as yyyy-MM-dd HH:mm. They are edited through a date-time picker
 * and are only sent once a search copies them into startDate and endDate.
 */
package com.garnevio.ses.activity.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.report.ReportHisAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.report.ReportHisBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportHisActivity extends BaseActivity {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.iv_user_search_clear)
    ImageView ivUserSearchClear;
    @BindView(R.id.btn_card_search)
    Button btnCardSearch;
    @BindView(R.id.Info_recyclerView)
    EasyRecyclerView InfoRcyView;
    @BindView(R.id.ll_search_card)
    LinearLayout llSearchCard;
    @BindView(R.id.Info_empty)
    EmptyView empty;
    int selPos = -1;
    private boolean isSearch = false;
    private int tagJF = -1;
    private View nowView = null;
    int[] lastMon = new int[5];
    /**
     * Holds year, 1-based month, day, hour and minute of the field being edited.
     * onYearMonthDayTimePicker refills it from the field text and keeps the previous values when
     * parsing fails, which are all zeros before the first successful parse.
     */
    int[] today = new int[5];
    /**
     * 1-based index of the next page to request. It advances only after a non-empty page has been
     * appended, so a failed or empty response retries the same page.
     */
    private int page = 1;
    /**
     * The server's row count, read from the first response of a query. Zero means not yet known,
     * which is what lets the next response set it.
     */
    private int totalRows = 0;
    private ReportHisAdapter apapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Both stay null until a search copies the field texts in. While null or empty they are left
     * out of the request.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_his);
        // Binding must follow setContentView so that every bound field exists before the lines
        // below use it.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("报告历史列表");
        // This first request goes out without time parameters, because startDate and endDate are
        // still null.
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // ADJUST_PAN moves the window up instead of resizing it when the keyboard opens over the
        // date fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        linearLayoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(linearLayoutManager);
        apapter = new ReportHisAdapter(this);
        InfoRcyView.setAdapter(apapter);
        initDateStart();
        initDateEnd();
        apapter.setNoMore(R.layout.fresh_view_nomore);
        // When the list is scrolled to this footer, onLoadMore requests the page held in page.
        // stopMore in getNetData replaces it with the no-more footer.
        apapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNetData();
            }
        });
        // pauseMore in getNetData shows this error footer. Clicking it calls resumeMore, which
        // lets load-more fire again for the same page.
        apapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                Log.i("meee", getClass() + ":\nonErrorShow:");
            }

            @Override
            public void onErrorClick() {
                Log.d("meee", getClass() + ":\nonErrorClick:");
                apapter.resumeMore();
            }
        });
        InfoRcyView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 500 ms delay runs the reload after the pull gesture has settled. It clears
                // rows and returns to the first page but keeps totalRows, so a refresh repeats the
                // last query from its start.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        apapter.clear();
                        page = 1;
                        getNetData();
                    }
                }, 500);
            }
        });
    }

    /**
     *默认开始时间往前一个月
     */
    private void initDateStart() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day when the target month is shorter, so 31 March minus one
        // month gives the last day of February.
        calendar.add(Calendar.MONTH, -1);
        lastMon[0] = calendar.get(Calendar.YEAR);
        lastMon[1] = calendar.get(Calendar.MONTH) + 1;
        lastMon[2] = calendar.get(Calendar.DATE);
        lastMon[3] = calendar.get(Calendar.HOUR_OF_DAY);
        lastMon[4] = calendar.get(Calendar.MINUTE);
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = df2.format(calendar.getTime());
        // Uses the same pattern that the search branch parses back.
        etStart.setText(date);
    }

    /**
     * 默认结束时间往后一个月
     */
    private void initDateEnd() {
        try {
            Calendar calendarEnd = Calendar.getInstance();
            // Adding one month clamps the day in the same way as in initDateStart.
            calendarEnd.add(Calendar.MONTH, 1);// 当前时间加上一个月
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date2 = df2.format(calendarEnd.getTime());
            etEnd.setText(date2);
        } catch (Exception e) {

        }
    }

    /**
     * 获取页面列表数据
     */
    public void getNetData() {
        // Only later pages are checked. Paging stops once the earlier pages of 10 rows cover
        // totalRows, the server's count.
        if (page != 1) {
            // page rises above 1 only after a page of rows has been appended.
            if ((page - 1) * 10 >= totalRows) {
                // With a count of 23, pages 1 to 3 load because 0, 10 and 20 are below 23. At page
                // 4, 30 >= 23 and paging ends. If no count was ever read, totalRows stays 0 and
                // page 2 already stops, because 10 >= 0.
                apapter.stopMore();
                return;
            }
        }
        System.out.println("进入-getNetData");
        // Every path of the request below reaches hideLoading, through either the finally block or
        // onError.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        if (!StringUtils.isStrEmpty(startDate)) {
            params.put("startTime", startDate);
        }
        if (!StringUtils.isStrEmpty(endDate)) {
            params.put("endTime", endDate);
        }
        params.put("pagesize", "10");
        // The page size of 10 must match the 10 used in the paging check above.
        params.put("pageindex", page + "");
        System.out.println(URLUtil.ReportHisGet_URL + params.toString());
        // tag(this) labels the request with this activity, which is the key OkGo uses for
        // cancelling requests by tag.
        OkGo.<String>post(URLUtil.ReportHisGet_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // 得到的value会以json的格式返回
                    String json = response.body().toString();
                    // An empty body on the first page of a query means no results. On a later page
                    // it ends paging.
                    if (json == null || "".equals(json)) {//这是代表了列表中没有信息
                        if (totalRows == 0) {
                            ToastUtil.makeText(ReportHisActivity.this, "没有查询到");
                            InfoRcyView.showEmpty();
                        } else {
                            apapter.stopMore();
                        }
                    } else {
                        JSONObject data = isJson(json);
                        // A "data" value of "-1" is passed to loginTimeOutReport. No rows are
                        // added and page is left unchanged.
                        if ("-1".equals(data.optString("data"))) {
                            loginTimeOutReport();
                        } else {
                            // The count is read only while totalRows is 0, which is the first
                            // response of a query. A count of 0 shows the empty view and returns,
                            // and the finally block still hides loading.
                            if (totalRows == 0 && data.has("count")) {
                                totalRows = data.getInt("count");
                                if (totalRows == 0) {
                                    InfoRcyView.showEmpty();
                                    return;
                                }
                            }
                            System.out.println("返回-" + data);
                            //解析bean
                            JSONArray array = null;
                            try {
                                // getJSONArray throws when "data" is missing or not an array. The
                                // exception is swallowed, so array stays null and the not-found
                                // toast follows.
                                array = data.getJSONArray("data");
                            } catch (Exception e) {

                            }
                            if (array != null) {
                                String returndata = array.toString();
                                Type type = new TypeToken<ArrayList<ReportHisBean>>() {
                                }.getType();
                                ArrayList<ReportHisBean> list = new ArrayList<>();
                                System.out.println("list=" + returndata);
                                try {
                                    // If parsing fails, list remains the empty list created above,
                                    // which leads to the not-found toast.
                                    list = new Gson().fromJson(returndata, type);
                                } catch (Exception e) {

                                }
                                if (list != null && list.size() > 0) {
                                    apapter.addAll(list);
                                    // This is the only place page advances.
                                    page++;
                                } else {
                                    ToastUtil.makeText(ReportHisActivity.this, "没有查询到");
                                }
                            } else {
                                ToastUtil.makeText(ReportHisActivity.this, "没有查询到");
                            }
                        }
                    }
                } catch (Exception jsonE) {
                    // Any other failure while reading the response pauses load-more, so the error
                    // footer offers a retry of the same page.
                    ToastUtil.makeText(ReportHisActivity.this, "获取数据异常");
                    apapter.pauseMore();
                    jsonE.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                // A network failure leaves page unchanged, so clicking the error footer requests
                // the same page again.
                ToastUtil.makeText(ReportHisActivity.this, "网络故障");
                apapter.pauseMore();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示加载视图
     */
    public void showLoading() {
        // The null check covers calls made after the binding's unbind has cleared empty.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏加载视图
     */
    public void hideLoading() {
        if (empty != null)
            empty.setVisibility(View.GONE);
    }

    /**
     * 选择日期时间
     *
     * @param view
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        String datetime = view.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        try {
            // A field whose text does not match the pattern throws here. today then keeps its
            // earlier values and the picker opens on them.
            java.util.Date d = sdf.parse(datetime);
            calendar.setTime(d);
            today[0] = calendar.get(Calendar.YEAR);
            today[1] = calendar.get(Calendar.MONTH) + 1;
            today[2] = calendar.get(Calendar.DATE);
            today[3] = calendar.get(Calendar.HOUR_OF_DAY);
            today[4] = calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(2038, 11, 11);
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);
        picker.setTimeRangeStart(9, 0);
        picker.setTimeRangeEnd(20, 30);
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {
                // Joins the picked parts in yyyy-MM-dd HH:mm order, the order the search branch
                // parses.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();
    }

    @OnClick({R.id.iv_basetitle_back, R.id.et_start, R.id.et_end, R.id.btn_card_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back://返回
                finish();
                break;
            case R.id.et_start:
                onYearMonthDayTimePicker(etStart);
                break;
            case R.id.et_end:
                onYearMonthDayTimePicker(etEnd);
                break;
            case R.id.btn_card_search:
                //查询
                startDate = etStart.getText().toString();
                endDate = etEnd.getText().toString();
                // If either field is empty, a toast is shown and no request is made.
                if ("".equals(startDate) || "".equals(endDate)) {
                    ToastUtil.makeText(ReportHisActivity.this, "请输入查询日期");
                    return;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date1 = sdf.parse(startDate);
                        Date date2 = sdf.parse(endDate);
                        // A start later than the end is rejected, while equal times pass. For
                        // example, a start of 2020-05-02 10:00 against an end of 2020-05-01 10:00
                        // is refused.
                        if (date1.getTime()>date2.getTime()){
                            ToastUtil.makeText(ReportHisActivity.this, "起始日期不能大于结束日期");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                selPos = -1;
                page = 1;
                // Resetting totalRows to 0 lets the new query's first response read a fresh count.
                // Clearing the adapter and the layout manager's views drops the old rows before
                // the fetch.
                totalRows = 0;
                hideSoftInputFromWindow();//隐藏软键盘
                apapter.clear();
                linearLayoutManager.removeAllViews();
                getNetData();
                break;

        }
    }

    /**
     * 显示键盘
     *
     * @param activity
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Acts only while isSearch is true. It focuses editText, then toggles the input method if
        // InputMethodManager reports it active.
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputFromWindow() {
        // The null checks cover fields cleared by unbind. The keyboard is hidden through each date
        // field's window token in turn.
        if (etStart != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etStart.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (etEnd != null) {
            InputMethodManager imm1 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(etEnd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
