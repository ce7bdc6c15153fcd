/*
 * Shows a bottom popup menu for voyage reports over the activity's rl_nav_main view and routes its
 * taps either to MainPresenter or to the host activity through PopupReportUtil_Listener.
 * showReportMenu inflates and binds the layout, builds a four-column grid of report types, opens
 * the popup and then calls getReportType. getReportType fills the grid from the static
 * Constants.reportTypeList cache or, when that is empty, from one OkGo GET request whose filtered
 * result is cached there. Report-type taps and the voyage button first require a known ship
 * position in Constants.SHIP_LAT and SHIP_LON. The host must implement the listener, and
 * getReportType casts it to NavActivity for its loading and message calls.
 */
package com.garnevio.ses.module.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.adapter.voyageReport.ReportTypeAdapter;
import com.garnevio.ses.domain.report.ReportType;
import com.garnevio.ses.mvp.nav.MainPresenter;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 航次报告 或者航次计划
 *
 */
public class PopupReportUtil {


    private Activity activity;
    private PopupWindow popupWindow;
    private MainPresenter mMainPresenter;
    private ReportTypeAdapter typeAdapter;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReport;
    GridLayoutManager mGridLayoutManager;
    /**
     * Host activity cast to the callback interface; stays null when the activity does not
     * implement it, since the constructor only prints the cast failure.
     */
    private PopupReportUtil_Listener mlistener;
    @BindView(R.id.fb_bind_ship)
    Button fbBindShip;
    @BindView(R.id.fb_voyageReport)
    Button fbVoyageReport;
    @BindView(R.id.fb_his)
    Button fbHis;
    private Handler mHandler;

