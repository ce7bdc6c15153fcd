/*
 * Fetches an access token for the face service from the server's token endpoint and caches it in a
 * process-wide singleton. Callers get the instance, may call init, then call
 * initAccessTokenWithAkSk. A cached token that has not expired is handed back at once. Otherwise
 * an OkGo POST runs, and the listener receives either a new AccessToken or a FaceException with
 * code -1.
 */
package com.garnevio.ses.activity.face.baiduface;

import android.content.Context;

import com.garnevio.ses.activity.face.baiduface.exception.FaceException;
import com.garnevio.ses.activity.face.baiduface.model.AccessToken;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * 人脸识别云服务：用 API Key / Secret Key 换取访问令牌（OAuth client_credentials）。
 */
public class APIService {

    /**
     * 人脸识别云服务的令牌地址，与其他服务一样经服务器地址设置
     */
    private static final String ACCESS_TOKEN_URL = URLUtil.BASE_URL + "/face/oauth/2.0/token";

    /**
     * Created lazily under the class lock in getInstance, so the cached token is shared by every
     * caller in the process.
     */
    private static APIService instance;

    private Context context;
    private AccessToken accessToken;

    private APIService() {
    }

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so holding it in the
        // singleton does not pin an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取访问令牌；已有且未过期时直接返回
     *
     * @param listener 回调
     * @param ak       API Key
     * @param sk       Secret Key
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, String ak, String sk) {
        // This fast path calls the listener synchronously on the caller's thread; the network path
        // calls it later from OkGo's callback.
        if (accessToken != null && !accessToken.hasExpired()) {
            listener.onResult(accessToken);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("grant_type", "client_credentials");
        params.put("client_id", ak);
        params.put("client_secret", sk);
        OkGo.<String>post(ACCESS_TOKEN_URL).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.has("access_token")) {
                        // If expires_in is absent, optLong yields 0, so the token counts as
                        // expired on the next call and a new one is requested.
                        accessToken = new AccessToken(json.getString("access_token"), json.optLong("expires_in"));
                        listener.onResult(accessToken);
                    } else {
                        // A reply without access_token is reported with error_description, falling
                        // back to the error field.
                        listener.onError(new FaceException(-1, json.optString("error_description", json.optString("error"))));
                    }
                } catch (Exception e) {
                    listener.onError(new FaceException(-1, "令牌解析失败", e));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onError(new FaceException(-1, "获取令牌失败", response.getException()));
            }
        });
    }
}
