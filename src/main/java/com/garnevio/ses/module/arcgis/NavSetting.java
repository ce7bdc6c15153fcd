/*
 * Holds navigation and alarm settings as public static fields that other code reads directly, and
 * stores them as strings in CacheManager under keys equal to the field names. Until initSetting
 * runs, the fields keep their declared defaults; initSetting replaces each one with its cached
 * value or a fallback. Each setter writes the field and the cache together, with booleans stored
 * as "1" or "0". setParamValue sets a public field by name through reflection. The alarm layer
 * selection is cached as one comma-joined string, and the AIS source is cached as a text label
 * that is mapped to AisType.
 */
package com.garnevio.ses.module.arcgis;

import com.garnevio.ses.module.speech.SpeechConstants;
import com.garnevio.ses.utils.CacheManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NavSetting {
    public static boolean SETTING_OPEN_WARN = true;
    public static boolean SETTING_LOCK_NO_SOUND = true;
    public static boolean SETTING_USE_SERVER_DATA = true;
    public static boolean SETTING_SHOW_ERROR = false;
    public static String SETTING_VOICE_NAME = "xiaoyu";
    public static String SETTING_YY_TYPE = "1";
    public static String SETTING_VOICE_NAME_USC = SpeechConstants.mBackendModel_female;
    public static String SETTING_LON_LAT_TYPE = "度分秒";
    public static String SETTING_SPEED_TYPE = "节";
    public static int SETTING_REFRESH_INTERVAL = 10;
    public static int SETTING_VOICE_REPEAT_INTERVAL = 120;
    public static int SETTING_FRONT_ANGLE = 90;
    public static int SETTING_FRONT_DISTANCE = 1500;
    public static int SETTING_OUT_LINE_DISTANCE = 500;
    public static int SETTING_TOUCH_DISTANCE = 50;
    public static int SETTING_ROUND_DISTANCE = 800;
    public static int SETTING_SPEED_LINE_TIME = 1;
    public static int SETTING_SHIP_CLOSED_DISTANCE = 200;
    public static int SETTING_SHIP_STATE_INTERVAL = 1;
    /**
     * setWarnLayers replaces this with a new list. Callers edit it in place and then call
     * saveWarnLayersCache to persist the change.
     */
    public static List<String> SETTING_WARNLAYERS = new ArrayList<>();//用户选择的告警图层
    public final static String LAYER_FB = "浮标";
    public final static String LAYER_QL = "桥梁";
    public final static String LAYER_MD = "锚地";
    public final static String LAYER_DX = "渡线";
    public final static String LAYER_SXDL = "水下电缆";
    public final static String LAYER_JYC = "服务区";
    public final static String LAYER_HD = "定制航道";
    public final static String LAYER_FJCB = "附近船舶";
    public final static String LAYER_MSA = "海事";
    public final static String LAYER_ZZJZW = "整治建筑物";
    public final static String LAYER_WXPMT = "危险品码头";
    public final static String LAYER_HLZN = "航路指南";
    public final static String LAYER_GBQ = "过驳区";
    public final static String LAYER_HDPL = "航道偏离";
    /**
     * The full set of 14 layers. A copy of it becomes the alarm layer selection when no
     * SETTING_WARNLAYERS entry is cached.
     */
    public static String[] WL = new String[]{LAYER_FB, LAYER_QL, LAYER_MD, LAYER_DX, LAYER_SXDL, LAYER_JYC,
            LAYER_HD, LAYER_FJCB, LAYER_MSA, LAYER_ZZJZW, LAYER_WXPMT, LAYER_HLZN, LAYER_GBQ, LAYER_HDPL, };//全告警区域
    public static boolean SETTING_MAP_FOLLOW_SHIP = false;//地图跟随船
    /**
     * getAisSource, which initSetting calls, overwrites this declared default. The result is MSA
     * unless the cached label is "其它".
     */
    public static AisType AisSource = AisType.MYSHP;//ais数据来源
    public static String SETTING_LAYER_SOURCE = "0";
    public static String SETTING_NAv_SOURCE = "b";

    /**
     * Ais数据类型
     */
    public enum AisType {
        MSA,
        MYSHP,
        SHIPX,
    }

    /**
     * 取得用户设置值
     */
    public static void initSetting() {
        // Cache keys match the field names. setParamValue relies on this, because it caches a
        // reflected field under that same name.
        SETTING_OPEN_WARN = getCacheBooleanValue("SETTING_OPEN_WARN", true);
        SETTING_LOCK_NO_SOUND = getCacheBooleanValue("SETTING_LOCK_NO_SOUND", true);
        SETTING_USE_SERVER_DATA = getCacheBooleanValue("SETTING_USE_SERVER_DATA", true);
        SETTING_SHOW_ERROR = getCacheBooleanValue("SETTING_SHOW_ERROR", false);
        SETTING_YY_TYPE = getCacheStringValue("SETTING_YY_TYPE", "1");
        SETTING_VOICE_NAME = getCacheStringValue("SETTING_VOICE_NAME", "xiaoyu");
        SETTING_VOICE_NAME_USC = getCacheStringValue("SETTING_VOICE_NAME_USC", SpeechConstants.mBackendModel_female);
        SETTING_LON_LAT_TYPE = getCacheStringValue("SETTING_LON_LAT_TYPE", "度分秒");
        SETTING_SPEED_TYPE = getCacheStringValue("SETTING_SPEED_TYPE", "节");
        SETTING_REFRESH_INTERVAL = getCacheIntegerValue("SETTING_REFRESH_INTERVAL", 10);
        SETTING_VOICE_REPEAT_INTERVAL = getCacheIntegerValue("SETTING_VOICE_REPEAT_INTERVAL", 120);
        SETTING_FRONT_ANGLE = getCacheIntegerValue("SETTING_FRONT_ANGLE", 90);
        SETTING_FRONT_DISTANCE = getCacheIntegerValue("SETTING_FRONT_DISTANCE", 500);
        SETTING_OUT_LINE_DISTANCE = getCacheIntegerValue("SETTING_OUT_LINE_DISTANCE", 400);
        SETTING_ROUND_DISTANCE = getCacheIntegerValue("SETTING_ROUND_DISTANCE", 800);
        SETTING_SPEED_LINE_TIME = getCacheIntegerValue("SETTING_SPEED_LINE_TIME", 1);
        SETTING_SHIP_CLOSED_DISTANCE = getCacheIntegerValue("SETTING_SHIP_CLOSED_DISTANCE", 200);
        SETTING_SHIP_STATE_INTERVAL = getCacheIntegerValue("SETTING_SHIP_STATE_INTERVAL", 1);
        SETTING_LAYER_SOURCE = getCacheStringValue("SETTING_LAYER_SOURCE", "0");
        SETTING_MAP_FOLLOW_SHIP = getCacheBooleanValue("SETTING_MAP_FOLLOW_SHIP", false);
        // These two run after the scalar settings because they have their own cache formats rather
        // than going through the typed helpers.
        setWarnLayers();
        getAisSource();
    }

    /**
     * The field is set first so the change takes effect at once. The cache write lets the value
     * survive the next initSetting.
     */
    public static void setOpenWarn(boolean check) {
        SETTING_OPEN_WARN = check;
        saveBooleanCache(check, "SETTING_OPEN_WARN");
    }

    public static void setLockNoSound(boolean check) {
        SETTING_LOCK_NO_SOUND = check;
        saveBooleanCache(check, "SETTING_LOCK_NO_SOUND");
    }

    public static void setAlertError(boolean bool) {
        SETTING_SHOW_ERROR = bool;
        saveBooleanCache(bool, "SETTING_SHOW_ERROR");
    }

    public static void setUseServerData(boolean bool) {
        SETTING_USE_SERVER_DATA = bool;
        saveBooleanCache(bool, "SETTING_USE_SERVER_DATA");

    }

    public static void setMapFollowShip(boolean check) {
        SETTING_MAP_FOLLOW_SHIP = check;
        saveBooleanCache(check, "SETTING_MAP_FOLLOW_SHIP");
    }

    /**
     * getField only finds public fields, including inherited ones. An unknown key throws
     * NoSuchFieldException, which is caught and returns false.
     */
    public static boolean setParamValue(String key, int max) {
        try {
            Field field = NavSetting.class.getField(key);
            if (field != null) {
                // For a static field the object argument is ignored. The int is boxed to Integer,
                // so a field that cannot take an int throws IllegalArgumentException and the
                // method returns false.
                field.set(NavSetting.class, max);
                // The value is cached as decimal text that getCacheIntegerValue parses back. For
                // example, setParamValue("SETTING_FRONT_ANGLE", 120) stores "120", and the next
                // initSetting reads 120.
                CacheManager.getInstance().save(String.class, String.valueOf(max), key);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void saveBooleanCache(boolean bool, String key) {
        // "0" means false and "1" means true, matching how getCacheBooleanValue reads the value.
        String val = "0";
        if (bool) {
            val = "1";
        }
        CacheManager.getInstance().save(String.class, val, key);
    }

    private static boolean getCacheBooleanValue(String key, boolean bool) {
        try {
            String val = CacheManager.getInstance().get(String.class, key);
            if (val == null) {
                return bool;
            } else {
                // Any text other than "0" counts as true. A missing key, or any exception from the
                // cache, returns the given default.
                return !val.equals("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    private static int getCacheIntegerValue(String key, int defaultValue) {
        try {
            String val = CacheManager.getInstance().get(String.class, key);
            if (val == null) {
                return defaultValue;
            } else {
                // Text that is not a decimal int, such as "12.5", throws NumberFormatException and
                // falls back to the default. Only that exception is caught, so other failures from
                // the cache propagate to the caller.
                return Integer.parseInt(val);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getCacheStringValue(String key, String defaltVal) {
        try {
            String val = CacheManager.getInstance().get(String.class, key);
            if (val == null) {
                return defaltVal;
            } else {
                // The cached text is returned unchanged, with no trimming or validation. Only a
                // missing key yields the fallback.
                return val;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaltVal;
    }

    /**
     * 取得设置的告警图层
     */
    private static void setWarnLayers() {
        // A missing key gives all of WL. A cached "浮标,桥梁" gives a list of those two names. A
        // cached empty string gives a one-element list holding "".
        String cache = CacheManager.getInstance().get(String.class, "SETTING_WARNLAYERS");
        SETTING_WARNLAYERS = cache == null ? arrayToList(WL) : arrayToList(cache.split(","));
    }

    private static List<String> arrayToList(String[] items) {
        // The items are copied into a new mutable ArrayList, so editing the selection never
        // changes WL.
        List<String> list = new ArrayList<>();
        for (String str : items) {
            list.add(str);
        }
        return list;
    }

    /**
     * 设置告警图层的值
     */
    public static boolean saveWarnLayersCache() {
        try {
            String cache = "";
            // The entries are joined with commas, the format setWarnLayers splits on. For
            // ["浮标","桥梁"] this builds "浮标,桥梁," before the trailing comma is cut.
            for (int i = 0; i < SETTING_WARNLAYERS.size(); i++) {
                cache = cache + SETTING_WARNLAYERS.get(i) + ",";
            }
            // An empty selection stays "" and is still saved.
            if (cache.length() > 0) {
                cache = cache.substring(0, cache.length() - 1);
            }
            CacheManager.getInstance().save(String.class, cache, "SETTING_WARNLAYERS");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取得Ais类型
     */
    public static void getAisSource() {
        // A missing key is treated as "海事". Only "其它" selects MYSHP, any other label selects MSA,
        // and no label maps to SHIPX here.
        String cache = CacheManager.getInstance().get(String.class, "AIS_SOURCE");
        cache = cache == null ? "海事" : cache;
        switch (cache) {
            case "海事":
                AisSource = AisType.MSA;
                break;
            case "其它":
                AisSource = AisType.MYSHP;
                break;
            default:
                AisSource = AisType.MSA;
                break;
        }
    }
}
