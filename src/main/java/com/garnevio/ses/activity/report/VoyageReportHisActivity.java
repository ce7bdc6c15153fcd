/*
 * Shows a paged list of voyage report history loaded from a server, filtered by a start and end
 * date-time that the user picks. onCreate sets up the list with load-more, error and
 * pull-to-refresh hooks, and each of these sets page and then calls getNetData. The search button
 * copies both date fields into startDate and endDate, resets the paging state and loads page 1
 * again. getNetData sends a GET request with an access-token header and a page size of 10. It
 * reads the total count from the first answer that carries one and appends the parsed VoyageReport
 * items to the adapter. page and totalRows are shared by all these paths and decide when loading
 * stops.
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
import com.garnevio.ses.adapter.report.VoyageReportHisAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.report.VoyageReport;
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
import com.lzy.okgo.request.GetRequest;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the isJson and loginTimeOutReport methods that the response
 * handler calls without defining them here.
 */
public class VoyageReportHisActivity extends BaseActivity {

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

    private VoyageReportHisAdapter apapter;
    private boolean isSearch = false;
    private int tagJF = -1;
    private View nowView = null;

    /**
     * Year, month (1-based), day, hour and minute of the moment one month before now, filled by
     * initDateStart.
     */
    int[] lastMon = new int[5];

    /**
     * The same five fields for the date-time parsed from the field the picker opens on. When that
     * text fails to parse, the array keeps its previous values, which are all zero at first.
     */
    int[] today = new int[5];
    //当前页
    private int page = 1;
    // 一共多少条
    private int totalRows = 0;
    /**
     * Kept as a field so that a new search can call removeAllViews on it.
     */
    LinearLayoutManager linearLayoutManager;
    //开始日期时间
    private String startDate;
    //结束日期时间
    private String endDate;

