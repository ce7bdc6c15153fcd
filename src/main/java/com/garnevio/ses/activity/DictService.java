/*
 * Runs as an Android Service that, once started, fetches a fixed sequence of reference lists and
 * user details from the server, one request at a time. It publishes each result into static fields
 * of ConstantsP and, for most of them, into SharedPreferences. A Handler drives the sequence: each
 * message number picks one step, and the step's success callback queues the next number from the
 * shared counter nowWath. Step 1 fetches pollutant details, steps 2 to 7 fetch dictionaries by
 * type code, and step 8 optionally refreshes the logged-in user, branching by role into a storage
 * query or a company query that chains into a permissions query. Those final queries queue the
 * next number, which falls into the default case and stops the service, and every request carries
 * the token from ConstantsP.CJJ_HEAD_TOKEN.
 */
package com.garnevio.ses.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.CompPower;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.EnumRole;
import com.garnevio.ses.domain.cj.LoginCompanyInfo;
import com.garnevio.ses.domain.cj.LoginUserBean;
import com.garnevio.ses.domain.cj.PoluteDetail;
import com.garnevio.ses.domain.cj.ShipTypeComparator;
import com.garnevio.ses.domain.cj.StorageBean;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.main.MyLifecycleHandler;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onBind returns null, so clients get no binder; the work starts from onStartCommand and ends with
 * stopSelf.
 */
public class DictService extends Service {

    public static final String TAG = "SimpleService";
    /**
     * Holds one entry per DictAllEnum type, each set to false by initAllDict; re-running
     * initAllDict resets every entry to false.
     */
    private HashMap<String, Boolean> dictMap = new HashMap<>();

    /**
     * Maps a unit code, as found in a pollutant's prop1, to a display unit; queryPoluteDetail
     * reads it through DictService.this because its callback declares a local map with the same
     * name.
     */
    HashMap<String, String> unitMap = new HashMap<String, String>();


