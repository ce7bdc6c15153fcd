/*
 * Shows one order loaded by the presenter and lets the user cancel or confirm it and rate its
 * goods. onCreate reads the order id, status and list position from the intent extras and asks
 * OrderDetailPresenter for the order. The presenter answers through the IOrderDetailView
 * callbacks, chiefly initPage, which fills the header texts, the status buttons, one OneGoodsView
 * per goods row and the coupon list. Cancel and confirm first pass through a confirmation dialog
 * to updateUserOrderState; updateOrderStateResult then returns to the list with a "hasChanged"
 * extra and the list index as result code. Rating opens a star dialog, and its result arrives in
 * appraiseSuccess.
 */
package com.garnevio.ses.activity.easyoil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.easyoil.GoodsDetailBean;
import com.garnevio.ses.domain.easyoil.UserdDiscountBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.OneGoodsView;
import com.garnevio.ses.module.ui.OneUserdDiscountView;
import com.garnevio.ses.mvp.orderDetail.IOrderDetailView;
import com.garnevio.ses.mvp.orderDetail.OrderDetailPresenter;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements IOrderDetailView{


    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_no_goods)
    TextView tvNoGoods;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.ll_cash_coupon)
    LinearLayout llCashCoupon;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.sc_main)
    ScrollView scMain;
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.bt_success)
    Button btSuccess;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_cash_list)
    LinearLayout llCashList;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    /**
     * Created in onCreate with this activity as its view, and told to shut down in onDestroy.
     */
    private OrderDetailPresenter detailPresenter;
    /**
     * Taken from the "orderId" extra and sent again by showDialog when the order state is changed.
     */
    private  String orderId;
    /**
     * order_desc starts from the intent extra and is replaced by the loaded order's "order_desc"
     * before initBtns reads it. index is handed back as the result code in setResult.
     */
    private  Integer order_desc,index;
    private boolean  hasChanged=false;
    /**
     * Which action the pending confirmation is for: Constants.STATE_desc_Cancel or
     * STATE_desc_Confirm. onViewClicked sets it and updateOrderStateResult matches it; it stays -1
     * until one of the two buttons is tapped.
     */
    private  int  selBtn = -1;
    /**
     * True when the last rating came from the dialog's close button with the default five stars,
     * so appraiseSuccess shows no toast; the save button sets it back to false.
     */
    private  boolean isAuto=false;
    /**
     * initPage ignores its first call and sets this flag; only the second and later calls render
     * the order.
     */
    private  boolean  hasCreate=false;
    /**
     * Filled from the goods list in initPage. Tapping a row's rate button sets it to that row's
     * id, and that is what both dialog buttons send with the star count.
     */
    private String order_detail_id="";
    /**
     * The star dialog most recently built; it is replaced each time bottomAppraiseDialog runs.
     */
    private  TDialog dialogAppraise;
    /**
     * Position tag of the goods row whose rate button was tapped, or -1 for none; appraiseSuccess
     * hides that row's button.
     */
    private  int  SelAppraise=-1;
    /**
     * Two-decimal format without grouping for the discount total, e.g. 1234.5 becomes "1234.50".
     */
    DecimalFormat dfmat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        this.tvBasetitleTitle.setText("订单详情");
        detailPresenter = new OrderDetailPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // The order request goes out as soon as the id is known, before order_desc, index and
        // dfmat are set. Nothing is requested when the extras lack "orderId".
        if (bundle!=null && bundle.get("orderId")!=null) {
            orderId = bundle.getString("orderId");
             detailPresenter.getOrderDetail(orderId);
        }
        if (bundle!=null && bundle.get("order_desc")!=null) {
            order_desc = bundle.getInt("order_desc");
        }
        if (bundle!=null && bundle.get("index")!=null) {
            index = bundle.getInt("index");
        }
        dfmat =new DecimalFormat("0.00");
        dfmat.setGroupingUsed(false);
    }

    /**
     * Only ever makes buttons visible and never hides them: status 10 shows cancel, 20 shows
     * cancel and confirm, and any other value leaves both as the layout sets them. order_desc must
     * be non-null here because it is unboxed for the comparisons.
     */
    private  void initBtns(){
        if(order_desc==20||order_desc==10){
            this.btCancel.setVisibility(View.VISIBLE);
        }
        if(order_desc==20){
            this.btOk.setVisibility(View.VISIBLE);
        }
    }


    /**
     * An earlier dialog that is still visible is dismissed first, so only one star dialog is on
     * screen. The size is given both in pixels and as 80% by 20% of the screen. Both buttons send
     * order_detail_id, so it must already hold the tapped row's id.
     */
    public  void  bottomAppraiseDialog(){
        if(this.dialogAppraise!=null&&  this.dialogAppraise.isVisible()   ){
            this.dialogAppraise.dismiss();
        }
        this.dialogAppraise = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_appraise)
                .setWidth(400)
                .setHeight(180)
                .setScreenWidthAspect(this, 0.8f)
                .setScreenHeightAspect(this, 0.2f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        MaterialRatingBar mb_ratingBar =  viewHolder.getView(R.id.mb_ratingBar);
//                     设置监听
                        mb_ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {

                            @Override
                            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                                // The rating is truncated to an int, so 3.5 stars reads as 3. A
                                // value of 0, or anything above 5, falls to the default label,
                                // which is the same as for 5.
                                switch ((int)rating){
                                    case 1:
                                        viewHolder.setText(R.id.tv_tip, "差");
                                        break;
                                    case 2:
                                        viewHolder.setText(R.id.tv_tip, "不好");
                                        break;
                                    case 3:
                                        viewHolder.setText(R.id.tv_tip, "一般");
                                        break;
                                    case 4:
                                        viewHolder.setText(R.id.tv_tip, "良好");
                                        break;
                                    case 5:
                                        viewHolder.setText(R.id.tv_tip, "优秀");
                                        break;
                                    default:
                                        viewHolder.setText(R.id.tv_tip, "优秀");
                                        break;
                                }

                            }
                        });
                    }
                })
                .addOnClickListener(R.id.btn_close, R.id.btn_save)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            // Close does not skip the rating: it sends five stars and sets isAuto
                            // so the success toast is suppressed. In both cases the dialog is
                            // dismissed at once, before the server answers.
                            case R.id.btn_close:
                                isAuto=true;
                                detailPresenter.forUserStar(order_detail_id,5);
                                tDialog.dismiss();
                                break;
                            // Sends the bar's current rating, truncated; e.g. 4.0 stars sends 4.
                            case R.id.btn_save:
                                isAuto=false;
                                int  star;
                                MaterialRatingBar mb_ratingBar = viewHolder.getView(R.id.mb_ratingBar);
                                star= (int) mb_ratingBar.getRating();
                                detailPresenter.forUserStar(order_detail_id,star);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void updateOrderStateResult(String code, String msg) {
        // Only code "1" counts as success. The cases are the literals 1 and 50, so they act only
        // when the Constants value stored in selBtn equals one of them; any other value leaves the
        // activity open. On a match, the list screen receives "hasChanged"="1" with index as the
        // result code.
        if("1".equals(code)){//成功
              hasChanged=true;
              switch (selBtn){
                  case 1:
                      showMessage("订单已取消");
                      Intent intent = new Intent(OrderDetailActivity.this,OilOrderListActivity.class);
                      intent.putExtra("hasChanged","1");
                      setResult(index, intent);
                      finish();
                      break;
                  case 50:
                      showMessage("已确认");
                      Intent intent3 = new Intent(OrderDetailActivity.this, OilOrderListActivity.class);
                      intent3.putExtra("hasChanged", "1");
                      setResult(index, intent3);
                      finish();
                      break;
              }
        }else{//失败
             // A failure shows the server message, or a generic text when the message is empty.
             showMessage( StringUtils.isStrEmpty(msg)?"失败":msg );
        }
    }




    @Override
    public void appraiseSuccess(String result) {
        if(!isAuto){
            showMessage("已评价");
        }
        try {
            // The bounds check covers a SelAppraise that points past the rows, and any lookup
            // failure is only logged. Hiding bt_appraise means that row cannot open the rating
            // dialog again on this screen.
            if(SelAppraise!=-1&&SelAppraise<llGoods.getChildCount()){
                llGoods.getChildAt(SelAppraise).findViewById(R.id.bt_appraise).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(this.dialogAppraise!=null&&  this.dialogAppraise.isVisible()   ){
            this.dialogAppraise.dismiss();
        }
    }

    /**
     * Nothing is sent until the user confirms; cancel only closes the dialog and leaves selBtn at
     * the last chosen action. order_state_id is the id looked up in Constants.orderStateMap, and
     * the third argument is always empty.
     */
    private  void showDialog(String cons,String order_state_id){
        new SweetAlertDialog(OrderDetailActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(cons)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        detailPresenter.updateUserOrderState(orderId, order_state_id,"");
                        sDialog.dismiss();
                    }
                }).setConfirmText("确定")
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick({R.id.iv_basetitle_back, R.id.ll_cash_coupon ,R.id.bt_cancel ,R.id.bt_ok })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.ll_cash_coupon:
                // A coupon total of "0" means there are no discounts to list, so taps are ignored.
                // Otherwise this tap can only open the list, never close it.
                if("0".equals(this.tvDiscountMoney.getText().toString())){
                    return;
                }
                if(this.llCashList.getVisibility()==View.GONE){
                    this.llCashList.setVisibility(View.VISIBLE);
                }
                break;
            case  R.id.bt_cancel:
                // selBtn is set before the dialog for cancel and after it for confirm. Both orders
                // work because the presenter call happens later, on the dialog's confirm tap.
                selBtn=Constants.STATE_desc_Cancel;
                showDialog("是否确定取消？",Constants.orderStateMap.get(Constants.STATE_desc_Cancel).getId());
                break;
            case R.id.bt_ok:
                showDialog("是否确认前往？",Constants.orderStateMap.get(Constants.STATE_desc_Confirm).getId());
                selBtn=Constants.STATE_desc_Confirm;
                break;
            default:
        }
    }

    @Override
    public void loadingNormalDialog() {
        // Loading is shown by the EmptyView overlay in error type 1, and hideLoading hides it
        // again. Both check for a null empty field, which unbind leaves behind.
        if(this.empty!=null){
            this.empty.setVisibility(View.VISIBLE);
            this.empty.setErrorType(1);
        }
    }
    @Override
    public void hideLoading() {
        if(this.empty!=null) {
            this.empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginTimeOUT() {
        loginTimeOutOil();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the presenter that was created in onCreate.
        if(this.detailPresenter!=null){
            this.detailPresenter.onDestroy();
        }
    }
    @Override
    public void showMessage(String s) {
        ToastUtil.makeText(this, s);
    }

    @Override
    public void initPage(JSONObject orderMap, String key) {
        if(!hasCreate){
            this.hasCreate=true;
            return ;
        }
        if(orderMap!=null){
            try {
                if(orderMap.has("order_name")){
                    this.tvOrderName.setText(orderMap.getString("order_name"));
                }
                if(orderMap.has("order_num")){
                    this.tvOrderNum.setText(orderMap.getString("order_num"));
                }
                if(orderMap.has("pay_money")){
                    this.tvPayMoney.setText(orderMap.getString("pay_money"));
                }
                if(orderMap.has("total_money")){
                    this.tvTotalMoney.setText(orderMap.getString("total_money"));
                }
                if(orderMap.has("create_time")){
                    this.tvCreateTime.setText(orderMap.getString("create_time"));
                }
                if(orderMap.has("create_time")){
                }
                boolean canAppraise=false;
                Integer order_status_id=null;
                // The server status replaces the intent's value, so the buttons follow the loaded
                // order. getInt throws when the value is not numeric, and that ends rendering.
                if(orderMap.has("order_desc")){
                      order_status_id = orderMap.getInt("order_desc");
                     if(order_status_id!=null){
                          this.order_desc=order_status_id;
                          initBtns();
                     }
                }
                ArrayList<GoodsDetailBean> goodsList = new ArrayList<GoodsDetailBean>();
                if(orderMap.has("detail")){
                    JSONArray arr1 = orderMap.getJSONArray("detail");
                    if(arr1!=null){
                        Type type1 = new TypeToken<ArrayList<GoodsDetailBean>>(){}.getType();
                        try {
                            // A parse failure is swallowed and leaves goodsList as the empty list
                            // created above, so no goods rows are shown.
                            goodsList    = new Gson().fromJson(arr1.toString(),type1);
                        } catch (Exception e) { }
                        if(goodsList!=null&&goodsList.size()>0){
                            // goods can only be rated once the order is finished
                            if(order_status_id!=null&&order_status_id==Constants.STATE_desc_Over){
                                canAppraise=true;
                            }
                            // Rows are appended to llGoods, and each row's tag is its index in
                            // goodsList; the tag matches the child index only while llGoods
                            // started out empty. After the loop, order_detail_id holds the last
                            // row's id. Each click handler restores its own row's id from
                            // detailId, so with ids A and B, tapping the first row sets it back to
                            // A.
                            for (int i = 0; i < goodsList.size(); i++) {
                                this.order_detail_id=goodsList.get(i).getId();
                                final String detailId = this.order_detail_id;
                                final OneGoodsView  goodsView = new OneGoodsView(this,    goodsList.get(i),canAppraise);
                                this.llGoods.addView(goodsView);
                                goodsView.setTag(i);
                                goodsView.setOnAppraiseListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SelAppraise = (Integer) goodsView.getTag();
                                        order_detail_id = detailId;
                                        bottomAppraiseDialog();
                                    }
                                });
                            }
                        }
                    }
                }
                if(goodsList==null||goodsList.size()==0){
                    this.tvNoGoods.setVisibility(View.GONE);
                }
                ArrayList<UserdDiscountBean> userdDiscountList = new ArrayList<UserdDiscountBean>();
                if(orderMap.has("dicount")){
                    JSONArray arr2 = orderMap.getJSONArray("dicount");
                    if(arr2!=null){
                        Type type2 = new TypeToken<ArrayList<UserdDiscountBean>>(){}.getType();
                        try {
                            userdDiscountList    = new Gson().fromJson(arr2.toString(),type2);
                        }  catch (Exception e) { }
                        // The total counts each discount's prefer_money once, while used_num sets
                        // how many identical rows are added. For example, 5.0 used twice and 3.5
                        // used once give a total of 8.5, shown as "-8.50", with three rows. An
                        // exception partway through keeps the sum and rows built so far.
                        if(userdDiscountList!=null){
                            double  totalDis=0;
                            try {
                                for (int i = 0; i < userdDiscountList.size(); i++) {
                                    UserdDiscountBean  userdDiscountBean = userdDiscountList.get(i);
                                    totalDis+=userdDiscountBean.getPrefer_money();
                                    int used_num = userdDiscountBean.getUsed_num();
                                    for (int j = 0; j <  used_num ; j++) {
                                        final OneUserdDiscountView  oneUserdDiscountView = new OneUserdDiscountView(this,    userdDiscountBean);
                                        this.llCashList.addView(oneUserdDiscountView);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The coupon section and its list are shown whenever the discount
                            // array parsed, even when it is empty. A zero total shows "0" and
                            // hides the more arrow, and onViewClicked then ignores taps on the
                            // section.
                            this.llCashCoupon.setVisibility(View.VISIBLE);
                            String _str = "0";
                            if(totalDis>0.0){
                                _str="-"+dfmat.format(totalDis);
                            }else{
                                this.iv_more.setVisibility(View.INVISIBLE);
                            }
                            this.tvDiscountMoney.setText(_str);
                            this.llCashList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
