/*
 * Shows one fuel shop's details and lets the user pick an oil product and open an order dialog for
 * it. The shop arrives as a Serializable intent extra and fills the header views; its addressid
 * then drives two presenter queries, whose results come back through the view callbacks
 * initOilList and initStarList. Selecting an oil sets selOilType, which the order button requires
 * before it checks the easy-oil login token and either logs in, starts LoginActivity for a result,
 * or shows BuyOrderFragment. Both BuyOrderFragment and PerfectmInfoFragment are shown under the
 * same "my_dialog" tag, so showing one first dismisses any dialog already under that tag. A
 * finished order comes back through getDataFrom_Dialog.
 */
package com.garnevio.ses.activity.easyoil;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.easyoil.fragment.BuyOrderFragment;
import com.garnevio.ses.activity.easyoil.fragment.PerfectmInfoFragment;
import com.garnevio.ses.adapter.easyoil.OilAdapter;
import com.garnevio.ses.adapter.easyoil.StarAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.domain.easyoil.StarBean;
import com.garnevio.ses.domain.voyageReport.ShopBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.shopDetail.IShopDetailView;
import com.garnevio.ses.mvp.shopDetail.ShopDetailPresenter;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

/**
 * Acts as the presenter's view, receiving list, discount, description and login callbacks, and as
 * the listener BuyOrderFragment notifies once an order is placed.
 */
