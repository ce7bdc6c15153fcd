/*
 * Copies a file and computes the MD5 digest of a raw resource, each by streaming bytes through a
 * fixed buffer. getRawFileMd5 passes the digest bytes to convertHashToString to get a hex string.
 * Both public methods catch exceptions and print the stack trace instead of throwing.
 */
package com.garnevio.ses.utils;

import com.garnevio.ses.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtil {

    /**
     * 复制单个文件
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source file is not an error: the method returns and nothing is created at
            // newPath.
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                // Only the bytes read in this pass are written, and the running total printed
                // after each chunk ends at the file size.
                while ( (byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }

    }

    /**
     * 获取raw文件的md5
     */
    public static String getRawFileMd5(int key) {
        InputStream fis = null;
        try {
            // The id is resolved through the application's context; an unknown id throws, which
            // makes the method return null.
            fis = BaseApplication.getInstance().getBaseContext().getResources()
                    .openRawResource(key);
            byte[] buffer = new byte[1024];
            MessageDigest complete = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while (numRead != -1) {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            }
            return convertHashToString(complete.digest());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            }
            catch (Exception ee) {
            }
        }
        return null;
    }

    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps two and any leading
            // zero, e.g. byte 0x0a gives "10a" then "0a"; MD5's 16 bytes give 32 characters.
            returnVal += Integer.toString( (md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal.toLowerCase();
    }

}
