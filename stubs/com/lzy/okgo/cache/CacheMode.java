// Stub: stands in for OkGo 3.x's cache.CacheMode (not served). Requests are never cached here;
// the app only ever sets NO_CACHE.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo has more cache modes; this stub has only NO_CACHE.
     */
    NO_CACHE
}
