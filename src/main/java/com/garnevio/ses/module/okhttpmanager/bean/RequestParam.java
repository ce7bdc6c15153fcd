package com.garnevio.ses.module.okhttpmanager.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数: the request type (API.GET, POST, DOWNLOAD, UPLOAD), the tag that the callbacks get
 * back, the address, the parameters and headers; for a download, the file to save to.
 */
public class RequestParam {

    private final int requestType;
    private final int tag;
    private final String url;
    /**
     * Null unless the five-argument constructor is used. A DOWNLOAD without it fails while its
     * request is built.
     */
    private String filePath;
    /**
     * 断点续传: go on from the end of a file already there instead of downloading it again.
     */
    private boolean breakpoint;
    /**
     * Insertion order is kept in the query and the form. Putting a key again replaces its earlier
     * value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Null values are kept here but skipped when the request is built.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RequestParam(int requestType, int tag, String url) {
        this.requestType = requestType;
        this.tag = tag;
        this.url = url;
    }

    public RequestParam(int requestType, int tag, String url, String filePath, boolean breakpoint) {
        this(requestType, tag, url);
        this.filePath = filePath;
        this.breakpoint = breakpoint;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public int getTag() {
        return tag;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isBreakpoint() {
        return breakpoint;
    }

    /**
     * The live map, not a copy; changes made through it affect this request.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
