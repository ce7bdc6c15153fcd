/*
 * Integer codes 100 to 105 name the request kinds, alongside an empty base URL string.
 */
package com.garnevio.ses.module.okhttpmanager;

public class API {
    public static final int GET = 100;
    public static final int POST = 101;
    public static final int PUT = 102;
    public static final int DELETE = 103;
    public static final int DOWNLOAD = 104;
    public static final int UPLOAD = 105;

    public static final String BASE_URL = "";
}
