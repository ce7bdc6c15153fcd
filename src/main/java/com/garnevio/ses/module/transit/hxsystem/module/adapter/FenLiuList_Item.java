package com.garnevio.ses.module.transit.hxsystem.module.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * One diversion (分流) of an incoming ship as the diversion list shows it: the diversion's id, the
 * ship it went to, its volume and when it was made.
 */
public class FenLiuList_Item {

    private String verifyId;
    private String shipName;
    private String volume;
    private String createTime;

    /**
     * The fields are set only here and have no setters.
     */
    public FenLiuList_Item(String verifyId, String shipName, String volume, String createTime) {
        this.verifyId = verifyId;
        this.shipName = shipName;
        this.volume = volume;
        this.createTime = createTime;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public String getShipName() {
        return shipName;
    }

    public String getVolume() {
        return volume;
    }

    public String getCreateTime() {
        return createTime;
    }

    /** The items of the diversion records (listOutShip) of a search answer; none when absent. */
    public static ArrayList<FenLiuList_Item> getTestingList(JSONArray listOutShip) {
        ArrayList<FenLiuList_Item> items = new ArrayList<>();
        // A missing array gives an empty list rather than null, so callers can bind it directly.
        if (listOutShip == null) {
            return items;
        }
        for (int i = 0; i < listOutShip.size(); i++) {
            JSONObject o = listOutShip.getJSONObject(i);
            items.add(new FenLiuList_Item(o.getString("verifyId"), o.getString("shipName"),
                    o.getString("volume"), o.getString("createTime")));
        }
        return items;
    }
}
