/*
 * Android service that keeps a map of download entities keyed by string, emptied by init when the
 * service is created. Clients cannot bind to it, since onBind returns null.
 */
package com.garnevio.ses.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garnevio.ses.domain.DownLoadEntitys;

import java.util.HashMap;
import java.util.Map;

public class DownloadService extends Service {
    /**
     * A duplicate key replaces the earlier entity, as in any HashMap.
     */
    private Map<String, DownLoadEntitys.DownLoadEntity> queue = new HashMap<String, DownLoadEntitys.DownLoadEntity>();

    public DownloadService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Clears any entries left in the map before the service is used.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 初始化
    private void init() {
        queue.clear();
    }

    // 启动
    private void start() {

    }

    // 释放
    private void release() {

    }

    // 停止
    private void stop() {

    }

    // 下载
    private void download() {
    }

    private void remove(String key) {
        queue.remove(key);
    }

    private void addQueue(String key, DownLoadEntitys.DownLoadEntity entity) {
        queue.put(key, entity);
    }
}
