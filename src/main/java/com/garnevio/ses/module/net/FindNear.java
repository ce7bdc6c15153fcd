/*
 * Queries nearby features around a coordinate with paged POST requests of type "gis_hsjg", and
 * parses the "list" array of the reply into the caller-chosen class T with fastjson. getData asks
 * for ten items per page and getOneData for one; the two are otherwise the same. The
 * CallBackListener gets an empty list when the reply has an "error" key, lacks "list" or fails to
 * parse, and null on a transport error. Private helpers convert single JSON objects into Weather,
 * MsaDepartment and Anchor.
 */
package com.garnevio.ses.module.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.domain.Anchor;
import com.garnevio.ses.domain.MsaDepartment;
import com.garnevio.ses.domain.Weather;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.API;

import java.util.ArrayList;
import java.util.List;

public class FindNear {

    /**
     * Raw type, so the element type of each delivered list depends only on the tClass given to
     * that call.
     */
    private CallBackListener listener;

    public FindNear(CallBackListener listener) {
        this.listener = listener;
    }

    public interface CallBackListener<T> {
        void callbacl(List<T> list);
    }

    /**
     * Coordinates travel as strings; stepCount is the page index and key is sent as "requestkey".
     */
    public <T> void getData(Class<T> tClass, String longitude, String latitude, int stepCount, String key) {
        String url = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/app/net/ashx/near/GetNear.ashx";
        RequestParam requestParam = new RequestParam(API.POST, 100010, url);
        requestParam.put("requestkey", key);
        requestParam.put("longitude", longitude);
        requestParam.put("latitude", latitude);
        requestParam.put("pagesize", "10");
        requestParam.put("pageindex", stepCount);
        requestParam.put("type", "gis_hsjg");

        OkClient.request(requestParam, String.class, new IResponseCallback() {
            @Override
            public void onStart(int reqType) {

            }

            @Override
            public void onSuccess(int reqType, Object response) {
                List<T> list = new ArrayList<T>();
                try {
                    JSONObject jsonObject = JSON.parseObject(response.toString());
                    if (!jsonObject.containsKey("error")) {
                        String hydrologic = "";
                        if (jsonObject.containsKey("list")) {
                            hydrologic = jsonObject.getString("list");
                            // fastjson binds each array element to tClass by field name, and the
                            // result replaces the empty default list.
                            list = JSON.parseArray(hydrologic, tClass);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.callbacl(list);
            }

            @Override
            public void onError(int reqType, OkError okError) {
                listener.callbacl(null);
            }
        });
    }

    /**
     * Same request and parsing as getData, but asks for one item per page, so stepCount picks a
     * single item.
     */
    public <T> void getOneData(Class<T> tClass, String longitude, String latitude, int stepCount, String key) {
        String url = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/app/net/ashx/near/GetNear.ashx";
        RequestParam requestParam = new RequestParam(API.POST, 100010, url);
        requestParam.put("requestkey", key);
        requestParam.put("longitude", longitude);
        requestParam.put("latitude", latitude);
        requestParam.put("pagesize", "1");
        requestParam.put("pageindex", stepCount);
        requestParam.put("type", "gis_hsjg");

        OkClient.request(requestParam, String.class, new IResponseCallback() {
            @Override

            public void onStart(int reqType) {

            }

            @Override
            public void onSuccess(int reqType, Object response) {
                List<T> list = new ArrayList<T>();
                try {
                    JSONObject jsonObject = JSON.parseObject(response.toString());
                    if (!jsonObject.containsKey("error")) {
                        String hydrologic = "";
                        if (jsonObject.containsKey("list")) {
                            hydrologic = jsonObject.getString("list");
                            list = JSON.parseArray(hydrologic, tClass);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.callbacl(list);
            }

            @Override
            public void onError(int reqType, OkError okError) {
                listener.callbacl(null);
            }
        });
    }

    /**
     * Removes every "&nbsp" substring from the six measurement fields only; for example "12&nbsp"
     * becomes "12". If one of those keys is missing, getString returns null and replace throws.
     */
    private Weather getWeather(JSONObject jsonObject) {

        Weather weather = new Weather();
        weather.setStation(jsonObject.getString("station"));
        weather.setMonitertime(jsonObject.getString("monitertime").replace("&nbsp", ""));
        weather.setVisibility(jsonObject.getString("visibility").replace("&nbsp", ""));
        weather.setTemperature(jsonObject.getString("temperature").replace("&nbsp", ""));
        weather.setHumidity(jsonObject.getString("humidity").replace("&nbsp", ""));
        weather.setWind(jsonObject.getString("wind").replace("&nbsp", ""));
        weather.setRainfall(jsonObject.getString("rainfall").replace("&nbsp", ""));
        weather.setDistance(jsonObject.getString("distance"));
        weather.setWkt(jsonObject.getString("wkt"));
        return weather;
    }

    /**
     * Round-trips the object through JSON text to bind it to MsaDepartment; returns null if
     * binding throws.
     */
    private MsaDepartment getMsaDepartment(JSONObject jsonObject) {
        try {
            return JSON.parseObject(jsonObject.toJSONString(), MsaDepartment.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same round-trip as above, binding to Anchor.
     */
    private Anchor getMD(JSONObject jsonObject) {
        try {
            return JSON.parseObject(jsonObject.toJSONString(), Anchor.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
