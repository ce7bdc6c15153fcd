/*
 * Holds the personal screen's view reference and a helper that parses a string into a JSONObject,
 * returning null on any parse failure; onDestroy drops the view.
 */
package com.garnevio.ses.module.main.mine;

import org.json.JSONObject;

public class MinePresenter {
    private IMineView iView;
    public MinePresenter(IMineView iView) {
        this.iView = iView;
    }
    public JSONObject isJsonOBJ(String json){
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;

        }
    }


    public void onDestroy() {
        iView = null;
    }
}
