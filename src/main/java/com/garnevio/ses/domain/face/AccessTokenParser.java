/*
 * Turns token-response JSON into a BaiduToken holding the raw text, access token and expiry;
 * malformed JSON becomes a FaceError with code 11000.
 */
package com.garnevio.ses.domain.face;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenParser implements Parser<BaiduToken> {

    @Override
    public BaiduToken parse(String source) throws FaceError {
        BaiduToken accessToken = null;
        try {
            accessToken = new BaiduToken();
            accessToken.setJson(source);
            JSONObject json = new JSONObject(source);

            Log.i("ORC", "json token received");

            // Missing keys give an empty token and a 0 expiry rather than an error, since
            // optString and optInt fall back to defaults.
            accessToken.setAccessToken(json.optString("access_token"));
            accessToken.setExpiresIn(json.optInt("expires_in"));
        }catch (JSONException e) {
            e.printStackTrace();
            throw new FaceError(11000, "Json parse error", e);
        }
        return accessToken;
    }
}
