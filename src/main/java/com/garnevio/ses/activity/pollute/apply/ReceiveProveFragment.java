/*
 * Shows a paged list of pollutant receipts for the logged-in user and can request a receipt record
 * to open its detail screen. onCreateView binds the views, builds the adapter and its listeners,
 * then calls init() to post the first page. Each successful response appends rows and advances
 * page, and load-more calls init() again. Pull-to-refresh, an EventBus BusTipBean or a result with
 * request code 1 go through freshData(), which resets page and totalRows before reloading.
 * generReceiveProve posts one apply payload and opens ReceiveOrderDetailActivity with the parsed
 * LdReceiveData.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.pollute.receive.ReceiveOrderDetailActivity;
import com.garnevio.ses.adapter.pollutant.ReceiveProveAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.greasyApply.GreasyApplyPresenter;
import com.garnevio.ses.mvp.greasyApply.IGreasyApplyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.timmy.tdialog.TDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveProveFragment extends BaseFragment  implements IGreasyApplyView{
  EasyRecyclerView Recycler;

  EmptyView empty;

  LinearLayoutManager linearLayoutManager;
  Unbinder unbinder;
  Drawable blueDR;
  Context mContent;
  protected View mRootView;
  private TDialog dialogT;

  /**
   * Total row count reported by the server, read only while it is still 0, so 0 also means the
   * first page has not been counted yet.
   */
  private int totalRows = 0;
  /**
   * Read from the "index" argument when one is supplied; otherwise it stays -1.
   */
  private int index = -1;
  private String url = "";
  ArrayList<CancelReason> reasonList = new ArrayList<>();
  private String overStateId = null;
  private ReceiveProveAdapter adapter = null;
  private GreasyApplyPresenter presenter = null;
  private String USER_PHONE = null;
  /**
   * Next page to request, 1-based; onSuccess increments it only when a page returned at least one
   * row.
   */
  private int page = 1;
  /**
   * 初始化布局
   *
   * @param inflater
   * @param container
   * @param savedInstanceState
   * @return
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mContent = getActivity();
    mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);
    // Binding must come before initView(), which uses Recycler and empty assigned by the binder.
    unbinder = ButterKnife.bind(this, mRootView);

    Bundle bundle = getArguments();
    presenter = new GreasyApplyPresenter(this);

    if(bundle != null){
      if (bundle.get("index") != null) {
        index = bundle.getInt("index");
      }
    }

    // USER_PHONE is taken from the login user's id and sent as the "phone" query parameter, so it
    // stays null when nobody is logged in.
    if (ConstantsP.JCJ_LOGIN_USER!=null) {
      USER_PHONE = ConstantsP.JCJ_LOGIN_USER.getUserId();
    }
    initView();
    // page is reset here because the adapter is recreated in initView(), so the first request is
    // always page 1.
    page=1;
    init();
    return mRootView;
  }

  public void initView(){
    /**
     * 页面查询相关信息
     */
    RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mContent, DividerItemDecoration.HORIZONTAL);
    Recycler.addItemDecoration(itemDecoration);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContent);
    //设置垂直布局
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    Recycler.setLayoutManager(linearLayoutManager);
    adapter = new ReceiveProveAdapter(mContent);
    Recycler.setAdapter(adapter);
    // Load-more waits 1000 ms before calling init(); init() itself decides whether another page
    // exists and calls stopMore() when it does not.
    adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        Recycler.postDelayed(new Runnable() {
          @Override
          public void run() {
            Log.i("下一页", "下一页");
            init();
          }
        }, 1000);
      }
    });
    adapter.setNoMore(R.layout.fresh_view_nomore);
    adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
      @Override
      public void onErrorShow() {
        Log.i("meee",  getClass() + ":\nonErrorShow:");
      }

      @Override
      public void onErrorClick() {
        Log.d("meee",  getClass() + ":\nonErrorClick:");
        // Tapping the error footer resumes paging, which re-triggers onLoadMore and so retries the
        // page that failed, since page was not advanced.
        adapter.resumeMore();
      }



    });
    adapter.setOnMyItemClickListener(new ReceiveProveAdapter.OnMyItemClickListener() {
      @Override

      public void onReceiveProve(int pos) {
         // The tapped ReceiveProve is passed whole as the "item" extra, so the detail screen gets
         // it without another request.
         ReceiveProve item = adapter.getItem(pos);
        Intent intent = new Intent(mContent,ReceiveProveDetailActivity.class);
        intent.putExtra("item", item);
        mContent.startActivity(intent);
      }

      @Override
      public void onDetail(int pos) {

      }
    });

    // Pull-to-refresh reloads from page 1 after a 500 ms delay.
    Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        Recycler.postDelayed(new Runnable() {
          @Override
          public void run() {
            freshData();

          }
        }, 500);
      }
    });


  }

  private void showTips(String msg) {
    AlertDialogUtil.showTipMsg(mContent,"提示",msg,"知道了");

  }

  @Override
  public void onAttach(Context activity) {

    super.onAttach(activity);
  }

  /**
   * Delivered on the main thread, since freshData() touches the adapter; subscription lasts from
   * onCreate to onDestroy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventFreshPage(BusTipBean mes) {
    freshData();
  }

  /**
   * Clearing the adapter and zeroing totalRows before init() makes the next response count rows
   * again and rebuild the list from page 1.
   */
  public void freshData(){
    //刷新页面
    adapter.clear();
    page =1;
    totalRows=0;
    init();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContent = getActivity();
    // Registered here and unregistered in onDestroy, so refresh events arrive even while the view
    // is destroyed and recreated.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }
  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    if (presenter!=null)
      presenter.onDestroy();
    super.onDestroy();

  }

  @Override
  protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  @Override
  protected void setDefaultFragmentTitle(String title) {

  }

  @Override
  public void showLoading() {
    if (empty!=null){
      empty.setVisibility(View.VISIBLE);
      empty.setErrorType(1);
    }
  }

  public void loadingNormalDialog() {
    if (empty!=null){
      empty.setVisibility(View.VISIBLE);
      empty.setErrorType(1);
    }
  }

  @Override
  public void hideLoading() {
    if (empty!=null){
      empty.setVisibility(View.GONE);
    }
  }

  /**
   * Returns the parsed object, or null when the text is not a JSON object, since any parse
   * exception is swallowed.
   */
  public JSONObject isJson(String str){
    JSONObject json=null;
    try{
      json = new JSONObject(str);
    }catch(Exception e){

    }
    return json;
  }

  @Override
  public void loginTimeOUT() {
  }

  /**
   * Requests one page of 20 rows for the current page value. Because totalRows is read only when
   * it is 0, a response without "count" leaves it at 0, and then page 2 is already greater than
   * ceil(0/20)=0, so paging stops after the first page.
   */
  public void init() {
    if( this.page != 1 )
    {
      // Stops paging once page passes ceil(totalRows / 20), e.g. 25 rows gives 2 pages, so a 3rd
      // request is never sent; the divisor matches the 20 rows each request asks for.
      if (this.page > Math.ceil(totalRows / 20f))
      {
        adapter.stopMore();
        return ;
      }
    }
    showLoading();
    HttpParams params = new HttpParams();
    HttpHeaders headers =  new HttpHeaders();

    // Only the token header is sent here, while generReceiveProve also adds the source header.
    headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);

    params.put("phone", this.USER_PHONE, new boolean[0]);

    params.put("limit", 20, new boolean[0]);
    params.put("page",this.page, new boolean[0]);

    System.out.println("开始="+ (new Date()).toString() );

    /**
     * 执行查询
     */
    PostRequest postRequest = (PostRequest) OkGo.post(URLUtilP.QueryLdByName_URL).headers(headers);
    postRequest.params(params).tag(this).execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          String result = response.body().toString();

          // An empty body before any row is counted shows the empty state; after rows are counted
          // it just ends paging.
          if (result == null || "".equals(result)) {
            if (totalRows == 0) {
              ToastUtil.makeText(mContent, "没有查询到");
              Recycler.showEmpty();
            } else {
              adapter.stopMore();
            }
            return;
          }

          JSONObject json = isJson(result);
          // A code of 1001 ends handling without a toast or empty view; finally still hides the
          // loading view.
          if (json.has("code") && 1001 == json.getInt("code")) {
            return;
          }

          if (json.has("data")) {
            JSONObject jsonData = json.getJSONObject("data");
            // Example: count 45 is stored once, giving ceil(45/20)=3 pages, so the request after
            // page 3 is never sent.
            if( totalRows == 0 && jsonData.has("count")){
              totalRows = jsonData.getInt("count");
              if (totalRows == 0){
                Recycler.showEmpty();
                return;
              }
            }
            if (jsonData!=null&&jsonData.has("data")){
              JSONArray jsons = jsonData.getJSONArray("data");
              if (jsons != null) {
                Type type = new TypeToken<ArrayList<ReceiveProve>>() {
                }.getType();
                ArrayList<ReceiveProve> info = new ArrayList<>();
                try {
                  info = new Gson().fromJson(jsons.toString(), type);
                } catch ( Exception e) {
                  e.printStackTrace();
                }
                // page advances only on a non-empty page, so an empty array leaves page unchanged
                // and the next load-more asks for the same page.
                if (info != null && info.size()>0) {
                  adapter.addAll(info);
                  page = page + 1;
                }
              }
            }
          } else {
            ToastUtil.makeText(mContent, "没有查询到");
          }

        } catch (Exception ex) {
          ToastUtil.makeText(mContent, "获取数据异常");
          ex.printStackTrace();
        } finally {
          hideLoading();
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        ToastUtil.makeText(mContent, "网络故障");
        // pauseMore() shows the error footer set up in initView(), whose click resumes loading.
        adapter.pauseMore();
        hideLoading();
      }
    });

  }

  public void showMessage(String message) {
    ToastUtil.makeText(mContent, message);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the only result that triggers a reload.
    if(requestCode == 1){
      freshData();
    }
  }

  /**
   * Posts data as the "applyVo" parameter and opens ReceiveOrderDetailActivity when the server
   * answers with a usable record.
   */
  public void generReceiveProve(String data){
    showLoading();
    HttpParams params = new HttpParams();
    HttpHeaders headers =  new HttpHeaders();
    headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE);
    headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
    params.put("applyVo", data, new boolean[0]);
    //请求
    OkGoUtils.postCallback(headers, params, new OkGoUtils.RequestOption(getActivity(), URLUtilP.POLLUTE_reception_URL, new IDoHttp() {
      @Override
      public void onStart(Request<String, ? extends Request> request) {

      }

      @Override
      public void onSuccess(JSONObject json, String msg) {
        try {
          if(json != null) {
            LdReceiveData item = null;
            boolean isSussess = true;
            if (json != null && json.has("code")) {
              int code = json.getInt("code");

              // Either CodeEnum.CODE_0K or the literal 1 counts as success; any other code, or a
              // response without "code", is a failure.
              if ( CodeEnum.CODE_0K.getType() != code && 1 !=code) {
                isSussess = false;

              }else{//查询成功 更新
                if ( json.has("data")) {
                  JSONObject jsonData = json.getJSONObject("data");

                  Type type = new TypeToken<LdReceiveData>() {
                  }.getType();
                  try {
                    item = new Gson().fromJson(jsonData.toString(), type);
                  } catch ( Exception e) {
                    e.printStackTrace();
                  }
                }
              }
            } else {
              isSussess = false;
            }

            // A success code whose "data" is missing or fails Gson parsing leaves item null, so it
            // is reported like a failure, using the server's "msg" when present.
            if(!isSussess || item == null) {
              String msgTips = "获取接收信息失败";
              if(json.has("msg")){
                msgTips=json.getString("msg");
              }
              showTips(msgTips);
            }else {
              Intent intent = new Intent(mContent,ReceiveOrderDetailActivity.class);

              intent.putExtra("item", item);
              // "from" is set to "PROVE" so the detail screen gets this source along with the
              // item.
              intent.putExtra("from", "PROVE");
              startActivity(intent);
            }

          }else{
           showTips("获取失败");
          }

        } catch (JSONException e) {
          e.printStackTrace();
        } finally {
          hideLoading();
        }
      }
      @Override
      public void onError(Response<String> response) {
        showMessage("网络故障");
        hideLoading();
      }

      @Override
      public void onFinish() {

      }

    }));


  }


  /**
   * The presenter is destroyed here and again in onDestroy; unbind() clears Recycler and empty, so
   * nothing may touch them after this.
   */
  @Override
  public void onDestroyView() {
    if (presenter!=null)
      presenter.onDestroy();
    super.onDestroyView();
    unbinder.unbind();

  }
}
