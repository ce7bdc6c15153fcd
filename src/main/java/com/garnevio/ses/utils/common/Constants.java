/*
 * Holds the app's shared constants and its mutable process-wide state: message and request tag
 * numbers, server page and endpoint addresses, SharedPreferences keys, and session fields for
 * login, reports, oil orders, small traffic, epidemic and crew matching. Most fields are public
 * static and not final, so whatever one screen assigns is what every later reader in the same
 * process sees. Fields without an initializer start as null, 0 or false until some caller sets
 * them. A static block runs once when the class loads and fills the two crew duty maps from a
 * single table, so both maps hold the same ten codes.
 */
package com.garnevio.ses.utils.common;

import com.garnevio.ses.activity.face.bean.OnlineCrewBean;
import com.garnevio.ses.activity.face.bean.ShipInfoBean;
import com.garnevio.ses.domain.DeptOrg2;
import com.garnevio.ses.domain.LoginUser;
import com.garnevio.ses.domain.cert.CommonCert;
import com.garnevio.ses.domain.easyoil.T_order_state;
import com.garnevio.ses.domain.face.Facelogin;
import com.garnevio.ses.domain.face.RoleLevel;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.domain.plague.DeptOrg;
import com.garnevio.ses.domain.reg.CyxRegShip;
import com.garnevio.ses.domain.report.ReportType;
import com.garnevio.ses.domain.update.UpdateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so the class is used only through its name and no instance is needed.
 */
public class Constants {

    public static boolean isDebug = false;//  设置此标签判断程序时测试程序 还是正式程序
    public static boolean alphaDebug = true;/// 是应用基础测试 还是发布正式版本
    public static final int ERROR_NO_DISK = 1;
    public static final int ERROR_CREATE_DIR = 2;


    // 地图加载标签
    public static final int CHANGE_MODE_HANDLER = 106;  //  切换底图
    /**
     * The int tags in this group and the request group below (101 to 108, 200, 1000, 8888, 9999,
     * 10000 to 10009, 20000, 30000 and 30001) are all distinct, so a single switch on a received
     * code can tell any two of them apart.
     */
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
    /**
     * Request tags run consecutively from 10000 to 10009, one per request, so a new tag must take
     * an unused number to stay distinguishable.
     */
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
    public static final String URL_UPDATE = URLUtil.BASE_URL + "/c/URL_UPDATE";
    /**
     * Only URL_UPDATE above is built on URLUtil.BASE_URL, so it follows whatever host that class
     * holds, while this and the neighbouring endpoints keep the host written into each string.
     */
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
    /**
     * Begins with a slash, so a caller joining it to a directory path should not add a separator
     * of its own.
     */
    public static final String SOURCE_PATH="/TPK";


    // 测试内容
    public static final String TEST_COMPANY = "[{\"id\":\"0\"," +
            "\"name\":\"甲航运\"},{\"id\":\"1\"," +
            "\"name\":\"乙港务\"}]";

    public static String key = "CHANGE_ME";

    // 本地数据库 (jsqlite) 只读打开
    public static final int SQLITE_OPEN_READONLY = 1;

    // 版本、补丁
    public static String APP_VERSION;
    /**
     * APP_VERSION, BUG_FILE and BUG_FILE_MD5 start as null and GEOM_UN_ALL_VERSION as 0; only
     * updatebean is created at class load, so it can be read before any update data arrives
     * without a null test.
     */
    public static UpdateBean updatebean = new UpdateBean();
    public static String BUG_FILE;
    public static String BUG_FILE_MD5;
    public static int GEOM_UN_ALL_VERSION;

    // 定位
    public static Double SHIP_LAT;
    /**
     * SHIP_LAT and SHIP_LON are boxed Double and stay null until a position is assigned, so
     * unboxing either into a double before then throws NullPointerException; SHIP_COURSE is a
     * primitive and reads 0 instead.
     */
    public static Double SHIP_LON;
    public static double SHIP_COURSE;
    public static String LOCATION_CITY;
    public static boolean OPEN_GPS_TEST = false;

    // SharedPreferences 键
    public static final String QualityUserType = "QualityUserType";
    /**
     * Each key string equals its constant's name; changing a string makes values already saved
     * under the old key unreachable, while renaming only the constant leaves them intact.
     */
    public static final String QualityUser = "QualityUser";
    public static final String QualityEle = "QualityEle";
    public static final String QualityCompName = "QualityCompName";
    public static final String QualityToken = "QualityToken";
    public static final String PlaguePhone = "PlaguePhone";
    public static final String PlagueToken = "PlagueToken";
    public static final String FACE_SO_MAIN_PATH = "FACE_SO_MAIN_PATH";

    // 船舶报告登录 (report / easyoil)
    public static final String LOGIN_ALLOIL = "alloil";
    public static final String LOGIN_REPORT = "report";
    /**
     * User types are held as strings, so LOGIN_user_type must be compared with equals, for example
     * "2".equals(LOGIN_user_type), not with ==.
     */
    public static final String LOGIN_user_type_normal = "1";
    public static final String LOGIN_user_type_YHY = "2";//油航员
    public static final int YHY_ROUND_SHIP_DISTANCE = 2000;
    public static String REPORT_LOGIN_TOKEN;
    public static LoginUser LOGIN_USER;
    public static String LOGIN_CONNECT_NAME;
    public static String LOGIN_PASSWORD;
    public static String LOGIN_user_type;
    public static String BIND_SHIP_MMSI;
    public static CyxRegShip CYX_REG_SHIP;
    public static ArrayList<ReportType> reportTypeList = new ArrayList<>();
    /**
     * Report_AUTO and Report_HAND reuse the strings "1" and "2" of the user type codes, so a bare
     * value does not show which of the two fields it came from.
     */
    public static final String Report_AUTO = "1";
    public static final String Report_HAND = "2";

