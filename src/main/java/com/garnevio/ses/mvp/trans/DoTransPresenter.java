/*
 * Sends the transport screen's HTTP requests through OkGo and hands the parsed results back to an
 * IDoTransView. Every request carries the same token header and is tagged with this presenter.
 * Each success callback reads a JSON envelope whose numeric code must equal CodeEnum.CODE_0K
 * before Gson turns its data into beans. The view reference is the only shared state: onDestroy
 * clears it, and most view updates in the callbacks pass a null check, so late responses change
 * nothing. Parse failures are caught and leave an empty list, which the berth, device and record
 * callbacks still deliver from their finally blocks.
 */
package com.garnevio.ses.mvp.trans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.receive.CompanyReceiveShip;
import com.garnevio.ses.domain.storage.DeviceRecord;
import com.garnevio.ses.domain.trans.DeviceBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoTransPresenter {
    /**
     * Set by the constructor and cleared by onDestroy, so it can be null by the time an
     * asynchronous response arrives.
     */
    private IDoTransView iView;

    public DoTransPresenter(IDoTransView iView) {
        this.iView = iView;
    }

    /**
     * Fetches dictionary entries for typeCode with a GET. It shows no loading indicator itself,
     * yet its callbacks hide loading on every outcome.
     */
    public void queryDict(final String typeCode) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Same header key and value as every other request in this presenter.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());
        params.put("typeCode", typeCode);
        // Tagged with this presenter, like every request here, so OkGo can cancel them together by
        // tag.
        OkGo.<String>get(URLUtilP.QuerySewageType)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        response.body().toString();
                        try {
                            // A body that is not JSON throws JSONException here, which skips all
                            // parsing and goes straight to the finally block.
                            JSONObject jSONObject = new JSONObject(response.body().toString());
                            int code = jSONObject.getInt("code");
                            // Only a code equal to CodeEnum.CODE_0K leads to parsing; any other
                            // code does nothing beyond hiding the loading view.
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (jSONObject.has("data")) {
                                    final JSONArray array = jSONObject
                                            .getJSONArray("data");
                                    ArrayList<CommonDict> listData = new ArrayList<CommonDict>();
                                    Type type = new TypeToken<ArrayList<CommonDict>>() {
                                    }.getType();
                                    try {
                                        // A Gson type mismatch is printed and leaves listData as
                                        // the empty list created above.
                                        listData = new Gson().fromJson(array.toString(), type);
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }

                                    boolean isShip = false;
                                    if (listData != null) {
                                        if (typeCode.equals("ship")) {

                                            isShip = true;
                                        } else {

                                            isShip = false;
                                        }
                                    }
                                }
                            } else {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path through onSuccess, including a JSONException or a
                            // non-OK code. It goes through the null-checked helper, so it is safe
                            // after onDestroy has run.
                            hideLoadingView();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMessageView("网络故障");
                        hideLoadingView();
                    }

                });
    }

    /**
     * Loads the first page of at most 30 transport-segment work places for the logged-in user's
     * company, filtered by pType, and passes them to initStartBerth. It calls iView directly
     * before sending, so it must not be called after onDestroy.
     */
    public void queryBerthByCompanyId(String pType) {
        iView.showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        // Reads the company from the logged-in user held in ConstantsP, so that user must be set
        // before this runs.
        params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
        params.put("typeSegment", EnumPlaceSegment.TRANS.getType());
        params.put("page", 1);
        params.put("pType", pType);
        params.put("limit", "30");

        OkGo.<String>post(URLUtilP.Query_Work_place_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Starts empty, so the finally block delivers an empty list when the body
                        // is blank, the code is not OK, there is no list, or parsing fails.
                        ArrayList<WorkPlaceBean> listData = new ArrayList<WorkPlaceBean>();
                        try {
                            String result = response.body();
                            if (result != null && !"".equals(result)) {
                                JSONObject jSONObject = new JSONObject(result);
                                int code = jSONObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jSONObject.has("data")) {
                                        final JSONObject dataJson = jSONObject
                                                .getJSONObject("data");
                                        if (dataJson != null) {
                                            if (dataJson.has("totalCount")) {
                                                int totalCount = dataJson
                                                        .getInt("totalCount");
                                            }

                                            if (dataJson.has("list")) {
                                                JSONArray listjanArray = dataJson
                                                        .getJSONArray("list");
                                                if (listjanArray == null) {
                                                    // An early return still runs the finally block, so
                                                    // the view gets the empty list and loading is
                                                    // hidden.
                                                    return;
                                                }
                                                Type type = new TypeToken<ArrayList<WorkPlaceBean>>() {
                                                }
                                                        .getType();
                                                try {
                                                    // Gson failures are swallowed without logging and
                                                    // keep the empty list.
                                                    listData = new Gson().fromJson(
                                                            listjanArray.toString(),
                                                            type);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Delivers the list before hiding loading; both are skipped once
                            // onDestroy has cleared the view.
                            if (iView != null) {
                                iView.initStartBerth(listData);
                                iView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error delivers no list, unlike every success path.
                        hideLoadingView();
                        showMessageView("网络故障");
                    }

                });
    }

    /**
     * Fetches receiving ships for compId and parses them into CompanyReceiveShip beans; only the
     * loading state reaches the view. It calls iView.showLoading directly, so it must not run
     * after onDestroy.
     */
    public void queryCompanyCarriers(String compId, final String type) {
        iView.showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("compId", compId);
        OkGo.<String>post(URLUtilP.Query_receiveship_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<CompanyReceiveShip> listData = new ArrayList<CompanyReceiveShip>();
                        try {
                            String result = response.body();
                            if (result != null && !"".equals(result)) {
                                JSONObject jSONObject = new JSONObject(result);
                                int code = jSONObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jSONObject.has("data")) {
                                        final JSONArray listjanArray = jSONObject
                                                .getJSONArray("data");
                                        if (listjanArray == null) {
                                            // Returning here still runs the finally block, which
                                            // hides loading.
                                            return;
                                        }
                                        Type type = new TypeToken<ArrayList<CompanyReceiveShip>>() {
                                        }
                                                .getType();
                                        try {
                                            listData = new Gson().fromJson(
                                                    listjanArray.toString(),
                                                    type);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            hideLoadingView();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoadingView();
                        showMessageView("网络故障");
                    }

                });
    }

    /**
     * Requests page 1 with up to 100 devices for workId, optionally narrowed by pollution type,
     * and hands them to showEquiList. A 1001 code asks the view to log in again instead.
     */
    public void queryEquiList(final String workId, String pollutionTypeCode) {
        iView.showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("limit", 100);
        params.put("workId", workId);
        // The filter parameter is added only when StringUtils reports the value as non-empty;
        // otherwise it is left out of the query.
        if (StringUtils.isStrNotEmpty(pollutionTypeCode)) {
            params.put("pollutionTypeCode", pollutionTypeCode);
        }
        params.put("page", 1);
        System.out.println("开始=" + new Date().toString());

        OkGo.<String>get(URLUtilP.Query_ELE_equ_URL)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<DeviceBean> listData = new ArrayList<DeviceBean>();
                        try {
                            String result = response.body().toString();
                            if (result != null && !"".equals(result)) {
                                // isJson returns null for a non-JSON body. The json.has call then
                                // throws NullPointerException, the catch-all below absorbs it, and
                                // the finally block delivers the empty list.
                                JSONObject json = isJson(result);
                                // Stays -1 when the body has no code field.
                                int code = -1;
                                //先检查登陆是否过期
                                if (json.has("code")) {
                                    code = json.getInt("code");
                                    // 1001 is checked before the OK code. The return still runs
                                    // the finally block, so after loginTimeOUT the view also
                                    // receives an empty list and loading is hidden.
                                    if (1001 == code) {
                                        //需要重新登录一下了
                                        iView.loginTimeOUT();
                                        return;
                                    }
                                }
                                JSONObject dataJson = null;
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (json.has("data")) {
                                        // getJSONObject throws if data is not an object; the
                                        // catch-all turns that into an empty list as well.
                                        dataJson = json.getJSONObject("data");
                                    }
                                    if (dataJson != null) {
                                        if (dataJson.has("list")) {
                                            //列表数据
                                            String jsonArr = dataJson.getJSONArray("list").toString();
                                            Type type = new TypeToken<ArrayList<DeviceBean>>() {
                                            }.getType();
                                            System.out.println("list=" + jsonArr);
                                            try {
                                                listData = new Gson().fromJson(
                                                        jsonArr,
                                                        type);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                //请求的数据为空
                                showMessageView("没有查询到");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // This null check guards against a response that arrives after
                            // onDestroy. The loginTimeOUT call above calls iView directly without
                            // such a check.
                            if (iView != null) {
                                iView.showEquiList(listData);
                                iView.hideLoading();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMessageView("网络故障");
                        // Like showMessageView on the line before it, this call is null-guarded.
                        hideLoadingView();
                    }

                });
    }

    //验证一下设备有没有录入数据
    public void queryEquRecordds(List<Long> equIds) {
        // Builds a JSON body with limit 100, page 1 and equId holding the ids as strings; for
        // example, ids 3 and 7 give equId "3" and "7". It posts that body and passes the parsed
        // DeviceRecord list to addEquiRecordsList.
        JSONObject params = new JSONObject();
        try {
            params.put("limit", 100);
            params.put("page", 1);
            JSONArray jsonArray = new JSONArray();
            // A null equIds throws here; the catch keeps limit and page, leaves out equId, and the
            // request is still sent. An empty list sends an empty array.
            for (int i = 0; i < equIds.size(); i++) {
                jsonArray.put(String.valueOf(equIds.get(i)));
            }
            params.put("equId", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called on iView directly after the body is built, so this method must not run after
        // onDestroy.
        iView.showLoading();
        // Stays empty; the query goes as the JSON request body set by upJson, not as form
        // parameters.
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());

        OkGo.<String>post(URLUtilP.Query_equ_records_URL)
                .headers(headers)
                .params(httpParams)
                .upJson(params.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ArrayList<DeviceRecord> listData = new ArrayList<DeviceRecord>();
                        try {
                            String result = response.body().toString();
                            if (result != null && !"".equals(result)) {
                                // Same envelope handling as queryEquiList. A non-JSON body, a
                                // missing data object or a parse failure each end in an empty list
                                // from the finally block, and code 1001 calls loginTimeOUT first.
                                JSONObject json = isJson(result);
                                int code = -1;
                                //先检查登陆是否过期
                                if (json.has("code")) {
                                    code = json.getInt("code");
                                    if (1001 == code) {
                                        //需要重新登录一下了
                                        iView.loginTimeOUT();
                                        return;
                                    }
                                }
                                JSONObject dataJson = null;
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (json.has("data")) {
                                        dataJson = json.getJSONObject("data");
                                    }
                                    if (dataJson != null) {
                                        if (dataJson.has("list")) {
                                            //列表数据
                                            String jsonArr = dataJson.getJSONArray("list").toString();
                                            Type type = new TypeToken<ArrayList<DeviceRecord>>() {
                                            }.getType();
                                            System.out.println("list=" + jsonArr);
                                            try {
                                                listData = new Gson().fromJson(
                                                        jsonArr,
                                                        type);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (listData != null) {
                                                int size = listData.size();
                                            }
                                        }
                                    }
                                }
                            } else {
                                //请求的数据为空
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Delivers the records before hiding loading; the helper checks iView
                            // a second time.
                            if (iView != null) {
                                iView.addEquiRecordsList(listData);
                                hideLoadingView();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMessageView("网络故障");
                        hideLoadingView();
                    }

                });
    }

    /**
     * 保存公司对应的关系表
     */
    public void saveMyRelTransComp(String compId, String comId, String type) {
        // Posts a relation from office compId to office comId of the given type, with no loading
        // indicator. The outcome reaches the view neither on success, on a failure code, nor on a
        // network error.
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        params.put("officeId", compId);
        params.put("toOfficeId", comId);
        params.put("type", type);

        OkGo.<String>post(URLUtilP.OfficeToOffice_Add_URL)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            if (result != null && !"".equals(result)) {
                                JSONObject jSONObject = new JSONObject(result);
                                int code = jSONObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                } else {
                                    //保存失败
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                });
    }


    //显示吐司
    private void showMessageView(String msg) {
        // Every message in this class goes through this check, so a response that arrives after
        // onDestroy shows nothing.
        if (iView != null) {
            iView.showMessage(msg);
        }

    }

    //隐藏正在加载对话框
    private void hideLoadingView() {
        // queryBerthByCompanyId and queryEquiList call iView.hideLoading inside their own null
        // checks; the other callbacks use this helper.
        if (iView != null) {
            iView.hideLoading();
        }
    }

    /**
     * 判断是否是Json结构
     */
    public JSONObject isJson(String jsonStr) {
        // Returns null instead of throwing for any input the JSONObject constructor rejects, so
        // callers must check the result.
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * 判断是否是Json结构
     */
    public JSONObject isJsonOBJ(String jsonStr) {
        // Gives the same result as isJson: the parsed object, or null when parsing throws.
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            return null;
        }

        return json;
    }

    // 页面销毁时调用
    public void onDestroy() {
        // After this, callbacks that check iView skip their view updates. The query methods call
        // iView.showLoading directly and would throw if they were called again.
        this.iView = null;
    }
}
