/*
 * Fetches the history records for one ID card number, lists them, and lets the user dismiss that
 * person after confirming in a dialog. onCreateView binds the views and sets up the list and its
 * click handler through EligibilitiesHis. Then, when Constants.ids is set, it loads the records
 * with GetListDismissHis. A confirmed click calls Discharge, which posts to the server and, on
 * success, reloads the records for the same Constants.ids. Both requests show the empty view while
 * in flight, hide it when they end, and report problems through showTips dialogs.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.adapter.EligibilitiesHistoryAdapter;
import com.garnevio.ses.activity.face.bean.EliHistoryBean;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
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
 * 船员任职历史记录界面，可在此解职
 */

public class EligibilitiesHistoryFragment extends BaseLazyFragment {
    /**
     * Filled by the ViewBinding when ButterKnife.bind runs and set back to null on unbind, so this
     * and empty are null before onCreateView and after onDestroyView.
     */
    EasyRecyclerView recEligibilitiesHis;
    Unbinder unbinder;
    /**
     * Created in EligibilitiesHis; only a non-empty result from GetListDismissHis changes its
     * rows.
     */
    EligibilitiesHistoryAdapter eligibilitiesHistoryAdapter;
    EmptyView empty;

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_eligibilities_history, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the view from the base class to contain rec_eligibilities_his and
        // emptyView_eli_his, or the binding throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Must come after the bind, because it dereferences recEligibilitiesHis straight away.
        EligibilitiesHis();
        // Constants.ids is a shared static value; when it is null no request is made and the list
        // stays empty.
        if (Constants.ids != null){
            GetListDismissHis(Constants.ids);
            Log.i("log", "记录");
        }

        return view;
    }

    public void EligibilitiesHis() {
        recEligibilitiesHis.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recEligibilitiesHis.setLayoutManager(linearLayoutManager);
        eligibilitiesHistoryAdapter = new EligibilitiesHistoryAdapter(getActivity());
        recEligibilitiesHis.setAdapter(eligibilitiesHistoryAdapter);
        // The clicked EliHistoryBean is not used: the confirm button sends Constants.ids, not a
        // value taken from the row.
        eligibilitiesHistoryAdapter.setOnMyClickListener(new EligibilitiesHistoryAdapter.OnMyItemClickListener() {
            @Override
            public void onChooseChangeListener(EliHistoryBean eliHistoryBean) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText("提示")
                        .setContentText("确认解职嘛？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Discharge(Constants.ids);
                                // The dialog closes at once; Discharge reports its own outcome
                                // later through showTips.
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            }


        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran; unbinding nulls the bound fields, which the null
        // checks in showLoading and hideLoading rely on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showLoading() {
        // The empty view doubles as the busy state for a request; the null check covers a call
        // after unbind.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏空页面
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示信息
     */
    public void showTips(String str) {
        AlertDialogUtil.showTipMsg(getActivity(), "提示", str, "知道了");
    }

    /**
     * @param idCard 身份证号
     */
    public void GetListDismissHis(String idCard) {
        // GET with the token header and idCardNo; tag(this) marks the request with the fragment so
        // it can be cancelled by tag through OkGo.
        showLoading();
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        httpParams.put("idCardNo", idCard);
        OkGo.<String>get(URLUtil.GetDismissalHistory)
                .headers(headers)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<EliHistoryBean> list;
                        list = null;
                        try {
                            // A null body throws here and ends in the outer catch with the error
                            // tip. An empty string returns early instead. In both cases finally
                            // hides the empty view and the adapter keeps its rows.
                            String body = response.body().toString();
                            Log.i("list", body);
                            if (body == null || "".equals(body)) {
                                return;
                            }
                            System.out.println(body);
                            JSONObject jsonObject = isJson(body);
                            if (jsonObject.has("code")) {
                                try {
                                    // Android's getString turns a numeric code into text, so code
                                    // 1 and "1" both match; any other code, or no data key, leaves
                                    // list null.
                                    if ("1".equals(jsonObject.getString("code")) && jsonObject.has("data")) {
                                        try {
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            Type type = new TypeToken<ArrayList<EliHistoryBean>>() {
                                            }.getType();
                                            // A Gson failure is swallowed and leaves list null, so
                                            // a malformed array looks the same as no records.
                                            list = new Gson().fromJson(jsonArray.toString(), type);
                                        } catch (Exception e) {
                                            // unreadable data leaves the list empty
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                            return;
                        } finally {
                            // Runs on every exit, the early returns included, so the empty view
                            // never stays visible after a reply.
                            hideLoading();
                        }
                        // Only a non-empty result replaces the rows. An empty or unreadable reply
                        // leaves the previous rows on screen: a reload returning [] after a
                        // dismissal still shows the old list.
                        if (list != null && list.size() > 0) {
                            //显示下面的数据的listui
                            eligibilitiesHistoryAdapter.removeAll();
                            eligibilitiesHistoryAdapter.addAll(list);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every transport or HTTP failure is reported with the same timeout tip.
                        showTips("请求超时");
                        hideLoading();
                    }
                });
    }


    /**
     * Posts idCardNo with the token header; the reply's data field decides the outcome, and
     * success starts a fresh GetListDismissHis.
     */
    public void Discharge(String idCard) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        httpParams.put("idCardNo", idCard);
        Date date = new Date();
        // Logs when the request starts.
        System.out.println("开始=" + date.toString());
        OkGo.<String>post(URLUtil.Discharge)
                .headers(headers)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // stays null on every path where the response could not be read
                        String leaveRet = null;
                        try {
                            String body = response.body().toString();
                            Log.i("listdetail", body);
                            if (body == null || "".equals(body)) {
                                // Returning here skips the outcome handling below, but finally
                                // still sees leaveRet null, hides the empty view and shows the
                                // failure tip.
                                return;
                            }
                            System.out.println(body);
                            JSONObject jsonObject = isJson(body);
                            if (jsonObject.has("data")) {
                                try {
                                    // A data value of 1 means success and any other integer means
                                    // failure, e.g. 0 gives "解职失败"; non-integer data throws and is
                                    // treated like a missing key.
                                    leaveRet = jsonObject.getInt("data") == 1 ? "解职成功" : "解职失败";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    leaveRet = "没有查询到";
                                }
                            } else {
                                leaveRet = "没有查询到";
                            }
                        } catch (Exception e) {
                            // The error tip here is followed by the failure tip from finally,
                            // since leaveRet is still null.
                            showTips("获取数据异常");
                            e.printStackTrace();
                        } finally {
                            if (leaveRet == null) {
                                hideLoading();
                                showTips("解职失败");
                            }
                        }
                        // For this case finally has already hidden the empty view and shown the
                        // failure tip.
                        if (leaveRet == null) {
                            return;
                        }
                        hideLoading();
                        // The outcome is read back from the message text, so "没有查询到" and "解职失败"
                        // both end in the failure tip.
                        if (leaveRet.equals("解职成功")) {
                            // The reload uses Constants.ids again and shows the empty view until
                            // its reply arrives.
                            GetListDismissHis(Constants.ids);
                            showTips("解职成功");
                        } else {
                            showTips("解职失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                        hideLoading();
                    }
                });
    }
}
