/*
 * Holds a view reference until onDestroy clears it, and parses a string into a JSONObject,
 * returning null when parsing throws.
 */
package com.garnevio.ses.mvp.greasyApply;

import org.json.JSONObject;

public class GreasyApplyPresenter {
    private IGreasyApplyView iView;

    public GreasyApplyPresenter(IGreasyApplyView iView) {
        this.iView = iView;
    }

    public JSONObject isJsonOBJ(String json){
        try {
            return new JSONObject(json);
        }catch (Exception e){
            return null;
        }
    }

    public void onDestroy() {
        iView = null;
    }


}
