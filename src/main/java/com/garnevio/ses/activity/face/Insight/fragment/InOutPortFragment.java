/*
 * Lists the crew for one report by querying the server with a report ID and adding one
 * InShipCrewView per returned record to linearCrew. A query starts in onCreateView when
 * Constants.reportID is set. Another starts whenever a bus event with id "repoortID" arrives,
 * passed through a Handler message to QueryReportShip. The fragment registers on the Otto bus in
 * bindLayout and unregisters in onDestroyView. The empty view marks a query in flight, and tvShow
 * is shown when a reply yields no records.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InShipCrewBean;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.face.InShipCrewView;
import com.garnevio.ses.utils.bus.BusProvider;
import com.garnevio.ses.utils.bus.Common;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按报告ID展示船员列表
 */



public class InOutPortFragment extends BaseLazyFragment {
    /**
     * Filled by the ViewBinding on bind and nulled on unbind; the callbacks test tvShow and
     * linearCrew to tell whether the view still exists.
     */
    LinearLayout linearContentTitle;
    LinearLayout linearCrew;
    ScrollView scrollviewCrew;
    TextView tvShow;
    Unbinder unbinder;
    EmptyView emptyShow;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_inoutport, null);
        // Paired with unregister in onDestroyView; until then Received gets the Common events
        // posted on the bus.
        BusProvider.getInstance().register(this);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Constants.reportID is a shared static value; when it is null the crew list is filled
        // only by a later bus event.
        if (Constants.reportID != null) {
            QueryReportShip(Constants.reportID);
        }
        return view;
    }

    public void showLoading() {
        if (emptyShow != null) {
            emptyShow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏空页面
     */
    public void hideLoading() {
        if (emptyShow != null) {
            emptyShow.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Built with the fragment, so it delivers on the looper of the thread that constructs the
     * fragment; a message with what 1 carries a report ID in obj and starts a query.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                String shipReptID = msg.obj.toString();
                QueryReportShip(shipReptID);
            }

            // Returning false lets Handler's own handleMessage run too, which does nothing here.
            return false;
        }
    });

    //收到报告ID后查询船员

    @Subscribe
    public void Received(Common common) {
        // Only events whose id equals "repoortID", spelled exactly as here, start a query; every
        // other id is ignored.
        if (common.getId().equals("repoortID")) {
            String reportId = common.getMsg();
            Message message = new Message();

            message.obj = reportId;
            message.what = 1;
            // The query is started from the handler rather than directly inside the subscriber.
            handler.sendMessage(message);
        }
    }

    /**
     * 按报告ID查询船员
     */
    public void QueryReportShip(String reportId) {
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams httpParams = new HttpParams();
        // GET with the token header and reportId; tag(this) marks the request with the fragment so
        // it can be cancelled by tag.
        httpParams.put("reportId", reportId);
        OkGo.<String>get(URLUtil.QueryCrew)
                .headers(headers)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both views are null after unbind; returning here leaves the empty view
                        // as it was.
                        if (tvShow == null || linearCrew == null) {
                            return;
                        }
                        ArrayList<InShipCrewBean> list;
                        list = null;
                        // set once the response has been read; every other exit shows the empty hint
                        boolean parsed = false;
                        try {
                            String body = response.body().toString();
                            Log.i("list", body);
                            // An empty body returns with parsed still false, so finally shows
                            // tvShow; a null body throws at toString with the same result.
                            if (body == null || "".equals(body)) {
                                return;
                            }
                            System.out.println(body);
                            JSONObject jsonObject = isJson(body);
                            if (jsonObject.has("code")) {
                                try {
                                    // A code other than 1, a missing data key or a data value that
                                    // is not an array leaves list null but still sets parsed, so
                                    // the else branch below shows tvShow.
                                    if ("1".equals(jsonObject.getString("code"))) {
                                        if (jsonObject.has("data")) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            if (jsonArray != null) {
                                                Type type = new TypeToken<ArrayList<InShipCrewBean>>() {
                                                }.getType();
                                                try {
                                                    // A Gson failure is swallowed, so a malformed array
                                                    // is shown like an empty result.
                                                    list = new Gson().fromJson(jsonArray.toString(), type);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            parsed = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Covers both the early return and any exception thrown while reading
                            // the reply.
                            if (!parsed) {
                                tvShow.setVisibility(View.VISIBLE);
                                hideLoading();
                            }
                        }
                        if (!parsed) {
                            return;
                        }
                        // The view fields were checked on entry, so a reply that arrives after
                        // onDestroyView returns early. Rows from an earlier report are cleared first.
                        linearCrew.removeAllViews();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                InShipCrewBean bean = list.get(i);
                                // One row view per record, added in list order.
                                InShipCrewView inShipCrewView = new InShipCrewView(getActivity(), bean);
                                linearCrew.addView(inShipCrewView);
                            }
                            tvShow.setVisibility(View.GONE);
                            hideLoading();
                        } else {
                            tvShow.setVisibility(View.VISIBLE);
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (tvShow == null) {
                            return;
                        }
                        // Unlike an empty reply, a failure hides tvShow, and linearCrew keeps the
                        // rows of the previous query.
                        tvShow.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }
}