    /**
     * Only stores references; nothing is inflated or shown until showReportMenu is called.
     */
    public PopupReportUtil(Activity activity, MainPresenter mMainPresenter) {
        this.activity = activity;
        this.mMainPresenter = mMainPresenter;
        try {
            mlistener = (PopupReportUtil_Listener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    /**
     * Implemented by the host activity to start a voyage, react to the login timeout reported by
     * the type request, and open the report history.
     */
    public interface PopupReportUtil_Listener {

        void addVoyageReport();

        void loginTimeOutReportF();

        void getReportHis();
    }

    /**
     * Shows a normal-type dialog titled 提示 with the given message and confirm label; the confirm
     * button only dismisses it.
     */
    private void showTip(String message, String ok) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("提示");
        dialog.setContentText(message);
        dialog.setConfirmText(ok);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showReportMenu() {

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.nav_popup_report, null);
        // Binding fills fbBindShip, fbVoyageReport, fbHis and recyclerReport and attaches onClick,
        // so it must run before those fields are touched below.
        ButterKnife.bind(this, popupView);

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The bind-ship button is visible only when the logged-in user type equals
        // Constants.LOGIN_user_type_YHY.
        if (Constants.LOGIN_user_type_YHY.equals(Constants.LOGIN_user_type)) {
            fbBindShip.setVisibility(View.VISIBLE);
        } else {
            fbBindShip.setVisibility(View.GONE);
        }

        mGridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerReport.setLayoutManager(mGridLayoutManager);
        typeAdapter = new ReportTypeAdapter(activity);
        // Each opening creates a fresh adapter, so items added by getReportType do not pile up
        // from earlier openings.
        typeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ReportType reportType = typeAdapter.getItem(position);
                // A tap needs both coordinates; without them only the tip dialog appears and the
                // popup stays open.
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {
                    // With no current voyage guid the user is prompted to start one instead of
                    // reporting; otherwise the presenter gets the coordinates as strings plus the
                    // tapped type's name and code.
                    if (StringUtils.isStrEmpty(Constants.VoyageReport_guid)) {
                        ToastUtil.makeText(activity, "请先发起航次");
                        mlistener.addVoyageReport();
                    } else {
                        mMainPresenter.getTypeReportList(Constants.SHIP_LAT + "", Constants.SHIP_LON + "", reportType.getType_name(), activity, reportType.getType_code());
                    }
                } else {
                    showTip("船舶未定位，不能进行手动报告", "好的");
                }

            }
        });
        recyclerReport.setAdapter(typeAdapter);

        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置点击窗口外边窗口消失
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup gets a background drawable with no bitmap, because on some Android versions
        // outside-touch dismissal only works when a background is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AppTheme_PopupAnimation);

        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        // Requires the host layout to contain rl_nav_main; the popup spans the full width at the
        // bottom of the screen.
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_nav_main), Gravity.BOTTOM, 0, 0);
        // Called after the adapter exists, because getReportType adds items to typeAdapter.
        getReportType();
    }

    /**
     * 获取报告的类型
     */
    @SuppressWarnings("unchecked")
    public void getReportType() {
        // A non-empty cache skips the request entirely, so report types are fetched again only
        // while the cache is empty.
        if (Constants.reportTypeList.size() > 0) {
            typeAdapter.addAll(Constants.reportTypeList);
            return;
        }
        // The loading indicator shown here is hidden in the finally block of onSuccess or in
        // onError.
        Activity activityF = this.activity;
        if (activityF != null) {
            ((NavActivity) activityF).showLoading();
        }

        HttpHeaders headers = new HttpHeaders();
        // The report login token travels in the accessToken header, and the request asks for page
        // 1 with 15 items.
        headers.put("accessToken", Constants.REPORT_LOGIN_TOKEN);

        HttpParams params = new HttpParams();
        params.put("pageindex", "1");
        params.put("pagesize", "15");

        System.out.println("开始=" + new Date().toString());
        // The GET is tagged with this instance, which lets OkGo cancel pending requests by that
        // tag.
        OkGo.<String>get(URLUtil.GetReportTypeList_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());

                            // optString yields an empty string when code is absent, which takes
                            // neither the 1001 nor the 1 branch and ends in the error message.
                            String code = jsonObject.optString("code");
                            // Code 1001 only notifies the listener; the grid stays empty, and the
                            // finally block still hides loading.
                            if ("1001".equals(code)) {
                                mlistener.loginTimeOutReportF();

                            } else {
                                ArrayList<ReportType> list = new ArrayList<>();
                                if ("1".equals(code)) {

                                    JSONArray dataArr = null;
                                    if (jsonObject.has("data")) {
                                        dataArr = jsonObject.getJSONArray("data");
                                    }

                                    if (dataArr != null) {
                                        Type type_json = new TypeToken<ArrayList<ReportType>>() {
                                        }.getType();
                                        try {
                                            // A Gson parse failure is swallowed and leaves list
                                            // empty, which leads to the error message below.
                                            list = new Gson().fromJson(dataArr.toString(), type_json);
                                        } catch (Exception e) {

                                        }

                                    }
                                }

                                if (list != null && list.size() > 0) {
                                    ArrayList<ReportType> listSave = new ArrayList<>();
                                    for (int j = 0; j < list.size(); j++) {
                                        ReportType typej = list.get(j);
                                        // Types coded hc_report or inarea_report are dropped; for
                                        // example, five returned types including one hc_report
                                        // leave four to cache and show.
                                        if ("hc_report".equals(typej.getType_code()) || "inarea_report".equals(typej.getType_code())) {

                                        } else {
                                            listSave.add(typej);
                                        }

                                    }

                                    // The cache is written even if filtering removed every item;
                                    // an empty cache makes the next opening request again.
                                    Constants.reportTypeList = listSave;
                                    typeAdapter.addAll(listSave);

                                } else {
                                    // Reached when code is not 1, data is missing or empty, or
                                    // nothing parsed; the server's msg replaces the default text
                                    // when present.
                                    String msg = "初始化报告类型出错";
                                    if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    Activity aFFFF = activity;
                                    if (aFFFF != null) {
                                        ((NavActivity) aFFFF).showMessage(msg);
                                    }

                                }
                            }

                        } catch (JSONException e) {
                            // A malformed body or a data field that is not an array lands here.
                            Activity aFFFF = activity;
                            if (aFFFF != null) {
                                ((NavActivity) aFFFF).showMessage("初始化报告类型出错");
                            }
                            e.printStackTrace();
                        } finally {
                            // Runs on every success path, including the 1001 case, so loading is
                            // hidden after any response body is handled.
                            Activity aFFFF = activity;
                            if (aFFFF != null) {
                                ((NavActivity) aFFFF).hideLoading();
                            }
                        }
                    }

                    // Network or HTTP failures show a fixed network-error message and hide
                    // loading; the grid stays empty.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Activity aFFFF = activity;
                        if (aFFFF != null) {
                            ((NavActivity) aFFFF).showMessage("网络故障!");
                            ((NavActivity) aFFFF).hideLoading();
                        }
                    }
                });

    }

    /**
     * Every branch that reaches the end dismisses the popup; the two early returns in the voyage
     * branch leave it open behind the tip dialog.
     */
    @OnClick({R.id.fb_bind_ship, R.id.fb_his, R.id.fb_voyageReport, R.id.fb_yh_plan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_bind_ship:
                mMainPresenter.showBindShip(activity);
                break;
            case R.id.fb_voyageReport:
                if (Constants.SHIP_LAT != null && Constants.SHIP_LON != null) {

                    // A YHY user with no bound ship MMSI is stopped here; other user types skip
                    // this check.
                    if (Constants.LOGIN_user_type_YHY.equals(Constants.LOGIN_user_type) && StringUtils.isStrEmpty(Constants.BIND_SHIP_MMSI)) {
                        showTip("请先绑定船舶", "好的");
                        return;
                    }

                    mlistener.addVoyageReport();
                } else {
                    showTip("未定位，不能进行此操作", "知道了");
                    return;
                }

                break;
            case R.id.fb_his:
                mlistener.getReportHis();
                break;
            case R.id.fb_yh_plan:
                // For any other user type this button does nothing except close the popup.
                if (Constants.LOGIN_user_type_YHY.equals(Constants.LOGIN_user_type)) {
                    mMainPresenter.loginReportSys(true);
                }

                break;
        }
        popupWindow.dismiss();
    }
}
