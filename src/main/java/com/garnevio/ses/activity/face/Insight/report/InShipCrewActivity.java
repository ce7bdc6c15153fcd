/*
 * Shows the crew aboard a ship in one of two lists, a report-based one and a local one, chosen by
 * two tab labels. onCreate reads the reportId and shipId extras and starts the report query at
 * once. onClickView recolours the tabs, cancels any request tagged with this activity and empties
 * linearVaules before starting the other query. Both queries send a GET through OkGo, parse a JSON
 * body whose code is "1" into InShipCrewBean items with Gson, and add one InShipCrewView per item.
 * Both callbacks toggle the shared emptyShow loader and tvShow no-data text, so only one query
 * should be in flight at a time.
 */
package com.garnevio.ses.activity.face.Insight.report;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InShipCrewBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.face.InShipCrewView;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are filled by InShipCrewActivity_ViewBinding when ButterKnife.bind runs,
 * so they are null before binding and after the binding is cleared.
 */
public class InShipCrewActivity extends BaseActivity {
    ImageView imgCommonReturn;
    TextView tvCommonTitle;
    LinearLayout reportTitleSearch;
    LinearLayout linearContentTitle;
    LinearLayout linearVaules;
    ScrollView linearContent;
    TextView tvShow;
    EmptyView emptyShow;
    TextView tvInOut;
    TextView tvLocal;

