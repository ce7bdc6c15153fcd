// Stub: stands in for OkGo 3.x's model.HttpHeaders (not served): the headers a request sends.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null key or value is left out (a header can't carry it). */
    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + headersMap + "}";
    }
}
