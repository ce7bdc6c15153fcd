// Stub: stands in for OkGo 3.x's model.Response (not served): the converted body of a finished
// request, or the error that ended it.
package com.lzy.okgo.model;

/**
 * Lacks OkGo's code(), headers() and isSuccessful().
 */
public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "Response{code=" + (rawResponse == null ? -1 : rawResponse.code())
                + ", message=" + (rawResponse == null ? null : rawResponse.message())
                + ", exception=" + exception + "}";
    }
}
