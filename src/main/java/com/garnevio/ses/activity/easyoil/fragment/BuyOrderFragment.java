/*
 * Shows one fuel item for a shop as a full-screen dialog and turns the entered amount into a fuel
 * order request. The fuel item and the shop arrive as JSON strings in the arguments and are parsed
 * in onCreateView. Editing the item's amount recomputes the total, and picking a coupon sets
 * selDisCount; countMoney then derives the coupon deduction payAct and the amount to pay. The OK
 * button checks the inputs, builds the request JSON and, after a confirmation prompt, passes it to
 * the presenter. The presenter reports back through the view callbacks, and submitOrder hands the
 * resulting order JSON to the host activity through MyDialog_Listener.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.easyoil.ShopDetailActivity;
import com.garnevio.ses.adapter.easyoil.DiscountSelAdapter;
import com.garnevio.ses.adapter.easyoil.DoOilAdapter;
import com.garnevio.ses.domain.easyoil.DisCountBean;
import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.domain.voyageReport.ShopBean;
import com.garnevio.ses.module.popup.DialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.doOrder.DoOrderPresenter;
import com.garnevio.ses.mvp.doOrder.IDoOrderDetailView;
import com.garnevio.ses.utils.BigDecimalUtils;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.base.TBaseAdapter;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the view side of DoOrderPresenter. The host activity is expected to be a
 * ShopDetailActivity, and to implement MyDialog_Listener if it wants order results.
 */
