/*
 * Sets up process-wide services when the app starts and exposes the application through
 * getInstance. onCreate runs in a fixed order: init stores the instance, configures updates and
 * navigation and, when permissions are already granted, the device id, database and speech engine.
 * Then come the OkGo network client, Fresco, push registration limited to the main process, a
 * default uncaught exception handler, and the face SDK with its access token. Several results land
 * in static fields of other classes (MapSource, SqlUtil, Constants) for the rest of the app to
 * read. The remaining methods read the data directory and launch other installed apps.
 */
package com.garnevio.ses.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.garnevio.ses.activity.face.baiduface.APIService;
import com.garnevio.ses.activity.face.baiduface.Config;
import com.garnevio.ses.activity.face.baiduface.OnResultListener;
import com.garnevio.ses.activity.face.baiduface.exception.FaceException;
import com.garnevio.ses.activity.face.baiduface.model.AccessToken;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.sql.DBHelper;
import com.garnevio.ses.module.sql.SqlUtil;
import com.garnevio.ses.utils.AppUtils;
import com.garnevio.ses.utils.PermissionsManager;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.main.MyLifecycleHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class BaseApplication extends Application {

    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    /**
     * Set by init, called from onCreate, so getInstance returns null until the application has
     * been created.
     */
    private static BaseApplication instance;

    public static final String TAG = "com.hqit.myapplication";

    private Handler handler = new Handler(Looper.getMainLooper());


    public static BaseApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceProvider.registerDefaultIconSets();
        // Runs first so that instance is set before any later step or callback reads getInstance.
        init(this);
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        initOkGo();
        Fresco.initialize(this);

        // Android creates the Application in every process of the app, so this limits push
        // registration to the process named after the package.
        if (shouldInit()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }
        initGeTui();

        initKeepLive();

        // Installed after the earlier setup steps, so exceptions thrown before this line in
        // onCreate are not routed to it.
        MyUncaughtExceptionHandler ch = new MyUncaughtExceptionHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(ch);
        Log.i("exception", ch.toString() + "异常值");


        //刷脸init
        initLib();
        // The SDK is loaded with its license first, then the access token is requested
        // asynchronously.
        initAccessToken();
    }

    private void initOkGo() {
        /**
         * 初始化okgo网络框架
         */
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**
         * 打印okHttp的请求日志
         */
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs full request and response bodies, credentials included, so only a
        // debuggable build uses it.
        loggingInterceptor.setPrintLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);        //log打印级别，决定了log显示的详细程度
        // The color level only affects how log lines are colored; the print level above decides
        // what is logged.
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志


        //全局的读取超时时间
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        /**
         * 使用sp持久化Cookie
         */
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // 60 * 1000 ms gives 60-second read, write and connect timeouts, cookies persist in
        // SharedPreferences through SPCookieStore, the retry count is 2 and responses are not
        // cached.
        OkGo.getInstance().init(this) //初始化
                .setOkHttpClient(builder.build())               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)                              //缓存时间
                .setRetryCount(2);                              //设置超时重连次数

    }


    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        // Compares both pid and name with the running processes; a process named "<package>:push",
        // for example, has a different name and gets false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // Also returned when the current pid is not in the list.
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate touches classes kept in secondary dex
        // files.
        MultiDex.install(base);
    }

    private void initGeTui() {
    }

    private void initKeepLive() {
    }


    /**
     * 刷脸初始化
     */
    private void initAccessToken() {
        APIService.getInstance().init(this);

        // The callback is asynchronous: Constants.BAIDU_FACE_TOKEN keeps its previous value until
        // onResult fires, and an error is only logged, so code reading the token may find it
        // unset.
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                Constants.BAIDU_FACE_TOKEN = result.getAccessToken();
                Log.i("wtf", "AccessToken obtained");
            }

            @Override
            public void onError(FaceException error) {
                // 调用失败，返回错误码
                Log.e("xx", "AccessTokenError:" + error);
                error.printStackTrace();
            }
        }, Config.apiKey, Config.secretKey);
    }


    private void initLib() {
        // Loads the face SDK with the license id and file named in Config.
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);

    }

    /**
     * Reads the SDK's current config, overrides its thresholds and writes it back; the 10-degree
     * head angles here are stricter than the 15 held in the VALUE_ constants below.
     */
    private void setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 模糊度
        config.setBlurnessValue(0.5f);
        // 光照
        config.setBrightnessValue(40);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row 角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 人脸置信度
        config.setNotFaceValue(0.6f);
        // 人脸遮挡
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);

        //本地静态图片时的人脸检测线程数
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    // 模糊度
    public static final float VALUE_BLURNESS = 0.7f;

    // 光照
    public static final float VALUE_BRIGHTNESS = 40f;

    // 裁剪人脸大小
    public static final int VALUE_CROP_FACE_SIZE = 400;

    // 人脸yaw,pitch,row 角度
    public static final int VALUE_HEAD_PITCH = 15;
    public static final int VALUE_HEAD_ROLL = 15;
    public static final int VALUE_HEAD_YAW = 15;

    // 最小检测人脸
    public static final int VALUE_MIN_FACE_SIZE = 120;
    // 人脸置信度
    public static final float VALUE_NOT_FACE_THRESHOLD = 0.6f;
    // 人脸遮挡
    public static final float VALUE_OCCLUSION = 0.6f;


    public void init(BaseApplication instance2) {
        // Static, so every later getInstance call sees the application passed here.
        instance = instance2;
        initUpdate();
        NavSetting.initSetting();//初始化导航配置


        PermissionsManager pm = new PermissionsManager(this);
        // Runs only when permissions were granted before start-up; otherwise
        // BaseActivity.initConfig does the same setup after the user grants them in the request
        // dialog.
        if (pm.checkAppPermissions(null)) {
            MapSource.deviceId = AppUtils.getPhoneDeviceId(instance2);
            // Database and speech setup run off the main thread, each in its own try so that one
            // failure does not skip the other.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Assigned unconditionally, whereas initConfig keeps an existing helper.
                        SqlUtil.dbHelper = new DBHelper(instance2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        SpeechUtil.initSpeech(instance2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        // Reads this package's SHA1 signature whether or not permissions were granted.
        MapSource.signal = AppUtils.getSingInfo(this, getPackageName(), "SHA1");
        System.out.println("signal--" + MapSource.signal);

    }

    /**
     * 检查更新
     */
    private void initUpdate() {

        //设置版本更新相关配置
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        // Produces 14 digits in yyyyMMddHHmmss form, so the update URL differs on each start.
        String date = df.format(new Date());// new Date()为获取当前系统时间
        String url = Constants.URL_UPDATE + "?time=" + date;
        UpdateConfig.getConfig()
                .setUrl(url)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String httpResponse) {
                        try {

                            // Missing fields fall back to "", 0 or false; any exception, such as a
                            // non-JSON body, makes the parser return null.
                            JSONObject object = new JSONObject(httpResponse);
                            Update update = new Update();
                            //此apk包的下载地址
                            update.setUpdateUrl(object.optString("updateUrl"));

                            //此apk包的版本号
                            update.setVersionCode(object.optInt("versionCode"));

                            //此apk包的版本名称
                            update.setVersionName(object.optString("versionName"));

                            //此apk包的更新内容
                            update.setUpdateContent(object.optString("updateContent"));

                            //此apk包是否为强制更新

                            update.setForced(object.optBoolean("forced", false));
                            //是否显示忽略此次版本更新按钮
                            update.setIgnore(object.optBoolean("ignore", false));

                            return update;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                });

    }

    /**
     * Static cache shared by all calls and filled on first use.
     */
    private static PackageInfo packInfo;

    public String getDataDir2() {
        // While the lookup keeps failing, every call retries it and the method returns "".
        if (null == packInfo) {
            getAppInfo();
        }
        if (null != packInfo) {
            if (null != packInfo.applicationInfo) {
                return packInfo.applicationInfo.dataDir;
            }
        }
        return "";
    }

    private void getAppInfo() {
        PackageManager pm = getPackageManager();
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void vibrate() {
        Vibrator v = (Vibrator) getApplicationContext().getSystemService(getApplicationContext().VIBRATOR_SERVICE);
        // Vibrates for 200 ms.
        v.vibrate(200);  // 设置震动时间
    }


    public void launchApp(String packageName) {
        if (StringUtils.isStrEmpty(packageName))
            return;
        // Does nothing if the package has no launch intent, because getLaunchAppIntent then returns
        // null.
        Intent launchIntent = getLaunchAppIntent(packageName, true);
        if (launchIntent == null)
            return;
        startActivity(launchIntent);
    }

    public Intent getLaunchAppIntent(String packageName, boolean isNewTask) {
        Intent intent = null;
        intent = getPackageManager().getLaunchIntentForPackage(packageName);
        // null when the package is not installed or has no launcher activity.
        if (intent == null) {
            return null;
        }
        return getIntent(intent, isNewTask);
    }

    private Intent getIntent(Intent intent, boolean isNewTask) {
        // launchApp passes true because Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity from a non-Activity context such as this Application.
        return isNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;

    }
}
