// Stub: stands in for OkGo 3.x's OkGo (com.lzy.net:okgo, not served): the entry point that makes
// requests and holds the shared OkHttpClient (okhttp 3.12), the retry count and the requests
// under way, so that cancelTag/cancelAll can stop them. Requests run on the daemon threads of
// EXECUTOR.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    /**
     * OkGo 3.x has no such pool; it hands its calls to the OkHttpClient's dispatcher.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "OkGo");
            t.setDaemon(true);
            return t;
        }
    });

    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount;
    private final List<Request<?, ?>> running = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** How many more times a request whose connection fails is sent again. */
    public OkGo setRetryCount(int retryCount) {
        // A negative count becomes 0 here, whereas OkGo 3.x throws IllegalArgumentException for
        // it.
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized void started(Request<?, ?> request) {
        running.add(request);
    }

    public synchronized void finished(Request<?, ?> request) {
        running.remove(request);
    }

    public void cancelTag(Object tag) {
        List<Request<?, ?>> toCancel = new ArrayList<>();
        synchronized (this) {
            for (Request<?, ?> r : running) {
                if (tag != null && tag.equals(r.getTag())) {
                    toCancel.add(r);
                }
            }
        }
        for (Request<?, ?> r : toCancel) {
            r.cancel();
        }
    }

    /**
     * Only requests started through execute are cancelled here, while OkGo 3.x cancels every
     * queued and running call of the client's dispatcher.
     */
    public void cancelAll() {
        List<Request<?, ?>> toCancel;
        synchronized (this) {
            toCancel = new ArrayList<>(running);
        }
        for (Request<?, ?> r : toCancel) {
            r.cancel();
        }
    }
}
