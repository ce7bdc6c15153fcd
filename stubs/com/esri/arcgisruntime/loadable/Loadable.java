/*
 * Stand-in for ArcGIS Runtime's Loadable (an interface there, a base class here): loadAsync marks
 * the resource LOADING and finishes on the main looper, where the resource's own check (onLoad)
 * decides LOADED or FAILED_TO_LOAD and the done-loading listeners run, as in ArcGIS. A listener
 * added after loading has finished runs too.
 */
package com.esri.arcgisruntime.loadable;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * ArcGIS's Loadable also has retryLoadAsync, getLoadError and removeDoneLoadingListener; this stub
 * has none.
 */
public abstract class Loadable {

    private LoadStatus loadStatus = LoadStatus.NOT_LOADED;
    private final List<Runnable> doneListeners = new ArrayList<>();

    /** The resource's own check, run once on the main looper: true when it could be loaded. */
    protected abstract boolean onLoad();

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public void loadAsync() {
        if (loadStatus != LoadStatus.NOT_LOADED) {
            return;
        }
        loadStatus = LoadStatus.LOADING;
        post(new Runnable() {
            @Override
            public void run() {
                if (loadStatus == LoadStatus.LOADING) {
                    finish(onLoad() ? LoadStatus.LOADED : LoadStatus.FAILED_TO_LOAD);
                }
            }
        });
    }

    public void cancelLoad() {
        if (loadStatus == LoadStatus.LOADING) {
            finish(LoadStatus.FAILED_TO_LOAD);
        }
    }

    public void addDoneLoadingListener(Runnable listener) {
        if (loadStatus == LoadStatus.LOADED || loadStatus == LoadStatus.FAILED_TO_LOAD) {
            post(listener);
        } else {
            doneListeners.add(listener);
        }
    }

    private void finish(LoadStatus status) {
        loadStatus = status;
        List<Runnable> listeners = new ArrayList<>(doneListeners);
        doneListeners.clear();
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
