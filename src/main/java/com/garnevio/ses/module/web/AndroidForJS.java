/*
 * Bridge object whose annotated methods a WebView page calls from JavaScript. Every method returns
 * a string, and most of them report success as "true" or "false". It keeps the context it was
 * built with and casts that context to an Activity to finish it, set its result or start another
 * screen. The class name given to the constructor is resolved by reflection when the page asks to
 * add a geometry. The current position, the device id and a once-only notice flag are read from
 * shared static fields and from CacheManager.
 */
package com.garnevio.ses.module.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.garnevio.ses.base.Location;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.utils.AppUtils;
import com.garnevio.ses.utils.CacheManager;
import com.garnevio.ses.utils.common.StringUtils;

public class AndroidForJS {
    Context context;
    /**
     * Must be a fully qualified class name, because AddGeom passes it to Class.forName.
     */
    String className;
    public AndroidForJS(Context context,String className) {
        this.context = context;
        this.className = className;
    }

    /**
     * 在js中调用window
     * android.CallBack()，便会触发此方法。
     */
    @android.webkit.JavascriptInterface
    public String CallBack() {
        try{
            // A context that is not an Activity fails this cast, and the catch turns that failure
            // into "false".
            Activity activity = (Activity)context;
            activity.finish();
            return "true";
        }catch (Exception e){
            return "false";
        }
    }

    /**
     * 返回当前位置
     */
    @android.webkit.JavascriptInterface
    public String CallPosition() {
        // A lone comma means no position. It is returned when there is no location, when the
        // location flag is off, or when reading the location throws.
        String posi = ",";
        try{
            if(Location.latLng !=null) {
                if(Location.locationFlag){
                    // Example: latitude 31.8 and longitude 121.2 give "31.8,121.2".
                    posi = Location.latLng.latitude + "," + Location.latLng.longitude;
                }
            }
        }catch (Exception e){
        }
        return posi;
    }

    /**
     * 调用电话 在js中调用window
     * android.CallPhone()，便会触发此方法。
     */
    @android.webkit.JavascriptInterface
    public String CallPhone(String mobile) {
        try{
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);

            //检查有没有打电话的权限,但产品最好在设置里面自己设置，需要展示申请权限提示框
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 打开提示框
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("没有拨打电话的权限，请先设置");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // Without the CALL_PHONE permission the notice dialog is shown and the dialer is
                // not opened.
                return "false";
            }else{
                // resolveActivity returns null when no app handles the dial intent; in that case
                // nothing starts, but "true" is still returned.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                return "true";
            }
        }catch (Exception e){
            return "false";
        }
    }


    /**
     * 在js中调用window
     * android.AddGeom()，便会触发此方法。
     */
    @android.webkit.JavascriptInterface
    public String AddGeom(String type,String Coordinates,String geomTitles) {
        Activity fromActivity = (Activity)context;
        try {
            // An unknown class name is caught below, and the method then returns "false". The new
            // screen receives the type, title and Coordinates extras under those keys.
            Intent intent = new Intent(context,Class.forName(className));
            intent.putExtra("type", type);
            intent.putExtra("title", geomTitles);
            intent.putExtra("Coordinates", Coordinates);
            fromActivity.startActivity(intent);
            return "true";
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return "false";
    }



    @android.webkit.JavascriptInterface
    public String getIMEI() {
        // The id is looked up once and then kept in the static MapSource.deviceId, so later calls
        // from any instance reuse it.
        if(StringUtils.isStrEmpty(MapSource.deviceId)){
            MapSource.deviceId = AppUtils.getPhoneDeviceId(context);
        }
        return MapSource.deviceId;
    }

    @android.webkit.JavascriptInterface
    public String getNoticeOnce() {
        // "1" means the NOTICE_SM_ONECE entry exists in the cache, and "0" means it does not or
        // the cache read failed.
        String s = "0";
        try {
            String tag = CacheManager.getInstance().get(String.class,"NOTICE_SM_ONECE");
            if(tag!=null){
                s="1";
            }
        }catch (Exception ex){
        }
        return s;
    }

    @android.webkit.JavascriptInterface
    public String Continu(String resultcode,String tag) {
     try {
         // Tag "1" stores the flag that getNoticeOnce reports as "1", and any other tag removes
         // it. A null tag throws here, so "false" is returned before the activity is touched.
         if(tag.equals("1")){
             CacheManager.getInstance().save(String.class,"1","NOTICE_SM_ONECE");
         }else{
             CacheManager.getInstance().remove(String.class,"NOTICE_SM_ONECE");
         }

         Activity fromActivity = (Activity)context;
         // resultcode must be a decimal integer string; for example "-1" sets the result to -1. A
         // non-number makes this line throw and return "false" with the activity still open, but
         // the cache change above has already been made.
         fromActivity.setResult(Integer.parseInt(resultcode));
         fromActivity.finish();
         return "true";
     } catch (Exception e) {
         return "false";
     }
 }
}
