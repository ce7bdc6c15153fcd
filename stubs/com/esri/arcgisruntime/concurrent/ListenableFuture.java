/*
 * Stand-in for ArcGIS Runtime's ListenableFuture (an interface there, a class here): the result of
 * an ...Async call. The stand-in computes results at once, so a future is always done; its done
 * listeners run on the main looper, where ArcGIS runs them.
 */
package com.esri.arcgisruntime.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ListenableFuture<V> implements Future<V> {

    private final V value;

    public ListenableFuture(V value) {
        this.value = value;
    }

    public void addDoneListener(Runnable listener) {
        new Handler(Looper.getMainLooper()).post(listener);
    }

    /**
     * This always gives false, unlike an ArcGIS future that is still running, because here the
     * result exists from construction.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
        return value;
    }
}
