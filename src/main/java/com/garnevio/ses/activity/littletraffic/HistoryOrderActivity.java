/*
 * Loads the signed-in user's past orders from the server into a vertical list and lets each row be
 * changed, cancelled, or queried for its partners. onCreate binds the views, then initView
 * installs a fresh adapter and one listener for the row actions, and init posts the history query
 * and fills that adapter. Row actions lead to VoyageOrderActivity, a confirmed CancelOrder, or
 * getPartner, which either shows a partner dialog or opens GenerRqCodetivity. All requests carry
 * the same token header from Constants and are tagged with this activity, and the adapter, mData1,
 * mData2 and companionList are shared across these callbacks.
 */
package com.garnevio.ses.activity.littletraffic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.littletraffic.HistroyOrderAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.Bus.BusGreasyOrder;
import com.garnevio.ses.domain.littletraffic.HistoryOrder;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrderActivity extends BaseActivity {

    /**
     * Filled by HistoryOrderActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set
     * back to null by its unbind.
     */
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    EasyRecyclerView lvHistoryorderList;
    EmptyView empty;


    /**
     * Order list from the last successful parse in init; it stays null until then, and the
     * cancel-success path clears it before reloading.
     */
    List<HistoryOrder> mData1 = null;
    private HistroyOrderAdapter histroyOrderAdapter = null;
    /**
     * Partners of the order most recently queried by getPartner, replaced on each successful
     * response.
     */
    private List<MyPartner> mData2 = new ArrayList<>();

    /**
     * Rebuilt every time the partner dialog is shown, so it only ever refers to the latest dialog.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;

    /**
     * Companions collected from init responses; entries are appended on every load, so earlier
     * ones remain.
     */
    private List<MyPartner> companionList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is tested, so any activity started from here that returns 1008
        // triggers a new adapter and a fresh query.
        if(resultCode==1008){
            initView();
            init();
        }
    }

    public void showLoading() {
        // empty is null before binding and after unbind, hence the null checks in both loading
        // helpers.
        if(empty!=null){
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if(empty!=null){
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        // Binding must come before setting the title and before initView, since both dereference
        // the bound views.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("历史订单");
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initView() {

        // Each call adds a divider and installs a new empty adapter, so rows from an earlier load
        // are gone once this runs again.
        lvHistoryorderList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvHistoryorderList.setLayoutManager(mLayoutManager);
        histroyOrderAdapter = new HistroyOrderAdapter(this);
        lvHistoryorderList.setAdapter(histroyOrderAdapter);

        // Every callback receives an adapter position and reads the HistoryOrder at that position
        // from the current adapter.
        histroyOrderAdapter.setOnMyClickListener(new HistroyOrderAdapter.OnMyItemClickListener() {
            @Override
            public void onOrderChangeListener(int position) {
                HistoryOrder parent = histroyOrderAdapter.getItem(position);
                Intent intent = new Intent(HistoryOrderActivity.this, VoyageOrderActivity.class);
                // Passes code 1002 and the whole HistoryOrder; request code 200 sends the reply
                // back through onActivityResult.
                intent.putExtra("code", 1002);
                intent.putExtra("item", parent);
                startActivityForResult(intent, 200);

            }

            @Override
            public void onOrderCancelListener(int position) {
                HistoryOrder parent = histroyOrderAdapter.getItem(position);
                // Captured as final for the confirm callback; nothing is sent to the server unless
                // the user confirms.
                final String voyage_number = parent.getVoyage_number();
                final String order_id = parent.getOrder_id();
                final String order_type = parent.getOrder_type();
                new SweetAlertDialog(HistoryOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定取消订单吗？")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                CancelOrder(voyage_number,order_id,order_type);
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public void getAllPartnerListener(int position) {
                HistoryOrder parent = histroyOrderAdapter.getItem(position);
                String voyage_number = parent.getVoyage_number();
                String order_id = parent.getOrder_id();
                getPartner(voyage_number,order_id,false);
            }

            @Override
            public void onGenerateCodeListener(int position) {
                HistoryOrder parent = histroyOrderAdapter.getItem(position);
                String voyage_number = parent.getVoyage_number();
                String order_id = parent.getOrder_id();
                getPartner(voyage_number,order_id,true);
            }
        });



    }

    public void init() {

        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Identifies the user by phone and ID card number from Constants; tag(this) associates the
        // request with this activity.
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE);
        params.put("cardno", Constants.IDCARD);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryAllHistoryOrder)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body().toString();
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            System.out.println();
                            // Code 1001 is routed to fourFreeLoginTimeOut, 1 is success, and any
                            // other code is reported with a no-orders toast.
                            int code = object.getInt("code");
                            if (1001 == code) {
                                HistoryOrderActivity.this.fourFreeLoginTimeOut();
                            } else if (code == 1) {
                                // data is a JSON string holding an object whose list field is the
                                // order array; a missing list makes getString throw, which ends in
                                // the outer catch with no message shown.
                                String data = object.optString("data");
                                JSONObject object1 = new JSONObject(data);
                                String list = object1.getString("list");

                                Type type = new TypeToken<ArrayList<HistoryOrder>>() {
                                }.getType();
                                // A Gson failure is only printed and leaves mData1 as it was,
                                // which is null or the previous load's list.
                                try {
                                    mData1 = new Gson().fromJson(list, type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(mData1!= null){
                                    // addAll appends to the adapter, which is empty only if
                                    // initView has just replaced it.
                                    histroyOrderAdapter.addAll(mData1);
                                }

                                // "companion" may be a single object or an array
                                if(object1.has("companion")) {
                                    // Errors in the companion part are caught here, so orders
                                    // already added to the adapter stay visible.
                                    try {
                                        Object companion = object1.get("companion");
                                        if (companion instanceof JSONObject) {
                                            MyPartner parner = JSON.parseObject(companion.toString(), MyPartner.class);
                                            if (parner != null) {
                                                companionList.add(parner);
                                            }
                                        }
                                        // The two type checks are independent: one object adds one
                                        // entry, an array of three adds three, and any other value
                                        // adds nothing.
                                        if (companion instanceof JSONArray) {
                                            Type type1 = new TypeToken<ArrayList<MyPartner>>() {
                                            }.getType();
                                            ArrayList<MyPartner> companionList1 = new Gson().fromJson(companion.toString(), type1);
                                            if (companionList1 != null) {
                                                companionList.addAll(companionList1);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtil.makeText(HistoryOrderActivity.this, "还没有历史订单");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only shows a toast; this request never shows the
                        // loading view.
                        ToastUtil.makeText(HistoryOrderActivity.this, "网络故障");

                    }
                });
    }

    public void getPartner(String voyageNumber, final String order_id, final boolean isGenerate) {
        // The loading view is shown first and hidden in the finally block or in onError, so it
        // also clears after the early return below.
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("phone", Constants.PHONE);
        // The request carries phone and order_id along with the token header.
        params.put("order_id", order_id);

        System.out.println("开始=" + new Date().toString());
        OkGo.<String>post(URLUtil.QueryPartnerByOrder)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body().toString();
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            int code = object.getInt("code");
                            if (1001 == code) {
                                HistoryOrderActivity.this.fourFreeLoginTimeOut();
                            } else if (code == 1) {
                                String data = object.optString("data");
                                JSONObject object1 = new JSONObject(data);
                                String list = object1.getString("list");

                                Type type = new TypeToken<ArrayList<MyPartner>>() {
                                }.getType();
                                try {
                                    mData2 = new Gson().fromJson(list, type);

                                    // Each row is name, mobile and status joined by spaces, in
                                    // server order; an empty list yields a dialog with no rows.
                                    String[] testArray = new String[mData2.size()];
                                    for (int i = 0; i < mData2.size(); i++) {
                                        MyPartner myPartner = mData2.get(i);
                                        testArray[i] = myPartner.getName() + "     " + myPartner.getMobile() + "    " + myPartner.getStatus();
                                    }

                                    // The full partner list is serialised with fastjson and handed
                                    // over with order_id; return skips the dialog, while finally
                                    // still hides the loading view.
                                    if(isGenerate){
                                        Intent intent = new Intent(HistoryOrderActivity.this,GenerRqCodetivity.class);
                                        String jsonString = JSON.toJSONString(mData2);
                                        intent.putExtra("list",jsonString);
                                        intent.putExtra("order_id",order_id);
                                        startActivity(intent);
                                        return;
                                    }


                                    alert = null;
                                    // Item taps run a handler with an empty body, so selecting a
                                    // row does nothing beyond the dialog's own behaviour.
                                    builder = new AlertDialog.Builder(HistoryOrderActivity.this);
                                    alert = builder.setTitle("乘客信息")
                                            .setItems(testArray, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .create();
                                    alert.show();

                                } catch (Exception e) {
                                    // Gson or dialog errors are only printed; the finally block
                                    // still hides the loading view.
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(HistoryOrderActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    public void CancelOrder(String voyageNumber, String orderId,String orderType) {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        // Sends the order's voyage number, id and type with the user's phone, as read from the row
        // in onOrderCancelListener.
        params.put("voyage_number", voyageNumber);
        params.put("phone", Constants.PHONE);
        params.put("order_id", orderId);
        params.put("order_type", orderType);

        OkGo.<String>post(URLUtil.CancelOrder)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body().toString();
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            // msg is read before code, so a response without msg throws
                            // JSONException and the user sees nothing.
                            String msg = json.getString("msg");
                            int code = json.getInt("code");
                            if(1001==code){
                                HistoryOrderActivity.this.fourFreeLoginTimeOut();
                            }else if(code==1){
                                // On confirm the order list and adapter are cleared and the
                                // history is fetched again, so the cancelled order's new state
                                // comes from the server.
                                new SweetAlertDialog(HistoryOrderActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("")
                                        .setContentText(msg)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                mData1.clear();
                                                histroyOrderAdapter.clear();
                                                initView();
                                                init();
                                            }
                                        })
                                        .show();
                            }else {
                                // Any other code shows the server's msg in a tip dialog.
                                AlertDialogUtil.showTipMsg(HistoryOrderActivity.this, "提示", msg, "好的");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors go only to the superclass handler, with no message to the
                        // user.
                        super.onError(response);
                    }
                });
    }

    public void onViewClicked(View view) {
        // Only the back icon is handled; ViewBinding attaches this method to that view alone.
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshPage(BusGreasyOrder busGreasyOrder) {

    }


    /**
     * Replaces 11 consecutive characters, starting at index length/2 - 6, with asterisks. Example:
     * 18 characters give i = 4, so indices 3 to 13 are masked, leaving 3 characters visible at the
     * start and 4 at the end. Strings shorter than 12 put the window's start before index 0, so
     * fewer than 11 characters are masked.
     */
    private String showNumber(String util) {
        int i = util.length() / 2 - 5;
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < util.length(); j++) {
            char ch = util.charAt(j);
            if (j >= i - 1 && j < i + 10) {
                sb.append("*");
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
