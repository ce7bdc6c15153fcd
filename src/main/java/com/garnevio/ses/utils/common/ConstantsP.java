/*
 * Holds the pollution module's shared values. These are fixed request header names and values,
 * SharedPreferences key names, and mutable static fields for the token, user, company list,
 * dictionaries, current ship, scanned equipment state and offline reports. The fields live for the
 * whole process, and other classes read and write them directly. A value is present only after
 * some code has assigned it. Fields with no initializer start as null, and the lists and maps
 * start empty.
 */
package com.garnevio.ses.utils.common;

import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.LoginCompanyInfo;
import com.garnevio.ses.domain.cj.LoginUserBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 防污染 (pollution) 模块的常量和登录后的全局数据.
 */
public class ConstantsP {

    // 请求头
    public static final String CJJ_HEAD_TOKEN_KEY = "Authorization";
    /**
     * Header value for the Authorization key; null until some code assigns it.
     */
    public static String CJJ_HEAD_TOKEN;
    public static final String CJJ_HEAD_SOURCE_KEY = "source";
    public static final String CJJ_HEAD_SOURCE = "app";
    public static final String JCJ_SYS_ID_KEY = "sysid";
    public static final String JCJ_SYS_ID = "ses";
    public static final String UPPIC_HEAD_TOKEN = "YOUR_UPPIC_TOKEN";
    public static final String UToken = "YOUR_U_ACCESS_TOKEN";
    public static String CJJ_OFFICE_TYPE;

    // 登录
    public static final String COMMON_PWD = "123456";
    public static final String CACHE_LOGIN_PWD = "MTIzNDU2";// COMMON_PWD as the login page encodes it (Base64): OkGoUtils.dologin sends it as is
    public static final int RESULT_LOGIN_CODE = 2001;
    /**
     * Not a compile-time constant: it is built when this class loads, which also loads URLUtil, so
     * it holds whatever BASE_URL was read at that moment.
     */
    public static final String WelcomePic = URLUtil.BASE_URL + "/c/WelcomePic";
    public static LoginUserBean JCJ_LOGIN_USER;
    /**
     * Starts as an empty string rather than null, unlike the other user fields.
     */
    public static String JCJ_USER_STORAGE = "";
    public static ArrayList<LoginCompanyInfo> LOGIN_COMPANY_LIST = new ArrayList<>();
    public static boolean FRESH_DATA = false;

    // SharedPreferences 键
    public static final String PRE_JCJ_LOGIN_USER = "PRE_JCJ_LOGIN_USER";
    public static final String PRE_JCJ_TOKEN = "PRE_JCJ_TOKEN";
    public static final String PRE_JCJ_USER_STORAGE = "PRE_JCJ_USER_STORAGE";
    public static final String PRE_LOGIN_COMPANY_LIST = "PRE_LOGIN_COMPANY_LIST";
    public static final String CACHE_LOGIN_USER = "CACHE_LOGIN_USER";
    public static final String CACHE_POLUTION_TYPES_LIST = "CACHE_POLUTION_TYPES_LIST";
    public static final String CACHE_POLUTION_TYPES_MAP = "CACHE_POLUTION_TYPES_MAP";
    public static final String CACHE_SHIP_TYPES_LIST = "CACHE_SHIP_TYPES_LIST";
    public static final String CACHE_NATION_LIST = "CACHE_NATION_LIST";
    public static final String CACHE_DEPTLIST_FOUR_FREE = "CACHE_DEPTLIST_FOUR_FREE";
    public static final String CACHE_ACTION_MODE_LIST = "CACHE_ACTION_MODE_LIST";
    public static final String JCJ_THETEM = "JCJ_THETEM";

    // 字典
    public static ArrayList<CommonDict> POLUTION_TYPES = new ArrayList<>();
    /**
     * The lookup maps are separate fields beside the lists; nothing here keeps them in step with
     * POLUTION_TYPES.
     */
    public static HashMap<String, String> POLUTION_TYPES_MAP = new HashMap<>();
    public static HashMap<String, String> POLUTION_TO_UNIT = new HashMap<>();
    public static ArrayList<CommonDict> SHIP_TYPES_LIST = new ArrayList<>();
    public static ArrayList<CommonDict> NATION_LIST = new ArrayList<>();
    public static ArrayList<CommonDict> ACTION_MODE_LIST = new ArrayList<>();
    public static ArrayList<CommonDict> DEPTLIST_FOUR_FREE = new ArrayList<>();
    /**
     * Unlike the dictionaries above, EQUI_TYPES_MAP and freeOrderStateMap have no initializer and
     * are null until assigned.
     */
    public static HashMap<String, String> EQUI_TYPES_MAP;
    // 免费订单状态 id -> 名称
    public static HashMap<String, String> freeOrderStateMap;
    public static final String SOLID = "solid";//固体
    public static final String LIQUID = "liquid";//液体
    /**
     * The dangerous-goods flags are the strings "1" and "2", so they are compared with equals, not
     * ==.
     */
    public static final String IS_Angerou = "1";//是危险品
    public static final String NOT_Angerou = "2";//不是危险品

    // 船舶
    public static String SHIPNAME;
    public static String MMSI;

    // 设备扫码
    public static JSONObject EquipLastData;
    /**
     * isEquipLast starts false and TQequiptoken starts empty, while EquipLastData starts null.
     */
    public static boolean isEquipLast = false;
    public static String TQequiptoken = "";
    public static final String JyAppID = "YOUR_JY_APP_ID";
    public static final String JyAppSercet = "YOUR_JY_APP_SECRET";
    public static String MEXAType;
    public static String MEXAEquipId;
    public static String MEXADownNo;
    public static String MEXADaynamicNo;
    public static String MEXA1024Id;
    public static String MEXAVersion;
    public static String MEXAUpTopic;
    public static String MEXADownTopic;
    /**
     * The six topic prefixes pair up and down for sewage, rubbish and oil, and each ends in a
     * slash.
     */
    public static final String MEXAUpSewageTopic = "mexa/up/sewage/";
    public static final String MEXAUpRubbishTopic = "mexa/up/rubbish/";
    public static final String MEXAUpOilTopic = "mexa/up/oil/";
    public static final String MEXADownSewageTopic = "mexa/down/sewage/";
    public static final String MEXADownRubbishTopic = "mexa/down/rubbish/";
    public static final String MEXADownOilTopic = "mexa/down/oil/";

    // 离线申报, 待提交
    public static List<Map> Pollutant_data = new ArrayList<>();
    public static List<Map> Pollutant_scan_data = new ArrayList<>();
}
