/*
 * Builds every backend address from one base URL. The base is read once, the first time this class
 * is used, from the server_url entry of the config SharedPreferences. It falls back to a local
 * default when there is no application instance or the entry is missing. Each address is then the
 * base plus /u/ plus a segment. All fields are static final, so a new server_url takes effect only
 * in a new process, where the class is loaded again.
 */
package com.garnevio.ses.utils.common;

import android.content.Context;

import com.garnevio.ses.base.BaseApplication;

/**
 * 后台接口地址。BASE_URL is the address setting: read once, when this class loads, from the
 * "config" SharedPreferences key server_url; every address below is a path on it.
 */
public class URLUtil {

    /**
     * Used both when the application instance is null and when server_url is absent.
     */
    private static final String DEFAULT_URL = "http://127.0.0.1:8080";

    /**
     * Assigned during class initialization; because it is not a compile-time constant, classes
     * that read it, such as ConstantsP.WelcomePic, trigger this read.
     */
    public static final String BASE_URL = readBaseUrl();

    /**
     * Reads the same file SharePreferenceUtils writes (name config, private mode), so a value
     * saved there under server_url is picked up here on the next class load.
     */
    private static String readBaseUrl() {
        BaseApplication app = BaseApplication.getInstance();
        // Guards a class load that happens before the application instance is available. Without
        // it, the next line would throw inside static initialization, failing this class and every
        // later use of URLUtil.
        if (app == null) {
            // Returning the default here still fixes BASE_URL for the rest of the process, since
            // it is never read again.
            return DEFAULT_URL;
        }
        // The stored text is used as is: a stored value X gives U = X + "/u/", so a value that
        // ends in "/" gives two slashes before u.
        return app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("server_url", DEFAULT_URL);
    }

    /**
     * Must stay below BASE_URL: static fields initialize in text order, and naming BASE_URL in an
     * initializer above its declaration is an illegal forward reference.
     */
    private static final String U = BASE_URL + "/u/";

