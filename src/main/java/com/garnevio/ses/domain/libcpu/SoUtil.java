/*
 * Works on files in the app-private libs directory returned by Context.getDir. One method tests
 * whether a named file exists with content; the other downloads a URL by HTTP GET into a file
 * there. Both resolve the same directory, so a finished download is what the check later finds.
 */
package com.garnevio.ses.domain.libcpu;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SoUtil {

    private SoUtil() {}

    public static boolean isSoExists(Context context, String soName) {
        File tempFile = context.getDir("libs", Context.MODE_PRIVATE);
        tempFile = new File(tempFile, soName);
        // A zero-length file counts as absent, but a partly written non-empty one counts as
        // present.
        if (tempFile.exists() && tempFile.isFile() && (tempFile.length() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * 从互联网下载动态库文件到 libs 目录
     * @param context 上下文
     * @param net 下载地址
     * @param fileName 保存的文件名
     * @return 下载的文件，失败时为 null
     */
    public static File downloadSoToLib(Context context, String net, String fileName) {
        InputStream is = null;
        FileOutputStream os = null;
        HttpURLConnection conn = null;
        File tempFile = null;
        try {
            URL url = new URL(net);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);
            // 30 * 1000 = 30000 ms, applied to connecting and, separately, to each wait for data.
            conn.setConnectTimeout(30*1000);
            conn.setReadTimeout(30*1000);

            conn.connect();
            // A status other than 200 writes nothing and returns null without an exception.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                if (is != null) {
                    tempFile = context.getDir("libs", Context.MODE_PRIVATE);
                    tempFile = new File(tempFile, fileName);
                    os = new FileOutputStream(tempFile);

                    byte[] temp = new byte[1024];
                    int i;
                    // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                    while ((i = is.read(temp)) > 0) {
                        os.write(temp, 0, i);
                    }
                    os.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // os is set only after the file was opened, so tempFile is non-null here. The stream
            // is closed before deletion and nulled so the finally block skips it.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
                os = null;
                tempFile.delete();
            }
            tempFile = null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
        return tempFile;
    }
}
