/*
 * Runs the main map screen: a Handler drives the map and position cycle, and EventBus events from
 * other screens and helpers update the map and its panels. Each handler message goes through
 * onNavMessage. Once permission is reported, the location client and MyMapViewUtil are built;
 * later messages show the first position and each following one, draw them and play queued voice.
 * Taps go through onClick to the map controls, the unit toggles and the service row, and the
 * presenters answer through the IMainView and IOilServiceView callbacks. A chosen free service is
 * held in pendingFrom and pendingBean while a login or user check runs, then opened from
 * onActivityResult or loadShowHiAndComp.
 */
package com.garnevio.ses.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.FaceLoginFragment;
import com.garnevio.ses.activity.pollute.apply.PollutionScanActivity;
import com.garnevio.ses.activity.report.QueryPilotagePlanActivity;
import com.garnevio.ses.activity.report.VoyageReportActivity;
import com.garnevio.ses.activity.report.ReportHisActivity;
import com.garnevio.ses.activity.pollute.apply.DoPolluteApplyActivity;
import com.garnevio.ses.activity.easyoil.ShopDetailActivity;
import com.garnevio.ses.activity.littletraffic.LittleTrafficActivity;
import com.garnevio.ses.activity.plague.PlagueAddActivity;
import com.garnevio.ses.activity.plague.PlagueHistoryActivity;
import com.garnevio.ses.activity.plague.PlagueLoginActivity;
import com.garnevio.ses.activity.quality.MainActivity;
import com.garnevio.ses.activity.quality.QualityDangerActivity;
import com.garnevio.ses.activity.quality.QualityHistoryActivity;
import com.garnevio.ses.activity.quality.QualityRepairAvtivity;
import com.garnevio.ses.activity.quality.QualitySelectShipActivity;
import com.garnevio.ses.activity.quality.QualityShipQueryActivity;
import com.garnevio.ses.adapter.jcj.MmsiShip;
import com.garnevio.ses.adapter.voyageReport.ShopAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.Bus;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.FourFreeEnum;
import com.garnevio.ses.domain.HistoryResult;
import com.garnevio.ses.domain.RouteDetail;
import com.garnevio.ses.domain.ShipHistory;
import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.domain.SourceEntity;
import com.garnevio.ses.domain.pollutant.EleAdd;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.domain.report.ReportRule;
import com.garnevio.ses.domain.report.ReportVoiceBean;
import com.garnevio.ses.domain.report.ShipApplyBean;
import com.garnevio.ses.domain.report.SystemSmsBean;
import com.garnevio.ses.domain.report.WarnNotice;
import com.garnevio.ses.domain.shipquality.QualityShipListBean;
import com.garnevio.ses.domain.voyageReport.ShopBean;
import com.garnevio.ses.module.amap.AmapLocation;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.MyMapViewUtil;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.gps.CheckGps;
import com.garnevio.ses.module.math.MathBoat;
import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.module.net.NavhttpBuss;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.popup.LoadingNormalDialog;
import com.garnevio.ses.module.popup.PopupFaceMatchUtil;
import com.garnevio.ses.module.popup.PopupPlagueUtil;
import com.garnevio.ses.module.popup.PopupQualityUtil;
import com.garnevio.ses.module.popup.PopupReportUtil;
import com.garnevio.ses.module.popup.PopupServiceUtil;
import com.garnevio.ses.module.speech.FilterVoice;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.NavService;
import com.garnevio.ses.mvp.nav.EasyoilPresenter;
import com.garnevio.ses.mvp.nav.IMainView;
import com.garnevio.ses.mvp.nav.IOilServiceView;
import com.garnevio.ses.mvp.nav.MainPresenter;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.yinglan.scrolllayout.ScrollLayout;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The main screen: the ArcGIS map with the own ship, the search, route and warning controls, and
 * the service row that leads into every part of the app.
 */
