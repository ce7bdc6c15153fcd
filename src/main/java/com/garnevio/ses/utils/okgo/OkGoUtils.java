/*
 * Wraps OkGo GET and POST calls so that each successful response passes a shared token check
 * before it reaches the caller's IDoHttp listener. Each request is described by a RequestOption,
 * and its StringCallback forwards start, error and finish to that option's doHttp. On success, the
 * body is parsed to JSON, and checkTokenFail decides whether the code means the token has expired.
 * On such a code, dologin reposts cached credentials to the token URL and stores the new token in
 * ConstantsP and shared preferences, while the original listener receives an empty JSONObject.
 * Requests run asynchronously, and token state is shared through static fields.
 */
package com.garnevio.ses.utils.okgo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.flyco.dialog.widget.MaterialDialog;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.main.MyLifecycleHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OkGoUtils {
    private static int indexTest=1;
    /**
     * Response code that marks an expired token; checkTokenFail compares it with the body's
     * integer code field.
     */
    private static int tokenFail= CodeEnum.CODE_401.getType();

    private static MaterialDialog dialogOil=null;
    /**
     * Returns false when the body's code equals tokenFail, which tells callers to hand the
     * listener an empty JSONObject. It returns true for any other code, for a missing code field,
     * or for a code that is not an integer, because that getInt exception is caught. A login
     * starts only when the expired code comes from a URL other than the token URL.
     */
    private static boolean checkTokenFail(final RequestOption requestOption, JSONObject json){
        boolean isNormalDeal=true;
        try {
            if(json.has("code")) {
                int code= json.getInt("code");
                if(tokenFail==code){
                    // token失效,重新登录
                    isNormalDeal=false;
                    if (!URLUtilP.POLLUTE_GET_TOKEN_URL.equals(requestOption.url)) {
                        gotoLogin(requestOption, "重新登录");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNormalDeal;
    }

    /**
     * 网络请求类
     */
    public static class RequestOption {

        public Context context;
        public String url;
        /**
         * Only written into the error log lines; the actual request parameters are passed
         * separately as HttpParams.
         */
        public Map params;
        /**
         * When true (the default), success bodies are parsed and token-checked before reaching
         * doHttp. When false, doHttp gets a null JSONObject and the raw string, with no check.
         */
        public boolean isNormalDeal = true;
        /**
         * Optional listener; every forward below checks it for null, so a request without one runs
         * and its result is discarded.
         */
        public IDoHttp doHttp;
        public JSONObject mJSONObject;
        public String jsonStr;

        /**
         * Leaves isNormalDeal true and params null; to change them, assign the public fields after
         * construction.
         */
        public RequestOption(Context context, String url, IDoHttp doHttp) {
            this.context = context;
            this.url = url;
            this.doHttp = doHttp;
        }

    }

    /**
     * Json格式请求
     */
    public static void postJsonStringCallback(HttpHeaders headers, HttpParams params, final String json,
                                              final RequestOption requestOption) {
        // Posts json as the body with the given headers and params; OkGo runs the request
        // asynchronously, and the StringCallback relays each stage to requestOption.doHttp.
        OkGo.<String>post(requestOption.url)
                .headers(headers)
                .params(params)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        final String resultStr = response.body().toString();
                        if (requestOption.isNormalDeal) {
                            JSONObject json=null;
                                boolean isNormalDeal=true;
                            try {
                                // If the body is not valid JSON, this throws, json stays null and
                                // isNormalDeal stays true, so the listener gets null together with
                                // the raw string.
                                json = new JSONObject(resultStr);
                                isNormalDeal=checkTokenFail(requestOption, json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // For example, a body whose code equals tokenFail gives the listener
                            // new JSONObject() plus the raw text, while any other code passes the
                            // parsed object.
                            backToSuccessNormal(isNormalDeal ? json : new JSONObject(), resultStr, requestOption);
                        } else {
                            // Raw mode: no parsing, no token check, and exceptions from the
                            // listener are not caught.
                            backToSuccessOriginal(null, resultStr, requestOption);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("", "网络请求异常：" + response.toString());
                        // The body is logged only when present; the listener is told of the error
                        // either way.
                        if(response.body()!=null) {
                            String errorStr = response.body().toString();
                            Log.d("", "======= request faile：" + requestOption.url + "\nparams： " + requestOption.params + "\nresponse: " + errorStr);
                        }
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onError(response);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onStart(request);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (requestOption.doHttp != null) {
                            // OkGo calls onFinish after onSuccess or onError, so a listener can
                            // put cleanup for both outcomes here.
                            requestOption.doHttp.onFinish();
                        }
                    }
                });
    }

    /**
     * 回调方式请求
     */
    public static void postCallback(HttpHeaders headers, HttpParams params, final RequestOption requestOption) {
        // Same flow as postJsonStringCallback, but no JSON body is attached, so OkGo sends params
        // as form fields.
        System.out.println("请求=" + requestOption.url);
        OkGo.<String>post(requestOption.url)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        final String resultStr = response.body().toString();
                        if (requestOption.isNormalDeal) {
                            JSONObject json=null;
                            boolean isNormalDeal=true;
                            try {
                                json = new JSONObject(resultStr);
                                isNormalDeal=checkTokenFail(requestOption, json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same token rule as the JSON post: on a tokenFail code, the listener
                            // sees an empty JSONObject.
                            backToSuccessNormal(isNormalDeal ? json : new JSONObject(), resultStr, requestOption);
                        } else {
                            backToSuccessOriginal(null, resultStr, requestOption);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("", "网络请求异常：" + response.toString());
                        if (response.body() != null) {
                            String errorStr = response.body().toString();
                            Log.d("", "======= request faile：" + requestOption.url + "\nparams： " + requestOption.params + "\nresponse: " + errorStr);
                        }
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onError(response);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onStart(request);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onFinish();
                        }
                    }
                });
    }

    /**
     * 判断返回的code是否为200
     */
    private static boolean unifiedProcessingCode(String result, RequestOption requestOption) {
        // Returns true only when the body parses as JSON whose code, read as a string, is exactly
        // "200". An empty body, invalid JSON, a missing code (optString gives "") or any other
        // code gives false.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // optString turns a numeric 200 into "200", so both numeric and string codes match.
            String resultCode = obj.optString("code");
            if (resultCode.equals("200")) {
                return true;
            } else if (resultCode.equals("1001")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 用缓存的账号重新登录获取token
     */
    public static void gotoLogin(RequestOption requestOption,String msg) {
        // Only starts dologin; requestOption and msg are not read, so the request that hit the
        // expired token is not repeated.
        dologin();
    }

    /**
     * 回调方式请求
     */
    public static void getStringCallback(HttpHeaders headers, HttpParams params, final RequestOption requestOption) {
        // GET variant of postCallback: OkGo adds params to the URL query, and each successful
        // response is also logged with its URL.
        OkGo.<String>get(requestOption.url)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        final String resultStr = response.body().toString();
                        Log.d("", "======= request：\n" + requestOption.url + "\nresponse: " + resultStr);
                        if (requestOption.isNormalDeal) {
                            boolean isNormalDeal=true;
                            JSONObject json=null;
                            try {
                                json = new JSONObject(resultStr);
                                isNormalDeal=checkTokenFail(requestOption, json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            backToSuccessNormal(isNormalDeal ? json : new JSONObject(), resultStr, requestOption);
                        } else {
                            backToSuccessOriginal(null, resultStr, requestOption);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the POST variants, only the response object is printed, and only
                        // when a body exists.
                        if(response.body()!=null) {
                            System.out.println("网络请求异常：" + response.toString());
                            response.body().toString();
                        }
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onError(response);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onStart(request);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (requestOption.doHttp != null) {
                            requestOption.doHttp.onFinish();
                        }
                    }
                });
    }

    /**
     * Used after the token check; any exception from the listener's onSuccess is caught and
     * printed, so it cannot escape into OkGo's callback.
     */
    private static void backToSuccessNormal(JSONObject json, String resultStr, RequestOption requestOption) {
        if (requestOption.doHttp != null) {
            try {
                requestOption.doHttp.onSuccess(json, resultStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used in raw mode; unlike backToSuccessNormal, it lets listener exceptions propagate.
     */
    private static void backToSuccessOriginal(JSONObject json, String resultStr, RequestOption requestOption) {
        if (requestOption.doHttp != null) {
            requestOption.doHttp.onSuccess(json, resultStr);
        }
    }

    /**
     * Logs in again with cached credentials. It needs a current activity from MyLifecycleHandler
     * and a non-empty cached user, and otherwise returns without doing anything. The new token
     * goes into ConstantsP.CJJ_HEAD_TOKEN and into preferences under PRE_JCJ_TOKEN, which
     * HttpPolluteUtil.postJson_Headers reads.
     */
    public static void dologin() {
        if (MyLifecycleHandler.sActivity == null) {
            return;
        }
        String user = SharePreferenceUtils.getString(MyLifecycleHandler.sActivity, ConstantsP.CACHE_LOGIN_USER, "");
        if (StringUtils.isStrEmpty(user)) {
            return;
        } else {
            JSONObject jsonatatus = new JSONObject();
            try {
                jsonatatus.put("account", user);
                jsonatatus.put("password", ConstantsP.CACHE_LOGIN_PWD);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Headers and params stay empty; only the JSON body carries the credentials.
            HttpHeaders headers = new HttpHeaders();
            HttpParams params = new HttpParams();
            // This login goes through the same token check, but an expired-token reply here does
            // not start another login.
            OkGoUtils.postJsonStringCallback(headers, params, jsonatatus.toString(), new RequestOption(MyLifecycleHandler.sActivity, URLUtilP.POLLUTE_GET_TOKEN_URL, new IDoHttp() {
                // Runs with isNormalDeal true, so json is the parsed body, null if parsing failed,
                // or an empty object on a tokenFail code. A null json makes getInt throw a
                // NullPointerException that backToSuccessNormal catches; an empty object throws a
                // JSONException that is caught below.
                @Override
                public void onSuccess(JSONObject json, String response) {
                    try {
                        int code = json.getInt("code");
                        if (CodeEnum.CODE_0K.getType() == code) {
                            if (json.has("data")) {
                                JSONObject dataObject = json.getJSONObject("data");
                                if ((dataObject != null)) {
                                    // For example, tokenType "Bearer " and accessToken "abc" give
                                    // "Bearer abc". A missing key throws before any change, but if
                                    // only officeType is missing, the in-memory token is already
                                    // replaced and the preference is not written.
                                    ConstantsP.CJJ_HEAD_TOKEN = dataObject.getString("tokenType") + dataObject.getString("accessToken");
                                    ConstantsP.CJJ_OFFICE_TYPE = dataObject.getString("officeType");
                                    // Checked again because this runs after the request returns,
                                    // and the static field may have changed by then.
                                    if (MyLifecycleHandler.sActivity != null) {
                                        SharePreferenceUtils.putString(MyLifecycleHandler.sActivity, ConstantsP.PRE_JCJ_TOKEN, ConstantsP.CJJ_HEAD_TOKEN);
                                    }
                                }

                            }
                        } else if (CodeEnum.CODE_999.getType() == code) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Failures of the login request are ignored, so the old token stays until a later
                // login succeeds.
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
    }
}
