// Replacement for UpdatePlugin's UpdateBuilder (org.lzh.framework.updatepluginlib): one update
// check. It fetches UpdateConfig's URL with okhttp, reads the answer with the app's UpdateParser,
// compares the version code with the installed one and then follows the app's UpdateStrategy:
// the CheckNotifier's dialog, the apk download to a file (with a progress dialog), the
// InstallNotifier's dialog and the install intent. Callbacks run on the main thread.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private UpdateStrategy updateStrategy;
    private CheckNotifier checkNotifier;
    private InstallNotifier installNotifier;
    private CheckCallback checkCallback;
    private DownloadCallback downloadCallback;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
        return this;
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public void check() {
        final UpdateConfig config = UpdateConfig.getConfig();
        if (checkCallback != null) {
            checkCallback.onCheckStart();
        }
        CLIENT.newCall(new Request.Builder().url(config.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                checkError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + config.getUrl());
                    }
                    final Update update = config.getUpdateParser().parse(response.body().string());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update);
                        }
                    });
                } catch (Exception e) {
                    checkError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void checkError(final Throwable t) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (checkCallback != null) {
                    checkCallback.onCheckError(t);
                }
            }
        });
    }

    private void onChecked(Update update) {
        if (update == null) {
            if (checkCallback != null) {
                checkCallback.onCheckError(new IllegalStateException("the update parser gave no update"));
            }
            return;
        }
        // Neither the Update's ignore flag nor a version the user chose to skip is checked here,
        // so this stub never calls onCheckIgnore, whereas UpdatePlugin reports a skipped version
        // through onCheckIgnore instead of offering it again.
        if (update.getVersionCode() <= installedVersionCode()) {
            if (checkCallback != null) {
                checkCallback.noUpdate();
            }
            return;
        }
        if (checkCallback != null) {
            checkCallback.hasUpdate(update);
        }
        Activity activity = ActivityManager.get().topActivity();
        if (checkNotifier != null && activity != null
                && (updateStrategy == null || updateStrategy.isShowUpdateDialog(update))) {
            checkNotifier.attach(this, update);
            Dialog dialog = checkNotifier.create(activity);
            dialog.setCancelable(!update.isForced());
            dialog.show();
        } else {
            download(update);
        }
    }

    private int installedVersionCode() {
        Application app = ActivityManager.get().application();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public void userCancel() {
        if (checkCallback != null) {
            checkCallback.onUserCancel();
        }
    }

    public void download(final Update update) {
        Application app = ActivityManager.get().application();
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File file = new File(dir, "update_" + update.getVersionCode() + ".apk");
        Activity activity = ActivityManager.get().topActivity();
        final ProgressDialog progress;
        if (activity != null && (updateStrategy == null || updateStrategy.isShowDownloadDialog())) {
            progress = new ProgressDialog(activity);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMax(100);
            progress.setCancelable(false);
            progress.show();
        } else {
            progress = null;
        }
        if (downloadCallback != null) {
            downloadCallback.onDownloadStart();
        }
        CLIENT.newCall(new Request.Builder().url(update.getUpdateUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadDone(update, null, e, progress);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + update.getUpdateUrl());
                    }
                    final long total = response.body().contentLength();
                    long current = 0;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            final long now = current;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress != null && total > 0) {
                                        progress.setProgress((int) (now * 100 / total));
                                    }
                                    if (downloadCallback != null) {
                                        downloadCallback.onDownloadProgress(now, total);
                                    }
                                }
                            });
                        }
                    } finally {
                        out.close();
                    }
                    downloadDone(update, file, null, progress);
                } catch (IOException e) {
                    downloadDone(update, null, e, progress);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void downloadDone(final Update update, final File file, final Throwable error, final ProgressDialog progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (file == null) {
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadError(error);
                    }
                    return;
                }
                if (downloadCallback != null) {
                    downloadCallback.onDownloadComplete(file);
                }
                Activity activity = ActivityManager.get().topActivity();
                if ((updateStrategy == null || !updateStrategy.isAutoInstall()) && installNotifier != null && activity != null) {
                    installNotifier.attach(UpdateBuilder.this, update, file);
                    Dialog dialog = installNotifier.create(activity);
                    dialog.setCancelable(!update.isForced());
                    dialog.show();
                } else {
                    install(file);
                }
            }
        });
    }

    public void install(File file) {
        Application app = ActivityManager.get().application();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
            } catch (RuntimeException noProviderForThisFile) {
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }
}
