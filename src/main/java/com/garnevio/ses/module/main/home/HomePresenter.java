/*
 * Loads the pollutant dictionary from the server and publishes it into shared static lookups in
 * ConstantsP. queryPoluteDetail posts a request with a token header and no parameters. Only the
 * success callback acts: when the response code matches CodeEnum.CODE_0K, the data array is parsed
 * with Gson into PoluteDetail items. Each item becomes a CommonDict entry plus a key-to-unit
 * label. The results replace ConstantsP.POLUTION_TO_UNIT and POLUTION_TYPES and are added into
 * POLUTION_TYPES_MAP.
 */
package com.garnevio.ses.module.main.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.base.BaseApplication;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.PoluteDetail;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter {
    /**
     * Set at construction and dropped in onDestroy; nothing shown here calls it.
     */
    private IHomeView iView;
    /**
     * Maps the unit symbol carried in a pollutant's prop1 to the label stored for that pollutant.
     */
    HashMap<String,String> unitMap;
    public HomePresenter(IHomeView iView) {
        this.iView = iView;
        unitMap = new HashMap<>();
        unitMap.put("m³","立方米");
        unitMap.put("t","公斤");
    }

    /**
     * Any exception is caught, so invalid text and null input both yield null.
     */
    public JSONObject isJsonOBJ(String json){
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;

        }
    }

    /**
     * Whatever StringUtils.isStrEmpty treats as empty is what counts as empty here.
     */
    public boolean checkNull(String str) {
        return StringUtils.isStrEmpty(str);
    }

    public void queryPoluteDetail() {
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token is read from ConstantsP when the request is built, so after logout clears it a
        // later query sees null.
        httpHeaders.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams httpParams = new HttpParams();

        // The outcome arrives through the IDoHttp callbacks. onStart, onError and onFinish do
        // nothing, so an error leaves the previously stored dictionaries as they were.
        OkGoUtils.postCallback(httpHeaders, httpParams, new OkGoUtils.RequestOption(BaseApplication.getInstance(), URLUtilP.Query_pollutantdict_URL
                , new IDoHttp() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject object ,String result) {

                List<PoluteDetail> proList = new ArrayList<>();
                // Without a parsed response object nothing is published.
                if (object == null) {
                    return;
                }
                try {
                    int code = object.getInt("code");
                    // Any other response code is ignored without notifying the view.
                    if (CodeEnum.CODE_0K.getType() == code) {

                        if (object.has("data")) {
                            JSONArray array = object.getJSONArray("data");
                            if (array != null) {
                                // A TypeToken keeps the generic element type that Gson needs in
                                // order to build PoluteDetail items rather than maps.
                                Type tList = new TypeToken<ArrayList<PoluteDetail>>() {
                                }.getType();
                                // Exceptions from parsing or from building the lists are
                                // swallowed. The static fields are assigned only after the loop,
                                // so a failure inside the loop leaves the earlier dictionaries
                                // untouched.
                                try {
                                    proList = new Gson().fromJson(array.toString(), tList);
                                    if (proList == null) {
                                        return;
                                    } else {
                                        ArrayList<CommonDict> typeList = new ArrayList<>();
                                        HashMap<String, String> typeMap = new HashMap<>();
                                        String classCode = DictAllEnum.POLUTION.getType();
                                        String key = "";
                                        for (int i = 0; i < proList.size(); i++) {
                                            PoluteDetail dic = proList.get(i);
                                            typeList.add(new CommonDict(dic.getVal(), dic.getKey(), classCode));
                                            // Example: prop1 "t" maps to 公斤 and "m³" maps to 立方米.
                                            // A prop1 that is not a key, such as "kg", gives null
                                            // from get. Where checkNull treats that as empty, the
                                            // unit defaults to 立方米.
                                            key = unitMap.get(dic.getProp1());
                                            if (checkNull(key)){
                                                key = "立方米";
                                            }
                                            // If two items share a key, the later item's unit
                                            // overwrites the earlier one here, while typeList
                                            // keeps both entries.
                                            typeMap.put(dic.getKey(),key);
                                        }
                                        // Both fields are replaced by reference with the new
                                        // collections rather than merged.
                                        ConstantsP.POLUTION_TO_UNIT = typeMap;
                                        ConstantsP.POLUTION_TYPES = typeList;
                                        // POLUTION_TYPES_MAP is added to, not replaced. Keys from
                                        // an earlier load that are absent now remain, and for a
                                        // repeated key the later value wins.
                                        for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                                            CommonDict commonDict = ConstantsP.POLUTION_TYPES.get(i);
                                            ConstantsP.POLUTION_TYPES_MAP.put(commonDict.getKey(), commonDict.getVal());
                                        }
                                    }

                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Reached when "code" is missing or not an int, or when "data" is not an
                    // array.
                    e.printStackTrace();
                }

            }

        }));
    }


    /**
     * Drops the view reference so this presenter no longer holds the screen.
     */
    public void onDestroy() {
        iView = null;
    }
}
