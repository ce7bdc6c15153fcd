/*
 * Runs a ship's self-service crew check screen. onCreate fills the ship fields from the static
 * Constants.shipInfoBean and starts three asynchronous requests: the crew on board (OnlineCrew),
 * the ship's standard manning (queryStandRoles) and the open check record id (queryID). Crew rows
 * in linearInShipCrew open front or rear camera face detection. Results come back over the Otto
 * bus into Receiveds and then handler, which marks that crew member verified. The shared state is
 * Constants.onlineCrewBeanList, Constants.checkState and Constants.CheckType, plus the
 * standCountMap and upCountMap fields. Submit and the standard-versus-actual table read
 * standCountMap, so they give meaningful results only after the queryStandRoles reply has been
 * handled.
 */
package com.garnevio.ses.activity.face.Insight;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.FaceLoginFragment;
import com.garnevio.ses.activity.face.Insight.view.InShipCheckView;
import com.garnevio.ses.activity.face.adapter.InShipPersonAdapter;
import com.garnevio.ses.activity.face.baiduface.FaceDetectExpActivity;
import com.garnevio.ses.activity.face.baiduface.FaceDetectExpBeforeActivity;
import com.garnevio.ses.activity.face.bean.CheckBean;
import com.garnevio.ses.activity.face.bean.InShipPersonBean;
import com.garnevio.ses.activity.face.bean.OnlineCrewBean;
import com.garnevio.ses.activity.face.bean.RealityCrewBean;
import com.garnevio.ses.activity.face.bean.ShipInfoBean;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.MapDict;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;
import com.garnevio.ses.module.popup.InsertMarinerDiallog;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.face.MatchingStaffComparisonView;
import com.garnevio.ses.mvp.doMatch.DoMatchPresenter;
import com.garnevio.ses.mvp.doMatch.IDoMatchView;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.bus.BusProvider;
import com.garnevio.ses.utils.bus.Common;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.squareup.otto.Subscribe;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 自助核查详情
 */
public class SelfCheckDetailActivity extends BaseActivity implements IDoMatchView {

    /**
     * ButterKnife binds these views in onCreate, and its unbind in onDestroy sets them back to
     * null. Code running from a late network or bus callback can therefore find them null, which
     * is why showLoading and hideLoading check emptyDetail.
     */
    @BindView(R.id.choice_ship_name)
    TextView choiceShipName;
    @BindView(R.id.choice_name_vaule)
    TextView choiceNameVaule;
    @BindView(R.id.choice_ship_mmsi)
    TextView choiceShipMmsi;
    @BindView(R.id.choice_mmsi_vaule)
    TextView choiceMmsiVaule;
    @BindView(R.id.choice_ship_type)
    TextView choiceShipType;
    @BindView(R.id.choice_type_vaule)
    TextView choiceTypeVaule;
    @BindView(R.id.choice_ship_hn)
    TextView choiceShipHn;
    @BindView(R.id.choice_hn_vaule)
    TextView choiceHnVaule;
    @BindView(R.id.tv_post_add)
    TextView tvPostAdd;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Set up by InshipPerson with InShipPersonAdapter. Its item click opens the face-login dialog,
     * which is separate from the per-crew face check that the InShipCheckView rows in
     * linearInShipCrew start.
     */
    @BindView(R.id.rec_inship_person)
    EasyRecyclerView recInshipPerson;
    @BindView(R.id.rb_compare)
    RoundButton rbCompare;
    @BindView(R.id.btn_detail_submit)
    RoundButton btnDetailSubmit;
    @BindView(R.id.empty_detail)
    EmptyView emptyDetail;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    /**
     * Holds one MatchingStaffComparisonView per standard duty. RealityCrew rebuilds it after each
     * reply, and onClickView empties it when the comparison table is hidden, so the next reveal
     * draws fresh rows.
     */
    @BindView(R.id.linear_role_compare)
    LinearLayout linearRoleCompare;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;

    TextView shipMsg;
    TextView shipPerson;
    /**
     * The same object as this, assigned in onCreate. Nested dialog listeners use it as the Context
     * for dialogs, intents and permission checks, and Receiveds uses it to open the add-crew
     * dialog.
     */
    Context context;
    /**
     * Filled in onCreate. A ship whose displayed type text appears in this list gets the looser
     * submit rule: duties with no verified crew are not judged short. Any other type, including an
     * empty type, must meet every standard duty.
     */
    List<String> typeList;
    /**
     * Created in onCreate with this activity passed as its view. InsertCrew and the two empty
     * methods at the end of the class are the view overrides shown here.
     */
    DoMatchPresenter doMatchPresenter;
    InShipPersonAdapter inShipPersonAdapter;
    /**
     * Kept from ButterKnife.bind so that onDestroy can release the bindings. It stays null until
     * onCreate has run, which is why onDestroy checks it.
     */
    Unbinder unbinder = null;
    @BindView(R.id.ll_b)
    LinearLayout llB;
    @BindView(R.id.choice_ship_ton)
    TextView choiceShipTon;
    @BindView(R.id.choice_ton_vaule)
    TextView choiceTonVaule;
    @BindView(R.id.choice_ship_power)
    TextView choiceShipPower;
    @BindView(R.id.choice_power_vaule)
    TextView choicePowerVaule;
    @BindView(R.id.rec_difference_count)
    EasyRecyclerView recDifferenceCount;
    /**
     * Holds the InShipCheckView rows, one for each entry of Constants.onlineCrewBeanList.
     * UpdateCheckView, InsertCrew and RefreshOnlineCrew clear it and rebuild it. OnlineCrew,
     * called from onCreate, only appends rows.
     */
    @BindView(R.id.linear_in_ship_crew)
    LinearLayout linearInShipCrew;
    /**
     * Its visibility is the toggle state of the standard-versus-actual table. GONE counts as
     * hidden, and any other value counts as shown, so the next toggle hides it.
     */
    @BindView(R.id.linear_comparison_table)
    LinearLayout linearComparisonTable;

