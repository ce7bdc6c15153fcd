/*
 * Shows one tab of a paged order list and lets the user confirm or cancel an order from its row.
 * onCreateView reads the tab index, picks the request URL and optional state filter, builds the
 * list in initView and asks OrderListPresenter for page 1. The presenter answers through callbacks
 * such as initOrders, noData and updateOrderStateResult. Fields shared between the listeners and
 * those callbacks hold the paging state and the row chosen for a state change. freshData reloads
 * from page 1 on a BusTipBean event, or when the detail screen returns to the pending tab.
 */
package com.garnevio.ses.activity.easyoil.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.easyoil.OilOrderListActivity;
import com.garnevio.ses.activity.easyoil.OrderDetailActivity;
import com.garnevio.ses.adapter.easyoil.OrderListAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.easyoil.T_order;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.orderlist.IOrderListView;
import com.garnevio.ses.mvp.orderlist.OrderListPresenter;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment implements IOrderListView {

  private int totalRows = 0;
  /**
   * Tab index from the arguments; 0, 1 and 2 select a URL in onCreateView, and the default -1
   * leaves url empty and sets no filter.
   */
  private int index = - 1;
  private String url = "";//加载的URL

  private int page = 1;//页码
  /**
   * Set from recordsTotal in initOrders and compared with page in the load-more listener; it is 0
   * before the first result arrives.
   */
  private int pageTotal = 0;
  Unbinder unbinder;
  private OrderListPresenter orderPresenter;
  private OrderListAdapter orderListAdapter;
  //订单状态描述
  private int sel_state_desc = - 1;
  /**
   * Together with sel_state_desc, records the row chosen in showTipDialog so that
   * updateOrderStateResult knows which row and state to act on once the presenter answers; both
   * stay -1 until a row button is tapped.
   */
  private int sel_position = - 1;
  /**
   * State filter used only by tab 2, taken from Constants.orderStateMap; it stays null for the
   * other tabs or when the map is empty.
   */
  private String overStateId = null;

  /**
   * Bound in onCreateView and nulled by unbind in onDestroyView, which is why late callbacks check
   * these views for null.
   */
  EasyRecyclerView Recycler;
  EmptyView empty;
  ScrollView scMain;
  private boolean hasCreate = false;

  public Context mContext;
  OilOrderListActivity activity;
  Context mContent;
  protected View mRootView;
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventFreshPage(BusTipBean event) {
    freshData();
  }

  @Override
  public void freshData() {
    // The rows are cleared and paging reset before page 1 is requested, so the new first page
    // starts from an empty list.
    orderListAdapter.clear();
    page = 1;
    pageTotal = 0;
    orderPresenter.getOrderList(url, 1, index , overStateId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    // Unregistered in onDestroy, so refresh events reach this fragment from onCreate until then.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
      mContent = getActivity();
    mRootView = inflater.inflate(R.layout.fragment_order_list, null);

    unbinder = ButterKnife.bind(this, mRootView);
    Bundle args = getArguments();
    // The index is read only when the argument is present; without it index stays -1.
    if(args!=null && args.get("index")!=null){
      index = args.getInt("index");
    }


    orderPresenter = new OrderListPresenter(this);

    // Tabs 0 and 2 use the same URL; tab 2 differs only by the state filter looked up under
    // Constants.STATE_desc_Over.
    switch (index){
      case 0://全部
        url = URLUtil.QueryOrder_URL;
        break;
      case 1://待处理
        url = URLUtil.QueryPendingOrders_URL;
        break;
      case 2://已完成
        url = URLUtil.QueryOrder_URL;
        if(Constants.orderStateMap!=null && Constants.orderStateMap.size()>0){
          overStateId = Constants.orderStateMap.get(Constants.STATE_desc_Over).getId();
        }
        break;
    }
    // initView must run before the first request, because the results are added to the adapter it
    // creates.
    initView();

    page = 1;
    pageTotal = 0;
    orderPresenter.getOrderList(url, 1, index , overStateId);
    hasCreate = true;
    System.out.println("====创建====" + url + ",page=" + page + ",index=" + index);
    return mRootView;
  }
  public void initView() {

    Recycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));

    // This manager refuses vertical scrolling, so the list does not scroll on its own.
    linearLayoutManager = new LinearLayoutManager(mContext) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    Recycler.setLayoutManager(linearLayoutManager);

    orderListAdapter = new OrderListAdapter(mContext);
    Recycler.setAdapter(orderListAdapter);

    // Each load-more trigger waits 600 ms, then advances page and either requests that page or
    // stops. For example, with pageTotal 3 the first trigger requests page 2 and the next makes
    // page 3 and calls stopMore. Before any result pageTotal is 0, so the first trigger stops at
    // once.
    orderListAdapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {

        // Recycler is null once the view is unbound, so no delayed task is posted then.
        if (Recycler != null) {
          Recycler.postDelayed(new Runnable() {
            public void run() {
              Log.i("下一页", "下一页");
              page++;
              if (page == 1 || page >= pageTotal){
                orderListAdapter.stopMore();
              }else {
                orderPresenter.getOrderList(url,page , index, overStateId);
              }
            }
          }, 600);
        }
      }
    });
    orderListAdapter.setNoMore(R.layout.fresh_view_nomore);
    orderListAdapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
      @Override
      public void onErrorShow() {
        Log.i("meee", this.getClass() + ":\nonErrorShow:");
      }

      @Override
      public void onErrorClick() {
        Log.d("meee", this.getClass() + ":\nonErrorClick:");
        // Tapping the error footer resumes loading more pages.
        orderListAdapter.resumeMore();
      }
    });

    orderListAdapter.setOnMyItemClickListener(new OrderListAdapter.OnMyItemClickListener() {
      @Override
      public void onConfirmLister(View view, int position) {
        // The row view is stored before the dialog opens because updateOrderStateResult edits it
        // later.
        SelView = view;
        showTipDialog(position,Constants.STATE_desc_Confirm,"确认前往加油？");
      }

      @Override
      public void onCancleLister(View view, int position) {
        SelView = view;
        showTipDialog(position,Constants.STATE_desc_Cancel,"确认取消订单吗？");

      }

      @Override
      public void onShowDetailListener(int position) {

        Intent intent2 = new Intent(mContext, OrderDetailActivity.class);
        intent2.putExtra("orderId",orderListAdapter.getItem(position).getId());
        intent2.putExtra("order_desc",orderListAdapter.getItem(position).getOrder_desc());
        intent2.putExtra("index",index);
        // The tab index is the request code, so onActivityResult reloads only for tab 1.
        startActivityForResult(intent2, index);
      }
    });
  }

  /**
   * Records the row and target state first, then resolves the order id and the state id from
   * Constants.orderStateMap. If the map is empty or the id is null, it shows a message and opens
   * no dialog. Only the confirm button sends updateUserOrderState, with an empty third argument.
   */
  private void showTipDialog(int position,int sel_state_desc,String content) {
    sel_position = position;
    this.sel_state_desc = sel_state_desc;

    if(Constants.orderStateMap==null || Constants.orderStateMap.size()==0){
      showMessage("字典信息丢失，请重新打开本页面");
      return;
    }
    String orderID = orderListAdapter.getItem(sel_position).getId();
    String order_state_id = Constants.orderStateMap.get(this.sel_state_desc).getId();
    if(order_state_id == null){
      showMessage("字典信息丢失，请重新打开本页面");
      return;
    }

    new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
        .setTitleText("提示")
        .setContentText(content)
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sweetAlertDialog) {

            orderPresenter.updateUserOrderState(orderID,order_state_id,"");
            sweetAlertDialog.dismiss();
          }
        })
        .setConfirmText("确定")
        .setCancelText("取消")
        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Both loading methods show the EmptyView with type 1; hideLoading hides it again.
   */
  public void showLoading() {
    if (empty != null) {
      empty.setVisibility(View.VISIBLE);
      empty.setErrorType(1);
    }
  }

  @Override
  public void loadingNormalDialog() {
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
  public void showMessage(String message) {
    ToastUtil.makeText(mContext, message);
  }


  @Override
  public void noData(String message) {
    // The message is not shown; only the list's empty view appears.
    if (Recycler != null) {
      Recycler.showEmpty();
    }
  }


  @Override
  public void initOrders(ArrayList<T_order> orderList, int recordsTotal) {

    // addAll appends rather than replaces, so only freshData's clear resets the rows; pageTotal
    // takes the total reported by each result.
    this.pageTotal = recordsTotal;
    orderListAdapter.addAll(orderList);
  }

  @Override
  public void updateOrderStateResult(String success, String msg) {

    // Success is the string "1". A null or any other value shows msg, or a fixed fallback when msg
    // is empty.
    if("1".equals(success)){

      // The 50 branch edits the stored row view in place and hides its two buttons, ignoring any
      // exception while hiding. The 1 branch removes the row at sel_position. Any other state
      // changes nothing.
      switch (this.sel_state_desc){
        case 50://确认前往
          this.showMessage("已确认");
          TextView tv_order_state = (TextView) SelView.findViewById(R.id.tv_order_state);
          tv_order_state.setText("确认前往");
          orderListAdapter.getItem(sel_position).setOrder_desc(Constants.STATE_desc_Confirm);
          try{
            SelView.findViewById(R.id.bt_ok).setVisibility(View.GONE);
            SelView.findViewById(R.id.bt_cancel).setVisibility(View.GONE);
          }catch (Exception exception){

          }
          break;
        case 1://取消订单
          this.showMessage("订单已取消");
          orderListAdapter.remove(sel_position);
          orderListAdapter.notifyItemChanged(sel_position);
          break;
      }

    }else {
      showMessage(StringUtils.isStrEmpty(msg)?"失败":msg);
    }
  }

  @Override
  public void loginTimeOut_oil() {

    // The token is cleared before the dialog opens, so it is gone even if the user just closes it;
    // only the right button opens LoginActivity, tagged with Constants.LOGIN_ALLOIL.
    Constants.LOGIN__EASYOIL_TOKEN = "";
    final MaterialDialog dialog = new MaterialDialog(mContext);


    dialog.title("提示")
        .content("长时间未操作，请重新登录")
        .btnNum(2)
        .btnText("关闭", "好的");
    BounceTopEnter bas_in = new BounceTopEnter();
    SlideBottomExit bas_out = new SlideBottomExit();
    dialog.showAnim(bas_in);
    dialog.dismissAnim(bas_out);
    dialog.setOnBtnClickL(

        new OnBtnClickL() {//left btn click listener
          @Override
          public void onBtnClick() {
            dialog.dismiss();
          }
        },

        new OnBtnClickL() {//right btn click listener
          @Override
          public void onBtnClick() {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("from", Constants.LOGIN_ALLOIL);
            startActivity(intent);
            dialog.dismiss();
          }
        }
    );
    dialog.show();
  }

  LinearLayoutManager linearLayoutManager;
  private View SelView;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1) {
      freshData();
    }
  }

  @Override
  public void onDestroyView() {
    // The presenter is stopped and every OkGo request is cancelled, not only this fragment's,
    // before the views are unbound.
    if(orderPresenter!=null){
      orderPresenter.onDestroy();
    }
    OkGo.getInstance().cancelAll();//取消所有网络请求
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Base-class hook returning null; this fragment builds its view in onCreateView instead.
    return null;
  }

  @Override
  protected void setDefaultFragmentTitle(String title) {

  }

  @Override
  protected void initData() {

  }
}
