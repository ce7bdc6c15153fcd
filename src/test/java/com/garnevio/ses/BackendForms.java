/*
 * Posts a URL-encoded form to a path under the address Backend.start() returns, and parses the
 * reply body as one JSON object; an optional token goes in two headers.
 */
package com.garnevio.ses;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import backend.Backend;

/** The tests' look into the backend stand-in: posts a form to one of its paths, as the app does. */
final class BackendForms {

    private BackendForms() {
    }

    static JSONObject post(String path, String token, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        // Joins key=value pairs with & in the map's iteration order, each side encoded as UTF-8;
        // an empty map sends an empty body.
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no token header; otherwise the same value goes under both names.
        if (token != null) {
            c.setRequestProperty("token", token);
            c.setRequestProperty("accessToken", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a failed request ends in an exception
        // rather than a JSON reply.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}
