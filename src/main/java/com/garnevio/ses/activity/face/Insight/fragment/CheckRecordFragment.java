/*
 * Shows a vertical list of ship inspection records for the MMSI held in Constants.shipInfoBean,
 * fetched as one page of 20 when the view is created. onCreateView binds the views,
 * RecycCheckRecord sets up the recycler and its adapter, and then GetListShipRecordHis sends the
 * request. Its callback builds ShipHistoryBean items from the JSON array and swaps them into the
 * adapter. Tapping a row opens CheckRecordDetailActivity with that row's report id. The adapter
 * must exist before the request is sent, because the callback writes into checkShipRecordAdapter.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.CheckRecordDetailActivity;
import com.garnevio.ses.activity.face.adapter.CheckShipRecordAdapter;
import com.garnevio.ses.activity.face.bean.RecordHisBean;
import com.garnevio.ses.activity.face.bean.ShipHistoryBean;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.bus.BusProvider;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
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

public class CheckRecordFragment extends BaseLazyFragment {
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rec_check_record)
    EasyRecyclerView recCheckRecord;
    /**
     * Created in RecycCheckRecord and filled by the GetListShipRecordHis callback; holds the rows
     * the click handler reads from.
     */
    CheckShipRecordAdapter checkShipRecordAdapter;
    View rootView;

    String cardId = null;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container.
        rootView = inflater.inflate(R.layout.fragment_check_record, null);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before RecycCheckRecord, since recCheckRecord stays null until ButterKnife
        // binds it.
        unbinder = ButterKnife.bind(this, view);
        BusProvider.getInstance().register(getActivity());
        // Runs before the request so the success callback always finds an adapter to fill.
        RecycCheckRecord();


        // Without ship info no request is sent, and the list stays empty behind a tip dialog;
        // otherwise it asks for page 1 with 20 records.
        if (Constants.shipInfoBean != null) {
            GetListShipRecordHis(Constants.shipInfoBean.getMmsi(), 20, 1);
        }else {
            showTips("没有任职船舶信息");
        }

        Log.i("self", "1");
        return view;
    }

    public void RecycCheckRecord() {
        recCheckRecord.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        LinearLayoutManager layoutmManager = new LinearLayoutManager(getActivity());
        layoutmManager.setOrientation(LinearLayoutManager.VERTICAL);
        recCheckRecord.setLayoutManager(layoutmManager);
        checkShipRecordAdapter = new CheckShipRecordAdapter(getActivity());
        recCheckRecord.setAdapter(checkShipRecordAdapter);
        checkShipRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current items, which are the ShipHistoryBean
                // rows; the id goes to the detail screen under the "reportId" extra.
                String reportid = checkShipRecordAdapter.getItem(position).getReportId();

                Intent intent = new Intent(getActivity(), CheckRecordDetailActivity.class);
                intent.putExtra("reportId", reportid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is only set once onCreateView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showTips(String msg) {
        // Modal dialog with a title, the message and a single acknowledge button; every failure
        // path in this class reports through it.
        AlertDialogUtil.showTipMsg(getActivity(), "提示", msg, "知道了");
    }


    /**
     * Queries records by ID card number; limit is the page size and pageIndex the page number,
     * both sent as query parameters.
     */
    public void GetListRecordHis(String CardNo, int limt, int pageIndex) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("idCardNo", CardNo);
        params.put("limit", limt);
        params.put("page", pageIndex);
        // tag(this) groups the request under this fragment, so OkGo can cancel requests by that
        // tag.
        OkGo.<String>get(URLUtil.RecordHistory).headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<RecordHisBean> listRecord = null;
                        try {
                            String str = response.body().toString();
                            Log.i("list", str);
                            // An empty body ends the callback without a tip, though the finally
                            // block still runs.
                            if (str == null || "".equals(str)) {
                                return;
                            }
                            System.out.println(str);//转化成json
                            JSONObject jsonObject = isJson(str);
                            // Only a "code" of "1" counts as success, and the records sit one
                            // level deeper, under data.data.
                            if (jsonObject.has("code")) {
                                try {
                                    if (jsonObject.getString("code").equals("1")) {
                                        if (jsonObject.has("data")) {

                                            try {
                                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                                if (jsonData.has("data")) {
                                                    JSONArray arr = jsonData.getJSONArray("data");
                                                    // TypeToken keeps the generic element type, so Gson
                                                    // builds RecordHisBean objects rather than maps.
                                                    Type listType = new TypeToken<ArrayList<RecordHisBean>>() {
                                                    }.getType();
                                                    Gson gson = new Gson();
                                                    listRecord = gson.fromJson(arr.toString(), listType);

                                                }
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            // Catches anything the inner handlers let through, such as a failure
                            // while reading the body, and shows a data error tip.
                            showTips("获取数据异常");
                            e.printStackTrace();
                        } finally {
                            if (listRecord != null) {
                                listRecord.size();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every error response, whatever its cause, shows the same timeout tip.
                        showTips("请求超时");
                    }
                });
    }


    /**
     * Unlike GetListRecordHis, this expects "data" to be a top-level array and copies each field
     * into a ShipHistoryBean by hand.
     */
    public void GetListShipRecordHis(String MMSI, int limt, int pageIndex) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("mmsi", MMSI);
        params.put("limit", limt);
        params.put("page", pageIndex);
        OkGo.<String>get(URLUtil.RecordShipHistory).headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Starts empty rather than null, so the finally block can test its size
                        // directly.
                        ArrayList<ShipHistoryBean> listRecord = new ArrayList<>();
                        try {
                            String str = response.body().toString();
                            Log.i("list", str);
                            if (str == null || "".equals(str)) {
                                return;
                            }
                            System.out.println(str);//转化成json
                            JSONObject jsonObject = isJson(str);
                            if (jsonObject.has("code")) {     //有数据信息
                                try {
                                    if (jsonObject.getString("code").equals("1")) {
                                        if (jsonObject.has("data")) {
                                            if (listRecord.size() > 0) {
                                                listRecord.clear();     //清空之前存在的数据再赋值
                                            }
                                            try {
                                                // The array must sit directly under the top-level
                                                // "data" key; if it is missing or not an array, the
                                                // inner catch swallows the error and nothing is
                                                // shown.
                                                JSONArray jsonArr = jsonObject.getJSONArray("data");
                                                for (int j = 0; j < jsonArr.length(); j++) {
                                                    JSONObject jData = jsonArr.getJSONObject(j);
                                                    ShipHistoryBean shipBean = new ShipHistoryBean();
                                                    // Any missing key makes getString or getInt throw,
                                                    // and the silent catch below stops the loop while
                                                    // keeping the items already added. For example, if
                                                    // item 3 of 5 lacks "pass", items 1 and 2 are still
                                                    // displayed.
                                                    String checkType = jData.getString("checkType");
                                                    String shipName = jData.getString("shipName");
                                                    String shipId = jData.getString("shipId");
                                                    String mmsi = jData.getString("mmsi");
                                                    // org.json's getInt also accepts a numeric string,
                                                    // so "1" and 1 both parse.
                                                    int pass = jData.getInt("pass");
                                                    String id = jData.getString("id");
                                                    String createTime = jData.getString("createTime");

                                                    shipBean.setCheckType(checkType);
                                                    shipBean.setShipName(shipName);
                                                    shipBean.setShipId(shipId);
                                                    shipBean.setMmsi(mmsi);
                                                    shipBean.setPassState(pass);
                                                    // The server's createTime becomes reportTime, and
                                                    // its id becomes reportId, which the click handler
                                                    // passes on.
                                                    shipBean.setReportTime(createTime);
                                                    shipBean.setReportId(id);
                                                    listRecord.add(shipBean);
                                                }

                                            } catch (Exception ex) {

                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                        } finally {
                            // Rows are replaced only when at least one item was parsed, so an
                            // empty, failed or non-success response leaves the rows already on
                            // screen in place.
                            if (listRecord.size() > 0) {
                                checkShipRecordAdapter.removeAll();
                                checkShipRecordAdapter.addAll(listRecord);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same catch-all timeout tip as in GetListRecordHis.
                        showTips("请求超时");
                    }
                });
    }

}
