// Stub: stands in for OkGo 3.x's request.GetRequest (not served): an HTTP GET; its params go in
// the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
