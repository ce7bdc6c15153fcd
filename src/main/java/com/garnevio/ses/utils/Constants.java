package com.garnevio.ses.utils;

public class Constants {

    /**
     * Not final, but URL_UPDATE reads this only once, when the class loads, so changing it later
     * does not switch URL_UPDATE.
     */
    public static boolean isDebug = false;//  设置此标签判断程序时测试程序 还是正式程序
    public static boolean alphaDebug = true;/// 是应用基础测试 还是发布正式版本
    public static final int ERROR_NO_DISK = 1;
    public static final int ERROR_CREATE_DIR = 2;


    // 地图加载标签
    public static final int CHANGE_MODE_HANDLER = 106;  //  切换底图
    public static final int PLAY_VOICE_REPEAT = 103;    //  报警反复提醒
    public static final int STATE_LOAD_FIRST_LOCATION = 101;  //  第一次定位
    public static final int STATE_LOAD_LAST_LOCATION = 102;    // 第二次定位
    public static final int ROUTE_END_HANDLER = 105;    //  航线结束提示
    public static final int WHAT_LOAD_LAST = 8888;   //  上一位定位点
    public static final int GPS_FALSE_HANDLER = 107;    //  Gps 开启关闭消息
    public static final int MAP_ON_CLICK = 104;  //   地图点击状态
    public static final int CHANGE_MAP_BASIC_LAYER = 108;  //  底图切换
    public static final int PERMISSION_OK = 9999; //权限OK
    public static final int CHECK_REG_TAG = 30000;
    public static final int SUGGEST_OK_TAG = 30001;
    public static final int PRESS_NO_DATA_TAG = 200;
    public static final int DOWN_OK_TAG = 20000;
    public static final int REQUEST_CODE_CHECK_SOURCE_TAG = 1000;


    //  后台请求标签
    public static final int TEST_LOCATION_OK_TAG = 10000;
    public static final int TEST_COMPANY_OK_TAG = 10001;
    public static final int TEST_COMPANY_SHIP_OK_TAG = 10002;
    public static final int TEST_LAST_LOCATION_OK_TAG = 10003;
    public static final int REPORT_POSITION_OK_TAG = 10004;
    public static final int FIND_BOAT_OK_TAG = 10005;
    public static final int ROUTE_MATH_OK_TAG = 10006;
    public static final int ROUTE_DETAIL_OK_TAG = 10007;
    public static final int ROUND_SHIP_OK_TAG = 10008;
    public static final int SHIP_NAV_HIS_OK_TAG = 10009;

    /**
     * Holds eight of the ten background request tags, not in numeric order; ROUND_SHIP_OK_TAG and
     * SHIP_NAV_HIS_OK_TAG are not in it, so a membership test against this array never matches
     * them.
     */
    public static final int[] OK_TAGS = new int[] {
            TEST_LOCATION_OK_TAG,
            TEST_COMPANY_OK_TAG,
            TEST_COMPANY_SHIP_OK_TAG,
            TEST_LAST_LOCATION_OK_TAG,
            REPORT_POSITION_OK_TAG,
            ROUTE_MATH_OK_TAG,
            FIND_BOAT_OK_TAG,
            ROUTE_DETAIL_OK_TAG


    };


    // App 链接 地址
    public static final String URL_APP_UPDATE = "http://server.example:8081/net/update/ses_update.html";
    public static final String URL_APP_GPS_UPDATE = "http://server.example:8081/net/update/ses_gps_update.html";
    public static final String URL_WEB_REPORT = "http://server.example:8081/cyxMobile/more.html";
    public static final String URL_WEB_NEAR = "http://server.example:8081/cyxMobile/index.html";

    // 软件升级地址
    public static final String URL_UPDATE = Constants.isDebug ? "http://server.example:8081/net/update/ses_update.html" : "http://server.example:8081/net/update/ses_gps_update.html";
    public static final String URL_FIND_BOAT = "http://server.example:8081/net/ashx/FindBoatBayKey.ashx";
    public static final String URL_REPORT_POSITION = "http://server.example:8081/net/ashx/ReportPosition.ashx";
    public static final String URL_TEST_LOCATION = "http://server.example:8081/net/ashx/GetTestPosition.ashx";
    public static final String URL_TEST_COMPANY = "http://server.example:8081/net/getCompany.html";
    public static final String URL_SHIP_REG = "http://server.example:8081/net/sms/reg.html";
    public static final String URL_CHECK_REG = "http://server.example:8081/net/ashx/reg/getShipState.ashx";
    public static final String URL_ROUND_SHIP = "http://server.example:8081/net/ashx/GetShipList.ashx";
    public static final String URL_WARN_SUGGEST="http://server.example:8081/net/ashx/WarnSuggest.ashx";


    //  航行计划
    public static final String URL_ROURE_MATH = "http://server.example:8081/net/ashx/GetNavRoute.ashx";
    public static final String URL_SHIP_NAV_HIS = "http://server.example:8081/net/ashx/GetNavHistory.ashx";

    //  资源包

    private static final String NET_ROOT_PATH = "http://server.example:8081";
    /**
     * Only this URL is built from NET_ROOT_PATH; every other URL repeats the host literally, so a
     * host change must be made in each string.
     */
    public static final String URL_NVA_CHECK_SOURCE = NET_ROOT_PATH+"/net/download/source.html";
    public static final String SOURCE_PATH="/TPK";


    // 测试内容
    public static final String TEST_COMPANY = "[{\"id\":\"0\"," +
            "\"name\":\"甲航运\"},{\"id\":\"1\"," +
            "\"name\":\"乙港务\"}]";

    public static String key = "CHANGE_ME";


}
