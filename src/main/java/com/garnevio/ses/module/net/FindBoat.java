/*
 * Searches vessels by keyword with a paged GET request that carries an access-token header, and
 * turns the JSON reply into FindResult objects for the CallBackListener. A reply with no "error"
 * key and with a "data" array gives one FindResult per element; any other reply, or one that fails
 * to parse, gives an empty list, and a transport error gives null.
 */
package com.garnevio.ses.module.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.garnevio.ses.module.okhttpmanager.API;

import java.util.ArrayList;
import java.util.List;

public class FindBoat {

    /**
     * Called on every response with no null check, so it must be non-null.
     */
    private CallBackListener listener;

    public FindBoat(CallBackListener listener) {
        this.listener = listener;
    }

    public interface CallBackListener {
        void callbacl(List<FindResult> list);
    }


    /**
     * key is the search term and stepCount is the page index; each page holds 30 results.
     */
    public void getData(String key, int stepCount, String intent) {

        RequestParam requestParam = new RequestParam(API.GET, Constants.FIND_BOAT_OK_TAG, URLUtil.URL_FIND_BOAT);
        requestParam.put("requestkey", key);
        requestParam.put("pagesize", 30);

        requestParam.put("pageindex", stepCount);
        requestParam.putHeader("accessToken", Constants.REPORT_LOGIN_TOKEN);
        OkClient.request(requestParam, String.class, new IResponseCallback() {
            @Override
            public void onStart(int reqType) {
            }

            @Override
            public void onSuccess(int reqType, Object response) {
                List<FindResult> findResults = new ArrayList<>();
                try {
                    // If parsing fails partway through, the elements converted before the failure
                    // stay in the list that is delivered.
                    JSONObject jsonObject = JSON.parseObject(response.toString());
                    if (!jsonObject.containsKey("error")) {
                        if (jsonObject.containsKey("data")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            for (int i = 0; i < array.size(); i++) {
                                FindResult findResult = new FindResult();
                                JSONObject findJsonObj = array.getJSONObject(i);

                                // JSON keys are case-sensitive here: "Pid" and "Type" are
                                // capitalized, the rest are lowercase, and "course" is stored as
                                // the angle.
                                findResult.setPid(findJsonObj.getString("Pid"));
                                findResult.setLon(findJsonObj.getDouble("lon"));
                                findResult.setLat(findJsonObj.getDouble("lat"));
                                findResult.setName(findJsonObj.getString("name"));
                                findResult.setMmsi(findJsonObj.getString("mmsi"));
                                findResult.setSpeed(findJsonObj.getDouble("speed"));
                                findResult.setAngle(findJsonObj.getDouble("course"));
                                findResult.setType(findJsonObj.getString("Type"));
                                findResults.add(findResult);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Called once per successful response, even when the list is empty.
                listener.callbacl(findResults);
            }

            @Override
            public void onError(int reqType, OkError okError) {
                // Null, unlike the empty list, tells the caller the request itself failed.
                listener.callbacl(null);
            }
        });

    }

}