    // 航次报告
    public static String VoyageReport_guid;
    public static String VoyageReport_SHIP_NAME;
    public static String VoyageReport_SHIP_TYPE;
    public static String VoyageReport_SHIP_LENGTH;
    public static String VoyageReport_SHIP_MAX_DRAFT;
    public static String VoyageReport_IS_REPORT;
    /**
     * Both maps are raw HashMaps, so any key and value types compile and every read needs a cast
     * to the type the writer used.
     */
    public static HashMap needFinshMap = new HashMap<>();//待完成的表
    public static HashMap hasFinishMap = new HashMap<>();//完成的表

    // 易加油
    public static String LOGIN__EASYOIL_TOKEN = "";
    public static String LOGIN_EASYOIL_LoginName;
    /**
     * No initializer, so orderStateMap is null until assigned; its keys are Integer, and a lookup
     * with one of the int state codes below autoboxes it.
     */
    public static HashMap<Integer, T_order_state> orderStateMap;
    /**
     * The three named order states are spaced as 1, 50 and 100, so any ordered comparison between
     * them depends on these numbers.
     */
    public static final int STATE_desc_Cancel = 1;//取消订单
    public static final int STATE_desc_Confirm = 50;//确认前往
    public static final int STATE_desc_Over = 100;//已完成
    public static final double DISCOUNT_LIMIT_MONEY = 100;
    public static boolean Appraiseing = false;

    // 免费订单状态, 其 id -> 名称 in ConstantsP.freeOrderStateMap
    public static ArrayList freeOrderStateList;

    // 小交通
    public static String LITTLE_TRAFFIC_TOKEN = "";
    public static String PHONE;
    public static String NAME;
    public static String IDCARD;
    public static String SHIPNAME;
    public static String MMSI;
    public static List<DeptOrg2> DEPTLIST_FOUR_FREE;

    // 防疫
    public static ArrayList<DeptOrg> DEPTLIST_PLAGUE;

    // 防污染申报, 未提交的申报
    public static ArrayList<Object> list = new ArrayList<>();
    public static final String TekinEquip = "YOUR_TEKIN_AUTH_CODE";

    // 刷脸、配员
    public static String BAIDU_FACE_TOKEN;
    public static Facelogin facelogin;
    public static ShipInfoBean shipInfoBean;
    /**
     * These crew lists, and the two below, are created empty at class load and are shared by every
     * caller, so entries added by one screen stay visible to the next until removed.
     */
    public static ArrayList<OnlineCrewBean> onlineCrewBeanList = new ArrayList<>();
    public static String checkState;
    public static String CheckType;
    public static String reportID;
    public static String shipId;
    public static String ids;
    public static String names;
    public static String signCardNo;
    public static String crewduty;
    public static String rDuty;
    public static String rDutyCode;
    public static String shipIds;
    public static String shipNames;
    public static String shipMmsis;
    public static String shipTypes;
    public static String shipGt;
    public static String shipPower;
    public static String hn;
    public static String state;
    public static ArrayList<MatchCrewInfo> RereportCrewList = new ArrayList<>();
    public static ArrayList<MatchRole> RestandCrewRoleList = new ArrayList<>();
    /**
     * Two-level map whose inner maps are not created here, so a caller putting under a new outer
     * key must first put an inner HashMap for it.
     */
    public static HashMap<String, HashMap<String, CommonCert>> MATCH_CERTS_MAP = new HashMap<>();
    /**
     * 职务代码 -> 职务名称
     */
    public static final HashMap<String, String> CREW_DUTY_NAME_MAP = new HashMap<>();
    /**
     * 职务代码 -> 职务等级; containCode lists, between commas, the posts the duty may fill.
     */
    public static final HashMap<String, RoleLevel> CREW_DUTY_MAP = new HashMap<>();

    static {
        // Each row holds a duty code, its name and containCode. containCode starts and ends with a
        // comma, so a test for ",03," matches only the whole code: for "02" the string
        // ",02,03,04,09," contains ",03," but not ",05,". Each row also lists its own code, the
        // deck rows 01 to 04 each include 09, and the engine rows 05 to 08 each include 10.
        String[][] duties = {
                {"01", "船长", ",01,02,03,04,09,"},
                {"02", "大副", ",02,03,04,09,"},
                {"03", "二副", ",03,04,09,"},
                {"04", "三副", ",04,09,"},
                {"05", "轮机长", ",05,06,07,08,10,"},
                {"06", "大管轮", ",06,07,08,10,"},
                {"07", "二管轮", ",07,08,10,"},
                {"08", "三管轮", ",08,10,"},
                {"09", "值班水手", ",09,"},
                {"10", "值班机工", ",10,"},
        };
        // Each row goes into both maps under the same code, keeping their key sets equal; a
        // repeated code in the table would replace the earlier entry in both maps.
        for (String[] duty : duties) {
            // A new RoleLevel per row keeps every map entry a separate object, so changing one
            // duty's level does not affect another.
            RoleLevel rl = new RoleLevel();
            rl.setCode(duty[0]);
            rl.setName(duty[1]);
            rl.setContainCode(duty[2]);
            CREW_DUTY_NAME_MAP.put(duty[0], duty[1]);
            CREW_DUTY_MAP.put(duty[0], rl);
        }
    }

}