    /**
     * Both ids stay null when the matching extra is absent, and a null id makes its tab click only
     * recolour the labels without querying or clearing rows.
     */
    String reportID = null;
    String shipId = null;
    String inOutUrl, localUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inship_crew);
        // Must run after setContentView, since the binding searches the inflated layout and throws
        // if a required view is missing; every view field used below depends on it.
        ButterKnife.bind(this);
        tvCommonTitle.setText("在船船员");
        inOutUrl = URLUtil.QueryCrew;
        localUrl = URLUtil.QueryLocalCrew;
        // The report tab starts highlighted because onCreate only ever loads the report list;
        // shipId is merely stored here and first used when the local tab is tapped.
        tvInOut.setTextColor(getResources().getColorStateList(R.color.bg_bluew));
        //得到参数
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("reportId") != null) {
                reportID = bundle.getString("reportId");
                QueryReportShip(reportID);
            }
            if (bundle.getString("shipId") != null) {
                shipId = bundle.getString("shipId");
            }
        }
    }

    public void showLoading() {
        // emptyShow is null before binding and after the binding is cleared, and the check skips
        // the call in those cases.
        if (emptyShow != null) {
            emptyShow.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (emptyShow != null) {
            emptyShow.setVisibility(View.GONE);
        }
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_common_return:
                finish();
                break;
            case R.id.tv_inOut:
                tvInOut.setTextColor(getResources().getColorStateList(R.color.bg_bluew));
                tvLocal.setTextColor(getResources().getColorStateList(R.color.font_gray));
                if (reportID != null) {
                    // Cancelling by tag drops the other tab's pending request so its late reply
                    // cannot fill this tab's list, and the rows are removed at once so the
                    // previous tab's crew is not shown while loading.
                    OkGo.getInstance().cancelTag(this);
                    linearVaules.removeAllViews();
                    QueryReportShip(reportID);
                }
                break;
            case R.id.tv_local:
                tvInOut.setTextColor(getResources().getColorStateList(R.color.font_gray));
                tvLocal.setTextColor(getResources().getColorStateList(R.color.bg_bluew));
                if (shipId != null) {
                    OkGo.getInstance().cancelTag(this);
                    linearVaules.removeAllViews();
                    QueryLocalShip(shipId);
                }
                break;
        }
    }

    /***
     * 船舶报告在船船员
     */
    public void QueryReportShip(String reportId) {
        // Loads crew for reportId and appends a row view per crew member to linearVaules; the
        // caller clears the container beforehand, and a response clears it again.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("reportId", reportId);
        // Tagging the request with the activity is what lets onClickView cancel it by tag.
        OkGo.<String>get(URLUtil.QueryCrew)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<InShipCrewBean> list = null;
                        try {
                            String json = response.body().toString();
                            Log.i("list", json);
                            if (json != null && !"".equals(json)) {
                                System.out.println(json);
                                JSONObject jsonObject = isJson(json);
                                if (jsonObject.has("code")) {
                                    try {
                                        // getString coerces a numeric value, so both "1" and 1
                                        // pass; any other code, a missing data key or a non-array
                                        // data leaves list null and ends in the no-data branch
                                        // rather than an error tip. For example
                                        // {"code":"0","data":[...]} just shows tvShow.
                                        if ("1".equals(jsonObject.getString("code")) && jsonObject.has("data")) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            if (jsonArray != null) {
                                                Type type = new TypeToken<ArrayList<InShipCrewBean>>() {
                                                }.getType();
                                                try {
                                                    // Gson maps each array element onto InShipCrewBean
                                                    // fields by name; an empty array gives an empty
                                                    // list, which the size check below treats like no
                                                    // data.
                                                    list = new Gson().fromJson(jsonArray.toString(), type);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions outside the two inner catches, such as from reading the
                            // body or from using the object isJson returned, arrive here; the tip
                            // is shown and list stays null, so the no-data text appears as well.
                            showTips("获取数据异常");
                            e.printStackTrace();
                        }
                        // A null or empty list shows tvShow; otherwise the rows shown so far are
                        // replaced by rows in response order and tvShow is hidden.
                        if (list != null && list.size() > 0) {
                            linearVaules.removeAllViews();
                            for (int i = 0; i < list.size(); i++) {
                                InShipCrewBean insurance = list.get(i);
                                InShipCrewView intemType = new InShipCrewView(InShipCrewActivity.this, insurance);
                                linearVaules.addView(intemType);
                            }
                            tvShow.setVisibility(View.GONE);
                            hideLoading();
                        } else {
                            //没有返回数据
                            tvShow.setVisibility(View.VISIBLE);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure both the loader and the no-data text are
                        // hidden, so the screen shows whatever linearVaules already holds: nothing
                        // after a tab switch, or the earlier rows otherwise.
                        tvShow.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }

    /***
     * 本地船舶在船船员
     */
    public void QueryLocalShip(String shipId) {
        // Mirrors QueryReportShip except that it sends shipId to URLUtil.QueryLocalCrew; the
        // response is parsed, rendered and reported by the same rules.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("shipId", shipId);
        OkGo.<String>get(URLUtil.QueryLocalCrew)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<InShipCrewBean> list = null;
                        try {
                            String json = response.body().toString();
                            Log.i("list", json);
                            if (json != null && !"".equals(json)) {
                                System.out.println(json);
                                JSONObject jsonObject = isJson(json);
                                if (jsonObject.has("code")) {
                                    try {
                                        if ("1".equals(jsonObject.getString("code")) && jsonObject.has("data")) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            if (jsonArray != null) {
                                                Type type = new TypeToken<ArrayList<InShipCrewBean>>() {
                                                }.getType();
                                                try {
                                                    list = new Gson().fromJson(jsonArray.toString(), type);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                        }
                        if (list != null && list.size() > 0) {
                            // Like the report query, this path clears the container again on
                            // success, so overlapping responses cannot stack rows; on an empty
                            // result, rows from an earlier response are kept.
                            linearVaules.removeAllViews();
                            for (int i = 0; i < list.size(); i++) {
                                InShipCrewBean insurance = list.get(i);
                                InShipCrewView intemType = new InShipCrewView(InShipCrewActivity.this, insurance);
                                linearVaules.addView(intemType);
                            }
                            tvShow.setVisibility(View.GONE);
                            hideLoading();
                        } else {
                            //没有返回数据
                            tvShow.setVisibility(View.VISIBLE);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // As in the report query, a failure shows neither the no-data text nor a
                        // tip and leaves the current rows in place.
                        tvShow.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }
}