    //动态权限
    private static final int RC_APP_PERMISSIN = 10001;
    /**
     * Camera and storage-read permissions, checked with EasyPermissions before any face screen or
     * the face-login dialog opens. When they are missing, the click only requests them with
     * RC_APP_PERMISSIN and the rationale text, and no face screen is opened by that tap.
     */
    final String[] permissoins = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The rationale text EasyPermissions shows when it asks the user again for the permissions
     * above.
     */
    final String rationale = "需要进行授权，否则程序无法正常工作";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_detaily);
        context = this;
        // Binding must happen before any use of the annotated views, including linearPerson just
        // below and the recycler set up by InshipPerson.
        unbinder = ButterKnife.bind(this);
        linearPerson.setVisibility(View.VISIBLE);
        tvBasetitleTitle.setText("自助核查");
        // Registering lets the @Subscribe method Receiveds get face-check replies and new-crew
        // messages. onDestroy unregisters; otherwise the bus would keep delivering to the finished
        // activity.
        BusProvider.getInstance().register(this);
        doMatchPresenter = new DoMatchPresenter(this);
        InshipPerson();

        typeList = Arrays.asList("普通货船类", "干货船", "散货船", "杂货船", "散装水泥运输船");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = null;
            String name = null;
            String checkUrl = null;
            String checkReCard = null;
            int checkState = 0;
            if (bundle.getString("id") != null) {
                id = bundle.getString("id");
            }
            if (bundle.getString("name") != null) {
                name = bundle.getString("name");
            }
            if (bundle.getString("checkUrl") != null) {
                checkUrl = bundle.getString("checkUrl");

            }
            if (bundle.getString("checkReCard") != null) {

                checkReCard = bundle.getString("checkReCard");
            }
            checkState = bundle.getInt("checkState");
        }
        ShipInfoBean shipInfoBean = Constants.shipInfoBean;
        // Ship data comes from the static Constants.shipInfoBean, and null getters show as empty
        // text. When it is null, no fields are filled and none of the three requests is sent, so
        // the crew list, standard roles and check id keep whatever values they already hold.
        if (Constants.shipInfoBean!=null){
            choiceNameVaule.setText(Constants.shipInfoBean.getShipName()==null?"":Constants.shipInfoBean.getShipName());
            choiceMmsiVaule.setText(Constants.shipInfoBean.getMmsi()==null?"":Constants.shipInfoBean.getMmsi());
            choiceTypeVaule.setText(Constants.shipInfoBean.getShipType()==null?"":Constants.shipInfoBean.getShipType());
            choiceHnVaule.setText(Constants.shipInfoBean.getShipLevel()==null?"":Constants.shipInfoBean.getShipLevel());
            //当前在船人员核查情况
            OnlineCrew(Constants.shipInfoBean.getMmsi());
            //请求本船 标配
            queryStandRoles(Constants.shipInfoBean.getShipId());
            //请求核查id
            if (Constants.checkState == null) {
                // queryID runs only while no check id is held. The requests are asynchronous, so
                // OnlineCrew above has already been sent with whatever Constants.CheckType held
                // before. The three replies can arrive in any order.
                queryID(Constants.shipInfoBean.getMmsi());
            }
        }
        Log.i("checkstate",Constants.checkState+"状态");
    }

    /**
     * Gives the recycler a vertical LinearLayoutManager and an InShipPersonAdapter. Tapping an
     * item opens FaceLoginFragment with argument office set to "2" when both permissions are held;
     * otherwise the tap only requests them.
     */
    public void InshipPerson() {
        recInshipPerson.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recInshipPerson.setLayoutManager(linearlayoutManager);
        inShipPersonAdapter = new InShipPersonAdapter(this);
        recInshipPerson.setAdapter(inShipPersonAdapter);

        inShipPersonAdapter.setOnMyClickListener(new InShipPersonAdapter.OnMyItemClickListener() {
            @Override
            public void onChooseChangeListener(InShipPersonBean bean) {
                //人证核验
                if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this, permissoins)) {
                    FaceLoginFragment f1 = new FaceLoginFragment();
                    Bundle arg1 = new Bundle();
                    arg1.putString("office", "2");
                    f1.setArguments(arg1);
                    f1.show(getFragmentManager(), "face");
                } else {
                    EasyPermissions.requestPermissions(
                            SelfCheckDetailActivity.this,
                            rationale,
                            RC_APP_PERMISSIN,
                            permissoins);
                }
            }
        });
    }

    /**
     * 加载框  显示
     */
    public void showLoading() {
        // emptyDetail serves as the loading indicator. The null check matters because
        // RefreshOnlineCrew callbacks can run after onDestroy, when ButterKnife's unbind has
        // already nulled the field.
        if (emptyDetail != null) {
            emptyDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载框 消失
     */
    public void hideLoading() {
        // RefreshOnlineCrew calls this from its success finally block and from onError, so the
        // indicator is removed whichever way the reply ends.
        if (emptyDetail != null) {
            emptyDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the bindings here pairs with bind in onCreate. Unregistering from the bus
        // pairs with the register call made there.
        if (unbinder != null) {
            unbinder.unbind();
        }
        BusProvider.getInstance().unregister(this);
    }


    /**
     * 更新人脸核查结果
     */
    public void UpdateCheckView(String imageUrl, String cardNo,int checkState) {
        // Marks each crew entry whose card number equals cardNo as verified (result "1") and
        // stores the face image URL, with "1" substituted when it is null. It then rebuilds every
        // row from Constants.onlineCrewBeanList. For example, with list [A, B] and B's card
        // number, only B changes, but both rows are redrawn. An empty list leaves the container
        // untouched.
        if (Constants.onlineCrewBeanList.size() > 0) {
            linearInShipCrew.removeAllViews();
            for (int j = 0; j < Constants.onlineCrewBeanList.size(); j++) {
                // Each entry with a matching card is updated, so duplicate card numbers are all
                // marked verified. Entries with other cards keep their result.
                if (Constants.onlineCrewBeanList.get(j).getCrewCradNo().equals(cardNo)) {
                    Constants.onlineCrewBeanList.get(j).setImageUrl(imageUrl==null?"1":imageUrl);
                    Constants.onlineCrewBeanList.get(j).setResult("1");
                }
            }

            for (int i = 0; i < Constants.onlineCrewBeanList.size(); i++) {
                final OnlineCrewBean onlineCrewBean = Constants.onlineCrewBeanList.get(i);
                Log.i("imageUrl", onlineCrewBean.getImageUrl() + "图片路径");
                final InShipPersonBean inShipPersonBean = new InShipPersonBean();
                // A null image URL is shown as "1", the same substitute UpdateCheckView stores.
                inShipPersonBean.setImgUrl(onlineCrewBean.getImageUrl() == null ? "1" : onlineCrewBean.getImageUrl());
                inShipPersonBean.setLevel(onlineCrewBean.getCertLevel() == null ? "" : onlineCrewBean.getCertLevel());
                //界面上实时人员标配此处放的是职务名称
                inShipPersonBean.setDuty(onlineCrewBean.getShipDuty() == null ? "" : onlineCrewBean.getShipDuty());
                inShipPersonBean.setName(onlineCrewBean.getCrewName() == null ? "" : onlineCrewBean.getCrewName());
                inShipPersonBean.setCardId(onlineCrewBean.getCrewCradNo() == null ? "" : onlineCrewBean.getCrewCradNo());
                inShipPersonBean.setMmsi(onlineCrewBean.getMmsi() == null ? "" : onlineCrewBean.getMmsi());
                // A null result shows as state "0". The value "1" is what submit counts as a
                // verified crew member.
                inShipPersonBean.setState(onlineCrewBean.getResult() == null ? "0" : onlineCrewBean.getResult());
                final InShipCheckView inShipCheckView = new InShipCheckView(SelfCheckDetailActivity.this, inShipPersonBean);
                // The tag has the form card/mmsi/name, and the click handler reads it back with
                // split("/"). A null card becomes "0". The middle group evaluates to getMmsi()
                // because + binds before ==, and a concatenated string is never null. For example,
                // card C1, mmsi 4120 and name N give "C1/4120/N".
                inShipCheckView.setTag((onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo()) + "/" + (onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi()) + "/" + onlineCrewBean.getCrewName());
                Log.i("detail", onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo());
                Log.i("detail", onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi());
                // Each row's face button asks for front or rear recognition. Both choices open the
                // matching detection activity with card, mmsi and name taken from the tag, plus
                // the check id when one is known.
                inShipCheckView.setCheckFace(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = String.valueOf(inShipCheckView.getTag());
                        Log.i("detail", id);
                        // The launch handlers index content[0] to content[2], so the tag must
                        // split into at least three parts. split drops a trailing empty part, and
                        // a "/" inside a card or name shifts the fields.
                        final String[] content = id.split("/");
                        String name = content[0];
                        String mmis = content[0];
                        new SweetAlertDialog(SelfCheckDetailActivity.this.context, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("选择识别方式")
                                .setConfirmText("前置识别")
                                .setCancelText("后置识别")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                            //已经打开权限
                                            Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpBeforeActivity.class);
                                            //标签格式：证件号/mmsi/姓名
                                            intent.putExtra("checkCrad", content[0]);
                                            intent.putExtra("checkMssi", content[1]);
                                            intent.putExtra("checkName", content[2]);
                                            if (Constants.checkState != null) {
                                                // checkId carries Constants.checkState, the record
                                                // id set by queryID. It is left out while that
                                                // request has not answered or found no record.
                                                intent.putExtra("checkId", Constants.checkState);
                                            }
                                            startActivity(intent);
                                        } else {
                                            //没有打开相关权限、申请权限
                                            EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                        }
                                        // The dialog closes whether the detection screen was
                                        // started or permissions were only requested.
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                            //已经打开权限
                                            Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpActivity.class);
                                            //标签格式：证件号/mmsi/姓名
                                            intent.putExtra("checkCrad", content[0]);
                                            intent.putExtra("checkMssi", content[1]);
                                            intent.putExtra("checkName", content[2]);
                                            if (Constants.checkState != null) {
                                                intent.putExtra("checkId", Constants.checkState);
                                            }
                                            startActivity(intent);
                                        } else {
                                            //没有打开相关权限、申请权限
                                            EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                        }
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
                linearInShipCrew.addView(inShipCheckView);
            }
        }
    }

    /**
     * Dispatches clicks by view id for the back button, refresh, add crew, the comparison toggle
     * and submit. Ids not listed fall through and do nothing.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back://退出
                finish();
                break;
            case R.id.tv_refresh://刷新当前人员核查情况
                if (Constants.shipInfoBean != null) {
                    // RefreshOnlineCrew replaces the shared crew list with the server's copy.
                    // Verified marks set locally by UpdateCheckView survive only if the server
                    // returns them.
                    RefreshOnlineCrew(Constants.shipInfoBean.getMmsi());
                } else {
                    showTips("船舶信息丢失!");
                }
                break;
            case R.id.tv_post_add://新增人员
                if (Constants.shipInfoBean != null) {
                    // Adding crew offers the same front and rear choice as the row buttons. It
                    // passes insert "1" and the ship's mmsi, id and name (null becomes "") instead
                    // of a crew tag. Without ship info the click does nothing.
                    new SweetAlertDialog(SelfCheckDetailActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("选择识别方式")
                            .setConfirmText("前置识别")
                            .setCancelText("后置识别")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this, permissoins)) {
                                        //已经打开权限
                                        Intent intent = new Intent(SelfCheckDetailActivity.this, FaceDetectExpBeforeActivity.class);
                                        intent.putExtra("insert", "1");
                                        intent.putExtra("addMssi", Constants.shipInfoBean.getMmsi() == null ? "" : Constants.shipInfoBean.getMmsi());
                                        intent.putExtra("addShipId", Constants.shipInfoBean.getShipId() == null ? "" : Constants.shipInfoBean.getShipId());
                                        intent.putExtra("addShipName", Constants.shipInfoBean.getShipName() == null ? "" : Constants.shipInfoBean.getShipName());
                                        startActivity(intent);
                                    } else {
                                        //没有打开相关权限、申请权限
                                        EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale,
                                                RC_APP_PERMISSIN, permissoins);
                                    }
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this, permissoins)) {
                                        //已经打开权限
                                        Intent intent = new Intent(SelfCheckDetailActivity.this, FaceDetectExpActivity.class);
                                        intent.putExtra("insert", "1");
                                        intent.putExtra("addMssi", Constants.shipInfoBean.getMmsi() == null ? "" : Constants.shipInfoBean.getMmsi());
                                        intent.putExtra("addShipId", Constants.shipInfoBean.getShipId() == null ? "" : Constants.shipInfoBean.getShipId());
                                        intent.putExtra("addShipName", Constants.shipInfoBean.getShipName() == null ? "" : Constants.shipInfoBean.getShipName());
                                        startActivity(intent);
                                    } else {
                                        //没有打开相关权限、申请权限
                                        EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale,
                                                RC_APP_PERMISSIN, permissoins);
                                    }
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.linear_person:
            case R.id.rb_compares://标配/实配比较
                // Revealing the table sends a fresh RealityCrew request that later refills
                // linearRoleCompare. Hiding it empties those rows, so stale counts are not shown
                // when it opens again.
                if (linearComparisonTable.getVisibility() == View.GONE) {
                    linearComparisonTable.setVisibility(View.VISIBLE);
                    if (Constants.shipInfoBean != null) {
                        RealityCrew(Constants.shipInfoBean.getMmsi());
                    } else {
                        showTips("船舶信息不能为空!");
                    }
                } else {
                    linearComparisonTable.setVisibility(View.GONE);
                    linearRoleCompare.removeAllViews();
                }
                break;
            case R.id.btn_detail_submit://提交
                // Submit first classifies the ship: type stays true only when the displayed type
                // text is non-empty and appears in typeList.
                String choicetypeVaule = choiceTypeVaule.getText().toString();//获取选择的类型
                boolean type = true;
                //判断船舶类型是否是typeList 不是返回false
                if (choicetypeVaule.equals("") || !typeList.contains(choicetypeVaule)) {
                    type = false;
                }
                //已核验在船人员按职务统计人数
                HashMap<String, Integer> hashMap = new HashMap<>();

                // Counts verified crew (result "1") per duty code. For example, two verified with
                // duty "11" and one unverified with "11" give {"11":2}. A null duty code becomes a
                // null key, which HashMap accepts.
                for (int i = 0; i < Constants.onlineCrewBeanList.size(); i++) {
                    String key = Constants.onlineCrewBeanList.get(i).getShipDutyCode();
                    String result = Constants.onlineCrewBeanList.get(i).getResult();
                    if (result != null && result.equals("1")) {
                        if (hashMap.containsKey(key)) {
                            int total = hashMap.get(key) + 1;
                            hashMap.put(key, total);
                        } else {
                            hashMap.put(key, 1);
                        }
                    }
                }
                //验证人员是否符合标准
                boolean flag = true;
                // flag starts true and is cleared by the first standard duty found short; duties
                // whose standard is 0 are skipped. With no verified crew it is false. With
                // verified crew but an empty standCountMap, because the standard has not loaded or
                // has no entries, it stays true.
                if (hashMap.size() > 0) {
                    if (standCountMap.size() > 0) {
                        for (String key : standCountMap.keySet()) {
                            if (standCountMap.get(key) > 0) {
                                int stand = standCountMap.get(key);
                                // Listed ship types skip "--" and judge only duties that have
                                // verified crew. For example, standard {"11":1,"21":2} with
                                // verified {"11":1} passes, because the missing "21" reads as
                                // "null" and is not judged. Verified {"21":1} fails, since 1 < 2.
                                if (type == true) {//typeList 中的船型
                                    //排除--，未上报的职务不判为不满足
                                    if (!key.equals("--")) {
                                        String s = String.valueOf(hashMap.get(key));
                                        if (!"".equals(s) && !"null".equals(s) && Integer.valueOf(s) < stand) {
                                            flag = false;
                                            break;
                                        }
                                    }
                                } else {//其他船型
                                    // Other ship types require every standard duty. A duty with no
                                    // verified crew reads as "null" and fails. For "--", the
                                    // verified counts of "100", "S2" and "--" are summed, matching
                                    // how RealityCrew folds those codes. For example,
                                    // {"100":1,"S2":1} against standard "--":2 gives 2 and passes.
                                    String s;
                                    if (key.equals("--")) {
                                        //100、S2 与 -- 合并计算
                                        int sum = 0;
                                        if (hashMap.get("100") != null) {
                                            sum += hashMap.get("100");
                                        }
                                        if (hashMap.get("S2") != null) {
                                            sum += hashMap.get("S2");
                                        }
                                        if (hashMap.get("--") != null) {
                                            sum += hashMap.get("--");
                                        }
                                        s = String.valueOf(sum);
                                    } else {
                                        s = String.valueOf(hashMap.get(key));
                                    }
                                    if ("null".equals(s) || !StringUtil.isNotEmpty(s, true) || Integer.valueOf(s) < stand) {
                                        flag = false;
                                        break;
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                    }
                } else {
                    // 界面上无在船人员
                    flag = false;
                }
                // Both outcomes ask for confirmation and send the same crew payload. Only the pass
                // argument differs: 1 when the standard is met, 0 when the user submits anyway.
                if (flag == true) {
                    new SweetAlertDialog(SelfCheckDetailActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认提交")
                            .setConfirmText("确认")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    if (Constants.shipInfoBean != null) {
                                        String mmsi = (Constants.shipInfoBean.getMmsi() == null ? "" : Constants.shipInfoBean.getMmsi());
                                        String id = (Constants.shipInfoBean.getShipId() == null ? "" : Constants.shipInfoBean.getShipId());
                                        String shipName = (Constants.shipInfoBean.getShipName() == null ? "" : Constants.shipInfoBean.getShipName());
                                        String upCrewsJson = "";
                                        // The payload lists every crew entry, verified or not,
                                        // with its result as state, serialised by fastjson into
                                        // upCrewsJson.
                                        List<CheckBean> checkBeans = new ArrayList<>();
                                        for (int i = 0; i < Constants.onlineCrewBeanList.size(); i++) {
                                            CheckBean checkBean = new CheckBean();
                                            checkBean.setCardNo(Constants.onlineCrewBeanList.get(i).getCrewCradNo());
                                            checkBean.setState(Constants.onlineCrewBeanList.get(i).getResult());
                                            checkBean.setDutyCode(Constants.onlineCrewBeanList.get(i).getShipDutyCode());
                                            checkBean.setRealName(Constants.onlineCrewBeanList.get(i).getCrewName());
                                            checkBeans.add(checkBean);
                                        }
                                        upCrewsJson = JSON.toJSONString(checkBeans);
                                        doCheckSubmit(mmsi, id, shipName, upCrewsJson, 1);
                                    } else {
                                        showTips("船舶信息丢失!");
                                    }
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                } else if (flag == false) {
                    //不满足标配信息，确认是否仍提交
                    new SweetAlertDialog(SelfCheckDetailActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("提交不满足标配信息，是否提交？")
                            .setConfirmText("确认")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    if (Constants.shipInfoBean != null) {
                                        String mmsi = (Constants.shipInfoBean.getMmsi() == null ? "" : Constants.shipInfoBean.getMmsi());
                                        String id = (Constants.shipInfoBean.getShipId() == null ? "" : Constants.shipInfoBean.getShipId());
                                        String shipName = (Constants.shipInfoBean.getShipName() == null ? "" : Constants.shipInfoBean.getShipName());
                                        String upCrewsJson = "";
                                        List<CheckBean> checkBeans = new ArrayList<>();
                                        for (int i = 0; i < Constants.onlineCrewBeanList.size(); i++) {
                                            CheckBean checkBean = new CheckBean();
                                            checkBean.setCardNo(Constants.onlineCrewBeanList.get(i).getCrewCradNo());
                                            checkBean.setState(Constants.onlineCrewBeanList.get(i).getResult());
                                            checkBean.setDutyCode(Constants.onlineCrewBeanList.get(i).getShipDutyCode());
                                            checkBean.setRealName(Constants.onlineCrewBeanList.get(i).getCrewName());
                                            checkBeans.add(checkBean);
                                        }
                                        upCrewsJson = JSON.toJSONString(checkBeans);
                                        doCheckSubmit(mmsi, id, shipName, upCrewsJson, 0);
                                    } else {
                                        showTips("船舶信息丢失!");
                                    }
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * 实时人员标配 -核查
     *
     * @param doMmsi
     */
    public void OnlineCrew(String doMmsi) {
        // Fetches the crew recorded on board for this MMSI, adding checkType when queryID has
        // already set one. The parsed list becomes the shared Constants.onlineCrewBeanList, which
        // the row builders, the submit count and the payload all read.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("mmsi", doMmsi);
        if (Constants.CheckType != null) {
            params.put("checkType", Constants.CheckType);
        }
        System.out.println("开始=" + new Date().toString());

        // The request is tagged with this activity; OkGo uses that tag to group requests so they
        // can be cancelled together.
        OkGo.<String>get(URLUtil.OnlineCrew)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String s = response.body();
                            if (s != null && !"".equals(s)) {
                                JSONObject o = new JSONObject(s);
                                String code = o.optString("code");
                                // Returning on code "1001" still runs the finally block below, so
                                // rows are drawn from whatever list is already held.
                                if ("1001".equals(code)) {
                                    return;
                                }
                                if ("1".equals(code)) {
                                    if (o.has("data")) {
                                        //清空本船人员list
                                        if (Constants.onlineCrewBeanList != null && Constants.onlineCrewBeanList.size() > 0) {
                                            Constants.onlineCrewBeanList.clear();
                                        }
                                        JSONArray jsonArray = o.getJSONArray("data");
                                        if (jsonArray != null) {
                                            Type type = new TypeToken<ArrayList<OnlineCrewBean>>() {
                                            }.getType();
                                            ArrayList<OnlineCrewBean> onlineCrewBeans = null;
                                            try {
                                                onlineCrewBeans = new Gson().fromJson(jsonArray.toString(), type);
                                                Constants.onlineCrewBeanList = onlineCrewBeans;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Rows are appended without first clearing linearInShipCrew, unlike
                            // RefreshOnlineCrew. An empty list draws nothing.
                            if (Constants.onlineCrewBeanList.size() > 0) {
                                //解析出错时仍显示已有人员
                                for (int i = 0; i < Constants.onlineCrewBeanList.size(); i++) {
                                    OnlineCrewBean onlineCrewBean = Constants.onlineCrewBeanList.get(i);
                                    InShipPersonBean inShipPersonBean = new InShipPersonBean();
                                    inShipPersonBean.setImgUrl(onlineCrewBean.getImageUrl() == null ? "1" : onlineCrewBean.getImageUrl());
                                    inShipPersonBean.setLevel(onlineCrewBean.getCertLevel() == null ? "" : onlineCrewBean.getCertLevel());
                                    //界面上实时人员标配此处放的是职务名称
                                    inShipPersonBean.setDuty(onlineCrewBean.getShipDuty() == null ? "" : onlineCrewBean.getShipDuty());
                                    inShipPersonBean.setName(onlineCrewBean.getCrewName() == null ? "" : onlineCrewBean.getCrewName());
                                    inShipPersonBean.setCardId(onlineCrewBean.getCrewCradNo() == null ? "" : onlineCrewBean.getCrewCradNo());
                                    inShipPersonBean.setMmsi(onlineCrewBean.getMmsi() == null ? "" : onlineCrewBean.getMmsi());
                                    inShipPersonBean.setState(onlineCrewBean.getResult() == null ? "0" : onlineCrewBean.getResult());
                                    final InShipCheckView inShipCheckView = new InShipCheckView(SelfCheckDetailActivity.this, inShipPersonBean);
                                    inShipCheckView.setTag((onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo()) + "/" + (onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi()) + "/" + onlineCrewBean.getCrewName());
                                    Log.i("detail", onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo());
                                    Log.i("detail", onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi());
                                    // Uses the same tag parsing and front/rear launch as the rows
                                    // built in UpdateCheckView.
                                    inShipCheckView.setCheckFace(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String id = String.valueOf(inShipCheckView.getTag());
                                            Log.i("detail", id);
                                            final String[] content = id.split("/");

                                            new SweetAlertDialog(SelfCheckDetailActivity.this.context, SweetAlertDialog.NORMAL_TYPE)
                                                    .setTitleText("选择识别方式")
                                                    .setConfirmText("前置识别")
                                                    .setCancelText("后置识别")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                                                //已经打开权限
                                                                Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpBeforeActivity.class);
                                                                //标签格式：证件号/mmsi/姓名
                                                                intent.putExtra("checkCrad", content[0]);
                                                                intent.putExtra("checkMssi", content[1]);
                                                                intent.putExtra("checkName", content[2]);
                                                                if (Constants.checkState != null) {
                                                                    intent.putExtra("checkId", Constants.checkState);
                                                                }
                                                                startActivity(intent);
                                                            } else {
                                                                //没有打开相关权限、申请权限
                                                                EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                                            }
                                                            sweetAlertDialog.dismiss();
                                                        }
                                                    })
                                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                                                //已经打开权限
                                                                Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpActivity.class);
                                                                //标签格式：证件号/mmsi/姓名
                                                                intent.putExtra("checkCrad", content[0]);
                                                                intent.putExtra("checkMssi", content[1]);
                                                                intent.putExtra("checkName", content[2]);
                                                                if (Constants.checkState != null) {
                                                                    intent.putExtra("checkId", Constants.checkState);
                                                                }
                                                                startActivity(intent);
                                                            } else {
                                                                //没有打开相关权限、申请权限
                                                                EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                                            }
                                                            sweetAlertDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    });
                                    linearInShipCrew.addView(inShipCheckView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure only reaches the base callback. No tip is shown and
                        // the crew rows stay as they were.
                        super.onError(response);
                    }
                });
    }

    /**
     * 界面上新增人员
     *
     * @param bean OnlineCrewBeans bean
     */
    @Override
    public void InsertCrew(final OnlineCrewBean bean) {
        // Appends the new crew member to the shared list before redrawing, so the next submit and
        // payload include it. Its state is whatever result the bean carries, with null shown as
        // "0". A null bean is ignored.
        if (bean != null) {
            //先本地维护
            Constants.onlineCrewBeanList.add(bean);
            // After the add the size is at least one, so this block always clears and rebuilds
            // every row.
            if (Constants.onlineCrewBeanList.size() > 0) {
                linearInShipCrew.removeAllViews();
                for (int i = 0; i < Constants.onlineCrewBeanList.size(); i++) {
                    final OnlineCrewBean onlineCrewBean = Constants.onlineCrewBeanList.get(i);
                    final InShipPersonBean inShipPersonBean = new InShipPersonBean();
                    inShipPersonBean.setImgUrl(onlineCrewBean.getImageUrl() == null ? "1" : onlineCrewBean.getImageUrl());
                    inShipPersonBean.setLevel(onlineCrewBean.getCertLevel() == null ? "" : onlineCrewBean.getCertLevel());
                    //界面上实时人员标配此处放的是职务名称
                    inShipPersonBean.setDuty(onlineCrewBean.getShipDuty() == null ? "" : onlineCrewBean.getShipDuty());
                    inShipPersonBean.setName(onlineCrewBean.getCrewName() == null ? "" : onlineCrewBean.getCrewName());
                    inShipPersonBean.setCardId(onlineCrewBean.getCrewCradNo() == null ? "" : onlineCrewBean.getCrewCradNo());
                    inShipPersonBean.setMmsi(onlineCrewBean.getMmsi() == null ? "" : onlineCrewBean.getMmsi());
                    inShipPersonBean.setState(onlineCrewBean.getResult() == null ? "0" : onlineCrewBean.getResult());
                    final InShipCheckView inShipCheckView = new InShipCheckView(SelfCheckDetailActivity.this, inShipPersonBean);
                    inShipCheckView.setTag((onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo()) + "/" + (onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi()) + "/" + onlineCrewBean.getCrewName());
                    Log.i("detail", onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo());
                    Log.i("detail", onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi());
                    inShipCheckView.setCheckFace(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = String.valueOf(inShipCheckView.getTag());
                            Log.i("detail", id);
                            final String[] content = id.split("/");

                            new SweetAlertDialog(SelfCheckDetailActivity.this.context, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("选择识别方式")
                                    .setConfirmText("前置识别")
                                    .setCancelText("后置识别")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                                //已经打开权限
                                                Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpBeforeActivity.class);
                                                //标签格式：证件号/mmsi/姓名
                                                intent.putExtra("checkCrad", content[0]);
                                                intent.putExtra("checkMssi", content[1]);
                                                intent.putExtra("checkName", content[2]);
                                                if (Constants.checkState != null) {
                                                    intent.putExtra("checkId", Constants.checkState);
                                                }
                                                startActivity(intent);
                                            } else {
                                                //没有打开相关权限、申请权限
                                                EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                            }
                                            sweetAlertDialog.dismiss();
                                        }
                                    })
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                                //已经打开权限
                                                Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpActivity.class);
                                                //标签格式：证件号/mmsi/姓名
                                                intent.putExtra("checkCrad", content[0]);
                                                intent.putExtra("checkMssi", content[1]);
                                                intent.putExtra("checkName", content[2]);
                                                if (Constants.checkState != null) {
                                                    intent.putExtra("checkId", Constants.checkState);
                                                }
                                                startActivity(intent);
                                            } else {
                                                //没有打开相关权限、申请权限
                                                EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                            }
                                            sweetAlertDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });
                    linearInShipCrew.addView(inShipCheckView);
                }
            }
        }
    }

    /**
     * 实时人员标配 -刷新
     */
    public void RefreshOnlineCrew(String doMmsi) {
        // Works like OnlineCrew but calls the refresh endpoint without checkType. It shows the
        // loading view and clears linearInShipCrew before redrawing.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        params.put("mmsi", doMmsi);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.RefreshCrewList)
                .params(params)
                .headers(headers)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String s = response.body();
                            if (s != null && !"".equals(s)) {
                                JSONObject o = new JSONObject(s);
                                String code = o.optString("code");
                                // Returning on code "1001" still passes through finally, which
                                // hides the loading view and redraws the current list.
                                if ("1001".equals(code)) {
                                    return;
                                }
                                if ("1".equals(code)) {
                                    if (o.has("data")) {
                                        JSONArray jsonArray = o.getJSONArray("data");
                                        if (jsonArray != null) {
                                            Type type = new TypeToken<ArrayList<OnlineCrewBean>>() {
                                            }.getType();
                                            ArrayList<OnlineCrewBean> onlineCrewBeans = null;
                                            try {
                                                // Clearing happens inside the try, before parsing.
                                                // If Gson throws, the list is left empty.
                                                if (Constants.onlineCrewBeanList.size() > 0) {
                                                    Constants.onlineCrewBeanList.clear();
                                                }
                                                onlineCrewBeans = new Gson().fromJson(jsonArray.toString(), type);
                                                Constants.onlineCrewBeanList = onlineCrewBeans;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                            // Only a non-empty list clears and redraws the container. With an
                            // empty list, the rows already on screen stay in place.
                            if (Constants.onlineCrewBeanList.size() > 0) {
                                linearInShipCrew.removeAllViews();
                                //解析出错时仍显示已有人员
                                for (int i = 0; i < Constants.onlineCrewBeanList.size(); i++) {
                                    OnlineCrewBean onlineCrewBean = Constants.onlineCrewBeanList.get(i);
                                    InShipPersonBean inShipPersonBean = new InShipPersonBean();
                                    inShipPersonBean.setImgUrl(onlineCrewBean.getImageUrl() == null ? "1" : onlineCrewBean.getImageUrl());
                                    inShipPersonBean.setLevel(onlineCrewBean.getCertLevel() == null ? "" : onlineCrewBean.getCertLevel());
                                    //界面上实时人员标配此处放的是职务名称
                                    inShipPersonBean.setDuty(onlineCrewBean.getShipDuty() == null ? "" : onlineCrewBean.getShipDuty());
                                    inShipPersonBean.setName(onlineCrewBean.getCrewName() == null ? "" : onlineCrewBean.getCrewName());
                                    inShipPersonBean.setCardId(onlineCrewBean.getCrewCradNo() == null ? "" : onlineCrewBean.getCrewCradNo());
                                    inShipPersonBean.setMmsi(onlineCrewBean.getMmsi() == null ? "" : onlineCrewBean.getMmsi());
                                    inShipPersonBean.setState(onlineCrewBean.getResult() == null ? "0" : onlineCrewBean.getResult());
                                    final InShipCheckView inShipCheckView = new InShipCheckView(SelfCheckDetailActivity.this, inShipPersonBean);
                                    inShipCheckView.setTag((onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo()) + "/" + (onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi()) + "/" + onlineCrewBean.getCrewName());
                                    Log.i("detail", onlineCrewBean.getCrewCradNo() == null ? "0" : onlineCrewBean.getCrewCradNo());
                                    Log.i("detail", onlineCrewBean.getCrewCradNo() + "/" + onlineCrewBean.getMmsi() == null ? "0" : onlineCrewBean.getMmsi());
                                    inShipCheckView.setCheckFace(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String id = String.valueOf(inShipCheckView.getTag());
                                            Log.i("detail", id);
                                            final String[] content = id.split("/");

                                            new SweetAlertDialog(SelfCheckDetailActivity.this.context, SweetAlertDialog.NORMAL_TYPE)
                                                    .setTitleText("选择识别方式")
                                                    .setConfirmText("前置识别")
                                                    .setCancelText("后置识别")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                                                //已经打开权限
                                                                Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpBeforeActivity.class);
                                                                //标签格式：证件号/mmsi/姓名
                                                                intent.putExtra("checkCrad", content[0]);
                                                                intent.putExtra("checkMssi", content[1]);
                                                                intent.putExtra("checkName", content[2]);
                                                                if (Constants.checkState != null) {
                                                                    intent.putExtra("checkId", Constants.checkState);
                                                                }
                                                                startActivity(intent);
                                                            } else {
                                                                //没有打开相关权限、申请权限
                                                                EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                                            }
                                                            sweetAlertDialog.dismiss();
                                                        }
                                                    })
                                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            if (EasyPermissions.hasPermissions(SelfCheckDetailActivity.this.context, permissoins)) {
                                                                //已经打开权限
                                                                Intent intent = new Intent(SelfCheckDetailActivity.this.context, FaceDetectExpActivity.class);
                                                                //标签格式：证件号/mmsi/姓名
                                                                intent.putExtra("checkCrad", content[0]);
                                                                intent.putExtra("checkMssi", content[1]);
                                                                intent.putExtra("checkName", content[2]);
                                                                if (Constants.checkState != null) {
                                                                    intent.putExtra("checkId", Constants.checkState);
                                                                }
                                                                startActivity(intent);
                                                            } else {
                                                                //没有打开相关权限、申请权限
                                                                EasyPermissions.requestPermissions(SelfCheckDetailActivity.this, rationale, RC_APP_PERMISSIN, permissoins);
                                                            }
                                                            sweetAlertDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    });
                                    linearInShipCrew.addView(inShipCheckView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // hideLoading here and in the finally block above cover both ways a reply
                        // can end.
                        hideLoading();
                    }
                });
    }

    /**
     * 标配总人数
     *
     * @return
     */
    public int getStandCount() {
        // Sums the required counts in standCountMap. For example, {"--":2,"11":1,"21":1} gives 4.
        // It returns 0 while the standard roles have not loaded, and doCheckSubmit calls it twice.
        int size = standCountMap.size();
        int count = 0;
        if (size > 0) {
            for (String key : standCountMap.keySet()) {
                int aDouble = standCountMap.get(key);
                count += aDouble;
            }
        }
        return count;
    }

    /**
     * Posts the check result: the ship's identity, its location (0.0 when unknown), the record id
     * from queryID, the crew payload, the raw standard list, the pass flag, the checker from
     * Constants.facelogin and the standard total. Success is judged only by the reply's data field
     * equalling 1.
     */
    public void doCheckSubmit(String mMmsi, String mShipId,
                              String mShipName, String mupCrewsJson,
                              final int doPass) {

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("mmsi", mMmsi);
        params.put("shipId", mShipId);
        params.put("shipName", mShipName);
        //登录位置
        params.put("lon", Constants.SHIP_LON == null ? 0.0 : Constants.SHIP_LON);
        // 0.0 stands in when no ship position is held, so the lat and lon fields are always sent.
        params.put("lat", Constants.SHIP_LAT == null ? 0.0 : Constants.SHIP_LAT);
        //核查ID
        if (Constants.checkState != null) {
            params.put("id", Constants.checkState);
        }
        Log.i("checkstate",Constants.checkState+"上传");
        //核查通过实时人员
        params.put("upCrewsJson", mupCrewsJson);
        //标配人员
        String standJson = JSON.toJSONString(standCrewList);
        // standJson serialises standCrewList as loaded, including roles with CREWNUMBER "0" that
        // standCountMap leaves out.
        params.put("standJson", standJson);
        //是否满足标配
        params.put("pass", doPass);

        //核查人员信息
        if (Constants.facelogin != null) {
            params.put("realName", Constants.facelogin.getName() == null ? "" : Constants.facelogin.getName());
            params.put("cardNo", Constants.facelogin.getPerson_id() == null ? "" : Constants.facelogin.getPerson_id());
        }
        //标配总人数
        if (getStandCount() > 0) {
            // standCount is sent only when positive, so a standard that is unloaded or all zero
            // adds no such field.
            params.put("standCount", getStandCount());
        }

        System.out.println("开始=" + new Date().toString());
        PostRequest<String> callback =
                OkGo.<String>post(URLUtil.SubmitCheck)
                        .headers(headers)
                        .params(params)
                        .tag(this);

        callback.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String infoMsg = "提交失败";
                try {
                    String result = response.body().toString();
                    System.out.println(result);
                    //提交是否成功
                    boolean doSubmitCheck = false;
                    // The object from isJson is used directly. jo.getInt throws when data is not
                    // numeric; that lands in the catch, which shows the generic error toast.
                    JSONObject jo = isJson(result);
                    if (jo.has("data") && jo.getInt("data") == 1) {
                        // The success dialog cannot be cancelled, so the user leaves only through
                        // its button. That button finishes this screen and opens SelfCheckActivity
                        // with self set to "0".
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SelfCheckDetailActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("提示")
                                .setContentText("提交成功")
                                .setConfirmText("知道了!")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        SelfCheckDetailActivity.this.finish();
                                        Intent intent=new Intent(SelfCheckDetailActivity.this,SelfCheckActivity.class);
                                        intent.putExtra("self","0");
                                        startActivity(intent);
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                        doSubmitCheck = true;
                    }
                    // On failure the server's msg replaces the default failure text, unless
                    // checkNull rejects it.
                    if (!doSubmitCheck) {
                        if (jo.has("msg")) {
                            String msg = jo.getString("msg");
                            if (!checkNull(msg)) {
                                infoMsg = msg;
                            }
                        }

                        showTips(infoMsg);
                    }

                } catch (Exception e) {
                    ToastUtil.makeText(SelfCheckDetailActivity.this, "获取数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Every transport error is shown with the same timeout text.
                showTips("请求超时");
            }
        });
    }

    /**
     * 当前实配人员标配
     *
     * @param mmsi
     */
    public void RealityCrew(String mmsi) {
        // Fetches the actual crew counts per duty for this MMSI. It then draws one comparison row
        // per standard duty into linearRoleCompare, using standCountMap from queryStandRoles.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("mmsi", mmsi);
        OkGo.<String>get(URLUtil.RealityCrew)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        ArrayList<RealityCrewBean> realityCrewBeansList = null;
                        try {
                            String result = response.body().toString();
                            Log.i("listCrew", result);
                            // An empty body, a code other than "1" or unparsed data all end with
                            // the no-data tip, and linearRoleCompare is not rebuilt.
                            if (result == null || "".equals(result)) {
                                showTips("没有数据");
                                return;
                            }
                            System.out.println(result);
                            JSONObject jo = isJson(result);
                            if (jo.has("code")) {
                                try {
                                    if ("1".equals(jo.getString("code"))) {
                                        if (jo.has("data")) {
                                            JSONArray jsonArray = jo.getJSONArray("data");
                                            if (jsonArray != null) {
                                                Type type = new TypeToken<ArrayList<RealityCrewBean>>() {
                                                }.getType();
                                                try {
                                                    realityCrewBeansList = new Gson().fromJson(jsonArray.toString(), type);
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // realityCrewBeansList stays null unless the code is "1" and data
                            // parses, so any other reply is reported as no data.
                            if (realityCrewBeansList == null) {
                                showTips("没有数据");
                                return;
                            }
                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                            showTips("没有数据");
                            return;
                        }
                        // An empty list passes the null check above but draws no rows here.
                        if (realityCrewBeansList != null && realityCrewBeansList.size() > 0) {
                            HashMap<String, Integer> seenCountMap = new HashMap<>();
                            for (int i = 0; i < realityCrewBeansList.size(); i++) {
                                RealityCrewBean realityCrewBean = realityCrewBeansList.get(i);
                                String ShipDuty = realityCrewBean.getShipdutycode();
                                Integer ShipDutyNumber = realityCrewBean.getCount();
                                //界面上看到 = "--"
                                if (ShipDuty.equals("100") || ShipDuty.equals("S2")) {
                                    ShipDuty = "--";
                                }
                                // seenCountMap totals counts within this reply. Rows
                                // {"100":1},{"S2":2},{"11":1} give "--" as 3 and "11" as 1. A null
                                // count keeps the earlier total, or stays null if it is first, and
                                // a null later reads as 0.
                                Integer prevNumber = seenCountMap.get(ShipDuty);
                                if (prevNumber != null) {
                                    ShipDutyNumber = ShipDutyNumber == null ? prevNumber : ShipDutyNumber + prevNumber;
                                }
                                seenCountMap.put(ShipDuty, ShipDutyNumber);
                                // Each key is overwritten with the running total, so after the
                                // loop upCountMap holds the full sum for every duty in this reply.
                                upCountMap.put(ShipDuty, ShipDutyNumber);
                            }

                            // Rows come only from standCountMap's keys, so actual duties without a
                            // standard are not shown. If the standard has not arrived yet, the tip
                            // appears instead.
                            if (standCountMap.size() > 0) {
                                Log.i("listCrew", JSON.toJSONString(standCountMap) + "stand数据");
                                Log.i("listCrew", JSON.toJSONString(upCountMap) + "up数据");
                                //标配与实配按职务比较
                                linearRoleCompare.removeAllViews();//清空数据
                                // Row order follows the iteration order of the underlying
                                // Hashtable, which is not the order roles were loaded.
                                Iterator<String> it = standCountMap.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    Integer value = standCountMap.get(key);
                                    Log.i("key-val", key + ":" + value);
                                    int upNumberCount = 0;
                                    if (upCountMap.get(key) == null) {
                                        upNumberCount = 0;
                                    } else {
                                        upNumberCount = upCountMap.get(key);
                                    }
                                    // The arguments are the duty name from MapDict.CREW_ROLE_MAP
                                    // (null for an unknown code), the required count, the actual
                                    // count, 0, and actual minus required. For example, required 4
                                    // and actual 3 give -1.
                                    MatchingStaffComparisonView matchingStaffComparisonView = new MatchingStaffComparisonView(SelfCheckDetailActivity.this, MapDict.CREW_ROLE_MAP.get(key), value, upNumberCount, 0, (upNumberCount - value));
                                    linearRoleCompare.addView(matchingStaffComparisonView);
                                }
                            } else {
                                //标配尚未加载
                                showTips("标配信息丢失");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                    }
                });
    }

    /**
     * 查询本船标配人员列表
     *
     * @param shipMmisid
     */
    public void queryStandRoles(String shipMmisid) {
        // Loads the ship's standard manning into standCrewList; onCreate passes the ship id, which
        // is sent as shipId. The finally block then derives standCountMap and checkCount from
        // whatever list is held.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("shipId", shipMmisid);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.MATCH_getManningListByShipId)
                .headers(headers)
                .params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body().toString();
                            Log.i("list", result);
                            if (result == null || "".equals(result)) {
                                // An empty body returns, but finally still runs over the current
                                // standCrewList. That list starts empty, which gives the
                                // no-standard tip.
                                return;
                            }
                            System.out.println(result);
                            JSONObject jo = isJson(result);
                            if (jo.has("code")) {
                                try {
                                    if ("1".equals(jo.getString("code"))) {
                                        if (jo.has("data")) {
                                            JSONArray jsonArray = jo.getJSONArray("data");
                                            if (jsonArray != null) {
                                                Type type = new TypeToken<ArrayList<MatchRole>>() {
                                                }.getType();
                                                try {
                                                    // A Gson failure keeps the previous standCrewList,
                                                    // so the finally block reuses it.
                                                    standCrewList = new Gson().fromJson(jsonArray.toString(), type);
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        } catch (Exception e) {
                            showTips("获取数据异常");
                            e.printStackTrace();
                        } finally {
                            if (standCrewList != null && standCrewList.size() > 0) {
                                for (int i = 0; i < standCrewList.size(); i++) {
                                    // Roles with CREWNUMBER "0" are skipped, so standCountMap
                                    // holds only required duties. CREWNUMBER must be numeric for
                                    // parseInt. A duplicate POST overwrites the earlier entry in
                                    // both maps, and keys from an earlier call are not removed.
                                    if (!standCrewList.get(i).getCREWNUMBER().equals("0")) {
                                        // checkCount is keyed by the raw POST code, before "000"
                                        // is mapped to "--".
                                        checkCount.put(standCrewList.get(i).getPOST(), standCrewList.get(i));
                                        //计算标配标准，职务 000 记为 --
                                        String key = standCrewList.get(i).getPOST();
                                        // POST "000" is stored as "--". For example, "000" with
                                        // CREWNUMBER "2" becomes "--":2, the key RealityCrew and
                                        // submit also use.
                                        standCountMap.put(key.equals("000") ? "--" : key, Integer.parseInt(standCrewList.get(i).getCREWNUMBER()));
                                    }
                                }
                            } else {
                                showTips("没有查询到标配数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                    }
                });
    }

    /**
     * 查询核查记录的id与核查类型
     *
     * @param mmsi
     */
    public void queryID(String mmsi) {
        // Looks up the open check record for this MMSI. When data is JSON null, which getString
        // reads as "null", the two static fields are left unchanged. Otherwise each is set from
        // the data object, or reset to null when its key is absent.
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        params.put("mmsi", mmsi);
        System.out.println("开始=" + new Date().toString());
        OkGo.<String>get(URLUtil.QueryRportId)
                .headers(headers)
                .params(params).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body().toString();
                            System.out.println(result);
                            JSONObject jo = isJson(result);
                            if (jo.has("data")) {
                                if (!jo.getString("data").equals("null")) {
                                    JSONObject jo1 = jo.getJSONObject("data");
                                    if (jo1.has("checkType")) {
                                        Constants.CheckType = jo1.getString("checkType");
                                    } else {
                                        Constants.CheckType = null;
                                    }
                                    if (jo1.has("id")) {
                                        // checkState holds the record id. The face-check intents
                                        // pass it as checkId, and doCheckSubmit sends it as id.
                                        Constants.checkState = jo1.getString("id");
                                    } else {
                                        Constants.checkState = null;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            ToastUtil.makeText(SelfCheckDetailActivity.this, "获取数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTips("请求超时");
                    }
                });
    }

    Map<String, MatchRole> matchRoleMap = new HashMap<>();
    /**
     * Raw standard roles from queryStandRoles, sent as standJson on submit. A successful parse
     * replaces the list, and a failed one keeps the old list.
     */
    ArrayList<MatchRole> standCrewList = new ArrayList<>();
    /**
     * Maps POST code to role, filled alongside standCountMap only for roles with a non-zero
     * CREWNUMBER.
     */
    HashMap<String, MatchRole> checkCount = new HashMap<>();
    HashMap<String, Integer> realityCount = new HashMap<>();
    //职位与标配数量 //Key：职务 value：要求数量
    Map<String, Integer> standCountMap = Collections.synchronizedMap(new Hashtable<String, Integer>());
    //职位与实配数量 //Key:职务 value:上传数量
    HashMap<String, Integer> upCountMap = new HashMap<>();

    /**
     * 用于接收自助核查人脸返回核查值
     *
     * @param mCommon
     */
    @Subscribe
    public void Receiveds(Common mCommon) {
        //人脸核验结果交给 handler 更新列表
        if (mCommon.getId().equals("mCheck")) {
            // Handles two bus message ids. "mCheck" carries a face-check reply, handed to handler
            // as what = 1. "rInsert" carries a slash-separated string for a new crew member. Other
            // ids are ignored.
            String checkPage = mCommon.getMsg();
            Log.i("mCheck", "返回值" + checkPage);
            Message msg = new Message();
            msg.obj = checkPage;
            msg.what = 1;
            // The reply is routed through handler, whose callback runs on the thread that built
            // the activity, the main thread. Row updates therefore happen on the UI thread
            // whichever thread posted to the bus.
            handler.sendMessage(msg);
        } else if (mCommon.getId().equals("rInsert")) {
            String msg = mCommon.getMsg();
            Log.i("rInsert", msg + "新增返回数据");
            if (msg != null) {
                // The split must give at least three parts. content[0] and content[1] are passed
                // before the ship's mmsi, id and name, and content[2] after them. Without ship
                // info the message is ignored.
                String[] content = msg.split("/");
                if (Constants.shipInfoBean != null) {
                    String mMmsi = Constants.shipInfoBean.getMmsi() == null ? "" : Constants.shipInfoBean.getMmsi();
                    String mShipId = Constants.shipInfoBean.getShipId() == null ? "" : Constants.shipInfoBean.getShipId();
                    String mShipName = Constants.shipInfoBean.getShipName() == null ? "" : Constants.shipInfoBean.getShipName();
                    new InsertMarinerDiallog(SelfCheckDetailActivity.this.context, content[0], content[1], mMmsi, mShipId, mShipName, content[2]).show();
                }
            }
        }
    }

    /**
     * Handles what = 1 only. A reply containing "fault" shows its second slash part as a tip.
     * Other replies need four parts, face URL/result/card/name, none containing "/". For example,
     * "u/1/C1/N" calls UpdateCheckView("u","C1",1). The result part must parse as an integer.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                String checkPage = msg.obj.toString();
                if (checkPage.contains("fault")) {
                    String[] mResult = checkPage.split("/");
                    showTips(mResult[1]);
                } else {
                    Log.i("checkstate", checkPage + "核验返回");
                    String[] mResult = checkPage.split("/");
                    String faceUrl = mResult[0];
                    String result = mResult[1];
                    String fcr_id = mResult[2];
                    String fcr_Name = mResult[3];
                    UpdateCheckView(faceUrl, fcr_id,Integer.parseInt(result));
                }
            }
            // Returning false also runs the Handler's own handleMessage, which this anonymous
            // Handler does not override.
            return false;
        }
    });

    /**
     * Required by IDoMatchView; this screen ignores the list.
     */
    @Override
    public void showMatchCrewInfo(ArrayList<MatchCrewInfo> list) {
    }

    /**
     * Required by IDoMatchView; this screen takes no action.
     */
    @Override
    public void showMessage(MatchCrewInfo info, MatchRole role) {
    }

}
