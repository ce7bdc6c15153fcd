/*
 * Holds an IOilServiceView and offers isJsonOBJ, which parses a string into a JSONObject and
 * returns null instead of throwing when parsing fails.
 */
package com.garnevio.ses.mvp.nav;

import org.json.JSONObject;

public class NavPresenter {

    private IOilServiceView iView;


    public NavPresenter(IOilServiceView iView) {
        this.iView = iView;
    }

    public JSONObject isJsonOBJ(String str) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(str);
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }
}
