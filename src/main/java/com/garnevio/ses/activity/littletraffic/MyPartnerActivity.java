/*
 * Shows the current user's companion list and lets the user delete, edit or add companions.
 * onCreate binds the views and styles the add button; initView then sets up the recycler with a
 * fresh adapter and its delete and detail callbacks, and init posts the user's phone to the query
 * endpoint and fills that adapter from the response. A confirmed delete posts to the delete
 * endpoint, and after the success dialog is confirmed the screen rebuilds with initView followed
 * by init; a result code of 100 or 200 from a returning screen triggers the same rebuild. Both
 * requests send the shared token header, and both treat response code 1001 as an expired login.
 */
package com.garnevio.ses.activity.littletraffic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.littletraffic.PartnerAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.module.popup.AlertDialogUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的同伴
 */
public class MyPartnerActivity extends BaseActivity {

    /**
     * These package-visible view fields are assigned by MyPartnerActivity_ViewBinding when
     * ButterKnife.bind runs.
     */
    ImageView ivBasetitleBack;
    TextView tvBasetitleBack;
    LinearLayout llBasetitleBack;
    TextView tvBasetitleTitle;
    LinearLayout tvAddPartner;
    /**
     * Bound from the lv_mypartner_list id.
     */
    EasyRecyclerView Recycler;
    Drawable blueDR;
    /**
     * The list parsed by the latest successful query; it is null until the first one, and if a
     * later parse throws, it keeps the earlier list.
     */
    private List<MyPartner> mData1=null;
    /**
     * Replaced on every initView call, so each reload starts from an empty adapter.
     */
    private PartnerAdapter myPartnerAdapter=null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any other result, including RESULT_OK (-1) or a
        // cancel, leaves the list as it is.
        if(resultCode==100 ||resultCode==200){
            // initView must come first so that init's response fills the new adapter rather than
            // the old one.
            initView();
            init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding searches the decor view.
        setContentView(R.layout.activity_my_partner);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("我的同伴");
        // 获取图片资源
        blueDR = this.getResources().getDrawable( R.drawable.bg_blue_empty_coner );
        tvAddPartner.setBackground(blueDR);
        // init's callback writes into myPartnerAdapter, which initView creates.
        initView();
        init();
    }


