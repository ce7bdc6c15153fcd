// Stub: stands in for OkGo 3.x's request.DeleteRequest (not served): an HTTP DELETE with a body
// (see BodyRequest).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
