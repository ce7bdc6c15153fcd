/*
 * Shows, in one XRecyclerView, one of three lists: the cached search history, features found near
 * the device's current location, or the results of a typed keyword search. A button click calls
 * setSearch to retitle the list and show the loading dialog, sets type, resets curindex and then
 * calls one find method. That method asks FindNear or FindBoat for a page, and in its callback it
 * either replaces the list with a new adapter or appends to the existing one, then dismisses the
 * dialog. Pull-to-refresh and load-more read the shared type, curindex and tmpKey fields to repeat
 * the current query. A tapped result arrives as a FindResult EventBus event, which stores it in
 * history and closes the screen.
 */
package com.garnevio.ses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.hmgb.HmbgSearchActivity;
import com.garnevio.ses.adapter.AnchorAdapter;
import com.garnevio.ses.adapter.BridgeAdapter;
import com.garnevio.ses.adapter.DepartmentAdapter;
import com.garnevio.ses.adapter.FindResultAdapter;
import com.garnevio.ses.adapter.NearShipAdapter;
import com.garnevio.ses.adapter.OilServiceAdapter;
import com.garnevio.ses.adapter.PortAdapter;
import com.garnevio.ses.adapter.ShipYardAdapter;
import com.garnevio.ses.adapter.WeatherAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.Anchor;
import com.garnevio.ses.domain.Bridge;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.MsaDepartment;
import com.garnevio.ses.domain.NearShip;
import com.garnevio.ses.domain.OilService;
import com.garnevio.ses.domain.ShipPort;
import com.garnevio.ses.domain.Shipyard;
import com.garnevio.ses.domain.Weather;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.net.FindBoat;
import com.garnevio.ses.module.net.FindNear;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.popup.LoadingNormalDialog;
import com.garnevio.ses.module.sql.SqlAsyncTask;
import com.garnevio.ses.module.sql.SqlUtil;
import com.garnevio.ses.utils.CacheManager;
import com.garnevio.ses.utils.KeyBoardUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers on EventBus in initView and unregisters in onDestroy, so a posted FindResult reaches
 * onEventClick only while the screen is alive.
 */
public class FindActivity extends BaseActivity {


