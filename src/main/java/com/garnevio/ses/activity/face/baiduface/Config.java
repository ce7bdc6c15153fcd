/*
 * Face SDK license and API credentials, kept as public non-final static strings that any code can
 * reassign.
 */
package com.garnevio.ses.activity.face.baiduface;

public class Config {

    public static String licenseID = "YOUR_LICENSE_ID";

    public static String licenseFileName = "idl-license.face-android";

    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

}