public class BuyOrderFragment extends DialogFragment implements IDoOrderDetailView {

    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.iv_head_pic)
    Button ivHeadPic;
    @BindView(R.id.dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.bt_cancel)
    Button btCancel;


    @BindView(R.id.bl_yhq_num)
    BootstrapLabel blYhqNum;
    @BindView(R.id.atv_more_yhq)
    Button atvMoreYhq;
    @BindView(R.id.tv_Hddk)
    TextView tvHddk;
    @BindView(R.id.tv_Xjq)
    TextView tvXjq;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.eRecycler)
    EasyRecyclerView eRecycler;


    private DoOilAdapter               doOilAdapter;
    private LinearLayoutManager        linearLayoutManager;
    Unbinder                           unbinder;
    private OilBean                    oilBean;
    private ShopBean                   shopBean;
    private DoOrderPresenter           presenter;
    protected View                     mRootView;
    /**
     * Holds the coupons from the last initDisCounts call. The picker dialogs list them, and the
     * coupon button stays disabled while this list is empty.
     */
    private ArrayList<DisCountBean> disCountBeans = new ArrayList<>();
    /**
     * Running sum of discount_count over the coupons received. It decides whether the coupon
     * picker may open.
     */
    private  int totalDiscount = 0;

    /**
     * Coupon chosen in a picker dialog, or null. It drives both countMoney and the discount part
     * of the order.
     */
    private DisCountBean selDisCount;
    private DiscountSelAdapter selApapter;
    /**
     * Deduction computed by the last countMoney call. The OK handler reuses it as prefer_money and
     * to decide whether to send discountOrders.
     */
    private Double payAct;
    /**
     * Formats to two decimals without grouping, so 1234.5 becomes "1234.50". It is created at the
     * end of onCreateView, so the amount callback must not fire earlier.
     */
    DecimalFormat dfmat;

    public void onCreate(Bundle savedInstanceState, List<OilBean> oilBeans) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Resizes the dialog window to the full display width and height each time the fragment
     * starts. The null check covers a fragment that is not shown as a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            window.setLayout((int) (dm.widthPixels * 1.0), (int) (dm.heightPixels * 1.0));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_do_order, container, false);
        // A zero colour gives a fully transparent window background, so only the inflated layout
        // is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Bundle bundle = getArguments();
        // The arguments must carry the fuel item under the key "OilBean". The shop under
        // "shopBean" is optional.
        String objJson = bundle.getString("OilBean");


        String shopBeanJson = "";
        // A missing or empty shop string leaves shopBean null. A Gson parse failure is only
        // printed, which also leaves the field null.
        if (bundle.get("shopBean") != null) {
            shopBeanJson = bundle.getString("shopBean");
        }
        if (shopBeanJson != null && !"".equals(shopBeanJson)) {
            Type type = new TypeToken<ShopBean>() {
            }.getType();
            try {
                shopBean = new Gson().fromJson(shopBeanJson, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the fuel JSON is absent or fails to parse, oilBean stays null and initView is
        // skipped, so the list and the amount listener are never set up.
        if (objJson != null && !"".equals(objJson)) {
            Type type = new TypeToken<OilBean>() {
            }.getType();
            try {
                oilBean = new Gson().fromJson(objJson, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Binding must come before initView, because initView uses the bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        tvDialogTitle.setText("订单");

        if (oilBean != null)
            initView(oilBean);

        dfmat = new DecimalFormat("0.00");
        dfmat.setGroupingUsed(false);//设置不使用分组

        return mRootView;
    }

    /**
     * Puts the single fuel item into the list and wires the amount listener and the header button.
     * It uses mContext, which onCreate sets before the view is created.
     */
    private void initView(OilBean oilBean) {
        if (oilBean == null) {
            return;
        }
        eRecycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));
        linearLayoutManager = new LinearLayoutManager(mContext);
        eRecycler.setLayoutManager(linearLayoutManager);
        doOilAdapter = new DoOilAdapter(mContext);
        eRecycler.setAdapter(doOilAdapter);

        doOilAdapter.add(oilBean);
        // Runs when the item's amount changes. It rebuilds tvTotalMoney from the list rows and
        // then recomputes the payable amount.
        doOilAdapter.setOnMyItemClickListener(new DoOilAdapter.OnMyItemClickListener() {
            @Override
            public void onCountMOneyclick(String errorMsg) {

                double totalMMoney = 0.0;
                // Reads only the first row's btxt_money, since the list holds the one item added
                // above.
                for (int i = 0; i < 1; i++) {
                    View view = linearLayoutManager.getChildAt(i);
                    BootstrapEditText
                            etOilMoney = (BootstrapEditText) view.findViewById(R.id.btxt_money);
                    String sMoney = etOilMoney.getText().toString();
                    // A blank amount counts as 0. Text that StringUtils.isNumber2 rejects is left
                    // out of the sum.
                    if (StringUtils.isStrEmpty(sMoney)) {
                        sMoney = "0";
                    }
                    if (StringUtils.isNumber2(sMoney)) {
                        totalMMoney = totalMMoney + Double.parseDouble(sMoney);
                    }
                }
                // The total is written as formatted text, for example 88.5 becomes "88.50".
                // countMoney and the OK handler parse it back from here.
                tvTotalMoney.setText(dfmat.format(totalMMoney));
                countMoney();
            }
        });

        // This is attached after ButterKnife.bind, so it replaces the iv_head_pic listener from
        // @OnClick. The click dismisses whichever dialog fragment is tagged "loc_dialog" in the
        // host activity's fragmentManager.
        ivHeadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager =
                        ((ShopDetailActivity) getActivity()).fragmentManager;
                Fragment
                        dialogFragment = fragmentManager.findFragmentByTag("loc_dialog");

                if (dialogFragment != null) {
                    DialogFragment dialog = (DialogFragment) dialogFragment;
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Detaches the presenter's callbacks before the bound views are released. The unbind comes
     * last, after super.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();//在销毁的时候取消请求的回调
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Computes the coupon deduction and the payable amount from the displayed total minus the
     * tvHddk value. Both texts must parse as doubles. payAct restarts at 0 on each call, so
     * choosing a new coupon replaces the old deduction.
     */
    private void countMoney() {
        payAct = 0.0;
        String sTatal = tvTotalMoney.getText().toString();
        String sHDDK = tvHddk.getText().toString();

        double totalPayMoney = Double.parseDouble(sTatal) - Double.parseDouble(sHDDK);
        if (selDisCount != null) {
            Integer price = selDisCount.getPrice();
            if (price != null) {
                //计算适用优惠卷规则------begin
                Boolean aBoolean = totalPayMoney >= (price * 100);
                if (aBoolean) {
                    payAct = payAct + price;
                } else {
                    // Below price × 100, the deduction is the number of whole DISCOUNT_LIMIT_MONEY
                    // steps in the amount, times 100.
                    double v = Math.floor(totalPayMoney / Constants.DISCOUNT_LIMIT_MONEY);
                    payAct = payAct + v * 100;
                }
                //计算适用优惠卷规则------------------end
            }
        }

        tvXjq.setText("-" + payAct);
        String totalMoney = dfmat.format(totalPayMoney - payAct);
        tvPayMoney.setText(totalMoney);
    }

    private void check() {
    }

    /**
     * OkGo's cancelAll cancels every pending request on the shared OkGo client, not only those
     * started by this fragment.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();//在销毁的时候取消请求的回调
        }
        OkGo.getInstance().cancelAll();

        super.onDestroy();
    }

    // 定义回调接口
    public interface MyDialog_Listener {
        // 需要将对话框的结果传递给父活动
        public void getDataFrom_Dialog(String getData);
    }

    /**
     * Set in onAttach only when the host implements the interface. Otherwise it stays null.
     */
    private MyDialog_Listener myDialog_Listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 在附加时获取对父活动的“监听器”的引用
        try {
            // A host that does not implement MyDialog_Listener only causes a printed
            // ClassCastException here.
            myDialog_Listener = (MyDialog_Listener) context;
        }
        catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.makeText(mContext,msg);
    }

    /**
     * Presenter callback after an order is placed. It forwards the order JSON to the host and
     * closes this dialog.
     */
    @Override
    public void submitOrder(String orderJson) {
        myDialog_Listener.getDataFrom_Dialog(orderJson);
        dismiss();
    }

    /**
     * Presenter callback with the user's coupons. It adds each non-null discount_count to the
     * totalDiscount field, which keeps its earlier value, then keeps the list for the pickers and
     * shows the count.
     */
    @Override
    public void initDisCounts(ArrayList<DisCountBean> disCountBeens) {
        for (int i = 0; i < disCountBeens.size(); i++) {
            DisCountBean discountBean = disCountBeens.get(i);
            if(discountBean.getDiscount_count()!=null) {
                totalDiscount += discountBean.getDiscount_count();
            }
        }
        // Keeps the list the presenter passed, so the picker adapters later read that same list.
        this.disCountBeans = disCountBeens;
        blYhqNum.setText(totalDiscount+"张可用");
    }

    public Context mContext;
    /**
     * The discount request starts here, before onCreateView binds blYhqNum. initDisCounts
     * therefore depends on the response arriving after binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the adapters, dialogs and toasts used throughout the fragment.
        mContext = getActivity();
        presenter = new DoOrderPresenter(this);
        presenter.getUserDiscounts();
    }

    /**
     * Uses the bound EmptyView with error type 1 as the loading indicator. The null check covers
     * calls that arrive before binding or after unbinding.
     */
    @Override
    public void loadingNormalDialog() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * Presenter callback with a coupon's description, shown in a centred dialog that only its
     * close button dismisses.
     */
    @Override
    public void showDescible(String descible) {
        new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_discount_legal)
                .setScreenWidthAspect(mContext, 0.85f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The regex matches a literal backslash followed by n, so escaped line
                        // breaks in the description text become real newlines.
                        viewHolder.setText(R.id.tv_desc, descible.replaceAll("\\\\n", "\n"));
                    }
                })
                .addOnClickListener(R.id.tv_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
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
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a login timeout to the host, which must be a ShopDetailActivity.
     */
    @Override
    public void loginTimeOUT() {
        ((ShopDetailActivity) getActivity()).loginTimeOutOil();
    }

    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.tv_payMoney)
    TextView tvPayMoney;

    /**
     * One handler for the header, OK, cancel and coupon buttons, bound by ButterKnife.
     */
    @OnClick({R.id.iv_head_pic, R.id.bt_ok, R.id.bt_cancel,R.id.atv_more_yhq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_pic:
                dismiss();
                break;
            case R.id.atv_more_yhq://优惠券选择
                // The picker opens only when the coupon count is positive and the list is
                // non-empty.
                if(totalDiscount<=0 || disCountBeans.size()== 0){
                    showMessage("您没有可用的优惠券");
                    return;
                }
                bottomListDialog();
                break;
            // Validates the total, builds the order JSON from the first list row and the selected
            // coupon, and sends it to the presenter after a confirmation prompt. Totals under 1
            // are rejected.
            case R.id.bt_ok:
                String sMoney = tvTotalMoney.getText().toString();
                if (StringUtils.isStrEmpty(sMoney)) {
                    showMessage("请输入加油信息");
                    return;
                }
                Double totalMoney = null;
                try {
                    totalMoney = Double.parseDouble(sMoney);
                }catch (Exception e){

                }
                if(totalMoney<1){
                    showMessage("请输入加油信息");
                    return;
                }
                JSONObject jsonObj_Order = new JSONObject();
                JSONArray jsonArray_Discount = new JSONArray();//优惠券使用情况
                JSONArray jsonArray_OrderDetail = new JSONArray();//订单情况
                String sTatal = "0";
                try {
                    String payMoney = tvPayMoney.getText().toString();

                    // Only the first visible row is read, matching the single fuel item in the
                    // list.
                    int selectCount = linearLayoutManager.getChildCount();
                    String  sOilName = "";

                    if(selectCount>0) {
                        View itemView = linearLayoutManager.getChildAt(0);
                        LinearLayout ll = (LinearLayout) itemView;

                        String oilPrice = ((TextView) ll.findViewById(R.id.tv_price)).getText()
                                .toString();

                        BootstrapEditText
                                etOilNum = (BootstrapEditText) ll.findViewById(R.id.btxt_oil_num);
                        String sOilNum = etOilNum.getText().toString();

                        TextView
                                etOilMoney = (TextView) ll.findViewById(R.id.btxt_money);
                        String sMoney2 = etOilMoney.getText().toString();

                        sOilName = ((TextView) ll.findViewById(R.id.tv_goods_name)).getText()
                                .toString();
                        // The fuel quantity and the money field must both pass
                        // StringUtils.isNumber2. Otherwise a tip dialog is shown and nothing is
                        // sent.
                        if (!StringUtils.isNumber2(sOilNum)) {
                            DialogUtil.showTipDialog(mContext, "提示", "请输入正确的加油量");
                            return;
                        }
                        if (!StringUtils.isNumber2(sMoney2)) {
                            DialogUtil.showTipDialog(mContext, "提示", "请输入正确金额");
                            return;
                        }
                        //计算总价格是不是对的------begin
                        sTatal = "0";
                        // sTatal becomes the unit price × quantity at scale 8. The consistency
                        // check below compares it with the entered total.
                        sTatal = BigDecimalUtils.add(sTatal, BigDecimalUtils.mul(oilPrice,sOilNum, 8), 8);
                        JSONObject jsonObj = new JSONObject();

                        jsonObj.put("oil_id", oilBean.getOilid());
                        // oil_price carries the money typed for the row, not the unit price from
                        // tv_price.
                        jsonObj.put("oil_price", sMoney2);
                        jsonObj.put("oil_num", sOilNum);

                        jsonArray_OrderDetail.put(jsonObj);
                        //计算总价格是不是对的------end
                    }

                    //计算使用优惠券情况------begin
                    JSONObject jsonObj_Discont = new JSONObject();
                    // A coupon entry is written only when one is selected. It records a single
                    // use, the coupon's actid and the deduction payAct.
                    if (selDisCount != null) {
                        jsonObj_Discont.put("used_num","1");

                        jsonObj_Discont.put("discount_user_id",selDisCount.getActid());

                        jsonObj_Discont.put("prefer_money",payAct);
                        BigDecimalUtils.add(sTatal, String.valueOf(payAct), 8);

                        jsonArray_Discount.put(jsonObj_Discont);
                    }
                    //计算使用优惠券情况------------------end

                    jsonObj_Order.put("total_money", sMoney);
                    jsonObj_Order.put("pay_money", payMoney);// 总价减去优惠券等其他优惠的价格

                    // The order name is the shop name and the fuel name joined by "-". It and the
                    // shop and address ids come from shopBean.
                    jsonObj_Order.put("order_name", shopBean.getShop_name() + "-" + sOilName);

                    jsonObj_Order.put("shop_id", shopBean.getShopid());
                    jsonObj_Order.put("address_id", shopBean.getAddressid());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 总金额与单价×数量之差超过2时视为输入有误
                double sub = Double.parseDouble(BigDecimalUtils.sub(sMoney, sTatal, 8));
                // Example: a price of 7.5 × 13 litres gives 97.5. An entered total of 100 differs
                // by 2.5, which is over 2, so the order is rejected.
                if (Math.abs(sub) > 2) {
                    DialogUtil.showTipDialog(mContext, "提示", "输入的信息不规范，请重新输入后再提交");
                    return;
                }
                // An exception while building the JSON leaves these objects partly filled. An
                // empty order or detail list is caught here before anything is sent.
                if (jsonObj_Order.length() == 0 || jsonArray_OrderDetail.length() == 0) {
                    DialogUtil.showTipDialog(mContext, "提示", "提交信息有误，请重新填写订单信息");
                    return;
                }


                JSONObject orderRequestObj = new JSONObject();
                try {
                    orderRequestObj.put("order", jsonObj_Order);
                    // The request carries the login token from Constants next to the order itself.
                    orderRequestObj.put("token", Constants.LOGIN__EASYOIL_TOKEN);

                    // discountOrders is added only when a coupon is selected and payAct is above
                    // 0, so a coupon that yields no deduction is left out of the request.
                    if(selDisCount!=null && payAct>0){
                        orderRequestObj.put("discountOrders", jsonArray_Discount);
                    }
                    orderRequestObj.put("orderDetails", jsonArray_OrderDetail);
                } catch (Exception e) {
                }
                String josnStr = orderRequestObj.toString();
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确认提交订单？")
                        .setConfirmText("是")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The request is sent only after the user confirms. The result
                                // comes back through submitOrder or showMessage.
                                presenter.addOrder(josnStr);
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.bt_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Opens the centred coupon picker, sized to 80% of the screen width and 85% of its height. It
     * fills a new DiscountSelAdapter with disCountBeans and writes the choice to selDisCount.
     */
    private void bottomListDialog() {
        new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sel_discount_list)
                .setWidth(400)
                .setHeight(400)
                .setScreenWidthAspect(mContext, 0.8f)
                .setScreenHeightAspect(mContext, 0.85f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_title, "选取优惠券");
                         EasyRecyclerView eRecyclerView =
                                  viewHolder.getView(R.id.Info_recyclerView);
                          eRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                                  DividerItemDecoration.HORIZONTAL));
                        eRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                          selApapter = new DiscountSelAdapter(mContext);
                          eRecyclerView.setAdapter(selApapter);
                          // The info action on a row asks the presenter for that coupon's
                          // description, which returns through showDescible. A row without an
                          // actid only shows a message.
                          selApapter.setOnMyClickListener(new DiscountSelAdapter.OnMyItemClickListener() {
                              @Override
                              public void onShowLegalListener(int position) {
                                String actid = selApapter.getItem(position).getActid();
                                if(StringUtils.isStrEmpty(actid)){
                                    showMessage("优惠券类型丢失，无法查询");
                                    return;
                                }
                                presenter.getDescible(actid);
                              }
                          });
                          selApapter.addAll(disCountBeans);
                    }
                })
                .addOnClickListener(R.id.bt_confirm, R.id.iv_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.bt_confirm:
                                // flagMap holds the positions of the checked rows. With none
                                // checked, the dialog stays open.
                                if(selApapter==null || selApapter.flagMap.size()== 0){
                                    showMessage( "没有选中优惠券");
                                    return;
                                }

                                // When several positions are checked, selDisCount ends as the item
                                // for the key the map yields last.
                                for (Integer key:selApapter.flagMap.keySet()) {
                                    selDisCount = selApapter.getItem(key);
                                }

                                    if (selDisCount == null) {
                                        return;
                                    }
                                // The coupon button shows the name and price, for example
                                // "name(5)", and countMoney applies the new deduction.
                                atvMoreYhq.setText(selDisCount.getDiscount_name()+"("+selDisCount.getPrice() +")");
                                countMoney();
                                tDialog.dismiss();
                                tDialog.dismiss();
                                break;
                            case R.id.iv_close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    //  列表选择器
    public void bottomListDialog_yuan() {
        // Offers a simpler coupon picker built on TListDialog that reads the same disCountBeans.
        // Tapping a row selects that coupon at once, with no confirm step.
        new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setScreenHeightAspect(getActivity(), 0.5f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setGravity(Gravity.CENTER)
                .setAdapter(new TBaseAdapter<DisCountBean>(R.layout.item_one_discount, disCountBeans) {
                    @Override
                    protected void onBind(BindViewHolder viewHolder, int position, DisCountBean item) {
                        if (item != null) {
                            String discount_name = item.getDiscount_name();
                            // An empty name, description or type shows "暂无" instead, and a null
                            // price shows an empty string.
                            discount_name = StringUtils.isStrEmpty(discount_name) ? "暂无" : discount_name;
                            ((TextView) viewHolder.getView(R.id.tv_discount_name)).setText(discount_name);

                            String descible = item.getDescribe();
                            descible  = StringUtils.isStrEmpty(descible) ? "暂无" : descible;
                            ((TextView) viewHolder.getView(R.id.tv_content)).setText(descible);

                            Integer price = item.getPrice();
                            String tempStr = price != null ? price + "" : "";
                            ((TextView) viewHolder.getView(R.id.tv_price)).setText(tempStr);

                            String dict_val = item.getDict_val();

                            String dict_valStr  =!StringUtils.isStrEmpty(dict_val) ? dict_val: "暂无";
                            ((TextView) viewHolder.getView(R.id.tv_discount_type)).setText(dict_valStr);
                        }
                    }
                })
                .setOnAdapterItemClickListener(new TBaseAdapter.OnAdapterItemClickListener<DisCountBean>() {
                    @Override
                    public void onItemClick(BindViewHolder viewHolder, int position, DisCountBean bean, TDialog tDialog) {
                        // Does the same as the confirm button of the other picker: it sets the
                        // coupon, updates the label, recomputes the amounts and closes.
                        selDisCount = bean;
                        atvMoreYhq.setText(selDisCount.getDiscount_name()+"("+selDisCount.getPrice() +")");

                        countMoney();
                        tDialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
