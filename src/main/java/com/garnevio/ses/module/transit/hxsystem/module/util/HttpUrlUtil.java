package com.garnevio.ses.module.transit.hxsystem.module.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The diversion (分流) system's HTTP calls: a JSON body posted to the system's address, its answer
 * read back as text (an error answer after its status line, which the callers look for). Runs on
 * the caller's thread.
 */
public class HttpUrlUtil {

    /**
     * The same 30 s limit applies to connecting and to each read.
     */
    private static final int TIMEOUT = 30 * 1000;

    public String post(String sUrl, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(sUrl).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            // Closing the stream ends the request body before the status is asked for.
            out.close();
            int code = conn.getResponseCode();
            // For 4xx and 5xx answers the body comes from the error stream, because getInputStream
            // throws for those codes.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The error stream can be null when the answer has no body, giving an empty text.
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            // an error answer starts with its status line, e.g. "500 Internal Server Error"
            return code >= 400 ? code + " " + conn.getResponseMessage() + "\n" + body.toString("UTF-8")
                    : body.toString("UTF-8");
        } finally {
            // This runs even when writing or reading throws, so the connection is always released.
            conn.disconnect();
        }
    }
}
