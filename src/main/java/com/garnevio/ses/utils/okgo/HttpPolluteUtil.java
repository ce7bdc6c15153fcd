/*
 * Sends JSON POST requests in two ways. A blocking HttpURLConnection call returns only the HTTP
 * status. An asynchronous OkGo call adds the token saved by OkGoUtils.dologin as a header and
 * hands the result to the caller's callback.
 */
package com.garnevio.ses.utils.okgo;

import android.content.Context;

import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPolluteUtil {
    /**
     * java 原生的接口请求方式
     */
    public static int postJson(String url, String jsonStr) {
        // Stays 0 when an exception is thrown before the status is read, so a caller can tell 0
        // apart from a real HTTP status.
        int code = 0;
        // Every failure is caught below, printed and turned into the return value rather than
        // thrown, including Android's NetworkOnMainThreadException when this blocking call runs on
        // the main thread.
        try {
            System.out.println("**************调用的接口地址为**************" + url);
            System.out.println("**************请求发送的数据为**************" + jsonStr);
            URL postUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);// post方式不能使用缓存
            // Both limits are 30 * 1000 = 30000 ms, so an unresponsive server blocks the caller
            // for about 30 s per phase.
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestProperty("Charsert", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.getRequestProperties();
            //发送请求参数
            String data = jsonStr;
            //得到请求的输出流对象
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // getBytes() with no argument encodes the body with the platform default charset.
            out.write(data.getBytes());
            out.flush();
            out.close();
            //状态码
            code = connection.getResponseCode();
            //获取返回值,接收缓冲读取流
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // The body is read only to log it, line breaks are dropped in resultStr and nothing of
            // it is returned. For a status of 400 or more, getInputStream throws, so reading is
            // skipped but code already holds that status.
            String lines = "";
            String resultStr = "";
            System.out.println("Contents of post request start");
            while ((lines = reader.readLine()) != null) {
                resultStr = resultStr + lines;
                System.out.println(lines);
            }
            System.out.println("Contents of post request ends");
            reader.close();
            connection.disconnect();
            System.out.println("========返回的结果的为========" + resultStr);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, this returns 200 on success, 500 for a server error, or 0 if connecting or
        // writing failed.
        return code;
    }

    /**
     * Json格式请求，请求头带本地保存的token
     */
    public static <T> void postJson_Headers(String url, String json, Context context, AbsCallback<T> callback) {
        // The token is read from the preference PRE_JCJ_TOKEN, which OkGoUtils.dologin writes
        // after a successful login; if none was saved, an empty header value is sent.
        String token = SharePreferenceUtils.getString(context, ConstantsP.PRE_JCJ_TOKEN, "");
        // execute returns at once, and OkGo calls the callback when the request completes.
        OkGo.<T>post(url)
                .headers(ConstantsP.CJJ_HEAD_TOKEN_KEY, token)
                .upJson(json)
                .execute(callback);
    }
}
