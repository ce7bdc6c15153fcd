// Stub: stands in for OkGo 3.x's request.base.BodyRequest (not served): a request with a body,
// which is (first that applies) the RequestBody, JSON or string given; a multipart form of the
// params and files; or a urlencoded form of the params. With a body of its own, the text params go
// in the query string.
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private boolean isMultipart;
    private String content;
    private MediaType mediaType;
    private RequestBody requestBody;

    protected BodyRequest(String url, String method) {
        super(url, method);
    }

    // Restated so that a raw PostRequest/DeleteRequest (the decompiled casts) keeps the body methods.
    @Override
    public R tag(Object tag) {
        return super.tag(tag);
    }

    @Override
    public R headers(HttpHeaders headers) {
        return super.headers(headers);
    }

    @Override
    public R headers(String key, String value) {
        return super.headers(key, value);
    }

    @Override
    public R params(HttpParams params) {
        return super.params(params);
    }

    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.content = json;
        this.mediaType = JSON;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            for (File file : files) {
                params.put(key, file);
            }
        }
        return (R) this;
    }

    @Override
    protected boolean paramsInBody() {
        // With upJson, upString or upRequestBody the text params still go in the query string
        // here; OkGo 3.x leaves them out of the URL unless isSpliceUrl(true) was set.
        return requestBody == null && content == null;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (content != null) {
            return RequestBody.create(mediaType, content);
        }
        boolean hasParts = !params.urlParamsMap.isEmpty() || !params.fileParamsMap.isEmpty();
        if ((isMultipart || !params.fileParamsMap.isEmpty()) && hasParts) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File file : new ArrayList<>(e.getValue())) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(type == null ? OCTET : MediaType.parse(type), file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        return form.build();
    }
}
