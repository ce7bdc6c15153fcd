/*
 * Checks paths for existence and kind, finds the external storage root, and hashes a file to
 * upper-case MD5 hex. The methods share no state.
 */
package com.garnevio.ses.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件操作
 */
public class FileOperation {

    public boolean fileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * @param isDirectory whether the path must be a folder (true) or a file (false)
     */
    public boolean fileExist(String path, boolean isDirectory) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A missing path gives false whichever kind is asked for.
        return file.exists() && file.isDirectory() == isDirectory;
    }

    /**
     * 存储卡根目录; null when no storage is mounted.
     */
    public String getExternalStoragepath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * The file's MD5 in upper-case hex; null when it cannot be read.
     */
    public String fileToMD5(String filePath) {
        InputStream inputStream = null;
        try {
            // A null or unreadable path throws here, and the method returns null.
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            int numRead;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8 KB chunks hashes large files without loading them whole.
            while ((numRead = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, numRead);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Adding 0x100 forces three hex digits and substring(1) drops the first one, which
                // keeps a leading zero: 0x0A becomes 10a, then 0a.
                hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return hex.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    // Closing in finally releases the stream on success and on failure alike; an
                    // error while closing is only printed.
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