    public void initView() {
        // Adds a divider decoration to the recycler.
        Recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Recycler.setLayoutManager(layoutManager);
        // A new adapter replaces the recycler's adapter, which drops any rows shown before.
        myPartnerAdapter = new PartnerAdapter(this);
        Recycler.setAdapter(myPartnerAdapter);
        // Both callbacks receive an adapter position and read the row's item from the current
        // adapter.
        myPartnerAdapter.setOnMyClickListener(new PartnerAdapter.OnMyItemClickListener() {
            @Override
            public void onDeleteListener(int position) {
                //点击删除按钮
                MyPartner item = myPartnerAdapter.getItem(position);
                // These values are read when the row is tapped and captured as finals for the
                // dialog listener, so the delete uses that row even if the list changes before
                // confirmation.
                final String phone=item.getPhone();
                final String mobile=item.getMobile();
                final String partnerid=item.getId();
                 new SweetAlertDialog(MyPartnerActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定要删除吗")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The request is asynchronous, so the dialog is dismissed right
                                // away, and the list refresh waits for the server's reply.
                                deleteMyPartner(phone,partnerid,mobile);
                                sDialog.dismiss();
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

            }

            @Override
            public void onShowDetailListener(int position) {
                //点击更新按钮
                MyPartner item = myPartnerAdapter.getItem(position);
                Intent intent=new Intent(MyPartnerActivity.this,UpdatePartnerActivity.class);
                // Passing the item as an extra requires MyPartner to be Serializable or Parcelable
                // for this putExtra call to compile.
                intent.putExtra("item",item);
                // Request code 200; whether the list reloads depends only on the result code the
                // update screen sets.
                startActivityForResult(intent,200);
            }
        });
    }


    public void init() {
        // The phone goes as a form parameter and the token as a header; tagging the request with
        // this activity lets OkGo cancel it by that tag.
        HttpParams httpParams = new HttpParams();
        HttpHeaders httpHeaders=new HttpHeaders();
        httpHeaders.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        httpParams.put("phone", Constants.PHONE);//查询当前用户的同伴
        System.out.println("开始="+new Date().toString());
        OkGo.<String>post(URLUtil.QueryPartner)
                .headers(httpHeaders)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            response.body().toString();
                            // A body that is not JSON throws JSONException, which is caught below,
                            // and the list stays unchanged.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            int code = jsonObject.getInt("code");
                            // Code 1001 is passed to fourFreeLoginTimeOut, and only code 1 updates
                            // the list; any other code is ignored without a message.
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                            } else if (code == 1) {
                                // data holds a JSON object whose list field is read as JSON text;
                                // if data or list is missing or malformed, a JSONException ends
                                // the update.
                                String str = jsonObject.optString("data");
                                JSONObject json=new JSONObject(str);
                                String list=json.getString("list");

                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds MyPartner objects rather than maps.
                                Type listType = new TypeToken<ArrayList<MyPartner>>() {
                                }.getType();

                                try {
                                    mData1 = new Gson().fromJson(list, listType);
                                    // Entries whose card number equals Constants.IDCARD are
                                    // removed from the parsed list before display.
                                    for(int i=0;i<mData1.size();i++) {
                                        MyPartner myp=mData1.get(i);
                                        String idcard=myp.getCardno();
                                        if(Constants.IDCARD.equals(idcard)){
                                            mData1.remove(myp);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Gson can return null, for example for empty input, so the null
                                // check keeps addAll from receiving null.
                                if(mData1!=null){
                                    // addAll appends to the adapter; every caller here runs
                                    // initView first, so each load fills a fresh adapter.
                                    myPartnerAdapter.addAll(mData1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure, only a toast is shown and the list is left
                        // as it is.
                        ToastUtil.makeText(MyPartnerActivity.this, "网络故障");
                    }
                });
    }

    /**
     * 删除同伴
     */
    public void deleteMyPartner(String phone,String id,String mobile) {
        // Sends the applicant's phone, the companion's id and the companion's mobile, together
        // with the same token header used by init.
        HttpParams httpParams = new HttpParams();
        HttpHeaders httpHeaders=new HttpHeaders();
        httpHeaders.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        httpParams.put("phone", phone);//申请人手机号
        httpParams.put("id", id);//同伴id
        httpParams.put("mobile", mobile);//伴的手机号

        OkGo.<String>post(URLUtil.DeletePartner)
                .headers(httpHeaders)
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            response.body().toString();
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // msg is read before code, so a reply without a msg key throws
                            // JSONException, and nothing is shown, not even the handling for code
                            // 1001.
                            String msg=jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            if (1001 == code) {
                                fourFreeLoginTimeOut();
                            } else if (code == 1) {
                                // The server's msg is shown, and the list reloads only when the
                                // user confirms, so the deleted row stays visible until then.
                                final SweetAlertDialog dialog = new SweetAlertDialog(MyPartnerActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                dialog.setTitleText("")
                                .setContentText(msg)
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        initView();
                                        init();
                                    }
                                }).show();

                            } else {
                                // Any other code shows a fixed failure tip instead of the server's
                                // msg.
                                AlertDialogUtil.showTipMsg(MyPartnerActivity.this, "提示","删除失败", "好的");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.makeText(MyPartnerActivity.this, "网络故障");
                    }
                });
    }

    /**
     * Called by the binding class for the back icon and the add button; clicks from any other id
     * do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.tv_add_partner:
                Intent intent=new Intent(MyPartnerActivity.this,AddPartnerActivity.class);
                // Request code 100; as with editing, the reload depends on the result code the add
                // screen returns.
                startActivityForResult(intent,100);
                break;
        }
    }
}
