/*
 * Static helpers that fetch ship positions and company data and pass each result to an
 * HttpCallbackListener together with a request type. Most go through OkClient with a request tag.
 * Three of them call the same GetTestPosition endpoint and differ only in the requestkey and in
 * which of company and mmsi they fill. The no-mmsi getLastShipLocation instead calls a separate
 * location endpoint through OkGo directly, builds the ShipLocation itself from the reply and
 * passes 0 as the request type. Error handling differs per method: some only send an error event,
 * one substitutes fixed data, and one passes null.
 */
package com.garnevio.ses.module.net;

import android.util.Log;

import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.API;
import com.garnevio.ses.utils.common.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugShipLocaton {
    /**
     * Uses requestkey "0", the company from MapSource.Debug_Company_ID and an empty mmsi. The
     * reply is mapped to ShipLocation. On error only an error event is sent, and the listener is
     * never called.
     */
    public static void getTestLocation(final HttpCallbackListener loadListener) {
        RequestParam requestParam = new RequestParam(API.POST, Constants.TEST_LOCATION_OK_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/GetTestPosition.ashx");
        requestParam.put("requestkey", "0");
        requestParam.put("company", MapSource.Debug_Company_ID);
        requestParam.put("mmsi", "");
        requestParam.put("time", new Date().toString());
        OkClient.request(requestParam, ShipLocation.class, new IResponseCallback() {
            public void onStart(int reqType) {
            }

            public void onSuccess(int reqType, Object response) {
                loadListener.callback(response, reqType);
            }

            public void onError(int reqType, OkError okError) {
                EventUtil.sendErrorEvent(reqType, okError);
            }
        });
    }

    public static void getTestCompany(final HttpCallbackListener loadListener) {
        // Uses a GET with no response class. On error the listener still gets a fixed two-entry
        // company list after the error event, so callers always receive a callback.
        OkClient.request(new RequestParam(API.GET, Constants.TEST_COMPANY_OK_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/getCompany.html"), null, new IResponseCallback() {
            public void onStart(int reqType) {
            }

            public void onSuccess(int reqType, Object response) {
                loadListener.callback(response, reqType);
            }

            public void onError(int reqType, OkError okError) {
                EventUtil.sendErrorEvent(reqType, okError);
                loadListener.callback("[{\"id\":\"0\",\"name\":\"示例航运\"},{\"id\":\"1\",\"name\":\"测试港务\"}]", reqType);
            }
        });
    }

    /**
     * Same as getTestLocation except for requestkey "2" and no response class. On error the
     * listener again gets no callback.
     */
    public static void getCompanyShip(final HttpCallbackListener loadListener) {
        RequestParam requestParam = new RequestParam(API.POST, Constants.TEST_COMPANY_SHIP_OK_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/GetTestPosition.ashx");
        requestParam.put("requestkey", "2");
        requestParam.put("company", MapSource.Debug_Company_ID);
        requestParam.put("mmsi", "");
        requestParam.put("time", new Date().toString());
        OkClient.request(requestParam, null, new IResponseCallback() {
            public void onStart(int reqType) {
            }

            public void onSuccess(int reqType, Object response) {
                loadListener.callback(response, reqType);
            }

            public void onError(int reqType, OkError okError) {
                EventUtil.sendErrorEvent(reqType, okError);
            }
        });
    }

    public static void getLastShipLocation(final HttpCallbackListener loadListener) {
        HttpHeaders httpHeaders = new HttpHeaders();
        HttpParams httpParams = new HttpParams();
        // Reads the mmsi from MapSource.currentLocation at call time. The empty boolean array only
        // fills the varargs of OkGo's put.
        httpParams.put("mmsi", MapSource.currentLocation.getMmsi().trim(), new boolean[0]);
        System.out.println("开始=" + new Date().toString());
        ((PostRequest) ((PostRequest) OkGo.post(com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/business/ais/ship/location").params(httpParams)).headers(httpHeaders)).execute(new StringCallback() {
            // Failures go only to the superclass handler, so the listener gets no callback on a
            // network error.
            public void onError(Response<String> response) {
                super.onError(response);
            }

            public void onSuccess(Response<String> response) {
                try {
                    try {
                        String body = response.body();
                        Log.i("location", "获取船舶位置信息" + body);
                        // A null or empty body produces no callback.
                        if (body != null && !"".equals(body)) {
                            JSONObject result = new JSONObject(body);
                            int code = result.getInt("code");
                            if ("1001".equals(Integer.valueOf(code))) {
                                return;
                            }
                            // Only code 200 with a data object yields a callback. Keys missing
                            // from data leave the field at the ShipLocation default; for example,
                            // {"lon":120.1,"lat":31.2} sets lon and lat but leaves course, mmsi
                            // and speed unset.
                            if (code == 200 && result.has("data")) {
                                JSONObject data = result.getJSONObject("data");
                                ShipLocation shipLocation = new ShipLocation();
                                if (data.has("lon")) {
                                    shipLocation.setLon(data.getDouble("lon"));
                                }
                                if (data.has("lat")) {
                                    shipLocation.setLat(data.getDouble("lat"));
                                }
                                if (data.has("course")) {
                                    shipLocation.setCourse(data.getDouble("course"));
                                }
                                if (data.has("mmsi")) {
                                    shipLocation.setMmsi(data.getString("mmsi"));
                                }
                                if (data.has("speed")) {
                                    shipLocation.setSpeed(data.getDouble("speed"));
                                }
                                loadListener.callback(shipLocation, 0);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a value of the wrong type, such as a non-numeric lon,
                        // is printed, and no callback follows.
                        e.printStackTrace();
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        });
    }

    /**
     * Takes the mmsi explicitly and uses requestkey "1", an empty company and the fixed tag 10005.
     * Unlike the other OkClient calls, an error passes null to the listener, so callers must
     * handle a null response.
     */
    public static void getLastShipLocation(String mmsi, final HttpCallbackListener loadListener) {
        try {
            RequestParam requestParam = new RequestParam(API.POST, 10005, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/ashx/GetTestPosition.ashx");
            requestParam.put("requestkey", "1");
            requestParam.put("company", "");
            requestParam.put("mmsi", mmsi);
            requestParam.put("time", new Date().toString());
            OkClient.request(requestParam, ShipLocation.class, new IResponseCallback() {
                public void onStart(int reqType) {
                }

                public void onSuccess(int reqType, Object response) {
                    loadListener.callback(response, reqType);
                }

                public void onError(int reqType, OkError okError) {
                    loadListener.callback(null, reqType);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or submitting the request land here, and they
            // are reported as a text event rather than to the listener.
            EventUtil.sendErrorEvent("获取船舶位置异常");
        }
    }

}