    /**
     * Filled by getUserInfo; getCompanyInfo later reads its role and publishes it as
     * ConstantsP.JCJ_LOGIN_USER.
     */
    private LoginUserBean userBean = null;
    /**
     * Next step number to queue. Every scheduling call passes the current value and then
     * increments it, so steps run as 1, 2, 3 and so on; it is never reset, so a second
     * onStartCommand on the same instance queues whatever number comes next rather than 1.
     */
    private int nowWath = 1;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the service. With nowWath starting at 1, an uninterrupted run goes 1 (pollutants), 2 to 7
     * (dictionaries), 8 (user) and then 9, which hits the default case and stops the service.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // clearPolluteUser sets the token to null, so after a rejected user refresh the next
            // queued step lands here and ends the service instead of making another request.
            if (ConstantsP.CJJ_HEAD_TOKEN == null) {
                stopSelf();
                return;
            }
            // Raised on every step that passes the token check; nothing in this class lowers it
            // again.
            ConstantsP.FRESH_DATA = true;
            // Each case only starts a request; the following message is queued from that request's
            // success callback, so the steps run one after another rather than together.
            switch (msg.what) {
                case 1:
                    queryPoluteDetail();
                    break;
                case 2:
                    queryDict(DictAllEnum.ACTION_MODE.getType());
                    break;
                case 3:
                    queryDict(DictAllEnum.SHIP_TYPE.getType());
                    break;
                case 4:
                    queryDict(DictAllEnum.NATION.getType());
                    break;
                case 5:
                    queryDict(DictAllEnum.EQUIPMENT.getType());
                    break;
                case 6:
                    queryDict(DictAllEnum.GOV_ORG.getType());
                    break;
                case 7:
                    queryDict(DictAllEnum.UNIT_TYPE.getType());
                    break;
                case 8:
                    // Step 8 runs only when the start intent carried an initData extra; otherwise
                    // the sequence ends after the dictionaries.
                    if (needFresh) {
                        getUserInfo();
                    } else {
                        stopSelf();
                    }
                    break;
                // Any number past 8 lands here, which is how a completed sequence stops the
                // service.
                default:
                    stopSelf();
                    break;
            }
        }
    };


    /**
     * Resets dictMap to false for every DictAllEnum type and fills the two unit codes that
     * queryPoluteDetail looks up; put overwrites, so repeated starts leave the same two entries.
     */
    private void initAllDict() {
        for (DictAllEnum dae : DictAllEnum.values()) {
            dictMap.put(dae.getType(), false);
        }
        unitMap.put("m³", "立方米");
        unitMap.put("t", "公斤");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

    }

    /**
     * Set from the start intent; once true it stays true for this instance, as nothing resets it.
     */
    private boolean needFresh = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        Bundle b = intent.getExtras();
        if (b != null) {
            // Any non-null value under initData counts; the value itself is never read.
            if (b.get("initData") != null) {
                needFresh = true;
            }
        }
        initAllDict();
        // Queues message 1 on a fresh instance; every later step is queued from the request
        // callbacks, not from here.
        myhandler.sendEmptyMessageDelayed(nowWath++, 5);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        // The callbacks test this null: a response arriving after destruction finds myhandler null
        // and queues nothing, and the later methods call stopSelf instead.
        if (myhandler != null) {
            myhandler.removeCallbacksAndMessages(null);
            myhandler = null;
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * Step 1 posts to the pollutant dictionary URL. It turns each PoluteDetail into a CommonDict
     * under the POLUTION type code plus a key-to-unit entry, replaces ConstantsP.POLUTION_TYPES
     * and POLUTION_TO_UNIT, and adds to POLUTION_TYPES_MAP. Only onSuccess moves the chain on; the
     * error, start and finish callbacks are empty.
     */
    public void queryPoluteDetail() {
        HttpHeaders header = new HttpHeaders();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        HttpParams params = new HttpParams();
        OkGoUtils.postCallback(header, params, new OkGoUtils.RequestOption(this, URLUtilP.Query_pollutantdict_URL, new IDoHttp() {
            @Override
            public void onSuccess(JSONObject json, String response_body) {
                // This return comes before the try, so the finally below is skipped and no next
                // step is queued; the service is asked to stop instead.
                if (json == null || !json.has("code")) {
                    stopSelf();
                    return;
                }
                ArrayList<CommonDict> dictlist = new ArrayList<CommonDict>();
                try {
                    int code = json.getInt("code");
                    if (CodeEnum.CODE_0K.getType() == code) {
                        if (json.has("data")) {
                            JSONArray dataArr = json.getJSONArray("data");
                            if (dataArr != null) {
                                Type listType = new TypeToken<ArrayList<PoluteDetail>>() {
                                }.getType();
                                try {
                                    Gson gson = new Gson();
                                    ArrayList<PoluteDetail> plist = (ArrayList<PoluteDetail>) gson.fromJson(dataArr.toString(), listType);

                                    if (plist != null) {
                                        ArrayList<CommonDict> ad = new ArrayList<CommonDict>();
                                        String typeCode = DictAllEnum.POLUTION.getType();
                                        // This local map shadows the field; it becomes
                                        // ConstantsP.POLUTION_TO_UNIT and is keyed by pollutant
                                        // key, while the field holds the unit-code lookup.
                                        HashMap<String, String> unitMap = new HashMap<String, String>();
                                        for (int i = 0; i < plist.size(); i++) {
                                            PoluteDetail pd = plist.get(i);
                                            ad.add(new CommonDict(pd.getVal(), pd.getKey(), typeCode));
                                            String unit = DictService.this.unitMap.get(pd.getProp1());
                                            String keyV = pd.getKey();
                                            // For example, a detail with key K and prop1 "t"
                                            // stores K → "公斤", while any prop1 whose lookup
                                            // checkNull treats as empty stores K → "立方米".
                                            unitMap.put(keyV, checkNull(unit) ? "立方米" : unit);
                                        }
                                        // The globals are replaced with new objects, so a reader
                                        // still holding the previous list or map keeps the old
                                        // contents.
                                        ConstantsP.POLUTION_TO_UNIT = unitMap;
                                        ConstantsP.POLUTION_TYPES = ad;
                                        // POLUTION_TYPES_MAP is added to, not replaced: keys from
                                        // an earlier run that the server no longer returns stay in
                                        // it, and for a repeated key the later entry's value wins.
                                        for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                                            ConstantsP.POLUTION_TYPES_MAP.put(ConstantsP.POLUTION_TYPES.get(i).getKey(), ConstantsP.POLUTION_TYPES.get(i).getVal());
                                        }
                                        // The cache write needs a Context from
                                        // MyLifecycleHandler.sActivity; when that is null the
                                        // globals are still set but nothing is persisted.
                                        if (MyLifecycleHandler.sActivity != null) {
                                            SharePreferenceUtils.putString(MyLifecycleHandler.sActivity, ConstantsP.CACHE_POLUTION_TYPES_MAP, JSON.toJSONString(ConstantsP.POLUTION_TYPES_MAP));
                                            SharePreferenceUtils.putString(MyLifecycleHandler.sActivity, ConstantsP.CACHE_POLUTION_TYPES_LIST, JSON.toJSONString(ConstantsP.POLUTION_TYPES));
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    //监控进度
                    if (myhandler != null) {
                        // Reached whether parsing succeeded, threw or met a non-OK code, so a bad
                        // pollutant payload still lets step 2 run half a second later.
                        myhandler.sendEmptyMessageDelayed(nowWath++, 500);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Steps 2 to 7 fetch the CommonDict list for typeCode from one shared URL and store it in the
     * ConstantsP field matching that code. Only the literal codes "govOrg", "actionMode", "nation"
     * and "shipTy" are stored; "unitType", "equipment" and any other code are fetched and dropped.
     * Whatever happens in onSuccess, its finally queues the next step after 300 ms.
     */
    public void queryDict(final String typeCode) {
        final String url = URLUtilP.QuerySewageType;
        HttpParams params = new HttpParams();
        HttpHeaders header = new HttpHeaders();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        String starr = new Date().toString();
        System.out.println("开始=" + starr);
        // Sent as a query parameter; the handler passes DictAllEnum type codes here.
        params.put("typeCode", typeCode);
        OkGoUtils.getStringCallback(header, params, new OkGoUtils.RequestOption(this, url, new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject json, String response_body) {
                        try {
                            // Unlike queryPoluteDetail, this return sits inside the try, so the
                            // finally still queues the next step after stopSelf is requested.
                            if (json == null || !json.has("code")) {
                                stopSelf();
                                return;
                            }
                            int code = json.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (json.has("data")) {
                                    JSONArray dataArr = json.getJSONArray("data");
                                    // If Gson throws, this empty list remains, so an empty list is
                                    // stored for the type and overwrites any earlier one.
                                    ArrayList<CommonDict> dieliveryDepts = new ArrayList<CommonDict>();
                                    Type listType = new TypeToken<ArrayList<CommonDict>>() {
                                    }.getType();
                                    try {
                                        Gson gson = new Gson();
                                        dieliveryDepts = (ArrayList<CommonDict>) gson.fromJson(dataArr.toString(), listType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (dieliveryDepts != null) {
                                        // Matches on the string value of typeCode; a code that
                                        // differs from every label falls through with nothing
                                        // stored.
                                        switch (typeCode) {
                                            case "unitType":
                                                break;
                                            case "govOrg":
                                                ConstantsP.DEPTLIST_FOUR_FREE = dieliveryDepts;
                                                if (MyLifecycleHandler.sActivity != null) {
                                                    SharePreferenceUtils.putString(MyLifecycleHandler.sActivity, ConstantsP.CACHE_DEPTLIST_FOUR_FREE, JSON.toJSONString(ConstantsP.DEPTLIST_FOUR_FREE));
                                                }
                                                break;
                                            case "equipment":
                                                break;
                                            case "actionMode":
                                                ConstantsP.ACTION_MODE_LIST = dieliveryDepts;
                                                if (MyLifecycleHandler.sActivity != null) {
                                                    SharePreferenceUtils.putString(MyLifecycleHandler.sActivity, ConstantsP.CACHE_ACTION_MODE_LIST, JSON.toJSONString(ConstantsP.ACTION_MODE_LIST));
                                                }
                                                break;
                                            case "nation":
                                                ConstantsP.NATION_LIST = dieliveryDepts;
                                                if (MyLifecycleHandler.sActivity != null) {
                                                    SharePreferenceUtils.putString(MyLifecycleHandler.sActivity, ConstantsP.CACHE_NATION_LIST, JSON.toJSONString(ConstantsP.NATION_LIST));
                                                }
                                                break;
                                            case "shipTy":
                                                // ShipTypeComparator sorts in place, so the stored
                                                // list is the same object Gson returned, now
                                                // reordered.
                                                ConstantsP.SHIP_TYPES_LIST = dieliveryDepts != null ? sortShipTypes(dieliveryDepts) : dieliveryDepts;
                                                // Both the ship-type name fill-in and the cache
                                                // write sit inside this check, so with no logged-in
                                                // user the sorted list is kept in memory only.
                                                if (ConstantsP.JCJ_LOGIN_USER != null) {
                                                    String shipT = ConstantsP.JCJ_LOGIN_USER.getShipTypeCode();
                                                    if (!checkNull(shipT)) {
                                                        if (ConstantsP.SHIP_TYPES_LIST != null) {
                                                            if (ConstantsP.SHIP_TYPES_LIST.size() > 0) {
                                                                // The user's ship type name is filled in from the
                                                                // entry whose key matches their code.
                                                                for (CommonDict st : ConstantsP.SHIP_TYPES_LIST) {
                                                                    if (shipT.equals(st.getKey())) {
                                                                        ConstantsP.JCJ_LOGIN_USER.setShipTypeName(st.getVal());
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    if (MyLifecycleHandler.sActivity != null) {
                                                        SharePreferenceUtils.putString(MyLifecycleHandler.sActivity, ConstantsP.CACHE_SHIP_TYPES_LIST, JSON.toJSONString(ConstantsP.SHIP_TYPES_LIST));
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            //监控进度
                            if (myhandler != null) {
                                myhandler.sendEmptyMessageDelayed(nowWath++, 300);
                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        ));
    }

    /**
     * Sorts the given list in place and returns that same list, not a copy.
     */
    private ArrayList<CommonDict> sortShipTypes(ArrayList<CommonDict> dieliveryDepts) {
        Collections.sort(dieliveryDepts, new ShipTypeComparator());
        return dieliveryDepts;
    }

    /**
     * True when StringUtils.isStrEmpty reports the value empty; used throughout to skip blank
     * server fields.
     */
    public boolean checkNull(String value) {
        return StringUtils.isStrEmpty(value);
    }

    /**
     * Step 8 loads the current user, copies userType and userRole from the existing
     * ConstantsP.JCJ_LOGIN_USER onto it, then chooses the next request by role. This method never
     * queues a step itself; the chain moves on only through getStorage, getCompanyInfo or the
     * rejected-code branch. If JCJ_LOGIN_USER is null, the parsed user stays only in userBean and
     * nothing further runs.
     */
    public void getUserInfo() {
        HttpHeaders header = new HttpHeaders();
        HttpParams params = new HttpParams();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        String starr = new Date().toString();
        System.out.println("开始=" + starr);
        OkGoUtils.getStringCallback(header, params, new OkGoUtils.RequestOption(this, URLUtilP.POLLUTE_GET_USERiNFO_URL, new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject json, String response_body) {
                        try {
                            if (json == null || !json.has("code")) {
                                stopSelf();
                                return;
                            }
                            int code = json.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (json.has("data")) {
                                    JSONObject dataJson = json.getJSONObject("data");
                                    if (dataJson != null) {
                                        Type listType = new TypeToken<LoginUserBean>() {
                                        }.getType();
                                        try {
                                            Gson gson = new Gson();
                                            // Stored in the field rather than a local because
                                            // getCompanyInfo later reads its role and publishes
                                            // it.
                                            userBean = gson.fromJson(dataJson.toString(), listType);
                                            if (userBean != null) {
                                                if (ConstantsP.JCJ_LOGIN_USER != null) {
                                                    String role = ConstantsP.JCJ_LOGIN_USER.getUserRole();
                                                    // Type and role come from the stored user, not from
                                                    // this response, so the role branch below follows
                                                    // the role the app already holds.
                                                    userBean.setUserType(ConstantsP.JCJ_LOGIN_USER.getUserType());
                                                    userBean.setUserRole(role);
                                                    if (userBean != null) {
                                                        if (checkNull(userBean.getUserName())) {
                                                            // A blank user name falls back to the ship name.
                                                            userBean.setUserName(userBean.getShipName());
                                                        }
                                                    }
                                                    // Roles other than SHIP, CAR and CONPAMY go to
                                                    // getStorage; those three go to getCompanyInfo. In
                                                    // the getStorage branch it is the existing global
                                                    // user, not the fetched userBean, that is cached
                                                    // here and updated later.
                                                    if (!EnumRole.SHIP.getType().equals(role) && !EnumRole.CAR.getType().equals(role) && !EnumRole.CONPAMY.getType().equals(role)) {
                                                        SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_JCJ_LOGIN_USER, JSON.toJSONString(ConstantsP.JCJ_LOGIN_USER));
                                                        getStorage();
                                                    } else {
                                                        getCompanyInfo();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                }
                            } else {
                                // Any code other than CODE_0K clears the login state, which also
                                // requests stopSelf; the message queued below then meets the null
                                // token in the handler and ends the run.
                                clearPolluteUser();
                                if (myhandler != null) {
                                    myhandler.sendEmptyMessageDelayed(nowWath++, 50);
                                }
                                return;
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        ));
    }

    /**
     * Wipes the in-memory login globals and sets their SharedPreferences copies to empty strings,
     * then stops the service. Setting CJJ_HEAD_TOKEN to null is what the handler's first check
     * reacts to.
     */
    private void clearPolluteUser() {
        ConstantsP.CJJ_HEAD_TOKEN = null;
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.LOGIN_COMPANY_LIST = new ArrayList<>();
        ConstantsP.JCJ_USER_STORAGE = "";
        //清除数据缓存
        SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_JCJ_LOGIN_USER, "");
        SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_JCJ_TOKEN, "");
        SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_JCJ_USER_STORAGE, "");
        SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_LOGIN_COMPANY_LIST, "");
        stopSelf();
    }

    /**
     * Loads the user's company list and, when it is not empty, queries permissions for the first
     * company only, then makes the fetched userBean the global login user. The next step is queued
     * here only when roleCode is not CONPAMY; for a CONPAMY user queryPowersById queues it
     * instead.
     */
    public void getCompanyInfo() {
        final String url = URLUtilP.POLLUTE_COMPANY_INFO_URL;
        HttpHeaders header = new HttpHeaders();
        HttpParams params = new HttpParams();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        String starr = new Date().toString();
        System.out.println("开始=" + starr);
        OkGoUtils.getStringCallback(header, params, new OkGoUtils.RequestOption(this, url, new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject json, String response_body) {
                        // Stays null unless a non-empty company list was parsed while userBean was
                        // set; null counts as not CONPAMY in the finally, so a CONPAMY user with
                        // an empty or unparsable list still gets the next step queued here.
                        String roleCode = null;
                        try {
                            if (json == null || !json.has("code")) {
                                stopSelf();
                                return;
                            }
                            int code = json.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                if (json.has("data")) {
                                    JSONArray dataArr = json.getJSONArray("data");
                                    if (dataArr != null) {
                                        ArrayList<LoginCompanyInfo> clist = new ArrayList<LoginCompanyInfo>();
                                        Type listType = new TypeToken<ArrayList<LoginCompanyInfo>>() {
                                        }.getType();
                                        try {
                                            Gson gson = new Gson();
                                            clist = (ArrayList<LoginCompanyInfo>) gson.fromJson(dataArr.toString(), listType);
                                            if (clist != null && clist.size() > 0) {
                                                if (userBean != null) {
                                                    roleCode = userBean.getUserRole();
                                                }
                                                if (clist.size() > 0) {
                                                    // Only the first company's id is used.
                                                    queryPowersById(clist.get(0).getId());
                                                } else {
                                                    //监控进度
                                                    if (myhandler != null) {
                                                        myhandler.sendEmptyMessageDelayed(nowWath++, 300);
                                                    }
                                                    System.out.println("-没有--");
                                                }
                                                // Assigned after queryPowersById was called, so that
                                                // method's null check saw the previous global user,
                                                // which getUserInfo had already required to be
                                                // non-null.
                                                if (userBean != null) {
                                                    ConstantsP.JCJ_LOGIN_USER = userBean;
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            //监控进度
                            if (myhandler != null) {
                                // myhandler is null only after onDestroy, in which case the
                                // service is asked to stop rather than queue a step.
                                if (!EnumRole.CONPAMY.getType().equals(roleCode)) {
                                    myhandler.sendEmptyMessageDelayed(nowWath++, 300);
                                }

                            } else {
                                stopSelf();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        ));
    }

    /**
     * Refreshes ship-related fields of ConstantsP.JCJ_LOGIN_USER and the comma-joined storage
     * types, then queues the next step from its finally on every path through onSuccess.
     */
    public void getStorage() {
        final String url = URLUtilP.POLLUTE_SHIP_storage_URL;
        HttpHeaders header = new HttpHeaders();
        HttpParams params = new HttpParams();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        // Dereferences the global user directly; getUserInfo reaches this call only after checking
        // that it is non-null.
        params.put("shipGuid", ConstantsP.JCJ_LOGIN_USER.getShipGuid());
        String starr = new Date().toString();
        System.out.println("开始=" + starr);
        OkGoUtils.postCallback(header, params, new OkGoUtils.RequestOption(this, url, new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject json, String response_body) {

                        try {
                            if (json == null || !json.has("code")) {
                                stopSelf();
                                return;
                            }
                            int code = json.getInt("code");
                            if (CodeEnum.CODE_0K.getType() == code) {
                                // org.json gives JSONObject.NULL for a JSON null, whose string
                                // form is "null"; that case is skipped because getJSONObject would
                                // throw on it.
                                if (json.has("data") && !"null".equals(String.valueOf(json.get("data")))) {
                                    JSONObject dataJson = json.getJSONObject("data");
                                    if (dataJson != null) {
                                        // Each field is copied only when present and not blank, so
                                        // a missing or empty value leaves the user's current
                                        // value; the server's country is stored as the nation.
                                        if (dataJson.has("peopleOnline")) {
                                            String p = dataJson.getString("peopleOnline");
                                            if (!checkNull(p)) {
                                                ConstantsP.JCJ_LOGIN_USER.setPeopleOnline(p);
                                            }
                                        }

                                        if (dataJson.has("country")) {
                                            String p = dataJson.getString("country");
                                            if (!checkNull(p)) {
                                                ConstantsP.JCJ_LOGIN_USER.setNation(p);
                                            }
                                        }
                                        if (dataJson.has("shipTypeCode")) {
                                            String p = dataJson.getString("shipTypeCode");
                                            if (!checkNull(p)) {
                                                ConstantsP.JCJ_LOGIN_USER.setShipTypeCode(p);
                                            }
                                        }
                                        if (dataJson.has("shipStorageBinVo")) {
                                            JSONArray dataArr = dataJson.getJSONArray("shipStorageBinVo");
                                            ArrayList<StorageBean> storage = new ArrayList<StorageBean>();
                                            Type listType = new TypeToken<ArrayList<StorageBean>>() {
                                            }.getType();
                                            try {
                                                Gson gson = new Gson();
                                                storage = (ArrayList<StorageBean>) gson.fromJson(dataArr.toString(), listType);
                                                if (storage != null) {
                                                    if (storage.size() > 0) {
                                                        String store = "";
                                                        // Joins bin types with a trailing comma, then drops
                                                        // the last character: types "A" and "B" give "A,B,"
                                                        // and then "A,B". Each type is concatenated as-is,
                                                        // so a null type appears as "null".
                                                        for (int i = 0; i < storage.size(); i++) {
                                                            store += storage.get(i).getType() + ",";
                                                        }
                                                        if (StringUtils.isStrNotEmpty(store)) {
                                                            // Reached only for a non-empty storage list, so an
                                                            // empty list leaves the previous JCJ_USER_STORAGE
                                                            // and its cached copy unchanged.
                                                            ConstantsP.JCJ_USER_STORAGE = store.substring(0, store.length() - 1);
                                                            SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_JCJ_USER_STORAGE, ConstantsP.JCJ_USER_STORAGE);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }


                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            //监控进度
                            if (myhandler != null) {
                                myhandler.sendEmptyMessageDelayed(nowWath++, 300);
                            } else {
                                stopSelf();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        ));
    }

    /**
     * Fetches one company's permission entries and stores their types, comma-joined, as the global
     * user's company nature, saving the whole user to SharedPreferences. It stops the service at
     * once when there is no global user, and otherwise queues the next step from the finally.
     */
    public void queryPowersById(String id) {
        if (ConstantsP.JCJ_LOGIN_USER == null) {
            stopSelf();
            return;
        }
        final String url = URLUtilP.SelectPowersById_URL;
        HttpHeaders header = new HttpHeaders();
        HttpParams params = new HttpParams();
        header.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("id", id);
        String starr = new Date().toString();
        System.out.println("开始=" + starr);
        OkGoUtils.getStringCallback(header, params, new OkGoUtils.RequestOption(this, url, new IDoHttp() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(JSONObject json, String response_body) {
                        // Starts empty, so a missing code, a rejected code or a parse error all
                        // lead the finally to store an empty company nature.
                        ArrayList<CompPower> powerlist = new ArrayList<CompPower>();
                        try {
                            if (json != null && json.has("code")) {
                                int code = json.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (json.has("data")) {
                                        JSONArray dataArr = json.getJSONArray("data");
                                        if (dataArr != null) {
                                            Type listType = new TypeToken<ArrayList<CompPower>>() {
                                            }.getType();
                                            try {
                                                Gson gson = new Gson();
                                                powerlist = (ArrayList<CompPower>) gson.fromJson(dataArr.toString(), listType);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Both branches build the same string; for a null list the size check
                            // is skipped and companyNature becomes empty.
                            if (powerlist != null) {
                                String pstr = "";
                                if (powerlist != null) {
                                    if (powerlist.size() > 0) {
                                        String str = "";
                                        // Null and empty types are skipped: types "a", "", null
                                        // and "b" give "a,b," and, once the trailing comma is cut,
                                        // "a,b".
                                        for (int i = 0; i < powerlist.size(); i++) {
                                            String type = powerlist.get(i).getType();
                                            if (type != null && !"".equals(type)) {
                                                str += type + ",";
                                            }
                                        }
                                        if (str.endsWith(",")) {
                                            str = str.substring(0, str.length() - 1);
                                        }
                                        pstr = str;
                                    }
                                }
                                // Writes to whatever object JCJ_LOGIN_USER refers to when the
                                // response arrives, and the save below stores that same object.
                                ConstantsP.JCJ_LOGIN_USER.setCompanyNature(pstr);
                                //保存偏好
                                SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_JCJ_LOGIN_USER, JSON.toJSONString(ConstantsP.JCJ_LOGIN_USER));
                            } else {
                                String pstr = "";
                                if (powerlist != null) {
                                    if (powerlist.size() > 0) {
                                        String str = "";
                                        for (int i = 0; i < powerlist.size(); i++) {
                                            String type = powerlist.get(i).getType();
                                            if (type != null && !"".equals(type)) {
                                                str += type + ",";
                                            }
                                        }
                                        if (str.endsWith(",")) {
                                            str = str.substring(0, str.length() - 1);
                                        }
                                        pstr = str;
                                    }
                                }
                                ConstantsP.JCJ_LOGIN_USER.setCompanyNature(pstr);
                                //保存偏好
                                SharePreferenceUtils.putString(DictService.this, ConstantsP.PRE_JCJ_LOGIN_USER, JSON.toJSONString(ConstantsP.JCJ_LOGIN_USER));
                            }
                            //监控进度

                            if (myhandler != null) {
                                // For a CONPAMY user this is the only place the step after 8 is
                                // queued, since getCompanyInfo holds back its own.
                                myhandler.sendEmptyMessageDelayed(nowWath++, 300);
                            } else {
                                stopSelf();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        ));
    }


}
