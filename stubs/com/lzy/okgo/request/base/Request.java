// Stub: stands in for OkGo 3.x's request.base.Request (not served). execute() sends the request
// through okhttp on a background thread (retrying a failed connection OkGo.setRetryCount times)
// and delivers onStart, uploadProgress, onSuccess or onError, and onFinish on the main looper.
// A request cancelled through OkGo.cancelTag/cancelAll gets no further callbacks.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public abstract class Request<T, R extends Request> {
    protected final String url;
    private final String method;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    private AbsCallback<T> callback;
    private Handler main;
    private Call call;
    private volatile boolean canceled;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                this.params.urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                this.params.fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    /** The body to send, or null for a request without one (its params then go in the URL). */
    protected RequestBody generateRequestBody() {
        return null;
    }

    /** True when generateRequestBody carries the text params; else they go in the query string. */
    protected boolean paramsInBody() {
        return false;
    }

    public void execute(final AbsCallback<T> callback) {
        this.callback = callback;
        this.main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().started(this);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    callback.onStart(Request.this);
                }
            }
        });
        OkGo.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                deliver(send());
            }
        });
    }

    private Response<T> send() {
        okhttp3.Response raw = null;
        try {
            raw = call(generateRequest());
            // Every non-2xx status is an error here and goes to onError without convertResponse
            // being called; OkGo 3.x treats only 404 and codes of 500 and above that way and
            // converts the other responses.
            if (!raw.isSuccessful()) {
                return Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw);
            }
            return Response.success(callback.convertResponse(raw), raw);
        } catch (Throwable e) {
            return Response.error(e, raw);
        } finally {
            if (raw != null) {
                raw.close();
            }
            OkGo.getInstance().finished(this);
        }
    }

    private void deliver(final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    return;
                }
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    private okhttp3.Response call(okhttp3.Request request) throws IOException {
        int retries = OkGo.getInstance().getRetryCount();
        while (true) {
            Call c;
            synchronized (this) {
                if (canceled) {
                    throw new IOException("Canceled");
                }
                c = OkGo.getInstance().getOkHttpClient().newCall(request);
                call = c;
            }
            try {
                return c.execute();
            } catch (IOException e) {
                // Any IOException is retried here, counting down the global count read at the
                // start; OkGo 3.x retries only a SocketTimeoutException and uses the request's own
                // retry count, which it takes from OkGo by default.
                if (canceled || retries-- <= 0) {
                    throw e;
                }
            }
        }
    }

    public void cancel() {
        Call c;
        synchronized (this) {
            canceled = true;
            c = call;
        }
        if (c != null) {
            c.cancel();
        }
    }

    private okhttp3.Request generateRequest() {
        HttpUrl parsed = HttpUrl.parse(url == null ? "" : url);
        if (parsed == null) {
            throw new IllegalArgumentException("Unexpected url: " + url);
        }
        RequestBody body = generateRequestBody();
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (!paramsInBody()) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    urlBuilder.addQueryParameter(e.getKey(), value);
                }
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(urlBuilder.build())
                .method(method, body == null ? null : new ProgressBody(body));
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /** Counts the bytes written and reports them to uploadProgress, at most every 100 ms and at the end. */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastPost;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 100 || written == total) {
                        lastPost = now;
                        final Progress progress = new Progress(written, total);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!canceled) {
                                    callback.uploadProgress(progress);
                                }
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