public class ShopDetailActivity extends BaseActivity implements IShopDetailView, BuyOrderFragment.MyDialog_Listener{

    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.t_banner)
    ImageView tBanner;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_shop_location)
    ImageView ivShopLocation;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.goods_recycler_view)
    EasyRecyclerView goodsRecyclerView;
    @BindView(R.id.star_recycler_view)
    EasyRecyclerView starRecyclerView;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.tv_no_oil)
    TextView tvNoOil;
    @BindView(R.id.tv_no_star)
    TextView tvNoStar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.bb_do_order)
    Button bbDoOrder;
    @BindView(R.id.t_banner_yyzz)
    ImageView tBannerYyzz;
    @BindView(R.id.bt_phone)
    Button btPhone;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.ll_yyzz)
    LinearLayout llYyzz;

    /**
     * Adapters are created in initOilRecycler and initStarRecycler and filled later by the
     * presenter callbacks.
     */
    private OilAdapter oilAdapter;
    private StarAdapter starAdapter;
    private ShopDetailPresenter presenter;
    private ShopBean shopBean;

    /**
     * Both indices use -1 for "nothing selected"; selOilType indexes oilList when the order dialog
     * is built.
     */
    private int selOilType = -1; //点我开单，选择的油品的类型
    private int selGoodsIndex=-1; //图标选择的油品的位置下标
    /**
     * Starts empty and is replaced by the list passed to initOilList only when that list is
     * non-empty.
     */
    private List<OilBean> oilList = new ArrayList<>();
    /**
     * Assigned in onCreate and reused by every dialog-fragment show and lookup in this class.
     */
    public FragmentManager fragmentManager;
    DialogFragment dialogFragment;
    /**
     * Set to false just before LoginActivity is launched from the order button.
     */
    private boolean isFirst=true; //是否是第一次，默认：是
    /**
     * Background given to the order button once an oil is selected, whether by tap or by
     * auto-selection of a single oil.
     */
    private Drawable blueDra;

    @OnClick({R.id.iv_basetitle_back, R.id.bb_do_order, R.id.bt_phone, R.id.iv_shop_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.bb_do_order:
                // No oil chosen yet, so the order flow stops with a toast.
                if (selOilType == -1) {
                    showMessage("请先选择油品");
                    return;
                }
                // Without an easy-oil token, an existing report-login token lets the presenter log
                // into the oil service with the stored connect name and password instead of
                // showing the login screen.
                if(StringUtils.isStrEmpty(Constants.LOGIN__EASYOIL_TOKEN)){
                    if (StringUtils.isStrNotEmpty(Constants.REPORT_LOGIN_TOKEN)) {
                        presenter.loginOilService(Constants.LOGIN_CONNECT_NAME, Constants.LOGIN_PASSWORD);
                        return;
                    }
                    // No token of either kind: LoginActivity is started with request code 0, and
                    // its result is handled in onActivityResult.
                    isFirst=false;
                    //未登录，先登录加油系统
                    Intent it = new Intent(this, LoginActivity.class);
                    OilBean oilBean = oilList.get(selOilType);
                    it.putExtra("from", Constants.LOGIN_ALLOIL);
                    startActivityForResult(it, 0);
                    return;
                }
                // Token present, so the order dialog is shown directly.
                showOrderDialog();
                break;
            case R.id.bt_phone:
                final String phone = shopBean.getTel();
                // The number must pass StringUtil.isPhone first; the empty or literal "null" check
                // below gives a different toast only for values that pass it.
                if(!StringUtil.isPhone(phone)){
                    showMessage("手机号错误");
                    return;
                }
                if(StringUtils.isStrEmpty(phone)||"null".equals(phone)){
                    showMessage("暂无联系方式");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; any failure to start it is only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.iv_shop_location:
                // The location icon only shows a toast here.
                showMessage("定位..");
                break;
        }
    }

    /**
     * 弹窗，点击我要开单
     */
    private void showOrderDialog() {
        // Dismissing whatever is under "my_dialog" keeps a single order or info dialog on screen,
        // since both fragments use that tag.
        Fragment prev = fragmentManager.findFragmentByTag("my_dialog");
        if (prev != null) {
            DialogFragment df_prev = (DialogFragment) prev;
            df_prev.dismiss();
        }
        dialogFragment = new BuyOrderFragment();
        // Callers reach this only after selOilType has been checked against -1.
        OilBean oilBean = oilList.get(selOilType);
        Bundle args = new Bundle();
        // Oil and shop are passed as fastjson strings under the keys "OilBean" and "shopBean".
        args.putString("OilBean", JSON.toJSONString(oilBean));
        args.putString("shopBean", JSON.toJSONString(shopBean));
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, "my_dialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Binding must come before any view access, including the title text and initShopBaseInfo.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("商户信息");

        blueDra=getResources().getDrawable(R.drawable.bg_blue_trans_corner);

        Intent intent = getIntent();
        // If the extra is missing or the cast fails, shopBean stays null and initShopBaseInfo
        // fills nothing.
        if (intent.hasExtra("shopBean")) {
            try {
                shopBean = (ShopBean) intent.getSerializableExtra("shopBean");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initShopBaseInfo(); //初始化商户信息

        // Must be set before showOrderDialog or perfectInfoTip use it.
        fragmentManager = getSupportFragmentManager();

        presenter = new ShopDetailPresenter(this);
        // Adapters are attached before the queries so the list callbacks have adapters to fill.
        initOilRecycler();
        initStarRecycler();
        // Both queries key on the shop's addressid; their results arrive in initOilList and
        // initStarList.
        presenter.queryOils(shopBean.getAddressid());
        presenter.queryStarByShopId(shopBean.getAddressid());
    }

    /**
     * 初始化商户信息
     */
    private void initShopBaseInfo() {
        // Each field is written only when present, so absent values keep the layout's default
        // text.
        if(shopBean!=null){
            //地址
            String address=shopBean.getAddress();
            if (StringUtils.isStrNotEmpty(address)){
                tvAddress.setText(address);
            }

            //店名
            String name=shopBean.getShop_name();
            if (StringUtils.isStrNotEmpty(name)){
                tvName.setText(name);
            }

            //距离
            Double distance = shopBean.getDistance();
            String distanceStr = "";
            if (distance != null) {
                // Distance is treated as metres: 2500 gives 2.50 → "2.50千米", 800 gives "800.00米",
                // and exactly 1000 gives kiloMeter 1, which is not above 1, so "1000.00米".
                double kiloMeter = distance / 1000;
                if (kiloMeter > 1) {
                    distanceStr=new DecimalFormat("0.00").format(kiloMeter)+"千米";
                }else{
                    distanceStr=new DecimalFormat("0.00").format(distance)+"米";
                }
                tvDistance.setText(distanceStr); //距离
            }

            //备注
            String mark=shopBean.getShopmark();
            // An empty remark is shown as "暂无".
            if (StringUtils.isStrEmpty(mark)){
                mark="暂无";
            }
            tvMark.setText(mark);

            //加油站门头照
            String shop_pic=shopBean.getShop_pic();
            // The picture path is relative and is prefixed with URLUtil.OIL_PIC_SERVER; empty or
            // literal "null" values load nothing.
            if (StringUtils.isStrNotEmpty(shop_pic)&&!"null".equals(shop_pic)){
                Glide.with(this).load(URLUtil.OIL_PIC_SERVER+shop_pic).into(tBanner);
            }

            //营业执照
            String yyzz=shopBean.getYyzz_pic();
            // The licence row is made visible only for a path longer than 5 characters; otherwise
            // it keeps its layout visibility.
            if (StringUtils.isStrNotEmpty(yyzz)&&yyzz.length()>5){
                llYyzz.setVisibility(View.VISIBLE);
                Glide.with(this).load(URLUtil.OIL_PIC_SERVER+yyzz).into(tBannerYyzz);
            }

            //电话
            String tel=shopBean.getTel();
            // The phone button shows the number, or is removed when the number is empty or the
            // text "null".
            if (StringUtils.isStrNotEmpty(tel)&&!"null".equals(tel)){
                btPhone.setText(tel);
            }else{
                btPhone.setVisibility(View.GONE);
            }

            //平均星级
            Double staravg = shopBean.getStaravg();
            // A missing average shows as 5 stars; otherwise one decimal, e.g. 3.67 → "3.7" → 3.7f
            // on the bar, with grouping off so no separators reach Float.parseFloat.
            String staravgStr="5";
            if (staravg!=null){
                DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                df.setGroupingUsed(false);
                staravgStr = df.format(staravg);
            }
            try {
               // A parse failure is only printed, leaving the bar at its current rating.
               ratingBar.setRating(Float.parseFloat(staravgStr));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化油品的recyclerView
     */
    private void initOilRecycler() {
        goodsRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)); //添加分割线
        LinearLayoutManager verticalLinearLayoutManager = new LinearLayoutManager(this);
        goodsRecyclerView.setLayoutManager(verticalLinearLayoutManager);
        oilAdapter = new OilAdapter(this);
        goodsRecyclerView.setAdapter(oilAdapter);
        // Tapping a row records it as the selection; this listener only clears the previous row's
        // flag.
        oilAdapter.setOnMyClickListener(new OilAdapter.OnMyItemClickListener() {
            @Override
            public void onCheckListener(int position) {
                // Re-tapping the selected row changes nothing.
                if (selGoodsIndex == position) {  //这一次点击跟上一次点击的是同一个，什么都不做
                    return;
                }
                bbDoOrder.setBackground(blueDra);
                // The old row's selOil flag is cleared and only that row is redrawn.
                if (selGoodsIndex != -1) {  //如果上一次有选择，清空上一次
                    OilBean oilBean = oilAdapter.getItem(selGoodsIndex);
                    oilBean.setSelOil(false);
                    oilAdapter.notifyItemChanged(selGoodsIndex);
                }
                // Both indices always hold the same position after a tap.
                selGoodsIndex = position;
                selOilType = position;
            }
        });
    }

    /**
     * 初始化评价星级的recyclerView
     */
    private void initStarRecycler() {
        starRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)); //添加分割线
        LinearLayoutManager verticalLinearLayoutManager = new LinearLayoutManager(this);
        starRecyclerView.setLayoutManager(verticalLinearLayoutManager);
        starAdapter = new StarAdapter(this);
        starRecyclerView.setAdapter(starAdapter);
    }

    @Override
    public void loadingNormalDialog() {
        // Error type 1 on the EmptyView is used as the loading state; the null check guards an
        // unbound view.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    @Override
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginTimeOUT() {
        // Session expiry is handled by BaseActivity's loginTimeOutOil.
        loginTimeOutOil();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.makeText(this, msg);
    }

    @Override
    public void initOilList(ArrayList<OilBean> oilList) {
        // An empty or null result leaves oilList as it was and shows the "no oil" text instead.
        if (oilList != null && oilList.size() > 0) {
            this.oilList = oilList;
            // A single oil is auto-selected: indices become 0, the button turns blue, and its flag
            // is set before addAll so the row is drawn selected.
            if (oilList.size() == 1) {
                bbDoOrder.setBackground(blueDra);
                selGoodsIndex = 0;
                selOilType = 0;
                this.oilList.get(0).setSelOil(true); //默认勾选第一项
            }
            oilAdapter.addAll(oilList);
            // The adapter is attached again after it is filled.
            goodsRecyclerView.setAdapter(oilAdapter);
        } else {
            tvNoOil.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initStarList(ArrayList<StarBean> list) {
        // With no reviews, the "no star" text is shown and the adapter stays empty.
        if (list != null && list.size() > 0) {
            starAdapter.addAll(list);
            starRecyclerView.setAdapter(starAdapter);
        } else {
            tvNoStar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void achieveDiscout(String discount) {
        // A discount string that is not valid JSON leaves jsonObject null and no dialog is shown.
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(discount);
        }catch (Exception e){
            e.printStackTrace();
        }
         if(jsonObject==null){
             return;
         }
        // Missing keys stay "", so the message still builds, e.g. price "10" and dict_val "X" give
        // "恭喜你获得了一张价值10元的X".
        String price="";
        String dict_val="";
        String discount_role="";
        String actid="";
        try {
            if (jsonObject.has("price")){
                price=jsonObject.getString("price");
            }
            if (jsonObject.has("dict_val")){
                dict_val=jsonObject.getString("dict_val");
            }
            if (jsonObject.has("discount_role")){
                discount_role=jsonObject.getString("discount_role");
            }
            if (jsonObject.has("actid")){
                actid=jsonObject.getString("actid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final copies let the anonymous dialog listeners read these values.
        final String msg="恭喜你获得了一张价值"+price+"元的"+dict_val;
        final String content=discount_role;
        final String id=actid;
        // The dialog takes 85% of screen width and cannot be closed by touching outside; "tv_desc"
        // asks the presenter for the text tied to actid, and "tv_confirm" toasts and closes.
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_achieve_discount)
                .setScreenWidthAspect(this, 0.85f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_msg, StringUtils.isStrNotEmpty(msg)?msg: "恭喜您！");
                        viewHolder.setText(R.id.tv_discount_role,content);
                    }
                })
                .addOnClickListener(R.id.tv_desc, R.id.tv_confirm)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()){
                            case R.id.tv_desc:
                                showMessage("进入说明页");
                                presenter.getDescible(id);
                                break;
                            case R.id.tv_confirm:
                                showMessage("已领取");
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returning activity with result code 0 triggers
        // loginSuccess.
        if (resultCode == 0) { //代表登录成功
            loginSuccess();
        }
    }

    @Override
    public void loginSuccess() {
        SharePreferenceUtils.putString(this,"", SharePreferenceUtils.getString(this,"",""));
        // Follow-up requests run only once an easy-oil token exists: the discount result comes
        // back in achieveDiscout.
        if(StringUtils.isStrNotEmpty(Constants.LOGIN__EASYOIL_TOKEN)){
            //获取优惠信息
            presenter.getDiscount();
            // The order-state dictionary is requested only while Constants.orderStateMap is still
            // null, so later logins reuse it.
            if(Constants.orderStateMap==null){ //如果是订单状态字典为空，则获取
                presenter.getOrderStateDict();
            }
        }
    }

    @Override
    public void showDescible(String content) {
        final String finalContent=content;
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_discount_legal)
                .setScreenWidthAspect(this, 0.85f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The regex matches a literal backslash followed by n, so escaped line
                        // breaks in the server text become real newlines.
                        viewHolder.setText(R.id.tv_desc, finalContent.replaceAll("\\\\n","\n"));
                    }
                })
                .addOnClickListener(R.id.tv_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()){
                            case R.id.tv_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    @Override
    public void perfectInfoTip(final String token, final String from, final JSONObject userInfo, final String connectMobile, final String newPass) {
        // Confirming replaces any "my_dialog" fragment with PerfectmInfoFragment; cancelling only
        // closes the alert.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("该账号已经认证，请完善用户信息")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Fragment prev = fragmentManager.findFragmentByTag("my_dialog");
                        if (prev != null) {
                            DialogFragment df_prev = (DialogFragment) prev;
                            df_prev.dismiss();
                        }
                        dialogFragment = new PerfectmInfoFragment();
                        Bundle args = new Bundle();
                        // A null userInfo is passed as "{}" so the fragment always receives a JSON
                        // object string.
                        args.putString("OBJ", userInfo!=null?userInfo.toString():"{}");
                        args.putString("pwd", newPass);
                        args.putString("username", connectMobile);
                        args.putString("token",token);
                        dialogFragment.setArguments(args);
                        dialogFragment.show(fragmentManager,"my_dialog");
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released with the activity; the null check covers a presenter that was
        // never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * 下单成功之后，回调通知
     */
    @Override
    public void getDataFrom_Dialog(String status) {
        Intent it = new Intent(this, DoOrderSuccessActivity.class);
        // With CLEAR_TOP, if DoOrderSuccessActivity is already in the task, the activities above
        // it are closed instead of stacking a new copy.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清除最顶上的
        startActivity(it);
    }
}