    @BindView(R.id.btn_find_del_his)
    Button btnFindDelHis;
    @BindView(R.id.edit_find)
    EditText editFind;
    @BindView(R.id.rl_find_menu)
    RelativeLayout rlFindMenu;
    @BindView(R.id.ll_find_title)
    LinearLayout llFindTitle;
    @BindView(R.id.btn_find_qx)
    Button btnFindQx;
    @BindView(R.id.btn_find_hsjg)
    Button btnFindHsjg;
    @BindView(R.id.btn_find_md)
    Button btnFindMd;
    @BindView(R.id.btn_find_bw)
    Button btnFindBw;
    @BindView(R.id.btn_trans_work)
    Button btnTransWork;
    @BindView(R.id.ll_find_type)
    LinearLayout llFindType;
    @BindView(R.id.tv_find_result_title)
    TextView tvFindResultTitle;
    @BindView(R.id.spn_find_type)
    Spinner spnFindType;
    @BindView(R.id.tv_find_no_data)
    TextView tvFindNoData;
    @BindView(R.id.rv_find_result)
    XRecyclerView rvFindResult;
    @BindView(R.id.btn_find_search)
    TextView btnFindSearch;
    @BindView(R.id.btn_title_back)
    ImageView btnTitleBack;
    @BindView(R.id.btn_find_ship)
    Button btnFindShip;
    @BindView(R.id.btn_find_fwq)
    Button btnFindFwq;
    @BindView(R.id.btn_find_bridge)
    Button btnFindBridge;
    @BindView(R.id.btn_find_cc)
    Button btnFindCc;
    /**
     * One adapter field per nearby category: keeping the adapter of the category last loaded lets
     * a load-more call append its page to it instead of rebuilding the list.
     */
    PortAdapter portAdapter;
    NearShipAdapter nearShipAdapter;
    OilServiceAdapter oilServiceAdapter;
    BridgeAdapter bridgeAdapter;
    ShipYardAdapter shipYardAdapter;
    /**
     * 1-based page number sent with every FindNear and FindBoat request. Each new search and every
     * refresh set it back to 1, and each load-more adds one before requesting, so the first
     * load-more after a search asks for page 2.
     */
    int curindex = 1;
    WeatherAdapter adapter;
    AnchorAdapter anchorAdapter;
    DepartmentAdapter dadapter;
    /**
     * Shown by setSearch and getFindHis and dismissed by each callback, by the early exits of
     * checklocation and by the non-query branch of findBoat, so any new search path must end by
     * dismissing it or the dialog stays up.
     */
    LoadingNormalDialog loadingNormalDialog;
    /**
     * Adapter for keyword results only; findBoat keeps it so load-more pages can be appended,
     * while history and findPort results use the throwaway adapters built by setAdapter.
     */
    FindResultAdapter findResultAdapter;
    /**
     * Selects which query refresh and load-more repeat: 0 is history, 1 to 8 are the nearby
     * categories as assigned in onClick, 99 is the keyword search. The switch cases in initView
     * must use the same values onClick assigns.
     */
    int type = 0;// 0历史数据
    /**
     * Trimmed keyword of the last search, kept so refresh and load-more resend the same text even
     * if the field has been edited since.
     */
    String tmpKey="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView because it looks up the annotated views
        // in the inflated layout, and initView then relies on those views being set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Created before getFindHis, which shows and dismisses it straight away.
        loadingNormalDialog = new LoadingNormalDialog(this);
        EventBus.getDefault().register(this);
        // The screen opens on the history list, with type still at its initial 0.
        getFindHis();
        // Only a change that leaves the field empty matters: clearing the text switches the screen
        // back to history, the same reset the back button performs when type is not 0.
        editFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: deleting the last character of "abc" leaves length 0, so type becomes
                // 0, curindex 1, history reloads and the hidden views reappear; typing by itself
                // never starts a search, that waits for the search button.
                if (s.length() <= 0) {
                    tvFindResultTitle.setText("搜索历史");
                    btnFindDelHis.setVisibility(View.VISIBLE);
                    llFindType.setVisibility(View.VISIBLE);
                    type = 0;
                    curindex = 1;
                    getFindHis();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // XRecyclerView supplies both pull-to-refresh and load-more through the listener set
        // below.
        rvFindResult.setLayoutManager(new LinearLayoutManager(this));
        rvFindResult.setItemAnimator(new DefaultItemAnimator());
        rvFindResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both handlers wait 500 ms through a new Handler before dispatching the query for
                // the current type.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Refresh always restarts at page 1 and passes false, so each find method
                        // builds a new adapter rather than appending.
                        curindex = 1;
                        switch (type) {
                            case 0://历史搜索
                                getFindHis();
                                break;
                            case 1:
                                findQX(false);
                                break;
                            case 2:
                                findHSJG(false);
                                break;
                            case 3:
                                findMD(false);
                                break;
                            case 4:
                                findBW(false);
                                break;
                            case 5:
                                findSHIP(false);
                                break;
                            case 6:
                                findFWQ(false);
                                break;
                            case 7:
                                findQL(false);
                                break;
                            case 8:
                                findCC(false);
                                break;
                            case 99:
                                findBoat(tmpKey,false);
                                break;
                            default:
                                break;
                        }
                        // refreshComplete is called as soon as the query has been started, not
                        // when its callback returns, so the refresh indicator closes before the
                        // new data arrives.
                        rvFindResult.refreshComplete();

                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The page number is raised before dispatch; there is no case 0, so on the
                        // history list a load-more only increments curindex and loads nothing.
                        curindex++;
                        switch (type) {
                            case 1:
                                findQX(true);
                                break;
                            case 2:
                                findHSJG(true);
                                break;
                            case 3:
                                findMD(true);
                                break;
                            case 4:
                                findBW(true);
                                break;
                            case 5:
                                findSHIP(true);
                                break;
                            case 6:
                                findFWQ(true);
                                break;
                            case 7:
                                findQL(true);
                                break;
                            case 8:
                                findCC(true);
                                break;
                            case 99:
                                findBoat(tmpKey,true);
                                break;
                            default:
                                break;
                        }
                        // As with refresh, the loading footer ends right after dispatch; an empty
                        // later page is reported afterwards by the nearby callbacks through
                        // setNoMore(true).
                        rvFindResult.loadMoreComplete();

                    }
                }, 500);
            }
        });
    }

    /**
     * 根据名称等查找泊位
     */
    private void findPort(String key) {
        // Queries the local database by name through SqlUtil and receives the rows as column-name
        // maps in loadComplete.
        KeyBoardUtils.closeKeybord(editFind, this);
        new SqlUtil(null).getPortByName(key, new SqlAsyncTask.SqlLoadListener() {
            @Override
            public void loadComplete(List<Map<String, String>> list) {
                // From each row, X and Y are parsed as longitude and latitude, and PK_UID, Name,
                // geom and GName fill pid, name, wkt and type.
                List<FindResult> data = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // A row whose X or Y is not a number throws NumberFormatException and is
                        // skipped on its own; the remaining rows still load.
                        try {
                            FindResult item = new FindResult();
                            item.setLon(Double.parseDouble(list.get(i).get("X")));
                            item.setLat(Double.parseDouble(list.get(i).get("Y")));
                            item.setPid(list.get(i).get("PK_UID"));
                            item.setName(list.get(i).get("Name"));
                            item.setWkt(list.get(i).get("geom"));
                            item.setType(list.get(i).get("GName"));
                            data.add(item);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Results go through setAdapter with isFindHis false and replace the list even
                // when empty, so a query with no rows clears the old results before the toast.
                setAdapter(data,false);
                if(data.size()<=0){
                    Toasty.info(FindActivity.this,"没有找到相关信息").show();
                }
                loadingNormalDialog.dismiss();
            }
        });
    }

    /**
     * 根据名称查找船舶信息
     */
    private void findBoat(String key,boolean isLoadMore) {
        // isLoadMore is copied into a final local so the anonymous callback can read it; every
        // find method below does the same.
        KeyBoardUtils.closeKeybord(editFind, this);
        final boolean isload=isLoadMore;
        // Keyword search runs only when the AIS source is not MYSHP. In that case nothing is
        // loaded and the loading dialog shown by setSearch is dismissed.
        if (NavSetting.AisSource != NavSetting.AisType.MYSHP) {
            new FindBoat(new FindBoat.CallBackListener() {
                @Override
                public void callbacl(List<FindResult> data) {
                    // A null or empty result becomes an empty list so the adapter code below still
                    // runs; the toast shows on every empty page, including load-more, and
                    // setNoMore is not called here.
                    if (data == null || data.size() <= 0) {
                        data = new ArrayList<>();
                        Toasty.info(FindActivity.this, "没有找到相关信息").show();
                    }
                    // On load-more the new page is appended to the existing adapter; otherwise a
                    // fresh adapter replaces the list. findResultAdapter is also assigned when no
                    // adapter exists yet.
                    if (isload && findResultAdapter != null){
                        findResultAdapter.addData(data);
                        findResultAdapter.notifyDataSetChanged();
                    }else {
                        findResultAdapter=new FindResultAdapter(data, FindActivity.this, false);
                        rvFindResult.setAdapter(findResultAdapter);
                    }

                    // Dismissed on every outcome that reaches the callback, whether data came back
                    // or not.
                    loadingNormalDialog.dismiss();
                }
            }).getData(key,curindex,"1");
        } else {
            loadingNormalDialog.dismiss();
        }

    }

    /**
     * 查询气象站
     */
    private void findQX(boolean isLoadMore) {
        // Every nearby query needs MapSource.currentLocation with both coordinates; when they are
        // missing, checklocation has already dismissed the dialog and shown a toast, and returning
        // here leaves the list as it was.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        // FindNear is typed by the element class; getData receives that class, the longitude and
        // latitude as strings, curindex as the page and a category string that differs in each of
        // the eight nearby methods.
        new FindNear(new FindNear.CallBackListener<Weather>() {
            @Override
            public void callbacl(List<Weather> data) {
                // An empty page means different things by mode: on load-more it ends paging
                // through setNoMore(true); on a first page it shows a toast, and the empty list
                // below replaces the previous results.
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关气象信息").show();
                    }
                }
                if (isload && adapter != null) {
                    // Appends to the adapter created by the first-page call. Without one, a fresh
                    // adapter is built instead.
                    adapter.addData(data);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new WeatherAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(adapter);
                }
                // Dismissed after either branch, so the dialog opened by setSearch closes once the
                // first page has arrived.
                loadingNormalDialog.dismiss();
            }
        }).getData(Weather.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"0");
    }

    /**
     * 查询海事机构
     */
    private void findHSJG(boolean isLoadMore) {
        // Same flow as findQX, with MsaDepartment items kept in dadapter; onClick and the paging
        // switches both use type 2 for this method.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        new FindNear(new FindNear.CallBackListener<MsaDepartment>() {
            @Override
            public void callbacl(List<MsaDepartment> data) {
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关海事机构信息").show();
                    }
                }
                if (isload && dadapter != null) {
                    dadapter.addData(data);
                    dadapter.notifyDataSetChanged();
                } else {
                    dadapter = new DepartmentAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(dadapter);
                }
                loadingNormalDialog.dismiss();
            }
        }).getData(MsaDepartment.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"1");
    }

    /**
     * 查询锚地
     */
    private void findMD(boolean isLoadMore) {
        // Same flow as findQX with Anchor items in anchorAdapter; type 3 routes refresh and
        // load-more back here.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        new FindNear(new FindNear.CallBackListener<Anchor>() {
            @Override
            public void callbacl(List<Anchor> data) {
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关锚地信息").show();
                    }
                }
                if (isload && anchorAdapter != null) {
                    anchorAdapter.addData(data);
                    anchorAdapter.notifyDataSetChanged();
                } else {
                    anchorAdapter = new AnchorAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(anchorAdapter);
                }
                loadingNormalDialog.dismiss();
            }
        }).getData(Anchor.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"2");
    }

    /**
     * 查找泊位
     */
    private void findBW(boolean isLoadMore) {
        // onClick sets type 4 for this method and both paging switches map 4 back to it, so paging
        // stays in the ShipPort category.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        new FindNear(new FindNear.CallBackListener<ShipPort>() {
            @Override
            public void callbacl(List<ShipPort> data) {
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关泊位信息").show();
                    }
                }
                if (isload && portAdapter != null) {
                    portAdapter.addData(data);
                    portAdapter.notifyDataSetChanged();
                } else {
                    portAdapter = new PortAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(portAdapter);
                }
                loadingNormalDialog.dismiss();
            }
        }).getData(ShipPort.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"3");
    }

    /**
     * 查找附近船舶
     */
    private void findSHIP(boolean isLoadMore) {
        // Same flow as findQX with NearShip items in nearShipAdapter; type 5 routes paging back
        // here.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        new FindNear(new FindNear.CallBackListener<NearShip>() {
            @Override
            public void callbacl(List<NearShip> data) {
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关船舶信息").show();
                    }
                }
                if (isload && nearShipAdapter != null) {
                    nearShipAdapter.addData(data);
                    nearShipAdapter.notifyDataSetChanged();
                } else {
                    nearShipAdapter = new NearShipAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(nearShipAdapter);
                }
                loadingNormalDialog.dismiss();
            }
        }).getData(NearShip.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"4");
    }

    /**
     * 查询船舶服务区
     */
    private void findFWQ(boolean isLoadMore) {
        // OilService items kept in oilServiceAdapter; onClick assigns type 6, which both paging
        // switches route back to this method.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        new FindNear(new FindNear.CallBackListener<OilService>() {
            @Override
            public void callbacl(List<OilService> data) {
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关服务区信息").show();
                    }
                }
                if (isload && oilServiceAdapter != null) {
                    oilServiceAdapter.addData(data);
                    oilServiceAdapter.notifyDataSetChanged();
                } else {
                    oilServiceAdapter = new OilServiceAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(oilServiceAdapter);
                }
                loadingNormalDialog.dismiss();
            }
        }).getData(OilService.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"5");
    }

    /**
     * 查桥梁
     */
    private void findQL(boolean isLoadMore) {
        // Bridge items kept in bridgeAdapter; type 7 routes refresh and load-more back here.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        new FindNear(new FindNear.CallBackListener<Bridge>() {
            @Override
            public void callbacl(List<Bridge> data) {
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关桥梁信息").show();
                    }
                }
                if (isload && bridgeAdapter != null) {
                    bridgeAdapter.addData(data);
                    bridgeAdapter.notifyDataSetChanged();
                } else {
                    bridgeAdapter = new BridgeAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(bridgeAdapter);
                }
                loadingNormalDialog.dismiss();
            }
        }).getData(Bridge.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"6");
    }

    /**
     * 查找船厂
     */
    private void findCC(boolean isLoadMore) {
        // Shipyard items kept in shipYardAdapter; type 8 routes refresh and load-more back here.
        if(!checklocation()){
            return;
        }
        final boolean isload=isLoadMore;
        KeyBoardUtils.closeKeybord(editFind, this);
        new FindNear(new FindNear.CallBackListener<Shipyard>() {
            @Override
            public void callbacl(List<Shipyard> data) {
                if (data == null || data.size() <= 0) {
                    data = new ArrayList<>();
                    if (isload) {
                        rvFindResult.setNoMore(true);
                    } else {
                        Toasty.info(FindActivity.this, "没有找到相关船厂信息").show();
                    }
                }
                if (isload && shipYardAdapter != null) {
                    shipYardAdapter.addData(data);
                    shipYardAdapter.notifyDataSetChanged();
                } else {
                    shipYardAdapter = new ShipYardAdapter(data, FindActivity.this);
                    rvFindResult.setAdapter(shipYardAdapter);
                }
                loadingNormalDialog.dismiss();
            }
        }).getData(Shipyard.class,MapSource.currentLocation.getLon().toString(),
                MapSource.currentLocation.getLat().toString(),curindex,"7");
    }
    
    /**
     * 数据为空
     */
    private void setNoData() {
        // Clears the list by swapping in an empty FindResultAdapter, then tells the user nothing
        // was found.
        setAdapter(new ArrayList<FindResult>(),false);
        Toasty.info(this, "没有找到相关信息").show();
    }
    
    /**
     * A new FindResultAdapter is built on every call, so nothing is appended; isFindHis is passed
     * through and is true only for the history lists from getFindHis and delhis.
     */
    private void setAdapter(List<FindResult> list,boolean isFindHis) {
        FindResultAdapter adapter = new FindResultAdapter(list, FindActivity.this,isFindHis);
        rvFindResult.setAdapter(adapter);
    }

    /**
     * Returns false when the location, its longitude or its latitude is null, and dismisses the
     * loading dialog so a search started through setSearch does not leave it open.
     */
    private boolean checklocation(){
        if(MapSource.currentLocation==null|| MapSource.currentLocation.getLon()==null
        || MapSource.currentLocation.getLat()==null){
            loadingNormalDialog.dismiss();
            Toasty.info(this, "当前设备未定位，请检查后再试").show();
            return false;
        }
        return true;
    }

    /**
     * ButterKnife routes every listed view id here. Each search button calls setSearch, resets
     * curindex to 1 and sets type before calling its find method, because the find method reads
     * curindex and later refresh and load-more calls read type.
     */
    @OnClick({R.id.btn_title_back, R.id.btn_find_qx, R.id.btn_find_hsjg, R.id.btn_find_md,
            R.id.btn_find_bw, R.id.btn_find_search, R.id.btn_trans_work, R.id.btn_find_ship,
    R.id.btn_find_fwq,R.id.btn_find_bridge,R.id.btn_find_cc,R.id.btn_find_del_his})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                // Back first leaves any search and returns to history; only a press made while
                // type is already 0 closes the screen.
                if(type!=0){
                    tvFindResultTitle.setText("搜索历史");
                    btnFindDelHis.setVisibility(View.VISIBLE);
                    llFindType.setVisibility(View.VISIBLE);
                    type = 0;
                    curindex = 1;
                    getFindHis();
                }else {
                    finish();
                }
                break;
            // type and curindex are reset before the confirm dialog, so even a cancelled delete
            // leaves the screen in history mode.
            case R.id.btn_find_del_his://删除搜索历史
                curindex = 1;
                type=0;
                delhis();
                break;
            case R.id.btn_find_search://搜索
                // setSearch shows the dialog before the keyword is checked, so the empty-keyword
                // branch has to dismiss it again; for example, input of only spaces trims to ""
                // and produces just the toast.
                setSearch("搜索结果");
                type = 99;
                curindex = 1;
                tmpKey = editFind.getText().toString().trim();
                if (tmpKey.trim().isEmpty()) {
                    Toasty.info(FindActivity.this, "请输入查询关键字").show();
                    loadingNormalDialog.dismiss();
                } else {
                    findBoat(tmpKey,false);
                }
                break;
            case R.id.btn_find_qx://气象
                setSearch("附近气象站");
                curindex = 1;
                type = 1;
                findQX(false);
                break;
            case R.id.btn_find_bw://泊位
                setSearch("附近泊位");
                curindex = 1;
                type = 4;
                findBW(false);
                break;
            case R.id.btn_find_fwq://服务区
                setSearch("附近加油船");
                curindex = 1;
                type = 6;
                findFWQ(false);
                break;
            case R.id.btn_find_md:
                setSearch("附近锚地");
                curindex = 1;
                type = 3;
                findMD(false);
                break;
            case R.id.btn_find_hsjg:
                setSearch("附近海事机构");
                curindex = 1;
                type = 2;
                findHSJG(false);
                break;
            case R.id.btn_find_ship:
                setSearch("附近船舶");
                curindex = 1;
                type = 5;
                findSHIP(false);
                break;
            case R.id.btn_find_bridge:
                setSearch("附近桥梁");
                curindex = 1;
                type = 7;
                findQL(false);
                break;
            case R.id.btn_find_cc:
                setSearch("附近船厂");
                curindex = 1;
                type = 8;
                findCC(false);
                break;
            case R.id.btn_trans_work:

                // Without a stored report token, the login screen opens for a result with the from
                // and flag extras; with a token, HmbgSearchActivity opens directly.
                if (StringUtils.isStrEmpty(Constants.REPORT_LOGIN_TOKEN)) {
                    Intent it1 = new Intent(this, LoginActivity.class);
                    it1.putExtra("from", Constants.LOGIN_REPORT);
                    it1.putExtra("flag", "hbgb");
                    startActivityForResult(it1,0);
                } else {
                    startActivity(new Intent(this, HmbgSearchActivity.class));
                }
                break;

        }
    }

    /**
     * Puts the screen into result mode: it retitles the list, hides the delete-history button and
     * llFindType, and shows the loading dialog that the find method's callback later dismisses.
     */
    private void setSearch(String ss){
        tvFindResultTitle.setText(ss);
        btnFindDelHis.setVisibility(View.GONE);
        llFindType.setVisibility(View.GONE);
        loadingNormalDialog.show();
    }

    /**
     * Reads every FindResult cached under "FIND_HIS" synchronously; a null or empty result becomes
     * an empty list so earlier results are still replaced, and the dialog is shown and dismissed
     * within this one call.
     */
    private void getFindHis() {
        loadingNormalDialog.show();
        List<FindResult> all = CacheManager.getInstance().getAllList(FindResult.class, "FIND_HIS");
        if (all != null && all.size() > 0) {
            setAdapter(all,true);
        } else {
            setAdapter(new ArrayList<FindResult>(),true);
        }
        loadingNormalDialog.dismiss();
    }

    /**
     * Nothing is cleared until the user confirms; callOk removes the "FIND_HIS" cache entries and
     * shows an empty history list.
     */
    private void delhis() {
        AlertDialogUtil.ConfirmCallBack ok = new AlertDialogUtil.ConfirmCallBack() {
            @Override
            public void callOk() {
                CacheManager.getInstance().clear(FindResult.class, "FIND_HIS");
                setAdapter(new ArrayList<FindResult>(), true);
            }
        };
        AlertDialogUtil dialogUtil = new AlertDialogUtil(this);
        dialogUtil.confirmCall("提示", "确定删除搜索历史记录吗", ok);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initView; left registered, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, as ThreadMode.MAIN requests, so finish can be called directly. A
     * result whose ishis is not "1" is saved under "FIND_HIS" with its pid as key, while items
     * picked from history are not saved again; either way the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClick(FindResult result) {
        if (!result.getIshis().equals("1")) {
            CacheManager.getInstance().save(FindResult.class, result, result.getPid(), "FIND_HIS");
        }
        finish();
    }

}
