// Stub: stands in for OkGo 3.x's callback.FileCallback (not served): writes the response body to
// a file in the download folder of external storage, named after the Content-Disposition
// filename or the URL's last path segment, and reports downloadProgress on the main looper.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the no-argument form is imitated: the folder and name are always worked out from the
 * response, while OkGo 3.x also has constructors that take a destination folder and file name.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private static final Pattern FILENAME = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";]+)\"?");

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName(response));
        Handler main = new Handler(Looper.getMainLooper());
        long total = response.body().contentLength();
        long done = 0;
        long lastPost = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastPost >= 100) {
                    lastPost = now;
                    post(main, new Progress(done, total));
                }
            }
        }
        post(main, new Progress(done, total < 0 ? done : total));
        return file;
    }

    private void post(Handler main, final Progress progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }

    private static String fileName(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher m = FILENAME.matcher(disposition);
            if (m.find()) {
                try {
                    return new File(java.net.URLDecoder.decode(m.group(1), "UTF-8")).getName();
                } catch (java.io.UnsupportedEncodingException ignored) {
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }
}
