/*
 * Keeps the screen's view callbacks until onDestroy and offers a helper that parses text into a
 * JSON object.
 */
package com.garnevio.ses.module.main.sms;

import org.json.JSONObject;

public class SmsPresenter {
    private ISmsView iView;

    public SmsPresenter(ISmsView iView) {
        this.iView = iView;
    }

    /**
     * Returns the parsed object, or null when the constructor throws for any reason, such as
     * malformed or null text.
     */
    public JSONObject isJsonOBJ(String str) {
        JSONObject jsonStr = null;
        try {
            jsonStr = new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
        return jsonStr;
    }

    public void onDestroy() {
        iView = null;
    }
}
