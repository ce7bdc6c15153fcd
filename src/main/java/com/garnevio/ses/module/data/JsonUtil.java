/*
 * Turns JSON text into TestCompany and ShipLocation lists with fastjson, and checks whether a
 * server response carries data. Both list parsers catch any parse failure and report it through
 * EventUtil.sendErrorEvent, which toasts the message and posts an OkError on the event bus. They
 * then return null, so callers must test the result for null before using it.
 */
package com.garnevio.ses.module.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.domain.TestCompany;
import com.garnevio.ses.module.event.EventUtil;

import java.util.List;

public class JsonUtil {

    /**
     * 公司列表
     */
    public List<TestCompany> getCompanyList(String json) {

        List<TestCompany> companies;
        try {
            // Any exception from fastjson, such as malformed text or a field type mismatch, lands
            // in the catch below and yields null.
            companies = JSON.parseArray(json, TestCompany.class);
        } catch (Exception e) {
            companies = null;
            EventUtil.sendErrorEvent("解析出错");
        }

        return companies;
    }

    /**
     * 公司船列表
     */
    public List<ShipLocation> getCompanyShipList(String json) {

        List<ShipLocation> shipLocations;
        try {
            shipLocations = JSON.parseArray(json, ShipLocation.class);
        } catch (Exception e) {
            shipLocations = null;
            EventUtil.sendErrorEvent("解析出错");
        }

        return shipLocations;
    }

    /**
     * Returns true when data is present: a non-empty array, or an object with no "result" key or
     * with a "result" other than "无数据" and "false". For example, "[]" and {"result":"false"} give
     * false, while {"id":1} gives true.
     */
    public boolean isNodata(String json) {

        // Only a "[" at the very start of the trimmed text counts as an array; any other text is
        // parsed as an object.
        int i = json.trim().indexOf("[");
        if (i == 0) {
            JSONArray jsonArray = JSON.parseArray(json);
            if (jsonArray.size() > 0) {
                return true;
            }
        } else {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject.containsKey("result")) {
                if (jsonObject.getString("result").equals("无数据") || jsonObject.get("result").equals("false")) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }

        }

        return false;
    }
}
