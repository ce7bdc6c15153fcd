package com.garnevio.ses.mvp.nav;

import com.google.gson.Gson;
import com.garnevio.ses.domain.OrderState2;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that fills the free order state list and its id-to-name map.
 */
class MainPresenter$52 extends StringCallback {
    final /* synthetic */ MainPresenter this$0;

    MainPresenter$52(MainPresenter mainPresenter) {
        this.this$0 = mainPresenter;
    }

    public void onSuccess(Response<String> response) {
        try {
            // A null body makes toString throw NullPointerException, which the JSONException catch
            // does not handle.
            JSONObject object = new JSONObject(response.body().toString());
            String code = object.optString("code");
            // Only code "1" is processed, so the extra "1001" test never changes the result.
            if (!"1001".equals(code) && "1".equals(code)) {
                ArrayList list = new ArrayList();
                if (object.has("data")) {
                    Type type = new MainPresenter$52$1(this).getType();
                    try {
                        // A parse failure keeps the empty list, which then replaces the shared
                        // list and map with empty ones.
                        list = (ArrayList) new Gson().fromJson(object.getJSONArray("data").toString(), type);
                    } catch (Exception e) {
                    }
                    if (list != null) {
                        Constants.freeOrderStateList = list;
                        HashMap<String, String> map = new HashMap<>();
                        for (int i = 0; i < list.size(); i++) {
                            String name = "";
                            // A null name is stored as an empty string, so lookups by id return
                            // text instead of null.
                            if (((OrderState2) list.get(i)).getName() != null) {
                                name = ((OrderState2) list.get(i)).getName();
                            }
                            map.put(((OrderState2) list.get(i)).getId(), name);
                        }
                        ConstantsP.freeOrderStateMap = map;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onError(Response<String> response) {
        super.onError(response);
        this.this$0.showTipMessage("网络故障");
    }
}