    /**
     * The first getNetData call comes before the adapter exists. On page 1 it skips the paging
     * guard, so the adapter is first used when the response arrives. startDate and endDate are
     * still unset at that point, so this load has no time range.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voyage_report_his);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("航次报告历史");
        getNetData();
        InfoRcyView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        // With ADJUST_PAN the window pans instead of resizing when the keyboard opens over the
        // date fields.
        getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        linearLayoutManager = new LinearLayoutManager(this);
        InfoRcyView.setLayoutManager(linearLayoutManager);
        apapter = new VoyageReportHisAdapter(this);
        InfoRcyView.setAdapter(apapter);
        // Fills the fields with now minus one month and now plus one month. These values only
        // reach the request after the search button copies them.
        initDateStart();
        initDateEnd();
        apapter.setNoMore(R.layout.fresh_view_nomore);
        apapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Derives the next page from the rows already loaded, rounding up to whole pages
                // of 10. With 10 rows: (19)/10 + 1 = 2. With 15 rows: (24)/10 + 1 = 3.
                page = (apapter.getCount() + 9) / 10 + 1;
                getNetData();
            }
        });
        // The error view appears after getNetData calls pauseMore. Tapping it calls resumeMore so
        // that load-more can run again.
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
                // The refresh clears the list and reloads from the first page. It leaves
                // totalRows as it is.
                InfoRcyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("", "上一页");
                        page = 1;
                        apapter.clear();
                        getNetData();
                    }
                }, 500);
            }
        });
    }

    /**
     * 初始化查询开始日期
     */
    private void initDateStart() {
        Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
        // Calendar.add clamps the day of the month, so 31 March becomes the last day of February.
        c.add(Calendar.MONTH, -1);
        lastMon[0] = c.get(c.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to give January as 1.
        lastMon[1] = c.get(c.MONTH) + 1;// 获取当前月份
        lastMon[2] = c.get(c.DATE);
        lastMon[3] = c.get(c.HOUR_OF_DAY);
        lastMon[4] = c.get(c.MINUTE);
        // This is the same pattern that the search button and the picker parse with.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
        etStart.setText(start);
    }

    /**
     * 初始化查询结束日期
     */
    private void initDateEnd() {
        try {
            Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
            // Goes one month ahead, so the default range spans two months centred on now.
            c.add(Calendar.MONTH, 1);
            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
            etEnd.setText(end);
        } catch (Exception e) {
        }
    }

    /**
     * @return void
     * @Title: getNetData
     * @Description: 获取网络数据
     */
    public void getNetData() {
        // The paging guard only applies past page 1. It stops once the records before this page
        // already cover totalRows, the server's record count. page is advanced by load-more.
        if (page != 1) {
            // Worked example with totalRows 23. At page 3, 20 >= 23 is false, so the page is
            // fetched. At page 4, 30 >= 23 is true, so load-more stops. If totalRows is still 0,
            // any page after 1 stops at once.
            if ((page - 1) * 10 >= totalRows) {
                apapter.stopMore();
                return;
            }
        }
        System.out.println("进入-getNetData");
        // 正在加载
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        // Every request carries the report login token as the accessToken header.
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);
        HttpParams params = new HttpParams();
        // Each time bound is sent only when StringUtils.isStrEmpty reports the string as not
        // empty.
        if (!StringUtils.isStrEmpty(startDate)) {
            params.put("startTime", startDate);
        }
        if (!StringUtils.isStrEmpty(endDate)) {
            params.put("endTime", endDate);
        }
        // The size 10 must match the 10 used by the paging guard and by onLoadMore; otherwise
        // pages would overlap or be skipped.
        params.put("pagesize", "10");
        params.put("pageindex", "" + page);
        System.out.println(URLUtil.GetVoyageReportHis_URL+params.toString());
        OkGo.<String>get(URLUtil.GetVoyageReportHis_URL)//
                .headers(headers).params(params).tag(this)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body().toString();
                            // An empty body with no count received yet means nothing was found.
                            // Once a count is known, an empty body only ends load-more.
                            if (body == null || "".equals(body)) {
                                // 获取失败
                                if (totalRows == 0) {
                                    ToastUtil.makeText(VoyageReportHisActivity.this, "没有查询到");
                                    InfoRcyView.showEmpty();
                                } else {
                                    apapter.stopMore();
                                }
                            } else {
                                JSONObject object = isJson(body);
                                // A data value of "-1" signals an expired login, and in that case
                                // no list is read.
                                if ("-1".equals(object.optString("data"))) {
                                    //登录超时,账号密码登录
                                    loginTimeOutReport();
                                } else {
                                    // The count is taken only while totalRows is 0, which means
                                    // the first counted answer after startup or after a search. A
                                    // count of 0 shows the empty view and returns; the finally
                                    // block still hides loading.
                                    if (totalRows == 0) {
                                        if (object.has("count")) {
                                            totalRows = object.getInt("count");
                                            if (totalRows == 0) {
                                                InfoRcyView.showEmpty();
                                                return;
                                            }
                                        }
                                    }
                                    System.out.println("返回-"+object);
                                    JSONArray aid = null;
                                    // getJSONArray throws when data is missing or is not an array.
                                    // aid then stays null and the "not found" toast shows.
                                    try {
                                        aid = object.getJSONArray("data");
                                    } catch (Exception e) {
                                    }
                                    if (aid != null) {
                                        // 不空
                                        String json = aid.toString();
                                        // 创建一个类型标记对象
                                        Type t = new TypeToken<ArrayList<VoyageReport>>() {
                                        }.getType();
                                        ArrayList<VoyageReport> list = new ArrayList<>();
                                        System.out.println("list="+json);
                                        // If Gson throws, list stays the empty list created above.
                                        // If it returns null, the null check below catches it.
                                        // Both cases end in the same toast.
                                        try {
                                            list = new Gson().fromJson(json, t);
                                        } catch (Exception e) {
                                        }
                                        if (list != null && list.size() > 0) {
                                            // Items are appended, not replaced, so the adapter
                                            // count grows page by page. onLoadMore relies on that
                                            // count.
                                            apapter.addAll(list);
                                        } else {
                                            // 获取失败
                                            ToastUtil.makeText(VoyageReportHisActivity.this, "没有查询到");
                                        }
                                    } else {
                                        // 获取失败
                                        ToastUtil.makeText(VoyageReportHisActivity.this, "没有查询到");
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Any exception in the handler, such as one from isJson or getInt,
                            // pauses load-more and shows the error view.
                            ToastUtil.makeText(VoyageReportHisActivity.this, "获取数据异常");
                            apapter.pauseMore();
                            e.printStackTrace();
                        } finally {
                            // This also runs on the early return when the count is 0.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure pauses load-more in the same way, so the error
                        // view's click can retry.
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(VoyageReportHisActivity.this, "网络故障");
                        apapter.pauseMore();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Each null check guards against the bound view already being cleared by unbind.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * 隐藏
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the date-time picker preselected from the field's current text and writes the chosen
     * value back into the same field.
     */
    public void onYearMonthDayTimePicker(final EditText view) {
        String time = view.getText().toString();
        // 创建一个格式化日期对象
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar today_Calendar = Calendar.getInstance();
        try {
            // 设置日期
            today_Calendar.setTime(dateFormat.parse(time));
            today[0] = today_Calendar.get(today_Calendar.YEAR);
            today[1] = today_Calendar.get(today_Calendar.MONTH) + 1;// 获取当前月份
            today[2] = today_Calendar.get(today_Calendar.DATE);
            today[3] = today_Calendar.get(today_Calendar.HOUR_OF_DAY);
            today[4] = today_Calendar.get(today_Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateTimePicker picker = new DateTimePicker(VoyageReportHisActivity.this, 3);
        // Dates are limited to 1 January 2017 through 11 November 2040, and times to 9:00 through
        // 20:30.
        picker.setDateRangeStart(2017, 1, 1);// 开始年份
        picker.setDateRangeEnd(2040, 11, 11);// 结束
        picker.setSelectedItem(today[0], today[1], today[2], today[3], today[4]);// 设置当前日期
        picker.setTimeRangeStart(9, 0);// 开始时间
        picker.setTimeRangeEnd(20, 30);// 结束时间
        picker.setTitleText("请选择");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(Color.BLUE);
        config.setAlpha(120); //线的透明度
        config.setVisible(true);
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The search button later parses this text with the yyyy-MM-dd HH:mm pattern.
                view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });
        picker.show();

    }

    /**
     * The click wiring for these four ids comes from the generated binding class.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.et_start, R.id.et_end, R.id.btn_card_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.et_start:
                onYearMonthDayTimePicker(etStart);
                break;
            case R.id.et_end:
                onYearMonthDayTimePicker(etEnd);
                break;
            case R.id.btn_card_search:
                //查询按钮
                startDate = etStart.getText().toString();
                endDate = etEnd.getText().toString();
                // Both fields must be non-empty; otherwise only a toast shows and no request is
                // made.
                if (!"".equals(startDate) && !"".equals(endDate)) {//判断不为空
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
                    try {
                        // The order check runs only when both strings parse. A parse failure is
                        // printed, and the search still goes ahead with the raw strings as
                        // parameters.
                        Date start = df.parse(startDate);
                        Date end = df.parse(endDate);
                        if (start.getTime() > end.getTime()) {
                            ToastUtil.makeText(VoyageReportHisActivity.this, "起始日期不能大于结束日期");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With page back to 1 the guard is skipped. With totalRows back to 0 the next
                    // answer's count is read again.
                    selPos = -1;
                    page = 1;
                    totalRows = 0;
                    hideSoftInputFromWindow();
                    apapter.clear();
                    // Clears the laid-out rows along with the adapter's data before the new first
                    // page arrives.
                    linearLayoutManager.removeAllViews();
                    getNetData();
                } else {
                    ToastUtil.makeText(VoyageReportHisActivity.this, "请输入查询日期");
                }
                break;
        }
    }


    /**
     * 显示键盘
     *
     * @param act
     */
    public void showSoftInputFromWindow(Activity act, EditText editText) {
        // Does nothing unless isSearch is true. Otherwise it focuses the field and toggles the
        // soft keyboard when the input manager reports that it is active.
        if (isSearch) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = inputManager.isActive();
            System.out.println("isOpen=" + isOpen);
            if (isOpen) {
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                System.out.println("进入键盘");
            }
        }
    }

    public void hideSoftInputFromWindow() {
        // Hides the keyboard for the windows of both date fields. Each field is null-checked
        // because unbind clears them.
        if (etStart != null) {
            ((InputMethodManager) this.
                    getSystemService(this.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(etStart.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (etEnd != null) {
            ((InputMethodManager) this.
                    getSystemService(this.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(etEnd.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