    /**
     * Each address below is U plus a segment spelled exactly like its constant name. The list is
     * kept in case-sensitive name order, capitals before lowercase, which is why uLogin and
     * uSendMessage come last.
     */
    public static final String AchieveDiscount_URL = U + "AchieveDiscount_URL";
    public static final String AddPartner = U + "AddPartner";
    public static final String AddShipCheckRecord_URL = U + "AddShipCheckRecord_URL";
    public static final String AddTrafficVoyage = U + "AddTrafficVoyage";
    public static final String AddUserForOil_URL = U + "AddUserForOil_URL";
    public static final String Addorder_URL = U + "Addorder_URL";
    public static final String BoatScore = U + "BoatScore";
    /**
     * Names that differ only in the middle, such as Buyer_Login_URL and Buyer_Register_URL, are
     * separate endpoints; the _URL suffix is part of the segment, not added here.
     */
    public static final String Buyer_Login_URL = U + "Buyer_Login_URL";
    public static final String Buyer_Register_URL = U + "Buyer_Register_URL";
    public static final String CancelOrder = U + "CancelOrder";
    public static final String CheckGeomUnAllVersion_URL = U + "CheckGeomUnAllVersion_URL";
    public static final String CheckType = U + "CheckType";
    public static final String ConfirmOrder = U + "ConfirmOrder";
    public static final String CreditCount = U + "CreditCount";
    public static final String CreditList = U + "CreditList";
    public static final String DeletePartner = U + "DeletePartner";
    public static final String Discharge = U + "Discharge";
    public static final String EditShipBaseInfo_URL = U + "EditShipBaseInfo_URL";
    public static final String EvoyageReport_URL = U + "EvoyageReport_URL";
    public static final String FACE_BAIDU_faceverify_URL = U + "FACE_BAIDU_faceverify_URL";
    public static final String FOUR_DEPT_LIST_URL = U + "FOUR_DEPT_LIST_URL";
    public static final String FOUR_GET_ELE_LIST_URL = U + "FOUR_GET_ELE_LIST_URL";
    public static final String FinishVoyageReport_URL = U + "FinishVoyageReport_URL";
    public static final String ForUserStar_URL = U + "ForUserStar_URL";
    public static final String FourFreeGetToken_NEW_URL = U + "FourFreeGetToken_NEW_URL";
    public static final String FourFreeIdentfy_URL = U + "FourFreeIdentfy_URL";
    public static final String GET_ELE_LIST_FOR_TRAFFIC_URL = U + "GET_ELE_LIST_FOR_TRAFFIC_URL";
    public static final String GET_FOUR_FREE_SERVICES_URL = U + "GET_FOUR_FREE_SERVICES_URL";
    public static final String GetArea_URL = U + "GetArea_URL";
    public static final String GetCertificateInformation = U + "GetCertificateInformation";
    public static final String GetDescible_URL = U + "GetDescible_URL";
    public static final String GetDismissalHistory = U + "GetDismissalHistory";
    public static final String GetFaceRe = U + "GetFaceRe";
    public static final String GetGoodType_URL = U + "GetGoodType_URL";
    public static final String GetOrderDetail_URL = U + "GetOrderDetail_URL";
    public static final String GetOrderState_URL = U + "GetOrderState_URL";
    public static final String GetPersonCheckReord_URL = U + "GetPersonCheckReord_URL";
    public static final String GetPortList = U + "GetPortList";
    public static final String GetPort_URL = U + "GetPort_URL";
    public static final String GetReportTypeList_URL = U + "GetReportTypeList_URL";
    public static final String GetShipBaseInfo_URL = U + "GetShipBaseInfo_URL";
    public static final String GetShipMessage_URL = U + "GetShipMessage_URL";
    public static final String GetShipNearByList = U + "GetShipNearByList";
    public static final String GetShipRegInfo_URL = U + "GetShipRegInfo_URL";
    public static final String GetShipType_URL = U + "GetShipType_URL";
    public static final String GetShopStar_URL = U + "GetShopStar_URL";
    public static final String GetSmsSend_URL = U + "GetSmsSend_URL";
    public static final String GetStarInfo_URL = U + "GetStarInfo_URL";
    public static final String GetUserByUserId_URL = U + "GetUserByUserId_URL";
    public static final String GetUserDisc_URL = U + "GetUserDisc_URL";
    public static final String GetUserType_URL = U + "GetUserType_URL";
    public static final String GetVoyageReportHis_URL = U + "GetVoyageReportHis_URL";
    public static final String HMGB_GENER_RQ_URL = U + "HMGB_GENER_RQ_URL";
    public static final String HoldOffice = U + "HoldOffice";
    public static final String HoldOfficeDetail = U + "HoldOfficeDetail";
    public static final String HoldOfficeReturn = U + "HoldOfficeReturn";
    /**
     * MATCH_ and Match_ are distinct prefixes and sort apart because uppercase letters order
     * before lowercase.
     */
    public static final String MATCH_InlandCrewByIdCardAndCretNo = U + "MATCH_InlandCrewByIdCardAndCretNo";
    public static final String MATCH_getCompcert = U + "MATCH_getCompcert";
    public static final String MATCH_getCrewListByReportId = U + "MATCH_getCrewListByReportId";
    public static final String MATCH_getDutyByCardId = U + "MATCH_getDutyByCardId";
    public static final String MATCH_getManningListByShipId = U + "MATCH_getManningListByShipId";
    public static final String MATCH_getNewCrewInfoByIdCard = U + "MATCH_getNewCrewInfoByIdCard";
    public static final String MATCH_getShipData = U + "MATCH_getShipData";
    public static final String MATCH_matchFace_URL = U + "MATCH_matchFace_URL";
    public static final String Match_isReport_URL = U + "Match_isReport_URL";
    public static final String Match_readSms_URL = U + "Match_readSms_URL";
    public static final String MinSafeMatchingStaffCrew = U + "MinSafeMatchingStaffCrew";
    /**
     * Lowercase _url here, unlike the _URL of most names, and the segment carries that same
     * spelling.
     */
    public static final String NeedPayCompany_url = U + "NeedPayCompany_url";
    // 图片地址前缀: the picture's name is appended
    public static final String OIL_PIC_SERVER = U + "OIL_PIC_SERVER/";
    public static final String OnlineCrew = U + "OnlineCrew";
    public static final String PlagueAdd = U + "PlagueAdd";
    public static final String PlagueDept = U + "PlagueDept";
    public static final String PlagueGetEle = U + "PlagueGetEle";
    public static final String PlagueHistory = U + "PlagueHistory";
    public static final String PlagueUpdate = U + "PlagueUpdate";
    public static final String QualityDangerShip = U + "QualityDangerShip";
    public static final String QualityEleid = U + "QualityEleid";
    public static final String QualityHistortyDetail = U + "QualityHistortyDetail";
    public static final String QualityHistory = U + "QualityHistory";
    public static final String QualityHistoryList = U + "QualityHistoryList";
    public static final String QualityHistoryRunaway = U + "QualityHistoryRunaway";
    public static final String QualityHistorySubmit = U + "QualityHistorySubmit";
    public static final String QualityLogin = U + "QualityLogin";
    public static final String QualityShipListHS = U + "QualityShipListHS";
    public static final String QualityShipQuery = U + "QualityShipQuery";
    public static final String QueryAllHistoryOrder = U + "QueryAllHistoryOrder";
    public static final String QueryAllVoyage = U + "QueryAllVoyage";
    public static final String QueryBerth = U + "QueryBerth";
    /**
     * QueryBerth2 is a separate path segment from QueryBerth; nothing here passes a version or
     * parameter.
     */
    public static final String QueryBerth2 = U + "QueryBerth2";
    public static final String QueryCrew = U + "QueryCrew";
    public static final String QueryDutyAndCrew = U + "QueryDutyAndCrew";
    public static final String QueryFile = U + "QueryFile";
    public static final String QueryLocalCrew = U + "QueryLocalCrew";
    public static final String QueryOrder_URL = U + "QueryOrder_URL";
    public static final String QueryPartner = U + "QueryPartner";
    public static final String QueryPartnerByOrder = U + "QueryPartnerByOrder";
    public static final String QueryPendingOrders_URL = U + "QueryPendingOrders_URL";
    public static final String QueryQRCodeState = U + "QueryQRCodeState";
    public static final String QueryRportId = U + "QueryRportId";
    public static final String QueryVoyageByVoyageNum = U + "QueryVoyageByVoyageNum";
    public static final String REPORT_LOGIN_URL = U + "REPORT_LOGIN_URL";
    public static final String REPORT_SHIPINFO_URL = U + "REPORT_SHIPINFO_URL";
    public static final String REPORT_UP_SHIPINFO_URL = U + "REPORT_UP_SHIPINFO_URL";
    public static final String ReadFileForLogin_URL = U + "ReadFileForLogin_URL";
    public static final String RealityCrew = U + "RealityCrew";
    public static final String RecordHistory = U + "RecordHistory";
    public static final String RecordShipHistory = U + "RecordShipHistory";
    public static final String RefreshCrewList = U + "RefreshCrewList";
    public static final String ReportHisGet_URL = U + "ReportHisGet_URL";
    public static final String Report_EditPass_URL = U + "Report_EditPass_URL";
    public static final String Report_Register_URL = U + "Report_Register_URL";
    public static final String SearchShipList = U + "SearchShipList";
    public static final String SendRegisMessFourFree_URL = U + "SendRegisMessFourFree_URL";
    public static final String SendRegisMessage_URL = U + "SendRegisMessage_URL";
    public static final String SetOrder1_URL = U + "SetOrder1_URL";
    public static final String ShipCheckRecordDetail = U + "ShipCheckRecordDetail";
    public static final String ShowShops_URL = U + "ShowShops_URL";
    public static final String SubmitCheck = U + "SubmitCheck";
    public static final String URL_FIND_BOAT = U + "URL_FIND_BOAT";
    public static final String UpLeaderShip_URL = U + "UpLeaderShip_URL";
    public static final String UpdateForShopAceept_URL = U + "UpdateForShopAceept_URL";
    public static final String UpdateOrder = U + "UpdateOrder";
    public static final String UpdatePartner = U + "UpdatePartner";
    public static final String UpdateReceivedState = U + "UpdateReceivedState";
    public static final String UpdateUserOrderState_URL = U + "UpdateUserOrderState_URL";
    public static final String UploadCNBook = U + "UploadCNBook";
    public static final String UserForAccept_URL = U + "UserForAccept_URL";
    public static final String UserQueryOil_URL = U + "UserQueryOil_URL";
    public static final String WEB_CrewSearch_URL = U + "WEB_CrewSearch_URL";
    public static final String WhetherOffice = U + "WhetherOffice";
    /**
     * With a base X, this becomes X + "/u/uLogin", and the next line becomes X +
     * "/u/uSendMessage".
     */
    public static final String uLogin = U + "uLogin";
    public static final String uSendMessage = U + "uSendMessage";
}