public class NavActivity extends BaseActivity implements IMainView, IOilServiceView, PopupReportUtil.PopupReportUtil_Listener,
        PopupQualityUtil.PopupSewageUtil_Listener, PopupPlagueUtil.PopupSewageUtil_Listener {

    /**
     * Request code passed to startActivityForResult in toPolluteLogin; onActivityResult acts only
     * on this code, so results of other screens never resume a pending service.
     */
    private static final int REQUEST_POLLUTE_LOGIN = 1001;

    /**
     * View fields read and written throughout the screen; ButterKnife.bind in onCreate must run
     * before any of them is touched.
     */
    MapView mMapView;
    View rlNavLoading;
    ImageView ivTitleReport;
    ImageView btnTitleBack;
    TextView tvTitleContent;
    ImageView ivTitleSetting;
    ImageView ivRouteSetting;
    TextView txtlon;
    TextView txtlat;
    TextView txtnavangle;
    TextView txtnavspeed;
    LinearLayout llNavLocationLoading;
    LinearLayout llNavLocationData;
    TextView tvNavLocationError;
    ImageButton btnNavZoomIn;
    ImageButton btnNavZoomOut;
    LinearLayout llNavControlNotice;
    TextView tvNavNotice;
    ImageButton btnNavError;
    ImageButton btnNavSoundOff;
    ImageView ivTitleFind;
    TextView tvFindTitle;
    Button btnFindRoute;
    Button btnFindRoundShip;
    RelativeLayout llFindPosition;
    TextView tvFindType;
    TextView tvFindMark;
    TextView tvFindDistance;
    TextView tvFindTime;
    TextView tvRouteName;
    TextView tvRouteDetail;
    TextView tvRouteDistance;
    TextView tvRouteTime;
    TextView btnRouteExit;
    TextView btnRoutePause;
    RelativeLayout rlRouteMenu;
    ImageButton btnNavRoute;
    LinearLayout llShipHis;
    RecyclerView rlHisResult;
    ImageButton btnNavNetOffline;
    ImageButton btnNavOpenWarn;
    ImageButton btnNavLayerSwitch;
    ImageButton btnNavWarnMessage;
    Button btnFindPhone;
    LinearLayout llJd;
    LinearLayout llWd;
    LinearLayout llSd;
    ImageButton btnNavMeasure;
    EmptyView tipEmpty;
    LinearLayout llNavSearch;
    ImageView ivSearchBack;
    EditText editFind;
    TextView btnFindSearch;
    ImageView ivPersonCenter;
    ImageButton btnNavChannelNotice;
    TextView tvNavDepth;
    LinearLayout llNavControlLeftDepth;
    ImageButton btnNavLocate;
    TextView tvNavScale;
    LinearLayout llNavControlLeftScale;
    TextView tvDistance;
    TextView tvTime;
    LinearLayout llRouteInfo;
    RelativeLayout rlNavMain;
    LinearLayout llServices;
    LinearLayout llOil;
    LinearLayout llTranslate;
    LinearLayout llPolution;
    LinearLayout llServiceMenus;
    ImageView ivDrop;
    ImageView ivTips;
    LinearLayout llTips;
    EasyRecyclerView smsRecycler;
    CheckBox chGps;
    Button btPreLoc;
    Button btNextLoc;
    LinearLayout llPrenext;
    ImageView ivServicesPic;
    RoundButton btReqService;
    View vLineFree;
    TextView tvFreeEmpty;
    LinearLayout layFreeEmpty;
    ScrollLayout scrollFreeLayout;
    RoundButton btPollutionOrders;
    TextView tvScrolllayoutName;
    LinearLayout llFreePic;
    RoundButton btTest;
    WebView wvView;
    TextView tvNearEmpty;
    LinearLayout layNearEmpty;
    ScrollLayout scrollNearLayout;
    ImageButton btnNavGps;
    LinearLayout llLocation;

    /**
     * Cleared by a single tap on the map, so a bottom list opened before the tap is not brought back.
     */
    public boolean boottomListShow = false;

    /**
     * Created in onCreate before any click can reach it; it answers through the IMainView
     * callbacks further down.
     */
    private MainPresenter mainPresenter;
    private EasyoilPresenter easyoilPresenter;
    private ShopAdapter shopAdapter;
    private MyMapViewUtil myMapViewUtil;
    private AmapLocation amapLocation;
    /**
     * Last search result from onFindResult. The find panel buttons act on it and do nothing while
     * it is still null.
     */
    private FindResult findResult;
    /**
     * Starts as an empty list and is never set to null, because showNearby4Free swaps null for an
     * empty list; bt_req_service relies on this when it checks size().
     */
    private List<FourFreeBean> nearFourFree = new ArrayList<>();
    // A service chosen before its login or user check finished; it is opened once that is done.
    private String pendingFrom;
    /**
     * Bean paired with pendingFrom, passed back unchanged when the pending service is resumed; it
     * may be null.
     */
    private FourFreeBean pendingBean;

    /**
     * The order matters here. The handler exists before setContentView; views are bound before the
     * presenters and initShopList use them; EventBus is registered after binding, because sticky
     * events can arrive during register(). The loading dialog stored in MapSource is the one
     * onMathBoat later dismisses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, whose permission check posts Constants.PERMISSION_OK to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                onNavMessage(msg.what);
            }
        };
        setContentView(R.layout.activity_nav);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        btnNavWarnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //消息中心
                startActivity(new Intent(NavActivity.this, MessageActivity2.class));
            }
        });
        mainPresenter = new MainPresenter(this);
        easyoilPresenter = new EasyoilPresenter(this);
        initShopList();
        MapSource.loadingNormalDialog = new LoadingNormalDialog(this);
        tvTitleContent.setText(getString(R.string.app_name));
        // Last step of setup; its result arrives later through one of the view callbacks.
        mainPresenter.getFreeOrderState();
    }

    /**
     * Steps through the map start-up in order. Every case after PERMISSION_OK dereferences
     * myMapViewUtil, so the PERMISSION_OK message has to arrive first.
     */
    private void onNavMessage(int what) {
        switch (what) {
            case Constants.PERMISSION_OK: //权限已获取：开始定位，初始化地图
                // The null guard builds the location client and map helper only once, even when
                // PERMISSION_OK is posted again.
                if (myMapViewUtil == null) {
                    amapLocation = new AmapLocation(this);
                    amapLocation.init();
                    myMapViewUtil = new MyMapViewUtil(mMapView, handler, this);
                }
                break;
            // Hides the loading cover, asks NavhttpBuss (given this handler) for the first
            // position, and checks the cached route with false.
            case 9595: //地图加载完成：开始定位
                rlNavLoading.setVisibility(View.GONE);
                new NavhttpBuss(handler).initFirstLocation();
                myMapViewUtil.checkRouteCache(false);
                break;
            case Constants.STATE_LOAD_FIRST_LOCATION: //首次定位
                // The loading row is swapped for the data row only on this first position; later
                // updates only refresh the text.
                llNavLocationLoading.setVisibility(View.GONE);
                llNavLocationData.setVisibility(View.VISIBLE);
                showLocation();
                myMapViewUtil.drawFirst();
                break;
            case Constants.STATE_LOAD_LAST_LOCATION: //位置更新
                // Each update shows the position, draws it with the route info bar, then plays at
                // most one queued voice line.
                showLocation();
                myMapViewUtil.drawLast(llRouteInfo);
                playVoice();
                break;
            case Constants.WHAT_LOAD_LAST: //定时刷新位置
                // A new NavhttpBuss is made on each tick; false is passed straight to
                // getLastLocation.
                new NavhttpBuss(handler).getLastLocation(false);
                break;
            case Constants.MAP_ON_CLICK: //点击地图空白处
                llFindPosition.setVisibility(View.GONE);
                break;
            case 123456:
                // Hides both bottom lists, the free service list and the fuel station list,
                // together.
                scrollFreeLayout.setVisibility(View.GONE);
                scrollNearLayout.setVisibility(View.GONE);
                break;
            case Constants.ERROR_NO_DISK:
                // Both error cases only set the error text; the loading row stays as it was.
                tvNavLocationError.setText("未找到存储卡，无法加载离线地图");
                break;
            case 2:
                tvNavLocationError.setText("未下载离线地图资源");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the current position in the units chosen in the settings.
     */
    private void showLocation() {
        // Reads the shared static position. A missing longitude or latitude leaves the old text
        // and the old SHIP_LON/SHIP_LAT in place.
        ShipLocation location = MapSource.currentLocation;
        if (location == null || location.getLon() == null || location.getLat() == null) {
            return;
        }
        // The position is copied into Constants before formatting, so code that reads
        // SHIP_LON/SHIP_LAT sees it even if formatting fails.
        Constants.SHIP_LON = location.getLon();
        Constants.SHIP_LAT = location.getLat();
        // Any setting other than "度分秒" shows decimal degrees rounded by round_four_string.
        if ("度分秒".equals(NavSetting.SETTING_LON_LAT_TYPE)) {
            txtlon.setText(NavMath.DDtoDMS_photo(String.valueOf(location.getLon())));
            txtlat.setText(NavMath.DDtoDMS_photo(String.valueOf(location.getLat())));
        } else {
            txtlon.setText(NavMath.round_four_string(String.valueOf(location.getLon())));
            txtlat.setText(NavMath.round_four_string(String.valueOf(location.getLat())));
        }
        // A null course or speed keeps the previous text, so a fix without these values does not
        // blank them.
        if (location.getCourse() != null) {
            txtnavangle.setText(NavMath.round_one_string(location.getCourse()) + "°");
        }
        if (location.getSpeed() != null) {
            // Any speed setting other than "节" is passed through Speedkilo and labelled 公里/时.
            if ("节".equals(NavSetting.SETTING_SPEED_TYPE)) {
                txtnavspeed.setText(NavMath.round_one_string(location.getSpeed()) + "节");
            } else {
                txtnavspeed.setText(NavMath.Speedkilo(String.valueOf(location.getSpeed())) + "公里/时");
            }
        }
    }

    /**
     * 播报队列中的下一条语音
     */
    private void playVoice() {
        // Nothing is played while the engine is missing, not yet initialised or still speaking.
        // The entry stays queued and is tried again on the next position update.
        if (SpeechUtil.speech == null || !SpeechUtil.speech.TTS_INT_OK || SpeechUtil.speech.TTS_PLAY_FLAGE) {
            return;
        }
        // Removing index 0 plays lines first-in first-out. With three queued lines, three position
        // updates are needed to speak them all. While muted, the queue is left as it is.
        if (!MapSource.current_no_sound && FilterVoice.Voicelist.size() > 0) {
            SpeechUtil.speech.play(FilterVoice.Voicelist.remove(0).getVoicetext());
        }
    }

    /**
     * Flips llLocation between visible and gone.
     */
    public void onViewClicked() {
        llLocation.setVisibility(llLocation.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches by view id. Ids not listed here fall to default and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.iv_title_find:
                startActivity(new Intent(this, FindActivity.class));
                break;
            case R.id.iv_title_scan:
                startActivity(new Intent(NavActivity.this, PollutionScanActivity.class));
                break;
            case R.id.iv_title_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.iv_person_center:
                startActivity(new Intent(NavActivity.this, PersonalActivity.class));
                break;
            case R.id.iv_title_visible:
                llServiceMenus.setVisibility(llServiceMenus.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_nav_zoom_in:
                // Halving the scale denominator zooms in: a 1:20000 view becomes 1:10000. The
                // zoom-out case doubles it instead.
                mMapView.setViewpointScaleAsync(mMapView.getMapScale() / 2);
                break;
            case R.id.btn_nav_zoom_out:
                mMapView.setViewpointScaleAsync(mMapView.getMapScale() * 2);
                break;
            case R.id.btn_nav_layer_switch:
                // Only "0" becomes "1"; any other value, "1" included, becomes "0". The base layer
                // is then rebuilt with true.
                NavSetting.SETTING_LAYER_SOURCE = "0".equals(NavSetting.SETTING_LAYER_SOURCE) ? "1" : "0";
                myMapViewUtil.addBasicLayer(true);
                break;
            case R.id.btn_nav_measure:
                myMapViewUtil.measure();
                break;
            case R.id.btn_nav_open_warn:
                // Flips the stored warning flag through setOpenWarn and reads the new value back
                // for the toast.
                NavSetting.setOpenWarn(!NavSetting.SETTING_OPEN_WARN);
                ToastUtil.makeText(this, NavSetting.SETTING_OPEN_WARN ? "已开启预警" : "已关闭预警");
                break;
            case R.id.btn_nav_sound_off:
                // Mute and unmute share this button. Only muting calls SpeechUtil.clear();
                // unmuting simply lets playVoice run again.
                MapSource.current_no_sound = !MapSource.current_no_sound;
                if (MapSource.current_no_sound) {
                    SpeechUtil.clear();
                }
                ToastUtil.makeText(this, MapSource.current_no_sound ? "已静音" : "已开启语音");
                break;
            case R.id.btn_nav_net_offline:
                Intent source = new Intent(this, SourceDownActivity.class);
                // The SOURCE extra is true when the download screen is opened from here.
                source.putExtra("SOURCE", true);
                startActivity(source);
                break;
            case R.id.btn_nav_gps:
                new CheckGps(this).checkGpsFlag();
                break;
            case R.id.btn_nav_route:
                myMapViewUtil.checkRouteCache(false);
                break;
            case R.id.ll_jd:
            case R.id.ll_wd:
                // Longitude and latitude share one format: "度分秒" becomes "度", and any other value
                // becomes "度分秒". The display is redrawn at once.
                NavSetting.SETTING_LON_LAT_TYPE = "度分秒".equals(NavSetting.SETTING_LON_LAT_TYPE) ? "度" : "度分秒";
                showLocation();
                break;
            case R.id.ll_sd:
                // "节" becomes "公里" and any other value becomes "节", then showLocation redraws the
                // speed.
                NavSetting.SETTING_SPEED_TYPE = "节".equals(NavSetting.SETTING_SPEED_TYPE) ? "公里" : "节";
                showLocation();
                break;
            case R.id.ll_find_position:
                if (findResult != null) {
                    myMapViewUtil.drawFind(findResult, true);
                }
                break;
            case R.id.btn_find_route:
                if (findResult != null) {
                    // The result is stored in MapSource.resultTmp for later route steps;
                    // tv_route_name and onMathBoat read it from there. route_mode is set before
                    // drawing the route.
                    MapSource.resultTmp = findResult;
                    MapSource.route_mode = true;
                    llFindPosition.setVisibility(View.GONE);
                    myMapViewUtil.drawRoute(findResult);
                }
                break;
            case R.id.btn_find_round_ship:
                if (findResult != null) {
                    myMapViewUtil.getRoundShipByFindResult(findResult);
                }
                break;
            case R.id.tv_route_name:
            case R.id.tv_route_detail:
                // Route notices need a route started with btn_find_route; without one, tapping the
                // name does nothing.
                if (MapSource.resultTmp != null) {
                    myMapViewUtil.getRouteNotice(MapSource.resultTmp);
                }
                break;
            case R.id.btn_route_exit:
                // Hides both route panels and moves the map back to the current position.
                // route_mode is not changed here.
                rlRouteMenu.setVisibility(View.GONE);
                llRouteInfo.setVisibility(View.GONE);
                myMapViewUtil.moveToCurrent();
                break;
            case R.id.btn_route_pause:
                // route_mode is flipped first, and the label names the next action: "暂停" while
                // route mode is on, "继续" while it is off.
                MapSource.route_mode = !MapSource.route_mode;
                btnRoutePause.setText(MapSource.route_mode ? "暂停" : "继续");
                break;
            case R.id.btn_his_exit:
                llShipHis.setVisibility(View.GONE);
                // Empties the history layer so the drawn track disappears together with its panel.
                MapSource.myHistoryLayer.getGraphics().clear();
                break;
            case R.id.iv_tips:
            case R.id.iv_close:
                llTips.setVisibility(View.GONE);
                break;
            case R.id.ll_services: //附近的免费服务
                // Asks for the first page; the answer comes back in showNearby4Free.
                mainPresenter.getNearby4Free(1);
                break;
            case R.id.ll_oil: //加油：附近的加油站
                // Empty keyword and page 1; the answer comes back in showNearbyShops.
                easyoilPresenter.getNearbyShops("", 1);
                break;
            case R.id.ll_translate: //免费交通
                Intent traffic = new Intent(this, LittleTrafficActivity.class);
                // LittleTrafficActivity gets code 1007 here and also from loadActivityByFrom.
                traffic.putExtra("code", 1007);
                startActivity(traffic);
                break;
            case R.id.ll_polution: //监测监控
                // Clearing pendingFrom makes a successful login in onActivityResult show the
                // service menu instead of resuming an earlier chosen service.
                pendingFrom = null;
                mainPresenter.showPolluteLoginDialog(this);
                break;
            case R.id.ll_report_sys: //航次报告
                new PopupReportUtil(this, mainPresenter).showReportMenu();
                break;
            case R.id.ll_quality: //质量管控
                new PopupQualityUtil(this, mainPresenter).showReportMenu();
                break;
            case R.id.ll_check_person: //配员核查：先刷脸识别人员
                // A missing face login starts checkFace; once a person is stored in
                // Constants.facelogin, the match menu opens directly.
                if (Constants.facelogin == null) {
                    checkFace();
                } else {
                    new PopupFaceMatchUtil(this, Constants.facelogin).showMenus();
                }
                break;
            case R.id.ll_check_active: //疫情防控
                new PopupPlagueUtil(this, mainPresenter).showReportMenu();
                break;
            case R.id.ll_transit: //分流信息
                startActivity(new Intent(this, com.garnevio.ses.module.transit.hxsystem.MainActivity.class));
                break;
            case R.id.bt_req_service:
                // Books the first nearby station with the key "pollutant_put_in". That key leaves
                // the bean's service id unchanged in loadActivityByFrom. An empty list makes the
                // button do nothing.
                if (nearFourFree.size() > 0) {
                    loadActivityByFrom("pollutant_put_in", nearFourFree.get(0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 质量管控：船舶列表
     */
    public void showShipList() {
        // An empty quality token sends the user to the quality login screen instead of the ship
        // picker.
        if (StringUtils.isStrEmpty(SharePreferenceUtils.getString(this, Constants.QualityToken, ""))) {
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        startActivity(new Intent(this, QualitySelectShipActivity.class));
    }

    /**
     * 质量管控菜单
     */
    public void loadActivity(String key, FourFreeBean bean) {
        // Every key, logout included, needs a quality token; without one, the quality login screen
        // opens and the key is ignored. The bean is not used.
        if (StringUtils.isStrEmpty(SharePreferenceUtils.getString(this, Constants.QualityToken, ""))) {
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        switch (key) {
            case "ship_history":
                startActivity(new Intent(this, QualityHistoryActivity.class));
                break;
            case "ship_repair":
                startActivity(new Intent(this, QualityRepairAvtivity.class));
                break;
            case "ship_danger":
                // the popup names this button 船舶查询 for the jy users
                if (SharePreferenceUtils.getString(this, Constants.QualityUserType, "").contains("jy")) {
                    startActivity(new Intent(this, QualityShipQueryActivity.class));
                } else {
                    startActivity(new Intent(this, QualityDangerActivity.class));
                }
                break;
            case "ship_loginout":
                // Logging out clears token, user and user type, so the next menu choice goes to
                // the login screen again.
                SharePreferenceUtils.putString(this, Constants.QualityToken, "");
                SharePreferenceUtils.putString(this, Constants.QualityUser, "");
                SharePreferenceUtils.putString(this, Constants.QualityUserType, "");
                ToastUtil.makeText(this, "已退出登录");
                break;
            default:
                break;
        }
    }

    /**
     * 疫情防控菜单
     */
    public void loadActivity1(String key, FourFreeBean bean) {
        // Logout is checked before the token test, so it works even when no token is stored. Keys
        // other than pp_add and pp_history do nothing.
        if ("pp_loginout".equals(key)) {
            SharePreferenceUtils.putString(this, Constants.PlagueToken, "");
            SharePreferenceUtils.putString(this, Constants.PlaguePhone, "");
            ToastUtil.makeText(this, "已退出登录");
            return;
        }
        if (StringUtils.isStrEmpty(SharePreferenceUtils.getString(this, Constants.PlagueToken, ""))) {
            startActivity(new Intent(this, PlagueLoginActivity.class));
            return;
        }
        if ("pp_add".equals(key)) {
            startActivity(new Intent(this, PlagueAddActivity.class));
        } else if ("pp_history".equals(key)) {
            startActivity(new Intent(this, PlagueHistoryActivity.class));
        }
    }

    /**
     * 引航员在地图上选中船舶后绑定
     */
    public void bindingShip(Map<String, ?> attributes) {
        // Reads four map attributes by their Chinese field names; a missing attribute becomes ""
        // instead of "null".
        mainPresenter.bindShip(valueOf(attributes.get("船名")), valueOf(attributes.get("MMSI")),
                valueOf(attributes.get("长度")), valueOf(attributes.get("船型")));
    }

    /**
     * A null value gives "", anything else its String.valueOf form; for example, the Integer
     * 413000000 gives "413000000".
     */
    private String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Opens the booking of a free service: the free traffic needs the user's information, every
     * pollutant service the monitoring login.
     */
    @Override
    public void loadActivityByFrom(String from, FourFreeBean todo) {
        // The request is saved first, so any branch that stops for a login or user check can be
        // resumed later by loadShowHiAndComp or onActivityResult with the same arguments.
        pendingFrom = from;
        pendingBean = todo;
        if (FourFreeEnum.TRAFFIC.getType().equals(from)) {
            // Without the little traffic token, checkUserInfo runs and the request stays pending;
            // loadShowHiAndComp calls this method again afterwards.
            if (StringUtils.isStrEmpty(Constants.LITTLE_TRAFFIC_TOKEN)) {
                mainPresenter.checkUserInfo(this, from, todo);
                return;
            }
            Intent intent = new Intent(this, LittleTrafficActivity.class);
            intent.putExtra("bean", todo);
            // The name extra is null when no bean is given, so the screen can start without a
            // station.
            intent.putExtra("name", todo == null ? null : todo.getName());
            intent.putExtra("code", 1007);
            // Cleared before the screen opens, so a later callback cannot open the same service a
            // second time.
            pendingFrom = null;
            startActivity(intent);
            return;
        }
        // Both the head token and the login user must be present. If either is null, the
        // monitoring login starts and the request stays pending.
        if (ConstantsP.CJJ_HEAD_TOKEN == null || ConstantsP.JCJ_LOGIN_USER == null) {
            mainPresenter.doPolluteLogin();
            return;
        }
        // Keys other than "pollutant_put_in" that have an entry in POLUTION_TYPES_MAP stamp the
        // bean with that key as service id and the mapped text as service name. For example, key K
        // mapped to N gives service_id K and service_name N. Without a bean or a mapping, the bean
        // is passed on unchanged.
        if (todo != null && !"pollutant_put_in".equals(from) && ConstantsP.POLUTION_TYPES_MAP != null
                && ConstantsP.POLUTION_TYPES_MAP.get(from) != null) {
            todo.setService_id(from);
            todo.setService_name(ConstantsP.POLUTION_TYPES_MAP.get(from));
        }
        Intent intent = new Intent(this, DoPolluteApplyActivity.class);
        intent.putExtra("bean", todo);
        pendingFrom = null;
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pollution login request and the login result code count; a cancelled login
        // leaves pendingFrom set but opens nothing.
        if (requestCode == REQUEST_POLLUTE_LOGIN && resultCode == ConstantsP.RESULT_LOGIN_CODE) {
            // Ship and other roles come back here after the login; the company roles went on to
            // the pollution main screen.
            if (pendingFrom != null) {
                // Resuming goes back through loadActivityByFrom, so its token checks run again
                // with the newly stored login.
                loadActivityByFrom(pendingFrom, pendingBean);
            } else {
                showPolluteMenus(true);
            }
        }
    }

    @Override
    public void toPolluteLogin(String userName, String psw) {
        // The user name and password arguments are not passed on; the login screen starts empty
        // and reports back under REQUEST_POLLUTE_LOGIN.
        startActivityForResult(new Intent(this, PolluteLoginActivity.class), REQUEST_POLLUTE_LOGIN);
    }

    @Override
    public void showPolluteMenus(boolean isCompany) {
        // isCompany is not read; the same service menu is built each time.
        new PopupServiceUtil(this, mainPresenter).initServicesMenu();
    }

    @Override
    public void showNearby4Free(List<FourFreeBean> beanList, int pageNum) {
        // A null list becomes an empty one, so the count, the empty view and bt_req_service all
        // see zero stations.
        nearFourFree = beanList == null ? new ArrayList<FourFreeBean>() : beanList;
        // Old station graphics are cleared before the new ones are drawn, so results from an
        // earlier search do not pile up on the map.
        myMapViewUtil.clearFourFreeStations();
        myMapViewUtil.drawRoundFourFree(nearFourFree);
        boottomListShow = true;
        scrollFreeLayout.setVisibility(View.VISIBLE);
        // The title shows the count, e.g. three stations give "附近的服务点（3）". An empty result shows
        // the empty view and hides the picture row.
        tvScrolllayoutName.setText("附近的服务点（" + nearFourFree.size() + "）");
        layFreeEmpty.setVisibility(nearFourFree.isEmpty() ? View.VISIBLE : View.GONE);
        llFreePic.setVisibility(nearFourFree.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 附近的加油站：the list of scroll_near_layout; a shop opens its page.
     */
    private void initShopList() {
        // The adapter is made once here and refilled by showNearbyShops; the click callbacks read
        // the shop at the tapped position from it.
        shopAdapter = new ShopAdapter(this);
        shopAdapter.setOnMyItemClickListener(new ShopAdapter.OnMyItemClickListener() {
            @Override
            public void onTelClickListener(int position) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + shopAdapter.getItem(position).getTel()));
                startActivity(dial);
            }

            @Override
            public void onRouteClickListener(int position) {
                // Route and location taps only show a short message.
                showMessage("定位..");
            }

            @Override
            public void onDetailClickListener(int position) {
                Intent shop = new Intent(NavActivity.this, ShopDetailActivity.class);
                shop.putExtra("shopBean", shopAdapter.getItem(position));
                startActivity(shop);
            }

            @Override
            public void onLocationClickListener(int position) {
                showMessage("定位..");
            }
        });
        EasyRecyclerView shopList = new EasyRecyclerView(this);
        shopList.setLayoutManager(new LinearLayoutManager(this));
        shopList.setAdapter(shopAdapter);
        // Index 0 places the list before the children the layout already holds, full width and as
        // tall as its content.
        scrollNearLayout.addView(shopList, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void showNearbyShops(List<ShopBean> beanList, int pages) {
        // beanList must not be null, because isEmpty() is called on it. The adapter is cleared
        // first, so each answer replaces the earlier shops.
        boottomListShow = true;
        scrollNearLayout.setVisibility(View.VISIBLE);
        tvNearEmpty.setText("附近暂无加油站");
        layNearEmpty.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
        shopAdapter.clear();
        shopAdapter.addAll(beanList);
    }

    @Override
    public void showDetail(JSONObject datas) {
    }

    @Override
    public void getUnDoOrder(int pageCount) {
    }

    @Override
    public void loginTimeOUT_Oil() {
        // Hands the oil login timeout to the BaseActivity helper.
        loginTimeOutOil();
    }

    @Override
    public void loadShowHiAndComp() {
        // Called after the user check finishes; resumes the service chosen before it, if one is
        // still pending.
        if (pendingFrom != null) {
            loadActivityByFrom(pendingFrom, pendingBean);
        }
    }

    @Override
    public void perfectInfoTip(String users, String iphone, JSONObject object) {
        // Only the users text is shown; the phone and JSON arguments are not used.
        AlertDialogUtil.showTipMsg(this, "提示", users, "知道了");
    }

    @Override
    public void loginReportSuccess(String addr) {
        // Only the "plan" address opens a screen, the pilotage plan query; other addresses are
        // ignored.
        if ("plan".equals(addr)) {
            startActivity(new Intent(NavActivity.this, QueryPilotagePlanActivity.class));
        }
    }

    @Override
    public void loginTimeOUT_report() {
        // Both report timeout callbacks share the BaseActivity handling.
        loginTimeOutReport();
    }

    @Override
    public void loginTimeOutReportF() {
        loginTimeOutReport();
    }

    @Override
    public void addVoyageReport() {
        startActivity(new Intent(NavActivity.this, VoyageReportActivity.class));
    }

    @Override
    public void getReportHis() {
        startActivity(new Intent(NavActivity.this, ReportHisActivity.class));
    }

    @Override
    public void showVoyageReportHis() {
        // Shares getReportHis, so both callbacks open the same history screen.
        getReportHis();
    }

    @Override
    public void bindShipSuccess(String msg) {
        AlertDialogUtil.showSuccessTipMsg(this, "提示", msg, "好的");
    }

    @Override
    public void bindUserMarkFail(String msg) {
        AlertDialogUtil.showTipMsg(this, "提示", msg, "知道了");
    }

    @Override
    public void saveHandReportoK(String company, ReportVoiceBean reportVoice) {
        ToastUtil.makeText(this, reportVoice.getVoiceMsg());
    }

    @Override
    public void showLoading() {
        // The empty view doubles as the loading indicator, set to error type 1 while shown.
        tipEmpty.setVisibility(View.VISIBLE);
        tipEmpty.setErrorType(1);
    }

    @Override
    public void loadingNormalDialog() {
        // Uses the same indicator as showLoading; no separate dialog is created.
        showLoading();
    }

    @Override
    public void hideLoading() {
        tipEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showSmsLoading() {
    }

    @Override
    public void hideSmsLoading() {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.makeText(this, msg);
    }

    @Override
    public void showTipDialog(String msg) {
        AlertDialogUtil.showTipMsg(this, "提示", msg, "知道了");
    }

    @Override
    public void addSystemSms(ArrayList<SystemSmsBean> smsBeanList, int pageNum, boolean isSystemHasRead) {
    }

    @Override
    public void showShiplist(List<QualityShipListBean> shipBeanList, int pageNum) {
    }

    @Override
    public void hasReadThisSms(String id) {
    }

    @Override
    public void finishVoyageReportSuccess(String msg) {
        AlertDialogUtil.showSuccessTipMsg(this, "提示", msg, "好的");
    }

    @Override
    public void showMatchSms(int count) {
    }

    @Override
    public void saveNextAutoRport(ReportRule now) {
    }

    /**
     * 刷脸登录（FaceLoginFragment），识别出的人员存入 Constants.facelogin。
     */
    @Override
    public void checkFace() {
        // Both camera and storage access are needed. If either is missing, permission is requested
        // under code 10001 and the face screen is not opened in this call.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new FaceLoginFragment().show(getFragmentManager(), "face");
        } else {
            EasyPermissions.requestPermissions(this, "需要进行授权，否则程序无法正常工作", 10001,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void getEleListAdd(List<EleAdd> list) {
        // Needs the map helper, so it relies on PERMISSION_OK having been handled.
        myMapViewUtil.drawGeomUnAllEle(list);
    }

    @Override
    public void addShipApplyTip(ArrayList<ShipApplyBean> beans) {
    }

    @Override
    public void addOneAutoReport(ArrayList<ReportRule> beanList) {
    }

    @Override
    public void addVoyageReportMsgTip(String targetStr) {
    }

    @Override
    public void downGeomDbSuccess() {
        // After the geometry database is downloaded, the map helper reloads its SQLite data.
        myMapViewUtil.reloadSqlite();
    }

    @Override
    public void regGeTui(String cid) {
    }

    @Override
    public void needFinish(boolean isOnly) {
        // isOnly is ignored; the screen always finishes.
        finish();
    }

    @Override
    public void removeBindSuccess(String urse) {
        // Clears the stored MMSI so that no ship counts as bound anymore; the argument is not
        // read.
        Constants.BIND_SHIP_MMSI = "";
    }

    /**
     * 地图资源检测完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSourceEntity(SourceEntity sourceEntity) {
        // Depends on myMapViewUtil, so this event must come after PERMISSION_OK.
        myMapViewUtil.initMapView(sourceEntity);
    }

    /**
     * 离线资源下载后重新加载地图
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFreshMap(Bus.FreshMapBean freshMapBean) {
        // The sticky event is removed first, so it is not delivered again on the next
        // registration. The null check is needed because register() in onCreate can deliver it
        // before the map helper exists.
        EventBus.getDefault().removeStickyEvent(freshMapBean);
        if (myMapViewUtil != null) {
            myMapViewUtil.reloadMap();
        }
    }

    /**
     * 检索结果：显示位置与操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindResult(FindResult result) {
        // The result is kept for the find panel buttons before the panel is filled.
        findResult = result;
        llFindPosition.setVisibility(View.VISIBLE);
        tvFindTitle.setText(isNull(result.getName()));
        tvFindType.setText(isNull(result.getType()));
        tvFindMark.setText(isNull(result.getMark()));
        // Only results not flagged as coming from a click are drawn and zoomed to here.
        if (!result.isFromClick()) {
            myMapViewUtil.drawFind(result, true);
        }
    }

    /**
     * 航线计算结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMathBoat(MathBoat mathBoat) {
        // Dismisses the dialog that onCreate stored in MapSource, then opens both route panels.
        MapSource.loadingNormalDialog.dismiss();
        rlRouteMenu.setVisibility(View.VISIBLE);
        llRouteInfo.setVisibility(View.VISIBLE);
        // The route name is filled only when a route target was stored by btn_find_route.
        if (MapSource.resultTmp != null) {
            tvRouteName.setText(isNull(MapSource.resultTmp.getName()));
        }
        // The route menu and the info bar show the same distance rounded to two decimals and the
        // same time from GetTime(false).
        tvRouteDistance.setText(NavMath.round_two_string(mathBoat.getDisKM()) + "公里");
        tvDistance.setText(NavMath.round_two_string(mathBoat.getDisKM()) + "公里");
        tvRouteTime.setText(mathBoat.GetTime(false));
        tvTime.setText(mathBoat.GetTime(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRouteDetail(RouteDetail routeDetail) {
        myMapViewUtil.drawDetail(routeDetail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistory(HistoryResult historyResult) {
        llShipHis.setVisibility(View.VISIBLE);
        myMapViewUtil.drawHistory(historyResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShipHistory(ShipHistory shipHistory) {
        myMapViewUtil.moveToHistory(shipHistory);
    }

    /**
     * 航道通告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWarnNotice(WarnNotice warnNotice) {
        // Only reveals the notice bar; the notice's content is not read here.
        llNavControlNotice.setVisibility(View.VISIBLE);
    }

    /**
     * 测试模式下选中的船舶
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShipLocation(ShipLocation shipLocation) {
        // The selected ship is handed, together with this handler, to NavhttpBuss.changeShip.
        new NavhttpBuss(handler).changeShip(shipLocation);
    }

    /**
     * 飞向订单船
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMmsiShip(MmsiShip ship) {
        // Moves the map to the ship's latitude and longitude.
        NavService.fly2MyShip(mMapView, ship.getLat(), ship.getLon());
    }

    /**
     * 定位、地图资源和网络的错误
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(OkError error) {
        // Any error message replaces the text in the location error line.
        tvNavLocationError.setText(isNull(error.getMsg()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press while the find panel is open only closes the panel; the next back press
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && llFindPosition.getVisibility() == View.VISIBLE) {
            llFindPosition.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregister comes before super.onDestroy so no event reaches a destroyed screen.
        // amapLocation is null when PERMISSION_OK never arrived, hence the check.
        EventBus.getDefault().unregister(this);
        if (amapLocation != null) {
            amapLocation.mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
