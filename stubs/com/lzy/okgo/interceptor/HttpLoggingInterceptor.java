// Stub: stands in for OkGo 3.x's interceptor.HttpLoggingInterceptor (not served): an okhttp
// interceptor that logs each request and response through java.util.logging (logger named by the
// tag, at the colour level): BASIC the request and status lines, HEADERS also the headers, BODY
// also text bodies.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        if (level != Level.BASIC) {
            appendHeaders(sb, request.headers());
            if (body != null && body.contentType() != null) {
                sb.append("\nContent-Type: ").append(body.contentType());
            }
        }
        if (level == Level.BODY && body != null) {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                sb.append("\n\n").append(buffer.readString(charset(body.contentType())));
            } else {
                sb.append("\n(binary body, ").append(body.contentLength()).append(" bytes)");
            }
        }
        sb.append("\n--> END ").append(request.method());
        log(sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (level != Level.BASIC) {
            appendHeaders(sb, response.headers());
        }
        ResponseBody responseBody = response.body();
        if (level == Level.BODY && responseBody != null) {
            MediaType type = responseBody.contentType();
            // A body of known length over 1 MiB is skipped, and peekBody reads at most 1 MiB
            // without consuming the response, so an unknown length (-1) is cut off there; OkGo 3.x
            // reads the whole body into memory and returns a response rebuilt around it.
            if (isText(type) && responseBody.contentLength() <= MAX_BODY) {
                sb.append("\n\n").append(new String(response.peekBody(MAX_BODY).bytes(), charset(type)));
            } else {
                sb.append("\n(binary or long body omitted)");
            }
        }
        sb.append("\n<-- END HTTP");
        log(sb.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset();
        return charset == null ? UTF8 : charset;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
