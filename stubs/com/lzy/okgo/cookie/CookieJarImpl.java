// Stub: stands in for OkGo 3.x's cookie.CookieJarImpl (not served): the okhttp CookieJar that
// keeps cookies in an SPCookieStore.
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.SPCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {
    private final SPCookieStore cookieStore;

    public CookieJarImpl(SPCookieStore cookieStore) {
        // A null store is kept here, while OkGo's constructor throws on it.
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.save(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.load(url);
    }
}
