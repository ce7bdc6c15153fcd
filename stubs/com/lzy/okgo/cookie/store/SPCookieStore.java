// Stub: stands in for OkGo 3.x's cookie.store.SPCookieStore (not served): keeps the cookies the
// server sets in the SharedPreferences file "okgo_cookie", one entry per domain, name and path,
// so that they outlive the process; expired ones are dropped.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Each cookie is stored as its Set-Cookie text under a domain|name|path key and parsed again on
 * start, while OkGo 3.x stores serialized cookie objects as hex, so the two formats do not match.
 */
public class SPCookieStore {
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String domain = e.getKey().substring(0, e.getKey().indexOf('|'));
            HttpUrl url = HttpUrl.parse("http://" + domain + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(e.getValue()));
            if (cookie != null) {
                cookies.put(e.getKey(), cookie);
            }
        }
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + "|" + cookie.name() + "|" + cookie.path();
    }

    public synchronized void save(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            String key = key(cookie);
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, cookie);
                editor.putString(key, cookie.toString());
            }
        }
        editor.apply();
    }

    public synchronized List<Cookie> load(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (java.util.Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() < System.currentTimeMillis()) {
                it.remove();
                editor.remove(e.getKey());
            } else if (e.getValue().matches(url)) {
                result.add(e.getValue());
            }
        }
        editor.apply();
        return result;
    }
}
