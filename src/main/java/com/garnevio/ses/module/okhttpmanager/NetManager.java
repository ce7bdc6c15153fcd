/*
 * One shared OkHttpClient runs every request built from a RequestParam on OkHttp's own threads and
 * passes each result through a main-looper Handler, so all callbacks arrive on the UI thread in
 * the order they were posted. Each request carries two tags: the OkTag on the OkHttp request,
 * which cancelRequest and hasCalls match against the dispatcher's queued and running calls, and
 * the param's own tag, which is handed back to every callback as the api type. Failures of any
 * kind reach the caller only as an OkError message through error().
 */
package com.garnevio.ses.module.okhttpmanager;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.OkTag;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.progress.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理: sends each RequestParam with OkHttp and answers on the main thread, onStart
 * first, then onSuccess with the body (as text, or parsed into the class asked for) or onError.
 * A download saves the body to the param's file and reports its progress.
 */
public class NetManager {

    private static NetManager instance;
    private static String token = "";

    /**
     * One client for the whole process, so all requests share its connection pool and dispatcher,
     * which the cancel and query methods rely on.
     */
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private NetManager() {
        // Connecting may take up to 30 s; reading the response and writing the body may each stall
        // up to 60 s before the call fails.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads calling it at once cannot create two managers with separate
     * clients.
     */
    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    /**
     * The token that the navigation services' requests carry in their "token" header.
     */
    public static String getToken() {
        return token;
    }

    public void request(OkTag tag, final RequestParam param, final Class<?> mClass,
                        final IResponseCallback callback, final ProgressListener progressListener) {
        // The param's tag, not the OkTag, is what every callback receives.
        final int apiType = param.getTag();
        Request request;
        try {
            request = buildRequest(tag, param);
        } catch (Exception e) {
            error(callback, apiType, "请求参数错误");
            return;
        }
        if (callback != null) {
            // Posted before the call is enqueued, so on the main queue it always runs before the
            // onSuccess or onError posted later from OkHttp's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(apiType);
                }
            });
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also lands here, so the message tells a cancel apart from a
                // network failure.
                error(callback, apiType, call.isCanceled() ? "请求已取消" : "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Any non-2xx status ends the request here; for example a 404 gives the
                        // message "服务器错误404".
                        error(callback, apiType, "服务器错误" + response.code());
                        return;
                    }
                    final Object data;
                    if (param.getRequestType() == API.DOWNLOAD) {
                        // Downloads stream the body to disk and pass the saved File to onSuccess
                        // instead of text.
                        data = save(response, param, progressListener);
                    } else {
                        // string() reads the whole body into memory.
                        String body = response.body().string();
                        // No class, or String, returns the raw text; any other class is parsed
                        // with fastjson, and a parse failure falls into the catch below.
                        data = mClass == null || mClass == String.class ? body : JSON.parseObject(body, mClass);
                    }
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(apiType, data);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception after a cancel, for example a stream closed mid-download, is
                    // reported as a cancel rather than a parse error.
                    error(callback, apiType, call.isCanceled() ? "请求已取消" : "数据解析错误");
                } finally {
                    // Runs on every path, including the early return for a bad status, so the
                    // connection is always released.
                    response.close();
                }
            }
        });
    }

    private Request buildRequest(OkTag tag, RequestParam param) {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : param.getHeaders().entrySet()) {
            // Headers with a null value are skipped instead of being sent.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        switch (param.getRequestType()) {
            case API.POST:
            case API.PUT:
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> p : param.getParams().entrySet()) {
                    // Form values are sent as String.valueOf, so a null value is sent as the text
                    // "null".
                    form.add(p.getKey(), String.valueOf(p.getValue()));
                }
                builder.url(param.getUrl()).method(param.getRequestType() == API.PUT ? "PUT" : "POST", form.build());
                break;
            case API.UPLOAD:
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> p : param.getParams().entrySet()) {
                    // File values become file parts named after the file, with a generic binary
                    // type; every other value becomes a plain text field.
                    if (p.getValue() instanceof File) {
                        File file = (File) p.getValue();
                        multipart.addFormDataPart(p.getKey(), file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    } else {
                        multipart.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                    }
                }
                builder.url(param.getUrl()).post(multipart.build());
                break;
            case API.DOWNLOAD:
                File target = new File(param.getFilePath());
                if (param.isBreakpoint() && target.exists()) {
                    // Asks the server to resume after the bytes already on disk; for example a
                    // 4096-byte partial file sends "bytes=4096-".
                    builder.header("Range", "bytes=" + target.length() + "-");
                }
                builder.url(withQuery(param));
                break;
            case API.DELETE:
                // DELETE, downloads and the default case send their params in the query string
                // rather than in a body.
                builder.url(withQuery(param)).delete();
                break;
            default:
                builder.url(withQuery(param));
                break;
        }
        return builder.build();
    }

    private static HttpUrl withQuery(RequestParam param) {
        // HttpUrl.get throws on a malformed URL, which request() catches and reports as a
        // parameter error; params are appended to any query the URL already has.
        HttpUrl.Builder url = HttpUrl.get(param.getUrl()).newBuilder();
        for (Map.Entry<String, Object> p : param.getParams().entrySet()) {
            url.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
        }
        return url.build();
    }

    /**
     * Writes the body to the param's file; progress is reported as (read, total, percent).
     */
    private File save(Response response, RequestParam param, final ProgressListener listener) throws IOException {
        File file = new File(param.getFilePath());
        // Missing parent directories are created before the file is opened.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Appends only when resume was asked for and the server answered 206; a plain 200 means
        // the whole file was sent, so the file is overwritten from the start.
        boolean append = param.isBreakpoint() && response.code() == 206;
        long done = append ? file.length() : 0;
        // contentLength is only the remaining part, so the bytes already on disk are added; for
        // example 4096 on disk plus 6000 sent gives 10096, and after a first read of 2000 bytes
        // the percent is 6096 * 100 / 10096 = 60.
        final long total = done + response.body().contentLength();
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file, append);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // An unknown length gives a total of 0 or less on a fresh download, and then no
                // progress is reported.
                if (listener != null && total > 0) {
                    // The running count is copied into a final local because done keeps changing
                    // after the post.
                    final long read = done;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(read, total, read * 100 / total);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void error(final IResponseCallback callback, final int apiType, String msg) {
        // Without a callback the error is dropped.
        if (callback == null) {
            return;
        }
        final OkError error = new OkError(msg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(apiType, error);
            }
        });
    }

    public void cancelRequest(int... tags) {
        for (int tag : tags) {
            // Each tag is cancelled in turn with the single-tag method.
            cancelRequest(tag);
        }
    }

    public void cancelRequest(int tag) {
        // Both queued and running calls are checked, so a request is stopped whether or not it has
        // started.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (hasTag(call, tag)) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (hasTag(call, tag)) {
                call.cancel();
            }
        }
    }

    public void cancelAllRequest() {
        // Cancels every call of the shared client, whatever its tag.
        client.dispatcher().cancelAll();
    }

    public boolean hasCalls() {
        // True while any request is queued or running.
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    public boolean hasCalls(int tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (hasTag(call, tag)) {
                return true;
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (hasTag(call, tag)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTag(Call call, int tag) {
        Object t = call.request().tag();
        // Only requests whose tag is an OkTag with the same number match.
        return t instanceof OkTag && ((OkTag) t).getTag() == tag;
    }
}
