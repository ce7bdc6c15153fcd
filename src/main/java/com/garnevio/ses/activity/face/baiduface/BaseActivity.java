/*
 * Base activity that, on creation, asks at runtime for camera and external-storage read and write
 * permissions on Android 6.0 and later. requestPermissions collects only the permissions not yet
 * granted and sends them in one system request. onRequestPermissionsResult repeats the request
 * once if nothing came back granted, and permissionsRequestedAgain stops any further automatic
 * retries for that instance.
 */
package com.garnevio.ses.activity.face.baiduface;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set when the automatic retry is made and never reset, so the retry happens at most once per
     * activity instance.
     */
    private boolean permissionsRequestedAgain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(99);
    }

    /**android6.0以后新增动态授权**/
    public void requestPermissions(int REQUEST_CODE) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissions = new ArrayList<String>();
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // Nothing is requested when all three are already granted, so the result callback
                // is not triggered in that case.
                if (permissions.size() >= 1) {
                    String[] requestPermissions = new String[permissions.size()];
                    for (int i = 0; i < requestPermissions.length; i++) {
                        requestPermissions[i] = permissions.get(i);
                    }
                    requestPermissions(requestPermissions, REQUEST_CODE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // isAuth becomes true if any one permission was granted, so a single grant out of three is
        // enough to skip the retry.
        boolean isAuth = false;
        for(int i=0;i<permissions.length;i++){
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                isAuth =true;
            }
        }

        // When every permission is denied (or the results are empty) the request is repeated
        // once.
        if(!isAuth && !permissionsRequestedAgain){
            permissionsRequestedAgain = true;
            requestPermissions(99);
        }
    }

}
